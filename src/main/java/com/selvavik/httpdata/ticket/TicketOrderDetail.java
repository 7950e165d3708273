/*
 * Holds the full detail of one ticket order as a tree of plain data objects that can be passed
 * between Android components through a Parcel. TicketOrderDetail extends BaseData and keeps
 * order-level strings, lists and sub-records. The nested static classes, every one of which
 * implements Parcelable, hold pieces such as contact, payment, passengers, refund, change,
 * delivery and progress data. Writing goes top-down: writeToParcel first lets BaseData write its
 * part, then writes each field in one fixed sequence and hands nested objects to their own
 * writeToParcel. The Parcel constructor reads back in exactly that sequence. Getters hand out the
 * stored references and setters store the given ones, so a list taken from a getter is the live
 * list inside the object.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.user.AccountAvail;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.CabinPrice;
import com.selvavik.httpdata.Coupons;
import com.selvavik.httpdata.InternationalTicketDetail;
import com.selvavik.httpdata.PayConfirmWaitInfo;
import com.selvavik.httpdata.PriceGrp;
import com.selvavik.httpdata.Privacy;
import com.selvavik.httpdata.ShareData;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the order tree. Most String fields start as "" and most lists start empty, so a freshly
 * constructed instance can be read without null checks. Several fields start null, though: concat,
 * orderInfo, payInfo, eainfo, post, posts, privacy, unityPost, waitInfo, shareData, change,
 * refund, oldPnsg and service, and airlineCode has no initializer. After unparceling, the Parcel
 * constructor overwrites every initializer, so any field can hold whatever was written, including
 * null.
 */
public class TicketOrderDetail extends BaseData {
    /**
     * orderId is the first field this class writes after the BaseData part, so it is also the
     * first of its own fields the Parcel constructor reads back.
     */
    private String orderId = "";
    /**
     * 支付订单号
     */
    private String payorderId = "";
    /**
     * showorderid sits beside orderId and payorderId as an independent string. This class enforces
     * no relation among the three identifiers.
     */
    private String showorderid = "";
    /**
     * 下单时间
     */
    private String createTime = "";
    /**
     * 订单来源
     */
    private String source = "";
    /**
     * 机票费用总计
     */
    private String total = "";
    /**
     * 机票状态
     */
    private String state = "";
    /**
     * 机票状态描述
     */
    private String statetxt = "";
    /**
     * sum is kept as a raw string. This class never parses it as a number, so a malformed value
     * passes through parceling unchanged.
     */
    private String sum = "";
    /**
     * color is stored and parceled as text only. No color parsing happens in this class.
     */
    private String color = "";
    /**
     * 客服电话
     */
    private String servicePhone = "";
    /**
     * 电话退票
     */
    private String refundPhone = "";
    /**
     * 电话改签
     */
    private String reschedulePhone = "";
    /**
     * 送好友
     */
    private String sendfriend = "";
    /**
     * 订单分享
     */
    private String ordershare = "";
    /**
     * 取消订单
     */
    private String cancel = "";
    /**
     * 客服链接
     */
    private String serviceUrl = "";
    /**
     * The Contact record starts null. writeParcelable records a null marker for a null value, so a
     * contact that was never set also comes back null after unparceling.
     */
    private Contact concat = null;
    /**
     * orderInfo starts null. Its lazily created appends and passengers lists can be reached only
     * after this reference has been checked.
     */
    private OrderInfo orderInfo = null;
    /**
     * 支付相关
     */
    private Pay payInfo = null;
    /**
     * eainfo starts null, and Eainfo declares its title and url without initializers, so both this
     * field and its contents may be null.
     */
    private Eainfo eainfo = null;
    /**
     * listTag starts empty. It is the first list written after the four nullable records, so its
     * position in writeToParcel and in the Parcel constructor must stay in step.
     */
    private ArrayList<Tag> listTag = new ArrayList<>();
    /**
     * 费用明细
     */
    private ArrayList<Price> listPrice = new ArrayList<>();

    /**
     * 费用明细2
     */
    private ArrayList<PriceGrp> listPriceGrp = new ArrayList<>();

    /**
     * 优惠
     */
    private Coupons coupons = new Coupons();
    /**
     * airlineCode is the only String field here with no initializer, so it is null on a new
     * instance while its neighbours start as "". OrderInfo keeps its own separate airlineCode.
     */
    private String airlineCode;
    /**
     * 订单状态信息
     */
    private String orderState = "";
    /**
     * 订单状态类型
     */
    private String stateType = "";
    /**
     * 订单子状态类型
     */
    private String sonState = "";
    /**
     * 订单进度
     */
    private ArrayList<Process> processLists = new ArrayList<>();
    /**
     * tkget starts as a new BunkPrice.tkget, so getTkget does not return null on a fresh object.
     * It is written with writeParcelable and read back with readParcelable using that class's
     * loader, so a null written here is read back as null.
     */
    private BunkPrice.tkget tkget = new BunkPrice.tkget();

    /**
     * appendsPriceList uses the same Append type as OrderInfo.appends. The two lists are separate,
     * and nothing in this class copies one into the other.
     */
    private ArrayList<Append> appendsPriceList = new ArrayList<>();
    /**
     * ctList holds BunkPrice.tk_ct elements. Post keeps a second, independent list of the same
     * type.
     */
    private ArrayList<BunkPrice.tk_ct> ctList = new ArrayList<>();
    /**
     * tkgetLists holds TK records, a type defined in this file, not BunkPrice.tkget objects. It is
     * written with writeTypedList and read with TK.CREATOR.
     */
    private ArrayList<TK> tkgetLists = new ArrayList<>();
    /**
     * cashBackName and cashBackUrl are written one after the other, right after tkgetLists, and
     * read back in the same pair.
     */
    private String cashBackName = "";
    private String cashBackUrl = "";
    /**
     * 乘机人列表
     */
    private ArrayList<Passenger> passengers = new ArrayList<>();
    /**
     * 航段列表
     */
    private ArrayList<CabinPrice.Flight> flights = new ArrayList<>();
    /**
     * post starts null, although a Post created by its own constructor already carries empty lists
     * and a tkget. Callers must check this reference before reaching into it.
     */
    private Post post = null;
    /**
     * The eight strings from triptype through flightinfo are written back to back and read back in
     * the same run. Swapping two of them in only one of the two methods would silently exchange
     * their values, because every member of the run is a String.
     */
    private String triptype = "";
    private String deparr = "";
    private String bookstatus = "";
    private String stateinfo = "";
    private String postflag = "";
    private String url = "";
    /**
     * 客服信息
     */
    private String serviceinfo = "";
    private String flightinfo = "";
    /**
     * lstChannelCs starts empty. It is written with writeTypedList and rebuilt element by element
     * through ChannelC.CREATOR.
     */
    private ArrayList<ChannelC> lstChannelCs = new ArrayList<>();
    /**
     * lstSelfs follows lstChannelCs in both the write and the read sequence.
     */
    private ArrayList<Self> lstSelfs = new ArrayList<>();
    /**
     * paySucLinks, upLinks, centerLinks and downLinks all hold TicketOrderPayResult.PaySucLink and
     * are parceled in that order. Because they share one element type, reordering the writes
     * without reordering the reads would move links between lists without any error.
     */
    private ArrayList<TicketOrderPayResult.PaySucLink> paySucLinks = new ArrayList<>();

    private ArrayList<TicketOrderPayResult.PaySucLink> upLinks = new ArrayList<>();
    private ArrayList<TicketOrderPayResult.PaySucLink> centerLinks = new ArrayList<>();
    private ArrayList<TicketOrderPayResult.PaySucLink> downLinks = new ArrayList<>();
    /**
     * posts starts null. When present, its newPosts list is parceled as a nested typed list inside
     * it.
     */
    private Posts posts = null;
    /**
     * privacy starts null. It is read back using the Privacy class loader, matching the
     * writeParcelable call in writeToParcel.
     */
    private Privacy privacy = null;
    /**
     * postEmail starts as a new PostEmail, but PostEmail declares its four strings without
     * initializers, so getPostEmail on a fresh object returns an object whose fields are null, not
     * "".
     */
    private PostEmail postEmail = new PostEmail();
    /**
     * unityPost starts null. It is parceled after postEmail and before buttons.
     */
    private UnityPost unityPost = null;
    /**
     * buttons starts empty. Each Button inside it carries its own four strings, which default to
     * "".
     */
    private ArrayList<Button> buttons = new ArrayList<>();
    /**
     * detailInfos reuses InternationalTicketDetail.DetailInfo and is rebuilt through that type's
     * CREATOR.
     */
    private ArrayList<InternationalTicketDetail.DetailInfo> detailInfos = new ArrayList<>();
    /**
     * grabPricesList is the last typed list written before tTpye.
     */
    private ArrayList<GrabPrice> grabPricesList = new ArrayList<>();

    /**
     * waitInfo has no initializer, so it is null on a new instance. It is declared before tTpye
     * but written after it, and the Parcel constructor follows the write order, not the
     * declaration order.
     */
    private PayConfirmWaitInfo waitInfo;

    /**
     * tTpye is reached through gettTpye and settTpye. It is the last plain string in the write
     * sequence.
     */
    private String tTpye = "";
    /**
     * shareData, change, refund, oldPnsg and service start null and are the final five values
     * written and read. A new field appended after service in both methods leaves every earlier
     * position where it was.
     */
    private ShareData shareData = null;
    private Change change = null;
    private Refund refund = null;
    private OldPnsg oldPnsg = null;
    private Service service = null;

    /**
     * Leaves every field at its declared initializer. The Parcel constructor below is a separate
     * path that overwrites them all.
     */
    public TicketOrderDetail() {
    }

    /**
     * May return null, because airlineCode has no initializer and is overwritten by the Parcel
     * constructor.
     */
    public String getAirlineCode() {
        return airlineCode;
    }

    /**
     * Returns the stored list itself. Adding or removing elements through it changes this object
     * and what writeToParcel later writes.
     */
    public ArrayList<Append> getAppendsPriceList() {
        return appendsPriceList;
    }

    public String getBookstatus() {
        return bookstatus;
    }

    /**
     * Returns the live buttons list. After unparceling it is whatever createTypedArrayList built,
     * which is null when a null list was written.
     */
    public ArrayList<Button> getButtons() {
        return buttons;
    }

    public String getCancel() {
        return cancel;
    }

    public String getCashBackName() {
        return cashBackName;
    }

    public String getCashBackUrl() {
        return cashBackUrl;
    }

    public ArrayList<TicketOrderPayResult.PaySucLink> getCenterLinks() {
        return centerLinks;
    }

    /**
     * May return null: change starts null and stays so until setChange or unparceling supplies a
     * value.
     */
    public Change getChange() {
        return change;
    }

    public String getColor() {
        return color;
    }

    /**
     * Returns the Contact held in concat, which starts null.
     */
    public Contact getConcat() {
        return concat;
    }

