/*
 * One cash-out method: its accounts as a Group of CashOutAccount, a type, a display name and tips.
 * The Parcel layout is the account count plus nested parcelables, then type and name via
 * ParcelUtils, then a tips presence flag and list. The private constructor mirrors this, so
 * accounts is rebuilt as a Group (empty when none were written) while tips stays null when absent.
 */
package com.hb.module.core.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.FlightManagerBaseData;
import com.peltemex.module.entity.Group;
import com.peltemex.module.tool.ParcelUtils;

import java.util.ArrayList;

/**
 * @describtion 提现方式
 */
public class CashOutMethodDetail extends FlightManagerBaseData implements Parcelable {

	public static final Parcelable.Creator<CashOutMethodDetail> CREATOR = new Parcelable.Creator<CashOutMethodDetail>() {
		@Override
		public CashOutMethodDetail createFromParcel(Parcel source) {

			return new CashOutMethodDetail(source);
		}

		@Override
		public CashOutMethodDetail[] newArray(int size) {
			return new CashOutMethodDetail[size];
		}
	};
	private Group<CashOutAccount> accounts;
	private String type;
	private String name;
	private ArrayList<String> tips;
	
	public static final String Method_Alipay = "type";

	public Group<CashOutAccount> getAccounts() {
		return accounts;
	}

	public String getName() {
		return name;
	}

	public ArrayList<String> getTips() {
		return tips;
	}

	public String getType() {
		return type;
	}

	public void setAccounts(Group<CashOutAccount> accounts) {
		this.accounts = accounts;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTips(ArrayList<String> tips) {
		this.tips = tips;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (accounts != null) {
			dest.writeInt(accounts.size());
			// writeParcelable also records each account's class name, which lets readParcelable
			// locate the CREATOR through CashOutAccount's class loader.
			for (CashOutAccount aThirds : accounts) {
				dest.writeParcelable(aThirds, flags);
			}
		} else {
			dest.writeInt(0);
		}
		ParcelUtils.writeString(dest, type);
		ParcelUtils.writeString(dest, name);
		if (tips != null) {
			dest.writeInt(1);
			dest.writeStringList(tips);
		} else {
			dest.writeInt(0);
		}
	}

	private CashOutMethodDetail(Parcel in) {
		int size = in.readInt();
		accounts = new Group<CashOutAccount>();
		for (int i = 0; i < size; i++) {
			CashOutAccount aThirds = in
							.readParcelable(CashOutAccount.class.getClassLoader());
			accounts.add(aThirds);
		}
		type = ParcelUtils.readString(in);
		name = ParcelUtils.readString(in);

		// Here the tips flag comes after the strings, whereas CashOutMethod writes it before them;
		// each class must keep its own order on both sides.
		if (in.readInt() == 1) {
			tips = new ArrayList<String>();
			in.readStringList(tips);
		}
	}

	public CashOutMethodDetail() {
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
