/*
 * Describes one bank that cards can come from: its code, display name, whether a phone number must
 * be bound, a support type string and a status description. It moves between components as a
 * Parcelable. writeToParcel writes the five fields in an order the Parcel constructor reads back,
 * with isNeedPhone stored as a single byte, 1 or 0.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.module.entity.ButtonEntity;

/**
 * 银行卡支持的银行
 */
public class Bank implements Parcelable, ButtonEntity {

	/**
	 * String codes whose names describe card support levels: all, credit, deposit and none.
	 * supportType is a String that can hold them, though the class itself never compares against
	 * them.
	 */
	public static final String BANK_SUPPORT_ALL = "0";
	public static final String BANK_SUPPORT_CREDIT = "1";
	public static final String BANK_SUPPORT_DEPOSTION = "2";
	public static final String BANK_SUPPORT_NONE = "3";

	public static final Parcelable.Creator<Bank> CREATOR = new Parcelable.Creator<Bank>() {
		@Override
		public Bank createFromParcel(final Parcel source) {
			return new Bank(source);
		}

		@Override
		public Bank[] newArray(final int size) {
			return new Bank[size];
		}
	};
	/**
	 * 银行代码
	 */
	private String id;
	/**
	 * 银行名称
	 */
	private String name;
	/**
	 * 是否需要绑定手机号
	 */
	private boolean isNeedPhone;

	private String supportType;

	private String statusDesc = "";

	public Bank() {
		super();
	}

	public String getId() {
		return this.id;
	}


	public String getName() {
		return this.name;
	}

	public String getStatusDesc() {
		return this.statusDesc;
	}

	public String getSupportType() {
		return this.supportType;
	}

	public boolean isNeedPhone() {
		return this.isNeedPhone;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setNeedPhone(final boolean needPhone) {
		this.isNeedPhone = needPhone;
	}

	public void setStatusDesc(final String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public void setSupportType(final String supportType) {
		this.supportType = supportType;
	}

	/**
	 * Returns only the name, so converting a Bank to a string shows its name, and gives null when
	 * no name has been set.
	 */
	@Override
	public String toString() {
		return this.name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(this.id);
		dest.writeString(this.name);
		dest.writeByte(this.isNeedPhone ? (byte) 1 : (byte) 0);
		dest.writeString(this.supportType);
		dest.writeString(this.statusDesc);
	}

	protected Bank(final Parcel source) {
		this.id = source.readString();
		this.name = source.readString();
		this.isNeedPhone = source.readByte() != 0;
        this.supportType = source.readString();
		this.statusDesc = source.readString();
	}
}
