/*
 * Starts activities from any Context and keeps result callbacks with the hosting page. The start
 * context is the given one when it is an ActivityHost; otherwise it is the current page's Activity
 * from AppManager, and with no such Activity nothing starts. A non-Activity target starts in a new
 * task. An ActivityHost with a callback and a real request code starts for a result and records
 * the callback. Remaining cases start plainly.
 */
package com.peltemex.module.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.peltemex.module.AppManager;
import com.peltemex.module.host.ActivityHost;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.host.ModulePage;

public class ActivityLauncher {
   public static void startForResult(Context context, ActivityResultCallback callback, Intent intent, int requestCode) {
      // Boxes the request code and passes no options Bundle.
      startForResult(context, callback, intent, Integer.valueOf(requestCode), (Bundle)null);
   }

   public static void startForResult(Context context, ActivityResultCallback callback, Intent intent, Integer requestCode, Bundle options) {
      Context target;
      if(!(context instanceof ActivityHost)) {
         if(AppManager.getInstance().getCurrentPage() != null) {
            target = AppManager.getInstance().getCurrentPage().getSelfContext();
         } else {
            target = null;
         }

         if(target == null) {
            return;
         }
      } else {
         target = context;
      }

      if(!(target instanceof Activity)) {
         // The platform rejects starts from a non-Activity context without FLAG_ACTIVITY_NEW_TASK;
         // OR-ing the flag keeps the flags already set on the intent.
         intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
         if(options != null) {
            target.startActivity(intent, options);
         } else {
            target.startActivity(intent);
         }

      } else {
         // -99999 means no result is expected
         if(callback != null && requestCode != null && requestCode.intValue() != -99999) {
            if(target instanceof ActivityHost) {
               ActivityHost host = (ActivityHost)target;
               if(options != null) {
                  ((Activity)target).startActivityForResult(intent, requestCode.intValue(), options);
               } else {
                  ((Activity)target).startActivityForResult(intent, requestCode.intValue());
               }

               // The callback is keyed by the same request code that startActivityForResult
               // received.
               host.getActivityAsyncCallback().put(requestCode, callback);
            }

         } else {
            if(options != null) {
               target.startActivity(intent, options);
            } else {
               target.startActivity(intent);
            }

         }
      }
   }

   public static void disableAnimation() {
      ModulePage page = AppManager.getInstance().getCurrentPage();
      if(page != null) {
         Activity activity = page.getSelfContext();
         if(activity != null) {
            // An embedded page's parent Activity owns the window transition, so the override goes
            // to the parent. overridePendingTransition only takes effect right after a start or
            // finish call.
            if(activity.getParent() != null) {
               activity.getParent().overridePendingTransition(0, 0);
            } else {
               activity.overridePendingTransition(0, 0);
            }

         }
      }
   }

   public static boolean startActivitySafely(Intent intent, Activity activity) {
      try {
         activity.startActivity(intent);
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }
   }
}
