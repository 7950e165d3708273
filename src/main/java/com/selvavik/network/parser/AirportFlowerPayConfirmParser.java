/*
 * Fills an OtherOrderPayConfirmResult from a payment-confirmation response delivered as start and
 * end events keyed by full tag path. Start events for the tips, waitinfo, share and verify
 * elements create a child object, attach it to the result right away and keep it in a field. End
 * events walk an if-else chain of exact path comparisons and write leaf text into the result or
 * into the child kept from the matching start. Every event is logged at debug level. After
 * parsing, handleResultCode runs the base handling and then, if no share name was parsed, names
 * the share data from the result's pid.
 */
package com.selvavik.network.parser;

import android.content.Context;
import android.text.TextUtils;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.parser.BaseResponseParser;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.httpdata.OrderVerify;
import com.selvavik.httpdata.OtherOrderPayConfirmResult;
import com.selvavik.httpdata.PayConfirmWaitInfo;
import com.selvavik.httpdata.ShareData;
import com.selvavik.httpdata.Tip;

import java.util.ArrayList;
import java.util.List;

public class AirportFlowerPayConfirmParser extends BaseResponseParser{
	
	/**
	 * Single result object, returned by both getters and filled in place by the callbacks.
	 */
	private OtherOrderPayConfirmResult result = new OtherOrderPayConfirmResult();

	@Override
	public BaseData getBaseResult() {
		return result;
	}

	@Override
	protected void onElementStart(String path, String attrs) {
		// Logs every start path, so each element of the response produces a debug line.
		LoggerTool.d("AirportFlowerPayConfirmParser", path);
		if (PATH_TIP.equals( path)) {
			tip = new Tip();
			result.setTip(tip);
			
			// The list is attached to tip before any <tip> element closes, so later additions to
			// tips show up in the result.
			tips = new ArrayList<>();
			tip.setTips(tips);
			
		} else if (PATH_WAITINFO.equals( path)) {
			waitInfo = new PayConfirmWaitInfo();
			result.setWaitInfo(waitInfo);
			
		} else if (PATH_SHARE.equals( path)) {
			shareData = new ShareData();
			result.setShareData(shareData);
		} else if(PATH_VERIFY.equals( path)){
			orderVerify = new OrderVerify();
			result.setOrderVerify(orderVerify);
		}
	}

