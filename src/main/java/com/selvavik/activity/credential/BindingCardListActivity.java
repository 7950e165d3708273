/*
 * Shows the user's bound cards in a gallery, taken either from an intent extra or loaded through
 * PayApi. TaskController uses a flag for each of the load and delete tasks, so each task can only
 * be started once until it is cleared. Each task clears its own slot in onPostExecute and
 * onCancelled, and the verify and voice callbacks restart the task through the controller. A
 * REFRESH_BINDING_CARD_ACTION broadcast re-wires the bind button and reloads. A tap on the
 * selected card's trash icon asks for confirmation and then deletes that card. If a load returns
 * no cards, the page starts a BankCardsTask to open the binding prompt and then closes. The
 * receiver is registered in onCreate, and in onDestroy it is unregistered and all tasks are
 * cancelled.
 */
package com.selvavik.activity.credential;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.base.task.async.SafeAsyncTask;
import com.hb.module.core.entity.BaseData;
import com.hb.module.core.task.BaseAsyncTask;
import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.control.FmGallery;
import com.selvavik.httpdata.pay.BankCardsResult;
import com.selvavik.httpdata.pay.CardInfo;
import com.selvavik.network.PayApi;
import com.selvavik.widget.adapter.IdCardInfoAdapter;
import com.selvavik.hltmc.R;

public class BindingCardListActivity extends PageIdActivity {

    /**
     * Key for a parcelable BankCardsResult; onCreate reads it, and it is also used to hand the
     * list to the binding prompt.
     */
    public static final String EXTRA_CARDINFO =  Constants.PACKAGE_PREFIX + ".CardListBindInfo.INTENT_EXTRA_CARDINFO";

    private View headerView;
    /**
     * Stays null until it is read from the intent or a load succeeds; refreshCardView does nothing
     * while it is null.
     */
    private BankCardsResult cardsResult = null;
    private TextView bindButton;
    private FmGallery cardGallery;
    private IdCardInfoAdapter cardAdapter;
    private View emptyHint;

    /**
     * touchDownX is the view-local X recorded on ACTION_DOWN and is compared with the X on
     * ACTION_UP to tell a tap from a swipe.
     */
    private float touchDownX;
    /**
     * Raw screen coordinates are updated on every touch event and used to hit-test the trash icon.
     */
    private float touchRawX, touchRawY;

    /**
     * Taken from the trash icon's tag just before the delete dialog opens; DeleteCardTask reads
     * its id.
     */
    private CardInfo selectedCard;

    class LoadCardsTask extends SafeAsyncTask<String, Void, BankCardsResult> {

        /**
         * Kept so that a restart from verify or voice uses the same refresh mode as the first
         * start.
         */
        private boolean refresh;

        public LoadCardsTask(boolean refresh) {
            super(BindingCardListActivity.this, "正在获取信息，请稍等...", false, refresh);
            this.refresh = refresh;
        }

        @Override
        protected BankCardsResult doInBackground(String... params) {
            return PayApi.queryAllBankCards(BindingCardListActivity.this);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Going through the controller also resets its loading flag, otherwise every later
            // startLoad would be ignored.
            taskController.cancelLoadTask();
        }

        @Override
        public void verify(String action) {
            super.verify(action);
            // Restarts through the controller, which does nothing while its loading flag is still
            // set.
            taskController.startLoad(refresh);
        }

        @Override
        public void voice(String action) {
            super.voice(action);
            taskController.startLoad(refresh);
        }

        @Override
        protected void onPostExecute(BankCardsResult result) {
            super.onPostExecute(result);
            // Cleared before the result is handled, so a refresh broadcast can start a new load
            // whatever this result was.
            taskController.cancelLoadTask();
            if (result == null) {
                ToastUtil.show("获取数据错误", BindingCardListActivity.this);
            } else if (result.code == 1) {
                cardsResult = result;
                // Only a non-empty list is shown; a null or empty list goes to the binding prompt
                // instead and closes this page.
                if(cardsResult.getCards() !=null && cardsResult.getCards().size()>0)
                {
                    refreshCardView();
                }
                else {
                    showPromptAfterLoad();
                    // The page finishes right after starting the prompt task; the prompt opens
                    // only when that task reports back.
                    finish();
                }
            } else {
                ToastUtil.show(result.getDesc(), BindingCardListActivity.this);
            }
        }
    }

