/*
 * Gets an order's pay options from the server, filters them and opens the matching pay screen, and
 * also offers static helpers for pay-type strings. startPay and fetchPayPattern both go through a
 * FetchDataStateHolder that runs one PayPatternTask at a time. When the task succeeds, the union
 * channel filter runs first, then either a keep-list ("payway") or a blacklist ("blackpayway")
 * taken from params, and then the callback gets the pattern. Every filter that changes the list
 * ends in rebuildPayWays, which leaves at most one way default-selected. The shared singleton
 * holds the channel-code map, the fetch state and a one-shot finish callback.
 */
package com.selvavik.utility.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.hb.module.config.PayOrderConfigManager;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.task.BaseAsyncTask;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.module.bridge.WeexPageExtras;
import com.peltemex.module.entity.Group;
import com.peltemex.module.tool.Util;
import com.peltemex.module.tool.exception.CrashReporter;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.module.tool.rx.ObserverLife;
import com.selvavik.activity.pay.NativeWebProductPayActivity;
import com.selvavik.activity.pay.OtherProductPayActivity;
import com.selvavik.activity.pay.PayOrderBaseActivity;
import com.selvavik.alipay.AliPayer;
import com.selvavik.app.entity.LauncherType;
import com.selvavik.app.entity.ProductType;
import com.selvavik.hb.view.pay.TrainTicketPayActivity;
import com.selvavik.httpdata.pay.BalancePayInfo;
import com.selvavik.httpdata.pay.CardInfo;
import com.selvavik.httpdata.pay.Coupons;
import com.selvavik.httpdata.pay.CouponsInfo;
import com.selvavik.httpdata.pay.PayPattern;
import com.selvavik.httpdata.pay.PayPoint;
import com.selvavik.httpdata.pay.PayWay;
import com.selvavik.httpdata.pay.SelectablePayWay;
import com.selvavik.share.ThirdPartyPayShareManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pay.order.data.task.PayPatternTask;

/**
 * Shared through getInstance; its instance state is the channel-code map, the fetch state holder
 * and the pending finish callback, while most helpers are static and stateless.
 */
public class OrderPayManager {

    /**
     * Each action name is Constants.PACKAGE_PREFIX followed by a fixed FlightManagerApplication
     * segment, so the names differ only in their last part.
     */
    public static final String ACTION_PAY_ORDER_SMS_VERIFY = com.hb.module.core.util.Constants.PACKAGE_PREFIX + ".FlightManagerApplication.ACTION_PAY_ORDER_SMS_VERIFY";
    public static final String ACTION_BIND_CARD_SMS_VERIFY = com.hb.module.core.util.Constants.PACKAGE_PREFIX + ".FlightManagerApplication.ACTION_BIND_CARD_SMS_VERIFY";
    public static final String ACTION_PAY_ORDER_ERROR_CLOSE = com.hb.module.core.util.Constants.PACKAGE_PREFIX + ".FlightManagerApplication.ACTION_PAY_ORDER_ERROR_CLOSE";
    public static final String ACTION_PAY_ORDER_FLY_PAY = com.hb.module.core.util.Constants.PACKAGE_PREFIX + ".FlightManagerApplication.ACTION_PAY_ORDER_FLY_PAY";
    public static final String ACTION_PAY_ORDER_AILPAY = com.hb.module.core.util.Constants.PACKAGE_PREFIX + ".FlightManagerApplication.ACTION_PAY_ORDER_AILPAY";

    /**
     * buildPayIntent writes its order id, total price and pay info under these extra keys, so the
     * pay activities must read them with the same constants.
     */
    public static final String INTENT_EXTRA_PAY_INFO = com.hb.module.core.util.Constants.PACKAGE_PREFIX + ".FlightManagerApplication.INTENT_EXTRA_PAY_INFO";

    public static final String INTENT_EXTRA_CARD_INFO = com.hb.module.core.util.Constants.PACKAGE_PREFIX + ".FlightManagerApplication.INTENT_EXTRA_CARD_INFO";

    public static final String INTENT_EXTRA_ORDER_ID = com.hb.module.core.util.Constants.PACKAGE_PREFIX + ".FlightManagerApplication.INTENT_EXTRA_ORDER_ID";

    public static final String INTENT_EXTRA_ORDER_TOTAL_PRICE = com.hb.module.core.util.Constants.PACKAGE_PREFIX + ".FlightManagerApplication.INTENT_EXTRA_ORDER_TOTAL_PRICE";

    public static final String INTENT_EXTRA_ORDER_PAY_TYPE = com.hb.module.core.util.Constants.PACKAGE_PREFIX + ".FlightManagerApplication.INTENT_EXTRA_ORDER_PAY_TYPE";

    public static final String INTENT_EXTRA_ORDER_TYPE = com.hb.module.core.util.Constants.PACKAGE_PREFIX + ".FlightManagerApplication.INTENT_EXTRA_ORDER_TYPE";
    public static final String INTENT_EXTRA_CCBANK_AUTH_SUCCESS = com.hb.module.core.util.Constants.PACKAGE_PREFIX + ".FlightManagerApplication.INTENT_EXTRA_CCBANK_AUTH_SUCCESS";

    /**
     * Created by the first getInstance call and kept for later calls.
     */
    private static OrderPayManager instance;

    /**
     * Maps channel code strings to pay-way type strings; applyUnionPayFilter looks up its payType
     * argument as a key and scans the values to find channel ways to remove.
     */
    private Map<String, String> channelCodes = new HashMap<>();

    /**
     * Fills channelCodes at construction, so the map is already populated before any filter reads
     * it.
     */
    public OrderPayManager() {
        initChannelCodes();
    }

