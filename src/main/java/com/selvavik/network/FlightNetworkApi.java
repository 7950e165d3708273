/*
 * Wraps the flight backend's endpoints as static calls, each picked by a numeric request code
 * passed to FlightUrlBuilder.buildRequestUrl. Lookup calls put their fields in a map that becomes
 * the URL query and go through NetworkHelper.get. Most other calls post form-encoded fields plus a
 * "sid" from ModuleManager.computeSid, built from a user value, the request code and, for some
 * codes, chosen field values. Each call creates its own parser, hands it to NetworkHelper and
 * returns what the parser holds afterwards, so calls share no state. queryNoDirectFlights and
 * queryDimDate do the same work lazily inside an Observable subscribed on the io scheduler.
 */
package com.selvavik.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.http.NetworkHelper;
import com.hb.module.core.http.RequestParamUtils;
import com.hb.module.core.parser.json.AbstractJsonParser;
import com.hb.module.core.parser.json.DefaultJsonParser;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.httpdata.AddPassengerTelBean;
import com.selvavik.httpdata.CabinPrice;
import com.selvavik.httpdata.GrabTicketOrderDetailInfo;
import com.selvavik.httpdata.Passenger;
import com.selvavik.httpdata.Privacy;
import com.selvavik.httpdata.Psg;
import com.selvavik.httpdata.ScanQRCodeResult;
import com.selvavik.httpdata.ticket.DimDateBean;
import com.selvavik.httpdata.ticket.InternationalPassengerVerify;
import com.selvavik.httpdata.ticket.NoDirectData;
import com.selvavik.httpdata.ticket.TicketDatePriceBean;
import com.selvavik.httpdata.ticket.TicketOrderDetail;
import com.selvavik.httpdata.ticket.TicketOrderPassenger;
import com.selvavik.network.parser.AddPassengerTelParser;
import com.selvavik.network.parser.BaseDataParser;
import com.selvavik.network.parser.CabinPriceParser;
import com.selvavik.network.parser.GrabTicketOrderDetailParser;
import com.selvavik.network.parser.PassengerParser2;
import com.selvavik.network.parser.PassengerResponseParser;
import com.selvavik.network.parser.PrivacyParser;
import com.selvavik.network.parser.PsgParser;
import com.selvavik.network.parser.ScanQRCodeParser;
import com.selvavik.network.parser.TicketOrderDetailParser;
import com.selvavik.network.parser.TicketOrderPassengerParser;
import com.selvavik.network.parser.user.ParcelableParser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 * Every member is static, so the class is used without an instance; the requests it builds are
 * carried out by NetworkHelper's static execute and get.
 */
