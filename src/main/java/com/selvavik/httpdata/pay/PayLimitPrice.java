/*
 * Holds an over-limit notice: a maximum amount, a prompt text and a Group of ButtonInfo buttons.
 * It travels as a Parcelable, writing the button group first and then the two strings. The Parcel
 * constructor reads them back in that same order, which differs from declaration order.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.module.entity.ButtonEntity;
import com.peltemex.module.entity.Group;
import com.peltemex.module.http.entity.ButtonInfo;

/**
 * 支付确认超限额信息
 */
public class PayLimitPrice implements ButtonEntity, Parcelable {
    private String maxAmount = "";
    private String prompt = ""; //提示信息
    /**
     * mButtonList is public and has no default, so it stays null unless it is set directly,
     * through setButtonList or from a Parcel.
     */
    public Group<ButtonInfo> mButtonList; //按钮

    public Group<ButtonInfo> getButtonList() {
        return mButtonList;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setButtonList(Group<ButtonInfo> buttonList) {
        mButtonList = buttonList;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public static final Creator<PayLimitPrice> CREATOR = new Creator<PayLimitPrice>() {
        @Override
        public PayLimitPrice createFromParcel(Parcel source) {
            return new PayLimitPrice(source);
        }

        @Override
        public PayLimitPrice[] newArray(int size) {
            return new PayLimitPrice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mButtonList, flags);
        dest.writeString(this.maxAmount);
        dest.writeString(this.prompt);
    }

    public PayLimitPrice() {
    }

    protected PayLimitPrice(Parcel in) {
        // The Group class loader is passed so readParcelable can load the concrete class named in
        // the stream; a null group written by writeParcelable reads back as null.
        this.mButtonList = in.readParcelable(Group.class.getClassLoader());
        this.maxAmount = in.readString();
        this.prompt = in.readString();
    }
}
