/*
 * Models a detail record in three Parcelable levels: InternationalTicketDetail extends BaseData,
 * holds DetailInfo items, and each DetailInfo holds DetailFlightInfo items, beside lists, nested
 * objects and strings exposed by getters and setters. At every level writeToParcel writes each
 * field in a fixed order and the protected Parcel constructor reads them back in exactly that
 * order, with lists delegated to each element type's CREATOR. The BaseData part is written and
 * read before anything of the subclass. Any field added, removed or reordered must change
 * identically in both methods, or every later read shifts onto the wrong value.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.ad.entity.Advertising;
import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.KeyValuePair;
import com.selvavik.httpdata.ticket.Cabin;
import com.selvavik.httpdata.ticket.FsData;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields with an initializer start as empty strings or empty lists, but setters and the Parcel
 * constructor can replace them with null, so those defaults cannot be relied on after a setter
 * call or a round trip.
 */
public class InternationalTicketDetail extends BaseData {

    /**
     * Stays null until set; writeParcelable records the null and readParcelable returns null, so
     * absence survives parceling.
     */
    private ShareData shareData = null;

    /**
     * Each DetailInfo carries its own list of DetailFlightInfo, so parceling this list recurses
     * two levels down through the nested classes below.
     */
    private ArrayList<DetailInfo> detailInfos = new ArrayList<DetailInfo>();

    private ArrayList<Cabin> cabins = new ArrayList<Cabin>();
    private ArrayList<KeyValuePair> tips = new ArrayList<KeyValuePair>();

    /**
     * Declared as List rather than ArrayList, yet the Parcel constructor assigns the ArrayList
     * that createTypedArrayList returns, so after a round trip its concrete type is ArrayList
     * whatever was passed to setDelays.
     */
    private List<KeyValuePair> delays = new ArrayList<>();
    private Advertising webAdvertising = null;
    private String fid = "";
    private String ttype = "";

    private String load = "";
    private String sche = "";

    private String cod = "";
    private String des = "";
    private String showPackCount = "";
    private String isPackFold = "";
    /**
     * usaAddrData, fs, dynamicShowTipInfo and shoppingCard have no initializer, so they start as
     * null and are parceled as null until set.
     */
    private UsaAddrData usaAddrData;
    private FsData fs;
    private String platformprice = "";
    private String productid = "";
    private TmcCompanyData company = null;
    private DynamicShowTipInfo dynamicShowTipInfo;
    private ShoppingCard shoppingCard;

    /**
     * Returns the stored list itself, not a copy, so adding or removing cabins through the result
     * changes this object and what writeToParcel later writes.
     */
    public ArrayList<Cabin> getCabins() {
        return cabins;
    }

    public String getCod() {
        return cod;
    }

    public TmcCompanyData getCompany() {
        return company;
    }

    /**
     * Can return null if setDelays(null) was called or a null list was parceled, because
     * createTypedArrayList yields null for the marker writeTypedList writes for a null list.
     */
    public List<KeyValuePair> getDelays() {
        return delays;
    }

    public String getDes() {
        return des;
    }

    public ArrayList<DetailInfo> getDetailInfos() {
        return detailInfos;
    }

    public DynamicShowTipInfo getDynamicShowTipInfo() {
        return dynamicShowTipInfo;
    }

    public String getFid() {
        return fid;
    }

    public FsData getFs() {
        return fs;
    }

    public String getIsPackFold() {
        return isPackFold;
    }

    public String getLoad() {
        return load;
    }

    public String getPlatformprice() {
        return platformprice;
    }

    public String getProductid() {
        return productid;
    }

    public String getSche() {
        return sche;
    }

    public ShareData getShareData() {
        return shareData;
    }

    public ShoppingCard getShoppingCard() {
        return shoppingCard;
    }

    public String getShowPackCount() {
        return showPackCount;
    }

    public ArrayList<KeyValuePair> getTips() {
        return tips;
    }

    public String getTtype() {
        return ttype;
    }

    public UsaAddrData getUsaAddrData() {
        return usaAddrData;
    }

