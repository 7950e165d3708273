package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The seat choice offered while booking: a tip, the seat map rows ("seats"), the position
 * choices (front, middle, back, any) and the statements shown under them.
 */
public class TicketOrderCheckIn implements Parcelable {
    public String tips;
    public String seats;
    public List<LocationsBean> locations = new ArrayList<>();
    public List<String> statement = new ArrayList<>();

    public TicketOrderCheckIn() {
    }

    protected TicketOrderCheckIn(Parcel in) {
        tips = in.readString();
        seats = in.readString();
        locations = in.createTypedArrayList(LocationsBean.CREATOR);
        statement = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tips);
        dest.writeString(seats);
        dest.writeTypedList(locations);
        dest.writeStringList(statement);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TicketOrderCheckIn> CREATOR = new Creator<TicketOrderCheckIn>() {
        @Override
        public TicketOrderCheckIn createFromParcel(Parcel source) {
            return new TicketOrderCheckIn(source);
        }

        @Override
        public TicketOrderCheckIn[] newArray(int size) {
            return new TicketOrderCheckIn[size];
        }
    };

    /**
     * One seat position choice: shown text, value (ARBITRARY, FRONT, MIDDLE, BACK) and whether
     * it is chosen.
     */
    public static class LocationsBean implements Parcelable {
        public String txt;
        public String val;
        public boolean isSelect;

        public LocationsBean() {
        }

        protected LocationsBean(Parcel in) {
            txt = in.readString();
            val = in.readString();
            isSelect = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(txt);
            dest.writeString(val);
            dest.writeByte((byte) (isSelect ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<LocationsBean> CREATOR = new Creator<LocationsBean>() {
            @Override
            public LocationsBean createFromParcel(Parcel source) {
                return new LocationsBean(source);
            }

            @Override
            public LocationsBean[] newArray(int size) {
                return new LocationsBean[size];
            }
        };
    }
}
