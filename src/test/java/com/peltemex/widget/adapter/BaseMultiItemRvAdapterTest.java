package com.peltemex.widget.adapter;

import static org.junit.Assert.assertEquals;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.peltemex.widget.adapter.holder.ExtendBaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The view type of a row comes from the type delegate set through setMultiTypeDelegate.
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

    @Test
    public void theSetDelegateGivesEachRowItsType() {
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
                return 0;
            }
        });
        adapter.setNewData(Arrays.asList(item(3), item(5)));

        assertEquals(3, adapter.getItemViewType(0));
        assertEquals(5, adapter.getItemViewType(1));
    }
}
