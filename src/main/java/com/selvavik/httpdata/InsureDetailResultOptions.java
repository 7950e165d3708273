/*
 * Holds the list of InsureDetailResultOption entries that Gson fills from the JSON key "option",
 * and makes it Parcelable. writeTypedList and createTypedArrayList mirror each other, so the list
 * is written and rebuilt element by element through the element type's CREATOR.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InsureDetailResultOptions implements Parcelable{

    @SerializedName("option")
    private List<InsureDetailResultOption> option;

    public List<InsureDetailResultOption> getOption() {
        return option;
    }

    public void setOption(List<InsureDetailResultOption> option) {
        this.option = option;
    }

    public InsureDetailResultOptions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.option);
    }

    protected InsureDetailResultOptions(Parcel in) {
        // A list that was null when written comes back as null here, not as an empty list.
        this.option = in.createTypedArrayList(InsureDetailResultOption.CREATOR);
    }

    public static final Creator<InsureDetailResultOptions> CREATOR = new Creator<InsureDetailResultOptions>() {
        @Override
        public InsureDetailResultOptions createFromParcel(Parcel source) {
            return new InsureDetailResultOptions(source);
        }

        @Override
        public InsureDetailResultOptions[] newArray(int size) {
            return new InsureDetailResultOptions[size];
        }
    };
}
