/*
 * Registers a fixed table of routes with the registry passed to init, one register call per route.
 * Each call passes an interceptor array or null and a key converter or null, then the same string
 * "hlsl" and true. It then passes the fully qualified name of a router class, a method name on it,
 * and one or more key strings. Interceptors and the converter are created fresh for each call, so
 * no instance is shared between routes. Nothing is returned or stored here.
 */
package com.peltemex.componentmanager.router.generated;

import com.hb.module.core.router.SubTypeKeyConverter;
import com.peltemex.componentmanager.core.UriInterceptor;
import com.peltemex.componentmanager.router.common.UriAnnotaionHandlerInit;
import com.peltemex.componentmanager.router.common.UriAnnotationHandler;
import com.selvavik.app.router.LoginRequiredInterceptor;
import com.selvavik.app.router.PrivacyDialogInterceptor;
import com.selvavik.app.router.ShoppingCartLoginInterceptor;
import com.selvavik.app.router.TransferMapPrivacyInterceptor;

public class UriRouter_RouterUri_a498e7eba0beaa84c16c3e826c99c3d1 implements UriAnnotaionHandlerInit {

  /**
   * Makes only register calls, in source order; if the registry keeps the first entry for a key as
   * UriRouter.register does, a later line reusing a key would be ignored.
   */
  @Override
  public void init(UriAnnotationHandler registry) {
    // Class and method names are plain strings, so renaming or moving a target compiles cleanly
    // and only fails at reflective lookup, which UriMethodHandler reports as 404. The interceptor
    // classes, by contrast, are imported and checked at compile time.
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.TrainModuleRouter","handleTrainMain","train");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.TrainModuleRouter","trainMain","trainmain");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.TrainModuleRouter","trainMain2","trainmain2");
    // A one-element array attaches a single interceptor to this route; routes passing null get no
    // static interceptors, since UriMethodHandler adds only a non-empty array.
    registry.register(new UriInterceptor[]{ new LoginRequiredInterceptor()},null,"hlsl",true,"com.selvavik.app.router.TrainModuleRouter","handleTrainOrderListUrl","trainorderslist");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.AccountModuleRouter","handleSafeSetting","accountsafesetting");
    registry.register(new UriInterceptor[]{ new LoginRequiredInterceptor()},null,"hlsl",true,"com.selvavik.app.router.AccountModuleRouter","handleBankCardListUrl","bankcardslist");
    registry.register(new UriInterceptor[]{ new LoginRequiredInterceptor()},null,"hlsl",true,"com.selvavik.app.router.AccountModuleRouter","handleUserInfoUrl","userinfo");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.AccountModuleRouter","handleOtherOrderDetail","otherorderdetail");
    // UriRouter looks keys up with an exact HashMap match and lower-cases only the scheme, so
    // mixed-case keys such as bindUseridentity or addCard must come out of the converter in that
    // same case.
    registry.register(new UriInterceptor[]{ new LoginRequiredInterceptor()},null,"hlsl",true,"com.selvavik.app.router.AccountModuleRouter","handleBindUserIdentity","bindUseridentity");
    registry.register(new UriInterceptor[]{ new LoginRequiredInterceptor()},null,"hlsl",true,"com.selvavik.app.router.AccountModuleRouter","handleIdcardIdentity","idcardIdentity");
    registry.register(new UriInterceptor[]{ new LoginRequiredInterceptor()},null,"hlsl",true,"com.selvavik.app.router.AccountModuleRouter","handleBardBindEdit","cardbindedit");
    registry.register(new UriInterceptor[]{ new LoginRequiredInterceptor()},null,"hlsl",true,"com.selvavik.app.router.AccountModuleRouter","handleAddCard","addCard");
    registry.register(new UriInterceptor[]{ new LoginRequiredInterceptor()},null,"hlsl",true,"com.selvavik.app.router.AccountModuleRouter","handleCardBindAuthenticate","cardbindauthenticate");
    registry.register(new UriInterceptor[]{ new LoginRequiredInterceptor()},null,"hlsl",true,"com.selvavik.app.router.AccountModuleRouter","accountModel","changePhone");
    registry.register(new UriInterceptor[]{ new LoginRequiredInterceptor()},null,"hlsl",true,"com.selvavik.app.router.AccountModuleRouter","handleAccountDetail","accountdetail");
    registry.register(new UriInterceptor[]{ new LoginRequiredInterceptor()},null,"hlsl",true,"com.selvavik.app.router.AccountModuleRouter","handleAccountMain","accountsummary");
    // Under UriMethodHandler each method named below must be static, declared on HBRouter itself,
    // and take one RouteRequest.
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","handleShareUrl","hbgjwebshare");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","handleWebPayUrl","hbgjwebpay");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","handleLocalyticsUrl","hbgjweblocalytics");
    // Two key strings for one method, so http and https both name handleHttpUrl.
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","handleHttpUrl","http","https");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","handleScan","startscanbarcode");
    // Each of these four strings is passed whole, commas included, so http,weex is a single key
    // and not two.
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","handleWeex","http,weex","https,weex","file,weex","weex");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","dial","tel");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","jsAlert","hbgjwebalert");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","handleCheckin","checkin");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","handleHome","home");
    // The pro and embedweb key strings both name handlePro.
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","handlePro","pro","embedweb");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","handleInviteRegister","inviteregister");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","handleHotelMain","hotelmain");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","handlePersonalMain","personalmain");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","handleManagerMain","managermain");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","handleStatusMain","statusmain");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","handleMessageMain","messagemain");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","handleMessageList","messagelist");
    registry.register(new UriInterceptor[]{ new LoginRequiredInterceptor()},null,"hlsl",true,"com.selvavik.app.router.HBRouter","handleOtherOrderListUrl","otherorderslist");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","handleScanQRCodeUrl","scan");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","handleMessage","message");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","handleOnlineService","onlineservice");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","handleAndroidTest","androidtest");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","handleSystemBrowser","systembrowser");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","handleApprateGuide","apprateguide","apprate");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","openAppInfo","appinfo_detail");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","navigationBack","navigationback");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.HBRouter","nativeapi","nativeapi");
    // The only entry whose class lies outside the com.selvavik.app.router package.
    registry.register(null,null,"hlsl",true,"com.selvavik.utility.ad.AdRouter","openThirdApp","openThirdApp");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.DynamicModuleRouter","handlePushPro","push_pro");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.DynamicModuleRouter","handlePushCustomSkip","push_customskip");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.DynamicModuleRouter","handlePushOnlineService","push_onlineservice_new");
    registry.register(new UriInterceptor[]{ new PrivacyDialogInterceptor()},null,"hlsl",true,"com.selvavik.app.router.DynamicModuleRouter","handleTracking","carmaptracking");
    registry.register(new UriInterceptor[]{ new PrivacyDialogInterceptor()},null,"hlsl",true,"com.selvavik.app.router.DynamicModuleRouter","handleHLCarDriverLocation","HLCarDriverLocation");
    registry.register(new UriInterceptor[]{ new PrivacyDialogInterceptor()},null,"hlsl",true,"com.selvavik.app.router.DynamicModuleRouter","handleHLCarRoute","HLCarRoute");
    // The only call passing a key converter. If it becomes this route's keyConverter,
    // UriRouter.resolve finds statusmodel first and then looks up the SubTypeKeyConverter's key in
    // the same module. That converter's schemes must then include the request's lower-case scheme.
    registry.register(null,new SubTypeKeyConverter(),"hlsl",true,"com.selvavik.app.router.DynamicModuleRouter","handleDynamic","statusmodel");
    registry.register(new UriInterceptor[]{ new PrivacyDialogInterceptor()},null,"hlsl",true,"com.selvavik.app.router.HotelModuleRouter","handleHotelRouteNavigation","routenavigation");
    registry.register(new UriInterceptor[]{ new LoginRequiredInterceptor()},null,"hlsl",true,"com.selvavik.app.router.TicketModuleRouter","handleTicketOrderListUrl","ticketorderslist");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.TicketModuleRouter","handleTicketMain","ticketmain");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.TicketModuleRouter","handlerRefreshPass","refreshpass");
    registry.register(new UriInterceptor[]{ new ShoppingCartLoginInterceptor()},null,"hlsl",true,"com.selvavik.app.router.TicketModuleRouter","handleTicketSuccessModel","ticketordersuccess");
    // The only route with two interceptors; the array keeps the written order,
    // ShoppingCartLoginInterceptor first, then TransferMapPrivacyInterceptor.
    registry.register(new UriInterceptor[]{ new ShoppingCartLoginInterceptor(), new TransferMapPrivacyInterceptor()},null,"hlsl",true,"com.selvavik.app.router.TicketModuleRouter","handleTicketModel","ticketmodel");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.TicketModuleRouter","handleTicketOrderReceipt","ticketorderreceipt");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.TicketModuleRouter","connection","connection");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.TicketModuleRouter","handleScreenPrompt","screenprompt");
    registry.register(new UriInterceptor[]{ new LoginRequiredInterceptor()},null,"hlsl",true,"com.selvavik.app.router.TicketModuleRouter","handleTicketOrderPassenger","ticketorderpassenger");
    registry.register(null,null,"hlsl",true,"com.selvavik.app.router.TicketModuleRouter","handleTicketOrderShareAuthorize","ticketordershareauthorize");
    // A route added below must keep the same argument order: interceptors and converter first,
    // then the shared string and flag, then class and method, then keys.
    registry.register(new UriInterceptor[]{ new LoginRequiredInterceptor()},null,"hlsl",true,"com.selvavik.app.router.TicketModuleRouter","handleTicketOrderDetail","ticketorderdetail");
  }
}
