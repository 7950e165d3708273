/*
 * Moves a page's "tmc" value, which getSessionId returns as the session id, between pages through
 * Intent extras and saved-state Bundles under WeexPageExtras.EXTRA_TMC. Outgoing intents get the
 * sending page's value or "0", and a URL can supply its own "tmc" query parameter. A page saves
 * its value and restores it across state saves.
 */
package com.peltemex.module.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.module.AppManager;
import com.peltemex.module.bridge.WeexPageExtras;
import com.peltemex.module.host.ModulePage;
import com.peltemex.module.tool.log.LoggerTool;

public class ActivityTool {
   public static void attachTmc(ModulePage page, @NonNull Intent intent) {
      // The extra is filled only when it is missing or empty, so a value already on the intent is
      // kept.
      if(TextUtils.isEmpty(intent.getStringExtra(WeexPageExtras.EXTRA_TMC))) {
         if(page == null) {
            page = AppManager.getInstance().getCurrentPage();
         }

         String tmc;
         // Without forceSendTmc the page's own value is not forwarded, and "0" is sent instead;
         // "0" is also sent when no page is found.
         if(page != null && page.isForceSendTmc()) {
            tmc = page.getTMC();
         } else {
            tmc = "0";
         }

         LoggerTool.i("processIntent");
         intent.putExtra(WeexPageExtras.EXTRA_TMC, tmc);
      }
   }

   public static void saveTmcToBundle(ModulePage page, Bundle bundle) {
      // page must be non-null here; a null bundle is simply ignored.
      if(bundle != null) {
         bundle.putString(WeexPageExtras.EXTRA_TMC, page.getTMC());
      }
   }

   public static void attachTmcFromIntent(String url, Intent intent) {
      if(intent != null) {
         // The standard actions listed in isExemptAction skip the URL value unless the URL is
         // whitelisted; an empty or absent "tmc" parameter leaves the intent unchanged.
         if(isExemptAction(intent.getAction(), url)) {
            return;
         }

         String tmc = UrlParamUtils.obtainParam("tmc", url);
         if(!TextUtils.isEmpty(tmc)) {
            intent.putExtra(WeexPageExtras.EXTRA_TMC, tmc);
         }
      }

   }

   private static boolean isExemptAction(String action, String url) {
      if(ModuleHelper.isWhitelistedUrl(url)) {
         return false;
      } else {
         // A null action matches none of these, so intents without an action are never exempt.
         return TextUtils.equals(action, "android.intent.action.VIEW") || TextUtils.equals(action, "android.intent.action.DIAL") || TextUtils.equals(action, "android.intent.action.PICK") || TextUtils.equals(action, "android.intent.action.SEND") || TextUtils.equals(action, "android.media.action.IMAGE_CAPTURE") || TextUtils.equals(action, "android.intent.action.GET_CONTENT");
      }
   }

   public static String getSessionId(Context context) {
      ModulePage page;
      if(context != null && context instanceof ModulePage) {
         page = (ModulePage)context;
      } else {
         page = AppManager.getInstance().getCurrentPage();
      }

      // Falls back to "0" when neither the context nor AppManager gives a page.
      return page != null?page.getTMC():"0";
   }

   public static void restoreTmcFromBundle(ModulePage page, Bundle bundle) {
      if(bundle != null && bundle.containsKey(WeexPageExtras.EXTRA_TMC)) {
         String tmc = bundle.getString(WeexPageExtras.EXTRA_TMC);
         // A stored null value is handed to setTMC as well.
         if(page != null) {
            page.setTMC(tmc);
         }
      }

   }
}
