package com.selvavik.utility.recomment.entity.type;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An advert card of the home feed: picture, title and link.
 */
public class TypeAd implements TypeMarker, Parcelable {
    public String tipid;
    public String type;
    public String title;
    public String img;
    public String url;

    public TypeAd() {
    }

    protected TypeAd(Parcel in) {
        tipid = in.readString();
        type = in.readString();
        title = in.readString();
        img = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tipid);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(img);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TypeAd> CREATOR = new Creator<TypeAd>() {
        @Override
        public TypeAd createFromParcel(Parcel source) {
            return new TypeAd(source);
        }

        @Override
        public TypeAd[] newArray(int size) {
            return new TypeAd[size];
        }
    };
}
