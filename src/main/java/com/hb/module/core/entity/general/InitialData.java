/*
 * Holds a VersionUp, an AboutContent and an optional SpecialDateInfo on top of BaseData, and
 * carries them across an Android Parcel in that order after the BaseData fields.
 */
package com.hb.module.core.entity.general;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.config.entity.VersionUp;
import com.hb.module.core.entity.BaseData;

public class InitialData extends BaseData {
	private VersionUp versionUp = new VersionUp();
    private AboutContent aboutContent = new AboutContent();
	/**
	 * Unlike the other two fields this starts as null, so getSpecialDateInfo can return null and
	 * callers must check it.
	 */
	private SpecialDateInfo mSpecialDateInfo = null;

	public InitialData() {
	}

	public AboutContent getAboutContent() {
		return aboutContent;
	}

	public SpecialDateInfo getSpecialDateInfo() {
		return mSpecialDateInfo;
	}

	public VersionUp getVersionUp() {
		return versionUp;
	}

	public void setSpecialDateInfo(SpecialDateInfo mSpecialDateInfo) {
		this.mSpecialDateInfo = mSpecialDateInfo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(this.versionUp, flags);
		dest.writeParcelable(this.aboutContent, flags);
		// writeParcelable accepts the null default, and the Parcel constructor then reads it back
		// as null, which keeps the three-field order intact.
		dest.writeParcelable(this.mSpecialDateInfo, flags);
	}

	protected InitialData(Parcel in) {
		super(in);
		this.versionUp = in.readParcelable(VersionUp.class.getClassLoader());
		this.aboutContent = in.readParcelable(AboutContent.class.getClassLoader());
		this.mSpecialDateInfo = in.readParcelable(SpecialDateInfo.class.getClassLoader());
	}

	public static final Parcelable.Creator<InitialData> CREATOR = new Parcelable.Creator<InitialData>() {
		@Override
		public InitialData createFromParcel(Parcel source) {
			return new InitialData(source);
		}

		@Override
		public InitialData[] newArray(int size) {
			return new InitialData[size];
		}
	};
}
