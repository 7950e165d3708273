/*
 * A Weex screen that, after the base setup, turns on immersive mode with the value "1" and calls
 * tryLoadData. isLazyLoad is decided by a stored preference flag, and newInstance builds the
 * screen's arguments from the extras of a Weex intent made from a URL.
 */
package app.page;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.utility.UrlHelper;

public class WeexLaunchFragment extends BaseWeexFragment{

    @Override
    protected void onViewReady(View v){
        super.onViewReady(v);

        this.weexView.setImmersiveMode("1");
        this.tryLoadData();
    }

    @Override
    protected boolean isLazyLoad(){
        // Returns true until preference_weex_loaded is stored as true in the jrpc_weex prefs; a
        // missing value counts as false, so loading is lazy.
        boolean isLoaded;
        SharedPreferences preferences = PrefsStore.getPrefs("jrpc_weex");
        isLoaded = preferences.getBoolean("preference_weex_loaded", false);
        return !isLoaded;
    }

    /**
     * Returns null when building the intent or its extras throws, so callers must check for null.
     */
    public static WeexLaunchFragment newInstance(Context context, String url){
        try {
            Intent jumpIntent = UrlHelper.createWeexIntent(context, url);
            Bundle options = jumpIntent.getExtras();

            WeexLaunchFragment instance = new WeexLaunchFragment();
            instance.setArguments(options);

            return instance;
        }catch (Exception e){
            LoggerTool.e(e.getMessage());
        }

        return null;
    }
}
