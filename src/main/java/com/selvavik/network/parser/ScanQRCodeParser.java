/*
 * Reads the <action> and <txt> leaves under <res><bd> into one ScanQRCodeResult created in the
 * constructor. There is no start logic because the result has no nested items.
 */
package com.selvavik.network.parser;

import com.peltemex.module.http.entity.HttpResponse2;
import com.selvavik.httpdata.ScanQRCodeResult;
import com.hb.module.core.parser.BaseResponseParser;

public class ScanQRCodeParser extends BaseResponseParser
{
	private ScanQRCodeResult scanQRCodeResult;

	public ScanQRCodeParser()
	{
		scanQRCodeResult = new ScanQRCodeResult();
	}

	@Override
	protected void onElementStart(String path, String attrs)
	{
	}

	@Override
	protected void onElementEnd(String path, String attrs, String value)
	{
		// A repeated element overwrites the earlier value, so the last occurrence wins.
		if ("<res><bd><action>".equals(path))
		{
			scanQRCodeResult.setActionUrl(value);
		}else if("<res><bd><txt>".equals(path))
		{
			scanQRCodeResult.setDisplayDesc(value);
		}
	}

	@Override
	public HttpResponse2 getBaseResult()
	{
		return scanQRCodeResult;
	}

	@Override
	public ScanQRCodeResult getResult()
	{
		return scanQRCodeResult;
	}
}
