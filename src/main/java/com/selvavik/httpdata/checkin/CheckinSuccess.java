/*
 * Holds the result shown after a successful check-in: tip lines, an optional calendar entry and an
 * optional QR boarding card. The Parcel form is the tip list, then a 1/0 marker and the board
 * card. The calendar is not written, so it is null after unparceling.
 */
package com.selvavik.httpdata.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CheckinSuccess implements Parcelable, com.peltemex.module.entity.ButtonEntity {
	/**
	 * Starts as an empty list, which the Parcel constructor fills in place.
	 */
	private ArrayList<String> tips = new ArrayList<String>();

	private CheckinCalendar mCheckinCalendar;

	private QRCodeBoardCard mBoardCard;

	public CheckinSuccess() {
	}

	public QRCodeBoardCard getBoardCard() {
		return mBoardCard;
	}


	public CheckinCalendar getCheckinCalendar() {
		return mCheckinCalendar;
	}

	public ArrayList<String> getTips() {
		return tips;
	}

	public void setBoardCard(QRCodeBoardCard boardCard) {
		mBoardCard = boardCard;
	}

	public void setCheckinCalendar(CheckinCalendar checkinCalendar) {
		mCheckinCalendar = checkinCalendar;
	}

	public void setTips(ArrayList<String> tips) {
		this.tips = tips;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringList(tips);
		if (mBoardCard != null) {
			dest.writeInt(1);
			dest.writeParcelable(mBoardCard, flags);
		} else {
			dest.writeInt(0);
		}
	}

	public static final Parcelable.Creator<CheckinSuccess> CREATOR = new Parcelable.Creator<CheckinSuccess>() {
		@Override
		public CheckinSuccess createFromParcel(Parcel in) {
			return new CheckinSuccess(in);
		}

		@Override
		public CheckinSuccess[] newArray(int size) {
			return new CheckinSuccess[size];
		}
	};

	private CheckinSuccess(Parcel in) {
		// Field initializers run before this body, so tips is already an empty list for
		// readStringList to fill.
		in.readStringList(tips);
		if (in.readInt() == 1) {
			mBoardCard = in.readParcelable(QRCodeBoardCard.class.getClassLoader());
		}
	}

}
