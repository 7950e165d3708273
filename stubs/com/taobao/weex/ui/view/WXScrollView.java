// Stand-in for the Weex SDK (com.taobao.weex, not served; its JS renderer cannot run on the JVM): the inner view of a scroller.
package com.taobao.weex.ui.view;

import android.content.Context;
import android.widget.ScrollView;

public class WXScrollView extends ScrollView {
    public WXScrollView(Context context) {
        super(context);
    }
}
