/*
 * Shows an order-preview row that lets the user apply account balance to an order, and reports how
 * much of it to spend. onFinishInflate inflates the layout and binds the child views, which the
 * other methods use directly, so it must run before bindBalanceInfo loads the balance, order
 * price, enable flag and tip. setOrderPrice, onPayTypeSelected, setNotSelected and resetPayState
 * then move the shared flags checked and priceValid between usable and greyed-out states. Toggle
 * clicks flip checked and notify an OnBalanceCheckListener. getConsumeJson and getSelectedPrice
 * read the same state and spend the smaller of balance and order price.
 */
package com.selvavik.control.pay;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.layout.LinearLayoutControlWrapView;
import com.peltemex.widget.text.MoneyView;
import com.selvavik.httpdata.pay.BalancePayInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import com.selvavik.hltmc.R;

public class OrderBalancePayView extends LinearLayoutControlWrapView {
    private MoneyView balanceAmountView;
    private ToggleButton balanceToggle;
    private View balanceClickArea;
    private TextView titleView, tipView;
    private TextView balanceTextView;
    private String balanceDescription;

    //the total balance
    private double balance = 0D;
    //the real pay num
    private double orderPrice = 0D;
    /**
     * Whether the user has opted to pay with balance; toggleCheck and setIsCheck change it, and
     * resetPayState and setNotSelected clear it.
     */
    private boolean checked;
    /**
     * Comes from BalancePayInfo; while false, setOrderPrice, onPayTypeSelected and
     * enableBalancePay return without change, and the consume JSON and selected price are empty.
     */
    private boolean  balanceEnabled = true;
    /**
     * Text shown in a dialog when the tip label is tapped; the label is hidden while it is empty,
     * and onPayTypeSelected can overwrite it.
     */
    private String tip = "";
    /**
     * Cleared by resetPayState until setNotSelected or enableBalancePay restores it; while false
     * the row shows no amount and adds nothing to the payment.
     */
    private boolean priceValid = true;
    private String balanceTitle = "";
    private OnBalanceCheckListener checkListener;

    public OrderBalancePayView(Context context) {
        this(context, null);
    }

