/*
 * Holds the text of a check-in agreement: an exemption string, a title, content and a URL. It is
 * parcelled as four strings through ParcelUtils and is nested inside AirlineConfig, which writes
 * it after its own fields.
 */
package com.selvavik.httpdata.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.module.entity.ButtonEntity;
import com.peltemex.module.tool.ParcelUtils;

public class CheckinAgreement implements Parcelable, ButtonEntity {
    private String exemption;
    private String title;
    private String content;
    private String url;

    public String getContent() {
        return content;
    }

    public String getExemption() {
        return exemption;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExemption(String exemption) {
        this.exemption = exemption;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The order exemption, title, content, url is the layout. The private Parcel constructor
        // reads the same four strings in the same order, and both sides must use ParcelUtils so
        // that their encoding agrees.
        ParcelUtils.writeString(dest, this.exemption);
        ParcelUtils.writeString(dest, this.title);
        ParcelUtils.writeString(dest, this.content);
        ParcelUtils.writeString(dest, this.url);
    }

    private CheckinAgreement(Parcel in) {
        this.exemption = ParcelUtils.readString(in);
        this.title = ParcelUtils.readString(in);
        this.content = ParcelUtils.readString(in);
        this.url = ParcelUtils.readString(in);
    }

    public CheckinAgreement() {
    }

    /**
     * AirlineConfig's readParcelable rebuilds this object through CREATOR, which is the only way
     * into the private Parcel constructor from outside the class.
     */
    public static final Parcelable.Creator<CheckinAgreement> CREATOR = new Parcelable.Creator<CheckinAgreement>() {
        @Override
        public CheckinAgreement createFromParcel(Parcel source) {
            return new CheckinAgreement(source);
        }

        @Override
        public CheckinAgreement[] newArray(int size) {
            return new CheckinAgreement[size];
        }
    };
}
