/*
 * Rewrites a successfully parsed pay-options response in place after the base status handling, so
 * callers see the changes through the same response objects. handleStatus copies the response
 * parts into instance fields, fills missing bank names on saved cards from the bank list, then
 * walks the pay ways once to give titles, filter types and choose a default before replacing the
 * payable's pay-way list. Choosing the default consults the first usable coupon, the balance info
 * and OrderPayManager's compatibility checks. The pass also refreshes the local pay-order
 * configuration, can overwrite AliPayer's static public key, and can set the pattern's
 * corporate-pay flag.
 */
package com.selvavik.network.parser.card;

import android.content.Context;
import android.text.TextUtils;

import com.hb.module.config.PayOrderConfigManager;
import com.hb.module.core.parser.json.DataJsonParser;
import com.peltemex.module.entity.Group;
import com.hb.module.core.entity.Entity;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.R;
import com.selvavik.alipay.AliPayer;
import com.selvavik.httpdata.pay.BalancePayInfo;
import com.selvavik.httpdata.pay.Bank;
import com.selvavik.httpdata.pay.CardInfo;
import com.selvavik.httpdata.pay.Coupons;
import com.selvavik.httpdata.pay.CouponsInfo;
import com.selvavik.httpdata.pay.PayPattern;
import com.selvavik.httpdata.pay.PayWay;
import com.selvavik.httpdata.pay.Payable;
import com.selvavik.utility.pay.OrderPayManager;

/**
 * Post-processes a parsed PayPattern response: fills missing bank names on saved cards, gives
 * online pay ways a default title, filters the list and leaves at most one pay way
 * default-selected.
 */
public class PayPatternHandler extends DataJsonParser<PayPattern> {

    /**
     * Taken from each handled response and passed to the balance compatibility check, so a pay way
     * that cannot be combined with the current balance payment is never left as the default.
     */
    private BalancePayInfo balancePayInfo;
    /**
     * Assigned only when the response has pay ways; its first coupon that is both default-selected
     * and enabled limits which pay way may stay default.
     */
    private CouponsInfo couponsInfo;

    /**
     * Passes the target class to the base JSON parser, which produces the PayPattern that
     * handleStatus later reads through getEntity.
     */
    public PayPatternHandler(Class<PayPattern> cls) {
        super(cls);
    }

    /**
     * These fields hold the parts of the last handled response and are reassigned on each call
     * that reaches the try block.
     */
    PayPattern payPattern = null;
    Payable payable = null;
    /**
     * Assigned only when payable is non-null; the pay-way pass below reads this field rather than
     * the payable directly.
     */
    private Group<PayWay> payWays = null;

    Group<Bank> banks = null;

    Group<CardInfo> cardInfos = null;

