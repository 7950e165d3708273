// Stand-in for the Weex SDK (com.taobao.weex, not served; its JS renderer cannot run on the JVM): environment flags.
package com.taobao.weex;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.taobao.weex.utils.LogLevel;

public class WXEnvironment {
    public static final String WXSDK_VERSION = "stand-in";
    public static Application sApplication;
    public static LogLevel sLogLevel = LogLevel.ERROR;
    public static boolean sDebugServerConnectable;
    public static boolean sRemoteDebugMode;
    public static String sRemoteDebugProxyUrl = "";

    public static boolean isApkDebugable() {
        return sApplication != null && (sApplication.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
