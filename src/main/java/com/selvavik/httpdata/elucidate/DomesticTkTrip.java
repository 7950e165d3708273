/*
 * Models a trip by its departure and arrival places, names, codes, dates and flags. Gson fills it
 * from the keys named in each @SerializedName, and it moves between Android components as a
 * Parcel. Every field is private behind a plain getter and setter, and getPid is the only getter
 * that does more than return its field. The fields form two groups: dep through pid get "" or 0
 * from field initializers, while isDepCountry through passSum get false or "" in the constructor
 * bodies. writeToParcel and the Parcel constructor share one fixed sequence of 38 values, and both
 * must follow it exactly.
 */
package com.selvavik.httpdata.elucidate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DomesticTkTrip implements Parcelable {
	
	/**
	 * Field initializers for dep through pid have already run before this body, so after it every
	 * String field holds "" and every flag is false. When Gson builds an object through this
	 * constructor and a key is absent from the JSON, the field keeps that default.
	 */
	public DomesticTkTrip() {
		isDepCountry = false;
		isArrCountry = false;
		isDepInternational = false;
		isArrInternational = false;
		depWhConfgCity = "";
		arrWhConfgCity = "";
		flyType = "";
		sCodes = "";
		eCodes = "";
		orgAirs = "";
		dstAirs = "";
		sNames = "";
		eNames = "";
		dates = "";
		depInternationals = "";
		arrInternationals = "";
		ben = "";
		passSum = "";
	}

	/**
	 * This default of "" holds only until a setter, Gson or the Parcel constructor supplies
	 * another value, and any of these may supply null.
	 */
	@SerializedName("dep")
	private String dep = "";

	@SerializedName("depCity")
	private String depCity = "";

	@SerializedName("depname")
	private String depname = "";

	@SerializedName("depnameextendinfo")
	private String depnameextendinfo = "";

	@SerializedName("depaliasname")
	private String depaliasname = "";

	@SerializedName("depCcode")
	private String depCcode = "";

	@SerializedName("depRcode")
	private String depRcode = "";

	@SerializedName("arr")
	private String arr = "";

	@SerializedName("arrCity")
	private String arrCity = "";

	@SerializedName("arrname")
	private String arrname = "";

	@SerializedName("arrnameextendinfo")
	private String arrnameextendinfo = "";

	@SerializedName("arraliasname")
	private String arraliasname = "";

	@SerializedName("arrCcode")
	private String arrCcode = "";

	@SerializedName("arrRcode")
	private String arrRcode = "";

	@SerializedName("date")
	private String date = "";

	@SerializedName("rdate")
	private String rdate = "";

	@SerializedName("orgair")
	private String orgair = "";

	@SerializedName("dstair")
	private String dstair = "";

	/**
	 * timestamp is the only long field; in the Parcel it sits at position 19, between dstair and
	 * pid, and is written and read with writeLong and readLong.
	 */
	@SerializedName("timestamp")
	private long timestamp = 0;

	@SerializedName("pid")
	private String pid = "";

	/**
	 * The four flags and every String field below have no initializer; both constructors set them
	 * explicitly.
	 */
	@SerializedName("isDepCountry")
	private boolean isDepCountry;

	@SerializedName("isArrCountry")
	private boolean isArrCountry;

	@SerializedName("isDepInternational")
	private boolean isDepInternational;

	@SerializedName("isArrInternational")
	private boolean isArrInternational;

	@SerializedName("depWhConfgCity")
	private String depWhConfgCity;

	@SerializedName("arrWhConfgCity")
	private String arrWhConfgCity;
	
	@SerializedName("flyType")
	private String flyType;
	
	@SerializedName("sCodes")
	private String sCodes;
	
	@SerializedName("eCodes")
	private String eCodes;
	
	@SerializedName("orgAirs")
	private String orgAirs;
	
	@SerializedName("dstAirs")
	private String dstAirs;
	
	@SerializedName("sNames")
	private String sNames;
	
	@SerializedName("eNames")
	private String eNames;
	
	@SerializedName("dates")
	private String dates;
	
	@SerializedName("depInternationals")
	private String depInternationals;
	
	@SerializedName("arrInternationals")
	private String arrInternationals;
	
	@SerializedName("ben")
	private String ben;
	
	@SerializedName("passSum")
	private String passSum;

	/**
	 * Applies the same defaults as the no-arg constructor first, then the reads below overwrite
	 * every one of those fields, so the result depends only on what the Parcel contains.
	 */
	protected DomesticTkTrip(Parcel in) {
		isDepCountry = false;
		isArrCountry = false;
		isDepInternational = false;
		isArrInternational = false;
		depWhConfgCity = "";
		arrWhConfgCity = "";
		flyType = "";
		sCodes = "";
		eCodes = "";
		orgAirs = "";
		dstAirs = "";
		sNames = "";
		eNames = "";
		dates = "";
		depInternationals = "";
		arrInternationals = "";
		ben = "";
		passSum = "";
		// Reads mirror writeToParcel one for one: 18 strings, the timestamp, pid, four flag bytes,
		// then 14 strings. Moving any single read shifts every later value into the wrong field
		// and can also misread the long and the flag bytes.
		dep = in.readString();
		depCity = in.readString();
		depname = in.readString();
		depnameextendinfo = in.readString();
		depaliasname = in.readString();
		depCcode = in.readString();
		depRcode = in.readString();
		arr = in.readString();
		arrCity = in.readString();
		arrname = in.readString();
		arrnameextendinfo = in.readString();
		arraliasname = in.readString();
		arrCcode = in.readString();
		arrRcode = in.readString();
		date = in.readString();
		rdate = in.readString();
		orgair = in.readString();
		dstair = in.readString();
		// Must be readLong at exactly this point, because writeToParcel put the long between
		// dstair and pid.
		timestamp = in.readLong();
		pid = in.readString();
		// Each flag was written as byte 1 or 0, and any nonzero byte reads back as true.
		isDepCountry = in.readByte() != 0;
		isArrCountry = in.readByte() != 0;
		isDepInternational = in.readByte() != 0;
		isArrInternational = in.readByte() != 0;
		// The second group follows the flags in declaration order. A null that was written comes
		// back as null here, not as the "" set above.
		depWhConfgCity = in.readString();
		arrWhConfgCity = in.readString();
		flyType = in.readString();
		sCodes = in.readString();
		eCodes = in.readString();
		orgAirs = in.readString();
		dstAirs = in.readString();
		sNames = in.readString();
		eNames = in.readString();
		dates = in.readString();
		depInternationals = in.readString();
		arrInternationals = in.readString();
		ben = in.readString();
		passSum = in.readString();
	}

	/**
	 * Android looks up this static field by name to rebuild instances and arrays; it hands each
	 * Parcel to the protected constructor above.
	 */
	public static final Creator<DomesticTkTrip> CREATOR = new Creator<DomesticTkTrip>() {
		@Override
		public DomesticTkTrip createFromParcel(Parcel in) {
			return new DomesticTkTrip(in);
		}

		@Override
		public DomesticTkTrip[] newArray(int size) {
			return new DomesticTkTrip[size];
		}
	};

	public String getArr() {
		return arr;
	}

	public String getArrCcode() {
		return arrCcode;
	}

	public String getArrCity() {
		return arrCity;
	}

	public String getArrInternationals() {
		return arrInternationals;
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

	public String getBen() {
		return ben;
	}

	public String getDate() {
		return date;
	}

	public String getDates() {
		return dates;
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

	public String getDepInternationals() {
		return depInternationals;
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

	public String getDstAirs() {
		return dstAirs;
	}

	public String getDstair() {
		return dstair;
	}

	public String getFlyType() {
		return flyType;
	}

	public String getOrgAirs() {
		return orgAirs;
	}

	public String getOrgair() {
		return orgair;
	}

	public String getPassSum() {
		return passSum;
	}

	/**
	 * A JSON null, setPid(null) or a null read from a Parcel can leave pid null. The first call
	 * replaces it with "" and stores that value, so this getter never returns null and a later
	 * writeToParcel writes "". Every other getter returns its field as it is, null included.
	 */
	public String getPid() {
		if (pid == null)
			pid = "";
		return pid;
	}

	public String getRdate() {
		return rdate;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String geteCodes() {
		return eCodes;
	}

	public String geteNames() {
		return eNames;
	}

	public String getsCodes() {
		return sCodes;
	}

	public String getsNames() {
		return sNames;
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

	/**
	 * Setter names for the flags drop the "is" prefix: setArrCountry writes isArrCountry, and
	 * setDepCountry, setArrInternational and setDepInternational follow the same pattern.
	 */
	public void setArrCountry(boolean isArrCountry) {
		this.isArrCountry = isArrCountry;
	}

	public void setArrInternational(boolean isArrInternational) {
		this.isArrInternational = isArrInternational;
	}

	public void setArrInternationals(String arrInternationals) {
		this.arrInternationals = arrInternationals;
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

	public void setBen(String ben) {
		this.ben = ben;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDates(String dates) {
		this.dates = dates;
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

	public void setDepCountry(boolean isDepCountry) {
		this.isDepCountry = isDepCountry;
	}

	public void setDepInternational(boolean isDepInternational) {
		this.isDepInternational = isDepInternational;
	}

	public void setDepInternationals(String depInternationals) {
		this.depInternationals = depInternationals;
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

	public void setDstAirs(String dstAirs) {
		this.dstAirs = dstAirs;
	}

	public void setDstair(String dstair) {
		this.dstair = dstair;
	}

	public void setFlyType(String flyType) {
		this.flyType = flyType;
	}

	public void setOrgAirs(String orgAirs) {
		this.orgAirs = orgAirs;
	}

	public void setOrgair(String orgair) {
		this.orgair = orgair;
	}

	public void setPassSum(String passSum) {
		this.passSum = passSum;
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

	public void seteCodes(String eCodes) {
		this.eCodes = eCodes;
	}

	public void seteNames(String eNames) {
		this.eNames = eNames;
	}

	public void setsCodes(String sCodes) {
		this.sCodes = sCodes;
	}

	public void setsNames(String sNames) {
		this.sNames = sNames;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the 38 values in the order the Parcel constructor reads them. flags is not used,
		// since only strings, one long and bytes are written.
		dest.writeString(dep);
		dest.writeString(depCity);
		dest.writeString(depname);
		dest.writeString(depnameextendinfo);
		dest.writeString(depaliasname);
		dest.writeString(depCcode);
		dest.writeString(depRcode);
		dest.writeString(arr);
		dest.writeString(arrCity);
		dest.writeString(arrname);
		dest.writeString(arrnameextendinfo);
		dest.writeString(arraliasname);
		dest.writeString(arrCcode);
		dest.writeString(arrRcode);
		dest.writeString(date);
		dest.writeString(rdate);
		dest.writeString(orgair);
		dest.writeString(dstair);
		// The long goes out here, after dstair and before pid, matching the readLong call on the
		// read side.
		dest.writeLong(timestamp);
		dest.writeString(pid);
		// Each boolean becomes a single byte, 1 for true and 0 for false, in the order
		// isDepCountry, isArrCountry, isDepInternational, isArrInternational.
		dest.writeByte((byte) (isDepCountry ? 1 : 0));
		dest.writeByte((byte) (isArrCountry ? 1 : 0));
		dest.writeByte((byte) (isDepInternational ? 1 : 0));
		dest.writeByte((byte) (isArrInternational ? 1 : 0));
		// The remaining 14 strings follow in declaration order; any of them set to null through a
		// setter is written as null and read back as null.
		dest.writeString(depWhConfgCity);
		dest.writeString(arrWhConfgCity);
		dest.writeString(flyType);
		dest.writeString(sCodes);
		dest.writeString(eCodes);
		dest.writeString(orgAirs);
		dest.writeString(dstAirs);
		dest.writeString(sNames);
		dest.writeString(eNames);
		dest.writeString(dates);
		dest.writeString(depInternationals);
		dest.writeString(arrInternationals);
		dest.writeString(ben);
		dest.writeString(passSum);
	}
}
