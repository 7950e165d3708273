package com.hb.module.core.router;

import android.net.Uri;
import android.text.TextUtils;

import com.peltemex.annotation.interfaces.router.UriKeyConverter;
import com.peltemex.common.util.url.UrlParamUtils;

public class SchemeKeyConvert implements UriKeyConverter {

@Override
public String getKey(String url) {
    if(TextUtils.isEmpty(url)){
        return "";
    }

    Uri uri = Uri.parse(url);
    String scheme = uri.getScheme();
    if(TextUtils.isEmpty(scheme)){
        return "";
    }

    String showType = UrlParamUtils.obtainParam("showtype", url);

    StringBuffer stringBuffer = new StringBuffer(scheme);
    if(!TextUtils.isEmpty(showType)) {
        stringBuffer.append(",");
        stringBuffer.append(showType);
    }

    return stringBuffer.toString();
    }

    @Override
    public String[] getSchemes() {
        return new String[]{"hbgjwebshare", "hbgjwebpay", "hbgjweblocalytics", "http", "https", "tel", "file", "hbgjwebalert", "gtgj"};
    }
}
