/*
 * Collects an SMS verification code for a bank card payment or card binding, and routes it
 * according to the launcher type read from the intent. onCreate reads the extras, registers a
 * receiver for pay result actions, builds the views and starts a 30-second countdown that locks
 * the resend button. The send button runs a task that requests a code through PayApi.bookPayment
 * and may replace smsParam with a fresh value. The next button either broadcasts the code and
 * smsParam inside the app package (Order, BindBankCard) or, for Personal, runs a task that calls
 * PayApi.bookWithSms and finishes with RESULT_OK on success. SmsTaskController keeps at most one
 * send task and one verify task running, and onDestroy cancels both, stops the countdown and
 * unregisters the receiver.
 */
package com.selvavik.activity.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.AesCipherUtil;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.httpdata.pay.BookResult;
import com.selvavik.network.PayApi;
import com.selvavik.utility.pay.OrderPayManager;
import app.base.task.async.SafeAsyncTask;
import com.selvavik.hltmc.R;

public class PayOrderBankSmsVerifyActivity extends PageIdActivity {
	
	/**
	 * Shows the remaining seconds while locked; clicking it requests a new code and restarts the
	 * lock.
	 */
	private TextView sendCodeButton;
	
	private EditText codeInput;
	
	/**
	 * Chooses what the next button does: Order and BindBankCard broadcast the code, while Personal
	 * verifies it here through VerifyBankCardTask.
	 */
	public enum  LauncherType{Personal,Order, BindBankCard};
	
	/**
	 * Read from EXTRA_LAUNCHER_TYPE; if that extra is absent it stays null and the next button
	 * only checks for an empty code.
	 */
	private LauncherType launcherType;
	
	private String prompt;
	
	/**
	 * Paired with the typed code in both API calls and both broadcasts; read from the extras and
	 * replaced only when a send succeeds with a non-empty value.
	 */
	private String smsParam;
	
	private String orderId;
	
	/**
	 * Filled from the OrderPayManager.INTENT_EXTRA_ORDER_TYPE extra and passed to bookPayment as
	 * the card argument.
	 */
	private String cardId;

	private String consume;
	
	/**
	 * The value "1" switches the code input to the numeric keyboard; the default is the empty
	 * string.
	 */
	private String keywordType="";
	
	/**
	 * When true, onCreate also listens for Constants.BINDING_CARD_ACTION.
	 */
	private boolean isBindCard=false;

	/**
	 * From OrderPayManager.INTENT_EXTRA_CARD_INFO; each API call sends it encrypted with a key
	 * derived from the session token at call time.
	 */
	private String secretKey;
	
	/**
	 * Created on the thread that builds the activity, so the countdown ticks and the delayed
	 * keyboard call run on that thread's looper.
	 */
	private Handler handler = new Handler();
	
	/**
	 * Seconds left before resend; reset to 30 before every countdown start and decremented once
	 * per tick.
	 */
	private int countdown = 30;
	
	/**
	 * Result broadcasts close this page only when they carry this same pay order id.
	 */
	private String payOrderId;
	
	/**
	 * Pairs each task with a running flag so repeated clicks do not start a second request of the
	 * same kind; the tasks clear the flags from their completion and cancel callbacks, which
	 * allows the next start.
	 */
	private class SmsTaskController {
		
		boolean sendRunning = false;
		
		boolean verifyRunning = false;
		
		private SendSmsCodeTask sendTask;
		
		private VerifyBankCardTask verifyTask;
		
		/**
		 * Cancels with interruption and clears the flag even when no task exists, so the next
		 * startVerify always builds a new task.
		 */
		public void cancelVerify() {
			if (verifyTask != null) {
				verifyTask.cancel(true);
				verifyTask = null;
			}
			verifyRunning = false;
		}
		
		public void cancelAll() {
			this.cancelVerify();
			this.cancelSend();
		}
		
		public void cancelSend() {
			if (this.sendTask != null) {
				this.sendTask.cancel(true);
				this.sendTask = null;
			}
			this.sendRunning = false;
		}
		
		/**
		 * Does nothing while a verify is flagged as running.
		 */
		public void startVerify() {
			if (!verifyRunning) {
				verifyRunning = true;
				verifyTask = new VerifyBankCardTask();
				verifyTask.safeExecute();
			}
		}
		
		/**
		 * Does nothing while a send is flagged as running, although the button click still
		 * restarts the countdown.
		 */
		public void startSend() {
			if (!sendRunning) {
				sendRunning = true;
				sendTask = new SendSmsCodeTask();
				sendTask.safeExecute();
			}
		}
	}
	
	private SmsTaskController taskController = new SmsTaskController();
	
