/*
 * Wraps the list of search entries that Gson reads from the starters key, and passes it between
 * components as a Parcelable by delegating to the Group's own parceling.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.entity.Group;

public class SearchCityResult implements Parcelable {

    public SearchCityResult() {
        super();
    }

    public Group<SearchCity> getListData() {
        return mListData;
    }

    public void setListData(Group<SearchCity> mListData) {
        this.mListData = mListData;
    }

    /**
     * Gson maps the JSON starters array here; the field has no initializer, so it stays null when
     * the key is absent.
     */
    @SerializedName("starters")
    private Group<SearchCity> mListData;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mListData, flags);
    }


    protected SearchCityResult(Parcel in) {
        // Uses Group's class loader to resolve the Parcelable class that writeToParcel recorded.
        this.mListData = in.readParcelable(Group.class.getClassLoader());
    }

    public static final Parcelable.Creator<SearchCityResult> CREATOR = new Parcelable.Creator<SearchCityResult>() {
        @Override
        public SearchCityResult createFromParcel(Parcel source) {
            return new SearchCityResult(source);
        }

        @Override
        public SearchCityResult[] newArray(int size) {
            return new SearchCityResult[size];
        }
    };
}
