/*
 * Maps a block of remote configuration, delivered as JSON, onto plain fields with Gson: each
 * annotated field takes the key in its @SerializedName, and nested static classes hold the
 * check-in, app-id and path sub-objects. Field initializers act as defaults, covering URLs,
 * limits, regex patterns, prompts, switches and comma-separated paper-type id strings. Most
 * methods are plain getters. The few with logic (child check-in, pid verification, statistics
 * events and the two app-id lookups) check for null or empty config first, so callers get false or
 * their own default instead of an exception.
 */
package com.hb.module.config.entity;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * When a key is missing from the payload, the field keeps its initializer: mLimitClickCount stays
 * 20 and mAllowSkipBtn stays true. Object fields with no initializer, such as mCityTags,
 * mCheckinCommonConfig or mStatisticsEventConfig, stay null, so anything reading them must handle
 * null.
 */
public class FlightCommonConfig extends BaseConfig {
    @SerializedName("AgreementUrl")
    private String mAgreementUrl;
    @SerializedName("AutoCheckin")
    private CheckinCommonConfig mCheckinCommonConfig;
    @SerializedName("CityTags")
    private ArrayList<CityTag> mCityTags;
    @SerializedName("ContactNames")
    private ArrayList<String> mContactNames;
    @SerializedName("privacyPolicy")
    public String privacyPolicy;
    @SerializedName("newVersion")
    public VersionUp newVersion;

    /**
     * This is a raw string searched by isSupportChildCheckin. The paper code is upper-cased before
     * the search, so entries here must be upper case to match.
     */
    @SerializedName("SupportChildCheckin")
    private String mSupportChildCheckin;

    /**
     * Pids listed here make isNeedVerification return true. Membership is an exact, case-sensitive
     * String.equals test against each list element.
     */
    @SerializedName("NeedVerificationPid")
    private ArrayList<String> mNeedVerificationPid;

    @SerializedName("MaxCheckinCount")
    private int mMaxCheckinCount = 0;

    @SerializedName("LimitClickCount")
    private int mLimitClickCount = 20;
    @SerializedName("LimitClickTipCount")
    private int mLimitClickTipCount = 15;
    @SerializedName("LimitSearchHistoryCount")
    private int mLimitSearchHistoryCount = 20;
    @SerializedName("LimitSearchFavoriteCount")
    private int mLimitSearchFavoriteCount = 30;

    /**
     * 5 * 60 * 1000 evaluates to 300000. The factor of 1000 follows the millisecond convention of
     * mCheckPriceTime, where 60 * 1000 is documented as one minute.
     */
    @SerializedName("SearchFavoriteRefreshGap")
    private long mSearchFavoriteRefreshGap = 5 * 60 * 1000;

    @SerializedName("PropertyIconBaseUrl")
    private String mPropertyIconBaseUrl = "http://icons.example/ticket/icon/ticketlist/";

    @SerializedName("RegExpUncommonsName")
    private String mRegExpUncommonsName;                                        // 非法字符列表   “#”“$”“%”“+”“” “&”“-”“<”“>”“=”“，”“，”“[“”]“（”）

    @SerializedName("MaliceClickDesc")
    private String mMaliceClickDesc = "";
    /**
     * Evaluates to 300. Unlike mSearchFavoriteRefreshGap it has no factor of 1000, so the two
     * values are not in the same unit.
     */
    @SerializedName("MaliceClickExpire")
    private long mMaliceClickExpire = 5 * 60;

    @SerializedName("AllowFreqflyer")
    private boolean mAllowFreqflyer = true;

    @SerializedName("AllowSkipBtn")
    private boolean mAllowSkipBtn = true;

    @SerializedName("TicketDetailTimeoutExpire")
    private long mTicketDetailTimeoutExpire = 10;
    @SerializedName("TicketOrderTimeoutExpire")
    private long mTicketOrderTimeoutExpire = 30;

    @SerializedName("BackgroundTimeoutExpire")
    private long mBackgroundTimeoutExpire = 5;
    @SerializedName("TimeoutPrompt")
    private String mTimeoutPrompt = "";
    @SerializedName("TimeoutBtn")
    private String mTimeoutBtn = "";

