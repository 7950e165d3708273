/*
 * Holds one section of the detail response: a title, a content string and a table given as rows of
 * string cells, mapped from the JSON keys title, content and table. In a Parcel the two strings go
 * first. The table follows, written as a generic list of row lists and read back into a new
 * ArrayList.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.hb.module.core.entity.KeyValuePair;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class InsureDetailResultDatas implements Parcelable {

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("table")
    private List<List<String>> table; // 费率表

    public InsureDetailResultDatas() {
    }

    public String getContent() {
        return content;
    }

    public List<List<String>> getTable() {
        return table;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTable(List<List<String>> table) {
        this.table = table;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final Creator<InsureDetailResultDatas> CREATOR = new Creator<InsureDetailResultDatas>() {
        @Override
        public InsureDetailResultDatas createFromParcel(Parcel in) {
            return new InsureDetailResultDatas(in);
        }

        @Override
        public InsureDetailResultDatas[] newArray(int size) {
            return new InsureDetailResultDatas[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        // writeList records the row count and then writes each row as a tagged value, so each row
        // is read back as an ArrayList of its strings.
        dest.writeList(this.table);
    }

    protected InsureDetailResultDatas(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        // A fresh list is created before every read. A null table, which writeList records as a
        // count of -1, therefore reads back as an empty list rather than null.
        this.table = new ArrayList<>();

        Type type = new TypeToken<ArrayList<KeyValuePair>>(){}.getType();
        in.readList(this.table, type.getClass().getClassLoader());
    }
}
