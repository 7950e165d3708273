/*
 * Wraps one optional SearchConfig of search-bar colour and icon strings, read from the JSON key
 * "search" through Gson annotations and passed between components as a Parcel. The outer
 * Parcelable writes only the nested object, whose own writeToParcel and Parcel constructor carry
 * the six strings in matching order.
 */
package com.selvavik.httpdata.dynamic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Search implements Parcelable {

    @SerializedName("search")
    public SearchConfig searchConfig = null;

    public Search(){}

    public static class SearchConfig implements Parcelable{
        @SerializedName("tabColor")
        public String tabColor = "";
        @SerializedName("changeIcon")
        public String changeIcon = "";
        @SerializedName("calendarIcon")
        public String calendarIcon = "";
        @SerializedName("filterIcon")
        public String filterIcon = "";
        @SerializedName("searchIcon")
        public String searchIcon = "";
        @SerializedName("scanIcon")
        public String scanIcon = "";

        public SearchConfig(){}

        /**
         * True only when all six strings are null or empty, since TextUtils.isEmpty counts both; a
         * single non-empty value, e.g. searchIcon set, makes the config non-empty.
         */
        public boolean isEmpty(){
            return TextUtils.isEmpty(tabColor)
                    && TextUtils.isEmpty(changeIcon)
                    && TextUtils.isEmpty(calendarIcon)
                    && TextUtils.isEmpty(filterIcon)
                    && TextUtils.isEmpty(searchIcon)
                    && TextUtils.isEmpty(scanIcon);
        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.tabColor);
            dest.writeString(this.changeIcon);
            dest.writeString(this.calendarIcon);
            dest.writeString(this.filterIcon);
            dest.writeString(this.searchIcon);
            dest.writeString(this.scanIcon);
        }

        protected SearchConfig(Parcel in) {
            // Reads in the same sequence writeToParcel writes, from tabColor through scanIcon.
            this.tabColor = in.readString();
            this.changeIcon = in.readString();
            this.calendarIcon = in.readString();
            this.filterIcon = in.readString();
            this.searchIcon = in.readString();
            this.scanIcon = in.readString();
        }

        public static final Creator<SearchConfig> CREATOR = new Creator<SearchConfig>() {
            @Override
            public SearchConfig createFromParcel(Parcel source) {
                return new SearchConfig(source);
            }

            @Override
            public SearchConfig[] newArray(int size) {
                return new SearchConfig[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.searchConfig, flags);
    }

    protected Search(Parcel in) {
        this.searchConfig = in.readParcelable(SearchConfig.class.getClassLoader());
    }

    public static final Creator<Search> CREATOR = new Creator<Search>() {
        @Override
        public Search createFromParcel(Parcel source) {
            return new Search(source);
        }

        @Override
        public Search[] newArray(int size) {
            return new Search[size];
        }
    };
}
