/*
 * Binds the JSON "recomand" array to a list of NewTicketOrderPayResultreComand entries and parcels
 * that list as one typed list.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewTicketOrderPayResultreComands implements Parcelable
{
    /**
     * recomand : [{"icon":"","url":""}]
     */

    @SerializedName("recomand")
    private List<NewTicketOrderPayResultreComand> recomand;

    public NewTicketOrderPayResultreComands()
    {
    }

    public List<NewTicketOrderPayResultreComand> getRecomand()
    {
        return recomand;
    }

    public void setRecomand(List<NewTicketOrderPayResultreComand> recomand)
    {
        this.recomand = recomand;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes a marker when the list is null, so the reading side returns null rather than an
        // empty list. Each entry writes icon and url.
        dest.writeTypedList(this.recomand);
    }

    protected NewTicketOrderPayResultreComands(Parcel in)
    {
        // Each entry is rebuilt through NewTicketOrderPayResultreComand.CREATOR into an ArrayList,
        // whatever List type was set before.
        this.recomand = in.createTypedArrayList(NewTicketOrderPayResultreComand.CREATOR);
    }

    public static final Creator<NewTicketOrderPayResultreComands> CREATOR = new Creator<NewTicketOrderPayResultreComands>() {
        @Override
        public NewTicketOrderPayResultreComands createFromParcel(Parcel source)
        {
            return new NewTicketOrderPayResultreComands(source);
        }

        @Override
        public NewTicketOrderPayResultreComands[] newArray(int size)
        {
            return new NewTicketOrderPayResultreComands[size];
        }
    };
}
