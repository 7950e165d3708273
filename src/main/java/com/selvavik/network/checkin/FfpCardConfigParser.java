package com.selvavik.network.checkin;

import com.selvavik.httpdata.checkin.FFpcardCommonConfig;

/**
 * Adds the airline names and the programme name to each item of the module.
 */
public class FfpCardConfigParser extends CheckinConfigParser<FFpcardCommonConfig> {

    public FfpCardConfigParser(String moduleName) {
        super(moduleName);
    }

    @Override
    public void parseItem(String name, String attrName, String attrValue, FFpcardCommonConfig item) {
        // These paths are reached only for elements the base parser does not already handle.
        if ("<res><bd><items><item><airname>".equals(name)) {
            item.setAirlineName(attrValue);
        } else if ("<res><bd><items><item><airnameen>".equals(name)) {
            item.setAirlineEnglishName(attrValue);
        } else if ("<res><bd><items><item><ffpname>".equals(name)) {
            item.setFfName(attrValue);
        }
    }

    @Override
    public FFpcardCommonConfig createItem() {
        return new FFpcardCommonConfig() ;
    }

}
