/*
 * Collects per-passenger status records in an ordered list and moves them between Android
 * components through Parcels. The outer class writes its BaseData state first and then the list,
 * and the parcel constructor reads them back in that same order using the nested record's CREATOR.
 * Each nested record holds an id, two state/code string pairs and a refresh flag parsed from a
 * numeric string.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class BoardingStatusList extends BaseData {

	/**
	 * The public constructor sets this to an empty list, and the parcel constructor replaces it
	 * with whatever createTypedArrayList returns.
	 */
	private ArrayList<BoardingStatus> boardingStatusList = null;

	public BoardingStatusList() {
		boardingStatusList = new ArrayList<BoardingStatus>();
	}

	/**
	 * Appends in call order and keeps duplicates and null entries; the call does nothing if the
	 * list is null.
	 */
	public void addBoardingStatus(BoardingStatus status) {
		if (boardingStatusList != null) {
			boardingStatusList.add(status);
		}
	}

	/**
	 * Returns the live list, not a copy, so edits by the caller change what this object later
	 * writes to a parcel.
	 */
	public List<BoardingStatus> getBoardingStatusList() {
		return boardingStatusList;
	}

	public static class BoardingStatus implements Parcelable {
		private String id = ""; // 乘机人ID
		private String pnrstate = "";// 【出票】当前状态
		private String pnrcode = "";// 【出票】状态值

		private String billstate = "";// 【登机牌】当前状态
		private String billcode = "";// 【登机牌】状态值

		private boolean isrefresh = false;// 是否刷新

		public String getBillcode() {
			return billcode;
		}

		public String getBillstate() {
			return billstate;
		}

		public String getId() {
			return id;
		}

		public String getPnrcode() {
			return pnrcode;
		}

		public String getPnrstate() {
			return pnrstate;
		}

		public boolean isrefresh() {
			return isrefresh;
		}

		public void setBillcode(String billcode) {
			this.billcode = billcode;
		}

		public void setBillstate(String billstate) {
			this.billstate = billstate;
		}

		public void setId(String id) {
			this.id = id;
		}

		/**
		 * Only a value that parses to 1 sets true; any other integer, such as "0" or "-1", sets
		 * false. Null or non-numeric input such as "yes" throws NumberFormatException, which is
		 * swallowed, so the previous value stays.
		 */
		public void setIsrefresh(String isrefresh) {
			try {
				int intValue = Integer.parseInt(isrefresh);
				if (intValue == 1) {
					this.isrefresh = true;
				} else {
					this.isrefresh = false;
				}
			} catch (NumberFormatException e) {
			}
		}

		public void setPnrcode(String pnrcode) {
			this.pnrcode = pnrcode;
		}

		public void setPnrstate(String pnrstate) {
			this.pnrstate = pnrstate;
		}

		@Override
		public String toString() {
			return "BoardingStatus [id=" + id + ", pnrstate=" + pnrstate + ", pnrcode=" + pnrcode + ", billstate=" + billstate + ", billcode=" + billcode + ", isrefresh=" + isrefresh + "]";
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.id);
			dest.writeString(this.pnrstate);
			dest.writeString(this.pnrcode);
			dest.writeString(this.billstate);
			dest.writeString(this.billcode);
			dest.writeByte(this.isrefresh ? (byte) 1 : (byte) 0);
		}

		public BoardingStatus() {
		}

		/**
		 * Reads the six values in the exact order writeToParcel writes them, and any non-zero byte
		 * restores the flag as true; changing the order on one side only would shift every later
		 * field.
		 */
		protected BoardingStatus(Parcel in) {
			this.id = in.readString();
			this.pnrstate = in.readString();
			this.pnrcode = in.readString();
			this.billstate = in.readString();
			this.billcode = in.readString();
			this.isrefresh = in.readByte() != 0;
		}

		public static final Creator<BoardingStatus> CREATOR = new Creator<BoardingStatus>() {
			@Override
			public BoardingStatus createFromParcel(Parcel source) {
				return new BoardingStatus(source);
			}

			@Override
			public BoardingStatus[] newArray(int size) {
				return new BoardingStatus[size];
			}
		};
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(this.boardingStatusList);
	}

	/**
	 * BaseData state must be read first because writeToParcel writes it before the list.
	 */
	protected BoardingStatusList(Parcel in) {
		super(in);
		this.boardingStatusList = in.createTypedArrayList(BoardingStatus.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<BoardingStatusList> CREATOR = new Creator<BoardingStatusList>() {
		@Override
		public BoardingStatusList createFromParcel(Parcel source) {
			return new BoardingStatusList(source);
		}

		@Override
		public BoardingStatusList[] newArray(int size) {
			return new BoardingStatusList[size];
		}
	};
}
