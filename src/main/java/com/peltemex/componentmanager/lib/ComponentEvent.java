package com.peltemex.componentmanager.lib;

import java.util.HashMap;
import java.util.Map;

/**
 * What travels on the component bus: the event id it was sent under (its action) and named params.
 */
public class ComponentEvent {

    private String action;
    private final HashMap<String, Object> params = new HashMap<>();

    public static ComponentEvent obtain() {
        return new ComponentEvent();
    }

    public static ComponentEvent create(String key, Object value) {
        return obtain().putParam(key, value);
    }

    public ComponentEvent putParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Object getParam(String key) {
        return params.get(key);
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public ComponentEvent setAction(String action) {
        this.action = action;
        return this;
    }

    public String getAction() {
        return action;
    }

    @Override
    public String toString() {
        return "ComponentEvent{action=" + action + ", params=" + params + "}";
    }
}