    public OrderBalancePayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Children are inflated here rather than in the constructors, so the bound views stay null
        // until inflation from XML finishes.
        inflater.inflate(R.layout.order_preview_balance_pay_view, this);
        bindViews();
    }

    /**
     * Amount of balance that would be spent: the smaller of order price and balance, passed
     * through ParseUtils.roundPrice and returned as text. For balance 30 and an order of 50 it
     * yields the text of roundPrice(30); it returns empty text while the price is invalid.
     */
    private String getDisplayPrice() {
        if(!priceValid) return "";
        double result = orderPrice;
        if (orderPrice > balance) {
            result = balance;
        }
        return String.valueOf(ParseUtils.roundPrice(result));
    }

    private void disableViews() {
        titleView.setTextColor(getContext().getResources().getColor(R.color.text_color_hint));
        balanceAmountView.setTextColor(getContext().getResources().getColor(R.color.text_color_hint));
        balanceTextView.setTextColor(getContext().getResources().getColor(R.color.text_color_hint));
        balanceClickArea.setClickable(false);
        balanceClickArea.setEnabled(false);
        balanceToggle.setClickable(false);
        balanceToggle.setEnabled(false);
    }

    private void enableViews() {
        if(!balanceEnabled) return;
        if (balance > 0) {
            titleView.setTextColor(getContext().getResources().getColor(R.color.text_color_primary_overlay));
            balanceAmountView.setTextColor(getContext().getResources().getColor(R.color.text_color_primary_overlay));
            balanceTextView.setTextColor(getContext().getResources().getColor(R.color.text_color_secondary_overlay));
        } else {
            titleView.setTextColor(getContext().getResources().getColor(R.color.text_color_primary_overlay));
            balanceAmountView.setTextColor(getContext().getResources().getColor(R.color.text_color_primary_overlay));
            balanceTextView.setTextColor(getContext().getResources().getColor(R.color.text_color_secondary_overlay));
        }
        balanceClickArea.setAlpha(1.0f);
        balanceClickArea.setClickable(true);
        balanceClickArea.setEnabled(true);
        balanceToggle.setClickable(true);
        balanceToggle.setEnabled(true);
    }

    private void updateTipVisibility(){
        if(!TextUtils.isEmpty(tip)) {
            tipView.setVisibility(VISIBLE);
        } else {
            tipView.setVisibility(GONE);
        }
    }

    /**
     * Only a checked row shows the amount; the text from getDisplayPrice is parsed back to a
     * float, with 0.0F given as the fallback for empty text.
     */
    private void updateAmountView() {
        if (checked) {
            balanceAmountView.setVisibility(VISIBLE);
            balanceAmountView.setAmount(ParseUtils.parseFloat(getDisplayPrice(), 0.0F));
        } else {
            balanceAmountView.setVisibility(VISIBLE);
            balanceAmountView.setVisibility(GONE);
        }
    }

    private void showTip(){
        String msg = !TextUtils.isEmpty(tip)? tip : "";
        if(!TextUtils.isEmpty(msg)) {
            DialogUtils.showConfirmDialog(getContext(), msg, null, "确定", null, Gravity.LEFT);
        }
    }

    /**
     * Flips the selection and keeps the toggle and amount in step. It then tells the listener both
     * the new state and whether balance alone covers the order.
     */
    private void toggleCheck() {
        checked = !checked;
        balanceToggle.setChecked(checked);
        updateAmountView();
        if(checkListener != null) {
            checkListener.onCheckChanged(checked, isPayValid());
        }
    }

    /**
     * True only when the row is checked and enabled and the balance covers the whole price.
     * Balance 80 against an order of 50 gives true; balance 30 gives false, even though 30 could
     * still be spent.
     */
    public boolean isPayValid() {
        return checked && balance >= orderPrice && balanceEnabled;
    }

    /**
     * Puts the row in the greyed state used when balance can't apply. Zeroing orderPrice and
     * clearing priceValid makes getConsumeJson return null and getSelectedPrice return 0, until a
     * positive price comes back through setOrderPrice or setNotSelected runs. No listener is
     * notified.
     */
    public void resetPayState() {
        if (balance > 0) {
            balanceClickArea.setClickable(false);
            balanceToggle.setChecked(false);
            balanceAmountView.setVisibility(GONE);
        } else {
            balanceToggle.setVisibility(VISIBLE);
        }
        balanceToggle.setEnabled(false);
        orderPrice = 0D;
        priceValid = false;
        checked = false;
        disableViews();
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Restores colours and clickability only while both the price and balance pay are valid;
     * otherwise the row stays as it is.
     */
    public void refreshEnable() {
        if(priceValid && balanceEnabled) enableViews();
    }

    public void bindViews() {
        titleView = (TextView)findViewById(R.id.PreviewLabelTextView);
        balanceAmountView = (MoneyView)findViewById(R.id.BalancePayAmountView);
        balanceTextView = (TextView) findViewById(R.id.BalancePayTextView);
        balanceToggle = (ToggleButton)findViewById(R.id.BalancePayToggleButton);
        balanceClickArea = findViewById(R.id.BalancePayClickAreaView);
        balanceToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCheck();
            }
        });
        tipView = (TextView)findViewById(R.id.BalanceAvailableTipTextView);
        tipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip();
            }
        });
    }

    /**
     * Builds the full JSON only to test it for null, so it follows every rule of getConsumeJson
     * and also logs the object.
     */
    public boolean hasConsumeJson() {
        JSONObject consumeJson = getConsumeJson();
        return consumeJson != null;
    }

    public JSONObject getConsumeJson(){
        JSONObject object = new JSONObject();
        // A row that is unchecked, disabled or has an invalid price contributes nothing to the
        // payment request.
        if(!checked) return null;
        if(!balanceEnabled) return null;
        if(!priceValid) return null;
        try {
            double num = orderPrice;
            if (orderPrice > balance) {
                num = balance;
            }

            num = ParseUtils.roundPrice(num);
            // The negated comparison rejects NaN as well as zero and negative amounts.
            if(!(num > 0D)) return null;

            // Type 0 marks a balance entry, where the coupon view uses 1. The count is the capped
            // amount: an order of 50 with balance 30 gives the formatted text of 30.
            object.put("type", "0");
            object.put("count", ParseUtils.formatPrice(String.valueOf(num)));
        } catch (JSONException e1) {
            return null;
        }
        LoggerTool.d(object.toString());
        return object;
    }

    /**
     * Uses the same cap as getConsumeJson but without rounding, returned as a number; it is 0 when
     * nothing applies.
     */
    public double getSelectedPrice(){
        if(!balanceEnabled) return 0D;
        if(!checked) return 0D;
        if(!priceValid) return 0D;

        if (orderPrice > balance) {
            return balance;
        }
        return orderPrice;
    }

    /**
     * isPayActive carries isPayValid, that is, whether the balance alone settles the order.
     */
    public interface OnBalanceCheckListener {
        void onCheckChanged(boolean checked, boolean isPayActive);
    }

    public void refreshStyle() {
        disableViews();
    }

    /**
     * Returns the row to its selectable, unchecked state and marks the price valid again. With no
     * balance, the toggle stays visible but disabled. No listener is called.
     */
    public void setNotSelected() {
        if(!balanceEnabled ) {
            checked = false;
            return;
        }
        if (balance > 0) {
            balanceClickArea.setClickable(true);
            balanceToggle.setChecked(false);
            balanceToggle.setEnabled(true);
            balanceAmountView.setTextColor(getContext().getResources().getColor(R.color.text_color_primary_overlay));
            titleView.setTextColor(getContext().getResources().getColor(R.color.text_color_primary_overlay));
            balanceAmountView.setVisibility(GONE);
            enableViews();
        } else {
            balanceToggle.setVisibility(VISIBLE);
            balanceToggle.setEnabled(false);
        }
        priceValid = true;
        checked = false;
    }

    /**
     * Reactivates the toggle for a positive price. Because resetPayState sets orderPrice to 0, a
     * call right after a reset returns early; setOrderPrice avoids this by assigning the price
     * first.
     */
    public void enableBalancePay() {
        if(!balanceEnabled ) return;
        if(orderPrice <= 0D) return;
        if (balance > 0) {
            balanceClickArea.setClickable(true);
            balanceAmountView.setVisibility(GONE);
            balanceToggle.setVisibility(VISIBLE);
            balanceToggle.setEnabled(true);
            enableViews();
        } else {
            balanceToggle.setVisibility(VISIBLE);
            balanceToggle.setEnabled(false);
        }
        priceValid = true;
    }

    /**
     * Sets the state and the toggle only; unlike toggleCheck, it neither notifies the listener nor
     * refreshes the amount view.
     */
    public void setIsCheck(boolean isCheck) {
        this.checked = isCheck;
        this.balanceToggle.setChecked(checked);
    }

    public void setClicklistener(OnBalanceCheckListener listener){
        this.checkListener = listener;
    }

    public void setBackground(int resid){
        balanceClickArea.setBackgroundResource(resid);
    }

    @Override
    protected void initialize() {
        super.initialize();
        if(isInEditMode()) {
        }

    }

    /**
     * Loads server data into the row, and a negative total becomes 0. A null payInfo resets the
     * row and hides the whole view. When the balance or price is zero, or balance pay is off, the
     * row is shown but greyed through resetPayState.
     */
    public void bindBalanceInfo(BalancePayInfo payInfo, double totalPrice) {
        if(payInfo != null) {
            balance = ParseUtils.toDouble(payInfo.getBalancenum());
            orderPrice = totalPrice;
            balanceEnabled = payInfo.isBalanceEnable();
            tip = payInfo.getTip();
            balanceTitle = payInfo.getBalanceTitle();
            if(orderPrice <= 0D) {
                orderPrice = 0D;
            }
            if(!TextUtils.isEmpty(balanceTitle)) {
                titleView.setText(balanceTitle);
            }
            updateTipVisibility();
            if (balance > 0) {
                balanceTextView.setVisibility(VISIBLE);
                try {
                    // The pattern comes from resources and the decimal separator is forced to '.',
                    // so a locale that writes commas still shows e.g. 12.50. Any exception here
                    // leaves balanceDescription as it was.
                    DecimalFormat df = new DecimalFormat(getResources().getString(R.string.balance_decimal_format));
                    DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.getDefault());
                    dfs.setDecimalSeparator('.');
                    df.setDecimalFormatSymbols(dfs);
                    double balanceNum = ParseUtils.parseDouble(payInfo.getBalancenum(), 0.0);
                    String numText = df.format(balanceNum);
                    balanceDescription = "现有余额 " + getContext().getResources().getString(R.string.display_money_sign) + " " + numText;
                } catch (Exception e){

                }
            } else {
                balanceDescription = "现有余额 " +getContext().getResources().getString(R.string.display_money_sign) + " 0.00";
            }
            balanceTextView.setText(balanceDescription);

            if(balance == 0D || orderPrice == 0D || !balanceEnabled) {
                resetPayState();
            }
            setVisibility(VISIBLE);
        } else {
            resetPayState();
            setVisibility(GONE);
        }
    }

    /**
     * Called when the payable total changes. It is ignored while balance pay is off or
     * canUseBalance is false, so the old price stays. A price of 0 or less unchecks and greys the
     * row, and a positive one re-enables it. The amount is refreshed either way: with balance 30,
     * a new total of 20 shows 20 if the row is checked.
     */
    public void setOrderPrice(double s, boolean canUseBalance) {
        if(!balanceEnabled) return;
        if(!canUseBalance) {
            return;
        }
        orderPrice = s;
        if (orderPrice <= 0D) {
            orderPrice = 0D;
            setIsCheck(false);
            resetPayState();
        } else {
            enableBalancePay();
        }

        updateAmountView();
    }

    /**
     * When isSelect is true, the row is re-enabled through enableBalancePay. Otherwise a non-empty
     * name has its "$(paytype)" placeholder substituted to form the new tip, and the row is
     * greyed.
     */
    public void onPayTypeSelected(String name, boolean isSelect) {
        if(!balanceEnabled) return;
        if(isSelect) {
            enableBalancePay();
        } else  {
            if(!TextUtils.isEmpty(name)) {
                tip = name.replace("$(paytype)", "余额");
            }
            resetPayState();
        }
        updateTipVisibility();
    }

    /**
     * Applies the server's default choice only when the row is usable and the balance is positive.
     * It goes through toggleCheck, so it flips the current state and notifies the listener.
     */
    public void selectByDefault(BalancePayInfo payInfo) {
        if(payInfo == null) return;
        if(!payInfo.isDefaultSelected()) {
            return;
        }
        if(!balanceEnabled || !priceValid) return;
        if (balance <= 0 ) return;
        toggleCheck();
    }
}
