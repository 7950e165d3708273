/*
 * Holds five strings, btn, button, param, title and type, with getters, setters and Parcelable
 * support for passing an instance between Android components. Nothing checks or links the values;
 * each is stored and returned as given.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class AdvancedBkInfo implements Parcelable {
    /**
     * These empty defaults hold only until a setter or the Parcel constructor stores something
     * else, which may be null.
     */
    private String btn = "";
    private String button = "";
    private String param = "";
    private String title = "";
    private String type = "";

    public AdvancedBkInfo()
    {
    }

    public String getBtn()
    {
        return this.btn;
    }

    public String getButton()
    {
        return this.button;
    }

    public String getParam()
    {
        return this.param;
    }

    public String getTitle()
    {
        return this.title;
    }

    public String getType()
    {
        return this.type;
    }

    public void setBtn(String btn)
    {
        this.btn = btn;
    }

    public void setButton(String button)
    {
        this.button = button;
    }

    public void setParam(String param)
    {
        this.param = param;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order type, btn, button, title, param, which the Parcel constructor reads
        // back in the same sequence; a field set to null is written as null and reads back as null
        // rather than as the empty default.
        dest.writeString(this.type);
        dest.writeString(this.btn);
        dest.writeString(this.button);
        dest.writeString(this.title);
        dest.writeString(this.param);
    }

    protected AdvancedBkInfo(Parcel in) {
        this.type = in.readString();
        this.btn = in.readString();
        this.button = in.readString();
        this.title = in.readString();
        this.param = in.readString();
    }

    public static final Creator<AdvancedBkInfo> CREATOR = new Creator<AdvancedBkInfo>() {
        @Override
        public AdvancedBkInfo createFromParcel(Parcel source) {
            return new AdvancedBkInfo(source);
        }

        @Override
        public AdvancedBkInfo[] newArray(int size) {
            return new AdvancedBkInfo[size];
        }
    };
}
