// Stand-in for the Weex SDK (com.taobao.weex, not served; its JS renderer cannot run on the JVM): a JS exception report.
package com.taobao.weex.common;

public class WXJSExceptionInfo {
}
