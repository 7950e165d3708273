/*
 * Keeps the device's uid and uuid, backed by the "setting" preferences, behind a lazily created
 * singleton. Construction starts a background thread that reads both values and, if no uuid was
 * stored, generates and saves a random one. getUuid, getUid and both setters lock the instance and
 * block in awaitInit until that thread sets initialized and calls notifyAll, so an early call may
 * wait on preference I/O.
 */
package com.hb.module.core.util;

import android.text.TextUtils;

import com.peltemex.common.tool.storage.codec.StringCheck;
import com.peltemex.common.tool.storage.codec.StringCodec;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.UUID;

public class DeviceTokenManager {
    private static String deviceToken = "";
    private static volatile DeviceTokenManager instance;
    private boolean initialized = false;
    private String uid = "";
    private String uuid = "";

    private DeviceTokenManager() {
        loadAsync();
    }

    /**
     * Must run while holding the instance lock, because wait() releases it so finishLoad can enter
     * its synchronized block; interrupts are ignored and the loop keeps waiting.
     */
    private void awaitInit() {
        if (!initialized) {
            LoggerTool.e("init is not ready.");
        }
        while (!initialized) {
            try {
                LoggerTool.e("init wait");
                wait();
            } catch (InterruptedException e) {
            }
        }
    }

    public static DeviceTokenManager getInstance() {
        if (instance == null) {
            synchronized (DeviceTokenManager.class) {
                if (instance == null) {
                    instance = new DeviceTokenManager();
                }
            }
        }
        return instance;
    }

    public static String getStoredDeviceToken() {
        if (StringCheck.hasText(deviceToken)) {
            return StringCodec.encode(deviceToken, "utf-8");
        }
        return "";
    }

    private void loadAsync() {
        synchronized (this) {
            initialized = false;
        }

        new Thread("DeviceTokenManager-load") {
            @Override
            public void run() {
                DeviceTokenManager.this.finishLoad();
            }
        }.start();
    }

    /**
     * The lock is not held during loadIds; callers waiting in awaitInit have released it through
     * wait().
     */
    private void finishLoad() {
        synchronized (this) {
            if (initialized) {
                return;
            }
        }
        loadIds();
        synchronized (this) {
            // The whole condition holds only when uuid is empty, so a stored uuid is never
            // replaced; for example a stored uid of "0" together with a stored uuid keeps that
            // uuid.
            if ((TextUtils.isEmpty(uid) || TextUtils.equals(uid, "0") || TextUtils.isEmpty(uuid)) && TextUtils.isEmpty(uuid)) {   // 本地deviceTokenInfo中没有有uuid记录
                uuid = UUID.randomUUID().toString();
                PrefsStore.putString("setting", "uuid", uuid);
            }

            LoggerTool.e("notifyAll new");
            initialized = true;
            notifyAll();
        }
    }

    private void loadIds() {
        // A missing uid reads as "0", which the getters and setters treat the same as empty.
        uid = PrefsStore.getString("setting", "uid", "0");
        uuid = PrefsStore.getString("setting", "uuid");
    }

    public String getUuid() {
        synchronized (this) {
            awaitInit();

            // An empty or "0" value triggers a fresh read from preferences, picking up values
            // written since loading.
            if (TextUtils.isEmpty(uuid) || TextUtils.equals(uuid, "0")) {
                loadIds();
            }

            LoggerTool.d("getUuid");
            return uuid;
        }
    }

    public String getUid() {
        synchronized (this) {
            awaitInit();
            if (TextUtils.isEmpty(uid) || TextUtils.equals(uid, "0")) {
                loadIds();
            }

            return uid;
        }
    }

    public void setUidAndSave(String uid) {
        synchronized (this) {
            awaitInit();
            // Saves only when the new uid is non-empty, not "0", differs from the current one, and
            // a usable uuid exists; e.g. "123" over "0" with a uuid present is written, while
            // repeating "123" does nothing.
            if (!TextUtils.isEmpty(uid) && !TextUtils.equals(uid, "0") && !TextUtils.equals(uid, this.uid) && !TextUtils.isEmpty(uuid) && !TextUtils.equals(uuid, "0")) {
                this.uid = uid;
                LoggerTool.e("write uid:" + this.uid + ",uuid:" + uuid);
                PrefsStore.putString("setting", "uid", uid);

                try {
                    LoggerTool.e("saveUidAndUuidToSDCard");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public void updateUid(String uid) {
        synchronized (this) {
            awaitInit();
            // Same checks as setUidAndSave except that no uuid is required.
            if (!TextUtils.isEmpty(uid) && !TextUtils.equals(uid, "0") && !TextUtils.equals(uid, this.uid)) {
                this.uid = uid;

                PrefsStore.putString("setting", "uid", uid);
            }
        }
    }
}
