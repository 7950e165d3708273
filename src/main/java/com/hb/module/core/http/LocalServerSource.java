/*
 * Supplies fixed host URLs for the local server setup. The constructor fills six inherited host
 * fields, and each getter returns one of them, so changing a host means changing the constructor.
 * The two lookups by code return fixed values for the codes they match and null for all others.
 */
package com.hb.module.core.http;

public class LocalServerSource extends ApiUrlBuilder {
    public LocalServerSource() {
        baseHost = "";
        secondHost = "";
        thirdHost = "https://payment.gateway.example";
        fourthHost = "";
        fifthHost = "https://jr.portal.example";
        sixthHost = "https://payapi.portal.example";
    }

    @Override
    public String getHostByCode(int code) {
        // Only code 4022 gets a host value; every other code yields null.
        if (code != 4022) {
            return null;
        }
        return "";
    }

    @Override
    public String getMsgHost() {
        return baseHost;
    }

    @Override
    public String getCheckHost() {
        return secondHost;
    }

    @Override
    public String getPayHost() {
        return thirdHost;
    }

    @Override
    public String getDynamicHost() {
        return fourthHost;
    }

    @Override
    public String getFinanceHost() {
        return fifthHost;
    }

    @Override
    public String getPayGatewayDomain() {
        return sixthHost;
    }

    @Override
    public String getPathOverride(int code) {
        // Codes 1045 and 1048 share one path override; any other code returns null.
        if (code == 1045 || code == 1048) {
            return "/pay/alipay?";
        }
        return null;
    }
}
