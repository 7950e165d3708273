/*
 * Describes a pop-up ad as Gson reads it: display counts, timings, dates and sizes kept as raw
 * strings, plus a list of PopAdDetail creatives. Numeric and boolean views are computed on demand
 * from those strings through ParseUtils. Four extra fields hold a record count, a per-day record
 * count, the show index and a record date. The whole object, nested details included, is passed
 * between components as a Parcelable, so at both levels writeToParcel and the Parcel constructor
 * must list fields in identical order.
 */
package com.hb.module.core.ad.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltemex.common.tool.ParseUtils;

import java.util.ArrayList;

/**
 * Description: 弹窗广告
 */
public class PopAd implements Parcelable {
    private String id = "";
    /**
     * Kept as the raw string. isClose converts it through ParseUtils.parseBoolean on each call
     * rather than caching a boolean.
     */
    private String close;
    private String count;
    @SerializedName("countperday")
    private String countPerDay;
    private String needlogin = "";
    @SerializedName("showtime")
    private String showTime;
    @SerializedName("backtime")
    private String backTime;
    @SerializedName("startdate")
    private String startDate = "";
    @SerializedName("enddate")
    private String endDate = "";
    @SerializedName("vwidth")
    private String vWidth;
    private String width;
    private String height;
    /**
     * Defaults to an empty list, but setDetails(null) or a parcel written from a null list leaves
     * it null.
     */
    @SerializedName("detail")
    private ArrayList<PopAdDetail> details = new ArrayList<PopAdDetail>();
    // 扩展字段
    @Expose
    private int recordCount = 0;
    @Expose
    private int recordCountPerDay = 0;
    @Expose
    private int showIndex = 0; // 当前展示组图的index
    @Expose
    private String recordCurDate = "";

    public String getBackTime() {
        return backTime;
    }

    /**
     * Delegates to ParseUtils.parseInt on every call, so the result always reflects the current
     * string field. The count, countPerDay, height, showTime, width and vWidth int getters work
     * the same way.
     */
    public int getBackTimeInt() {
        return ParseUtils.parseInt(backTime);
    }

    public String getClose() {
        return close;
    }

    public String getCount() {
        return count;
    }

    public int getCountInt() {
        return ParseUtils.parseInt(count);
    }

    public String getCountPerDay() {
        return countPerDay;
    }

    public int getCountPerDayInt() {
        return ParseUtils.parseInt(countPerDay);
    }

