// Stand-in for the Weex SDK (com.taobao.weex, not served; its JS renderer cannot run on the JVM): SDK exception.
package com.taobao.weex.common;

public class WXException extends Exception {
    public WXException(String message) {
        super(message);
    }
}
