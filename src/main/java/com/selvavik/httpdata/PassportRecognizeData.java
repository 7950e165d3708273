/*
 * Wraps a single passport recognition result that Gson binds from the JSON key "transnData". The
 * parcel holds nothing but that nested PassportRecognizeInfo, or a null marker when it is unset.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PassportRecognizeData implements Parcelable {
    @SerializedName("transnData")
    private PassportRecognizeInfo passportRecognizeInfo;

    public PassportRecognizeInfo getPassportRecognizeInfo() {
        return passportRecognizeInfo;
    }

    public void setPassportRecognizeInfo(PassportRecognizeInfo passportRecognizeInfo) {
        this.passportRecognizeInfo = passportRecognizeInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes the incoming flags through to the nested object, whereas the other classes here
        // pass 0 for nested parcelables.
        dest.writeParcelable(this.passportRecognizeInfo, flags);
    }

    public PassportRecognizeData() {
    }

    protected PassportRecognizeData(Parcel in) {
        this.passportRecognizeInfo = in.readParcelable(PassportRecognizeInfo.class.getClassLoader());
    }

    public static final Creator<PassportRecognizeData> CREATOR = new Creator<PassportRecognizeData>() {
        @Override
        public PassportRecognizeData createFromParcel(Parcel source) {
            return new PassportRecognizeData(source);
        }

        @Override
        public PassportRecognizeData[] newArray(int size) {
            return new PassportRecognizeData[size];
        }
    };
}
