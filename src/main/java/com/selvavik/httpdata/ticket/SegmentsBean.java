/*
 * Describes one segment (type, txt, date, time, week) with a list of FlightsBean, and passes it
 * through an Android Parcel. Each FlightsBean holds flight strings plus three
 * TicketOrderAddressInfo objects, dep, arr and stop, which are parcelled with writeParcelable and
 * read back using that class's loader. Strings, nested objects and the list are all read in the
 * order they were written, so any new field must go into both methods at the same position.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SegmentsBean implements Parcelable {

    public String type;
    public String txt;
    public String date;
    public String time;
    public String week;
    /**
     * Written last as a typed list, so a null list of flights round-trips as null.
     */
    public List<FlightsBean> flights;



    public SegmentsBean() {
    }


    public static class FlightsBean implements Parcelable {

        public String flyNo;
        public String acCode;
        public String acName;
        public String isShare;
        public String carrierFlyNo;
        public String carrierAcCode;
        public String carrierAcName;
        public String model;
        /**
         * A nested object written with writeParcelable. Any of dep, arr or stop may be null, and a
         * null reads back as null.
         */
        public TicketOrderAddressInfo dep;
        public TicketOrderAddressInfo arr;

        public String duration;
        public String cabinName;
        public TicketOrderAddressInfo stop;
        public String transferTxt;
        public String airportTxt;
        public String left;
        public String cabin;
        public String baseCabin;



        public FlightsBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.flyNo);
            dest.writeString(this.acCode);
            dest.writeString(this.acName);
            dest.writeString(this.isShare);
            dest.writeString(this.carrierFlyNo);
            dest.writeString(this.carrierAcCode);
            dest.writeString(this.carrierAcName);
            dest.writeString(this.model);
            // dep, arr and stop are interleaved with the strings rather than grouped together, and
            // the constructor mirrors this exact sequence.
            dest.writeParcelable(this.dep, flags);
            dest.writeParcelable(this.arr, flags);
            dest.writeString(this.duration);
            dest.writeString(this.cabinName);
            dest.writeParcelable(this.stop, flags);
            dest.writeString(this.transferTxt);
            dest.writeString(this.airportTxt);
            dest.writeString(this.left);
            dest.writeString(this.cabin);
            dest.writeString(this.baseCabin);
        }

        protected FlightsBean(Parcel in) {
            this.flyNo = in.readString();
            this.acCode = in.readString();
            this.acName = in.readString();
            this.isShare = in.readString();
            this.carrierFlyNo = in.readString();
            this.carrierAcCode = in.readString();
            this.carrierAcName = in.readString();
            this.model = in.readString();
            // All three nested objects use TicketOrderAddressInfo's class loader to resolve the
            // class name that writeParcelable stored.
            this.dep = in.readParcelable(TicketOrderAddressInfo.class.getClassLoader());
            this.arr = in.readParcelable(TicketOrderAddressInfo.class.getClassLoader());
            this.duration = in.readString();
            this.cabinName = in.readString();
            // stop is read between cabinName and transferTxt, the same position writeToParcel
            // gives it.
            this.stop = in.readParcelable(TicketOrderAddressInfo.class.getClassLoader());
            this.transferTxt = in.readString();
            this.airportTxt = in.readString();
            this.left = in.readString();
            this.cabin = in.readString();
            this.baseCabin = in.readString();
        }

        public static final Parcelable.Creator<FlightsBean> CREATOR = new Parcelable.Creator<FlightsBean>() {
            @Override
            public FlightsBean createFromParcel(Parcel source) {
                return new FlightsBean(source);
            }

            @Override
            public FlightsBean[] newArray(int size) {
                return new FlightsBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.txt);
        dest.writeString(this.date);
        dest.writeString(this.time);
        dest.writeString(this.week);
        dest.writeTypedList(this.flights);
    }

    protected SegmentsBean(Parcel in) {
        this.type = in.readString();
        this.txt = in.readString();
        this.date = in.readString();
        this.time = in.readString();
        this.week = in.readString();
        // Each flight is rebuilt through FlightsBean.CREATOR, which in turn reads the three nested
        // address objects.
        this.flights = in.createTypedArrayList(FlightsBean.CREATOR);
    }

    public static final Parcelable.Creator<SegmentsBean> CREATOR = new Parcelable.Creator<SegmentsBean>() {
        @Override
        public SegmentsBean createFromParcel(Parcel source) {
            return new SegmentsBean(source);
        }

        @Override
        public SegmentsBean[] newArray(int size) {
            return new SegmentsBean[size];
        }
    };
}
