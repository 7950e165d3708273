package com.hb.module.core.router;

import android.net.Uri;
import android.text.TextUtils;

import com.peltemex.annotation.interfaces.router.UriKeyConverter;
import com.peltemex.common.util.url.UrlParamUtils;

public class SubTypeKeyConverter implements UriKeyConverter {

    @Override
    public String getKey(String url) {
        if(TextUtils.isEmpty(url)){
            return "";
        }

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // The scheme comparison is case-sensitive, unlike HBCommonKeyConvert, so an upper-case
        // scheme returns "".
        if(!TextUtils.equals(scheme, "weixinhbgj")){
            return "";
        }

        String type = UrlParamUtils.obtainParam("type", url);
        String subType = UrlParamUtils.obtainParam("subtype", url);
        return String.format("%s,%s", type, TextUtils.isEmpty(subType) ? "default" : subType);
    }

    @Override
    public String[] getSchemes() {
        return new String[]{"weixinhbgj"};
    }
}