    /**
     * coupons starts as a new Coupons, but the Parcel constructor replaces it with whatever
     * readParcelable returns, so it can be null after a round trip.
     */
    public Coupons getCoupons() {
        return coupons;
    }

    public String getCreateTime() {
        return createTime;
    }

    public ArrayList<BunkPrice.tk_ct> getCtList() {
        return ctList;
    }

    public String getDeparr() {
        return deparr;
    }

    public ArrayList<InternationalTicketDetail.DetailInfo> getDetailInfos() {
        return detailInfos;
    }

    public ArrayList<TicketOrderPayResult.PaySucLink> getDownLinks() {
        return downLinks;
    }

    public Eainfo getEainfo() {
        return eainfo;
    }

    public String getFlightinfo() {
        return flightinfo;
    }

    public ArrayList<CabinPrice.Flight> getFlights() {
        return flights;
    }

    public ArrayList<GrabPrice> getGrabPricesList() {
        return grabPricesList;
    }

    public ArrayList<Price> getListPrice() {
        return listPrice;
    }

    public ArrayList<PriceGrp> getListPriceGrp() {
        return listPriceGrp;
    }

    public ArrayList<Tag> getListTag() {
        return listTag;
    }

    public ArrayList<ChannelC> getLstChannelCs() {
        return lstChannelCs;
    }

    public ArrayList<Self> getLstSelfs() {
        return lstSelfs;
    }

