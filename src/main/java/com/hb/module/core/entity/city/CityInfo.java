/*
 * Holds one city or airport entry for selection lists: its names, pinyin forms, codes, time zone,
 * location and ranking fields. It is filled from a database cursor row, built by hand through the
 * field constructor or setters, or rebuilt from a Parcel when handed between Android components.
 * The string flag isAirport, the international flag and the matching code field together decide
 * whether an entry counts as an airport or a city, and which three-letter code getSanzima returns.
 * writeToParcel and the Parcel constructor share a fixed field order, so the two must change
 * together.
 */
package com.hb.module.core.entity.city;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltemex.module.entity.ButtonEntity;

import java.util.ArrayList;
import java.util.List;

public class CityInfo implements Parcelable, ButtonEntity {


	private String _name = "";

	private String _sanzima = "";

	private String _pinyin = "";

	/**
	 * Starts at "999" for entries made with the no-argument constructor. The cursor constructor
	 * and the field constructor overwrite it.
	 */
	private String _sort = "999";

	private String _hot = "";

	/**
	 * Stored as a long, not a string. The cursor reads it with getLong, and the parcel carries it
	 * with writeLong/readLong.
	 */
	private long _lastselecttime = 0;

	private String _pinyinShouZimu = "";

	private String _airportName = "";

	private String createTime = "";

	/** 国家名 */
	private String _country = "中国";

	/** 是否国际城市/机场  */
	private boolean _internaitonal = false;

	/**
	 * Android uses this to rebuild instances from a Parcel. createFromParcel passes the parcel to
	 * the protected constructor, which reads the fields in the order writeToParcel wrote them.
	 */
	public static final Creator<CityInfo> CREATOR = new Creator<CityInfo>() {
		@Override
		public CityInfo createFromParcel(Parcel in) {
			return new CityInfo(in);
		}

		@Override
		public CityInfo[] newArray(int size) {
			return new CityInfo[size];
		}
	};


	/** 三字码 */
	private String _airportSimple = "";
	/**
	 * For international entries, isAirport and isCity test this field instead of cd, so an
	 * international airport needs it to be non-empty.
	 */
	private String _airportSimpleAll = "";

	/**
	 * 机场拼音简称
	 */
	private String _airport_pinying_simple = "";
	/**
	 * 机场拼音
	 */
	private String _airport_pinying = "";


	private String _airport_english_name = "";
	/** 城市扩展field */
	private String _cityExtendinfo = "";

	/**
	 * 动态热门
	 */
	private String _dynamicHot = "";

	private String _city_english_name = "";//city_english_name

	/**
	 * The only String field without an initializer, so it stays null until
	 * setAirPortInfoForFlightNo is called. The cursor never fills it, but the parcel carries it.
	 */
	private String airPortInfoForFlightNo;

	/**
	 * 城市标签
	 */
	private String mTags = "";

	/** 城市或机场代码 */
	private String cd = "";

	/**
	 * Public and mutable, set by no constructor except the Parcel one. It travels through the
	 * parcel as a 1/0 byte.
	 */
	public boolean isClickable = true;

	/**
	 * This flag and the next are runtime state: the cursor never sets them, but both are kept
	 * across parcelling.
	 */
	private boolean isCurrentCity = false;

	private boolean isLocateFail = false;

	/** 机场四字码 */
	private String fourCode = "";

	/**
	 * 国家二字码
	 */
	private String countryTwoCode = "";

	/** 机场简称 */
	private String airportReferred = "";

	/** 时区 */
	private String timezone = "";


	/** Java 时区 */
	private String javaTimeZone = "";


	/**
	 * hotSeq, travelSeq and flag start as "" here. The cursor constructor sets them to "0" when
	 * their column is empty.
	 */
	private String hotSeq = "";
	private String travelSeq = "";
	private String flag = "";
	private String phone = "";
	/**
	 * 纬度
	 */
	private String geolat = "";
	/**
	 * 经度
	 */
	private String geolong = "";

	/** 城市版本 */
	private String cver = "";

