/*
 * Holds the data for choosing passengers in a refund or ticket change: an error time, a ticket,
 * the passenger list, the flight segments, a service phone, and optional info, delay and flights
 * objects. Each nested class implements Parcelable, and the outer writeToParcel nests them. Typed
 * lists go through each element's CREATOR, and single objects go through writeParcelable, which
 * also records their class names. Every class reads its values back in exactly the order it wrote
 * them, so a change to one sequence must be made to the other.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class RefundChangePassenger extends BaseData {
    private String errortime =""; //错误时间
    /**
     * The object fields ticket, info, delay and flights start as null, unlike the lists, so their
     * getters can return null until a setter or the Parcel constructor fills them.
     */
    private Ticket ticket =null; //票号
    /**
     * Both lists start empty, so a fresh instance can be iterated without a null check; a setter
     * or a parcel holding a null list can replace them with null.
     */
    private List<Ps> pslist =new ArrayList<Ps>(); //乘机人列表, 列表中0个或多个, 分别为：<ps>...</ps>
    private List<FlightSeg> segs = new ArrayList<FlightSeg>(); //航段列表，可能是多个，改签此处只能返回1个 , 列表中0个或多个, 分别为：<seg attrs>...</seg>
    private String sphone =""; //客服电话
    private Info info = null; //信息提示
    private Delay delay= null; //延迟项
    private FlightsInfo flights= null; //航班信息

    public Delay getDelay() {
        return delay;
    }

    public String getErrortime() {
        return errortime;
    }

    public FlightsInfo getFlights() {
        return flights;
    }

    public Info getInfo() {
        return info;
    }

    public List<Ps> getPslist() {
        return pslist;
    }

    public List<FlightSeg> getSegs() {
        return segs;
    }

    public String getSphone() {
        return sphone;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public void setDelay(Delay delay) {
        this.delay = delay;
    }

    public void setErrortime(String errortime) {
        this.errortime = errortime;
    }

    public void setFlights(FlightsInfo flights) {
        this.flights = flights;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    /**
     * Keeps the caller's list object, so later edits to that list change this passenger data too;
     * setSegs behaves the same way.
     */
    public void setPslist(List<Ps> pslist) {
        this.pslist = pslist;
    }

    public void setSegs(List<FlightSeg> segs) {
        this.segs = segs;
    }

    public void setSphone(String sphone) {
        this.sphone = sphone;
    }

    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class goes first; the constructor's super(in) consumes it before errortime is
        // read.
        super.writeToParcel(dest, flags);
        dest.writeString(this.errortime);
        // writeParcelable records the class name and then the object's own fields; a null ticket
        // is written as a null marker and reads back as null.
        dest.writeParcelable(this.ticket, 0);
        // writeTypedList writes a count followed by each element without class names, so the
        // reader must know the element type; the constructor supplies Ps.CREATOR and
        // FlightSeg.CREATOR in this same order.
        dest.writeTypedList(pslist);
        dest.writeTypedList(segs);
        dest.writeString(this.sphone);
        // info, delay and flights follow sphone in this order; each may be null and round-trips as
        // null.
        dest.writeParcelable(this.info, 0);
        dest.writeParcelable(this.delay, 0);
        dest.writeParcelable(this.flights, 0);
    }

    public RefundChangePassenger() {
    }

    protected RefundChangePassenger(Parcel in) {
        super(in);
        this.errortime = in.readString();
        // readParcelable looks up the class name stored by writeParcelable and resolves it with
        // Ticket's class loader; the result is assigned to a Ticket field, so the stored object
        // must be a Ticket.
        this.ticket = in.readParcelable(Ticket.class.getClassLoader());
        // Must follow errortime and ticket and come before segs, mirroring the write order; a list
        // written as null is returned as null, not empty.
        this.pslist = in.createTypedArrayList(Ps.CREATOR);
        this.segs = in.createTypedArrayList(FlightSeg.CREATOR);
        this.sphone = in.readString();
        // Each readParcelable call uses the loader of the class it expects, matching the three
        // writeParcelable calls in writeToParcel one for one.
        this.info = in.readParcelable(Info.class.getClassLoader());
        this.delay = in.readParcelable(Delay.class.getClassLoader());
        this.flights = in.readParcelable(FlightsInfo.class.getClassLoader());
    }

    /**
     * Android finds this static field by name to rebuild a RefundChangePassenger; createFromParcel
     * delegates to the protected constructor.
     */
    public static final Parcelable.Creator<RefundChangePassenger> CREATOR = new Parcelable.Creator<RefundChangePassenger>() {
        @Override
        public RefundChangePassenger createFromParcel(Parcel source) {
            return new RefundChangePassenger(source);
        }

        @Override
        public RefundChangePassenger[] newArray(int size) {
            return new RefundChangePassenger[size];
        }
    };

    /**
     * 票号实体类
     */
    public static class Ticket implements Parcelable {
        //票号信息, <ticket code=票号>航司,订座,日期,起降时间,起降地,起降机场,始发城市，终点城市,起降机场三字码, 乘机人id举例 0|1,航班来源</ticket>
        private String com=""; //航司
        private String no =""; //订座
        private String date=""; //日期
        private String st=""; //起飞时间
        private String et =""; //到达时间
        private String sc=""; //起飞机场
        private String ec ="";//到达机场
        private String s =""; //出发城市
        private String e =""; //到达城市
        private String shz =""; //起飞机场三字码
        private String ehz =""; //到达机场三字码
        /**
         * Stored as plain text; this class never splits a value such as 0|1 into separate indices.
         */
        private String t =""; //乘机乘机人索引, 如1 表示1乘机人,  0|1表示2个乘机人
        private String segparam =""; //航班来源

        public String getCom() {
            return com;
        }

        public String getDate() {
            return date;
        }

        public String getE() {
            return e;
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

        public String getS() {
            return s;
        }

        public String getSc() {
            return sc;
        }

        public String getSegparam() {
            return segparam;
        }

        public String getShz() {
            return shz;
        }

        public String getSt() {
            return st;
        }

        public String getT() {
            return t;
        }

        public void setCom(String com) {
            this.com = com;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setE(String e) {
            this.e = e;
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

        public void setS(String s) {
            this.s = s;
        }

        public void setSc(String sc) {
            this.sc = sc;
        }

        public void setSegparam(String segparam) {
            this.segparam = segparam;
        }

        public void setShz(String shz) {
            this.shz = shz;
        }

        public void setSt(String st) {
            this.st = st;
        }

        public void setT(String t) {
            this.t = t;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all thirteen strings in declaration order; Ticket has no base class, so nothing
         * comes before com.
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
            dest.writeString(this.s);
            dest.writeString(this.e);
            dest.writeString(this.shz);
            dest.writeString(this.ehz);
            dest.writeString(this.t);
            dest.writeString(this.segparam);
        }

        public Ticket() {
        }

        /**
         * Reads the thirteen strings in the order writeToParcel wrote them; since all are strings,
         * a swapped pair would silently exchange values rather than fail.
         */
        protected Ticket(Parcel in) {
            this.com = in.readString();
            this.no = in.readString();
            this.date = in.readString();
            this.st = in.readString();
            this.et = in.readString();
            this.sc = in.readString();
            this.ec = in.readString();
            this.s = in.readString();
            this.e = in.readString();
            this.shz = in.readString();
            this.ehz = in.readString();
            this.t = in.readString();
            this.segparam = in.readString();
        }

        /**
         * Used by readParcelable in the outer class to rebuild a Ticket after the stored class
         * name is resolved.
         */
        public static final Parcelable.Creator<Ticket> CREATOR = new Parcelable.Creator<Ticket>() {
            @Override
            public Ticket createFromParcel(Parcel source) {
                return new Ticket(source);
            }

            @Override
            public Ticket[] newArray(int size) {
                return new Ticket[size];
            }
        };
    }

    /**
     * One passenger entry in pslist, made of ten strings; flag values such as defaultSel and
     * cannotSel are kept as text and are not checked or converted here.
     */
    public static class Ps implements Parcelable {
        //<ps type id name ticket idcard txt html isdefault cannotselect caninsure/>
        //乘机人列表, 列表中0个或多个, 分别为：
        //id:		乘机人id
        //type:		ID 证件类型
        //name:		乘机人姓名
        //itn:		政府证件号
        //idcard:	乘机人证件号
        //eticket:  是否电子票(<seg>节点有属性 segmentNo, 按顺序分别对应所有的电子票标识是否为1, 则该节点为1, 空或者0为非电子票)
        //txt:		乘机人描述文本
        //html:		乘机人html 显示文本
        //isdefault: 是否默认值
        //cannotselect 乘机人是否禁选(1:禁选; 0: 不禁选)
        private String id=""; //乘机人id
        private String idcard=""; //乘机人证件号
        private String name=""; // 乘机人姓名
        private String itn=""; //政府证件号
        private String eticket=""; //是否电子票
        private String type=""; //ID 证件类型
        private String defaultSel=""; // 是否默认值
        private String cannotSel=""; // 乘机人是否禁选//是/否 string
        private String txt=""; // 乘机人描述文本
        private String html=""; //乘机人html 显示文本

        public String getCannotSel() {
            return cannotSel;
        }

        public String getDefaultSel() {
            return defaultSel;
        }

        public String getEticket() {
            return eticket;
        }

        public String getHtml() {
            return html;
        }

        public String getId() {
            return id;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getItn() {
            return itn;
        }

        public String getName() {
            return name;
        }

        public String getTxt() {
            return txt;
        }

        public String getType() {
            return type;
        }

        public void setCannotSel(String cannotSel) {
            this.cannotSel = cannotSel;
        }

        public void setDefaultSel(String defaultSel) {
            this.defaultSel = defaultSel;
        }

        public void setEticket(String eticket) {
            this.eticket = eticket;
        }

        public void setHtml(String html) {
            this.html = html;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setItn(String itn) {
            this.itn = itn;
        }

        public void setName(String name) {
            this.name = name;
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
         * Writes the ten strings in declaration order, from id to html; elements are written
         * inside the outer typed list, so no class name precedes them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.idcard);
            dest.writeString(this.name);
            dest.writeString(this.itn);
            dest.writeString(this.eticket);
            dest.writeString(this.type);
            dest.writeString(this.defaultSel);
            dest.writeString(this.cannotSel);
            dest.writeString(this.txt);
            dest.writeString(this.html);
        }

        public Ps() {
        }

        /**
         * Must read in exactly the order used by writeToParcel above; each list element is rebuilt
         * through Ps.CREATOR.
         */
        protected Ps(Parcel in) {
            this.id = in.readString();
            this.idcard = in.readString();
            this.name = in.readString();
            this.itn = in.readString();
            this.eticket = in.readString();
            this.type = in.readString();
            this.defaultSel = in.readString();
            this.cannotSel = in.readString();
            this.txt = in.readString();
            this.html = in.readString();
        }

        /**
         * The outer constructor passes this creator to createTypedArrayList to rebuild each
         * passenger in pslist.
         */
        public static final Parcelable.Creator<Ps> CREATOR = new Parcelable.Creator<Ps>() {
            @Override
            public Ps createFromParcel(Parcel source) {
                return new Ps(source);
            }

            @Override
            public Ps[] newArray(int size) {
                return new Ps[size];
            }
        };
    }

    /**
     * One flight segment in segs, made of twelve strings; it is parcelled only as a typed-list
     * element, so its class name is never written.
     */
    public static class FlightSeg implements Parcelable {
        //segmention：包含以下属性
        //航司,航班号,日期,起飞时间,到达时间,起飞机场三字码,到达机场三字码,出发城市,到达城市,改签费,利润点比例
        //改签规则结构参见如下
        private String com=""; // 航司
        private String no=""; // 航班号
        private String date=""; // 日期
        private String st=""; // 起飞时间
        private String et=""; // 到达时间
        private String sc=""; // 起飞机场三字码
        private String ec=""; // 到达机场三字码
        private String s=""; // 出发城市
        private String e=""; // 到达城市
        private String t=""; // 改签费
        private String rule=""; // 利润点比例
        private String segparam=""; // 航班来源 航班来源(空格分隔,外圈是大类,内圈是小类,暂不支持多级)

        public String getCom() {
            return com;
        }

        public String getDate() {
            return date;
        }

        public String getE() {
            return e;
        }

        public String getEc() {
            return ec;
        }

        public String getEt() {
            return et;
        }

        public String getNo() {
            return no;
        }

        public String getRule() {
            return rule;
        }

        public String getS() {
            return s;
        }

        public String getSc() {
            return sc;
        }

        public String getSegparam() {
            return segparam;
        }

        public String getSt() {
            return st;
        }

        public String getT() {
            return t;
        }

        public void setCom(String com) {
            this.com = com;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setE(String e) {
            this.e = e;
        }

        public void setEc(String ec) {
            this.ec = ec;
        }

        public void setEt(String et) {
            this.et = et;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public void setS(String s) {
            this.s = s;
        }

        public void setSc(String sc) {
            this.sc = sc;
        }

        public void setSegparam(String segparam) {
            this.segparam = segparam;
        }

        public void setSt(String st) {
            this.st = st;
        }

        public void setT(String t) {
            this.t = t;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the twelve strings in declaration order, ending with rule and then segparam; the
         * constructor below reads them back in the same order.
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
            dest.writeString(this.s);
            dest.writeString(this.e);
            dest.writeString(this.t);
            dest.writeString(this.rule);
            dest.writeString(this.segparam);
        }

        public FlightSeg() {
        }

        /**
         * A segment whose strings were null when written reads back with those fields null, not
         * with the empty-string defaults.
         */
        protected FlightSeg(Parcel in) {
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
            this.rule = in.readString();
            this.segparam = in.readString();
        }

        /**
         * Passed to createTypedArrayList by the outer constructor to rebuild every segment in
         * segs.
         */
        public static final Parcelable.Creator<FlightSeg> CREATOR = new Parcelable.Creator<FlightSeg>() {
            @Override
            public FlightSeg createFromParcel(Parcel source) {
                return new FlightSeg(source);
            }

            @Override
            public FlightSeg[] newArray(int size) {
                return new FlightSeg[size];
            }
        };
    }

    /**
     * Notice text for the refund or change screen: eight strings plus three Rules lists, adtRules,
     * chdRules and infRules.
     */
    public static class Info implements Parcelable {
        //<info title type content rule prompt clause button gotxt>
        //title 标题
        //content 内容
        //rule 信息规则
        //prompt 提示
        //clause 退票说明
        //click 点击
        private String title = "";
        private String content = "";
        private String rule = "";
        private String prompt = "";
        private String clause = "";
        private String button = "";
        private String gotxt = "";
        private String desc = "";
        /**
         * The three Rules lists have no initializer, so on a new Info they stay null until set;
         * writeTypedList writes a null marker for them and createTypedArrayList returns null, so
         * callers must check their getters for null.
         */
        private List<Rules> adtRules;
        private List<Rules> chdRules;
        private List<Rules> infRules;

        public List<Rules> getAdtRules() {
            return adtRules;
        }

        public String getButton() {
            return button;
        }

        public List<Rules> getChdRules() {
            return chdRules;
        }

        public String getClause() {
            return clause;
        }

        public String getContent() {
            return content;
        }

        public String getDesc() {
            return desc;
        }

        public String getGotxt() {
            return gotxt;
        }

        public List<Rules> getInfRules() {
            return infRules;
        }

        public String getPrompt() {
            return prompt;
        }

        public String getRule() {
            return rule;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Keeps the caller's list object; the same holds for setChdRules and setInfRules.
         */
        public void setAdtRules(List<Rules> adtRules) {
            this.adtRules = adtRules;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public void setChdRules(List<Rules> chdRules) {
            this.chdRules = chdRules;
        }

        public void setClause(String clause) {
            this.clause = clause;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setGotxt(String gotxt) {
            this.gotxt = gotxt;
        }

        public void setInfRules(List<Rules> infRules) {
            this.infRules = infRules;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * All eight strings are written first, then the three lists in adt, chd, inf order; the
         * constructor must keep both groups and the order within them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.rule);
            dest.writeString(this.prompt);
            dest.writeString(this.clause);
            dest.writeString(this.button);
            dest.writeString(this.gotxt);
            dest.writeString(this.desc);
            // Each list is written as a count plus elements, or as a null marker when it is null.
            dest.writeTypedList(this.adtRules);
            dest.writeTypedList(this.chdRules);
            dest.writeTypedList(this.infRules);
        }

        public Info() {
        }

        protected Info(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
            this.rule = in.readString();
            this.prompt = in.readString();
            this.clause = in.readString();
            this.button = in.readString();
            this.gotxt = in.readString();
            this.desc = in.readString();
            // Each list is rebuilt with Rules.CREATOR in the same order the lists were written.
            this.adtRules = in.createTypedArrayList(Rules.CREATOR);
            this.chdRules = in.createTypedArrayList(Rules.CREATOR);
            this.infRules = in.createTypedArrayList(Rules.CREATOR);
        }

        /**
         * The outer constructor uses this creator, through readParcelable with Info's class
         * loader, to rebuild the info field.
         */
        public static final Parcelable.Creator<Info> CREATOR = new Parcelable.Creator<Info>() {
            @Override
            public Info createFromParcel(Parcel source) {
                return new Info(source);
            }

            @Override
            public Info[] newArray(int size) {
                return new Info[size];
            }
        };
    }

    /**
     * A title and content pair held in Info's three rule lists; it is parcelled only as a
     * typed-list element.
     */
    public static class Rules implements Parcelable {
        private String title =""; // 规则title
        private String content =""; // 规则内容

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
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

        /**
         * title is written before content, and the constructor reads them in that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.content);
        }

        public Rules() {
        }

        protected Rules(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
        }

        /**
         * Used by Info's constructor for each of the three createTypedArrayList calls.
         */
        public static final Parcelable.Creator<Rules> CREATOR = new Parcelable.Creator<Rules>() {
            @Override
            public Rules createFromParcel(Parcel source) {
                return new Rules(source);
            }

            @Override
            public Rules[] newArray(int size) {
                return new Rules[size];
            }
        };

    }

    /**
     * Delay notice for the screen: a need flag, a title, a description text, a list of
     * KeyValuePair links and a desc string; the need value is stored as given and never checked
     * here.
     */
    public static class Delay implements Parcelable {
        //  <delay title txt>
        //<link title jumpurl jumpparam> ... </link>, ...
        //</delay>
        //title 标题
        //txt 描述
        //link元素(最多2个):
        //title 标题
        //jumpurl 跳转链接地址
        //jumpparam 跳转链接参数信息，跳转链接，getrule.action后跟/rule结点客户端不需要跳转, 由客户端展开显示
        private String need="";// 是否需要 remark:(不需要该节点字段="0", 则不显示，其他情况待定)
        private String title="";//标题
        private String txt="";//描述
        /**
         * Starts empty rather than null; the list sets no size limit of its own, so every
         * KeyValuePair added is written and read back.
         */
        private ArrayList<KeyValuePair> links = new ArrayList<>();
        private String desc= "";

        public String getDesc() {
            return desc;
        }

        public ArrayList<KeyValuePair> getLinks() {
            return links;
        }

        public String getNeed() {
            return need;
        }

        public String getTitle() {
            return title;
        }

        public String getTxt() {
            return txt;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Keeps the caller's list object, and a null argument makes getLinks return null.
         */
        public void setLinks(ArrayList<KeyValuePair> links) {
            this.links = links;
        }

        public void setNeed(String need) {
            this.need = need;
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.need);
            dest.writeString(this.title);
            dest.writeString(this.txt);
            // links is written between txt and desc rather than last, so the constructor has to
            // read it at that same position.
            dest.writeTypedList(this.links);
            dest.writeString(this.desc);
        }

        public Delay() {
        }

        protected Delay(Parcel in) {
            this.need = in.readString();
            this.title = in.readString();
            this.txt = in.readString();
            // Each link is rebuilt with KeyValuePair.CREATOR; a null list written above comes back
            // as null.
            this.links = in.createTypedArrayList(KeyValuePair.CREATOR);
            this.desc = in.readString();
        }

        /**
         * The outer constructor reaches this creator through readParcelable with Delay's class
         * loader when it rebuilds the delay field.
         */
        public static final Parcelable.Creator<Delay> CREATOR = new Parcelable.Creator<Delay>() {
            @Override
            public Delay createFromParcel(Parcel source) {
                return new Delay(source);
            }

            @Override
            public Delay[] newArray(int size) {
                return new Delay[size];
            }
        };
    }
}
