/*
 * Fills one wait-state result from the occupy block under res, bd and pay, reading three elements
 * by full tag path as each ends. The wait flag, button text and prompt are set in place, and both
 * getters return that same object as the typed and base result.
 */
package com.selvavik.network.parser.card;

import android.text.TextUtils;

import com.hb.module.core.parser.BaseResponseParser;
import com.peltemex.module.http.entity.HttpResponse2;
import com.selvavik.httpdata.pay.OrderPayWait;

public class OrderPayWaitParser extends BaseResponseParser<OrderPayWait> {

    OrderPayWait result = new OrderPayWait();

    public OrderPayWaitParser() {
    }

    @Override
    protected void onElementStart(String elementName, String level) {
    }

    @Override
    protected void onElementEnd(String elementName, String localName, String elementValue) {
        // The flag is true only for the exact text "1"; "0", empty text, null or any other value
        // leave it false.
        if ("<res><bd><pay><occupy><iswait>".equals(elementName)) {
            result.setNeedWait(TextUtils.equals("1", elementValue));
        } else if ("<res><bd><pay><occupy><marked>".equals(elementName)) {
            // Later elements with the same path replace these texts, so only the last one seen is
            // kept.
            result.setPayButtonText(elementValue);
        } else if ("<res><bd><pay><occupy><markedword>".equals(elementName)) {
            result.setPrompt(elementValue);
        }
    }

    @Override
    public HttpResponse2 getBaseResult() {
        return result;
    }

    @Override
    public OrderPayWait getResult() {
        return result;
    }
}
