/*
 * Collects the remaining details for an existing bank card and submits the payment as a broadcast
 * inside the app. For card type "0" that means the security code and expiry; every card needs the
 * holder phone and the agreement. The confirm button's enabled state is recomputed by isInputValid
 * whenever a watched field or the agreement changes. A receiver filtered to this order's pay order
 * id finishes the screen on success, cancel, error or switch of pay way, and on error-close only
 * when the pay type is "8". onCreate skips initViews if reading the extras already finished the
 * activity.
 */
package com.selvavik.activity.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.control.pay.EditBankCard_CardNumberView;
import com.selvavik.control.pay.EditBankCard_ChooseBankCardTypeView;
import com.selvavik.control.pay.EditBankCard_CreditCardView;
import com.selvavik.control.pay.EditBankCard_PhoneView;
import com.selvavik.control.pay.EditBankCard_SecurityAgreement;
import com.selvavik.httpdata.pay.CardInfo;
import com.selvavik.httpdata.pay.PayPattern;
import com.selvavik.utility.method.Method3;
import com.selvavik.utility.pay.OrderPayManager;

import org.json.JSONObject;

public class FlyPayEditBankCardActivity extends PageIdActivity {

	/**
	 * Key under which the card list screen passes the selected CardInfo.
	 */
	public static final String cardInfoExtra = Constants.PACKAGE_PREFIX
			+ ".FlyPayEditOldCreditCardActivity.INTENT_EXTRA_CARD_INFO";

	private PayPattern payPattern;

	private CardInfo cardInfo;
	/**
	 * Comes from the PASSWORD extra and is forwarded in the pay broadcast only when non-empty.
	 */
	private String bankCardId = "";

	private EditBankCard_CardNumberView cardNumberView;

	private EditBankCard_ChooseBankCardTypeView cardTypeView;

	private EditBankCard_CreditCardView creditCardView;

	private EditBankCard_PhoneView phoneView;

	private EditBankCard_SecurityAgreement agreementView;

	private View confirmButton;

	/**
	 * Pay type from the intent: "7" selects the short JSON request, and "8" makes error-close
	 * finish the screen.
	 */
	private String payMethod;

	private ScrollView scrollView;

	/**
	 * Created on the main thread; used only to delay the scroll after a tap in the phone view.
	 */
	private Handler handler = new Handler();

	private String payOrderId;

