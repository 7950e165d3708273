/*
 * Holds one recommendation item, with flat fields for flight, hotel, product, advert and tracking
 * data, and it can be shown in a list adapter and passed through a Parcel. The area field drives
 * behaviour: getItemType maps it to a view type number, and getId uses it to choose between
 * productid and tipid. Several getters replace a null field with a default and store that default
 * back into the field. Calling one of them changes what writeToParcel later writes, for example ""
 * instead of null. writeToParcel and the Parcel constructor must read and write the same fields in
 * the same order. That order differs from the declaration order, so the two methods have to be
 * edited together.
 */
package com.selvavik.utility.recomment.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selvavik.httpdata.hpg.DatasBean;
import com.selvavik.httpdata.hpg.FlightInfoBean;
import com.selvavik.httpdata.hpg.HeadtagBean;
import com.selvavik.httpdata.hpg.PayHotelHeadTag;
import com.selvavik.httpdata.hpg.PricedateBean;
import com.selvavik.httpdata.hpg.PricedescBean;
import com.selvavik.httpdata.hpg.RecommendReasonBean;
import com.selvavik.httpdata.hpg.TagBean;
import com.selvavik.widget.adapter.ItemEntity;

import java.util.List;

@SuppressWarnings("unused")
public class ReComment implements Parcelable,ItemEntity {
    //======逻辑使用=======
    private boolean isInGroup;
    /**
     * Stored as an int rather than a boolean. It is written and read with writeInt/readInt, and
     * its getter returns the value unchanged.
     */
    private int hasShadow;//是否在这一行中显示阴影
    //======接口定义=======
    private String area;//推荐类型 battle 可以取出 data 字段。
    /**
     * The identifier that getId returns for every area except "nssg" and "smallproduct".
     */
    private String tipid;
    private String displayType;
    private String click;
    private List<String> clickTrackingUrl;
    private String total_good;
    private String wide;
    private String high;
    private String bgwide;
    private String bghigh;
    private String bgcolor;
    private String oldprice;
    private String oldpricecolor;
    private HeadtagBean headtag;
    private String org;
    private String dst;
    private String date;
    private String text;
    private String rdate;
    private String flighttype;
    private String weather;
    private String bookparam;

    private String price;
    private String cabin;
    private String haspricetrend;
    private String titlecolor;
    private String subtitle;
    private String pricecolor;
    private String subtitlecolor;
    private String picurl;
    private String url;
    private String type;

    /**
     * The identifier that getId returns when area is "nssg" or "smallproduct".
     */
    private String productid;
    private List<PricedateBean> pricedate;
    private List<TagBean> tag;
    private List<RecommendReasonBean> recommend_reason;
    private String temperature;
    private String buttontext;
    private List<PricedescBean> pricedesc;
    private String orgcn;
    private String dstcn;
    private List<String> exposeTrackingUrl;
    private String pricetrend_desc;
    private String pricetrend;
    private String flightinfoid;

    /**
     * Holds "no" once getAddSuc has been called on a null value.
     */
    private String addSuc;
    private String platformprice;
    private String buttonicon;
    /**
     * Unlike the other defaulted strings, this one is never overwritten by its getter, because
     * getPriceType only substitutes "" in the returned value.
     */
    private String priceType;

    private String title;
    /**
     * Nested items carried as a Parcelable list and restored through BatttleData.CREATOR.
     */
    private List<BatttleData> data;

    /**
     * Written and read as a typed list through DatasBean.CREATOR.
     */
    private List<DatasBean> datas;
    // 酒店
    private String checkInText;
    private String checkOutText;
    private String checkInDate;
    private String checkOutDate;
    private String numNight;
    private boolean international;
    /**
     * A field separate from headtag even though the names differ only in case. This one has the
     * PayHotelHeadTag type and is parcelled near the end, while headtag is parcelled near the
     * start.
     */
    private PayHotelHeadTag headTag;
    /**
     * Parcelled with writeInt/readInt and returned unchanged.
     */
    private int hot;
    private String discount;
    private String moreUrl;
    //广告信息
    private String extUrl;
    private String extTitle;

    private FlightInfoBean flight_info;
    /**
     * 埋点
     */
    private String analyseSourceEntry;

    /**
     * The no-argument constructor leaves every field at its Java default: null references, false
     * booleans and zero ints.
     */
    public ReComment() {
    }

    /**
     * Substitutes "no" for null and keeps it in the field, so a later writeToParcel writes "no"
     * instead of null.
     */
    public String getAddSuc() {
        if(addSuc == null) {
            addSuc = "no";
        }
        return addSuc;
    }

