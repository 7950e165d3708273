/*
 * Lists the saved bank cards for a pending payment order, lets the user pick one, and then opens
 * either the add-card screen or the edit/confirm screen for the chosen card, passing on the order
 * extras read from the launching intent. The card list and banks come from the PayPattern extra.
 * Payment broadcasts carrying this order's pay order id either close the screen or, on a pay
 * error, reload the cards through BankCardLoader. The loader's task then replaces the card list
 * and rebuilds the views. onCreate registers the receivers, then reads the extras, then builds the
 * views, because initViews reads payPattern and price.
 */
package com.selvavik.activity.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.base.task.async.SafeAsyncTask;

import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.SpanUtils;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.httpdata.pay.BankCardsResult;
import com.selvavik.httpdata.pay.CardInfo;
import com.selvavik.httpdata.pay.PayPattern;
import com.selvavik.network.PayApi;
import com.selvavik.utility.pay.OrderPayManager;
import com.selvavik.widget.adapter.BankCardAdapter;

public class FlyPayBankCardListActivity extends PageIdActivity {

	/**
	 * Banks and cards from the intent; LoadBankCardsTask replaces its card list after a successful
	 * reload, and the whole object is forwarded to the next screens.
	 */
	private PayPattern payPattern;

	private String selectedCardId = "";

	private ListView bankListView;
	private BankCardAdapter adapter;

	/**
	 * Read from the ORDER_ID extra, sent to queryBankCards and forwarded to both follow-up
	 * screens.
	 */
	private String merchantId;

	/**
	 * Assigned only when the confirm button is clicked; the dialog and proceedPay read it, so they
	 * are reached only after its null check passes.
	 */
	private CardInfo selectedCard;

	/**
	 * Created with the activity so that onDestroy and the pay receiver can call it at any time.
	 */
	private BankCardLoader cardLoader = new BankCardLoader();
	private String payOrderExtra;

	private float payAmount;

	private String extraString;

	private String payOrderNo;

	private String payAppId;
	/**
	 * Defaults to "" so updatePriceView shows nothing when the price extra is absent; it is also
	 * sent with the card query.
	 */
	private String price = "";

	private TextView priceView;
	/**
	 * Used to filter broadcasts; an intent whose pay order id extra differs from this value is
	 * ignored by the receiver.
	 */
	private String payOrderId;