    class DeleteCardTask extends SafeAsyncTask<String, Void, BaseData> {

        public DeleteCardTask() {
            super(BindingCardListActivity.this, "正在删除信息，请稍等...", false, true);
        }

        @Override
        protected BaseData doInBackground(String... params) {
            // selectedCard must already be set; only the trash-icon tap sets it, just before the
            // confirmation dialog.
            return PayApi.queryItemById(BindingCardListActivity.this ,selectedCard.getId());
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            taskController.cancelDeleteTask();
        }

        @Override
        public void verify(String action) {
            super.verify(action);
            taskController.startDelete();
        }

        @Override
        public void voice(String action) {
            super.voice(action);
            taskController.startDelete();
        }

        @Override
        protected void onPostExecute(BaseData result) {
            super.onPostExecute(result);
            taskController.cancelDeleteTask();
            if (result == null) {
                ToastUtil.show("获取数据错误", BindingCardListActivity.this);
            } else if (result.code == 1) {
                // On success only BINDING_CARD_ACTION is broadcast; this page listens for
                // REFRESH_BINDING_CARD_ACTION, so this broadcast does not reload the gallery here.
                sendBroadcast(new Intent(Constants.BINDING_CARD_ACTION));
            } else {
                ToastUtil.show(result.getDesc(), BindingCardListActivity.this);
            }
        }
    }

    /**
     * The flags, not the task references, decide whether a start goes ahead: a second startLoad or
     * startDelete is ignored until the matching cancel method runs.
     */
    public class TaskController {

        private LoadCardsTask loadTask = null;
        private DeleteCardTask deleteTask;

        private boolean loading = false;
        private boolean deleting = false;

        public void startLoad(boolean refresh) {
            if (!loading) {
                loading = true;
                loadTask = new LoadCardsTask(refresh);
                loadTask.safeExecute();
            }
        }

        public void startDelete() {
            if (!deleting) {
                deleting = true;
                deleteTask = new DeleteCardTask();
                deleteTask.safeExecute();
            }
        }

        /**
         * Resets the flag even when no task is held, so the tasks also call it as their
         * end-of-work cleanup.
         */
        public void cancelDeleteTask() {
            if (deleteTask != null) {
                deleteTask.cancel(true);
                deleteTask = null;
            }
            deleting = false;
        }

        public void cancelLoadTask() {
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
            loading = false;
        }

        /**
         * Called from onDestroy so that no task keeps running for a destroyed page.
         */
        public void cancelAll() {
            cancelDeleteTask();
            cancelLoadTask();
        }
    }

