/*
 * A row for the single-selection table mode: it renders the label as HTML, left-aligned with 15dp
 * padding whatever the icon or subtitle. On a tap it marks its item selected before telling an
 * OnChangeListener, which the container uses to update every row.
 */
package com.peltemex.module.control.actionsheet;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.module.control.TextViewFixTouch;
import com.peltemex.module.tool.item.ItemState;

public class TableActionSheetItemView extends AbstractSheetItemView {

    public TableActionSheetItemView(Context context) {
        super(context);
    }

    public TableActionSheetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OnChangeListener changeListener;

    @Override
    public void bindText(TextViewFixTouch titleView, ItemState item) {
        // The super call sets the text color first. The label is then replaced with its HTML
        // rendering, and gravity and padding are forced, overriding the centered layout that super
        // picks for rows with neither icon nor subtitle.
        super.bindText(titleView, item);
        titleView.setTextViewHTML(item.getLabel());
        titleView.setGravity(Gravity.LEFT);

        contentLayout.setPadding(DensityUtils.dpToPx(AppContext.getContext(), 15), 0, 0, 0);
    }

    @Override
    public void bindSubTitle(TextViewFixTouch subTitle, ItemState item) {
        String subTitleText = item.getCancelText();
        if (TextUtils.isEmpty(subTitleText)) {
            subTitle.setVisibility(GONE);
        } else {
            subTitle.setTextViewHTML(subTitleText);
            subTitle.setVisibility(VISIBLE);
        }
    }

    @Override
    void dispatchClick(AbstractSheetItemView view, ItemState item, int position) {
        // Set here so the item reads as selected even with no listener; the container's
        // refreshSelection then resets the flags on all items.
        item.setDismissible(true);
        if (changeListener != null) {
            changeListener.onChange(view, item, position);
        }
    }

    public void setOnChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface OnChangeListener {
        public void onChange(AbstractSheetItemView view, ItemState item, int position);
    }
}