	@Override
	protected void onElementEnd(String path, String fullPath, String value) {
		LoggerTool.d("AirportFlowerPayConfirmParser endprocess", path);
		// Branches compare exact paths and the first match wins. Every path constant is distinct,
		// so branch order does not change the outcome.
		if (PID.equals(path)) {
			// The <pid> value is stored through setProId.
			result.setProId(value);
		} else if (PATH_ORDERID.equals( path)) {
			result.setOrderId(value);
		}
		else if (PATH_PAYCODE.equals( path)) {
			result.setStatusCode(value);
		} else if (PATH_ERRDESC.equals( path)) {
			result.setErrDesc(value);
		} else if (PATH_MSG.equals( path)) {
			result.setMsg(value);
		}
		else if(PATH_RA.equals(path)){
			result.setPickupAirport(value);
		}
		else if(PATH_RD.equals(path)){
			result.setPickupDate(value);
		}
		else if(PATH_ML.equals(path)){
			result.setMoneyIndicator(value);
		}
		else if(PATH_TP.equals(path)){
			result.setTotalPrice(value);
		} else if(PATH_SP.equals(path)){
			result.setServicePhone(value);
		} else if(PATH_BUTTON_TEXT.equals(path)){
			// Same setter as the <button> branch below, so whichever of <bottom> and <button>
			// closes last sets the button text.
			result.setButtonText(value);
		} else if(TIP_TITLE.equals(path)){
			// Uses the tip created on the <tips> start; the title path lies inside <tips>, so that
			// start has already run.
			tip.setTitle(value);
		} else if(TIP.equals(path)){
			// Each <tip> element appends one entry, keeping the order of the response.
			tips.add(value);
			
		} else if (PATH_WAITINFO_WAIT.equals(path)) {
			// waitInfo comes from the <waitinfo> start; these six branches fill its wait and close
			// texts.
			waitInfo.setWait(value);
			
		} else if(PATH_WAITINFO_WAITTEXT.equals(path)) {
			waitInfo.setWaitText(value);
			
		} else if(PATH_WAITINFO_WAITBTNOK.equals(path)) {
			waitInfo.setWaitBtnOK(value);
			
		} else if(PATH_WAITINFO_WAITBTNCANCEL.equals(path)) {
			waitInfo.setWaitBtnCancel(value);
			
		} else if(PATH_WAITINFO_CLOSETEXT.equals(path)) {
			waitInfo.setCloseText(value);
			
		} else if(PATH_WAITINFO_CLOSEBTN.equals(path)) {
			waitInfo.setCloseBtn(value);
			
		} else if(PATH_ERRTYPE.equals(path)){
				result.setErrorType(value);
		} else if(PATH_WEIXIN_TITLE.equals(path)) {
			// shareData is set on the <share> start; weixin, friendcircle, sms, mail and name
			// values all go into it.
			shareData.setWeixinTitle(value);
			
		} else if(PATH_WEIXIN_URL.equals(path)) {
			shareData.setWeixinUrl(value);
			
		} else if(PATH_WEIXIN_MSG.equals(path)) {
			shareData.setWeixinMsg(value);
			
		} else if(PATH_FC_TITLE.equals(path)) {
			shareData.setFriendcircleTitle(value);
			
		} else if(PATH_FC_URL.equals(path)) {
			shareData.setFriendcircleUrl(value);
			
		} else if(PATH_FC_MSG.equals(path)) {
			shareData.setFriendcircleMsg(value);
		} else if(PATH_SMS.equals(path)) {
			shareData.setSmsText(value);
		} else if(PATH_SM_SUBJECT.equals(path)) {
			shareData.setMailSubject(value);
		} else if(PATH_SM_CONTENT.equals(path)) {
			shareData.setMailContent(value);
		} else if(PATH_SHARE_NAME.equals(path)) {
			shareData.setName(value);
		} else if(PATH_VERIFY_TYPE.equals(path)){
			// orderVerify comes from the <verify> start and receives every verify child value.
			orderVerify.setType(value);
		} else if(PATH_VERIFY_TITLE.equals(path)){
			orderVerify.setTitle(value);
		} else if(PATH_VERIFY_TXT.equals(path)){
			orderVerify.setTxt(value);
		} else if(PATH_VERIFY_TIP.equals(path)){
			orderVerify.setTip(value);
		} else if(PATH_VERIFY_ERRTXT.equals(path)){
			orderVerify.setErrtxt(value);
		} else if(PATH_VERIFY_PARAMS.equals(path)){
			orderVerify.setParams(value);
		} else if(PATH_VERIFY_PRICE.equals(path)){
			orderVerify.setPrice(value);
		} else if(PATH_PAYRESULT.equals(path)){
			result.setPayResult(value);
		} else if(PATH_TITLE.equals(path)){
			result.setTitle(value);
		} else if(PATH_BUTTON.equals(path)){
			result.setButtonText(value);
		}  else if(PATH_URL.equals(path)){
			result.setUrl(value);
		}
		
	}
	
	@Override
	public OtherOrderPayConfirmResult getResult() {
		return result;
	}

	private static final String PID = "<res><bd><pid>";

	private static final String PATH_TIP = "<res><bd><tips>";

	private static final String TIP_TITLE = "<res><bd><tips><t>";

	private static final String TIP = "<res><bd><tips><tip>";
	/**
	 * Tip created on each <tips> start; a later <tips> element replaces both this field and the
	 * result's tip.
	 */
	private Tip tip = null;

	/**
	 * Entries of the current tip, held in the same list object that tip holds.
	 */
	private List<String> tips = null;

	private static final String PATH_WAITINFO = "<res><bd><waitinfo>";
	private static final String PATH_URL = "<res><bd><url>";

	private static final String PATH_WAITINFO_WAIT = "<res><bd><waitinfo><wait>";

	private static final String PATH_WAITINFO_WAITTEXT = "<res><bd><waitinfo><waittxt>";
	
	private static final String PATH_WAITINFO_WAITBTNOK = "<res><bd><waitinfo><waitbtn-ok>";
	
