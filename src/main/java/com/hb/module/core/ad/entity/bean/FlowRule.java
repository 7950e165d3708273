/*
 * Holds the rules for placing ads inside a feed: whether to show the ad when the feed is empty,
 * the starting position, the minimum number of feed items between ads, and two string rule fields.
 * The int getters return the raw values, while the string getters turn null into "". Parcel
 * support writes the three ints and then the two strings, and reads them back in the same order.
 */
package com.hb.module.core.ad.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * <p>
 * 信息流广告出现的规则
 */
public class FlowRule implements Parcelable {
    public static final Creator<FlowRule> CREATOR = new Creator<FlowRule>() {
        @Override
        public FlowRule createFromParcel(Parcel parcel) {
            return new FlowRule(parcel);
        }

        @Override
        public FlowRule[] newArray(int i) {
            return new FlowRule[i];
        }
    };
    // 该信息流是否为空时仍显示
    private int emptyShow;
    // 广告出现的起始位置序号
    private int index;
    // 至少间隔多少条信息流内容
    private int least;
    // 显示规则
    private String random = "";
    // 是否是垂直列表中
    private String vertical = "";

    public FlowRule() {

    }

    /**
     * Unlike the string getters, the int getters add no fallback, so a 0 is returned exactly as
     * stored.
     */
    public int getEmptyShow() {
        return emptyShow;
    }

    public int getIndex() {
        return index;
    }

    public int getLeast() {
        return least;
    }

    /**
     * Maps null or empty to "", so a FlowRule rebuilt from a Parcel that held null still yields a
     * non-null string.
     */
    public String getRandom() {
        return TextUtils.isEmpty(random) ? "" : random;
    }

    public String getVertical() {
        return TextUtils.isEmpty(vertical) ? "" : vertical;
    }

    public void setEmptyShow(int emptyShow) {
        this.emptyShow = emptyShow;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLeast(int least) {
        this.least = least;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public void setVertical(String vertical) {
        this.vertical = vertical;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Three ints, then two strings; any field added later must be inserted at the same
        // position in both this method and the constructor.
        parcel.writeInt(this.emptyShow);
        parcel.writeInt(this.index);
        parcel.writeInt(this.least);
        parcel.writeString(this.random);
        parcel.writeString(this.vertical);
    }

    /**
     * Reads back emptyShow, index, least, random and vertical positionally, matching
     * writeToParcel.
     */
    protected FlowRule(Parcel parcel) {
        this.emptyShow = parcel.readInt();
        this.index = parcel.readInt();
        this.least = parcel.readInt();
        this.random = parcel.readString();
        this.vertical = parcel.readString();
    }
}
