/*
 * Static route handlers for account and identity-document pages. Each takes a RouteRequest and
 * returns an Intent for the router to start, or null when nothing should be launched or required
 * data is missing. The edit, add and identity routes parse a passenger JSON snapshot from
 * NativeValueStore under one shared key, while the authenticate route uses its own key. The edit
 * and add routes send the passenger, a document type and a domestic flight-type flag to the
 * document add/edit screen. Web-backed routes read their URLs from the Weex URL config.
 */
package com.selvavik.app.router;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.hb.module.config.WeexUrlConfigManagerNew;
import com.hb.module.config.entity.WeexContextConfigNew;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.componentmanager.router.RouteRequest;
import com.peltemex.module.ModuleManager;
import com.selvavik.activity.CredentialAuthActivity;
import com.selvavik.activity.credential.BindingCardListActivity;
import com.selvavik.activity.ticket.IdentityAuthenticationActivity;
import com.selvavik.activity.ticket.PapersAddorEditPassenge;
import com.selvavik.hb.view.user.AccountSecurityActivity;
import com.selvavik.hb.view.user.ChangePhoneGetVerifyCodeActivity;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.jrpc.NativeValueStore;
import com.selvavik.utility.UrlHelper;
import com.selvavik.utility.ticket.TicketHelper;

import java.util.ArrayList;

@Keep
public class AccountModuleRouter extends RouterParamUtils{

    /**
     * Always returns null, so this route launches nothing.
     */
    public static Intent handleOtherOrderDetail(RouteRequest use) {
        return null;
    }

    /**
     * 银行卡管理
     * */
    public static Intent handleBankCardListUrl(RouteRequest routeParams){
        return new Intent(routeParams.getContext(), BindingCardListActivity.class);
    }

    /**
     * 安全设置
     * */
    public static Intent handleSafeSetting(RouteRequest routeParams){
        return new Intent(routeParams.getContext(), AccountSecurityActivity.class);
    }

    /**
     * 编辑证件信息
     * */
    public static Intent handleBardBindEdit(RouteRequest routeParams){
        // cardInfo holds the JSON of the single document to edit. The passenger comes from the
        // value cached under cardBindEditCertInfo, the same key handleAddCard and
        // handleIdcardIdentity read.
        String detailModel = routeParams.getString("cardInfo");
        String passengerStr = NativeValueStore.getCacheValue("cardBindEditCertInfo");
        // passenger
        BunkPrice.ps passenger = TicketHelper.parsePassengerJson(passengerStr);
        // If no passenger could be parsed, the route launches nothing. The same applies below when
        // the document JSON gives no paper.
        if (passenger == null) {
            return null;
        }
        // paper
        BunkPrice.Paper paper = TicketHelper.parsePaperJson(detailModel);

        if (paper == null) {
            return null;
        }
        // The passenger's document list is replaced by a list holding only this document, so the
        // edit screen receives just the card being edited.
        ArrayList<BunkPrice.Paper> papers = new ArrayList<BunkPrice.Paper>();
        papers.add(paper);
        passenger.setPapers(papers);
        Intent intent = new Intent(routeParams.getContext(), PapersAddorEditPassenge.class);
        intent.putExtra("passenger", passenger);
        // A document without a number opens in mode 4 (add), as in handleAddCard. A document with
        // a number opens in mode 5 (edit), e.g. idcard "E1234567" gives 5.
        intent.putExtra("operation_type",
                TextUtils.isEmpty(paper.getIdcard()) ? 4 : 5);
        // INTENT_DATA_RET carries the document type. handleAddCard fills the same extra from its
        // idtype parameter.
        intent.putExtra("INTENT_DATA_RET", paper.getIdtype());
        intent.putExtra("INTENT_DATA_FLIGHTTYPE", "domestic");
        return intent;
    }

    /**
     * 账户主页
     * */
    public static Intent handleAccountMain(RouteRequest routeParams){
        // Without loaded URL config there is no page address, so null is returned.
        // handleAccountDetail follows the same rule.
        if (WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig() == null) {
            return null;
        }
        String accountUrl = WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig().getUserAccountMainUrl();
        return UrlHelper.createWeexIntent(routeParams.getContext(),accountUrl);
    }

    /**
     * 账户详情
     * */
    public static Intent handleAccountDetail(RouteRequest routeParams){
        if (WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig() == null) {
            return null;
        }
        String accountDetailUrl = WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig().getUserAccountDetailUrl();
        return UrlHelper.createWeexIntent(routeParams.getContext(),accountDetailUrl);
    }

    public static Intent handleUserInfoUrl(RouteRequest history){
        // Returns to the home activity on tab index 2. CLEAR_TOP closes activities above an
        // existing home instance instead of stacking a new one.
        Intent intent = new Intent(history.getContext(), ModuleManager.getInstance().getHomeActivity());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("INTENT_EXTRA_TAB_INDEX", 2);
        return intent;
    }

    /**
     * 修改手机号
     *
     */
    public static Intent accountModel(RouteRequest use) {
        // The change-phone screen opens with verify type 2, set in startChangePhoneActivity.
        return startChangePhoneActivity(use.getContext(), null);
    }