	/** 状态值 */
	private String status = "";
	private String validFrom = "";
	private String validTo = "";
	/** 区域四字码 */
	private String areaCode = "";
	/** 区域名 */
	private String areaName = "";
	/** 最后更新时间 */
	private String lastUpdateTime = "";
	/** 更新时间 */
	private String updateTime = "";


	/**
	 * Set only through setCountry(boolean) or the parcel. Note that setCountry(String) writes
	 * _country instead.
	 */
	private boolean isCountry = false;

	public boolean isCountry() {
		return isCountry;
	}

	public void setCountry(boolean country) {
		isCountry = country;
	}


	/** 国家码 */
	private String mCountryCode = "";

	/**
	 * Filled from the city_country_code column. Empty or null becomes "".
	 */
	public String getCountryCode() {
		return mCountryCode;
	}

	public void setCountryCode(String mCountryCode) {
		this.mCountryCode = mCountryCode;
	}

	/** 地区码 */
	private String mRegionCode = "";

	public String getRegionCode() {
		return mRegionCode;
	}

	public void setRegionCode(String mRegionCode) {
		this.mRegionCode = mRegionCode;
	}


	/**
	 * The setter stores the caller's list reference and the getter returns that same list, so
	 * changes on either side show through. After parcelling it is a new list built by
	 * createStringArrayList.
	 */
	private List<String> _airportCodes = new ArrayList<String>();

	public List<String> getAirportCodes() {
		return _airportCodes;
	}

	public void setAirportCodes(List<String> airportCodes) {
		this._airportCodes = airportCodes;
	}

	/**
	 * imgDel and dis come only from setters or the parcel, never from the cursor.
	 */
	private String imgDel = "";
	private String dis = "";




	private String isNearBy = "";//是否是附近的机场

	public String isNearBy() {
		return isNearBy;
	}

	public void setNearBy(String isNearBy) {
		this.isNearBy = isNearBy;
	}

	/**
	 * String flag, not a boolean. isAirport() needs exactly "1" and isCity() matches exactly "0".
	 * The cursor turns an empty column into "0", but the no-argument constructor leaves "", which
	 * matches neither.
	 */
	private String isAirport = "";//是否是机场



	private String _airportSimpleName = "";//机场简称

	private String _aliasName = "";//城市别名
	private String _province = "";

	private String _airportAliasName = "";//机场别名

	private String cityAirportAliasName = "";//城市机场别名

	private String _airportSearchSort = "";//机场搜索排序

	private String _airportSearchKey = "";//机场搜索关键字

	private String des="";

	private String color="";



	/**
	 * Leaves every field at its initializer, so isAirport stays "" and _country stays at its
	 * default.
	 */
	public CityInfo() {
	}

	/**
	 * The parameter order (name, pinyin, sanzima, ...) is not the field order, and the last
	 * argument goes to _airportSearchKey. No airport code or isAirport flag is set, so for such an
	 * entry isAirport() returns false unless a setter changes that.
	 */
	public CityInfo(String name, String pinyin, String sanzima, String Hot, String sort,
	                String airportName, String pinyinShouZimu, String cityExtendinfo,String dynamicHot,String aliasName,String province,String aiport3) {
		super();
		this._name = name;
		this._sanzima = sanzima;
		this._pinyin = pinyin;
		this._hot = Hot;
		this._sort = sort;
		this._airportName = airportName;
		this._pinyinShouZimu = pinyinShouZimu;
		this._cityExtendinfo = cityExtendinfo;
		this._dynamicHot=dynamicHot;
		this._aliasName=aliasName;
		this._province=province;
		this._airportSearchKey=aiport3;
	}

