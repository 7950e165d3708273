package com.selvavik.httpdata;

import com.peltemex.module.entity.ButtonEntity;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One place of a map search (from the server's {@code <pl><p>} list or a map SDK result):
 * name, address, phone, position and city. {@code isSelected} marks the row picked in a list.
 */
public class POIAddress implements Parcelable, ButtonEntity {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName("tel")
    private String phone;
    @SerializedName("lat")
    private double lat;
    @SerializedName("lon")
    private double lon;
    @SerializedName("city")
    private String cityName;
    @SerializedName("citycode")
    private String cityCode;
    @SerializedName("district")
    private String district;
    @SerializedName("province")
    private String province;
    private boolean isSelected;

    public POIAddress() {
    }

    protected POIAddress(Parcel in) {
        id = in.readString();
        name = in.readString();
        address = in.readString();
        phone = in.readString();
        lat = in.readDouble();
        lon = in.readDouble();
        cityName = in.readString();
        cityCode = in.readString();
        district = in.readString();
        province = in.readString();
        isSelected = in.readByte() != 0;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public double getLon() { return lon; }
    public void setLon(double lon) { this.lon = lon; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public boolean IsSelected() { return isSelected; }
    public void setIsSelected(boolean isSelected) { this.isSelected = isSelected; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeString(cityName);
        dest.writeString(cityCode);
        dest.writeString(district);
        dest.writeString(province);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<POIAddress> CREATOR = new Creator<POIAddress>() {
        @Override
        public POIAddress createFromParcel(Parcel source) {
            return new POIAddress(source);
        }

        @Override
        public POIAddress[] newArray(int size) {
            return new POIAddress[size];
        }
    };
}
