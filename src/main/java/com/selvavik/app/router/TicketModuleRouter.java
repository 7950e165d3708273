/*
 * Static route handlers for flight-ticket pages. Each takes a RouteRequest and either returns an
 * Intent for the router to start, or does the navigation itself and returns null. Navigation done
 * in place includes opening an order, starting payment, sending a broadcast or opening a URL.
 * Parameters are read either by parsing request.toString() with UrlParamUtils or through the
 * request's getters. The order-list, shopping-car and passenger page URLs come from the
 * WeexUrlConfigManagerNew config. The order-list and passenger pages fall back to built-in URLs
 * when no config URL is present; the shopping-car page has no fallback.
 */
package com.selvavik.app.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.hb.module.config.WeexUrlConfigManagerNew;
import com.hb.module.config.entity.WeexContextConfigNew;
import com.peltemex.common.tool.IntentUtil;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.componentmanager.router.RouteRequest;
import com.peltemex.module.tool.exception.CrashReporter;
import com.selvavik.activity.ExternalWebViewActivity;
import com.selvavik.activity.base.ExternalBaseWebViewActivity;
import com.selvavik.activity.base.WebViewBaseActivity;
import com.selvavik.activity.ticket.HbRouteRcdActivity;
import com.selvavik.activity.ticket.NoteLinkAcyivity;
import com.selvavik.activity.ticket.ResendReimburseActivity;
import com.selvavik.hb.app.BridgeHelper;
import com.selvavik.httpdata.ticket.NewTkOrderPayData;
import com.selvavik.utility.UrlHelper;
import com.selvavik.utility.pay.PayFlowManager;
import com.selvavik.utility.ticket.TicketHelper;

import java.util.Map;

/**
 * @Description: 机票router类
 */
@Keep
public class TicketModuleRouter extends RouterParamUtils{
    private static final String TAG = TicketModuleRouter.class.getSimpleName();
	private static final String[] Flight_Ticket_Params = new String[]{"", "", "arr",
        "date", "fdate", "param", ""};
    private static final String[] Flight_TicketList_Params = new String[]{"scty", "ecty", "orgair",
        "dstair", "fben", "timesort", "pricesort", "airlinecode", "fdate",
        "date", "arrdate", "ticketfrom", "activityExtraParam", "selectAirComCodes", "", "passsum", "param"};

    public static final String REFUND_CHANGE_WAY = "type=refundchangeway";
	private static final String REFUND_CHANGE_ACTION = "type=refundchange";
	private static final String TICKET_MAIN_SEARCH_ACTION = "type=ticketmain";
	private static final String Flight_Ticket = "type=ticket";
	private static final String Flight_TicketList = "type=ticketlist";
    private static final String Flight_Ticket_Order = "type=ticketsure";
	private static final String SELECT_PASS = "type=selectpass";
		
	/**
	 * Builds an ExternalWebViewActivity intent from the url, method, head, param, temp and
	 * tempparam parameters of the request string, copying each into the matching web-view extra.
	 * Any exception is passed to CrashReporter and null is returned, so the router starts nothing.
	 */
	public static Intent connection(RouteRequest request) {
		try {
			String url = UrlParamUtils.obtainParam("url", request.toString());
			String method = UrlParamUtils.obtainParam("method", request.toString());
			String head = UrlParamUtils.obtainParam("head", request.toString());
			String param = UrlParamUtils.obtainParam("param", request.toString());
			String javascript = UrlParamUtils.obtainParam("", request.toString());
			String temp = UrlParamUtils.obtainParam("temp", request.toString());
			String tempParam = UrlParamUtils.obtainParam("tempparam", request.toString());
			Intent intent = new Intent(request.getContext(), ExternalWebViewActivity.class);
			intent.putExtra(WebViewBaseActivity.INTENT_EXTRA_URL, url);
			intent.putExtra(WebViewBaseActivity.INTENT_EXTRA_HEADER, head);
			intent.putExtra(WebViewBaseActivity.INTENT_EXTRA_METHOD, method);
			intent.putExtra(WebViewBaseActivity.INTENT_EXTRA_PARAMS, param);
			intent.putExtra(WebViewBaseActivity.INTENT_EXTRA_JAVASCRIPT, javascript);
			intent.putExtra(ExternalBaseWebViewActivity.EXTRA_TEMPLATE, temp);
			intent.putExtra(ExternalBaseWebViewActivity.EXTRA_TEMPLATE_PARAMS, tempParam);
			return intent;
		} catch (Exception e) {
            CrashReporter.report(e);
            return null;
		}
	}

