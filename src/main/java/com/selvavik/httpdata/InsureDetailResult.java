/*
 * Holds a detail response that Gson maps from JSON through the SerializedName keys: a title, a
 * note URL, a note text, a list of InsureDetailResultDatas sections and an options object. The
 * same fields go through a Parcel in a fixed order: title, noteurl, notetxt, datas, options. The
 * Parcel constructor reads them back in that order. The public constructor leaves every field
 * null, so values come from Gson, the setters or a Parcel.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

// 详情的多个数据, 包括费率表等内容
public class InsureDetailResult implements Parcelable {

    @SerializedName("title")
    private String title;

    @SerializedName("noteurl")
    private String noteurl;  // 保险服务协议

    @SerializedName("notetxt")
    private String notetxt; // 保险详情

    @SerializedName("datas")
    private List<InsureDetailResultDatas> datas; // 费率详情列表

    @SerializedName("options")
    private InsureDetailResultOptions options;

    public InsureDetailResult() {
    }

    public List<InsureDetailResultDatas> getDatas() {
        return datas;
    }

    public String getNotetxt() {
        return notetxt;
    }

    public String getNoteurl() {
        return noteurl;
    }

    public InsureDetailResultOptions getOptions() {
        return options;
    }

    public String getTitle() {
        return title;
    }

    public void setDatas(List<InsureDetailResultDatas> datas) {
        this.datas = datas;
    }

    public void setNotetxt(String notetxt) {
        this.notetxt = notetxt;
    }

    public void setNoteurl(String noteurl) {
        this.noteurl = noteurl;
    }

    public void setOptions(InsureDetailResultOptions options) {
        this.options = options;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final Creator<InsureDetailResult> CREATOR = new Creator<InsureDetailResult>() {
        @Override
        public InsureDetailResult createFromParcel(Parcel in) {
            return new InsureDetailResult(in);
        }

        @Override
        public InsureDetailResult[] newArray(int size) {
            return new InsureDetailResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.noteurl);
        dest.writeString(this.notetxt);
        // Writes the element count and then each InsureDetailResultDatas, which its CREATOR reads
        // back; a null list writes a count of -1 and comes back as null.
        dest.writeTypedList(this.datas);
        // Writes the options object with its class name so that readParcelable can find its
        // creator; a null value round-trips as null.
        dest.writeParcelable(this.options, flags);
    }

    protected InsureDetailResult(Parcel in) {
        // Reads strictly in the write order above; adding a field to one method but not the other
        // shifts every later read.
        this.title = in.readString();
        this.noteurl = in.readString();
        this.notetxt = in.readString();
        this.datas = in.createTypedArrayList(InsureDetailResultDatas.CREATOR);
        this.options = in.readParcelable(InsureDetailResultOptions.class.getClassLoader());
    }
}
