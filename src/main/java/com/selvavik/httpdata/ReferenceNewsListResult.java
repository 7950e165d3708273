/*
 * Carries a reference-news result between Android components as a Parcelable: a list of
 * ReferenceNew items, a description string and a share text. A Parcel stores no field names and
 * reads values back by position. So writeToParcel and the Parcel constructor must handle the
 * base-class data first, then the list, then newsDesc, then sharetext, in exactly that order.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

import java.util.ArrayList;

/**
 *
 * @Name ReferenceNewsListResult
 * @Description 参考新闻返回结果
 */
public class ReferenceNewsListResult extends BaseData
{
    /**
     * Starts as an empty list, so a fresh instance never returns null here; setReferenceNewsLst or
     * a parcel that carried a null list can still leave it null.
     */
    private ArrayList<ReferenceNew> referenceNewsLst = new ArrayList<ReferenceNew>();

    private String newsDesc;

    private String sharetext;

    /**
     * 获取参考新闻说明
     * 
     * @return
     * 
     */
    public String getNewsDesc()
    {
        return newsDesc;
    }

    /**
     * 获取参考新闻列表
     * 
     * @return
     * 
     */
    public ArrayList<ReferenceNew> getReferenceNewsLst()
    {
        return referenceNewsLst;
    }

    /**
     * 获取分享文字
     * 
     * @return
     * 
     */
    public String getSharetext()
    {
        return sharetext;
    }

    /**
     * 设置参考新闻说明
     * 
     * @param newsDesc
     * 
     */
    public void setNewsDesc(String newsDesc)
    {
        this.newsDesc = newsDesc;
    }

    /**
     * 设置参考新闻列表
     * 
     * @param referenceNewsLst
     * 
     */
    public void setReferenceNewsLst(ArrayList<ReferenceNew> referenceNewsLst)
    {
        // Keeps the caller's list object itself, so later changes the caller makes to that list
        // show through this result.
        this.referenceNewsLst = referenceNewsLst;
    }

    /**
     * 设置分享文字
     * 
     * @param sharetext
     * 
     */
    public void setSharetext(String sharetext)
    {
        this.sharetext = sharetext;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The base class writes its own data first; super(in) in the Parcel constructor consumes
        // that data before the list is read.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(referenceNewsLst);
        dest.writeString(newsDesc);
        dest.writeString(sharetext);
    }

    public ReferenceNewsListResult()
    {
    }

    protected ReferenceNewsListResult(Parcel in)
    {
        super(in);
        // createTypedArrayList reads the count written by writeTypedList and builds each element
        // with ReferenceNew.CREATOR; a list written as null comes back as null, not empty.
        this.referenceNewsLst = in.createTypedArrayList(ReferenceNew.CREATOR);
        this.newsDesc = in.readString();
        this.sharetext = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances; createFromParcel hands the
     * parcel to the protected constructor.
     */
    public static final Parcelable.Creator<ReferenceNewsListResult> CREATOR = new Parcelable.Creator<ReferenceNewsListResult>()
    {
        @Override
        public ReferenceNewsListResult createFromParcel(Parcel source)
        {
            return new ReferenceNewsListResult(source);
        }

        @Override
        public ReferenceNewsListResult[] newArray(int size)
        {
            return new ReferenceNewsListResult[size];
        }
    };
}
