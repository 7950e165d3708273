/*
 * Renders one selectable payment-method row. bind sets the enabled state, the check image and the
 * divider, inflates a detail stub once, and fills in the name, icon, label, subtitle and
 * coupon-rule button from a PayWay or card record. A click on the row reports the pay way through
 * OnPayWaySelectedListener. For the grouppay type it first needs at least one group: a single
 * enabled group is selected automatically, and several groups open a dialog built on a group list
 * created on demand. The views inside the stub are found only after it inflates, so bind must run
 * before they are used.
 */
package com.selvavik.control.pay;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltemex.common.tool.ToastUtil;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.control.TextViewFixTouch;
import com.peltemex.module.entity.Group;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.widget.layout.LinearLayoutControlWrapView;
import com.selvavik.httpdata.pay.CardInfo;
import com.selvavik.httpdata.pay.PayGroup;
import com.selvavik.httpdata.pay.PayWay;
import com.selvavik.httpdata.pay.SelectablePayWay;
import com.selvavik.utility.pay.OrderPayManager;
import com.selvavik.widget.adapter.PayGroupAdapter;
import com.selvavik.hltmc.R;

public class PayWayItemView extends LinearLayoutControlWrapView {
    View clickArea;
    ImageView iconView;
    ImageView checkView;
    ViewStub stubView;
    View dividerView;
    TextView nameView;
    TextView labelView;
    private Button couponButton;

    TextViewFixTouch subtitleView;

    private ImageView tagIcon;

    View overlayView;
    /**
     * The record currently bound to this row. The click handlers and the dialog read it, so bind
     * must have run before any click.
     */
    private PayWay payWay;
    /**
     * The group last picked in the dialog. It is also passed to the adapter so the adapter can
     * mark it.
     */
    private PayGroup selectedGroup;
    /**
     * Only one group dialog is kept. A new click dismisses the previous dialog before creating
     * another.
     */
    private Dialog groupDialog;
    private ListView groupListView;
    /**
     * Result of inflating the stub. When non-null, the stub has already left the layout and must
     * not be inflated again.
     */
    private View inflatedView;
    private OnPayWaySelectedListener clickListener;
    private PayGroupAdapter groupAdapter = null;
    private double orderPrice;

    public PayWayItemView(Context context) {
        super(context);
        inflater.inflate(R.layout.v_pay_way_item, this);
        initViews();
    }

