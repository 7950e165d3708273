/*
 * Says whether a payment must wait and which button text and prompt to show, parsed from the keys
 * iswait, marked and markedword on top of the fields of FlightManagerBaseData. Parceling writes
 * the parent's data first and then this class's three fields, and the Parcel constructor reads
 * them in the same order after super(in).
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.hb.module.core.entity.FlightManagerBaseData;
import com.peltemex.common.tool.GsonUtils;

public class OrderPayWait extends FlightManagerBaseData {
    /**
     * The iswait value goes through GsonUtils.StringToBoolean rather than plain boolean parsing;
     * when the key is absent the field stays false.
     */
    @JsonAdapter(GsonUtils.StringToBoolean.class)
    @SerializedName("iswait")
    boolean isNeedWait = false;

    @SerializedName("marked")
    private String mPayButtonText = "";
    @SerializedName("markedword")
    private String mPrompt = "";

    public String getPayButtonText() {
        return mPayButtonText;
    }

    public String getPrompt() {
        return mPrompt;
    }

    public boolean isNeedWait() {
        return isNeedWait;
    }

    public void setNeedWait(boolean needWait) {
        isNeedWait = needWait;
    }

    public void setPayButtonText(String payButtonText) {
        mPayButtonText = payButtonText;
    }

    public void setPrompt(String prompt) {
        mPrompt = prompt;
    }

    public static final Creator<OrderPayWait> CREATOR = new Creator<OrderPayWait>() {
        @Override
        public OrderPayWait createFromParcel(Parcel source) {
            return new OrderPayWait(source);
        }

        @Override
        public OrderPayWait[] newArray(int size) {
            return new OrderPayWait[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isNeedWait ? (byte) 1 : (byte) 0);
        dest.writeString(this.mPayButtonText);
        dest.writeString(this.mPrompt);
    }

    public OrderPayWait() {
    }

    protected OrderPayWait(Parcel in) {
        super(in);
        this.isNeedWait = in.readByte() != 0;
        this.mPayButtonText = in.readString();
        this.mPrompt = in.readString();
    }
}
