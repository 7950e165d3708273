/*
 * Sets up the shared application context, an SDK library and multidex support before startup. It
 * then runs app initialization depending on protocol consent, and passes memory-pressure signals
 * to Glide's caches.
 */
package com.selvavik.hb;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import app.startup.AppInitializer;

import com.bumptech.glide.Glide;
import com.bun.miitmdid.core.JLibrary;
import com.peltemex.common.app.AppContext;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.hb.protocol.UserProtocolUtil;
import com.selvavik.utility.method.Method3;

public class HBApplication extends Application {
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// AppContext is set before the library init and MultiDex.install, and set again in
		// onCreate.
		AppContext.init(this);
		//初始化移动安全联盟SDK
		JLibrary.InitEntry(base);
		MultiDex.install(this);
	}


    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        // When consent is recorded, initialization is skipped if Method3.shouldInit returns false.
        // Without consent, AppInitializer always runs.
        boolean protocolAgreed = UserProtocolUtil.isProtocolAgreed();
        if (protocolAgreed) {
            LoggerTool.d("HBApplication", "onCreate 112");
            if (!Method3.shouldInit(getApplicationContext())) {
                LoggerTool.d("HBApplication", "onCreate 113");
                return;
            }
            LoggerTool.d("HBApplication", "onCreate");
            AppInitializer.initialize(this);
        } else {
            LoggerTool.d("HBApplication", "onCreate");
            AppInitializer.initialize(this);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clears Glide's in-memory cache. onTrimMemory instead passes the level on so Glide trims
        // to match it.
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(this).trimMemory(level);
    }
}
