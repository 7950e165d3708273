/*
 * Holds one member-level record as string fields plus a list of title/value pairs, and carries it
 * across Android Parcel boundaries. Setters fill it and getters return the stored references
 * unchanged. writeToParcel and the Parcel constructor move every field in one fixed sequence, and
 * the nested RightDetailsBean list is rebuilt through its own CREATOR. A Parcel carries no field
 * names, so the write order and the read order must stay identical, and a new field has to go at
 * the same position in both.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TkMainVip implements Parcelable {

    /**
     * Every field starts null because no default is assigned and the no-argument constructor sets
     * nothing, so getters return null until a setter or the Parcel constructor fills them.
     */
    private String activeGrowth;
    private String growthValue;
    private String nextGrade;
    private String nextGradePercent;
    private String currVipDesc;
    private String buyVip;
    private String currVip;
    private String nextValue;
    private String bussinType;
    private String nextGradeWaDesc;
    private String buyType;
    private String buyExpireTime;
    private String recommendUrl;
    /**
     * Getter and setter share this one list reference, so later changes a caller makes to the list
     * show up in this object and in the next parcel written.
     */
    private List<RightDetailsBean> rightDetails;

    public TkMainVip() {
    }

    public String getActiveGrowth() {
        return activeGrowth;
    }

    public String getBussinType() {
        return bussinType;
    }

    public String getBuyExpireTime() {
        return buyExpireTime;
    }

    public String getBuyType() {
        return buyType;
    }

    public String getBuyVip() {
        return buyVip;
    }

    public String getCurrVip() {
        return currVip;
    }

    public String getCurrVipDesc() {
        return currVipDesc;
    }

    public String getGrowthValue() {
        return growthValue;
    }

    public String getNextGrade() {
        return nextGrade;
    }

    public String getNextGradePercent() {
        return nextGradePercent;
    }

    public String getNextGradeWaDesc() {
        return nextGradeWaDesc;
    }

    public String getNextValue() {
        return nextValue;
    }

    public String getRecommendUrl() {
        return recommendUrl;
    }

    public List<RightDetailsBean> getRightDetails() {
        return rightDetails;
    }

    public void setActiveGrowth(String activeGrowth) {
        this.activeGrowth = activeGrowth;
    }

    public void setBussinType(String bussinType) {
        this.bussinType = bussinType;
    }

    public void setBuyExpireTime(String buyExpireTime) {
        this.buyExpireTime = buyExpireTime;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    public void setBuyVip(String buyVip) {
        this.buyVip = buyVip;
    }

    public void setCurrVip(String currVip) {
        this.currVip = currVip;
    }

    public void setCurrVipDesc(String currVipDesc) {
        this.currVipDesc = currVipDesc;
    }

    public void setGrowthValue(String growthValue) {
        this.growthValue = growthValue;
    }

    public void setNextGrade(String nextGrade) {
        this.nextGrade = nextGrade;
    }

    public void setNextGradePercent(String nextGradePercent) {
        this.nextGradePercent = nextGradePercent;
    }

    public void setNextGradeWaDesc(String nextGradeWaDesc) {
        this.nextGradeWaDesc = nextGradeWaDesc;
    }

    public void setNextValue(String nextValue) {
        this.nextValue = nextValue;
    }

    public void setRecommendUrl(String recommendUrl) {
        this.recommendUrl = recommendUrl;
    }

    public void setRightDetails(List<RightDetailsBean> rightDetails) {
        this.rightDetails = rightDetails;
    }

    /**
     * One title/value string pair that parcels itself as title then value; the outer class reads a
     * list of these back through this class's CREATOR.
     */
    public static class RightDetailsBean implements Parcelable {

        private String title;
        private String value;

        public RightDetailsBean() {
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.value);
        }

        /**
         * Reads title then value, the exact order writeToParcel writes them; a string written as
         * null comes back as null.
         */
        protected RightDetailsBean(Parcel in) {
            this.title = in.readString();
            this.value = in.readString();
        }

        /**
         * Rebuilds single instances and arrays for the framework and for createTypedArrayList in
         * the outer class; the field must stay public, static and named exactly CREATOR.
         */
        public static final Creator<RightDetailsBean> CREATOR = new Creator<RightDetailsBean>() {
            @Override
            public RightDetailsBean createFromParcel(Parcel source) {
                return new RightDetailsBean(source);
            }

            @Override
            public RightDetailsBean[] newArray(int size) {
                return new RightDetailsBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fourteen values in a fixed order that differs from the field declaration order; the
        // Parcel constructor reads this same sequence, so any reordering here must be mirrored
        // there.
        dest.writeString(this.nextGradeWaDesc);
        dest.writeString(this.growthValue);
        dest.writeString(this.nextGrade);
        dest.writeString(this.currVip);
        dest.writeString(this.currVipDesc);
        dest.writeString(this.nextValue);
        dest.writeString(this.buyType);
        dest.writeString(this.nextGradePercent);
        dest.writeString(this.activeGrowth);
        dest.writeString(this.bussinType);
        dest.writeString(this.buyVip);
        dest.writeString(this.buyExpireTime);
        // writeTypedList records a length prefix, or a null marker when the list is null, then
        // each element through its own writeToParcel; the list sits between buyExpireTime and
        // recommendUrl and must be read at that same point.
        dest.writeTypedList(this.rightDetails);
        dest.writeString(this.recommendUrl);
    }

    protected TkMainVip(Parcel in) {
        this.nextGradeWaDesc = in.readString();
        this.growthValue = in.readString();
        this.nextGrade = in.readString();
        this.currVip = in.readString();
        this.currVipDesc = in.readString();
        this.nextValue = in.readString();
        this.buyType = in.readString();
        this.nextGradePercent = in.readString();
        this.activeGrowth = in.readString();
        this.bussinType = in.readString();
        this.buyVip = in.readString();
        this.buyExpireTime = in.readString();
        // Returns null when a null list was written and otherwise a new ArrayList of
        // RightDetailsBean, so the list read back is not the sender's instance.
        this.rightDetails = in.createTypedArrayList(RightDetailsBean.CREATOR);
        this.recommendUrl = in.readString();
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor, and newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<TkMainVip> CREATOR = new Creator<TkMainVip>() {
        @Override
        public TkMainVip createFromParcel(Parcel source) {
            return new TkMainVip(source);
        }

        @Override
        public TkMainVip[] newArray(int size) {
            return new TkMainVip[size];
        }
    };
}
