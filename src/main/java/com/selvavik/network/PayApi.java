/*
 * Wraps a set of payment endpoints as static calls, each building its request URL from a numeric
 * interface code through FlightUrlBuilder and decoding the JSON reply with a parser chosen for
 * that call. Lookups put their arguments in the URL query and go through get, while calls that
 * create or confirm payments send a UTF-8 form body on an HttpPost through execute. Several POST
 * calls add a sid field computed by ModuleManager over an ordered array of the interface code,
 * user token and request fields. In every method the parser is handed to the network call first
 * and getResult is read afterwards, so the returned value is whatever the parser stored from the
 * response.
 */
package com.selvavik.network;

import android.content.Context;
import android.text.TextUtils;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.http.NetworkHelper;
import com.hb.module.core.http.RequestParamUtils;
import com.hb.module.core.parser.json.AbstractJsonParser;
import com.hb.module.core.parser.json.DataJsonParser;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.httpdata.OtherOrderPayConfirmResult;
import com.selvavik.httpdata.PayStatus;
import com.selvavik.httpdata.pay.BankCardsResult;
import com.selvavik.httpdata.pay.BookResult;
import com.selvavik.httpdata.pay.CCBPayResult;
import com.selvavik.httpdata.pay.OrderPayWait;
import com.selvavik.httpdata.pay.OrderStatus;
import com.selvavik.httpdata.pay.PayOrderResult;
import com.selvavik.httpdata.pay.PayPattern;
import com.selvavik.httpdata.pay.VerifyCardInfoResult;
import com.selvavik.httpdata.pay.WeixinWithHoldStatus;
import com.selvavik.httpdata.pay.WithHolDing;
import com.selvavik.network.parser.AirportFlowerPayConfirmParser;
import com.selvavik.network.parser.BaseDataParser;
import com.selvavik.network.pay.PayStatusParser;
import com.selvavik.network.pay.BankCardsParser;
import com.selvavik.network.parser.card.BookResultParser;
import com.selvavik.network.parser.card.CCBPayResultParser;
import com.selvavik.network.parser.card.OrderPayWaitParser;
import com.selvavik.network.parser.card.PayPatternHandler;
import com.selvavik.network.parser.card.VerifyCardInfoParser;
import com.selvavik.network.parser.card.WeixinWithHoldStatusParser;
import com.selvavik.network.parser.card.WithHoldingParser;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 * Keeps no fields; every method is static and creates a fresh request and parser per call.
 */
