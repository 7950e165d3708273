/*
 * Holds seven address-form strings plus three nested CountryAddrData objects and moves all of them
 * through a Parcel after the base-class state. writeToParcel writes the base part, then the seven
 * strings, then the three objects as parcelables, and the Parcel constructor reads them back in
 * that order. It also overrides the inherited getTitle and setTitle so that they work on this
 * class's own title field.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

/** 美国地址实体类 */
public class UsaAddrData extends BaseData {
    /**
     * Each string starts as "", while the three nested objects declared further down start as
     * null.
     */
    private String country = "",title = "",txtBlank = "",txtFilled = "",usa = "",can = "",chn = "";

    public UsaAddrData() {
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Because this overrides the inherited accessor, any code that calls getTitle on this object,
     * including base-class code, gets this class's title field.
     */
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public String getTxtBlank() {
        return txtBlank;
    }

    public void setTxtBlank(String txtBlank) {
        this.txtBlank = txtBlank;
    }

    public String getTxtFilled() {
        return txtFilled;
    }

    public void setTxtFilled(String txtFilled) {
        this.txtFilled = txtFilled;
    }

    public String getUsa() {
        return usa;
    }

    public void setUsa(String usa) {
        this.usa = usa;
    }

    public String getCan() {
        return can;
    }

    public void setCan(String can) {
        this.can = can;
    }

    public String getChn() {
        return chn;
    }

    public void setChn(String chn) {
        this.chn = chn;
    }

    /**
     * These three may stay null; writeParcelable accepts null and readParcelable returns null for
     * it, so absent nested objects round-trip as null.
     */
    private  CountryAddrData  usaBean = null, chnBean = null,canBean = null;

    public CountryAddrData getUsaBean() {
        return usaBean;
    }

    public void setUsaBean(CountryAddrData usaBean) {
        this.usaBean = usaBean;
    }

    public CountryAddrData getChnBean() {
        return chnBean;
    }

    public void setChnBean(CountryAddrData chnBean) {
        this.chnBean = chnBean;
    }

    public CountryAddrData getCanBean() {
        return canBean;
    }

    public void setCanBean(CountryAddrData canBean) {
        this.canBean = canBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.country);
        dest.writeString(this.title);
        dest.writeString(this.txtBlank);
        dest.writeString(this.txtFilled);
        dest.writeString(this.usa);
        dest.writeString(this.can);
        dest.writeString(this.chn);
        // Written in the order usa, chn, can, which differs from the string order usa, can, chn
        // above; the constructor must follow this object order when reading.
        dest.writeParcelable(this.usaBean, flags);
        dest.writeParcelable(this.chnBean, flags);
        dest.writeParcelable(this.canBean, flags);
    }

    protected UsaAddrData(Parcel in) {
        super(in);
        this.country = in.readString();
        this.title = in.readString();
        this.txtBlank = in.readString();
        this.txtFilled = in.readString();
        this.usa = in.readString();
        this.can = in.readString();
        this.chn = in.readString();
        // The CountryAddrData class loader lets readParcelable find that type's CREATOR when it
        // rebuilds each nested object.
        this.usaBean = in.readParcelable(CountryAddrData.class.getClassLoader());
        this.chnBean = in.readParcelable(CountryAddrData.class.getClassLoader());
        this.canBean = in.readParcelable(CountryAddrData.class.getClassLoader());
    }

    public static final Parcelable.Creator<UsaAddrData> CREATOR = new Parcelable.Creator<UsaAddrData>() {
        @Override
        public UsaAddrData createFromParcel(Parcel source) {
            return new UsaAddrData(source);
        }

        @Override
        public UsaAddrData[] newArray(int size) {
            return new UsaAddrData[size];
        }
    };
}
