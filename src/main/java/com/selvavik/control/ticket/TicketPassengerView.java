/*
 * Shows the passengers picked for a flight ticket order, a grid of cached passengers, contact name
 * and id fields, a phone area-code row and a seat reservation entry, all inside one LinearLayout.
 * init inflates the layout and takes the shared CabinPrice and refresh observable from
 * TicketDataCenter, and onFinishInflate then binds the child views. While the view is attached,
 * RefreshObserver handles add, update and delete events by changing the cabin passenger list,
 * selectedPassengers and allPassengers, then rebuilds the selected rows and notifies the listener.
 * Seat selection starts from CheckInObserver, which stores the check-in data and opens the seat
 * page, and the seat page's result is what getSeatJson serialises.
 */
package com.selvavik.control.ticket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hb.module.config.FlightCommonConfigManager;
import com.hb.module.config.WeexUrlConfigManagerNew;
import com.hb.module.config.entity.WeexContextConfigNew;
import com.hb.module.core.db.FlightManagerDatabaseHelper;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.Util;
import com.peltemex.widget.edit.EditTextDelete;
import com.selvavik.activity.ticket.AddOrEditPassenger;
import com.selvavik.activity.ticket.TicketOrderSeatActivity;
import com.selvavik.control.ManagePassengerDetailView;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.CabinPrice;
import com.selvavik.httpdata.ticket.TicketOrderCheckIn;
import com.selvavik.utility.observer.ObserverLoading;
import com.hb.module.core.entity.Entity;
import com.selvavik.httpdata.ticket.TicketOrderInfo;
import com.selvavik.utility.method.MultiRefreshObservable;
import com.selvavik.utility.method.SharedPreferencesHelper;

import app.ticket.cache.TicketDataCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.selvavik.hltmc.R;

public class TicketPassengerView extends LinearLayout {

    /**
     * Taken from getContext() by a cast in init, so the view must be created with an Activity
     * context.
     */
    private Activity activity;
    /**
     * Created in init, added to refreshObservable on attach and removed on detach, so events only
     * arrive while the view is on screen.
     */
    private RefreshObserver refreshObserver = null;

    /**
     * Shared observable that reports passenger changes
     */
    private MultiRefreshObservable refreshObservable = null;

    /**
     * Decides in onFinishInflate whether the phone area-code row is shown.
     */
    private FlightManagerDatabaseHelper databaseHelper = null;

    /**
     * Read once in init from TicketDataCenter. The observer adds, replaces and removes entries in
     * its getPsList() list in place, and its ret, flight type and URLs are passed to the edit
     * page.
     */
    private CabinPrice cabinPrice = null;

    /**
     * Shown only while passengerContainer holds at least one rendered row.
     */
    private LinearLayout selectedLayout;

    /**
     * Holds one inflated row per selected passenger and is emptied and refilled on every
     * renderPassengers call.
     */
    private LinearLayout passengerContainer;

    /**
     * Called at the end of every renderPassengers call with the list that was rendered.
     */
    private PassengerSelectedListener passengerSelectedListener;

    /**
     * Built over the allPassengers list instance itself, so every change to that list is followed
     * by notifyDataSetChanged.
     */
    private PassengerGridAdapter passengerAdapter;

    private TextView phoneCodeView;

    private View phoneCodeArea;

    private TextView phoneCodeHint;

    /**
     * Order matters: getSeatJson uses each passenger's 1-based position in this list as the "id"
     * sent with the seats.
     */
    private List<BunkPrice.ps> selectedPassengers = new ArrayList<BunkPrice.ps>();

    /**
     * All cached passengers of the cabin
     */
    private List<BunkPrice.ps> allPassengers = new ArrayList<BunkPrice.ps>();

    /**
     * Built from preferences while the fields initialise, before the constructor body runs. It is
     * keyed by card id and is the last fallback when createPassengerView picks a paper to show.
     */
    private Map<String, ManagePassengerDetailView.Certificate> certificateMap = getCertificateMap();

    private LinearLayout highlightView;

    /**
     * Paper types for which the English name is hidden
     */
    private String hiddenEnamePaperIds = "";

    /**
     * Contact widgets bound in onFinishInflate. While contactLayout is GONE, both contact getters
     * return "".
     */
    LinearLayout contactLayout;
    EditTextDelete contactNameEdit;
    EditTextDelete contactIdcardEdit;

