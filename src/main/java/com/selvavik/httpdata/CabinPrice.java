/*
 * Holds one booking page's worth of data as a mutable bean: flight legs, prices, add-ons,
 * insurance, passengers, receipts, coupons, tips and many plain texts. It can be passed between
 * Android components through a Parcel. CabinPrice keeps scalar strings, typed lists and single
 * nested objects. Its static nested classes model the parts: Flight with its Fly legs, each Fly
 * with a FlyChange and Rules; ProductCanby with ProductGroups and Products; Receipt with Get and
 * DetailsData entries. Every type writes its fields in writeToParcel and reads them back in a
 * protected Parcel constructor, in the same order and with matching calls, and exposes a CREATOR
 * that calls that constructor. CabinPrice lets FlightManagerBaseData write and read its own part
 * first, so the superclass data always comes before the fields declared here.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;
import com.hb.module.core.entity.FlightManagerBaseData;
import com.hb.module.core.entity.KeyValuePair;
import com.selvavik.httpdata.ticket.ProducCanByDes;
import com.selvavik.httpdata.ticket.Ptlist;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Almost every field starts non-null: Strings start empty, lists start as empty ArrayLists, and
 * ptlist, passengerBookRule and other start as new objects. Five fields start null: tip, usaPost,
 * selectCoupon, selfPsg and productCanbys. Code that reads a freshly built instance must
 * null-check those five. After a parcel round trip, any field that was null when written comes
 * back null too, whatever its initialiser says.
 */
public class CabinPrice extends FlightManagerBaseData {

    /**
     * 航班编号
     */
    private String insideCode = "";
    /**
     * 异常提示
     */
    private String msg = "";
    /**
     * 电话
     */
    private String sphone = "";
    /**
     * 接口原因提示
     */
    private String rettxt = "";
    /**
     * 按钮文字
     */
    private String btnName = "";
    /**
     * 按钮链接
     */
    private String btnOut = "";
    /**
     * 按钮等待
     */
    private String btnWait = "";
    /**
     * 航班核验参数
     */
    private String flightParam = "";

    /**
     * Kept apart from flightParam, though both are plain strings written one right after the other
     * in the parcel. If their order were swapped on only one side, the two values would quietly
     * trade places. No exception would be thrown.
     */
    private String param = "";
    /**
     * 行程单
     */
    private String ticketinfo = "";
    /**
     * 乘机要求
     */
    private String passinfo = "";
    /**
     * 保险介绍
     */
    private String insureinfo = "";

    /**
     * Sits between insureinfo and tkgetinfo in both parcel methods. Because its neighbours are
     * also Strings, an ordering slip here raises no error; it only shifts text into the wrong
     * fields.
     */
    private String appendinfo = "";
    /**
     * 领票方式说明
     */
    private String tkgetinfo = "";
    /**
     * 舱位名称
     */
    private String cabinname = "";
    /**
     * 舱位剩余
     */
    private String seatRemain = "";
    /**
     * 规则链接
     */
    private String ruleinfo = "";

    /**
     * Plain text kept separate from the usaPost object. usaPost may be null while this field still
     * holds its empty default, so neither can stand in for the other.
     */
    private String usapostinfo = "";
    /**
     * 提示
     */
    private String note = "";

    /**
     * Stored and parcelled exactly as given; nothing in this class reads or interprets its value.
     */
    private String ttype = "";
    /**
     * 保险详情
     */
    private String insuretxt = "";
    /**
     * 附加服务详情
     */
    private String appendtxt = "";
    /**
     * 保险标题
     */
    private String insuretitle = "";
    /**
     * 附加服务标题
     */
    private String appendtitle = "";

    /**
     * safeUrl and safeAction travel as a pair in the parcel, in that order, right after
     * appendtitle and before cashBackName.
     */
    private String safeUrl = "";
    private String safeAction = "";
    /**
     * 返现按钮
     */
    private String cashBackName = "";
    /**
     * 返现链接
     */
    private String cashBackUrl = "";
    /**
     * 询价时的产品类型
     */
    private String flighttype = "";
    /**
     * 国内规则
     */
    private String domesticUrl = "";
    /**
     * 国内规则文字描述
     */
    private String domesticTxt = "";
    /**
     * 国际规则
     */
    private String internationalUrl = "";
    /**
     * 国际规则文字描述
     */
    private String internationalTxt = "";

    /**
     * A single string passed through get/set and the parcel; it has no link to the ProductGroups
     * type below.
     */
    private String group = "";

    private String agreement = "";

    /**
     * Held as text, not a number. Any count taken from it needs parsing, and the empty default
     * would make Integer.parseInt throw NumberFormatException.
     */
    private String passsum = "";

    /**
     * 航段信息
     */
    private List<Flight> flights = new ArrayList<>();
    /**
     * 航段信息2
     */
    private List<FlightInfoItem> flightInfoItems = new ArrayList<>();
    /**
     * 附加服务选择
     */
    private List<Append> appendList = new ArrayList<>();
    /**
     * 保险选择
     */
    private List<BunkPrice.InsureItem> insureList = new ArrayList<>();
    /**
     * 价格明细
     */
    private List<PriceGrp> priceList = new ArrayList<>();
    /**
     * 配送
     */
    private Ptlist ptlist = new Ptlist();

    /**
     * 乘机人
     */
    private List<BunkPrice.ps> psList = new ArrayList<>();

    /**
     * List of BunkPrice.tk_ct that sits between psList and selectedPsList in the parcel. Moving it
     * on one side only would make the reader feed tk_ct data to the ps CREATOR.
     */
    private List<BunkPrice.tk_ct> ctList = new ArrayList<>();

    /**
     * 选取的乘机人
     */
    private List<BunkPrice.ps> selectedPsList = new ArrayList<>();

    /**
     * Starts as an empty PassengerBookRule, so a freshly built object never returns null from
     * getPassengerBookRule. After unparcelling, the field holds whatever was written, which is
     * null if a caller had set null.
     */
    private PassengerBookRule passengerBookRule = new PassengerBookRule();

    /**
     * The default instance is not empty text: Other declares its six strings without initialisers,
     * so every getter on this default Other returns null.
     */
    private Other other = new Other();

    /**
     * Null until set. writeParcelable records a null marker for it, and readParcelable turns that
     * marker back into null rather than an empty Tip.
     */
    private Tip tip = null;

    /**
     * 美本信息
     */
    private USAPost usaPost = null;

    //select_coupon
    private SelectCoupon selectCoupon = null;
    /**
     * Coupon text stored next to selectCoupon but independent of it, so it keeps its value even
     * when selectCoupon is null.
     */
    private String couponName = "";
    private String couponCount = "";

    //报销凭证
    private String receiptdef = "";
    private String receiptName = "";
    private String receiptDesc = "";
    /**
     * Root of a nested tree. Each Receipt carries its own delivery options, detail entries, issue
     * pairs and default address, and the whole tree is parcelled element by element through
     * Receipt.CREATOR.
     */
    private List<Receipt> receipts = new ArrayList<>();

    /**
     * Top-level delivery modes. Each Receipt also owns a postModes list of the same element type;
     * the two lists are separate objects and changing one leaves the other untouched.
     */
    private List<BunkPrice.PostMode> postmodeList= new ArrayList<>();

    /**
     * Parcelled as a typed list through BunkPrice.Invoice.CREATOR, placed between postmodeList and
     * issues.
     */
    private List<BunkPrice.Invoice> invoices = new ArrayList<>();

    /**
     * KeyValuePair items are written with writeTypedList, so KeyValuePair must remain a Parcelable
     * with a public CREATOR for the Parcel constructor to rebuild this list.
     */
    private List<KeyValuePair> issues = new ArrayList<>();
    private String selfName = "";
    private String selfTxt = "";
    private String selfDesc = "";
    private String invoiceHint = "";
    /**
     * Plain text with no format check in this class; any value, including an empty one, is kept
     * and parcelled as given.
     */
    private String email = "";
    private String ctip = "";

    private String explainTitle = "";
    private String explainContent = "";

    /**
     * ret and retip are plain strings that no method in this class reads; any status check on them
     * happens outside this bean.
     */
    private String ret = "";
    private String retip = "";

    /**
     * Holds the raw flag text; isNoteTrip() turns it into a boolean, while the parcel keeps the
     * text itself.
     */
    private String isNoteTrip = "";

    private String serviceUrl = "";
    /**
     * Parcelled as its own object, so after a round trip it is a separate instance from any equal
     * entry in psList or selectedPsList. Reference checks against those lists stop matching once
     * the data has crossed a Parcel.
     */
    private BunkPrice.ps selfPsg = null;

    /**
     * Starts null rather than empty. A null list survives the parcel round trip as null, because
     * writeTypedList marks an absent list and createTypedArrayList returns null for that mark.
     */
    private List<ProductCanby> productCanbys = null;

    /**
     * Held and parcelled as plain text; nothing in this class reads, checks or clears it.
     */
    private String token = "";

    /**
     * Kept as a string; this class does no time parsing or comparison on it.
     */
    private String exptime = "";

    private String paytitle = "";
    /**
     * A text flag, not a boolean. Unlike isNoteTrip there is no helper that converts it, so
     * readers compare the string themselves.
     */
    private String mergeable = "";
    /**
     * Written with writeStringList and read with createStringArrayList. A null list comes back
     * null, and an empty list comes back as a new empty ArrayList.
     */
    private ArrayList<String> papers = new ArrayList<>();



    /**
     * The getters return the stored reference itself. For list and object fields, a caller that
     * changes the returned value changes this instance directly, and those changes are what
     * writeToParcel serializes next.
     */
    public String getAgreement() {
        return agreement;
    }

    /**
     * Returns the live list; adding or removing Append items here changes what this object
     * parcels.
     */
    public List<Append> getAppendList() {
        return appendList;
    }

    public String getAppendinfo() {
        return appendinfo;
    }

    public String getAppendtitle() {
        return appendtitle;
    }

