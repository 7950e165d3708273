/*
 * Holds a favorites response that Gson fills from JSON through the @SerializedName keys, and makes
 * it Parcelable so it can travel between Android components. FavoriteList wraps a list of
 * FavoriteHistory entries, and each entry carries its own list of Trip records. A parcel therefore
 * holds the BaseData part first, then each entry, each followed by its trips. Every writeToParcel
 * must write its fields in exactly the order its Parcel constructor reads them. Each level is
 * rebuilt through a CREATOR: FavoriteList reads its entries with FavoriteHistory.CREATOR, and
 * FavoriteHistory reads its trips with Trip.CREATOR.
 */
package com.selvavik.httpdata.elucidate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hb.module.core.entity.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏数据返回实体
 */
public class FavoriteList extends BaseData {
	/**
	 * Returns the list object itself, not a copy, so callers that add or remove entries change
	 * this instance.
	 */
	public List<FavoriteHistory> getFavoriteDataList() {
		return favoriteDataList;
	}

	public void setFavoriteDataList(List<FavoriteHistory> favoriteDataList) {
		this.favoriteDataList = favoriteDataList;
	}

	/**
	 * Starts as an empty list, so a new instance, or one Gson builds from JSON that lacks this
	 * field, has no entries. It is not null, though the setter or an unparceled null list can
	 * still replace it with null.
	 */
	private List<FavoriteHistory> favoriteDataList = new ArrayList<>();

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The BaseData fields are written first because the Parcel constructor calls super(in)
		// before it reads the list. Swapping either order would misalign every read that follows.
		super.writeToParcel(dest, flags);
		// writeTypedList writes the element count (-1 for a null list), then each entry through
		// FavoriteHistory.writeToParcel. It stores no class name, so the reader must supply the
		// matching CREATOR.
		dest.writeTypedList(this.favoriteDataList);
	}

	public FavoriteList() {
	}

	protected FavoriteList(Parcel in) {
		super(in);
		// createTypedArrayList reads the count written above and builds each entry with
		// FavoriteHistory.CREATOR. A list written as null (count -1) comes back as null, not
		// empty.
		this.favoriteDataList = in.createTypedArrayList(FavoriteHistory.CREATOR);
	}

	/**
	 * Returning 0 declares that the parcel contains no file descriptors; the nested classes do the
	 * same.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android finds this public static field by the name CREATOR when unparceling, so it must keep
	 * that name and stay public.
	 */
	public static final Creator<FavoriteList> CREATOR = new Creator<FavoriteList>() {
		@Override
		public FavoriteList createFromParcel(Parcel source) {
			return new FavoriteList(source);
		}

		@Override
		public FavoriteList[] newArray(int size) {
			return new FavoriteList[size];
		}
	};

	/**
	 * One saved favorite; its scalar fields map one to one onto JSON keys, and trips nests Trip
	 * objects parsed by the same Gson pass.
	 */
	public static class FavoriteHistory implements Parcelable{
		@SerializedName("id")
		private String id ="";

		@SerializedName("pid")
		private String pid ="";

		@SerializedName("type")
		private String type ="";

		@SerializedName("cabin")
		private String cabin ="";

		@SerializedName("pass")
		private String pass ="";

		/**
		 * Unlike the other strings, which start empty, label starts as "1". An entry whose JSON
		 * omits label, or one made with new FavoriteHistory(), therefore reports "1".
		 */
		@SerializedName("label")
		private String label ="1";

		@SerializedName("timestamp")
		private long timestamp =0;

		@SerializedName("trips")
		private List<Trip> trips=new ArrayList<>();

		/**
		 * Gson builds instances through this no-argument constructor, so the field initializers
		 * above remain in place for any key the JSON leaves out.
		 */
		public FavoriteHistory() {
		}

		public String getCabin() {
			return cabin;
		}

		public String getId() {
			return id;
		}

		public String getLabel() {
			return label;
		}

		public String getPass() {
			return pass;
		}

		public String getPid() {
			return pid;
		}

		public long getTimestamp() {
			return timestamp;
		}

		/**
		 * Returns the list object itself, so changes made through it show up in this entry and in
		 * anything parceled from it later.
		 */
		public List<Trip> getTrips() {
			return trips;
		}

		public String getType() {
			return type;
		}

		public void setCabin(String cabin) {
			this.cabin = cabin;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public void setPass(String pass) {
			this.pass = pass;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}

		public void setTimestamp(long timestamp) {
			this.timestamp = timestamp;
		}

		public void setTrips(List<Trip> trips) {
			this.trips = trips;
		}

		public void setType(String type) {
			this.type = type;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * The write order is six strings, the long, then the trips list, and it must match
		 * FavoriteHistory(Parcel). A new field has to be added at the same position in both
		 * methods.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.id);
			dest.writeString(this.pid);
			dest.writeString(this.type);
			dest.writeString(this.cabin);
			dest.writeString(this.pass);
			dest.writeString(this.label);
			dest.writeLong(this.timestamp);
			// Each Trip is written by Trip.writeToParcel with no type information, which is why
			// the constructor below must read it back with Trip.CREATOR.
			dest.writeTypedList(this.trips);
		}

		/**
		 * readString returns null for a string that was written as null. A field set to null
		 * through a setter therefore comes back as null, not as the "" or "1" default.
		 */
		protected FavoriteHistory(Parcel in) {
			this.id = in.readString();
			this.pid = in.readString();
			this.type = in.readString();
			this.cabin = in.readString();
			this.pass = in.readString();
			this.label = in.readString();
			this.timestamp = in.readLong();
			// If trips was null when written, this also yields null rather than an empty list.
			this.trips = in.createTypedArrayList(Trip.CREATOR);
		}

		public static final Creator<FavoriteHistory> CREATOR = new Creator<FavoriteHistory>() {
			@Override
			public FavoriteHistory createFromParcel(Parcel source) {
				return new FavoriteHistory(source);
			}

			@Override
			public FavoriteHistory[] newArray(int size) {
				return new FavoriteHistory[size];
			}
		};
	}

	/**
	 * A single trip belonging to a favorite. Gson fills it from JSON, and it is parceled field by
	 * field in the sequence fixed by writeToParcel.
	 */
	public static class Trip implements Parcelable{
		/**
		 * 出发地机场代码
		 */
		@SerializedName("dep")
		private String dep ="";

		/**
		 * 出发地城市代码
		 */
		@SerializedName("depCity")
		private String depCity ="";

		/**
		 * 出发机场或火车站名称
		 */
		@SerializedName("depname")
		private String depname ="";

		/**
		 * 出发机场或火车站后缀
		 */
		@SerializedName("depnameextendinfo")
		private String depnameextendinfo ="";

		/**
		 * 出发别名
		 */
		@SerializedName("depaliasname")
		private String depaliasname ="";

		/**
		 * 出发所在城市的国家编码
		 */
		@SerializedName("depCcode")
		private String depCcode ="";

		/**
		 * 出发所在城市地区编码
		 */
		@SerializedName("depRcode")
		private String depRcode ="";

		/**
		 * 目的地机场代码
		 */
		@SerializedName("arr")
		private String arr ="";

		/**
		 * 目的城市代码
		 */
		@SerializedName("arrCity")
		private String arrCity ="";

		/**
		 * 到达机场或火车站名称
		 */
		@SerializedName("arrname")
		private String arrname ="";

		/**
		 * 到达机场或火车站名称后缀
		 */
		@SerializedName("arrnameextendinfo")
		private String arrnameextendinfo ="";

		/**
		 * 到达别名
		 */
		@SerializedName("arraliasname")
		private String arraliasname ="";

		/**
		 * 目的所在城市的国家编码
		 */
		@SerializedName("arrCcode")
		private String arrCcode ="";

		/**
		 * 目的所在城市地区编码
		 */
		@SerializedName("arrRcode")
		private String arrRcode ="";

		/**
		 * 起始日期
		 */
		@SerializedName("date")
		private String date ="";

		/**
		 * 回程起始日期
		 */
		@SerializedName("rdate")
		private String rdate ="";

		/**
		 * 联程出发机场
		 */
		@SerializedName("orgair")
		private String orgair ="";

		/**
		 * 联程到达机场
		 */
		@SerializedName("dstair")
		private String dstair ="";

		/**
		 * 时间戳
		 */
		@SerializedName("timestamp")
		private long timestamp =0;

		/**
		 * 组合依据PID
		 */
		@SerializedName("pid")
		private String pid ="";

		/**
		 * Gson maps the key "isDepCountry" straight onto this field. The accessors drop the prefix
		 * in the setter: the getter is isDepCountry() and the setter is setDepCountry(). The same
		 * holds for the three flags below.
		 */
		@SerializedName("isDepCountry")
		private boolean isDepCountry= false;

		@SerializedName("isArrCountry")
		private boolean isArrCountry= false;

		@SerializedName("isDepInternational")
		private boolean isDepInternational= false;

		@SerializedName("isArrInternational")
		private boolean isArrInternational= false;

		@SerializedName("depWhConfgCity")
		private String depWhConfgCity= "";

		@SerializedName("arrWhConfgCity")
		private String arrWhConfgCity= "";

		/**
		 * Gson uses this constructor, so every field keeps its "" / 0 / false initial value when
		 * its key is missing from the JSON.
		 */
		public Trip() {
		}

		public String getArr() {
			return arr;
		}

		public String getArrCcode() {
			return arrCcode;
		}

		public String getArrCity() {
			return arrCity;
		}

		public String getArrRcode() {
			return arrRcode;
		}

		public String getArrWhConfgCity() {
			return arrWhConfgCity;
		}

		public String getArraliasname() {
			return arraliasname;
		}

		public String getArrname() {
			return arrname;
		}

		public String getArrnameextendinfo() {
			return arrnameextendinfo;
		}

		public String getDate() {
			return date;
		}

		public String getDep() {
			return dep;
		}

		public String getDepCcode() {
			return depCcode;
		}

		public String getDepCity() {
			return depCity;
		}

		public String getDepRcode() {
			return depRcode;
		}

		public String getDepWhConfgCity() {
			return depWhConfgCity;
		}

		public String getDepaliasname() {
			return depaliasname;
		}

		public String getDepname() {
			return depname;
		}

		public String getDepnameextendinfo() {
			return depnameextendinfo;
		}

		public String getDstair() {
			return dstair;
		}

		public String getOrgair() {
			return orgair;
		}

		public String getPid() {
			return pid;
		}

		public String getRdate() {
			return rdate;
		}

		public long getTimestamp() {
			return timestamp;
		}

		public boolean isArrCountry() {
			return isArrCountry;
		}

		public boolean isArrInternational() {
			return isArrInternational;
		}

		public boolean isDepCountry() {
			return isDepCountry;
		}

		public boolean isDepInternational() {
			return isDepInternational;
		}

		public void setArr(String arr) {
			this.arr = arr;
		}

		public void setArrCcode(String arrCcode) {
			this.arrCcode = arrCcode;
		}

		public void setArrCity(String arrCity) {
			this.arrCity = arrCity;
		}

		public void setArrCountry(boolean arrCountry) {
			isArrCountry = arrCountry;
		}

		public void setArrInternational(boolean arrInternational) {
			isArrInternational = arrInternational;
		}

		public void setArrRcode(String arrRcode) {
			this.arrRcode = arrRcode;
		}

		public void setArrWhConfgCity(String arrWhConfgCity) {
			this.arrWhConfgCity = arrWhConfgCity;
		}

		public void setArraliasname(String arraliasname) {
			this.arraliasname = arraliasname;
		}

		public void setArrname(String arrname) {
			this.arrname = arrname;
		}

		public void setArrnameextendinfo(String arrnameextendinfo) {
			this.arrnameextendinfo = arrnameextendinfo;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public void setDep(String dep) {
			this.dep = dep;
		}

		public void setDepCcode(String depCcode) {
			this.depCcode = depCcode;
		}

		public void setDepCity(String depCity) {
			this.depCity = depCity;
		}

		public void setDepCountry(boolean depCountry) {
			isDepCountry = depCountry;
		}

		public void setDepInternational(boolean depInternational) {
			isDepInternational = depInternational;
		}

		public void setDepRcode(String depRcode) {
			this.depRcode = depRcode;
		}

		public void setDepWhConfgCity(String depWhConfgCity) {
			this.depWhConfgCity = depWhConfgCity;
		}

		public void setDepaliasname(String depaliasname) {
			this.depaliasname = depaliasname;
		}

		public void setDepname(String depname) {
			this.depname = depname;
		}

		public void setDepnameextendinfo(String depnameextendinfo) {
			this.depnameextendinfo = depnameextendinfo;
		}

		public void setDstair(String dstair) {
			this.dstair = dstair;
		}

		public void setOrgair(String orgair) {
			this.orgair = orgair;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}

		public void setRdate(String rdate) {
			this.rdate = rdate;
		}

		public void setTimestamp(long timestamp) {
			this.timestamp = timestamp;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Writes 26 values in a fixed order: eighteen strings, the timestamp long, pid, four flag
		 * bytes, then two strings. Trip(Parcel) must read them in exactly this order.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.dep);
			dest.writeString(this.depCity);
			dest.writeString(this.depname);
			dest.writeString(this.depnameextendinfo);
			dest.writeString(this.depaliasname);
			dest.writeString(this.depCcode);
			dest.writeString(this.depRcode);
			dest.writeString(this.arr);
			dest.writeString(this.arrCity);
			dest.writeString(this.arrname);
			dest.writeString(this.arrnameextendinfo);
			dest.writeString(this.arraliasname);
			dest.writeString(this.arrCcode);
			dest.writeString(this.arrRcode);
			dest.writeString(this.date);
			dest.writeString(this.rdate);
			dest.writeString(this.orgair);
			dest.writeString(this.dstair);
			// timestamp sits between dstair and pid rather than at the end, and the reader calls
			// readLong at that same point.
			dest.writeLong(this.timestamp);
			dest.writeString(this.pid);
			// Each boolean is written as a byte, 1 for true and 0 for false. The reader treats any
			// nonzero byte as true.
			dest.writeByte(this.isDepCountry ? (byte) 1 : (byte) 0);
			dest.writeByte(this.isArrCountry ? (byte) 1 : (byte) 0);
			dest.writeByte(this.isDepInternational ? (byte) 1 : (byte) 0);
			dest.writeByte(this.isArrInternational ? (byte) 1 : (byte) 0);
			dest.writeString(this.depWhConfgCity);
			dest.writeString(this.arrWhConfgCity);
		}

		/**
		 * Reads must follow the writer's order value for value. For example, reading pid before
		 * timestamp would parse the long's bytes as string data and shift every later field.
		 */
		protected Trip(Parcel in) {
			this.dep = in.readString();
			this.depCity = in.readString();
			this.depname = in.readString();
			this.depnameextendinfo = in.readString();
			this.depaliasname = in.readString();
			this.depCcode = in.readString();
			this.depRcode = in.readString();
			this.arr = in.readString();
			this.arrCity = in.readString();
			this.arrname = in.readString();
			this.arrnameextendinfo = in.readString();
			this.arraliasname = in.readString();
			this.arrCcode = in.readString();
			this.arrRcode = in.readString();
			this.date = in.readString();
			this.rdate = in.readString();
			this.orgair = in.readString();
			this.dstair = in.readString();
			this.timestamp = in.readLong();
			this.pid = in.readString();
			// Reverses the 1/0 byte encoding; a byte of 0 gives false and any other value gives
			// true.
			this.isDepCountry = in.readByte() != 0;
			this.isArrCountry = in.readByte() != 0;
			this.isDepInternational = in.readByte() != 0;
			this.isArrInternational = in.readByte() != 0;
			// The two strings written last are read last. Appending a new field after these in
			// both methods keeps existing positions unchanged.
			this.depWhConfgCity = in.readString();
			this.arrWhConfgCity = in.readString();
		}

		/**
		 * FavoriteHistory(Parcel) uses this creator through createTypedArrayList to rebuild each
		 * trip in a favorite's list.
		 */
		public static final Creator<Trip> CREATOR = new Creator<Trip>() {
			@Override
			public Trip createFromParcel(Parcel source) {
				return new Trip(source);
			}

			@Override
			public Trip[] newArray(int size) {
				// Only allocates an array of the requested size with every slot null; Parcel fills
				// the slots itself.
				return new Trip[size];
			}
		};
	}
}
