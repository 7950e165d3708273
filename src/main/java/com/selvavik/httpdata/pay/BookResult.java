/*
 * Wraps the booking response: the order data used for payment, payment-confirmation wait info, an
 * order verification object, and an error type and description, on top of BaseData. getStatusCode
 * and getErrDesc expose the code and message, and the status code comes from the nested
 * PayOrderResult. Parcelling writes the BaseData part first and then this class's fields, and the
 * Parcel constructor reads them back in exactly that sequence.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.selvavik.httpdata.OrderVerify;
import com.selvavik.httpdata.PayConfirmWaitInfo;

/**
 * 预订接口中的请求返回数据模型
 */
public class BookResult extends BaseData implements CodeDescribable {

    public static final Parcelable.Creator<BookResult> CREATOR = new Parcelable.Creator<BookResult>() {
        @Override
        public BookResult createFromParcel(final Parcel source) {
            return new BookResult(source);
        }

        @Override
        public BookResult[] newArray(final int size) {
            return new BookResult[size];
        }
    };
    /**
     * 预订订单相关的数据
     */
    private PayOrderResult result;
    /**
     * 支付确认等待信息
     */
    private PayConfirmWaitInfo waitInfo;
    /**
     * 错误类型
     */
    private String errorType;
    /**
     * 错误描述信息
     */
    private String errordesc;

    private OrderVerify mOrderVerify;

    public BookResult() {
        super();
    }

    /**
     * Returns the same errordesc value as getErrordesc.
     */
    public String getErrDesc() {

        return this.errordesc;
    }

    public String getErrorType() {
        return this.errorType;
    }

    public String getErrordesc() {
        return this.errordesc;
    }

    public OrderVerify getOrderVerify() {
        return this.mOrderVerify;
    }

    public PayOrderResult getResult() {
        return this.result;
    }

    /**
     * Reads the pay code from result, so result must be set first; a null result throws
     * NullPointerException.
     */
    public String getStatusCode() {
        return this.result.getPaycode();
    }

    public PayConfirmWaitInfo getWaitInfo() {
        return this.waitInfo;
    }

    public void setErrorType(final String errorType) {
        this.errorType = errorType;
    }

    public void setErrordesc(final String errordesc) {
        this.errordesc = errordesc;
    }

    public void setOrderVerify(final OrderVerify orderVerify) {
        this.mOrderVerify = orderVerify;
    }

    public void setResult(final PayOrderResult result) {
        this.result = result;
    }

    public void setWaitInfo(final PayConfirmWaitInfo waitInfo) {
        this.waitInfo = waitInfo;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // super.writeToParcel runs first because the constructor calls super(source) before
        // reading its own fields. errordesc sits between waitInfo and mOrderVerify, errorType
        // comes last, and the reader follows that same order.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, 0);
        dest.writeParcelable(this.waitInfo, 0);
        dest.writeString(this.errordesc);
        dest.writeParcelable(this.mOrderVerify, 0);
        dest.writeString(this.errorType);
    }

    protected BookResult(final Parcel source) {
        super(source);
        this.result = source.readParcelable(PayOrderResult.class.getClassLoader());
        this.waitInfo = source.readParcelable(PayConfirmWaitInfo.class.getClassLoader());
        this.errordesc = source.readString();
        this.mOrderVerify = source.readParcelable(OrderVerify.class.getClassLoader());
        this.errorType = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