	/**
	 * A null cursor leaves all defaults in place. Only name and the first city_english_name and
	 * sanzima lookups check for a missing column (index -1). All other columns are passed straight
	 * from getColumnIndex, so the row must include them.
	 */
	public CityInfo(Cursor cursor) {
		if (cursor != null) {
			int nameIndex=cursor.getColumnIndex("name");
			String name = nameIndex != -1 ? cursor.getString(nameIndex) : "";
			// TextUtils.isEmpty is true for both null and "", so a NULL database value becomes ""
			// here and in the similar lines below.
			_name = TextUtils.isEmpty(name) ? "" : name;
			int city_english_nameIndex=cursor.getColumnIndex("city_english_name");//英文名字
			String cityEnglishName = city_english_nameIndex != -1 ? cursor.getString(city_english_nameIndex) : "";
			_city_english_name = TextUtils.isEmpty(cityEnglishName) ? "" : cityEnglishName;
			int sanzimaIndex=cursor.getColumnIndex("sanzima");
			String sanzima = sanzimaIndex != -1 ? cursor.getString(sanzimaIndex) : "";
			_sanzima = TextUtils.isEmpty(sanzima) ? "" : sanzima;
			String pinyin = cursor.getString(cursor.getColumnIndex("pinyin"));
			_pinyin = TextUtils.isEmpty(pinyin) ? "" : pinyin;
			String hot = cursor.getString(cursor.getColumnIndex("hot"));
			_hot = TextUtils.isEmpty(hot) ? "" : hot;
			_sort = cursor.getString(cursor.getColumnIndex("sort"));
			String airportName = cursor.getString(cursor.getColumnIndex("airportname"));
			_airportName = TextUtils.isEmpty(airportName) ? "" : airportName;
			String pinyinshouzimu = cursor.getString(cursor.getColumnIndex("pinyinshouzimu"));
			_pinyinShouZimu = TextUtils.isEmpty(pinyinshouzimu) ? "" : pinyinshouzimu;
			String cityExtendinfo = cursor.getString(cursor.getColumnIndex("city_extendinfo"));
			_cityExtendinfo = TextUtils.isEmpty(cityExtendinfo) ? "" : cityExtendinfo;
			String dynamicHot = cursor.getString(cursor.getColumnIndex("dynamic_hot"));
			_dynamicHot = TextUtils.isEmpty(dynamicHot) ? "" : dynamicHot;
			String aliasaName = cursor.getString(cursor.getColumnIndex("city_aliasname"));
			_aliasName = TextUtils.isEmpty(aliasaName) ? "" : aliasaName;
			String province = cursor.getString(cursor.getColumnIndex("province"));
			_province = TextUtils.isEmpty(province) ? "" : province;
			String airportSearchKey = cursor.getString(cursor.getColumnIndex("airport_search_key"));
			_airportSearchKey= TextUtils.isEmpty(airportSearchKey) ? "" : airportSearchKey;
			String cityAirportAliasName = cursor.getString(cursor.getColumnIndex("city_airport_aliasname"));
			this.cityAirportAliasName= TextUtils.isEmpty(cityAirportAliasName) ? "" : cityAirportAliasName;
			_lastselecttime = cursor.getLong(cursor.getColumnIndex("lastselecttime"));
			String airportSimple = cursor.getString(cursor.getColumnIndex("airport_simple"));
			_airportSimple = TextUtils.isEmpty(airportSimple) ? "" : airportSimple;
			String airportSimpleAll = cursor.getString(cursor.getColumnIndex("airport_simple_all"));
			_airportSimpleAll = TextUtils.isEmpty(airportSimpleAll) ? "" : airportSimpleAll;
			String airportSimpleName = cursor.getString(cursor.getColumnIndex("airport_simple_name"));
			_airportSimpleName = TextUtils.isEmpty(airportSimpleName) ? "" : airportSimpleName;
			String airportAliasName = cursor.getString(cursor.getColumnIndex("airport_aliasname"));
			_airportAliasName = TextUtils.isEmpty(airportAliasName) ? "" : airportAliasName;
			String airportSearchSort = cursor.getString(cursor.getColumnIndex("airport_search_sort"));
			_airportSearchSort = TextUtils.isEmpty(airportSearchSort) ? "" : airportSearchSort;
			String isinternational = cursor.getString(cursor.getColumnIndex("isinternational"));
			// Only the exact text "1" marks the entry as international. Null, "", "0" or any other
			// value leaves it domestic.
			if (!TextUtils.isEmpty(isinternational) && TextUtils.equals("1", isinternational)) {
				_internaitonal = true;
			} else {
				_internaitonal = false;
			}
			String airport_pinying_simple = cursor.getString(cursor.getColumnIndex("airport_pinying_simple"));
			_airport_pinying_simple = TextUtils.isEmpty(airport_pinying_simple) ? "" : airport_pinying_simple;
			String airport_pinying = cursor.getString(cursor.getColumnIndex("airport_pinying"));
			_airport_pinying = TextUtils.isEmpty(airport_pinying) ? "" : airport_pinying;
			String airport_english_name = cursor.getString(cursor.getColumnIndex("airport_english_name"));
			_airport_english_name = TextUtils.isEmpty(airport_english_name) ? "" : airport_english_name;
			String airport_country = cursor.getString(cursor.getColumnIndex("airport_country"));
			// When the column is empty this sets "", replacing the default country name, so
			// cursor-built entries never keep that default.
			_country = TextUtils.isEmpty(airport_country) ? "" : airport_country;
			String english_name_extends = cursor.getString(cursor.getColumnIndex("city_english_name"));
			_city_english_name = TextUtils.isEmpty(english_name_extends) ? "" : english_name_extends;
			String city_display_style = cursor.getString(cursor.getColumnIndex("city_display_style"));
			// The city_display_style column goes into mTags, which is returned by getTags.
			mTags = TextUtils.isEmpty(city_display_style) ? "" : city_display_style;
			String city_country_code = cursor.getString(cursor.getColumnIndex("city_country_code"));
			mCountryCode = TextUtils.isEmpty(city_country_code) ? "" : city_country_code;
			String city_region_code = cursor.getString(cursor.getColumnIndex("city_region_code"));
			mRegionCode = TextUtils.isEmpty(city_region_code) ? "" : city_region_code;
			String isairport = cursor.getString(cursor.getColumnIndex("isairport"));
			// An empty flag defaults to "0" here, so a cursor row without the flag counts as a
			// city in isCity().
			isAirport = TextUtils.isEmpty(isairport) ? "0" : isairport;
			String airport_city_code = cursor.getString(cursor.getColumnIndex("airport_city_code"));
			// cd comes from airport_city_code. For domestic entries it is the code isAirport() and
			// isCity() check.
			cd = TextUtils.isEmpty(airport_city_code) ? "" : airport_city_code;
			String airport_four_code = cursor.getString(cursor.getColumnIndex("airport_four_code"));
			fourCode = TextUtils.isEmpty(airport_four_code) ? "" : airport_four_code;
			String country_two_code = cursor.getString(cursor.getColumnIndex("country_two_code"));
			countryTwoCode = TextUtils.isEmpty(country_two_code) ? "" : country_two_code;
			String airport_referred = cursor.getString(cursor.getColumnIndex("airport_referred"));
			airportReferred = TextUtils.isEmpty(airport_referred) ? "" : airport_referred;
			String time_zone = cursor.getString(cursor.getColumnIndex("time_zone"));
			timezone = TextUtils.isEmpty(time_zone) ? "" : time_zone;
			String java_time_zone = cursor.getString(cursor.getColumnIndex("java_time_zone"));
			javaTimeZone = TextUtils.isEmpty(java_time_zone) ? "" : java_time_zone;
			String hot_sort = cursor.getString(cursor.getColumnIndex("hot_sort"));
			// The sort and flag columns default to "0" when empty, not to "" like most other
			// columns.
			hotSeq = TextUtils.isEmpty(hot_sort) ? "0" : hot_sort;
			String travel_sort = cursor.getString(cursor.getColumnIndex("travel_sort"));
			travelSeq = TextUtils.isEmpty(travel_sort) ? "0" : travel_sort;
			String flag = cursor.getString(cursor.getColumnIndex("flag"));
			this.flag = TextUtils.isEmpty(flag) ? "0" : flag;
			String phone = cursor.getString(cursor.getColumnIndex("phone"));
			this.phone = TextUtils.isEmpty(phone) ? "" : phone;
			String geolat = cursor.getString(cursor.getColumnIndex("geolat"));
			this.geolat = TextUtils.isEmpty(geolat) ? "" : geolat;
			String geolong = cursor.getString(cursor.getColumnIndex("geolong"));
			this.geolong = TextUtils.isEmpty(geolong) ? "" : geolong;
			String cver = cursor.getString(cursor.getColumnIndex("cver"));
			this.cver = TextUtils.isEmpty(cver) ? "" : cver;
			String valid_from = cursor.getString(cursor.getColumnIndex("valid_from"));
			this.validFrom = TextUtils.isEmpty(valid_from) ? "" : valid_from;
			String valid_to = cursor.getString(cursor.getColumnIndex("valid_to"));
			this.validTo = TextUtils.isEmpty(valid_to) ? "" : valid_to;
			// region_four_code maps to areaCode and region_name to areaName. The status,
			// createTime and updateTime fields are not read from the cursor.
			String areaCode = cursor.getString(cursor.getColumnIndex("region_four_code"));
			this.areaCode = TextUtils.isEmpty(areaCode) ? "" : areaCode;
			String regionName = cursor.getString(cursor.getColumnIndex("region_name"));
			this.areaName = TextUtils.isEmpty(regionName) ? "" : regionName;
			String lastUpdateTime = cursor.getString(cursor.getColumnIndex("last_update_time"));
			this.lastUpdateTime = TextUtils.isEmpty(lastUpdateTime) ? "" : lastUpdateTime;
		}
	}