    public TicketPassengerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Each stored entry has the form "id,name,type". It is kept only when all three parts are
     * non-empty and the type is "domestic" or "all". For example "A,B,all" is stored under "A",
     * while "A,B,intl" and "A,B" are dropped. A later entry with the same id replaces the value
     * but keeps the first position in the LinkedHashMap.
     */
    private Map<String, ManagePassengerDetailView.Certificate> getCertificateMap() {
        Map<String, ManagePassengerDetailView.Certificate> certMap = new LinkedHashMap<>();
        String[] certificates = SharedPreferencesHelper.getCertificate();
        if (certificates != null) {
            for (String cer : certificates) {
                if (!TextUtils.isEmpty(cer)) {
                    String[] cers = cer.split(",");
                    if (cers != null) {
                        ManagePassengerDetailView.Certificate c = new ManagePassengerDetailView.Certificate();
                        if (cers.length > 0) {
                            c.CardID = cers[0];
                        }
                        if (cers.length > 1) {
                            c.CardName = cers[1];
                        }
                        if (cers.length > 2) {
                            c.CardType = cers[2];
                        }
                        if (!TextUtils.isEmpty(c.CardID)
                                && !TextUtils.isEmpty(c.CardName)
                                && !TextUtils.isEmpty(c.CardType)) {
                            if ("domestic".equals(c.CardType) || "all".equals(c.CardType)) {
                                certMap.put(c.CardID, c);
                            }
                        }
                    }
                }
            }
        }
        return certMap;
    }

    /**
     * Id card number of the contact person
     */
    public String getContactIdcard() {
        if (contactLayout.getVisibility() == View.GONE) {
            return "";
        }
        // Returns "" for null or empty text, so callers never get null.
        return TextUtils.isEmpty(contactIdcardEdit.getText()) ? "" : contactIdcardEdit.getText().toString();
    }

    /**
     * Name of the contact person
     */
    public String getContactName() {
        if (contactLayout.getVisibility() == View.GONE) {
            return "";
        }
        return TextUtils.isEmpty(contactNameEdit.getText()) ? "" : contactNameEdit.getText().toString();
    }

    public View getHightLightView() {
        return highlightView;
    }

    /**
     * Label of the seat entry, rewritten after the seat page returns.
     */
    private TextView seatTextView;

    /**
     * Supplies the seat label title. When it is null, seat results are still stored but the label
     * is left unchanged.
     */
    private TicketOrderInfo.SeatBean seatBean;

    /**
     * Set by CheckInObserver. startSeatSelection does nothing until it is present.
     */
    TicketOrderCheckIn checkIn;

    /**
     * Selected seats
     */
    private ArrayList<String> seatIds = new ArrayList<>();

    /**
     * Seat location returned by the seat page. getSeatJson needs it together with seatIds.
     */
    private String seatLocation = "";

    /**
     * Set to false after an update event, and after a delete event to whether a selected passenger
     * was actually removed.
     */
    private boolean seatChanged;

