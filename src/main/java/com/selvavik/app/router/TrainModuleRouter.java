/*
 * Train-ticket route handlers, each of which returns null so the router never starts an Intent
 * from here. handleTrainOrderListUrl passes the request to BridgeHelper.prepareComponent.
 * handleTrainMain reads the route's parameters and settles on a date.
 */
package com.selvavik.app.router;

import android.content.Intent;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.peltemex.common.tool.date.DateUtils;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.componentmanager.router.RouteRequest;
import com.selvavik.hb.app.BridgeHelper;

/**
 * 跳转到火车票模块
 */
@Keep
public class TrainModuleRouter extends RouterParamUtils{
	
	public static Intent handleTrainOrderListUrl(RouteRequest i){
        BridgeHelper.prepareComponent(i);
		return null;
	}

	public static Intent trainMain(RouteRequest i){
		return null;
	}


	public static Intent trainMain2(RouteRequest i){
		return null;
	}


	public static Intent handleTrainMain(RouteRequest i){
        UrlParamUtils.obtainParam("orgcode", i.toString());
        UrlParamUtils.obtainParam("dstcode", i.toString());
        String date = UrlParamUtils.obtainParam("date", i.toString());
        // An empty date, or one for which DateUtils.daysToToday returns zero or more, is replaced
        // with today's date.
        if (TextUtils.isEmpty(date)){
            date = DateUtils.CurrentDate.today();
        } else if (DateUtils.daysToToday(date) >= 0){
            date = DateUtils.CurrentDate.today();
        }
        return null;
	}

}
