/*
 * Singleton component module with id 1. Once connected, it registers four handlers on the shared
 * ComponentRouter, each keyed by a negative command code, so other components can ask it for the
 * current server group code, a server name for a pid, built request parameters, or an empty
 * string. getInstance creates an instance lazily, but afterConnected overwrites the static
 * instance with the object it runs on, so later getInstance calls return that object.
 */
package com.selvavik.app.module;

import android.os.Message;

import com.hb.module.core.http.RequestParamUtils;
import com.hb.module.core.server.ServerManager;
import com.hb.module.core.server.ServerRouter;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.componentmanager.lib.BaseModule;
import com.peltemex.componentmanager.lib.ComponentEvent;
import com.peltemex.componentmanager.lib.ComponentHandler;
import com.peltemex.componentmanager.lib.ComponentRouter;

import java.util.Map;

public class HBMainModule extends BaseModule {

    /**
     * volatile makes a fully constructed instance visible to other threads under double-checked
     * locking.
     */
    private static volatile HBMainModule mInstance = null;

    public static HBMainModule getInstance() {
        // The unlocked check skips synchronization once the instance exists. The second check
        // inside the lock stops two racing threads from each creating one.
        if (mInstance == null) {
            synchronized(HBMainModule.class) {
                if (mInstance == null) {
                    mInstance = new HBMainModule();
                }
            }
        }
        return mInstance;
    }

    @Override
    public int getComponentId() {
        return 1;
    }

    @Override
    public void afterConnected() {

        //将当前模块设为单例实例
        mInstance = this;

        //模块注册
        ComponentRouter.getInstance().register(-40963, new ComponentHandler<String>() {
            @Override
            public String handle(Message message, ComponentEvent event) {
                return ServerManager.getInstance().getCurrentGroup().getGroupCode();
            }
        });

        ComponentRouter.getInstance().register(-40965, new ComponentHandler<String>() {
            @Override
            public String handle(Message msg, ComponentEvent event) {
                // The pid parameter must be a String. It is converted with ParseUtils.toInt before
                // the server lookup.
                String pid = (String) event.getParam("pid");
                return ServerRouter.getInstance().getServerName(ParseUtils.toInt(pid));

            }
        });

        ComponentRouter.getInstance().register(-40967, new ComponentHandler<Map<String, String>>() {
            @Override
            public Map<String, String> handle(Message msg, ComponentEvent event) {
                // Every parameter is cast directly. A wrong type throws ClassCastException, and
                // unboxing isGateWay throws NullPointerException if the caller leaves it out, so
                // callers must supply all four.
                String pid = (String) event.getParam("pid");
                String format = (String) event.getParam("format");
                Map data = (Map) event.getParam("data");
                boolean isGateWay = (Boolean) event.getParam("isGateWay");
                return RequestParamUtils.buildRequestParams(ParseUtils.toInt(pid), format, data, isGateWay);
            }
        });

        ComponentRouter.getInstance().register(-40977, new ComponentHandler<String>() {

            @Override
            public String handle(Message message, ComponentEvent event) {
                // Command -40977 always answers with an empty string, whatever the message or
                // event.
                return "";
            }
        });
    }
}
