/*
 * Exposes methods of the native hbencrypt library through a lazily created singleton, passing the
 * application context to them. Every method, native ones included, is synchronized on the
 * instance. The two public string helpers prepare their input arrays before handing them to native
 * code.
 */
package com.talvonia.utility;

import android.content.Context;
import android.text.TextUtils;

import com.hb.module.core.AppDataCenter;
import com.peltemex.common.app.AppContext;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.ArrayList;
import java.util.List;

public class HBEncrypt {
    private static HBEncrypt mInstance;

    public native synchronized String getANew(Context context);

    public synchronized native String getBNew(Context context);
    
    public synchronized native int getPidNew(Context context, int pid);
    
    private synchronized native String getEncryptStringNew(Context context, String[] src);
    
    private synchronized native String getEncryptStringNewSelect(Context context, String[] src, int type);

    public static synchronized HBEncrypt getInstance() {
        if (mInstance == null) {
            mInstance = new HBEncrypt();
        }
        return mInstance;
    }

    static {
        // Runs when the class is first initialised, so a missing native library fails at first use
        // of HBEncrypt rather than at each call.
        System.loadLibrary("hbencrypt");
    }

    public synchronized String getEncryptString(String[] src) {
        if (src == null) {
            throw new NullPointerException("Jni  params can not be null");
        }
        int size = src.length;
        // Null elements are replaced with empty strings in the caller's own array, which is
        // modified in place.
        for (int i = 0; i < size; i++) {
            if (src[i] == null) {
                src[i] = "";
            }
        }
        return getEncryptStringNew(AppContext.getContext(), src);
    }
    
    public synchronized String getEncryptStringSelect(String... src) {
        if (src == null) {
            throw new NullPointerException("Jni  params can not be null");
        }
        int size = src.length;
        List<String> strList = new ArrayList<String>();
        // Null and empty elements are dropped instead, so ("a", null, "", "b") reaches native code
        // as ["a", "b"].
        for (int i = 0; i < size; i++) {
            if (!TextUtils.isEmpty(src[i])) {
                strList.add(src[i]);
            }
        }
        // A non-numeric channel id or any other failure leaves the type passed to native code at
        // 0.
        int cid = 0;
        try {
            cid = Integer.valueOf(AppDataCenter.getInstance().getChannelId());
            LoggerTool.v("pw3", "type in encrypt:" + cid);
        }catch (Exception e) {
        }
        return getEncryptStringNewSelect(AppContext.getContext(), strList.toArray(new String[strList.size()]), cid);
    }

}
