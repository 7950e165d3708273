/*
 * Holds one payment URL, read by Gson from the JSON key "paymenturl", and passes it between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor carry only that
 * single string, so a null URL comes back as null.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.entity.ButtonEntity;

public class Growwallet implements Parcelable, ButtonEntity {

    @SerializedName("paymenturl")
    private String walletPayUrl;

    public String getWalletPayUrl() {
        return walletPayUrl;
    }

    public void setWalletPayUrl(String walletPayUrl) {
        this.walletPayUrl = walletPayUrl;
    }

    /**
     * CREATOR is the public static field the Parcel framework looks up to rebuild instances; it
     * hands the Parcel to the protected constructor.
     */
    public static final Creator<Growwallet> CREATOR = new Creator<Growwallet>() {
        @Override
        public Growwallet createFromParcel(Parcel source) {
            return new Growwallet(source);
        }

        @Override
        public Growwallet[] newArray(int size) {
            return new Growwallet[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.walletPayUrl);
    }

    public Growwallet() {
    }

    protected Growwallet(Parcel in) {
        this.walletPayUrl = in.readString();
    }
}
