/*
 * Holds one API endpoint description (base URL, path, HTTP method, response format and further
 * fields) and can pass between Android components as a Parcelable. Instances are built by Gson
 * from an asset file. The parcel constructor must read fields in exactly the order writeToParcel
 * writes them.
 */
package com.selvavik.network.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ApiConfig implements Parcelable {

    /**
     * 此字段纯为本地配置做id验证作用
     */
    public int pid;
    /**
     * 接口基础地址
     */
    public String baseUrl;

    /**
     * 例如
     *
     * /appserviceapi/hotelList
     * /hbjt/app/appserviceapi/api_order.do
     */
    public String path;

    /**
     * 请求方式,默认为GET
     */
    public String method = "GET";

    /**
     * 返回数据的格式,默认为JSON
     */
    public String format = "json";

    public String domain;

    public List<String> sidArray;


    /**
     * Gson uses this no-argument constructor, so entries without method or format keep the GET and
     * json defaults.
     */
    public ApiConfig() {
    }

    /**
     * Reads an int, five strings and then a string list, the same order writeToParcel writes;
     * reordering either side shifts every later field.
     */
    protected ApiConfig(Parcel in) {
        this.pid = in.readInt();
        this.baseUrl = in.readString();
        this.path = in.readString();
        this.method = in.readString();
        this.format = in.readString();
        this.domain = in.readString();
        this.sidArray = in.createStringArrayList();
    }

    public static final Creator<ApiConfig> CREATOR = new Creator<ApiConfig>() {
        @Override
        public ApiConfig createFromParcel(Parcel source) {
            return new ApiConfig(source);
        }

        @Override
        public ApiConfig[] newArray(int size) {
            return new ApiConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pid);
        dest.writeString(this.baseUrl);
        dest.writeString(this.path);
        dest.writeString(this.method);
        dest.writeString(this.format);
        dest.writeString(this.domain);
        // writeStringList accepts a null list and createStringArrayList gives null back for it, so
        // a missing sidArray survives the round trip.
        dest.writeStringList(this.sidArray);
    }

}
