/*
 * Describes the account-balance payment option: the balance amount, the tip shown when it is
 * unavailable, whether it is active or selected by default, its title, and a list of unsupported
 * payment-way ids. Gson fills the fields from the server JSON. It uses GsonUtils.StringToBoolean
 * for the two flags and the nested StringToArray adapter to turn the comma-separated unsupport
 * string into a list. The object then travels as a Parcelable, writing its six fields in a fixed
 * order that the Parcel constructor reads back.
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
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.GsonUtils;
import com.peltemex.module.entity.ButtonEntity;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 余额支付信息对象
 */
public class BalancePayInfo implements Parcelable, ButtonEntity {

    public static final Creator<BalancePayInfo> CREATOR = new Creator<BalancePayInfo>() {
        @Override
        public BalancePayInfo createFromParcel(final Parcel source) {
            return new BalancePayInfo(source);
        }

        @Override
        public BalancePayInfo[] newArray(final int size) {
            return new BalancePayInfo[size];
        }
    };

    /**
     * 余额金额
     */
    @SerializedName("amount")
    private String balancenum;
    /**
     * 不支持时的提示
     */
    @SerializedName("unsupporttip")
    private String mTip;
    /**
     * 余额支付是否可用
     */
    @SerializedName("isactive")
    @JsonAdapter(GsonUtils.StringToBoolean.class)
    private boolean isBalanceEnable = true;

    /**
     * 余额支付标题
     */
    @SerializedName("txt")
    private String balanceTitle = "";

    @SerializedName("default")
    @JsonAdapter(GsonUtils.StringToBoolean.class)
    private boolean defaultSelected = false;

    @SerializedName("unsupport")
    @JsonAdapter(StringToArray.class)
    private ArrayList<String> unSupportPayWay = null;

    public BalancePayInfo() {
        super();
    }

    public String getBalanceTitle() {
        return this.balanceTitle;
    }

    public String getBalancenum() {
        return this.balancenum;
    }


    public String getTip() {
        return this.mTip;
    }

    public ArrayList<String> getUnSupportPayWay() {
        return this.unSupportPayWay;
    }

    public boolean isBalanceEnable() {
        return this.isBalanceEnable;
    }

    public boolean isDefaultSelected() {
        return this.defaultSelected;
    }

    public void setBalanceTitle(final String balanceTitle) {
        this.balanceTitle = balanceTitle;
    }

    public void setBalancenum(final String balancenum) {
        this.balancenum = balancenum;
    }

    public void setDefaultSelected(final boolean defaultSelected) {
        this.defaultSelected = defaultSelected;
    }

    public void setIsBalanceEnable(final boolean balanceEnable) {
        this.isBalanceEnable = balanceEnable;
    }

    public void setTip(final String tip) {
        this.mTip = tip;
    }

    /**
     * Splits a comma-separated id string into the list, so "1,3" becomes ["1", "3"]. A null or
     * empty argument returns early and leaves any earlier list in place rather than clearing it.
     */
    public void setUnSupportPayWay(final String unSupportPayWayIds) {
        if (TextUtils.isEmpty(unSupportPayWayIds)) {
            // Do Nothing, if value is empty
            return;
        }
        final String[] array = unSupportPayWayIds.split(",");
        this.unSupportPayWay = CollectionUtils.toList(array);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.balancenum);
        dest.writeString(this.mTip);
        dest.writeByte(this.isBalanceEnable ? (byte) 1 : (byte) 0);
        dest.writeString(this.balanceTitle);
        dest.writeByte(this.defaultSelected ? (byte) 1 : (byte) 0);
        // writeStringList and createStringArrayList keep a null list as null, so a missing
        // unsupport value survives the round trip as null, not as an empty list.
        dest.writeStringList(this.unSupportPayWay);
    }

    protected BalancePayInfo(final Parcel source) {
        this.balancenum = source.readString();
        this.mTip = source.readString();
        this.isBalanceEnable = source.readByte() != 0;
        this.balanceTitle = source.readString();
        this.defaultSelected = source.readByte() != 0;
        this.unSupportPayWay = source.createStringArrayList();
    }

    public static class StringToArray extends TypeAdapter<ArrayList<String>> {

        @Override
        public void write(final JsonWriter out, final ArrayList<String> value) throws IOException {
            // Null and empty lists are both written as "", and read turns that back into null, so
            // JSON does not keep the difference between empty and null.
            if (value == null || value.isEmpty()) {
                out.value("");
                return;
            }

            // Joins the elements with commas and no trailing comma, so ["1", "3"] becomes "1,3".
            final StringBuffer sb = new StringBuffer();
            for (int i = 0; i < value.size(); i++) {
                sb.append(value.get(i));
                if (i < value.size() - 1) {
                    sb.append(",");
                }
            }
            out.value(sb.toString());
        }

        @Override
        public ArrayList<String> read(final JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // Any failure while reading, such as an object or array token that nextString rejects,
            // gives null for this field.
            try {
                final String value = in.nextString();
                if (TextUtils.isEmpty(value)) {
                    return null;
                }
                // String.split drops trailing empty pieces, so "1,3," gives ["1", "3"], while
                // "1,,3" keeps an empty entry in the middle.
                final String[] ss = value.split(",");
                return CollectionUtils.toList(ss);
            } catch (final Exception e) {
                return null;
            }
        }

    }
}