	/**
	 * Each tick reposts itself one second later while countdown is positive; starting from 30 the
	 * button shows 30, 29 … 1 over 30 seconds, and the next tick re-enables it and clears its
	 * text.
	 */
	private Runnable countdownRunnable = new Runnable() {

		@Override
		public void run() {
			if (countdown > 0) {
				// Reposting comes first so the chain continues; onDestroy removes the pending tick
				// to stop it.
				handler.postDelayed(countdownRunnable, 1000);
				sendCodeButton.setClickable(false);
				sendCodeButton.setEnabled(false);
				sendCodeButton.setText(countdown + "");
				countdown--;
			} else {
				sendCodeButton.setClickable(true);
				sendCodeButton.setEnabled(true);
				sendCodeButton.setText("");
			}
		}
	};

	private void initViews() {
		TextView promptText = (TextView) findViewById(R.id.txt_prompt);
		promptText.setText(prompt);
		
		sendCodeButton = (TextView) findViewById(R.id.btn_send_code);
		sendCodeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PayOrderBankSmsVerifyActivity.this.taskController.startSend();
				// Resetting countdown before posting makes every click lock the button for a full
				// 30 seconds.
				countdown = 30;
				handler.post(countdownRunnable);
			}
		});
		
		codeInput = (EditText) findViewById(R.id.et_verify_code);
		
		// Numeric keyboard when the keyword type is "1"
		if (TextUtils.equals("1", keywordType)) {
			codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		
		findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					String code = codeInput.getText().toString();
					// An empty code only shows a toast; nothing is sent or verified.
					if (TextUtils.isEmpty(code)) {
						ToastUtil.show("\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a", PayOrderBankSmsVerifyActivity.this);
						return;
					}
					
					// Order hands the code, smsParam and both order ids to a listener through a
					// broadcast; the page does not finish here, and the result receiver closes it
					// later.
					if (launcherType == LauncherType.Order) {
						Intent intent = new Intent(OrderPayManager.ACTION_PAY_ORDER_SMS_VERIFY);
						intent.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_ID, orderId);
						intent.putExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID, payOrderId);
						intent.putExtra(PayOrderBankSmsVerifyActivity.EXTRA_SMS_CODE, code);
						intent.putExtra(PayOrderBankSmsVerifyActivity.EXTRA_SMS_PARAM, smsParam);
						// setPackage limits delivery to receivers in this app's own package.
						intent.setPackage(PayOrderBankSmsVerifyActivity.this.getPackageName());
						PayOrderBankSmsVerifyActivity.this.sendBroadcast(intent);
					} else if (launcherType == LauncherType.BindBankCard) {
						Intent intent = new Intent(OrderPayManager.ACTION_BIND_CARD_SMS_VERIFY);
						intent.putExtra(PayOrderBankSmsVerifyActivity.EXTRA_SMS_CODE, code);
						intent.putExtra(PayOrderBankSmsVerifyActivity.EXTRA_SMS_PARAM, smsParam);
						intent.setPackage(PayOrderBankSmsVerifyActivity.this.getPackageName());
						PayOrderBankSmsVerifyActivity.this.sendBroadcast(intent);
					} else if (launcherType == LauncherType.Personal) {
						PayOrderBankSmsVerifyActivity.this.taskController.startVerify();
					}
				} catch (Exception e) {
					
				}
			}
		});
		
		// Shows the soft keyboard for the code field half a second after the views are set up.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				InputMethodManager manager = ((InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE));  
				manager.showSoftInput(codeInput, 0); 
			}
		}, 500);
	}
	
	/**
	 * Requests a new SMS code by booking the payment again with the card id, encrypted secret,
	 * consume value, order id, current smsParam and pay order id; the base task gets the activity
	 * and a progress message.
	 */
	private class SendSmsCodeTask extends SafeAsyncTask<Void, Void, BookResult> {
		
		public SendSmsCodeTask() {
			super(PayOrderBankSmsVerifyActivity.this, "\u6b63\u5728\u83b7\u53d6\u9a8c\u8bc1\u7801...");
		}
		
		@Override
		protected void onPostExecute(BookResult result) {
			super.onPostExecute(result);

			
			// Clears the running flag first so a later click can send again, whatever the result.
			PayOrderBankSmsVerifyActivity.this.taskController.cancelSend();
			
			
			if (result == null) {
				ToastUtil.show("", PayOrderBankSmsVerifyActivity.this);
			} else {
				if (result.code == 1) {
					// A missing or empty smsParam in the response keeps the previous value.
					if (result.getResult() != null && !TextUtils.isEmpty(result.getResult().getSmsParam())) {
						PayOrderBankSmsVerifyActivity.this.smsParam = result.getResult().getSmsParam();
					}
					ToastUtil.show("\u9a8c\u8bc1\u7801\u5df2\u6210\u529f\u53d1\u9001\uff0c\u8bf7\u67e5\u6536\uff01", PayOrderBankSmsVerifyActivity.this);
				} else {
					ToastUtil.show(result.getDesc(), PayOrderBankSmsVerifyActivity.this);
				}
			}
		}
		
		@Override
		protected void onCancelled() {
			super.onCancelled();
			PayOrderBankSmsVerifyActivity.this.taskController.cancelSend();
		}
		
		@Override
		protected BookResult doInBackground(Void... params) {
			return PayApi.bookPayment(
					PayOrderBankSmsVerifyActivity.this, cardId,
					AesCipherUtil.encrypt(secretKey, AesCipherUtil.deriveKey(ModuleManager.getInstance().getSessionToken())),
					consume, orderId, smsParam,payOrderId);
		}

		/**
		 * After the base class handles a verification or voice code, the send is started again
		 * through the controller, which ignores it if a send is still flagged as running.
		 */
		@Override
		public void verify(String verificationCode) {
			super.verify(verificationCode);
			PayOrderBankSmsVerifyActivity.this.taskController.startSend();
		}

		@Override
		public void voice(String voiceCode) {
			super.voice(voiceCode);
			PayOrderBankSmsVerifyActivity.this.taskController.startSend();
		}
		
	}
	
	/**
	 * Personal flow: submits the typed code with smsParam and the encrypted secret through
	 * PayApi.bookWithSms.
	 */
	private class VerifyBankCardTask extends SafeAsyncTask<Void, Void, BookResult> {
		
		private String smsCode = "";
		
		public VerifyBankCardTask() {
			super(PayOrderBankSmsVerifyActivity.this, "\u6b63\u5728\u6dfb\u52a0\u5361\u4fe1\u606f...");
			
			// The code is captured when the task is built, so edits after the click do not change
			// what is sent.
			smsCode = codeInput.getText().toString();
		}
		
		@Override
		protected void onPostExecute(BookResult result) {
			super.onPostExecute(result);
	
			// Clears the running flag so the user can retry after a failure.
			PayOrderBankSmsVerifyActivity.this.taskController.cancelVerify();
			
			if (result == null) {
				ToastUtil.show("", PayOrderBankSmsVerifyActivity.this);
			} else {
				if (result.code == 1) {
					// Success returns RESULT_OK to the caller without data; any other code shows
					// the server's description and keeps the page open.
					PayOrderBankSmsVerifyActivity.this.setResult(RESULT_OK);
					PayOrderBankSmsVerifyActivity.this.finish();
				} else {
					ToastUtil.show(result.getDesc(), PayOrderBankSmsVerifyActivity.this);
				}
			}
		}
		
		@Override
		protected void onCancelled() {
			super.onCancelled();
			PayOrderBankSmsVerifyActivity.this.taskController.cancelVerify();
		}
		
		@Override
		protected BookResult doInBackground(Void... params) {
			return PayApi.bookWithSms(
					PayOrderBankSmsVerifyActivity.this,
					AesCipherUtil.encrypt(secretKey, AesCipherUtil.deriveKey(ModuleManager.getInstance().getSessionToken())),
					smsParam, smsCode);
		}

		@Override
		public void verify(String verificationCode) {
			super.verify(verificationCode);
			PayOrderBankSmsVerifyActivity.this.taskController.startVerify();
		}

		@Override
		public void voice(String voiceCode) {
			super.voice(voiceCode);
			PayOrderBankSmsVerifyActivity.this.taskController.startVerify();
		}
		
	}

	/**
	 * Reads each known extra only when present, so missing keys leave fields at their defaults:
	 * null, the empty string for keywordType and false for isBindCard. With no extras at all it
	 * shows a toast and finishes.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		Bundle data = intent.getExtras();
		
		if (data == null) {
			ToastUtil.show("", this);
			finish();
			return;
		}
		
		if (data.containsKey(PayOrderBankSmsVerifyActivity.EXTRA_PROMPT)) {
			prompt = data.getString(PayOrderBankSmsVerifyActivity.EXTRA_PROMPT);
		}
		
		if (data.containsKey(PayOrderBankSmsVerifyActivity.EXTRA_SMS_PARAM)) {
			smsParam = data.getString(PayOrderBankSmsVerifyActivity.EXTRA_SMS_PARAM);
		}
		
		if (data.containsKey(OrderPayManager.INTENT_EXTRA_ORDER_ID)) {
			orderId = data.getString(OrderPayManager.INTENT_EXTRA_ORDER_ID);
		}
		
		if (data.containsKey(OrderPayManager.INTENT_EXTRA_ORDER_TYPE)) {
			cardId = data.getString(OrderPayManager.INTENT_EXTRA_ORDER_TYPE);
		}
		
		if (data.containsKey(PayOrderBankSmsVerifyActivity.EXTRA_LAUNCHER_TYPE)) {
			launcherType = (LauncherType) data.getSerializable(PayOrderBankSmsVerifyActivity.EXTRA_LAUNCHER_TYPE);
		}
		
		if (data.containsKey(OrderPayManager.INTENT_EXTRA_CARD_INFO)) {
			secretKey = data.getString(OrderPayManager.INTENT_EXTRA_CARD_INFO);
		}
		
		if(data.containsKey(EXTRA_CONSUME)){
			consume = data.getString(EXTRA_CONSUME);
		}
		
		if(data.containsKey(EXTRA_IS_BINDCARD)){
			isBindCard = data.getBoolean(EXTRA_IS_BINDCARD);
		}
		if (data.containsKey(EXTRA_KEYWORD_TYPE)) {
			keywordType = data.getString(EXTRA_KEYWORD_TYPE);
			LoggerTool.d(String.format("mKeyWordType : %s", keywordType));
		}
		if (data.containsKey(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID)) {
			payOrderId = data.getString(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID);
			LoggerTool.d("PayOrderBankSmsVerifyActivity","payorderid:   "+payOrderId);
		}
	}
	
	
	
	/**
	 * Keys are prefixed with Constants.PACKAGE_PREFIX and the class name; EXTRA_SMS_CODE and
	 * EXTRA_SMS_PARAM also label the outgoing broadcasts.
	 */
	public static final String EXTRA_PROMPT = Constants.PACKAGE_PREFIX + ".PayOrderBankSmsVerifyActivity.INTENT_EXTRA_PROMPT";
	
	public static final String EXTRA_SMS_PARAM = Constants.PACKAGE_PREFIX + ".PayOrderBankSmsVerifyActivity.INTENT_EXTRA_SMS_PARAM";
	
	public static final String EXTRA_SMS_CODE = Constants.PACKAGE_PREFIX + ".PayOrderBankSmsVerifyActivity.INTENT_EXTRA_SMS_CODE";
	
	public static final String EXTRA_LAUNCHER_TYPE = Constants.PACKAGE_PREFIX + ".PayOrderBankSmsVerifyActivity.INTENT_EXTRA_LAUNCHER_TYPE";
	
	public static final String EXTRA_CONSUME = Constants.PACKAGE_PREFIX + ".PayOrderBankSmsVerifyActivity.INTENT_EXTRA_CONSUME";
	
	public static final String EXTRA_KEYWORD_TYPE = Constants.PACKAGE_PREFIX + ".PayOrderBankSmsVerifyActivity.INTENT_EXTRA_KEYWORD_TYPE";
	
	public static final String EXTRA_IS_BINDCARD = Constants.PACKAGE_PREFIX + ".PayOrderBankSmsVerifyActivity.INTENT_EXTRA_IS_BINDCARD";

	public static final String EXTRA_FROM_INTENT_USER = Constants.PACKAGE_PREFIX + ".PayOrderBankSmsVerifyActivity.INTENT_EXTRA_FROM_INTENT_USER";


	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_pay_bank_sms_code);

		// Extras must be read before the filter is built, since isBindCard decides whether the
		// binding action is added, and before initViews, which uses prompt and keywordType.
		readIntentExtras();
		
		IntentFilter filter = new IntentFilter();
		filter.addAction(PayOrderBaseActivity.ACTION_PAY_ERROR);
		filter.addAction(PayOrderBaseActivity.ACTION_PAY_SUCCESS);
		filter.addAction(PayOrderBaseActivity.ACTION_BOOK_CANCEL);
		filter.addAction(PayOrderBaseActivity.ACTION_SWITCH_PAY_WAY);
		//收到绑卡成功发出的广播就关闭这个页面
		if (isBindCard){
			filter.addAction(Constants.BINDING_CARD_ACTION);
		}
		registerReceiver(resultReceiver, filter);
		
		initViews();

		// The page opens with the resend button already locked for 30 seconds.
		countdown = 30;
		handler.post(countdownRunnable);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Cancels both tasks and the pending tick so no callback touches the views after destroy.
		taskController.cancelAll();
		handler.removeCallbacks(countdownRunnable);
		
		unregisterReceiver(resultReceiver);
	}
	
	/**
	 * A binding broadcast closes the page at once; every other action closes it only when its pay
	 * order id equals payOrderId, and broadcasts without an id are ignored.
	 */
	private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String filaId;
			if (intent.getAction().equals(Constants.BINDING_CARD_ACTION)) {
				finish();
			} else {
				filaId = intent.getStringExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID);
				LoggerTool.d(filaId);
				if (TextUtils.isEmpty(filaId)) {
					return;
				} else {
					if (filaId.equals(payOrderId)) {			
						finish();
					}
				}
			}
		}
	};


}
