/*
 * Holds one flight-info record: an identifier string and two lists of flight entries, all carried
 * through an Android Parcel. The entries are GoBean and BackBean, two nested classes with the same
 * 21 string fields. The outer writeToParcel hands each list to writeTypedList, which calls every
 * entry's own writeToParcel. The protected Parcel constructor rebuilds each list through the
 * matching nested CREATOR. In every class the Parcel constructor reads in exactly the order its
 * writeToParcel writes, so adding or moving a field means changing both. Some getters store an
 * empty string in place of null, so reading a bean can change what it later parcels.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FlightInfoBean implements Parcelable {
	/**
	 * Parceled last, after both lists, and read back last by the Parcel constructor.
	 */
	private String flightinfoid;
	/**
	 * May be null: the no-arg constructor leaves it unset, and a null list written with
	 * writeTypedList is read back as null rather than as an empty list.
	 */
	private List<GoBean> go;
	/**
	 * Handled like go but holds BackBean elements, whose parcel layout differs from GoBean's in
	 * the order of the two city-name fields.
	 */
	private List<BackBean> back;
	
	/**
	 * Leaves all three fields null; callers fill them through the setters before the bean is
	 * parceled or read.
	 */
	public FlightInfoBean() {
	}
	/**
	 * 返回 返程航班信息
	 *
	 * @return back
	 */
	public List<BackBean> getBack() {
		// Returns the stored list itself, not a copy, so changes made through it show up in this
		// bean and in what writeToParcel later writes.
		return back;
	}
	/**
	 * 返回 航班信息
	 *
	 * @return flightinfoid
	 */
	public String getFlightinfoid() {
		return flightinfoid;
	}

	/**
	 * 返回 去程航班信息
	 *
	 * @return go
	 */
	public List<GoBean> getGo() {
		// Same as getBack: the live list is returned, and a null list stays null here.
		return go;
	}

	/**
	 * Stores the caller's list reference directly, so later changes the caller makes to that list
	 * also change this bean.
	 */
	public void setBack(List<BackBean> back) {
		this.back = back;
	}

	public void setFlightinfoid(String flightinfoid) {
		this.flightinfoid = flightinfoid;
	}

	public void setGo(List<GoBean> go) {
		this.go = go;
	}

	@Override
	public int describeContents() {
		// Returns 0 because nothing in this tree holds a file descriptor; the nested entries hold
		// only strings.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order go, back, flightinfoid is the contract with the Parcel constructor: each
		// writeTypedList writes a size marker and then each element, so the reader knows how many
		// entries to rebuild before it reaches the identifier string.
		dest.writeTypedList(this.go);
		dest.writeTypedList(this.back);
		dest.writeString(this.flightinfoid);
	}

	/**
	 * Reads in the exact write order. A mismatch would not raise an error here; it would shift
	 * later values into the wrong fields or misread a list size.
	 */
	protected FlightInfoBean(Parcel in) {
		this.go = in.createTypedArrayList(GoBean.CREATOR);
		this.back = in.createTypedArrayList(BackBean.CREATOR);
		this.flightinfoid = in.readString();
	}

	/**
	 * The Parcelable contract needs this public static field named CREATOR; Parcel reading methods
	 * look it up to rebuild FlightInfoBean instances and arrays.
	 */
	public static final Creator<FlightInfoBean> CREATOR = new Creator<FlightInfoBean>() {
		@Override
		public FlightInfoBean createFromParcel(Parcel source) {
			return new FlightInfoBean(source);
		}

		@Override
		public FlightInfoBean[] newArray(int size) {
			// Only allocates an array of nulls; whoever calls it fills the elements.
			return new FlightInfoBean[size];
		}
	};

	/**
	 * One flight entry of 21 string fields. The three name getters for acityname, acname and
	 * dcityname never return null; every other getter returns the field as stored, possibly null.
	 */
	public static class GoBean implements Parcelable {
		private String fn;
		private String accode;
		private String da;
		private String aa;
		private String src;
		private String departuretime;
		private String arrivingtime;
		private String proximaterate;
		private String dterminal;
		private String aterminal;
		private String dcitycode;
		private String acitycode;
		private String dcityname;
		private String acityname;
		private String acname;
		private String optfn;
		private String isshare;
		private String wifi;
		private String redeye;
		private String planecode;
		private String planeyear;

		/**
		 * Leaves every field null until setters run.
		 */
		public GoBean() {
		}

		/**
		 * 返回 到达所在航站楼
		 *
		 * @return aa
		 */
		public String getAa() {
			// Returned as stored and may be null, unlike the three name getters in this class that
			// substitute an empty string.
			return aa;
		}

		/**
		 * 返回 航空公司编码
		 *
		 * @return accode
		 */
		public String getAccode() {
			return accode;
		}

		/**
		 * 返回 到达机场
		 *
		 * @return acitycode
		 */
		public String getAcitycode() {
			return acitycode;
		}

		/**
		 * 返回 到达城市
		 *
		 * @return acityname
		 */
		public String getAcityname() {
			// A null is replaced by an empty string that is also stored, so afterwards the field
			// is non-null and writeToParcel sends the empty string. Example: an entry whose
			// acityname is null, parceled before any getter call, arrives with null; parceled
			// after getAcityname(), it arrives with an empty string.
			if (acityname == null) {
				acityname = "";
			}
			return acityname;
		}

		/**
		 * 返回 航空公司名称
		 *
		 * @return acname
		 */
		public String getAcname() {
			// Same lazy default as getAcityname: a null becomes a stored empty string on first
			// read.
			if (acname == null) {
				acname = "";
			}
			return acname;
		}

		/**
		 * 返回 到达时间
		 *
		 * @return arrivingtime
		 */
		public String getArrivingtime() {
			return arrivingtime;
		}

		/**
		 * 返回 到达航站楼
		 *
		 * @return aterminal
		 */
		public String getAterminal() {
			return aterminal;
		}

		/**
		 * 返回 出发所在航站楼
		 *
		 * @return da
		 */
		public String getDa() {
			return da;
		}

		/**
		 * 返回 出发机场
		 *
		 * @return dcitycode
		 */
		public String getDcitycode() {
			return dcitycode;
		}

		/**
		 * 返回 起飞城市
		 *
		 * @return dcityname
		 */
		public String getDcityname() {
			// Third and last field in GoBean with the null-to-empty default; BackBean keeps this
			// one too.
			if (dcityname == null) {
				dcityname = "";
			}
			return dcityname;
		}

		/**
		 * 返回 起飞时间
		 *
		 * @return departuretime
		 */
		public String getDeparturetime() {
			return departuretime;
		}

		/**
		 * 返回 起飞航站楼
		 *
		 * @return dterminal
		 */
		public String getDterminal() {
			return dterminal;
		}

		/**
		 * 返回 航班编号
		 *
		 * @return fn
		 */
		public String getFn() {
			return fn;
		}

		/**
		 * 返回 是否共享航班，1是，0否
		 *
		 * @return isshare
		 */
		public String getIsshare() {
			// Kept as a raw string; this class neither parses nor validates it, so callers must
			// compare strings.
			return isshare;
		}

		/**
		 * 返回 实际机型
		 *
		 * @return optfn
		 */
		public String getOptfn() {
			return optfn;
		}

		/**
		 * 返回 机型大小
		 *
		 * @return planecode
		 */
		public String getPlanecode() {
			return planecode;
		}

		/**
		 * 返回 机型
		 *
		 * @return planeyear
		 */
		public String getPlaneyear() {
			return planeyear;
		}

		/**
		 * 返回 准点率
		 *
		 * @return proximaterate
		 */
		public String getProximaterate() {
			return proximaterate;
		}

		/**
		 * 返回 后是否有红眼航班，
		 *
		 * @return redeye
		 */
		public String getRedeye() {
			return redeye;
		}

		/**
		 * 返回 航班一/二
		 *
		 * @return src
		 */
		public String getSrc() {
			return src;
		}

		/**
		 * 返回 此机型是否支持Wifi
		 *
		 * @return wifi
		 */
		public String getWifi() {
			return wifi;
		}

		/**
		 * Setters store values as given, including null. A null set on one of the three defaulting
		 * fields turns back into an empty string on the next call to its getter.
		 */
		public void setAa(String aa) {
			this.aa = aa;
		}

		public void setAccode(String accode) {
			this.accode = accode;
		}

		public void setAcitycode(String acitycode) {
			this.acitycode = acitycode;
		}

		public void setAcityname(String acityname) {
			this.acityname = acityname;
		}

		public void setAcname(String acname) {
			this.acname = acname;
		}

		public void setArrivingtime(String arrivingtime) {
			this.arrivingtime = arrivingtime;
		}

		public void setAterminal(String aterminal) {
			this.aterminal = aterminal;
		}

		public void setDa(String da) {
			this.da = da;
		}

		public void setDcitycode(String dcitycode) {
			this.dcitycode = dcitycode;
		}

		public void setDcityname(String dcityname) {
			this.dcityname = dcityname;
		}

		public void setDeparturetime(String departuretime) {
			this.departuretime = departuretime;
		}

		public void setDterminal(String dterminal) {
			this.dterminal = dterminal;
		}

		public void setFn(String fn) {
			this.fn = fn;
		}

		public void setIsshare(String isshare) {
			this.isshare = isshare;
		}

		public void setOptfn(String optfn) {
			this.optfn = optfn;
		}

		public void setPlanecode(String planecode) {
			this.planecode = planecode;
		}

		public void setPlaneyear(String planeyear) {
			this.planeyear = planeyear;
		}

		public void setProximaterate(String proximaterate) {
			this.proximaterate = proximaterate;
		}

		public void setRedeye(String redeye) {
			this.redeye = redeye;
		}

		public void setSrc(String src) {
			this.src = src;
		}

		public void setWifi(String wifi) {
			this.wifi = wifi;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Writes all 21 fields with writeString. Here dcityname comes before acityname, and
			// BackBean reverses that pair, so the two classes' parcels are not interchangeable
			// even though their fields match.
			dest.writeString(this.fn);
			dest.writeString(this.accode);
			dest.writeString(this.da);
			dest.writeString(this.aa);
			dest.writeString(this.src);
			dest.writeString(this.departuretime);
			dest.writeString(this.arrivingtime);
			dest.writeString(this.proximaterate);
			dest.writeString(this.dterminal);
			dest.writeString(this.aterminal);
			dest.writeString(this.dcitycode);
			dest.writeString(this.acitycode);
			dest.writeString(this.dcityname);
			dest.writeString(this.acityname);
			dest.writeString(this.acname);
			dest.writeString(this.optfn);
			dest.writeString(this.isshare);
			dest.writeString(this.wifi);
			dest.writeString(this.redeye);
			dest.writeString(this.planecode);
			dest.writeString(this.planeyear);
		}

		/**
		 * Reads the same 21 fields in the same order as writeToParcel. Raw values are restored, so
		 * null-to-empty defaulting happens only later, through the getters.
		 */
		protected GoBean(Parcel in) {
			this.fn = in.readString();
			this.accode = in.readString();
			this.da = in.readString();
			this.aa = in.readString();
			this.src = in.readString();
			this.departuretime = in.readString();
			this.arrivingtime = in.readString();
			this.proximaterate = in.readString();
			this.dterminal = in.readString();
			this.aterminal = in.readString();
			this.dcitycode = in.readString();
			this.acitycode = in.readString();
			this.dcityname = in.readString();
			this.acityname = in.readString();
			this.acname = in.readString();
			this.optfn = in.readString();
			this.isshare = in.readString();
			this.wifi = in.readString();
			this.redeye = in.readString();
			this.planecode = in.readString();
			this.planeyear = in.readString();
		}

		/**
		 * FlightInfoBean's Parcel constructor passes this to createTypedArrayList to rebuild the
		 * go list.
		 */
		public static final Creator<GoBean> CREATOR = new Creator<GoBean>() {
			@Override
			public GoBean createFromParcel(Parcel source) {
				return new GoBean(source);
			}

			@Override
			public GoBean[] newArray(int size) {
				return new GoBean[size];
			}
		};
	}

	/**
	 * Has the same 21 fields as GoBean, but only getDcityname turns null into an empty string.
	 * getAcityname and getAcname return null when unset, so code handling both entry types must
	 * allow for that difference.
	 */
	public static class BackBean implements Parcelable {
		private String fn;
		private String accode;
		private String da;
		private String aa;
		private String src;
		private String departuretime;
		private String arrivingtime;
		private String proximaterate;
		private String dterminal;
		private String aterminal;
		private String dcitycode;
		private String acitycode;
		/**
		 * Declared, written and read with acityname before dcityname, the reverse of GoBean; this
		 * order only has to match this class's own Parcel constructor.
		 */
		private String acityname;
		private String dcityname;
		private String acname;
		private String optfn;
		private String isshare;
		private String wifi;
		private String redeye;
		private String planecode;
		private String planeyear;

		public BackBean() {
		}

		/**
		 * 返回 到达所在航站楼
		 *
		 * @return aa
		 */
		public String getAa() {
			return aa;
		}

		/**
		 * 返回 航空公司编码
		 *
		 * @return accode
		 */
		public String getAccode() {
			return accode;
		}

		/**
		 * 返回 到达机场
		 *
		 * @return acitycode
		 */
		public String getAcitycode() {
			return acitycode;
		}

		/**
		 * 返回 到达城市
		 *
		 * @return acityname
		 */
		public String getAcityname() {
			// Returns the field as stored, possibly null, where GoBean's getter of the same name
			// returns an empty string.
			return acityname;
		}

		/**
		 * 返回 航空公司名称
		 *
		 * @return acname
		 */
		public String getAcname() {
			// Also returned as stored, possibly null; there is no empty-string default here.
			return acname;
		}

		/**
		 * 返回 到达时间
		 *
		 * @return arrivingtime
		 */
		public String getArrivingtime() {
			return arrivingtime;
		}

		/**
		 * 返回 到达航站楼
		 *
		 * @return aterminal
		 */
		public String getAterminal() {
			return aterminal;
		}

		/**
		 * 返回 出发所在航站楼
		 *
		 * @return da
		 */
		public String getDa() {
			return da;
		}

		/**
		 * 返回 出发机场
		 *
		 * @return dcitycode
		 */
		public String getDcitycode() {
			return dcitycode;
		}

		/**
		 * 返回 起飞城市
		 *
		 * @return dcityname
		 */
		public String getDcityname() {
			// The only null-to-empty default in BackBean; the stored empty string is what a later
			// writeToParcel sends.
			if (dcityname == null) {
				dcityname = "";
			}
			return dcityname;
		}

		/**
		 * 返回 起飞时间
		 *
		 * @return departuretime
		 */
		public String getDeparturetime() {
			return departuretime;
		}

		/**
		 * 返回 起飞航站楼
		 *
		 * @return dterminal
		 */
		public String getDterminal() {
			return dterminal;
		}

		/**
		 * 返回 航班编号
		 *
		 * @return fn
		 */
		public String getFn() {
			return fn;
		}

		/**
		 * 返回 是否共享航班，1是，0否
		 *
		 * @return isshare
		 */
		public String getIsshare() {
			return isshare;
		}

		/**
		 * 返回 实际机型
		 *
		 * @return optfn
		 */
		public String getOptfn() {
			return optfn;
		}

		/**
		 * 返回 机型大小
		 *
		 * @return planecode
		 */
		public String getPlanecode() {
			return planecode;
		}

		/**
		 * 返回 机型
		 *
		 * @return planeyear
		 */
		public String getPlaneyear() {
			return planeyear;
		}

		/**
		 * 返回 准点率
		 *
		 * @return proximaterate
		 */
		public String getProximaterate() {
			return proximaterate;
		}

		/**
		 * 返回 后是否有红眼航班，
		 *
		 * @return redeye
		 */
		public String getRedeye() {
			return redeye;
		}

		/**
		 * 返回 航班一/二
		 *
		 * @return src
		 */
		public String getSrc() {
			return src;
		}

		/**
		 * 返回 此机型是否支持Wifi
		 *
		 * @return wifi
		 */
		public String getWifi() {
			return wifi;
		}

		public void setAa(String aa) {
			this.aa = aa;
		}

		public void setAccode(String accode) {
			this.accode = accode;
		}

		public void setAcitycode(String acitycode) {
			this.acitycode = acitycode;
		}

		public void setAcityname(String acityname) {
			this.acityname = acityname;
		}

		public void setAcname(String acname) {
			this.acname = acname;
		}

		public void setArrivingtime(String arrivingtime) {
			this.arrivingtime = arrivingtime;
		}

		public void setAterminal(String aterminal) {
			this.aterminal = aterminal;
		}

		public void setDa(String da) {
			this.da = da;
		}

		public void setDcitycode(String dcitycode) {
			this.dcitycode = dcitycode;
		}

		public void setDcityname(String dcityname) {
			this.dcityname = dcityname;
		}

		public void setDeparturetime(String departuretime) {
			this.departuretime = departuretime;
		}

		public void setDterminal(String dterminal) {
			this.dterminal = dterminal;
		}

		public void setFn(String fn) {
			this.fn = fn;
		}

		public void setIsshare(String isshare) {
			this.isshare = isshare;
		}

		public void setOptfn(String optfn) {
			this.optfn = optfn;
		}

		public void setPlanecode(String planecode) {
			this.planecode = planecode;
		}

		public void setPlaneyear(String planeyear) {
			this.planeyear = planeyear;
		}

		public void setProximaterate(String proximaterate) {
			this.proximaterate = proximaterate;
		}

		public void setRedeye(String redeye) {
			this.redeye = redeye;
		}

		public void setSrc(String src) {
			this.src = src;
		}

		public void setWifi(String wifi) {
			this.wifi = wifi;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.fn);
			dest.writeString(this.accode);
			dest.writeString(this.da);
			dest.writeString(this.aa);
			dest.writeString(this.src);
			dest.writeString(this.departuretime);
			dest.writeString(this.arrivingtime);
			dest.writeString(this.proximaterate);
			dest.writeString(this.dterminal);
			dest.writeString(this.aterminal);
			dest.writeString(this.dcitycode);
			dest.writeString(this.acitycode);
			// The acityname-then-dcityname order must match the two reads in the Parcel
			// constructor below.
			dest.writeString(this.acityname);
			dest.writeString(this.dcityname);
			dest.writeString(this.acname);
			dest.writeString(this.optfn);
			dest.writeString(this.isshare);
			dest.writeString(this.wifi);
			dest.writeString(this.redeye);
			dest.writeString(this.planecode);
			dest.writeString(this.planeyear);
		}

		protected BackBean(Parcel in) {
			this.fn = in.readString();
			this.accode = in.readString();
			this.da = in.readString();
			this.aa = in.readString();
			this.src = in.readString();
			this.departuretime = in.readString();
			this.arrivingtime = in.readString();
			this.proximaterate = in.readString();
			this.dterminal = in.readString();
			this.aterminal = in.readString();
			this.dcitycode = in.readString();
			this.acitycode = in.readString();
			// Must stay in step with writeToParcel: swapping these two reads would silently
			// exchange the two city names.
			this.acityname = in.readString();
			this.dcityname = in.readString();
			this.acname = in.readString();
			this.optfn = in.readString();
			this.isshare = in.readString();
			this.wifi = in.readString();
			this.redeye = in.readString();
			this.planecode = in.readString();
			this.planeyear = in.readString();
		}

		/**
		 * FlightInfoBean's Parcel constructor uses this to rebuild the back list.
		 */
		public static final Creator<BackBean> CREATOR = new Creator<BackBean>() {
			@Override
			public BackBean createFromParcel(Parcel source) {
				return new BackBean(source);
			}

			@Override
			public BackBean[] newArray(int size) {
				return new BackBean[size];
			}
		};
	}
}
