/*
 * Thread that runs the subclass's upload() and then reports the returned value to a
 * BaseEventHandler as message 4. It must be started with start() so that upload() runs off the
 * caller's thread.
 */
package com.peltemex.module.statistics.Entity;

import android.os.Handler;
import android.os.Message;

import com.peltemex.module.statistics.BaseEventHandler;
import com.peltemex.module.tool.log.LoggerTool;

public abstract class UploadTask extends Thread {
   private final BaseEventHandler handler;

   public UploadTask(BaseEventHandler handler) {
      this.handler = handler;
   }

   public abstract long upload();

   @Override
   public void run() {
      long uploaded = 0L;
      try {
         uploaded = this.upload();
      } catch (Exception e) {
         LoggerTool.e("Exception", e);
      } finally {
         // Always report completion; 0 is sent when the upload failed
         LoggerTool.i("BaseUploadThread is done.");
         Handler target = this.handler;
         // The value travels in msg.obj as a Long inside a one-element Object array, which the
         // receiving handler has to unwrap.
         Message message = target.obtainMessage(4, new Object[]{Long.valueOf(uploaded)});
         target.sendMessage(message);
      }

   }
}
