/*
 * Holds a title and a list of tip strings, parcelled in that order and read back in the same order
 * by the constructor.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Tip implements Parcelable {
	private String title;
	private List<String> tips;

	/**
	 * Creates and stores an empty list when tips is null, so callers can iterate or add without a
	 * null check. The stored list itself is returned, so changes to it change this Tip.
	 */
	public List<String> getTips() {
		if (tips == null) {
			tips = new ArrayList<>();
		}
		return tips;
	}

	public String getTitle() {
		return title;
	}

	public void setTips(List<String> tips) {
		this.tips = tips;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.title);
		// A null list is written as a null marker, and createStringArrayList then returns null,
		// which getTips later replaces with an empty list.
		dest.writeStringList(this.tips);
	}

	public Tip() {
	}

	protected Tip(Parcel in) {
		this.title = in.readString();
		this.tips = in.createStringArrayList();
	}

	public static final Parcelable.Creator<Tip> CREATOR = new Parcelable.Creator<Tip>() {
		@Override
		public Tip createFromParcel(Parcel source) {
			return new Tip(source);
		}

		@Override
		public Tip[] newArray(int size) {
			return new Tip[size];
		}
	};
}
