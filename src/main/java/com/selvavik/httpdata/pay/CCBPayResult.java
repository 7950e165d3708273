/*
 * Holds a response that supplies a payment page URL with related values: a success flag, a prompt,
 * a card id, the isccbauth value, a tip type, a wait time and an auth id. Each is a string that
 * defaults to empty. The public Parcel constructor reads the eight strings through ParcelUtils in
 * the same order writeToParcel writes them.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.FlightManagerBaseData;
import com.peltemex.module.tool.ParcelUtils;

/**
 * 建行支付页面跳转URL接口返回数据模型
 */
public class CCBPayResult extends FlightManagerBaseData {

    public static final Parcelable.Creator<CCBPayResult> CREATOR = new Parcelable.Creator<CCBPayResult>() {
        @Override
        public CCBPayResult createFromParcel(final Parcel source) {
            return new CCBPayResult(source);
        }

        @Override
        public CCBPayResult[] newArray(final int size) {
            return new CCBPayResult[size];
        }
    };
    /**
     * 支付链接
     */
    private String actionUrl = "";
    /**
     * 支付是否成功标识
     */
    private String successFlag = "";
    /**
     * 提示信息
     */
    private String prompt = "";
    /**
     * Stored as a raw string; in the parcel it is written after bankCardId, not in the order the
     * fields are declared.
     */
    private String isccbauth = "";
    /**
     * 银行卡ID号
     */
    private String bankCardId = "";
    /**
     * 提示类型
     */
    private String tipType = "";
    /**
     * 等待时间
     */
    private String waitTime = "";
    /**
     * 认证ID
     */
    private String authId = "";

    public CCBPayResult() {
        super();
    }

    /**
     * Reads in the order actionUrl, successFlag, prompt, bankCardId, isccbauth, tipType, waitTime,
     * authId, which differs from the declaration order. A new field has to be added at the same
     * position here and in writeToParcel.
     */
    public CCBPayResult(final Parcel in) {
        this.actionUrl = ParcelUtils.readString(in);
        this.successFlag = ParcelUtils.readString(in);
        this.prompt = ParcelUtils.readString(in);
        this.bankCardId = ParcelUtils.readString(in);
        this.isccbauth = ParcelUtils.readString(in);
        this.tipType = ParcelUtils.readString(in);
        this.waitTime = ParcelUtils.readString(in);
        this.authId = ParcelUtils.readString(in);
    }

    public String getActionUrl() {
        return this.actionUrl;
    }

    public String getAuthId() {
        return this.authId;
    }

    public String getBankCardId() {
        return this.bankCardId;
    }

    public String getIsccbauth() {
        return this.isccbauth;
    }

    public String getPrompt() {
        return this.prompt;
    }

    public String getSuccessFlag() {
        return this.successFlag;
    }

    public String getTipType() {
        return this.tipType;
    }

    /**
     * The wait time is kept as the string received; callers that need a number have to parse it
     * themselves.
     */
    public String getWaitTime() {
        return this.waitTime;
    }

    public void setActionUrl(final String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setAuthId(final String authId) {
        this.authId = authId;
    }

    public void setBankCardId(final String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public void setIsccbauth(final String isccbauth) {
        this.isccbauth = isccbauth;
    }

    public void setPrompt(final String prompt) {
        this.prompt = prompt;
    }

    public void setSuccessFlag(final String successFlag) {
        this.successFlag = successFlag;
    }

    public void setTipType(final String tipType) {
        this.tipType = tipType;
    }

    public void setWaitTime(final String waitTime) {
        this.waitTime = waitTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Reading and writing both go through ParcelUtils rather than calling Parcel directly, and
        // the two sides must keep using the same helper so the stored form matches.
        ParcelUtils.writeString(dest, this.actionUrl);
        ParcelUtils.writeString(dest, this.successFlag);
        ParcelUtils.writeString(dest, this.prompt);
        ParcelUtils.writeString(dest, this.bankCardId);
        ParcelUtils.writeString(dest, this.isccbauth);
        ParcelUtils.writeString(dest, this.tipType);
        ParcelUtils.writeString(dest, this.waitTime);
        ParcelUtils.writeString(dest, this.authId);
    }
}
