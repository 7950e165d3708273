// Stand-in for the Weex SDK (com.taobao.weex, not served; its JS renderer cannot run on the JVM): callback into JS.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
