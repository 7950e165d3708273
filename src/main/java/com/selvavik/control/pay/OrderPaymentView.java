/*
 * A checkout payment panel that works out how much of an order is still payable after activities,
 * coupons, gift card, points and balance are applied, and keeps the list of payment ways
 * consistent with those choices. bindPayPattern loads the server PayPattern, binds each sub-view
 * in a fixed order and then applies the initial state. Any user change in a sub-view calls back
 * into updatePayState or a confirm dialog, which recomputes the price chain and enables, disables
 * or auto-selects PayWay entries. The selected way is held in selectedPayWay, payTypeCode and
 * payTypeValid, and the host activity is told of changes through PayWayChangeListener.
 */
package com.selvavik.control.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.hb.module.config.NativePermissionManager;
import com.hb.module.config.PayOrderConfigManager;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.entity.Group;
import com.peltemex.module.http.entity.ButtonInfo;
import com.peltemex.module.statistics.AnalyticsAgent;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.module.tool.rx.RxObserver;
import com.peltemex.widget.layout.LinearLayoutControlWrapView;
import com.peltemex.widget.text.MoneyView;
import com.selvavik.httpdata.pay.Coupons;
import com.selvavik.httpdata.pay.ExChangeInfo;
import com.selvavik.httpdata.pay.PayExtendInfo;
import com.selvavik.httpdata.pay.PayGroup;
import com.selvavik.httpdata.pay.PayLimitPrice;
import com.selvavik.httpdata.pay.PayPattern;
import com.selvavik.httpdata.pay.PayWay;
import com.selvavik.httpdata.pay.SelectablePayWay;
import com.selvavik.utility.pay.OrderPayManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.selvavik.hltmc.R;

/**
 * Holds the selection state for one order. The PayWay objects in payWayList are the same instances
 * shown by payWayContainer, so their selected and enabled flags are the shared state that every
 * method here reads and rewrites.
 */
public class OrderPaymentView extends LinearLayoutControlWrapView {

	private Group<PayWay>       payWayGroup   = null;
	/**
	 * Working copy of the server's pay ways, refilled in bindPayPattern. Index i lines up with
	 * payWayEnableFlags[i].
	 */
	private ArrayList<PayWay>   payWayList    = new ArrayList<>();
	private PayPattern          payPattern;
	private MoneyView           amountView;
	private PayWayContainerView payWayContainer;
	private SelectedPayWayView  selectedPayWayView;
	private TextView            pointsText;
	private View                exchangeContainer;
	private TextView            exchangeTitleText;
	private TextView            exchangeSubTitleText;
	private GiftCardView        giftCardView;
	private OrderMultiplePayView corpPayView;
	private OrderPayExtendView   payExtendView;

	private Dialog     payWayDialog;
	private PayWay     selectedPayWay;
	/**
	 * Snapshot of each pay way's enabled flag, taken by disablePayWays and restored by
	 * enablePayWays. It is allocated with all values false, so calling enablePayWays before any
	 * disablePayWays disables every way.
	 */
	private boolean[] payWayEnableFlags;

	// 是否选择了支付方式
	private boolean payWaySelected = false;
	/**
	 * Rounded order amount, net of the corporate payment amount once a pattern is bound. It is the
	 * start of the price chain read by getCouponOrderPrice.
	 */
	private double totalPrice;
	private OrderCouponsView  couponsView;
	private OrderPointPayView pointPayView;
	private OrderBalancePayView balancePayView;
	/**
	 * Numeric id from OrderPayManager.getPayWayId for the selected way. It is -1 when nothing is
	 * selected and is reported by getPayType only while payTypeValid is true.
	 */
	private int payTypeCode;
	private PayWayChangeListener payWayChangeListener;

	// 默认支付方式
	private String defaultPayType         = "";
	/**
	 * Type of the pay way selected about one second after binding. reportPayTypeChange compares
	 * against it, together with the defaultPayType key.
	 */
	private String originalPayType        = "";
	// 支付方式是否合法
	private boolean payTypeValid          = true;
	/**
	 * Dialog built from the pay-limit button list in showButtonDialog.
	 */
	private Dialog  buttonDialog;

	/**
	 * Code-created instance: inflates the layout and binds child views straight away.
	 */
	public OrderPaymentView(Context context) {
		super(context);
		inflater.inflate(R.layout.layout_order_payment_view, this);
		bindViews();
	}

