/*
 * Keeps DateInfo entries in a map keyed by each entry's getTime value, together with a dver
 * string, on top of BaseData. addDatePrice creates the map on first use, and forTimeKey looks
 * entries up, returning null when the map or the key is absent. For parceling, the whole map goes
 * through Java serialization, which is why DateInfo implements Serializable.
 */
package com.hb.module.core.entity.general;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.peltemex.common.tool.ColorUtil;
import com.peltemex.common.tool.date.DateUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SpecialDateInfo extends BaseData {
	private HashMap<String, DateInfo> mapDates;

    private String dver = "";

	public SpecialDateInfo() {
	}

	public void addDatePrice(DateInfo dateInfo) {
		if (mapDates == null)
			mapDates = new HashMap<String, DateInfo>();
		// The key is getTime(), the result of DateUtils.extractDigits on the raw time, so
		// forTimeKey must be given a key in that same form. An entry whose key is already present
		// replaces the earlier one, and a null dateInfo is skipped after the map is created.
		if (dateInfo != null)
			mapDates.put(dateInfo.getTime(), dateInfo);
	}

	public DateInfo forTimeKey(String timekey) {
		return mapDates == null ? null : mapDates.get(timekey);
	}

    public String getDver() {
        return dver;
    }

    /**
     * Returns the stored map itself, which is null before any add or setMapPrice call. Changes
     * made through it change this object.
     */
    public Map<String, DateInfo> getMapPrice() {
		return mapDates;
	}

    public void setDver(String dver) {
        this.dver = dver;
    }

    public void setMapPrice(HashMap<String, DateInfo> mapDates) {
		this.mapDates = mapDates;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeSerializable(this.mapDates);
        dest.writeString(this.dver);
	}

	protected SpecialDateInfo(Parcel in) {
		super(in);
        this.mapDates = (HashMap<String, DateInfo>) in.readSerializable();
        this.dver = in.readString();
	}

	public static final Parcelable.Creator<SpecialDateInfo> CREATOR = new Parcelable.Creator<SpecialDateInfo>() {
		@Override
		public SpecialDateInfo createFromParcel(Parcel source) {
			return new SpecialDateInfo(source);
		}

		@Override
		public SpecialDateInfo[] newArray(int size) {
			return new SpecialDateInfo[size];
		}
	};

	public static class DateInfo implements Serializable {
		private String time;
		private String desc;
		private String info;
		private String color;

		public int getColor() {
			return ColorUtil.parseColor(color);
		}

		public String getDesc() {
			return desc;
		}

		public String getInfo() {
			return info;
		}

		public String getTime() {
			return DateUtils.extractDigits(time);
		}

		public String toString() {
			return (new StringBuilder()).append("DateInfo [time=").append(time)
					.append(", desc=").append(desc).append(", info=")
					.append(info).append(", color=").append(color).append("]")
					.toString();
		}

		public void setColor(String s) {
			color = s;
		}

		public void setDesc(String s) {
			desc = s;
		}

		public void setInfo(String s) {
			info = s;
		}

		public void setTime(String s) {
			time = s;
		}
	}
}
