/*
 * Lets the user pick passengers for a flight order and hands the selection back to the calling
 * screen as Gson JSON under "selected_passengers". onViewCreated wires ManagePassengerView and the
 * title bar, then starts PassengerLoadTask through PassengerTaskController, which fills the view
 * from the network or from the CabinPrice kept in cabinPrice. Before returning, each confirm path
 * enforces the 5-passenger limit and checkChildFare(), and the back-view path may first send the
 * selected paper ids to PassengerVerifyTask for international cabins. cabinPrice, the dialog
 * fields and the controller's flags are shared by these paths and tasks. The refresh receiver is
 * registered in canCreate and unregistered in onDestroy, which also cancels running tasks.
 */
package com.selvavik.activity.ticket;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hb.module.config.FlightCommonConfigManager;
import com.hb.module.core.entity.Entity;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.componentmanager.lib.ComponentEvent;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.module.control.FlatButton;
import com.peltemex.module.http.entity.ButtonInfo;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.R;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.control.ManagePassengerView;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.CabinPrice;
import com.selvavik.httpdata.Passenger;
import com.selvavik.httpdata.PriceGrp;
import com.selvavik.httpdata.ticket.InternationalPassengerVerify;
import com.selvavik.network.FlightNetworkApi;
import com.selvavik.utility.method.Method;
import app.ticket.cache.TicketDataCenter;
import app.base.task.async.SafeAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Passenger picker screen. Every confirm path (title-bar right text, confirm button, search row,
 * back key, back view) runs the same checks in the same order. An active search is reset first. A
 * type mismatch reported by the view sends the user through the booking-rule dialog before
 * confirming. More than 5 selected shows a tip. checkChildFare() must pass before any result is set.
 * If one path changes, the others need the same change.
 */
public class AddPassenger extends BaseActivity implements ManagePassengerView.OnSearchPassengerListener, ManagePassengerView.CountCallback, ManagePassengerView.OnVLineVisibleListener {
    /**
     * Static, so a value set by one launch stays for every later instance of this screen;
     * readIntentExtras only changes it when the launching intent carries the extra. When true, the
     * confirm paths also dispatch a component event with the selected and the full passenger
     * lists.
     */
    public static boolean forwardToComponent = false;
    private FlatButton confirmButton;
    /**
     * Set from the intent only when the extra equals the string "1"; when true, loads use
     * queryPassengerByTerm whatever the order type is.
     */
    private boolean useSecondApi = false;
    /**
     * When true, the option, confirm-button, back-key and search-row paths close the screen
     * without setting a result once the checks pass, and the title bar gets the papers title; the
     * back-view path in onViewClicked does not read it.
     */
    private boolean confirmPapersMode = false;
    /**
     * Owns the single running load task and the single running verify task; see
     * PassengerTaskController for the one-at-a-time guard.
     */
    private PassengerTaskController taskController = new PassengerTaskController();
    private ManagePassengerView passengerView;
    /**
     * Shared by the load task, which creates it if null and copies network results into it, by the
     * child-fare checks and by the international check in onViewClicked. It starts as the
     * TicketDataCenter cabin when the intent asks for the cached cabin, and otherwise stays null
     * until the first network load.
     */
    private CabinPrice cabinPrice;
    /**
     * Built once by showNoChdDialog and afterwards only re-shown by checkChildFare.
     */
    private Dialog noChdDialog;
    /**
     * Set when the verify task receives the special inner code; both buttons of the count dialog
     * dismiss it and clear the field.
     */
    private Dialog confirmDialog;
    /**
     * Rebuilt on every call of showPassnumErrorDialog; both of its buttons dismiss it.
     */
    private Dialog selectCountDialog;
    private TextView tipView;
    /**
     * Selects the load API and how names are shown in the popup; when empty, loads use
     * queryPassengerMap.
     */
    private String orderType = "";
    /**
     * Fallback load param, used when cabinPrice is null or its param is empty.
     */
    private String defaultParam = "";
    /**
     * Height reported by passengerView.getBigTxtHeight(), read once at the first window focus. It
     * is 0 until then, which keeps the title hidden in updateTitleAlpha.
     */
    private int bigTxtHeight;
    private boolean bigTxtMeasured = false;
    /**
     * Taken from the intent and handed to passengerView in initViews; null when the extra is
     * absent.
     */
    private String sourceFrom;

    /**
     * Checks the selected passengers for international orders before returning them. The first
     * argument is the comma-joined paper ids from joinSelectedPaperIds() and the second is the
     * cabin param.
     */
    private class PassengerVerifyTask extends SafeAsyncTask<String, Void, Entity<InternationalPassengerVerify>> {
        private Context context;
        private String cdids = "";
        private String paramValue = "";

        public PassengerVerifyTask(Context context, String waitDesc) {
            super(context, waitDesc);
            this.context = context;
        }

        @Override
        public void onButtonClick(ButtonInfo buttonInfo, View view) {
            super.onButtonClick(buttonInfo, view);
            String buttonAction = buttonInfo.getButtonAction();
            if (!TextUtils.isEmpty(buttonAction) && buttonAction.equals("continue")) {
                Intent intent = new Intent();
                intent.putExtra("selected_passengers", new Gson().toJson(passengerView.getSelectPassengerList()));
                AddPassenger.this.setResult(RESULT_OK, intent);
                AddPassenger.this.finish();
            }
        }

        @Override
        protected Entity<InternationalPassengerVerify> doInBackground(String... params) {
            // Missing arguments keep the empty defaults, so the request still goes out, with empty
            // ids or an empty param.
            if (params.length > 0) {
                this.cdids = params[0];
            }
            if (params.length > 1) {
                this.paramValue = params[1];
            }
            return FlightNetworkApi.verifyInternationalPassenger(this.context, this.cdids, this.paramValue, AddPassenger.this.getTMC());
        }

