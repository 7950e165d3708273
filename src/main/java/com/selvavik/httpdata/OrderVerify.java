package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The {@code <verify>} block of a pay or book answer: the server asks the user to confirm
 * something (a price change, ...) before the order goes on.
 */
public class OrderVerify implements Parcelable {
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("txt")
    private String txt;
    @SerializedName("tip")
    private String tip;
    @SerializedName("errtxt")
    private String errtxt;
    @SerializedName("params")
    private String params;
    @SerializedName("price")
    private String price;

    public OrderVerify() {
    }

    protected OrderVerify(Parcel in) {
        type = in.readString();
        title = in.readString();
        txt = in.readString();
        tip = in.readString();
        errtxt = in.readString();
        params = in.readString();
        price = in.readString();
    }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTxt() { return txt; }
    public void setTxt(String txt) { this.txt = txt; }
    public String getTip() { return tip; }
    public void setTip(String tip) { this.tip = tip; }
    public String getErrtxt() { return errtxt; }
    public void setErrtxt(String errtxt) { this.errtxt = errtxt; }
    public String getParams() { return params; }
    public void setParams(String params) { this.params = params; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(txt);
        dest.writeString(tip);
        dest.writeString(errtxt);
        dest.writeString(params);
        dest.writeString(price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderVerify> CREATOR = new Creator<OrderVerify>() {
        @Override
        public OrderVerify createFromParcel(Parcel in) {
            return new OrderVerify(in);
        }

        @Override
        public OrderVerify[] newArray(int size) {
            return new OrderVerify[size];
        }
    };
}
