/*
 * Lets the user resubmit a reimbursement request for one order. The order id, and optionally a
 * ready price object, come from the launching Intent; without the price, a background task fetches
 * it before the receipt form is built. Pressing submit checks the invoice title and, for mail
 * delivery, the address, name and phone, then posts the receipts JSON with the delivery info. On
 * success, a confirmation dialog broadcasts a refresh action and closes the screen.
 */
package com.selvavik.activity.ticket;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.hb.module.core.entity.BaseData;
import com.peltemex.module.control.FlatButton;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.control.ticket.ReceiptView;
import com.selvavik.httpdata.CabinPrice;
import com.selvavik.network.FlightNetworkApi;

import org.json.JSONException;
import org.json.JSONObject;

import app.base.task.async.SafeAsyncTask;
import com.selvavik.hltmc.R;

/**
 * 重新申请报销
 * 
 */
public class ResendReimburseActivity extends PageIdActivity {

	/**
	 * Read from the "order_id" extra; both network tasks send it.
	 */
	private String orderId;
	/**
	 * Comes from the Intent or from a successful fetch; initViews hands it to the receipt view.
	 */
	private CabinPrice cabinPrice;

	// 报销单信息ReceiptView和提交按钮
	private ReceiptView receiptView;
	private View submitButton;

	// 获取机票信息
	private CabinPriceTask priceTask = null;

	/**
	 * A result code of 1 stores the price and builds the form. Any other code shows an error with
	 * a reload action, but only when desc is non-empty; otherwise nothing is shown and the form
	 * stays unbuilt.
	 */
	private class CabinPriceTask extends SafeAsyncTask<Void, Void, CabinPrice> {
		public CabinPriceTask(Context context) {
			super(context);
		}

		@Override
		protected CabinPrice doInBackground(Void... params) {
			return FlightNetworkApi
					.getCabinPrice(ResendReimburseActivity.this, orderId);
		}

		@Override
		protected void onPostExecute(CabinPrice result) {
			super.onPostExecute(result);
			if (result.code == 1) {
				cabinPrice = result;
				initViews();
			} else {
				if (!TextUtils.isEmpty(result.desc)) {
					SnackBarUtil.showNetworkError(getSelfContext(), result.desc,
							new SnackBarUtil.ReloadCallback() {
								@Override
								public void onReload() {
									new CabinPriceTask(getSelfContext())
											.safeExecute();
								}
							});
				}
			}
		}

		/**
		 * After a voice or code verification, the request is retried by starting a new task
		 * instance instead of reusing this one.
		 */
		@Override
		public void voice(String enableVoiceVerify) {
			super.voice(enableVoiceVerify);
			new CabinPriceTask(getSelfContext()).safeExecute();
		}

		@Override
		public void verify(String code) {
			super.verify(code);
			new CabinPriceTask(getSelfContext()).safeExecute();
		}
	}

	/**
	 * Holds the receipts JSON and the remark taken when submit was pressed.
	 */
	private class SubmitReceiptTask extends
			SafeAsyncTask<Void, Void, BaseData> {
		private String receiptsJson = "";
		private String remark = "";

		public SubmitReceiptTask(String receiptsJson, String remark) {
			super(getSelfContext());
			this.receiptsJson = receiptsJson;
			this.remark = remark;
		}

		@Override
		protected void onPostExecute(BaseData data) {
			super.onPostExecute(data);
			// Code 1 opens the result dialog. A failure with no OK or Cancel button text and a
			// non-empty desc is shown as a snackbar; other failures show nothing here.
			if (data.code == 1) {
				showResultDialog(data.desc);
			} else if (TextUtils.isEmpty(data.getButtonOK())
					&& TextUtils.isEmpty(data.getButtonCancel())
					&& !TextUtils.isEmpty(data.desc)) {
				SnackBarUtil.showInfo(getSelfContext(), data.desc);
			}
		}

		@Override
		protected BaseData doInBackground(Void... params) {
			// Delivery info is read from the receipt view when the task runs, not when it was
			// created.
			return FlightNetworkApi.submitOrderDelivery(
					ResendReimburseActivity.this, orderId, receiptsJson,
					getValidDeliveryInfo(), remark);
		}

		@Override
		public void voice(String enableVoiceVerify) {
			super.voice(enableVoiceVerify);
			// The retry keeps the receipts but sends an empty remark.
			new SubmitReceiptTask(receiptsJson, "").safeExecute();
		}

		@Override
		public void verify(String code) {
			super.verify(code);
			new SubmitReceiptTask(receiptsJson, "").safeExecute();
		}
	}

