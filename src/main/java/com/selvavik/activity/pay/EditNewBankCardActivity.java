/*
 * Drives a card-binding screen: it collects bank card, cardholder and phone details, then either
 * books the card, hands the card data to a payment flow by broadcast, or submits a pay order
 * itself and polls for its status. The submit button picks one of three paths from the launch
 * extras. Username extras select direct pay. An order id selects a broadcast to the pay flow.
 * Otherwise the card is booked. Background work runs through three SafeAsyncTask subclasses that
 * TaskController starts and clears, one per kind at a time. Two broadcast receivers tie this
 * screen to the pay order and SMS screens by matching the pay order id, and unfinished input is
 * kept as a draft in CardStorage when the page closes.
 */
package com.selvavik.activity.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hb.module.core.entity.Entity;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;
import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.AesCipherUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.module.AppManager;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.base.MessageListener;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.weex.util.NotificationHelper;
import com.peltemex.widget.edit.PhoneInputView;
import com.selvavik.R;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.activity.credential.BindingCredentialSuccessActivity;
import com.selvavik.control.pay.EditBankCard_CardNumberView;
import com.selvavik.control.pay.EditBankCard_ChooseBankCardTypeView;
import com.selvavik.control.pay.EditBankCard_CommonInfoView;
import com.selvavik.control.pay.EditBankCard_CreditCardView;
import com.selvavik.control.pay.EditBankCard_PhoneView;
import com.selvavik.control.pay.EditBankCard_SecurityAgreement;
import com.selvavik.httpdata.IDCard;
import com.selvavik.httpdata.PayConfirmWaitInfo;
import com.selvavik.httpdata.pay.BookResult;
import com.selvavik.httpdata.pay.CardInfo;
import com.selvavik.httpdata.pay.OrderStatus;
import com.selvavik.httpdata.pay.PayOrderResult;
import com.selvavik.httpdata.pay.VerifyCardInfoResult;
import com.selvavik.network.PayApi;
import com.selvavik.utility.method.Method3;
import com.selvavik.utility.pay.GesturePasswordHelper;
import com.selvavik.utility.pay.OrderPayManager;

import app.base.task.async.SafeAsyncTask;
import app.support.storage.CardStorage;

import java.util.Date;

import org.json.JSONObject;

public class EditNewBankCardActivity extends PageIdActivity {

	/**
	 * Extra key for the VerifyCardInfoResult whose CardInfo and bank list fill the form; initViews
	 * needs it to be present.
	 */
	public static final String INTENT_EXTRA_CARD_INFO = Constants.PACKAGE_PREFIX + ".EditNewBankCardActivity.INTENT_EXTRA_CARD_INFO";
	/**
	 * Broadcast once a card is added through booking, either straight from the booking result or
	 * after the SMS screen returns RESULT_OK for request code 1.
	 */
	public static final String ACTION_ADD_CARD_SUCCESS = Constants.PACKAGE_PREFIX + ".EditNewBankCardActivity.ACTIONT_ADD_CARD_SUCCESS";

	/**
	 * 携带用户信息时传入的用户名
	 */
	public static final String INTENT_EXTRA_USERNAME = Constants.PACKAGE_PREFIX + ".EditNewBankCardActivity.INTENT_EXTRA_USERNAME";
	public static final String INTENT_EXTRA_CARDNUMBER = Constants.PACKAGE_PREFIX + ".EditNewBankCardActivity.INTENT_EXTRA_CARDNUMBER";
	public static final String INTENT_EXTRA_CARDTYPE = Constants.PACKAGE_PREFIX + ".EditNewBankCardActivity.INTENT_EXTRA_CARDTYPE";
	public static final String INTENT_EXTRA_BIND_CARD_FLOW = Constants.PACKAGE_PREFIX + ".EditNewBankCardActivity.INTENT_EXTRA_BIND_CARD_FLOW";
	public static final String INTENT_EXTRA_BANK_CARD_ID = Constants.PACKAGE_PREFIX + ".EditNewBankCardActivity.INTENT_EXTRA_BANK_CARD_ID";

	/**
	 * Set at the start of each confirm poll and used as the zero point of its time limit.
	 */
	private Date startTime;
	/**
	 * Owns the running flags and references of the booking, pay and confirm tasks so that each
	 * kind runs at most once at a time.
	 */
	private TaskController taskController = new TaskController();
	private boolean payInProgress;

	// 输入视图
	private EditBankCard_CardNumberView cardNumberView;
	private EditBankCard_ChooseBankCardTypeView cardTypeView;
	private EditBankCard_CreditCardView creditCardView;
	private EditBankCard_SecurityAgreement securityAgreement;
	private EditBankCard_CommonInfoView commonInfoView;
	private View submitButton;
	private ScrollView scrollView;

	// 界面相关数据
	private CardInfo cardInfo;
	/**
	 * Kept after readIntentExtras so initViews can pass its bank list to the card type view.
	 */
	private VerifyCardInfoResult verifyResult;
	private String holderName;
	private String cardNumber;
	private String payType;
	private float amount;
	private String orderSource;
	/**
	 * Set to "1" when the server reports the order already paid, and to "0" before a normal
	 * confirm.
	 */
	protected String cardSaveStatus;
	private Dialog dialog;
	/**
	 * Context for the pay and confirm task dialogs, toasts and the failure dialog.
	 * payOrderReceiver may point it at another screen that is in front.
	 */
	private Activity activity;

