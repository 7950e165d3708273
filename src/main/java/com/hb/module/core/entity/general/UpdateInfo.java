/*
 * Holds a data-update payload and passes it between Android components as a Parcel. The payload is
 * a set of version and identifier strings, a nationality list, a round-trip list, an airline list
 * and a province, city and district tree. The nested tree classes carry Gson SerializedName keys,
 * and each Parcel constructor rebuilds its children through the CREATOR of the level below. Every
 * writeToParcel and its matching protected constructor must handle fields in the same order, since
 * a Parcel stores values by position, not by name.
 */
package com.hb.module.core.entity.general;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hb.module.core.entity.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseData, so its parcel starts with whatever BaseData writes, and the fields declared
 * here follow that block.
 */
public class UpdateInfo extends BaseData {

	public String dver = "";
	public String devr = "";
	public String uid = "";
	public String airlineVersion = "";
	public String nationsVersion = "";
	/**
	 * Starts as an empty list, so a new instance never returns null from getListNationalities; a
	 * parcel that carried a null list replaces it with null.
	 */
	private List<Nationality> listNationalities = new ArrayList<>();
	public String cityVersion = "";
	public String roundVersion = "";
	private List<RoundTrip> listRoundTrips = new ArrayList<>();
	/**
	 * Has no initial value, so getCityDataInfo returns null until it is set or read from a parcel.
	 */
	private CityDataInfo cityDataInfo;
	public AirlineList airlineList;

	public UpdateInfo() {
	}

