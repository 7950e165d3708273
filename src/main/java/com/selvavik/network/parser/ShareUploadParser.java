/*
 * Parses a tip with a title and a list of buttons. Each <btn> start appends a new Btn, and the <n>
 * and <ac> ends fill the Btn appended last. The title <t> goes straight onto the ShareUpload.
 */
package com.selvavik.network.parser;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.parser.BaseResponseParser;
import com.selvavik.httpdata.ShareUpload;

public class ShareUploadParser extends BaseResponseParser
{
	ShareUpload shareUpload = new ShareUpload();
	/**
	 * Starts as a Btn that is not in the list. Any <n> or <ac> text seen before a <btn> opens is
	 * written to it and never appears in the result.
	 */
	ShareUpload.Btn currentBtn= new ShareUpload.Btn();

	public ShareUploadParser()
	{

	}

	@Override
	protected void onElementStart(String path, String attrs)
	{
		if ("<res><bd><tip><btn>".equals(path))
		{
			currentBtn = new ShareUpload.Btn();
			shareUpload.getBtns().add(currentBtn);
		}
	}

	@Override
	protected void onElementEnd(String path, String attrs, String value)
	{
		if ("<res><bd><tip><t>".equals(path))
		{
			shareUpload.setT(value);
		}else if ("<res><bd><tip><btn><n>".equals(path))
		{
			currentBtn.setN(value);
		}else if ("<res><bd><tip><btn><ac>".equals(path))
		{
			currentBtn.setAc(value);
		}
	}

	@Override
	public BaseData getBaseResult()
	{
		return shareUpload;
	}

	@Override
	public ShareUpload getResult()
	{
		return shareUpload;
	}
}
