/*
 * Collects a bank card number, checks it with the server, then opens the card-editing screen with
 * the result and the order details. The launch extras set the mode (AddBankType), which set the
 * title, the header and the request to send. Pay-order and personal-center modes send the number
 * together with order, channel, price and pay-order ids through PayVerifyTask. ID-binding mode
 * sends only the number through CardVerifyTask. PayTaskController keeps at most one task of each
 * kind and blocks new taps while one is running. A broadcast receiver, registered in onCreate and
 * removed in onDestroy, closes the screen when a matching pay-order event arrives.
 */
package com.selvavik.activity.pay;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.SpanUtils;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.edit.CreditcardInputView;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.httpdata.IDCard;
import com.selvavik.httpdata.PayStatus;
import com.selvavik.httpdata.pay.CardInfo;
import com.selvavik.httpdata.pay.PayPattern;
import com.selvavik.httpdata.pay.VerifyCardInfoResult;
import com.selvavik.network.PayApi;
import com.selvavik.utility.CameraPermissionHelper;
import com.selvavik.utility.method.Method3;
import com.selvavik.utility.pay.OrderPayManager;
import app.base.task.async.SafeAsyncTask;
import app.support.storage.CardStorage;
import com.selvavik.hltmc.R;

/**
 * Activity that serves three launch modes; its fields are filled from launch extras in
 * readIntentExtras and then read by the views, the tasks and the intents built for the next
 * screen.
 */
public class AddNewBankCardActivity extends PageIdActivity{
    /**
     * Carries an AddBankType value, read with bundle.get and cast; when the key is absent the mode
     * stays PayOrder.
     */
    public static final String          INTENT_EXTRA_LAUNCHER_TYPE  = Constants.PACKAGE_PREFIX+".AddNewBankCardActivity.INTENT_EXTRA_LAUNCHER_TYPE";
    /**
     * Carries a PayStatus whose non-empty title and subtitle replace the binding header texts.
     */
    public static final String          INTENT_EXTRA_BIND_CARD_INFO = Constants.PACKAGE_PREFIX+".AddNewBankCardActivity.INTENT_EXTRA_BIND_CARD_INFO";
    /**
     * Action for which emptyReceiver is registered in onCreate and unregistered in onDestroy.
     */
    public static final String          ACTION_GET_INTENT           = Constants.PACKAGE_PREFIX+".AddNewBankCardActivity.ACTION_GET_INTENT";
    private CreditcardInputView cardNumberInput;
    private ImageButton         deleteButton;
    private View                nextButton;
    private View                topRightButton;
    private View                bindCardHeader;
    private TextView            titleText;
    private TextView            subtitleText;
    private TextView            helpText;
    private TextView            additionalPayText;
    private View                payOrderHeader;
    private PayPattern          payPattern;
    private PayStatus           payStatus;
    /**
     * Starts empty and is replaced by the ORDER_TYPE extra; binding mode sets it to "2" first, so
     * an explicit ORDER_TYPE extra still wins because it is read later.
     */
    private String              channel                  = "";
    private IDCard              idCard;
    /**
     * Created with the activity so onDestroy can reach and cancel whichever tasks are pending.
     */
    private PayTaskController   payTaskController         = new PayTaskController();
    private String              payOrderType             = "";
    /**
     * This value and cardInputName are passed on to the edit screen only when they are non-empty.
     */
    private String              cardInputId              = "";
    private String              cardInputName            = "";
    private String              orderId                  = "";
    /**
     * Compared with the id in incoming broadcasts to decide whether this screen closes;
     * startEditBankCard replaces it with the server's value.
     */
    private String              payOrderId               = "";
    private String              titleHint                = "";
    private String              subtitleHint             = "";
    /**
     * Created when the activity is constructed, so it posts to the main thread; used only for the
     * delayed keyboard request.
     */
    private Handler             handler                  = new Handler();
    private AddBankType         bankType                 = AddBankType.PayOrder;
    /**
     * Stays null unless the bind-flow extra is present, and is put on the edit intent even when
     * null.
     */
    private String              bindFlag                 = null;
    /**
     * Used both as the price shown in the pay header and as a field of the pay verification
     * request.
     */
    private String              payPrice                 = "";
    public enum AddBankType {PayOrder, PersonalCenter, BindingIDCard};

