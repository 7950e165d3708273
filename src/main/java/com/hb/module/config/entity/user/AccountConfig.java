/*
 * Holds the logout button title and logout URL, read from JSON keys that differ from the field
 * names.
 */
package com.hb.module.config.entity.user;

import com.google.gson.annotations.SerializedName;
import com.hb.module.config.entity.BaseConfig;

public class AccountConfig extends BaseConfig {

    /**
     * Both fields default to an empty string, so the getters return "" rather than null when the
     * JSON omits the key.
     */
    @SerializedName("logoutButtonTitle")
    private String buttonTitle = "";
    @SerializedName("logoutUrl")
    private String url = "";

    public String getTitle() {
        return buttonTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String logoutButtonTitle) {
        this.buttonTitle = logoutButtonTitle;
    }

    public void setUrl(String logoutUrl) {
        this.url = logoutUrl;
    }



}
