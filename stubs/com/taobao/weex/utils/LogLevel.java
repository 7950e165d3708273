// Stand-in for the Weex SDK (com.taobao.weex, not served; its JS renderer cannot run on the JVM): log level.
package com.taobao.weex.utils;

public enum LogLevel {
    ERROR
}
