/*
 * Shows member information in a dialog body. The constructors inflate the layout into this
 * LinearLayout and cache its child views. setData then fills a title, an optional description, up
 * to two value slots and a three-column grid of extra entries, hiding each text or block whose
 * data is empty. The host passes the enclosing Dialog through setDlg and an order callback through
 * setToOrder. The click listeners set in setData read those fields only when clicked, so the
 * setters may be called before or after setData. Close only dismisses the dialog, while confirm
 * dismisses it and then reports onToOrder.
 */
package com.selvavik.utility.ticket;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.widget.layout.NoScrollGridView;
import com.selvavik.control.ticket.MemberInfoAdapter;
import com.selvavik.httpdata.ticket.MemberInfoData;
import com.selvavik.httpdata.ticket.MemberInfoItemData;
import com.selvavik.hltmc.R;

public class TkMemberDlgView extends LinearLayout {

    private TextView titleText;
    private TextView descText;
    private ImageView closeIcon;
    private LinearLayout itemsLayout;
    private RelativeLayout firstItemLayout;
    private TextView firstValue;
    private TextView firstUnit;
    private TextView firstDesc;
    private TextView firstSubDesc;
    private View dividerView;
    private LinearLayout secondItemLayout;
    private TextView secondValue;
    private TextView secondUnit;
    private TextView secondDesc;
    private TextView secondSubDesc;
    private NoScrollGridView moreGrid;
    private TextView confirmButton;
    private LinearLayout moreLayout;
    private TextView moreTitle;
    /**
     * Dialog that the close and confirm buttons dismiss; while it is null both buttons skip the
     * dismiss.
     */
    private Dialog dialog;
    /**
     * Notified by the confirm button after dismissal; when null, confirm only dismisses.
     */
    private ToOrderListener toOrderListener;

    /**
     * There is no Context-only constructor, so the view is built from XML or with an explicit,
     * possibly null, AttributeSet; this one passes a default style attribute of 0.
     */
    public TkMemberDlgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TkMemberDlgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflating with this as root attaches the layout as children of this view, so every lookup
     * below searches the newly added content; each id must exist in the layout or the matching
     * field stays null for setData.
     */
    private void initViews() {
        View view = inflate(getContext(), R.layout.layout_dialog_ticket_member, this);
        titleText = (TextView) view.findViewById(R.id.txt_title);
        descText = (TextView) view.findViewById(R.id.txt_desc);
        closeIcon = (ImageView) view.findViewById(R.id.icon_close);
        itemsLayout = (LinearLayout) view.findViewById(R.id.layout_items);
        firstItemLayout = (RelativeLayout) view.findViewById(R.id.layout_first_item);
        firstValue = (TextView) view.findViewById(R.id.txt_first_value);
        firstUnit = (TextView) view.findViewById(R.id.txt_first_unit);
        firstDesc = (TextView) view.findViewById(R.id.txt_first_desc);
        firstSubDesc = (TextView) view.findViewById(R.id.txt_first_subdesc);
        dividerView = view.findViewById(R.id.view_divider);
        secondItemLayout = (LinearLayout) view.findViewById(R.id.layout_second_item);
        secondValue = (TextView) view.findViewById(R.id.txt_second_value);
        secondUnit = (TextView) view.findViewById(R.id.txt_second_unit);
        secondDesc = (TextView) view.findViewById(R.id.txt_second_desc);
        secondSubDesc = (TextView) view.findViewById(R.id.txt_second_subdesc);
        moreGrid = (NoScrollGridView) view.findViewById(R.id.grid_more);
        confirmButton = (TextView) view.findViewById(R.id.btn_confirm);
        moreLayout = (LinearLayout) view.findViewById(R.id.layout_more);
        moreTitle = (TextView) view.findViewById(R.id.txt_more_title);
    }

