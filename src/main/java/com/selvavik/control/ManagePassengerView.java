package com.selvavik.control;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import app.base.task.async.SafeAsyncTask;
import app.ticket.cache.TicketDataCenter;
import base.info.helper.config.SwitchFlagStore;
import com.google.gson.Gson;
import com.hb.module.config.FlightCommonConfigManager;
import com.hb.module.core.AppDataCenter;
import com.hb.module.core.entity.KeyValuePair;
import com.hb.module.core.util.Constants;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.control.FlatButton;
import com.peltemex.module.statistics.AnalyticsAgent;
import com.peltemex.module.tool.ActivityTool;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.widget.SnackBarUtil;
import com.peltemex.widget.Switch;
import com.selvavik.activity.AddPassengerActivity;
import com.selvavik.activity.ticket.AddOrEditPassenger;
import com.selvavik.control.ticket.LoadingProgressViewInalDetail;
import com.selvavik.hltmc.R;
import com.selvavik.httpdata.BunkPrice.Paper;
import com.selvavik.httpdata.BunkPrice.ps;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.CabinPrice;
import com.selvavik.httpdata.Passenger;
import com.selvavik.httpdata.PriceGrp;
import com.selvavik.httpdata.Psg;
import com.selvavik.httpdata.ShareData;
import com.selvavik.network.FlightNetworkApi;
import com.selvavik.share.HBShare;
import com.selvavik.share.ShareCardRenderer;
import com.selvavik.share.ThirdPartyPayShareManager;
import com.selvavik.utility.UrlHelper;
import com.selvavik.utility.method.Method3;
import com.selvavik.utility.method.MultiRefreshObservable;
import com.selvavik.utility.method.SharedPreferencesHelper;
import com.selvavik.utility.ticket.TicketHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs an Activity as its context: initView keeps activity only when the context is an Activity,
 * and initIntentData reads activity.getIntent() without a null check, so both constructors depend
 * on being inflated or created inside an Activity.
 */
public class ManagePassengerView extends LinearLayout{

    /**
     * Called by notifySelectionChanged after every selection toggle, list replacement or local add
     * or delete, and once at the end of initViews, so a host can recount getSelectCount each time.
     */
    public interface DismissCallback {
        void onSelectNumChanged();
    }
    /**
     * Called at the end of setNoPserLayVisiable, which runs whenever the empty or non-empty layout
     * is switched, so the host learns that the number of passengers may have changed.
     */
    public interface ActionCallback {
        void onPsgNumChanged();
    }
    /**
     * Receives position 2 from setNoPserLayVisiable when the empty-list explain area is shown
     * (flag 1); it is never called for the non-empty case.
     */
    public interface OnVLineVisibleListener {
        void onPositionChanged(int position);
    }
    /**
     * Fed by PassengerAdapter.onScroll with getScrollOffset(), the approximate pixel offset of the
     * pinned list, on every scroll callback.
     */
    public interface CountCallback {
        void onIndexSelected(int count);
    }
    /**
     * onAddPassenger fires on the first touch of the search box, when search mode is entered, and
     * onEditPassenger fires from resetSearch when search mode is left.
     */
    public interface OnSearchPassengerListener {
        void onAddPassenger();
        void onEditPassenger();
    }
    public interface OnPassengerChangeListener {
        void onChanged();
    }

    /**
     * Each key carries Constants.PACKAGE_PREFIX; initIntentData reads them from the hosting
     * Activity's intent, and onManageClick writes PASSENGER and OPERATION_TYPE when it opens
     * AddPassengerActivity. A PASSENGER value of true makes the view take its CabinPrice from
     * TicketDataCenter.
     */
    public static final String INTENT_EXTRA_PASSENGER = Constants.PACKAGE_PREFIX +".ManagePassengerView.INTENT_EXTRA_PASSENGER";
    public static final String INTENT_EXTRA_OPERATION_TYPE = Constants.PACKAGE_PREFIX +".ManagePassengerView.INTENT_EXTRA_OPERATION_TYPE";
    /**
     * Comma-separated passenger ids that must end with a separator, because initIntentData drops
     * the last character before splitting.
     */
    public static final String INTENT_EXTRA_SELECTION_ARRAY = Constants.PACKAGE_PREFIX +".ManagePassengerView.INTENT_EXTRA_SELECTION_ARRAY";
    public static final String INTENT_EXTRA_ISWEEX = Constants.PACKAGE_PREFIX +".ManagePassengerView.INTENT_EXTRA_ISWEEX";
    /**
     * Read after the cached CabinPrice, so when present it overrides the flight type taken from
     * cabinPrice.getFlighttype().
     */
    public static final String INTENT_EXTRA_WEEX_COUNTRYTYPE = Constants.PACKAGE_PREFIX +".ManagePassengerView.INTENT_EXTRA_WEEX_COUNTRYTYPE";
    public static final String INTENT_EXTRA_ISKT = Constants.PACKAGE_PREFIX +".ManagePassengerView.INTENT_EXTRA_ISKT";
    public static final String INTENT_EXTRA_UNIQUEIDTYPE = Constants.PACKAGE_PREFIX +".ManagePassengerView.INTENT_EXTRA_UNIQUEIDTYPE";
    /**
     * Sent as a string and parsed with ParseUtils.toInt; the resulting cap only applies when it is
     * above zero, on top of the fixed limit of 5 checked in the click handlers.
     */
    public static final String INTENT_EXTRA_MAXSELECTCOUNT = Constants.PACKAGE_PREFIX +".ManagePassengerView.INTENT_EXTRA_MAXSELECTCOUNT";
    public static final String INTENT_EXTRA_FROM_PAGE = Constants.PACKAGE_PREFIX+".ManagePassengerView.INTENT_EXTRA_FROM_PAGE";
    public static final String INTENT_EXTRA_IS_SHOW_CHD_TIPS = Constants.PACKAGE_PREFIX+".ManagePassengerView.INTENT_EXTRA_IS_SHOW_CHD_TIPS";
    /**
     * Parsed as true only when the string value is exactly "1"; any other value or a boolean extra
     * gives false.
     */
    public static final String INTENT_EXTRA_IS_DOMEST_FLIGHTTRAIN = Constants.PACKAGE_PREFIX+".ManagePassengerView.INTENT_EXTRA_IS_DOMEST_FLIGHTTRAIN";
    public static final String INTENT_EXTRA_WEEX_PARAM = Constants.PACKAGE_PREFIX+".ManagePassengerView.INTENT_EXTRA_WEEX_PARAM";

    public static final String EXTRA_SELECT_MODE = Constants.PACKAGE_PREFIX + ".ManagePassengerView.EXTRA_SELECT_MODE";
    /**
     * Read into noShowCheckBox with a default of false; when true, isSelectable accepts every
     * passenger without looking at the cabin's price groups.
     */
    public static final String EXTRA_IS_SELECTABLE = Constants.PACKAGE_PREFIX + ".ManagePassengerView.EXTRA_IS_SELECTABLE";
    public static final String EXTRA_ORDER_TYPE = Constants.PACKAGE_PREFIX + ".ManagePassengerView.EXTRA_ORDER_TYPE";
    public static final String EXTRA_SOURCE = Constants.PACKAGE_PREFIX + ".ManagePassengerView.EXTRA_SOURCE";
    public static final String EXTRA_CARD_TYPE = Constants.PACKAGE_PREFIX + ".ManagePassengerView.EXTRA_CARD_TYPE";
    public static final String EXTRA_SPECIAL_TRAVEL = Constants.PACKAGE_PREFIX + ".ManagePassengerView.EXTRA_SPECIAL_TRAVEL";
    public static final String EXTRA_USE_CACHED_CABIN = Constants.PACKAGE_PREFIX + ".ManagePassengerView.EXTRA_USE_CACHED_CABIN";
    public static final String EXTRA_FORWARD_COMPONENT = Constants.PACKAGE_PREFIX + ".ManagePassengerView.EXTRA_FORWARD_COMPONENT";
    public static final String EXTRA_CONFIRM_PAPERS = Constants.PACKAGE_PREFIX + ".ManagePassengerView.EXTRA_CONFIRM_PAPERS";
    public static final String EXTRA_USE_SECOND_API = Constants.PACKAGE_PREFIX + ".ManagePassengerView.EXTRA_USE_SECOND_API";
    public static final String EXTRA_DEFAULT_PARAM = Constants.PACKAGE_PREFIX + ".ManagePassengerView.EXTRA_DEFAULT_PARAM";

    /**
     * Resolves to "ManagePassengerView_Assistant_Flag", since getSimpleName returns the class name
     * without its package.
     */
    public static final String ASSISTANT_FLAG_KEY = ManagePassengerView.class.getSimpleName()+"_Assistant_Flag";

