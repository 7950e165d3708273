/*
 * Groups assorted app helpers: launching the help-center scheme, parsing cached airline XML,
 * ID-card type lookup from stored "id,name" strings, pinyin readings of a character, system
 * contact insertion, process and keyboard checks, and a one-time rating dialog. Several methods
 * share the phone verification-code list kept as JSON in preferences. getTelVerifyCodeList
 * deserializes it with Gson, and isTelUserExist matches an entry by phone and code type and works
 * out the resend countdown. saveUserPhone then copies an object's fields into the matching stored
 * entry and writes the whole list back. Most failures are swallowed and reported as null, empty or
 * false.
 */
package com.selvavik.utility.method;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import com.google.gson.Gson;
import com.hb.module.config.FlightCommonConfigManager;
import com.hb.module.config.WeexUrlConfigManagerNew;
import com.hb.module.core.AppDataCenter;
import com.hb.module.core.userprefs.UserPreferences;
import com.hb.module.core.util.ResourceCache;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.entity.Group;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.activity.helpcenter.HelpFeedbackActivity;
import com.selvavik.httpdata.IDCard;
import com.selvavik.httpdata.TelVerifyCodeList;
import com.selvavik.httpdata.TelVerifyCodeObj;
import com.selvavik.httpdata.checkin.AirlineConfigResult;
import com.selvavik.network.checkin.AirlineConfigParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import com.selvavik.hltmc.R;

/**
 * 工具类
 */
@Deprecated
public class Method3 {
    /**
     * 进入帮助中心
     */
    public static void enterHelpCenter(Context context, String title, String code, String msg) {
        // An empty title stops here; past this check the scheme comes from the help-center URL
        // config, not from the arguments.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // The boolean returned by canHandleScheme is ignored.
        ModuleManager.getInstance().canHandleScheme(WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig().getHelpCenter(), context);
    }

    /**
     * 获取航空公司xml数据
     */
    public static AirlineConfigResult getAirlineConfigInfo(Context context, String airlineConfigUrl) {
        // The shared resource cache holds downloaded XML keyed by its URL.
        final ResourceCache cache = AppDataCenter.getInstance().getCache();
        final AirlineConfigParser parser = new AirlineConfigParser();
        // Caching inside the parser is switched off.
        parser.setCacheEnabled(false);

        AirlineConfigResult resultObj;

        InputStream input = null;
        try {
            // A false result from removeCache for this URL ends with null before any stream is
            // opened.
            if (!cache.removeCache(airlineConfigUrl)) {
                return null;
            }
            // The stream opened here is always closed in the finally block, on success and on
            // failure.
            input = cache.openStream(airlineConfigUrl);
            final InputSource is = new InputSource(input);
            final SAXParserFactory factory = SAXParserFactory.newInstance();
            // BaseResponseParser builds element paths from localName, filled in only with namespaces on
            factory.setNamespaceAware(true);
            final SAXParser sp = factory.newSAXParser();
            final XMLReader reader = sp.getXMLReader();
            // 禁止解析外部实体
            try {
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException e) {
                // 解析器不支持该设置时忽略
            }
            // The parser receives SAX events as the document is read, so getResult is only
            // meaningful after parse returns.
            reader.setContentHandler(parser);
            reader.parse(is);
            resultObj = parser.getResult();
        } catch (Exception e) {
            // Any exception from opening, configuring or parsing returns null; the finally block
            // still closes the stream.
            return null;
        } finally {
            try {
                if (null != input) {
                    input.close();
                }
            } catch (IOException e) {
            }
        }
        return resultObj;
    }

    /**
     * 获取所有证件类型
     */
    public static Group<IDCard> getAllCardType() {
        // An empty group comes back when no certificate list is stored.
        Group<IDCard> cards = new Group<IDCard>();

        String[] cardArray = SharedPreferencesHelper.getCertificate();
        if (cardArray != null) {
            for (String doc : cardArray) {
                // Each stored entry is "id,name", e.g. "1,Passport" gives ID "1" and name
                // "Passport".
                String[] subStr = doc.split(",");
                IDCard card = new IDCard();
                card.setCardID(subStr[0]);
                card.setCardName(subStr[1]);

                cards.add(card);
            }
        }

        return cards;
    }

    /**
     * 根据证件类型ID获取对应证件类型名称
     */
    public static String getCardNameById(String ID) {
        if (TextUtils.isEmpty(ID)) {
            return "";
        }

        // The list is rebuilt from preferences on each call, and the first card whose ID equals
        // the argument wins; no match gives an empty string.
        Group<IDCard> cards = getAllCardType();

        String nameStr = "";

        for (IDCard card : cards) {
            String idStr = card.getCardID();
            if (!TextUtils.isEmpty(ID) && ID.equals(idStr)) {
                nameStr = card.getCardName();
                break;
            }
        }

        return nameStr;
    }

