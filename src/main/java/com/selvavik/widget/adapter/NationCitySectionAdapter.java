package com.selvavik.widget.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.widget.adapter.holder.ExtendBaseViewHolder;
import com.selvavik.app.entity.NationCityItem;
import com.selvavik.hltmc.R;

import java.util.List;

/**
 * City list of one province tab: section headers and city cells. A header whose section has hidden
 * cities shows a "more" link that is reported as a child click.
 */
public class NationCitySectionAdapter extends BaseQuickAdapter<NationCityItem, ExtendBaseViewHolder> {

    public NationCitySectionAdapter(@Nullable List<NationCityItem> data) {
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
        final ExtendBaseViewHolder holder = new ExtendBaseViewHolder(CityItemViews.create(parent, viewType));
        View expand = holder.itemView.findViewById(R.id.view_expand);
        if (expand != null) {
            expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (getOnItemChildClickListener() != null && position >= 0) {
                        getOnItemChildClickListener().onItemChildClick(NationCitySectionAdapter.this, v, position - getHeaderLayoutCount());
                    }
                }
            });
        }
        return holder;
    }

    @Override
    protected void convert(ExtendBaseViewHolder helper, NationCityItem item) {
        CityItemViews.bind(helper.itemView, item, item.getItemData(), item.getSubItems() != null && !item.getSubItems().isEmpty());
    }
}
