/*
 * Holds one hotel entry from a nearby-hotels response. Gson fills the fields from the JSON keys
 * named in each @SerializedName, and the Parcelable code lets the object, with its nested Label
 * list, move between Android components. Every scalar value, coordinates and price included, is
 * kept as a String. writeToParcel and the Parcel constructor must handle fields in the same order,
 * because a Parcel holds values by position and not by name; Label follows the same rule inside
 * the list that is written last.
 */
package com.selvavik.httpdata.hotelmap;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 描叙：附近酒店返回的数据
 */
public class HotelData implements Parcelable {
    /**
     * The string fields start as empty strings. When Gson builds the object through the
     * no-argument constructor, a key missing from the JSON keeps that default, but a key sent as
     * JSON null leaves the field null, and so does a null passed to a setter.
     */
    @SerializedName("hotelCode")
    private String hotelCode = "";
    @SerializedName("hotelName")
    private String hotelName = "";
    @SerializedName("star")
    private String star = "";
    @SerializedName("soldOut")
    private String soldOut = "";
    @SerializedName("price")
    private String price = "";
    @SerializedName("score")
    private String score = "";
    @SerializedName("scoreDesc")
    private String scoreDesc = "";
    @SerializedName("distance")
    private String distance = "";
    @SerializedName("commentNum")
    private String commentNum = "";
    @SerializedName("landmark")
    private String landmark = "";
    @SerializedName("picUrl")
    private String picUrl = "";
    @SerializedName("lat")
    private String lat = "";
    @SerializedName("lon")
    private String lon = "";
    /**
     * Defaults to an empty, mutable list. setLabels stores the caller's list and getLabels returns
     * that same reference, so changes made through either one show up in this object.
     */
    @SerializedName("labels")
    private List<Label> labels = new ArrayList<>();

    public String getCommentNum() {
        return commentNum;
    }

    public String getDistance() {
        return distance;
    }

    public String getHotelCode() {
        return hotelCode;
    }

    public String getHotelName() {
        return hotelName;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getScore() {
        return score;
    }

    public String getScoreDesc() {
        return scoreDesc;
    }

    public String getSoldOut() {
        return soldOut;
    }

    public String getStar() {
        return star;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setLabels(List<Label> labels) {
        this.labels = labels;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setScoreDesc(String scoreDesc) {
        this.scoreDesc = scoreDesc;
    }

    public void setSoldOut(String soldOut) {
        this.soldOut = soldOut;
    }

    public void setStar(String star) {
        this.star = star;
    }

    /**
     * One label of a hotel, a colour and text pair, parcelled as two strings in the order color
     * then content.
     */
    public static class Label implements Parcelable {
        @SerializedName("color")
        private String color = "";
        @SerializedName("content")
        private String content = "";

        public String getColor() {
            return color;
        }

        public String getContent() {
            return content;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.color);
            dest.writeString(this.content);
        }

        public Label() {
        }

        /**
         * Reads in the same order writeToParcel writes. A null written there comes back as null,
         * not as the empty-string default.
         */
        protected Label(Parcel in) {
            this.color = in.readString();
            this.content = in.readString();
        }

        /**
         * The outer createTypedArrayList call uses this to rebuild each Label in the list.
         */
        public static final Parcelable.Creator<Label> CREATOR = new Parcelable.Creator<Label>() {
            @Override
            public Label createFromParcel(Parcel source) {
                return new Label(source);
            }

            @Override
            public Label[] newArray(int size) {
                return new Label[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the thirteen strings in declaration order and then the labels. writeTypedList
        // stores a count followed by each Label's own fields, or -1 when the list is null.
        dest.writeString(this.hotelCode);
        dest.writeString(this.hotelName);
        dest.writeString(this.star);
        dest.writeString(this.soldOut);
        dest.writeString(this.price);
        dest.writeString(this.score);
        dest.writeString(this.scoreDesc);
        dest.writeString(this.distance);
        dest.writeString(this.commentNum);
        dest.writeString(this.landmark);
        dest.writeString(this.picUrl);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
        dest.writeTypedList(this.labels);
    }

    public HotelData() {
    }

    /**
     * Mirrors writeToParcel step by step. A new field needs its read and its write at the same
     * position in both methods, or every later value shifts into the wrong field.
     */
    protected HotelData(Parcel in) {
        this.hotelCode = in.readString();
        this.hotelName = in.readString();
        this.star = in.readString();
        this.soldOut = in.readString();
        this.price = in.readString();
        this.score = in.readString();
        this.scoreDesc = in.readString();
        this.distance = in.readString();
        this.commentNum = in.readString();
        this.landmark = in.readString();
        this.picUrl = in.readString();
        this.lat = in.readString();
        this.lon = in.readString();
        // createTypedArrayList rebuilds each element through Label.CREATOR and returns null when
        // the written count was -1, so labels can be null here despite its field default.
        this.labels = in.createTypedArrayList(Label.CREATOR);
    }

    /**
     * Lets Android rebuild HotelData objects, singly or as arrays, from a Parcel, including when
     * HotelMapData unparcels its hits list.
     */
    public static final Parcelable.Creator<HotelData> CREATOR = new Parcelable.Creator<HotelData>() {
        @Override
        public HotelData createFromParcel(Parcel source) {
            return new HotelData(source);
        }

        @Override
        public HotelData[] newArray(int size) {
            return new HotelData[size];
        }
    };
}
