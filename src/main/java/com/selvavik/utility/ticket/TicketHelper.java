/*
 * Static helpers for the flight-ticket screens, working mostly on price-calendar lists, passenger
 * data and cabin choices. A price list is normalized to yyyy-MM-dd in the UTC+08:00 zone and the
 * current day is relabeled "今日价". filterPriceDatesByDate can then flag which entries show a price
 * and keep only the past or only the future days. Passenger and ID-document data arrives as JSON
 * strings or PsBean objects and is turned into BunkPrice.ps and BunkPrice.Paper, and
 * findPaperByType falls back to certificate types stored in shared preferences. Other helpers pick
 * a cabin by a level code, open order pages through a configurable URL, prefetch route prices into
 * TicketDataCenter, classify a route as domestic, and read the logged-in user's id and VIP level;
 * the class keeps no state of its own.
 */
package com.selvavik.utility.ticket;

import android.content.Context;
import android.text.TextUtils;

import app.ticket.cache.TicketDataCenter;
import flight.ticket.task.price.PriceFetchTask;

import com.hb.module.config.WeexUrlConfigManagerNew;
import com.hb.module.config.entity.WeexContextConfigNew;
import com.hb.module.core.entity.KeyValuePair;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.ParseUtils;
import com.selvavik.control.ManagePassengerDetailView;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.hpg.PricedateBean;
import com.selvavik.httpdata.ticket.PsBean;
import com.selvavik.httpdata.ticket.TicketDatePriceBean;
import com.selvavik.httpdata.ticket.TkProductListBean;
import com.selvavik.httpdata.ticket.TkTransferLstBean;
import com.selvavik.utility.UrlHelper;
import com.selvavik.utility.method.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields and every member is static, so callers use it without an instance; any shared
 * state sits in TicketDataCenter, UserPreferences or SharedPreferencesHelper.
 */
public class TicketHelper {
    /**
     * 复制价格列表，把日期是今天的项标成“今日价”
     */
    public static List<PricedateBean> labelTodayPrices(List<PricedateBean> pricedatelist) {
        // The whole body is guarded, so any failure returns the input list unchanged; a null input
        // makes addAll throw and the method returns that same null.
        try {
            // This is a shallow copy: the beans are the caller's own objects, so relabeling a date
            // here also changes the bean seen through the caller's list.
            List<PricedateBean> tmpprice = new ArrayList<PricedateBean>();
            tmpprice.addAll(
                    pricedatelist
            );
            if (tmpprice != null && tmpprice.size() > 0)
                for (int i = 0; i < tmpprice.size(); i++) {
                    if (tmpprice.get(i) != null && !android.text.TextUtils.isEmpty(tmpprice.get(i).getDate())) {
                        // Each date is normalized with formatIsoDate and stripped of spaces, then
                        // compared as plain text with DateUtils.CurrentDate.today(); entries with
                        // a null bean or an empty date are skipped.
                        String tmpStr = com.peltemex.common.tool.date.DateUtils.formatIsoDate(tmpprice.get(i)
                                .getDate());
                        if (!android.text.TextUtils.isEmpty(tmpStr)) {
                            tmpStr = tmpStr.replace(" ", "");
                            // On a match the date text itself is replaced by "今日价", so the entry
                            // loses its real date; filterPriceDatesByDate later finds today's
                            // price by looking for the character "今" in this label.
                            if (tmpStr.equals(com.peltemex.common.tool.date.DateUtils.CurrentDate.today()))
                                tmpprice.get(i).setDate("今日价");
                        }
                    }
                }
            // Every entry is still in the result, in the input order; only the date text of
            // today's entries differs.
            return tmpprice;
        } catch (Exception e) {
            return pricedatelist;
        }
    }

    /**
     * 复制有日期的价格项，把日期统一成 yyyy-MM-dd（东八区）后再标记今日价
     */
    public static List<PricedateBean> normalizePriceDates(List<PricedateBean> pricedatelist) {
        // Returns a new list of fresh beans, so the caller's list and beans are never modified;
        // null or empty input gives an empty list.
        List<PricedateBean> tmpprice = new ArrayList<PricedateBean>();
        int i;

        if (com.peltemex.common.tool.CollectionUtils.isEmpty(pricedatelist))
            return tmpprice;
        // Only entries with a non-null bean and a non-empty date are copied, and only their date
        // and price; every other field stays at the default of a new PricedateBean.
        for (i = 0; i < pricedatelist.size(); i++)
            if (pricedatelist.get(i) != null && !TextUtils.isEmpty(pricedatelist.get(i).getDate())) {
                PricedateBean price = new PricedateBean();
                price.setDate(pricedatelist.get(i).getDate());
                price.setPrice(pricedatelist.get(i).getPrice());
                tmpprice.add(price);

            }
        try {
            // The rewrite runs on the copies after the copy loop has finished, so a failure part
            // way through still leaves every copied entry in the list.
            for (i = 0; i < tmpprice.size(); i++)
                if (tmpprice.get(i) != null && !TextUtils.isEmpty(tmpprice.get(i).getDate())) {
                    // The date goes through formatIsoDate and is then reformatted in the UTC+08:00
                    // zone, with yyyy-MM-dd as both the input and the output pattern.
                    String dateStr = com.peltemex.common.tool.date.TimeZoneUtils.formatWithZone(
                            com.peltemex.common.tool.date.DateUtils.formatIsoDate(tmpprice.get(i).getDate()),
                            "UTC+08:00", "yyyy-MM-dd", "yyyy-MM-dd"
                    );
                    // An empty result becomes a single space, so the entry keeps a non-empty date
                    // and later TextUtils.isEmpty checks still treat it as dated.
                    if (TextUtils.isEmpty(dateStr))
                        dateStr = " ";
                    tmpprice.get(i).setDate(dateStr);
                }
            // labelTodayPrices works on the fresh copies made above, so the "今日价" label lands only
            // on beans this method created.
            return labelTodayPrices(tmpprice);
        } catch (Exception e) {
            // On failure the copies are returned with whatever dates had been rewritten so far and
            // without the today label.
            return tmpprice;
        }
    }

