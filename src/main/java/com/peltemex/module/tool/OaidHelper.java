/*
 * Fetches a device identifier through MdidSdkHelper and keeps it in static fields shared by every
 * instance. init starts the SDK with this object as listener, and the SDK later calls OnSupport.
 * OnSupport records the support flag and identifier, saves the identifier in the "common"
 * preferences under "storage_oaid", shuts the supplier down and notifies the callback. Until
 * OnSupport runs, getOaid returns null and isOaidEnabled returns true.
 */
package com.peltemex.module.tool;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.peltemex.module.tool.log.LoggerTool;

public class OaidHelper implements IIdentifierListener {
   private static String oaid;
   private static boolean oaidEnabled = true;
   private OaidHelper.OaidCallback callback;

   public OaidHelper(OaidHelper.OaidCallback callback) {
      this.callback = callback;
   }

   public static boolean isOaidEnabled() {
      return oaidEnabled;
   }

   public static String getOaid() {
      return oaid;
   }

   private int initSdk(Context context) {
      return MdidSdkHelper.InitSdk(context, true, this);
   }

   @Override
   public void OnSupport(boolean supported, IdSupplier supplier) {
      // A null supplier leaves both static fields untouched, and the callback is never called.
      if(supplier == null) {
         return;
      }
      setOaidEnabled(supported);
      // The local copy hands the callback the same string that was just stored in the static
      // field.
      String value = oaid = supplier.getOAID();
      LoggerTool.d(oaid);
      PrefsStore.getPrefs("common").putString("storage_oaid", oaid).apply();
      supplier.shutDown();
      if(this.callback != null) {
         this.callback.onOaidResult(value);
      }
   }

   public static void setOaidEnabled(boolean enabled) {
      oaidEnabled = enabled;
   }

   public static void setOaidEnabledWithCode(boolean enabled, int code) {
      oaidEnabled = enabled;
   }

   public void init(Context context) {
      System.currentTimeMillis();
      int result = this.initSdk(context);
      System.currentTimeMillis();
      // Known SDK error codes disable OAID
      if(result == 1008612) {
         setOaidEnabledWithCode(false, result);
      } else if(result == 1008613) {
         setOaidEnabledWithCode(false, result);
      } else if(result == 1008611) {
         setOaidEnabledWithCode(false, result);
      } else if(result == 1008614) {
         setOaidEnabledWithCode(false, result);
      } else if(result == 1008615) {
         setOaidEnabledWithCode(false, result);
      }

      LoggerTool.d("return value: " + String.valueOf(result));
   }

   public interface OaidCallback {
      void onOaidResult(@NonNull String oaid);
   }
}
