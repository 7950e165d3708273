/*
 * Holds one flight search result as string fields plus nested lists, and passes it between Android
 * components through a Parcel. FlightInfo carries the whole flight; it holds a list of
 * SimpleFlightInfo entries for stopover fares and a list of Transfer legs for connections. Both
 * nested classes are Parcelable on their own and are written inside FlightInfo's parcel as typed
 * lists. Each class pairs writeToParcel with a protected Parcel constructor that must read the
 * same fields in the same order, and its CREATOR is how the framework reaches that constructor.
 * Most strings start as "" but can become null through a setter or a parcel read, and only some
 * getters turn that null back into "". A few getters create a missing cabin list or airport on
 * demand, so reading them changes the object.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hb.module.core.entity.KeyValuePair;
import com.hb.module.core.entity.city.Airport;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.entity.ButtonEntity;
import com.selvavik.httpdata.ticket.Cabin;

import java.util.ArrayList;
import java.util.List;

/**
 * 航班实体详细信息
 */
public class FlightInfo implements Parcelable, ButtonEntity {

    /**
     * 经停班次：不含中转(乌鲁木齐-合肥[经停兰州])
     */
    public static class SimpleFlightInfo implements Parcelable {
        /**
         * Every string starts as "", so a freshly built object returns no null from these getters;
         * a setter or a parcel read can still store null, and no getter in this class replaces it.
         */
        private String showtip = "";
        private String id = "";                                  //Id
        private String tax = "";                                 //机建
        private String tn = "";                                  //航班基础号
        private String ft = "";                                  //航程价格
        private String f = "";
        private String bookParam = "";                           //下单参数
        private String price = "";
        private String seq = "";                                 //航班唯一标志ID
        private String tag = "";                                 //标签
        /**
         * Declared among the strings but parceled last, after avgPrice; the Parcel constructor
         * follows the write order, not this declaration order.
         */
        private ArrayList<InalTicketsTag> inalTicketsTags = new ArrayList<>();     //站内标签
        private String chdf = "";                                // 儿童价
        private String chdTax = "";                                // 儿童机建
        private String chdPrice = "";
        private String avgF = "";
        private String avgPrice = "";

        public String getAvgF() {
            return avgF;
        }

        public void setAvgF(String avgF) {
            this.avgF = avgF;
        }

        public String getAvgPrice() {
            return avgPrice;
        }

        public void setAvgPrice(String avgPrice) {
            this.avgPrice = avgPrice;
        }

        public String getChdf() {
            return chdf;
        }

        public void setChdf(String chdf) {
            this.chdf = chdf;
        }

        public String getChdTax() {
            return chdTax;
        }

        public void setChdTax(String chdTax) {
            this.chdTax = chdTax;
        }

        public String getChdPrice() {
            return chdPrice;
        }

        public void setChdPrice(String chdPrice) {
            this.chdPrice = chdPrice;
        }

        public String getShowtip() {
            return showtip;
        }

