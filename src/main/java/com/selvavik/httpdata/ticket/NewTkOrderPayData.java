/*
 * Holds a ticket order payment response: the result payload, an ad list, a numeric code with its
 * description, a pid and an error description, all bound by Gson to the annotated keys. Because
 * getCode and getDesc implement CodeDescribable, code written against that interface can read the
 * status without knowing this type. When parcelled, the nested objects are written first and the
 * scalar fields after, in an order the Parcel constructor mirrors.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hb.module.core.ad.entity.CommonAdList;
import com.selvavik.httpdata.OrderVerify;
import com.selvavik.httpdata.PayConfirmWaitInfo;
import com.selvavik.httpdata.pay.CodeDescribable;

/**
 * Description:机票订单支付结果数据
 */

public class NewTkOrderPayData implements Parcelable, CodeDescribable
{
    @SerializedName("data")
    private NewTicketOrderPayResult data;
    @SerializedName("ad")
    private CommonAdList ad;
    @SerializedName("desc")
    private String desc;
    /**
     * This is a primitive int, so a response without a "code" key leaves it at 0, not null.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("pid")
    private String pid;
    @SerializedName("errDesc")
    private String errDesc;

    /**
     * Has no SerializedName annotation, but Gson still binds it by its field name if that key is
     * present. Otherwise it stays null until setIsDomestic is called.
     */
    private String isDomestic;

    public NewTkOrderPayData()
    {
    }

    public CommonAdList getAd()
    {
        return ad;
    }

    @Override
    public int getCode()
    {
        return code;
    }

    public NewTicketOrderPayResult getData()
    {
        return data;
    }

    @Override
    public String getDesc()
    {
        return desc;
    }

    public String getErrDesc()
    {
        return errDesc;
    }

    public String getIsDomestic()
    {
        return isDomestic;
    }

    public String getPid()
    {
        return pid;
    }

    public void setAd(CommonAdList ad)
    {
        this.ad = ad;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    public void setData(NewTicketOrderPayResult data)
    {
        this.data = data;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public void setErrDesc(String errDesc)
    {
        this.errDesc = errDesc;
    }

    public void setIsDomestic(String isDomestic)
    {
        this.isDomestic = isDomestic;
    }

    public void setPid(String pid)
    {
        this.pid = pid;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The nested data and ad are written first, then desc, code, pid, errDesc and isDomestic.
        // The constructor must keep this sequence.
        dest.writeParcelable(this.data, flags);
        dest.writeParcelable(this.ad, flags);
        dest.writeString(this.desc);
        // The int sits between two strings. If a read here used readString, or a readInt were
        // placed elsewhere, every later field would be misread.
        dest.writeInt(this.code);
        dest.writeString(this.pid);
        dest.writeString(this.errDesc);
        dest.writeString(this.isDomestic);
    }

    protected NewTkOrderPayData(Parcel in)
    {
        // Each nested object is resolved through its own class loader, and the remaining reads
        // follow the write order one for one.
        this.data = in.readParcelable(NewTicketOrderPayResult.class.getClassLoader());
        this.ad = in.readParcelable(CommonAdList.class.getClassLoader());
        this.desc = in.readString();
        this.code = in.readInt();
        this.pid = in.readString();
        this.errDesc = in.readString();
        this.isDomestic = in.readString();
    }

    public static final Creator<NewTkOrderPayData> CREATOR = new Creator<NewTkOrderPayData>() {
        @Override
        public NewTkOrderPayData createFromParcel(Parcel source)
        {
            return new NewTkOrderPayData(source);
        }

        @Override
        public NewTkOrderPayData[] newArray(int size)
        {
            return new NewTkOrderPayData[size];
        }
    };

    public String getErrorType()
    {
        return null;
    }

    public String getStatusCode()
    {
        return null;
    }

    public PayConfirmWaitInfo getWaitInfo()
    {
        return null;
    }

    public OrderVerify getOrderVerify()
    {
        return null;
    }
}