    /**
     * 日期比较：判断日期是否早于今天
     *
     * @param date
     * @return true --- 早于今天， false --- 不是
     */
    public static boolean isDateBeforeToday(String date) {
        // A null or empty date is never reported as before today.
        if (TextUtils.isEmpty(date))
            return false;
        else {
            try {
                // Both dates lose their dashes and are compared as numbers: yyyy-MM-dd becomes
                // yyyyMMdd, and because year, month and day are fixed width with the most
                // significant part first, numeric order matches calendar order.
                String curdate = com.peltemex.common.tool.date.DateUtils.CurrentDate.today().replace("-", "");
                date = com.peltemex.common.tool.date.DateUtils.formatIsoDate(date).replace("-", "");
                // Only a strictly smaller value returns true; today itself and later dates fall
                // through to false.
                if (ParseUtils.parseDouble(date) < ParseUtils.parseDouble(curdate)) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        // Reached for equal or later dates and after any exception, which is swallowed.
        return false;
    }


    /**
     * 根据证件类型，查找paper
     *
     * @param psBean ps
     * @param idtype String
     * @return Paper
     */
    public static BunkPrice.Paper findPaperByType(
            BunkPrice.ps psBean, String idtype) {
        // Stays null when psBean is null, idtype is empty, or neither lookup below finds a match.
        BunkPrice.Paper obj = null;

        if (psBean != null && !TextUtils.isEmpty(idtype)) {
            List<BunkPrice.Paper> papers = psBean.getPapers();
            // First looks in the passenger's own papers and takes the first one whose idtype
            // equals the given value exactly.
            for (BunkPrice.Paper paper : papers)
                if (paper != null && idtype.equals(paper.getIdtype())) {
                    obj = paper;
                    break;
                }

            // Fallback when the passenger has no paper of that type: a bare Paper is built from
            // the stored certificate list, with only the type id and the card name set, so it
            // carries no card number.
            if (obj == null) {
                // The certificate map is rebuilt from shared preferences on each fallback call,
                // not cached.
                Map<String, ManagePassengerDetailView.Certificate> cards = loadCertificateMap();
                if (cards != null) {
                    ManagePassengerDetailView.Certificate card = cards
                            .get(idtype);
                    if (card != null) {
                        obj = new BunkPrice.Paper();
                        obj.setIdtype(card.CardID);
                        obj.setItn(card.CardName);
                    }
                }
            }
        }

        return obj;
    }

    /**
     * json 转 PaperBean
     *
     * @param str JSONObject
     * @return PaperBean
     */
    public static BunkPrice.Paper parsePaperJson(String str) {
        // Always returns a non-null bean; null or empty input gives an empty Paper.
        BunkPrice.Paper bean = new BunkPrice.Paper();

        if (TextUtils.isEmpty(str))
            return bean;

        try {
            JSONObject object = new JSONObject(str);

            // Each field is copied only when its key is present, so absent keys leave the bean's
            // defaults untouched.
            if (object.has("cdid"))
                bean.setCdid(object.getString("cdid"));
            if (object.has("idtype"))
                bean.setIdtype(object.getString("idtype"));
            if (object.has("itn"))
                bean.setItn(object.getString("itn"));
            if (object.has("idcard"))
                bean.setIdcard(object.getString("idcard"));
            if (object.has("validdate"))
                bean.setValiddate(object.getString("validdate"));
            if (object.has("nationality"))
                bean.setNationality(object.getString("nationality"));
            if (object.has("nationalityid"))
                bean.setNationalityid(object.getString("nationalityid"));

        } catch (Exception e) {
            // A parse error is only printed; the partly filled bean is still returned, with any
            // fields set before the failing key kept.
            e.printStackTrace();
        }

        return bean;
    }

    /**
     * Builds a map keyed by certificate id from the stored strings; LinkedHashMap keeps the stored
     * order, and a later entry with the same id replaces the earlier value in its original
     * position.
     */
    private static Map<String, ManagePassengerDetailView.Certificate> loadCertificateMap() {
        Map<String, ManagePassengerDetailView.Certificate> certificates = new LinkedHashMap<String, ManagePassengerDetailView.Certificate>();
        String[] idTypeStrings = SharedPreferencesHelper.getCertificate();
        if (idTypeStrings != null) {
            for (String str : idTypeStrings) {
                if (!TextUtils.isEmpty(str)) {
                    // Each stored string is read as comma-separated id, name and type: "a,b,c"
                    // gives CardID a, CardName b, CardType c, while "a,b" lacks a type and is
                    // dropped by the check below.
                    String[] arr = str.split(",");
                    ManagePassengerDetailView.Certificate item = new ManagePassengerDetailView.Certificate();
                    if (arr.length > 0)
                        item.CardID = arr[0];
                    if (arr.length > 1)
                        item.CardName = arr[1];
                    if (arr.length > 2)
                        item.CardType = arr[2];
                    // Entries with any empty part are left out, so every value in the map has all
                    // three parts set.
                    if (!android.text.TextUtils.isEmpty(item.CardID)
                            && !android.text.TextUtils.isEmpty(item.CardName)
                            && !android.text.TextUtils.isEmpty(item.CardType)) {
                        certificates.put(item.CardID, item);
                    }
                }
            }
        }
        // Returns an empty map, never null, when nothing is stored.
        return certificates;
    }


    /**
     * Unlike parsePaperJson, returns null both for empty input and for any parse error, so callers
     * must check for null.
     */
    public static BunkPrice.ps parsePassengerJson(String str) {
        BunkPrice.ps bean = null;

        if (TextUtils.isEmpty(str))
            return bean;

        try {
            // The bean is created before parsing starts; the catch block below resets it to null,
            // so a partly parsed passenger is never returned.
            bean = new BunkPrice.ps();
            JSONObject object = new JSONObject(str);

            // Scalar fields are copied only when their key is present; the parser keeps no list of
            // required keys.
            if (object.has("psid"))
                bean.setPsid(object.getString("psid"));
            if (object.has("name"))
                bean.setName(object.getString("name"));
            if (object.has("lastn"))
                bean.setLastn(object.getString("lastn"));
            if (object.has("cn"))
                bean.setCn(object.getString("cn"));
            if (object.has("ename"))
                bean.setEname(object.getString("ename"));
            if (object.has("elastn"))
                bean.setElastn(object.getString("elastn"));
            if (object.has("en"))
                bean.setEn(object.getString("en"));
            if (object.has("type"))
                bean.setType(object.getString("type"));
            if (object.has("birthday"))
                bean.setBirthday(object.getString("birthday"));
            if (object.has("nationality"))
                bean.setNationality(object.getString("nationality"));
            if (object.has("nationalityid"))
                bean.setNationalityid(object.getString("nationalityid"));
            if (object.has("gender"))
                bean.setGender(object.getString("gender"));
            if (object.has("phone"))
                bean.setPhone(object.getString("phone"));
            if (object.has("phonecode"))
                bean.setPhonecode(object.getString("phonecode"));
            if (object.has("pinyin"))
                bean.setPinyin(object.getString("pinyin"));
            if (object.has("countrytype"))
                bean.setCountrytype(object.getString("countrytype"));
            if (object.has("jianpin"))
                bean.setJianpin(object.getString("jianpin"));
            if (object.has("sourceType"))
                bean.setSourceType(object.getString("sourceType"));

            if (object.has("tip"))
                bean.setTip(object.getString("tip"));

            if (object.has("select"))
                bean.setSelect(object.getString("select"));
            if (object.has("gt"))
                bean.setGt(object.getString("gt"));
            if (object.has("common"))
                bean.setCommon(object.getString("common"));
            if (object.has("myself"))
                bean.setMyself(object.getString("myself"));

            // chinesepinyin may be an array of objects or a single object; each becomes a
            // KeyValuePair with name as key and value as value, appended to the passenger's
            // uncommon list.
            if (object.has("chinesepinyin")) {
                Object chinesepinyin = object.get("chinesepinyin");
                if (chinesepinyin != null && chinesepinyin instanceof JSONArray) {

                    JSONArray chinesepinyinArray = (JSONArray) chinesepinyin;
                    int chinesepinyinArrLen = chinesepinyinArray.length();
                    for (int i = 0; i < chinesepinyinArrLen; i++) {
                        // getJSONObject throws if an element is not an object, which sends the
                        // whole method to the catch block and a null result.
                        JSONObject chinesepinyinObject = chinesepinyinArray.getJSONObject(i);
                        if (chinesepinyinObject != null) {
                            // A pair is added even when it has neither name nor value, leaving
                            // both unset.
                            KeyValuePair item = new KeyValuePair();
                            if (chinesepinyinObject.has("name"))
                                item.setKey(chinesepinyinObject.getString("name"));
                            if (chinesepinyinObject.has("value")) {
                                item.setValue(chinesepinyinObject.getString("value"));
                            }
                            bean.getUncommons().add(item);
                        }
                    }
                } else if (chinesepinyin != null && chinesepinyin instanceof JSONObject) {
                    JSONObject chinesepinyinObject = (JSONObject) chinesepinyin;
                    KeyValuePair item = new KeyValuePair();
                    if (chinesepinyinObject.has("name"))
                        item.setKey(chinesepinyinObject.getString("name"));
                    if (chinesepinyinObject.has("value")) {
                        item.setValue(chinesepinyinObject.getString("value"));
                    }
                    bean.getUncommons().add(item);
                }
            }

            // papers comes in three shapes: an object whose "paper" is an array, an object whose
            // "paper" is a single object, or a bare array; all three fill the same fields.
            if (object.has("papers")) {
                Object papers = object.get("papers");
                if (papers != null && papers instanceof JSONObject) {
                    JSONObject papersJSONObject = (JSONObject) papers;
                    if (papersJSONObject.has("paper")) {
                        Object paper = papersJSONObject.get("paper");
                        // Array form of "paper": each element needs a "cdid" key to be kept;
                        // elements without it are skipped silently.
                        if (paper != null && paper instanceof JSONArray) {

                            JSONArray paperArray = (JSONArray) paper;
                            int paperArrLen = paperArray.length();
                            for (int i = 0; i < paperArrLen; i++) {
                                JSONObject paperObject = paperArray.getJSONObject(i);
                                if (paperObject != null && paperObject.has("cdid")) {
                                    BunkPrice.Paper paper1 = new BunkPrice.Paper();
                                    if (paperObject.has("cdid"))
                                        paper1.setCdid(paperObject.getString("cdid"));
                                    if (paperObject.has("psid"))
                                        paper1.setPsid(paperObject.getString("psid"));
                                    if (paperObject.has("idcard"))
                                        paper1.setIdcard(paperObject.getString("idcard"));
                                    if (paperObject.has("idtype"))
                                        paper1.setIdtype(paperObject.getString("idtype"));
                                    if (paperObject.has("itn"))
                                        paper1.setItn(paperObject.getString("itn"));
                                    if (paperObject.has("nationality"))
                                        paper1.setNationality(paperObject.getString("nationality"));
                                    if (paperObject.has("nationalityid"))
                                        paper1.setNationalityid(paperObject.getString("nationalityid"));
                                    if (paperObject.has("validdate")) {
                                        paper1.setValiddate(paperObject.getString("validdate"));
                                    }
                                    if (paperObject.has("select"))
                                        paper1.setSelect(paperObject.getString("select"));

                                    if (paperObject.has("desc"))
                                        paper1.setDesc(paperObject.getString("desc"));

                                    if (paperObject.has("auth"))
                                        paper1.setAuth(paperObject.getString("auth"));

                                    // Papers are appended to the passenger's existing list,
                                    // keeping their order in the JSON.
                                    bean.getPapers().add(paper1);
                                }
                            }
                        } else if (paper != null && paper instanceof JSONObject) {
                            // Single-object form of "paper", kept only when it has a "cdid".
                            JSONObject paperObject = (JSONObject) paper;
                            if (paperObject.has("cdid")) {
                                BunkPrice.Paper paper1 = new BunkPrice.Paper();
                                if (paperObject.has("cdid"))
                                    paper1.setCdid(paperObject.getString("cdid"));
                                if (paperObject.has("psid"))
                                    paper1.setPsid(paperObject.getString("psid"));
                                if (paperObject.has("idcard"))
                                    paper1.setIdcard(paperObject.getString("idcard"));
                                if (paperObject.has("idtype"))
                                    paper1.setIdtype(paperObject.getString("idtype"));
                                if (paperObject.has("itn"))
                                    paper1.setItn(paperObject.getString("itn"));
                                if (paperObject.has("nationality"))
                                    paper1.setNationality(paperObject.getString("nationality"));
                                if (paperObject.has("nationalityid"))
                                    paper1.setNationalityid(paperObject.getString("nationalityid"));
                                if (paperObject.has("validdate")) {
                                    paper1.setValiddate(paperObject.getString("validdate"));
                                }
                                if (paperObject.has("select"))
                                    paper1.setSelect(paperObject.getString("select"));
                                if (paperObject.has("desc"))
                                    paper1.setDesc(paperObject.getString("desc"));

                                if (paperObject.has("auth"))
                                    paper1.setAuth(paperObject.getString("auth"));

                                bean.getPapers().add(paper1);
                            }
                        }
                    }
                } else if (papers != null && papers instanceof JSONArray) {
                    // Bare-array form of papers, with the same cdid rule and fields as the nested
                    // forms.
                    JSONArray papersArray = (JSONArray) papers;
                    int papersLen = papersArray.length();
                    for (int i = 0; i < papersLen; i++) {
                        JSONObject paperObject = papersArray.getJSONObject(i);
                        if (paperObject != null && paperObject.has("cdid")) {
                            BunkPrice.Paper paper = new BunkPrice.Paper();
                            if (paperObject.has("cdid"))
                                paper.setCdid(paperObject.getString("cdid"));
                            if (paperObject.has("psid"))
                                paper.setPsid(paperObject.getString("psid"));
                            if (paperObject.has("idcard"))
                                paper.setIdcard(paperObject.getString("idcard"));
                            if (paperObject.has("idtype")) {
                                paper.setIdtype(paperObject.getString("idtype"));
                            }
                            if (paperObject.has("itn"))
                                paper.setItn(paperObject.getString("itn"));
                            if (paperObject.has("nationality"))
                                paper.setNationality(paperObject.getString("nationality"));
                            if (paperObject.has("nationalityid"))
                                paper.setNationalityid(paperObject.getString("nationalityid"));
                            if (paperObject.has("validdate")) {
                                paper.setValiddate(paperObject.getString("validdate"));
                            }
                            if (paperObject.has("select"))
                                paper.setSelect(paperObject.getString("select"));
                            if (paperObject.has("desc"))
                                paper.setDesc(paperObject.getString("desc"));

                            if (paperObject.has("auth"))
                                paper.setAuth(paperObject.getString("auth"));

                            bean.getPapers().add(paper);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a non-object array element, drops the whole passenger rather
            // than returning partial data.
            e.printStackTrace();
            bean = null;
        }

        return bean;
    }

    //国际订单详情页
    public static void openInternationalOrder(String orderId,
                                              Context mContext) {
        // The order-detail URL from the remote weex config wins over the built-in default when
        // present and non-empty.
        WeexContextConfigNew weexContextConfig = WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig();
        String url = "hlsl://start?type=weex&product_module=ticket&hlo_path=interorderdetail&auth=true";
        if (weexContextConfig != null && !TextUtils.isEmpty(weexContextConfig.getInalOrderDetailUrl())) {
            url = weexContextConfig.getInalOrderDetailUrl();
        }
        // The order id is appended after "&" as given, so the chosen base URL is expected to
        // already carry a query string.
        url = url + "&orderid=" + orderId;
        UrlHelper.openWebUrl(url, mContext);
    }

    /**
     * 选择中转航班中适当的舱等
     *
     * @param caninList
     * @param level     应用的等级
     * @return
     */
    public static TkTransferLstBean.CabinBean chooseTransferCabin(List<TkTransferLstBean.CabinBean> caninList,
                                                                  String level) {
        // An empty list gives null here, while chooseProductCabin returns an empty bean for the
        // same case.
        if (CollectionUtils.isEmpty(caninList)) {
            return null;
        }

        // The level code is parsed to an int with 0 as the fallback; only 0, 4 and 7 have their
        // own branches.
        int levelInt = ParseUtils.toIntOrDefault(level, 0);


        // With a single cabin the same cabin is always returned; only its sell tip depends on its
        // base code, the level and the seats left.
        if (caninList.size() == 1) {
            TkTransferLstBean.CabinBean cabin = caninList.get(0);
            String basecode = cabin.getBaseCode().toLowerCase();
            int left = ParseUtils.parseInt(cabin.getLeft());
            if (cabin != null) {
                // Base code "y" in any case: level 4 gives "noBusiness" only when no seats are
                // left, level 7 always gives "noEconomy", and any other level clears the tip.
                if (basecode.toLowerCase().equals("y")) {
                    if (levelInt == 4) {
                        if (left == 0) {
                            cabin.setSellTip("noBusiness");
                        } else {
                            cabin.setSellTip("");
                        }
                    } else if (levelInt == 7) {
                        cabin.setSellTip("noEconomy");
                    } else {
                        cabin.setSellTip("");
                    }
                    return cabin;
                } else {
                    // Other base codes: level 4 always gives "noBusiness", level 7 gives
                    // "noEconomy" only when seats left is 0, and any other level clears the tip.
                    // Example: one non-"y" cabin with left "0" at level 7 gets "noEconomy".
                    if (levelInt == 4) {
                        cabin.setSellTip("noBusiness");
                    } else if (levelInt == 7) {
                        if (left == 0) {
                            cabin.setSellTip("noEconomy");
                        } else {
                            cabin.setSellTip("");
                        }
                    } else {
                        cabin.setSellTip("");
                    }
                    return cabin;
                }
            } else {
                return null;
            }

        } else if (caninList.size() >= 2) {
            // The scan keeps the last "y" cabin as economy and the last other cabin as business;
            // when only one kind is present, the first list element is returned at the end with
            // its tip untouched.
            TkTransferLstBean.CabinBean economy = null;
            TkTransferLstBean.CabinBean business = null;
            for (int i = 0; i < caninList.size(); i++) {
                TkTransferLstBean.CabinBean cabin = caninList.get(i);
                if (cabin != null) {
                    if (cabin.getBaseCode().toLowerCase().equals("y")) {
                        economy = cabin;
                    }
                    if (!cabin.getBaseCode().toLowerCase().equals("y")) {
                        business = cabin;
                    }
                }
            }
            if (economy != null && business != null) {
                int eleft = ParseUtils.parseInt(economy.getLeft());
                int left = ParseUtils.parseInt(business.getLeft());
                // Level 0 picks business only when economy is sold out and business still has
                // seats. Example: eleft 0 and left 3 returns business with an empty tip, while
                // eleft 2 returns economy.
                if (levelInt == 0) {
                    if (eleft == 0 && left != 0) {
                        business.setSellTip("");
                        return business;
                    } else {
                        economy.setSellTip("");
                        return economy;
                    }
                } else if (levelInt == 4) {
                    // Level 4 makes the same choice as level 0, but a business cabin chosen here
                    // is tagged "noBusiness".
                    if (eleft == 0 && left != 0) {
                        business.setSellTip("noBusiness");
                        return business;
                    } else {
                        economy.setSellTip("");
                        return economy;
                    }
                } else if (levelInt == 7) {
                    // Level 7 always returns the business cabin; the tip is "noEconomyLeft" only
                    // when business is sold out and economy still has seats, e.g. left 0 and eleft
                    // 5.
                    if (left == 0 && eleft != 0) {
                        business.setSellTip("noEconomyLeft");
                        return business;
                    } else {
                        business.setSellTip("");
                        return business;
                    }

                } else {
                    // Any other level returns the first list element without touching its tip.
                    return caninList.get(0);
                }

            } else {
                return caninList.get(0);
            }
        } else {
            return null;
        }

    }


    /*
     * 标记需要显示价格的日期，再按 filterType 取日期：
     * 1 取今天及以前的日期，其他取今天以后的日期
     * */
    public static List<PricedateBean> filterPriceDatesByDate(
            List<PricedateBean> pricedatelist, int filterType) {
        // The whole body is guarded, so any failure returns the input list unchanged; an empty
        // list fails at the last-element lookup below and comes back as it was.
        try {
            List<PricedateBean> dealList = new ArrayList<PricedateBean>();
            List<String> priceList = new ArrayList<String>();
            // index stays 0, so both filter loops at the end scan the list from the start.
            int index = 0;

            String startLowestPriceStr = "";
            String startHightPriceStr = "";

            // The two flags make sure at most one middle entry is shown for the lowest price and
            // at most one for the highest.
            boolean hasAddStartHighestPrice = false;
            // 默认不添加
            boolean addStartLowerfirst = false;


            // Today as yyyyMMdd digits, compared numerically with each entry's date the same way
            // isDateBeforeToday does.
            String nowdateTemp = com.peltemex.common.tool.date.DateUtils.CurrentDate.today().replace("-", "");
            // The last entry's price is a ceiling for the highest-price marker: a later high price
            // is shown only if it beats this one.
            String endPriceStr = pricedatelist.get(pricedatelist.size() - 1).getPrice();


            // 收集今天以前（不含第一项）的价格，取其中最低价
            for (int i = 0; i < pricedatelist.size(); i++) {
                PricedateBean tm = pricedatelist.get(i);
                if (tm == null || TextUtils.isEmpty(tm.getDate())) {
                    continue;
                }
                double dateEntity = ParseUtils.parseDouble(com.peltemex.common.tool.date.DateUtils.formatIsoDate(tm.getDate())
                        .replace("-", ""));

                // The first entry and any entry dated today or later are left out, so only middle
                // entries before today feed the lowest price.
                if (i == 0 || dateEntity >= ParseUtils.parseDouble(nowdateTemp)) {
                    continue;
                }
                if (!TextUtils.isEmpty(tm.getPrice())) {
                    priceList.add(tm.getPrice());
                }
            }


            if (!com.peltemex.common.tool.CollectionUtils.isEmpty(priceList)) {
                // Prices are sorted by numeric value, so the first element is the lowest. Example:
                // "300", "150", "980" gives "150".
                Collections.sort(priceList, new PriceValueComparator());
                startLowestPriceStr = priceList.get(0);
            }
            priceList.clear();

            // 收集今天以后（不含最后一项）的价格，取其中最高价
            for (int i = 0; i < pricedatelist.size(); i++) {
                PricedateBean tm = pricedatelist.get(i);
                if (tm == null || TextUtils.isEmpty(tm.getDate())) {
                    continue;
                }
                double dateEntity = ParseUtils.parseDouble(com.peltemex.common.tool.date.DateUtils.formatIsoDate(tm.getDate())
                        .replace("-", ""));
                if (dateEntity <= ParseUtils.parseDouble(nowdateTemp)) {
                    continue;
                }

                if (i == pricedatelist.size() - 1) {
                    continue;
                }
                if (!TextUtils.isEmpty(tm.getPrice())) {
                    priceList.add(tm.getPrice());
                }
            }

            if (!com.peltemex.common.tool.CollectionUtils.isEmpty(priceList)) {
                Collections.sort(priceList, new PriceValueComparator());

                startHightPriceStr = priceList.get(priceList.size() - 1);
            }
            priceList.clear();

            String todayPrice = "";
            // Today's price is found through the "今" in the label set by labelTodayPrices; without
            // such an entry it stays "".
            for (int i = 0; i < pricedatelist.size(); i++) {
                PricedateBean tm = pricedatelist.get(i);
                if (tm != null && !TextUtils.isEmpty(tm.getDate())
                        && tm.getDate().contains("今")) {
                    todayPrice = tm.getPrice();
                    break;
                }
            }

            // 首尾两项总是显示，中间只显示第一个符合条件的最低价和最高价
            for (int i = 0; i < pricedatelist.size(); i++) {
                PricedateBean tm = pricedatelist.get(i);
                if (tm == null) {
                    continue;
                }
                String prceTemp = tm.getPrice();
                if (i == 0) {
                    tm.setShow(1);
                } else if (i == pricedatelist.size() - 1) {
                    tm.setShow(1);
                } else {
                    // 等于之前的最低价且低于今日价时显示
                    if (!TextUtils.isEmpty(prceTemp)
                            && !TextUtils.isEmpty(startLowestPriceStr)
                            && prceTemp
                            .equals(startLowestPriceStr)//最低价
                            && ParseUtils.parseDouble(startLowestPriceStr) < ParseUtils.parseDouble(todayPrice) && !addStartLowerfirst) {

                        tm.setShow(1);
                        addStartLowerfirst = true;

                    }
                    // 等于之后的最高价且高于今日价和最后一项的价格时显示
                    else if (!TextUtils.isEmpty(prceTemp)
                            && !TextUtils.isEmpty(startHightPriceStr)
                            && prceTemp
                            .equals(startHightPriceStr)//最高价
                            && ParseUtils.parseDouble(startHightPriceStr) > ParseUtils.parseDouble(todayPrice) && ParseUtils.parseDouble(startHightPriceStr) > ParseUtils.parseDouble(endPriceStr) && !hasAddStartHighestPrice) {

                        tm.setShow(1);
                        hasAddStartHighestPrice = true;

                    } else {
                        // Every other middle entry is explicitly hidden, overwriting any earlier
                        // show flag on the bean.
                        tm.setShow(0);

                    }

                }
            }

            // Type 1 keeps entries dated today or earlier; any other value keeps only strictly
            // later dates. Entries with a null bean or empty date are dropped, and the kept beans
            // are the caller's own objects with their show flags set.
            if (filterType == 1) { // 今天及以前的日期
                for (int i = index; i < pricedatelist.size(); i++) {
                    PricedateBean tm = pricedatelist.get(i);
                    if (tm == null || TextUtils.isEmpty(tm.getDate())) {
                        continue;
                    }
                    double dateEntity = ParseUtils.parseDouble(com.peltemex.common.tool.date.DateUtils.formatIsoDate(tm.getDate())
                            .replace("-", ""));

                    if (dateEntity <= ParseUtils.parseDouble(nowdateTemp)) {
                        dealList.add(tm);
                    }
                }
            } else {
                for (int i = index; i < pricedatelist.size(); i++) {
                    PricedateBean tm = pricedatelist.get(i);
                    if (tm == null || TextUtils.isEmpty(tm.getDate())) {
                        continue;
                    }
                    double dateEntity = ParseUtils.parseDouble(com.peltemex.common.tool.date.DateUtils.formatIsoDate(tm.getDate())
                            .replace("-", ""));

                    if (dateEntity > ParseUtils.parseDouble(nowdateTemp)) {
                        dealList.add(tm);
                    }
                }
            }
            return dealList;
        } catch (Exception e) {
            return pricedatelist;
        }
    }

    /**
     * Orders price strings by their numeric value as floats, so sorting with it yields ascending
     * prices.
     */
    private static class PriceValueComparator implements Comparator<String> {
        @Override
        public int compare(String s1, String s2) {
            float price1 = ParseUtils.parseFloat(s1);
            float price2 = ParseUtils.parseFloat(s2);
            if (price1 < price2)
                return -1;

            if (price1 > price2)
                return 1;

            return 0;
        }
    }


    /**
     * Requests price fetches for a route when its cache entry is missing or stale; an empty city
     * on either side, or the same city twice, does nothing.
     */
    public static void prefetchTicketPrices(String startCity, String furCity,
                                            String startDate, String durationDate, String cabinCode, boolean isCustomize, boolean isOneWay, String src) {
        if (TextUtils.equals(startCity, furCity) || TextUtils.isEmpty(startCity)
                || TextUtils.isEmpty(furCity)) {
            return;
        }
        String dep = startCity;
        String arr = furCity;
        // The trip type string is part of the cache key, so one-way and round-trip prices are
        // cached separately.
        String tripType = isOneWay ? "OW" : "RT";

        // On a cache hit a fetch starts only when the entry is older than 120 seconds; on a miss
        // it starts at once. Each fetch is preceded by marking the key in TicketDataCenter.
        if (TicketDataCenter.getInstance().containsTicket(dep, arr, cabinCode, tripType)
                && TicketDataCenter.getInstance().getTicketFromCache(dep, arr, cabinCode, tripType) != null) {
            if (TicketDataCenter.getInstance().containsTicket(dep, arr, cabinCode, tripType)
                    && TicketDataCenter.getInstance().getTicketFromCache(dep, arr, cabinCode, tripType) != null) {
                TicketDatePriceBean bean = TicketDataCenter
                        .getInstance().getTicketFromCache(dep, arr, cabinCode, tripType);
                // The cache timestamp is taken as milliseconds, as it is subtracted from
                // currentTimeMillis and divided by 1000. Example: 150000 ms old gives 150 s, above
                // 120, so it refreshes; 90 s does not.
                long refreshDiff = (System.currentTimeMillis() - bean.getCacheTimestamp()) / 1000;// 缓存时间2分钟
                if (refreshDiff > 120) {
                    TicketDataCenter.getInstance().markTicket(dep, arr, cabinCode, tripType);

                    new PriceFetchTask(AppContext.getContext(), dep, arr, startDate, durationDate, cabinCode, tripType, isCustomize, src)
                            .safeExecute();
                }
            }
        } else {
            TicketDataCenter.getInstance().markTicket(dep, arr, cabinCode, tripType);
            new PriceFetchTask(AppContext.getContext(), dep, arr, startDate, durationDate, cabinCode, tripType, isCustomize, src)
                    .safeExecute();
        }

        // For a round trip with a specific cabin code, the entry with an empty cabin code is
        // refreshed under the same rules, so both entries stay filled; both fetches use the same
        // dates and src.
        if (isOneWay == false && !TextUtils.isEmpty(cabinCode)) {
            if (TicketDataCenter.getInstance().containsTicket(dep, arr, "", tripType)
                    && TicketDataCenter.getInstance().getTicketFromCache(dep, arr, "", tripType) != null) {
                if (TicketDataCenter.getInstance().containsTicket(dep, arr, "", tripType)
                        && TicketDataCenter.getInstance().getTicketFromCache(dep, arr, "", tripType) != null) {
                    TicketDatePriceBean bean = TicketDataCenter
                            .getInstance().getTicketFromCache(dep, arr, "", tripType);
                    long refreshDiff = (System.currentTimeMillis() - bean.getCacheTimestamp()) / 1000;// 缓存时间2分钟
                    if (refreshDiff > 120) {
                        TicketDataCenter.getInstance().markTicket(dep, arr, "", tripType);

                        new PriceFetchTask(AppContext.getContext(), dep, arr, startDate, durationDate, "", tripType, isCustomize, src)
                                .safeExecute();
                    }
                }
            } else {
                TicketDataCenter.getInstance().markTicket(dep, arr, "", tripType);
                new PriceFetchTask(AppContext.getContext(), dep, arr, startDate, durationDate, "", tripType, isCustomize, src)
                        .safeExecute();
            }
        }
    }

    /**
     * An extcode of exactly "domestic" or "international" decides directly; any other value falls
     * back on the departure code, which must then be non-null since it is trimmed.
     */
    public static boolean isDomesticRoute(String extcode, String dep){
        if (!TextUtils.isEmpty(extcode) && extcode.equals("domestic")) {
            return true;
        } else if (!TextUtils.isEmpty(extcode) && extcode.equals("international")) {
            return false;
        } else {
            // Fallback rule: a first letter of 'I' or 'i' counts as international, and any other
            // letter or a blank code counts as domestic.
            String startCity = dep.trim();//始发机场
            if (!TextUtils.isEmpty(startCity) && startCity.length() > 0) {
                // 以 I 开头的视为国际
                return startCity.charAt(0) != 'I' && startCity.charAt(0) != 'i';
            }
            return true;
        }
    }

    //国内订单详情页
    public static void openDomesticOrder(String orderId, Context mContext) {
        // Same flow as openInternationalOrder, with its own default URL and the domestic URL from
        // the weex config.
        WeexContextConfigNew weexContextConfig = WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig();
        String url = "hlsl://start?type=weex&product_module=orderdetail&hlo_path=neworderdetail&auth=true&naviBarHidden=1";
        if (weexContextConfig != null && !TextUtils.isEmpty(weexContextConfig.getDomesticOrderDetailUrl())) {
            url = weexContextConfig.getDomesticOrderDetailUrl();
        }
        url = url + "&orderid=" + orderId;
        UrlHelper.openWebUrl(url, mContext);
    }

    /** The logged-in user's id, "" when nobody is logged in. */
    public static String getUserId(Context context) {
        // Reads the stored user on each call; a missing user or a null id both give "".
        User user = UserPreferences.loadUser(context);
        return user == null || user.getUserid() == null ? "" : user.getUserid();
    }

    /**
     * 当前用户的会员等级名称
     *
     * @param context
     * @return
     */
    public static String getVipLevelName(Context context) {

        // A null context returns "" before any lookup.
        if (context == null) {
            return "";
        }

        String vipLevelName = "";
        User user = UserPreferences.loadUser(context);


            if (user != null && user.getVipInfo() != null) {
                // The current VIP value is parsed with 0 as the fallback, so a missing or
                // unparsable level, like any value outside 1 to 5, leaves the name as "".
                int level = ParseUtils.toIntOrDefault(user.getVipInfo().getCurrVip(), 0);
                switch (level) {
                    case 1:
                        vipLevelName = "普通会员";
                        break;
                    case 2:
                        vipLevelName = "白银会员";
                        break;
                    case 3:
                        vipLevelName = "黄金会员";
                        break;
                    case 4:
                        vipLevelName = "白金会员";
                        break;
                    case 5:
                        vipLevelName = "钻石会员";
                        break;
                    default:
                        break;

                }
            }

        return vipLevelName;
    }

    /**
     * 选择表格中适当的舱等
     *
     * @param caninList
     * @param level     应用的等级
     * @return
     */
    public static TkProductListBean.CabinBean chooseProductCabin(List<TkProductListBean.CabinBean> caninList,
                                                                 String level) {
        // Applies the same cabin rules as chooseTransferCabin to product-list cabins, but returns
        // a new empty CabinBean wherever that method returns null, so an empty list never gives
        // null here.
        if (CollectionUtils.isEmpty(caninList)) {
            return new TkProductListBean.CabinBean();
        }

        int levelInt = ParseUtils.toIntOrDefault(level, 0);


        // Single cabin: always returned, with the tip table described for chooseTransferCabin.
        if (caninList.size() == 1) {
            TkProductListBean.CabinBean cabin = caninList.get(0);
            String basecode = cabin.getBaseCode().toLowerCase();
            int left = ParseUtils.parseInt(cabin.getLeft());
            if (cabin != null) {
                if (basecode.toLowerCase().equals("y")) {
                    if (levelInt == 4) {
                        if (left == 0) {
                            cabin.setSellTip("noBusiness");
                        } else {
                            cabin.setSellTip("");
                        }
                    } else if (levelInt == 7) {
                        cabin.setSellTip("noEconomy");
                    } else {
                        cabin.setSellTip("");
                    }
                    return cabin;
                } else {
                    if (levelInt == 4) {
                        cabin.setSellTip("noBusiness");
                    } else if (levelInt == 7) {
                        if (left == 0) {
                            cabin.setSellTip("noEconomy");
                        } else {
                            cabin.setSellTip("");
                        }
                    } else {
                        cabin.setSellTip("");
                    }
                    return cabin;
                }
            } else {
                return new TkProductListBean.CabinBean();
            }

        } else if (caninList.size() >= 2) {
            // Keeps the last "y" cabin as economy and the last other cabin as business; with only
            // one kind present the first element is returned unchanged.
            TkProductListBean.CabinBean economy = null;
            TkProductListBean.CabinBean business = null;
            for (int i = 0; i < caninList.size(); i++) {
                TkProductListBean.CabinBean cabin = caninList.get(i);
                if (cabin != null) {
                    if (cabin.getBaseCode().toLowerCase().equals("y")) {
                        economy = cabin;
                    }
                    if (!cabin.getBaseCode().toLowerCase().equals("y")) {
                        business = cabin;
                    }
                }
            }
            if (economy != null && business != null) {
                int eleft = ParseUtils.parseInt(economy.getLeft());
                int left = ParseUtils.parseInt(business.getLeft());
                // Levels 0 and 4 choose business only when economy is sold out and business has
                // seats; level 4 tags that choice "noBusiness".
                if (levelInt == 0) {
                    if (eleft == 0 && left != 0) {
                        business.setSellTip("");
                        return business;
                    } else {
                        economy.setSellTip("");
                        return economy;
                    }
                } else if (levelInt == 4) {
                    if (eleft == 0 && left != 0) {
                        business.setSellTip("noBusiness");
                        return business;
                    } else {
                        economy.setSellTip("");
                        return economy;
                    }
                } else if (levelInt == 7) {
                    // Level 7 always returns business, tagged "noEconomyLeft" only when business
                    // is sold out and economy still has seats.
                    if (left == 0 && eleft != 0) {
                        business.setSellTip("noEconomyLeft");
                        return business;
                    } else {
                        business.setSellTip("");
                        return business;
                    }

                } else {
                    // Any other level code returns the first element without changing its tip.
                    return caninList.get(0);
                }

            } else {
                return caninList.get(0);
            }
        } else {
            return new TkProductListBean.CabinBean();
        }

    }


    /**
     * 将 PsBean 转成 BunkPrice.ps
     *
     * @param ps
     * @return
     */
    public static BunkPrice.ps convertPsBean(PsBean ps) {
        // ps must be non-null, since its fields are read directly; the result is a new bean and
        // the source is not modified.
        BunkPrice.ps ps002 = new BunkPrice.ps();
        ps002.setPsid(ps.psid);
        ps002.setName(ps.name);
        ps002.setLastn(ps.lastn);
        ps002.setCn(ps.cn);
        ps002.setEname(ps.ename);
        ps002.setElastn(ps.elastn);
        ps002.setEn(ps.en);
        ps002.setType(ps.type);
        ps002.setBirthday(ps.birthday);
        ps002.setNationality(ps.nationality);
        ps002.setGender(ps.gender);
        ps002.setCommon(ps.common);
        ps002.setMyself(ps.myself);
        ps002.setRecentType(ps.recentType);
        // showType and recommendIDType are copied as plain fields, not through setters.
        ps002.showType = ps.showType;
        ps002.recommendIDType = ps.recommendIDType;
        ArrayList<BunkPrice.Paper> paperList = new ArrayList<BunkPrice.Paper>();
        // The papers list is replaced only when the source has at least one paper; otherwise the
        // new bean keeps whatever list it was created with.
        if (ps.papers != null && !CollectionUtils.isEmpty(ps.papers.getPaper())) {
            for (PsBean.PapersBean.PaperBean paper : ps.papers.getPaper()) {
                BunkPrice.Paper ps002PA = new BunkPrice.Paper();
                ps002PA.setPsid(paper.psid);
                ps002PA.setCdid(paper.cdid);
                // idcard and nationalityid go through String.valueOf, so a null reference in
                // either becomes the text "null" rather than null.
                ps002PA.setIdcard(String.valueOf(paper.idcard));
                ps002PA.setItn(paper.itn);
                ps002PA.setNationality(paper.nationality);
                ps002PA.setNationalityid(String.valueOf(paper.nationalityid));
                ps002PA.setValiddate(paper.validdate);
                ps002PA.setSelect(paper.select);
                ps002PA.setDesc(paper.desc);
                ps002PA.setIdtype(paper.idtype);
                paperList.add(ps002PA);
            }
            ps002.setPapers(paperList);
        }

        ArrayList<KeyValuePair> unlist = new ArrayList<KeyValuePair>();
        // Pinyin pairs become KeyValuePairs with name as key and value as value, set as the
        // uncommon list only when the source has at least one pair.
        if (!CollectionUtils.isEmpty(ps.chinesepinyin)) {
            for (PsBean.ChinesepinyinBean pinyin : ps.chinesepinyin) {
                KeyValuePair kv = new KeyValuePair();
                kv.setKey(pinyin.name);
                kv.setValue(pinyin.value);
                unlist.add(kv);
            }
            ps002.setUncommons(unlist);
        }
        return ps002;
    }


}
