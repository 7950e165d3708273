package com.selvavik.httpdata;

import com.google.gson.annotations.SerializedName;
import com.hb.module.core.entity.BaseData;

/**
 * The advert shown under a route plan: the page address from {@code <res><bd><url>}.
 */
public class RouteFootAd extends BaseData {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
