package com.peltemex.module.tool;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.peltemex.common.app.AppContext;
import com.peltemex.module.tool.image.GlobalGlideModule;
import com.peltemex.module.tool.log.LoggerTool;

/**
 * One-time set-up of the image tools: Glide gets the options and components of the app's
 * GlobalGlideModule (memory and disk cache sizes, OkHttp loading). The build runs no annotation
 * processor, so Glide would not find the module by itself.
 */
public final class ToolConfig {

    private static boolean initialized;

    private ToolConfig() {
    }

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        Context context = AppContext.getContext();
        if (context == null) {
            return;
        }
        try {
            GlobalGlideModule module = new GlobalGlideModule();
            GlideBuilder builder = new GlideBuilder();
            module.applyOptions(context, builder);
            Glide.init(context, builder);
            Glide glide = Glide.get(context);
            module.registerComponents(context, glide, glide.getRegistry());
            initialized = true;
        } catch (Exception e) {
            LoggerTool.e("ToolConfig", "image tools not set up: " + e.getMessage());
        }
    }
}