public class FlightNetworkApi extends NetworkHelper {
    /**
     * Posts param, term and tmc for code 618012 and parses the reply with PassengerParser2. The
     * sid parts are, in order, the user token, "618012" and param, so term and tmc can change
     * without changing what computeSid receives.
     */
    public static Passenger queryPassengerMap(Context context, String param, String term, String tmc) {
        // The URL must exist before the sid, because isGatewayPath(url) below supplies one of
        // computeSid's inputs; the null map means no extra query fields are passed.
        String url = FlightUrlBuilder.buildRequestUrl(context, 618012, null);
        String sid;
        HttpPost httpPost = new HttpPost(url);
        List<NameValuePair> params = new ArrayList<>();
        try {
            params.add(new BasicNameValuePair("param", param));
            params.add(new BasicNameValuePair("term", term));
            params.add(new BasicNameValuePair("tmc", tmc));
            String userToken = RequestParamUtils.getUserToken();
            String[] sidParts = new String[3];
            sidParts[0] = userToken;
            sidParts[1] = Integer.toString(618012);
            sidParts[2] = param;
            // computeSid gets the gateway flag for this URL and the parts array; the order of
            // sidParts is part of its input, so reordering the parts changes what is computed.
            sid = ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(url), sidParts);
            // The sid field is appended last, after every field whose value it may cover has been
            // added.
            params.add(new BasicNameValuePair("sid", sid));
            // If anything in this block throws, the exception is dropped and the post still goes
            // out; when the failure happens before this line, no entity is set at all.
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        } catch (Exception e) {
        }
        PassengerParser2 parser = new PassengerParser2();
        NetworkHelper.execute(httpPost, parser);
        // The caller receives the parser's result as it stands after execute returns; no check for
        // a missing or failed reply is made here.
        return parser.getResult();
    }

    /**
     * Same as queryPassengerMap, but for request code 208005. The sid again covers the token, the code and param.
     */
    public static Passenger queryPassengerList(Context context, String param, String term, String tmc) {
        String url = FlightUrlBuilder.buildRequestUrl(context, 208005, null);
        String sid;
        HttpPost httpPost = new HttpPost(url);
        List<NameValuePair> params = new ArrayList<>();
        try {
            params.add(new BasicNameValuePair("param", param));
            params.add(new BasicNameValuePair("term", term));
            params.add(new BasicNameValuePair("tmc", tmc));
            String userToken = RequestParamUtils.getUserToken();
            String[] sidParts = new String[3];
            sidParts[0] = userToken;
            sidParts[1] = Integer.toString(208005);
            sidParts[2] = param;
            sid = ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(url), sidParts);
            params.add(new BasicNameValuePair("sid", sid));
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        } catch (Exception e) {
        }
        PassengerParser2 parser = new PassengerParser2();
        NetworkHelper.execute(httpPost, parser);
        return parser.getResult();
    }

    /**
     * Same form fields as queryPassengerMap and queryPassengerList, but the sid here covers only the token and 214124. param is not
     * part of it.
     */
    public static Passenger queryPassengerByParam(Context context, String param, String term, String tmc) {
        String url = FlightUrlBuilder.buildRequestUrl(context, 214124, null);
        String sid;
        HttpPost httpPost = new HttpPost(url);
        List<NameValuePair> params = new ArrayList<>();
        try {
            params.add(new BasicNameValuePair("param", param));
            params.add(new BasicNameValuePair("term", term));
            params.add(new BasicNameValuePair("tmc", tmc));
            String userToken = RequestParamUtils.getUserToken();
            String[] sidParts = new String[2];
            sidParts[0] = userToken;
            sidParts[1] = Integer.toString(214124);
            sid = ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(url), sidParts);
            params.add(new BasicNameValuePair("sid", sid));
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        } catch (Exception e) {
        }
        PassengerParser2 parser = new PassengerParser2();
        NetworkHelper.execute(httpPost, parser);
        return parser.getResult();
    }

    /**
     * Posts cdids, param and tmc for code 214125; the sid covers only the token and the code, so
     * neither cdids nor param feeds it. A Gson-based DefaultJsonParser reads the reply into an
     * Entity wrapping InternationalPassengerVerify.
     */
    public static Entity<InternationalPassengerVerify> verifyInternationalPassenger(Context context, String cdids, String param, String tmc) {
        String url = FlightUrlBuilder.buildRequestUrl(context, 214125, null);
        String sid;
        HttpPost httpPost = new HttpPost(url);
        List<NameValuePair> params = new ArrayList<>();
        try {
            params.add(new BasicNameValuePair("cdids", cdids));
            params.add(new BasicNameValuePair("param", param));
            params.add(new BasicNameValuePair("tmc", tmc));
            String userToken = RequestParamUtils.getUserToken();
            String[] sidParts = new String[2];
            sidParts[0] = userToken;
            sidParts[1] = Integer.toString(214125);
            sid = ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(url), sidParts);
            params.add(new BasicNameValuePair("sid", sid));
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        } catch (Exception e) {
            // Unlike the empty catch blocks elsewhere, a failure while building the body is logged
            // under the tag FlightManager_NetworkManager, and the request is still executed
            // afterwards.
            LoggerTool.e("FlightManager_NetworkManager", "", e);
        }
        // A fresh GsonBuilder is handed to each parser, so no parser configuration carries over
        // between requests.
        DefaultJsonParser<InternationalPassengerVerify> parser = new DefaultJsonParser<InternationalPassengerVerify>(new GsonBuilder(), InternationalPassengerVerify.class);
        NetworkHelper.execute(httpPost, parser);
        return parser.getResult();
    }

    /**
     * This is a GET request. The fields go into the URL through buildRequestUrl, so no sid is
     * added here. "term" and "tmc" are filled as in queryPassengerMap.
     */
    public static Passenger queryPassengerByTerm(Context context, String param, String term, String tmc) {
        Map<String, String> params = new HashMap<>();
        params.put("param", param);
        params.put("term", term);
        params.put("tmc", tmc);
        String url = FlightUrlBuilder.buildRequestUrl(context, 102105, params);
        // The reply for code 102105 is read by PassengerResponseParser, not the PassengerParser2
        // used by the POST variants, though both give back a Passenger.
        PassengerResponseParser parser = new PassengerResponseParser();
        NetworkHelper.get(url, parser);
        return parser.getResult();
    }

    /**
     * "verify" is sent only when it is non-empty. It is not part of the sid, which covers just
     * the token and 102107.
     */
    public static Psg queryPsgByPassStr(Context context, String passStr, String verify, String tmc) {
        // Posts passStr and tmc for code 102107 and returns the Psg built by PsgParser.
        String url = FlightUrlBuilder.buildRequestUrl(context, 102107, null);
        String sid;
        HttpPost httpPost = new HttpPost(url);
        List<NameValuePair> params = new ArrayList<>();
        try {
            params.add(new BasicNameValuePair("passStr", passStr));
            params.add(new BasicNameValuePair("tmc", tmc));
            // TextUtils.isEmpty treats both null and "" as empty, so either one leaves the field
            // out instead of posting an empty value.
            if (!TextUtils.isEmpty(verify)) {
                params.add(new BasicNameValuePair("verify", verify));
            }
            String userToken = RequestParamUtils.getUserToken();
            String[] sidParts = new String[2];
            sidParts[0] = userToken;
            sidParts[1] = Integer.toString(102107);
            sid = ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(url), sidParts);
            params.add(new BasicNameValuePair("sid", sid));
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        } catch (Exception e) {
        }
        PsgParser parser = new PsgParser();
        NetworkHelper.execute(httpPost, parser);
        return parser.getResult();
    }

    /**
     * This is a GET for code 102109. It sends the card number as "cdid". d takes the same
     * arguments but uses code 102108 and "cdids" instead.
     */
    public static BaseData c(Context context, String psid, String cdid, String tmc) {
        Map<String, String> params = new HashMap<>();
        params.put("psid", psid);
        params.put("cdid", cdid);
        params.put("tmc", tmc);
        String url = FlightUrlBuilder.buildRequestUrl(context, 102109, params);
        // BaseDataParser yields a plain BaseData rather than an Entity wrapper, the same result
        // type as d and submitOrderDelivery.
        BaseDataParser parser = new BaseDataParser();
        NetworkHelper.get(url, parser);
        return parser.getResult();
    }

    /**
     * Posts a single field, "orderid", for code 4571; the sid parts are the token, "4571" and the
     * order id in that order, and CabinPriceParser reads the reply.
     */
    public static CabinPrice getCabinPrice(Context context, String orderId) {
        String url = FlightUrlBuilder.buildRequestUrl(context, 4571, null);
        String sid;
        HttpPost httpPost = new HttpPost(url);
        List<NameValuePair> params = new ArrayList<>();
        try {
            params.add(new BasicNameValuePair("orderid", orderId));
            String userToken = RequestParamUtils.getUserToken();
            String[] sidParts = new String[3];
            sidParts[0] = userToken;
            sidParts[1] = Integer.toString(4571);
            sidParts[2] = orderId;
            sid = ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(url), sidParts);
            params.add(new BasicNameValuePair("sid", sid));
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        } catch (Exception e) {
        }
        CabinPriceParser parser = new CabinPriceParser();
        NetworkHelper.execute(httpPost, parser);
        return parser.getResult();
    }

    /**
     * The reply goes through BaseDataParser exactly as in c, so callers get the same BaseData
     * shape from both codes.
     */
    public static BaseData d(Context context, String psid, String cdids, String tmc) {
        Map<String, String> params = new HashMap<>();
        params.put("psid", psid);
        params.put("cdids", cdids);
        params.put("tmc", tmc);
        String url = FlightUrlBuilder.buildRequestUrl(context, 102108, params);
        BaseDataParser parser = new BaseDataParser();
        NetworkHelper.get(url, parser);
        return parser.getResult();
    }

    /**
     * The sid covers the token, 4543 and the order id, just as getCabinPrice does for 4571.
     */
    public static GrabTicketOrderDetailInfo getGrabTicketOrderDetail(Context context, String ticketOrder) {
        // The order id is posted under the key "orderid" although the parameter is named
        // ticketOrder, and GrabTicketOrderDetailParser reads the reply.
        String url = FlightUrlBuilder.buildRequestUrl(context, 4543, null);
        String sid;
        HttpPost httpPost = new HttpPost(url);
        List<NameValuePair> params = new ArrayList<>();
        try {
            params.add(new BasicNameValuePair("orderid", ticketOrder));
            String userToken = RequestParamUtils.getUserToken();
            String[] sidParts = new String[3];
            sidParts[0] = userToken;
            sidParts[1] = Integer.toString(4543);
            sidParts[2] = ticketOrder;
            sid = ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(url), sidParts);
            params.add(new BasicNameValuePair("sid", sid));
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        } catch (Exception e) {
        }
        GrabTicketOrderDetailParser parser = new GrabTicketOrderDetailParser();
        NetworkHelper.execute(httpPost, parser);
        return parser.getResult();
    }

    /**
     * verify goes into the URL query as "verify", and only when it is non-empty. A null map means
     * no extra query fields.
     */
    public static BaseData submitOrderDelivery(Context context, String ticketOrder, String receipts, String delivery, String verify) {
        Map<String, String> params = null;
        if (!TextUtils.isEmpty(verify)) {
            params = new HashMap<>();
            params.put("verify", verify);
        }
        String url = FlightUrlBuilder.buildRequestUrl(context, 4572, params);
        String sid;
        HttpPost httpPost = new HttpPost(url);
        // The form fields live in nvps because params already holds the query map; params feeds
        // only the URL and nvps only the form entity.
        List<NameValuePair> nvps = new ArrayList<>();
        try {
            nvps.add(new BasicNameValuePair("orderid", ticketOrder));
            nvps.add(new BasicNameValuePair("receipts", receipts));
            nvps.add(new BasicNameValuePair("delivery", delivery));
            String userToken = RequestParamUtils.getUserToken();
            // The sid covers five values: the token, 4572, the order id, receipts and delivery, in the
            // same order the body fields are added. "verify" in the URL is not included.
            String[] sidParts = new String[5];
            sidParts[0] = userToken;
            sidParts[1] = Integer.toString(4572);
            sidParts[2] = ticketOrder;
            sidParts[3] = receipts;
            sidParts[4] = delivery;
            sid = ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(url), sidParts);
            nvps.add(new BasicNameValuePair("sid", sid));
            httpPost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
        } catch (Exception e) {
        }
        BaseDataParser parser = new BaseDataParser();
        NetworkHelper.execute(httpPost, parser);
        return parser.getResult();
    }

    /**
     * Three order lookups share one GET shape: the order id goes into the query as "orderid" with
     * no sid. Only the code and parser differ: 4521 here for TicketOrderDetail, 4525 for Privacy
     * and 4524 for TicketOrderPassenger.
     */
    public static TicketOrderDetail getTicketOrderDetail(Context context, String ticketOrder) {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", ticketOrder);
        String url = FlightUrlBuilder.buildRequestUrl(context, 4521, params);
        TicketOrderDetailParser parser = new TicketOrderDetailParser();
        NetworkHelper.get(url, parser);
        return parser.getResult();
    }

    public static Privacy getPrivacy(Context context, String ticketOrder) {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", ticketOrder);
        String url = FlightUrlBuilder.buildRequestUrl(context, 4525, params);
        PrivacyParser parser = new PrivacyParser();
        NetworkHelper.get(url, parser);
        return parser.getResult();
    }

    public static TicketOrderPassenger getTicketOrderPassengers(Context context, String ticketOrder) {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", ticketOrder);
        String url = FlightUrlBuilder.buildRequestUrl(context, 4524, params);
        TicketOrderPassengerParser parser = new TicketOrderPassengerParser();
        NetworkHelper.get(url, parser);
        return parser.getResult();
    }

    /**
     * scanType is posted as "type", and the sid is computed here.
     */
    public static ScanQRCodeResult uploadScanCode(Context context, String scanContent, String scanType) {
        // Posts the scanned text as "data" for code 4021 and reads the reply with
        // ScanQRCodeParser.
        String url = FlightUrlBuilder.buildRequestUrl(context, 4021, null);
        String sigId;
        HttpPost httpPost = new HttpPost(url);
        List<NameValuePair> params = new ArrayList<>();
        try {
            params.add(new BasicNameValuePair("data", scanContent));
            params.add(new BasicNameValuePair("type", scanType));
            // Unlike the other signed requests, this sid is built from the user id rather than the
            // user token. It is made of the user id, 4021 and scanContent.
            String uid = ModuleManager.getInstance().getStoragePath();
            String[] sidParts = new String[3];
            sidParts[0] = uid;
            sidParts[1] = Integer.toString(4021);
            sidParts[2] = scanContent;
            sigId = ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(url), sidParts);
            // This is the only request here that upper-cases the sid before posting it; every
            // other signed call sends computeSid's output unchanged.
            params.add(new BasicNameValuePair("sid", sigId.toUpperCase()));
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        } catch (Exception e) {
        }
        ScanQRCodeParser parser = new ScanQRCodeParser();
        NetworkHelper.execute(httpPost, parser);
        return parser.getResult();
    }

    /**
     * Sends a POST for code 4140 with no form entity and no sid. Its only input is the optional
     * "verify" field, which goes into the URL query when non-empty, as in submitOrderDelivery.
     */
    public static AddPassengerTelBean getAddPassengerTel(Context context, String verify) {
        Map<String, String> params = null;
        if (!TextUtils.isEmpty(verify)) {
            params = new HashMap<>();
            params.put("verify", verify);
        }
        String url = FlightUrlBuilder.buildRequestUrl(context, 4140, params);
        HttpPost httpPost = new HttpPost(url);
        AddPassengerTelParser parser = new AddPassengerTelParser();
        NetworkHelper.execute(httpPost, parser);
        return parser.getResult();
    }

    /**
     * Returns a cold Observable: nothing is sent until it is subscribed, and each subscription
     * posts its own request for code 207007 on an io thread.
     */
    public static Observable<Entity<NoDirectData>> queryNoDirectFlights(final Context context, final String depCityName,
            final String arrCityName, final String dep, final String arr, final String date, final String price,
            final String scene, final String tmc) {
        return Observable.create(new ObservableOnSubscribe<Entity<NoDirectData>>() {
            @Override
            public void subscribe(ObservableEmitter<Entity<NoDirectData>> e) throws Exception {
                String url = FlightUrlBuilder.buildRequestUrl(context, 207007, null);
                HttpPost httpPost = new HttpPost(url);
                List<NameValuePair> nvps = new ArrayList<>();
                nvps.add(new BasicNameValuePair("depCityName", depCityName));
                nvps.add(new BasicNameValuePair("arrCityName", arrCityName));
                nvps.add(new BasicNameValuePair("dep", dep));
                nvps.add(new BasicNameValuePair("arr", arr));
                nvps.add(new BasicNameValuePair("date", date));
                nvps.add(new BasicNameValuePair("price", price));
                nvps.add(new BasicNameValuePair("scene", scene));
                nvps.add(new BasicNameValuePair("tmc", tmc));
                // Of the eight posted fields, only date enters the sid, after the token and
                // "207007". Changing cities, airports, price, scene or tmc does not change
                // computeSid's input.
                String[] arg = new String[]{RequestParamUtils.getUserToken(), Integer.toString(207007), date};
                nvps.add(new BasicNameValuePair("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(url), arg)));
                // There is no try block here; an exception thrown inside subscribe, such as one
                // from building the entity, is passed by RxJava's create to the subscriber's
                // onError.
                httpPost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
                AbstractJsonParser<NoDirectData> parser = new ParcelableParser<NoDirectData>(new GsonBuilder(), NoDirectData.class);
                NetworkHelper.execute(httpPost, parser);
                // No code check is made here, unlike queryDimDate, so the subscriber must inspect
                // the Entity itself. A null result cannot pass through, because RxJava 2's emitter
                // turns onNext(null) into a NullPointerException sent to onError.
                e.onNext(parser.getResult());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The "type" value comes from tripType and date. "OW" gives "0". Any other non-empty tripType gives
     * "3" when date is empty and "2" otherwise. An empty tripType sends no "type" at all. For
     * example, tripType "RT" with date "" gives type "3".
     */
    public static Entity<TicketDatePriceBean> getDomesticDatePrice(Context context, String dep, String arr, String date, String tripType, String tmc) {
        Map<String, String> params = new HashMap<>();
        // Airports go out as "org"/"dst" here, while getInternationalDatePrice uses "dep"/"arr" for code 207008.
        params.put("org", dep);
        params.put("dst", arr);
        params.put("date", date);
        if (!TextUtils.isEmpty(tripType)) {
            if (TextUtils.equals("OW", tripType)) {
                params.put("type", "0");
            } else if (TextUtils.isEmpty(date)) {
                params.put("type", "3");
            } else {
                params.put("type", "2");
            }
        }
        params.put("tmc", tmc);
        // Code 255002 is a GET, so every field, including the derived "type", travels in the query
        // and no sid is computed.
        String url = FlightUrlBuilder.buildRequestUrl(context, 255002, params);
        DefaultJsonParser<TicketDatePriceBean> parser = new DefaultJsonParser<TicketDatePriceBean>(new GsonBuilder(),
                TicketDatePriceBean.class);
        NetworkHelper.get(url, parser);
        // initDatePrice runs on the parsed data before it is returned, and is skipped when either
        // the entity or its data is missing.
        if (!(parser.getResult() == null || parser.getResult().getData() == null)) {
            parser.getResult().getData().initDatePrice();
        }
        return parser.getResult();
    }

    /**
     * Unlike getDomesticDatePrice, tripType is passed through unchanged as "type" when it is non-empty.
     */
    public static Entity<TicketDatePriceBean> getInternationalDatePrice(Context context, String dep, String arr, String date, String tripType, String tmc) {
        // For example, tripType "OW" is sent here as type "OW", where getDomesticDatePrice would
        // send "0". A null or empty tripType sends no "type".
        Map<String, String> params = new HashMap<>();
        params.put("dep", dep);
        params.put("arr", arr);
        params.put("date", date);
        if (!TextUtils.isEmpty(tripType)) {
            params.put("type", tripType);
        }
        params.put("tmc", tmc);
        String url = FlightUrlBuilder.buildRequestUrl(context, 207008, params);
        DefaultJsonParser<TicketDatePriceBean> parser = new DefaultJsonParser<TicketDatePriceBean>(new GsonBuilder(),
                TicketDatePriceBean.class);
        NetworkHelper.get(url, parser);
        // initDatePrice is applied only when both the entity and its data are present, as in getDomesticDatePrice.
        if (!(parser.getResult() == null || parser.getResult().getData() == null)) {
            parser.getResult().getData().initDatePrice();
        }
        return parser.getResult();
    }

    /**
     * Returns a cold Observable that, for each subscription, posts for code 213014 on an io
     * thread. The body holds only a sid built from the token and "213014", and the stream emits
     * the unwrapped DimDateBean rather than the Entity.
     */
    public static Observable<DimDateBean> queryDimDate(final Context context) {
        return Observable.create(new ObservableOnSubscribe<DimDateBean>() {
            @Override
            public void subscribe(ObservableEmitter<DimDateBean> e) throws Exception {
                String url = FlightUrlBuilder.buildRequestUrl(context, 213014, null);
                HttpPost httpPost = new HttpPost(url);
                List<NameValuePair> nvps = new ArrayList<>();
                String spl = RequestParamUtils.getUserToken();
                String[] arg = new String[]{spl, Integer.toString(213014)};
                nvps.add(new BasicNameValuePair("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(url), arg)));
                httpPost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
                AbstractJsonParser<DimDateBean> parser = new ParcelableParser<DimDateBean>(new GsonBuilder(), DimDateBean.class);
                NetworkHelper.execute(httpPost, parser);
                // Three cases count as failure: no parsed result, no data, or a code other than 1.
                // Any of them ends the stream with onError instead of emitting.
                if (parser.getResult() == null || parser.getResult().getData() == null || parser.getResult().getCode() != 1) {
                    // The error message is the server's desc when the result exists and desc is
                    // non-empty. Otherwise a fixed fallback message is used, which covers a null
                    // result too.
                    e.onError(new Throwable((parser.getResult() == null || TextUtils.isEmpty(parser.getResult().getDesc())) ? "网络不给力，请稍后再试试吧～" : parser.getResult().getDesc()));
                    // Returning here keeps the emit path below from running after onError has been
                    // signalled for a failed reply.
                    return;
                }
                // Only the data part is emitted, so subscribers never see the code or desc of a
                // successful reply.
                e.onNext(parser.getResult().getData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * "verify" is added only when it is non-empty.
     * The sid covers just the token and 102201.
     */
    public static Entity<BaseData> submitCredential(Context context, String credStr, String operate, String verify) {
        // Posts credStr and operate for code 102201 and returns the reply as an Entity of BaseData
        // through DefaultJsonParser.
        String url = FlightUrlBuilder.buildRequestUrl(context, 102201, null);
        String sid;
        HttpPost httpPost = new HttpPost(url);
        List<NameValuePair> params = new ArrayList<>();
        try {
            params.add(new BasicNameValuePair("credStr", credStr));
            params.add(new BasicNameValuePair("operate", operate));
            if (!TextUtils.isEmpty(verify)) {
                params.add(new BasicNameValuePair("verify", verify));
            }
            String userToken = RequestParamUtils.getUserToken();
            String[] sidParts = new String[2];
            sidParts[0] = userToken;
            sidParts[1] = Integer.toString(102201);
            sid = ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(url), sidParts);
            params.add(new BasicNameValuePair("sid", sid));
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        } catch (Exception e) {
            // As in verifyInternationalPassenger, a failure while building the body is logged and
            // the request still runs with whatever entity was set.
            LoggerTool.e("FlightManager_NetworkManager", "", e);
        }
        DefaultJsonParser<BaseData> parser = new DefaultJsonParser<BaseData>(new GsonBuilder(), BaseData.class);
        NetworkHelper.execute(httpPost, parser);
        return parser.getResult();
    }
}