    public String getAppendtxt() {
        return appendtxt;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getBtnOut() {
        return btnOut;
    }

    public String getBtnWait() {
        return btnWait;
    }

    public String getCabinname() {
        return cabinname;
    }

    public String getCashBackName() {
        return cashBackName;
    }

    public String getCashBackUrl() {
        return cashBackUrl;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public String getCouponName() {
        return couponName;
    }

    /**
     * Live list of BunkPrice.tk_ct. It is never null on a new instance, but it can be null after
     * setCtList(null) or after reading a parcel that held null.
     */
    public List<BunkPrice.tk_ct> getCtList() {
        return ctList;
    }

    public String getCtip() {
        return ctip;
    }

    public String getDomesticTxt() {
        return domesticTxt;
    }

    public String getDomesticUrl() {
        return domesticUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getExplainContent() {
        return explainContent;
    }

    public String getExplainTitle() {
        return explainTitle;
    }

    public String getExptime() {
        return exptime;
    }

    public List<FlightInfoItem> getFlightInfoItems() {
        return flightInfoItems;
    }

    public String getFlightParam() {
        return flightParam;
    }

    public List<Flight> getFlights() {
        return flights;
    }

    public String getFlighttype() {
        return flighttype;
    }

    public String getGroup() {
        return group;
    }

    public String getInsideCode() {
        return insideCode;
    }

    public List<BunkPrice.InsureItem> getInsureList() {
        return insureList;
    }

    public String getInsureinfo() {
        return insureinfo;
    }

    public String getInsuretitle() {
        return insuretitle;
    }

    public String getInsuretxt() {
        return insuretxt;
    }

    public String getInternationalTxt() {
        return internationalTxt;
    }

    public String getInternationalUrl() {
        return internationalUrl;
    }

    public String getInvoiceHint() {
        return invoiceHint;
    }

    public List<BunkPrice.Invoice> getInvoices() {
        return invoices;
    }

    public List<KeyValuePair> getIssues() {
        return issues;
    }

    public String getMergeable() {
        return mergeable;
    }

    public String getMsg() {
        return msg;
    }

    public String getNote() {
        return note;
    }

    /**
     * Returns the default Other, whose fields are all null, unless a caller has replaced it.
     */
    public Other getOther() {
        return other;
    }

    public ArrayList<String> getPapers() {
        return papers;
    }

    public String getParam() {
        return param;
    }

    public PassengerBookRule getPassengerBookRule() {
        return passengerBookRule;
    }

    public String getPassinfo() {
        return passinfo;
    }

    public String getPasssum() {
        return passsum;
    }

    public String getPaytitle() {
        return paytitle;
    }

    public List<BunkPrice.PostMode> getPostmodeList() {
        return postmodeList;
    }

    public List<PriceGrp> getPriceList() {
        return priceList;
    }

    /**
     * Can return null: the field starts null and stays null unless a list is set or read back from
     * a parcel that held one.
     */
    public List<ProductCanby> getProductCanbys() {
        return productCanbys;
    }

    public List<BunkPrice.ps> getPsList() {
        return psList;
    }

    public Ptlist getPtlist() {
        return ptlist;
    }

    public String getReceiptDesc() {
        return receiptDesc;
    }

    public String getReceiptName() {
        return receiptName;
    }

    public String getReceiptdef() {
        return receiptdef;
    }

    public List<Receipt> getReceipts() {
        return receipts;
    }

    public String getRet() {
        return ret;
    }

    public String getRetip() {
        return retip;
    }

    public String getRettxt() {
        return rettxt;
    }

    public String getRuleinfo() {
        return ruleinfo;
    }

    public String getSafeAction() {
        return safeAction;
    }

    public String getSafeUrl() {
        return safeUrl;
    }

    public String getSeatRemain() {
        return seatRemain;
    }

    /**
     * Returns null on a fresh instance, because selectCoupon has no default object.
     */
    public SelectCoupon getSelectCoupon() {
        return selectCoupon;
    }

    /**
     * A separate list from psList. Putting the same ps object into both shares it only in memory;
     * after parcelling, each list holds its own copies.
     */
    public List<BunkPrice.ps> getSelectedPsList() {
        return selectedPsList;
    }

    public String getSelfDesc() {
        return selfDesc;
    }

    public String getSelfName() {
        return selfName;
    }

    /**
     * Null until set; see selfPsg for why it is not identical to a psList entry after a round
     * trip.
     */
    public BunkPrice.ps getSelfPsg() {
        return selfPsg;
    }

    public String getSelfTxt() {
        return selfTxt;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getSphone() {
        return sphone;
    }

    public String getTicketinfo() {
        return ticketinfo;
    }

    /**
     * Null on a fresh instance; callers must check before reading content or btns.
     */
    public Tip getTip() {
        return tip;
    }

    public String getTkgetinfo() {
        return tkgetinfo;
    }

    public String getToken() {
        return token;
    }

    public String getTtype() {
        return ttype;
    }

    /**
     * Null on a fresh instance, unlike usapostinfo, which defaults to an empty string.
     */
    public USAPost getUsaPost() {
        return usaPost;
    }

    public String getUsapostinfo() {
        return usapostinfo;
    }

    /**
     * True only when the stored text equals "1" exactly. For example "1" gives true, while "0",
     * "", " 1", "true" and null all give false, because "1".equals(...) is null-safe and does no
     * trimming or case folding.
     */
    public boolean isNoteTrip(){
        return "1".equals(isNoteTrip);
    }

    /**
     * The setters store the argument as given, null included, with no copy. A null String is
     * written and read back as null. A null list is written as an absent list and comes back as
     * null rather than an empty list.
     */
    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    /**
     * Stores the caller's list itself, so later edits the caller makes to that list show up in
     * this object.
     */
    public void setAppendList(List<Append> appendList) {
        this.appendList = appendList;
    }

    public void setAppendinfo(String appendinfo) {
        this.appendinfo = appendinfo;
    }

    public void setAppendtitle(String appendtitle) {
        this.appendtitle = appendtitle;
    }

    public void setAppendtxt(String appendtxt) {
        this.appendtxt = appendtxt;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public void setBtnOut(String btnOut) {
        this.btnOut = btnOut;
    }

    public void setBtnWait(String btnWait) {
        this.btnWait = btnWait;
    }

    public void setCabinname(String cabinname) {
        this.cabinname = cabinname;
    }

    public void setCashBackName(String cashBackName) {
        this.cashBackName = cashBackName;
    }

    public void setCashBackUrl(String cashBackUrl) {
        this.cashBackUrl = cashBackUrl;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCtList(List<BunkPrice.tk_ct> ctList) {
        this.ctList = ctList;
    }

    public void setCtip(String ctip) {
        this.ctip = ctip;
    }

    public void setDomesticTxt(String domesticTxt) {
        this.domesticTxt = domesticTxt;
    }

    public void setDomesticUrl(String domesticUrl) {
        this.domesticUrl = domesticUrl;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExplainContent(String explainContent) {
        this.explainContent = explainContent;
    }

    public void setExplainTitle(String explainTitle) {
        this.explainTitle = explainTitle;
    }

    public void setExptime(String exptime) {
        this.exptime = exptime;
    }

    public void setFlightInfoItems(List<FlightInfoItem> flightInfoItems) {
        this.flightInfoItems = flightInfoItems;
    }

    public void setFlightParam(String flightParam) {
        this.flightParam = flightParam;
    }

    public void setFlights(List<Flight> flights) {
        this.flights = flights;
    }

    public void setFlighttype(String flighttype) {
        this.flighttype = flighttype;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setInsideCode(String insideCode) {
        this.insideCode = insideCode;
    }

    public void setInsureList(List<BunkPrice.InsureItem> insureList) {
        this.insureList = insureList;
    }

    public void setInsureinfo(String insureinfo) {
        this.insureinfo = insureinfo;
    }

    public void setInsuretitle(String insuretitle) {
        this.insuretitle = insuretitle;
    }

    public void setInsuretxt(String insuretxt) {
        this.insuretxt = insuretxt;
    }

    public void setInternationalTxt(String internationalTxt) {
        this.internationalTxt = internationalTxt;
    }

    public void setInternationalUrl(String internationalUrl) {
        this.internationalUrl = internationalUrl;
    }

    public void setInvoiceHint(String invoiceHint) {
        this.invoiceHint = invoiceHint;
    }

    public void setInvoices(List<BunkPrice.Invoice> invoices) {
        this.invoices = invoices;
    }

    public void setIssues(List<KeyValuePair> issues) {
        this.issues = issues;
    }

    public void setMergeable(String mergeable) {
        this.mergeable = mergeable;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Takes the raw flag text. Only "1" makes isNoteTrip() true, so passing "true" or "yes" leaves
     * it false.
     */
    public void setNoteTrip(String noteTrip){
        this.isNoteTrip = noteTrip;
    }

    public void setOther(Other other) {
        this.other = other;
    }

    public void setPapers(ArrayList<String> papers) {
        this.papers = papers;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPassengerBookRule(PassengerBookRule passengerBookRule) {
        this.passengerBookRule = passengerBookRule;
    }

    public void setPassinfo(String passinfo) {
        this.passinfo = passinfo;
    }

    public void setPasssum(String passsum) {
        this.passsum = passsum;
    }

    public void setPaytitle(String paytitle) {
        this.paytitle = paytitle;
    }

    public void setPostmodeList(List<BunkPrice.PostMode> postmodeList) {
        this.postmodeList = postmodeList;
    }

    public void setPriceList(List<PriceGrp> priceList) {
        this.priceList = priceList;
    }

    /**
     * Accepts null, which puts the field back in its starting state; writeTypedList then records
     * an absent list.
     */
    public void setProductCanbys(List<ProductCanby> productCanbys) {
        this.productCanbys = productCanbys;
    }

    public void setPsList(List<BunkPrice.ps> psList) {
        this.psList = psList;
    }

    public void setPtlist(Ptlist ptlist) {
        this.ptlist = ptlist;
    }

    public void setReceiptDesc(String receiptDesc) {
        this.receiptDesc = receiptDesc;
    }

    public void setReceiptName(String receiptName) {
        this.receiptName = receiptName;
    }

    public void setReceiptdef(String receiptdef) {
        this.receiptdef = receiptdef;
    }

    public void setReceipts(List<Receipt> receipts) {
        this.receipts = receipts;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setRetip(String retip) {
        this.retip = retip;
    }

    public void setRettxt(String rettxt) {
        this.rettxt = rettxt;
    }

    public void setRuleinfo(String ruleinfo) {
        this.ruleinfo = ruleinfo;
    }

    public void setSafeAction(String safeAction) {
        this.safeAction = safeAction;
    }

    public void setSafeUrl(String safeUrl) {
        this.safeUrl = safeUrl;
    }

    public void setSeatRemain(String seatRemain) {
        this.seatRemain = seatRemain;
    }

    public void setSelectCoupon(SelectCoupon selectCoupon) {
        this.selectCoupon = selectCoupon;
    }

    public void setSelectedPsList(List<BunkPrice.ps> selectedPsList) {
        this.selectedPsList = selectedPsList;
    }

    public void setSelfDesc(String selfDesc) {
        this.selfDesc = selfDesc;
    }

    public void setSelfName(String selfName) {
        this.selfName = selfName;
    }

    public void setSelfPsg(BunkPrice.ps selfPsg) {
        this.selfPsg = selfPsg;
    }

    public void setSelfTxt(String selfTxt) {
        this.selfTxt = selfTxt;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public void setSphone(String sphone) {
        this.sphone = sphone;
    }

    public void setTicketinfo(String ticketinfo) {
        this.ticketinfo = ticketinfo;
    }

    public void setTip(Tip tip) {
        this.tip = tip;
    }

    public void setTkgetinfo(String tkgetinfo) {
        this.tkgetinfo = tkgetinfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTtype(String ttype) {
        this.ttype = ttype;
    }

    public void setUsaPost(USAPost usaPost) {
        this.usaPost = usaPost;
    }

    public void setUsapostinfo(String usapostinfo) {
        this.usapostinfo = usapostinfo;
    }

    /**
     * Reports no special contents, such as file descriptors, to the Parcel framework; every nested
     * type below returns 0 in the same way.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel holds no field names, only values in sequence. The Parcel constructor must
     * therefore read in exactly this order and with matching call pairs: writeString and
     * readString, writeTypedList and createTypedArrayList, writeParcelable and readParcelable,
     * writeStringList and createStringArrayList. A single mismatch shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first so that super(in) in the Parcel constructor finds the superclass data at
        // the start of the stream.
        super.writeToParcel(dest, flags);
        dest.writeString(this.insideCode);
        dest.writeString(this.msg);
        dest.writeString(this.sphone);
        dest.writeString(this.rettxt);
        dest.writeString(this.btnName);
        dest.writeString(this.btnOut);
        dest.writeString(this.btnWait);
        dest.writeString(this.flightParam);
        dest.writeString(this.param);
        dest.writeString(this.ticketinfo);
        dest.writeString(this.passinfo);
        dest.writeString(this.insureinfo);
        dest.writeString(this.appendinfo);
        dest.writeString(this.tkgetinfo);
        dest.writeString(this.cabinname);
        dest.writeString(this.seatRemain);
        dest.writeString(this.ruleinfo);
        dest.writeString(this.usapostinfo);
        dest.writeString(this.note);
        dest.writeString(this.ttype);
        dest.writeString(this.insuretxt);
        dest.writeString(this.appendtxt);
        dest.writeString(this.insuretitle);
        dest.writeString(this.appendtitle);
        dest.writeString(this.safeUrl);
        dest.writeString(this.safeAction);
        dest.writeString(this.cashBackName);
        dest.writeString(this.cashBackUrl);
        dest.writeString(this.flighttype);
        dest.writeString(this.domesticUrl);
        dest.writeString(this.domesticTxt);
        dest.writeString(this.internationalUrl);
        dest.writeString(this.internationalTxt);
        dest.writeString(this.group);
        dest.writeString(this.agreement);
        dest.writeString(this.passsum);
        // Each typed list is written as an element count followed by the elements, with a special
        // count marking a null list. Element types come from the CREATOR named on the reading
        // side, not from the stream.
        dest.writeTypedList(this.flights);
        dest.writeTypedList(this.flightInfoItems);
        dest.writeTypedList(this.appendList);
        dest.writeTypedList(this.insureList);
        dest.writeTypedList(this.priceList);
        // writeParcelable stores the object's class name ahead of its data. That is why the reader
        // passes a class loader able to resolve Ptlist.
        dest.writeParcelable(this.ptlist, flags);
        dest.writeTypedList(this.psList);
        dest.writeTypedList(this.ctList);
        dest.writeTypedList(this.selectedPsList);
        dest.writeParcelable(this.passengerBookRule, flags);
        dest.writeParcelable(this.other, flags);
        // tip, usaPost and selectCoupon may be null at this point; writeParcelable writes a null
        // marker for them instead of failing.
        dest.writeParcelable(this.tip, flags);
        dest.writeParcelable(this.usaPost, flags);
        dest.writeParcelable(this.selectCoupon, flags);
        dest.writeString(this.couponName);
        dest.writeString(this.couponCount);
        dest.writeString(this.receiptdef);
        dest.writeString(this.receiptName);
        dest.writeString(this.receiptDesc);
        dest.writeTypedList(this.receipts);
        dest.writeTypedList(this.postmodeList);
        dest.writeTypedList(this.invoices);
        // Issue pairs go out after invoices and before the self texts; the reader uses
        // KeyValuePair.CREATOR at the same position.
        dest.writeTypedList(this.issues);
        dest.writeString(this.selfName);
        dest.writeString(this.selfTxt);
        dest.writeString(this.selfDesc);
        dest.writeString(this.invoiceHint);
        dest.writeString(this.email);
        dest.writeString(this.ctip);
        dest.writeString(this.explainTitle);
        dest.writeString(this.explainContent);
        dest.writeString(this.ret);
        dest.writeString(this.retip);
        dest.writeString(this.isNoteTrip);
        dest.writeString(this.serviceUrl);
        // Writes a separate copy of selfPsg, even if the same object also sits in psList.
        dest.writeParcelable(this.selfPsg, flags);
        // productCanbys is often still null here; writeTypedList handles that, and the reader gets
        // null back.
        dest.writeTypedList(this.productCanbys);
        dest.writeString(this.token);
        dest.writeString(this.exptime);
        dest.writeString(this.paytitle);
        dest.writeString(this.mergeable);
        // The last item written. New fields added at the end of both methods keep the earlier
        // layout unchanged.
        dest.writeStringList(this.papers);
    }

    /**
     * Leaves every field at its declared default: empty strings, empty lists, the three default
     * objects, and null for the five fields noted on the class.
     */
    public CabinPrice() {
    }

    /**
     * Field initialisers run before this body, but every field declared in this class is
     * overwritten here. Parcelled nulls therefore replace the empty defaults rather than being
     * filled in by them.
     */
    protected CabinPrice(Parcel in) {
        // Consumes the superclass part first, mirroring super.writeToParcel at the start of
        // writeToParcel.
        super(in);
        this.insideCode = in.readString();
        this.msg = in.readString();
        this.sphone = in.readString();
        this.rettxt = in.readString();
        this.btnName = in.readString();
        this.btnOut = in.readString();
        this.btnWait = in.readString();
        this.flightParam = in.readString();
        this.param = in.readString();
        this.ticketinfo = in.readString();
        this.passinfo = in.readString();
        this.insureinfo = in.readString();
        this.appendinfo = in.readString();
        this.tkgetinfo = in.readString();
        this.cabinname = in.readString();
        this.seatRemain = in.readString();
        this.ruleinfo = in.readString();
        this.usapostinfo = in.readString();
        this.note = in.readString();
        this.ttype = in.readString();
        this.insuretxt = in.readString();
        this.appendtxt = in.readString();
        this.insuretitle = in.readString();
        this.appendtitle = in.readString();
        this.safeUrl = in.readString();
        this.safeAction = in.readString();
        this.cashBackName = in.readString();
        this.cashBackUrl = in.readString();
        this.flighttype = in.readString();
        this.domesticUrl = in.readString();
        this.domesticTxt = in.readString();
        this.internationalUrl = in.readString();
        this.internationalTxt = in.readString();
        this.group = in.readString();
        this.agreement = in.readString();
        this.passsum = in.readString();
        // createTypedArrayList builds a new ArrayList through the element CREATOR, or returns null
        // when the writer marked an absent list.
        this.flights = in.createTypedArrayList(Flight.CREATOR);
        this.flightInfoItems = in.createTypedArrayList(FlightInfoItem.CREATOR);
        this.appendList = in.createTypedArrayList(Append.CREATOR);
        this.insureList = in.createTypedArrayList(BunkPrice.InsureItem.CREATOR);
        this.priceList = in.createTypedArrayList(PriceGrp.CREATOR);
        // Uses Ptlist's own class loader, so the class name stored by writeParcelable can be
        // resolved to an app class.
        this.ptlist = in.readParcelable(Ptlist.class.getClassLoader());
        this.psList = in.createTypedArrayList(BunkPrice.ps.CREATOR);
        this.ctList = in.createTypedArrayList(BunkPrice.tk_ct.CREATOR);
        // Rebuilds selectedPsList from its own copies, so its items are new objects separate from
        // those just read into psList.
        this.selectedPsList = in.createTypedArrayList(BunkPrice.ps.CREATOR);
        this.passengerBookRule = in.readParcelable(PassengerBookRule.class.getClassLoader());
        this.other = in.readParcelable(Other.class.getClassLoader());
        this.tip = in.readParcelable(Tip.class.getClassLoader());
        this.usaPost = in.readParcelable(USAPost.class.getClassLoader());
        this.selectCoupon = in.readParcelable(SelectCoupon.class.getClassLoader());
        this.couponName = in.readString();
        this.couponCount = in.readString();
        this.receiptdef = in.readString();
        this.receiptName = in.readString();
        this.receiptDesc = in.readString();
        this.receipts = in.createTypedArrayList(Receipt.CREATOR);
        this.postmodeList = in.createTypedArrayList(BunkPrice.PostMode.CREATOR);
        this.invoices = in.createTypedArrayList(BunkPrice.Invoice.CREATOR);
        this.issues = in.createTypedArrayList(KeyValuePair.CREATOR);
        this.selfName = in.readString();
        this.selfTxt = in.readString();
        this.selfDesc = in.readString();
        this.invoiceHint = in.readString();
        this.email = in.readString();
        this.ctip = in.readString();
        this.explainTitle = in.readString();
        this.explainContent = in.readString();
        this.ret = in.readString();
        this.retip = in.readString();
        this.isNoteTrip = in.readString();
        this.serviceUrl = in.readString();
        // Reads back the separately written copy of selfPsg; it is a new object even when it
        // matches an entry in psList.
        this.selfPsg = in.readParcelable(BunkPrice.ps.class.getClassLoader());
        this.productCanbys = in.createTypedArrayList(ProductCanby.CREATOR);
        this.token = in.readString();
        this.exptime = in.readString();
        this.paytitle = in.readString();
        this.mergeable = in.readString();
        // Final read, matching writeStringList, the last write.
        this.papers = in.createStringArrayList();
    }

    /**
     * The Parcelable contract requires this static field. The framework looks it up by name to
     * rebuild CabinPrice from a Parcel.
     */
    public static final Creator<CabinPrice> CREATOR = new Creator<CabinPrice>() {
        @Override
        public CabinPrice createFromParcel(Parcel source) {
            return new CabinPrice(source);
        }

        @Override
        public CabinPrice[] newArray(int size) {
            return new CabinPrice[size];
        }
    };


    /**
     * A selectable add-on product. Prices, counts and limits such as price, chdPrice, infPrice,
     * sum, maxbuy and minbuy are all kept as strings, so any arithmetic on them needs parsing
     * first. Selection is tracked twice: in the select string and in the isSelect and isChoice
     * booleans, all of which are parcelled.
     */
    public static class Products implements Parcelable {
        /**
         * 礼品名字
         */
        private String noteName = "";
        /**
         * 礼品名字链接
         */
        private String nUrl = "";
        /**
         * 礼品须知连接 须知
         */
        private String noteUrl = "";
        /**
         * 礼品类型
         */
        private String type = "";
        /**
         * 可兑换类型
         */
        private String buyType = "";

        /**
         * chdPrice and infPrice sit beside price as independent strings; nothing here derives one
         * from another.
         */
        private String chdPrice = "";
        private String infPrice = "";

        /**
         * Plain text id; nothing in this class checks it for uniqueness. ProductGroups.defaultId
         * is a separate string, and no method here links the two.
         */
        private String id = "";
        private String subtitle = "";
        private String itineryaryType = "";//出行类型
        private String itiType = "";//服务类型
        private String itiName = "";

        /**
         * maxbuy, minbuy and mustbuy are unvalidated strings; this class does not check that
         * minbuy is at most maxbuy.
         */
        private String maxbuy = "";
        private String minbuy = "";
        private String mustbuy = "";
        /**
         * Defaults to "1" rather than empty, so a product built in code counts as one unit until
         * set. A parcelled null still reads back as null, not "1".
         */
        private String sum = "1";
        private String name = "";
        private String needCheck = "";
        private String needpasstype = "";
        private String price = "";
        private String productType = "";
        /**
         * This string is separate from the isSelect boolean below; changing one never updates the
         * other.
         */
        private String select = "";

        /**
         * Boolean selection state, written to the parcel as a single byte.
         */
        private boolean isSelect = false;//是否选中
        private boolean isChoice = false;//是否默认推荐

        //备注
        private String txt = "";

        /**
         * Live list of tag pairs, parcelled through KeyValuePair.CREATOR after txt.
         */
        private List<KeyValuePair> tags = new ArrayList<>();

        /**
         * 积分展示
         */
        private String integralForShow = "";
        private String chdintegralForShow = "";
        private String infintegralForShow = "";

        /**
         * Has no initialiser, so it is null on a new Products, unlike the other strings in this
         * class.
         */
        private String costtype;

        private String isHide = "";

        /**
         * Third boolean in the parcel, written as the very last byte.
         */
        private boolean isGroupProduct = false;

        /**
         * Leaves the defaults in place: sum is "1", costtype is null, the booleans are false and
         * tags is empty.
         */
        public Products() {
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getId() {
            return id;
        }

        public String getMaxbuy() {
            return maxbuy;
        }

        public String getMinbuy() {
            return minbuy;
        }

        public String getMustbuy() {
            return mustbuy;
        }

        public String getName() {
            return name;
        }

        public String getNeedCheck() {
            return needCheck;
        }

        public String getNeedpasstype() {
            return needpasstype;
        }

        public String getPrice() {
            return price;
        }

        public String getProductType() {
            return productType;
        }

        public String getSelect() {
            return select;
        }

        /**
         * Returns the text as stored; "1" unless changed, and never parsed here.
         */
        public String getSum() {
            return sum;
        }

        public String getTxt() {
            return txt;
        }

        public List<KeyValuePair> getTags() {
            return tags;
        }

        public String getIntegralForShow() {
            return integralForShow;
        }

        /**
         * Reads the boolean flag, not the select string returned by getSelect.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMaxbuy(String maxbuy) {
            this.maxbuy = maxbuy;
        }

        public void setMinbuy(String minbuy) {
            this.minbuy = minbuy;
        }

        public void setMustbuy(String mustbuy) {
            this.mustbuy = mustbuy;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNeedCheck(String needCheck) {
            this.needCheck = needCheck;
        }

        public void setNeedpasstype(String needpasstype) {
            this.needpasstype = needpasstype;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setSelect(String select) {
            this.select = select;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public void setTags(List<KeyValuePair> tags) {
            this.tags = tags;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public void setIntegralForShow(String integralForShow) {
            this.integralForShow = integralForShow;
        }

        /**
         * Sets the isSelect boolean. setSelect(String) above sets the unrelated select text, so
         * both methods exist side by side.
         */
        public void setisSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public String getItineryaryType() {
            return itineryaryType;
        }

        public String getItiType() {
            return itiType;
        }

        public String getItiName() {
            return itiName;
        }

        public void setItineryaryType(String itineryaryType) {
            this.itineryaryType = itineryaryType;
        }

        public void setItiType(String itiType) {
            this.itiType = itiType;
        }

        public void setItiName(String itiName) {
            this.itiName = itiName;
        }

        public boolean isChoice() {
            return isChoice;
        }

        /**
         * Writes the isChoice field directly; the parameter has a different name from the field,
         * so no this prefix is needed.
         */
        public void setChoice(boolean choice) {
            isChoice = choice;
        }

        public void setNoteName(String noteName) {
            this.noteName = noteName;
        }

        public void setNoteUrl(String noteUrl) {
            this.noteUrl = noteUrl;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setnUrl(String nUrl) {
            this.nUrl = nUrl;
        }

        public String getNoteName() {
            return noteName;
        }

        public String getNoteUrl() {
            return noteUrl;
        }

        public String getType() {
            return type;
        }

        public String getnUrl() {
            return nUrl;
        }


        public String getBuyType() {
            return buyType;
        }

        public String getChdPrice() {
            return chdPrice;
        }

        public String getInfPrice() {
            return infPrice;
        }

        public String getChdintegralForShow() {
            return chdintegralForShow;
        }

        public String getInfintegralForShow() {
            return infintegralForShow;
        }

        public void setBuyType(String buyType) {
            this.buyType = buyType;
        }

        public void setChdPrice(String chdPrice) {
            this.chdPrice = chdPrice;
        }

        public void setInfPrice(String infPrice) {
            this.infPrice = infPrice;
        }

        public void setChdintegralForShow(String chdintegralForShow) {
            this.chdintegralForShow = chdintegralForShow;
        }

        public void setInfintegralForShow(String infintegralForShow) {
            this.infintegralForShow = infintegralForShow;
        }

        /**
         * May return null on an unparcelled or freshly built product, since costtype starts null.
         */
        public String getCosttype() {
            return costtype;
        }

        public void setCosttype(String costtype) {
            this.costtype = costtype;
        }

        public String getIsHide() {
            return isHide;
        }

        /**
         * Stores the raw hide text; no boolean view of it exists in this class.
         */
        public void setIsHide(String isHide) {
            this.isHide = isHide;
        }

        public boolean isGroupProduct() {
            return isGroupProduct;
        }

        public void setGroupProduct(boolean groupProduct) {
            isGroupProduct = groupProduct;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Has no superclass part, so the first value in the stream is noteName. The Products
         * constructor below must begin reading there.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.noteName);
            dest.writeString(this.nUrl);
            dest.writeString(this.noteUrl);
            dest.writeString(this.type);
            dest.writeString(this.buyType);
            dest.writeString(this.chdPrice);
            dest.writeString(this.infPrice);
            dest.writeString(this.id);
            dest.writeString(this.subtitle);
            dest.writeString(this.itineryaryType);
            dest.writeString(this.itiType);
            dest.writeString(this.itiName);
            dest.writeString(this.maxbuy);
            dest.writeString(this.minbuy);
            dest.writeString(this.mustbuy);
            dest.writeString(this.sum);
            dest.writeString(this.name);
            dest.writeString(this.needCheck);
            dest.writeString(this.needpasstype);
            dest.writeString(this.price);
            dest.writeString(this.productType);
            dest.writeString(this.select);
            // Booleans go out as one byte each, 1 or 0; the reader treats any non-zero byte as
            // true.
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isChoice ? (byte) 1 : (byte) 0);
            dest.writeString(this.txt);
            // Tags sit between txt and the integral display strings; moving them on one side only
            // would desynchronise every later read.
            dest.writeTypedList(this.tags);
            dest.writeString(this.integralForShow);
            dest.writeString(this.chdintegralForShow);
            dest.writeString(this.infintegralForShow);
            dest.writeString(this.costtype);
            dest.writeString(this.isHide);
            dest.writeByte(this.isGroupProduct ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads in the same order as writeToParcel. All three booleans are restored from bytes,
         * and costtype may come back null.
         */
        protected Products(Parcel in) {
            this.noteName = in.readString();
            this.nUrl = in.readString();
            this.noteUrl = in.readString();
            this.type = in.readString();
            this.buyType = in.readString();
            this.chdPrice = in.readString();
            this.infPrice = in.readString();
            this.id = in.readString();
            this.subtitle = in.readString();
            this.itineryaryType = in.readString();
            this.itiType = in.readString();
            this.itiName = in.readString();
            this.maxbuy = in.readString();
            this.minbuy = in.readString();
            this.mustbuy = in.readString();
            this.sum = in.readString();
            this.name = in.readString();
            this.needCheck = in.readString();
            this.needpasstype = in.readString();
            this.price = in.readString();
            this.productType = in.readString();
            this.select = in.readString();
            this.isSelect = in.readByte() != 0;
            this.isChoice = in.readByte() != 0;
            this.txt = in.readString();
            this.tags = in.createTypedArrayList(KeyValuePair.CREATOR);
            this.integralForShow = in.readString();
            this.chdintegralForShow = in.readString();
            this.infintegralForShow = in.readString();
            this.costtype = in.readString();
            this.isHide = in.readString();
            this.isGroupProduct = in.readByte() != 0;
        }

        /**
         * Used by ProductGroups and ProductCanby to rebuild their Products lists, and by
         * readParcelable for ProductGroups.selectProducts.
         */
        public static final Creator<Products> CREATOR = new Creator<Products>() {
            @Override
            public Products createFromParcel(Parcel source) {
                return new Products(source);
            }

            @Override
            public Products[] newArray(int size) {
                return new Products[size];
            }
        };
    }


    /**
     * A titled group of Products with a default id and a remembered selection. The selection is
     * held both as the isSelect flag and as the selectProducts object; this class keeps no link
     * between the two or to defaultId.
     */
    public static class ProductGroups implements Parcelable {
        /**
         * 默认产品 id
         */
        private String defaultId = "";
        private String mutextype = "";
        private String seq = "";
        private String subtitle = "";
        private String title = "";

        /**
         * Group-level tags, separate from the tags each Products item carries.
         */
        private List<KeyValuePair> tags = new ArrayList<>();//标签

        /**
         * Live list of the group's products, parcelled through Products.CREATOR.
         */
        private List<Products> mProducts = new ArrayList<>();

        private boolean isSelect = false;
        /**
         * Null until a product is chosen. It is parcelled as its own copy after mProducts, so
         * after a round trip it equals, but is not the same object as, the matching entry in
         * mProducts.
         */
        private Products selectProducts = null;


        /**
         * Starts with no selection: isSelect is false and selectProducts is null.
         */
        public ProductGroups() {
        }

        public String getDefaultId() {
            return defaultId;
        }

        public String getMutextype() {
            return mutextype;
        }

        public String getSeq() {
            return seq;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public List<KeyValuePair> getTags() {
            return tags;
        }

        /**
         * Returns the live product list itself, not a copy.
         */
        public List<Products> getmProducts() {
            return mProducts;
        }

        public void setDefaultId(String defaultId) {
            this.defaultId = defaultId;
        }

        public void setMutextype(String mutextype) {
            this.mutextype = mutextype;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTags(List<KeyValuePair> tags) {
            this.tags = tags;
        }

        public void setmProducts(List<Products> mProducts) {
            this.mProducts = mProducts;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * May be null; see selectProducts for why it stops being identical to a list entry after
         * parcelling.
         */
        public Products getSelectProducts() {
            return selectProducts;
        }

        public void setSelect(boolean select) {
            this.isSelect = select;
        }

        public void setSelectProducts(Products selectProducts) {
            this.selectProducts = selectProducts;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Strings first, then tags and products as typed lists, then the flag byte, then the
         * selected product as a standalone Parcelable.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.defaultId);
            dest.writeString(this.mutextype);
            dest.writeString(this.seq);
            dest.writeString(this.subtitle);
            dest.writeString(this.title);
            dest.writeTypedList(this.tags);
            dest.writeTypedList(this.mProducts);
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
            // Writes a null marker when nothing is selected, so the reader gets null back.
            dest.writeParcelable(this.selectProducts, flags);
        }

        /**
         * Mirrors writeToParcel step for step; the selected product is rebuilt with the Products
         * class loader.
         */
        protected ProductGroups(Parcel in) {
            this.defaultId = in.readString();
            this.mutextype = in.readString();
            this.seq = in.readString();
            this.subtitle = in.readString();
            this.title = in.readString();
            this.tags = in.createTypedArrayList(KeyValuePair.CREATOR);
            this.mProducts = in.createTypedArrayList(Products.CREATOR);
            this.isSelect = in.readByte() != 0;
            this.selectProducts = in.readParcelable(Products.class.getClassLoader());
        }

        public static final Creator<ProductGroups> CREATOR = new Creator<ProductGroups>() {
            @Override
            public ProductGroups createFromParcel(Parcel source) {
                return new ProductGroups(source);
            }

            @Override
            public ProductGroups[] newArray(int size) {
                return new ProductGroups[size];
            }
        };
    }


    /**
     * One purchasable block with a name, optional product groups, loose products, and two
     * ProducCanByDes descriptions named check and unCheck. Both lists start empty, while check and
     * unCheck start null because they have no initialiser.
     */
    public static class ProductCanby implements Parcelable {

        private String name = "";

        /**
         * Groups and loose products are independent lists. A product shown in a group is not
         * automatically in mProducts.
         */
        private List<ProductGroups> mProductGroups = new ArrayList<>();
        private List<Products> mProducts = new ArrayList<>();

        /**
         * check and unCheck are parcelled as standalone objects and may be null in either
         * direction.
         */
        private ProducCanByDes check;
        private ProducCanByDes unCheck;


        public ProductCanby() {
        }

        public String getName() {
            return name;
        }

        public List<ProductGroups> getmProductGroups() {
            return mProductGroups;
        }

        public List<Products> getmProducts() {
            return mProducts;
        }

        public ProducCanByDes getCheck() {
            return check;
        }

        public ProducCanByDes getUnCheck() {
            return unCheck;
        }


        public void setName(String name) {
            this.name = name;
        }

        public void setmProductGroups(List<ProductGroups> mProductGroups) {
            this.mProductGroups = mProductGroups;
        }

        public void setmProducts(List<Products> mProducts) {
            this.mProducts = mProducts;
        }


        public void setCheck(ProducCanByDes check) {
            this.check = check;
        }

        public void setUnCheck(ProducCanByDes unCheck) {
            this.unCheck = unCheck;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes name, the two typed lists, then check and unCheck in that order; the constructor
         * reads in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeTypedList(this.mProductGroups);
            dest.writeTypedList(this.mProducts);
            dest.writeParcelable(this.check, flags);
            dest.writeParcelable(this.unCheck, flags);
        }

        protected ProductCanby(Parcel in) {
            this.name = in.readString();
            this.mProductGroups = in.createTypedArrayList(ProductGroups.CREATOR);
            this.mProducts = in.createTypedArrayList(Products.CREATOR);
            // Both descriptions are read with ProducCanByDes's class loader so their stored class
            // names can be resolved.
            this.check = in.readParcelable(ProducCanByDes.class.getClassLoader());
            this.unCheck = in.readParcelable(ProducCanByDes.class.getClassLoader());
        }

        public static final Creator<ProductCanby> CREATOR = new Creator<ProductCanby>() {
            @Override
            public ProductCanby createFromParcel(Parcel source) {
                return new ProductCanby(source);
            }

            @Override
            public ProductCanby[] newArray(int size) {
                return new ProductCanby[size];
            }
        };
    }

    /**
     * An add-on service choice. The select text and the isSelect flag are independent, and
     * isDefault is a third boolean. maxsum and sum are strings, with sum starting at "1".
     */
    public static class Append implements Parcelable {
        private String id = "";
        private String title = "";
        private String select = "";
        private String value = "";
        /**
         * Boolean written as a byte right after value, before the remaining strings.
         */
        private boolean isDefault = false;
        private String txt = "";
        private String type = "";
        private String notename = "";
        private String noteurl = "";
        private String nurl = "";
        private String receipttype = "";
        private String receiptname = "";
        private String receiptvalue = "";
        private String receiptinvoice = "";
        private String maxsum = "";
        private String unit = "";
        /**
         * Defaults to "1", so a new Append counts as one unit until set.
         */
        private String sum = "1";
        /**
         * Live tag list, parcelled through KeyValuePair.CREATOR just before the isSelect byte.
         */
        private List<KeyValuePair> tags = new ArrayList<>();
        /**
         * 是否选中
         */
        private boolean isSelect = false;

        /**
         * Leaves sum at "1", both booleans false and tags empty.
         */
        public Append() {
        }

        public String getId() {
            return id;
        }

        public String getMaxsum() {
            return maxsum;
        }

        public String getNotename() {
            return notename;
        }

        public String getNoteurl() {
            return noteurl;
        }

        public String getNurl() {
            return nurl;
        }

        public String getReceiptinvoice() {
            return receiptinvoice;
        }

        public String getReceiptname() {
            return receiptname;
        }

        public String getReceipttype() {
            return receipttype;
        }

        public String getReceiptvalue() {
            return receiptvalue;
        }

        public String getSelect() {
            return select;
        }

        public String getSum() {
            return sum;
        }

        public List<KeyValuePair> getTags() {
            return tags;
        }

        public String getTitle() {
            return title;
        }

        public String getTxt() {
            return txt;
        }

        public String getType() {
            return type;
        }

        public String getUnit() {
            return unit;
        }

        public String getValue() {
            return value;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * The parameter is named aDefault because default is a Java keyword and cannot be used as
         * a name.
         */
        public void setDefault(boolean aDefault) {
            isDefault = aDefault;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMaxsum(String maxsum) {
            this.maxsum = maxsum;
        }

        public void setNotename(String notename) {
            this.notename = notename;
        }

        public void setNoteurl(String noteurl) {
            this.noteurl = noteurl;
        }

        public void setNurl(String nurl) {
            this.nurl = nurl;
        }

        public void setReceiptinvoice(String receiptinvoice) {
            this.receiptinvoice = receiptinvoice;
        }

        public void setReceiptname(String receiptname) {
            this.receiptname = receiptname;
        }

        public void setReceipttype(String receipttype) {
            this.receipttype = receipttype;
        }

        public void setReceiptvalue(String receiptvalue) {
            this.receiptvalue = receiptvalue;
        }

        public void setSelect(String select) {
            this.select = select;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public void setTags(List<KeyValuePair> tags) {
            this.tags = tags;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Overloads setSelect: this boolean form sets isSelect, while setSelect(String) sets the
         * select text.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * isDefault is written early, after value; isSelect is written last. The constructor reads
         * the two bytes at those same two positions.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.select);
            dest.writeString(this.value);
            dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
            dest.writeString(this.txt);
            dest.writeString(this.type);
            dest.writeString(this.notename);
            dest.writeString(this.noteurl);
            dest.writeString(this.nurl);
            dest.writeString(this.receipttype);
            dest.writeString(this.receiptname);
            dest.writeString(this.receiptvalue);
            dest.writeString(this.receiptinvoice);
            dest.writeString(this.maxsum);
            dest.writeString(this.unit);
            dest.writeString(this.sum);
            dest.writeTypedList(this.tags);
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        }

        protected Append(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.select = in.readString();
            this.value = in.readString();
            this.isDefault = in.readByte() != 0;
            this.txt = in.readString();
            this.type = in.readString();
            this.notename = in.readString();
            this.noteurl = in.readString();
            this.nurl = in.readString();
            this.receipttype = in.readString();
            this.receiptname = in.readString();
            this.receiptvalue = in.readString();
            this.receiptinvoice = in.readString();
            this.maxsum = in.readString();
            this.unit = in.readString();
            this.sum = in.readString();
            this.tags = in.createTypedArrayList(KeyValuePair.CREATOR);
            this.isSelect = in.readByte() != 0;
        }

        public static final Creator<Append> CREATOR = new Creator<Append>() {
            @Override
            public Append createFromParcel(Parcel source) {
                return new Append(source);
            }

            @Override
            public Append[] newArray(int size) {
                return new Append[size];
            }
        };
    }

    /**
     * One information row with icon, title, body, link and extra link-text pairs, all parcelled in
     * declaration order.
     */
    public static class FlightInfoItem implements Parcelable {
        /**
         * 重要提示 icon
         */
        private String icon = "";
        /**
         * 标题 title
         */
        private String title = "";

        private String ticon = "";
        /**
         * 内容
         */
        private String info = "";
        /**
         * 链接地址
         */
        private String url = "";

        /**
         * Extra link pairs; empty by default and parcelled last.
         */
        private List<KeyValuePair> urltxts = new ArrayList<>();

        public FlightInfoItem() {
        }

        public String getIcon() {
            return icon;
        }

        public String getInfo() {
            return info;
        }

        public String getTicon() {
            return ticon;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public List<KeyValuePair> getUrltxts() {
            return urltxts;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setTicon(String ticon) {
            this.ticon = ticon;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrltxts(List<KeyValuePair> urltxts) {
            this.urltxts = urltxts;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the five strings, then urltxts; the constructor reads them back in that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            dest.writeString(this.title);
            dest.writeString(this.ticon);
            dest.writeString(this.info);
            dest.writeString(this.url);
            dest.writeTypedList(this.urltxts);
        }

        protected FlightInfoItem(Parcel in) {
            this.icon = in.readString();
            this.title = in.readString();
            this.ticon = in.readString();
            this.info = in.readString();
            this.url = in.readString();
            this.urltxts = in.createTypedArrayList(KeyValuePair.CREATOR);
        }

        public static final Creator<FlightInfoItem> CREATOR = new Creator<FlightInfoItem>() {
            @Override
            public FlightInfoItem createFromParcel(Parcel source) {
                return new FlightInfoItem(source);
            }

            @Override
            public FlightInfoItem[] newArray(int size) {
                return new FlightInfoItem[size];
            }
        };
    }


    /**
     * A journey entry with display strings and its list of Fly legs. The legs are kept as an
     * ArrayList, which the setter and getter also require.
     */
    public static class Flight implements Parcelable {
        private String name = "";
        private String txt = "";
        private String date = "";
        private String info = "";
        private String sc = "";
        private String ec = "";
        private String dep = "";
        private String arr = "";
        private String depcity = "";
        private String arrcity = "";
        private String dc = "";
        private String ac = "";

        /**
         * 航段
         */
        private ArrayList<Fly> flys = new ArrayList<>();

        public Flight() {
        }

        public String getName() {
            return name;
        }

        public String getTxt() {
            return txt;
        }

        public String getDate() {
            return date;
        }

        public String getInfo() {
            return info;
        }

        public String getSc() {
            return sc;
        }

        public String getEc() {
            return ec;
        }

        public String getDep() {
            return dep;
        }

        public String getArr() {
            return arr;
        }

        public String getDepcity() {
            return depcity;
        }

        public String getArrcity() {
            return arrcity;
        }

        public String getAc() {
            return ac;
        }

        public String getDc() {
            return dc;
        }

        public ArrayList<Fly> getFlys() {
            return flys;
        }

        public void setArr(String arr) {
            this.arr = arr;
        }

        public void setArrcity(String arrcity) {
            this.arrcity = arrcity;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDep(String dep) {
            this.dep = dep;
        }

        public void setDepcity(String depcity) {
            this.depcity = depcity;
        }

        public void setEc(String ec) {
            this.ec = ec;
        }

        /**
         * Requires an ArrayList, not any List, because the field itself is typed ArrayList.
         */
        public void setFlys(ArrayList<Fly> flys) {
            this.flys = flys;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSc(String sc) {
            this.sc = sc;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public void setAc(String ac) {
            this.ac = ac;
        }

        public void setDc(String dc) {
            this.dc = dc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Twelve strings come first and the legs come last, so adding a string field means
         * inserting it before writeTypedList on both sides.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.txt);
            dest.writeString(this.date);
            dest.writeString(this.info);
            dest.writeString(this.sc);
            dest.writeString(this.ec);
            dest.writeString(this.dep);
            dest.writeString(this.arr);
            dest.writeString(this.depcity);
            dest.writeString(this.arrcity);
            dest.writeString(this.dc);
            dest.writeString(this.ac);
            dest.writeTypedList(this.flys);
        }

        protected Flight(Parcel in) {
            this.name = in.readString();
            this.txt = in.readString();
            this.date = in.readString();
            this.info = in.readString();
            this.sc = in.readString();
            this.ec = in.readString();
            this.dep = in.readString();
            this.arr = in.readString();
            this.depcity = in.readString();
            this.arrcity = in.readString();
            this.dc = in.readString();
            this.ac = in.readString();
            // Each leg is rebuilt through Fly.CREATOR; a null marker gives a null flys list.
            this.flys = in.createTypedArrayList(Fly.CREATOR);
        }

        public static final Creator<Flight> CREATOR = new Creator<Flight>() {
            @Override
            public Flight createFromParcel(Parcel source) {
                return new Flight(source);
            }

            @Override
            public Flight[] newArray(int size) {
                return new Flight[size];
            }
        };
    }

    /**
     * A single flight leg with many display strings, an optional FlyChange, a list of Rule entries
     * and one boolean. Every String starts empty, change starts null and rules starts as an empty
     * list. All of them are parcelled in one long fixed sequence.
     */
    public static class Fly implements Parcelable {
        private String com = "";
        private String no = "";
        private String airCode = "";
        private String t = "";
        private String flydate = "";
        private String st = "";
        private String std = "";
        private String et = "";
        private String etd = "";
        private String sc = "";
        private String ec = "";

        private String shz = "";
        private String ehz = "";

        private String s = "";
        private String e = "";

        /**
         * rule and ruletag are plain strings independent of the rules list declared further down.
         */
        private String rule = "";
        private String ruletag = "";
        private String chg = "";
        private String refund = "";

        /**
         * The stop strings are independent texts; nothing here derives one from another, for
         * example counts from names.
         */
        private String stopN = "";
        private String stopTi = "";
        private String stopTitype = "";
        private String stopName = "";
        private String stopContent = "";
        private String stopcity = "";
        private String stopmin = "";
        private String stopnoairport = "";

        /**
         * The jt strings mirror the stop strings in shape but are stored and parcelled separately.
         */
        private String jtN = "";
        private String jtTi = "";
        private String jtTitype = "";
        private String jtName = "";
        private String jtContent = "";
        private String txt = "";
        private String tit = "";
        private String normalTi = "";
        private String titmin = "";
        private String date = "";
        private String datetime = "";

        private String tp = "";

        private String age = "";

        private String scode = "";
        private String ecode = "";

        private String fd = "";
        private String shairc = "";
        private String shno = "";
        private String sttime = "";
        private String ettime = "";
        /**
         * Null unless set. writeParcelable writes a null marker, so a leg without a change comes
         * back with change still null.
         */
        private FlyChange change = null;
        /**
         * Live list of Rule entries, empty by default, parcelled right after change.
         */
        private ArrayList<Rule> rules = new ArrayList<>();

        /**
         * The only boolean in Fly; it is parcelled as a byte between the rules list and stime.
         */
        private boolean tpflag = false;
        private String stime = "";
        private String etime = "";
        /**
         * Last field written and read; new fields appended after it keep the earlier stream layout
         * unchanged.
         */
        private String baggage = "";

        /**
         * Leaves every String empty, change null, rules empty and tpflag false.
         */
        public Fly() {
        }

        public String getRuletag() {
            return ruletag;
        }

        public String getStime() {
            return stime;
        }

        public String getEtime() {
            return etime;
        }

        public boolean isTpflag() {
            return tpflag;
        }

        public String getFd() {
            return fd;
        }

        public String getShairc() {
            return shairc;
        }

        public String getShno() {
            return shno;
        }

        public String getEttime() {
            return ettime;
        }

        /**
         * Returns the live rule list, so callers' edits change what is parcelled.
         */
        public ArrayList<Rule> getRules() {
            return rules;
        }

        /**
         * May return null; guard before reading name, color, content or flightparam.
         */
        public FlyChange getChange() {
            return change;
        }

        public String getSttime() {
            return sttime;
        }

        public String getCom() {
            return com;
        }

        public String getNo() {
            return no;
        }

        public String getAirCode() {
            return airCode;
        }

        public String getT() {
            return t;
        }

        public String getFlydate() {
            return flydate;
        }

        public String getSt() {
            return st;
        }

        public String getStd() {
            return std;
        }

        public String getEt() {
            return et;
        }

        public String getEtd() {
            return etd;
        }

        public String getSc() {
            return sc;
        }

        public String getEc() {
            return ec;
        }

        public String getShz() {
            return shz;
        }

        public String getEhz() {
            return ehz;
        }

        public String getS() {
            return s;
        }

        public String getE() {
            return e;
        }

        public String getRule() {
            return rule;
        }

        public String getChg() {
            return chg;
        }

        public String getRefund() {
            return refund;
        }

        public String getStopN() {
            return stopN;
        }

        public String getStopTi() {
            return stopTi;
        }

        public String getStopTitype() {
            return stopTitype;
        }

        public String getStopName() {
            return stopName;
        }

        public String getStopContent() {
            return stopContent;
        }

        public String getStopcity() {
            return stopcity;
        }

        public String getStopmin() {
            return stopmin;
        }

        public String getStopnoairport() {
            return stopnoairport;
        }

        public String getJtN() {
            return jtN;
        }

        public String getJtTi() {
            return jtTi;
        }

        public String getJtTitype() {
            return jtTitype;
        }

        public String getJtName() {
            return jtName;
        }

        public String getJtContent() {
            return jtContent;
        }

        public String getTxt() {
            return txt;
        }

        public String getTit() {
            return tit;
        }

        public String getNormalTi() {
            return normalTi;
        }

        public String getTitmin() {
            return titmin;
        }

        public String getDate() {
            return date;
        }

        public String getDatetime() {
            return datetime;
        }

        public String getTp() {
            return tp;
        }

        public String getAge() {
            return age;
        }

        public String getScode() {
            return scode;
        }

        public String getEcode() {
            return ecode;
        }

        public void setCom(String com) {
            this.com = com;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public void setAirCode(String airCode) {
            this.airCode = airCode;
        }

        public void setT(String t) {
            this.t = t;
        }

        public void setFlydate(String flydate) {
            this.flydate = flydate;
        }

        public void setSt(String st) {
            this.st = st;
        }

        public void setStd(String std) {
            this.std = std;
        }

        public void setEt(String et) {
            this.et = et;
        }

        public void setEtd(String etd) {
            this.etd = etd;
        }

        public void setSc(String sc) {
            this.sc = sc;
        }

        public void setEc(String ec) {
            this.ec = ec;
        }

        public void setShz(String shz) {
            this.shz = shz;
        }

        public void setEhz(String ehz) {
            this.ehz = ehz;
        }

        public void setS(String s) {
            this.s = s;
        }

        public void setE(String e) {
            this.e = e;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public void setRuletag(String ruletag) {
            this.ruletag = ruletag;
        }

        public void setChg(String chg) {
            this.chg = chg;
        }

        public void setRefund(String refund) {
            this.refund = refund;
        }

        public void setStopN(String stopN) {
            this.stopN = stopN;
        }

        public void setStopTi(String stopTi) {
            this.stopTi = stopTi;
        }

        public void setStopTitype(String stopTitype) {
            this.stopTitype = stopTitype;
        }

        public void setStopName(String stopName) {
            this.stopName = stopName;
        }

        public void setStopContent(String stopContent) {
            this.stopContent = stopContent;
        }

        public void setStopcity(String stopcity) {
            this.stopcity = stopcity;
        }

        public void setStopmin(String stopmin) {
            this.stopmin = stopmin;
        }

        public void setStopnoairport(String stopnoairport) {
            this.stopnoairport = stopnoairport;
        }

        public void setJtN(String jtN) {
            this.jtN = jtN;
        }

        public void setJtTi(String jtTi) {
            this.jtTi = jtTi;
        }

        public void setJtTitype(String jtTitype) {
            this.jtTitype = jtTitype;
        }

        public void setJtName(String jtName) {
            this.jtName = jtName;
        }

        public void setJtContent(String jtContent) {
            this.jtContent = jtContent;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public void setTit(String tit) {
            this.tit = tit;
        }

        public void setNormalTi(String normalTi) {
            this.normalTi = normalTi;
        }

        public void setTitmin(String titmin) {
            this.titmin = titmin;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public void setTp(String tp) {
            this.tp = tp;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setScode(String scode) {
            this.scode = scode;
        }

        public void setEcode(String ecode) {
            this.ecode = ecode;
        }

        public void setFd(String fd) {
            this.fd = fd;
        }

        public void setShairc(String shairc) {
            this.shairc = shairc;
        }

        public void setShno(String shno) {
            this.shno = shno;
        }

        public void setSttime(String sttime) {
            this.sttime = sttime;
        }

        public void setEttime(String ettime) {
            this.ettime = ettime;
        }

        public void setChange(FlyChange change) {
            this.change = change;
        }

        public void setRules(ArrayList<Rule> rules) {
            this.rules = rules;
        }

        public void setTpflag(boolean tpflag) {
            this.tpflag = tpflag;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        public void setEtime(String etime) {
            this.etime = etime;
        }

        public String getBaggage() {
            return baggage;
        }

        public void setBaggage(String baggage) {
            this.baggage = baggage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The long run of writeString calls must match the constructor line for line. A swap
         * between two String fields throws nothing; it just exchanges their values after a round
         * trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.com);
            dest.writeString(this.no);
            dest.writeString(this.airCode);
            dest.writeString(this.t);
            dest.writeString(this.flydate);
            dest.writeString(this.st);
            dest.writeString(this.std);
            dest.writeString(this.et);
            dest.writeString(this.etd);
            dest.writeString(this.sc);
            dest.writeString(this.ec);
            dest.writeString(this.shz);
            dest.writeString(this.ehz);
            dest.writeString(this.s);
            dest.writeString(this.e);
            dest.writeString(this.rule);
            dest.writeString(this.ruletag);
            dest.writeString(this.chg);
            dest.writeString(this.refund);
            dest.writeString(this.stopN);
            dest.writeString(this.stopTi);
            dest.writeString(this.stopTitype);
            dest.writeString(this.stopName);
            dest.writeString(this.stopContent);
            dest.writeString(this.stopcity);
            dest.writeString(this.stopmin);
            dest.writeString(this.stopnoairport);
            dest.writeString(this.jtN);
            dest.writeString(this.jtTi);
            dest.writeString(this.jtTitype);
            dest.writeString(this.jtName);
            dest.writeString(this.jtContent);
            dest.writeString(this.txt);
            dest.writeString(this.tit);
            dest.writeString(this.normalTi);
            dest.writeString(this.titmin);
            dest.writeString(this.date);
            dest.writeString(this.datetime);
            dest.writeString(this.tp);
            dest.writeString(this.age);
            dest.writeString(this.scode);
            dest.writeString(this.ecode);
            dest.writeString(this.fd);
            dest.writeString(this.shairc);
            dest.writeString(this.shno);
            dest.writeString(this.sttime);
            dest.writeString(this.ettime);
            // Writes change as a standalone Parcelable (or a null marker) before the rules list.
            dest.writeParcelable(this.change, flags);
            dest.writeTypedList(this.rules);
            // tpflag becomes 1 or 0 here and is read back as "non-zero means true".
            dest.writeByte(this.tpflag ? (byte) 1 : (byte) 0);
            dest.writeString(this.stime);
            dest.writeString(this.etime);
            dest.writeString(this.baggage);
        }

        /**
         * Reads the same sequence back; change uses FlyChange's class loader and rules uses
         * Rule.CREATOR.
         */
        protected Fly(Parcel in) {
            this.com = in.readString();
            this.no = in.readString();
            this.airCode = in.readString();
            this.t = in.readString();
            this.flydate = in.readString();
            this.st = in.readString();
            this.std = in.readString();
            this.et = in.readString();
            this.etd = in.readString();
            this.sc = in.readString();
            this.ec = in.readString();
            this.shz = in.readString();
            this.ehz = in.readString();
            this.s = in.readString();
            this.e = in.readString();
            this.rule = in.readString();
            this.ruletag = in.readString();
            this.chg = in.readString();
            this.refund = in.readString();
            this.stopN = in.readString();
            this.stopTi = in.readString();
            this.stopTitype = in.readString();
            this.stopName = in.readString();
            this.stopContent = in.readString();
            this.stopcity = in.readString();
            this.stopmin = in.readString();
            this.stopnoairport = in.readString();
            this.jtN = in.readString();
            this.jtTi = in.readString();
            this.jtTitype = in.readString();
            this.jtName = in.readString();
            this.jtContent = in.readString();
            this.txt = in.readString();
            this.tit = in.readString();
            this.normalTi = in.readString();
            this.titmin = in.readString();
            this.date = in.readString();
            this.datetime = in.readString();
            this.tp = in.readString();
            this.age = in.readString();
            this.scode = in.readString();
            this.ecode = in.readString();
            this.fd = in.readString();
            this.shairc = in.readString();
            this.shno = in.readString();
            this.sttime = in.readString();
            this.ettime = in.readString();
            // Returns null when the writer stored a null marker for change.
            this.change = in.readParcelable(FlyChange.class.getClassLoader());
            this.rules = in.createTypedArrayList(Rule.CREATOR);
            this.tpflag = in.readByte() != 0;
            this.stime = in.readString();
            this.etime = in.readString();
            this.baggage = in.readString();
        }

        public static final Creator<Fly> CREATOR = new Creator<Fly>() {
            @Override
            public Fly createFromParcel(Parcel source) {
                return new Fly(source);
            }

            @Override
            public Fly[] newArray(int size) {
                return new Fly[size];
            }
        };
    }

    /**
     * 航变
     */
    public static class FlyChange implements Parcelable {
        /**
         * All four strings start empty and are parcelled in declaration order: name, color,
         * content, flightparam.
         */
        private String name = "";
        private String color = "";
        private String content = "";
        private String flightparam = "";

        public FlyChange() {
        }

        public String getColor() {
            return color;
        }

        public String getContent() {
            return content;
        }

        public String getFlightparam() {
            return flightparam;
        }

        public String getName() {
            return name;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFlightparam(String flightparam) {
            this.flightparam = flightparam;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here (name, color, content, flightparam) differs from the order the getters
         * are declared in; only this order and the constructor's must agree.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.color);
            dest.writeString(this.content);
            dest.writeString(this.flightparam);
        }

        protected FlyChange(Parcel in) {
            this.name = in.readString();
            this.color = in.readString();
            this.content = in.readString();
            this.flightparam = in.readString();
        }

        public static final Creator<FlyChange> CREATOR = new Creator<FlyChange>() {
            @Override
            public FlyChange createFromParcel(Parcel source) {
                return new FlyChange(source);
            }

            @Override
            public FlyChange[] newArray(int size) {
                return new FlyChange[size];
            }
        };
    }

    /**
     * 规则
     */
    public static class Rule implements Parcelable {
        /**
         * Two strings parcelled as n then c; both start empty.
         */
        private String n = "";
        private String c = "";

        public Rule() {
        }

        public String getC() {
            return c;
        }

        public String getN() {
            return n;
        }

        public void setC(String c) {
            this.c = c;
        }

        public void setN(String n) {
            this.n = n;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes n before c; the constructor reads them in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.n);
            dest.writeString(this.c);
        }

        protected Rule(Parcel in) {
            this.n = in.readString();
            this.c = in.readString();
        }

        public static final Creator<Rule> CREATOR = new Creator<Rule>() {
            @Override
            public Rule createFromParcel(Parcel source) {
                return new Rule(source);
            }

            @Override
            public Rule[] newArray(int size) {
                return new Rule[size];
            }
        };
    }

    /**
     * Three strings parcelled in the order type, tips, strength; CabinPrice always holds a default
     * instance of this class.
     */
    public static class PassengerBookRule implements Parcelable {
        private String type = "";
        private String tips = "";
        private String strength = "";

        public PassengerBookRule() {
        }

        public String getStrength() {
            return strength;
        }

        public String getTips() {
            return tips;
        }

        public String getType() {
            return type;
        }

        public void setStrength(String strength) {
            this.strength = strength;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order here is type, tips, strength. The getters are listed in another order, which has
         * no effect on the parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.tips);
            dest.writeString(this.strength);
        }

        protected PassengerBookRule(Parcel in) {
            this.type = in.readString();
            this.tips = in.readString();
            this.strength = in.readString();
        }

        public static final Creator<PassengerBookRule> CREATOR = new Creator<PassengerBookRule>() {
            @Override
            public PassengerBookRule createFromParcel(Parcel source) {
                return new PassengerBookRule(source);
            }

            @Override
            public PassengerBookRule[] newArray(int size) {
                return new PassengerBookRule[size];
            }
        };
    }

    /**
     * Six share-related strings with no initialisers, so a new Other returns null from every
     * getter. writeString handles those nulls, and readString returns them as null.
     */
    public static class Other implements Parcelable {
        private String shareTitle;
        private String sms;
        private String weixinTitle;
        private String weixinTxt;
        private String weixinUrl;
        private String weixinPic;

        public Other() {
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getSms() {
            return sms;
        }

        public String getWeixinPic() {
            return weixinPic;
        }

        public String getWeixinTitle() {
            return weixinTitle;
        }

        public String getWeixinTxt() {
            return weixinTxt;
        }

        public String getWeixinUrl() {
            return weixinUrl;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public void setSms(String sms) {
            this.sms = sms;
        }

        public void setWeixinPic(String weixinPic) {
            this.weixinPic = weixinPic;
        }

        public void setWeixinTitle(String weixinTitle) {
            this.weixinTitle = weixinTitle;
        }

        public void setWeixinTxt(String weixinTxt) {
            this.weixinTxt = weixinTxt;
        }

        public void setWeixinUrl(String weixinUrl) {
            this.weixinUrl = weixinUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel order is shareTitle, sms, weixinTitle, weixinTxt, weixinUrl, weixinPic. It
         * differs from the getter order but must match the constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.shareTitle);
            dest.writeString(this.sms);
            dest.writeString(this.weixinTitle);
            dest.writeString(this.weixinTxt);
            dest.writeString(this.weixinUrl);
            dest.writeString(this.weixinPic);
        }

        protected Other(Parcel in) {
            this.shareTitle = in.readString();
            this.sms = in.readString();
            this.weixinTitle = in.readString();
            this.weixinTxt = in.readString();
            this.weixinUrl = in.readString();
            this.weixinPic = in.readString();
        }

        public static final Creator<Other> CREATOR = new Creator<Other>() {
            @Override
            public Other createFromParcel(Parcel source) {
                return new Other(source);
            }

            @Override
            public Other[] newArray(int size) {
                return new Other[size];
            }
        };
    }

    /**
     * A message with a list of button pairs; CabinPrice holds it only when set.
     */
    public static class Tip implements Parcelable {
        private String content = "";
        /**
         * Typed as ArrayList, so the setter needs an ArrayList. createTypedArrayList returns one,
         * which keeps the Parcel constructor's assignment valid.
         */
        private ArrayList<KeyValuePair> btns = new ArrayList<>();

        public Tip() {
        }

        public ArrayList<KeyValuePair> getBtns() {
            return btns;
        }

        public String getContent() {
            return content;
        }

        public void setBtns(ArrayList<KeyValuePair> btns) {
            this.btns = btns;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes content and then the button pairs; an absent button list is marked and read back
         * as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeTypedList(this.btns);
        }

        protected Tip(Parcel in) {
            this.content = in.readString();
            this.btns = in.createTypedArrayList(KeyValuePair.CREATOR);
        }

        public static final Creator<Tip> CREATOR = new Creator<Tip>() {
            @Override
            public Tip createFromParcel(Parcel source) {
                return new Tip(source);
            }

            @Override
            public Tip[] newArray(int size) {
                return new Tip[size];
            }
        };
    }

    /**
     * Optional block whose strings have no initialisers and start null; only btns starts as an
     * empty list. CabinPrice keeps it null until set.
     */
    public static class USAPost implements Parcelable {
        /**
         * 是否必填0 否
         */
        private String must;
        private String name;
        private String url;

        private String tip;

        private String country;

        /**
         * Button pairs parcelled last, after the five strings.
         */
        private ArrayList<KeyValuePair> btns = new ArrayList<>();

        public USAPost() {
        }

        public ArrayList<KeyValuePair> getBtns() {
            return btns;
        }

        public String getCountry() {
            return country;
        }

        public String getMust() {
            return must;
        }

        public String getName() {
            return name;
        }

        public String getTip() {
            return tip;
        }

        public String getUrl() {
            return url;
        }

        public void setBtns(ArrayList<KeyValuePair> btns) {
            this.btns = btns;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setMust(String must) {
            this.must = must;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes must, name, url, tip, country, then btns. The getter declaration order does not
         * matter; this sequence and the constructor's must agree.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.must);
            dest.writeString(this.name);
            dest.writeString(this.url);
            dest.writeString(this.tip);
            dest.writeString(this.country);
            dest.writeTypedList(this.btns);
        }

        protected USAPost(Parcel in) {
            this.must = in.readString();
            this.name = in.readString();
            this.url = in.readString();
            this.tip = in.readString();
            this.country = in.readString();
            this.btns = in.createTypedArrayList(KeyValuePair.CREATOR);
        }

        public static final Creator<USAPost> CREATOR = new Creator<USAPost>() {
            @Override
            public USAPost createFromParcel(Parcel source) {
                return new USAPost(source);
            }

            @Override
            public USAPost[] newArray(int size) {
                return new USAPost[size];
            }
        };
    }

    /**
     * 券
     */
    public static class SelectCoupon implements Parcelable {

        /**
         * 券id
         */
        private String id = "";

        /**
         * 券名称
         */
        private String name = "";

        /**
         * Free text stored between name and value in the parcel.
         */
        private String desc = "";

        /**
         * 面值
         */
        private String value = "";

        /**
         * 优惠券类型
         */
        private String type = "";

        /**
         * 滑块提示
         */
        private String slideText = "";

        /**
         * Last string written and read; its default is empty.
         */
        private String externalText = "";


        public SelectCoupon() {
        }

        public String getDesc() {
            return desc;
        }

        public String getExternalText() {
            return externalText;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSlideText() {
            return slideText;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExternalText(String externalText) {
            this.externalText = externalText;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSlideText(String slideText) {
            this.slideText = slideText;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Seven strings in declaration order; any new field has to be added at the same spot on
         * both sides.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.desc);
            dest.writeString(this.value);
            dest.writeString(this.type);
            dest.writeString(this.slideText);
            dest.writeString(this.externalText);
        }

        protected SelectCoupon(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.desc = in.readString();
            this.value = in.readString();
            this.type = in.readString();
            this.slideText = in.readString();
            this.externalText = in.readString();
        }

        public static final Creator<SelectCoupon> CREATOR = new Creator<SelectCoupon>() {
            @Override
            public SelectCoupon createFromParcel(Parcel source) {
                return new SelectCoupon(source);
            }

            @Override
            public SelectCoupon[] newArray(int size) {
                return new SelectCoupon[size];
            }
        };
    }

    /**
     * One receipt option with a type, a table of key-value rows, pickup choices, detail entries,
     * issue pairs, its own delivery modes and an optional default address. Most fields start
     * empty; defAdd starts null.
     */
    public static class Receipt implements Parcelable {
        private String type = "";
        /**
         * A list of rows, each row an ArrayList of KeyValuePair. It is parcelled with the generic
         * writeList and readList rather than a typed-list call, because the elements are lists,
         * not Parcelables.
         */
        private ArrayList<ArrayList<KeyValuePair>> datas = new ArrayList<>();
        /**
         * Typed as ArrayList<Get>; createTypedArrayList returns an ArrayList, so the Parcel
         * constructor can assign it directly.
         */
        private ArrayList<Get> gets = new ArrayList<>();
        private String def = "";
        private String name = "";
        private String tips = "";
        private String typeName = "";

        private List<DetailsData> details = new ArrayList<>();
        private List<KeyValuePair> issues = new ArrayList<>();

        /**
         * This receipt's own delivery modes, separate from CabinPrice's top-level postmodeList.
         */
        private List<BunkPrice.PostMode> postModes = new ArrayList<>();
        /**
         * Null until set; parcelled as a standalone BunkPrice.tk_ct or as a null marker.
         */
        private BunkPrice.tk_ct defAdd = null;//默认地址

        private String emailDes = "";
        private String unifiedlink = "";//统一开票连接

        private String exampleText = "";
        private String exampleUrl = "";

        /**
         * Last field in the parcel, after exampleUrl.
         */
        private String postExpectTips = "";//邮寄时预计送达时间


        /**
         * Starts with empty lists, empty strings and a null defAdd.
         */
        public Receipt() {
        }

        /**
         * Returns the live nested list; changing rows through it changes what writeList writes
         * later.
         */
        public ArrayList<ArrayList<KeyValuePair>> getDatas() {
            return datas;
        }

        public String getDef() {
            return def;
        }

        /**
         * May return null on a new or unparcelled receipt that had no default address.
         */
        public BunkPrice.tk_ct getDefAdd() {
            return defAdd;
        }

        public List<DetailsData> getDetails() {
            return details;
        }

        public String getEmailDes() {
            return emailDes;
        }

        public String getExampleText() {
            return exampleText;
        }

        public String getExampleUrl() {
            return exampleUrl;
        }

        public ArrayList<Get> getGets() {
            return gets;
        }

        public List<KeyValuePair> getIssues() {
            return issues;
        }

        public String getName() {
            return name;
        }

        public String getPostExpectTips() {
            return postExpectTips;
        }

        public List<BunkPrice.PostMode> getPostModes() {
            return postModes;
        }

        public String getTips() {
            return tips;
        }

        public String getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getUnifiedlink() {
            return unifiedlink;
        }

        public void setDatas(ArrayList<ArrayList<KeyValuePair>> datas) {
            this.datas = datas;
        }

        public void setDef(String def) {
            this.def = def;
        }

        public void setDefAdd(BunkPrice.tk_ct defAdd) {
            this.defAdd = defAdd;
        }

        public void setDetails(List<DetailsData> details) {
            this.details = details;
        }

        public void setEmailDes(String emailDes) {
            this.emailDes = emailDes;
        }

        public void setExampleText(String exampleText) {
            this.exampleText = exampleText;
        }

        public void setExampleUrl(String exampleUrl) {
            this.exampleUrl = exampleUrl;
        }

        public void setGets(ArrayList<Get> gets) {
            this.gets = gets;
        }

        public void setIssues(List<KeyValuePair> issues) {
            this.issues = issues;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPostExpectTips(String postExpectTips) {
            this.postExpectTips = postExpectTips;
        }

        public void setPostModes(List<BunkPrice.PostMode> postModes) {
            this.postModes = postModes;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setUnifiedlink(String unifiedlink) {
            this.unifiedlink = unifiedlink;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * datas is written with writeList, right after type and before the pickup choices, so the
         * reader must call readList at exactly the same point.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            // writeList writes the outer size and then each inner ArrayList as a generic value,
            // element by element.
            dest.writeList(this.datas);
            dest.writeTypedList(this.gets);
            dest.writeString(this.def);
            dest.writeString(this.name);
            dest.writeString(this.tips);
            dest.writeString(this.typeName);
            dest.writeTypedList(this.details);
            dest.writeTypedList(this.issues);
            dest.writeTypedList(this.postModes);
            dest.writeParcelable(this.defAdd, flags);
            dest.writeString(this.emailDes);
            dest.writeString(this.unifiedlink);
            dest.writeString(this.exampleText);
            dest.writeString(this.exampleUrl);
            dest.writeString(this.postExpectTips);
        }

        protected Receipt(Parcel in) {
            this.type = in.readString();
            // readList appends to the list it is given rather than returning one, so a list must
            // exist here before the call.
            this.datas = new ArrayList<ArrayList<KeyValuePair>>();
            Type type = new TypeToken<ArrayList<KeyValuePair>>() {
            }.getType();
            // Reads the nested rows at the position where writeList put them, before the pickup
            // choices.
            in.readList(this.datas, type.getClass().getClassLoader());
            this.gets = in.createTypedArrayList(Get.CREATOR);
            this.def = in.readString();
            this.name = in.readString();
            this.tips = in.readString();
            this.typeName = in.readString();
            this.details = in.createTypedArrayList(DetailsData.CREATOR);
            this.issues = in.createTypedArrayList(KeyValuePair.CREATOR);
            this.postModes = in.createTypedArrayList(BunkPrice.PostMode.CREATOR);
            // Rebuilds the default address, or null if the writer stored a null marker.
            this.defAdd = in.readParcelable(BunkPrice.tk_ct.class.getClassLoader());
            this.emailDes = in.readString();
            this.unifiedlink = in.readString();
            this.exampleText = in.readString();
            this.exampleUrl = in.readString();
            this.postExpectTips = in.readString();
        }

        public static final Creator<Receipt> CREATOR = new Creator<Receipt>() {
            @Override
            public Receipt createFromParcel(Parcel source) {
                return new Receipt(source);
            }

            @Override
            public Receipt[] newArray(int size) {
                return new Receipt[size];
            }
        };
    }


    /**
     * One pickup choice with name, value, address text, invoice text and a selection flag. Unlike
     * DetailsData, the flag here is parcelled.
     */
    public static class Get implements Parcelable {
        private String name = "";
        private String value = "";
        private String selfaddr = "";
        private String invoice = "";
        /**
         * Written as a byte after the four strings and restored as "non-zero means true".
         */
        private boolean isSelect = false;

        public Get() {
        }

        public String getInvoice() {
            return invoice;
        }

        public String getName() {
            return name;
        }

        public String getSelfaddr() {
            return selfaddr;
        }

        public String getValue() {
            return value;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setInvoice(String invoice) {
            this.invoice = invoice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setSelfaddr(String selfaddr) {
            this.selfaddr = selfaddr;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the four strings in declaration order and then the flag byte.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.value);
            dest.writeString(this.selfaddr);
            dest.writeString(this.invoice);
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        }

        protected Get(Parcel in) {
            this.name = in.readString();
            this.value = in.readString();
            this.selfaddr = in.readString();
            this.invoice = in.readString();
            this.isSelect = in.readByte() != 0;
        }

        public static final Creator<Get> CREATOR = new Creator<Get>() {
            @Override
            public Get createFromParcel(Parcel source) {
                return new Get(source);
            }

            @Override
            public Get[] newArray(int size) {
                return new Get[size];
            }
        };
    }


    /**
     * One invoice detail entry with type, name, description, default and issue texts and several
     * company strings. Only the strings are parcelled.
     */
    public static class DetailsData implements Parcelable {

        private String detailType = "";
        private String detailTypeName = "";
        private String des = "";//描述
        private String def = "";
        private String defIssue = "";
        private String issueType = "";

        private String iType = "";
        private String invoice = "";

        //个人
        private String emailAdd = "";

        //公司
        private String nsrsbh = "";
        private String yhzh = "";
        private String dzdh = "";


        /**
         * Left out of the parcel: writeToParcel and the Parcel constructor both skip it. A
         * DetailsData rebuilt from a Parcel therefore always starts with isSelect false, whatever
         * it held before.
         */
        private boolean isSelect = false;


        /**
         * Leaves all strings empty and isSelect false.
         */
        public DetailsData() {
        }

        public String getDef() {
            return def;
        }

        public String getDefIssue() {
            return defIssue;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public String getDes() {
            return des;
        }

        public String getDetailType() {
            return detailType;
        }

        public String getDetailTypeName() {
            return detailTypeName;
        }

        public String getEmailAdd() {
            return emailAdd;
        }

        public String getIssueType() {
            return issueType;
        }

        public String getInvoice() {
            return invoice;
        }

        public String getNsrsbh() {
            return nsrsbh;
        }

        public String getYhzh() {
            return yhzh;
        }

        public String getDzdh() {
            return dzdh;
        }

        /**
         * The accessor names getiType and setiType keep the field's lowercase i as it stands.
         */
        public String getiType() {
            return iType;
        }

        public void setDef(String def) {
            this.def = def;
        }

        public void setDefIssue(String defIssue) {
            this.defIssue = defIssue;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setDetailType(String detailType) {
            this.detailType = detailType;
        }

        public void setDetailTypeName(String detailTypeName) {
            this.detailTypeName = detailTypeName;
        }

        public void setEmailAdd(String emailAdd) {
            this.emailAdd = emailAdd;
        }

        public void setIssueType(String issueType) {
            this.issueType = issueType;
        }

        public void setInvoice(String invoice) {
            this.invoice = invoice;
        }

        public void setNsrsbh(String nsrsbh) {
            this.nsrsbh = nsrsbh;
        }

        public void setYhzh(String yhzh) {
            this.yhzh = yhzh;
        }

        public void setDzdh(String dzdh) {
            this.dzdh = dzdh;
        }

        public void setiType(String iType) {
            this.iType = iType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Twelve strings in declaration order; the isSelect flag is not written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.detailType);
            dest.writeString(this.detailTypeName);
            dest.writeString(this.des);
            dest.writeString(this.def);
            dest.writeString(this.defIssue);
            dest.writeString(this.issueType);
            dest.writeString(this.iType);
            dest.writeString(this.invoice);
            dest.writeString(this.emailAdd);
            dest.writeString(this.nsrsbh);
            dest.writeString(this.yhzh);
            dest.writeString(this.dzdh);
        }

        /**
         * Reads the same twelve strings back; isSelect keeps its false initialiser because no byte
         * is read for it.
         */
        protected DetailsData(Parcel in) {
            this.detailType = in.readString();
            this.detailTypeName = in.readString();
            this.des = in.readString();
            this.def = in.readString();
            this.defIssue = in.readString();
            this.issueType = in.readString();
            this.iType = in.readString();
            this.invoice = in.readString();
            this.emailAdd = in.readString();
            this.nsrsbh = in.readString();
            this.yhzh = in.readString();
            this.dzdh = in.readString();
        }

        /**
         * Used by Receipt to rebuild its details list through createTypedArrayList.
         */
        public static final Creator<DetailsData> CREATOR = new Creator<DetailsData>() {
            @Override
            public DetailsData createFromParcel(Parcel source) {
                return new DetailsData(source);
            }

            @Override
            public DetailsData[] newArray(int size) {
                return new DetailsData[size];
            }
        };
    }
}
