/*
 * Routes named actions from a page layer to native Android features: toasts, action sheets,
 * date/city/airport pickers, address and invoice selection, identity and face verification,
 * key-value storage, image uploads and cached HTTP reads. handle compares the action string
 * against a fixed chain of names and passes the raw parameter map and a ResultCallback to one
 * method. Each method replies with ResponseBuilder.successMap(...) or an error built from a
 * numeric code, often only after a launched activity, dialog or permission prompt returns.
 * Background work runs in SafeAsyncTask subclasses, an RxJava observable and a ComponentManager
 * listener. The runningTasks list, the UploadManager and identityListener hold that pending work,
 * and release tears all three down.
 */
package com.selvavik.jrpc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hb.module.config.DataCacheManager;
import com.hb.module.config.FlightCommonConfigManager;
import com.hb.module.config.entity.FlightCommonConfig;
import com.hb.module.config.entity.VersionUp;
import com.hb.module.core.db.CityDatabase;
import com.hb.module.core.db.FlightManagerDatabaseHelper;
import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.entity.city.CityInfo;
import com.hb.module.core.entity.general.Nationality;
import com.hb.module.core.entity.general.UpdateInfo;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.http.RequestConfig;
import com.hb.module.core.http.RequestFactory;
import com.hb.module.core.request.callback.ResponseConverter;
import com.hb.module.core.prefs.AppSettings;
import com.hb.module.core.userprefs.UserPreferences;
import com.hb.module.core.task.BaseAsyncTask;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.base.Converter;
import com.peltemex.common.base.permission.PermissionCallbacks;
import com.peltemex.common.http.request.GetRequest;
import com.peltemex.common.http.request.base.Request;
import com.peltemex.common.tool.AesCipherUtil;
import com.peltemex.common.tool.ColorUtil;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.WebStateHelper;
import com.peltemex.common.tool.date.DateUtils;
import com.peltemex.common.tool.storage.file.FileUtil;
import com.peltemex.common.tool.image.ImageUtils;
import com.peltemex.componentmanager.lib.ComponentEvent;
import com.peltemex.componentmanager.lib.ComponentEventListener;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.componentmanager.lib.ComponentReceiver;
import com.peltemex.module.AppManager;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.bridge.ActivityHandler;
import com.peltemex.module.bridge.ResponseBuilder;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.control.actionsheet.AbstractSheetItemView;
import com.peltemex.module.control.actionsheet.ActionSheetItemContainerView;
import com.peltemex.module.host.ActionCallback;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.host.Cancelable;
import com.peltemex.module.host.ModulePage;
import com.peltemex.module.request.PermissionHelper;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.ActivityTool;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.item.ItemState;
import com.peltemex.module.tool.exception.CrashReporter;
import com.peltemex.module.tool.image.GlideImageLoader;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.module.tool.rx.RxObserver;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.activity.AirportSearchActivity;
import com.selvavik.activity.face.CertificateCardVerifyActivity;
import com.selvavik.activity.face.LivenessResultActivity;
import com.selvavik.activity.face.PersonalInfoVerifyIntroduceActivity;
import com.selvavik.activity.hotelmap.HotelMapActivity;
import com.selvavik.activity.ticket.DatePickerActivity;
import com.selvavik.activity.ticket.IdentityAuthenticationActivity;
import com.selvavik.activity.ticket.InputInvoiceListActivity;
import com.selvavik.activity.ticket.ScanPassportActivity;
import com.selvavik.activity.ticket.SearchCityActivity;
import com.selvavik.activity.ticket.SelectPostAddressActivity;
import com.selvavik.control.ProvinceCityDistrictWheelView;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.FaceVerify;
import com.selvavik.httpdata.Passenger;
import com.selvavik.httpdata.PassportRecognizeInfo;
import com.selvavik.httpdata.ProvinceCityDistrict;
import com.selvavik.httpdata.UploadFile;
import com.selvavik.httpdata.ticket.TicketDatePriceBean;
import com.selvavik.hb.protocol.UserProtocolUtil;
import com.selvavik.hb.session.LogoffTask;
import com.selvavik.network.ApiRequests;
import com.selvavik.network.parser.user.IdListParser;
import com.selvavik.utility.CameraPermissionHelper;
import com.selvavik.utility.login.AuthManager;
import com.selvavik.utility.method.SharedPreferencesHelper;
import app.config.AppConfig;
import app.startup.AppExitHelper;
import app.ticket.cache.TicketDataCenter;
import app.base.task.async.SafeAsyncTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import io.reactivex.schedulers.Schedulers;

/*
该类为 和 native 层 交互的接口
 */

public class NativeApiHandler extends ActivityHandler {

    /**
     * Passenger-load tasks started for address and invoice selection, including their retries. In
     * the code here, entries are only added, and are removed only when cancelAllTasks clears the
     * whole list during release.
     */
    protected List<Cancelable> runningTasks = new ArrayList<>();
    /**
     * One gate for both upload kinds. It allows one file upload and one message-image upload at a
     * time; a request that arrives while the same kind is in flight is dropped without any
     * callback.
     */
    private UploadManager uploadManager = new UploadManager();

    /**
     * The activity goes to ActivityHandler; every method below uses the inherited activity field
     * as the context for intents, dialogs, permission requests and tasks.
     */
    public NativeApiHandler(Activity activity) {
        super(activity);
    }

    /**
     * Returns true when the action is one of the names below and false for any other name, so the
     * caller can offer the action elsewhere. Branches that return a helper's boolean still always
     * return true, because every such helper shown here ends with return true. An exception thrown
     * synchronously inside a branch is logged and turns into false, even for a known action.
     * Exceptions thrown later inside activity, dialog or task callbacks never reach this catch.
     */
    @Override
    public boolean handle(String action, Map<String, Object> param, final ResultCallback callback) {
        try {
            // Signing request: the reply carries the signature under "sid", or error -1002.
            if ("getHBEncryptSid".equals(action)) {
                getEncryptedSid(param, callback);
                return true;
            }
            // Only the empty-param case calls back; a shown snack bar sends no reply.
            if ("showToast".equals(action)) {
              //native 显示toast
                return showToast(param, callback);
            }
            if ("showActionSheet".equals(action)) {
                return showActionSheet(param, callback);
            }
            if ("showTableActionSheet".equals(action)) {
                return showTableActionSheet(param, callback);
            }
            if ("selectDate".equals(action)) {
                return selectDate(param, callback);
            }
            if ("selectFuzzyDate".equals(action)) {
                return selectFuzzyDate(param, callback);
            }
            if ("selectPostAddress".equals(action)) {
                return selectPostAddress(param, callback);
            }
            // These four names come from NativeApiNames constants rather than inline literals, so
            // their wire strings live there.
            if (NativeApiNames.OPEN_APP_SETTINGS.equals(action)) {
                return openAppSettings(param, callback);
            }
            if (NativeApiNames.SCAN_PASSPORT.equals(action)) {
                return scanPassport(param, callback);
            }
            if (NativeApiNames.SELECT_CITY.equals(action)) {
                return selectCity(param, callback);
            }
            if (NativeApiNames.SELECT_AIRPORT.equals(action)) {
                return selectAirport(param, callback);
            }
            // The action string is matched in lower case, unlike most names here.
            if ("bankcardencrypt".equals(action)) {
                return bankCardEncrypt(param, callback);
            }
            if ("selectInvoiceTitle".equals(action)) {
                selectInvoiceTitle(param, callback);
                return true;
            }
            if ("showAlert".equals(action)) {
                showAlertDialog(param, callback);
                return true;
            }
            // The reply lists stored certificate types filtered by countryType.
            if ("getCredentials".equals(action)) {
                //常用证件
                getCredentials(param, callback);
                return true;
            }
            // Read/save/remove on NativeValueStore keyed by the "key" parameter.
            if ("diskStorage".equals(action)) {
                diskStorage(param, callback);
                return true;
            }
            if ("getClipboardData".equals(action)) {
                getClipboardData(param, callback);
                return true;
            }
            // Camera permission comes first; the verification activity opens only after a grant.
            if ("startFacePlusPlus".equals(action)) {
                startFacePlusPlus(param, callback);
                return true;
            }
            if ("getCountryAreacode".equals(action)) {
                //获取国际地区列表
                getCountryAreaCodes(param, callback);
                return true;
            }
            if ("getProvinceCityDistrictInfo".equals(action)) {
                showProvinceCityPicker(param, callback);
                return true;
            }
            // File upload and message-image upload (below) use separate UploadManager slots, so
            // one of each can run at the same time.
            if ("uploadImage".equals(action)) {
                uploadImage(param, callback);
                return true;
            }
            if ("jumpOrderChangePay".equals(action)) {
                jumpOrderChangePay(param, callback);
                return true;
            }
            if ("msgUploadImage".equals(action)) {
                uploadMsgImage(param, callback);
                return true;
            }

            if ("showHotelMap".equals(action)) {
                showHotelMap(param, callback);
                return true;
            }
            if ("searchHBCitys".equals(action)) {
                searchHBCitys(param, callback);
                return true;
            }
            if ("getWeatherWithCityCode".equals(action)) {
                getWeather(param, callback);
                return true;
            }
            // Forwarded as an event with the same param and callback; whatever receives
            // "changePhone" decides whether and how to reply.
            if ("changePhone".equals(action)) {
                ModuleManager.getInstance().dispatchEvent("changePhone", param, callback);
                return true;
            }
            // May route through login first; see handleIdentityRequest.
            if ("idcardIdentity".equals(action)) {
                handleIdentityRequest(param, callback);
                return true;
            }
            if ("userHasIdentityIdcard".equals(action)) {
                checkIdentityStatus(param, callback);
                return true;
            }
            // Never replies, whatever the value.
            if ("forbiddenTmcTransmit".equals(action)) {
                disableTmcTransmit(param, callback);
                return true;
            }
            // Reads a cached response off the main thread; the reply arrives later on the main
            // thread.
            if ("hbCacheForHttpRequest".equals(action)) {
                requestCachedHttp(param, callback);
                return true;
            }
            if ("getImageSize".equals(action)) {
                getImageSize(param, callback);
                return true;
            }
            if ("getAppUpdateInfo".equals(action)) {
                getAppUpdateInfo(param, callback);
                return true;
            }
            // Logs off first when required, then resets local app data; no reply is sent.
            if ("revokeUserPrivacyProtocol".equals(action)) {
                revokePrivacyProtocol(param, callback);
                return true;
            }
            if ("getPersonalizedRecommendedStatus".equals(action)) {
                getPersonalizedRecommendStatus(param, callback);
                return true;
            }
        }catch (Exception e){
            // Only the message is logged, and the method then falls through to return false.
            LoggerTool.d(e.getMessage());
        }
        // Reached for unknown actions and after a caught exception.
        return false;
    }

    /**
     * Unregisters the pending identity event listener, cancels queued passenger-load tasks and
     * both uploads. Activity results already requested through ActivityLauncher are not withdrawn
     * here, so their callbacks can still run afterwards.
     */
    @Override
    public void release() {
        // 取消实名认证事件监听
        if (identityListener != null){
            // Without this the ComponentManager registration would outlive the handler and could
            // answer a callback for a page that is gone.
            ComponentManager.getInstance().unregister(identityListener);
        }
        cancelAllTasks();
        uploadManager.cancelAll();
    }

    @Override
    public void reload() {
    }