	public String getAirportName() {
		return _airportName;
	}

	public long getLastselecttime() {
		return _lastselecttime;
	}

	public String getHot() {
		return _hot;
	}

	public String getName() {
		return _name;
	}

	/** 是否国际城市 */
	public boolean isInternaitonal() {
		return _internaitonal;
	}

	public String getSanzima() {
		// For a domestic airport it gives the airport code, otherwise the city code. Example:
		// isAirport "1", cd "X", not international, _airportSimple "AAA", _sanzima "BBB" returns
		// "AAA". The same entry with the international flag set returns "BBB", because the test
		// fails.
		return isAirport()&&!isInternaitonal()? _airportSimple : _sanzima;
	}

	/** 城市三字码: always the city code, also for an airport entry. */
	public String getCitySanzima() {
		return _sanzima;
	}

	public String getPinyin() {
		return _pinyin;
	}

	public String getSort() {
		return _sort;
	}

	public String getPinyinShouZimu() {
		return _pinyinShouZimu;
	}

	public String getCityExtendinfo() {
		return _cityExtendinfo;
	}

	public void setCityExtendinfo(String extendinfo) {
		this._cityExtendinfo = extendinfo;
	}


	public String getDynamicHot() {
		return _dynamicHot;
	}

	public void setDynamicHot(String dynamicHot) {
		this._dynamicHot = dynamicHot;
	}

