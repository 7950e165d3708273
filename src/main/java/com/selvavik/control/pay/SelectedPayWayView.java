/*
 * Shows the chosen payment method, or an empty hint when none is chosen, next to a change area
 * whose click handler is supplied by the caller. setPayWay fills in the name, icon, label,
 * subtitle and rule button. For grouppay ways it then rewrites the name and subtitle from the
 * selected group, and finally reports the new way to OnPayWayChangeListener. The rule button opens
 * a dialog showing either the unsupported prompt or the coupon prompt.
 */
package com.selvavik.control.pay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.control.TextViewFixTouch;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.widget.layout.LinearLayoutControlWrapView;
import com.selvavik.httpdata.pay.PayGroup;
import com.selvavik.httpdata.pay.PayWay;
import com.selvavik.utility.pay.OrderPayManager;
import com.selvavik.hltmc.R;

public class SelectedPayWayView extends LinearLayoutControlWrapView {
    View changeArea;
    ImageView iconView;
    TextView nameView;
    TextViewFixTouch subtitleView;
    View emptyView;
    private Button ruleButton;
    private ImageView tagIcon;
    TextView labelView;

    OnPayWayChangeListener listener;
    /**
     * Kept from the last non-null setPayWay call. A null call leaves the previous value, so
     * getPayway can still return a way while the empty hint is showing.
     */
    private PayWay payWay;

    public interface OnPayWayChangeListener {
        void onPayWayChanged(PayWay payWay);
    }

    public SelectedPayWayView(Context context) {
        super(context);
        inflater.inflate(R.layout.v_selected_card_information, this);
        initViews();
    }

