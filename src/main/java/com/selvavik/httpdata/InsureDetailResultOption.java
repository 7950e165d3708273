/*
 * Holds one option as four strings mapped from the JSON keys t, st, id and p; all four stay null
 * until Gson, a setter or a Parcel fills them. writeToParcel writes them in the order t, st, id,
 * p, and the Parcel constructor reads them back in that same order. The two methods must change
 * together, because every value in a Parcel is read by position.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

// 保险选项详情
public class InsureDetailResultOption implements Parcelable {

    @SerializedName("t")
    private String t;

    @SerializedName("st")
    private String st;

    @SerializedName("id")
    private String id;

    @SerializedName("p")
    private String p;

    public InsureDetailResultOption() {
    }

    public String getId() {
        return id;
    }

    public String getP() {
        return p;
    }

    public String getSt() {
        return st;
    }

    public String getT() {
        return t;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public void setT(String t) {
        this.t = t;
    }

    public static final Creator<InsureDetailResultOption> CREATOR = new Creator<InsureDetailResultOption>() {
        @Override
        public InsureDetailResultOption createFromParcel(Parcel in) {
            return new InsureDetailResultOption(in);
        }

        @Override
        public InsureDetailResultOption[] newArray(int size) {
            return new InsureDetailResultOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.t);
        dest.writeString(this.st);
        dest.writeString(this.id);
        dest.writeString(this.p);
    }

    protected InsureDetailResultOption(Parcel in) {
        // Values are read by position: swapping two of these lines would silently exchange those
        // fields' values, because all four are strings.
        this.t = in.readString();
        this.st = in.readString();
        this.id = in.readString();
        this.p = in.readString();
    }
}
