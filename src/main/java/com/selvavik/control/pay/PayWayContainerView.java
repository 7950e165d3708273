/*
 * Builds and refreshes a vertical list of payment-method rows, plus a label showing the price.
 * setPayWays rebuilds every row from a list. For each row it decides whether coupons block that
 * way, forces inactive ways to disabled, and then binds the row. updatePayWays and setPayWayStatus
 * later rebind or re-enable the existing rows by index without rebuilding them. The row listener
 * must be set through setOnClickListener before setPayWays, because each row takes the listener
 * when it is created.
 */
package com.selvavik.control.pay;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.module.config.PayOrderConfigManager;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.widget.layout.LinearLayoutControlWrapView;
import com.selvavik.httpdata.pay.Coupons;
import com.selvavik.httpdata.pay.PayWay;
import com.selvavik.httpdata.pay.SelectablePayWay;
import com.selvavik.utility.pay.OrderPayManager;

import java.util.ArrayList;
import com.selvavik.hltmc.R;

public class PayWayContainerView extends LinearLayoutControlWrapView {
    private TextView priceView;
    private LinearLayout payWayContainer;
    private PayWayItemView.OnPayWaySelectedListener clickListener;
    /**
     * Kept from the last setPayWays call so that updatePayWays rebinds rows in the same coupon
     * mode.
     */
    private boolean couponsEnabled = false;
    public PayWayContainerView(Context context) {
        this(context, null);
    }

    public PayWayContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater.inflate(R.layout.v_pay_way_container, this);
        initViews();
    }

    /**
     * Looks up child views of v_pay_way_container, which the constructor has already inflated into
     * this view. Only the price label and the row container are kept in fields.
     */
    public void initViews() {
        findViewById(R.id.menu_pay_way_progress_bar);
        priceView = (TextView)findViewById(R.id.txt_selected_price);
        TextView payTitleView = (TextView)findViewById(R.id.pay_title_desc);
        payWayContainer = (LinearLayout)findViewById(R.id.pay_way_model_container);
    }

    public String getPayPrice() {
        return priceView.getText().toString();
    }

    public void setOnClickListener(PayWayItemView.OnPayWaySelectedListener listener) {
        clickListener = listener;
    }

    public void setPayPrice(double price) {
        // Formats the number first and then passes the resulting string through price formatting.
        // getPayPrice returns this formatted text, not the raw double.
        priceView.setText(ParseUtils.formatPrice(ParseUtils.formatNumber(price) + ""));
    }

    public void setPayWays(ArrayList<PayWay> payWays, double price, Coupons coupons, boolean couponsEnabled) {
        // Every call discards the existing rows, so rows are never reused across calls. A null or
        // empty list leaves the container hidden.
        payWayContainer.removeAllViews();
        this.couponsEnabled = couponsEnabled;
        if (payWays != null && payWays.size() > 0) {
            payWayContainer.setVisibility(View.VISIBLE);

            final int size = payWays.size();
            for (int i = 0; i < size; ++i) {
                PayWayItemView payWayItem = new PayWayItemView(getContext());
                SelectablePayWay payWay = payWays.get(i);
                payWayItem.setOnClickListener(clickListener);

                boolean isCoupons = OrderPayManager.isCouponCompatible(coupons, payWay.getType());
                // Only enabled, active ways that fail the coupon compatibility check get a prompt.
                // The configured template has its two placeholders filled with the way's display
                // name and the coupon's name.
                if (payWay.isEnable() && payWay.isActive() && !isCoupons) {
                    payWay.setIsCanSelectedWithCoupons(false);
                    String couponsPrompt = PayOrderConfigManager.getInstance().getConfig().getCouponPrompt();
                    if(!TextUtils.isEmpty(couponsPrompt) && coupons != null) {
                        couponsPrompt = couponsPrompt.replace("$(paytype)", OrderPayManager.getPayDisplayName(payWay.getType())).replace("$(coupontitle)", coupons.getName());
                    }
                    // With no coupons the prompt is forced to empty. The row's coupon button then
                    // stays hidden unless the way has its own unsupported prompt.
                    if(coupons == null) {
                        couponsPrompt = "";
                    }
                    payWay.setCouponsUnSupportPrompt(couponsPrompt);
                }

                // Inactive ways are marked disabled on the data object itself, so bind fades the
                // row and blocks clicks on it.
                if (!payWay.isActive()) {
                    payWay.setEnable(false);
                }

                // The last row is bound without a divider. With three ways, rows 0 and 1 show a
                // divider and row 2 does not.
                if (i == size - 1) {
                    payWayItem.bind(payWay, false, couponsEnabled);
                }else {
                    payWayItem.bind(payWay, true, couponsEnabled);
                }

                // This call comes after bind because bind builds the group adapter that receives
                // the price. If the price were set first, a row being bound for the first time
                // would store it without passing it on.
                payWayItem.setOrderPrice(price);
                payWayContainer.addView(payWayItem);
            }
        }
        else {
            payWayContainer.setVisibility(View.GONE);
        }

    }
    /**
     * Precondition: payWays holds at least as many entries as there are rows, in the order the
     * rows were built, because entry i is bound to row i.
     */
    public void updatePayWays(ArrayList<PayWay> payWays) {
        if (payWays != null && payWays.size() > 0) {
            int childCount = payWayContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final SelectablePayWay payWay = payWays.get(i);
                PayWayItemView payWayItem = (PayWayItemView)payWayContainer.getChildAt(i);
                if (i == childCount - 1) {
                    payWayItem.bind(payWay, false, this.couponsEnabled);
                }else {
                    payWayItem.bind(payWay, true, this.couponsEnabled);
                }
            }
        }
    }
    /**
     * Passes the inverse of isEnable, and setControlStatus(true) disables a row. A disabled way
     * therefore gets a faded, unclickable row, and an enabled way gets a clickable one.
     */
    public void setPayWayStatus(ArrayList<PayWay> payWays) {
        if (payWays != null && payWays.size() > 0) {
            int childCount = payWayContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final PayWay payWay = payWays.get(i);
                PayWayItemView payWayItem = (PayWayItemView)payWayContainer.getChildAt(i);
                payWayItem.setControlStatus(!payWay.isEnable());
            }
        }
    }
}
