/*
 * Fills a GeneralData record from elements of the response body. BaseResponseParser handles the
 * shared header and passes each finished element's full path and text to onElementEnd, which
 * chooses the field by comparing that path. MultiHandlerAdapter.parse runs an instance of this
 * beside the request's own parser on the same event stream, and hands it to GeneralDataProcessor
 * when the response code is 1.
 */
package com.hb.module.core.parser;

import com.hb.module.core.entity.general.GeneralData;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.http.entity.HttpResponse2;

public class GeneralResponseParser extends BaseResponseParser<GeneralData> {
	/**
	 * One record, created with the parser and returned by both getBaseResult and getResult, so
	 * header and body fields land in the same object.
	 */
	private GeneralData mResult = new GeneralData();

	@Override
	public HttpResponse2 getBaseResult() {
		return this.mResult;
	}

	@Override
	public GeneralData getResult() {
		return this.mResult;
	}

	@Override
	protected void onElementEnd(String path, String localName, String text) {
		if ("<res><bd><data><uiv><iver>".equals(path)) {
			this.mResult.getCityDataVersion().setVersion(text);
		} else if ("<res><bd><data><uiv><url>".equals(path)) {
			this.mResult.getCityDataVersion().setUrl(text);
		} else if ("<res><bd><data><uud><uid>".equals(path)) {
			this.mResult.getUud().setUid(text);
		} else if ("".equals(path)) {
			this.mResult.getUud().setJf(text);
		} else if ("".equals(path)) {
			this.mResult.getUud().setId(text);
		} else if (path.endsWith("")) {
			this.mResult.getGeneralAd().setImgurl(text);
		} else if (path.endsWith("")) {
			this.mResult.getGeneralAdButton().setS(text);
		} else if (path.endsWith("")) {
			this.mResult.getGeneralAdButton().setF(ParseUtils.parseInt(text));
		} else if (path.endsWith("")) {
			this.mResult.getGeneralAdButton().setP(ParseUtils.parseInt(text));
		} else if ("<res><bd><data><udv><dver>".equals(path)) {
			mResult.getDataVersion().setUdv(text);
		} else if ("<res><bd><data><udv><url>".equals(path)) {
			mResult.getDataVersion().setUrl(text);
		} else if (path.endsWith("<systemtip><txt>")) {
			mResult.getReviewData().setTxtMessage(text);
		} else if (path.endsWith("<systemtip><buttn>")) {
			mResult.getReviewData().setBtnReview(text);
		} else if (path.endsWith("<systemtip><action>")) {
			mResult.getReviewData().setAction(text);
		} else if (path.endsWith("<systemtip><canbuttn>")) {
			mResult.getReviewData().setBtnCancel(text);
		} else if (path.endsWith("<systemtip><time>")) {
			mResult.getReviewData().setTipTime(text);
		}
	}

	/**
	 * Nothing is read at element start; every field comes from element text at its end.
	 */
	@Override
	protected void onElementStart(String path, String localName) {

	}
}
