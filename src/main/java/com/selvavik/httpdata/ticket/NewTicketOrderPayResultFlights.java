package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description:新的机票订单提交式的 支付结果优化 航班列表
 *   {
 flights": {
 "ttype": "往返",
 "flight": [
 {
 "type": "去程",
 "seq": "1",
 "sa": "日本成田国际机场",
 "ea": "重庆江北国际机场",
 "s": "10:45",
 "e": "13:10",
 "com": "海航 HU7965",
 "no": "2017-07-17 周一",
 "deptime": "2017-07-17 周一 10:45",
 "arrtime": "2017-07-17 周一 13:10",
 "t": "飞行约6小时50分"
 },
 {
 "type": "返程",
 "seq": "2",
 "sa": "重庆江北国际机场",
 "ea": "日本成田国际机场",
 "s": "14:00",
 "e": "18:50",
 "com": "南航 CZ317",
 "no": "2017-07-21 周五",
 "deptime": "2017-07-21 周五 14:00",
 "arrtime": "2017-07-21 周五 18:50",
 "t": "飞行约7小时50分"
 }
 ]
 }
 }
 */

public class NewTicketOrderPayResultFlights implements Parcelable
{
    /**
     * Trip kind label; the sample payload uses "往返" for a round trip. It is written and read first
     * in the parcel, ahead of the flight list.
     */
    @SerializedName("ttype")
    private String ttype;

    /**
     * Legs in payload order. It may be null when the key is absent, and null survives a parcel
     * round trip.
     */
    @SerializedName("flight")
    private List<NewTicketOrderPayResultFlight> flight;

    public NewTicketOrderPayResultFlights()
    {
    }

    public List<NewTicketOrderPayResultFlight> getFlight()
    {
        return flight;
    }

    public String getTtype()
    {
        return ttype;
    }

    public void setFlight(List<NewTicketOrderPayResultFlight> flight)
    {
        this.flight = flight;
    }

    public void setTtype(String ttype)
    {
        this.ttype = ttype;
    }

    /**
     * No file descriptors are carried, so no content flags are reported.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Field order here is the parcel format. It must match the Parcel constructor exactly, or
     * every later field is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.ttype);
        dest.writeTypedList(this.flight);
    }

    /**
     * Reads in the same order writeToParcel writes: ttype, then the list. A list written as null
     * comes back as null, not empty.
     */
    protected NewTicketOrderPayResultFlights(Parcel in)
    {
        this.ttype = in.readString();
        this.flight = in.createTypedArrayList(NewTicketOrderPayResultFlight.CREATOR);
    }

    /**
     * Required by Parcelable, so the system can rebuild instances from a Parcel.
     */
    public static final Creator<NewTicketOrderPayResultFlights> CREATOR = new Creator<NewTicketOrderPayResultFlights>() {
        @Override
        public NewTicketOrderPayResultFlights createFromParcel(Parcel source)
        {
            return new NewTicketOrderPayResultFlights(source);
        }

        @Override
        public NewTicketOrderPayResultFlights[] newArray(int size)
        {
            return new NewTicketOrderPayResultFlights[size];
        }
    };
}
