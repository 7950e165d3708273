/*
 * Holds a web page URL, success and failure URLs, and a string-to-string map of parameters for a
 * pay flow. It has no logic beyond its accessors. In the Parcel form, the three URLs are written
 * as strings and the map as one Serializable.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.module.entity.ButtonEntity;

import java.util.HashMap;

public class ShouFuYouPayInfo implements Parcelable, ButtonEntity
{
    private String webUrl;
    private String successUrl;
    private String failedUrl;

    private HashMap<String, String> params;

    public String getFailedUrl()
    {
        return failedUrl;
    }

    public HashMap<String, String> getParams()
    {
        return params;
    }

    public String getSuccessUrl()
    {
        return successUrl;
    }

    public String getWebUrl()
    {
        return webUrl;
    }

    public void setFailedUrl(String failedUrl)
    {
        this.failedUrl = failedUrl;
    }

    public void setParams(HashMap<String, String> params)
    {
        this.params = params;
    }

    public void setSuccessUrl(String successUrl)
    {
        this.successUrl = successUrl;
    }

    public void setWebUrl(String webUrl)
    {
        this.webUrl = webUrl;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.webUrl);
        dest.writeString(this.successUrl);
        dest.writeString(this.failedUrl);
        // A HashMap of strings is Serializable, so the whole map, or null, goes through Java
        // serialization as one value.
        dest.writeSerializable(this.params);
    }

    public ShouFuYouPayInfo()
    {
    }

    /**
     * Reads the three URLs before the map, the same order writeToParcel uses.
     */
    protected ShouFuYouPayInfo(Parcel in)
    {
        this.webUrl = in.readString();
        this.successUrl = in.readString();
        this.failedUrl = in.readString();
        // readSerializable returns a Serializable, so the cast is unchecked; the generic String
        // types are not verified at runtime.
        this.params = (HashMap<String, String>) in.readSerializable();
    }

    public static final Parcelable.Creator<ShouFuYouPayInfo> CREATOR = new Parcelable.Creator<ShouFuYouPayInfo>()
    {
        public ShouFuYouPayInfo createFromParcel(Parcel source)
        {
            return new ShouFuYouPayInfo(source);
        }

        public ShouFuYouPayInfo[] newArray(int size)
        {
            return new ShouFuYouPayInfo[size];
        }
    };
}
