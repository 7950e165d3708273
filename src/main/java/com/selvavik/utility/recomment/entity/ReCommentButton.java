/*
 * Holds an area string and a list of buttons, each with a picture URL, a link and a name, and
 * moves both levels through Android Parcels. The outer writeToParcel writes the area, then the
 * list through writeTypedList, which calls each ReCommentButtonItem's own writeToParcel. The outer
 * Parcel constructor reads them back with the item CREATOR. The type code from getItemType lets
 * the adapter tell this entity apart.
 */
package com.selvavik.utility.recomment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvavik.widget.adapter.ItemEntity;

import java.util.List;

/** 按钮 */
public class ReCommentButton implements Parcelable,ItemEntity{
	private String area;
	private List<ReCommentButtonItem> data;
	public ReCommentButton() {
	}
	public String getArea() {
		// Unlike the ad, group and title entities, no default is filled in, so this can return
		// null.
		return area;
	}

	public List<ReCommentButtonItem> getData() {
		return data;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setData(List<ReCommentButtonItem> data) {
		this.data = data;
	}
	/** 按钮item */
	public static class ReCommentButtonItem implements Parcelable{
        /** 图片地址 */
		private String picurl;
        /** 跳转地址 */
		private String url;
        /** 按钮名称 */
		private String name;
		public ReCommentButtonItem() {
		}
		public String getName() {
			return name;
		}
		public String getPicurl() {
			return picurl;
		}
		public String getUrl() {
			return url;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setPicurl(String picurl) {
			this.picurl = picurl;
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
			dest.writeString(this.picurl);
			dest.writeString(this.url);
			dest.writeString(this.name);
		}

		/**
		 * Field order must match writeToParcel: picurl, url, name.
		 */
		protected ReCommentButtonItem(Parcel in) {
			this.picurl = in.readString();
			this.url = in.readString();
			this.name = in.readString();
		}

		public static final Parcelable.Creator<ReCommentButtonItem> CREATOR = new Parcelable.Creator<ReCommentButtonItem>() {
			@Override
			public ReCommentButtonItem createFromParcel(Parcel source) {
				return new ReCommentButtonItem(source);
			}

			@Override
			public ReCommentButtonItem[] newArray(int size) {
				return new ReCommentButtonItem[size];
			}
		};
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.area);
		// A null list is written as a length of -1 and read back as null by createTypedArrayList.
		dest.writeTypedList(data);
	}

	protected ReCommentButton(Parcel in) {
		this.area = in.readString();
		// Needs ReCommentButtonItem.CREATOR because typed lists store no class names, only each
		// item's fields.
		this.data = in.createTypedArrayList(ReCommentButtonItem.CREATOR);
	}

	public static final Parcelable.Creator<ReCommentButton> CREATOR = new Parcelable.Creator<ReCommentButton>() {
		@Override
		public ReCommentButton createFromParcel(Parcel source) {
			return new ReCommentButton(source);
		}

		@Override
		public ReCommentButton[] newArray(int size) {
			return new ReCommentButton[size];
		}
	};
	@Override
	public int getItemType() {
		return 0x100;
	}
}
