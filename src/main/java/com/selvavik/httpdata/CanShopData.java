/*
 * Holds five strings plus inherited BaseData state and carries them across Android Parcels,
 * writing the base state first and then the fields in declaration order.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

@SuppressWarnings("serial")
public class CanShopData extends BaseData {

	/**
	 * "add":"1", "exist":"1", "existcabin":"Z", "adt":"600.00", "chd":"0.00"
	 */

	private String add = "";
	private String exist = "";
	private String existcabin = "";
	private String adt = "";
	private String chd = "";

	public CanShopData() {
	}

	public String getAdd() {
		return add;
	}

	public String getAdt() {
		return adt;
	}

	public String getChd() {
		return chd;
	}

	/**
	 * 是否能加入购物车 0 不能，1能
	 */
	public String getExist() {
		// Replaces null with "" in the field itself, not just in the return value, so after this
		// call a parcel write sends "" rather than null; the other getters make no such
		// replacement.
		if (exist == null) {
			exist = "";
		}
		return exist;
	}

	public String getExistcabin() {
		return existcabin;
	}

	public void setAdd(String add) {
		this.add = add;
	}

	public void setAdt(String adt) {
		this.adt = adt;
	}

	public void setChd(String chd) {
		this.chd = chd;
	}

	public void setExist(String exist) {
		this.exist = exist;
	}

	public void setExistcabin(String existcabin) {
		this.existcabin = existcabin;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Base state goes first to match super(in) in the parcel constructor, and the five strings
		// follow in the order that constructor reads them.
		super.writeToParcel(dest, flags);
		dest.writeString(this.add);
		dest.writeString(this.exist);
		dest.writeString(this.existcabin);
		dest.writeString(this.adt);
		dest.writeString(this.chd);
	}

	protected CanShopData(Parcel in) {
		super(in);
		this.add = in.readString();
		this.exist = in.readString();
		this.existcabin = in.readString();
		this.adt = in.readString();
		this.chd = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<CanShopData> CREATOR = new Creator<CanShopData>() {
		@Override
		public CanShopData createFromParcel(Parcel source) {
			return new CanShopData(source);
		}

		@Override
		public CanShopData[] newArray(int size) {
			return new CanShopData[size];
		}
	};
}
