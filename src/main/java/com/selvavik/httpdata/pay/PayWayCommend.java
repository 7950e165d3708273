/*
 * Recommendation entry for a pay type, made of main text, a pay type, a URL and a tag with a color
 * and a tag type. Gson fills it from JSON, and it is parceled field by field. writeToParcel and
 * the Parcel constructor both use the order tag, tagcolor, tagtype, main, paytype, url. That order
 * differs from the declaration order, and the two methods must stay in step.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.entity.ButtonEntity;

public class PayWayCommend implements Parcelable, ButtonEntity
{
    /**
     * main, paytype and url default to empty strings when the JSON omits them; the three tag
     * fields stay null.
     */
    @SerializedName("main")
    private String main = "";

    @SerializedName("paytype")
    private String paytype = "";

    @SerializedName("url")
    private String url = "";

    @SerializedName("tag")
    private String tag;

    @SerializedName("tagcolor")
    private String tagcolor;

    @SerializedName("tagtype")
    private String tagtype;

    public String getMain()
    {
        return main;
    }

    public String getPaytype()
    {
        return paytype;
    }

    public String getTag()
    {
        return tag;
    }

    public String getTagcolor()
    {
        return tagcolor;
    }

    public String getTagtype()
    {
        return tagtype;
    }

    public String getUrl()
    {
        return url;
    }

    public void setMain(String main)
    {
        this.main = main;
    }

    public void setPaytype(String paytype)
    {
        this.paytype = paytype;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    public void setTagcolor(String tagcolor)
    {
        this.tagcolor = tagcolor;
    }

    public void setTagtype(String tagtype)
    {
        this.tagtype = tagtype;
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

    /**
     * Must match PayWayCommend(Parcel) exactly. All six values are plain strings, so swapping two
     * writes would not fail; it would silently swap those fields on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.tag);
        dest.writeString(this.tagcolor);
        dest.writeString(this.tagtype);
        dest.writeString(this.main);
        dest.writeString(this.paytype);
        dest.writeString(this.url);
    }

    public PayWayCommend()
    {
    }

    /**
     * The initializer defaults are overwritten here, so strings written as null come back null.
     */
    protected PayWayCommend(Parcel in)
    {
        this.tag = in.readString();
        this.tagcolor = in.readString();
        this.tagtype = in.readString();
        this.main = in.readString();
        this.paytype = in.readString();
        this.url = in.readString();
    }

    public static final Creator<PayWayCommend> CREATOR = new Creator<PayWayCommend>()
    {
        public PayWayCommend createFromParcel(Parcel source)
        {
            return new PayWayCommend(source);
        }

        public PayWayCommend[] newArray(int size)
        {
            return new PayWayCommend[size];
        }
    };
}
