/*
 * Holds a titled list of action sheet rows in an inner LinearLayout, in one of two modes: setItems
 * builds plain ActionSheetItemView rows, and setTableItems builds TableActionSheetItemView rows
 * with single selection. In table mode the items list and selectedIndex are kept. A row tap sets
 * selectedIndex, calls refreshSelection to rewrite every item's dismissible flag and rebind each
 * row, then forwards the tap to the stored listener. The listener setters cast the existing
 * children to one row type, so each must follow its matching builder.
 */
package com.peltemex.module.control.actionsheet;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.peltemex.module.R;
import com.peltemex.module.control.TextViewFixTouch;
import com.peltemex.module.tool.item.ItemState;
import com.peltemex.widget.layout.LinearLayoutControlWrapView;

import java.util.ArrayList;

public class ActionSheetItemContainerView extends LinearLayoutControlWrapView {

    public ActionSheetItemContainerView(Context context) {
        // Passes null attributes to the two-argument constructor, which inflates the layout and
        // looks up the title views and the container.
        this(context, null);
    }

    private TextViewFixTouch containerTitleView;
    private TextViewFixTouch tableTitleView;
    private LinearLayout containerLayout;
    private View titleLine;
    private OnActionItemClickListener clickListener;
    private ArrayList<ItemState> items;
    /**
     * A value of -1 means no row is selected; otherwise it indexes both items and the
     * containerLayout children, which setTableItems adds in the same order.
     */
    private int selectedIndex = -1;

    /**
     * Needs setTableItems to have stored a non-null list whose entries match the child rows one to
     * one. Example with three items and row 2 tapped: items 0 and 1 get false and item 2 gets
     * true. Rows 0 and 1 are rebound with a divider and row 2 without one, all with check display
     * on, so only row 2 shows the check.
     */
    public void refreshSelection() {
        int size = items.size();
        for (int i = 0; i < items.size(); i++) {
            ItemState item = items.get(i);
            if (i == selectedIndex) {
                item.setDismissible(true);
            } else {
                item.setDismissible(false);
            }

            AbstractSheetItemView itemView = (AbstractSheetItemView) containerLayout.getChildAt(i);

            if (i == size - 1) {
                itemView.bind(item, false, i, true);
            } else {
                itemView.bind(item, true, i, true);
            }
        }
    }