    @SerializedName("PaySrcIconBaseUrl")
    private String mPaySrcIconBaseUrl = "";

    @SerializedName("RegExpCname")
    private String mRegExpCname = "";                                        //  2-6位汉字
    @SerializedName("RegExpEname")
    private String mRegExpEname = "";                                        //  英文、空格
    @SerializedName("RegExpPassport")
    private String mRegExpPassport = "";                                     //   5-15位数字、字母
    @SerializedName("RegExpIdCard")
    private String mRegExpIdCard = "";                                       //   18位数字  +X
    @SerializedName("RegExpNameCard")
    private String mRegExpNameCard = "";                                     //  5-18为数字、字母
    @SerializedName("EmailSettingUrl")
    private String mEmailSettingUrl = "";


    @SerializedName("RnReasons")
    private ArrayList<ReasonTag> mReasonTags;

    @SerializedName("IsIncludeTax")
    private boolean mIsIncludeTax = false;

    @SerializedName("SpeechVerifyPrompt")
    private String mSpeechVerifyPrompt = "";

    /**
     * Backs isEventAvailable. When the payload has no StatisticsEvent object this stays null, and
     * every event then reports unavailable.
     */
    @SerializedName("StatisticsEvent")
    private StatisticsEventConfig mStatisticsEventConfig;

    @SerializedName("IsSubscribeTicketShow")
    private boolean mIsSubscribeTicketShow = false;

    @SerializedName("IsSubscribeDomesTicketShow")
    private boolean mIsSubscribeDomesTicketShow = false;

    @SerializedName("IsSubscribeInterTicketShow")
    private boolean mIsSubscribeInterTicketShow = false;

    @SerializedName("TicketMainBanner")
    private TicketMainBanner mTicketMainBanner;

    @SerializedName("DefaultUrl")
    private String mDefaultUrl = "";

    @SerializedName("HbgjPublicSignal")
    private String hbgjPublicSignal = "";

    @SerializedName("passnumErrorTitle")
    private String passnumErrorTitle = "";

    @SerializedName("noCHDErrorTitle")
    private String noCHDErrorTitle = "";

    /**
     * 需要输入出生年月日的证件类型
     * 1 身份证
     * 2 台湾通行证
     * 3 港澳通行证
     */
    @SerializedName("NeedValidDatePaperIds")
    private String needValidDatePaperIds = "";

    /**
     * 输入国籍证件类型 series string    1=PP,2=TB,3=TWMT,4=HKMT,5=MOMT,6=IDNO,7=ID,9=IID,10=DLE
     * 通过逗号分隔
     */
    @SerializedName("NeedNationalityPaperIds")
    private String needNationalityPaperIds = "";

    /**
     * 乘机人页面需要显示分组索引标签的数量的显示  series int
     * 名字首字母+2 默认为 20
     */
    @SerializedName("PassengerShowGroupIndexCount")
    private int mPassengerShowGroupIndexCount = 20;

    /**
     * 默认显示其他证件的类型 series string 5,7,6
     *
     * （需要和证件接口联动：pb_paper_cd）
     */
    @SerializedName("NeedDefaultShowPaperIds")
    private String mNeedDefaultShowPaperIds = "";

    /**
     * 内陆航班不需要展示紧急联系人字段的证件类型 series string 5,7,6
     *
     * （需要和证件接口联动：pb_paper_cd）
     */
    @SerializedName("DomesticPaperIds")
    private String mDomesticPaperIds = "";

    /**
     * 乘机人页面帮助页链接  series string
     */
    @SerializedName("PassengerHelpUrl")
    private String mPassengerHelpUrl = "";

    /**
     * 轮训间隔    series int 默认60 * 1000 （1分钟）
     */
    @SerializedName("CheckPriceTime")
    private int mCheckPriceTime = 60 * 1000;

    /**
     * 金铂优惠券弹框展示间隔   默认 24  （单位：h）
     */
    @SerializedName("GtCouponTipShowGap")
    private long mGtCouponTipShowGap = 24;

    @SerializedName("MainIconWidthHeight")
    private String mMainIconWidthHeight = "";

    @SerializedName("HideENamePaperIds")
    private String mHideENamePaperIds = "";

