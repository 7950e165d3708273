/*
 * Mutable Parcelable of four strings (type, btn, button and param) that start as empty strings, so
 * a newly built instance returns no nulls.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class UpgBookInfo implements Parcelable{
    private String  type ="";
    private String btn = "";
    private String button = "";
    private String param = "";
    public UpgBookInfo(){}
    /**
     * Returns the field as is: the empty default holds only until a setter or the Parcel
     * constructor assigns null.
     */
    public  String getBtn(){
        return btn;
    }

    public  String getButton(){
        return button;
    }

    public  String getParam(){
        return param;
    }
    public String getType() {
        return type;
    }
    public  void setBtn(final String btn) {
        this.btn = btn;
    }

    public  void setButton(final String button) {
        this.button = button;
    }

    public  void setParam(final String param) {
        this.param = param;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as type, btn, button, param; the Parcel constructor reads in that order, so any
        // reordering here must be mirrored there.
        dest.writeString(this.type);
        dest.writeString(this.btn);
        dest.writeString(this.button);
        dest.writeString(this.param);
    }

    protected UpgBookInfo(Parcel in) {
        // These reads replace the empty defaults, so a null that was written arrives back as null.
        this.type = in.readString();
        this.btn = in.readString();
        this.button = in.readString();
        this.param = in.readString();
    }

    public static final Creator<UpgBookInfo> CREATOR = new Creator<UpgBookInfo>() {
        @Override
        public UpgBookInfo createFromParcel(Parcel source) {
            return new UpgBookInfo(source);
        }

        @Override
        public UpgBookInfo[] newArray(int size) {
            return new UpgBookInfo[size];
        }
    };
}
