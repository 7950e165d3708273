/*
 * Pulls the bank card id out of a payment response into one result object as the base parser
 * reports each finished element by its full tag path. Both getters hand back that same object,
 * which also serves as the base response.
 */
package com.selvavik.network.parser.card;

import com.hb.module.core.parser.BaseResponseParser;
import com.peltemex.module.http.entity.HttpResponse2;
import com.selvavik.httpdata.pay.CCBPayResult;

public class CCBPayResultParser extends BaseResponseParser<CCBPayResult> {

    CCBPayResult result = new CCBPayResult();

    public CCBPayResultParser() {
    }

    @Override
    protected void onElementStart(String elementName, String level) {
    }

    @Override
    protected void onElementEnd(String elementName, String localName, String elementValue) {
        // Only the cdid element directly under res then bd is read, and a later match overwrites
        // an earlier one.
        if ("<res><bd><cdid>".equals(elementName)) {
            result.setBankCardId(elementValue);
        }
    }

    @Override
    public HttpResponse2 getBaseResult() {
        return result;
    }

    @Override
    public CCBPayResult getResult() {
        return result;
    }
}
