// Stand-in for AMap (com.amap.api, Gaode maps SDK; not served, its map engine is native): an icon image.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }
}
