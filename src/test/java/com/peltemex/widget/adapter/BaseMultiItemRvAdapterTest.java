package com.peltemex.widget.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.peltemex.widget.adapter.holder.ExtendBaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The view type of a row comes from the type delegate set through setMultiTypeDelegate, and a row
 * is bound by the provider registered for its type.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseMultiItemRvAdapterTest {

    private static MultiItemEntity item(final int type) {
        return new MultiItemEntity() {
            @Override
            public int getItemType() {
                return type;
            }
        };
    }

    private static BaseMultiItemRvAdapter<MultiItemEntity, ExtendBaseViewHolder> adapter(final int layoutId) {
        BaseMultiItemRvAdapter<MultiItemEntity, ExtendBaseViewHolder> adapter =
                new BaseMultiItemRvAdapter<MultiItemEntity, ExtendBaseViewHolder>() {
                };
        adapter.setMultiTypeDelegate(new MultiTypeDelegate<MultiItemEntity>() {
            @Override
            protected int getItemType(MultiItemEntity item) {
                return item.getItemType();
            }

            @Override
            public int getLayoutId(int viewType) {
                return layoutId;
            }
        });
        return adapter;
    }

    @Test
    public void theSetDelegateGivesEachRowItsType() {
        BaseMultiItemRvAdapter<MultiItemEntity, ExtendBaseViewHolder> adapter = adapter(0);
        adapter.setNewData(Arrays.asList(item(3), item(5)));

        assertEquals(3, adapter.getItemViewType(0));
        assertEquals(5, adapter.getItemViewType(1));
    }

    @Test
    public void aRowIsBoundByTheProviderRegisteredForItsType() {
        final List<String> bound = new ArrayList<>();
        BaseMultiItemRvAdapter<MultiItemEntity, ExtendBaseViewHolder> adapter =
                adapter(android.R.layout.simple_list_item_1);
        adapter.registerItemProvider(3, new BaseItemProvider<MultiItemEntity, ExtendBaseViewHolder>() {
            @Override
            public void convert(ExtendBaseViewHolder helper, MultiItemEntity data, int position) {
                bound.add(data.getItemType() + "@" + position);
            }
        });
        adapter.setNewData(Arrays.asList(item(3), item(3)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));

        ExtendBaseViewHolder holder = adapter.createViewHolder(list, 3);
        adapter.bindViewHolder(holder, 1);

        assertEquals(Arrays.asList("3@1"), bound);
    }
}
