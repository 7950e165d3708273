/*
 * A LinearLayout that shows a list of insurance options as checkable rows and tracks which ones
 * are chosen. Its constructor inflates the outer layout, onFinishInflate finds the row container,
 * and setInsureInfo, which needs that container, then builds one row per item. Rows that start
 * selected, and each later tap on a row, update a running price total and a list of chosen ids
 * that callers read through getSumInsure and getInsureIdList. After each tap the registered
 * listener receives the item that was toggled.
 */
package com.selvavik.control.ticket;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.module.core.entity.KeyValuePair;
import com.peltemex.common.tool.ColorUtil;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.widget.layout.FlowLayout;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.utility.UrlHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.selvavik.hltmc.R;

/**
 * 保险自定义View类，主要处理数据展示
 */
public class InsureView extends LinearLayout {

    /**
     * Called after each user toggle, once the item's select flag, the total and the id list
     * already reflect the new state.
     */
    public interface OnInsureSelectedListener {
        public void onInsureItemSelected(BunkPrice.InsureItem item);
    }

    private OnInsureSelectedListener insureSelectedListener;

    private LayoutInflater inflater;
    private LinearLayout itemContainer;

    /**
     * Sum of the parsed values of checked items. setInsureInfo resets it, createItemView adds
     * pre-checked items, and each click adds or subtracts.
     */
    private float sumInsure = 0f;

    /**
     * Ids of checked items in the order they were checked. It can hold repeats when several items
     * share an id, so getInsureIdList removes them first.
     */
    private List<String> insureIds = new ArrayList<String>();

    /**
     * Set on any check, and cleared only when the total falls to zero or below and no row's box is
     * checked.
     */
    private boolean hasCheckedItem;

    /**
     * The pattern "0" prints no decimals, so a total of 30.6 is returned as "31".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0");

    public InsureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    /**
     * 获取用户选中的保险的ID集合
     */
    public List<String> getInsureIdList() {
        // Duplicates are removed in place, so the caller gets this same list object, which later
        // clicks keep changing.
        deduplicateInsureIds();
        return insureIds;
    }

    public String getSumInsure() {
        return decimalFormat.format(sumInsure) + "";
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The container comes from the layout added in initView.
        itemContainer = (LinearLayout) findViewById(R.id.item_container);
    }

    public void setInsureInfo(final List<BunkPrice.InsureItem> items) {
        // All state is reset first so that calling this again does not add the new list's totals
        // and ids to the old ones.
        sumInsure = 0;
        insureIds.clear();
        itemContainer.removeAllViews();
        if (items != null && items.size() > 0) {
            for (BunkPrice.InsureItem item : items) {
                View itemView = createItemView(item);
                if (itemView != null) {
                    itemContainer.addView(itemView);
                }
            }
            // The last row swaps its thin divider for the thick one. If every item was null, no
            // rows were built and the view stays hidden.
            if (itemContainer.getChildCount() > 0) {
                View itemView = itemContainer.getChildAt(itemContainer.getChildCount() - 1);
                itemView.findViewById(R.id.divider_line).setVisibility(View.GONE);
                itemView.findViewById(R.id.divider_line_thick).setVisibility(View.VISIBLE);
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    public void setOnInsureSelectedListener(OnInsureSelectedListener insureListener) {
        insureSelectedListener = insureListener;
    }

    private void initView() {
        inflater = LayoutInflater.from(getContext());
        // With attachToRoot true, the layout's views become children of this view.
        inflater.inflate(R.layout.control_ticket_insure_view, this, true);
    }

    /**
     * 去重
     */
    private void deduplicateInsureIds() {
        // HashSet.add returns false for an id already seen, so only the first copy is kept and
        // order is kept. For example, [a, b, a] becomes [a, b].
        Set<String> idSet = new HashSet<String>();
        List<String> newList = new ArrayList<String>();
        for (String s : insureIds) {
            if (idSet.add(s)) {
                newList.add(s);
            }
        }
        insureIds.clear();
        insureIds.addAll(newList);
    }

    /**
     * 初始化子View
     */
    private View createItemView(final BunkPrice.InsureItem item) {
        if (item == null) {
            return null;
        }
        // The row is inflated with a null parent and added to the container later in
        // setInsureInfo.
        View itemView = inflater.inflate(R.layout.control_ticket_insure_view_item, null);
        View checkLayout = itemView.findViewById(R.id.insure_check_layout);
        final CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.insure_check_box);

        // Default or already selected items start checked and are counted, and their select flag
        // is set true so a later rebuild checks them again.
        if (item.isDefault() || item.isSelect()) {
            checkBox.setChecked(true);
            checkBox.setBackgroundResource(R.drawable.ic_check);
            item.setSelect(true);
            sumInsure += ParseUtils.parseFloat(item.getValue());
            insureIds.add(item.getId());
        }

        // A select value of "0" locks the row: it is faded and ignores clicks. The checked state
        // and count set above are left as they are.
        if ("0".equals(item.getSelect())) {
            checkBox.setBackgroundResource(R.drawable.ic_check);
            ViewUtil.disableWithFade(checkBox);
            checkLayout.setClickable(false);
            checkLayout.setEnabled(false);
        }

        checkLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击时，直接取反
                checkBox.setChecked(!checkBox.isChecked());

                if (checkBox.isChecked()) {
                    checkBox.setBackgroundResource(R.drawable.ic_check);
                    item.setSelect(true);
                    hasCheckedItem = true;
                    // Each check adds the value and appends the id. An item checked twice without
                    // an uncheck in between is not possible, because every click flips the box.
                    sumInsure += ParseUtils.parseFloat(item.getValue());
                    insureIds.add(item.getId());
                } else {
                    checkBox.setBackgroundResource(R.drawable.ic_uncheck);
                    item.setSelect(false);
                    // List.remove(Object) drops only the first matching id.
                    insureIds.remove(item.getId());
                    sumInsure -= ParseUtils.parseFloat(item.getValue());
                    // Worked example: with rows worth 10 and 20 checked, unchecking both gives 30
                    // - 10 - 20 = 0, and since no box is checked, the total is set to exactly 0.
                    if (sumInsure <= 0 && !isAnyItemChecked()) {
                        sumInsure = 0;
                        hasCheckedItem = false;
                    }
                }

                if (insureSelectedListener != null) {
                    insureSelectedListener.onInsureItemSelected(item);
                }
            }
        });