        public void setShowtip(String showtip) {
            this.showtip = showtip;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTax() {
            return tax;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }

        public String getTn() {
            return tn;
        }

        public void setTn(String tn) {
            this.tn = tn;
        }

        public String getFt() {
            return ft;
        }

        public void setFt(String ft) {
            this.ft = ft;
        }

        public String getF() {
            return f;
        }

        public void setF(String f) {
            this.f = f;
        }

        public String getBookParam() {
            return bookParam;
        }

        public void setBookParam(String bookParam) {
            this.bookParam = bookParam;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSeq() {
            return seq;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or clearing it changes this
         * object and what writeToParcel writes next.
         */
        public ArrayList<InalTicketsTag> getInalTicketsTags() {
            return inalTicketsTags;
        }

        /**
         * Keeps the given reference as is; a null list stays null, is parceled as a null marker
         * and reads back as null.
         */
        public void setInalTicketsTags(ArrayList<InalTicketsTag> inalTicketsTags) {
            this.inalTicketsTags = inalTicketsTags;
        }

        /**
         * Leaves every field at its initializer, giving "" strings and an empty tag list; fields
         * are then filled through the setters.
         */
        public SimpleFlightInfo() {

        }

        /**
         * Writes the fifteen strings in a fixed sequence and then the tag list; flags is not read
         * here.
         */
        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(this.showtip);
            dest.writeString(this.id);
            dest.writeString(this.tax);
            dest.writeString(this.tn);
            dest.writeString(this.ft);
            dest.writeString(this.f);
            dest.writeString(this.bookParam);
            dest.writeString(this.price);
            dest.writeString(this.seq);
            dest.writeString(this.tag);
            dest.writeString(this.chdf);
            dest.writeString(this.chdTax);
            dest.writeString(this.chdPrice);
            dest.writeString(this.avgF);
            dest.writeString(this.avgPrice);
            // Each tag is written through its own writeToParcel, so InalTicketsTag's layout
            // becomes part of this parcel's layout.
            dest.writeTypedList(inalTicketsTags);
        }

        /**
         * Rebuilds an object by reading in exactly the order writeToParcel wrote; adding, removing
         * or moving a field on one side only shifts every later read, so values land in the wrong
         * fields.
         */
        protected SimpleFlightInfo(final Parcel in) {
            // Values read here replace the "" initializers, so a field that was null when written
            // comes back as null.
            this.showtip = in.readString();
            this.id = in.readString();
            this.tax = in.readString();
            this.tn = in.readString();
            this.ft = in.readString();
            this.f = in.readString();
            this.bookParam = in.readString();
            this.price = in.readString();
            this.seq = in.readString();
            this.tag = in.readString();
            this.chdf = in.readString();
            this.chdTax = in.readString();
            this.chdPrice = in.readString();
            this.avgF = in.readString();
            this.avgPrice = in.readString();
            // Uses InalTicketsTag.CREATOR to match writeTypedList; the result is a new list, or
            // null when a null list was written.
            inalTicketsTags = in.createTypedArrayList(InalTicketsTag.CREATOR);
        }

        /**
         * Returns 0 because nothing written here carries a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The framework finds this public static field by name to rebuild objects;
         * createFromParcel hands the parcel to the protected constructor, and newArray only
         * allocates an array of nulls.
         */
        public static final Creator<SimpleFlightInfo> CREATOR = new Creator<SimpleFlightInfo>() {
            @Override
            public SimpleFlightInfo createFromParcel(final Parcel source) {
                return new SimpleFlightInfo(source);
            }

            @Override
            public SimpleFlightInfo[] newArray(final int size) {
                return new SimpleFlightInfo[size];
            }
        };
    }

    /**
     * 中转信息
     */
    public static class Transfer implements Parcelable {
        /**
         * As in SimpleFlightInfo, each string starts as ""; only getSp, getEp, getSter and getEter
         * map a null back to "", and the other getters return null if null was stored or read.
         */
        private String cn = "";                                  //航空公司名称
        private String c = "";                                   //航空公司代码
        private String airCode = "";
        private String no = "";                                  //航班号
        private String cb = "";                                  //舱等代码
        private String cc = "";                                  //舱等名称
        private String stime = "";                               //起飞时间(机场本地)
        private String etime = "";                               //到达时间(机场本地)
        private String tit = "";
        private String stopTime = "";
        private String timetype = ""; //判断是计划还是预计，1，计划，2预计
        private String flyTime = "";                             //飞行耗时
        private String tp = "";                                  //机型代码
        private String sp = "";                                  //起飞机场代码
        private String ep = "";                                  //到达机场代码
        private String std = "";                                 //起飞日期 yyyy-MM-dd
        private String etd = "";                                 //到达日期yyyy-MM-dd
        private String ster = "";                                //航站楼
        private String eter = "";                                //航站楼
        private String sc = "";                                  //起飞城市代码
        private String ec = "";                                  //到达城市代码
        private String stopn = "";
        private String stoptit = "";                             //经停城市
        private String stopnotairport = "";                      //经停机场
        /**
         * Both KeyValuePair lists start empty and are parceled as typed lists, so the Parcel
         * constructor rebuilds them with KeyValuePair.CREATOR.
         */
        private List<KeyValuePair> jt = new ArrayList<>();                         //机型数组
        private List<KeyValuePair> propertys = new ArrayList<>();                  //属性
        private String shairc = "";                              //共享航班 名称
        private String shno = "";                                //共享航班号
        private String scn = "";                                 //起飞城市
        private String ecn = "";                                 //到达城市

        /**
         * Leaves every field at its initializer; values are then filled through the setters.
         */
        public Transfer() {

        }

        public String getCn() {
            return cn;
        }

        public void setCn(String cn) {
            this.cn = cn;
        }

        public String getC() {
            return c;
        }

        public void setC(String c) {
            this.c = c;
        }

        public String getAirCode() {
            return airCode;
        }

        public void setAirCode(String airCode) {
            this.airCode = airCode;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getCb() {
            return cb;
        }

        public void setCb(String cb) {
            this.cb = cb;
        }

        public String getCc() {
            return cc;
        }

        public void setCc(String cc) {
            this.cc = cc;
        }

        public String getStime() {
            return stime;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        public String getEtime() {
            return etime;
        }

        public void setEtime(String etime) {
            this.etime = etime;
        }

        public String getTit() {
            return tit;
        }

        public void setTit(String tit) {
            this.tit = tit;
        }

        public String getStopTime() {
            return stopTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }

        public String getTimetype() {
            return timetype;
        }

        public void setTimetype(String timetype) {
            this.timetype = timetype;
        }

        public String getFlyTime() {
            return flyTime;
        }

        public void setFlyTime(String flyTime) {
            this.flyTime = flyTime;
        }

        public String getTp() {
            return tp;
        }

        public void setTp(String tp) {
            this.tp = tp;
        }

        /**
         * TextUtils.isEmpty is true for null and for "", so the only real change is null becoming
         * ""; callers can compare or concatenate the result without a null check. The field itself
         * is left as it was.
         */
        public String getSp() {
            if (TextUtils.isEmpty(sp)) {
                return "";
            }
            return sp;
        }

        public void setSp(String sp) {
            this.sp = sp;
        }

        /**
         * Same null-to-"" rule as getSp, without changing the field.
         */
        public String getEp() {
            if (TextUtils.isEmpty(ep)) {
                return "";
            }
            return ep;
        }

        public void setEp(String ep) {
            this.ep = ep;
        }

        public String getStd() {
            return std;
        }

        public void setStd(String std) {
            this.std = std;
        }

        public String getEtd() {
            return etd;
        }

        public void setEtd(String etd) {
            this.etd = etd;
        }

        /**
         * Same null-to-"" rule as getSp, applied to the departure terminal.
         */
        public String getSter() {
            if (TextUtils.isEmpty(ster)) {
                return "";
            }
            return ster;
        }

        public void setSter(String ster) {
            this.ster = ster;
        }

        /**
         * Same null-to-"" rule as getSp, applied to the arrival terminal.
         */
        public String getEter() {
            if (TextUtils.isEmpty(eter)) {
                return "";
            }
            return eter;
        }

        public void setEter(String eter) {
            this.eter = eter;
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

        public String getStopn() {
            return stopn;
        }

        public void setStopn(String stopn) {
            this.stopn = stopn;
        }

        public String getStoptit() {
            return stoptit;
        }

        public void setStoptit(String stoptit) {
            this.stoptit = stoptit;
        }

        public String getStopnotairport() {
            return stopnotairport;
        }

        public void setStopnotairport(String stopnotairport) {
            this.stopnotairport = stopnotairport;
        }

        /**
         * Returns the stored list; changes made through it show up in this Transfer and in its
         * next parcel.
         */
        public List<KeyValuePair> getJt() {
            return jt;
        }

        /**
         * Keeps the reference as given; null is accepted and is written to the parcel as a null
         * list.
         */
        public void setJt(List<KeyValuePair> jt) {
            this.jt = jt;
        }

        public List<KeyValuePair> getPropertys() {
            return propertys;
        }

        /**
         * Keeps the reference as given; null is accepted and is written to the parcel as a null
         * list.
         */
        public void setPropertys(List<KeyValuePair> propertys) {
            this.propertys = propertys;
        }

        public String getShairc() {
            return shairc;
        }

        public void setShairc(String shairc) {
            this.shairc = shairc;
        }

        public String getShno() {
            return shno;
        }

        public void setShno(String shno) {
            this.shno = shno;
        }

        public String getScn() {
            return scn;
        }

        public void setScn(String scn) {
            this.scn = scn;
        }

        public String getEcn() {
            return ecn;
        }

        public void setEcn(String ecn) {
            this.ecn = ecn;
        }

        /**
         * Writes 24 strings, then the two KeyValuePair lists, then the last four strings; the
         * Parcel constructor must follow this exact sequence.
         */
        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(this.cn);
            dest.writeString(this.c);
            dest.writeString(this.airCode);
            dest.writeString(this.no);
            dest.writeString(this.cb);
            dest.writeString(this.cc);
            dest.writeString(this.stime);
            dest.writeString(this.etime);
            dest.writeString(this.tit);
            dest.writeString(this.stopTime);
            dest.writeString(this.timetype);
            dest.writeString(this.flyTime);
            dest.writeString(this.tp);
            // The raw fields are written, not the getter results, so a null sp or ep travels as
            // null and becomes "" only when read through its getter.
            dest.writeString(this.sp);
            dest.writeString(this.ep);
            dest.writeString(this.std);
            dest.writeString(this.etd);
            dest.writeString(this.ster);
            dest.writeString(this.eter);
            dest.writeString(this.sc);
            dest.writeString(this.ec);
            dest.writeString(this.stopn);
            dest.writeString(this.stoptit);
            dest.writeString(this.stopnotairport);
            // The two lists sit between the strings rather than at the end, and the reader takes
            // them at the same point.
            dest.writeTypedList(this.jt);
            dest.writeTypedList(this.propertys);
            dest.writeString(this.shairc);
            dest.writeString(this.shno);
            dest.writeString(this.scn);
            dest.writeString(this.ecn);
        }

        /**
         * Reads in the same sequence writeToParcel used; every read replaces the field
         * initializer, so values written as null come back as null.
         */
        protected Transfer(final Parcel in) {
            this.cn = in.readString();
            this.c = in.readString();
            this.airCode = in.readString();
            this.no = in.readString();
            this.cb = in.readString();
            this.cc = in.readString();
            this.stime = in.readString();
            this.etime = in.readString();
            this.tit = in.readString();
            this.stopTime = in.readString();
            this.timetype = in.readString();
            this.flyTime = in.readString();
            this.tp = in.readString();
            this.sp = in.readString();
            this.ep = in.readString();
            this.std = in.readString();
            this.etd = in.readString();
            this.ster = in.readString();
            this.eter = in.readString();
            this.sc = in.readString();
            this.ec = in.readString();
            this.stopn = in.readString();
            this.stoptit = in.readString();
            this.stopnotairport = in.readString();
            // createTypedArrayList returns a new ArrayList, or null when a null list was written,
            // replacing the empty lists from the initializers.
            this.jt = in.createTypedArrayList(KeyValuePair.CREATOR);
            this.propertys = in.createTypedArrayList(KeyValuePair.CREATOR);
            this.shairc = in.readString();
            this.shno = in.readString();
            this.scn = in.readString();
            this.ecn = in.readString();
        }

        /**
         * Returns 0 because nothing written here carries a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds Transfer objects through the protected Parcel constructor; FlightInfo's
         * constructor passes this CREATOR when it reads transferLists.
         */
        public static final Creator<Transfer> CREATOR = new Creator<Transfer>() {
            @Override
            public Transfer createFromParcel(final Parcel source) {
                return new Transfer(source);
            }

            @Override
            public Transfer[] newArray(final int size) {
                return new Transfer[size];
            }
        };
    }

    /**
     * Starts as "", so getTicketPrice returns it directly and falls back to the cabin list only
     * after the field is set to null or read back as null from a parcel.
     */
    private String ticketPrice = "";                         //机票价格
    private String ticketRest = "";                          //剩余票数
    /**
     * The only list with no initializer: it stays null until it is set or getTicketCabins creates
     * it, and writeToParcel passes that null through unchanged.
     */
    private ArrayList<Cabin> ticketCabins;                               //舱位
    private String airlineNameSimple = "";                    //航空公司简称
    private String airlineName = "";                         //航空公司名称
    private String airlineCode = "";                        //航空公司编号
    private String flightNum = "";                          //班号
    private String airCode = "";
    private String sh = "";                                 //是否共享航班 0 无，有值 为该值
    private String flightDate = "";
    private String depTimePlan = "";                          //计划起飞时间
    private String arrTimePlan = "";                           //计划到达时间
    private String stime = "";                              //起飞时间
    private String etime = "";                              //到达时间
    /**
     * Null until set, read from a parcel, or created by getDepAirport; arrAirport follows the same
     * rule through getArrAirport.
     */
    private Airport depAirport;    //起飞机场信息
    private Airport arrAirport;    //到达机场信息
    private String param = "";
    private String ti = "";
    private String tit = "";
    private String tsc = "";
    private String tsct = "";
    private String tax = "";                                // 机建
    private String tn = "";
    private String ft = "";
    private String f = "";
    private String bookparam = "";                          //订单参数
    private String showtip = "";
    private String id = "";
    private String isjt = "";
    private String ists = "";
    private String tsstip = "";
    private String stu = "";
    private String stuDesc = "";
    private String tag = "";                                //价格标签
    private ArrayList<InalTicketsTag> inalTicketsTags = new ArrayList<>();     //站内标签
    /**
     * Defaults to "0", the first value listed in its comment, instead of the "" the other strings
     * use.
     */
    private String isOutRect = "0";                          //是否地区限制 0 可以 1不可以
    private String priceTitle = "";
    private String detail = "";
    private String price = "";
    private String seq = "";                                //航班唯一标志ID
    private String cal = "";                                //日历价格，用于切换一周的价格
    /**
     * Both nested lists start empty, so a fresh FlightInfo has no transfer legs and no stopover
     * entries rather than null lists.
     */
    private ArrayList<Transfer> transferLists = new ArrayList<>();            //中转班次
    private ArrayList<SimpleFlightInfo> simpleFlightInfoLists = new ArrayList<>();      //经停班次 不含中转 乌鲁木齐-合肥[经停兰州]
    private String title = "";                              //标题
    /**
     * Kept as a string; this class stores and parcels it but never parses or maps its values.
     */
    private String button = "";                             //按钮      {0:起价,1:抢购,2:订票}
    private String isLowerShare = "";                       //是否可以5折分享 {1：可以}
    private List<KeyValuePair> planeIcons = new ArrayList<>();
    private String chdf = "";                              // 儿童价
    private String chdTax = "";                              // 儿童机建
    private String chdPrice = "";
    private String avgF = "";
    private String avgPrice = "";

    public String getAvgF() {
        return avgF;
    }

    public void setAvgF(String avgF) {
        this.avgF = avgF;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public String getChdf() {
        return chdf;
    }

    public void setChdf(String chdf) {
        this.chdf = chdf;
    }

    public String getChdTax() {
        return chdTax;
    }

    public void setChdTax(String chdTax) {
        this.chdTax = chdTax;
    }

    public String getChdPrice() {
        return chdPrice;
    }

    public void setChdPrice(String chdPrice) {
        this.chdPrice = chdPrice;
    }

    /**
     * Leaves every field at its initializer; ticketCabins and both airports stay null until set or
     * first read through their getters.
     */
    public FlightInfo() {
    }

    /**
     * Falls back only on null, not on empty: with ticketPrice null and a first cabin priced "580",
     * the result is "580"; with ticketPrice "" the result is "" even when cabins exist. With a
     * null field and no cabins, it returns "".
     */
    public String getTicketPrice() {
        if (ticketPrice != null) {
            return ticketPrice;
        } else {
            // Reads ticketCabins directly instead of calling getTicketCabins, so looking up a
            // price does not create an empty list as a side effect.
            if (ticketCabins != null && ticketCabins.size() != 0) {
                // Only the first cabin is consulted, so the order of ticketCabins decides which
                // price is shown.
                return ticketCabins.get(0).getCabinPrice();
            } else {
                return "";
            }
        }
    }

    public void setTicketPrice(final String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    /**
     * Turns null into "" on read without storing it, unlike getIsjt, which writes "" back into the
     * field.
     */
    public String getTicketRest() {
        return ticketRest != null ? ticketRest : "";
    }

    public void setTicketRest(final String ticketRest) {
        this.ticketRest = ticketRest;
    }

    /**
     * Creates and keeps an empty list on first call when none exists, so cabins added to the
     * returned list stay on this object; after this call writeToParcel writes an empty list
     * instead of null.
     */
    public ArrayList<Cabin> getTicketCabins() {
        if (ticketCabins == null) {
            ticketCabins = new ArrayList<>();
        }
        return ticketCabins;
    }

    /**
     * Null is accepted and discards any list the getter created earlier.
     */
    public void setTicketCabins(final ArrayList<Cabin> ticketCabins) {
        this.ticketCabins = ticketCabins;
    }

    /**
     * Like the airline, flight number, date and planned-time getters that follow, this returns ""
     * for null without storing it.
     */
    public String getAirlineNameSimple() {
        return airlineNameSimple != null ? airlineNameSimple : "";
    }

    public void setAirlineNameSimple(final String airlineNameSimple) {
        this.airlineNameSimple = airlineNameSimple;
    }

    public String getAirlineName() {
        return airlineName != null ? airlineName : "";
    }

    public void setAirlineName(final String airlineName) {
        this.airlineName = airlineName;
    }

    public String getAirlineCode() {
        return airlineCode != null ? airlineCode : "";
    }

    public void setAirlineCode(final String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getFlightNum() {
        return flightNum != null ? flightNum : "";
    }

    public void setFlightNum(final String flightNum) {
        this.flightNum = flightNum;
    }

    /**
     * Returns the raw value; unlike its neighbours it does not replace null.
     */
    public String getAirCode() {
        return airCode;
    }

    public void setAirCode(final String airCode) {
        this.airCode = airCode;
    }

    public String getSh() {
        return sh;
    }

    public void setSh(final String sh) {
        this.sh = sh;
    }

    public String getFlightDate() {
        return flightDate != null ? flightDate : "";
    }

    public void setFlightDate(final String flightDate) {
        this.flightDate = flightDate;
    }

    public String getDepTimePlan() {
        return depTimePlan != null ? depTimePlan : "";
    }

    public void setDepTimePlan(final String depTimePlan) {
        this.depTimePlan = depTimePlan;
    }

    public String getArrTimePlan() {
        return arrTimePlan != null ? arrTimePlan : "";
    }

    public void setArrTimePlan(final String arrTimePlan) {
        this.arrTimePlan = arrTimePlan;
    }

    /**
     * Returns the raw value, so this can be null after a null setter call or parcel read.
     */
    public String getStime() {
        return stime;
    }

    public void setStime(final String stime) {
        this.stime = stime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(final String etime) {
        this.etime = etime;
    }

    /**
     * Creates an empty Airport on first call and keeps it, so later calls return the same instance
     * and edits to it stick; from then on the object parcels a non-null airport even if none was
     * ever set.
     */
    public Airport getDepAirport() {
        if (depAirport == null) {
            depAirport = new Airport();
        }
        return depAirport;
    }

    public void setDepAirport(final Airport depAirport) {
        this.depAirport = depAirport;
    }

    /**
     * Same lazy creation as getDepAirport, applied to the arrival airport.
     */
    public Airport getArrAirport() {
        if (arrAirport == null) {
            arrAirport = new Airport();
        }
        return arrAirport;
    }

    public void setArrAirport(final Airport arrAirport) {
        this.arrAirport = arrAirport;
    }

    public String getParam() {
        return param;
    }

    public void setParam(final String param) {
        this.param = param;
    }

    public String getTi() {
        return ti;
    }

    public void setTi(final String ti) {
        this.ti = ti;
    }

    public String getTit() {
        return tit;
    }

    public void setTit(final String tit) {
        this.tit = tit;
    }

    public String getTsc() {
        return tsc;
    }

    public void setTsc(final String tsc) {
        this.tsc = tsc;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(final String tax) {
        this.tax = tax;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(final String tn) {
        this.tn = tn;
    }

    public String getFt() {
        return ft;
    }

    public void setFt(final String ft) {
        this.ft = ft;
    }

    public String getF() {
        return f;
    }

    public void setF(final String f) {
        this.f = f;
    }

    public String getBookparam() {
        return bookparam;
    }

    public void setBookparam(final String bookparam) {
        this.bookparam = bookparam;
    }

    public String getShowtip() {
        return showtip;
    }

    public void setShowtip(final String showtip) {
        this.showtip = showtip;
    }

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    /**
     * Replaces a null field with "" and keeps it, so the first read after a null setter call or
     * parcel read changes the object; a later writeToParcel then writes "" instead of null.
     */
    public String getIsjt() {
        if (isjt == null) {
            isjt = "";
        }
        return isjt;
    }

    public void setIsjt(final String isjt) {
        this.isjt = isjt;
    }

    /**
     * Same store-back rule as getIsjt: a null field becomes "" and stays "".
     */
    public String getIsts() {
        if (ists == null) {
            ists = "";
        }
        return ists;
    }

    public void setIsts(final String ists) {
        this.ists = ists;
    }

    public String getTsstip() {
        return tsstip;
    }

    public void setTsstip(final String tsstip) {
        this.tsstip = tsstip;
    }

    /**
     * Returns "" for null and otherwise the stored value; unlike getIsjt, the field itself is not
     * changed.
     */
    public String getStu() {
        return TextUtils.isEmpty(stu) ? "" : stu;
    }

    public void setStu(final String stu) {
        this.stu = stu;
    }

    public String getStuDesc() {
        return stuDesc;
    }

    public void setStuDesc(final String stuDesc) {
        this.stuDesc = stuDesc;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(final String tag) {
        this.tag = tag;
    }

    /**
     * Returns the stored list, not a copy; changes through it reach the next parcel.
     */
    public ArrayList<InalTicketsTag> getInalTicketsTags() {
        return inalTicketsTags;
    }

    public void setInalTicketsTags(final ArrayList<InalTicketsTag> inalTicketsTags) {
        this.inalTicketsTags = inalTicketsTags;
    }

    /**
     * Returns the raw string: "0" by default, but null if null was set or read from a parcel.
     */
    public String getIsOutRect() {
        return isOutRect;
    }

    public void setIsOutRect(final String isOutRect) {
        this.isOutRect = isOutRect;
    }

    public String getPriceTitle() {
        return priceTitle;
    }

    public void setPriceTitle(final String priceTitle) {
        this.priceTitle = priceTitle;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(final String detail) {
        this.detail = detail;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(final String price) {
        this.price = price;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(final String seq) {
        this.seq = seq;
    }

    public String getCal() {
        return cal;
    }

    public void setCal(final String cal) {
        this.cal = cal;
    }

    /**
     * Returns the stored list; an empty list means no transfer legs were stored, while null comes
     * only from setTransferLists(null) or a parcel that held a null list.
     */
    public ArrayList<Transfer> getTransferLists() {
        return transferLists;
    }

    public void setTransferLists(final ArrayList<Transfer> transferLists) {
        this.transferLists = transferLists;
    }

    /**
     * Returns the stored list; the same empty-versus-null rule as getTransferLists applies.
     */
    public ArrayList<SimpleFlightInfo> getSimpleFlightInfoLists() {
        return simpleFlightInfoLists;
    }

    public void setSimpleFlightInfoLists(final ArrayList<SimpleFlightInfo> simpleFlightInfoLists) {
        this.simpleFlightInfoLists = simpleFlightInfoLists;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setButton(final String button) {
        this.button = button;
    }

    public String getIsLowerShare() {
        return isLowerShare;
    }

    public void setIsLowerShare(final String isLowerShare) {
        this.isLowerShare = isLowerShare;
    }

    /**
     * Returns the stored KeyValuePair list, which starts empty and is parceled with
     * writeTypedList.
     */
    public List<KeyValuePair> getPlaneIcons() {
        return planeIcons;
    }

    public void setPlaneIcons(final List<KeyValuePair> planeIcons) {
        this.planeIcons = planeIcons;
    }

    /**
     * Same store-back rule as getIsjt: a null field becomes "" and stays "".
     */
    public String getTsct() {
        if (tsct == null) {
            tsct = "";
        }
        return tsct;
    }

    public void setTsct(final String tsct) {
        this.tsct = tsct;
    }

    /**
     * Returns the raw string with no default or mapping of its values.
     */
    public String getButton() {
        return button;
    }

    /**
     * Parses the result of getTicketPrice, so it gets the same fallback to the first cabin price;
     * how an empty or non-numeric price becomes an int is decided by ParseUtils.parseInt.
     */
    public int getTicketPriceInt() {
        return ParseUtils.parseInt(getTicketPrice());
    }

    /**
     * Writes every field: strings as strings, the five lists as typed lists and the two airports
     * as nested Parcelables. The Parcel constructor reads them back in this same order, so a new
     * field must go in at the same position on both sides.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.ticketPrice);
        dest.writeString(this.ticketRest);
        // Written from the field, not the getter, so a cabin list that was never created stays
        // null in the parcel.
        dest.writeTypedList(this.ticketCabins);
        dest.writeString(this.airlineNameSimple);
        dest.writeString(this.airlineName);
        dest.writeString(this.airlineCode);
        dest.writeString(this.flightNum);
        dest.writeString(this.airCode);
        dest.writeString(this.sh);
        dest.writeString(this.flightDate);
        dest.writeString(this.depTimePlan);
        dest.writeString(this.arrTimePlan);
        dest.writeString(this.stime);
        dest.writeString(this.etime);
        // writeParcelable stores the Airport class name before its data so the reader can find the
        // matching CREATOR; a null airport is written as a null marker.
        dest.writeParcelable(this.depAirport, flags);
        dest.writeParcelable(this.arrAirport, flags);
        dest.writeString(this.param);
        dest.writeString(this.ti);
        dest.writeString(this.tit);
        dest.writeString(this.tsc);
        dest.writeString(this.tsct);
        dest.writeString(this.tax);
        dest.writeString(this.tn);
        dest.writeString(this.ft);
        dest.writeString(this.f);
        dest.writeString(this.bookparam);
        dest.writeString(this.showtip);
        dest.writeString(this.id);
        dest.writeString(this.isjt);
        dest.writeString(this.ists);
        dest.writeString(this.tsstip);
        dest.writeString(this.stu);
        dest.writeString(this.stuDesc);
        dest.writeString(this.tag);
        // The tag list goes between tag and isOutRect here, unlike SimpleFlightInfo, which writes
        // its tags last.
        dest.writeTypedList(this.inalTicketsTags);
        dest.writeString(this.isOutRect);
        dest.writeString(this.priceTitle);
        dest.writeString(this.detail);
        dest.writeString(this.price);
        dest.writeString(this.seq);
        dest.writeString(this.cal);
        // Each Transfer and SimpleFlightInfo is written through its own writeToParcel, so their
        // field order is part of this parcel's layout too.
        dest.writeTypedList(this.transferLists);
        dest.writeTypedList(this.simpleFlightInfoLists);
        dest.writeString(this.title);
        dest.writeString(this.button);
        dest.writeString(this.isLowerShare);
        dest.writeTypedList(this.planeIcons);
        // The child-fare and average fields are written last, and the constructor reads them last.
        dest.writeString(this.chdf);
        dest.writeString(this.chdTax);
        dest.writeString(this.chdPrice);
        dest.writeString(this.avgF);
        dest.writeString(this.avgPrice);
    }

    /**
     * Reads back in writeToParcel's order; any value written as null, including lists and
     * airports, comes back as null and replaces the field initializer.
     */
    protected FlightInfo(final Parcel in) {
        this.ticketPrice = in.readString();
        this.ticketRest = in.readString();
        // Uses Cabin.CREATOR; if a null list was written this stays null, which getTicketCabins
        // and getTicketPrice both handle.
        this.ticketCabins = in.createTypedArrayList(Cabin.CREATOR);
        this.airlineNameSimple = in.readString();
        this.airlineName = in.readString();
        this.airlineCode = in.readString();
        this.flightNum = in.readString();
        this.airCode = in.readString();
        this.sh = in.readString();
        this.flightDate = in.readString();
        this.depTimePlan = in.readString();
        this.arrTimePlan = in.readString();
        this.stime = in.readString();
        this.etime = in.readString();
        // Passes Airport's class loader so the class name stored by writeParcelable can be
        // resolved; a null airport reads back as null, and getDepAirport then creates a fresh one.
        this.depAirport = in.readParcelable(Airport.class.getClassLoader());
        this.arrAirport = in.readParcelable(Airport.class.getClassLoader());
        this.param = in.readString();
        this.ti = in.readString();
        this.tit = in.readString();
        this.tsc = in.readString();
        this.tsct = in.readString();
        this.tax = in.readString();
        this.tn = in.readString();
        this.ft = in.readString();
        this.f = in.readString();
        this.bookparam = in.readString();
        this.showtip = in.readString();
        this.id = in.readString();
        this.isjt = in.readString();
        this.ists = in.readString();
        this.tsstip = in.readString();
        this.stu = in.readString();
        this.stuDesc = in.readString();
        this.tag = in.readString();
        // Read at the same point it was written, between tag and isOutRect, with
        // InalTicketsTag.CREATOR.
        this.inalTicketsTags = in.createTypedArrayList(InalTicketsTag.CREATOR);
        this.isOutRect = in.readString();
        this.priceTitle = in.readString();
        this.detail = in.readString();
        this.price = in.readString();
        this.seq = in.readString();
        this.cal = in.readString();
        // The nested CREATORs run the Transfer and SimpleFlightInfo Parcel constructors, which
        // take their own fields from this same parcel before the next read here.
        this.transferLists = in.createTypedArrayList(Transfer.CREATOR);
        this.simpleFlightInfoLists = in.createTypedArrayList(SimpleFlightInfo.CREATOR);
        this.title = in.readString();
        this.button = in.readString();
        this.isLowerShare = in.readString();
        // planeIcons is rebuilt with KeyValuePair.CREATOR, matching the writeTypedList call in
        // writeToParcel.
        this.planeIcons = in.createTypedArrayList(KeyValuePair.CREATOR);
        this.chdf = in.readString();
        this.chdTax = in.readString();
        this.chdPrice = in.readString();
        this.avgF = in.readString();
        this.avgPrice = in.readString();
    }

    /**
     * Returns 0 because nothing written here carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks up this field by name to rebuild FlightInfo; createFromParcel builds a
     * new object through the protected constructor on each call, and newArray only allocates an
     * array of nulls.
     */
    public static final Creator<FlightInfo> CREATOR = new Creator<FlightInfo>() {
        @Override
        public FlightInfo createFromParcel(final Parcel source) {
            return new FlightInfo(source);
        }

        @Override
        public FlightInfo[] newArray(final int size) {
            return new FlightInfo[size];
        }
    };
}
