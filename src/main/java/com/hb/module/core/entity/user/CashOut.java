/*
 * A cash-out summary holding a list of tip strings and a name/value pair, passed between Android
 * components as a Parcelable. The Parcel layout is a presence flag for tips, then the list if
 * present, then the two strings. The private constructor reads them back in exactly that order.
 */
package com.hb.module.core.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.FlightManagerBaseData;

import java.util.ArrayList;

public class CashOut extends FlightManagerBaseData implements Parcelable {

	public static final Parcelable.Creator<CashOut> CREATOR = new Parcelable.Creator<CashOut>() {
		@Override
		public CashOut createFromParcel(Parcel source) {

			return new CashOut(source);
		}

		@Override
		public CashOut[] newArray(int size) {
			return new CashOut[size];
		}
	};
	private ArrayList<String> tips;
	private String cashName;
	private String cashValue;

	public String getCashName() {
		return cashName;
	}

	public String getCashValue() {
		return cashValue;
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

	public void setTips(ArrayList<String> tips) {
		this.tips = tips;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The leading int of 1 or 0 marks whether a list follows. A null tips therefore comes back
		// null rather than as an empty list.
		if (tips != null) {
			dest.writeInt(1);
			dest.writeStringList(tips);
		} else {
			dest.writeInt(0);
		}
		dest.writeString(cashName);
		dest.writeString(cashValue);
	}

	private CashOut(Parcel in) {
		if (in.readInt() == 1) {
			tips = new ArrayList<String>();
			in.readStringList(tips);
		}
		cashName = in.readString();
		cashValue = in.readString();
	}

	public CashOut() {
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
