/*
 * Location source contract: register a callback to receive fixes, then call stop when no fix is
 * needed.
 */
package com.hb.module.core.map.location;

public interface LocationProvider{

    /**
     * APP不再需要定位信息的时候呼叫。
     */
    public abstract void stop();

    /**
     * 设置位置回调。
     */
    public abstract void setCallback(LocationListener callback);

}
