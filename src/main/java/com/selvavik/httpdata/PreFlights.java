/*
 * Stores one flight entry as twenty string fields and transfers it through a Parcel. writeToParcel
 * and the protected constructor use the same order, which follows the declarations except that
 * colorChoose is written before show. Any new field must be added at the same position in both. No
 * method here parses or links the values; the getters and setters only return and store them.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.module.entity.ButtonEntity;

/**
 * Has no parent class, so unlike the BaseData-based types its parcel starts directly with state.
 */
public class PreFlights implements ButtonEntity, Parcelable {

    private String state = "";// 状态
    private String no = "";// 航班号
    private String date = "";// 日期
    /**
     * The short-named fields are kept exactly as received; nothing here converts or checks them.
     */
    private String s = "";
    private String scn = "";
    private String e = "";
    private String ecn = "";
    private String ts = "";
    private String spt = "";


    private String sp = "";
    private String stt = "";
    private String st = "";
    private String ept = "";
    private String ep = "";
    private String ett = "";
    private String et = "";


    /**
     * Unlike the other fields, show, spTxt and etTxt start null, so their getters return null
     * until set. writeString and readString carry that null through a parcel unchanged.
     */
    private String show;
    /**
     * colorChoose does start as "", even though it sits among the fields that start null.
     */
    private String colorChoose = "";
    private String spTxt;
    private String etTxt;


    public PreFlights() {
    }

    public String getColorChoose() {
        return colorChoose;
    }

    public String getDate() {
        return date;
    }

    public String getE() {
        return e;
    }

    public String getEcn() {
        return ecn;
    }

    public String getEp() {
        return ep;
    }

    public String getEpt() {
        return ept;
    }

    public String getEt() {
        return et;
    }

    public String getEtTxt() {
        return etTxt;
    }

    public String getEtt() {
        return ett;
    }

    public String getNo() {
        return no;
    }

    public String getS() {
        return s;
    }

    public String getScn() {
        return scn;
    }

    /**
     * May return null when show was never set; see the field.
     */
    public String getShow() {
        return show;
    }

    public String getSp() {
        return sp;
    }

    /**
     * May return null when spTxt was never set.
     */
    public String getSpTxt() {
        return spTxt;
    }

    public String getSpt() {
        return spt;
    }

    public String getSt() {
        return st;
    }

    public String getState() {
        return state;
    }

    public String getStt() {
        return stt;
    }

    public String getTs() {
        return ts;
    }

    public void setColorChoose(String colorChoose) {
        this.colorChoose = colorChoose;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setE(String e) {
        this.e = e;
    }

    public void setEcn(String ecn) {
        this.ecn = ecn;
    }

    public void setEp(String ep) {
        this.ep = ep;
    }

    public void setEpt(String ept) {
        this.ept = ept;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setEtTxt(String etTxt) {
        this.etTxt = etTxt;
    }

    public void setEtt(String ett) {
        this.ett = ett;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setScn(String scn) {
        this.scn = scn;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }

    public void setSpTxt(String spTxt) {
        this.spTxt = spTxt;
    }

    public void setSpt(String spt) {
        this.spt = spt;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStt(String stt) {
        this.stt = stt;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.state);
        dest.writeString(this.no);
        dest.writeString(this.date);
        dest.writeString(this.s);
        dest.writeString(this.scn);
        dest.writeString(this.e);
        dest.writeString(this.ecn);
        dest.writeString(this.ts);
        dest.writeString(this.spt);
        dest.writeString(this.sp);
        dest.writeString(this.stt);
        dest.writeString(this.st);
        dest.writeString(this.ept);
        dest.writeString(this.ep);
        dest.writeString(this.ett);
        dest.writeString(this.et);
        // colorChoose comes before show here even though show is declared first; the constructor
        // follows this written order, not the declaration order.
        dest.writeString(this.colorChoose);
        dest.writeString(this.show);
        dest.writeString(this.spTxt);
        dest.writeString(this.etTxt);
    }

    /**
     * Reads the twenty strings in exactly the written order. For example, if show were read before
     * colorChoose, a parcel written with colorChoose "x" and show null would come back with show
     * "x" and colorChoose null.
     */
    protected PreFlights(Parcel in) {
        this.state = in.readString();
        this.no = in.readString();
        this.date = in.readString();
        this.s = in.readString();
        this.scn = in.readString();
        this.e = in.readString();
        this.ecn = in.readString();
        this.ts = in.readString();
        this.spt = in.readString();
        this.sp = in.readString();
        this.stt = in.readString();
        this.st = in.readString();
        this.ept = in.readString();
        this.ep = in.readString();
        this.ett = in.readString();
        this.et = in.readString();
        this.colorChoose = in.readString();
        this.show = in.readString();
        this.spTxt = in.readString();
        this.etTxt = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild PreFlights objects
     * from a parcel.
     */
    public static final Creator<PreFlights> CREATOR = new Creator<PreFlights>() {
        @Override
        public PreFlights createFromParcel(Parcel source) {
            return new PreFlights(source);
        }

        @Override
        public PreFlights[] newArray(int size) {
            return new PreFlights[size];
        }
    };
}
