/*
 * Fills a WeixinWithHoldStatus from response XML. The code element's text becomes the status. A
 * waitinfo element creates a PayConfirmWaitInfo attached to the result, and its child elements
 * then supply the wait text, button labels and wait flag.
 */
package com.selvavik.network.parser.card;

import com.hb.module.core.parser.BaseResponseParser;
import com.peltemex.module.http.entity.HttpResponse2;
import com.selvavik.httpdata.PayConfirmWaitInfo;
import com.selvavik.httpdata.pay.WeixinWithHoldStatus;

public class WeixinWithHoldStatusParser extends BaseResponseParser{

    WeixinWithHoldStatus result = new WeixinWithHoldStatus();

    /**
     * Set only when a waitinfo element opens, so the waitinfo child handlers rely on that element
     * having started first.
     */
    PayConfirmWaitInfo waitInfo;

    @Override
    protected void onElementStart(String s, String s1) {
        if("<res><bd><waitinfo>".equals(s)){
            waitInfo = new PayConfirmWaitInfo();
            result.setWaitInfo(waitInfo);
        }
    }

    @Override
    public HttpResponse2 getBaseResult() {
        return result;
    }

    @Override
    public WeixinWithHoldStatus getResult() {
        return result;
    }

    @Override
    protected void onElementEnd(String s, String s1, String s2) {
        if("<res><bd><code>".equals(s)){
            result.setStatus(s2);
        }else if("<res><bd><waitinfo><waittxt>".equals(s)){
            waitInfo.setWaitText(s2);
        }else if("<res><bd><waitinfo><waitbtnok>".equals(s)){
            waitInfo.setWaitBtnOK(s2);
        }else if("<res><bd><waitinfo><waitbtncancel>".equals(s)){
            waitInfo.setWaitBtnCancel(s2);
        }else if("<res><bd><waitinfo><iswait>".equals(s)){
            // The wait flag is kept as raw text rather than parsed.
            waitInfo.setWait(s2);
        }
    }
}
