/*
 * Weex SDK instance that also holds a list of request-handler plugins, at most one per class name.
 * BaseWeexDelegate reads this list before destroying an instance and adds it to the next one.
 */
package com.peltemex.weex;

import android.content.Context;

import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.module.bridge.ReleasableRequestHandler;
import com.taobao.weex.WXSDKInstance;

import java.util.ArrayList;

public class PluginInstance extends WXSDKInstance {


    protected ArrayList<ReleasableRequestHandler> plugins = new ArrayList<>();

    public PluginInstance(Context context) {
        super(context);
    }

    public void addPlugins(ReleasableRequestHandler... p) {
        if (p == null || p.length == 0) {
            return;
        }
        // An empty list takes a single-plugin array directly; larger arrays are checked plugin by
        // plugin.
        if (plugins.isEmpty() && p.length == 1) {
            plugins.addAll(CollectionUtils.toList(p));
        } else {
            for (ReleasableRequestHandler plugin : p) {
                boolean exist = false;
                for (ReleasableRequestHandler rh : plugins) {
                    if (rh.getClass().getName().equals(plugin.getClass().getName())) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    plugins.add(plugin);
                }
            }
        }
    }

    /**
     * Returns the live list itself, so callers that change it change this instance's plugins.
     */
    public ArrayList<ReleasableRequestHandler> getPlugins() {
        return plugins;
    }

}
