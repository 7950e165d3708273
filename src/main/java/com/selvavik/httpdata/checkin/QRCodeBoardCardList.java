/*
 * Wraps a group of boarding cards with optional share info and tip strings, and flattens them into
 * an Android Parcel. The layout is a card count with each card, then a 1/0 flag followed by the
 * share info when present, then the tip list. The private constructor reads the same sequence
 * back, and only the fields declared here are written.
 */
package com.selvavik.httpdata.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.FlightManagerBaseData;
import com.peltemex.module.entity.ButtonEntity;
import com.peltemex.module.entity.Group;

import java.util.ArrayList;

public class QRCodeBoardCardList extends FlightManagerBaseData implements Parcelable, ButtonEntity{
	private Group<QRCodeBoardCard> cardList = null;

	private ArrayList<String> tips = new ArrayList<String>();

	private ShareInfo shareInfo;
	
	/**
	 * Creates and stores an empty group on first use, so this never returns null, even after
	 * setCardList(null).
	 */
	public Group<QRCodeBoardCard> getCardList() {
		if(cardList == null){
			cardList = new Group<QRCodeBoardCard>();
		}
		return cardList;
	}

	public ShareInfo getShareInfo() {
		return shareInfo;
	}

	public ArrayList<String> getTips() {
		return tips;
	}

	public void setCardList(Group<QRCodeBoardCard> cardList) {
		this.cardList = cardList;
	}

	public void setShareInfo(ShareInfo shareInfo) {
		this.shareInfo = shareInfo;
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
		if(cardList != null){
			dest.writeInt(cardList.size());
			for(QRCodeBoardCard temp : cardList){
				dest.writeParcelable(temp, flags);
			}
		}else{
			dest.writeInt(0);
		}
		// The flag lets the reader tell whether share info is present: 0 means nothing follows,
		// and 1 means a ShareInfo Parcelable follows.
		if (shareInfo != null) {
			dest.writeInt(1);
			dest.writeParcelable(shareInfo, flags);
		}else{
			dest.writeInt(0);
		}
		dest.writeStringList(tips);
	}
	
	private QRCodeBoardCardList(Parcel source){
		int size = source.readInt();
		// Always non-null after unparcelling, even with a count of 0.
		this.cardList = new Group<QRCodeBoardCard>();
		for(int i = 0; i < size; i++){
			cardList.add(source.readParcelable(QRCodeBoardCard.class.getClassLoader()));
		}
		// Only a flag of 1 triggers a read; any other value leaves shareInfo null.
		if (source.readInt() == 1) {
			shareInfo = source.readParcelable(ShareInfo.class.getClassLoader());
		}
		source.readStringList(this.tips);
	}
	
	public QRCodeBoardCardList(){
		
	}
	
	public static final Parcelable.Creator<QRCodeBoardCardList> CREATOR = new Parcelable.Creator<QRCodeBoardCardList>() {
		public QRCodeBoardCardList createFromParcel(Parcel source) {
			return new QRCodeBoardCardList(source);
		}

		public QRCodeBoardCardList[] newArray(int size) {
			return new QRCodeBoardCardList[size];
		}
	};
}
