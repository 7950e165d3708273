/*
 * Holds one Gson-mapped service icon entry made of title, title colour, text, link, icon and id
 * strings, and makes it parcelable. The fields are written and read in that declaration order.
 * isEmpty decides emptiness from the displayed content only.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ServiceIconBean implements Parcelable {
    @SerializedName("title")
    public String title = "";
    @SerializedName("titleColor")
    public String titleColor = "";
    @SerializedName("text")
    public String text = "";
    @SerializedName("url")
    public String url = "";
    @SerializedName("icon")
    public String icon = "";
    @SerializedName("id")
    public String id = "";

    /**
     * True only when title, text and icon are all null or empty. titleColor, url and id are
     * ignored, so a bean holding just a url counts as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(title) && TextUtils.isEmpty(text) && TextUtils.isEmpty(icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.titleColor);
        dest.writeString(this.text);
        dest.writeString(this.url);
        dest.writeString(this.icon);
        dest.writeString(this.id);
    }

    public ServiceIconBean() {
    }

    protected ServiceIconBean(Parcel in) {
        this.title = in.readString();
        this.titleColor = in.readString();
        this.text = in.readString();
        this.url = in.readString();
        this.icon = in.readString();
        this.id = in.readString();
    }

    public static final Creator<ServiceIconBean> CREATOR = new Creator<ServiceIconBean>() {
        @Override
        public ServiceIconBean createFromParcel(Parcel source) {
            return new ServiceIconBean(source);
        }

        @Override
        public ServiceIconBean[] newArray(int size) {
            return new ServiceIconBean[size];
        }
    };
}
