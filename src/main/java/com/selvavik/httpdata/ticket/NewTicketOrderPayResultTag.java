package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One tag of a pay result: title and colour.
 */
public class NewTicketOrderPayResultTag implements Parcelable {
    @SerializedName("title")
    private String title;
    @SerializedName("color")
    private String color;

    public NewTicketOrderPayResultTag() {
    }

    protected NewTicketOrderPayResultTag(Parcel in) {
        title = in.readString();
        color = in.readString();
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewTicketOrderPayResultTag> CREATOR = new Creator<NewTicketOrderPayResultTag>() {
        @Override
        public NewTicketOrderPayResultTag createFromParcel(Parcel source) {
            return new NewTicketOrderPayResultTag(source);
        }

        @Override
        public NewTicketOrderPayResultTag[] newArray(int size) {
            return new NewTicketOrderPayResultTag[size];
        }
    };
}
