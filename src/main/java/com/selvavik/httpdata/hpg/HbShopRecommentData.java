/*
 * Holds a recommendation response and lets it cross Android component or process boundaries
 * through the Parcel mechanism. The outer object carries three ints plus two lists, one of entries
 * and one of banners. Each entry can nest flight details with go and back segment lists, a list of
 * reason labels, and an extra block that itself nests tag entries and one goods tag. Every type
 * writes its fields in one fixed order in writeToParcel and reads them back in that same order in
 * its Parcel constructor, which its static CREATOR calls. Writing the outer object therefore walks
 * the whole tree depth first, and reading rebuilds it through each nested CREATOR.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Parcelable} object.
 */
public class HbShopRecommentData implements Parcelable{
    /**
     * These are plain ints with no range check. They go into the parcel first, in the order
     * status, total, cost.
     */
    private int status;
    private int total;
    private int cost;
    /**
     * Starts as an empty list, so getDatas on a freshly built object returns an empty list rather
     * than null. The parcel constructor replaces this list with a new one anyway.
     */
    private List<DatasBean> datas = new ArrayList<>();
    /**
     * Same empty default as datas, and also replaced on unparceling.
     */
    private List<BannerBean> banner = new ArrayList<>();

    /**
     * Android looks up this static field by name when it unparcels the outer object, for example
     * from a Bundle. createFromParcel hands the Parcel to the protected constructor. newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<HbShopRecommentData> CREATOR = new Creator<HbShopRecommentData>() {
        @Override
        public HbShopRecommentData createFromParcel(Parcel in) {
            return new HbShopRecommentData(in);
        }

        @Override
        public HbShopRecommentData[] newArray(int size) {
            return new HbShopRecommentData[size];
        }
    };

    /**
     * Returns the stored list itself, so callers that add or remove banners change this object
     * directly. getDatas behaves the same way.
     */
    public List<BannerBean> getBanner() {
        return banner;
    }

