/*
 * Models a nested response as plain objects with getters and setters that can also be flattened
 * into an Android Parcel and rebuilt from one. ShopData holds a list of DatasBean entries and a
 * list of YhqBean entries. Each DatasBean holds a FlightInfoBean (which holds GoBean and BackBean
 * lists), a HuodongBean, a TagBean list and an ExtraBeans, which holds a TagsBeans list. Every
 * class writes its fields in one fixed order in writeToParcel and reads them back in that same
 * order in its protected Parcel constructor, reached through its CREATOR. Nested objects are
 * written through their own writeToParcel, so a parent's parcel layout contains that of every
 * child.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the model. Unparceling a ShopData rebuilds the whole tree below it, because its
 * constructor pulls the datas and yhq lists, and through them every nested bean, out of the same
 * Parcel.
 */
public class ShopData implements Parcelable {

    /**
     * These three ints lead the parcel in the order status, cost, total, and the reader tells them
     * apart only by position.
     */
    private int status;
    private int cost;
    private int total;
    /**
     * Written fourth, as a string, right after the three ints; it may be null until set.
     */
    private String airline;
    /**
     * Parceled with writeTypedList, so only the items' contents are stored and the reader must
     * rebuild them with DatasBean.CREATOR.
     */
    private List<DatasBean> datas;

    public String getAirline() {
        return airline;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    /**
     * Declared below the accessors but written last in the parcel. Where a field is declared has
     * no effect on the parcel layout; only the order of calls in writeToParcel and in the Parcel
     * constructor matters.
     */
    private List<YhqBean> yhq;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object and in any later parcel.
     */
    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * Keeps the passed list by reference; a null list is stored as is.
     */
    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * Same reference behaviour as getDatas. After unparceling this is never null, because the
     * Parcel constructor creates the list before filling it.
     */
    public List<YhqBean> getYhq() {
        return yhq;
    }

    public void setYhq(List<YhqBean> yhq) {
        this.yhq = yhq;
    }

    /**
     * Pair of strings, text and color, parceled in that order. ShopData stores these through
     * writeList, so each one is preceded in the parcel by its class name.
     */
    public static class YhqBean implements Parcelable {

        private String text;
        private String color;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * text must stay ahead of color to match the Parcel constructor. Swapping only one side
         * would give each field the other's value without any error, since both are strings.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.color);
        }

        /**
         * Leaves text and color null until the setters are called.
         */
        public YhqBean() {
        }

        /**
         * Reads the two strings in the order writeToParcel wrote them. Being protected, it is
         * reachable only from the same package or a subclass; other code rebuilds objects through
         * CREATOR.
         */
        protected YhqBean(Parcel in) {
            this.text = in.readString();
            this.color = in.readString();
        }

        /**
         * Android's Parcel looks up this public static field by name to rebuild YhqBean objects.
         * Renaming it or making it non-static breaks unparceling of ShopData's yhq list.
         */
        public static final Parcelable.Creator<YhqBean> CREATOR = new Parcelable.Creator<YhqBean>() {
            @Override
            public YhqBean createFromParcel(Parcel source) {
                return new YhqBean(source);
            }

            @Override
            public YhqBean[] newArray(int size) {
                // Allocates an empty typed array of the requested size, used when an array of
                // YhqBean is read back.
                return new YhqBean[size];
            }
        };
    }

    /**
     * One entry of ShopData's datas list. Its 25 values are written by writeToParcel and read back
     * in the same order by the Parcel constructor; the three nested objects and the tag list are
     * each written through their own parceling code.
     */
    public static class DatasBean implements Parcelable {

        /**
         * Written first through writeParcelable, so a DatasBean's parcel begins with
         * FlightInfoBean's class name followed by its id and lists.
         */
        private FlightInfoBean flight_info;
        private HuodongBean huodong;
        private int type;
        private String productid;
        private String analyseSourceEntry;
        /**
         * Starts as an empty string only for objects made with the no-arg constructor. The Parcel
         * constructor replaces it with whatever was written, so a null set through setFlighttype
         * comes back as null.
         */
        private String flighttype = "";
        private String cabin;
        /**
         * price, diffprice, expire and status are written as four consecutive ints after cabin, so
         * the reader tells them apart only by position.
         */
        private int price;
        private int diffprice;
        private int expire;
        private int status;
        private String param;
        private int top;
        private int pos;
        private String org;
        private String dst;
        private String dcitycn;
        private String acitycn;
        private String orgcn;
        private String dstcn;
        private String date;
        private String rdate;
        private String directfirst;
        /**
         * Typed as the top-level ShopData.ExtraBeans, not the nested DatasBean.ExtraBean, so it is
         * parceled with the ten-value layout of ExtraBeans.
         */
        private ExtraBeans extra;
        /**
         * Parceled with writeTypedList between param and top, not at the end where it is declared.
         */
        private List<TagBean> tag;

