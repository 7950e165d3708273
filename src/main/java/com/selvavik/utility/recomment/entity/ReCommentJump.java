/*
 * Holds a jump target: promotion id, picture, title, price, a list of tags, and exposure and click
 * tracking URLs, and moves them through Android Parcels. Unlike the ad, button, group and title
 * entities, it implements only Parcelable, not ItemEntity, so it has no item type. Each nested
 * JumpTag holds text, a text color and a bdcolor string and parcels itself; the outer class writes
 * tags with writeTypedList and reads them with JumpTag.CREATOR. getPrice and getTipid replace null
 * with an empty string and store it.
 */
package com.selvavik.utility.recomment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** 跳转 */
public class ReCommentJump implements Parcelable{
    /** 推广位Id */
	private String tipid;
    /** 图片地址 */
	private String picurl;
    /** 名称 */
	private String title;
    /** 金额 */
	private String price;
	private List<JumpTag> tag;
    /** 曝光监测URL */
	private List<String> exposeTrackingUrl;
    /** 点击监测URL */
	private List<String> clickTrackingUrl;
	public ReCommentJump() {
	}
	public List<String> getClickTrackingUrl() {
		return clickTrackingUrl;
	}
	public List<String> getExposeTrackingUrl() {
		return exposeTrackingUrl;
	}
	public String getPicurl() {
		return picurl;
	}
	public String getPrice() {
		// Stores "" into the field, so after a call writeToParcel writes "" instead of null.
		if(price == null) {
			price = "";
		}
		return price;
	}

	/**
	 * No default here: tag may be null, both when never set and after a round trip of a null list.
	 */
	public List<JumpTag> getTag() {
		return tag;
	}

	public String getTipid() {
		if(tipid == null) {
			tipid = "";
		}
		return tipid;
	}
	public String getTitle() {
		return title;
	}
	public void setClickTrackingUrl(List<String> clickTrackingUrl) {
		this.clickTrackingUrl = clickTrackingUrl;
	}
	public void setExposeTrackingUrl(List<String> exposeTrackingUrl) {
		this.exposeTrackingUrl = exposeTrackingUrl;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setTag(List<JumpTag> tag) {
		this.tag = tag;
	}
	public void setTipid(String tipid) {
		this.tipid = tipid;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/** 标签 */
	public static class JumpTag implements Parcelable{
        /** 文字 */
		private String text;
        /** 字体色 */
		private String color;
		private String bdcolor;
		public JumpTag() {
		}
		public String getBdcolor() {
			return bdcolor;
		}



		public String getColor() {
			return color;
		}

		public String getText() {
			return text;
		}
		public void setBdcolor(String bdcolor) {
			this.bdcolor = bdcolor;
		}
		public void setColor(String color) {
			this.color = color;
		}
		public void setText(String text) {
			this.text = text;
		}
		@Override
		public int describeContents() {
			return 0;
		}
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.text);
			dest.writeString(this.color);
			dest.writeString(this.bdcolor);
		}

		protected JumpTag(Parcel in) {
			this.text = in.readString();
			this.color = in.readString();
			this.bdcolor = in.readString();
		}

		public static final Parcelable.Creator<JumpTag> CREATOR = new Parcelable.Creator<JumpTag>() {
			@Override
			public JumpTag createFromParcel(Parcel source) {
				return new JumpTag(source);
			}

			@Override
			public JumpTag[] newArray(int size) {
				return new JumpTag[size];
			}
		};
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.tipid);
		dest.writeString(this.picurl);
		dest.writeString(this.title);
		dest.writeString(this.price);
		// Tags are written field by field without class names, so JumpTag.CREATOR is what rebuilds
		// them; null is written as -1 and read back as null.
		dest.writeTypedList(tag);
		dest.writeStringList(this.exposeTrackingUrl);
		dest.writeStringList(this.clickTrackingUrl);
	}

	/**
	 * Reads tipid, picurl, title and price, then the tags, then the expose and click lists, in the
	 * same order writeToParcel used.
	 */
	protected ReCommentJump(Parcel in) {
		
		this.tipid = in.readString();
		this.picurl = in.readString();
		this.title = in.readString();
		this.price = in.readString();
		this.tag = in.createTypedArrayList(JumpTag.CREATOR);
		this.exposeTrackingUrl = in.createStringArrayList();
		this.clickTrackingUrl = in.createStringArrayList();
	}

	public static final Parcelable.Creator<ReCommentJump> CREATOR = new Parcelable.Creator<ReCommentJump>() {
		@Override
		public ReCommentJump createFromParcel(Parcel source) {
			return new ReCommentJump(source);
		}

		@Override
		public ReCommentJump[] newArray(int size) {
			return new ReCommentJump[size];
		}
	};
}
