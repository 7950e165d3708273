/*
 * Wrapper that Gson fills from the payway JSON array. It carries the list of PayWay options across
 * a Parcel as one nested Group parcelable.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.entity.ButtonEntity;
import com.peltemex.module.entity.Group;

public class Payable implements Parcelable, ButtonEntity
{
    @SerializedName("payway")
    private Group<PayWay> payways;

    public Group<PayWay> getPayways()
    {
        return payways;
    }

    public void setPayways(Group<PayWay> payways)
    {
        this.payways = payways;
    }


    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The whole Group goes in as a single parcelable, so a null list round-trips as null.
        dest.writeParcelable(this.payways, 0);
    }

    public Payable()
    {
    }

    protected Payable(Parcel in)
    {
        // Group's class loader is needed to unmarshal the nested Group and its PayWay entries.
        this.payways = in.readParcelable(Group.class.getClassLoader());
    }

    public static final Creator<Payable> CREATOR = new Creator<Payable>()
    {
        public Payable createFromParcel(Parcel source)
        {
            return new Payable(source);
        }

        public Payable[] newArray(int size)
        {
            return new Payable[size];
        }
    };
}
