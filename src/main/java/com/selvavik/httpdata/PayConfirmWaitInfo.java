/*
 * Carries six strings for the payment result screen: three for the wait state, two buttons and a
 * close text. Gson binds them from JSON keys, and the class makes them parcelable. The constructor
 * sets all six to "", and writeToParcel and the Parcel constructor move them in one shared order.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * description: 用于支付结果页面
 */

public class PayConfirmWaitInfo implements Parcelable{
    @SerializedName("wait")
    private String wait;
    @SerializedName("waittxt")
    private String waitText;
    /**
     * These JSON keys contain hyphens, which a Java field name cannot, so the annotation is the
     * only way this value and waitBtnCancel get bound.
     */
    @SerializedName("waitbtn-ok")
    private String waitBtnOK;

    public String getWait() {
        return wait;
    }

    public void setWait(String wait) {
        this.wait = wait;
    }

    public String getWaitText() {
        return waitText;
    }

    public void setWaitText(String waitText) {
        this.waitText = waitText;
    }

    public String getWaitBtnOK() {
        return waitBtnOK;
    }

    public void setWaitBtnOK(String waitBtnOK) {
        this.waitBtnOK = waitBtnOK;
    }

    public String getWaitBtnCancel() {
        return waitBtnCancel;
    }

    public void setWaitBtnCancel(String waitBtnCancel) {
        this.waitBtnCancel = waitBtnCancel;
    }

    public String getCloseText() {
        return closeText;
    }

    public void setCloseText(String closeText) {
        this.closeText = closeText;
    }

    public String getCloseBtn() {
        return closeBtn;
    }

    public void setCloseBtn(String closeBtn) {
        this.closeBtn = closeBtn;
    }

    /**
     * These three fields are declared after the accessors, but the constructor still initialises
     * them and the parcel carries them after waitBtnOK. Declaration position has no effect on the
     * parcel layout.
     */
    @SerializedName("waitbtn-cancel")
    private String waitBtnCancel;
    @SerializedName("closetxt")
    private String closeText;
    @SerializedName("closebtn")
    private String closeBtn;

    /**
     * Defaults every value to "", so a key missing from the JSON leaves an empty string when Gson
     * creates the object through this constructor.
     */
    public PayConfirmWaitInfo() {
        wait = "";
        waitText = "";
        waitBtnOK = "";
        waitBtnCancel = "";
        closeText = "";
        closeBtn = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.wait);
        dest.writeString(this.waitText);
        dest.writeString(this.waitBtnOK);
        dest.writeString(this.waitBtnCancel);
        dest.writeString(this.closeText);
        dest.writeString(this.closeBtn);
    }

    /**
     * Reads in the write order: wait, waitText, waitBtnOK, waitBtnCancel, closeText, closeBtn.
     */
    protected PayConfirmWaitInfo(Parcel in) {
        this.wait = in.readString();
        this.waitText = in.readString();
        this.waitBtnOK = in.readString();
        this.waitBtnCancel = in.readString();
        this.closeText = in.readString();
        this.closeBtn = in.readString();
    }

    public static final Creator<PayConfirmWaitInfo> CREATOR = new Creator<PayConfirmWaitInfo>() {
        @Override
        public PayConfirmWaitInfo createFromParcel(Parcel source) {
            return new PayConfirmWaitInfo(source);
        }

        @Override
        public PayConfirmWaitInfo[] newArray(int size) {
            return new PayConfirmWaitInfo[size];
        }
    };
}
