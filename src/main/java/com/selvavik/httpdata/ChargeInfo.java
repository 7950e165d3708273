/*
 * Holds four strings (title, button text, link and phone number) and carries them between Android
 * components as a Parcelable. writeToParcel first lets BaseData write its own state and then
 * appends the four strings. The Parcel constructor calls super(in) and reads the strings back in
 * the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

public class ChargeInfo extends BaseData {
    private String title;
    private String btn;
    private String url;
    private String phone;


    public String getBtn() {
        return btn;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Overrides BaseData's getter so a title read through a BaseData reference returns this
     * class's own title field.
     */
    @Override
    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }



    public void setBtn(String btn) {
        this.btn = btn;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }



    /**
     * The write order is the parcel layout, so the Parcel constructor must read title, btn, url
     * and phone in exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.btn);
        dest.writeString(this.url);
        dest.writeString(this.phone);
    }

    public ChargeInfo() {
    }

    protected ChargeInfo(Parcel in) {
        super(in);
        this.title = in.readString();
        this.btn = in.readString();
        this.url = in.readString();
        this.phone = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ChargeInfo> CREATOR = new Parcelable.Creator<ChargeInfo>() {
        public ChargeInfo createFromParcel(Parcel source) {
            return new ChargeInfo(source);
        }

        public ChargeInfo[] newArray(int size) {
            return new ChargeInfo[size];
        }
    };
}
