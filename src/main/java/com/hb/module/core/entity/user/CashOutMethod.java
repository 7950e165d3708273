/*
 * Describes the cash-out options on offer: a Group of CashOutMethodDetail entries, a list of tips,
 * and three name/value pairs for cash, tax and real amounts. writeToParcel and the private
 * constructor must agree field for field. The layout is the method count followed by that many
 * nested parcelables, then a presence flag and the tips, then the six strings.
 */
package com.hb.module.core.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.FlightManagerBaseData;
import com.peltemex.module.entity.Group;
import com.peltemex.module.tool.ParcelUtils;

import java.util.ArrayList;

public class CashOutMethod extends FlightManagerBaseData implements Parcelable {

	public static final Parcelable.Creator<CashOutMethod> CREATOR = new Parcelable.Creator<CashOutMethod>() {
		@Override
		public CashOutMethod createFromParcel(Parcel source) {

			return new CashOutMethod(source);
		}

		@Override
		public CashOutMethod[] newArray(int size) {
			return new CashOutMethod[size];
		}
	};
	private Group<CashOutMethodDetail> methodList;

	private ArrayList<String> tips;

	private String cashName;
	private String cashValue;

	private String taxName;
	private String taxValue;

	private String realName;
	private String realValue;

	public String getCashName() {
		return cashName;
	}

	public String getCashValue() {
		return cashValue;
	}

	public Group<CashOutMethodDetail> getMethodList() {
		return methodList;
	}

	public String getRealName() {
		return realName;
	}

	public String getRealValue() {
		return realValue;
	}

	public String getTaxName() {
		return taxName;
	}

	public String getTaxValue() {
		return taxValue;
	}

	public ArrayList<String> getTips() {
		return tips;
	}

	public void setCashName(String cashName) {
		this.cashName = cashName;
	}

	public void setCashValue(String cashValue) {
		this.cashValue = cashValue;
	}

	public void setMethodList(Group<CashOutMethodDetail> methodList) {
		this.methodList = methodList;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setRealValue(String realValue) {
		this.realValue = realValue;
	}

	public void setTaxName(String taxName) {
		this.taxName = taxName;
	}

	public void setTaxValue(String taxValue) {
		this.taxValue = taxValue;
	}

	public void setTips(ArrayList<String> tips) {
		this.tips = tips;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null methodList is written as count 0. For example, three details write the int 3 and
		// then three parcelables.
		if (methodList != null) {
			dest.writeInt(methodList.size());
			for (CashOutMethodDetail detail : methodList) {
				dest.writeParcelable(detail, flags);
			}
		} else {
			dest.writeInt(0);
		}
		if (tips != null) {
			dest.writeInt(1);
			dest.writeStringList(tips);
		} else {
			dest.writeInt(0);
		}

		// The six strings go through ParcelUtils. The constructor must read them with
		// ParcelStringUtil too, in this exact order.
		ParcelUtils.writeString(dest, cashName);
		ParcelUtils.writeString(dest, cashValue);

		ParcelUtils.writeString(dest, taxName);
		ParcelUtils.writeString(dest, taxValue);

		ParcelUtils.writeString(dest, realName);
		ParcelUtils.writeString(dest, realValue);
	}

	private CashOutMethod(Parcel in) {
		int size = in.readInt();
		// The Group is created before the loop, so a count of 0 yields an empty list: after
		// unparcelling, methodList is never null even if it was null when written.
		methodList = new Group<CashOutMethodDetail>();
		for (int i = 0; i < size; i++) {
			// Each detail is read with CashOutMethodDetail's class loader so its CREATOR can be
			// found. An entry that writeParcelable wrote as null comes back as a null element in
			// the Group.
			CashOutMethodDetail detail = in.readParcelable(CashOutMethodDetail.class
							.getClassLoader());
			methodList.add(detail);
		}

		// Unlike methodList, tips stays null when the flag is 0.
		if (in.readInt() == 1) {
			tips = new ArrayList<String>();
			in.readStringList(tips);
		}

		// If any two of these reads were swapped, the values would silently land in the wrong
		// fields, since the Parcel carries no names.
		cashName = ParcelUtils.readString(in);
		cashValue = ParcelUtils.readString(in);

		taxName = ParcelUtils.readString(in);
		taxValue = ParcelUtils.readString(in);

		realName = ParcelUtils.readString(in);
		realValue = ParcelUtils.readString(in);
	}

	public CashOutMethod() {
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
