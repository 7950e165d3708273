/*
 * Lets the user apply loyalty points toward an order and keeps the toggle, the summary text and
 * the tip in step with the order price. bindPoint loads the balance, cap, rate, active flag, tip
 * and title from a PayPoint. updateOrderPrice and updateStatus then enable or reset selection as
 * the price and outside status change. The flags isChecked, enabled and notCover gate
 * getSelectedPrice, getConsumeJson, hasSelection and isPayable, which return 0, null or false
 * unless all three are true. View fields are assigned in initViews, which onFinishInflate calls
 * after inflating the layout, so every method that touches a view depends on that having run.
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
import com.peltemex.common.tool.StringUtils;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.layout.LinearLayoutControlWrapView;
import com.selvavik.httpdata.pay.PayPoint;

import java.text.NumberFormat;

import org.json.JSONException;
import org.json.JSONObject;
import com.selvavik.hltmc.R;

/**
 * 积分支付的控件
 */
public class OrderPointPayView extends LinearLayoutControlWrapView {
    /**
     * Upper bound on the value points may cover; getSelectedPrice never returns more than this.
     */
    private double amount = 0.0;
    /**
     * Order price. resetSelection sets it to 0, which makes enableSelection return early until
     * updateOrderPrice or bindPoint stores a positive value.
     */
    private double price = 0.0;
    private boolean isChecked = false;
    private View lineView;
    private TextView summaryText;
    private TextView pointsText;
    private ToggleButton checkBox;
    private String pointsStr;
    /**
     * Point balance parsed from the PayPoint in bindPoint.
     */
    private double points = 0.0;
    /**
     * Number of points per whole unit of price in every calculation below; it stays 0 until
     * bindPoint runs.
     */
    private int points_rex = 0;
    private View checkArea;
    /**
     * Cleared by resetSelection and set by enableSelection and restoreSelection; while false the
     * queries report no selection.
     */
    private boolean enabled = true;
    /**
     * Taken from PayPoint.IsActive(). When false, most public methods return at once and the
     * summary shows a fixed unavailable text.
     */
    private boolean notCover = true;
    private TextView tipText;
    /**
     * A non-empty tip makes tipText visible and supplies the content of the rule dialog.
     */
    private String tip = "";
    /**
     * When non-empty, refreshSummary shows it in place of the computed deduction text.
     */
    private String title = "";

    private CheckChangeListener listener;

    public OrderPointPayView(Context context) {
        this(context, null);
    }

    public OrderPointPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initialize() {
        super.initialize();
        if (isInEditMode()) {
        }
    }

    /**
     * Changes only appearance and clickability; isChecked and enabled are left as they are.
     */
    private void disableAppearance() {
        summaryText.setTextColor(getContext().getResources().getColor(R.color.fontdarkgray));
        pointsText.setTextColor(getContext().getResources().getColor(R.color.fontdarkgray));
        checkArea.setClickable(false);
        checkArea.setEnabled(false);
        checkBox.setEnabled(false);
    }

    /**
     * The summary is refreshed before the listener runs, so the listener sees both the new flag
     * and the updated text.
     */
    private void toggleChecked() {
        isChecked = !isChecked;
        checkBox.setChecked(isChecked);
        updateSummary();
        if (listener != null)
            listener.onCheckChanged(isChecked);
    }

    private void enableAppearance() {
        // While points are inactive, the view keeps its current appearance.
        if (!notCover) {
            return;
        }
        summaryText.setTextColor(getContext().getResources().getColor(R.color.fontblack));
        pointsText.setTextColor(getContext().getResources().getColor(
                R.color.orange));
        checkArea.setAlpha(1.0f);
        checkArea.setClickable(true);
        checkArea.setEnabled(true);

        checkBox.setEnabled(true);

    }

    private void updateTipVisibility() {
        if (!TextUtils.isEmpty(tip)) {
            tipText.setVisibility(View.VISIBLE);
        } else {
            tipText.setVisibility(View.GONE);
        }
    }

    private void updateSummary() {
        // When checked, the summary shows the amount actually deducted; when unchecked, it shows
        // the potential amount based on amount.
        if (isChecked) {
            summaryText.setVisibility(View.VISIBLE);
            refreshSummary(getSelectedPrice());
        } else {
            refreshSummary(amount);
        }
    }

    private void showTipDialog() {

        String content = "";
        if (!TextUtils.isEmpty(tip)) {
            content = tip;
        }
        // No dialog appears for an empty tip; the text is passed through toHalfWidth and shown
        // left-aligned.
        if (!TextUtils.isEmpty(content)) {
            DialogUtils.showConfirmDialog(getContext(),
                    StringUtils.toHalfWidth(content), "积分规则", "确定", null,
                    Gravity.LEFT);
        }
    }

