/*
 * Models one tip entry with seven string fields and a nested button object, filled by Gson from
 * the annotated JSON keys and parcelled for passing between Android components. The strings are
 * written first in declaration order and the button last, as a nested Parcelable. The protected
 * constructor reads them back in that same sequence.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewTicketOrderPayResultSpeTip implements Parcelable
{
    /**
     * code : AIRTICKET_CP_MATCH_KETCHUP
     * title :
     * subtitle :
     * redirecttype : IN_H5
     * icon :
     * titlecolor : #FF0000
     * url :
     * button : {"title":"确定","color":"#1678FF"}
     */

    @SerializedName("code")
    private String code;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("redirecttype")
    private String redirecttype;
    @SerializedName("icon")
    private String icon;
    @SerializedName("titlecolor")
    private String titlecolor;
    @SerializedName("url")
    private String url;
    /**
     * Comes from the nested JSON "button" object. It is null when that key is absent, and the
     * parcel round trip keeps it null.
     */
    @SerializedName("button")
    private NewTicketOrderPayResultSpeTipButton button;

    public NewTicketOrderPayResultSpeTip()
    {
    }

    public NewTicketOrderPayResultSpeTipButton getButton()
    {
        return button;
    }

    public String getCode()
    {
        return code;
    }

    public String getIcon()
    {
        return icon;
    }

    public String getRedirecttype()
    {
        return redirecttype;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public String getTitle()
    {
        return title;
    }

    public String getTitlecolor()
    {
        return titlecolor;
    }

    public String getUrl()
    {
        return url;
    }

    public void setButton(NewTicketOrderPayResultSpeTipButton button)
    {
        this.button = button;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    public void setRedirecttype(String redirecttype)
    {
        this.redirecttype = redirecttype;
    }

    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setTitlecolor(String titlecolor)
    {
        this.titlecolor = titlecolor;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    @Override
    public int describeContents()
    {
        // Zero is correct only while no written field carries a file descriptor; the nested button
        // writes plain strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.code);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.redirecttype);
        dest.writeString(this.icon);
        dest.writeString(this.titlecolor);
        dest.writeString(this.url);
        // writeParcelable also stores the button's class name, which the reading side needs in
        // order to find its CREATOR. Passing flags on gives the nested object the same write
        // flags.
        dest.writeParcelable(this.button, flags);
    }

    protected NewTicketOrderPayResultSpeTip(Parcel in)
    {
        this.code = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.redirecttype = in.readString();
        this.icon = in.readString();
        this.titlecolor = in.readString();
        this.url = in.readString();
        // The button type's class loader resolves the class name that writeParcelable stored.
        // Reading this value last matches writing it last.
        this.button = in.readParcelable(NewTicketOrderPayResultSpeTipButton.class.getClassLoader());
    }

    public static final Creator<NewTicketOrderPayResultSpeTip> CREATOR = new Creator<NewTicketOrderPayResultSpeTip>() {
        @Override
        public NewTicketOrderPayResultSpeTip createFromParcel(Parcel source)
        {
            return new NewTicketOrderPayResultSpeTip(source);
        }

        @Override
        public NewTicketOrderPayResultSpeTip[] newArray(int size)
        {
            return new NewTicketOrderPayResultSpeTip[size];
        }
    };
}
