// Stand-in for SmartRefreshLayout's header collection (com.scwang.smartrefresh.header, not served): the material
// header, here the classic header without text.
package com.scwang.smartrefresh.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class MaterialHeader extends ClassicsHeader {
    public MaterialHeader(Context context) {
        super(context);
        mTitleText.setVisibility(GONE);
    }
}
