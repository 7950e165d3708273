// Stand-in for the Weex SDK (com.taobao.weex, not served; its JS renderer cannot run on the JVM): JS exception adapter.
package com.taobao.weex.adapter;

import com.taobao.weex.common.WXJSExceptionInfo;

public interface IWXJSExceptionAdapter {
    void onJSException(WXJSExceptionInfo exception);
}
