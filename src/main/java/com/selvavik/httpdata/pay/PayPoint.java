/*
 * Describes a points option for paying: amount, label, tip, point value, a rate and two flags. The
 * flags are turned from JSON strings into booleans by GsonUtils.StringToBoolean. It implements
 * Parcelable, with write and read order kept in step. It also declares its own stringToBoolean
 * adapter, which accepts only "1" as true.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.peltemex.common.tool.GsonUtils;
import com.peltemex.module.entity.ButtonEntity;

import java.io.IOException;

public class PayPoint implements Parcelable, ButtonEntity {

    @SerializedName("amount")
    private String amount;

    @SerializedName("txt")
    private String title;

    @SerializedName("unsupporttip")
    private String mTip;

    @SerializedName("point")
    private String point;

    /**
     * Defaults to true, so a missing "isactive" key leaves the point active.
     */
    @SerializedName("isactive")
    @JsonAdapter(GsonUtils.StringToBoolean.class)
    private boolean mIsActive = true;

    @SerializedName("rate")
    private int ruleRex;

    /**
     * Unlike mIsActive, this flag defaults to false when "default" is missing.
     */
    @SerializedName("default")
    @JsonAdapter(GsonUtils.StringToBoolean.class)
    private boolean defaultSelected=false;

    public PayPoint() {
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTip() {
        return mTip;
    }

    public void setTip(String tip) {
        mTip = tip;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public int getRuleRex() {
        return ruleRex;
    }

    public void setRuleRex(int ruleRex) {
        this.ruleRex = ruleRex;
    }

    public boolean IsActive() {
        return mIsActive;
    }

    public void setIsActive(boolean isActive) {
        mIsActive = isActive;
    }

    public boolean isDefaultSelected() {
        return defaultSelected;
    }

    public void setDefaultSelected(boolean defaultSelected) {
        this.defaultSelected = defaultSelected;
    }

    /**
     * On read, a JSON null is consumed and gives false. Any other value is read as a string and is
     * true only when it equals "1", so "", "0" and "true" all give false. JsonReader.nextString
     * also accepts a number, so 1 reads as true. On write, the value is emitted as a JSON boolean,
     * so a stored "1" comes back out as true rather than "1".
     */
    public static final TypeAdapter<Boolean> stringToBoolean =new TypeAdapter<Boolean>() {
        @Override
        public Boolean read(JsonReader reader) throws IOException
        {
            if ( reader.peek() == JsonToken.NULL )
            {
                reader.nextNull();
                return false;
            }
            else
            {
                String s = reader.nextString();
                if (TextUtils.isEmpty(s))
                {
                    return false;
                }

                if (!TextUtils.equals(s,"1"))
                {
                    return false;
                }
                return true;
            }
        }

        @Override
        public void write(JsonWriter out, Boolean value) throws IOException
        {
            out.value(value);
        }
    };


    public static final Creator<PayPoint> CREATOR = new Creator<PayPoint>() {
        @Override
        public PayPoint createFromParcel(Parcel source) {
            return new PayPoint(source);
        }

        @Override
        public PayPoint[] newArray(int size) {
            return new PayPoint[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the protected Parcel constructor field for field, including the
        // int rate before the two flag bytes.
        dest.writeString(this.amount);
        dest.writeString(this.title);
        dest.writeString(this.mTip);
        dest.writeString(this.point);
        dest.writeInt(this.ruleRex);
        dest.writeByte(this.mIsActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.defaultSelected ? (byte) 1 : (byte) 0);
    }

    protected PayPoint(Parcel in) {
        this.amount = in.readString();
        this.title = in.readString();
        this.mTip = in.readString();
        this.point = in.readString();
        this.ruleRex = in.readInt();
        // Any non-zero byte reads back as true, and the same holds for defaultSelected.
        this.mIsActive = in.readByte() != 0;
        this.defaultSelected = in.readByte() != 0;
    }
}