    /**
     * Returns the stored list itself, so callers adding or removing details change this PopAd.
     */
    public ArrayList<PopAdDetail> getDetails() {
        return details;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getHeight() {
        return height;
    }

    public int getHeightInt() {
        return ParseUtils.parseInt(height);
    }

    public String getId() {
        return id;
    }

    public String getNeedlogin() {
        return needlogin;
    }

    public int getRecordCount() {
        return this.recordCount;
    }

    public int getRecordCountPerDay() {
        return this.recordCountPerDay;
    }

    public String getRecordCurDate() {
        return this.recordCurDate;
    }

    public int getShowIndex() {
        return this.showIndex;
    }

    public String getShowTime() {
        return showTime;
    }

    public int getShowTimeInt() {
        return ParseUtils.parseInt(showTime);
    }

    public String getStartDate() {
        return startDate;
    }

    public String getWidth() {
        return width;
    }

    public int getWidthInt() {
        return ParseUtils.parseInt(width);
    }

    public String getvWidth() {
        return vWidth;
    }

    public int getvWidthInt() {
        return ParseUtils.parseInt(vWidth);
    }

    public boolean isClose() {
        return ParseUtils.parseBoolean(close);
    }

    public void setBackTime(String backTime) {
        this.backTime = backTime;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCountPerDay(String countPerDay) {
        this.countPerDay = countPerDay;
    }

    public void setDetails(ArrayList<PopAdDetail> details) {
        this.details = details;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNeedlogin(String needlogin) {
        this.needlogin = needlogin;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setRecordCountPerDay(int recordCountPerDay) {
        this.recordCountPerDay = recordCountPerDay;
    }

    public void setRecordCurDate(String recordCurDate) {
        this.recordCurDate = recordCurDate;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setvWidth(String vWidth) {
        this.vWidth = vWidth;
    }

    public PopAd() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the twelve string fields in declaration order, then details, then the three ints
        // and recordCurDate. The Parcel constructor below reads in exactly this sequence, so any
        // new field must be added at the same position on both sides.
        dest.writeString(this.id);
        dest.writeString(this.close);
        dest.writeString(this.count);
        dest.writeString(this.countPerDay);
        dest.writeString(this.needlogin);
        dest.writeString(this.showTime);
        dest.writeString(this.backTime);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.vWidth);
        dest.writeString(this.width);
        dest.writeString(this.height);
        // writeTypedList calls each PopAdDetail's writeToParcel, nesting the detail format inside
        // this one.
        dest.writeTypedList(this.details);
        dest.writeInt(this.recordCount);
        dest.writeInt(this.recordCountPerDay);
        dest.writeInt(this.showIndex);
        dest.writeString(this.recordCurDate);
    }

    protected PopAd(Parcel in) {
        this.id = in.readString();
        this.close = in.readString();
        this.count = in.readString();
        this.countPerDay = in.readString();
        this.needlogin = in.readString();
        this.showTime = in.readString();
        this.backTime = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.vWidth = in.readString();
        this.width = in.readString();
        this.height = in.readString();
        // Rebuilds details with PopAdDetail.CREATOR. A null list written above comes back as null
        // here, not as an empty list.
        this.details = in.createTypedArrayList(PopAdDetail.CREATOR);
        this.recordCount = in.readInt();
        this.recordCountPerDay = in.readInt();
        this.showIndex = in.readInt();
        this.recordCurDate = in.readString();
    }

    public static final Parcelable.Creator<PopAd> CREATOR = new Parcelable.Creator<PopAd>() {
        @Override
        public PopAd createFromParcel(Parcel source) {
            return new PopAd(source);
        }

        @Override
        public PopAd[] newArray(int size) {
            return new PopAd[size];
        }
    };

    /**
     * One pop-up creative: a media id, an index string, an image URL and a jump URL, plus two
     * string lists, exposeTrackingUrl and clickTrackingUrl.
     */
    public static class PopAdDetail implements Parcelable {
        private String mediaId = "";
        private String imageUrl = "";
        private String jumpUrl = "";
        private ArrayList<String> exposeTrackingUrl = new ArrayList<String>();
        private ArrayList<String> clickTrackingUrl = new ArrayList<String>();
        /**
         * Has no default, so it stays null unless it is set or parcelled in.
         */
        private String index;

        /**
         * Both list getters return the live lists, and either setter can replace a list with null.
         */
        public ArrayList<String> getClickTrackingUrl() {
            return clickTrackingUrl;
        }

        public ArrayList<String> getExposeTrackingUrl() {
            return exposeTrackingUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getIndex() {
            return index;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getMediaId() {
            return mediaId;
        }

        public void setClickTrackingUrl(ArrayList<String> clickTrackingUrl) {
            this.clickTrackingUrl = clickTrackingUrl;
        }

        public void setExposeTrackingUrl(ArrayList<String> exposeTrackingUrl) {
            this.exposeTrackingUrl = exposeTrackingUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setMediaId(String mediaId) {
            this.mediaId = mediaId;
        }

        public PopAdDetail() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order mediaId, index, imageUrl, jumpUrl differs from the declaration
            // order. The Parcel constructor follows this write order; reordering either side alone
            // would put imageUrl into index, and so on.
            dest.writeString(this.mediaId);
            dest.writeString(this.index);
            dest.writeString(this.imageUrl);
            dest.writeString(this.jumpUrl);
            // writeStringList keeps a null list as null, so createStringArrayList below returns
            // null for it rather than an empty list.
            dest.writeStringList(this.exposeTrackingUrl);
            dest.writeStringList(this.clickTrackingUrl);
        }

        protected PopAdDetail(Parcel in) {
            this.mediaId = in.readString();
            this.index = in.readString();
            this.imageUrl = in.readString();
            this.jumpUrl = in.readString();
            this.exposeTrackingUrl = in.createStringArrayList();
            this.clickTrackingUrl = in.createStringArrayList();
        }

        public static final Parcelable.Creator<PopAdDetail> CREATOR = new Parcelable.Creator<PopAdDetail>() {
            @Override
            public PopAdDetail createFromParcel(Parcel source) {
                return new PopAdDetail(source);
            }

            @Override
            public PopAdDetail[] newArray(int size) {
                return new PopAdDetail[size];
            }
        };
    }
}
