/*
 * Carries a result, msg and bizNo string and parcels the three in that order, reading them back in
 * the same order in the Parcel constructor.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FaceVerify implements Parcelable {

    /**
     * Gson's SerializedName fixes the JSON keys as result, msg and bizNo. Renaming these Java
     * fields therefore does not change which JSON keys they map to.
     */
    @SerializedName("result")
    private String result;

    @SerializedName("msg")
    private String msg;

    @SerializedName("bizNo")
    private String bizNo;

    public FaceVerify() {
    }

    public String getBizNo() {
        return bizNo;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order result, msg, bizNo must match the reads in FaceVerify(Parcel), since a Parcel
        // stores values only by position.
        dest.writeString(this.result);
        dest.writeString(this.msg);
        dest.writeString(this.bizNo);
    }

    protected FaceVerify(Parcel in) {
        this.result = in.readString();
        this.msg = in.readString();
        this.bizNo = in.readString();
    }

    public static final Creator<FaceVerify> CREATOR = new Creator<FaceVerify>() {
        @Override
        public FaceVerify createFromParcel(Parcel source) {return new FaceVerify(source);}

        @Override
        public FaceVerify[] newArray(int size) {return new FaceVerify[size];}
    };
}
