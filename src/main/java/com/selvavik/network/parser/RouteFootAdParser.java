/*
 * Copies the text of <res><bd><url> into one RouteFootAd. The start callback does nothing because
 * no nested objects are built, and both getters return the same object.
 */
package com.selvavik.network.parser;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.parser.BaseResponseParser;
import com.selvavik.httpdata.RouteFootAd;

public class RouteFootAdParser extends BaseResponseParser
{
	private RouteFootAd routeFootAd;

	public RouteFootAdParser()
	{
		routeFootAd = new RouteFootAd();
	}

	@Override
	protected void onElementStart(String path, String attrs)
	{
	}

	@Override
	protected void onElementEnd(String path, String attrs, String value)
	{
		if ("<res><bd><url>".equals(path))
		{
			routeFootAd.setUrl(value);
		}
	}

	@Override
	public BaseData getBaseResult()
	{
		return routeFootAd;
	}

	@Override
	public RouteFootAd getResult()
	{
		return routeFootAd;
	}
}
