/*
 * Fills one UpdateInfo with a dver string and a list of round-trip items. Each <it> start appends
 * a new RoundTrip, and its orgdst, type and day leaves go to that item.
 */
package com.selvavik.network.parser;

import com.hb.module.core.entity.general.RoundTrip;
import com.hb.module.core.entity.general.UpdateInfo;
import com.hb.module.core.parser.BaseResponseParser;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.http.entity.HttpResponse2;

public class UpdateInfoParser extends BaseResponseParser
{
	private UpdateInfo updateInfo;

	private RoundTrip currentRoundTrip = null;

	public UpdateInfoParser()
	{
		updateInfo = new UpdateInfo();
	}

	@Override
	protected void onElementStart(String path, String attrs)
	{
		if ("<res><bd><roundtrip><it>".equals(path))
		{
			currentRoundTrip = new RoundTrip();
			updateInfo.getListRoundTrips().add(currentRoundTrip);
		}
	}

	@Override
	protected void onElementEnd(String path, String attrs, String value)
	{
		// This check is a separate if, not part of the chain below. Because its path differs from
		// all of those, at most one branch still acts per event.
		if ("<res><bd><dver>".equals(path))
		{
			updateInfo.dver = value;
		}

		if ("<res><bd><roundtrip><it><orgdst>".equals(path))
		{
			currentRoundTrip.setOrgdst(value);
		} else if ("<res><bd><roundtrip><it><type>".equals(path))
		{
			currentRoundTrip.setType(value);
		} else if ("<res><bd><roundtrip><it><day>".equals(path))
		{
			// The day text is converted to an int through ParseUtils.parseInt before it is stored.
			currentRoundTrip.setDay(ParseUtils.parseInt(value));
		}
	}

	@Override
	public UpdateInfo getResult()
	{
		return updateInfo;
	}

	@Override
	public HttpResponse2 getBaseResult()
	{
		return updateInfo;
	}
}
