/*
 * Holds everything one share action needs across several channels: separate text, URL, image and
 * byte payloads for the weixin, friendcircle, qq and qqZone targets, plus SMS, mail, copy text,
 * mini-program, official-account and DingDing data. Instances are filled either from JSON through
 * the Gson annotations or through the setters, and are then passed between Android components as a
 * Parcelable. The Parcel holds no field names, so writeToParcel and the Parcel constructor must
 * handle exactly the same fields in exactly the same order. Getters return their fields unchanged,
 * except the share-name getters, which substitute a fixed label when the field is empty. The
 * nested SubscribeData travels inside the same parcel as its own Parcelable.
 */
package com.selvavik.httpdata;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hb.module.core.entity.BaseData;
import com.peltemex.module.entity.ButtonEntity;
import com.peltemex.module.share.common.ShareConvert;
import com.selvavik.httpdata.dynamic.ShareTrip;
import com.selvavik.share.convert.ShareDataConvert;
import com.selvavik.share.platform.PlatformDingDing;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Extends BaseData, whose Parcel constructor and writeToParcel run before this class's fields in
 * both directions. A supertype declares the getTitle and setTitle pair overridden below.
 */
@ShareConvert(converter = ShareDataConvert.class)
public class ShareData extends BaseData implements ButtonEntity {
    @Expose
    @SerializedName("WEBPAGE")
    public static final int WEBPAGE = 0;
    @Expose
    @SerializedName("IMAGE")
    public static final int IMAGE = 1;

    /**
     * Leaves every field at its declared default. Most strings start as "", so their getters
     * return "" rather than null until set. The exceptions are mailFilePath, the Bitmaps, the byte
     * arrays, subscribeData and dingDingShare, which all start as null.
     */
    public ShareData() {
        isAlwayShowDialog = false;
    }


    public String getCopyText() {
        return copyText;
    }

    public PlatformDingDing getDingDingShare() {
        return dingDingShare;
    }

    public int getFriendcircleApiType() {
        return friendcircleApiType;
    }

    /**
     * Returns the stored array itself rather than a copy, so a caller that writes into it changes
     * this instance, and the change also goes into any later parcel.
     */
    public byte[] getFriendcircleBytes() {
        return friendcircleBytes;
    }

    public String getFriendcircleIcon() {
        return friendcircleIcon;
    }

    public String getFriendcircleImageUrl() {
        return friendcircleImageUrl;
    }

    public Bitmap getFriendcircleImg() {
        return friendcircleImg;
    }