    /**
     * Registered for ACTION_GET_INTENT in onCreate; its onReceive takes no action on the intent.
     */
    private BroadcastReceiver emptyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    /**
     * Decides whether a broadcast closes this screen, based on its action and its pay-order id.
     */
    private BroadcastReceiver   payResultReceiver        = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context,Intent intent) {
            String action = intent.getAction();
            String payOrderId = intent.getStringExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID);

            LoggerTool.d(payOrderId);

            // For switch-pay-way, pay-success and book-cancel, the screen closes only when the
            // broadcast's id equals this screen's payOrderId; for example, extra "A" against field
            // "B" leaves it open.
            if (action.equals(PayOrderBaseActivity.ACTION_SWITCH_PAY_WAY) || action.equals(PayOrderBaseActivity.ACTION_PAY_SUCCESS)
                    || action.equals(PayOrderBaseActivity.ACTION_BOOK_CANCEL)) {
                // A broadcast of these three actions with no id is ignored, so it never closes the
                // screen.
                if (TextUtils.isEmpty(payOrderId)) {
                    return;
                } else {
                    if (payOrderId.equals(AddNewBankCardActivity.this.payOrderId)) {
                        finish();
                    }
                }
            } else {
                // The remaining registered actions, card-added and (in binding mode only) the
                // binding action, close the screen whatever id they carry.
                finish();
            }
        }
    };

    /**
     * Requests camera permission through the helper; it is attached to the top-right button, which
     * initViews then hides.
     */
    private View.OnClickListener infoClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            CameraPermissionHelper.requestCameraPermission(getSelfContext(), new ActivityResultCallback() {
                @Override
                public void onResult(boolean isSuccess, Intent intent, int requestCode) {

                }

            });
        }
    };

    /**
     * Shows one of three headers according to bankType; it reads channel, payPrice, the hints and
     * payStatus, so it must run after readIntentExtras.
     */
    private void initPayHeaderViews() {
        TextView bindCardHeaderHint = (TextView) findViewById(R.id.dt_add_bank_card_hint);
        payOrderHeader = findViewById(R.id.dt_pay_header);
        bindCardHeader = findViewById(R.id.dt_bind_card_header);
        titleText = (TextView) findViewById(R.id.dt_bind_card_title);
        subtitleText = (TextView) findViewById(R.id.dt_bind_card_subtitle);
        if (this.bankType == AddBankType.PayOrder) {
            // The pay header appears only for channel "2", "0" or "1"; in PayOrder mode with any
            // other channel no visibility here is changed, so the layout's defaults remain.
            if (channel.equals("2") || channel.equals("0") || channel.equals(String.valueOf(1))) {
                payOrderHeader.setVisibility(View.VISIBLE);
                bindCardHeaderHint.setVisibility(View.GONE);
                bindCardHeader.setVisibility(View.GONE);
                ((TextView) findViewById(R.id.dt_title)).setText(titleHint);
                ((TextView) findViewById(R.id.dt_subtitle)).setText(subtitleHint);
                TextView payPriceText = (TextView) findViewById(R.id.price_amount);
                String hint = getString(R.string.dt_settle_price);
                // The label and the price are joined, and the span runs from the end of the label
                // to the end of the price, so only the price gets size 20; a 5-character label
                // with price "99.00" gives the range 5 to 10.
                StringBuilder amountBuilder = new StringBuilder(hint).append(payPrice);
                payPriceText.setText(SpanUtils.buildDefaultSizedSpan(getSelfContext(), amountBuilder.toString(), hint.length(), hint.length() + payPrice.length(), 20));
            }
        } else if (this.bankType == AddBankType.BindingIDCard) {
            // Without a PayStatus, or with empty texts, the layout's own title and subtitle stay
            // in place.
            if (payStatus != null) {
                String title = payStatus.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    titleText.setText(title);
                }
                String subTitle = payStatus.getSubtitle();
                if (!TextUtils.isEmpty(subTitle)) {
                    subtitleText.setText(subTitle);
                }
            }
            payOrderHeader.setVisibility(View.GONE);
            bindCardHeader.setVisibility(View.VISIBLE);
            bindCardHeaderHint.setVisibility(View.GONE);
        } else {
            payOrderHeader.setVisibility(View.GONE);
            bindCardHeader.setVisibility(View.GONE);
            bindCardHeaderHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds and wires every view; onCreate calls it after readIntentExtras because the title, the
     * header and the prefill all depend on the mode and the order type.
     */
    private void initViews() {
        topRightButton = findViewById(R.id.rightViewf);
        topRightButton.setOnClickListener(infoClickListener);
        helpText = (TextView) findViewById(R.id.help_reminder);
        nextButton = findViewById(R.id.email_sign_in_button);
        additionalPayText = (TextView) findViewById(R.id.dt_pay_addpay);
        View centerButton = findViewById(R.id.center_button);
        centerButton.setVisibility(View.GONE);
        centerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Method3.enterHelpCenter(AddNewBankCardActivity.this, "pay", "", "");
            }
        });

        // Both buttons are hidden after their listeners are set, so their click handlers matter
        // only if something shows them again.
        topRightButton.setVisibility(View.GONE);
        centerButton.setVisibility(View.GONE);

        TextView titleTextView = (TextView) findViewById(R.id.dt_butgod_base_activity_title_text_view);
        // PayOrder with order type "8" gets its own title; binding mode gets another and hides the
        // help text; every other case, including PayOrder with another type, gets the default
        // title and shows help.
        if (bankType == AddBankType.PayOrder && payOrderType.equals(String.valueOf(8))) {
            titleTextView.setText("银行卡支付");
        } else if (bankType == AddBankType.BindingIDCard) {
            titleTextView.setText("核实您的身份");
            helpText.setVisibility(View.GONE);
        } else {
            titleTextView.setText("添加银行卡");
            helpText.setVisibility(View.VISIBLE);
        }

        cardNumberInput = (CreditcardInputView) findViewById(R.id.bank_card);
        deleteButton = (ImageButton) findViewById(R.id.dt_butgod_base_delete);
        // Links the delete button to the input view, which handles clearing through it.
        cardNumberInput.setDeleView(deleteButton);
        cardNumberInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                // The delete button is shown only while the field has focus and holds at least one
                // character.
                if (hasFocus && cardNumberInput.length() > 0) {
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    deleteButton.setVisibility(View.GONE);
                }
            }
        });

        cardNumberInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Any edit hides the extra-fee text that showRateFeeConfirm may have shown, since
                // that fee was quoted for the earlier number.
                additionalPayText.setVisibility(View.GONE);
                if (s != null) {
                    String number = cardNumberInput.getCardNumber();
                    // Next is enabled as soon as the parsed card number is non-empty; length rules
                    // are checked only on click.
                    nextButton.setEnabled(number.length() > 0);
                    if (TextUtils.isEmpty(s.toString())) {
                        // An emptied field clears the filled state of the input view.
                        cardNumberInput.setFilled(false);
                    }
                }
            }

        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                // In PayOrder mode with type "8", a typed number equal to the stored one skips
                // server verification and opens the stored-card editor with the saved CardInfo and
                // the order extras.
                String cardNumber = CardStorage.getSavedCardNumber(AddNewBankCardActivity.this);
                String text = cardNumberInput.getCardNumber();

                if (bankType == AddBankType.PayOrder && payOrderType.equals(String.valueOf(8)) && !TextUtils.isEmpty(cardNumber) && !TextUtils.isEmpty(text)
                        && text
                        .equals(cardNumber)) {
                    CardInfo cardInfo = CardStorage.getSavedCardInfo(AddNewBankCardActivity.this);
                    Intent intent = new Intent(AddNewBankCardActivity.this, FlyPayEditBankCardActivity.class);
                    intent.putExtra(FlyPayEditBankCardActivity.cardInfoExtra, cardInfo);
                    intent.putExtra(OrderPayManager.INTENT_EXTRA_PAY_INFO, payPattern);
                    intent.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_ID, orderId);
                    intent.putExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID, payOrderId);
                    intent.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_TYPE, channel);
                    intent.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_PAY_TYPE, payOrderType);
                    startActivity(intent);

                    return;
                }

                // An empty number shows a toast, and so does one shorter than 14 characters; no
                // upper bound is checked here, so 13 digits stop here while 20 digits go on to
                // verification.
                String cardNumberStr = cardNumberInput.getCardNumber();
                if (TextUtils.isEmpty(cardNumberStr)) {
                    ToastUtil.showToast("请输入银行卡号!", AddNewBankCardActivity.this);
                } else if (cardNumberStr.length() < 14) {
                    ToastUtil.showToast("银行卡号是14-19位!", AddNewBankCardActivity.this);
                } else if (bankType == AddBankType.PayOrder || bankType == AddBankType.PersonalCenter) {
                    payTaskController.startPayVerifyTask();
                } else if (bankType == AddBankType.BindingIDCard) {
                    payTaskController.startVerifyTask();
                }
            }
        });
        // Runs after the title logic and before the key listener; it only needs the fields read
        // from the extras.
        initPayHeaderViews();
        // Enter hides the keyboard and clears focus; returning false lets the view still process
        // every key itself.
        cardNumberInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        IBinder iBinder = cardNumberInput.getWindowToken();
                        // The window token is null when the view is not attached, and then nothing
                        // is done.
                        if (iBinder != null) {
                            imm.hideSoftInputFromWindow(iBinder, 0);
                            cardNumberInput.clearFocus();
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                        // deleting a prefilled card clears the whole number; afterwards only enter is handled
                        if (bankType == AddBankType.PayOrder && payOrderType.equals(String.valueOf(8))) {
                            // Clearing the text fires afterTextChanged, which disables Next and
                            // resets the filled state.
                            cardNumberInput.setText("");
                            cardNumberInput.setOnKeyListener(new View.OnKeyListener() {
                                @Override
                                public boolean onKey(View v, int keyCode, KeyEvent event) {
                                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        IBinder iBinder = cardNumberInput.getWindowToken();
                                        if (iBinder != null) {
                                            imm.hideSoftInputFromWindow(iBinder, 0);
                                            cardNumberInput.clearFocus();
                                        }
                                    }
                                    return false;
                                }
                            });
                        }
                    }
                }
                return false;
            }
        });

        // Prefills the stored card number with a mark icon in PayOrder type "8"; this is the
        // number the Next click compares against to skip verification.
        if (bankType == AddBankType.PayOrder && payOrderType.equals(String.valueOf(8))) {
            String cardNumber = CardStorage.getSavedCardNumber(this);
            if (!TextUtils.isEmpty(cardNumber)) {
                cardNumberInput.setCardNumberWithIcon(cardNumber, getResources().getDrawable(R.drawable.dt_circle_green_mark));
            }
        }

        // The keyboard is requested 500 ms after setup rather than at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(cardNumberInput, 0);
            }
        }, 500);
    }

    /**
     * Copies each extra only when its key is present, so the field defaults stay for missing keys;
     * the launcher type is read before the order type and channel so those explicit extras
     * override the binding defaults.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            // bundle.get returns Object, so a value of another type under this key throws
            // ClassCastException on the cast.
            if (bundle.containsKey(INTENT_EXTRA_BIND_CARD_INFO)) {
                this.payStatus = (PayStatus) bundle.get(INTENT_EXTRA_BIND_CARD_INFO);
            }
            if (bundle.containsKey(INTENT_EXTRA_LAUNCHER_TYPE)) {
                this.bankType = (AddBankType) bundle.get(INTENT_EXTRA_LAUNCHER_TYPE);
                if (this.bankType == AddBankType.BindingIDCard) {
                    payOrderType = String.valueOf(7);
                    channel = "2";
                }
            }
            if (bundle.containsKey(OrderPayManager.INTENT_EXTRA_PAY_INFO)) {
                payPattern = (PayPattern) bundle.get(OrderPayManager.INTENT_EXTRA_PAY_INFO);
            }
            if (bundle.containsKey(OrderPayManager.INTENT_EXTRA_ORDER_ID)) {
                orderId = bundle.getString(OrderPayManager.INTENT_EXTRA_ORDER_ID);
            }
            if (bundle.containsKey(OrderPayManager.INTENT_EXTRA_ORDER_TYPE)) {
                channel = bundle.getString(OrderPayManager.INTENT_EXTRA_ORDER_TYPE);
            }
            if (bundle.containsKey(OrderPayManager.INTENT_EXTRA_ORDER_PAY_TYPE)) {
                payOrderType = bundle.getString(OrderPayManager.INTENT_EXTRA_ORDER_PAY_TYPE);
            }
            if (bundle.containsKey(PayOrderBaseActivity.INTENT_EXTRA_TITLE)) {
                titleHint = bundle.getString(PayOrderBaseActivity.INTENT_EXTRA_TITLE);
            }
            if (bundle.containsKey(PayOrderBaseActivity.INTENT_EXTRA_SUBTITLE)) {
                subtitleHint = bundle.getString(PayOrderBaseActivity.INTENT_EXTRA_SUBTITLE);
            }
            if (bundle.containsKey(EditNewBankCardActivity.INTENT_EXTRA_CARDNUMBER)) {
                cardInputId = bundle.getString(EditNewBankCardActivity.INTENT_EXTRA_CARDNUMBER);
            }
            if (bundle.containsKey(EditNewBankCardActivity.INTENT_EXTRA_USERNAME)) {
                cardInputName = bundle.getString(EditNewBankCardActivity.INTENT_EXTRA_USERNAME);
            }
            if (bundle.containsKey(EditNewBankCardActivity.INTENT_EXTRA_CARDTYPE)) {
                idCard = bundle.getParcelable(EditNewBankCardActivity.INTENT_EXTRA_CARDTYPE);
            }
            if (bundle.containsKey(EditNewBankCardActivity.INTENT_EXTRA_BIND_CARD_FLOW)) {
                bindFlag = bundle.getString(EditNewBankCardActivity.INTENT_EXTRA_BIND_CARD_FLOW);
            }
            if (bundle.containsKey(PayOrderBaseActivity.INTENT_EXTRA_ORDER_PRICE)) {
                payPrice = bundle.getString(PayOrderBaseActivity.INTENT_EXTRA_ORDER_PRICE);
                LoggerTool.d("payprice:" + payPrice);
            }
            if (bundle.containsKey(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID)) {
                payOrderId = bundle.getString(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID);
                LoggerTool.d("AddNewBankCardActivity", "payorderid:   " + payOrderId);
            }
        }
    }


    /**
     * The layout is set first so findViewById works, the extras are read before the filter because
     * bankType decides whether the binding action is added, and initViews comes last.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_bank_card);
        readIntentExtras();

        IntentFilter filter = new IntentFilter();
        filter.addAction(PayOrderBaseActivity.ACTION_SWITCH_PAY_WAY);
        filter.addAction(EditNewBankCardActivity.ACTION_ADD_CARD_SUCCESS);
        filter.addAction(PayOrderBaseActivity.ACTION_PAY_SUCCESS);
        filter.addAction(PayOrderBaseActivity.ACTION_BOOK_CANCEL);
        // The binding action is only listened for in binding mode, so in other modes it never
        // closes this screen.
        if (bankType == AddBankType.BindingIDCard) {
            filter.addAction(Constants.BINDING_CARD_ACTION);
        }

        // Each registerReceiver here is matched by an unregisterReceiver in onDestroy;
        // unregistering a receiver that was never registered throws IllegalArgumentException, so
        // the pairs must stay matched.
        registerReceiver(payResultReceiver, filter);
        registerReceiver(emptyReceiver, new IntentFilter(ACTION_GET_INTENT));

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any task still running before both receivers are removed.
        payTaskController.cancelAll();
        unregisterReceiver(payResultReceiver);
        unregisterReceiver(emptyReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Number-only verification used in binding mode; the number is captured at construction, so
     * edits made while the request runs do not change what is sent.
     */
    private class CardVerifyTask extends SafeAsyncTask<Void, Void, VerifyCardInfoResult> {
        private String cardNumber = "";

        public CardVerifyTask() {
            super(AddNewBankCardActivity.this, "正在验证卡信息...");
            cardNumber = cardNumberInput.getCardNumber();
        }

        @Override
        protected VerifyCardInfoResult doInBackground(final Void... params) {
            return PayApi.verifyCardNumber(AddNewBankCardActivity.this, cardNumber);
        }

        @Override
        protected void onPostExecute(final VerifyCardInfoResult result) {
            super.onPostExecute(result);
            // Resets the controller first, so every outcome below, including the toast-only ones,
            // lets the next tap start a new request.
            payTaskController.cancelVerifyTask();

            // A null result means the call failed; code 1 goes on to the support check; any other
            // code shows the server's description.
            if (result == null) {
                ToastUtil.showToast("验证卡信息失败!", AddNewBankCardActivity.this);
            } else if (result.code == 1){
                String isSupported = result.getIsSupported();
                // Only an isSupported of exactly "0" blocks with a message dialog; empty or any
                // other value proceeds, unlike the pay task, which needs exactly "1".
                if (!TextUtils.isEmpty(isSupported) && isSupported.equals("0")) {
                    DialogUtils.showMessageDialog(getSelfContext(), StringUtils.toHalfWidth(result.desc), null);
                } else {
                    // Makes sure the result carries a CardInfo with the number read from the input
                    // at this moment rather than the captured field.
                    if (result.getCardInfo() != null) {
                        result.getCardInfo().setCardNumber(cardNumberInput.getCardNumber());
                    } else {
                        CardInfo cardInfo = new CardInfo();
                        cardInfo.setCardNumber(cardNumberInput.getCardNumber());
                        result.setCardInfo(cardInfo);
                    }
                    startEditBankCard(result);
                }
            } else {
                ToastUtil.showToast(result.getDesc(), AddNewBankCardActivity.this);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            payTaskController.cancelVerifyTask();
        }

        /**
         * This override and voice re-run verification through the controller after the base
         * handling; the controller ignores the request while verifyRunning is true.
         */
        @Override
        public void verify(final String cardNumber) {
            super.verify(cardNumber);
            payTaskController.startVerifyTask();
        }

        @Override
        public void voice(final String cardNumber) {
            super.voice(cardNumber);
            payTaskController.startVerifyTask();
        }

    }

    /**
     * Order-aware verification for pay-order and personal-center modes; it runs alone because the
     * controller refuses a second start until this one ends.
     */
    private class PayVerifyTask extends SafeAsyncTask<Void, Void, VerifyCardInfoResult> {
        private String cardNumber = "";

        public PayVerifyTask() {
            super(AddNewBankCardActivity.this, "正在验证卡信息...");
            cardNumber = cardNumberInput.getCardNumber();
        }

        @Override
        protected VerifyCardInfoResult doInBackground(final Void... params) {
            // Besides the number, the order id, channel, price and pay-order id read from the
            // extras are sent.
            return PayApi.verifyCardInfo(AddNewBankCardActivity.this, cardNumber, orderId,
                channel, payPrice, payOrderId);
        }

        @Override
        protected void onPostExecute(final VerifyCardInfoResult result) {
            super.onPostExecute(result);
            // Resets the pay flag before any early return below, so a rejected card still allows
            // another attempt.
            payTaskController.cancelPayVerifyTask();

            if (result == null) {
                ToastUtil.showToast("验证卡信息失败!", AddNewBankCardActivity.this);
            } else {
                if (result.code == 1){
                    String isSupported = result.getIsSupported();
                    // Proceeds only when isSupported is exactly "1"; empty or any other value
                    // takes the not-supported branch.
                    if (!TextUtils.isEmpty(isSupported) && isSupported.equals("1")) {
                        if (result.getCardInfo() != null) {
                            result.getCardInfo().setCardNumber(cardNumberInput.getCardNumber());
                            // An inactive card stops with a toast; this return and the fee return
                            // below skip the final hide, so the fee text from showRateFeeConfirm
                            // stays visible.
                            if (!result.getCardInfo().isActive()) {
                                ToastUtil.showToast("当前银行卡不可用!", AddNewBankCardActivity.this);
                                return;
                            }
                            // A card with a rate fee and a non-empty dialog text needs
                            // confirmation, and only the confirm button goes on to the edit
                            // screen.
                            if (result.getCardInfo().isRatefee() && !TextUtils.isEmpty(result.getCardInfo().getDialogDesc())) {
                                showRateFeeConfirm(result);
                                return;
                            }
                        } else {
                            CardInfo cardInfo = new CardInfo();
                            cardInfo.setCardNumber(cardNumberInput.getCardNumber());
                            result.setCardInfo(cardInfo);
                        }
                        startEditBankCardFromPay(result);
                    } else {

                        // For PayOrder with order type "7" or "8", an unsupported card shows the
                        // two-button dialog; in other cases a toast.
                        if (bankType == AddBankType.PayOrder && (payOrderType.equals(String.valueOf(7)) || payOrderType.equals(String.valueOf(8)))) {
                            showNotSupportedDialog(result.desc, "1");
                        } else {
                            ToastUtil.showToast(result.getDesc(), AddNewBankCardActivity.this);
                        }
                    }
                } else {
                    // A non-1 code shows the type "2" dialog, which closes the screen on dismiss,
                    // for PayOrder type "7" or "8"; otherwise a toast.
                    if (bankType == AddBankType.PayOrder && (payOrderType.equals(String.valueOf(7)) || payOrderType.equals(String.valueOf(8)))) {
                        showNotSupportedDialog(result.desc, "2");
                    } else {
                        ToastUtil.showToast(result.getDesc(), AddNewBankCardActivity.this);
                    }
                }

                // Every path that reaches here hides the fee text, so no stale fee stays shown
                // after a failure or after moving on.
                additionalPayText.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            payTaskController.cancelPayVerifyTask();
        }

        @Override
        public void verify(final String cardNumber) {
            super.verify(cardNumber);
            payTaskController.startPayVerifyTask();
        }

        @Override
        public void voice(final String cardNumber) {
            super.voice(cardNumber);
            payTaskController.startPayVerifyTask();
        }

    }

    /**
     * Keeps one task of each kind; a running flag is set on start and cleared only by the cancel
     * methods, which the tasks call from onPostExecute and onCancelled.
     */
    private class PayTaskController {
        boolean             payRunning    = false;
        private boolean     verifyRunning = false;
        private PayVerifyTask payTask;
        private CardVerifyTask verifyTask;

        public PayTaskController() {
        }

        public void cancelAll() {
            cancelPayVerifyTask();
            cancelVerifyTask();
        }

        public void cancelVerifyTask() {
            if (verifyTask != null) {
                // Cancels and drops the reference; the flag is reset even when no task exists, so
                // cancelling twice does no harm.
                verifyTask.cancel(true);
                verifyTask = null;
            }
            verifyRunning = false;
        }

        public void cancelPayVerifyTask() {
            if (payTask != null) {
                payTask.cancel(true);
                payTask = null;
            }
            payRunning = false;
        }

        public void startVerifyTask() {
            // The flag is set before the task starts, so a second tap while the request is pending
            // does nothing.
            if (!verifyRunning) {
                verifyRunning = true;
                verifyTask = new CardVerifyTask();
                verifyTask.safeExecute();
            }
        }

        public void startPayVerifyTask() {
            if (!payRunning) {
                payRunning = true;
                payTask = new PayVerifyTask();
                payTask.safeExecute();
            }
        }

    }

    /**
     * Opens the edit screen after number-only verification; most extras are added only when
     * non-empty, and the order ids are replaced by the server's values.
     */
    private void startEditBankCard(VerifyCardInfoResult result) {
        Intent intent = new Intent(AddNewBankCardActivity.this, EditNewBankCardActivity.class);
        intent.putExtra(EditNewBankCardActivity.INTENT_EXTRA_CARD_INFO, result);
        if (!TextUtils.isEmpty(payOrderType)) {
            intent.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_PAY_TYPE, payOrderType);
        }
        if (!TextUtils.isEmpty(cardInputId)) {
            intent.putExtra(EditNewBankCardActivity.INTENT_EXTRA_CARDNUMBER, cardInputId);
        }
        if (!TextUtils.isEmpty(cardInputName)) {
            intent.putExtra(EditNewBankCardActivity.INTENT_EXTRA_USERNAME, cardInputName);
        }
        orderId = result.getOrderId();
        if (!TextUtils.isEmpty(orderId)) {
            intent.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_ID, orderId);
        }
        // The field is overwritten even with an empty server value; then broadcasts with any id no
        // longer match it, and this screen stays open for them.
        payOrderId = result.getPayOrderId();
        if (!TextUtils.isEmpty(payOrderId)) {
            intent.putExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID, payOrderId);
        }
        if (!TextUtils.isEmpty(result.getPrice())) {
            // The server price string is parsed to a float before it is passed on.
            intent.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_TOTAL_PRICE, ParseUtils.toFloat(result.getPrice()));
        }
        if (!TextUtils.isEmpty(channel)) {
            intent.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_TYPE, channel);
        }
        if (idCard != null) {
            intent.putExtra(EditNewBankCardActivity.INTENT_EXTRA_CARDTYPE, idCard);
        }
        // Put unconditionally, so the edit screen receives the key even when the flag is null.
        intent.putExtra(EditNewBankCardActivity.INTENT_EXTRA_BIND_CARD_FLOW, bindFlag);
        startActivity(intent);
    }

    /**
     * The pay-path hand-off sends only the result, the order type and both order ids; channel,
     * price and the ID-card extras are not forwarded.
     */
    private void startEditBankCardFromPay(VerifyCardInfoResult result) {
        Intent intent = new Intent(AddNewBankCardActivity.this, EditNewBankCardActivity.class);
        intent.putExtra(EditNewBankCardActivity.INTENT_EXTRA_CARD_INFO, result);
        intent.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_PAY_TYPE, payOrderType);
        intent.putExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID, payOrderId);
        intent.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_ID, orderId);
        startActivity(intent);
    }

    /**
     * Shows the fee next to the price, for example additionalPay "2.50" becomes "+2.50", and then
     * asks for confirmation; cancel has no listener and only dismisses.
     */
    private void showRateFeeConfirm(final VerifyCardInfoResult result) {
        final CardInfo cardInfo = result.getCardInfo();
        StringBuilder payAmountBuilder = new StringBuilder();
        if (null != cardInfo && !TextUtils.isEmpty(cardInfo.getAdditionalPay())) {
            payAmountBuilder.append("+").append(cardInfo.getAdditionalPay());
            additionalPayText.setText(payAmountBuilder.toString());
            additionalPayText.setVisibility(View.VISIBLE);
        }


        showConfirmAndCancelDialog("", cardInfo.getDialogDesc(), "取消", null, "继续支付", new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startEditBankCardFromPay(result);
            }
        }, null);
    }

    /**
     * Type "1" builds a two-button dialog offering another payment route; any other type shows a
     * message dialog that closes this screen when dismissed.
     */
    private void showNotSupportedDialog(String desc, String type) {
        if (type.equals("1")) {
            View layout = LayoutInflater.from(AddNewBankCardActivity.this).inflate(R.layout.dialog_confirm_pay_type, null);
            TextView hintText1 = (TextView) layout.findViewById(R.id.help_reminder);
            TextView hintText2 = (TextView) layout.findViewById(R.id.subtitle);
            hintText2.setVisibility(View.GONE);
            // An empty description falls back to a string resource, and the text is converted to
            // half-width characters before display.
            String reminderText = StringUtils.toHalfWidth(TextUtils.isEmpty(desc) ? getString(R.string.dt_add_bank_card_not_support_reminder) : desc);
            hintText1.setText(reminderText);
            hintText1.setGravity(Gravity.LEFT);

            final Dialog dialog = DialogUtils.createDialog(layout);
            // If no dialog can be created, nothing is shown and the screen stays as it is.
            if (dialog == null) {
                return;
            }

            TextView firstText = (TextView) layout.findViewById(R.id.click_confirm_btn);
            final TextView scoreText = (TextView) layout.findViewById(R.id.click_cancel_btn);
            firstText.setText("支付宝支付");
            firstText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Broadcasts the other payment action with this screen's pay-order id for its
                    // listeners, then closes this screen.
                    Intent intent = new Intent(OrderPayManager.ACTION_PAY_ORDER_AILPAY);
                    intent.putExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID, payOrderId);
                    sendBroadcast(intent);
                    AddNewBankCardActivity.this.finish();
                }
            });

            scoreText.setText("取消");
            scoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        } else {
            // Closing on dismiss means that after a failed verification the user leaves this
            // screen, whatever way the dialog is closed.
            DialogUtils.showMessageDialog(this, StringUtils.toHalfWidth(desc), new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }
    }
}
