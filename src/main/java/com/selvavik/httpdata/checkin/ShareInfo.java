/*
 * Holds share texts for two channels (a titled message with a URL, and a separate SMS text) and
 * moves them through an Android Parcel as four strings in a fixed order.
 */
package com.selvavik.httpdata.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.module.entity.ButtonEntity;
import com.peltemex.module.tool.ParcelUtils;

public class ShareInfo implements Parcelable, ButtonEntity{
	/**
	 * Fields start as empty strings, so an instance from the no-argument constructor returns ""
	 * rather than null from its getters until a setter passes null.
	 */
	private String weixinTitle = "";
	private String weixinMsg = "";
	private String weixinUrl = "";
	private String smsText = "";

	public String getSmsText() {
		return smsText;
	}

	public String getWeixinMsg() {
		return weixinMsg;
	}

	public String getWeixinTitle() {
		return weixinTitle;
	}

	public String getWeixinUrl() {
		return weixinUrl;
	}

	public void setSmsText(String smsText) {
		this.smsText = smsText;
	}

	public void setWeixinMsg(String weixinMsg) {
		this.weixinMsg = weixinMsg;
	}

	public void setWeixinTitle(String weixinTitle) {
		this.weixinTitle = weixinTitle;
	}

	public void setWeixinUrl(String weixinUrl) {
		this.weixinUrl = weixinUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order is title, message, URL, then SMS text, and the private constructor reads them
		// in this same sequence.
		ParcelUtils.writeString(dest, weixinTitle);
		ParcelUtils.writeString(dest, weixinMsg);
		ParcelUtils.writeString(dest, weixinUrl);
		ParcelUtils.writeString(dest, smsText);
	}

	/**
	 * Replaces the empty-string defaults with whatever ParcelUtils.readString returns for each
	 * slot.
	 */
	private ShareInfo(Parcel source){
		this.weixinTitle = ParcelUtils.readString(source);
		this.weixinMsg = ParcelUtils.readString(source);
		this.weixinUrl = ParcelUtils.readString(source);
		this.smsText = ParcelUtils.readString(source);
	}
	
	public ShareInfo(){
		
	}
	
	/**
	 * QRCodeBoardCardList reaches this through readParcelable to rebuild the share info it
	 * carries.
	 */
	public static final Parcelable.Creator<ShareInfo> CREATOR = new Parcelable.Creator<ShareInfo>() {
		public ShareInfo createFromParcel(Parcel source) {
			return new ShareInfo(source);
		}

		public ShareInfo[] newArray(int size) {
			return new ShareInfo[size];
		}
	};
}
