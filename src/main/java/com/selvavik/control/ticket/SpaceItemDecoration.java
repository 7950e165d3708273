/*
 * Adds a fixed gap to the right of each RecyclerView item, converting the dp value given to the
 * constructor into pixels once.
 */
package com.selvavik.control.ticket;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peltemex.common.tool.DensityUtils;

/**
 * 类描述:RecyclerView 增加item 间距封装类
 * 使用方法: 1、构建类的实例
 *          2、在recyclerview中添加
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpaceItemDecoration(Context context, int space) {
        super();
        // Converted once, so the gap follows the density at the time of construction.
        spacing = DensityUtils.dpToPx(context,space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the right edge gets space, so the last item is followed by the gap as well.
        outRect.set(0, 0, spacing, 0);
    }

}
