/*
 * Wraps a native library that produces encrypted strings; getInstance hands out one shared object,
 * and getEncryptStringSelect prepares the Java-side arguments before the native call.
 */
package com.selvavik.utility;

import android.content.Context;
import android.text.TextUtils;

import com.hb.module.core.AppDataCenter;
import com.peltemex.common.app.AppContext;

import java.util.ArrayList;
import java.util.List;

public class Encrypt {

    private static Encrypt mInstance;

    public synchronized native String getANew(Context context);
    public synchronized native String getBNew(Context context);
    public synchronized native int getPidNew(Context context, int aid);
    private synchronized native String getEncryptStringNew(Context context, String[] ds);
    private synchronized native String getEncryptStringNewSelect(Context context, String[] ds, int aid);

    /**
     * Empty or null entries are dropped, so {"a", "", null} reaches native code as {"a"}; aid
     * falls back to 0 when the channel id is missing or not a number.
     */
    public synchronized String getEncryptStringSelect(String... str) {
        if(str == null) throw new  NullPointerException("Jni  params can not be null");
        int index = str.length;
        int aid = 0;
        List<String> list = new ArrayList<String>();
        for(int i = 0; i < index; i++) {
            if(!TextUtils.isEmpty(str[i]))
                list.add(str[i]);
        }
        try {
            aid  = Integer.valueOf(AppDataCenter.getInstance().getChannelId());
        } catch (Exception e) {
        }
        return getEncryptStringNewSelect(AppContext.getContext(), list.toArray(new String[list.size()]), aid);
    }

    static {
        // Runs at class initialisation, binding the native methods before any call to them.
        System.loadLibrary("encrypt");
    }
    public static synchronized Encrypt getInstance() {
        if(mInstance == null) {
            mInstance = new Encrypt();
        }
        return mInstance;
    }
}
