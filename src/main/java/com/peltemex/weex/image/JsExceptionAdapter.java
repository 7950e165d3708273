/*
 * Receives JavaScript exceptions reported by Weex and logs each non-null one at error level under
 * the tag JSException.
 */
package com.peltemex.weex.image;

import com.peltemex.module.tool.log.LoggerTool;
import com.taobao.weex.adapter.IWXJSExceptionAdapter;
import com.taobao.weex.common.WXJSExceptionInfo;

public class JsExceptionAdapter implements IWXJSExceptionAdapter {
    @Override
    public void onJSException(WXJSExceptionInfo e) {
        if (e != null) {
            LoggerTool.e("JSException", e);
        }
    }
}
