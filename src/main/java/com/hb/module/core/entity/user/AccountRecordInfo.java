/*
 * Holds one line inside an in-progress entry: title, money amount, unit, status and color, all as
 * strings. It implements ButtonEntity so it can be grouped inside AccountRecordDetail. It extends
 * BaseData, whose fields are parcelled before these five.
 */
package com.hb.module.core.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.peltemex.module.entity.ButtonEntity;

/**
 * 记录信息
 */
public class AccountRecordInfo extends BaseData implements ButtonEntity {

    private String title;
    /**
     * The amount is kept as text and returned unchanged, and unlike AccountPointsBean, nothing
     * here parses it.
     */
    private String money;
    private String unit;
    private String status;
    private String color;

    public String getStatus() {
        return status;
    }

    public String getColor() {
        return color;
    }

    public String getMoney() {
        return money;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order title, money, unit, status, color must match the reads in the Parcel
        // constructor one to one. Because all five are strings, swapping two writes would swap
        // those fields on the other side without raising any error.
        dest.writeString(this.title);
        dest.writeString(this.money);
        dest.writeString(this.unit);
        dest.writeString(this.status);
        dest.writeString(this.color);
    }

    public AccountRecordInfo() {
    }

    protected AccountRecordInfo(Parcel in) {
        super(in);
        this.title = in.readString();
        this.money = in.readString();
        this.unit = in.readString();
        this.status = in.readString();
        this.color = in.readString();
    }

    public static final Parcelable.Creator<AccountRecordInfo> CREATOR = new Parcelable.Creator<AccountRecordInfo>() {
        @Override
        public AccountRecordInfo createFromParcel(Parcel source) {
            return new AccountRecordInfo(source);
        }

        @Override
        public AccountRecordInfo[] newArray(int size) {
            return new AccountRecordInfo[size];
        }
    };
}
