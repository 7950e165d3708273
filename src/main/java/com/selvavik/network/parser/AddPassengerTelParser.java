/*
 * Collects the text of five fixed elements under <res><bd> into one AddPassengerTelBean as each
 * element closes, and both result getters return that same instance.
 */
package com.selvavik.network.parser;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.parser.BaseResponseParser;
import com.selvavik.httpdata.AddPassengerTelBean;

public class AddPassengerTelParser extends BaseResponseParser {
    /**
     * Filled in place while parsing, so one parser instance holds one response; paths not listed
     * below are ignored.
     */
    AddPassengerTelBean result = new AddPassengerTelBean();

    @Override
    protected void onElementEnd(String currentPath, String element, String chars) {
        if ("<res><bd><content>".equals(currentPath)) {
            result.setPassengerContent(chars);
        } else if ("<res><bd><desc>".equals(currentPath)) {
            result.setPassengerDesc(chars);
        } else if ("<res><bd><savebtn>".equals(currentPath)) {
            result.setSavebtn(chars);
        } else if ("<res><bd><bookbtn>".equals(currentPath)) {
            result.setBookbtn(chars);
        } else if ("<res><bd><btndesc>".equals(currentPath)) {
            result.setBtndesc(chars);
        }
    }

    @Override
    public BaseData getBaseResult() {
        return result;
    }

    @Override
    public AddPassengerTelBean getResult() {
        return result;
    }

    /**
     * No setup per element is needed because this response has no repeated elements.
     */
    @Override
    protected void onElementStart(String currentPath, String element) {


    }

}
