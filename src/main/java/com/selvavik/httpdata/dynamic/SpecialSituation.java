/*
 * Describes a notice block with a title area, body text, remark, link, colour strings and a list
 * of Text lines, mapped from JSON by Gson key names and passed between components as a Parcel.
 * Several fields have getter/setter pairs, while textColor, position and arrowColor are reached
 * only as public fields. writeToParcel and the Parcel constructor share one field sequence that
 * ends with the Text list. isEmpty decides from a subset of the fields whether the content is
 * blank.
 */
package com.selvavik.httpdata.dynamic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.peltemex.common.tool.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecialSituation implements Parcelable{

    @SerializedName("title")
    public String title = "";
    @SerializedName("titleIcon")
    public String titleIcon = "";
    @SerializedName("titleTextColor")
    public String titleTextColor = "";
    @SerializedName("titleBgColor")
    public String titleBgColor = "";
    @SerializedName("titleBgColorGradient")
    public String titleBgColorGradient = "";
    @SerializedName("text")
    public String text = "";
    @SerializedName("textColor")
    public String textColor = "";
    @SerializedName("remark")
    public String remark = "";
    @SerializedName("url")
    public String url = "";
    @SerializedName("position")
    public String position = "";
    @SerializedName("arrowColor")
    public String arrowColor = "";
    @SerializedName("texts")
    public List<Text> texts = new ArrayList<>();

    public SpecialSituation() {
    }

    /**
     * These getters and setters return and store values as given, with no null-to-empty mapping
     * like ShareAction's.
     */
    public String getRemark() {
        return remark;
    }

    public String getText() {
        return text;
    }

    public List<Text> getTexts() {
        return texts;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleBgColor() {
        return titleBgColor;
    }

    public String getTitleBgColorGradient() {
        return titleBgColorGradient;
    }

    public String getTitleIcon() {
        return titleIcon;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Checks only title, titleIcon, text, remark, url and texts; the colour strings, position and
     * arrowColor are ignored, so an object with only titleBgColor set is still empty.
     */
    public boolean isEmpty(){

        // The list is tested as a whole, not per element, so Text.isEmpty is not applied to its
        // entries.
        return TextUtils.isEmpty(title)
                && TextUtils.isEmpty(titleIcon)
                && TextUtils.isEmpty(text)
                && TextUtils.isEmpty(remark)
                && TextUtils.isEmpty(url)
                && CollectionUtils.isEmpty(texts);
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTexts(List<Text> texts) {
        this.texts = texts;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleBgColor(String titleBgColor) {
        this.titleBgColor = titleBgColor;
    }

    public void setTitleBgColorGradient(String titleBgColorGradient) {
        this.titleBgColorGradient = titleBgColorGradient;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }

    public void setTitleTextColor(String titleTextColor) {
        this.titleTextColor = titleTextColor;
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
        dest.writeString(this.title);
        dest.writeString(this.titleIcon);
        dest.writeString(this.titleTextColor);
        dest.writeString(this.titleBgColor);
        dest.writeString(this.titleBgColorGradient);
        dest.writeString(this.text);
        dest.writeString(this.textColor);
        dest.writeString(this.remark);
        dest.writeString(this.url);
        dest.writeString(this.position);
        dest.writeString(this.arrowColor);
        dest.writeTypedList(this.texts);
    }

    protected SpecialSituation(Parcel in) {
        this.title = in.readString();
        this.titleIcon = in.readString();
        this.titleTextColor = in.readString();
        this.titleBgColor = in.readString();
        this.titleBgColorGradient = in.readString();
        this.text = in.readString();
        this.textColor = in.readString();
        this.remark = in.readString();
        this.url = in.readString();
        this.position = in.readString();
        this.arrowColor = in.readString();
        // createTypedArrayList builds a new list through Text.CREATOR, replacing the one made by
        // the field initialiser.
        this.texts = in.createTypedArrayList(Text.CREATOR);
    }

    public static final Creator<SpecialSituation> CREATOR = new Creator<SpecialSituation>() {
        @Override
        public SpecialSituation createFromParcel(Parcel source) {
            return new SpecialSituation(source);
        }

        @Override
        public SpecialSituation[] newArray(int size) {
            return new SpecialSituation[size];
        }
    };

    /**
     * One text/remark line of SpecialSituation.texts; both fields default to "" for new instances
     * and are written and read in the same order.
     */
    public static class Text implements Parcelable{
        @SerializedName("text")
        public String text = "";
        @SerializedName("remark")
        public String remark = "";

        public Text() {
        }

        /**
         * True only when both text and remark are null or empty.
         */
        public boolean isEmpty(){

            return TextUtils.isEmpty(text)
                    && TextUtils.isEmpty(remark);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.remark);
        }

        protected Text(Parcel in) {
            this.text = in.readString();
            this.remark = in.readString();
        }

        public static final Creator<Text> CREATOR = new Creator<Text>() {
            @Override
            public Text createFromParcel(Parcel source) {
                return new Text(source);
            }

            @Override
            public Text[] newArray(int size) {
                return new Text[size];
            }
        };
    }
}