	/**
	 * Registered for success, cancel, error, switch-pay-way and the order manager's pay action;
	 * for a matching order, every action except pay error finishes the screen.
	 */
	private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			String payId = intent.getStringExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID);
			if (TextUtils.isEmpty(payId))
				return;
			if (!payId.equals(payOrderId))
				return;
			LoggerTool.d(payId);

			// A null action falls through to the else branch and finishes the screen.
			if (action != null
					&& action.equals(PayOrderBaseActivity.ACTION_PAY_ERROR)) {
				// 支付出错时，重新加载银行卡列表
				cardLoader.startLoad();
			} else {
				FlyPayBankCardListActivity.this.finish();
			}
		}
	};

	/**
	 * Only marks the card list as stale on the reset-gesture-password broadcast; it starts no
	 * reload by itself.
	 */
	private BroadcastReceiver cardsChangedReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			cardsDirty = true;
		}
	};
	private boolean cardsDirty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131427615);

		IntentFilter filter = new IntentFilter();
		filter.addAction(PayOrderBaseActivity.ACTION_PAY_SUCCESS);
		filter.addAction(PayOrderBaseActivity.ACTION_BOOK_CANCEL);
		filter.addAction(PayOrderBaseActivity.ACTION_PAY_ERROR);
		filter.addAction(PayOrderBaseActivity.ACTION_SWITCH_PAY_WAY);
		filter.addAction(OrderPayManager.ACTION_PAY_ORDER_AILPAY);
		registerReceiver(payResultReceiver, filter);

		// Registered separately because it reacts to a different action and ignores the pay order
		// id.
		registerReceiver(cardsChangedReceiver, new IntentFilter(PayOrderBaseActivity.ACTION_RESET_GESTURE_PWD));

		// Extras must be read first: initViews dereferences payPattern and uses price.
		readIntentExtras();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(payResultReceiver);
		unregisterReceiver(cardsChangedReceiver);
		// Cancelling the pending task means onCancelled runs instead of onPostExecute, so
		// initViews is not called on a destroyed activity.
		cardLoader.stop();
	}

	private void initViews() {
		View confirmButton = findViewById(2131296510);
		bankListView = (ListView) findViewById(2131297244);
		priceView = (TextView) findViewById(2131297760);
		// 使item内的控件能响应点击事件。
		bankListView.setItemsCanFocus(true);
		adapter = new BankCardAdapter(this);
		adapter.setBanks(payPattern.getBanks());
		bankListView.setAdapter(adapter);
		// Reselecting a card re-renders the price so that the card's additional charge appears or
		// disappears.
		adapter.setListener(new BankCardAdapter.OnCardSelectListener() {

			@Override
			public void onCardSelected(CardInfo item) {
				updatePriceView();
			}
		});
		// The list includes the blank CardInfo that readIntentExtras or the loader appended at the
		// end.
		adapter.setItems(payPattern.getCardInfos());

		PressFeedback.bindPressFeedback(confirmButton);
		confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// No selection shows a toast; a card with a rate fee and non-empty dialog text
				// asks for confirmation first; anything else proceeds directly.
				selectedCard = adapter.getSelectedCard();
				if (selectedCard == null) {
					ToastUtil.show("请选择一张银行卡!", FlyPayBankCardListActivity.this);
				} else {
					if(selectedCard.isRatefee() && !TextUtils.isEmpty(selectedCard.getDialogDesc())){
						showRatefeeConfirmDialog();
					}else{
						proceedPay();
					}
				}
			}
		});

		// initViews runs again after each successful reload, so the adapter and all listeners are
		// rebuilt each time.
		updatePriceView();
	}

	private void updatePriceView() {
		// 显示价格
		if (!TextUtils.isEmpty(price)) {
			String priecePre = this.getString(2131624024);
			StringBuilder text = new StringBuilder(priecePre);
			text.append(price);

			if(adapter.getSelectedCard() != null && !TextUtils.isEmpty(adapter.getSelectedCard().getAdditionalPay())){
				text.append(" +").append(adapter.getSelectedCard().getAdditionalPay());
			}
			this.priceView.setText(SpanUtils.buildDefaultSizedSpan(
					getSelfContext(), text.toString(), priecePre.length(),
					priecePre.length() + price.length(),
					30));
		}
	}

	private void readIntentExtras() {
		// Each extra is read only if present, so missing ones keep their defaults: null, 0f, or ""
		// for price.
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			ToastUtil.show("数据错误。", this);
			this.finish();
			return;
		}

		if (bundle.containsKey(OrderPayManager.INTENT_EXTRA_PAY_INFO)) {
			payPattern = (PayPattern) bundle
					.get(OrderPayManager.INTENT_EXTRA_PAY_INFO);
		}

		if (bundle.containsKey(OrderPayManager.INTENT_EXTRA_ORDER_ID)) {
			merchantId = bundle
					.getString(OrderPayManager.INTENT_EXTRA_ORDER_ID);
		}
		if (bundle.containsKey(OrderPayManager.INTENT_EXTRA_ORDER_TYPE)) {
			this.payOrderExtra = bundle
					.getString(OrderPayManager.INTENT_EXTRA_ORDER_TYPE);
		}
		if (bundle.containsKey(OrderPayManager.INTENT_EXTRA_ORDER_TOTAL_PRICE)) {
			this.payAmount = bundle
					.getFloat(OrderPayManager.INTENT_EXTRA_ORDER_TOTAL_PRICE);
		}
		if (bundle.containsKey(OrderPayManager.INTENT_EXTRA_ORDER_PAY_TYPE)) {
			this.extraString = bundle
					.getString(OrderPayManager.INTENT_EXTRA_ORDER_PAY_TYPE);
		}
		if (bundle.containsKey(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_NO)) {
			this.payOrderNo = bundle.getString(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_NO);
		}
		if (bundle.containsKey(PayOrderBaseActivity.INTENT_EXTRA_PAY_APP_ID)) {
			this.payAppId = bundle.getString(PayOrderBaseActivity.INTENT_EXTRA_PAY_APP_ID);
		}
		if (bundle.containsKey(PayOrderBaseActivity.INTENT_EXTRA_ORDER_PRICE)) {
			this.price = bundle.getString(PayOrderBaseActivity.INTENT_EXTRA_ORDER_PRICE);
			LoggerTool.d("payprice:" + this.price);
		}

		if (bundle.containsKey(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID)) {
			payOrderId = bundle.getString(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID);
			LoggerTool.d("FlyPayBankCardListActivity", "payorderid:   " + payOrderId);
		}
        // A blank CardInfo is appended to the end of the list only when the list is non-null and
        // non-empty; an empty list gets none.
        if(payPattern.getCardInfos()!=null&&payPattern.getCardInfos().size()>0){
            CardInfo cardInfo = new CardInfo();
            payPattern.getCardInfos().add(cardInfo);
        }
	}

	/**
	 * The loading flag keeps at most one request running: startLoad returns at once while loading,
	 * and cancelLoad clears both the task and the flag.
	 */
	private class BankCardLoader {

		private LoadBankCardsTask task;
		private boolean loading = false;

		public void stop() {
			cancelLoad();
		}

		/**
		 * Also called when a task completes or is cancelled, so the next startLoad is not blocked.
		 */
		public void cancelLoad() {
			if (task != null) {
				task.cancel(true);
				task = null;
			}
			loading = false;
		}

		public void startLoad() {
			if (loading)
				return;
			loading = true;
			task = new LoadBankCardsTask();
			task.safeExecute();
		}
	}

	/**
	 * Runs PayApi.queryBankCards off the main thread with the merchant id, order type extra, price
	 * and pay order id.
	 */
	private class LoadBankCardsTask
			extends
			SafeAsyncTask<Void, Void, BankCardsResult> {

		public LoadBankCardsTask() {
			super(FlyPayBankCardListActivity.this.getSelfContext(), false);
		}

		@Override
		protected void onPostExecute(BankCardsResult result) {
			super.onPostExecute(result);
			// Loader state is reset first, whatever the outcome.
			cardLoader.cancelLoad();
			if (result == null) {
				ToastUtil.show("很抱歉，获取数据失败",
						FlyPayBankCardListActivity.this.getSelfContext());
			} else if (result.code == 1) { // 成功了
				if (result.getCards() != null) {
                    // Unlike readIntentExtras, this appends the blank entry even when the returned
                    // list is empty.
                    CardInfo cardInfo = new CardInfo();
                    result.getCards().add(cardInfo);
					payPattern.setCardInfos(result.getCards());
					initViews();
				}
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			cardLoader.cancelLoad();
		}

		/**
		 * 需要验证
		 */
		@Override
		public void verify(String error) {
			// After the base handling, asks the loader for another load.
			super.verify(error);
			cardLoader.startLoad();
		}

		/**
		 * 需要语音认证
		 */
		@Override
		public void voice(String error) {
			super.voice(error);
			cardLoader.startLoad();
		}

		@Override
		protected BankCardsResult doInBackground(Void... params) {
			return PayApi.queryBankCards(FlyPayBankCardListActivity.this.getSelfContext(), merchantId,
					payOrderExtra, price, payOrderId);
		}
	}

	/**
	 * Cancel only closes the dialog; "continue paying" goes on to proceedPay with the same
	 * selected card.
	 */
	private void showRatefeeConfirmDialog() {
		this.showConfirmAndCancelDialog("", selectedCard.getDialogDesc(), "取消", null, "继续支付", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				proceedPay();
			}
		}, null);
	}
	/**
	 * Forwards every order extra plus the PayOrder launcher type to the add-card screen.
	 */
	private void startAddNewBankCard() {
		Intent i = new Intent(this, AddNewBankCardActivity.class);
		i.putExtra(OrderPayManager.INTENT_EXTRA_PAY_INFO, payPattern);
		i.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_ID, merchantId);
		i.putExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID, payOrderId);
		i.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_TYPE, payOrderExtra);
		i.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_TOTAL_PRICE, payAmount);
		i.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_PAY_TYPE, extraString);
		i.putExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_NO, payOrderNo);
		i.putExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_APP_ID, payAppId);
		i.putExtra(PayOrderBaseActivity.INTENT_EXTRA_ORDER_PRICE, price);
		i.putExtra(AddNewBankCardActivity.INTENT_EXTRA_LAUNCHER_TYPE,
				AddNewBankCardActivity.AddBankType.PayOrder);

		startActivity(i);
	}

	/**
	 * Passes the selected card and fewer order extras than the add path: no order number, app id
	 * or price. The password extra is added only when selectedCardId is non-empty.
	 */
	private void startEditBankCard() {
		Intent i = new Intent(this, FlyPayEditBankCardActivity.class);
		i.putExtra(FlyPayEditBankCardActivity.cardInfoExtra, selectedCard);
		i.putExtra(OrderPayManager.INTENT_EXTRA_PAY_INFO, payPattern);
		i.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_ID, merchantId);
		i.putExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID, payOrderId);
		i.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_TYPE, payOrderExtra);
		i.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_TOTAL_PRICE, payAmount);
		i.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_PAY_TYPE, extraString);
		if (!TextUtils.isEmpty(selectedCardId)) {
			i.putExtra(PayOrderBaseActivity.INTENT_EXTRA_PASSWORD, selectedCardId);
		}
		startActivity(i);
	}

	/**
	 * Id "-1" routes to adding a new card and any other id to the edit screen; selectedCard must
	 * be non-null here.
	 */
	private void proceedPay(){
		if (selectedCard.getId().equals("-1")) {
			startAddNewBankCard();
		} else {
			startEditBankCard();
		}
	}
}
