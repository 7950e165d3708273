/*
 * Lists the passengers of one ticket order and lets the user check in, cancel check-in, reserve a
 * seat or cancel a reserved seat for each of their flights. canCreate reads the order id and
 * registers a receiver for the cancel-check-in broadcast. onViewCreated binds the views and calls
 * reload, which hides the content and has PassengerLoader start a PassengerLoadTask; on success
 * the task stores the order, recomputes the multi-flight flag, refills the list behind
 * PassengerAdapter and shows the content. Button clicks in a row set selectedCheckin and pass
 * through optional confirm and tip dialogs into performAction, which opens a web check-in URL or
 * asks CheckinManager to update and report back to checkinCallback. The bus refresh event, the
 * broadcast, the task's retry callbacks and the error snackbar all lead back into reload.
 */
package com.selvavik.activity.ticket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.hb.module.core.util.Constants;
import com.peltemex.annotation.BusId;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.componentmanager.lib.ComponentEvent;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.control.ticket.TicketOrderPassengerView;
import com.selvavik.httpdata.ticket.TicketCheckin;
import com.selvavik.httpdata.ticket.TicketOrderPassenger;
import com.selvavik.network.FlightNetworkApi;
import com.selvavik.utility.checkin.CheckinConstants;
import com.selvavik.utility.checkin.CheckinManager;
import com.selvavik.utility.checkin.CheckinUtils;
import com.selvavik.utility.UrlHelper;
import app.base.task.async.SafeAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The event id here is the same string that handleEvent matches to trigger reload.
 */