    /**
     * One holder per manager, so startPay and fetchPayPattern share a single in-flight flag and a
     * second call made during a fetch is dropped.
     */
    private FetchDataStateHolder stateHolder = new FetchDataStateHolder();

    /**
     * One-shot listener: notifyPayFinish calls it at most once and then clears it.
     */
    private PayFinishCallback payFinishCallback = null;

    /**
     * Looks up the package named below and stores the answer in AppInstallUtil.packageStateCache,
     * so only the first call reads PackageInfo and later calls return the cached boolean even if
     * the app is installed or removed in the meantime.
     */
    public static boolean isBankAbcInstalled() {
        String bankabcPackageName = "com.android.bankabc";
        if (AppInstallUtil.packageStateCache.containsKey(bankabcPackageName)) {
            return AppInstallUtil.packageStateCache.get(bankabcPackageName);
        }
        PackageInfo info = AppInstallUtil.getPackageInfo(AppContext.getContext(), bankabcPackageName);
        if (null == info) {
            AppInstallUtil.packageStateCache.put(bankabcPackageName, false);
            return false;
        }
        // A present package counts only at versionCode 15 or higher; for example versionCode 14
        // caches and returns false, the same as a missing package.
        boolean installed = info.versionCode >= 15;
        AppInstallUtil.packageStateCache.put(bankabcPackageName, installed);
        return installed;
    }

    public static boolean isWxPaySupported() {
        try {
            IWXAPI wxAPI = ThirdPartyPayShareManager.createWxApi(1);
            // lowest WeChat API level that supports payment
            boolean isWxSupported = wxAPI.getWXAppSupportAPI() >= 570425345;
            // Both checks must pass; any exception while creating or querying the API is logged
            // and reported as not supported.
            return Util.isWxAppInstalled(wxAPI) && isWxSupported;
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
            return false;
        }
    }

    /**
     * True only for "20", "28", "29" and "30", the ids that getPayWayId gives to "acp-app",
     * "huaweiPay", "miPay" and "vivoPay"; null or empty input gives false.
     */
    public static boolean isSpecialPayCode(String payCode) {
        if (TextUtils.isEmpty(payCode))
            return false;
        boolean isAcpPayCode = TextUtils.equals(payCode, String.valueOf(20));
        boolean isHuaweiPayCode = TextUtils.equals(payCode, String.valueOf(28));
        boolean isMiPayCode = TextUtils.equals(payCode, String.valueOf(29));
        boolean isVivoPayCode = TextUtils.equals(payCode, String.valueOf(30));
        return isAcpPayCode || isHuaweiPayCode || isMiPayCode || isVivoPayCode;
    }

    /**
     * Maps a pay-type string to its numeric id by exact, case-sensitive comparison; a null type
     * throws NullPointerException. No type maps to 12, 15 or 18, and "abcAppPay" maps to 27 while
     * "pinganWx" maps to 26.
     */
    public static int getPayWayId(String type) {
        if (type.equals("alipay")) {
            return 1;
        } else if (type.equals("alipayquick")) {
            return 5;
        } else if (type.equals("alipaywap")) {
            return 2;
        } else if (type.equals("corppay")) {
            return 6;
        } else if (type.equals("quickpay")) {
            return 4;
        } else if (type.equals("flypay")) {
            return 7;
        } else if (type.equals("cardnetpay")) {
            return 8;
        } else if (type.equals("weixinpay")) {
            return 9;
        } else if (type.equals("authpay")) {
            return 10;
        } else if (type.equals("grouppay")) {
            return 11;
        } else if (type.equals("sfypay")) {
            return 13;
        } else if (type.equals("instalment")) {
            return 14;
        } else if (type.equals("baofooZfb")) {
            return 16;
        } else if (type.equals("vfuchong")) {
            return 17;
        } else if (type.equals("cmb-app")) {
            return 19;
        } else if (type.equals("acp-app")) {
            return 20;
        } else if (type.equals("growwallet")) {
            return 21;
        } else if (type.equals("icbc-app")) {
            return 22;
        } else if (type.equals("icbcWx")) {
            return 23;
        } else if (type.equals("icbcAli")) {
            return 24;
        } else if (type.equals("friendpay")) {
            return 25;
        } else if (type.equals("abcAppPay")) {
            return 27;
        } else if (type.equals("pinganWx")) {
            return 26;
        } else if (type.equals("huaweiPay")) {
            return 28;
        } else if (type.equals("miPay")) {
            return 29;
        } else if (type.equals("vivoPay")) {
            return 30;
        }
        // Any type not listed, such as "card" or a differently cased "AliPay", falls back to 3,
        // the same id as no match.
        return 3;
    }

    /**
     * Returns the shared manager, building it (and so its channel codes) on the first call.
     */
    public static OrderPayManager getInstance() {
        if (instance == null) {
            synchronized (OrderPayManager.class) {
                instance = new OrderPayManager();
            }
        }
        return instance;
    }

    /**
     * Keys are channel codes and values are pay types; all three values also appear in
     * isOnlinePayType, so channel ways can survive rebuildPayWays.
     */
    public void initChannelCodes() {
        channelCodes.put("04", "huaweiPay");
        channelCodes.put("25", "miPay");
        channelCodes.put("33", "vivoPay");
    }

