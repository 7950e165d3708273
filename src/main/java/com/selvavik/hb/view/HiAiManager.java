/*
 * Keeps one shared readiness flag for a service connection. Callers get the single instance from
 * getInstance, pass the ConnectionCallback from createCallback to the connection, and may block in
 * waitUntilReady until that callback fires. Connect and disconnect both set the flag to true and
 * wake every waiter under the same lock. Separately, it checks whether a given package is
 * installed at or above a minimum version code.
 */
package com.selvavik.hb.view;

import android.content.pm.PackageManager;

import app.vision.base.ConnectionCallback;

public class HiAiManager {
    private volatile Object lock;
    private boolean ready;

    /**
     * Volatile is what makes the double-checked locking in getInstance work: without it, another
     * thread could see the reference before the constructor has finished.
     */
    private static volatile HiAiManager instance;

    private HiAiManager() {
        lock = new Object();
        ready = false;
    }

    public static HiAiManager getInstance() {
        // The first unlocked check skips synchronization once the instance exists. The second
        // check, inside the lock, stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (HiAiManager.class) {
                if (instance == null) {
                    instance = new HiAiManager();
                }
            }
        }
        return instance;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Waits only when the flag is still false, and waits just once. It returns after one notifyAll
     * or after an interrupt; after an interrupt the flag may still be false.
     */
    public void waitUntilReady() {
        synchronized (lock) {
            if (!ready) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public ConnectionCallback createCallback() {
        return new ConnectionCallback() {
            @Override
            public void onServiceConnected() {
                synchronized (lock) {
                    lock.notifyAll();
                    // Because the flag is set inside the lock, any later waitUntilReady call sees
                    // true and skips waiting. Its order against notifyAll does not matter, since
                    // woken threads resume only after this block releases the lock.
                    setReady(true);
                }
            }

            @Override
            public void onServiceDisconnected() {
                synchronized (lock) {
                    // A disconnect is also treated as ready, so waiters are released whichever
                    // outcome arrives.
                    lock.notifyAll();
                    setReady(true);
                }
            }
        };
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * HiAi版本不低于TARGET_HIAI_VERSION，才能使用华为base service
     */
    static final int TARGET_HIAI_VERSION = 900006302;
    /**
     * 判断HiAI服务是否可用
     */
    public boolean isHiAiInstalled(PackageManager pm) {
        int version = 0;
        try {
            version = pm.getPackageInfo("com.huawei.hiai", 0).versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            // A missing package counts as unavailable rather than version 0.
            return false;
        }

        // For example, version code 900006302 passes and 900006301 fails.
        return version >= TARGET_HIAI_VERSION;
    }
}
