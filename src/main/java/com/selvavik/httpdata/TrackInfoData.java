/*
 * Carries flight-tracking details as plain strings: flight number and date, a state, two airport
 * codes, aircraft and airline names, sharing texts, a status, a phone string, a route and
 * departure and arrival values. It implements ButtonEntity as well as Parcelable. All fields
 * default to "" except dAirportCode and aAirportCode, which start as null. The parcel order
 * differs from the declaration order, and writeToParcel and TrackInfoData(Parcel) must keep an
 * identical order of all 21 strings.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.module.entity.ButtonEntity;

public class TrackInfoData implements ButtonEntity, Parcelable {
	private String flightNum = "";
	private String flightDate = "";
	private String myState = "";
    private String airno = "";
    private String planeImgUrl = "";
	private String flymode_name_with_bracket = "";
	private String airlineName = "";
	private String airlineEnglishName = "";
	private String flymode_name = "";
	private String flymode_flyage = "";
	private String sharetext = "";
	private String weixinTitle = "";
	private String weixinUrl = "";
	private String weixinMsg = "";
	private String sts = "";
	private String comtel = "";
	private String route = "";
	private String dep = "";
	private String arr = "";
	/**
	 * These two fields have no initializer, so unlike the rest their getters return null on a new
	 * instance until a setter call or a parcel read fills them.
	 */
	private String dAirportCode;
	private String aAirportCode;

	public String getAirlineEnglishName() {
		return airlineEnglishName;
	}

	public String getAirlineName() {
		return airlineName;
	}

	public String getAirno() {
		return airno;
	}

	public String getArr() {
		return arr;
	}

	public String getComtel() {
		return comtel;
	}

	public String getDep() {
		return dep;
	}

	public String getFlightDate() {
		return flightDate;
	}

	public String getFlightNum() {
		return flightNum;
	}

	public String getFlymode_flyage() {
		return flymode_flyage;
	}

	public String getFlymode_name() {
		return flymode_name;
	}

	public String getFlymode_name_with_bracket() {
		return flymode_name_with_bracket;
	}

	public String getMyState() {
		return myState;
	}

	public String getPlaneImgUrl() {
		return planeImgUrl;
	}

	public String getRoute() {
		return route;
	}

	public String getSharetext() {
		return sharetext;
	}
	public String getSts() {
		return sts;
	}

	public String getWeixinMsg() {
		return weixinMsg;
	}

	public String getWeixinTitle() {
		return weixinTitle;
	}

	public String getWeixinUrl() {
		return weixinUrl;
	}

	public String getaAirportCode() {
		return aAirportCode;
	}

	public String getdAirportCode() {
		return dAirportCode;
	}

	public void setAirlineEnglishName(String airlineEnglishName) {
		this.airlineEnglishName = airlineEnglishName;
	}

	public void setAirlineName(String airlineName) {
		this.airlineName = airlineName;
	}

	public void setAirno(String airno) {
		this.airno = airno;
	}

	public void setArr(String arr) {
		this.arr = arr;
	}

	public void setComtel(String comtel) {
		this.comtel = comtel;
	}

	public void setDep(String dep) {
		this.dep = dep;
	}

	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}

	public void setFlightNum(String flightNum) {
		this.flightNum = flightNum;
	}

	public void setFlymode_flyage(String flymode_flyage) {
		this.flymode_flyage = flymode_flyage;
	}

	public void setFlymode_name(String flymode_name) {
		this.flymode_name = flymode_name;
	}

	public void setFlymode_name_with_bracket(String flymode_name_with_bracket) {
		this.flymode_name_with_bracket = flymode_name_with_bracket;
	}

	public void setMyState(String myState) {
		this.myState = myState;
	}

	public void setPlaneImgUrl(String planeImgUrl) {
		this.planeImgUrl = planeImgUrl;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public void setSharetext(String sharetext) {
		this.sharetext = sharetext;
	}

	public void setSts(String sts) {
		this.sts = sts;
	}

	public void setWeixinMsg(String weixinMsg) {
		this.weixinMsg = weixinMsg;
	}

	public void setWeixinTitle(String weixinTitle) {
		this.weixinTitle = weixinTitle;
	}

	public void setWeixinUrl(String weixinUrl) {
		this.weixinUrl = weixinUrl;
	}

	public void setaAirportCode(String aAirportCode) {
		this.aAirportCode = aAirportCode;
	}

	public void setdAirportCode(String dAirportCode) {
		this.dAirportCode = dAirportCode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// All 21 values are written with writeString, so the parcel holds no field names, only
		// positions. If a write were added after flightDate but not added to the constructor,
		// myState would receive that new value, and every later field would shift by one.
		dest.writeString(this.flightNum);
		dest.writeString(this.flightDate);
		dest.writeString(this.myState);
		// The two airport codes are written right after myState, not where they are declared. The
		// constructor reads them at the same position, so moving either side alone would hand
		// airno's value to aAirportCode.
		dest.writeString(this.dAirportCode);
		dest.writeString(this.aAirportCode);
		dest.writeString(this.airno);
		dest.writeString(this.planeImgUrl);
		dest.writeString(this.flymode_name_with_bracket);
		dest.writeString(this.airlineName);
		dest.writeString(this.airlineEnglishName);
		dest.writeString(this.flymode_name);
		dest.writeString(this.flymode_flyage);
		dest.writeString(this.sharetext);
		dest.writeString(this.weixinTitle);
		dest.writeString(this.weixinUrl);
		dest.writeString(this.weixinMsg);
		dest.writeString(this.sts);
		dest.writeString(this.comtel);
		dest.writeString(this.route);
		dest.writeString(this.dep);
		dest.writeString(this.arr);
	}

	public TrackInfoData() {
	}

	/**
	 * A field written as null reads back as null here, which overrides its "" default.
	 */
	protected TrackInfoData(Parcel in) {
		this.flightNum = in.readString();
		this.flightDate = in.readString();
		this.myState = in.readString();
		this.dAirportCode = in.readString();
		this.aAirportCode = in.readString();
		this.airno = in.readString();
		this.planeImgUrl = in.readString();
		this.flymode_name_with_bracket = in.readString();
		this.airlineName = in.readString();
		this.airlineEnglishName = in.readString();
		this.flymode_name = in.readString();
		this.flymode_flyage = in.readString();
		this.sharetext = in.readString();
		this.weixinTitle = in.readString();
		this.weixinUrl = in.readString();
		this.weixinMsg = in.readString();
		this.sts = in.readString();
		this.comtel = in.readString();
		this.route = in.readString();
		this.dep = in.readString();
		this.arr = in.readString();
	}

	/**
	 * Android finds this public static field by name and uses createFromParcel to rebuild an
	 * instance through the protected constructor.
	 */
	public static final Creator<TrackInfoData> CREATOR = new Creator<TrackInfoData>() {
		@Override
		public TrackInfoData createFromParcel(Parcel source) {
			return new TrackInfoData(source);
		}

		@Override
		public TrackInfoData[] newArray(int size) {
			return new TrackInfoData[size];
		}
	};
}