    /**
     * Returns null unless both seats and a location exist. Otherwise builds
     * {"seats":[...],"location":...,"cdids":[{"id":n,"cdid":...}]}. Example: with three selected
     * passengers where the second has no selected paper, cdids gets entries with id 1 and id 3,
     * because the id follows list position rather than a running count.
     */
    public String getSeatJson() {
        if (CollectionUtils.isEmpty(seatIds) || TextUtils.isEmpty(seatLocation)) {
            return null;
        }
        JSONObject object = null;
        try {
            object = new JSONObject();
            JSONArray seats = new JSONArray();
            JSONArray cdids = new JSONArray();
            for (String id : seatIds) {
                seats.put(id);
            }
            for (int i = 0; i < selectedPassengers.size(); i++) {
                BunkPrice.ps priceSection = selectedPassengers.get(i);
                // Null passengers and passengers without papers add no cdid entry, but their index
                // is still used up.
                if (priceSection == null || priceSection.getPapers().size() <= 0) {
                    continue;
                }
                for (BunkPrice.Paper paper : priceSection.getPapers()) {
                    if (paper == null || !paper.isSelect()) {
                        continue;
                    }
                    String cerid = paper.getCdid();
                    JSONObject cdid = new JSONObject();
                    cdid.put("id", i + 1);
                    cdid.put("cdid", cerid);
                    cdids.put(cdid);
                    // Only the first selected paper of a passenger is sent.
                    break;
                }
            }
            object.put("seats", seats);
            object.put("location", seatLocation);
            object.put("cdids", cdids);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the live list rather than a copy, so changes made by a caller alter this view's
     * state.
     */
    public List<BunkPrice.ps> getSelectedPassengerList() {
        return selectedPassengers;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Relies on refreshObservable having been fetched in init. java.util.Observable ignores an
        // observer that is already registered, so attaching again does not add it twice.
        if (this.refreshObservable != null) {
            this.refreshObservable.addObserver(this.refreshObserver);
        }
    }

    /**
     * Stops observing when the view is detached
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.refreshObservable != null) {
            this.refreshObservable.deleteObserver(this.refreshObserver);
        }
    }

    @Override
    protected void onFinishInflate() {
        // Runs after the constructor, so init has already inflated the children looked up here and
        // set databaseHelper.
        super.onFinishInflate();

        this.selectedLayout = (LinearLayout) this.findViewById(R.id.selected_container_layout);
        this.passengerContainer = (LinearLayout) this
                .findViewById(R.id.select_passenger_list_view);
        final TextView addBtn = (TextView) this.findViewById(R.id.add_passenger_btn);
        final GridView passengerListView = (GridView) this
                .findViewById(R.id.grid);
        // The adapter and this view share the allPassengers list.
        passengerAdapter = new PassengerGridAdapter(getContext(), allPassengers);
        // The grid may be absent from the layout. In that case the adapter exists but is never
        // shown.
        if (passengerListView != null) {
            passengerListView.setAdapter(passengerAdapter);
        }
        this.phoneCodeView = (TextView) this
                .findViewById(R.id.phone_code_area);
        this.phoneCodeArea = this
                .findViewById(R.id.phone_code_area_region);
        this.phoneCodeHint = (TextView) this
                .findViewById(R.id.phone_code_area_hint);
        this.contactLayout = (LinearLayout) this
                .findViewById(R.id.contact_info_container_layout);
        this.highlightView = (LinearLayout) findViewById(R.id.ticket_order_phone_llayout);
        // Seat
        this.seatTextView = (TextView) findViewById(R.id.text_view_seat);
        LinearLayout ll_seat = (LinearLayout) findViewById(R.id.ll_seat);

        // When the helper reports that a phone nationality is sent, the area-code row is shown and
        // a tap opens the configured area-code page. Otherwise the row and its hint are hidden and
        // the label gets fixed text.
        if (databaseHelper.hasSendPhoneNationality()) {
            this.phoneCodeArea.setVisibility(VISIBLE);
            this.phoneCodeView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Stores "0" as the area-code flag before leaving, whether or not a URL is
                    // then found.
                    SharedPreferencesHelper.setPhoneCodeAreaFlag(activity, "0");

                    WeexContextConfigNew.WeexConfigNew weexConfigNew = WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig().getWeexConfig();
                    if (null != weexConfigNew) {
                        String url = weexConfigNew.getAreaCodeUrl();
                        if (!TextUtils.isEmpty(url)) {
                            // Navigation happens only when a config object exists and its
                            // area-code URL is non-empty.
                            ModuleManager.getInstance().canHandleScheme(url, activity);
                        }
                    }
                }
            });
        } else {
            this.phoneCodeArea.setVisibility(GONE);
            this.phoneCodeHint.setVisibility(GONE);
            this.phoneCodeView.setText("\u8054\u7cfb\u624b\u673a");
        }
        final LinearLayout contactTitleLayout = (LinearLayout) this.findViewById(2131296643);
        final TextView contactTitleView = (TextView) this.findViewById(2131296644);
        this.contactNameEdit = (EditTextDelete) this.findViewById(R.id.edit_view_contact_name);
        this.contactIdcardEdit = (EditTextDelete) this.findViewById(R.id.edit_view_contact_idcard);
    }

    public void setOnPassengerSelectedListener(
            PassengerSelectedListener passengerSelectedListener) {
        this.passengerSelectedListener = passengerSelectedListener;
    }

    /**
     * Replaces the edited passenger in the selected and the cached lists
     */
    private void replacePassenger(BunkPrice.ps passenger) {
        if (passenger == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < selectedPassengers.size(); i++) {
            BunkPrice.ps ps = selectedPassengers.get(i);
            if (TextUtils.isEmpty(ps.getPsid()) || TextUtils.isEmpty(passenger.getPsid())) {
                continue;
            }
            if (!ps.getPsid().equals("0")
                    && !passenger.getPsid().equals("0")
                    && ps.getPsid().equals(passenger.getPsid())) {
                index = i;
                break;

            }
        }
        if (index > -1) {
            for (int i = 0; i < selectedPassengers.size(); i++) {
                BunkPrice.ps ps = selectedPassengers.get(i);
                if (TextUtils.isEmpty(ps.getPsid()) || TextUtils.isEmpty(passenger.getPsid())) {
                    continue;
                }
                if (!ps.getPsid().equals("0")
                        && !passenger.getPsid().equals("0")
                        && ps.getPsid().equals(passenger.getPsid())) {
                    // Writes the edited instance at the position found by the first loop.
                    selectedPassengers.set(index, passenger);
                    break;

                }
            }
        }
        // If the edited passenger is marked as myself, this clears that mark on every other
        // selected passenger.
        markMyself(passenger, selectedPassengers);
        int selectIndex = -1;
        for (int i = 0; i < allPassengers.size(); i++) {
            BunkPrice.ps overPs = allPassengers.get(i);
            if (overPs == null || TextUtils.isEmpty(overPs.getPsid()) || TextUtils.isEmpty(passenger.getPsid())) {
                continue;
            }
            if (overPs.getPsid().equals(passenger.getPsid())) {
                selectIndex = i;
                break;
            }
        }
        if (selectIndex > -1) {
            for (int i = 0; i < allPassengers.size(); i++) {
                BunkPrice.ps overPs = allPassengers.get(i);
                if (overPs == null || TextUtils.isEmpty(overPs.getPsid()) || TextUtils.isEmpty(passenger.getPsid())) {
                    continue;
                }
                if (overPs.getPsid().equals(passenger.getPsid())) {
                    // Copies the grid's selection state onto the new instance before swapping it
                    // in, so an edit does not change what is shown as selected.
                    passenger.setSelected(overPs.isSelected());
                    allPassengers.set(i, passenger);
                }
            }
        }
        markMyself(passenger, allPassengers);
        passengerAdapter.notifyDataSetChanged();
    }

    /**
     * Defaults to false. autoFillContact acts only while it is true and clears it after a
     * successful fill, so the contact fields are filled at most once per true setting.
     */
    private boolean needAutoFill;

    /**
     * Fills the contact fields from the passengers only while the contact section is visible and a
     * fill is pending. A passenger marked myself with usable data wins outright, and otherwise the
     * first usable passenger in list order is taken. Example: in [A usable, B myself usable] B is
     * chosen, and in [A usable, B myself with no id] A is chosen.
     */
    private void autoFillContact(List<BunkPrice.ps> passengers) {
        if (contactLayout.getVisibility() == View.VISIBLE && needAutoFill &&
                !CollectionUtils.isEmpty(passengers)) {
            Map<String, String> conMap = new HashMap<>();
            for (BunkPrice.ps priceSection : passengers) {
                if (priceSection == null) {
                    continue;
                }
                if (TextUtils.equals("1", priceSection.getMyself())) {
                    // The passenger marked as "myself" takes priority
                    Map<String, String> temMap = extractContact(priceSection);
                    if (TextUtils.equals(temMap.get("hasData"), "1")) {
                        conMap = temMap;
                        break;
                    }
                } else {
                    // Keeps the first usable non-myself candidate and does not replace it with
                    // later ones.
                    if (!TextUtils.equals(conMap.get("hasData"), "1")) {
                        Map<String, String> temMap = extractContact(priceSection);
                        if (TextUtils.equals(temMap.get("hasData"), "1")) {
                            conMap = temMap;
                        }
                    }
                }
            }
            if (TextUtils.equals(conMap.get("hasData"), "1")) {
                contactNameEdit.setText(conMap.get("name"));
                contactIdcardEdit.setText(conMap.get("idCard"));
                // Cleared only when data was found, so a list without usable data leaves the fill
                // pending for the next render.
                needAutoFill = false;
            }
        }

    }

    /**
     * Fetches the observable and cabin price before inflating. onAttachedToWindow and the paper
     * choice in createPassengerView depend on both being ready.
     */
    private void init() {
        activity = (Activity) getContext();
        this.refreshObserver = new RefreshObserver();
        this.refreshObservable = TicketDataCenter.getInstance().getRefreshObservable();
        this.cabinPrice = TicketDataCenter.getInstance().getCabinPrice();

        hiddenEnamePaperIds = FlightCommonConfigManager.getInstance().getHideENamePaperIds();
        databaseHelper = FlightManagerDatabaseHelper.getDatebaseHelper(getContext());
        LayoutInflater.from(getContext()).inflate(
                R.layout.view_ticket_passenger, this, true);
    }

    /**
     * Opens the seat selection page
     */
    final void startSeatSelection() {
        if (checkIn == null) {
            return;
        }
        Intent intent = new Intent(getContext(), TicketOrderSeatActivity.class);
        intent.putExtra(TicketOrderSeatActivity.EXTRA_CHECKIN, checkIn);
        intent.putParcelableArrayListExtra(TicketOrderSeatActivity.EXTRA_PASS, (ArrayList<? extends Parcelable>) selectedPassengers);
        if (!CollectionUtils.isEmpty(seatIds)) {
            intent.putStringArrayListExtra(TicketOrderSeatActivity.EXTRA_SELECT_PSG_CHECKIN, seatIds);
        }
        if (!TextUtils.isEmpty(seatLocation)) {
            intent.putExtra(TicketOrderSeatActivity.EXTRA_SELECT_LOCATION_CHECKIN, seatLocation);
        }

		ActivityLauncher.startForResult(getContext(), new ActivityResultCallback() {
			@Override
			public void onResult(boolean success, Intent data, int requestCode) {
				// Only handle a successful result
				if (success && data != null) {
					// The result replaces both values whenever it succeeds, even when an extra is
					// missing.
					seatIds = data.getStringArrayListExtra(TicketOrderSeatActivity.RESULT_SELECT_PSG_CHECKIN);
					seatLocation = data.getStringExtra(TicketOrderSeatActivity.RESULT_SELECT_LOCATION_CHECKIN);
					if (seatBean == null) {
						return;
					}
					// The label gets the fixed reserved suffix only when both seats and location
					// came back. Otherwise it shows the bare title.
					if (!CollectionUtils.isEmpty(seatIds) && !TextUtils.isEmpty(seatLocation)) {
						seatTextView.setText(seatBean.title + ": \u5df2\u9884\u7ea6");
					} else {
						seatTextView.setText(seatBean.title);
					}
				}
			}
		}, intent, 1000);
    }

    /**
     * @Title: extractContact
     * @Description: 从乘机人中提取出姓名和证件号
     */
    private Map<String, String> extractContact(BunkPrice.ps ps) {
        Map<String, String> conMap = new HashMap<>();
        conMap.put("hasData", "0");
        if (TextUtils.isEmpty(ps.getName())) {
            return conMap;
        }
        if (!CollectionUtils.isEmpty(ps.getPapers())) {
            for (BunkPrice.Paper paper : ps.getPapers()) {
                if (paper != null
                        && TextUtils.equals(paper.getIdtype(), "0")
                        && !TextUtils.isEmpty(paper.getIdcard())) {
                    conMap.put("hasData", "1");
                    conMap.put("name", ps.getName());
                    conMap.put("idCard", paper.getIdcard());
                    break;
                }
            }
        }

        return conMap;
    }

    /**
     * Rebuilds every row from the given list. In the calls shown this list is selectedPassengers,
     * so the delete button removes from the selection and not from the cache. A null list hides
     * the section, and the listener is still called with null.
     */
    private void renderPassengers(final List<BunkPrice.ps> passengers) {
        if (passengers != null) {
            this.passengerContainer.removeAllViews();
            for (final BunkPrice.ps passenger : passengers) {
                View child = createPassengerView(passenger);
                if (child != null) {
                    child.findViewById(R.id.delete_iv).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tag is the passenger set on the delete button in
                            // createPassengerView, so removal goes by object identity.
                            BunkPrice.ps ps = (BunkPrice.ps) v.getTag();
                            passengers.remove(ps);
                            renderPassengers(passengers);
                            updatePassengerIds(passengers);
                            // Resyncs the grid so the removed passenger no longer shows as
                            // selected there.
                            syncSelectedFlags();
                        }
                    });
                    PressFeedback.bindPressFeedback(child.findViewById(R.id.delete_iv));
                    this.passengerContainer.addView(child);
                }
            }
            if (this.passengerContainer.getChildCount() > 0) {
                this.selectedLayout.setVisibility(VISIBLE);
            } else {
                this.selectedLayout.setVisibility(GONE);
            }
            // Prefill the contact person
            autoFillContact(passengers);
        } else {
            this.selectedLayout.setVisibility(GONE);
        }