    /**
     * A null data object returns before anything changes, leaving the previous content and click
     * listeners in place.
     */
    public void setData(MemberInfoData data) {
        if (data == null) {
            return;
        }
        titleText.setText(data.getTitle());
        descText.setText(data.getDesc());
        descText.setVisibility(TextUtils.isEmpty(data.getDesc()) ? GONE : VISIBLE);
        // Only the first two items are ever shown; any beyond index 1 are ignored. Each branch
        // sets only the visibilities it names, so when the whole items block is hidden, inner
        // views keep the state from an earlier call.
        if (CollectionUtils.isEmpty(data.getItems())) {
            itemsLayout.setVisibility(GONE);
        } else {
            // A single null item hides the block; otherwise it fills the first slot, and the
            // divider and second slot are hidden.
            if (data.getItems().size() == 1) {
                MemberInfoItemData itemData = data.getItems().get(0);
                if (itemData == null) {
                    itemsLayout.setVisibility(GONE);
                } else {
                    itemsLayout.setVisibility(VISIBLE);
                    firstItemLayout.setVisibility(VISIBLE);
                    dividerView.setVisibility(GONE);
                    secondItemLayout.setVisibility(GONE);
                    firstValue.setText(itemData.getValue());
                    firstUnit.setText(itemData.getUnit());
                    firstDesc.setText(itemData.getDesc());
                    firstSubDesc.setText(itemData.getSubDesc());
                    firstValue.setVisibility(TextUtils.isEmpty(itemData.getValue()) ? GONE : VISIBLE);
                    firstUnit.setVisibility(TextUtils.isEmpty(itemData.getUnit()) ? GONE : VISIBLE);
                    firstDesc.setVisibility(TextUtils.isEmpty(itemData.getDesc()) ? GONE : VISIBLE);
                    firstSubDesc.setVisibility(TextUtils.isEmpty(itemData.getSubDesc()) ? GONE : VISIBLE);
                }
            } else if (data.getItems().size() > 1) {
                MemberInfoItemData itemData1 = data.getItems().get(0);
                MemberInfoItemData itemData2 = data.getItems().get(1);
                // When exactly one of the first two items is null, the other is shown alone in the
                // first slot, so a list of (null, B) displays B where the first item would sit.
                if (itemData1 != null && itemData2 == null) {
                    itemsLayout.setVisibility(VISIBLE);
                    firstItemLayout.setVisibility(VISIBLE);
                    dividerView.setVisibility(GONE);
                    secondItemLayout.setVisibility(GONE);
                    firstValue.setText(itemData1.getValue());
                    firstUnit.setText(itemData1.getUnit());
                    firstDesc.setText(itemData1.getDesc());
                    firstSubDesc.setText(itemData1.getSubDesc());
                    firstValue.setVisibility(TextUtils.isEmpty(itemData1.getValue()) ? GONE : VISIBLE);
                    firstUnit.setVisibility(TextUtils.isEmpty(itemData1.getUnit()) ? GONE : VISIBLE);
                    firstDesc.setVisibility(TextUtils.isEmpty(itemData1.getDesc()) ? GONE : VISIBLE);
                    firstSubDesc.setVisibility(TextUtils.isEmpty(itemData1.getSubDesc()) ? GONE : VISIBLE);
                } else if (itemData1 == null && itemData2 != null) {
                    itemsLayout.setVisibility(VISIBLE);
                    firstItemLayout.setVisibility(VISIBLE);
                    dividerView.setVisibility(GONE);
                    secondItemLayout.setVisibility(GONE);
                    firstValue.setText(itemData2.getValue());
                    firstUnit.setText(itemData2.getUnit());
                    firstDesc.setText(itemData2.getDesc());
                    firstSubDesc.setText(itemData2.getSubDesc());
                    firstValue.setVisibility(TextUtils.isEmpty(itemData2.getValue()) ? GONE : VISIBLE);
                    firstUnit.setVisibility(TextUtils.isEmpty(itemData2.getUnit()) ? GONE : VISIBLE);
                    firstDesc.setVisibility(TextUtils.isEmpty(itemData2.getDesc()) ? GONE : VISIBLE);
                    firstSubDesc.setVisibility(TextUtils.isEmpty(itemData2.getSubDesc()) ? GONE : VISIBLE);
                } else if (itemData1 == null && itemData2 == null) {
                    itemsLayout.setVisibility(GONE);
                } else {
                    itemsLayout.setVisibility(VISIBLE);
                    firstItemLayout.setVisibility(VISIBLE);
                    dividerView.setVisibility(VISIBLE);
                    secondItemLayout.setVisibility(VISIBLE);
                    firstValue.setText(itemData1.getValue());
                    firstUnit.setText(itemData1.getUnit());
                    firstDesc.setText(itemData1.getDesc());
                    firstSubDesc.setText(itemData1.getSubDesc());
                    firstValue.setVisibility(TextUtils.isEmpty(itemData1.getValue()) ? GONE : VISIBLE);
                    firstUnit.setVisibility(TextUtils.isEmpty(itemData1.getUnit()) ? GONE : VISIBLE);
                    firstDesc.setVisibility(TextUtils.isEmpty(itemData1.getDesc()) ? GONE : VISIBLE);
                    firstSubDesc.setVisibility(TextUtils.isEmpty(itemData1.getSubDesc()) ? GONE : VISIBLE);
                    secondValue.setText(itemData2.getValue());
                    secondUnit.setText(itemData2.getUnit());
                    secondDesc.setText(itemData2.getDesc());
                    secondSubDesc.setText(itemData2.getSubDesc());
                    secondValue.setVisibility(TextUtils.isEmpty(itemData2.getValue()) ? GONE : VISIBLE);
                    secondUnit.setVisibility(TextUtils.isEmpty(itemData2.getUnit()) ? GONE : VISIBLE);
                    secondDesc.setVisibility(TextUtils.isEmpty(itemData2.getDesc()) ? GONE : VISIBLE);
                    secondSubDesc.setVisibility(TextUtils.isEmpty(itemData2.getSubDesc()) ? GONE : VISIBLE);
                }
            }
        }
        // moreLayout is shown only when the extra entries have a non-empty title, and the grid is
        // shown only when they have items.
        if (data.getMoreItem() != null) {
            moreTitle.setText(data.getMoreItem().getTitle());
            moreLayout.setVisibility(TextUtils.isEmpty(data.getMoreItem().getTitle()) ? GONE : VISIBLE);
            if (CollectionUtils.isEmpty(data.getMoreItem().getItems())) {
                moreGrid.setVisibility(GONE);
            } else {
                moreGrid.setVisibility(VISIBLE);
                // The grid is made non-focusable, disabled and non-clickable so its cells only
                // display data; a new MemberInfoAdapter is built on every call.
                moreGrid.setFocusable(false);
                moreGrid.setEnabled(false);
                moreGrid.setClickable(false);
                MemberInfoAdapter adapter = new MemberInfoAdapter(getContext(), data.getMoreItem().getItems());
                moreGrid.setNumColumns(3);
                moreGrid.setAdapter(adapter);
            }
        } else {
            moreLayout.setVisibility(GONE);
            moreGrid.setVisibility(GONE);
        }
        // setOnClickListener replaces the previous listener, so calling setData again does not
        // stack handlers.
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    // Dismissal comes before the callback, so onToOrder runs with the dialog
                    // already closing.
                    dialog.dismiss();
                }
                if (toOrderListener != null) {
                    toOrderListener.onToOrder();
                }
            }
        });
    }

    /**
     * Stores the dialog that both buttons dismiss; it can be set before or after setData.
     */
    public void setDlg(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setToOrder(ToOrderListener listener) {
        this.toOrderListener = listener;
    }

    /**
     * Callback for the confirm button, invoked after the dialog is dismissed.
     */
    public interface ToOrderListener {

        void onToOrder();
    }
}
