/*
 * A BaseViewHolder that carries the latest bind payloads and changes how the visibility setters
 * treat views.
 */
package com.peltemex.widget.adapter.holder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.common.tool.ViewUtil;

import java.util.HashMap;
import java.util.List;

public class ExtendBaseViewHolder extends BaseViewHolder {
    /**
     * Set by BaseRecyclerAdapter on each bind.
     */
    public List payloads;
    public ExtendBaseViewHolder(View view) {
        super(view);
        new HashMap();
    }

    @Override
    public BaseViewHolder setGone(int viewId, boolean gone) {
        ViewUtil.setShown(getView(viewId), !gone);
        return this;
    }


    @Override
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        if (view == null) {
            return this;
        }
        // Unlike setGone, hiding here keeps the view's space by using INVISIBLE. An id with no
        // view is ignored.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

}
