package com.selvavik.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.entity.HttpHeaderCommonData;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.http.NetworkHelper;
import com.hb.module.core.http.RequestParamUtils;
import com.hb.module.core.parser.json.AbstractJsonParser;
import com.hb.module.core.parser.json.DataJsonParser;
import com.hb.module.core.parser.json.DefaultJsonParser;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.common.app.AppContext;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.weex.network.HttpResult;
import com.selvavik.app.entity.UidInfo;
import com.selvavik.httpdata.ConfirmSMSCodeStatus;
import com.selvavik.httpdata.ExternalTemplate;
import com.selvavik.httpdata.GesturePWIsUse;
import com.selvavik.httpdata.InvoiceCompany;
import com.selvavik.httpdata.Passenger;
import com.selvavik.httpdata.PassportRecognizeData;
import com.selvavik.httpdata.ProcessMember;
import com.selvavik.httpdata.ShareUpload;
import com.selvavik.httpdata.UploadFile;
import com.selvavik.httpdata.pay.CodeDescribable;
import com.selvavik.httpdata.pay.OrderStatus;
import com.selvavik.httpdata.ticket.NewTkOrderPayData;
import com.selvavik.httpdata.user.VerifyCodeStatus;
import com.selvavik.network.parser.user.GesturePwStatusParser;
import com.selvavik.network.parser.user.ParcelableParser;
import com.selvavik.network.parser.user.TkOrderPayFallbackParser;
import com.selvavik.network.parser.user.TkOrderPayParser;
import com.selvavik.network.parser.user.UserAuthParser;
import com.selvavik.network.parser.user.UserInfoParser;
import com.selvavik.network.parser.user.UserLoginParser;
import com.selvavik.network.parser.BaseDataParser;
import com.selvavik.network.parser.ConfirmSmsCodeParser;
import com.selvavik.network.parser.ExternalTemplateParser;
import com.selvavik.network.parser.PassengerParser;
import com.selvavik.network.parser.ProcessMemberParser;
import com.selvavik.network.parser.ShareUploadParser;
import com.selvavik.network.parser.UploadFileParser;
import com.selvavik.pushtask.tool.PushTokenStore;
import com.peltemex.common.tool.IoUtils;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;

/**
 * The app's requests for account, login, profile, passengers, uploads, reports and order pay
 * results. Each one builds its URL from the request code through {@link FlightUrlBuilder} (host
 * and path come from the server config by code), runs on the calling thread and returns what
 * its parser holds afterwards, which may be null on a failed request.
 * <p>
 * GET requests put their fields into the URL, where FlightUrlBuilder adds the sid for the codes
 * it signs. Form POSTs add a sid made of user token, request code and the listed values.
 */
public class ApiRequests extends NetworkHelper {

    /** Session refresh codes: auth code, temporary H5 auth code and refresh token. */
    public static final int PID_AUTH = 41011;
    public static final int PID_TEMP_AUTH = 41012;
    public static final int PID_REFRESH = 41013;
    /** Auth user of the old scheme, login by auth code and login by phone on the gateway. */
    public static final int PID_AUTH_OLD = 41212;
    public static final int PID_AUTH_LOGIN = 41213;
    public static final int PID_AUTH_PHONE = 41216;

    private static final String FORMAT_BODY = "bd";

