/*
 * Describes one server group: a group code, a scale value and one host string per module, each
 * filled by Gson from the key given by the class's constants. getModuleDomain turns a module name
 * into the matching host, checking ApiUrlBuilder's override host before any field. The same
 * constants serve as JSON keys and as module names, so changing one changes both, and
 * PAY_GATEWAY_DOMAIN is the only camel-case one. The Parcel form is eight strings and an int,
 * written and read in the same order.
 */
package com.hb.module.config.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.hb.module.core.http.ApiUrlBuilder;
import com.peltemex.module.entity.ButtonEntity;

public class ServerGroup implements ButtonEntity, Parcelable {
    /**
     * 机票域名
     */
    public static final String TICKET_DOMAIN = "ticket";
    /**
     * 签到域名
     */
    public static final String CHECKIN_DOMAIN = "check";
    /**
     * 动态域名
     */
    public static final String DYNAMIC_DOMAIN = "dynamic";
    /**
     * 订阅域名
     */
    public static final String SUBSCRIBE_DOMAIN = "msg";
    /**
     * 支付域名
     */
    public static final String PAYMENT_DOMAIN = "pay";
    /**
     * 金融域名
     */
    public static final String FINANCE_DOMAIN = "finance";
    /**
     * 支付网关域名
     */
    public static final String PAY_GATEWAY_DOMAIN = "payGatewayDomain";
    /**
     * 服务器组ID
     */
    @SerializedName("code")
    private String groupCode = "";

    /**
     * 机票域名
     */
    @SerializedName(TICKET_DOMAIN)
    private String ticketDomain = "";

    /**
     * 签到域名
     */
    @SerializedName(CHECKIN_DOMAIN)
    private String checkinDomain = "";

    /**
     * 动态域名
     */
    @SerializedName(DYNAMIC_DOMAIN)
    private String dynamicDomain = "";

    /**
     * 订阅域名
     */
    @SerializedName(SUBSCRIBE_DOMAIN)
    private String subscribeDomain = "";

    /**
     * 支付域名
     */
    @SerializedName(PAYMENT_DOMAIN)
    private String paymentDomain = "";

    /**
     * 金融域名
     */
    @SerializedName(FINANCE_DOMAIN)
    private String financeDomain = "";

    /**
     * 支付网关域名
     */
    @SerializedName(PAY_GATEWAY_DOMAIN)
    private String payGatewayDomain = "";

    /**
     * 比例
     */
    @SerializedName("scale")
    private int scale;

    /**
     * Gson calls this before setting fields, so any key missing from the JSON keeps its "" default
     * and scale keeps 0.
     */
    public ServerGroup() {
    }

    public String getCheckinDomain() {
        return checkinDomain;
    }

    public String getDynamicDomain() {
        return dynamicDomain;
    }

    public String getFinanceDomain() {
        return financeDomain;
    }

    public String getGroupCode() {
        return groupCode;
    }


    /**
     * Maps a module name to its domain. Null, empty or unknown names fall back to the ticket
     * domain, so callers always get a value (possibly ""). The comparisons are exact and
     * case-sensitive, e.g. "Pay" returns the ticket domain. A host set with
     * ApiUrlBuilder.setOverrideHost answers for every module, as it does for the other requests.
     */
    public String getModuleDomain(String module) {
        // With an override of "X", module "pay" returns "X"; with an empty or null override, the
        // name match below runs and "pay" returns paymentDomain.
        if (!TextUtils.isEmpty(ApiUrlBuilder.getOverrideHost())) {
            return ApiUrlBuilder.getOverrideHost();
        }
        if (TextUtils.isEmpty(module)) {
            return ticketDomain;
        } else if (TextUtils.equals(module, TICKET_DOMAIN)) {
            // Branches are tried top to bottom and the first equal constant wins; module is known
            // non-empty by this point.
            return ticketDomain;
        } else if (TextUtils.equals(module, CHECKIN_DOMAIN)) {
            return checkinDomain;
        } else if (TextUtils.equals(module, DYNAMIC_DOMAIN)) {
            return dynamicDomain;
        } else if (TextUtils.equals(module, SUBSCRIBE_DOMAIN)) {
            return subscribeDomain;
        } else if (TextUtils.equals(module, PAYMENT_DOMAIN)) {
            return paymentDomain;
        } else if (TextUtils.equals(module, FINANCE_DOMAIN)) {
            return financeDomain;
        } else if (TextUtils.equals(module, PAY_GATEWAY_DOMAIN)) {
            // Only the exact string "payGatewayDomain" reaches this field; "paygatewaydomain"
            // falls through to ticketDomain.
            return payGatewayDomain;
        } else
            return ticketDomain;
    }

    public String getPayGatewayDomain() {
        return payGatewayDomain;
    }

    public String getPaymentDomain() {
        return paymentDomain;
    }


    public int getScale() {
        return scale;
    }

    public String getSubscribeDomain() {
        return subscribeDomain;
    }

    public String getTicketDomain() {
        return ticketDomain;
    }

    public void setCheckinDomain(String checkinDomain) {
        this.checkinDomain = checkinDomain;
    }

    public void setDynamicDomain(String dynamicDomain) {
        this.dynamicDomain = dynamicDomain;
    }

    public void setFinanceDomain(String financeDomain) {
        this.financeDomain = financeDomain;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setPayGatewayDomain(String payGatewayDomain) {
        this.payGatewayDomain = payGatewayDomain;
    }

    public void setPaymentDomain(String paymentDomain) {
        this.paymentDomain = paymentDomain;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setSubscribeDomain(String subscribeDomain) {
        this.subscribeDomain = subscribeDomain;
    }

    public void setTicketDomain(String ticketDomain) {
        this.ticketDomain = ticketDomain;
    }

    /**
     * 0 because nothing in the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the eight strings in field order and scale last; the Parcel constructor must read
        // them in exactly this sequence, since Parcel stores values without names.
        dest.writeString(this.groupCode);
        dest.writeString(this.ticketDomain);
        dest.writeString(this.checkinDomain);
        dest.writeString(this.dynamicDomain);
        dest.writeString(this.subscribeDomain);
        dest.writeString(this.paymentDomain);
        dest.writeString(this.financeDomain);
        dest.writeString(this.payGatewayDomain);
        dest.writeInt(this.scale);
    }

    /**
     * Mirrors writeToParcel field for field; a null string written there comes back null here, not
     * the "" field default.
     */
    protected ServerGroup(Parcel in) {
        this.groupCode = in.readString();
        this.ticketDomain = in.readString();
        this.checkinDomain = in.readString();
        this.dynamicDomain = in.readString();
        this.subscribeDomain = in.readString();
        this.paymentDomain = in.readString();
        this.financeDomain = in.readString();
        this.payGatewayDomain = in.readString();
        this.scale = in.readInt();
    }

    /**
     * Lets Parcel readers such as readParcelable rebuild a ServerGroup through the protected
     * Parcel constructor.
     */
    public static final Creator<ServerGroup> CREATOR = new Creator<ServerGroup>() {
        @Override
        public ServerGroup createFromParcel(Parcel source) {
            return new ServerGroup(source);
        }

        @Override
        public ServerGroup[] newArray(int size) {
            return new ServerGroup[size];
        }
    };
}
