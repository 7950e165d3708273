/*
 * Renders one extra payment row from a PayExtendInfo, with a title, an HTML subtitle, an optional
 * tip icon and a toggle, and reports the row's selection. bindInfo copies the enabled and selected
 * flags from the info and sets up the views. toggleSelected runs when the toggle is tapped; it
 * flips the state and tells the listener. getSelectPrice and getConsumeJson count the row only
 * when it is both enabled and selected, and isValid rejects only such a row whose info does not
 * support coupons. Both constructors inflate the layout and look up the views immediately, so a
 * row is usable as soon as it is created.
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
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.control.TextViewFixTouch;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.layout.LinearLayoutControlWrapView;
import com.selvavik.httpdata.pay.PayExtendInfo;

import org.json.JSONException;
import org.json.JSONObject;
import com.selvavik.hltmc.R;

public class PayExtendItemView extends LinearLayoutControlWrapView {
    private TextView titleText;
    private TextViewFixTouch subTitleText;
    private View container;
    private View tipIcon;
    private ToggleButton checkBox;
    /**
     * Checked state of this row. The toggle shows it only after bindInfo or toggleSelected.
     */
    private boolean selected = false;
    /**
     * While false, the row is excluded from sums and JSON and always counts as valid.
     */
    private boolean enabled = false;
    /**
     * Set by bindInfo; every method that reads it needs bindInfo to have run first.
     */
    private PayExtendInfo info;
    private ItemClickListener listener;


    public PayExtendItemView(Context context) {
        super(context);
        inflater.inflate(R.layout.item_pay_extend, this);
        initViews();
    }

    public PayExtendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater.inflate(R.layout.item_pay_extend, this);
        initViews();
    }

    private void showTipDialog() {
        // The dialog has no title and a single dismiss button. The icon that opens it is visible
        // only when bindInfo found a non-empty tip.
        String tip = info.getTip();

        DialogUtils.showConfirmDialog(getContext(),
                tip, null, "我知道了", null,
                Gravity.LEFT);
    }

    public void resetUnsupported() {
        // Deselects an enabled, selected row whose info does not support coupons. Unlike
        // toggleSelected, it does not call the listener.
        if (!enabled) {
            return;
        }
        if (info.isSupportCoupon()) {
            return;
        }
        if (selected) {
            selected = false;
            checkBox.setChecked(false);
        }

    }

    public void toggleSelected() {
        // The toggle is synced before the listener is told, so the listener sees a consistent row.
        selected = !selected;
        checkBox.setChecked(selected);
        if (listener != null) {
            listener.onItemClick(this, info, selected);
        }
    }

    public void initViews() {
        titleText = (TextView) findViewById(R.id.idTextItemExtendTitle);
        subTitleText = (TextViewFixTouch) findViewById(R.id.idTextItemExtendSubTitle);
        checkBox = (ToggleButton) ViewUtil.findView(this, R.id.checkSelectExtend);
        container = findViewById(R.id.layoutContainer);
        checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleSelected();
            }
        });
        tipIcon = ViewUtil.findView(this, R.id.imgTip);
        tipIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showTipDialog();
            }
        });
    }

    public boolean isValid() {
        // Only a row that is enabled, selected and whose info does not support coupons is invalid.
        if (!enabled) {
            return true;
        }

        if (!selected) {
            return true;
        }
        return info.isSupportCoupon();
    }

    public JSONObject getConsumeJson() {
        JSONObject ret = new JSONObject();

        // Otherwise the object stays empty, which the list treats as nothing to add.
        if (selected && enabled) {
            try {
                ret.put("type", "5");
                ret.put("count", info.getAmount());
                ret.put("id", info.getId());
            } catch (JSONException ignore) {
            }
        }

        LoggerTool.d(ret.toString());
        return ret;
    }

    public double getSelectPrice() {
        if (selected && enabled) {
            // The row's amount string is parsed through ParseUtils; unselected or disabled rows
            // contribute 0.
            return ParseUtils.parseDouble(info.getAmount());
        } else {
            return 0;
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setEnable(boolean enable) {
        // Changes only the flag; the toggle and the container are not updated.
        enabled = enable;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelected(boolean isSelected) {
        // Changes only the flag; the toggle is not updated until bindInfo or toggleSelected runs.
        selected = isSelected;
    }

    public void bindInfo(PayExtendInfo payExtendInfo, int background) {
        info = payExtendInfo;
        String title = info.getTitle();
        String value = info.getSubTitle();
        String iconUrl = info.getIconUrl();
        String tip = info.getTip();
        enabled = info.isEnable();
        selected = info.isSelected();

        if (TextUtils.isEmpty(tip)) {
            tipIcon.setVisibility(View.GONE);
        } else {
            tipIcon.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        } else {
            titleText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(value)) {
            subTitleText.setVisibility(View.VISIBLE);
            subTitleText.setTextViewHTML(value);
        } else {
            subTitleText.setVisibility(View.GONE);
        }
        // An enabled row is clickable and shows a toggle that mirrors selected. A disabled row
        // hides the toggle; its selected flag from the info is kept but ignored by the queries.
        if (enabled) {
            container.setClickable(true);
            checkBox.setVisibility(View.VISIBLE);
            if (selected) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        } else {
            container.setClickable(false);
            checkBox.setVisibility(View.GONE);
        }
        container.setBackgroundResource(background);
    }

    /**
     * Called after each toggle with the row, its info and the new state.
     */
    public interface ItemClickListener {
        public void onItemClick(PayExtendItemView item, PayExtendInfo data,
                                boolean isSelected);
    }
}
