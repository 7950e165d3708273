/*
 * Holds a name, a value and four more public fields and copies them through a Parcel; callers read
 * and set the fields directly, as there are no accessors.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

/**键值对对象**/
public class ValuePair implements Parcelable {
    public String name;

    public String value;
    public String pictureId;

    public String funShow;

    /**
     * Like infoId, this starts at 0 when never set and is written to the Parcel as a plain int.
     */
    public int function;

    public int infoId;

    public ValuePair() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (three strings, two ints, then funShow) differs from the declaration order;
     * the Parcel constructor reads in this order, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeString(this.pictureId);
        dest.writeInt(this.function);
        dest.writeInt(this.infoId);
        dest.writeString(this.funShow);
    }

    protected ValuePair(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
        this.pictureId = in.readString();
        this.function = in.readInt();
        this.infoId = in.readInt();
        this.funShow = in.readString();
    }

    public static final Creator<ValuePair> CREATOR = new Creator<ValuePair>() {
        @Override
        public ValuePair createFromParcel(Parcel source) {
            return new ValuePair(source);
        }

        @Override
        public ValuePair[] newArray(int size) {
            return new ValuePair[size];
        }
    };
}