    /**
     * Whitelist of types that rebuildPayWays keeps; a way whose type is missing here, for example
     * "cardnetpay" or "quickpay", is dropped from the rebuilt list. Null gives false because
     * TextUtils.equals tolerates null.
     */
    public static boolean isOnlinePayType(String type) {
        return TextUtils.equals(type, "alipay") ||
                TextUtils.equals(type, "alipaywap") ||
                TextUtils.equals(type, "alipayquick") ||
                TextUtils.equals(type, "corppay") ||
                TextUtils.equals(type, "flypay") ||
                TextUtils.equals(type, "weixinpay") ||
                TextUtils.equals(type, "authpay") ||
                TextUtils.equals(type, "sfypay") ||
                TextUtils.equals(type, "instalment") ||
                TextUtils.equals(type, "cmb-app") ||
                TextUtils.equals(type, "acp-app") ||
                TextUtils.equals(type, "baofooZfb") ||
                TextUtils.equals(type, "vfuchong") ||
                TextUtils.equals(type, "growwallet") ||
                TextUtils.equals(type, "icbc-app") ||
                TextUtils.equals(type, "icbcWx") ||
                TextUtils.equals(type, "huaweiPay") ||
                TextUtils.equals(type, "miPay") ||
                TextUtils.equals(type, "vivoPay") ||
                TextUtils.equals(type, "icbcAli") ||
                TextUtils.equals(type, "abcAppPay") ||
                TextUtils.equals(type, "pinganWx") ||
                TextUtils.equals(type, "friendpay") ||
                TextUtils.equals(type, "grouppay");
    }

    /**
     * Fetches the pay pattern, filters it, then opens the pay activity with request code 1001 so
     * the caller gets the result in onActivityResult. The call is ignored while another fetch is
     * running, and nothing opens if the fetch fails.
     */
    public void startPay(final Context context, final HashMap<String, Object> params, final LauncherType launcherType, final ProductType productType) {
        stateHolder.fetch(context, params, new PayPatternCallback() {
            @Override
            public void onPatternReady(Entity<PayPattern> patternEntity, HashMap<String, Object> params) {
                try {
                    // Nothing is launched when the context is not an Activity or params is null,
                    // and no error is shown; exceptions from building or starting the intent are
                    // only logged at debug level.
                    if (context instanceof Activity) {
                        if (params != null) {
                            Intent payIntent = buildPayIntent(patternEntity, params, launcherType, productType);
                            ((Activity) context).startActivityForResult(payIntent, 1001);
                        }
                    }
                } catch (Exception e) {
                    LoggerTool.d(e.getMessage());
                }
            }
        });
    }

    /**
     * Runs the same fetch and filter pipeline as startPay but hands the pattern to the caller; it
     * shares startPay's in-flight flag, so one of them can block the other.
     */
    public void fetchPayPattern(Context context, HashMap<String, Object> params, PayPatternCallback callback) {
        stateHolder.fetch(context, params, callback);
    }

