/*
 * Holds a server recommendation parsed by Gson from JSON: the "recommend" key fills one server
 * code and the "servercodes" key fills a list of ServerGroup entries. Both fields start empty, so
 * an object made by the no-argument constructor never hands out null until a setter stores it.
 * Parcelable support lets the same data travel between Android components, and writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
package com.selvavik.httpdata.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hb.module.config.entity.ServerGroup;

import java.util.ArrayList;

public class ServerRecommend implements Parcelable {
	@SerializedName("recommend")
	String recommendServerCode = "";
	@SerializedName("servercodes")
	ArrayList<ServerGroup> availableServerList = new ArrayList<>();

	public ServerRecommend() {

	}

	/**
	 * Returns the stored list itself rather than a copy, so a caller's changes show up in this
	 * object and in what it later parcels.
	 */
	public ArrayList<ServerGroup> getAvailableServerList() {
		return availableServerList;
	}

	public String getRecommendServerCode() {
		return recommendServerCode;
	}

	public void setAvailableServerList(ArrayList<ServerGroup> availableServerList) {
		this.availableServerList = availableServerList;
	}

	public void setRecommendServerCode(String recommendServerCode) {
		this.recommendServerCode = recommendServerCode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.recommendServerCode);
		dest.writeTypedList(this.availableServerList);
	}

	protected ServerRecommend(Parcel in) {
		// Reads in write order, the string first and then the typed list; a null code or list that
		// was written comes back as null rather than as the empty default.
		this.recommendServerCode = in.readString();
		this.availableServerList = in.createTypedArrayList(ServerGroup.CREATOR);
	}

	public static final Parcelable.Creator<ServerRecommend> CREATOR = new Parcelable.Creator<ServerRecommend>() {
		@Override
		public ServerRecommend createFromParcel(Parcel source) {
			return new ServerRecommend(source);
		}

		@Override
		public ServerRecommend[] newArray(int size) {
			return new ServerRecommend[size];
		}
	};
}
