/*
 * Describes the radar chart configuration: two plane URLs, read from JSON by their serialized
 * names, plus a nested Share block for sharing. Both classes implement Parcelable so the whole
 * config can be passed through a Parcel. Each class's Parcel constructor must read fields in
 * exactly the order its writeToParcel writes them.
 */
package com.hb.module.config.entity.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hb.module.core.share.convert.RadarShareConvert;
import com.peltemex.module.share.common.ShareConvert;

/**
 * Description: 雷达图配置
 */

public class RadarConfig implements Parcelable {


    /**
     * The ShareConvert annotation names RadarShareConvert as the converter for this share data.
     * Its fields carry no SerializedName, so Gson matches JSON keys to the field names as written.
     */
    @ShareConvert(converter = RadarShareConvert.class)
    public static class Share implements Parcelable {
        /**
         * title
         * msg
         * url
         */
        public String  title;
        public String  msg;
        public String  url;
        /**
         * An int that is parcelled along with the three strings; it defaults to 0 when it is not
         * set.
         */
        public int resId;

        public Share() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is title, msg, url, then resId, and the Parcel constructor below reads
            // them back in that order.
            dest.writeString(this.title);
            dest.writeString(this.msg);
            dest.writeString(this.url);
            dest.writeInt(this.resId);
        }

        /**
         * Any field added to writeToParcel must be read here at the same position, or every later
         * value is read from the wrong slot.
         */
        protected Share(Parcel in) {
            this.title = in.readString();
            this.msg = in.readString();
            this.url = in.readString();
            this.resId = in.readInt();
        }

        public static final Creator<Share> CREATOR = new Creator<Share>() {
            @Override
            public Share createFromParcel(Parcel source) {
                return new Share(source);
            }

            @Override
            public Share[] newArray(int size) {
                return new Share[size];
            }
        };
    }

    /**
     * url_plane_list_header
     */
    @SerializedName("url_plane_list_header")
    public String urlPlaneListHeader;

    /**
     * url_plane_info
     */
    @SerializedName("url_plane_info")
    public String urlPlaneInfo;



    /**
     * May be null; writeParcelable and readParcelable both handle a null share.
     */
    public Share share;


    public RadarConfig() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The two URL strings are written first, then share, so a RadarConfig rebuilt from
     * a Parcel keeps its share.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.urlPlaneListHeader);
        dest.writeString(this.urlPlaneInfo);
        dest.writeParcelable(this.share, flags);
    }

    /**
     * Must mirror writeToParcel: urlPlaneListHeader first, then urlPlaneInfo, then share.
     */
    protected RadarConfig(Parcel in) {
        this.urlPlaneListHeader = in.readString();
        this.urlPlaneInfo = in.readString();
        // Share's class loader is passed so that the nested Parcelable class can be found when the
        // config is rebuilt.
        this.share = in.readParcelable(Share.class.getClassLoader());
    }

    public static final Parcelable.Creator<RadarConfig> CREATOR = new Parcelable.Creator<RadarConfig>() {
        @Override
        public RadarConfig createFromParcel(Parcel source) {
            return new RadarConfig(source);
        }

        @Override
        public RadarConfig[] newArray(int size) {
            return new RadarConfig[size];
        }
    };
}
