/*
 * Turns a booking or pay response into one BookResult by reacting to path strings built from the
 * nested tag names, such as <res><bd><order><orderid>. The constructor links a PayOrderResult into
 * the BookResult. onElementStart then creates a fresh holder object for each recognised container
 * path and attaches it to that result or to payResult. onElementEnd copies leaf text into
 * whichever holder the matching start left in a field. The fields are the state shared between the
 * two callbacks, so a container's start must come before its children's ends, or the leaf finds
 * its field still null; getResult and getBaseResult both return the same BookResult.
 */
package com.selvavik.network.parser.card;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.parser.BaseResponseParser;
import com.peltemex.common.tool.AesCipherUtil;
import com.peltemex.common.tool.ParseUtils;
import com.selvavik.httpdata.OrderVerify;
import com.selvavik.httpdata.PayConfirmWaitInfo;
import com.selvavik.httpdata.pay.ABCAppPayInfo;
import com.selvavik.httpdata.pay.AcpAppInfo;
import com.selvavik.httpdata.pay.BookResult;
import com.selvavik.httpdata.pay.CCBPayResult;
import com.selvavik.httpdata.pay.CMBankPay;
import com.selvavik.httpdata.pay.CMBankWebPay;
import com.selvavik.httpdata.pay.FriendPay;
import com.selvavik.httpdata.pay.HBVfuchong;
import com.selvavik.httpdata.pay.ICBCPayInfo;
import com.selvavik.httpdata.pay.PayOrder;
import com.selvavik.httpdata.pay.PayOrderResult;
import com.selvavik.httpdata.pay.PingAnWeixinPayInfo;
import com.selvavik.httpdata.pay.ShouFuYouPayInfo;

import java.util.HashMap;

/**
 * 预定结果
 */
public class BookResultParser extends BaseResponseParser<BookResult> {

    /**
     * The parser is used once per response. Every fields holds state between onElementStart and
     * onElementEnd, so a second parse on the same instance would mix into the same result.
     */
    BookResult result = null;

    /**
     * Receives most top-level <bd> leaf values and carries the per-channel holders; it is attached
     * to result once in the constructor, and the onElementStart branches add their holders to this
     * same object.
     */
    PayOrderResult payResult = null;

    /**
     * Null until a <res><bd><order> start; each <order> leaf branch in onElementEnd calls into it.
     */
    PayOrder order = null;

    /**
     * Created on <waitinfo> start and filled by the six waitinfo leaf branches.
     */
    PayConfirmWaitInfo waitInfo = null;

    /**
     * Created on <verify> start and attached to the outer result rather than to payResult.
     */
    private OrderVerify orderVerify;

    /**
     * Holds the <ccbauth> values; its start attaches it to payResult through setCCBankResult.
     */
    private CCBPayResult ccbAuthResult = null;

    /**
     * Full path of the ShouFuYouPay params container. It is used for an exact match when the map
     * is created and as a prefix match for its child entries.
     */
    private String sfyParamsTag = "<res><bd><sfypay><params>";
    /**
     * Map of the <params> children keyed by each child's local name, so a repeated name keeps only
     * the last value put. It is built on the exact params start and handed to shouFuYouPayInfo at
     * that moment, which needs the <sfypay> start to have run first.
     */
    private HashMap<String, String> sfyParams = null;
    /**
     * Created on <sfypay> start; url, success_url and failed_url fill it directly, and params fill
     * it through the map above.
     */
    ShouFuYouPayInfo shouFuYouPayInfo;

