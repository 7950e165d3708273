/*
 * Describes where a lookup is made from: a chosen city code, a fixed default city code, a latitude
 * and longitude pair, or nothing. Static factories set the fields and the private mode tag, the
 * is* methods test that tag, and isValid combines the tag with the stored values. The mode travels
 * with the other fields through the Parcel, so an unparceled instance answers the same checks.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltemex.common.tool.ParseUtils;

public class LocationSimple implements Parcelable {

    /**
     * Mode 0 has no constant; it marks an instance from newInvalid or the bare constructor.
     */
    public static final int MODE_CHOOSE = 3;
    public static final int MODE_DEFAULT = 2;
    /**
     * 根据经纬度获取到的地点
     */
    private static final int MODE_LOCATION = 1;
    private static final String DEFAULT_CITY_CODE = "PEK";
    public String lat;
    public String lng;
    public String cityCode;
    private int mode;

    public static LocationSimple newChoose(String cityCode) {
        LocationSimple location = new LocationSimple();
        location.cityCode = cityCode;
        location.mode = MODE_CHOOSE;
        return location;
    }

    public static LocationSimple newDefault() {
        LocationSimple location = new LocationSimple();
        location.cityCode = DEFAULT_CITY_CODE;
        location.mode = MODE_DEFAULT;
        return location;
    }

    public static LocationSimple newInvalid() {
        return new LocationSimple();
    }

    public static LocationSimple newLocation(String lat, String lng) {
        LocationSimple location = new LocationSimple();
        location.lat = lat;
        location.lng = lng;
        location.mode = MODE_LOCATION;
        return location;
    }

    public static LocationSimple newLocation(double lat, double lng) {
        // String.valueOf turns, for example, 39.9 into "39.9", so this overload fills the same
        // string fields as the other.
        return newLocation(String.valueOf(lat), String.valueOf(lng));
    }

    public boolean isChoose() {
        return mode == MODE_CHOOSE;
    }

    public boolean isDefault() {
        return mode == MODE_DEFAULT;
    }

    public boolean isLocationMode() {
        return mode == MODE_LOCATION;
    }

    public boolean isValid() {
        // Mode 0 comes only from newInvalid or unparceling, so such an instance fails here even if
        // lat, lng or cityCode are later set through the public fields.
        if (mode == 0) {
            return false;
        }
        // A non-empty city code alone is enough; otherwise both coordinates must be non-empty and
        // parse above zero. Example: newLocation("39.9", "116.4") passes, while newLocation(0.0,
        // 116.4) stores "0.0" and fails because 0 is not above zero.
        return !TextUtils.isEmpty(cityCode) ||
                (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)
                        && ParseUtils.parseDouble(lat) > 0 && ParseUtils.parseDouble(lng) > 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.cityCode);
        dest.writeInt(this.mode);
    }

    protected LocationSimple(Parcel in) {
        this.lat = in.readString();
        this.lng = in.readString();
        this.cityCode = in.readString();
        this.mode = in.readInt();
    }

    /**
     * Private, so instances come only from the factories or the Parcel constructor.
     */
    private LocationSimple() {
    }

    public static final Creator<LocationSimple> CREATOR = new Creator<LocationSimple>() {
        @Override
        public LocationSimple createFromParcel(Parcel source) {
            return new LocationSimple(source);
        }

        @Override
        public LocationSimple[] newArray(int size) {
            return new LocationSimple[size];
        }
    };
}