	/** "1" for an airport, "0" for a city. */
	public void setIsAirport(String isAirport) {
		this.isAirport = isAirport;
	}

	public void setLastselecttime(long lastselecttime) {
		this._lastselecttime = lastselecttime;
	}

	public void setName(String name) {
		this._name = name;
	}

	/**
	 * For a domestic airport, getSanzima does not return this value; getCitySanzima always does.
	 */
	public void setSanzima(String sanzima) {
		this._sanzima = sanzima;
	}

	public void setPinyin(String pinyin) {
		this._pinyin = pinyin;
	}

	public void setHot(String hot) {
		this._hot = hot;
	}

	public void setSort(String sort) {
		this._sort = sort;
	}

	public void setAirportName(String airportName) {
		this._airportName = airportName;
	}

	/**
	 * Changing this switches which code field isAirport(), isCity() and getSanzima check:
	 * _airportSimpleAll when true, cd when false.
	 */
	public void setInternaitonal(boolean _internaitonal) {
		this._internaitonal = _internaitonal;
	}

	public String getAirportSimple() {
		return _airportSimple;
	}

	/**
	 * getSanzima returns this for domestic entries that pass isAirport().
	 */
	public void setAirportSimple(String airportSimple) {
		this._airportSimple = airportSimple;
	}

	public String getAirportPinyingSimple() {
		return _airport_pinying_simple;
	}

	public void setAirportPinyingSimple(String pinying) {
		this._airport_pinying_simple = pinying;
	}

	public String getAirportPinying() {
		return _airport_pinying;
	}

	public void setAirportPinying(String pinying) {
		this._airport_pinying = pinying;
	}

	public String getAirportEnglishName() {
		return _airport_english_name;
	}

	public void setAirportEnglishName(String english_name) {
		this._airport_english_name = english_name;
	}

