/*
 * Carries a set of string values, a list of FsRoutes and an optional FsBkInfo, all read and
 * written through getters and setters. Strings start as empty strings and routes as an empty
 * ArrayList, so a new object returns no null from those getters until a setter is passed null. The
 * Parcelable methods write and read the ten fields in one shared order, and the route list is
 * rebuilt through FsRoutes.CREATOR.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvavik.httpdata.hpg.FsBkInfo;

import java.util.ArrayList;
import java.util.List;

public class FsData implements Parcelable {
    public FsData() {
    }

    private String p = "";

    public void setP(String p) {
        this.p = p;
    }

    private String tp = "";

    public void setTp(String tp) {
        this.tp = tp;
    }

    private String t = "";

    public void setT(String t) {
        this.t = t;
    }

    private String priceTitle = "";

    public void setPriceTitle(String priceTitle) {
        this.priceTitle = priceTitle;
    }

    private String totalT = "";

    public void setTotalT(String totalT) {
        this.totalT = totalT;
    }

    private String fspraram = "";

    public void setFspraram(String fspraram) {
        this.fspraram = fspraram;
    }


    /**
     * setRoutes stores the caller's list itself rather than a copy, so later changes to that list
     * show through getRoutes.
     */
    private List<FsRoutes> routes = new ArrayList<>();

    public void setRoutes(List<FsRoutes> routes) {
        this.routes = routes;
    }

    /**
     * The only field that starts null. It is written with writeParcelable, which records its class
     * name, and it reads back as null when null was written.
     */
    private FsBkInfo fsBkInfo = null;

    public void setFsBkInfo(FsBkInfo fsBkInfo) {
        this.fsBkInfo = fsBkInfo;
    }

    private String sti = "";

    public void setSti(String sti) {
        this.sti = sti;
    }

    private String fti = "";

    public void setFti(String fti) {
        this.fti = fti;
    }

    public String getFspraram() {
        return fspraram;
    }

    public String getPriceTitle() {
        return priceTitle;
    }

    public String getT() {
        return t;
    }

    public String getTotalT() {
        return totalT;
    }

    public String getTp() {
        return tp;
    }

    public String getP() {
        return p;
    }

    public FsBkInfo getFsBkInfo() {
        return fsBkInfo;
    }


    public List<FsRoutes> getRoutes() {
        return routes;
    }

    public String getFti() {
        return fti;
    }

    public String getSti() {
        return sti;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.p);
        dest.writeString(this.tp);
        dest.writeString(this.t);
        dest.writeString(this.priceTitle);
        dest.writeString(this.totalT);
        dest.writeString(this.fspraram);
        // Elements are written without class names, which is why the constructor passes
        // FsRoutes.CREATOR to rebuild them.
        dest.writeTypedList(this.routes);
        dest.writeParcelable(this.fsBkInfo, flags);
        dest.writeString(this.sti);
        dest.writeString(this.fti);
    }

    /**
     * Replaces every default with what was written, so a field set to null before parcelling comes
     * back as null and not as the empty-string default.
     */
    protected FsData(Parcel in) {
        this.p = in.readString();
        this.tp = in.readString();
        this.t = in.readString();
        this.priceTitle = in.readString();
        this.totalT = in.readString();
        this.fspraram = in.readString();
        this.routes = in.createTypedArrayList(FsRoutes.CREATOR);
        this.fsBkInfo = in.readParcelable(FsBkInfo.class.getClassLoader());
        this.sti = in.readString();
        this.fti = in.readString();
    }

    public static final Parcelable.Creator<FsData> CREATOR = new Parcelable.Creator<FsData>() {
        @Override
        public FsData createFromParcel(Parcel source) {
            return new FsData(source);
        }

        @Override
        public FsData[] newArray(int size) {
            return new FsData[size];
        }
    };
}
