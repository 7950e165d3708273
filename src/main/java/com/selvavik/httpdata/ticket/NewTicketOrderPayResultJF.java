package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The points (积分) part of a pay result: text and number of points.
 */
public class NewTicketOrderPayResultJF implements Parcelable {
    @SerializedName("txt")
    private String txt;
    @SerializedName("num")
    private String num;

    public NewTicketOrderPayResultJF() {
    }

    protected NewTicketOrderPayResultJF(Parcel in) {
        txt = in.readString();
        num = in.readString();
    }

    public String getTxt() { return txt; }
    public void setTxt(String txt) { this.txt = txt; }
    public String getNum() { return num; }
    public void setNum(String num) { this.num = num; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(txt);
        dest.writeString(num);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewTicketOrderPayResultJF> CREATOR = new Creator<NewTicketOrderPayResultJF>() {
        @Override
        public NewTicketOrderPayResultJF createFromParcel(Parcel source) {
            return new NewTicketOrderPayResultJF(source);
        }

        @Override
        public NewTicketOrderPayResultJF[] newArray(int size) {
            return new NewTicketOrderPayResultJF[size];
        }
    };
}
