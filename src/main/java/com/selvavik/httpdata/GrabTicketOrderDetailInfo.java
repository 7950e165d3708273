/*
 * Holds the details of one grab-ticket order and carries them between Android components as a
 * Parcelable built on BaseData. A caller fills it through setters and the add methods. Those
 * methods append flight and cabin entries to lists created on first use, and pay entries to one
 * shared text buffer. Readers then take the latest entry, a " / "-joined cabin summary, or the pay
 * entries split back apart. Five nested Parcelable types carry the cabin, flight, stop-tip, prompt
 * and route parts, and each reads its fields back in the order it wrote them, as the outer class
 * must too, after the BaseData part.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.KeyValuePair;
import com.selvavik.httpdata.ticket.TicketOrderDetail;

import java.util.ArrayList;
import java.util.List;

public class GrabTicketOrderDetailInfo extends BaseData {

    /**
     * Rebuilds instances from a Parcel through the protected Parcel constructor; Android finds
     * this field by name when reading, so it must stay public, static and named CREATOR.
     */
    public static final Creator<GrabTicketOrderDetailInfo> CREATOR = new Creator<GrabTicketOrderDetailInfo>() {
        @Override
        public GrabTicketOrderDetailInfo createFromParcel(Parcel source) {
            return new GrabTicketOrderDetailInfo(source);
        }

        @Override
        public GrabTicketOrderDetailInfo[] newArray(int size) {
            return new GrabTicketOrderDetailInfo[size];
        }
    };

    /**
     * Written with writeParcelable and read with readParcelable, so the object's class name goes
     * into the Parcel and a null value survives the round trip as null.
     */
    private GrabTicketStatusInfo mGrabTicketStatusInfo;
    private TicketOrderDetail mTicketOrderDetail;
    /**
     * String fields start as empty text rather than null, but a setter or a Parcel read can still
     * leave them null.
     */
    private String canStop = "";
    private String ticketorderid = "";
    private String startInterval = "";
    private String refreshInterval = "";
    private TicketRoute ticketRoute = null;
    private TicketPrompt ticketPrompt = null;
    /**
     * 航班集合
     */
    private ArrayList<FlightInfo> flightInfoList = null;
    /**
     * Stays null until the first addCabinInfo call, so null means no cabin was added; every reader
     * below checks for null before touching it.
     */
    private ArrayList<CabinInfo> cabinInfoList = null;
    private StopTip stopTip = null;
    /**
     * Keeps every pay entry in one text, each followed by the separator that addPayInfo appends;
     * getPayInfo splits it back into entries.
     */
    private StringBuilder sbPayinfo = new StringBuilder();
    private String time = "";

    /**
     * Creates the list on first use, then appends only if contains finds no equal element.
     * CabinInfo does not override equals, so only a second add of the very same instance is
     * skipped, and two separate objects with equal c and n are both kept.
     */
    public void addCabinInfo(CabinInfo cabinInfo) {
        if (cabinInfoList == null) {
            cabinInfoList = new ArrayList<CabinInfo>();
        }
        if (!cabinInfoList.contains(cabinInfo)) {
            cabinInfoList.add(cabinInfo);
        }
    }

    /**
     * Same scheme as addCabinInfo: the list is made on first use, and since FlightInfo does not
     * override equals, the duplicate check catches only a repeat of the same instance. Insertion
     * order is kept, which getStatkTopFlightInfo relies on.
     */
    public void addFlightInfo(FlightInfo flightInfo) {
        if (flightInfoList == null) {
            flightInfoList = new ArrayList<FlightInfo>();
        }
        if (!flightInfoList.contains(flightInfo)) {
            flightInfoList.add(flightInfo);
        }
    }

    // Pay entries are stored in one builder, each followed by the "axy" separator
    public void addPayInfo(String payInfo) {
        // The builder is null after a Parcel read that carried none, so it is recreated before
        // appending.
        if (sbPayinfo == null) {
            sbPayinfo = new StringBuilder();
        }
        sbPayinfo.append(payInfo);
        sbPayinfo.append("axy");
    }

    /**
     * Joins each cabin's n value in insertion order, with " / " between neighbours and nothing at
     * the ends; for entries whose n is "Y" and "C" the result is "Y / C". Returns null, not empty
     * text, when no cabin was ever added.
     */
    public String getCabinInfo() {
        if (cabinInfoList == null) {
            return null;
        }
        StringBuilder ss = new StringBuilder();
        int length = cabinInfoList.size();
        for (int i = 0; i < length; i++) {
            ss.append(cabinInfoList.get(i).getN());
            // Only the last element skips the separator, so a single cabin gives just its n value.
            if (i < length - 1) {
                ss.append(" / ");
            }
        }
        return ss.toString();
    }

    public String getCanStop() {
        return canStop;
    }

    public GrabTicketStatusInfo getGrabTicketStatusInfo() {
        return mGrabTicketStatusInfo;
    }

    /**
     * String.split treats "axy" as a regular expression that matches those letters literally, and
     * it drops trailing empty pieces, so the separator after the last entry adds no element. After
     * addPayInfo("A") and addPayInfo("B") the text is "AaxyBaxy" and the result is {"A", "B"}. An
     * entry that itself contains the separator comes back as more than one element.
     */
    public String[] getPayInfo() {
        if (sbPayinfo == null) {
            return null;
        }
        return sbPayinfo.toString().split("axy");
    }

    public String getRefreshInterval() {
        return refreshInterval;
    }

    public String getStartInterval() {
        return startInterval;
    }

    /**
     * Returns the cabin added last, treating the list as a stack whose top is its end. get(size -
     * 1) on an empty list throws IndexOutOfBoundsException, so this relies on the list existing
     * only once it holds an entry, as addCabinInfo ensures.
     */
    public CabinInfo getStatkTopCabinInfo() {
        if (cabinInfoList != null) {
            return cabinInfoList.get(cabinInfoList.size() - 1);
        }
        return null;
    }

    /**
     * Like getStatkTopCabinInfo, yields the flight added last, or null when none was added.
     */
    public FlightInfo getStatkTopFlightInfo() {
        if (flightInfoList != null) {
            return flightInfoList.get(flightInfoList.size() - 1);
        }
        return null;
    }

    public StopTip getStopTip() {
        return stopTip;
    }

    public TicketOrderDetail getTicketOrderDetail() {
        return mTicketOrderDetail;
    }

    public TicketPrompt getTicketPrompt() {
        return ticketPrompt;
    }

    public TicketRoute getTicketRoute() {
        return ticketRoute;
    }

    public String getTicketorderid() {
        return ticketorderid;
    }

    public String getTime() {
        return time;
    }

    public void setCanStop(String canStop) {
        this.canStop = canStop;
    }

    public void setGrabTicketStatusInfo(GrabTicketStatusInfo grabTicketStatusInfo) {
        this.mGrabTicketStatusInfo = grabTicketStatusInfo;
    }

    public void setRefreshInterval(String refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public void setStartInterval(String startInterval) {
        this.startInterval = startInterval;
    }

    public void setStopTip(StopTip stopTip) {
        this.stopTip = stopTip;
    }

    public void setTicketOrderDetail(TicketOrderDetail orderDetail) {
        this.mTicketOrderDetail = orderDetail;
    }

    public void setTicketPrompt(TicketPrompt ticketPrompt) {
        this.ticketPrompt = ticketPrompt;
    }

    public void setTicketRoute(TicketRoute ticketRoute) {
        this.ticketRoute = ticketRoute;
    }

    public void setTicketorderid(String ticketorderid) {
        this.ticketorderid = ticketorderid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // The lists are printed through ArrayList.toString, which uses each element's own
        // toString; stopTip is not part of the output.
        return "GrabTicketOrderDetailInfo [mGrabTicketStatusInfo=" + mGrabTicketStatusInfo + ", mTicketOrderDetail="
                + mTicketOrderDetail + ", canStop=" + canStop + ", ticketorderid=" + ticketorderid
                + ", startInterval=" + startInterval + ", refreshInterval=" + refreshInterval + ", ticketRoute="
                + ticketRoute + ", ticketPrompt=" + ticketPrompt + ", flightInfoList=" + flightInfoList
                + ", cabinInfoList=" + cabinInfoList + ", sbPayinfo=" + sbPayinfo + ", time=" + time + "]";
    }

    /**
     * One cabin entry with two text fields; getCabinInfo reads only its n field.
     */
    public static class CabinInfo implements Parcelable {

        public static final Creator<CabinInfo> CREATOR = new Creator<CabinInfo>() {
            @Override
            public CabinInfo createFromParcel(Parcel source) {
                return new CabinInfo(source);
            }

            @Override
            public CabinInfo[] newArray(int size) {
                return new CabinInfo[size];
            }
        };

        /**
         * Written to the Parcel as c then n, and read back by the Parcel constructor in that same
         * order.
         */
        private String c = "";
        private String n = "";

        public CabinInfo() {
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
        public String toString() {
            return "CabinInfo [c=" + c + ", n=" + n + "]";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.c);
            dest.writeString(this.n);
        }

        /**
         * Reads fields by position, so a field added to writeToParcel must be read here at the
         * same position, or every later field is shifted.
         */
        protected CabinInfo(Parcel in) {
            this.c = in.readString();
            this.n = in.readString();
        }
    }

    /**
     * 航班信息
     */
    public static class FlightInfo implements Parcelable {

        public static final Creator<FlightInfo> CREATOR = new Creator<FlightInfo>() {
            @Override
            public FlightInfo createFromParcel(Parcel source) {
                return new FlightInfo(source);
            }

            @Override
            public FlightInfo[] newArray(int size) {
                return new FlightInfo[size];
            }
        };

        /**
         * All ten text fields are written and read in the order they are declared here.
         */
        private String com = "";
        private String no = "";
        /**
         * 航班公司编码
         */
        private String airCode = "";
        private String st = "";
        private String et = "";
        private String tit = "";
        private String sc = "";
        private String ec = "";
        private String shz = "";
        private String ehz = "";

        public FlightInfo() {
        }

        public String getAirCode() {
            return airCode;
        }

        public String getCom() {
            return com;
        }

        public String getEc() {
            return ec;
        }

        public String getEhz() {
            return ehz;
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

        public String getShz() {
            return shz;
        }

        public String getSt() {
            return st;
        }

        public String getTit() {
            return tit;
        }

        public void setAirCode(String airCode) {
            this.airCode = airCode;
        }

        public void setCom(String com) {
            this.com = com;
        }

        public void setEc(String ec) {
            this.ec = ec;
        }

        public void setEhz(String ehz) {
            this.ehz = ehz;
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

        public void setShz(String shz) {
            this.shz = shz;
        }

        public void setSt(String st) {
            this.st = st;
        }

        public void setTit(String tit) {
            this.tit = tit;
        }

        @Override
        public String toString() {
            return "FlightInfo [com=" + com + ", no=" + no + ",airc=" + airCode + ", st=" + st + ", et=" + et
                    + ", tit=" + tit + ", sc=" + sc + ", ec=" + ec + ", shz=" + shz + ", ehz=" + ehz + "]";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.com);
            dest.writeString(this.no);
            dest.writeString(this.airCode);
            dest.writeString(this.st);
            dest.writeString(this.et);
            dest.writeString(this.tit);
            dest.writeString(this.sc);
            dest.writeString(this.ec);
            dest.writeString(this.shz);
            dest.writeString(this.ehz);
        }

        /**
         * Mirrors writeToParcel field for field: com, no, airCode, st, et, tit, sc, ec, shz, ehz
         * must keep the same order on both sides.
         */
        protected FlightInfo(Parcel in) {
            this.com = in.readString();
            this.no = in.readString();
            this.airCode = in.readString();
            this.st = in.readString();
            this.et = in.readString();
            this.tit = in.readString();
            this.sc = in.readString();
            this.ec = in.readString();
            this.shz = in.readString();
            this.ehz = in.readString();
        }

    }

    /**
     * Title and content text plus a list of KeyValuePair buttons; the list is parcelled as a typed
     * list, so KeyValuePair supplies the CREATOR used to rebuild it.
     */
    public static class StopTip implements Parcelable {
        public static final Creator<StopTip> CREATOR = new Creator<StopTip>() {
            @Override
            public StopTip createFromParcel(Parcel source) {
                return new StopTip(source);
            }

            @Override
            public StopTip[] newArray(int size) {
                return new StopTip[size];
            }
        };

        private String title = "";
        private String content = "";
        /**
         * Starts as an empty list, so getBtns on a new object returns a usable list; setBtns and
         * the Parcel constructor can replace it, and a null list written out comes back as null.
         */
        private List<KeyValuePair> btns = new ArrayList<KeyValuePair>();

        public StopTip() {
        }

        public List<KeyValuePair> getBtns() {
            return btns;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setBtns(List<KeyValuePair> btns) {
            this.btns = btns;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.content);
            // writeTypedList writes the element count and then each element without its class
            // name; createTypedArrayList in the constructor relies on that layout.
            dest.writeTypedList(this.btns);
        }

        protected StopTip(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
            this.btns = in.createTypedArrayList(KeyValuePair.CREATOR);
        }
    }

    /**
     * Prompt texts plus an expiry interval that is stored as text and parsed only when it is read.
     */
    public static class TicketPrompt implements Parcelable {
        public static final Creator<TicketPrompt> CREATOR = new Creator<TicketPrompt>() {
            @Override
            public TicketPrompt createFromParcel(Parcel source) {
                return new TicketPrompt(source);
            }

            @Override
            public TicketPrompt[] newArray(int size) {
                return new TicketPrompt[size];
            }
        };

        private String msg = "";
        private String expireMsg = "";
        private String payMsg = "";
        private String expirTime = "";
        private String expirInterval = "";

        public TicketPrompt() {
        }

        /**
         * Parses the stored text as a decimal long on every call. Text such as "30" gives 30,
         * while empty text, null or anything non-numeric makes Long.parseLong throw
         * NumberFormatException, which becomes 0, so a caller cannot tell a stored "0" from a
         * missing or malformed value.
         */
        public long getExpirInterval() {
            try {
                return Long.parseLong(expirInterval);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public String getExpirTime() {
            return expirTime;
        }

        public String getExpireMsg() {
            return expireMsg;
        }

        public String getMsg() {
            return msg;
        }

        public String getPayMsg() {
            return payMsg;
        }

        /**
         * Stores the raw text unchecked; its only check is the parse in getExpirInterval.
         */
        public void setExpirInterval(String expirInterval) {
            this.expirInterval = expirInterval;
        }

        public void setExpirTime(String expirTime) {
            this.expirTime = expirTime;
        }

        public void setExpireMsg(String expireMsg) {
            this.expireMsg = expireMsg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setPayMsg(String payMsg) {
            this.payMsg = payMsg;
        }

        @Override
        public String toString() {
            return "TicketPrompt [msg=" + msg + ", expireMsg=" + expireMsg + ", payMsg=" + payMsg + ", expirTime="
                    + expirTime + ", expirInterval=" + expirInterval + "]";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.msg);
            dest.writeString(this.expireMsg);
            dest.writeString(this.payMsg);
            dest.writeString(this.expirTime);
            dest.writeString(this.expirInterval);
        }

        protected TicketPrompt(Parcel in) {
            this.msg = in.readString();
            this.expireMsg = in.readString();
            this.payMsg = in.readString();
            this.expirTime = in.readString();
            this.expirInterval = in.readString();
        }
    }

    /**
     * Departure and arrival codes and names, a date and a rule, all kept as text.
     */
    public static class TicketRoute implements Parcelable {

        public static final Creator<TicketRoute> CREATOR = new Creator<TicketRoute>() {
            @Override
            public TicketRoute createFromParcel(Parcel source) {
                return new TicketRoute(source);
            }

            @Override
            public TicketRoute[] newArray(int size) {
                return new TicketRoute[size];
            }
        };

        private String depcode = "";
        private String dep = "";
        private String arrcode = "";
        private String arr = "";
        private String date = "";
        private String rule = "";

        public TicketRoute() {
        }

        public String getArr() {
            return arr;
        }

        public String getArrcode() {
            return arrcode;
        }

        public String getDate() {
            return date;
        }

        public String getDep() {
            return dep;
        }

        public String getDepcode() {
            return depcode;
        }

        public String getRule() {
            return rule;
        }

        public void setArr(String arr) {
            this.arr = arr;
        }

        public void setArrcode(String arrcode) {
            this.arrcode = arrcode;
        }

        public void setDep(String dep) {
            this.dep = dep;
        }

        public void setDepcode(String depcode) {
            this.depcode = depcode;
        }

        /**
         * The setter for the date field is named setFlightDate while its getter is getDate, so
         * code that looks for a setDate method finds none here.
         */
        public void setFlightDate(String date) {
            this.date = date;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        @Override
        public String toString() {
            return "TicketRoute [depcode=" + depcode + ", dep=" + dep + ", arrcode=" + arrcode + ", arr=" + arr
                    + ", date=" + date + ", rule=" + rule + "]";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.depcode);
            dest.writeString(this.dep);
            dest.writeString(this.arrcode);
            dest.writeString(this.arr);
            dest.writeString(this.date);
            dest.writeString(this.rule);
        }

        /**
         * Reads the six fields back in the order writeToParcel wrote them.
         */
        protected TicketRoute(Parcel in) {
            this.depcode = in.readString();
            this.dep = in.readString();
            this.arrcode = in.readString();
            this.arr = in.readString();
            this.date = in.readString();
            this.rule = in.readString();
        }
    }

    /**
     * No-argument constructor for filling the object through setters and add methods; the lists
     * start null and the pay builder starts empty.
     */
    public GrabTicketOrderDetailInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0, marking that the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseData's fields go first, which is why the Parcel constructor calls super(in) before
        // reading anything of its own.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.mGrabTicketStatusInfo, flags);
        dest.writeParcelable(this.mTicketOrderDetail, flags);
        dest.writeString(this.canStop);
        dest.writeString(this.ticketorderid);
        dest.writeString(this.startInterval);
        dest.writeString(this.refreshInterval);
        dest.writeParcelable(this.ticketRoute, flags);
        dest.writeParcelable(this.ticketPrompt, flags);
        // writeTypedList writes -1 for a null list and createTypedArrayList turns that back into
        // null, so an object with no flights or cabins keeps the null-means-none rule the getters
        // depend on.
        dest.writeTypedList(this.flightInfoList);
        dest.writeTypedList(this.cabinInfoList);
        dest.writeParcelable(this.stopTip, flags);
        // StringBuilder is Serializable, so the pay buffer travels as a serialized object; a null
        // builder is written as null and read back as null, which addPayInfo and getPayInfo both
        // handle.
        dest.writeSerializable(this.sbPayinfo);
        dest.writeString(this.time);
    }

    /**
     * Must read in exactly the order writeToParcel wrote; a mismatch shifts every field that
     * follows.
     */
    protected GrabTicketOrderDetailInfo(Parcel in) {
        super(in);
        this.mGrabTicketStatusInfo = in.readParcelable(GrabTicketStatusInfo.class.getClassLoader());
        this.mTicketOrderDetail = in.readParcelable(TicketOrderDetail.class.getClassLoader());
        this.canStop = in.readString();
        this.ticketorderid = in.readString();
        this.startInterval = in.readString();
        this.refreshInterval = in.readString();
        this.ticketRoute = in.readParcelable(TicketRoute.class.getClassLoader());
        this.ticketPrompt = in.readParcelable(TicketPrompt.class.getClassLoader());
        this.flightInfoList = in.createTypedArrayList(FlightInfo.CREATOR);
        this.cabinInfoList = in.createTypedArrayList(CabinInfo.CREATOR);
        this.stopTip = in.readParcelable(StopTip.class.getClassLoader());
        // readSerializable returns a Serializable, so the cast back to StringBuilder is needed.
        this.sbPayinfo = (StringBuilder) in.readSerializable();
        this.time = in.readString();
    }
}
