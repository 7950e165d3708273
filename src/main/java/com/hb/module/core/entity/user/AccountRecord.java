/*
 * Holds a titled group of AccountRecordDetail entries with a sinceId cursor, parcelled after
 * BaseData in the order title, details, sinceId. It has the same layout as AccountHistoryRecord
 * but a different detail type, and it also implements UserEntityMarker.
 */
package com.hb.module.core.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.peltemex.module.entity.ButtonEntity;
import com.peltemex.module.entity.Group;

/**
 * 正在进行单
 */
public class AccountRecord extends BaseData implements UserEntityMarker {

    private String title;
    private Group<AccountRecordDetail> recordDetails;
    /**
     * Empty by default, so getSinceId stays non-null unless null is set or unparcelled.
     */
    private String sinceId = "";

    public String getTitle() {
        return title;
    }

    public Group<AccountRecordDetail> getRecordDetails() {
        return recordDetails;
    }

    public String getSinceId() {
        return sinceId;
    }

    public void setRecordDetails(Group<AccountRecordDetail> details) {
        this.recordDetails = details;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSinceId(String sinceId) {
        this.sinceId = sinceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        // Passes the caller's flags through to the nested group, while AccountDetail writes this
        // whole record with flags 0.
        dest.writeParcelable(this.recordDetails, flags);
        dest.writeString(this.sinceId);
    }

    public AccountRecord() {
    }

    protected AccountRecord(Parcel in) {
        super(in);
        this.title = in.readString();
        this.recordDetails = in.readParcelable(Group.class.getClassLoader());
        this.sinceId = in.readString();
    }

    /**
     * Returns the same group as getRecordDetails, widened to ButtonEntity elements. This is valid
     * because AccountRecordDetail implements ButtonEntity.
     */
    public Group<? extends ButtonEntity> getListInfo() {
        return recordDetails;
    }

    public static final Parcelable.Creator<AccountRecord> CREATOR = new Parcelable.Creator<AccountRecord>() {
        @Override
        public AccountRecord createFromParcel(Parcel source) {
            return new AccountRecord(source);
        }

        @Override
        public AccountRecord[] newArray(int size) {
            return new AccountRecord[size];
        }
    };
}
