package com.selvavik.network;

import com.hb.module.core.http.RequestParamUtils;
import com.peltemex.common.tool.AesCipherUtil;

import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * The "cipher" field of the identity check uploads: the signed values as JSON with sorted keys,
 * AES-encrypted under a key derived from the user token, so the server can rebuild and compare.
 */
public final class RequestCipher {

    private RequestCipher() {
    }

    public static String signParams(Map<String, Object> params) {
        JSONObject json = new JSONObject(new TreeMap<String, Object>(params));
        return AesCipherUtil.encryptSafe(json.toString(), AesCipherUtil.deriveKey(RequestParamUtils.getUserToken()));
    }
}
