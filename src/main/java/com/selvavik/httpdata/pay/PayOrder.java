/*
 * Holds one order's identifiers, contact phone, service name and float total price, filled by Gson
 * from the JSON keys in the annotations and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor form a pair: the five strings go through ParcelUtils
 * and the float through Parcel directly, so a field added to one must be added at the same
 * position in the other.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.entity.ButtonEntity;
import com.peltemex.module.tool.ParcelUtils;

public class PayOrder implements  Parcelable,ButtonEntity{

	@SerializedName("orderid")
	private String orderId;
	@SerializedName("flyorderid")
	private String flyOrderId;
	@SerializedName("gdsorderid")
	private String gdsOrderId;
	@SerializedName("gdsphone")
	private String gdsPhone;
	@SerializedName("service")
	private String service;
	// written to the parcel after the string fields
	@SerializedName("totalprice")
	private float totalprice;
	
	public String getFlyOrderId() {
		return flyOrderId;
	}
	public String getGdsOrderId() {
		return gdsOrderId;
	}
	public String getGdsPhone() {
		return gdsPhone;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getService() {
		return service;
	}
	public void setFlyOrderId(String flyOrderId) {
		this.flyOrderId = flyOrderId;
	}
	public void setGdsOrderId(String gdsOrderId) {
		this.gdsOrderId = gdsOrderId;
	}
	public void setGdsPhone(String gdsPhone) {
		this.gdsPhone = gdsPhone;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setService(String service) {
		this.service = service;
	}
	
	public float getTotalprice() {
		return totalprice;
	}
	public void setTotalprice(float totalprice) {
		this.totalprice = totalprice;
	}
	@Override
	public int describeContents() {
		// Zero declares that the parcel carries no file descriptors.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each ParcelUtils.writeString here is matched by a ParcelUtils.readString in the
		// constructor below, so the helper pair must stay the same on both sides.
		ParcelUtils.writeString(dest, orderId);
		ParcelUtils.writeString(dest, flyOrderId);
		ParcelUtils.writeString(dest, gdsOrderId);
		ParcelUtils.writeString(dest, gdsPhone);
		ParcelUtils.writeString(dest, service);
		dest.writeFloat(totalprice);
	}

	/**
	 * Android and PayOrderResult's readParcelable find this public static CREATOR by name to
	 * rebuild instances; newArray only allocates an array of nulls.
	 */
	public static final Parcelable.Creator<PayOrder> CREATOR = new Creator<PayOrder>() {

		@Override
		public PayOrder createFromParcel(Parcel source) {
			return new PayOrder(source);
		}

		@Override
		public PayOrder[] newArray(int size) {
			return new PayOrder[size];
		}
	};
	/**
	 * Gson needs this no-arg constructor to create the object before it sets fields from JSON.
	 */
	public PayOrder() {
		super();
	}
	/**
	 * Reads the fields in the same order writeToParcel writes them. totalprice is read last,
	 * after the string fields.
	 */
	public PayOrder(Parcel source){
		orderId = ParcelUtils.readString(source);
		flyOrderId = ParcelUtils.readString(source);
		gdsOrderId = ParcelUtils.readString(source);
		gdsPhone = ParcelUtils.readString(source);
		service = ParcelUtils.readString(source);
		totalprice = source.readFloat();
	}
}
