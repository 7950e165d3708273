/*
 * Response data that adds a URL and a prompt string to FlightManagerBaseData, both empty by
 * default. writeToParcel writes the base state, then url, then prompt.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.FlightManagerBaseData;

public class WithHolDing extends FlightManagerBaseData {
    private String url = "";
    private String prompt = "";

    public String getPrompt() {
        return prompt;
    }

    public String getUrl() {
        return url;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.url);
        dest.writeString(this.prompt);
    }

    public WithHolDing() {
    }

    /**
     * super(in) must come first, because the base fields were written ahead of url and prompt.
     */
    protected WithHolDing(Parcel in) {
        super(in);
        this.url = in.readString();
        this.prompt = in.readString();
    }

    public static final Parcelable.Creator<WithHolDing> CREATOR = new Parcelable.Creator<WithHolDing>() {
        @Override
        public WithHolDing createFromParcel(Parcel source) {
            return new WithHolDing(source);
        }

        @Override
        public WithHolDing[] newArray(int size) {
            return new WithHolDing[size];
        }
    };
}
