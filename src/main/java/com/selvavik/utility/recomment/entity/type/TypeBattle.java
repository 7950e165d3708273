package com.selvavik.utility.recomment.entity.type;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A "battle" card of the home feed: two choices the user can vote between, with a link.
 */
public class TypeBattle implements TypeMarker, Parcelable {
    public String tipid;
    public String type;
    public String title;
    public String leftText;
    public String rightText;
    public String url;

    public TypeBattle() {
    }

    protected TypeBattle(Parcel in) {
        tipid = in.readString();
        type = in.readString();
        title = in.readString();
        leftText = in.readString();
        rightText = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tipid);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(leftText);
        dest.writeString(rightText);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TypeBattle> CREATOR = new Creator<TypeBattle>() {
        @Override
        public TypeBattle createFromParcel(Parcel source) {
            return new TypeBattle(source);
        }

        @Override
        public TypeBattle[] newArray(int size) {
            return new TypeBattle[size];
        }
    };
}
