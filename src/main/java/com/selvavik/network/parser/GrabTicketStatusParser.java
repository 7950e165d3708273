/*
 * Fills a GrabTicketStatusInfo from the order status elements under <order> and the share texts
 * under <grabshare>. The <grabshare> start creates the share data object that later share-element
 * ends write to. handleResultCode then gives that object a fallback name.
 * GrabTicketOrderDetailParser also feeds this class every event of its larger response, and it
 * sets a field only when the path matches.
 */
package com.selvavik.network.parser;

import android.content.Context;
import android.text.TextUtils;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.parser.BaseResponseParser;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.httpdata.GrabTicketStatusInfo;

public class GrabTicketStatusParser extends BaseResponseParser {

	private GrabTicketStatusInfo statusInfo = new GrabTicketStatusInfo();
	/**
	 * This stays null until <grabshare> opens, and every share-element end writes through it.
	 */
	private GrabTicketStatusInfo.GrabShareData grabShareData;

	@Override
	protected void onElementStart(String xmlPath, String localName) {
		if ("<res><bd><order>".equals(xmlPath)) {
			
		} else if ("<res><bd><grabshare>".equals(xmlPath)) {
			grabShareData = new GrabTicketStatusInfo.GrabShareData();
			statusInfo.setGrabShareData(grabShareData);
		}
	}

	@Override
	public BaseData getBaseResult() {
		return statusInfo;
	}

	@Override
	public GrabTicketStatusInfo getResult() {
		return statusInfo;
	}

	@Override
	public void onElementEnd(String xmlPath, String localName, String content) {
		if ("<res><bd><order><stateinfo><txt>".equals(xmlPath)) {
			statusInfo.setStateInfoTitle(content);
		} else if ("<res><bd><order><stateinfo><time>".equals(xmlPath)) {
			statusInfo.setStateInfoTime(content);
		} else if ("<res><bd><order><stopinfo><txt>".equals(xmlPath)) {
			statusInfo.setStopInfoTitle(content);
		} else if ("<res><bd><order><stopinfo><time>".equals(xmlPath)) {
			statusInfo.setStopInfoTime(content);
		} else if ("<res><bd><order><orderid>".equals(xmlPath)) {
			statusInfo.setOrderId(content);
		} else if ("<res><bd><order><payorderid>".equals(xmlPath)) {
			statusInfo.setPayorderId(content);
		} else if ("<res><bd><order><showorderid>".equals(xmlPath)) {
			statusInfo.setShoworderid(content);
		} else if ("<res><bd><order><createtime>".equals(xmlPath)) {
			statusInfo.setCreatetime(content);
		} else if ("<res><bd><order><state>".equals(xmlPath)) {
			statusInfo.setState(content);
		} else if ("<res><bd><order><statetxt>".equals(xmlPath)) {
			statusInfo.setStatetxt(content);
		} else if ("<res><bd><order><statetype>".equals(xmlPath)) {
			statusInfo.setStatetype(content);
		} else if ("<res><bd><order><statehtml>".equals(xmlPath)) {
			statusInfo.setStateHtml(content);
		} else if ("<res><bd><order><createsum>".equals(xmlPath)) {
			statusInfo.setCreatesum(content);
		} else if ("<res><bd><order><grabsum>".equals(xmlPath)) {
			statusInfo.setGrabsum(content);
		} else if ("<res><bd><order><starttime>".equals(xmlPath)) {
			statusInfo.setStarttime(content);
		} else if ("<res><bd><order><success>".equals(xmlPath)) {
			statusInfo.setSuccess(content);
		} else if ("<res><bd><order><grabinfo><n>".equals(xmlPath)) {
			// Each <n> under <grabinfo> adds one entry instead of overwriting the previous one.
			statusInfo.addGrabinfo(content);
		} else if ("<res><bd><order><ticketorderid>".equals(xmlPath)) {
			statusInfo.setTicketorderId(content);
		} else if ("<res><bd><grabshare><title>".equals(xmlPath)) {
			// Share paths for the weixin, friendcircle, sms and mail channels each set that
			// channel's own name, title, link, image or message.
			grabShareData.setTitle(content);
		} else if ("<res><bd><grabshare><weixin><n>".equals(xmlPath)) {
			grabShareData.setWeixinShareName(content);
		} else if ("<res><bd><grabshare><weixin><title>".equals(xmlPath)) {
			grabShareData.setWeixinTitle(content);
		} else if ("<res><bd><grabshare><weixin><img>".equals(xmlPath)) {
			grabShareData.setWeixinIcon(content);
		} else if ("<res><bd><grabshare><weixin><url>".equals(xmlPath)) {
			// Logs the path and the link at warning level before storing the link.
			LoggerTool.w("QQQ", " Grab setWeixinUrl = " + xmlPath + " @ content " + content);
			grabShareData.setWeixinUrl(content);
		} else if ("<res><bd><grabshare><weixin><msg>".equals(xmlPath)) {
			grabShareData.setWeixinMsg(content);
		} else if ("<res><bd><grabshare><friendcircle><n>".equals(xmlPath)) {
			grabShareData.setFriendcircleShareName(content);
		} else if ("<res><bd><grabshare><friendcircle><title>".equals(xmlPath)) {
			grabShareData.setFriendcircleTitle(content);
		} else if ("<res><bd><grabshare><friendcircle><url>".equals(xmlPath)) {
			grabShareData.setFriendcircleUrl(content);
		} else if ("<res><bd><grabshare><friendcircle><msg>".equals(xmlPath)) {
			grabShareData.setFriendcircleMsg(content);
		} else if ("<res><bd><grabshare><friendcircle><img>".equals(xmlPath)) {
			grabShareData.setFriendcircleIcon(content);
		} else if ("<res><bd><grabshare><sms><n>".equals(xmlPath)) {
			grabShareData.setSmsShareName(content);
		} else if ("<res><bd><grabshare><sms>".equals(xmlPath)) {
			// This matches the end of the <sms> element itself, which is separate from its <n>
			// child above.
			grabShareData.setSmsText(content);
		} else if ("<res><bd><grabshare><mail><n>".equals(xmlPath)) {
			grabShareData.setMailShareName(content);
		} else if ("<res><bd><grabshare><mail><subject>".equals(xmlPath)) {
			grabShareData.setMailSubject(content);
		} else if ("<res><bd><grabshare><mail><content>".equals(xmlPath)) {
			grabShareData.setMailContent(content);
		}
		else if ("<res><bd><grabshare><name>".equals(xmlPath)) {
			// The share name may be left empty here, and handleResultCode fills it in afterwards.
			grabShareData.setName(content);
		}
	}
	@Override
	public void handleResultCode(Context context) {
		// The base handling runs before the fallback below.
		super.handleResultCode(context);
		// If <grabshare> was present but no non-empty <name> arrived, the name falls back to the
		// status info's pid as text. For example, a pid of 12345 gives the name "12345". Without
		// <grabshare> nothing happens.
		if (grabShareData != null && TextUtils.isEmpty(grabShareData.getName())) {
			grabShareData.setName(String.valueOf(statusInfo.getPid()));
		}
	}
}
