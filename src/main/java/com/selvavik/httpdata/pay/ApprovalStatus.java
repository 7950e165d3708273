/*
 * Holds the two approval texts and the button text for an approval state, read by Gson from txt_1,
 * txt_2 and btn_txt. The three public fields have no initial values, so they stay null until
 * filled. The only constructor is the protected Parcel one used by CREATOR, and it reads the
 * fields in the same order writeToParcel writes them.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.entity.ButtonEntity;

public class ApprovalStatus implements Parcelable, ButtonEntity {

    public static final Creator<ApprovalStatus> CREATOR = new Creator<ApprovalStatus>() {
        @Override
        public ApprovalStatus createFromParcel(final Parcel source) {
            return new ApprovalStatus(source);
        }

        @Override
        public ApprovalStatus[] newArray(final int size) {
            return new ApprovalStatus[size];
        }
    };

    @SerializedName("txt_1")
    public String approvalText1;

    @SerializedName("txt_2")
    public String approvalText2;

    @SerializedName("btn_txt")
    public String bth_txt;


    protected ApprovalStatus(final Parcel in) {
        this.approvalText1 = in.readString();
        this.approvalText2 = in.readString();
        this.bth_txt = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int i) {
        parcel.writeString(this.approvalText1);
        parcel.writeString(this.approvalText2);
        parcel.writeString(this.bth_txt);
    }
}
