/*
 * Converts a T into a Share; the method is marked for worker-thread calls.
 */
package com.peltemex.module.share.common;

import android.support.annotation.WorkerThread;

import com.peltemex.module.share.model.Share;

public interface ShareConverter<T> {

    @WorkerThread
    Share convertToShare(T data);
}
