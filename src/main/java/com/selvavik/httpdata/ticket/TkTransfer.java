/*
 * Holds one transfer entry as code, name, stay time, check and type strings, and parcels them in
 * that fixed order. Several getters supply defaults instead of null: check becomes "0", and name
 * and stayTime become empty strings. These defaults are stored back into the fields, so a later
 * writeToParcel writes them. code has no default and may be null.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class TkTransfer implements Parcelable {
    private String code;
    private String name;
    private String stayTime;
    private String check;
    private String type;


    /**
     * Defaults to "0" rather than "". For example, a freshly built TkTransfer returns "0" here,
     * and after this call writeToParcel also writes "0".
     */
    public String getCheck() {
        if (this.check == null){
            this.check = "0";
        }
        return check;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        if (this.name == null){
            this.name = "";
        }
        return name;
    }

    public String getStayTime() {
        if (this.stayTime == null){
            this.stayTime = "";
        }
        return stayTime;
    }

    /**
     * Unlike the other getters, this uses TextUtils.isEmpty, so both null and "" return "". The
     * field itself is left unchanged, so a null type still parcels as null.
     */
    public String getType() {
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        return type;
    }


    public void setCheck(String check) {
        this.check = check;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStayTime(String stayTime) {
        this.stayTime = stayTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public TkTransfer() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.stayTime);
        dest.writeString(this.check);
        dest.writeString(this.type);
    }

    protected TkTransfer(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.stayTime = in.readString();
        this.check = in.readString();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<TkTransfer> CREATOR = new Parcelable.Creator<TkTransfer>() {
        @Override
        public TkTransfer createFromParcel(Parcel source) {
            return new TkTransfer(source);
        }

        @Override
        public TkTransfer[] newArray(int size) {
            return new TkTransfer[size];
        }
    };
}