        @Override
        protected void onPostExecute(Entity<InternationalPassengerVerify> entity) {
            super.onPostExecute(entity);
            // Clears the verifying flag before any early return below, so a later startVerify can
            // run again.
            taskController.cancelVerify();
            // A null result shows nothing and leaves the screen open.
            if (entity == null) {
                return;
            }
            if (entity.getCode() == 1) {
                // A success with no inner data, or with any inner code other than the special one,
                // counts as verified and returns the selection.
                if (entity.getData().data != null) {
                    String verifyCode = entity.getData().data.code;
                    // The special inner code does not close the screen; it opens the count dialog
                    // from createPassengerCountView, whose confirm button returns the selection
                    // together with the chosen counts.
                    if (!TextUtils.isEmpty(verifyCode) && verifyCode.equals("7116")) {
                        confirmDialog = DialogUtils.createPlainDialog(AddPassenger.this.getSelfContext(), createPassengerCountView());
                        Dialog dialog = confirmDialog;
                        if (dialog != null) {
                            dialog.show();
                            return;
                        }
                        return;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("selected_passengers", new Gson().toJson(passengerView.getSelectPassengerList()));
                AddPassenger.this.setResult(RESULT_OK, intent);
                AddPassenger.this.finish();
                return;
            }
            // Any outer code other than 1 is shown as an error with the server's description, and
            // the screen stays open.
            SnackBarUtil.showError(AddPassenger.this.getSelfContext(), entity.getDesc());
        }
    }

    /**
     * Keeps at most one load and one verify task running through the loading and verifying flags.
     * A start call made while its flag is set is ignored. The flags are cleared only by cancelLoad
     * and cancelVerify, which each task's onPostExecute calls and cancelAll calls from onDestroy.
     */
    private class PassengerTaskController {
        private PassengerLoadTask loadTask;
        private PassengerVerifyTask verifyTask;
        private boolean loading = false;
        private boolean verifying = false;

        public PassengerTaskController() {
        }

        public void cancelAll() {
            cancelLoad();
            cancelVerify();
        }

        /**
         * Cancels with interruption allowed and drops the reference. With no task it only resets
         * the flag.
         */
        public void cancelLoad() {
            PassengerLoadTask passengerLoadTask = this.loadTask;
            if (passengerLoadTask != null) {
                passengerLoadTask.cancel(true);
                this.loadTask = null;
            }
            this.loading = false;
        }

        public void cancelVerify() {
            PassengerVerifyTask passengerVerifyTask = this.verifyTask;
            if (passengerVerifyTask != null) {
                passengerVerifyTask.cancel(true);
                this.verifyTask = null;
            }
            this.verifying = false;
        }

        /**
         * silentRefresh skips the loading view in onPreExecute; forceReload makes the task go to
         * the network even when a cached passenger list exists.
         */
        public void startLoad(boolean silentRefresh, boolean forceReload) {
            if (this.loading) {
                return;
            }
            this.loading = true;
            // Example: with cabinPrice null, or with a cabin param of "", the task gets
            // defaultParam from the intent.
            String param = cabinPrice != null ? cabinPrice.getParam() : "";
            if (TextUtils.isEmpty(param)) {
                param = defaultParam;
            }
            this.loadTask = new PassengerLoadTask(param, silentRefresh, forceReload);
            this.loadTask.safeExecute(new Void[0]);
        }

        public void startVerify(String cdids) {
            if (this.verifying) {
                return;
            }
            this.verifying = true;
            // Unlike startLoad, there is no defaultParam fallback here; with no cabin the param
            // sent is empty.
            String param = "";
            if (cabinPrice != null) {
                param = AddPassenger.this.cabinPrice.getParam();
            }
            this.verifyTask = new PassengerVerifyTask(getSelfContext(), "正在加载...");
            this.verifyTask.safeExecute(new String[]{cdids, param});
        }
    }

    /**
     * Loads the passenger list, either from the network or from the cached CabinPrice, and stores
     * network results back into cabinPrice. Later loads and the price checks in checkChildFare() read
     * that stored data.
     */
    private class PassengerLoadTask extends SafeAsyncTask<Void, Void, Passenger> {
        private String param = "";
        private boolean silentRefresh = false;
        private boolean forceReload = false;

        public PassengerLoadTask(String param, boolean silentRefresh, boolean forceReload) {
            super(AddPassenger.this.getSelfContext(), false);
            this.param = param;
            this.silentRefresh = silentRefresh;
            this.forceReload = forceReload;
        }

        /**
         * Copies the list and the display texts of a loaded Passenger into cabinPrice, creating it
         * if needed, so that a later load without forceReload can be served by
         * buildCachedPassenger when the list is non-empty. It also runs for a failed response and
         * copies whatever that response holds.
         */
        private void fillCabinPrice(Passenger passenger) {
            if (cabinPrice == null) {
                cabinPrice = new CabinPrice();
            }
            cabinPrice.setGroup(passenger.getGroup());
            cabinPrice.setPsList(passenger.getListPs());
            cabinPrice.setDomesticUrl(passenger.getDomesticUrl());
            cabinPrice.setDomesticTxt(passenger.getDomesticTxt());
            cabinPrice.setInternationalUrl(passenger.getInternationalUrl());
            cabinPrice.setInternationalTxt(passenger.getInternationalTxt());
            cabinPrice.setExplainTitle(passenger.getExplainTitle());
            cabinPrice.setExplainContent(passenger.getExplainContent());
            cabinPrice.setCtip(passenger.getCtip());
        }

        /**
         * Rebuilds a Passenger from cabinPrice with code 1, so onPostExecute always treats a
         * cached load as a success. It also carries ret, retip and papers, which fillCabinPrice
         * never writes, so network loads leave those values unchanged.
         */
        private Passenger buildCachedPassenger() {
            Passenger backBoolean = new Passenger();
            backBoolean.setCode(1);
            backBoolean.setRet(cabinPrice.getRet());
            backBoolean.setRetip(cabinPrice.getRetip());
            backBoolean.setCtip(cabinPrice.getCtip());
            backBoolean.setGroup(cabinPrice.getGroup());
            backBoolean.setDomesticUrl(cabinPrice.getDomesticUrl());
            backBoolean.setDomesticTxt(cabinPrice.getDomesticTxt());
            backBoolean.setInternationalUrl(cabinPrice.getInternationalUrl());
            backBoolean.setInternationalTxt(cabinPrice.getInternationalTxt());
            backBoolean.setExplainTitle(cabinPrice.getExplainTitle());
            backBoolean.setExplainContent(cabinPrice.getExplainContent());
            backBoolean.setListPs(cabinPrice.getPsList());
            backBoolean.setPapers(cabinPrice.getPapers());
            return backBoolean;
        }

        @Override
        protected Passenger doInBackground(Void... params) {
            Passenger backBoolean = new Passenger();
            // The cached passenger list is used unless it is empty or a reload is forced
            if (cabinPrice == null || cabinPrice.getPsList().size() == 0 || this.forceReload) {
                // The API depends on the flags. useSecondApi wins; otherwise orderType
                // "order_domestic" uses queryPassengerList, "order_international" uses
                // queryPassengerByParam, and any other or empty type uses queryPassengerMap. The
                // third argument is "1" for this first request.
                if (useSecondApi) {
                    backBoolean = FlightNetworkApi.queryPassengerByTerm(AddPassenger.this.getSelfContext(), this.param, "1", AddPassenger.this.getTMC());
                } else if (TextUtils.isEmpty(orderType) || !orderType.equals("order_domestic")) {
                    if (TextUtils.isEmpty(orderType) || !orderType.equals("order_international")) {
                        backBoolean = FlightNetworkApi.queryPassengerMap(AddPassenger.this.getSelfContext(), this.param, "1", AddPassenger.this.getTMC());
                    } else {
                        backBoolean = FlightNetworkApi.queryPassengerByParam(AddPassenger.this.getSelfContext(), this.param, "1", AddPassenger.this.getTMC());
                    }
                } else {
                    backBoolean = FlightNetworkApi.queryPassengerList(AddPassenger.this.getSelfContext(), this.param, "1", AddPassenger.this.getTMC());
                }
                // A failed first request, or a successful one with fewer than 50 passengers, is
                // stored as it is. Example: code 1 with 30 passengers keeps those 30, while code 1
                // with 60 passengers triggers the second request below.
                if (backBoolean.code != 1 || backBoolean.getListPs().size() < 50) {
                    fillCabinPrice(backBoolean);
                } else {
                    // Repeats the same API choice with "0" as the third argument. Its list
                    // replaces the first list only if it succeeds with at least one passenger;
                    // otherwise the first list of 50 or more is kept. All other fields still come
                    // from the first response.
                    Passenger backBoolean2 = new Passenger();
                    if (useSecondApi) {
                        backBoolean2 = FlightNetworkApi.queryPassengerByTerm(AddPassenger.this.getSelfContext(), this.param, "0", AddPassenger.this.getTMC());
                    } else if (TextUtils.isEmpty(orderType) || !orderType.equals("order_domestic")) {
                        if (TextUtils.isEmpty(orderType) || !orderType.equals("order_international")) {
                            backBoolean2 = FlightNetworkApi.queryPassengerMap(AddPassenger.this.getSelfContext(), this.param, "0", AddPassenger.this.getTMC());
                        } else {
                            backBoolean2 = FlightNetworkApi.queryPassengerByParam(AddPassenger.this.getSelfContext(), this.param, "0", AddPassenger.this.getTMC());
                        }
                    } else {
                        backBoolean2 = FlightNetworkApi.queryPassengerList(AddPassenger.this.getSelfContext(), this.param, "0", AddPassenger.this.getTMC());
                    }
                    if (backBoolean2.code == 1 && backBoolean2.getListPs().size() > 0) {
                        backBoolean.getListPs().clear();
                        backBoolean.getListPs().addAll(backBoolean2.getListPs());
                    }
                    fillCabinPrice(backBoolean);
                }
            } else {
                // Cabin present, list non-empty and no forced reload: no network call is made.
                backBoolean = buildCachedPassenger();
            }
            return backBoolean;
        }

        @Override
        protected void onPostExecute(Passenger passenger) {
            super.onPostExecute(passenger);
            // Resets the loading flag before handling the result, so the reload callback below or
            // a refresh broadcast can start a new load.
            taskController.cancelLoad();
            if (passenger.code == 1) {
                // Only code 1 fills the view. Any other code shows the load error state, and a
                // snackbar with a reload action appears only when the response has a description.
                passengerView.applyPassengerData(passenger);
                return;
            }
            passengerView.showLoadError();
            if (TextUtils.isEmpty(passenger.desc)) {
                return;
            }
            SnackBarUtil.showNetworkError(AddPassenger.this.getSelfContext(), passenger.desc, new SnackBarUtil.ReloadCallback() {
                @Override
                public void onReload() {
                    // Retries with the flags of the failed task, so a forced reload stays forced.
                    taskController.startLoad(silentRefresh, forceReload);
                }
            });
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A silent refresh keeps the current list on screen instead of switching the view to
            // its loading state.
            if (!this.silentRefresh) {
                passengerView.showLoading();
            }
        }

        @Override
        public void verify(String value) {
            // Both base-class callbacks restart the load through the controller with this task's
            // flags; startLoad ignores the call while the loading flag is still set.
            super.verify(value);
            taskController.startLoad(this.silentRefresh, this.forceReload);
        }

        @Override
        public void voice(String value) {
            super.voice(value);
            taskController.startLoad(this.silentRefresh, this.forceReload);
        }
    }

    /**
     * Returns true as soon as one selected passenger has type "CHD" in any letter case; null
     * entries and entries without a type are skipped. The title counts and showPassnumErrorDialog
     * compare the type exactly instead.
     */
    private boolean hasChildSelected() {
        List<BunkPrice.ps> selectPassengerList = passengerView.getSelectPassengerList();
        boolean hasChild = false;
        for (BunkPrice.ps priceSection : selectPassengerList) {
            // Protect against nulls
            if (priceSection != null) {
                String type = priceSection.getType();
                if (!TextUtils.isEmpty(type) && type.toUpperCase().equals("CHD")) {
                    hasChild = true;
                    break;
                }
            }
        }
        return hasChild;
    }

    /**
     * Builds the ids string for the verify task from the cdid of each selected passenger's first
     * selected paper, joined by commas with the trailing comma cut. Example: A with papers
     * [unselected, selected cdid 11] and B with [selected cdid 22] gives "11,22". A passenger with
     * no selected paper adds nothing, and no matches at all give "".
     */
    private String joinSelectedPaperIds() {
        ArrayList<BunkPrice.ps> selectPassengerList = passengerView.getSelectPassengerList();
        String paperIds = "";
        if (selectPassengerList != null) {
            for (BunkPrice.ps priceSection : passengerView.getSelectPassengerList()) {
                // Protect against nulls
                if (priceSection != null && priceSection.getPapers().size() > 0) {
                    Iterator<BunkPrice.Paper> iterator = priceSection.getPapers().iterator();
                    // Stops at the first selected paper, so each passenger contributes at most one
                    // id.
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        BunkPrice.Paper next = iterator.next();
                        if (next != null && next.isSelect()) {
                            paperIds = paperIds + next.getCdid() + ",";
                            break;
                        }
                    }
                }
            }
        }
        return (TextUtils.isEmpty(paperIds) || !paperIds.endsWith(",")) ? paperIds : paperIds.substring(0, paperIds.length() - 1);
    }

