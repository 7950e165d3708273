/*
 * Small lookups on pages and URLs: a page's module name, and whether a URL begins with one of the
 * preset prefixes.
 */
package com.peltemex.module.tool;

import android.content.Context;
import android.text.TextUtils;

import com.peltemex.module.AppManager;
import com.peltemex.module.bridge.WeexPageExtras;
import com.peltemex.module.host.ModulePage;

public class ModuleHelper {
   public static String getModuleName(Context context, String url) {
      ModulePage page = null;
      try {
         // Only a null context falls back to the current page. A Context that is not a ModulePage
         // yields "", as does an empty name or any exception.
         if(context == null) {
            page = AppManager.getInstance().getCurrentPage();
         } else if(context instanceof ModulePage) {
            page = (ModulePage)context;
         }

         if(page != null) {
            String moduleName = page.getModuleName();
            if(!TextUtils.isEmpty(moduleName)) {
               return moduleName;
            }
         }
      } catch (Exception e) {
      }

      return "";
   }

   public static boolean isWhitelistedUrl(String url) {
      if(TextUtils.isEmpty(url)) {
         return false;
      } else {
         String[] prefixes = WeexPageExtras.PRESET_KEYS;
         int count = prefixes.length;

         for(int index = 0; index < count; ++index) {
            if(url.toLowerCase().startsWith(prefixes[index])) {
               return true;
            }
         }

         return false;
      }
   }
}
