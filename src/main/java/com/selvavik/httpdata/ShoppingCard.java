/*
 * Holds ten display strings in two groups of five, each group being a pair of titles, a pair of
 * subtitles and one trend string, and carries them between Android components as a Parcelable
 * built on BaseData. writeToParcel lets BaseData write its own data first and then writes the ten
 * strings. ShoppingCard(Parcel) calls super(in) first and reads the strings back in the same
 * order, so the two methods must change together. Every field starts as an empty string, but
 * setters and parcel reads can store null, and only getTrendYcabin turns a null back into "".
 */
package com.selvavik.httpdata;

import android.os.Parcel;

import com.hb.module.core.entity.BaseData;

public class ShoppingCard extends BaseData {
	private String c_4_in_title = "";
	private String c_4_in_subtitle = "";
	private String c_4_not_in_title = "";
	private String c_4_not_in_subtitle = "";
	private String trendYcabin = "";

	private String c_7_in_title = "";
	private String c_7_in_subtitle = "";
	private String c_7_not_in_title = "";
	private String c_7_not_in_subtitle = "";
	private String trendFcabin = "";

	public String getC_4_in_subtitle() {
		return c_4_in_subtitle;
	}

	public String getC_4_in_title() {
		return c_4_in_title;
	}

	public String getC_4_not_in_subtitle() {
		return c_4_not_in_subtitle;
	}

	public String getC_4_not_in_title() {
		return c_4_not_in_title;
	}

	public String getC_7_in_subtitle() {
		return c_7_in_subtitle;
	}

	public String getC_7_in_title() {
		return c_7_in_title;
	}

	public String getC_7_not_in_subtitle() {
		return c_7_not_in_subtitle;
	}

	public String getC_7_not_in_title() {
		return c_7_not_in_title;
	}

	public String getTrendFcabin() {
		return trendFcabin;
	}

	/**
	 * Replaces a null trend value with "" and stores it, so this getter never returns null. The
	 * other nine getters return whatever was last set or read, null included.
	 */
	public String getTrendYcabin() {
		if (trendYcabin == null) {
			trendYcabin = "";
		}
		return trendYcabin;
	}

	public void setC_4_in_subtitle(String c_4_in_subtitle) {
		this.c_4_in_subtitle = c_4_in_subtitle;
	}

	public void setC_4_in_title(String c_4_in_title) {
		this.c_4_in_title = c_4_in_title;
	}

	public void setC_4_not_in_subtitle(String c_4_not_in_subtitle) {
		this.c_4_not_in_subtitle = c_4_not_in_subtitle;
	}

	public void setC_4_not_in_title(String c_4_not_in_title) {
		this.c_4_not_in_title = c_4_not_in_title;
	}

	public void setC_7_in_subtitle(String c_7_in_subtitle) {
		this.c_7_in_subtitle = c_7_in_subtitle;
	}

	public void setC_7_in_title(String c_7_in_title) {
		this.c_7_in_title = c_7_in_title;
	}

	public void setC_7_not_in_subtitle(String c_7_not_in_subtitle) {
		this.c_7_not_in_subtitle = c_7_not_in_subtitle;
	}

	public void setC_7_not_in_title(String c_7_not_in_title) {
		this.c_7_not_in_title = c_7_not_in_title;
	}

	public void setTrendFcabin(String trendFcabin) {
		this.trendFcabin = trendFcabin;
	}

	public void setTrendYcabin(String trendYcabin) {
		this.trendYcabin = trendYcabin;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The base class's data occupies the front of the parcel, and the constructor calls
		// super(in) before its own reads. Moving this call would shift every string that follows.
		super.writeToParcel(dest, flags);
		dest.writeString(this.c_4_in_title);
		dest.writeString(this.c_4_in_subtitle);
		dest.writeString(this.c_4_not_in_title);
		dest.writeString(this.c_4_not_in_subtitle);
		dest.writeString(this.trendYcabin);
		dest.writeString(this.c_7_in_title);
		dest.writeString(this.c_7_in_subtitle);
		dest.writeString(this.c_7_not_in_title);
		dest.writeString(this.c_7_not_in_subtitle);
		dest.writeString(this.trendFcabin);
	}

	public ShoppingCard() {
	}

	protected ShoppingCard(Parcel in) {
		super(in);
		this.c_4_in_title = in.readString();
		this.c_4_in_subtitle = in.readString();
		this.c_4_not_in_title = in.readString();
		this.c_4_not_in_subtitle = in.readString();
		this.trendYcabin = in.readString();
		this.c_7_in_title = in.readString();
		this.c_7_in_subtitle = in.readString();
		this.c_7_not_in_title = in.readString();
		this.c_7_not_in_subtitle = in.readString();
		this.trendFcabin = in.readString();
	}

	/**
	 * Android looks up this public static field by name to rebuild instances. createFromParcel
	 * hands the parcel to the protected constructor, which reads it in write order.
	 */
	public static final Creator<ShoppingCard> CREATOR = new Creator<ShoppingCard>() {
		@Override
		public ShoppingCard createFromParcel(Parcel source) {
			return new ShoppingCard(source);
		}

		@Override
		public ShoppingCard[] newArray(int size) {
			return new ShoppingCard[size];
		}
	};
}
