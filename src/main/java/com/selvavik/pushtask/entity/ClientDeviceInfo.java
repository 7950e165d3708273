/*
 * Holds one device's push registration record: identifiers, push token and its hash, platform,
 * status, phone id and update time. It can be filled through setters or rebuilt from an Android
 * Parcel, and in this code PushServerClient.fetchDeviceInfo gets it from a server response.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, because
 * a Parcel is read back by position, not by name.
 */
package com.selvavik.pushtask.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ClientDeviceInfo implements Parcelable {


    /**
     * Android needs this static CREATOR to rebuild instances: createFromParcel passes to the
     * protected Parcel constructor, and newArray only allocates an array whose slots are all null.
     */
    public static final Creator<ClientDeviceInfo> CREATOR = new Creator<ClientDeviceInfo>() {
        @Override
        public ClientDeviceInfo createFromParcel(Parcel source) {
            return new ClientDeviceInfo(source);
        }

        @Override
        public ClientDeviceInfo[] newArray(int size) {
            return new ClientDeviceInfo[size];
        }
    };
    private String uid;
    private String uuid;
    private String imei;
    private String token;
    private String tokenHashCode;
    private String platform;
    private String platformtype;
    private int status;
    private int phoneId;
    private String p;
    private String cver;
    private String source;
    private String updatetime;

    /**
     * Leaves every String field null and both ints zero until setters fill them.
     */
    public ClientDeviceInfo() {
    }


    public String getCver() {
        return cver;
    }

    public String getImei() {
        return imei;
    }

    public String getP() {
        return p;
    }

    public int getPhoneId() {
        return phoneId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatformtype() {
        return platformtype;
    }

    public String getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getTokenHashCode() {
        return tokenHashCode;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCver(String cver) {
        this.cver = cver;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setPhoneId(int phoneId) {
        this.phoneId = phoneId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlatformtype(String platformtype) {
        this.platformtype = platformtype;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenHashCode(String tokenHashCode) {
        this.tokenHashCode = tokenHashCode;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor or other special object that needs
        // flagging.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is 7 strings, then status and phoneId as ints, then 4 strings; the Parcel
        // constructor must read in exactly this sequence.
        dest.writeString(this.uid);
        dest.writeString(this.uuid);
        dest.writeString(this.imei);
        dest.writeString(this.token);
        dest.writeString(this.tokenHashCode);
        dest.writeString(this.platform);
        dest.writeString(this.platformtype);
        dest.writeInt(this.status);
        dest.writeInt(this.phoneId);
        dest.writeString(this.p);
        dest.writeString(this.cver);
        dest.writeString(this.source);
        dest.writeString(this.updatetime);
    }

    /**
     * Must mirror writeToParcel step by step: if status and phoneId were read in swapped order,
     * each would silently take the other's value. A new field must be added at the same position
     * in both methods.
     */
    protected ClientDeviceInfo(Parcel in) {
        this.uid = in.readString();
        this.uuid = in.readString();
        this.imei = in.readString();
        this.token = in.readString();
        this.tokenHashCode = in.readString();
        this.platform = in.readString();
        this.platformtype = in.readString();
        this.status = in.readInt();
        this.phoneId = in.readInt();
        this.p = in.readString();
        this.cver = in.readString();
        this.source = in.readString();
        this.updatetime = in.readString();
    }
}
