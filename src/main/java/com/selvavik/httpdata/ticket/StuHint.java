/*
 * Holds three text fields of a student-discount entry and carries them across an Android Parcel.
 * Its getters turn null into an empty string, and the Parcel write and read both use the order
 * title, content, special remark.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 系统支持的学生优惠
 */
public class StuHint implements Parcelable {
    private String title;

    private String content;

    private String specialRemark;

    public StuHint() {

    }

    /**
     * Replaces a null field with "" and stores it, so after this call the field stays non-null and
     * a later writeToParcel writes "" rather than null; getSpecialRemark and getTitle work the
     * same way.
     */
    public String getContent() {
        if (this.content == null) {
            this.content = "";
        }
        return this.content;
    }

    public String getSpecialRemark() {
        if (this.specialRemark == null) {
            this.specialRemark = "";
        }
        return this.specialRemark;
    }

    public String getTitle() {
        if (this.title == null) {
            this.title = "";
        }
        return this.title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSpecialRemark(String specialRemark) {
        this.specialRemark = specialRemark;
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
        // This order must match the Parcel constructor below, because Parcel values are read back
        // by position only.
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.specialRemark);
    }

    protected StuHint(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.specialRemark = in.readString();
    }

    public static final Creator<StuHint> CREATOR = new Creator<StuHint>() {
        @Override
        public StuHint createFromParcel(Parcel source) {
            return new StuHint(source);
        }

        @Override
        public StuHint[] newArray(int size) {
            return new StuHint[size];
        }
    };
}
