/*
 * Parcelable holder for ad settings that Gson fills from the keys coverads, sharead, popads,
 * ticketadtop and homeadtop, plus time. The parcel constructor must read the fields in the same
 * order that writeToParcel writes them: time, launch list, share ad, pop-up list, ticket-page top
 * ad and then home-page top ad. Changing only one side shifts every following field.
 */
package com.hb.module.core.ad.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdData implements Parcelable
{
    @SerializedName("coverads")
    public AdLaunchList adLaunchList;//开屏广告

    @SerializedName("sharead")
    public Advertising adShareData;

    @SerializedName("popads")
    public ArrayList<PopAd> popAdList;//弹窗广告

    @SerializedName("ticketadtop")
    public Advertising ticketAdTop;//机票页面顶部广告

    @SerializedName("homeadtop")
    public Advertising homeAdTop; //首页顶部广告

    /**
     * Has no SerializedName, so Gson reads it from the key "time".
     */
    public String time;

    public AdData()
    {
    }

    protected AdData(Parcel in)
    {
        this.time = in.readString();
        this.adLaunchList = in.readParcelable(AdLaunchList.class.getClassLoader());

        this.adShareData = in.readParcelable(Advertising.class.getClassLoader());
        // Pairs with writeTypedList and uses PopAd.CREATOR; a null list written out is read back
        // as null.
        this.popAdList = in.createTypedArrayList(PopAd.CREATOR);

        this.ticketAdTop = in.readParcelable(Advertising.class.getClassLoader());
        this.homeAdTop = in.readParcelable(Advertising.class.getClassLoader());
    }

    public static final Creator<AdData> CREATOR = new Creator<AdData>()
    {
        @Override
        public AdData createFromParcel(Parcel in)
        {
            return new AdData(in);
        }

        @Override
        public AdData[] newArray(int size)
        {
            return new AdData[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(this.time);
        parcel.writeParcelable(this.adLaunchList, i);

        parcel.writeParcelable(this.adShareData, i);
        parcel.writeTypedList(this.popAdList);

        parcel.writeParcelable(this.ticketAdTop, i);
        parcel.writeParcelable(this.homeAdTop, i);
    }
}
