/*
 * Holds one in-progress entry: a title, time and color string plus a nested Group of
 * AccountRecordInfo lines. It implements ButtonEntity so it fits the list that AccountRecord
 * exposes. The parcel order is BaseData, then the info group, then title, time and color.
 */
package com.hb.module.core.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.peltemex.module.entity.ButtonEntity;
import com.peltemex.module.entity.Group;

/**
 * 记录详情
 */
public class AccountRecordDetail extends BaseData implements ButtonEntity {

    /**
     * Null until set or unparcelled, and readParcelable returns null when null was written.
     */
    private Group<AccountRecordInfo> infos;
    private String title;
    private String time;
    private String color;

    public String getColor() {
        return color;
    }

    public Group<AccountRecordInfo> getInfos() {
        return infos;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setInfos(Group<AccountRecordInfo> infos) {
        this.infos = infos;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The nested group goes first and records its class name. The constructor must therefore
        // read it first, with a class loader that can see Group, before reading the three strings.
        dest.writeParcelable(this.infos, 0);
        dest.writeString(this.title);
        dest.writeString(this.time);
        dest.writeString(this.color);
    }

    public AccountRecordDetail() {
    }

    protected AccountRecordDetail(Parcel in) {
        super(in);
        this.infos = in.readParcelable(Group.class.getClassLoader());
        this.title = in.readString();
        this.time = in.readString();
        this.color = in.readString();
    }

    public static final Parcelable.Creator<AccountRecordDetail> CREATOR = new Parcelable.Creator<AccountRecordDetail>() {
        @Override
        public AccountRecordDetail createFromParcel(Parcel source) {
            return new AccountRecordDetail(source);
        }

        @Override
        public AccountRecordDetail[] newArray(int size) {
            return new AccountRecordDetail[size];
        }
    };
}
