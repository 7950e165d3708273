/*
 * A load-more footer for the adapter library's LoadMoreView that supplies its own layout and child
 * view ids. On each bind it restarts or stops the LoadingView with id loading, depending on the
 * current load-more status.
 */
package com.peltemex.widget.refresh;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.peltemex.widget.LoadingView;
import com.peltemex.widget.R;

public class LoadingMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    public void stopLoadingAnimation(BaseViewHolder holder) {
        LoadingView loadAnim = holder.getView(R.id.loading);
        loadAnim.stopLoading();
    }

    public void startLoadingAnimation(BaseViewHolder holder) {
        LoadingView loadAnim = holder.getView(R.id.loading);
        loadAnim.reapply();
    }

    @Override
    public void convert(BaseViewHolder holder) {
        // The superclass binding runs first; the switch below only adds animation handling on top
        // of it.
        super.convert(holder);
        // Only status 2 restarts the animation. Statuses 1, 3 and 4 stop it, and any other value
        // leaves it as it is.
        switch (getLoadMoreStatus()) {
            case 1:
                stopLoadingAnimation(holder);
                break;
            case 2:
                startLoadingAnimation(holder);
                break;
            case 3:
                stopLoadingAnimation(holder);
                break;
            case 4:
                stopLoadingAnimation(holder);
                break;
        }
    }

}
