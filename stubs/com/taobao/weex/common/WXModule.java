// Stand-in for the Weex SDK (com.taobao.weex, not served; its JS renderer cannot run on the JVM): base of a module called from JS.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public class WXModule {
    public WXSDKInstance mWXSDKInstance;

    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityDestroy() {
    }
}
