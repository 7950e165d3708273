/*
 * Registers as component 2 with the component router and exposes static accessors for values
 * fetched through router calls. After connection it makes itself the singleton and registers a
 * handler that answers with NativePermissionManager's permission prompt config.
 */
package com.hb.module.core.util;

import android.os.Message;
import android.text.TextUtils;

import com.hb.module.config.NativePermissionManager;
import com.peltemex.componentmanager.lib.BaseModule;
import com.peltemex.componentmanager.lib.ComponentEvent;
import com.peltemex.componentmanager.lib.ComponentHandler;
import com.peltemex.componentmanager.lib.ComponentRouter;
import com.peltemex.module.permission.entity.PermissionPromptConfig;

public class HBCoreModule extends BaseModule {
    /**
     * Public mutable static; getGTGJVersion returns whatever was last assigned here.
     */
    public static String GTGJ_CVER = "";
    public static String HLSecret = "";

    private static volatile HBCoreModule mInstance;

    public static String getGTGJVersion() {
        return GTGJ_CVER;
    }

    public static String getHLSecret() {
        // The router result is cached in the static field; while it stays empty, each call asks
        // the router again.
        if (TextUtils.isEmpty(HLSecret)) {
            HLSecret = (String) ComponentRouter.getInstance().call(-40977, (ComponentEvent) null);
        }

        return HLSecret;
    }

    public static HBCoreModule getInstance() {
        if (mInstance == null) {
            synchronized (HBCoreModule.class) {
                if (mInstance == null) {
                    mInstance = new HBCoreModule();
                }
            }
        }

        return mInstance;
    }

    public static String getServerGroupCode() {
        return (String) ComponentRouter.getInstance().call(-40963, (ComponentEvent) null);
    }

    @Override
    public void afterConnected() {
        // Replaces any lazily created singleton with the instance the component framework
        // connected, so getInstance returns this one from then on.
        mInstance = this;
        ComponentRouter.getInstance().register(-40969, new ComponentHandler<PermissionPromptConfig>() {
            @Override
            public PermissionPromptConfig handle(Message msg, ComponentEvent event) {
                return NativePermissionManager.getInstance().getPermissionConfig();
            }
        });
    }

    @Override
    public int getComponentId() {
        return 2;
    }
}
