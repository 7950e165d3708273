/*
 * Shows the coupon row of a ticket order and remembers which coupon is chosen. The constructor
 * inflates the row's layout into this view, and onFinishInflate caches its text views and installs
 * a click handler. setData sends a CouponBean either to bindSelectCoupon, which fills name,
 * description and extra text and records the selection, or to bindCouponName, which shows only a
 * name and clears the selection. A click notifies the registered listener and then opens a Weex
 * coupon page whose URL carries the flight parameter, the selected coupon id and the coupon id
 * list.
 */
package com.selvavik.control.ticket;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.module.config.WeexUrlConfigManagerNew;
import com.hb.module.config.entity.WeexContextConfigNew;
import com.peltemex.common.util.url.UrlParamUtils;
import com.selvavik.httpdata.ticket.TicketOrderInfo.CouponBean;
import com.selvavik.httpdata.ticket.TicketOrderInfo.CouponBean.SelectBean;
import com.selvavik.utility.UrlHelper;
import com.selvavik.hltmc.R;

public class TicketOrderCouponView extends LinearLayout {

    public interface CouponCheckedListener {
        void onCouponChecked();
    }
    /**
     * Set by casting the constructor's context, so a context that is not an Activity fails with
     * ClassCastException; it inflates the layout and opens the coupon page.
     */
    private Activity activity;

    private TextView nameView;

    private TextView descView;

    private TextView externalTextView;
    private CouponCheckedListener checkedListener;

    /**
     * Recorded by bindSelectCoupon and reset to null by setData and bindCouponName; its id becomes
     * the id parameter of the coupon page URL.
     */
    private SelectBean selectCoupon;

    public SelectBean getSelectCoupon() {
        return selectCoupon;
    }

    /**
     * Returns an empty string when nothing is selected; otherwise it returns the stored id, which
     * can still be null, as the click handler's own check allows.
     */
    public String getSelectCouponId() {
        if (selectCoupon == null) {
            return "";
        }
        return selectCoupon.id;
    }

    /**
     * Added URL-encoded as the cdids parameter only when non-empty, while flightParam is always
     * added as flightparam.
     */
    private String couponIds;
    private String flightParam;
    private boolean weexEnabled = true;

    public TicketOrderCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);

        activity = (Activity) context;
        inflateContent();
    }

    /**
     * Child views are looked up here, so the bind methods touch null fields if they run before
     * inflation finishes.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = (TextView) findViewById(R.id.name);

        descView = (TextView) findViewById(R.id.des);

        externalTextView = (TextView) findViewById(R.id.external_text);
        // A click anywhere on the row tells the listener first, then opens the coupon page only
        // while weexEnabled is true.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != checkedListener) {
                    checkedListener.onCouponChecked();
                }

                if (weexEnabled) {
                    WeexContextConfigNew weex = WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig();
                    // With no Weex config the base is empty, so the URL starts with an ampersand.
                    // Example: base B, flightParam F, selected id 7 and empty couponIds give
                    // B&flightparam=F&id=7&domestic=1, each value encoded.
                    String url = weex != null ? weex.getCouponWeexUrl() : "";
                    url = url + "&flightparam=" + UrlParamUtils.encode(flightParam);
                    if (getSelectCoupon() != null && getSelectCoupon().id != null) {
                        url = url + "&id=" + UrlParamUtils.encode(getSelectCoupon().id);
                    }
                    if (!TextUtils.isEmpty(couponIds)) {
                        url = url + "&cdids=" + UrlParamUtils.encode(couponIds);
                    }
                    url = url + "&domestic=1";
                    UrlHelper.openWebUrl(url, activity);
                }
            }
        });
    }

    /**
     * 绑定数据到view上
     *
     * @param couponBean
     */
    public void setData(CouponBean couponBean) {
        // A null bean hides the row and clears the selection, so getSelectCouponId then returns an
        // empty string.
        if (null == couponBean) {
            setVisibility(GONE);
            setSelectCoupon(null);
        } else {
            setVisibility(VISIBLE);

            // A selected coupon wins over the plain name; the name path clears the selection and
            // hides the row again when the name is empty.
            if (null != couponBean.select) {
                bindSelectCoupon(couponBean.select);
            } else {
                bindCouponName(couponBean.name);
            }
        }
    }

    /**
     * 设置当优惠券选择时的监听器，
     *
     * @param checkedListener
     */
    public void setOnCouponCheckeddListener(CouponCheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    /**
     * 设置当前选择的优惠券
     *
     * @param selectCoupon
     */
    public void setSelectCoupon(SelectBean selectCoupon) {
        this.selectCoupon = selectCoupon;
    }

    private void inflateContent() {
        LayoutInflater.from(activity).inflate(
                R.layout.view_ticket_order_coupon, this, true);
    }

    /**
     * A null argument returns without any change, keeping the earlier selection and texts.
     * Otherwise the description is shown, colors are set, the three texts are filled and the
     * coupon becomes the selection.
     */
    public void bindSelectCoupon(SelectBean selectCoupon) {
        if (null != selectCoupon) {
            descView.setVisibility(View.VISIBLE);

            // the coupon type is checked but does not change the display
            if (!TextUtils.isEmpty(selectCoupon.type)) {
                selectCoupon.type.equals("0");
            }

            if (!TextUtils.isEmpty(selectCoupon.type)) {
                selectCoupon.type.equals("1");
            }

            nameView.setTextColor(getResources().getColor(R.color.text_mine));
            externalTextView.setTextColor(0xFFF3980F);

            nameView.setText(selectCoupon.name);
            descView.setText(selectCoupon.desc);
            externalTextView.setText(selectCoupon.externalText);
            setSelectCoupon(selectCoupon);
        }
    }
    /**
     * An empty name hides the whole row even right after setData made it visible. A non-empty name
     * hides the description, blanks the extra text and clears the selection; colors set earlier by
     * bindSelectCoupon stay as they were.
     */
    public void bindCouponName(String name) {
        if (TextUtils.isEmpty(name)) {
            setVisibility(View.GONE);
            setSelectCoupon(null);
        } else {
            descView.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(name)) {
                nameView.setText(name);
            }
            externalTextView.setText("");

            setSelectCoupon(null);
        }
    }
}
