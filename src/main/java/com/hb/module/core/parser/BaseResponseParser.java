/*
 * Turns SAX events into a path string of bracketed element names, such as <res><hd><code>, and
 * uses it to fill the common header of an HttpResponse2: code, description, title, pid, error
 * dialog buttons with their parameter maps, the server clock offset and the channel id.
 * startElement pushes the element name and creates the containers that endElement later fills, so
 * a container's start tag must come before its children; endElement then pops the name. Subclasses
 * supply getBaseResult and see every element through onElementStart and onElementEnd with its full
 * path, which lets them read fields of their own body.
 */
package com.hb.module.core.parser;

import android.text.TextUtils;

import com.hb.module.core.AppDataCenter;
import app.http.SettingsStore;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.entity.Group;
import com.peltemex.module.http.entity.ButtonInfo;
import com.peltemex.module.http.entity.HttpErrorInfo;
import com.peltemex.module.http.entity.HttpResponse2;
import com.peltemex.module.tool.log.LoggerTool;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public abstract class BaseResponseParser<T extends HttpResponse2> extends MultiHandlerAdapter<T> {
	/**
	 * Cleared at every start and end tag, so an element that has children ends up with only the
	 * text after its last child.
	 */
	private StringBuilder textBuffer = new StringBuilder("");
	private String currentPath = "";
	/**
	 * Attributes of the elements currently open, keyed by path. An entry exists only when the
	 * element has attributes and is removed when the element ends, so subclasses can look up an
	 * ancestor's attributes while handling a child.
	 */
	protected Map<String, Map<String, String>> attributesByPath = new HashMap<String, Map<String, String>>();
	private StringBuilder pathBuilder = new StringBuilder();
	/**
	 * Containers created in startElement and filled by endElement with the children of the current
	 * button or parameter element.
	 */
	private ButtonInfo currentButton = null;
	private HttpErrorInfo errorInfo = null;
	private HashMap<String, String> currentParams = null;

	/**
	 * Prefixes matched with contains in endElement; a path longer than the prefix marks a child of
	 * that parameter element, and the child's name becomes a map key.
	 */
	private String paramPath = "<res><hd><error><param>"; // 按钮1
	private String cancelParamPath = "<res><hd><error><canparam>"; // 按钮2
	private String buttonParamPath = "<res><hd><error><btns><btn><param>"; // 自定义按钮

	@Override
	public void parse(InputStream stream) {
		super.parse(stream);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		textBuffer.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		String tmp = textBuffer.toString();
		textBuffer.delete(0, textBuffer.length());
		try {
			if (this.getBaseResult() != null) {
				if ("<res><hd><code>".equals(currentPath)) {
					getBaseResult().setCode(ParseUtils.parseInt(tmp));
				} else if ("<res><hd><desc>".equals(currentPath)) {
					getBaseResult().setDesc(tmp);
				} else if ("<res><hd><title>".equals(currentPath)) {
					getBaseResult().setTitle(tmp);
				} else if ("<res><hd><pid>".equals(currentPath)) {
					getBaseResult().setPid(tmp);
				} else if ("<res><hd><error><button>".equals(currentPath)) { // 按钮1
					getBaseResult().setButtonOK(tmp);
				} else if ("<res><hd><error><action>".equals(currentPath)) { // 按钮1
					getBaseResult().setAction(tmp);
				} else if ("<res><hd><error><canbutton>".equals(currentPath)) { // 按钮2
					getBaseResult().setButtonCancel(tmp);
				} else if ("<res><hd><error><canaction>".equals(currentPath)) { // 按钮2
					getBaseResult().setCancelAction(tmp);
				} else if ("<res><hd><error><canvalue>".equals(currentPath)) { // 按钮2
					getBaseResult().setButtonCancelValue(tmp);
				} else if ("<res><hd><error><value>".equals(currentPath)) { // 按钮1
					getBaseResult().setButtonValue(tmp);
				} else if ("<res><hd><error><btns><btn><name>"
						.equals(currentPath)) { // 自定义按钮项
					currentButton.setButtonName(tmp);
				} else if ("<res><hd><error><btns><btn><action>"
						.equals(currentPath)) { // 自定义按钮项
					currentButton.setButtonAction(tmp);
				} else if ("<res><hd><error><btns><btn><value>"
						.equals(currentPath)) { // 自定义按钮项
					currentButton.setButtonValue(tmp);
				} else if ("<res><hd><systemtime>".equals(currentPath)) {
					// Stores server time minus the local clock as an offset; for example, a server
					// value of 1000500 read at local 1000000 gives 500.
					long t = ParseUtils.parseLong(tmp);
					if (t > 0) {
						LoggerTool.d(String.valueOf(t));
						long delta = t - System.currentTimeMillis();
						AppDataCenter.getInstance().setTimestamp(delta);
					}
				} else if ("<res><hd><cache>".equals(currentPath)) {
					// the cache node is ignored
				} else if ("<res><hd><es>".equals(currentPath)) {
					// The channel id is updated and persisted as the encryption factor type only
					// when the text is non-empty and differs from the stored id.
					if (!TextUtils.isEmpty(tmp)
							&& !TextUtils.equals(AppDataCenter.getInstance()
									.getChannelId(), tmp)) {
						AppDataCenter.getInstance().setChannelId(tmp);
						SettingsStore.setEncryptFactorType(AppContext.getContext(), tmp);
						LoggerTool.v("", "type in server:" + tmp);
					}
				} else if ("<res><bd><pagetitle>".equals(currentPath)) {
					getBaseResult().setDisplayTitle(tmp);
				} else if (currentPath.contains(paramPath)
						&& currentPath.length() > paramPath.length()) { // 按钮1
					currentParams.put(localName, tmp);
				} else if (currentPath.contains(cancelParamPath)
						&& currentPath.length() > cancelParamPath.length()) { // 按钮2
					currentParams.put(localName, tmp);
				} else if (currentPath.contains(buttonParamPath)
						&& currentPath.length() > buttonParamPath.length()) { // 自定义按钮项
					currentParams.put(localName, tmp);
				}
			}
			// The subclass hook runs even when getBaseResult is null. Any exception from it or
			// from the setters above is logged and dropped, so the path is still popped below and
			// parsing continues.
			onElementEnd(currentPath, localName, tmp);
		} catch (Exception e) {
			LoggerTool.e("FlightManager_BaseParser", "", e);
		}
		attributesByPath.remove(currentPath);

		// Removes the name plus its two brackets from the end; for example, ending hd turns
		// <res><hd> into <res>. This relies on localName matching the name pushed at the start
		// tag.
		pathBuilder.delete(pathBuilder.length() - localName.length() - 2,
				pathBuilder.length());
		currentPath = pathBuilder.toString();

	}

	protected abstract void onElementEnd(String path, String localName,
			String text);

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startDocument() throws SAXException {

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		textBuffer.delete(0, textBuffer.length());

		pathBuilder.append('<');
		pathBuilder.append(localName);
		pathBuilder.append('>');
		currentPath = pathBuilder.toString();

		if (atts.getLength() > 0) {
			Map<String, String> map = new HashMap<String, String>();
			for (int i = 0; i < atts.getLength(); i++) {
				map.put(atts.getLocalName(i), atts.getValue(i));
			}
			attributesByPath.put(currentPath, map);
		}

		if (this.getBaseResult() != null) {
			if ("".equals(currentPath)) { // 自定义按钮节点起始
				if (getBaseResult().getCustomButtonList() == null) {
					getBaseResult().setCustomButtonList(
							new Group<ButtonInfo>());
				}
			} else if ("<res><hd><error>".equals(currentPath)) {
				// Each container is attached to the result as soon as it is created; currentButton
				// and currentParams then receive the values of its children in endElement.
				errorInfo = new HttpErrorInfo();
				getBaseResult().setErrorInfo(errorInfo);
			} else if ("<res><hd><error><btns><btn>".equals(currentPath)) { // 自定义按钮项
				currentButton = new ButtonInfo();
				getBaseResult().getCustomButtonList().add(currentButton);
			} else if ("<res><hd><error><param>".equals(currentPath)) {
				currentParams = new HashMap<String, String>();
				getBaseResult().setButtonParams(currentParams);
			} else if ("<res><hd><error><canparam>".equals(currentPath)) {
				currentParams = new HashMap<String, String>();
				getBaseResult().setCancelButtonParams(currentParams);
			} else if ("<res><hd><error><btns><btn><param>"
					.equals(currentPath)) {
				currentParams = new HashMap<String, String>();
				currentButton.setButtonParams(currentParams);
			}
		}

		this.onElementStart(currentPath, localName);
	}

	protected abstract void onElementStart(String path, String localName);
}
