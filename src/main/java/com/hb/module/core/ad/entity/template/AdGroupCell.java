/*
 * Maps one ad cell, such as an icon, text link, picture-with-text or fragment, from JSON through
 * Gson's @SerializedName keys. Nearly every visual attribute, including sizes and padding, is kept
 * as a raw string and returned unchanged. A cell can nest a single AdGroupCellButton and a list of
 * AdGroupCellItem entries. TemplateGroupItem holds lists of these cells, and the Parcel code
 * writes eighteen strings, then the button, then the item list, and reads them back in that exact
 * order.
 */
package com.hb.module.core.ad.entity.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 广告三级 图标/文字链/图文/碎片
 *
 * @see TemplateGroupItem
 */
public class AdGroupCell implements Parcelable {
    /**
     * Used both by Parcel reads of a single cell and by TemplateGroupItem's createTypedArrayList
     * call when it rebuilds its cell list.
     */
    public static final Creator<AdGroupCell> CREATOR = new Creator<AdGroupCell>() {
        @Override
        public AdGroupCell createFromParcel(Parcel parcel) {
            return new AdGroupCell(parcel);
        }

        @Override
        public AdGroupCell[] newArray(int i) {
            return new AdGroupCell[i];
        }
    };
    // 模板编码
    @SerializedName("code")
    private String type = "";
    // 行数
    @SerializedName("rowcount")
    private String rowcount = "";
    // 标题
    @SerializedName("title")
    private String title = "";
    // 标题颜色
    @SerializedName("titlecolor")
    private String titlecolor = "";
    // 副标题
    @SerializedName("subtitle")
    private String subtitle = "";
    // 副标题颜色
    @SerializedName("subtitlecolor")
    private String subtitlecolor = "";
    // 跳转的类型
    @SerializedName("redirecttype")
    private String redirecttype = "";
    // 简介
    @SerializedName("desc")
    private String desc = "";
    // 简介颜色
    @SerializedName("desccolor")
    private String desccolor = "";
    // 图标URL
    @SerializedName("icon")
    private String icon = "";
    // 跳转的URL
    @SerializedName("url")
    private String url = "";
    // 标签
    @SerializedName("tag")
    private String tag = "";
    // 宽
    @SerializedName("width")
    private String width = "";
    // 高
    @SerializedName("height")
    private String height = "";
    // 展示的高度
    @SerializedName("showheight")
    private String showheight = "";
    // 间距 上/右/下/左
    @SerializedName("padding")
    private String padding = "";
    // 价格
    @SerializedName("price")
    private String price = "";
    // 折扣
    @SerializedName("discount")
    private String discount = "";
    // 供图文/文链内的跳转按钮样式
    @SerializedName("button")
    private AdGroupCellButton button = null;
    // 分级的数据
    @SerializedName("item")
    private List<AdGroupCellItem> item = new ArrayList<>();

    public AdGroupCell() {

    }

    /**
     * May return null; see the button field.
     */
    public AdGroupCellButton getButton() {
        return button;
    }

    /**
     * Unlike the bean classes, these string getters add no empty or null fallback, so a JSON null
     * or a parcelled null reaches the caller as null.
     */
    public String getDesc() {
        return desc;
    }

    public String getDesccolor() {
        return desccolor;
    }

    public String getDiscount() {
        return discount;
    }

    public String getHeight() {
        return height;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Returns the field itself, so callers that change the list change this cell's contents.
     */
    public List<AdGroupCellItem> getItem() {
        return item;
    }

    public String getPadding() {
        return padding;
    }

    public String getPrice() {
        return price;
    }

    public String getRedirecttype() {
        return redirecttype;
    }

    public String getRowcount() {
        return rowcount;
    }

    public String getShowheight() {
        return showheight;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitlecolor() {
        return subtitlecolor;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getTitlecolor() {
        return titlecolor;
    }

    /**
     * Returns the template code read from the JSON key "code".
     */
    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getWidth() {
        return width;
    }

    public void setButton(AdGroupCellButton button) {
        this.button = button;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDesccolor(String desccolor) {
        this.desccolor = desccolor;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setItem(List<AdGroupCellItem> item) {
        this.item = item;
    }

    public void setPadding(String padding) {
        this.padding = padding;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRedirecttype(String redirecttype) {
        this.redirecttype = redirecttype;
    }

    public void setRowcount(String rowcount) {
        this.rowcount = rowcount;
    }

    public void setShowheight(String showheight) {
        this.showheight = showheight;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSubtitlecolor(String subtitlecolor) {
        this.subtitlecolor = subtitlecolor;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitlecolor(String titlecolor) {
        this.titlecolor = titlecolor;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The eighteen strings are written in a fixed order that the constructor below repeats
        // line for line; reordering only one side would shift every later field.
        parcel.writeString(this.type);
        parcel.writeString(this.rowcount);
        parcel.writeString(this.title);
        parcel.writeString(this.titlecolor);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.subtitlecolor);
        parcel.writeString(this.redirecttype);
        parcel.writeString(this.desc);
        parcel.writeString(this.desccolor);
        parcel.writeString(this.icon);
        parcel.writeString(this.url);
        parcel.writeString(this.tag);
        parcel.writeString(this.width);
        parcel.writeString(this.height);
        parcel.writeString(this.showheight);
        parcel.writeString(this.padding);
        parcel.writeString(this.price);
        parcel.writeString(this.discount);
        // writeParcelable writes a null marker when button is null, so readParcelable returns null
        // for it on the other side.
        parcel.writeParcelable(this.button, i);
        // writeTypedList writes each item through its own writeToParcel; a null list is marked so
        // that createTypedArrayList returns null.
        parcel.writeTypedList(this.item);
    }

    protected AdGroupCell(Parcel parcel) {
        this.type = parcel.readString();
        this.rowcount = parcel.readString();
        this.title = parcel.readString();
        this.titlecolor = parcel.readString();
        this.subtitle = parcel.readString();
        this.subtitlecolor = parcel.readString();
        this.redirecttype = parcel.readString();
        this.desc = parcel.readString();
        this.desccolor = parcel.readString();
        this.icon = parcel.readString();
        this.url = parcel.readString();
        this.tag = parcel.readString();
        this.width = parcel.readString();
        this.height = parcel.readString();
        this.showheight = parcel.readString();
        this.padding = parcel.readString();
        this.price = parcel.readString();
        this.discount = parcel.readString();
        // The class loader of AdGroupCellButton is passed so readParcelable can find that class's
        // CREATOR.
        this.button = parcel.readParcelable(AdGroupCellButton.class.getClassLoader());
        // Needs AdGroupCellItem.CREATOR to rebuild each element, in the same order writeTypedList
        // produced.
        this.item = parcel.createTypedArrayList(AdGroupCellItem.CREATOR);
    }
}