    public Advertising getWebAdvertising() {
        return webAdvertising;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to it show up here too.
     */
    public void setCabins(ArrayList<Cabin> cabins) {
        this.cabins = cabins;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setCompany(TmcCompanyData company) {
        this.company = company;
    }

    public void setDelays(List<KeyValuePair> delays) {
        this.delays = delays;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDetailInfos(ArrayList<DetailInfo> detailInfos) {
        this.detailInfos = detailInfos;
    }

    public void setDynamicShowTipInfo(DynamicShowTipInfo dynamicShowTipInfo) {
        this.dynamicShowTipInfo = dynamicShowTipInfo;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setFs(FsData fs) {
        this.fs = fs;
    }

    public void setIsPackFold(String isPackFold) {
        this.isPackFold = isPackFold;
    }

    public void setLoad(String load) {
        this.load = load;
    }

    public void setPlatformprice(String platformprice) {
        this.platformprice = platformprice;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setSche(String sche) {
        this.sche = sche;
    }

    public void setShareData(ShareData shareData) {
        this.shareData = shareData;
    }

    public void setShoppingCard(ShoppingCard shoppingCard) {
        this.shoppingCard = shoppingCard;
    }

    public void setShowPackCount(String showPackCount) {
        this.showPackCount = showPackCount;
    }

    /**
     * Null is accepted; writeTypedList then records a null list and the rebuilt object has null
     * tips rather than an empty list.
     */
    public void setTips(ArrayList<KeyValuePair> tips) {
        this.tips = tips;
    }

    public void setTtype(String ttype) {
        this.ttype = ttype;
    }

    public void setUsaAddrData(UsaAddrData usaAddrData) {
        this.usaAddrData = usaAddrData;
    }

    public void setWebAdvertising(Advertising webAdvertising) {
        this.webAdvertising = webAdvertising;
    }

    /**
     * Writes the BaseData part, then parcelables and lists, then strings interleaved with the
     * remaining parcelables; this is not the declaration order, and the Parcel constructor follows
     * it read for read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come first because the Parcel constructor calls super(in) before reading anything
        // of its own.
        super.writeToParcel(dest, flags);
        // writeParcelable stores the class name ahead of the contents, which is why the reader
        // must supply a class loader able to find ShareData.
        dest.writeParcelable(this.shareData, flags);
        // writeTypedList writes the element count and then each element through its own
        // writeToParcel; for example 2 DetailInfo items with 3 flights each produce 2 DetailInfo
        // records containing 6 DetailFlightInfo records in total.
        dest.writeTypedList(this.detailInfos);
        dest.writeTypedList(this.cabins);
        dest.writeTypedList(this.tips);
        dest.writeTypedList(this.delays);
        dest.writeParcelable(this.webAdvertising, flags);
        dest.writeParcelable(this.dynamicShowTipInfo, flags);
        dest.writeParcelable(this.shoppingCard, flags);
        // A null string is written as null and read back as null, so a field set to null does not
        // return to its empty-string default.
        dest.writeString(this.fid);
        dest.writeString(this.ttype);
        dest.writeString(this.load);
        dest.writeString(this.sche);
        dest.writeString(this.cod);
        dest.writeString(this.des);
        dest.writeString(this.showPackCount);
        dest.writeString(this.isPackFold);
        dest.writeParcelable(this.usaAddrData, flags);
        dest.writeParcelable(this.fs, flags);
        dest.writeString(this.platformprice);
        dest.writeString(this.productid);
        // company is the last value; anything appended here needs a matching read appended at the
        // end of the Parcel constructor.
        dest.writeParcelable(this.company, flags);
    }

    /**
     * Zero means none of the written contents is flagged as a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves every field at its initializer value; callers fill it through the setters.
     */
    public InternationalTicketDetail() {
    }

    /**
     * Field initializers run after super(in) returns and before these reads, so the empty lists
     * and strings they create are immediately replaced by parceled values, nulls included.
     */
    protected InternationalTicketDetail(Parcel in) {
        // Consumes the BaseData portion so the read position lines up with the first value this
        // class wrote.
        super(in);
        // Uses ShareData's class loader so readParcelable can resolve the class name stored by
        // writeParcelable; each readParcelable below follows the same pattern with its own type.
        this.shareData = in.readParcelable(ShareData.class.getClassLoader());
        // Builds an ArrayList by reading the count and calling DetailInfo.CREATOR once per
        // element; the marker written for a null list makes this return null.
        this.detailInfos = in.createTypedArrayList(DetailInfo.CREATOR);
        this.cabins = in.createTypedArrayList(Cabin.CREATOR);
        this.tips = in.createTypedArrayList(KeyValuePair.CREATOR);
        // tips and delays are both KeyValuePair lists read with the same CREATOR, so swapping
        // their write order would silently swap their contents instead of failing.
        this.delays = in.createTypedArrayList(KeyValuePair.CREATOR);
        this.webAdvertising = in.readParcelable(Advertising.class.getClassLoader());
        this.dynamicShowTipInfo = in.readParcelable(DynamicShowTipInfo.class.getClassLoader());
        this.shoppingCard = in.readParcelable(ShoppingCard.class.getClassLoader());
        // Eight strings in a row follow; a misordered read here raises no error, it just assigns
        // one string's value to another field.
        this.fid = in.readString();
        this.ttype = in.readString();
        this.load = in.readString();
        this.sche = in.readString();
        this.cod = in.readString();
        this.des = in.readString();
        this.showPackCount = in.readString();
        this.isPackFold = in.readString();
        // usaAddrData and fs sit between the two string groups, mirroring where writeToParcel
        // placed them.
        this.usaAddrData = in.readParcelable(UsaAddrData.class.getClassLoader());
        this.fs = in.readParcelable(FsData.class.getClassLoader());
        this.platformprice = in.readString();
        this.productid = in.readString();
        this.company = in.readParcelable(TmcCompanyData.class.getClassLoader());
    }

    /**
     * Android's Parcel reading looks up this public static CREATOR to rebuild the object, so its
     * name and modifiers must stay as they are.
     */
    public static final Creator<InternationalTicketDetail> CREATOR = new Creator<InternationalTicketDetail>() {
        @Override
        public InternationalTicketDetail createFromParcel(Parcel source) {
            return new InternationalTicketDetail(source);
        }

        @Override
        public InternationalTicketDetail[] newArray(int size) {
            // Returns an array of nulls of the requested size; for example newArray(3) gives three
            // null slots for the caller to fill.
            return new InternationalTicketDetail[size];
        }
    };

    /**
     * DetailInfo keeps a list of these; each holds 35 String fields, three KeyValuePair lists, a
     * list of CabinPrice.Rule and one CabinPrice.FlyChange, and implements Parcelable directly
     * with no base class.
     */
    public static class DetailFlightInfo implements Parcelable {

        private String no = "";
        private String com = "";
        private String airc = "";
        private String shairc = "";
        private String shno = "";
        private String tp = "";
        private String age = "";
        private String tpflag = "";
        private String cabinUrl = "";
        private String scode = "";
        private String ecode = "";
        private String stime = "";
        private String etime = "";
        private String tit = "";
        private String ti = "";
        private String sp = "";
        private String ep = "";
        private String spf = "";
        private String epf = "";
        private String std = "";
        private String etd = "";
        private String ster = "";
        private String eter = "";
        private String stopn = "";
        private String stoptit = "";
        private String stopnotairport = "";
        private String shortstop = "";
        private String stopTi = "";
        private String stopTitype = "";
        private List<KeyValuePair> jt = new ArrayList<KeyValuePair>();
        private List<KeyValuePair> propertys = new ArrayList<KeyValuePair>();
        /**
         * The only single nested object here; it is written with writeParcelable, read with
         * FlyChange's class loader, and stays null until set.
         */
        private CabinPrice.FlyChange change = null;
        /**
         * The Parcel constructor fills this from CabinPrice.Rule.CREATOR, so Rule must stay
         * Parcelable with a matching CREATOR.
         */
        private ArrayList<CabinPrice.Rule> rules = new ArrayList<CabinPrice.Rule>();
        private String ship = "";
        private String rule = "";
        private List<KeyValuePair> tferTags = new ArrayList<KeyValuePair>();
        private String routeUrl = "";
        private String planeIcon = "";
        /**
         * Accessors for sArrDate and sDepDate are named getsArrDate and setsArrDate with a
         * lowercase s after get and set; callers must use those exact names.
         */
        private String sArrDate = "";
        private String sDepDate = "";

        public String getAge() {
            return age;
        }

        public String getAirc() {
            return airc;
        }

        public String getCabinUrl() {
            return cabinUrl;
        }

        public CabinPrice.FlyChange getChange() {
            return change;
        }

        public String getCom() {
            return com;
        }

        public String getEcode() {
            return ecode;
        }

        public String getEp() {
            return ep;
        }

        public String getEpf() {
            return epf;
        }

        public String getEtd() {
            return etd;
        }

        public String getEter() {
            return eter;
        }

        public String getEtime() {
            return etime;
        }

        public List<KeyValuePair> getJt() {
            return jt;
        }

        public String getNo() {
            return no;
        }

        public String getPlaneIcon() {
            return planeIcon;
        }

        public List<KeyValuePair> getPropertys() {
            return propertys;
        }

        public String getRouteUrl() {
            return routeUrl;
        }

        public String getRule() {
            return rule;
        }

        public ArrayList<CabinPrice.Rule> getRules() {
            return rules;
        }

        public String getScode() {
            return scode;
        }

        public String getShairc() {
            return shairc;
        }

        public String getShip() {
            return ship;
        }

        public String getShno() {
            return shno;
        }

        public String getShortstop() {
            return shortstop;
        }

        public String getSp() {
            return sp;
        }

        public String getSpf() {
            return spf;
        }

        public String getStd() {
            return std;
        }

        public String getSter() {
            return ster;
        }

        public String getStime() {
            return stime;
        }

        public String getStopTi() {
            return stopTi;
        }

        public String getStopTitype() {
            return stopTitype;
        }

        public String getStopn() {
            return stopn;
        }

        public String getStopnotairport() {
            return stopnotairport;
        }

        public String getStoptit() {
            return stoptit;
        }

        public List<KeyValuePair> getTferTags() {
            return tferTags;
        }

        public String getTi() {
            return ti;
        }

        public String getTit() {
            return tit;
        }

        public String getTp() {
            return tp;
        }

        public String getTpflag() {
            return tpflag;
        }

        public String getsArrDate() {
            return sArrDate;
        }

        public String getsDepDate() {
            return sDepDate;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setAirc(String airc) {
            this.airc = airc;
        }

        public void setCabinUrl(String cabinUrl) {
            this.cabinUrl = cabinUrl;
        }

        public void setChange(CabinPrice.FlyChange change) {
            this.change = change;
        }

        public void setCom(String com) {
            this.com = com;
        }

        public void setEcode(String ecode) {
            this.ecode = ecode;
        }

        public void setEp(String ep) {
            this.ep = ep;
        }

        public void setEpf(String epf) {
            this.epf = epf;
        }

        public void setEtd(String etd) {
            this.etd = etd;
        }

        public void setEter(String eter) {
            this.eter = eter;
        }

        public void setEtime(String etime) {
            this.etime = etime;
        }

        public void setJt(List<KeyValuePair> jt) {
            this.jt = jt;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public void setPlaneIcon(String planeIcon) {
            this.planeIcon = planeIcon;
        }

        public void setPropertys(List<KeyValuePair> propertys) {
            this.propertys = propertys;
        }

        public void setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public void setRules(ArrayList<CabinPrice.Rule> rules) {
            this.rules = rules;
        }

        public void setScode(String scode) {
            this.scode = scode;
        }

        public void setShairc(String shairc) {
            this.shairc = shairc;
        }

        public void setShip(String ship) {
            this.ship = ship;
        }

        public void setShno(String shno) {
            this.shno = shno;
        }

        public void setShortstop(String shortstop) {
            this.shortstop = shortstop;
        }

        public void setSp(String sp) {
            this.sp = sp;
        }

        public void setSpf(String spf) {
            this.spf = spf;
        }

        public void setStd(String std) {
            this.std = std;
        }

        public void setSter(String ster) {
            this.ster = ster;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        public void setStopTi(String stopTi) {
            this.stopTi = stopTi;
        }

        public void setStopTitype(String stopTitype) {
            this.stopTitype = stopTitype;
        }

        public void setStopn(String stopn) {
            this.stopn = stopn;
        }

        public void setStopnotairport(String stopnotairport) {
            this.stopnotairport = stopnotairport;
        }

        public void setStoptit(String stoptit) {
            this.stoptit = stoptit;
        }

        public void setTferTags(List<KeyValuePair> tferTags) {
            this.tferTags = tferTags;
        }

        public void setTi(String ti) {
            this.ti = ti;
        }

        public void setTit(String tit) {
            this.tit = tit;
        }

        public void setTp(String tp) {
            this.tp = tp;
        }

        public void setTpflag(String tpflag) {
            this.tpflag = tpflag;
        }

        public void setsArrDate(String sArrDate) {
            this.sArrDate = sArrDate;
        }

        public void setsDepDate(String sDepDate) {
            this.sDepDate = sDepDate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the 29 leading strings, then jt, propertys, change, rules, two more strings,
         * tferTags and four final strings; the Parcel constructor must match this sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.no);
            dest.writeString(this.com);
            dest.writeString(this.airc);
            dest.writeString(this.shairc);
            dest.writeString(this.shno);
            dest.writeString(this.tp);
            dest.writeString(this.age);
            dest.writeString(this.tpflag);
            dest.writeString(this.cabinUrl);
            dest.writeString(this.scode);
            dest.writeString(this.ecode);
            dest.writeString(this.stime);
            dest.writeString(this.etime);
            dest.writeString(this.tit);
            dest.writeString(this.ti);
            dest.writeString(this.sp);
            dest.writeString(this.ep);
            dest.writeString(this.spf);
            dest.writeString(this.epf);
            dest.writeString(this.std);
            dest.writeString(this.etd);
            dest.writeString(this.ster);
            dest.writeString(this.eter);
            dest.writeString(this.stopn);
            dest.writeString(this.stoptit);
            dest.writeString(this.stopnotairport);
            dest.writeString(this.shortstop);
            dest.writeString(this.stopTi);
            dest.writeString(this.stopTitype);
            // jt, propertys and tferTags share KeyValuePair.CREATOR on the read side, so their
            // relative order is kept only by the reads lining up, not by any type check.
            dest.writeTypedList(this.jt);
            dest.writeTypedList(this.propertys);
            // Writing the class name here means a null change reads back as null and a non-null
            // one needs FlyChange's class loader when read.
            dest.writeParcelable(this.change, flags);
            dest.writeTypedList(this.rules);
            dest.writeString(this.ship);
            dest.writeString(this.rule);
            dest.writeTypedList(this.tferTags);
            dest.writeString(this.routeUrl);
            dest.writeString(this.planeIcon);
            dest.writeString(this.sArrDate);
            // sDepDate is the last value; new fields go after it on both the write and read side.
            dest.writeString(this.sDepDate);
        }

        /**
         * Empty-string and empty-list defaults hold until setters change them.
         */
        public DetailFlightInfo() {
        }

        /**
         * Has no super call because the class implements Parcelable directly, so reading starts
         * with the first string writeToParcel wrote.
         */
        protected DetailFlightInfo(Parcel in) {
            this.no = in.readString();
            this.com = in.readString();
            this.airc = in.readString();
            this.shairc = in.readString();
            this.shno = in.readString();
            this.tp = in.readString();
            this.age = in.readString();
            this.tpflag = in.readString();
            this.cabinUrl = in.readString();
            this.scode = in.readString();
            this.ecode = in.readString();
            this.stime = in.readString();
            this.etime = in.readString();
            this.tit = in.readString();
            this.ti = in.readString();
            this.sp = in.readString();
            this.ep = in.readString();
            this.spf = in.readString();
            this.epf = in.readString();
            this.std = in.readString();
            this.etd = in.readString();
            this.ster = in.readString();
            this.eter = in.readString();
            this.stopn = in.readString();
            this.stoptit = in.readString();
            this.stopnotairport = in.readString();
            this.shortstop = in.readString();
            this.stopTi = in.readString();
            this.stopTitype = in.readString();
            // createTypedArrayList returns an ArrayList, which is assignable to the List-typed
            // field; a list written as null comes back null.
            this.jt = in.createTypedArrayList(KeyValuePair.CREATOR);
            this.propertys = in.createTypedArrayList(KeyValuePair.CREATOR);
            this.change = in.readParcelable(CabinPrice.FlyChange.class.getClassLoader());
            this.rules = in.createTypedArrayList(CabinPrice.Rule.CREATOR);
            this.ship = in.readString();
            this.rule = in.readString();
            this.tferTags = in.createTypedArrayList(KeyValuePair.CREATOR);
            this.routeUrl = in.readString();
            this.planeIcon = in.readString();
            this.sArrDate = in.readString();
            this.sDepDate = in.readString();
        }

        /**
         * Used by DetailInfo's Parcel constructor to rebuild each flight in its list, and by any
         * other Parcel read of this type.
         */
        public static final Creator<DetailFlightInfo> CREATOR = new Creator<DetailFlightInfo>() {
            @Override
            public DetailFlightInfo createFromParcel(Parcel source) {
                return new DetailFlightInfo(source);
            }

            @Override
            public DetailFlightInfo[] newArray(int size) {
                return new DetailFlightInfo[size];
            }
        };
    }

    /**
     * InternationalTicketDetail keeps a list of these; each carries 14 String fields and the
     * flights list, parceling the strings first and the list last.
     */
    public static class DetailInfo implements Parcelable {

        private String type = "";
        private String fd = "";
        private String st = "";
        private String etd = "";
        private String et = "";
        private String sp = "";
        private String ep = "";
        private String tit = "";
        private String tsc = "";
        private String tstime = "";
        private String from = "";
        private String to = "";
        private String dtitle = "";
        private String dtl = "";

        /**
         * Flights hold their own lists, so this list's parcel size grows with both the number of
         * flights and what each one carries.
         */
        private ArrayList<DetailFlightInfo> flights = new ArrayList<DetailFlightInfo>();

        public String getDtitle() {
            return dtitle;
        }

        public String getDtl() {
            return dtl;
        }

        public String getEp() {
            return ep;
        }

        public String getEt() {
            return et;
        }

        public String getEtd() {
            return etd;
        }

        public String getFd() {
            return fd;
        }

        /**
         * Returns the live list; mutating it changes what writeToParcel writes next.
         */
        public ArrayList<DetailFlightInfo> getFlights() {
            return flights;
        }

        public String getFrom() {
            return from;
        }

        public String getSp() {
            return sp;
        }

        public String getSt() {
            return st;
        }

        public String getTit() {
            return tit;
        }

        public String getTo() {
            return to;
        }

        public String getTsc() {
            return tsc;
        }

        public String getTstime() {
            return tstime;
        }

        public String getType() {
            return type;
        }

        public void setDtitle(String dtitle) {
            this.dtitle = dtitle;
        }

        public void setDtl(String dtl) {
            this.dtl = dtl;
        }

        public void setEp(String ep) {
            this.ep = ep;
        }

        public void setEt(String et) {
            this.et = et;
        }

        public void setEtd(String etd) {
            this.etd = etd;
        }

        public void setFd(String fd) {
            this.fd = fd;
        }

        /**
         * Stores the given list without copying; null is kept and parceled as a null list.
         */
        public void setFlights(ArrayList<DetailFlightInfo> flights) {
            this.flights = flights;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setSp(String sp) {
            this.sp = sp;
        }

        public void setSt(String st) {
            this.st = st;
        }

        public void setTit(String tit) {
            this.tit = tit;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public void setTsc(String tsc) {
            this.tsc = tsc;
        }

        public void setTstime(String tstime) {
            this.tstime = tstime;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The 14 strings are written before the flights, so the reader consumes them as plain
         * strings before delegating to DetailFlightInfo.CREATOR.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.fd);
            dest.writeString(this.st);
            dest.writeString(this.etd);
            dest.writeString(this.et);
            dest.writeString(this.sp);
            dest.writeString(this.ep);
            dest.writeString(this.tit);
            dest.writeString(this.tsc);
            dest.writeString(this.tstime);
            dest.writeString(this.from);
            dest.writeString(this.to);
            dest.writeString(this.dtitle);
            dest.writeString(this.dtl);
            // Each flight writes its own 40 values through DetailFlightInfo.writeToParcel inside
            // this call.
            dest.writeTypedList(this.flights);
        }

        public DetailInfo() {
        }

        /**
         * As in the other Parcel constructors here, one misaligned read shifts every later field,
         * and because all 14 are strings the mismatch may show only as wrong values.
         */
        protected DetailInfo(Parcel in) {
            this.type = in.readString();
            this.fd = in.readString();
            this.st = in.readString();
            this.etd = in.readString();
            this.et = in.readString();
            this.sp = in.readString();
            this.ep = in.readString();
            this.tit = in.readString();
            this.tsc = in.readString();
            this.tstime = in.readString();
            this.from = in.readString();
            this.to = in.readString();
            this.dtitle = in.readString();
            this.dtl = in.readString();
            // An empty flights list written with count 0 reads back as an empty ArrayList, while a
            // null one reads back as null.
            this.flights = in.createTypedArrayList(DetailFlightInfo.CREATOR);
        }

        /**
         * Consumed by InternationalTicketDetail's Parcel constructor through createTypedArrayList
         * to rebuild detailInfos.
         */
        public static final Creator<DetailInfo> CREATOR = new Creator<DetailInfo>() {
            @Override
            public DetailInfo createFromParcel(Parcel source) {
                return new DetailInfo(source);
            }

            @Override
            public DetailInfo[] newArray(int size) {
                return new DetailInfo[size];
            }
        };
    }
}
