/*
 * Wraps the JSON "fly" array as a list of NewTicketOrderPayResultFly records so the whole list can
 * travel in a Parcel. writeToParcel passes the list to writeTypedList, and the Parcel constructor
 * rebuilds it through the element type's CREATOR.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewTicketOrderPayResultFlys implements Parcelable
{
    /**
     * fly : [{"type":"去程","seq":"1","sa":"日本成田国际机场","ea":"重庆江北国际机场","s":"10:45","e":"13:10","com":"海航 HU7965","no":"2017-07-17 周一","deptime":"2017-07-17 周一 10:45","arrtime":"2017-07-17 周一 13:10","t":"飞行约6小时50分"},{"type":"返程","seq":"2","sa":"重庆江北国际机场","ea":"日本成田国际机场","s":"14:00","e":"18:50","com":"南航 CZ317","no":"2017-07-21 周五","deptime":"2017-07-21 周五 14:00","arrtime":"2017-07-21 周五 18:50","t":"飞行约7小时50分"}]
     */

    @SerializedName("fly")
    private List<NewTicketOrderPayResultFly> fly;

    public NewTicketOrderPayResultFlys()
    {
    }

    public List<NewTicketOrderPayResultFly> getFly()
    {
        return fly;
    }

    public void setFly(List<NewTicketOrderPayResultFly> fly)
    {
        this.fly = fly;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeTypedList writes a length marker for a null list, so a null fly is read back as
        // null, not as an empty list. Each element is flattened through its own writeToParcel.
        dest.writeTypedList(this.fly);
    }

    protected NewTicketOrderPayResultFlys(Parcel in)
    {
        // createTypedArrayList always builds an ArrayList, so whatever List implementation was set
        // before parcelling comes back as an ArrayList.
        this.fly = in.createTypedArrayList(NewTicketOrderPayResultFly.CREATOR);
    }

    public static final Creator<NewTicketOrderPayResultFlys> CREATOR = new Creator<NewTicketOrderPayResultFlys>() {
        @Override
        public NewTicketOrderPayResultFlys createFromParcel(Parcel source)
        {
            return new NewTicketOrderPayResultFlys(source);
        }

        @Override
        public NewTicketOrderPayResultFlys[] newArray(int size)
        {
            return new NewTicketOrderPayResultFlys[size];
        }
    };
}
