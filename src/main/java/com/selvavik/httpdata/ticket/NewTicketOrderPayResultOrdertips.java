/*
 * Carries the JSON "tip" array as a list of NewTicketOrderPayResultOrderTip objects and parcels it
 * as one typed list.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewTicketOrderPayResultOrdertips implements Parcelable
{
    @SerializedName("tip")
    private List<NewTicketOrderPayResultOrderTip> tip;

    public NewTicketOrderPayResultOrdertips()
    {
    }

    public List<NewTicketOrderPayResultOrderTip> getTip()
    {
        return tip;
    }

    public void setTip(List<NewTicketOrderPayResultOrderTip> tip)
    {
        this.tip = tip;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // A null list is written as a marker and read back as null. Each element is written by its
        // own writeToParcel.
        dest.writeTypedList(this.tip);
    }

    protected NewTicketOrderPayResultOrdertips(Parcel in)
    {
        // Rebuilding depends on NewTicketOrderPayResultOrderTip.CREATOR reading exactly what that
        // class's writeToParcel wrote. The result is always an ArrayList.
        this.tip = in.createTypedArrayList(NewTicketOrderPayResultOrderTip.CREATOR);
    }

    public static final Creator<NewTicketOrderPayResultOrdertips> CREATOR = new Creator<NewTicketOrderPayResultOrdertips>() {
        @Override
        public NewTicketOrderPayResultOrdertips createFromParcel(Parcel source)
        {
            return new NewTicketOrderPayResultOrdertips(source);
        }

        @Override
        public NewTicketOrderPayResultOrdertips[] newArray(int size)
        {
            return new NewTicketOrderPayResultOrdertips[size];
        }
    };
}