    public int getCost() {
        return cost;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    /**
     * Accepts null. writeToParcel then writes a count of minus one, and the reader gets back an
     * empty list, not null, as described at the constructor.
     */
    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    /**
     * Zero means the flattened data holds no file descriptors. Every nested type also returns
     * zero.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is a contract with the Parcel constructor below: three ints, then the entry
     * list, then the banner list. Adding, removing or reordering any write without the matching
     * change in the constructor shifts every later read. That yields wrong values or a read
     * failure.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: status 1, total 3 and cost 20 are stored as three consecutive ints. The
        // constructor gets them back into the right fields only because it reads in this same
        // order.
        dest.writeInt(this.status);
        dest.writeInt(this.total);
        dest.writeInt(this.cost);
        // writeList writes the element count and then each element as a tagged value. For these
        // Parcelable beans, each value is the class name followed by the bean's own writeToParcel
        // output. A null list is written as a count of minus one.
        dest.writeList(this.datas);
        dest.writeList(this.banner);
    }

    /**
     * No-argument constructor for objects filled through setters. It keeps the empty-list defaults
     * for both lists.
     */
    public HbShopRecommentData() {
    }

    /**
     * Expects the parcel's read position at the start of this object's data, which is where
     * CREATOR hands it over.
     */
    protected HbShopRecommentData(Parcel in) {
        this.status = in.readInt();
        this.total = in.readInt();
        this.cost = in.readInt();
        // A fresh list is created because readList appends into the list it is given rather than
        // returning one. If minus one was written for a null list, nothing is appended, so a null
        // datas or banner list arrives as an empty list.
        this.datas = new ArrayList<DatasBean>();
        // The class loader lets the framework resolve the class name stored with each element.
        // With a loader that cannot see the nested bean classes, reading fails.
        in.readList(this.datas, DatasBean.class.getClassLoader());
        this.banner = new ArrayList<BannerBean>();
        in.readList(this.banner, BannerBean.class.getClassLoader());
    }
    /**
     * One recommended entry. Its ints, strings and nested objects are flattened in the order fixed
     * by writeToParcel, which is not the order the fields are declared in.
     */
    public static class DatasBean implements Parcelable{
        /**
         * Null by default. The parcel keeps it null, since writeParcelable then writes only a null
         * marker.
         */
        private FlightInfoBean flight_info;
        private String cabin;
        private int price;
        private int type;
        private String productid;
        private String analyseSourceEntry;
        private String flighttype;
        private String picurl;
        private String bigpicurl;
        private String jumpurl;
        private int width;
        private int height;
        private int hint;
        private String title;
        private String subtitle;
        private String buttontext;
        private String org;
        private String dst;
        private String date;
        private String rdate;
        /**
         * Defaults to "no" only for objects made with the no-argument constructor. The parcel
         * constructor overwrites it with whatever was written, which is null if the field was null
         * at write time.
         */
        private String isadd = "no";
        private String param;
        private ExtraBeans extra;
        /**
         * Unlike the outer lists, this has no default. getRecommend_reason returns null until the
         * field is set or read back from a parcel holding a list.
         */
        private List<RecommendReasonBean> recommend_reason;

        public String getAnalyseSourceEntry() {
            return analyseSourceEntry;
        }

        public String getBigpicurl() {
            return bigpicurl;
        }

        public String getButtontext() {
            return buttontext;
        }

        public String getCabin() {
            return cabin;
        }

        public String getDate() {
            return date;
        }

        public String getDst() {
            return dst;
        }

        public ExtraBeans getExtra() {
            return extra;
        }

        public FlightInfoBean getFlight_info() {
            return flight_info;
        }

        public String getFlighttype() {
            return flighttype;
        }

        public int getHeight() {
            return height;
        }

        public int getHint() {
            return hint;
        }

        public String getIsadd() {
            return isadd;
        }

        public String getJumpurl() {
            return jumpurl;
        }

        public String getOrg() {
            return org;
        }

        public String getParam() {
            return param;
        }

        public String getPicurl() {
            return picurl;
        }

        public int getPrice() {
            return price;
        }

        public String getProductid() {
            return productid;
        }

        public String getRdate() {
            return rdate;
        }

        public List<RecommendReasonBean> getRecommend_reason() {
            return recommend_reason;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getWidth() {
            return width;
        }

        public void setAnalyseSourceEntry(String analyseSourceEntry) {
            this.analyseSourceEntry = analyseSourceEntry;
        }

        public void setBigpicurl(String bigpicurl) {
            this.bigpicurl = bigpicurl;
        }

        public void setButtontext(String buttontext) {
            this.buttontext = buttontext;
        }

        public void setCabin(String cabin) {
            this.cabin = cabin;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDst(String dst) {
            this.dst = dst;
        }

        public void setExtra(ExtraBeans extra) {
            this.extra = extra;
        }

        public void setFlight_info(FlightInfoBean flight_info) {
            this.flight_info = flight_info;
        }

        public void setFlighttype(String flighttype) {
            this.flighttype = flighttype;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setHint(int hint) {
            this.hint = hint;
        }

        public void setIsadd(String isadd) {
            this.isadd = isadd;
        }

        public void setJumpurl(String jumpurl) {
            this.jumpurl = jumpurl;
        }

        public void setOrg(String org) {
            this.org = org;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public void setRdate(String rdate) {
            this.rdate = rdate;
        }

        public void setRecommend_reason(List<RecommendReasonBean> recommend_reason) {
            this.recommend_reason = recommend_reason;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order: flight_info, cabin, price, type, the remaining strings and ints down to isadd,
         * then the reason list, param and finally extra. recommend_reason is declared last but
         * written before param and extra. The constructor mirrors this exact sequence, so any
         * change must be made in both places.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable stores the class name and then the object's own data. If flight_info
            // is null, it stores only a null marker.
            dest.writeParcelable(this.flight_info, flags);
            dest.writeString(this.cabin);
            dest.writeInt(this.price);
            dest.writeInt(this.type);
            dest.writeString(this.productid);
            dest.writeString(this.analyseSourceEntry);
            dest.writeString(this.flighttype);
            dest.writeString(this.picurl);
            dest.writeString(this.bigpicurl);
            dest.writeString(this.jumpurl);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
            dest.writeInt(this.hint);
            dest.writeString(this.title);
            dest.writeString(this.subtitle);
            dest.writeString(this.buttontext);
            dest.writeString(this.org);
            dest.writeString(this.dst);
            dest.writeString(this.date);
            dest.writeString(this.rdate);
            dest.writeString(this.isadd);
            // writeTypedList writes the element count, then for each element a presence marker
            // followed by its fields, with no class names. Reading therefore has to name
            // RecommendReasonBean.CREATOR explicitly. Example: two reasons produce the count 2 and
            // two marked entries of two strings each. A null list is written as minus one.
            dest.writeTypedList(this.recommend_reason);
            dest.writeString(this.param);
            // Written last, so extra is the final value the constructor reads. Anything placed
            // after it here must also be read after it there.
            dest.writeParcelable(this.extra, flags);
        }

        /**
         * Used when fields are set one by one. All fields stay null or zero except isadd.
         */
        public DatasBean() {
        }

        /**
         * Makes one read per write, in the same order, and each readString or readInt consumes
         * exactly what the matching write produced. Swapping two adjacent string reads would not
         * fail; it would silently exchange their values.
         */
        protected DatasBean(Parcel in) {
            // readParcelable reads the stored class name and uses this loader to find
            // FlightInfoBean's CREATOR. That CREATOR then reads the nested go list, back list and
            // id.
            this.flight_info = in.readParcelable(FlightInfoBean.class.getClassLoader());
            this.cabin = in.readString();
            this.price = in.readInt();
            this.type = in.readInt();
            this.productid = in.readString();
            this.analyseSourceEntry = in.readString();
            this.flighttype = in.readString();
            this.picurl = in.readString();
            this.bigpicurl = in.readString();
            this.jumpurl = in.readString();
            this.width = in.readInt();
            this.height = in.readInt();
            this.hint = in.readInt();
            this.title = in.readString();
            this.subtitle = in.readString();
            this.buttontext = in.readString();
            this.org = in.readString();
            this.dst = in.readString();
            this.date = in.readString();
            this.rdate = in.readString();
            this.isadd = in.readString();
            // createTypedArrayList returns null when minus one was written, so a null reason list
            // stays null, unlike the outer lists. For a count of two, it calls
            // RecommendReasonBean.CREATOR twice and returns a list of two.
            this.recommend_reason = in.createTypedArrayList(RecommendReasonBean.CREATOR);
            this.param = in.readString();
            // Comes back null when null was written, since readParcelable then sees only the null
            // marker.
            this.extra = in.readParcelable(ExtraBeans.class.getClassLoader());
        }

        /**
         * Reached when the outer readList meets a DatasBean element and looks this field up by
         * name. It forwards straight to the protected constructor.
         */
        public static final Creator<DatasBean> CREATOR = new Creator<DatasBean>() {
            @Override
            public DatasBean createFromParcel(Parcel source) {
                return new DatasBean(source);
            }

            @Override
            public DatasBean[] newArray(int size) {
                return new DatasBean[size];
            }
        };

        /**
         * Groups a go list, a back list and an id. Both lists are written with writeTypedList, so
         * each comes back null if it was null at write time; there is no empty-list default here.
         */
        public static class FlightInfoBean implements Parcelable{
            private List<GoBean> go;
            private List<BackBean> back;
            private String flightinfoid;

            public List<BackBean> getBack() {
                return back;
            }

            public String getFlightinfoid() {
                return flightinfoid;
            }

            public List<GoBean> getGo() {
                return go;
            }

            public void setBack(List<BackBean> back) {
                this.back = back;
            }

            public void setFlightinfoid(String flightinfoid) {
                this.flightinfoid = flightinfoid;
            }

            public void setGo(List<GoBean> go) {
                this.go = go;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes go, then back, then the id. Typed lists carry no class names that could
             * reveal a mismatch, so the reader has to follow this order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeTypedList(this.go);
                dest.writeTypedList(this.back);
                dest.writeString(this.flightinfoid);
            }

            public FlightInfoBean() {
            }

            protected FlightInfoBean(Parcel in) {
                // Reading back before go here would not fail, because both beans share one field
                // layout. It would silently put the go segments in back and the back segments in
                // go, so this order must stay equal to writeToParcel.
                this.go = in.createTypedArrayList(GoBean.CREATOR);
                this.back = in.createTypedArrayList(BackBean.CREATOR);
                this.flightinfoid = in.readString();
            }

            /**
             * Called by readParcelable in DatasBean's constructor once the stored class name has
             * been resolved.
             */
            public static final Creator<FlightInfoBean> CREATOR = new Creator<FlightInfoBean>() {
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
             * One segment of the back list: nineteen strings plus two ints, isshare and wifi. Its
             * fields, accessors and parcel layout are identical to GoBean's, but the two are
             * separate classes, so a change to one does not reach the other.
             */
            public static class BackBean implements Parcelable{
                private String fn;
                private String accode;
                private String da;
                private String aa;
                private String src;
                private String departuretime;
                private String arrivingtime;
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
                private String dcityname;
                private String acityname;
                private String acname;

                public String getAa() {
                    return aa;
                }

                public String getAccode() {
                    return accode;
                }

                public String getAcitycode() {
                    return acitycode;
                }

                public String getAcityname() {
                    return acityname;
                }

                public String getAcname() {
                    return acname;
                }

                public String getArrivingtime() {
                    return arrivingtime;
                }

                public String getAterminal() {
                    return aterminal;
                }

                public String getDa() {
                    return da;
                }

                public String getDcitycode() {
                    return dcitycode;
                }

                public String getDcityname() {
                    return dcityname;
                }

                public String getDeparturetime() {
                    return departuretime;
                }

                public String getDterminal() {
                    return dterminal;
                }

                public String getFn() {
                    return fn;
                }

                public int getIsshare() {
                    return isshare;
                }

                public String getOptfn() {
                    return optfn;
                }

                public String getPlanecode() {
                    return planecode;
                }

                public String getPlaneyear() {
                    return planeyear;
                }

                public String getProximaterate() {
                    return proximaterate;
                }

                public String getRedeye() {
                    return redeye;
                }

                public String getSrc() {
                    return src;
                }

                public int getWifi() {
                    return wifi;
                }

                public void setAa(String aa) {
                    this.aa = aa;
                }

                public void setAccode(String accode) {
                    this.accode = accode;
                }

                public void setAcitycode(String acitycode) {
                    this.acitycode = acitycode;
                }

                public void setAcityname(String acityname) {
                    this.acityname = acityname;
                }

                public void setAcname(String acname) {
                    this.acname = acname;
                }

                public void setArrivingtime(String arrivingtime) {
                    this.arrivingtime = arrivingtime;
                }

                public void setAterminal(String aterminal) {
                    this.aterminal = aterminal;
                }

                public void setDa(String da) {
                    this.da = da;
                }

                public void setDcitycode(String dcitycode) {
                    this.dcitycode = dcitycode;
                }

                public void setDcityname(String dcityname) {
                    this.dcityname = dcityname;
                }

                public void setDeparturetime(String departuretime) {
                    this.departuretime = departuretime;
                }

                public void setDterminal(String dterminal) {
                    this.dterminal = dterminal;
                }

                public void setFn(String fn) {
                    this.fn = fn;
                }

                public void setIsshare(int isshare) {
                    this.isshare = isshare;
                }

                public void setOptfn(String optfn) {
                    this.optfn = optfn;
                }

                public void setPlanecode(String planecode) {
                    this.planecode = planecode;
                }

                public void setPlaneyear(String planeyear) {
                    this.planeyear = planeyear;
                }

                public void setProximaterate(String proximaterate) {
                    this.proximaterate = proximaterate;
                }

                public void setRedeye(String redeye) {
                    this.redeye = redeye;
                }

                public void setSrc(String src) {
                    this.src = src;
                }

                public void setWifi(int wifi) {
                    this.wifi = wifi;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes the thirteen strings from fn through optfn, then the two ints, then the
                 * last six strings. Each string is length-prefixed, with null written as a special
                 * length, so any field may be null and still read back as null.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.fn);
                    dest.writeString(this.accode);
                    dest.writeString(this.da);
                    dest.writeString(this.aa);
                    dest.writeString(this.src);
                    dest.writeString(this.departuretime);
                    dest.writeString(this.arrivingtime);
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
                    dest.writeString(this.dcityname);
                    dest.writeString(this.acityname);
                    dest.writeString(this.acname);
                }

                public BackBean() {
                }

                /**
                 * Reads the exact sequence that writeToParcel produced. The stream has no field
                 * names, so reading the wrong type at one point, such as readInt where a string
                 * was written, misreads every value after it.
                 */
                protected BackBean(Parcel in) {
                    this.fn = in.readString();
                    this.accode = in.readString();
                    this.da = in.readString();
                    this.aa = in.readString();
                    this.src = in.readString();
                    this.departuretime = in.readString();
                    this.arrivingtime = in.readString();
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
                    this.dcityname = in.readString();
                    this.acityname = in.readString();
                    this.acname = in.readString();
                }

                /**
                 * Passed to createTypedArrayList in FlightInfoBean's constructor. It is called
                 * once for each back element that was written as present.
                 */
                public static final Creator<BackBean> CREATOR = new Creator<BackBean>() {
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
             * One segment of the go list, with the same fields and parcel layout as BackBean but
             * kept as a distinct class.
             */
            public static class GoBean implements Parcelable{
                private String fn;
                private String accode;
                private String da;
                private String aa;
                private String src;
                private String departuretime;
                private String arrivingtime;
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
                private String dcityname;
                private String acityname;
                private String acname;

                public String getAa() {
                    return aa;
                }

                public String getAccode() {
                    return accode;
                }

                public String getAcitycode() {
                    return acitycode;
                }

                public String getAcityname() {
                    return acityname;
                }

                public String getAcname() {
                    return acname;
                }

                public String getArrivingtime() {
                    return arrivingtime;
                }

                public String getAterminal() {
                    return aterminal;
                }

                public String getDa() {
                    return da;
                }

                public String getDcitycode() {
                    return dcitycode;
                }

                public String getDcityname() {
                    return dcityname;
                }

                public String getDeparturetime() {
                    return departuretime;
                }

                public String getDterminal() {
                    return dterminal;
                }

                public String getFn() {
                    return fn;
                }

                public int getIsshare() {
                    return isshare;
                }

                public String getOptfn() {
                    return optfn;
                }

                public String getPlanecode() {
                    return planecode;
                }

                public String getPlaneyear() {
                    return planeyear;
                }

                public String getProximaterate() {
                    return proximaterate;
                }

                public String getRedeye() {
                    return redeye;
                }

                public String getSrc() {
                    return src;
                }

                public int getWifi() {
                    return wifi;
                }

                public void setAa(String aa) {
                    this.aa = aa;
                }

                public void setAccode(String accode) {
                    this.accode = accode;
                }

                public void setAcitycode(String acitycode) {
                    this.acitycode = acitycode;
                }

                public void setAcityname(String acityname) {
                    this.acityname = acityname;
                }

                public void setAcname(String acname) {
                    this.acname = acname;
                }

                public void setArrivingtime(String arrivingtime) {
                    this.arrivingtime = arrivingtime;
                }

                public void setAterminal(String aterminal) {
                    this.aterminal = aterminal;
                }

                public void setDa(String da) {
                    this.da = da;
                }

                public void setDcitycode(String dcitycode) {
                    this.dcitycode = dcitycode;
                }

                public void setDcityname(String dcityname) {
                    this.dcityname = dcityname;
                }

                public void setDeparturetime(String departuretime) {
                    this.departuretime = departuretime;
                }

                public void setDterminal(String dterminal) {
                    this.dterminal = dterminal;
                }

                public void setFn(String fn) {
                    this.fn = fn;
                }

                public void setIsshare(int isshare) {
                    this.isshare = isshare;
                }

                public void setOptfn(String optfn) {
                    this.optfn = optfn;
                }

                public void setPlanecode(String planecode) {
                    this.planecode = planecode;
                }

                public void setPlaneyear(String planeyear) {
                    this.planeyear = planeyear;
                }

                public void setProximaterate(String proximaterate) {
                    this.proximaterate = proximaterate;
                }

                public void setRedeye(String redeye) {
                    this.redeye = redeye;
                }

                public void setSrc(String src) {
                    this.src = src;
                }

                public void setWifi(int wifi) {
                    this.wifi = wifi;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Same write order as BackBean: thirteen strings, then isshare and wifi, then six
                 * strings.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.fn);
                    dest.writeString(this.accode);
                    dest.writeString(this.da);
                    dest.writeString(this.aa);
                    dest.writeString(this.src);
                    dest.writeString(this.departuretime);
                    dest.writeString(this.arrivingtime);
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
                    dest.writeString(this.dcityname);
                    dest.writeString(this.acityname);
                    dest.writeString(this.acname);
                }

                public GoBean() {
                }

                /**
                 * The two readInt calls for isshare and wifi must come after optfn and before
                 * redeye, matching the writes above.
                 */
                protected GoBean(Parcel in) {
                    this.fn = in.readString();
                    this.accode = in.readString();
                    this.da = in.readString();
                    this.aa = in.readString();
                    this.src = in.readString();
                    this.departuretime = in.readString();
                    this.arrivingtime = in.readString();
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
                    this.dcityname = in.readString();
                    this.acityname = in.readString();
                    this.acname = in.readString();
                }

                /**
                 * Used by FlightInfoBean's constructor for the go list, once per element written
                 * as present.
                 */
                public static final Creator<GoBean> CREATOR = new Creator<GoBean>() {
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
         * A text string and a color string, parceled as two strings in the order text, then color.
         */
        public static class RecommendReasonBean implements Parcelable{
            private String text;
            private String color;

            public String getColor() {
                return color;
            }

            public String getText() {
                return text;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setText(String text) {
                this.text = text;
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

            public RecommendReasonBean() {
            }

            /**
             * Reads text before color, matching the write order. Reversing the order in only one
             * of the two methods would swap the values without any error, since both are strings.
             */
            protected RecommendReasonBean(Parcel in) {
                this.text = in.readString();
                this.color = in.readString();
            }

            public static final Creator<RecommendReasonBean> CREATOR = new Creator<RecommendReasonBean>() {
                @Override
                public RecommendReasonBean createFromParcel(Parcel source) {
                    return new RecommendReasonBean(source);
                }

                @Override
                public RecommendReasonBean[] newArray(int size) {
                    return new RecommendReasonBean[size];
                }
            };
        }
    }

    /**
     * Extra details attached to an entry, including a tag list and one nested goods tag.
     */
    public static class ExtraBeans implements Parcelable{
        private String productId;
        private String title;
        private String subTitle;
        private String picUrl;
        private String shortDesc;
        private String url;
        private GoodsTagBean goodsTag;
        private String flagUrl;
        /**
         * Initialised to an empty list only for objects built with the no-argument constructor.
         */
        private List<TagBeans> tags = new ArrayList<>();

        public String getFlagUrl() {
            return flagUrl;
        }

        public GoodsTagBean getGoodsTag() {
            return goodsTag;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getProductId() {
            return productId;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public List<TagBeans> getTags() {
            return tags;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setFlagUrl(String flagUrl) {
            this.flagUrl = flagUrl;
        }

        public void setGoodsTag(GoodsTagBean goodsTag) {
            this.goodsTag = goodsTag;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setShortDesc(String shortDesc) {
            this.shortDesc = shortDesc;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTags(List<TagBeans> tags) {
            this.tags = tags;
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
         * Writes six strings, then tags, then goodsTag, then flagUrl. This differs from the
         * declaration order, where goodsTag and flagUrl come before tags; the constructor follows
         * the write order, not the declarations.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.productId);
            dest.writeString(this.title);
            dest.writeString(this.subTitle);
            dest.writeString(this.picUrl);
            dest.writeString(this.shortDesc);
            dest.writeString(this.url);
            // Typed list: a count, then each TagBeans entry behind a presence marker. A null tags
            // list is written as minus one.
            dest.writeTypedList(this.tags);
            // Stored with its class name, or as a null marker if goodsTag is null.
            dest.writeParcelable(this.goodsTag, flags);
            dest.writeString(this.flagUrl);
        }

        public ExtraBeans() {
        }

        protected ExtraBeans(Parcel in) {
            this.productId = in.readString();
            this.title = in.readString();
            this.subTitle = in.readString();
            this.picUrl = in.readString();
            this.shortDesc = in.readString();
            this.url = in.readString();
            // Replaces the empty default with the list read back. That list is null if null was
            // written, so getTags can return null after unparceling.
            this.tags = in.createTypedArrayList(TagBeans.CREATOR);
            // Resolves GoodsTagBean through the stored class name and this loader, then reads its
            // three strings.
            this.goodsTag = in.readParcelable(GoodsTagBean.class.getClassLoader());
            this.flagUrl = in.readString();
        }

        /**
         * Reached from readParcelable in DatasBean's constructor when extra was written as
         * present.
         */
        public static final Creator<ExtraBeans> CREATOR = new Creator<ExtraBeans>() {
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
     * One banner: two strings, an int pos and a picture string. It reaches the parcel through the
     * outer writeList, so its class name is written ahead of its fields.
     */
    public static class BannerBean implements Parcelable{
        private String title;
        private String subtitle;
        private int pos;
        private String picurl;

        public String getPicurl() {
            return picurl;
        }

        public int getPos() {
            return pos;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setPos(int pos) {
            this.pos = pos;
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
         * Three strings and one int. pos sits between subtitle and picurl, and the constructor
         * reads it at that same point.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.subtitle);
            dest.writeInt(this.pos);
            dest.writeString(this.picurl);
        }

        public BannerBean() {
        }

        /**
         * Reads title, subtitle, pos and picurl in write order. pos may be any int; no range check
         * is applied.
         */
        protected BannerBean(Parcel in) {
            this.title = in.readString();
            this.subtitle = in.readString();
            this.pos = in.readInt();
            this.picurl = in.readString();
        }

        /**
         * Found by name when the outer readList resolves a BannerBean element, using the class
         * loader passed there.
         */
        public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
            @Override
            public BannerBean createFromParcel(Parcel source) {
                return new BannerBean(source);
            }

            @Override
            public BannerBean[] newArray(int size) {
                return new BannerBean[size];
            }
        };
    }

    /**
     * One tag of an ExtraBeans entry: two strings and an int level. It is read back only through
     * createTypedArrayList with this CREATOR.
     */
    public static class TagBeans implements Parcelable{
        private String title;
        private String subTitle;
        private int level;

        public int getLevel() {
            return level;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order is title, subTitle, level, and the constructor reads in that same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.subTitle);
            dest.writeInt(this.level);
        }

        public TagBeans() {
        }

        protected TagBeans(Parcel in) {
            this.title = in.readString();
            this.subTitle = in.readString();
            this.level = in.readInt();
        }

        public static final Creator<TagBeans> CREATOR = new Creator<TagBeans>() {
            @Override
            public TagBeans createFromParcel(Parcel source) {
                return new TagBeans(source);
            }

            @Override
            public TagBeans[] newArray(int size) {
                return new TagBeans[size];
            }
        };
    }

    /**
     * Three strings nested once inside ExtraBeans, written and read in the order stockstatus,
     * name, content.
     */
    public static class GoodsTagBean implements Parcelable{
        private String stockstatus;
        private String name;
        private String content;

        public String getContent() {
            return content;
        }

        public String getName() {
            return name;
        }

        public String getStockstatus() {
            return stockstatus;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStockstatus(String stockstatus) {
            this.stockstatus = stockstatus;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.stockstatus);
            dest.writeString(this.name);
            dest.writeString(this.content);
        }

        public GoodsTagBean() {
        }

        /**
         * Reordering these reads would not raise an error, as all three are strings, but would put
         * values in the wrong fields. Keep the order equal to writeToParcel.
         */
        protected GoodsTagBean(Parcel in) {
            this.stockstatus = in.readString();
            this.name = in.readString();
            this.content = in.readString();
        }

        public static final Creator<GoodsTagBean> CREATOR = new Creator<GoodsTagBean>() {
            @Override
            public GoodsTagBean createFromParcel(Parcel source) {
                return new GoodsTagBean(source);
            }

            @Override
            public GoodsTagBean[] newArray(int size) {
                return new GoodsTagBean[size];
            }
        };
    }
}
