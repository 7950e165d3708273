/*
 * Builds one CabinPrice from a response by reacting to element start and end events that the base
 * parser reports with the full tag path, such as <res><bd><flights><flight>. onElementStart
 * creates an object for each repeating or nested element, links it at once into its parent list or
 * onto the result, and keeps it in a cursor field. onElementEnd then writes each leaf's text into
 * the cursor of the matching kind, so a child value depends on its enclosing element's start event
 * having come first. Text is stored as strings, except a few flags that become true only for the
 * exact text "1". getResult and getBaseResult return the same accumulated object.
 */
package com.selvavik.network.parser;

import com.hb.module.core.entity.KeyValuePair;
import com.hb.module.core.parser.BaseResponseParser;
import com.peltemex.module.http.entity.HttpResponse2;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.CabinPrice;
import com.selvavik.httpdata.PriceGrp;
import com.selvavik.httpdata.ticket.ProducCanByDes;
import com.selvavik.httpdata.ticket.Pt;
import com.selvavik.httpdata.ticket.Ptlist;

import java.util.ArrayList;

/**
 * Holds parse state across callbacks, so one instance serves one response at a time. Paths are
 * compared as exact strings, so each branch fires only for its full path: <res><bd><ps><name> and
 * <res><bd><pslist><ps><name> reach different objects even though both end in <name>.
 */
public class CabinPriceParser extends BaseResponseParser<CabinPrice> {

    /**
     * The one result every start handler attaches to and every end handler writes into. It is
     * created with the parser and never reassigned or cleared in this class, so a second parse on
     * the same instance would add to the same lists.
     */
    private CabinPrice result = new CabinPrice();

    /**
     * Cursor fields, null until their element first starts. Each holds the most recently started
     * element of one kind, and end events write into it. For two sibling <flight> elements, the
     * second start moves currentFlight, so the first Flight receives no further values.
     */
    private CabinPrice.Flight currentFlight = null;
    private CabinPrice.Fly currentFly = null;
    private CabinPrice.FlightInfoItem currentFlightInfo = null;
    private CabinPrice.Append currentAppend = null;
    private BunkPrice.InsureItem currentInsure = null;
    private BunkPrice.InsureGroup currentInsureGroup = null;
    /**
     * Stays null until a <pricegrp> starts; the <price> start handler checks it before attaching a
     * price, unlike most other child handlers, which dereference their parent cursor directly.
     */
    private PriceGrp currentPriceGroup = null;
    private BunkPrice.ps currentPsg = null;
    /**
     * Kept apart from currentPsg because <bd><ps> and <bd><pslist><ps> have different shapes; only
     * this object gets papers and phonecode. Having two cursors keeps a pslist entry from ever
     * receiving values meant for the <bd><ps> passenger, and the reverse.
     */
    private BunkPrice.ps selfPsg = null;
    private BunkPrice.Paper currentPaper = null;
    private BunkPrice.tk_ct currentCt = null;
    private BunkPrice.PostMode currentPostMode = null;
    private PriceGrp.price currentPrice = null;
    /**
     * Both button cursors store a button as a key/value pair: for tip buttons the key comes from
     * <n> and the value from <ac>; for usapost buttons they come from <name> and <action>.
     */
    private KeyValuePair currentTipBtn = null;
    private KeyValuePair currentUsaBtn = null;
    private CabinPrice.Tip tip = null;
    /**
     * Shared by two paths: <receipts><receipt> and <bd><receipt> both add a Receipt to
     * result.getReceipts() and move this cursor. Leaves of either form therefore go to whichever
     * receipt started last.
     */
    private CabinPrice.Receipt currentReceipt = null;
    private CabinPrice.Get currentGet = null;
    private CabinPrice.Other other = null;
    private CabinPrice.USAPost usaPost = null;
    /**
     * The inner list for one <datas><list>. Each such element gets a fresh list that is added to
     * the receipt's datas, so datas ends up as a list of lists of pairs.
     */
    private ArrayList<KeyValuePair> currentDataList = null;
    private KeyValuePair currentData = null;
    private BunkPrice.Invoice currentInvoice = null;
    /**
     * Also shared by two paths. Under <receipts><issues> the pair is filled from <title>, <value>
     * and <selected>; under <bd><receipt><issues> it is filled from <t> and <n>.
     */
    private KeyValuePair currentIssue = null;
    /**
     * Pairs for <chinesepinyin> entries, one cursor for the pslist passenger and one for selfPsg.
     * Each <chinesepinyin> element yields one pair with key from <name> and value from <value>.
     */
    private KeyValuePair currentUncommon = null;
    private KeyValuePair selfUncommon = null;
    /**
     * Tag cursors, one per parent kind. This keeps a nested <tag> from writing its name or color
     * into a tag that belongs to a different list.
     */
    private KeyValuePair currentTag = null;
    private KeyValuePair appendTag = null;
    private KeyValuePair insureGroupTag = null;

    /**
     * The pair for the current <urltxt><lt>, filled from its <title> (key) and <content> (value).
     */
    private KeyValuePair urlTxt = null;
    /**
     * No initializer, so both stay null until <ptlist> and <pt> start. A <pt> is added through
     * ptList, so it needs the enclosing <ptlist> to have started first.
     */
    private Ptlist ptList;
    private Pt currentPt;
    /**
     * Set on the result when <coupon><select> starts. Only one is kept: a second <select> would
     * replace the first on the result.
     */
    private CabinPrice.SelectCoupon selectCoupon = null;

    /**
     * Created fresh when <product_canbys> starts and set on the result, so a repeated
     * <product_canbys> replaces the earlier list instead of extending it.
     */
    private ArrayList<CabinPrice.ProductCanby> productCanbyList = null;
    private CabinPrice.ProductCanby currentProductCanby = null;
    private CabinPrice.ProductGroups currentProductGroups = null;
    /**
     * Two product cursors because products appear at two depths. currentProducts is for
     * <product_canby><products>; currentGroupProducts is for <productgroups><products>. Their leaf
     * handlers mirror each other field by field.
     */
    private CabinPrice.Products currentProducts = null;
    private CabinPrice.Products currentGroupProducts = null;
    /**
     * Product-side tag cursors. Here each <tags> element is itself one pair, with no <tag> level
     * below it, unlike the insurance tags.
     */
    private KeyValuePair groupTag = null;
    private KeyValuePair productTag = null;
    private KeyValuePair groupProductTag = null;

    /**
     * The current <bd><receipt><details><data> entry, added to currentReceipt's details when it
     * starts.
     */
    private CabinPrice.DetailsData detailsData = null;
    /**
     * The <delAdd> address of the current <bd><receipt>. It uses the same tk_ct type as
     * <ctlist><ct> entries, but the start handler gives it no hash-based id.
     */
    private BunkPrice.tk_ct deliveryAddr = null;

    /**
     * Set on the current product_canby when <check> or <uncheck> starts. Their <text>, <icon>,
     * <color> and <bgColor> leaves fill whichever one is open.
     */
    private ProducCanByDes checkDes = null, uncheckDes = null;

