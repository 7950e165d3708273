/*
 * Holds an inflated row view for ArrayViewAdapter and caches child lookups by id. The holder
 * stores itself as the root view's tag, so get can recover it from a recycled convertView instead
 * of inflating again.
 */
package com.peltemex.widget.adapter.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltemex.common.tool.ViewUtil;

public class ConvertViewHolder {
    private SparseArray<View> views;

    private View rootView;

    private ConvertViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.views = new SparseArray<View>();
        // attachToRoot is false so the parent's layout params apply while the adapter, not the
        // inflater, attaches the view.
        rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        rootView.setTag(this);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 获取 ConvertViewHolder,如果Holder不存在则创建
     *
     * @param layoutId    当convertView不为null的时候可以传入-1
     * @param position    当convertView不为null的时候可以传入-1
     */
    public static ConvertViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId,
                                        int position) {
        if (convertView == null)
            return new ConvertViewHolder(context, parent, layoutId, position);
        else {
            // A non-null convertView must have been created by this class, because its tag is cast
            // to ConvertViewHolder.
            return (ConvertViewHolder) convertView.getTag();
        }
    }

    /**
     * 定位内部的View对象
     *
     * @return 没找到返回null
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            this.views.put(viewId, view);
        }
        return (T) view;
    }


    /**
     * 定位viewHolder内部的View对象
     */
    @SuppressWarnings({"unused", "unchecked"})
    public static <T extends View> T findCachedView(View viewHoldView, int viewId) {
        // Keeps its own cache in the tag of the given view, so that tag must be empty or a
        // SparseArray from an earlier call. A root view tagged by get would fail this cast.
        SparseArray<View> viewHoldViews = (SparseArray<View>) viewHoldView.getTag();
        if (viewHoldViews == null) {
            viewHoldViews = new SparseArray<View>();
            viewHoldView.setTag(viewHoldViews);
        }
        View view = viewHoldViews.get(viewId);
        if (view == null) {
            view = ViewUtil.findView(viewHoldView,viewId);
            viewHoldViews.put(viewId, view);
        }
        return (T) view;
    }


}
