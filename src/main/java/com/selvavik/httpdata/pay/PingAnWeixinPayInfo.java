/*
 * Holds the parameters of a pay request as received in JSON: app id, timestamp, nonce string,
 * prepay id, partner and sub-partner, a sign value and a content string. It has no logic, and
 * values pass through the getters and setters unchanged. None of the fields has a default, so keys
 * missing from the JSON stay null. A null is written to the Parcel and read back as null.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.entity.ButtonEntity;

public class PingAnWeixinPayInfo implements Parcelable, ButtonEntity
{
    /**
     * Declared ahead of the fields. Android finds the CREATOR field by name, so its position in
     * the class does not matter.
     */
    public static final Creator<PingAnWeixinPayInfo> CREATOR = new Creator<PingAnWeixinPayInfo>()
    {

        @Override
        public PingAnWeixinPayInfo createFromParcel(Parcel source)
        {
            return new PingAnWeixinPayInfo(source);
        }

        @Override
        public PingAnWeixinPayInfo[] newArray(int size)
        {
            return new PingAnWeixinPayInfo[size];
        }
    };

    @SerializedName("appid")
    private String appid;
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("noncestr")
    private String noncestr;
    @SerializedName("prepayid")
    private String prepayid;
    @SerializedName("subpartner")
    private String subpartner;
    @SerializedName("sign")
    private String sign;
    @SerializedName("content")
    private String content;
    @SerializedName("partner")
    private String partner;

    public String getAppid()
    {
        return appid;
    }

    public String getContent()
    {
        return content;
    }

    public String getNoncestr()
    {
        return noncestr;
    }

    public String getPartner()
    {
        return partner;
    }

    public String getPrepayid()
    {
        return prepayid;
    }

    public String getSign()
    {
        return sign;
    }

    public String getSubpartner()
    {
        return subpartner;
    }

    public String getTimestamp()
    {
        return timestamp;
    }

    public void setAppid(String appid)
    {
        this.appid = appid;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setNoncestr(String noncestr)
    {
        this.noncestr = noncestr;
    }

    public void setPartner(String partner)
    {
        this.partner = partner;
    }

    public void setPrepayid(String prepayid)
    {
        this.prepayid = prepayid;
    }

    public void setSign(String sign)
    {
        this.sign = sign;
    }

    public void setSubpartner(String subpartner)
    {
        this.subpartner = subpartner;
    }

    public void setTimestamp(String timestamp)
    {
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes all eight strings in the order appid, timestamp, noncestr, prepayid, subpartner,
     * sign, content, partner. That order differs from the getter order, and the Parcel constructor
     * must read it the same way, so a new field belongs at the end of both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.appid);
        dest.writeString(this.timestamp);
        dest.writeString(this.noncestr);
        dest.writeString(this.prepayid);
        dest.writeString(this.subpartner);
        dest.writeString(this.sign);
        dest.writeString(this.content);
        dest.writeString(this.partner);
    }

    public PingAnWeixinPayInfo()
    {
    }

    /**
     * Mirrors writeToParcel. Reading one string out of place would shift every later field by one,
     * for example putting the sign value into content.
     */
    protected PingAnWeixinPayInfo(Parcel in)
    {
        this.appid = in.readString();
        this.timestamp = in.readString();
        this.noncestr = in.readString();
        this.prepayid = in.readString();
        this.subpartner = in.readString();
        this.sign = in.readString();
        this.content = in.readString();
        this.partner = in.readString();
    }
}
