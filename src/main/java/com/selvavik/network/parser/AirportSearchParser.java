/*
 * Turns an airport search response into a CitySearchResult. Each <airport> entry start appends a
 * new CityInfo, and the text of that entry's child elements fills it as they close. The <desc>
 * text becomes the result's nearby description, and both getters return the same object.
 */
package com.selvavik.network.parser;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.city.CityInfo;
import com.hb.module.core.parser.BaseResponseParser;
import com.selvavik.httpdata.CitySearchResult;

public class AirportSearchParser extends BaseResponseParser {
	private CitySearchResult searchResult= new CitySearchResult();
	private CityInfo currentCity;
	@Override
	protected void onElementStart(String currentXmlPath, String name) {
		// The inner <airport> flag element has a longer path, so only the outer entry element
		// creates a CityInfo.
		if ("<res><bd><airports><airport>".equals(currentXmlPath)) {
			currentCity = new CityInfo();
			searchResult.getCityInfoList().add(currentCity);
		}
	}
	@Override
	public BaseData getBaseResult() {
		return searchResult;
	}
	@Override
	public CitySearchResult getResult() {
		return searchResult;
	}
	@Override
	protected void onElementEnd(String currentXmlPath, String name, String charecters) {
		if("<res><bd><desc>".equals(currentXmlPath)) {
			searchResult.setNearDesc(charecters);
		}
	
		else if ("<res><bd><airports><airport><aircode>".equals(currentXmlPath)) {
			currentCity.setAirportSimple(charecters);
		}else if ("<res><bd><airports><airport><citycode>".equals(currentXmlPath)) {
			currentCity.setSanzima(charecters);
		}else if ("<res><bd><airports><airport><dis>".equals(currentXmlPath)) {
			currentCity.setDis(charecters);
		}else if ("<res><bd><airports><airport><nearby>".equals(currentXmlPath)) {
			currentCity.setNearBy(charecters);
		}else if ("<res><bd><airports><airport><city>".equals(currentXmlPath)) {
			// a city flag of "0" marks the entry as an airport
			currentCity.setIsAirport("0".equals(charecters) ? "1" : "0");
		}else if ("<res><bd><airports><airport><airport>".equals(currentXmlPath)) {
			// Unlike the inverted city flag, this value is copied as is: "1" stays "1" and
			// anything else becomes "0". Both flags write the same field, so the one that closes
			// later wins.
			currentCity.setIsAirport("1".equals(charecters) ? "1" : "0");
		}
	}

}
