/*
 * Holds image URLs for hotel and car trip markers, most of them with a dark counterpart, plus a
 * nested radar config, on top of the base version fields. Gson fills the string fields from
 * snake_case keys, and each one stays empty when its key is absent. writeToParcel and the Parcel
 * constructor carry the base fields, then nine strings, then the radar object, in one fixed order.
 */
package com.hb.module.config.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hb.module.config.entity.dynamic.RadarConfig;

public class DynamicConfig extends BaseConfig {

    /**
     * Each JSON key here is spelled exactly like its field, so renaming either one without the
     * other stops the value from being read.
     */
    @SerializedName("hotel_trip_icon")
    private String hotel_trip_icon="";

    @SerializedName("hotel_trip_icon_dark")
    private String hotel_trip_icon_dark="";

    @SerializedName("car_trip_icon")
    private String car_trip_icon="";

    @SerializedName("car_trip_icon_dark")
    private String car_trip_icon_dark="";

    @SerializedName("trip_car_circle")
    private String trip_car_circle="";

    /**
     * The ring has no dark counterpart, while the circle and the address icon each have a _drak
     * field.
     */
    @SerializedName("trip_car_ring")
    private String trip_car_ring="";

    @SerializedName("trip_car_circle_drak")
    private String trip_car_circle_drak="";

    @SerializedName("trip_car_address_icon")
    private String trip_car_address_icon="";

    @SerializedName("trip_car_address_icon_drak")
    private String trip_car_address_icon_drak="";

    /**
     * Public, with no SerializedName and no accessors, so callers read and write it directly. It
     * is null unless the JSON or a caller supplies it.
     */
    public RadarConfig radar;

    public DynamicConfig() {
    }

    /**
     * These getters return the stored string unchanged. An empty result means the key was missing
     * or the value was set empty.
     */
    public String getCar_trip_icon() {
        return car_trip_icon;
    }

    public String getCar_trip_icon_dark() {
        return car_trip_icon_dark;
    }

    public String getHotel_trip_icon() {
        return hotel_trip_icon;
    }

    public String getHotel_trip_icon_dark() {
        return hotel_trip_icon_dark;
    }

    public String getTrip_car_address_icon() {
        return trip_car_address_icon;
    }

    public String getTrip_car_address_icon_drak() {
        return trip_car_address_icon_drak;
    }

    public String getTrip_car_circle() {
        return trip_car_circle;
    }

    public String getTrip_car_circle_drak() {
        return trip_car_circle_drak;
    }

    public String getTrip_car_ring() {
        return trip_car_ring;
    }

    public void setCar_trip_icon(String car_trip_icon) {
        this.car_trip_icon = car_trip_icon;
    }

    public void setCar_trip_icon_dark(String car_trip_icon_dark) {
        this.car_trip_icon_dark = car_trip_icon_dark;
    }

    public void setHotel_trip_icon(String hotel_trip_icon) {
        this.hotel_trip_icon = hotel_trip_icon;
    }

    public void setHotel_trip_icon_dark(String hotel_trip_icon_dark) {
        this.hotel_trip_icon_dark = hotel_trip_icon_dark;
    }

    public void setTrip_car_address_icon(String trip_car_address_icon) {
        this.trip_car_address_icon = trip_car_address_icon;
    }

    public void setTrip_car_address_icon_drak(String trip_car_address_icon_drak) {
        this.trip_car_address_icon_drak = trip_car_address_icon_drak;
    }

    public void setTrip_car_circle(String trip_car_circle) {
        this.trip_car_circle = trip_car_circle;
    }

    public void setTrip_car_circle_drak(String trip_car_circle_drak) {
        this.trip_car_circle_drak = trip_car_circle_drak;
    }

    public void setTrip_car_ring(String trip_car_ring) {
        this.trip_car_ring = trip_car_ring;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, matching super(in) in the Parcel constructor.
        super.writeToParcel(dest,flags);
        dest.writeString(this.hotel_trip_icon);
        dest.writeString(this.hotel_trip_icon_dark);
        dest.writeString(this.car_trip_icon);
        dest.writeString(this.car_trip_icon_dark);
        dest.writeString(this.trip_car_circle);
        dest.writeString(this.trip_car_ring);
        dest.writeString(this.trip_car_circle_drak);
        dest.writeString(this.trip_car_address_icon);
        dest.writeString(this.trip_car_address_icon_drak);
        // writeParcelable stores the radar's class name ahead of its content, so a null radar is
        // allowed and a non-null one is rebuilt through its own Creator.
        dest.writeParcelable(this.radar, flags);
    }

    protected DynamicConfig(Parcel in) {
        super(in);
        this.hotel_trip_icon = in.readString();
        this.hotel_trip_icon_dark = in.readString();
        this.car_trip_icon = in.readString();
        this.car_trip_icon_dark = in.readString();
        this.trip_car_circle = in.readString();
        this.trip_car_ring = in.readString();
        this.trip_car_circle_drak = in.readString();
        this.trip_car_address_icon = in.readString();
        this.trip_car_address_icon_drak = in.readString();
        // The RadarConfig class loader lets the platform resolve the class name written above. A
        // null radar reads back as null.
        this.radar = in.readParcelable(RadarConfig.class.getClassLoader());
    }

    /**
     * The platform uses this to rebuild a DynamicConfig, or an array of them, by delegating to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<DynamicConfig> CREATOR = new Parcelable.Creator<DynamicConfig>() {
        public DynamicConfig createFromParcel(Parcel source) {
            return new DynamicConfig(source);
        }

        public DynamicConfig[] newArray(int size) {
            return new DynamicConfig[size];
        }
    };
}
