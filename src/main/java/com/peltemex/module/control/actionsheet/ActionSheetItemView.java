/*
 * A plain action sheet row: it hides the right-hand area after binding the icon, gives the divider
 * a 10dp right margin, and forwards row taps to an OnActionItemClickListener set by the container.
 */
package com.peltemex.module.control.actionsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peltemex.common.tool.DensityUtils;
import com.peltemex.module.tool.item.ItemState;

public class ActionSheetItemView extends AbstractSheetItemView {

    public ActionSheetItemView(Context context) {
        super(context);
    }

    public ActionSheetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ActionSheetItemContainerView.OnActionItemClickListener clickListener;

    @Override
    public void bindIcon(ImageView imageView, ItemState item) {
        super.bindIcon(imageView, item);
        rightLayout.setVisibility(View.GONE);
    }

    @Override
    void dispatchClick(AbstractSheetItemView view, ItemState item, int position) {
        // With no listener set, the tap ends after the item's own listener has run.
        if (clickListener != null) {
            clickListener.onItemClick(view, item, position);
        }
    }

    @Override
    public void bindLine(View lineView, ItemState item) {
        super.bindLine(lineView, item);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) lineShowView.getLayoutParams();
        lp.rightMargin = DensityUtils.dpToPx(getContext(), 10);
        lineShowView.setLayoutParams(lp);
    }

    /**
     * Overloads View.setOnClickListener with a different parameter type. It only stores the
     * listener that dispatchClick uses and does not make the view clickable.
     */
    public void setOnClickListener(ActionSheetItemContainerView.OnActionItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
