/*
 * Pairs an ad list (CommonAdList) with a TkDataBean payload and parcels both as nested
 * Parcelables. With no SerializedName annotations, Gson binds the fields by their own names, "ad"
 * and "data".
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.ad.entity.CommonAdList;

public class NewTkLstData implements Parcelable
{


    private CommonAdList ad;
    private TkDataBean data;

    public NewTkLstData()
    {
    }

    public CommonAdList getAd()
    {
        return ad;
    }

    public TkDataBean getData()
    {
        return data;
    }

    public void setAd(CommonAdList ad)
    {
        this.ad = ad;
    }

    public void setData(TkDataBean data)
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
        // Ad is written before data. Each writeParcelable also records the class name, and a null
        // field is written as a null marker.
        dest.writeParcelable(this.ad, flags);
        dest.writeParcelable(this.data, flags);
    }

    protected NewTkLstData(Parcel in)
    {
        // Reads in the same order as the writes, using each type's class loader to resolve the
        // recorded class name. A null written earlier comes back as null.
        this.ad = in.readParcelable(CommonAdList.class.getClassLoader());
        this.data = in.readParcelable(TkDataBean.class.getClassLoader());
    }

    public static final Creator<NewTkLstData> CREATOR = new Creator<NewTkLstData>() {
        @Override
        public NewTkLstData createFromParcel(Parcel source)
        {
            return new NewTkLstData(source);
        }

        @Override
        public NewTkLstData[] newArray(int size)
        {
            return new NewTkLstData[size];
        }
    };
}
