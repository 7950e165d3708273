/*
 * Turns an order-payment XML response into a TicketOrderPayResult by matching full element paths
 * in a start and an end callback. On start, nested groups such as wait info, verify, share,
 * flights, tags and discounts each get a new entity, which is attached to result and kept in a
 * field. On end, leaf text is stored on result or on whichever entity that field holds. The end
 * handler also writes the auto check-in preference while parsing is still going on.
 * handleResultCode runs after parsing and gives the share data a default name.
 */
package com.selvavik.network.parser;

import android.content.Context;
import android.text.TextUtils;

import base.ticket.checkin.prefs.AutoCheckinPrefs;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.KeyValuePair;
import com.hb.module.core.parser.BaseResponseParser;
import com.peltemex.common.app.AppContext;
import com.selvavik.httpdata.CabinPrice;
import com.selvavik.httpdata.OrderVerify;
import com.selvavik.httpdata.PayConfirmWaitInfo;
import com.selvavik.httpdata.Privacy;
import com.selvavik.httpdata.ShareData;
import com.selvavik.httpdata.ticket.TicketOrderPayResult;

public class TicketOrderPayParser extends BaseResponseParser {

    /**
     * The single result returned by both getters and completed later by handleResultCode.
     */
    private TicketOrderPayResult result = new TicketOrderPayResult();
    /**
     * These fields each hold the entity from the latest start of their element; a later sibling
     * replaces the entity, so writes that follow go to the newest one.
     */
    private PayConfirmWaitInfo waitInfo = null;
    private ShareData shareData = null;
    private TicketOrderPayResult.OldTicket oldTicket = null;
    private OrderVerify orderVerify = null;
    /**
     * fly is always added to the flight field's list, so each <fly> belongs to the most recent
     * <flight> that opened.
     */
    private CabinPrice.Flight flight = null;
    private CabinPrice.Fly fly = null;
    private TicketOrderPayResult.Score score = null;
    private TicketOrderPayResult.UnityPost unityPost = null;
    private TicketOrderPayResult.PaySucLink paySucLink = null;
    private Privacy privacy = null;
    private Privacy.Ac privacyAc = null;
    private TicketOrderPayResult.Tag tag = null;
    private TicketOrderPayResult.Tag adTag = null;
    /**
     * The current <dis> entry, whose key comes from <name> and whose value comes from <value>.
     */
    private KeyValuePair discount = null;

    @Override
    protected void onElementStart(String curPath, String curElemName) {

        // Each branch matches one exact path and the chain stops at the first match, so a path
        // found at any other depth is ignored.
        if ("<res><bd><data><waitinfo>".equals(curPath)) {
            waitInfo = new PayConfirmWaitInfo();
            result.setWaitInfo(waitInfo);

        } else if ("<res><bd><data><verify>".equals(curPath)) {
            orderVerify = new OrderVerify();
            result.setMyVerify(orderVerify);
            result.setVerify(true);

        } else if ("<res><bd><data><share>".equals(curPath)) {
            shareData = new ShareData();
            result.setShareData(shareData);

        } else if ("<res><bd><data><old-ticket>".equals(curPath)) {
            oldTicket = new TicketOrderPayResult.OldTicket();
            result.setOldTicket(oldTicket);

        } else if ("<res><bd><data><flights><flight>".equals(curPath)) {
            flight = new CabinPrice.Flight();
            result.getFlights().add(flight);

        } else if ("<res><bd><data><flights><flight><flys><fly>".equals(curPath)) {
            // Relies on the flight field, so a <flight> must have opened earlier in this response;
            // flight and its fly are appended to lists as soon as they open.
            fly = new CabinPrice.Fly();
            flight.getFlys().add(fly);

        } else if ("<res><bd><data><score>".equals(curPath)) {
            score = new TicketOrderPayResult.Score();
            result.setScore(score);

        } else if ("<res><bd><data><unitypost>".equals(curPath)) {
            unityPost = new TicketOrderPayResult.UnityPost();
            result.setUnityPost(unityPost);

        } else if ("<res><bd><data><links><link>".equals(curPath)) {
            paySucLink = new TicketOrderPayResult.PaySucLink();
            result.getPaySucLinks().add(paySucLink);

        } else if ("<res><bd><data><privacy>".equals(curPath)) {
            privacy = new Privacy();
            result.setPrivacy(privacy);

        } else if ("<res><bd><data><privacy><ac>".equals(curPath)) {
            // Attaches to the Privacy from the latest <privacy> start; <ac> is only recognised
            // nested inside <privacy>.
            privacyAc = new Privacy.Ac();
            privacy.setAc(privacyAc);

        } else if ("<res><bd><data><tags><tag>".equals(curPath)) {
            // Plain tags and ad tags share the Tag type but use separate fields and lists, so the
            // two can interleave without overwriting each other.
            tag = new TicketOrderPayResult.Tag();
            result.getTags().add(tag);

        } else if ("<res><bd><data><adtags><tag>".equals(curPath)) {
            // Ad tags also receive icon, image and colour text in onElementEnd, which plain tags
            // never get.
            adTag = new TicketOrderPayResult.Tag();
            result.getAdTags().add(adTag);

        } else if ("<res><bd><data><discounts><dis>".equals(curPath)) {
            // Appended on open, so a <dis> with no children still adds an empty pair to the
            // discounts.
            discount = new KeyValuePair();
            result.getDiscounts().add(discount);
        }
    }