	public CityDataInfo getCityDataInfo() {
		return this.cityDataInfo;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
	 * this entity.
	 */
	public List<Nationality> getListNationalities() {
		return this.listNationalities;
	}

	public List<RoundTrip> getListRoundTrips() {
		return this.listRoundTrips;
	}

	public void setCityDataInfo(CityDataInfo cityDataInfo) {
		this.cityDataInfo = cityDataInfo;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Superclass state is written first and read first by super(in); moving this call would
		// shift every field after it.
		super.writeToParcel(dest, flags);
		// The write order is airline, nations, city and round versions, then dver, devr and uid,
		// which differs from the declaration order; the constructor reads in exactly this
		// sequence.
		dest.writeString(this.airlineVersion);
		dest.writeString(this.nationsVersion);
		dest.writeString(this.cityVersion);
		dest.writeString(this.roundVersion);
		dest.writeString(this.dver);
		dest.writeString(this.devr);
		dest.writeString(this.uid);
		// A null list is written as a marker and comes back from createTypedArrayList as null, not
		// as an empty list.
		dest.writeTypedList(this.listNationalities);
		dest.writeTypedList(this.listRoundTrips);
		// writeParcelable records the class name before the object so the reader can find its
		// CREATOR; a null field round-trips as null.
		dest.writeParcelable(this.cityDataInfo, flags);
		dest.writeParcelable(this.airlineList, flags);
	}

	/**
	 * Called only through CREATOR; each read must take the value written at the same position, or
	 * every later field is read from the wrong place.
	 */
	protected UpdateInfo(Parcel in) {
		super(in);
		this.airlineVersion = in.readString();
		this.nationsVersion = in.readString();
		this.cityVersion = in.readString();
		this.roundVersion = in.readString();
		this.dver = in.readString();
		this.devr = in.readString();
		this.uid = in.readString();
		this.listNationalities = in.createTypedArrayList(Nationality.CREATOR);
		this.listRoundTrips = in.createTypedArrayList(RoundTrip.CREATOR);
		// The CityDataInfo class loader lets readParcelable resolve the class name written by
		// writeParcelable.
		this.cityDataInfo = in.readParcelable(CityDataInfo.class.getClassLoader());
		this.airlineList = in.readParcelable(AirlineList.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android uses this public static field, which the Parcelable contract requires, to rebuild
	 * UpdateInfo from a Parcel and to allocate arrays of it.
	 */
	public static final Parcelable.Creator<UpdateInfo> CREATOR = new Parcelable.Creator<UpdateInfo>() {
		@Override
		public UpdateInfo createFromParcel(Parcel source) {
			return new UpdateInfo(source);
		}

		@Override
		public UpdateInfo[] newArray(int size) {
			return new UpdateInfo[size];
		}
	};

	/**
	 * Top of the region tree: a list of provinces read from the JSON key province. It does not
	 * extend BaseData, so its parcel holds only that list.
	 */
	public static class CityDataInfo implements Parcelable {

		@SerializedName("province")
		private List<ProvinceData> provinceLists = new ArrayList<>();

		public CityDataInfo() {
		}

		public List<ProvinceData> getProvinceLists() {
			return this.provinceLists;
		}

		public void setProvinceLists(List<ProvinceData> provinceLists) {
			this.provinceLists = provinceLists;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Each ProvinceData writes itself through its own writeToParcel, which in turn writes
			// its cities and their districts.
			dest.writeTypedList(this.provinceLists);
		}

		protected CityDataInfo(Parcel in) {
			this.provinceLists = in.createTypedArrayList(ProvinceData.CREATOR);
		}

		public static final Parcelable.Creator<CityDataInfo> CREATOR = new Parcelable.Creator<CityDataInfo>() {
			@Override
			public CityDataInfo createFromParcel(Parcel source) {
				return new CityDataInfo(source);
			}

			@Override
			public CityDataInfo[] newArray(int size) {
				return new CityDataInfo[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}
	}

	/**
	 * Second level of the tree. Its six strings default to empty, so a JSON object that lacks one
	 * of their keys leaves that field empty, and its city list nests CityData.
	 */
	public static class ProvinceData implements Parcelable {

		@SerializedName("id")
		private String id = "";

		@SerializedName("name")
		private String name = "";

		@SerializedName("fid")
		private String fid = "";

		@SerializedName("ename")
		private String ename = "";

		@SerializedName("code")
		private String code = "";

		@SerializedName("postcode")
		private String postcode = "";

		@SerializedName("city")
		private List<CityData> cityLists = new ArrayList<>();

		public ProvinceData() {
		}

		public List<CityData> getCityLists() {
			return this.cityLists;
		}

		public String getCode() {
			return this.code;
		}

		public String getEname() {
			return this.ename;
		}

		public String getFid() {
			return this.fid;
		}

		public String getId() {
			return this.id;
		}

		public String getName() {
			return this.name;
		}

		public String getPostcode() {
			return this.postcode;
		}

		public void setCityLists(List<CityData> cityLists) {
			this.cityLists = cityLists;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setEname(String ename) {
			this.ename = ename;
		}

		public void setFid(String fid) {
			this.fid = fid;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPostcode(String postcode) {
			this.postcode = postcode;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.id);
			dest.writeString(this.name);
			dest.writeString(this.fid);
			dest.writeString(this.ename);
			dest.writeString(this.code);
			dest.writeString(this.postcode);
			// The city list goes after the six strings, and the constructor reads it last with
			// CityData.CREATOR.
			dest.writeTypedList(this.cityLists);
		}

		protected ProvinceData(Parcel in) {
			this.id = in.readString();
			this.name = in.readString();
			this.fid = in.readString();
			this.ename = in.readString();
			this.code = in.readString();
			this.postcode = in.readString();
			this.cityLists = in.createTypedArrayList(CityData.CREATOR);
		}

		public static final Parcelable.Creator<ProvinceData> CREATOR = new Parcelable.Creator<ProvinceData>() {
			@Override
			public ProvinceData createFromParcel(Parcel source) {
				return new ProvinceData(source);
			}

			@Override
			public ProvinceData[] newArray(int size) {
				return new ProvinceData[size];
			}
		};
	}

	/**
	 * Third level of the tree, with the same six keyed strings as ProvinceData plus a district
	 * list under the JSON key district.
	 */
	public static class CityData implements Parcelable {

		@SerializedName("id")
		private String id = "";

		@SerializedName("name")
		private String name = "";

		@SerializedName("fid")
		private String fid = "";

		@SerializedName("ename")
		private String ename = "";

		@SerializedName("code")
		private String code = "";

		@SerializedName("postcode")
		private String postcode = "";

		@SerializedName("district")
		private List<DistrictData> districtLists = new ArrayList<>();

		public CityData() {
		}

		public String getCode() {
			return this.code;
		}

		public List<DistrictData> getDistrictLists() {
			return this.districtLists;
		}

		public String getEname() {
			return this.ename;
		}

		public String getFid() {
			return this.fid;
		}

		public String getId() {
			return this.id;
		}

		public String getName() {
			return this.name;
		}

		public String getPostcode() {
			return this.postcode;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setDistrictLists(List<DistrictData> districtLists) {
			this.districtLists = districtLists;
		}

		public void setEname(String ename) {
			this.ename = ename;
		}

		public void setFid(String fid) {
			this.fid = fid;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPostcode(String postcode) {
			this.postcode = postcode;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.id);
			dest.writeString(this.name);
			dest.writeString(this.fid);
			dest.writeString(this.ename);
			dest.writeString(this.code);
			dest.writeString(this.postcode);
			dest.writeTypedList(this.districtLists);
		}

		protected CityData(Parcel in) {
			this.id = in.readString();
			this.name = in.readString();
			this.fid = in.readString();
			this.ename = in.readString();
			this.code = in.readString();
			this.postcode = in.readString();
			// Reads the districts last, matching writeToParcel, which writes the list after the
			// six strings.
			this.districtLists = in.createTypedArrayList(DistrictData.CREATOR);
		}

		public static final Parcelable.Creator<CityData> CREATOR = new Parcelable.Creator<CityData>() {
			@Override
			public CityData createFromParcel(Parcel source) {
				return new CityData(source);
			}

			@Override
			public CityData[] newArray(int size) {
				return new CityData[size];
			}
		};
	}

	/**
	 * Leaf level of the tree: six keyed strings and no child list, so its parcel holds exactly six
	 * strings in the order id, name, fid, ename, code, postcode.
	 */
	public static class DistrictData implements Parcelable {

		@SerializedName("id")
		private String id = "";

		@SerializedName("name")
		private String name = "";

		@SerializedName("fid")
		private String fid = "";

		@SerializedName("ename")
		private String ename = "";

		@SerializedName("code")
		private String code = "";

		@SerializedName("postcode")
		private String postcode = "";

		public DistrictData() {
		}

		public String getCode() {
			return this.code;
		}

		public String getEname() {
			return this.ename;
		}

		public String getFid() {
			return this.fid;
		}

		public String getId() {
			return this.id;
		}

		public String getName() {
			return this.name;
		}

		public String getPostcode() {
			return this.postcode;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setEname(String ename) {
			this.ename = ename;
		}

		public void setFid(String fid) {
			this.fid = fid;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPostcode(String postcode) {
			this.postcode = postcode;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.id);
			dest.writeString(this.name);
			dest.writeString(this.fid);
			dest.writeString(this.ename);
			dest.writeString(this.code);
			dest.writeString(this.postcode);
		}

		/**
		 * A string written as null reads back as null here rather than as the empty default.
		 */
		protected DistrictData(Parcel in) {
			this.id = in.readString();
			this.name = in.readString();
			this.fid = in.readString();
			this.ename = in.readString();
			this.code = in.readString();
			this.postcode = in.readString();
		}

		public static final Parcelable.Creator<DistrictData> CREATOR = new Parcelable.Creator<DistrictData>() {
			@Override
			public DistrictData createFromParcel(Parcel source) {
				return new DistrictData(source);
			}

			@Override
			public DistrictData[] newArray(int size) {
				return new DistrictData[size];
			}
		};
	}
}
