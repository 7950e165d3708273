/*
 * Holds a single payment url string, empty by default, and passes it between components as a
 * Parcelable.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendPay implements Parcelable {

  private String paymentUrl = "";

  public FriendPay() {}

  public String getPaymentUrl() {
    return this.paymentUrl;
  }

  public void setPaymentUrl(String paymentUrl) {
    this.paymentUrl = paymentUrl;
  }



  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.paymentUrl);
  }

  /**
   * Reads back the one string that writeToParcel writes; readString gives null when a null was
   * written.
   */
  protected FriendPay(Parcel in) {this.paymentUrl = in.readString();}

  public static final Creator<FriendPay> CREATOR = new Creator<FriendPay>() {
    @Override
    public FriendPay createFromParcel(Parcel source) {return new FriendPay(source);}

    @Override
    public FriendPay[] newArray(int size) {return new FriendPay[size];}
  };
}
