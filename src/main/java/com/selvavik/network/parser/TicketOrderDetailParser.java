/*
 * Builds a TicketOrderDetail from a response delivered as element events, each carrying the full
 * path of the element, such as "<res><bd><order><pnsg>". onElementStart creates an object when a
 * known container opens, links it to its parent and keeps it in a field. onElementEnd then writes
 * each leaf's text into whichever object that field holds at that moment. These fields are the
 * state the two callbacks share, so a child's end event relies on its parent's start having run
 * first. handleResultCode adds a default share name after the base handling, and both getters
 * return the one accumulated object.
 */
package com.selvavik.network.parser;

import android.content.Context;
import android.text.TextUtils;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.KeyValuePair;
import com.hb.module.core.entity.user.AccountAvail;
import com.hb.module.core.parser.BaseResponseParser;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.BunkPrice.PostMode;
import com.selvavik.httpdata.CabinPrice;
import com.selvavik.httpdata.CabinPrice.Flight;
import com.selvavik.httpdata.CabinPrice.Fly;
import com.selvavik.httpdata.CabinPrice.FlyChange;
import com.selvavik.httpdata.Coupon;
import com.selvavik.httpdata.InternationalTicketDetail.DetailFlightInfo;
import com.selvavik.httpdata.InternationalTicketDetail.DetailInfo;
import com.selvavik.httpdata.PayConfirmWaitInfo;
import com.selvavik.httpdata.PriceGrp;
import com.selvavik.httpdata.PriceGrp.price;
import com.selvavik.httpdata.Privacy;
import com.selvavik.httpdata.ShareData;
import com.selvavik.httpdata.ticket.TicketCheckin;
import com.selvavik.httpdata.ticket.TicketOrderDetail;
import com.selvavik.httpdata.ticket.TicketOrderDetail.Append;
import com.selvavik.httpdata.ticket.TicketOrderDetail.Button;
import com.selvavik.httpdata.ticket.TicketOrderDetail.Change;
import com.selvavik.httpdata.ticket.TicketOrderDetail.ChannelC;
import com.selvavik.httpdata.ticket.TicketOrderDetail.Contact;
import com.selvavik.httpdata.ticket.TicketOrderDetail.Eainfo;
import com.selvavik.httpdata.ticket.TicketOrderDetail.GrabPrice;
import com.selvavik.httpdata.ticket.TicketOrderDetail.Ls;
import com.selvavik.httpdata.ticket.TicketOrderDetail.NewInfo;
import com.selvavik.httpdata.ticket.TicketOrderDetail.NewPost;
import com.selvavik.httpdata.ticket.TicketOrderDetail.OldPnsg;
import com.selvavik.httpdata.ticket.TicketOrderDetail.OrderInfo;
import com.selvavik.httpdata.ticket.TicketOrderDetail.Passenger;
import com.selvavik.httpdata.ticket.TicketOrderDetail.PassengerFly;
import com.selvavik.httpdata.ticket.TicketOrderDetail.Pay;
import com.selvavik.httpdata.ticket.TicketOrderDetail.PayBank;
import com.selvavik.httpdata.ticket.TicketOrderDetail.PayObj;
import com.selvavik.httpdata.ticket.TicketOrderDetail.PayPrompt;
import com.selvavik.httpdata.ticket.TicketOrderDetail.Payable;
import com.selvavik.httpdata.ticket.TicketOrderDetail.Post;
import com.selvavik.httpdata.ticket.TicketOrderDetail.PostEmail;
import com.selvavik.httpdata.ticket.TicketOrderDetail.Posts;
import com.selvavik.httpdata.ticket.TicketOrderDetail.Price;
import com.selvavik.httpdata.ticket.TicketOrderDetail.Process;
import com.selvavik.httpdata.ticket.TicketOrderDetail.Refund;
import com.selvavik.httpdata.ticket.TicketOrderDetail.ReimburseData;
import com.selvavik.httpdata.ticket.TicketOrderDetail.Rule;
import com.selvavik.httpdata.ticket.TicketOrderDetail.Self;
import com.selvavik.httpdata.ticket.TicketOrderDetail.Service;
import com.selvavik.httpdata.ticket.TicketOrderDetail.TK;
import com.selvavik.httpdata.ticket.TicketOrderDetail.Tag;
import com.selvavik.httpdata.ticket.TicketOrderDetail.TicketGet;
import com.selvavik.httpdata.ticket.TicketOrderDetail.UnityPost;
import com.selvavik.httpdata.ticket.TicketOrderPayResult.PaySucLink;

import java.util.HashMap;
import java.util.Map;

/**
 * Both callbacks dispatch by comparing the whole path string with equals, so a path matches only
 * when spelled exactly, and the first matching branch in each if/else chain wins. A path that
 * matches no branch is passed over with no effect.
 */
public class TicketOrderDetailParser extends BaseResponseParser<TicketOrderDetail> {

	/**
	 * Created once per parser instance and filled in place; both getters return this same object.
	 * Feeding a second response to the same instance would add to the same lists and overwrite the
	 * same scalar fields.
	 */
	private TicketOrderDetail orderDetail = new TicketOrderDetail();

	/**
	 * Each field below holds the object most recently created for its element, so text for that
	 * element's children goes to the latest instance. A new start event replaces the reference,
	 * while earlier instances stay in the tree because they were already added to their parent's
	 * list or set on it.
	 */
	private Contact contact = null;
	private Tag tag = null;
	private OrderInfo orderInfo = null;
	private Passenger passenger = null;
	private Rule rule = null;
	private TicketGet ticketGet = null;
	private Append append = null;
	private Pay pay = null;
	private Payable payable = null;
    private PayPrompt payPrompt = null;
	/**
	 * Points at the last payway added to the payable's list; the type, txt, default and desc ends
	 * under payway write into it.
	 */
	private PayObj currentPayWay;
	private PayBank payBank = null;
	private AccountAvail avail = null;
	/**
	 * Holds the last entry added for a payprices price element, the target of its t and p ends.
	 */
	private Price currentPrice;
	/**
	 * Shared by the pnsg/pricelist and order/pricelist paths. Both start handlers put the new
	 * group into the same getListPriceGrp list and into this field, so the sum, price and passtype
	 * writes of either path go to whichever group started last.
	 */
	private PriceGrp priceGrp;
	/**
	 * Typed as the nested PriceGrp.price; like priceGrp it is reused by both pricelist paths, and
	 * each new one is added to the group held in priceGrp at the time it starts.
	 */
	private PriceGrp.price currentGroupPrice;
	private PayConfirmWaitInfo waitInfo = null;
	private Coupon currentCoupon;
	private ShareData shareData = null;
	private Change change = null;
	private Refund refund = null;
	private OldPnsg oldPnsg = null;
	private Service service = null;
	private Append priceListAppend = null;
	private TK tk = null;

	/**
	 * serviceLs, refundLs and changeLs each serve both the ls and btn children of their element,
	 * since both start handlers add a new entry to the same getLs list. That list therefore holds
	 * ls and btn entries interleaved in document order.
	 */
	private Ls serviceLs;
	private Ls refundLs = null;
	private Ls changeLs = null;
	/**
	 * currentFlight, fly, flyChange and flyRule form a chain for the order/flights path: a fly is
	 * added to currentFlight, and a change or rule is attached to the current fly, so each level
	 * needs its parent to have started first.
	 */
	private Flight currentFlight = null;
	private Fly fly = null;
	private FlyChange flyChange = null;
	private CabinPrice.Rule flyRule = null;
	private BunkPrice.tk_ct ct = null;
	private PostMode postMode = null;
	private Post post = null;
	private Process process = null;
	private ReimburseData reimburse = null;
    /**
     * Full path of the check-in param element under the pnsg passenger list; the end handler
     * treats any longer path containing it as a parameter entry.
     */
    private String checkinParamPrefix = "<res><bd><order><pnsg><pslist><ps><checkin><param>";
    /**
     * Created anew at each param start and handed to the current checkin, so each check-in gets
     * its own map; the field keeps pointing at the last map until another param element opens.
     */
    private HashMap<String, Object> checkinParams = null;
	
	/**
	 * Shared by the pnsg/pslist and order/pslist passenger paths; each start attaches the new
	 * check-in to whatever passenger the passenger field holds at that point.
	 */
	private TicketCheckin checkin;

	private ChannelC channel;
	private Self self;
	private Posts posts;
	private NewPost newPost;
	private NewInfo newInfo;
	private Eainfo eaInfo;

	/**
	 * The four link fields track separate lists: links, up-links, center-links and down-links each
	 * add to their own list, and the i, t, u and d children of each write only into the matching
	 * field.
	 */
	private PaySucLink payLink;
	private PaySucLink upLink;
	private PaySucLink centerLink;
	private PaySucLink downLink;

	private Privacy privacy;
	private Privacy.Ac privacyAc;
	private PostEmail postEmail;
	private Button button;
	private PassengerFly passengerFly;
	private UnityPost unityPost;

	/**
	 * These fields serve the seg/det block. Each det is added to orderDetail's detail list, and
	 * its flights go into the current det. The jt, propertys, change and rules entries attach to
	 * the current detail flight, so each relies on its parent having started.
	 */
	private DetailInfo detailInfo;
	private DetailFlightInfo detailFlight;
	private KeyValuePair jtItem;
	private KeyValuePair propertyItem;
	private FlyChange detailFlyChange;
	private com.selvavik.httpdata.CabinPrice.Rule detailRule;
    /**
     * Holds the latest entry of the prices list; its n, p and g children are written into it.
     */
    private GrabPrice grabPrice;

