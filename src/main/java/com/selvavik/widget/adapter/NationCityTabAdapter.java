package com.selvavik.widget.adapter;

import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltemex.widget.adapter.BaseRecyclerAdapter;
import com.peltemex.widget.adapter.holder.ExtendBaseViewHolder;
import com.selvavik.app.entity.NationCityItem;

import java.util.List;

/**
 * The province tabs on the left of the international city picker; the selected tab is highlighted.
 * The owner moves the selection (setSelectedPosition) when the tab change is reported.
 */
public class NationCityTabAdapter extends BaseRecyclerAdapter<NationCityItem, ExtendBaseViewHolder> {
    private int selectedPosition = 0;

    public NationCityTabAdapter(@Nullable List<NationCityItem> data) {
        super(data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected ExtendBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        TextView tab = new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        tab.setPadding(pad, pad, pad, pad);
        tab.setGravity(Gravity.CENTER);
        tab.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ExtendBaseViewHolder(tab);
    }

    @Override
    protected void convert(ExtendBaseViewHolder helper, NationCityItem item) {
        TextView tab = (TextView) helper.itemView;
        tab.setText(item.getTitle());
        boolean selected = helper.getAdapterPosition() - getHeaderLayoutCount() == selectedPosition;
        tab.setSelected(selected);
        tab.setTextColor(selected ? 0xFF3D8BFF : 0xFF333333);
        tab.setBackgroundColor(selected ? 0xFFFFFFFF : 0xFFF5F5F5);
    }
}
