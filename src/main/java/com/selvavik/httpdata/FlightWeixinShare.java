/*
 * Carries share content on top of BaseData: a title, a message, a link and an image address. It
 * round-trips these four strings through a Parcel after the base state, with reader and writer
 * kept in the same order.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

public class FlightWeixinShare extends BaseData{
	
	private String title;
	private String msg;
	private String url;
	private String imgurl;
	public String getImgurl() {
		return imgurl;
	}
	public String getMsg() {
		return msg;
	}
	@Override
	public String getTitle() {
		return title;
	}
	public String getUrl() {
		return url;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	@Override
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	public static final Parcelable.Creator<FlightWeixinShare> CREATOR = new Parcelable.Creator<FlightWeixinShare>() {

		@Override
		public FlightWeixinShare createFromParcel(Parcel source) {
			return new FlightWeixinShare(source);
		}

		@Override
		public FlightWeixinShare[] newArray(int size) {
			return new FlightWeixinShare[size];
		}
	};

	public FlightWeixinShare() {
	}

	// Parcel読み出されるの順番
	protected FlightWeixinShare(Parcel in) {

		// Base state must be read first because writeToParcel calls super before writing its own
		// fields.
		super(in);
		title = in.readString();
		url = in.readString();
		msg = in.readString();
		imgurl = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	// Parcel格納順番
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// The write order is title, url, msg, imgurl, which is not the declaration order; the
		// parcel constructor reads them back in this same sequence.
		dest.writeString(title);
		dest.writeString(url);
		dest.writeString(msg);
		dest.writeString(imgurl);
	}
}
