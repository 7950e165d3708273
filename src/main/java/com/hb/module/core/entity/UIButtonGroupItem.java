/*
 * Carries one button of a button group (icon, title, subtitle, target url and a style object) on
 * top of FlightManagerBaseData, and packs it into a Parcel. writeToParcel lets the superclass
 * write its part first, then appends the five fields. The Parcel constructor calls super(in) and
 * reads them back in the same order, so any new field must go at the same position in both
 * methods.
 */
package com.hb.module.core.entity;

import android.os.Parcel;

public class UIButtonGroupItem extends FlightManagerBaseData {
    private String icon = "";
    private String title = "";
    private String subTitle = "";
    private String url = "";
    private ButtonItemStyle buttonItemStyle;

    public ButtonItemStyle getButtonItemStyle() {
        return buttonItemStyle;
    }

    public String getIcon() {
        return icon;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * Overrides the inherited title accessors so the value lives in this class's own title field,
     * which is the one written to the Parcel.
     */
    @Override
    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setButtonItemStyle(ButtonItemStyle buttonItemStyle) {
        this.buttonItemStyle = buttonItemStyle;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.icon);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.url);
        dest.writeParcelable(this.buttonItemStyle, 0);
    }

    public UIButtonGroupItem() {
    }

    protected UIButtonGroupItem(Parcel in) {
        super(in);
        this.icon = in.readString();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.url = in.readString();
        // A null style is written as a null marker and read back as null; ButtonItemStyle's class
        // loader resolves the class name stored in the Parcel.
        this.buttonItemStyle = in.readParcelable(ButtonItemStyle.class.getClassLoader());
    }

    public static final Creator<UIButtonGroupItem> CREATOR = new Creator<UIButtonGroupItem>() {
        @Override
        public UIButtonGroupItem createFromParcel(Parcel source) {
            return new UIButtonGroupItem(source);
        }

        @Override
        public UIButtonGroupItem[] newArray(int size) {
            return new UIButtonGroupItem[size];
        }
    };
}
