/*
 * Holds the detail of a non-ticket order: status, dates, flight number, pickup and receiver
 * details, price texts, a service URL, nested Urgent and Tip objects, a title, a name, a validity
 * date and optional ShareData. Its only behaviour is the Parcelable round-trip. writeToParcel lets
 * BaseData write first and then writes every field in a fixed order that differs from the
 * declaration order. The protected Parcel constructor reads them back in that same order. The
 * title getter and setter override BaseData's versions and use this class's own title field.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

public class OtherOrderDetail extends BaseData {

    private String id;
    private String servicePhone;
    private String statusName;
    private String statusColor;
    private String statusCode;
    private String usedDate;
    private String bookDate;
    private String flyNo;
    private String pickupDate;
    private String airportName;
    private String receiverName;
    private String receiverPhone;
    private String moneyIndicator;
    private String productMessage;
    private String productPrice;
    private String totalPriceMessage;
    private String totalPrice;
    private String service;
    private String url;
    private Urgent urgent;
    private String orderDesc;
    private Tip tip;
    private String title;
    private String name;
    private String validDate;
    private ShareData shareData;

    /**
     * Leaves every field null; callers that read getters on a new instance must expect null
     * strings and null nested objects.
     */
    public OtherOrderDetail() {

    }

    public String getAirportName() {
        return airportName;
    }

    public String getBookDate() {
        return bookDate;
    }


    /**
     * Returns validDate, which has no getter under its own name; setValidDate is the matching
     * setter.
     */
    public String getExpireDate() {
        return validDate;
    }

    public String getFlyNo() {
        return flyNo;
    }

    public String getId() {
        return id;
    }

    public String getMoneyIndicator() {
        return moneyIndicator;
    }

    public String getName() {
        return name;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public String getPickupDate() {
        return pickupDate;
    }

    public String getProductMessage() {
        return productMessage;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getService() {
        return service;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public ShareData getShareData() {
        return shareData;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public String getStatusName() {
        return statusName;
    }

    public Tip getTip() {
        return tip;
    }

    /**
     * Overrides the BaseData getter to return this class's own title field, which writeToParcel
     * writes and the Parcel constructor reads as part of this class's block.
     */
    @Override
    public String getTitle() {
        return title;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTotalPriceMessage() {
        return totalPriceMessage;
    }

    public Urgent getUrgent() {
        return urgent;
    }

    public String getUrl() {
        return url;
    }

    public String getUsedDate() {
        return usedDate;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }


    public void setFlyNo(String flyNo) {
        this.flyNo = flyNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoneyIndicator(String moneyIndicator) {
        this.moneyIndicator = moneyIndicator;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    public void setProductMessage(String productMessage) {
        this.productMessage = productMessage;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public void setShareData(ShareData shareData) {
        this.shareData = shareData;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTip(Tip tip) {
        this.tip = tip;
    }

    /**
     * Sets only this class's title field, the one this class's getter and parcel code use.
     */
    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalPriceMessage(String totalPriceMessage) {
        this.totalPriceMessage = totalPriceMessage;
    }

    public void setUrgent(Urgent urgent) {
        this.urgent = urgent;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsedDate(String usedDate) {
        this.usedDate = usedDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.servicePhone);
        dest.writeString(this.statusName);
        dest.writeString(this.statusColor);
        dest.writeString(this.statusCode);
        dest.writeString(this.bookDate);
        dest.writeString(this.flyNo);
        dest.writeString(this.pickupDate);
        dest.writeString(this.airportName);
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverPhone);
        dest.writeString(this.moneyIndicator);
        dest.writeString(this.productMessage);
        dest.writeString(this.productPrice);
        dest.writeString(this.totalPriceMessage);
        dest.writeString(this.totalPrice);
        dest.writeString(this.service);
        dest.writeString(this.url);
        // Nested parcelables here are written with flags 0 rather than the flags passed in;
        // writeParcelable stores the class name first, and a null urgent is written as a null
        // marker.
        dest.writeParcelable(this.urgent, 0);
        dest.writeString(this.orderDesc);
        dest.writeParcelable(this.tip, 0);
        dest.writeString(this.title);
        dest.writeString(this.name);
        dest.writeString(this.validDate);
        // usedDate is written here, near the end, even though it is declared after statusCode; the
        // read side takes it at the same position.
        dest.writeString(this.usedDate);
        dest.writeParcelable(this.shareData, 0);
    }

    /**
     * Reads fields in the order writeToParcel wrote them, after super(in) has taken BaseData's
     * part; it is only called through CREATOR.
     */
    protected OtherOrderDetail(Parcel in) {
        super(in);
        this.id = in.readString();
        this.servicePhone = in.readString();
        this.statusName = in.readString();
        this.statusColor = in.readString();
        this.statusCode = in.readString();
        this.bookDate = in.readString();
        this.flyNo = in.readString();
        this.pickupDate = in.readString();
        this.airportName = in.readString();
        this.receiverName = in.readString();
        this.receiverPhone = in.readString();
        this.moneyIndicator = in.readString();
        this.productMessage = in.readString();
        this.productPrice = in.readString();
        this.totalPriceMessage = in.readString();
        this.totalPrice = in.readString();
        this.service = in.readString();
        this.url = in.readString();
        // Each nested object is resolved with its own class's loader, matching the class name
        // writeParcelable stored; null markers come back as null.
        this.urgent = in.readParcelable(Urgent.class.getClassLoader());
        this.orderDesc = in.readString();
        this.tip = in.readParcelable(Tip.class.getClassLoader());
        this.title = in.readString();
        this.name = in.readString();
        this.validDate = in.readString();
        this.usedDate = in.readString();
        this.shareData = in.readParcelable(ShareData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Parcelable.Creator<OtherOrderDetail> CREATOR = new Parcelable.Creator<OtherOrderDetail>() {
        @Override
        public OtherOrderDetail createFromParcel(Parcel source) {
            return new OtherOrderDetail(source);
        }

        @Override
        public OtherOrderDetail[] newArray(int size) {
            return new OtherOrderDetail[size];
        }
    };
}