	/**
	 * Reads orderid, status and payorderid from the URL and hands them to PayFlowManager.startPay
	 * with "0" as its fourth argument. Both callbacks are empty and exceptions are caught here, so
	 * the caller learns nothing about the payment's outcome.
	 */
	private static void handerTickeModelUrl(String url,final Context context){
		try {
		 		String orderid = UrlParamUtils.obtainParam("orderid", url);
				String status = UrlParamUtils.obtainParam("status", url);
				String paorderId =UrlParamUtils.obtainParam("payorderid", url);
				PayFlowManager.getInstance().startPay(context, orderid, status, "0", paorderId, new PayFlowManager.PayCallback<NewTkOrderPayData>() {
					@Override
					public void onSuccess(NewTkOrderPayData data) {
					}
					
					@Override
					public void onFailure() {
					}
				});
		} catch (Exception e) {
		}
	}

	public static Intent handleTicketMain(RouteRequest request){
		return HBRouter.handleHome(request); // the ticket search sits on the home tab
	}

	/**
     * 跳转订单详情
	 */
	public static Intent handleTicketOrderDetail(RouteRequest request){
		// Stays empty if getField throws. An empty id fails the isEmpty check below, so it goes to
		// openDomesticOrder.
		String orderId = "";
		try {
			orderId = request.getField(String.class,"orderid");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(!TextUtils.isEmpty(orderId)&&(orderId.startsWith("")||orderId.startsWith(""))){
            TicketHelper.openInternationalOrder(orderId,request.getContext());
		}else{
			TicketHelper.openDomesticOrder(orderId, request.getContext());
		}
		// The helper has already opened the order page, so there is no Intent left for the router.
		return null;
	}

	/**
	 * A missing or empty url becomes "", so the extra passed to NoteLinkAcyivity is never null.
	 */
	public static Intent handleScreenPrompt(RouteRequest request){
		String link = request.getString("url");
		String expectionUrl="";
		if(!TextUtils.isEmpty(link)){
			expectionUrl=link;
		}
		Intent intent=new Intent(request.getContext(), NoteLinkAcyivity.class);
		intent.putExtra(WebViewBaseActivity.INTENT_EXTRA_URL,expectionUrl);
		return intent;
	}

	/**
	 * 机票模块跳转
	 */
	public static Intent handleTicketModel(final RouteRequest request){
        // With no subtype there is nothing to open, and the router receives null.
        final String subtype = request.getString("subtype");
        if(TextUtils.isEmpty(subtype)){
            return null;
        }
        Intent intent = null;
        int handleType = -1;
        // Dispatch happens in two steps: the subtype maps to an index, then the index picks the
        // action. An unknown subtype keeps -1, matches no case, and returns null. The isEmpty
        // guard above also keeps a null string out of this switch, where it would throw
        // NullPointerException.
        switch (subtype){
            case "tickettransfermap":
                handleType = 0;
                break;
            case "shoppingcartsort":
                handleType = 1;
                break;
            case "shoppingrecommendrulesort":
                handleType = 2;
                break;
            case "ticketordersuccess":
                handleType = 3;
                break;
            case "shop":
                handleType = 4;
                break;
        }
        switch (handleType){
            case 0://transfermap
                // The scty and ecty values become the dep and arr extras of HbRouteRcdActivity,
                // and date, price and both city names are copied under their own keys.
                String sigTime = request.getString("scty");
                String eigTime = request.getString("ecty");
                String fdate = request.getString("date");
                String price = request.getString("price");
                String depCityName = request.getString("depCityName");
                String arrCityName = request.getString("arrCityName");
                Intent intentRcd = new Intent(request.getContext(), HbRouteRcdActivity.class);
                intentRcd.putExtra("dep", sigTime);
                intentRcd.putExtra("arr", eigTime);
                intentRcd.putExtra("date", fdate);
                intentRcd.putExtra("price", price);
                intentRcd.putExtra("depCityName", depCityName);
                intentRcd.putExtra("arrCityName", arrCityName);
                intent = intentRcd;
                break;
            // Both cart subtypes return null here. They are the same subtypes
            // ShoppingCartLoginInterceptor checks for login.
            case 2:
            case 1://购物车
                break;
            // Starts payment from the request's own string and returns null, since payment runs
            // outside the router.
            case 3:  //支付
				handerTickeModelUrl(request.toString(),request.getContext());
                break;
			case 4:  //购物车
                // If neither the config nor its shopping-car URL is present, intent stays null and
                // nothing opens.
                WeexContextConfigNew weexContextConfigEntity = WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig();
                String shoppingCarWeexUrl = "";
                if(weexContextConfigEntity!=null){
                    shoppingCarWeexUrl = weexContextConfigEntity.getShoppingCarWeexUrl();
                }
                if(!TextUtils.isEmpty(shoppingCarWeexUrl)){
                    intent = UrlHelper.createWeexIntent(request.getContext(), shoppingCarWeexUrl);
                }
                break;
        }
        return intent;
    }


	/**
	 * Same payment start as the ticketordersuccess subtype, driven by this request's string.
	 */
	public static Intent handleTicketSuccessModel(RouteRequest i){
		handerTickeModelUrl(i.toString(),i.getContext());
		return null;
	}


    /**
     * 刷新乘机人
     */
    public static Intent handlerRefreshPass(RouteRequest i) {
        // Sends the action_refresh_passenger broadcast with no extras so that listening pages
        // reload their passengers. Returns null because no page is opened.
        IntentUtil.sendBroadcast(i.getContext(), "action_refresh_passenger", (Map) null, (Bundle) null);
        return null;
    }


	/**
	 *  跳转到weex订单列表的投放页面
	 */
	public static Intent handleTicketOrderListUrl(RouteRequest request ){
		// Fallback used when the config, or its order-list URL, is empty. Its auth=true parameter
		// is the flag LoginAuthInterceptor reads.
		String defaultUrl ="hlsl://start?type=weex&product_module=uniqueorder&hlo_path=myorder&auth=true";

		String weexOrderListUrl = "";

		WeexContextConfigNew weexContextConfigEntity = WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig();
		if(weexContextConfigEntity!=null&&!TextUtils.isEmpty(weexContextConfigEntity.getTicketOrderListUrl())){
			weexOrderListUrl =  weexContextConfigEntity.getTicketOrderListUrl();
		}else{
			weexOrderListUrl = defaultUrl;
		}

		return UrlHelper.createWeexIntent(request.getContext(),weexOrderListUrl);
	}


	/**跳转出行人列表
     */
	public static Intent handleTicketOrderPassenger(RouteRequest request){

		String orderid = request.getString("orderid");

		WeexContextConfigNew weexContextConfigEntity = WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig();
		// Each level is null-checked, so a missing config or nested config gives "" and triggers
		// the fallback below.
		String ticketOrderPassenger = weexContextConfigEntity!=null&&weexContextConfigEntity.getWeexConfig()!=null
				? weexContextConfigEntity.getWeexConfig().getTicketOrderPassenger() : "";

		if(TextUtils.isEmpty(ticketOrderPassenger)){
			ticketOrderPassenger = "https://jp.config.example/config/weex/modules/ticket/detail/orderpassenger/main.js?showtype=weex";
		}

		// The orderid is appended with '&', so the base URL must already carry a query string, as
		// the fallback does. A null orderid is appended as "null".
		String url = ticketOrderPassenger+"&orderid="+orderid;

		// UrlHelper opens the page directly, so this handler returns null.
		UrlHelper.openWebUrl(url,request.getContext());

		return null;
	}

	public static Intent handleTicketOrderReceipt(RouteRequest request) {
		Intent intent = new Intent(request.getContext(), ResendReimburseActivity.class);
		String orderid = "";

		orderid = request.getString("orderid");

		intent.putExtra("order_id",orderid );
		return intent;
	}



    /**
     * Returns null without reading the request, so this route opens nothing.
     */
    public static Intent handleTicketOrderShareAuthorize(RouteRequest request){
        return null;
    }


}
