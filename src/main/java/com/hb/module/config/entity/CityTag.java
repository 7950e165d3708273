/*
 * Describes a city tag by id, name, color and font. Gson reads it from the tag_ keys in the JSON,
 * and it is passed between components as a Parcelable. All four values are strings that default to
 * empty when a key is missing.
 */
package com.hb.module.config.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CityTag implements Parcelable {
    /**
     * The short Java field names differ from the JSON keys. Renaming a field leaves parsing
     * intact, but changing an annotation changes which key is read.
     */
    @SerializedName("tag_id")
    private String tid = "";
    @SerializedName("tag_name")
    private String tname = "";
    /**
     * Color and font are kept as raw strings and are not parsed or checked here.
     */
    @SerializedName("tag_color")
    private String tcolor = "";
    @SerializedName("tag_font")
    private String tfont = "";

    public CityTag() {
    }

    public String getTcolor() {
        return tcolor;
    }

    public String getTfont() {
        return tfont;
    }

    public String getTid() {
        return tid;
    }

    public String getTname() {
        return tname;
    }

    public void setTcolor(String tcolor) {
        this.tcolor = tcolor;
    }

    public void setTfont(String tfont) {
        this.tfont = tfont;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, name, color and font in that order, which is the order the Parcel constructor
        // reads them.
        dest.writeString(this.tid);
        dest.writeString(this.tname);
        dest.writeString(this.tcolor);
        dest.writeString(this.tfont);
    }

    /**
     * Parcel keeps no field names, so reading in any other order would silently swap values
     * between fields.
     */
    protected CityTag(Parcel in) {
        this.tid = in.readString();
        this.tname = in.readString();
        this.tcolor = in.readString();
        this.tfont = in.readString();
    }

    /**
     * Rebuilds tags from a parcel, one at a time or as an array, by delegating to the protected
     * Parcel constructor.
     */
    public static final Creator<CityTag> CREATOR = new Creator<CityTag>() {
        @Override
        public CityTag createFromParcel(Parcel source) {
            return new CityTag(source);
        }

        @Override
        public CityTag[] newArray(int size) {
            return new CityTag[size];
        }
    };
}
