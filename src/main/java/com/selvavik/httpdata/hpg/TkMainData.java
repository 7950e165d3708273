/*
 * Pairs a CommonAdList with a TkMainNoticeData and passes both through Android Parcels.
 * writeToParcel writes the ad first and the notice data second. The Parcel constructor reads them
 * in that same order, and either may be null.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.ad.entity.CommonAdList;

public class TkMainData implements Parcelable {

    private CommonAdList ad;
    private TkMainNoticeData data;

    public TkMainData()
    {
    }

    public CommonAdList getAd()
    {
        return ad;
    }

    public TkMainNoticeData getData()
    {
        return data;
    }

    public void setAd(CommonAdList ad)
    {
        this.ad = ad;
    }

    public void setData(TkMainNoticeData data)
    {
        this.data = data;
    }


    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(this.ad, flags);
        dest.writeParcelable(this.data, flags);
    }

    protected TkMainData(Parcel in)
    {
        // readParcelable needs the loader of each field's class to resolve the class name stored
        // by writeParcelable, so each read passes its own field type's loader.
        this.ad = in.readParcelable(CommonAdList.class.getClassLoader());
        this.data = in.readParcelable(TkMainNoticeData.class.getClassLoader());
    }

    public static final Parcelable.Creator<TkMainData> CREATOR = new Parcelable.Creator<TkMainData>() {
        @Override
        public TkMainData createFromParcel(Parcel source)
        {
            return new TkMainData(source);
        }

        @Override
        public TkMainData[] newArray(int size)
        {
            return new TkMainData[size];
        }
    };
}