	private static final String PATH_WAITINFO_WAITBTNCANCEL = "<res><bd><waitinfo><waitbtn-cancel>";
	
	private static final String PATH_WAITINFO_CLOSETEXT = "<res><bd><waitinfo><closetxt>";
	
	private static final String PATH_WAITINFO_CLOSEBTN = "<res><bd><waitinfo><closebtn>";
	
	/**
	 * Null until a <waitinfo> element starts.
	 */
	private PayConfirmWaitInfo waitInfo = null;

	private static final String PATH_ORDERID = "<res><bd><oid>";
	// 支付状态
	private static final String PATH_PAYCODE = "<res><bd><paycode>";
	// 错误提示
	private static final String PATH_ERRDESC = "<res><bd><errdesc>";
	// 支付错误消息
	private static final String PATH_MSG = "<res><bd><msg>";
	//接机机场
	private static final String PATH_RA = "<res><bd><ra>";
	//接机时间
	private static final String PATH_RD = "<res><bd><rd>";
	//支付标示
	private static final String PATH_ML = "<res><bd><ml>";
	//支付总价
	private static final String PATH_TP = "<res><bd><tp>";
	//客服电话
	private static final String PATH_SP = "<res><bd><sp>";

	private static final String PATH_ERRTYPE = "<res><bd><errortype>";
	
	/**
	 * The tag is <bottom>, which differs from PATH_BUTTON's <button>, but both map to
	 * setButtonText.
	 */
	private static final String PATH_BUTTON_TEXT = "<res><bd><bottom>";
	
	/**
	 * 项目名称
	 */
	private static final String PATH_SHARE_NAME = "<res><bd><share><name>";
	
	/**
	 * 微信分享
	 */
	private static final String PATH_SHARE = "<res><bd><share>";
	private static final String PATH_WEIXIN_TITLE = "<res><bd><share><weixin><title>";
	private static final String PATH_WEIXIN_URL = "<res><bd><share><weixin><url>";
	private static final String PATH_WEIXIN_MSG = "<res><bd><share><weixin><msg>";
	
	private static final String PATH_FC_TITLE = "<res><bd><share><friendcircle><title>";
	private static final String PATH_FC_URL = "<res><bd><share><friendcircle><url>";
	private static final String PATH_FC_MSG = "<res><bd><share><friendcircle><msg>";
	
	private static final String PATH_SMS = "<res><bd><share><sms>";
	
	private static final String PATH_SM_SUBJECT = "<res><bd><share><mail><subject>";
	private static final String PATH_SM_CONTENT = "<res><bd><share><mail><content>";
	
	/**
	 * Stays null when the response has no <share> element, a case handleResultCode checks for.
	 */
	private ShareData shareData;
	
	private static final String PATH_VERIFY = "<res><bd><verify>";
	
	private static final String PATH_VERIFY_TYPE = "<res><bd><verify><type>";
	private static final String PATH_VERIFY_TITLE = "<res><bd><verify><title>";
	private static final String PATH_VERIFY_TXT = "<res><bd><verify><txt>";
	private static final String PATH_VERIFY_TIP = "<res><bd><verify><tip>";
	private static final String PATH_VERIFY_ERRTXT = "<res><bd><verify><errtxt>";
	private static final String PATH_VERIFY_PARAMS = "<res><bd><verify><params>";
	private static final String PATH_VERIFY_PRICE = "<res><bd><verify><price>";
	
	private static final String PATH_PAYRESULT = "<res><bd><payresult>";
	
	private static final String PATH_TITLE = "<res><bd><title>";

	private static final String PATH_BUTTON = "<res><bd><button>";
	
	/**
	 * Null until a <verify> element starts.
	 */
	private OrderVerify orderVerify;

	@Override
	public void handleResultCode(Context context) {
		// Base handling runs first; the share-name fallback below touches only shareData.
		super.handleResultCode(context);

		// fall back to the product id as share name
		if (shareData != null && TextUtils.isEmpty(shareData.getName())) {
			// Reached only when a share element was present and its name is empty. The fallback is
			// whatever getPid returns, converted with String.valueOf.
			shareData.setName(String.valueOf(result.getPid()));
		}
	}
	
}
