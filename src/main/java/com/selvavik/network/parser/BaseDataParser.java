/*
 * Returns an empty BaseData for responses that need no field mapping, and records the text of
 * every element in a map keyed by its full path.
 */
package com.selvavik.network.parser;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.parser.BaseResponseParser;

import java.util.HashMap;

public class BaseDataParser extends BaseResponseParser<BaseData> {
	
	private BaseData baseData=new BaseData();
	private HashMap<String,String> values=new HashMap<String, String>();
	

	@Override
	protected void onElementStart(String currentXmlPath, String name) {
		
	}

	@Override
	protected void onElementEnd(String currentXmlPath, String name, String charecters){
		// A repeated path overwrites its earlier entry, so only the last element's text is kept.
		values.put(currentXmlPath, charecters);
	}

	@Override
	public BaseData getBaseResult() {
		return baseData;
	}

	@Override
	public BaseData getResult() {
		return baseData;
	}

}