	// 业务相关数据
	private String orderId = null;
	/**
	 * bookToken and smsCode are sent with the booking request. The submit button clears both
	 * before a fresh booking.
	 */
	private String bookToken = null;
	private String smsCode = null;
	private String smsParam = null;
	/**
	 * Flow marker from the launch extras. The value "1" suppresses the success screen and the
	 * refresh events.
	 */
	private String launchFlow = null;
	/**
	 * Last wait info seen by the confirm poll, written on the background thread and read in
	 * onPostExecute to tell a timeout from a plain failure.
	 */
	private PayConfirmWaitInfo waitInfo = null;
	/**
	 * Once true, onDestroy no longer saves the form as a draft.
	 */
	private boolean bindFinished = false;
	private Handler handler = new Handler();
	// 支付结果广播接收者
	private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only broadcasts for this screen's own pay order are handled. If payOrderId was never
			// passed, equals(null) is false and every broadcast is ignored.
			String payorderid = intent.getStringExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID);
			if (TextUtils.isEmpty(payorderid)) {
				return;
			}
			if (!payorderid.equals(payOrderId)) {
				return;
			}
			LoggerTool.d(payorderid);
			// Only when orderId is the string "8" are the form's card details stored through
			// saveCard.
			if (orderId != null && orderId.equals(String.valueOf(8))) {
				// 绑卡， 保存
				saveCard();
			}
			// Marking the bind finished keeps onDestroy from writing the form back as a draft.
			bindFinished = true;
			// A pay success also drops any stored draft. Cancel and switch-pay-way broadcasts skip
			// this step but still finish below.
			if (intent.getAction().equals(PayOrderBaseActivity.ACTION_PAY_SUCCESS)) {
				CardStorage.clearDraft(EditNewBankCardActivity.this);
				creditCardView.getVisibility();
			}
			// When the screen was opened with a username it stays open, because it drives the
			// payment itself through PayOrderTask.
			if (!fromIntentUser) {
				finish();
			}

		}
	};

	/**
	 * True when the launch extras carried a username. It selects direct pay on submit, a fixed
	 * holder in the form, SMS handling in payOrderReceiver, and no draft saving.
	 */
	private boolean fromIntentUser = false;
	/**
	 * Receives the SMS code and param for a bind-card pay and sends a new pay attempt carrying
	 * them.
	 */
	private BroadcastReceiver payOrderReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Later pay dialogs and toasts attach to whatever activity the app manager reports as
			// current, for example an SMS screen still on top.
			activity = AppManager.getInstance().getCurrentActivity();
			// Only direct-pay screens react. Both extras must be present, otherwise the broadcast
			// is dropped without a retry.
			if (!TextUtils.isEmpty(action) && action.equals(OrderPayManager.ACTION_BIND_CARD_SMS_VERIFY) && fromIntentUser) {
				LoggerTool.d("EditNewBankCardActivity", "mPayOrderReceiver");
				if (intent.hasExtra(PayOrderBankSmsVerifyActivity.EXTRA_SMS_CODE)
						&& intent.hasExtra(PayOrderBankSmsVerifyActivity.EXTRA_SMS_PARAM)) {
					smsCode = intent.getStringExtra(PayOrderBankSmsVerifyActivity.EXTRA_SMS_CODE);
					smsParam = intent.getStringExtra(PayOrderBankSmsVerifyActivity.EXTRA_SMS_PARAM);
					submitPayOrder();
				}

			}

		}
	};

	private void submitPayOrder() {
		taskController.startPay();
	}

	private void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}

	/**
	 * Fills fields from the launch extras. It must run before initViews, which reads cardInfo,
	 * verifyResult, fromIntentUser, holderName, cardNumber and idCard.
	 */
	private void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		// Finishing here leaves isFinishing true, so onCreate returns before initViews.
		if (extras == null) {
			ToastUtil.showToast("数据错误。", this);
			finish();
			return;
		}
		if (extras.containsKey(INTENT_EXTRA_CARD_INFO)) {
			verifyResult = (VerifyCardInfoResult) extras.get(INTENT_EXTRA_CARD_INFO);
			cardInfo = verifyResult.getCardInfo();
			// Draft values replace those from the verify result. For example, a draft holder name
			// replaces the one the server returned.
			CardInfo currentCardInfo = CardStorage.loadDraft(this);
			cardInfo.setExpireMonth(currentCardInfo.getExpireMonth());
			cardInfo.setExpireYear(currentCardInfo.getExpireYear());
			cardInfo.setHolderName(currentCardInfo.getHolderName());
			cardInfo.setHolderPhone(currentCardInfo.getHolderPhone());
			cardInfo.setIdcard(currentCardInfo.getIdcard());
			cardInfo.setIdentify(currentCardInfo.getIdentify());
			// Values bound to the stored user win over the draft when non-empty. A bind name of
			// the user replaces the draft holder name, and a bound card type becomes a new IDCard.
			User user = UserPreferences.loadUser(getSelfContext());
			if (!TextUtils.isEmpty(user.getBindCardNo())) {
				cardInfo.setIdentify(user.getBindCardNo());
			}
			if (!TextUtils.isEmpty(user.getBindname())) {
				cardInfo.setHolderName(user.getBindname());
			}
			if (!TextUtils.isEmpty(user.getBindCardType())) {
				IDCard idcard = new IDCard();
				idcard.setCardID(user.getBindCardType());
				cardInfo.setIdcard(idcard);
			}

		}
		// Default context for the tasks until onResume or payOrderReceiver changes it.
		activity = this;

		if (extras.containsKey(OrderPayManager.INTENT_EXTRA_ORDER_ID)) {
			orderId = extras.getString(OrderPayManager.INTENT_EXTRA_ORDER_ID);
		}

		if (extras.containsKey(OrderPayManager.INTENT_EXTRA_ORDER_TYPE)) {
			orderSource = extras.getString(OrderPayManager.INTENT_EXTRA_ORDER_TYPE);
		}

		if (extras.containsKey(OrderPayManager.INTENT_EXTRA_ORDER_PAY_TYPE)) {
			payType = extras.getString(OrderPayManager.INTENT_EXTRA_ORDER_PAY_TYPE);
		}

		// amount stays 0 when the extra is absent, and that 0 is what the pay request formats.
		if (extras.containsKey(OrderPayManager.INTENT_EXTRA_ORDER_TOTAL_PRICE)) {
			amount = extras.getFloat(OrderPayManager.INTENT_EXTRA_ORDER_TOTAL_PRICE);
		}

		if (extras.containsKey(INTENT_EXTRA_CARDNUMBER)) {
			cardNumber = extras.getString(INTENT_EXTRA_CARDNUMBER);
		}

		// The username extra alone switches the screen into direct-pay mode.
		if (extras.containsKey(INTENT_EXTRA_USERNAME)) {
			holderName = extras.getString(INTENT_EXTRA_USERNAME);
			fromIntentUser = true;
		}
		if (extras.containsKey(INTENT_EXTRA_CARDTYPE)) {
			idCard = (IDCard) extras.getParcelable(INTENT_EXTRA_CARDTYPE);
		}

		if (extras.containsKey(INTENT_EXTRA_BIND_CARD_FLOW)) {
			launchFlow = extras.getString(INTENT_EXTRA_BIND_CARD_FLOW);
		}
		// This id ties the screen to broadcasts from the pay order screens and goes into every
		// pay, confirm and close request.
		if (extras.containsKey(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID)) {
			payOrderId = extras.getString(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID);
			LoggerTool.d("EditNewBankCardActivity", "payorderid:   " + payOrderId);
		}

	}

	/**
	 * Drops the SMS data of an earlier attempt so a restarted payment does not resend it.
	 */
	private void resetPayState() {
		smsParam = null;
		smsCode = "";
	}

	@Override
	public MessageListener generatePageNotifyListener() {
		return new MessageListener() {

			@Override
			public void onMessage(int type, Bundle extras) {
				// Only messages of type 40009 that carry a card id are kept. All other messages
				// are ignored.
				if (type == 40009 && extras != null && extras.containsKey(INTENT_EXTRA_BANK_CARD_ID)) {
					bankCardId = extras.getString(INTENT_EXTRA_BANK_CARD_ID);
				}
			}
		};
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other result codes are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1:// 短信校验返回
					bindFinished = true;
					sendBroadcast(new Intent(ACTION_ADD_CARD_SUCCESS));
					finish();
				case 3:

					sendBroadcast(new Intent(Constants.BINDING_CARD_ACTION));
					// An empty launchFlow leaves the screen open. "1" finishes without the refresh
					// events. Any other value, such as "2", sends the list-change notification and
					// both component events, then finishes.
					if (!TextUtils.isEmpty(launchFlow)) {
						if (!launchFlow.equals("1")) {
							NotificationHelper.sendNotification("kNotify_CardBind_ListChange");
							ComponentManager.getInstance()
									.sendEvent("MODULE_USER_EVENT_ACTION_PROFILE_BINDING");
							ComponentManager.getInstance().sendEvent("MODULE_TICKET_EVENT_ACTION_REFRESH_CREDENTIAL_LIST");
						}
						finish();
					}
					break;
				default:
					break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editbankcard_act);
		// Both receivers are registered before the extras are read, so onDestroy can unregister
		// them even when readIntentExtras finishes early. Unregistering a receiver that was never
		// registered throws.
		IntentFilter intentFilter1 = new IntentFilter();
		intentFilter1.addAction(PayOrderBaseActivity.ACTION_PAY_SUCCESS);
		intentFilter1.addAction(PayOrderBaseActivity.ACTION_BOOK_CANCEL);
		intentFilter1.addAction(PayOrderBaseActivity.ACTION_SWITCH_PAY_WAY);

		registerAppReceiver(payResultReceiver, intentFilter1);
		IntentFilter intentFilter2 = new IntentFilter();
		intentFilter2.addAction(OrderPayManager.ACTION_BIND_CARD_SMS_VERIFY);
		registerAppReceiver(payOrderReceiver, intentFilter2);
		readIntentExtras();
		if (isFinishing())
			return;
		initViews();

	}

	/**
	 * From Android 13 the receivers are registered as not exported, so only broadcasts from this
	 * app reach them. Older versions use the plain registration.
	 */
	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(payResultReceiver);
		unregisterReceiver(payOrderReceiver);
		dismissDialog();
		// Cancelling the tasks resets their flags and drops their references, so no finished task
		// posts results to the destroyed screen.
		taskController.cancelAll();
		// creditCardView is null when initViews never ran, and then there is no form to save.
		// Direct-pay screens never write a draft.
		if (!bindFinished && creditCardView != null) {
			if (!fromIntentUser) {
				CardStorage.saveDraft(this, //
						creditCardView.getExpireMonth(),//
						creditCardView.getExpireYear(),//
						commonInfoView.getUserName(),//
						commonInfoView.getIDCardNumber(),//
						commonInfoView.getIDCard() != null ? commonInfoView.getIDCard().getCardID() : null,//
						commonInfoView.getPhone());
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		activity = this;
	}

	// 显示错误对话框，确定后关闭页面
	private void showErrorDialogAndFinish(String message) {
		// Shows a one-button dialog and finishes the screen only when that button is pressed.
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_withno_title, null);

		TextView titleView = (TextView) view.findViewById(R.id.definedialog_title);

		TextView contentView = (TextView) view.findViewById(R.id.definedialog_content);
		contentView.setVisibility(View.GONE);

		// An empty or null server message is replaced by the generic data error string.
		message = TextUtils.isEmpty(message) ? getString(R.string.error_data) : message;
		titleView.setText(StringUtils.toHalfWidth(message));
		titleView.setGravity(Gravity.LEFT);
		final Dialog dialog = DialogUtils.createDialog(view);
		// Without a dialog the method returns, and the screen stays open.
		if (dialog == null) {
			return;
		}
		TextView okButton = (TextView) view.findViewById(R.id.btn_ok);
		TextView cancelButton = (TextView) view.findViewById(R.id.btn_cancel);
		okButton.setText("确定");
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});
		cancelButton.setVisibility(View.GONE);
		dialog.show();
	}

	/**
	 * The expiry and CVV part counts only while it is visible, that is, for card type "0". The
	 * common fields and the agreement tick are always required.
	 */
	private boolean isFormValid() {

		if (this.creditCardView.getVisibility() == View.VISIBLE && !this.creditCardView.isValid()) {
			return false;
		}
		if (!(this.commonInfoView.isInputValid())) {
			return false;
		}
		if (!(this.securityAgreement.isAgreed())) {
			return false;

		}

		return true;
	}

	/**
	 * Looks up the form parts, wires listeners that keep the submit button's enabled state
	 * current, and then binds cardInfo into each part.
	 */
	private void initViews() {
		// UI组件初始化
		scrollView = (ScrollView) findViewById(R.id.editcardbin_sc);
		cardNumberView = (EditBankCard_CardNumberView) findViewById(R.id.edit_card_cardnumber);
		cardTypeView = (EditBankCard_ChooseBankCardTypeView) findViewById(R.id.edit_card_choosecardtype);
		commonInfoView = (EditBankCard_CommonInfoView) findViewById(R.id.edit_card_commoninfo);

		creditCardView = (EditBankCard_CreditCardView) findViewById(R.id.edit_card_creditcard);
		securityAgreement = (EditBankCard_SecurityAgreement) findViewById(R.id.edit_card_agreement);
		View helpView = findViewById(R.id.helpback_btn);
		PressFeedback.bindPressFeedback(helpView);
		submitButton = findViewById(R.id.submit_btn);
		// The phone input sits inside the phone view, which sits inside the common info view, so
		// it is found through those parents.
		EditBankCard_PhoneView phoneView = (EditBankCard_PhoneView) commonInfoView
				.findViewById(R.id.view_phoneinput);
		final PhoneInputView phone = (PhoneInputView) phoneView.findViewById(R.id.phoneInputept);
		findViewById(2131296452);

		// UI组件初始化结束

		// 安全协议选择控制
		securityAgreement.setOnAgreeChangeListener(new EditBankCard_SecurityAgreement.AgreeChangeListener() {
			@Override
			public void onAgreeChanged(boolean agreed) {
				// Every change to the agreement, the inputs or the card type rechecks the whole
				// form through isFormValid.
				submitButton.setEnabled(isFormValid());
			}
		});
		// 帮助按钮处理
		helpView.setVisibility(View.GONE);

		helpView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Method3.enterHelpCenter(EditNewBankCardActivity.this, "pay", "", "");
			}
		});
		// 输入数据校验
		creditCardView.addTextWatcher(inputWatcher);
		commonInfoView.addTextWatcher(inputWatcher);

		// A touch on an unfocused phone field waits 200 ms, scrolls the form to the bottom, and
		// then focuses the field so it is not hidden below the visible area.
		phone.setOnTouchListener(new View.OnTouchListener() {
			// 这里面涵盖了按下、移动、松开等事件
			public boolean onTouch(View v, MotionEvent event) {

				if (!phone.hasFocus()) {
					handler.postDelayed(new Runnable() {

						public void run() {

							// 使ScrollView指向底部
							scrollView.fullScroll(ScrollView.FOCUS_DOWN);

							// EditText获取焦点
							phone.requestFocus();
						}
					}, 200);

				}
				// Returning false lets the field handle the touch normally as well.
				return false;
			}
		});

		// 支付按钮处理
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a username, pay directly. With an order id, give the card data to the pay
				// flow. With neither, book the card.
				if (fromIntentUser) {
					restartPayment();
				} else {
					if (!TextUtils.isEmpty(orderId)) {
						// 通知支付
						Intent data = new Intent(OrderPayManager.ACTION_PAY_ORDER_FLY_PAY);
						data.putExtra(OrderPayManager.INTENT_EXTRA_CARD_INFO, buildCardJson());
						data.putExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID, payOrderId);
						// The chosen card type is copied into cardInfo before the card object is
						// attached.
						cardInfo.setCardType(cardTypeView.getCardType());
						data.putExtra(PayOrderBaseActivity.INTENT_EXTRA_CARD, cardInfo);
						data.setPackage(getPackageName());
						sendBroadcast(data);
					} else {
						// Clearing the token and code makes the booking start without SMS data
						// from an earlier attempt.
						bookToken = null;
						smsCode = null;
						taskController.startBook();
					}
				}
			}
		});
		cardTypeView.setOnCardTypeChangeListener(new EditBankCard_ChooseBankCardTypeView.CardTypeChangeListener() {
			@Override
			public void onCardTypeChanged(String cardType) {

				// Type "0" shows the expiry and CVV inputs. Any other type hides them, and
				// buildCardJson then leaves those keys out.
				if (cardType.equals("0")) {

					creditCardView.setVisibility(View.VISIBLE);

				} else {
					creditCardView.setVisibility(View.GONE);

				}
				submitButton.setEnabled(isFormValid());
			}
		});
		// verifyResult must have come from the launch extras, because its bank list fills the card
		// type choices.
		cardTypeView.bindCardInfo(cardInfo, verifyResult.getBanks(), true);
		if (fromIntentUser) {
			// With a username the holder, card number and ID type come from the extras. Otherwise
			// cardInfo alone fills the fields.
			commonInfoView.bindFixedCardInfo(cardInfo, holderName, cardNumber, idCard);
		} else {
			commonInfoView.bindCardInfo(cardInfo);
		}
		creditCardView.loadCardInfo(cardInfo);

		cardNumberView.bindCard(cardInfo, false);

	}

	private void noop() {
	}

	/**
	 * Builds the card data JSON from the current form. With org.json, put with a null value
	 * removes the key, so a missing bank or ID type leaves those keys out.
	 */
	private String buildCardJson() {
		// 构造卡信息
		JSONObject result = new JSONObject();
		try {
			// verifycode, expireyear and expiremonth are present only while the expiry and CVV
			// inputs are shown.
			if (creditCardView.getVisibility() == View.VISIBLE) {

				result.put("verifycode", creditCardView.getCVV2Code());
				result.put("expireyear", creditCardView.getExpireYear());
				result.put("expiremonth", creditCardView.getExpireMonth());
			}
			result.put("bank",
					cardTypeView.getSelectedBank() != null ? cardTypeView.getSelectedBank().getName() : null);
			result.put("bankid",
					cardTypeView.getSelectedBank() != null ? cardTypeView.getSelectedBank().getId() : null);
			// The card number comes from cardInfo and not from an input on this form.
			result.put("cardnumber", cardInfo.getCardNumber());
			result.put("holdername", commonInfoView.getUserName());
			result.put("cardtype", commonInfoView.getIDCard() != null ? commonInfoView.getIDCard().getCardID() : null);
			result.put("identitycard", commonInfoView.getIDCardNumber());
			result.put("holderphone", commonInfoView.getPhone());
			result.put("cdtype", cardTypeView.getCardType());

		} catch (Exception e) {

		}
		// 卡信息含敏感数据，不写入日志
		LoggerTool.d("EditNewBankCardActivity", "card json built");
		return result.toString();
	}

	/**
	 * Returns the success screen intent unless launchFlow is exactly "1". A null or empty flow, or
	 * "2", gets the screen, while "1" gets null and the caller only finishes.
	 */
	private Intent buildSuccessIntent() {
		if (TextUtils.isEmpty(launchFlow) || !launchFlow.equals("1")) {
			return new Intent(getSelfContext(), BindingCredentialSuccessActivity.class);
		}
		return null;
	}

	/**
	 * Shows the failure on the current activity. Closing the dialog tells the pay flow to close
	 * for this pay order.
	 */
	public void showPayFailure(String failureHint) {
		noop();
		DialogUtils.showMessageDialog(activity, failureHint, new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				Intent data = new Intent(OrderPayManager.ACTION_PAY_ORDER_ERROR_CLOSE);
				data.putExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID, payOrderId);
				data.setPackage(getPackageName());

				sendBroadcast(data);

			}
		});
	}

	/**
	 * Each start method does nothing while its flag is set. Each cancel method cancels any task it
	 * holds, drops it and clears the flag. Tasks call their cancel method when they end so the
	 * next start can run.
	 */
	private class TaskController {

		private PayOrderTask cancelPayTask;
		private BookCardTask cancelBookTask;
		boolean bookingRunning = false;
		private boolean payingRunning = false;
		private boolean confirmingRunning = false;
		private ConfirmOrderTask confirmTask;

		/**
		 * The flag is cleared even when no task is held, so a stale flag cannot block startBook.
		 */
		public void cancelBookTask() {
			if (cancelBookTask != null) {
				cancelBookTask.cancel(true);
				cancelBookTask = null;
			}
			bookingRunning = false;
		}

		public void cancelAll() {
			cancelBookTask();
			cancelConfirmTask();
			cancelPayTask();
		}

		public void cancelPayTask() {
			if (cancelPayTask != null) {
				cancelPayTask.cancel(true);
				cancelPayTask = null;
			}
			payingRunning = false;
		}

		public void cancelConfirmTask() {
			if (confirmTask != null) {
				confirmTask.cancel(true);
				confirmTask = null;
			}
			confirmingRunning = false;
		}

		public void startBook() {
			if (bookingRunning) {
				return;
			}
			bookingRunning = true;
			cancelBookTask = new BookCardTask();
			cancelBookTask.safeExecute();
		}

		public void startPay() {
			if (payingRunning) {
				return;
			}
			payingRunning = true;
			cancelPayTask = new PayOrderTask();
			cancelPayTask.safeExecute();
		}

		public void startConfirm() {
			if (confirmingRunning) {
				return;
			}

			confirmingRunning = true;
			confirmTask = new ConfirmOrderTask();
			confirmTask.safeExecute();
		}
	}

	/**
	 * Rechecks the form after any text change in the expiry or common fields.
	 */
	private TextWatcher inputWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			submitButton.setEnabled(isFormValid());
		}
	};

	/**
	 * Sends the encrypted card data for booking, together with bookToken and smsCode, and then
	 * either finishes or asks for SMS verification.
	 */
	private class BookCardTask extends SafeAsyncTask<Void, Void, BookResult> {

		public BookCardTask() {
			super(EditNewBankCardActivity.this, "正在添加卡信息...");
		}

		@Override
		protected void onPostExecute(BookResult result) {
			super.onPostExecute(result);
			// The booking flag is cleared first, so a new booking can start whatever the outcome.
			taskController.cancelBookTask();
			if (result == null) {
				ToastUtil.showToast("验证卡信息失败!", EditNewBankCardActivity.this);
			} else {
				// Code 1 goes on to the SMS check in handleBookResult. Any other code shows the
				// server text and closes the screen once the dialog is confirmed.
				if (result.code == 1) {// 成功
					handleBookResult(result);

				} else {
					showErrorDialogAndFinish(result.getDesc());
				}

			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			taskController.cancelBookTask();
		}

		/**
		 * After the base class handles a verification token or voice file, booking is requested
		 * again through the controller, which does nothing while its flag is still set.
		 */
		@Override
		public void verify(String token) {
			super.verify(token);
			taskController.startBook();
		}

		@Override
		public void voice(String file) {
			super.voice(file);
			taskController.startBook();
		}

		@Override
		protected BookResult doInBackground(Void... params) {
			// The card JSON is encrypted with a key derived from the session token before it
			// leaves the device.
			return PayApi.bookWithSms(EditNewBankCardActivity.this,
					AesCipherUtil.encrypt(buildCardJson(),
							AesCipherUtil.deriveKey(ModuleManager.getInstance().getSessionToken())),
					bookToken, smsCode);
		}
	}

	/**
	 * Submits the pay order with the encrypted card data and any SMS code and param, then branches
	 * on the need for SMS, an already-paid status and support.
	 */
	private class PayOrderTask extends SafeAsyncTask<Void, Void, Entity<PayOrderResult>> {

		public PayOrderTask() {
			// Built with the activity field, so its progress dialog can belong to an SMS screen
			// that is in front.
			super(activity, "正在支付，请耐心等待……", false);
		}

		@Override
		protected void onPostExecute(Entity<PayOrderResult> result) {
			super.onPostExecute(result);
			taskController.cancelPayTask();
			if (result == null) {
				ToastUtil.showToast("很抱歉，获取数据失败", activity);
			} else {
				if (result.getCode() == 1) {// 成功

					// When the server asks for SMS, the verify screen is opened and this attempt
					// ends. payOrderReceiver takes the later SMS broadcast and submits again.
					if (result.getData() != null && !TextUtils.isEmpty(result.getData().getNeedSMS())
							&& result.getData().getNeedSMS().equals("1")) {
						smsParam = result.getData().getSmsParam();
						Intent intent = new Intent(getSelfContext(), PayOrderBankSmsVerifyActivity.class);
						intent.putExtra(PayOrderBankSmsVerifyActivity.EXTRA_PROMPT, result.getData().getPrompt());
						intent.putExtra(PayOrderBankSmsVerifyActivity.EXTRA_SMS_PARAM, result.getData().getSmsParam());
						intent.putExtra(PayOrderBankSmsVerifyActivity.EXTRA_LAUNCHER_TYPE, PayOrderBankSmsVerifyActivity.LauncherType.BindBankCard);
						intent.putExtra(OrderPayManager.INTENT_EXTRA_CARD_INFO, buildCardJson());
						intent.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_TYPE, orderSource);
						intent.putExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID, payOrderId);
						intent.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_PAY_TYPE, payType);
						intent.putExtra(PayOrderBankSmsVerifyActivity.EXTRA_KEYWORD_TYPE, result.getData().getKeyWordType());
						intent.putExtra(PayOrderBankSmsVerifyActivity.EXTRA_FROM_INTENT_USER, fromIntentUser);
						startActivity(intent);

						return;
					} else {
						// 已经支付成功
						if (result.getData() != null && result.getData().getStatus() != null
								&& result.getData().getStatus().equals("1")) {
							ToastUtil.showToast("您已支付成功，不用重复支付。", activity);
							// An order that is already paid is still confirmed, so the bind
							// success steps run.
							cardSaveStatus = "1";
							confirmOrder();
						} else {
							// No data gives no pay to confirm, so it is reported as a failure.
							String issupported = result.getData() != null ? result.getData().getIssupported() : "0";
							// "0" means unsupported and is shown as a failure. Any other value, an
							// empty one included, goes on to a normal confirm.
							if (!TextUtils.isEmpty(issupported) && issupported.equals("0")) {
								showPayFailure(result.getDesc());
							} else {
								cardSaveStatus = "0";
								confirmOrder();
							}
						}
					}

				} else if (result.getCode() == -999) {
					// Code -999 is only shown as a toast, without the failure dialog that would
					// broadcast the close.
					ToastUtil.showToast(result.getDesc(), activity);
				} else {
					showPayFailure(result.getDesc());
				}
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			taskController.cancelPayTask();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			payInProgress = false;
		}

		@Override
		public void verify(String token) {
			super.verify(token);
			taskController.startPay();
		}

		@Override
		public void voice(String file) {
			super.voice(file);
			taskController.startPay();
		}

		@Override
		protected Entity<PayOrderResult> doInBackground(Void... params) {
			// smsCode and smsParam come from payOrderReceiver or are cleared by resetPayState. The
			// amount is rounded, then formatted, before it is sent.
			return PayApi.submitPayOrder(getSelfContext(), orderId, payType, null,
					AesCipherUtil.encrypt(buildCardJson(),
							AesCipherUtil.deriveKey(ModuleManager.getInstance().getSessionToken())),
					null, orderSource, null, smsCode,
					ParseUtils.formatAmount(String.valueOf(ParseUtils.roundAmount(amount))), cardInfo.isNew(), smsParam, null, null, "", "",
					payOrderId, null);
		}
	}

	/**
	 * Polls the order status for the pay order and, on status "1", completes the bind. Its
	 * progress dialog is built with an extra true flag.
	 */
	private class ConfirmOrderTask extends SafeAsyncTask<Void, Void, Entity<OrderStatus>> {

		public ConfirmOrderTask() {
			super(activity, "正在确认订单...", false, true);
		}

		@Override
		protected void onPostExecute(Entity<OrderStatus> result) {
			super.onPostExecute(result);
			taskController.cancelConfirmTask();
			if (result == null) {
				ToastUtil.showToast("很抱歉，支付失败", activity);

			} else {
				// Status "1" completes the bind. Any other status is a failure, shown as a timeout
				// when the last poll still asked to wait.
				if (result.getCode() == 1 && result.getData() != null) {
					String code = result.getData().getStatusCode();
					if (!TextUtils.isEmpty(code) && code.equals("1")) {
						// 支付成功
						handleOrderStatus(result);
					} else {
						// A stored wait value of "1" means the poll loop ran out of time while the
						// server still asked to wait.
						if (waitInfo != null && waitInfo.getWait() != null && waitInfo.getWait().equals("1")) {
							showPayFailure("支付超时，请稍后再试！");
						} else {
							showPayFailure(
									!TextUtils.isEmpty(result.getData().getErrDesc()) ? result.getData().getErrDesc()
											: "支付失败");
						}
					}
				} else if (result.getCode() == -999) {
					showPayFailure("网络异常");
				} else {
					showPayFailure(result.getDesc());
				}
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			// dismissDialog also closes any dialog held in the field.
			dismissDialog();
			taskController.cancelConfirmTask();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public void verify(String token) {
			super.verify(token);
			taskController.startConfirm();
		}

		@Override
		public void voice(String file) {
			super.voice(file);
			taskController.startConfirm();
		}

		// 轮询订单状态，需等待时每3秒一次，最长约40秒
		@Override
		protected Entity<OrderStatus> doInBackground(Void... params) {
			// Repeats the status request while the server asks to wait. A null result, a non-1
			// code, missing data, missing wait info, an empty status or status "1" ends it at
			// once.
			try {
				startTime = new Date();
				long startMilliSecond = startTime.getTime();
				Entity<OrderStatus> result;
				boolean wait;
				do {
					result = PayApi.buildErrorStream(payOrderId, orderSource, "0");
					wait = false;
					if (result == null) {
						break;
					}
					if (result.getCode() != 1) {
						break;
					}
					if (result.getData() == null) {
						break;
					}
					if (result.getData().getWaitInfo() == null) {
						// Clearing the stored wait info keeps onPostExecute from reporting a
						// timeout from an earlier poll.
						waitInfo = null;
						break;
					}
					waitInfo = result.getData().getWaitInfo();
					String status = result.getData().getStatusCode();
					if (TextUtils.isEmpty(status)) {
						break;
					}
					if (status.equals("1")) {
						// 成功直接跳出
						break;
					}
					// Only a wait value of "1" keeps polling. Otherwise the loop stops after the
					// sleep.
					wait = waitInfo != null && waitInfo.getWait() != null && waitInfo.getWait().equals("1");
					Thread.sleep(1000 * 3);
				} while (((int) (((new Date()).getTime() - startMilliSecond) / 1000) <= 40 && wait));
				return result;
			} catch (Exception e) {
				LoggerTool.e(e.getMessage());

			}
			return null;
		}
	}

	/**
	 * Used by direct-pay screens: clears the SMS data, then starts a pay task unless one is
	 * already running.
	 */
	public void restartPayment() {
		resetPayState();
		submitPayOrder();
	}

	private String payOrderId;
	private String bankCardId;
	private IDCard idCard;

	/**
	 * Stores the card number, expiry, holder, ID data, bank and card type from the current form in
	 * CardStorage.
	 */
	public void saveCard() {
		CardStorage.saveCard(this, //
				cardInfo.getCardNumber(), //
				creditCardView.getExpireMonth(),//
				creditCardView.getExpireYear(),//
				commonInfoView.getUserName(),//
				commonInfoView.getIDCardNumber(),//
				commonInfoView.getIDCard() != null ? commonInfoView.getIDCard().getCardID() : null,//
				cardTypeView.getSelectedBank() != null ? cardTypeView.getSelectedBank().getId() : null,//
				cardTypeView.getSelectedBank() != null ? cardTypeView.getSelectedBank().getName() : null,//
				commonInfoView.getPhone(),//
				cardTypeView.getCardType());
	}

	public void confirmOrder() {
		taskController.startConfirm();
	}

	/**
	 * When gesture protection is on, the screen waits for a positive gesture result before it
	 * leaves. A negative result keeps it open. Without gestures it leaves at once.
	 */
	public void onBindSuccess() {
		// 检测是否需要验证手势密码
		if (GesturePasswordHelper.isGestureEnabled()) {
			// The success screen opens only if buildSuccessIntent returns one, but the screen
			// finishes in either case.
			GesturePasswordHelper.openGestureSettingForResult(this, 2,
					8, new ActivityResultCallback() {
						@Override
						public void onResult(boolean result, Intent data, int resultCode) {
							if (result) {
								// 验证手势密码成功，执行流程
								Intent newIntent = buildSuccessIntent();
								if (newIntent != null) {
									startActivity(newIntent);
								}
								finish();
							}
						}
					});
			return;
		}
		Intent i = buildSuccessIntent();
		if (i != null) {
			startActivity(i);
		}
		finish();
	}

	/**
	 * Finishes as a successful add unless the result asks for SMS with needSMS "1". In that case
	 * the SMS screen opens for request code 1, and onActivityResult handles its return.
	 */
	private void handleBookResult(BookResult result) {
		if (result == null || result.getResult() == null || TextUtils.isEmpty(result.getResult().getNeedSMS())
				|| !result.getResult().getNeedSMS().equals("1")) {
			bindFinished = true;
			sendBroadcast(new Intent(ACTION_ADD_CARD_SUCCESS));
			finish();

		} else {
			Intent intent = new Intent(this, PayOrderBankSmsVerifyActivity.class);
			intent.putExtra(PayOrderBankSmsVerifyActivity.EXTRA_PROMPT, result.getResult().getPrompt());
			intent.putExtra(PayOrderBankSmsVerifyActivity.EXTRA_SMS_PARAM, result.getResult().getSmsParam());
			intent.putExtra(OrderPayManager.INTENT_EXTRA_CARD_INFO, buildCardJson());
			intent.putExtra(PayOrderBankSmsVerifyActivity.EXTRA_LAUNCHER_TYPE, PayOrderBankSmsVerifyActivity.LauncherType.Personal);
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * Called only from ConfirmOrderTask after status "1" was seen, so the success branch with the
	 * binding broadcast and onBindSuccess is the one that runs there.
	 */
	private void handleOrderStatus(Entity<OrderStatus> result) {
		if (result == null) {
			ToastUtil.showToast("支付失败", getSelfContext());
		} else {
			if (result.getData().getStatusCode() != null && result.getData().getStatusCode().equals("1")) {
				// 成功
				sendBroadcast(new Intent(Constants.BINDING_CARD_ACTION));
				onBindSuccess();
			} else {
				ToastUtil.showToast("支付失败", getSelfContext());
			}
		}
	}
}
