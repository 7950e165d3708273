/*
 * Base for payment options a user can pick. It keeps the selection state they share: whether the
 * option is selected, enabled, or selected by default, whether it may be used with coupons, and
 * the prompt shown when coupons rule it out. Subclasses supply the name, subtitle, text and type.
 * The Parcel constructor reads these five values from the parcel's current position, so it only
 * lines up with data written by this class's writeToParcel in the same sequence.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltemex.common.tool.GsonUtils;
import com.peltemex.module.tool.ParcelUtils;

/**
 * 支付方式抽象实现接口
 */
public abstract class AbstractPayWay implements SelectablePayWay, Parcelable {

    private boolean isSelected = false;
    private boolean isEnable = true;
    /**
     * Filled from the JSON key "default" through GsonUtils.StringToBoolean instead of Gson's own
     * boolean handling.
     */
    @JsonAdapter(GsonUtils.StringToBoolean.class)
    @SerializedName("default")
    private boolean isDefaultSelected = false;
    private boolean mIsCanSelectedWithCoupons = true;
    private String mCouponsUnSupportPrompt = "";

    public AbstractPayWay() {
        super();
    }

    public boolean IsCanSelectedWithCoupons() {
        return mIsCanSelectedWithCoupons;
    }

    public boolean IsSelected() {
        return isSelected;
    }

    public String getCouponsUnSupportPrompt() {
        return mCouponsUnSupportPrompt;
    }

    public boolean isDefaultSelected() {
        return isDefaultSelected;
    }

    @Override
    public boolean isEnable() {
        return isEnable;
    }

    @Override
    public void setCouponsUnSupportPrompt(final String couponsUnSupportPrompt) {
        mCouponsUnSupportPrompt = couponsUnSupportPrompt;
    }

    public void setDefaultSelected(final boolean defaultSelected) {
        isDefaultSelected = defaultSelected;
    }

    @Override
    public void setEnable(final boolean enable) {
        isEnable = enable;
    }

    @Override
    public void setIsCanSelectedWithCoupons(final boolean isCanSelectedWithCoupons) {
        mIsCanSelectedWithCoupons = isCanSelectedWithCoupons;
    }

    @Override
    public void setSelected(final boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Booleans are written as bytes 1 or 0, except the coupons flag, which is written as an
        // int. The constructor reads each one with the matching readByte or readInt, so changing
        // one width without the other shifts every later value, including the prompt string.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDefaultSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mIsCanSelectedWithCoupons ? 1 : 0);
        ParcelUtils.writeString(dest, mCouponsUnSupportPrompt);
    }

    protected AbstractPayWay(final Parcel in) {
        this.isSelected = in.readByte() != 0;
        this.isEnable = in.readByte() != 0;
        this.isDefaultSelected = in.readByte() != 0;
        this.mIsCanSelectedWithCoupons = in.readInt() != 0;
        mCouponsUnSupportPrompt = ParcelUtils.readString(in);
    }

    public abstract String getName();

    public abstract String getSubTitle();

    public abstract String getTxt();

    @Override
    public abstract String getType();
}
