/*
 * Holds twenty strings about one flight and carries them across Android Parcels. The fields start
 * as empty strings and are filled only through plain setters with no parsing or validation, so
 * values such as distance and duration stay text. writeToParcel and the parcel constructor must
 * list the fields in the same sequence, and that sequence differs from declaration order.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.module.entity.ButtonEntity;

public class CameraInfoData implements ButtonEntity, Parcelable {

	/**
	 * Every field starts as "", so a fresh instance never returns null from a getter; setters and
	 * a parcel read can still store null.
	 */
	private String flightNum = "";
	private String flightState = "";
	private String dWeatherPicture = "";
	private String dWeatherTemperature = "";
	private String aWeatherPicture = "";
	private String aWeatherTemperature = "";
	/**
	 * flightDate and the Begin and End display fields are plain text; nothing here parses or
	 * compares them as times.
	 */
	private String flightDate = "";
	private String dCityName = "";
	private String aCityName = "";
	private String distance = "";
	/**
	 * Hours and minutes are kept as separate strings and are never combined or range-checked here,
	 * so "90" minutes is stored as given.
	 */
	private String durationHour = "";
	private String durationMinute = "";
	private String airlineName = "";
	private String flymodeBracket = "";
	private String flightDateBeginTimDisplay = "";
	private String flightDateEndTimDisplay = "";
	private String shzcode = "";
	private String ehzcode = "";
	private String sts = "";
	private String depWeatherCityName = "";
	
	/**
	 * Leaves all twenty fields at "" for the caller to fill through the setters.
	 */
	public CameraInfoData() {
		
	}

	/**
	 * Getters return the stored string unchanged, including null if a setter or a parcel stored
	 * one.
	 */
	public String getAirlineName() {
		return airlineName;
	}

	public String getDepWeatherCityName() {
		return depWeatherCityName;
	}

	public String getDistance() {
		return distance;
	}

	public String getDurationHour() {
		return durationHour;
	}

	public String getDurationMinute() {
		return durationMinute;
	}

	public String getEhzcode() {
		return ehzcode;
	}

	public String getFlightDate() {
		return flightDate;
	}

	public String getFlightDateBeginTimDisplay() {
		return flightDateBeginTimDisplay;
	}

	public String getFlightDateEndTimDisplay() {
		return flightDateEndTimDisplay;
	}

	public String getFlightNum() {
		return flightNum;
	}

	public String getFlightState() {
		return flightState;
	}

	public String getFlymodeBracket() {
		return flymodeBracket;
	}

	public String getShzcode() {
		return shzcode;
	}

	public String getSts() {
		return sts;
	}

	public String getaCityName() {
		return aCityName;
	}

	public String getaWeatherPicture() {
		return aWeatherPicture;
	}

	public String getaWeatherTemperature() {
		return aWeatherTemperature;
	}

	public String getdCityName() {
		return dCityName;
	}

	public String getdWeatherPicture() {
		return dWeatherPicture;
	}

	public String getdWeatherTemperature() {
		return dWeatherTemperature;
	}

	/**
	 * Writes all twenty strings with flightState first and flightNum fourteenth, not in
	 * declaration order. The parcel constructor follows this exact sequence, so adding or moving a
	 * field needs the same change in both places, or every later value lands in the wrong field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.flightState);
		dest.writeString(this.dWeatherPicture);
		dest.writeString(this.dWeatherTemperature);
		dest.writeString(this.aWeatherPicture);
		dest.writeString(this.aWeatherTemperature);
		dest.writeString(this.flightDate);
		dest.writeString(this.dCityName);
		dest.writeString(this.aCityName);
		dest.writeString(this.distance);
		dest.writeString(this.durationHour);
		dest.writeString(this.durationMinute);
		dest.writeString(this.airlineName);
		dest.writeString(this.flymodeBracket);
		dest.writeString(this.flightNum);
		dest.writeString(this.flightDateBeginTimDisplay);
		dest.writeString(this.flightDateEndTimDisplay);
		dest.writeString(this.shzcode);
		dest.writeString(this.ehzcode);
		dest.writeString(this.sts);
		dest.writeString(this.depWeatherCityName);
	}

	/**
	 * Reads back in the writeToParcel order. A null written for a field comes back as null rather
	 * than the "" default, because each read overwrites the initializer.
	 */
	protected CameraInfoData(Parcel in) {
		this.flightState = in.readString();
		this.dWeatherPicture = in.readString();
		this.dWeatherTemperature = in.readString();
		this.aWeatherPicture = in.readString();
		this.aWeatherTemperature = in.readString();
		this.flightDate = in.readString();
		this.dCityName = in.readString();
		this.aCityName = in.readString();
		this.distance = in.readString();
		this.durationHour = in.readString();
		this.durationMinute = in.readString();
		this.airlineName = in.readString();
		this.flymodeBracket = in.readString();
		this.flightNum = in.readString();
		this.flightDateBeginTimDisplay = in.readString();
		this.flightDateEndTimDisplay = in.readString();
		this.shzcode = in.readString();
		this.ehzcode = in.readString();
		this.sts = in.readString();
		this.depWeatherCityName = in.readString();
	}

	/**
	 * Lets Parcel readers rebuild instances through the protected constructor and size typed
	 * arrays; the array elements start as null.
	 */
	public static final Creator<CameraInfoData> CREATOR = new Creator<CameraInfoData>() {
		@Override
		public CameraInfoData createFromParcel(Parcel source) {
			return new CameraInfoData(source);
		}

		@Override
		public CameraInfoData[] newArray(int size) {
			return new CameraInfoData[size];
		}
	};

	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Setters store the argument unchanged, including null or empty strings, with no trimming or
	 * format checks.
	 */
	public void setAirlineName(String airlineName) {
		this.airlineName = airlineName;
	}

	public void setDepWeatherCityName(String depWeatherCityName) {
		this.depWeatherCityName = depWeatherCityName;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setDurationHour(String durationHour) {
		this.durationHour = durationHour;
	}

	public void setDurationMinute(String durationMinute) {
		this.durationMinute = durationMinute;
	}

	public void setEhzcode(String ehzcode) {
		this.ehzcode = ehzcode;
	}

	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}

	public void setFlightDateBeginTimDisplay(String flightDateBeginTimDisplay) {
		this.flightDateBeginTimDisplay = flightDateBeginTimDisplay;
	}

	public void setFlightDateEndTimDisplay(String flightDateEndTimDisplay) {
		this.flightDateEndTimDisplay = flightDateEndTimDisplay;
	}

	public void setFlightNum(String flightNum) {
		this.flightNum = flightNum;
	}

	public void setFlightState(String flightState) {
		this.flightState = flightState;
	}

	public void setFlymodeBracket(String flymodeBracket) {
		this.flymodeBracket = flymodeBracket;
	}

	public void setShzcode(String shzcode) {
		this.shzcode = shzcode;
	}

	public void setSts(String sts) {
		this.sts = sts;
	}

	public void setaCityName(String aCityName) {
		this.aCityName = aCityName;
	}

	public void setaWeatherPicture(String aWeatherPicture) {
		this.aWeatherPicture = aWeatherPicture;
	}

	public void setaWeatherTemperature(String aWeatherTemperature) {
		this.aWeatherTemperature = aWeatherTemperature;
	}

	public void setdCityName(String dCityName) {
		this.dCityName = dCityName;
	}

	public void setdWeatherPicture(String dWeatherPicture) {
		this.dWeatherPicture = dWeatherPicture;
	}

	public void setdWeatherTemperature(String dWeatherTemperature) {
		this.dWeatherTemperature = dWeatherTemperature;
	}

}
