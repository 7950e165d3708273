// Stand-in for the Weex SDK (com.taobao.weex, not served; its JS renderer cannot run on the JVM):
// keeps the registered modules and components so the app's own ones can be created and called.
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> MODULES = new HashMap<>();
    private static final Map<String, Class<? extends WXComponent>> COMPONENTS = new HashMap<>();
    private static volatile boolean initialized;

    public static void initialize(Application application, InitConfig config) {
        WXEnvironment.sApplication = application;
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean registerModule(String name, Class<? extends WXModule> moduleClass) throws WXException {
        if (name == null || moduleClass == null) {
            throw new WXException("module name or class is null");
        }
        MODULES.put(name, moduleClass);
        return true;
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> componentClass) throws WXException {
        if (type == null || componentClass == null) {
            throw new WXException("component type or class is null");
        }
        COMPONENTS.put(type, componentClass);
        return true;
    }

    /** A new module of the class registered under name, bound to instance; null when none is registered. */
    public static WXModule createModule(String name, WXSDKInstance instance) throws WXException {
        Class<? extends WXModule> moduleClass = MODULES.get(name);
        if (moduleClass == null) {
            return null;
        }
        try {
            WXModule module = moduleClass.newInstance();
            module.mWXSDKInstance = instance;
            return module;
        } catch (Exception e) {
            throw new WXException(e.getMessage());
        }
    }

    /**
     * A new component of the class registered under type, through its (instance, parent, data) constructor, or else its
     * (instance, parent, isLazy, data) one.
     */
    public static WXComponent createComponent(String type, WXSDKInstance instance, WXVContainer parent, BasicComponentData data) throws WXException {
        Class<? extends WXComponent> componentClass = COMPONENTS.get(type);
        if (componentClass == null) {
            return null;
        }
        try {
            try {
                return componentClass.getConstructor(WXSDKInstance.class, WXVContainer.class, BasicComponentData.class)
                        .newInstance(instance, parent, data);
            } catch (NoSuchMethodException e) {
                return componentClass.getConstructor(WXSDKInstance.class, WXVContainer.class, boolean.class, BasicComponentData.class)
                        .newInstance(instance, parent, false, data);
            }
        } catch (Exception e) {
            throw new WXException(e.getMessage());
        }
    }

    /** Without a JS engine there is nothing to reload. */
    public static void reload() {
    }
}
