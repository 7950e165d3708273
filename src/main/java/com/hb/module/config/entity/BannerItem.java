/*
 * Holds one banner entry that Gson reads from JSON through the SerializedName keys, and that moves
 * between Android components as a Parcelable. Gson builds the object with the no-argument
 * constructor, so any key missing from the JSON leaves that field's initializer in place.
 * writeToParcel and the Parcel constructor carry the eighteen fields in one fixed order. CREATOR
 * is the hook the platform calls to rebuild the item from that stream.
 */
package com.hb.module.config.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BannerItem implements Parcelable {

    /**
     * Most string fields start as an empty string, so if the JSON omits their key the getter
     * returns "" rather than null.
     */
    @SerializedName("title")
    private String title = "";//标题

    @SerializedName("subtitle")
    private String subtitle = "";//二级标题

    @SerializedName("iconurl")
    private String icon = "";// icon的url

    @SerializedName("tipurl")
    private String tip = "";//气泡内容

    @SerializedName("tippos")
    private String tipPosition = "";//气泡的位置

    @SerializedName("tipid")
    private String tipId = "";//气泡id

    /**
     * The click count arrives as a string, not a number, so any caller that compares or increments
     * it must parse it first.
     */
    @SerializedName("tipclicknum")
    private String tipClickCount = "";//气泡点击次数

    @SerializedName("jumpurl")
    private String url = "";//跳转url

    @SerializedName("name")
    private String name = "";//icon名称

    @SerializedName("iconsize")
    private String iconSize = "";//图标尺寸

    /**
     * The four support fields and gravity have no initializer. Their getters return null whenever
     * the JSON omits the key.
     */
    @SerializedName("version")
    private String supportVersion;//支持版本

    @SerializedName("platform")
    private String supportPlatform;//支持的平台

    @SerializedName("source")
    private String supportSource;

    @SerializedName("app")
    private String supportApp;

    @SerializedName("bgcolor")
    private String bgColor = "";//背景颜色

    /**
     * Defaults to false when the key is absent, and so does isShowSeparator.
     */
    @SerializedName("isNeedLogin")
    private boolean isNeedLogin;

    @SerializedName("gravity")
    private String gravity;

    @SerializedName("isShowSeparator")
    private boolean isShowSeparator;

    /**
     * Gson constructs instances through this constructor, which lets the field initializers run
     * before the JSON values are copied in.
     */
    public BannerItem() {
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getGravity() {
        return gravity;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconSize() {
        return iconSize;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSupportApp() {
        return supportApp;
    }

    public String getSupportPlatform() {
        return supportPlatform;
    }

    public String getSupportSource() {
        return supportSource;
    }

    public String getSupportVersion() {
        return supportVersion;
    }

    public String getTip() {
        return tip;
    }

    public String getTipClickCount() {
        return tipClickCount;
    }

    public String getTipId() {
        return tipId;
    }

    public String getTipPosition() {
        return tipPosition;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isNeedLogin() {
        return isNeedLogin;
    }

    public boolean isShowSeparator() {
        return isShowSeparator;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setGravity(String gravity) {
        this.gravity = gravity;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconSize(String iconSize) {
        this.iconSize = iconSize;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedLogin(boolean needLogin) {
        isNeedLogin = needLogin;
    }

    public void setShowSeparator(boolean showSeparator) {
        isShowSeparator = showSeparator;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSupportApp(String supportApp) {
        this.supportApp = supportApp;
    }

    public void setSupportPlatform(String supportPlatform) {
        this.supportPlatform = supportPlatform;
    }

    public void setSupportSource(String supportSource) {
        this.supportSource = supportSource;
    }

    public void setSupportVersion(String supportVersion) {
        this.supportVersion = supportVersion;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTipClickCount(String tipClickCount) {
        this.tipClickCount = tipClickCount;
    }

    public void setTipId(String tipId) {
        this.tipId = tipId;
    }

    public void setTipPosition(String tipPosition) {
        this.tipPosition = tipPosition;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores values by position with no names, so this order must match the Parcel
        // constructor exactly. A new field has to be added at the same place in both methods.
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.icon);
        dest.writeString(this.tip);
        dest.writeString(this.tipPosition);
        dest.writeString(this.tipId);
        dest.writeString(this.tipClickCount);
        dest.writeString(this.url);
        dest.writeString(this.name);
        dest.writeString(this.iconSize);
        dest.writeString(this.supportVersion);
        dest.writeString(this.supportPlatform);
        dest.writeString(this.supportSource);
        dest.writeString(this.supportApp);
        dest.writeString(this.bgColor);
        // A boolean travels as a single byte: 1 for true, 0 for false.
        dest.writeByte(this.isNeedLogin ? (byte) 1 : (byte) 0);
        dest.writeString(this.gravity);
        dest.writeByte(this.isShowSeparator ? (byte) 1 : (byte) 0);
    }

    protected BannerItem(Parcel in) {
        // Reads the values back in the order writeToParcel wrote them. A field that was null when
        // written comes back as null, not as its empty-string default.
        this.title = in.readString();
        this.subtitle = in.readString();
        this.icon = in.readString();
        this.tip = in.readString();
        this.tipPosition = in.readString();
        this.tipId = in.readString();
        this.tipClickCount = in.readString();
        this.url = in.readString();
        this.name = in.readString();
        this.iconSize = in.readString();
        this.supportVersion = in.readString();
        this.supportPlatform = in.readString();
        this.supportSource = in.readString();
        this.supportApp = in.readString();
        this.bgColor = in.readString();
        // Any nonzero byte reads as true.
        this.isNeedLogin = in.readByte() != 0;
        this.gravity = in.readString();
        this.isShowSeparator = in.readByte() != 0;
    }

    /**
     * The platform finds this static field by name to rebuild a single item, or an array of them
     * through newArray.
     */
    public static final Creator<BannerItem> CREATOR = new Creator<BannerItem>() {
        @Override
        public BannerItem createFromParcel(Parcel source) {
            return new BannerItem(source);
        }

        @Override
        public BannerItem[] newArray(int size) {
            return new BannerItem[size];
        }
    };
}
