// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): small working replacement, the layout's handle given to a header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
