/*
 * A card type record filled by Gson through its @SerializedName keys, carrying an id, a display
 * name, an English name and two booleans for bank-card and WX authorization support. It moves
 * between Android components as a Parcelable. writeToParcel lets BaseData write first and then
 * appends this class's five fields. The Parcel constructor calls super(in) and then reads the
 * fields back in the same order.
 */
package com.hb.module.core.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hb.module.core.entity.BaseData;

public class CardType extends BaseData {

	/**
	 * These flag values are plain strings, and nothing in this class reads them; the two booleans
	 * below are what gets parcelled.
	 */
	public static String FLAG_BANK_CARD_AUTH_SUPPORT = "0";
	public static String FLAG_WX_AUTH_SUPPORT = "1";

	public static final Parcelable.Creator<CardType> CREATOR = new Parcelable.Creator<CardType>() {
		@Override
		public CardType createFromParcel(Parcel source) {

			return new CardType(source);
		}

		@Override
		public CardType[] newArray(int size) {
			return new CardType[size];
		}
	};


	/**
	 * The empty-string and false defaults survive a missing JSON key because Gson builds the
	 * object through the no-arg constructor, but an explicit JSON null still overwrites a string
	 * field.
	 */
	@SerializedName("cardID")
	private String cardID = "";
	@SerializedName("cardName")
	private String cardName = "";
	@SerializedName("engName")
	private String engName = "";
	@SerializedName("isWxAuthSupported")
	private boolean isWxAuthSupported = false;
	@SerializedName("isBankCardAuthSupported")
	private boolean isBankCardAuthSupported = false;

	public CardType() {
	}

	public String getCardID() {
		return cardID;
	}

	public String getCardName() {
		return cardName;
	}

	public String getEngName() {
		return engName;
	}

	public boolean isBankCardAuthSupported() {
		return isBankCardAuthSupported;
	}

	public boolean isWxAuthSupported() {
		return isWxAuthSupported;
	}

	public void setBankCardAuthSupported(boolean bankCardAuthSupported) {
		isBankCardAuthSupported = bankCardAuthSupported;
	}

	public void setCardID(String cardID) {
		this.cardID = cardID;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public void setEngName(String engName) {
		this.engName = engName;
	}

	public void setWxAuthSupported(boolean wxAuthSupported) {
		isWxAuthSupported = wxAuthSupported;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.cardID);
		dest.writeString(this.cardName);
		dest.writeString(this.engName);
		// Each boolean is written as one byte, 1 or 0, and the constructor treats any nonzero byte
		// as true.
		dest.writeByte(this.isWxAuthSupported ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isBankCardAuthSupported ? (byte) 1 : (byte) 0);
	}

	protected CardType(Parcel in) {
		super(in);
		this.cardID = in.readString();
		this.cardName = in.readString();
		this.engName = in.readString();
		this.isWxAuthSupported = in.readByte() != 0;
		this.isBankCardAuthSupported = in.readByte() != 0;
	}
}