    private TextView addPassengerText;
    private TextView manageText;
    private ActionCallback psgNumChangeListener;
    private DismissCallback psgSelectNumChangeListener;
    private LinearLayout mainLayout;
    private View headerView;
    private LinearLayout contentLayout;
    private View addView;
    private View searchView;
    private View footerView;
    private ListView passengerListView;
    private FlatButton confirmButton;
    private EditText searchEditText;
    private TextView letterToastView;
    private LetterListView letterListView;
    private PinnedHeaderListView pinnedListView;
    private View groupedLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView searchResultListView;
    private View searchEmptyView;
    private PassengerAdapter2 passengerAdapter;
    private PassengerAdapter groupedAdapter;
    private ManagePassengerDetailView detailView;
    private View detailContainer;
    private View shareView;
    private TextView tipsText;
    private TextView countTextView;
    private LoadingProgressViewInalDetail loadingView;
    private View loadingLayout;
    private EditText nameEditText;
    private FlatButton saveButton;
    private View maskView;
    private View bottomView;
    private View lineView;
    /**
     * Taken from TicketDataCenter in initData, so it is shared with other screens; refreshObserver
     * is attached to it in onAttachedToWindow and detached in onDetachedFromWindow.
     */
    private MultiRefreshObservable refreshObservable;
    private LinearLayout bottomLayout;
    private PassengerObserver refreshObserver;
    private TextView selectCountText;
    private TextView selectTipsText;
    private LinearLayout explainLayout;
    /**
     * Set from INTENT_EXTRA_ISWEEX in initIntentData; public so the host can read it.
     */
    public boolean editable = false;
    /**
     * -1 means no caller-supplied cap; the click handlers test maxSelectCount > 0 before comparing
     * with it.
     */
    private int maxSelectCount = -1;
    private String uniqueIdType = "";
    private LayoutInflater inflater = null;
    private Context context = null;
    private Activity activity = null;
    private CabinPrice cabinPrice = null;
    private String userId = "";
    private String selectionArray = "";
    /**
     * Filled only when selectionArray is non-empty; isSelectedId treats null as "nothing
     * preselected".
     */
    private String[] selectedIds = null;
    /**
     * Drives most behaviour: "add" enables selection clicks and paper choice, "manage" shows
     * masked papers and edit links, and only these two values build the grouped, pinned list. Any
     * other value falls into the plain layout branch of initViews.
     */
    private String mode = "add";
    private String fromPage = "";
    private boolean isDomesticFlightTrain = false;
    private boolean showChdTips = false;
    private String weexParam = "";
    /**
     * Starts from cabinPrice.getGroup() and can be replaced later by the psggroupcount broadcast
     * while the view is attached.
     */
    private int groupCount = 0;
    /**
     * Master list of passengers; selection flags live on these objects, and setFlightType rebuilds
     * the list from cabinPrice.getPsList() on every regroup.
     */
    private List<BunkPrice.ps> passengers = new ArrayList<>();
    private String flightType = "";
    private String requiredIdType = "";
    private String idTypeTip = "";
    private List<String> letters = new ArrayList<>();
    private List<String> searchLetters = new ArrayList<>();
    private List<Integer> letterPositions = new ArrayList<>();
    private List<Integer> sectionPositions = new ArrayList<>();
    private List<BunkPrice.ps> groupedPassengers = new ArrayList<>();
    private List<BunkPrice.ps> searchResults = new ArrayList<>();
    private Map<String, Integer> letterIndexMap = new HashMap<>();
    private Map<String, Integer> sectionIndexMap = new HashMap<>();
    /**
     * Certificate types the current booking accepts, keyed by CardID; filled by getCertificateMap
     * or loadCertificates and read by selectPaper, groupPassengers and PaperAdapter.
     */
    private Map<String, ManagePassengerDetailView.Certificate> certificateMap = null;
    /**
     * Main-thread handler used to hide the letter toast after a delay; all its callbacks are
     * removed in onDetachedFromWindow.
     */
    private Handler handler = new Handler();
    private Runnable hideLetterRunnable = null;
    private BunkPrice.ps currentPassenger = null;
    /**
     * Overwritten in initData from FlightCommonConfigManager; the letter sidebar is shown only
     * when the grouped list has at least this many entries.
     */
    private int groupIndexMinCount = 20;
    private PassengerGroupHelper groupHelper = new PassengerGroupHelper();
    private boolean isSearching = false;
    private OnSearchPassengerListener searchListener = null;
    private CountCallback listener = null;
    private OnVLineVisibleListener vLineListener = null;
    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow, so it only
     * updates groupCount while the view is on screen.
     */
    private BroadcastReceiver groupCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again because the receiver could be reached by another
            // registration; an empty or missing count extra leaves groupCount unchanged.
            if ("com.selvavik.action.psggroupcount".equals(intent.getAction())
                    && !TextUtils.isEmpty(intent.getStringExtra("psg_group_count"))) {
                groupCount = ParseUtils.parseInt(intent.getStringExtra("psg_group_count"));
            }
        }
    };
    /**
     * Attached to listView only in "add" mode. Selecting is refused when 5 passengers are already
     * selected, or when a positive maxSelectCount is reached; deselecting is always allowed.
     * Example: with maxSelectCount 3 and 3 selected, tapping an unselected row shows the limit
     * tip, and tapping a selected one clears it.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Counted before any dialog opens; the dismiss listener below reuses this captured
            // value rather than recounting.
            final int selectCount = getSelectCount();
            // listView carries bottomBarView as a header, so raw positions are shifted by the
            // header count; a tap on the header gives a negative index and is ignored.
            int index = position - listView.getHeaderViewsCount();
            if (index >= 0) {
                final BunkPrice.ps passenger = (BunkPrice.ps) passengerAdapter.getItem(index);
                if (isSelectable(passenger)) {
                    // selectPaper can mark the paper it returns as selected, so computing the
                    // default paper here may change the passenger's papers.
                    BunkPrice.Paper paper = selectPaper(passenger.getPapers());
                    boolean selected = passenger.isSelected();
                    // Only when selecting (not deselecting) a passenger whose default paper type
                    // differs from requiredIdType, and a tip text exists, the tip dialog appears
                    // first. The passenger is selected in its dismiss listener after the same cap
                    // checks.
                    if (!selected && paper != null && !TextUtils.isEmpty(requiredIdType)
                            && !requiredIdType.equals(paper.getIdtype())
                            && !TextUtils.isEmpty(idTypeTip)) {
                        DialogUtils.showConfirmDialog(context, idTypeTip, "",
                                "\u77e5\u9053\u4e86", new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (selectCount == 5) {
                                    showTipDialog(String.format("\u62b1\u6b49\uff0c\u60a8\u4e00\u6b21\u6700\u591a\u53ea\u80fd\u9009\u62e9%d\u540d\u4e58\u673a\u4eba",
                                            Integer.valueOf(5)));
                                } else if (maxSelectCount > 0 && selectCount == maxSelectCount) {
                                    showTipDialog(String.format("\u62b1\u6b49\uff0c\u60a8\u4e00\u6b21\u6700\u591a\u53ea\u80fd\u9009\u62e9%d\u540d\u4e58\u673a\u4eba",
                                            Integer.valueOf(maxSelectCount)));
                                } else {
                                    passenger.setSelected(true);
                                    // The adapter is refreshed from passengers again so that its
                                    // private copy picks up the changed flags before the redraw.
                                    passengerAdapter.setPassengers(passengers);
                                    passengerAdapter.notifyDataSetChanged();
                                    notifySelectionChanged();
                                }
                            }
                        }, 3);
                    } else if (selectCount == 5 && !selected) {
                        showTipDialog(String.format("\u62b1\u6b49\uff0c\u60a8\u4e00\u6b21\u6700\u591a\u53ea\u80fd\u9009\u62e9%d\u540d\u4e58\u673a\u4eba",
                                Integer.valueOf(5)));
                    } else if (maxSelectCount > 0 && selectCount == maxSelectCount && !selected) {
                        showTipDialog(String.format("\u62b1\u6b49\uff0c\u60a8\u4e00\u6b21\u6700\u591a\u53ea\u80fd\u9009\u62e9%d\u540d\u4e58\u673a\u4eba",
                                Integer.valueOf(maxSelectCount)));
                    } else {
                        passenger.setSelected(!passenger.isSelected());
                        passengerAdapter.setPassengers(passengers);
                        passengerAdapter.notifyDataSetChanged();
                        notifySelectionChanged();
                    }
                } else {
                    // A passenger whose type has no matching price group is forced out of the
                    // selection and an error snackbar is shown, even if it had been selected
                    // earlier.
                    passenger.setSelected(false);
                    passengerAdapter.setPassengers(passengers);
                    passengerAdapter.notifyDataSetChanged();
                    notifySelectionChanged();
                    SnackBarUtil.showError(getContext(),
                            "\u672c\u822a\u73ed\u4e0d\u63d0\u4f9b\u8be5\u7c7b\u578b\u4e58\u5ba2\u5ea7\u4f4d");
                }
            }
        }
    };
    private AdapterView.OnItemLongClickListener itemLongClickListener;
    private OnClickListener addClickListener;
    private OnClickListener manageClickListener;

    /**
     * The three listeners are created before initView and init because initViews binds
     * addClickListener and manageClickListener to views and itemLongClickListener to listView;
     * created later, those calls would receive null.
     */
    public ManagePassengerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemLongClickListener = new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Same header offset as the click listener; a long-press on the header gives a
                // negative index and opens nothing. The handler always returns true so no click
                // follows the long-press.
                int index = position - listView.getHeaderViewsCount();
                if (index >= 0) {
                    BunkPrice.ps item = (BunkPrice.ps) passengerAdapter.getItem(index);
                    showDeleteDialog(item);
                }
                return true;
            }
        };
        addClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Operation code 0 opens AddOrEditPassenger without a passenger extra.
                startPassengerEdit(0, null);
            }
        };
        manageClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                onManageClick();
            }
        };
        // initView must come first: it inflates the layout that initViews searches with
        // findViewById and sets context and activity, which initIntentData needs.
        initView(context);
        init();
    }

    /**
     * Each stored entry is "id,name,type". An entry missing any of the three parts is dropped. In
     * "add" mode a domestic flight keeps types "domestic" and "all", and any other flight type
     * keeps every type except "domestic"; other modes keep all entries. Example: "0,X,domestic" is
     * kept for a domestic flight and dropped for an international one. LinkedHashMap keeps storage
     * order, and a repeated CardID overwrites the earlier value.
     */
    private Map<String, ManagePassengerDetailView.Certificate> getCertificateMap() {
        Map<String, ManagePassengerDetailView.Certificate> map = new LinkedHashMap<>();
        String[] certificates = SharedPreferencesHelper.getCertificate();
        if (certificates != null) {
            for (String item : certificates) {
                if (!TextUtils.isEmpty(item)) {
                    String[] parts = item.split(",");
                    if (parts != null) {
                        ManagePassengerDetailView.Certificate certificate = new ManagePassengerDetailView.Certificate();
                        if (parts.length > 0) {
                            certificate.CardID = parts[0];
                        }
                        if (parts.length > 1) {
                            certificate.CardName = parts[1];
                        }
                        if (parts.length > 2) {
                            certificate.CardType = parts[2];
                        }
                        if (!TextUtils.isEmpty(certificate.CardID) && !TextUtils.isEmpty(certificate.CardName)
                                && !TextUtils.isEmpty(certificate.CardType)) {
                            if ("add".equals(mode)) {
                                if ("domestic".equals(flightType)) {
                                    if ("domestic".equals(certificate.CardType) || "all".equals(certificate.CardType)) {
                                        map.put(certificate.CardID, certificate);
                                    }
                                } else if (!"domestic".equals(certificate.CardType)) {
                                    map.put(certificate.CardID, certificate);
                                }
                            } else {
                                map.put(certificate.CardID, certificate);
                            }
                        }
                    }
                }
            }
        }
        return map;
    }

    private View getPinnedHeaderView() {
        // The parent is passed only so the row gets that parent's layout params; false keeps it
        // detached, because the pinned list draws it itself.
        View view = LayoutInflater.from(context).inflate(2131427716, pinnedListView, false);
        TextView lettersView = (TextView) view.findViewById(2131297863);
        return view;
    }

    /**
     * Joins the distinct passenger types of the current selection with "+", in selection-list
     * order. Example: selected types ADT, ADT, CHD give "ADT+" then "ADT+CHD+", and the trailing
     * "+" is cut to return "ADT+CHD". No selection returns "".
     */
    private String getSelectedPassengerType() {
        Iterator<BunkPrice.ps> iterator = getSelectPassengerList().iterator();
        String types = "";
        while (iterator.hasNext()) {
            BunkPrice.ps passenger = iterator.next();
            if (passenger != null && !types.contains(passenger.getType())) {
                String joined = types + passenger.getType();
                types = joined + "+";
            }
        }
        return types.length() > 0 ? types.substring(0, types.length() - 1) : types;
    }

    /**
     * Flag 1 is the empty-list state: the explain area and the add link are shown, the manage link
     * too in "add" mode, and vLineListener is told position 2. Any other value hides all three.
     * psgNumChangeListener is notified in both cases.
     */
    private void setNoPserLayVisiable(int flag){

        if(flag == 1){
        	explainLayout.setVisibility(VISIBLE);
        	addPassengerText.setVisibility(VISIBLE);
        	if ("add".equals(mode)) {
				manageText.setVisibility(VISIBLE);
			} else {
				manageText.setVisibility(GONE);
			}
        	
        	if(vLineListener!=null){
        		vLineListener.onPositionChanged(2);
        	}
        }else{
        	explainLayout.setVisibility(GONE);
        	addPassengerText.setVisibility(GONE);
        	manageText.setVisibility(GONE);
        }
        if(psgNumChangeListener!=null)
        {
        	psgNumChangeListener.onPsgNumChanged();
        }
    }
    
	/**
	 * The view is measured with an unspecified size, falling back to 98dp when it measures zero;
	 * the returned value is that height minus 28dp, never below zero.
	 */
	public int getBigTxtHeight() {
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);  
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);  
        countTextView.measure(w, h);
        int height = countTextView.getMeasuredHeight();  
        if(height == 0)  height = DensityUtils.dpToPxInt(context, 98.0F);

        // Example: a measured height of 120px with 28dp at density 2 (56px) returns 64; a measured
        // 40px gives max(-16, 0) = 0.
        return Math.max(height - DensityUtils.dpToPxInt(context, 28.0F), 0);
    }

    /** Opens the frequent-passenger list in manage mode with the passengers shown here. */
    private void onManageClick() {
        // cabinPrice is stored in TicketDataCenter first; a ManagePassengerView built from an
        // intent whose PASSENGER extra is true reads it back in initIntentData.
        TicketDataCenter.getInstance().setCabinPrice(cabinPrice);
        Intent intent = new Intent(context, AddPassengerActivity.class);
        intent.putExtra(INTENT_EXTRA_PASSENGER, true);
        intent.putExtra(INTENT_EXTRA_OPERATION_TYPE, "manage");
        context.startActivity(intent);
    }

    public OnClickListener getDoAddClicklistener(){
    	return addClickListener;	
    }

    public List<BunkPrice.ps> getPassengerList() {
    	return passengers;
    }
    
    /**
     * Counts over passengers, so selections made through any adapter are included, because every
     * adapter holds these same objects.
     */
    public int getSelectCount(){
    	int count=0;
    	for (BunkPrice.ps passenger : passengers) {
    		if(passenger.isSelected())
                count++;
        }
    	
    	return count;
    }

    /**
     * Returns a new list on each call, in the order of passengers.
     */
    public ArrayList<BunkPrice.ps> getSelectPassengerList(){
        ArrayList<BunkPrice.ps> list = new ArrayList<>();
        for (BunkPrice.ps passenger : passengers) {
            if (passenger.isSelected())
                list.add(passenger);
        }

        return list;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Observer and receiver are added on every attach and removed on every detach, so the
        // pairs stay balanced across repeated attach cycles.
        refreshObservable.addObserver(refreshObserver);
        context.registerReceiver(groupCountReceiver, new IntentFilter("com.selvavik.action.psggroupcount"));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        refreshObservable.deleteObserver(refreshObserver);
        context.unregisterReceiver(groupCountReceiver);
        // Drops any pending hideLetterRunnable so it cannot touch the view after it leaves the
        // window.
        handler.removeCallbacksAndMessages(null);
    }

	public void setBigTtl(String str){
    	countTextView.setText(str);
    }
    
	public void setOnPsgNumChangeListener(ActionCallback notify) {
		psgNumChangeListener = notify;
	}

	public void setOnPsgSelectNumChangeListener(DismissCallback notify) {
		psgSelectNumChangeListener=notify;	
	}
	
	public void setOnSearchPassengerListener(
			OnSearchPassengerListener listener) {
		this.searchListener = listener;
	}

	public void setSynScollListener(CountCallback listener) {
		this.listener = listener;
	}
	
	public void setvLineVisiable(OnVLineVisibleListener listener) {
		this.vLineListener = listener;
	}

    private void updateTipsVisibility(String flag) {
        // The merge banner is shown only for exactly "1"; null, empty or any other value hides it.
        if (!TextUtils.isEmpty(flag) && flag.equals("1")) {
            bottomBar.setVisibility(VISIBLE);
        } else {
            bottomBar.setVisibility(GONE);
        }
    }

    private String getWeixinShareTitle() {
        // A configured title wins; otherwise a default sentence is built around the app name
        // string resource.
        String weixinPassengerTitle = FlightCommonConfigManager.getInstance().getWeixinPassengerTitle();
        return TextUtils.isEmpty(weixinPassengerTitle)
                ? "\u6211\u6b63\u5728\u7528" + AppContext.getInstance().getString(2131624154)
                + "\u9884\u8ba2\u673a\u7968\uff0c\u5feb\u6765\u5e2e\u6211\u586b\u5199\u4e58\u5ba2\u4fe1\u606f"
                : weixinPassengerTitle;
    }

    private void init() {
        // Order matters: initData creates the observer and reads groupIndexMinCount,
        // initIntentData sets mode, cabinPrice, certificates and passengers, and initViews wires
        // the lists according to mode and shows the cached data.
        initData();
        initIntentData();
        initViews();
    }

    private void initData() {
        refreshObserver = new PassengerObserver();
        refreshObservable = TicketDataCenter.getInstance().getRefreshObservable();
        groupIndexMinCount = FlightCommonConfigManager.getInstance().getPassengerShowGroupIndexCount();
    }

    private void initIntentData() {
        Intent intent = activity.getIntent();
        if (intent.hasExtra(ASSISTANT_FLAG_KEY)) {
            intent.getIntExtra(ASSISTANT_FLAG_KEY, -1);
        }
        // cabinPrice is loaded only when the PASSENGER extra is present and true; otherwise it
        // stays null until a query or applyPassengerData creates one.
        if (intent.hasExtra(INTENT_EXTRA_PASSENGER) && intent.getBooleanExtra(INTENT_EXTRA_PASSENGER, false)) {
            cabinPrice = TicketDataCenter.getInstance().getCabinPrice();
            if (cabinPrice != null) {
                flightType = cabinPrice.getFlighttype();
            }
        }
        if (intent.hasExtra(INTENT_EXTRA_WEEX_COUNTRYTYPE)) {
            flightType = intent.getStringExtra(INTENT_EXTRA_WEEX_COUNTRYTYPE);
        }
        if (intent.hasExtra(INTENT_EXTRA_SELECTION_ARRAY)) {
            selectionArray = intent.getStringExtra(INTENT_EXTRA_SELECTION_ARRAY);
        }
        if (intent.hasExtra(INTENT_EXTRA_OPERATION_TYPE)) {
            mode = intent.getStringExtra(INTENT_EXTRA_OPERATION_TYPE);
        }
        if (intent.hasExtra(INTENT_EXTRA_ISWEEX)) {
            editable = intent.getBooleanExtra(INTENT_EXTRA_ISWEEX, false);
        }
        noShowCheckBox = intent.getBooleanExtra(EXTRA_IS_SELECTABLE, false);
        if (intent.hasExtra(INTENT_EXTRA_OPERATION_TYPE)) {
            intent.getStringExtra(INTENT_EXTRA_OPERATION_TYPE);
        }
        if (!TextUtils.isEmpty(selectionArray)) {
            // Example: "12,34," becomes "12,34" and then {"12","34"}; a lone "," becomes "" and
            // then {""}.
            String selection = selectionArray;
            // the selection string ends with a trailing separator
            selectedIds = selection.substring(0, selection.length() - 1).split(",");
        }
        if (intent != null && intent.hasExtra(INTENT_EXTRA_MAXSELECTCOUNT)) {
            maxSelectCount = ParseUtils.toInt(intent.getStringExtra(INTENT_EXTRA_MAXSELECTCOUNT));
        }
        if (intent != null && intent.hasExtra(INTENT_EXTRA_UNIQUEIDTYPE)) {
            uniqueIdType = intent.getStringExtra(INTENT_EXTRA_UNIQUEIDTYPE);
        }
        if (intent != null && intent.hasExtra(INTENT_EXTRA_FROM_PAGE)) {
            fromPage = intent.getStringExtra(INTENT_EXTRA_FROM_PAGE);
        }
        if (intent != null && intent.hasExtra(INTENT_EXTRA_IS_SHOW_CHD_TIPS)) {
            showChdTips = intent.getBooleanExtra(INTENT_EXTRA_IS_SHOW_CHD_TIPS, false);
        }
        if (intent.hasExtra(INTENT_EXTRA_IS_DOMEST_FLIGHTTRAIN)) {
            isDomesticFlightTrain = TextUtils.equals("1", intent.getStringExtra(INTENT_EXTRA_IS_DOMEST_FLIGHTTRAIN));
        }
        if (intent.hasExtra(INTENT_EXTRA_WEEX_PARAM)) {
            weexParam = intent.getStringExtra(INTENT_EXTRA_WEEX_PARAM);
        }
        // Computed after mode and flightType are known, since the filter depends on both, and
        // before groupPassengers, which reads certificateMap in "add" mode.
        certificateMap = getCertificateMap();
        if (cabinPrice != null && cabinPrice.getPsList() != null) {
            // The group count from cabinPrice can later be replaced by a
            // "com.selvavik.action.psggroupcount" broadcast while the view is attached.
            if (!TextUtils.isEmpty(cabinPrice.getGroup())) {
                groupCount = ParseUtils.parseInt(cabinPrice.getGroup());
            }
            // passengers is refilled from the cached cabin list, so each opening starts from the
            // cached order.
            passengers.clear();
            passengers.addAll(cabinPrice.getPsList());
            int hasMyself = 0;
            // In "add" mode only the preselected ids stay selected; every other passenger is
            // cleared, which discards flags left over from earlier screens.
            for (BunkPrice.ps passenger : passengers) {
                if ("1".equals(passenger.getMyself())) {
                    if (!"1".equals(passenger.getMyself())) {
                        passenger.setMyself("1");
                    }
                    hasMyself = 1;
                }
                if (selectedIds != null && mode.equals("add") && isSelectedId(passenger.getPsid())) {
                    passenger.setSelected(true);
                    continue;
                }
                passenger.setSelected(false);
            }
            // without an own entry, an empty placeholder goes on top
            if (("add".equals(mode) || "manage".equals(mode)) && hasMyself == 0 && passengers.size() > 0) {
                // The placeholder has isEmpty true and common "1", so groupPassengers puts it in
                // the common bucket, and the adapters render it as the add cell.
                BunkPrice.ps placeholder = new BunkPrice.ps();
                placeholder.setEmpty(true);
                placeholder.setCommon("1");
                passengers.add(0, placeholder);
            }
            // Grouping runs only for the two modes that show the pinned list.
            if ("add".equals(mode) || "manage".equals(mode)) {
                groupPassengers(passengers);
            }
        }
        userId = TicketHelper.getUserId(context);
    }

    /**
     * The letter toast is hidden 800 ms after the last letter selection; removing the pending
     * callback first keeps the toast up while the user moves across letters. The sidebar is
     * visible only when groupedPassengers holds at least groupIndexMinCount entries.
     */
    private void initLetterList() {
        if (hideLetterRunnable == null) {
            hideLetterRunnable = new Runnable() {
                @Override
                public void run() {
                    letterToastView.setVisibility(GONE);
                }
            };
        }
        if (!CollectionUtils.isEmpty(letters)) {
            // Example: 5 letters at density 2 give 5 × 60 = 300 px of sidebar height.
            letterListView.getLayoutParams().height = letters.size() * DensityUtils.dpToPx(context, 30.0F);
        }
        letterListView.setData(letters, false, DensityUtils.dpToPx(context, 8.0F));
        letterListView.setFocusable(true);
        letterListView.setOnScrollListener(new LetterListView.OnLetterSelectedListener() {
            @Override
            public void onLetterSelected(String letter) {
                if (letterIndexMap.get(letter) != null) {
                    // Letters with no entry in letterIndexMap are ignored, so the list does not
                    // jump.
                    pinnedListView.setSelection(letterIndexMap.get(letter));
                    letterToastView.setText(letter);
                    letterToastView.setVisibility(VISIBLE);
                    handler.removeCallbacks(hideLetterRunnable);
                    handler.postDelayed(hideLetterRunnable, 800L);
                }
            }
        });
        if (groupedPassengers.size() >= groupIndexMinCount) {
            letterListView.setVisibility(VISIBLE);
        } else {
            letterListView.setVisibility(GONE);
        }
    }
	private LinearLayout headerLayout;
	private LinearLayout footerLayout;
	private View emptyView;
	private View headerAddPassengerView;
	private View contentView;
	private ListView listView;
	private FlatButton addButton;
	private EditText searchBox;
	private TextView letterHintView;
	private PinnedHeaderListView pinnedPassengerListView;
	private View footerBar;
	private SwipeRefreshLayout refreshLayout;
	private PassengerAdapter indexAdapter;
	private View passengerAddLayout;
	private View maxCountReachedView;
	/**
	 * Merge-passenger banner inside the list header; its visibility follows updateTipsVisibility
	 * and its close text hides it for this view only.
	 */
	private LinearLayout bottomBar;
	private TextView mergeBannerClose;
	private EditText searchInput;
	private FlatButton clearSearchButton;
	private View bottomBarView;
	private View newBottomBarView;
	private View footerSwitchView;
	public boolean changed = false;
	private String extraText = "";
	private String firstExtra = "";
	private String secondExtra = "";
	private String[] paperTypes = null;
	private boolean enableEdit = false;
	private boolean fromOrder = false;
	/**
	 * Cap for maxCountReachedView in initViews; with 0 the view stays hidden.
	 */
	private int maxCount = 0;
	private String defaultIdType = "";
	private String idTypeMismatchTip = "";
	/**
	 * The helper all reloads and saves go through; its busy flags are cleared by the tasks'
	 * onPostExecute.
	 */
	private PassengerGroupHelper submitter = new PassengerGroupHelper();
	/**
	 * True while search mode is active: set on the first touch of searchBox and cleared by
	 * resetSearch, so further touches are not consumed.
	 */
	private boolean flag = false;

	public interface PsgSelectNumChangeListener {
		void onSelectNumChanged();
	}

	public interface Callback {
		void onCallback();
	}

	public interface OnSearchListener {
		void onAddPassenger();

		void onSearchClose();
	}

	public interface ResultCallback {
		void onResult();
	}

	/**
	 * Returns before touching any view when there is no Activity, which leaves every view field
	 * null. Three extra views are inflated without a parent: a switch footer, bottomBarView used
	 * as the list header, and newBottomBarView used as a footer.
	 */
	private void initViews() {
		if (activity == null) {
			return;
		}
		explainLayout = (LinearLayout) findViewById(R.id.explainLayout);
		addPassengerText = (TextView) findViewById(R.id.tv_add_used_passenger);
		manageText = (TextView) findViewById(R.id.tv_mamage_list);

		footerSwitchView = LayoutInflater.from(getContext()).inflate(R.layout.order_twin_flight_switch, null);

		bottomBarView = LayoutInflater.from(getContext()).inflate(R.layout.layout_used_passenger, null);
		newBottomBarView = LayoutInflater.from(getContext()).inflate(R.layout.layout_new_bottom_bar, null);
		bottomView = findViewById(R.id.lay_top);
		emptyView = findViewById(R.id.lay_empty);
		headerLayout = (LinearLayout) bottomBarView.findViewById(R.id.const_lyt);
		footerLayout = (LinearLayout) bottomBarView.findViewById(R.id.foot_root_nopserlay);
		headerView = bottomBarView.findViewById(R.id.foot_divideline3);
		headerAddPassengerView = bottomBarView.findViewById(R.id.lay_empty);
		contentView = findViewById(R.id.lay_content_new3);
		listView = (ListView) findViewById(R.id.lv_passenger);
		footerView = findViewById(R.id.lay_footer);
		searchInput = (EditText) findViewById(R.id.search_input);
		clearSearchButton = (FlatButton) findViewById(R.id.add_button);
		maxCountReachedView = bottomBarView.findViewById(R.id.fl_content);
		bottomBar = (LinearLayout) bottomBarView.findViewById(R.id.merge_banner);
		mergeBannerClose = (TextView) bottomBarView.findViewById(R.id.merge_banner_close);
		searchBox = (EditText) bottomBarView.findViewById(R.id.search_box);
		addButton = (FlatButton) bottomBarView.findViewById(2131296475);
		countTextView = (TextView) bottomBarView.findViewById(R.id.count_text);
		loadingView = (LoadingProgressViewInalDetail) findViewById(R.id.pb_view);
		letterHintView = (TextView) findViewById(R.id.letter_hint_text);
		letterListView = (LetterListView) findViewById(R.id.letter_list_view);
		passengerAddLayout = findViewById(R.id.ll_passenger_add);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		footerBar = findViewById(R.id.footer_bar);
		pinnedPassengerListView = pinnedListView = (PinnedHeaderListView) findViewById(R.id.pinned_passenger_list_view);
		passengerListView = (ListView) findViewById(R.id.passenger_list_view);
		// The same bottomBarView header is added to both pinnedPassengerListView and listView; a View can have
		// only one parent, so only the list that is actually attached and shown may display it.
		pinnedPassengerListView.addHeaderView(bottomBarView, null, false);
		pinnedPassengerListView.addFooterView(newBottomBarView, null, false);

		listView.addHeaderView(bottomBarView, null, false);
		listView.addFooterView(newBottomBarView, null, false);
		listView.addFooterView(footerSwitchView, null, false);
		// Checked stores "0" and unchecked stores "1"; on load only a stored "1" shows the switch
		// unchecked, so an unset flag shows it checked.
		Switch switchView=(Switch)footerSwitchView.findViewById(R.id.footeSwitch);
		switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if(b){
					SwitchFlagStore.setSwitchFlag(getContext(),"0");
				}else {
					SwitchFlagStore.setSwitchFlag(getContext(),"1");
				}
			}
		});
		String switchFlag=SwitchFlagStore.getSwitchFlag(getContext());
		if (!TextUtils.isEmpty(switchFlag)&&switchFlag.equals("1")){
			switchView.setChecked(false);
		}else {
			switchView.setChecked(true);
		}

		// When opened with cached data, the tip and the merge banner come from cabinPrice; after a
		// reload they come from the query response instead.
		if (cabinPrice != null) {
			showTip(cabinPrice.getExplainTitle(), cabinPrice.getExplainContent(), cabinPrice.getCtip());
			updateTipsVisibility(cabinPrice.getMergeable());
		}
		bottomBar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the banner hands the configured guide address to ModuleManager's scheme
				// handling; an empty address does nothing.
				String mergePsgGuideUrl = FlightCommonConfigManager.getInstance().getMergePassengerUrl();
				if (!TextUtils.isEmpty(mergePsgGuideUrl)) {
					ModuleManager.getInstance().canHandleScheme(mergePsgGuideUrl,
							getContext());
				}
			}
		});
		mergeBannerClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				bottomBar.setVisibility(View.GONE);
			}
		});
		// listview1
		passengerAdapter = new PassengerAdapter2("");
		// The "" flag means PassengerAdapter2.isEnabled never disables rows because of the flag in
		// this list.
		passengerAdapter.setPassengers(passengers);
		listView.setAdapter(passengerAdapter);
		listView.setOnItemLongClickListener(itemLongClickListener);
		// Long-press delete is bound in every mode, but selection by tap only in "add" mode.
		if (mode.equals("add")) {
			listView.setOnItemClickListener(itemClickListener);
		}
		// listview2
		if ("add".equals(mode) || "manage".equals(mode)) {
			// indexAdapter reads the outer allPassengers and section lists directly, and also
			// serves as the scroll listener that moves the pinned header and reports the scroll
			// offset.
			indexAdapter = new PassengerAdapter(context);
			pinnedPassengerListView.setAdapter(indexAdapter);
			pinnedPassengerListView.setOnScrollListener(indexAdapter); // 滚动监听
			pinnedPassengerListView.setPinnedHeaderView(getPinnedHeaderView());
			if ("add".equals(mode)) {
				
				// Same rules as itemClickListener, but the type check uses defaultIdType and
				// idTypeMismatchTip, and only indexAdapter is refreshed, since it reads the shared
				// objects directly.
				pinnedPassengerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						final int selectCount = getSelectCount();
						// pinnedPassengerListView also carries bottomBarView as a header, so the
						// position is shifted by the header count before indexing allPassengers.
						position = position - pinnedPassengerListView.getHeaderViewsCount();
						if (position >= 0) {
							final BunkPrice.ps item = (BunkPrice.ps) indexAdapter.getItem(position);
							if (isSelectable(item)) {
								final BunkPrice.Paper defaultPaper = selectPaper(item.getPapers());
								final boolean isSelected = item.isSelected();
								if (!isSelected && defaultPaper!=null && !TextUtils.isEmpty(defaultIdType) && !defaultIdType.equals(defaultPaper.getIdtype()) && !TextUtils.isEmpty(idTypeMismatchTip)) {
									DialogUtils.showConfirmDialog(context, idTypeMismatchTip, "", "知道了", new DialogInterface.OnDismissListener() {
										
										@Override
										public void onDismiss(DialogInterface dialog) {
											if (selectCount == 5) {
												showTipDialog(String.format("抱歉，您一次最多只能选择%d名乘机人", 5));
											} else if (maxSelectCount > 0 && selectCount == maxSelectCount) {
												showTipDialog(String.format("抱歉，您一次最多只能选择%d名乘机人", maxSelectCount));
											} else {
												item.setSelected(true);
												indexAdapter.notifyDataSetChanged();
												
												notifySelectionChanged();
											}
										}
									}, 3);
								} else {
									if (selectCount == 5 && !isSelected) {
										showTipDialog(String.format("抱歉，您一次最多只能选择%d名乘机人", 5));
									} else if (maxSelectCount > 0 && selectCount == maxSelectCount && !isSelected) {
										showTipDialog(String.format("抱歉，您一次最多只能选择%d名乘机人", maxSelectCount));
									} else {
										item.setSelected(!isSelected);
										indexAdapter.notifyDataSetChanged();
										
										notifySelectionChanged();
									}
								}
							} else {
								item.setSelected(false);
								indexAdapter.notifyDataSetChanged();
								
								notifySelectionChanged();
								SnackBarUtil.showError(getContext(), "本航班不提供该类型乘客座位");
							}
						}
					}
				});
			}
			pinnedPassengerListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					// A long-press on the header gives a negative position and opens no dialog;
					// returning true consumes the event.
					position = position - pinnedPassengerListView.getHeaderViewsCount();
					if (position >= 0) {
						BunkPrice.ps item = (BunkPrice.ps) indexAdapter.getItem(position);
						showDeleteDialog(item);
					}
					return true;
				}
			});
			// In modes other than "add" the search results get flag "1", which makes
			// PassengerAdapter2.isEnabled report every row as disabled in "manage" mode.
			String certificateType = "add".equals(mode) ? "" : "1";
			passengerListView.setAdapter(new PassengerAdapter2(certificateType));
			if ("add".equals(mode)) {
				passengerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// After a change all three adapters are refreshed, because the search
						// result, the flat list and the grouped list may each show this same
						// object.
						final int selectCount = getSelectCount();
						final PassengerAdapter2 adapter = (PassengerAdapter2) passengerListView.getAdapter();
						// No header is added to passengerListView, so position is used directly as
						// the adapter index, unlike in pinnedPassengerListView.
						final BunkPrice.ps item = (BunkPrice.ps) adapter.getItem(position);
						final BunkPrice.Paper defaultPaper = selectPaper(item.getPapers());
						final boolean isSelected = item.isSelected();
						if (!isSelected && defaultPaper!=null && !TextUtils.isEmpty(defaultIdType) && !defaultIdType.equals(defaultPaper.getIdtype()) && !TextUtils.isEmpty(idTypeMismatchTip)) {
							DialogUtils.showConfirmDialog(context, idTypeMismatchTip, "", "知道了", new DialogInterface.OnDismissListener() {
								
								@Override
								public void onDismiss(DialogInterface dialog) {
									if (selectCount == 5) {
										showTipDialog(String.format("抱歉，您一次最多只能选择%d名乘机人", 5));
									} else if (maxSelectCount > 0 && selectCount == maxSelectCount) {
										showTipDialog(String.format("抱歉，您一次最多只能选择%d名乘机人", maxSelectCount));
									} else {
										item.setSelected(true);
										adapter.notifyDataSetChanged();
										
										passengerAdapter.notifyDataSetChanged();
										indexAdapter.notifyDataSetChanged();
										
										notifySelectionChanged();
									}
								}
							}, 3);
						} else {
							if (selectCount == 5 && !isSelected) {
								showTipDialog(String.format("抱歉，您一次最多只能选择%d名乘机人", 5));
							} else if (maxSelectCount > 0 && selectCount == maxSelectCount && !isSelected) {
								showTipDialog(String.format("抱歉，您一次最多只能选择%d名乘机人", maxSelectCount));
							} else {
								item.setSelected(!item.isSelected());
								adapter.notifyDataSetChanged();
								
								passengerAdapter.notifyDataSetChanged();
								indexAdapter.notifyDataSetChanged();
								
								notifySelectionChanged();
							}
						}
					}
				});
			}
			searchBox.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					// Only the first ACTION_DOWN outside search mode is consumed: it shows the
					// search panel and result list, hides the top area, and opens the keyboard on
					// searchInput rather than on the touched box.
					if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && !flag) {
						flag = true;
						if (searchListener != null) {
							searchListener.onAddPassenger();
						}
						footerView.setVisibility(VISIBLE);
						bottomView.setVisibility(GONE);
						passengerListView.setVisibility(VISIBLE);
						DensityUtils.showSoftInput(searchInput);
						return true;
					}
					return false;
				}
			});
			addButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Clears the header box text and hides this button; the search list itself is
					// left as it is.
					searchBox.setText("");
					addButton.setVisibility(GONE);
				}
			});
			searchInput.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					// The clear button follows the text, and every change reruns search, so
					// clearing the text also empties the results.
					if (TextUtils.isEmpty(editable)) {
						clearSearchButton.setVisibility(GONE);
					} else {
						clearSearchButton.setVisibility(VISIBLE);
					}
					search(editable);
				}
			});
			clearSearchButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Setting "" goes through the TextWatcher, which hides this button again and
					// runs search with empty input.
					searchInput.setText("");
					clearSearchButton.setVisibility(GONE);
				}
			});
		}
		if ("add".equals(mode) || "manage".equals(mode)) {
			headerAddPassengerView.setVisibility(View.VISIBLE);
			headerLayout.setVisibility(View.VISIBLE);
			if ("add".equals(mode) || "manage".equals(mode)) {
				footerLayout.setVisibility(View.VISIBLE);
				headerView.setVisibility(View.VISIBLE);
				refreshLayout.setEnabled(true);
			}
			// maxCountReachedView is shown only when a positive maxCount has been reached or exceeded by
			// the passenger list; a maxCount of 0 keeps it hidden.
			if (maxCount > 0 && passengers.size() >= maxCount) {
				maxCountReachedView.setVisibility(View.VISIBLE);
			} else {
				maxCountReachedView.setVisibility(View.GONE);
			}

			passengerAddLayout.setVisibility(View.GONE);
			footerBar.setVisibility(View.VISIBLE);
			// Pull-to-refresh reloads with the "AddPassenger" tag and no progress dialog;
			// onPostExecute stops the spinner. If a query is already running the request is
			// dropped, and that query's completion stops the spinner.
			refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					submitter.queryPassengersByFlag("AddPassenger", false);
				}
			});
		} else {
			// Modes other than "add" and "manage" hide the list chrome and show only
			// passengerAddLayout.
			setNoPserLayVisiable(2);
			emptyView.setVisibility(View.GONE);
			headerAddPassengerView.setVisibility(View.GONE);
			headerLayout.setVisibility(View.GONE);
			passengerAddLayout.setVisibility(View.VISIBLE);
			maxCountReachedView.setVisibility(View.GONE);
			footerBar.setVisibility(View.GONE);
		}
		// A non-empty cached list shows the content; with an empty or missing list, "add" mode
		// shows nothing, and other modes show the explain area through flag 1.
		if (cabinPrice != null && cabinPrice.getPsList().size() > 0) {
			setNoPserLayVisiable(2);
			emptyView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
		} else {
			if ("add".equals(mode)) {
				emptyView.setVisibility(View.GONE);
				setNoPserLayVisiable(2);
			} else {
				setNoPserLayVisiable(1);
				emptyView.setVisibility(View.GONE);
			}
			contentView.setVisibility(View.GONE);
		}
		PressFeedback.bindPressFeedback(headerAddPassengerView);
		// The header add view and the empty-state add text both open the add screen with operation
		// 0; the manage text and footer both open the manage list.
		headerAddPassengerView.setOnClickListener(addClickListener);
		addPassengerText.setOnClickListener(addClickListener);
		manageText.setOnClickListener(manageClickListener);
		footerLayout.setOnClickListener(manageClickListener);

		if (psgSelectNumChangeListener != null) {
			psgSelectNumChangeListener.onSelectNumChanged();
		}
	}

	/**
	 * 分享方式选择：全部分享或选择单个乘机人分享
	 */
	private void showShareDialog() {
		// Each button runs its action and then dismisses the dialog; sharing all passes a null id,
		// so buildShareData builds the whole-list path.
		View dialogView = inflater.inflate(2131427498, null);
		final Dialog dialog = DialogUtils.createDialog(context, dialogView);
		if (dialog == null) {
			return;
		}
		dialogView.getBackground().setAlpha(255);
		LinearLayout cancelLayout = (LinearLayout) dialogView.findViewById(2131296454);
		LinearLayout shareAllLayout = (LinearLayout) dialogView.findViewById(2131296482);
		LinearLayout sharePassengerLayout = (LinearLayout) dialogView.findViewById(2131296481);
		cancelLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		shareAllLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				shareToWeixin(null);
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		sharePassengerLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				showSharePassengerList();
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		dialog.show();
	}

	private void showSharePassengerList() {
		ListView shareListView = new ListView(context);
		shareListView.setCacheColorHint(Color.TRANSPARENT);
		// This adapter keeps a reference to passengers itself, so a tapped position maps straight
		// to passengers.get(position) below.
		shareListView.setAdapter(new PassengerAdapter2(passengers));
		shareListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		final Dialog dialog = DialogUtils.createDialog(context, shareListView, null);
		if (dialog != null) {
			dialog.show();
		}
		shareListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (dialog != null) {
					dialog.dismiss();
				}
				BunkPrice.ps item = passengers.get(position);
				shareToWeixin(item.getPsid());
			}
		});
	}

	/**
	 * Copies the papers of the edited passenger (set by the UpdatePassenger event) onto every
	 * entry with the same psid, then reloads from the server with an empty tag.
	 */
	private void refreshPassengerPapers() {
		if (currentPassenger != null && !CollectionUtils.isEmpty(passengers)) {
			for (int i = 0; i < passengers.size(); i++) {
				BunkPrice.ps item = passengers.get(i);
				if (item != null && !TextUtils.isEmpty(item.getPsid()) && item.getPsid().equals(currentPassenger.getPsid())) {
					item.setPapers(currentPassenger.getPapers());
				}
			}
		}
		submitter.queryPassengers("", "");
	}

	
	/** Whether psid is in the preselected ids handed in by the caller. */
	private boolean isSelectedId(String psid) {
		// Matching is by exact string; null entries are skipped, and a null selectedIds means
		// nothing is preselected.
		if (selectedIds != null) {
			for (String id : selectedIds) {
				if (id != null && id.equals(psid)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Single hook for every selection or list change; the host reads the new count through the
	 * getters.
	 */
	private void notifySelectionChanged() {
		getSelectPassengerList();
		if (psgSelectNumChangeListener != null) {
			psgSelectNumChangeListener.onSelectNumChanged();
		}
		
	}

	public void removeSelectFooter(){
		// Any footer count above zero triggers removal of footerSwitchView, and listView also
		// holds newBottomBarView as a footer.
		if (listView.getFooterViewsCount()>0){
			listView.removeFooterView(footerSwitchView);
		}
	}

	/**
	 * Replaces certificateMap only for an international order page with a non-empty list of
	 * accepted types, so other pages keep the map from getCertificateMap. Only "add" mode stores
	 * entries, those whose CardID is in idTypeArray. Example: accepted {"0","1"} with stored ids
	 * "0" and "2" keeps only "0". No flight-type filter is applied here.
	 */
	private void loadCertificates(List<String> idTypeArray) {
		if (CollectionUtils.isEmpty(idTypeArray)) {
			return;
		}
		if (!TextUtils.equals(fromPage, "order_international")) {
			return;
		}
		Map<String, ManagePassengerDetailView.Certificate> certificateMap = new LinkedHashMap<String, ManagePassengerDetailView.Certificate>();
		String[] certificateKeys = SharedPreferencesHelper.getCertificate();
		if (certificateKeys != null) {
			for (String item : certificateKeys) {
				if (TextUtils.isEmpty(item)) {
					continue;
				}
				String[] itemArray = item.split(",");
				if (itemArray != null) {
					ManagePassengerDetailView.Certificate certificate = new ManagePassengerDetailView.Certificate();
					if (itemArray.length > 0) {
						certificate.CardID = itemArray[0];
					}
					if (itemArray.length > 1) {
						certificate.CardName = itemArray[1];
					}
					if (itemArray.length > 2) {
						certificate.CardType = itemArray[2];
					}
					if (TextUtils.isEmpty(certificate.CardID)
							|| TextUtils.isEmpty(certificate.CardName)
							|| TextUtils.isEmpty(certificate.CardType)) {
						continue;
					}
					if ("add".equals(mode) && idTypeArray.contains(certificate.CardID)) {
						certificateMap.put(certificate.CardID, certificate);
					}
				}
			}
		}
		this.certificateMap = certificateMap;
	}

	
	/**
	 * 加载失败
	 */
	public void showLoadError() {
		// The failure text invites a tap to retry; the retry handling lives in
		// LoadingProgressViewInalDetail.
		loadingView.failLoading("加载失败，点击重新加载");
	}
	
	/**
	 * 加载中
	 */
	public void showLoading() {
		// Content is hidden while loading; applyPassengerData hides the loading view again when
		// data arrives.
		contentView.setVisibility(View.GONE);
		loadingView.showLoading("正在加载...");
		loadingView.setVisibility(VISIBLE);
	}
    private String channel = "";
    /**
     * Id type a passenger must hold to be selectable; empty disables that check in
     * hasMatchingIdType.
     */
    private String keyword = "";
    private String defaultIds = "";  // 可以选择的乘机人类型

    // 运行类型 add:订单增加选择乘机人 ,manage 乘机人管理
    private String type = "";

    // 跳转的页面
    private String from = "";

    private boolean needAll = false;  // all:所有 domestic:国内 international:国际

    private String ret = "";
    private String retip = "";


    /**
     * Section data filled by groupPassengers: letters for the sidebar, fixed-group titles and
     * their start positions, and lookup maps from key to start position.
     */
    private List<String> allLetters = new ArrayList<>();
    private List<String> allFixTitles = new ArrayList<>();
    private List<Integer> allNormalIndexs = new ArrayList<>();
    private List<Integer> allFixPositions = new ArrayList<>();
    /**
     * Emptied list handed to the search adapter by resetSearch.
     */
    private List<BunkPrice.ps> validPassengers = new ArrayList<>();
    private Map<String, Integer> sectionNormalIndexer = new HashMap<>();
    private Map<String, Integer> sectionFixIndexer = new HashMap<>();
    private Map<String, ManagePassengerDetailView.Certificate> allCerts = null;

    // 乘机人查询
    private PassengerGroupHelper pgh = new PassengerGroupHelper();


    /**
     * Keeps the detail view created for a delete so it stays referenced while handlePassenger
     * runs.
     */
    private ManagePassengerDetailView dpsv;
    /**
     * Set from EXTRA_IS_SELECTABLE; public so a host can read it.
     */
    public boolean noShowCheckBox = false;

    /**
     * 长按删除乘机人
     *
     * @param ps
     */
    private void showDeleteDialog(final BunkPrice.ps ps) {
        // The dialog title is the Chinese and English names joined by a space, or whichever one
        // exists; with neither it is empty.
        String name = "";

        // 都不为空显示中文名称+拼音
        if (!TextUtils.isEmpty(ps.getName()) && !TextUtils.isEmpty(ps.getEname())) {
            name = ps.getName() + " " + ps.getEname();
        } else if (!TextUtils.isEmpty(ps.getName())) {
            name = ps.getName();
        } else if (!TextUtils.isEmpty(ps.getEname())) {
            name = ps.getEname();
        }
        // Confirming creates a ManagePassengerDetailView and calls handlePassenger with operation
        // code 2 and the current type; cancelling does nothing. The list is then updated through
        // the DeletePassenger event.
        DialogUtils.showConfirmAndCancelDialog(context, "" + (name) + "",
                StringUtils.toHalfWidth("删除后将不可恢复"), "", new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dpsv = new ManagePassengerDetailView(context);
                        dpsv.handlePassenger(2, ps, type);

                    }
                }, "", new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                    }
                });


    }

    /**
     * 规范化航班类型：非 domestic/international 时返回 all
     */
    private String normalizeFilterType(String filterFlightType) {
        if (TextUtils.isEmpty(filterFlightType)) {
            return "all";
        }
        // Matching is case-sensitive, so "Domestic" or "INTERNATIONAL" also give "all".
        if (filterFlightType.equals("domestic")) {
            return "domestic";
        }
        if (filterFlightType.equals("international")) {
            return "international";
        }
        return "all";
    }

    //分享到微信小程序
    private void shareToWeixin(final String type) {
        // A null type shares the whole list and a psid shares one passenger. AppDataCenter fields
        // and the share dialog are set up before the WeChat check runs.
        ShareData headerData = buildShareData(type);

        AppDataCenter.accountId = headerData.getName();
        AppDataCenter.deviceId = "weixinapp";

        HBShare.fetchAndShowShareDialog(this.context, headerData.getName(), null, "weixinapp");

        // Sharing stops with an info snackbar when the mini-program path is empty (for example
        // after buildShareData failed), the API could not be created, or WeChat is not installed.
        IWXAPI api = ThirdPartyPayShareManager.createWxApi(1);
        // 微信分享是否可以用
        if (TextUtils.isEmpty(headerData.getWxMinPath()) || api == null || !api.isWXAppInstalled()) {
            SnackBarUtil.showInfo(this.context, "对不起，您的微信版本过低或还没有安装微信客户端");
            return;
        }
        try {
            // The analytics event is sent only after sendReq returns normally; any exception is
            // printed and the share is dropped without a message.
            api.sendReq(buildMiniProgramReq(
                    headerData.getWxMinBackUrl(),
                    headerData.getWxMinImage(),
                    headerData.getWxMinPath(),
                    headerData.getWxMinTitle(),
                    headerData.getWxMinDesc(),
                    headerData.getWeiXinAppId()));
            AnalyticsAgent.trackEventWithExtra("android.share", new HashMap(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshPassengers() {
        // The spinner is turned on first; onPostExecute of the running query turns it off again.
        refreshLayout.setRefreshing(true);
        submitter.queryPassengersByFlag("AddPassenger", false);
    }

    /**
     * 将中文字符转为拼音
     *
     * @param text
     * @return
     */
    private String toPinyin(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        // Each character adds the first pinyin reading from Method3.hanziToPinyin followed by a
        // space, and the result is trimmed. Characters without a reading add nothing, so a name
        // with none yields "". Example: readings A and B give "A B".
        int length = text.length();
        String result = "";
        for (int index = 0; index < length; index++) {
            // When the index lands on the low half of a surrogate pair, codePointAt returns that
            // low surrogate and it is skipped, so each pair is handled once, at its high half.
            int cp = text.codePointAt(index);
            // 跳过低位代理字符
            if (cp < Character.MIN_LOW_SURROGATE || cp > Character.MAX_LOW_SURROGATE) {
                if (Character.charCount(cp) == 1) {
                    String str = String.valueOf((char) cp);
                    if (!TextUtils.isEmpty(str)) {

                        char[] pinyin0s = str.toCharArray();
                        if (pinyin0s.length > 0) {
                            String[] pinyins = Method3.hanziToPinyin(pinyin0s[0]);
                            if (pinyins != null && pinyins.length > 0) {
                                result += pinyins[0];
                                result +=" ";
                            }
                        }
                    }
                } else {
                    String str = new String(Character.toChars(cp));
                    if (!TextUtils.isEmpty(str)) {
                        String p2 = str;
                        if (p2.matches("")) {
                            result += "XIAN";
                            result+=" ";
                        }
                    }
                }
            }
        }

        return result.trim();
    }

    /**
     * 判断这个人是否可以选择
     *
     * @param type
     * @return
     */
    private boolean isAllowedType(String type) {
        boolean isAllow = false;

        for (String t : selectedIds) {
            if (t.equals(type)) {
                isAllow = true;
                break;
            }
        }
        return isAllow;
    }

    public boolean isSearchActive() {
        return flag;
    }

    /**
     * Rebuilds all section data from scratch, in three steps: derive a missing jianpin, put
     * passengers in buckets, then walk a fixed key order to build allPassengers and the section
     * tables. certificateMap must already be set, because "add" mode checks papers against it.
     */
    private void groupPassengers(List<BunkPrice.ps> pl) {
        allLetters.clear();
        allFixTitles.clear();
        allNormalIndexs.clear();
        allFixPositions.clear();
        allPassengers.clear();
        sectionNormalIndexer.clear();
        sectionFixIndexer.clear();
        sectionTitles.clear();
        sectionPositions.clear();

        if (pl == null) {
            return;
        }

        // 将相同拼音声母的乘机人放入一个组
        Map<String, List<BunkPrice.ps>> gps = new HashMap<String, List<BunkPrice.ps>>();
        // Null entries are skipped, so they never reach allPassengers.
        for (BunkPrice.ps p : pl) {
            if (p == null) {
                continue;
            }
            // 简拼为空
            if (TextUtils.isEmpty(p.getJianpin())) {
                // A missing jianpin is derived from the first available source: the first uncommon
                // value (only when the passenger has uncommon values), then the English name, the
                // English last name, the pinyin of the last name, and the pinyin of the full name;
                // if none exists it is "".
                List<KeyValuePair> m = p.getUncommons();
                if (m.size() <= 0) {
                    // 按英文名
                    if (!TextUtils.isEmpty(p.getEname())) {
                        p.setJianpin(p.getEname().substring(0, 1).toUpperCase());
                    } else if (!TextUtils.isEmpty(p.getElastn())) {
                        p.setJianpin(p.getElastn().substring(0, 1).toUpperCase());
                    } else if (!TextUtils.isEmpty(p.getLastn())) {
                        // 按姓
                        String _tpy = toPinyin(p.getLastn());
                        if (!TextUtils.isEmpty(_tpy)) {
                            p.setJianpin(_tpy.substring(0, 1).toUpperCase());
                        } else {
                            p.setJianpin("");
                        }

                    } else if (!TextUtils.isEmpty(p.getName())) {
                        // 按姓名
                        String _tpy = toPinyin(p.getName());
                        if (!TextUtils.isEmpty(_tpy)) {
                            p.setJianpin(_tpy.substring(0, 1).toUpperCase());
                        } else {
                            p.setJianpin("");
                        }
                    } else {
                        p.setJianpin("");
                    }
                } else {
                    KeyValuePair kv = m.get(0);
                    if (!TextUtils.isEmpty(kv.getValue())) {
                        p.setJianpin(kv.getValue().substring(0, 1).toUpperCase());
                    } else if (!TextUtils.isEmpty(p.getEname())) {
                        p.setJianpin(p.getEname().substring(0, 1).toUpperCase());
                    } else if (!TextUtils.isEmpty(p.getElastn())) {
                        p.setJianpin(p.getElastn().substring(0, 1).toUpperCase());
                    } else if (!TextUtils.isEmpty(p.getLastn())) {
                        // 按姓
                        String _tpy = toPinyin(p.getLastn());
                        if (!TextUtils.isEmpty(_tpy)) {
                            p.setJianpin(_tpy.substring(0, 1).toUpperCase());
                        } else {
                            p.setJianpin("");
                        }

                    } else if (!TextUtils.isEmpty(p.getName())) {
                        // 按姓名
                        String _tpy = toPinyin(p.getName());
                        if (!TextUtils.isEmpty(_tpy)) {
                            p.setJianpin(_tpy.substring(0, 1).toUpperCase());
                        } else {
                            p.setJianpin("");
                        }
                    } else {
                        p.setJianpin("");
                    }
                }
            }

            // 常用乘机人或本人单独加入一组
            if ("1".equals(p.getCommon()) || "1".equals(p.getMyself())) {
                // Common passengers, myself, and the placeholder (which is common) go into the ""
                // bucket, in addition to any bucket below.
                List<BunkPrice.ps> cps = null;
                if ((cps = gps.get("")) == null) {
                    cps = new ArrayList<BunkPrice.ps>();
                    gps.put("", cps);
                }

                cps.add(p);
            }

            if ("add".equals(mode)) {

                // 订单增加乘机人
                List<BunkPrice.Paper> tps = p.getPapers();
                // A passenger is bookable in "add" mode when at least one non-null paper has an
                // idtype present in certificateMap.
                boolean isInsertPassenger = false;
                for (BunkPrice.Paper pp : tps) {
                    if (pp == null) {
                        continue;
                    }
                    if (certificateMap.containsKey(pp.getIdtype())) {
                        isInsertPassenger = true;
                        break;
                    }
                }

                // 如果存在可用的证件类型
                if (isInsertPassenger) {
                    // 不是常用人,则根据拼音声母将其作分类
                    if (!("1".equals(p.getCommon()) || "1".equals(p.getMyself()))) {

                        // Bookable non-common passengers go into the "" bucket and also into the
                        // bucket of their jianpin initial, or "#" when they have none.
                        List<BunkPrice.ps> ps = null;
                        if ((ps = gps.get("")) == null) {
                            ps = new ArrayList<BunkPrice.ps>();
                            gps.put("", ps);
                        }
                        ps.add(p);

                        if (!TextUtils.isEmpty(p.getJianpin()) && p.getJianpin().length() > 0) {
                            String first = p.getJianpin().substring(0, 1).toUpperCase();
                            if ((ps = gps.get(first)) == null) {
                                ps = new ArrayList<BunkPrice.ps>();
                                gps.put(first, ps);
                            }
                            ps.add(p);
                        } else {
                            if ((ps = gps.get("#")) == null) {
                                ps = new ArrayList<BunkPrice.ps>();
                                gps.put("#", ps);
                            }
                            ps.add(p);
                        }
                    }
                } else {

                    // 没有可用证件的乘机人,归入需补充证件信息组
                    if (!p.isEmpty()) {
                        // Non-placeholder passengers without an accepted paper go into the
                        // needs-certificate bucket instead of a letter bucket.
                        List<BunkPrice.ps> ps = null;

                        if ((ps = gps.get("需补充证件信息的乘机人")) == null) {
                            ps = new ArrayList<BunkPrice.ps>();
                            gps.put("需补充证件信息的乘机人", ps);
                        }
                        ps.add(p);

                    }

                }

            } else if ("manage".equals(mode)) {

                // In "manage" mode the "" bucket is always created; non-placeholder, non-common
                // passengers go into it and into their letter or "#" bucket.
                List<BunkPrice.ps> ps = null;
                if ((ps = gps.get("")) == null) {
                    ps = new ArrayList<BunkPrice.ps>();
                    gps.put("", ps);
                }

                if (!p.isEmpty() && !"1".equals(p.getCommon()) && !"1".equals(p.getMyself())) {
                    ps.add(p);
                    if (!p.isEmpty()) {
                        if (!TextUtils.isEmpty(p.getJianpin()) && p.getJianpin().length() > 0) {
                            String first = p.getJianpin().substring(0, 1).toUpperCase();
                            if ((ps = gps.get(first)) == null) {
                                ps = new ArrayList<BunkPrice.ps>();
                                gps.put(first, ps);
                            }
                            ps.add(p);
                        } else {
                            if ((ps = gps.get("#")) == null) {
                                ps = new ArrayList<BunkPrice.ps>();
                                gps.put("#", ps);
                            }
                            ps.add(p);
                        }

                    }
                }
            }
        }

        // 按分组键的顺序整理乘机人
        String[] keys = new String[]{"", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "#", ""};


        // Running start index in allPassengers for the next section; it grows by the size of each
        // appended bucket.
        int che = 0;


        // Buckets are visited in the order of keys, and a key with no bucket is skipped, so a
        // bucket whose key is not in keys never reaches allPassengers.
        for (String k : keys) {
            List<BunkPrice.ps> ps = gps.get(k);
            if (ps == null) {
                continue;
            }

            // 对每一个分组里的人进行排序
            if (!"".equals(k)) {
                if ("".equals(k) && "add".equals(type) && !TextUtils.isEmpty(from) && (from.equals("order_domestic"))) {
                    Collections.sort(ps, new Comparator<BunkPrice.ps>() {
                        @Override
                        public int compare(BunkPrice.ps o1,
                                           BunkPrice.ps o2) {
                            // 空的乘机人排在前面
                            if (!o1.isEmpty() && o2.isEmpty()) {
                                return 1;
                            } else if (o1.isEmpty() && !o2.isEmpty()) {
                                return -1;
                            } else {
                                if ("1".equals(o1.getMyself()) && !"1".equals(o2.getMyself())) {
                                    return -1;
                                } else if (!"1".equals(o1.getMyself()) && "1".equals(o2.getMyself())) {
                                    return 1;
                                } else {
                                    if (TextUtils.isEmpty(o1.getSeq()) && TextUtils.isEmpty(o2.getSeq())) {
                                        if (TextUtils.isEmpty(o1.getJianpin()) && !TextUtils.isEmpty(o2.getJianpin())) {
                                            return -1;
                                        } else if (!TextUtils.isEmpty(o1.getJianpin()) && TextUtils.isEmpty(o2.getJianpin())) {
                                            return 1;
                                        } else {
                                            if (!TextUtils.isEmpty(o1.getJianpin()) && !TextUtils.isEmpty(o2.getJianpin())) {
                                                if (o1.getJianpin().compareToIgnoreCase(o2.getJianpin()) > 0) {
                                                    return 1;
                                                } else if (o1.getJianpin().compareToIgnoreCase(o2.getJianpin()) < 0) {
                                                    return -1;
                                                } else {
                                                    return 0;
                                                }
                                            } else {
                                                return 0;
                                            }
                                        }
                                    } else {

                                        if (TextUtils.isEmpty(o1.getSeq()) && !TextUtils.isEmpty(o2.getSeq())) {

                                            return 1;
                                        } else if (!TextUtils.isEmpty(o1.getSeq()) && TextUtils.isEmpty(o2.getSeq())) {
                                            return -1;

                                        } else {

                                            if (ParseUtils.parseSeq(o1.getSeq()) > ParseUtils.parseSeq(o2.getSeq())) {
                                                return 1;
                                            } else if (ParseUtils.parseSeq(o1.getSeq()) < ParseUtils.parseSeq(o2.getSeq())) {
                                                return -1;
                                            } else {
                                                return 0;
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    });

                } else {
                    // Myself first, then passengers with an empty jianpin, then jianpin compared
                    // ignoring case; Collections.sort is stable, so equal entries keep their
                    // bucket order.
                    Collections.sort(ps, new Comparator<BunkPrice.ps>() {
                        @Override
                        public int compare(BunkPrice.ps o1,
                                           BunkPrice.ps o2) {
                            if ("1".equals(o1.getMyself()) && !"1".equals(o2.getMyself())) {
                                return -1;
                            } else if (!"1".equals(o1.getMyself()) && "1".equals(o2.getMyself())) {
                                return 1;
                            } else {
                                if (TextUtils.isEmpty(o1.getJianpin()) && !TextUtils.isEmpty(o2.getJianpin())) {
                                    return -1;
                                } else if (!TextUtils.isEmpty(o1.getJianpin()) && TextUtils.isEmpty(o2.getJianpin())) {
                                    return 1;
                                } else {
                                    if (!TextUtils.isEmpty(o1.getJianpin()) && !TextUtils.isEmpty(o2.getJianpin())) {
                                        if (o1.getJianpin().compareToIgnoreCase(o2.getJianpin()) > 0) {
                                            return 1;
                                        } else if (o1.getJianpin().compareToIgnoreCase(o2.getJianpin()) < 0) {
                                            return -1;
                                        } else {
                                            return 0;
                                        }
                                    } else {
                                        return 0;
                                    }
                                }

                            }
                        }
                    });

                }
            }

            // Each section records its start position; example: a "#" bucket of 3 passengers
            // reached first gives sectionPositions [0] and moves che to 3.
            if (!"".equals(k)) {
                // The needs-certificate section gets an empty sidebar letter, while its full title
                // stays in sectionTitles.
                if ("需补充证件信息的乘机人".equals(k)) {
                    allLetters.add("");
                } else {
                    allLetters.add(k);
                }
                allNormalIndexs.add(che);
                sectionNormalIndexer.put(k, che);
                sectionTitles.add(k);
                sectionPositions.add(che);
            }

            if ("".equals(k) || "".equals(k) || "需补充证件信息的乘机人".equals(k)) {
                allFixTitles.add(k);
                allFixPositions.add(che);
                sectionFixIndexer.put(k, che);
            }

            if (!"".equals(k)) {
                allPassengers.addAll(ps);
                che += ps.size();
            }

        }

    }

    /**
     * Leaves search mode. Clearing searchInput runs search with empty input through the
     * TextWatcher, the result adapter is emptied, and the search panel is swapped back for the top
     * area. flag is reset so the next touch on the search box enters search mode again.
     */
    public void resetSearch() {
        if (searchListener != null) {
            searchListener.onEditPassenger();
        }

        // 取消键盘输入状态
        DensityUtils.hideKeyboard(this.searchInput);
        flag = false;
        searchInput.setText("");

        validPassengers.clear();

        PassengerAdapter2 adapter = (PassengerAdapter2) passengerListView.getAdapter();
        adapter.setPassengers(validPassengers);
        adapter.notifyDataSetChanged();

        footerView.setVisibility(View.GONE);
        passengerListView.setVisibility(GONE);
        bottomView.setVisibility(View.VISIBLE);

    }

    /**
     * Any exception leaves the remaining fields unset; an empty mini-program path then makes
     * shareToWeixin stop with its "cannot share" message.
     */
    private ShareData buildShareData(String id) {
        ShareData data = new ShareData();
        try {
            data.setWxMinTitle(getWeixinShareTitle());
            if (TextUtils.isEmpty(id)) {
                data.setWxMinPath(ShareCardRenderer.buildPassengerUrl(context, normalizeFilterType(flightType)));
            } else {
                data.setWxMinPath(ShareCardRenderer.buildPassengerIdUrl(context, id, normalizeFilterType(flightType)));
            }
            data.setWeiXinAppId(ShareCardRenderer.getMiniProgramAppId(4));
            data.setWxMinImage(ShareCardRenderer.createShareImage(context, 4, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 判断乘机人的类型是否在可订的价格类型中
     */
    private boolean isSelectable(BunkPrice.ps ps) {
        if (noShowCheckBox) {
            return true;
        }
        if (!TextUtils.isEmpty(from) && from.equals("identity")) {
            return true;
        }
        for (PriceGrp grp : cabinPrice.getPriceList()) {
            if (grp.getPasstype().equals(ps.getType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entry point for data fetched by the host. A missing cabinPrice is created, the response
     * fields are copied into it, and a non-empty flightType is kept on it. The group value is
     * passed to setPassengers as the count cap; example: group "9" with 10 passengers shows
     * maxCountReachedView.
     */
    public void applyPassengerData(Passenger passenger) {
        loadingView.finishLoading();
        loadingView.setVisibility(View.GONE);
        ret = passenger.getRet();
        retip = passenger.getRetip();
        if (cabinPrice == null) {
            cabinPrice = new CabinPrice();
        }
        cabinPrice.setRet(ret);
        cabinPrice.setRetip(retip);
        cabinPrice.setDomesticUrl(passenger.getDomesticUrl());
        cabinPrice.setDomesticTxt(passenger.getDomesticTxt());
        cabinPrice.setInternationalUrl(passenger.getInternationalUrl());
        cabinPrice.setInternationalTxt(passenger.getInternationalTxt());
        cabinPrice.setExplainTitle(passenger.getExplainTitle());
        cabinPrice.setExplainContent(passenger.getExplainContent());
        cabinPrice.setCtip(passenger.getCtip());
        cabinPrice.setGroup(passenger.getGroup());
        cabinPrice.setPapers(passenger.getPapers());
        loadCertificates(passenger.getPapers());
        if (!TextUtils.isEmpty(flightType)) {
            cabinPrice.setFlighttype(flightType);
        }
        setPassengers(passenger.getListPs(), ParseUtils.parseInt(passenger.getGroup()));
        showTip(passenger.getExplainTitle(), passenger.getExplainContent(), passenger.getCtip());
        updateTipsVisibility(passenger.getMergeable());
    }

    /**
     * Example: "miniProgram" becomes "miniProgram" followed by the current milliseconds; a null
     * prefix gives the milliseconds alone, so each share request gets a distinct transaction
     * string.
     */
    private static String appendTimestamp(String prefix) {
        return prefix == null ? String.valueOf(System.currentTimeMillis()) : prefix + System.currentTimeMillis();
    }

    /**
     * 选中的乘机人类型与预订规则的类型不一致(或无法比较)时返回 true
     */
    public boolean isPassengerTypeMismatch() {
        CabinPrice cabinPrice = this.cabinPrice;
        if (cabinPrice == null) {
            return true;
        }
        if (TextUtils.isEmpty(cabinPrice.getPassengerBookRule().getType())) {
            return true;
        }
        if (TextUtils.isEmpty(getSelectedPassengerType())) {
            return true;
        }
        // Compared ignoring case; example: selected ADT and CHD give "ADT+CHD", which matches a
        // rule type "adt+chd" and returns false, while a rule type "ADT" returns true.
        return !getSelectedPassengerType().toUpperCase().equals(this.cabinPrice.getPassengerBookRule().getType().toUpperCase());
    }

    private void initView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // The layout is inflated into this view itself, so findViewById on this view finds its
        // children.
        inflater.inflate(R.layout.layout_mannager_passenger, this);
        if (this.context != null) {
            if (this.context instanceof Activity) {
                this.activity = (Activity) this.context;
            }
        }


    }


    /**
     * Constructor for views created in code; it runs the same initView then init sequence as the
     * XML constructor.
     */
    public ManagePassengerView(Context context) {
        super(context);
        new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {

                int pos = position - listView.getHeaderViewsCount();
                if (pos >= 0) {
                    BunkPrice.ps ps = (BunkPrice.ps) passengerAdapter.getItem(pos);
                    showDeleteDialog(ps);
                }
                return true;
            }
        };
        initView(context);
        init();
    }
    private TextView headerTitleView;
    private TextView headerDescView;
    private View searchBar;
    private FlatButton addPassengerButton;
    private LinearLayout tipLayout;
    private TextView noticeTextView;
    private TextView tipTextView;
    private String psidText = "";
    private String orderSource = "";
    private boolean updated = false;
    /**
     * Cap set by setPassengers; setFlightType shows maxCountReachedView once allPassengers reaches
     * it, and 0 disables the check.
     */
    private int maxPassengerCount = 0;
    /**
     * Preferred paper type used by selectPaper and passed to AddOrEditPassenger as
     * INTENT_DATA_RET.
     */
    private String preferredIdType = "";
    /**
     * Titles and start positions of the sections built by groupPassengers; PassengerAdapter's
     * SectionIndexer methods read them.
     */
    private List<String> sectionTitles = new ArrayList<>();
    /**
     * Flattened grouped list shown by the pinned list and scanned by search.
     */
    private List<BunkPrice.ps> allPassengers = new ArrayList<>();

    /**
     * Views are looked up once and kept. Only "add" and "manage" modes change them. The tip row
     * needs both a text and a url; the second argument is what UrlHelper.openWebUrl opens, and
     * callers pass the explain content there. The notice line shows whenever notice is non-empty.
     */
    public void showTip(String text, String url, String notice) {
        if (tipLayout == null) {
            tipLayout = (LinearLayout) findViewById(2131296807);
        }
        if (tipTextView == null) {
            tipTextView = (TextView) findViewById(2131296808);
        }
        if (noticeTextView == null) {
            noticeTextView = (TextView) findViewById(2131296668);
        }
        if ("manage".equals(mode) || "add".equals(mode)) {
            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(url)) {
                tipTextView.setText(text);
                tipTextView.setVisibility(View.VISIBLE);
                tipLayout.setVisibility(View.VISIBLE);
                PressFeedback.apply(tipLayout);
                tipLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UrlHelper.openWebUrl(url, ManagePassengerView.this.context);
                    }
                });
            } else {
                tipTextView.setVisibility(View.GONE);
                tipLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(notice)) {
                noticeTextView.setText(notice);
                noticeTextView.setVisibility(View.VISIBLE);
            } else {
                noticeTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks a passenger's default paper in priority order: one already marked selected, the
     * preferredIdType paper when that type is accepted, then by flight type (idtype "1" for
     * international, "0" otherwise, each needing getSelect() "1"), and finally the first paper
     * with an accepted type. Every step but the first marks its pick selected, so later calls stop
     * at the first step. Null or empty input returns null.
     */
    private BunkPrice.Paper selectPaper(List<BunkPrice.Paper> papers) {
        BunkPrice.Paper selected = null;
        if (papers != null && papers.size() != 0) {
            // 优先使用已选中的证件
            for (BunkPrice.Paper paper : papers) {
                if (paper != null && paper.isSelect()) {
                    selected = paper;
                    break;
                }
            }
            // 其次是指定且支持的证件类型
            if (selected == null) {
                for (BunkPrice.Paper paper : papers) {
                    if (paper != null && !TextUtils.isEmpty(preferredIdType) && preferredIdType.equals(paper.getIdtype())
                            && certificateMap.containsKey(preferredIdType)) {
                        paper.setSelect(true);
                        selected = paper;
                        break;
                    }
                }
            }
            // 再次按航班类型选择默认证件
            if (selected == null) {
                // Example: a domestic flight with papers [idtype "1", idtype "0" whose getSelect()
                // is "1"], none marked and no preferredIdType, picks the idtype "0" paper here.
                for (BunkPrice.Paper paper : papers) {
                    if ("international".equals(flightType)) {
                        if (paper == null || !"1".equals(paper.getIdtype()) || !"1".equals(paper.getSelect())) {
                            continue;
                        }
                        paper.setSelect(true);
                    } else {
                        if (paper == null || !"0".equals(paper.getIdtype()) || !"1".equals(paper.getSelect())) {
                            continue;
                        }
                        paper.setSelect(true);
                    }
                    selected = paper;
                    break;
                }
            }
            // 最后取第一个支持的证件
            if (selected == null) {
                for (BunkPrice.Paper paper : papers) {
                    if (paper != null && certificateMap.containsKey(paper.getIdtype())) {
                        paper.setSelect(true);
                        selected = paper;
                        break;
                    }
                }
            }
            return selected;
        }
        return selected;
    }

    /**
     * Produces {"paper":[...]} with seven fields per non-null paper; a null passenger or one
     * without papers gives an empty object. A JSON error is printed and the partly filled object
     * is returned.
     */
    private JSONObject buildPaperJson(BunkPrice.ps passenger) {
        JSONObject object = new JSONObject();
        if (passenger != null && passenger.getPapers().size() != 0) {
            JSONArray array = new JSONArray();
            try {
                for (BunkPrice.Paper paper : passenger.getPapers()) {
                    if (paper != null) {
                        JSONObject paperObject = new JSONObject();
                        paperObject.put("psid", paper.getPsid());
                        paperObject.put("cdid", paper.getCdid());
                        paperObject.put("idtype", paper.getIdtype());
                        paperObject.put("idcard", paper.getIdcard());
                        paperObject.put("validdate", paper.getValiddate());
                        paperObject.put("nationalityid", paper.getNationalityid());
                        paperObject.put("nationality", paper.getNationality());
                        array.put(paperObject);
                    }
                }
                object.put("paper", array);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * True when any non-empty uncommon value contains the input, ignoring case; example: value
     * "Zhang" matches input "an". A passenger with no uncommon values never matches.
     */
    private boolean matchesUncommon(BunkPrice.ps passenger, Editable input) {
        if (passenger != null && passenger.getUncommons().size() > 0) {
            Iterator<KeyValuePair> iterator = passenger.getUncommons().iterator();
            KeyValuePair pair;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
                pair = iterator.next();
            } while (pair == null || TextUtils.isEmpty(pair.getValue())
                    || !pair.getValue().toUpperCase().contains(input.toString().toUpperCase()));
            return true;
        }
        return false;
    }

    /**
     * Empty input leaves the results empty. Otherwise each non-placeholder passenger in
     * allPassengers is added at most once, matching on the Chinese name (case-sensitive), on the
     * English name ignoring case, or on an uncommon value.
     */
    private void search(Editable input) {
        searchResults.clear();
        if (!TextUtils.isEmpty(input)) {
            for (BunkPrice.ps passenger : allPassengers) {
                if (passenger != null && !passenger.isEmpty()) {
                    if (!TextUtils.isEmpty(passenger.getName()) && passenger.getName().contains(input)) {
                        searchResults.add(passenger);
                        continue;
                    }
                    if (!TextUtils.isEmpty(passenger.getEname())
                            && passenger.getEname().toUpperCase().contains(input.toString().toUpperCase())) {
                        searchResults.add(passenger);
                        continue;
                    }
                    if (matchesUncommon(passenger, input)) {
                        searchResults.add(passenger);
                    }
                }
            }
            // 关键字在姓名中出现越靠前越排在前面
            Collections.sort(searchResults, new Comparator<BunkPrice.ps>() {
                // Orders results by where the input first occurs in the Chinese name, earlier
                // first; the stable sort keeps match order for equal positions.
                @Override
                public int compare(BunkPrice.ps first, BunkPrice.ps second) {
                    if (first.getName().indexOf(input.toString()) < second.getName().indexOf(input.toString())) {
                        return -1;
                    }
                    if (first.getName().indexOf(input.toString()) > second.getName().indexOf(input.toString())) {
                        return 1;
                    }
                    return 0;
                }
            });
        }
        PassengerAdapter2 adapter = (PassengerAdapter2) passengerListView.getAdapter();
        adapter.setPassengers(searchResults);
        adapter.notifyDataSetChanged();
    }

    /**
     * The maxCount argument becomes maxPassengerCount. In "add" mode preselected ids are marked
     * and every other passenger is cleared; other modes keep the incoming flags. cabinPrice must
     * be non-null, because the list is stored on it.
     */
    public void setPassengers(List<BunkPrice.ps> list, int maxCount) {
        maxPassengerCount = maxCount;
        List<BunkPrice.ps> current = passengers;
        if (current == null) {
            passengers = new ArrayList<>();
        } else {
            current.clear();
        }
        if ("add".equals(mode)) {
            for (BunkPrice.ps passenger : list) {
                if (passenger != null && selectedIds != null && isSelectedId(passenger.getPsid())) {
                    passenger.setSelected(true);
                    continue;
                }
                passenger.setSelected(false);
            }
        }
        // The list must be stored on cabinPrice before setFlightType, because setFlightType
        // rebuilds passengers from cabinPrice.getPsList().
        cabinPrice.setPsList(list);
        passengers.addAll(list);
        setFlightType(flightType);
        notifySelectionChanged();
        if (passengers.size() > 0) {
            setNoPserLayVisiable(2);
            emptyView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        } else {
            setNoPserLayVisiable(1);
            emptyView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds [{"name","value"}] from the uncommon values; with none it returns null, and
     * org.json's put with a null value removes the key, so "chinesepinyin" is left out of the
     * saved JSON.
     */
    private JSONArray buildUncommonJson(BunkPrice.ps passenger) {
        if (passenger != null && passenger.getUncommons().size() != 0) {
            JSONArray array = new JSONArray();
            try {
                for (KeyValuePair pair : passenger.getUncommons()) {
                    if (pair != null) {
                        JSONObject object = new JSONObject();
                        object.put("name", pair.getKey());
                        object.put("value", pair.getValue());
                        array.put(object);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return array;
        }
        return null;
    }

    /**
     * The text is parsed as HTML and left-aligned; when createDialog returns null nothing is
     * shown. The close button's text is cleared and it dismisses the dialog.
     */
    public void showTipDialog(String tips) {
        View view = inflater.inflate(2131427467, null);
        Dialog dialog = DialogUtils.createDialog(context, view);
        if (dialog == null) {
            return;
        }
        dialog.show();
        view.findViewById(2131297937).setVisibility(View.GONE);
        TextView contentText = (TextView) view.findViewById(2131297906);
        contentText.setGravity(Gravity.LEFT);
        contentText.setText(StringUtils.fromHtml(tips));
        TextView closeButton = (TextView) view.findViewById(2131296463);
        closeButton.setText("");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private static SendMessageToWX.Req buildMiniProgramReq(String webpageUrl, Bitmap bitmap, String path, String title,
            String description, String userName) {
        WXMiniProgramObject object = new WXMiniProgramObject();
        // An empty webpage url falls back to the configured default page when that config exists;
        // otherwise the empty value is kept.
        object.webpageUrl = TextUtils.isEmpty(webpageUrl)
                && FlightCommonConfigManager.getInstance().getConfig().getWeiXinPathConfig() != null
                ? FlightCommonConfigManager.getInstance().getConfig().getWeiXinPathConfig().getDefaultWebPageUrl()
                : webpageUrl;
        object.userName = userName;
        object.path = path;
        WXMediaMessage message = new WXMediaMessage(object);
        // An empty title is replaced by the app name, and userName carries the mini-program id
        // from the share data.
        message.title = TextUtils.isEmpty(title) ? AppInstallUtil.getAppName() : title;
        message.description = description;
        message.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("miniProgram");
        req.message = message;
        // Scene 0 is the WeChat SDK's chat-session scene, so the card is sent to a conversation.
        req.scene = 0;
        return req;
    }

    /**
     * cabinPrice is stored in TicketDataCenter first, and cabinPrice must be non-null. Both
     * branches start AddOrEditPassenger with the same extras: flight type, preferredIdType, papers
     * for international orders, and FROM_PAGE chosen by orderSource. Codes other than 0 and 3 also
     * carry the passenger; callers use 0 and 3 to add and 1 to edit.
     */
    private void startPassengerEdit(int operationType, BunkPrice.ps passenger) {
        TicketDataCenter.getInstance().setCabinPrice(cabinPrice);
        if (operationType != 0 && operationType != 3) {
            Intent intent = new Intent(context, AddOrEditPassenger.class);
            intent.putExtra("operation_type", operationType);
            intent.putExtra("passenger", passenger);
            intent.putExtra("INTENT_DATA_FLIGHTTYPE", cabinPrice.getFlighttype());
            intent.putExtra("INTENT_DATA_RET", preferredIdType);
            if (TextUtils.equals(orderSource, "order_international")) {
                intent.putStringArrayListExtra("INTENT_DATA_PAPERS", cabinPrice.getPapers());
            }
            if (!TextUtils.equals(orderSource, "order_domestic") && !TextUtils.equals(orderSource, "order_international")) {
                intent.putExtra("FROM_PAGE", "FROM_PENSON");
            } else {
                intent.putExtra("FROM_PAGE", "FROM_TICKET");
            }
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, AddOrEditPassenger.class);
            intent.putExtra("operation_type", operationType);
            intent.putExtra("INTENT_DATA_FLIGHTTYPE", cabinPrice.getFlighttype());
            intent.putExtra("INTENT_DATA_RET", preferredIdType);
            if (TextUtils.equals(orderSource, "order_international")) {
                intent.putStringArrayListExtra("INTENT_DATA_PAPERS", cabinPrice.getPapers());
            }
            if (!TextUtils.equals(orderSource, "order_domestic") && !TextUtils.equals(orderSource, "order_international")) {
                intent.putExtra("FROM_PAGE", "FROM_PENSON");
            } else {
                intent.putExtra("FROM_PAGE", "FROM_TICKET");
            }
            context.startActivity(intent);
        }
    }

    public void showBookRuleDialog(final BookRuleCallback listener) {
        // The rule tips are HTML and are shown as plain text.
        DialogUtils.showConfirmDialog(context, StringUtils.fromHtml(cabinPrice.getPassengerBookRule().getTips()).toString(), "", "",
                new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 强制规则下不继续
                if (!"1".equals(ManagePassengerView.this.cabinPrice.getPassengerBookRule().getStrength())) {
                    // A rule strength of "1" blocks the callback, so the host is called only for a
                    // rule that is not forced.
                    BookRuleCallback callback = listener;
                    if (callback != null) {
                        callback.onAction();
                    }
                }
            }
        });
    }

    /**
     * Central rebuild, called after every list change. An empty type keeps the cabin's flight
     * type. passengers is refilled from cabinPrice.getPsList(), so cabinPrice must be non-null and
     * hold the current list.
     */
    public void setFlightType(String type) {
        flightType = type;
        if (cabinPrice != null && !TextUtils.isEmpty(type)) {
            cabinPrice.setFlighttype(type);
        }
        // list collects the non-null passengers and may get the placeholder, while passengers
        // itself never gets it here.
        List<BunkPrice.ps> list = new ArrayList<>();
        passengers.clear();
        passengers.addAll(cabinPrice.getPsList());
        int myselfFound = 0;
        for (BunkPrice.ps passenger : passengers) {
            if (passenger != null) {
                if ("1".equals(passenger.getMyself())) {
                    if (!"1".equals(passenger.getMyself())) {
                        passenger.setMyself("1");
                    }
                    myselfFound = 1;
                }
                list.add(passenger);
            }
        }
        // 没有本人时在首位插入一个空的占位旅客
        if (("add".equals(mode) || "manage".equals(mode)) && myselfFound == 0 && list.size() > 0) {
            // Example: three passengers, none with myself "1", give a list of four with the
            // placeholder first.
            BunkPrice.ps placeholder = new BunkPrice.ps();
            placeholder.setEmpty(true);
            placeholder.setCommon("1");
            list.add(0, placeholder);
        }
        // Regrouping replaces allPassengers and the section tables that PassengerAdapter reads;
        // the pinned header is then recomputed for the current first row.
        groupPassengers(list);
        if (pinnedListView != null) {
            pinnedListView.updatePinnedHeader(pinnedListView.getFirstVisiblePosition());
        }
        // Example: maxPassengerCount 9 with 9 grouped entries shows the view; 0 always hides it.
        if (maxPassengerCount > 0 && allPassengers.size() >= maxPassengerCount) {
            maxCountReachedView.setVisibility(View.VISIBLE);
        } else {
            maxCountReachedView.setVisibility(View.GONE);
        }
        passengerAdapter.notifyDataSetChanged();
        // The flat adapter receives list, so it includes the placeholder when one was added.
        passengerAdapter.setPassengers(list);
        passengerAdapter.notifyDataSetChanged();
        if (list.size() == 0) {
            setNoPserLayVisiable(1);
            emptyView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
        } else {
            setNoPserLayVisiable(2);
            emptyView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public void setSourceFrom(String source) {}

    public interface OnPassengerCountChangeListener {
        void onCountChanged(int count);
    }

    public interface OnPassengerSelectListener {
        void onSelected(int position);
    }

    public interface OnPassengerActionListener {
        void onAdd();

        void onFinish();
    }

    /**
     * Flat passenger row adapter. The list constructor shares the caller's list, while the String
     * constructor keeps a private list plus a disabled flag.
     */
    private class PassengerAdapter2 extends BaseAdapter {
        private List<BunkPrice.ps> passengers = new ArrayList<BunkPrice.ps>();

        public PassengerAdapter2(List<BunkPrice.ps> passengers) {
            this.passengers = passengers;
        }

        public int getCount() {
            return this.passengers != null ? this.passengers.size() : 0;
        }

        public Object getItem(int position) {
            return this.passengers != null && this.passengers.size() > position ? this.passengers.get(position) : null;
        }

        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Rows are reused through the view holder. The name shows Chinese plus English when both
         * exist. Paper lines are rebuilt on each bind as "itn idcard", with a 2dp gap from the
         * second line on, and hidden when there are none.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            PassengerViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ManagePassengerView.this.context).inflate(R.layout.item_my_passenger, null);
                viewHolder = new PassengerViewHolder();
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.txvNamePser);
                viewHolder.papersLayout = (LinearLayout) convertView.findViewById(R.id.linPaperContent);
                viewHolder.hiddenView = convertView.findViewById(R.id.txvHidden);
                viewHolder.checkView = convertView.findViewById(R.id.frameCheckBox);
                viewHolder.editView = convertView.findViewById(R.id.linEdit);
                viewHolder.deleteView = convertView.findViewById(R.id.linDel);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PassengerViewHolder) convertView.getTag();
            }

            BunkPrice.ps passenger = (BunkPrice.ps) this.getItem(position);
            if (passenger != null) {
                if (!TextUtils.isEmpty(passenger.getName()) && !TextUtils.isEmpty(passenger.getEname())) {
                    viewHolder.nameView.setText(passenger.getName() + " " + passenger.getEname());
                } else if (!TextUtils.isEmpty(passenger.getName())) {
                    viewHolder.nameView.setText(passenger.getName());
                } else if (!TextUtils.isEmpty(passenger.getEname())) {
                    viewHolder.nameView.setText(passenger.getEname());
                }

                // The hidden label, check box and delete view are always hidden and the edit view
                // shown, whatever the mode.
                viewHolder.hiddenView.setVisibility(View.GONE);
                viewHolder.papersLayout.removeAllViews();

                int size = passenger.getPapers().size();
                for (int i = 0; i < size; ++i) {
                    BunkPrice.Paper paper = passenger.getPapers().get(i);
                    TextView idView = new TextView(ManagePassengerView.this.context);
                    idView.setTextColor(-8355712);
                    idView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                    idView.setText(paper.getItn() + " " + paper.getIdcard());
                    LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    if (i > 0) {
                        layoutParams.topMargin = DensityUtils.dip2px(ManagePassengerView.this.context, 2.0F);
                    }
                    viewHolder.papersLayout.addView(idView, layoutParams);
                }

                if (viewHolder.papersLayout.getChildCount() > 0) {
                    viewHolder.papersLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.papersLayout.setVisibility(View.GONE);
                }

                viewHolder.checkView.setVisibility(View.GONE);
                viewHolder.editView.setVisibility(View.VISIBLE);
                viewHolder.deleteView.setVisibility(View.GONE);
            }

            return convertView;
        }

        class PassengerViewHolder {
            TextView nameView;
            View hiddenView;
            LinearLayout papersLayout;
            View checkView;
            View editView;
            View deleteView;

			View rootView;

			TextView nameText;

			TextView idView;

			TextView idcardText;

			ImageView checkIcon;

			ImageView checkIcon2;

			TextView birthdayView;

			View divider;

			View cardLayout;

			View arrowView;

			View lineView;

			TextView giftText;

			View emptyMark;

			TextView myselfText;

			TextView emailView;

			TextView remarkView;

			TextView descText;

			TextView countryView;

			LinearLayout detailLayout;

			View paperDivider;

			View addRow;

			ImageView arrowIcon;

			View clickArea;

			TextView selfTag;
    }
		private String disabledFlag = "";

		public PassengerAdapter2(String disabledFlag) {
			this.disabledFlag = disabledFlag;
		}

		/**
		 * Replaces the contents and redraws; a null argument leaves the adapter empty.
		 */
		public void setPassengers(List<BunkPrice.ps> passengers) {
			this.passengers.clear();

			if (passengers != null) {
				this.passengers.addAll(passengers);
			}

			notifyDataSetChanged();
		}//乘机人禁用标示，1-不可选

        /**
         * In "add" mode a row is enabled only for a real passenger whose select flag is "1" or
         * empty, whose default paper has getSelect() "1", and when the flag is not "1". In
         * "manage" mode any real passenger is enabled unless the flag is "1". ListView does not
         * deliver item clicks for disabled rows. selectPaper here can mark a default paper.
         */
        @Override
        public boolean isEnabled(int position) {
            if (mode.equals("add")) {
                ps ps = ((ps) getItem(position));
                List<Paper> p = null;
                if (ps != null) {
                    p = ps.getPapers();
                }
                Paper paper = selectPaper(p);
                return ps != null && (("1".equals(ps.getSelect())) || TextUtils.isEmpty(ps.getSelect())) && !ps.isEmpty() && paper != null && "1".equals(paper.getSelect()) && !"1".equals(disabledFlag);
            }else if (mode.equals("manage")) {
                ps ps = ((ps) getItem(position));
                return ps != null && !ps.isEmpty() && !"1".equals(disabledFlag);
            }
            return super.isEnabled(position);
        }
    }

    /**
     * Lists one passenger's papers in the paper-choice dialog; the dialog's handler reads the same
     * list by position.
     */
    private class PaperAdapter extends BaseAdapter {
        private List<BunkPrice.Paper> data;

        public PaperAdapter(List<BunkPrice.Paper> data) {
            this.data = data;
        }

        public int getCount() {
            return this.data != null ? this.data.size() : 0;
        }

        public Object getItem(int position) {
            if (this.data == null || this.data.size() <= position) {
                return null;
            }
            return this.data.get(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            PaperViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ManagePassengerView.this.context).inflate(R.layout.item_paper, null);
                viewHolder = new PaperViewHolder();
                viewHolder.itnView = (TextView) convertView.findViewById(R.id.txvItn);
                viewHolder.idcardView = (TextView) convertView.findViewById(R.id.txvIdCard);
                viewHolder.descView = (TextView) convertView.findViewById(R.id.txvDescribe);
                viewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.imvSelect);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PaperViewHolder) convertView.getTag();
            }

            BunkPrice.Paper paper = (BunkPrice.Paper) this.getItem(position);
            if (paper != null) {
                viewHolder.itnView.setText(paper.getItn());
                // A paper is shown as usable only when getSelect() is "1" and its type is accepted
                // in certificateMap; otherwise it is greyed.
                if ("1".equals(paper.getSelect()) && ManagePassengerView.this.certificateMap.containsKey(paper.getIdtype())) {
                    viewHolder.itnView.setTextColor(Color.BLACK);
                    viewHolder.descView.setTextColor(-13453590);
                } else {
                    viewHolder.itnView.setTextColor(-6776423);
                    viewHolder.descView.setTextColor(-38892);
                }

                viewHolder.idcardView.setText(paper.getIdcard());
                if ("1".equals(paper.getSelect()) && ManagePassengerView.this.certificateMap.containsKey(paper.getIdtype())) {
                    viewHolder.idcardView.setTextColor(-8355712);
                } else {
                    viewHolder.idcardView.setTextColor(-6776423);
                }
                if (!TextUtils.isEmpty(paper.getDesc())) {
                    viewHolder.descView.setText(paper.getDesc());
                    viewHolder.descView.setVisibility(View.VISIBLE);
                    // A paper with a description is unmarked when it is drawn, so its check icon
                    // shows unchecked.
                    paper.setSelect(false);
                } else {
                    viewHolder.descView.setVisibility(View.GONE);
                }

                if (paper.isSelect()) {
                    viewHolder.checkIcon.setImageResource(R.drawable.check_select);
                } else {
                    viewHolder.checkIcon.setImageResource(R.drawable.check_normal);
                }
            }
            return convertView;
        }

        /**
         * Greyed papers are disabled and cannot be tapped; a null item falls back to the default.
         */
        public boolean isEnabled(int position) {
            BunkPrice.Paper paper = (BunkPrice.Paper) this.getItem(position);
            return paper == null || ("1".equals(paper.getSelect()) && ManagePassengerView.this.certificateMap.containsKey(paper.getIdtype())) ? super.isEnabled(position) : false;
        }

        class PaperViewHolder {
            TextView itnView;
            TextView idcardView;
            TextView descView;
            ImageView checkIcon;
        }
    }

    /**
     * Grouped adapter for the pinned list. It reads the outer allPassengers, sectionPositions and
     * sectionTitles directly, so every groupPassengers run must be followed by a refresh.
     */
    private class PassengerAdapter extends BaseAdapter implements SectionIndexer, PinnedHeaderListView.SectionHeaderUpdater, AbsListView.OnScrollListener {
        private Context context;

        public PassengerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getPinnedHeaderState(int position) {
            if (position == 0) {
                return 0;
            } else {
                int prevPosition = position - 1;
                int prevSection = this.getSectionForPosition(prevPosition);
                int sectionEndPosition = this.getPositionForSection(prevSection + 1);
                return sectionEndPosition != -1 && prevPosition == sectionEndPosition - 1 ? 2 : 1;
            }
        }

        public int getCount() {
            return ManagePassengerView.this.allPassengers != null ? ManagePassengerView.this.allPassengers.size() : 0;
        }

        public Object getItem(int position) {
            return ManagePassengerView.this.allPassengers != null && ManagePassengerView.this.allPassengers.size() > position ? ManagePassengerView.this.allPassengers.get(position) : null;
        }

        public int getPositionForSection(int sectionIndex) {
            // An index outside the known sections returns -1, which getPinnedHeaderState reads as
            // "no next section".
            if (sectionIndex >= 0 && sectionIndex < ManagePassengerView.this.sectionPositions.size()) {
                return ManagePassengerView.this.sectionPositions.get(sectionIndex);
            }
            return -1;
        }

        public int getSectionForPosition(int position) {
            // Binary search over the start positions: an exact hit is that section, and a miss
            // returns the insertion point minus one. Example: [0, 4, 7] and position 5 give -3,
            // then -(-3) - 2 = 1. Positions outside the list give -1.
            if (position >= 0 && position < this.getCount()) {
                int result = Arrays.binarySearch(ManagePassengerView.this.sectionPositions.toArray(), position);
                return result < 0 ? -result - 2 : result;
            } else {
                return -1;
            }
        }

        public Object[] getSections() {
            return ManagePassengerView.this.sectionTitles != null ? ManagePassengerView.this.sectionTitles.toArray() : null;
        }

		class PassengerViewHolder {
			TextView genderText;
			TextView idCardText;
			TextView birthdayText;
			TextView recentBadgeText;
			ImageView checkIcon;
			ImageView deleteIcon;
			View divider;
			TextView seatText;
			ImageView arrowIcon;
			View newBadge;
			TextView descText;
			TextView extraText;
			View topDivider;
			TextView hiddenLabel;
			TextView paperTypeText;
			View lastDivider;
			TextView gtText;
			View contentPanel;
			TextView selfText;
			View bottomDivider;
			View paperContainer;
			ImageView avatarIcon;
			View addCell;
			View clickArea;
			TextView nameText;
			View itemRoot;
			LinearLayout detailLayout;
    }

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final PassengerAdapter adapter = this;
			final BunkPrice.ps passenger = allPassengers.get(position);
			final BunkPrice.Paper defaultPaper = ManagePassengerView.this.selectPaper(passenger.getPapers());
			final PassengerViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.common_passenger_item, null);
				holder = new PassengerViewHolder();
				holder.itemRoot = convertView.findViewById(R.id.item_root);
				holder.nameText = (TextView) convertView.findViewById(R.id.text_title);
				holder.arrowIcon = (ImageView) convertView.findViewById(R.id.right_image);
				holder.divider = convertView.findViewById(R.id.content_topline);
				holder.checkIcon = (ImageView) convertView.findViewById(R.id.choose_icon);
				holder.genderText = (TextView) convertView.findViewById(R.id.tv_grender);
				holder.birthdayText = (TextView) convertView.findViewById(R.id.tv_gbirthday);
				holder.idCardText = (TextView) convertView.findViewById(R.id.tv_gbehalf);
				holder.deleteIcon = (ImageView) convertView.findViewById(R.id.ic_delete);
				holder.hiddenLabel = (TextView) convertView.findViewById(R.id.dg_textview);
				holder.topDivider = convertView.findViewById(R.id.top_divider);
				holder.bottomDivider = convertView.findViewById(R.id.bottom_divider);
				holder.lastDivider = convertView.findViewById(R.id.last_divider);
				holder.newBadge = convertView.findViewById(R.id.tv_new);
				holder.gtText = (TextView) convertView.findViewById(R.id.tv_gt);
				holder.contentPanel = convertView.findViewById(R.id.layout_content);
				holder.selfText = (TextView) convertView.findViewById(R.id.tv_self);
				holder.recentBadgeText = (TextView)convertView.findViewById(R.id.tv_recent);
				holder.seatText = (TextView)convertView.findViewById(R.id.tv_state);
				holder.descText = (TextView) convertView.findViewById(R.id.tv_gdescription);
				holder.paperTypeText = (TextView) convertView.findViewById(R.id.tv_havepapers);
				holder.paperContainer = convertView.findViewById(R.id.rl_gcode);
				holder.addCell = convertView.findViewById(R.id.add_cell);
				holder.avatarIcon = (ImageView) convertView.findViewById(R.id.icon_1);
				holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.content_info_layout);
				holder.clickArea = convertView.findViewById(R.id.clickarea);
				holder.extraText = (TextView) convertView.findViewById(R.id.international_detail_text);
				convertView.setTag(holder);
			} else {
				holder = (PassengerViewHolder) convertView.getTag();
			}
			if (passenger != null) {
				if (mode.equals("add")) {
					holder.checkIcon.setVisibility(View.VISIBLE);
				} else if (mode.equals("manage")) {
					holder.checkIcon.setVisibility(View.GONE);
				}

				holder.hiddenLabel.setVisibility(View.GONE);

				if(allPassengers.size() >= maxPassengers) {
					if(passenger.isEmpty()) {
						holder.addCell.setVisibility(View.VISIBLE);
						holder.deleteIcon.setVisibility(View.GONE);
					} else {
						holder.deleteIcon.setVisibility(View.VISIBLE);
						holder.addCell.setVisibility(View.GONE);
					}
				} else {
					if(passenger.isEmpty()) {
						holder.addCell.setVisibility(View.VISIBLE);
						holder.deleteIcon.setVisibility(View.GONE);
					} else {
						holder.deleteIcon.setVisibility(View.VISIBLE);
						holder.addCell.setVisibility(View.GONE);
					}
				}
				// The listener reads the passenger from the icon's tag, which is set later in this
				// bind, so a recycled row always edits the passenger it currently shows.
				holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(v.getTag() != null && v.getTag() instanceof BunkPrice.ps) {
							BunkPrice.ps passengerItem = (BunkPrice.ps) v.getTag();
							startPassengerEdit(1, passengerItem);
						}
					}
				});
				// 乘机人或其证件不可选时，点击进入编辑
				boolean noExtra = passenger.isEmpty();
				// An empty select flag counts as selectable, like "1".
				boolean personChecked = "1".equals(passenger.getSelect())
						|| TextUtils.isEmpty(passenger.getSelect());
				boolean isPaperChecked = defaultPaper != null
						&& "1".equals(defaultPaper.getSelect());
				// && binds tighter than ||. In "add" mode a real passenger is locked when its
				// select flag or its default paper's flag is not "1"; in "manage" mode every real
				// passenger is locked. A missing keyword id type also locks the row below.
				boolean shouldUntouch = (!noExtra && (!personChecked || !isPaperChecked))
						&& "add".equals(mode)
						|| ("manage".equals(mode) && !noExtra);
				// Locked rows make clickArea clickable to open the editor, which takes the tap
				// away from the list's item click; open rows make it non-clickable so the list's
				// item click handles selection.
				if (shouldUntouch || !hasMatchingIdType(passenger.getPapers())) {
					holder.clickArea.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if(holder.deleteIcon.getTag() != null && holder.deleteIcon.getTag() instanceof BunkPrice.ps) {
								BunkPrice.ps passengerItem = (BunkPrice.ps) holder.deleteIcon.getTag();
								startPassengerEdit(1, passengerItem);
							}
						}
					});

					// A locked passenger is dropped from the selection whenever its row is drawn.
					passenger.setSelected(false);
					
					holder.clickArea.setClickable(true);
					holder.checkIcon.setTag("untouch");
					holder.checkIcon.setImageResource(R.drawable.settings_umn);
				} else {
					// The icon tag set here is read further down in this same bind to pick the
					// unselected icon.
					holder.checkIcon.setTag("unchoosed");
					holder.clickArea.setClickable(false);
					holder.checkIcon.setImageResource(R.drawable.settings_org);
				}

				holder.deleteIcon.setTag(passenger);
				holder.divider.setVisibility(View.GONE);
				holder.extraText.setVisibility(View.GONE);
				holder.descText.setTextColor(0xff1188ff);

				// In "add" mode the placeholder hides the check icon, a selected passenger shows
				// the selected icon, and an unselected one shows the locked or open icon according
				// to the tag.
				if (mode.equals("add")) {
					if (passenger.isEmpty()) {
						holder.checkIcon.setImageResource(R.drawable.find_go);
						holder.checkIcon.setVisibility(GONE);
					} else {
						holder.checkIcon.setVisibility(View.VISIBLE);
						boolean hasDefaultValue = passenger.isSelected();
						if (hasDefaultValue) {
							holder.checkIcon.setImageResource(R.drawable.settings_dark);

							if (!TextUtils.isEmpty(passenger.getType())
									&& passenger.getType().toUpperCase().equals("")
									&& internationalMode) {
								holder.extraText.setVisibility(View.VISIBLE);
							}
						} else {
							try {
								if (((String) holder.checkIcon.getTag()).equals("untouch")) {
									holder.checkIcon.setImageResource(R.drawable.settings_umn);
									holder.descText.setTextColor(0xffff6814);
								} else {
									holder.checkIcon.setImageResource(R.drawable.settings_org);
								}
							} catch (Exception e) {
								holder.checkIcon.setImageResource(R.drawable.settings_umn);
								holder.descText.setTextColor(0xffff6814);
							}
						}
					}
				}

				// A new-passenger badge and a recent-passenger badge with two recent types are
				// shown from the passenger's flags.
				if (passenger.isIsnew()) {//新添加
					holder.newBadge.setVisibility(VISIBLE);
				} else {
					holder.newBadge.setVisibility(View.GONE);
				}
				
				if (TextUtils.equals(passenger.getRecentType(), "1")) {
					holder.recentBadgeText.setVisibility(View.VISIBLE);
					holder.recentBadgeText.setText("");
				} else if (TextUtils.equals(passenger.getRecentType(), "2")) {
					holder.recentBadgeText.setVisibility(View.VISIBLE);
					holder.recentBadgeText.setText("");
				} else {
					holder.recentBadgeText.setVisibility(View.GONE);
				}

				// Tapping the placeholder row anywhere forwards to the add cell, which opens the
				// add-choice dialog.
				if (passenger.isEmpty()) {
					holder.genderText.setText("");
					holder.avatarIcon.setVisibility(View.VISIBLE);
					holder.clickArea.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							holder.addCell.performClick();
						}
					});
				} else {
					holder.avatarIcon.setVisibility(View.GONE);
					if (!TextUtils.isEmpty(passenger.getName())
							&& !TextUtils.isEmpty(passenger.getEname())) {
						holder.genderText.setText(
								passenger.getName() + " " + passenger.getEname());
					} else if (!TextUtils.isEmpty(passenger.getName())) {
						holder.genderText.setText(passenger.getName());
					} else if (!TextUtils.isEmpty(passenger.getEname())) {
						holder.genderText.setText(passenger.getEname());
					} else {
						holder.genderText.setText("");
					}
				}

				// In "add" mode the name turns grey unless the passenger is selectable with a
				// usable default paper, or is the placeholder; lacking the keyword id type always
				// greys it.
				if (mode.equals("add")) {
					if ((personChecked || TextUtils.isEmpty(passenger.getSelect()))
							&& isPaperChecked || noExtra) {
						holder.genderText.setTextColor(0xff000000);
					} else {
						holder.genderText.setTextColor(0xff989999);
					}
					if (!hasMatchingIdType(passenger.getPapers())) {
						holder.genderText.setTextColor(0xff989999);
					}
				} else {
					holder.genderText.setTextColor(0xff000000);
				}

				if (!TextUtils.isEmpty(passenger.getType())
						&& passenger.getType().toUpperCase().equals("")) {
					holder.birthdayText.setText("");
					holder.birthdayText.setBackgroundResource(R.drawable.num_bg_s);
					holder.birthdayText.setVisibility(View.VISIBLE);
					holder.topDivider.setVisibility(GONE);
				} else if (!TextUtils.isEmpty(passenger.getType())
						&& passenger.getType().toUpperCase().equals("")) {
					holder.birthdayText.setText("");
					holder.birthdayText.setVisibility(View.VISIBLE);
					holder.birthdayText.setBackgroundResource(R.drawable.num_bg_s);
				} else {
					holder.birthdayText.setVisibility(View.GONE);
					holder.topDivider.setVisibility(View.GONE);
				}

				// In "add" mode the row shows only the default paper; with more than one paper an
				// arrow appears and tapping the paper type opens a chooser.
				if (mode.equals("add")) {
					if (defaultPaper != null) {
						holder.idCardText.setText(defaultPaper.getIdcard());
						holder.paperTypeText.setText(defaultPaper.getItn());
						if (passenger.getPapers().size() > 1) {
							holder.paperTypeText.setCompoundDrawablePadding(
									DensityUtils.dip2px(ManagePassengerView.this.context, 3.0F));
							holder.paperTypeText.setCompoundDrawablesWithIntrinsicBounds(null, null,
									ManagePassengerView.this.context.getResources()
											.getDrawable(R.drawable.add_passenger_arrow), null);
							holder.paperTypeText.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// Sorts the passenger's own paper list in place, defaultIdType
									// first and then usable papers before unusable ones. The
									// dialog below indexes this sorted list, so its positions line
									// up with the data.
									Collections.sort(passenger.getPapers(),new Comparator<BunkPrice.Paper>() {
										@Override
										public int compare(BunkPrice.Paper paper1, BunkPrice.Paper paper2) {
											if (paper1.getIdtype().equals(defaultIdType)
													&& !paper2.getIdtype().equals(defaultIdType)) {
												return -1;
											} else if (!paper1.getIdtype().equals(defaultIdType)
													&& paper2.getIdtype().equals(defaultIdType)) {
												return 1;
											} else {
												if ("1".equals(paper1.getSelect())
														&& certificateMap.containsKey(paper1.getIdtype())
														&& (!("1".equals(paper2.getSelect())) || !(certificateMap.containsKey(paper2.getIdtype())))) {
													return -1;
												} else if ((!("1".equals(paper1.getSelect()))
														|| !(certificateMap.containsKey(paper1.getIdtype())))
														&& "1".equals(paper2.getSelect())
														&& certificateMap.containsKey(paper2.getIdtype())) {
													return 1;
												}
												return 0;
											}
										}
									});
									final ListView listView = new ListView(ManagePassengerView.this.context);
									listView.setCacheColorHint(Color.TRANSPARENT);
									listView.setAdapter(new PaperAdapter(passenger.getPapers()));
									listView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
									View titleView = LayoutInflater.from(ManagePassengerView.this.context)
											.inflate(R.layout.dailog_title_bar, null);
									TextView titleText = (TextView) titleView.findViewById(R.id.tv_dialog_title);
									titleText.setText("");
									final Dialog dialog = DialogUtils.createDialog(ManagePassengerView.this.context,
											listView, titleView);
							        if (dialog != null) {
							        	dialog.show();
							        }
									
									// The chosen paper becomes the only selected one, the row
									// texts are updated in place, and both adapters are refreshed.
									// For a selected passenger whose new paper type differs from
									// defaultIdType, the mismatch tip is shown first and the
									// change is applied when it closes.
									listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(AdapterView<?> parent, View view,
												final int positionChild, long id) {
											if (dialog!=null) {
												dialog.dismiss();// 点击后隐藏
											}
											final BunkPrice.Paper paper = passenger.getPapers().get(positionChild);
											if (passenger.isSelected() &&
													!TextUtils.isEmpty(defaultIdType) && paper != null
													&& !defaultIdType.equals(paper.getIdtype()) && !TextUtils.isEmpty(idTypeMismatchTip)) {
												DialogUtils.showConfirmDialog(ManagePassengerView.this.context,
														idTypeMismatchTip, "", "", new DialogInterface.OnDismissListener() {
													@Override
													public void onDismiss(DialogInterface dialog) {
														int papersSize = passenger.getPapers().size();
														for (int j = 0; j < papersSize; j++) {
															final BunkPrice.Paper p = passenger.getPapers().get(j);
															if (j == positionChild) {
																p.setSelect(true);
																holder.idCardText.setText(p.getIdcard());
																holder.paperTypeText.setText(p.getItn());
																if (!TextUtils.isEmpty(p.getDesc())) {
																	holder.descText.setText(p.getDesc());
																	holder.descText.setVisibility(View.VISIBLE);
																} else {
																	holder.descText.setVisibility(View.GONE);
																}
															} else {
																p.setSelect(false);
															}
														}
														((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
														adapter.notifyDataSetChanged();
													}
												},3);
											} else {
												int papersSize = passenger.getPapers().size();
												for (int j = 0; j < papersSize; j++) {
													final BunkPrice.Paper p = passenger.getPapers().get(j);
													if (j == positionChild) {
														p.setSelect(true);
														holder.idCardText.setText(p.getIdcard());
														holder.paperTypeText.setText(p.getItn());
														if (!TextUtils.isEmpty(p.getDesc())) {
															holder.descText.setText(p.getDesc());
															holder.descText.setVisibility(View.VISIBLE);
														} else {
															holder.descText.setVisibility(View.GONE);
														}
													} else {
														p.setSelect(false);
													}
												}
												((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
												adapter.notifyDataSetChanged();
											}
										}
									});
								}
							});
							PressFeedback.bindPressFeedback(holder.paperTypeText);//按压效果
						} else {
							holder.paperTypeText.setCompoundDrawablePadding(0);
							holder.paperTypeText.setCompoundDrawablesWithIntrinsicBounds(null, null,
									null, null);
							holder.paperTypeText.setOnClickListener(null);
						}
						if (!TextUtils.isEmpty(defaultPaper.getDesc())) {
							holder.descText.setText(defaultPaper.getDesc());
							holder.descText.setVisibility(View.VISIBLE);
						} else {
							holder.descText.setVisibility(View.GONE);
						}
						holder.paperContainer.setVisibility(View.VISIBLE);
					} else {
						if (passenger.isEmpty()) {
							holder.descText.setVisibility(View.GONE);
						} else {
							if ("international".equals(flightType)) {
								holder.descText.setText("");
							} else {
								holder.descText.setText("");
							}
							holder.descText.setVisibility(View.VISIBLE);
						}
						holder.paperContainer.setVisibility(View.GONE);
					}

					holder.detailLayout.setVisibility(View.GONE);
				} else {
					holder.detailLayout.removeAllViews();
					int pSize = passenger.getPapers().size();
					for (int i = 0; i < pSize; i++) {
						BunkPrice.Paper p = passenger.getPapers().get(i);
						TextView tv = new TextView(ManagePassengerView.this.context);
						tv.setTextColor(0xff808080);
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);

						// Ids longer than 4 characters keep their first two and last two
						// characters; example: "ABCDEFG" becomes "AB***FG", while "1234" is shown
						// as it is.
						String content = p.getIdcard();
						if (!TextUtils.isEmpty(content) && content.length() > 4) {
							StringBuffer sb = new StringBuffer();
							for (int j = 0; j < content.length(); j++) {
								if (j < 2 || j >= content.length() - 2) {
									sb.append(content.charAt(j));
								} else {
									sb.append("*");// 首尾各两位以外用星号替代
								}
							}
							content = sb.toString();
						}
						tv.setText(p.getItn() + " " + content);

						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						if (i > 0) {
							lp.topMargin = DensityUtils.dip2px(ManagePassengerView.this.context, 2.0F);
						}
						holder.detailLayout.addView(tv, lp);
					}
					if (holder.detailLayout.getChildCount() > 0) {
						holder.detailLayout.setVisibility(View.VISIBLE);
					} else {
						holder.detailLayout.setVisibility(View.GONE);
					}

					// In "manage" mode the description line comes from the first paper only.
					if (pSize >0) {
						BunkPrice.Paper p = passenger.getPapers().get(0);
						if (!TextUtils.isEmpty(p.getDesc())) {
							holder.descText.setText(p.getDesc());
							holder.descText.setVisibility(View.VISIBLE);
						} else {
							holder.descText.setVisibility(View.GONE);
						}
					} else {
						holder.descText.setVisibility(View.GONE);
					}
					holder.paperContainer.setVisibility(View.GONE);
				}
				
				// Opens a choice dialog. "Self" lists the passengers to choose which one to mark
				// as myself, and then saves it. "Others" opens the add screen with operation 3.
				holder.addCell.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						final Dialog dialog = new Dialog(ManagePassengerView.this.context);
						final View parentView = LayoutInflater.from(ManagePassengerView.this.context)
								.inflate(R.layout.template_passenger_choice, null);
						View addSelf = parentView.findViewById(R.id.set_self_button);
						addSelf.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								final ListView passengerListView = new ListView(ManagePassengerView.this.context);
								passengerListView.setCacheColorHint(Color.TRANSPARENT);
								// This adapter shares passengers, so the tapped position indexes
								// passengers directly below.
								final PassengerAdapter2 passengerAdapter = new PassengerAdapter2(passengers);
								passengerListView.setAdapter(passengerAdapter);
								passengerListView.setLayoutParams(
										new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
								View dialogTitleView = LayoutInflater.from(ManagePassengerView.this.context)
										.inflate(R.layout.dailog_title_bar, null);
								TextView dialogTitleText = (TextView) dialogTitleView.findViewById(R.id.tv_dialog_title);
								dialogTitleText.setText("\u8bf7\u9009\u62e9\u4e58\u673a\u4eba\u8bbe\u7f6e\u4e3a\u672c\u4eba");
								final Dialog selfPassengerDialog = DialogUtils.createDialog(ManagePassengerView.this.context,
										passengerListView, dialogTitleView);
								if (selfPassengerDialog != null) {
									selfPassengerDialog.show();
								}

								passengerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
										if (selfPassengerDialog != null) {
											selfPassengerDialog.dismiss();
										}
										final BunkPrice.ps passengerItem = passengers.get(position);
										String name = "";
										if (!TextUtils.isEmpty(passengerItem.getName())
												&& !TextUtils.isEmpty(passengerItem.getEname())) {
											name = passengerItem.getName() + passengerItem.getEname();
										} else if (!TextUtils.isEmpty(passengerItem.getName())) {
											name = passengerItem.getName();
										} else if (!TextUtils.isEmpty(passengerItem.getEname())) {
											name = passengerItem.getEname();
										}
										String personName = String.format(
												"\u5c06\u4e58\u673a\u4eba\"%s\"\u8bbe\u7f6e\u4e3a\u672c\u4eba\uff1f", name);
										DialogUtils.showConfirmAndCancelDialog(ManagePassengerView.this.context, "",
												personName, "", null, "", new OnClickListener() {
													@Override
													public void onClick(View v) {
														JSONObject json=new JSONObject();
														// The passenger is re-sent with common and myself
														// both "1"; the papers and uncommon values reuse the
														// same JSON builders as elsewhere.
														try {
															json.put("psid", passengerItem.getPsid());
															json.put("name", passengerItem.getName());
															json.put("elastn", passengerItem.getElastn());
															json.put("", passengerItem.getEn());
															json.put("passtype", passengerItem.getType());
															json.put("birthday", passengerItem.getBirthday());
															json.put("nationalityid", passengerItem.getNationalityid());
															json.put("gender", passengerItem.getGender());
															json.put("phone", passengerItem.getPhone());//联系手机
															json.put("phonecode", passengerItem.getPhonecode());
															json.put("chinesepinyin", ManagePassengerView.this.buildUncommonJson(passengerItem));
															json.put("common", "1");
															json.put("myself", "1");
															json.put("papers", ManagePassengerView.this.buildPaperJson(passengerItem));
														}catch (JSONException e) {
															e.printStackTrace();
														}
														// The JSON is passed as the key and null as the
														// value; SaveSettingTask sends both to the server
														// and reloads on success.
														submitter.startSave(json.toString(),null);
													}
												});
									}
								});
							}
						});
						View addOthers = parentView.findViewById(R.id.set_others_button);
						addOthers.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								startPassengerEdit(3, null);
							}
						});
						View closeIcon = parentView.findViewById(R.id.close_icon);
						closeIcon.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						PressFeedback.bindPressFeedback(closeIcon);
						// Needs an Activity context to read the display size.
						Display display = ((Activity) ManagePassengerView.this.context).getWindowManager()
								.getDefaultDisplay();
						// Example: a 1080 px wide screen at density 3 gives 1080 − 2 × 60 = 960
						// px.
						int width = display.getWidth()
								- DensityUtils.dip2px(ManagePassengerView.this.context, 20.0F) * 2;
						int maxHeight = display.getHeight()
								- DensityUtils.dip2px(ManagePassengerView.this.context, 20.0F) * 2;
						// Measured at full screen width with the screen height as the upper bound,
						// so the height check below can cap tall content.
						parentView.measure(
							View.MeasureSpec.makeMeasureSpec(display.getWidth(), View.MeasureSpec.EXACTLY),
							View.MeasureSpec.makeMeasureSpec(display.getHeight(), View.MeasureSpec.AT_MOST));
						
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(parentView);
						dialog.setCanceledOnTouchOutside(true);						
						dialog.getWindow().getAttributes().width = width;
						int measuredHeight = parentView.getMeasuredHeight();
						// Only content taller than the screen minus 40dp gets a fixed height;
						// shorter content keeps its natural height.
						if (measuredHeight > maxHeight) {
							dialog.getWindow().getAttributes().height = maxHeight;
						}
						dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						dialog.show();
					}
				});

				if (position == allPassengers.size() - 1) {
					holder.lastDivider.setVisibility(View.VISIBLE);
					holder.bottomDivider.setVisibility(View.GONE);
				} else {
					holder.bottomDivider.setVisibility(View.VISIBLE);
					holder.lastDivider.setVisibility(View.GONE);
				}
				holder.bottomDivider.setVisibility(View.GONE);
				holder.lastDivider.setVisibility(View.VISIBLE);

				if ("manage".equals(mode)) {
					if (!TextUtils.isEmpty(passenger.getGt())) {
						holder.gtText.setText(passenger.getGt());
						holder.gtText.setVisibility(View.VISIBLE);
					} else {
						holder.gtText.setVisibility(View.GONE);
					}
				} else {
					holder.gtText.setVisibility(View.GONE);
				}

				// The myself panel shows only for the passenger marked myself; the label text
				// comes from channel and is hidden when channel is empty.
				if ("1".equals(passenger.getMyself())) {
					holder.contentPanel.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(channel)) {
						holder.selfText.setVisibility(View.VISIBLE);
						holder.selfText.setText(channel);
					} else {
						holder.selfText.setVisibility(View.GONE);
					}
				} else {
					holder.contentPanel.setVisibility(View.GONE);
					holder.selfText.setVisibility(View.GONE);
				}

				// The placeholder gets a fixed hint, and a passenger tip is coloured according to
				// whether the passenger is selectable.
				if (mode.equals("add") || mode.equals("manage")) {
					if (passenger.isEmpty()) {
						holder.seatText.setText("\u8bc1\u4ef6\u4fe1\u606f\u672a\u8bbe\u7f6e\uff0c\u8865\u5145\u540e\u8d2d\u7968\u66f4\u65b9\u4fbf");
						holder.seatText.setTextColor(0xff1188ff);
						holder.seatText.setVisibility(VISIBLE);
					} else if (!TextUtils.isEmpty(passenger.getTip())) {
						holder.seatText.setText(passenger.getTip());
						holder.seatText.setVisibility(VISIBLE);
						if ("1".equals(passenger.getSelect())
								|| TextUtils.isEmpty(passenger.getSelect())) {
							holder.seatText.setTextColor(0xff32b6ea);
						} else {
							holder.seatText.setTextColor(0xffff0000);
						}
					} else {
						holder.seatText.setVisibility(View.GONE);
					}
				} else {
					holder.seatText.setVisibility(View.GONE);
				}

				int section = getSectionForPosition(position);
				String nameSt = sectionTitles.get(section);
				// Only the first row of each section shows its title bar; the arrow shows only
				// while headerView is visible.
				if (getPositionForSection(section) == position) {
					holder.nameText.setText(nameSt);
					holder.nameText.setTextColor(0xff7f7f7f);
					((ViewGroup) holder.nameText.getParent()).setBackgroundColor(Color.WHITE);
					holder.itemRoot.setVisibility(View.VISIBLE);
					if (headerView!=null && headerView.getVisibility() == View.VISIBLE) {
						holder.arrowIcon.setVisibility(View.VISIBLE);
					} else {
						holder.arrowIcon.setVisibility(View.GONE);
					}
				} else {
					holder.itemRoot.setVisibility(View.GONE);
				}
				// 下一项属于新分组时隐藏底部分割线
				if(getSectionForPosition(position+1) == section+1) {
					holder.bottomDivider.setVisibility(View.GONE);
				}
			}

			return convertView;
		}

		@Override
		public boolean isEnabled(int position) {
			if (mode.equals("add")) {
				BunkPrice.ps passenger2 = (BunkPrice.ps) getItem(position);
				BunkPrice.Paper paper = selectPaper(passenger2 != null ? passenger2.getPapers() : null);

				//乘客身份信息有同样证件类型，才可以选中
				if (passenger2 != null && !hasMatchingIdType(passenger2.getPapers())) {
					return false;
				}

				if (passenger2 != null
						&& ("1".equals(passenger2.getSelect()) || TextUtils.isEmpty(passenger2.getSelect()))
						&& !passenger2.isEmpty()
						&& paper != null //不存在默认证件的乘机人不可选中
						&& "1".equals(paper.getSelect())) {
					return true;
				} else {
					return false;
				}
			} else if (mode.equals("manage")) {
				BunkPrice.ps passenger2 = (BunkPrice.ps) getItem(position);
				if (passenger2 != null && !passenger2.isEmpty()) {
					return true;
				} else {
					return false;
				}
			} else {
				return super.isEnabled(position);
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// The pinned header follows the first visible row, and the host is told the scroll
			// offset on every callback.
			if (view instanceof PinnedHeaderListView) {
				((PinnedHeaderListView) view).updatePinnedHeader(firstVisibleItem);
			}
			if (listener != null) {
				listener.onIndexSelected(getScrollOffset());
			}
		}

		@Override
		public void configurePinnedHeader(View v, int first, int visibleCount) {
			// The section is looked up for position first − 1; when no section is found (-1) the
			// header text is left as it was.
			final int section = getSectionForPosition(first - 1);
			if (section > -1) {
				String title = "";
				if (getSections() != null) {
					title = (String) getSections()[section];
				}
				TextView headerText = (TextView) v.findViewById(R.id.text1);
				headerText.setText(title);
			}
		}

		/**
		 * 检查乘机人证件列表是否包含与 keyword 相同的证件类型
		 */
		public boolean hasMatchingIdType(ArrayList<BunkPrice.Paper> papers) {
			// An empty paper list or an empty keyword means no filter; example: keyword "1" with
			// paper types "0" and "1" returns true.
			if (CollectionUtils.isEmpty(papers) || TextUtils.isEmpty(keyword)) {
				return true;
			}

			for (BunkPrice.Paper iterable_element : papers) {
				if (iterable_element != null && !TextUtils.isEmpty(iterable_element.getIdtype()) &&
						iterable_element.getIdtype().equals(keyword)) {
					return true;
				}
			}
			return false;
		}

		/**
		 * 计算列表当前的滚动偏移量
		 */
		public int getScrollOffset() {
			// Assumes every row has the height of the first visible child. Example: first visible
			// 0 with top −30 gives 30; first visible 2, row height 100, top −10 and list height
			// 800 give 10 + 200 + 800 = 1010.
			View c = pinnedPassengerListView.getChildAt(0);
			if (c == null) {
				return 0;
			}
			int firstVisiblePosition = pinnedPassengerListView.getFirstVisiblePosition();
			int top = c.getTop();
			int headerH = 0;
			if (firstVisiblePosition >= 1) {
				headerH = pinnedPassengerListView.getHeight();
			}
			return -top + firstVisiblePosition * c.getHeight() + headerH;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
    }
	private View commonTip;
	private PassengerObserver fetchController;
	private String title = "";
	/**
	 * True selects the term-based query API in QueryPassengerTask ahead of the page-based choice.
	 */
	private boolean international = false;
	private boolean internationalMode = false;
	/**
	 * Used as the query parameter when cabinPrice is missing or carries no param.
	 */
	private String defaultParam = "";
	/**
	 * Threshold compared with allPassengers.size() in PassengerAdapter.getView.
	 */
	private int maxPassengers = 20;

	private View refreshView;

	private PassengerObserver controller;

    private FlatButton actionButton;

    public interface BookRuleCallback {
        void onAction();
    }//当前乘机人

    private LinearLayout noticeLayout;
    /**
     * Runs at most one query and one save at a time: a call made while the matching flag is set is
     * dropped, not queued. The tasks clear the flags by calling cancelQuery or cancelSave in
     * onPostExecute.
     */
    private class PassengerGroupHelper {

        private QueryPassengerTask queryTask = null;//查询乘机人
        private boolean querying = false;//查询乘机人

        /**
         * Passes both the action tag and a psid; the psid lets onPostExecute scroll to a newly
         * added passenger.
         */
        public void queryPassengers(String actionTag, String psId){
            if (querying == false) {
                querying = true;
                queryTask = new QueryPassengerTask(context);
                queryTask.safeExecute(actionTag, psId);
            }
        }

        /**
         * Cancelling a task that has already finished has no effect in AsyncTask, so onPostExecute
         * can call this simply to clear the busy flag.
         */
        public void cancelQuery(){
            if (queryTask != null) {
                queryTask.cancel(true);
                queryTask = null;
            }
            querying = false;
        }

        private SaveSettingTask saveTask = null;//保存乘机人设置
        private boolean saving = false;//保存乘机人设置

        public void startSave(String key, String value){
            if (saving == false) {
                saving = true;
                saveTask = new SaveSettingTask(key, value);
                saveTask.safeExecute();
            }
        }

        public void cancelSave(){
            if (saveTask != null) {
                saveTask.cancel(true);
                saveTask = null;
            }
            saving = false;
        }

        /**
         * Passes only the action tag, so psId stays ""; the dialog flag goes to SafeAsyncTask.
         */
        public void queryPassengersByFlag(String actionTag, boolean dialog){
            if (querying == false) {
                querying = true;
                queryTask = new QueryPassengerTask(context, dialog);
                queryTask.safeExecute(actionTag);
            }
        }
    }

    /**
     * 提交乘机人设置
     */
    private class SaveSettingTask extends SafeAsyncTask<Void, Void, Psg>{
        private String settingKey = "";
        private String settingValue = "";
        public SaveSettingTask(String key, String value){
            super(context);
            settingKey = key;
            settingValue = value;
        }

        @Override
        protected void onPostExecute(Psg result) {
            super.onPostExecute(result);
            // The save flag is cleared before anything else so the next save can start.
            submitter.cancelSave();
            if (result.code == 1) {
                SnackBarUtil.showSuccess(ManagePassengerView.this.getContext(), "设置成功");
                submitter.queryPassengers("", "");
            }else{
                if (TextUtils.isEmpty(result.getButtonOK()) && TextUtils.isEmpty(result.getButtonCancel())) {
                    if (!TextUtils.isEmpty(result.desc)) {
                        SnackBarUtil.showError(ManagePassengerView.this.getContext(), result.desc);
                    }
                }
            }
        }

        @Override
        protected Psg doInBackground(Void... params) {
            return FlightNetworkApi.queryPsgByPassStr(context, settingKey, settingValue, ActivityTool.getSessionId(context));
        }

    }

    /**
     * The query API is chosen by international first, then by fromPage (domestic order,
     * international order, or anything else). The first request passes "1". A successful answer
     * with 50 or more passengers is repeated with "0", and its list replaces the first only if
     * that call succeeds with at least one passenger. Example: 60 then 12 leaves 12; 60 then 0
     * keeps 60.
     */
    private class QueryPassengerTask extends SafeAsyncTask<String, Void, Passenger>{
        String actionTag = "";
        String psId = "";
        public QueryPassengerTask(Context context, boolean dialog){
            super(context, dialog);
        }

        public QueryPassengerTask(Context context){
            super(context);
        }

        @Override
        protected Passenger doInBackground(String... params) {
            if (params.length > 0) {
                actionTag = params[0];
            }
            if (params.length > 1) {
                psId = params[1];
            }
            String param = "";
            if (cabinPrice != null) {
                param = cabinPrice.getParam();
            }
            if (TextUtils.isEmpty(param)) {
                param = defaultParam;
            }
            Passenger passenger = new Passenger();
            if (international) {
                passenger = FlightNetworkApi.queryPassengerByTerm(context, param, "1", ActivityTool.getSessionId(context));
            }else if (!TextUtils.isEmpty(fromPage) && fromPage.equals("order_domestic")) {//国内订单表单页
                passenger = FlightNetworkApi.queryPassengerList(context, param, "1", ActivityTool.getSessionId(context));
            }else if(!TextUtils.isEmpty(fromPage) && fromPage.equals("order_international")){//国际订单表单页
                passenger = FlightNetworkApi.queryPassengerByParam(context, param, "1", ActivityTool.getSessionId(context));
            }else{
                passenger = FlightNetworkApi.queryPassengerMap(context, param, "1", ActivityTool.getSessionId(context));
            }
            if (passenger.code == 1 && passenger.getListPs().size() >= 50) {//"乘机人太多"
                Passenger passenger2 = new Passenger();
                if (international) {
                    passenger2 = FlightNetworkApi.queryPassengerByTerm(context, param, "0", ActivityTool.getSessionId(context));
                }else if (!TextUtils.isEmpty(fromPage) && fromPage.equals("order_domestic")) {//国内订单表单页
                    passenger2 = FlightNetworkApi.queryPassengerList(context, param, "0", ActivityTool.getSessionId(context));
                }else if(!TextUtils.isEmpty(fromPage) && fromPage.equals("order_international")){//国际订单表单页
                    passenger2 = FlightNetworkApi.queryPassengerByParam(context, param, "0", ActivityTool.getSessionId(context));
                }else{
                    passenger2 = FlightNetworkApi.queryPassengerMap(context, param, "0", ActivityTool.getSessionId(context));
                }
                if (passenger2.code == 1 && passenger2.getListPs().size() > 0) {
                    passenger.getListPs().clear();
                    passenger.getListPs().addAll(passenger2.getListPs());
                }
            }
            return passenger;
        }

        @Override
        protected void onPostExecute(Passenger response) {
            super.onPostExecute(response);
            // The busy flag is cleared first so the handlers below, or the user, can start another
            // query.
            submitter.cancelQuery();
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            if (response.code == 1) {


                //刷新乘机人列表，并识别默认选中的证件
                List<BunkPrice.ps> ps_list = new ArrayList<BunkPrice.ps>();
                ps_list.addAll(response.getListPs());
                // Carries the old selection into the fresh list: a passenger matched by psid keeps
                // its selected flag and its chosen paper, matched by cdid. If several papers were
                // marked the last one wins; with no match, selectPaper picks a default.
                for (int i = 0; i < passengers.size(); i++) {
                    BunkPrice.ps ps = passengers.get(i);
                    if (ps == null) {
                        continue;
                    }
                    for (int m = 0; m < ps_list.size(); m++) {
                        BunkPrice.ps ps2 = ps_list.get(m);
                        if (ps2 == null) {
                            continue;
                        }
                        if (TextUtils.equals(ps.getPsid(), ps2.getPsid())) {
                            ps2.setSelected(ps.isSelected());
                            //选择的默认证件
                            boolean papers = false;
                            List<BunkPrice.Paper> papers_list = ps.getPapers();
                            if (!CollectionUtils.isEmpty(papers_list)) {
                                String cdid = "";
                                for (BunkPrice.Paper p : papers_list) {
                                    if (p != null && p.isSelect()) {
                                        cdid = p.getCdid();
                                    }
                                }
                                if (!TextUtils.isEmpty(cdid)) {
                                    for (BunkPrice.Paper p2 : ps2.getPapers()) {
                                        if (p2 != null && TextUtils.equals(cdid, p2.getCdid())) {
                                            p2.setSelect(true);
                                            papers = true;
                                        }else{
                                            p2.setSelect(false);
                                        }
                                    }
                                }
                            }
                            if (!papers) {//若无选择的默认证件，重新识别默认证件
                                BunkPrice.Paper paper = selectPaper(ps_list.get(m).getPapers());
                                if (paper != null) {
                                    paper.setSelect(true);
                                }
                            }
                        }
                    }
                }
                // passengers and cabinPrice get the fresh list before setFlightType, which
                // rebuilds from cabinPrice.getPsList().
                passengers.clear();
                passengers.addAll(ps_list);
                // doInBackground tolerates a null cabinPrice, so an empty one is created here.
                if (cabinPrice == null) {
                    cabinPrice = new CabinPrice();
                }
                cabinPrice.setPsList(ps_list);
                cabinPrice.setRet(response.getRet());
                cabinPrice.setRetip(response.getRetip());
                cabinPrice.setDomesticUrl(response.getDomesticUrl());
                cabinPrice.setDomesticTxt(response.getDomesticTxt());
                cabinPrice.setInternationalUrl(response.getInternationalUrl());
                cabinPrice.setInternationalTxt(response.getInternationalTxt());
                cabinPrice.setExplainTitle(response.getExplainTitle());
                cabinPrice.setExplainContent(response.getExplainContent());
                cabinPrice.setCtip(response.getCtip());
                cabinPrice.setGroup(response.getGroup());
                cabinPrice.setMergeable(response.getMergeable());
                cabinPrice.setPapers(response.getPapers());
                // Certificates are reloaded before setFlightType so the regrouping uses the
                // accepted types from this response.
                loadCertificates(response.getPapers());
                setFlightType(flightType);
                notifySelectionChanged();
                showTip(response.getExplainTitle(), response.getExplainContent(), response.getCtip());
                updateTipsVisibility(response.getMergeable());

                // After an add, the empty state is refreshed, and in "add" mode the pinned list
                // scrolls to the added psid. A match at index 0 or no match leaves the scroll
                // position unchanged.
                if (actionTag.equals("AddPassenger")) {
                    if (passengers.size() > 0) {
                        setNoPserLayVisiable(2);
                        emptyView.setVisibility(GONE);
                        contentView.setVisibility(VISIBLE);
                    }else{
                        setNoPserLayVisiable(1);
                        emptyView.setVisibility(GONE);
                        contentView.setVisibility(GONE);
                    }
                    //添加模式下滚动到新添乘机人位置
                    if (!TextUtils.isEmpty(mode) && mode.equals("add") && !TextUtils.isEmpty(psId) && !CollectionUtils.isEmpty(allPassengers)) {
                        int position = 0;
                        for (int i = 0; i < allPassengers.size(); i++) {
                            BunkPrice.ps ps = allPassengers.get(i);
                            if (ps != null && !TextUtils.isEmpty(ps.getPsid()) && ps.getPsid().equals(psId)) {
                                position = i;
                                break;
                            }
                        }
                        if (position > 0 && pinnedPassengerListView != null) {
                            try {
                                pinnedPassengerListView.setSelection(position);
                            } catch (Exception e) {

                            }
                        }
                    }
                }
                // After a server-side delete only the empty or non-empty layout is switched; the
                // list itself was already rebuilt above.
                if (actionTag.equals("DeletePassenger")) {
                    if (passengers.size() == 0) {
                        setNoPserLayVisiable(1);
                        emptyView.setVisibility(GONE);
                        contentView.setVisibility(GONE);
                    }else{
                        setNoPserLayVisiable(2);
                        emptyView.setVisibility(GONE);
                        contentView.setVisibility(VISIBLE);
                    }
                }
            }
        }

        @Override
        public void verify(String url) {//需要校验
            // After the base class's verification handling, the same query runs again with the
            // stored tag and psid.
            super.verify(url);
            submitter.queryPassengers(actionTag, psId);
        }

        @Override
        public void voice(String url) {//需要语音校验
            super.voice(url);
            submitter.queryPassengers(actionTag, psId);
        }

    }

    /**
     * 监听乘机人修改变更
     */
    private class PassengerObserver implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            MultiRefreshObservable multiRefreshObservable = (MultiRefreshObservable)observable;
            switch(multiRefreshObservable.getActionType()) {
                case AddPassenger:{//添加乘机人
                    ps psBean = null;
                    // When login is required, the new passenger is added locally and then a server
                    // reload follows; onPostExecute merges its selection by psid and scrolls to
                    // it.
                    if (ModuleManager.getInstance().isLoginRequired()) {
                        if (data != null && data instanceof ps) {
                            psBean = ((ps) data);
                            // A new passenger is preselected only if its type is bookable.
                            if (isSelectable(psBean)) {
                                psBean.setSelected(true);//新添加的乘机人为默认
                            }
                            // A new passenger marked myself clears the flag on everyone else and
                            // is moved to the front.
                            if ("1".equals(psBean.getMyself())) {//本人选中,则置顶
                                for (ps p : passengers) {
                                    p.setMyself("0");
                                }
                                List<ps> temp = new ArrayList<>();
                                temp.addAll(passengers);
                                passengers.clear();
                                passengers.add(psBean);
                                passengers.addAll(temp);
                            }else{
                                passengers.add(psBean);
                            }

                        }

                        // psBean stays null when data was not a ps; the reload then runs without a
                        // psid.
                        refreshLayout.setRefreshing(true);
                        submitter.queryPassengers("AddPassenger", psBean != null ? psBean.getPsid() : "");

                    }else{
                        // Without login the list changes only locally: a new passenger is always
                        // selected and added, then stored on cabinPrice before setFlightType
                        // regroups.
                        if (data != null && data instanceof ps) {
                            psBean = ((ps) data);
                            psBean.setSelected(true);//新添加的乘机人为默认
                            if ("1".equals(psBean.getMyself())) {//本人选中,则置顶
                                for (ps p : passengers) {
                                    p.setMyself("0");
                                }
                                List<ps> temp = new ArrayList<>();
                                temp.addAll(passengers);
                                passengers.clear();
                                passengers.add(psBean);
                                passengers.addAll(temp);
                            }else{
                                passengers.add(psBean);
                            }
                            List<ps> ps_list = new ArrayList<BunkPrice.ps>();
                            ps_list.addAll(passengers);
                            cabinPrice.setPsList(ps_list);
                            setFlightType(flightType);
                            notifySelectionChanged();
                        }
                        // A JSON array of passengers is parsed with Gson. A selected passenger
                        // whose select flag is set to anything but "1" is deselected, and every
                        // entry is appended.
                        if (data != null && data instanceof String) {
                            String json = (String)data;
                            Gson gson = new Gson();
                            ps[] pses = gson.fromJson(json, ps[].class);
                            for (ps p : pses) {
                                if (p != null && p.isSelected()) {
                                    if (!TextUtils.isEmpty(p.getSelect())) {
                                        if (!p.getSelect().equals("1")) {
                                            p.setSelected(false);
                                        }
                                    }
                                }
                                passengers.add(p);
                            }
                            List<ps> ps_list = new ArrayList<BunkPrice.ps>();
                            ps_list.addAll(passengers);
                            cabinPrice.setPsList(ps_list);
                            setFlightType(flightType);
                            notifySelectionChanged();
                        }

                        if (passengers.size() > 0) {
                            setNoPserLayVisiable(2);
                            emptyView.setVisibility(GONE);
                            contentView.setVisibility(VISIBLE);
                        }else{
                            setNoPserLayVisiable(1);
                            emptyView.setVisibility(GONE);
                            contentView.setVisibility(GONE);
                        }

                    }
                    break;
                }
                case UpdatePassenger:{
                    if (data != null && data instanceof ps) {
                        currentPassenger = ((ps) data);
                        // When the updated passenger is marked myself, only the entry with the
                        // same psid keeps myself "1" and every other entry is set to "0".
                        if (currentPassenger != null && !TextUtils.isEmpty(currentPassenger.getMyself()) && currentPassenger.getMyself().equals("1")) {
                            for (int i = 0; i < passengers.size(); i++) {
                                ps ps2 = passengers.get(i);
                                if (ps2 != null && !TextUtils.isEmpty(ps2.getPsid()) && ps2.getPsid().equals(currentPassenger.getPsid())) {
                                    ps2.setMyself("1");
                                }else{
                                    ps2.setMyself("0");
                                }
                            }
                        }
                        // Copies the edited papers onto the list and then reloads from the server.
                        refreshPassengerPapers();
                    }
                    break;
                }
                case DeletePassenger:{
                    // When login is required the server reloads with the delete tag; otherwise the
                    // psid string removes the first matching local entry.
                    if (ModuleManager.getInstance().isLoginRequired()) {
                        submitter.queryPassengers("DeletePassenger", "");
                    }else{
                        String obj = "";
                        if (data != null && data instanceof String) {
                            obj = data.toString();
                        }
                        // delIndex stays -1 when no psid matches, so nothing is removed.
                        int delIndex = -1;
                        for (int i = 0; i < passengers.size(); i++) {
                            final ps ps = passengers.get(i);
                            // Null passengers and null psids never match.
                            if (ps != null && TextUtils.equals(ps.getPsid(), obj)) {
                                delIndex = i;
                                break;
                            }
                        }
                        // After a removal the shortened list is stored on cabinPrice before
                        // setFlightType rebuilds from it.
                        if (delIndex >= 0 && passengers.size() > delIndex) {
                            passengers.remove(delIndex);
                            List<ps> ps_list = new ArrayList<BunkPrice.ps>();
                            ps_list.addAll(passengers);
                            cabinPrice.setPsList(ps_list);
                            setFlightType(flightType);
                        }
                        if (passengers.size() == 0) {
                            setNoPserLayVisiable(1);
                            emptyView.setVisibility(GONE);
                            contentView.setVisibility(GONE);
                        }else{
                            setNoPserLayVisiable(2);
                            emptyView.setVisibility(GONE);
                            contentView.setVisibility(VISIBLE);
                        }
                        notifySelectionChanged();
                    }
                    break;
                }
            }
        }
    }
}