public class PayApi extends NetworkHelper {
	/**
	 * Posts the pay order id with a sid signed over, in this order, the interface code as text,
	 * the user token, the literal android and the pay order id, and reads the reply through
	 * PayPatternHandler into an Entity of PayPattern.
	 */
	public static Entity<PayPattern> queryPayPattern(String payorderid) {
		String ANDROID = "android";
		String url = FlightUrlBuilder.buildRequestUrl(AppContext.getContext(),
				500341, null);
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("payorderid", payorderid));
			// isGatewayPath inspects the already built url to pick the signing mode, so the URL
			// has to exist before the sid is computed.
			String sid = ModuleManager.getInstance().computeSid(
					RequestParamUtils.isGatewayPath(url), new String[] {
					Integer.toString(500341),
					RequestParamUtils.getUserToken(), ANDROID,payorderid });
			params.add(new BasicNameValuePair("sid", sid));
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		} catch (Exception e) {
			LoggerTool.e(e.getMessage());
		}
		AbstractJsonParser<PayPattern> jsonParser = new PayPatternHandler(
				PayPattern.class);
		// execute feeds the response into the parser, which is why getResult is only read after it
		// returns.
		execute(httpPost, jsonParser);
		return jsonParser.getResult();
	}

	/**
	 * Fetches a card by id with a GET whose one extra query field is cardid, returning the generic
	 * BaseData.
	 */
	public static BaseData queryCardDetail(Context ctx, String cardId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("cardid", cardId);
		String url = FlightUrlBuilder.buildRequestUrl(ctx,
				955, params);
		BaseDataParser jsonParser = new BaseDataParser();
		get(url, jsonParser);
		return jsonParser.getResult();
	}

	/**
	 * Same GET pattern as queryCardDetail, with the id sent under the key id and a different
	 * interface code.
	 */
	public static BaseData queryItemById(Context ctx, String cId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", cId);
		String url = FlightUrlBuilder
				.buildRequestUrl(ctx, 966, params);
		BaseDataParser jsonParser = new BaseDataParser();
		get(url, jsonParser);
		return jsonParser.getResult();
	}

	/**
	 * Queries authentication status for a card holder; authtype is left out of the query when
	 * null, while idtype, idno and holdername are always put into the map.
	 */
	public static PayStatus queryAuthStatus(Context ctx, String idtype,
			String idno, String holdername, String authtype) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("idtype", idtype);
		params.put("idno", idno);
		params.put("holdername", holdername);
		if (authtype != null) {
			params.put("authtype", authtype);
		}
		String url = FlightUrlBuilder.buildRequestUrl(ctx,
				964, params);
		PayStatusParser jsonParser = new PayStatusParser();
		get(url, jsonParser);
		return jsonParser.getResult();
	}

	/**
	 * Sends the card number together with the order context as query fields and reads a
	 * VerifyCardInfoResult; verifyCardNumber uses the same parser for a check on the card number
	 * alone.
	 */
	public static VerifyCardInfoResult verifyCardInfo(Context ctx,
			String cardnumber, String orderid, String ordertype,
			String cashamount, String payorderId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("cardnumber", cardnumber);
		params.put("orderid", orderid);
		params.put("ordertype", ordertype);
		params.put("cashamount", cashamount);
		params.put("payorderid", payorderId);
		String url = FlightUrlBuilder.buildRequestUrl(ctx,
				953, params);
		VerifyCardInfoParser jsonParser = new VerifyCardInfoParser();
		get(url, jsonParser);
		return jsonParser.getResult();
	}

	/**
	 * Posts a confirmation in which payId is sent as both orderid and payorderid and protocolName
	 * is sent as the status field.
	 */
	public static OtherOrderPayConfirmResult confirmOtherOrderPay(Context ctx,
			String userToken, String payId, String protocolName) {
		String url = FlightUrlBuilder.buildRequestUrl(ctx,
				4813, null);
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("orderid", payId));
			params.add(new BasicNameValuePair("payorderid", payId));
			params.add(new BasicNameValuePair("status", protocolName));
			// Here the token comes before the interface code, the reverse of queryPayPattern, and
			// the result is upper-cased; the entry order feeds the signature, so reordering the
			// array changes the sid.
			String sid = ModuleManager.getInstance().computeSid(
					RequestParamUtils.isGatewayPath(url), new String[] {
					RequestParamUtils.getUserToken(),
					Integer.toString(4813),
					payId }).toUpperCase();
			params.add(new BasicNameValuePair("sid", sid));
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		} catch (Exception e) {
			LoggerTool.e("FlightManager_NetworkManager", e.getMessage());
		}
		AirportFlowerPayConfirmParser jsonParser = new AirportFlowerPayConfirmParser();
		execute(httpPost, jsonParser);
		return jsonParser.getResult();
	}

	/**
	 * Posts paytype, payOrderId and payattribute, plus consume when it is non-empty, and parses
	 * the reply with a DataJsonParser into an Entity of PayOrderResult.
	 */
	public static Entity<PayOrderResult> submitPayOrder(Context capp,
			final String paytype, String payProductType,
			final String ordertype, String phoneNumber, final String consume,
			String cardholder, String idtype, String idno, String cardid,
			String cardno, String dynvalidcode, String cardinfo,
			String smsparam, final String payattribute, String productid,
			final String payOrderId, List<String> cardvalids) {
		String url = null;
		url = FlightUrlBuilder.buildRequestUrl(AppContext.getContext(),
				500342, null);
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			// TextUtils.isEmpty is true for both null and the empty string, so consume is left out
			// of the body in either case.
			if (!TextUtils.isEmpty(consume)) {
				params.add(new BasicNameValuePair("consume", consume));
			}
			params.add(new BasicNameValuePair("paytype", paytype));
			params.add(new BasicNameValuePair("payorderid", payOrderId));
			params.add(new BasicNameValuePair("payattribute", payattribute));
			// Eight entries are signed in fixed order: the code, the token, the URL-decoded user
			// agent, the systemtime value read back out of the built url, then payOrderId,
			// paytype, payattribute and consume.
			String[] signParams = { String.valueOf(500342),
					RequestParamUtils.getUserToken(),
					URLDecoder.decode(RequestParamUtils.getUserAgent(), "UTF-8"),
					UrlParamUtils.obtainParam("systemtime", url), payOrderId,
					paytype, payattribute, consume };
			// The upper-cased digest goes into the body as sid, next to the fields it covers.
			String sid = ModuleManager.getInstance()
					.computeSid(RequestParamUtils.isGatewayPath(url), signParams).toUpperCase();
			params.add(new BasicNameValuePair("sid", sid));
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		} catch (Exception e) {
			LoggerTool.e("FlightManager_NetworkManager", e.getMessage());
		}

		AbstractJsonParser<PayOrderResult> jsonParser = new DataJsonParser<PayOrderResult>(
				PayOrderResult.class);
		execute(httpPost, jsonParser);
		return jsonParser.getResult();
	}

	/**
	 * Asks, with a GET carrying paytype, productid and price, for the status that
	 * WeixinWithHoldStatusParser reads from the reply.
	 */
	public static WeixinWithHoldStatus queryWeixinWithHoldStatus(
			String productid, String paytype, String price) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("paytype", paytype);
		params.put("productid", productid);
		params.put("price", price);
		String url = FlightUrlBuilder.buildRequestUrl(AppContext.getContext(),
				1048, params);
		WeixinWithHoldStatusParser jsonParser = new WeixinWithHoldStatusParser();
		get(url, jsonParser);
		return jsonParser.getResult();
	}

	/**
	 * Posts cdid and authid as a plain form with no sid and parses the reply into a CCBPayResult.
	 */
	public static CCBPayResult payByCcb(Context ctx, String cdid, String authid) {
		String url = FlightUrlBuilder.buildRequestUrl(ctx,
				998, null);
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("cdid", cdid));
			params.add(new BasicNameValuePair("authid", authid));
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		} catch (Exception e) {
			// Unlike the other error paths, this one passes the exception itself to the logger, so
			// its stack trace is kept.
			LoggerTool.e("FlightManager_NetworkManager", "", e);
		}
		CCBPayResultParser jsonParser = new CCBPayResultParser();
		execute(httpPost, jsonParser);
		return jsonParser.getResult();
	}

	/**
	 * Posts orderid and productid without a signature and reads the reply into an OrderPayWait.
	 */
	public static OrderPayWait queryOrderPayWait(Context ctx, String orderid,
			String productId) {
		String url = FlightUrlBuilder.buildRequestUrl(ctx,
				920, null);
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("orderid", orderid));
			params.add(new BasicNameValuePair("productid", productId));
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		} catch (Exception e) {
			// An encoding failure here is printed to standard error, not to LoggerTool, and the
			// post still goes out.
			e.printStackTrace();
		}
		OrderPayWaitParser jsonParser = new OrderPayWaitParser();
		execute(httpPost, jsonParser);
		return jsonParser.getResult();
	}

	/**
	 * GET of the bank cards usable for one pay order, keyed by payorderid, orderid, ordertype and
	 * cashamount, parsed by the BankCardsParser from the network.pay package.
	 */
	public static BankCardsResult queryBankCards(Context ctx,
			String orderid, String ordertype, String cashamount, String payOrderId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("payorderid", payOrderId);
		params.put("orderid", orderid);
		params.put("ordertype", ordertype);
		params.put("cashamount", cashamount);
		String url = FlightUrlBuilder.buildRequestUrl(ctx,
				952, params);
		BankCardsParser jsonParser = new BankCardsParser();
		get(url, jsonParser);
		return jsonParser.getResult();
	}

	/**
	 * Sends the card info, the SMS parameter and the dynamic code the user entered as query fields
	 * and reads a BookResult.
	 */
	public static BookResult bookWithSms(Context ctx,
			String cardinfo, String smsparam, String dynvalidcode) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("cardinfo", cardinfo);
		params.put("smsparam", smsparam);
		params.put("dynvalidcode", dynvalidcode);
		String url = FlightUrlBuilder.buildRequestUrl(ctx,
				954, params);
		BookResultParser jsonParser = new BookResultParser();
		get(url, jsonParser);
		return jsonParser.getResult();
	}

	/**
	 * Lists all bank cards with no extra query fields; it returns the same BankCardsResult type as
	 * queryBankCards but uses the BankCardsParser from the parser.card package, hence the fully
	 * qualified name.
	 */
	public static BankCardsResult queryAllBankCards(Context ctx) {
		String url = FlightUrlBuilder.buildRequestUrl(ctx,
				963, null);
		com.selvavik.network.parser.card.BankCardsParser jsonParser = new com.selvavik.network.parser.card.BankCardsParser();
		get(url, jsonParser);
		return jsonParser.getResult();
	}

	/**
	 * The cardnumber argument is sent under the key cardinfo, the same key bookWithSms uses, and
	 * the reply is read by the same BookResultParser.
	 */
	public static BookResult bookPayment(Context ctx, String type,
			String cardnumber, String consume, String orderid,
			String smsParam, String payOrderId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", type);
		params.put("cardinfo", cardnumber);
		params.put("consume", consume);
		params.put("orderid", orderid);
		params.put("payorderid", payOrderId);
		params.put("smsparam", smsParam);

		String url = FlightUrlBuilder.buildRequestUrl(ctx,
				5003, params);
		BookResultParser jsonParser = new BookResultParser();
		get(url, jsonParser);
		return jsonParser.getResult();
	}

	/**
	 * Posts payorderid and status to report a payment outcome, signed over the decoded user agent,
	 * the token, the interface code and productID, in that order.
	 */
	public static Entity<OrderStatus> buildErrorStream(String payorderid,
			String payAttribute, String status) {
		String productID = "";
		String url = FlightUrlBuilder
				.buildRequestUrl(AppContext.getContext(),500344, null);
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("payorderid", payorderid));
			params.add(new BasicNameValuePair("status", status));
			// The one-argument URLDecoder.decode uses the platform default charset, whereas
			// submitPayOrder decodes the user agent with an explicit UTF-8.
			String sid = ModuleManager.getInstance().computeSid(
					RequestParamUtils.isGatewayPath(url), new String[] {
					URLDecoder.decode(RequestParamUtils.getUserAgent()),
					RequestParamUtils.getUserToken(),
					String.valueOf(500344), productID })
					.toUpperCase();
			params.add(new BasicNameValuePair("sid", sid));
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		} catch (Exception e) {
			LoggerTool.e("FlightManager_NetworkManager", e.getMessage());
		}
		AbstractJsonParser<OrderStatus> jsonParser = new DataJsonParser<OrderStatus>(OrderStatus.class);
		// NetworkHelper.execute is the same inherited method the other posts call without the
		// class prefix.
		NetworkHelper.execute(httpPost, jsonParser);
		return jsonParser.getResult();
	}

	/**
	 * Posts paytype, productid, price and returnurl as an unsigned form and reads the reply into a
	 * WithHolDing.
	 */
	public static WithHolDing createWithHold(String productid, String paytype,
			String price, String returnurl) {
		String url = FlightUrlBuilder.buildRequestUrl(
				AppContext.getContext(),
				1045, null);
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("paytype", paytype));
			params.add(new BasicNameValuePair("productid", productid));
			params.add(new BasicNameValuePair("price", price));
			params.add(new BasicNameValuePair("returnurl", returnurl));
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		} catch (Exception e) {
			LoggerTool.e("FlightManager_NetworkManager", "", e);
		}
		WithHoldingParser jsonParser = new WithHoldingParser();
		execute(httpPost, jsonParser);
		return jsonParser.getResult();
	}

	/**
	 * GET carrying only cardnumber, read by the same VerifyCardInfoParser that verifyCardInfo
	 * uses.
	 */
	public static VerifyCardInfoResult verifyCardNumber(Context ctx,
			String cardnumber) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("cardnumber", cardnumber);
		String url = FlightUrlBuilder.buildRequestUrl(ctx,
				965, params);
		VerifyCardInfoParser jsonParser = new VerifyCardInfoParser();
		get(url, jsonParser);
		return jsonParser.getResult();
	}
}