    /**
     * Picks the target activity from productType, and both non-train targets get the web-pay flag.
     * The pattern's data goes into the intent as it is, so patternEntity must not be null even
     * though getSumTotal tolerates a null entity.
     */
    public static Intent buildPayIntent(Entity<PayPattern> patternEntity, HashMap<String, Object> params, LauncherType launcherType, ProductType productType) {
        Intent payOrderIntent;
        if (productType == ProductType.TrainTicket) {
            payOrderIntent = new Intent(AppContext.getContext(), TrainTicketPayActivity.class);
        } else if (productType == ProductType.NativeProduct) {
            payOrderIntent = new Intent(AppContext.getContext(), NativeWebProductPayActivity.class);
            payOrderIntent.putExtra(PayOrderBaseActivity.INTENT_EXTRA_IS_WEB_PAY, true);
        } else {
            payOrderIntent = new Intent(AppContext.getContext(), OtherProductPayActivity.class);
            payOrderIntent.putExtra(PayOrderBaseActivity.INTENT_EXTRA_IS_WEB_PAY, true);
        }
        // Optional extras such as tmc and the quit message are put only when non-empty, so the
        // activity sees them as absent rather than empty.
        String tmc = MapUtil.getStringValue(params, "tmc");
        if (!TextUtils.isEmpty(tmc)) {
            payOrderIntent.putExtra(WeexPageExtras.EXTRA_TMC, tmc);
        }
        // The title falls back to "productdesc" when "title" is missing or empty.
        String titleBar = MapUtil.getStringValue(params, "title");
        if (TextUtils.isEmpty(titleBar)) {
            titleBar = MapUtil.getStringValue(params, "productdesc");
        }
        // The pay order id falls back to the order id; for example {orderid=A1} with no payorderid
        // sends A1 under both extras.
        String orderId = MapUtil.getStringValue(params, "orderid");
        String payOrderId = MapUtil.getStringValue(params, "payorderid");
        if (TextUtils.isEmpty(payOrderId)) {
            payOrderId = orderId;
        }
        String quitMessage = MapUtil.getStringValue(params, "quitpaymsg");
        if (!TextUtils.isEmpty(quitMessage)) {
            payOrderIntent.putExtra(PayOrderBaseActivity.INTENT_EXTRA_QUIT_MESSAGE, quitMessage);
        }
        payOrderIntent.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_ID, orderId);
        payOrderIntent.putExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID, payOrderId);
        payOrderIntent.putExtra(OtherProductPayActivity.INTENT_EXTRA_URL, MapUtil.getStringValue(params, "url"));
        payOrderIntent.putExtra(PayOrderBaseActivity.INTENT_EXTRA_TITLE, titleBar);
        payOrderIntent.putExtra(PayOrderBaseActivity.INTENT_EXTRA_SUBTITLE, MapUtil.getStringValue(params, "subdesc"));
        // The server's sumtotal wins over the caller's price; for example an empty sumtotal with
        // price "128.5" sends ParseUtils.parseNumber("128.5").
        String total = getSumTotal(patternEntity);
        if (TextUtils.isEmpty(total)) {
            total = MapUtil.getStringValue(params, "price");
        }
        payOrderIntent.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_TOTAL_PRICE, ParseUtils.parseNumber(total));
        payOrderIntent.putExtra(OrderPayManager.INTENT_EXTRA_PAY_INFO, patternEntity.getData());
        payOrderIntent.putExtra(PayOrderBaseActivity.INTENT_EXTRA_CANCEL_TYPE, MapUtil.getStringValue(params, "canceltype"));
        payOrderIntent.putExtra(PayOrderBaseActivity.INTENT_EXTRA_LAUNCHER_TYPE, launcherType);
        return payOrderIntent;
    }

    /**
     * Removes every way whose lowercased type is a substring of the lowercased blacklist, then
     * re-chooses the default way through rebuildPayWays. Ways with an empty type are always kept.
     * Null pattern, payable or blacklist, or an empty list, leave the pattern untouched.
     */
    private void removeBlacklistedWays(String blackWay, PayPattern pattern) {
        if (pattern == null || TextUtils.isEmpty(blackWay) || pattern.getPayable() == null) {
            return;
        }
        Group<PayWay> payWays = pattern.getPayable().getPayways();
        if (payWays == null || payWays.size() <= 0) {
            return;
        }
        try {
            for (Iterator<PayWay> iterator = payWays.iterator(); iterator.hasNext(); ) {
                PayWay way = iterator.next();
                if (!TextUtils.isEmpty(way.getType())) {
                    // The match tests containment, not list membership: a blacklist of "alipaywap"
                    // also removes a way of type "alipay", and "WeixinPay,alipay" removes
                    // "weixinpay" despite the case difference.
                    String lowerCaseBlackWay = blackWay.toLowerCase();
                    String lowerCaseWayType = way.getType().toLowerCase();
                    if (lowerCaseBlackWay.contains(lowerCaseWayType)) {
                        iterator.remove();
                    }
                }
            }
            // The list is rebuilt only after removal, so a default way that was removed gives up
            // its selection to the fallback in rebuildPayWays.
            pattern.getPayable().setPayways(rebuildPayWays(pattern));
        } catch (Exception e) {
        }
    }

    /**
     * True only for "corppay", "grouppay" and "friendpay"; null or empty gives false.
     */
    public static boolean isGroupPayType(String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        return type.equals("corppay") || type.equals("grouppay") || type.equals("friendpay");
    }

    /**
     * Gets the label from the shared PayOrderConfigManager config; this class keeps no label table
     * of its own.
     */
    public static String getPayDisplayName(String payCode) {
        return PayOrderConfigManager.getInstance().getConfig().getPayDisplayName(payCode);
    }

    /**
     * Returns "" for a null entity or null data, which makes buildPayIntent fall back to the
     * "price" param.
     */
    private static String getSumTotal(Entity<PayPattern> Entity) {
        if (Entity == null || Entity.getData() == null) {
            return "";
        }
        return Entity.getData().getSumtotal();
    }

    /**
     * With no selected coupon every way is compatible; otherwise the coupon decides for the given
     * type.
     */
    public static boolean isCouponCompatible(Coupons coupons, String type) {
        if (coupons == null) {
            return true;
        }
        return coupons.isCanSelectedWithCoupon(type);
    }

    /**
     * Returns false only when all of these hold: the balance's unsupported list is non-empty,
     * balance is default-selected and enabled, and the way's non-empty type is in that list. For
     * example, with "weixinpay" unsupported and balance selected and enabled, a weixinpay way
     * gives false, but the same way gives true once balance is disabled.
     */
    public static boolean isBalanceCompatible(BalancePayInfo balanceInfo, PayWay payWay) {
        if (balanceInfo == null) {
            return true;
        }
        boolean unsupported = balanceInfo.getUnSupportPayWay() != null && !balanceInfo.getUnSupportPayWay().isEmpty();
        if (unsupported && balanceInfo.isDefaultSelected() && balanceInfo.isBalanceEnable() &&
                payWay != null && !TextUtils.isEmpty(payWay.getType())) {
            return !balanceInfo.getUnSupportPayWay().contains(payWay.getType());
        }
        return true;
    }

    /**
     * Filters the channel ways named in channelCodes and then reselects the default through
     * rebuildPayWays. payType is a channel code; a code not in the map (the fetch path passes
     * "-1") removes every way whose type matches any mapped value, ignoring case. Exceptions are
     * reported under "checkUnionPay".
     */
    public void applyUnionPayFilter(PayPattern pattern, String payType, boolean isSelected) {
        if (pattern == null || pattern.getPayable() == null) {
            return;
        }
        if (pattern.getPayable().getPayways() == null) {
            return;
        }
        if (pattern.getPayable().getPayways().size() == 0) {
            return;
        }
        // A code missing from the map yields a value that TextUtils.isEmpty treats as empty, which
        // takes the remove-all-channels branch below.
        String realPayType = MapUtil.getStringValue(channelCodes, payType);

        Group<PayWay> payWays = pattern.getPayable().getPayways();
        try {
            for (Iterator<PayWay> iterator = payWays.iterator(); iterator.hasNext(); ) {
                PayWay payWay = iterator.next();
                if (TextUtils.isEmpty(realPayType)) {
                    for (Map.Entry<String, String> entry : channelCodes.entrySet()) {
                        if (TextUtils.equals(entry.getValue().toLowerCase(), payWay.getType().toLowerCase())) {
                            iterator.remove();
                            break;
                        }
                    }
                } else if (TextUtils.equals(payWay.getType().toLowerCase(), realPayType.toLowerCase())) {
                    // The way that matches the known code stays only when isSelected is true; for
                    // example "04" with isSelected false removes the "huaweiPay" way, and the else
                    // branch removes the other two channel ways.
                    if (!isSelected) {
                        iterator.remove();
                    }
                } else {
                    for (Map.Entry<String, String> entry : channelCodes.entrySet()) {
                        if (TextUtils.equals(entry.getValue().toLowerCase(), payWay.getType().toLowerCase())) {
                            iterator.remove();
                            break;
                        }
                    }
                }
            }
            // The rebuild runs after the removals so a selection held by a removed channel way can
            // pass to the fallback choice.
            pattern.getPayable().setPayways(rebuildPayWays(pattern));
        } catch (Exception e) {
            CrashReporter.report(e, "checkUnionPay");
        }
    }

    /**
     * Replaces the pay ways with only the active ways named in a comma-separated list, in list
     * order, and makes the first one the default. Unlike the other filters, this one does not call
     * rebuildPayWays, so non-online types named here survive. For example "weixinpay,alipay" with
     * both active leaves [weixinpay (default), alipay].
     */
    private void keepOnlyPayWays(String keepWay, PayPattern pattern) {
        if (pattern == null || TextUtils.isEmpty(keepWay) || pattern.getPayable() == null) {
            return;
        }
        // A string of only commas, such as ",", splits into an empty array and leaves the pattern
        // unchanged.
        String[] wayTypeItems = keepWay.split(",");
        if (wayTypeItems == null || wayTypeItems.length == 0) {
            return;
        }
        // A type listed twice adds the way returned for it twice; inactive or unknown types are
        // skipped.
        Group<PayWay> originalWays = new Group<>();
        for (int i = 0; i < wayTypeItems.length; ++i) {
            PayWay way = pattern.getPayWay(wayTypeItems[i]);
            if (way != null && way.isActive()) {
                originalWays.add(way);
            }
        }
        // When no listed way is usable, the original ways, balance, points and coupon selections
        // are all left as they were.
        if (originalWays.size() == 0) {
            return;
        }
        // Balance, points and every coupon lose their default selection so that none of them
        // conflicts with the forced way.
        BalancePayInfo balancePayInfo = pattern.getBalancePayInfo();
        if (balancePayInfo != null) {
            balancePayInfo.setDefaultSelected(false);
        }
        PayPoint payPoint = pattern.getPayPoint();
        if (payPoint != null) {
            payPoint.setDefaultSelected(false);
        }
        CouponsInfo couponsInfo = pattern.getCoupons();
        if (couponsInfo != null) {
            Group<Coupons> coupons = couponsInfo.getCoupons();
            if (coupons != null) {
                for (Coupons coupon : coupons) {
                    coupon.setDefaultSelected(false);
                }
            }
        }
        // The first kept way becomes the default even if other kept ways arrive already flagged;
        // their flags are not cleared.
        originalWays.get(0).setDefaultSelected(true);
        pattern.getPayable().setPayways(originalWays);
    }

    /**
     * Builds the displayed list of pay ways and chooses at most one default. Ways of non-online
     * types are dropped, empty titles are filled, a later Baofoo way replaces an earlier Alipay
     * way, and the first active default way that the selected coupon and the balance allow is
     * chosen. If none qualifies but some active way came flagged default, the first active
     * compatible way is chosen instead. Any exception returns the original list.
     */
    private Group<PayWay> rebuildPayWays(PayPattern pattern) {
        if (pattern == null || pattern.getPayable() == null) {
            return null;
        }
        Group<PayWay> originalWays = pattern.getPayable().getPayways();
        if (originalWays == null || originalWays.size() <= 0) {
            return originalWays;
        }
        try {
            boolean hasBaofoo = false;
            boolean userPreferredSelect = false;
            PayWay alipayWay = null;
            int selectedCount = 0;
            // The coupon found here is the first one that is both default-selected and enabled;
            // the compatibility checks below test every way against it.
            CouponsInfo coupons = pattern.getCoupons();
            Coupons selectedCoupon = null;
            // A non-null CouponsInfo is expected to hold a non-null coupon list; if it does not,
            // the catch returns the original ways.
            int actualCouponsSize = coupons == null ? 0 : coupons.getCoupons().size();
            for (int couponIndex = 0; couponIndex < actualCouponsSize; couponIndex += 1) {
                Coupons candidate = coupons.getCoupons().get(couponIndex);
                if (candidate.isDefaultSelected() && candidate.isEnable()) {
                    selectedCoupon = candidate;
                    break;
                }
            }

            // The survivors go into a new Group, so the pattern keeps its old list until the
            // caller stores the result.
            Group<PayWay> actualWays = new Group<>();
            for (Iterator<PayWay> iterator = originalWays.iterator(); iterator.hasNext(); ) {
                PayWay payWay = iterator.next();
                // Ways outside isOnlinePayType are neither copied nor changed, which removes them
                // from the result.
                if (isOnlinePayType(payWay.getType())) {
                    String wayTitle = payWay.getTitle();
                    // The original default flag is recorded before the check at the end of the
                    // loop clears it, so the fallback can tell that the server wanted some way
                    // preselected.
                    if (payWay.isActive() && payWay.isDefaultSelected()) {
                        userPreferredSelect = true;
                    }
                    // empty titles are filled from string resources
                    if (payWay.getType().equals("card")) {
                    } else if (payWay.getType().equals("quickpay")) {
                        // Card type "1" and any other card type get different fallback title
                        // resources; the title is set only when the server sent none.
                        if (payWay.getCardType().equals("1")) {
                            if (TextUtils.isEmpty(wayTitle)) {
                                payWay.setTitle(AppContext.getContext().getString(2131624221));
                            }
                        } else {
                            if (TextUtils.isEmpty(wayTitle)) {
                                payWay.setTitle(AppContext.getContext().getString(2131624220));
                            }
                        }
                    } else if (payWay.getType().equals("alipay")) {
                        // A non-empty key is stored in the static AliPayer.ALI_PUBLIC_KEY, so the
                        // last Alipay way with a key wins for the whole process.
                        if (!TextUtils.isEmpty(payWay.getPublickey())) {
                            AliPayer.ALI_PUBLIC_KEY = payWay.getPublickey();
                        }
                        if (TextUtils.isEmpty(wayTitle)) {
                            payWay.setTitle(AppContext.getContext().getString(2131624202));
                        }
                        // a Baofoo way already listed replaces Alipay
                        if (hasBaofoo) {
                            continue;
                        }
                        // The way is remembered so that a Baofoo way later in the list can remove
                        // it.
                        alipayWay = payWay;
                    } else if (payWay.getType().equals("corppay")) {
                        pattern.setHasCorpPay(true);
                    } else if (payWay.getType().equals("weixinpay")) {
                        if (TextUtils.isEmpty(wayTitle)) {
                            payWay.setTitle(AppContext.getContext().getString(2131624224));
                        }
                    } else if (payWay.getType().equals("abcAppPay")) {
                        if (TextUtils.isEmpty(wayTitle)) {
                            payWay.setTitle(AppContext.getContext().getString(2131624200));
                        }
                    } else if (payWay.getType().equals("baofooZfb")) {
                        // The Alipay way can still be flagged here only if it was the one counted
                        // as selected, because every other way had its flag cleared; the count
                        // goes back down so a later way can be selected.
                        if (alipayWay != null) {
                            actualWays.remove(alipayWay);
                            // Trace [alipay active default, baofooZfb active]: alipay is counted,
                            // baofoo removes it and drops the count to 0, baofoo itself is
                            // cleared, and the fallback below then selects baofoo because alipay
                            // had requested a selection.
                            if (alipayWay.isDefaultSelected()) {
                                selectedCount -= 1;
                            }
                        }
                        if (TextUtils.isEmpty(wayTitle)) {
                            payWay.setTitle(AppContext.getContext().getString(2131624205));
                        }
                        hasBaofoo = true;
                    } else if (payWay.getType().equals("vfuchong")) {
                        if (TextUtils.isEmpty(wayTitle)) {
                            payWay.setTitle(AppContext.getContext().getString(2131624223));
                        }
                    }
                    // The way is added before the selection check, so ways that fail the check
                    // stay listed, only without the default flag.
                    actualWays.add(payWay);
                    // Only the first way that is active, flagged and compatible is counted and
                    // unfolded; every later way, even a flagged one, loses its flag in the else
                    // branch.
                    if (selectedCount == 0 && payWay.isActive() && payWay.isDefaultSelected()
                            && isCouponCompatible(selectedCoupon, payWay.getType())
                            && isBalanceCompatible(pattern.getBalancePayInfo(), payWay)) {
                        selectedCount += 1;
                        payWay.setIsfold(false);
                    } else {
                        payWay.setDefaultSelected(false);
                    }
                }
            }
            // The fallback builds a copy in the same order as actualWays, so the order never
            // changes; only the flags differ.
            Group<PayWay> result = new Group<>();
            // Reached when nothing qualified or the only selected Alipay way was removed for
            // Baofoo; without a server preference no way ends up selected.
            if (selectedCount == 0) {
                for (PayWay payWay : actualWays) {
                    result.add(payWay);
                    // The count check limits the fallback to the first active way that passes both
                    // compatibility checks, even if that way was not the one the server flagged.
                    if (selectedCount <= 0 && userPreferredSelect) {
                        if (payWay.isActive() && isCouponCompatible(selectedCoupon, payWay.getType())
                                && isBalanceCompatible(pattern.getBalancePayInfo(), payWay)) {
                            payWay.setDefaultSelected(true);
                            payWay.setIsfold(false);
                            selectedCount += 1;
                        }
                    }
                }
                return result;
            }
            // With one way already selected, the filtered list is returned as built.
            return actualWays;
        } catch (Exception e) {
            // On any failure the caller gets back the original list, unfiltered and with no titles
            // filled.
            return originalWays;
        }
    }

    /**
     * Runs one PayPatternTask at a time: fetch sets the flag, and cancelFetch, called when the
     * task finishes or is cancelled, clears it and releases the task.
     */
    private class FetchDataStateHolder {

        /**
         * The running task, kept so that cancelFetch can cancel it; null when idle.
         */
        private PayPatternTask fetchTask;

        /**
         * While true, fetch returns without starting anything or calling the callback.
         */
        private boolean fetching = false;

        public FetchDataStateHolder() {
        }

        /**
         * The keep-list takes precedence: when "payway" is non-empty, "blackpayway" is ignored.
         * With a null callback nothing is filtered and nothing is dispatched.
         */
        private void applyFetchedPattern(PayPatternCallback callback, HashMap<String, Object> params, Entity<PayPattern> patternEntity) {
            if (callback != null) {
                String keepWay = MapUtil.getStringValue(params, "payway");
                String blackWay = MapUtil.getStringValue(params, "blackpayway");
                if (!TextUtils.isEmpty(keepWay)) {
                    keepOnlyPayWays(keepWay, patternEntity.getData());
                } else if (!TextUtils.isEmpty(blackWay)) {
                    removeBlacklistedWays(blackWay, patternEntity.getData());
                }
                // The callback gets the pattern after the union filter and the keep or blacklist
                // filtering, together with the caller's original params.
                callback.onPatternReady(patternEntity, params);
            }
        }

        /**
         * Returns a source that emits 2 as soon as it is subscribed and never completes; it is
         * null only if creating it throws, which makes fetchAndDispatch filter and dispatch
         * directly.
         */
        private Observable<Long> createUnionCheckObservable(final Context context, Entity<PayPattern> patternEntity) {
            try {
                Observable<Long> o2 = Observable.create(new ObservableOnSubscribe<Long>() {
                    @Override
                    public void subscribe(ObservableEmitter<Long> subscriber) throws Exception {
                        // 2 is the value that onNext in fetchAndDispatch tests before running the
                        // union filter.
                        subscriber.onNext(2L);
                    }
                });
                return o2;
            } catch (Exception e) {
                CrashReporter.report(e, "settingUnionPay");
                return null;
            }
        }

        /**
         * Races the immediate source against a 1000 ms timer that also maps to 2, takes the first
         * value and handles it on the main thread. The immediate source emits first, so in
         * practice onNext gets 2 without waiting. Every path (onNext, onError, or no source) runs
         * applyUnionPayFilter with "-1" and then applyFetchedPattern.
         */
        private void fetchAndDispatch(final Context context, final HashMap<String, Object> params, final PayPatternCallback callback, final Entity<PayPattern> patternEntity) {
            Observable<Long> o1 = createUnionCheckObservable(context, patternEntity);
            if (o1 != null) {
                // The timer is a backup that delivers the same value 2 after one second in case
                // the first source emits nothing.
                Observable<Long> o2 = Observable.timer(1000L, TimeUnit.MILLISECONDS).map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        LoggerTool.d("ensureUi", "aLong");
                        return 2l;
                    }
                });
                // take(1) limits the callback to one dispatch even though both sources can emit.
                Observable.merge(o1, o2)
                        .take(1l).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverLife<Long>(context) {
                            @Override
                            public void onNext(Long value) {
                                LoggerTool.d("ensureUi", value.toString());
                                // The value is unboxed here; only 2 triggers the filter, and
                                // applyFetchedPattern runs whatever the value.
                                if (value == 2) {
                                    applyUnionPayFilter(patternEntity.getData(), "-1", false);
                                }
                                applyFetchedPattern(callback, params, patternEntity);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                applyUnionPayFilter(patternEntity.getData(), "-1", false);
                                applyFetchedPattern(callback, params, patternEntity);
                            }
                        });
            } else {
                // With no observable, the filter and dispatch run synchronously on the current
                // thread rather than on the main thread.
                applyUnionPayFilter(patternEntity.getData(), "-1", false);
                applyFetchedPattern(callback, params, patternEntity);
            }
        }

        /**
         * Starts a PayPatternTask for the order in params; payorderid falls back to orderid as in
         * buildPayIntent. On a null result or a result code other than 1 the user sees a toast and
         * the callback is never called, so startPay opens nothing.
         */
        public void fetch(final Context context, final HashMap<String, Object> params, final PayPatternCallback callback) {
            // A call made while a fetch is in flight is dropped silently; its callback is never
            // invoked.
            if (fetching)
                return;
            fetching = true;
            String orderId = MapUtil.getStringValue(params, "orderid");
            String payOrderId = MapUtil.getStringValue(params, "payorderid");
            if (TextUtils.isEmpty(payOrderId)) {
                payOrderId = orderId;
            }
            // The task is kept in a field so that cancelFetch can cancel it; the finish and cancel
            // listeners below are both set before it runs.
            fetchTask = new PayPatternTask(context, orderId, payOrderId);

            fetchTask.setOnFinishedListener(new BaseAsyncTask.OnFinishedListener<Entity<PayPattern>>() {
                @Override
                public void onFinished(final Entity<PayPattern> patternEntity) {
                    // The state is reset first, so a new fetch may start even while this result is
                    // still being filtered and dispatched.
                    cancelFetch();
                    if (patternEntity == null) {
                        ToastUtil.show("获取数据错误", context);
                        return;
                    }
                    // Result code 1 counts as success; any other code shows the server's
                    // description as a toast.
                    if (patternEntity.getCode() == 1) {
                        try {
                            fetchAndDispatch(context, params, callback, patternEntity);
                        } catch (Exception e) {
                            // If building the observable chain throws, the same filter and
                            // dispatch run synchronously so the callback still gets the pattern.
                            applyUnionPayFilter(patternEntity.getData(), "-1", false);
                            applyFetchedPattern(callback, params, patternEntity);
                        }
                    } else {
                        ToastUtil.show(patternEntity.getDesc(), context);
                    }
                }
            });
            // A cancelled task also clears the in-flight flag; without this, every later fetch
            // would be ignored.
            fetchTask.setOnCancleListener(new BaseAsyncTask.OnCancelListener() {
                @Override
                public void onCancel() {
                    cancelFetch();
                }

            });
            fetchTask.safeExecute();
        }

        /**
         * Safe to call when idle: it skips the cancel when there is no task and always clears the
         * flag. The task is cancelled with the interrupt argument set to true.
         */
        public void cancelFetch() {
            if (fetchTask != null) {
                fetchTask.cancel(true);
                fetchTask = null;
            }
            fetching = false;
        }
    }

    /**
     * Receives the filtered pattern together with the params it was fetched with; the pattern data
     * may already be changed in place by the filters.
     */
    public interface PayPatternCallback {
        void onPatternReady(Entity<PayPattern> pattern, HashMap<String, Object> params);
    }

    /**
     * Notified with the order id once payment completes, through notifyPayFinish.
     */
    public interface PayFinishCallback {

        void onPayFinish(String orderId);

    }

    /**
     * Replaces any earlier listener; only the latest one set is notified.
     */
    public void setPayFinishCallback(PayFinishCallback callback) {
        this.payFinishCallback = callback;
    }

    /**
     * Notifies the listener, if any, and then clears it in every case, so a second notify with no
     * new listener does nothing.
     */
    public void notifyPayFinish(String orderId) {
        if (payFinishCallback != null) {
            payFinishCallback.onPayFinish(orderId);
        }
        payFinishCallback = null;
    }

    // Returns the drawable resource id of the pay way's icon.
    public static int getPayWayIcon(PayWay payWay) {
        // Compares the type case-sensitively, and several types share one icon id; any unlisted
        // type, including "card" variants in other cases, gets the fallback id at the end.
        if (payWay.getType().equals("card")) {
            return 2131231213;
        } else if (payWay.getType().equals("quickpay")) {
            return 2131231222;
        } else if (payWay.getType().equals("alipay") || payWay.getType().equals("alipaywap") || payWay.getType().equals("alipayquick")) {
            return 2131231209;
        } else if (payWay.getType().equals("corppay")) {
            return 2131231212;
        } else if (payWay.getType().equals("flypay")) {
            return 2131231222;
        } else if (payWay.getType().equals("cardnetpay")) {
            return 2131231213;
        } else if (payWay.getType().equals("weixinpay")) {
            return 2131231226;
        } else if (payWay.getType().equals("authpay")) {
            return 2131231210;
        } else if (payWay.getType().equals("grouppay")) {
            return 2131231215;
        } else if (payWay.getType().equals("sfypay")) {
            return 2131231223;
        } else if (payWay.getType().equals("instalment")) {
            return 2131231218;
        } else if (payWay.getType().equals("baofooZfb")) {
            return 2131231209;
        } else if (payWay.getType().equals("vfuchong")) {
            return 2131231226;
        } else if (payWay.getType().equals("cmb-app")) {
            return 2131231211;
        } else if (payWay.getType().equals("acp-app")) {
            return 2131231221;
        } else if (payWay.getType().equals("growwallet")) {
            return 2131231220;
        } else if (payWay.getType().equals("icbc-app")) {
            return 2131231217;
        } else if (payWay.getType().equals("icbcWx")) {
            return 2131231226;
        } else if (payWay.getType().equals("icbcAli")) {
            return 2131231209;
        } else if (payWay.getType().equals("friendpay")) {
            return 2131231214;
        } else if (payWay.getType().equals("abcAppPay")) {
            return 2131231208;
        } else if (payWay.getType().equals("pinganWx")) {
            return 2131231226;
        } else if (payWay.getType().equals("huaweiPay")) {
            return 2131231216;
        } else if (payWay.getType().equals("miPay")) {
            return 2131231219;
        } else if (payWay.getType().equals("vivoPay")) {
            return 2131231225;
        }
        // Returned for every type that no branch above matches.
        return 2131232043;
    }

    /**
     * Builds a key from the way type, a card suffix for "flypay" and "cardnetpay", and "+"-joined
     * extras. For example, flypay with card type "0", balance and coupons gives
     * "flypay.creditcard+balance+coupons", and no way with only score gives "score".
     */
    public static String buildPayWayKey(SelectablePayWay payWay, CardInfo card, boolean balance, boolean coupons, boolean score) {
        StringBuilder keyBuilder = new StringBuilder();
        if (payWay != null) {
            String wayType = payWay.getType();
            keyBuilder.append(wayType);
            // The card suffix is added only when the card type is non-empty: "0" gives
            // "creditcard" and any other value gives "depositcard".
            if (TextUtils.equals(wayType, "flypay")) {
                if (card != null && !TextUtils.isEmpty(card.getCardType())) {
                    keyBuilder.append(".");
                    if (card.getCardType().equals("0")) {
                        keyBuilder.append("creditcard");
                    } else {
                        keyBuilder.append("depositcard");
                    }
                }
            } else if (TextUtils.equals(wayType, "cardnetpay")) {
                if (card != null && !TextUtils.isEmpty(card.getCardType())) {
                    keyBuilder.append(".");
                    if (card.getCardType().equals("0")) {
                        keyBuilder.append("creditcard");
                    } else {
                        keyBuilder.append("depositcard");
                    }
                }
            }
        }
        // The "+" joiner is used only when something precedes it, so the key never starts with
        // "+".
        if (balance) {
            if (keyBuilder.length() > 0)
                keyBuilder.append("+balance");
            else
                keyBuilder.append("balance");
        }
        if (coupons) {
            if (keyBuilder.length() > 0)
                keyBuilder.append("+coupons");
            else
                keyBuilder.append("coupons");
        }
        if (score) {
            if (keyBuilder.length() > 0)
                keyBuilder.append("+score");
            else
                keyBuilder.append("score");
        }
        return keyBuilder.toString();
    }

    /**
     * Handles only responses whose getType() is 5. A PayResp has its prepay id and errCode
     * forwarded to ThirdPartyPayShareManager. A null response or any other type leaves the
     * activity open.
     */
    public static void handleWxPayResult(Activity activity, BaseResp resp) {
        if (resp == null) {
            return;
        }
        if (resp.getType() == 5) {
            LoggerTool.d("onPayFinish, errCode = " + resp.errCode);
            if (resp instanceof PayResp) {
                HashMap<String, Object> gateParam = new HashMap<>();
                PayResp payResp = (PayResp) resp;
                LoggerTool.d("onPayFinish, result.prepayId = " + payResp.prepayId);
                gateParam.put(ThirdPartyPayShareManager.WX_PREPAY_ID_EXTRA, payResp.prepayId);
                ThirdPartyPayShareManager.getInstance().notifyPayResult(resp.errCode, gateParam, activity);
            }
            // The activity is finished for every handled type-5 response, including one that is
            // not a PayResp and so forwards nothing.
            activity.finish();
        }
    }

}
