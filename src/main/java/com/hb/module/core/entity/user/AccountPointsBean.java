/*
 * Holds a member's points and level progress as strings and turns them into ints on demand. Every
 * numeric getter goes through parseInt, which maps null or unparseable text to 0 instead of
 * throwing. getProgress and getProgressScore both measure from previousValue: the first gives the
 * span up to nextValue, the second how far totalScore lies past previousValue. A nested Group of
 * button groups comes along, and all fields are parcelled after BaseData in one fixed order that
 * the constructor mirrors.
 */
package com.hb.module.core.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.UIButtonGroupItem;
import com.peltemex.module.entity.Group;

public class AccountPointsBean extends BaseData {

    private String previousName;

    private String previousValue;

    private String currentScore;

    private String totalScore;

    /**
     * Defaults to "-1", so getNextName returns -1 before any value is set. The other numeric
     * fields default to null and so read as 0.
     */
    private String nextName = "-1";

    private String nextValue;

    private String descTitle;

    private String toUpgradeUrl;

    private String txt;
    private Group<Group<UIButtonGroupItem>> buttonList = null;

    public Group<Group<UIButtonGroupItem>> getButtonList() {
        return buttonList;
    }

    public String getCurrentScore() {
        return currentScore;
    }

    public String getDescTitle() {
        return descTitle;
    }

    public int getNextName() {
        return parseInt(nextName);
    }

    public int getNextValue() {
        return parseInt(nextValue);
    }

    public int getPreviousName() {
        return parseInt(previousName);
    }

    public int getPreviousValue() {
        return parseInt(previousValue);
    }

    /**
     * Example: previousValue "100" and nextValue "300" give 200. A value that fails to parse
     * counts as 0, so a missing nextValue with previousValue "100" gives -100.
     */
    public int getProgress() {
        return getNextValue() - getPreviousValue();
    }

    /**
     * Uses totalScore, not currentScore. With previousValue "100" and totalScore "150", this gives
     * 50, which can be read against getProgress of 200.
     */
    public int getProgressScore() {
        return parseInt(totalScore) - getPreviousValue();
    }

    public String getToUpgradeUrl() {
        return toUpgradeUrl;
    }

    public int getTotalScore() {
        return parseInt(totalScore);
    }

    public String getTxt() {
        return txt;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty, non-digit or out-of-int-range
     * text, and each of those cases returns 0 after printing the stack trace. For example, "12a"
     * gives 0 and "-5" gives -5.
     */
    public int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void setButtonList(Group<Group<UIButtonGroupItem>> buttonList) {
        this.buttonList = buttonList;
    }

    public void setCurrentScore(String currentScore) {
        this.currentScore = currentScore;
    }

    public void setDescTitle(String descTitle) {
        this.descTitle = descTitle;
    }

    public void setNextName(String nextName) {
        this.nextName = nextName;
    }

    public void setNextValue(String nextValue) {
        this.nextValue = nextValue;
    }

    public void setPreviousName(String previousName) {
        this.previousName = previousName;
    }

    public void setPreviousValue(String previousValue) {
        this.previousValue = previousValue;
    }

    public void setToUpgradeUrl(String toUpgradeUrl) {
        this.toUpgradeUrl = toUpgradeUrl;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.previousName);
        dest.writeString(this.previousValue);
        dest.writeString(this.nextName);
        dest.writeString(this.nextValue);
        dest.writeString(this.currentScore);
        dest.writeString(this.totalScore);
        dest.writeString(this.descTitle);
        dest.writeString(this.toUpgradeUrl);
        dest.writeString(this.txt);
        dest.writeParcelable(this.buttonList, 0);
    }

    public AccountPointsBean() {
    }

    protected AccountPointsBean(Parcel in) {
        super(in);
        this.previousName = in.readString();
        this.previousValue = in.readString();
        this.nextName = in.readString();
        this.nextValue = in.readString();
        this.currentScore = in.readString();
        this.totalScore = in.readString();
        this.descTitle = in.readString();
        this.toUpgradeUrl = in.readString();
        this.txt = in.readString();
        this.buttonList = in.readParcelable(Group.class.getClassLoader());
    }

    public static final Parcelable.Creator<AccountPointsBean> CREATOR = new Parcelable.Creator<AccountPointsBean>() {
        @Override
        public AccountPointsBean createFromParcel(Parcel source) {
            return new AccountPointsBean(source);
        }

        @Override
        public AccountPointsBean[] newArray(int size) {
            return new AccountPointsBean[size];
        }
    };
}
