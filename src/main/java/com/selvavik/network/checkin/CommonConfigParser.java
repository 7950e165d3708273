/*
 * Uses only the common item fields: createItem makes plain CommonConfigBase objects, and parseItem
 * ignores every extra tag.
 */
package com.selvavik.network.checkin;

import com.selvavik.httpdata.checkin.CommonConfigBase;

public class CommonConfigParser extends CheckinConfigParser<CommonConfigBase> {

    public CommonConfigParser(String moduleName) {
        super(moduleName);
    }

    @Override
    public void parseItem(String name, String attrName, String attrValue, CommonConfigBase item) {
    }

    @Override
    public CommonConfigBase createItem() {
        return new CommonConfigBase() ;
    }

}
