package com.selvavik.widget.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.widget.adapter.holder.ExtendBaseViewHolder;
import com.selvavik.app.entity.CityItem;

import java.util.List;

/**
 * Domestic city list: section headers, city cells, recent cities and letter buttons, each row drawn
 * by its item type.
 */
public class DomesticCitySectionAdapter extends BaseQuickAdapter<CityItem, ExtendBaseViewHolder> {

    public DomesticCitySectionAdapter(@Nullable List<CityItem> data) {
        super(data);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        CityItemViews.spanHeaders(recyclerView, this);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItem(position).getItemType();
    }

    @Override
    protected ExtendBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new ExtendBaseViewHolder(CityItemViews.create(parent, viewType));
    }

    @Override
    protected void convert(ExtendBaseViewHolder helper, CityItem item) {
        CityItemViews.bind(helper.itemView, item, item.getData(), false);
    }
}