	/**
	 * Returns the same instance as getResult, typed as the base class for callers that need only
	 * the shared base data.
	 */
	@Override
	public BaseData getBaseResult() {
		return orderDetail;
	}

	/**
	 * Returns the object built so far; until every end event has arrived, its fields may be
	 * incomplete.
	 */
	@Override
	public TicketOrderDetail getResult() {
		return orderDetail;
	}

	/**
	 * Runs when an element opens. Only container elements are handled here, since leaf text is
	 * stored at the end event. A path with no branch creates nothing and changes no field.
	 */
	@Override
	public void onElementStart(String localPath, String localName) {
		// Logs each opened path at debug level under a fixed tag, one line per element.
		LoggerTool.d("FlightManager_TicketOrderDetailParser", localPath);

		if ("<res><bd><order><concat>".equals(localPath)) {
			contact = new Contact();
			orderDetail.setConcat(contact);
		} else if ("<res><bd><order><tags><t>".equals(localPath)) {
			tag = new Tag();
			orderDetail.getListTag().add(tag);
		} else if ("<res><bd><order><pnsg>".equals(localPath)) {
			orderInfo = new OrderInfo();
			orderDetail.setOrderInfo(orderInfo);
		} else if ("<res><bd><order><pnsg><pslist><ps>".equals(localPath)) {
			passenger = new Passenger();
			orderInfo.getPassengers().add(passenger);
		} else if ("<res><bd><order><pnsg><pslist><ps><checkin>".equals(localPath)) {
			checkin = new TicketCheckin();
			passenger.setTicketCheckin(checkin);
		} else if ("<res><bd><order><pnsg><pslist><ps><checkin><param>".equals(localPath)) {
			checkinParams = new HashMap<>();
			checkin.setCheckinParams(checkinParams);
		} else if ("<res><bd><order><pslist><ps><flys><fly>".equals(localPath)) {
			passengerFly = new PassengerFly();
			passenger.getPassengerFlys().add(passengerFly);
		} else if ("<res><bd><order><pnsg><rule>".equals(localPath)) {
			rule = new Rule();
			orderInfo.setRule(rule);
		} else if ("<res><bd><order><pnsg><tkget>".equals(localPath)) {
			ticketGet = new TicketGet();
			orderInfo.setTicketGet(ticketGet);
		} else if ("<res><bd><order><pnsg><appends><append>".equals(localPath)) {
			append = new Append();
			orderInfo.getAppends().add(append);
		} else if ("<res><bd><order><pay>".equals(localPath)) {
			pay = new Pay();
			orderDetail.setPayInfo(pay);
		} else if ("<res><bd><order><pay><avail>".equals(localPath)) {
			avail = new AccountAvail();
			orderDetail.getPayInfo().setAvail(avail);
		} else if ("<res><bd><order><pay><payable>".equals(localPath)) {
			payable = new Payable();
			orderDetail.getPayInfo().setPayable(payable);
		} else if ("<res><bd><order><pay><payable><payway>".equals(localPath)) {
			currentPayWay = new PayObj();
			orderDetail.getPayInfo().getPayable().getPayList().add(currentPayWay);
		} else if ("<res><bd><order><pay><prompt>".equals(localPath)) {
            payPrompt = new PayPrompt();
            orderDetail.getPayInfo().setPrompt(payPrompt);
        } else if ("<res><bd><order><pay><banks><bank>".equals(localPath)) {
			payBank = new PayBank();
			orderDetail.getPayInfo().getBanks().add(payBank);
		} else if ("<res><bd><order><pnsg><pricelist><pricegrp>".equals(localPath)) {
            priceGrp = new PriceGrp();
			orderDetail.getListPriceGrp().add(priceGrp);
		} else if ("<res><bd><order><pnsg><pricelist><pricegrp><price>".equals(localPath)) {
           currentGroupPrice = new price();
			priceGrp.getListPrice().add(currentGroupPrice);
		} else if ("<res><bd><order><payprices><price>".equals(localPath)) {
            currentPrice = new Price();
			orderDetail.getListPrice().add(currentPrice);
		}else if ("<res><bd><order><waitinfo>".equals(localPath)) {
			waitInfo = new PayConfirmWaitInfo();
			orderDetail.setWaitInfo(waitInfo);
		}else if ("<res><bd><order><pay><coupons><coupon>".equals(localPath)) {
			currentCoupon = new Coupon();
			orderDetail.getCoupons().getCoupons().add(currentCoupon);
		}else if ("<res><bd><share>".equals(localPath)) {
			shareData = new ShareData();
			orderDetail.setShareData(shareData);
		}else if ("<res><bd><order><change>".equals(localPath)) {
			change = new Change();
			orderDetail.setChange(change);
		}else if ("<res><bd><order><refund>".equals(localPath)) {
			refund = new Refund();
			orderDetail.setRefund(refund);
		}else if ("<res><bd><order><old-pnsg>".equals(localPath)) {
			oldPnsg = new OldPnsg();
			orderDetail.setOldPnsg(oldPnsg);
		}else if ("<res><bd><order><old-pnsg>".equals(localPath)) {
			oldPnsg = new OldPnsg();
			orderDetail.setOldPnsg(oldPnsg);
		}else if ("<res><bd><order><pnsg><pricelist><appends><append>".equals(localPath)) {
			priceListAppend = new Append();
			orderDetail.getAppendsPriceList().add(priceListAppend);
		}else if ("<res><bd><order><pnsg><tkget><tk>".equals(localPath)) {
			tk = new TK();
			orderDetail.getTkgetLists().add(tk);
		}else if ("<res><bd><order><flights><flight>".equals(localPath)) {
			currentFlight = new Flight();
			orderDetail.getFlights().add(currentFlight);
		}else if ("<res><bd><order><flights><flight><flys><fly>".equals(localPath)) {
			fly = new Fly();
			currentFlight.getFlys().add(fly);
		}else if ("<res><bd><order><flights><flight><flys><fly><change>".equals(localPath)) {
			flyChange = new FlyChange();
			fly.setChange(flyChange);
		}else if ("<res><bd><order><flights><flight><flys><fly><rules><r>".equals(localPath)) {
			flyRule = new CabinPrice.Rule();
			fly.getRules().add(flyRule);
		}else if ("<res><bd><order><pslist><ps>".equals(localPath)){
			passenger = new Passenger();
			orderDetail.getPassengers().add(passenger);
		}else if ("<res><bd><order><pslist><ps><checkin>".equals(localPath)) {
			checkin = new TicketCheckin();
			passenger.setTicketCheckin(checkin);
		}else if ("<res><bd><order><pricelist><pricegrp>".equals(localPath)){
			priceGrp = new PriceGrp();
			orderDetail.getListPriceGrp().add(priceGrp);
		}else if ("<res><bd><order><pricelist><pricegrp><price>".equals(localPath)){
			currentGroupPrice = new price();
			priceGrp.getListPrice().add(currentGroupPrice);
		}else if ("<res><bd><order><pricelist><appends><append>".equals(localPath)){
			priceListAppend = new Append();
			orderDetail.getAppendsPriceList().add(priceListAppend);
		} else if ("<res><bd><order><payprices><price>".equals(localPath)){
			currentPrice = new Price();
			orderDetail.getListPrice().add(currentPrice);
		}else if ("<res><bd><order><tkget><tk>".equals(localPath)){
			tk = new TK();
			orderDetail.getTkgetLists().add(tk);
		}else if ("<res><bd><order><post>".equals(localPath)){
			post = new Post();
			orderDetail.setPost(post);
		}else if ("<res><bd><order><post><ctlist><ct>".equals(localPath)){
			ct = new BunkPrice.tk_ct();
			ct.setId(String.valueOf(ct.hashCode()));
			post.getCtList().add(ct);
		}else if ("<res><bd><order><post><reimlist><re>".equals(localPath)){
	        reimburse = new ReimburseData();
			post.getReimList().add(reimburse);
		}else if ("<res><bd><order><post><tkget><postmode><p>".equals(localPath)){
			postMode = new PostMode();
			post.getTkget().getPostmodeList().add(postMode);
		}else if ("<res><bd><order><states><process><s>".equals(localPath)){
			process = new Process();
			orderDetail.getProcessLists().add(process);
		}else if ("<res><bd><order><service>".equals(localPath)){
			service = new  Service();
			orderDetail.setService(service);
		}else if ("<res><bd><order><service><ls>".equals(localPath)){
			serviceLs = new Ls();
			service.getLs().add(serviceLs);
		}else if ("<res><bd><order><service><btn>".equals(localPath)) {
			serviceLs = new Ls();
			service.getLs().add(serviceLs);
		}else if ("<res><bd><order><change><ls>".equals(localPath)){
			changeLs = new Ls();
			change.getLs().add(changeLs);
		}else if ("<res><bd><order><change><btn>".equals(localPath)){
			changeLs = new Ls();
			change.getLs().add(changeLs);
		}else if ("<res><bd><order><refund><ls>".equals(localPath)) {
			refundLs = new Ls();
			refund.getLs().add(refundLs);
		}else if ("<res><bd><order><refund><btn>".equals(localPath)) {
			refundLs = new Ls();
			refund.getLs().add(refundLs);
		}else if ("<res><bd><order><channels><c>".equals(localPath)) {
			channel = new ChannelC();
			orderDetail.getLstChannelCs().add(channel);
		}else if ("<res><bd><order><selfs><self>".equals(localPath)) {
			self = new Self();
			orderDetail.getLstSelfs().add(self);
		}else if ("<res><bd><order><posts>".equals(localPath)) {
			posts = new Posts();
			orderDetail.setPosts(posts);
		}else if ("<res><bd><order><posts><post>".equals(localPath)) {
			newPost = new NewPost();
			orderDetail.getPosts().getNewPosts().add(newPost);
		}else if ("<res><bd><order><posts><post><info>".equals(localPath)) {
			newInfo = new NewInfo();
			newPost.setInfo(newInfo);
		}else if ("<res><bd><order><links><link>".equals(localPath)) {
			payLink = new PaySucLink();
			orderDetail.getPaySucLinks().add(payLink);
		}else if ("<res><bd><order><up-links><link>".equals(localPath)) {
			upLink = new PaySucLink();
			orderDetail.getUpLinks().add(upLink);
		}else if ("<res><bd><order><center-links><link>".equals(localPath)) {
			centerLink = new PaySucLink();
			orderDetail.getCenterLinks().add(centerLink);
		}else if ("<res><bd><order><down-links><link>".equals(localPath)) {
			downLink = new PaySucLink();
			orderDetail.getDownLinks().add(downLink);
		}else if("<res><bd><order><privacy>".equals(localPath)){
			privacy = new Privacy();
			orderDetail.setPrivacy(privacy);
		}else if ("<res><bd><order><privacy><ac>".equals(localPath)) {
		    privacyAc = new Privacy.Ac();
		    privacy.setAc(privacyAc);
		 }else if ("<res><bd><order><postemail>".equals(localPath)) {
			postEmail = new PostEmail();
			orderDetail.setPostEmail(postEmail);
		 }else if ("<res><bd><buttons><button>".equals(localPath)) {
			button = new Button();
			orderDetail.getButtons().add(button);
		 }else if ("<res><bd><order><unitypost>".equals(localPath)) {
			unityPost = new UnityPost();
			orderDetail.setUnityPost(unityPost);
		 }else if ("<res><bd><order><eainfo>".equals(localPath)) {
		    eaInfo = new Eainfo();
		    orderDetail.setEainfo(eaInfo);
		} else if ("<res><bd><order><seg><det>".equals(localPath)) {
            detailInfo = new DetailInfo();
            orderDetail.getDetailInfos().add(detailInfo);
        } else if ("<res><bd><order><seg><det><flights><flight>".equals(localPath)) {
            detailFlight = new DetailFlightInfo();
            detailInfo.getFlights().add(detailFlight);
        } else if ("<res><bd><order><seg><det><flights><flight><jt><ls>".equals(localPath)) {
            jtItem =  new KeyValuePair();
            detailFlight.getJt().add(jtItem);
        } else if ("<res><bd><order><seg><det><flights><flight><propertys><p>".equals(localPath)) {
            propertyItem =  new KeyValuePair();
            detailFlight.getPropertys().add(propertyItem);
        } else if ("<res><bd><order><seg><det><flights><flight><change>".equals(localPath)) {
            detailFlyChange = new FlyChange();
            detailFlight.setChange(detailFlyChange);
        } else if ("<res><bd><order><seg><det><flights><flight><rules><r>".equals(localPath)) {
            detailRule = new com.selvavik.httpdata.CabinPrice.Rule();
            detailFlight.getRules().add(detailRule);
        } else if ("<res><bd><order><prices><price>".equals(localPath)) {
            grabPrice = new GrabPrice();
            orderDetail.getGrabPricesList().add(grabPrice);
        }
	}

