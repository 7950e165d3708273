// Stand-in for the Weex SDK (com.taobao.weex, not served; its JS renderer cannot run on the JVM): image load strategy passed to the image adapter.
package com.taobao.weex.common;

public class WXImageStrategy {
}
