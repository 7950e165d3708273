/*
 * Holds the details of one coupon on top of HttpHeaderCommonData: identity, name, expiry, status,
 * face value, tip, order and product fields, display texts and a colour, share data, a group of
 * name/value action entries, a type and extra coupon info. Only summary and type get empty-string
 * defaults, and every other field starts null. writeToParcel lets HttpHeaderCommonData write first
 * and then appends twenty values. The Parcel constructor calls super(in) and reads those values
 * back in the identical order, which CREATOR relies on to rebuild objects.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.HttpHeaderCommonData;
import com.peltemex.module.entity.Group;

public class CouponDetail extends HttpHeaderCommonData {
    private String id; //卡券id
    private String name; //卡券名称
    private String expire; //有效期
    private String status; //状态
    private String price; //面额
    private String tip; //提示
    private String orderid; //订单id
    private String producttype; //产品类型
    private String subTitle;
    private String icon;
    private String url; //网页链接
    private String benFitCode;
    private String notice; //使用说明

    /**
     * ShareData and CouponExtendInfo are nested Parcelables written with writeParcelable, so each
     * may be null and comes back as null.
     */
    private ShareData shareData;
    private String extendInfo; // 扩展文案
    /**
     * Stored as plain text next to extendInfo; nothing here checks that it is a valid colour
     * value.
     */
    private String extendColor; // 扩展文案中的颜色
    private String summary; //摘要
    /**
     * Group is parcelled as one object through writeParcelable, so its own writeToParcel and
     * CREATOR decide how the NameValuePair entries are stored.
     */
    private Group<NameValuePair> actionUrls; //按钮列表
    private String type; // 卡券类型
    private CouponExtendInfo couponExtendInfo;

    public Group<NameValuePair> getActionUrls() {
        return actionUrls;
    }

    public String getBenFitCode() {
        return benFitCode;
    }

    public CouponExtendInfo getCouponExtendInfo() {
        return couponExtendInfo;
    }

    public String getExpire() {
        return expire;
    }

    public String getExtendColor() {
        return extendColor;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNotice() {
        return notice;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPrice() {
        return price;
    }

    public String getProducttype() {
        return producttype;
    }

    public ShareData getShareData() {
        return shareData;
    }

    public String getStatus() {
        return status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getTip() {
        return tip;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setActionUrls(Group<NameValuePair> actionUrls) {
        this.actionUrls = actionUrls;
    }

    public void setBenFitCode(String benFitCode) {
        this.benFitCode = benFitCode;
    }

    public void setCouponExtendInfo(CouponExtendInfo couponExtendInfo) {
        this.couponExtendInfo = couponExtendInfo;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setExtendColor(String extendColor) {
        this.extendColor = extendColor;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProducttype(String producttype) {
        this.producttype = producttype;
    }

    public void setShareData(ShareData shareData) {
        this.shareData = shareData;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The thirteen plain strings from id to notice are written first, in declaration order.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.expire);
        dest.writeString(this.status);
        dest.writeString(this.price);
        dest.writeString(this.tip);
        dest.writeString(this.orderid);
        dest.writeString(this.producttype);
        dest.writeString(this.subTitle);
        dest.writeString(this.icon);
        dest.writeString(this.url);
        dest.writeString(this.benFitCode);
        dest.writeString(this.notice);
        // shareData sits between notice and extendInfo in the stream, so moving any field means
        // changing the constructor's reads to match.
        dest.writeParcelable(this.shareData, flags);
        dest.writeString(this.extendInfo);
        dest.writeString(this.extendColor);
        dest.writeString(this.summary);
        // The write order places actionUrls and couponExtendInfo between summary and type, while
        // the field declarations list type before couponExtendInfo. The constructor follows this
        // write order, not the declaration order.
        dest.writeParcelable(this.actionUrls, flags);
        dest.writeParcelable(this.couponExtendInfo, flags);
        dest.writeString(this.type);
    }

    /**
     * summary and type start empty so their getters return a string on a new object. Other
     * getters, such as getId or getUrl, return null until a value is set.
     */
    public CouponDetail() {
        this.summary = "";
        this.type = "";
    }

    protected CouponDetail(Parcel in) {
        super(in);
        this.id = in.readString();
        this.name = in.readString();
        this.expire = in.readString();
        this.status = in.readString();
        this.price = in.readString();
        this.tip = in.readString();
        this.orderid = in.readString();
        this.producttype = in.readString();
        this.subTitle = in.readString();
        this.icon = in.readString();
        this.url = in.readString();
        this.benFitCode = in.readString();
        this.notice = in.readString();
        this.shareData = in.readParcelable(ShareData.class.getClassLoader());
        this.extendInfo = in.readString();
        this.extendColor = in.readString();
        this.summary = in.readString();
        // Reads with Group's class loader, and a group that was written as null comes back as
        // null.
        this.actionUrls = in.readParcelable(Group.class.getClassLoader());
        this.couponExtendInfo = in.readParcelable(CouponExtendInfo.class.getClassLoader());
        // type is read last, matching the final writeString in writeToParcel.
        this.type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CouponDetail> CREATOR = new Parcelable.Creator<CouponDetail>() {
        @Override
        public CouponDetail createFromParcel(Parcel source) {
            return new CouponDetail(source);
        }

        @Override
        public CouponDetail[] newArray(int size) {
            return new CouponDetail[size];
        }
    };
}
