/*
 * Holds one ad slot's image, link, dimensions, ids and tracking URL lists as plain strings, and
 * carries them across Android Parcels. writeToParcel and the Parcel constructor walk the same nine
 * fields in the same order, so a field added to one must be added at the same position in the
 * other. getItemType gives the adapter a fixed type code, and getArea fills a missing area with
 * "ad" on first read.
 */
package com.selvavik.utility.recomment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvavik.widget.adapter.ItemEntity;

import java.util.List;

/** 展位广告 */
public class ReCommentAd implements Parcelable,ItemEntity{
	/**
	 * Null until it is set or read through getArea, which then stores "ad" here.
	 */
	private String area;
	private String wide;
	private String tipid;
	private String high;
    /** 图片地址 */
	private String picurl;
    /** 跳转地址 */
	private String url;
	private String adid;
    /** 曝光监测URL */
	private List<String> exposeTrackingUrl;
    /** 点击监测URL */
	private List<String> clickTrackingUrl;
	public ReCommentAd() {
	}
	public String getAdid() {
		return adid;
	}
	public String getArea() {
		// The default is stored back into the field, so once getArea has run, writeToParcel writes
		// "ad" instead of null.
		if(area==null) {
			area = "ad";
		}
		return area;
	}
	public List<String> getClickTrackingUrl() {
		return clickTrackingUrl;
	}
	public List<String> getExposeTrackingUrl() {
		return exposeTrackingUrl;
	}
	public String getHigh() {
		return high;
	}
	public String getPicurl() {
		return picurl;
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
	public void setClickTrackingUrl(List<String> clickTrackingUrl) {
		this.clickTrackingUrl = clickTrackingUrl;
	}
	public void setExposeTrackingUrl(List<String> exposeTrackingUrl) {
		this.exposeTrackingUrl = exposeTrackingUrl;
	}
	public void setHigh(String high) {
		this.high = high;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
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
		
		dest.writeString(this.area);
		dest.writeString(this.wide);
		dest.writeString(this.tipid);
		dest.writeString(this.high);
		dest.writeString(this.picurl);
		dest.writeString(this.url);
		dest.writeString(this.adid);
		// writeStringList accepts null and createStringArrayList on the reading side gives null
		// back, so absent tracking lists stay absent after a round trip.
		dest.writeStringList(this.exposeTrackingUrl);
		dest.writeStringList(this.clickTrackingUrl);
	}

	
	/**
	 * Reads back in exactly the order writeToParcel wrote: seven strings, then the expose list,
	 * then the click list; reading one out of place shifts every later value.
	 */
	protected ReCommentAd(Parcel in) {
		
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

	public static final Parcelable.Creator<ReCommentAd> CREATOR = new Parcelable.Creator<ReCommentAd>() {
		@Override
		public ReCommentAd createFromParcel(Parcel source) {
			return new ReCommentAd(source);
		}

		@Override
		public ReCommentAd[] newArray(int size) {
			return new ReCommentAd[size];
		}
	};
	@Override
	public int getItemType() {
		// Fixed type code, distinct from the 0x92, 0x94 and 0x100 returned by the other entities
		// here.
		return 0x91;
	}
}
