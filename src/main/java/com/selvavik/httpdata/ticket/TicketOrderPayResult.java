/*
 * Holds the many fields of a payment result as strings, a boolean, nested objects and lists,
 * filled through setters and read through getters, and moves it between Android components as a
 * Parcelable. writeToParcel first lets BaseData write its own part and then writes every field in
 * a fixed sequence. The protected Parcel constructor calls super(in) and reads the fields back in
 * exactly that sequence, so the two methods must always change together. The nested static types
 * PaySucLink, Score, UnityPost, OldTicket and Tag each parcel their own strings the same way, and
 * are embedded singly or as typed lists. Getters hand out the stored objects and lists themselves,
 * not copies.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.KeyValuePair;
import com.selvavik.httpdata.CabinPrice;
import com.selvavik.httpdata.OrderVerify;
import com.selvavik.httpdata.PayConfirmWaitInfo;
import com.selvavik.httpdata.Privacy;
import com.selvavik.httpdata.ShareData;
import com.selvavik.httpdata.pay.CodeDescribable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The status string returned by getStatusCode is the same paycode field that getPaycode returns,
 * so the two never differ.
 */
public class TicketOrderPayResult extends BaseData implements CodeDescribable {

    /**
     * String fields start as empty strings, so getters return "" until a setter stores something
     * else. A setter may store null, and null survives a parcel round trip because writeString and
     * readString carry it through.
     */
    private String paycode = "";
    private String payresult = "";
    private String source = "";
    private String total = "";
    private String orderid = "";
    private String flyNo = "";
    private String company = "";
    private String date = "";
    private String startCity = "";
    private String endCity = "";
    private String startHZ = "";
    private String endHZ = "";

    private String title = "";

    /**
     * Starts null. It is stored through setMyVerify but read through getOrderVerify, and
     * writeParcelable also accepts null.
     */
    private OrderVerify myVerify = null;
    /**
     * Parceled as byte 1 or 0, since writeToParcel uses no boolean call; the Parcel constructor
     * turns any nonzero byte back into true.
     */
    private boolean isVerify = false;
    private ShareData shareData = null;
    private OldTicket oldTicket = null;

    /**
     * These short-named strings are parceled right after oldTicket in the order t, st, et, s, e,
     * and the reader must keep that order.
     */
    private String t = "";
    private String st = "";
    private String et = "";
    private String s = "";
    private String e = "";
    /**
     * Written with writeTypedList and rebuilt with CabinPrice.Flight.CREATOR, so every element is
     * read back as a CabinPrice.Flight. A list set to null through setFlights is written as a null
     * marker and comes back as null.
     */
    private List<CabinPrice.Flight> flights = new ArrayList<>();

    private String tripType = "";
    private String ttype = "";
    private String usaaddrurl = "";
    private String bindid = "";
    private String binddesc = "";
    private String subpayresult = "";

    private String ordershare = "";
    private String sendfriend = ""; // 发送给朋友的消息
    /**
     * score and unityPost have no initializer, so their getters return null until set or
     * unparceled with a value.
     */
    private Score score;
    private UnityPost unityPost;

    private String autocheckin = "";
    /**
     * Unlike the surrounding strings, errorType and errorDesc have no initializer, so
     * getErrorType, getErrorDesc and getErrDesc return null until a value is set.
     */
    private String errorType;
    private String errorDesc;

    private String paytitle = "";
    private String paydesc = "";
    /**
     * Starts as a LinkedList, but the Parcel constructor replaces it with the ArrayList that
     * createTypedArrayList builds, so callers should not rely on the concrete list type.
     */
    private List<PaySucLink> paySucLinks = new LinkedList<>();

    private Privacy privacy;

    private String paysource = "";

    private String payprice = "";

    /**
     * When unparceled, the elements are rebuilt with KeyValuePair.CREATOR.
     */
    private List<KeyValuePair> discounts = new ArrayList<>();

    /**
     * tags and adTags hold the same Tag type and are written back to back. If their order were
     * swapped in only one of writeToParcel and the Parcel constructor, their contents would
     * silently trade places.
     */
    private List<Tag> tags = new ArrayList<>();
    private List<Tag> adTags = new ArrayList<>();

    /**
     * Has no initializer, so it stays null unless set. It is the last item written and the last
     * read.
     */
    private PayConfirmWaitInfo waitInfo;


    /**
     * 获取推广标签列表字段
     */
    public List<Tag> getAdTags() {
        // Returns the stored list itself, so adding to or clearing it changes what this object
        // parcels next.
        return adTags;
    }

