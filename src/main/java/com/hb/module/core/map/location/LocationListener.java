/*
 * Callback through which a location provider hands each LocationData to its user.
 */
package com.hb.module.core.map.location;

public interface LocationListener{
    /**
     * 接收到位置信息的时候回调
     */
    public abstract void onLocationChanged(LocationData locationData);
}