	/**
	 * Runs when an element closes, with data as the element's text. Scalar values are written
	 * here, into the object the matching start handler left in its field. Boolean values are
	 * derived by comparing the text with a fixed string rather than by parsing it.
	 */
	@Override
	public void onElementEnd(String localPath, String localName, String data) {
		// The url directly under bd is stored on orderDetail, apart from the order's serviceUrl.
		if ("<res><bd><url>".equals(localPath)) {
			orderDetail.setUrl(data);
		} else if ("<res><bd><order><orderid>".equals(localPath)) {
			orderDetail.setOrderId(data);
		} else if ("<res><bd><order><payorderid>".equals(localPath)) {
			orderDetail.setPayorderId(data);
		} else if ("<res><bd><order><showorderid>".equals(localPath)) {
			orderDetail.setShoworderid(data);
		} else if ("<res><bd><order><cancel>".equals(localPath)) {
			orderDetail.setCancel(data);
		} else if ("<res><bd><order><serviceUrl>".equals(localPath)) {
			orderDetail.setServiceUrl(data);
		} else if ("<res><bd><order><total>".equals(localPath)) {
			// Trailing zeros after a '.' are dropped, and a bare trailing '.' too, so "128.00" is
			// stored as "128" and "128.50" as "128.5".
			orderDetail.setTotal(stripTrailingZeros(data));
		} else if ("<res><bd><order><source>".equals(localPath)) {
			orderDetail.setSource(data);
		} else if ("<res><bd><order><state>".equals(localPath)) {
			orderDetail.setState(data);
		} else if ("<res><bd><order><statetxt>".equals(localPath)) {
			orderDetail.setStatetxt(data);
		} else if ("<res><bd><order><sum>".equals(localPath)) {
			orderDetail.setSum(data);
		} else if ("<res><bd><order><createtime>".equals(localPath)) {
			orderDetail.setCreateTime(data);
		} else if ("<res><bd><order><color>".equals(localPath)) {
			orderDetail.setColor(data);
		} else if ("<res><bd><order><rfndphone>".equals(localPath)) {
			orderDetail.setRefundPhone(data);
		} else if ("<res><bd><order><reschdphone>".equals(localPath)) {
			orderDetail.setReschedulePhone(data);
		} else if ("<res><bd><order><sphone>".equals(localPath)) {
			orderDetail.setServicePhone(data);
		} else if ("<res><bd><order><sendfriend>".equals(localPath)) {
			orderDetail.setSendfriend(data);
		} else if ("<res><bd><order><ordershare>".equals(localPath)) {
			orderDetail.setOrdershare(data);
        } else if ("<res><bd><order><unitypost><name>".equals(localPath)) {
            unityPost.setName(data);
        } else if ("<res><bd><order><unitypost><url>".equals(localPath)) {
            unityPost.setUrl(data);
        } else if ("<res><bd><order><concat><phone>".equals(localPath)) {
			contact.setPhone(data);
		} else if ("<res><bd><order><concat><email>".equals(localPath)) {
			contact.setEmail(data);
		} else if ("<res><bd><order><concat><name>".equals(localPath)) {
			contact.setName(data);
		} else if ("<res><bd><order><tags><t><n>".equals(localPath)) {
			tag.setN(data);
		} else if ("<res><bd><order><tags><t><u>".equals(localPath)) {
			tag.setU(data);
		} else if ("<res><bd><order><tags><t><c>".equals(localPath)) {
			tag.setC(data);
		} else if ("<res><bd><order><pnsg><com>".equals(localPath)) {
			orderInfo.setCompany(data);
		} else if ("<res><bd><order><pnsg><companyCode>".equals(localPath)) {
			orderInfo.setAirlineCode(data);
		} else if ("<res><bd><order><pnsg><no>".equals(localPath)) {
			orderInfo.setNo(data);

		} else if ("<res><bd><order><pnsg><price>".equals(localPath)) {
			orderInfo.setPrice(data);

		} else if ("<res><bd><order><pnsg><date>".equals(localPath)) {
			orderInfo.setDate(data);

		} else if ("<res><bd><order><pnsg><st>".equals(localPath)) {
			orderInfo.setStartTime(data);

		} else if ("<res><bd><order><pnsg><et>".equals(localPath)) {
			orderInfo.setEndTime(data);
		} else if ("<res><bd><order><pnsg><sp>".equals(localPath)) {
			orderInfo.setStartAirport(data);

		} else if ("<res><bd><order><pnsg><ep>".equals(localPath)) {
			orderInfo.setEndAirport(data);
		} else if ("<res><bd><order><pnsg><sc>".equals(localPath)) {
			orderInfo.setStartCity(data);

		} else if ("<res><bd><order><pnsg><ec>".equals(localPath)) {
			orderInfo.setEndCity(data);
		} else if ("<res><bd><order><pnsg><shz>".equals(localPath)) {
			orderInfo.setStartHZ(data);

		} else if ("<res><bd><order><pnsg><ehz>".equals(localPath)) {
			orderInfo.setEndHZ(data);
		} else if ("<res><bd><order><pnsg><t>".equals(localPath)) {
			orderInfo.setSpace(data);

		} else if ("<res><bd><order><pnsg><bc>".equals(localPath)) {
			orderInfo.setBaseSpaceCode(data);
		} else if ("<res><bd><order><pnsg><ct>".equals(localPath)) {
			orderInfo.setSonSpaceCode(data);
		} else if ("<res><bd><order><pnsg><price>".equals(localPath)) {
			orderInfo.setPrice(data);
		} else if ("<res><bd><order><pnsg><rule><desc>".equals(localPath)) {
			orderInfo.getRule().setDescription(data);
		} else if ("<res><bd><order><pnsg><tkget><type>".equals(localPath)) {
			orderInfo.getTicketGet().setType(data);
		} else if ("<res><bd><order><pnsg><tkget><txt>".equals(localPath)) {
			orderInfo.getTicketGet().setTxt(data);
		} else if ("<res><bd><order><pnsg><tkget><status>".equals(localPath)) {
			orderInfo.getTicketGet().setStatus(data);
		} else if ("<res><bd><order><pnsg><tkget><color>".equals(localPath)) {
			orderInfo.getTicketGet().setColor(data);
		} else if ("<res><bd><order><pnsg><tkget><dlvinfo>".equals(localPath)) {
			orderInfo.getTicketGet().setDlvinfo(data);
		} else if ("<res><bd><order><pnsg><pslist><ps><idcard>".equals(localPath)) {
			passenger.setIdCard(data);
		} else if ("<res><bd><order><pnsg><pslist><ps><name>".equals(localPath)) {
			passenger.setName(data);
		} else if ("<res><bd><order><pnsg><pslist><ps><itn>".equals(localPath)) {
			passenger.setType(data);
		} else if ("<res><bd><order><pnsg><pslist><ps><eticket>".equals(localPath)) {
			passenger.seteTicket(data);
		} else if ("<res><bd><order><pnsg><pslist><ps><type>".equals(localPath)) {
			passenger.setPstype(data);
		} else if ("<res><bd><order><pnsg><pslist><ps><etstatus>".equals(localPath)) {
			passenger.setEtstatus(data);
		} else if ("<res><bd><order><pnsg><pslist><ps><color>".equals(localPath)) {
			passenger.setColor(data);
		} else if ("<res><bd><order><pslist><ps><flys><fly><no>".equals(localPath)) {
			passengerFly.setNo(data);
		} else if ("<res><bd><order><pslist><ps><flys><fly><eticket>".equals(localPath)) {
			passengerFly.setEticket(data);
		} else if ("<res><bd><order><pslist><ps><flys><fly><etstate>".equals(localPath)) {
			passengerFly.setEtstate(data);
		} else if ("<res><bd><order><pslist><ps><flys><fly><color>".equals(localPath)) {
			passengerFly.setColor(data);
		} else if ("<res><bd><order><pnsg><appends><append><title>".equals(localPath)) {
			append.setTitle(data);
		} else if ("<res><bd><order><pnsg><appends><append><value>".equals(localPath)) {
			append.setValue(data);
		} else if ("<res><bd><order><pay><payable><alipay>".equals(localPath)) {
			payable.setAlipay(data.equals("1"));
		} else if ("<res><bd><order><pay><payable><alipaytxt>".equals(localPath)) {
			payable.setAlipaytxt(data);
		} else if ("<res><bd><order><pay><payable><card>".equals(localPath)) {
			payable.setCard(data.equals("1"));
		} else if ("<res><bd><order><pay><payable><cardtxt>".equals(localPath)) {
			payable.setCardtxt(data);
        } else if ("<res><bd><order><pay><prompt><msg>".equals(localPath)) {
            payPrompt.setMsg(data);
        } else if ("<res><bd><order><pay><prompt><expiremsg>".equals(localPath)) {
            payPrompt.setExpireMsg(data);
        } else if ("<res><bd><order><pay><prompt><expiretime>".equals(localPath)) {
            payPrompt.setExpireTime(data);
        } else if ("<res><bd><order><pay><prompt><expireinterval>".equals(localPath)) {
            payPrompt.setExpireInterval(data);
        } else if ("<res><bd><order><pay><prompt><paymsg>".equals(localPath)) {
            payPrompt.setPayMsg(data);
        } else if ("<res><bd><order><pay><banks><bank><id>".equals(localPath)) {
			payBank.setId(data);
		} else if ("<res><bd><order><pay><banks><bank><name>".equals(localPath)) {
			payBank.setName(data);
		} else if ("<res><bd><order><pay><banks><bank><phone>".equals(localPath)) {
			// The bank's phone value is a boolean, set by the same exact "1" test rather than
			// stored as text.
			payBank.setPhone(data.equals("1"));
		} else if ("<res><bd><order><pay><banks><bank><qc>".equals(localPath)) {
			payBank.setQc(data);
		} else if ("<res><bd><order><pnsg><pricelist><pricegrp>".equals(localPath)) {
			Map<String, String> stringMap = attributesByPath.get(localPath);
			if(stringMap!=null){
				priceGrp.setPasstype(stringMap.get("passtype"));
			}
		} else if ("<res><bd><order><pnsg><pricelist><pricegrp><sum>".equals(localPath)) {
			priceGrp.setSum(data);
		} else if ("<res><bd><order><pnsg><pricelist><pricegrp><price><title>".equals(localPath)) {
			currentGroupPrice.setTitle(data);
		} else if ("<res><bd><order><pnsg><pricelist><pricegrp><price><value>".equals(localPath)) {
			currentGroupPrice.setValue(data);
		} else if ("<res><bd><order><pay><payable><payway><type>".equals(localPath)) {
			currentPayWay.setType(data);
		} else if ("<res><bd><order><pay><payable><payway><txt>".equals(localPath)) {
			currentPayWay.setTxt(data);
		} else if ("<res><bd><order><pay><payable><payway><default>".equals(localPath)) {
			// The payway default flag follows the same exact "1" test as the payable flags.
			currentPayWay.setDefaultValue(data.equals("1"));
		} else if ("<res><bd><order><pay><payable><payway><desc>".equals(localPath)) {
			currentPayWay.setDesc(data);
		} else if ("<res><bd><order><payprices><price><t>".equals(localPath)) {
			currentPrice.setT(data);
		} else if ("<res><bd><order><payprices><price><p>".equals(localPath)) {
			currentPrice.setP(data);
		} else if ("<res><bd><order><pay><payparam>".equals(localPath)) {
			pay.setPayparam(data);
		} else if ("<res><bd><order><pay><avail><amount>".equals(localPath)) {
			avail.setAmount(data);
		} else if ("<res><bd><order><pay><avail><txt>".equals(localPath)) {
			avail.setTxt(data);
		} else if ("<res><bd><order><pay><sumtotal>".equals(localPath)) {
			pay.setSumtotal(data);
		}else if ("<res><bd><order><waitinfo><wait>".equals(localPath)) {
			waitInfo.setWait(data);
		}else if ("<res><bd><order><waitinfo><waittxt>".equals(localPath)) {
			waitInfo.setWaitText(data);
		}else if ("<res><bd><order><waitinfo><waitbtn-ok>".equals(localPath)) {
			waitInfo.setWaitBtnOK(data);
		}else if ("<res><bd><order><waitinfo><waitbtn-cancel>".equals(localPath)) {
			waitInfo.setWaitBtnCancel(data);
		}else if ("<res><bd><order><waitinfo><closetxt>".equals(localPath)) {
			waitInfo.setCloseText(data);
		}else if ("<res><bd><order><waitinfo><closebtn>".equals(localPath)) {
			waitInfo.setCloseBtn(data);
		}else if ("<res><bd><order><pay><coupons><txt>".equals(localPath)) {
			orderDetail.getCoupons().setTxt(data);
		}else if ("<res><bd><order><pay><coupons><coupon><id>".equals(localPath)) {
			currentCoupon.setId(data);
		}else if ("<res><bd><order><pay><coupons><coupon><name>".equals(localPath)) {
			currentCoupon.setName(data);
		}else if ("<res><bd><order><pay><coupons><coupon><amount>".equals(localPath)) {
			currentCoupon.setAmount(data);
		}else if ("<res><bd><order><pay><coupons><coupon><select>".equals(localPath)) {
			// select and default on a coupon are true only for the exact text "1".
			currentCoupon.setSelect(data.equals("1"));
		}else if ("<res><bd><order><pay><coupons><coupon><default>".equals(localPath)) {
			currentCoupon.setDef(data.equals("1"));
		}else if("<res><bd><share><weixin><title>".equals(localPath)){
			shareData.setWeixinTitle(data);
		}else if("<res><bd><share><weixin><url>".equals(localPath)){
			shareData.setWeixinUrl(data);
		}else if("<res><bd><share><weixin><msg>".equals(localPath)){
			shareData.setWeixinMsg(data);
		}else if("<res><bd><share><friendcircle><title>".equals(localPath)){
			shareData.setFriendcircleTitle(data);
		}else if("<res><bd><share><friendcircle><url>".equals(localPath)){
			shareData.setFriendcircleUrl(data);
		}else if("<res><bd><share><friendcircle><msg>".equals(localPath)){
			shareData.setFriendcircleMsg(data);
		}else if("<res><bd><share><qq><title>".equals(localPath)){
			shareData.setQqTitle(data);
		}else if("<res><bd><share><qq><url>".equals(localPath)){
			shareData.setQqShareUrl(data);
		}else if("<res><bd><share><qq><msg>".equals(localPath)){
			shareData.setQqSummary(data);
		}else if("<res><bd><share><qq><imgurl>".equals(localPath)){
			shareData.setQqImgShareUrl(data);
		}else if("<res><bd><share><qqzone><title>".equals(localPath)){
			shareData.setQqZoneTitle(data);
		}else if("<res><bd><share><qqzone><url>".equals(localPath)){
			shareData.setQqZoneShareUrl(data);
		}else if("<res><bd><share><qqzone><msg>".equals(localPath)){
			shareData.setQqZoneSummary(data);
		}else if("<res><bd><share><qqzone><imgurl>".equals(localPath)){
			shareData.setQqZoneImgUrl(data);
		}else if("<res><bd><share><sms>".equals(localPath)){
			shareData.setSmsText(data);
		}else if("<res><bd><share><mail><subject>".equals(localPath)){
			shareData.setMailSubject(data);
		}else if("<res><bd><share><mail><content>".equals(localPath)){
			shareData.setMailContent(data);
		}else if ("<res><bd><share><name>".equals(localPath)){
			// This name may arrive empty; handleResultCode then replaces it with the order's pid.
			shareData.setName(data);
		} else if ("<res><bd><order><cashback><name>".equals(localPath)){
			// Cashback values sit directly on orderDetail, with no object of their own.
			orderDetail.setCashBackName(data);
		} else if ("<res><bd><order><cashback><url>".equals(localPath)){
			orderDetail.setCashBackUrl(data);
		} else if ("<res><bd><order><change><txt>".equals(localPath)) {
			// change and refund take the same set of text fields, txt, buttontxt, tel, cancel,
			// title, content, prompt, clause and button, each written as received.
			change.setTxt(data);
		} else if ("<res><bd><order><change><buttontxt>".equals(localPath)) {
			change.setButtonTxt(data);
		} else if ("<res><bd><order><change><tel>".equals(localPath)) {
			change.setTel(data);
		} else if ("<res><bd><order><change><cancel>".equals(localPath)) {
			change.setCancel(data);
		} else if ("<res><bd><order><change><title>".equals(localPath)) {
			change.setTitle(data);
		} else if ("<res><bd><order><change><content>".equals(localPath)) {
			change.setContent(data);
		} else if ("<res><bd><order><change><prompt>".equals(localPath)) {
			change.setPrompt(data);
		} else if ("<res><bd><order><change><clause>".equals(localPath)) {
			change.setClause(data);
		} else if ("<res><bd><order><change><button>".equals(localPath)) {
			change.setButton(data);
		} else if ("<res><bd><order><refund><txt>".equals(localPath)) {
			refund.setTxt(data);
		} else if ("<res><bd><order><refund><buttontxt>".equals(localPath)) {
			refund.setButtonTxt(data);
		} else if ("<res><bd><order><refund><tel>".equals(localPath)) {
			refund.setTel(data);
		} else if ("<res><bd><order><refund><cancel>".equals(localPath)) {
			refund.setCancel(data);
		} else if ("<res><bd><order><refund><title>".equals(localPath)) {
			refund.setTitle(data);
		} else if ("<res><bd><order><refund><content>".equals(localPath)) {
			refund.setContent(data);
		} else if ("<res><bd><order><refund><prompt>".equals(localPath)) {
			refund.setPrompt(data);
		} else if ("<res><bd><order><refund><clause>".equals(localPath)) {
			refund.setClause(data);
		} else if ("<res><bd><order><refund><button>".equals(localPath)) {
			refund.setButton(data);
		} else if ("<res><bd><order><old-pnsg><com>".equals(localPath)) {
			oldPnsg.setCom(data);
		}else if ("<res><bd><order><old-pnsg><no>".equals(localPath)) {
			oldPnsg.setNo(data);
		}else if ("<res><bd><order><old-pnsg><date>".equals(localPath)) {
			oldPnsg.setDate(data);
		}else if ("<res><bd><order><old-pnsg><st>".equals(localPath)) {
			oldPnsg.setSt(data);
		}else if ("<res><bd><order><old-pnsg><et>".equals(localPath)) {
			oldPnsg.setEt(data);
		}else if ("<res><bd><order><old-pnsg><sc>".equals(localPath)) {
			oldPnsg.setSc(data);
		}else if ("<res><bd><order><old-pnsg><ec>".equals(localPath)) {
			oldPnsg.setEc(data);
		}else if ("<res><bd><order><old-pnsg><s>".equals(localPath)) {
			oldPnsg.setScode(data);
		}else if ("<res><bd><order><old-pnsg><e>".equals(localPath)) {
			oldPnsg.setEcode(data);
		}else if ("<res><bd><order><old-pnsg><t>".equals(localPath)) {
			oldPnsg.setCabin(data);
		}else if ("<res><bd><order><pnsg><pslist><ps><checkin><status>".equals(localPath)) {
			// These check-in leaves write to the checkin held in the shared field, which is the
			// one most recently started under either passenger path.
			checkin.setStatus(data);
		}else if ("<res><bd><order><pnsg><pslist><ps><checkin><btn>".equals(localPath)) {
			checkin.setBtnText(data);
		}else if ("<res><bd><order><pnsg><pslist><ps><checkin><color>".equals(localPath)) {
			checkin.setBtnColor(data);
		}else if ("<res><bd><order><pnsg><pslist><ps><checkin><tip>".equals(localPath)) {
			checkin.setTip(data);
		}else if ("<res><bd><order><pnsg><pslist><ps><checkin><action>".equals(localPath)) {
			checkin.setActionString(data);
		}else if ("<res><bd><order><pnsg><pslist><ps><checkin><directUrl>".equals(localPath)) {
			checkin.setCheckinUrl(data);
		}else if ("<res><bd><order><pnsg><pslist><ps><checkin><seatId>".equals(localPath)) {
			checkin.setSeatId(data);
		}else if (localPath.contains(checkinParamPrefix) && localPath.length()>checkinParamPrefix.length() ) {
            // any child of the checkin <param> element is stored under its own tag name
            checkinParams.put(localName,data);
		}else if ("<res><bd><order><pnsg><pricelist><appends><append><title>".equals(localPath)) {
			// These write to priceListAppend, which the order/pricelist/appends path shares.
			priceListAppend.setTitle(data);
		}else if ("<res><bd><order><pnsg><pricelist><appends><append><value>".equals(localPath)) {
			priceListAppend.setValue(data);
		}else if ("<res><bd><order><pnsg><tkget><tk><name>".equals(localPath)) {
			tk.setName(data);
		}else if ("<res><bd><order><pnsg><tkget><tk><type>".equals(localPath)) {
			tk.setType(data);
		}else if ("<res><bd><order><pnsg><tkget><tk><txt>".equals(localPath)) {
			tk.setTxt(data);
		}else if ("<res><bd><order><pnsg><tkget><tk><status>".equals(localPath)) {
			tk.setStatus(data);
		}else if ("<res><bd><order><pnsg><tkget><tk><color>".equals(localPath)) {
			tk.setColor(data);
		}else if ("<res><bd><order><pnsg><tkget><tk><postname>".equals(localPath)) {
			tk.setPostname(data);
		}else if ("<res><bd><order><pnsg><tkget><tk><postno>".equals(localPath)) {
			tk.setPostno(data);
		}else if ("<res><bd><order><flights><flight><name>".equals(localPath)) {
			// Flight leaves fill currentFlight; the fly leaves below fill the fly field, which
			// belongs to that flight.
			currentFlight.setName(data);
		}else if ("<res><bd><order><flights><flight><txt>".equals(localPath)) {
			currentFlight.setTxt(data);
		}else if ("<res><bd><order><flights><flight><date>".equals(localPath)) {
			currentFlight.setDate(data);
		}else if("<res><bd><order><flights><flight><info>".equals(localPath)){
			currentFlight.setInfo(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><shairc>".equals(localPath)){
			fly.setShairc(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><shno>".equals(localPath)){
			fly.setShno(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><com>".equals(localPath)){
			fly.setCom(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><no>".equals(localPath)){
			fly.setNo(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><t>".equals(localPath)){
			fly.setT(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><st>".equals(localPath)){
			fly.setSt(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><std>".equals(localPath)){
			fly.setStd(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><et>".equals(localPath)){
			fly.setEt(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><etd>".equals(localPath)){
			fly.setEtd(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><sc>".equals(localPath)){
			fly.setSc(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><ec>".equals(localPath)){
			fly.setEc(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><shz>".equals(localPath)){
			fly.setShz(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><ehz>".equals(localPath)){
			fly.setEhz(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><s>".equals(localPath)){
			fly.setS(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><e>".equals(localPath)){
			fly.setE(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><rule>".equals(localPath)){
			fly.setRule(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><rules><r><n>".equals(localPath)){
			// r children go to flyRule, the rule most recently added to the current fly; the fly's
			// own rule element above is a separate text field.
			flyRule.setN(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><rules><r><c>".equals(localPath)){
			flyRule.setC(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><chg>".equals(localPath)){
			fly.setChg(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><refund>".equals(localPath)){
			fly.setRefund(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><date>".equals(localPath)){
			fly.setDate(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><datetime>".equals(localPath)){
			fly.setDatetime(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><stop><name>".equals(localPath)){
			fly.setStopName(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><stop><content>".equals(localPath)){
			fly.setStopContent(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><jt><name>".equals(localPath)){
			fly.setJtName(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><jt><content>".equals(localPath)){
			fly.setJtContent(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><stime>".equals(localPath)){
			fly.setStime(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><etime>".equals(localPath)){
			fly.setEtime(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><change><name>".equals(localPath)){
			flyChange.setName(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><change><color>".equals(localPath)){
			flyChange.setColor(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><change><content>".equals(localPath)){
			flyChange.setContent(data);
		}else if ("<res><bd><order><flights><flight><flys><fly><change><flightparam>".equals(localPath)){
			flyChange.setFlightparam(data);
		}else if ("<res><bd><order><pslist><ps><idcard>".equals(localPath)) {
			// Only idcard, name, itn and type are read for order/pslist passengers; itn goes to
			// setType and type to setPstype, as on the pnsg path.
			passenger.setIdCard(data);
		}else if ("<res><bd><order><pslist><ps><name>".equals(localPath)) {
			passenger.setName(data);
		}else if ("<res><bd><order><pslist><ps><itn>".equals(localPath)) {
			passenger.setType(data);
		}else if ("<res><bd><order><pslist><ps><type>".equals(localPath)) {
			passenger.setPstype(data);
		}else if ("<res><bd><order><pslist><ps><checkin><btn>".equals(localPath)) {
			// These two write to the shared checkin field, which the order/pslist checkin start
			// sets.
			checkin.setBtnText(data);
		}else if ("<res><bd><order><pslist><ps><checkin><color>".equals(localPath)) {
			checkin.setBtnColor(data);
		}else if ("<res><bd><order><pricelist><pricegrp>".equals(localPath)) {
			Map<String, String> stringMap = attributesByPath.get(localPath);
			if(stringMap!=null){
				priceGrp.setPasstype(stringMap.get("passtype"));
			}
		}else if ("<res><bd><order><pricelist><pricegrp><sum>".equals(localPath)){
			priceGrp.setSum(data);
		}else if ("<res><bd><order><pricelist><pricegrp><price><title>".equals(localPath)){
			currentGroupPrice.setTitle(data);
		}else if ("<res><bd><order><pricelist><pricegrp><price><value>".equals(localPath)){
			currentGroupPrice.setValue(data);
		}else if ("<res><bd><order><pricelist><appends><append><title>".equals(localPath)) {
			priceListAppend.setTitle(data);
		}else if ("<res><bd><order><pricelist><appends><append><value>".equals(localPath)) {
			priceListAppend.setValue(data);
		}else if ("<res><bd><order><tkget><tk><name>".equals(localPath)) {
			tk.setName(data);
		}else if ("<res><bd><order><tkget><tk><type>".equals(localPath)) {
			tk.setType(data);
		}else if ("<res><bd><order><tkget><tk><txt>".equals(localPath)) {
			tk.setTxt(data);
		}else if ("<res><bd><order><tkget><tk><status>".equals(localPath)) {
			tk.setStatus(data);
		}else if ("<res><bd><order><tkget><tk><color>".equals(localPath)) {
			tk.setColor(data);
		}else if ("<res><bd><order><tkget><tk><postname>".equals(localPath)) {
			tk.setPostname(data);
		}else if ("<res><bd><order><tkget><tk><postno>".equals(localPath)) {
			tk.setPostno(data);
		}else if ("<res><bd><order><post><insure>".equals(localPath)) {
			// These leaves write into the post object; its ctid is the post's own value, apart
			// from each entry's ctid below.
			post.setInsure(data);
		}else if ("<res><bd><order><post><invoice>".equals(localPath)) {
			post.setInvoice(data);
		}else if ("<res><bd><order><post><ctid>".equals(localPath)) {
			post.setCtid(data);
		}else if ("<res><bd><order><post><ctlist><ct><ctid>".equals(localPath)) {
			ct.setCtid(data);
		}else if ("<res><bd><order><post><ctlist><ct><name>".equals(localPath)) {
			ct.setName(data);
		}else if ("<res><bd><order><post><ctlist><ct><phone>".equals(localPath)) {
			ct.setPhone(data);
		}else if ("<res><bd><order><post><ctlist><ct><address>".equals(localPath)) {
			ct.setAddr(data);
		}else if ("<res><bd><order><post><ctlist><ct><code>".equals(localPath)) {
			ct.setPostcode(data);
		}else if ("<res><bd><order><post><ctlist><ct><citys>".equals(localPath)) {
			ct.setCitys(data);
		}else if ("<res><bd><order><post><ctlist><ct><cityids>".equals(localPath)) {
			ct.setCityids(data);
		}else if ("<res><bd><order><post><ctlist><ct><select>".equals(localPath)) {
			ct.setSelect(data);
		}else if ("<res><bd><order><post><ctlist><ct><tip>".equals(localPath)) {
			ct.setTip(data);
		}else if ("<res><bd><order><post><ctlist><ct><type>".equals(localPath)) {
			ct.setType(data);
		}else if ("<res><bd><order><post><ctlist><ct><default>".equals(localPath)) {
			// default uses "1".equals(data), so null or any other text gives false.
			ct.setDefault("1".equals(data));
        }else if ("<res><bd><order><post><reimlist><re><id>".equals(localPath)) {
            // Reimburse leaves fill the entry most recently added to the post's reimlist.
            reimburse.setId(data);
        }else if ("<res><bd><order><post><reimlist><re><title>".equals(localPath)) {
            reimburse.setTitle(data);
        }else if ("<res><bd><order><post><reimlist><re><subtitle>".equals(localPath)) {
            reimburse.setSubtitle(data);
        }else if ("<res><bd><order><post><tkget><default>".equals(localPath)) {
			// Each tkget value is written twice, onto orderDetail's tkget and onto the post's
			// tkget, so both objects end up holding the same values.
			orderDetail.getTkget().setDef(data);
			post.getTkget().setDef(data);
		}else if ("<res><bd><order><post><tkget><notneed>".equals(localPath)) {
			// notneed is set true only when the text is "0"; any other text, "1" included, sets it
			// false. self and post below test for "1" instead.
			orderDetail.getTkget().setNotneed("0".equals(data));
			post.getTkget().setNotneed("0".equals(data));
		}else if ("<res><bd><order><post><tkget><self>".equals(localPath)) {
			orderDetail.getTkget().setSelf("1".equals(data));
			post.getTkget().setSelf("1".equals(data));
		}else if ("<res><bd><order><post><tkget><post>".equals(localPath)) {
			orderDetail.getTkget().setPost("1".equals(data));
			post.getTkget().setPost("1".equals(data));
		}else if ("<res><bd><order><post><tkget><selfaddr>".equals(localPath)) {
			orderDetail.getTkget().setSelfaddr(data);
			post.getTkget().setSelfaddr(data);
		}else if ("<res><bd><order><post><tkget><postmode><p><id>".equals(localPath)) {
			// Postmode leaves fill the entry most recently added to the post's tkget list.
			postMode.setId(data);
		}else if ("<res><bd><order><post><tkget><postmode><p><title>".equals(localPath)) {
			postMode.setTitle(data);
		}else if ("<res><bd><order><post><tkget><postmode><p><price>".equals(localPath)) {
			postMode.setPrice(data);
		}else if ("<res><bd><order><post><tkget><postmode><p><desc>".equals(localPath)) {
			postMode.setDesc(data);
		}else if ("<res><bd><order><post><tkget><postmode><p><info>".equals(localPath)) {
			postMode.setInfo(data);
		}else if ("<res><bd><order><post><tkget><postmode><p><type>".equals(localPath)) {
			postMode.setType(data);
		}else if ("<res><bd><order><post><tkget><postmode><p><update>".equals(localPath)) {
			postMode.setUpdate(data);
		}else if ("<res><bd><order><status><title>".equals(localPath)){
			// The status title, type and txt go to orderState, stateType and sonState on
			// orderDetail, apart from the state and statetxt elements above.
			orderDetail.setOrderState(data);
		}else if ("<res><bd><order><status><type>".equals(localPath)){
			orderDetail.setStateType(data);
		}else if ("<res><bd><order><status><txt>".equals(localPath)){
			orderDetail.setSonState(data);
		}else if ("<res><bd><order><states><process><s><name>".equals(localPath)){
			// Process leaves fill the step most recently added by the s start.
			process.setName(data);
		}else if ("<res><bd><order><states><process><s><date>".equals(localPath)){
			process.setDate(data);
		}else if ("<res><bd><order><states><process><s><time>".equals(localPath)){
			process.setTime(data);
		}else if ("<res><bd><order><states><process><s><content>".equals(localPath)){
			process.setContent(data);
		}else if ("<res><bd><order><states><process><s><type>".equals(localPath)){
			process.setType(data);
		}else if ("<res><bd><order><service><txt>".equals(localPath)){
			// Service txt and action sit on the service object itself; its btn and ls children
			// write to serviceLs.
			service.setTxt(data);
		}else if ("<res><bd><order><service><action>".equals(localPath)){
			service.setAction(data);
		}else if ("<res><bd><order><service><btn><name>".equals(localPath)){
			// btn and ls children write through the same serviceLs field; only ls has a url
			// branch.
			serviceLs.setName(data);
		}else if ("<res><bd><order><service><btn><type>".equals(localPath)){
			serviceLs.setType(data);
		}else if ("<res><bd><order><service><btn><value>".equals(localPath)){
			serviceLs.setValue(data);
		}else if ("<res><bd><order><service><ls><name>".equals(localPath)){
			serviceLs.setName(data);
		}else if ("<res><bd><order><service><ls><type>".equals(localPath)){
			serviceLs.setType(data);
		}else if ("<res><bd><order><service><ls><value>".equals(localPath)){
			serviceLs.setValue(data);
		}else if ("<res><bd><order><service><ls><url>".equals(localPath)){
			serviceLs.setUrl(data);
		}else if ("<res><bd><order><change><gotxt>".equals(localPath)){
			// change's gotxt, action and name go on the change object and its btn and ls children
			// on changeLs, with the same split for refund below.
			change.setGotxt(data);
		}else if ("<res><bd><order><change><action>".equals(localPath)){
			change.setAction(data);
		}else if ("<res><bd><order><change><name>".equals(localPath)){
			change.setName(data);
		}else if ("<res><bd><order><change><btn><name>".equals(localPath)){
			changeLs.setName(data);
		}else if ("<res><bd><order><change><btn><type>".equals(localPath)){
			changeLs.setType(data);
		}else if ("<res><bd><order><change><btn><value>".equals(localPath)){
			changeLs.setValue(data);
		}else if ("<res><bd><order><change><ls><name>".equals(localPath)){
			changeLs.setName(data);
		}else if ("<res><bd><order><change><ls><type>".equals(localPath)){
			changeLs.setType(data);
		}else if ("<res><bd><order><change><ls><value>".equals(localPath)){
			changeLs.setValue(data);
		}else if ("<res><bd><order><refund><gotxt>".equals(localPath)) {
			refund.setGotxt(data);
		}else if ("<res><bd><order><refund><action>".equals(localPath)) {
			refund.setAction(data);
		}else if ("<res><bd><order><refund><name>".equals(localPath)) {
			refund.setName(data);
		}else if ("<res><bd><order><refund><btn><name>".equals(localPath)) {
			refundLs.setName(data);
		}else if ("<res><bd><order><refund><btn><type>".equals(localPath)) {
			refundLs.setType(data);
		}else if ("<res><bd><order><refund><btn><value>".equals(localPath)) {
			refundLs.setValue(data);
		}else if ("<res><bd><order><refund><ls><name>".equals(localPath)) {
			refundLs.setName(data);
		}else if ("<res><bd><order><refund><ls><type>".equals(localPath)) {
			refundLs.setType(data);
		}else if ("<res><bd><order><refund><ls><value>".equals(localPath)) {
			refundLs.setValue(data);
		}else if ("<res><bd><order><flights><status>".equals(localPath)) {
			// flights status is stored on orderDetail as its book status, not on a flight.
			orderDetail.setBookstatus(data);
		}else if ("<res><bd><order><stateinfo>".equals(localPath)) {
			orderDetail.setStateinfo(data);
		}else if ("<res><bd><order><channels><c><type>".equals(localPath)) {
			// Channel leaves fill the last c entry added.
			channel.setType(data);
		}else if ("<res><bd><order><channels><c><name>".equals(localPath)) {
			channel.setName(data);
		}else if ("<res><bd><order><channels><c><content>".equals(localPath)) {
			channel.setContent(data);
		}else if ("<res><bd><order><channels><c><action>".equals(localPath)) {
			channel.setAction(data);
		}else if ("<res><bd><order><postflag>".equals(localPath)) {
			orderDetail.setPostflag(data);
		}else if ("<res><bd><order><serviceinfo>".equals(localPath)) {
			orderDetail.setServiceinfo(data);
		}else if ("<res><bd><order><flightinfo>".equals(localPath)) {
			orderDetail.setFlightinfo(data);
		}else if ("<res><bd><order><selfs><self><name>".equals(localPath)) {
			// Self entries receive only a name and an address.
			self.setName(data);
		}else if ("<res><bd><order><selfs><self><address>".equals(localPath)) {
			self.setAddress(data);
		}else if ("<res><bd><order><eainfo><title>".equals(localPath)) {
			eaInfo.setTitle(data);
		}else if ("<res><bd><order><eainfo><url>".equals(localPath)) {
			eaInfo.setUrl(data);
		}else if ("<res><bd><order><posts><flag>".equals(localPath)) {
			// flag and repost sit on the posts container; each post's leaves go to newPost, the
			// latest post started.
			posts.setFlag(data);
		}else if ("<res><bd><order><posts><repost>".equals(localPath)) {
			posts.setRepost(data);
		}else if ("<res><bd><order><posts><post><name>".equals(localPath)) {
			newPost.setName(data);
		}else if ("<res><bd><order><posts><post><type>".equals(localPath)) {
			newPost.setType(data);
		}else if ("<res><bd><order><posts><post><color>".equals(localPath)) {
			newPost.setColor(data);
		}else if ("<res><bd><order><posts><post><txt>".equals(localPath)) {
			newPost.setTxt(data);
		}else if ("<res><bd><order><posts><post><id>".equals(localPath)) {
			newPost.setId(data);
		}else if ("<res><bd><order><posts><post><email>".equals(localPath)) {
			newPost.setEmail(data);
		}else if ("<res><bd><order><posts><post><send>".equals(localPath)) {
			newPost.setSend(data);
		}else if ("<res><bd><order><posts><post><info><name>".equals(localPath)) {
			newInfo.setName(data);
		}else if ("<res><bd><order><posts><post><info><no>".equals(localPath)) {
			newInfo.setNo(data);
		}else if ("<res><bd><order><posts><post><info><txt>".equals(localPath)) {
			newInfo.setTxt(data);
		}else if ("<res><bd><order><posts><post><info><action>".equals(localPath)) {
			// info's action element is stored through setFlag.
			newInfo.setFlag(data);
		}else if ("<res><bd><order><links><link><i>".equals(localPath)) {
			// Each of the four link groups has its own field, so the i, t, u and d of one group
			// never touch another group's entry.
			payLink.setI(data);
		}else if ("<res><bd><order><links><link><t>".equals(localPath)) {
			payLink.setT(data);
		}else if ("<res><bd><order><links><link><u>".equals(localPath)) {
			payLink.setU(data);
		}else if ("<res><bd><order><links><link><d>".equals(localPath)) {
			payLink.setD(data);
		}else if ("<res><bd><order><up-links><link><i>".equals(localPath)) {
			upLink.setI(data);
		}else if ("<res><bd><order><up-links><link><t>".equals(localPath)) {
			upLink.setT(data);
		}else if ("<res><bd><order><up-links><link><u>".equals(localPath)) {
			upLink.setU(data);
		}else if ("<res><bd><order><up-links><link><d>".equals(localPath)) {
			upLink.setD(data);
		}else if ("<res><bd><order><center-links><link><i>".equals(localPath)) {
			centerLink.setI(data);
		}else if ("<res><bd><order><center-links><link><t>".equals(localPath)) {
			centerLink.setT(data);
		}else if ("<res><bd><order><center-links><link><u>".equals(localPath)) {
			centerLink.setU(data);
		}else if ("<res><bd><order><center-links><link><d>".equals(localPath)) {
			centerLink.setD(data);
		}else if ("<res><bd><order><down-links><link><i>".equals(localPath)) {
			downLink.setI(data);
		}else if ("<res><bd><order><down-links><link><t>".equals(localPath)) {
			downLink.setT(data);
		}else if ("<res><bd><order><down-links><link><u>".equals(localPath)) {
			downLink.setU(data);
		}else if ("<res><bd><order><down-links><link><d>".equals(localPath)) {
			downLink.setD(data);
		}else if ("<res><bd><order><privacy><i>".equals(localPath)) {
			// Privacy icon, title, description and url come from i, t, d and u; the ac children
			// fill privacyAc.
			privacy.setIcon(data);
		}else if ("<res><bd><order><privacy><t>".equals(localPath)) {
			privacy.setTitle(data);
		}else if ("<res><bd><order><privacy><d>".equals(localPath)) {
			privacy.setDes(data);
		}else if ("<res><bd><order><privacy><u>".equals(localPath)) {
			privacy.setUrl(data);
		}else if ("<res><bd><order><privacy><ac><disabled>".equals(localPath)) {
		    privacyAc.setDisabled(data);
		}else if ("<res><bd><order><privacy><ac><btn>".equals(localPath)) {
		    privacyAc.setBtn(data);
		}else if ("<res><bd><order><privacy><ac><txt>".equals(localPath)) {
		    privacyAc.setTxt(data);
		}else if ("<res><bd><order><privacy><ac><confirm>".equals(localPath)) {
		    privacyAc.setConfirm(data);
		}else if ("<res><bd><order><postemail><name>".equals(localPath)) {
			// Postemail leaves go to the single postEmail set at its start.
			postEmail.setName(data);
		}else if ("<res><bd><order><postemail><email>".equals(localPath)) {
			postEmail.setEmail(data);
		}else if ("<res><bd><order><postemail><url>".equals(localPath)) {
			postEmail.setUrl(data);
		}else if ("<res><bd><buttons><button><ac>".equals(localPath)) {
			// Button leaves fill the last button added under bd/buttons.
			button.setAc(data);
		}else if ("<res><bd><buttons><button><name>".equals(localPath)) {
			button.setName(data);
		}else if ("<res><bd><buttons><button><color>".equals(localPath)) {
			button.setColor(data);
		}else if ("<res><bd><buttons><button><url>".equals(localPath)) {
			button.setUrl(data);
		} else if ("<res><bd><order><seg><type>".equals(localPath)) {
			// seg's type, txt and ttype are stored on orderDetail as triptype, deparr and tTpye.
			orderDetail.setTriptype(data);
		} else if ("<res><bd><order><seg><txt>".equals(localPath)) {
            orderDetail.setDeparr(data);
        } else if ("<res><bd><order><seg><ttype>".equals(localPath)) {
            orderDetail.settTpye(data);
        } else if ("<res><bd><order><seg><det><type>".equals(localPath)) {
            // Det leaves fill detailInfo, the det most recently started.
            detailInfo.setType(data);
        } else if ("<res><bd><order><seg><det><fd>".equals(localPath)) {
            detailInfo.setFd(data);
        } else if ("<res><bd><order><seg><det><st>".equals(localPath)) {
            detailInfo.setSt(data);
        } else if ("<res><bd><order><seg><det><etd>".equals(localPath)) {
            detailInfo.setEtd(data);
        } else if ("<res><bd><order><seg><det><et>".equals(localPath)) {
            detailInfo.setEt(data);
        } else if ("<res><bd><order><seg><det><sp>".equals(localPath)) {
            detailInfo.setSp(data);
        } else if ("<res><bd><order><seg><det><ep>".equals(localPath)) {
            detailInfo.setEp(data);
        } else if ("<res><bd><order><seg><det><tit>".equals(localPath)) {
            detailInfo.setTit(data);
        } else if ("<res><bd><order><seg><det><tsc>".equals(localPath)) {
            detailInfo.setTsc(data);
        } else if ("<res><bd><order><seg><det><tstime>".equals(localPath)) {
            detailInfo.setTstime(data);
        } else if ("<res><bd><order><seg><det><from>".equals(localPath)) {
            detailInfo.setFrom(data);
        } else if ("<res><bd><order><seg><det><to>".equals(localPath)) {
            detailInfo.setTo(data);
        } else if ("<res><bd><order><seg><det><flights><flight><no>".equals(localPath)) {
            // Detail flight leaves fill detailFlight; its t element maps to setShip.
            detailFlight.setNo(data);
        } else if ("<res><bd><order><seg><det><flights><flight><com>".equals(localPath)) {
            detailFlight.setCom(data);
        } else if ("<res><bd><order><seg><det><flights><flight><airc>".equals(localPath)) {
            detailFlight.setAirc(data);
        } else if ("<res><bd><order><seg><det><flights><flight><shairc>".equals(localPath)) {
            detailFlight.setShairc(data);
        } else if ("<res><bd><order><seg><det><flights><flight><shno>".equals(localPath)) {
            detailFlight.setShno(data);
        } else if ("<res><bd><order><seg><det><flights><flight><t>".equals(localPath)) {
            detailFlight.setShip(data);
        } else if ("<res><bd><order><seg><det><flights><flight><tp>".equals(localPath)) {
            detailFlight.setTp(data);
        } else if ("<res><bd><order><seg><det><flights><flight><age>".equals(localPath)) {
            detailFlight.setAge(data);
        } else if ("<res><bd><order><seg><det><flights><flight><tpflag>".equals(localPath)) {
            detailFlight.setTpflag(data);
        } else if ("<res><bd><order><seg><det><flights><flight><scode>".equals(localPath)) {
            detailFlight.setScode(data);
        } else if ("<res><bd><order><seg><det><flights><flight><ecode>".equals(localPath)) {
            detailFlight.setEcode(data);
        } else if ("<res><bd><order><seg><det><flights><flight><stime>".equals(localPath)) {
            detailFlight.setStime(data);
        } else if ("<res><bd><order><seg><det><flights><flight><etime>".equals(localPath)) {
            detailFlight.setEtime(data);
        } else if ("<res><bd><order><seg><det><flights><flight><tit>".equals(localPath)) {
            detailFlight.setTit(data);
        } else if ("<res><bd><order><seg><det><flights><flight><ti>".equals(localPath)) {
            detailFlight.setTi(data);
        } else if ("<res><bd><order><seg><det><flights><flight><sp>".equals(localPath)) {
            detailFlight.setSp(data);
        } else if ("<res><bd><order><seg><det><flights><flight><ep>".equals(localPath)) {
            detailFlight.setEp(data);
        } else if ("<res><bd><order><seg><det><flights><flight><spf>".equals(localPath)) {
            detailFlight.setSpf(data);
        } else if ("<res><bd><order><seg><det><flights><flight><epf>".equals(localPath)) {
            detailFlight.setEpf(data);
        } else if ("<res><bd><order><seg><det><flights><flight><std>".equals(localPath)) {
            detailFlight.setStd(data);
        } else if ("<res><bd><order><seg><det><flights><flight><etd>".equals(localPath)) {
            detailFlight.setEtd(data);
        } else if ("<res><bd><order><seg><det><flights><flight><ster>".equals(localPath)) {
            detailFlight.setSter(data);
        } else if ("<res><bd><order><seg><det><flights><flight><eter>".equals(localPath)) {
            detailFlight.setEter(data);
        } else if ("<res><bd><order><seg><det><flights><flight><stop><n>".equals(localPath)) {
            // The stop children are flattened into fields on the flight itself, with no separate
            // stop object.
            detailFlight.setStopn(data);
        } else if ("<res><bd><order><seg><det><flights><flight><stop><tit>".equals(localPath)) {
            detailFlight.setStoptit(data);
        } else if ("<res><bd><order><seg><det><flights><flight><stop><notairport>".equals(localPath)) {
            detailFlight.setStopnotairport(data);
        } else if ("<res><bd><order><seg><det><flights><flight><stop><ti>".equals(localPath)) {
            detailFlight.setStopTi(data);
        } else if ("<res><bd><order><seg><det><flights><flight><stop><titype>".equals(localPath)) {
            detailFlight.setStopTitype(data);
        } else if ("<res><bd><order><seg><det><flights><flight><jt><ls><n>".equals(localPath)) {
            // For jt entries n becomes the key and tit the value, while ti and titype fill the
            // stop time and time type.
            jtItem.setKey(data);
        } else if ("<res><bd><order><seg><det><flights><flight><jt><ls><tit>".equals(localPath)) {
            jtItem.setValue(data);
        } else if ("<res><bd><order><seg><det><flights><flight><jt><ls><ti>".equals(localPath)) {
            jtItem.setStopTime(data);
        } else if ("<res><bd><order><seg><det><flights><flight><jt><ls><titype>".equals(localPath)) {
            jtItem.setTimetype(data);
        } else if ("<res><bd><order><seg><det><flights><flight><propertys><p><t>".equals(localPath)) {
            // For property entries t becomes the key and i the value.
            propertyItem.setKey(data);
        } else if ("<res><bd><order><seg><det><flights><flight><propertys><p><i>".equals(localPath)) {
            propertyItem.setValue(data);
        } else if ("<res><bd><order><seg><det><flights><flight><change><color>".equals(localPath)) {
            // change children fill detailFlyChange, the one change of the current detail flight.
            detailFlyChange.setColor(data);
        } else if ("<res><bd><order><seg><det><flights><flight><change><name>".equals(localPath)) {
            detailFlyChange.setName(data);
        } else if ("<res><bd><order><seg><det><flights><flight><change><flightparam>".equals(localPath)) {
            detailFlyChange.setFlightparam(data);
        } else if ("<res><bd><order><seg><det><flights><flight><change><content>".equals(localPath)) {
            detailFlyChange.setContent(data);
        } else if ("<res><bd><order><seg><det><flights><flight><rules><r><c>".equals(localPath)) {
            // Rule entries take c and n into the rule most recently added to the current detail
            // flight.
            detailRule.setC(data);
        } else if ("<res><bd><order><seg><det><flights><flight><rules><r><n>".equals(localPath)) {
            detailRule.setN(data);
        } else if ("<res><bd><order><seg><det><flights><flight><rule>".equals(localPath)){
            // The rule element is the flight's own text, apart from the r entries under rules.
            detailFlight.setRule(data);
        } else if ("<res><bd><order><prices><price><n>".equals(localPath)){
            // Grab price n, p and g fill the last entry added under prices.
            grabPrice.setN(data);
        } else if ("<res><bd><order><prices><price><p>".equals(localPath)){
            grabPrice.setP(data);
        } else if ("<res><bd><order><prices><price><g>".equals(localPath)){
            grabPrice.setG(data);
        }

	}

    /**
     * Runs the base result-code handling first, then gives the share data a name when the response
     * supplied none.
     */
    @Override
    public void handleResultCode(Context context) {
        super.handleResultCode(context);

        // TextUtils.isEmpty is true for null and for "", so a name made of spaces is kept; when no
        // share element opened, shareData is null and nothing changes.
        if(shareData != null && TextUtils.isEmpty(shareData.getName())){
            // The fallback name is the order's pid turned into text with String.valueOf.
            shareData.setName(String.valueOf(orderDetail.getPid()));
        }
    }

    // drops trailing zeros and a bare trailing point when the value contains a decimal point
    private String stripTrailingZeros(String data) {
        // Only values with a point are touched, so "100" keeps its zeros. For "100.00" the first
        // replace strips the zeros back to the point, giving "100.", and the second drops the
        // point, giving "100"; the zeros of the whole part survive because the point stops the
        // first match.
        if (data.indexOf(".") >= 0) {
            return data.replaceAll("0+$", "").replaceAll("\\.$", "");
        }else {
            // Values without a point, an empty string included, come back unchanged.
            return data;
        }
    }
}
