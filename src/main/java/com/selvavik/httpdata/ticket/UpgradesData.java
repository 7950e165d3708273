/*
 * Mutable Parcelable aggregate of string fields plus a nested UpgBookInfo, a list of UpgBtrs and a
 * SupportChdPrice, all sent through one Parcel. The string fields and the list start non-null
 * (empty string, empty ArrayList), while bkinfo and supportChdPrice start null and their getters
 * return them unchecked. writeToParcel and the Parcel constructor walk the fields in the same
 * fixed order. Nested objects are handed to their own Parcelable code, so a change in UpgBookInfo
 * or UpgBtrs also changes this object's parcel layout.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UpgradesData implements Parcelable{
    private String type = "";
    private String tn = "";
    private String sp = "";
    private String tax = "";
    private String seq = "";
    private String filter = "";
    /**
     * Null until set; writeParcelable writes a null marker for it and readParcelable returns null,
     * so a round trip keeps the absence.
     */
    private UpgBookInfo bkinfo = null;
    private String seatName = "";
    private String priceId = "";
    /**
     * Starts as an empty list so getBtr does not return null on a new instance, but setBtr or
     * unparceling a null list can still leave it null.
     */
    private List<UpgBtrs> btr = new ArrayList<UpgBtrs>();
    private SupportChdPrice supportChdPrice = null;
    private String checkhint = "";
    private String stu = "";
    private String priceDef = "";
    public UpgradesData(){}
    public  UpgBookInfo getBkinfo(){
        return bkinfo;
    }

    /**
     * Returns the stored list itself, so callers that add or remove entries change this object's
     * contents directly.
     */
    public  List<UpgBtrs> getBtr(){
        return btr;
    }

    public  String getCheckhint(){
        return checkhint;
    }

    public  String getFilter(){
        return filter;
    }

    public  String getPriceDef(){
        return priceDef;
    }

    public  String getPriceId(){
        return priceId;
    }

    public  String getSeatName(){
        return seatName;
    }

    public  String getSeq(){
        return seq;
    }

    public  String getSp(){
        return sp;
    }

    public  String getStu(){
        return stu;
    }

    public  SupportChdPrice getSupportChdPrice(){
        return supportChdPrice;
    }

    public  String getTax(){
        return tax;
    }

    public  String getTn(){
        return tn;
    }

    public  String getType(){
        return type;
    }

    public  void setBkinfo(final UpgBookInfo bkinfo) {
        this.bkinfo = bkinfo;
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public  void setBtr(final List<UpgBtrs> btr) {
        this.btr = btr;
    }

    public  void setCheckhint(final String checkhint) {
        this.checkhint = checkhint;
    }

    public  void setFilter(final String filter) {
        this.filter = filter;
    }

    public  void setPriceDef(final String priceDef) {
        this.priceDef = priceDef;
    }

    public  void setPriceId(final String priceId) {
        this.priceId = priceId;
    }

    public  void setSeatName(final String seatName) {
        this.seatName = seatName;
    }

    public  void setSeq(final String seq) {
        this.seq = seq;
    }

    public  void setSp(final String sp) {
        this.sp = sp;
    }

    public  void setStu(final String stu) {
        this.stu = stu;
    }

    public  void setSupportChdPrice(final SupportChdPrice supportChdPrice) {
        this.supportChdPrice = supportChdPrice;
    }

    public  void setTax(final String tax) {
        this.tax = tax;
    }

    public  void setTn(final String tn) {
        this.tn = tn;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.tn);
        dest.writeString(this.sp);
        dest.writeString(this.tax);
        dest.writeString(this.seq);
        dest.writeString(this.filter);
        // writeParcelable records the concrete class name before the object's data, which is why
        // the constructor passes a class loader to readParcelable.
        dest.writeParcelable(this.bkinfo, flags);
        dest.writeString(this.seatName);
        dest.writeString(this.priceId);
        // writeTypedList writes the size and then each element's own writeToParcel output, without
        // per-element class names, so the reader must use UpgBtrs.CREATOR.
        dest.writeTypedList(btr);
        dest.writeParcelable(this.supportChdPrice, flags);
        dest.writeString(this.checkhint);
        dest.writeString(this.stu);
        dest.writeString(this.priceDef);
    }

    protected UpgradesData(Parcel in) {
        this.type = in.readString();
        this.tn = in.readString();
        this.sp = in.readString();
        this.tax = in.readString();
        this.seq = in.readString();
        this.filter = in.readString();
        this.bkinfo = in.readParcelable(UpgBookInfo.class.getClassLoader());
        this.seatName = in.readString();
        this.priceId = in.readString();
        // createTypedArrayList builds a new ArrayList through UpgBtrs.CREATOR, replacing the empty
        // default.
        btr = in.createTypedArrayList(UpgBtrs.CREATOR);
        this.supportChdPrice = in.readParcelable(SupportChdPrice.class.getClassLoader());
        this.checkhint = in.readString();
        this.stu = in.readString();
        this.priceDef = in.readString();
    }

    public static final Creator<UpgradesData> CREATOR = new Creator<UpgradesData>() {
        @Override
        public UpgradesData createFromParcel(Parcel source) {
            return new UpgradesData(source);
        }

        @Override
        public UpgradesData[] newArray(int size) {
            return new UpgradesData[size];
        }
    };
}