	public String getAirportSearchKey() {
		return _airportSearchKey;
	}

	public void setAirportSearchKey(String airportSearchKey) {
		this._airportSearchKey = airportSearchKey;
	}

	public String get_airportSimpleAll() {
		return _airportSimpleAll;
	}

	/**
	 * For international entries, an empty value here makes isAirport() false and isCity() true,
	 * whatever the isAirport flag says.
	 */
	public void set_airportSimpleAll(String airportSimpleAll) {
		this._airportSimpleAll = airportSimpleAll;
	}

	public String getProvince() {
		return _province;
	}

	public void setProvince(String province) {
		this._province = province;
	}

	public String getAliasName() {
		return _aliasName;
	}

	public void setAliasName(String aliasName) {
		this._aliasName = aliasName;
	}

	public String getAirportAliasName() {
		return _airportAliasName;
	}

	public void setAirportAliasName(String airportAliasName) {
		this._airportAliasName = airportAliasName;
	}

	public String getAirportSearchSort() {
		return _airportSearchSort;
	}

	public void setAirportSearchSort(String airportSearchSort) {
		this._airportSearchSort = airportSearchSort;
	}

	public String get_airportSimpleName() {
		return _airportSimpleName;
	}

	public void set_airportSimpleName(String airportSimpleName) {
		this._airportSimpleName = airportSimpleName;
	}

	public boolean isCurrentCity() {
		return isCurrentCity;
	}

	public void setCurrentCity(boolean currentCity) {
		isCurrentCity = currentCity;
	}

	public void setPinyinShouZimu(String pinyinshouzimu) {
		this._pinyinShouZimu = pinyinshouzimu;
	}

	/**
	 * @return 城市英文名
	 */
	public String getCityEnglishName() {
		return _city_english_name;
	}

	public String getAirPortInfoForFlightNo() {
		return this.airPortInfoForFlightNo;
	}

	public String getTags() {
		return mTags;
	}

	public void setCityEnglishName(String english_name) {
		this._city_english_name = english_name;
	}

	public void setAirPortInfoForFlightNo(String airportInfoForFlightNo) {
		this.airPortInfoForFlightNo = airportInfoForFlightNo;
	}

	public void setTags(String tags) {
		this.mTags = tags;
	}

	/** 是否是机场: isAirport 为 "1" 且机场代码(国际用 _airportSimpleAll, 国内用 cd)不为空 */
	public boolean isAirport() {
		// A set isAirport flag alone is not enough; the code field for the entry's scope must also
		// be non-empty. Example: domestic, flag "1", cd "" returns false.
		if (_internaitonal) {
			return ("1".equals(isAirport) && !TextUtils.isEmpty(_airportSimpleAll));
		} else {
			return ("1".equals(isAirport) && !TextUtils.isEmpty(cd));
		}
	}

	/**
	 * This is not always the opposite of isAirport(). With the flag "" (no-argument constructor)
	 * and a non-empty code, both methods return false. With flag "1" and an empty code, isCity()
	 * is true and isAirport() is false.
	 */
	public boolean isCity() {
		if (_internaitonal) {
			return ("0".equals(isAirport) || TextUtils.isEmpty(_airportSimpleAll));
		} else {
			return ("0".equals(isAirport) || TextUtils.isEmpty(cd));
		}
	}


	public String getCityAirportAliasName() {
		return this.cityAirportAliasName;
	}

	public void setCityAirportAliasName(String cityairport) {
		this.cityAirportAliasName = cityairport;
	}

	/** 得到城市或机场代码 */
	public String getCd() {
		return cd;
	}

	/**
	 * 设置城市或机场代码
	 */
	public void setCd(String cd) {
		// For domestic entries this value decides isAirport() and isCity(), so clearing it turns a
		// flagged airport into a city.
		this.cd = cd;
	}

	/**
	 * @return 机场简称
	 */
	public String getAirportReferred() {
		return this.airportReferred;
	}

	public void setAirportReferred(String referred) {
		this.airportReferred = referred;
	}

	/**
	 * @return 时区
	 */
	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	/**
	 * @return Java 时区
	 */
	public String getJavaTimeZone() {
		return javaTimeZone;
	}