    public boolean isPayable() {
        boolean isVisibel = getVisibility() == View.GONE ? false : true;
        if (!isVisibel) {
            return false;
        }
        if (!notCover) {
            return false;
        }
        if (!enabled) {
            return false;
        }
        // Example: points_rex 100, price 12.0, amount 20 and points 1500 give count 2000 and
        // amount_required 1200, so a checked view returns true. A price of 12.5 fails the
        // whole-number test, and a balance of 1100 fails the balance test.
        double count = amount * points_rex;
        double amount_required = points_rex * (int) price;
        return isChecked && count >= amount_required
                && points >= amount_required && (int) price == price;
    }

    public void resetSelection() {
        // With no cap or a balance below one unit's worth, only the toggle is made visible;
        // otherwise the check area becomes unclickable and the toggle is unchecked. Both paths
        // then disable the toggle, zero the price, uncheck, redraw using amount and disable the
        // view.
        if (amount <= 0.0 || points < points_rex) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkArea.setClickable(false);
            checkBox.setChecked(false);
        }
        checkBox.setEnabled(false);
        price = 0.0;
        isChecked = false;
        refreshSummary(amount);
        enabled = false;
        disableAppearance();
    }

    public void enableSelection() {
        if (!notCover) {
            return;
        }
        // A zero price keeps the view disabled; updateOrderPrice sets the price before it calls
        // this method.
        if (price <= 0.0) {
            return;
        }
        // Even when the balance is too small and the toggle stays disabled, enabled is still set
        // to true below.
        if (amount <= 0.0 || points < points_rex) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setEnabled(false);
        } else {
            checkArea.setClickable(true);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setEnabled(true);
            enableAppearance();
        }

        enabled = true;
    }

    public void initViews() {
        lineView = findViewById(R.id.idLineBottomOrderPoint);
        summaryText = (TextView) findViewById(R.id.pay_point_text);
        pointsText = (TextView) findViewById(R.id.points);
        checkBox = (ToggleButton) findViewById(R.id.check);
        checkArea = findViewById(R.id.check_area);
        checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleChecked();
            }
        });
        tipText = (TextView) findViewById(R.id.pay_point_tip);
        tipText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showTipDialog();
            }
        });
    }

    public boolean hasSelection() {
        // True exactly when getConsumeJson builds an object, so the same gates and the
        // positive-amount rule apply.
        return getConsumeJson() != null;
    }

    public JSONObject getConsumeJson() {
        JSONObject ret = new JSONObject();

        if (!isChecked) {
            return null;
        }
        if (!notCover) {
            return null;
        }
        if (!enabled) {
            return null;
        }
        try {
            // The deduction is truncated to a whole number but kept as a double, so String.valueOf
            // writes 12 as "12.0".
            double point = (int) getSelectedPrice();
            if (point > 0) {
                ret.put("type", "2");
                ret.put("count", String.valueOf(point));
            } else {
                return null;
            }
        } catch (JSONException e) {
            return null;
        }

        LoggerTool.d(ret.toString());
        return ret;
    }

    public double getSelectedPrice() {
        // The result is the smallest of price, amount and the number of whole units the balance
        // covers, truncated to an integer.
        if (!enabled) {
            return 0;
        }
        if (!notCover) {
            return 0;
        }
        if (!isChecked) {
            return 0;
        }
        double temp = 0.0;
        // Example: points 1500 and points_rex 100 give temp 15; with price 12.5 and amount 20,
        // number is 12.5, which is not above 15, so the result is (int) 12.5 = 12. With points
        // 900, temp is 9 and the result is 9.
        temp = points / points_rex;
        double number = price;
        number = ((number > amount) ? amount : number);
        return (int) (number > temp ? (int) temp : number);

    }

    public void showDisabled() {
        // Changes only appearance; the selection state is not touched.
        disableAppearance();
    }

    public void restoreSelection() {
        // When inactive, the toggle is disabled and unchecked without changing enabled.
        if (!notCover) {
            checkBox.setEnabled(false);
            isChecked = false;
            return;
        }
        // Unlike enableSelection, this does not require a positive price. It always clears
        // isChecked and sets enabled to true.
        if (amount > 0.0 && points >= points_rex) {
            checkArea.setClickable(true);
            checkBox.setChecked(false);
            checkBox.setEnabled(true);
            summaryText.setTextColor(getContext().getResources().getColor(R.color.fontblack));
            enableAppearance();
        } else {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setEnabled(false);
        }
        refreshSummary(amount);
        isChecked = false;
        enabled = true;
    }

    public void refreshAppearance() {
        // Re-applies the active colours only when the view is both enabled and active.
        if (enabled && notCover) {
            enableAppearance();
        }
    }

    public void onFinishInflate() {
        super.onFinishInflate();
        // The layout must be inflated into this view before initViews looks up its children.
        this.inflater.inflate(R.layout.order_point_view, this);
        initViews();
    }

    // View customized Api
    public void setBackground(int resourceId) {
        // Applies only to the check area, not to the whole view.
        checkArea.setBackgroundResource(resourceId);
    }

    public void setIsCheck(boolean isCheck) {
        // Syncs the flag and the toggle only; the summary is not redrawn and the listener is not
        // called.
        isChecked = isCheck;
        checkBox.setChecked(isChecked);
    }

    public void setLineVisible(int hasVisible) {
        lineView.setVisibility(hasVisible);
    }

    public void setPointPayClicklistener(CheckChangeListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Does nothing while inactive. The tip is stored only on the disable path, with the
     * "$(paytype)" placeholder replaced; tip visibility is updated on both paths.
     */
    public void updateStatus(String tip, boolean hasEnabled) {
        if (!notCover) {
            return;
        }
        if (hasEnabled) {
            enableSelection();
        } else {
            if (!TextUtils.isEmpty(tip)) {
                this.tip = tip.replace("$(paytype)", "积分");
            }
            resetSelection();
        }
        updateTipVisibility();
    }

    public void updateOrderPrice(double price, boolean disableFlag) {
        // Ignored unless points are active and disableFlag is true. Prices at or below 1.0 are
        // treated as 0: 1.0 resets the selection, while 1.01 enables it.
        if (!notCover) {
            return;
        }
        if (!disableFlag) {
            return;
        }
        this.price = price;
        if (this.price <= 1.0) {
            this.price = 0.0;
            setIsCheck(false);
            resetSelection();
        } else {
            enableSelection();
        }
        updateSummary();
    }

    public void bindPoint(PayPoint point, double totalPrice) {
        // Loads every value from the PayPoint. A null point resets the selection, hides the tip
        // and hides the whole view.
        if (point != null) {
            points = ParseUtils.parseDouble(point.getPoint());
            amount = ParseUtils.parseDouble(point.getAmount());
            price = totalPrice;
            tip = point.getTip();
            points_rex = point.getRuleRex();
            notCover = point.IsActive();
            title = point.getTitle();
            String s = point.getPoint();
            if (!TextUtils.isEmpty(s)) {
                pointsText.setVisibility(View.VISIBLE);
                pointsStr = "现有积分" + " " + s;
                pointsText.setText(pointsStr);
            } else {
                pointsText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(tip)) {
                tipText.setVisibility(View.VISIBLE);
            } else {
                tipText.setVisibility(View.GONE);
            }
            // The view is made visible before refreshSummary because refreshSummary draws only
            // while the view is VISIBLE.
            setVisibility(View.VISIBLE);
            refreshSummary(amount);

            // Any one of zero cap, non-positive price, a balance below one unit's worth or an
            // inactive point state disables the selection.
            if ((amount == 0.0) || (price <= 0.0) || (points < points_rex)
                    || (!notCover)) {
                resetSelection();
            }
            setVisibility(View.VISIBLE);
        } else {
            resetSelection();
            tipText.setVisibility(View.GONE);
            setVisibility(View.GONE);
        }
    }

    /**
     * The parameter shadows the price field; callers pass either amount or the current deduction.
     */
    private void refreshSummary(double price) {
        boolean visible = getVisibility() == View.VISIBLE ? true : false;
        if (visible) {
            String summary = "";
            try {
                if (!TextUtils.isEmpty(title)) {
                    summary = title;
                    summaryText.setText(summary);
                } else {
                    if (!notCover) {
                        summaryText.setText("本单积分不可用");
                        return;
                    }
                    // A non-positive value leaves the summary text unchanged.
                    if (price > 0) {
                        // Example: value 12.8, points_rex 100 and points 950 give discount 12 and
                        // count 1200; since 1200 > 950, discount becomes 9.5 and count 900, and
                        // the text shows 900 points for 9. With points 50, discount is 0.5 and the
                        // insufficient text is shown.
                        double discount = (int) price;
                        double count = points_rex * discount;
                        if (discount * points_rex > points) {
                            discount = points / points_rex;
                            count = (int) discount * points_rex;
                        }
                        if (discount >= 1) {
                            NumberFormat numberFormat = NumberFormat.getInstance();
                            numberFormat.setGroupingUsed(false);
                            String countStr = ParseUtils.formatNumber(numberFormat
                                    .format(count));
                            String discountStr = ParseUtils.formatNumber(String
                                    .valueOf((int) discount));
                            summary = countStr
                                    + "积分抵 "
                                    + getContext().getResources().getString(
                                    R.string.ticket_money_symbol) + " "
                                    + discountStr;
                        } else {
                            summary = "积分不足";
                        }
                        summaryText.setText(summary);
                    }
                }
            } catch (Exception e) {
                // Any exception while formatting falls back to a fixed label.
                summaryText.setText("积分支付");
            }
        }
    }

    public void applyDefault(PayPoint payPoint) {
        if (payPoint == null) {
            return;
        }
        if (!payPoint.isDefaultSelected()) {
            return;
        }
        // Acts only when the PayPoint marks points as selected by default and the view is active
        // and enabled. It flips the current state and notifies the listener.
        if (notCover && enabled) {
            toggleChecked();
        }
    }

    /**
     * Receives the new checked state after each tap on the toggle and after applyDefault.
     */
    public interface CheckChangeListener {
        public void onCheckChanged(boolean isCheck);
    }

}