    /**
     * 获取未绑卡用户本地登录信息对象
     */
    public static TelVerifyCodeList getTelVerifyCodeList(Context ctx) {
        TelVerifyCodeList telVerifyCodeList = null;
        try {
            String telLoginJsonObj = SharedPreferencesHelper.getTelLoginJsonObj(ctx);
            if (!TextUtils.isEmpty(telLoginJsonObj)) {
                // Malformed JSON throws, the exception is swallowed, and the method returns null.
                telVerifyCodeList = new Gson().fromJson(telLoginJsonObj, TelVerifyCodeList.class);
            }
        } catch (Exception e) {
        }
        return telVerifyCodeList;
    }

    /**
     * 获取汉字所有发音
     */
    public static String[] hanziToPinyin(char hanZi) {
        try {
            // 拼音输出格式
            HanyuPinyinOutputFormat toneFormat = new HanyuPinyinOutputFormat();
            // Uppercase, no tone marks and ü written as v, so readings that differ only in tone
            // become identical, e.g. 好 read hǎo or hào both give "HAO".
            toneFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            toneFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            toneFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
            String[] pinyinArr = PinyinHelper.toHanyuPinyinStringArray(hanZi, toneFormat);
            // pinyin4j returns null for characters that are not Chinese, and that null is passed
            // on.
            if (pinyinArr == null) {
                return null;
            } else {
                // 去重操作
                List<String> list = new ArrayList<String>();
                for (String str : pinyinArr) {
                    if (!list.contains(str)) {
                        list.add(str);
                    }
                }

                int listLength = list.size();
                pinyinArr = list.toArray(new String[listLength]);
                return pinyinArr;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将联系人(姓名/电话) 存入 android系统联系人
     */
    public static boolean insert(Context ctx, String name, String phoneNumber) {
        try {
            ContentValues values = new ContentValues();
            // 首先向RawContacts.CONTENT_URI执行一个空值插入，目的是获取系统返回的rawContactId
            Uri rawContactUri = ctx.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
            long rawContactId = ContentUris.parseId(rawContactUri);
            // 往data表入姓名数据
            if (!"".equals(name)) {
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                // The structured-name item type, with data2 holding the given-name column.
                values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/name");// 内容类型
                values.put("data2", name);
                ctx.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
            // 往data表入电话数据
            if (!"".equals(phoneNumber)) {
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                // The phone item type: data1 is the number and data2 the phone type, where 2 is
                // the mobile type.
                values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/phone_v2");
                values.put("data1", phoneNumber);
                values.put("data2", 2);
                ctx.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
        } catch (Exception e) {
            // Any failure returns false, but rows inserted before the failure are not removed.
            return false;
        }
        return true;
    }

    /**
     * 是否绑卡用户
     */
    public static boolean isBindCard(Context context) {
        String authentication = UserPreferences.loadUser(context).getAuthentication();
        // Only the values "1" and "2" count as bound; anything else, including null, gives false.
        return "1".equals(authentication) || "2".equals(authentication);
    }

    /**
     * 判断用户是否已存在于本地登录信息中
     */
    public static boolean isTelUserExist(List<TelVerifyCodeObj> telVerifyCodeObjs, TelVerifyCodeObj telVerifyCodeObj,
                                         int sendCodeInterval) {
        // A null object returns false without scanning.
        if (telVerifyCodeObj != null) {
            for (TelVerifyCodeObj telVerifyCodeTemp : telVerifyCodeObjs) {
                if (telVerifyCodeTemp.getTelphone().equals(telVerifyCodeObj.getTelphone())
                    && telVerifyCodeTemp.getVerifyCodeType().equals(telVerifyCodeObj.getVerifyCodeType())) {
                    // Elapsed milliseconds between the new and stored timestamps, e.g. stored
                    // 1000000, new 1030000 and interval 60 give 30000 ms, which is below 60000, so
                    // the new object gets timeout false and 60 - 30 = 30 seconds left.
                    long singleTime = telVerifyCodeObj.getTimestamp() - telVerifyCodeTemp.getTimestamp();
                    if (singleTime >= sendCodeInterval * 1000) {
                        // Once the interval has passed, the stored entry is updated in place with
                        // the new timestamp, timeout true and a full countdown; the caller must
                        // persist the list for this to last.
                        telVerifyCodeTemp.setTimestamp(telVerifyCodeObj.getTimestamp());
                        telVerifyCodeTemp.setTimeout(true);
                        telVerifyCodeTemp.setSeconds(sendCodeInterval);
                    } else {
                        telVerifyCodeObj.setTimeout(false);
                        telVerifyCodeObj.setSeconds(sendCodeInterval - (int) (singleTime / 1000));
                    }
                    // On any match the stored verify count is copied into the new object before
                    // returning true.
                    telVerifyCodeObj.setVerifyTimes(telVerifyCodeTemp.getVerifyTimes());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 评分跳转至应用市场应用详情
     */
    public static void jumpMarkerAppDetail(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets this start from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking resolveActivity first shows an error snackbar when no app store is installed,
        // instead of startActivity throwing ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            SnackBarUtil.showError(context, context.getString(R.string.sns_not_have_market_app));
        }
    }

    /**
     * 如果当前用户已登录则更新本地登录信息对象
     */
    public static void saveUserPhone(Context ctx, TelVerifyCodeObj telVerifyCodeObj) {
        // The list is reloaded from preferences; nothing happens if none is stored or it is empty.
        TelVerifyCodeList telVerifyCodeList = getTelVerifyCodeList(ctx);
        if (telVerifyCodeList != null && telVerifyCodeList.getTelVerifyCodeObjList().size() > 0) {
            boolean isUserExist = false;
            for (TelVerifyCodeObj telVerifyCodeTemp : telVerifyCodeList.getTelVerifyCodeObjList()) {
                // Entries match on phone and code type, and only a matching entry is updated; no
                // new entry is ever added.
                if (telVerifyCodeTemp.getTelphone().equals(telVerifyCodeObj.getTelphone())
                    && telVerifyCodeTemp.getVerifyCodeType().equals(telVerifyCodeObj.getVerifyCodeType())) {
                    isUserExist = true;
                    telVerifyCodeTemp.setTelphone(telVerifyCodeObj.getTelphone());
                    telVerifyCodeTemp.setVerifyCodeType(telVerifyCodeObj.getVerifyCodeType());
                    telVerifyCodeTemp.setTimestamp(telVerifyCodeObj.getTimestamp());
                    telVerifyCodeTemp.setTimeout(telVerifyCodeObj.isTimeout());
                    telVerifyCodeTemp.setSeconds(telVerifyCodeObj.getSeconds());
                    telVerifyCodeTemp.setVerifyTimes(telVerifyCodeObj.getVerifyTimes());
                    break;
                }
            }
            if (isUserExist) {
                // The whole list is serialized again and overwrites the stored JSON.
                SharedPreferencesHelper.setTelLoingJsonObj(ctx, new Gson().toJson(telVerifyCodeList));
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void setKeyboardIsHide(Context context, View view) {
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        InputMethodManager imm = (InputMethodManager) ((Activity) context)
            .getSystemService(Activity.INPUT_METHOD_SERVICE);
        try {
            // Failures such as a null view are swallowed, so the keyboard simply stays as it is.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 隐藏
        } catch (Exception e) {
        }
    }

    /**
     * toggling键盘/激活键盘，相当于点击一个输入框之后，键盘的弹出，或者隐藏
     */
    public static void setKeyboardIsShow(Context activity) {
        InputMethodManager imm = (InputMethodManager) ((Activity) activity)
            .getSystemService(Activity.INPUT_METHOD_SERVICE);
        // This toggles the keyboard, so it hides it if already shown; HIDE_NOT_ALWAYS asks the
        // system to hide it only when it was not forced open.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 是否应该初始化：当前进程为应用主进程时返回true
     */
    public static boolean shouldInit(Context context) {
        // The app's main process is named exactly after the package, so a secondary process named
        // with a suffix does not match.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = manager.getRunningAppProcesses();
        String packageName = context.getPackageName();
        int myPid = android.os.Process.myPid();

        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            if (processInfo.pid == myPid && packageName.equals(processInfo.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 版本升级应用评分进行应用评分
     */
    public static void showAppPraiseDialog(Context context, int dialogTitleId) {
        int currentAppPraiseVersionCode = SharedPreferencesHelper.getLastPraiseVersionCode(context);
        // 每个评分版本号只弹一次
        if (currentAppPraiseVersionCode != 32) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.dialog_version_updateness, null);
            String updateCon = FlightCommonConfigManager.getInstance().getAppPraiseDialogContent(dialogTitleId);
            // Empty content keeps the layout's default text; otherwise the content is rendered as
            // HTML.
            if (!TextUtils.isEmpty(updateCon)) {
                TextView sns_version_update_text_content = (TextView) view
                    .findViewById(R.id.sns_version_update_text_content);
                sns_version_update_text_content.setText(Html.fromHtml(updateCon));
            }
            final Dialog serverDialog = DialogUtils.createPlainDialog(context, view);
            // A null dialog returns before the marker is saved, so a later call can try again.
            if (serverDialog == null) {
                return;
            }

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both buttons dismiss the dialog before acting on the click.
                    if (serverDialog.isShowing()) {
                        serverDialog.dismiss();
                    }
                    int i = v.getId();
                    // The rate button opens the store page, and the feedback button opens
                    // HelpFeedbackActivity.
                    if (i == R.id.sns_submit_praise) {
                        jumpMarkerAppDetail(context);

                    } else if (i == R.id.sns_feed_back) {
                        Intent intent = new Intent(context, HelpFeedbackActivity.class);
                        context.startActivity(intent);
                    }
                }
            };
            view.findViewById(R.id.sns_submit_praise).setOnClickListener(clickListener);
            view.findViewById(R.id.sns_feed_back).setOnClickListener(clickListener);
            serverDialog.show();
            // The marker is saved right after showing, whichever button is pressed or if none is.
            SharedPreferencesHelper.setLastPraiseVersionCode(context, 32);
        }
    }

}
