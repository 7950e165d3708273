/*
 * Fills one ExternalTemplate from a response. Text directly under <cons> sets the wait page HTML,
 * the script and the display time. Each <con> entry adds an ExternalWapConfig whose url, type,
 * title and script come from its children, and <forbidscheme> sets the excluded scheme.
 */
package com.selvavik.network.parser;

import com.peltemex.module.entity.Group;
import com.peltemex.module.http.entity.HttpResponse2;
import com.hb.module.core.parser.BaseResponseParser;
import com.selvavik.httpdata.ExternalTemplate;
import com.selvavik.httpdata.ExternalWapConfig;

/**
 * <功能描述> 外链模板对象的解析类
 */
public class ExternalTemplateParser extends BaseResponseParser<ExternalTemplate> {
	
	private ExternalTemplate template = new ExternalTemplate();
	private ExternalWapConfig currentWapConfig;

	@Override
	protected void onElementStart(String currentXmlPath, String name) {
		if ("<res><bd><cons>".equals(currentXmlPath)) {
			// The group is created only when absent, so a second <cons> element adds to the
			// existing configs instead of replacing them.
			if (template.getWapConfigs() == null) {
				template.setWapConfigs(new Group<ExternalWapConfig>());
			}
		} else if ("<res><bd><cons><con>".equals(currentXmlPath)) {
			currentWapConfig = new ExternalWapConfig();
			template.getWapConfigs().add(currentWapConfig);
		}
	}

	@Override
	public HttpResponse2 getBaseResult() {
		return template;
	}

	@Override
	public ExternalTemplate getResult() {
		return template;
	}

	@Override
	protected void onElementEnd(String currentXmlPath, String name,
			String charecters) {
		if ("<res><bd><cons><waithtml>".equals(currentXmlPath)){
			template.setWaitHtml(charecters);
		} else if ("<res><bd><cons><js>".equals(currentXmlPath)) {
			template.setJavaScript(charecters);
		} else if ("<res><bd><cons><showtime>".equals(currentXmlPath)) {
			template.setWaitTime(charecters);
		} else if ("<res><bd><cons><con><url>".equals(currentXmlPath)) {
			currentWapConfig.setUrl(charecters);
		} else if ("<res><bd><cons><con><type>".equals(currentXmlPath)) {
			currentWapConfig.setType(charecters);
		} else if ("<res><bd><cons><con><title>".equals(currentXmlPath)) {
			currentWapConfig.setTitle(charecters);
		} else if ("<res><bd><cons><con><js>".equals(currentXmlPath)) {
			currentWapConfig.setJavaScript(charecters);
		} else if ("<res><bd><forbidscheme>".equals(currentXmlPath)) {
			template.setExcludeScheme(charecters);
		}
	}

}
