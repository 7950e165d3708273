/*
 * Holds one floating item, three strings and a MainItemTagBean tag, and carries it through a
 * Parcel. The strings go first with writeString, then the tag with writeParcelable, and the Parcel
 * constructor reads them back in that order.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

public class FloatItemBeans implements Parcelable {
	private String name;
	private String icon;
	private String url;
	private MainItemTagBean tag;

	public FloatItemBeans() {
	}

	/**
	 * 返回 浮窗图片
	 * 
	 * @return icon
	 */
	public String getIcon() {
		return icon;
	}

	/**
	 * 返回 项目名
	 * 
	 * @return name
	 */
	public String getName() {
		return name;
	}

	/**
	 * 返回 角标
	 * 
	 * @return tag
	 */
	public MainItemTagBean getTag() {
		return tag;
	}

	/**
	 * 返回 链接
	 * 
	 * @return url
	 */
	public String getUrl() {
		return url;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTag(MainItemTagBean tag) {
		this.tag = tag;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeString(this.icon);
		dest.writeString(this.url);
		// writeParcelable records the tag's class name ahead of its data, and a null tag is
		// written as a marker that readParcelable turns back into null.
		dest.writeParcelable(this.tag, flags);
	}

	protected FloatItemBeans(Parcel in) {
		this.name = in.readString();
		this.icon = in.readString();
		this.url = in.readString();
		// The class loader of MainItemTagBean lets readParcelable load the class whose name was
		// written with the tag.
		this.tag = in.readParcelable(MainItemTagBean.class.getClassLoader());
	}

	public static final Creator<FloatItemBeans> CREATOR = new Creator<FloatItemBeans>() {
		@Override
		public FloatItemBeans createFromParcel(Parcel source) {
			return new FloatItemBeans(source);
		}

		@Override
		public FloatItemBeans[] newArray(int size) {
			return new FloatItemBeans[size];
		}
	};
}
