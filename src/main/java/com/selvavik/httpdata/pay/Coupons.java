/*
 * Describes one coupon as Gson reads it from the payment response: display text, amounts, flags
 * and the pay types it does not support. isCanSelectedWithCoupon checks a pay-type id against that
 * unsupported list. Instances are Parcelable and are grouped by the coupon holder in this package.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltemex.common.tool.GsonUtils;
import com.peltemex.module.entity.ButtonEntity;

public class Coupons implements Parcelable, ButtonEntity {

  @SerializedName("id")
  private String id = "";
  @SerializedName("name")
  private String name;
  @SerializedName("amount")
  private String amount;
  /**
   * Gson reads these two flags through the adapter named on the annotation instead of its default
   * boolean handling. When a key is absent, the initial values remain: not selected and enabled.
   */
  @JsonAdapter(GsonUtils.StringToBoolean.class)
  @SerializedName("default")
  private boolean defaultSelected = false;
  @JsonAdapter(GsonUtils.StringToBoolean.class)
  @SerializedName("isactive")
  private boolean isEnable = true;
  @SerializedName("endtime")
  private String expireTime;
  @SerializedName("subtitle")
  private String subTitle = "";
  /**
   * Holds the unsupported pay-type ids as one string, which isCanSelectedWithCoupon searches with
   * a substring test.
   */
  @SerializedName("unsupport")
  private String mUnSupportPayType = "";
  @SerializedName("unsupporttip")
  private String mUnSupportPrompt = "";
  @SerializedName("poppingtip")
  private String mPayTypeUnSupportPrompt = "";
  @SerializedName("summary")
  private String summary = "";
  /**
   * Filled from "couponBizType"; the JSON key differs from the field name.
   */
  @SerializedName("couponBizType")
  private String type = "";
  @SerializedName("cashBackAmount")
  private String cashBackAmount = "";

  public String getAmount() {
    return amount;
  }

  public String getCashBackAmount() {
    return cashBackAmount;
  }

  public String getExpireTime() {
    return expireTime;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getPayTypeUnSupportPrompt() {
    return mPayTypeUnSupportPrompt;
  }

  public String getSubTitle() {
    return subTitle;
  }

  public String getSummary() {
    return summary;
  }

  public String getType() {
    return type;
  }

  public String getUnSupportPayType() {
    return mUnSupportPayType;
  }

  public String getUnSupportPrompt() {
    return mUnSupportPrompt;
  }

  /**
   * Returns true when this coupon has no id, when the unsupported list is empty, or when the list
   * string does not contain coupId. contains is a substring test, so with the list "12,30" both
   * "30" and "3" count as present and give false. A null coupId throws only when both earlier
   * checks are false.
   */
  public boolean isCanSelectedWithCoupon(String coupId) {
    return TextUtils.isEmpty(id) || TextUtils.isEmpty(mUnSupportPayType) || !mUnSupportPayType
        .contains(coupId);
  }

  public boolean isDefaultSelected() {
    return defaultSelected;
  }

  public boolean isEnable() {
    return isEnable;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setCashBackAmount(String cashBackAmount) {
    this.cashBackAmount = cashBackAmount;
  }

  public void setDefaultSelected(boolean defaultSelected) {
    this.defaultSelected = defaultSelected;
  }

  public void setEnable(boolean enable) {
    isEnable = enable;
  }

  public void setExpireTime(String expireTime) {
    this.expireTime = expireTime;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPayTypeUnSupportPrompt(String payTypeUnSupportPrompt) {
    this.mPayTypeUnSupportPrompt = payTypeUnSupportPrompt;
  }

  public void setSubTitle(String subTitle) {
    this.subTitle = subTitle;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUnSupportPayType(String UnSupportPayType) {
    this.mUnSupportPayType = UnSupportPayType;
  }

  public void setUnSupportPrompt(String unSupportPrompt) {
    this.mUnSupportPrompt = unSupportPrompt;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.name);
    dest.writeString(this.amount);
    // Each boolean is written as one byte, 1 or 0, between amount and expireTime; the Parcel
    // constructor reads them back at the same positions.
    dest.writeByte(this.defaultSelected ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isEnable ? (byte) 1 : (byte) 0);
    dest.writeString(this.expireTime);
    dest.writeString(this.subTitle);
    dest.writeString(this.mUnSupportPayType);
    dest.writeString(this.mUnSupportPrompt);
    dest.writeString(this.mPayTypeUnSupportPrompt);
    dest.writeString(this.summary);
    dest.writeString(this.type);
    dest.writeString(this.cashBackAmount);
  }

  public Coupons() {
  }

  /**
   * Reads the thirteen values in writeToParcel's order; a new field has to go at the same position
   * in both methods.
   */
  protected Coupons(Parcel in) {
    this.id = in.readString();
    this.name = in.readString();
    this.amount = in.readString();
    this.defaultSelected = in.readByte() != 0;
    this.isEnable = in.readByte() != 0;
    this.expireTime = in.readString();
    this.subTitle = in.readString();
    this.mUnSupportPayType = in.readString();
    this.mUnSupportPrompt = in.readString();
    this.mPayTypeUnSupportPrompt = in.readString();
    this.summary = in.readString();
    this.type = in.readString();
    this.cashBackAmount = in.readString();
  }

  /**
   * Builds a coupon in code, marked as selected by default. Every other field keeps its initial
   * value, so expireTime stays null and isEnable stays true.
   */
  public Coupons(String id, String name, String amount) {
    this.id = id;
    this.name = name;
    this.amount = amount;
    this.defaultSelected = true;
  }

  public static final Creator<Coupons> CREATOR = new Creator<Coupons>() {
    @Override
    public Coupons createFromParcel(Parcel source) {return new Coupons(source);}

    @Override
    public Coupons[] newArray(int size) {return new Coupons[size];}
  };
}
