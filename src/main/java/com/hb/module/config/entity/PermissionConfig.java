/*
 * Holds permission switches and allow-lists read from JSON by Gson through the @SerializedName
 * keys, and writes them to and reads them from a Parcel. The phone, statistics and location checks
 * each test one input against one list and return false when that list is null or empty, so an
 * absent list denies everything. The settings-user list is filled with fixed ids by the no-arg
 * constructor, while the Parcel constructor replaces it with whatever list was written.
 * writeToParcel and the Parcel constructor handle the fields in the same order, after the base
 * class's own fields.
 */
package com.hb.module.config.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.permission.entity.PermissionPromptConfig;

import java.util.ArrayList;
import java.util.HashMap;

public class PermissionConfig extends BaseConfig {
    /**
     * 允许发送的电话白名单
     */
    @SerializedName("phone_white_list")
    private ArrayList<String> mPhoneWhiteList;
    /**
     * Not annotated for JSON; the ids added in the no-arg constructor are its default contents.
     */
    private ArrayList<String> mSettingUser = new ArrayList<String>();
    @SerializedName("certificates")
    public ArrayList<String> certificates;
    @SerializedName("routerEnable")
    private boolean routerEnable = false;
    @SerializedName("AIRUIEnable")
    public boolean airuiEnable;
    @SerializedName("privacyTitle")
    public String privacyTitle;
    @SerializedName("privacyMessage")
    public String privacyMessage;
    @SerializedName("permissionPromptConfig")
    private PermissionPromptConfig permissionPromptConfig;
    @SerializedName("encryptPid")
    public ArrayList<Integer> encryptPid;
    /**
     * Defaults to true, so it stays on unless the JSON sets it false; the parcel carries it as the
     * last byte.
     */
    @SerializedName("proxyEnable")
    public boolean proxyEnable = true;
    @SerializedName("userProtocolTip_kssl")
    public String userProtocolTip_kssl;
    @SerializedName("userProtocolTip_hlsl")
    public String userProtocolTip_hlsl;
    /**
     * Starts null and has no setter or JSON annotation; in this class only the Parcel constructor
     * assigns it, so getRefererHeadHost may return null.
     */
    private HashMap<String, String> refererHeadHost = null;
    /**
     * 允许统计的订单
     */
    @SerializedName("order_statistics")
    public ArrayList<String> orderStatistics;
    /**
     * 允许上传位置信息的白名单
     */
    @SerializedName("location_white_list")
    private ArrayList<String> mLocationWhiteList;

    public ArrayList<String> getCertificates() {
        return certificates;
    }

    public PermissionPromptConfig getPermissionPromptConfig() {
        return permissionPromptConfig;
    }

    public HashMap<String, String> getRefererHeadHost() {
        return refererHeadHost;
    }

    /**
     * Gson uses this no-arg constructor before setting fields, so these ids are the list
     * isCanSettingUser checks unless a parcel replaces it.
     */
    public PermissionConfig() {
        mSettingUser.add("22");
        mSettingUser.add("8");
        mSettingUser.add("6882");
        mSettingUser.add("197347");
        mSettingUser.add("96886");
        mSettingUser.add("184383");
        mSettingUser.add("3660602");
        mSettingUser.add("916006");
        mSettingUser.add("815");
    }

    /**
     * Matches by substring, not equality: a list entry "400" allows both "4001234567" and
     * "1340012345".
     */
    public boolean isCanSendPhone(String phone) {
        if (mPhoneWhiteList == null || mPhoneWhiteList.size() == 0 || TextUtils.isEmpty(phone)) {
            return false;
        }
        int length = mPhoneWhiteList.size();
        for (int i = 0; i < length; i++) {
            if (phone.contains(mPhoneWhiteList.get(i)))
                return true;
        }
        return false;
    }

    /**
     * Exact, case-sensitive match against mSettingUser; a null uid returns false unless the list
     * holds a null.
     */
    public boolean isCanSettingUser(String uid) {
        return mSettingUser.contains(uid);
    }

    /**
     * Exact match on the order type; null or empty input and a missing list both return false.
     */
    public boolean isCanStatistics(String orderType) {
        if (TextUtils.isEmpty(orderType))
            return false;
        if (orderStatistics == null || orderStatistics.size() == 0)
            return false;
        return orderStatistics.contains(orderType);
    }

    /**
     * Unlike isCanSendPhone, the imei must equal a list entry exactly.
     */
    public boolean isCanUploadLocation(String imei) {
        if (mLocationWhiteList == null || mLocationWhiteList.size() == 0 || TextUtils.isEmpty(imei)) {
            return false;
        }
        return mLocationWhiteList.contains(imei);
    }

    public boolean isRouterEnable() {
        return routerEnable;
    }

    public void setCertificates(ArrayList<String> certificates) {
        this.certificates = certificates;
    }

    public void setPermissionPromptConfig(PermissionPromptConfig permissionPromptConfig) {
        this.permissionPromptConfig = permissionPromptConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first; the Parcel constructor calls super(in) first so it reads
        // those same bytes.
        super.writeToParcel(dest, flags);
        // A null list is written as a -1 length and comes back as null from createStringArrayList.
        dest.writeStringList(this.mPhoneWhiteList);
        dest.writeStringList(this.mSettingUser);
        // Each boolean goes out as one byte, 1 or 0, and is read back as byte != 0.
        dest.writeByte(this.routerEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.airuiEnable ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.permissionPromptConfig, flags);
        // The map goes through Java serialization, and the reader casts the result back to
        // HashMap<String, String>.
        dest.writeSerializable(this.refererHeadHost);
        dest.writeStringList(this.orderStatistics);
        dest.writeStringList(this.certificates);
        dest.writeStringList(this.mLocationWhiteList);
        // Written with writeList and read with readArrayList using the Integer class loader; every
        // write here must keep its position relative to the matching read in the Parcel
        // constructor.
        dest.writeList(this.encryptPid);
        dest.writeString(this.privacyTitle);
        dest.writeString(this.privacyMessage);
        dest.writeByte(this.proxyEnable ? (byte) 1 : (byte) 0);
    }

    protected PermissionConfig(Parcel in) {
        super(in);
        this.mPhoneWhiteList = in.createStringArrayList();
        this.mSettingUser = in.createStringArrayList();
        this.routerEnable = in.readByte() != 0;
        this.airuiEnable = in.readByte() != 0;
        this.permissionPromptConfig = in.readParcelable(PermissionPromptConfig.class.getClassLoader());
        this.refererHeadHost = (HashMap<String, String>) in.readSerializable();
        this.orderStatistics = in.createStringArrayList();
        this.certificates = in.createStringArrayList();
        this.mLocationWhiteList = in.createStringArrayList();
        this.encryptPid = in.readArrayList(Integer.class.getClassLoader());
        this.privacyTitle = in.readString();
        this.privacyMessage = in.readString();
        this.proxyEnable = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PermissionConfig> CREATOR = new Parcelable.Creator<PermissionConfig>() {
        @Override
        public PermissionConfig createFromParcel(Parcel source) {
            return new PermissionConfig(source);
        }

        @Override
        public PermissionConfig[] newArray(int size) {
            return new PermissionConfig[size];
        }
    };
}
