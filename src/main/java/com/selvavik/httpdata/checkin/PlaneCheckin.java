/*
 * Holds one flight check-in record (flight, route, passengers, status and tip texts) and carries
 * it across Android Parcels. writeToParcel lays the fields out in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so both must change
 * together. Passengers are written as a count followed by one Parcelable each. A null passenger
 * group is written as count zero and comes back as an empty group, not null.
 */
package com.selvavik.httpdata.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.module.entity.ButtonEntity;
import com.peltemex.module.entity.Group;
import com.peltemex.module.tool.ParcelUtils;

import java.util.ArrayList;

public class PlaneCheckin implements Parcelable, ButtonEntity {
	private String flightNo;
	private String airlineCode;
	private String flightDate;
	private String departCity;
	private String departCityName;
	private String arriveCity;
	private String arriveCityName;
	/**
	 * Stays null until it is set, so getPassengers can return null on an object built with the
	 * no-argument constructor, while an object rebuilt from a Parcel always has a group.
	 */
	private Group<CheckinPassenger> passengers = null;
	private String statusDesc;
	private String checkinId;
	private String deleteTip;
	/**
	 * Starts as an empty list so the Parcel constructor can fill it in place with readStringList;
	 * after setTips, getTips returns the list last passed in.
	 */
	private ArrayList<String> tips = new ArrayList<String>();
	private String tipTitle;
	private String checkinType;
	private String airline;
	private String board;
	private String boardTime;
	private String flightType;

	
	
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

	public String getCheckinId() {
		return checkinId;
	}

	public String getCheckinType() {
		return checkinType;
	}

	public String getDeleteTip() {
		return deleteTip;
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

	public Group<CheckinPassenger> getPassengers() {
		return passengers;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public String getTipTitle() {
		return tipTitle;
	}

	public ArrayList<String> getTips() {
		return tips;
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

	public void setCheckinId(String checkinId) {
		this.checkinId = checkinId;
	}

	public void setCheckinType(String checkinType) {
		this.checkinType = checkinType;
	}

	public void setDeleteTip(String deleteTip) {
		this.deleteTip = deleteTip;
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

	public void setPassengers(Group<CheckinPassenger> passengers) {
		this.passengers = passengers;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public void setTipTitle(String tipTitle) {
		this.tipTitle = tipTitle;
	}

	public void setTips(ArrayList<String> tips) {
		this.tips = tips;
	}

	/**
	 * Returns 0 because no file descriptors are among the flattened contents.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The seven flight and route strings come first, and the constructor reads them back in
		// exactly this order.
		ParcelUtils.writeString(dest, flightNo);
		ParcelUtils.writeString(dest, airlineCode);
		ParcelUtils.writeString(dest, flightDate);
		ParcelUtils.writeString(dest, departCity);
		ParcelUtils.writeString(dest, departCityName);
		ParcelUtils.writeString(dest, arriveCity);
		ParcelUtils.writeString(dest, arriveCityName);
		
		// A count precedes the passengers so the reader knows how many Parcelables to take; with
		// two passengers the stream holds 2 and then two parcelled entries.
		if(passengers != null){
			dest.writeInt(passengers.size());
			for(CheckinPassenger temp : passengers){
				dest.writeParcelable(temp, flags);
			}
		}else{
			dest.writeInt(0);
		}
		ParcelUtils.writeString(dest, statusDesc);
		ParcelUtils.writeString(dest, checkinId);
		ParcelUtils.writeString(dest, deleteTip);
		// Tips sit between deleteTip and tipTitle, matching where the constructor calls
		// readStringList.
		dest.writeStringList(tips);
		ParcelUtils.writeString(dest, tipTitle);
		ParcelUtils.writeString(dest, checkinType);
		ParcelUtils.writeString(dest, airline);
		ParcelUtils.writeString(dest, board);
		ParcelUtils.writeString(dest, boardTime);
		ParcelUtils.writeString(dest, flightType);
	}

	/**
	 * Rebuilds the object field by field in the order writeToParcel used; reading out of order
	 * would shift every later value into the wrong field.
	 */
	public PlaneCheckin(Parcel dest){
		this.flightNo = ParcelUtils.readString(dest);
		this.airlineCode = ParcelUtils.readString(dest);
		this.flightDate = ParcelUtils.readString(dest);
		this.departCity = ParcelUtils.readString(dest);
		this.departCityName = ParcelUtils.readString(dest);
		this.arriveCity = ParcelUtils.readString(dest);
		this.arriveCityName = ParcelUtils.readString(dest);
		
		int size = dest.readInt();
		// A fresh group is made even when size is 0, so passengers is never null after
		// unparcelling.
		this.passengers = new Group<CheckinPassenger>();
		for(int i = 0; i < size; i++){
			// Each entry is read with CheckinPassenger's class loader and cast back; a count of 0
			// skips the loop entirely.
			this.passengers.add((CheckinPassenger) dest.readParcelable(CheckinPassenger.class.getClassLoader()));
		}
	
		this.statusDesc = ParcelUtils.readString(dest);
		this.checkinId = ParcelUtils.readString(dest);
		this.deleteTip = ParcelUtils.readString(dest);
		// Fills the list created by the field initializer, which already exists here because
		// initializers run before the constructor body.
		dest.readStringList(this.tips);
		this.tipTitle = ParcelUtils.readString(dest);
		this.checkinType = ParcelUtils.readString(dest);
		this.airline = ParcelUtils.readString(dest);
		this.board = ParcelUtils.readString(dest);
		this.boardTime = ParcelUtils.readString(dest);
		this.flightType = ParcelUtils.readString(dest);
	}
	
	/**
	 * Leaves every field null except tips, for callers that fill the object through setters.
	 */
	public PlaneCheckin() {
		
	}
	
	
	/**
	 * Android looks up this static field by name to recreate PlaneCheckin instances from a Parcel.
	 */
	public static final Parcelable.Creator<PlaneCheckin> CREATOR = 
			new Parcelable.Creator<PlaneCheckin>() {
				
				@Override
				public PlaneCheckin createFromParcel(Parcel source) {
					return new PlaneCheckin(source);
				}

				@Override
				public PlaneCheckin[] newArray(int size) {
					return new PlaneCheckin[size];
				}
			};
}
