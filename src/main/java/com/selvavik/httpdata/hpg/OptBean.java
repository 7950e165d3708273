/*
 * Holds a type string and a text string and passes them across Android Parcels. The public
 * constructor leaves both null until the setters run.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

public class OptBean implements Parcelable {
    private String type;
    private String txt;

    public OptBean() {
        super();
    }

    public String getTxt() {
        return txt;
    }

    public String getType() {
        return type;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Type is written before txt, matching the read order in the protected constructor below.
        // A new field must be added at the same position on both sides.
        dest.writeString(this.type);
        dest.writeString(this.txt);
    }

    protected OptBean(Parcel in) {
        this.type = in.readString();
        this.txt = in.readString();
    }

    public static final Creator<OptBean> CREATOR = new Creator<OptBean>() {
        @Override
        public OptBean createFromParcel(Parcel source) {
            return new OptBean(source);
        }

        @Override
        public OptBean[] newArray(int size) {
            return new OptBean[size];
        }
    };
}
