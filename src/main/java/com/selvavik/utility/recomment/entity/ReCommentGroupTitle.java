/*
 * Carries a group header (name, icon, picture, button text and link) plus an area string, and
 * copies them through an Android Parcel in one fixed order. getArea defaults a null area to
 * "title" and getGroup defaults a null name to "", each storing the default back into its field.
 * getItemType supplies a fixed adapter type code.
 */
package com.selvavik.utility.recomment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvavik.widget.adapter.ItemEntity;

/** 分组标题 */
public class ReCommentGroupTitle implements Parcelable,ItemEntity{
    /** 分组名称 */
	private String group;
    /** 图标 */
	private String gicon;
    /** 分组图片 */
	private String gpicture;
    /** 按钮文字 */
	private String buttontext;
    /** 按钮跳转地址 */
	private String buttonurl;
	private String area;

	public ReCommentGroupTitle() {
	}
	public String getArea() {
		if(area == null) {
			area = "title";
		}
		return area;
	}
	/**
	 * Reads the same buttontext field as getButtontext, so both getters always return the same
	 * value.
	 */
	public String getButtontex() {
		return buttontext;
	}
	public String getButtontext() {
		return buttontext;
	}
	public String getButtonurl() {
		return buttonurl;
	}
	public String getGicon() {
		return gicon;
	}
	public String getGpicture() {
		return gpicture;
	}
	public String getGroup() {
		if(group == null) {
			group = "";
		}
		return group;
	}
	public void setArea(String area) {
		this.area = area;
	}
	/**
	 * Writes the same buttontext field as setButtontext; whichever setter runs last wins.
	 */
	public void setButtontex(String buttontex) {
		this.buttontext = buttontex;
	}

	public void setButtontext(String buttontext) {
		this.buttontext = buttontext;
	}

	public void setButtonurl(String buttonurl) {
		this.buttonurl = buttonurl;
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
		// Area is written last and read last in the constructor, so a header parcelled before
		// getArea was called carries null and still gets "title" on its first read after
		// unparcelling.
		dest.writeString(this.area);
	}

	protected ReCommentGroupTitle(Parcel in) {
		
		this.group = in.readString();
		this.gicon = in.readString();
		this.gpicture = in.readString();
		this.buttontext = in.readString();
		this.buttonurl = in.readString();
		this.area = in.readString();
	}

	public static final Parcelable.Creator<ReCommentGroupTitle> CREATOR = new Parcelable.Creator<ReCommentGroupTitle>() {
		@Override
		public ReCommentGroupTitle createFromParcel(Parcel source) {
			return new ReCommentGroupTitle(source);
		}

		@Override
		public ReCommentGroupTitle[] newArray(int size) {
			return new ReCommentGroupTitle[size];
		}
	};
	@Override
	public int getItemType() {
		return 0x92;
	}
}