    /**
     * Creates and links objects. The path is the chain of tag names from the root; attr is not
     * read. Linking at start rather than at end means an element with no children still shows up
     * in the result as an empty object. A path that matches no branch is ignored, since the chain
     * has no final else.
     */
    @Override
    protected void onElementStart(String path, String attr) {
        // 航班信息
        if ("<res><bd><flights><flight>".equals(path)) {
            // Added in document order, so index i of getFlights() is the i-th <flight>. Leaves
            // such as <name>, <dep> and <arr> then go to this object until the next <flight>
            // starts.
            currentFlight = new CabinPrice.Flight();
            result.getFlights().add(currentFlight);
        } else if ("<res><bd><flights><flight><flys><fly>".equals(path)) {
            // A <fly> is attached to the current flight's flys only when a flight is open;
            // otherwise no Fly is made and currentFly keeps its previous value.
            if (currentFlight != null) {
                currentFly = new CabinPrice.Fly();
                currentFlight.getFlys().add(currentFly);
            }
        }
        // 票务说明
        else if ("<res><bd><flightinfo><item>".equals(path)) {
            // One FlightInfoItem per <flightinfo><item>, appended to the result. Its <icon>,
            // <title>, <ticon>, <info>, <url> and <urltxt> children fill it later.
            currentFlightInfo = new CabinPrice.FlightInfoItem();
            result.getFlightInfoItems().add(currentFlightInfo);
        } else if ("<res><bd><flightinfo><item><urltxt><lt>".equals(path)) {
            // Added through currentFlightInfo, so it requires the enclosing <item> to have
            // started. Each <lt> becomes one pair in that item's urltxts list.
            urlTxt = new KeyValuePair();
            currentFlightInfo.getUrltxts().add(urlTxt);
        }
        // 保险
        else if ("<res><bd><insurelist><insure>".equals(path)) {
            // One InsureItem per <insure>, added to the result's insure list. Its tags, groups and
            // leaves hang off currentInsure.
            currentInsure = new BunkPrice.InsureItem();
            result.getInsureList().add(currentInsure);
        } else if ("<res><bd><insurelist><insure><tags><tag>".equals(path)) {
            // Appended to the current insure's tags before its <name> and <color> arrive; an empty
            // <tag> still leaves an empty pair in the list.
            currentTag = new KeyValuePair();
            currentInsure.getTags().add(currentTag);
        } else if ("<res><bd><insurelist><insure><groups><insure-group>".equals(path)) {
            // Groups nest inside an <insure>, so this needs currentInsure set. Each <insure-group>
            // is a new object that later group leaves fill.
            currentInsureGroup = new BunkPrice.InsureGroup();
            currentInsure.getGroups().add(currentInsureGroup);
        } else if ("<res><bd><insurelist><insure><groups><insure-group><tags><tag>".equals(path)) {
            // Its own cursor rather than currentTag, so a group's <tag> never overwrites the
            // insure-level tag opened just before.
            insureGroupTag = new KeyValuePair();
            currentInsureGroup.getTags().add(insureGroupTag);
        }
        // 乘机人价格列表
        else if ("<res><bd><pricelist><pricegrp>".equals(path)) {
            // One PriceGrp per <pricegrp>; its <passtype> and nested <price> rows are filled
            // later.
            currentPriceGroup = new PriceGrp();
            result.getPriceList().add(currentPriceGroup);
        }
        // ptlist
        else if ("<res><bd><ptlist>".equals(path)) {
            // Set on the result instead of appended, so only the last <ptlist> is kept. Each later
            // <pt> is added to this instance.
            ptList = new Ptlist();
            result.setPtlist(ptList);
        } else if ("<res><bd><ptlist><pt>".equals(path)) {
            // Requires ptList, since the new Pt goes into ptList.getPt().
            currentPt = new Pt();
            ptList.getPt().add(currentPt);
        }
        // 乘机人价格
        else if ("<res><bd><pricelist><pricegrp><price>".equals(path)) {
            // For a group holding two <price> rows, two price objects are appended in order, and
            // each row's <title>/<value> goes to the one opened last.
            if (currentPriceGroup != null) {
                currentPrice = new PriceGrp.price();
                currentPriceGroup.getListPrice().add(currentPrice);
            }
        }
        // 乘机人
        else if ("<res><bd><pslist><ps>".equals(path)) {
            // Each passenger under <pslist> is appended to getPsList() and becomes currentPsg for
            // its many leaves, from <psid> to <sourceType>.
            currentPsg = new BunkPrice.ps();
            result.getPsList().add(currentPsg);
        }
        // 乘机人标签
        else if ("<res><bd><pslist><ps><chinesepinyin>".equals(path)) {
            // Appended to the current pslist passenger's uncommons. Two <chinesepinyin> children
            // under one <ps> give two pairs in that list.
            currentUncommon = new KeyValuePair();
            currentPsg.getUncommons().add(currentUncommon);
        }
        // 第三方分享
        else if ("<res><bd><pslist><substitute>".equals(path)) {
            // Sits under <pslist> in the path but is stored on the result through setOther. A
            // repeated <substitute> replaces the earlier object.
            other = new CabinPrice.Other();
            result.setOther(other);
        }
        // 收货地址，以对象哈希值作为本地id
        else if ("<res><bd><ctlist><ct>".equals(path)) {
            // Each contact address is a new tk_ct appended to getCtList().
            currentCt = new BunkPrice.tk_ct();
            // The id is the decimal text of hashCode() taken right after construction, before any
            // <ctid> or <name> is parsed. If hashCode() returned 12345 at that moment, the id is
            // "12345", and it is not recomputed later.
            currentCt.setId(String.valueOf(currentCt.hashCode()));
            result.getCtList().add(currentCt);
        }
        // TIP
        else if ("<res><bd><tip>".equals(path)) {
            // One Tip set on the result; its <t> text and its <btn> pairs fill it. A later <tip>
            // would replace it.
            tip = new CabinPrice.Tip();
            result.setTip(tip);
        } else if ("<res><bd><tip><btn>".equals(path)) {
            // Needs <tip> to have started, since the pair goes into tip.getBtns().
            currentTipBtn = new KeyValuePair();
            tip.getBtns().add(currentTipBtn);
        }
        // 发票
        else if ("<res><bd><receipts><receipt>".equals(path)) {
            // The list form of receipts. Each <receipt> here is appended to getReceipts(), the
            // same list the <bd><receipt> branch uses.
            currentReceipt = new CabinPrice.Receipt();
            result.getReceipts().add(currentReceipt);
        } else if ("<res><bd><receipts><receipt><datas><list>".equals(path)) {
            // A fresh list per <list> element. For example, two <list> elements with three <data>
            // each give datas two inner lists of three pairs.
            currentDataList = new ArrayList<>();
            currentReceipt.getDatas().add(currentDataList);
        } else if ("<res><bd><receipts><receipt><datas><list><data>".equals(path)) {
            // Appended to the inner list opened last, so <data> depends on its <list> having
            // started.
            currentData = new KeyValuePair();
            currentDataList.add(currentData);
        } else if ("<res><bd><receipts><receipt><gets><get>".equals(path)) {
            // Each <get> goes into the current receipt's gets; its <name>, <value>, <selfaddr> and
            // <invoice> leaves fill it.
            currentGet = new CabinPrice.Get();
            currentReceipt.getGets().add(currentGet);
        }

        else if ("<res><bd><receipts><postmode><p>".equals(path)) {
            // Under <receipts>, a postmode entry goes to the result's postmode list, not to a
            // receipt. currentPostMode is shared with the <bd><receipt> branch that adds to a
            // receipt instead.
            currentPostMode = new BunkPrice.PostMode();
            result.getPostmodeList().add(currentPostMode);
        } else if ("<res><bd><receipts><issues><issue>".equals(path)) {
            // Under <receipts>, issues go to result.getIssues(); under <bd><receipt>, the same
            // cursor adds to that receipt's issues.
            currentIssue = new KeyValuePair();
            result.getIssues().add(currentIssue);
        }
        // 行程单
        else if ("<res><bd><invoices><invoice>".equals(path)) {
            // One Invoice per <invoice>, appended to the result's invoices list.
            currentInvoice = new BunkPrice.Invoice();
            result.getInvoices().add(currentInvoice);
        }
        // 邮寄地址
        else if ("<res><bd><usapost>".equals(path)) {
            // Single object set on the result; its buttons and leaves fill it.
            usaPost = new CabinPrice.USAPost();
            result.setUsaPost(usaPost);
        } else if ("<res><bd><usapost><btns><btn>".equals(path)) {
            // Needs usaPost set first, since the button pair goes into usaPost.getBtns().
            currentUsaBtn = new KeyValuePair();
            usaPost.getBtns().add(currentUsaBtn);
        }
        // 增值产品
        else if ("<res><bd><appends><a>".equals(path)) {
            // One Append per <appends><a>. The result-level <appends><txt> and <title> are
            // separate branches that write to the result itself.
            currentAppend = new CabinPrice.Append();
            result.getAppendList().add(currentAppend);
        } else if ("<res><bd><appends><a><tags><tag>".equals(path)) {
            // Appended to the current append's tags. Its <name>/<color> leaves have no branch in
            // onElementEnd, so the pair stays as created.
            appendTag = new KeyValuePair();
            currentAppend.getTags().add(appendTag);
        }
        // 优惠券选择参数
        else if ("<res><bd><coupon><select>".equals(path)) {
            // Only one coupon selection is kept; its <id>, <name>, <desc>, <value>, <type>,
            // <slideText> and <externalText> fill it.
            selectCoupon = new CabinPrice.SelectCoupon();
            result.setSelectCoupon(selectCoupon);
        }
        // 登录人
        else if ("<res><bd><ps>".equals(path)) {
            // A <ps> directly under <bd> is the selfPsg passenger, set on the result rather than
            // added to the passenger list.
            selfPsg = new BunkPrice.ps();
            result.setSelfPsg(selfPsg);
        }
        // 登录人证件
        else if ("<res><bd><ps><papers><paper>".equals(path)) {
            // Papers are handled only for selfPsg, so a <paper> needs <bd><ps> to have started.
            // Each one is appended in order.
            currentPaper = new BunkPrice.Paper();
            selfPsg.getPapers().add(currentPaper);
        }
        // 登录人标签
        else if ("<res><bd><ps><chinesepinyin>".equals(path)) {
            // Same pairing scheme as the pslist passenger's <chinesepinyin>, but stored in
            // selfPsg's uncommons through its own cursor.
            selfUncommon = new KeyValuePair();
            selfPsg.getUncommons().add(selfUncommon);
        }
        else if ("<res><bd><product_canbys>".equals(path)) {
            // The new list is set on the result at once, so canbys added later appear in
            // result.getProductCanbys() without another setter call.
            productCanbyList = new ArrayList<CabinPrice.ProductCanby>();
            result.setProductCanbys(productCanbyList);
        }
        else if ("<res><bd><product_canbys><product_canby>".equals(path)) {
            // Needs <product_canbys> to have started, since it is added to productCanbyList.
            currentProductCanby = new CabinPrice.ProductCanby();
            productCanbyList.add(currentProductCanby);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups>".equals(path)) {
            // Each <productgroups> element is one group object, added to the current canby's group
            // list.
            currentProductGroups = new CabinPrice.ProductGroups();
            currentProductCanby.getmProductGroups().add(currentProductGroups);
        }
        else if ("<res><bd><product_canbys><product_canby><check>".equals(path)) {
            // Check and uncheck descriptions are single objects on the canby; a repeated <check>
            // replaces the earlier one on that canby.
            checkDes = new ProducCanByDes();
            currentProductCanby.setCheck(checkDes);
        }
        else if ("<res><bd><product_canbys><product_canby><uncheck>".equals(path)) {
            uncheckDes = new ProducCanByDes();
            currentProductCanby.setUnCheck(uncheckDes);
        }
        else if ("<res><bd><product_canbys><product_canby><products>".equals(path)) {
            // Products directly under a canby, as opposed to those nested in a product group; the
            // two use separate cursors.
            currentProducts = new CabinPrice.Products();
            currentProductCanby.getmProducts().add(currentProducts);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products>".equals(path)) {
            // Added to the current group's product list, so it needs a <productgroups> to have
            // started.
            currentGroupProducts = new CabinPrice.Products();
            currentProductGroups.getmProducts().add(currentGroupProducts);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><tags>".equals(path)) {
            // Each <tags> element is one pair on the current group, filled from <tags><name> and
            // <tags><color>.
            groupTag = new KeyValuePair();
            currentProductGroups.getTags().add(groupTag);
        }
        else if ("<res><bd><product_canbys><product_canby><products><tags>".equals(path)) {
            // Same one-pair-per-<tags> scheme, attached to the ungrouped product opened last.
            productTag = new KeyValuePair();
            currentProducts.getTags().add(productTag);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><tags>".equals(path)) {
            // Tag pair for a product inside a group, kept apart from productTag so the two depths
            // do not overwrite each other.
            groupProductTag = new KeyValuePair();
            currentGroupProducts.getTags().add(groupProductTag);
        }
        // <receipt>
        else if ("<res><bd><receipt>".equals(path)) {
            // The single-receipt form also appends to getReceipts() and moves currentReceipt. A
            // response with both forms puts all receipts into one list in document order.
            currentReceipt = new CabinPrice.Receipt();
            result.getReceipts().add(currentReceipt);
        }
        // 发票详情
        else if ("<res><bd><receipt><details><data>".equals(path)) {
            // Needs an open receipt, since the entry goes into currentReceipt.getDetails().
            detailsData = new CabinPrice.DetailsData();
            currentReceipt.getDetails().add(detailsData);
        }
        // 发票抬头
        else if ("<res><bd><receipt><issues><issue>".equals(path)) {
            // Added to the current receipt's own issues, not the result's. Its key and value come
            // from <t> and <n>.
            currentIssue = new KeyValuePair();
            currentReceipt.getIssues().add(currentIssue);
        } else if ("<res><bd><receipt><postmode><p>".equals(path)) {
            // Added to the current receipt's postModes. The leaf branches for this path also
            // handle <mode> and <pricetype>, which the <receipts> variant does not.
            currentPostMode = new BunkPrice.PostMode();
            currentReceipt.getPostModes().add(currentPostMode);
        }
        // 默认收货地址
        else if ("<res><bd><receipt><delAdd>".equals(path)) {
            // Set on the receipt instead of appended, so a second <delAdd> in one receipt replaces
            // the first.
            deliveryAddr = new BunkPrice.tk_ct();
            currentReceipt.setDefAdd(deliveryAddr);
        }
    }