    public String getAnalyseSourceEntry() {
        return analyseSourceEntry;
    }

    /**
     * Returns "" instead of null and stores it. getItemType and getId read the field directly and
     * do their own null check, so they do not depend on this getter having run.
     */
    public String getArea() {
        if(area == null) {
            area = "";
        }
        return area;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public String getBghigh() {
        return bghigh;
    }

    public String getBgwide() {
        return bgwide;
    }

    public String getBookparam() {
        return bookparam;
    }

    public String getButtonicon() {
        return buttonicon;
    }

    public String getButtontext() {
        return buttontext;
    }

    /**
     * Like the other getters with a null check, this one turns a null field into "" permanently.
     * Code that tells "never set" from "empty" by testing for null stops working once the getter
     * has been called.
     */
    public String getCabin() {
        if(cabin == null) {
            cabin = "";
        }
        return cabin;
    }

    public String getCheckInDate() {
        if(checkInDate == null) {
            checkInDate = "";
        }
        return checkInDate;
    }

    public String getCheckInText() {
        return checkInText;
    }

    public String getCheckOutDate() {
        if(checkOutDate == null) {
            checkOutDate = "";
        }
        return checkOutDate;
    }

    public String getCheckOutText() {
        return checkOutText;
    }

    public String getClick() {
        return click;
    }

    public List<String> getClickTrackingUrl() {
        return clickTrackingUrl;
    }

    /**
     * Returns the stored list directly, which may be null if it was never set or was parcelled as
     * null.
     */
    public List<BatttleData> getData() {
        return data;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public String getDate() {
        if(date == null) {
            date = "";
        }
        return date;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getDst() {
        return dst;
    }

    public String getDstcn() {
        return dstcn;
    }

    public List<String> getExposeTrackingUrl() {
        return exposeTrackingUrl;
    }

    public String getExtTitle() {
        return extTitle;
    }

    public String getExtUrl() {
        return extUrl;
    }

    public FlightInfoBean getFlight_info() {
        return flight_info;
    }

    public String getFlightinfoid() {
        return flightinfoid;
    }

    public String getFlighttype() {
        if(flighttype == null) {
            flighttype = "";
        }
        return flighttype;
    }

    public int getHasShadow() {
        return hasShadow;
    }

    public String getHaspricetrend() {
        if(haspricetrend == null) {
            haspricetrend = "";
        }
        return haspricetrend;
    }

    public PayHotelHeadTag getHeadTag() {
        return headTag;
    }

    public HeadtagBean getHeadtag() {
        return headtag;
    }

    public String getHigh() {
        return high;
    }

    public int getHot() {
        return hot;
    }

    /**
     * Picks the identifier by area: "nssg" and "smallproduct" yield productid, and any other area,
     * including null, yields tipid. The raw fields are returned, so the result can be null even
     * though getTipid and getProductid never return null.
     */
    public String getId() {
        switch (area == null ? "" : area){
            case "nssg":
            case "smallproduct":
                return productid;
            default:
                return tipid;
        }
    }

    /**
     * Maps area to a fixed view type number for the list adapter. For example, "battle" gives 257,
     * "car" gives 151 and "payHotel" gives 258, while null or any unlisted area such as "hotel"
     * falls to 149. Matching is exact and case-sensitive, and area is not written back here.
     */
    @Override
    public int getItemType() {
        switch (area == null ? "" : area) {
            case "battle":
                return 257;
            case "nssg":
                return 150;
            case "gwcjj":
            case "car":
            case "biggoods":
            case "bigproduct":
                return 151;
            case "calendar":
                return 147;
            case "article":
                return 152;
            case "payHotel":
                return 258;
            case "button":
                return 256;
            case "label":
                return 153;
            default:
                return 149;
        }
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public String getNumNight() {
        return numNight;
    }

    public String getOldprice() {
        if(oldprice == null) {
            oldprice = "";
        }
        return oldprice;
    }

    public String getOldpricecolor() {
        return oldpricecolor;
    }

    public String getOrg() {
        if(org == null) {
            org = "";
        }
        return org;
    }

    public String getOrgcn() {
        return orgcn;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getPlatformprice() {
        return platformprice;
    }

    public String getPrice() {
        if(price == null) {
            price = "";
        }
        return price;
    }

    /**
     * A null or empty priceType reads as "", but the field itself is left as it was.
     */
    public String getPriceType() {
        return TextUtils.isEmpty(priceType) ? "" : priceType;
    }

    public String getPricecolor() {
        return pricecolor;
    }

    public List<PricedateBean> getPricedate() {
        return pricedate;
    }

    public List<PricedescBean> getPricedesc() {
        return pricedesc;
    }

    public String getPricetrend() {
        return pricetrend;
    }

    public String getPricetrend_desc() {
        return pricetrend_desc;
    }

    /**
     * Defaults and stores "" like the other checked getters. getId bypasses it and reads productid
     * directly.
     */
    public String getProductid() {
        if(productid == null) {
            productid = "";
        }
        return productid;
    }

    public String getRdate() {
        return rdate;
    }

    public List<RecommendReasonBean> getRecommend_reason() {
        return recommend_reason;
    }

    public String getSubtitle() {
        if(subtitle == null) {
            subtitle = "";
        }
        return subtitle;
    }

    public String getSubtitlecolor() {
        return subtitlecolor;
    }

    public List<TagBean> getTag() {
        return tag;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getText() {
        return text;
    }

    public String getTipid() {
        if(tipid == null) {
            tipid = "";
        }
        return tipid;
    }

    public String getTitle() {
        if(title == null) {
            title = "";
        }
        return title;
    }

    public String getTitlecolor() {
        return titlecolor;
    }

    public String getTotal_good() {
        return total_good;
    }

    public String getType() {
        if(type == null) {
            type = "";
        }
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getWeather() {
        return weather;
    }

    public String getWide() {
        return wide;
    }

    /**
     * Kept apart from the interface-defined fields and set only through setInGroup.
     */
    public boolean isInGroup() {
        return isInGroup;
    }

    public boolean isInternational() {
        return international;
    }

    /**
     * Setting null here does not stick for readers, because the next getAddSuc turns it back into
     * "no".
     */
    public void setAddSuc(String addSuc) {
        this.addSuc = addSuc;
    }

    public void setAnalyseSourceEntry(String analyseSourceEntry) {
        this.analyseSourceEntry = analyseSourceEntry;
    }

    /**
     * Changing area changes both the view type from getItemType and the identifier from getId.
     */
    public void setArea(String area) {
        this.area = area;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public void setBghigh(String bghigh) {
        this.bghigh = bghigh;
    }

    public void setBgwide(String bgwide) {
        this.bgwide = bgwide;
    }

    public void setBookparam(String bookparam) {
        this.bookparam = bookparam;
    }

    public void setButtonicon(String buttonicon) {
        this.buttonicon = buttonicon;
    }

    public void setButtontext(String buttontext) {
        this.buttontext = buttontext;
    }

    public void setCabin(String cabin) {
        this.cabin = cabin;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckInText(String checkInText) {
        this.checkInText = checkInText;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setCheckOutText(String checkOutText) {
        this.checkOutText = checkOutText;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setClickTrackingUrl(List<String> clickTrackingUrl) {
        this.clickTrackingUrl = clickTrackingUrl;
    }

    public void setData(List<BatttleData> data) {
        this.data = data;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }

    public void setDstcn(String dstcn) {
        this.dstcn = dstcn;
    }

    public void setExposeTrackingUrl(List<String> exposeTrackingUrl) {
        this.exposeTrackingUrl = exposeTrackingUrl;
    }

    public void setExtTitle(String extTitle) {
        this.extTitle = extTitle;
    }

    public void setExtUrl(String extUrl) {
        this.extUrl = extUrl;
    }

    public void setFlight_info(FlightInfoBean flight_info) {
        this.flight_info = flight_info;
    }

    public void setFlightinfoid(String flightinfoid) {
        this.flightinfoid = flightinfoid;
    }

    public void setFlighttype(String flighttype) {
        this.flighttype = flighttype;
    }

    public void setHasShadow(int hasShadow) {
        this.hasShadow = hasShadow;
    }

    public void setHaspricetrend(String haspricetrend) {
        this.haspricetrend = haspricetrend;
    }

    public void setHeadTag(PayHotelHeadTag headTag) {
        this.headTag = headTag;
    }

    public void setHeadtag(HeadtagBean headtag) {
        this.headtag = headtag;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    /**
     * The parameter name drops the "is" prefix, but it assigns the isInGroup field.
     */
    public void setInGroup(boolean inGroup) {
        isInGroup = inGroup;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public void setNumNight(String numNight) {
        this.numNight = numNight;
    }

    public void setOldprice(String oldprice) {
        this.oldprice = oldprice;
    }

    public void setOldpricecolor(String oldpricecolor) {
        this.oldpricecolor = oldpricecolor;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public void setOrgcn(String orgcn) {
        this.orgcn = orgcn;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setPlatformprice(String platformprice) {
        this.platformprice = platformprice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public void setPricecolor(String pricecolor) {
        this.pricecolor = pricecolor;
    }

    public void setPricedate(List<PricedateBean> pricedate) {
        this.pricedate = pricedate;
    }

    public void setPricedesc(List<PricedescBean> pricedesc) {
        this.pricedesc = pricedesc;
    }

    public void setPricetrend(String pricetrend) {
        this.pricetrend = pricetrend;
    }

    public void setPricetrend_desc(String pricetrend_desc) {
        this.pricetrend_desc = pricetrend_desc;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setRdate(String rdate) {
        this.rdate = rdate;
    }

    public void setRecommend_reason(List<RecommendReasonBean> recommend_reason) {
        this.recommend_reason = recommend_reason;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSubtitlecolor(String subtitlecolor) {
        this.subtitlecolor = subtitlecolor;
    }

    /**
     * Replaces the tag list reference with the argument as given.
     */
    public void setTag(List<TagBean> list) {
        this.tag = list;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTipid(String tipid) {
        this.tipid = tipid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitlecolor(String titlecolor) {
        this.titlecolor = titlecolor;
    }

    public void setTotal_good(String total_good) {
        this.total_good = total_good;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setWide(String wide) {
        this.wide = wide;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is a fixed format that the Parcel constructor reads back one step at a time.
     * Adding, removing or reordering a line here without the same change in the constructor shifts
     * every later value onto the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are encoded as one byte, 1 or 0, and decoded as "not zero".
        dest.writeByte(this.isInGroup ? (byte) 1 : (byte) 0);
        dest.writeInt(this.hasShadow);
        dest.writeString(this.area);
        dest.writeString(this.tipid);
        dest.writeString(this.displayType);
        dest.writeString(this.click);
        dest.writeString(this.total_good);
        dest.writeString(this.wide);
        dest.writeString(this.high);
        dest.writeString(this.bgwide);
        dest.writeString(this.bghigh);
        dest.writeString(this.bgcolor);
        dest.writeString(this.oldprice);
        dest.writeString(this.oldpricecolor);
        // Nested Parcelable objects are written with their class name, which is why the
        // constructor passes a class loader when reading them.
        dest.writeParcelable(this.headtag, flags);
        dest.writeString(this.org);
        dest.writeString(this.dst);
        dest.writeString(this.date);
        // rdate and flighttype are written before text even though text is declared earlier, and
        // pricetrend follows text. The declaration order is not the parcel order.
        dest.writeString(this.rdate);
        dest.writeString(this.flighttype);
        dest.writeString(this.text);
        dest.writeString(this.pricetrend);
        dest.writeString(this.temperature);
        dest.writeString(this.weather);
        dest.writeString(this.bookparam);
        dest.writeString(this.type);
        dest.writeString(this.price);
        dest.writeString(this.priceType);
        dest.writeString(this.cabin);
        dest.writeString(this.haspricetrend);
        dest.writeString(this.title);
        dest.writeString(this.titlecolor);
        dest.writeString(this.subtitle);
        dest.writeString(this.pricecolor);
        dest.writeString(this.subtitlecolor);
        dest.writeString(this.picurl);
        dest.writeString(this.url);
        dest.writeString(this.analyseSourceEntry);
        dest.writeParcelable(this.flight_info, flags);
        dest.writeString(this.productid);
        // Typed lists are written element by element through each element's own writeToParcel. A
        // null list is recorded so that createTypedArrayList gives back null rather than an empty
        // list.
        dest.writeTypedList(this.pricedate);
        dest.writeTypedList(this.tag);
        dest.writeTypedList(this.recommend_reason);
        dest.writeTypedList(this.pricedesc);
        dest.writeTypedList(this.datas);
        // The two tracking URL lists go in the order expose, then click. The constructor reads
        // them in that order.
        dest.writeStringList(this.exposeTrackingUrl);
        dest.writeStringList(this.clickTrackingUrl);
        dest.writeString(this.buttontext);
        dest.writeString(this.buttonicon);
        dest.writeString(this.orgcn);
        dest.writeString(this.dstcn);
        dest.writeString(this.pricetrend_desc);
        dest.writeString(this.flightinfoid);
        dest.writeString(this.addSuc);
        dest.writeString(this.platformprice);
        // The data list is written after platformprice, and the constructor reads it at the
        // matching position.
        dest.writeTypedList(this.data);
        dest.writeString(this.checkInText);
        dest.writeString(this.checkOutText);
        dest.writeString(this.checkInDate);
        dest.writeString(this.checkOutDate);
        dest.writeString(this.numNight);
        // The second boolean uses the same one-byte encoding as isInGroup.
        dest.writeByte(this.international ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.headTag, flags);
        dest.writeInt(this.hot);
        dest.writeString(this.discount);
        dest.writeString(this.moreUrl);
        dest.writeString(this.extUrl);
        dest.writeString(this.extTitle);
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them.
     * Because each read takes the next value, any mismatch in order or type corrupts every field
     * after that point.
     */
    protected ReComment(Parcel in) {
        this.isInGroup = in.readByte() != 0;
        this.hasShadow = in.readInt();
        this.area = in.readString();
        this.tipid = in.readString();
        this.displayType = in.readString();
        this.click = in.readString();
        this.total_good = in.readString();
        this.wide = in.readString();
        this.high = in.readString();
        this.bgwide = in.readString();
        this.bghigh = in.readString();
        this.bgcolor = in.readString();
        this.oldprice = in.readString();
        this.oldpricecolor = in.readString();
        // Each class loader matches the declared type of its field, so readParcelable can
        // instantiate the class name that was written.
        this.headtag = in.readParcelable(HeadtagBean.class.getClassLoader());
        this.org = in.readString();
        this.dst = in.readString();
        this.date = in.readString();
        this.rdate = in.readString();
        this.flighttype = in.readString();
        this.text = in.readString();
        this.pricetrend = in.readString();
        this.temperature = in.readString();
        this.weather = in.readString();
        this.bookparam = in.readString();
        this.type = in.readString();
        this.price = in.readString();
        this.priceType = in.readString();
        this.cabin = in.readString();
        this.haspricetrend = in.readString();
        this.title = in.readString();
        this.titlecolor = in.readString();
        this.subtitle = in.readString();
        this.pricecolor = in.readString();
        this.subtitlecolor = in.readString();
        this.picurl = in.readString();
        this.url = in.readString();
        this.analyseSourceEntry = in.readString();
        this.flight_info = in.readParcelable(FlightInfoBean.class.getClassLoader());
        this.productid = in.readString();
        // Each list is recreated with the element type's own CREATOR, matching the writeTypedList
        // call at the same position in writeToParcel.
        this.pricedate = in.createTypedArrayList(PricedateBean.CREATOR);
        this.tag = in.createTypedArrayList(TagBean.CREATOR);
        this.recommend_reason = in.createTypedArrayList(RecommendReasonBean.CREATOR);
        this.pricedesc = in.createTypedArrayList(PricedescBean.CREATOR);
        this.datas = in.createTypedArrayList(DatasBean.CREATOR);
        // String lists are restored with createStringArrayList, which mirrors writeStringList.
        this.exposeTrackingUrl = in.createStringArrayList();
        this.clickTrackingUrl = in.createStringArrayList();
        this.buttontext = in.readString();
        this.buttonicon = in.readString();
        this.orgcn = in.readString();
        this.dstcn = in.readString();
        this.pricetrend_desc = in.readString();
        this.flightinfoid = in.readString();
        this.addSuc = in.readString();
        this.platformprice = in.readString();
        this.data = in.createTypedArrayList(BatttleData.CREATOR);
        this.checkInText = in.readString();
        this.checkOutText = in.readString();
        this.checkInDate = in.readString();
        this.checkOutDate = in.readString();
        this.numNight = in.readString();
        // The value is restored from the byte that writeToParcel wrote in the same position.
        this.international = in.readByte() != 0;
        this.headTag = in.readParcelable(PayHotelHeadTag.class.getClassLoader());
        this.hot = in.readInt();
        this.discount = in.readString();
        this.moreUrl = in.readString();
        this.extUrl = in.readString();
        this.extTitle = in.readString();
    }

      /**
       * The Parcelable factory required by the Android framework. createFromParcel delegates to
       * the protected constructor, and newArray only allocates an array of null slots of the
       * requested size.
       */
      public static final Parcelable.Creator<ReComment> CREATOR = new Parcelable.Creator<ReComment>() {
        @Override
        public ReComment createFromParcel(Parcel source) {
            return new ReComment(source);
        }

        @Override
        public ReComment[] newArray(int size) {
            return new ReComment[size];
        }
    };
}