	/**
	 * XML-created instance: inflation and binding are deferred to onFinishInflate, so the child
	 * fields are null until then.
	 */
	public OrderPaymentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Adds the panel layout as children after the XML parent finishes inflating, then looks up the
	 * child views.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		inflater.inflate(R.layout.layout_order_payment_view, this);
		bindViews();
	}

	public void bindViews() {
		couponsView = (OrderCouponsView) findViewById(R.id.lay_coupons);
		balancePayView = (OrderBalancePayView) findViewById(R.id.lay_balance_pay);
		// The pay-way list is not part of the layout. It is created here and later used as the
		// content of payWayDialog.
		payWayContainer = new PayWayContainerView(getContext());
		payExtendView = ViewUtil.find(this, R.id.payExtendsView);
		amountView = (MoneyView) findViewById(R.id.amount);
		pointPayView = (OrderPointPayView) findViewById(R.id.pointPayView);

		View corporateHint = ViewUtil.find(this, R.id.hint);
		View exchangePriceInfo = ViewUtil.find(this, R.id.price_container);

		pointsText = ViewUtil.find(this, R.id.corporate_points);
		exchangeTitleText = ViewUtil.find(this, R.id.exchange_title);
		exchangeSubTitleText = ViewUtil.find(this, R.id.exchange_subtitle);
		exchangeContainer = ViewUtil.find(this, R.id.exchange_container);
		// 礼品卡
		giftCardView = ViewUtil.find(this, R.id.lay_gift_card);
		corpPayView = ViewUtil.find(this, R.id.layPayExtend);
	}

	/**
	 * Shows the server's display total when present, otherwise the computed totalPrice, then fills
	 * or hides the points-exchange block.
	 */
	private void bindPriceInfo() {
		if (!TextUtils.isEmpty(payPattern.getShowTotalPrice())) {
			amountView.setAmount(ParseUtils.parseFloat(payPattern.getShowTotalPrice()));
		} else {
			amountView.setAmount(ParseUtils.parseFloat(String.valueOf(totalPrice)));
		}
		ExChangeInfo exChangeInfo = payPattern.getExChangeInfo();
		/**积分兑换信息**/
		if (exChangeInfo != null) {
			// An empty points value hides the whole exchange container. A non-empty one only sets
			// the text and does not change the container's visibility.
			String pointsRage = exChangeInfo.getPoints();
			if (!TextUtils.isEmpty(pointsRage)) {
				pointsText.setText(pointsRage);
			} else {
				exchangeContainer.setVisibility(GONE);
			}
			String title = exChangeInfo.getTitle();
			String subTitle = exChangeInfo.getSubTitle();
			if (!TextUtils.isEmpty(title)) {
				exchangeTitleText.setText(title);
			}
			if (!TextUtils.isEmpty(subTitle)) {
				exchangeSubTitleText.setVisibility(VISIBLE);
				exchangeSubTitleText.setText(subTitle);
			} else {
				exchangeSubTitleText.setVisibility(GONE);
			}
		} else {
			exchangeContainer.setVisibility(GONE);
			exchangeSubTitleText.setVisibility(GONE);
		}
	}

	/**
	 * Hides the corporate-payment row when the parsed amount is not positive. Otherwise it shows
	 * the corporate amount against totalPrice, which bindPayPattern has already reduced by that
	 * amount.
	 */
	private void bindCorpPay() {
		float price = ParseUtils.parseFloat(payPattern.getCorpPayAmount());
		if (price <= 0) {
			corpPayView.setVisibility(GONE);
			return;
		}
		// With a corporate payment present, the exchange title is drawn at 16dp in bold.
		exchangeTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		exchangeTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		corpPayView.setAmounts(price, totalPrice, payPattern.getCorpPayDesc());
		corpPayView.setVisibility(VISIBLE);
	}

	private void bindPayExtend() {
		// A selection change in an activity item may conflict with a chosen coupon, so it goes
		// through checkCouponActivity. Other item clicks only recompute the pay state.
		payExtendView.setItems(payPattern.getPayExtendInfo(), totalPrice, new PayExtendItemView.ItemClickListener() {
			@Override
			public void onItemClick(PayExtendItemView view, PayExtendInfo info, boolean isSelectionChange) {
				if (isSelectionChange) {
					// 选择变化
					checkCouponActivity();
				} else {
					updatePayState();
				}
			}
		});
	}

	private void bindCoupons() {
		payExtendView.getVisibility();

		// The coupon list is priced against the order amount left after activity items, as given
		// by getCouponOrderPrice.
		couponsView.bindCouponInfo(payPattern.getCoupons(), getCouponOrderPrice(), getContext().getResources().getDrawable(R.drawable.verification_code));

		couponsView.setOnSelectUseCouponPayListener(new OrderCouponsView.OnCouponSelectListener() {
			@Override
			public void onCouponSelected(Coupons coupon) {
				handleCouponSelected(coupon);
			}
		});
	}

	/**
	 * Decides whether a picked coupon can be applied directly or needs a confirm dialog. Two
	 * checks are made: whether activity items allow coupons, and whether the current pay way
	 * accepts the coupon. payWaySelected is only set by selectDefaultPayWay, so the first branch
	 * runs only when the data marked a default pay way.
	 */
	private void handleCouponSelected(Coupons coupon) {
		// 选择券之后，检查是否有选择支付方式，支付方式是否支持优惠券
		boolean canChangeActivity = isCouponAllowed(coupon);
		boolean isPayMethodSupported = isPayWayCompatible(coupon);

		if (payWaySelected) {
			// 已选择支付方式

			if (!isPayMethodSupported || !canChangeActivity) {
				String paymentTips;
				// The coupon's own prompt text is used only when the coupon conflicts with the pay
				// way and not with activities. It has $(paytype) and $(coupontitle) replaced. The
				// other cases fall back to local text.
				String couponSupportText = coupon.getUnSupportPrompt();
				if (TextUtils.isEmpty(couponSupportText)) {
					// 未设置优惠券的tips，用本地默认
					if (!canChangeActivity && isPayMethodSupported) {
						// 券不支持活动
						paymentTips = "此优惠券(红包)不支持活动，" + "确认使用此优惠券将为您取消活动，" + "确认使用此优惠券？";
					} else if (!isPayMethodSupported && canChangeActivity) {
						// 支持activty，但是不支持支付，展示支付方式
						String paymentDisplay = OrderPayManager.getPayDisplayName(selectedPayWay.getType());
						paymentTips = paymentDisplay + "，" + "确认使用此优惠券(红包)将为您更换支付方式，" + "确认使用此优惠券？";
					} else {
						// 都不支持
						StringBuffer sb =
								new StringBuffer("")
										.append("")
										.append("")
										.append(OrderPayManager.getPayDisplayName(selectedPayWay.getType()) + "")
										.append("确认使用此优惠券(红包)将为您取消活动选择并更换支付方式，确认使用此优惠券？");
						paymentTips = sb.toString();
					}

				} else {
					if (!canChangeActivity && isPayMethodSupported) {
						// 券不支持活动
						paymentTips = "此优惠券(红包)不支持活动，确认使用此优惠券(红包)将为您取消活动，确认使用此优惠券？";
					} else if (!isPayMethodSupported && canChangeActivity) {
						// 优惠券限制支付方式，替换优惠券tips中的支付方式和券名
						paymentTips = couponSupportText.replace("$(paytype)", OrderPayManager.getPayDisplayName(selectedPayWay.getType())).replace("$(coupontitle)", OrderPayManager.getPayDisplayName(coupon.getName()));
					} else {
						// 都不支持，拼接：paymentType + 本地提示
						StringBuffer sb =
								new StringBuffer("")
										.append("")
										.append("")
										.append(OrderPayManager.getPayDisplayName(selectedPayWay.getType()) + "")
										.append("确认使用此优惠券(红包)将为您取消活动选择并更换支付方式，确认使用此优惠券？");
						paymentTips = sb.toString();
					}
				}
				// Confirming applies the coupon with changeActivity true, which clears the
				// activity selections first.
				showCouponConfirm(paymentTips, coupon);
			} else {
				selectCoupon(coupon, false);
			}
		} else {
			// 未选择支付方式
			if (!canChangeActivity) {
				// Without a default pay way, only the activity conflict is checked here. Pay-way
				// compatibility is handled later by applyCouponPoints and refreshPayWayStates.
				String payTypeText = "优惠券不支持活动，确认使用此优惠券将为您取消活动，确认使用此优惠券？";
				showCouponConfirm(payTypeText, coupon);
			} else {
				selectCoupon(coupon, false);
			}
		}
	}

	/**
	 * The order matters: activity selections are reset before the coupon is set. Each later
	 * stage's price reads the earlier stage's selection, so the coupon must be applied before
	 * updatePayState recomputes the chain.
	 */
	private void selectCoupon(Coupons coupon, boolean changeActivity) {
		if (changeActivity) {
			payExtendView.resetSelections();
		}
		// 更新优惠券
		couponsView.setSelectedCoupons(coupon);
		applyCouponPoints(coupon);
		updatePayState();
	}

	/**
	 * Only the confirm button has an action. Cancel leaves the previous coupon and activity
	 * selections unchanged.
	 */
	private void showCouponConfirm(String message, final Coupons coupon) {
		DialogUtils.showConfirmAndCancelDialog(getContext(), "", message, "", null, "",
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						selectCoupon(coupon, true);
					}
				}, null, 3);
	}


	/**
	 * For example, a coupon whose id is empty is treated as a no-coupon choice and never conflicts
	 * with activities.
	 */
	private boolean isCouponAllowed(Coupons coupon) {
		// 活动项有效或券 id 为空时返回true
		return payExtendView.areItemsValid() || TextUtils.isEmpty(coupon.getId());
	}

	/**
	 * With no selected way there is nothing to conflict with, so any coupon passes.
	 */
	private boolean isPayWayCompatible(Coupons coupons) {
		if (selectedPayWay == null) return true;
		return OrderPayManager.isCouponCompatible(coupons, selectedPayWay.getType());
	}

	/**
	 * The gift card is offered against the amount left after activities and the selected coupon.
	 * Checking it drops group-pay ways, which are cleared in the same way for points.
	 */
	private void bindGiftCard() {
		giftCardView.bindExtendInfo(payPattern.getGifCard(), getGiftCardOrderPrice());

		giftCardView.setClicklistener(new GiftCardView.CheckChangeListener() {
			@Override
			public void onCheckChanged(boolean isChecked, boolean isChangeUserAction) {
				if (isChecked) {
					clearExclusivePayWays();
				}
				updatePayState();
			}
		});
	}

	/**
	 * A selected coupon with a non-empty id is dropped when the new activity selection no longer
	 * permits coupons. In that case the method returns without calling updatePayState.
	 */
	private void checkCouponActivity() {
		if (couponsView.getSelectedCoupon() != null && !TextUtils.isEmpty(couponsView.getSelectedCoupon().getId())) {
			if (!payExtendView.areItemsValid()) {
				DialogUtils.showConfirmDialog(getContext(), "活动不可与优惠券同享，已为您取消优惠券选择", null, "", null, 3);
				couponsView.resetSelection();
				return;
			}
		}
		updatePayState();
	}

	/**
	 * Points are offered against the amount left after the gift card.
	 */
	private void bindPointPay() {
		pointPayView.bindPoint(payPattern.getPayPoint(), getPointOrderPrice());
		pointPayView.setPointPayClicklistener(new OrderPointPayView.CheckChangeListener() {
			@Override
			public void onCheckChanged(boolean isChecked) {
				if (isChecked) {
					clearExclusivePayWays();
				}
				updatePayState();
			}
		});
	}

	/**
	 * Checking balance removes pay ways that balance does not combine with, then recomputes. The
	 * listener is attached before bindBalanceInfo, so callbacks raised while binding are handled.
	 */
	private void bindBalancePay() {
		balancePayView.setClicklistener(new OrderBalancePayView.OnBalanceCheckListener() {
			@Override
			public void onCheckChanged(boolean isChecked, boolean isChangeUserAction) {
				if (isChecked) {
					clearUnsupportedPayWays();
				}
				updatePayState();
			}
		});
		// The balance row is made visible before its data is bound.
		balancePayView.setVisibility(VISIBLE);
		balancePayView.bindBalanceInfo(payPattern.getBalancePayInfo(), getBalanceOrderPrice());

	}

	/**
	 * Clicks in the pay-way list go to onPayWayClicked. A default selection is applied only for a
	 * non-zero total. selectedPayWayView must already be set through setupSelectedPayWayView when
	 * a default exists, because it is dereferenced here.
	 */
	private void bindPayWays() {
		payWayContainer.setOnClickListener(new PayWayItemView.OnPayWaySelectedListener() {
			@Override
			public void onPayWaySelected(PayWay selectablePayWay) {
				onPayWayClicked(selectablePayWay);
			}
		});

		// For a zero total no default is picked, and applyPayState later disables all ways.
		if (!isZeroPrice()) {
			selectDefaultPayWay();
		}

		// The container receives the list after any default has been marked selected, so its first
		// render shows that selection.
		payWayContainer.setPayWays(payWayList, totalPrice, couponsView.getSelectedCoupon(), payWaySelected);
		if (isPayWaySelected())
			selectedPayWayView.setPayWay(selectedPayWay);
	}

	/**
	 * Only meaningful for the "grouppay" type. It returns the id of the first PayGroup flagged as
	 * selected. Otherwise, or when no group is flagged, it returns an empty string.
	 */
	public String getGroupPayId() {
		if (selectedPayWay != null && selectedPayWay.getType().equals("grouppay")) {
			PayWay scPayWay = selectedPayWay;
			if (scPayWay.getPayGroup() != null && scPayWay.getPayGroup().size() > 0) {

				for (PayGroup payOrganization : scPayWay.getPayGroup()) {
					if (payOrganization.isSelected()) {
						return payOrganization.getGroupId();
					}
				}
			}
		}
		return "";
	}

	/**
	 * Stage 2 of the price chain: coupon-stage amount minus the coupon value, clamped at 0. For
	 * example, 90 − 20 = 70, while 15 − 20 gives 0.
	 */
	private double getGiftCardOrderPrice() {
		double price = getCouponOrderPrice() - couponsView.getSelectCouponPrice();
		return price >= 0 ? ParseUtils.round(price) : 0;
	}

	private void setOnPayWayChangeListener(PayWayChangeListener listener) {
		payWayChangeListener = listener;
	}

	/**
	 * Entry point; call it after setupSelectedPayWayView. The corporate amount is subtracted from
	 * the raw argument and the result is rounded; for example, 100 with corporate 30 gives a
	 * totalPrice of 70. A zero rounded total clears the pay ways of any earlier binding, since
	 * payWayList is only refilled further down.
	 */
	public void bindPayPattern(PayPattern payPattern, double totalPrice, PayWayChangeListener payWayChangeListener) {
		this.payPattern = payPattern;
		this.totalPrice = ParseUtils.round(totalPrice);

		// This test uses the total before the corporate deduction, so a total brought to zero only
		// by the corporate amount does not trigger it. isZeroPrice still reports it later.
		if (this.totalPrice == 0) {
			clearPayWay();
		}

		if (this.payPattern != null) {
			// 扣除企业支付金额
			this.totalPrice = ParseUtils.round(totalPrice - ParseUtils.parseFloat(this.payPattern.getCorpPayAmount()));

			// Sub-views are bound in price-chain order: activities and corporate first, then
			// coupon, gift card, balance and points. Each view's price input depends on the
			// selections made before it.
			bindPayExtend();
			bindCorpPay();

			bindCoupons();
			bindGiftCard();
			bindBalancePay();
			bindPointPay();
			bindPriceInfo();

			// 移除原支付方式
			payWayList.clear();

			// Pay ways and the change listener are installed only when the payable list is
			// non-empty. With no ways, payWayChangeListener keeps its earlier value or null.
			if (payPattern.getPayable() != null && payPattern.getPayable().getPayways() != null && payPattern.getPayable().getPayways().size() > 0) {
				payWayContainer.setVisibility(VISIBLE);
				payWayGroup = payPattern.getPayable().getPayways();
				payWayList.addAll(payWayGroup);
				// The flag array is resized to match the new list so that disablePayWays and
				// enablePayWays index it safely.
				payWayEnableFlags = new boolean[payWayList.size()];
				bindPayWays();
				setOnPayWayChangeListener(payWayChangeListener);
			}
			// Runs after every sub-view is bound, because it reads their selections to set prices,
			// coupon effects and enabled ways.
			applyPayState();
		} else {
			payWayContainer.setVisibility(GONE);
			balancePayView.setVisibility(GONE);
			couponsView.setVisibility(GONE);
			pointPayView.setVisibility(GONE);
			giftCardView.setVisibility(GONE);
		}

		// 延迟记录初始支付方式，用于统计支付方式变化
		Observable.timer(1000L, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxObserver<Long>() {
					@Override
					public void onNext(Long aLong) {
						// Runs on the main thread one second after binding. It captures both the
						// raw type and the combined key that reportPayTypeChange later compares
						// against.
						originalPayType = selectedPayWay != null ? selectedPayWay.getType() : "";
						defaultPayType = OrderPayManager.buildPayWayKey(selectedPayWay, null, isBalanceSelected(), isCouponUsed(), isPointUsed());
					}
				});
	}

	/**
	 * 重置到默认支付方式选择
	 */
	public void resetPayWays() {
		// Forwards to refreshPayWayStates(true), which re-enables group-pay ways as well.
		refreshPayWayStates(true);
	}

	/**
	 * Initial state after binding. For a non-zero total, a coupon that conflicts with activities
	 * is dropped; otherwise prices, coupon effects and enabled ways are recomputed. A zero total
	 * disables every way. Afterwards the payable price is pushed out and the server defaults for
	 * gift card, points and balance are applied.
	 */
	private void applyPayState() {
		if (!isZeroPrice()) {
			if (couponsView.getSelectedCoupon() != null
					&& !TextUtils.isEmpty(couponsView.getSelectedCoupon().getId())
					&& !payExtendView.areItemsValid()) {
				couponsView.resetSelection();
			} else {
				refreshPrices();
				applyCouponPoints(couponsView.getSelectedCoupon());
				updatePayState();
			}
		} else {
			setPayWaysEnabled(false);
		}
		// The payable price is pushed to the listener even in the zero-price branch, where
		// refreshPrices is not called.
		payWayContainer.setPayPrice(getNormalPayPrice());
		if (payWayChangeListener != null) {
			payWayChangeListener.onPayPriceChanged(payWayContainer.getPayPrice());
		}
		// The server defaults for gift card, points and balance are applied after the pay-way
		// state is settled.
		giftCardView.toggleIfSelected(payPattern.getGifCard());
		pointPayView.applyDefault(payPattern.getPayPoint());
		balancePayView.selectByDefault(payPattern.getBalancePayInfo());
	}

	/**
	 * Applies a coupon's side effects. The points and balance rows learn whether the coupon allows
	 * them. When a default pay way exists and the current one rejects the coupon, the first
	 * acceptable way is selected instead.
	 */
	private void applyCouponPoints(Coupons coupon) {
		if (coupon == null)
			return;

		// Configured prompt template; $(coupontitle) is replaced with the coupon name.
		String couponTitle = PayOrderConfigManager.getInstance().getConfig().getCouponPrompt();
		if (!TextUtils.isEmpty(couponTitle)) {
			couponTitle = couponTitle.replace("$(coupontitle)", coupon.getName());
		}

		pointPayView.updateStatus(couponTitle,
				OrderPayManager.isCouponCompatible(coupon, "points"));
		balancePayView.onPayTypeSelected(couponTitle, OrderPayManager.isCouponCompatible(coupon,
				"balance"));

		// Walks the list in order and stops at the first way that trySelectPayWay accepts.
		// Inactive and coupon-incompatible ways are skipped.
		if (payWaySelected && !isPayWayCompatible(coupon)) {
			for (final PayWay payWay : payWayList) {
				if (!payWay.isActive())
					continue;

				if (!OrderPayManager.isCouponCompatible(couponsView.getSelectedCoupon(), payWay.getType())) {
					continue;
				}

				// Group-pay ways cannot be combined with points, balance or gift card, so they are
				// skipped while any of those is checked.
				if (pointPayView.isChecked() || balancePayView.isChecked() || giftCardView.isChecked()) {
					if (OrderPayManager.isGroupPayType(payWay.getType())) {
						continue;
					}
				}
				if (balancePayView.isChecked() && !isPayWayAllowed(payWay))
					continue;

				// A refused selection, such as one of the same type as the current way, moves on
				// to the next candidate.
				if (!trySelectPayWay(payWay))
					continue;

				break;
			}
		}
	}

	/**
	 * Pushes each stage's remaining amount to the matching view, in chain order: activities,
	 * coupon, gift card, points, balance, then the final pay price. Each getter subtracts the
	 * selection of the view before it, so changing this order would feed stale amounts.
	 */
	private void refreshPrices() {
		payExtendView.setTotalPrice(totalPrice);
		couponsView.setOrderPrice(getCouponOrderPrice(),
				payExtendView.areItemsValid());
		giftCardView.setOrderPrice(getGiftCardOrderPrice());
		pointPayView.updateOrderPrice(
				getPointOrderPrice(),
				OrderPayManager.isCouponCompatible(couponsView.getSelectedCoupon(), "points"));
		balancePayView.setOrderPrice(
				getBalanceOrderPrice(),
				OrderPayManager.isCouponCompatible(couponsView.getSelectedCoupon(), "balance"));
		payWayContainer.setPayPrice(getNormalPayPrice());
		if (payWayChangeListener != null) {
			payWayChangeListener.onPayPriceChanged(payWayContainer.getPayPrice());
		}
	}

	/**
	 * Recomputes prices and then chooses the pay-way state from the first instrument that covers
	 * the rest. Covering by activities, coupon or gift card disables every way. Full payment by
	 * points keeps only group-pay ways enabled. Any other case goes through routePayment.
	 */
	private void updatePayState() {
		refreshPrices();

		// Checked in this order: activities, then coupon, then gift card. Only the first match
		// takes effect.
		if (payExtendView.isPriceEnough()) {
			setPayWaysEnabled(false);
		} else if (couponsView.isCouponApplicable()) {
			setPayWaysEnabled(false);
		} else if (giftCardView.canConsume()) {
			setPayWaysEnabled(false);
		} else {
			// 选择了积分支付
			if (pointPayView.isChecked()) {
				// 可全额
				if (pointPayView.isPayable()) {
					// Points pay the full amount, so normal ways are disabled and group-pay ways
					// stay enabled through setPayWaysEnabled(true).
					setPayWaysEnabled(true);
				} else {
					routePayment();
				}
			} else {
				routePayment();
			}
		}
	}

	/**
	 * Stage 4: the point-stage amount minus the points value, clamped at 0.
	 */
	private double getBalanceOrderPrice() {
		double price = getPointOrderPrice() - pointPayView.getSelectedPrice();
		return price >= 0 ? ParseUtils.round(price) : 0;
	}

	/**
	 * Stage 3: the gift-card-stage amount minus the gift card value, clamped at 0.
	 */
	private double getPointOrderPrice() {
		double price = getGiftCardOrderPrice() - giftCardView.getSelectedPrice();
		return price >= 0 ? ParseUtils.round(price) : 0;
	}

	/**
	 * Final stage: balance-stage amount minus the balance value, then minus the selected way's
	 * discount if anything is still owed. For example, 20 − 0 − 3 = 17; with 2 owed and a discount
	 * of 3, the result is clamped to 0.
	 */
	private double getNormalPayPrice() {
		double price = getBalanceOrderPrice() - balancePayView.getSelectedPrice();
		if (price > 0 && selectedPayWay != null) {
			price -= ParseUtils.parseNumber(selectedPayWay.getDiscountAmount());
		}
		return price >= 0 ? ParseUtils.round(price) : 0;
	}

	/**
	 * Stage 1: totalPrice minus the selected activity items. For example, 100 − 10 gives 90.
	 */
	private double getCouponOrderPrice() {
		double price = totalPrice - payExtendView.getSelectPrice();
		return ParseUtils.round(price >= 0 ? price : 0);
	}

	// 根据余额、积分的选择状态刷新支付方式
	private void routePayment() {
		// Balance covering the full amount leaves only group-pay ways enabled. Otherwise the list
		// is refreshed; a points selection keeps the group-pay enabled state as it is (resetStatus
		// false), while no points selection re-enables them.
		if (balancePayView.isChecked()) {
			// 选择了余额支付
			// 可全额
			if (balancePayView.isPayValid()) {
				setPayWaysEnabled(true);
			} else {
				//  选择了积分支付
				if (pointPayView.isChecked()) {
					refreshPayWayStates(false);
				} else {
					resetPayWays();
				}
			}
		} else {
			// With balance unchecked, the balance row is re-enabled only if the current coupon
			// allows balance.
			if (OrderPayManager.isCouponCompatible(couponsView.getSelectedCoupon(), "balance"))
				balancePayView.enableBalancePay();

			if (pointPayView.isChecked()) {
				refreshPayWayStates(false);
			} else {
				resetPayWays();
			}
		}
	}

	/**
	 * Deselects every group-pay entry. If the selected way's code is 6, 11 or 25, the selection is
	 * cleared and marked invalid.
	 */
	private void clearExclusivePayWays() {
		for (SelectablePayWay payWay : payWayList) {
			if (OrderPayManager.isGroupPayType(payWay.getType())) {
				payWay.setSelected(false);
			}
		}

		// This compares the numeric code, not the type, so a selection is cleared here even if its
		// entry was not flagged above.
		if (payTypeCode == 6
				|| payTypeCode == 11
				|| payTypeCode == 25) {
			selectedPayWay = null;
			payTypeCode = -1;
			payTypeValid = false;
		}
	}

	/**
	 * Keeps entries that are neither group-pay nor on the balance exclusion list, and deselects
	 * all others.
	 */
	private void clearUnsupportedPayWays() {
		for (PayWay payWay : payWayList) {
			if (!OrderPayManager.isGroupPayType(payWay.getType()) && isPayWayAllowed(payWay)) {
				continue;
			}
			payWay.setSelected(false);
		}


		if (payTypeCode == 6
				|| payTypeCode == 11 ||
				payTypeCode == 25) {
			// The selection is also dropped when balance excludes its type. isPayWayAllowed(null)
			// is true, so an empty selection passes the second check.
			selectedPayWay = null;
			payTypeCode = -1;
			payTypeValid = false;
		} else if (!isPayWayAllowed(selectedPayWay)) {
			selectedPayWay = null;
			payTypeCode = -1;
			payTypeValid = false;
		}

	}

	/**
	 * Returns false only when the balance info lists the way's non-empty type as unsupported.
	 * Missing data on any side counts as allowed.
	 */
	private boolean isPayWayAllowed(PayWay payWay) {
		return payPattern == null || payPattern.getBalancePayInfo() == null
				|| payPattern.getBalancePayInfo().getUnSupportPayWay() == null
				|| payPattern.getBalancePayInfo().getUnSupportPayWay().isEmpty()
				|| payWay == null || TextUtils.isEmpty(payWay.getType())
				|| !payPattern.getBalancePayInfo().getUnSupportPayWay().contains(payWay.getType());
	}

	/**
	 * Used when another instrument covers the price. It deselects every way, disables non-group
	 * ways and leaves group-pay ways enabled only when the argument is true. It also refreshes
	 * each way's coupon-compatibility flag and prompt, then clears the selection.
	 */
	public void setPayWaysEnabled(boolean isCouponPay) {

		if (payWayList != null && payWayList.size() > 0) {
			for (PayWay payWay : payWayList) {
				// Group-pay ways follow the argument; all other ways end up disabled.
				if (!OrderPayManager.isGroupPayType(payWay.getType())) {
					payWay.setEnable(false);
				} else {
					payWay.setEnable(isCouponPay);
				}
				payWay.setSelected(false);
				// An incompatible way gets the configured prompt with $(paytype) and
				// $(coupontitle) filled in. The prompt is emptied when no coupon is selected.
				if (!OrderPayManager.isCouponCompatible(couponsView.getSelectedCoupon(), payWay.getType())) {
					payWay.setIsCanSelectedWithCoupons(false);
					String couponsTitle = PayOrderConfigManager.getInstance().getConfig().getCouponPrompt();
					if (!TextUtils.isEmpty(couponsTitle)) {
						couponsTitle = couponsTitle.replace("$(paytype)", OrderPayManager.getPayDisplayName(payWay.getType())).replace("$(coupontitle)", couponsView.getSelectedCoupon().getName());
					}
					if (couponsView.getSelectedCoupon() == null) {
						couponsTitle = "";
					}
					payWay.setCouponsUnSupportPrompt(couponsTitle);

				} else {
					payWay.setIsCanSelectedWithCoupons(true);
					payWay.setCouponsUnSupportPrompt("");
				}
			}
			payWayContainer.updatePayWays(payWayList);
		}

		// Any earlier selection is dropped, so getPayType falls back to the coverage check until a
		// new way is picked.
		selectedPayWay = null;
		payTypeCode = -1;
		payTypeValid = false;

		if (isPayWaySelected()) {
			selectedPayWayView.setPayWay(selectedPayWay);
		}
	}


	/**
	 * Returns false, and shows the server's button dialog, only when the amount still owed exceeds
	 * the way's limit and a prompt is present. For example, with a max of 5000, owing 6000 blocks
	 * the change while 4000 passes. With no way or no limit it returns true.
	 */
	public boolean isPayLimitOk() {
		if (selectedPayWay == null) {
			return true;
		}
		PayLimitPrice limitPrice = selectedPayWay.getPayLimitPrice();
		if (limitPrice == null)
			return true;
		double max = ParseUtils.parseDouble(limitPrice.getMaxAmount());
		String prompt = limitPrice.getPrompt();
		// A limit with an empty prompt never blocks, even when exceeded.
		if (getNormalPayPrice() > max && !TextUtils.isEmpty(prompt)) {
			showButtonDialog(prompt, limitPrice.getButtonList());
			return false;
		}
		return true;
	}

	/**
	 * Builds one clickable TextView per server button, each routed to handleButtonAction. An empty
	 * or null list creates no dialog.
	 */
	private void showButtonDialog(String prompt, Group<ButtonInfo> buttonList) {
		if (buttonList != null && buttonList.size() > 0) {
			List<TextView> views = new ArrayList<>();
			int count = buttonList.size();
			for (int i = 0; i < count; i++) {
				final ButtonInfo buttonInfo = buttonList.get(i);
				TextView buttonView = new TextView(getContext());
				buttonView.setText(buttonInfo.getButtonName());
				buttonView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						handleButtonAction(buttonInfo);
					}
				});
				views.add(buttonView);
			}
			buttonDialog = DialogUtils.createListDialog(getContext(), views, null, 0, prompt, -1);

			// The dialog cannot be closed by an outside tap or the back key, so the user must pick
			// one of the buttons.
			buttonDialog.setCanceledOnTouchOutside(false);
			buttonDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Returning true consumes the back key; all other keys go on to default
					// handling.
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						return true;
					}
					return false;
				}
			});

		}
	}

	/**
	 * Dispatches a limit-dialog button by its action string: empty or "refresh" do nothing here,
	 * and "verify" notifies the listener. Any other value is handed to the module scheme router.
	 */
	public void handleButtonAction(ButtonInfo buttonInfo) {
		String action = buttonInfo.getButtonAction();
		if (TextUtils.isEmpty(buttonInfo.getButtonAction())) {
			return;
		}
		// Matched before the other actions; "refresh" returns without touching the pay-way dialog.
		if (action.equals("refresh")) {
			return;
		}
		// "verify" tells the listener the payment changed, then closes the pay-way dialog if it is
		// open.
		if (action.equals("verify")) {
			if (payWayChangeListener != null) {
				payWayChangeListener.onPayChanged();
			}
			if (payWayDialog != null && payWayDialog.isShowing()) {
				payWayDialog.dismiss();
			}
			return;
		}

		// "goback" closes the pay-way dialog and finishes the hosting screen; this cast requires
		// the view's context to be an Activity.
		if (action.equals("goback")) {
			if (payWayDialog != null && payWayDialog.isShowing()) {
				payWayDialog.dismiss();
			}
			((Activity) getContext()).finish();
		} else {
			// Any other action is treated as a scheme for the module router, and the pay-way
			// dialog is then closed.
			ModuleManager.getInstance().canHandleScheme(action, getContext());
			if (payWayDialog != null && payWayDialog.isShowing()) {
				payWayDialog.dismiss();
			}
		}
	}

	/**
	 * Returns true when some balance is used or when the current pay type code is 6 or 11. It
	 * relies on getPayType, so an invalid or hidden selection does not count.
	 */
	public boolean requiresVerification() {
		if (balancePayView.getSelectedPrice() > 0) {
			return true;
		}
		if (!TextUtils.isEmpty(getPayType()) && (getPayType().equals(String.valueOf(6)) || getPayType().equals(String.valueOf(11)))) {
			return true;
		}
		return false;
	}

	/**
	 * 刷新支付方式
	 * resetStatus ：是否重置enable状态
	 */
	public void refreshPayWayStates(boolean resetStatus) {

		// Re-derives every active way's enabled, selected and coupon-compatibility state.
		// Non-group ways always end enabled. Group-pay ways keep their current state only when
		// balance excludes them and resetStatus is false. Only the branch with a default pay way
		// auto-selects a replacement.
		if (!isPayWaySelected()) {
			for (PayWay payWay : payWayList) {
				if (!payWay.isActive())
					continue;
				// Balance rejects this way: it is deselected, and if it was the current way, the
				// selection is cleared.
				if (balancePayView.isChecked() && !isPayWayAllowed(payWay)) {
					payWay.setSelected(false);
					if (resetStatus)
						payWay.setEnable(true);
					if (selectedPayWay != null && selectedPayWay.equals(payWay)) {
						selectedPayWay = null;
						payTypeCode = -1;
						payTypeValid = false;
					}
				} else {
					payWay.setEnable(true);
				}
				// The group-pay rule runs after the balance rule and decides the final enabled
				// state of each way.
				if (OrderPayManager.isGroupPayType(payWay.getType())) {
					if (resetStatus)
						payWay.setEnable(true);
				} else {
					payWay.setEnable(true);
				}
				// A coupon-incompatible way is deselected and cannot hold the selection, so the
				// current way is cleared if it matches.
				if (!OrderPayManager.isCouponCompatible(couponsView.getSelectedCoupon(), payWay.getType())) {
					payWay.setSelected(false);
					payWay.setIsCanSelectedWithCoupons(false);
					String couponsTitle = PayOrderConfigManager.getInstance().getConfig().getCouponPrompt();
					if (!TextUtils.isEmpty(couponsTitle)) {
						couponsTitle = couponsTitle.replace("$(paytype)", OrderPayManager.getPayDisplayName(payWay.getType())).replace("$(coupontitle)", couponsView.getSelectedCoupon().getName());
					}
					if (couponsView.getSelectedCoupon() == null) {
						couponsTitle = "";
					}
					payWay.setCouponsUnSupportPrompt(couponsTitle);

					if (selectedPayWay != null && selectedPayWay.equals(payWay)) {
						selectedPayWay = null;
						payTypeCode = -1;
						payTypeValid = false;
					}
				} else {
					payWay.setIsCanSelectedWithCoupons(true);
					payWay.setCouponsUnSupportPrompt("");
				}

			}
			// Without a default pay way, the selection is always invalid after a refresh, so
			// getPayType reports a code only once the user picks a way again.
			payTypeValid = false;
		} else {

			// Same per-way rules as above, followed by auto-selection of the first eligible way.
			for (PayWay payWay : payWayList) {
				if (!payWay.isActive())
					continue;
				if (balancePayView.isChecked() && !isPayWayAllowed(payWay)) {
					payWay.setSelected(false);
					if (resetStatus)
						payWay.setEnable(true);
					if (selectedPayWay != null && selectedPayWay.equals(payWay)) {
						selectedPayWay = null;
						payTypeCode = -1;
						payTypeValid = false;
					}
				} else {
					payWay.setEnable(true);
				}
				if (OrderPayManager.isGroupPayType(payWay.getType())) {
					if (resetStatus)
						payWay.setEnable(true);
				} else {
					payWay.setEnable(true);
				}
				if (!OrderPayManager.isCouponCompatible(couponsView.getSelectedCoupon(), payWay.getType())) {
					payWay.setSelected(false);
					payWay.setIsCanSelectedWithCoupons(false);
					String couponsTitle = PayOrderConfigManager.getInstance().getConfig().getCouponPrompt();
					if (!TextUtils.isEmpty(couponsTitle)) {
						couponsTitle = couponsTitle.replace("$(paytype)", OrderPayManager.getPayDisplayName(payWay.getType())).replace("$(coupontitle)", couponsView.getSelectedCoupon().getName());
					}
					if (couponsView.getSelectedCoupon() == null) {
						couponsTitle = "";
					}
					payWay.setCouponsUnSupportPrompt(couponsTitle);

					if (selectedPayWay != null && selectedPayWay.equals(payWay)) {
						selectedPayWay = null;
						payTypeCode = -1;
						payTypeValid = false;
					}
				} else {
					payWay.setIsCanSelectedWithCoupons(true);
					payWay.setCouponsUnSupportPrompt("");
				}

				// Group-pay ways are never auto-selected while balance, points or gift card is
				// checked.
				if ((balancePayView.isChecked() || pointPayView.isChecked() || giftCardView.isChecked()) && OrderPayManager.isGroupPayType(payWay.getType())) {
					continue;
				}
				// 自动选中第一个可用的支付方式
				if (!balancePayView.isChecked() || isPayWayAllowed(payWay)) {
					// Only fires while no valid selection exists and money is still owed.
					// selectPayWay sets payTypeValid, so only the first eligible way is picked.
					if (!payTypeValid && !isPayFullyCovered()) {
						if (OrderPayManager.isCouponCompatible(couponsView.getSelectedCoupon(), payWay.getType())) {
							selectPayWay(payWay);
							payTypeValid = true;
						}
					}
				}
			}
		}

		// Pushes the recomputed flags to the list view, and to the summary view when a default pay
		// way exists.
		payWayContainer.updatePayWays(payWayList);
		if (isPayWaySelected())
			selectedPayWayView.setPayWay(selectedPayWay);

	}

	/**
	 * 选择指定的支付方式
	 */
	private void selectPayWay(PayWay payWay) {
		// Marks the way as the selection and redraws the list, plus the summary when a default pay
		// way exists.
		setupPayWay(payWay);

		payWayContainer.updatePayWays(payWayList);
		if (isPayWaySelected())
			selectedPayWayView.setPayWay(selectedPayWay);
	}

	/**
	 * Single-selection rule: every entry is deselected before the new one is flagged. The code and
	 * the valid flag are set together with the selection.
	 */
	private void setupPayWay(PayWay payWay) {
		payTypeCode = OrderPayManager.getPayWayId(payWay.getType());
		selectedPayWay = payWay;

		for (SelectablePayWay payWayItem : payWayList) {
			payWayItem.setSelected(false);
		}
		payTypeValid = true;
		selectedPayWay.setSelected(true);
	}

	// 选中数据中标记为默认的支付方式
	private void selectDefaultPayWay() {
		// Picks the first entry flagged as default. This is the only place that sets
		// payWaySelected.
		for (PayWay payWayItem : payWayList) {
			if (payWayItem.isDefaultSelected()) {
				payWaySelected = true;
				setupPayWay(payWayItem);
				break;
			}
		}

	}

	/**
	 * Deselects and disables every entry and invalidates the selection. It acts on whatever
	 * payWayList holds at the time of the call.
	 */
	public void clearPayWay() {
		selectedPayWay = null;
		for (SelectablePayWay payWay : payWayList) {
			payWay.setSelected(false);
			payWay.setEnable(false);
		}
		payTypeCode = -1;
		payTypeValid = false;
		payWayContainer.updatePayWays(payWayList);
		if (isPayWaySelected())
			selectedPayWayView.setPayWay(selectedPayWay);
	}

	/**
	 * Handles a tap in the pay-way list. A way that conflicts with the coupon needs a confirm that
	 * drops the coupon. A group-pay way picked while balance, points or gift card is checked needs
	 * a mutex confirm. Any other way is applied at once. When a default pay way exists, the dialog
	 * is closed and the method returns before the limit check and onPayChanged.
	 */
	public void onPayWayClicked(PayWay payWay) {
		// The coupon's own prompt has $(paytype) and $(coupontitle) filled in before the confirm
		// is shown.
		if (!OrderPayManager.isCouponCompatible(couponsView.getSelectedCoupon(), payWay.getType())) {

			String actionTips = couponsView.getSelectedCoupon().getPayTypeUnSupportPrompt();
			if (!TextUtils.isEmpty(actionTips)) {
				actionTips = actionTips.replace("$(paytype)", OrderPayManager.getPayDisplayName(payWay.getType())).replace("$(coupontitle)", couponsView.getSelectedCoupon().getName());
			}

			DialogUtils.showConfirmAndCancelDialog(getContext(), null, actionTips, "", null,
					"", new OnClickListener() {
						@Override
						public void onClick(View v) {

							couponsView.resetSelection();
							trySelectPayWay(payWay);
							if (payWayDialog != null && payWayDialog.isShowing()) {
								payWayDialog.dismiss();
							}
							// With a default pay way, the limit check and onPayChanged are skipped
							// here.
							if (isPayWaySelected()) {
								return;
							}
							if (isPayLimitOk()) {
								if (payWayChangeListener != null) {
									payWayChangeListener.onPayChanged();
								}
							}

						}
					}, null, 3);
		} else {
			// The configured mutex template is formatted with the way's display name passed as
			// both arguments.
			if ((balancePayView.isChecked() || pointPayView.isChecked() || giftCardView.isChecked()) && (OrderPayManager.isGroupPayType(payWay.getType()))) {
				String actionTips = String.format(PayOrderConfigManager.getInstance().getConfig().getMutexPrompt(), OrderPayManager.getPayDisplayName(payWay.getType()), OrderPayManager.getPayDisplayName(payWay.getType()));
				DialogUtils.showConfirmAndCancelDialog(getContext(), null, actionTips, "", null,
						"", new OnClickListener() {
							@Override
							public void onClick(View v) {
								trySelectPayWay(payWay);

								if (payWayDialog != null && payWayDialog.isShowing()) {
									payWayDialog.dismiss();
								}
								if (isPayWaySelected()) {
									return;
								}
								if (isPayLimitOk()) {
									if (payWayChangeListener != null) {
										payWayChangeListener.onPayChanged();
									}
								}
							}
						}, null, 3);
			} else {
				// No conflict: the way is applied straight away, and the listener is notified only
				// if the pay limit allows it.
				trySelectPayWay(payWay);
				if (payWayDialog != null && payWayDialog.isShowing()) {
					payWayDialog.dismiss();
				}
				if (isPayWaySelected()) {
					return;
				}
				if (isPayLimitOk()) {
					if (payWayChangeListener != null) {
						payWayChangeListener.onPayChanged();
					}
				}

			}
		}
	}

	/**
	 * Same flow as onPayWayClicked, except that the pay-limit check and onPayChanged run whether
	 * or not a default pay way exists.
	 */
	public void choosePayWay(PayWay payWay) {
		if (!OrderPayManager.isCouponCompatible(couponsView.getSelectedCoupon(), payWay.getType())) {

			String actionTips = couponsView.getSelectedCoupon().getPayTypeUnSupportPrompt();
			if (!TextUtils.isEmpty(actionTips)) {
				actionTips = actionTips.replace("$(paytype)", OrderPayManager.getPayDisplayName(payWay.getType())).replace("$(coupontitle)", couponsView.getSelectedCoupon().getName());
			}

			DialogUtils.showConfirmAndCancelDialog(getContext(), null, actionTips, "", null,
					"", new OnClickListener() {
						@Override
						public void onClick(View v) {

							couponsView.resetSelection();
							trySelectPayWay(payWay);
							if (payWayDialog != null && payWayDialog.isShowing()) {
								payWayDialog.dismiss();
							}
							// After confirming, the limit is checked before the listener is told
							// that the payment changed.
							if (isPayLimitOk()) {
								if (payWayChangeListener != null) {
									payWayChangeListener.onPayChanged();
								}
							}

						}
					}, null, 3);
		} else {
			if ((balancePayView.isChecked() || pointPayView.isChecked() || giftCardView.isChecked()) && (OrderPayManager.isGroupPayType(payWay.getType()))) {
				String actionTips = String.format(PayOrderConfigManager.getInstance().getConfig().getMutexPrompt(), OrderPayManager.getPayDisplayName(payWay.getType()), OrderPayManager.getPayDisplayName(payWay.getType()));
				DialogUtils.showConfirmAndCancelDialog(getContext(), null, actionTips, "", null,
						"", new OnClickListener() {
							@Override
							public void onClick(View v) {
								trySelectPayWay(payWay);

								if (payWayDialog != null && payWayDialog.isShowing()) {
									payWayDialog.dismiss();
								}
								if (isPayLimitOk()) {
									if (payWayChangeListener != null) {
										payWayChangeListener.onPayChanged();
									}
								}
							}
						}, null, 3);
			} else {
				trySelectPayWay(payWay);
				if (payWayDialog != null && payWayDialog.isShowing()) {
					payWayDialog.dismiss();
				}
				if (isPayLimitOk()) {
					if (payWayChangeListener != null) {
						payWayChangeListener.onPayChanged();
					}
				}

			}
		}
	}

	/**
	 * The formatted payable amount, as last set on the container by refreshPrices or
	 * applyPayState.
	 */
	public String getPayPrice() {
		return payWayContainer.getPayPrice();
	}

	/**
	 * Shows a one-button notice naming the way that cannot be combined with the current coupon.
	 */
	private void showCouponMutexToast(String payName) {
		DialogUtils.showConfirmDialog(getContext(), String.format("\" %s \"不能与您当前选择的优惠券一起支付，请选择其他支付方式", payName), null, "", null,
				3);
	}


	/**
	 * Core selection step. It refuses coupon-incompatible ways and repeats of the current type,
	 * except "authpay". It then clears the instruments that conflict with the new way, recomputes
	 * the list, selects the way, refreshes prices and notifies the listener. It returns true only
	 * when the selection was applied.
	 */
	public boolean trySelectPayWay(PayWay payWay) {
		if (!OrderPayManager.isCouponCompatible(couponsView.getSelectedCoupon(), payWay.getType())) {
			showCouponMutexToast(payWay.getName());
			return false;
		}
		// 重复选择同一支付方式（授权支付除外）
		if (selectedPayWay != null
				&& payWay.getType().equals(selectedPayWay.getType())
				&& payWay instanceof PayWay
				&& selectedPayWay instanceof PayWay
				&& !payWay.getType().equals("authpay")) {
			// A repeat pick re-validates the current selection without notifying anyone.
			payTypeValid = true;
			return false;
		}

		// Taken together, these clauses are true exactly when an earlier way exists and its type
		// differs from the new one.
		boolean changeByUser =
				(selectedPayWay != null && selectedPayWay.getType().equals("corppay") && !payWay.getType().equals("corppay"))
						|| (selectedPayWay != null && selectedPayWay.getType().equals("friendpay") && !payWay.getType().equals("friendpay"))
						|| (selectedPayWay != null && selectedPayWay.getType().equals("grouppay") && !payWay.getType().equals("grouppay"))
						|| (selectedPayWay != null && !selectedPayWay.getType().equals(payWay.getType()))
				;
		// A way that balance excludes unchecks the balance row and re-enables it for later use.
		if (!isPayWayAllowed(payWay)) {
			balancePayView.setNotSelected();
			balancePayView.enableBalancePay();
		}
		// Group pay is exclusive: points are restored, balance is unchecked and the gift card is
		// reset, each only where the coupon allows that instrument.
		if (OrderPayManager.isGroupPayType(payWay.getType())) {
			if (OrderPayManager.isCouponCompatible(couponsView.getSelectedCoupon(), "points"))
				pointPayView.restoreSelection();
			if (OrderPayManager.isCouponCompatible(couponsView.getSelectedCoupon(), "balance")) {
				balancePayView.setNotSelected();
				balancePayView.enableBalancePay();
			}
			giftCardView.resetSelection();

		}
		// The refresh comes before the selection so that selectPayWay is not undone by the
		// auto-select and deselect rules.
		refreshPayWayStates(true);

		selectPayWay(payWay);
		//更新订单总价
		refreshPrices();
		// The analytics event is sent only when a listener exists and the product allows
		// statistics. The listener is then told whether the type changed.
		if (payWayChangeListener != null) {
			if (NativePermissionManager.getInstance().getConfig().isCanStatistics(payPattern.getProductId())) {
				Map<String, String> map = new HashMap<>();
				map.put("type", payWay.getType());
				AnalyticsAgent.trackEventWithExtra("ticket.cashdesk.paytypeexchange", map, "");
			}
			payWayChangeListener.onPayWaySelected(payWay, changeByUser);
		}
		return true;
	}

	/**
	 * Collects each instrument's consume entry, in this order: balance, activities, coupons, gift
	 * card, points, points exchange (type "3") and corporate payment (type "9"). Entries that fail
	 * to copy are skipped. It returns null when nothing was collected.
	 */
	public String buildConsumeJson() {
		JSONArray localJSONArray = new JSONArray();
		if (this.balancePayView != null) {
			JSONObject localJSONObject = this.balancePayView.getConsumeJson();
			if (localJSONObject != null)
				localJSONArray.put(localJSONObject);
		}
		if (this.payExtendView != null) {
			JSONArray array = this.payExtendView.getConsumeJson();
			if (array != null && array.length() > 0) {
				int count = array.length();
				for (int i = 0; i < count; i++) {
					try {
						localJSONArray.put(array.get(i));
					} catch (Exception localJSONException) {
					}
				}
			}
		}
		if (couponsView != null) {
			JSONArray localJSONArray1 = couponsView.getConsumeJson();
			if (localJSONArray1 != null && localJSONArray1.length() > 0) {
				int paytypesLen = localJSONArray1.length();
				for (int j = 0; j < paytypesLen; j++)
					try {
						localJSONArray.put(localJSONArray1.get(j));
					} catch (Exception localException1) {
					}
			}
		}
		if (this.giftCardView != null) {
			JSONObject localJSONObject = this.giftCardView.getConsumeJson();
			if (localJSONObject != null)
				localJSONArray.put(localJSONObject);
		}
		if (this.pointPayView != null) {
			JSONObject localJSONObject1 = this.pointPayView.getConsumeJson();
			if (localJSONObject1 != null)
				localJSONArray.put(localJSONObject1);
		}
		// The exchange entry carries the raw points string as its count.
		if ((this.payPattern != null) && (this.payPattern.getExChangeInfo() != null)) {
			String str = this.payPattern.getExChangeInfo().getPoints();
			if (!TextUtils.isEmpty(str)) {
				JSONObject localJSONObject2 = new JSONObject();
				try {
					localJSONObject2.put("type", "3");
					localJSONObject2.put("count", this.payPattern.getExChangeInfo().getPoints());
					localJSONArray.put(localJSONObject2);
				} catch (Exception localException3) {
				}
			}
		}

		// The corporate entry is added only when its parsed amount is positive.
		if (this.payPattern != null && ParseUtils.parseFloat(payPattern.getCorpPayAmount()) > 0) {
			JSONObject corpPayJson = new JSONObject();
			try {
				corpPayJson.put("type", "9");
				corpPayJson.put("count", payPattern.getCorpPayAmount());
				localJSONArray.put(corpPayJson);
			} catch (Exception e) {
			}
		}

		// The JSON is logged and returned only when at least one entry exists.
		if (localJSONArray.length() > 0) {
			LoggerTool.d("OrderPaymentView", localJSONArray.toString());
			return localJSONArray.toString();
		}
		return null;

	}

	/**
	 * True only if the bound data marked a default pay way; no method resets it.
	 */
	public boolean isPayWaySelected() {
		return payWaySelected;
	}

	/**
	 * 查看是否已完全覆盖
	 */
	public boolean isPayFullyCovered() {
		// The order counts as covered when activities and coupon already clear it, or when nothing
		// is left after every stage including the way's discount.
		if (getGiftCardOrderPrice() == 0 || getNormalPayPrice() == 0)
			return true;
		return false;
	}

	/**
	 * Returns the numeric code while the panel is visible and the selection is valid. Otherwise it
	 * returns "0" when the order is fully covered, or "" when a way is still needed. For example,
	 * a selected code of 6 returns "6".
	 */
	public String getPayType() {
		if (this.getVisibility() == View.VISIBLE) {
			if (payTypeValid)
				return String.valueOf(payTypeCode);
		}
		if (isPayFullyCovered())
			return "0";
		return "";
	}

	/**
	 * Returns null whenever the panel is hidden or the selection is invalid.
	 */
	public SelectablePayWay getSelectPayway() {
		if (this.getVisibility() == View.VISIBLE) {
			if (payTypeValid)
				return selectedPayWay;
		}
		return null;
	}

	/**
	 * This is an exact comparison, safe here because totalPrice is always stored rounded.
	 */
	public boolean isZeroPrice() {
		return totalPrice == 0 ? true : false;
	}

	/**
	 * Balance counts as used when its view produces a consume entry.
	 */
	public boolean isBalanceSelected() {
		return balancePayView.hasConsumeJson();
	}

	public boolean isCouponUsed() {
		return couponsView.isCouponSelected();
	}

	public boolean isPointUsed() {
		return pointPayView.hasSelection();
	}

	/**
	 * Saves each way's enabled flag into payWayEnableFlags before disabling it, then greys out
	 * points, balance, gift card and the summary control. It must run before enablePayWays.
	 */
	public void disablePayWays() {
		if ((payWayList != null) && (payWayList.size() > 0)) {
			int count = payWayList.size();
			for (int i = 0; i < count; i++) {
				SelectablePayWay payWay = payWayList.get(i);
				payWayEnableFlags[i] = payWay.isEnable();
				payWay.setEnable(false);
			}
			payWayContainer.setPayWayStatus(payWayList);
		}
		pointPayView.showDisabled();
		balancePayView.refreshStyle();
		giftCardView.disableView();
		selectedPayWayView.setControlStatus(true);
	}

	/**
	 * Restores the enabled flags saved by disablePayWays, by index, so the list must not change
	 * size in between.
	 */
	public void enablePayWays() {
		if ((payWayList != null) && (payWayList.size() > 0)) {
			int count = payWayList.size();
			for (int i = 0; i < count; i++)
				payWayList.get(i).setEnable(payWayEnableFlags[i]);
			payWayContainer.setPayWayStatus(payWayList);
		}
		pointPayView.refreshAppearance();
		balancePayView.refreshEnable();
		giftCardView.restoreStyle();
		selectedPayWayView.setControlStatus(false);
	}

	/**
	 * Sends a change event only when the final choice differs from the one captured after binding.
	 * The raw type is compared first; a match skips everything else. Otherwise the combined key,
	 * which also covers balance, coupon and points, is compared with defaultPayType.
	 */
	public void reportPayTypeChange() {
		if ((!TextUtils.isEmpty(originalPayType)) && (selectedPayWay != null) && (TextUtils.equals(originalPayType, selectedPayWay.getType()))) {
			LoggerTool.d("mOriginalType:" + originalPayType + ",mSelectPayway:" + selectedPayWay.getType());
			return;
		}
		// The key is built from the same inputs as defaultPayType, so the two are directly
		// comparable.
		String str = OrderPayManager.buildPayWayKey(selectedPayWay, null, isBalanceSelected(), isCouponUsed(), isPointUsed());
		LoggerTool.d("mOriginalPayType:" + defaultPayType + ",mSelectPayway:" + str);
		if (TextUtils.equals(defaultPayType, str))
			return;
		HashMap<String, String> extra = new HashMap<>();
		extra.put("defaultPayType", defaultPayType);
		extra.put("actualPayType", str);
		AnalyticsAgent.trackEventWithExtra("android.order.pay.change", extra, "");
	}

	/**
	 * Must be called before bindPayPattern, because later methods dereference this view. Its
	 * change button opens the pay-way dialog.
	 */
	public void setupSelectedPayWayView(SelectedPayWayView selectedPayWayView) {
		this.selectedPayWayView = selectedPayWayView;
		this.selectedPayWayView.setChangePayWayClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPayWayDialog();
			}
		});
	}

	/**
	 * The dialog is created once with payWayContainer as its content and reused afterwards. The
	 * list is refreshed before every show.
	 */
	public void showPayWayDialog() {
		if (payWayDialog == null) {
			DialogUtils.Builder localBuilder = new DialogUtils.Builder(getContext());
			localBuilder.setBottomSheet(false);
			localBuilder.setContentView(payWayContainer);
			payWayDialog = localBuilder.create();
		}
		payWayContainer.updatePayWays(payWayList);
		if (payWayDialog != null)
			payWayDialog.show();
	}

	/**
	 * Host callbacks: onPayChanged after a confirmed change, onPayWaySelected with whether the
	 * type changed, and onPayPriceChanged with the formatted amount owed.
	 */
	public interface PayWayChangeListener {
		void onPayChanged();

		void onPayWaySelected(SelectablePayWay payWay, boolean isChangeByUser);

		void onPayPriceChanged(String price);
	}
}