    /**
     * CabinPrice is an HttpResponse2, so the same accumulated object serves as the base-typed
     * result.
     */
    @Override
    public HttpResponse2 getBaseResult() {
        return result;
    }

    /**
     * Returns the live result object as filled so far; calling it before parsing ends gives a
     * partly built response.
     */
    @Override
    public CabinPrice getResult() {
        return result;
    }

    /**
     * Fills values. valueString is the closing element's text; parentPath is not read. Each branch
     * passes the text to one setter unchanged; this method does no trimming or number parsing.
     * Numeric-looking fields such as <passsum>, <seatRemain>, <exptime> or prices stay strings.
     * Child leaves rely on the cursor their container's start event set.
     */
    @Override
    protected void onElementEnd(String path, String parentPath, String valueString) {
        // 接口处理结果代码
        if ("<res><bd><code>".equals(path)) {
            // The code is stored as text only. Nothing here checks it or stops the parse, so the
            // rest of the document is still read whatever the code says.
            result.setInsideCode(valueString);
        }
        // 出错描述
        else if ("<res><bd><msg>".equals(path)) {
            result.setMsg(valueString);
        }
        // 服务电话
        else if ("<res><bd><sphone>".equals(path)) {
            result.setSphone(valueString);
        }
        // 旧版说明
        else if ("<res><bd><rettxt>".equals(path)) {
            result.setRettxt(valueString);
        }
        // 乘机人数量限制(个)
        else if ("<res><bd><passsum>".equals(path)) {
            // Stored as received; turning this count into a number is left to the code reading the
            // result.
            result.setPasssum(valueString);
        }
        // 航班类型描述
        else if ("<res><bd><flighttype>".equals(path)) {
            result.setFlighttype(valueString);
        }
        // 客服邮箱
        else if ("<res><bd><email>".equals(path)) {
            result.setEmail(valueString);
        }
        // 前往预订按钮
        else if ("<res><bd><retbutton><name>".equals(path)) {
            result.setBtnName(valueString);
        }
        // 外部按钮
        else if ("<res><bd><retbutton><out>".equals(path)) {
            result.setBtnOut(valueString);
        }
        // 等待说明
        else if ("<res><bd><retbutton><wait>".equals(path)) {
            result.setBtnWait(valueString);
        }
        // 航班舱位集合属性 -- 舱位名称
        else if ("<res><bd><flights><cabinname>".equals(path)) {
            // These three sit under <flights> itself, not under a <flight>, so they go on the
            // result as values shared by the whole set.
            result.setCabinname(valueString);
        }
        // 航班舱位集合属性 -- 票类型
        else if ("<res><bd><flights><ttype>".equals(path)) {
            result.setTtype(valueString);
        }
        // 航班舱位集合属性 -- 剩余票量
        else if ("<res><bd><flights><seatRemain>".equals(path)) {
            result.setSeatRemain(valueString);
        }
        // 某航班信息 -- 航班供应商名称
        else if ("<res><bd><flights><flight><name>".equals(path)) {
            // Flight-level leaves go to currentFlight, the flight that started last.
            currentFlight.setName(valueString);
        }
        // 某航班信息 -- 航班描述
        else if ("<res><bd><flights><flight><txt>".equals(path)) {
            currentFlight.setTxt(valueString);
        }
        // 某航班信息 -- 航班日期
        else if ("<res><bd><flights><flight><date>".equals(path)) {
            currentFlight.setDate(valueString);
        }
        // 某航班信息 -- 起飞时间
        else if ("<res><bd><flights><flight><dep>".equals(path)) {
            currentFlight.setDep(valueString);
        }
        // 某航班信息 -- 到达时间
        else if ("<res><bd><flights><flight><arr>".equals(path)) {
            currentFlight.setArr(valueString);
        }
        // 某航班信息 -- 起飞城市简拼
        else if ("<res><bd><flights><flight><depcity>".equals(path)) {
            currentFlight.setDepcity(valueString);
        }
        // 某航班信息 -- 到达城市简拼
        else if ("<res><bd><flights><flight><arrcity>".equals(path)) {
            currentFlight.setArrcity(valueString);
        }
        // 某航班信息 -- 起飞机场名称
        else if ("<res><bd><flights><flight><dc>".equals(path)) {
            currentFlight.setDc(valueString);
        }
        // 某航班信息 -- 到达机场名称
        else if ("<res><bd><flights><flight><ac>".equals(path)) {
            currentFlight.setAc(valueString);
        }
        else if ("<res><bd><flights><flight><flys><fly><com>".equals(path)) {
            // From here on, each leaf under <fly> writes to currentFly, the segment opened last
            // within the current flight.
            currentFly.setCom(valueString);
        }
        // 航班基本属性 -- 航班编号
        else if ("<res><bd><flights><flight><flys><fly><no>".equals(path)) {
            currentFly.setNo(valueString);
        }
        // 航班基本属性 -- 航班代码
        else if ("<res><bd><flights><flight><flys><fly><airc>".equals(path)) {
            // The <airc> text goes to airCode; the setter name differs from the tag name.
            currentFly.setAirCode(valueString);
        }
        else if ("<res><bd><flights><flight><flys><fly><t>".equals(path)) {
            currentFly.setT(valueString);
        }
        // 航班基本属性 -- 开始时间
        else if ("<res><bd><flights><flight><flys><fly><st>".equals(path)) {
            currentFly.setSt(valueString);
        }
        // 航班基本属性 -- 开始时间 日期时间
        else if ("<res><bd><flights><flight><flys><fly><std>".equals(path)) {
            currentFly.setStd(valueString);
        }
        // 航班基本属性 -- 结束时间
        else if ("<res><bd><flights><flight><flys><fly><et>".equals(path)) {
            currentFly.setEt(valueString);
        }
        // 航班基本属性 -- 起飞时间
        else if ("<res><bd><flights><flight><flys><fly><sttime>".equals(path)) {
            currentFly.setSttime(valueString);
        }
        // 航班基本属性 -- 到达时间
        else if ("<res><bd><flights><flight><flys><fly><ettime>".equals(path)) {
            currentFly.setEttime(valueString);
        }
        // 航班基本属性 -- 历时时间 分钟
        else if ("<res><bd><flights><flight><flys><fly><titmin>".equals(path)) {
            currentFly.setTitmin(valueString);
        }
        // 航班基本属性 -- 到达 日期+时间
        else if ("<res><bd><flights><flight><flys><fly><etd>".equals(path)) {
            currentFly.setEtd(valueString);
        }
        // 航班基本属性 -- 起飞机场三字码
        else if ("<res><bd><flights><flight><flys><fly><sc>".equals(path)) {
            // <sc>/<ec> and the later <scode>/<ecode> are kept in four separate fields, so neither
            // pair overwrites the other.
            currentFly.setSc(valueString);
        }
        // 航班基本属性 -- 到达机场三字码
        else if ("<res><bd><flights><flight><flys><fly><ec>".equals(path)) {
            currentFly.setEc(valueString);
        }
        // 航班基本属性 -- 起飞航站楼
        else if ("<res><bd><flights><flight><flys><fly><shz>".equals(path)) {
            currentFly.setShz(valueString);
        }
        // 航班基本属性 -- 到达航站楼
        else if ("<res><bd><flights><flight><flys><fly><ehz>".equals(path)) {
            currentFly.setEhz(valueString);
        }
        // 航班基本属性 -- 乘客退改签标记名称
        else if ("<res><bd><flights><flight><flys><fly><rule>".equals(path)) {
            currentFly.setRule(valueString);
        }
        // 航班基本属性 -- 乘客退改签标记代码
        else if ("<res><bd><flights><flight><flys><fly><ruletag>".equals(path)) {
            currentFly.setRuletag(valueString);
        }
        // 航班基本属性 -- 机型完整名称
        else if ("<res><bd><flights><flight><flys><fly><tit>".equals(path)) {
            currentFly.setTit(valueString);
        }
        // 航班基本属性 -- 机型ti
        else if ("<res><bd><flights><flight><flys><fly><ti>".equals(path)) {
            // Three different <ti> paths feed three fields: fly-level <ti> goes to normalTi, while
            // <stop><ti> and <jt><ti> go to stopTi and jtTi.
            currentFly.setNormalTi(valueString);
        }
        // 航班基本属性 -- 经停数量
        else if ("<res><bd><flights><flight><flys><fly><stop><n>".equals(path)) {
            // The <stop> subtree fills the stop* fields of the same Fly; no separate stop object
            // is created.
            currentFly.setStopN(valueString);
        }
        // 航班基本属性 -- 经停航班机型
        else if ("<res><bd><flights><flight><flys><fly><stop><ti>".equals(path)) {
            currentFly.setStopTi(valueString);
        }
        // 航班基本属性 -- 经停机型类型名称
        else if ("<res><bd><flights><flight><flys><fly><stop><titype>".equals(path)) {
            currentFly.setStopTitype(valueString);
        }
        // 航班基本属性 -- 经停机型描述信息
        else if ("<res><bd><flights><flight><flys><fly><stop><name>".equals(path)) {
            currentFly.setStopName(valueString);
        }
        // 航班基本属性 -- 经停常用机型数据
        else if ("<res><bd><flights><flight><flys><fly><stop><content>".equals(path)) {
            currentFly.setStopContent(valueString);
        }
        // 航班基本属性 -- 经停城市
        else if ("<res><bd><flights><flight><flys><fly><stop><city>".equals(path)) {
            currentFly.setStopcity(valueString);
        }
        // 航班基本属性 -- 经停时间(最小时间)
        else if ("<res><bd><flights><flight><flys><fly><stop><min>".equals(path)) {
            currentFly.setStopmin(valueString);
        }
        // 航班基本属性 -- 经停机场描述
        else if ("<res><bd><flights><flight><flys><fly><stop><notairport>".equals(path)) {
            // The tag is <notairport>, and its text is stored through setStopnoairport.
            currentFly.setStopnoairport(valueString);
        }
        // 航班基本属性 -- 经停数量
        else if ("<res><bd><flights><flight><flys><fly><jt><n>".equals(path)) {
            // The <jt> subtree mirrors part of <stop> (<n>, <ti>, <titype>, <name>, <content>) but
            // has its own jt* setters, so values from the two blocks stay apart.
            currentFly.setJtN(valueString);
        }
        // 航班基本属性 -- 经停航班机型
        else if ("<res><bd><flights><flight><flys><fly><jt><ti>".equals(path)) {
            currentFly.setJtTi(valueString);
        }
        // 航班基本属性 -- 经停机型类型名称
        else if ("<res><bd><flights><flight><flys><fly><jt><titype>".equals(path)) {
            currentFly.setJtTitype(valueString);
        }
        // 航班基本属性 -- 经停机型描述信息
        else if ("<res><bd><flights><flight><flys><fly><jt><name>".equals(path)) {
            currentFly.setJtName(valueString);
        }
        // 航班基本属性 -- 经停常用机型数据
        else if ("<res><bd><flights><flight><flys><fly><jt><content>".equals(path)) {
            currentFly.setJtContent(valueString);
        }
        // 航班基本属性 -- 行李
        else if ("<res><bd><flights><flight><flys><fly><baggage>".equals(path)) {
            currentFly.setBaggage(valueString);
        }
        else if ("<res><bd><flights><flight><flys><fly><tp>".equals(path)) {
            currentFly.setTp(valueString);
        }
        // 航班基本属性 -- 年龄信息
        else if ("<res><bd><flights><flight><flys><fly><age>".equals(path)) {
            currentFly.setAge(valueString);
        }
        // 航班基本属性 -- 起飞机场三字码
        else if ("<res><bd><flights><flight><flys><fly><scode>".equals(path)) {
            currentFly.setScode(valueString);
        }
        // 航班基本属性 -- 到达机场三字码
        else if ("<res><bd><flights><flight><flys><fly><ecode>".equals(path)) {
            currentFly.setEcode(valueString);
        }
        else if ("<res><bd><flights><flight><flys><fly><fd>".equals(path)) {
            currentFly.setFd(valueString);
        }
        // 航班基本属性 -- 共享航班号
        else if ("<res><bd><flights><flight><flys><fly><shairc>".equals(path)) {
            currentFly.setShairc(valueString);
        }
        else if ("<res><bd><flights><flight><flys><fly><shno>".equals(path)) {
            currentFly.setShno(valueString);
        }
        // 为1时为true
        else if ("<res><bd><flights><flight><flys><fly><tpflag>".equals(path)) {
            // Only the exact string "1" gives true. "0", "true", " 1", an empty string or a null
            // value all give false, since the comparison is called on the literal.
            currentFly.setTpflag("1".equals(valueString));
        }

        // 票务说明 item
        else if ("<res><bd><flightinfo><item><icon>".equals(path)) {
            // These item leaves go to currentFlightInfo, the item that started last.
            currentFlightInfo.setIcon(valueString);
        } else if ("<res><bd><flightinfo><item><title>".equals(path)) {
            currentFlightInfo.setTitle(valueString);
        } else if ("<res><bd><flightinfo><item><ticon>".equals(path)) {
            currentFlightInfo.setTicon(valueString);
        } else if ("<res><bd><flightinfo><item><info>".equals(path)) {
            currentFlightInfo.setInfo(valueString);
        } else if ("<res><bd><flightinfo><item><url>".equals(path)) {
            currentFlightInfo.setUrl(valueString);
        }
        // 票务说明 item内容列表
        else if ("<res><bd><flightinfo><item><urltxt><lt><title>".equals(path)) {
            // <lt><title> becomes the pair's key and <lt><content> its value.
            urlTxt.setKey(valueString);
        } else if ("<res><bd><flightinfo><item><urltxt><lt><content>".equals(path)) {
            urlTxt.setValue(valueString);
        }
        // 预定接口适用的效验参数
        else if ("<res><bd><flight-param>".equals(path)) {
            // Both parameter values are stored verbatim on the result.
            result.setFlightParam(valueString);
        }
        // 预定接口适用订单的效验参数
        else if ("<res><bd><param>".equals(path)) {
            result.setParam(valueString);
        }
        // 获取增值产品说明
        else if ("<res><bd><appends><txt>".equals(path)) {
            // The path depth tells the two apart: <appends><txt> and <appends><title> go on the
            // result, while <appends><a><txt> and <a><title> go on the current Append.
            result.setAppendtxt(valueString);
        }
        // 获取增值产品标题
        else if ("<res><bd><appends><title>".equals(path)) {
            result.setAppendtitle(valueString);
        }

        // 增值产品id
        else if ("<res><bd><appends><a><id>".equals(path)) {
            // Append leaves write into currentAppend, the <a> opened last.
            currentAppend.setId(valueString);
        }
        // 增值产品标题
        else if ("<res><bd><appends><a><title>".equals(path)) {
            currentAppend.setTitle(valueString);
        }
        // 增值产品选择状态 非必填
        else if ("<res><bd><appends><a><select>".equals(path)) {
            currentAppend.setSelect(valueString);
        }

        else if ("<res><bd><insurelist><insure><groups><insure-group><passrule>".equals(path)) {
            // Group-level passrule, show, defaultshow, replace and tip go to the current
            // insure-group. The group's <tip> is stored as replaceTip.
            currentInsureGroup.setPassRule(valueString);
        } else if ("<res><bd><insurelist><insure><groups><insure-group><show>".equals(path)) {
            currentInsureGroup.setShow(valueString);
        } else if ("<res><bd><insurelist><insure><groups><insure-group><defaultshow>".equals(path)) {
            currentInsureGroup.setDefaultshow(valueString);
        } else if ("<res><bd><insurelist><insure><groups><insure-group><replace>".equals(path)) {
            currentInsureGroup.setReplace(valueString);
        } else if ("<res><bd><insurelist><insure><groups><insure-group><tip>".equals(path)) {
            currentInsureGroup.setReplaceTip(valueString);
        }
        else if ("<res><bd><appends><a><value>".equals(path)) {
            currentAppend.setValue(valueString);
        }
        // 增值产品默认选中状态 非必填
        else if ("<res><bd><appends><a><default>".equals(path)) {
            // Becomes a boolean that is true only for "1", whereas the append's <select> is kept
            // as raw text.
            currentAppend.setDefault("1".equals(valueString));
        }
        // 增值产品说明 非必填
        else if ("<res><bd><appends><a><txt>".equals(path)) {
            currentAppend.setTxt(valueString);
        }

        // 增值产品类型 必填
        else if ("<res><bd><appends><a><type>".equals(path)) {
            currentAppend.setType(valueString);
        } else if ("<res><bd><appends><a><note><n>".equals(path)) {
            // The two note leaves are stored separately: <n> as notename and <u> as nurl.
            currentAppend.setNotename(valueString);
        } else if ("<res><bd><appends><a><note><u>".equals(path)) {
            currentAppend.setNurl(valueString);
        } else if ("<res><bd><appends><a><note><noteurl>".equals(path)) {
            currentAppend.setNoteurl(valueString);
        } else if ("<res><bd><appends><a><receipt><type>".equals(path)) {
            // The <receipt> block inside an append fills receipt-prefixed fields of the same
            // Append object.
            currentAppend.setReceipttype(valueString);
        } else if ("<res><bd><appends><a><receipt><name>".equals(path)) {
            currentAppend.setReceiptname(valueString);
        } else if ("<res><bd><appends><a><receipt><value>".equals(path)) {
            currentAppend.setReceiptvalue(valueString);
        } else if ("<res><bd><appends><a><receipt><invoice>".equals(path)) {
            currentAppend.setReceiptinvoice(valueString);
        } else if ("<res><bd><appends><a><maxsum>".equals(path)) {
            // Stored as text, so a maxsum of "2" reaches the Append as the string "2".
            currentAppend.setMaxsum(valueString);
        } else if ("<res><bd><appends><a><unit>".equals(path)) {
            currentAppend.setUnit(valueString);
        }
        // 保险
        else if ("<res><bd><insurelist><insuretxt>".equals(path)) {
            // Insurelist-level text and title go on the result; the leaves below that sit under
            // <insure> go on currentInsure.
            result.setInsuretxt(valueString);
        } else if ("<res><bd><insurelist><title>".equals(path)) {
            result.setInsuretitle(valueString);
        } else if ("<res><bd><insurelist><insure><id>".equals(path)) {
            currentInsure.setId(valueString);
        } else if ("<res><bd><insurelist><insure><title>".equals(path)) {
            currentInsure.setTitle(valueString);
        } else if ("<res><bd><insurelist><insure><grouptitle>".equals(path)) {
            currentInsure.setGroupTitle(valueString);
        } else if ("<res><bd><insurelist><insure><select>".equals(path)) {
            currentInsure.setSelect(valueString);
        } else if ("<res><bd><insurelist><insure><value>".equals(path)) {
            currentInsure.setValue(valueString);
        } else if ("<res><bd><insurelist><insure><default>".equals(path)) {
            // For an insure item, <default> becomes a boolean that is true only for "1". The
            // insure-group's <default> is kept as text through setDef.
            currentInsure.setDefault("1".equals(valueString));
        } else if ("<res><bd><insurelist><insure><txt>".equals(path)) {
            // The one <txt> value is written into two fields, txt and groupTxt.
            currentInsure.setTxt(valueString);
            currentInsure.setGroupTxt(valueString);
        } else if ("<res><bd><insurelist><insure><note><n>".equals(path)) {
            // The note's <n> and <u> are stored as n and u, with <noteurl> in its own field.
            currentInsure.setN(valueString);
        } else if ("<res><bd><insurelist><insure><note><u>".equals(path)) {
            currentInsure.setU(valueString);
        } else if ("<res><bd><insurelist><insure><note><noteurl>".equals(path)) {
            currentInsure.setNoteurl(valueString);
        } else if ("<res><bd><insurelist><insure><receipt><type>".equals(path)) {
            currentInsure.setReceipttype(valueString);
        } else if ("<res><bd><insurelist><insure><receipt><name>".equals(path)) {
            currentInsure.setReceiptname(valueString);
        } else if ("<res><bd><insurelist><insure><receipt><value>".equals(path)) {
            currentInsure.setReceiptvalue(valueString);
        } else if ("<res><bd><insurelist><insure><receipt><invoice>".equals(path)) {
            currentInsure.setReceiptinvoice(valueString);
        } else if ("<res><bd><insurelist><insure><tags><tag><name>".equals(path)) {
            // The key comes from <tags><tag><name>, which is written into the tag opened last for this
            // insurance item.
            currentTag.setKey(valueString);
        } else if ("<res><bd><insurelist><insure><tags><tag><color>".equals(path)) {
            // The color of the insure tag opened last, set next to the key taken from <name>.
            currentTag.setColor(valueString);
        } else if ("<res><bd><insurelist><insure><passrule>".equals(path)) {
            currentInsure.setPassrule(valueString);
        } else if ("<res><bd><insurelist><insure><show>".equals(path)) {
            currentInsure.setShow(valueString);
        } else if ("<res><bd><insurelist><insure><replace>".equals(path)) {
            currentInsure.setReplace(valueString);
        } else if ("<res><bd><insurelist><insure><tip>".equals(path)) {
            currentInsure.setReplacetip(valueString);
        }

        // <insure-group>
        else if ("<res><bd><insurelist><insure><groups><insure-group><id>".equals(path)) {
            // Insure-group leaves fill currentInsureGroup. Note fields use NoteN/NoteU/NoteUrl,
            // and receipt fields use camel-case setters.
            currentInsureGroup.setId(valueString);
        } else if ("<res><bd><insurelist><insure><groups><insure-group><title>".equals(path)) {
            currentInsureGroup.setTitle(valueString);
        } else if ("<res><bd><insurelist><insure><groups><insure-group><select>".equals(path)) {
            currentInsureGroup.setSelect(valueString);
        } else if ("<res><bd><insurelist><insure><groups><insure-group><value>".equals(path)) {
            currentInsureGroup.setValue(valueString);
        } else if ("<res><bd><insurelist><insure><groups><insure-group><default>".equals(path)) {
            // Kept as the raw string rather than a boolean, unlike the insure-level <default>.
            currentInsureGroup.setDef(valueString);
        } else if ("<res><bd><insurelist><insure><groups><insure-group><txt>".equals(path)) {
            currentInsureGroup.setTxt(valueString);
        } else if ("<res><bd><insurelist><insure><groups><insure-group><note><n>".equals(path)) {
            currentInsureGroup.setNoteN(valueString);
        } else if ("<res><bd><insurelist><insure><groups><insure-group><note><u>".equals(path)) {
            currentInsureGroup.setNoteU(valueString);
        } else if ("<res><bd><insurelist><insure><groups><insure-group><note><noteurl>".equals(path)) {
            currentInsureGroup.setNoteUrl(valueString);
        } else if ("<res><bd><insurelist><insure><groups><insure-group><receipt><type>".equals(path)) {
            currentInsureGroup.setReceiptType(valueString);
        } else if ("<res><bd><insurelist><insure><groups><insure-group><receipt><name>".equals(path)) {
            currentInsureGroup.setReceiptName(valueString);
        } else if ("<res><bd><insurelist><insure><groups><insure-group><receipt><value>".equals(path)) {
            currentInsureGroup.setReceiptValue(valueString);
        } else if ("<res><bd><insurelist><insure><groups><insure-group><receipt><invoice>".equals(path)) {
            currentInsureGroup.setReceiptInvoice(valueString);
        } else if ("<res><bd><insurelist><insure><groups><insure-group><tags><tag><name>".equals(path)) {
            // The group tag pair takes its key from <name> and its color from <color>.
            insureGroupTag.setKey(valueString);
        } else if ("<res><bd><insurelist><insure><groups><insure-group><tags><tag><color>".equals(path)) {
            insureGroupTag.setColor(valueString);
        }

        // ptlist
        else if ("<res><bd><ptlist><pt><pstype>".equals(path)) {
            // Both Pt leaves need currentPt, the Pt opened last.
            currentPt.setPstype(valueString);
        } else if ("<res><bd><ptlist><pt><txt>".equals(path)) {
            currentPt.setTxt(valueString);
        }

        // 乘机人价格列表
        else if ("<res><bd><pricelist><pricegrp><passtype>".equals(path)) {
            // <passtype> labels the price group, and each <price> row under it has a <title> and a
            // <value>.
            currentPriceGroup.setPasstype(valueString);
        } else if ("<res><bd><pricelist><pricegrp><price><title>".equals(path)) {
            currentPrice.setTitle(valueString);
        } else if ("<res><bd><pricelist><pricegrp><price><value>".equals(path)) {
            currentPrice.setValue(valueString);
        }

        // 乘机人
        else if ("<res><bd><pslist><ctip>".equals(path)) {
            // Passenger-list settings under <pslist> go on the result itself, not on any
            // passenger.
            result.setCtip(valueString);
        } else if ("<res><bd><pslist><explain><title>".equals(path)) {
            result.setExplainTitle(valueString);
        } else if ("<res><bd><pslist><explain><content>".equals(path)) {
            result.setExplainContent(valueString);
        } else if ("<res><bd><pslist><domestic><url>".equals(path)) {
            result.setDomesticUrl(valueString);
        } else if ("<res><bd><pslist><domestic><txt>".equals(path)) {
            result.setDomesticTxt(valueString);
        } else if ("<res><bd><pslist><international><url>".equals(path)) {
            result.setInternationalUrl(valueString);
        } else if ("<res><bd><pslist><international><txt>".equals(path)) {
            result.setInternationalTxt(valueString);
        } else if ("<res><bd><pslist><group>".equals(path)) {
            result.setGroup(valueString);
        } else if ("<res><bd><pslist><ps><psid>".equals(path)) {
            // Leaves of a <pslist><ps> go to currentPsg, the passenger appended last.
            currentPsg.setPsid(valueString);
        } else if ("<res><bd><pslist><ps><type>".equals(path)) {
            currentPsg.setType(valueString);
        } else if ("<res><bd><pslist><ps><name>".equals(path)) {
            currentPsg.setName(valueString);
        } else if ("<res><bd><pslist><ps><lastn>".equals(path)) {
            currentPsg.setLastn(valueString);
        } else if ("<res><bd><pslist><ps><cn>".equals(path)) {
            currentPsg.setCn(valueString);
        } else if ("<res><bd><pslist><ps><ename>".equals(path)) {
            currentPsg.setEname(valueString);
        } else if ("<res><bd><pslist><ps><elastn>".equals(path)) {
            currentPsg.setElastn(valueString);
        } else if ("<res><bd><pslist><ps><en>".equals(path)) {
            currentPsg.setEn(valueString);
        } else if ("<res><bd><pslist><ps><idcard>".equals(path)) {
            currentPsg.setIdcard(valueString);
        } else if ("<res><bd><pslist><ps><idtype>".equals(path)) {
            currentPsg.setIdtype(valueString);
        } else if ("<res><bd><pslist><ps><itn>".equals(path)) {
            currentPsg.setItn(valueString);
        } else if ("<res><bd><pslist><ps><birthday>".equals(path)) {
            currentPsg.setBirthday(valueString);
        } else if ("<res><bd><pslist><ps><countrytype>".equals(path)) {
            currentPsg.setCountrytype(valueString);
        } else if ("<res><bd><pslist><ps><validdate>".equals(path)) {
            currentPsg.setValiddate(valueString);
        } else if ("<res><bd><pslist><ps><nationality>".equals(path)) {
            currentPsg.setNationality(valueString);
        } else if ("<res><bd><pslist><ps><nationalityid>".equals(path)) {
            currentPsg.setNationalityid(valueString);
        } else if ("<res><bd><pslist><ps><gender>".equals(path)) {
            currentPsg.setGender(valueString);
        } else if ("<res><bd><pslist><ps><phone>".equals(path)) {
            currentPsg.setPhone(valueString);
        } else if ("<res><bd><pslist><ps><pinyin>".equals(path)) {
            currentPsg.setPinyin(valueString);
        }  else if ("<res><bd><pslist><ps><gt>".equals(path)) {
            currentPsg.setGt(valueString);
        } else if ("<res><bd><pslist><ps><myself>".equals(path)) {
            currentPsg.setMyself(valueString);
        } else if ("<res><bd><pslist><ps><common>".equals(path)) {
            currentPsg.setCommon(valueString);
        } else if ("<res><bd><pslist><ps><jianpin>".equals(path)) {
            currentPsg.setJianpin(valueString);
        } else if ("<res><bd><pslist><ps><select>".equals(path)) {
            currentPsg.setSelect(valueString);
        } else if ("<res><bd><pslist><ps><tip>".equals(path)) {
            currentPsg.setTip(valueString);
        } else if ("<res><bd><pslist><ps><def>".equals(path)) {
            // <def> becomes the boolean selected, true only for "1", while <select> is kept
            // separately as raw text in select.
            currentPsg.setSelected("1".equals(valueString));
        } else if ("<res><bd><pslist><ps><sourceType>".equals(path)) {
            currentPsg.setSourceType(valueString);
        } else if ("<res><bd><pslist><ps><chinesepinyin><name>".equals(path)) {
            // The pair for the current pslist passenger's <chinesepinyin> takes its key from
            // <name> and its value from <value>.
            currentUncommon.setKey(valueString);
        } else if ("<res><bd><pslist><ps><chinesepinyin><value>".equals(path)) {
            currentUncommon.setValue(valueString);
        }
        // 转发
        else if ("<res><bd><pslist><substitute><txt>".equals(path)) {
            // <substitute><txt> is stored as shareTitle, and the weixin children fill the weixin
            // fields of the same Other.
            other.setShareTitle(valueString);
        } else if ("<res><bd><pslist><substitute><sms>".equals(path)) {
            other.setSms(valueString);
        } else if ("<res><bd><pslist><substitute><weixin><title>".equals(path)) {
            other.setWeixinTitle(valueString);
        } else if ("<res><bd><pslist><substitute><weixin><txt>".equals(path)) {
            other.setWeixinTxt(valueString);
        } else if ("<res><bd><pslist><substitute><weixin><url>".equals(path)) {
            other.setWeixinUrl(valueString);
        } else if ("<res><bd><pslist><substitute><weixin><imgshare>".equals(path)) {
            other.setWeixinPic(valueString);
        }
        // 收货地址
        else if ("<res><bd><ctlist><ct><ctid>".equals(path)) {
            // Contact leaves go to currentCt: <address> becomes addr and <code> becomes postcode.
            currentCt.setCtid(valueString);
        } else if ("<res><bd><ctlist><ct><name>".equals(path)) {
            currentCt.setName(valueString);
        } else if ("<res><bd><ctlist><ct><phone>".equals(path)) {
            currentCt.setPhone(valueString);
        } else if ("<res><bd><ctlist><ct><address>".equals(path)) {
            currentCt.setAddr(valueString);
        } else if ("<res><bd><ctlist><ct><code>".equals(path)) {
            currentCt.setPostcode(valueString);
        } else if ("<res><bd><ctlist><ct><default>".equals(path)) {
            // <default> becomes true only for "1"; <select> and <tip> are kept as text.
            currentCt.setDefault("1".equals(valueString));
        } else if ("<res><bd><ctlist><ct><citys>".equals(path)) {
            currentCt.setCitys(valueString);
        } else if ("<res><bd><ctlist><ct><cityids>".equals(path)) {
            currentCt.setCityids(valueString);
        } else if ("<res><bd><ctlist><ct><select>".equals(path)) {
            currentCt.setSelect(valueString);
        } else if ("<res><bd><ctlist><ct><tip>".equals(path)) {
            currentCt.setTip(valueString);
        }else if ("<res><bd><ctlist><ct><type>".equals(path)) {
            currentCt.setType(valueString);
        }

        else if ("<res><bd><info><ticketinfo>".equals(path)) {
            // Each <info> child sets its own text field on the result.
            result.setTicketinfo(valueString);
        } else if ("<res><bd><info><passinfo>".equals(path)) {
            result.setPassinfo(valueString);
        } else if ("<res><bd><info><insureinfo>".equals(path)) {
            result.setInsureinfo(valueString);
        } else if ("<res><bd><info><appendinfo>".equals(path)) {
            result.setAppendinfo(valueString);
        } else if ("<res><bd><info><tkgetinfo>".equals(path)) {
            result.setTkgetinfo(valueString);
        } else if ("<res><bd><info><ruleinfo>".equals(path)) {
            result.setRuleinfo(valueString);
        } else if ("<res><bd><info><usapostinfo>".equals(path)) {
            result.setUsapostinfo(valueString);
        } else if ("<res><bd><info><note>".equals(path)) {
            result.setNote(valueString);
        }
        else if ("<res><bd><safe><url>".equals(path)) {
            // Both <safe> values are stored as plain strings on the result.
            result.setSafeUrl(valueString);
        } else if ("<res><bd><safe><action>".equals(path)) {
            result.setSafeAction(valueString);
        }
        // 返现
        else if ("<res><bd><cashback><name>".equals(path)) {
            // Cashback name and url go on the result as separate fields.
            result.setCashBackName(valueString);
        } else if ("<res><bd><cashback><url>".equals(path)) {
            result.setCashBackUrl(valueString);
        }

        // 内部使用，服务条款
        else if ("<res><bd><agreement>".equals(path)) {
            result.setAgreement(valueString);
        }
        // <bookrule>
        else if ("<res><bd><bookrule><passenger><type>".equals(path)) {
            // Writes into whatever object getPassengerBookRule() returns; no new object is made
            // here, so that getter has to return a non-null value.
            result.getPassengerBookRule().setType(valueString);
        } else if ("<res><bd><bookrule><passenger><tips>".equals(path)) {
            result.getPassengerBookRule().setTips(valueString);
        } else if ("<res><bd><bookrule><passenger><strength>".equals(path)) {
            result.getPassengerBookRule().setStrength(valueString);
        }

        // 提示信息
        else if ("<res><bd><tip><t>".equals(path)) {
            // The tip text fills content. Each button's <n> becomes the key and <ac> the value of
            // the pair opened last.
            tip.setContent(valueString);
        } else if ("<res><bd><tip><btn><n>".equals(path)) {
            currentTipBtn.setKey(valueString);
        } else if ("<res><bd><tip><btn><ac>".equals(path)) {
            currentTipBtn.setValue(valueString);
        }
        // 发票
        else if ("<res><bd><receipts><def>".equals(path)) {
            // These <receipts> values are shared settings stored on the result, not on a single
            // receipt.
            result.setReceiptdef(valueString);
        } else if ("<res><bd><receipts><name>".equals(path)) {
            result.setReceiptName(valueString);
        } else if ("<res><bd><receipts><receipt><type>".equals(path)) {
            // The list-form receipt's <type> goes to the receipt opened last, the same setter the
            // single-receipt form uses.
            currentReceipt.setType(valueString);
        } else if ("<res><bd><receipts><receipt><datas><list><data><name>".equals(path)) {
            // <data><name> and <data><value> fill the pair appended last to the current inner
            // list.
            currentData.setKey(valueString);
        } else if ("<res><bd><receipts><receipt><datas><list><data><value>".equals(path)) {
            currentData.setValue(valueString);
        } else if ("<res><bd><receipts><receipt><gets><get><name>".equals(path)) {
            // All four <get> leaves fill currentGet as strings.
            currentGet.setName(valueString);
        } else if ("<res><bd><receipts><receipt><gets><get><value>".equals(path)) {
            currentGet.setValue(valueString);
        } else if ("<res><bd><receipts><receipt><gets><get><selfaddr>".equals(path)) {
            currentGet.setSelfaddr(valueString);
        } else if ("<res><bd><receipts><receipt><gets><get><invoice>".equals(path)) {
            currentGet.setInvoice(valueString);
        }

        else if ("<res><bd><receipts><postmode><p><id>".equals(path)) {
            // Leaves for postmode entries under <receipts>. This variant has <info> but no <mode>
            // or <pricetype> branch.
            currentPostMode.setId(valueString);
        } else if ("<res><bd><receipts><postmode><p><title>".equals(path)) {
            currentPostMode.setTitle(valueString);
        } else if ("<res><bd><receipts><postmode><p><desc>".equals(path)) {
            currentPostMode.setDesc(valueString);
        } else if ("<res><bd><receipts><postmode><p><price>".equals(path)) {
            currentPostMode.setPrice(valueString);
        } else if ("<res><bd><receipts><postmode><p><info>".equals(path)) {
            currentPostMode.setInfo(valueString);
        } else if ("<res><bd><receipts><postmode><p><type>".equals(path)) {
            currentPostMode.setType(valueString);
        } else if ("<res><bd><receipts><postmode><p><update>".equals(path)) {
            currentPostMode.setUpdate(valueString);
        } else if ("<res><bd><receipts><issues><issue><title>".equals(path)) {
            // <title> and <value> fill the key and value. <selected> becomes a boolean that is
            // true only for "1".
            currentIssue.setKey(valueString);
        } else if ("<res><bd><receipts><issues><issue><value>".equals(path)) {
            currentIssue.setValue(valueString);
        } else if ("<res><bd><receipts><issues><issue><selected>".equals(path)) {
            currentIssue.setSelect("1".equals(valueString));
        }
        // 行程单
        else if ("<res><bd><invoices><invoice><id>".equals(path)) {
            // Invoice leaves fill currentInvoice. contactInfo, taxCode and bankcardInfo map to
            // setters with different casing or names.
            currentInvoice.setId(valueString);
        } else if ("<res><bd><invoices><invoice><name>".equals(path)) {
            currentInvoice.setName(valueString);
        } else if ("<res><bd><invoices><invoice><contactInfo>".equals(path)) {
            currentInvoice.setContactinfo(valueString);
        } else if ("<res><bd><invoices><invoice><taxCode>".equals(path)) {
            currentInvoice.setTaxcode(valueString);
        } else if ("<res><bd><invoices><invoice><bankcardInfo>".equals(path)) {
            currentInvoice.setBankcard(valueString);
        } else if ("<res><bd><invoices><invoice><type>".equals(path)) {
            currentInvoice.setType(valueString);
        } else if ("<res><bd><invoices><invoice><isDefault>".equals(path)) {
            // Kept as the raw string through setmDefault rather than turned into a boolean, unlike
            // the other default flags in this parser.
            currentInvoice.setmDefault(valueString);
        }
        else if ("<res><bd><invoices><invoice><address>".equals(path)) {
            currentInvoice.setAddress(valueString);
        } else if ("<res><bd><invoices><invoice><tel>".equals(path)) {
            currentInvoice.setTel(valueString);
        } else if ("<res><bd><invoices><invoice><openbank>".equals(path)) {
            currentInvoice.setOpenbank(valueString);
        } else if ("<res><bd><invoices><invoice><bankno>".equals(path)) {
            currentInvoice.setBankno(valueString);
        }

        // self
        else if ("<res><bd><self><name>".equals(path)) {
            // <self> values go straight onto the result; no object is created for <self>.
            result.setSelfName(valueString);
        } else if ("<res><bd><self><txt>".equals(path)) {
            result.setSelfTxt(valueString);
        } else if ("<res><bd><self><desc>".equals(path)) {
            result.setSelfDesc(valueString);
        }
        // USA
        else if ("<res><bd><usapost><must>".equals(path)) {
            // usapost leaves need usaPost to have been set by its start event.
            usaPost.setMust(valueString);
        } else if ("<res><bd><usapost><name>".equals(path)) {
            usaPost.setName(valueString);
        } else if ("<res><bd><usapost><country>".equals(path)) {
            usaPost.setCountry(valueString);
        } else if ("<res><bd><usapost><url>".equals(path)) {
            usaPost.setUrl(valueString);
        } else if ("<res><bd><usapost><tip>".equals(path)) {
            usaPost.setTip(valueString);
        } else if ("<res><bd><usapost><btns><btn><name>".equals(path)) {
            currentUsaBtn.setKey(valueString);
        } else if ("<res><bd><usapost><btns><btn><action>".equals(path)) {
            currentUsaBtn.setValue(valueString);
        }
        // 优惠券
        else if ("<res><bd><coupon><name>".equals(path)) {
            // Name and count are stored as text on the result, with the count not parsed.
            result.setCouponName(valueString);
        } else if ("<res><bd><coupon><count>".equals(path)) {
            result.setCouponCount(valueString);
        }
        // 优惠券 select
        else if ("<res><bd><coupon><select><id>".equals(path)) {
            // Coupon select leaves fill the selection object created when <select> started.
            selectCoupon.setId(valueString);
        } else if ("<res><bd><coupon><select><name>".equals(path)) {
            selectCoupon.setName(valueString);
        } else if ("<res><bd><coupon><select><desc>".equals(path)) {
            selectCoupon.setDesc(valueString);
        } else if ("<res><bd><coupon><select><value>".equals(path)) {
            selectCoupon.setValue(valueString);
        } else if ("<res><bd><coupon><select><type>".equals(path)) {
            selectCoupon.setType(valueString);
        }
        // 输入框提示
        else if ("<res><bd><coupon><select><slideText>".equals(path)) {
            selectCoupon.setSlideText(valueString);
        } else if ("<res><bd><coupon><select><externalText>".equals(path)) {
            selectCoupon.setExternalText(valueString);
        }
        // 优惠券结束

        // 机票注意事项
        else if ("<res><bd><note-trip>".equals(path)) {
            // Top-level strings under <bd> are stored directly on the result.
            result.setNoteTrip(valueString);
        } else if ("<res><bd><serviceUrl>".equals(path)) {
            result.setServiceUrl(valueString);
        } else if ("<res><bd><ret>".equals(path)) {
            result.setRet(valueString);
        }

        // 登录人
        else if ("<res><bd><ps><psid>".equals(path)) {
            // Leaves of <bd><ps> fill selfPsg. This list includes <phonecode>, which the pslist
            // passenger branches lack, and lacks <def>, <idcard> and others that pslist has.
            selfPsg.setPsid(valueString);
        } else if ("<res><bd><ps><name>".equals(path)) {
            selfPsg.setName(valueString);
        } else if ("<res><bd><ps><lastn>".equals(path)) {
            selfPsg.setLastn(valueString);
        } else if ("<res><bd><ps><cn>".equals(path)) {
            selfPsg.setCn(valueString);
        } else if ("<res><bd><ps><ename>".equals(path)) {
            selfPsg.setEname(valueString);
        } else if ("<res><bd><ps><elastn>".equals(path)) {
            selfPsg.setElastn(valueString);
        } else if ("<res><bd><ps><en>".equals(path)) {
            selfPsg.setEn(valueString);
        } else if ("<res><bd><ps><type>".equals(path)) {
            selfPsg.setType(valueString);
        } else if ("<res><bd><ps><birthday>".equals(path)) {
            selfPsg.setBirthday(valueString);
        } else if ("<res><bd><ps><nationality>".equals(path)) {
            selfPsg.setNationality(valueString);
        } else if ("<res><bd><ps><nationalityid>".equals(path)) {
            selfPsg.setNationalityid(valueString);
        } else if ("<res><bd><ps><gender>".equals(path)) {
            selfPsg.setGender(valueString);
        } else if ("<res><bd><ps><phone>".equals(path)) {
            selfPsg.setPhone(valueString);
        } else if ("<res><bd><ps><phonecode>".equals(path)) {
            selfPsg.setPhonecode(valueString);
        } else if ("<res><bd><ps><pinyin>".equals(path)) {
            selfPsg.setPinyin(valueString);
        } else if ("<res><bd><ps><countrytype>".equals(path)) {
            selfPsg.setCountrytype(valueString);
        }  else if ("<res><bd><ps><jianpin>".equals(path)) {
            selfPsg.setJianpin(valueString);
        }  else if ("<res><bd><ps><sourceType>".equals(path)) {
            selfPsg.setSourceType(valueString);
        }   else if ("<res><bd><ps><tip>".equals(path)) {
            selfPsg.setTip(valueString);
        } else if ("<res><bd><ps><myself>".equals(path)) {
            selfPsg.setMyself(valueString);
        } else if ("<res><bd><ps><common>".equals(path)) {
            selfPsg.setCommon(valueString);
        } else if ("<res><bd><ps><select>".equals(path)) {
            selfPsg.setSelect(valueString);
        } else if ("<res><bd><ps><chinesepinyin><name>".equals(path)) {
            // Key and value of selfPsg's current <chinesepinyin> pair.
            selfUncommon.setKey(valueString);
        } else if ("<res><bd><ps><chinesepinyin><value>".equals(path)) {
            selfUncommon.setValue(valueString);
        }
        // 证件
        else if ("<res><bd><ps><papers><paper><cdid>".equals(path)) {
            // Paper leaves go to currentPaper, the <paper> appended last to selfPsg's papers.
            currentPaper.setCdid(valueString);
        } else if ("<res><bd><ps><papers><paper><psid>".equals(path)) {
            currentPaper.setPsid(valueString);
        } else if ("<res><bd><ps><papers><paper><idcard>".equals(path)) {
            currentPaper.setIdcard(valueString);
        } else if ("<res><bd><ps><papers><paper><idtype>".equals(path)) {
            currentPaper.setIdtype(valueString);
        } else if ("<res><bd><ps><papers><paper><itn>".equals(path)) {
            currentPaper.setItn(valueString);
        } else if ("<res><bd><ps><papers><paper><nationality>".equals(path)) {
            currentPaper.setNationality(valueString);
        } else if ("<res><bd><ps><papers><paper><nationalityid>".equals(path)) {
            currentPaper.setNationalityid(valueString);
        } else if ("<res><bd><ps><papers><paper><validdate>".equals(path)) {
            currentPaper.setValiddate(valueString);
        } else if ("<res><bd><ps><papers><paper><select>".equals(path)) {
            currentPaper.setSelect(valueString);
        } else if ("<res><bd><ps><papers><paper><desc>".equals(path)) {
            currentPaper.setDesc(valueString);
        } else if ("<res><bd><ps><papers><paper><canTrainUse>".equals(path)) {
            currentPaper.setCanTrainUse(valueString);
        } else if ("<res><bd><ps><papers><paper><auth>".equals(path)) {
            currentPaper.setAuth(valueString);
        }

        else if ("<res><bd><product_canbys><product_canby><check><text>".equals(path)) {
            // <check> and <uncheck> have the same four leaves and write them to checkDes or
            // uncheckDes.
            checkDes.setText(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><check><icon>".equals(path)) {
            checkDes.setIcon(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><check><color>".equals(path)) {
            checkDes.setColor(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><check><bgColor>".equals(path)) {
            checkDes.setBgColor(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><uncheck><text>".equals(path)) {
            uncheckDes.setText(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><uncheck><icon>".equals(path)) {
            uncheckDes.setIcon(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><uncheck><color>".equals(path)) {
            uncheckDes.setColor(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><uncheck><bgColor>".equals(path)) {
            uncheckDes.setBgColor(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><name>".equals(path)) {
            // The canby's <name> goes to the canby opened last.
            currentProductCanby.setName(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><defaultId>".equals(path)) {
            // Group settings such as defaultId, mutextype and seq are stored as text, so a seq of
            // "2" stays the string "2".
            currentProductGroups.setDefaultId(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><mutextype>".equals(path)) {
            currentProductGroups.setMutextype(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><seq>".equals(path)) {
            currentProductGroups.setSeq(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><subtitle>".equals(path)) {
            currentProductGroups.setSubtitle(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><title>".equals(path)) {
            currentProductGroups.setTitle(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><tags><name>".equals(path)) {
            // These fill the group tag pair created when <productgroups><tags> started.
            groupTag.setKey(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><tags><color>".equals(path)) {
            groupTag.setColor(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><note><n>".equals(path)) {
            // Note leaves of a grouped product fill noteName, nUrl and noteUrl; the note's <type>
            // is stored as the product's type.
            currentGroupProducts.setNoteName(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><note><u>".equals(path)) {
            currentGroupProducts.setnUrl(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><note><noteurl>".equals(path)) {
            currentGroupProducts.setNoteUrl(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><note><type>".equals(path)) {
            currentGroupProducts.setType(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><buyType>".equals(path)) {
            currentGroupProducts.setBuyType(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><chdpriceForShow>".equals(path)) {
            // The priceForShow variants map to price, chdPrice and infPrice; all remain strings.
            currentGroupProducts.setChdPrice(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><infpriceForShow>".equals(path)) {
            currentGroupProducts.setInfPrice(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><id>".equals(path)) {
            currentGroupProducts.setId(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><subtitle>".equals(path)) {
            currentGroupProducts.setSubtitle(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><itineryary><type>".equals(path)) {
            // The three <itineryary> children fill itineryaryType, itiType and itiName on the same
            // product.
            currentGroupProducts.setItineryaryType(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><itineryary><ititype>".equals(path)) {
            currentGroupProducts.setItiType(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><itineryary><name>".equals(path)) {
            currentGroupProducts.setItiName(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><maxbuy>".equals(path)) {
            // maxbuy, minbuy and mustbuy are stored as text; no range checks happen here.
            currentGroupProducts.setMaxbuy(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><minbuy>".equals(path)) {
            currentGroupProducts.setMinbuy(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><mustbuy>".equals(path)) {
            currentGroupProducts.setMustbuy(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><name>".equals(path)) {
            currentGroupProducts.setName(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><needCheck>".equals(path)) {
            currentGroupProducts.setNeedCheck(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><needpasstype>".equals(path)) {
            currentGroupProducts.setNeedpasstype(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><priceForShow>".equals(path)) {
            currentGroupProducts.setPrice(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><productType>".equals(path)) {
            currentGroupProducts.setProductType(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><select>".equals(path)) {
            currentGroupProducts.setSelect(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><txt>".equals(path)) {
            currentGroupProducts.setTxt(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><tags><name>".equals(path)) {
            // The tag pair for a grouped product takes its key from <name> and its color from
            // <color>.
            groupProductTag.setKey(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><tags><color>".equals(path)) {
            groupProductTag.setColor(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><integralForShow>".equals(path)) {
            // The integral values for the three passenger kinds are kept in separate fields.
            currentGroupProducts.setIntegralForShow(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><chdintegralForShow>".equals(path)) {
            currentGroupProducts.setChdintegralForShow(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><infintegralForShow>".equals(path)) {
            currentGroupProducts.setInfintegralForShow(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><productgroups><products><costtype>".equals(path)) {
            currentGroupProducts.setCosttype(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><note><n>".equals(path)) {
            currentProducts.setNoteName(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><note><u>".equals(path)) {
            currentProducts.setnUrl(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><note><noteurl>".equals(path)) {
            currentProducts.setNoteUrl(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><note><type>".equals(path)) {
            currentProducts.setType(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><buyType>".equals(path)) {
            currentProducts.setBuyType(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><chdpriceForShow>".equals(path)) {
            currentProducts.setChdPrice(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><infpriceForShow>".equals(path)) {
            currentProducts.setInfPrice(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><id>".equals(path)) {
            currentProducts.setId(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><subtitle>".equals(path)) {
            currentProducts.setSubtitle(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><itineryary><type>".equals(path)) {
            currentProducts.setItineryaryType(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><itineryary><ititype>".equals(path)) {
            currentProducts.setItiType(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><itineryary><name>".equals(path)) {
            currentProducts.setItiName(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><maxbuy>".equals(path)) {
            currentProducts.setMaxbuy(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><minbuy>".equals(path)) {
            currentProducts.setMinbuy(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><mustbuy>".equals(path)) {
            currentProducts.setMustbuy(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><name>".equals(path)) {
            currentProducts.setName(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><needCheck>".equals(path)) {
            currentProducts.setNeedCheck(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><needpasstype>".equals(path)) {
            currentProducts.setNeedpasstype(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><priceForShow>".equals(path)) {
            currentProducts.setPrice(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><productType>".equals(path)) {
            currentProducts.setProductType(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><select>".equals(path)) {
            currentProducts.setSelect(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><txt>".equals(path)) {
            currentProducts.setTxt(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><tags><name>".equals(path)) {
            productTag.setKey(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><tags><color>".equals(path)) {
            productTag.setColor(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><integralForShow>".equals(path)) {
            currentProducts.setIntegralForShow(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><chdintegralForShow>".equals(path)) {
            currentProducts.setChdintegralForShow(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><infintegralForShow>".equals(path)) {
            currentProducts.setInfintegralForShow(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><costtype>".equals(path)) {
            currentProducts.setCosttype(valueString);
        }
        else if ("<res><bd><product_canbys><product_canby><products><isHide>".equals(path)) {
            // <isHide> has a branch only for ungrouped products; the same tag inside a product
            // group is ignored.
            currentProducts.setIsHide(valueString);
        }
        // 订单token
        else if ("<res><bd><token>".equals(path)) {
            // The token is stored as it arrives, without any checks.
            result.setToken(valueString);
        }
        // 预定有效时长
        else if ("<res><bd><exptime>".equals(path)) {
            // The expiry value stays a string; turning it into a time is left to whatever reads
            // the result.
            result.setExptime(valueString);
        }

        else if ("<res><bd><paytitle>".equals(path)) {
            result.setPaytitle(valueString);
        }
        else if ("<res><bd><receipt><def>".equals(path)) {
            // Single-receipt leaves write into currentReceipt. Because the list form shares that
            // cursor, these go to whichever receipt opened last.
            currentReceipt.setDef(valueString);
        }
        else if ("<res><bd><receipt><name>".equals(path)) {
            currentReceipt.setName(valueString);
        }
        else if ("<res><bd><receipt><tips>".equals(path)) {
            currentReceipt.setTips(valueString);
        }
        else if ("<res><bd><receipt><type>".equals(path)) {
            currentReceipt.setType(valueString);
        }
        else if ("<res><bd><receipt><typename>".equals(path)) {
            currentReceipt.setTypeName(valueString);
        }
        else if ("<res><bd><receipt><emaildesc>".equals(path)) {
            currentReceipt.setEmailDes(valueString);
        }
        else if ("<res><bd><receipt><unifiedlink>".equals(path)) {
            currentReceipt.setUnifiedlink(valueString);
        }
        else if ("<res><bd><receipt><exampleText>".equals(path)) {
            currentReceipt.setExampleText(valueString);
        }
        else if ("<res><bd><receipt><exampleUrl>".equals(path)) {
            currentReceipt.setExampleUrl(valueString);
        }
        else if ("<res><bd><receipt><postExpectTips>".equals(path)) {
            currentReceipt.setPostExpectTips(valueString);
        }
        else if ("<res><bd><receipt><details><data><t>".equals(path)) {
            // Details leaves fill the entry opened last. <t> and <n> become detailType and
            // detailTypeName.
            detailsData.setDetailType(valueString);
        }
        else if ("<res><bd><receipt><details><data><n>".equals(path)) {
            detailsData.setDetailTypeName(valueString);
        }
        else if ("<res><bd><receipt><details><data><des>".equals(path)) {
            detailsData.setDes(valueString);
        }
        else if ("<res><bd><receipt><details><data><defissue>".equals(path)) {
            detailsData.setDefIssue(valueString);
        }
        else if ("<res><bd><receipt><details><data><issuetype>".equals(path)) {
            detailsData.setIssueType(valueString);
        }
        else if ("<res><bd><receipt><details><data><itype>".equals(path)) {
            detailsData.setiType(valueString);
        }
        else if ("<res><bd><receipt><details><data><invoice>".equals(path)) {
            detailsData.setInvoice(valueString);
        }
        else if ("<res><bd><receipt><details><data><emailAdd>".equals(path)) {
            detailsData.setEmailAdd(valueString);
        }
        else if ("<res><bd><receipt><details><data><nsrsbh>".equals(path)) {
            // nsrsbh, yhzh and dzdh are copied verbatim into fields of the same names.
            detailsData.setNsrsbh(valueString);
        }
        else if ("<res><bd><receipt><details><data><yhzh>".equals(path)) {
            detailsData.setYhzh(valueString);
        }
        else if ("<res><bd><receipt><details><data><dzdh>".equals(path)) {
            detailsData.setDzdh(valueString);
        }
        else if ("<res><bd><receipt><issues><issue><t>".equals(path)) {
            // For a receipt's own issues, <t> is the key and <n> the value, unlike the
            // <title>/<value> pair used under <receipts>.
            currentIssue.setKey(valueString);
        }
        else if ("<res><bd><receipt><issues><issue><n>".equals(path)) {
            currentIssue.setValue(valueString);
        }
        else if ("<res><bd><receipt><postmode><p><id>".equals(path)) {
            // Postmode entries inside a single receipt, filled through the cursor shared with the
            // <receipts> postmode branches.
            currentPostMode.setId(valueString);
        }
        else if ("<res><bd><receipt><postmode><p><title>".equals(path)) {
            currentPostMode.setTitle(valueString);
        }
        else if ("<res><bd><receipt><postmode><p><desc>".equals(path)) {
            currentPostMode.setDesc(valueString);
        }
        else if ("<res><bd><receipt><postmode><p><mode>".equals(path)) {
            // <mode> and <pricetype> are handled only in this single-receipt variant.
            currentPostMode.setMode(valueString);
        }
        else if ("<res><bd><receipt><postmode><p><price>".equals(path)) {
            currentPostMode.setPrice(valueString);
        }
        else if ("<res><bd><receipt><postmode><p><pricetype>".equals(path)) {
            currentPostMode.setPriceType(valueString);
        }
        else if ("<res><bd><receipt><postmode><p><type>".equals(path)) {
            currentPostMode.setType(valueString);
        }
        else if ("<res><bd><receipt><postmode><p><update>".equals(path)) {
            currentPostMode.setUpdate(valueString);
        }
        else if ("<res><bd><receipt><delAdd><ctid>".equals(path)) {
            // delAdd leaves fill deliveryAddr. <addr> maps to addr and <code> to postcode, as in
            // the contact list.
            deliveryAddr.setCtid(valueString);
        }
        else if ("<res><bd><receipt><delAdd><addr>".equals(path)) {
            deliveryAddr.setAddr(valueString);
        }
        else if ("<res><bd><receipt><delAdd><name>".equals(path)) {
            deliveryAddr.setName(valueString);
        }
        else if ("<res><bd><receipt><delAdd><phone>".equals(path)) {
            deliveryAddr.setPhone(valueString);
        }
        else if ("<res><bd><receipt><delAdd><code>".equals(path)) {
            deliveryAddr.setPostcode(valueString);
        }
        else if ("<res><bd><receipt><delAdd><default>".equals(path)) {
            // True only for "1", matching the contact list's <default> handling.
            deliveryAddr.setDefault("1".equals(valueString));
        }
        else if ("<res><bd><receipt><delAdd><citys>".equals(path)) {
            deliveryAddr.setCitys(valueString);
        }
        else if ("<res><bd><receipt><delAdd><cityids>".equals(path)) {
            deliveryAddr.setCityids(valueString);
        }
        else if ("<res><bd><receipt><delAdd><type>".equals(path)) {
            deliveryAddr.setType(valueString);
        }
    }
}