    @Override
    public BaseData getBaseResult() {
        return result;
    }

    @Override
    public TicketOrderPayResult getResult() {
        return result;
    }

    @Override
    protected void onElementEnd(String curPath, String curElemName, String characters) {

        if ("<res><bd><data><paycode>".equals(curPath)) {
            result.setPaycode(characters);

        } else if ("<res><bd><data><payresult>".equals(curPath)) {
            result.setPayresult(characters);

        } else if ("<res><bd><data><subpayresult>".equals(curPath)) {
            result.setSubpayresult(characters);

        } else if ("<res><bd><data><sendfriend>".equals(curPath)) {
            result.setSendfriend(characters);

        } else if ("<res><bd><data><ordershare>".equals(curPath)) {
            result.setOrdershare(characters);

        } else if ("<res><bd><data><source>".equals(curPath)) {
            result.setSource(characters);

        } else if ("<res><bd><data><total>".equals(curPath)) {
            result.setTotal(characters);

        } else if ("<res><bd><data><orderid>".equals(curPath)) {
            result.setOrderid(characters);

        } else if ("<res><bd><data><autocheckin>".equals(curPath)) {
            result.setAutocheckin(characters);
            // remember whether automatic check-in is switched on
            AutoCheckinPrefs.setAutoCheckin(AppContext.getContext(), TextUtils.equals("1", characters));

        } else if ("<res><bd><data><no>".equals(curPath)) {
            // This <no> sits directly under <data>; the <no> inside <fly> or <old-ticket> is
            // matched by its own branch further down.
            result.setFlyNo(characters);

        } else if ("<res><bd><data><date>".equals(curPath)) {
            result.setDate(characters);

        } else if ("<res><bd><data><sc>".equals(curPath)) {
            result.setStartCity(characters);

        } else if ("<res><bd><data><ec>".equals(curPath)) {
            result.setEndCity(characters);

        } else if ("<res><bd><data><shz>".equals(curPath)) {
            result.setStartHZ(characters);

        } else if ("<res><bd><data><ehz>".equals(curPath)) {
            result.setEndHZ(characters);

        } else if ("<res><bd><data><com>".equals(curPath)) {
            result.setCompany(characters);

        } else if ("<res><bd><data><waitinfo><wait>".equals(curPath)) {
            // Wait-info fields write into the object created when <waitinfo> opened.
            waitInfo.setWait(characters);

        } else if ("<res><bd><data><waitinfo><waittxt>".equals(curPath)) {
            waitInfo.setWaitText(characters);

        } else if ("<res><bd><data><waitinfo><waitbtn-ok>".equals(curPath)) {
            waitInfo.setWaitBtnOK(characters);

        } else if ("<res><bd><data><waitinfo><waitbtn-cancel>".equals(curPath)) {
            waitInfo.setWaitBtnCancel(characters);

        } else if ("<res><bd><data><waitinfo><closetxt>".equals(curPath)) {
            waitInfo.setCloseText(characters);

        } else if ("<res><bd><data><waitinfo><closebtn>".equals(curPath)) {
            waitInfo.setCloseBtn(characters);

        } else if ("<res><bd><data><title>".equals(curPath)) {
            result.setTitle(characters);

        } else if ("<res><bd><data><verify><type>".equals(curPath)) {
            result.getOrderVerify().setType(characters);

        } else if ("<res><bd><data><verify><title>".equals(curPath)) {
            result.getOrderVerify().setTitle(characters);

        } else if ("<res><bd><data><verify><txt>".equals(curPath)) {
            result.getOrderVerify().setTxt(characters);

        } else if ("<res><bd><data><verify><tip>".equals(curPath)) {
            result.getOrderVerify().setTip(characters);

        } else if ("<res><bd><data><verify><errtxt>".equals(curPath)) {
            result.getOrderVerify().setErrtxt(characters);

        } else if ("<res><bd><data><verify><params>".equals(curPath)) {
            result.getOrderVerify().setParams(characters);

        } else if ("<res><bd><data><verify><price>".equals(curPath)) {
            result.getOrderVerify().setPrice(characters);

        } else if ("<res><bd><data><t>".equals(curPath)) {
            result.setT(characters);

        } else if ("<res><bd><data><st>".equals(curPath)) {
            result.setSt(characters);

        } else if ("<res><bd><data><et>".equals(curPath)) {
            result.setEt(characters);

        } else if ("<res><bd><data><s>".equals(curPath)) {
            result.setS(characters);

        } else if ("<res><bd><data><e>".equals(curPath)) {
            result.setE(characters);

        } else if ("<res><bd><data><usaaddrurl>".equals(curPath)) {
            result.setUsaaddrurl(characters);

        } else if ("<res><bd><data><bindid>".equals(curPath)) {
            result.setBindid(characters);

        } else if ("<res><bd><data><binddesc>".equals(curPath)) {
            result.setBinddesc(characters);

        } else if ("<res><bd><data><flights><type>".equals(curPath)) {
            // <type> and <ttype> directly under <flights> describe the whole trip, so they go on
            // result and not on a Flight.
            result.setTripType(characters);

        } else if ("<res><bd><data><flights><ttype>".equals(curPath)) {
            result.setTtype(characters);

        } else if ("<res><bd><data><flights><flight><name>".equals(curPath)) {
            // Name and cities go to the Flight created by the latest <flight> start.
            flight.setName(characters);

        } else if ("<res><bd><data><flights><flight><sc>".equals(curPath)) {
            flight.setSc(characters);

        } else if ("<res><bd><data><flights><flight><ec>".equals(curPath)) {
            flight.setEc(characters);

        } else if ("<res><bd><data><flights><flight><flys><fly><com>".equals(curPath)) {
            // Segment fields go to the latest Fly, whose parent is the latest Flight.
            fly.setCom(characters);

        } else if ("<res><bd><data><flights><flight><flys><fly><no>".equals(curPath)) {
            fly.setNo(characters);

        } else if ("<res><bd><data><flights><flight><flys><fly><date>".equals(curPath)) {
            fly.setDate(characters);

        } else if ("<res><bd><data><flights><flight><flys><fly><t>".equals(curPath)) {
            fly.setT(characters);

        } else if ("<res><bd><data><flights><flight><flys><fly><s>".equals(curPath)) {
            fly.setS(characters);

        } else if ("<res><bd><data><flights><flight><flys><fly><e>".equals(curPath)) {
            fly.setE(characters);

        } else if ("<res><bd><data><flights><flight><flys><fly><st>".equals(curPath)) {
            fly.setSt(characters);

        } else if ("<res><bd><data><flights><flight><flys><fly><et>".equals(curPath)) {
            fly.setEt(characters);

        } else if ("<res><bd><data><share><weixin><title>".equals(curPath)) {
            // Under <share>, the path picks both the channel and the field; for example
            // <share><qqzone><imgurl> sets the zone image URL.
            shareData.setWeixinTitle(characters);

        } else if ("<res><bd><data><share><weixin><url>".equals(curPath)) {
            shareData.setWeixinUrl(characters);

        } else if ("<res><bd><data><share><weixin><msg>".equals(curPath)) {
            shareData.setWeixinMsg(characters);

        } else if ("<res><bd><data><share><friendcircle><title>".equals(curPath)) {
            shareData.setFriendcircleTitle(characters);

        } else if ("<res><bd><data><share><friendcircle><url>".equals(curPath)) {
            shareData.setFriendcircleUrl(characters);

        } else if ("<res><bd><data><share><friendcircle><msg>".equals(curPath)) {
            shareData.setFriendcircleMsg(characters);

        } else if ("<res><bd><data><share><qq><title>".equals(curPath)) {
            shareData.setQqTitle(characters);

        } else if ("<res><bd><data><share><qq><url>".equals(curPath)) {
            shareData.setQqShareUrl(characters);

        } else if ("<res><bd><data><share><qq><msg>".equals(curPath)) {
            shareData.setQqSummary(characters);

        } else if ("<res><bd><data><share><qq><imgurl>".equals(curPath)) {
            shareData.setQqImgShareUrl(characters);

        } else if ("<res><bd><data><share><qqzone><title>".equals(curPath)) {
            shareData.setQqZoneTitle(characters);

        } else if ("<res><bd><data><share><qqzone><url>".equals(curPath)) {
            shareData.setQqZoneShareUrl(characters);

        } else if ("<res><bd><data><share><qqzone><msg>".equals(curPath)) {
            shareData.setQqZoneSummary(characters);

        } else if ("<res><bd><data><share><qqzone><imgurl>".equals(curPath)) {
            shareData.setQqZoneImgUrl(characters);

        } else if ("<res><bd><data><share><sms>".equals(curPath)) {
            shareData.setSmsText(characters);

        } else if ("<res><bd><data><share><mail><subject>".equals(curPath)) {
            shareData.setMailSubject(characters);

        } else if ("<res><bd><data><share><mail><content>".equals(curPath)) {
            shareData.setMailContent(characters);

        } else if ("<res><bd><data><share><name>".equals(curPath)) {
            // If this is missing or empty, handleResultCode later fills it in from the pid.
            shareData.setName(characters);

        } else if ("<res><bd><data><old-ticket><com>".equals(curPath)) {
            // Old-ticket children are written only after an <old-ticket> has opened; without one,
            // their text is dropped.
            if (oldTicket != null) {
                oldTicket.setCom(characters);
            }
        } else if ("<res><bd><data><old-ticket><no>".equals(curPath)) {
            if (oldTicket != null) {
                oldTicket.setNo(characters);
            }
        } else if ("<res><bd><data><old-ticket><date>".equals(curPath)) {
            if (oldTicket != null) {
                oldTicket.setDate(characters);
            }
        } else if ("<res><bd><data><old-ticket><st>".equals(curPath)) {
            if (oldTicket != null) {
                oldTicket.setSt(characters);
            }
        } else if ("<res><bd><data><old-ticket><et>".equals(curPath)) {
            if (oldTicket != null) {
                oldTicket.setEt(characters);
            }
        } else if ("<res><bd><data><old-ticket><sc>".equals(curPath)) {
            if (oldTicket != null) {
                oldTicket.setSc(characters);
            }
        } else if ("<res><bd><data><old-ticket><ec>".equals(curPath)) {
            if (oldTicket != null) {
                oldTicket.setEc(characters);
            }
        } else if ("<res><bd><data><old-ticket><s>".equals(curPath)) {
            if (oldTicket != null) {
                oldTicket.setS(characters);
            }
        } else if ("<res><bd><data><old-ticket><e>".equals(curPath)) {
            if (oldTicket != null) {
                oldTicket.setE(characters);
            }
        } else if ("<res><bd><data><old-ticket><t>".equals(curPath)) {
            if (oldTicket != null) {
                oldTicket.setT(characters);
            }
        } else if ("<res><bd><data><errortype>".equals(curPath)) {
            // Error type and description are plain strings on result; nothing here acts on them.
            result.setErrorType(characters);

        } else if ("<res><bd><data><errdesc>".equals(curPath)) {
            result.setErrorDesc(characters);

        } else if ("<res><bd><data><score><title>".equals(curPath)) {
            score.setTitle(characters);

        } else if ("<res><bd><data><score><subtitle>".equals(curPath)) {
            score.setSubtitle(characters);

        } else if ("<res><bd><data><score><value>".equals(curPath)) {
            score.setValue(characters);

        } else if ("<res><bd><data><score><url>".equals(curPath)) {
            score.setUrl(characters);

        } else if ("<res><bd><data><unitypost><name>".equals(curPath)) {
            unityPost.setName(characters);

        } else if ("<res><bd><data><unitypost><url>".equals(curPath)) {
            unityPost.setUrl(characters);

        } else if ("<res><bd><data><paytitle>".equals(curPath)) {
            result.setPaytitle(characters);

        } else if ("<res><bd><data><paysource>".equals(curPath)) {
            result.setPaysource(characters);

        } else if ("<res><bd><data><payprice>".equals(curPath)) {
            result.setPayprice(characters);

        } else if ("<res><bd><data><discounts><dis><name>".equals(curPath)) {
            // A discount's <name> becomes the pair's key and its <value> becomes the pair's value.
            discount.setKey(characters);

        } else if ("<res><bd><data><discounts><dis><value>".equals(curPath)) {
            discount.setValue(characters);

        } else if ("<res><bd><data><paydesc>".equals(curPath)) {
            result.setPaydesc(characters);

        } else if ("<res><bd><data><links><link><i>".equals(curPath)) {
            // i, t and u fill the PaySucLink from the latest <link> start.
            paySucLink.setI(characters);

        } else if ("<res><bd><data><links><link><t>".equals(curPath)) {
            paySucLink.setT(characters);

        } else if ("<res><bd><data><links><link><u>".equals(curPath)) {
            paySucLink.setU(characters);
        }

        // A separate chain that runs on every end event, even after a match above; no path appears
        // in both chains, so each event sets at most one value.
        if ("<res><bd><data><privacy><i>".equals(curPath)) {
            privacy.setIcon(characters);

        } else if ("<res><bd><data><privacy><t>".equals(curPath)) {
            privacy.setTitle(characters);

        } else if ("<res><bd><data><privacy><d>".equals(curPath)) {
            privacy.setDes(characters);

        } else if ("<res><bd><data><privacy><u>".equals(curPath)) {
            privacy.setUrl(characters);

        } else if ("<res><bd><data><privacy><ac><disabled>".equals(curPath)) {
            // These write into the Ac attached when <privacy><ac> opened.
            privacyAc.setDisabled(characters);

        } else if ("<res><bd><data><privacy><ac><btn>".equals(curPath)) {
            privacyAc.setBtn(characters);

        } else if ("<res><bd><data><privacy><ac><txt>".equals(curPath)) {
            privacyAc.setTxt(characters);

        } else if ("<res><bd><data><privacy><ac><confirm>".equals(curPath)) {
            privacyAc.setConfirm(characters);

        } else if ("<res><bd><data><tags><tag><t>".equals(curPath)) {
            // Plain tags read only t, d and ac; ad tags below read three more fields.
            tag.setTxt(characters);

        } else if ("<res><bd><data><tags><tag><d>".equals(curPath)) {
            tag.setDesc(characters);

        } else if ("<res><bd><data><tags><tag><ac>".equals(curPath)) {
            tag.setAc(characters);

        } else if ("<res><bd><data><adtags><tag><t>".equals(curPath)) {
            adTag.setTxt(characters);

        } else if ("<res><bd><data><adtags><tag><d>".equals(curPath)) {
            adTag.setDesc(characters);

        } else if ("<res><bd><data><adtags><tag><ac>".equals(curPath)) {
            adTag.setAc(characters);

        } else if ("<res><bd><data><adtags><tag><icon>".equals(curPath)) {
            adTag.setIcon(characters);

        } else if ("<res><bd><data><adtags><tag><img>".equals(curPath)) {
            adTag.setImg(characters);

        } else if ("<res><bd><data><adtags><tag><color>".equals(curPath)) {
            adTag.setColor(characters);
        }
    }

    @Override
    public void handleResultCode(Context context) {
        // The base handling runs first, and then the share-name default below is applied.
        super.handleResultCode(context);

        // This runs only if a <share> was parsed and its name is null or empty; the name becomes
        // String.valueOf(pid), so a pid of 7 gives "7".
        if (shareData != null && TextUtils.isEmpty(shareData.getName())) {
            shareData.setName(String.valueOf(result.getPid()));
        }
    }
}
