// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): small working replacement, states of a refresh.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, Refreshing, RefreshFinish, Loading, LoadFinish
}
