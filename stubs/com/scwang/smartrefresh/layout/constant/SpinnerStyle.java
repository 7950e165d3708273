// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): small working replacement, how a header moves.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind
}
