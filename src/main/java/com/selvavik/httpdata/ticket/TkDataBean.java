/*
 * Carries a ticket data payload made of a shopping cart, trend and dynamic tips, search info,
 * product and transfer lists, tips and several text fields, and passes it between Android
 * components through a Parcel. Setters store exactly what they are given. Several string getters
 * replace a null field with "" and keep it, so later reads and later parcelling see the empty
 * string. writeToParcel and the Parcel constructor must keep the same field order, which is not
 * the declaration order. Parcel uses CREATOR to rebuild the bean.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TkDataBean implements Parcelable {
    private TkShoppingCartBean shoppingCart;
    private TkTrendTipBean trendTip;
    private TkDynamicTipBean dynamicTip;
    private TkSearchBean search;
    private List<TkProductListBean> productList;
    private List<TmcTips> tips;
    //tmc的 起飞城市
    private String depCity;
    // tmc的目的地
    private String arrCity;
    private String desc;
    private String title;
    private String code;
    private String tmc;

    private String noDirectUrl;
    private String priceCalendarShow;
    private String tmcLowestPriceTime;

    private List<TkProductListBean> transferList;

    public String getArrCity() {
        // Replaces a null arrCity with "" and stores it. A bean read without arrCity returns ""
        // here, and from then on it writes "" rather than null into a Parcel.
        if (arrCity == null) arrCity = "";
        return arrCity;
    }

    public String getCode() {
        if (code == null) code = "";
        return code;
    }

    public String getDepCity() {
        if (depCity == null) depCity = "";
        return depCity;
    }

    public String getDesc() {
        if (desc == null) desc = "";
        return desc;
    }

    public TkDynamicTipBean getDynamicTip() {
        return dynamicTip;
    }

    /**
     * Uses the same null-to-empty write-back as the other defaulted string getters, so callers can
     * test isEmpty() without a null check.
     */
    public String getNoDirectUrl() {
        if (noDirectUrl == null)
            noDirectUrl = "";
        return noDirectUrl;
    }

    public String getPriceCalendarShow() {
        if (priceCalendarShow == null) priceCalendarShow = "";
        return priceCalendarShow;
    }

    /**
     * Returns the stored list or null; no empty-list default is applied.
     */
    public List<TkProductListBean> getProductList() {
        return productList;
    }

    public TkSearchBean getSearch() {
        return search;
    }

    public TkShoppingCartBean getShoppingCart() {
        return shoppingCart;
    }

    public List<TmcTips> getTips() {
        return tips;
    }

    public String getTitle() {
        if (title == null) title = "";
        return title;
    }

    /**
     * Unlike getTitle or getCode, this returns tmc as stored, so a caller may get null;
     * getTmcLowestPriceTime below behaves the same way.
     */
    public String getTmc() {
        return tmc;
    }

    public String getTmcLowestPriceTime() {
        return tmcLowestPriceTime;
    }

    public List<TkProductListBean> getTransferList() {
        return transferList;
    }

    public TkTrendTipBean getTrendTip() {
        return trendTip;
    }

    public void setArrCity(String arrCity) {
        this.arrCity = arrCity;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDepCity(String depCity) {
        this.depCity = depCity;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDynamicTip(TkDynamicTipBean dynamicTip) {
        this.dynamicTip = dynamicTip;
    }

    public void setNoDirectUrl(String noDirectUrl) {
        this.noDirectUrl = noDirectUrl;
    }

    public void setPriceCalendarShow(String priceCalendarShow) {
        this.priceCalendarShow = priceCalendarShow;
    }

    public void setProductList(List<TkProductListBean> productList) {
        this.productList = productList;
    }

    public void setSearch(TkSearchBean search) {
        this.search = search;
    }

    public void setShoppingCart(TkShoppingCartBean shoppingCart) {
        this.shoppingCart = shoppingCart;
    }

    public void setTips(List<TmcTips> tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTmc(String tmc) {
        this.tmc = tmc;
    }

    public void setTmcLowestPriceTime(String tmcLowestPriceTime) {
        this.tmcLowestPriceTime = tmcLowestPriceTime;
    }

    public void setTransferList(List<TkProductListBean> transferList) {
        this.transferList = transferList;
    }

    public void setTrendTip(TkTrendTipBean trendTip) {
        this.trendTip = trendTip;
    }

    /**
     * Empty constructor used before setters fill the bean; every reference starts as null.
     */
    public TkDataBean() {
    }

    @Override
    public int describeContents() {
        // 0 means none of the written contents carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is seven strings, four nested Parcelables, three typed lists, then two
        // strings. The Parcel constructor reads in exactly this order, so adding a field in only
        // one place shifts every later read onto the wrong value.
        dest.writeString(this.tmc);
        dest.writeString(this.code);
        dest.writeString(this.desc);
        dest.writeString(this.noDirectUrl);
        dest.writeString(this.title);
        dest.writeString(this.depCity);
        dest.writeString(this.arrCity);
        // writeParcelable records the object's class name before its contents. A null reference is
        // written as a null marker, and readParcelable returns it as null.
        dest.writeParcelable(this.shoppingCart, flags);
        dest.writeParcelable(this.trendTip, flags);
        dest.writeParcelable(this.dynamicTip, flags);
        dest.writeParcelable(this.search, flags);
        // writeTypedList stores the size and then each element. A null list becomes -1 and
        // createTypedArrayList returns null for it, so null and empty stay distinct.
        dest.writeTypedList(productList);
        dest.writeTypedList(this.transferList);
        dest.writeTypedList(this.tips);
        dest.writeString(this.priceCalendarShow);
        dest.writeString(this.tmcLowestPriceTime);    }

    /**
     * Rebuilds the bean from a Parcel made by writeToParcel, reading fields in that same order. It
     * bypasses the getters, so a null string stays null until its getter is called.
     */
    protected TkDataBean(Parcel in) {
        this.tmc = in.readString();
        this.code = in.readString();
        this.desc = in.readString();
        this.noDirectUrl = in.readString();
        this.title = in.readString();
        this.depCity = in.readString();
        this.arrCity = in.readString();
        // Passes the declared type's class loader so the nested class can be resolved when the
        // Parcel is read in another component.
        this.shoppingCart = in.readParcelable(TkShoppingCartBean.class.getClassLoader());
        this.trendTip = in.readParcelable(TkTrendTipBean.class.getClassLoader());
        this.dynamicTip = in.readParcelable(TkDynamicTipBean.class.getClassLoader());
        this.search = in.readParcelable(TkSearchBean.class.getClassLoader());
        this.productList = in.createTypedArrayList(TkProductListBean.CREATOR);
        this.transferList = in.createTypedArrayList(TkProductListBean.CREATOR);
        this.tips = in.createTypedArrayList(TmcTips.CREATOR);
        this.priceCalendarShow = in.readString();
        this.tmcLowestPriceTime = in.readString();
    }

    /**
     * Parcel looks up this public static CREATOR field to rebuild TkDataBean instances, for
     * example when a bean travels in an Intent or Bundle.
     */
    public static final Creator<TkDataBean> CREATOR = new Creator<TkDataBean>() {
        @Override
        public TkDataBean createFromParcel(Parcel source) {
            return new TkDataBean(source);
        }

        @Override
        public TkDataBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for Parcel to fill when it reads
            // arrays of beans.
            return new TkDataBean[size];
        }
    };
}
