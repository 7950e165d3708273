/*
 * Holds one passenger's check-in record and moves it between Android components as a Parcelable.
 * The record has name, document, ticket, seat, status, tip, a free-form parameter map, button
 * text, color and action fields, cabin and seat descriptions and an optional QR boarding card.
 * Fields are filled through setters and read through getters, and isInternational derives a flag
 * from the parameter map. writeToParcel and the private Parcel constructor must handle the fields
 * in the same order, with an int marker before each of the two nullable non-string parts.
 */
package com.selvavik.httpdata.checkin;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltemex.common.tool.MapUtil;
import com.peltemex.module.entity.ButtonEntity;
import com.peltemex.module.tool.ParcelUtils;

import java.util.HashMap;

public class CheckinPassenger implements Parcelable, ButtonEntity {

	/**
	 * 乘客姓名
	 */
	private String passengerName;
	/**
	 * 证件类型
	 */
	private String certTypeName;
	/**
	 * 证件号
	 */
	private String certNo;
	/**
	 * 票号
	 */
	private String ticketNo;
	/**
	 * 座位号
	 */
	private String seatId;
	/**
	 * 办理状态
	 */
	private String status;

	/**
	 * 提示
	 */
	private String tip;

	/**
	 * 办理参数
	 */
	private HashMap<String, Object> checkinParams = null;

	/**
	 * Button label, color and action string, plus cabin and seat text; nothing in this class reads
	 * them except the getters and the Parcel code.
	 */
	private String btnText;
	private String btnColor;
	private String actionString;
	private String cabinType;
	private String seatDesc;

	/**
	 * Optional boarding card; stays null unless set, or unless a Parcel carried a 1 marker before
	 * it.
	 */
	private QRCodeBoardCard mBoardCard;

	public String getActionString() {
		return actionString;
	}

	public QRCodeBoardCard getBoardCard() {
		return mBoardCard;
	}

	public String getBtnColor() {
		return btnColor;
	}

	public String getBtnText() {
		return btnText;
	}

	public String getCabinType() {
		return cabinType;
	}

	public String getCertNo() {
		return certNo;
	}

	public String getCertTypeName() {
		return certTypeName;
	}

	public HashMap<String, Object> getCheckinParams() {
		return checkinParams;
	}

	public String getPassengerName() {
		return passengerName;
	}

	public String getSeatDesc() {
		return seatDesc;
	}

	public String getSeatId() {
		return seatId;
	}

	public String getStatus() {
		return status;
	}

	public String getTicketNo() {
		return ticketNo;
	}

	public String getTip() {
		return tip;
	}

	/**
	 * True only when checkinParams exists and its "intl" entry, read as a string by MapUtil, is
	 * exactly "1". A missing map, a missing or empty value, or a value such as "0" all give false.
	 */
	public boolean isInternational() {
		if (checkinParams != null) {
			String intl = MapUtil.getStringValue(checkinParams, "intl");
			if (!TextUtils.isEmpty(intl)) {
				return intl.equals("1");
			}
		}
		return false;
	}

	public void setActionString(String actionString) {
		this.actionString = actionString;
	}

	public void setBoardCard(QRCodeBoardCard boardCard) {
		this.mBoardCard = boardCard;
	}

	public void setBtnColor(String btnColor) {
		this.btnColor = btnColor;
	}

	public void setBtnText(String btnText) {
		this.btnText = btnText;
	}

	public void setCabinType(String cabinType) {
		this.cabinType = cabinType;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public void setCertTypeName(String certTypeName) {
		this.certTypeName = certTypeName;
	}

	public void setCheckinParams(HashMap<String, Object> checkinParams) {
		this.checkinParams = checkinParams;
	}

	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}

	public void setSeatDesc(String seatDesc) {
		this.seatDesc = seatDesc;
	}

	public void setSeatId(String seatId) {
		this.seatId = seatId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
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
		ParcelUtils.writeString(dest, passengerName);
		ParcelUtils.writeString(dest, certTypeName);
		ParcelUtils.writeString(dest, certNo);
		ParcelUtils.writeString(dest, ticketNo);
		ParcelUtils.writeString(dest, seatId);
		ParcelUtils.writeString(dest, status);
		ParcelUtils.writeString(dest, tip);
		// The 1/0 marker tells the reader whether a map follows, so a null map is restored as null
		// rather than as an empty map.
		if (checkinParams != null) {
			dest.writeInt(1);
			dest.writeMap(checkinParams);
		} else {
			dest.writeInt(0);
		}
		ParcelUtils.writeString(dest, btnText);
		ParcelUtils.writeString(dest, btnColor);
		ParcelUtils.writeString(dest, actionString);
		ParcelUtils.writeString(dest, cabinType);
		ParcelUtils.writeString(dest, seatDesc);

		// Same marker scheme for the board card; writeParcelable also records its class name,
		// which readParcelable uses to find the CREATOR.
		if (mBoardCard != null) {
			dest.writeInt(1);
			dest.writeParcelable(mBoardCard, flags);
		} else {
			dest.writeInt(0);
		}
	}

	public static final Parcelable.Creator<CheckinPassenger> CREATOR = new Parcelable.Creator<CheckinPassenger>() {
		@Override
		public CheckinPassenger createFromParcel(Parcel in) {
			return new CheckinPassenger(in);
		}

		@Override
		public CheckinPassenger[] newArray(int size) {
			return new CheckinPassenger[size];
		}
	};

	/**
	 * Reads fields in exactly the order writeToParcel wrote them. A change on one side must be
	 * mirrored on the other, or every later field is read from the wrong position.
	 */
	private CheckinPassenger(Parcel in) {
		passengerName = ParcelUtils.readString(in);
		certTypeName = ParcelUtils.readString(in);
		certNo = ParcelUtils.readString(in);
		ticketNo = ParcelUtils.readString(in);
		seatId = ParcelUtils.readString(in);
		status = ParcelUtils.readString(in);
		tip = ParcelUtils.readString(in);
		// A 0 marker leaves checkinParams null.
		if (in.readInt() == 1) {
			checkinParams = in.readHashMap(HashMap.class.getClassLoader());
		}
		btnText = ParcelUtils.readString(in);
		btnColor = ParcelUtils.readString(in);
		actionString = ParcelUtils.readString(in);
		cabinType = ParcelUtils.readString(in);
		seatDesc = ParcelUtils.readString(in);
		if (in.readInt() == 1) {
			mBoardCard = in.readParcelable(QRCodeBoardCard.class.getClassLoader());
		}
	}

	/**
	 * Empty constructor for building an instance through the setters.
	 */
	public CheckinPassenger() {
	}

}
