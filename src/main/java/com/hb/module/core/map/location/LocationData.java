/*
 * Holds one location fix (coordinates, address parts, motion values, and an error code with its
 * message) and carries it between Android components as a Parcelable. The String constructor only
 * stores its argument for toString; every other field keeps its default until the setters fill it.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, and
 * CREATOR passes Parcel data to that constructor.
 */
package com.hb.module.core.map.location;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationData implements Parcelable {

    /** 定位类型 */
    private int mLocationType;
    /** 定位信息 */
    private String mLocationDetail = "";
    /** 错误信息 */
    private String mError = "";
    /** 错误码 */
    private int mErrorCode;

    /** //国家 */
    private String mCountry = "";
    /** //地址信息 */
    private String mAddress = "";
    /** //省/直辖市 */
    private String mProvince = "";
    /** //城市 */
    private String mCity = "";
    /** //城区 */
    private String mDistrict = "";
    /** //城市编码 */
    private String mCityCode = "";
    /** //地区编码 */
    private String mAdCode = "";
    /** //地点名 */
    private String mPoiName = "";
    /** 纬度 */
    private double mLatitude;
    /** 经度 */
    private double mLongitude;

    /** 星数 */
    private int mSatellites;
    /** //街道 */
    private String mStreet = "";
    /** //街道号码 */
    private String mStreetNum = "";
    /** //是否偏移 */
    private boolean mIsOffset;
    /** //Aoi名称 */
    private String mAoiName = "";
    /** //精度估计 */
    private float mAccuracy;
    /** 偏移角 */
    private float mBearing;
    /** 速度 */
    private float mSpeed;
    /** 高度 */
    private double mAltitude;
    /** 定位的provider */
    private String mProvider = "";

    /**
     * Text returned by toString. It is set only by the String constructor or from a Parcel, so
     * later setter calls never change it.
     */
    private String mToString = "";

    /**
     * Stores json exactly as given and does not parse it. Until the setters run, getLatitude and
     * getLongitude return 0.0, the ints return 0 and the strings return "". Passing null makes
     * toString return null.
     */
    public LocationData(String json) {
        mToString = json;
    }

    public float getAccuracy() {
        return mAccuracy;
    }

    public String getAdCode() {
        return mAdCode;
    }

    public String getAddress() {
        return mAddress;
    }

    public double getAltitude() {
        return mAltitude;
    }

    public String getAoiName() {
        return mAoiName;
    }

    public float getBearing() {
        return mBearing;
    }

    public String getCity() {
        return mCity;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mError;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public String getLocationDetail() {
        return mLocationDetail;
    }

    public int getLocationType() {
        return mLocationType;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getPoiName() {
        return mPoiName;
    }

    public String getProvider() {
        return mProvider;
    }

    public String getProvince() {
        return mProvince;
    }

    public int getSatellites() {
        return mSatellites;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public String getStreet() {
        return mStreet;
    }

    public String getStreetNum() {
        return mStreetNum;
    }

    public boolean isOffset() {
        return mIsOffset;
    }

    /**
     * Setters accept null, which replaces the "" default. Parcel.writeString and readString carry
     * null through, so a null value survives a Parcel round trip.
     */
    public void setAccuracy(float accuracy) {
        this.mAccuracy = accuracy;
    }

    public void setAdCode(String adCode) {
        this.mAdCode = adCode;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public void setAltitude(double altitude) {
        this.mAltitude = altitude;
    }

    public void setAoiName(String aoiName) {
        this.mAoiName = aoiName;
    }

    public void setBearing(float bearing) {
        this.mBearing = bearing;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public void setCityCode(String cityCode) {
        this.mCityCode = cityCode;
    }

    public void setCountry(String country) {
        this.mCountry = country;
    }

    public void setDistrict(String district) {
        this.mDistrict = district;
    }

    /**
     * LocationUtil treats error code 0 as a successful fix. Any other value is reported as a
     * failure whose message comes from getErrorInfo.
     */
    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public void setErrorInfo(String errorInfo) {
        this.mError = errorInfo;
    }

    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public void setLocationDetail(String locationDetail) {
        this.mLocationDetail = locationDetail;
    }

    public void setLocationType(int locationType) {
        this.mLocationType = locationType;
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    public void setOffset(boolean isOffset) {
        this.mIsOffset = isOffset;
    }

    public void setPoiName(String poiName) {
        this.mPoiName = poiName;
    }

    public void setProvider(String provider) {
        this.mProvider = provider;
    }

    public void setProvince(String province) {
        this.mProvince = province;
    }

    public void setSatellites(int satellites) {
        this.mSatellites = satellites;
    }

    public void setSpeed(float speed) {
        this.mSpeed = speed;
    }

    public void setStreet(String street) {
        this.mStreet = street;
    }

    public void setStreetNum(String streetNum) {
        this.mStreetNum = streetNum;
    }

    /**
     * Returns the string stored at construction, not text built from the current fields. For
     * example, a fix made with new LocationData("x") prints "x" even after setLatitude.
     */
    @Override
    public String toString() {
        return mToString;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the Parcel format. Adding, removing or reordering a field must
        // be mirrored line for line in LocationData(Parcel).
        dest.writeInt(this.mLocationType);
        dest.writeString(this.mLocationDetail);
        dest.writeString(this.mError);
        dest.writeInt(this.mErrorCode);
        dest.writeString(this.mCountry);
        dest.writeString(this.mAddress);
        dest.writeString(this.mProvince);
        dest.writeString(this.mCity);
        dest.writeString(this.mDistrict);
        dest.writeString(this.mCityCode);
        dest.writeString(this.mAdCode);
        dest.writeString(this.mPoiName);
        dest.writeDouble(this.mLatitude);
        dest.writeDouble(this.mLongitude);
        dest.writeInt(this.mSatellites);
        dest.writeString(this.mStreet);
        dest.writeString(this.mStreetNum);
        // Parcel has no boolean write here, so the flag is stored as one byte: 1 for true and 0
        // for false.
        dest.writeByte(this.mIsOffset ? (byte) 1 : (byte) 0);
        dest.writeString(this.mAoiName);
        dest.writeFloat(this.mAccuracy);
        dest.writeFloat(this.mBearing);
        dest.writeFloat(this.mSpeed);
        dest.writeDouble(this.mAltitude);
        dest.writeString(this.mProvider);
        // The toString text is written last, so it must also be read last.
        dest.writeString(this.mToString);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Swapping two reads of the same type, such as
     * latitude and longitude, would not fail but would silently exchange their values.
     */
    protected LocationData(Parcel in) {
        this.mLocationType = in.readInt();
        this.mLocationDetail = in.readString();
        this.mError = in.readString();
        this.mErrorCode = in.readInt();
        this.mCountry = in.readString();
        this.mAddress = in.readString();
        this.mProvince = in.readString();
        this.mCity = in.readString();
        this.mDistrict = in.readString();
        this.mCityCode = in.readString();
        this.mAdCode = in.readString();
        this.mPoiName = in.readString();
        this.mLatitude = in.readDouble();
        this.mLongitude = in.readDouble();
        this.mSatellites = in.readInt();
        this.mStreet = in.readString();
        this.mStreetNum = in.readString();
        // Any nonzero byte reads back as true.
        this.mIsOffset = in.readByte() != 0;
        this.mAoiName = in.readString();
        this.mAccuracy = in.readFloat();
        this.mBearing = in.readFloat();
        this.mSpeed = in.readFloat();
        this.mAltitude = in.readDouble();
        this.mProvider = in.readString();
        this.mToString = in.readString();
    }

    public static final Parcelable.Creator<LocationData> CREATOR = new Parcelable.Creator<LocationData>() {
        @Override
        public LocationData createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which is the only way a Parcel
            // becomes a LocationData.
            return new LocationData(source);
        }

        @Override
        public LocationData[] newArray(int size) {
            // Returns an array of nulls with the requested length, as the Parcelable contract
            // expects.
            return new LocationData[size];
        }
    };
}
