/*
 * Turns a URL into a routing key, which is the value of its type query parameter. Only URLs whose
 * scheme matches one of the four listed schemes, case-insensitively, get a key. An empty URL, a
 * URL with no scheme or a URL with any other scheme returns "".
 */
package com.hb.module.core.router;

import android.net.Uri;
import android.text.TextUtils;

import com.peltemex.annotation.interfaces.router.UriKeyConverter;
import com.peltemex.common.util.url.UrlParamUtils;

public class HBCommonKeyConvert implements UriKeyConverter {

    /**
     * Kept as a separate copy of the list that getSchemes returns, so a change to one must be made
     * to the other.
     */
    private String[] schemes = {"weixinhbgj", "hlsl", "hltmc", "kssl"};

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

    boolean checked = false;
    for(int i = 0; i < schemes.length; i++){
        if(TextUtils.equals(schemes[i], scheme.toLowerCase())){
            checked = true;
            break;
        }
    }
    if(!checked){
        return "";
    }

    String type = UrlParamUtils.obtainParam("type", url);

    return new StringBuffer(type).toString();
    }

    @Override
    public String[] getSchemes() {
        return new String[]{"weixinhbgj", "hlsl", "hltmc", "kssl"};
    }
}