        TextView title = (TextView) itemView.findViewById(R.id.insure_title);
        title.setText(item.getTitle());

        TextView priceView = (TextView) itemView.findViewById(R.id.insure_price);
        // The price is a currency symbol taken from resources, followed by the item's raw value
        // string.
        priceView.setText(this.getResources().getString(R.string.ticket_order_insurance_symbol) + item.getValue());

        final TextView descView = (TextView) itemView.findViewById(R.id.insure_description);
        View descLayout = itemView.findViewById(R.id.insure_desc_layout);
        // With description text, the text starts collapsed, the arrow is shown, and tapping the
        // area toggles the text. Without text, the arrow becomes INVISIBLE, so it still keeps its
        // space.
        if (!TextUtils.isEmpty(item.getTxt())) {
            descView.setText(item.getTxt());
            descLayout.findViewById(R.id.insure_arrow).setVisibility(View.VISIBLE);
            descView.setVisibility(GONE);
            descLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (descView.getVisibility() == GONE) {
                        descView.setVisibility(VISIBLE);
                    } else {
                        descView.setVisibility(GONE);
                    }
                }
            });
        } else {
            descView.setVisibility(GONE);
            descLayout.findViewById(R.id.insure_arrow).setVisibility(INVISIBLE);
        }

        View detailView = itemView.findViewById(R.id.insure_detail);
        // Opens the item's URL, and the link is hidden below when that URL is empty.
        detailView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlHelper.openWebUrl(item.getU(), getContext());
            }
        });
        PressFeedback.bindPressFeedback(detailView);

        if (TextUtils.isEmpty(item.getU())) {
            detailView.setVisibility(GONE);
        } else {
            detailView.setVisibility(VISIBLE);
        }

        FlowLayout insureTags = (FlowLayout) itemView.findViewById(R.id.insure_tags);
        // getTags() is used directly here and must not return null.
        insureTags.removeAllViews();
        if (item.getTags().size() > 0) {
            for (KeyValuePair tagOfText : item.getTags()) {
                if (tagOfText == null) {
                    continue;
                }

                // Each tag uses its color for both the text and the background paint.
                // RoundRectShape with a 1dp inset and inner radii paints only a 1dp ring, so the
                // tag looks outlined, not filled. The radii of 5 are in pixels, not dp.
                TextView tagView = new TextView(getContext());
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                tagView.setTextColor(ColorUtil.parseColor(tagOfText.getColor()));
                tagView.setText(tagOfText.getKey());
                tagView.setPadding(DensityUtils.dip2px(getContext(), 3), DensityUtils.dip2px(getContext(), 1), DensityUtils.dip2px(getContext(), 3), DensityUtils.dip2px(getContext(), 1));
                ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(new float[]{5, 5, 5, 5, 5, 5, 5, 5},
                        new RectF(DensityUtils.dip2px(getContext(), 1), DensityUtils.dip2px(getContext(), 1), DensityUtils.dip2px(getContext(), 1), DensityUtils.dip2px(getContext(), 1)),
                        new float[]{5, 5, 5, 5, 5, 5, 5, 5}));
                shapeDrawable.getPaint().setColor(ColorUtil.parseColor(tagOfText.getColor()));
                tagView.setBackgroundDrawable(shapeDrawable);
                insureTags.addView(tagView);
            }

            // If every tag entry was null, no tag views were added and the tag area is hidden.
            if (insureTags.getChildCount() > 0) {
                insureTags.setVisibility(View.VISIBLE);
            } else {
                insureTags.setVisibility(View.GONE);
            }
        } else {
            insureTags.setVisibility(View.GONE);
        }
        return itemView;
    }


    /**
     * Checks each row's checkbox and stops at the first checked one. Rows that are null are
     * skipped.
     */
    private boolean isAnyItemChecked() {
        boolean ret = false;
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            View v = itemContainer.getChildAt(i);
            if (v == null) {
                continue;
            }
            CheckBox checkBox = (CheckBox) v.findViewById(R.id.insure_check_box);
            if (checkBox.isChecked()) {
                ret = true;
                break;
            }
        }

        return ret;
    }
}
