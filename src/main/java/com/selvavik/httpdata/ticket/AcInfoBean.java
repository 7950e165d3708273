/*
 * Holds four strings, acCode, acFourName, acName and flyNo, with plain getters and setters, and
 * implements Parcelable so an instance can be passed between Android components. No field has a
 * default, so each stays null until it is set or read from a Parcel.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class AcInfoBean implements Parcelable {
    private String acCode;

    private String acFourName;

    private String acName;

    private String flyNo;

    public AcInfoBean()
    {
    }

    public String getAcCode()
    {
        return this.acCode;
    }

    public String getAcFourName()
    {
        return this.acFourName;
    }

    public String getAcName()
    {
        return this.acName;
    }

    public String getFlyNo()
    {
        return this.flyNo;
    }

    public void setAcCode(String acCode)
    {
        this.acCode = acCode;
    }

    public void setAcFourName(String acFourName)
    {
        this.acFourName = acFourName;
    }

    public void setAcName(String acName)
    {
        this.acName = acName;
    }

    public void setFlyNo(String flyNo)
    {
        this.flyNo = flyNo;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel order is flyNo, acCode, acName, acFourName, which differs from the
        // declaration order; the Parcel constructor reads in exactly this sequence, so reordering
        // one side without the other would put values into the wrong fields.
        dest.writeString(this.flyNo);
        dest.writeString(this.acCode);
        dest.writeString(this.acName);
        dest.writeString(this.acFourName);
    }

    protected AcInfoBean(Parcel in) {
        this.flyNo = in.readString();
        this.acCode = in.readString();
        this.acName = in.readString();
        this.acFourName = in.readString();
    }

    public static final Creator<AcInfoBean> CREATOR = new Creator<AcInfoBean>() {
        @Override
        public AcInfoBean createFromParcel(Parcel source) {
            return new AcInfoBean(source);
        }

        @Override
        public AcInfoBean[] newArray(int size) {
            return new AcInfoBean[size];
        }
    };
}