    /**
     * Parses the cabin's passenger count "ADT:n|CHD:m" into a map, for example "ADT:2|CHD:1"
     * becomes {ADT=2, CHD=1}. It returns null when cabinPrice or the text is missing, when either
     * part does not split into exactly two pieces, or when a count is empty. It also returns null
     * for the plain case "ADT:1|CHD:0", which turns the child checks in checkChildFare() off.
     */
    private HashMap<String, String> parsePassengerCount() {
        CabinPrice cabinPrice = this.cabinPrice;
        if (cabinPrice == null) {
            return null;
        }
        String passsum = cabinPrice.getPasssum();
        if (TextUtils.isEmpty(passsum)) {
            return null;
        }
        // The bar is a regex metacharacter and has to be escaped; split("|") would split between
        // every character.
        String[] split = passsum.split("\\|");
        if (split.length != 2) {
            return null;
        }
        HashMap<String, String> counts = new HashMap<>();
        if (split[0] != null && split[0].split(":").length == 2) {
            String adultCount = split[0].split(":")[1];
            if (TextUtils.isEmpty(adultCount)) {
                return null;
            }
            counts.put("ADT", adultCount);
            if (split[1] != null && split[1].split(":").length == 2) {
                String childCount = split[1].split(":")[1];
                if (TextUtils.isEmpty(childCount)) {
                    return null;
                }
                counts.put("CHD", childCount);
                // The plain case is compared as text, so "01" or " 1" does not count as it.
                if (counts.get("ADT").equals("1") && counts.get("CHD").equals("0")) {
                    return null;
                }
                return counts;
            }
            return null;
        }
        return null;
    }

