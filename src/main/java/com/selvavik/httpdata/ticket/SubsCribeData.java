/*
 * Wraps a list of trip entries, each holding two strings, so the list can be passed between
 * Android components in a Parcel. The outer object writes the list with writeList, which writes
 * each TripsBean together with its class. It reads the list back into a fresh ArrayList, using
 * TripsBean's class loader to resolve the element type. Each TripsBean in turn writes and reads
 * its two strings in a fixed order.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SubsCribeData implements Parcelable {

    /**
     * Null on an object built with the public constructor until setTrips is called; only the
     * Parcel constructor creates a list itself.
     */
    private List<TripsBean> trips;

    public SubsCribeData() {

    }


    public List<TripsBean> getTrips() {
        return trips;
    }

    public void setTrips(List<TripsBean> trips) {
        this.trips = trips;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.trips);
    }

    protected SubsCribeData(Parcel in) {
        // readList adds into an existing list rather than returning one, so the list must exist
        // before the call.
        this.trips = new ArrayList<TripsBean>();
        in.readList(this.trips, TripsBean.class.getClassLoader());
    }

    public static final Creator<SubsCribeData> CREATOR = new Creator<SubsCribeData>() {
        @Override
        public SubsCribeData createFromParcel(Parcel source) {
            return new SubsCribeData(source);
        }

        @Override
        public SubsCribeData[] newArray(int size) {
            return new SubsCribeData[size];
        }
    };

    public static class TripsBean implements Parcelable {

        private String issubscribetrip;
        private String tripkey;

        public TripsBean() {

        }

        public String getIssubscribetrip() {
            return issubscribetrip;
        }

        public String getTripkey() {
            return tripkey;
        }

        public void setIssubscribetrip(String issubscribetrip) {
            this.issubscribetrip = issubscribetrip;
        }

        public void setTripkey(String tripkey) {
            this.tripkey = tripkey;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // issubscribetrip goes first and tripkey second; the Parcel constructor reads them
            // back in this same order.
            dest.writeString(this.issubscribetrip);
            dest.writeString(tripkey);
        }

        protected TripsBean(Parcel in) {
            this.issubscribetrip = in.readString();
            tripkey = in.readString();
        }

        public static final Creator<TripsBean> CREATOR = new Creator<TripsBean>() {
            @Override
            public TripsBean createFromParcel(Parcel source) {
                return new TripsBean(source);
            }

            @Override
            public TripsBean[] newArray(int size) {
                return new TripsBean[size];
            }
        };
    }
}
