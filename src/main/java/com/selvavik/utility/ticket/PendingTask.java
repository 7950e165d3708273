/*
 * A package-private Runnable whose run method does nothing.
 */
package com.selvavik.utility.ticket;

/**
 * 自定义Runnable对象
 */
final class PendingTask implements Runnable {

    @Override
    public void run() {
    }

}
