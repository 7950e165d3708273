/*
 * Holds thirty strings describing a trip with departure and arrival sides, and passes them through
 * a Parcel unchanged. Nothing is parsed or checked, so coordinates, times and flag-like values
 * stay text and may be null. writeToParcel and the Parcel constructor list the fields in the same
 * order. The fields are declared after CREATOR, which Java allows.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Public mutable fields with no getters; the no-arg constructor leaves all of them null.
 */
public class TicketPaySuccessTripCar implements Parcelable {
    public TicketPaySuccessTripCar() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the only contract with the constructor below; a new field must be added
        // at the same position in both lists, otherwise every field after it is read into its
        // neighbour.
        dest.writeString(this.depotType);
        dest.writeString(this.transNO);
        dest.writeString(this.transCode);
        dest.writeString(this.transDate);
        dest.writeString(this.depCode);
        dest.writeString(this.depTerminalCode);
        // Coordinates are strings, so their number formatting is kept exactly as given.
        dest.writeString(this.depLatitude);
        dest.writeString(this.depLongitude);
        dest.writeString(this.depCodeShortName);
        dest.writeString(this.depCodeName);
        dest.writeString(this.arrCode);
        dest.writeString(this.arrTerminalCode);
        dest.writeString(this.arrLatitude);
        dest.writeString(this.arrLongitude);
        dest.writeString(this.arrCodeShortName);
        dest.writeString(this.arrCodeName);
        dest.writeString(this.depCityId);
        dest.writeString(this.arrCityId);
        dest.writeString(this.depCityName);
        dest.writeString(this.arrCityName);
        dest.writeString(this.depInfo);
        dest.writeString(this.arrInfo);
        // depIsOpen, arrIsOpen and hasMoreTrips are parcelled as strings rather than booleans, so
        // whatever text they hold, including null, comes back identical.
        dest.writeString(this.depIsOpen);
        dest.writeString(this.arrIsOpen);
        dest.writeString(this.hasMoreTrips);
        dest.writeString(this.depPlanTime);
        dest.writeString(this.depPlan);
        dest.writeString(this.arrPlanTime);
        dest.writeString(this.arrPlan);
        dest.writeString(this.recommendProdType);
    }

    protected TicketPaySuccessTripCar(Parcel in) {
        this.depotType = in.readString();
        this.transNO = in.readString();
        this.transCode = in.readString();
        this.transDate = in.readString();
        this.depCode = in.readString();
        this.depTerminalCode = in.readString();
        this.depLatitude = in.readString();
        this.depLongitude = in.readString();
        this.depCodeShortName = in.readString();
        this.depCodeName = in.readString();
        this.arrCode = in.readString();
        this.arrTerminalCode = in.readString();
        this.arrLatitude = in.readString();
        this.arrLongitude = in.readString();
        this.arrCodeShortName = in.readString();
        this.arrCodeName = in.readString();
        this.depCityId = in.readString();
        this.arrCityId = in.readString();
        this.depCityName = in.readString();
        this.arrCityName = in.readString();
        this.depInfo = in.readString();
        this.arrInfo = in.readString();
        this.depIsOpen = in.readString();
        this.arrIsOpen = in.readString();
        this.hasMoreTrips = in.readString();
        this.depPlanTime = in.readString();
        this.depPlan = in.readString();
        this.arrPlanTime = in.readString();
        this.arrPlan = in.readString();
        this.recommendProdType = in.readString();
    }

    /**
     * Android looks this up by reflection when this type is read from a parcel.
     */
    public static final Creator<TicketPaySuccessTripCar> CREATOR = new Creator<TicketPaySuccessTripCar>() {
        @Override
        public TicketPaySuccessTripCar createFromParcel(Parcel source) {
            return new TicketPaySuccessTripCar(source);
        }

        @Override
        public TicketPaySuccessTripCar[] newArray(int size) {
            return new TicketPaySuccessTripCar[size];
        }
    };


    public String depotType;
    public String transNO;
    public String transCode;
    public String transDate;
    public String depCode;
    public String depTerminalCode;
    public String depLatitude;
    public String depLongitude;
    public String depCodeShortName;
    public String depCodeName;
    public String arrCode;
    public String arrTerminalCode;
    public String arrLatitude;
    public String arrLongitude;
    public String arrCodeShortName;
    public String arrCodeName;
    public String depCityId;
    public String arrCityId;
    public String depCityName;
    public String arrCityName;
    public String depInfo;
    public String arrInfo;
    public String depIsOpen;
    public String arrIsOpen;
    public String hasMoreTrips;
    public String depPlanTime;
    public String depPlan;
    public String arrPlanTime;
    public String arrPlan;
    public String recommendProdType;


}
