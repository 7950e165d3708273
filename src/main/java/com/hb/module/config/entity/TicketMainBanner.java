/*
 * Holds layout settings for a block of menu entries plus the entries themselves, filled by Gson
 * from JSON keys and copied through a Parcel. Every setting, including colors, sizes, margins and
 * counts, is stored as a String, so converting them to numbers or colors is left to whoever reads
 * them, and an absent key yields "". The accessors only get and set fields. The Parcel form is
 * seventeen strings followed by a typed list of BannerItem, and writeToParcel and the Parcel
 * constructor keep the same order.
 */
package com.hb.module.config.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TicketMainBanner implements Parcelable {

    @SerializedName("style")
    private String style = "";
    @SerializedName("iconsize")
    private String iconSize = "";
    @SerializedName("titlecolor")
    private String titleColor = "";
    /**
     * The value comes from the "titlefont_ios" key, though the field and its accessors drop that
     * suffix.
     */
    @SerializedName("titlefont_ios")
    private String titleFontSize = "";
    @SerializedName("subtitlecolor")
    private String subtitlecolor = "";
    @SerializedName("subtitlefont")
    private String subTitleFontSize = "";
    @SerializedName("rowheight")
    private String rowHeight = "";
    @SerializedName("topblank")
    private String topBlank = "";
    /**
     * Filled from "menu_maxcount_phone_1"; maxRows just below comes from "menu_maxrownum".
     */
    @SerializedName("menu_maxcount_phone_1")
    private String maxColumn = "";
    @SerializedName("menu_maxrownum")
    private String maxRows = "";
    @SerializedName("showgrid")
    private String showGrid = "";
    /**
     * leftRightMargin reads "right_left_gap", a different key from leftRightMarginDip's
     * "left_right_margin_dip"; the two are stored and parceled separately.
     */
    @SerializedName("right_left_gap")
    private String leftRightMargin = "";
    @SerializedName("backgroundcolor")
    private String backgroundColor = "";
    @SerializedName("bottomlinecolor")
    private String bottomLineColor = "";
    @SerializedName("left_right_margin_dip")
    private String leftRightMarginDip = "";
    @SerializedName("top_bottom_margin_dip")
    private String topBottomMarginDip = "";
    @SerializedName("item_margin_dip")
    private String itemMarginDip = "";


    /**
     * Has no default, so it stays null when the JSON lacks "menus", and the parcel round trip
     * keeps that null.
     */
    @SerializedName("menus")
    private ArrayList<BannerItem> menus;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBottomLineColor() {
        return bottomLineColor;
    }

    public String getIconSize() {
        return iconSize;
    }

    public String getItemMarginDip() {
        return itemMarginDip;
    }

    public String getLeftRightMargin() {
        return leftRightMargin;
    }

    public String getLeftRightMarginDip() {
        return leftRightMarginDip;
    }

    public String getMaxColumn() {
        return maxColumn;
    }

    public String getMaxRows() {
        return maxRows;
    }

    /**
     * Returns the field itself, so changes the caller makes to the list show in this object.
     */
    public ArrayList<BannerItem> getMenus() {
        return menus;
    }

    public String getRowHeight() {
        return rowHeight;
    }

    public String getShowGrid() {
        return showGrid;
    }

    public String getStyle() {
        return style;
    }

    public String getSubTitleFontSize() {
        return subTitleFontSize;
    }

    public String getSubtitlecolor() {
        return subtitlecolor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getTitleFontSize() {
        return titleFontSize;
    }

    public String getTopBlank() {
        return topBlank;
    }

    public String getTopBottomMarginDip() {
        return topBottomMarginDip;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBottomLineColor(String bottomLineColor) {
        this.bottomLineColor = bottomLineColor;
    }

    public void setIconSize(String iconSize) {
        this.iconSize = iconSize;
    }

    public void setItemMarginDip(String itemMarginDip) {
        this.itemMarginDip = itemMarginDip;
    }

    public void setLeftRightMargin(String leftRightMargin) {
        this.leftRightMargin = leftRightMargin;
    }

    public void setLeftRightMarginDip(String leftRightMarginDip) {
        this.leftRightMarginDip = leftRightMarginDip;
    }

    public void setMaxColumn(String maxColumn) {
        this.maxColumn = maxColumn;
    }

    public void setMaxRows(String maxRows) {
        this.maxRows = maxRows;
    }

    public void setMenus(ArrayList<BannerItem> menus) {
        this.menus = menus;
    }

    public void setRowHeight(String rowHeight) {
        this.rowHeight = rowHeight;
    }

    public void setShowGrid(String showGrid) {
        this.showGrid = showGrid;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setSubTitleFontSize(String subTitleFontSize) {
        this.subTitleFontSize = subTitleFontSize;
    }

    public void setSubtitlecolor(String subtitlecolor) {
        this.subtitlecolor = subtitlecolor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleFontSize(String titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

    public void setTopBlank(String topBlank) {
        this.topBlank = topBlank;
    }

    public void setTopBottomMarginDip(String topBottomMarginDip) {
        this.topBottomMarginDip = topBottomMarginDip;
    }

    /**
     * 0 because nothing in the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the parcel layout: the Parcel constructor reads the same seventeen
        // strings in this sequence, then the list.
        dest.writeString(this.style);
        dest.writeString(this.iconSize);
        dest.writeString(this.titleColor);
        dest.writeString(this.titleFontSize);
        dest.writeString(this.subtitlecolor);
        dest.writeString(this.subTitleFontSize);
        dest.writeString(this.rowHeight);
        dest.writeString(this.topBlank);
        dest.writeString(this.maxColumn);
        dest.writeString(this.maxRows);
        dest.writeString(this.showGrid);
        dest.writeString(this.leftRightMargin);
        dest.writeString(this.backgroundColor);
        dest.writeString(this.bottomLineColor);
        dest.writeString(this.leftRightMarginDip);
        dest.writeString(this.topBottomMarginDip);
        dest.writeString(this.itemMarginDip);
        // writeTypedList writes a -1 length for a null list and otherwise each element through its
        // own writeToParcel, so BannerItem has to stay Parcelable.
        dest.writeTypedList(this.menus);
    }

    /**
     * Gson uses this constructor, so the "" defaults remain for any key missing from the JSON.
     */
    public TicketMainBanner() {
    }

    /**
     * A null string written at any position comes back null here, replacing the "" default; the
     * number of readString calls must stay at seventeen or later values shift into the wrong
     * fields.
     */
    protected TicketMainBanner(Parcel in) {
        this.style = in.readString();
        this.iconSize = in.readString();
        this.titleColor = in.readString();
        this.titleFontSize = in.readString();
        this.subtitlecolor = in.readString();
        this.subTitleFontSize = in.readString();
        this.rowHeight = in.readString();
        this.topBlank = in.readString();
        this.maxColumn = in.readString();
        this.maxRows = in.readString();
        this.showGrid = in.readString();
        this.leftRightMargin = in.readString();
        this.backgroundColor = in.readString();
        this.bottomLineColor = in.readString();
        this.leftRightMarginDip = in.readString();
        this.topBottomMarginDip = in.readString();
        this.itemMarginDip = in.readString();
        // createTypedArrayList needs BannerItem.CREATOR and returns null when -1 was written,
        // matching a null menus field.
        this.menus = in.createTypedArrayList(BannerItem.CREATOR);
    }

    /**
     * Used by Parcel readers such as readParcelable and readTypedList to rebuild a
     * TicketMainBanner through the protected constructor.
     */
    public static final Creator<TicketMainBanner> CREATOR = new Creator<TicketMainBanner>() {
        @Override
        public TicketMainBanner createFromParcel(Parcel source) {
            return new TicketMainBanner(source);
        }

        @Override
        public TicketMainBanner[] newArray(int size) {
            return new TicketMainBanner[size];
        }
    };
}