    public OldPnsg getOldPnsg() {
        return oldPnsg;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * May return null. OrderInfo's own getters for appends and passengers create empty lists on
     * demand, but only once an OrderInfo exists.
     */
    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getOrdershare() {
        return ordershare;
    }

    /**
     * Unlike OrderInfo.getPassengers, this getter never creates a list on demand, so it returns
     * null if null was set or unparceled.
     */
    public ArrayList<Passenger> getPassengers() {
        return passengers;
    }

    /**
     * May return null, because payInfo starts null. Pay.getBanks creates its list on demand only
     * after a Pay exists.
     */
    public Pay getPayInfo() {
        return payInfo;
    }

    public ArrayList<TicketOrderPayResult.PaySucLink> getPaySucLinks() {
        return paySucLinks;
    }

    public String getPayorderId() {
        return payorderId;
    }

    public Post getPost() {
        return post;
    }

    /**
     * Never null on a fresh instance, but the Parcel constructor can set it to null if null was
     * written.
     */
    public PostEmail getPostEmail() {
        return postEmail;
    }

    public String getPostflag() {
        return postflag;
    }

    public Posts getPosts() {
        return posts;
    }

    public Privacy getPrivacy() {
        return privacy;
    }

    public ArrayList<Process> getProcessLists() {
        return processLists;
    }

    public Refund getRefund() {
        return refund;
    }

    public String getRefundPhone() {
        return refundPhone;
    }

    public String getReschedulePhone() {
        return reschedulePhone;
    }

    public String getSendfriend() {
        return sendfriend;
    }

    public Service getService() {
        return service;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getServiceinfo() {
        return serviceinfo;
    }

    public ShareData getShareData() {
        return shareData;
    }

    public String getShoworderid() {
        return showorderid;
    }

    public String getSonState() {
        return sonState;
    }

    public String getSource() {
        return source;
    }

    public String getState() {
        return state;
    }

    public String getStateType() {
        return stateType;
    }

    public String getStateinfo() {
        return stateinfo;
    }

    public String getStatetxt() {
        return statetxt;
    }

    public String getSum() {
        return sum;
    }

    /**
     * Returns the shared BunkPrice.tkget instance, not a copy, so changes to it show up in this
     * order.
     */
    public BunkPrice.tkget getTkget() {
        return tkget;
    }

    public ArrayList<TK> getTkgetLists() {
        return tkgetLists;
    }

    public String getTotal() {
        return total;
    }

    public String getTriptype() {
        return triptype;
    }

    public UnityPost getUnityPost() {
        return unityPost;
    }

    public ArrayList<TicketOrderPayResult.PaySucLink> getUpLinks() {
        return upLinks;
    }

    public String getUrl() {
        return url;
    }

    public PayConfirmWaitInfo getWaitInfo() {
        return waitInfo;
    }

    /**
     * Accessor for tTpye, named to match the field as it stands.
     */
    public String gettTpye() {
        return tTpye;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up in
     * this object.
     */
    public void setAppendsPriceList(ArrayList<Append> appendsPriceList) {
        this.appendsPriceList = appendsPriceList;
    }

    public void setBookstatus(String bookstatus) {
        this.bookstatus = bookstatus;
    }

    public void setButtons(ArrayList<Button> buttons) {
        this.buttons = buttons;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setCashBackName(String cashBackName) {
        this.cashBackName = cashBackName;
    }

    public void setCashBackUrl(String cashBackUrl) {
        this.cashBackUrl = cashBackUrl;
    }

    public void setCenterLinks(ArrayList<TicketOrderPayResult.PaySucLink> centerLinks) {
        this.centerLinks = centerLinks;
    }

    public void setChange(Change change) {
        this.change = change;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setConcat(Contact concat) {
        this.concat = concat;
    }

    public void setCoupons(Coupons coupons) {
        this.coupons = coupons;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCtList(ArrayList<BunkPrice.tk_ct> ctList) {
        this.ctList = ctList;
    }

    public void setDeparr(String deparr) {
        this.deparr = deparr;
    }

    public void setDetailInfos(ArrayList<InternationalTicketDetail.DetailInfo> detailInfos) {
        this.detailInfos = detailInfos;
    }

    public void setDownLinks(ArrayList<TicketOrderPayResult.PaySucLink> downLinks) {
        this.downLinks = downLinks;
    }

    public void setEainfo(Eainfo eainfo) {
        this.eainfo = eainfo;
    }

    public void setFlightinfo(String flightinfo) {
        this.flightinfo = flightinfo;
    }

    public void setFlights(ArrayList<CabinPrice.Flight> flights) {
        this.flights = flights;
    }

    public void setGrabPricesList(ArrayList<GrabPrice> grabPricesList) {
        this.grabPricesList = grabPricesList;
    }

    public void setListPrice(ArrayList<Price> listPrice) {
        this.listPrice = listPrice;
    }

    public void setListPriceGrp(ArrayList<PriceGrp> listPriceGrp) {
        this.listPriceGrp = listPriceGrp;
    }

    public void setListTag(ArrayList<Tag> listTag) {
        this.listTag = listTag;
    }

    public void setLstChannelCs(ArrayList<ChannelC> lstChannelCs) {
        this.lstChannelCs = lstChannelCs;
    }

    public void setLstSelfs(ArrayList<Self> lstSelfs) {
        this.lstSelfs = lstSelfs;
    }

    public void setOldPnsg(OldPnsg oldPnsg) {
        this.oldPnsg = oldPnsg;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public void setOrdershare(String ordershare) {
        this.ordershare = ordershare;
    }

    /**
     * Accepts null. writeTypedList writes a length of -1 for a null list and createTypedArrayList
     * turns that back into null, so a null set here survives a round trip.
     */
    public void setPassengers(ArrayList<Passenger> passengers) {
        this.passengers = passengers;
    }

    /**
     * Stores the Pay reference given. Null is allowed and is parceled as a null marker.
     */
    public void setPayInfo(Pay payInfo) {
        this.payInfo = payInfo;
    }

    public void setPaySucLinks(ArrayList<TicketOrderPayResult.PaySucLink> paySucLinks) {
        this.paySucLinks = paySucLinks;
    }

    public void setPayorderId(String payorderId) {
        this.payorderId = payorderId;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public void setPostEmail(PostEmail postEmail) {
        this.postEmail = postEmail;
    }

    public void setPostflag(String postflag) {
        this.postflag = postflag;
    }

    public void setPosts(Posts posts) {
        this.posts = posts;
    }

    public void setPrivacy(Privacy privacy) {
        this.privacy = privacy;
    }

    /**
     * Replaces the progress list. Null is allowed and round-trips as null.
     */
    public void setProcessLists(ArrayList<Process> processLists) {
        this.processLists = processLists;
    }

    public void setRefund(Refund refund) {
        this.refund = refund;
    }

    public void setRefundPhone(String refundPhone) {
        this.refundPhone = refundPhone;
    }

    public void setReschedulePhone(String reschedulePhone) {
        this.reschedulePhone = reschedulePhone;
    }

    public void setSendfriend(String sendfriend) {
        this.sendfriend = sendfriend;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public void setServiceinfo(String serviceinfo) {
        this.serviceinfo = serviceinfo;
    }

    public void setShareData(ShareData shareData) {
        this.shareData = shareData;
    }

    public void setShoworderid(String showorderid) {
        this.showorderid = showorderid;
    }

    public void setSonState(String sonState) {
        this.sonState = sonState;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateType(String stateType) {
        this.stateType = stateType;
    }

    public void setStateinfo(String stateinfo) {
        this.stateinfo = stateinfo;
    }

    public void setStatetxt(String statetxt) {
        this.statetxt = statetxt;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public void setTkget(BunkPrice.tkget tkget) {
        this.tkget = tkget;
    }

    public void setTkgetLists(ArrayList<TK> tkgetLists) {
        this.tkgetLists = tkgetLists;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTriptype(String triptype) {
        this.triptype = triptype;
    }

    public void setUnityPost(UnityPost unityPost) {
        this.unityPost = unityPost;
    }

    public void setUpLinks(ArrayList<TicketOrderPayResult.PaySucLink> upLinks) {
        this.upLinks = upLinks;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWaitInfo(PayConfirmWaitInfo waitInfo) {
        this.waitInfo = waitInfo;
    }

    /**
     * Mutator for tTpye, named to match the field as it stands.
     */
    public void settTpye(String tTpye) {
        this.tTpye = tTpye;
    }

    /**
     * Pair of strings, url and name, with no initializers, so both start null.
     */
    public static class UnityPost implements Parcelable {

        private String url;
        private String name;

        public UnityPost() {
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes name before url, the reverse of the declaration order. The Parcel constructor
         * below reads in this write order, which is what keeps the two values from swapping.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.url);
        }

        /**
         * Reads name then url to mirror writeToParcel. Changing either method alone would swap the
         * two strings.
         */
        protected UnityPost(Parcel in) {
            this.name = in.readString();
            this.url = in.readString();
        }

        /**
         * Android finds this static field by its name CREATOR when rebuilding a UnityPost from a
         * Parcel. newArray supplies typed arrays of the requested size.
         */
        public static final Creator<UnityPost> CREATOR = new Creator<UnityPost>() {
            @Override
            public UnityPost createFromParcel(Parcel source) {
                return new UnityPost(source);
            }

            @Override
            public UnityPost[] newArray(int size) {
                return new UnityPost[size];
            }
        };
    }

    /**
     * Four strings (name, txt, email, url) with no initializers, so a new PostEmail holds nulls.
     * The outer class still creates one eagerly.
     */
    public static class PostEmail implements Parcelable {
        private String name;
        private String txt;
        private String email;
        private String url;

        public PostEmail() {
        }

        public String getEmail() {
            return email;
        }

        public String getName() {
            return name;
        }

        public String getTxt() {
            return txt;
        }

        public String getUrl() {
            return url;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the four strings in declaration order. The reading constructor below follows the
         * same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.txt);
            dest.writeString(this.email);
            dest.writeString(this.url);
        }

        protected PostEmail(Parcel in) {
            this.name = in.readString();
            this.txt = in.readString();
            this.email = in.readString();
            this.url = in.readString();
        }

        public static final Creator<PostEmail> CREATOR = new Creator<PostEmail>() {
            @Override
            public PostEmail createFromParcel(Parcel source) {
                return new PostEmail(source);
            }

            @Override
            public PostEmail[] newArray(int size) {
                return new PostEmail[size];
            }
        };
    }

    /**
     * Three short string fields, each starting as "". They are parceled in the order n, p, g.
     */
    public static class GrabPrice implements Parcelable {

        private String n = "";
        private String p = "";
        private String g = "";

        public GrabPrice() {
        }

        public String getG() {
            return g;
        }

        public String getN() {
            return n;
        }

        public String getP() {
            return p;
        }

        public void setG(String g) {
            this.g = g;
        }

        public void setN(String n) {
            this.n = n;
        }

        public void setP(String p) {
            this.p = p;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order n, p, g must match the reading constructor. All three are Strings, so a mismatch
         * would go undetected and just swap values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.n);
            dest.writeString(this.p);
            dest.writeString(this.g);
        }

        protected GrabPrice(Parcel in) {
            this.n = in.readString();
            this.p = in.readString();
            this.g = in.readString();
        }

        public static final Creator<GrabPrice> CREATOR = new Creator<GrabPrice>() {
            @Override
            public GrabPrice createFromParcel(Parcel source) {
                return new GrabPrice(source);
            }

            @Override
            public GrabPrice[] newArray(int size) {
                return new GrabPrice[size];
            }
        };
    }

    /**
     * Four strings, ac, name, color and url, each starting as "". Kept in the outer buttons list.
     */
    public static class Button implements Parcelable {

        private String ac = "";
        private String name = "";
        private String color = "";
        private String url = "";

        public Button() {
        }

        public String getAc() {
            return ac;
        }

        public String getColor() {
            return color;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setAc(String ac) {
            this.ac = ac;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes ac, name, color, url. The Parcel constructor reads the same four in the same
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ac);
            dest.writeString(this.name);
            dest.writeString(this.color);
            dest.writeString(this.url);
        }

        protected Button(Parcel in) {
            this.ac = in.readString();
            this.name = in.readString();
            this.color = in.readString();
            this.url = in.readString();
        }

        public static final Creator<Button> CREATOR = new Creator<Button>() {
            @Override
            public Button createFromParcel(Parcel source) {
                return new Button(source);
            }

            @Override
            public Button[] newArray(int size) {
                return new Button[size];
            }
        };
    }

    /**
     * A flag string, a repost string and a list of NewPost entries, all non-null on construction.
     */
    public static class Posts implements Parcelable {
        private String flag = "";
        private String repost = "";
        private ArrayList<NewPost> newPosts = new ArrayList<>();

        public Posts() {
        }

        public String getFlag() {
            return flag;
        }

        public ArrayList<NewPost> getNewPosts() {
            return newPosts;
        }

        public String getRepost() {
            return repost;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setNewPosts(ArrayList<NewPost> newPosts) {
            this.newPosts = newPosts;
        }

        public void setRepost(String repost) {
            this.repost = repost;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The two strings come first, then the nested list. writeTypedList writes the element
         * count and then each NewPost through its own writeToParcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.flag);
            dest.writeString(this.repost);
            dest.writeTypedList(this.newPosts);
        }

        /**
         * createTypedArrayList rebuilds newPosts through NewPost.CREATOR. If a null list had been
         * written, the field ends up null rather than the empty list the initializer created.
         */
        protected Posts(Parcel in) {
            this.flag = in.readString();
            this.repost = in.readString();
            this.newPosts = in.createTypedArrayList(NewPost.CREATOR);
        }

        public static final Creator<Posts> CREATOR = new Creator<Posts>() {
            @Override
            public Posts createFromParcel(Parcel source) {
                return new Posts(source);
            }

            @Override
            public Posts[] newArray(int size) {
                return new Posts[size];
            }
        };
    }

    /**
     * Seven strings plus an optional NewInfo. The strings start as "" and info starts null.
     */
    public static class NewPost implements Parcelable {
        private String name = "";
        private String type = "";
        private String color = "";
        private String txt = "";
        private String id = "";
        private String email = "";
        private String send = "";
        private NewInfo info = null;

        public NewPost() {
        }

        public String getColor() {
            return color;
        }

        public String getEmail() {
            return email;
        }

        public String getId() {
            return id;
        }

        public NewInfo getInfo() {
            return info;
        }

        public String getName() {
            return name;
        }

        public String getSend() {
            return send;
        }

        public String getTxt() {
            return txt;
        }

        public String getType() {
            return type;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInfo(NewInfo info) {
            this.info = info;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSend(String send) {
            this.send = send;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seven strings in declaration order, then info last.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.type);
            dest.writeString(this.color);
            dest.writeString(this.txt);
            dest.writeString(this.id);
            dest.writeString(this.email);
            dest.writeString(this.send);
            // Passes 0 as flags for the nested NewInfo rather than the incoming flags. Null is
            // written as a null marker.
            dest.writeParcelable(this.info, 0);
        }

        protected NewPost(Parcel in) {
            this.name = in.readString();
            this.type = in.readString();
            this.color = in.readString();
            this.txt = in.readString();
            this.id = in.readString();
            this.email = in.readString();
            this.send = in.readString();
            // Reads info with the NewInfo class loader, which resolves the class name
            // writeParcelable stored, and gives null if null was written.
            this.info = in.readParcelable(NewInfo.class.getClassLoader());
        }

        public static final Creator<NewPost> CREATOR = new Creator<NewPost>() {
            @Override
            public NewPost createFromParcel(Parcel source) {
                return new NewPost(source);
            }

            @Override
            public NewPost[] newArray(int size) {
                return new NewPost[size];
            }
        };
    }

    /**
     * Four strings, name, no, txt and flag, each starting as "". Nested inside NewPost.
     */
    public static class NewInfo implements Parcelable {
        private String name = "";
        private String no = "";
        private String txt = "";
        private String flag = "";

        public NewInfo() {
        }

        public String getFlag() {
            return flag;
        }

        public String getName() {
            return name;
        }

        public String getNo() {
            return no;
        }

        public String getTxt() {
            return txt;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order name, no, txt, flag must match the reading constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.no);
            dest.writeString(this.txt);
            dest.writeString(this.flag);
        }

        protected NewInfo(Parcel in) {
            this.name = in.readString();
            this.no = in.readString();
            this.txt = in.readString();
            this.flag = in.readString();
        }

        public static final Creator<NewInfo> CREATOR = new Creator<NewInfo>() {
            @Override
            public NewInfo createFromParcel(Parcel source) {
                return new NewInfo(source);
            }

            @Override
            public NewInfo[] newArray(int size) {
                return new NewInfo[size];
            }
        };
    }

    /**
     * A txt string, an action string and a list of Ls entries, all non-null on construction.
     */
    public static class Service implements Parcelable {
        private String txt = "";
        private String action = "";
        private ArrayList<Ls> ls = new ArrayList<>();

        public Service() {
        }

        public String getAction() {
            return action;
        }

        public ArrayList<Ls> getLs() {
            return ls;
        }

        public String getTxt() {
            return txt;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setLs(ArrayList<Ls> ls) {
            this.ls = ls;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the two strings and then the Ls list. The constructor reads them back in the same
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.txt);
            dest.writeString(this.action);
            dest.writeTypedList(this.ls);
        }

        protected Service(Parcel in) {
            this.txt = in.readString();
            this.action = in.readString();
            // Rebuilds the Ls list through Ls.CREATOR. A list written as null comes back null
            // here, replacing the empty initializer.
            this.ls = in.createTypedArrayList(Ls.CREATOR);
        }

        public static final Creator<Service> CREATOR = new Creator<Service>() {
            @Override
            public Service createFromParcel(Parcel source) {
                return new Service(source);
            }

            @Override
            public Service[] newArray(int size) {
                return new Service[size];
            }
        };
    }

    /**
     * Four-string entry (name, type, value, url) used in the lists of Service, Refund and Change.
     */
    public static class Ls implements Parcelable {
        private String name = "";
        private String type = "";
        private String value = "";
        private String url = "";

        public Ls() {
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order name, type, value, url. The Parcel constructor reads in the same sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.type);
            dest.writeString(this.value);
            dest.writeString(this.url);
        }

        protected Ls(Parcel in) {
            this.name = in.readString();
            this.type = in.readString();
            this.value = in.readString();
            this.url = in.readString();
        }

        public static final Creator<Ls> CREATOR = new Creator<Ls>() {
            @Override
            public Ls createFromParcel(Parcel source) {
                return new Ls(source);
            }

            @Override
            public Ls[] newArray(int size) {
                return new Ls[size];
            }
        };
    }

    /**
     * Ten strings describing one flight record, each starting as "". Held by the outer class in
     * oldPnsg.
     */
    public static class OldPnsg implements Parcelable {
        private String com = "";
        private String no = "";
        private String date = "";
        private String st = "";
        private String et = "";
        private String sc = "";
        private String ec = "";
        private String scode = "";
        private String ecode = "";
        private String cabin = "";

        public OldPnsg() {
        }

        public String getCabin() {
            return cabin;
        }

        public String getCom() {
            return com;
        }

        public String getDate() {
            return date;
        }

        public String getEc() {
            return ec;
        }

        public String getEcode() {
            return ecode;
        }

        public String getEt() {
            return et;
        }

        public String getNo() {
            return no;
        }

        public String getSc() {
            return sc;
        }

        public String getScode() {
            return scode;
        }

        public String getSt() {
            return st;
        }

        public void setCabin(String cabin) {
            this.cabin = cabin;
        }

        public void setCom(String com) {
            this.com = com;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setEc(String ec) {
            this.ec = ec;
        }

        public void setEcode(String ecode) {
            this.ecode = ecode;
        }

        public void setEt(String et) {
            this.et = et;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public void setSc(String sc) {
            this.sc = sc;
        }

        public void setScode(String scode) {
            this.scode = scode;
        }

        public void setSt(String st) {
            this.st = st;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes com, no, date, st, et, sc, ec, scode, ecode, cabin. Both Parcel constructors read
         * this exact sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.com);
            dest.writeString(this.no);
            dest.writeString(this.date);
            dest.writeString(this.st);
            dest.writeString(this.et);
            dest.writeString(this.sc);
            dest.writeString(this.ec);
            dest.writeString(this.scode);
            dest.writeString(this.ecode);
            dest.writeString(this.cabin);
        }

        protected OldPnsg(TicketOrderDetail detail, Parcel in) {
            this.com = in.readString();
            this.no = in.readString();
            this.date = in.readString();
            this.st = in.readString();
            this.et = in.readString();
            this.sc = in.readString();
            this.ec = in.readString();
            this.scode = in.readString();
            this.ecode = in.readString();
            this.cabin = in.readString();
        }

        /**
         * This one-argument constructor is the one CREATOR calls when rebuilding an OldPnsg.
         */
        protected OldPnsg(Parcel in) {
            this.com = in.readString();
            this.no = in.readString();
            this.date = in.readString();
            this.st = in.readString();
            this.et = in.readString();
            this.sc = in.readString();
            this.ec = in.readString();
            this.scode = in.readString();
            this.ecode = in.readString();
            this.cabin = in.readString();
        }

        /**
         * Builds instances only through the single-argument Parcel constructor.
         */
        public static final Creator<OldPnsg> CREATOR = new Creator<OldPnsg>() {
            @Override
            public OldPnsg createFromParcel(Parcel source) {
                return new OldPnsg(source);
            }

            @Override
            public OldPnsg[] newArray(int size) {
                return new OldPnsg[size];
            }
        };
    }

    /**
     * Twelve strings plus an Ls list, each starting non-null. Change declares the same members in
     * the same order.
     */
    public static class Refund implements Parcelable {
        private String txt = "";
        private String buttonTxt = "";
        private String tel = "";
        private String cancel = "";
        private String action = "";
        private String name = "";
        private String title = "";
        private String content = "";
        private String prompt = "";
        private String clause = "";
        private String button = "";
        private String gotxt = "";
        private ArrayList<Ls> ls = new ArrayList<>();

        public Refund() {
        }

        public String getAction() {
            return action;
        }

        public String getButton() {
            return button;
        }

        public String getButtonTxt() {
            return buttonTxt;
        }

        public String getCancel() {
            return cancel;
        }

        public String getClause() {
            return clause;
        }

        public String getContent() {
            return content;
        }

        public String getGotxt() {
            return gotxt;
        }

        public ArrayList<Ls> getLs() {
            return ls;
        }

        public String getName() {
            return name;
        }

        public String getPrompt() {
            return prompt;
        }

        public String getTel() {
            return tel;
        }

        public String getTitle() {
            return title;
        }

        public String getTxt() {
            return txt;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public void setButtonTxt(String buttonTxt) {
            this.buttonTxt = buttonTxt;
        }

        public void setCancel(String cancel) {
            this.cancel = cancel;
        }

        public void setClause(String clause) {
            this.clause = clause;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGotxt(String gotxt) {
            this.gotxt = gotxt;
        }

        public void setLs(ArrayList<Ls> ls) {
            this.ls = ls;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the twelve strings in declaration order and then the Ls list. The reading
         * constructor follows the same sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.txt);
            dest.writeString(this.buttonTxt);
            dest.writeString(this.tel);
            dest.writeString(this.cancel);
            dest.writeString(this.action);
            dest.writeString(this.name);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.prompt);
            dest.writeString(this.clause);
            dest.writeString(this.button);
            dest.writeString(this.gotxt);
            dest.writeTypedList(this.ls);
        }

        /**
         * Reads back in write order. The final createTypedArrayList yields null if a null list was
         * written.
         */
        protected Refund(Parcel in) {
            this.txt = in.readString();
            this.buttonTxt = in.readString();
            this.tel = in.readString();
            this.cancel = in.readString();
            this.action = in.readString();
            this.name = in.readString();
            this.title = in.readString();
            this.content = in.readString();
            this.prompt = in.readString();
            this.clause = in.readString();
            this.button = in.readString();
            this.gotxt = in.readString();
            this.ls = in.createTypedArrayList(Ls.CREATOR);
        }

        public static final Creator<Refund> CREATOR = new Creator<Refund>() {
            @Override
            public Refund createFromParcel(Parcel source) {
                return new Refund(source);
            }

            @Override
            public Refund[] newArray(int size) {
                return new Refund[size];
            }
        };
    }

    /**
     * Same twelve strings and Ls list as Refund, parceled in the same order. It is still a
     * separate type, and readParcelable picks it by the class name written, not by its layout.
     */
    public static class Change implements Parcelable {
        private String txt = "";

        private String buttonTxt = "";

        private String tel = "";
        private String cancel = "";
        private String action = "";
        private String name = "";
        private String title = "";
        private String content = "";
        private String prompt = "";
        private String clause = "";
        private String button = "";
        private String gotxt = "";
        private ArrayList<Ls> ls = new ArrayList<>();

        public Change() {
        }

        public String getAction() {
            return action;
        }

        public String getButton() {
            return button;
        }

        public String getButtonTxt() {
            return buttonTxt;
        }

        public String getCancel() {
            return cancel;
        }

        public String getClause() {
            return clause;
        }

        public String getContent() {
            return content;
        }

        public String getGotxt() {
            return gotxt;
        }

        public ArrayList<Ls> getLs() {
            return ls;
        }

        public String getName() {
            return name;
        }

        public String getPrompt() {
            return prompt;
        }

        public String getTel() {
            return tel;
        }

        public String getTitle() {
            return title;
        }

        public String getTxt() {
            return txt;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public void setButtonTxt(String buttonTxt) {
            this.buttonTxt = buttonTxt;
        }

        public void setCancel(String cancel) {
            this.cancel = cancel;
        }

        public void setClause(String clause) {
            this.clause = clause;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGotxt(String gotxt) {
            this.gotxt = gotxt;
        }

        public void setLs(ArrayList<Ls> ls) {
            this.ls = ls;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write sequence identical to Refund.writeToParcel. Any change here must be matched in
         * Change's own Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.txt);
            dest.writeString(this.buttonTxt);
            dest.writeString(this.tel);
            dest.writeString(this.cancel);
            dest.writeString(this.action);
            dest.writeString(this.name);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.prompt);
            dest.writeString(this.clause);
            dest.writeString(this.button);
            dest.writeString(this.gotxt);
            dest.writeTypedList(this.ls);
        }

        /**
         * Reads the twelve strings and then the Ls list, mirroring writeToParcel.
         */
        protected Change(Parcel in) {
            this.txt = in.readString();
            this.buttonTxt = in.readString();
            this.tel = in.readString();
            this.cancel = in.readString();
            this.action = in.readString();
            this.name = in.readString();
            this.title = in.readString();
            this.content = in.readString();
            this.prompt = in.readString();
            this.clause = in.readString();
            this.button = in.readString();
            this.gotxt = in.readString();
            this.ls = in.createTypedArrayList(Ls.CREATOR);
        }

        public static final Creator<Change> CREATOR = new Creator<Change>() {
            @Override
            public Change createFromParcel(Parcel source) {
                return new Change(source);
            }

            @Override
            public Change[] newArray(int size) {
                return new Change[size];
            }
        };
    }

    /**
     * Three strings, name, phone and email, each starting as "". Stored in the outer concat field.
     */
    public static class Contact implements Parcelable {
        private String name = "";
        private String phone = "";
        private String email = "";

        public Contact() {
        }

        public String getEmail() {
            return email;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order name, phone, email, matched by the constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.phone);
            dest.writeString(this.email);
        }

        protected Contact(Parcel in) {
            this.name = in.readString();
            this.phone = in.readString();
            this.email = in.readString();
        }

        public static final Creator<Contact> CREATOR = new Creator<Contact>() {
            @Override
            public Contact createFromParcel(Parcel source) {
                return new Contact(source);
            }

            @Override
            public Contact[] newArray(int size) {
                return new Contact[size];
            }
        };
    }

    /**
     * Wraps a single description string. Held by OrderInfo in its rule field.
     */
    public static class Rule implements Parcelable {
        private String description = "";

        public Rule() {
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.description);
        }

        protected Rule(Parcel in) {
            this.description = in.readString();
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
     * Four package-private strings, no, eticket, etstate and color, each starting as "". Other
     * classes in this package can read them without the getters.
     */
    public static class PassengerFly implements Parcelable {
        String no = "";
        String eticket = "";
        String etstate = "";
        String color = "";

        public PassengerFly() {
        }

        public String getColor() {
            return color;
        }

        public String getEticket() {
            return eticket;
        }

        public String getEtstate() {
            return etstate;
        }

        public String getNo() {
            return no;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setEticket(String eticket) {
            this.eticket = eticket;
        }

        public void setEtstate(String etstate) {
            this.etstate = etstate;
        }

        public void setNo(String no) {
            this.no = no;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes no, eticket, etstate, color. The Parcel constructor reads in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.no);
            dest.writeString(this.eticket);
            dest.writeString(this.etstate);
            dest.writeString(this.color);
        }

        protected PassengerFly(Parcel in) {
            this.no = in.readString();
            this.eticket = in.readString();
            this.etstate = in.readString();
            this.color = in.readString();
        }

        public static final Creator<PassengerFly> CREATOR = new Creator<PassengerFly>() {
            @Override
            public PassengerFly createFromParcel(Parcel source) {
                return new PassengerFly(source);
            }

            @Override
            public PassengerFly[] newArray(int size) {
                return new PassengerFly[size];
            }
        };
    }

    /**
     * One traveller, with identity, ticket and status strings, a TicketCheckin and a list of
     * PassengerFly entries.
     */
    public static class Passenger implements Parcelable {
        /**
         * 身份证号
         */
        private String idCard = "";
        private String hideidCard = "";
        /**
         * The boolean flag starts true, while the String hideidCard beside it starts "". The two
         * are independent values with separate accessors.
         */
        private boolean isHideidCard = true;
        private String name = "";
        private String type = "";
        /**
         * 电子客票号
         */
        private String eTicket = "";
        private String pstype = "";
        private String etstatus = "";
        private String color = "";
        /**
         * ticketCheckin has no initializer and is null until set or unparceled.
         */
        private TicketCheckin ticketCheckin;
        /**
         * Declared as a List, but the Parcel constructor assigns the ArrayList that
         * createTypedArrayList returns.
         */
        private List<PassengerFly> passengerFlys = new ArrayList<>();

        public Passenger() {
        }

        public String getColor() {
            return color;
        }

        public String getEtstatus() {
            return etstatus;
        }

        /**
         * Returns the String field hideidCard. The boolean flag is read through isHideidCard
         * instead.
         */
        public String getHideidCard() {
            return hideidCard;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getName() {
            return name;
        }

        public List<PassengerFly> getPassengerFlys() {
            return passengerFlys;
        }

        public String getPstype() {
            return pstype;
        }

        public TicketCheckin getTicketCheckin() {
            return ticketCheckin;
        }

        public String getType() {
            return type;
        }

        public String geteTicket() {
            return eTicket;
        }

        public boolean isHideidCard() {
            return isHideidCard;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setEtstatus(String etstatus) {
            this.etstatus = etstatus;
        }

        /**
         * The boolean overload sets isHideidCard. Java picks this or the String overload below by
         * argument type, so setHideidCard(false) and setHideidCard("x") change different fields.
         */
        public void setHideidCard(boolean hideidCard) {
            isHideidCard = hideidCard;
        }

        /**
         * The String overload sets hideidCard and leaves the boolean flag untouched.
         */
        public void setHideidCard(String hideidCard) {
            this.hideidCard = hideidCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPassengerFlys(List<PassengerFly> passengerFlys) {
            this.passengerFlys = passengerFlys;
        }

        public void setPstype(String pstype) {
            this.pstype = pstype;
        }

        public void setTicketCheckin(TicketCheckin ticketCheckin) {
            this.ticketCheckin = ticketCheckin;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void seteTicket(String eTicket) {
            this.eTicket = eTicket;
        }

        /**
         * Builds a one-line summary from idCard, name, type, eTicket, pstype, etstatus, color and
         * ticketCheckin. A null ticketCheckin is printed as "null" by string concatenation.
         */
        @Override
        public String toString() {
            return "Passenger [idCard=" + idCard + ", name=" + name + ", type=" + type + ", eTicket=" + eTicket + ", pstype=" + pstype + ", etstatus=" + etstatus + ", color=" + color + ", ticketCheckin=" + ticketCheckin + "]";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the eight strings first, then the boolean as a byte, then ticketCheckin, then the
         * flight list. The boolean sits after color here even though it is declared third.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.idCard);
            dest.writeString(this.hideidCard);
            dest.writeString(this.name);
            dest.writeString(this.type);
            dest.writeString(this.eTicket);
            dest.writeString(this.pstype);
            dest.writeString(this.etstatus);
            dest.writeString(this.color);
            // true becomes byte 1 and false byte 0. The reader maps any non-zero byte back to
            // true.
            dest.writeByte(this.isHideidCard ? (byte) 1 : (byte) 0);
            dest.writeParcelable(this.ticketCheckin, 0);
            // writeTypedList writes the size of passengerFlys and then each PassengerFly. A null
            // list is written as length -1.
            dest.writeTypedList(this.passengerFlys);
        }

        protected Passenger(Parcel in) {
            this.idCard = in.readString();
            this.hideidCard = in.readString();
            this.name = in.readString();
            this.type = in.readString();
            this.eTicket = in.readString();
            this.pstype = in.readString();
            this.etstatus = in.readString();
            this.color = in.readString();
            // Reads the flag at the same position it was written, after color. Reading it earlier
            // would misalign every later value.
            this.isHideidCard = in.readByte() != 0;
            this.ticketCheckin = in.readParcelable(TicketCheckin.class.getClassLoader());
            // Rebuilds the flights list through PassengerFly.CREATOR. A list written as null comes
            // back null.
            this.passengerFlys = in.createTypedArrayList(PassengerFly.CREATOR);
        }

        public static final Creator<Passenger> CREATOR = new Creator<Passenger>() {
            @Override
            public Passenger createFromParcel(Parcel source) {
                return new Passenger(source);
            }

            @Override
            public Passenger[] newArray(int size) {
                return new Passenger[size];
            }
        };
    }

    /**
     * Bank entry with id, name and qc strings plus a boolean phone flag that defaults to false.
     */
    public static class PayBank implements Parcelable {
        private String id = "";
        private String name = "";
        private boolean phone;
        private String qc = "";

        public PayBank() {
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getQc() {
            return qc;
        }

        public boolean isPhone() {
            return phone;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }


        public void setPhone(boolean phone) {
            this.phone = phone;
        }

        public void setQc(String qc) {
            this.qc = qc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * phone is written as a byte between name and qc. With phone true the sequence is id,
         * name, byte 1, qc.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeByte(this.phone ? (byte) 1 : (byte) 0);
            dest.writeString(this.qc);
        }

        protected PayBank(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            // Reads the byte at the same position and treats any non-zero value as true.
            this.phone = in.readByte() != 0;
            this.qc = in.readString();
        }

        public static final Creator<PayBank> CREATOR = new Creator<PayBank>() {
            @Override
            public PayBank createFromParcel(Parcel source) {
                return new PayBank(source);
            }

            @Override
            public PayBank[] newArray(int size) {
                return new PayBank[size];
            }
        };
    }

    /**
     * Five strings about a payment prompt and its expiry, each starting as "". The expiry values
     * stay text and are never parsed here.
     */
    public static class PayPrompt implements Parcelable {
        private String msg = "";
        private String expireMsg = "";
        private String expireTime = "";
        private String expireInterval = "";
        private String payMsg = "";

        public PayPrompt() {
        }

        public String getExpireInterval() {
            return expireInterval;
        }

        public String getExpireMsg() {
            return expireMsg;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getMsg() {
            return msg;
        }

        public String getPayMsg() {
            return payMsg;
        }

        public void setExpireInterval(String expireInterval) {
            this.expireInterval = expireInterval;
        }

        public void setExpireMsg(String expireMsg) {
            this.expireMsg = expireMsg;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setPayMsg(String payMsg) {
            this.payMsg = payMsg;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order msg, expireMsg, expireTime, expireInterval, payMsg, mirrored by the constructor
         * below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.msg);
            dest.writeString(this.expireMsg);
            dest.writeString(this.expireTime);
            dest.writeString(this.expireInterval);
            dest.writeString(this.payMsg);
        }

        protected PayPrompt(Parcel in) {
            this.msg = in.readString();
            this.expireMsg = in.readString();
            this.expireTime = in.readString();
            this.expireInterval = in.readString();
            this.payMsg = in.readString();
        }

        public static final Creator<PayPrompt> CREATOR = new Creator<PayPrompt>() {
            @Override
            public PayPrompt createFromParcel(Parcel source) {
                return new PayPrompt(source);
            }

            @Override
            public PayPrompt[] newArray(int size) {
                return new PayPrompt[size];
            }
        };
    }

    /**
     * Two boolean switches, each paired with a text string, plus a list of PayObj entries.
     */
    public static class Payable implements Parcelable {
        private boolean alipay;
        private String alipaytxt = "";
        private boolean card;
        private String cardtxt = "";
        /**
         * The list field is named PayList with a capital P. setPayList assigns it without the this
         * prefix because the parameter name differs in case.
         */
        private ArrayList<PayObj> PayList = new ArrayList<>();

        public Payable() {
        }

        public String getAlipaytxt() {
            return alipaytxt;
        }

        public String getCardtxt() {
            return cardtxt;
        }

        public ArrayList<PayObj> getPayList() {
            return PayList;
        }

        public boolean isAlipay() {
            return alipay;
        }

        public boolean isCard() {
            return card;
        }

        public void setAlipay(boolean alipay) {
            this.alipay = alipay;
        }

        public void setAlipaytxt(String alipaytxt) {
            this.alipaytxt = alipaytxt;
        }

        public void setCard(boolean card) {
            this.card = card;
        }

        public void setCardtxt(String cardtxt) {
            this.cardtxt = cardtxt;
        }

        public void setPayList(ArrayList<PayObj> payList) {
            PayList = payList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes alipay as a byte, alipaytxt, card as a byte, cardtxt, then the PayObj list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.alipay ? (byte) 1 : (byte) 0);
            dest.writeString(this.alipaytxt);
            dest.writeByte(this.card ? (byte) 1 : (byte) 0);
            dest.writeString(this.cardtxt);
            dest.writeTypedList(this.PayList);
        }

        protected Payable(Parcel in) {
            this.alipay = in.readByte() != 0;
            this.alipaytxt = in.readString();
            this.card = in.readByte() != 0;
            this.cardtxt = in.readString();
            // readTypedList fills the list the field initializer already created, which runs
            // before this constructor body. Unlike the createTypedArrayList calls elsewhere, it
            // keeps the existing list object instead of assigning a new one.
            in.readTypedList(PayList, PayObj.CREATOR);
        }

        public static final Creator<Payable> CREATOR = new Creator<Payable>() {
            @Override
            public Payable createFromParcel(Parcel source) {
                return new Payable(source);
            }

            @Override
            public Payable[] newArray(int size) {
                return new Payable[size];
            }
        };
    }

    /**
     * Payment option with type, txt, desc, cdtype and title strings plus a defaultValue flag that
     * starts false.
     */
    public static class PayObj implements Parcelable {
        private String type = "";
        private String txt = "";
        private boolean defaultValue;
        private String desc = "";
        private String cdtype = "";
        private String title = "";

        public PayObj() {
        }

        public String getCdtype() {
            return cdtype;
        }

        public String getDesc() {
            return desc;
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

        public boolean isDefaultValue() {
            return defaultValue;
        }

        public void setCdtype(String cdtype) {
            this.cdtype = cdtype;
        }

        public void setDefaultValue(boolean defaultValue) {
            this.defaultValue = defaultValue;
        }

        public void setDesc(String desc) {
            this.desc = desc;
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The boolean goes third, as a byte, between txt and desc. The constructor reads it at the
         * same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.txt);
            dest.writeByte(this.defaultValue ? (byte) 1 : (byte) 0);
            dest.writeString(this.desc);
            dest.writeString(this.cdtype);
            dest.writeString(this.title);
        }

        protected PayObj(Parcel in) {
            this.type = in.readString();
            this.txt = in.readString();
            this.defaultValue = in.readByte() != 0;
            this.desc = in.readString();
            this.cdtype = in.readString();
            this.title = in.readString();
        }

        public static final Creator<PayObj> CREATOR = new Creator<PayObj>() {
            @Override
            public PayObj createFromParcel(Parcel source) {
                return new PayObj(source);
            }

            @Override
            public PayObj[] newArray(int size) {
                return new PayObj[size];
            }
        };
    }

    /**
     * 支付信息
     */
    public static class Pay implements Parcelable {
        /**
         * Payment data for the order: a payparam string, an AccountAvail, a sumtotal string,
         * Payable and PayPrompt records, and lists of banks and cards. Only the two strings are
         * initialized, so the other fields start null.
         */
        private String payparam = "";
        private AccountAvail avail;
        private String sumtotal = "";
        private Payable payable;
        private PayPrompt prompt;
        /**
         * banks has no initializer. getBanks creates an empty list the first time it finds null.
         */
        private ArrayList<PayBank> banks;
        /**
         * cards starts explicitly null, and getCards has no on-demand fallback.
         */
        private ArrayList<CardInfo> cards = null;

        public Pay() {
        }

        public AccountAvail getAvail() {
            return avail;
        }

        public ArrayList<PayBank> getBanks() {
            // Lazy creation: a null banks, whether from construction or unparceling, is replaced
            // by a new empty list that is stored, so later calls return the same list.
            if (banks == null) {
                banks = new ArrayList<>();
            }
            return banks;
        }

        /**
         * Returns cards as stored, which may be null.
         */
        public ArrayList<CardInfo> getCards() {
            return cards;
        }

        public Payable getPayable() {
            return payable;
        }

        public String getPayparam() {
            return payparam;
        }

        public PayPrompt getPrompt() {
            return prompt;
        }

        public String getSumtotal() {
            return sumtotal;
        }

        public void setAvail(AccountAvail avail) {
            this.avail = avail;
        }

        public void setBanks(ArrayList<PayBank> banks) {
            this.banks = banks;
        }

        public void setCards(ArrayList<CardInfo> cards) {
            this.cards = cards;
        }

        public void setPayable(Payable payable) {
            this.payable = payable;
        }

        public void setPayparam(String payparam) {
            this.payparam = payparam;
        }

        public void setPrompt(PayPrompt prompt) {
            this.prompt = prompt;
        }

        public void setSumtotal(String sumtotal) {
            this.sumtotal = sumtotal;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order: payparam, avail, sumtotal, payable, prompt, banks, cards. The three nested
         * objects are written with flags 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.payparam);
            // avail is an AccountAvail from the core module. It is written as a Parcelable, so its
            // class name goes into the Parcel for readParcelable to resolve.
            dest.writeParcelable(this.avail, 0);
            dest.writeString(this.sumtotal);
            dest.writeParcelable(this.payable, 0);
            dest.writeParcelable(this.prompt, 0);
            dest.writeTypedList(this.banks);
            dest.writeTypedList(this.cards);
        }

        protected Pay(Parcel in) {
            this.payparam = in.readString();
            this.avail = in.readParcelable(AccountAvail.class.getClassLoader());
            this.sumtotal = in.readString();
            this.payable = in.readParcelable(Payable.class.getClassLoader());
            this.prompt = in.readParcelable(PayPrompt.class.getClassLoader());
            // banks may come back null if null was written. getBanks covers that case, but
            // getCards does not.
            this.banks = in.createTypedArrayList(PayBank.CREATOR);
            this.cards = in.createTypedArrayList(CardInfo.CREATOR);
        }

        public static final Creator<Pay> CREATOR = new Creator<Pay>() {
            @Override
            public Pay createFromParcel(Parcel source) {
                return new Pay(source);
            }

            @Override
            public Pay[] newArray(int size) {
                return new Pay[size];
            }
        };
    }

    /**
     * Title and url strings with no initializers, so a new Eainfo holds nulls.
     */
    public static class Eainfo implements Parcelable {
        private String title;
        private String url;

        public Eainfo() {
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes title then url. The constructor reads the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.url);
        }

        protected Eainfo(Parcel in) {
            this.title = in.readString();
            this.url = in.readString();
        }

        public static final Creator<Eainfo> CREATOR = new Creator<Eainfo>() {
            @Override
            public Eainfo createFromParcel(Parcel source) {
                return new Eainfo(source);
            }

            @Override
            public Eainfo[] newArray(int size) {
                return new Eainfo[size];
            }
        };
    }

    /**
     * Flight and booking details of the order: route, times, cabin codes and price as strings,
     * plus a Rule, a passenger list, a TicketGet and an Append list.
     */
    public static class OrderInfo implements Parcelable {
        private String company = "";
        private String no = "";
        private String date = "";
        private String startTime = "";
        private String endTime = "";
        private String startAirport = "";
        private String endAirport = "";
        private String startCity = "";
        private String endCity = "";
        private String startCode = "";
        private String endCode = "";
        private String startHZ = "";
        private String endHZ = "";
        private String space = "";
        private String baseSpaceCode = "";
        private String sonSpaceCode = "";
        private String price = "";
        /**
         * airlineCode is declared among the strings but written and read last, after the appends
         * list. The Parcel position, not the declaration position, is what must stay matched.
         */
        private String airlineCode = "";
        /**
         * rule, passengers, ticketGet and appends have no initializers. getPassengers and
         * getAppends create lists on demand, while getRule and getTicketGet may return null.
         */
        private Rule rule;
        private ArrayList<Passenger> passengers;
        private TicketGet ticketGet;
        private ArrayList<Append> appends;

        public OrderInfo() {
        }

        public String getAirlineCode() {
            return airlineCode;
        }

        public ArrayList<Append> getAppends() {
            // A null appends, from construction or unparceling, is replaced by a stored empty
            // list, so later calls return that same list.
            if (appends == null) {
                appends = new ArrayList<>();
            }
            return appends;
        }

        public String getBaseSpaceCode() {
            return baseSpaceCode;
        }

        public String getCompany() {
            return company;
        }

        public String getDate() {
            return date;
        }

        public String getEndAirport() {
            return endAirport;
        }

        public String getEndCity() {
            return endCity;
        }

        public String getEndCode() {
            return endCode;
        }

        public String getEndHZ() {
            return endHZ;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getNo() {
            return no;
        }

        public ArrayList<Passenger> getPassengers() {
            // Same on-demand creation as getAppends. This list is separate from the outer
            // TicketOrderDetail.passengers.
            if (passengers == null) {
                passengers = new ArrayList<>();
            }
            return passengers;
        }

        public String getPrice() {
            return price;
        }

        public Rule getRule() {
            return rule;
        }

        public String getSonSpaceCode() {
            return sonSpaceCode;
        }

        public String getSpace() {
            return space;
        }

        public String getStartAirport() {
            return startAirport;
        }

        public String getStartCity() {
            return startCity;
        }

        public String getStartCode() {
            return startCode;
        }

        public String getStartHZ() {
            return startHZ;
        }

        public String getStartTime() {
            return startTime;
        }

        public TicketGet getTicketGet() {
            return ticketGet;
        }

        public void setAirlineCode(String airlineCode) {
            this.airlineCode = airlineCode;
        }

        public void setAppends(ArrayList<Append> appends) {
            this.appends = appends;
        }

        public void setBaseSpaceCode(String baseSpaceCode) {
            this.baseSpaceCode = baseSpaceCode;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setEndAirport(String endAirport) {
            this.endAirport = endAirport;
        }

        public void setEndCity(String endCity) {
            this.endCity = endCity;
        }

        public void setEndCode(String endCode) {
            this.endCode = endCode;
        }

        public void setEndHZ(String endHZ) {
            this.endHZ = endHZ;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public void setPassengers(ArrayList<Passenger> passengers) {
            this.passengers = passengers;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRule(Rule rule) {
            this.rule = rule;
        }

        public void setSonSpaceCode(String sonSpaceCode) {
            this.sonSpaceCode = sonSpaceCode;
        }

        public void setSpace(String space) {
            this.space = space;
        }

        public void setStartAirport(String startAirport) {
            this.startAirport = startAirport;
        }

        public void setStartCity(String startCity) {
            this.startCity = startCity;
        }

        public void setStartCode(String startCode) {
            this.startCode = startCode;
        }

        public void setStartHZ(String startHZ) {
            this.startHZ = startHZ;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTicketGet(TicketGet ticketGet) {
            this.ticketGet = ticketGet;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes seventeen strings, then rule, passengers, ticketGet and appends, then airlineCode
         * as the final value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.company);
            dest.writeString(this.no);
            dest.writeString(this.date);
            dest.writeString(this.startTime);
            dest.writeString(this.endTime);
            dest.writeString(this.startAirport);
            dest.writeString(this.endAirport);
            dest.writeString(this.startCity);
            dest.writeString(this.endCity);
            dest.writeString(this.startCode);
            dest.writeString(this.endCode);
            dest.writeString(this.startHZ);
            dest.writeString(this.endHZ);
            dest.writeString(this.space);
            dest.writeString(this.baseSpaceCode);
            dest.writeString(this.sonSpaceCode);
            dest.writeString(this.price);
            // The nested Rule and TicketGet are written with flags 0 and a null marker when
            // absent.
            dest.writeParcelable(this.rule, 0);
            // A null passengers list is written as length -1 and comes back null. getPassengers
            // then replaces it with an empty list.
            dest.writeTypedList(this.passengers);
            dest.writeParcelable(this.ticketGet, 0);
            dest.writeTypedList(this.appends);
            dest.writeString(this.airlineCode);
        }

        /**
         * Reads in the write order above, ending with airlineCode. A new string inserted in the
         * middle of writeToParcel needs the same position here.
         */
        protected OrderInfo(Parcel in) {
            this.company = in.readString();
            this.no = in.readString();
            this.date = in.readString();
            this.startTime = in.readString();
            this.endTime = in.readString();
            this.startAirport = in.readString();
            this.endAirport = in.readString();
            this.startCity = in.readString();
            this.endCity = in.readString();
            this.startCode = in.readString();
            this.endCode = in.readString();
            this.startHZ = in.readString();
            this.endHZ = in.readString();
            this.space = in.readString();
            this.baseSpaceCode = in.readString();
            this.sonSpaceCode = in.readString();
            this.price = in.readString();
            this.rule = in.readParcelable(Rule.class.getClassLoader());
            this.passengers = in.createTypedArrayList(Passenger.CREATOR);
            this.ticketGet = in.readParcelable(TicketGet.class.getClassLoader());
            this.appends = in.createTypedArrayList(Append.CREATOR);
            this.airlineCode = in.readString();
        }

        public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
            @Override
            public OrderInfo createFromParcel(Parcel source) {
                return new OrderInfo(source);
            }

            @Override
            public OrderInfo[] newArray(int size) {
                return new OrderInfo[size];
            }
        };
    }

    /**
     * A title and value pair of strings, used both in OrderInfo.appends and in the outer
     * appendsPriceList.
     */
    public static class Append implements Parcelable {
        private String title = "";
        private String value = "";

        public Append() {
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Formats as "Append [title=..., value=...]". A null field prints as "null".
         */
        @Override
        public String toString() {
            return "Append [title=" + title + ", value=" + value + "]";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes title then value. The constructor reads them in that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.value);
        }

        protected Append(Parcel in) {
            this.title = in.readString();
            this.value = in.readString();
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
     * Five strings, type, txt, status, color and dlvinfo, each starting as "". Held by OrderInfo.
     */
    public static class TicketGet implements Parcelable {
        private String type = "";
        private String txt = "";
        private String status = "";
        private String color = "";
        private String dlvinfo = "";

        public TicketGet() {
        }

        public String getColor() {
            return color;
        }

        public String getDlvinfo() {
            return dlvinfo;
        }

        public String getStatus() {
            return status;
        }

        public String getTxt() {
            return txt;
        }

        public String getType() {
            return type;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setDlvinfo(String dlvinfo) {
            this.dlvinfo = dlvinfo;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order type, txt, status, color, dlvinfo, mirrored by the reading constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.txt);
            dest.writeString(this.status);
            dest.writeString(this.color);
            dest.writeString(this.dlvinfo);
        }

        protected TicketGet(Parcel in) {
            this.type = in.readString();
            this.txt = in.readString();
            this.status = in.readString();
            this.color = in.readString();
            this.dlvinfo = in.readString();
        }

        public static final Creator<TicketGet> CREATOR = new Creator<TicketGet>() {
            @Override
            public TicketGet createFromParcel(Parcel source) {
                return new TicketGet(source);
            }

            @Override
            public TicketGet[] newArray(int size) {
                return new TicketGet[size];
            }
        };
    }

    /**
     * Three short string fields, n, u and c, each starting as "". Parceled in that order.
     */
    public static class Tag implements Parcelable {
        private String n = "";
        private String u = "";
        private String c = "";

        public Tag() {
        }

        public String getC() {
            return c;
        }

        public String getN() {
            return n;
        }

        public String getU() {
            return u;
        }

        public void setC(String c) {
            this.c = c;
        }

        public void setN(String n) {
            this.n = n;
        }

        public void setU(String u) {
            this.u = u;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order n, u, c differs from the getter order in the source and matches only the
         * reading constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.n);
            dest.writeString(this.u);
            dest.writeString(this.c);
        }

        protected Tag(Parcel in) {
            this.n = in.readString();
            this.u = in.readString();
            this.c = in.readString();
        }

        public static final Creator<Tag> CREATOR = new Creator<Tag>() {
            @Override
            public Tag createFromParcel(Parcel source) {
                return new Tag(source);
            }

            @Override
            public Tag[] newArray(int size) {
                return new Tag[size];
            }
        };
    }

    /**
     * Seven strings, name, type, txt, status, color, postname and postno, each starting as "".
     * Held in the outer tkgetLists.
     */
    public static class TK implements Parcelable {
        private String name = "";
        private String type = "";
        private String txt = "";
        private String status = "";
        private String color = "";
        private String postname = "";
        private String postno = "";

        public TK() {
        }

        public String getColor() {
            return color;
        }

        public String getName() {
            return name;
        }

        public String getPostname() {
            return postname;
        }

        public String getPostno() {
            return postno;
        }

        public String getStatus() {
            return status;
        }

        public String getTxt() {
            return txt;
        }

        public String getType() {
            return type;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPostname(String postname) {
            this.postname = postname;
        }

        public void setPostno(String postno) {
            this.postno = postno;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Includes all seven fields in declaration order. A null field prints as "null".
         */
        @Override
        public String toString() {
            return "TK [name=" + name + ", type=" + type + ", txt=" + txt + ", status=" + status + ", color=" + color + ", postname=" + postname + ", postno=" + postno + "]";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seven strings in declaration order. The constructor reads them in the same
         * sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.type);
            dest.writeString(this.txt);
            dest.writeString(this.status);
            dest.writeString(this.color);
            dest.writeString(this.postname);
            dest.writeString(this.postno);
        }

        protected TK(Parcel in) {
            this.name = in.readString();
            this.type = in.readString();
            this.txt = in.readString();
            this.status = in.readString();
            this.color = in.readString();
            this.postname = in.readString();
            this.postno = in.readString();
        }

        public static final Creator<TK> CREATOR = new Creator<TK>() {
            @Override
            public TK createFromParcel(Parcel source) {
                return new TK(source);
            }

            @Override
            public TK[] newArray(int size) {
                return new TK[size];
            }
        };
    }

    /**
     * Two short string fields, t and p, each starting as "". Used in the outer listPrice.
     */
    public static class Price implements Parcelable {
        private String t = "";
        private String p = "";

        public Price() {
        }

        public String getP() {
            return p;
        }

        public String getT() {
            return t;
        }

        public void setP(String p) {
            this.p = p;
        }

        public void setT(String t) {
            this.t = t;
        }

        /**
         * Formats as "Price [t=..., p=...]".
         */
        @Override
        public String toString() {
            return "Price [t=" + t + ", p=" + p + "]";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes t before p, which is the order the reading constructor expects.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.t);
            dest.writeString(this.p);
        }

        protected Price(Parcel in) {
            this.t = in.readString();
            this.p = in.readString();
        }

        public static final Creator<Price> CREATOR = new Creator<Price>() {
            @Override
            public Price createFromParcel(Parcel source) {
                return new Price(source);
            }

            @Override
            public Price[] newArray(int size) {
                return new Price[size];
            }
        };
    }

    /**
     * Delivery data: ctid and insure strings, a tk_ct list, a tkget, a list of ReimburseData and
     * an invoice string.
     */
    public static class Post implements Parcelable {
        private String ctid = "";
        private String insure = "";
        /**
         * Both this list and tkget are created on construction, so a new Post has no null members.
         */
        private ArrayList<BunkPrice.tk_ct> ctList = new ArrayList<>();
        private BunkPrice.tkget tkget = new BunkPrice.tkget();

        /**
         * reimList starts empty, and each entry carries its own selection flag.
         */
        private ArrayList<ReimburseData> reimList = new ArrayList<>();

        private String invoice = "";

        public Post() {
        }

        public ArrayList<BunkPrice.tk_ct> getCtList() {
            return ctList;
        }

        public String getCtid() {
            return ctid;
        }

        public String getInsure() {
            return insure;
        }

        public String getInvoice() {
            return invoice;
        }

        public ArrayList<ReimburseData> getReimList() {
            return reimList;
        }

        public BunkPrice.tkget getTkget() {
            return tkget;
        }

        public void setCtList(ArrayList<BunkPrice.tk_ct> ctList) {
            this.ctList = ctList;
        }

        public void setCtid(String ctid) {
            this.ctid = ctid;
        }

        public void setInsure(String insure) {
            this.insure = insure;
        }

        public void setInvoice(String invoice) {
            this.invoice = invoice;
        }

        public void setReimList(ArrayList<ReimburseData> reimList) {
            this.reimList = reimList;
        }

        public void setTkget(BunkPrice.tkget tkget) {
            this.tkget = tkget;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order: ctid, insure, ctList, tkget, reimList, invoice. The nested tkget is written
         * with flags 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ctid);
            dest.writeString(this.insure);
            dest.writeTypedList(this.ctList);
            dest.writeParcelable(this.tkget, 0);
            dest.writeTypedList(this.reimList);
            dest.writeString(this.invoice);
        }

        protected Post(Parcel in) {
            this.ctid = in.readString();
            this.insure = in.readString();
            // readTypedList fills the ctList object made by the field initializer instead of
            // assigning a new list, so the same list instance stays in place.
            in.readTypedList(ctList, BunkPrice.tk_ct.CREATOR);
            // tkget is replaced by whatever readParcelable returns, including null if null was
            // written, even though the initializer had created one.
            this.tkget = in.readParcelable(BunkPrice.tkget.class.getClassLoader());
            // reimList is reassigned to the list createTypedArrayList builds, which is null when a
            // null list was written.
            this.reimList = in.createTypedArrayList(ReimburseData.CREATOR);
            this.invoice = in.readString();
        }

        public static final Creator<Post> CREATOR = new Creator<Post>() {
            @Override
            public Post createFromParcel(Parcel source) {
                return new Post(source);
            }

            @Override
            public Post[] newArray(int size) {
                return new Post[size];
            }
        };
    }

    /**
     * Reimbursement choice with id, title and subtitle strings and a selection flag that starts
     * false.
     */
    public static class ReimburseData implements Parcelable {
        private String id = "";
        private String title = "";
        private String subtitle = "";
        /**
         * 是否被选中
         */
        private boolean isSelected = false;

        public ReimburseData() {
        }

        public String getId() {
            return id;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Sets the selection flag. It is written into the Parcel, so the choice survives a round
         * trip.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flag goes last, as a byte: true becomes 1, and any non-zero byte reads back as true.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.subtitle);
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        }

        protected ReimburseData(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.subtitle = in.readString();
            this.isSelected = in.readByte() != 0;
        }

        public static final Creator<ReimburseData> CREATOR = new Creator<ReimburseData>() {
            @Override
            public ReimburseData createFromParcel(Parcel source) {
                return new ReimburseData(source);
            }

            @Override
            public ReimburseData[] newArray(int size) {
                return new ReimburseData[size];
            }
        };
    }

    /**
     * Stored card details: type, cdid, shortno, tail, holder name and phone, identify, idtype and
     * bankid, each starting as "".
     */
    public static class CardInfo implements Parcelable {
        private String type = "";
        private String cdid = "";
        private String shortno = "";
        private String tail = "";
        private String holdername = "";//持卡人姓名
        private String holderphone = "";//持卡人手机号
        private String identify = "";
        private String idtype = "";//证件类型
        private String bankid = "";//银行id

        public CardInfo() {
        }

        public String getBankid() {
            return bankid;
        }

        public String getCdid() {
            return cdid;
        }

        public String getHoldername() {
            return holdername;
        }

        public String getHolderphone() {
            return holderphone;
        }

        public String getIdentify() {
            return identify;
        }

        public String getIdtype() {
            return idtype;
        }

        public String getShortno() {
            return shortno;
        }

        public String getTail() {
            return tail;
        }

        public String getType() {
            return type;
        }

        public void setBankid(String bankid) {
            this.bankid = bankid;
        }

        public void setCdid(String cdid) {
            this.cdid = cdid;
        }

        public void setHoldername(String holdername) {
            this.holdername = holdername;
        }

        public void setHolderphone(String holderphone) {
            this.holderphone = holderphone;
        }

        public void setIdentify(String identify) {
            this.identify = identify;
        }

        public void setIdtype(String idtype) {
            this.idtype = idtype;
        }

        public void setShortno(String shortno) {
            this.shortno = shortno;
        }

        public void setTail(String tail) {
            this.tail = tail;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the nine strings in declaration order. The constructor reads them in the same
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.cdid);
            dest.writeString(this.shortno);
            dest.writeString(this.tail);
            dest.writeString(this.holdername);
            dest.writeString(this.holderphone);
            dest.writeString(this.identify);
            dest.writeString(this.idtype);
            dest.writeString(this.bankid);
        }

        protected CardInfo(Parcel in) {
            this.type = in.readString();
            this.cdid = in.readString();
            this.shortno = in.readString();
            this.tail = in.readString();
            this.holdername = in.readString();
            this.holderphone = in.readString();
            this.identify = in.readString();
            this.idtype = in.readString();
            this.bankid = in.readString();
        }

        public static final Creator<CardInfo> CREATOR = new Creator<CardInfo>() {
            @Override
            public CardInfo createFromParcel(Parcel source) {
                return new CardInfo(source);
            }

            @Override
            public CardInfo[] newArray(int size) {
                return new CardInfo[size];
            }
        };
    }

    /**
     * Four strings, type, name, content and action, each starting as "". Held in the outer
     * lstChannelCs.
     */
    public static class ChannelC implements Parcelable {
        private String type = "";
        private String name = "";
        private String content = "";
        private String action = "";

        public ChannelC() {
        }

        public String getAction() {
            return action;
        }

        public String getContent() {
            return content;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order type, name, content, action, matched by the reading constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.name);
            dest.writeString(this.content);
            dest.writeString(this.action);
        }

        protected ChannelC(Parcel in) {
            this.type = in.readString();
            this.name = in.readString();
            this.content = in.readString();
            this.action = in.readString();
        }

        public static final Creator<ChannelC> CREATOR = new Creator<ChannelC>() {
            @Override
            public ChannelC createFromParcel(Parcel source) {
                return new ChannelC(source);
            }

            @Override
            public ChannelC[] newArray(int size) {
                return new ChannelC[size];
            }
        };
    }

    /**
     * A name and address pair, each starting as "". Held in the outer lstSelfs.
     */
    public static class Self implements Parcelable {
        private String name = "";
        private String address = "";

        public Self() {
        }

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes name then address. The constructor reads the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.address);
        }

        protected Self(Parcel in) {
            this.name = in.readString();
            this.address = in.readString();
        }

        public static final Creator<Self> CREATOR = new Creator<Self>() {
            @Override
            public Self createFromParcel(Parcel source) {
                return new Self(source);
            }

            @Override
            public Self[] newArray(int size) {
                return new Self[size];
            }
        };
    }

    /**
     * One progress step with name, date, time, content and type strings. date and time stay
     * separate strings and are not parsed here.
     */
    public static class Process implements Parcelable {
        private String name = "";
        private String date = "";
        private String time = "";
        private String content = "";
        private String type = "";

        public Process() {
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order name, date, time, content, type, mirrored by the constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.date);
            dest.writeString(this.time);
            dest.writeString(this.content);
            dest.writeString(this.type);
        }

        protected Process(Parcel in) {
            this.name = in.readString();
            this.date = in.readString();
            this.time = in.readString();
            this.content = in.readString();
            this.type = in.readString();
        }

        public static final Creator<Process> CREATOR = new Creator<Process>() {
            @Override
            public Process createFromParcel(Parcel source) {
                return new Process(source);
            }

            @Override
            public Process[] newArray(int size) {
                return new Process[size];
            }
        };
    }

    /**
     * Rebuilds an order from a Parcel. Field initializers run first, then each is overwritten with
     * the value read, so the defaults above do not survive here.
     */
    protected TicketOrderDetail(Parcel in) {
        // The BaseData part must be read first because writeToParcel lets BaseData write before
        // any field of this class.
        super(in);
        this.orderId = in.readString();
        this.payorderId = in.readString();
        this.showorderid = in.readString();
        this.createTime = in.readString();
        this.source = in.readString();
        this.total = in.readString();
        this.state = in.readString();
        this.statetxt = in.readString();
        this.sum = in.readString();
        this.color = in.readString();
        this.servicePhone = in.readString();
        this.refundPhone = in.readString();
        this.reschedulePhone = in.readString();
        this.sendfriend = in.readString();
        this.ordershare = in.readString();
        this.cancel = in.readString();
        this.serviceUrl = in.readString();
        // Each nested record is read with its own class's loader, which resolves the class name
        // writeParcelable stored and gives null for a null marker.
        this.concat = in.readParcelable(Contact.class.getClassLoader());
        this.orderInfo = in.readParcelable(OrderInfo.class.getClassLoader());
        this.payInfo = in.readParcelable(Pay.class.getClassLoader());
        this.eainfo = in.readParcelable(Eainfo.class.getClassLoader());
        // createTypedArrayList reads the element count and calls the given CREATOR that many
        // times. A list written with three tags comes back as a new list of three Tag objects.
        this.listTag = in.createTypedArrayList(Tag.CREATOR);
        this.listPrice = in.createTypedArrayList(Price.CREATOR);
        this.listPriceGrp = in.createTypedArrayList(PriceGrp.CREATOR);
        // coupons is replaced by the read value, even though the initializer had created an empty
        // Coupons.
        this.coupons = in.readParcelable(Coupons.class.getClassLoader());
        this.airlineCode = in.readString();
        this.orderState = in.readString();
        this.stateType = in.readString();
        this.sonState = in.readString();
        this.processLists = in.createTypedArrayList(Process.CREATOR);
        this.tkget = in.readParcelable(BunkPrice.tkget.class.getClassLoader());
        this.appendsPriceList = in.createTypedArrayList(Append.CREATOR);
        this.ctList = in.createTypedArrayList(BunkPrice.tk_ct.CREATOR);
        this.tkgetLists = in.createTypedArrayList(TK.CREATOR);
        this.cashBackName = in.readString();
        this.cashBackUrl = in.readString();
        this.passengers = in.createTypedArrayList(Passenger.CREATOR);
        this.flights = in.createTypedArrayList(CabinPrice.Flight.CREATOR);
        this.post = in.readParcelable(Post.class.getClassLoader());
        this.triptype = in.readString();
        this.deparr = in.readString();
        this.bookstatus = in.readString();
        this.stateinfo = in.readString();
        this.postflag = in.readString();
        this.url = in.readString();
        this.serviceinfo = in.readString();
        this.flightinfo = in.readString();
        this.lstChannelCs = in.createTypedArrayList(ChannelC.CREATOR);
        this.lstSelfs = in.createTypedArrayList(Self.CREATOR);
        // The four PaySucLink lists are read in the same order they were written: paySucLinks,
        // upLinks, centerLinks, downLinks.
        this.paySucLinks = in.createTypedArrayList(TicketOrderPayResult.PaySucLink.CREATOR);
        this.upLinks = in.createTypedArrayList(TicketOrderPayResult.PaySucLink.CREATOR);
        this.centerLinks = in.createTypedArrayList(TicketOrderPayResult.PaySucLink.CREATOR);
        this.downLinks = in.createTypedArrayList(TicketOrderPayResult.PaySucLink.CREATOR);
        this.posts = in.readParcelable(Posts.class.getClassLoader());
        this.privacy = in.readParcelable(Privacy.class.getClassLoader());
        this.postEmail = in.readParcelable(PostEmail.class.getClassLoader());
        this.unityPost = in.readParcelable(UnityPost.class.getClassLoader());
        this.buttons = in.createTypedArrayList(Button.CREATOR);
        this.detailInfos = in.createTypedArrayList(InternationalTicketDetail.DetailInfo.CREATOR);
        this.grabPricesList = in.createTypedArrayList(GrabPrice.CREATOR);
        // tTpye is read before waitInfo, following writeToParcel rather than the field
        // declarations.
        this.tTpye = in.readString();
        this.waitInfo = in.readParcelable(PayConfirmWaitInfo.class.getClassLoader());
        this.shareData = in.readParcelable(ShareData.class.getClassLoader());
        this.change = in.readParcelable(Change.class.getClassLoader());
        this.refund = in.readParcelable(Refund.class.getClassLoader());
        this.oldPnsg = in.readParcelable(OldPnsg.class.getClassLoader());
        // service is the last value read, matching the last value written.
        this.service = in.readParcelable(Service.class.getClassLoader());
    }

    /**
     * Returns 0, meaning the order carries no file descriptors. Nested classes make the same
     * declaration.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every write below must have a matching read at the same position in the Parcel constructor,
     * because the Parcel holds values only in sequence, without names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The BaseData part is written first so that super(in) in the reading constructor finds it
        // at the start.
        super.writeToParcel(dest, flags);
        dest.writeString(this.orderId);
        dest.writeString(this.payorderId);
        dest.writeString(this.showorderid);
        dest.writeString(this.createTime);
        dest.writeString(this.source);
        dest.writeString(this.total);
        dest.writeString(this.state);
        dest.writeString(this.statetxt);
        dest.writeString(this.sum);
        dest.writeString(this.color);
        dest.writeString(this.servicePhone);
        dest.writeString(this.refundPhone);
        dest.writeString(this.reschedulePhone);
        dest.writeString(this.sendfriend);
        dest.writeString(this.ordershare);
        dest.writeString(this.cancel);
        dest.writeString(this.serviceUrl);
        // The four nested records here receive the incoming flags, while nested classes pass 0 to
        // their own children.
        dest.writeParcelable(this.concat, flags);
        dest.writeParcelable(this.orderInfo, flags);
        dest.writeParcelable(this.payInfo, flags);
        dest.writeParcelable(this.eainfo, flags);
        // listTag, listPrice and listPriceGrp are written with writeTypedList. A null list becomes
        // length -1 and reads back as null.
        dest.writeTypedList(this.listTag);
        dest.writeTypedList(this.listPrice);
        dest.writeTypedList(this.listPriceGrp);
        dest.writeParcelable(this.coupons, flags);
        dest.writeString(this.airlineCode);
        dest.writeString(this.orderState);
        dest.writeString(this.stateType);
        dest.writeString(this.sonState);
        dest.writeTypedList(this.processLists);
        dest.writeParcelable(this.tkget, flags);
        dest.writeTypedList(this.appendsPriceList);
        dest.writeTypedList(this.ctList);
        dest.writeTypedList(this.tkgetLists);
        dest.writeString(this.cashBackName);
        dest.writeString(this.cashBackUrl);
        dest.writeTypedList(this.passengers);
        dest.writeTypedList(this.flights);
        dest.writeParcelable(this.post, flags);
        dest.writeString(this.triptype);
        dest.writeString(this.deparr);
        dest.writeString(this.bookstatus);
        dest.writeString(this.stateinfo);
        dest.writeString(this.postflag);
        dest.writeString(this.url);
        dest.writeString(this.serviceinfo);
        dest.writeString(this.flightinfo);
        dest.writeTypedList(this.lstChannelCs);
        dest.writeTypedList(this.lstSelfs);
        dest.writeTypedList(this.paySucLinks);
        dest.writeTypedList(this.upLinks);
        dest.writeTypedList(this.centerLinks);
        dest.writeTypedList(this.downLinks);
        dest.writeParcelable(this.posts, flags);
        dest.writeParcelable(this.privacy, flags);
        dest.writeParcelable(this.postEmail, flags);
        dest.writeParcelable(this.unityPost, flags);
        dest.writeTypedList(this.buttons);
        dest.writeTypedList(this.detailInfos);
        dest.writeTypedList(this.grabPricesList);
        // tTpye is written before waitInfo, which is the order the reading constructor relies on.
        dest.writeString(this.tTpye);
        dest.writeParcelable(this.waitInfo, flags);
        // The last five records are written with the incoming flags. Each may be null, in which
        // case only a null marker is written.
        dest.writeParcelable(shareData, flags);
        dest.writeParcelable(change, flags);
        dest.writeParcelable(refund, flags);
        dest.writeParcelable(oldPnsg, flags);
        dest.writeParcelable(service, flags);
    }

    /**
     * Android locates this field by the name CREATOR when rebuilding a TicketOrderDetail.
     * createFromParcel delegates to the Parcel constructor above.
     */
    public static final Creator<TicketOrderDetail> CREATOR = new Creator<TicketOrderDetail>() {
        @Override
        public TicketOrderDetail createFromParcel(Parcel source) {
            return new TicketOrderDetail(source);
        }

        // Supplies typed arrays of the requested size, with each slot starting null.
        @Override
        public TicketOrderDetail[] newArray(int size) {
            return new TicketOrderDetail[size];
        }
    };
}