    /**
     * icbc-app, icbcWx and icbcAli each get their own ICBCPayInfo of the same type, filled from
     * separate paths and attached through three different setters, so their identical field names
     * do not overwrite each other.
     */
    private ICBCPayInfo icbcPayInfo = null;
    private FriendPay friendPay = null;
    private ICBCPayInfo icbcWxPayInfo = null;
    private ICBCPayInfo icbcAliPayInfo = null;
    /**
     * The vfuchong holder; its three key parts are decrypted in onElementEnd before they are
     * stored.
     */
    private HBVfuchong hbVfuchong;
    /**
     * Set on <cmb-app> start; the nested cmbWebPay holder is attached beneath it through
     * payResult.
     */
    private CMBankPay cmBankPay;
    private CMBankWebPay cmBankWebPay;
    private AcpAppInfo acpAppInfo;
    ABCAppPayInfo abcAppPayInfo;
    PingAnWeixinPayInfo pingAnWeixinPayInfo;
    /**
     * One field serves huaweiPay, miPay and vivoPay: each of those starts replaces it with a new
     * AcpAppInfo and passes that to setAcpThirdPayInfo, and each block's <tn> is written into
     * whichever instance is current. If two of these blocks appear, the second start swaps in a
     * new instance, so its tn does not land in the first one.
     */
    private AcpAppInfo acpThirdPayInfo;

    /**
     * The result and payResult are built here, not on a start tag, so top-level <bd> fields always
     * have a target even when no wrapping element appears.
     */
    public BookResultParser() {
        this.result = new BookResult();
        payResult = new PayOrderResult();
        // Linking here means no callback has to attach payResult itself before top-level leaves
        // arrive.
        this.result.setResult(payResult);
    }

    /**
     * Matches the full path of an opening tag against exact strings; only container tags are
     * handled here, and level is not used. Each match replaces the field with a new object, so a
     * second occurrence of the same container sends later leaves to the new holder.
     */
    @Override
    protected void onElementStart(String elementName, String level) {
        if ("<res><bd><order>".equals(elementName)) {
            order = new PayOrder();
            payResult.setOrder(order);
        } else if ("<res><bd><waitinfo>".equals(elementName)) {
            waitInfo = new PayConfirmWaitInfo();
            result.setWaitInfo(waitInfo);
        } else if ("<res><bd><verify>".equals(elementName)) {
            orderVerify = new OrderVerify();
            result.setOrderVerify(orderVerify);
        } else if ("<res><bd><ccbauth>".equals(elementName)) {
            ccbAuthResult = new CCBPayResult();
            payResult.setCCBankResult(ccbAuthResult);
        } else if ("<res><bd><sfypay>".equals(elementName)) {
            shouFuYouPayInfo = new ShouFuYouPayInfo();
            payResult.setShouFuYouPayInfo(shouFuYouPayInfo);
        } else if (sfyParamsTag.equals(elementName)) {
            sfyParams = new HashMap<>();
            shouFuYouPayInfo.setParams(sfyParams);
        } else if ("<res><bd><vfuchong>".equals(elementName)) {
            hbVfuchong = new HBVfuchong();
            payResult.setHBVfuchong(hbVfuchong);
        } else if ("<res><bd><cmb-app>".equals(elementName)) {
            cmBankPay = new CMBankPay();
            payResult.setCmBankPay(cmBankPay);
        } else if ("<res><bd><cmb-app><cmbWebPay>".equals(elementName)) {
            cmBankWebPay = new CMBankWebPay();
            // Reached through payResult.getCmBankPay() rather than the cmBankPay field, so the
            // <cmb-app> start must already have run and set one.
            payResult.getCmBankPay().setCmBankWebPay(cmBankWebPay);
        } else if ("<res><bd><acp-app>".equals(elementName)) {
            acpAppInfo = new AcpAppInfo();
            payResult.setAcpAppInfo(acpAppInfo);
        } else if ("<res><bd><icbc-app>".equals(elementName)) {
            icbcPayInfo = new ICBCPayInfo();
            payResult.setICBCPay(icbcPayInfo);
        } else if ("<res><bd><friendpay>".equals(elementName)) {
            friendPay = new FriendPay();
            payResult.setFriendPay(friendPay);
        } else if ("<res><bd><icbcWx>".equals(elementName)) {
            icbcWxPayInfo = new ICBCPayInfo();
            payResult.setICBCPayWX(icbcWxPayInfo);
        } else if ("<res><bd><icbcAli>".equals(elementName)) {
            icbcAliPayInfo = new ICBCPayInfo();
            payResult.setICBCPayAliPay(icbcAliPayInfo);
        } else if ("<res><bd><abcapp>".equals(elementName)) {
            abcAppPayInfo = new ABCAppPayInfo();
            payResult.setAbcAppPayInfo(abcAppPayInfo);
        } else if ("<res><bd><pinganWx>".equals(elementName)) {
            pingAnWeixinPayInfo = new PingAnWeixinPayInfo();
            payResult.setPingAnWeixinPayInfo(pingAnWeixinPayInfo);
        } else if ("<res><bd><huaweiPay>".equals(elementName)) {
            acpThirdPayInfo = new AcpAppInfo();
            payResult.setAcpThirdPayInfo(acpThirdPayInfo);
        } else if ("<res><bd><miPay>".equals(elementName)) {
            acpThirdPayInfo = new AcpAppInfo();
            payResult.setAcpThirdPayInfo(acpThirdPayInfo);
        } else if ("<res><bd><vivoPay>".equals(elementName)) {
            acpThirdPayInfo = new AcpAppInfo();
            payResult.setAcpThirdPayInfo(acpThirdPayInfo);
        }
    }

