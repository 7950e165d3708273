/*
 * Contract for sending one block of event text from a worker thread and answering with a boolean.
 */
package com.peltemex.module.statistics.Entity;

import android.support.annotation.WorkerThread;

public interface EventUploader {
   @WorkerThread
   boolean upload(String content);
}