    /**
     * Signs the "params" map over the keys listed in "arrEncrypt" with RequestFactory.signParams
     * and replies {sid: result}. A null or empty param map, a missing arrEncrypt list, or any
     * exception all reply with error -1002. A null "params" is handed on to signParams without a
     * check.
     */
    public void getEncryptedSid(Map<String, Object> param, ResultCallback callback) {
        if (param == null || param.isEmpty()) {
            if (callback != null) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
            }
            return;
        }
        try {
            // Both casts are unchecked: a value that is not a Map or List throws
            // ClassCastException, which the catch below turns into -1002.
            Map params = (Map) MapUtil.getGenericValue(param, "params");
            List arrEncrypt = (List) MapUtil.getGenericValue(param, "arrEncrypt");
            if (arrEncrypt == null) {
                if (callback != null) {
                    callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
                }
                return;
            }
            // The third argument is passed through as true; signParams decides what it changes.
            String encryptedSid = RequestFactory.signParams(params, arrEncrypt, true);
            Map<String, Object> resultValue = new HashMap<>();
            resultValue.put("sid", encryptedSid);
            if (callback != null) {
                callback.onResult(ResponseBuilder.successMap(resultValue), null);
            }
        } catch (Exception e) {
            // Failure is logged and then reported, so the caller always gets a reply when a
            // callback exists.
            LoggerTool.d(e.getMessage());
            if (callback != null) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
            }
        }
    }

    // 实名认证事件的监听注册
    private ComponentReceiver identityListener;

    /**
     * Reads name, idcard, notneedauth and a force flag (parsed as a boolean, default false). When
     * ModuleManager.isLoginRequired() returns false, the login page opens first with request code
     * 999, and launchIdentityAuth runs only if that page reports success. Otherwise it runs at
     * once. A failed or cancelled login sends no reply.
     */
    private void handleIdentityRequest(final Map<String, Object> param, final ResultCallback callback){
        final String realname = MapUtil.getStringValue(param, "name");
        final String idcard = MapUtil.getStringValue(param, "idcard");
        final String notneedauth = MapUtil.getStringValue(param, "notneedauth");
        //实名认证：
        //若未登录则登录后再执行。
        //若已认证且非强制则不执行。
        final boolean force = ParseUtils.parseBoolean(MapUtil.getStringValue(param, "force"), false);
        // The branch goes only by the returned value: false sends the user through the login page
        // before identity authentication.
        boolean islogined = ModuleManager.getInstance().isLoginRequired();
        if (!islogined){
            // The login page is started from AppManager's current activity, not from the inherited
            // activity field.
            ModuleManager.getInstance().startPage(AppManager.getInstance().getCurrentActivity(), AuthManager.LOGIN_GENERAL_TYPE, new ActivityResultCallback() {
                @Override
                public void onResult(boolean success, Intent intent, int resultCode) {
                    if (success)
                        launchIdentityAuth(realname, idcard, notneedauth, force, callback);
                }
            }, 999);
            return;
        }
        launchIdentityAuth(realname, idcard, notneedauth, force, callback);
    }

    /**
     * Returns without any reply when the stored user's authentication is "2" and force is false.
     * Otherwise it opens IdentityAuthenticationActivity with the non-empty inputs and listens for
     * two separate outcomes. The activity result replies with value "2". The
     * MODULE_USER_EVENT_NATIVEAPI_IDCARDIDENTITY component event replies with value "1". The two
     * paths are not linked, so one does not cancel the other.
     */
    private void launchIdentityAuth(String realname, String idcard, String notneedauth, boolean force, final ResultCallback callback){
        String identity = UserPreferences.loadUser(activity).getAuthentication();
        // Example: authentication "2" counts as already authenticated and, unless forced, skips
        // the page; "1", "0" or empty proceed to the page.
        boolean hasAuth = !TextUtils.isEmpty(identity) && identity.equals("2");
        if (hasAuth && !force){
            return;
        }
        Intent intent = new Intent(AppManager.getInstance().getCurrentActivity(), IdentityAuthenticationActivity.class);
        // Each input becomes an extra only when non-empty, so the page sees an absent extra rather
        // than an empty string.
        if(!TextUtils.isEmpty(realname)){
            intent.putExtra("name",realname);
        }
        if(!TextUtils.isEmpty(idcard)){
            intent.putExtra("idcard",idcard);
        }
        if(!TextUtils.isEmpty(notneedauth)){
            intent.putExtra("notneedauth",notneedauth);
        }
        // Request code 99. Only a successful result replies; bindcard {bindname, bindcardno} is
        // added only when a result intent exists, so a null intent gives {value:"2"} alone.
        ActivityLauncher.startForResult(AppManager.getInstance().getCurrentActivity(), new ActivityResultCallback() {
            @Override
            public void onResult(boolean success, Intent intent, int resultCode) {
                if (success) {
                    if (callback != null) {
                        Map<String, Object> result = new HashMap<>();
                        result.put("value", "2");
                        Map<String, Object> bindmap = new HashMap<>();
                        if (intent != null){
                            String name = intent.getStringExtra("bindname");
                            String idnumber = intent.getStringExtra("bindcardno");
                            bindmap.put("bindname", name);
                            bindmap.put("bindcardno", idnumber);
                            result.put("bindcard",bindmap);
                        }
                        callback.onResult(ResponseBuilder.successMap(result), null);
                    }

                }
            }
        }, intent, 99);
        // Only one listener lives at a time. An earlier registration is dropped first, so a newer
        // request takes over the event path of any older request still waiting.
        if (identityListener != null){
            ComponentManager.getInstance().unregister(this.identityListener);
            identityListener = null;
        }
        // The event path answers with value "1" and takes bindname and bindcardno from the event's
        // parameters.
        this.identityListener = ComponentManager.getInstance().register("MODULE_USER_EVENT_NATIVEAPI_IDCARDIDENTITY", new ComponentEventListener() {

            @Override
            public void onEvent(Message msg, ComponentEvent event) {
                if (callback != null) {
                    Map<String, Object> result = new HashMap<>();
                    result.put("value", "1");
                    Map<String, Object> bindmap = new HashMap<>();
                    // A null event still replies, but with value "1" and no bindcard entry.
                    if (event != null){
                        bindmap.put("bindname", event.getParam("bindname"));
                        bindmap.put("bindcardno", event.getParam("bindcardno"));
                        result.put("bindcard",bindmap);
                    }
                    callback.onResult(ResponseBuilder.successMap(result), null);
                }

                // The listener removes itself after its first event, so each registration answers
                // at most once.
                if (identityListener != null) {
                    ComponentManager.getInstance().unregister(identityListener);
                    identityListener = null;
                }
            }
        });
    }

    // 查询用户是否已实名认证
    private void checkIdentityStatus(Map<String, Object> param, ResultCallback callback) {
        // Replies {value} where only authentication "2" maps to "1". Every other stored value,
        // including "1" and "0", maps to "0". Example: "2" gives {value:"1", bindcard:{bindname,
        // bindcardno}} from the stored user; "1" gives {value:"0"} with no bindcard.
        Map<String, Object> resultValue = new HashMap<String, Object>();
        User user = UserPreferences.loadUser(activity);
        String authentication = user.getAuthentication();
        String status = "0";
        if (authentication.equals("2")) {
            status = "1";
        } else if (authentication.equals("1")) {
            status = "0";
        } else if (authentication.equals("0")) {
            status = "0";
        }
        if (callback != null) {
            // Bind data is attached only for authenticated users.
            if (TextUtils.equals(status, "1")) {
                Map<String, Object> bindmap = new HashMap<>();
                bindmap.put("bindname", user.getBindname());
                bindmap.put("bindcardno", user.getBindCardNo());
                resultValue.put("bindcard", bindmap);
            }
            resultValue.put("value", status);
            callback.onResult(ResponseBuilder.successMap(resultValue), null);
        }
    }

    /**
     * Only value "1" acts: it calls setSendTmc(false) on the hosting page when that page is a
     * ModulePage. Any other value, or any other activity type, does nothing. No reply is sent
     * either way.
     */
    private void disableTmcTransmit(Map<String, Object> param, ResultCallback callback) {
        if (TextUtils.equals(MapUtil.getStringValue(param, "value"), "1")) {
            if (activity != null && activity instanceof ModulePage) {
                ((ModulePage) activity).setSendTmc(false);
            }
        }
    }

    /**
     * Shows a SnackBarUtil bar, not a system Toast, with the title as its text. Text color falls
     * back to white when textColor is missing or cannot be parsed, and text size is fixed at 18.
     * After the bar is shown no reply goes to the callback; only a null or empty param replies,
     * with -1002.
     */
    public boolean showToast(Map<String, Object> param, ResultCallback callback) {
        if (param == null || param.isEmpty()) {
            if (callback != null) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
            }
            return true;
        }
        String title = MapUtil.getStringValue(param, "title");
        String type = MapUtil.getStringValue(param, "type");
        String duration = MapUtil.getStringValue(param, "duration");
        String bgColor = MapUtil.getStringValue(param, "bgColor");
        String textColor = MapUtil.getStringValue(param, "textColor");
        SnackBarUtil.Builder config = new SnackBarUtil.Builder();
        config.setActivity(activity);
        config.setText(title);
        config.setTextColor(ColorUtil.parseColorOrDefault(textColor, Color.WHITE));
        int fixesize = 18;
        config.setTextSize(fixesize);
        // Background order matters: type "2" first sets the fixed color #FA5358, then a non-empty
        // bgColor replaces it. Example: type "2" with bgColor "#000000" ends black; type "2" alone
        // ends #FA5358. An unparseable bgColor gives white.
        if (!TextUtils.isEmpty(type) && TextUtils.equals(type, "2")) {
            config.setBackgroundColor(Color.parseColor("#FA5358"));
        }
        if (!TextUtils.isEmpty(bgColor)) {
            config.setBackgroundColor(ColorUtil.parseColorOrDefault(bgColor, Color.WHITE));
        }
        SnackBarUtil.show(config);
        return true;
    }

    /**
     * Builds one ItemState per entry of itemList and shows them under title. A tap replies
     * {tapindex: position as a string}; tapping the third item gives "2". A missing itemList
     * replies -1002. An empty itemList shows nothing and sends no reply. Exceptions while
     * building, such as an entry that is not a map, are logged and nothing is shown.
     */
    public boolean showActionSheet(Map<String, Object> param, final ResultCallback callback) {
        if (param == null || param.isEmpty()) {
            if (callback != null) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
            }
            return true;
        }
        try {
            List itemList = (List) MapUtil.getGenericValue(param, "itemList");
            // Cast without a check; a non-string title throws ClassCastException into the catch
            // below.
            String title = (String)MapUtil.getGenericValue(param, "title");
            if(itemList == null){
                if (callback != null) {
                    callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
                }
                return true;
            }
            int count = itemList.size();
            if (count == 0) {
                return true;
            }
            ArrayList<ItemState> states = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // Each entry is cast to a Map unchecked.
                Map<String, Object> map = (Map) itemList.get(i);
                String itemTitle = MapUtil.getStringValue(map, "title");
                String itemColor = MapUtil.getStringValue(map, "color");
                String itemImage = MapUtil.getStringValue(map, "image");
                String itemEnable = MapUtil.getStringValue(map, "enable");
                String itemSubTitle = MapUtil.getStringValue(map, "subtitle");
                ItemState state = new ItemState();
                // Entry fields map onto ItemState setters as written: color goes to subtitle,
                // subtitle to cancel text, title to label and image to confirm text. The action
                // sheet code decides how each is drawn.
                state.setSubtitle(itemColor);
                state.setCancelText(itemSubTitle);
                state.setLabel(itemTitle);
                state.setConfirmText(itemImage);
                // enable is applied only when present: "1" sets cancelable true, any other
                // non-empty value sets it false, and an absent enable leaves ItemState's own
                // default.
                if (!TextUtils.isEmpty(itemEnable)) {
                    state.setCancelable(TextUtils.equals(itemEnable, "1"));
                }
                states.add(state);
            }
            // Each tap can reply again; this code sets no limit of one reply per sheet.
            DialogUtils.showActionSheet(states, title, new ActionSheetItemContainerView.OnActionItemClickListener() {
                @Override
                public void onItemClick(AbstractSheetItemView item, ItemState state, int position) {
                    if (callback != null) {
                        Map<String, Object> ret = new HashMap<String, Object>();
                        ret.put("tapindex", String.valueOf(position));
                        callback.onResult(ResponseBuilder.successMap(ret), null);
                    }
                }
            });
        } catch (Exception e) {
            LoggerTool.d(e.getMessage());
        }
        return true;
    }

    /**
     * Builds items the same way as showActionSheet, but also passes currentindex as a raw string
     * and iconAlign as an int. A missing iconAlign becomes "0", and a non-numeric one falls back
     * to 0 through parseInt's default. The overload used takes the listener before title,
     * currentindex and alignment. Errors are logged at error level and nothing is shown.
     */
    public boolean showTableActionSheet(Map<String, Object> param, final ResultCallback callback) {
        if (param == null || param.isEmpty()) {
            if (callback != null) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
            }
            return true;
        }
        try {
            List itemList = (List) MapUtil.getGenericValue(param, "itemList");
            String title = MapUtil.getStringValue(param, "title");
            String currentindex = MapUtil.getStringValue(param, "currentindex");
            String iconalign = MapUtil.getStringValue(param, "iconAlign");
            // Defaulting here keeps the parse below from seeing an empty string.
            if(TextUtils.isEmpty(iconalign)){
                iconalign = "0";
            }
            if(itemList == null){
                if (callback != null) {
                    callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
                }
                return true;
            }
            int count = itemList.size();
            // An empty list returns without a reply, unlike a missing list, which replies -1002.
            if (count == 0) {
                return true;
            }
            ArrayList<ItemState> states = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                Map<String, Object> map = (Map) itemList.get(i);
                String itemTitle = MapUtil.getStringValue(map, "title");
                String itemColor = MapUtil.getStringValue(map, "color");
                String itemImage = MapUtil.getStringValue(map, "image");
                String itemEnable = MapUtil.getStringValue(map, "enable");
                String itemSubTitle = MapUtil.getStringValue(map, "subtitle");
                ItemState state = new ItemState();
                state.setSubtitle(itemColor);
                state.setCancelText(itemSubTitle);
                state.setLabel(itemTitle);
                state.setConfirmText(itemImage);
                if (!TextUtils.isEmpty(itemEnable)) {
                    state.setCancelable(TextUtils.equals(itemEnable, "1"));
                }
                states.add(state);
            }
            // Tap replies use the same {tapindex} shape as showActionSheet, so callers can treat
            // both sheets alike.
            DialogUtils.showActionSheet(states, new ActionSheetItemContainerView.OnActionItemClickListener() {
                @Override
                public void onItemClick(AbstractSheetItemView item, ItemState state, int position) {
                    if (callback != null) {
                        Map<String, Object> ret = new HashMap<String, Object>();
                        ret.put("tapindex", String.valueOf(position));
                        callback.onResult(ResponseBuilder.successMap(ret), null);
                    }
                }
            },title,currentindex,ParseUtils.parseInt(iconalign, 0));
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
        return true;
    }

    /**
     * Opens DatePickerActivity with the given bounds, title and airport codes. The reply is {date}
     * formatted by DateUtils.formatYmd, plus {price} from the one-way fare cache when both codes
     * are given and that day has a non-zero price. Cancel, a null result intent or a returned Year
     * of 0 give no reply.
     */
    public boolean selectDate(Map<String, Object> param, final ResultCallback callback) {
        if (param == null || param.isEmpty()) {
            if (callback != null) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
            }
            return true;
        }
        // Marks the picker as launched from this bridge through
        // DatePickerActivity.INTENT_EXTRA_SOURCE.
        final String fixedormethod = "native";
        String mindate = MapUtil.getStringValue(param, "mindate");
        String maxdate = MapUtil.getStringValue(param, "maxdate");
        String currentdate = MapUtil.getStringValue(param, "currentdate");
        String origindate = MapUtil.getStringValue(param, "origindate");
        String title = MapUtil.getStringValue(param, "title");
        final String fromcode = MapUtil.getStringValue(param, "fromcode");
        final String tocode = MapUtil.getStringValue(param, "tocode");
        String international = MapUtil.getStringValue(param, "code");
        Intent intent = new Intent(activity, DatePickerActivity.class);
        // Bounds and current date go through as raw strings; the picker parses them.
        if (!TextUtils.isEmpty(currentdate)) {
            intent.putExtra(DatePickerActivity.INTENT_EXTRA_CURRENT_DATE, currentdate);
        }
        if (!TextUtils.isEmpty(mindate)) {
            intent.putExtra(DatePickerActivity.INTENT_EXTRA_MIN_DATE, mindate);
        }
        if (!TextUtils.isEmpty(maxdate)) {
            intent.putExtra(DatePickerActivity.INTENT_EXTRA_MAX_DATE, maxdate);
        }
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(DatePickerActivity.INTENT_EXTRA_TITLE, title);
        }
        // origindate becomes bottomYear/bottomMonth/bottomDay. The month is Calendar.MONTH, which
        // counts from 0, so a March date gives bottomMonth 2.
        if (!TextUtils.isEmpty(origindate)) {
            Date originDate = DateUtils.parseFlexibleDate(origindate);
            Calendar calendar = Calendar.getInstance();
            // An unparseable origindate falls back to today's date rather than omitting the
            // extras.
            if (originDate == null) {
                calendar.setTime(new Date());
            } else {
                calendar.setTime(originDate);
            }
            int originyear = calendar.get(Calendar.YEAR);
            int originmonth = calendar.get(Calendar.MONTH);
            int originday = calendar.get(Calendar.DAY_OF_MONTH);
            intent.putExtra("bottomYear", originyear);
            intent.putExtra("bottomMonth", originmonth);
            intent.putExtra("bottomDay", originday);
        }

        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(DatePickerActivity.INTENT_EXTRA_TITLE, title);
        }
        // The route codes travel under the short keys "s" and "e", which selectFuzzyDate uses as
        // well.
        if (!TextUtils.isEmpty(fromcode)) {
            intent.putExtra("s", fromcode);
        }
        if (!TextUtils.isEmpty(tocode)) {
            intent.putExtra("e", tocode);
        }
        // Only code "1" sets is_international true; anything else, including an absent code, sets
        // false, so the extra is always present.
        if(TextUtils.equals("1",international)){
            intent.putExtra("is_international",true);
        } else {
            intent.putExtra("is_international",false);
        }
        intent.putExtra(DatePickerActivity.INTENT_EXTRA_SOURCE, fixedormethod);
        // Request code 0x1013.
        ActivityLauncher.startForResult(activity, new ActivityResultCallback() {
            @Override
            public void onResult(boolean success, Intent intent, int resultCode) {
                if (success && intent != null) {
                    try {
                        // Year defaults to 0 and serves as the "no date chosen" signal checked
                        // below; Day defaults to 1.
                        int year = intent.getIntExtra("Year", 0);
                        int month = intent.getIntExtra("Month", 0);
                        int day = intent.getIntExtra("Day", 1);
                        if (year == 0) {
                            return;
                        }
                        Map<String, Object> resultValue = new HashMap<String, Object>();
                        // formatYmd receives the raw Month extra, while the cache key below uses
                        // Month + 1, so the two helpers take the month on different bases.
                        String date = DateUtils.formatYmd(year, month, day);
                        resultValue.put("date", date);
                        if(!TextUtils.isEmpty(fromcode) && !TextUtils.isEmpty(tocode)){
                            // Looks up one-way ("OW") cached prices for the route, with an empty
                            // third argument.
                            TicketDatePriceBean bean = TicketDataCenter.getInstance().getTicketFromCache(fromcode,tocode,"","OW");
                            if(bean != null){
                                // Example: Year 2030, Month 4, Day 9 builds the key from month 5,
                                // and the price for that key is looked up.
                                String timeKey = DateUtils.formatCompactDate(year, month + 1, day);
                                if(!TextUtils.isEmpty(timeKey)){
                                    TicketDatePriceBean.TicketDatePrice datePrice = bean.forTimeKey(timeKey);
                                    // A missing, empty or "0" price leaves the price key out of
                                    // the reply instead of sending zero.
                                    if(datePrice != null && !TextUtils.isEmpty(datePrice.getPrice()) && !TextUtils.equals("0",datePrice.getPrice())){
                                        resultValue.put("price",datePrice.getPrice());
                                    }
                                }
                            }
                        }

                        callback.onResult(ResponseBuilder.successMap(resultValue), null);
                    } catch (Exception e) {
                        // Failures go to CrashReporter tagged "selectFuzzyDate" in its sibling and
                        // "selectDate" here; no reply follows.
                        CrashReporter.report(e, "selectDate");
                    }

                }
            }
        }, intent, 0x1013);
        return true;
    }

    /**
     * Date picker variant that always sets is_international true. With isRoundTrip "1" it
     * preselects start and end tags from date and rdate; otherwise it preselects a single day from
     * date. Preselection is skipped whenever filterData is non-empty, and filterData itself is
     * always passed through. Reply precedence: filterData returned by the picker, then the
     * round-trip date/rdate pair, then a single date.
     */
    public boolean selectFuzzyDate(Map<String, Object> param, final ResultCallback callback) {
        if (param == null || param.isEmpty()) {
            if (callback != null) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
            }
            return true;
        }
        String mindate = MapUtil.getStringValue(param, "minCanSelectDate");
        String maxdate = MapUtil.getStringValue(param, "maxCanSelectDate");
        String currentdate = MapUtil.getStringValue(param, "date");
        String endDate = MapUtil.getStringValue(param, "rdate");
        // The local names caller and receiver hold the fromcode and tocode values.
        String caller = MapUtil.getStringValue(param, "fromcode");
        String receiver = MapUtil.getStringValue(param, "tocode");
        String roundtrip = MapUtil.getStringValue(param, "isRoundTrip");
        final String filterdata = MapUtil.getStringValue(param, "filterData");
        Intent intent = new Intent(activity, DatePickerActivity.class);
        if (!TextUtils.isEmpty(mindate)) {
            intent.putExtra(DatePickerActivity.INTENT_EXTRA_MIN_DATE, mindate);
        }
        if (!TextUtils.isEmpty(maxdate)) {
            intent.putExtra(DatePickerActivity.INTENT_EXTRA_MAX_DATE, maxdate);
        }
        if (!TextUtils.isEmpty(caller)) {
            intent.putExtra("s", caller);
        }
        if (!TextUtils.isEmpty(receiver)) {
            intent.putExtra("e", receiver);
        }

        intent.putExtra("is_international",true);
        // Only the exact string "1" counts as round trip.
        if (!TextUtils.isEmpty(roundtrip) && TextUtils.equals("1", roundtrip)) {
            // 往返
            intent.putExtra("is_single_trip", false);
            // Both dates must be present; with only one, no tags are set and the picker opens
            // without a preselected range.
            if (TextUtils.isEmpty(filterdata) && !TextUtils.isEmpty(currentdate) && !TextUtils.isEmpty(endDate)) {
                // Each side falls back to today when it cannot be parsed, so a bad rdate yields an
                // end tag of today.
                Date currentDate = DateUtils.parseFlexibleDate(currentdate);
                Calendar calendar1 = Calendar.getInstance();
                if (currentDate == null) {
                    calendar1.setTime(new Date());
                } else {
                    calendar1.setTime(currentDate);
                }
                int startyear = calendar1.get(Calendar.YEAR);
                // Months here are zero-based Calendar values, the same base selectDate sends.
                int startmonth = calendar1.get(Calendar.MONTH);
                int startday = calendar1.get(Calendar.DAY_OF_MONTH);
                intent.putExtra("startTagYear", startyear);
                intent.putExtra("startTagMonth", startmonth);
                intent.putExtra("startTagDay", startday);

                Date nextDate = DateUtils.parseFlexibleDate(endDate);
                Calendar calendar2 = Calendar.getInstance();
                if (nextDate == null) {
                    calendar2.setTime(new Date());
                } else {
                    calendar2.setTime(nextDate);
                }
                int endyear = calendar2.get(Calendar.YEAR);
                int endmonth = calendar2.get(Calendar.MONTH);
                int endday = calendar2.get(Calendar.DAY_OF_MONTH);
                intent.putExtra("endTagYear", endyear);
                intent.putExtra("endTagMonth", endmonth);
                intent.putExtra("endTagDay", endday);
            }

        } else {
            //单行程
            if (TextUtils.isEmpty(filterdata) && !TextUtils.isEmpty(currentdate)) {
                // is_single_trip is put only inside this condition, so a one-way call with
                // filterData or without date leaves the extra absent and the picker's default
                // applies.
                intent.putExtra("is_single_trip", true);
                Date currentDate = DateUtils.parseFlexibleDate(currentdate);
                Calendar calendar1 = Calendar.getInstance();
                if (currentDate == null) {
                    calendar1.setTime(new Date());
                } else {
                    calendar1.setTime(currentDate);
                }
                int startyear = calendar1.get(Calendar.YEAR);
                int startmonth = calendar1.get(Calendar.MONTH);
                int startday = calendar1.get(Calendar.DAY_OF_MONTH);
                intent.putExtra("cYear", startyear);
                intent.putExtra("cMonth", startmonth);
                intent.putExtra("cDay", startday);
            }
        }
        // Put even when null or empty, so the key is always present in the intent.
        intent.putExtra("filterData", filterdata);

        // Source uses the activity's native constant instead of a literal string.
        intent.putExtra(DatePickerActivity.INTENT_EXTRA_SOURCE, DatePickerActivity.INTENT_EXTRA_SOURCE_NATIVE);
        // Request code 0x1041.
        ActivityLauncher.startForResult(activity, new ActivityResultCallback() {
            @Override
            public void onResult(boolean success, Intent intent, int resultCode) {
                if (success && intent != null) {
                    try {
                        // A non-empty filterData from the picker wins over any dates it also
                        // returned.
                        String resultdata = intent.getStringExtra("filterData");
                        Map<String, Object> resultValue = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(resultdata)) {
                            resultValue.put("filterData", resultdata);
                        } else if (TextUtils.equals("1", roundtrip)) {
                            //往返
                            int startyear = intent.getIntExtra("cYear", 0);
                            int startmonth = intent.getIntExtra("cMonth", 0);
                            int startday = intent.getIntExtra("cDay", 0);
                            int endyear = intent.getIntExtra("aYear", 0);
                            int endmonth = intent.getIntExtra("aMonth", 0);
                            int endday = intent.getIntExtra("aDay", 0);
                            // The round-trip reply reads the start from cYear/cMonth/cDay and the
                            // return from aYear/aMonth/aDay, each defaulting to 0 when absent, so
                            // a missing return date is formatted from zeros.
                            String startDate = DateUtils.formatYmd(startyear, startmonth, startday);
                            String endDate = DateUtils.formatYmd(endyear, endmonth, endday);
                            resultValue.put("date", startDate);
                            resultValue.put("rdate", endDate);
                        } else {
                            int year = intent.getIntExtra("Year", 0);
                            int month = intent.getIntExtra("Month", 0);
                            // Unlike the round-trip path, a missing single Day defaults to 1.
                            int day = intent.getIntExtra("Day", 1);
                            String date = DateUtils.formatYmd(year, month, day);
                            resultValue.put("date", date);
                        }
                        callback.onResult(ResponseBuilder.successMap(resultValue), null);
                    } catch (Exception e) {
                        CrashReporter.report(e, "selectFuzzyDate");
                    }

                }
            }
        }, intent, 0x1041);

        return true;
    }

    /**
     * Searches the local city database synchronously and replies {code:"1", array:[...]}; array
     * may be empty. A null or empty param sends both a success map {code:"0"} and error -1002 in
     * one call. An exception sends {code:"0"} as a success with no error object.
     */
    public void searchHBCitys(Map<String, Object> param, final ResultCallback callback) {
        if (param == null || param.isEmpty()) {
            if (callback != null) {
                Map<String, Object> result = new HashMap<>();
                result.put("code", "0");
                callback.onResult(ResponseBuilder.successMap(result), ResponseBuilder.errorFromCode(-1002));
            }
            return;
        }
        try {
            String proxy = MapUtil.getStringValue(param, "text");
            Map<String, Object> result = new HashMap<>();
            result.put("code", "1");
            // Runs on the calling thread, so a slow database query delays this call.
            ArrayList<Map<String, String>> citys = searchCityMaps(proxy);
            result.put("array", citys);
            if (callback != null) {
                callback.onResult(ResponseBuilder.successMap(result), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                Map<String, Object> result = new HashMap<>();
                result.put("code", "0");
                callback.onResult(ResponseBuilder.successMap(result), null);
            }
        }
    }

    /**
     * Strips every space from the keyword before querying. When AppSettings.isIttLabel is true the
     * filter argument is null, otherwise "1". Example: keyword "New York" is searched as
     * "NewYork". Each non-null CityInfo becomes a flat string map with the same keys that
     * selectCity and selectAirport return.
     */
    private ArrayList<Map<String, String>> searchCityMaps(String keyword) {
        ArrayList<Map<String, String>> resultList = new ArrayList<Map<String, String>>();
        // A null list from the query gives an empty result rather than an error.
        List<CityInfo> list = CityDatabase.getInstance().searchCitiesByKeyword(keyword.replaceAll(" ", ""), AppSettings.isIttLabel(activity) ? null : "1");
        if (list != null) {
            Map<String, String> map;
            for (CityInfo cityInfo : list) {
                if (cityInfo == null) {
                    continue;
                }
                map = new HashMap<String, String>();
                map.put("citycode", cityInfo.getCitySanzima());
                map.put("cityname", cityInfo.getName());
                map.put("cityenglishname", cityInfo.getCityEnglishName());
                map.put("cityaliasname", cityInfo.getAliasName());
                map.put("airportcode", cityInfo.getAirportSimple());
                map.put("airportname", cityInfo.getAirportName());
                map.put("airportsimplename", cityInfo.get_airportSimpleName());
                map.put("cityairportname", cityInfo.getCityAirportAliasName());
                // Booleans are encoded as "1"/"0" strings to match the picker replies.
                map.put("isinternational", cityInfo.isInternaitonal() ? "1" : "0");
                map.put("iscity", cityInfo.isCity() ? "1" : "0");
                map.put("countrycode", cityInfo.getCountryCode());
                map.put("islandcode", cityInfo.getRegionCode());
                map.put("cityprovince", cityInfo.getProvince());
                map.put("citycountry", cityInfo.getCountry());
                resultList.add(map);
            }
        }
        return resultList;
    }

    /**
     * Opens AirportSearchActivity in native-select mode, with the title defaulting to "选择机场", and
     * replies with fourteen string fields copied from the result intent; any missing one is null.
     * Cancel gives no reply. Exceptions while launching are logged.
     */
    public boolean selectAirport(Map<String, Object> param, final ResultCallback callback) {
        try {
            Intent intent = new Intent(activity, AirportSearchActivity.class);
            intent.putExtra(AirportSearchActivity.EXTRA_NATIVE_SELECT, "select_airport");
            String title = MapUtil.getStringValue(param, "title");
            intent.putExtra(AirportSearchActivity.EXTRA_TITLE, TextUtils.isEmpty(title) ? "选择机场" : title);
            // Request code 0x1020.
            ActivityLauncher.startForResult(activity, new ActivityResultCallback() {
                @Override
                public void onResult(boolean success, Intent intent, int resultCode) {
                    if (success && intent != null) {
                        Map<String, Object> resultValue = new HashMap<String, Object>();
                        resultValue.put("citycode", intent.getStringExtra("citycode"));
                        resultValue.put("cityname", intent.getStringExtra("cityname"));
                        resultValue.put("cityenglishname", intent.getStringExtra("cityenglishname"));
                        resultValue.put("cityaliasname", intent.getStringExtra("cityaliasname"));
                        resultValue.put("airportcode", intent.getStringExtra("airportcode"));
                        resultValue.put("airportname", intent.getStringExtra("airportname"));
                        resultValue.put("airportsimplename", intent.getStringExtra("airportsimplename"));
                        resultValue.put("cityairportname", intent.getStringExtra("cityairportname"));
                        resultValue.put("isinternational", intent.getStringExtra("isinternational"));
                        resultValue.put("iscity", intent.getStringExtra("iscity"));
                        resultValue.put("countrycode", intent.getStringExtra("countrycode"));
                        resultValue.put("islandcode", intent.getStringExtra("islandcode"));
                        resultValue.put("cityprovince", intent.getStringExtra("cityprovince"));
                        resultValue.put("citycountry", intent.getStringExtra("citycountry"));
                        // No null check on callback here.
                        callback.onResult(ResponseBuilder.successMap(resultValue), null);
                    }
                }
            }, intent, 0x1020);
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
        return true;
    }

    /**
     * Same shape as selectAirport but opens SearchCityActivity, defaults the title to "选择城市" and
     * uses request code 0x1019; the fourteen reply keys match, so callers can share parsing.
     */
    public boolean selectCity(Map<String, Object> param, final ResultCallback callback) {
        try {
            Intent intent = new Intent(activity, SearchCityActivity.class);
            intent.putExtra(SearchCityActivity.EXTRA_NATIVE_SELECT, "select_city");
            String title = MapUtil.getStringValue(param, "title");
            intent.putExtra(SearchCityActivity.EXTRA_TITLE, TextUtils.isEmpty(title) ? "选择城市" : title);
            ActivityLauncher.startForResult(activity, new ActivityResultCallback() {
                @Override
                public void onResult(boolean success, Intent intent, int resultCode) {
                    if (success && intent != null) {
                        Map<String, Object> resultValue = new HashMap<String, Object>();
                        resultValue.put("citycode", intent.getStringExtra("citycode"));
                        resultValue.put("cityname", intent.getStringExtra("cityname"));
                        resultValue.put("cityenglishname", intent.getStringExtra("cityenglishname"));
                        resultValue.put("cityaliasname", intent.getStringExtra("cityaliasname"));
                        resultValue.put("airportcode", intent.getStringExtra("airportcode"));
                        resultValue.put("airportname", intent.getStringExtra("airportname"));
                        resultValue.put("airportsimplename", intent.getStringExtra("airportsimplename"));
                        resultValue.put("cityairportname", intent.getStringExtra("cityairportname"));
                        resultValue.put("isinternational", intent.getStringExtra("isinternational"));
                        resultValue.put("iscity", intent.getStringExtra("iscity"));
                        resultValue.put("countrycode", intent.getStringExtra("countrycode"));
                        resultValue.put("islandcode", intent.getStringExtra("islandcode"));
                        resultValue.put("cityprovince", intent.getStringExtra("cityprovince"));
                        resultValue.put("citycountry", intent.getStringExtra("citycountry"));
                        callback.onResult(ResponseBuilder.successMap(resultValue), null);
                    }
                }
            }, intent, 0x1019);
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
        return true;
    }

    /**
     * Two paths. When alladdress, a JSON array string, is given, each entry is parsed into a tk_ct
     * and the address activity opens at once. Otherwise contacts are fetched with a
     * PassengerLoadTask of type "contact", and PostAddrCallback opens the same activity when the
     * fetch finishes. currentaddress, when present, becomes the preselected contact for either
     * path. Malformed JSON throws JSONException, which is logged and gives no reply.
     */
    public boolean selectPostAddress(Map<String, Object> param, final ResultCallback callback) {
        if (param == null || param.isEmpty()) {
            if (callback != null) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
            }
            return true;
        }
        try {
            String title = MapUtil.getStringValue(param, "title");
            Intent intent = new Intent(activity, SelectPostAddressActivity.class);
            // Both extras tell SelectPostAddressActivity it was opened for selection from this
            // bridge; PostAddrCallback sets the same pair.
            intent.putExtra("from_weex_operate", "from_weex_operate");
            intent.putExtra("post_addr_type", "select_addr");
            BunkPrice.tk_ct contact = null;
            String currentstring = MapUtil.getStringValue(param, "currentaddress");
            if (!TextUtils.isEmpty(currentstring)) {
                // Parsed before the branch so both paths share the preselected contact, which
                // stays null when currentaddress is absent.
                JSONObject currentObj = new JSONObject(currentstring);
                contact = parsePostAddress(currentObj);
                intent.putExtra("selected_post_addr", contact);
            }
            String allstring = MapUtil.getStringValue(param, "alladdress");
            if (!TextUtils.isEmpty(allstring)) {
                ArrayList<BunkPrice.tk_ct> contacts = new ArrayList<BunkPrice.tk_ct>();
                JSONArray allArray = new JSONArray(allstring);
                int length = allArray.length();
                // An empty array still opens the activity, with an empty list extra.
                for (int i = 0; i < length; i++) {
                    BunkPrice.tk_ct contact1 = parsePostAddress(allArray.getJSONObject(i));
                    contacts.add(contact1);
                }
                intent.putParcelableArrayListExtra("post_addr_list", contacts);

                // In this path the title is applied here; the fetch path passes it to
                // PostAddrCallback instead.
                if (!TextUtils.isEmpty(title)) {
                    intent.putExtra(SelectPostAddressActivity.EXTRA_TITLE, title);
                }
                // Request code 0x1014, shared with PostAddrCallback.
                ActivityLauncher.startForResult(activity, new ActivityResultCallback() {
                    @Override
                    public void onResult(boolean success, Intent intent, int resultCode) {
                        if (success) {
                            handlePostAddressResult(intent, callback);
                        }
                    }
                }, intent, 0x1014);
            } else {
                // The listener is stored in the task's field as well as registered, so retry can
                // hand the same listener to a replacement task.
                PassengerLoadTask mTask = new PassengerLoadTask(activity, "contact");
                mTask.finishedListener = new PostAddrCallback(contact, title, callback);
                mTask.setOnFinishedListener(mTask.finishedListener);
                // Tracked so release cancels the fetch if the page goes away first.
                runningTasks.add(mTask);
                mTask.safeExecute();
            }

        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
        return true;
    }

    /**
     * Mirrors selectPostAddress for invoices. A non-empty allinvoice array is parsed and the
     * invoice list opens at once; otherwise invoices are fetched with a PassengerLoadTask of type
     * "invoice" and InvoiceCallback opens the list. EXTRA_INVOICE_EDIT is "1" on both paths. A
     * null or empty param replies -1002; exceptions are logged with no reply.
     */
    private void selectInvoiceTitle(Map<String, Object> param, final ResultCallback callback) {
        if (param == null || param.isEmpty()) {
            if (callback != null) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
            }
            return;
        }
        try {
            BunkPrice.Invoice invoice = null;
            String currentstring = MapUtil.getStringValue(param, "currentinvoice");
            String title = MapUtil.getStringValue(param, "title");
            String allstring = MapUtil.getStringValue(param, "allinvoice");

            Intent intent = new Intent(activity, InputInvoiceListActivity.class);
            intent.putExtra(InputInvoiceListActivity.EXTRA_INVOICE_EDIT, "1");
            if (!TextUtils.isEmpty(currentstring)) {
                JSONObject currentObj = new JSONObject(currentstring);
                invoice = parseInvoice(currentObj);
                // Only the current invoice's id goes to the activity, not the whole object.
                intent.putExtra(InputInvoiceListActivity.EXTRA_INVOICE_SELECT, invoice.getId());
            }

            if (!TextUtils.isEmpty(allstring)) {
                ArrayList<BunkPrice.Invoice> invoices = new ArrayList<BunkPrice.Invoice>();
                JSONArray allArray = new JSONArray(allstring);
                int length = allArray.length();
                for (int i = 0; i < length; i++) {
                    BunkPrice.Invoice invoice1 = parseInvoice(allArray.getJSONObject(i));
                    invoices.add(invoice1);
                }
                // The list extra is set only for a non-empty array, yet the activity opens either
                // way.
                if (invoices.size() > 0) {
                    intent.putParcelableArrayListExtra(InputInvoiceListActivity.EXTRA_INVOICE_LIST, invoices);
                }
                if (!TextUtils.isEmpty(title)) {
                    intent.putExtra(InputInvoiceListActivity.EXTRA_TITLE, title);
                }
                // Request code 0x1021, shared with InvoiceCallback.
                ActivityLauncher.startForResult(activity, new ActivityResultCallback() {
                    @Override
                    public void onResult(boolean success, Intent intent, int resultCode) {
                        if (success) {
                            handleInvoiceResult(intent, callback);
                        }
                    }
                }, intent, 0x1021);
            } else {
                PassengerLoadTask mTask = new PassengerLoadTask(activity, "invoice");
                mTask.finishedListener = new InvoiceCallback(invoice, title, callback);
                mTask.setOnFinishedListener(mTask.finishedListener);
                runningTasks.add(mTask);
                mTask.safeExecute();
            }
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
    }

    //扫描
    public boolean scanPassport(Map<String, Object> param, final ResultCallback callback) {
        // Requests CAMERA through PermissionHelper with an empty rationale and the true flag
        // passed through. On grant it opens ScanPassportActivity and replies {transnData: Gson
        // JSON of the PassportRecognizeInfo}. Denial, cancel, a missing result intent or a null
        // info give no reply.
        try {
            PermissionHelper.requestPermissions(activity, "", new PermissionCallbacks.PermissionResultCallback() {
                @Override
                public void onGranted(List<String> list) {
                    Intent intent = new Intent(activity, ScanPassportActivity.class);
                    // Request code 0x1018.
                    ActivityLauncher.startForResult(activity, new ActivityResultCallback() {
                        @Override
                        public void onResult(boolean success, Intent intent, int resultCode) {
                            if (success && intent != null) {
                                PassportRecognizeInfo recognizeInfo = intent.getParcelableExtra(ScanPassportActivity.GET_PASSPORT_INFO);
                                if (recognizeInfo != null) {
                                    Map<String, Object> resultValue = new HashMap<String, Object>();
                                    // The recognised data travels as one JSON string, not as a
                                    // nested map.
                                    resultValue.put("transnData", new Gson().toJson(recognizeInfo));
                                    callback.onResult(ResponseBuilder.successMap(resultValue), null);
                                }
                            }
                        }
                    }, intent, 0x1018);
                }

                @Override
                public void onDenied(List<String> permissions) {

                }
            }, true, new String[]{"android.permission.CAMERA"});
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
        return true;
    }

    /**
     * Delegates to CameraPermissionHelper.requestCameraPermission and ignores its result; the
     * callback is not called.
     */
    public boolean openAppSettings(Map<String, Object> param, final ResultCallback callback) {
        CameraPermissionHelper.requestCameraPermission(activity, new ActivityResultCallback() {
            @Override
            public void onResult(boolean success, Intent intent, int resultCode) {

            }
        });
        return true;
    }

    //Face++ 开始
    private void startFacePlusPlus(final Map<String, Object> param, final ResultCallback callback) {
        // A null or empty param replies -1002; a null activity returns silently. After the CAMERA
        // grant, authtype "1" opens CertificateCardVerifyActivity, "0" opens
        // PersonalInfoVerifyIntroduceActivity, and any other value replies -1002. Denial sends no
        // reply.
        if (param == null || param.isEmpty()) {
            if (callback != null) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
            }
            return;
        }
        if (activity == null) {
            return;
        }
        //验证权限:
        PermissionHelper.requestPermissions(activity, "", new PermissionCallbacks.PermissionResultCallback() {
            @Override
            public void onGranted(List<String> list) {
                try {
                    // Parameters are read only after the grant, from the map captured when the
                    // call arrived.
                    final String authtype = MapUtil.getStringValue(param, "authtype");
                    String idname = MapUtil.getStringValue(param, "idname");
                    final String idnumber = MapUtil.getStringValue(param, "idnumber");
                    final String businessnumber = MapUtil.getStringValue(param, "businessnumber");
                    String actiontimeout = MapUtil.getStringValue(param, "actiontimeout");
                    String actioncount = MapUtil.getStringValue(param, "actioncount");
                    String randomaction = MapUtil.getStringValue(param, "randomaction");
                    // Replaces the first character with "*" before the name leaves this method:
                    // "ABC" becomes "*BC", while a one-character name is sent as is.
                    if (!TextUtils.isEmpty(idname) && idname.length() > 1) {
                        idname = "*" + idname.substring(1);
                    }
                    Intent intent = null;
                    if (TextUtils.equals("1", authtype)) {
                        intent = new Intent(activity, CertificateCardVerifyActivity.class);
                    } else if (TextUtils.equals("0", authtype)) {
                        intent = new Intent(activity, PersonalInfoVerifyIntroduceActivity.class);
                    }
                    if (intent == null) {
                        if (callback != null) {
                            callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
                        }
                        return;
                    }
                    // Both target activities receive their extras under
                    // PersonalInfoVerifyIntroduceActivity's key constants.
                    intent.putExtra(PersonalInfoVerifyIntroduceActivity.EXTRA_ID_NAME, idname);
                    intent.putExtra(PersonalInfoVerifyIntroduceActivity.EXTRA_AUTH_TYPE, authtype);
                    intent.putExtra(PersonalInfoVerifyIntroduceActivity.EXTRA_ACTION_COUNT, actioncount);
                    intent.putExtra(PersonalInfoVerifyIntroduceActivity.EXTRA_ACTION_TIMEOUT, actiontimeout);
                    intent.putExtra(PersonalInfoVerifyIntroduceActivity.EXTRA_BUSINESS_NUMBER, businessnumber);
                    intent.putExtra(PersonalInfoVerifyIntroduceActivity.EXTRA_ID_NUMBER, idnumber);
                    intent.putExtra(PersonalInfoVerifyIntroduceActivity.EXTRA_RANDOM_ACTION, randomaction);
                    // Request code 0x1030. Only a successful result replies.
                    ActivityLauncher.startForResult(activity, new ActivityResultCallback() {
                        @Override
                        public void onResult(boolean success, Intent intent, int resultCode) {
                            if (success) {
                                Map<String, Object> resultval = new HashMap<String, Object>();
                                // authtype "1" replies result "0", the businessnumber passed in
                                // and idcardinfo parsed from the string extra. authtype "0"
                                // replies the FaceVerify result, message and bizNo read from a
                                // parcelable under the same extra key.
                                if (TextUtils.equals("1", authtype)) {
                                    String data = intent.getStringExtra(LivenessResultActivity.EXTRA_VERIFY_RESULT);
                                    resultval.put("result", "0");
                                    resultval.put("businessnumber", businessnumber);
                                    resultval.put("idcardinfo", JsonUtil.parseStringMap(data));

                                } else if (TextUtils.equals("0", authtype)) {
                                    FaceVerify faceVerify = intent.getParcelableExtra(LivenessResultActivity.EXTRA_VERIFY_RESULT);
                                    resultval.put("result", faceVerify.getResult());
                                    resultval.put("message", faceVerify.getMsg());
                                    resultval.put("businessnumber", faceVerify.getBizNo());
                                }
                                if (callback != null) {
                                    callback.onResult(ResponseBuilder.successMap(resultval), null);
                                }
                            }
                        }
                    }, intent, 0x1030);
                } catch (Exception e) {
                    // Errors while building the intent are logged; the caller gets no reply.
                    LoggerTool.e(e.getMessage());
                }

            }

            @Override
            public void onDenied(List<String> list) {

            }
        }, true, new String[]{"android.permission.CAMERA"});
    }

    /**
     * Encrypts cardinfo with AesCipherUtil, using a key derived from ModuleManager's session
     * token, and replies {resultinfo}. The key follows the current session token, so a new session
     * yields a different key. A null or empty param replies -1002; an exception is logged and
     * sends no reply.
     */
    private boolean bankCardEncrypt(Map<String, Object> param, ResultCallback callback) {
        if (param == null || param.isEmpty()) {
            if (callback != null) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
            }
            return true;
        }
        try {
            String resultInfo = AesCipherUtil.encrypt(MapUtil.getStringValue(param, "cardinfo"),
                    AesCipherUtil.deriveKey(ModuleManager.getInstance().getSessionToken()));
            LoggerTool.d(resultInfo);
            Map<String, Object> resultValue = new HashMap<String, Object>();
            resultValue.put("resultinfo", resultInfo);
            if (callback != null) {
                callback.onResult(ResponseBuilder.successMap(resultValue), null);
            }
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
        return true;
    }

    /**
     * Gson maps JSON keys onto BunkPrice.Invoice fields by name and ignores unknown keys.
     */
    private BunkPrice.Invoice parseInvoice(JSONObject object) {
        return new Gson().fromJson(object.toString(), BunkPrice.Invoice.class);
    }

    /**
     * Hand-mapped because several JSON keys differ from the setters: "address" goes to addr and
     * "code" to postcode. Missing keys fall back through JsonUtil.getStringOrEmpty.
     */
    private BunkPrice.tk_ct parsePostAddress(JSONObject object) {
        BunkPrice.tk_ct contact = new BunkPrice.tk_ct();
        contact.setCtid(JsonUtil.getStringOrEmpty(object, "ctid"));
        contact.setName(JsonUtil.getStringOrEmpty(object, "name"));
        contact.setPhone(JsonUtil.getStringOrEmpty(object, "phone"));
        contact.setAddr(JsonUtil.getStringOrEmpty(object, "address"));
        contact.setPostcode(JsonUtil.getStringOrEmpty(object, "code"));
        String isdefault = JsonUtil.getStringOrEmpty(object, "default");
        // Only the string "1" sets default; any other value leaves tk_ct's own default untouched.
        if (!TextUtils.isEmpty(isdefault) && TextUtils.equals("1", isdefault)) {
            contact.setDefault(true);
        }
        contact.setCitys(JsonUtil.getStringOrEmpty(object, "citys"));
        contact.setCityids(JsonUtil.getStringOrEmpty(object, "cityids"));
        contact.setSelect(JsonUtil.getStringOrEmpty(object, "select"));
        contact.setTip(JsonUtil.getStringOrEmpty(object, "tip"));
        contact.setType(JsonUtil.getStringOrEmpty(object, "type"));
        return contact;
    }

    /**
     * Shows a ProvinceCityDistrictWheelView inside a plain dialog, preset from cityids. A
     * selection dismisses the dialog and replies {value:{province, city, district}}, where each
     * level is that data object serialised by Gson without its child list and with id and n set
     * explicitly. Cancel only dismisses. A null dialog returns with no reply, and exceptions are
     * logged.
     */
    private void showProvinceCityPicker(Map<String, Object> param, final ResultCallback callback) {
        try {
            String cityids = MapUtil.getStringValue(param, "cityids");
            final ProvinceCityDistrictWheelView wheelView = new ProvinceCityDistrictWheelView(activity);
            final Dialog dialog = DialogUtils.createPlainDialog(activity, wheelView);
            // Returns before any wiring, so a missing dialog leaves the callback unanswered.
            if (dialog == null) {
                return;
            }
            wheelView.setProvinceCityDistrictIds(cityids);
            wheelView.setProvinceCityDistrictCallback(new ProvinceCityDistrictWheelView.OnSelectCallback() {
                @Override
                public void onSelected(ProvinceCityDistrict mProvinceCityDistrict) {
                    dialog.dismiss();
                    // A null selection dismisses without replying.
                    if (mProvinceCityDistrict != null) {
                        UpdateInfo.ProvinceData provinceData = mProvinceCityDistrict.getProvinceData();
                        UpdateInfo.CityData cityData = mProvinceCityDistrict.getCityData();
                        UpdateInfo.DistrictData districtData = mProvinceCityDistrict.getDistrictData();
                        Map<String, Object> resultValue = new HashMap<String, Object>();
                        Map<String, Object> provinceandcity = new HashMap<String, Object>();
                        Gson gson = new Gson();
                        // 提交的数据中不需要包含cities和districtData
                        if (provinceData != null && provinceData.getCityLists() != null) {
                            // The list is cleared on the object itself before serialising, and the
                            // "city" key is also removed from the JSON, so neither the cities nor
                            // their key reach the reply.
                            provinceData.getCityLists().clear();
                        }
                        if (provinceData != null) {
                            String jsonstring = gson.toJson(provinceData);
                            try {
                                JSONObject obj = new JSONObject(jsonstring);
                                obj.remove("city");
                                Map<String, Object> mapvalue = JsonUtil.jsonObjectToMapSafe(obj);
                                if (mapvalue != null) {
                                    // id and n are set from the getters so those keys exist
                                    // whatever names Gson gives the fields.
                                    mapvalue.put("id", provinceData.getId());
                                    mapvalue.put("n", provinceData.getName());
                                    provinceandcity.put("province", mapvalue);
                                }
                            } catch (Exception e) {

                            }
                        }

                        // 提交的数据中不需要包含cities和districtData
                        if (cityData != null && cityData.getDistrictLists() != null) {
                            cityData.getDistrictLists().clear();
                        }

                        if (cityData != null) {
                            String jsonstring = gson.toJson(cityData);
                            try {
                                JSONObject obj = new JSONObject(jsonstring);
                                // Same stripping for the city level, dropping the "district" key.
                                obj.remove("district");
                                Map<String, Object> mapvalue = JsonUtil.jsonObjectToMapSafe(obj);
                                if (mapvalue != null) {
                                    mapvalue.put("id", cityData.getId());
                                    mapvalue.put("n", cityData.getName());
                                    provinceandcity.put("city", mapvalue);
                                }
                            } catch (Exception e) {

                            }
                        }

                        if (districtData != null) {
                            // The district level has no child list to strip and is converted with
                            // parseObjectMap instead of a JSONObject.
                            Map<String, Object> mapvalue = JsonUtil.parseObjectMap(gson.toJson(districtData));
                            if (mapvalue != null) {
                                mapvalue.put("id", districtData.getId());
                                mapvalue.put("n", districtData.getName());
                                provinceandcity.put("district", mapvalue);
                            }

                        }

                        // Levels that were null or failed to convert are simply absent from the
                        // nested map.
                        resultValue.put("value", provinceandcity);
                        if (callback != null) {
                            callback.onResult(ResponseBuilder.successMap(resultValue), null);
                        }
                    }
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
    }

    /**
     * Reads stored certificate types as comma-separated "id,name,type" strings and filters by
     * countryType. "0" or missing returns all; "1" keeps type "domestic"; "2" keeps
     * "international"; entries typed "all" pass either of these filters. A null store sends no
     * reply; exceptions are logged.
     */
    private void getCredentials(Map<String, Object> param, final ResultCallback callback) {
        try {
            String counttype = MapUtil.getStringValue(param, "countryType");
            if (TextUtils.isEmpty(counttype)) {
                counttype = "0";//全部
            }
            // An unknown countryType such as "3" leaves needtype empty, and then only entries
            // typed "all" pass.
            String needtype = "";
            if (TextUtils.equals("0", counttype)) {
                needtype = "0";
            } else if (TextUtils.equals(counttype, "1")) {
                needtype = "domestic";
            } else if (TextUtils.equals(counttype, "2")) {
                needtype = "international";
            }

            String[] result = SharedPreferencesHelper.getCertificate();
            if (result != null) {
                ArrayList<Map<String, String>> listarray = new ArrayList<Map<String, String>>();
                Map<String, Object> resultValue = new HashMap<String, Object>();
                for (int i = 0; i < result.length; i++) {
                    if (TextUtils.isEmpty(result[i])) {
                        continue;
                    }
                    // Example: "5,Passport,international" gives {id:"5", n:"Passport",
                    // type:"international"}. An empty field in any of the first three positions
                    // skips the whole entry. An entry with only two fields gets no type key and
                    // passes only the "0" filter.
                    String[] array = result[i].split(",");
                    Map<String, String> map = new HashMap<String, String>();
                    if (array.length > 0) {
                        if (TextUtils.isEmpty(array[0])) {
                            continue;
                        }
                        map.put("id", array[0]);
                    }

                    if (array.length > 1) {
                        if (TextUtils.isEmpty(array[1])) {
                            continue;
                        }
                        map.put("n", array[1]);
                    }

                    if (array.length > 2) {
                        if (TextUtils.isEmpty(array[2])) {
                            continue;
                        }
                        map.put("type", array[2]);
                    }
                    String itemtype = map.get("type");
                    if (TextUtils.equals(needtype, "0")) {
                        listarray.add(map);
                    } else if (TextUtils.equals(needtype, itemtype) || TextUtils.equals(itemtype, "all")) {
                        listarray.add(map);
                    }
                }
                resultValue.put("arrCredentials", listarray);
                callback.onResult(ResponseBuilder.successMap(resultValue), null);
            }
        } catch (Exception e) {
            LoggerTool.d(e.getMessage());
        }
    }

    /**
     * Replies {value:{hotList, normalList}}, both built from the same frompage filter. Exceptions
     * are logged and send no reply.
     */
    private void getCountryAreaCodes(Map<String, Object> param, final ResultCallback callback) {
        try {
            String frompage = MapUtil.getStringValue(param, "frompage");
            Map<String, Object> resultParam = new HashMap<String, Object>();
            Map<String, Object> resultValue = new HashMap<String, Object>();
            resultValue.put("hotList", getHotNationalityMaps(frompage));
            resultValue.put("normalList", getNationalityMaps(frompage));
            resultParam.put("value", resultValue);
            if (callback != null) {
                callback.onResult(ResponseBuilder.successMap(resultParam), null);
            }
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
    }

    /**
     * Uses the database rows for frompage first. Only when the query returns none does it parse
     * the nationality JSON kept in AppSettings with Gson. Any exception leaves the returned list
     * empty, because results are copied in only at the end.
     */
    private ArrayList<Map<String, String>> getNationalityMaps(String frompage) {
        ArrayList<Map<String, String>> allList = new ArrayList<Map<String, String>>();
        try {
            List<Nationality> nationalities = new ArrayList<Nationality>();
            nationalities.addAll(FlightManagerDatabaseHelper.getDatebaseHelper(AppContext.getContext()).queryAllNationalityList(frompage));
            if (nationalities.size() == 0) {
                String json = AppSettings.getNationalityInfoJson(AppContext.getContext());
                nationalities.addAll(Arrays.asList(new Gson().fromJson(json, Nationality[].class)));
            }
            allList.addAll(toNationalityMaps(nationalities));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allList;
    }

    /**
     * Same two sources as getNationalityMaps, but the JSON fallback keeps only entries whose h
     * field is non-empty. Note that frompage filters only the database query, not the fallback.
     */
    private ArrayList<Map<String, String>> getHotNationalityMaps(String frompage) {
        ArrayList<Map<String, String>> hotList = new ArrayList<Map<String, String>>();
        try {
            List<Nationality> allHotNationalities = new ArrayList<>();
            allHotNationalities.addAll(FlightManagerDatabaseHelper.getDatebaseHelper(AppContext.getContext()).queryAllHotNationalities(frompage));
            if (allHotNationalities.size() == 0) {
                String json = AppSettings.getNationalityInfoJson(AppContext.getContext());
                List<Nationality> nationalities = Arrays.asList(new Gson().fromJson(json, Nationality[].class));
                for (Nationality ns : nationalities) {
                    if (ns != null && !TextUtils.isEmpty(ns.getH())) {
                        allHotNationalities.add(ns);
                    }
                }
            }
            hotList.addAll(toNationalityMaps(allHotNationalities));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hotList;
    }

    /**
     * Copies each non-null Nationality into a string map; the short keys id, n, e, p, j, h and o
     * keep their field names, while cod and cod3 become code and code3.
     */
    private ArrayList<Map<String, String>> toNationalityMaps(List<Nationality> countries) {
        ArrayList<Map<String, String>> nationalityMaps = new ArrayList<Map<String, String>>();
        if (countries != null) {
            Map<String, String> map;
            for (Nationality country : countries) {
                if (country == null) {
                    continue;
                }
                map = new HashMap<String, String>();
                map.put("id", country.getId());
                map.put("n", country.getN());
                map.put("e", country.getE());
                map.put("p", country.getP());
                map.put("j", country.getJ());
                map.put("h", country.getH());
                map.put("o", country.getO());
                map.put("code", country.getCod());
                map.put("code3", country.getCod3());
                map.put("phonecode", country.getPhonecode());
                map.put("sendphone", country.getSendphone());
                map.put("loginphone", country.getLoginphone());
                nationalityMaps.add(map);
            }
        }
        return nationalityMaps;
    }

    // 查询当前处于系统的剪切板中的信息
    private void getClipboardData(Map<String, Object> param, ResultCallback callback) {
        // Replies {value} with the clipboard text read through WebStateHelper using the
        // application context; nothing is sent when the callback is null.
        if (callback != null) {
            Map<String, Object> resultValue = new HashMap<String, Object>();
            resultValue.put("value", WebStateHelper.getClipboardText(AppContext.getContext()));
            callback.onResult(ResponseBuilder.successMap(resultValue), null);
        }
    }

    // 本地键值存储
    private void diskStorage(Map<String, Object> param, ResultCallback callback) {
        // A null or empty param replies -1002; a missing action or key replies -32602. read
        // replies {value: stored}, and save and remove reply {value:"OK"}. An unknown action still
        // replies success with an empty map. Exceptions from NativeValueStore are logged and send
        // no reply.
        if (param == null || param.isEmpty()) {
            if (callback != null) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
            }
            return;
        }
        //action：read 读取，save 保存，remove 删除
        String action = MapUtil.getStringValue(param, "action");
        String fun = MapUtil.getStringValue(param, "key");
        // Used only by save; it may be absent, and it is passed on as it is.
        String keyvalue = MapUtil.getStringValue(param, "value");
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(fun)) {
            if (callback != null) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-32602));
            }
            return;
        }
        try {
            Map<String, Object> result = new HashMap<String, Object>();
            if ("read".equals(action)) {
                String readresult = NativeValueStore.getPreferenceValue(fun);
                result.put("value", readresult);
            } else if ("save".equals(action)) {
                NativeValueStore.putPreferenceValue(fun, keyvalue);
                result.put("value", "OK");
            } else if ("remove".equals(action)) {
                NativeValueStore.removePreferenceValue(fun);
                result.put("value", "OK");
            }
            if (callback != null) {
                callback.onResult(ResponseBuilder.successMap(result), null);
            }
        } catch (Exception e){
            LoggerTool.e(e.getMessage());
        }

    }

    /**
     * Builds one single-line, end-ellipsized TextView per itemList entry and shows them in a list
     * dialog with title, message and an image URL resolved from showImage through the cached
     * config. Each tap replies {tapindex} with the entry's position. An empty list shows nothing
     * and sends no reply. Exceptions are logged and nothing is shown.
     */
    private void showAlertDialog(Map<String, Object> param, final ResultCallback callback) {
        try {
            String title = MapUtil.getStringValue(param, "title");
            String message = MapUtil.getStringValue(param, "message");
            String icon = MapUtil.getStringValue(param, "showImage");
            String url = DataCacheManager.getInstance().getConfig().getImageUrl(icon);
            List list = (List) MapUtil.getGenericValue(param, "itemList");
            int count = list.size();
            if (count == 0) {
                return;
            }
            ArrayList<TextView> views = new ArrayList<TextView>();
            Map<String, Object> map;
            for (int i = 0; i < count; i++) {
                map = (Map) list.get(i);
                String itemtitle = MapUtil.getStringValue(map, "title");
                String itemcolor = MapUtil.getStringValue(map, "color");
                TextView item = new TextView(activity);
                item.setText(itemtitle);
                if (!TextUtils.isEmpty(itemcolor)) {
                    // Uses ColorUtil.parseColor without a fallback, so a bad color string throws
                    // into the catch and the whole dialog is skipped.
                    item.setTextColor(ColorUtil.parseColor(itemcolor));
                } else {
                    item.setTextColor(Color.BLACK);
                }
                // Copied into a final local so each listener reports its own position.
                final int index = i;
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            Map<String, Object> result = new HashMap<String, Object>();
                            result.put("tapindex", String.valueOf(index));
                            callback.onResult(ResponseBuilder.successMap(result), null);
                        }
                    }
                });
                item.setSingleLine(true);
                item.setEllipsize(TextUtils.TruncateAt.END);
                views.add(item);
            }
            // The false flag is passed through to DialogUtils unchanged.
            DialogUtils.createListDialog(views, title, message, false, url);
        } catch (Exception e) {
            LoggerTool.d(e.getMessage());
        }
    }

    /**
     * A null or empty param replies {value:"0"} with error -1002. Otherwise
     * ModuleManager.showWindow asks first. Confirm starts HotelMapActivity with eight string
     * parameters and replies {value:"1"}; cancel replies {value:"0"} together with -1002, the same
     * shape as the empty-param case.
     */
    public void showHotelMap(final Map<String, Object> param, final ResultCallback callback) {
        if (param == null || param.isEmpty()) {
            if (callback != null) {
                Map<String, Object> result = new HashMap<>();
                result.put("value", "0");
                callback.onResult(ResponseBuilder.successMap(result), ResponseBuilder.errorFromCode(-1002));
            }
            return;
        }
        ModuleManager.getInstance().showWindow(activity, new ActionCallback() {
            @Override
            public void onConfirm() {
                // Parameters are read at confirm time from the captured map, so nothing is parsed
                // if the user cancels.
                String startdate = MapUtil.getStringValue(param, "startdate");
                String enddate = MapUtil.getStringValue(param, "enddate");
                String cityid = MapUtil.getStringValue(param, "cityid");
                String location = MapUtil.getStringValue(param, "location");
                String latitude = MapUtil.getStringValue(param, "latitude");
                String longitude = MapUtil.getStringValue(param, "longitude");
                String params = MapUtil.getStringValue(param, "params");
                String extraParams = MapUtil.getStringValue(param, "extraparams");
                HotelMapActivity.start(activity, startdate, enddate, cityid, location, latitude, longitude, params, extraParams);
                if (callback != null) {
                    Map<String, Object> result = new HashMap<>();
                    result.put("value", "1");
                    callback.onResult(ResponseBuilder.successMap(result), null);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    Map<String, Object> result = new HashMap<>();
                    result.put("value", "0");
                    callback.onResult(ResponseBuilder.successMap(result), ResponseBuilder.errorFromCode(-1002));
                }
            }
        });

    }

    public void getWeather(Map<String, Object> param, final ResultCallback callback) {

    }

    /**
     * Loads the URL through GlideImageLoader with no target view and replies {width, height} as
     * strings taken from the bitmap. The reply uses ResponseBuilder.success rather than
     * successMap. A null bitmap or a failed load sends no reply.
     */
    private void getImageSize(Map<String, Object> param, final ResultCallback callback) {
        if (param == null || param.isEmpty()) {
            if (callback != null) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
            }
            return;
        }
        String url = MapUtil.getStringValue(param, "url");
        GlideImageLoader.getInstance().showImageWithCallback(url, null, new Converter<String, Bitmap>() {
            @Override
            public void onLoadSuccess(Bitmap defaultValue, ImageView view, String url) {
                if (defaultValue != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("width", String.valueOf(defaultValue.getWidth()));
                    map.put("height", String.valueOf(defaultValue.getHeight()));
                    if (callback != null) {
                        callback.onResult(ResponseBuilder.success(map), null);
                    }
                }
            }

            @Override
            public void onLoadFailed(Exception e, String message) {

            }
        });
    }

    public void jumpOrderChangePay(Map<String, Object> param, final ResultCallback callback) {

    }

    public void uploadImage(Map<String, Object> param, final ResultCallback callback) {
        if (param == null || param.isEmpty()) {
            if (callback != null) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
            }
            return;
        }

        String filePath = MapUtil.getStringValue(param, "filePath");
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        String pathString = filePath;
        // FileUtil.exists is checked before each change, so a real path containing "file:" is
        // never altered.
        if (!FileUtil.exists(pathString)) {
            pathString = filePath.replace("file:", "");
            if (!FileUtil.exists(pathString)) {
                pathString = filePath.replace("file:/", "");
                if (!FileUtil.exists(pathString)) {
                    pathString = filePath.replace("file://", "");
                    boolean isExist = FileUtil.exists(pathString);
                    if (!isExist) {
                        LoggerTool.d("isExists", String.valueOf(isExist));
                        return;
                    }
                    // All four success branches hand the same callback to the single file-upload
                    // slot.
                    uploadManager.startUpload(pathString, callback);
                } else {
                    uploadManager.startUpload(pathString, callback);
                }
            } else {
                uploadManager.startUpload(pathString, callback);
            }
        } else {
            uploadManager.startUpload(pathString, callback);
        }
    }

    /**
     * Same path handling as uploadImage, but it uploads through the message-image slot and
     * endpoint. Here the later removals work on the string already stripped by the step before.
     */
    public void uploadMsgImage(Map<String, Object> param, final ResultCallback callback) {
        if (param == null || param.isEmpty()) {
            if (callback != null) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
            }
            return;
        }

        String filePath = MapUtil.getStringValue(param, "filePath");
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        String pathString = filePath;
        if (!FileUtil.exists(pathString)) {
            pathString = filePath.replace("file:", "");
            if (!FileUtil.exists(pathString)) {
                pathString = pathString.replace("file:/", "");
                if (!FileUtil.exists(pathString)) {
                    pathString = pathString.replace("file://", "");
                    boolean isExist = FileUtil.exists(pathString);
                    if (!isExist) {
                        pathString = pathString.replace("file:///", "");
                        if (isExist) {
                            uploadManager.startImageUpload(pathString, callback);
                        }
                        LoggerTool.d("isExists", String.valueOf(isExist));
                        return;
                    }
                    uploadManager.startImageUpload(pathString, callback);
                } else {
                    uploadManager.startImageUpload(pathString, callback);
                }
            } else {
                uploadManager.startImageUpload(pathString, callback);
            }
        } else {
            uploadManager.startImageUpload(pathString, callback);
        }
    }

    /**
     * Initialises PrefsStore before reading app_pr_status, which defaults to "1", and replies
     * {value}. Nothing is read when the callback is null.
     */
    private void getPersonalizedRecommendStatus(Map<String, Object> param, final ResultCallback callback) {
        if (callback != null) {
            Map<String, Object> resultMap = new HashMap<String, Object>();
            PrefsStore.init();
            String state = PrefsStore.getPrefs("").getString("app_pr_status", "1");
            resultMap.put("value", state);
            callback.onResult(ResponseBuilder.successMap(resultMap), null);
        }
    }

    // 查看客户端是否有新版本
    private void getAppUpdateInfo(Map<String, Object> param, final ResultCallback callback) {
        // Replies with update details only when the common config holds a newVersion with a
        // non-empty URL and a version code above 32. Otherwise it replies -1002. Example: code 40
        // with a URL replies; code 32 or an empty URL gets the error.
        boolean available = false;
        FlightCommonConfig config = FlightCommonConfigManager.getInstance().getConfig();
        if (config != null ) {
            VersionUp version = config.newVersion;
            if (version != null && (!TextUtils.isEmpty(version.getUrl())) && version.getVersionCode() > 32) {
                available = true;
                Map<String, Object> resultMap = new HashMap<String, Object>();
                resultMap.put("current_version", AppConfig.emptyValue);
                resultMap.put("new_version", version.getVersionName());
                // The description is split on newlines, so des is sent as an array of lines.
                resultMap.put("des", version.getDes().split("\n"));
                resultMap.put("update_url", version.getUrl());
                if (callback != null) {
                    callback.onResult(ResponseBuilder.successMap(resultMap), null);
                }
            }

        }
        // The flag makes sure a non-null callback gets exactly one of the two replies.
        if (!available) {
            if (callback != null) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
            }
        }
    }

    // 读取带缓存的http请求结果
    private void requestCachedHttp(final Map<String, Object> param, final ResultCallback callback) {
        // Looks up a cached response for the request described by "params" on an io thread and
        // replies on the main thread. A hit gives {code:"1", data}; a miss or any failure gives
        // {code:"0"}. Only RequestFactory.getCachedEntity is called on the request. A null or
        // empty param replies -1002 at once.
        if (param == null || param.isEmpty()) {
            if (callback != null) {
                callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
            }
            return;
        }
        Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
           @Override
           public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
               Map<String, Object> resultMap = new HashMap<>();
               try {
                   Request request = new GetRequest("");
                   Map params = MapUtil.getMap(param, "params");
                   // The parser also acts as the result holder, so whatever the converter parses
                   // can be read back from it after the lookup.
                   IdListParser resultParser = new IdListParser(BaseData.class);
                   RequestConfig.Builder configBuilder = new RequestConfig.Builder();
                   configBuilder.setResultHolder(resultParser);
                   configBuilder.setParams(params);
                   RequestConfig config = configBuilder.build();
                   request.converter(new ResponseConverter(config))
                           .cacheKey(RequestFactory.buildQueryString(params, AuthManager.getCurrentUser().getUserid()));
                   // A non-null entry counts as a hit; resultParser's result is then turned into a
                   // string with toString and parsed back into a map.
                   if (RequestFactory.getCachedEntity(request) != null) {
                       resultMap.put("code", "1");
                       String resultstring = resultParser.getResult() == null ? null : resultParser.getResult().toString();
                       Map map = resultstring == null ? null : JsonUtil.parseMap(resultstring);
                       // data is null when the parser holds no result, even though code is "1".
                       resultMap.put("data", resultParser.getResult() == null ? null : map);
                   } else {
                       resultMap.put("code", "0");
                   }
               } catch (Exception e) {
                   LoggerTool.d(e.getMessage());
                   // Exceptions inside the lookup are turned into a normal code "0" emission
                   // instead of an error.
                   resultMap.put("code", "0");
               }
               emitter.onNext(resultMap);
           }
       }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
               .subscribe(new RxObserver<Map<String, Object>>() {
           @Override
           public void onNext(Map<String, Object> map) {
               if (callback != null) {
                   callback.onResult(ResponseBuilder.successMap(map), null);
               }
           }

           @Override
           public void onError(Throwable e) {
               // Stream errors also answer as a success with code "0", so callers see one reply
               // shape.
               super.onError(e);
               Map<String, Object> resultMap = new HashMap<>();
               resultMap.put("code", "0");
               if (callback != null) {
                   callback.onResult(ResponseBuilder.successMap(resultMap), null);
               }
           }
       });
    }

    // 撤销隐私协议
    private boolean revokePrivacyProtocol(Map<String, Object> param, ResultCallback callback) {
        // When isLoginRequired() returns true, a LogoffTask runs first, and the agreement check
        // and local reset happen in its finish listener. Otherwise both run at once. The callback
        // is never called, and the method returns true.
        if (ModuleManager.getInstance().isLoginRequired()) {
             BaseAsyncTask<Void, Void, Entity<BaseData>> uCalcFees = new LogoffTask(activity, true);
             uCalcFees.setOnFinishedListener(new BaseAsyncTask.OnFinishedListener<Entity<BaseData>>() {
                 @Override
                 public void onFinished(Entity<BaseData> result) {
                    //是否同意协议
                    UserProtocolUtil.hasLocalAgreement();
                    // 销毁本地
                    AppExitHelper.resetAppData();
                  }
             });
             // The reset waits for the logoff to finish, so session data is still present while
             // the logoff request runs.
             uCalcFees.safeExecute();
         } else {
             UserProtocolUtil.hasLocalAgreement();
             AppExitHelper.resetAppData();
         }
        return true;
    }

    /**
     * Two independent single-slot gates, one per upload kind. start* creates and runs a task only
     * when its flag is clear. cancel* clears the flag and drops the task, and each task calls it
     * from onPostExecute and onCancelled, so a finished or cancelled upload frees its slot.
     */
    private class UploadManager {
        /**
         * True from startUpload until cancelUpload; a second request in that window is dropped
         * without a reply.
         */
        private boolean uploading = false;// 标识是否正在上传
        private FileUploadTask uploadTask = null;

        /**
         * Same flag for the message-image slot, set and cleared independently of the file-upload
         * slot.
         */
        private boolean imageUploading = false;// 标识是否正在上传
        private ImageUploadTask imageUploadTask = null;

        public void startUpload(String filePath, ResultCallback callback) {
            // Example: two uploadImage calls in quick succession start one task; the second
            // caller's callback is never answered.
            if (!uploading) {
                uploading = true;
                uploadTask = new FileUploadTask(filePath, callback);
                uploadTask.safeExecute();
            }
        }

        public void cancelUpload() {
            if (uploadTask != null) {
                // cancel(true) lets the running doInBackground be interrupted; the task then
                // reaches onCancelled, which clears the flag again.
                uploadTask.cancel(true);
                uploadTask = null;
            }
            uploading = false;
        }

        public void startImageUpload(String filePath, ResultCallback callback) {
            if (!imageUploading) {
                imageUploading = true;
                imageUploadTask = new ImageUploadTask(filePath, callback);
                imageUploadTask.safeExecute();
            }
        }

        public void cancelImageUpload() {
            if (imageUploadTask != null) {
                imageUploadTask.cancel(true);
                imageUploadTask = null;
            }
            imageUploading = false;
        }

        /**
         * Called from release so neither kind keeps running after the handler is gone.
         */
        public void cancelAll() {
            cancelUpload();
            cancelImageUpload();
        }
    }

    // 上传图片
    private class FileUploadTask extends SafeAsyncTask<Void, Void, UploadFile> {
        /**
         * Kept so verify and voice can resubmit the same file and callback.
         */
        String filePath = "";
        ResultCallback callback = null;

        public FileUploadTask(String filePath, ResultCallback callback) {
            // SafeAsyncTask gets the activity and the progress text "正在上传照片".
            super(activity, "正在上传照片");
            this.filePath = filePath;
            this.callback = callback;
        }

        /**
         * Compresses with factor 0.5 first and uploads the compressed copy under suffix "img". If
         * compression yields no existing file the result is null, which onPostExecute reports as a
         * failure.
         */
        @Override
        protected UploadFile doInBackground(Void... voids) {
            final String SUFFIX_IMG = "img";
            File imageFile = ImageUtils.compressImageFile(filePath, 0.5f);
            if (imageFile != null && imageFile.exists()) {
                return ApiRequests.uploadImage(activity, imageFile.getAbsolutePath(), SUFFIX_IMG);
            } else {
                return null;
            }
        }

        /**
         * Frees the slot first, then always replies (when a callback exists) with value "0" by
         * default. Only result code 1 sets value "1" and imgurl. A null result shows the fixed
         * failure text, and any other code shows the server's desc.
         */
        @Override
        protected void onPostExecute(UploadFile result) {
            super.onPostExecute(result);
            uploadManager.cancelUpload();
            Map<String, Object> resultValue = new HashMap<String, Object>();
            resultValue.put("value", "0");
            if (result == null) {
                SnackBarUtil.showInfo(activity, "上传照片失败，请重试" );
            } else {
                if (result.code == 1) {
                    // An exception from getUrl leaves the reply at value "0" with no imgurl.
                    try {
                        resultValue.put("imgurl", result.getUrl());
                        resultValue.put("value", "1");
                    } catch (Exception e) {

                    }
                } else {
                    SnackBarUtil.showInfo(activity, result.desc);
                }
            }
            if (callback != null) {
                callback.onResult(ResponseBuilder.successMap(resultValue), null);
            }
        }

        /**
         * Frees the slot but sends no reply, so a cancelled upload leaves the caller unanswered.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            uploadManager.cancelUpload();
        }

        /**
         * After the base handling, resubmits the same file and callback through uploadManager,
         * which starts it only if the slot is free at that moment.
         */
        @Override
        public void verify(String message) {
            super.verify(message);
            uploadManager.startUpload(filePath, callback);
        }

        @Override
        public void voice(String message) {
            super.voice(message);
            uploadManager.startUpload(filePath, callback);
        }
    }

    // 上传图片
    private class ImageUploadTask extends SafeAsyncTask<Void, Void, Entity<UploadFile>> {
        /**
         * Kept for resubmission in verify and voice.
         */
        String filePath = "";
        ResultCallback callback = null;

        public ImageUploadTask(String filePath, ResultCallback callback) {
            super(activity, "正在上传照片");
            this.filePath = filePath;
            this.callback = callback;
        }

        /**
         * Compresses with factor 0.5 and uploads through the message-image endpoint. The result
         * comes wrapped in Entity, and null is returned when compression yields no file.
         */
        @Override
        protected Entity<UploadFile> doInBackground(Void... voids) {
            File imageFile = ImageUtils.compressImageFile(filePath, 0.5f);
            if (imageFile != null && imageFile.exists()) {
                return ApiRequests.uploadMessageImage(activity, imageFile.getAbsolutePath());
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Entity<UploadFile> result) {
            super.onPostExecute(result);
            // Frees the message-image slot before replying.
            uploadManager.cancelImageUpload();
            Map<String, Object> resultValue = new HashMap<String, Object>();
            resultValue.put("value", "0");
            if (result == null) {
                SnackBarUtil.showInfo(activity, "上传照片失败，请重试" );
            } else {
                // Success needs both code 1 and non-null data; otherwise the reply stays at value
                // "0" and the server desc is shown.
                if (result.getCode() == 1 && result.getData() != null) {
                    try {
                        resultValue.put("imgurl", result.getData().getUrl());
                        resultValue.put("value", "1");
                    } catch (Exception e) {
                    }
                } else {
                    SnackBarUtil.showInfo(activity, result.getDesc());
                }
            }
            if (callback != null) {
                callback.onResult(ResponseBuilder.successMap(resultValue), null);
            }
        }

        /**
         * Frees the slot with no reply, as in FileUploadTask.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            uploadManager.cancelImageUpload();
        }

        /**
         * Resubmits through the message-image slot, which starts it only when that slot is free.
         */
        @Override
        public void verify(String message) {
            super.verify(message);
            uploadManager.startImageUpload(filePath, callback);
        }

        @Override
        public void voice(String message) {
            super.voice(message);
            uploadManager.startImageUpload(filePath, callback);
        }
    }

    /**
     * Runs when the "contact" PassengerLoadTask finishes. It opens SelectPostAddressActivity with
     * the preselected contact and the fetched list, or a null list when the fetch returned none.
     * It uses request code 0x1014, like the direct path, and passes a successful result to
     * handlePostAddressResult.
     */
    private class PostAddrCallback extends BaseAsyncTask.OnFinishedListener<Passenger> {
        private BunkPrice.tk_ct selectpostcontact;
        private String title = "";
        private ResultCallback callback;

        public PostAddrCallback(BunkPrice.tk_ct contact, String title, ResultCallback callback) {
            this.selectpostcontact = contact;
            this.title = title;
            this.callback = callback;
        }

        @Override
        public void onFinished(Passenger result) {
            Intent intent = new Intent(activity, SelectPostAddressActivity.class);
            intent.putExtra("from_weex_operate", "from_weex_operate");
            intent.putExtra("post_addr_type", "select_addr");
            intent.putExtra("selected_post_addr", this.selectpostcontact);
            ArrayList<BunkPrice.tk_ct> contacts = null;
            // A null result or an empty contact list both lead to a null list extra, not an empty
            // one.
            if (result != null && result.getListCt() != null && result.getListCt().size() > 0) {
                contacts = new ArrayList<BunkPrice.tk_ct>(result.getListCt());
            }
            intent.putParcelableArrayListExtra("post_addr_list", contacts);
            if (!TextUtils.isEmpty(this.title)) {
                intent.putExtra(SelectPostAddressActivity.EXTRA_TITLE, this.title);
            }
            ActivityLauncher.startForResult(activity, new ActivityResultCallback() {
                @Override
                public void onResult(boolean success, Intent intent, int resultCode) {
                    if (success) {
                        handlePostAddressResult(intent, PostAddrCallback.this.callback);
                    }
                }
            }, intent, 0x1014);
        }
    }

    /**
     * Runs when the "invoice" PassengerLoadTask finishes. It opens InputInvoiceListActivity in
     * edit mode, marks the current invoice's id when one was given, adds the fetched invoices only
     * when the list is non-empty, and passes a successful result to handleInvoiceResult under
     * request code 0x1021.
     */
    private class InvoiceCallback extends BaseAsyncTask.OnFinishedListener<Passenger> {
        private BunkPrice.Invoice currentInvoice = null;
        private String title = "";
        private ResultCallback callback;

        public InvoiceCallback(BunkPrice.Invoice invoice, String title, ResultCallback callback) {
            this.currentInvoice = invoice;
            this.title = title;
            this.callback = callback;
        }

        @Override
        public void onFinished(Passenger result) {
            Intent intent = new Intent(activity, InputInvoiceListActivity.class);
            intent.putExtra(InputInvoiceListActivity.EXTRA_INVOICE_EDIT, "1");
            if (this.currentInvoice != null) {
                intent.putExtra(InputInvoiceListActivity.EXTRA_INVOICE_SELECT, this.currentInvoice.getId());
            }
            if (result != null && result.getInvoiceList() != null && result.getInvoiceList().size() > 0) {
                ArrayList<BunkPrice.Invoice> mViews = new ArrayList<>(result.getInvoiceList());
                intent.putParcelableArrayListExtra(InputInvoiceListActivity.EXTRA_INVOICE_LIST, mViews);
            }
            if (!TextUtils.isEmpty(this.title)) {
                intent.putExtra(InputInvoiceListActivity.EXTRA_TITLE, this.title);
            }
            ActivityLauncher.startForResult(activity, new ActivityResultCallback() {
                @Override
                public void onResult(boolean success, Intent intent, int resultCode) {
                    if (success) {
                        handleInvoiceResult(intent, InvoiceCallback.this.callback);
                    }
                }
            }, intent, 0x1021);
        }
    }

    /**
     * Fetches passenger data of one type ("contact" or "invoice" in the calls here) with the
     * current session id from ActivityTool. finishedListener is kept in a field so retry can give
     * a replacement task the same listener.
     */
    private class PassengerLoadTask extends SafeAsyncTask<Void, Void, Passenger> {
        private String type = "";
        private BaseAsyncTask.OnFinishedListener<Passenger> finishedListener;

        public PassengerLoadTask(Context context, String type) {
            super(context);
            this.type = type;
        }

        @Override
        protected Passenger doInBackground(Void... params) {
            // Runs on the background thread and uses the inherited activity, not the context
            // passed to the constructor.
            return ApiRequests.queryPassenger(activity, type, "", ActivityTool.getSessionId(activity));
        }

        @Override
        protected void onPostExecute(Passenger result) {
            super.onPostExecute(result);
            // Hands off to the base class's finish handling after its own onPostExecute work.
            executeFinished();
        }

        @Override
        public void safeExecute(Void... params) {
            super.safeExecute(params);
        }

        @Override
        public void verify(String message) {
            super.verify(message);
            retry();
        }

        @Override
        public void voice(String message) {
            super.voice(message);
            retry();
        }

        /**
         * Builds a fresh task of the same type with the same listener and adds it to runningTasks,
         * so release also cancels the retry.
         */
        private void retry() {
            PassengerLoadTask task = new PassengerLoadTask(activity, type);
            task.finishedListener = finishedListener;
            task.setOnFinishedListener(finishedListener);
            runningTasks.add(task);
            task.safeExecute();
        }
    }

    /**
     * Only tasks whose IsCanCancel returns true are cancelled, but the list is cleared in every
     * case, so tasks that could not be cancelled keep running untracked.
     */
    private void cancelAllTasks() {
        for (Cancelable task : runningTasks) {
            if (task != null && task.IsCanCancel()) {
                task.cancel();
            }
        }
        runningTasks.clear();
    }

    /**
     * Turns result extras back into maps. currentaddress goes through parseObjectMapSafe.
     * alladdress, a JSON array string, becomes a list of maps and is left out when the array is
     * empty. No reply when the intent is null or neither key produced an entry; a JSON error goes
     * to CrashReporter with no reply.
     */
    private void handlePostAddressResult(Intent intent, ResultCallback callback) {
        if (intent != null) {
            try {
                Map<String, Object> param = new HashMap<String, Object>();
                if (intent.hasExtra("currentaddress")) {
                    String currentData = intent.getStringExtra("currentaddress");
                    param.put("currentaddress",  JsonUtil.parseObjectMapSafe(currentData));
                }
                if (intent.hasExtra("alladdress")) {
                    String allData = intent.getStringExtra("alladdress");
                    JSONArray allarray = new JSONArray(allData);
                    if (allarray.length() > 0) {
                        List<Map<String, Object>> mViews = new ArrayList<>();
                        //process JSon
                        for (int i = 0; i < allarray.length(); i++) {
                            Map<String, Object> objectMap = JsonUtil.parseMapFromJson(allarray.getJSONObject(i));
                            mViews.add(objectMap);
                        }
                        param.put("alladdress", mViews);
                    }
                }
                // An empty result sends nothing rather than an empty success map.
                if (param.isEmpty()) {
                    return;
                }
                callback.onResult(ResponseBuilder.successMap(param), null);
            } catch (Exception e) {
                CrashReporter.report(e, "nativeapi : selectPostAddress");
            }

        }
    }

    /**
     * Same conversion as handlePostAddressResult, reading currentinvoice and allinvoice and
     * reporting failures under the tag "nativeapi : sendInvoice".
     */
    private void handleInvoiceResult(Intent intent, ResultCallback callback) {
        if (intent != null) {
            try {
                Map<String, Object> param = new HashMap<String, Object>();
                if (intent.hasExtra("currentinvoice")) {
                    String currentData = intent.getStringExtra("currentinvoice");
                    param.put("currentinvoice", JsonUtil.parseObjectMapSafe(currentData));
                }
                if (intent.hasExtra("allinvoice")) {
                    String allData = intent.getStringExtra("allinvoice");
                    JSONArray allarray = new JSONArray(allData);
                    if (allarray.length() > 0) {
                        List<Map<String, Object>> mViews = new ArrayList<>();
                        //process JSon
                        for (int i = 0; i < allarray.length(); i++) {
                            Map<String, Object> objectMap = JsonUtil.parseMapFromJson(allarray.getJSONObject(i));
                            mViews.add(objectMap);
                        }
                        param.put("allinvoice", mViews);
                    }
                }
                // As with addresses, a result carrying neither invoice key sends no reply.
                if (param.isEmpty()) {
                    return;
                }
                callback.onResult(ResponseBuilder.successMap(param), null);
            } catch (Exception e) {
                CrashReporter.report(e, "nativeapi : sendInvoice");
            }

        }
    }
}
