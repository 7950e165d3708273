/*
 * Clickable text span that, on a click, passes its URL and the Context given at construction to
 * ModuleManager.canHandleScheme. It draws in the paint's link color without an underline.
 */
package com.peltemex.module.tool;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.peltemex.module.ModuleManager;

public class InAppLinkSpan extends ClickableSpan {
   /**
    * Subclasses may replace this listener or set it to null, in which case clicks do nothing.
    */
   protected View.OnClickListener clickListener;

   public InAppLinkSpan(final String url, final Context context) {
      this.clickListener = new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            ModuleManager.getInstance().canHandleScheme(url, context);
         }
      };
   }

   @Override
   public void onClick(View view) {
      if(this.clickListener != null) {
         this.clickListener.onClick(view);
      }

   }

   @Override
   public void updateDrawState(@NonNull TextPaint paint) {
      paint.setColor(paint.linkColor);
      paint.setUnderlineText(false);
   }
}