	private BroadcastReceiver resultReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Any exception, including a null action, is caught here and the broadcast is dropped.
			try {
				String payId = intent.getStringExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID);
				if (TextUtils.isEmpty(payId))
					return;
				if (!payId.equals(payOrderId))
					return;
				LoggerTool.d(payId);
				if (intent.getAction()
						.equals(PayOrderBaseActivity.ACTION_PAY_SUCCESS)) {
					// 支付成功
					if (!TextUtils.isEmpty(payMethod)
							&& payMethod.equals(String.valueOf(7))) {
						// 仅检查卡类型，结果未使用
						cardInfo.getCardType().equals("0");
					}
					FlyPayEditBankCardActivity.this.finish();
				} else if (intent.getAction().equals(
						OrderPayManager.ACTION_PAY_ORDER_ERROR_CLOSE)) {
					// Error-close finishes the screen only for pay type "8"; for other types it
					// stays open.
					if (!TextUtils.isEmpty(payMethod)) {
						if (payMethod.equals(String.valueOf(8))) {
							FlyPayEditBankCardActivity.this.finish();
						}
					}
				} else if (intent.getAction()
						.equals(PayOrderBaseActivity.ACTION_BOOK_CANCEL)) {
					FlyPayEditBankCardActivity.this.finish();
				} else if (intent.getAction()
						.equals(PayOrderBaseActivity.ACTION_PAY_ERROR)) {
					FlyPayEditBankCardActivity.this.finish();
				} else if (intent.getAction().equals(
						PayOrderBaseActivity.ACTION_SWITCH_PAY_WAY)) {
					FlyPayEditBankCardActivity.this.finish();
				}
			} catch (Exception e) {
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131427618);

		IntentFilter filter = new IntentFilter();
		filter.addAction(PayOrderBaseActivity.ACTION_PAY_SUCCESS);
		filter.addAction(OrderPayManager.ACTION_PAY_ORDER_ERROR_CLOSE);
		filter.addAction(PayOrderBaseActivity.ACTION_BOOK_CANCEL);
		filter.addAction(PayOrderBaseActivity.ACTION_PAY_ERROR);
		filter.addAction(PayOrderBaseActivity.ACTION_SWITCH_PAY_WAY);
		registerReceiver(resultReceiver, filter);


		readIntentExtras();
		// readIntentExtras finishes when the bundle is missing; returning here keeps initViews
		// from running with null card data.
		if (isFinishing())
			return;
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(resultReceiver);
	}

	private void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			ToastUtil.show("数据错误。", this);
			this.finish();
			return;
		}

		// Every extra is optional; absent ones stay null, and bankCardId stays "".
		if (bundle.containsKey(cardInfoExtra)) {
			cardInfo = (CardInfo) bundle.get(cardInfoExtra);
		}

		if (bundle.containsKey(OrderPayManager.INTENT_EXTRA_PAY_INFO)) {
			payPattern = (PayPattern) bundle
					.get(OrderPayManager.INTENT_EXTRA_PAY_INFO);
		}

		if (bundle.containsKey(OrderPayManager.INTENT_EXTRA_ORDER_PAY_TYPE)) {
			this.payMethod = bundle
					.getString(OrderPayManager.INTENT_EXTRA_ORDER_PAY_TYPE);
		}

		if (bundle.containsKey(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID)) {
			payOrderId = bundle.getString(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID);
			LoggerTool.d("FlyPayEditBankCardActivity",
					"payorderid:   " + payOrderId);
		}

		if (bundle.containsKey(PayOrderBaseActivity.INTENT_EXTRA_PASSWORD)) {
			this.bankCardId = bundle
					.getString(PayOrderBaseActivity.INTENT_EXTRA_PASSWORD);
		}

	}

	private void initViews() {
		confirmButton = findViewById(2131296509);

		View helpButton = findViewById(2131296551);
		if (helpButton != null) {
			helpButton.setVisibility(View.GONE);
		}

		helpButton.setVisibility(View.GONE);

		scrollView = (ScrollView) findViewById(2131297574);

		View padding = findViewById(2131297193);
		TextView creditCardTitle = (TextView) findViewById(2131297845);

		cardNumberView = (EditBankCard_CardNumberView) findViewById(2131296654);

		cardTypeView = (EditBankCard_ChooseBankCardTypeView) findViewById(2131296655);
		creditCardView = (EditBankCard_CreditCardView) findViewById(2131296657);
		phoneView = (EditBankCard_PhoneView) findViewById(2131296658);
		agreementView = (EditBankCard_SecurityAgreement) findViewById(2131296653);
		// Toggling the agreement re-checks every input, because the agreement is one of the three
		// conditions.
		agreementView.setOnAgreeChangeListener(new EditBankCard_SecurityAgreement.AgreeChangeListener() {
			@Override
			public void onAgreeChanged(boolean isAgreed) {
				confirmButton.setEnabled(isInputValid());
			}
		});

		helpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Method3.enterHelpCenter(FlyPayEditBankCardActivity.this, "pay", "", "");
			}
		});

		if (helpButton != null) {
			helpButton.setVisibility(View.GONE);
		}

		cardNumberView.bindCard(cardInfo, true);
		cardTypeView.bindCardInfo(cardInfo, payPattern.getBanks(), false);

		try {
			// Wrapped so that a missing child view does not stop the rest of setup; a tap scrolls
			// the page to the bottom after 200 ms.
			phoneView.findViewById(2131296795).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									scrollView
											.fullScroll(ScrollView.FOCUS_DOWN);
								}
							}, 200);
						}
					});
		} catch (Exception e) {
		}

		phoneView.setVisibility(View.VISIBLE);
		// The phone watcher is always attached; the credit card watcher only for type "0".
		phoneView.addTextWatcher(inputWatcher);

		try {
			// Type "0" shows the credit card fields and hides the padding view. Other types hide
			// them, so isInputValid skips their check.
			if (cardInfo.getCardType().equals("0")) {
				creditCardView.addTextWatcher(inputWatcher);
				creditCardView.setVisibility(View.VISIBLE);
				padding.setVisibility(View.GONE);
			} else {
				padding.setVisibility(View.VISIBLE);
				creditCardTitle.setText("填写储蓄卡信息");
				creditCardView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}

		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(
							OrderPayManager.ACTION_PAY_ORDER_FLY_PAY);
					// Setting the package limits delivery of the broadcast to receivers in this
					// app.
					intent.setPackage(getPackageName());

					// The entered security code and expiry are copied into cardInfo before the
					// JSON is built, so the non-"7" branch reads the typed values through
					// cardInfo.
					if (cardInfo.getCardType().equals("0")) {
						cardInfo.setCvv2Code(creditCardView.getCVV2Code());
						cardInfo.setExpireMonth(creditCardView
								.getExpireMonth());
						cardInfo.setExpireYear(creditCardView.getExpireYear());
					}
					intent.putExtra(OrderPayManager.INTENT_EXTRA_CARD_INFO,
							buildRequestJson());
					intent.putExtra(PayOrderBaseActivity.INTENT_EXTRA_CARD,
							cardInfo);

					intent.putExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID,
							payOrderId); // payorderid意思为下单ID	
					if (!TextUtils.isEmpty(bankCardId)) {
						intent.putExtra(
								PayOrderBaseActivity.INTENT_EXTRA_PASSWORD,
								bankCardId);
					}
					// Any exception above skips sending, and nothing is shown to the user.
					sendBroadcast(intent);
				} catch (Exception e) {
				}

			}
		});

		creditCardView.loadCardInfo(cardInfo);
		// Sets the initial button state once the card's details are loaded into the views.
		confirmButton.setEnabled(isInputValid());
	}

	/**
	 * Builds one of two request shapes. Pay type "7" sends the security fields, phone, card id,
	 * card type from the type view and prepay source, and returns "" on any exception. Other types
	 * send the full card and holder details; an exception there keeps the keys added so far.
	 */
	public String buildRequestJson() {
		JSONObject json = new JSONObject();

		if (!TextUtils.isEmpty(payMethod)
				&& payMethod.equals(String.valueOf(7))) {
			try {
				if (cardInfo.getCardType().equals("0")) {
					json.put("verifycode", creditCardView.getCVV2Code());
					json.put("expireyear", creditCardView.getExpireYear());
					json.put("expiremonth", creditCardView.getExpireMonth());
				}

				// JSONObject.put with a null value removes the key, so the request has no
				// holderphone when the phone view is hidden.
				json.put(
						"holderphone",
						phoneView.getVisibility() == View.VISIBLE ? phoneView
								.getPhoneNumber() : null);
				json.put("cdid", cardInfo != null ? cardInfo.getId() : null);
				json.put("cdtype", cardTypeView.getCardType());

				json.put("prepaysource", cardInfo.getPrepaySource());
			} catch (Exception e) {
				return "";
			}
		} else {
			try {
				if (cardInfo.getCardType().equals("0")) {
					json.put("verifycode", creditCardView.getCVV2Code());
					json.put("expireyear", cardInfo.getExpireYear());
					json.put("expiremonth", cardInfo.getExpireMonth());
				}

				json.put("bank", cardInfo.getBank().getName());
				json.put("bankid", cardInfo.getBank().getId());
				json.put("cardnumber", cardInfo.getCardNumber());
				json.put("holdername", cardInfo.getHolderName());
				json.put("cardtype", cardInfo.getIdcard().getCardID());
				json.put("identitycard", cardInfo.getIdentify());
				// Unlike the "7" branch, a hidden phone view falls back to the phone stored on the
				// card.
				json.put(
						"holderphone",
						phoneView.getVisibility() == View.VISIBLE ? phoneView
								.getPhoneNumber() : cardInfo
								.getHolderPhone());
				json.put("cdtype", cardInfo.getCardType());
			} catch (Exception e) {
			}
		}
		// 请求内容含卡号、安全码等敏感信息，不写入日志
		LoggerTool.d("FlyPayEditBankCardActivity", "request json built");
		return json.toString();
	}

	/**
	 * Only afterTextChanged does work, re-checking the inputs once each edit is applied.
	 */
	private TextWatcher inputWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			confirmButton.setEnabled(isInputValid());
		}
	};

	/**
	 * Hidden views are skipped, and all three conditions must pass. Example: a non-"0" card with a
	 * valid phone but no agreement returns false.
	 */
	private boolean isInputValid() {
		if (creditCardView.getVisibility() == View.VISIBLE
				&& !creditCardView.isValid()) {
			return false;
		}

		if (phoneView.getVisibility() == View.VISIBLE
				&& !phoneView.isValid()) {
			return false;
		}

		if (!agreementView.isAgreed()) {
			return false;
		}

		return true;
	}
}