    @Override
    public BaseData getBaseResult() {
        // Returns the same BookResult as getResult, typed as BaseData for the base class.
        return result;
    }

    /**
     * 获取结果
     *
     * @return BookResult 返回类型
     */
    @Override
    public BookResult getResult() {
        return this.result;
    }

    /**
     * Receives the full tag path, the element's own local name and its text at each closing tag.
     * Paths are tested in order against exact strings, except the sfypay params branch, which
     * tests by containment; elements that match none are dropped. Branches for a container's
     * children dereference the holder that the container's start created.
     */
    @Override
    protected void onElementEnd(String elementName, String localName, String elementValue) {
        // For example, after a <res><bd><order> start, the end of <res><bd><order><orderid> with
        // text 1001 stores "1001" on that PayOrder.
        if ("<res><bd><order><orderid>".equals(elementName)) {
            order.setOrderId(elementValue);
        } else if ("<res><bd><order><flyorderid>".equals(elementName)) {
            order.setFlyOrderId(elementValue);
        } else if ("<res><bd><order><gdsorderid>".equals(elementName)) {
            order.setGdsOrderId(elementValue);
        } else if ("<res><bd><order><gdsphone>".equals(elementName)) {
            order.setGdsPhone(elementValue);
        } else if ("<res><bd><order><service>".equals(elementName)) {
            order.setService(elementValue);
        } else if ("<res><bd><order><totalprice>".equals(elementName)) {
            // totalprice is the only order field that is converted to a number, through
            // ParseUtils.parseNumber. All other values are stored as raw text.
            order.setTotalprice(ParseUtils.parseNumber(elementValue));
        } else if ("<res><bd><title>".equals(elementName)) {
            // Most top-level <bd> leaves from here on go straight to payResult, which exists from
            // construction on, so they need no start branch.
            payResult.setTitle(elementValue);
        } else if ("<res><bd><content>".equals(elementName)) {
            payResult.setContent(elementValue);
        } else if ("<res><bd><payresult>".equals(elementName)) {
            payResult.setPayResult(elementValue);
        } else if ("<res><bd><bntext>".equals(elementName)) {
            payResult.setBtntext(elementValue);
        } else if ("<res><bd><orderid>".equals(elementName)) {
            // This top-level orderid goes to payResult. <order><orderid> above goes to the
            // PayOrder instead.
            payResult.setOrderId(elementValue);
        } else if ("<res><bd><partner>".equals(elementName)) {
            payResult.setPartner(elementValue);
        } else if ("<res><bd><seller>".equals(elementName)) {
            payResult.setSeller(elementValue);
        } else if ("<res><bd><subject>".equals(elementName)) {
            payResult.setSubject(elementValue);
        } else if ("<res><bd><totalfee>".equals(elementName)) {
            payResult.setTotalFee(elementValue);
        } else if ("<res><bd><notifyurl>".equals(elementName)) {
            payResult.setNotifyurl(elementValue);
        } else if ("<res><bd><sign>".equals(elementName)) {
            payResult.setSign(elementValue);
        } else if ("<res><bd><alipayurl>".equals(elementName)) {
            payResult.setAlipayUrl(elementValue);
        } else if ("<res><bd><status>".equals(elementName)) {
            payResult.setStatus(elementValue);
        } else if ("<res><bd><paycode>".equals(elementName)) {
            payResult.setPaycode(elementValue);
        } else if ("<res><bd><waitinfo><wait>".equals(elementName)) {
            // The waitinfo leaves need the <waitinfo> start first.
            waitInfo.setWait(elementValue);
        } else if ("<res><bd><waitinfo><waittxt>".equals(elementName)) {
            waitInfo.setWaitText(elementValue);
        } else if ("<res><bd><waitinfo><waitbtn-ok>".equals(elementName)) {
            waitInfo.setWaitBtnOK(elementValue);
        } else if ("<res><bd><waitinfo><waitbtn-cancel>".equals(elementName)) {
            waitInfo.setWaitBtnCancel(elementValue);
        } else if ("<res><bd><waitinfo><closetxt>".equals(elementName)) {
            waitInfo.setCloseText(elementValue);
        } else if ("<res><bd><waitinfo><closebtn>".equals(elementName)) {
            waitInfo.setCloseBtn(elementValue);
        } else if ("<res><bd><errdesc>".equals(elementName)) {
            // errdesc and errortype are set on the outer BookResult. resulttype below goes to
            // payResult's errorType, which is a separate field.
            result.setErrordesc(elementValue);
        } else if ("<res><bd><errortype>".equals(elementName)) {
            result.setErrorType(elementValue);
        } else if ("<res><bd><verify><type>".equals(elementName)) {
            // verify leaves write into the OrderVerify attached to result; params and price are
            // kept as text.
            orderVerify.setType(elementValue);
        } else if ("<res><bd><verify><title>".equals(elementName)) {
            orderVerify.setTitle(elementValue);
        } else if ("<res><bd><verify><txt>".equals(elementName)) {
            orderVerify.setTxt(elementValue);
        } else if ("<res><bd><verify><tip>".equals(elementName)) {
            orderVerify.setTip(elementValue);
        } else if ("<res><bd><verify><errtxt>".equals(elementName)) {
            orderVerify.setErrtxt(elementValue);
        } else if ("<res><bd><verify><params>".equals(elementName)) {
            orderVerify.setParams(elementValue);
        } else if ("<res><bd><verify><price>".equals(elementName)) {
            orderVerify.setPrice(elementValue);
        } else if ("<res><bd><notice>".equals(elementName)) {
            payResult.setNoticeMsg(elementValue);
        } else if ("<res><bd><prompt><paymsg>".equals(elementName)) {
            // <prompt><paymsg> has no container start branch; its value goes to payResult as the
            // exit prompt.
            payResult.setExitPrompt(elementValue);
        } else if ("<res><bd><needSMS>".equals(elementName)) {
            payResult.setNeedSMS(elementValue);
        } else if ("<res><bd><smsparam>".equals(elementName)) {
            payResult.setSmsParam(elementValue);
        } else if ("<res><bd><txt>".equals(elementName)) {
            // The top-level <txt> value is stored as the prompt, separate from <notice>, which is
            // stored as the notice message.
            payResult.setPrompt(elementValue);
        } else if ("<res><bd><issupported>".equals(elementName)) {
            payResult.setIssupported(elementValue);
        } else if ("<res><bd><resulttype>".equals(elementName)) {
            payResult.setErrorType(elementValue);
        } else if ("<res><bd><appid>".equals(elementName)) {
            payResult.setAppid(elementValue);
        } else if ("<res><bd><timestamp>".equals(elementName)) {
            payResult.setTimestamp(elementValue);
        } else if ("<res><bd><noncestr>".equals(elementName)) {
            payResult.setNoncestr(elementValue);
        } else if ("<res><bd><prepayid>".equals(elementName)) {
            payResult.setPrepayid(elementValue);
        } else if ("<res><bd><ccbauth><url>".equals(elementName)) {
            // ccbauth leaves need the <ccbauth> start; url becomes the action URL, desc the
            // prompt, cdid the bank card id and time the wait time.
            ccbAuthResult.setActionUrl(elementValue);
        } else if ("<res><bd><ccbauth><isccbauth>".equals(elementName)) {
            ccbAuthResult.setIsccbauth(elementValue);
        } else if ("<res><bd><ccbauth><successflag>".equals(elementName)) {
            ccbAuthResult.setSuccessFlag(elementValue);
        } else if ("<res><bd><ccbauth><desc>".equals(elementName)) {
            ccbAuthResult.setPrompt(elementValue);
        } else if ("<res><bd><ccbauth><cdid>".equals(elementName)) {
            ccbAuthResult.setBankCardId(elementValue);
        } else if ("<res><bd><ccbauth><tiptype>".equals(elementName)) {
            ccbAuthResult.setTipType(elementValue);
        } else if ("<res><bd><ccbauth><time>".equals(elementName)) {
            ccbAuthResult.setWaitTime(elementValue);
        } else if ("<res><bd><ccbauth><authid>".equals(elementName)) {
            ccbAuthResult.setAuthId(elementValue);
        } else if ("<res><bd><keywordtype>".equals(elementName)) {
            payResult.setKeyWordType(elementValue);
        } else if ("<res><bd><sfypay><url>".equals(elementName)) {
            // This exact url branch comes before the params check. That check uses contains plus a
            // length test: for <res><bd><sfypay><params><amount> the path holds the params tag and
            // is longer, so the text is put in the map under amount, while the params container
            // itself has equal length and is skipped.
            shouFuYouPayInfo.setWebUrl(elementValue);
        } else if (elementName.contains(sfyParamsTag) && elementName.length() > sfyParamsTag.length()) {
            // 防止匹配到根部的 <params></params> 节点
            sfyParams.put(localName, elementValue);
        } else if ("<res><bd><sfypay><success_url>".equals(elementName)) {
            // success_url and failed_url come after the params check but do not contain the params
            // path, so it does not catch them.
            shouFuYouPayInfo.setSuccessUrl(elementValue);
        } else if ("<res><bd><sfypay><failed_url>".equals(elementName)) {
            shouFuYouPayInfo.setFailedUrl(elementValue);
        } else if ("<res><bd><fenqiurl>".equals(elementName)) {
            payResult.setFenqiurl(elementValue);
        } else if ("<res><bd><baofooZfbToken>".equals(elementName)) {
            payResult.setBaofooZfbToken(elementValue);
        } else if ("<res><bd><vfuchong><insid>".equals(elementName)) {
            // vfuchong leaves need the <vfuchong> start first; these plain ones are stored as
            // received.
            hbVfuchong.setInsid(elementValue);
        } else if ("<res><bd><vfuchong><mchId>".equals(elementName)) {
            hbVfuchong.setMchId(elementValue);
        } else if ("<res><bd><vfuchong><txmamt>".equals(elementName)) {
            hbVfuchong.setTxmamt(elementValue);
        } else if ("<res><bd><vfuchong><payamt>".equals(elementName)) {
            hbVfuchong.setPayamt(elementValue);
        } else if ("<res><bd><vfuchong><ordid>".equals(elementName)) {
            hbVfuchong.setOrdid(elementValue);
        } else if ("<res><bd><vfuchong><notifyurl>".equals(elementName)) {
            hbVfuchong.setNotifyurl(elementValue);
        } else if ("<res><bd><vfuchong><url>".equals(elementName)) {
            hbVfuchong.setUrl(elementValue);
        } else if ("<res><bd><vfuchong><privateExponent>".equals(elementName)) {
            // The three key parts under vfuchong arrive encrypted and are stored only after
            // AesCipherUtil.decryptDefault. The other vfuchong fields are stored as received.
            String decryptDefault = AesCipherUtil.decryptDefault(elementValue);
            hbVfuchong.setPrivateExponent(decryptDefault);
        } else if ("<res><bd><vfuchong><privateModulus>".equals(elementName)) {
            String decryptDefault = AesCipherUtil.decryptDefault(elementValue);
            hbVfuchong.setPrivateModulus(decryptDefault);
        } else if ("<res><bd><vfuchong><publicModulus>".equals(elementName)) {
            String decryptDefault = AesCipherUtil.decryptDefault(elementValue);
            hbVfuchong.setPublicModulus(decryptDefault);
        } else if ("<res><bd><vfuchong><commodityName>".equals(elementName)) {
            hbVfuchong.setCommodityName(elementValue);
        } else if ("<res><bd><cmb-app><cmbAppPay>".equals(elementName)) {
            // cmbAppPay is a direct child of cmb-app and is stored on cmBankPay as its app URL.
            cmBankPay.setAppUrl(elementValue);
        } else if ("<res><bd><cmb-app><cmbWebPay><url>".equals(elementName)) {
            // cmbWebPay leaves need both the <cmb-app> and the <cmbWebPay> starts to have run.
            cmBankWebPay.setUrl(elementValue);
        } else if ("<res><bd><cmb-app><cmbWebPay><name>".equals(elementName)) {
            cmBankWebPay.setParamName(elementValue);
        } else if ("<res><bd><cmb-app><cmbWebPay><value>".equals(elementName)) {
            // The <value> element is stored as the web pay post data, and <name> as its parameter
            // name.
            cmBankWebPay.setPostData(elementValue);
        } else if ("<res><bd><cmb-app><cmbWebPay><returnUrl>".equals(elementName)) {
            cmBankWebPay.setReturnUrl(elementValue);
        } else if ("<res><bd><acp-app><tn>".equals(elementName)) {
            // The acp-app tn goes to acpAppInfo, a separate instance from the third-party
            // AcpAppInfo even though both have the same type.
            acpAppInfo.setTn(elementValue);
        } else if ("<res><bd><growwallet><paymenturl>".equals(elementName)) {
            // growwallet has no start branch; its paymenturl is written to payResult directly.
            payResult.setWalletPayUrl(elementValue);
        } else if ("<res><bd><icbc-app><interfaceName>".equals(elementName)) {
            // icbc-app leaves go to icbcPayInfo; the icbcWx and icbcAli blocks below repeat the
            // same six names into their own instances.
            icbcPayInfo.setInterfaceName(elementValue);
        } else if ("<res><bd><icbc-app><interfaceVersion>".equals(elementName)) {
            icbcPayInfo.setInterfaceVersion(elementValue);
        } else if ("<res><bd><icbc-app><tranData>".equals(elementName)) {
            icbcPayInfo.setTranData(elementValue);
        } else if ("<res><bd><icbc-app><merSignMsg>".equals(elementName)) {
            icbcPayInfo.setMerSignMsg(elementValue);
        } else if ("<res><bd><icbc-app><merCert>".equals(elementName)) {
            icbcPayInfo.setMerCert(elementValue);
        } else if ("<res><bd><icbc-app><clientType>".equals(elementName)) {
            icbcPayInfo.setClientType(elementValue);
        } else if ("<res><bd><friendpay><paymenturl>".equals(elementName)) {
            // friendpay needs its start; only paymenturl is read from it.
            friendPay.setPaymentUrl(elementValue);
        } else if ("<res><bd><icbcWx><interfaceName>".equals(elementName)) {
            icbcWxPayInfo.setInterfaceName(elementValue);
        } else if ("<res><bd><icbcWx><interfaceVersion>".equals(elementName)) {
            icbcWxPayInfo.setInterfaceVersion(elementValue);
        } else if ("<res><bd><icbcWx><tranData>".equals(elementName)) {
            icbcWxPayInfo.setTranData(elementValue);
        } else if ("<res><bd><icbcWx><merSignMsg>".equals(elementName)) {
            icbcWxPayInfo.setMerSignMsg(elementValue);
        } else if ("<res><bd><icbcWx><merCert>".equals(elementName)) {
            icbcWxPayInfo.setMerCert(elementValue);
        } else if ("<res><bd><icbcWx><clientType>".equals(elementName)) {
            icbcWxPayInfo.setClientType(elementValue);
        } else if ("<res><bd><icbcAli><interfaceName>".equals(elementName)) {
            icbcAliPayInfo.setInterfaceName(elementValue);
        } else if ("<res><bd><icbcAli><interfaceVersion>".equals(elementName)) {
            icbcAliPayInfo.setInterfaceVersion(elementValue);
        } else if ("<res><bd><icbcAli><tranData>".equals(elementName)) {
            icbcAliPayInfo.setTranData(elementValue);
        } else if ("<res><bd><icbcAli><merSignMsg>".equals(elementName)) {
            icbcAliPayInfo.setMerSignMsg(elementValue);
        } else if ("<res><bd><icbcAli><merCert>".equals(elementName)) {
            icbcAliPayInfo.setMerCert(elementValue);
        } else if ("<res><bd><icbcAli><clientType>".equals(elementName)) {
            icbcAliPayInfo.setClientType(elementValue);
        } else if ("<res><bd><abcapp><orderId>".equals(elementName)) {
            // abcapp leaves need the <abcapp> start.
            abcAppPayInfo.setOrderId(elementValue);
        } else if ("<res><bd><abcapp><paymenturl>".equals(elementName)) {
            abcAppPayInfo.setPaymenturl(elementValue);
        } else if ("<res><bd><abcapp><token>".equals(elementName)) {
            abcAppPayInfo.setToken(elementValue);
        } else if ("<res><bd><abcapp><expiredate>".equals(elementName)) {
            abcAppPayInfo.setExpiredate(elementValue);
        } else if ("<res><bd><pinganWx><partner>".equals(elementName)) {
            // pinganWx leaves need the <pinganWx> start; these names mirror the top-level appid,
            // sign, timestamp, noncestr and prepayid, which go to payResult instead.
            pingAnWeixinPayInfo.setPartner(elementValue);
        } else if ("<res><bd><pinganWx><subpartner>".equals(elementName)) {
            pingAnWeixinPayInfo.setSubpartner(elementValue);
        } else if ("<res><bd><pinganWx><appid>".equals(elementName)) {
            pingAnWeixinPayInfo.setAppid(elementValue);
        } else if ("<res><bd><pinganWx><sign>".equals(elementName)) {
            pingAnWeixinPayInfo.setSign(elementValue);
        } else if ("<res><bd><pinganWx><content>".equals(elementName)) {
            pingAnWeixinPayInfo.setContent(elementValue);
        } else if ("<res><bd><pinganWx><timestamp>".equals(elementName)) {
            pingAnWeixinPayInfo.setTimestamp(elementValue);
        } else if ("<res><bd><pinganWx><noncestr>".equals(elementName)) {
            pingAnWeixinPayInfo.setNoncestr(elementValue);
        } else if ("<res><bd><pinganWx><prepayid>".equals(elementName)) {
            pingAnWeixinPayInfo.setPrepayid(elementValue);
        } else if ("<res><bd><huaweiPay><tn>".equals(elementName)) {
            // Each tn goes into acpThirdPayInfo, the instance created by the most recent
            // huaweiPay, miPay or vivoPay start.
            acpThirdPayInfo.setTn(elementValue);
        } else if ("<res><bd><miPay><tn>".equals(elementName)) {
            acpThirdPayInfo.setTn(elementValue);
        } else if ("<res><bd><vivoPay><tn>".equals(elementName)) {
            acpThirdPayInfo.setTn(elementValue);
        }
    }
}
