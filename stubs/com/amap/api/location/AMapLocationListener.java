// Stand-in for AMap location (com.amap.api.location, Gaode location SDK; not served, needs its native service): receives location fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
