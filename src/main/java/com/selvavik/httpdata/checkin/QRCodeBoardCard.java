/*
 * Describes one boarding card with a QR code string, passenger, seat and flight details, plus a
 * button text and color, and passes it through Android Parcels. writeToParcel emits nineteen
 * strings in one fixed order, and the private Parcel constructor, reached only through CREATOR,
 * reads them back in that same order. isHistory decides from flightDate alone whether the card
 * counts as past. A missing date, a date that DateUtils.parseFlexibleDate returns as null, or a
 * date not after the current time all count as past.
 */
package com.selvavik.httpdata.checkin;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltemex.common.tool.date.DateUtils;
import com.peltemex.module.entity.ButtonEntity;
import com.peltemex.module.tool.ParcelUtils;

import java.util.Date;

public class QRCodeBoardCard implements Parcelable, ButtonEntity{
	private String id;
	private String airlineCode;
	private String flightNo;
	private String flightDate;
	private String seat;
	private String cabin;
	private String board;
	private String boardTime;
	private String passengerName;
	private String departCityName;
	private String arriveCityName;
	private String departCity;
	private String arriveCity;
	private String flightType;
	private String qrCode;
	private String tip;
	private String airline;
	
	/**
	 * The button label and color travel with the card and are the last two strings written to the
	 * Parcel.
	 */
	private String btn_text;
	private String btn_color;
	
	public String getAirline() {
		return airline;
	}

	public String getAirlineCode() {
		return airlineCode;
	}

	public String getArriveCity() {
		return arriveCity;
	}

	public String getArriveCityName() {
		return arriveCityName;
	}

	public String getBoard() {
		return board;
	}

	public String getBoardTime() {
		return boardTime;
	}

	public String getBtn_color() {
		return btn_color;
	}

	public String getBtn_text() {
		return btn_text;
	}

	public String getCabin() {
		return cabin;
	}

	public String getDepartCity() {
		return departCity;
	}

	public String getDepartCityName() {
		return departCityName;
	}

	public String getFlightDate() {
		return flightDate;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public String getFlightType() {
		return flightType;
	}

	public String getId() {
		return id;
	}

	public String getPassengerName() {
		return passengerName;
	}

	public String getQrCode() {
		return qrCode;
	}

	public String getSeat() {
		return seat;
	}

	public String getTip() {
		return tip;
	}

	public void setAirline(String airline) {
		this.airline = airline;
	}

	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}

	public void setArriveCity(String arriveCity) {
		this.arriveCity = arriveCity;
	}

	public void setArriveCityName(String arriveCityName) {
		this.arriveCityName = arriveCityName;
	}

	public void setBoard(String board) {
		this.board = board;
	}

	public void setBoardTime(String boardTime) {
		this.boardTime = boardTime;
	}

	public void setBtn_color(String btn_color) {
		this.btn_color = btn_color;
	}

	public void setBtn_text(String btn_text) {
		this.btn_text = btn_text;
	}

	public void setCabin(String cabin) {
		this.cabin = cabin;
	}

	public void setDepartCity(String departCity) {
		this.departCity = departCity;
	}

	public void setDepartCityName(String departCityName) {
		this.departCityName = departCityName;
	}

	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public void setFlightType(String flightType) {
		this.flightType = flightType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	public void setSeat(String seat) {
		this.seat = seat;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the wire layout; the constructor below must read the same nineteen strings
		// in the same sequence, with btn_text and btn_color last.
		ParcelUtils.writeString(dest, id);
		ParcelUtils.writeString(dest, airlineCode);
		ParcelUtils.writeString(dest, flightNo);
		ParcelUtils.writeString(dest, flightDate);
		ParcelUtils.writeString(dest, seat);
		ParcelUtils.writeString(dest, cabin);
		ParcelUtils.writeString(dest, board);
		ParcelUtils.writeString(dest, boardTime);
		ParcelUtils.writeString(dest, passengerName);
		ParcelUtils.writeString(dest, departCityName);
		ParcelUtils.writeString(dest, arriveCityName);
		ParcelUtils.writeString(dest, departCity);
		ParcelUtils.writeString(dest, arriveCity);
		ParcelUtils.writeString(dest, flightType);
		ParcelUtils.writeString(dest, qrCode);
		ParcelUtils.writeString(dest, tip);
		ParcelUtils.writeString(dest, airline);
		ParcelUtils.writeString(dest, btn_text);
		ParcelUtils.writeString(dest, btn_color);
	}
	
	/**
	 * Private so that construction from a Parcel goes through CREATOR; it mirrors writeToParcel
	 * field for field.
	 */
	private QRCodeBoardCard(Parcel source){
		this.id = ParcelUtils.readString(source);
		this.airlineCode = ParcelUtils.readString(source);
		this.flightNo = ParcelUtils.readString(source);
		this.flightDate = ParcelUtils.readString(source);
		this.seat = ParcelUtils.readString(source);
		this.cabin = ParcelUtils.readString(source);
		this.board = ParcelUtils.readString(source);
		this.boardTime = ParcelUtils.readString(source);
		this.passengerName = ParcelUtils.readString(source);
		this.departCityName = ParcelUtils.readString(source);
		this.arriveCityName = ParcelUtils.readString(source);
		this.departCity = ParcelUtils.readString(source);
		this.arriveCity = ParcelUtils.readString(source);
		this.flightType = ParcelUtils.readString(source);
		this.qrCode = ParcelUtils.readString(source);
		this.tip = ParcelUtils.readString(source);
		this.airline = ParcelUtils.readString(source);
		this.btn_text = ParcelUtils.readString(source);
		this.btn_color = ParcelUtils.readString(source);
	}
	
	
	/**
	 * Returns true when flightDate is null or empty, when parsing yields null, or when the parsed
	 * time is at or before now. Returns false for a later time or when parsing throws. For
	 * example, a flightDate parsed to one hour from now gives futureTime greater than now, so the
	 * result is false.
	 */
	public boolean isHistory(){
		if (!TextUtils.isEmpty(flightDate)) {
			try {
				// now is read once and reused, so the null fallback below produces a time exactly
				// equal to it.
				long now = System.currentTimeMillis();
				Date date = DateUtils.parseFlexibleDate(flightDate);
				if (date == null) {
					// Substituting the current time makes futureTime equal to now, which the <=
					// test then treats as past.
					date = new Date(now);
				}
				long futureTime = date.getTime();
				if(futureTime <= now){
					return true;
				}
			} catch (Exception e) {
			}
		}else{
			return true;
		}
		// Reached for a future date and also when parsing throws, since the catch block returns
		// nothing.
		return false;
	}
	
	/**
	 * Leaves all fields null for callers that populate the card through setters.
	 */
	public QRCodeBoardCard(){
		
	}
	
	/**
	 * Android resolves this field by name when recreating cards, including those nested inside
	 * QRCodeBoardCardList.
	 */
	public static final Parcelable.Creator<QRCodeBoardCard> CREATOR = new Parcelable.Creator<QRCodeBoardCard>() {
		public QRCodeBoardCard createFromParcel(Parcel source) {
			return new QRCodeBoardCard(source);
		}

		public QRCodeBoardCard[] newArray(int size) {
			return new QRCodeBoardCard[size];
		}
	};
}
