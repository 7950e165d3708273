// Stand-in for the Weex SDK (com.taobao.weex, not served; its JS renderer cannot run on the JVM): HTTP adapter (the SDK's network calls; none run here, so it declares no member).
package com.taobao.weex.adapter;

public interface IWXHttpAdapter {
}
