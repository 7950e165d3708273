package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One order tip of a pay result: title and text.
 */
public class NewTicketOrderPayResultOrderTip implements Parcelable {
    @SerializedName("title")
    private String title;
    @SerializedName("txt")
    private String txt;

    public NewTicketOrderPayResultOrderTip() {
    }

    protected NewTicketOrderPayResultOrderTip(Parcel in) {
        title = in.readString();
        txt = in.readString();
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTxt() { return txt; }
    public void setTxt(String txt) { this.txt = txt; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(txt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewTicketOrderPayResultOrderTip> CREATOR = new Creator<NewTicketOrderPayResultOrderTip>() {
        @Override
        public NewTicketOrderPayResultOrderTip createFromParcel(Parcel source) {
            return new NewTicketOrderPayResultOrderTip(source);
        }

        @Override
        public NewTicketOrderPayResultOrderTip[] newArray(int size) {
            return new NewTicketOrderPayResultOrderTip[size];
        }
    };
}
