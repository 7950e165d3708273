/*
 * Carries one nested record holding a single string code, and sends it between Android components
 * as a Parcel. The outer object writes its DataBean with writeParcelable, and its reading
 * constructor rebuilds it through DataBean's CREATOR, which it finds by class loader.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class InternationalPassengerVerify implements Parcelable {

	public DataBean data;


	public static class DataBean implements Parcelable {
		public String code;

		public DataBean() {
		}

		protected DataBean(Parcel in) {
			// Reads back the one string that writeToParcel below writes, so both sides must keep
			// to that single field.
			this.code = in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.code);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
			@Override
			public DataBean createFromParcel(Parcel source) {
				return new DataBean(source);
			}

			@Override
			public DataBean[] newArray(int size) {
				return new DataBean[size];
			}
		};
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable stores the class name before the contents; a null data is written as
		// null and read back as null.
		dest.writeParcelable(this.data, flags);
	}

	public InternationalPassengerVerify() {
	}

	protected InternationalPassengerVerify(Parcel in) {
		// The class loader lets readParcelable resolve the stored class name to DataBean and its
		// CREATOR.
		this.data = in.readParcelable(DataBean.class.getClassLoader());
	}

	public static final Creator<InternationalPassengerVerify> CREATOR = new Creator<InternationalPassengerVerify>() {
		@Override
		public InternationalPassengerVerify createFromParcel(Parcel source) {
			return new InternationalPassengerVerify(source);
		}

		@Override
		public InternationalPassengerVerify[] newArray(int size) {
			return new InternationalPassengerVerify[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
