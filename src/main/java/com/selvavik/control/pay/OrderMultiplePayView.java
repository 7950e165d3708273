/*
 * Displays a split payment: an optional label plus two money amounts, one for the part paid from
 * balance and one for the part paid online. Both constructors inflate the layout and bind the
 * three views, and setAmounts fills them.
 */
package com.selvavik.control.pay;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.peltemex.widget.layout.LinearLayoutControlWrapView;
import com.peltemex.widget.text.MoneyView;
import com.selvavik.hltmc.R;

public class OrderMultiplePayView extends LinearLayoutControlWrapView {
    private TextView titleView;
    private MoneyView firstAmountView, secondAmountView;

    public OrderMultiplePayView(Context context) {
        super(context);
        inflater.inflate(R.layout.order_preview_multiple_pay_view, this);
        bindViews();
    }

    /**
     * Inflates here rather than in onFinishInflate, so each constructor inflates and binds the
     * views itself.
     */
    public OrderMultiplePayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater.inflate(R.layout.order_preview_multiple_pay_view, this);
        bindViews();
    }

    public void bindViews() {
        titleView = (TextView)findViewById(R.id.PayTypeLabelTextView);
        firstAmountView = (MoneyView)findViewById(R.id.BalanceAmountView);
        secondAmountView = (MoneyView)findViewById(R.id.CardPayAmountView);
    }

    /**
     * An empty title hides the label. The online amount is narrowed to float because MoneyView
     * takes a float here.
     */
    public void setAmounts(float paidBalance, double paidOnline, String title) {
        if(TextUtils.isEmpty(title)){
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        }
        firstAmountView.setAmount(paidBalance);
        secondAmountView.setAmount((float)paidOnline);
    }

    /**
     * Adds nothing, since both constructors have already inflated and bound the children.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

    }
}
