/*
 * Holds a grade and a descriptive message for an evaluation and parcels them as two strings, grade
 * first and message second, read back in the same order.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

public class EvaluateContent implements Parcelable{

    /**
     * 评级
     */
    private String grade = "";

    /**
     * 描述
     */
    private String msg = "";

    public String getGrade() {
        return grade;
    }

    public String getMsg() {
        return msg;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Leaves grade and message as empty strings. readString restores null when null was written,
     * so a null value set before parcelling comes back null, not empty.
     */
    public EvaluateContent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.grade);
        dest.writeString(this.msg);
    }

    protected EvaluateContent(Parcel in) {
        this.grade = in.readString();
        this.msg = in.readString();
    }

    public static final Parcelable.Creator<EvaluateContent> CREATOR = new Parcelable.Creator<EvaluateContent>() {
        @Override
        public EvaluateContent createFromParcel(Parcel source) {return new EvaluateContent(source);}

        @Override
        public EvaluateContent[] newArray(int size) {return new EvaluateContent[size];}
    };
}
