/*
 * Builds one UpdateInfo from an XML update response by acting on element start and end events
 * matched by their full tag path. Opening <uac> creates the airline list, and each <it> or <lt>
 * under <ls> appends a new Airline that receives the following <i>, <n> and <ic> text. The <dver>
 * and <dir> text go to the update info and its list, and both getters return the same object.
 */
package com.selvavik.network.parser;

import com.hb.module.core.entity.general.Airline;
import com.hb.module.core.entity.general.AirlineList;
import com.hb.module.core.entity.general.UpdateInfo;
import com.hb.module.core.parser.BaseResponseParser;
import com.peltemex.module.http.entity.HttpResponse2;

public class AirlineUpdateParser extends BaseResponseParser {

	private UpdateInfo updateInfo=new UpdateInfo();
	private Airline currentAirline=null;
	@Override
	protected void onElementStart(String currentXmlPath, String name) {
		if ("<res><bd><uac>".equals(currentXmlPath)) {
			// Item starts add to this list, and <ls> nests inside <uac>, so in a well-nested
			// response the list exists before the first item arrives.
			updateInfo.airlineList=new AirlineList();
		}else if ("<res><bd><uac><ls><it>".equals(currentXmlPath)) {
			currentAirline=new Airline();
			updateInfo.airlineList.add(currentAirline);
		}else if ("<res><bd><uac><ls><lt>".equals(currentXmlPath)) {
			currentAirline=new Airline();
			updateInfo.airlineList.add(currentAirline);
		}
	}
	@Override
	public HttpResponse2 getBaseResult() {
		return updateInfo;
	}
	@Override
	public UpdateInfo getResult() {
		return updateInfo;
	}
	@Override
	protected void onElementEnd(String currentXmlPath, String name, String charecters) {
		if ("<res><bd><dver>".equals(currentXmlPath)) {
			updateInfo.dver=charecters;
		}else if ("<res><bd><uac><dir>".equals(currentXmlPath)) {
			updateInfo.airlineList.planeCompanyIconUrl=charecters;
		}else if ("<res><bd><uac><ls><it><i>".equals(currentXmlPath)) {
			currentAirline.simple=charecters;
		}else if ("<res><bd><uac><ls><it><n>".equals(currentXmlPath)) {
			currentAirline.name=charecters;
		}else if ("<res><bd><uac><ls><it><ic>".equals(currentXmlPath)) {
			currentAirline.iconIsRemote=charecters;
		}else if ("<res><bd><uac><ls><lt><i>".equals(currentXmlPath)) {
			currentAirline.simple=charecters;
		}else if ("<res><bd><uac><ls><lt><n>".equals(currentXmlPath)) {
			currentAirline.name=charecters;
		}else if ("<res><bd><uac><ls><lt><ic>".equals(currentXmlPath)) {
			currentAirline.iconIsRemote=charecters;
		}
	}


}
