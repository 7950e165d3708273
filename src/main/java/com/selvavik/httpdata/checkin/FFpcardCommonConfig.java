/*
 * Extends the common config with an airline name, a card name and an airline English name, which
 * Gson fills from the matching JSON keys. Its Parcel layout is the five base strings written by
 * super, followed by these three. The Parcel constructor reads them in that order after super(in).
 */
package com.selvavik.httpdata.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FFpcardCommonConfig extends CommonConfigBase implements Parcelable {

	public FFpcardCommonConfig() {
	}

	/**
	 * 航空公司名
	 */
	@SerializedName("airlineName")
	private String airlineName = "";
	/**
	 * 卡名
	 */
	@SerializedName("ffName")
	private String ffName = "";

	/**
	 * 航空公司英文名
	 */
	@SerializedName("airlineEnglishName")
	private String airlineEnglishName = "";

	public String getAirlineEnglishName() {
		return airlineEnglishName;
	}

	public String getAirlineName() {
		return airlineName;
	}

	public String getFfName() {
		return ffName;
	}

	public void setAirlineEnglishName(String airlineEnglishName) {
		this.airlineEnglishName = airlineEnglishName;
	}

	public void setAirlineName(String airlineName) {
		this.airlineName = airlineName;
	}

	public void setFfName(String ffName) {
		this.ffName = ffName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Base fields go first; the constructor's super(in) consumes exactly those before these
		// three are read.
		super.writeToParcel(dest, flags);
		dest.writeString(airlineName);
		dest.writeString(ffName);
		dest.writeString(airlineEnglishName);
	}

	/**
	 * Has its own CREATOR, so a parcel written from this class is rebuilt as this subclass rather
	 * than as CommonConfigBase.
	 */
	public static final Creator<FFpcardCommonConfig> CREATOR = new Creator<FFpcardCommonConfig>() {
		@Override
		public FFpcardCommonConfig createFromParcel(Parcel in) {
			return new FFpcardCommonConfig(in);
		}

		@Override
		public FFpcardCommonConfig[] newArray(int size) {
			return new FFpcardCommonConfig[size];
		}
	};

	protected FFpcardCommonConfig(Parcel in) {
		super(in);
		airlineName = in.readString();
		ffName = in.readString();
		airlineEnglishName = in.readString();
	}

}