    @SerializedName("PassengerPhoneHint")
    private String mPassengerPhoneHint = "";                                     //  乘机人手机号提示语


    @SerializedName("planeCompanyIconUrl")
    private String planeCompanyIconUrl = "";

    @SerializedName("DynamicMinAppPath")
    private String dynamicMinAppPath = "";


    @SerializedName("updateAuthCodeDetal")
    private int updateAuthCodeDetal = 6;


    @SerializedName("ticketOrderSearch")
    private String ticketOrderSearch;
    @SerializedName("recommendInsuresSplit")
    private String recommendInsuresSplit;
    @SerializedName("showVisitorEntrance")
    public boolean showVisitorEntrance;


    @SerializedName("returnchangeWeexOpen")
    private boolean returnchangeWeexOpen = false;


    @SerializedName("changeWeexNewOpen")
    private boolean changeWeexNewOpen = false;

    private boolean isShowTripNearbyAirport = true;

    @SerializedName("isDynamicMessageShow")
    private boolean isDynamicMessageShow = false;

    @SerializedName("AppPraiseContents")
    private ArrayList<String> mAppPraiseContents;           // 评价朋友圈分享文案

    @SerializedName("tkHpgDteDomst")
    private int tkHpgDteDomst = 7;      // 国内以需求开始日期向前7天的机票不打标签

    @SerializedName("tkHpgDteInal")
    private int tkHpgDteInal = 7;       // 国外以需求开始日期向前7天的机票不打标签

    private String tripShareTip;        // 行程列表分享文案

    /**
     * Read only through getWinXinTicketAppId and getWinXinDynamicAppId, and both tolerate this
     * being null.
     */
    @SerializedName("weixinAppId")
    private WeiXinAppIdConfig weiXinAppId;
    public static class WeiXinAppIdConfig {
        public String ticket;       // 机票的微信appId
        public String dynamic;      // 动态消息的微信appId
    }

    @SerializedName("DDShareEnable")
    private boolean ddShareEnable;

    @SerializedName("mergePassengerUrl")
    private String mergePassengerUrl;

    @SerializedName("dynamicSearchMainMoreText")
    private String dynamicSearchMainMoreText;

    @SerializedName("enableWeexHotelDetail")
    private boolean enableWeexHotelDetail = true;

    /**
     * 文字机票列表 详情跳转使用微信链接
     */
    @SerializedName("weixinPath")
    private WeiXinPathConfig weiXinPathConfig;

    /**
     * Five paths are initialized to "": ticketListDetailPath_domestic, passengerPath,
     * passengerIdPath, dst_lst_detail_path and inter_lst_detail_path. They stay empty when their
     * key is absent, while the remaining paths stay null. So getDefaultWebPageUrl can return null,
     * but the two passenger path getters return "" unless the JSON sends an explicit null.
     */
    public static class WeiXinPathConfig {
        /**
         * 微信机票列表地址
         */
        @SerializedName("ticketListPath_domestic")
        private String ticketListPath_domestic;

        /**
         * 微信机票列表地址
         */
        @SerializedName("ticketListPath_international")
        private String ticketListPath_international;
        /**
         * 微信机票列表详情地址
         */
        @SerializedName("ticketListDetailPath_domestic")
        private String ticketListDetailPath_domestic ="";


        /**
         * 单独购票流程-乘机人列表
         */
        @SerializedName("passengerPath")
        private String passengerPath ="";

        /**
         * 单独购票流程-乘机人编辑
         */
        @SerializedName("passengerIdPath")
        private String passengerIdPath ="";

        @SerializedName("dst_lst_detail_path")
        private String dst_lst_detail_path ="";


        @SerializedName("inter_lst_detail_path")
        private String inter_lst_detail_path ="";

        /**
         * 微信机票列表详情国际的
         */
        @SerializedName("ticketListDetailPath_international")
        private String ticketListDetailPath_international;

        /**
         * 微信动态消息列表 地址
         */
        @SerializedName("dynamicListPath")
        private String dynamicListPath;
        /**
         * 微信动态消息详情 地址
         */
        @SerializedName("dynamicDetailPath")
        private String dynamicDetailPath;