    @Override
    public void handleStatus(Context context) {
        // The base handling runs before the rewriting, which reads the parsed response through
        // getEntity.
        super.handleStatus(context);
        // Nothing is changed unless the response exists and its code is 1.
        Entity<PayPattern> response2 = this.getEntity();
        if (response2 != null
                && response2.getCode() == 1) {
            PayPattern data = response2.getData();
            if (data != null) {
                // Any exception inside aborts the rest of the processing and is only logged, so
                // pay ways may be left unfiltered.
                try {
                    // Keeping the whole pattern lets later steps set flags on it, such as the
                    // corporate-pay marker.
                    payPattern = data;
                    cardInfos = payPattern.getCardInfos();
                    payable = payPattern.getPayable();
                    banks = payPattern.getBanks();
                    if (payable != null) {
                        payWays = payable.getPayways();
                    }
                    balancePayInfo = payPattern.getBalancePayInfo();

                    // Bank-name fill-in runs only when both saved cards and the bank list are
                    // non-empty.
                    if (payPattern != null && cardInfos != null && cardInfos.size() > 0 && banks != null && banks.size() > 0) {
                        // Reassigned for every card, so a name found for one card never carries
                        // over to the next.
                        String bankName = "";
                        for (CardInfo cardInfo : cardInfos) {
                            Bank bank = cardInfo.getBank();
                            // A card with no bank gets a null name and can never match, because
                            // the inner test requires a non-null bank.
                            bankName = bank == null ? null : bank.getName();
                            if (TextUtils.isEmpty(bankName)) {
                                for (Bank bankTmp : banks) {
                                    // Cards are matched to the bank list by non-empty equal id;
                                    // the first match wins.
                                    if (bank != null && !TextUtils.isEmpty(bank.getId()) &&
                                            !TextUtils.isEmpty(bankTmp.getId()) &&
                                            bank.getId().equals(bankTmp.getId())) {
                                        try {
                                            // Writes the name onto the card's own Bank object; for
                                            // example, a card bank with id "12" and an empty name
                                            // takes the name of the list entry whose id is "12".
                                            bank.setName(bankTmp.getName());
                                            break;
                                        } catch (Exception e) {
                                            // A failing setter ends the search for this card only;
                                            // the outer loop moves on to the next card.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // With no pay ways, the payable's list is left untouched and none of the
                    // title, filter or default steps run.
                    if (payWays != null && payWays.size() > 0) {
                        couponsInfo = payPattern.getCoupons();
                        // The loop below picks the first coupon that is both default-selected and
                        // enabled; cupon stays null if none qualifies.
                        int couponsSize = couponsInfo == null ? 0 : couponsInfo.getCoupons().size();
                        String title = null;
                        Coupons cupon = null;
                        // Becomes true once a baofooZfb way is seen; any alipay way that comes
                        // after it is then skipped.
                        boolean hasShowBaofooZFB = false;
                        for (int j = 0; j < couponsSize; j++) {
                            Coupons coupon = couponsInfo.getCoupons().get(j);
                            if (coupon.isDefaultSelected() && coupon.isEnable()) {
                                cupon = coupon;
                                break;
                            }
                        }
                        //更新本地数据配置
                        PayOrderConfigManager.getInstance().update();
                        // temps collects only online pay types; any other type is dropped from the
                        // final list.
                        Group<PayWay> temps = new Group<>();
                        // Records that the server marked some active online way as default, even
                        // if that way is later rejected for coupon or balance compatibility.
                        boolean hasSelectDefault = false;
                        // Counts the ways that keep their default flag; it stays at 0 or 1 and
                        // falls back to 0 when baofooZfb removes a chosen alipay way, which lets a
                        // later way or the fallback take the default.
                        int selectDefaultSize = 0;
                        PayWay alipayway = null;
                        for (PayWay way : payWays) {
                            // Types that are not online pay types skip the whole block, so they
                            // get no title and never reach temps.
                            if (OrderPayManager.isOnlinePayType(way.getType())) {
                                // Captured before any default title is set, so each emptiness test
                                // below checks the title the server sent.
                                title = way.getTitle();
                                if (way.isActive() && way.isDefaultSelected()) {
                                    hasSelectDefault = true;
                                }
                                // getType() is called on each way without a null check, so a way
                                // with a null type throws and ends processing.
                                if (way.getType().equals("card")) {
                                    if (TextUtils.isEmpty(title)) {
                                        way.setTitle(context.getString(R.string.pay_mothod_card_title));
                                    }
                                } else if (way.getType().equals("quickpay")) {
                                    // A quickpay way with a null card type throws here as well.
                                    if (way.getCardType().equals("1")) {
                                        if (TextUtils.isEmpty(title)) {
                                            way.setTitle(context.getString(R.string.pay_mothod_quickPayFirst_title));
                                        }
                                    } else {
                                        if (TextUtils.isEmpty(title)) {
                                            way.setTitle(context.getString(R.string.pay_mothod_quickPay_title));
                                        }
                                    }
                                } else if (way.getType().equals("pinganWx")) {
                                    if (TextUtils.isEmpty(title)) {
                                        way.setTitle(context.getString(R.string.pay_mothod_pinganWx_title));
                                    }
                                } else if (way.getType().equals("alipay")) {
                                    if (!TextUtils.isEmpty(way.getPublickey())) {
                                        // A non-empty public key from an alipay way overwrites the
                                        // static key used by AliPayer for the whole process.
                                        AliPayer.ALI_PUBLIC_KEY = way.getPublickey();
                                    }
                                    if (TextUtils.isEmpty(title)) {
                                        way.setTitle(context.getString(R.string.pay_mothod_alipay_title));
                                    }
                                    // 已出现宝付支付宝时不再展示支付宝
                                    if (hasShowBaofooZFB) {
                                        // Skipping here also skips the add and the default step,
                                        // so this alipay way keeps its server flags but is left
                                        // out of the final list.
                                        continue;
                                    }
                                    // Remembered so that a later baofooZfb way can remove it from
                                    // temps.
                                    alipayway = way;
                                } else if (way.getType().equals("alipaywap")) {
                                    if (TextUtils.isEmpty(title)) {
                                        way.setTitle(context.getString(R.string.pay_mothod_alipay_h5));
                                    }
                                } else if (way.getType().equals("alipayquick")) {
                                    if (TextUtils.isEmpty(title)) {
                                        way.setTitle(context.getString(R.string.pay_mothod_alipay_quick_text));
                                    }
                                } else if (way.getType().equals("corppay")) {
                                    if (TextUtils.isEmpty(title)) {
                                        way.setTitle(context.getString(R.string.pay_mothod_corppay_title));
                                    }
                                    // Set for every corppay way that reaches this branch, so the
                                    // flag tells readers of the pattern that corporate pay was
                                    // offered.
                                    payPattern.setHasCorpPay(true);
                                } else if (way.getType().equals("flypay")) {
                                    if (TextUtils.isEmpty(title)) {
                                        way.setTitle(context.getString(R.string.pay_mothod_flypay_title));
                                    }
                                } else if (way.getType().equals("cardnetpay")) {
                                    if (TextUtils.isEmpty(title)) {
                                        way.setTitle(context.getString(R.string.pay_mothod_cardnetpay_title));
                                    }
                                } else if (way.getType().equals("sfypay")) {
                                    if (TextUtils.isEmpty(title)) {
                                        way.setTitle(context.getString(R.string.pay_mothod_sfypay_title));
                                    }
                                } else if (way.getType().equals("instalment")) {
                                    if (TextUtils.isEmpty(title)) {
                                        way.setTitle(context.getString(R.string.pay_mothod_waypay_title));
                                    }
                                } else if (way.getType().equals("growwallet")) {
                                    if (TextUtils.isEmpty(title)) {
                                        way.setTitle(context.getString(R.string.pay_mothod_growwallet_title));
                                    }
                                } else if (way.getType().equals("icbc-app")) {
                                    if (TextUtils.isEmpty(title)) {
                                        way.setTitle(context.getString(R.string.pay_mothod_icbcapp_title));
                                    }
                                } else if (way.getType().equals("icbcWx")) {
                                    if (TextUtils.isEmpty(title)) {
                                        way.setTitle(context.getString(R.string.pay_mothod_icbcWx_title));
                                    }
                                } else if (way.getType().equals("icbcAli")) {
                                    if (TextUtils.isEmpty(title)) {
                                        way.setTitle(context.getString(R.string.pay_mothod_icbcAli_title));
                                    }
                                } else if (way.getType().equals("friendpay")) {
                                    if (TextUtils.isEmpty(title)) {
                                        way.setTitle(context.getString(R.string.pay_mothod_friendpay_title));
                                    }
                                } else if (way.getType().equals("weixinpay")) {
                                    if (TextUtils.isEmpty(title)) {
                                        way.setTitle(context.getString(R.string.pay_mothod_weiixin_pay_title));
                                    }
                                } else if (way.getType().equals("grouppay")) {
                                    if (TextUtils.isEmpty(title)) {
                                        way.setTitle(context.getString(R.string.pay_mothod_grouppay_title));
                                    }
                                } else if (way.getType().equals("cmb-app")) {
                                    if (TextUtils.isEmpty(title)) {
                                        way.setTitle(context.getString(R.string.pay_mothod_cmbapp_title));
                                    }
                                } else if (way.getType().equals("acp-app")) {
                                    if (TextUtils.isEmpty(title)) {
                                        way.setTitle(context.getString(R.string.pay_mothod_acpapp_title));
                                    }
                                } else if (way.getType().equals("huaweiPay")) {
                                    if (TextUtils.isEmpty(title)) {
                                        way.setTitle(context.getString(R.string.pay_mothod_huawei_pay));
                                    }
                                } else if (way.getType().equals("abcAppPay")) {
                                    if (TextUtils.isEmpty(title)) {
                                        way.setTitle(context.getString(R.string.pay_mothod_abcPay_title));
                                    }
                                } else if (way.getType().equals("baofooZfb")) {
                                    // When an alipay way was already added, baofooZfb replaces it;
                                    // an empty title gets the default title.
                                    if (alipayway != null) {
                                        // The default flag tested next is reliable, because a way
                                        // not chosen as default already had its flag cleared when
                                        // it was added.
                                        temps.remove(alipayway);
                                        if (alipayway.isDefaultSelected()) {
                                            selectDefaultSize--;
                                        }
                                    }
                                    if (TextUtils.isEmpty(title)) {
                                        way.setTitle(context.getString(R.string.pay_mothod_baofooZFB_title));
                                    }
                                    hasShowBaofooZFB = true;
                                } else if (way.getType().equals("vfuchong")) {
                                    if (TextUtils.isEmpty(title)) {
                                        way.setTitle(context.getString(R.string.pay_mothod_vfuchong_title));
                                    }
                                }
                                // Every online way that was not skipped is kept in response order,
                                // including online types with no branch above, which keep whatever
                                // title they had.
                                temps.add(way);
                                // 默认选中项需同时兼容所选优惠券和余额支付
                                if (selectDefaultSize == 0 && way.isActive() && way.isDefaultSelected() && OrderPayManager.isCouponCompatible(cupon, way.getType())
                                        && OrderPayManager.isBalanceCompatible(balancePayInfo, way)) {
                                    // Because the count must still be 0, only the first qualifying
                                    // way keeps the default; for example, if both card and alipay
                                    // arrive default-selected and compatible, card wins and
                                    // alipay's flag is cleared.
                                    selectDefaultSize++;
                                    // The chosen way is shown unfolded.
                                    way.setIsfold(false);
                                } else {
                                    // Clearing the flag on every other kept way leaves at most one
                                    // default after this loop.
                                    way.setDefaultSelected(false);
                                }
                            }
                        }
                        // Built only on the fallback path; it holds the same ways in the same
                        // order as temps.
                        Group<PayWay> temps_new = new Group<>();
                        // Fallback when no server default survived: the first active, compatible
                        // way becomes the default, but only if the server had marked some way as
                        // default.
                        if (selectDefaultSize == 0) {
                            for (PayWay way : temps) {
                                // Every way is copied whether or not it qualifies, so the fallback
                                // changes flags only, never the list.
                                temps_new.add(way);
                                // If no active way is compatible, nothing ends up selected.
                                if (selectDefaultSize <= 0 && hasSelectDefault && way.isActive()
                                        && OrderPayManager.isCouponCompatible(cupon, way.getType())
                                        && OrderPayManager.isBalanceCompatible(balancePayInfo, way)) {
                                    // Example: the server marked a weixinpay way as default but
                                    // the chosen coupon is incompatible, so its flag was cleared;
                                    // the first active, compatible way in list order, such as
                                    // card, is selected here instead.
                                    way.setDefaultSelected(true);
                                    way.setIsfold(false);
                                    // Raising the count stops any later way in this loop from also
                                    // being selected.
                                    selectDefaultSize++;
                                }
                            }
                            // payable cannot be null here, since payWays is set only from a
                            // non-null payable.
                            payable.setPayways(temps_new);
                        } else {
                            // The first pass already kept one default, so the filtered list is
                            // used as it is.
                            payable.setPayways(temps);
                        }
                    }
                } catch (Exception e) {
                    // Only the message is logged; fields assigned before the failure stay set, and
                    // if the failure comes before the final setPayways the payable keeps its
                    // original list.
                    LoggerTool.e(e.getMessage());
                }
            }
        }
    }
}
