/*
 * A plain holder for five strings that can be sent through an Android Parcel. Each field defaults
 * to empty, and nothing here checks or parses the values, so tipTime is kept as text.
 */
package com.hb.module.core.entity.general;

import android.os.Parcel;
import android.os.Parcelable;

public class ReviewData implements Parcelable {
    private String txtMessage = "";
    private String btnReview = "";
    private String action = "";
    private String btnCancel = "";
    private String tipTime = "";

    public String getAction() {
        return action;
    }

    public String getBtnCancel() {
        return btnCancel;
    }

    public String getBtnReview() {
        return btnReview;
    }

    public String getTipTime() {
        return tipTime;
    }

    public String getTxtMessage() {
        return txtMessage;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBtnCancel(String btnCancel) {
        this.btnCancel = btnCancel;
    }

    public void setBtnReview(String btnReview) {
        this.btnReview = btnReview;
    }

    public void setTipTime(String tipTime) {
        this.tipTime = tipTime;
    }

    public void setTxtMessage(String txtMessage) {
        this.txtMessage = txtMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five strings are written in a fixed order that the Parcel constructor reads back in
        // the same order. A new field must go in at the same position in both places, or every
        // later value shifts into the wrong field.
        dest.writeString(this.txtMessage);
        dest.writeString(this.btnReview);
        dest.writeString(this.action);
        dest.writeString(this.btnCancel);
        dest.writeString(this.tipTime);
    }

    /**
     * Kept alongside the Parcel constructor so callers can still build an empty instance with
     * every field set to "".
     */
    public ReviewData() {
    }

    protected ReviewData(Parcel in) {
        this.txtMessage = in.readString();
        this.btnReview = in.readString();
        this.action = in.readString();
        this.btnCancel = in.readString();
        this.tipTime = in.readString();
    }

    public static final Parcelable.Creator<ReviewData> CREATOR = new Parcelable.Creator<ReviewData>() {
        @Override
        public ReviewData createFromParcel(Parcel source) {
            return new ReviewData(source);
        }

        @Override
        public ReviewData[] newArray(int size) {
            return new ReviewData[size];
        }
    };
}
