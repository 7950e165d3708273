/*
 * Maps a settings and personal-center configuration payload with Gson: switch titles and
 * subtitles, an introduce page, about-info entries, and four lists that share the
 * PersonalCenterItemConfig shape. List fields start as empty ArrayLists and string fields as "",
 * so a missing key yields an empty value rather than null. Only an explicit JSON null would
 * replace those defaults.
 */
package com.hb.module.config.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FlightPWConfig extends BaseConfig {

    @SerializedName("msgCenterSetSwitchTitle")
    private String msgCenterSetSwitchTitle = "";
    @SerializedName("msgCenterSetSwitchSubTitle")
    private String msgCenterSetSwitchSubTitle = "";
    @SerializedName("carSetSwitchTitle")
    private String carSetSwitchTitle = "";
    @SerializedName("carSetSwitchSubTitle")
    private String carSetSwitchSubTitle = "";

    @SerializedName("introducePage")
    private String introducePage = "";

    /**
     * One about-screen entry made of a title, a subtitle and an action URL. Each field defaults to
     * "" and can be reset through its setter.
     */
    public static class AboutInfoConfig {
        @SerializedName("mainTitle")
        private String mainTitle = "";
        @SerializedName("subTitle")
        private String subTitle = "";
        @SerializedName("actionUrl")
        private String actionUrl = "";

        public String getMainTitle() {
            return mainTitle;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getActionUrl() {
            return actionUrl;
        }

        public void setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
        }
    }


    @SerializedName("aboutInfoConfigList")
    private List<AboutInfoConfig> aboutInfoConfigList = new ArrayList<>();


    /**
     * Item shape shared by all four personal-center list fields. itemIconUrl, itemName, itemKey
     * and itemClickUrl each default to "" when their key is absent.
     */
    public static class PersonalCenterItemConfig {

        public String getItemIconUrl() {
            return itemIconUrl;
        }

        public void setItemIconUrl(String itemIconUrl) {
            this.itemIconUrl = itemIconUrl;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemKey() {
            return itemKey;
        }

        public void setItemKey(String itemKey) {
            this.itemKey = itemKey;
        }

        public String getItemClickUrl() {
            return itemClickUrl;
        }

        public void setItemClickUrl(String itemClickUrl) {
            this.itemClickUrl = itemClickUrl;
        }

        @SerializedName("itemIconUrl")
        private String itemIconUrl = "";
        @SerializedName("itemName")
        private String itemName = "";

        @SerializedName("itemKey")
        private String itemKey = "";
        @SerializedName("itemClickUrl")
        private String itemClickUrl = "";


    }

    /**
     * Four lists under different keys use this same item type. Each starts empty, so code can
     * iterate over it even if the payload omits the key.
     */
    @SerializedName("personalCenterItemConfigList")
    private List<PersonalCenterItemConfig> personalCenterItemConfigList = new ArrayList<>();

    @SerializedName("personalCenterItemConfigListNew")
    private List<PersonalCenterItemConfig> personalCenterItemConfigListNew = new ArrayList<>();

    @SerializedName("personalCenterItemConfigListNew_2")
    private List<PersonalCenterItemConfig> personalCenterItemConfigListNew_2 = new ArrayList<>();

    @SerializedName("personalCenterListItemType")
    private List<PersonalCenterItemConfig> personalCenterListItemType = new ArrayList<>();


    /**
     * Stored as a String with default "3", so any code that needs a number has to parse it.
     */
    @SerializedName("rowPerColNum")
    private String rowPerColNum = "3";


    public boolean isShowHiaiScanNew() {
        return showHiaiScanNew;
    }

    /**
     * The three show switches default to true, so they stay on unless the payload sends false.
     */
    @SerializedName("showAirportFriend")
    private boolean showAirportFriend = true;
    @SerializedName("showHiaiScan")
    private boolean showHiaiScan = true;
    @SerializedName("showHiaiScanNew")
    private boolean showHiaiScanNew = true;

    @SerializedName("phoneList")
    private String phoneList = "";


}
