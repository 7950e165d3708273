/*
 * Decides when repeated server failures should trigger a config refresh. recordErrorStatus counts
 * errors inside a 60-second window that starts with the first error. isMatch returns true once
 * three or more errors fall in that window and at least 30 seconds have passed since the last time
 * it returned true.
 */
package com.hb.module.config.server;

/**
 * Description: 连服务器失败的情况， 30s更新配置
 */

public class ServerStrictMode {
    /**
     * 发生异常的次数
     */
    public int exceptionCount = 0;

    /**
     * 异常首次产生的时间
     */
    public long errorBegin = -1;
    /**
     * 上次更新的时间
     */
    private long lastErrorTime = -1;
    /**
     * 触发更新的异常次数
     */
    private static final int MAX_RETRY_COUNT = 3;
    /**
     * 计时的时间
     */
    private static final int MIN_ELAPSED_TIME = 1000 * 60;
    /**
     * 更新的间隔
     */
    private static final int MIN_EXPIRED_TIME = 1000 * 30;

    private static volatile ServerStrictMode INSTANCE;

    public static ServerStrictMode getInstance() {
        if (INSTANCE == null) {
            synchronized (ServerStrictMode.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ServerStrictMode();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 是否触发到更新逻辑
     *
     * @return true 触发到更新
     */
    public boolean isMatch() {
        // While no error has been recorded, errorBegin is -1, so the elapsed time is huge,
        // isActively is false, and no refresh is triggered.
        long elapsedTime = System.currentTimeMillis() - errorBegin;

        boolean isExpired = System.currentTimeMillis() - lastErrorTime >= MIN_EXPIRED_TIME;

        boolean isActively = elapsedTime < MIN_ELAPSED_TIME;

        // Example: three errors within 20 s give a count of 3 inside the window. lastErrorTime
        // starts at -1, so the first check passes the 30 s gap, then the counters reset.
        if (isActively && exceptionCount >= MAX_RETRY_COUNT && isExpired) {
            lastErrorTime = System.currentTimeMillis();
            reset();
            return true;
        }
        return false;
    }

    public void recordErrorStatus() {
        long elapsedTime = System.currentTimeMillis() - errorBegin;
        if (errorBegin == -1) {
            errorBegin = System.currentTimeMillis();
        } else if (elapsedTime > MIN_ELAPSED_TIME) {
            errorBegin = System.currentTimeMillis();
            exceptionCount = 0;
        }
        exceptionCount++;
    }

    public void reset() {
        errorBegin = -1;
        exceptionCount = 0;
    }
}
