/*
 * Holds one flight-number search result as strings read from JSON, adds a computed full price, and
 * extends BaseData's parceling with its own fields.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.peltemex.common.tool.ParseUtils;

/**
 * Description:根据航班查票
 */

public class SearchFlightNum extends BaseData {

    /**
     * Backs the overridden getDesc and setDesc, and is parceled in this class's section after
     * BaseData's part.
     */
    private String desc;
    private String sn;
    private String en;
    private String sc;
    private String ec;
    private String num;
    private String lp;
    private String orgair;
    private String dstair;
    private String tax;

    public SearchFlightNum() {
    }

    @Override
    public String getDesc() {
        return desc;
    }

    public String getDstair() {
        return dstair;
    }

    public String getEc() {
        return ec;
    }

    public String getEn() {
        return en;
    }

    /*
        机票顶格票价 = lp+tax
     */
    public String getFullPrice() {
        // Both parts are parsed as whole numbers with 0 passed as the fallback value, so lp "1200"
        // and tax "50" give "1250".
        int mlp = ParseUtils.parseInt(lp, 0);
        int mTax = ParseUtils.parseInt(tax, 0);
        int d2d = mlp + mTax;
        return String.valueOf(d2d);
    }

    public String getLp() {
        return lp;
    }

    public String getNum() {
        return num;
    }

    public String getOrgair() {
        return orgair;
    }

    public String getSc() {
        return sc;
    }

    public String getSn() {
        return sn;
    }

    public String getTax() {
        return tax;
    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDstair(String dstair) {
        this.dstair = dstair;
    }

    public void setEc(String ec) {
        this.ec = ec;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setLp(String lp) {
        this.lp = lp;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOrgair(String orgair) {
        this.orgair = orgair;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseData's part is written first and the subclass fields follow in a fixed order, which
        // the Parcel constructor reads back in the same sequence.
        super.writeToParcel(dest, flags);
        dest.writeString(this.desc);
        dest.writeString(this.sn);
        dest.writeString(this.en);
        dest.writeString(this.sc);
        dest.writeString(this.ec);
        dest.writeString(this.num);
        dest.writeString(this.lp);
        dest.writeString(this.orgair);
        dest.writeString(this.dstair);
        dest.writeString(this.tax);
    }

    protected SearchFlightNum(Parcel in) {
        // super(in) must consume BaseData's part before these reads, mirroring the order in
        // writeToParcel.
        super(in);
        this.desc = in.readString();
        this.sn = in.readString();
        this.en = in.readString();
        this.sc = in.readString();
        this.ec = in.readString();
        this.num = in.readString();
        this.lp = in.readString();
        this.orgair = in.readString();
        this.dstair = in.readString();
        this.tax = in.readString();
    }

    /**
     * Lets Android rebuild instances and arrays of this type from a parcel.
     */
    public static final Parcelable.Creator<SearchFlightNum> CREATOR = new Parcelable.Creator<SearchFlightNum>() {
        @Override
        public SearchFlightNum createFromParcel(Parcel source) {
            return new SearchFlightNum(source);
        }

        @Override
        public SearchFlightNum[] newArray(int size) {
            return new SearchFlightNum[size];
        }
    };
}