@BusId(eventId = "MODULE_TICKET_EVENT_ACTION_CHECKIN_REFRESH")
public class TicketOrderPassengerActivity
        extends BaseActivity {

    /**
     * Key for the flight range extra, prefixed with the shared package prefix; canCreate reads it
     * with this key.
     */
    public static final String EXTRA_FLIGHT_RANGE = Constants.PACKAGE_PREFIX + ".TicketOrderPassengerActivity.INTENT_EXTRA_FLIGHT_RANGE";

    private View contentContainer;
    private ListView passengerList;

    /**
     * Sent to the load task as its only parameter; stays empty when there is no launching intent,
     * and becomes null when the intent lacks the extra.
     */
    private String orderId = "";
    /**
     * True when any passenger has more than one flight; it selects the list background, the
     * divider style and whether rows show a header divider.
     */
    private boolean hasMultipleFlights = false;

    /**
     * Last response with code 1; stays null until the first load succeeds.
     */
    private TicketOrderPassenger passengerOrder = null;
    /**
     * Backing list read by PassengerAdapter; fillPassengers refills this same object instead of
     * replacing it.
     */
    private List<TicketOrderPassenger.TicketPassenger> passengers = null;

    /**
     * Check-in entry of the most recently clicked row; performAction and checkinCallback read it,
     * so each click handler sets it first.
     */
    private TicketCheckin selectedCheckin;

    // 当前待执行的值机操作
    private CheckinAction pendingAction = CheckinAction.Checkin;


    /**
     * Returns true as soon as one non-null passenger has more than one flight; a null order or an
     * empty passenger list gives false. Example: passengers with 1 and 2 flights stop the loop at
     * the second one and return true.
     */
    private boolean checkMultipleFlights() {
        if (passengerOrder == null) {
            return false;
        }
        if (passengerOrder.getPassengerLists().size() == 0) {
            return false;
        }
        boolean hasMultiplFlights = false;
        for (TicketOrderPassenger.TicketPassenger pass : passengerOrder.getPassengerLists()) {
            if (pass != null) {
                if (pass.getFlys().size() > 1) {
                    hasMultiplFlights = true;
                    break;
                }
            }
        }
        return hasMultiplFlights;
    }

    /**
     * Creates the list on first use, then clears it and copies in the current order's passengers;
     * with a null order the list ends up empty.
     */
    private void fillPassengers() {
        if (passengers == null) {
            passengers = new ArrayList<>();
        } else {
            passengers.clear();
        }
        if (passengerOrder != null) {
            passengers.addAll(passengerOrder.getPassengerLists());
        }
    }

    /**
     * On first start passengerOrder is still null, so the flag is false until onPostExecute
     * recomputes it after a successful load.
     */
    private void initState() {
        hasMultipleFlights = checkMultipleFlights();
        CheckinManager.getInstance();
    }

    /**
     * Must run before reload and showPassengers, which both dereference these two fields.
     */
    private void bindViews() {
        contentContainer = findViewById(2131297697);
        passengerList = (ListView) findViewById(2131297696);
    }

    /**
     * Multi-flight orders get a flat background and 20dp dividers of the same color so passengers
     * appear as separated blocks; single-flight orders use a drawable background with no divider.
     * A new adapter is attached on each call, so the list rebuilds from passengers.
     */
    private void showPassengers() {
        if (hasMultipleFlights) {
            contentContainer.setBackgroundColor(0xfff5f9fa);
            passengerList.setDivider(new ColorDrawable(0xfff5f9fa));
            passengerList.setDividerHeight(DensityUtils.dp2px(this, 20f));
        } else {
            contentContainer.setBackgroundResource(2131231754);
            passengerList.setDivider(null);
            passengerList.setDividerHeight(0);
        }
        PassengerAdapter adapter = new PassengerAdapter();
        passengerList.setAdapter(adapter);
    }

    /**
     * Hides the content while loading; loader.load does nothing when a task is already running, so
     * repeated triggers do not start a second request.
     */
    private void reload() {
        showLoading(false);
        contentContainer.setVisibility(View.GONE);
        loader.load();
    }

    @Override
    public void handleEvent(String eventId, ComponentEvent event) {
        super.handleEvent(eventId, event);
        switch (eventId) {
            case "MODULE_TICKET_EVENT_ACTION_CHECKIN_REFRESH":
                reload();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the order id from the "ticket_order_id" extra and registers the cancel-check-in
     * receiver, which onDestroy unregisters; always returns true.
     */
    @Override
    protected boolean canCreate(Bundle extras, Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            intent.getStringExtra(EXTRA_FLIGHT_RANGE);
            orderId = intent.getStringExtra("ticket_order_id");
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(CheckinConstants.CANCEL_CHECKIN_ACTION);
        registerReceiver(refreshReceiver, filter);
        return true;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState, View contentView) {
        // The order matters: the flag is computed first, then views are bound, and only then can
        // reload touch contentContainer.
        getTitleBar().setTitle("乘机人");
        initState();
        bindViews();
        reload();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 2131427725;
    }

    @Override
    protected void onViewClicked(View v) {

    }


    /**
     * Resets the shared check-in manager, cancels any running load and unregisters the receiver
     * registered in canCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CheckinManager.getInstance().reset();
        loader.reset();
        unregisterReceiver(refreshReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 取消值机广播接收者
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Logs the received action, then reloads so the list reflects the cancelled check-in.
            LoggerTool.d("TicketOrderPassengerActivity", intent.getAction());
            reload();
        }
    };
    // 值机api回调
    private CheckinManager.UpdateListener checkinCallback = new CheckinManager.UpdateListener() {
        @Override
        public void onUpdateResult(boolean success) {
            // 国际值机
            if (selectedCheckin != null && selectedCheckin.isInternational()) {
                // International check-ins open the HTML5 check-in page when the manager holds its
                // URL, whatever the success flag, and never reach the error snackbar below.
                if (!TextUtils.isEmpty(CheckinManager.getInstance().getHtml5CheckinUrl())) {
                    CheckinUtils.openCheckinPage(TicketOrderPassengerActivity.this);
                }
                return;
            }
            // For domestic check-ins only a failure has a visible effect: an error snackbar.
            if (success) {
                // 国内值机
                if (pendingAction == CheckinAction.Checkin || pendingAction == CheckinAction.CancelCheckin || pendingAction == CheckinAction.CancelReservedSeat) {
                } else if (pendingAction == CheckinAction.ReservedSeat) {
                }
            } else {
                SnackBarUtil.showError(getSelfContext(), "无法获取配置文件");
            }
        }
    };

    /**
     * Created with the activity, so it exists before onViewCreated calls reload.
     */
    private TicketOrderPassengerActivity.PassengerLoader loader = new PassengerLoader();

    /**
     * 加载数据
     */
    private class PassengerLoadTask extends SafeAsyncTask<String, Void, TicketOrderPassenger> {

        public PassengerLoadTask(Context context, String messgae, boolean cancelable,
                                 boolean showLoginButton) {
            super(context, messgae, cancelable, showLoginButton);
        }

        /**
         * Uses the first parameter as the order id and an empty string when no parameter is given.
         */
        @Override
        protected TicketOrderPassenger doInBackground(String... params) {
            String orderId = "";
            if (params.length > 0) {
                orderId = params[0];
            }
            return FlightNetworkApi.getTicketOrderPassengers(TicketOrderPassengerActivity.this, orderId);
        }

        /**
         * Hides the loading indicator and clears the loader state so a later reload can start a
         * new task.
         */
        @Override
        protected void onCancelled() {
            loadingComplete();
            super.onCancelled();
            loader.cancel();
        }

        /**
         * After the base class handles this callback, the request is started again through reload.
         */
        @Override
        public void verify(String errorInfo) {
            super.verify(errorInfo);
            reload();
        }

        @Override
        public void voice(String errorInfo) {
            // Same as verify: base handling first, then a fresh request.
            super.voice(errorInfo);
            reload();
        }

        /**
         * loader.cancel clears the running flag once the task has finished, which lets later
         * reloads start a new task.
         */
        @Override
        protected void onPostExecute(TicketOrderPassenger passengerOrder) {
            super.onPostExecute(passengerOrder);
            loader.cancel();
            loadingComplete();
            // Code 1 is the success path.
            if (passengerOrder.code == 1) {
                TicketOrderPassengerActivity.this.passengerOrder = passengerOrder;
                // The multi-flight flag is recomputed before the adapter is built because
                // showPassengers and getView both read it to pick the background and the dividers.
                TicketOrderPassengerActivity.this.hasMultipleFlights = checkMultipleFlights();
                TicketOrderPassengerActivity.this.fillPassengers();
                TicketOrderPassengerActivity.this.showPassengers();
                TicketOrderPassengerActivity.this.contentContainer.setVisibility(View.VISIBLE);
            } else {
                // Uses the server description when present, otherwise a default text; the
                // snackbar's reload action starts the request again.
                String msg = !TextUtils.isEmpty(passengerOrder.desc) ? passengerOrder.desc : "加载失败，点击重新加载";
                if (!TextUtils.isEmpty(msg)) {
                    SnackBarUtil.showNetworkError(getSelfContext(), msg, new SnackBarUtil.ReloadCallback() {
                        @Override
                        public void onReload() {
                            reload();
                        }
                    });
                }
                // The content stays hidden after a failed load.
                TicketOrderPassengerActivity.this.contentContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs at most one load at a time: running is true from load until cancel, and load calls made
     * meanwhile are ignored.
     */
    private class PassengerLoader {
        private PassengerLoadTask task;
        private boolean running = false;

        public void reset() {
            cancel();
        }

        /**
         * Called by reset, onCancelled and onPostExecute; cancels with interruption allowed, drops
         * the task reference and clears the flag.
         */
        public void cancel() {
            if (task != null) {
                task.cancel(true);
                task = null;
            }
            running = false;
        }

        /**
         * Passes orderId as it is when load is called, so a reload uses the current value.
         */
        public void load() {
            if (!running) {
                task = new PassengerLoadTask(TicketOrderPassengerActivity.this, "", false, false);
                // start
                task.safeExecute(new String[]{orderId});
                running = true;
            }
        }
    }

    /**
     * 乘机人适配器
     */
    private class PassengerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports zero rows before the list has been created.
            return passengers != null ? passengers.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns null for positions past the end instead of throwing.
            return (passengers != null && passengers.size() > position) ? passengers.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are not selectable as list items; all interaction goes through the buttons inside
         * TicketOrderPassengerView.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        /**
         * Recycled rows keep their TicketOrderPassengerView in a ViewHolder tag; the passenger
         * data and click listener are set again on every bind, so clicks always refer to this
         * row's item.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder;
            if (convertView == null) {
                TicketOrderPassengerView orderPassengerView = new TicketOrderPassengerView(TicketOrderPassengerActivity.this);
                convertView = orderPassengerView;
                mViewHolder = new ViewHolder();
                mViewHolder.view = orderPassengerView;
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            TicketOrderPassenger.TicketPassenger item = passengers.get(position);
            mViewHolder.view.setPassengerInfo(item);
            mViewHolder.view.setOnCheckinClickListener(new TicketOrderPassengerView.CheckinClickListener() {
                // 取消值机
                @Override
                public void onCancelCheckinClick(TicketCheckin ticketCheckin) {
                    selectedCheckin = ticketCheckin;
                    showActionDialog(selectedCheckin, CheckinAction.CancelCheckin);
                }

                // 值机
                @Override
                public void onCheckinClick(TicketCheckin ticketCheckin) {
                    // Check-in runs at once when the entry has no tip; otherwise the tip dialog
                    // must be confirmed first.
                    selectedCheckin = ticketCheckin;
                    final String tips = selectedCheckin.getTip();
                    if (TextUtils.isEmpty(tips)) {
                        performAction(CheckinAction.Checkin);
                    } else {
                        showTipDialog(tips, CheckinAction.Checkin);
                    }
                }

                // 取消预留位
                @Override
                public void onCancelReservedSeatClick(TicketCheckin ticketCheckin) {
                    selectedCheckin = ticketCheckin;
                    showActionDialog(selectedCheckin, CheckinAction.CancelReservedSeat);
                }

                // 预留位
                @Override
                public void onReserveSeatClick(TicketCheckin ticketCheckin) {
                    // Seat reservation follows the same rule: direct when there is no tip, through
                    // the tip dialog otherwise.
                    selectedCheckin = ticketCheckin;
                    final String tips = selectedCheckin.getTip();
                    if (TextUtils.isEmpty(tips)) {
                        performAction(CheckinAction.ReservedSeat);
                    } else {
                        showTipDialog(tips, CheckinAction.ReservedSeat);
                    }
                }
            });
            // 是否需要分割线
            if (hasMultipleFlights) {
                // In multi-flight mode every row except the first shows a header divider: position
                // 0 hides it, positions 1 and 2 show it.
                if (position > 0) {
                    mViewHolder.view.setHeaderDividerVisibility(View.VISIBLE);
                } else {
                    mViewHolder.view.setHeaderDividerVisibility(View.GONE);
                }
            }
            return convertView;
        }

        class ViewHolder {
            TicketOrderPassengerView view;
        }
    }

    /**
     * Resets the manager and records the action before starting, because checkinCallback reads
     * pendingAction. An entry with its own URL opens it in a web page; otherwise the manager
     * updates with the entry's international flag and reports through checkinCallback.
     */
    private void performAction(CheckinAction action) {
        CheckinManager.getInstance().reset();
        pendingAction = action;
        String checkinUrl = selectedCheckin.getCheckinUrl();
        if (!TextUtils.isEmpty(checkinUrl)) {
            UrlHelper.openWebUrl(checkinUrl, this);
        } else {
            CheckinManager.getInstance().startUpdate(this, checkinCallback, selectedCheckin.isInternational());
        }
    }

    /**
     * 显示确认对话框，确认后先提示tips（如有），再执行操作
     */
    private void showActionDialog(final TicketCheckin checkin, final CheckinAction action) {
        // The title comes from a string resource chosen per action and stays empty for any other
        // action; the body is the passenger name and seat id separated by two spaces.
        String msg = "";
        if (action == CheckinAction.CancelCheckin) {
            msg = getString(2131623994);
        } else if (action == CheckinAction.CancelReservedSeat) {
            msg = getString(2131623995);
        }
        showConfirmAndCancelDialog(msg, checkin.getPassengerName() + "  " + checkin.getSeatId(),
                "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After confirmation a non-empty tip gets its own dialog, so a cancel
                        // action can require two confirmations before performAction runs.
                        final String tips = checkin.getTip();
                        if (!TextUtils.isEmpty(tips)) {
                            showTipDialog(tips, action);
                        } else {
                            performAction(action);
                        }
                    }
                },
                "放弃",
                null,
                null,
                1
        );
    }

    /**
     * Confirming runs the given action; the cancel button has no listener, so the action is simply
     * not performed.
     */
    private void showTipDialog(final String tips, final CheckinAction action) {
        showConfirmAndCancelDialog(null, tips.toString(),
                "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        performAction(action);
                    }
                },
                "取消",
                null,
                null
        );
    }

    /**
     * Which check-in operation performAction runs; the value is stored in pendingAction for
     * checkinCallback.
     */
    private enum CheckinAction {
        Checkin, CancelCheckin, ReservedSeat, CancelReservedSeat
    }

}
