/*
 * Holds one airport's summary as plain public fields (counts, speeds, display colours, links,
 * weather and a list of flight rows) and carries it between Android components as a Parcel.
 * writeToParcel and the Parcel constructor form a pair that writes and reads the fields in one
 * fixed sequence. The nested Weather with its Item entries, the SimpleBigScreenItem list and the
 * Tips and TotalFlights objects are written inside that same stream by their own Parcelable code.
 * The no-arg constructor leaves every field at its default, so callers fill the fields directly.
 */
package com.selvavik.httpdata.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NearbyAirport implements Parcelable {
    /**
     * Parcel readers such as createTypedArrayList in NearbyAirportList use this to rebuild
     * instances; newArray only allocates a null-filled array of the given size.
     */
    public static final Creator<NearbyAirport> CREATOR = new Creator<NearbyAirport>() {
        @Override
        public NearbyAirport createFromParcel(Parcel in) {
            return new NearbyAirport(in);
        }

        @Override
        public NearbyAirport[] newArray(int size) {
            return new NearbyAirport[size];
        }
    };

    public String cancel; // 取消
    public String code;
    public String delay; // 延误
    public String inspeed; // 入港
    public String name; // 中文名称
    public String enName; // 英文名称
    public String outspeed; // 出港
    public String queue; // 排队
    public String state;
    public String stcolor;
    public String stbgcolor;
    public String airporturl;
    public String bgimg; // 机场背景图片
    public Weather weather; // 天气
    public String weatherType;
    public String routeurl;
    public String screenurl;
    public List<SimpleBigScreenItem> flights; // 航班
    /**
     * These start null, and writeParcelable accepts null while the matching readParcelable returns
     * null, so an absent value survives a round trip.
     */
    public Tips tips = null;
    public TotalFlights totalFlights = null;

    public NearbyAirport() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cancel);
        dest.writeString(this.code);
        dest.writeString(this.delay);
        dest.writeString(this.inspeed);
        dest.writeString(this.name);
        dest.writeString(this.enName);
        dest.writeString(this.outspeed);
        dest.writeString(this.queue);
        dest.writeString(this.state);
        dest.writeString(this.stcolor);
        dest.writeString(this.stbgcolor);
        dest.writeString(this.airporturl);
        dest.writeString(this.routeurl);
        dest.writeString(this.screenurl);
        dest.writeString(this.bgimg);
        dest.writeParcelable(this.weather, flags);
        dest.writeString(this.weatherType);
        // A null flights list is written as a marker, so createTypedArrayList in the constructor
        // gives back null rather than an empty list.
        dest.writeTypedList(this.flights);
        dest.writeParcelable(this.tips, flags);
        dest.writeParcelable(this.totalFlights, flags);
    }

    protected NearbyAirport(Parcel in) {
        this.cancel = in.readString();
        this.code = in.readString();
        this.delay = in.readString();
        this.inspeed = in.readString();
        this.name = in.readString();
        this.enName = in.readString();
        this.outspeed = in.readString();
        this.queue = in.readString();
        this.state = in.readString();
        this.stcolor = in.readString();
        this.stbgcolor = in.readString();
        this.airporturl = in.readString();
        this.routeurl = in.readString();
        this.screenurl = in.readString();
        this.bgimg = in.readString();
        this.weather = in.readParcelable(Weather.class.getClassLoader());
        this.weatherType = in.readString();
        this.flights = in.createTypedArrayList(SimpleBigScreenItem.CREATOR);
        this.tips = in.readParcelable(Tips.class.getClassLoader());
        this.totalFlights = in.readParcelable(TotalFlights.class.getClassLoader());
    }

    /**
     * A remark/unit/value entry used as an element of Weather.items; its three strings are written
     * and read in the same order.
     */
    public static class Item implements Parcelable {

        public String remark; // 备注
        public String unit;
        public String value;

        public Item() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.remark);
            dest.writeString(this.unit);
            dest.writeString(this.value);
        }

        protected Item(Parcel in) {
            this.remark = in.readString();
            this.unit = in.readString();
            this.value = in.readString();
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel source) {
                return new Item(source);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }

    public static class Weather implements Parcelable {


        public String icon; // 图标
        public List<Item> items;

        public Weather() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            // writeList stores each element together with its class name, which is why the reading
            // side passes Item's class loader.
            dest.writeList(this.items);
        }

        protected Weather(Parcel in) {
            this.icon = in.readString();
            // readList appends into the list it is given rather than returning one, so an empty
            // list is created first.
            this.items = new ArrayList<>();
            in.readList(this.items, Item.class.getClassLoader());
        }

        public static final Creator<Weather> CREATOR = new Creator<Weather>() {
            @Override
            public Weather createFromParcel(Parcel source) {
                return new Weather(source);
            }

            @Override
            public Weather[] newArray(int size) {
                return new Weather[size];
            }
        };
    }
}
