/*
 * Turns the "bd" object of a user-info JSON response into a User. Most scalar fields are read from
 * bd.data, card types from bd.data.cardtypelist.cardtype, and VIP details from bd.data.vipInfo.
 * While filling the User it also writes the auto-checkin and auto-post flags straight to
 * preferences, then saves the user and its card types. An exception anywhere in that block is
 * logged and leaves the result data unset. Preference writes made before the failure still stay in
 * place.
 */
package com.selvavik.network.parser.user;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import base.ticket.checkin.prefs.AutoCheckinPrefs;

import com.google.gson.GsonBuilder;
import com.hb.module.core.entity.user.CardType;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.parser.json.AbstractJsonParser;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.JsonUtil;
import com.selvavik.activity.credential.CardCache;
import com.selvavik.utility.method.SharedPreferencesHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserInfoParser extends AbstractJsonParser<User> {
    public UserInfoParser(@NonNull GsonBuilder gsonBuilder, Class clazz) {
        super(gsonBuilder, clazz);
    }

    @Override
    public void parseData(JSONObject object) {

        // Without a "bd" key, nothing is parsed, saved or set as the result.
        if (object == null || !object.has("bd")) {
            return;
        }
        User result = new User();
        try {

            // Throws if "bd" is not a JSON object; the catch below then ends parsing.
            JSONObject data = object.getJSONObject("bd");
            if (data != null) {
                // Each scalar field is looked up under the path {"data"}, and whatever the lookup
                // returns, including for an absent key, is stored unchanged.
                String userId = JsonUtil.getNestedString(data,
                        new String[] { "data" }, "puserid");

                result.setUserid(userId);

                String userName = JsonUtil.getNestedString(data,
                        new String[] { "data" }, "name");

                result.setName(userName);

                String userHeadImg = JsonUtil.getNestedString(data,
                        new String[] { "data" }, "hdImgurl");
                result.setUserHeadImg(userHeadImg);

                String userPhone = JsonUtil.getNestedString(data,
                        new String[] { "data" }, "phone");
                result.setPhone(userPhone);

                String vipflag = JsonUtil.getNestedString(data,
                        new String[] { "data" }, "vipflag");
                result.setVipflag(vipflag);

                String vip = JsonUtil.getNestedString(data,
                        new String[] { "data" }, "vip");
                result.setVip(vip);
                
                String fromsrc = JsonUtil.getNestedString(data,
                        new String[] { "data" }, "fromsrc");
                result.setFromSrc(fromsrc);

                String authentication = JsonUtil.getNestedString(data,
                        new String[] { "data" }, "authentication");
                result.setAuthentication(authentication);

                String isSafe = JsonUtil.getNestedString(data,
                        new String[] { "data" }, "infosafe");
                result.setInfosafe(isSafe);

                String safePose = JsonUtil.getNestedString(data,
                        new String[] { "data" }, "slPose");
                result.setSafePose(safePose);

                String safeSms = JsonUtil.getNestedString(data,
                        new String[] { "data" }, "sms");
                result.setSafeSms(safeSms);

                String bindCardNo = JsonUtil.getNestedString(data,
                        new String[] { "data" }, "bindcardno");
                result.setBindCardNo(bindCardNo);

                String bindCardType = JsonUtil.getNestedString(data,
                        new String[] { "data" }, "bindcardtype");
                result.setBindCardType(bindCardType);

                String bindname = JsonUtil.getNestedString(data,
                        new String[] { "data" }, "bindname");
                result.setBindname(bindname);

                String mIsSkipOn = JsonUtil.getNestedString(data,
                        new String[] { "data" }, "autocheckin");// 标识是否自动登机
                // Written to preferences at once as a boolean that is true only for "1", before
                // parsing has finished.
                AutoCheckinPrefs.setAutoCheckin(AppContext.getContext(),
                        TextUtils.equals("1", mIsSkipOn));

                String mIsAutoPost = JsonUtil.getNestedString(data,
                        new String[] { "data" }, "autopost");// 标识是否自动投保
                // Stored the same way: "1" gives true and anything else gives false.
                SharedPreferencesHelper.saveAutoPost(AppContext.getContext(),
                        TextUtils.equals("1", mIsAutoPost));
                String email = JsonUtil.getNestedString(data,
                        new String[] { "data" }, "email");
                result.setEmail(email);
                String newUser = JsonUtil.getNestedString(data,
                        new String[] { "data" }, "newUser");
                // Boolean.valueOf is true only for "true" in any letter case, so "1", "0" or null
                // all give false.
                result.setNewUser(Boolean.valueOf(newUser));
                // 微信相关参数
                String wxName = JsonUtil.getNestedString(data,
                        new String[] { "data" }, "wxname");
                result.setWeixinName(wxName);
                String wxImgUrl = JsonUtil.getNestedString(data,
                        new String[] { "data" }, "wxImgurl");
                result.setWeixinImgUrl(wxImgUrl);// "data" "wxImgurl"
                String interPhone = JsonUtil.getNestedString(data,
                        new String[] { "data" }, "interPhone");// "data"
                                                               // "interPhone"
                result.setInterPhone(interPhone);

                String phoneCode = JsonUtil.getNestedString(data,
                        new String[] { "data" }, "phoneCode");// "data"
                                                              // "phoneCode"
                result.setPhoneCode(phoneCode);
                String interPhoneNum = JsonUtil.getNestedString(data,
                        new String[] { "data" }, "interPhoneNum");
                result.setInterPhoneNum(interPhoneNum);

                // Reads the array under data.cardtypelist with key cardtype.
                JSONArray cardTypes = JsonUtil.getNestedJsonArray(data,
                        new String[] { "data", "cardtypelist" }, "cardtype");
                if (cardTypes != null) {
                    // Card-type list is always replaced with a new list, empty when the array is
                    // absent, so it is never null after a successful parse.
                    result.setUnbindingCards(new ArrayList<CardType>());
                    for (int j = 0; j < cardTypes.length(); j++) {
                        // A non-object element makes getJSONObject throw, which aborts the whole
                        // parse rather than skipping the element.
                        JSONObject cardtype = cardTypes.getJSONObject(j);

                        CardType cardTypeFirst = new CardType();

                        cardTypeFirst.setCardID(JsonUtil.optString(cardtype, "id"));
                        cardTypeFirst.setCardName(JsonUtil.optString(cardtype, "name"));
                        // Splits the bw string on a literal "|", escaped because TextUtils.split
                        // takes a regular expression; for "a|b" each of "a" and "b" is checked
                        // against the two flag constants, and tokens matching neither are ignored.
                        String[] bws = TextUtils.split(JsonUtil.optString(cardtype, "bw"), "\\|");
                        if (bws != null) {
                            for (String bw : bws) {
                                if (CardType.FLAG_BANK_CARD_AUTH_SUPPORT
                                        .equals(bw)) {
                                    cardTypeFirst.setBankCardAuthSupported(true);
                                } else if (CardType.FLAG_WX_AUTH_SUPPORT
                                        .equals(bw)) {
                                    cardTypeFirst.setWxAuthSupported(true);
                                }
                            }
                        }

                        result.getUnbindingCards().add(cardTypeFirst);
                    }
                } else {
                    result.setUnbindingCards(new ArrayList<CardType>());
                }
                String currVip = JsonUtil.getNestedString(data, new String[] {
                        "data", "vipInfo" }, "currVip");
                // An empty or missing currVip is stored as "0"; the other VIP fields are stored as
                // read.
                result.getVipInfo().setCurrVip(
                        TextUtils.isEmpty(currVip) ? "0" : currVip);
                result.getVipInfo().setGrowthValue(
                        JsonUtil.getNestedString(data, new String[] {"data", "vipInfo" }, "growthValue")
                        );
                result.getVipInfo()
                        .setActiveValue(
                                JsonUtil.getNestedString(data, new String[] {
                                        "data", "vipInfo" }, "activeValue")

                        );
                // 获取用户购买的会员列表
                result.getVipInfo().setBuyVip(
                        JsonUtil.getNestedString(data,
                                new String[] { "data", "vipInfo" }, "buyVip"));
                result.getVipInfo().setBuyExpireTime(
                        JsonUtil.getNestedString(data,
                                new String[] { "data", "vipInfo" },
                                "buyExpireTime"));
                // 获取用户享有其他特权的会员列表
                result.getVipInfo().setOtherVip(
                        JsonUtil.getNestedString(data,
                                new String[] { "data", "vipInfo" }, "otherVip"));
                result.getVipInfo().setOtherExpireTime(
                        JsonUtil.getNestedString(data,
                                new String[] { "data", "vipInfo" },
                                "otherExpireTime"));
                
                // When a corpInfo object comes back, its JSON text is kept on the user.
                JSONObject jsonObjTmc = JsonUtil.getNestedJsonObjectOrEmpty(data, new String[]{"data"}, "corpInfo");
                if (jsonObjTmc != null){
                    result.setCropTmcInfo(jsonObjTmc == null ? "" : jsonObjTmc.toString());
                }
                // The user and its card types are saved before the result data is set, so the
                // saved user can exist even if a later step fails.
                UserPreferences.saveCurrentUser(result);
                CardCache.saveCardTypes(result.getUnbindingCards());
            }
        } catch (Exception e) {
            // Catches failures from any lookup, array access or save above; the flags already
            // written to preferences are not rolled back.
            Log.e("UserInfoParser", "parseData failed", e);
            return;
        }
        // Only reached when parsing completed, so a partially filled user is never set as the
        // result.
        getResult().setData(result);
    }

}