        if (this.passengerSelectedListener != null) {
            // The listener receives the same list instance that was rendered.
            this.passengerSelectedListener.onPassengersChanged(passengers);
        }
    }

    /**
     * Clears every cached selected flag, then for each selected passenger with a psid swaps the
     * cached entry with the same psid for the selected instance and flags it. Example: cache
     * holding psids 1, 2 and 3 with psid 2 selected leaves only the instance for psid 2 flagged.
     */
    private void syncSelectedFlags() {
        for (BunkPrice.ps ps : allPassengers){
            ps.setSelected(false);
        }

        for (BunkPrice.ps ps : selectedPassengers){
            if(ps == null || TextUtils.isEmpty(ps.getPsid())){
                continue;
            }

            for(int i=0; i< allPassengers.size(); i++){
                BunkPrice.ps cachePs = allPassengers.get(i);
                if(cachePs == null || TextUtils.isEmpty(cachePs.getPsid())){
                    continue;
                }
                if(cachePs.getPsid().equals(ps.getPsid())){
                    allPassengers.set(i, ps);
                    // Sets the flag on the selected instance, which now sits in allPassengers
                    // after the set above.
                    ps.setSelected(true);
                    break;
                }
            }
        }
        passengerAdapter.notifyDataSetChanged();
    }

    /**
     * Removes a passenger from the selected passengers
     */
    private boolean removeSelectedPassenger(String ids) {
        int selectIndex = -1;
        for (int i = 0; i < selectedPassengers.size(); i++) {
            BunkPrice.ps passenger = selectedPassengers.get(i);
            if (passenger != null && !TextUtils.isEmpty(passenger.getPsid()) && passenger.getPsid().equals(ids)) {
                selectIndex = i;
                break;
            }
        }
        if (selectIndex > -1) {
            selectedPassengers.remove(selectIndex);
            return true;
        }
        return false;
    }

    /**
     * Joins the psids with a trailing comma after each one. For example psids 7 and 9 give "7,9,",
     * and a null or empty list gives "".
     */
    private void updatePassengerIds(List<BunkPrice.ps> passengers) {
        this.passengerIdsString = "";
        if (passengers != null) {
            for (BunkPrice.ps ps : passengers) {
                this.passengerIdsString += ps.getPsid() + ",";
            }
        }
    }

    private String passengerIdsString = "";

    /**
     * Example: with "1,3" configured, "3" returns true and "2" returns false. An empty config
     * always gives false.
     */
    private boolean isHiddenPaperId(String cerId) {
        if (TextUtils.isEmpty(hiddenEnamePaperIds)) {
            return false;
        }
        String[] hidens = hiddenEnamePaperIds.split(",");
        if (hidens != null) {
            for (String id : hidens) {
                if (!TextUtils.isEmpty(id) && id.equals(cerId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds one selected-passenger row: a child or infant ticket label from the type
     * (case-insensitive "CHD" or "INF"), a divider for the passenger marked myself, the chosen
     * paper, the name, a status line, and a click handler that opens the edit page. Returns null
     * for a null passenger, and renderPassengers skips that row.
     */
    private View createPassengerView(final BunkPrice.ps passenger) {
        if (passenger == null) {
            return null;
        }
        View convertView = LayoutInflater.from(this.activity).inflate(R.layout.view_ticket_order_passenger_item, null);

        TextView name = (TextView) convertView.findViewById(R.id.ticket_order_passanger_name);
        TextView type = (TextView) convertView.findViewById(R.id.ticket_order_passanger_item_type);
        TextView idCard = (TextView) convertView.findViewById(R.id.ticket_order_passanger_item_id_card);
        TextView statesView = (TextView) convertView.findViewById(R.id.select_passenger_state_tv);
        View rightDivideMulti = convertView.findViewById(R.id.right_divide_multi_iv);
        View deleteBtn = convertView.findViewById(R.id.delete_iv);

        if (!TextUtils.isEmpty(passenger.getType())
                && passenger.getType().toUpperCase().equals("CHD")) {
            type.setText("\u513f\u7ae5\u7968");
            type.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_child_ticket_arrow), null, null, null);
            type.setCompoundDrawablePadding(DensityUtils.dip2px(activity, 3.0F));
            type.setVisibility(VISIBLE);
        } else if (!TextUtils.isEmpty(passenger.getType())
                && passenger.getType().toUpperCase().equals("INF")) {
            type.setText("\u5a74\u513f\u7968");
            type.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_baby_ticket_arrow), null, null, null);
            type.setCompoundDrawablePadding(DensityUtils.dip2px(activity, 3.0F));
            type.setVisibility(VISIBLE);
        } else {
            type.setVisibility(GONE);
        }

        if ("1".equals(passenger.getMyself())) {
            rightDivideMulti.setVisibility(VISIBLE);
        } else {
            rightDivideMulti.setVisibility(GONE);
        }

        // renderPassengers reads this tag to know which passenger to delete.
        deleteBtn.setTag(passenger);
        // Pick the paper to show: an already selected one first, then the preferred types
        BunkPrice.Paper p = null;
        if (p == null) {
            for (BunkPrice.Paper paper : passenger.getPapers()) {
                if (paper != null && paper.isSelect()) {
                    p = paper;
                    break;
                }
            }
        }

        // Second choice: a paper whose select value is "1" and whose id type equals the
        // passenger's recommended type. Each fallback marks the chosen paper selected, so
        // getSeatJson later sends that paper's cdid.
        if (p == null) {
            for (BunkPrice.Paper paper : passenger.getPapers()) {
                if ("1".equals(paper.getSelect())
                        && !TextUtils.isEmpty(passenger.recommendIDType) && passenger.recommendIDType.equals(paper.getIdtype())) {
                    paper.setSelect(true);
                    p = paper;
                    break;
                }
            }
        }

		// Third choice: the id type given by the cabin's ret value.
		if (p == null) {
			for (BunkPrice.Paper paper : passenger.getPapers()) {
				if ("1".equals(paper.getSelect())
						&& cabinPrice != null && !TextUtils.isEmpty(cabinPrice.getRet()) && cabinPrice.getRet().equals(paper.getIdtype())) {
					paper.setSelect(true);
					p = paper;
					break;
				}
			}
		}

        // Fourth choice: a paper of id type "0".
        if (p == null) {
            for (BunkPrice.Paper paper : passenger.getPapers()) {
                if ("0".equals(paper.getIdtype())
                        && "1".equals(paper.getSelect())) {
                    paper.setSelect(true);
                    p = paper;
                    break;
                }
            }
        }

        // Last choice: any id type kept in certificateMap from preferences.
        if (p == null) {
            for (BunkPrice.Paper paper : passenger.getPapers()) {
                if ("1".equals(paper.getSelect())
                        && certificateMap.containsKey(paper.getIdtype())) {
                    paper.setSelect(true);
                    p = paper;
                    break;
                }
            }
        }

        if (p != null) {
            idCard.setText(p.getItn() + " " + p.getIdcard());
        } else {
            idCard.setText("");
        }
        if (!TextUtils.isEmpty(passenger.getName())
                && !TextUtils.isEmpty(passenger.getEname())) {
            // The English name is left out when the shown paper's type is in the hidden list.
            if (p != null && isHiddenPaperId(p.getIdtype())) {
                name.setText(passenger.getName());
            } else {
                name.setText(passenger.getName() + " "
                        + passenger.getEname());
            }
        } else if (!TextUtils.isEmpty(passenger.getName())) {
            name.setText(passenger.getName());
        } else if (!TextUtils.isEmpty(passenger.getEname())) {
            name.setText(passenger.getEname());
        } else {
            name.setText("");
        }


        // Status line order: the passenger tip first, then the chosen paper's description, then a
        // fixed prompt when no paper was chosen. Otherwise the line is hidden. HTML text gets
        // clickable links.
        if (!TextUtils.isEmpty(passenger.getTip())) {
            statesView.setText(Html.fromHtml(passenger.getTip()));
            statesView.setMovementMethod(LinkMovementMethod.getInstance());
            final CharSequence text = statesView.getText();
            if (text instanceof Spannable) {
                Util.linkifyText((Spannable) text, activity, statesView);
            }
            statesView.setVisibility(VISIBLE);
        } else if (p != null && !TextUtils.isEmpty(p.getDesc())) {
            statesView.setText(Html.fromHtml(p.getDesc()));
            statesView.setMovementMethod(LinkMovementMethod.getInstance());
            final CharSequence text = statesView.getText();
            if (text instanceof Spannable) {
                Util.linkifyText((Spannable) text, this.activity, statesView);
            }
            statesView.setVisibility(VISIBLE);
        } else if (p == null) {
            statesView.setText("\u8bf7\u8865\u5145\u8bc1\u4ef6\u4fe1\u606f");
            statesView.setVisibility(VISIBLE);
        } else {
            statesView.setVisibility(GONE);
        }

        // Edit the passenger on click
        convertView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor with operation type 1 and the cabin's ret, flight type and URLs
                // when a cabin price exists. The edited passenger comes back as an UpdatePassenger
                // event.
                Intent intent = new Intent(activity, AddOrEditPassenger.class);
                intent.putExtra(
                        "operation_type", 1);
                intent.putExtra("passenger",
                        passenger);
                intent.putExtra("FROM_PAGE",
                        "FROM_TICKET_ORDER");
                if (cabinPrice != null) {
                    intent.putExtra("INTENT_DATA_RET",
                            cabinPrice.getRet());
                    intent.putExtra("INTENT_DATA_FLIGHTTYPE",
                            cabinPrice.getFlighttype());
                    intent.putExtra(
                            "INTENT_DATA_DOMESTIC_URL",
                            cabinPrice.getDomesticUrl());
                    intent.putExtra(
                            "INTENT_DATA_INTENT_DATA_INTERNATIONAL_URL",
                            cabinPrice.getInternationalUrl());
                    intent.putExtra("INTENT_DATA_PARAM",
                            cabinPrice.getParam());
                }
                activity.startActivity(intent);
                TicketDataCenter.getInstance().setTimeout(0L);
            }
        });
        return convertView;
    }

    /**
     * Updates the passenger in the cabin passenger list
     */
    private void updateCabinPassenger(BunkPrice.ps passenger) {
        if (passenger == null)
            return;
        if (this.cabinPrice != null) {
            markMyself(passenger, this.cabinPrice.getPsList());
        }
        if (this.cabinPrice == null) {
            return;
        }
        int size = cabinPrice.getPsList().size();
        for (int i = 0; i < size; i++) {
            BunkPrice.ps ps = cabinPrice.getPsList().get(i);
            if (ps == null || TextUtils.isEmpty(ps.getPsid())) {
                continue;
            }
            if (ps.getPsid().equals(passenger.getPsid())) {
                cabinPrice.getPsList().set(i, passenger);
                break;
            }
        }
    }

    /**
     * Acts only when the passenger is marked "1": every entry with the same psid gets "1" and all
     * others get "0". Example: marking psid 4 in [psid 2 "1", psid 4 "0"] gives [2 "0", 4 "1"]. A
     * passenger marked "0" or empty leaves the list unchanged.
     */
    private void markMyself(BunkPrice.ps passenger, List<BunkPrice.ps> passengerList){
        if (passenger == null || CollectionUtils.isEmpty(passengerList)
                || TextUtils.isEmpty(passenger.getMyself())) {
            return;
        }
        if (passenger.getMyself().equals("1")) {
            int size = passengerList.size();
            for (int i = 0; i < size; i++) {
                BunkPrice.ps ps = passengerList.get(i);
                if (ps != null && !TextUtils.isEmpty(ps.getPsid())
                        && ps.getPsid().equals(passenger.getPsid())) {
                    ps.setMyself("1");
                } else {
                    ps.setMyself("0");
                }
            }
        }
    }

    /**
     * Removes a passenger from the cabin list and the cached list
     */
    private void removePassengerById(String passengerId) {
        // Removes the first matching entry from the cabin list, or from a throwaway list when
        // there is no cabin price, and then from the cache. The grid refreshes only when the cache
        // changed.
        List<BunkPrice.ps> result = new ArrayList<>();
        List<BunkPrice.ps> ps = cabinPrice != null ? cabinPrice.getPsList() : new ArrayList<BunkPrice.ps>();
        int index = -1;
        for (int i = 0; i < ps.size(); i++) {
            BunkPrice.ps priceSection = ps.get(i);
            if (priceSection != null && !TextUtils.isEmpty(priceSection.getPsid()) && priceSection.getPsid().equals(passengerId)) {
                index = i;
                break;
            }
        }
        if (index > -1) {
            ps.remove(index);
        }


        int otherIndex = -1;
        for (int i = 0; i < allPassengers.size(); i++) {
            BunkPrice.ps overPrice = allPassengers.get(i);
            if (overPrice == null || TextUtils.isEmpty(overPrice.getPsid()) || TextUtils.isEmpty(passengerId)) {
                continue;
            }
            if (overPrice.getPsid().equals(passengerId)) {
                otherIndex = i;
                break;
            }
        }
        if (otherIndex > -1) {
            allPassengers.remove(otherIndex);
            passengerAdapter.notifyDataSetChanged();
        }
    }


    public interface PassengerSelectedListener {
        void onPassengersChanged(List<BunkPrice.ps> passengers);
    }

    /**
     * Refreshes the view when passengers are added, updated or deleted
     */
    private class RefreshObserver implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            MultiRefreshObservable observable = (MultiRefreshObservable) o;
            if (observable == null) {
                return;
            }
            List<BunkPrice.ps> passengers = new ArrayList<BunkPrice.ps>();
            // Without a cabin price the events work on a new empty list that nothing else sees.
            if (cabinPrice != null) {
                passengers = cabinPrice.getPsList();
            }
            switch (observable.getActionType()) {
                case AddPassenger:
                    // A single passenger object is added to the cabin list, at the front when it
                    // is marked myself and at the end otherwise.
                    if (arg != null && arg instanceof BunkPrice.ps) {
                        BunkPrice.ps ps = (BunkPrice.ps) arg;
                        if ("1".equals(ps.getMyself())) {
                            // Reset the "myself" flag of all passengers
                            for (BunkPrice.ps p : passengers) {
                                p.setMyself("0");
                            }
                        }
                        // When the cabin list was empty, the new passenger is also selected and
                        // rendered at once. Without a cabin price this happens every time.
                        if (passengers.size() == 0) {
                            selectedPassengers.add(ps);
                            renderPassengers(selectedPassengers);
                            updatePassengerIds(selectedPassengers);
                        }
                        if ("1".equals(ps.getMyself())) {
                            // Put this passenger first
                            List<BunkPrice.ps> psList = new ArrayList<>();
                            psList.addAll(passengers);
                            passengers.clear();
                            passengers.add(ps);
                            passengers.addAll(psList);
                        } else {
                            passengers.add(ps);
                        }
                    }
                    // A JSON array adds only passengers whose country type equals the cabin flight
                    // type, so nothing is added without a cabin price. A passenger flagged
                    // selected whose select value is not "1" is unflagged first.
                    if (arg != null && arg instanceof String) {
                        String json = (String) arg;
                        BunkPrice.ps[] passengerList = new Gson().fromJson(json, BunkPrice.ps[].class);
                        for (BunkPrice.ps priceSection : passengerList) {
                            if (priceSection != null && cabinPrice != null && !TextUtils.isEmpty(priceSection.getCountrytype()) && priceSection.getCountrytype().equals(cabinPrice.getFlighttype())) {
                                if (priceSection != null && priceSection.isSelected() && !TextUtils.isEmpty(priceSection.getSelect()) && !priceSection.getSelect().equals("1")) {
                                    priceSection.setSelected(false);
                                }
                                passengers.add(priceSection);
                            }
                        }
                    }
                    break;
                case UpdatePassenger:
                    if (arg != null && arg instanceof BunkPrice.ps) {
                        BunkPrice.ps ps = (BunkPrice.ps) arg;
                        // The cabin list is updated before replacePassenger so that both hold the
                        // edited instance, and then the selected rows are rebuilt.
                        updateCabinPassenger(ps);
                        replacePassenger(ps);
                        seatChanged = false;
                        renderPassengers(selectedPassengers);
                        updatePassengerIds(selectedPassengers);
                    }
                    if (arg != null && arg instanceof String) {
                        String json = (String) arg;
                        BunkPrice.ps[] passengerList = new Gson().fromJson(json, BunkPrice.ps[].class);
                        // Each parsed passenger goes through replacePassenger only, and the rows
                        // are rebuilt once after the loop.
                        for (int i = 0; i < passengerList.length; i++) {
                            BunkPrice.ps passenger = passengerList[i];
                            replacePassenger(passenger);
                        }
                        seatChanged = false;
                        renderPassengers(selectedPassengers);
                        updatePassengerIds(selectedPassengers);
                    }
                    break;
                case DeletePassenger:
                    // The argument is the psid of the deleted passenger.
                    if (arg != null && arg instanceof String) {
                        String passengerId = (String) arg;
                        removePassengerById(passengerId);
                        // True only when the deleted passenger was among the selected ones.
                        seatChanged = removeSelectedPassenger(passengerId);
                        renderPassengers(selectedPassengers);
                        updatePassengerIds(selectedPassengers);
                    }
                    break;
                default:
                    break;
            }
        }
    }


	/**
	 * Stores the check-in response on the passenger view and then opens seat selection.
	 */
	static class CheckInObserver extends ObserverLoading<Entity<TicketOrderCheckIn>> {
		/**
		 * Must be assigned before onNext runs, since it is dereferenced there.
		 */
		TicketPassengerView passengerView;

		@Override
		public void onNext(Entity<TicketOrderCheckIn> entity) {

			//  开始选座
			passengerView.checkIn = entity.getData();
			// Runs after the assignment because startSeatSelection returns at once while checkIn
			// is null.
			passengerView.startSeatSelection();
		}
	}
}