        /**
         * 微信分享的默认 地址
         */
        @SerializedName("defaultWebPageUrl")
        private String defaultWebPageUrl;

        public String getDefaultWebPageUrl() {
            return defaultWebPageUrl;
        }

        public String getPassengerPath() {
            return passengerPath;
        }

        public String getPassengerIdPath() {
            return passengerIdPath;
        }

    }

    public String getAgreementUrl() {
        return mAgreementUrl;
    }

    /**
     * selfType is filled from JSON but can also be replaced at runtime through setSelfType, so
     * readers see whichever value was set last.
     */
    public String getSelfType() {
        return selfType;
    }

    public void setSelfType(String selfType) {
        this.selfType = selfType;
    }

    @SerializedName("selfType")
    private String selfType;        // 第一个 1：包含渠道为免税机票，否则不包含，第二个 1：包含渠道为自营机票，否则不包含  11/10/01/00

    /**
     * Returns the stored list itself, not a copy, so a caller that modifies it changes this
     * config's state. It is null when CityTags is absent.
     */
    public ArrayList<CityTag> getCityTags() {
        return mCityTags;
    }

    public int getLimitSearchHistoryCount() {
        return mLimitSearchHistoryCount;
    }

    public String getRegExpUncommonsName() {
        return mRegExpUncommonsName;
    }

    /**
     * True only if the configured string and paperCode are both non-empty and the configured
     * string contains the upper-cased code. With "PP,ID" configured, "pp" becomes "PP" and
     * matches. Null or "" returns false before toUpperCase can run. Matching is by substring, not
     * by comma-separated token.
     */
    public boolean isSupportChildCheckin(String paperCode) {
        return !TextUtils.isEmpty(mSupportChildCheckin) && !TextUtils.isEmpty(paperCode) &&
                mSupportChildCheckin.contains(paperCode.toUpperCase());
    }

    /**
     * A null or empty list, or an empty pid, short-circuits to false before contains is called. An
     * unset config therefore means no pid needs verification.
     */
    public boolean isNeedVerification(String pid) {
        if (mNeedVerificationPid == null || mNeedVerificationPid.size() == 0 || TextUtils.isEmpty(pid)) {
            return false;
        }
        return mNeedVerificationPid.contains(pid);
    }

    public boolean ismAllowSkipBtn() {
        return mAllowSkipBtn;
    }

    public long getTicketOrderTimeoutExpire() {
        return mTicketOrderTimeoutExpire;
    }

    public String getTimeoutPrompt() {
        return mTimeoutPrompt;
    }

    public String getTimeoutBtn() {
        return mTimeoutBtn;
    }

    public String getRegExpCname() {
        return mRegExpCname;
    }

    public String getRegExpEname() {
        return mRegExpEname;
    }

    public String getRegExpPassport() {
        return mRegExpPassport;
    }

    public String getRegExpIdCard() {
        return mRegExpIdCard;
    }

    public String getRegExpNameCard() {
        return mRegExpNameCard;
    }

    /**
     * Delegates to the nested StatisticsEventConfig. A missing config is treated as every event
     * being disabled rather than throwing.
     */
    public boolean isEventAvailable(String event) {
        if (mStatisticsEventConfig == null) {
            return false;
        }
        return mStatisticsEventConfig.isEventAvailable(event);
    }

    /**
     * Unlike isEventAvailable, this returns the raw object, which can be null.
     */
    public StatisticsEventConfig getStatisticsEvent() {
        return mStatisticsEventConfig;
    }

    @Deprecated
    public boolean isSubscribeTicketShow() {
        return mIsSubscribeTicketShow;
    }

    public String getPassnumErrorTitle() {
        return passnumErrorTitle;
    }

    public String getNoCHDErrorTitle() {
        return noCHDErrorTitle;
    }

    public String getNeedValidDatePaperIds() {
        return needValidDatePaperIds;
    }

    public String getNeedNationalityPaperIds() {
        return needNationalityPaperIds;
    }

    public int getPassengerShowGroupIndexCount() {
        return mPassengerShowGroupIndexCount;
    }

    public String getDomesticPaperIds() {
        return mDomesticPaperIds;
    }