    /**
     * 启动修改手机号界面
     *
     * @param context
     * @param mobile
     */
    private static Intent startChangePhoneActivity(Context context, String mobile) {
        // Any exception while building the intent is swallowed, and the route yields null.
        try {
            Intent intent = new Intent(context, ChangePhoneGetVerifyCodeActivity.class);
            intent.putExtra(ChangePhoneGetVerifyCodeActivity.EXTRA_VERIFY_TYPE, 2);
            return intent;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 添加证件
     */
    public static Intent handleAddCard(RouteRequest history) {
        String idtype = history.getString("idtype");
        Intent passenger = new Intent(history.getContext(), PapersAddorEditPassenge.class);
        // Unlike handleBardBindEdit, a missing cached passenger does not abort here. The screen
        // simply opens without a passenger extra.
        BunkPrice.ps owner = TicketHelper.parsePassengerJson(NativeValueStore.getCacheValue("cardBindEditCertInfo"));
        if (owner != null) {
            passenger.putExtra("passenger", owner);
        }
        passenger.putExtra("operation_type", 4); // as handleBardBindEdit: 4 adds a document, 5 edits one
        passenger.putExtra("INTENT_DATA_RET", idtype);
        passenger.putExtra("INTENT_DATA_FLIGHTTYPE", "domestic");
        return passenger;
    }



    /**
     * 证件身份认证
     * @param history
     * @return
     */
    public static Intent handleIdcardIdentity(RouteRequest history) {
        // name, idcard and cdid are optional. Each is put on the intent only when non-empty, so
        // empty values never arrive as extras.
        String name = history.getString("name");
        String idcard = history.getString("idcard");
        String cdid = history.getString("cdid");
        String passengerStr = NativeValueStore.getCacheValue("cardBindEditCertInfo");

        // passenger
        BunkPrice.ps passenger1 = TicketHelper.parsePassengerJson(passengerStr);
        BunkPrice.ps passenger;
        // Falls back to a new empty passenger, so the passenger extra is always present. The edit
        // and authenticate routes give up instead.
        if (passenger1 == null) {
            passenger = new BunkPrice.ps();
        }else {
            passenger = passenger1;
        }

        Intent intent = new Intent(history.getContext(), IdentityAuthenticationActivity.class);
        if(!TextUtils.isEmpty(name)){
            intent.putExtra("name", name);
        }
        if(!TextUtils.isEmpty(idcard)){
            intent.putExtra("idcard", idcard);
        }
        if(!TextUtils.isEmpty(cdid)){
            intent.putExtra("cdid", cdid);
        }
        intent.putExtra("IdentityAuthenticationActivity.passenger", passenger);
        return intent;
    }

    /**
     * 常用证件
     * */
    public static Intent handleBindUserIdentity(RouteRequest history) {
        String frompage = history.getString("frompage");

        // Opens the card-binding page only when its URL is configured and non-empty. Appending
        // with & assumes the configured URL already has a query, e.g. "...?a=1" becomes
        // "...?a=1&frompage=order".
        WeexContextConfigNew weexUrlConfig = WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig();
        if (weexUrlConfig != null && !TextUtils.isEmpty(weexUrlConfig.getCardBindWeexUrl())){
            String weexUrl = weexUrlConfig.getCardBindWeexUrl();
            if(!TextUtils.isEmpty(frompage)) {
                weexUrl += "&frompage=" + frompage;
            }
            UrlHelper.openWebUrl(weexUrl,history.getContext());
        }
        // openWebUrl does the navigation itself, so the router receives null and starts nothing.
        return null;
    }

    /**
     * 证件认证
     * */
    public static Intent handleCardBindAuthenticate(RouteRequest history) {
        String currentCardId = history.getString("currentCardId");
        String frompage = history.getString("frompage");
        // This route reads a different cache key from the edit, add and identity routes.
        String passengerStr = NativeValueStore.getCacheValue("cardBindAuthenticatePassengerInfo");
        // passenger
        BunkPrice.ps passenger = TicketHelper.parsePassengerJson(passengerStr);

        if (passenger == null) {
            return null;
        }
        // paper
        BunkPrice.Paper paper = TicketHelper.findPaperByType(passenger, currentCardId);

        if (paper == null) {
            return null;
        }
        Intent intnet2 = new Intent(history.getContext(), CredentialAuthActivity.class);
        // Sends the holder name plus the document's number, name and type. The launcher type is
        // added only when frompage is non-empty.
        intnet2.putExtra(".CredentialAuthActivity.INTENT_EXTRA_USERNAME", passenger.getName());
        intnet2.putExtra(".CredentialAuthActivity.INTENT_EXTRA_CARD_NUMBER", paper.getIdcard());
        intnet2.putExtra(".CredentialAuthActivity.INTENT_EXTRA_CARD_NAME", paper.getItn());
        intnet2.putExtra(".CredentialAuthActivity.INTENT_EXTRA_CARD_TYPE", paper.getIdtype());
        if (!TextUtils.isEmpty(frompage)) {
            intnet2.putExtra(".CredentialAuthActivity.INTENT_EXTRA_LANUCHERTYPE", frompage);
        }

        return intnet2;
    }


}
