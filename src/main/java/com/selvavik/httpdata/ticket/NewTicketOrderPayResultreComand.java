/*
 * Holds one entry with an icon string and a url string, bound by Gson to the "icon" and "url" keys
 * and parcelled as two strings. NewTicketOrderPayResultreComands keeps a list of these and
 * rebuilds each one through CREATOR.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewTicketOrderPayResultreComand implements Parcelable
{
    /**
     * icon :
     * url :
     */

    @SerializedName("icon")
    private String icon;
    @SerializedName("url")
    private String url;

    public NewTicketOrderPayResultreComand()
    {
    }

    public String getIcon()
    {
        return icon;
    }

    public String getUrl()
    {
        return url;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Icon is written before url. The Parcel constructor reads them in the same order, and a
        // mismatch would swap the two values silently.
        dest.writeString(this.icon);
        dest.writeString(this.url);
    }

    protected NewTicketOrderPayResultreComand(Parcel in)
    {
        this.icon = in.readString();
        this.url = in.readString();
    }

    public static final Creator<NewTicketOrderPayResultreComand> CREATOR = new Creator<NewTicketOrderPayResultreComand>() {
        @Override
        public NewTicketOrderPayResultreComand createFromParcel(Parcel source)
        {
            // Delegates to the protected Parcel constructor, so callers outside the package
            // rebuild instances only through CREATOR.
            return new NewTicketOrderPayResultreComand(source);
        }

        @Override
        public NewTicketOrderPayResultreComand[] newArray(int size)
        {
            return new NewTicketOrderPayResultreComand[size];
        }
    };
}
