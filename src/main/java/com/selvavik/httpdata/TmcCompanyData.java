package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The travel management company serving an international ticket: name, phone and logo.
 */
public class TmcCompanyData implements Parcelable {
    private String name;
    private String phone;
    private String logo;

    public TmcCompanyData() {
    }

    protected TmcCompanyData(Parcel in) {
        name = in.readString();
        phone = in.readString();
        logo = in.readString();
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(logo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TmcCompanyData> CREATOR = new Creator<TmcCompanyData>() {
        @Override
        public TmcCompanyData createFromParcel(Parcel source) {
            return new TmcCompanyData(source);
        }

        @Override
        public TmcCompanyData[] newArray(int size) {
            return new TmcCompanyData[size];
        }
    };
}
