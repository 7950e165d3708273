/*
 * Holds one response of floating items, a code string, a row-count string and a list of
 * FloatItemBeans, and parcels them in that order. The list is written with writeTypedList and
 * rebuilt through FloatItemBeans.CREATOR, so each element goes through its own Parcelable methods,
 * including its nested tag.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FloatItemBean implements Parcelable {
	private String code;
	/**
	 * Kept as a string; nothing here parses it or checks it against the size of item.
	 */
	private String rowcount;
	private List<FloatItemBeans> item;

	public FloatItemBean() {
	}

	/**
	 * 返回 状态码，0-表示正常，1-表示异常
	 * 
	 * @return code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * 返回 数据条目
	 * 
	 * @return item
	 */
	public List<FloatItemBeans> getItem() {
		return item;
	}

	/**
	 * 返回 条目数
	 * 
	 * @return rowcount
	 */
	public String getRowcount() {
		return rowcount;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setItem(List<FloatItemBeans> item) {
		this.item = item;
	}

	public void setRowcount(String rowcount) {
		this.rowcount = rowcount;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.code);
		dest.writeString(this.rowcount);
		dest.writeTypedList(this.item);
	}

	protected FloatItemBean(Parcel in) {
		this.code = in.readString();
		this.rowcount = in.readString();
		this.item = in.createTypedArrayList(FloatItemBeans.CREATOR);
	}

	public static final Creator<FloatItemBean> CREATOR = new Creator<FloatItemBean>() {
		@Override
		public FloatItemBean createFromParcel(Parcel source) {
			return new FloatItemBean(source);
		}

		@Override
		public FloatItemBean[] newArray(int size) {
			return new FloatItemBean[size];
		}
	};
}
