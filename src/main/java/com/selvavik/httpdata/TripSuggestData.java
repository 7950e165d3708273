/*
 * Holds eight string fields of a trip suggestion and moves them across Android Parcels together
 * with the base-class state. writeToParcel lets the superclass write first, then writes the eight
 * strings in a fixed order. The Parcel constructor calls super(in) and reads the strings back in
 * that same order, and CREATOR uses it to rebuild instances.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

/** 行程建议数据实体类 */
public class TripSuggestData extends BaseData {
   /**
    * All eight start as "" so a freshly built object returns no null, but the setters and the
    * Parcel constructor store whatever they are given, including null.
    */
   private String scty = "",ecty = "",date = "",fdate = "",passsum = "",fben = "",orgair = "",dstair = "";

    public TripSuggestData() {
    }

    public String getScty() {
        return scty;
    }
    public void setScty(String scty) {
        this.scty = scty;
    }
    public String getEcty() {
        return ecty;
    }
    public void setEcty(String ecty) {
        this.ecty = ecty;
    }
    public String getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public String getFdate() {
        return fdate;
    }
    public void setFdate(String fdate) {
        this.fdate = fdate;
    }
    public String getPasssum() {
        return passsum;
    }
    public void setPasssum(String passsum) {
        this.passsum = passsum;
    }
    public String getFben() {
        return fben;
    }
    public void setFben(String fben) {
        this.fben = fben;
    }
    public String getOrgair() {
        return orgair;
    }
    public void setOrgair(String orgair) {
        this.orgair = orgair;
    }
    public String getDstair() {
        return dstair;
    }
    public void setDstair(String dstair) {
        this.dstair = dstair;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class fields go first, because the Parcel constructor relies on super(in) consuming
        // exactly that prefix before its own readString calls start.
        super.writeToParcel(dest, flags);
        dest.writeString(this.scty);
        dest.writeString(this.ecty);
        dest.writeString(this.date);
        dest.writeString(this.fdate);
        dest.writeString(this.passsum);
        dest.writeString(this.fben);
        dest.writeString(this.orgair);
        dest.writeString(this.dstair);
    }

    protected TripSuggestData(Parcel in) {
        super(in);
        // Reads must match the write order one for one; swapping two lines here would silently put
        // one field's value into another.
        this.scty = in.readString();
        this.ecty = in.readString();
        this.date = in.readString();
        this.fdate = in.readString();
        this.passsum = in.readString();
        this.fben = in.readString();
        this.orgair = in.readString();
        this.dstair = in.readString();
    }

    public static final Parcelable.Creator<TripSuggestData> CREATOR = new Parcelable.Creator<TripSuggestData>() {
        @Override
        public TripSuggestData createFromParcel(Parcel source) {
            return new TripSuggestData(source);
        }

        @Override
        public TripSuggestData[] newArray(int size) {
            return new TripSuggestData[size];
        }
    };

}
