/*
 * Default endpoint configuration: the constructor writes six static host fields of ApiUrlBuilder,
 * and each getter returns one of them for its service area. Because the fields are static,
 * creating an instance changes the hosts seen by every ApiUrlBuilder user.
 */
package com.hb.module.core.http;

public class DefaultApiConfig extends ApiUrlBuilder {

    public DefaultApiConfig() {
        ApiUrlBuilder.baseHost = "https://host-a.example";
        ApiUrlBuilder.secondHost = "http://203.0.113.10:19001";
        ApiUrlBuilder.thirdHost = "https://host-b.example";
        // fourthHost gets the same value as baseHost, so getDynamicHost and getMsgHost return the
        // same host.
        ApiUrlBuilder.fourthHost = "https://host-a.example";
        ApiUrlBuilder.fifthHost = "https://host-c.example";

        ApiUrlBuilder.sixthHost = "http://host-d.example";
    }

    @Override
    public String getDynamicHost() {
        return ApiUrlBuilder.fourthHost;
    }

    @Override
    public String getFinanceHost() {
        return ApiUrlBuilder.fifthHost;
    }

    @Override
    public String getMsgHost() {
        return ApiUrlBuilder.baseHost;
    }

    @Override
    public String getPayGatewayDomain() {
        return ApiUrlBuilder.sixthHost;
    }

    @Override
    public String getPayHost() {
        return ApiUrlBuilder.thirdHost;
    }

    @Override
    protected String getAlipayPath() {
        return "/skypay/alipay?";
    }

    @Override
    public String getCheckHost() {
        return ApiUrlBuilder.secondHost;
    }

    /**
     * Only two codes have a dedicated host; every other code yields null, leaving the caller to
     * choose a fallback.
     */
    @Override
    public String getHostByCode(int pid_number) {
        String host;
        switch (pid_number) {
            case 612:
                host = "http://host-e.example";
                break;
            case 4022:
                host = "http://203.0.113.20:6071";
                break;
            default:
                host = null;
                break;
        }

        return host;
    }
}