    private static Context context(Context context) {
        return context != null ? context : AppContext.getContext();
    }

    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }

    /**
     * Form POST to a request code. The sid covers the user token, the code and then signValues
     * in order; a value missing from the form is signed as "".
     */
    static HttpPost formPost(Context context, int pid, Map<String, String> fields, String... signValues) {
        String url = FlightUrlBuilder.buildRequestUrl(context(context), pid, null);
        HttpPost post = new HttpPost(url);
        List<NameValuePair> nvps = new ArrayList<>();
        try {
            for (Map.Entry<String, String> entry : fields.entrySet()) {
                nvps.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            }
            String[] sign = new String[signValues.length + 2];
            sign[0] = RequestParamUtils.getUserToken();
            sign[1] = Integer.toString(pid);
            for (int i = 0; i < signValues.length; i++) {
                sign[i + 2] = signValues[i] == null ? "" : signValues[i];
            }
            nvps.add(new BasicNameValuePair("sid", ModuleManager.getInstance()
                    .computeSid(RequestParamUtils.isGatewayPath(url), sign)));
            post.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
        return post;
    }

    /** Multipart POST: the text fields, then each existing file under its part name. */
    static HttpPost multipartPost(Context context, int pid, Map<String, String> fields, Map<String, String> files) {
        String url = FlightUrlBuilder.buildRequestUrl(context(context), pid, null);
        HttpPost post = new HttpPost(url);
        try {
            MultipartEntity entity = new MultipartEntity();
            for (Map.Entry<String, String> entry : fields.entrySet()) {
                entity.addPart(entry.getKey(), new StringBody(entry.getValue(), Charset.forName("UTF-8")));
            }
            entity.addPart("sid", new StringBody(ModuleManager.getInstance().computeSid(
                    RequestParamUtils.isGatewayPath(url), RequestParamUtils.getUserToken(), Integer.toString(pid)),
                    Charset.forName("UTF-8")));
            for (Map.Entry<String, String> file : files.entrySet()) {
                if (!TextUtils.isEmpty(file.getValue()) && new File(file.getValue()).exists()) {
                    entity.addPart(file.getKey(), new FileBody(new File(file.getValue())));
                }
            }
            post.setEntity(entity);
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
        return post;
    }

    private static Entity<BaseData> getEntity(Context context, int pid, Map<String, String> params) {
        DefaultJsonParser<BaseData> parser = new DefaultJsonParser<>(new GsonBuilder(), BaseData.class);
        get(FlightUrlBuilder.buildRequestUrl(context(context), pid, params), parser);
        return parser.getResult();
    }

    private static Entity<BaseData> postEntity(HttpPost post) {
        DefaultJsonParser<BaseData> parser = new DefaultJsonParser<>(new GsonBuilder(), BaseData.class);
        execute(post, parser);
        return parser.getResult();
    }

    // ---------------------------------------------------------------- login and SMS codes

    /** Sends an SMS code to phone (4122). type: "0" login, "1" change phone, "2" reset gesture. */
    public static Entity<VerifyCodeStatus> sendVerifyCode(Context context, String phone, String type) {
        DefaultJsonParser<VerifyCodeStatus> parser = new DefaultJsonParser<>(new GsonBuilder(), VerifyCodeStatus.class);
        get(FlightUrlBuilder.buildRequestUrl(context(context), 4122, params("phone", phone, "type", type)), parser);
        return parser.getResult();
    }

    /** Whether a user with this phone exists (4123); code 1 means known. */
    public static HttpHeaderCommonData checkPhone(Context context, String phone) {
        BaseDataParser parser = new BaseDataParser();
        get(FlightUrlBuilder.buildRequestUrl(context(context), 4123, params("phone", phone)), parser);
        return parser.getResult();
    }

    /** Login with phone and SMS code (4107, code and type signed). */
    public static Entity<User> requestPhoneUser(String phone, String code, String type) {
        UserLoginParser parser = new UserLoginParser(FORMAT_BODY);
        get(FlightUrlBuilder.buildRequestUrl(AppContext.getContext(), 4107,
                params("phone", phone, "code", code, "type", type)), parser);
        return parser.getResult();
    }

    /** Login with phone and gesture password (4104); the password goes in the form body. */
    public static Entity<User> submitEncryptedLogin(Context context, String type, String phone, String password) {
        UserLoginParser parser = new UserLoginParser(FORMAT_BODY);
        execute(formPost(context, 4104, params("type", type, "phone", phone, "pwd", password), phone), parser);
        return parser.getResult();
    }

    /** Login by an auth code handed over by another app (41213); the session is swapped on success. */
    public static Entity<User> loginByAuthCode(String code) {
        UserLoginParser parser = new UserLoginParser(FORMAT_BODY);
        get(FlightUrlBuilder.buildRequestUrl(AppContext.getContext(), PID_AUTH_LOGIN, params("code", code)), parser);
        return parser.getResult();
    }

    /** Checks an SMS code typed for phone (4121). */
    public static Entity<BaseData> verifyPhoneCode(Context context, String phone, String code) {
        return getEntity(context, 4121, params("phone", phone, "code", code));
    }

    /** Confirms an SMS code for a verify type (4108): code 1 means the code was accepted. */
    public static Entity<BaseData> buildErrorStream(String phone, String code, String verifyType) {
        return getEntity(null, 4108, params("phone", phone, "code", code, "type", verifyType));
    }

    /** Binds the WeChat account of the auth code to the user (102022). */
    public static ConfirmSMSCodeStatus weiXinBind(Context context, String code, String state) {
        ConfirmSmsCodeParser parser = new ConfirmSmsCodeParser();
        get(FlightUrlBuilder.buildRequestUrl(context(context), 102022, params("code", code, "state", state)), parser);
        return parser.getResult();
    }

    /** Whether the phone's user has a gesture password set (102304). */
    public static Entity<GesturePWIsUse> checkGesturePassword(Context context, String phone, String type) {
        GesturePwStatusParser<GesturePWIsUse> parser =
                new GesturePwStatusParser<>(new GsonBuilder(), GesturePWIsUse.class, new GesturePWIsUse());
        get(FlightUrlBuilder.buildRequestUrl(context(context), 102304, params("phone", phone, "type", type)), parser);
        return parser.getResult();
    }

    /** Registers ("login") or drops ("logoff") this device's push token for the user (4109). */
    public static Entity<BaseData> registerPushToken(Context context, String action) {
        return getEntity(context, 4109, params("token", PushTokenStore.getToken(context(context)), "action", action));
    }

    // ---------------------------------------------------------------- session tokens

    private static Entity<BaseData> authRequest(int pid) {
        User user = UserPreferences.getCurrentUser();
        String refreshCode = user == null ? "" : user.getRefreshCode();
        UserAuthParser<BaseData> parser = new UserAuthParser<>(BaseData.class);
        get(FlightUrlBuilder.buildRequestUrl(AppContext.getContext(), pid, params("refreshcode", refreshCode)), parser);
        return parser.getResult();
    }

    /** Renews the refresh token (41013); the parser stores it on the saved user. */
    public static Entity<BaseData> refreshSession() {
        return authRequest(PID_REFRESH);
    }

    public static Entity<BaseData> refreshSession(Context context) {
        return refreshSession();
    }

    /** Renews the auth code with the refresh token (41011). */
    public static Entity<BaseData> authByRefreshCode() {
        return authRequest(PID_AUTH);
    }

    /** Renews the temporary auth code handed to H5 pages (41012). */
    public static Entity<BaseData> fetchTempAuth() {
        return authRequest(PID_TEMP_AUTH);
    }

    /** Moves a user of the old auth scheme to the new one (41212, signed with the auth code). */
    public static Entity<User> fetchAuthUser() {
        User user = UserPreferences.getCurrentUser();
        UserLoginParser parser = new UserLoginParser(FORMAT_BODY);
        get(FlightUrlBuilder.buildRequestUrl(AppContext.getContext(), PID_AUTH_OLD,
                params("code", user == null ? "" : user.getAuthCode())), parser);
        return parser.getResult();
    }

    /** Debug: the raw answer of the phone login on the gateway (41216). */
    public static HttpResult fetchUserByPhone(String phone) {
        HttpResult result = new HttpResult();
        try {
            String url = FlightUrlBuilder.buildRequestUrl(AppContext.getContext(), PID_AUTH_PHONE, params("code", phone));
            InputStream in = executeRequest(new org.apache.http.client.methods.HttpGet(url), null);
            if (in != null) {
                byte[] body = IoUtils.readFully(in);
                result.setStatusCode(200);
                result.setBody(new String(body, "UTF-8"));
            }
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
        return result;
    }

    /** Asks the server for the request encryption settings (4111). */
    public static Entity<BaseData> requestEncrypt() {
        return getEntity(null, 4111, null);
    }

    // ---------------------------------------------------------------- user profile

    /** The current user's profile (41041); the parser stores it as the current user. */
    public static Entity<User> fetchUserInfo(Context context) {
        UserInfoParser parser = new UserInfoParser(new GsonBuilder(), User.class);
        get(FlightUrlBuilder.buildRequestUrl(context(context), 41041, null), parser);
        return parser.getResult();
    }

    /** The uid the server assigns to this install (4025). */
    public static Entity<UidInfo> fetchUidInfo() {
        ParcelableParser<UidInfo> parser = new ParcelableParser<>(UidInfo.class);
        get(FlightUrlBuilder.buildRequestUrl(AppContext.getContext(), 4025, null), parser);
        return parser.getResult();
    }

    /** The app's system settings (4004). */
    public static Entity<BaseData> fetchSystemConfig(Context context) {
        return getEntity(context, 4004, null);
    }

    /** Changes name, sex, birthday, avatar or city (4131); null fields stay as they are. */
    public static BaseData updateUserProfile(Context context, String name, String sex, String birthday,
                                             String avatar, String city) {
        BaseDataParser parser = new BaseDataParser();
        execute(formPost(context, 4131, params("name", name, "sex", sex, "birthday", birthday,
                "avatar", avatar, "city", city)), parser);
        return parser.getResult();
    }

    /** Changes account fields including the e-mail (4132); null fields stay as they are. */
    public static BaseData updateUser(Context context, String name, String sex, String birthday,
                                      String avatar, String city, String email) {
        BaseDataParser parser = new BaseDataParser();
        execute(formPost(context, 4132, params("name", name, "sex", sex, "birthday", birthday,
                "avatar", avatar, "city", city, "email", email)), parser);
        return parser.getResult();
    }

    /**
     * Sets a new gesture password (4133), proved either by the old one or by an SMS code sent
     * to phone.
     */
    public static Entity<BaseData> changeUserData(Context context, String pattern, String oldPattern,
                                                  String code, String phone) {
        return postEntity(formPost(context, 4133, params("pwd", pattern, "oldpwd", oldPattern,
                "code", code, "phone", phone), pattern));
    }

    /** Checks the gesture password of the user (4130). */
    public static Entity<BaseData> submitUserData(Context context, String password) {
        return postEntity(formPost(context, 4130, params("pwd", password), password));
    }

    // ---------------------------------------------------------------- passengers, contacts, invoices

    /** The user's passengers, delivery contacts or invoice titles (41351), by type. */
    public static Passenger queryPassenger(Context context, String type, String id, String tmc) {
        PassengerParser parser = new PassengerParser();
        get(FlightUrlBuilder.buildRequestUrl(context(context), 41351, params("type", type, "id", id, "tmc", tmc)), parser);
        return parser.getResult();
    }

    /** Adds, changes or deletes one passenger, contact or invoice title (41352). */
    public static ProcessMember processMember(Context context, String json, String action, String type,
                                              String id, String extra) {
        ProcessMemberParser parser = new ProcessMemberParser();
        execute(formPost(context, 41352, params("param", json, "action", action, "type", type,
                "id", id, "extra", extra), action, type), parser);
        return parser.getResult();
    }

    /** Checks the passenger fields before saving (4134); vrifyimg is the typed picture code. */
    public static Passenger checkPassengerInfos(Context context, String values, String verifyImg) {
        PassengerParser parser = new PassengerParser();
        execute(formPost(context, 4134, params("param", values, "verify", verifyImg)), parser);
        return parser.getResult();
    }

    /** Company names matching search for invoice titles (102150), one page at a time. */
    public static Observable<Entity<InvoiceCompany>> queryInvoiceCompany(final Context context, final String search,
                                                                         final String pageSize, final String pageNumber) {
        return Observable.fromCallable(new Callable<Entity<InvoiceCompany>>() {
            @Override
            public Entity<InvoiceCompany> call() {
                ParcelableParser<InvoiceCompany> parser = new ParcelableParser<>(InvoiceCompany.class);
                get(FlightUrlBuilder.buildRequestUrl(context(context), 102150,
                        params("keyword", search, "pagesize", pageSize, "pagenum", pageNumber)), parser);
                Entity<InvoiceCompany> entity = parser.getResult();
                return entity != null ? entity : new Entity<InvoiceCompany>();
            }
        }).subscribeOn(Schedulers.io());
    }

    // ---------------------------------------------------------------- uploads and reports

    /** Uploads one picture (103003); suffix names the kind of file. */
    public static UploadFile uploadImage(Context context, String path, String suffix) {
        Map<String, String> files = new HashMap<>();
        files.put("file", path);
        UploadFileParser parser = new UploadFileParser();
        execute(multipartPost(context, 103003, params("suffix", suffix), files), parser);
        return parser.getResult();
    }

    /** Uploads a picture for a message to customer service (4092). */
    public static Entity<UploadFile> uploadMessageImage(Context context, String path) {
        Map<String, String> files = new HashMap<>();
        files.put("file", path);
        DefaultJsonParser<UploadFile> parser = new DefaultJsonParser<>(new GsonBuilder(), UploadFile.class);
        execute(multipartPost(context, 4092, new HashMap<String, String>(), files), parser);
        return parser.getResult();
    }

    /** Sends a passport photo for text recognition (103004). */
    public static Entity<PassportRecognizeData> recognizePassport(Context context, String path, String name) {
        Map<String, String> files = new HashMap<>();
        files.put("file", path);
        ParcelableParser<PassportRecognizeData> parser = new ParcelableParser<>(PassportRecognizeData.class);
        execute(multipartPost(context, 103004, params("name", name), files), parser);
        return parser.getResult();
    }

    /** Sends feedback text fields with up to three pictures as img1..img3 (4094). */
    public static BaseData submitFeedback(Context context, String[] imagePaths, Map<String, String> fields) {
        Map<String, String> files = new HashMap<>();
        if (imagePaths != null) {
            for (int i = 0; i < imagePaths.length; i++) {
                files.put("img" + (i + 1), imagePaths[i]);
            }
        }
        BaseDataParser parser = new BaseDataParser();
        execute(multipartPost(context, 4094, fields != null ? fields : new HashMap<String, String>(), files), parser);
        return parser.getResult();
    }

    /** Tells the server a share was made (4023): its type, id and where it went. */
    public static ShareUpload uploadShare(Context context, String type, String id, String to) {
        ShareUploadParser parser = new ShareUploadParser();
        get(FlightUrlBuilder.buildRequestUrl(context(context), 4023, params("type", type, "id", id, "name", to)), parser);
        return parser.getResult();
    }

    /** The page template of an external link (4024, template and its parameters signed). */
    public static ExternalTemplate getExternalTemplate(Context context, String template, String templateParams) {
        ExternalTemplateParser parser = new ExternalTemplateParser();
        get(FlightUrlBuilder.buildRequestUrl(context(context), 4024,
                params("temp", template, "tempparam", templateParams)), parser);
        return parser.getResult();
    }

    /** Uploads a batch of analytics events as JSON (651001). */
    public static Entity<BaseData> reportEvents(String json) {
        return postEntity(formPost(null, 651001, params("data", json)));
    }

    /** Reports a crash or error (4091): its type, the report text and an extra key. */
    public static BaseData reportError(Context context, String type, String content, String extra) {
        BaseDataParser parser = new BaseDataParser();
        execute(formPost(context, 4091, params("type", type, "content", content, "extra", extra), type), parser);
        return parser.getResult();
    }

    /** Reports one event of a marketing activity page (622001). */
    public static Entity<BaseData> reportActivityEvent(String bizSys, String actId, String eventId,
                                                       String eventType, String eventAttr) {
        return postEntity(formPost(null, 622001, params("bizsys", bizSys, "actid", actId, "eventid", eventId,
                "eventtype", eventType, "eventattr", eventAttr)));
    }

    // ---------------------------------------------------------------- order payment

    private static OrderStatus orderStatus(Context context, int pid, Map<String, String> fields) {
        AbstractJsonParser<OrderStatus> parser = new DataJsonParser<>(OrderStatus.class);
        execute(formPost(context, pid, fields, fields.get("orderid")), parser);
        Entity<OrderStatus> entity = parser.getResult();
        return entity != null ? entity.getData() : null;
    }

    /** Pay result of a flight order (500342). */
    public static CodeDescribable getFlightPayResult(Context context, String orderId, String status) {
        return orderStatus(context, 500342, params("orderid", orderId, "status", status));
    }

    /** Pay result of a hotel order (939). */
    public static CodeDescribable getHotelPayResult(Context context, String orderId, String status) {
        return orderStatus(context, 939, params("orderid", orderId, "status", status));
    }

    /** Marks an order paid through a pay channel (500401). */
    public static CodeDescribable updateOrderStatus(Context context, String orderId, String payChannel) {
        return orderStatus(context, 500401, params("orderid", orderId, "paychannel", payChannel));
    }

    /** Pay data of a domestic ticket order (204562). */
    public static Entity<NewTkOrderPayData> queryNewTkOrder(Context context, String orderId) {
        TkOrderPayParser<NewTkOrderPayData> parser = new TkOrderPayParser<>(new GsonBuilder(), NewTkOrderPayData.class);
        execute(formPost(context, 204562, params("orderid", orderId), orderId), parser);
        return parser.getResult();
    }

    /** Pay data of an international ticket order (214504). */
    public static Entity<NewTkOrderPayData> payTicketOrder(Context context, String orderId) {
        TkOrderPayFallbackParser<NewTkOrderPayData> parser =
                new TkOrderPayFallbackParser<>(new GsonBuilder(), NewTkOrderPayData.class);
        execute(formPost(context, 214504, params("orderid", orderId), orderId), parser);
        return parser.getResult();
    }
}
