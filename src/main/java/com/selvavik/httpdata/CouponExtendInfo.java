/*
 * Holds a coupon's status, tip text, title, subtitle, extra info and cancel-button text on top of
 * the header fields inherited from HttpHeaderCommonData, and carries them across Android Parcels.
 * writeToParcel lets the superclass write its data first and then appends the six strings. The
 * Parcel constructor calls super(parcel) and then reads the strings back in the same order.
 * Whenever a field is added or moved, the write list and the read list must change together.
 */
package com.selvavik.httpdata;

import android.os.Parcel;

import com.hb.module.core.entity.HttpHeaderCommonData;

public class CouponExtendInfo extends HttpHeaderCommonData {

    /**
     * 抵扣券状态
     */
    private String status;

    /**
     * 抵扣券状态描述
     */
    private String tip;

    /**
     * 标题
     */
    private String title;

    /**
     * 副标题
     */
    private String subTitle;

    /**
     * 扩展信息
     */
    private String extendInfo;

    /**
     * 取消按钮文字
     */
    private String cancelTip;

    public String getCancelTip() {
        return cancelTip;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public String getStatus() {
        return status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTip() {
        return tip;
    }

    /**
     * Overrides the inherited title accessor so the title comes from this class's own field, which
     * is parcelled on its own after the superclass data.
     */
    @Override
    public String getTitle() {
        return title;
    }

    public void setCancelTip(String cancelTip) {
        this.cancelTip = cancelTip;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Must run before the strings below, because the Parcel constructor starts with
        // super(parcel) before reading them.
        super.writeToParcel(parcel, i);
        parcel.writeString(this.status);
        parcel.writeString(this.tip);
        parcel.writeString(this.title);
        parcel.writeString(this.subTitle);
        parcel.writeString(this.extendInfo);
        parcel.writeString(this.cancelTip);
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel; newArray only allocates an
     * empty array of the requested length.
     */
    public static final Creator<CouponExtendInfo> CREATOR = new Creator<CouponExtendInfo>() {
        @Override
        public CouponExtendInfo createFromParcel(Parcel parcel) {
            return new CouponExtendInfo(parcel);
        }

        @Override
        public CouponExtendInfo[] newArray(int index) {
            return new CouponExtendInfo[index];
        }
    };

    public CouponExtendInfo() {
    }

    protected CouponExtendInfo(Parcel parcel) {
        super(parcel);
        this.status = parcel.readString();
        this.tip = parcel.readString();
        this.title = parcel.readString();
        this.subTitle = parcel.readString();
        this.extendInfo = parcel.readString();
        this.cancelTip = parcel.readString();
    }
}
