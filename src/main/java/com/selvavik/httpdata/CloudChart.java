/*
 * Holds eight strings describing one chart image: a status, serial number, rank, image URL, and
 * two latitude/longitude pairs named left and right. Each field starts as an empty string, so
 * getters on a new instance never return null until a setter stores null. writeToParcel writes the
 * eight strings in declaration order, and the Parcel constructor reads them back in that same
 * order. CREATOR rebuilds instances through that constructor.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

public class CloudChart extends BaseData {

    private String status = "";
    private String serialNumber = "";
    /**
     * Coordinates are stored as strings, so callers that need numbers must parse them, and the
     * empty-string default will not parse as a number.
     */
    private String leftLat  = "";
    private String leftLng  = "";
    private String rank = "";
    private String rightLat = "";
    private String rightLng = "";
    private String imageUrl = "";

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLeftLat() {
        return leftLat;
    }

    public String getLeftLng() {
        return leftLng;
    }

    public String getRank() {
        return rank;
    }

    public String getRightLat() {
        return rightLat;
    }

    public String getRightLng() {
        return rightLng;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLeftLat(String leftLat) {
        this.leftLat = leftLat;
    }

    public void setLeftLng(String leftLng) {
        this.leftLng = leftLng;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRightLat(String rightLat) {
        this.rightLat = rightLat;
    }

    public void setRightLng(String rightLng) {
        this.rightLng = rightLng;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * Unlike the other BaseData subclasses here, this writes no base-class state, and the Parcel
     * constructor likewise does not call super(in), so the two sides stay in step. Adding a field
     * means adding a write here and a read at the same position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.serialNumber);
        dest.writeString(this.leftLat);
        dest.writeString(this.leftLng);
        dest.writeString(this.rank);
        dest.writeString(this.rightLat);
        dest.writeString(this.rightLng);
        dest.writeString(this.imageUrl);
    }

    public CloudChart() {
    }

    /**
     * readString returns null for a field that was null when written, so the empty-string defaults
     * do not survive a round trip of a null field.
     */
    protected CloudChart(Parcel in) {
        this.status = in.readString();
        this.serialNumber = in.readString();
        this.leftLat = in.readString();
        this.leftLng = in.readString();
        this.rank = in.readString();
        this.rightLat = in.readString();
        this.rightLng = in.readString();
        this.imageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CloudChart> CREATOR = new Parcelable.Creator<CloudChart>() {
        @Override
        public CloudChart createFromParcel(Parcel source) {
            return new CloudChart(source);
        }

        @Override
        public CloudChart[] newArray(int size) {
            return new CloudChart[size];
        }
    };
}