        public FlightInfoBean getFlight_info() {
            return flight_info;
        }

        public void setFlight_info(FlightInfoBean flight_info) {
            this.flight_info = flight_info;
        }

        public HuodongBean getHuodong() {
            return huodong;
        }

        public void setHuodong(HuodongBean huodong) {
            this.huodong = huodong;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getAnalyseSourceEntry() {
            return analyseSourceEntry;
        }

        public void setAnalyseSourceEntry(String analyseSourceEntry) {
            this.analyseSourceEntry = analyseSourceEntry;
        }

        public String getFlighttype() {
            return flighttype;
        }

        public void setFlighttype(String flighttype) {
            this.flighttype = flighttype;
        }

        public String getCabin() {
            return cabin;
        }

        public void setCabin(String cabin) {
            this.cabin = cabin;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getDiffprice() {
            return diffprice;
        }

        public void setDiffprice(int diffprice) {
            this.diffprice = diffprice;
        }

        public int getExpire() {
            return expire;
        }

        public void setExpire(int expire) {
            this.expire = expire;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public String getOrg() {
            return org;
        }

        public void setOrg(String org) {
            this.org = org;
        }

        public String getDst() {
            return dst;
        }

        public void setDst(String dst) {
            this.dst = dst;
        }

        public String getDcitycn() {
            return dcitycn;
        }

        public void setDcitycn(String dcitycn) {
            this.dcitycn = dcitycn;
        }

        public String getAcitycn() {
            return acitycn;
        }

        public void setAcitycn(String acitycn) {
            this.acitycn = acitycn;
        }

        public String getOrgcn() {
            return orgcn;
        }

        public void setOrgcn(String orgcn) {
            this.orgcn = orgcn;
        }

        public String getDstcn() {
            return dstcn;
        }

        public void setDstcn(String dstcn) {
            this.dstcn = dstcn;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getRdate() {
            return rdate;
        }

        public void setRdate(String rdate) {
            this.rdate = rdate;
        }

        public String getDirectfirst() {
            return directfirst;
        }

        public void setDirectfirst(String directfirst) {
            this.directfirst = directfirst;
        }

        public ExtraBeans getExtra() {
            return extra;
        }

        public void setExtra(ExtraBeans extra) {
            this.extra = extra;
        }

        public List<TagBean> getTag() {
            return tag;
        }

        public void setTag(List<TagBean> tag) {
            this.tag = tag;
        }

        /**
         * Holds the go and back lists of a DatasBean together with an id string. It is the first
         * value of DatasBean's parcel, written with its class name in front so DatasBean's reader
         * can rebuild it with readParcelable.
         */
        public static class FlightInfoBean implements Parcelable {

            private String flightinfoid;
            /**
             * Parceled with writeTypedList and read with createTypedArrayList, so the items carry
             * no class names and GoBean.CREATOR rebuilds them.
             */
            private List<GoBean> go;
            /**
             * Parceled with writeList instead, so each BackBean is stored with its class name and
             * read back by readList through the class loader. The two lists therefore have
             * different parcel layouts even though their element classes have the same fields.
             */
            private List<BackBean> back;

            public String getFlightinfoid() {
                return flightinfoid;
            }

            public void setFlightinfoid(String flightinfoid) {
                this.flightinfoid = flightinfoid;
            }

            public List<GoBean> getGo() {
                return go;
            }

            public void setGo(List<GoBean> go) {
                this.go = go;
            }

            public List<BackBean> getBack() {
                return back;
            }

            public void setBack(List<BackBean> back) {
                this.back = back;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.flightinfoid);
                dest.writeTypedList(this.go);
                dest.writeList(this.back);
            }

            /**
             * Leaves flightinfoid, go and back null until set; unlike an unparceled instance, back
             * is null here.
             */
            public FlightInfoBean() {
            }

            protected FlightInfoBean(Parcel in) {
                this.flightinfoid = in.readString();
                this.go = in.createTypedArrayList(GoBean.CREATOR);
                // readList appends into an existing list rather than returning one, so the list is
                // created first. This also means back is a non-null list after unparceling, even
                // when it is empty.
                this.back = new ArrayList<BackBean>();
                in.readList(this.back, BackBean.class.getClassLoader());
            }

            public static final Parcelable.Creator<FlightInfoBean> CREATOR = new Parcelable.Creator<FlightInfoBean>() {
                @Override
                public FlightInfoBean createFromParcel(Parcel source) {
                    return new FlightInfoBean(source);
                }

                @Override
                public FlightInfoBean[] newArray(int size) {
                    return new FlightInfoBean[size];
                }
            };

            /**
             * One entry of FlightInfoBean's back list: 24 values, namely 19 strings, two longs and
             * three ints, parceled in one fixed order. Its fields and parcel layout match GoBean's
             * one for one, but the two are separate classes, so a change to one does not carry
             * over to the other.
             */
            public static class BackBean implements Parcelable {

                private String fn;
                private String accode;
                private String da;
                private String aa;
                private String src;
                /**
                 * The two times are longs written with writeLong. Writing them with writeInt on
                 * one side only would shift every later value.
                 */
                private long departuretime;
                private long arrivingtime;
                private String proximaterate;
                private String dterminal;
                private String aterminal;
                private String dcitycode;
                private String acitycode;
                private String optfn;
                /**
                 * isshare, wifi and dcnum are the only ints. They sit at positions 14, 15 and 19
                 * of the parcel, between strings, so any added field must keep write and read
                 * aligned around them.
                 */
                private int isshare;
                private int wifi;
                private String redeye;
                private String planecode;
                private String planeyear;
                private int dcnum;
                private String daname;
                private String aaname;
                private String dcityname;
                private String acityname;
                private String acname;

                public String getFn() {
                    return fn;
                }

                public void setFn(String fn) {
                    this.fn = fn;
                }

                public String getAccode() {
                    return accode;
                }

                public void setAccode(String accode) {
                    this.accode = accode;
                }

                public String getDa() {
                    return da;
                }

                public void setDa(String da) {
                    this.da = da;
                }

                public String getAa() {
                    return aa;
                }

                public void setAa(String aa) {
                    this.aa = aa;
                }

                public String getSrc() {
                    return src;
                }

                public void setSrc(String src) {
                    this.src = src;
                }

                public long getDeparturetime() {
                    return departuretime;
                }

                public void setDeparturetime(long departuretime) {
                    this.departuretime = departuretime;
                }

                public long getArrivingtime() {
                    return arrivingtime;
                }

                public void setArrivingtime(long arrivingtime) {
                    this.arrivingtime = arrivingtime;
                }

                public String getProximaterate() {
                    return proximaterate;
                }

                public void setProximaterate(String proximaterate) {
                    this.proximaterate = proximaterate;
                }

                public String getDterminal() {
                    return dterminal;
                }

                public void setDterminal(String dterminal) {
                    this.dterminal = dterminal;
                }

                public String getAterminal() {
                    return aterminal;
                }

                public void setAterminal(String aterminal) {
                    this.aterminal = aterminal;
                }

                public String getDcitycode() {
                    return dcitycode;
                }

                public void setDcitycode(String dcitycode) {
                    this.dcitycode = dcitycode;
                }

                public String getAcitycode() {
                    return acitycode;
                }

                public void setAcitycode(String acitycode) {
                    this.acitycode = acitycode;
                }

                public String getOptfn() {
                    return optfn;
                }

                public void setOptfn(String optfn) {
                    this.optfn = optfn;
                }

                public int getIsshare() {
                    return isshare;
                }

                public void setIsshare(int isshare) {
                    this.isshare = isshare;
                }

                public int getWifi() {
                    return wifi;
                }

                public void setWifi(int wifi) {
                    this.wifi = wifi;
                }

                public String getRedeye() {
                    return redeye;
                }

                public void setRedeye(String redeye) {
                    this.redeye = redeye;
                }

                public String getPlanecode() {
                    return planecode;
                }

                public void setPlanecode(String planecode) {
                    this.planecode = planecode;
                }

                public String getPlaneyear() {
                    return planeyear;
                }

                public void setPlaneyear(String planeyear) {
                    this.planeyear = planeyear;
                }

                public int getDcnum() {
                    return dcnum;
                }

                public void setDcnum(int dcnum) {
                    this.dcnum = dcnum;
                }

                public String getDaname() {
                    return daname;
                }

                public void setDaname(String daname) {
                    this.daname = daname;
                }

                public String getAaname() {
                    return aaname;
                }

                public void setAaname(String aaname) {
                    this.aaname = aaname;
                }

                public String getDcityname() {
                    return dcityname;
                }

                public void setDcityname(String dcityname) {
                    this.dcityname = dcityname;
                }

                public String getAcityname() {
                    return acityname;
                }

                public void setAcityname(String acityname) {
                    this.acityname = acityname;
                }

                public String getAcname() {
                    return acname;
                }

                public void setAcname(String acname) {
                    this.acname = acname;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes all 24 fields in declaration order, and the constructor reads them in
                 * that same order. For example, a leg with departuretime 1000 and arrivingtime
                 * 4600 writes 1000 and 4600 as the sixth and seventh values, and the reader
                 * assigns the sixth to departuretime.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.fn);
                    dest.writeString(this.accode);
                    dest.writeString(this.da);
                    dest.writeString(this.aa);
                    dest.writeString(this.src);
                    dest.writeLong(this.departuretime);
                    dest.writeLong(this.arrivingtime);
                    dest.writeString(this.proximaterate);
                    dest.writeString(this.dterminal);
                    dest.writeString(this.aterminal);
                    dest.writeString(this.dcitycode);
                    dest.writeString(this.acitycode);
                    dest.writeString(this.optfn);
                    dest.writeInt(this.isshare);
                    dest.writeInt(this.wifi);
                    dest.writeString(this.redeye);
                    dest.writeString(this.planecode);
                    dest.writeString(this.planeyear);
                    dest.writeInt(this.dcnum);
                    dest.writeString(this.daname);
                    dest.writeString(this.aaname);
                    dest.writeString(this.dcityname);
                    dest.writeString(this.acityname);
                    dest.writeString(this.acname);
                }

                public BackBean() {
                }

                /**
                 * Mirrors writeToParcel step for step. Any field added or moved there must be
                 * added or moved here at the same position.
                 */
                protected BackBean(Parcel in) {
                    this.fn = in.readString();
                    this.accode = in.readString();
                    this.da = in.readString();
                    this.aa = in.readString();
                    this.src = in.readString();
                    this.departuretime = in.readLong();
                    this.arrivingtime = in.readLong();
                    this.proximaterate = in.readString();
                    this.dterminal = in.readString();
                    this.aterminal = in.readString();
                    this.dcitycode = in.readString();
                    this.acitycode = in.readString();
                    this.optfn = in.readString();
                    this.isshare = in.readInt();
                    this.wifi = in.readInt();
                    this.redeye = in.readString();
                    this.planecode = in.readString();
                    this.planeyear = in.readString();
                    this.dcnum = in.readInt();
                    this.daname = in.readString();
                    this.aaname = in.readString();
                    this.dcityname = in.readString();
                    this.acityname = in.readString();
                    this.acname = in.readString();
                }

                /**
                 * Found by name through reflection when readList rebuilds the back list, because
                 * writeList stored each item with its class name.
                 */
                public static final Parcelable.Creator<BackBean> CREATOR = new Parcelable.Creator<BackBean>() {
                    @Override
                    public BackBean createFromParcel(Parcel source) {
                        return new BackBean(source);
                    }

                    @Override
                    public BackBean[] newArray(int size) {
                        return new BackBean[size];
                    }
                };
            }

            /**
             * One entry of FlightInfoBean's go list, with the same 24 fields and parcel order as
             * BackBean. Unlike BackBean, its items are written without class names, through
             * writeTypedList.
             */
            public static class GoBean implements Parcelable {

                private String fn;
                private String accode;
                private String da;
                private String aa;
                private String src;
                private long departuretime;
                private long arrivingtime;
                private String proximaterate;
                private String dterminal;
                private String aterminal;
                private String dcitycode;
                private String acitycode;
                private String optfn;
                private int isshare;
                private int wifi;
                private String redeye;
                private String planecode;
                private String planeyear;
                private int dcnum;
                private String daname;
                private String aaname;
                private String dcityname;
                private String acityname;
                private String acname;

                public String getFn() {
                    return fn;
                }

                public void setFn(String fn) {
                    this.fn = fn;
                }

                public String getAccode() {
                    return accode;
                }

                public void setAccode(String accode) {
                    this.accode = accode;
                }

                public String getDa() {
                    return da;
                }

                public void setDa(String da) {
                    this.da = da;
                }

                public String getAa() {
                    return aa;
                }

                public void setAa(String aa) {
                    this.aa = aa;
                }

                public String getSrc() {
                    return src;
                }

                public void setSrc(String src) {
                    this.src = src;
                }

                public long getDeparturetime() {
                    return departuretime;
                }

                public void setDeparturetime(long departuretime) {
                    this.departuretime = departuretime;
                }

                public long getArrivingtime() {
                    return arrivingtime;
                }

                public void setArrivingtime(long arrivingtime) {
                    this.arrivingtime = arrivingtime;
                }

                public String getProximaterate() {
                    return proximaterate;
                }

                public void setProximaterate(String proximaterate) {
                    this.proximaterate = proximaterate;
                }

                public String getDterminal() {
                    return dterminal;
                }

                public void setDterminal(String dterminal) {
                    this.dterminal = dterminal;
                }

                public String getAterminal() {
                    return aterminal;
                }

                public void setAterminal(String aterminal) {
                    this.aterminal = aterminal;
                }

                public String getDcitycode() {
                    return dcitycode;
                }

                public void setDcitycode(String dcitycode) {
                    this.dcitycode = dcitycode;
                }

                public String getAcitycode() {
                    return acitycode;
                }

                public void setAcitycode(String acitycode) {
                    this.acitycode = acitycode;
                }

                public String getOptfn() {
                    return optfn;
                }

                public void setOptfn(String optfn) {
                    this.optfn = optfn;
                }

                public int getIsshare() {
                    return isshare;
                }

                public void setIsshare(int isshare) {
                    this.isshare = isshare;
                }

                public int getWifi() {
                    return wifi;
                }

                public void setWifi(int wifi) {
                    this.wifi = wifi;
                }

                public String getRedeye() {
                    return redeye;
                }

                public void setRedeye(String redeye) {
                    this.redeye = redeye;
                }

                public String getPlanecode() {
                    return planecode;
                }

                public void setPlanecode(String planecode) {
                    this.planecode = planecode;
                }

                public String getPlaneyear() {
                    return planeyear;
                }

                public void setPlaneyear(String planeyear) {
                    this.planeyear = planeyear;
                }

                public int getDcnum() {
                    return dcnum;
                }

                public void setDcnum(int dcnum) {
                    this.dcnum = dcnum;
                }

                public String getDaname() {
                    return daname;
                }

                public void setDaname(String daname) {
                    this.daname = daname;
                }

                public String getAaname() {
                    return aaname;
                }

                public void setAaname(String aaname) {
                    this.aaname = aaname;
                }

                public String getDcityname() {
                    return dcityname;
                }

                public void setDcityname(String dcityname) {
                    this.dcityname = dcityname;
                }

                public String getAcityname() {
                    return acityname;
                }

                public void setAcityname(String acityname) {
                    this.acityname = acityname;
                }

                public String getAcname() {
                    return acname;
                }

                public void setAcname(String acname) {
                    this.acname = acname;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Same order as BackBean.writeToParcel. The constructor depends on five strings,
                 * then the two longs, then six strings, two ints, three strings, one int and five
                 * strings.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.fn);
                    dest.writeString(this.accode);
                    dest.writeString(this.da);
                    dest.writeString(this.aa);
                    dest.writeString(this.src);
                    dest.writeLong(this.departuretime);
                    dest.writeLong(this.arrivingtime);
                    dest.writeString(this.proximaterate);
                    dest.writeString(this.dterminal);
                    dest.writeString(this.aterminal);
                    dest.writeString(this.dcitycode);
                    dest.writeString(this.acitycode);
                    dest.writeString(this.optfn);
                    dest.writeInt(this.isshare);
                    dest.writeInt(this.wifi);
                    dest.writeString(this.redeye);
                    dest.writeString(this.planecode);
                    dest.writeString(this.planeyear);
                    dest.writeInt(this.dcnum);
                    dest.writeString(this.daname);
                    dest.writeString(this.aaname);
                    dest.writeString(this.dcityname);
                    dest.writeString(this.acityname);
                    dest.writeString(this.acname);
                }

                public GoBean() {
                }

                /**
                 * Reads back in the exact write order. A read skipped or added here shifts every
                 * later field onto the wrong value.
                 */
                protected GoBean(Parcel in) {
                    this.fn = in.readString();
                    this.accode = in.readString();
                    this.da = in.readString();
                    this.aa = in.readString();
                    this.src = in.readString();
                    this.departuretime = in.readLong();
                    this.arrivingtime = in.readLong();
                    this.proximaterate = in.readString();
                    this.dterminal = in.readString();
                    this.aterminal = in.readString();
                    this.dcitycode = in.readString();
                    this.acitycode = in.readString();
                    this.optfn = in.readString();
                    this.isshare = in.readInt();
                    this.wifi = in.readInt();
                    this.redeye = in.readString();
                    this.planecode = in.readString();
                    this.planeyear = in.readString();
                    this.dcnum = in.readInt();
                    this.daname = in.readString();
                    this.aaname = in.readString();
                    this.dcityname = in.readString();
                    this.acityname = in.readString();
                    this.acname = in.readString();
                }

                /**
                 * Passed directly to createTypedArrayList when FlightInfoBean is unparceled, so
                 * the go list is rebuilt without class-name lookups.
                 */
                public static final Parcelable.Creator<GoBean> CREATOR = new Parcelable.Creator<GoBean>() {
                    @Override
                    public GoBean createFromParcel(Parcel source) {
                        return new GoBean(source);
                    }

                    @Override
                    public GoBean[] newArray(int size) {
                        return new GoBean[size];
                    }
                };
            }
        }

        /**
         * Five strings, parceled in declaration order as the second value of DatasBean, through
         * writeParcelable.
         */
        public static class HuodongBean implements Parcelable {

            private String tag;
            private String title;
            private String jumpurl;
            private String color;
            private String desc;

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getJumpurl() {
                return jumpurl;
            }

            public void setJumpurl(String jumpurl) {
                this.jumpurl = jumpurl;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.tag);
                dest.writeString(this.title);
                dest.writeString(this.jumpurl);
                dest.writeString(this.color);
                dest.writeString(this.desc);
            }

            /**
             * Leaves all five strings null until the setters run.
             */
            public HuodongBean() {
            }

            /**
             * Reached through CREATOR when DatasBean calls readParcelable with this class's
             * loader; reads tag, title, jumpurl, color and desc in write order.
             */
            protected HuodongBean(Parcel in) {
                this.tag = in.readString();
                this.title = in.readString();
                this.jumpurl = in.readString();
                this.color = in.readString();
                this.desc = in.readString();
            }

            public static final Parcelable.Creator<HuodongBean> CREATOR = new Parcelable.Creator<HuodongBean>() {
                @Override
                public HuodongBean createFromParcel(Parcel source) {
                    return new HuodongBean(source);
                }

                @Override
                public HuodongBean[] newArray(int size) {
                    return new HuodongBean[size];
                }
            };
        }

