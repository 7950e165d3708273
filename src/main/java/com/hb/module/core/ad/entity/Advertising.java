/*
 * Describes one ad slot that may carry a URL, raw HTML or a list of banner items, along with
 * tracking URLs, wheel style, close-button settings, close reasons and a flow rule. Gson hands
 * this type to AdJsonDeserializer instead of plain field mapping. Getters supply defaults so
 * callers rarely see null: some return a fresh object without storing it, while others store the
 * default they create. The close field drives isShowCloseButton, isHasOldCloseBtn and
 * isHasFeedbackCloseBtn, and isValid decides whether there is anything to show.
 */
package com.hb.module.core.ad.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.JsonAdapter;
import com.hb.module.core.ad.entity.bean.AdWheelStyle;
import com.hb.module.core.ad.entity.bean.CloseBtnStyle;
import com.hb.module.core.ad.entity.bean.ClosePanelStyle;
import com.hb.module.core.ad.entity.bean.CloseReason;
import com.hb.module.core.ad.entity.bean.FlowRule;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.ParseUtils;

import java.util.ArrayList;
import java.util.List;

@JsonAdapter(AdJsonDeserializer.class)
public class Advertising implements Parcelable {

    private String id = "";
    private String time = "";
    private String html = "";
    private String url = "";
    private String height = "";
    private String width = "";
    private String type = "0";
    private String count = "";
    private String openafter = "";

    private List<AdvertisingBannerItem> adBannerList = new ArrayList<>();

    private ArrayList<String> exposeTrackingUrl = new ArrayList<>();
    private ArrayList<String> clickTrackingUrl = new ArrayList<>();

    private AdWheelStyle style = null;

    //关闭按钮的文案
    private String closeBtnText = "";

    //关闭按钮的位置
    private String closeBtnPosition = "";

    //关闭按钮的样式
    private CloseBtnStyle closeBtnStyle = new CloseBtnStyle();

    //关闭原因面板的样式
    private ClosePanelStyle closePanelStyle = new ClosePanelStyle();

    //控制 流量策略
    private FlowRule flowRule = new FlowRule();

    private String close;
    private ArrayList<CloseReason> closeReason;

    private String isShowOutSdk;

    public List<AdvertisingBannerItem> getAdBannerList() {
        return adBannerList;
    }

    public ArrayList<String> getClickTrackingUrl() {
        return clickTrackingUrl;
    }

    public String getClose() {
        return close;
    }

    public String getCloseBtnPosition() {
        // An empty or null position falls back to "righttop"; the stored field is left unchanged.
        return TextUtils.isEmpty(closeBtnPosition) ? "righttop" : closeBtnPosition;
    }

    public CloseBtnStyle getCloseBtnStyle() {
        // A null closeBtnStyle yields a fresh default on each call, and that default is not
        // stored, so changes made to the returned object are lost. A non-null field is returned
        // itself.
        CloseBtnStyle style = new CloseBtnStyle();
        if(closeBtnStyle != null){
            style = closeBtnStyle;
        }
        return style;
    }

    public String getCloseBtnText() {
        return TextUtils.isEmpty(closeBtnText) ? "" : closeBtnText;
    }

    public ClosePanelStyle getClosePanelStyle() {
        // Same null handling as getCloseBtnStyle.
        ClosePanelStyle style = new ClosePanelStyle();
        if(closePanelStyle != null){
            style = closePanelStyle;
        }
        return style;
    }

    public ArrayList<CloseReason> getCloseReason() {
        // Unlike the style getters, this stores the new empty list, so later calls return the same
        // instance. A non-null but empty list is also swapped for a new one.
        if(closeReason==null||closeReason.size()<=0){
            closeReason = new ArrayList<>();
        }
        return closeReason;
    }

    public String getCount() {
        return count;
    }

    public ArrayList<String> getExposeTrackingUrl() {
        return exposeTrackingUrl;
    }

    public FlowRule getFlowRule() {
        // Same pattern as the style getters: a null flowRule gives a default FlowRule that is not
        // stored.
        FlowRule rule = new FlowRule();
        if(flowRule != null){
            rule = flowRule;
        }
        return rule;
    }

    public String getHeight() {
        return height;
    }

    public int getHeightInt() {
        return ParseUtils.toInt(height);
    }

    public String getHtml() {
        return html;
    }

    public String getId() {
        return id;
    }

    public String getIsShowOutSdk() {
        return isShowOutSdk;
    }

    public String getOpenafter() {
        return openafter;
    }

