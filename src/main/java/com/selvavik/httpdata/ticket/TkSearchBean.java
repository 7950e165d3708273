/*
 * Carries an interval string, a search id and a list of text strings, and moves them through an
 * Android Parcel, rebuilding them through CREATOR. writeToParcel and the Parcel constructor must
 * handle the three fields in the same order. A new field has to go at the same position in both,
 * or every later read shifts.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TkSearchBean implements Parcelable {
    private String interval;
    private String searchId;
    private List<String> txt;

    public String getInterval() {
        return interval;
    }

    public String getSearchId() {
        return searchId;
    }

    public List<String> getTxt() {
        return txt;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setTxt(List<String> txt) {
        this.txt = txt;
    }

    public TkSearchBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.interval);
        dest.writeString(this.searchId);
        // A null list is written with a negative length, which createStringArrayList turns back
        // into null, so a missing list stays null rather than becoming empty.
        dest.writeStringList(this.txt);
    }

    protected TkSearchBean(Parcel in) {
        this.interval = in.readString();
        this.searchId = in.readString();
        this.txt = in.createStringArrayList();
    }

    public static final Creator<TkSearchBean> CREATOR = new Creator<TkSearchBean>() {
        @Override
        public TkSearchBean createFromParcel(Parcel source) {
            return new TkSearchBean(source);
        }

        @Override
        public TkSearchBean[] newArray(int size) {
            return new TkSearchBean[size];
        }
    };
}
