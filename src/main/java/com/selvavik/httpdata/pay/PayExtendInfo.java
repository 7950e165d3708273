/*
 * Describes one selectable payment option, filled by Gson and passed as a Parcelable: title,
 * subtitle, icon URL, id, flags for coupon support, selection and active state, a tip and an
 * amount. Its three boolean fields are parsed through GsonUtils.StringToBoolean. writeToParcel
 * stores them as bytes after the first four strings and before the last two, in the order the
 * Parcel constructor reads them back. The nested enableConvert and selectConvert type adapters
 * turn string codes into booleans, each with its own rules.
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

public class PayExtendInfo implements Parcelable, ButtonEntity {

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subTitle = "";

    /**
     * Gson accepts either "url" or "imgUrl" for this field; if both appear, the value read last
     * wins.
     */
    @SerializedName(value = "url", alternate = "imgUrl")
    private String iconUrl = "";

    @SerializedName("id")
    private String id = "";

    /**
     * When a key is absent, supportCoupon stays true and selected and enable stay false, because
     * Gson builds the object through the no-argument constructor and keeps the initializers.
     */
    @SerializedName("supportcoupon")
    @JsonAdapter(GsonUtils.StringToBoolean.class)
    private boolean supportCoupon = true;

    @SerializedName("selected")
    @JsonAdapter(GsonUtils.StringToBoolean.class)
    private boolean selected = false;

    @SerializedName("isactive")
    @JsonAdapter(GsonUtils.StringToBoolean.class)
    private boolean enable = false;

    @SerializedName("tip")
    private String tip = "";

    @SerializedName("amount")
    private String amount = "";

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public boolean isSupportCoupon() {
        return supportCoupon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSupportCoupon(boolean supportCoupon) {
        this.supportCoupon = supportCoupon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.iconUrl);
        dest.writeString(this.id);
        // Each boolean is written as one byte, 1 or 0, and read back as true for any non-zero
        // byte; its place between id and tip is fixed by the reader.
        dest.writeByte(this.supportCoupon ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeString(this.tip);
        dest.writeString(this.amount);
    }

    public PayExtendInfo() {
    }

    /**
     * Reads in write order; readString replaces the empty-string defaults with null wherever null
     * was written.
     */
    protected PayExtendInfo(Parcel in) {
        this.title = in.readString();
        this.subTitle = in.readString();
        this.iconUrl = in.readString();
        this.id = in.readString();
        this.supportCoupon = in.readByte() != 0;
        this.selected = in.readByte() != 0;
        this.enable = in.readByte() != 0;
        this.tip = in.readString();
        this.amount = in.readString();
    }

    public static final Creator<PayExtendInfo> CREATOR = new Creator<PayExtendInfo>() {
        @Override
        public PayExtendInfo createFromParcel(Parcel source) {
            return new PayExtendInfo(source);
        }

        @Override
        public PayExtendInfo[] newArray(int size) {
            return new PayExtendInfo[size];
        }
    };

    // "1" 或 "2" 为 true，其余为 false
    public static class enableConvert extends TypeAdapter<Boolean> {

        /**
         * write passes the Boolean straight to JsonWriter, so the output is the JSON literal true,
         * false or null, not the string codes that read accepts.
         */
        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            out.value(value);
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            // result starts false. A token that nextString rejects, such as a JSON true, throws
            // inside the try and is ignored, leaving false. A number token such as 1 is returned
            // by nextString as the string "1" and so counts as true.
            boolean result = false;
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                result = false;
            } else {
                try {
                    String value = in.nextString();
                    if (TextUtils.isEmpty(value)) {
                        result = false;
                    } else if (TextUtils.equals("0", value)) {
                        result = false;
                    } else if (TextUtils.equals("1", value)) {
                        result = true;
                    } else if (TextUtils.equals("2", value)) {
                        result = true;
                    }
                } catch (Exception e) {
                }
            }
            return result;
        }
    }
    // 字段名为 "selected" 时 "1" 为 true，否则只有 "2" 为 true
    public static class selectConvert extends TypeAdapter<Boolean> {

        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            out.value(value);
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            boolean result = false;
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                result = false;
            } else {
                try {
                    // The path is taken before nextString, so it still points at the current
                    // property. For a path such as "$.list[0].selected", the text after the last
                    // '.' is "selected"; with no '.' in the path, lastIndexOf gives -1 and the
                    // whole path becomes the name.
                    String path = in.getPath();
                    String name = path.substring(path.lastIndexOf('.') + 1);
                    String value = in.nextString();
                    if (TextUtils.isEmpty(value)) {
                        result = false;
                    } else if (TextUtils.equals(name, "selected")) {
                        if (TextUtils.equals("1", value)) {
                            result = true;
                        } else {
                            result = false;
                        }
                    } else if (TextUtils.equals("0", value)) {
                        result = false;
                    } else if (TextUtils.equals("1", value)) {
                        result = false;
                    } else if (TextUtils.equals("2", value)) {
                        result = true;
                    }
                } catch (Exception e) {
                }
            }
            return result;
        }
    }
}