    public AdWheelStyle getStyle() {
        // A null style, for example after a null was parcelled, is replaced and stored, so every
        // later call returns the same object.
        if(style == null){
            style = new AdWheelStyle();
        }
        return style;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getWidth() {
        return width;
    }

    public int getWidthInt() {
        return ParseUtils.toInt(width);
    }

    public boolean isHasFeedbackCloseBtn(){
        // Only the close codes "1" and "4" count; null or any other value gives false.
        return TextUtils.equals("1", close) || TextUtils.equals("4", close);
    }

    public boolean isHasOldCloseBtn(){
        // Needs a non-empty id or time and also a close value that isShowCloseButton accepts. For
        // example, an empty id and time "5" with close "2" gives true, while close "0" gives false
        // whatever id is.
        return (!TextUtils.isEmpty(id) || !TextUtils.isEmpty(time)) && isShowCloseButton();
    }

    public boolean isShowCloseButton(){
        // Any non-empty close other than "0" shows the button, so "1", "4" and unrecognised codes
        // all return true.
        return !TextUtils.isEmpty(close) && !TextUtils.equals(close, "0");
    }

    public boolean isValid() {
        // True when at least one content source exists: url, html, or a non-empty banner list. If
        // all three are empty there is nothing to display.
        return !TextUtils.isEmpty(url) || !TextUtils.isEmpty(html) || !CollectionUtils.isEmpty(adBannerList);
    }


    public void setAdBannerList(List<AdvertisingBannerItem> adBannerList) {
        this.adBannerList = adBannerList;
    }

    public void setClickTrackingUrl(ArrayList<String> clickTrackingUrl) {
        this.clickTrackingUrl = clickTrackingUrl;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public void setCloseBtnPosition(String closeBtnPosition) {
        this.closeBtnPosition = closeBtnPosition;
    }

    public void setCloseBtnStyle(CloseBtnStyle closeBtnStyle) {
        this.closeBtnStyle = closeBtnStyle;
    }

    public void setCloseBtnText(String closeBtnText) {
        this.closeBtnText = closeBtnText;
    }

    public void setClosePanelStyle(ClosePanelStyle closePanelStyle) {
        this.closePanelStyle = closePanelStyle;
    }

    public void setCloseReason(ArrayList<CloseReason> closeReason) {
        this.closeReason = closeReason;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setExposeTrackingUrl(ArrayList<String> exposeTrackingUrl) {
        this.exposeTrackingUrl = exposeTrackingUrl;
    }

    public void setFlowRule(FlowRule flowRule) {
        this.flowRule = flowRule;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsShowOutSdk(String isShowOutSdk) {
        this.isShowOutSdk = isShowOutSdk;
    }

    public void setOpenafter(String openafter) {
        this.openafter = openafter;
    }

    public void setStyle(AdWheelStyle style) {
        this.style = style;
    }

    public void setTime(String time) {
        this.time = time;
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

    public Advertising() {
        super();
    }

    public static final Creator<Advertising> CREATOR = new Creator<Advertising>() {
        @Override
        public Advertising createFromParcel(Parcel in) {
            return new Advertising(in);
        }

        @Override
        public Advertising[] newArray(int size) {
            return new Advertising[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format, and the Parcel constructor reads in the same
        // sequence. type and close come after style here, and count, openafter and isShowOutSdk
        // come last, so a new field must be added at matching positions in both methods.
        dest.writeString(this.id);
        dest.writeString(this.time);
        dest.writeString(this.html);
        dest.writeString(this.url);
        dest.writeString(this.height);
        dest.writeString(this.width);
        dest.writeStringList(this.exposeTrackingUrl);
        dest.writeStringList(this.clickTrackingUrl);
        dest.writeTypedList(this.adBannerList);
        // writeParcelable accepts null and the reader gets null back; getStyle and the other style
        // getters cover that case.
        dest.writeParcelable(this.style, flags);
        dest.writeString(this.type);
        dest.writeString(this.close);
        dest.writeString(this.closeBtnText);
        dest.writeString(this.closeBtnPosition);
        dest.writeTypedList(this.closeReason);
        dest.writeParcelable(this.closeBtnStyle, flags);
        dest.writeParcelable(this.closePanelStyle, flags);
        dest.writeParcelable(this.flowRule, flags);
        dest.writeString(this.count);
        dest.writeString(this.openafter);
        dest.writeString(this.isShowOutSdk);
    }

    protected Advertising(Parcel in) {
        this.id = in.readString();
        this.time = in.readString();
        this.html = in.readString();
        this.url = in.readString();
        this.height = in.readString();
        this.width = in.readString();
        this.exposeTrackingUrl = in.createStringArrayList();
        this.clickTrackingUrl = in.createStringArrayList();
        this.adBannerList = in.createTypedArrayList(AdvertisingBannerItem.CREATOR);
        // Each nested Parcelable is read with its own class's loader so its CREATOR can be found.
        this.style = in.readParcelable(AdWheelStyle.class.getClassLoader());
        this.type = in.readString();
        this.close = in.readString();
        this.closeBtnText = in.readString();
        this.closeBtnPosition = in.readString();
        // A null closeReason list is read back as null; getCloseReason turns that into an empty
        // list.
        this.closeReason = in.createTypedArrayList(CloseReason.CREATOR);
        this.closeBtnStyle = in.readParcelable(CloseBtnStyle.class.getClassLoader());
        this.closePanelStyle = in.readParcelable(ClosePanelStyle.class.getClassLoader());
        this.flowRule = in.readParcelable(FlowRule.class.getClassLoader());
        this.count = in.readString();
        this.openafter = in.readString();
        this.isShowOutSdk = in.readString();
    }
}
