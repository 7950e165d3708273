/*
 * Holds the carousel display settings: where the page number sits, whether it is shown, and the
 * seconds between slides. Getters replace empty strings with defaults and raise the interval to at
 * least 5. The object is carried through an Android Parcel, and the write order must match the
 * read order in the protected constructor.
 */
package com.hb.module.core.ad.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltemex.common.tool.ParseUtils;

/**
 * 轮播样式
 */
public class AdWheelStyle implements Parcelable {
    /**
     * Rebuilds instances from a Parcel through the protected constructor, so intents and bundles
     * can carry this style.
     */
    public static final Creator<AdWheelStyle> CREATOR = new Creator<AdWheelStyle>() {
        @Override
        public AdWheelStyle createFromParcel(Parcel parcel) {
            return new AdWheelStyle(parcel);
        }

        @Override
        public AdWheelStyle[] newArray(int i) {
            return new AdWheelStyle[i];
        }
    };
    // 页码数字的位置
    private String pageControlAlign = "0";
    // 是否显示轮播的页码数字
    private String showPageControl = "1";
    // 轮播的间隔时间
    // 最低5
    private int loopInterval = 0;

    public AdWheelStyle() {

    }

    /**
     * The clamp is written back to the field, so 0 or 3 becomes 5 from then on. A later
     * writeToParcel therefore sends 5 and not the raw value; 8 stays 8.
     */
    public int getLoopInterval() {
        if (loopInterval < 5) {
            loopInterval = 5;
        }
        return loopInterval;
    }

    public String getPageControlAlign() {
        // A null or empty value falls back to "0", the same as the field's initial value.
        return TextUtils.isEmpty(pageControlAlign) ? "0" : pageControlAlign;
    }

    public String getShowPageControl() {
        return TextUtils.isEmpty(showPageControl) ? "1" : showPageControl;
    }

    /**
     * Reads the raw field, not getShowPageControl(), so an empty value is not replaced with "1"
     * before parsing.
     */
    public boolean isShowPageControl() {
        return ParseUtils.parseBoolean(showPageControl);
    }

    public void setLoopInterval(int loopInterval) {
        this.loopInterval = loopInterval;
    }

    public void setPageControlAlign(String pageControlAlign) {
        this.pageControlAlign = pageControlAlign;
    }

    public void setShowPageControl(String showPageControl) {
        this.showPageControl = showPageControl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The fields are written as two strings and then an int; the constructor below must read
        // them in exactly this order.
        parcel.writeString(this.pageControlAlign);
        parcel.writeString(this.showPageControl);
        parcel.writeInt(this.loopInterval);
    }

    protected AdWheelStyle(Parcel parcel) {
        this.pageControlAlign = parcel.readString();
        this.showPageControl = parcel.readString();
        this.loopInterval = parcel.readInt();
    }
}