    /**
     * 获取预定标识列表字段
     */
    public List<Tag> getTags() {
        // Returns the stored list itself, like getAdTags. It can be null after setTags(null), or
        // after reading a parcel in which the list was null.
        return tags;
    }

    /**
     * 获取代金券列表字段
     */
    public List<KeyValuePair> getDiscounts() {
        // Returns the stored list itself, not a copy.
        return discounts;
    }

    public String getPayprice() {
        return payprice;
    }

    /**
     * 获取支付页面标识字段
     */
    public String getPaysource() {
        return paysource;
    }

    public Privacy getPrivacy() {
        return privacy;
    }

    public String getPaytitle() {
        return paytitle;
    }

    public String getPaydesc() {
        return paydesc;
    }

    public List<PaySucLink> getPaySucLinks() {
        return paySucLinks;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    /**
     * Returns null unless an OldTicket was set or read from the parcel.
     */
    public OldTicket getOldTicket() {
        return oldTicket;
    }

    public UnityPost getUnityPost() {
        return unityPost;
    }

    public Score getScore() {
        return score;
    }


    public String getSendfriend() {
        return sendfriend;
    }


    public String getOrdershare() {
        return ordershare;
    }

    /**
     * Returns errorDesc, the same field that getErrorDesc returns, so the two getters are
     * interchangeable.
     */
    public String getErrDesc() {
        return errorDesc;
    }

    public String getSubpayresult() {
        return subpayresult;
    }

    public String getTripType() {
        return tripType;
    }

    public String getBinddesc() {
        return binddesc;
    }

    public String getBindid() {
        return bindid;
    }

    public String getUsaaddrurl() {
        return usaaddrurl;
    }

    public String getTtype() {
        return ttype;
    }

    public String getT() {
        return t;
    }

    public String getSt() {
        return st;
    }

    public String getEt() {
        return et;
    }

    public String getS() {
        return s;
    }

    public String getE() {
        return e;
    }

    public String getStartHZ() {
        return startHZ;
    }

    public String getEndHZ() {
        return endHZ;
    }

    public ShareData getShareData() {
        return shareData;
    }

    /**
     * Reads the myVerify field. Its setter is setMyVerify, not setOrderVerify.
     */
    public OrderVerify getOrderVerify() {
        return myVerify;
    }

    public String getPaycode() {
        return paycode;
    }

    /**
     * Returns paycode, so setPaycode changes what both getStatusCode and getPaycode report.
     */
    public String getStatusCode() {
        return paycode;
    }

    public String getPayresult() {
        return this.payresult;
    }

    public String getSource() {
        return source;
    }

    public String getTotal() {
        return total;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getFlyNo() {
        return flyNo;
    }

    public String getCompany() {
        return company;
    }

    public String getDate() {
        return date;
    }

    public String getStartCity() {
        return startCity;
    }

    public String getEndCity() {
        return endCity;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Reads the field isVerify; the matching setter is setVerify.
     */
    public boolean isVerify() {
        return this.isVerify;
    }


    public void setPaycode(String paycode) {
        this.paycode = paycode;
    }

    public void setPayresult(String payresult) {
        this.payresult = payresult;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setFlyNo(String flyNo) {
        this.flyNo = flyNo;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public void setMyVerify(OrderVerify myVerify) {
        this.myVerify = myVerify;
    }

    public void setVerify(boolean isVerify) {
        this.isVerify = isVerify;
    }

    public void setShareData(ShareData shareData) {
        this.shareData = shareData;
    }

    public void setOldTicket(OldTicket oldTicket) {
        this.oldTicket = oldTicket;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setE(String e) {
        this.e = e;
    }

    public void setStartHZ(String startHZ) {
        this.startHZ = startHZ;
    }

    public void setEndHZ(String endHZ) {
        this.endHZ = endHZ;
    }

    /**
     * Stores the caller's list without copying it, so later changes the caller makes show up here
     * and in the next parcel.
     */
    public void setFlights(List<CabinPrice.Flight> flights) {
        this.flights = flights;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public void setTtype(String ttype) {
        this.ttype = ttype;
    }

    public void setUsaaddrurl(String usaaddrurl) {
        this.usaaddrurl = usaaddrurl;
    }

    public void setBindid(String bindid) {
        this.bindid = bindid;
    }

    public void setBinddesc(String binddesc) {
        this.binddesc = binddesc;
    }

    public void setSubpayresult(String subpayresult) {
        this.subpayresult = subpayresult;
    }

    public void setOrdershare(String ordershare) {
        this.ordershare = ordershare;
    }

    public void setSendfriend(String sendfriend) {
        this.sendfriend = sendfriend;
    }

    public void setScore(Score score) {
        this.score = score;
    }

    public void setUnityPost(UnityPost unityPost) {
        this.unityPost = unityPost;
    }

    public void setAutocheckin(String autocheckin) {
        this.autocheckin = autocheckin;
    }

    public String getAutocheckin() {
        return autocheckin;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public void setPaytitle(String paytitle) {
        this.paytitle = paytitle;
    }

    public void setPaydesc(String paydesc) {
        this.paydesc = paydesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Stores the caller's list as is. Any list type is accepted, but after unparceling it comes
     * back as an ArrayList.
     */
    public void setPaySucLinks(List<PaySucLink> paySucLinks) {
        this.paySucLinks = paySucLinks;
    }

    public void setPrivacy(Privacy privacy) {
        this.privacy = privacy;
    }

    public void setPaysource(String paysource) {
        this.paysource = paysource;
    }

    public void setPayprice(String payprice) {
        this.payprice = payprice;
    }

    /**
     * Leaves every field at its declared default; callers then fill the object through setters.
     */
    public TicketOrderPayResult() {
    }

    public void setDiscounts(List<KeyValuePair> discounts) {
        this.discounts = discounts;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setAdTags(List<Tag> adTags) {
        this.adTags = adTags;
    }

    public PayConfirmWaitInfo getWaitInfo() {
        return waitInfo;
    }

    public void setWaitInfo(PayConfirmWaitInfo waitInfo) {
        this.waitInfo = waitInfo;
    }

    /**
     * Four short-named strings with empty defaults, parceled in the order i, t, u, d; the
     * protected Parcel constructor reads them in that same order.
     */
    public static class PaySucLink implements Parcelable {
        private String i = "";
        private String t = "";
        private String u = "";
        private String d = "";

        public String getI() {
            return i;
        }

        public void setI(String i) {
            this.i = i;
        }

        public String getT() {
            return t;
        }

        public void setT(String t) {
            this.t = t;
        }

        public String getU() {
            return u;
        }

        public void setU(String u) {
            this.u = u;
        }

        public String getD() {
            return d;
        }

        public void setD(String d) {
            this.d = d;
        }

        public PaySucLink() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order must match the reads in PaySucLink(Parcel). A mismatch would put
            // each string into the wrong field without raising any error. flags is unused because
            // only strings are written.
            dest.writeString(this.i);
            dest.writeString(this.t);
            dest.writeString(this.u);
            dest.writeString(this.d);
        }

        /**
         * Replaces the empty defaults with whatever was read, including null if null was written.
         */
        protected PaySucLink(Parcel in) {
            this.i = in.readString();
            this.t = in.readString();
            this.u = in.readString();
            this.d = in.readString();
        }

        /**
         * The outer constructor passes this creator to createTypedArrayList to rebuild each
         * element of paySucLinks.
         */
        public static final Parcelable.Creator<PaySucLink> CREATOR = new Parcelable
                .Creator<PaySucLink>() {
            @Override
            public PaySucLink createFromParcel(Parcel source) {
                return new PaySucLink(source);
            }

            @Override
            public PaySucLink[] newArray(int size) {
                return new PaySucLink[size];
            }
        };
    }

    /**
     * Four strings with empty defaults, parceled as title, subtitle, value, url; the outer object
     * embeds one Score through writeParcelable.
     */
    public static class Score implements Parcelable {

        private String title = "";
        private String subtitle = "";
        private String value = "";
        private String url = "";

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Score() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.subtitle);
            dest.writeString(this.value);
            dest.writeString(this.url);
        }

        protected Score(Parcel in) {
            this.title = in.readString();
            this.subtitle = in.readString();
            this.value = in.readString();
            this.url = in.readString();
        }

        /**
         * writeParcelable records the class name, and readParcelable in the outer constructor
         * looks up this CREATOR through Score's class loader.
         */
        public static final Parcelable.Creator<Score> CREATOR = new Parcelable.Creator<Score>() {
            @Override
            public Score createFromParcel(Parcel source) {
                return new Score(source);
            }

            @Override
            public Score[] newArray(int size) {
                return new Score[size];
            }
        };
    }

    /**
     * Unlike the other nested types, its two strings have no initializer, so they are null until
     * set and may be null after unparceling.
     */
    public static class UnityPost implements Parcelable {

        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public UnityPost() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // name comes before url, matching the reads in UnityPost(Parcel).
            dest.writeString(this.name);
            dest.writeString(this.url);
        }

        protected UnityPost(Parcel in) {
            this.name = in.readString();
            this.url = in.readString();
        }

        public static final Parcelable.Creator<UnityPost> CREATOR = new Parcelable.Creator<UnityPost>() {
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
     * Ten strings parceled in declaration order. Its getters and setters, declared after CREATOR,
     * play no part in parceling.
     */
    public static class OldTicket implements Parcelable {

        private String com = "";
        private String no = "";
        private String date = "";
        private String st = "";
        private String et = "";
        private String sc = "";
        private String ec = "";
        private String s = "";
        private String e = "";
        private String t = "";

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order com, no, date, st, et, sc, ec, s, e, t must match OldTicket(Parcel) read
            // for read.
            dest.writeString(this.com);
            dest.writeString(this.no);
            dest.writeString(this.date);
            dest.writeString(this.st);
            dest.writeString(this.et);
            dest.writeString(this.sc);
            dest.writeString(this.ec);
            dest.writeString(this.s);
            dest.writeString(this.e);
            dest.writeString(this.t);
        }

        public OldTicket() {
        }

        protected OldTicket(Parcel in) {
            this.com = in.readString();
            this.no = in.readString();
            this.date = in.readString();
            this.st = in.readString();
            this.et = in.readString();
            this.sc = in.readString();
            this.ec = in.readString();
            this.s = in.readString();
            this.e = in.readString();
            this.t = in.readString();
        }

        /**
         * Used by readParcelable in the outer constructor when the parcel names OldTicket as the
         * stored class.
         */
        public static final Parcelable.Creator<OldTicket> CREATOR = new Parcelable
                .Creator<OldTicket>() {
            @Override
            public OldTicket createFromParcel(Parcel source) {
                return new OldTicket(source);
            }

            @Override
            public OldTicket[] newArray(int size) {
                return new OldTicket[size];
            }
        };

        public String getT() {
            return t;
        }

        public void setT(String t) {
            this.t = t;
        }

        public String getSt() {
            return st;
        }

        public void setSt(String st) {
            this.st = st;
        }

        public String getEt() {
            return et;
        }

        public void setEt(String et) {
            this.et = et;
        }

        public String getS() {
            return s;
        }

        public void setS(String s) {
            this.s = s;
        }

        public String getE() {
            return e;
        }

        public void setE(String e) {
            this.e = e;
        }

        public String getSc() {
            return sc;
        }

        public void setSc(String sc) {
            this.sc = sc;
        }

        public String getEc() {
            return ec;
        }

        public void setEc(String ec) {
            this.ec = ec;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getCom() {
            return com;
        }

        public void setCom(String com) {
            this.com = com;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    /**
     * Six strings with empty defaults. The same type fills both tags and adTags, and each element
     * is rebuilt through Tag.CREATOR.
     */
    public static class Tag implements Parcelable {
        private String txt = "";
        private String desc = "";
        private String ac = "";
        private String img = "";
        private String color = "";
        private String icon = "";


        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getAc() {
            return ac;
        }

        public void setAc(String ac) {
            this.ac = ac;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public Tag() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order txt, desc, ac, img, color, icon must stay in step with the reads in
            // Tag(Parcel).
            dest.writeString(this.txt);
            dest.writeString(this.desc);
            dest.writeString(this.ac);
            dest.writeString(this.img);
            dest.writeString(this.color);
            dest.writeString(this.icon);
        }

        protected Tag(Parcel in) {
            this.txt = in.readString();
            this.desc = in.readString();
            this.ac = in.readString();
            this.img = in.readString();
            this.color = in.readString();
            this.icon = in.readString();
        }

        public static final Parcelable.Creator<Tag> CREATOR = new Parcelable.Creator<Tag>() {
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
     * Writes BaseData's part first through super, then every field of this class. A new field must
     * be added at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.paycode);
        dest.writeString(this.payresult);
        dest.writeString(this.source);
        dest.writeString(this.total);
        dest.writeString(this.orderid);
        dest.writeString(this.flyNo);
        dest.writeString(this.company);
        dest.writeString(this.date);
        dest.writeString(this.startCity);
        dest.writeString(this.endCity);
        dest.writeString(this.startHZ);
        dest.writeString(this.endHZ);
        dest.writeString(this.title);
        // writeParcelable stores the object's class name before its data, or a null marker. So a
        // null myVerify, shareData, oldTicket, score, unityPost, privacy or waitInfo round-trips
        // as null.
        dest.writeParcelable(this.myVerify, flags);
        dest.writeByte(this.isVerify ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.shareData, flags);
        dest.writeParcelable(this.oldTicket, flags);
        dest.writeString(this.t);
        dest.writeString(this.st);
        dest.writeString(this.et);
        dest.writeString(this.s);
        dest.writeString(this.e);
        // writeTypedList writes the size and then each element without a class name, so the reader
        // must name the element CREATOR; a null list is written as size -1.
        dest.writeTypedList(this.flights);
        dest.writeString(this.tripType);
        dest.writeString(this.ttype);
        dest.writeString(this.usaaddrurl);
        dest.writeString(this.bindid);
        dest.writeString(this.binddesc);
        dest.writeString(this.subpayresult);
        dest.writeString(this.ordershare);
        dest.writeString(this.sendfriend);
        dest.writeParcelable(this.score, flags);
        dest.writeParcelable(this.unityPost, flags);
        dest.writeString(this.autocheckin);
        dest.writeString(this.errorType);
        dest.writeString(this.errorDesc);
        dest.writeString(this.paytitle);
        dest.writeString(this.paydesc);
        // Even when paySucLinks holds a LinkedList, it is written element by element and comes
        // back as an ArrayList.
        dest.writeTypedList(this.paySucLinks);
        dest.writeParcelable(this.privacy, flags);
        dest.writeString(this.paysource);
        dest.writeString(this.payprice);
        dest.writeTypedList(this.discounts);
        dest.writeTypedList(this.tags);
        dest.writeTypedList(this.adTags);
        dest.writeParcelable(this.waitInfo, flags);
    }

    /**
     * Mirrors writeToParcel: super(in) consumes BaseData's part, then each read takes the next
     * item in write order. For example, the fourteenth read after super is myVerify, because
     * writeToParcel writes thirteen strings, paycode through title, before it.
     */
    protected TicketOrderPayResult(Parcel in) {
        super(in);
        this.paycode = in.readString();
        this.payresult = in.readString();
        this.source = in.readString();
        this.total = in.readString();
        this.orderid = in.readString();
        this.flyNo = in.readString();
        this.company = in.readString();
        this.date = in.readString();
        this.startCity = in.readString();
        this.endCity = in.readString();
        this.startHZ = in.readString();
        this.endHZ = in.readString();
        this.title = in.readString();
        // Each readParcelable passes the class loader of the expected type so that the class name
        // recorded in the parcel can be resolved.
        this.myVerify = in.readParcelable(OrderVerify.class.getClassLoader());
        // Any nonzero byte counts as true; writeToParcel writes only 1 or 0.
        this.isVerify = in.readByte() != 0;
        this.shareData = in.readParcelable(ShareData.class.getClassLoader());
        this.oldTicket = in.readParcelable(OldTicket.class.getClassLoader());
        this.t = in.readString();
        this.st = in.readString();
        this.et = in.readString();
        this.s = in.readString();
        this.e = in.readString();
        // createTypedArrayList returns a new ArrayList, or null when the writer recorded a null
        // list.
        this.flights = in.createTypedArrayList(CabinPrice.Flight.CREATOR);
        this.tripType = in.readString();
        this.ttype = in.readString();
        this.usaaddrurl = in.readString();
        this.bindid = in.readString();
        this.binddesc = in.readString();
        this.subpayresult = in.readString();
        this.ordershare = in.readString();
        this.sendfriend = in.readString();
        this.score = in.readParcelable(Score.class.getClassLoader());
        this.unityPost = in.readParcelable(UnityPost.class.getClassLoader());
        this.autocheckin = in.readString();
        this.errorType = in.readString();
        this.errorDesc = in.readString();
        this.paytitle = in.readString();
        this.paydesc = in.readString();
        this.paySucLinks = in.createTypedArrayList(PaySucLink.CREATOR);
        this.privacy = in.readParcelable(Privacy.class.getClassLoader());
        this.paysource = in.readString();
        this.payprice = in.readString();
        // tags and adTags both use Tag.CREATOR, so only their position in the parcel tells them
        // apart.
        this.discounts = in.createTypedArrayList(KeyValuePair.CREATOR);
        this.tags = in.createTypedArrayList(Tag.CREATOR);
        this.adTags = in.createTypedArrayList(Tag.CREATOR);
        this.waitInfo = in.readParcelable(PayConfirmWaitInfo.class.getClassLoader());
    }

    /**
     * Lets Parcel and typed-list readers build instances through the protected constructor;
     * newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<TicketOrderPayResult> CREATOR = new Parcelable
            .Creator<TicketOrderPayResult>() {
        @Override
        public TicketOrderPayResult createFromParcel(Parcel source) {
            return new TicketOrderPayResult(source);
        }

        @Override
        public TicketOrderPayResult[] newArray(int size) {
            return new TicketOrderPayResult[size];
        }
    };

    /**
     * Returns the stored list itself, which may be null if null was set or unparceled.
     */
    public List<CabinPrice.Flight> getFlights() {
        return flights;
    }
}
