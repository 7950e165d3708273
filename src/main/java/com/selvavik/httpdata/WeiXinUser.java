/*
 * Holds five strings for a user record, passes them through a Parcel after the base-class state,
 * and guards its getters so they never return null. The setters and the Parcel constructor store
 * values as given, while each getter maps null or empty to "" on the way out.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hb.module.core.entity.BaseData;

public class WeiXinUser extends BaseData {

    private String img = "";
    private String name = "";
    private String id = "";
    private String wordid = "";
    private String state = "";

    public WeiXinUser() { }

    /**
     * TextUtils.isEmpty is true for both null and "", so setId(null) followed by getId() returns
     * "" rather than null.
     */
    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public String getImg() {
        return TextUtils.isEmpty(img) ? "" : img;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getState() {
        return TextUtils.isEmpty(state) ? "" : state;
    }

    public String getWordid() {
        return TextUtils.isEmpty(wordid) ? "" : wordid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setWordid(String wordid) {
        this.wordid = wordid;
    }

    /**
     * Writes the raw fields, not the getter results, so a null stored by a setter is written as
     * null and read back as null; the getters still turn it into "" afterwards.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.img);
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.wordid);
        dest.writeString(this.state);
    }

    /**
     * Reads img, name, id, wordid and state in the order writeToParcel wrote them, after super(in)
     * has consumed the base part.
     */
    protected WeiXinUser(Parcel in) {
        super(in);
        this.img = in.readString();
        this.name = in.readString();
        this.id = in.readString();
        this.wordid = in.readString();
        this.state = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<WeiXinUser> CREATOR = new Parcelable.Creator<WeiXinUser>() {
        @Override
        public WeiXinUser createFromParcel(Parcel source) {
            return new WeiXinUser(source);
        }

        @Override
        public WeiXinUser[] newArray(int size) {
            return new WeiXinUser[size];
        }
    };
}