    /**
     * Must follow setItems, because every child is cast to ActionSheetItemView. Only rows that
     * exist now get the listener; rows from a later setItems call are built without it.
     */
    public void setOnActionItemClickListener(OnActionItemClickListener clickListener) {
        this.clickListener = clickListener;

        ActionSheetItemView view;

        int childCount = containerLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            view = (ActionSheetItemView) containerLayout.getChildAt(i);
            view.setOnClickListener(this.clickListener);
        }
    }

    /**
     * Must follow setTableItems. Replaces each row's change listener with one doing the same
     * selection update, and stores the listener that every table row reads at tap time.
     */
    public void setOnTableItemClickListener(OnActionItemClickListener clickListener) {
        this.clickListener = clickListener;
        TableActionSheetItemView view;

        int childCount = containerLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {

            view = (TableActionSheetItemView) containerLayout.getChildAt(i);
            view.setOnChangeListener(new TableActionSheetItemView.OnChangeListener() {

                @Override
                public void onChange(AbstractSheetItemView view, ItemState item, int position) {
                    selectedIndex = position;
                    refreshSelection();

                    if (ActionSheetItemContainerView.this.clickListener != null) {
                        ActionSheetItemContainerView.this.clickListener.onItemClick(view, item, position);
                    }
                }
            });
        }
    }

    public ActionSheetItemContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater.inflate(R.layout.hl_action_sheet_container_view, this);

        containerTitleView = (TextViewFixTouch) findViewById(R.id.tv_containerSheetTitle);
        tableTitleView = (TextViewFixTouch) findViewById(R.id.tv_containerTableTitle);
        containerLayout = (LinearLayout) findViewById(R.id.lay_container);
        titleLine = findViewById(R.id.line_title);
    }


    /**
     * 设置表格样式
     */
    public void setTableItems(ArrayList<ItemState> items, String tableTitle, final int selectedIndex, int style) {
        containerLayout.removeAllViews();
        setTableTitle(tableTitle);

        // Stored before the empty check, so a null or empty call also drops the previous list.
        this.items = items;
        this.selectedIndex = selectedIndex;

        // With null or empty input the container is hidden after the title is set, and no rows are
        // built.
        if (items == null || items.size() <= 0) {
            containerLayout.setVisibility(GONE);
            return;
        }

        containerLayout.setVisibility(VISIBLE);
        int size = items.size();

        for (int i = 0; i < size; i++) {
            TableActionSheetItemView view = new TableActionSheetItemView(getContext());
            ItemState item = items.get(i);

            // Sets the flag on the selected item and clears it on every other item.
            if (selectedIndex == i) {
                item.setDismissible(true);
            } else {
                item.setDismissible(false);
            }

            // Reads the selectedIndex and clickListener fields at tap time, so a listener stored
            // after this call is still used.
            view.setOnChangeListener(new TableActionSheetItemView.OnChangeListener() {

                @Override
                public void onChange(AbstractSheetItemView view, ItemState item, int position) {
                    ActionSheetItemContainerView.this.selectedIndex = position;
                    refreshSelection();

                    if (clickListener != null) {
                        clickListener.onItemClick(view, item, position);
                    }
                }
            });

            // The last row passes false so there is no divider under it; table rows always have
            // check display on.
            if (i == size - 1) {
                view.bind(item, false, i, true, style);
            } else {
                view.bind(item, true, i, true, style);
            }

            containerLayout.addView(view);
        }
    }

    /**
     * The table title is plain text. The container title is hidden in both branches, and the title
     * line shows only when there is a title.
     */
    public void setTableTitle(String tableTitle) {
        if (TextUtils.isEmpty(tableTitle)) {
            containerTitleView.setVisibility(GONE);
            tableTitleView.setVisibility(GONE);
            titleLine.setVisibility(GONE);
        } else {
            tableTitleView.setText(tableTitle);
            tableTitleView.setVisibility(VISIBLE);
            titleLine.setVisibility(VISIBLE);
            containerTitleView.setVisibility(GONE);
        }
    }

    /**
     * The container title is rendered as HTML and hides the table title; the title line shows only
     * when there is a title.
     */
    public void setContainerTitle(String containerTitle) {
        if (TextUtils.isEmpty(containerTitle)) {
            containerTitleView.setVisibility(GONE);
            tableTitleView.setVisibility(GONE);
            titleLine.setVisibility(GONE);
        } else {
            containerTitleView.setTextViewHTML(containerTitle);
            containerTitleView.setVisibility(VISIBLE);
            tableTitleView.setVisibility(GONE);
            titleLine.setVisibility(VISIBLE);
        }
    }

    public void setItems(ArrayList<ItemState> items, String containerTitle) {
        containerLayout.removeAllViews();
        setContainerTitle(containerTitle);

        if (items == null || items.size() <= 0) {
            containerLayout.setVisibility(GONE);
            return;
        }

        containerLayout.setVisibility(VISIBLE);

        int size = items.size();
        for (int i = 0; i < size; i++) {
            ActionSheetItemView view = new ActionSheetItemView(getContext());
            ItemState item = items.get(i);

            if (i == size - 1) {
                // Plain rows bind with check display off and the style from their last bind, which
                // is 0 for new rows.
                view.bind(item, false, i, false);
            } else {
                view.bind(item, true, i, false);
            }

            containerLayout.addView(view);
        }
    }

    public interface OnActionItemClickListener {
        public void onItemClick(AbstractSheetItemView view, ItemState item, int position);
    }
}
