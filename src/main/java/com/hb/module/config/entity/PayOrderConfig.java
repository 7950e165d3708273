/*
 * Maps payment-order configuration from JSON: a table of pay-type display names, coupon and mutex
 * prompts, vfc ids, a recharge URL and a vfcNFC map. getPayDisplayName and the NFC accessors look
 * values up in those maps by key instead of exposing typed fields.
 */
package com.hb.module.config.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.peltemex.common.tool.MapUtil;

import java.util.HashMap;

public class PayOrderConfig extends BaseConfig {
    @SerializedName("PayType")
    private HashMap<String, String> mPayType;                   // 可用支付方式类型

    @SerializedName("CouponPrompt")
    private String mCouponPrompt;

    @SerializedName("MutexPrompt")
    private String mMutexPrompt;

    @SerializedName("vfcMchId")
    private String mVfcMchId;

    @SerializedName("vfcInsId")
    private String mVfcInsId;

    @SerializedName("vfcRechargeUrl")
    private String mVfcRechargeUrl;

    @SerializedName("vfcNFC")
    private HashMap<String, String> mNFC;

    public HashMap<String, String> getNFC() {
        return mNFC;
    }

    public void setNFC(HashMap<String, String> NFC) {
        mNFC = NFC;
    }

    public String getCouponPrompt() {
        return mCouponPrompt;
    }

    public String getMutexPrompt() {
        return mMutexPrompt;
    }

    /**
     * Returns "未知" when the map is null, empty or lacks the key. With {"1":"X"}, key "1" gives "X"
     * and key "2" gives "未知". A key present with a null value returns null.
     */
    public String getPayDisplayName(String key) {
        return (mPayType == null || mPayType.size() == 0 || !mPayType.containsKey(key)) ? "未知" : mPayType.get(key);
    }

    public String getVfcMchId() {
        return mVfcMchId;
    }

    public String getVfcInsId() {
        return mVfcInsId;
    }

    public String getVfcRechargeUrl() {
        return mVfcRechargeUrl;
    }

    /**
     * True only when the "enable" entry equals "1" exactly. TextUtils.equals treats null as
     * unequal, so "true" or a missing entry gives false.
     */
    public boolean isEnableNFC() {
        return TextUtils.equals(MapUtil.getStringValue(mNFC, "enable"), "1");
    }

    public String getNFCColor() {
        return MapUtil.getStringValue(mNFC, "themecolor");
    }

    public String getNFCUrl() {
        return MapUtil.getStringValue(mNFC, "url");
    }

    public String getNFCTitle() {
        return MapUtil.getStringValue(mNFC, "title");
    }
}
