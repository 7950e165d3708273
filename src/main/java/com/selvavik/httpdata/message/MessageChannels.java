/*
 * Describes one message channel as parsed from JSON by Gson, with its status, receive switch,
 * code, version, name, icon and nested Menus list, and parcels all seven fields. String getters
 * return an empty string for null or empty values. getMenus returns an empty list when the stored
 * list is null or empty. writeToParcel and the Parcel constructor share one field order, and menus
 * is rebuilt through Menus.CREATOR.
 */
package com.selvavik.httpdata.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MessageChannels implements Parcelable {

    @SerializedName("status")
    private String status;
    @SerializedName("msgRcvSwitch")
    private String msgRcvSwitch;
    @SerializedName("menus")
    private List<Menus> menus;
    @SerializedName("code")
    private String code;
    /**
     * A primitive double, so it is 0.0 when the JSON has no version key or the object comes from
     * the no-argument constructor.
     */
    @SerializedName("version")
    private double version;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;

    public MessageChannels() {
    }

    public String getCode() {
        return !TextUtils.isEmpty(code) ? code : "";
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIcon() {
        return !TextUtils.isEmpty(icon) ? icon : "";
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<Menus> getMenus() {
        // Returns the live stored list when it holds entries, otherwise a new empty ArrayList that
        // this object does not keep.
        List<Menus> list = new ArrayList<>();
        if (menus != null && menus.size() > 0) {
            return menus;
        }
        return list;
    }

    public void setMenus(List<Menus> menus) {
        this.menus = menus;
    }

    public String getMsgRcvSwitch() {
        return !TextUtils.isEmpty(msgRcvSwitch) ? msgRcvSwitch : "";
    }

    public void setMsgRcvSwitch(String msgRcvSwitch) {
        this.msgRcvSwitch = msgRcvSwitch;
    }

    public String getName() {
        return !TextUtils.isEmpty(name) ? name : "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return !TextUtils.isEmpty(status) ? status : "";
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getVersion() {
        return version;
    }

    public void setVersion(double version) {
        this.version = version;
    }

    /**
     * Stores every argument as given, with no empty-string or null substitution; the getters apply
     * those defaults only on read.
     */
    public MessageChannels(String status, String msgRcvSwitch, List<Menus> menus, String code, double version, String name, String icon) {
        this.status = status;
        this.msgRcvSwitch = msgRcvSwitch;
        this.menus = menus;
        this.code = code;
        this.version = version;
        this.name = name;
        this.icon = icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.msgRcvSwitch);
        // menus sits third, between msgRcvSwitch and code, and version is written as a raw double
        // between code and name; the constructor below must read them at exactly these positions,
        // or every later field is misread.
        dest.writeTypedList(this.menus);
        dest.writeString(this.code);
        dest.writeDouble(this.version);
        dest.writeString(this.name);
        dest.writeString(this.icon);
    }

    protected MessageChannels(Parcel in) {
        this.status = in.readString();
        this.msgRcvSwitch = in.readString();
        this.menus = in.createTypedArrayList(Menus.CREATOR);
        this.code = in.readString();
        this.version = in.readDouble();
        this.name = in.readString();
        this.icon = in.readString();
    }

    public static final Parcelable.Creator<MessageChannels> CREATOR = new Parcelable.Creator<MessageChannels>() {
        @Override
        public MessageChannels createFromParcel(Parcel source) {
            return new MessageChannels(source);
        }

        @Override
        public MessageChannels[] newArray(int size) {
            return new MessageChannels[size];
        }
    };
}
