/*
 * Holds the method names the web bridge can call. The plain static String fields are not final, so
 * code that compares against them at call time, such as NativeCheckinHandler.handle, sees any
 * value reassigned at run time. The final aliases and allNames copy those values once, when the
 * class is initialized, and keep them after any later reassignment. allNames mixes the fields with
 * literal names that have no field of their own, including the four gesture names
 * NativeGestureHandler matches as literals.
 */
package com.selvavik.jrpc;

public class NativeMethodNames {

    /**
     * Each value is the exact string the web side sends as the method name. Changing one changes
     * what it must send for a handler comparing against this field to match.
     */
    public static String showKeyboardName = "showKeyboard";
    public static String searchMapName = "searchMap";
    public static String showMapName = "showMap";
    public static String postNotificationName = "postNotification";
    public static String showMapTrackingName = "showMapTracking";
    /**
     * These three are the names NativeCheckinHandler.handle dispatches on.
     */
    public static String checkNativeUpdateName = "checkNativeUpdate";
    public static String nativeWebRequestName = "nativeWebRequest";
    public static String clearNativeWebSessionName = "clearNativeWebSession";
    public static String bindUserIdentityName = "bindUserIdentity";
    public static String manageUserIdentityName = "manageUserIdentity";
    public static String startWebPayName = "startWebPay";
    public static String logoutName = "logout";
    public static String getWeixinCodeName = "getWeixinCode";
    public static String createHttpRequestName = "createHttpRequest";
    public static String setNavigationBarVisibleName = "setNavigationBarVisible";
    public static String setNavigationBarTintColorName = "setNavigationBarTintColor";
    public static String saveImageName = "saveImage";
    public static String scanBankcardName = "scanBankcard";
    public static String scanPassportName = "scanPassport";
    public static String selectHBCityName = "selectHBCity";
    public static String selectAirportName = "selectAirport";
    public static String headerRightBtnClickName = "headerRightBtnClick";
    public static String backName = "back";
    public static String resumeName = "resume";
    public static String firstRequestErrorHandlerName = "firstRequestErrorHandler";
    public static String alertName = "alert";
    public static String confirmName = "confirm";
    public static String storageName = "storage";
    public static String updateHeaderRightBtnName = "updateHeaderRightBtn";
    public static String updateTitleName = "updateTitle";
    public static String makePhoneCallName = "makePhoneCall";
    public static String webViewCallbackName = "webViewCallback";
    public static String getDeviceInfoName = "getDeviceInfo";
    public static String getUserInfoName = "getUserInfo";
    public static String isSupportedName = "isSupported";
    public static String createWebViewName = "createWebView";
    public static String clearAppCacheName = "clearAppCache";
    public static String selectContactName = "selectContact";
    public static String sendSMSName = "sendSMS";
    public static String getCurrentPositionName = "getCurrentPosition";
    public static String scanBarcodeName = "scanBarcode";
    public static String sharePageName = "sharePage";
    public static String trackEventName = "trackEvent";
    public static String loginName = "login";
    public static String closeName = "close";
    public static String startPayName = "startPay";
    public static String loadingName = "loading";
    public static String setOrientationName = "setOrientation";
    public static String closeAllName = "closeAll";
    public static String copyToClipboardName = "copyToClipboard";
    public static String createWebViewAdvanceName = "createWebViewAdvance";

    // Names the handlers compare against, given as the bridge names above.
    public static final String STORAGE = storageName;
    public static final String DEVICE_INFO = getDeviceInfoName;
    public static final String TRACK_EVENT = trackEventName;
    public static final String CLIPBOARD_TEXT = copyToClipboardName;
    public static final String SHOW_SOFT_INPUT = showKeyboardName;
    public static final String METHOD_NAME_GET_USER_INFO = getUserInfoName;
    public static final String BIND_CARD = bindUserIdentityName;
    // Forwarded to the host's request handler through ModuleManager.dispatchEvent.
    public static final String DEFAULT_REQUEST = getWeixinCodeName;
    /**
     * Like the aliases above, this one is an alias of isSupportedName and keeps the value it had
     * at class initialization.
     */
    public static final String ALT_REQUEST = isSupportedName;
    /**
     * Unlike the aliases above, these two are literals with no matching bridge name field.
     */
    public static final String REGISTER_NATIVE = "registerNativeModule";
    public static final String FORBIDDEN_ANIMATED_PAGES = "setForbiddenAnimatedPages";
    // Functions of a Weex page that native code calls.
    public static final String RETRY_REQUEST = "retryRequest";
    public static final String PASS_VALUE = "passValue";
    public static final String GO_BACK = "goBack";
    public static final String NOTIFY_EVENT = "notifyEvent";

