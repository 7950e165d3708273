/*
 * Carries the server's reply to a payment request: the order itself, display text, status and
 * error strings, signing parameters such as partner, sign, noncestr and prepayid, and several
 * nested objects each bound to its own JSON key. Gson fills most fields from the keys named in the
 * annotations, and the object then moves between Android components as a Parcelable. writeToParcel
 * emits 43 strings and nested Parcelables in a fixed sequence, and the protected Parcel
 * constructor reads them back in exactly that sequence. Inserting, removing or reordering a value
 * on one side alone shifts every later value. getWalletPayUrl and setWalletPayUrl delegate to the
 * nested growwallet object instead of a field of their own.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.entity.ButtonEntity;
import com.selvavik.httpdata.OrderVerify;

public class PayOrderResult implements Parcelable ,ButtonEntity {

	@SerializedName("order")
	private PayOrder order;
	/**
	 * No SerializedName, so unless the Gson instance sets a naming policy it matches the JSON key
	 * spelled exactly like the field; the same holds for keyWordType, ccbResult, shouFuYouPayInfo,
	 * mFriendPay, exitPrompt and HBVfuchong.
	 */
	private String title;
	@SerializedName("content")
	private String content;
	@SerializedName("payresult")
	private String payResult;
	@SerializedName("bntext")
	private String btntext;
	/**
	 * Initialised here and for issupported: Gson builds the object through the no-arg constructor,
	 * so when the JSON lacks the key the initial value stays and the getter returns it rather than
	 * null.
	 */
	private String keyWordType = "";
	@SerializedName("issupported")
	private String issupported = "";

	private CCBPayResult ccbResult;
	private ShouFuYouPayInfo shouFuYouPayInfo ;
	/**
	 * Each nested object below stays null when its key is missing from the reply, so their getters
	 * can return null.
	 */
	@SerializedName("acp-app")
	AcpAppInfo acpAppInfo;
	@SerializedName("icbc-app")
	ICBCPayInfo mICBCPay;
	/**
	 * mICBCPay, mICBCPayWX and mICBCPayAliPay share the ICBCPayInfo type and differ only by JSON
	 * key; they are parcelled in that order, so swapping two writes would swap their values after
	 * a round trip.
	 */
	@SerializedName("icbcWx")
	ICBCPayInfo mICBCPayWX;
	@SerializedName("icbcAli")
	ICBCPayInfo mICBCPayAliPay;
	@SerializedName("cmb-app")
	CMBankPay cmBankPay;
	@SerializedName("abcapp")
	ABCAppPayInfo mAbcAppPayInfo;
	@SerializedName("pinganWx")
	PingAnWeixinPayInfo pingAnWeixinPayInfo;
	/**
	 * Gson fills this one field from any of huaweiPay, miPay or vivoPay, but serialises it only
	 * under huaweiPay; it shares the AcpAppInfo type with acpAppInfo.
	 */
	@SerializedName(value = "huaweiPay",alternate = {"miPay","vivoPay"})
	AcpAppInfo acpThirdPayInfo ;
	/**
	 * Has no setter of its own; only Gson or the parcel constructor assign it, and it is reached
	 * through getWalletPayUrl and setWalletPayUrl.
	 */
	@SerializedName("growwallet")
	Growwallet growwallet;

	FriendPay mFriendPay;
	@SerializedName("needSMS")
	private String needSMS;
	@SerializedName("smsparam")
	private String smsParam;
	@SerializedName("txt")
	private String Prompt;
	/**
	 * Read from either errortype or resulttype; written back as errortype.
	 */
	@SerializedName(value="errortype",alternate="resulttype")
	private String errorType;
	@SerializedName("orderid")
	private String orderId;
	@SerializedName("partner")
	private String partner;
	@SerializedName("seller")
	private String seller;
	@SerializedName("subject")
	private String subject;
	// 支付 费用
	@SerializedName("totalfee")
	private String totalFee;
	
	//服务器异步通知地址
	@SerializedName("notifyurl")
	private String notifyurl;
	@SerializedName("sign")
	private String sign;
	@SerializedName("alipayurl")
	private String alipayUrl;
	@SerializedName("status")
	private String status;
	@SerializedName("appid")
	private String appid;
	@SerializedName("timestamp")
	private String timestamp;
	@SerializedName("noncestr")
	private String noncestr;
	@SerializedName("prepayid")
	private String prepayid;
	@SerializedName("notice")
	private String noticeMsg;
	private String exitPrompt;
	// 分期乐
	@SerializedName("fenqiurl")
	private String fenqiurl;
	@SerializedName("baofooZfbToken")
	private String baofooZfbToken;
	@SerializedName("paycode")
	private String paycode;
	@SerializedName(value = "errdesc")
	private String errordesc;
	@SerializedName("verify")
	private OrderVerify mOrderVerify;
	private HBVfuchong HBVfuchong;

	public ABCAppPayInfo getAbcAppPayInfo() {
		return mAbcAppPayInfo;
	}

	public void setAbcAppPayInfo(ABCAppPayInfo mAbcAppPayInfo) {
		this.mAbcAppPayInfo = mAbcAppPayInfo;
	}

	public AcpAppInfo getAcpAppInfo() {
		return acpAppInfo;
	}

	public void setAcpAppInfo(AcpAppInfo acpAppInfo) {
		this.acpAppInfo = acpAppInfo;
	}

	public AcpAppInfo getAcpThirdPayInfo() {
		return acpThirdPayInfo;
	}

	public void setAcpThirdPayInfo(AcpAppInfo acpThirdPayInfo) {
		this.acpThirdPayInfo = acpThirdPayInfo;
	}

	/**
	 * Used by Gson to create the object; leaves keyWordType and issupported at their initial
	 * values and every other reference field null.
	 */
	public PayOrderResult() {
		super();
	}
	
	
	public String getAlipayUrl() {
		return alipayUrl;
	}

	public String getAppid() {
		return appid;
	}

	public String getBaofooZfbToken() {
		return baofooZfbToken;
	}

	public String getBtntext() {
		return btntext;
	}

	public CCBPayResult getCCBankResult() {
		return ccbResult;
	}

	public CMBankPay getCmBankPay() {
		return cmBankPay;
	}

	public String getContent() {
		return content;
	}

	public String getErrorType() {
		return errorType;
	}

	public String getExitPrompt() {
		return exitPrompt;
	}

	public String getFenqiurl() {
		return fenqiurl;
	}

	public FriendPay getFriendPay() {
		return mFriendPay;
	}

	public HBVfuchong getHBVfuchong() {
		return HBVfuchong;
	}

	public ICBCPayInfo getICBCPay() {
		return mICBCPay;
	}

	public ICBCPayInfo getICBCPayAliPay() {
		return mICBCPayAliPay;
	}

	public ICBCPayInfo getICBCPayWX() {
		return mICBCPayWX;
	}

	public String getIssupported() {
		return issupported;
	}

	public String getKeyWordType() {
		return keyWordType;
	}

	public String getNeedSMS() {
		return needSMS;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getNoticeMsg() {
		return noticeMsg;
	}

	public String getNotifyurl() {
		return notifyurl;
	}

	public PayOrder getOrder() {
		return order;
	}

	public String getOrderId() {
		return orderId;
	}
	public OrderVerify getOrderVerify(){
		return mOrderVerify;
	}

	public String getPartner() {
		return partner;
	}

	public String getPayResult() {
		return payResult;
	}

	public String getPaycode() {
		return paycode;
	}

	public PingAnWeixinPayInfo getPingAnWeixinPayInfo() {
		return pingAnWeixinPayInfo;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getPrompt() {
		return Prompt;
	}

	public String getSeller() {
		return seller;
	}

	public ShouFuYouPayInfo getShouFuYouPayInfo() {
		return shouFuYouPayInfo;
	}

	public String getSign() {
		return sign;
	}

	public String getSmsParam() {
		return smsParam;
	}

	public String getStatus() {
		return status;
	}

	public String getSubject() {
		return subject;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getTitle() {
		return title;
	}

	public String getTotalFee() {
		return totalFee;
	}

	/**
	 * Dereferences growwallet directly, so it throws NullPointerException when the reply had no
	 * growwallet key or a null was parcelled.
	 */
	public String getWalletPayUrl() {
		return growwallet.getWalletPayUrl();
	}

	public void setAlipayUrl(String alipayUrl) {
		this.alipayUrl = alipayUrl;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setBaofooZfbToken(String baofooZfbToken) {
		this.baofooZfbToken = baofooZfbToken;
	}

	public void setBtntext(String btntext) {
		this.btntext = btntext;
	}

	public void setCCBankResult(CCBPayResult ccbResult) {
		this.ccbResult = ccbResult;
	}

	public void setCmBankPay(CMBankPay cmBankPay) {
		this.cmBankPay = cmBankPay;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setErrorType(String errorType) {
		this.errorType = errorType;
	}

	public void setExitPrompt(String exitPrompt) {
		this.exitPrompt = exitPrompt;
	}

	public void setFenqiurl(String fenqiurl) {
		this.fenqiurl = fenqiurl;
	}

	public void setFriendPay(FriendPay mFriendPay) {
		this.mFriendPay = mFriendPay;
	}

	public void setHBVfuchong(HBVfuchong vfuchong) {
		HBVfuchong = vfuchong;
	}

	public void setICBCPay(ICBCPayInfo mICBCPay) {
		this.mICBCPay = mICBCPay;
	}

	public void setICBCPayAliPay(ICBCPayInfo mICBCPayAliPay) {
		this.mICBCPayAliPay = mICBCPayAliPay;
	}

	public void setICBCPayWX(ICBCPayInfo mICBCPayWX) {
		this.mICBCPayWX = mICBCPayWX;
	}

	public void setIssupported(String issupported) {
		this.issupported = issupported;
	}

	public void setKeyWordType(String keyWordType) {
		this.keyWordType = keyWordType;
	}

	public void setNeedSMS(String needSMS) {
		this.needSMS = needSMS;
	}

	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}

	public void setNoticeMsg(String noticeMsg) {
		this.noticeMsg = noticeMsg;
	}

	public void setNotifyurl(String notifyurl) {
		this.notifyurl = notifyurl;
	}

	public void setOrder(PayOrder order) {
		this.order = order;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setOrderVerify(OrderVerify orderVerify){
		this.mOrderVerify=orderVerify;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public void setPayResult(String payResult) {
		this.payResult = payResult;
	}

	public void setPaycode(String paycode) {
		this.paycode = paycode;
	}

	public void setPingAnWeixinPayInfo(PingAnWeixinPayInfo pingAnWeixinPayInfo) {
		this.pingAnWeixinPayInfo = pingAnWeixinPayInfo;
	}

	public void setPrepayid(String prepayid) {
		this.prepayid = prepayid;
	}

	public void setPrompt(String prompt) {
		Prompt = prompt;
	}

	public void setSeller(String seller) {
		this.seller = seller;
	}

	public void setShouFuYouPayInfo(ShouFuYouPayInfo shouFuYouPayInfo) {
		this.shouFuYouPayInfo = shouFuYouPayInfo;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setSmsParam(String smsParam) {
		this.smsParam = smsParam;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	/**
	 * Writes through into growwallet rather than storing a value here, so growwallet must already
	 * exist; no setter in this class can create it.
	 */
	public void setWalletPayUrl(String walletPayUrl) {
		growwallet.setWalletPayUrl(walletPayUrl);
	}

	@Override
	public int describeContents() {
		// Zero declares that the parcel carries no file descriptors.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable records the concrete class name ahead of the object's data, or a null
		// marker, so null nested objects survive the round trip and the matching readParcelable
		// knows which CREATOR to use.
		dest.writeParcelable(order, flags);
		// writeString accepts null and readString then returns null, so string fields need no null
		// checks here.
		dest.writeString(title);
		dest.writeString(content);
		dest.writeString(payResult);
		dest.writeString(btntext);
		dest.writeParcelable(ccbResult,flags);
		dest.writeString(keyWordType);
		dest.writeParcelable(shouFuYouPayInfo,flags);
		dest.writeParcelable(acpAppInfo,flags);
		dest.writeParcelable(mICBCPay,flags);
		dest.writeParcelable(mICBCPayWX,flags);
		dest.writeParcelable(mICBCPayAliPay,flags);
		dest.writeParcelable(mFriendPay,flags);
		dest.writeString(needSMS);
		dest.writeString(smsParam);
		dest.writeString(Prompt);
		dest.writeString(errorType);
		dest.writeString(issupported);
		dest.writeString(orderId);
		dest.writeString(partner);
		dest.writeString(seller);
		dest.writeString(subject);
		dest.writeString(totalFee);
		dest.writeString(notifyurl);
		dest.writeString(sign);
		dest.writeString(alipayUrl);
		dest.writeString(status);
		dest.writeString(appid);
		dest.writeString(timestamp);
		dest.writeString(noncestr);
		dest.writeString(prepayid);
		// The two nested objects sit between prepayid and noticeMsg in the sequence; the
		// constructor reads them at the same point.
		dest.writeParcelable(HBVfuchong,flags);
		dest.writeParcelable(cmBankPay,flags);
		dest.writeString(noticeMsg);
		dest.writeString(exitPrompt);
		dest.writeString(fenqiurl);
		dest.writeString(baofooZfbToken);
		dest.writeString(paycode);
		dest.writeParcelable(mAbcAppPayInfo,flags);
		dest.writeParcelable(pingAnWeixinPayInfo,flags);
		dest.writeParcelable(acpThirdPayInfo,flags);
		dest.writeParcelable(growwallet,flags);
		// Last value written; a new field appended after it must be read after mOrderVerify in the
		// constructor.
		dest.writeParcelable(mOrderVerify,flags);
	}

	/**
	 * Android finds this public static CREATOR by name through reflection, and nested
	 * readParcelable calls for this type use it too.
	 */
	public static final Parcelable.Creator<PayOrderResult> CREATOR = new Creator<PayOrderResult>() {

		@Override
		public PayOrderResult createFromParcel(Parcel source) {
			return new PayOrderResult(source);
		}

		@Override
		public PayOrderResult[] newArray(int size) {
			return new PayOrderResult[size];
		}
	};
	/**
	 * Rebuilds the object in the exact order writeToParcel wrote it. Each readParcelable is given
	 * the class loader of the expected type so Android can resolve the class name stored in the
	 * parcel; the default system loader may fail to find app classes and throw.
	 */
	protected PayOrderResult(Parcel source){
		// Resolves through PayOrder.CREATOR, which calls PayOrder(Parcel) to read the order's own
		// fields.
		order = source.readParcelable(PayOrder.class.getClassLoader());
		title = source.readString();
		content = source.readString();
		payResult = source.readString();
		btntext = source.readString();
		ccbResult = source.readParcelable(CCBPayResult.class.getClassLoader());
		keyWordType = source.readString();
		shouFuYouPayInfo = source.readParcelable(ShouFuYouPayInfo.class.getClassLoader());
		acpAppInfo = source.readParcelable(AcpAppInfo.class.getClassLoader());
		mICBCPay = source.readParcelable(ICBCPayInfo.class.getClassLoader());
		mICBCPayWX = source.readParcelable(ICBCPayInfo.class.getClassLoader());
		mICBCPayAliPay = source.readParcelable(ICBCPayInfo.class.getClassLoader());
		mFriendPay = source.readParcelable(FriendPay.class.getClassLoader());
		needSMS = source.readString();
		smsParam = source.readString();
		Prompt = source.readString();
		errorType = source.readString();
		issupported = source.readString();
		orderId = source.readString();
		partner = source.readString();
		seller = source.readString();
		subject = source.readString();
		totalFee = source.readString();
		notifyurl = source.readString();
		sign = source.readString();
		alipayUrl = source.readString();
		status = source.readString();
		appid = source.readString();
		timestamp = source.readString();
		noncestr = source.readString();
		prepayid = source.readString();
		// HBVfuchong.class names the type, not the field of the same name, because a class literal
		// takes only a type name.
		HBVfuchong = source.readParcelable(HBVfuchong.class.getClassLoader());
		cmBankPay = source.readParcelable(CMBankPay.class.getClassLoader());
		noticeMsg = source.readString();
		exitPrompt = source.readString();
		fenqiurl = source.readString();
		baofooZfbToken = source.readString();
		paycode = source.readString();
		mAbcAppPayInfo=source.readParcelable(ABCAppPayInfo.class.getClassLoader());
		pingAnWeixinPayInfo = source.readParcelable(PingAnWeixinPayInfo.class.getClassLoader());
		acpThirdPayInfo = source.readParcelable(AcpAppInfo.class.getClassLoader());
		growwallet = source.readParcelable(Growwallet.class.getClassLoader());
		mOrderVerify = source.readParcelable(OrderVerify.class.getClassLoader());
	}
}
