// Stand-in for the Weex SDK (com.taobao.weex, not served; its JS renderer cannot run on the JVM): render strategy.
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ONCE
}
