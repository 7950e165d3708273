/*
 * Models the result of a payment query, parsed by Gson from the annotated keys on top of BaseData:
 * a status code, a redirect url, nested verify, approval and wait objects, and error details. The
 * approval getters read through the nested ApprovalStatus and return an empty string when it is
 * absent. Parceling writes BaseData's data first, then the strings and nested Parcelables in a
 * fixed order that the Parcel constructor mirrors.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hb.module.core.entity.BaseData;
import com.selvavik.httpdata.OrderVerify;
import com.selvavik.httpdata.PayConfirmWaitInfo;

public class OrderStatus extends BaseData implements
        CodeDescribable {
    @SerializedName("paycode")
    private String statusCode;
    @SerializedName("url")
    private String url;
    @SerializedName("verify")
    private OrderVerify mOrderVerify;

    @SerializedName("payresult")
    private String payResult;

    @SerializedName("errdesc")
    private String errDesc;

    @SerializedName("errortype")
    private String errorType;

    /**
     * approvalStatus and waitInfo have no default, so both are null when the JSON has no approval
     * or waitinfo object.
     */
    @SerializedName("approval")
    ApprovalStatus approvalStatus;

    @SerializedName("waitinfo")
    PayConfirmWaitInfo waitInfo;

    /**
     * Returns "" only when approvalStatus itself is null; otherwise it passes on whatever
     * approvalText1 holds, which may be null.
     */
    public String getApprovalText1() {
        String value = "";
        if (approvalStatus != null) {
            value = approvalStatus.approvalText1;
        }
        return value;
    }

    public String getApprovalText2() {
        String value = "";
        if (approvalStatus != null) {
            value = approvalStatus.approvalText2;
        }
        return value;
    }

    public String getBth_txt() {
        String value = "";
        if (approvalStatus != null) {
            value = approvalStatus.bth_txt;
        }
        return value;
    }

    public String getErrDesc() {
        return errDesc;
    }

    public String getErrorType() {
        return errorType;
    }

    public PayConfirmWaitInfo getWaitInfo() {
        return waitInfo;
    }

    public void setApprovalText1(String approvalText1) {
        approvalStatus.approvalText1 = approvalText1;
    }

    public void setApprovalText2(String approvalText2) {
        approvalStatus.approvalText2 = approvalText2;
    }

    public void setBth_txt(String bth_txt) {
        approvalStatus.bth_txt = bth_txt;
    }

    public void setErrDesc(String errDesc) {
        this.errDesc = errDesc;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setWaitInfo(PayConfirmWaitInfo waitInfo) {
        this.waitInfo = waitInfo;
    }

    public OrderVerify getOrderVerify() {
        return mOrderVerify;
    }

    public void setOrderVerify(OrderVerify orderVerify) {
        mOrderVerify = orderVerify;
    }

    /**
     * statusCode is read from the JSON key paycode, not from a key named statusCode.
     */
    public void setStatusCode(String satusCode) {
        statusCode = satusCode;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPayResult() {
        return payResult;
    }

    public void setPayResult(String payResult) {
        this.payResult = payResult;
    }

    public static final Creator<OrderStatus> CREATOR = new Creator<OrderStatus>() {
        @Override
        public OrderStatus createFromParcel(Parcel source) {
            return new OrderStatus(source);
        }

        @Override
        public OrderStatus[] newArray(int size) {
            return new OrderStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super.writeToParcel must come first, because the constructor calls super(in) before
        // reading these fields; moving either call breaks every later read.
        super.writeToParcel(dest, flags);
        dest.writeString(this.statusCode);
        dest.writeString(this.url);
        // writeParcelable records the concrete class name along with the data and accepts null,
        // which readParcelable turns back into null.
        dest.writeParcelable(this.mOrderVerify, flags);
        dest.writeString(this.payResult);
        dest.writeString(this.errDesc);
        dest.writeString(this.errorType);
        dest.writeParcelable(this.approvalStatus, flags);
        dest.writeParcelable(this.waitInfo, flags);
    }

    public OrderStatus() {
    }

    protected OrderStatus(Parcel in) {
        super(in);
        this.statusCode = in.readString();
        this.url = in.readString();
        // Each readParcelable gets the class loader of the expected type, so the framework can
        // load the concrete class named in the stream.
        this.mOrderVerify = in.readParcelable(OrderVerify.class.getClassLoader());
        this.payResult = in.readString();
        this.errDesc = in.readString();
        this.errorType = in.readString();
        this.approvalStatus = in.readParcelable(ApprovalStatus.class.getClassLoader());
        this.waitInfo = in.readParcelable(PayConfirmWaitInfo.class.getClassLoader());
    }
}