    public SelectedPayWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater.inflate(R.layout.v_selected_card_information, this);
        initViews();
    }

    public void initViews() {
        changeArea = ViewUtil.findView(this, R.id.change_card_area);
        iconView = (ImageView)ViewUtil.findView(this, R.id.bank_icon);
        nameView = (TextView)ViewUtil.findView(this, R.id.pay_name_view);
        subtitleView = (TextViewFixTouch)ViewUtil.findView(this, R.id.sub_title_view);
        ruleButton = (Button)ViewUtil.findView(this, R.id.btn_coupons_unsupport);
        emptyView = ViewUtil.findView(this, R.id.hint_select_view);
        tagIcon = (ImageView)findViewById(R.id.icon_mark);
        labelView = (TextView)findViewById(R.id.pay_label);
    }

    public OnPayWayChangeListener getOnPayWayChangeListener() {
        return listener;
    }

    public PayWay getPayway() {
        return this.payWay;
    }

    public void setChangePayWayClickListener(View.OnClickListener listener) {
        changeArea.setOnClickListener(listener);
    }

    /**
     * Acts only while the change area is visible. True disables the area and false enables it, the
     * same as in PayWayItemView.
     */
    public void setControlStatus(boolean enabled) {
        if (changeArea.getVisibility() == View.VISIBLE) {
            if (enabled) {
                ViewUtil.disableWithFade(changeArea);
                changeArea.setClickable(false);
            }
            else {
                ViewUtil.enableWithFade(changeArea);
                changeArea.setClickable(true);
            }
        }
    }

    /**
     * Both areas get the same drawable. After setPayWay, only one of them is visible at a time.
     */
    public void setAreaBackground(Drawable bg) {
        emptyView.setBackgroundDrawable(bg);
        changeArea.setBackgroundDrawable(bg);
    }

    public void setOnPayWayChangeListener(OnPayWayChangeListener listener) {
        this.listener = listener;
    }

    /**
     * A null argument shows the empty hint and returns without notifying the listener.
     */
    public void setPayWay(PayWay payWay) {
        setVisibility(VISIBLE);
        if (payWay == null) {
            changeArea.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
            return;
        }

        changeArea.setVisibility(View.VISIBLE);
        emptyView.setVisibility(GONE);
        this.payWay = payWay;
        updateDetails();
        // The steps run in this order so that the group details, applied last, override the plain
        // name and subtitle. For example, name "Group" with selected group "Team" ends up as
        // "Group: Team".
        bindPayWay(this.payWay, nameView, iconView);
        showSubtitle();
        if (this.payWay.getType().equals("grouppay")) {
            showGroupDetails();
        }

        // The listener fires on every non-null call, including a repeat of the same way.
        if (listener != null) {
            listener.onPayWayChanged(this.payWay);
        }
    }

    private void updateDetails() {
        // The click listener is replaced on each call. Unlike in the row view, the button's
        // visibility depends only on the unsupported prompt and not on the coupon prompt.
        ruleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRules();
            }
        });

        if (!TextUtils.isEmpty(payWay.getUnSupportPrompt())) {
            ruleButton.setVisibility(View.VISIBLE);
        } else {
            ruleButton.setVisibility(GONE);
        }

        // This hide is provisional; showSubtitle runs next and sets visibility from the subtitle
        // text.
        if (payWay.getPayGroup() == null || payWay.getPayGroup().size() <= 0) {
            subtitleView.setVisibility(View.GONE);
        }
        String label = payWay.getPayLabel();
        if(TextUtils.isEmpty(label)) {
            labelView.setVisibility(View.GONE);
        }else {
            labelView.setVisibility(View.VISIBLE);
            labelView.setText(label);
        }
    }

    private void showSubtitle() {
        String subTitle = payWay.getSubTitle();
        if (!TextUtils.isEmpty(subTitle)) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setTextViewHTML(subTitle);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    private void showGroupDetails() {
        if (payWay.getPayGroup() == null || payWay.getPayGroup().size() == 0) {
            return;
        }

        // Each selected group is applied in turn, so when several are selected the last one wins.
        // An empty amount hides the subtitle, and an empty group name hides the name view.
        for (PayGroup group : payWay.getPayGroup()) {
            if (group.isSelected()) {
                String amount = group.getAmount();
                if (!TextUtils.isEmpty(amount)) {
                    subtitleView.setTextViewHTML(amount);
                    subtitleView.setVisibility(VISIBLE);
                }else {
                    subtitleView.setVisibility(GONE);
                }
                String groupName = group.getName();
                if (!TextUtils.isEmpty(groupName)) {
                    nameView.setText(payWay.getName() + ": " + groupName);
                    nameView.setVisibility(VISIBLE);
                }else {
                    nameView.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Chooses the prompt the same way as the row dialog: inactive ways show the unsupported
     * prompt, and active ways show the coupon prompt unless it is empty.
     */
    private void showRules() {
        String title;
        if (!payWay.isActive()) {
            title = payWay.getUnSupportPrompt();
        }else {
            if (TextUtils.isEmpty(payWay.getCouponsUnSupportPrompt())) {
                title = payWay.getUnSupportPrompt();
            }

            title = TextUtils.isEmpty(payWay.getCouponsUnSupportPrompt()) ? payWay.getUnSupportPrompt() : payWay.getCouponsUnSupportPrompt();
        }

        DialogUtils.showConfirmDialog(this.getContext(), title,"使用规则", "我知道了", null, 3);
    }

    /**
     * Hides the tag first, then shows it only for the four listed types. The null checks cover a
     * layout that has no icon_mark view.
     */
    private void bindPayWay(PayWay payWay, TextView nameView, ImageView iconView) {
        String payWayName = payWay.getName();
        if (tagIcon != null) {
            tagIcon.setVisibility(GONE);
        }
        int resId = OrderPayManager.getPayWayIcon(payWay);
        if(payWay.getType().equals("acp-app")
                || payWay.getType().equals("vivoPay")
                || payWay.getType().equals("miPay")
                || payWay.getType().equals("huaweiPay")) {
            if (tagIcon != null) {
                tagIcon.setVisibility(VISIBLE);
                tagIcon.setImageResource(R.drawable.img_cash_withdrawal_ad);
            }
        }

        nameView.setText(payWayName);
        iconView.setImageResource(resId);
    }
}
