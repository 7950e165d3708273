// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): small working replacement, refresh callback.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
