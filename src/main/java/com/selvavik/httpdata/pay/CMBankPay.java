/*
 * Holds the two ways a payment can start from one response object: an app-launch string and a
 * nested web-payment object. Gson fills both from the keys on the annotations. The object is
 * passed between Android components as a Parcelable.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.entity.ButtonEntity;

public class CMBankPay implements Parcelable, ButtonEntity {

  @SerializedName("cmbAppPay")
  String appUrl = "";
  @SerializedName("cmbWebPay")
  CMBankWebPay cmBankWebPay;

  public CMBankPay() {
  }

  public String getAppUrl() {
    return this.appUrl;
  }

  public CMBankWebPay getCmBankWebPay() {
    return this.cmBankWebPay;
  }

  public void setAppUrl(String appUrl) {
    this.appUrl = appUrl;
  }

  public void setCmBankWebPay(CMBankWebPay cmBankWebPay) {
    this.cmBankWebPay = cmBankWebPay;
  }


  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.appUrl);
    dest.writeParcelable(this.cmBankWebPay, flags);
  }

  /**
   * Reads in the order writeToParcel writes: the string first, then the nested object, which its
   * own CREATOR rebuilds with its class loader.
   */
  protected CMBankPay(Parcel in) {
    this.appUrl = in.readString();
    this.cmBankWebPay = (CMBankWebPay)in.readParcelable(CMBankWebPay.class.getClassLoader());
  }

  public static final Creator<CMBankPay> CREATOR = new Creator<CMBankPay>() {
    public CMBankPay createFromParcel(Parcel source) {
      return new CMBankPay(source);
    }

    public CMBankPay[] newArray(int size) {
      return new CMBankPay[size];
    }
  };

}
