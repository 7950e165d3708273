/*
 * Copies the applyurl and appltxt text from the response body onto a single WithHolDing; no
 * element start needs handling because both values sit directly under bd.
 */
package com.selvavik.network.parser.card;

import com.hb.module.core.parser.BaseResponseParser;
import com.peltemex.module.http.entity.HttpResponse2;
import com.selvavik.httpdata.pay.WithHolDing;

public class WithHoldingParser extends BaseResponseParser {

    WithHolDing result = new WithHolDing();

    @Override
    protected void onElementStart(String s, String s1) {
    }

    @Override
    public HttpResponse2 getBaseResult() {
        return result;
    }

    @Override
    public WithHolDing getResult() {
        return result;
    }

    @Override
    protected void onElementEnd(String s, String s1, String s2) {
        if("<res><bd><applyurl>".equals(s)){
            // Values are stored as raw text, and a repeated element overwrites the earlier value.
            result.setUrl(s2);
        }else if("<res><bd><appltxt>".equals(s)){
            result.setPrompt(s2);
        }
    }
}