    public String getPassengerHelpUrl() {
        return mPassengerHelpUrl;
    }

    public String getHideENamePaperIds() {
        return mHideENamePaperIds;
    }

    public String getPassengerPhoneHint() {
        return mPassengerPhoneHint;
    }

    public String getPlaneCompanyIconUrl() {
        return planeCompanyIconUrl;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getRecommendInsuresSplit() {
        return recommendInsuresSplit;
    }

    public int getUpdateAuthCodeDetal() {
        return updateAuthCodeDetal;
    }

    public ArrayList<String> getAppPraiseContents() {
        return mAppPraiseContents;
    }

    public boolean isEnableWeexHotelDetail() {
        return enableWeexHotelDetail;
    }



    @Nullable
    public String getWinXinTicketAppId(String defaultId) {
        if (weiXinAppId == null || TextUtils.isEmpty(weiXinAppId.ticket)) {
            return defaultId;
        }
        return weiXinAppId.ticket;
    }

    /**
     * Uses the same fallback as getWinXinTicketAppId but reads the dynamic entry. The two ids fall
     * back independently, so one can be configured while the other uses defaultId.
     */
    @Nullable
    public String getWinXinDynamicAppId(String defaultId) {
        if (weiXinAppId == null || TextUtils.isEmpty(weiXinAppId.dynamic)) {
            return defaultId;
        }
        return weiXinAppId.dynamic;
    }

    /**
     * Returns the nested path config as-is. It is null when the weixinPath key is absent, so
     * callers must check it before using its getters.
     */
    public WeiXinPathConfig getWeiXinPathConfig() {
        return weiXinPathConfig;
    }

    /**
     * Sub-object mapped from the AutoCheckin key. Url, Title and Desc are null when absent, while
     * checkinH5Url defaults to "". The setters let code overwrite the parsed values afterwards.
     */
    public static class CheckinCommonConfig {
        @SerializedName("Url")
        private String mUrl;

        @SerializedName("Title")
        private String mTitle;

        @SerializedName("Desc")
        private String mDesc;

        @SerializedName("checkinH5Url")
        private String checkinH5Url = "";

        public String getUrl() {
            return mUrl;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getDesc() {
            return mDesc;
        }

        public String getCheckinH5Url() {
            return checkinH5Url;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public void setDesc(String desc) {
            mDesc = desc;
        }

        public void setCheckinH5Url(String checkinH5Url) {
            this.checkinH5Url = checkinH5Url;
        }
    }

    public boolean isEnableFingerprint() {
        return enableFingerprint;
    }

    /**
     * Defaults to true, so isEnableFingerprint reports enabled unless the payload explicitly sends
     * false.
     */
    @SerializedName("enableFingerprint")
    private boolean enableFingerprint = true;


    public String getMergePassengerUrl() {
        return mergePassengerUrl;
    }

    @SerializedName("userTypeKeyList")
    private ArrayList<String> userTypeKeyList;

    @SerializedName("userTypeValueList")
    private ArrayList<String> userTypeValueList;

    @SerializedName("userTypeValueShortList")
    private ArrayList<String> userTypeValueShortList;

    private boolean isEnableUserType = false;

    private boolean isEnableDynamicOffline = false;

    private boolean isTripNeedGT = false;

    @SerializedName("weixinPassengerTitle")
    private String weixinPassengerTitle;
    public String getWeixinPassengerTitle() {
        return weixinPassengerTitle;
    }

    @SerializedName("historyTripUrl")
    private String historyTripUrl;
    @SerializedName("holidayList")
    private ArrayList<String> holidayList;

    @SerializedName("holidayMap")
    private HashMap<String, String> holidayMap;

    /**
     * Keys and values are both strings taken straight from the JSON object. Returns null when
     * holidayMap is absent from the payload.
     */
    public HashMap<String, String> getHolidayMap() {
        return holidayMap;
    }

    @SerializedName("hotelMapDetailUrl")
    private String hotelMapDetailUrl;
    public String getHotelMapDetailUrl() {
        return hotelMapDetailUrl;
    }


    @SerializedName("inalDetailUSAorCANAddr")
    private String inalDetailUSAorCANAddr;
}
