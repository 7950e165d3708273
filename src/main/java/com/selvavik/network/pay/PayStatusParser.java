/*
 * Fills one PayStatus from fields directly under the response body. Start callbacks are ignored
 * because there is no nested list, and both getters return the same object.
 */
package com.selvavik.network.pay;

import com.hb.module.core.parser.BaseResponseParser;
import com.peltemex.module.http.entity.HttpResponse2;
import com.selvavik.httpdata.PayStatus;

public class PayStatusParser extends BaseResponseParser {
    PayStatus result = new PayStatus();

    @Override
    protected void onElementStart(String name, String attrName) {

    }

    @Override
    protected void onElementEnd(String name, String attrName, String attrValue) {
        // These are the body's code and desc under bd, stored as the pay status and subtitle; they
        // are separate from any header fields.
        if ("<res><bd><code>".equals(name)) {
            result.setPayStatus(attrValue);
        } else if ("<res><bd><desc>".equals(name)) {
            result.setSubtitle(attrValue);
        } else if ("<res><bd><title>".equals(name)) {
            result.setTitle(attrValue);
        } else if ("<res><bd><payorderid>".equals(name)) {
            result.setPayOrderId(attrValue);
        } else if ("<res><bd><orderid>".equals(name)) {
            result.setOrderId(attrValue);
        }
    }

    @Override
    public HttpResponse2  getBaseResult() {
        return result;
    }

    @Override
    public PayStatus getResult() {
        return result;
    }

}
