/*
 * Wraps the list of CashOutStatus entries for a cash-out and parcels it as a count followed by one
 * nested parcelable per entry.
 */
package com.hb.module.core.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.FlightManagerBaseData;
import com.peltemex.module.entity.Group;

public class CashOutResult extends FlightManagerBaseData implements Parcelable {

	public static final Parcelable.Creator<CashOutResult> CREATOR = new Parcelable.Creator<CashOutResult>() {
		@Override
		public CashOutResult createFromParcel(Parcel source) {

			return new CashOutResult(source);
		}

		@Override
		public CashOutResult[] newArray(int size) {
			return new CashOutResult[size];
		}
	};
	private Group<CashOutStatus> statusList;

	public Group<CashOutStatus> getStatusList() {
		return statusList;
	}

	public void setStatusList(Group<CashOutStatus> statusList) {
		this.statusList = statusList;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null statusList writes count 0 and is read back as an empty Group, so callers never
		// see null after unparcelling. For example, two statuses write the int 2 and then two
		// entries.
		if (statusList != null) {
			dest.writeInt(statusList.size());
			for (CashOutStatus cashOutStatus : statusList) {
				dest.writeParcelable(cashOutStatus, flags);
			}
		} else {
			dest.writeInt(0);
		}
	}

	private CashOutResult(Parcel in) {
		int size = in.readInt();
		statusList = new Group<CashOutStatus>();
		// Reads exactly size entries, resolving each through CashOutStatus's class loader.
		for (int i = 0; i < size; i++) {
			CashOutStatus cashOutStatus = in.readParcelable(CashOutStatus.class
							.getClassLoader());
			statusList.add(cashOutStatus);
		}
	}

	public CashOutResult() {
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
