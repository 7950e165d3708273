// Stand-in for the Weex SDK (com.taobao.weex, not served; its JS renderer cannot run on the JVM): image quality passed to the image adapter.
package com.taobao.weex.dom;

public enum WXImageQuality {
    AUTO
}
