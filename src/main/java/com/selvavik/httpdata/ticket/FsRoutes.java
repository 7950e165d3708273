/*
 * Describes one route entry made of short-named string fields plus an optional FsStop, and is the
 * element type that FsData keeps in its routes list. Each string defaults to an empty string and
 * the stop to null. The getters sit together near the top while each field is declared beside its
 * setter further down, which Java allows because fields belong to the whole class. writeToParcel
 * and the Parcel constructor handle twenty-one strings followed by the stop, in one identical
 * order.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class FsRoutes implements Parcelable {
    public FsRoutes() {
    }

    private String c = "";

    public void setC(String c) {
        this.c = c;
    }

    private String no = "";

    /**
     * Getters return the stored values unchanged. An empty string means the field still holds its
     * default, was set to empty, or was parcelled as empty.
     */
    public String getAp() {
        return ap;
    }

    public String getAt() {
        return at;
    }

    public String getAtime() {
        return atime;
    }

    public String getC() {
        return c;
    }

    public String getEc() {
        return ec;
    }

    public String getEp() {
        return ep;
    }

    public String getEt() {
        return et;
    }

    public String getEtime() {
        return etime;
    }

    public String getIndex() {
        return index;
    }

    public String getNo() {
        return no;
    }

    public String getSc() {
        return sc;
    }

    public String getSn() {
        return sn;
    }

    public String getSp() {
        return sp;
    }

    public String getSt() {
        return st;
    }

    public String getStd() {
        return std;
    }

    public String getStime() {
        return stime;
    }

    public FsStop getStop() {
        return stop;
    }

    public String getTi() {
        return ti;
    }

    public String getTit() {
        return tit;
    }

    public String getTl() {
        return tl;
    }

    public String getTp() {
        return tp;
    }

    public String getType() {
        return type;
    }

    public void setNo(String no) {
        this.no = no;
    }

    private String stime = "";

    public void setStime(String stime) {
        this.stime = stime;
    }

    private String etime = "";

    public void setEtime(String etime) {
        this.etime = etime;
    }

    private String tp = "";

    public void setTp(String tp) {
        this.tp = tp;
    }

    private String sc = "";

    public void setSc(String sc) {
        this.sc = sc;
    }

    private String ec = "";

    public void setEc(String ec) {
        this.ec = ec;
    }

    private String ti = "";

    public void setTi(String ti) {
        this.ti = ti;
    }

    private String st = "";

    public void setSt(String st) {
        this.st = st;
    }

    private String et = "";

    public void setEt(String et) {
        this.et = et;
    }

    private String sp = "";

    public void setSp(String sp) {
        this.sp = sp;
    }

    private String ep = "";

    public void setEp(String ep) {
        this.ep = ep;
    }

    private String std = "";

    public void setStd(String std) {
        this.std = std;
    }

    private String type = "";

    public void setType(String type) {
        this.type = type;
    }

    private String index = "";

    public void setIndex(String index) {
        this.index = index;
    }

    private String sn = "";

    public void setSn(String sn) {
        this.sn = sn;
    }

    private String ap = "";

    public void setAp(String ap) {
        this.ap = ap;
    }

    private String atime = "";

    public void setAtime(String atime) {
        this.atime = atime;
    }

    private String at = "";

    public void setAt(String at) {
        this.at = at;
    }

    private String tit = "";

    public void setTit(String tit) {
        this.tit = tit;
    }

    private String tl = "";

    public void setTl(String tl) {
        this.tl = tl;
    }

    private FsStop stop = null;

    public void setStop(FsStop stop) {
        this.stop = stop;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel keeps no field names, so adding a field means inserting its write here and its read
     * in the constructor at the same position. A write added at the end but read earlier would
     * shift every later string by one place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.c);
        dest.writeString(this.no);
        dest.writeString(this.stime);
        dest.writeString(this.etime);
        dest.writeString(this.tp);
        dest.writeString(this.sc);
        dest.writeString(this.ec);
        dest.writeString(this.ti);
        dest.writeString(this.st);
        dest.writeString(this.et);
        dest.writeString(this.sp);
        dest.writeString(this.ep);
        dest.writeString(this.std);
        dest.writeString(this.type);
        dest.writeString(this.index);
        dest.writeString(this.sn);
        dest.writeString(this.ap);
        dest.writeString(this.atime);
        dest.writeString(this.at);
        dest.writeString(this.tit);
        dest.writeString(this.tl);
        // The stop is written last, with its class name, and a null stop is kept as null.
        dest.writeParcelable(this.stop, flags);
    }

    /**
     * Reads in the write order above. Fields set to null before writing come back null rather than
     * empty, because readString returns whatever was written.
     */
    protected FsRoutes(Parcel in) {
        this.c = in.readString();
        this.no = in.readString();
        this.stime = in.readString();
        this.etime = in.readString();
        this.tp = in.readString();
        this.sc = in.readString();
        this.ec = in.readString();
        this.ti = in.readString();
        this.st = in.readString();
        this.et = in.readString();
        this.sp = in.readString();
        this.ep = in.readString();
        this.std = in.readString();
        this.type = in.readString();
        this.index = in.readString();
        this.sn = in.readString();
        this.ap = in.readString();
        this.atime = in.readString();
        this.at = in.readString();
        this.tit = in.readString();
        this.tl = in.readString();
        this.stop = in.readParcelable(FsStop.class.getClassLoader());
    }

    /**
     * Android uses this when a single FsRoutes is read with readParcelable, and FsData passes it
     * to createTypedArrayList to rebuild each element of its routes list.
     */
    public static final Parcelable.Creator<FsRoutes> CREATOR = new Parcelable.Creator<FsRoutes>() {
        @Override
        public FsRoutes createFromParcel(Parcel source) {
            return new FsRoutes(source);
        }

        @Override
        public FsRoutes[] newArray(int size) {
            return new FsRoutes[size];
        }
    };
}
