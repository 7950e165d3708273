/*
 * Describes a web form submission: a target url, a parameter name with its value, and a return
 * url. All four are strings that start empty, and Gson fills them from the keys on the
 * annotations. The object travels as a Parcelable and is nested inside the app-payment holder in
 * this package.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.entity.ButtonEntity;

public class CMBankWebPay implements Parcelable, ButtonEntity {

  @SerializedName("url")
  String url = "";
  @SerializedName("name")
  String paramName = "";
  @SerializedName("value")
  String postData = "";
  @SerializedName("returnUrl")
  String returnUrl = "";

  public CMBankWebPay() {
  }

  public String getParamName() {
    return this.paramName;
  }

  public String getPostData() {
    return this.postData;
  }

  public String getReturnUrl() {
    return this.returnUrl;
  }

  public String getUrl() {
    return this.url;
  }

  public void setParamName(String paramName) {
    this.paramName = paramName;
  }

  public void setPostData(String postData) {
    this.postData = postData;
  }

  public void setReturnUrl(String returnUrl) {
    this.returnUrl = returnUrl;
  }

  public void setUrl(String url) {
    this.url = url;
  }


  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.url);
    dest.writeString(this.paramName);
    dest.writeString(this.postData);
    dest.writeString(this.returnUrl);
  }

  /**
   * Reads the four strings in exactly the order writeToParcel writes them. Swapping a line in
   * either method would silently mix up values, such as url and returnUrl.
   */
  protected CMBankWebPay(Parcel in) {
    this.url = in.readString();
    this.paramName = in.readString();
    this.postData = in.readString();
    this.returnUrl = in.readString();
  }

  public static final Creator<CMBankWebPay> CREATOR = new Creator<CMBankWebPay>() {
    public CMBankWebPay createFromParcel(Parcel source) {
      return new CMBankWebPay(source);
    }

    public CMBankWebPay[] newArray(int size) {
      return new CMBankWebPay[size];
    }
  };

}
