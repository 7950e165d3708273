/*
 * Payment status result that extends a shared base type and exposes two constants for the status
 * code. It parcels the superclass state first and then six strings. writeToParcel and the Parcel
 * constructor must keep the same order.
 */
package com.selvavik.httpdata;

import android.os.Parcel;

import com.hb.module.core.entity.FlightManagerBaseData;

public class PayStatus extends FlightManagerBaseData implements android.os.Parcelable {
	/**
	 * These constants pair with the payStatus values. Note that YES is "0" and NO is "1", the
	 * reverse of a boolean-style reading.
	 */
	public  static final String PAY_STATUS_NO = "1";
	public  static final String PAY_STATUS_YES = "0";
	
	private String payStatus;    	 // 支付状态：0 成功  1 失败
	private String payStatusDesc;
	private String title;            // 主标题
	private String subtitle;         // 副标题
	private String orderId;		     // 订单号
	private String payOrderId;       // 交易流水号

	public String getOrderId() {
		return orderId;
	}

	public String getPayOrderId() {
		return payOrderId;
	}

	/**
	 * Returns the raw string, which may be null. PAY_STATUS_YES.equals(getPayStatus()) yields
	 * false for null instead of throwing, which == or calling equals on the result would not
	 * guarantee.
	 */
	public String getPayStatus() {
		return payStatus;
	}

	public String getPayStatusDesc() {
		return payStatusDesc;
	}

	public String getSubtitle() {
		return subtitle;
	}

	/**
	 * Overrides the supertype's title accessor, so the title seen through the base type is this
	 * field.
	 */
	@Override
	public String getTitle() {
		return title;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPayOrderId(String payOrderId) {
		this.payOrderId = payOrderId;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public void setPayStatusDesc(String payStatusDesc) {
		this.payStatusDesc = payStatusDesc;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}
	
	public static final Creator<PayStatus> CREATOR = new Creator<PayStatus>() {
		@Override
		public PayStatus createFromParcel(Parcel in) {
			return new PayStatus(in);
		}

		@Override
		public PayStatus[] newArray(int size) {
			return new PayStatus[size];
		}
	};

	public PayStatus() {
		
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Superclass state comes first, matching the super(in) call that starts the Parcel
		// constructor.
		super.writeToParcel(dest, flags);
		dest.writeString(payStatus);
		dest.writeString(payStatusDesc);
		dest.writeString(title);
		dest.writeString(subtitle);
		dest.writeString(orderId);
		dest.writeString(payOrderId);
	}
	
	protected PayStatus(Parcel in) {
		super(in);
		payStatus = in.readString();
		payStatusDesc = in.readString();
		title = in.readString();
		subtitle = in.readString();
		orderId = in.readString();
		payOrderId = in.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
}