	public void setJavaTimeZone(String javaTimeZone) {
		this.javaTimeZone = javaTimeZone;
	}

	/**
	 * @return 城市或机场国家的二字码
	 */
	public String getCountryTwoCode() {
		return countryTwoCode;
	}

	/**
	 * @param countryTwoCode 城市或机场国家的二字码
	 */
	public void setCountryTwoCode(String countryTwoCode) {
		this.countryTwoCode = countryTwoCode;
	}

	/**
	 * @return 机场四字码
	 */
	public String getFourCode() {
		return fourCode;
	}

	/**
	 * @param fourCode 机场四字码
	 */
	public void setFourCode(String fourCode) {
		this.fourCode = fourCode;
	}

	/**
	 * 是否定位失败
	 */
	public boolean isLocateFail() {
		return isLocateFail;
	}

	public void setLocateFail(boolean locateFail) {
		isLocateFail = locateFail;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * @return 最后更新时间
	 */
	public String getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	/**
	 * @return 更新时间
	 */
	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * @return 城市版本
	 */
	public String getCver() {
		return cver;
	}

	public void setCver(String cver) {
		this.cver = cver;
	}

	/**
	 * @return 状态值
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return 生效起始时间
	 */
	public String getValidFrom() {
		return validFrom;
	}

	public void setValidFrom(String validFrom) {
		this.validFrom = validFrom;
	}

	/**
	 * @return 生效结束时间
	 */
	public String getValidTo() {
		return validTo;
	}

	public void setValidTo(String validTo) {
		this.validTo = validTo;
	}

	/**
	 * @return 区域4码
	 */
	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	/** get area name */
	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}


	public String getImgDel() {
		return imgDel;
	}

	public void setImgDel(String imgDel) {
		this.imgDel = imgDel;
	}

	public String getDis() {
		return dis;
	}