    /**
     * The title starts fully transparent and is faded in by updateTitleAlpha as the list scrolls,
     * or shown at once by onAddPassenger. The option text runs the confirm flow.
     */
    private void setupTitleBar() {
        getTitleBar().setBackIcon(R.mipmap.novel_heard_back_white);
        if (confirmPapersMode) {
            getTitleBar().setTitle("确认乘飞机证件");
        } else {
            getTitleBar().setTitle("选择乘机人");
        }
        getTitleBar().getTitleView().setAlpha(0.0f);
        getTitleBar().setTitleColor(R.color.novel_text_label);
        getTitleBar().setOptionText("确定");
        getTitleBar().setOptionVisibility(View.VISIBLE);
        getTitleBar().setOptionColor(getResources().getColor(R.color.novel_text_heightlight));
        getTitleBar().setBackClickListener(this);
        setScrollTitleEnabled(true);
        getTitleBar().getLineView().setVisibility(View.GONE);
        getTitleBar().setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected-passenger popup opens only when something is selected and the title
                // is fully opaque, so taps on the hidden or fading title do nothing.
                if (!CollectionUtils.isEmpty(passengerView.getSelectPassengerList()) && !(getTitleBar().getTitleView().getAlpha() < 1.0f)) {
                    showSelectedPopup();
                }
            }
        });
        getTitleBar().setOptionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passengerView.isSearchActive()) {
                    passengerView.resetSearch();
                } else if (passengerView.isPassengerTypeMismatch()) {
                    // Every path uses the same limit: with 6 or more selected, the tip is shown
                    // and nothing is returned.
                    if (passengerView.getSelectCount() > 5) {
                        passengerView.showTipDialog(String.format("抱歉， 一个订单最多只能选择%s名乘机人，请您修改乘机人数量后再次提交。", String.valueOf(5)));
                    } else if (checkChildFare()) {
                        // In this mode the screen only closes; no result is set here.
                        if (confirmPapersMode) {
                            finish();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("selected_passengers", new Gson().toJson(passengerView.getSelectPassengerList()));
                            // The component event is sent in addition to the activity result and
                            // carries both the selected and the full passenger list as JSON.
                            if (forwardToComponent) {
                                ComponentManager componentManager = ComponentManager.getInstance();
                                ComponentEvent componentEvent = ComponentEvent.obtain();
                                componentEvent.putParam("selected_passengers", new Gson().toJson(passengerView.getSelectPassengerList()));
                                componentEvent.putParam("all_passengers", new Gson().toJson(passengerView.getPassengerList()));
                                componentEvent.setAction("MODULE_TICKET_EVENT_PASSENGER_FORWEEX");
                                componentManager.dispatch(componentEvent);
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                } else {
                    // When isPassengerTypeMismatch() returns false, the booking-rule dialog comes
                    // first, and its action callback repeats the limit and child-fare checks.
                    passengerView.showBookRuleDialog(new ManagePassengerView.BookRuleCallback() {
                        @Override
                        public void onAction() {
                            // The selection is read again when the user acts on the dialog, not
                            // when the dialog opened.
                            if (AddPassenger.this.passengerView.getSelectCount() > 5) {
                                AddPassenger.this.passengerView.showTipDialog(String.format("抱歉， 一个订单最多只能选择%s名乘机人，请您修改乘机人数量后再次提交。", String.valueOf(5)));
                            } else if (AddPassenger.this.checkChildFare()) {
                                if (confirmPapersMode) {
                                    finish();
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.putExtra("selected_passengers", new Gson().toJson(passengerView.getSelectPassengerList()));
                                if (forwardToComponent) {
                                    ComponentManager componentManager = ComponentManager.getInstance();
                                    ComponentEvent componentEvent = ComponentEvent.obtain();
                                    componentEvent.putParam("selected_passengers", new Gson().toJson(passengerView.getSelectPassengerList()));
                                    componentEvent.putParam("all_passengers", new Gson().toJson(passengerView.getPassengerList()));
                                    componentEvent.setAction("MODULE_TICKET_EVENT_PASSENGER_FORWEEX");
                                    componentManager.dispatch(componentEvent);
                                }
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    });
                }
            }
        });
    }

    private void showSelectedPopup() {
        // A throwaway LinearLayout parent with attachToRoot false lets the inflater apply the
        // layout's root parameters without attaching the view.
        View popupView = LayoutInflater.from(getSelfContext()).inflate(R.layout.layout_passenger_selected_popup, new LinearLayout(this), false);
        ListView listView = (ListView) popupView.findViewById(R.id.lv_selectd);
        // The popup is a fixed 130dp wide and as tall as its content, and the same width is used
        // for the x offset below.
        final PopupWindow popupWindow = new PopupWindow(popupView, DensityUtils.dip2px(getSelfContext(), 130.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_bg_pop_mask));
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        PassengerAdapter passengerAdapter = new PassengerAdapter();
        TextView headerText = new TextView(getSelfContext());
        headerText.setText("已选乘机人");
        headerText.setTextColor(Color.WHITE);
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f);
        headerText.setPadding(DensityUtils.dip2px(getSelfContext(), 10.0f), DensityUtils.dip2px(getSelfContext(), 7.0f), DensityUtils.dip2px(getSelfContext(), 10.0f), DensityUtils.dip2px(getSelfContext(), 7.0f));
        // The header is added before setAdapter, which older platform versions require, and it is
        // marked not selectable.
        listView.addHeaderView(headerText, null, false);
        listView.setAdapter(passengerAdapter);
        // The adapter copies the list into its own, so the popup shows the selection as it was
        // when the popup opened.
        passengerAdapter.setPassengers(passengerView.getSelectPassengerList());
        // The x offset is the title width minus 130dp plus 3dp, so the popup's right edge sits 3dp
        // past the title's right edge. Example at 2 px per dp: a 400 px title gives 400 - 260 + 6
        // = 146, so the popup spans 146 to 406 px from the title's left edge.
        popupWindow.showAsDropDown(getTitleBar().getTitleView(), (getTitleBar().getTitleView().getWidth() - DensityUtils.dip2px(getSelfContext(), 130.0f)) + DensityUtils.dip2px(getSelfContext(), 3.0f), 0);
    }

    /**
     * Wires the passengerView callbacks, the tip text and the confirm button. It has to run before
     * the first load, because the load task writes into passengerView.
     */
    private void initViews() {
        passengerView = (ManagePassengerView) findViewById(R.id.manage_passenger_view);
        passengerView.setSourceFrom(sourceFrom);
        passengerView.setOnSearchPassengerListener(this);
        passengerView.setSynScollListener(this);
        passengerView.removeSelectFooter();
        passengerView.setOnPsgNumChangeListener(new ManagePassengerView.ActionCallback() {
            @Override
            public void onPsgNumChanged() {
                // Hides the title-bar option while the full passenger list is empty; the other
                // confirm paths are not affected.
                if (CollectionUtils.isEmpty(passengerView.getPassengerList())) {
                    getTitleBar().setOptionVisibility(View.GONE);
                } else {
                    getTitleBar().setOptionVisibility(View.VISIBLE);
                }
            }
        });
        passengerView.setOnPsgSelectNumChangeListener(new ManagePassengerView.DismissCallback() {
            @Override
            public void onSelectNumChanged() {
                // Counts exact "ADT" and "CHD" types for the title, and other types such as "INF"
                // are not counted. Example: two adults and one child give "已选2成人1儿童", one child
                // alone gives "已选1儿童", and only infants leave just "已选".
                if (!CollectionUtils.isEmpty(passengerView.getSelectPassengerList()) && passengerView.getSelectPassengerList().size() > 0) {
                    Iterator<BunkPrice.ps> it = passengerView.getSelectPassengerList().iterator();
                    int adultCount = 0;
                    int childCount = 0;
                    while (it.hasNext()) {
                        BunkPrice.ps next = it.next();
                        if (TextUtils.equals(next.getType(), "ADT")) {
                            adultCount++;
                        } else if (TextUtils.equals(next.getType(), "CHD")) {
                            childCount++;
                        }
                    }
                    String selectedTitle = "已选";
                    if (adultCount > 0) {
                        selectedTitle = "已选" + adultCount + "成人";
                    }
                    if (childCount > 0) {
                        selectedTitle = selectedTitle + childCount + "儿童";
                    }
                    getTitleBar().setTitle(selectedTitle);
                    ((TextView) getTitleBar().getTitleView()).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_passenger_title_arrow), null);
                    ((TextView) getTitleBar().getTitleView()).setCompoundDrawablePadding(DensityUtils.dip2px(getSelfContext(), 4.0f));
                    return;
                }
                // With nothing selected, the title goes back to the default text and loses the
                // arrow drawable; the cast assumes the title view is a TextView.
                getTitleBar().setTitle("选择乘机人");
                ((TextView) getTitleBar().getTitleView()).setCompoundDrawables(null, null, null, null);
            }
        });
        tipView = (TextView) findViewById(R.id.tv_tip);
        confirmButton = (FlatButton) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passengerView.isSearchActive()) {
                    passengerView.resetSearch();
                } else if (passengerView.isPassengerTypeMismatch()) {
                    if (passengerView.getSelectCount() > 5) {
                        passengerView.showTipDialog(String.format("抱歉， 一个订单最多只能选择%s名乘机人，请您修改乘机人数量后再次提交。", String.valueOf(5)));
                    } else if (checkChildFare()) {
                        if (confirmPapersMode) {
                            finish();
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("selected_passengers", new Gson().toJson(passengerView.getSelectPassengerList()));
                        if (forwardToComponent) {
                            ComponentManager componentManager = ComponentManager.getInstance();
                            ComponentEvent componentEvent = ComponentEvent.obtain();
                            componentEvent.putParam("selected_passengers", new Gson().toJson(passengerView.getSelectPassengerList()));
                            componentEvent.putParam("all_passengers", new Gson().toJson(passengerView.getPassengerList()));
                            componentEvent.setAction("MODULE_TICKET_EVENT_PASSENGER_FORWEEX");
                            componentManager.dispatch(componentEvent);
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    passengerView.showBookRuleDialog(new ManagePassengerView.BookRuleCallback() {
                        @Override
                        public void onAction() {
                            if (AddPassenger.this.passengerView.getSelectCount() > 5) {
                                AddPassenger.this.passengerView.showTipDialog(String.format("抱歉， 一个订单最多只能选择%s名乘机人，请您修改乘机人数量后再次提交。", String.valueOf(5)));
                            } else if (AddPassenger.this.checkChildFare()) {
                                if (confirmPapersMode) {
                                    finish();
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.putExtra("selected_passengers", new Gson().toJson(passengerView.getSelectPassengerList()));
                                if (forwardToComponent) {
                                    ComponentManager componentManager = ComponentManager.getInstance();
                                    ComponentEvent componentEvent = ComponentEvent.obtain();
                                    componentEvent.putParam("selected_passengers", new Gson().toJson(passengerView.getSelectPassengerList()));
                                    componentEvent.putParam("all_passengers", new Gson().toJson(passengerView.getPassengerList()));
                                    componentEvent.setAction("MODULE_TICKET_EVENT_PASSENGER_FORWEEX");
                                    componentManager.dispatch(componentEvent);
                                }
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Blocks confirming only when the cabin count parses (see parsePassengerCount), a child is selected,
     * and the CHD prices in the cabin add up to 0. If the searched child count was 0, the user is
     * offered a new search with the selected counts. Otherwise the no-child-fare dialog is shown,
     * reused once built. Returns true when confirming may go on. cabinPrice is non-null whenever
     * sumPriceByType runs, because parsePassengerCount() returned non-null first.
     */
    public boolean checkChildFare() {
        if (parsePassengerCount() != null && hasChildSelected() && sumPriceByType("CHD") == 0.0d) {
            // Parses the CHD count again; it has to be a decimal integer, since Integer.valueOf
            // throws NumberFormatException on anything else. Example: passsum "ADT:2|CHD:0" with a
            // child selected and every CHD price at 0 ends here.
            if (Integer.valueOf(parsePassengerCount().get("CHD")).intValue() == 0) {
                showPassnumErrorDialog();
                return false;
            }
            Dialog dialog = noChdDialog;
            if (dialog != null) {
                dialog.show();
                return false;
            }
            showNoChdDialog();
            return false;
        }
        return true;
    }

    @Override
    public void onEditPassenger() {
        tipView.setText("选择乘机人");
        confirmButton.setMiddleTxt("确定");
    }

    /**
     * Builds the dialog for a selected child when the cabin has no child price. Its title text
     * comes from FlightCommonConfigManager, and its one button dismisses it. The dialog is kept in
     * noChdDialog so that checkChildFare can reuse it.
     */
    private void showNoChdDialog() {
        String noCHDErrorTitle = FlightCommonConfigManager.getInstance().getNoCHDErrorTitle();
        ArrayList buttons = new ArrayList();
        TextView okButton = new TextView(this);
        okButton.setText("知道了");
        okButton.setTextColor(getResources().getColor(R.color.novel_text_heightlight));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noChdDialog != null) {
                    noChdDialog.dismiss();
                }
            }
        });
        buttons.add(okButton);
        TextView titleView = new TextView(this);
        titleView.setText(noCHDErrorTitle);
        titleView.setTextColor(getResources().getColor(R.color.novel_text_label));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
        titleView.setPadding(DensityUtils.dip2px(this, 15.0f), 0, DensityUtils.dip2px(this, 15.0f), 0);
        noChdDialog = com.selvavik.utility.method.Method.popListButtonDialogMenu(this, buttons, titleView, null, 0);
    }

    /**
     * Offers to repeat the search with the selected adult and child counts when the searched cabin
     * had 0 children. Types are compared exactly here, so a lowercase "chd" that passed
     * hasChildSelected is not counted.
     */
    private void showPassnumErrorDialog() {
        int childCount;
        int i2 = 0;
        int adultCount = 0;
        for (BunkPrice.ps priceSection : passengerView.getSelectPassengerList()) {
            // Protect against nulls
            if (priceSection != null && !TextUtils.isEmpty(priceSection.getType())) {
                String type = priceSection.getType();
                if (type.equals("ADT")) {
                    adultCount++;
                } else if (type.equals("CHD")) {
                    i2++;
                }
            }
        }
        // i2 holds the adult count from here on
        childCount = i2;
        i2 = adultCount;
        String researchText = i2 == 0 ? "按照" + childCount + "儿童重新搜索" : "按照" + i2 + "成人" + childCount + "儿童重新搜索";
        // The config title is a format string filled with the adult count and then the child
        // count, and with 0 adults the text "0成人" is removed from it. Example: 0 adults and 2
        // children make the button read "按照2儿童重新搜索" and passengerCounts "ADT:0|CHD:2".
        String format = String.format(FlightCommonConfigManager.getInstance().getPassnumErrorTitle(), Integer.valueOf(i2), Integer.valueOf(childCount));
        String dialogTitle = i2 == 0 ? format.replace("0成人", "") : format;
        int color = getResources().getColor(R.color.novel_text_heightlight);
        // Uses the same "ADT:n|CHD:m" shape that parsePassengerCount reads.
        final String passengerCounts = "ADT:" + i2 + "|CHD:" + childCount;
        ArrayList buttons = new ArrayList();
        TextView researchButton = new TextView(this);
        researchButton.setText(researchText);
        researchButton.setTextColor(color);
        researchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectCountDialog != null) {
                    selectCountDialog.dismiss();
                }
                // Returns RESULT_OK with the refresh flag and the counts but without
                // "selected_passengers".
                Intent intent = new Intent();
                intent.putExtra("ticket_order_refresh_flag", "ticket_order_refresh_flag");
                intent.putExtra("ticket_order_refresh_num", passengerCounts);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        TextView modifyButton = new TextView(this);
        modifyButton.setText("去修改乘机人");
        modifyButton.setTextColor(color);
        modifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the dialog, leaving the user on the list to change the selection.
                if (selectCountDialog != null) {
                    selectCountDialog.dismiss();
                }
            }
        });
        buttons.add(researchButton);
        buttons.add(modifyButton);
        TextView titleView = new TextView(this);
        titleView.setText(dialogTitle);
        titleView.setTextColor(getResources().getColor(R.color.novel_text_label));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
        titleView.setPadding(DensityUtils.dip2px(this, 15.0f), 0, DensityUtils.dip2px(this, 15.0f), 0);
        selectCountDialog = com.selvavik.utility.method.Method.popListButtonDialogMenu(this, buttons, titleView, null, 0);
    }

    /**
     * Each field keeps its default unless the matching extra is present. This runs from canCreate,
     * before the views exist and before the first load, so the load task sees these values.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getBooleanExtra(ManagePassengerView.EXTRA_USE_CACHED_CABIN, false)) {
                // Takes the cabin from the shared TicketDataCenter; when its passenger list is
                // non-empty, the first load makes no network call.
                cabinPrice = TicketDataCenter.getInstance().getCabinPrice();
            }
            if (intent.hasExtra("from_inter_order_act")) {
                this.sourceFrom = intent.getStringExtra("from_inter_order_act");
            }
            if (intent.hasExtra(ManagePassengerView.EXTRA_FORWARD_COMPONENT)) {
                // Writes the static field, so the value carries over to later instances.
                forwardToComponent = intent.getBooleanExtra(ManagePassengerView.EXTRA_FORWARD_COMPONENT, false);
            }
            if (intent.hasExtra(ManagePassengerView.EXTRA_CONFIRM_PAPERS)) {
                this.confirmPapersMode = intent.getBooleanExtra(ManagePassengerView.EXTRA_CONFIRM_PAPERS, false);
            }
            if (intent.hasExtra(ManagePassengerView.EXTRA_ORDER_TYPE)) {
                this.orderType = intent.getStringExtra(ManagePassengerView.EXTRA_ORDER_TYPE);
            }
            if (intent.hasExtra(ManagePassengerView.EXTRA_USE_SECOND_API)) {
                this.useSecondApi = TextUtils.equals("1", intent.getStringExtra(ManagePassengerView.EXTRA_USE_SECOND_API));
            }
            if (intent.hasExtra(ManagePassengerView.EXTRA_DEFAULT_PARAM)) {
                this.defaultParam = intent.getStringExtra(ManagePassengerView.EXTRA_DEFAULT_PARAM);
            }
        }
    }

    private double sumPriceByType(String passType) {
        double total = 0.0d;
        for (PriceGrp priceGrp : cabinPrice.getPriceList()) {
            // Protect against nulls
            if (priceGrp != null && !TextUtils.isEmpty(priceGrp.getPasstype()) && passType.equals(priceGrp.getPasstype().toUpperCase())) {
                for (PriceGrp.price price : priceGrp.getListPrice()) {
                    // Protect against nulls
                    if (price != null) {
                        total += ParseUtils.toDouble(price.getValue());
                    }
                }
            }
        }
        return total;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode != 2) {
            if (requestCode != 3) {
                return;
            }
            Intent result = new Intent();
            result.putExtra("selected_passengers", new Gson().toJson(passengerView.getSelectPassengerList()));
            if (intent != null && intent.hasExtra("trainIds")) {
                result.putExtra("trainIds", intent.getStringExtra("trainIds"));
            }
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The back key runs the confirm flow instead of closing the screen, and
        // the event is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (passengerView.isSearchActive()) {
                passengerView.resetSearch();
            } else if (passengerView.isPassengerTypeMismatch()) {
                if (passengerView.getSelectCount() > 5) {
                    passengerView.showTipDialog(String.format("抱歉， 一个订单最多只能选择%s名乘机人，请您修改乘机人数量后再次提交。", String.valueOf(5)));
                } else if (checkChildFare()) {
                    if (confirmPapersMode) {
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("selected_passengers", new Gson().toJson(passengerView.getSelectPassengerList()));
                        if (forwardToComponent) {
                            ComponentManager componentManager = ComponentManager.getInstance();
                            ComponentEvent componentEvent = ComponentEvent.obtain();
                            componentEvent.putParam("selected_passengers", new Gson().toJson(passengerView.getSelectPassengerList()));
                            componentEvent.putParam("all_passengers", new Gson().toJson(passengerView.getPassengerList()));
                            componentEvent.setAction("MODULE_TICKET_EVENT_PASSENGER_FORWEEX");
                            componentManager.dispatch(componentEvent);
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            } else {
                passengerView.showBookRuleDialog(new ManagePassengerView.BookRuleCallback() {
                    @Override
                    public void onAction() {
                        if (AddPassenger.this.passengerView.getSelectCount() > 5) {
                            AddPassenger.this.passengerView.showTipDialog(String.format("抱歉， 一个订单最多只能选择%s名乘机人，请您修改乘机人数量后再次提交。", String.valueOf(5)));
                        } else if (AddPassenger.this.checkChildFare()) {
                            if (confirmPapersMode) {
                                finish();
                                return;
                            }
                            Intent intent = new Intent();
                            intent.putExtra("selected_passengers", new Gson().toJson(passengerView.getSelectPassengerList()));
                            if (forwardToComponent) {
                                ComponentManager componentManager = ComponentManager.getInstance();
                                ComponentEvent componentEvent = ComponentEvent.obtain();
                                componentEvent.putParam("selected_passengers", new Gson().toJson(passengerView.getSelectPassengerList()));
                                componentEvent.putParam("all_passengers", new Gson().toJson(passengerView.getPassengerList()));
                                componentEvent.setAction("MODULE_TICKET_EVENT_PASSENGER_FORWEEX");
                                componentManager.dispatch(componentEvent);
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
            }
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected boolean canCreate(Bundle extras, Bundle savedInstanceState) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_refresh_passenger");
        registerReceiver(this.refreshReceiver, intentFilter);
        readIntentExtras();
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_passenger_2;
    }

    @Override
    protected int getTitleBarColorRes() {
        return R.color.novel_backdrop_gray_opacity_2;
    }

    @Override
    protected void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            if (passengerView.isSearchActive()) {
                passengerView.resetSearch();
            } else if (passengerView.isPassengerTypeMismatch()) {
                if (passengerView.getSelectCount() > 5) {
                    passengerView.showTipDialog(String.format("抱歉， 一个订单最多只能选择%s名乘机人，请您修改乘机人数量后再次提交。", String.valueOf(5)));
                } else if (checkChildFare()) {
                    CabinPrice cabinPrice = this.cabinPrice;
                    // flighttype must be exactly "international"; any other value, or no cabin at
                    // all, returns the selection directly.
                    if (cabinPrice != null && !TextUtils.isEmpty(cabinPrice.getFlighttype()) && cabinPrice.getFlighttype().equals("international")) {
                        this.taskController.startVerify(joinSelectedPaperIds());
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("selected_passengers", new Gson().toJson(passengerView.getSelectPassengerList()));
                        if (forwardToComponent) {
                            ComponentManager componentManager = ComponentManager.getInstance();
                            ComponentEvent componentEvent = ComponentEvent.obtain();
                            componentEvent.putParam("selected_passengers", new Gson().toJson(passengerView.getSelectPassengerList()));
                            componentEvent.putParam("all_passengers", new Gson().toJson(passengerView.getPassengerList()));
                            componentEvent.setAction("MODULE_TICKET_EVENT_PASSENGER_FORWEEX");
                            componentManager.dispatch(componentEvent);
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            } else {
                passengerView.showBookRuleDialog(new ManagePassengerView.BookRuleCallback() {
                    @Override
                    public void onAction() {
                        if (AddPassenger.this.passengerView.getSelectCount() > 5) {
                            AddPassenger.this.passengerView.showTipDialog(String.format("抱歉， 一个订单最多只能选择%s名乘机人，请您修改乘机人数量后再次提交。", String.valueOf(5)));
                        } else if (AddPassenger.this.checkChildFare()) {
                            if (AddPassenger.this.cabinPrice != null && !TextUtils.isEmpty(AddPassenger.this.cabinPrice.getFlighttype()) && AddPassenger.this.cabinPrice.getFlighttype().equals("international")) {
                                AddPassenger.this.taskController.startVerify(AddPassenger.this.joinSelectedPaperIds());
                                return;
                            }
                            Intent intent = new Intent();
                            intent.putExtra("selected_passengers", new Gson().toJson(passengerView.getSelectPassengerList()));
                            if (forwardToComponent) {
                                ComponentManager componentManager = ComponentManager.getInstance();
                                ComponentEvent componentEvent = ComponentEvent.obtain();
                                componentEvent.putParam("selected_passengers", new Gson().toJson(passengerView.getSelectPassengerList()));
                                componentEvent.putParam("all_passengers", new Gson().toJson(passengerView.getPassengerList()));
                                componentEvent.setAction("MODULE_TICKET_EVENT_PASSENGER_FORWEEX");
                                componentManager.dispatch(componentEvent);
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onPositionChanged(int position) {
    }

    @Override
    public void onAddPassenger() {
        getTitleBar().setTitleAlpha(1.0f);
        tipView.setText("搜索");
        confirmButton.setMiddleTxt("完成");
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !this.bigTxtMeasured && passengerView != null) {
            this.bigTxtHeight = passengerView.getBigTxtHeight();
            this.bigTxtMeasured = true;
        }
    }

    /**
     * Keeps the title hidden until the offset passes bigTxtHeight plus 18dp, then sets alpha to
     * offset / (bigTxtHeight + 68), capped at 1. Example with bigTxtHeight 100 and 18dp = 54 px:
     * offset 150 gives 0, offset 160 gives 160/168 ≈ 0.95, and offset 200 gives 1.19, capped to 1.
     * While bigTxtHeight is still 0, the title stays at 0.
     */
    private void updateTitleAlpha(int scrollOffset) {
        if (this.bigTxtHeight > 0) {
            if (scrollOffset > this.bigTxtHeight + DensityUtils.dip2px(getSelfContext(), 18.0f)) {
                float alpha = (float) Math.abs(scrollOffset) / (this.bigTxtHeight + 68) * 1.0f;
                if (alpha >= 1.0f) {
                    alpha = 1.0f;
                }
                getTitleBar().getTitleView().setAlpha(alpha);
                return;
            }
            getTitleBar().getTitleView().setAlpha(0.0f);
            return;
        }
        getTitleBar().getTitleView().setAlpha(0.0f);
    }

    @Override
    public void onIndexSelected(int scrollOffset) {
        updateTitleAlpha(scrollOffset);
    }

    /**
     * Builds the content of the dialog the verify task shows, with adult buttons for 1 to 5 and
     * child buttons for 0 to 3. Each group's listener enables only those buttons in the other
     * group that keep the pair valid, and confirm returns the selection with the chosen counts.
     */
    private View createPassengerCountView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_change_passenger_count, (ViewGroup) null);
        TextView tipText = (TextView) contentView.findViewById(R.id.txt_tip);
        final int[] adultButtonIds = {R.id.rbtn_adult_1, R.id.rbtn_adult_2, R.id.rbtn_adult_3, R.id.rbtn_adult_4, R.id.rbtn_adult_5};
        final int[] childButtonIds = {R.id.rbtn_child_0, R.id.rbtn_child_1, R.id.rbtn_child_2, R.id.rbtn_child_3};
        final RadioGroup adultGroup = (RadioGroup) contentView.findViewById(R.id.rg_adult);
        final RadioGroup childGroup = (RadioGroup) contentView.findViewById(R.id.rg_child);
        TextView confirmView = (TextView) contentView.findViewById(R.id.ripple_confirm);
        TextView backView = (TextView) contentView.findViewById(R.id.ripple_back);
        tipText.setText("请选择人数");
        // Only combinations with at most 5 passengers and at most two children per adult stay enabled
        adultGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The adult count is the 1-based index of the checked id, or 1 if it matches none.
                // Example: 4 adults enable 0 and 1 child (4+1=5) and disable 2 and 3; 1 adult
                // enables 0 to 2 children and disables 3, since 3 > 1×2.
                int adultCount;
                int adults = 1;
                while (true) {
                    if (adults <= adultButtonIds.length) {
                        if (checkedId == adultButtonIds[adults - 1]) {
                            adultCount = adults;
                            break;
                        }
                        adults++;
                    } else {
                        adultCount = 1;
                        break;
                    }
                }
                int children = 0;
                while (true) {
                    if (children >= childButtonIds.length) {
                        return;
                    }
                    RadioButton radioButton = (RadioButton) childGroup.findViewById(childButtonIds[children]);
                    if (adultCount + children <= 5 && (adultCount * 2 >= children)) {
                        radioButton.setEnabled(true);
                    } else {
                        radioButton.setEnabled(false);
                    }
                    children++;
                }
            }
        });
        childGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The child count is the 0-based index of the checked id, or 0 if it matches none.
                // Example: 3 children leave only 2 adults enabled (2+3=5 and 2×2≥3); 1 adult fails
                // 1×2≥3, and 3 to 5 adults go over 5.
                int childCount = 0;
                while (true) {
                    if (childCount >= childButtonIds.length) {
                        childCount = 0;
                        break;
                    } else if (checkedId == childButtonIds[childCount]) {
                        break;
                    } else {
                        childCount++;
                    }
                }
                for (int adults = 1; adults <= adultButtonIds.length; adults++) {
                    RadioButton radioButton = (RadioButton) adultGroup.findViewById(adultButtonIds[adults - 1]);
                    if (childCount + adults <= 5 && (adults * 2 >= childCount)) {
                        radioButton.setEnabled(true);
                    } else {
                        radioButton.setEnabled(false);
                    }
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses and clears confirmDialog first, so a later verify result builds a
                // fresh dialog.
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                    confirmDialog = null;
                }
                // Defaults of 1 adult and 0 children apply when no button matches.
                int adultCount = 1;
                for (int adults = 1; adults <= adultButtonIds.length; adults++) {
                    if (adultGroup.getCheckedRadioButtonId() == adultButtonIds[adults - 1]) {
                        adultCount = adults;
                        break;
                    }
                }
                int childCount = 0;
                for (int children = 0; children < childButtonIds.length; children++) {
                    if (childGroup.getCheckedRadioButtonId() == childButtonIds[children]) {
                        childCount = children;
                        break;
                    }
                }
                String passengerCounts = "ADT:" + adultCount + "|CHD:" + childCount;
                Intent intent = new Intent();
                intent.putExtra("selected_passengers", new Gson().toJson(passengerView.getSelectPassengerList()));
                // The counts use the "ADT:n|CHD:m" shape and go under
                // "REQUEST_ACTIVITY_RESEARCH_NUM", next to the selection JSON.
                intent.putExtra("REQUEST_ACTIVITY_RESEARCH_NUM", passengerCounts);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                    confirmDialog = null;
                }
            }
        });
        // RadioGroup.check fires the change listener, so checking the first buttons sets the
        // starting enabled state: with 1 adult, the 3-children button is disabled, and with 0
        // children, all adult buttons are enabled.
        try {
            adultGroup.check(adultButtonIds[0]);
            childGroup.check(childButtonIds[0]);
            return contentView;
        } catch (Exception unused) {
            adultGroup.check(adultButtonIds[0]);
            childGroup.check(childButtonIds[0]);
            return contentView;
        }
    }

    /**
     * Backs the selected-passenger popup list with its own copy of the passengers.
     */
    private class PassengerAdapter extends BaseAdapter {
        class ViewHolder {
            TextView nameView;
            TextView typeView;

            ViewHolder() {
            }
        }

        private LayoutInflater inflater;
        private List<BunkPrice.ps> passengers = new ArrayList();

        public PassengerAdapter() {
            this.inflater = LayoutInflater.from(AddPassenger.this);
        }

        /**
         * Replaces the list contents, and null just empties it; in both cases the list view is
         * told to redraw.
         */
        public void setPassengers(List<BunkPrice.ps> list) {
            if (list == null) {
                this.passengers.clear();
            } else {
                this.passengers.clear();
                this.passengers.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.passengers.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            // Out-of-range positions give null instead of throwing.
            if (position >= 0 && position < this.passengers.size()) {
                return this.passengers.get(position);
            }
            return null;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            String domesticName;
            String internationalName;
            ViewHolder viewHolder;
            if (view == null) {
                view = this.inflater.inflate(R.layout.list_item_passenger, (ViewGroup) null);
                viewHolder = new ViewHolder();
                viewHolder.nameView = (TextView) view.findViewById(R.id.txt_name);
                viewHolder.typeView = (TextView) view.findViewById(R.id.txt_type);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            BunkPrice.ps priceSection = passengers.get(position);
            if (priceSection != null) {
                if (TextUtils.equals(orderType, "order_international")) {
                    if (!TextUtils.isEmpty(priceSection.getEname())) {
                        internationalName = priceSection.getEname();
                    } else {
                        internationalName = priceSection.getName();
                    }
                    viewHolder.nameView.setText(internationalName);
                } else {
                    if (!TextUtils.isEmpty(priceSection.getName())) {
                        domesticName = priceSection.getName();
                    } else {
                        domesticName = priceSection.getEname();
                    }
                    viewHolder.nameView.setText(domesticName);
                }
                if (priceSection.getType().equals("ADT")) {
                    viewHolder.typeView.setText("成人");
                } else if (priceSection.getType().equals("CHD")) {
                    viewHolder.typeView.setText("儿童");
                } else if (priceSection.getType().equals("INF")) {
                    viewHolder.typeView.setText("婴儿");
                } else {
                    viewHolder.typeView.setText("");
                }
            }
            return view;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Reloads on the refresh broadcast neither silently nor forced, so the loading view shows, but
     * the network is used only when cabinPrice is null or its list is empty; otherwise the cached
     * list is applied again.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "action_refresh_passenger".equals(intent.getAction())) {
                taskController.startLoad(false, false);
            }
        }
    };

    @Override
    protected void onResume() {
        // The search row's listener is set again on every resume, and each call replaces the
        // previous listener.
        super.onResume();
        findViewById(R.id.rl_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passengerView.isSearchActive()) {
                    passengerView.resetSearch();
                } else if (passengerView.isPassengerTypeMismatch()) {
                    if (passengerView.getSelectCount() > 5) {
                        passengerView.showTipDialog(String.format("抱歉， 一个订单最多只能选择%s名乘机人，请您修改乘机人数量后再次提交。", String.valueOf(5)));
                    } else if (checkChildFare()) {
                        if (confirmPapersMode) {
                            finish();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("selected_passengers", new Gson().toJson(passengerView.getSelectPassengerList()));
                            if (forwardToComponent) {
                                ComponentManager componentManager = ComponentManager.getInstance();
                                ComponentEvent componentEvent = ComponentEvent.obtain();
                                componentEvent.putParam("selected_passengers", new Gson().toJson(passengerView.getSelectPassengerList()));
                                componentEvent.putParam("all_passengers", new Gson().toJson(passengerView.getPassengerList()));
                                componentEvent.setAction("MODULE_TICKET_EVENT_PASSENGER_FORWEEX");
                                componentManager.dispatch(componentEvent);
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                } else {
                    passengerView.showBookRuleDialog(new ManagePassengerView.BookRuleCallback() {
                        @Override
                        public void onAction() {
                            if (AddPassenger.this.passengerView.getSelectCount() > 5) {
                                AddPassenger.this.passengerView.showTipDialog(String.format("抱歉， 一个订单最多只能选择%s名乘机人，请您修改乘机人数量后再次提交。", String.valueOf(5)));
                            } else if (AddPassenger.this.checkChildFare()) {
                                if (confirmPapersMode) {
                                    finish();
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.putExtra("selected_passengers", new Gson().toJson(passengerView.getSelectPassengerList()));
                                if (forwardToComponent) {
                                    ComponentManager componentManager = ComponentManager.getInstance();
                                    ComponentEvent componentEvent = ComponentEvent.obtain();
                                    componentEvent.putParam("selected_passengers", new Gson().toJson(passengerView.getSelectPassengerList()));
                                    componentEvent.putParam("all_passengers", new Gson().toJson(passengerView.getPassengerList()));
                                    componentEvent.setAction("MODULE_TICKET_EVENT_PASSENGER_FORWEEX");
                                    componentManager.dispatch(componentEvent);
                                }
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState, View view) {
        super.onViewCreated(savedInstanceState, view);
        initViews();
        setupTitleBar();
        setDarkFont(true);
        taskController.startLoad(false, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.taskController.cancelAll();
        unregisterReceiver(this.refreshReceiver);
    }
}