    public String getFriendcircleMsg() {
        return friendcircleMsg;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. A field that was set to null, or left at
     * its "" default, therefore yields the fixed label. A single space is not empty and is
     * returned unchanged.
     */
    public String getFriendcircleShareName() {
        return TextUtils.isEmpty(friendcircleShareName)?"朋友圈":friendcircleShareName;
    }

    public byte[] getFriendcircleThumbBytes() {
        return friendcircleThumbBytes;
    }

    public String getFriendcircleTitle() {
        return friendcircleTitle;
    }

    public String getFriendcircleUrl() {
        return friendcircleUrl;
    }

    public String getFrom() {
        return from;
    }

    public String getFromStr() {
        return fromStr;
    }

    public String getMailContent() {
        return mailContent;
    }

    public String getMailFilePath() {
        return mailFilePath;
    }

    public Bitmap getMailImg() {
        return mailImg;
    }

    /**
     * Uses the same empty-or-null fallback as getFriendcircleShareName, with its own fixed label;
     * toString prints the raw field instead, so it can show '' where this getter returns the
     * label.
     */
    public String getMailShareName() {
        return TextUtils.isEmpty(mailShareName)?"邮件":mailShareName;
    }

    public String getMailSubject()
    {
       return mailSubject;
    }
    public String getName() {
        return name;
    }

    public String getQqFriendName() {
        return TextUtils.isEmpty(qqFriendName)?"QQ好友":qqFriendName;
    }

    public String getQqImgShareUrl() {
        return qqImgShareUrl;
    }

    public String getQqLocalImgPath() {
        return qqLocalImgPath;
    }

    public String getQqShareUrl() {
        return qqShareUrl;
    }

    public String getQqSummary() {
        return qqSummary;
    }

    public String getQqTitle() {
        return qqTitle;
    }

    public String getQqZoneImgUrl() {
        return qqZoneImgUrl;
    }

    public String getQqZoneLocaleImagePath() {
        return qqZoneLocaleImagePath;
    }

    public String getQqZoneName() {
        return TextUtils.isEmpty(qqZoneName)?"QQ空间":qqZoneName;
    }

    public String getQqZoneShareUrl() {
        return qqZoneShareUrl;
    }

    public String getQqZoneSummary() {
        return qqZoneSummary;
    }

    public String getQqZoneTitle() {
        return qqZoneTitle;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public Bitmap getShareImage() {
        return shareImage;
    }

    /**
     * Returns the live list. It starts as an empty ArrayList, but it is null after
     * setSmsDataList(null) or after unparceling an instance whose list was null.
     */
    public ArrayList<ShareTrip> getSmsDataList() {
        return smsDataList;
    }

    /**
     * Backed by the capitalized field SmsPrompt, whose JSON key is also "SmsPrompt". Gson matches
     * keys exactly, so an incoming key spelled "smsPrompt" would leave this field at "".
     */
    public String getSmsPrompt() {
        return SmsPrompt;
    }

    public String getSmsShareName() {
        return TextUtils.isEmpty(smsShareName)?"短信":smsShareName;
    }

    public String getSmsText() {
        return smsText;
    }

    public SubscribeData getSubscribeData() {
        return subscribeData;
    }

    /**
     * Overrides the supertype accessor, so code that sees this object only as its supertype still
     * reads the title field declared here.
     */
    @Override
    public String getTitle() {
        return title;
    }

    public String getWeiXinAppId() {
        return weiXinAppId;
    }

    public String getWeiXinAppType() {
        return weiXinAppType;
    }

    public int getWeixinApiType() {
        return weixinApiType;
    }

    public byte[] getWeixinBytes() {
        return weixinBytes;
    }

    public String getWeixinIcon() {
        return weixinIcon;
    }

    public String getWeixinImageUrl() {
        return weixinImageUrl;
    }

    public Bitmap getWeixinImg() {
        return weixinImg;
    }

    public String getWeixinMsg() {
        return weixinMsg;
    }

    public String getWeixinShareName() {
        return TextUtils.isEmpty(weixinShareName)?"微信好友":weixinShareName;
    }

    public byte[] getWeixinThumbBytes() {
        return weixinThumbBytes;
    }

    public String getWeixinTitle() {
        return weixinTitle;
    }

    public String getWeixinUrl() {
        return weixinUrl;
    }

    public String getWithShareTicket() {
        return withShareTicket;
    }

    public String getWxMinBackUrl() {
        return wxMinBackUrl;
    }

    public String getWxMinDesc() {
        return wxMinDesc;
    }

    public Bitmap getWxMinImage() {
        return wxMinImage;
    }

    public String getWxMinPath() {
        return wxMinPath;
    }

    public String getWxMinTitle() {
        return wxMinTitle;
    }

    /**
     * Defaults to false; the value crosses a Parcel as a single byte, 1 or 0.
     */
    public boolean isAlwayShowDialog() {
        return isAlwayShowDialog;
    }

    public boolean isSmsIsAttention() {
        return smsIsAttention;
    }

    public void setAlwayShowDialog(boolean alwayShowDialog) {
        isAlwayShowDialog = alwayShowDialog;
    }

    public void setCopyText(String copyText) {
        this.copyText = copyText;
    }

    public void setDingDingShare(PlatformDingDing dingDingShare) {
        this.dingDingShare = dingDingShare;
    }

    public void setFriendcircleApiType(int friendcircleApiType) {
        this.friendcircleApiType = friendcircleApiType;
    }

    public void setFriendcircleBytes(byte[] friendcircleBytes) {
        this.friendcircleBytes = friendcircleBytes;
    }

    public void setFriendcircleIcon(String friendcircleIcon) {
        this.friendcircleIcon = friendcircleIcon;
    }

    public void setFriendcircleImageUrl(String friendcircleImageUrl) {
        this.friendcircleImageUrl = friendcircleImageUrl;
    }

    public void setFriendcircleImg(Bitmap friendcircleImg) {
        this.friendcircleImg = friendcircleImg;
    }

    public void setFriendcircleMsg(String friendcircleMsg) {
        this.friendcircleMsg = friendcircleMsg;
    }

    public void setFriendcircleShareName(String friendcircleShareName) {
        this.friendcircleShareName = friendcircleShareName;
    }

    public void setFriendcircleThumbBytes(byte[] friendcircleThumbBytes) {
        this.friendcircleThumbBytes = friendcircleThumbBytes;
    }

    public void setFriendcircleTitle(String friendcircleTitle) {
        this.friendcircleTitle = friendcircleTitle;
    }

    public void setFriendcircleUrl(String friendcircleUrl) {
        this.friendcircleUrl = friendcircleUrl;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFromStr(String fromStr) {
        this.fromStr = fromStr;
    }

    public void setMailContent(String mailContent) {
        this.mailContent = mailContent;
    }

    public void setMailFilePath(String mailFilePath) {
        this.mailFilePath = mailFilePath;
    }

    public void setMailImg(Bitmap mailImg) {
        this.mailImg = mailImg;
    }

    public void setMailShareName(String mailShareName) {
        this.mailShareName = mailShareName;
    }

    public void setMailSubject(String mailSubject) {
        this.mailSubject = mailSubject;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQqFriendName(String qqFriendName) {
        this.qqFriendName = qqFriendName;
    }

    public void setQqImgShareUrl(String qqImgShareUrl) {
        this.qqImgShareUrl = qqImgShareUrl;
    }

    public void setQqLocalImgPath(String qqLocalImgPath) {
        this.qqLocalImgPath = qqLocalImgPath;
    }

    public void setQqShareUrl(String qqShareUrl) {
        this.qqShareUrl = qqShareUrl;
    }

    public void setQqSummary(String qqSummary) {
        this.qqSummary = qqSummary;
    }

    public void setQqTitle(String qqTitle) {
        this.qqTitle = qqTitle;
    }

    public void setQqZoneImgUrl(String qqZoneImgUrl) {
        this.qqZoneImgUrl = qqZoneImgUrl;
    }

    public void setQqZoneLocaleImagePath(String qqZoneLocaleImagePath) {
        this.qqZoneLocaleImagePath = qqZoneLocaleImagePath;
    }

    public void setQqZoneName(String qqZoneName) {
        this.qqZoneName = qqZoneName;
    }

    public void setQqZoneShareUrl(String qqZoneShareUrl) {
        this.qqZoneShareUrl = qqZoneShareUrl;
    }

    public void setQqZoneSummary(String qqZoneSummary) {
        this.qqZoneSummary = qqZoneSummary;
    }

    public void setQqZoneTitle(String qqZoneTitle) {
        this.qqZoneTitle = qqZoneTitle;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setShareImage(Bitmap shareImage) {
        this.shareImage = shareImage;
    }

    /**
     * Stores the given list by reference; later changes made through the caller's list show up
     * here, and a null argument is stored as null.
     */
    public void setSmsDataList(ArrayList<ShareTrip> smsDataList) {
        this.smsDataList = smsDataList;
    }

    public void setSmsIsAttention(boolean smsIsAttention) {
        this.smsIsAttention = smsIsAttention;
    }

    /**
     * Writes the capitalized field SmsPrompt, which getSmsPrompt reads.
     */
    public void setSmsPrompt(String smsPrompt) {
        SmsPrompt = smsPrompt;
    }

    public void setSmsShareName(String smsShareName) {
        this.smsShareName = smsShareName;
    }

    public void setSmsText(String smsText) {
        this.smsText = smsText;
    }

    public void setSubscribeData(SubscribeData subscribeData) {
        this.subscribeData = subscribeData;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeiXinAppId(String weiXinAppId) {
        this.weiXinAppId = weiXinAppId;
    }

    public void setWeiXinAppType(String weiXinAppType) {
        this.weiXinAppType = weiXinAppType;
    }

    public void setWeixinApiType(int weixinApiType) {
        this.weixinApiType = weixinApiType;
    }

    public void setWeixinBytes(byte[] weixinBytes) {
        this.weixinBytes = weixinBytes;
    }

    public void setWeixinIcon(String weixinIcon) {
        this.weixinIcon = weixinIcon;
    }

    public void setWeixinImageUrl(String weixinImageUrl) {
        this.weixinImageUrl = weixinImageUrl;
    }

    public void setWeixinImg(Bitmap weixinImg) {
        this.weixinImg = weixinImg;
    }

    public void setWeixinMsg(String weixinMsg) {
        this.weixinMsg = weixinMsg;
    }

    public void setWeixinShareName(String weixinShareName) {
        this.weixinShareName = weixinShareName;
    }

    public void setWeixinThumbBytes(byte[] weixinThumbBytes) {
        this.weixinThumbBytes = weixinThumbBytes;
    }

    public void setWeixinTitle(String weixinTitle) {
        this.weixinTitle = weixinTitle;
    }

    public void setWeixinUrl(String weixinUrl) {
        this.weixinUrl = weixinUrl;
    }

    public void setWithShareTicket(String withShareTicket) {
        this.withShareTicket = withShareTicket;
    }

    public void setWxMinBackUrl(String wxMinBackUrl) {
        this.wxMinBackUrl = wxMinBackUrl;
    }

    public void setWxMinDesc(String wxMinDesc) {
        this.wxMinDesc = wxMinDesc;
    }

    public void setWxMinImage(Bitmap wxMinImage) {
        this.wxMinImage = wxMinImage;
    }

    public void setWxMinPath(String wxMinPath) {
        this.wxMinPath = wxMinPath;
    }

    public void setWxMinTitle(String wxMinTitle) {
        this.wxMinTitle = wxMinTitle;
    }

    /**
     * Byte arrays are printed element by element through Arrays.toString. One populated image
     * payload can therefore make this string thousands of characters long. Bitmaps print only
     * their default object string. Share names print the raw field, so an empty name shows as ''
     * and not as the getter's fallback label.
     */
    @Override
    public String toString() {
        return "ShareData{" +
                "shareIcon='" + shareIcon + '\'' +
                ", weixinShareName='" + weixinShareName + '\'' +
                ", weixinTitle='" + weixinTitle + '\'' +
                ", weixinMsg='" + weixinMsg + '\'' +
                ", weixinUrl='" + weixinUrl + '\'' +
                ", weixinIcon='" + weixinIcon + '\'' +
                ", weixinImg=" + weixinImg +
                ", weixinBytes=" + Arrays.toString(weixinBytes) +
                ", weixinThumbBytes=" + Arrays.toString(weixinThumbBytes) +
                ", weixinApiType=" + weixinApiType +
                ", weixinImageUrl='" + weixinImageUrl + '\'' +
                ", qqFriendName='" + qqFriendName + '\'' +
                ", qqZoneName='" + qqZoneName + '\'' +
                ", qqTitle='" + qqTitle + '\'' +
                ", qqShareUrl='" + qqShareUrl + '\'' +
                ", qqImgShareUrl='" + qqImgShareUrl + '\'' +
                ", qqSummary='" + qqSummary + '\'' +
                ", qqLocalImgPath='" + qqLocalImgPath + '\'' +
                ", qqZoneTitle='" + qqZoneTitle + '\'' +
                ", qqZoneSummary='" + qqZoneSummary + '\'' +
                ", qqZoneImgUrl='" + qqZoneImgUrl + '\'' +
                ", qqZoneShareUrl='" + qqZoneShareUrl + '\'' +
                ", friendcircleShareName='" + friendcircleShareName + '\'' +
                ", friendcircleTitle='" + friendcircleTitle + '\'' +
                ", friendcircleMsg='" + friendcircleMsg + '\'' +
                ", friendcircleUrl='" + friendcircleUrl + '\'' +
                ", friendcircleIcon='" + friendcircleIcon + '\'' +
                ", friendcircleImg=" + friendcircleImg +
                ", friendcircleBytes=" + Arrays.toString(friendcircleBytes) +
                ", friendcircleThumbBytes=" + Arrays.toString(friendcircleThumbBytes) +
                ", friendcircleApiType=" + friendcircleApiType +
                ", friendcircleImageUrl='" + friendcircleImageUrl + '\'' +
                ", smsShareName='" + smsShareName + '\'' +
                ", smsText='" + smsText + '\'' +
                ", mailShareName='" + mailShareName + '\'' +
                ", mailSubject='" + mailSubject + '\'' +
                ", mailContent='" + mailContent + '\'' +
                ", mailFilePath='" + mailFilePath + '\'' +
                ", mailImg=" + mailImg +
                ", copyText='" + copyText + '\'' +
                ", fromStr='" + fromStr + '\'' +
                ", from='" + from + '\'' +
                ", subscribeData=" + subscribeData +
                ", SmsPrompt='" + SmsPrompt + '\'' +
                ", title='" + title + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Public, unlike the other fields, so callers can assign it directly without going through
     * setShareIcon.
     */
    @Expose
    @SerializedName("shareIcon")
    public String shareIcon = "";
    @Expose
    @SerializedName("weixinShareName")
    private String weixinShareName = "";
    @Expose
    @SerializedName("weixinTitle")
    private String weixinTitle = "";
    @Expose
    @SerializedName("weixinMsg")
    private String weixinMsg = "";
    @Expose
    @SerializedName("weixinUrl")
    private String weixinUrl = "";
    @Expose
    @SerializedName("weixinIcon")
    private String weixinIcon = "";

    /**
     * The Bitmaps and byte arrays default to null, not to an empty value, so callers of their
     * getters must check for null before decoding or drawing.
     */
    @Expose
    @SerializedName("weixinImg")
    private Bitmap weixinImg = null;

    @Expose
    @SerializedName("weixinBytes")
    private byte[] weixinBytes = null;

    @Expose
    @SerializedName("weixinThumbBytes")
    private byte[] weixinThumbBytes = null;

    /**
     * A primitive int with no initializer, so it is 0 when it is never set and when the JSON omits
     * it.
     */
    @Expose
    @SerializedName("weixinApiType")
    private int weixinApiType;

    @Expose
    @SerializedName("weixinImageUrl")
    private String weixinImageUrl = "";


    private String qqFriendName = "";
    private String qqZoneName = "";

    @Expose
    @SerializedName("qqTitle")
    private String qqTitle = "";
    @Expose
    @SerializedName("qqShareUrl")
    private String qqShareUrl = "";
    @Expose
    @SerializedName("qqImgShareUrl")
    private String qqImgShareUrl = "";
    @Expose
    @SerializedName("qqSummary")
    private String qqSummary = "";
    /**
     * Local file paths with no Gson annotations; like the names above, they are filled through
     * setters or a Parcel rather than from JSON.
     */
    private String qqLocalImgPath = "";
    private String qqZoneLocaleImagePath = "";

    @Expose
    @SerializedName("qqZoneTitle")
    private String qqZoneTitle = "";
    @Expose
    @SerializedName("qqZoneSummary")
    private String qqZoneSummary = "";
    @Expose
    @SerializedName("qqZoneImgUrl")
    private String qqZoneImgUrl = "";
    @Expose
    @SerializedName("qqZoneShareUrl")
    private String qqZoneShareUrl = "";
    @Expose
    @SerializedName("friendcircleShareName")
    private String friendcircleShareName = "";

    @Expose
    @SerializedName("friendcircleTitle")
    private String friendcircleTitle = "";
    @Expose
    @SerializedName("friendcircleMsg")
    private String friendcircleMsg = "";
    @Expose
    @SerializedName("friendcircleUrl")
    private String friendcircleUrl = "";
    @Expose
    @SerializedName("friendcircleIcon")
    private String friendcircleIcon = "";

    @Expose
    @SerializedName("friendcircleImg")
    private Bitmap friendcircleImg = null;

    @Expose
    @SerializedName("friendcircleBytes")
    private byte[] friendcircleBytes = null;

    @Expose
    @SerializedName("friendcircleThumbBytes")
    private byte[] friendcircleThumbBytes = null;

    /**
     * Like weixinApiType, it defaults to 0 and crosses the Parcel through writeInt and readInt.
     */
    @Expose
    @SerializedName("friendcircleApiType")
    private int friendcircleApiType;

    @Expose
    @SerializedName("friendcircleImageUrl")
    private String friendcircleImageUrl = "";


    @Expose
    @SerializedName("smsShareName")
    private String smsShareName = "";
    @Expose
    @SerializedName("smsText")
    private String smsText = "";
    @Expose
    @SerializedName("mailShareName")
    private String mailShareName = "";
    @Expose
    @SerializedName("mailSubject")
    private String mailSubject = "";
    @Expose
    @SerializedName("mailContent")
    private String mailContent = "";
    /**
     * Starts as null, unlike the other mail strings, so getMailFilePath can return null even on a
     * freshly built instance.
     */
    @Expose
    @SerializedName("mailFilePath")
    private String mailFilePath = null;
    @Expose
    @SerializedName("mailImg")
    private Bitmap mailImg = null;
    @Expose
    @SerializedName("copyText")
    private String copyText = "";
    @Expose
    @SerializedName("shareImage")
    private Bitmap shareImage;

    @Expose
    @SerializedName("fromStr")
    private String fromStr = "";

    @Expose
    @SerializedName("from")
    private String from = "";

    /**
     * Nested Parcelable, null until assigned. It is written with writeParcelable, which also
     * accepts null and reads back as null.
     */
    @SerializedName("subscribeData")
    @Expose
    private SubscribeData subscribeData = null;

    @SerializedName("SmsPrompt")
    @Expose
    private String SmsPrompt = "";

    @Expose
    @SerializedName("title")
    private String title = "";

    @Expose
    @SerializedName("name")
    private String name = "";
    /*********************************小程序 分享用*************************************************/
    private String wxMinPath = "";//小程序页面的路径，原小程序的path
    private String wxMinBackUrl = "";//小程序的网站地址
    private String wxMinTitle = "";//小程序的分享标题
    private String wxMinDesc = "";//小程序的分享描述
    /**
     * No initializer, so it is null until setWxMinImage is called. Like every Bitmap here, it is
     * copied into the Parcel whole.
     */
    private Bitmap wxMinImage;//小程序的分享图片
    /*********************************公众号关注用*************************************************/
    private String weiXinAppId="";   //公众号的appId
    private String weiXinAppType="";   //公众号类型
    /*********************************短信分享用*************************************************/
    private ArrayList<ShareTrip>smsDataList= new ArrayList<ShareTrip>();
    /**
     * Defaults to false; it is parceled as one byte right after smsDataList.
     */
    private boolean smsIsAttention;
    /*********************************钉钉分享用*************************************************/
    private PlatformDingDing dingDingShare = null;

    /**
     * The initializer and the no-argument constructor both set false. Either way, a new instance
     * reports false until setAlwayShowDialog(true) is called.
     */
    private boolean isAlwayShowDialog = false;

    /**
     * Last value in the Parcel layout. A field added later must be appended after it in both
     * writeToParcel and the Parcel constructor.
     */
    private String withShareTicket = "";

    /**
     * Rebuilds an instance by reading values in the same sequence that writeToParcel writes them.
     * Each read consumes the next slot, so one missing, extra or swapped line shifts every later
     * field. For example, dropping the weixinIcon read would put the Bitmap slot's contents where
     * a string is expected.
     */
    protected ShareData(Parcel in) {
        // BaseData's fields come first in the Parcel, so the superclass must consume its own slots
        // before any field of this class is read.
        super(in);
        shareIcon = in.readString();
        weixinShareName = in.readString();
        weixinTitle = in.readString();
        weixinMsg = in.readString();
        weixinUrl = in.readString();
        weixinIcon = in.readString();
        // Passes the Bitmap class loader. A null Bitmap written by writeParcelable comes back as
        // null.
        weixinImg = in.readParcelable(Bitmap.class.getClassLoader());
        // createByteArray returns null when writeByteArray was given null, so a null array
        // survives the round trip as null rather than as an empty array.
        weixinBytes = in.createByteArray();
        weixinThumbBytes = in.createByteArray();
        weixinApiType = in.readInt();
        weixinImageUrl = in.readString();
        qqFriendName = in.readString();
        qqZoneName = in.readString();
        qqTitle = in.readString();
        qqShareUrl = in.readString();
        qqImgShareUrl = in.readString();
        qqSummary = in.readString();
        qqLocalImgPath = in.readString();
        qqZoneTitle = in.readString();
        qqZoneSummary = in.readString();
        qqZoneImgUrl = in.readString();
        qqZoneShareUrl = in.readString();
        friendcircleShareName = in.readString();
        friendcircleTitle = in.readString();
        friendcircleMsg = in.readString();
        friendcircleUrl = in.readString();
        friendcircleIcon = in.readString();
        friendcircleImg = in.readParcelable(Bitmap.class.getClassLoader());
        friendcircleBytes = in.createByteArray();
        friendcircleThumbBytes = in.createByteArray();
        friendcircleApiType = in.readInt();
        friendcircleImageUrl = in.readString();
        smsShareName = in.readString();
        smsText = in.readString();
        mailShareName = in.readString();
        mailSubject = in.readString();
        mailContent = in.readString();
        mailFilePath = in.readString();
        mailImg = in.readParcelable(Bitmap.class.getClassLoader());
        copyText = in.readString();
        shareImage = in.readParcelable(Bitmap.class.getClassLoader());
        fromStr = in.readString();
        from = in.readString();
        subscribeData = in.readParcelable(SubscribeData.class.getClassLoader());
        SmsPrompt = in.readString();
        title = in.readString();
        name = in.readString();
        wxMinPath = in.readString();
        wxMinBackUrl = in.readString();
        wxMinTitle = in.readString();
        wxMinDesc = in.readString();
        wxMinImage = in.readParcelable(Bitmap.class.getClassLoader());
        // From here on, the order no longer follows the field declarations: weiXinAppId is read
        // before smsDataList, while weiXinAppType comes later. Copy the sequence from
        // writeToParcel, not from the field list.
        weiXinAppId=in.readString();
        // createTypedArrayList uses ShareTrip.CREATOR to build each element. If a null list was
        // written, it returns null rather than an empty list.
        smsDataList = in.createTypedArrayList(ShareTrip.CREATOR);
        // Decodes the boolean from the byte written as 1 or 0; any nonzero byte counts as true.
        smsIsAttention=(in.readByte() != 0);
        qqZoneLocaleImagePath = in.readString();
        weiXinAppType = in.readString();
        // The DingDing payload is read through its own Parcelable support, with that class's
        // loader; it is null if null was written.
        dingDingShare = in.readParcelable(PlatformDingDing.class.getClassLoader());
        isAlwayShowDialog = (in.readByte() != 0);
        withShareTicket = in.readString();
    }

    /**
     * Writes BaseData's fields first and then this class's fields, in the order the Parcel
     * constructor reads them. Several Bitmaps and byte arrays can go into one Parcel. Sending a
     * fully populated instance through an Intent can therefore exceed Android's binder transaction
     * size limit.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(shareIcon);
        dest.writeString(weixinShareName);
        dest.writeString(weixinTitle);
        dest.writeString(weixinMsg);
        dest.writeString(weixinUrl);
        dest.writeString(weixinIcon);
        // writeParcelable records the Bitmap's class and pixel data, or a null marker, which
        // readParcelable turns back into the object or into null.
        dest.writeParcelable(weixinImg, flags);
        dest.writeByteArray(weixinBytes);
        dest.writeByteArray(weixinThumbBytes);
        dest.writeInt(weixinApiType);
        dest.writeString(weixinImageUrl);
        dest.writeString(qqFriendName);
        dest.writeString(qqZoneName);
        dest.writeString(qqTitle);
        dest.writeString(qqShareUrl);
        dest.writeString(qqImgShareUrl);
        dest.writeString(qqSummary);
        dest.writeString(qqLocalImgPath);
        dest.writeString(qqZoneTitle);
        dest.writeString(qqZoneSummary);
        dest.writeString(qqZoneImgUrl);
        dest.writeString(qqZoneShareUrl);
        dest.writeString(friendcircleShareName);
        dest.writeString(friendcircleTitle);
        dest.writeString(friendcircleMsg);
        dest.writeString(friendcircleUrl);
        dest.writeString(friendcircleIcon);
        dest.writeParcelable(friendcircleImg, flags);
        dest.writeByteArray(friendcircleBytes);
        dest.writeByteArray(friendcircleThumbBytes);
        dest.writeInt(friendcircleApiType);
        dest.writeString(friendcircleImageUrl);
        dest.writeString(smsShareName);
        dest.writeString(smsText);
        dest.writeString(mailShareName);
        dest.writeString(mailSubject);
        dest.writeString(mailContent);
        dest.writeString(mailFilePath);
        dest.writeParcelable(mailImg, flags);
        dest.writeString(copyText);
        dest.writeParcelable(shareImage, flags);
        dest.writeString(fromStr);
        dest.writeString(from);
        dest.writeParcelable(subscribeData, flags);
        dest.writeString(SmsPrompt);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(wxMinPath);
        dest.writeString(wxMinBackUrl);
        dest.writeString(wxMinTitle);
        dest.writeString(wxMinDesc);
        dest.writeParcelable(wxMinImage,flags);
        dest.writeString(weiXinAppId);
        // writeTypedList writes the element count followed by each ShareTrip without class names.
        // That is why the reading side needs ShareTrip.CREATOR explicitly.
        dest.writeTypedList(smsDataList);
        // Booleans are encoded as one byte, 1 for true and 0 for false, to match the != 0 checks
        // in the Parcel constructor.
        dest.writeByte((byte) (smsIsAttention ? 1 : 0));
        dest.writeString(qqZoneLocaleImagePath);
        dest.writeString(weiXinAppType);
        dest.writeParcelable(dingDingShare, flags);
        dest.writeByte((byte) (isAlwayShowDialog ? 1 : 0));
        dest.writeString(withShareTicket);
    }

    /**
     * Returns 0, which declares to Android that the parcel for this object holds no special
     * objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires this static CREATOR to unparcel the class. createFromParcel delegates to
     * the protected Parcel constructor, and newArray only allocates an empty array of the given
     * size.
     */
    public static final Creator<ShareData> CREATOR = new Creator<ShareData>() {
        @Override
        public ShareData createFromParcel(Parcel in) {
            return new ShareData(in);
        }

        @Override
        public ShareData[] newArray(int size) {
            return new ShareData[size];
        }
    };

    /**
     * Eleven string fields that are mapped from JSON under the listed keys and parceled as plain
     * strings. ShareData carries one instance in subscribeData, writing and reading it as a nested
     * Parcelable.
     */
    public static class SubscribeData implements Parcelable {
        @Expose
        @SerializedName("airlinename")
        private String airlinename = "";
        @Expose
        @SerializedName("scityname")
        private String scityname = "";
        @Expose
        @SerializedName("ecityname")
        private String ecityname = "";
        @Expose
        @SerializedName("deptimeplan")
        private String deptimeplan = "";
        @Expose
        @SerializedName("param")
        private String param = "";
        @Expose
        @SerializedName("flyno")
        private String flyno = "";
        @Expose
        @SerializedName("flydate")
        private String flydate = "";
        @Expose
        @SerializedName("subscribedflag")
        private String subscribedflag = "";
        @Expose
        @SerializedName("depcode")
        private String depcode = "";
        @Expose
        @SerializedName("arrcode")
        private String arrcode = "";
        @Expose
        @SerializedName("type")
        private String type = "";

        /**
         * Leaves all eleven strings at "", so every getter returns "" until its setter is called.
         */
        public SubscribeData() {
        }

        /**
         * Writes the strings in declaration order, from airlinename to type. SubscribeData(Parcel)
         * must read them back in that same order.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(airlinename);
            dest.writeString(scityname);
            dest.writeString(ecityname);
            dest.writeString(deptimeplan);
            dest.writeString(param);
            dest.writeString(flyno);
            dest.writeString(flydate);
            dest.writeString(subscribedflag);
            dest.writeString(depcode);
            dest.writeString(arrcode);
            dest.writeString(type);
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Reads the eleven strings back in the order writeToParcel wrote them. A field written as
         * null comes back as null, not "".
         */
        protected SubscribeData(Parcel in) {
            airlinename = in.readString();
            scityname = in.readString();
            ecityname = in.readString();
            deptimeplan = in.readString();
            param = in.readString();
            flyno = in.readString();
            flydate = in.readString();
            subscribedflag = in.readString();
            depcode = in.readString();
            arrcode = in.readString();
            type = in.readString();
        }

        /**
         * Used by ShareData's readParcelable call, together with this class's class loader, to
         * rebuild the nested object.
         */
        public static final Creator<SubscribeData> CREATOR = new Creator<SubscribeData>() {
            public SubscribeData createFromParcel(Parcel in) {
                return new SubscribeData(in);
            }

            public SubscribeData[] newArray(int size) {
                return new SubscribeData[size];
            }
        };

        /**
         * Getters return their fields directly with no fallback, unlike the share-name getters of
         * the outer class.
         */
        public String getAirlinename() {
            return airlinename;
        }

        public String getArrcode() {
            return arrcode;
        }

        public String getDepcode() {
            return depcode;
        }

        public String getDeptimeplan() {
            return deptimeplan;
        }

        public String getEcityname() {
            return ecityname;
        }

        public String getFlydate() {
            return flydate;
        }

        public String getFlyno() {
            return flyno;
        }

        public String getParam() {
            return param;
        }

        public String getScityname() {
            return scityname;
        }

        public String getSubscribedflag() {
            return subscribedflag;
        }

        public String getType() {
            return type;
        }

        /**
         * Setters store whatever they are given, null included, with no checks.
         */
        public void setAirlinename(String airlinename) {
            this.airlinename = airlinename;
        }

        public void setArrcode(String arrcode) {
            this.arrcode = arrcode;
        }

        public void setDepcode(String depcode) {
            this.depcode = depcode;
        }

        public void setDeptimeplan(String deptimeplan) {
            this.deptimeplan = deptimeplan;
        }

        public void setEcityname(String ecityname) {
            this.ecityname = ecityname;
        }

        public void setFlydate(String flydate) {
            this.flydate = flydate;
        }

        public void setFlyno(String flyno) {
            this.flyno = flyno;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public void setScityname(String scityname) {
            this.scityname = scityname;
        }

        public void setSubscribedflag(String subscribedflag) {
            this.subscribedflag = subscribedflag;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