    /**
     * The array reference is final but its elements can still be replaced. It holds field-backed
     * names, copied at class initialization, next to literal names, so renaming a field's value
     * later does not change the entry here. Blank lines split it into groups, but order has no
     * effect in the code shown.
     */
    public static final String[] allNames = new String[]{
        alertName, confirmName, storageName, updateHeaderRightBtnName,
        updateTitleName, makePhoneCallName, webViewCallbackName, getDeviceInfoName,
        getUserInfoName, isSupportedName, createWebViewName, clearAppCacheName,
        selectContactName, sendSMSName, getCurrentPositionName, scanBarcodeName,
        sharePageName, trackEventName, loginName, closeName, setOrientationName,
        createHttpRequestName, setNavigationBarVisibleName, setNavigationBarTintColorName, saveImageName,
        startPayName,loadingName, closeAllName, copyToClipboardName, createWebViewAdvanceName,

        showKeyboardName, searchMapName, showMapName, "navigateRemovePagesWithRange",
        postNotificationName, showMapTrackingName, checkNativeUpdateName, nativeWebRequestName,
        clearNativeWebSessionName, bindUserIdentityName, manageUserIdentityName,
        startWebPayName, "selectDate","selectFuzzyDate", "selectPostAddress",

        logoutName, "closeWithResult", "getHBEncryptSid", "showToast",
        "showActionSheet", "showTableActionSheet", "queryPayContract", "applyPayContract",
        "createHBHttpRequest", "confirmGestureCode", "setScreenshotEnable", getWeixinCodeName,
        scanBankcardName, scanPassportName, selectHBCityName, selectAirportName,

        "selectInvoiceTitle", scanPassportName, "bankcardencrypt", "showAlert",
        "setGestureCode", "isHaveGestureCode", "getCredentials", "getClipboardData",

        "applyWeixinPush", "diskStorage", "changeGestureCode", "startFacePlusPlus",
        "getCountryAreacode", "isOpenLocation", "jumpToSystemAppSetting", "selectTicketOrder",
        "selectPassenger", "updateMessageReadStatus", "updateMessagemain", "getProvinceCityDistrictInfo", 
        "setPageBackgroundColor", "saveMessage", "getMaxSinceid", "getHistoryMessage",

        "setNavigationBarBottomLineVisible", "chooseImage", "uploadImage", "uploadImage",
        "jumpOrderChangePay", "deleteFromMessagemain", "showMapNavigation", "previewImage",

        "msgUploadImage", "openMiniAppPage", "openSystemApnsSetting", "getChannelname", 
        "getImageSize", "showHotelMap", "serverAnalyze", "searchHBCitys",

        "getWeatherWithCityCode", "isSupportNFC", "getCurrentPages", "navigateClosePage",
        "serverStatisticReport", "changePhone", "idcardIdentity", "userHasIdentityIdcard",
        "deleteMessageByChannel", "preDownloadImages", "getNetworkInfo", "forbiddenTmcTransmit",
        "bindWeixin", "updateHeaderRightBtnArray", "searchCountryChangeCity", "nextTripChangeCity",
        "hbCacheForHttpRequest",

        "selectDatePicker", "selectTimePicker", "selectDateTimePicker",

        "getUnreadMsgCount", "setUnreadMsgTipTime",
        "getApnsStatus", "checkSocialAppsInit", "shareScreenShotPage",
        "revokeUserPrivacyProtocol", "getAppUpdateInfo", "getPersonalizedRecommendedStatus",
        "accessibilityReadContent", "chooseVideo", "callSystemDocumentationShare", "getAppRunMode"
    };
}
