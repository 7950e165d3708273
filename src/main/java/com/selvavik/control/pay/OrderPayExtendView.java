/*
 * Shows a vertical list of optional extra payment items, one PayExtendItemView per PayExtendInfo,
 * and answers questions about the list as a whole. setItems rebuilds the rows and stores the order
 * total. The other public methods walk the container's children: they sum the selected amounts
 * (getSelectPrice, isPriceEnough), check each row (areItemsValid), clear unsupported rows
 * (resetSelections) and collect each row's JSON (getConsumeJson). All of these need
 * onFinishInflate to have run first, because it inflates the layout and looks up the container.
 */
package com.selvavik.control.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.entity.Group;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.layout.LinearLayoutControlWrapView;
import com.selvavik.httpdata.pay.PayExtendInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.selvavik.hltmc.R;

public class OrderPayExtendView extends LinearLayoutControlWrapView {
    /**
     * Holds only the rows added by setItems; every walk below casts each child to
     * PayExtendItemView and depends on that.
     */
    private LinearLayout itemContainer;
    /**
     * Written only by isPriceEnough, as a cache of the last computed sum.
     */
    private double selectedPrice = 0.0;
    /**
     * Set by setItems and setTotalPrice; isPriceEnough compares the selected sum against it.
     */
    private double totalPrice = 0.0;

    public OrderPayExtendView(Context context) {
        this(context, null);
    }

    public OrderPayExtendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initialize() {
        super.initialize();
    }

    public void resetSelections() {
        // Deselects enabled rows whose info does not support coupons; each row's exception is
        // swallowed so one failing row does not stop the rest.
        int count = itemContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            PayExtendItemView item = (PayExtendItemView) itemContainer.getChildAt(i);
            try {
                item.resetUnsupported();
            } catch (Exception ignore) {
            }

        }

    }

    public void initViews() {
        itemContainer = (LinearLayout) ViewUtil.findView(this, R.id.layoutContainer);
    }

    public boolean isPriceEnough() {
        // True only when the selected sum covers the total and is positive: with a total of 50,
        // rows of 30 and 20 sum to 50 and pass; with nothing selected the sum is 0 and fails, even
        // when the total is 0.
        selectedPrice = getSelectPrice();
        return selectedPrice >= totalPrice && selectedPrice > 0;
    }

    public boolean areItemsValid() {
        int count = itemContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            PayExtendItemView item = (PayExtendItemView) itemContainer.getChildAt(i);
            try {
                // Returns at the first row that reports itself invalid; a row that throws is
                // treated as valid.
                if (!item.isValid()) {
                    return false;
                }
            } catch (Exception ignore) {
            }

        }

        return true;
    }

    public JSONArray getConsumeJson() {
        JSONArray ret = new JSONArray();
        int count = itemContainer.getChildCount();
        PayExtendItemView item;

        for (int i = 0; i < count; i++) {
            item = (PayExtendItemView) itemContainer.getChildAt(i);
            try {
                JSONObject consume = item.getConsumeJson();
                if (consume.length() > 0) {
                    // JSONArray.put at index i pads any skipped positions with null, so positions
                    // follow row order: of two rows with only the second selected, the result is
                    // [null, {...}].
                    ret.put(i, consume);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        LoggerTool.d(ret.toString());
        return ret;
    }

    public double getSelectPrice() {
        int count = itemContainer.getChildCount();
        double ret = 0.0;
        PayExtendItemView item;

        for (int i = 0; i < count; i++) {
            item = (PayExtendItemView) itemContainer.getChildAt(i);
            try {
                ret += item.getSelectPrice();
            } catch (Exception ignore) {
            }

        }

        return ParseUtils.roundPrice(ret);
    }

    public void onFinishInflate() {
        super.onFinishInflate();
        // The layout must be inflated before initViews can find the container.
        inflater.inflate(R.layout.pay_extend_view, this);
        initViews();
    }

    public void setSelectedExtend(PayExtendItemView item) {
        // toggleSelected also notifies the row's listener with the new state.
        item.toggleSelected();
    }

    public void setTotalPrice(double price) {
        totalPrice = price;
    }

    public void setItems(Group<PayExtendInfo> extendItems, double totalPrice,
                         final PayExtendItemView.ItemClickListener listener) {
        // Old rows are removed before the empty check, so a null or empty group leaves the list
        // empty and hides the whole view.
        itemContainer.removeAllViews();
        this.totalPrice = totalPrice;
        PayExtendInfo info;

        if (extendItems == null || extendItems.size() <= 0) {
            setVisibility(View.GONE);
            return;
        }

        int count = extendItems.size();

        for (int i = 0; i < count; i++) {
            info = extendItems.get(i);
            PayExtendItemView extendItemView = new PayExtendItemView(
                    this.getContext());

            extendItemView.bindInfo(info, R.drawable.item_background_1);
            // Only enabled items get a listener, and it forwards to the caller's listener when
            // that is non-null, so taps on disabled rows are never reported.
            if (info.isEnable()) {
                extendItemView
                        .setItemClickListener(new PayExtendItemView.ItemClickListener() {
                            @Override
                            public void onItemClick(PayExtendItemView item, PayExtendInfo info, boolean isSelected) {
                                if (listener != null) {
                                    listener.onItemClick(item, info, isSelected);
                                }
                            }
                        });
            }
            itemContainer.addView(extendItemView);

        }
        setVisibility(View.VISIBLE);
    }
}
