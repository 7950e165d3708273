/*
 * Describes one flight as seven strings for type, cities, endpoints and times, plus a nested
 * NewTicketOrderPayResultFlys object, filled by Gson from the annotated JSON keys. As a
 * Parcelable, writeToParcel writes the seven strings and then flys, and the Parcel constructor
 * reads them back in that same order, so the two must change together.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewTicketOrderPayResultFlight implements Parcelable {

    @SerializedName("type")
    private String type;
    @SerializedName("scity")
    private String scity;
    @SerializedName("ecity")
    private String ecity;
    @SerializedName("dep")
    private String dep;
    @SerializedName("arr")
    private String arr;
    @SerializedName("deptime")
    private String deptime;
    @SerializedName("arrtime")
    private String arrtime;
    @SerializedName("flys")
    private NewTicketOrderPayResultFlys flys;

    public String getArr() {
        return arr;
    }

    public String getArrtime() {
        return arrtime;
    }

    public String getDep() {
        return dep;
    }

    public String getDeptime() {
        return deptime;
    }

    public String getEcity() {
        return ecity;
    }

    public NewTicketOrderPayResultFlys getFlys() {
        return flys;
    }

    public String getScity() {
        return scity;
    }

    public String getType() {
        return type;
    }

    public void setArr(String arr) {
        this.arr = arr;
    }

    public void setArrtime(String arrtime) {
        this.arrtime = arrtime;
    }

    public void setDep(String dep) {
        this.dep = dep;
    }

    public void setDeptime(String deptime) {
        this.deptime = deptime;
    }

    public void setEcity(String ecity) {
        this.ecity = ecity;
    }

    public void setFlys(NewTicketOrderPayResultFlys flys) {
        this.flys = flys;
    }

    public void setScity(String scity) {
        this.scity = scity;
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
        dest.writeString(this.type);
        dest.writeString(this.scity);
        dest.writeString(this.ecity);
        dest.writeString(this.dep);
        dest.writeString(this.arr);
        dest.writeString(this.deptime);
        dest.writeString(this.arrtime);
        // flys is written last with writeParcelable, which records its class name, so a null flys
        // is allowed.
        dest.writeParcelable(this.flys, flags);
    }

    public NewTicketOrderPayResultFlight() {
    }

    protected NewTicketOrderPayResultFlight(Parcel in) {
        this.type = in.readString();
        this.scity = in.readString();
        this.ecity = in.readString();
        this.dep = in.readString();
        this.arr = in.readString();
        this.deptime = in.readString();
        this.arrtime = in.readString();
        // The class loader of NewTicketOrderPayResultFlys resolves the class name stored with
        // flys; a null written there reads back as null.
        this.flys = in.readParcelable(NewTicketOrderPayResultFlys.class.getClassLoader());
    }

    /**
     * Android uses this field to rebuild the flight from a Parcel through the protected
     * constructor; newArray only allocates an array of the requested size.
     */
    public static final Creator<NewTicketOrderPayResultFlight> CREATOR = new Creator<NewTicketOrderPayResultFlight>() {
        @Override
        public NewTicketOrderPayResultFlight createFromParcel(Parcel source) {
            return new NewTicketOrderPayResultFlight(source);
        }

        @Override
        public NewTicketOrderPayResultFlight[] newArray(int size) {
            return new NewTicketOrderPayResultFlight[size];
        }
    };
}
