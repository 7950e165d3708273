// Stand-in for MMKV (com.tencent.mmkv, not served; its native library cannot load on the JVM). The app only
// initialises it; initialize answers the root directory the store would use.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {
    private static String rootDir;

    private MMKV() {
    }

    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        rootDir = dir.getAbsolutePath();
        return rootDir;
    }
}
