/*
 * Button description that Gson fills from the keys name, action, type, value and param, and that
 * can be passed between components as a Parcelable. The four strings start as empty, but
 * buttonParams starts as null. writeToParcel and the Parcel constructor use the same field order:
 * name, action, type, value, then params. A Parcel is read back by position, so changing one order
 * without the other swaps fields.
 */
package com.peltemex.module.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.entity.ButtonEntity;

import java.util.HashMap;

public class ButtonInfo implements ButtonEntity,Parcelable {
    @SerializedName("name")
    private String buttonName = "";

    @SerializedName("action")
    private String buttonAction = "";

    private String type = "";

    @SerializedName("value")
    private String buttonValue = "";

    @SerializedName("param")
    private HashMap<String,String> buttonParams;

    public String getButtonAction() {
        return buttonAction;
    }

    public String getButtonName() {
        return buttonName;
    }

    public HashMap<String, String> getButtonParams() {
        return buttonParams;
    }

    public String getButtonValue() {
        return buttonValue;
    }

    public String getType() {
        return type;
    }

    public void setButtonAction(String buttonAction) {
        this.buttonAction = buttonAction;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setButtonParams(HashMap<String, String> buttonParams) {
        this.buttonParams = buttonParams;
    }

    public void setButtonValue(String buttonValue) {
        this.buttonValue = buttonValue;
    }

    public void setType(String type) {
        this.type = type;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.buttonName);
        dest.writeString(this.buttonAction);
        dest.writeString(this.type);
        dest.writeString(this.buttonValue);
        // HashMap is Serializable, so the params go through writeSerializable, and a null map
        // comes back as null.
        dest.writeSerializable(this.buttonParams);
    }

    public ButtonInfo() {
    }

    protected ButtonInfo(Parcel in) {
        // readString overwrites the "" defaults, so a string written as null reads back as null,
        // not empty.
        this.buttonName = in.readString();
        this.buttonAction = in.readString();
        this.type = in.readString();
        this.buttonValue = in.readString();
        this.buttonParams = (HashMap<String, String>) in.readSerializable();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild a ButtonInfo from a Parcel, and
     * newArray only allocates an array of the given size.
     */
    public static final Parcelable.Creator<ButtonInfo> CREATOR = new Parcelable.Creator<ButtonInfo>() {
        @Override
        public ButtonInfo createFromParcel(Parcel source) {
            return new ButtonInfo(source);
        }

        @Override
        public ButtonInfo[] newArray(int size) {
            return new ButtonInfo[size];
        }
    };
}
