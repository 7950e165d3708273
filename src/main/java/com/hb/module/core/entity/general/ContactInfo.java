/*
 * Holds one contact's name and phone number together with a first-letter key and a selection flag.
 * Gson maps JSON keys onto the fields, while the Parcel carries only the name and the number.
 */
package com.hb.module.core.entity.general;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.entity.ButtonEntity;

/**
 * 联系信息
 */
public class ContactInfo implements ButtonEntity, Parcelable {

    @SerializedName("name")
    private String name;//姓名

    /**
     * Gson reads and writes this field under the JSON key "phone", not under its field name.
     */
    @SerializedName("phone")
    private String tel;//电话

    /**      首字母      */
    private String fristLetter;

    /**
     * Neither isSelected nor fristLetter is written by writeToParcel, so a copy rebuilt from a
     * parcel holds false and null for them, whatever the source had.
     */
    private boolean isSelected;


    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getTel() {
        return this.tel;
    }

    public void setTel(final String tel) {
        this.tel = tel;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(final boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getFristLetter() {
        return this.fristLetter;
    }

    public void setFristLetter(final String fristLetter) {
        this.fristLetter = fristLetter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // name comes before tel here and in the Parcel constructor; the two must keep the same
        // order.
        dest.writeString(this.name);
        dest.writeString(this.tel);
    }

    public ContactInfo() {
    }

    protected ContactInfo(final Parcel in) {
        this.name = in.readString();
        this.tel = in.readString();
    }

    public static final Creator<ContactInfo> CREATOR = new Creator<ContactInfo>() {
        @Override
        public ContactInfo createFromParcel(final Parcel source) {
            return new ContactInfo(source);
        }

        @Override
        public ContactInfo[] newArray(final int size) {
            return new ContactInfo[size];
        }
    };
}