        /**
         * Pair of text and color used in DatasBean's tag list. It has the same two-string layout
         * as YhqBean but is a separate type with its own CREATOR.
         */
        public static class TagBean implements Parcelable {
            private String text;
            private String color;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.text);
                dest.writeString(this.color);
            }

            public TagBean() {
            }

            /**
             * Reads text then color, matching writeToParcel.
             */
            protected TagBean(Parcel in) {
                this.text = in.readString();
                this.color = in.readString();
            }

            /**
             * Passed to createTypedArrayList by DatasBean's Parcel constructor to rebuild the tag
             * list.
             */
            public static final Parcelable.Creator<TagBean> CREATOR = new Parcelable.Creator<TagBean>() {
                @Override
                public TagBean createFromParcel(Parcel source) {
                    return new TagBean(source);
                }

                @Override
                public TagBean[] newArray(int size) {
                    return new TagBean[size];
                }
            };
        }

        /**
         * Two ints, adt then chd, parceled in that order. DatasBean's extra field is typed
         * ExtraBeans rather than this class, and ExtraBeans keeps its own adt and chd as strings,
         * so values moved between the two types need converting.
         */
        public static class ExtraBean implements Parcelable {
            private int adt;
            private int chd;

            public int getAdt() {
                return adt;
            }

            public void setAdt(int adt) {
                this.adt = adt;
            }

            public int getChd() {
                return chd;
            }

            public void setChd(int chd) {
                this.chd = chd;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.adt);
                dest.writeInt(this.chd);
            }

            public ExtraBean() {
            }

            /**
             * Reads adt then chd with readInt, matching writeToParcel.
             */
            protected ExtraBean(Parcel in) {
                this.adt = in.readInt();
                this.chd = in.readInt();
            }

            public static final Parcelable.Creator<ExtraBean> CREATOR = new Parcelable.Creator<ExtraBean>() {
                @Override
                public ExtraBean createFromParcel(Parcel source) {
                    return new ExtraBean(source);
                }

                @Override
                public ExtraBean[] newArray(int size) {
                    return new ExtraBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 25 values: the flight_info and huodong objects first, then scalars and strings,
         * the tag list after param, and extra last. The Parcel constructor reads the same
         * sequence, so a DatasBean with price 300 and diffprice 50 writes 300 as the eighth value
         * and 50 as the ninth; swapping only those two writes would silently exchange the two
         * amounts on the receiving side.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable stores the class name before the object's own fields and passes
            // flags on to the nested writeToParcel.
            dest.writeParcelable(this.flight_info, flags);
            dest.writeParcelable(this.huodong, flags);
            dest.writeInt(this.type);
            dest.writeString(this.productid);
            dest.writeString(this.analyseSourceEntry);
            dest.writeString(this.flighttype);
            dest.writeString(this.cabin);
            dest.writeInt(this.price);
            dest.writeInt(this.diffprice);
            dest.writeInt(this.expire);
            dest.writeInt(this.status);
            dest.writeString(this.param);
            // The tag list is written here, between param and top, and the constructor reads it at
            // the same point.
            dest.writeTypedList(this.tag);
            dest.writeInt(this.top);
            dest.writeInt(this.pos);
            dest.writeString(this.org);
            dest.writeString(this.dst);
            dest.writeString(this.dcitycn);
            dest.writeString(this.acitycn);
            dest.writeString(this.orgcn);
            dest.writeString(this.dstcn);
            dest.writeString(this.date);
            dest.writeString(this.rdate);
            dest.writeString(this.directfirst);
            // extra is written last, with its class name, so the ExtraBeans layout follows every
            // DatasBean scalar.
            dest.writeParcelable(this.extra, flags);
        }

        /**
         * Leaves objects and strings null and ints at zero, except flighttype, which starts empty.
         */
        public DatasBean() {
        }

        protected DatasBean(Parcel in) {
            // readParcelable needs a class loader that can see FlightInfoBean to resolve the class
            // name that writeParcelable wrote; huodong and extra follow the same pattern.
            this.flight_info = in.readParcelable(FlightInfoBean.class.getClassLoader());
            this.huodong = in.readParcelable(HuodongBean.class.getClassLoader());
            this.type = in.readInt();
            this.productid = in.readString();
            this.analyseSourceEntry = in.readString();
            this.flighttype = in.readString();
            this.cabin = in.readString();
            this.price = in.readInt();
            this.diffprice = in.readInt();
            this.expire = in.readInt();
            this.status = in.readInt();
            this.param = in.readString();
            // Reads the tag list at the position it was written, after param and before top.
            this.tag = in.createTypedArrayList(TagBean.CREATOR);
            this.top = in.readInt();
            this.pos = in.readInt();
            this.org = in.readString();
            this.dst = in.readString();
            this.dcitycn = in.readString();
            this.acitycn = in.readString();
            this.orgcn = in.readString();
            this.dstcn = in.readString();
            this.date = in.readString();
            this.rdate = in.readString();
            this.directfirst = in.readString();
            // Uses the ExtraBeans loader, matching the declared type of extra rather than the
            // nested ExtraBean class.
            this.extra = in.readParcelable(ExtraBeans.class.getClassLoader());
        }

        /**
         * Handed to createTypedArrayList by ShopData's Parcel constructor to rebuild the datas
         * list.
         */
        public static final Parcelable.Creator<DatasBean> CREATOR = new Parcelable.Creator<DatasBean>() {
            @Override
            public DatasBean createFromParcel(Parcel source) {
                return new DatasBean(source);
            }

            @Override
            public DatasBean[] newArray(int size) {
                return new DatasBean[size];
            }
        };
    }

    /**
     * Holds the extra object of a DatasBean: seven strings that start empty, a TagsBeans list and
     * two more strings, parceled as ten values in declaration order.
     */
    public static class ExtraBeans implements Parcelable {
        /**
         * The empty-string defaults hold only for objects made with the no-arg constructor;
         * unparceling sets each field to whatever string was written, null included.
         */
        private String flagUrl = "";
        private String picUrl = "";
        private String productId = "";
        private String shortDesc = "";
        private String subTitle = "";
        private String title = "";
        private String url = "";
        private List<TagsBeans> tags;
        /**
         * adt and chd have no default and stay null until set; here they are strings, unlike the
         * ints of DatasBean.ExtraBean.
         */
        private String adt;
        private String chd;

        public String getFlagUrl() {
            return flagUrl;
        }

        public void setFlagUrl(String flagUrl) {
            this.flagUrl = flagUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public void setShortDesc(String shortDesc) {
            this.shortDesc = shortDesc;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<TagsBeans> getTags() {
            return tags;
        }

        public void setTags(List<TagsBeans> tags) {
            this.tags = tags;
        }

        public String getAdt() {
            return adt;
        }

        public void setAdt(String adt) {
            this.adt = adt;
        }

        public String getChd() {
            return chd;
        }

        public void setChd(String chd) {
            this.chd = chd;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.flagUrl);
            dest.writeString(this.picUrl);
            dest.writeString(this.productId);
            dest.writeString(this.shortDesc);
            dest.writeString(this.subTitle);
            dest.writeString(this.title);
            dest.writeString(this.url);
            // tags is written as a typed list without class names, so the reader must use
            // TagsBeans.CREATOR at the same position, between url and adt.
            dest.writeTypedList(this.tags);
            dest.writeString(this.adt);
            dest.writeString(this.chd);
        }

        /**
         * Keeps the empty-string defaults for the seven strings, while tags, adt and chd stay
         * null.
         */
        public ExtraBeans() {
        }

        /**
         * Reads the ten values in write order, rebuilding tags through TagsBeans.CREATOR in the
         * eighth position.
         */
        protected ExtraBeans(Parcel in) {
            this.flagUrl = in.readString();
            this.picUrl = in.readString();
            this.productId = in.readString();
            this.shortDesc = in.readString();
            this.subTitle = in.readString();
            this.title = in.readString();
            this.url = in.readString();
            this.tags = in.createTypedArrayList(TagsBeans.CREATOR);
            this.adt = in.readString();
            this.chd = in.readString();
        }

        /**
         * Resolved by name when DatasBean's readParcelable rebuilds extra from the class name
         * written before it.
         */
        public static final Parcelable.Creator<ExtraBeans> CREATOR = new Parcelable.Creator<ExtraBeans>() {
            @Override
            public ExtraBeans createFromParcel(Parcel source) {
                return new ExtraBeans(source);
            }

            @Override
            public ExtraBeans[] newArray(int size) {
                return new ExtraBeans[size];
            }
        };
    }

    /**
     * Three strings, level, subTitle and title, each starting empty; stored in the tags list of
     * ExtraBeans.
     */
    public static class TagsBeans implements Parcelable {
        private String level = "";
        private String subTitle = "";
        private String title = "";

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes level, subTitle and title, and the constructor reads them in that order. An unset
         * field keeps its empty string across a round trip, while one set to null comes back null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.level);
            dest.writeString(this.subTitle);
            dest.writeString(this.title);
        }

        public TagsBeans() {
        }

        protected TagsBeans(Parcel in) {
            this.level = in.readString();
            this.subTitle = in.readString();
            this.title = in.readString();
        }

        /**
         * Passed to createTypedArrayList when ExtraBeans is unparceled.
         */
        public static final Parcelable.Creator<TagsBeans> CREATOR = new Parcelable.Creator<TagsBeans>() {
            @Override
            public TagsBeans createFromParcel(Parcel source) {
                return new TagsBeans(source);
            }

            @Override
            public TagsBeans[] newArray(int size) {
                return new TagsBeans[size];
            }
        };
    }

    /**
     * Returns 0 because no value in the tree holds a file descriptor; every nested bean returns 0
     * as well.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes status, cost, total, airline, datas and yhq in that order. For example, a ShopData
     * with status 1, cost 200 and total 3 writes the ints 1, 200 and 3 first; since the reader
     * assigns them by position alone, swapping two of these writes would put 200 into status with
     * no error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeInt(this.cost);
        dest.writeInt(this.total);
        dest.writeString(this.airline);
        // datas goes through writeTypedList, so each DatasBean is written without its class name,
        // and the reader depends on DatasBean.CREATOR being used at this exact point.
        dest.writeTypedList(this.datas);
        // yhq goes through writeList, which stores each element with a type marker and its class
        // name, so it is read back with readList rather than a typed call.
        dest.writeList(this.yhq);
    }

    /**
     * Leaves the ints at zero and airline and both lists null until set.
     */
    public ShopData() {
    }

    /**
     * Reads the six values in write order. Reading datas with readList or yhq with
     * createTypedArrayList would misread the stream, because the two lists were written in
     * different formats.
     */
    protected ShopData(Parcel in) {
        this.status = in.readInt();
        this.cost = in.readInt();
        this.total = in.readInt();
        this.airline = in.readString();
        this.datas = in.createTypedArrayList(DatasBean.CREATOR);
        // readList fills an existing list instead of returning one, so yhq is created here first;
        // it is therefore never null after unparceling.
        this.yhq = new ArrayList<YhqBean>();
        in.readList(this.yhq, YhqBean.class.getClassLoader());
    }

    /**
     * Public static CREATOR that Android's Parcel uses to rebuild ShopData, for example when it is
     * read back with readParcelable.
     */
    public static final Parcelable.Creator<ShopData> CREATOR = new Parcelable.Creator<ShopData>() {
        @Override
        public ShopData createFromParcel(Parcel source) {
            return new ShopData(source);
        }

        @Override
        public ShopData[] newArray(int size) {
            return new ShopData[size];
        }
    };
}
