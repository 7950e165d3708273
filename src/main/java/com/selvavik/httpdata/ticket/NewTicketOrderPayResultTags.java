/*
 * Carries the JSON "tag" array as a list of NewTicketOrderPayResultTag objects and parcels it as
 * one typed list.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewTicketOrderPayResultTags implements Parcelable
{
    /**
     * Package-private, so code in this package can reach the list without the getter or setter.
     */
    @SerializedName("tag")
    List<NewTicketOrderPayResultTag> tag;

    public NewTicketOrderPayResultTags()
    {
    }

    public List<NewTicketOrderPayResultTag> getTag()
    {
        return tag;
    }

    public void setTag(List<NewTicketOrderPayResultTag> tag)
    {
        this.tag = tag;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // A null tag list survives the round trip as null rather than becoming empty.
        dest.writeTypedList(this.tag);
    }

    protected NewTicketOrderPayResultTags(Parcel in)
    {
        // Each element is rebuilt by NewTicketOrderPayResultTag.CREATOR into a new ArrayList.
        this.tag = in.createTypedArrayList(NewTicketOrderPayResultTag.CREATOR);
    }

    public static final Creator<NewTicketOrderPayResultTags> CREATOR = new Creator<NewTicketOrderPayResultTags>() {
        @Override
        public NewTicketOrderPayResultTags createFromParcel(Parcel source)
        {
            return new NewTicketOrderPayResultTags(source);
        }

        @Override
        public NewTicketOrderPayResultTags[] newArray(int size)
        {
            return new NewTicketOrderPayResultTags[size];
        }
    };
}
