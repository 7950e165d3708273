/*
 * Holds a verification-code response that Gson fills in: the "data" field maps to the expected
 * code length, which defaults to 4, and "success" maps to the outcome flag, which defaults to
 * true. It is Parcelable, so it can pass between Android components. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order: the int first, then one byte for the
 * boolean.
 */
package com.selvavik.httpdata.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VerifyCodeStatus implements Parcelable {
    @SerializedName("data")
    int verifyCodeLength = 4;   // 验证码长度
    @SerializedName("success")
    boolean isSuccess = true;

    public VerifyCodeStatus() {
    }

    public int getVerifyCodeLength() {
        return verifyCodeLength;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setVerifyCodeLength(int verifyCodeLength) {
        this.verifyCodeLength = verifyCodeLength;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.verifyCodeLength);
        // The boolean is stored as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }

    protected VerifyCodeStatus(Parcel in) {
        this.verifyCodeLength = in.readInt();
        this.isSuccess = in.readByte() != 0;
    }

    public static final Parcelable.Creator<VerifyCodeStatus> CREATOR = new Parcelable.Creator<VerifyCodeStatus>() {
        @Override
        public VerifyCodeStatus createFromParcel(Parcel source) {
            return new VerifyCodeStatus(source);
        }

        @Override
        public VerifyCodeStatus[] newArray(int size) {
            return new VerifyCodeStatus[size];
        }
    };
}
