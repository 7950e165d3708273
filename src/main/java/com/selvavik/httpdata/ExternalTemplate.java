/*
 * Bundles a waiting message kept as HTML, injected JavaScript, a Group of ExternalWapConfig
 * overlay pages, URL schemes to exclude and a wait time held as a string. Because it extends
 * FlightManagerBaseData, writeToParcel lets the superclass write first and then appends these five
 * values. The Parcel constructor calls super(in) and reads them back in the same order, restoring
 * the Group through its class loader.
 */
package com.selvavik.httpdata;

import android.os.Parcel;

import com.hb.module.core.entity.FlightManagerBaseData;
import com.peltemex.module.entity.Group;

public class ExternalTemplate extends FlightManagerBaseData {

    /**
     * 其他预订时的等待提示语
     */
    private String mWaitHtml;

    /**
     * 内嵌js
     */
    private String mJavaScript;

    private Group<ExternalWapConfig> mWapConfigs;

    /**
     * 需要排除的 Url Scheme
     */
    private String mExcludeScheme;

    /**
     * Stored and parcelled as a string; nothing here parses it into a number or checks a unit.
     */
    private String waitTime;

    public String getWaitHtml() {
        return mWaitHtml;
    }

    /**
     * 内嵌js
     */
    public String getJavaScript() {
        return mJavaScript;
    }

    public Group<ExternalWapConfig> getWapConfigs() {
        return mWapConfigs;
    }

    /**
     * 需要排除的 Url Scheme
     */
    public String getExcludeScheme() {
        return mExcludeScheme;
    }


    /**
     * 需要排除的 Url Scheme
     */
    public void setExcludeScheme(String mExcludeScheme) {
        this.mExcludeScheme = mExcludeScheme;
    }

    /**
     * 内嵌js
     */
    public void setJavaScript(String mJavaScript) {
        this.mJavaScript = mJavaScript;
    }

    public void setWaitHtml(String mWaitHtml) {
        this.mWaitHtml = mWaitHtml;
    }

    public void setWapConfigs(Group<ExternalWapConfig> mWapConfigs) {
        this.mWapConfigs = mWapConfigs;
    }

    public void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
    }

    public String getWaitTime() {
        return waitTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.mWaitHtml);
        dest.writeString(this.mJavaScript);
        // The Group is written as one Parcelable with flags 0 and sits between two strings. Moving
        // it on one side only would shift every later read.
        dest.writeParcelable(this.mWapConfigs, 0);
        dest.writeString(this.mExcludeScheme);
        dest.writeString(this.waitTime);
    }

    protected ExternalTemplate(Parcel in) {
        super(in);
        this.mWaitHtml = in.readString();
        this.mJavaScript = in.readString();
        // Group's class loader resolves the class name that writeParcelable stored; a null group
        // reads back as null.
        this.mWapConfigs = in.readParcelable(Group.class.getClassLoader());
        this.mExcludeScheme = in.readString();
        this.waitTime = in.readString();
    }

    public static final Creator<ExternalTemplate> CREATOR = new Creator<ExternalTemplate>() {
        @Override
        public ExternalTemplate createFromParcel(Parcel source) {return new ExternalTemplate(source);}

        @Override
        public ExternalTemplate[] newArray(int size) {return new ExternalTemplate[size];}
    };

    public ExternalTemplate() {
        super();
    }
}
