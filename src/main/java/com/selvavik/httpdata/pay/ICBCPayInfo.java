/*
 * Carries six string fields, each mapped by Gson to a JSON key of the same name and each
 * defaulting to an empty string, and passes them between components as a Parcelable. writeToParcel
 * and the Parcel constructor both handle the fields in declaration order and must stay in step.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.entity.ButtonEntity;

/**
 * 工行支付确认信息
 */
public class ICBCPayInfo implements Parcelable, ButtonEntity {

    /**
     * The fields are package-private, so classes in this package can read them directly as well as
     * through the getters. When Gson builds the object through the no-argument constructor, a key
     * missing from the JSON keeps the empty-string default, while an explicit JSON null sets the
     * field to null.
     */
    @SerializedName("interfaceName")
    String interfaceName = "";

    @SerializedName("interfaceVersion")
    String interfaceVersion = "";

    @SerializedName("tranData")
    String tranData = "";

    @SerializedName("merSignMsg")
    String merSignMsg = "";

    @SerializedName("merCert")
    String merCert = "";

    @SerializedName("clientType")
    String clientType = "";

    public String getClientType() {
        return clientType;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public String getInterfaceVersion() {
        return interfaceVersion;
    }

    public String getMerCert() {
        return merCert;
    }

    public String getMerSignMsg() {
        return merSignMsg;
    }

    public String getTranData() {
        return tranData;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public void setInterfaceVersion(String interfaceVersion) {
        this.interfaceVersion = interfaceVersion;
    }

    public void setMerCert(String merCert) {
        this.merCert = merCert;
    }

    public void setMerSignMsg(String merSignMsg) {
        this.merSignMsg = merSignMsg;
    }

    public void setTranData(String tranData) {
        this.tranData = tranData;
    }

    public static final Creator<ICBCPayInfo> CREATOR = new Creator<ICBCPayInfo>() {
        @Override
        public ICBCPayInfo createFromParcel(Parcel source) {
            return new ICBCPayInfo(source);
        }

        @Override
        public ICBCPayInfo[] newArray(int size) {
            return new ICBCPayInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The six strings go out in the same order the Parcel constructor reads them; any mismatch
        // shifts every later value by one slot.
        dest.writeString(this.interfaceName);
        dest.writeString(this.interfaceVersion);
        dest.writeString(this.tranData);
        dest.writeString(this.merSignMsg);
        dest.writeString(this.merCert);
        dest.writeString(this.clientType);
    }

    public ICBCPayInfo() {
    }

    /**
     * Any string written as null comes back as null, not as the empty default.
     */
    protected ICBCPayInfo(Parcel in) {
        this.interfaceName = in.readString();
        this.interfaceVersion = in.readString();
        this.tranData = in.readString();
        this.merSignMsg = in.readString();
        this.merCert = in.readString();
        this.clientType = in.readString();
    }
}
