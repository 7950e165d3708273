/*
 * Describes a card with an id, a name, an English name and the two flags isWxAuthSupported and
 * isBankCardAuthSupported. Equality and hashing depend on the id alone. Two cards with the same id
 * therefore count as the same entry in sets, maps and list lookups, even if their names or flags
 * differ. The fields go through a Parcel in declaration order, with each flag stored as one byte.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltemex.module.entity.ButtonEntity;

public class IDCard implements Parcelable, ButtonEntity{

	private String cardID;

	private String cardName;

	private String engName;

	private boolean isWxAuthSupported = false;

	private boolean isBankCardAuthSupported = false;

	/**
	 * Leaves the three strings null and both flags false.
	 */
	public IDCard() {
	}

	@Override
	public boolean equals(Object o) {
		if(!(o instanceof IDCard)) {
			return false;
		}
		IDCard card = (IDCard) o;
		// TextUtils.equals treats two null IDs as equal. Names and auth flags are ignored.
		// hashCode is overridden to match.
		return TextUtils.equals(cardID, card.cardID);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 0, and equals treats two null ids as equal, so such cards share this
		// hash as the equals contract needs.
		return cardID == null ? 0 : cardID.hashCode();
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
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(cardID);
		dest.writeString(cardName);
		dest.writeString(engName);
		// Each flag is stored as byte 1 or 0 after the three strings; the Parcel constructor reads
		// them in this same order and treats any nonzero byte as true.
		dest.writeByte(isWxAuthSupported ? (byte) 1 : 0);
		dest.writeByte(isBankCardAuthSupported ? (byte) 1 : 0);
	}

	protected IDCard(Parcel in) {
		cardID = in.readString();
		cardName = in.readString();
		engName = in.readString();
		isWxAuthSupported = in.readByte() != 0;
		isBankCardAuthSupported = in.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<IDCard> CREATOR = new Creator<IDCard>() {
		@Override
		public IDCard createFromParcel(Parcel source) {
			return new IDCard(source);
		}

		@Override
		public IDCard[] newArray(int size) {
			return new IDCard[size];
		}
	};
}