	public void setDis(String dis) {
		this.dis = dis;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/** geo latitude 纬度 */
	public String getGeolat() {
		return geolat;
	}

	public void setGeolat(String geolat) {
		this.geolat = geolat;
	}

	/** geo longitude 经度 */
	public String getGeolong() {
		return geolong;
	}

	public void setGeolong(String geolong) {
		this.geolong = geolong;
	}

	public String getHotSeq() {
		return hotSeq;
	}

	public void setHotSeq(String hotSeq) {
		this.hotSeq = hotSeq;
	}

	public String getTravelSeq() {
		return travelSeq;
	}

	public void setTravelSeq(String travelSeq) {
		this.travelSeq = travelSeq;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	/** 国家名 */
	public String getCountry() {
		return _country;
	}

	public void setCountry(String Country) {
		this._country = Country;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	/**
	 * Returns 0 because the parcel holds only strings, a long, bytes and a string list, with no
	 * file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here is the read order in the Parcel constructor. Inserting, removing or
	 * reordering one line without the matching change there shifts every later field. Booleans are
	 * written as byte 1 or 0.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this._name);
		dest.writeString(this._sanzima);
		dest.writeString(this._pinyin);
		dest.writeString(this._sort);
		dest.writeString(this._hot);
		dest.writeLong(this._lastselecttime);
		dest.writeString(this._pinyinShouZimu);
		dest.writeString(this._airportName);
		dest.writeString(this.createTime);
		dest.writeString(this._country);
		// Written as a byte and read back as readByte() != 0, so any non-zero byte would read as
		// true.
		dest.writeByte(this._internaitonal ? (byte) 1 : (byte) 0);
		dest.writeString(this._airportSimple);
		dest.writeString(this._airportSimpleAll);
		dest.writeString(this._airport_pinying_simple);
		dest.writeString(this._airport_pinying);
		dest.writeString(this._airport_english_name);
		dest.writeString(this._cityExtendinfo);
		dest.writeString(this._dynamicHot);
		dest.writeString(this.airPortInfoForFlightNo);
		dest.writeString(this._city_english_name);
		dest.writeString(this.mTags);
		dest.writeString(this.cd);
		dest.writeByte(this.isCurrentCity ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isLocateFail ? (byte) 1 : (byte) 0);
		dest.writeString(this.fourCode);
		dest.writeString(this.countryTwoCode);
		dest.writeString(this.airportReferred);
		dest.writeString(this.timezone);
		dest.writeString(this.javaTimeZone);
		dest.writeString(this.hotSeq);
		dest.writeString(this.travelSeq);
		dest.writeString(this.flag);
		dest.writeString(this.phone);
		dest.writeString(this.geolat);
		dest.writeString(this.geolong);
		dest.writeString(this.cver);
		dest.writeString(this.status);
		dest.writeString(this.validFrom);
		dest.writeString(this.validTo);
		dest.writeString(this.areaCode);
		dest.writeString(this.areaName);
		dest.writeString(this.lastUpdateTime);
		dest.writeString(this.updateTime);
		dest.writeByte(this.isClickable ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isCountry ? (byte) 1 : (byte) 0);
		dest.writeString(this.mCountryCode);
		dest.writeString(this.mRegionCode);
		// A list written here comes back from createStringArrayList as a new ArrayList; a null
		// list comes back as null.
		dest.writeStringList(this._airportCodes);
		dest.writeString(this.imgDel);
		dest.writeString(this.dis);
		dest.writeString(this.isNearBy);
		dest.writeString(this.isAirport);
		dest.writeString(this._aliasName);
		dest.writeString(this._province);
		dest.writeString(this._airportAliasName);
		dest.writeString(this.cityAirportAliasName);
		dest.writeString(this._airportSearchSort);
		dest.writeString(this._airportSimpleName);
		dest.writeString(this._airportSearchKey);
		dest.writeString(this.des);
		dest.writeString(this.color);
	}

	/**
	 * Reads the fields in exactly the order writeToParcel wrote them. A new field must be added at
	 * the same position in both methods.
	 */
	protected CityInfo(Parcel in) {
		this._name = in.readString();
		this._sanzima = in.readString();
		this._pinyin = in.readString();
		this._sort = in.readString();
		this._hot = in.readString();
		this._lastselecttime = in.readLong();
		this._pinyinShouZimu = in.readString();
		this._airportName = in.readString();
		this.createTime = in.readString();
		this._country = in.readString();
		this._internaitonal = in.readByte() != 0;
		this._airportSimple = in.readString();
		this._airportSimpleAll = in.readString();
		this._airport_pinying_simple = in.readString();
		this._airport_pinying = in.readString();
		this._airport_english_name = in.readString();
		this._cityExtendinfo = in.readString();
		this._dynamicHot = in.readString();
		this.airPortInfoForFlightNo = in.readString();
		this._city_english_name = in.readString();
		this.mTags = in.readString();
		this.cd = in.readString();
		this.isCurrentCity = in.readByte() != 0;
		this.isLocateFail = in.readByte() != 0;
		this.fourCode = in.readString();
		this.countryTwoCode = in.readString();
		this.airportReferred = in.readString();
		this.timezone = in.readString();
		this.javaTimeZone = in.readString();
		this.hotSeq = in.readString();
		this.travelSeq = in.readString();
		this.flag = in.readString();
		this.phone = in.readString();
		this.geolat = in.readString();
		this.geolong = in.readString();
		this.cver = in.readString();
		this.status = in.readString();
		this.validFrom = in.readString();
		this.validTo = in.readString();
		this.areaCode = in.readString();
		this.areaName = in.readString();
		this.lastUpdateTime = in.readString();
		this.updateTime = in.readString();
		this.isClickable = in.readByte() != 0;
		this.isCountry = in.readByte() != 0;
		this.mCountryCode = in.readString();
		this.mRegionCode = in.readString();
		// Replaces the initializer's empty list with whatever the parcel holds, which may be null
		// if null was written.
		this._airportCodes = in.createStringArrayList();
		this.imgDel = in.readString();
		this.dis = in.readString();
		this.isNearBy = in.readString();
		this.isAirport = in.readString();
		this._aliasName = in.readString();
		this._province = in.readString();
		this._airportAliasName = in.readString();
		this.cityAirportAliasName = in.readString();
		this._airportSearchSort = in.readString();
		this._airportSimpleName = in.readString();
		this._airportSearchKey = in.readString();
		this.des = in.readString();
		this.color = in.readString();
	}

}
