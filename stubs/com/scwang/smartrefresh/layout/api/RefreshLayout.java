// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): small working replacement, the layout as seen by headers and listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
