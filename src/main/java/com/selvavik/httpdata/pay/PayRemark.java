/*
 * Holds a remark block: a state, a message, an expiry timestamp, a button label, and a list of
 * tags. The tags arrive under the "default" key as one comma-separated string, and StringToArray
 * converts between that string and the list in both directions. It implements Parcelable, and the
 * constructor reads fields back in the order writeToParcel writes them.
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
import com.peltemex.module.entity.ButtonEntity;

import java.io.IOException;
import java.util.ArrayList;

public class PayRemark implements Parcelable, ButtonEntity {

    /**
     * String fields start as "" so a missing key reads as empty rather than null. tags has no
     * initializer and stays null when absent.
     */
    @SerializedName("state")
    private String status= "";

    @SerializedName("default")
    @JsonAdapter(StringToArray.class)
    private ArrayList<String> tags;

    @SerializedName("msg")
    private String msg = "";

    public PayRemark() {
    }

    @SerializedName("expire_timestamp")
    private String expiredTime = "";

    @SerializedName("btn_txt")
    private String btnText = "";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        // Parcel's writeStringList accepts a null list, and createStringArrayList then returns
        // null, so a missing tag list survives the round trip as null.
        dest.writeStringList(this.tags);
        dest.writeString(this.msg);
        dest.writeString(this.expiredTime);
        dest.writeString(this.btnText);
    }

    protected PayRemark(Parcel in) {
        this.status = in.readString();
        this.tags = in.createStringArrayList();
        this.msg = in.readString();
        this.expiredTime = in.readString();
        this.btnText = in.readString();
    }

    public static final Parcelable.Creator<PayRemark> CREATOR = new Parcelable.Creator<PayRemark>() {
        @Override
        public PayRemark createFromParcel(Parcel source) {
            return new PayRemark(source);
        }

        @Override
        public PayRemark[] newArray(int size) {
            return new PayRemark[size];
        }
    };

    /**
     * Maps the comma-joined "default" string to a list of tags and back.
     */
    public static class StringToArray extends TypeAdapter<ArrayList<String>>
    {
        @Override
        public void write(JsonWriter out, ArrayList<String> arrayList) throws IOException
        {
            // A null list and an empty list both become "", and read turns "" back into null. An
            // empty list therefore returns as null.
            if (arrayList==null||arrayList.isEmpty()){
                out.value("");
                return;
            }
            // Joins the entries with commas and no spaces, so ["a", "b", "c"] becomes "a,b,c". An
            // entry that itself contains a comma comes back as two tags.
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0;i < arrayList.size() ;i++){
                stringBuffer.append(arrayList.get(i));
                if (i < arrayList.size() -1) {
                    stringBuffer.append(",");
                }
            }
            out.value(stringBuffer.toString());
        }
        @Override
        public ArrayList<String> read(JsonReader in) throws IOException {

            // The null token has to be consumed before returning, or the reader would stay on it.
            if ( in.peek() == JsonToken.NULL )
            {
                in.nextNull();
                return null;
            }
            try {
                String value = in.nextString();
                if ( TextUtils.isEmpty(value) ) {
                    return null;
                }
                // String.split drops trailing empty pieces, so "a,b," gives two items while ",a"
                // gives "" and "a". The resulting array is passed to CollectionUtils.toList.
                String[] array = value.split(",");
                return CollectionUtils.toList(array);
            }
            catch (Exception e){
                // unreadable values are treated as no tags
            }
            return null;
        }
    }

}
