/*
 * Error details from a server response that Gson fills. They cover an OK button and a cancel
 * button, each with a label, action, value and params, plus a display title and a list of custom
 * buttons. The fields can be set directly or through the setters. mDisplayTitle starts as "" and
 * every other field starts as null. It is Parcelable, and writeToParcel and the Parcel constructor
 * handle all ten fields in one fixed order.
 */
package com.peltemex.module.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.entity.Group;

import java.util.HashMap;

public class HttpErrorInfo implements Parcelable {

    /**
     * JSON keys differ from field names. "button" holds the OK label, "canbutton" holds the cancel
     * label, and each "can..." key (canaction, canvalue, canparam) feeds the cancel side.
     */
    @SerializedName("action")
    public String action;
    @SerializedName("button")
    public String buttonOK;
    @SerializedName("canbutton")
    public String buttonCancel;
    @SerializedName("canaction")
    public String cancelAction;
    @SerializedName("displaytitle")
    public String mDisplayTitle = "";
    /**
     * The custom buttons are ButtonInfo items inside a Group, filled from the "btns" key. Group
     * goes through writeParcelable, so it is itself Parcelable.
     */
    @SerializedName("btns")
    public Group<ButtonInfo> mButtonList;
    
    @SerializedName("canvalue")
    public String buttonCancelValue;
    @SerializedName("value")
    public String buttonValue;

    @SerializedName("param")
    private HashMap<String,String> buttonParams;

    @SerializedName("canparam")
    private HashMap<String,String> cancelButtonParams;


    public String getAction() {
        return action;
    }

    public String getButtonCancel() {
        return buttonCancel;
    }

    public String getButtonOK() {
        return buttonOK;
    }

    public HashMap<String, String> getButtonParams() {
        return buttonParams;
    }

    public String getButtonValue() {
        return buttonValue;
    }

    public String getCancelAction() {
        return cancelAction;
    }

    public HashMap<String, String> getCancelButtonParams() {
        return cancelButtonParams;
    }

    /**
     * The getter and field differ in word order: getCancelButtonValue and setButtonCancelValue
     * both work on buttonCancelValue.
     */
    public String getCancelButtonValue() {
        return buttonCancelValue;
    }
    
    /**
     * The getter and setter for custom buttons work on mButtonList, which is the "btns" list.
     */
    public Group<ButtonInfo> getCustomButtonList() {
		return mButtonList;
	}
    
    public String getDisplayTitle() {
        return mDisplayTitle;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setButtonCancel(String buttonCancel) {
        this.buttonCancel = buttonCancel;
    }

    public void setButtonCancelValue(String buttonCancelValue) {
        this.buttonCancelValue = buttonCancelValue;
    }

    public void setButtonOK(String buttonOK) {
        this.buttonOK = buttonOK;
    }

    public void setButtonParams(HashMap<String, String> buttonParams) {
        this.buttonParams = buttonParams;
    }

    public void setButtonValue(String buttonValue) {
        this.buttonValue = buttonValue;
    }

    public void setCancelAction(String cancelAction) {
        this.cancelAction = cancelAction;
    }

    public void setCancelButtonParams(HashMap<String, String> cancelButtonParams) {
        this.cancelButtonParams = cancelButtonParams;
    }
    
    public void setCustomButtonList(Group<ButtonInfo> mButtonList) {
		this.mButtonList = mButtonList;
	}

    public void setDisplayTitle(String mDisplayTitle) {
        this.mDisplayTitle = mDisplayTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is action, OK, cancel, cancel action, title, button list, cancel value,
     * value, params, cancel params. The Parcel constructor reads in the same order, so any new
     * field has to go in at the same position in both. A null map or null string round-trips as
     * null, and the "" default of mDisplayTitle is then lost.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.action);
        dest.writeString(this.buttonOK);
        dest.writeString(this.buttonCancel);
        dest.writeString(this.cancelAction);
        dest.writeString(this.mDisplayTitle);
        dest.writeParcelable(this.mButtonList, flags);
        dest.writeString(this.buttonCancelValue);
        dest.writeString(this.buttonValue);
        dest.writeSerializable(this.buttonParams);
        dest.writeSerializable(this.cancelButtonParams);
    }

    public HttpErrorInfo() {
    }

    protected HttpErrorInfo(Parcel in) {
        this.action = in.readString();
        this.buttonOK = in.readString();
        this.buttonCancel = in.readString();
        this.cancelAction = in.readString();
        this.mDisplayTitle = in.readString();
        // Group's class loader resolves the class name that writeParcelable stored; a list written
        // as null reads back as null.
        this.mButtonList = in.readParcelable(Group.class.getClassLoader());
        this.buttonCancelValue = in.readString();
        this.buttonValue = in.readString();
        // The casts are unchecked; readSerializable returns whatever writeToParcel stored, which
        // here is a HashMap or null.
        this.buttonParams = (HashMap<String, String>) in.readSerializable();
        this.cancelButtonParams = (HashMap<String, String>) in.readSerializable();
    }

    public static final Parcelable.Creator<HttpErrorInfo> CREATOR = new Parcelable.Creator<HttpErrorInfo>() {
        @Override
        public HttpErrorInfo createFromParcel(Parcel source) {
            return new HttpErrorInfo(source);
        }

        @Override
        public HttpErrorInfo[] newArray(int size) {
            return new HttpErrorInfo[size];
        }
    };
}
