/*
 * Static route handlers for order tracking, push notifications and car-service pages. Each turns a
 * RouteRequest into an Intent, or acts directly and returns null. All three tracking and car
 * routes open DriverLocationActivity with an order id, and handleHLCarRoute also adds a ticket and
 * a mode. The push routes either open a URL themselves, build a web intent, or choose a message
 * page after syncing messages.
 */
package com.selvavik.app.router;

import android.content.Intent;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.hb.module.config.WeexUrlConfigManagerNew;
import com.peltemex.componentmanager.router.RouteRequest;
import com.peltemex.module.AppManager;
import com.peltemex.module.host.ModulePage;
import com.selvavik.activity.base.InternalWebViewActivity;
import com.selvavik.activity.base.WebViewBaseActivity;
import com.selvavik.utility.UrlHelper;
import com.selvavik.utility.message.MessageSync;
import com.selvavik.zhuanche.DriverLocationActivity;
import com.selvavik.zhuanche.DriverLocationExtras;

@Keep
public class DynamicModuleRouter extends RouterParamUtils{

    /**
     * Always returns null, so this route launches nothing.
     */
    public static Intent handleDynamic(RouteRequest history) {
        return null;
    }

    public static Intent handleTracking(RouteRequest history) {
        Intent intent = new Intent(history.getContext(), DriverLocationActivity.class);
        // The order id comes from trackid here, from orderId in handleHLCarDriverLocation and from
        // orderid in handleHLCarRoute.
        intent.putExtra(DriverLocationExtras.orderIdExtra, history.getString("trackid"));
        return intent;
    }

    public static Intent handlePushOnlineService(RouteRequest use){
        String channel = use.getString("msgchannel");
        ModulePage currentPage = null;
        String HELPDESK = "helpdesk";
        String pageName = "HBHelpdeskPage";
        String useString = "";
        // useString stays empty unless a current page exists and has a non-empty name.
        if ((currentPage = AppManager.getInstance().getCurrentPage())!=null && !TextUtils.isEmpty(AppManager.getInstance().getCurrentPage().getPageName())) {
            useString = AppManager.getInstance().getCurrentPage().getPageName();
        }
        // Messages are synced, then the calling thread blocks for one second before a page is
        // chosen. An interrupt only ends the wait early.
        MessageSync.syncMessages(true);
        try {
            //等待一秒
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // If the helpdesk page is already showing, messages are synced again and no new page is
        // opened.
        if (useString.equals(pageName)){
            MessageSync.syncMessages(true);
            return null;
        }else {
            // An empty channel opens the message center and "helpdesk" opens the help center. Any
            // other channel is appended to the message-channel URL, e.g. "order" opens
            // getMessageChannel() + "order".
            return TextUtils.isEmpty(channel)?
                    UrlHelper.createWeexIntent(use.getContext(),
                            WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig().getMessageCenter()) :
                    channel.equals(HELPDESK)? UrlHelper.createWeexIntent(use.getContext(),
                            WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig().getHelpCenter()) :
                    UrlHelper.createWeexIntent(use.getContext(),
                            WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig().getMessageChannel() + channel);

        }


    }

    public static Intent handlePushCustomSkip(RouteRequest use) {
        String pushurl = use.getString("pushurl");
        // Opens the URL directly and returns null. Without pushurl nothing happens.
        if (!TextUtils.isEmpty(pushurl)) {
            UrlHelper.openWebUrl(pushurl,use.getContext());
        }
        return null;
    }


    public static Intent handlePushPro(RouteRequest use) {
        String pushurl = use.getString("pushurl");
        if (!TextUtils.isEmpty(pushurl)) {
            Intent intent = UrlHelper.createWebIntent(use.getContext(), pushurl);
            intent.putExtra(WebViewBaseActivity.INTENT_EXTRA_URL, pushurl);
            // Launcher type 2 matches the value HBRouter.handlePro sets for web pages.
            intent.putExtra(InternalWebViewActivity.INTENT_EXTRA_LANUCHERTYPE,2);
            return intent;
        }
        return null;
    }

    public static Intent handleHLCarDriverLocation(RouteRequest history){
        Intent intent = new Intent(history.getContext(), DriverLocationActivity.class);
        intent.putExtra(DriverLocationExtras.orderIdExtra, history.getString("orderId", ""));

        return intent;
    }

    public static Intent handleHLCarRoute(RouteRequest history){
        Intent intent = new Intent(history.getContext(), DriverLocationActivity.class);
        intent.putExtra(DriverLocationExtras.orderIdExtra, history.getString("orderid"));
        intent.putExtra(DriverLocationExtras.pTicketExtra, history.getString("pTicket"));
        // Mode 2 and the pTicket extra set this route apart from handleTracking and
        // handleHLCarDriverLocation, which set neither.
        intent.putExtra(DriverLocationExtras.modeExtra, 2);
        return intent;
    }
}