	/**
	 * Runs only once the price is set; it also shows the bottom margin that onCreate hides while
	 * the fetch is pending.
	 */
	private void initViews() {
		receiptView = (ReceiptView) this.findViewById(R.id.receiptView);
		receiptView.setData(cabinPrice);

		submitButton = this.findViewById(R.id.submitButton);
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (validateForm()) {
					new SubmitReceiptTask(receiptView.getReceiptsJson(), "")
							.safeExecute();
				}
			}
		});

		this.findViewById(R.id.rpBottomMargin)
				.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resend_reimburse);
		readIntentExtras();

		if (cabinPrice != null) {
			initViews();
		} else {
			this.findViewById(R.id.rpBottomMargin).setVisibility(View.GONE);
			priceTask = new CabinPriceTask(this);
			priceTask.safeExecute();
		}
	}

	private void readIntentExtras() {
		orderId = getIntent().getStringExtra("order_id");
		cabinPrice = getIntent().getParcelableExtra("cabin_price");
	}

	/**
	 * 获取合法的配送信息
	 */
	private String getValidDeliveryInfo() {
		// Delivery details are sent only in mail mode; every other mode sends an empty string.
		final String DELIVERY_INFO = (receiptView.getDeliveryInfo());
		return (receiptView.hasPostModeGet()) ? DELIVERY_INFO : "";
	}

	@Override
	protected void onResume() {
		super.onResume();
		((FlatButton) findViewById(R.id.topRightBt))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	/**
	 * 显示操作结果对话框
	 */
	private void showResultDialog(String resultString) {
		Dialog d = DialogUtils.createConfirmDialog(this, resultString, "", "",
				null, -1, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						sendBroadcast(new Intent("com.selvavik.action.refund.refresh"));
						finish();
					}
				});

		// When no dialog is created, nothing is shown and the screen stays open.
		if (d != null) {
			d.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					switch (keyCode) {
					// Consuming Back means the dialog can only be left through its confirm action,
					// which sends the refresh broadcast.
					case KeyEvent.KEYCODE_BACK:
						return true;
					default:
						return false;
					}
				}
			});
			d.show();
		}
	}

	/**
	 * 发票验证
	 */
	private boolean validateInvoice() {
		// Fails on unparsable JSON or on an empty "invoice" value; JSON with no "invoice" key
		// passes.
		boolean result = true;
		try {
			JSONObject json = new JSONObject(receiptView.getReceiptsJson());
			if (json.has("invoice")) {
				String text = json.getString("invoice");
				if (TextUtils.isEmpty(text)) {
					result = false;
				}
			}
		} catch (JSONException e) {
			result = false;
		}
		return result;
	}

	/**
	 * 配送判断
	 */
	private boolean validateDelivery() {
		boolean result = true;
		if (receiptView.hasPostModeGet()) {
			try {
				// The fields are checked in the order address, name, phone, and only the first
				// empty one is reported. A parse error or a missing key fails with no message.
				JSONObject json = new JSONObject(receiptView.getDeliveryInfo());
				if (TextUtils.isEmpty(json.getString("address"))) {
					result = false;
					SnackBarUtil.showError(getSelfContext(), "邮寄地址不能为空");
				} else if (TextUtils.isEmpty(json.getString("name"))) {
					result = false;
					SnackBarUtil.showError(getSelfContext(), "收件人不能为空");
				} else if (TextUtils.isEmpty(json.getString("phone"))) {
					result = false;
					SnackBarUtil.showError(getSelfContext(), "收件人电话不能为空");
				}
			} catch (JSONException e) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * 表单验证
	 */
	private boolean validateForm() {
		// The invoice message is shown here, while validateDelivery shows its own messages.
		if (!validateInvoice()) {
			SnackBarUtil.showError(getSelfContext(), "请填写发票抬头");
		} else if (validateDelivery()) {
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels only the first fetch task; retries started by its callbacks are not held in this
		// field.
		if (priceTask != null) {
			priceTask.cancel(true);
			this.priceTask = null;
		}
	}
}
