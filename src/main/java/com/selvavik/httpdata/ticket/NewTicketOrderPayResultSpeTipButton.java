/*
 * Holds a button's title and color strings, bound by Gson to "title" and "color" and written to a
 * Parcel as two strings. NewTicketOrderPayResultSpeTip embeds it with writeParcelable and restores
 * it with readParcelable.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewTicketOrderPayResultSpeTipButton implements Parcelable
{
    /**
     * title : 确定
     * color : #1678FF
     */

    @SerializedName("title")
    private String title;
    @SerializedName("color")
    private String color;

    public NewTicketOrderPayResultSpeTipButton()
    {
    }

    public String getColor()
    {
        return color;
    }

    public String getTitle()
    {
        return title;
    }

    public void setColor(String color)
    {
        this.color = color;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Title goes before color. The constructor reads in the same order, and reversing either
        // side would swap the two values without any error.
        dest.writeString(this.title);
        dest.writeString(this.color);
    }

    protected NewTicketOrderPayResultSpeTipButton(Parcel in)
    {
        this.title = in.readString();
        this.color = in.readString();
    }

    public static final Creator<NewTicketOrderPayResultSpeTipButton> CREATOR = new Creator<NewTicketOrderPayResultSpeTipButton>() {
        @Override
        public NewTicketOrderPayResultSpeTipButton createFromParcel(Parcel source)
        {
            return new NewTicketOrderPayResultSpeTipButton(source);
        }

        @Override
        public NewTicketOrderPayResultSpeTipButton[] newArray(int size)
        {
            return new NewTicketOrderPayResultSpeTipButton[size];
        }
    };
}
