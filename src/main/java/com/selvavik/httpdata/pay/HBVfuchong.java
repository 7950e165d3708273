/*
 * Plain holder of eleven string fields with no Gson names, filled by setters or rebuilt from a
 * Parcel. Its only behaviour is the Parcelable round trip: writeToParcel writes the fields in one
 * fixed sequence and the Parcel constructor reads them back in that same sequence. Several fields
 * start as empty strings, while insid, mchId, txmamt, notifyurl and privateModulus start as null.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class HBVfuchong implements Parcelable {

    private String insid;
    private String mchId;
    private String txmamt;
    /**
     * The empty-string defaults only hold for objects made with the public constructor; an object
     * rebuilt from a Parcel gets whatever readString returns, including null if null was written.
     */
    private String payamt="";
    private String ordid="";
    private String notifyurl;
    private String url="";
    private String privateExponent="";
    private String privateModulus;
    private String publicModulus="";
    private String commodityName = "";

    public String getCommodityName() {
        return commodityName;
    }

    public String getInsid() {
        return insid;
    }

    public String getMchId() {
        return mchId;
    }

    public String getNotifyurl() {
        return notifyurl;
    }

    public String getOrdid() {
        return ordid;
    }

    public String getPayamt() {
        return payamt;
    }

    public String getPrivateExponent() {
        return privateExponent;
    }

    public String getPrivateModulus() {
        return privateModulus;
    }

    public String getPublicModulus() {
        return publicModulus;
    }

    public String getTxmamt() {
        return txmamt;
    }

    public String getUrl() {
        return url;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setInsid(String insid) {
        this.insid = insid;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public void setNotifyurl(String notifyurl) {
        this.notifyurl = notifyurl;
    }

    public void setOrdid(String ordid) {
        this.ordid = ordid;
    }

    public void setPayamt(String payamt) {
        this.payamt = payamt;
    }

    public void setPrivateExponent(String privateExponent) {
        this.privateExponent = privateExponent;
    }

    public void setPrivateModulus(String privateModulus) {
        this.privateModulus = privateModulus;
    }

    public void setPublicModulus(String publicModulus) {
        this.publicModulus = publicModulus;
    }

    public void setTxmamt(String txmamt) {
        this.txmamt = txmamt;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * CREATOR rebuilds instances through the protected Parcel constructor and makes correctly
     * typed arrays for the framework.
     */
    public static final Creator<HBVfuchong> CREATOR = new Creator<HBVfuchong>() {
        @Override
        public HBVfuchong createFromParcel(Parcel source) {
            return new HBVfuchong(source);
        }

        @Override
        public HBVfuchong[] newArray(int size) {
            return new HBVfuchong[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. A field added or moved must change in the same
        // position in the Parcel constructor, or every later field lands in the wrong slot; for
        // example, swapping txmamt and payamt here alone would hand each one the other's value.
        dest.writeString(this.insid);
        dest.writeString(this.mchId);
        dest.writeString(this.txmamt);
        dest.writeString(this.payamt);
        dest.writeString(this.ordid);
        dest.writeString(this.notifyurl);
        dest.writeString(this.url);
        dest.writeString(this.privateExponent);
        dest.writeString(this.privateModulus);
        dest.writeString(this.publicModulus);
        dest.writeString(this.commodityName);
    }

    public HBVfuchong() {
    }

    /**
     * Reads the eleven strings in exactly the order writeToParcel wrote them, overwriting every
     * field default.
     */
    protected HBVfuchong(Parcel in) {
        this.insid = in.readString();
        this.mchId = in.readString();
        this.txmamt = in.readString();
        this.payamt = in.readString();
        this.ordid = in.readString();
        this.notifyurl = in.readString();
        this.url = in.readString();
        this.privateExponent = in.readString();
        this.privateModulus = in.readString();
        this.publicModulus = in.readString();
        this.commodityName = in.readString();
    }
}
