/*
 * Collects a name and a list of name/value pairs from a response: each uncommon start tag appends
 * a new pair, and the following name and value end tags fill its key and value. Both result
 * getters return the same object.
 */
package com.selvavik.network.parser;

import com.hb.module.core.entity.KeyValuePair;
import com.hb.module.core.parser.BaseResponseParser;
import com.peltemex.module.http.entity.HttpResponse2;
import com.selvavik.httpdata.PinyinConfirmData;


public class PinyinConfirmParser extends BaseResponseParser<PinyinConfirmData> {
    private PinyinConfirmData pinyinConfirm=new PinyinConfirmData();
    private KeyValuePair currentUncommon = null;
    
	@Override
	protected void onElementStart(String path, String name) {
		if ("<res><bd><uncommons><uncommon>".equals(path)) {
			 currentUncommon = new KeyValuePair();
			 pinyinConfirm.getUncommons().add(currentUncommon);
        }
	}
	@Override
	public HttpResponse2 getBaseResult() {

		return pinyinConfirm;
	}

	@Override
	public PinyinConfirmData getResult() {
		return pinyinConfirm;
	}

	@Override
	protected void onElementEnd(String path, String name, String value) {
		// Writes go to the pair appended most recently, so each key and value ends up in the
		// uncommon element that encloses it.
		if ("<res><bd><uncommons><uncommon><name>".equals(path)) {
		currentUncommon.setKey(value);
	} else if ("<res><bd><uncommons><uncommon><value>".equals(path)) {
		currentUncommon.setValue(value);
	} else if("<res><bd><name>".equals(path)){
		pinyinConfirm.setName(value);
    
    }
		
	}
}
