/*
 * Describes one recommendation group: its header (name, icon, picture, button text and link), a
 * list of ReComment entries, a list of RegionData, and ad fields such as size, ids, picture, link
 * and tracking URLs. All seventeen fields are kept as given and copied through an Android Parcel,
 * with writeToParcel and the Parcel constructor following one shared field order. The nested lists
 * are written as typed lists, so reading them depends on the ReComment and RegionData creators.
 * getArea and getGroup turn null into an empty string on first read, and getItemType supplies a
 * fixed adapter type code.
 */
package com.selvavik.utility.recomment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvavik.httpdata.hpg.RegionData;
import com.selvavik.widget.adapter.ItemEntity;

import java.util.List;

/** 推荐项分组 */
public class ReCommentGroup implements Parcelable, ItemEntity {
    /** 分组名称 */
    private String group;
    /** 图标 */
    private String gicon;
    /** 分组图片 */
    private String gpicture;
    /**
     * 按钮文字
     */
    private String buttontext;
    /**
     * 按钮跳转地址
     */
    private String buttonurl;
    /**
     * 推广结果列表
     */
    private List<ReComment> datas;
    /**
     * 广告投放区域
     */
    private List<RegionData> region;
    /**
     * 推荐语
     */
    private String text;
    /**
     * 展位类型
     */
    private String area;
    /**
     * 分组图片宽度
     */
    private String wide;
    /**
     * 推广位Id
     */
    private String tipid;
    /**
     * 分组图片高度
     */
    private String high;
    /**
     * 图片地址
     */
    private String picurl;
    /**
     * 跳转地址
     */
    private String url;
    /**
     * 广告Id
     */
    private String adid;
    /**
     * 曝光监测URL
     */
    private List<String> exposeTrackingUrl;
    /**
     * 点击监测URL
     */
    private List<String> clickTrackingUrl;

    public ReCommentGroup() {
    }

    public String getAdid() {
        return adid;
    }

    public String getArea() {
        // Stores "" back into the field, so after any call a later writeToParcel writes "" rather
        // than null, and callers can compare the result without a null check.
        if (area == null) {
            area = "";
        }
        return area;
    }

    public String getButtontext() {
        return buttontext;
    }

    public String getButtonurl() {
        return buttonurl;
    }

    public List<String> getClickTrackingUrl() {
        return clickTrackingUrl;
    }

    public List<ReComment> getDatas() {
        return datas;
    }

    public List<String> getExposeTrackingUrl() {
        return exposeTrackingUrl;
    }

    public String getGicon() {
        return gicon;
    }

    public String getGpicture() {
        return gpicture;
    }

    public String getGroup() {
        // Same lazy default as getArea; ReCommentGroupTitle does the same for its group name.
        if (group == null) {
            group = "";
        }
        return group;
    }

    public String getHigh() {
        return high;
    }

    public String getPicurl() {
        return picurl;
    }

    /**
     * Returns the stored list instance, so changes made through it show up in this group and in
     * the next writeToParcel.
     */
    public List<RegionData> getRegion() {
        return region;
    }

    public String getText() {
        return text;
    }

    public String getTipid() {
        return tipid;
    }

    public String getUrl() {
        return url;
    }

    public String getWide() {
        return wide;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setButtontext(String buttontext) {
        this.buttontext = buttontext;
    }

    public void setButtonurl(String buttonurl) {
        this.buttonurl = buttonurl;
    }

    public void setClickTrackingUrl(List<String> clickTrackingUrl) {
        this.clickTrackingUrl = clickTrackingUrl;
    }

    public void setDatas(List<ReComment> datas) {
        this.datas = datas;
    }

    public void setExposeTrackingUrl(List<String> exposeTrackingUrl) {
        this.exposeTrackingUrl = exposeTrackingUrl;
    }

    public void setGicon(String gicon) {
        this.gicon = gicon;
    }

    public void setGpicture(String gpicture) {
        this.gpicture = gpicture;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setRegion(List<RegionData> region) {
        this.region = region;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTipid(String tipid) {
        this.tipid = tipid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWide(String wide) {
        this.wide = wide;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.group);
        dest.writeString(this.gicon);
        dest.writeString(this.gpicture);
        dest.writeString(this.buttontext);
        dest.writeString(this.buttonurl);
        // Typed lists write each element's fields without class names; a null list is written as
        // -1 and read back as null.
        dest.writeTypedList(this.datas);
        dest.writeTypedList(this.region);
        dest.writeString(this.text);
        dest.writeString(this.area);
        dest.writeString(this.wide);
        dest.writeString(this.tipid);
        dest.writeString(this.high);
        dest.writeString(this.picurl);
        dest.writeString(this.url);
        dest.writeString(this.adid);
        // The two tracking lists go last, expose before click; the constructor relies on this
        // order.
        dest.writeStringList(this.exposeTrackingUrl);
        dest.writeStringList(this.clickTrackingUrl);
    }

    /**
     * Must mirror writeToParcel exactly: five header strings, the ReComment list, the RegionData
     * list, eight strings, then the two tracking lists. Reading one field out of place shifts
     * every value after it; swapping the reads of wide and tipid, for example, would give each the
     * other's value.
     */
    protected ReCommentGroup(Parcel in) {

        this.group = in.readString();
        this.gicon = in.readString();
        this.gpicture = in.readString();
        this.buttontext = in.readString();
        this.buttonurl = in.readString();
        // datas elements are rebuilt by ReComment.CREATOR and region elements by
        // RegionData.CREATOR, so those creators must read exactly what those classes write.
        this.datas = in.createTypedArrayList(ReComment.CREATOR);
        this.region = in.createTypedArrayList(RegionData.CREATOR);
        this.text = in.readString();
        this.area = in.readString();
        this.wide = in.readString();
        this.tipid = in.readString();
        this.high = in.readString();
        this.picurl = in.readString();
        this.url = in.readString();
        this.adid = in.readString();
        this.exposeTrackingUrl = in.createStringArrayList();
        this.clickTrackingUrl = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ReCommentGroup> CREATOR = new Parcelable.Creator<ReCommentGroup>() {
        @Override
        public ReCommentGroup createFromParcel(Parcel source) {
            return new ReCommentGroup(source);
        }

        @Override
        public ReCommentGroup[] newArray(int size) {
            return new ReCommentGroup[size];
        }
    };

    @Override
    public int getItemType() {
        // Fixed type code; 0x91, 0x92 and 0x100 belong to the ad, title and button entities.
        return 0x94;
    }
}
