/*
 * Holds a user name and phone, a flight number, date, begin and end codes, an int inputSource and
 * an Sms_Name string, and carries them across Android Parcels on top of BaseData's fields.
 * writeToParcel writes BaseData's part first and then the eight fields in a fixed order. The
 * protected Parcel constructor calls super(in) and reads the fields in the same order, so both
 * sides must change together.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

public class SMSSafeUserTel extends BaseData {
    private String UserName = "";
    private String UserTel = "";
    private String FlightNo = "";
    private String FlightDate = "";
    private String FlightBeginCode = "";
    private String FlightEndCode = "";
    /**
     * This is the only non-string field. It defaults to 0 and is parcelled with writeInt and
     * readInt, never as a string.
     */
    private int inputSource = 0;
    private String Sms_Name = "";

    public String getFlightBeginCode() {
        return FlightBeginCode;
    }

    public String getFlightDate() {
        return FlightDate;
    }

    public String getFlightEndCode() {
        return FlightEndCode;
    }

    public String getFlightNo() {
        return FlightNo;
    }

    public int getInputSource() {
        return inputSource;
    }

    public String getSms_Name() {
        return Sms_Name;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserTel() {
        return UserTel;
    }

    public void setFlightBeginCode(String flightBeginCode) {
        FlightBeginCode = flightBeginCode;
    }

    public void setFlightDate(String flightDate) {
        FlightDate = flightDate;
    }

    public void setFlightEndCode(String flightEndCode) {
        FlightEndCode = flightEndCode;
    }

    public void setFlightNo(String flightNo) {
        FlightNo = flightNo;
    }

    public void setInputSource(int inputSource) {
        this.inputSource = inputSource;
    }

    public void setSms_Name(String sms_Name) {
        Sms_Name = sms_Name;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setUserTel(String userTel) {
        UserTel = userTel;
    }


    /**
     * Android finds this CREATOR by reflection; createFromParcel hands the parcel to the protected
     * constructor.
     */
    public static final Parcelable.Creator<SMSSafeUserTel> CREATOR = new Parcelable.Creator<SMSSafeUserTel>() {
        @Override
        public SMSSafeUserTel createFromParcel(Parcel in) {
            return new SMSSafeUserTel(in);
        }

        @Override
        public SMSSafeUserTel[] newArray(int size) {
            return new SMSSafeUserTel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This must run before the field writes, because SMSSafeUserTel(Parcel) consumes
        // BaseData's part through super(in) before reading its own values.
        super.writeToParcel(dest, flags);

        dest.writeString(UserName);
        dest.writeString(UserTel);
        dest.writeString(FlightNo);
        dest.writeString(FlightDate);
        dest.writeString(FlightBeginCode);
        dest.writeString(FlightEndCode);
        // Written between FlightEndCode and Sms_Name. Reading it in any other position or as
        // another type would shift every value after it.
        dest.writeInt(inputSource);
        dest.writeString(Sms_Name);
    }

    public SMSSafeUserTel() {
    }

    protected SMSSafeUserTel(Parcel in) {
        super(in);
        this.UserName = in.readString();
        this.UserTel = in.readString();
        this.FlightNo = in.readString();
        this.FlightDate = in.readString();
        this.FlightBeginCode = in.readString();
        this.FlightEndCode = in.readString();
        this.inputSource = in.readInt();
        this.Sms_Name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
