/*
 * Parses a CertificateCardVerify from JSON through the base parser and, when that yields an
 * object, also keeps the raw JSON text on it.
 */
package com.selvavik.network.parser.user;

import android.support.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.hb.module.core.entity.user.CertificateCardVerify;
import com.hb.module.core.parser.json.AbstractJsonParser;

public class CertificateCardVerifyParser extends AbstractJsonParser<CertificateCardVerify> {

    public CertificateCardVerifyParser(@NonNull GsonBuilder gsonBuilder, Class c) {
        super(gsonBuilder, c);
    }

    @Override
    protected CertificateCardVerify parseObject(String json) {

        CertificateCardVerify certificateCardVerify = super.parseObject(json);

        if (certificateCardVerify != null) {
            // The untouched input string is stored next to the mapped fields; a null parse result
            // skips this and is returned as null.
            certificateCardVerify.setJsonInfo(json);
        }

        return certificateCardVerify;
    }
}
