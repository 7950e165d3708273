/*
 * Holds one history entry as seven display strings (title, money, unit, color, order, txt, time).
 * It implements ButtonEntity so it can sit in the groups that AccountHistoryRecord exposes. It
 * extends BaseData, whose fields go first in the parcel.
 */
package com.hb.module.core.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.peltemex.module.entity.ButtonEntity;

/**
 * 订单详情
 */
public class AccountHistoryRecordDetail extends BaseData implements ButtonEntity {

    /**
     * All seven fields stay null until they are set or unparcelled, and the getters return them
     * unchanged with no parsing.
     */
    private String color;
    private String money;
    private String order;
    private String time;
    private String title;
    private String txt;
    private String unit;

    public String getColor() {
        return color;
    }

    public String getMoney() {
        return money;
    }

    public String getOrder() {
        return order;
    }

    public String getTime() {
        return time;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getTxt() {
        return txt;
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

    public void setOrder(String order) {
        this.order = order;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public void setTxt(String txt) {
        this.txt = txt;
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
        // The write order (title, money, unit, color, order, txt, time) differs from the field
        // declaration order. The Parcel constructor reads in this write order, so both must change
        // together, or values come back in the wrong fields, for example money landing in title.
        dest.writeString(this.title);
        dest.writeString(this.money);
        dest.writeString(this.unit);
        dest.writeString(this.color);
        dest.writeString(this.order);
        dest.writeString(this.txt);
        dest.writeString(this.time);
    }

    public AccountHistoryRecordDetail() {
    }

    /**
     * super(in) must run first because BaseData wrote its fields ahead of these strings.
     */
    protected AccountHistoryRecordDetail(Parcel in) {
        super(in);
        this.title = in.readString();
        this.money = in.readString();
        this.unit = in.readString();
        this.color = in.readString();
        this.order = in.readString();
        this.txt = in.readString();
        this.time = in.readString();
    }

    public static final Parcelable.Creator<AccountHistoryRecordDetail> CREATOR = new Parcelable.Creator<AccountHistoryRecordDetail>() {
        @Override
        public AccountHistoryRecordDetail createFromParcel(Parcel source) {
            return new AccountHistoryRecordDetail(source);
        }

        @Override
        public AccountHistoryRecordDetail[] newArray(int size) {
            return new AccountHistoryRecordDetail[size];
        }
    };
}
