/*
 * Holds the options for a flight search condition. It keeps status and cost strings, three option
 * lists of the nested MonthData, WeeksBean and TraveldaysBean types, a city code and name, and a
 * minimum and maximum day count. The outer writeToParcel writes the strings, then the lists, then
 * the city and the ints, in a fixed order. The Parcel constructor reads them back in the same
 * order, rebuilding each list through the nested CREATOR. MonthData and WeeksBean also parcel an
 * int click value, so a selection set on an element is still there after a parcel round trip.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvavik.control.hpg.LowPriceFilterOption;

import java.util.List;

public class FltConditionData implements Parcelable {
	private String status;
	private String cost;
	private List<MonthData> datas;
	private List<WeeksBean> weeks;
	private List<TraveldaysBean> traveldays;
	/**
	 * Field initializers run in the Parcel constructor too, but its reads overwrite them, so the
	 * city defaults last only for objects built with the no-arg constructor.
	 */
	private String cityCode = "BJS_C";//缺省北京
	private String cityName = "北京";//缺省北京

	/**
	 * Setters store any int as given; this class enforces no relation between dMin and dMax.
	 */
	private int dMin = 3;//缺省3天
	private int dMax = 15;//缺省15天
	/**
	 * Starts with null status, cost and lists, plus the city and day-range defaults above.
	 */
	public FltConditionData() {
	}

	/**
	 * 返回 插入时间
	 *
	 * @return cost
	 */
	public String getCost() {
		return cost;
	}

	/**
	 * 返回 出发日期，默认今天
	 *
	 * @return datas
	 */
	public List<MonthData> getDatas() {
		// Returns the stored list itself, so calling setClick on an element through it changes
		// what writeToParcel later writes.
		return datas;
	}

	/**
	 * 返回 状态码，参考http接口规范
	 *
	 * @return status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * 返回 旅行天数
	 *
	 * @return traveldays
	 */
	public List<TraveldaysBean> getTraveldays() {
		return traveldays;
	}

	/**
	 * 返回 星期列表
	 *
	 * @return weeks
	 */
	public List<WeeksBean> getWeeks() {
		return weeks;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public void setDatas(List<MonthData> datas) {
		this.datas = datas;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTraveldays(List<TraveldaysBean> traveldays) {
		this.traveldays = traveldays;
	}

	public void setWeeks(List<WeeksBean> weeks) {
		this.weeks = weeks;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public int getdMax() {
		return dMax;
	}

	public int getdMin() {
		return dMin;
	}

	public void setdMax(int dMax) {
		this.dMax = dMax;
	}

	public void setdMin(int dMin) {
		this.dMin = dMin;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.status);
		dest.writeString(this.cost);
		// The lists go in the order datas, weeks, traveldays. Each createTypedArrayList in the
		// constructor consumes exactly one size-prefixed block, so the reads must follow the same
		// order.
		dest.writeTypedList(this.datas);
		dest.writeTypedList(this.weeks);
		dest.writeTypedList(this.traveldays);
		// City fields and the day range follow the lists, with the two ints last. A null cityCode
		// stored by a setter round-trips as null, not as the default.
		dest.writeString(this.cityCode);
		dest.writeString(this.cityName);
		dest.writeInt(this.dMin);
		dest.writeInt(this.dMax);
	}

	/**
	 * Reads in the write order above. A mismatch would not throw; it would put values in the wrong
	 * fields or misread a list size.
	 */
	protected FltConditionData(Parcel in) {
		this.status = in.readString();
		this.cost = in.readString();
		this.datas = in.createTypedArrayList(MonthData.CREATOR);
		this.weeks = in.createTypedArrayList(WeeksBean.CREATOR);
		this.traveldays = in.createTypedArrayList(TraveldaysBean.CREATOR);
		this.cityCode = in.readString();
		this.cityName = in.readString();
		this.dMin = in.readInt();
		this.dMax = in.readInt();
	}

	public static final Creator<FltConditionData> CREATOR = new Creator<FltConditionData>() {
		@Override
		public FltConditionData createFromParcel(Parcel source) {
			return new FltConditionData(source);
		}

		@Override
		public FltConditionData[] newArray(int size) {
			return new FltConditionData[size];
		}
	};

	/**
	 * Month option. It implements LowPriceFilterOption alongside Parcelable, and click holds its selection state,
	 * which is carried through parcels.
	 */
	public static class MonthData implements LowPriceFilterOption, Parcelable {

		/**
		 * Raw strings from the source data; only name and mutex have getters that replace null.
		 */
		private String id;
		private String name;
		private String year;
		private String duration;
		private String type;
		private String mutex;
		/**
		 * Set only by setClick and by the Parcel constructor; setClick accepts any int, and
		 * nothing in this class limits it to particular values.
		 */
		private int click = 0;//这个缺省为0，必须默认为0

		public MonthData() {
		}

		/**
		 * 返回 起始时间
		 *
		 * @return duration
		 */
		public String getDuration() {
			return duration;
		}

		/**
		 * 返回 时间戳
		 *
		 * @return id
		 */
		public String getId() {
			return id;
		}

		/**
		 * 返回 互斥
		 *
		 * @return mutex
		 */
		public String getMutex() {
			// A null mutex becomes the string "0" and is stored, so a later writeToParcel sends
			// "0". Example: a MonthData without mutex that is parceled before getMutex() arrives
			// with null; after getMutex() it arrives with "0".
			if (mutex == null) {
				mutex = "0";
			}
			return mutex;
		}

		/**
		 * 返回 显示文字
		 *
		 * @return name
		 */
		public String getName() {
			// Same lazy default, but to an empty string.
			if (name == null) {
				name = "";
			}
			return name;
		}

		/**
		 * 返回 类型
		 *
		 * @return type
		 */
		public String getType() {
			return type;
		}

		/**
		 * 返回 年
		 *
		 * @return year
		 */
		public String getYear() {
			return year;
		}

		public void setDuration(String duration) {
			this.duration = duration;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setMutex(String mutex) {
			this.mutex = mutex;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setYear(String year) {
			this.year = year;
		}


		public int getClick() {
			return click;
		}

		public void setClick(int click) {
			this.click = click;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Strings first and click last as an int; the Parcel constructor below reads in this
			// exact sequence.
			dest.writeString(this.id);
			dest.writeString(this.name);
			dest.writeString(this.year);
			dest.writeString(this.duration);
			dest.writeString(this.type);
			dest.writeString(this.mutex);
			dest.writeInt(this.click);
		}

		protected MonthData(Parcel in) {
			this.id = in.readString();
			this.name = in.readString();
			this.year = in.readString();
			this.duration = in.readString();
			this.type = in.readString();
			this.mutex = in.readString();
			this.click = in.readInt();
		}

		/**
		 * The outer Parcel constructor uses this to rebuild datas.
		 */
		public static final Creator<MonthData> CREATOR = new Creator<MonthData>() {
			@Override
			public MonthData createFromParcel(Parcel source) {
				return new MonthData(source);
			}

			@Override
			public MonthData[] newArray(int size) {
				return new MonthData[size];
			}
		};

	}

	/**
	 * Weekday option. Like MonthData, it implements LowPriceFilterOption and keeps its click state across parcels.
	 */
	public static class WeeksBean implements LowPriceFilterOption, Parcelable {
		private String id;
		private String name;
		/**
		 * Any int passed to setClick is stored and parceled unchanged.
		 */
		private int click = 0;//这个缺省为0，必须默认为0
		public WeeksBean() {
		}

		/**
		 * 返回 时间戳
		 *
		 * @return id
		 */
		public String getId() {
			return id;
		}

		/**
		 * 返回 星期几文字
		 *
		 * @return name
		 */
		public String getName() {
			return name;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getClick() {
			return click;
		}

		public void setClick(int click) {
			this.click = click;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Writes id, name, then click; the Parcel constructor reads the same sequence.
			dest.writeString(this.id);
			dest.writeString(this.name);
			dest.writeInt(this.click);
		}

		protected WeeksBean(Parcel in) {
			this.id = in.readString();
			this.name = in.readString();
			this.click = in.readInt();
		}

		/**
		 * The outer Parcel constructor uses this to rebuild weeks.
		 */
		public static final Creator<WeeksBean> CREATOR = new Creator<WeeksBean>() {
			@Override
			public WeeksBean createFromParcel(Parcel source) {
				return new WeeksBean(source);
			}

			@Override
			public WeeksBean[] newArray(int size) {
				return new WeeksBean[size];
			}
		};
	}

	/**
	 * A travel-day option with its own dMin and dMax. It does not implement LowPriceFilterOption
	 * and carries no click value.
	 */
	public static class TraveldaysBean implements Parcelable {

		private String id;
		private String name;

		/**
		 * Same defaults as the outer class's pair but separate fields, so changing one object's
		 * range does not touch the other's.
		 */
		private int dMin = 3;//缺省3天
		private int dMax = 15;//缺省15天

		public TraveldaysBean() {
		}

		/**
		 * 返回 id
		 *
		 * @return id
		 */
		public String getId() {
			return id;
		}

		/**
		 * 返回 显示文字
		 *
		 * @return name
		 */
		public String getName() {
			return name;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getdMax() {
			return dMax;
		}

		public int getdMin() {
			return dMin;
		}

		public void setdMax(int dMax) {
			this.dMax = dMax;
		}

		public void setdMin(int dMin) {
			this.dMin = dMin;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.id);
			dest.writeString(this.name);
			// The two ints follow the strings, and the Parcel constructor reads them in the same
			// order.
			dest.writeInt(this.dMin);
			dest.writeInt(this.dMax);
		}

		protected TraveldaysBean(Parcel in) {
			this.id = in.readString();
			this.name = in.readString();
			this.dMin = in.readInt();
			this.dMax = in.readInt();
		}

		public static final Creator<TraveldaysBean> CREATOR = new Creator<TraveldaysBean>() {
			@Override
			public TraveldaysBean createFromParcel(Parcel source) {
				return new TraveldaysBean(source);
			}

			@Override
			public TraveldaysBean[] newArray(int size) {
				return new TraveldaysBean[size];
			}
		};
	}
}
