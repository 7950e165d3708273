/*
 * Collects special-date entries and a dver value into one SpecialDateInfo. Each <date> start makes
 * a fresh DateInfo, and its leaf values are set on it as they close. Both getters return the same
 * object.
 */
package com.selvavik.network.parser;

import com.hb.module.core.entity.general.SpecialDateInfo;
import com.hb.module.core.parser.BaseResponseParser;
import com.peltemex.module.http.entity.HttpResponse2;

public class SpecialDateInfoParser extends BaseResponseParser
{
	private SpecialDateInfo specialDateInfo;
	private SpecialDateInfo.DateInfo currentDate = null;

	public SpecialDateInfoParser()
	{
		specialDateInfo = new SpecialDateInfo();
	}

	@Override
	protected void onElementStart(String path, String attrs)
	{

		if ("<res><bd><dates><date>".equals(path))
		{
			// Unlike the other list-building parsers, the new entry is not added at its start
			// event.
			currentDate = new SpecialDateInfo.DateInfo();
		}
	}

	@Override
	protected void onElementEnd(String path, String attrs, String value)
	{
		// The entry is handed to addDatePrice only when <time> closes. A date with no <time> child
		// is never added, and one with two <time> children is passed twice.
		if ("<res><bd><dates><date><time>".equals(path))
		{
			currentDate.setTime(value);
			specialDateInfo.addDatePrice(currentDate);
		} else if ("<res><bd><dates><date><desc>".equals(path))
		{
			currentDate.setDesc(value);
		} else if ("<res><bd><dates><date><info>".equals(path))
		{
			currentDate.setInfo(value);
		} else if ("<res><bd><dates><date><color>".equals(path))
		{
			currentDate.setColor(value);
		}
		else if("<res><bd><dver>".equals(path))
		{
			specialDateInfo.setDver(value);
		}
	}

	@Override
	public HttpResponse2 getBaseResult()
	{
		return specialDateInfo;
	}

	@Override
	public SpecialDateInfo getResult()
	{
		return specialDateInfo;
	}
}