    public PayWayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater.inflate(R.layout.v_pay_way_item, this);
        initViews();
    }

    /**
     * In the enabled branch the overlay is also made non-clickable so touches reach the click
     * area. The disabled branch leaves the overlay as it was.
     */
    public void bind(final SelectablePayWay selectablePayWay, final boolean showDivider, final boolean isCouponsEnabled) {
        payWay = (PayWay)selectablePayWay;
        if (selectablePayWay.isEnable() && selectablePayWay.isActive()) {
            ViewUtil.enableWithFade(clickArea);
            overlayView.setClickable(false);
            clickArea.setClickable(true);
        } else {
            ViewUtil.disableWithFade(clickArea);
            clickArea.setClickable(false);
            checkView.setImageResource(R.drawable.hb_svg_ic_radio_button_disabled);
        }
        // This runs after the enable check. With coupons enabled, the checked or unchecked image
        // replaces the disabled radio image set above. With coupons disabled, that disabled image
        // stays.
        if (isCouponsEnabled) {
            if (payWay.IsSelected()) {
                checkView.setVisibility(VISIBLE);
                checkView.setImageResource(R.drawable.hb_svg_checked);
            }else {
                checkView.setImageResource(R.drawable.hb_svg_unchecked);
            }
        }

        // Details are filled in before bindPayWay because that step looks up the name view and tag
        // icon that bindPayWay uses.
        if (selectablePayWay instanceof PayWay) {
            if(payWay.getType().equals("grouppay")) {
                populateDetails();
            }else {
                populateDetails();
            }

            bindPayWay(payWay, nameView, iconView);
        } else if (selectablePayWay instanceof CardInfo) {
            bindCardInfo((CardInfo) selectablePayWay, nameView, iconView);
        }
        iconView.setVisibility(VISIBLE);
        if (showDivider) {
            dividerView.setVisibility(VISIBLE);
        }else {
            dividerView.setVisibility(GONE);
        }
    }

    /**
     * Passing true disables the row and false enables it. The fades match bind, but the check
     * image is not touched.
     */
    public void setControlStatus(boolean enabled) {
        if (enabled) {
            ViewUtil.disableWithFade(clickArea);
            clickArea.setClickable(false);
        }
        else {
            ViewUtil.enableWithFade(clickArea);
            overlayView.setClickable(false);
            clickArea.setClickable(true);
        }
    }

    private void populateDetails() {
        // A ViewStub can be inflated only once, and inflating it again would throw. Later binds
        // reuse the views it already created.
        if (inflatedView == null) {
            inflatedView = stubView.inflate();
        }

        // These views live inside the stub's layout, so they can only be looked up after
        // inflation. The button's click listener is replaced on every bind.
        tagIcon = (ImageView)findViewById(R.id.icon_mark);
        subtitleView = (TextViewFixTouch)findViewById(R.id.text_sub_title);
        nameView = (TextView)findViewById(R.id.text_pay_name);
        couponButton = (Button)findViewById(R.id.btn_coupons_unsupport);
        couponButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnsupportDialog();
            }
        });

        // The button shows when the way has its own unsupported prompt, or when coupons block the
        // way and a coupon prompt exists. For example, no unsupported prompt, not selectable with
        // coupons and a non-empty coupon prompt gives a visible button.
        if (!TextUtils.isEmpty(payWay.getUnSupportPrompt())) {
            couponButton.setVisibility(View.VISIBLE);
        } else {
            if(!payWay.IsCanSelectedWithCoupons() && !TextUtils.isEmpty(payWay.getCouponsUnSupportPrompt())) {
                couponButton.setVisibility(View.VISIBLE);
            }else {
                couponButton.setVisibility(View.GONE);
            }
        }


        labelView = (TextView)findViewById(R.id.pay_label);
        String label = payWay.getPayLabel();
        if(TextUtils.isEmpty(label)) {
            labelView.setVisibility(View.GONE);
        }else {
            labelView.setVisibility(View.VISIBLE);
            labelView.setText(label);
        }
        // Groups are used only to build the dialog list. Hiding the subtitle here is overridden by
        // showSubtitle, which sets visibility from the subtitle text alone.
        if(payWay.getPayGroup() != null && payWay.getPayGroup().size() > 0) {
            setupGroupList(payWay.getPayGroup());
        }else {
            subtitleView.setVisibility(View.GONE);
        }
        showSubtitle();
    }

    private void showSubtitle() {
        String subTitle = payWay.getSubTitle();
        if (!TextUtils.isEmpty(subTitle)) {
            subtitleView.setVisibility(View.VISIBLE);
            // The subtitle text is rendered as HTML.
            subtitleView.setTextViewHTML(subTitle);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Inactive ways always show the unsupported prompt. Active ways prefer the coupon prompt and
     * fall back to the unsupported prompt when the coupon prompt is empty.
     */
    private void showUnsupportDialog() {
        String title;
        if (!payWay.isActive()) {
            title = payWay.getUnSupportPrompt();
        } else {
            if (TextUtils.isEmpty(payWay.getCouponsUnSupportPrompt())) {
                title = payWay.getUnSupportPrompt();
            }

            title = TextUtils.isEmpty(payWay.getCouponsUnSupportPrompt()) ? payWay.getUnSupportPrompt() : payWay.getCouponsUnSupportPrompt();
        }

        DialogUtils.showConfirmDialog(this.getContext(), title, null, "我知道了", null, 3);
    }

    public void initViews() {
        clickArea = findViewById(R.id.click_area);
        stubView = ((ViewStub)findViewById(R.id.type_detail_stub));
        iconView = (ImageView)findViewById(R.id.pay_item_icon);
        checkView = ((ImageView)ViewUtil.findView(this, R.id.check_image));
        dividerView = findViewById(R.id.item_divider);

        // The handler reads payWay when the click happens, not when the handler is set up, so it
        // always acts on the most recently bound way.
        clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A grouppay row needs at least one group. With none, a toast is shown and nothing
                // is reported.
                if (payWay.getType().equals("grouppay")) {
                    if (payWay.getPayGroup() == null || payWay.getPayGroup().size() == 0) {
                        ToastUtil.showToast("您暂时还没有任何群信息。", getContext());
                        return;
                    }

                    // Exactly one enabled group is marked selected and reported at once. A single
                    // disabled group does nothing, and two or more groups open the chooser dialog.
                    if (payWay.getPayGroup().size() == 1 && payWay.getPayGroup().get(0).isEnable()) {
                        payWay.getPayGroup().get(0).setSelected(true);
                        if (clickListener != null) {
                            clickListener.onPayWaySelected(payWay);
                        }
                    }

                    else if(payWay.getPayGroup().size() > 1) {
                        if (groupDialog != null) {
                            groupDialog.dismiss();
                        }

                        // Relies on groupListView, which setupGroupList builds during any bind
                        // whose way has groups. A null dialog ends the click without reporting.
                        groupDialog = DialogUtils.createDialog(getContext(), groupListView);
                        if (groupDialog == null) {
                            return;
                        }
                        groupDialog.show();
                    }
                }else {
                    if (clickListener != null) {
                        clickListener.onPayWaySelected(payWay);
                    }
                }
            }
        });

        overlayView = findViewById(R.id.overlay_click_area);
    }

    /**
     * Builds the list only once per row. Later calls with other items skip the whole block, so the
     * adapter keeps the first items it was given.
     */
    private void setupGroupList(Group<PayGroup> items) {
        if (groupListView == null) {
            groupListView = new ListView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            groupListView.setLayoutParams(lp);
            View headerView = LayoutInflater.from(getContext()).inflate(R.layout.h_select_option_header, null);
            TextView titleView = (TextView)headerView.findViewById(R.id.select_option_title);
            titleView.setText("选择支付群");
            // The header is added as non-selectable, so taps on it never reach the item listener.
            groupListView.addHeaderView(headerView, null, false);
            groupListView.setHeaderDividersEnabled(true);

            groupAdapter = new PayGroupAdapter(this.getContext());
            groupListView.setAdapter(groupAdapter);
            groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (groupDialog != null) {
                        groupDialog.dismiss();
                    }

                    // getItemAtPosition accounts for the header row, so position 1 is the first
                    // group.
                    PayGroup selectedGroup = (PayGroup)parent.getItemAtPosition(position);
                    PayWayItemView.this.selectedGroup = selectedGroup;
                    groupAdapter.setSelectedGroup(selectedGroup);
                    groupAdapter.notifyDataSetChanged();
                    // The listener receives the pay way, not the group. The chosen group is held
                    // on this view and in the adapter.
                    if (clickListener != null) {
                        clickListener.onPayWaySelected(payWay);
                    }

                }
            });

            groupAdapter.setItems(items);
        }
    }

    /**
     * Hides the tag first so that a reused row does not keep the tag from a previous way. Only the
     * four type strings below show the img_cash_withdrawal_ad image.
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

    private void bindCardInfo(CardInfo cardInfo, TextView nameView, ImageView iconView) {
        String payWayName = cardInfo.getName();
        int resId;

        // An empty id or "-1" gets the currency icon. Any other id is looked up by name; for
        // example, bank id 12 gives "<package>:drawable/hb_bank_icon_12".
        if (TextUtils.isEmpty(cardInfo.getId())
                || cardInfo.getId().equals("-1"))
        {
            resId = R.drawable.hb_svg_ic_currency_cny;
        } else {
            String iconName = getContext().getPackageName() + ":drawable/"
                    + "hb_bank_icon_" + cardInfo.getBank().getId();
            resId = getContext().getResources().getIdentifier(iconName, null, null);
            // getIdentifier returns 0 when no drawable has that name, so unknown banks fall back
            // to hb_svg_ic_payway_unionpay.
            if (resId == 0) {
                resId = R.drawable.hb_svg_ic_payway_unionpay;
            }
        }

        nameView.setText(payWayName);
        iconView.setImageResource(resId);
    }

    /**
     * The adapter exists only after a bind whose way has groups. The price is stored either way
     * but is passed on only in that case.
     */
    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
        if (groupAdapter != null) {
            groupAdapter.onAmountChange(this.orderPrice);
        }
    }

    /**
     * Called when a row is chosen: for plain ways on the click itself, and for group ways after a
     * group is picked.
     */
    public interface OnPayWaySelectedListener {
        void onPayWaySelected(PayWay payWay);
    }

    /**
     * This overloads View.setOnClickListener with a different parameter type, so the view's own
     * click listener is left unchanged. The stored listener is read when a click happens.
     */
    public void setOnClickListener(OnPayWaySelectedListener clickListener) {
        this.clickListener = clickListener;
    }
}
