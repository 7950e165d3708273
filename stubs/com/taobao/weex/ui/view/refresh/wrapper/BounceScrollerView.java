// Stand-in for the Weex SDK (com.taobao.weex, not served; its JS renderer cannot run on the JVM): scroller wrapper around a WXScrollView.
package com.taobao.weex.ui.view.refresh.wrapper;

import android.content.Context;
import android.widget.FrameLayout;

import com.taobao.weex.ui.view.WXScrollView;

public class BounceScrollerView extends FrameLayout {
    private final WXScrollView innerView;

    public BounceScrollerView(Context context) {
        super(context);
        innerView = new WXScrollView(context);
        addView(innerView);
    }

    public WXScrollView getInnerView() {
        return innerView;
    }
}
