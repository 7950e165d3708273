/*
 * Carries search-box display data, a list of tip strings plus colour and image strings, mapped
 * from JSON by Gson key names and sent across a Parcel. The tip list goes first in both
 * writeToParcel and the Parcel constructor, followed by the six strings in one fixed sequence.
 */
package com.selvavik.httpdata.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchBean implements Parcelable{

    @SerializedName("tips")
    public List<String> tips = new ArrayList<>();
    @SerializedName("tipscolor")
    public String tipscolor = "";
    @SerializedName("inputbgcolor")
    public String inputbgcolor = "";
    @SerializedName("inputimg")
    public String inputimg = "";
    @SerializedName("inputicon")
    public String inputicon = "";
    @SerializedName("newicon")
    public String newicon="";
    @SerializedName("opensearchimg")
    public String opensearchimg = "";

    public SearchBean(){
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.tips);
        dest.writeString(this.tipscolor);
        dest.writeString(this.inputbgcolor);
        dest.writeString(this.inputimg);
        dest.writeString(this.inputicon);
        dest.writeString(this.newicon);
        dest.writeString(this.opensearchimg);
    }

    protected SearchBean(Parcel in) {
        // createStringArrayList builds a new list from the parcel instead of filling the one made
        // by the field initialiser.
        this.tips = in.createStringArrayList();
        this.tipscolor = in.readString();
        this.inputbgcolor = in.readString();
        this.inputimg = in.readString();
        this.inputicon = in.readString();
        this.newicon = in.readString();
        this.opensearchimg = in.readString();
    }

    public static final Creator<SearchBean> CREATOR = new Creator<SearchBean>() {
        @Override
        public SearchBean createFromParcel(Parcel source) {
            return new SearchBean(source);
        }

        @Override
        public SearchBean[] newArray(int size) {
            return new SearchBean[size];
        }
    };
}
