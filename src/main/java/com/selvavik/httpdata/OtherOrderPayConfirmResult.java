/*
 * Holds the server's answer to a payment confirmation for an order and lets the whole result
 * travel between Android components as a Parcel. The data is seventeen strings plus four nested
 * parcelable objects. The setters and getters only store and return fields, and nothing validates
 * or sets defaults, so any value never assigned stays null. writeToParcel delegates to the
 * superclass first and then writes all nineteen values. The Parcel constructor reads them back in
 * the same sequence after super(in), so the write list and the read list must always change
 * together.
 */
package com.selvavik.httpdata;

import android.os.Parcel;

import com.hb.module.core.entity.BaseData;
import com.selvavik.httpdata.pay.CodeDescribable;

public class OtherOrderPayConfirmResult extends BaseData implements CodeDescribable, android.os.Parcelable {
	private String proId;
    private String orderId;
    private String statusCode;
    private String msg;
    private String pickupDate;
    private String pickupAirport;
    private String moneyIndicator;
    private String totalPrice;
    private String buttonText;
    private String servicePhone;
    private Tip tip;
    private ShareData shareData;
    private String url;
    private String payResult;
    private String title;
    private String errDesc;
    private String errorType;
    /**
     * The m prefix appears only on this field, and its accessors are getOrderVerify and
     * setOrderVerify. In the parcel it sits between url and payResult, not at its declaration
     * position.
     */
    private OrderVerify mOrderVerify;
    private PayConfirmWaitInfo waitInfo;

    public String getButtonText() {
        return buttonText;
    }

    public String getErrDesc() {
        return errDesc;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getMoneyIndicator() {
        return moneyIndicator;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderId() {
        return orderId;
    }

    public OrderVerify getOrderVerify() {
        return mOrderVerify;
    }

    public String getPayResult() {
        return payResult;
    }

    public String getPickupAirport() {
        return pickupAirport;
    }

    public String getPickupDate() {
        return pickupDate;
    }

    public String getProId() {
        return proId;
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

    public Tip getTip() {
        return tip;
    }

    /**
     * This is an override, so the same title is also reached through the title accessor declared
     * by BaseData or CodeDescribable. It is parcelled like the other strings.
     */
    @Override
    public String getTitle() {
        return title;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getUrl() {
        return url;
    }

    public PayConfirmWaitInfo getWaitInfo() {
        return waitInfo;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setErrDesc(String errDesc) {
        this.errDesc = errDesc;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setMoneyIndicator(String moneyIndicator) {
        this.moneyIndicator = moneyIndicator;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderVerify(OrderVerify orderVerify) {
        mOrderVerify = orderVerify;
    }

    public void setPayResult(String payResult) {
        this.payResult = payResult;
    }

    public void setPickupAirport(String pickupAirport) {
        this.pickupAirport = pickupAirport;
    }

    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    public void setProId(String proId) {
        this.proId = proId;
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

    public void setTip(Tip tip) {
        this.tip = tip;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWaitInfo(PayConfirmWaitInfo waitInfo) {
        this.waitInfo = waitInfo;
    }

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the protected Parcel
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<OtherOrderPayConfirmResult> CREATOR = new Creator<OtherOrderPayConfirmResult>() {
        @Override
        public OtherOrderPayConfirmResult createFromParcel(Parcel in) {
            return new OtherOrderPayConfirmResult(in);
        }

        @Override
        public OtherOrderPayConfirmResult[] newArray(int size) {
            return new OtherOrderPayConfirmResult[size];
        }
    };


    /**
     * Leaves every field null until a setter assigns it.
     */
    public OtherOrderPayConfirmResult() {
    }

    @Override
    public int describeContents() {
        // Returns 0, which means the parcel carries no file descriptors that need special
        // handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state goes first. The Parcel constructor calls super(in) before reading its
        // own fields, so both sides must keep the superclass block at the head.
        super.writeToParcel(dest, flags);
        dest.writeString(proId);
        dest.writeString(orderId);
        dest.writeString(statusCode);
        dest.writeString(msg);
        dest.writeString(pickupDate);
        dest.writeString(pickupAirport);
        dest.writeString(moneyIndicator);
        dest.writeString(totalPrice);
        dest.writeString(buttonText);
        dest.writeString(servicePhone);
        // Nested objects are written with flag 0 rather than the incoming flags. writeParcelable
        // records the object's class name before its content, and a null field is written as a
        // null marker that reads back as null.
        dest.writeParcelable(tip, 0);
        dest.writeParcelable(shareData, 0);
        dest.writeString(url);
        // Written after url and before payResult, which is not declaration order. The Parcel
        // constructor reads it at this same position.
        dest.writeParcelable(mOrderVerify, 0);
        dest.writeString(payResult);
        dest.writeString(title);
        dest.writeString(errDesc);
        dest.writeString(errorType);
        dest.writeParcelable(waitInfo, 0);
    }

    protected OtherOrderPayConfirmResult(Parcel in) {
        // Reads must mirror writeToParcel exactly. Each readString or readParcelable consumes the
        // next value, so one reordered or missing line shifts every later field.
        super(in);
        proId = in.readString();
        orderId = in.readString();
        statusCode = in.readString();
        msg = in.readString();
        pickupDate = in.readString();
        pickupAirport = in.readString();
        moneyIndicator = in.readString();
        totalPrice = in.readString();
        buttonText = in.readString();
        servicePhone = in.readString();
        // Each nested type's class loader is passed so readParcelable can resolve the class name
        // it finds in the parcel.
        tip = in.readParcelable(Tip.class.getClassLoader());
        shareData = in.readParcelable(ShareData.class.getClassLoader());
        url = in.readString();
        mOrderVerify = in.readParcelable(OrderVerify.class.getClassLoader());
        payResult = in.readString();
        title = in.readString();
        errDesc = in.readString();
        errorType = in.readString();
        waitInfo = in.readParcelable(PayConfirmWaitInfo.class.getClassLoader());
    }
}
