/*
 * Holds one launch-screen ad entry whose fields Gson fills from JSON. Its getters turn empty or
 * numeric-string fields into defaults, ints and a Date, and its setters store values as given.
 * Display state (showCount, lastShowIndex) travels with the entry, while the click coordinates
 * live only in memory. Instances move between Android components as a Parcelable, so writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package com.hb.module.core.ad.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltemex.common.tool.ParseUtils;

import java.util.ArrayList;
import java.util.Date;

public class AdLaunch implements Parcelable {
    private String id = "";
    private String logo = "";
    private String imgurl = "";
    private String videoUrl = "";
    private String jumpUrl = "";
    private String index = "0";  //排序索引
    private String startdate = "";
    private String enddate = "";
    private String expiretime; //过期时间
    private ArrayList<String> exposeTrackingUrl = new ArrayList<>();
    private ArrayList<String> clickTrackingUrl = new ArrayList<>();
    /**
     * Gson maps the JSON key otmUrl onto this field; the Java name is used only in code.
     */
    @SerializedName("otmUrl")
    private String outerTongjiUrl = "";

    private String count;
    private String showtime;
    private String backtime;

    private String w,h;
    private String width;
    private String height;

    // 点击的坐标
    @Expose(serialize = false, deserialize = false)
    private int clickX = -999;
    @Expose(serialize = false, deserialize = false)
    private int clickY = -999;

    // 显示过的次数
    @Expose
    private int showCount = 0;

    //最后显示的是第几个
    @Expose
    private int lastShowIndex;

    /**
     * Image takes priority. A non-empty imgurl gives 0, and an empty imgurl with a non-empty
     * videoUrl gives 1. When both are empty the result also falls back to 0, so 0 does not prove
     * an image exists.
     */
    public int getAdType() {
        return (!TextUtils.isEmpty(imgurl)) ? 0 : (!TextUtils.isEmpty(videoUrl)) ? 1 : 0;
    }

    public String getBacktime() {
        return backtime;
    }

    public int getBacktimeInt() {
        return ParseUtils.toInt(backtime);
    }

    public ArrayList<String> getClickTrackingUrl() {
        return clickTrackingUrl;
    }

    public int getClickX() {
        return clickX;
    }

    public int getClickY() {
        return clickY;
    }

    public String getCount() {
        return count;
    }

    public int getCountInt() {
        return ParseUtils.toInt(count);
    }

    public String getEnddate() {
        // Null and empty both come back as "", so callers can compare without a null check;
        // getStartdate and getImgurl follow the same rule.
        return TextUtils.isEmpty(enddate) ? "" : enddate;
    }

    public Date getExpireDate(){
        //未设置过期时间(空或"0")时返回null
        if(TextUtils.isEmpty(expiretime) || TextUtils.equals("0", expiretime)){
            return null;
        } else{
            // new Date(long) reads the value parsed by ParseUtils.toLong as milliseconds since the
            // epoch.
            return new Date(ParseUtils.toLong(expiretime));
        }
    }

    public String getExpiretime() {
        return expiretime;
    }

    public ArrayList<String> getExposeTrackingUrl() {
        return exposeTrackingUrl;
    }

    public String getH() {
        return h;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getImgurl() {
        return TextUtils.isEmpty(imgurl) ? "" : imgurl;
    }

    public String getIndex() {
        return index;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getLastShowIndex() {
        return lastShowIndex;
    }

    public String getLogo() {
        return logo;
    }

    public String getOuterTongjiUrl() {
        return outerTongjiUrl;
    }

    public int getShowCount() {
        return showCount;
    }

    public String getShowtime() {
        return showtime;
    }

    public int getShowtimeInt() {
        return ParseUtils.toInt(showtime);
    }

    public String getStartdate() {
        return TextUtils.isEmpty(startdate) ? "" : startdate;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getW() {
        return w;
    }

    public String getWidth() {
        return width;
    }

    public void setBacktime(String backtime) {
        this.backtime = backtime;
    }

    public void setClickTrackingUrl(ArrayList<String> clickTrackingUrl) {
        this.clickTrackingUrl = clickTrackingUrl;
    }

    /**
     * Positive values are truncated toward zero, so 123.9f stores 123 and 0.5f stores 0. Zero or
     * negative input resets the field to the -999 sentinel.
     */
    public void setClickX(float clickX) {
        if (clickX > 0) {
            this.clickX = (int) clickX;
        } else {
            this.clickX = -999;
        }
    }

    /**
     * Same rule as setClickX: 45.2f stores 45, and -3f stores -999.
     */
    public void setClickY(float clickY) {
        if (clickY > 0) {
            this.clickY = (int) clickY;
        } else {
            this.clickY = -999;
        }
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setExpiretime(String expiretime) {
        this.expiretime = expiretime;
    }

    public void setExposeTrackingUrl(ArrayList<String> exposeTrackingUrl) {
        this.exposeTrackingUrl = exposeTrackingUrl;
    }

    public void setH(String h) {
        this.h = h;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLastShowIndex(int lastShowIndex) {
        this.lastShowIndex = lastShowIndex;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOuterTongjiUrl(String outerTongjiUrl) {
        this.outerTongjiUrl = outerTongjiUrl;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setShowtime(String showtime) {
        this.showtime = showtime;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setW(String w) {
        this.w = w;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public AdLaunch() {
        super();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; the Parcelable contract
     * requires a public static field named CREATOR.
     */
    public static final Creator<AdLaunch> CREATOR = new Creator<AdLaunch>() {
        @Override
        public AdLaunch createFromParcel(Parcel in) {
            return new AdLaunch(in);
        }

        @Override
        public AdLaunch[] newArray(int size) {
            return new AdLaunch[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format, and the Parcel constructor reads fields in exactly this
        // sequence, so adding or moving a field means changing both methods in step. w is written
        // before width and h before height, not in declaration order, and clickX and clickY are
        // not written at all.
        dest.writeString(this.id);
        dest.writeString(this.count);
        dest.writeString(this.showtime);
        dest.writeString(this.backtime);
        dest.writeString(this.w);
        dest.writeString(this.width);
        dest.writeString(this.h);
        dest.writeString(this.height);
        dest.writeString(this.logo);
        dest.writeString(this.imgurl);
        dest.writeString(this.videoUrl);
        dest.writeString(this.jumpUrl);
        dest.writeString(this.index);
        dest.writeString(this.startdate);
        dest.writeString(this.enddate);
        dest.writeString(this.expiretime);
        // A null list is written as a marker and read back as null by createStringArrayList, so a
        // parcelled null replaces the empty-list default.
        dest.writeStringList(this.exposeTrackingUrl);
        dest.writeStringList(this.clickTrackingUrl);
        dest.writeString(this.outerTongjiUrl);
        dest.writeInt(this.showCount);
        dest.writeInt(this.lastShowIndex);
    }

    /**
     * Field initializers run before this body, so clickX and clickY, which are not read here, come
     * out as -999 on every unparcelled copy.
     */
    protected AdLaunch(Parcel in) {
        this.id = in.readString();
        this.count = in.readString();
        this.showtime = in.readString();
        this.backtime = in.readString();
        this.w = in.readString();
        this.width = in.readString();
        this.h = in.readString();
        this.height = in.readString();
        this.logo = in.readString();
        this.imgurl = in.readString();
        this.videoUrl = in.readString();
        this.jumpUrl = in.readString();
        this.index = in.readString();
        this.startdate = in.readString();
        this.enddate = in.readString();
        this.expiretime = in.readString();
        this.exposeTrackingUrl = in.createStringArrayList();
        this.clickTrackingUrl = in.createStringArrayList();
        this.outerTongjiUrl = in.readString();
        this.showCount = in.readInt();
        this.lastShowIndex = in.readInt();
    }
}
