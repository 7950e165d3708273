/*
 * Reads a privacy notice into one Privacy object: icon, title, description and url come from
 * single-letter tags, and an optional ac block is created on its start tag and filled by its
 * children. Both getters return the same object.
 */
package com.selvavik.network.parser;

import com.hb.module.core.parser.BaseResponseParser;
import com.peltemex.module.http.entity.HttpResponse2;
import com.selvavik.httpdata.Privacy;

public class PrivacyParser extends BaseResponseParser<Privacy>{
	private Privacy privacy =new Privacy();
	private Privacy.Ac ac=null;
	
	@Override
	protected void onElementStart(String path, String name) {
		// Without an ac element setAc is never called and ac stays null; a second ac element would
		// replace the first.
		if("<res><bd><privacy><ac>".equals(path)) {
			ac=new Privacy.Ac();
			privacy.setAc(ac);
		}
	}

	@Override
	public HttpResponse2 getBaseResult() {
		return privacy;
	}

	@Override
	public Privacy getResult() {
		return privacy;
	}

	@Override
	protected void onElementEnd(String path, String name, String value) {
		if("<res><bd><privacy><i>".equals(path)) {
			privacy.setIcon(value);
		} else if("<res><bd><privacy><t>".equals(path)) {
			privacy.setTitle(value);
		} else if("<res><bd><privacy><d>".equals(path)) {
			privacy.setDes(value);
		} else if("<res><bd><privacy><u>".equals(path)) {
			privacy.setUrl(value);
		} else if("<res><bd><privacy><ac><disabled>".equals(path)) {
			ac.setDisabled(value);
		} else if("<res><bd><privacy><ac><btn>".equals(path)) {
			ac.setBtn(value);
		} else if("<res><bd><privacy><ac><txt>".equals(path)) {
			ac.setTxt(value);
		} else if("<res><bd><privacy><ac><confirm>".equals(path)) {
			ac.setConfirm(value);
		}
	}
}
