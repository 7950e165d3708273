/*
 * Holds one row of the member info list as five strings, each of which may be null: a description,
 * a sub-description, a value, a unit and a flag. writeToParcel flattens the row for Parcel
 * transport, and the protected constructor rebuilds it. MemberInfoData reaches that constructor
 * through CREATOR when it reads back its typed list.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberInfoItemData implements Parcelable {

    private String desc;
    private String subDesc;
    private String value;
    private String unit;
    private String flag;


    public MemberInfoItemData() {
    }

    public String getDesc() {
        return desc;
    }

    public String getFlag() {
        return flag;
    }

    public String getSubDesc() {
        return subDesc;
    }

    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setSubDesc(String subDesc) {
        this.subDesc = subDesc;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order desc, subDesc, value, unit, flag is the layout in the Parcel. The constructor
        // below reads in exactly this order, so reordering only one side would put, for example,
        // the unit text into value.
        dest.writeString(this.desc);
        dest.writeString(this.subDesc);
        dest.writeString(this.value);
        dest.writeString(this.unit);
        dest.writeString(this.flag);
    }

    protected MemberInfoItemData(Parcel in) {
        // Mirrors writeToParcel line for line; readString gives null wherever null was written.
        this.desc = in.readString();
        this.subDesc = in.readString();
        this.value = in.readString();
        this.unit = in.readString();
        this.flag = in.readString();
    }

    /**
     * createTypedArrayList in MemberInfoData calls this once per element, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<MemberInfoItemData> CREATOR = new Creator<MemberInfoItemData>() {
        @Override
        public MemberInfoItemData createFromParcel(Parcel source) {
            return new MemberInfoItemData(source);
        }

        @Override
        public MemberInfoItemData[] newArray(int size) {
            return new MemberInfoItemData[size];
        }
    };
}
