/*
 * Renders rows of several view types in a RecyclerView by sending each row to a BaseItemProvider
 * registered for its type. A MultiTypeDelegate maps data positions to view types and view types to
 * layouts, and it must be set before rows are created. The provider table maps view types to
 * binding code. When a row binds, its provider gets the context and a data position, then, if
 * enabled, click listeners that call the adapter-level listener first and the provider second.
 */
package com.peltemex.widget.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.peltemex.widget.adapter.holder.ExtendBaseViewHolder;

import java.util.List;

public abstract class BaseMultiItemRvAdapter<T extends MultiItemEntity,VH extends ExtendBaseViewHolder> extends BaseRecyclerAdapter<T, VH > {

    private SparseArray<BaseItemProvider> itemProviders = new SparseArray<>();

    /**
     * Registers the provider that renders the rows of viewType; a later one for the same type
     * replaces it.
     */
    public void registerItemProvider(int viewType, BaseItemProvider provider) {
        itemProviders.put(viewType, provider);
    }

    @Override
    @CallSuper
    protected void convert(VH  holder, T item)
    {
        // Each view type that reaches binding must have a registered provider, because the
        // looked-up provider is dereferenced directly.
        int viewType = holder.getItemViewType();
        BaseItemProvider provider = itemProviders.get(viewType);
        provider.mContext = holder.itemView.getContext();
        // Header rows are subtracted so the provider sees an index into the data. With 2 headers,
        // layout position 5 becomes data position 3.
        int position = holder.getLayoutPosition() - this.getHeaderLayoutCount();
        provider.convert(holder, item, position);
        if (isProviderClickEnabled()) {
            bindItemListeners(holder, item, position, provider);
        }
    }

    @Override
    protected int getDefItemViewType(int position)
    {
        // View types come from the delegate, so it must be installed before the RecyclerView asks
        // for any row type.
        if ( this.getMultiTypeDelegate() == null)
        {
            throw new IllegalStateException("please use setMultiTypeDelegate first!");
        }
        return this.getMultiTypeDelegate().getDefItemViewType(mData, position);
    }

    public MultiTypeDelegate<T> getMultiTypeDelegate()
    {
        return super.getMultiTypeDelegate();
    }

    @Override
    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType)
    {
        if (this.getMultiTypeDelegate() == null)
        {
            throw new IllegalStateException("please use setMultiTypeDelegate first!");
        }
        // The layout for each type comes from the delegate, which is why the constructor passes
        // layout id 0.
        return createBaseViewHolder(parent, this.getMultiTypeDelegate().getLayoutId(viewType));
    }

    @Override
    protected void convertPayloads(@NonNull VH helper, T item, @NonNull List<Object> payloads)
    {
        int viewType = helper.getItemViewType();
        // Payload updates use the same header-adjusted position as full binds.
        itemProviders.get(viewType).convertPayloads(helper,item,helper.getLayoutPosition()-this.getHeaderLayoutCount(),payloads);
    }

    /**
     * bind the item view click
     *
     * @param helper   ExtendBaseViewHolder
     * @param data     click view data
     * @param position ExtendBaseViewHolder position
     * @param provider Item view provider
     */
    private void bindItemListeners(VH  helper, T data, int position,
                                   final BaseItemProvider provider) {
        // Listeners are read at bind time. Unless it has been replaced, the click listener is the
        // one BaseRecyclerAdapter installs, so row clicks also update its last-clicked position.
        // The position is fixed when the row binds, and each bind replaces the row's earlier
        // listeners.
        final BaseQuickAdapter.OnItemClickListener itemClickListener = getOnItemClickListener();
        final BaseQuickAdapter.OnItemLongClickListener onItemLongClickListener = getOnItemLongClickListener();
        final View itemView = helper.itemView;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(BaseMultiItemRvAdapter.this, itemView, position);
                }
                provider.onClick(helper, data, position);
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(BaseMultiItemRvAdapter.this, itemView, position);
                }
                // The provider's return value decides whether the long click is consumed.
                return provider.onLongClick(helper, data, position);
            }
        });
    }

    /**
     * if return true, BaseItemProvider#onClick and BaseItemProvider#onLongClick will be invoked.
     *
     * @return true if clickable
     */
    protected boolean isProviderClickEnabled() {
        return true;
    }

    protected BaseMultiItemRvAdapter() {
        super(0);
    }
}
