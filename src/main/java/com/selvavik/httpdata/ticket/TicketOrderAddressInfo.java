package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One end (departure, arrival or stop) of a booked flight: airport, terminal, city, date and time.
 */
public class TicketOrderAddressInfo implements Parcelable {
    public String code;
    public String name;
    public String terminal;
    public String city;
    public String date;
    public String time;

    public TicketOrderAddressInfo() {
    }

    protected TicketOrderAddressInfo(Parcel in) {
        code = in.readString();
        name = in.readString();
        terminal = in.readString();
        city = in.readString();
        date = in.readString();
        time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(terminal);
        dest.writeString(city);
        dest.writeString(date);
        dest.writeString(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TicketOrderAddressInfo> CREATOR = new Creator<TicketOrderAddressInfo>() {
        @Override
        public TicketOrderAddressInfo createFromParcel(Parcel source) {
            return new TicketOrderAddressInfo(source);
        }

        @Override
        public TicketOrderAddressInfo[] newArray(int size) {
            return new TicketOrderAddressInfo[size];
        }
    };
}
