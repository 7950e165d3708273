/*
 * Parses a grab-ticket order detail response by running two other parsers alongside itself. Every
 * start and end event goes first to a TicketOrderDetailParser and a GrabTicketStatusParser, and is
 * then matched against this parser's own paths for the route, cabins, flights, stop tip, pay
 * prompt and intervals. Start events create the child objects that later end events fill.
 * handleResultCode then attaches the two sub-parsers' results to the GrabTicketOrderDetailInfo.
 * The price-group handler reads the order sub-parser's list, so it depends on that parser having
 * already handled the same end event.
 */
package com.selvavik.network.parser;

import android.content.Context;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.KeyValuePair;
import com.hb.module.core.parser.BaseResponseParser;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.httpdata.GrabTicketOrderDetailInfo;
import com.selvavik.httpdata.PriceGrp;

import java.util.List;
import java.util.Map;

public class GrabTicketOrderDetailParser extends
		BaseResponseParser<GrabTicketOrderDetailInfo> {

	private GrabTicketOrderDetailInfo orderInfo = new GrabTicketOrderDetailInfo();
	private GrabTicketOrderDetailInfo.StopTip currentStopTip = null;
	private KeyValuePair currentButton = null;
	
	/**
	 * The two sub-parsers keep their own results and are fed by hand from this parser's callbacks.
	 */
	private GrabTicketStatusParser statusParser = new GrabTicketStatusParser();
	private TicketOrderDetailParser orderParser = new TicketOrderDetailParser();
	
	@Override
	public void handleResultCode(Context context) {
		// The base handling runs first, and then the sub-results are attached. Without this call,
		// orderInfo has no status info and no ticket order detail.
		super.handleResultCode(context);
		if (statusParser != null) {
			orderInfo.setGrabTicketStatusInfo(statusParser.getResult());
		}
		if (orderParser != null) {
			orderInfo.setTicketOrderDetail(orderParser.getResult());
		}
	}
	
	@Override
	public BaseData getBaseResult() {
		return orderInfo;
	}

	@Override
	public GrabTicketOrderDetailInfo getResult() {
		return orderInfo;
	}

	@Override
	protected void onElementStart(String currentXmlPath, String name) {
		LoggerTool.d("FlightManager_GrabTicketOrderDetailInfoParser", currentXmlPath);
		if ("<res><bd><order>".equals(currentXmlPath)) {
		}
		
		/**
		 * 把抢票状态和订单详情的解析 交给 对应的解析类
		 */
		if (orderParser != null) {
			// Both sub-parsers receive every event, including paths they do not match, and simply
			// ignore those paths.
			orderParser.onElementStart(currentXmlPath, name);
		} 
		if (statusParser != null) {
			statusParser.onElementStart(currentXmlPath, name);
		}
		
		// Route child ends call getTicketRoute(), so they rely on this object being created when
		// <route> opens.
		if ("<res><bd><order><route>".equals(currentXmlPath)) {
			GrabTicketOrderDetailInfo.TicketRoute ticketRoute = new GrabTicketOrderDetailInfo.TicketRoute();
			orderInfo.setTicketRoute(ticketRoute);
		} else if ("<res><bd><order><route><cabins><cabin>"
				.equals(currentXmlPath)) {
			// The <c> and <n> ends reach the cabin to fill through getStatkTopCabinInfo.
			GrabTicketOrderDetailInfo.CabinInfo cabinInfo = new GrabTicketOrderDetailInfo.CabinInfo();
			orderInfo.addCabinInfo(cabinInfo);
		} else if ("<res><bd><order><route><seg><flights><flight>"
				.equals(currentXmlPath)) {
			GrabTicketOrderDetailInfo.FlightInfo flightInfo = new GrabTicketOrderDetailInfo.FlightInfo();
			orderInfo.addFlightInfo(flightInfo);
		}
		else if ("<res><bd><order><pay><prompt>".equals(currentXmlPath)) {
			GrabTicketOrderDetailInfo.TicketPrompt prompt = new GrabTicketOrderDetailInfo.TicketPrompt();
			orderInfo.setTicketPrompt(prompt);
		} 
		else if("<res><bd><order><stoptip>".equals(currentXmlPath)) {
			// Kept in a field so that the <t>, <c> and button events that follow can reach it.
			currentStopTip = new GrabTicketOrderDetailInfo.StopTip();
			orderInfo.setStopTip(currentStopTip);
		} else if("<res><bd><order><stoptip><btns><btn>".equals(currentXmlPath)) {
			currentButton = new KeyValuePair();
			// Relies on StopTip supplying a button list to append to.
			currentStopTip.getBtns().add(currentButton);
		}
		
	}

	@Override
	protected void onElementEnd(String currentXmlPath, String name,
			String charecters) {
		
		if (statusParser != null) {
			statusParser.onElementEnd(currentXmlPath, name, charecters);
		}
		if (orderParser != null) {
			orderParser.onElementEnd(currentXmlPath, name, charecters);
		}
		
		if ("<res><bd><order><stop>".equals(currentXmlPath)) {
			orderInfo.setCanStop(charecters);
		} else if ("<res><bd><order><ticketorderid>".equals(currentXmlPath)) {
			// The status sub-parser has already seen this same path in this call, so both results
			// receive the ticket order id.
			orderInfo.setTicketorderid(charecters);
		} else if ("<res><bd><order><stoptip><t>".equals(currentXmlPath)) {
			currentStopTip.setTitle(charecters);
		} else if ("<res><bd><order><stoptip><c>"
				.equals(currentXmlPath)) {
			currentStopTip.setContent(charecters);
		} else if("<res><bd><order><stoptip><btns><btn><n>".equals(currentXmlPath)) {
			// A button's <n> becomes its key, <ac> its value and <c> its color.
			currentButton.setKey(charecters);
		} else if("<res><bd><order><stoptip><btns><btn><ac>".equals(currentXmlPath)) {
			currentButton.setValue(charecters);
		} else if("<res><bd><order><stoptip><btns><btn><c>".equals(currentXmlPath)) {
			currentButton.setColor(charecters);
		} else if ("<res><bd><order><route><depcode>".equals(currentXmlPath)) {
			orderInfo.getTicketRoute().setDepcode(charecters);
		}
		else if ("<res><bd><order><route><dep>".equals(currentXmlPath)) {
			orderInfo.getTicketRoute().setDep(charecters);
		}
		else if ("<res><bd><order><route><arrcode>".equals(currentXmlPath)) {
			orderInfo.getTicketRoute().setArrcode(charecters);
		}
		else if ("<res><bd><order><route><arr>".equals(currentXmlPath)) {
			orderInfo.getTicketRoute().setArr(charecters);
		}
		else if ("<res><bd><order><route><date>".equals(currentXmlPath)) {
			orderInfo.getTicketRoute().setFlightDate(charecters);
		}
		
		else if ("<res><bd><order><route><date>".equals(currentXmlPath)) {
			orderInfo.getTicketRoute().setFlightDate(charecters);
		}
		else if ("<res><bd><order><route><rule>".equals(currentXmlPath)) {
			orderInfo.getTicketRoute().setRule(charecters);
		}
		
		else if ("<res><bd><order><startinterval>".equals(currentXmlPath)) {
			// The start and refresh intervals are stored as the raw text from the response.
			orderInfo.setStartInterval(charecters);
		}
		else if ("<res><bd><order><refreshinterval>".equals(currentXmlPath)) {
			orderInfo.setRefreshInterval(charecters);
		}
		
		
		else if ("<res><bd><order><route><cabins><cabin><c>"
				.equals(currentXmlPath)) {
			GrabTicketOrderDetailInfo.CabinInfo lastCabinInfo = orderInfo
					.getStatkTopCabinInfo();
			// A cabin child element with no cabin to write to is dropped instead of failing.
			if (lastCabinInfo != null) {
				lastCabinInfo.setC(charecters);
			}
		} else if ("<res><bd><order><route><cabins><cabin><n>"
				.equals(currentXmlPath)) {
			GrabTicketOrderDetailInfo.CabinInfo lastCabinInfo = orderInfo
					.getStatkTopCabinInfo();
			if (lastCabinInfo != null) {
				lastCabinInfo.setN(charecters);
			}
		} else if ("<res><bd><order><route><seg><flights><flight><com>"
				.equals(currentXmlPath)) {
			GrabTicketOrderDetailInfo.FlightInfo lastFlightInfo = orderInfo
					.getStatkTopFlightInfo();
			// Every flight field below follows the same pattern: it looks up the flight through
			// getStatkTopFlightInfo and skips the text when none is found.
			if (lastFlightInfo != null) {
				lastFlightInfo.setCom(charecters);
			}
		} else if ("<res><bd><order><route><seg><flights><flight><no>"
				.equals(currentXmlPath)) {
			GrabTicketOrderDetailInfo.FlightInfo lastFlightInfo = orderInfo
					.getStatkTopFlightInfo();
			if (lastFlightInfo != null) {
				lastFlightInfo.setNo(charecters);
			}
		} else if ("<res><bd><order><route><seg><flights><flight><st>"
				.equals(currentXmlPath)) {
			GrabTicketOrderDetailInfo.FlightInfo lastFlightInfo = orderInfo
					.getStatkTopFlightInfo();
			if (lastFlightInfo != null) {
				lastFlightInfo.setSt(charecters);
			}
		} else if ("<res><bd><order><route><seg><flights><flight><et>"
				.equals(currentXmlPath)) {
			GrabTicketOrderDetailInfo.FlightInfo lastFlightInfo = orderInfo
					.getStatkTopFlightInfo();
			if (lastFlightInfo != null) {
				lastFlightInfo.setEt(charecters);
			}
		} else if ("<res><bd><order><route><seg><flights><flight><tit>"
				.equals(currentXmlPath)) {
			GrabTicketOrderDetailInfo.FlightInfo lastFlightInfo = orderInfo
					.getStatkTopFlightInfo();
			if (lastFlightInfo != null) {
				lastFlightInfo.setTit(charecters);
			}
		} else if ("<res><bd><order><route><seg><flights><flight><sc>"
				.equals(currentXmlPath)) {
			GrabTicketOrderDetailInfo.FlightInfo lastFlightInfo = orderInfo
					.getStatkTopFlightInfo();
			if (lastFlightInfo != null) {
				lastFlightInfo.setSc(charecters);
			}
		} else if ("<res><bd><order><route><seg><flights><flight><ec>"
				.equals(currentXmlPath)) {
			GrabTicketOrderDetailInfo.FlightInfo lastFlightInfo = orderInfo
					.getStatkTopFlightInfo();
			if (lastFlightInfo != null) {
				lastFlightInfo.setEc(charecters);
			}
		} else if ("<res><bd><order><route><seg><flights><flight><shz>"
				.equals(currentXmlPath)) {
			GrabTicketOrderDetailInfo.FlightInfo lastFlightInfo = orderInfo
					.getStatkTopFlightInfo();
			if (lastFlightInfo != null) {
				lastFlightInfo.setShz(charecters);
			}
		} else if ("<res><bd><order><route><seg><flights><flight><ehz>"
				.equals(currentXmlPath)) {
			GrabTicketOrderDetailInfo.FlightInfo lastFlightInfo = orderInfo
					.getStatkTopFlightInfo();
			if (lastFlightInfo != null) {
				lastFlightInfo.setEhz(charecters);
			}
		}
		else if ("<res><bd><order><route><seg><time>".equals(currentXmlPath)) {
			// The <seg><time> text is stored on the order info itself, not on a flight.
			orderInfo.setTime(charecters);
		}
		else if("<res><bd><order><pricelist><pricegrp>".equals(currentXmlPath)) {
			// This reads the attribute map stored under this path in the inherited
			// attributesByPath, not the element's text.
			Map<String,String> attracts = attributesByPath.get(currentXmlPath);
			List<PriceGrp> pricegrps = orderParser.getResult().getListPriceGrp();
			LoggerTool.d("FlightManager_GrabTicketOrderDetailInfoParser", "YY currentXmlPath = " + currentXmlPath + " @ " + pricegrps);
			// The order sub-parser has already handled this end event. If its list holds three
			// groups, the third one receives this element's passtype attribute. An empty or null
			// list leaves every group unchanged.
			if(pricegrps != null && !pricegrps.isEmpty()) {
				PriceGrp pg = pricegrps.get(pricegrps.size()-1);
				pg.setPasstype(attracts.get("passtype"));
			}
		}
		
		else if ("<res><bd><order><pay><payinfo><n>".equals(currentXmlPath)) {
			// Each <n> under <payinfo> adds one entry.
			orderInfo.addPayInfo(charecters);
		} else if ("<res><bd><order><pay><prompt><msg>".equals(currentXmlPath)) {
			// Prompt fields rely on the TicketPrompt that was created when <prompt> opened.
			orderInfo.getTicketPrompt().setMsg(charecters);
		}
		else if ("<res><bd><order><pay><prompt><expiremsg>".equals(currentXmlPath)) {
			orderInfo.getTicketPrompt().setExpireMsg(charecters);
		}
		else if ("<res><bd><order><pay><prompt><paymsg>".equals(currentXmlPath)) {
			orderInfo.getTicketPrompt().setPayMsg(charecters);
		}
		else if ("<res><bd><order><pay><prompt><expiretime>".equals(currentXmlPath)) {
			orderInfo.getTicketPrompt().setExpirTime(charecters);
		}
		else if ("<res><bd><order><pay><prompt><expireinterval>".equals(currentXmlPath)) {
			orderInfo.getTicketPrompt().setExpirInterval(charecters);
		}
	}
}
