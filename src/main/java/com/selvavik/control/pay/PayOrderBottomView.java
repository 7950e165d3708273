/*
 * Bottom payment bar that combines the selected pay way, a pay button showing the amount and a
 * promo row that recommends another pay way. bindPattern stores a PayPattern and its
 * PayWayCommend, then draws the promo's arrow, tag and main text. onPayWayChanged runs on each
 * pay-way change and from refreshView; it shows the promo only when the user's way differs from
 * the recommended type and that type is active in the pattern. refreshView needs a pattern and a
 * price set beforehand and swallows any exception. setOnPayClickListener must follow bindPattern,
 * because it attaches the click handler only when a command is present.
 */
package com.selvavik.control.pay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltemex.common.tool.ColorUtil;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.ModuleManager;
import com.peltemex.widget.layout.LinearLayoutControlWrapView;
import com.selvavik.control.ProgressButton;
import com.selvavik.httpdata.pay.PayPattern;
import com.selvavik.httpdata.pay.PayWay;
import com.selvavik.httpdata.pay.PayWayCommend;
import com.selvavik.hltmc.R;

public class PayOrderBottomView
        extends LinearLayoutControlWrapView {

    /**
     * The recommended command's pay type; while it is empty, onPayWayChanged returns without
     * changing anything.
     */
    String payType = "";
    PayPattern payPattern;
    private SelectedPayWayView payWayView;
    /**
     * Price as a string; refreshView parses it to choose the button label and the amount.
     */
    private String payPrice;
    private PayWayCommend payCommand;
    // ui
    ProgressButton payButton;
    View payArea;
    View promoView;
    TextView tagText;
    TextView mainText;
    ImageView arrowIcon;

    public PayOrderBottomView(Context context,
                              AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater =
                LayoutInflater.from(getContext());
        // Inflated without a parent, so the root's XML layout params are not applied; the
        // full-width, wrap-height params are set below.
        View contentView =
                inflater.inflate(R.layout.pay_pre_bottom, null);
        addView(contentView);
        contentView.setLayoutParams(
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));

        initViews();

    }

    private void initViews() {

        payWayView = (SelectedPayWayView) ViewUtil.findView(this, R.id.selectPayWay);
        payButton = (ProgressButton) ViewUtil.findView(this, R.id.btnPayNow);
        payArea = ViewUtil.findView(this, R.id.layoutBottom);
        promoView = ViewUtil.findView(this,
                R.id.layoutPromoContent
        );
        tagText = (TextView) ViewUtil.findView(this, R.id.idTextTagPay);
        mainText = (TextView) ViewUtil.findView(this,
                R.id.idTextMainPay
        );
        arrowIcon = (ImageView) ViewUtil.findView(this,
                R.id.imgPayRed
        );

        // Each pay-way change from the selector is routed into the promo logic below.
        payWayView.setOnPayWayChangeListener(new SelectedPayWayView.OnPayWayChangeListener() {
            @Override
            public void onPayWayChanged(PayWay payWay) {
                PayOrderBottomView.this.onPayWayChanged(payWay);
            }
        });


    }

    public void refreshView() {
        try {
            // Rebinds the stored pattern first. If none was ever bound, the resulting exception is
            // caught below and the whole refresh is skipped.
            bindPattern(payPattern);
            onPayWayChanged(payWayView.getPayway());
            // A price of zero or less hides the promo, uses the plain background and shows a fixed
            // confirm label with no amount.
            if (ParseUtils.parseFloat(payPrice) <= 0) {
                promoView.setVisibility(View.GONE);
                payWayView.setAreaBackground(getContext().getResources()
                        .getDrawable(R.drawable.radio_selector));
                payButton.setLabel("确认支付");
            } else {
                PayWay payway = payWayView.getPayway();
                String label = "支付 ";
                // The button uses the fixed prefix unless the selected way has a short title.
                if (payway != null && !TextUtils.isEmpty(payway.getShortTitle())) {
                    label = payway.getShortTitle();
                }
                payButton.showAmount(label, (float) ParseUtils.parsePrice(payPrice));
            }

        } catch (Exception ignore) {
        }

    }

    public String getPayPrice() {
        return payPrice;
    }


    public ProgressButton getProgressButton() {
        return payButton;
    }

    public SelectedPayWayView getSelectedPayWayView() {
        return payWayView;
    }

    public void setOnPayClickListener(final PayClickListener listener) {
        // Nothing is attached before bindPattern, or when the command has neither a URL nor a pay
        // type.
        if (payCommand == null) {
            return;
        }

        if (TextUtils.isEmpty(payCommand.getUrl())&&TextUtils.isEmpty(payCommand.getPaytype())) {
            return;
        }
        if (payCommand != null) {
            payArea.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String url = payCommand.getUrl();
                    // A URL takes precedence and is handed to ModuleManager.canHandleScheme;
                    // otherwise the pay type is reported to the listener.
                    if (!TextUtils.isEmpty(url)) {
                        ModuleManager.getInstance().canHandleScheme(url,
                                getContext());
                    } else if(!TextUtils.isEmpty(payCommand.getPaytype())){
                        if (listener != null) {
                            listener.onClick(payCommand.getPaytype());
                        }
                    }
                }
            });
        }

    }

    private void onPayWayChanged(PayWay payWay) {

        // Null or inactive ways, a missing command and an empty recommended type leave the promo
        // as it is.
        if (payWay == null) {
            return;
        }
        if (!payWay.isActive()) {
            return;
        }
        if (payCommand == null || TextUtils.isEmpty(payType)) {
            return;
        }

        // The user already has the recommended way, so the promo is hidden.
        if (TextUtils.equals(payWay.getType(), payType)) {
            promoView.setVisibility(View.GONE);
            payWayView.setAreaBackground(getContext().getResources()
                    .getDrawable(R.drawable.radio_selector));
        } else {

            // Otherwise the promo is shown only when the recommended way exists in the pattern and
            // is active.
            PayWay tempPayWay = payPattern.getPayWay(payType);
            if (tempPayWay == null || !tempPayWay.isActive()) {
                promoView.setVisibility(View.GONE);
                payWayView.setAreaBackground(getContext().getResources()
                        .getDrawable(R.drawable.radio_selector));
                return;
            }
            promoView.setVisibility(View.VISIBLE);
            payWayView.setAreaBackground(getContext().getResources()
                    .getDrawable(R.drawable.promo_item_pressed));
        }
    }

    public void bindPattern(PayPattern pattern) {
        payPattern = pattern;
        payCommand = pattern.getPayCommend();
        // Without a command, the promo is hidden and the plain background is used.
        if (payCommand == null) {

            promoView.setVisibility(View.GONE);
            payWayView.setAreaBackground(getContext().getResources()
                    .getDrawable(R.drawable.radio_selector));
            return;
        }
        payType = payCommand.getPaytype();
        // A non-empty pay type must map to an active way in the pattern; an empty type skips this
        // check, so URL-only commands are still drawn.
        if (!TextUtils.isEmpty(payType)) {
            PayWay tempPayWay = pattern.getPayWay(payType);
            if (tempPayWay == null || !tempPayWay.isActive()) {
                promoView.setVisibility(View.GONE);
                payWayView.setAreaBackground(getContext().getResources()
                        .getDrawable(R.drawable.radio_selector));
                return;
            }
        }

        // promoView visibility is not changed here; onPayWayChanged decides it.
        payWayView.setAreaBackground(getContext().getResources()
                .getDrawable(R.drawable.promo_item_pressed));
        // arrow
        String url = payCommand.getUrl();
        // Views hidden in this method are shown again when a later pattern supplies their
        // content.
        if (TextUtils.isEmpty(payType) && TextUtils.isEmpty(url)) {
            // INVISIBLE rather than GONE keeps the arrow's space in the layout.
            arrowIcon.setVisibility(View.INVISIBLE);
        } else {
            arrowIcon.setVisibility(View.VISIBLE);
        }
        // tag
        String tag = payCommand.getTag();
        if (TextUtils.isEmpty(tag)) {
            tagText.setVisibility(View.INVISIBLE);
        } else {
            tagText.setText(tag);
            tagText.setVisibility(View.VISIBLE);
        }
        String colorStr = payCommand.getTagcolor();
        String tagtype = payCommand.getTagtype();
        int color;
        // Red is the tag colour when the command gives none.
        if (TextUtils.isEmpty(colorStr)) {
            color = Color.RED;
        } else {
            color = ColorUtil.parseColor(colorStr);
        }
        // Tag type "0" gives a filled background with white text; any other value, empty included,
        // gives an outline in the tag colour.
        if (!TextUtils.isEmpty(tagtype) && TextUtils.equals(tagtype, "0")) {
            tagText.setBackgroundDrawable(createTagBackground(color, false));
            tagText.setTextColor(Color.WHITE);
        } else {
            tagText.setBackgroundDrawable(createTagBackground(color, true));
            tagText.setTextColor(color);
        }
        // main
        String main = payCommand.getMain();
        if (!TextUtils.isEmpty(main)) {
            mainText.setText(main);
            mainText.setVisibility(View.VISIBLE);
        } else {
            mainText.setVisibility(View.GONE);
        }
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    private GradientDrawable createTagBackground(int color, boolean isStroke) {
        // The corner radius is 2dp converted to pixels, while the stroke width is 2 raw pixels.
        float radius = DensityUtils.dpToPx(getContext(), 2.0f);
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setCornerRadius(radius);
        if (isStroke) {
            backgroundDrawable.setStroke(2, color);
        } else {
            backgroundDrawable.setColor(color);
        }
        return backgroundDrawable;
    }

    public interface PayClickListener {
        public void onClick(String payType);

    }

}
