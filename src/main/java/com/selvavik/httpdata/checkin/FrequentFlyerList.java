/*
 * Holds the list of accounts to show plus an exemption or notice text. The Parcel form is an item
 * count, then each FrequentFlyer through writeParcelable, then the text.
 */
package com.selvavik.httpdata.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.FlightManagerBaseData;
import com.peltemex.module.entity.Group;
import com.peltemex.module.tool.ParcelUtils;

public class FrequentFlyerList extends FlightManagerBaseData {

	/**
	 * 要展示的帐号列表
	 */
	private Group<FrequentFlyer> dataList;

	/**
	 * 免责声明或者说明
	 */
	private String exemption;





	public Group<FrequentFlyer> getDataList() {
		return dataList;
	}

	public String getExemption() {
		return exemption;
	}

	public void setDataList(Group<FrequentFlyer> dataList) {
		this.dataList = dataList;
	}

	public void setExemption(String exemption) {
		this.exemption = exemption;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null list is written as count 0, so it comes back as an empty Group rather than null.
		// For example, two accounts give count 2, two parcelables, then the text.
		if (dataList != null) {
			dest.writeInt(dataList.size());
			for (FrequentFlyer item : dataList) {
				dest.writeParcelable(item, flags);
			}
		} else {
			dest.writeInt(0);
		}
		ParcelUtils.writeString(dest, exemption);
	}

	public static final Parcelable.Creator<FrequentFlyerList> CREATOR = new Parcelable.Creator<FrequentFlyerList>() {
		@Override
		public FrequentFlyerList createFromParcel(Parcel in) {
			return new FrequentFlyerList(in);
		}

		@Override
		public FrequentFlyerList[] newArray(int size) {
			return new FrequentFlyerList[size];
		}
	};

	private FrequentFlyerList(Parcel in) {
		int length = in.readInt();
		// Always created, even for count 0; each element comes from readParcelable and is added in
		// the order it was written.
		dataList = new Group<>();
		for (int i = 0; i < length; i++) {
			FrequentFlyer item = in.readParcelable(FrequentFlyer.class.getClassLoader());
			dataList.add(item);
		}
		exemption = ParcelUtils.readString(in);
	}

	public FrequentFlyerList() {
	}

}
