/*
 * Parses an SMS code confirmation response into a ConfirmSMSCodeStatus. Top-level <authcode> and
 * <type> text go onto the status. The <user> start attaches a single User, whose fields come from
 * its child elements. A <cardtypelist> start gives that user a new list, and each <cardtype>
 * appends a CardType that takes its id, its name and the pipe-separated <bw> support flags.
 */
package com.selvavik.network.parser;

import android.text.TextUtils;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.user.CardType;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.parser.BaseResponseParser;
import com.selvavik.httpdata.ConfirmSMSCodeStatus;

import java.util.ArrayList;

public class ConfirmSmsCodeParser extends BaseResponseParser {
	
	/**
	 * Created eagerly but attached to the result only when a <user> element opens, so a response
	 * without one yields a status with no user.
	 */
	private User user = new User();
	private CardType currentCardType = null;
	ConfirmSMSCodeStatus confirmResult = new ConfirmSMSCodeStatus();

	@Override
	protected void onElementStart(String currentXmlPath, String name) {
		if ("<res><bd><user>".equals(currentXmlPath)) {
			confirmResult.setUser(user);
		}
		else if ("<res><bd><user><cardtypelist>".equals(currentXmlPath)) {
			// Each <cardtypelist> start replaces the list, so card types from an earlier list in
			// the same response are dropped.
			user.setUnbindingCards(new ArrayList<CardType>());
		}
		else if ("<res><bd><user><cardtypelist><cardtype>".equals(currentXmlPath)) {
			currentCardType = new CardType();
			user.getUnbindingCards().add(currentCardType);
		}
	}
	@Override
	public BaseData getBaseResult() {
		return confirmResult;
	}
	@Override
	public ConfirmSMSCodeStatus getResult() {
		return confirmResult;
	}
	@Override
	protected void onElementEnd(String currentXmlPath, String name, String charecters) {
		if ("<res><bd><authcode>".equals(currentXmlPath)) {
			confirmResult.setAuthcode(charecters);
		}
		else if ("<res><bd><type>".equals(currentXmlPath)) {
			confirmResult.setType(charecters);
		}
		else if ("<res><bd><user><puserid>".equals(currentXmlPath)) {
			user.setUserid(charecters);
		}
		else if ("<res><bd><user><name>".equals(currentXmlPath)) {
			user.setName(charecters);
		}
		else if ("<res><bd><user><phone>".equals(currentXmlPath)) {
			user.setPhone(charecters);
		}
		else if ("<res><bd><user><vip>".equals(currentXmlPath)) {
			user.setVip(charecters);
		}
		else if ("<res><bd><user><fromsrc>".equals(currentXmlPath)) {
			user.setFromSrc(charecters);
		}
		else if ("<res><bd><user><wxname>".equals(currentXmlPath)) {
			user.setWeixinName(charecters);
		}
		else if ("<res><bd><user><authentication>".equals(currentXmlPath)) {
			user.setAuthentication(charecters);
		}
		else if ("<res><bd><user><infosafe>".equals(currentXmlPath)) {
			user.setInfosafe(charecters);
		}
		else if ("<res><bd><user><email>".equals(currentXmlPath)) {
			user.setEmail(charecters);
		}
		else if ("<res><bd><user><safe><sms>".equals(currentXmlPath)) {
			user.setSafeSms(charecters);
		}
		else if ("<res><bd><user><safe><pose>".equals(currentXmlPath)) {
			user.setSafePose(charecters);
		}
		else if ("<res><bd><user><cardtypelist><cardtype><id>".equals(currentXmlPath)) {
			currentCardType.setCardID(charecters);
		}
		else if ("<res><bd><user><cardtypelist><cardtype><name>".equals(currentXmlPath)) {
			currentCardType.setCardName(charecters);
		}
		else if ("<res><bd><user><cardtypelist><cardtype><bw>".equals(currentXmlPath)) {
			// The separator is a regular expression, so the pipe is escaped to split on a literal
			// "|": "a|b" yields the two flags "a" and "b".
			String[] flags = TextUtils.split(charecters, "\\|");
			if (flags != null) {
				// Unknown flags are ignored, and flags can only switch support on, so any flag
				// that is absent keeps CardType's default.
				for (String flag : flags) {
					if (CardType.FLAG_BANK_CARD_AUTH_SUPPORT.equals(flag)) {
						currentCardType.setBankCardAuthSupported(true);
					} else if (CardType.FLAG_WX_AUTH_SUPPORT.equals(flag)) {
						currentCardType.setWxAuthSupported(true);
					}
				}
			}
		}
		
	}
	
	
	

}
