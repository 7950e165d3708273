/*
 * Holds a titled, paged list of history entries: a Group of AccountHistoryRecordDetail items plus
 * a sinceId cursor. It extends BaseData for the shared parcel fields and implements
 * UserEntityMarker, whose title accessors it overrides. Both writeToParcel and the Parcel
 * constructor use the order BaseData, title, details, sinceId.
 */
package com.hb.module.core.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.peltemex.module.entity.ButtonEntity;
import com.peltemex.module.entity.Group;

/**
 * 历史记录
 */
public class AccountHistoryRecord extends BaseData implements UserEntityMarker {


    private String title;
    private Group<AccountHistoryRecordDetail> historyRecordDetails;
    /**
     * Defaults to empty rather than null, so a record built without a cursor still returns a
     * non-null value. Unparcelling returns null only if null was set before writing.
     */
    private String sinceId = "";

    @Override
    public String getTitle() {
        return title;
    }

    public Group<AccountHistoryRecordDetail> getRecordDetails() {
        return historyRecordDetails;
    }

    public String getSinceId() {
        return sinceId;
    }

    public void setRecordDetails(Group<AccountHistoryRecordDetail> details) {
        this.historyRecordDetails = details;
    }

    @Override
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
        dest.writeParcelable(this.historyRecordDetails, flags);
        dest.writeString(this.sinceId);
    }

    public AccountHistoryRecord() {
    }

    protected AccountHistoryRecord(Parcel in) {
        super(in);
        this.title = in.readString();
        this.historyRecordDetails = in.readParcelable(Group.class.getClassLoader());
        this.sinceId = in.readString();
    }

    /**
     * Returns the same group as getRecordDetails, typed as a group of ButtonEntity so that code
     * knowing only ButtonEntity can use it. This works because AccountHistoryRecordDetail
     * implements ButtonEntity.
     */
    public Group<? extends ButtonEntity> getListInfo() {
        return historyRecordDetails;
    }

    public static final Parcelable.Creator<AccountHistoryRecord> CREATOR = new Parcelable.Creator<AccountHistoryRecord>() {
        @Override
        public AccountHistoryRecord createFromParcel(Parcel source) {
            return new AccountHistoryRecord(source);
        }

        @Override
        public AccountHistoryRecord[] newArray(int size) {
            return new AccountHistoryRecord[size];
        }
    };
}
