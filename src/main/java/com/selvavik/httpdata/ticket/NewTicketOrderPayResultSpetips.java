/*
 * Carries the JSON "tip" array as a list of NewTicketOrderPayResultSpeTip entries and parcels it
 * as one typed list rebuilt through the element CREATOR.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewTicketOrderPayResultSpetips implements Parcelable
{
    /**
     * Unlike most list fields here, this one is package-private, so classes in this package can
     * read or replace it directly without going through the accessors.
     */
    @SerializedName("tip")
    List<NewTicketOrderPayResultSpeTip> tip;

    public NewTicketOrderPayResultSpetips()
    {
    }

    public List<NewTicketOrderPayResultSpeTip> getTip()
    {
        return tip;
    }

    public void setTip(List<NewTicketOrderPayResultSpeTip> tip)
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
        // A null list is written as a marker and restored as null. Each entry writes its strings
        // and its nested button.
        dest.writeTypedList(this.tip);
    }

    protected NewTicketOrderPayResultSpetips(Parcel in)
    {
        // Returns an ArrayList whose elements come from NewTicketOrderPayResultSpeTip.CREATOR.
        this.tip = in.createTypedArrayList(NewTicketOrderPayResultSpeTip.CREATOR);
    }

    public static final Creator<NewTicketOrderPayResultSpetips> CREATOR = new Creator<NewTicketOrderPayResultSpetips>() {
        @Override
        public NewTicketOrderPayResultSpetips createFromParcel(Parcel source)
        {
            return new NewTicketOrderPayResultSpetips(source);
        }

        @Override
        public NewTicketOrderPayResultSpetips[] newArray(int size)
        {
            return new NewTicketOrderPayResultSpetips[size];
        }
    };
}