    private TaskController taskController = new TaskController();

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LoggerTool.d("BindingCardListActivity","mRefreshBindStatusReceiver");
            String action = intent.getAction();
            // Broadcasts without an action are ignored.
            if (TextUtils.isEmpty(action))return;
            if (action.equals(Constants.REFRESH_BINDING_CARD_ACTION)) {
                setupBindButton();
                // true selects the refresh mode for the reload, unlike the initial load in
                // onCreate, which passes false.
                taskController.startLoad(true);

            }
        }
    };
    private void refreshCardView() {
        if (cardsResult == null) {
            return;
        }

        // LoadCardsTask calls this only with a non-empty list, so the empty branch is reached only
        // when the intent carried an empty list.
        if(cardsResult.getCards() != null && cardsResult.getCards().size()>0)
        {
            cardGallery.setVisibility(View.VISIBLE);
            cardAdapter.setItems(cardsResult.getCards());
            emptyHint.setVisibility(View.GONE);
        }else{
            cardGallery.setVisibility(View.GONE);
            cardAdapter.setItems(cardsResult.getCards());
            emptyHint.setVisibility(View.VISIBLE);
        }
    }

    private void setupBindButton() {
        PressFeedback.bindPressFeedback(bindButton);
        PressFeedback.expandTouchArea(bindButton);
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBindingPrompt();
            }
        });
    }

    private void openBindingPrompt() {
        Intent openIntent = new Intent(BindingCardListActivity.this, ProfileBindingCredentialPromptActivity.class);
        // Passes the current list, which is still null if nothing was supplied or loaded yet.
        openIntent.putExtra(EXTRA_CARDINFO, cardsResult);
        startActivity(openIntent);
    }

    private void findViews() {
        headerView = findViewById(R.id.header_panel);
        headerView.setVisibility(View.VISIBLE);

        bindButton = (TextView)findViewById(R.id.right_btn);
        cardGallery = (FmGallery)findViewById(R.id.gallery_card);
        emptyHint = findViewById(R.id.empty_view);
    }

    private void setupGallery() {
        cardAdapter = new IdCardInfoAdapter(this);
        cardGallery.setAdapter(cardAdapter);
        // Tap detection on the trash icon. On ACTION_UP the raw point must lie inside the selected
        // item's trash view and the finger must have moved less than 40 px horizontally. For
        // example, down at x=100 and up at x=130 (a difference of 30) counts as a delete tap,
        // while up at x=150 is treated as a swipe.
        cardGallery.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View selectedView = cardGallery.getSelectedView();
                if (selectedView == null) {
                    return false;
                }
                View view = selectedView.findViewById(R.id.trash_template);

                touchRawX = event.getRawX();
                touchRawY = event.getRawY();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchDownX = event.getX();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (ViewUtil.isPointInView(touchRawX, touchRawY, view)
                            && Math.abs(touchDownX - event.getX()) < 40) {
                        selectedCard = (CardInfo) view.getTag();
                        showDeleteDialog();
                    }
                }
                // Always returns false so the gallery still receives every event for its own
                // scrolling and selection.
                return false;
            }
        });

        cardGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Also called again from the refresh receiver, which simply re-applies the same listener.
        setupBindButton();

        // Draws a list supplied through the intent straight away; with no list it returns without
        // drawing.
        refreshCardView();
    }

    private void showDeleteDialog() {
        View content = LayoutInflater.from(this).inflate(R.layout.customer_dailog,null);
        TextView mInfo = (TextView)content.findViewById(R.id.info);
        TextView mShowBtn = (TextView)content.findViewById(R.id.show_btn);
        // The shared dialog layout is reused: show_btn is hidden, and battery_title and works_btn
        // act as the confirm and cancel buttons.
        mShowBtn.setVisibility(View.GONE);

        mInfo.setText(StringUtils.toHalfWidth(getString(R.string.mycredential_delete)));
        mInfo.setGravity(Gravity.LEFT);

        final Dialog dialog = DialogUtils.createDialog(content);
        // With no dialog, no confirmation is shown and nothing is deleted.
        if (dialog == null) {
            return ;
        }

        TextView showBtn = (TextView)content.findViewById(R.id.battery_title);
        TextView cancelBtn = (TextView)content.findViewById(R.id.works_btn);

        showBtn.setText("确认删除");
        showBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before the delete starts; startDelete is ignored if a
                // delete is already flagged as running.
                taskController.startDelete();
            }
        });

        cancelBtn.setText("取消");
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void showPromptAfterLoad() {

        BaseAsyncTask<String, Void, BankCardsResult> task = new BankCardsTask(BindingCardListActivity.this);
        task.safeExecute();
        task.setOnFinishedListener(new BaseAsyncTask.OnFinishedListener<BankCardsResult>() {
            @Override
            public void onFinished(BankCardsResult result) {
                // A null result or a code other than 1 only shows a toast; otherwise the prompt
                // opens with the freshly fetched list.
                if (result == null || (result != null && result.getCode() != 1)) {
                    ToastUtil.show("获取数据错误", BindingCardListActivity.this);
                } else {
                    Intent openIntent = new Intent(BindingCardListActivity.this, ProfileBindingCredentialPromptActivity.class);
                    openIntent.putExtra(EXTRA_CARDINFO, result);
                    startActivity(openIntent);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_card_list_layout);

        final IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.REFRESH_BINDING_CARD_ACTION);
        registerReceiver(refreshReceiver, filter);

        Intent paramIntent = getIntent();
        // Without the extra, cardsResult stays null and a load is started below.
        if (paramIntent.hasExtra(EXTRA_CARDINFO)) {
            cardsResult = paramIntent.getParcelableExtra(EXTRA_CARDINFO);
        }

        findViews();
        // Must run after findViews, because it uses cardGallery and bindButton.
        setupGallery();
        if (cardsResult == null) {
            // Opened without a list (the bankcardslist route): the cards are loaded here.
            taskController.startLoad(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tasks are cancelled and the receiver removed so that no callback reaches the destroyed
        // page.
        taskController.cancelAll();
        unregisterReceiver(refreshReceiver);
    }

}
