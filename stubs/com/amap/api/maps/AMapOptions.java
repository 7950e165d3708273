// Stand-in for AMap (com.amap.api, Gaode maps SDK; not served, its map engine is native): options a map view is created with.
package com.amap.api.maps;

public final class AMapOptions {
}
