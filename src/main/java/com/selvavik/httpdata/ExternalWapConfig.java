/*
 * Describes one overlay page by URL, type, optional title and injected JavaScript. It implements
 * ButtonEntity alongside Parcelable, so instances can be used where that interface is expected and
 * can also be parcelled, as they are inside the Group held by ExternalTemplate. The four strings
 * are written in the order url, type, title, JavaScript and read back in that same order.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.module.entity.ButtonEntity;

public class ExternalWapConfig implements ButtonEntity, Parcelable {

    /**
     * 浮层展示页路径
     */
    private String mUrl;

    /**
     * 浮层展示页类型
     */
    private String mType;

    /**
     * 浮层展示页标题（非必须）
     */
    private String mTitle;

    /**
     * 内嵌js
     */
    private String mJavaScript;

    /**
     * 浮层展示页路径
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * 浮层展示页标题（非必须）
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * 浮层展示页类型
     */
    public String getType() {
        return mType;
    }

    /**
     * 内嵌js
     */
    public String getJavaScript() {
        return mJavaScript;
    }

    /**
     * 内嵌js
     */
    public void setJavaScript(String mJavaScript) {
        this.mJavaScript = mJavaScript;
    }

    /**
     * 浮层展示页标题（非必须）
     */
    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * 浮层展示页类型
     */
    public void setType(String mType) {
        this.mType = mType;
    }

    /**
     * 浮层展示页路径
     */
    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of these strings may be null. writeString and readString carry null through
        // unchanged, so an unset optional title stays null after a round trip.
        dest.writeString(this.mUrl);
        dest.writeString(this.mType);
        dest.writeString(this.mTitle);
        dest.writeString(this.mJavaScript);
    }

    protected ExternalWapConfig(Parcel in) {
        this.mUrl = in.readString();
        this.mType = in.readString();
        this.mTitle = in.readString();
        this.mJavaScript = in.readString();
    }

    public static final Parcelable.Creator<ExternalWapConfig> CREATOR = new Parcelable.Creator<ExternalWapConfig>() {
        @Override
        public ExternalWapConfig createFromParcel(Parcel source) {return new ExternalWapConfig(source);}

        @Override
        public ExternalWapConfig[] newArray(int size) {return new ExternalWapConfig[size];}
    };

    /**
     * All four fields start null and are left for the setters to fill.
     */
    public ExternalWapConfig() {
    }
}
