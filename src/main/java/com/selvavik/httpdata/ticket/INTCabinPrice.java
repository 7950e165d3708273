/*
 * Maps a JSON reply into a tree of plain value objects and lets the whole tree travel through an
 * Android Parcel. Gson fills the fields by matching JSON keys to field names; two keys contain
 * hyphens and are mapped with @SerializedName. The outer object holds a result code, a message, a
 * success flag and one DataBeanX, and DataBeanX holds every other node. Each type writes its
 * fields in writeToParcel, and its protected Parcel constructor must read them back in exactly the
 * same order and with the same primitive kinds. The CREATOR fields let Parcel rebuild each node,
 * so every nested type must keep its own CREATOR.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.PriceGrp;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer envelope of the reply: a numeric code, a text message, a success flag and the data
 * payload. Getters and setters only store and return values and check nothing. Parcel support
 * rebuilds an equal object when the envelope is put into an Intent or Bundle.
 */
public class INTCabinPrice implements Parcelable {

    /**
     * Primitive int, so a reply without this key leaves it at 0 rather than null; it is the first
     * value written to a Parcel.
     */
    private int code;
    /**
     * Root of the nested payload; null when the reply has no data object, and that null also
     * survives a Parcel round trip.
     */
    private DataBeanX data;
    private String msg;
    /**
     * Primitive boolean, false when absent; the Parcel form stores it as a single byte, not as a
     * boolean type.
     */
    private boolean success;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns 0 because nothing in the flattened form is a file descriptor or another special
     * object that Parcel must handle on its own.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes code, msg, success and data, in that order, which differs from the order the fields
     * are declared in. The Parcel constructor reads by position, not by name, so any change here
     * has to be copied there or every later value is read from the wrong place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        // A boolean is stored as one byte: 1 for true, 0 for false.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        // writeParcelable first records the class name and then calls DataBeanX.writeToParcel with
        // the same flags; a null data writes only a null marker.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Public no-arg constructor; Gson calls it when present, and callers can build an empty
     * envelope and fill it through the setters.
     */
    public INTCabinPrice() {
    }

    /**
     * Rebuilds the envelope from a Parcel by reading in the order writeToParcel wrote: int,
     * string, byte, then the nested parcelable.
     */
    protected INTCabinPrice(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
        // Any nonzero byte reads as true, so 1 written by writeToParcel gives true and 0 gives
        // false.
        this.success = in.readByte() != 0;
        // The class loader of DataBeanX is passed so Parcel can resolve the class name it recorded
        // and find DataBeanX.CREATOR; if a null marker was written, the result is null.
        this.data = in.readParcelable(DataBeanX.class.getClassLoader());
    }

    /**
     * Android looks up a public static field named CREATOR by reflection when it unparcels this
     * type, so the field name and its modifiers must stay as they are.
     */
    public static final Creator<INTCabinPrice> CREATOR = new Creator<INTCabinPrice>() {
        @Override
        public INTCabinPrice createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads the fields in write order.
            return new INTCabinPrice(source);
        }

        @Override
        public INTCabinPrice[] newArray(int size) {
            // Used when Parcel needs an array of this type; it returns an array of nulls of the
            // requested length.
            return new INTCabinPrice[size];
        }
    };

    /**
     * Payload of the reply, with about three dozen fields that cover flights, prices, passengers,
     * coupons, receipts and display texts. Most fields are private with getter and setter pairs;
     * ticketType, hintMsg, ruleTags, packageList and passengerList are public with no accessors
     * and are read and written directly. Its Parcel form writes all of its 37 fields in a fixed
     * order that the Parcel constructor mirrors.
     */
    public static class DataBeanX implements Parcelable {

        /**
         * Written first in the Parcel form, ahead of passsum, even though passsum is declared much
         * later.
         */
        private TipBean tip;
        private String rettxt;
        private RetbuttonBean retbutton;
        private INFTravelInfoBean travelInfo;
        private FlightsBean flights;
        private FlightinfoBean flightinfo;
        private PricelistBean pricelist;
        /**
         * The JSON key holds a hyphen, which cannot appear in a Java identifier, so the annotation
         * maps the key "flight-param" to this field.
         */
        @SerializedName("flight-param")
        private String flightparam;
        private String flighttype;
        /**
         * Gson matches this field by its exact name, underscore included, so the JSON key must be
         * "product_canbys".
         */
        private INTProductCanby product_canbys;
        private String ret;
        private PsBean ps;
        private CtlistBean ctlist;
        private SelfBean self;
        private UsapostBean usapost;
        private ReceiptBean receipt;

        /**
         * Private field with getter and setter; in the Parcel form it is written after coupon and
         * before token.
         */
        private InfoBeanX info;

        /**
         * Primitive int, 0 when absent from the JSON; it goes into the Parcel as an int between
         * token and paytitle.
         */
        private int exptime;
        private String paytitle;

        private Invoices invoices;
        private Safe safe;
        private Cashback cashback;
        private String passsum;
        private String agreement;
        private String serviceUrl;
        /**
         * Public fields with no accessors: callers read and assign them directly, and none has an
         * initializer, so each stays null until set.
         */
        public String ticketType;
        public HintMsg hintMsg;
        public List<RuleTagsBean> ruleTags;
        public List<PackageListBean> packageList;
        /**
         * Written with writeTypedList and read with PsBean.CREATOR, so PsBean must be a Parcelable
         * with a public CREATOR; a null list is written as a count of -1 and read back as null.
         */
        public List<PsBean> passengerList;
        /**
         * Another hyphenated JSON key, "note-trip", mapped by annotation; the value is kept as an
         * int and getNotetrip turns it into a boolean.
         */
        @SerializedName("note-trip")
        private int notetrip;
        private String param;
        private String email;
        private CouponBean coupon;
        private String token;
        private SaleControllBean saleControll;
        /**
         * Starts as an empty list, so getSelectedPsList returns a list, not null, on an object
         * built with new or through the no-arg constructor. The Parcel constructor replaces it
         * with a list read from the Parcel.
         */
        private List<BunkPrice.ps> selectedPsList = new ArrayList<>();

        public String getAgreement() {
            return agreement;
        }

        public Cashback getCashback() {
            return cashback;
        }

        public CouponBean getCoupon() {
            return coupon;
        }

        public CtlistBean getCtlist() {
            return ctlist;
        }

        public String getEmail() {
            return email;
        }

        public int getExptime() {
            return exptime;
        }

        public FlightinfoBean getFlightinfo() {
            return flightinfo;
        }

        public String getFlightparam() {
            return flightparam;
        }

        public FlightsBean getFlights() {
            return flights;
        }

        public String getFlighttype() {
            return flighttype;
        }


        public InfoBeanX getInfo() {
            return info;
        }

        public Invoices getInvoices() {
            return invoices;
        }

        /**
         * True only when the stored int is exactly 1: a reply with "note-trip": 1 gives true,
         * while 0, 2 or -1 all give false. The setter takes the raw int, so setNotetrip(1)
         * followed by getNotetrip() gives true.
         */
        public boolean getNotetrip() {
            return 1 == notetrip;
        }

        public String getParam() {
            return param;
        }

        public String getPasssum() {
            return passsum;
        }

        public String getPaytitle() {
            return paytitle;
        }


        public PricelistBean getPricelist() {
            return pricelist;
        }

        public INTProductCanby getProduct_canbys() {
            return product_canbys;
        }

        public PsBean getPs() {
            return ps;
        }

        public ReceiptBean getReceipt() {
            return receipt;
        }

        public String getRet() {
            return ret;
        }

        public RetbuttonBean getRetbutton() {
            return retbutton;
        }

        public String getRettxt() {
            return rettxt;
        }

        public Safe getSafe() {
            return safe;
        }

        public SaleControllBean getSaleControll() {
            return saleControll;
        }

        /**
         * Returns the live list held by this object, not a copy; there is no setter, so callers
         * fill the selection by adding to this list in place.
         */
        public List<BunkPrice.ps> getSelectedPsList() {
            return selectedPsList;
        }

        public SelfBean getSelf() {
            return self;
        }

        public String getServiceUrl() {
            return serviceUrl;
        }

        public TipBean getTip() {
            return tip;
        }

        public String getToken() {
            return token;
        }

        public INFTravelInfoBean getTravelInfo() {
            return travelInfo;
        }

        public UsapostBean getUsapost() {
            return usapost;
        }

        public void setAgreement(String agreement) {
            this.agreement = agreement;
        }

        public void setCashback(Cashback cashback) {
            this.cashback = cashback;
        }

        public void setCoupon(CouponBean coupon) {
            this.coupon = coupon;
        }

        public void setCtlist(CtlistBean ctlist) {
            this.ctlist = ctlist;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setExptime(int exptime) {
            this.exptime = exptime;
        }

        public void setFlightinfo(FlightinfoBean flightinfo) {
            this.flightinfo = flightinfo;
        }

        public void setFlightparam(String flightparam) {
            this.flightparam = flightparam;
        }

        public void setFlights(FlightsBean flights) {
            this.flights = flights;
        }

        public void setFlighttype(String flighttype) {
            this.flighttype = flighttype;
        }

        public void setInfo(InfoBeanX info) {
            this.info = info;
        }

        public void setInvoices(Invoices invoices) {
            this.invoices = invoices;
        }

        /**
         * Stores the raw int without checking it; only the value 1 later reads as true through
         * getNotetrip.
         */
        public void setNotetrip(int notetrip) {
            this.notetrip = notetrip;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public void setPasssum(String passsum) {
            this.passsum = passsum;
        }

        public void setPaytitle(String paytitle) {
            this.paytitle = paytitle;
        }

        public void setPricelist(PricelistBean pricelist) {
            this.pricelist = pricelist;
        }

        public void setProduct_canbys(INTProductCanby product_canbys) {
            this.product_canbys = product_canbys;
        }

        public void setPs(PsBean ps) {
            this.ps = ps;
        }

        public void setReceipt(ReceiptBean receipt) {
            this.receipt = receipt;
        }

        public void setRet(String ret) {
            this.ret = ret;
        }

        public void setRetbutton(RetbuttonBean retbutton) {
            this.retbutton = retbutton;
        }

        public void setRettxt(String rettxt) {
            this.rettxt = rettxt;
        }

        public void setSafe(Safe safe) {
            this.safe = safe;
        }

        public void setSaleControll(SaleControllBean saleControll) {
            this.saleControll = saleControll;
        }

        public void setSelf(SelfBean self) {
            this.self = self;
        }

        public void setServiceUrl(String serviceUrl) {
            this.serviceUrl = serviceUrl;
        }

        public void setTip(TipBean tip) {
            this.tip = tip;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setTravelInfo(INFTravelInfoBean travelInfo) {
            this.travelInfo = travelInfo;
        }

        public void setUsapost(UsapostBean usapost) {
            this.usapost = usapost;
        }

        /**
         * Public no-arg constructor used by Gson and by callers that build the payload by hand; it
         * leaves selectedPsList as an empty list and every other reference field null.
         */
        public DataBeanX() {
        }


        /**
         * Wraps one list of BunkPrice.Invoice entries; the JSON for this node is an object whose
         * "invoice" key holds the array.
         */
        public static class Invoices implements Parcelable {


            /**
             * Starts empty so getInvoice returns a list, not null, on an object built with new;
             * package-private, so code in this package can also reach it without the accessors.
             */
            List<BunkPrice.Invoice> invoice = new ArrayList<>();

            public List<BunkPrice.Invoice> getInvoice() {
                return invoice;
            }

            public void setInvoice(List<BunkPrice.Invoice> invoice) {
                this.invoice = invoice;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeTypedList writes the element count followed by each entry's own fields,
                // with no class name per entry, so reading needs BunkPrice.Invoice.CREATOR.
                dest.writeTypedList(this.invoice);
            }

            public Invoices() {
            }

            protected Invoices(Parcel in) {
                // createTypedArrayList returns a new ArrayList, or null if a null list was
                // written, and replaces the initial empty list.
                this.invoice = in.createTypedArrayList(BunkPrice.Invoice.CREATOR);
            }

            public static final Creator<Invoices> CREATOR = new Creator<Invoices>() {
                @Override
                public Invoices createFromParcel(Parcel source) {
                    return new Invoices(source);
                }

                @Override
                public Invoices[] newArray(int size) {
                    return new Invoices[size];
                }
            };
        }


        /**
         * Pair of strings, url and name, flattened in that order.
         */
        public static class Cashback implements Parcelable {

            private String url;
            private String name;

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

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // url goes first, then name; the constructor reads them in the same order, so
                // swapping the two lines here alone would exchange the values after a round trip.
                dest.writeString(this.url);
                dest.writeString(this.name);
            }

            public Cashback() {
            }

            /**
             * Reads url then name, as writeToParcel wrote them; a null string written on one side
             * reads back as null.
             */
            protected Cashback(Parcel in) {
                this.url = in.readString();
                this.name = in.readString();
            }

            public static final Creator<Cashback> CREATOR = new Creator<Cashback>() {
                @Override
                public Cashback createFromParcel(Parcel source) {
                    return new Cashback(source);
                }

                @Override
                public Cashback[] newArray(int size) {
                    return new Cashback[size];
                }
            };
        }


        /**
         * Pair of strings, url and action, with the same flattening pattern as Cashback: url
         * first, then action.
         */
        public static class Safe implements Parcelable {

            private String url;
            private String action;

            public String getAction() {
                return action;
            }

            public String getUrl() {
                return url;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes url then action; the constructor below must keep that order.
                dest.writeString(this.url);
                dest.writeString(this.action);
            }

            public Safe() {
            }

            /**
             * Restores url then action in write order.
             */
            protected Safe(Parcel in) {
                this.url = in.readString();
                this.action = in.readString();
            }

            public static final Creator<Safe> CREATOR = new Creator<Safe>() {
                @Override
                public Safe createFromParcel(Parcel source) {
                    return new Safe(source);
                }

                @Override
                public Safe[] newArray(int size) {
                    return new Safe[size];
                }
            };
        }

        /**
         * Two text fields, insureinfo and note, flattened in declaration order.
         */
        public static class InfoBeanX implements Parcelable {

            private String insureinfo;
            private String note;

            public String getInsureinfo() {
                return insureinfo;
            }

            public String getNote() {
                return note;
            }

            public void setInsureinfo(String insureinfo) {
                this.insureinfo = insureinfo;
            }

            public void setNote(String note) {
                this.note = note;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // insureinfo first, note second; both may be null, and writeString records null so
                // that it reads back as null.
                dest.writeString(this.insureinfo);
                dest.writeString(this.note);
            }

            public InfoBeanX() {
            }

            /**
             * Reads insureinfo then note, matching the writer.
             */
            protected InfoBeanX(Parcel in) {
                this.insureinfo = in.readString();
                this.note = in.readString();
            }

            public static final Creator<InfoBeanX> CREATOR = new Creator<InfoBeanX>() {
                @Override
                public InfoBeanX createFromParcel(Parcel source) {
                    return new InfoBeanX(source);
                }

                @Override
                public InfoBeanX[] newArray(int size) {
                    return new InfoBeanX[size];
                }
            };
        }


        /**
         * Holds a list of BunkPrice.tk_ct; ReceiptBean.delAdd uses the same type for a single
         * entry.
         */
        public static class CtlistBean implements Parcelable {

            /**
             * Empty by default, so getCt does not return null unless a null list is set or read
             * from a Parcel.
             */
            private List<BunkPrice.tk_ct> ct = new ArrayList<>();

            public List<BunkPrice.tk_ct> getCt() {
                return ct;
            }

            public void setCt(List<BunkPrice.tk_ct> ct) {
                this.ct = ct;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Typed list form: a count, then each tk_ct's own fields, with no class name per
                // element.
                dest.writeTypedList(this.ct);
            }

            public CtlistBean() {
            }

            protected CtlistBean(Parcel in) {
                // Rebuilds the list through BunkPrice.tk_ct.CREATOR; a written count of -1 gives
                // null, not an empty list.
                this.ct = in.createTypedArrayList(BunkPrice.tk_ct.CREATOR);
            }

            public static final Creator<CtlistBean> CREATOR = new Creator<CtlistBean>() {
                @Override
                public CtlistBean createFromParcel(Parcel source) {
                    return new CtlistBean(source);
                }

                @Override
                public CtlistBean[] newArray(int size) {
                    return new CtlistBean[size];
                }
            };
        }


        /**
         * Holds one ExtidlimitsBean and nothing else; that child is flattened with writeParcelable
         * so its class name is recorded.
         */
        public static class SaleControllBean implements Parcelable {

            private ExtidlimitsBean extidlimits;

            public ExtidlimitsBean getExtidlimits() {
                return extidlimits;
            }

            public void setExtidlimits(ExtidlimitsBean extidlimits) {
                this.extidlimits = extidlimits;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Passes the caller's flags down so the child is written under the same write mode
                // as this node.
                dest.writeParcelable(this.extidlimits, flags);
            }

            public SaleControllBean() {
            }

            protected SaleControllBean(Parcel in) {
                // Uses the ExtidlimitsBean class loader to resolve the recorded class name; a null
                // child comes back as null.
                this.extidlimits = in.readParcelable(ExtidlimitsBean.class.getClassLoader());
            }

            public static final Creator<SaleControllBean> CREATOR = new Creator<SaleControllBean>() {
                @Override
                public SaleControllBean createFromParcel(Parcel source) {
                    return new SaleControllBean(source);
                }

                @Override
                public SaleControllBean[] newArray(int size) {
                    return new SaleControllBean[size];
                }
            };

            /**
             * Two string limits, adtidlimit and chdidlimit, kept as strings exactly as they
             * arrive; nothing here parses them as numbers.
             */
            public static class ExtidlimitsBean implements Parcelable {

                private String adtidlimit;
                private String chdidlimit;

                public String getAdtidlimit() {
                    return adtidlimit;
                }

                public String getChdidlimit() {
                    return chdidlimit;
                }

                public void setAdtidlimit(String adtidlimit) {
                    this.adtidlimit = adtidlimit;
                }

                public void setChdidlimit(String chdidlimit) {
                    this.chdidlimit = chdidlimit;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // adtidlimit is written before chdidlimit, and the constructor reads them in
                    // that order.
                    dest.writeString(this.adtidlimit);
                    dest.writeString(this.chdidlimit);
                }

                public ExtidlimitsBean() {
                }

                /**
                 * Restores adtidlimit then chdidlimit in write order.
                 */
                protected ExtidlimitsBean(Parcel in) {
                    this.adtidlimit = in.readString();
                    this.chdidlimit = in.readString();
                }

                public static final Creator<ExtidlimitsBean> CREATOR = new Creator<ExtidlimitsBean>() {
                    @Override
                    public ExtidlimitsBean createFromParcel(Parcel source) {
                        return new ExtidlimitsBean(source);
                    }

                    @Override
                    public ExtidlimitsBean[] newArray(int size) {
                        return new ExtidlimitsBean[size];
                    }
                };
            }
        }


        /**
         * Holds a name, a count and one selected entry of type SelectBean.
         */
        public static class CouponBean implements Parcelable {

            private String name;
            /**
             * Kept as a String, not a number, so JSON text such as "3" is stored as is and callers
             * must parse it themselves.
             */
            private String count;
            private SelectBean select;

            public String getCount() {
                return count;
            }

            public String getName() {
                return name;
            }

            public SelectBean getSelect() {
                return select;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSelect(SelectBean select) {
                this.select = select;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeString(this.count);
                // The selected entry is written last, after the two strings, with its class name
                // so it can be rebuilt through SelectBean.CREATOR.
                dest.writeParcelable(this.select, flags);
            }

            public CouponBean() {
            }

            protected CouponBean(Parcel in) {
                this.name = in.readString();
                this.count = in.readString();
                // Reads name and count first and then the nested SelectBean, matching
                // writeToParcel; a null select stays null.
                this.select = in.readParcelable(SelectBean.class.getClassLoader());
            }

            public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
                @Override
                public CouponBean createFromParcel(Parcel source) {
                    return new CouponBean(source);
                }

                @Override
                public CouponBean[] newArray(int size) {
                    return new CouponBean[size];
                }
            };

            /**
             * Seven text fields: id, name, desc, value, type, slideText and externalText. All are
             * strings, so value and type are not parsed or checked here.
             */
            public static class SelectBean implements Parcelable {

                private String id;
                private String name;
                private String desc;
                private String value;
                private String type;
                private String slideText;
                private String externalText;

                public String getDesc() {
                    return desc;
                }

                public String getExternalText() {
                    return externalText;
                }

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getSlideText() {
                    return slideText;
                }

                public String getType() {
                    return type;
                }

                public String getValue() {
                    return value;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setExternalText(String externalText) {
                    this.externalText = externalText;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSlideText(String slideText) {
                    this.slideText = slideText;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The seven strings are written in declaration order, id to externalText;
                    // adding a field means appending it to both this method and the constructor at
                    // the same position.
                    dest.writeString(this.id);
                    dest.writeString(this.name);
                    dest.writeString(this.desc);
                    dest.writeString(this.value);
                    dest.writeString(this.type);
                    dest.writeString(this.slideText);
                    dest.writeString(this.externalText);
                }

                public SelectBean() {
                }

                protected SelectBean(Parcel in) {
                    // Reads the seven strings back in the order they were written, from id to
                    // externalText.
                    this.id = in.readString();
                    this.name = in.readString();
                    this.desc = in.readString();
                    this.value = in.readString();
                    this.type = in.readString();
                    this.slideText = in.readString();
                    this.externalText = in.readString();
                }

                public static final Creator<SelectBean> CREATOR = new Creator<SelectBean>() {
                    @Override
                    public SelectBean createFromParcel(Parcel source) {
                        return new SelectBean(source);
                    }

                    @Override
                    public SelectBean[] newArray(int size) {
                        return new SelectBean[size];
                    }
                };
            }
        }

        /**
         * Holds a list of PriceGrp entries; the list is the node's only content.
         */
        public static class PricelistBean implements Parcelable {
            /**
             * Empty list by default, so a reply that omits the key still yields a list rather than
             * null when Gson uses the no-arg constructor.
             */
            private List<PriceGrp> pricegrp = new ArrayList<>();

            public List<PriceGrp> getPricegrp() {
                return pricegrp;
            }

            public void setPricegrp(List<PriceGrp> pricegrp) {
                this.pricegrp = pricegrp;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Typed list: the count, then each PriceGrp's own fields in PriceGrp's write
                // order.
                dest.writeTypedList(this.pricegrp);
            }

            public PricelistBean() {
            }

            protected PricelistBean(Parcel in) {
                // PriceGrp.CREATOR rebuilds each element, so PriceGrp must stay a Parcelable with
                // a public CREATOR.
                this.pricegrp = in.createTypedArrayList(PriceGrp.CREATOR);
            }

            public static final Creator<PricelistBean> CREATOR = new Creator<PricelistBean>() {
                @Override
                public PricelistBean createFromParcel(Parcel source) {
                    return new PricelistBean(source);
                }

                @Override
                public PricelistBean[] newArray(int size) {
                    return new PricelistBean[size];
                }
            };
        }

        /**
         * Holds a list of ItemBean rows, each with icon, title, ticon, info, url and a nested
         * UrltxtBean.
         */
        public static class FlightinfoBean implements Parcelable {

            /**
             * Initialized empty so getItem does not return null before data arrives.
             */
            private List<ItemBean> item = new ArrayList<>();

            public List<ItemBean> getItem() {
                return item;
            }

            public void setItem(List<ItemBean> item) {
                this.item = item;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Typed list of ItemBean, each written with ItemBean.writeToParcel.
                dest.writeTypedList(this.item);
            }

            public FlightinfoBean() {
            }

            protected FlightinfoBean(Parcel in) {
                // Replaces the list with one rebuilt by ItemBean.CREATOR; a written null list
                // reads back as null.
                this.item = in.createTypedArrayList(ItemBean.CREATOR);
            }

            public static final Creator<FlightinfoBean> CREATOR = new Creator<FlightinfoBean>() {
                @Override
                public FlightinfoBean createFromParcel(Parcel source) {
                    return new FlightinfoBean(source);
                }

                @Override
                public FlightinfoBean[] newArray(int size) {
                    return new FlightinfoBean[size];
                }
            };

            /**
             * One row with five strings and one nested UrltxtBean.
             */
            public static class ItemBean implements Parcelable {

                private String icon;
                private String title;
                private String ticon;
                private String info;
                private String url;
                /**
                 * Initialized to an empty UrltxtBean so getUrltxt is not null on a new object; its
                 * own lt list still starts null, because UrltxtBean gives lt no initializer.
                 */
                private UrltxtBean urltxt = new UrltxtBean();

                public String getIcon() {
                    return icon;
                }

                public String getInfo() {
                    return info;
                }

                public String getTicon() {
                    return ticon;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }

                public UrltxtBean getUrltxt() {
                    return urltxt;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setInfo(String info) {
                    this.info = info;
                }

                public void setTicon(String ticon) {
                    this.ticon = ticon;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setUrltxt(UrltxtBean urltxt) {
                    this.urltxt = urltxt;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.icon);
                    dest.writeString(this.title);
                    dest.writeString(this.ticon);
                    dest.writeString(this.info);
                    dest.writeString(this.url);
                    // The nested urltxt is written after the five strings, with its class name, so
                    // it can be read back with readParcelable.
                    dest.writeParcelable(this.urltxt, flags);
                }

                public ItemBean() {
                }

                protected ItemBean(Parcel in) {
                    this.icon = in.readString();
                    this.title = in.readString();
                    this.ticon = in.readString();
                    this.info = in.readString();
                    this.url = in.readString();
                    // Reads urltxt last, after icon, title, ticon, info and url; if null was
                    // written, this replaces the default empty UrltxtBean with null.
                    this.urltxt = in.readParcelable(UrltxtBean.class.getClassLoader());
                }

                public static final Creator<ItemBean> CREATOR = new Creator<ItemBean>() {
                    @Override
                    public ItemBean createFromParcel(Parcel source) {
                        return new ItemBean(source);
                    }

                    @Override
                    public ItemBean[] newArray(int size) {
                        return new ItemBean[size];
                    }
                };


                /**
                 * Wraps a list of Lt title and content pairs; the list has no initializer and
                 * starts null.
                 */
                public static class UrltxtBean implements Parcelable {
                    /**
                     * Null until set or filled from JSON; getLt callers must handle null on a bean
                     * built with new.
                     */
                    private List<Lt> lt;

                    public List<Lt> getLt() {
                        return lt;
                    }

                    public void setLt(List<Lt> lt) {
                        this.lt = lt;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // A null list is written as a count of -1, so a null lt survives a round
                        // trip as null.
                        dest.writeTypedList(this.lt);
                    }

                    public UrltxtBean() {
                    }

                    protected UrltxtBean(Parcel in) {
                        // Creates a new list through Lt.CREATOR, or null when -1 was written.
                        this.lt = in.createTypedArrayList(Lt.CREATOR);
                    }

                    public static final Creator<UrltxtBean> CREATOR = new Creator<UrltxtBean>() {
                        @Override
                        public UrltxtBean createFromParcel(Parcel source) {
                            return new UrltxtBean(source);
                        }

                        @Override
                        public UrltxtBean[] newArray(int size) {
                            return new UrltxtBean[size];
                        }
                    };
                }

                /**
                 * Pair of strings, title and content, flattened in that order.
                 */
                public static class Lt implements Parcelable {

                    private String title;
                    private String content;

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

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // title then content; the constructor keeps the same order.
                        dest.writeString(this.title);
                        dest.writeString(this.content);
                    }

                    public Lt() {
                    }

                    /**
                     * Restores title then content in write order.
                     */
                    protected Lt(Parcel in) {
                        this.title = in.readString();
                        this.content = in.readString();
                    }

                    public static final Creator<Lt> CREATOR = new Creator<Lt>() {
                        @Override
                        public Lt createFromParcel(Parcel source) {
                            return new Lt(source);
                        }

                        @Override
                        public Lt[] newArray(int size) {
                            return new Lt[size];
                        }
                    };
                }
            }
        }

        /**
         * Groups six header values with a list of FlightBean entries: ttype, cabinname,
         * seatRemain, type, txt and status.
         */
        public static class FlightsBean implements Parcelable {

            private String ttype;
            private String cabinname;
            /**
             * The only int in this node; 0 when absent from the JSON, and written as an int in
             * third position.
             */
            private int seatRemain;
            private String type;
            private String txt;
            private String status;
            /**
             * Empty list by default; getFlight returns the live list, not a copy.
             */
            private List<FlightBean> flight = new ArrayList<>();

            public String getCabinname() {
                return cabinname;
            }

            public List<FlightBean> getFlight() {
                return flight;
            }

            public int getSeatRemain() {
                return seatRemain;
            }

            public String getStatus() {
                return status;
            }

            public String getTtype() {
                return ttype;
            }

            public String getTxt() {
                return txt;
            }

            public String getType() {
                return type;
            }

            public void setCabinname(String cabinname) {
                this.cabinname = cabinname;
            }

            public void setFlight(List<FlightBean> flight) {
                this.flight = flight;
            }

            public void setSeatRemain(int seatRemain) {
                this.seatRemain = seatRemain;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTtype(String ttype) {
                this.ttype = ttype;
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

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.ttype);
                dest.writeString(this.cabinname);
                // seatRemain goes out as an int between the cabinname and type strings; reading it
                // as a string on the other side would shift every later value.
                dest.writeInt(this.seatRemain);
                dest.writeString(this.type);
                dest.writeString(this.txt);
                dest.writeString(this.status);
                // The list is written last, after the six header values.
                dest.writeTypedList(this.flight);
            }

            public FlightsBean() {
            }

            protected FlightsBean(Parcel in) {
                this.ttype = in.readString();
                this.cabinname = in.readString();
                this.seatRemain = in.readInt();
                this.type = in.readString();
                this.txt = in.readString();
                this.status = in.readString();
                // Reads the list last through FlightBean.CREATOR, mirroring the writer.
                this.flight = in.createTypedArrayList(FlightBean.CREATOR);
            }

            public static final Creator<FlightsBean> CREATOR = new Creator<FlightsBean>() {
                @Override
                public FlightsBean createFromParcel(Parcel source) {
                    return new FlightsBean(source);
                }

                @Override
                public FlightsBean[] newArray(int size) {
                    return new FlightsBean[size];
                }
            };

            /**
             * Eleven strings (baggage, name, txt, dep, arr, depcity, arrcity, dc, ac, date,
             * takeTimeStr) plus a nested FlysBean.
             */
            public static class FlightBean implements Parcelable {

                private String baggage;
                private String name;
                private String txt;
                private String dep;
                private String arr;
                private String depcity;
                private String arrcity;
                private String dc;
                private String ac;
                private String date;
                private String takeTimeStr;
                /**
                 * The only non-string field here; flattened with writeParcelable after all eleven
                 * strings.
                 */
                private FlysBean flys;


                public String getAc() {
                    return ac;
                }

                public String getArr() {
                    return arr;
                }

                public String getArrcity() {
                    return arrcity;
                }

                public String getBaggage() {
                    return baggage;
                }

                public String getDate() {
                    return date;
                }

                public String getDc() {
                    return dc;
                }

                public String getDep() {
                    return dep;
                }

                public String getDepcity() {
                    return depcity;
                }

                public FlysBean getFlys() {
                    return flys;
                }

                public String getName() {
                    return name;
                }

                public String getTakeTimeStr() {
                    return takeTimeStr;
                }

                public String getTxt() {
                    return txt;
                }

                public void setAc(String ac) {
                    this.ac = ac;
                }

                public void setArr(String arr) {
                    this.arr = arr;
                }

                public void setArrcity(String arrcity) {
                    this.arrcity = arrcity;
                }

                public void setBaggage(String baggage) {
                    this.baggage = baggage;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setDc(String dc) {
                    this.dc = dc;
                }

                public void setDep(String dep) {
                    this.dep = dep;
                }

                public void setDepcity(String depcity) {
                    this.depcity = depcity;
                }

                public void setFlys(FlysBean flys) {
                    this.flys = flys;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setTakeTimeStr(String takeTimeStr) {
                    this.takeTimeStr = takeTimeStr;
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
                    // The eleven strings are written in declaration order, from baggage to
                    // takeTimeStr.
                    dest.writeString(this.baggage);
                    dest.writeString(this.name);
                    dest.writeString(this.txt);
                    dest.writeString(this.dep);
                    dest.writeString(this.arr);
                    dest.writeString(this.depcity);
                    dest.writeString(this.arrcity);
                    dest.writeString(this.dc);
                    dest.writeString(this.ac);
                    dest.writeString(this.date);
                    dest.writeString(this.takeTimeStr);
                    // flys is written last with its class name and receives the caller's flags.
                    dest.writeParcelable(this.flys, flags);
                }

                public FlightBean() {
                }

                protected FlightBean(Parcel in) {
                    // Reads the eleven strings in the exact order writeToParcel wrote them.
                    this.baggage = in.readString();
                    this.name = in.readString();
                    this.txt = in.readString();
                    this.dep = in.readString();
                    this.arr = in.readString();
                    this.depcity = in.readString();
                    this.arrcity = in.readString();
                    this.dc = in.readString();
                    this.ac = in.readString();
                    this.date = in.readString();
                    this.takeTimeStr = in.readString();
                    // Reads the nested FlysBean last; a null flys written earlier reads back as
                    // null.
                    this.flys = in.readParcelable(FlysBean.class.getClassLoader());
                }

                public static final Creator<FlightBean> CREATOR = new Creator<FlightBean>() {
                    @Override
                    public FlightBean createFromParcel(Parcel source) {
                        return new FlightBean(source);
                    }

                    @Override
                    public FlightBean[] newArray(int size) {
                        return new FlightBean[size];
                    }
                };

                /**
                 * Wraps a list of FlyBean entries; the list is empty by default.
                 */
                public static class FlysBean implements Parcelable {
                    private List<FlyBean> fly = new ArrayList<>();

                    public List<FlyBean> getFly() {
                        return fly;
                    }

                    public void setFly(List<FlyBean> fly) {
                        this.fly = fly;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // Typed list of FlyBean; each element writes 27 strings followed by its
                        // stop and jt beans.
                        dest.writeTypedList(this.fly);
                    }

                    public FlysBean() {
                    }

                    protected FlysBean(Parcel in) {
                        // Rebuilt through FlyBean.CREATOR, giving a new ArrayList or null.
                        this.fly = in.createTypedArrayList(FlyBean.CREATOR);
                    }

                    public static final Creator<FlysBean> CREATOR = new Creator<FlysBean>() {
                        @Override
                        public FlysBean createFromParcel(Parcel source) {
                            return new FlysBean(source);
                        }

                        @Override
                        public FlysBean[] newArray(int size) {
                            return new FlysBean[size];
                        }
                    };

                    /**
                     * The largest leaf here: 27 string fields and two nested beans, StopBean and
                     * JtBean. Every value is kept as text, so any numeric or time meaning is left
                     * to the caller.
                     */
                    public static class FlyBean implements Parcelable {

                        private String tp;
                        private String age;
                        private String scode;
                        private String ecode;
                        private String fd;
                        private String com;
                        private String airc;
                        private String no;
                        private String t;
                        private String ti;
                        private String tpflag;
                        private String shairc;
                        private String shno;
                        private String st;
                        private String std;
                        private String sttime;
                        private String ettime;
                        private String et;
                        private String etd;
                        private String tit;
                        private String titmin;
                        private String sc;
                        private String ec;
                        private String shz;
                        private String ehz;
                        private String rule;
                        private String stime;
                        /**
                         * stop and jt are the only non-string fields and come last in both the
                         * write and the read order.
                         */
                        private StopBean stop;
                        private JtBean jt;


                        public String getAge() {
                            return age;
                        }

                        public String getAirc() {
                            return airc;
                        }

                        public String getCom() {
                            return com;
                        }

                        public String getEc() {
                            return ec;
                        }

                        public String getEcode() {
                            return ecode;
                        }

                        public String getEhz() {
                            return ehz;
                        }

                        public String getEt() {
                            return et;
                        }

                        public String getEtd() {
                            return etd;
                        }

                        public String getEttime() {
                            return ettime;
                        }

                        public String getFd() {
                            return fd;
                        }

                        public JtBean getJt() {
                            return jt;
                        }

                        public String getNo() {
                            return no;
                        }

                        public String getRule() {
                            return rule;
                        }

                        public String getSc() {
                            return sc;
                        }

                        public String getScode() {
                            return scode;
                        }

                        public String getShairc() {
                            return shairc;
                        }

                        public String getShno() {
                            return shno;
                        }

                        public String getShz() {
                            return shz;
                        }

                        public String getSt() {
                            return st;
                        }

                        public String getStd() {
                            return std;
                        }

                        public String getStime() {
                            return stime;
                        }

                        public StopBean getStop() {
                            return stop;
                        }

                        public String getSttime() {
                            return sttime;
                        }

                        public String getT() {
                            return t;
                        }

                        public String getTi() {
                            return ti;
                        }

                        public String getTit() {
                            return tit;
                        }

                        public String getTitmin() {
                            return titmin;
                        }

                        public String getTp() {
                            return tp;
                        }

                        public String getTpflag() {
                            return tpflag;
                        }

                        public void setAge(String age) {
                            this.age = age;
                        }

                        public void setAirc(String airc) {
                            this.airc = airc;
                        }

                        public void setCom(String com) {
                            this.com = com;
                        }

                        public void setEc(String ec) {
                            this.ec = ec;
                        }

                        public void setEcode(String ecode) {
                            this.ecode = ecode;
                        }

                        public void setEhz(String ehz) {
                            this.ehz = ehz;
                        }

                        public void setEt(String et) {
                            this.et = et;
                        }

                        public void setEtd(String etd) {
                            this.etd = etd;
                        }

                        public void setEttime(String ettime) {
                            this.ettime = ettime;
                        }

                        public void setFd(String fd) {
                            this.fd = fd;
                        }

                        public void setJt(JtBean jt) {
                            this.jt = jt;
                        }

                        public void setNo(String no) {
                            this.no = no;
                        }

                        public void setRule(String rule) {
                            this.rule = rule;
                        }

                        public void setSc(String sc) {
                            this.sc = sc;
                        }

                        public void setScode(String scode) {
                            this.scode = scode;
                        }

                        public void setShairc(String shairc) {
                            this.shairc = shairc;
                        }

                        public void setShno(String shno) {
                            this.shno = shno;
                        }

                        public void setShz(String shz) {
                            this.shz = shz;
                        }

                        public void setSt(String st) {
                            this.st = st;
                        }

                        public void setStd(String std) {
                            this.std = std;
                        }

                        public void setStime(String stime) {
                            this.stime = stime;
                        }

                        public void setStop(StopBean stop) {
                            this.stop = stop;
                        }

                        public void setSttime(String sttime) {
                            this.sttime = sttime;
                        }

                        public void setT(String t) {
                            this.t = t;
                        }

                        public void setTi(String ti) {
                            this.ti = ti;
                        }

                        public void setTit(String tit) {
                            this.tit = tit;
                        }

                        public void setTitmin(String titmin) {
                            this.titmin = titmin;
                        }

                        public void setTp(String tp) {
                            this.tp = tp;
                        }

                        public void setTpflag(String tpflag) {
                            this.tpflag = tpflag;
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            // Writes the 27 strings in declaration order, from tp to stime; each
                            // must line up with the matching readString in the constructor.
                            dest.writeString(this.tp);
                            dest.writeString(this.age);
                            dest.writeString(this.scode);
                            dest.writeString(this.ecode);
                            dest.writeString(this.fd);
                            dest.writeString(this.com);
                            dest.writeString(this.airc);
                            dest.writeString(this.no);
                            dest.writeString(this.t);
                            dest.writeString(this.ti);
                            dest.writeString(this.tpflag);
                            dest.writeString(this.shairc);
                            dest.writeString(this.shno);
                            dest.writeString(this.st);
                            dest.writeString(this.std);
                            dest.writeString(this.sttime);
                            dest.writeString(this.ettime);
                            dest.writeString(this.et);
                            dest.writeString(this.etd);
                            dest.writeString(this.tit);
                            dest.writeString(this.titmin);
                            dest.writeString(this.sc);
                            dest.writeString(this.ec);
                            dest.writeString(this.shz);
                            dest.writeString(this.ehz);
                            dest.writeString(this.rule);
                            dest.writeString(this.stime);
                            // stop is written before jt, and each carries its class name so
                            // readParcelable can find the right CREATOR.
                            dest.writeParcelable(this.stop, flags);
                            dest.writeParcelable(this.jt, flags);
                        }

                        public FlyBean() {
                        }

                        protected FlyBean(Parcel in) {
                            // Reads the 27 strings in write order; adding, dropping or reordering
                            // one here without the same change in writeToParcel misassigns every
                            // later field.
                            this.tp = in.readString();
                            this.age = in.readString();
                            this.scode = in.readString();
                            this.ecode = in.readString();
                            this.fd = in.readString();
                            this.com = in.readString();
                            this.airc = in.readString();
                            this.no = in.readString();
                            this.t = in.readString();
                            this.ti = in.readString();
                            this.tpflag = in.readString();
                            this.shairc = in.readString();
                            this.shno = in.readString();
                            this.st = in.readString();
                            this.std = in.readString();
                            this.sttime = in.readString();
                            this.ettime = in.readString();
                            this.et = in.readString();
                            this.etd = in.readString();
                            this.tit = in.readString();
                            this.titmin = in.readString();
                            this.sc = in.readString();
                            this.ec = in.readString();
                            this.shz = in.readString();
                            this.ehz = in.readString();
                            this.rule = in.readString();
                            this.stime = in.readString();
                            // stop is read before jt, matching the writer, each through its own
                            // class loader.
                            this.stop = in.readParcelable(StopBean.class.getClassLoader());
                            this.jt = in.readParcelable(JtBean.class.getClassLoader());
                        }

                        public static final Creator<FlyBean> CREATOR = new Creator<FlyBean>() {
                            @Override
                            public FlyBean createFromParcel(Parcel source) {
                                return new FlyBean(source);
                            }

                            @Override
                            public FlyBean[] newArray(int size) {
                                return new FlyBean[size];
                            }
                        };


                        /**
                         * Five strings: n, ti, titype, name and content. The first four are the
                         * same leading fields that StopBean has, in the same order.
                         */
                        public static class JtBean implements Parcelable {

                            private String n;
                            private String ti;
                            private String titype;
                            private String name;
                            private String content;

                            public String getContent() {
                                return content;
                            }

                            public String getN() {
                                return n;
                            }

                            public String getName() {
                                return name;
                            }

                            public String getTi() {
                                return ti;
                            }

                            public String getTitype() {
                                return titype;
                            }

                            public void setContent(String content) {
                                this.content = content;
                            }

                            public void setN(String n) {
                                this.n = n;
                            }

                            public void setName(String name) {
                                this.name = name;
                            }

                            public void setTi(String ti) {
                                this.ti = ti;
                            }

                            public void setTitype(String titype) {
                                this.titype = titype;
                            }

                            @Override
                            public int describeContents() {
                                return 0;
                            }

                            @Override
                            public void writeToParcel(Parcel dest, int flags) {
                                // Writes n, ti, titype, name and content in declaration order.
                                dest.writeString(this.n);
                                dest.writeString(this.ti);
                                dest.writeString(this.titype);
                                dest.writeString(this.name);
                                dest.writeString(this.content);
                            }

                            public JtBean() {
                            }

                            protected JtBean(Parcel in) {
                                // Reads the five strings back in write order.
                                this.n = in.readString();
                                this.ti = in.readString();
                                this.titype = in.readString();
                                this.name = in.readString();
                                this.content = in.readString();
                            }

                            public static final Creator<JtBean> CREATOR = new Creator<JtBean>() {
                                @Override
                                public JtBean createFromParcel(Parcel source) {
                                    return new JtBean(source);
                                }

                                @Override
                                public JtBean[] newArray(int size) {
                                    return new JtBean[size];
                                }
                            };
                        }

                        /**
                         * Seven strings: n, ti, titype, name, city, min and notairport. min and
                         * notairport stay text, with no numeric or boolean parsing here.
                         */
                        public static class StopBean implements Parcelable {

                            private String n;
                            private String ti;
                            private String titype;
                            private String name;
                            private String city;
                            private String min;
                            private String notairport;

                            public String getCity() {
                                return city;
                            }

                            public String getMin() {
                                return min;
                            }

                            public String getN() {
                                return n;
                            }

                            public String getName() {
                                return name;
                            }

                            public String getNotairport() {
                                return notairport;
                            }

                            public String getTi() {
                                return ti;
                            }

                            public String getTitype() {
                                return titype;
                            }

                            public void setCity(String city) {
                                this.city = city;
                            }

                            public void setMin(String min) {
                                this.min = min;
                            }

                            public void setN(String n) {
                                this.n = n;
                            }

                            public void setName(String name) {
                                this.name = name;
                            }

                            public void setNotairport(String notairport) {
                                this.notairport = notairport;
                            }

                            public void setTi(String ti) {
                                this.ti = ti;
                            }

                            public void setTitype(String titype) {
                                this.titype = titype;
                            }

                            @Override
                            public int describeContents() {
                                return 0;
                            }

                            @Override
                            public void writeToParcel(Parcel dest, int flags) {
                                // The seven strings go out in declaration order, from n to
                                // notairport.
                                dest.writeString(this.n);
                                dest.writeString(this.ti);
                                dest.writeString(this.titype);
                                dest.writeString(this.name);
                                dest.writeString(this.city);
                                dest.writeString(this.min);
                                dest.writeString(this.notairport);
                            }

                            public StopBean() {
                            }

                            protected StopBean(Parcel in) {
                                // Restores the seven strings in write order.
                                this.n = in.readString();
                                this.ti = in.readString();
                                this.titype = in.readString();
                                this.name = in.readString();
                                this.city = in.readString();
                                this.min = in.readString();
                                this.notairport = in.readString();
                            }

                            public static final Creator<StopBean> CREATOR = new Creator<StopBean>() {
                                @Override
                                public StopBean createFromParcel(Parcel source) {
                                    return new StopBean(source);
                                }

                                @Override
                                public StopBean[] newArray(int size) {
                                    return new StopBean[size];
                                }
                            };
                        }
                    }
                }
            }
        }

        /**
         * Three strings, name, out and wait, flattened in declaration order.
         */
        public static class RetbuttonBean implements Parcelable {

            private String name;
            private String out;
            private String wait;

            public String getName() {
                return name;
            }

            public String getOut() {
                return out;
            }

            public String getWait() {
                return wait;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOut(String out) {
                this.out = out;
            }

            public void setWait(String wait) {
                this.wait = wait;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // name, out, wait; the constructor reads them in the same sequence.
                dest.writeString(this.name);
                dest.writeString(this.out);
                dest.writeString(this.wait);
            }

            public RetbuttonBean() {
            }

            protected RetbuttonBean(Parcel in) {
                this.name = in.readString();
                this.out = in.readString();
                this.wait = in.readString();
            }

            public static final Creator<RetbuttonBean> CREATOR = new Creator<RetbuttonBean>() {
                @Override
                public RetbuttonBean createFromParcel(Parcel source) {
                    return new RetbuttonBean(source);
                }

                @Override
                public RetbuttonBean[] newArray(int size) {
                    return new RetbuttonBean[size];
                }
            };
        }

        /**
         * Holds one string t and a list of BtnBean pairs, each with n and ac.
         */
        public static class TipBean implements Parcelable {

            private String t;
            /**
             * Empty by default so getBtn is not null on a new TipBean.
             */
            private List<BtnBean> btn = new ArrayList<>();

            public List<BtnBean> getBtn() {
                return btn;
            }

            public String getT() {
                return t;
            }

            public void setBtn(List<BtnBean> btn) {
                this.btn = btn;
            }

            public void setT(String t) {
                this.t = t;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.t);
                // The string goes first and the typed list second, and the constructor keeps that
                // order.
                dest.writeTypedList(this.btn);
            }

            public TipBean() {
            }

            protected TipBean(Parcel in) {
                this.t = in.readString();
                // Reads t, then rebuilds the list through BtnBean.CREATOR.
                this.btn = in.createTypedArrayList(BtnBean.CREATOR);
            }

            public static final Creator<TipBean> CREATOR = new Creator<TipBean>() {
                @Override
                public TipBean createFromParcel(Parcel source) {
                    return new TipBean(source);
                }

                @Override
                public TipBean[] newArray(int size) {
                    return new TipBean[size];
                }
            };

            /**
             * Pair of strings, n and ac, flattened in that order.
             */
            public static class BtnBean implements Parcelable {

                private String n;
                private String ac;

                public String getAc() {
                    return ac;
                }

                public String getN() {
                    return n;
                }

                public void setAc(String ac) {
                    this.ac = ac;
                }

                public void setN(String n) {
                    this.n = n;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // n then ac; the reader below expects the same order.
                    dest.writeString(this.n);
                    dest.writeString(this.ac);
                }

                public BtnBean() {
                }

                protected BtnBean(Parcel in) {
                    this.n = in.readString();
                    this.ac = in.readString();
                }

                public static final Creator<BtnBean> CREATOR = new Creator<BtnBean>() {
                    @Override
                    public BtnBean createFromParcel(Parcel source) {
                        return new BtnBean(source);
                    }

                    @Override
                    public BtnBean[] newArray(int size) {
                        return new BtnBean[size];
                    }
                };
            }
        }

        /**
         * Returns 0: the payload carries no file descriptors, only strings, ints and nested
         * parcelables.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Flattens all 37 fields. The order starts with tip and passsum and ends with ticketType,
         * which is not the declaration order. The Parcel constructor below reads the same sequence
         * item by item, so a new field must be appended at the same position in both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each nested bean written with writeParcelable carries its class name, and a null
            // bean is written as a null marker so it reads back as null.
            dest.writeParcelable(this.tip, flags);
            // passsum sits second in the Parcel even though it is declared among the later fields;
            // the reader follows this position, not the declaration.
            dest.writeString(this.passsum);
            dest.writeString(this.rettxt);
            dest.writeParcelable(this.retbutton, flags);
            dest.writeParcelable(this.travelInfo, flags);
            dest.writeParcelable(this.flights, flags);
            dest.writeParcelable(this.flightinfo, flags);
            dest.writeParcelable(this.pricelist, flags);
            dest.writeString(this.flightparam);
            dest.writeString(this.flighttype);
            dest.writeParcelable(this.product_canbys, flags);
            dest.writeString(this.ret);
            dest.writeParcelable(this.ps, flags);
            // The public passengerList is written as a typed list straight after ps; a null list
            // writes a count of -1.
            dest.writeTypedList(this.passengerList);
            dest.writeParcelable(this.ctlist, flags);
            dest.writeParcelable(this.self, flags);
            dest.writeParcelable(this.usapost, flags);
            dest.writeParcelable(this.receipt, flags);
            // notetrip goes in as the raw int, not as the boolean from getNotetrip, so values
            // other than 0 and 1 survive the round trip unchanged.
            dest.writeInt(this.notetrip);
            dest.writeString(this.param);
            dest.writeString(this.email);
            dest.writeParcelable(this.coupon, flags);
            dest.writeParcelable(this.info, flags);
            dest.writeString(this.token);
            // exptime is written as an int between the token and paytitle strings.
            dest.writeInt(this.exptime);
            dest.writeString(this.paytitle);
            dest.writeParcelable(this.saleControll, flags);
            dest.writeParcelable(this.invoices, flags);
            dest.writeParcelable(this.safe, flags);
            dest.writeParcelable(this.cashback, flags);
            dest.writeString(this.agreement);
            dest.writeString(this.serviceUrl);
            // selectedPsList is written as a typed list of BunkPrice.ps; elements carry no class
            // names, so each is rebuilt through BunkPrice.ps.CREATOR.
            dest.writeTypedList(this.selectedPsList);
            // The four public fields hintMsg, ruleTags, packageList and ticketType are written
            // last.
            dest.writeParcelable(this.hintMsg, flags);
            dest.writeTypedList(this.ruleTags);
            dest.writeTypedList(this.packageList);
            dest.writeString(this.ticketType);
        }

        /**
         * Rebuilds the payload by reading each value in the order writeToParcel wrote it, using
         * each nested type's class loader or CREATOR. Reading a type other than the one written at
         * a position, such as readString where an int was written, shifts every later read.
         */
        protected DataBeanX(Parcel in) {
            this.tip = in.readParcelable(TipBean.class.getClassLoader());
            this.passsum = in.readString();
            this.rettxt = in.readString();
            this.retbutton = in.readParcelable(RetbuttonBean.class.getClassLoader());
            this.travelInfo = in.readParcelable(INFTravelInfoBean.class.getClassLoader());
            this.flights = in.readParcelable(FlightsBean.class.getClassLoader());
            this.flightinfo = in.readParcelable(FlightinfoBean.class.getClassLoader());
            this.pricelist = in.readParcelable(PricelistBean.class.getClassLoader());
            this.flightparam = in.readString();
            this.flighttype = in.readString();
            this.product_canbys = in.readParcelable(INTProductCanby.class.getClassLoader());
            this.ret = in.readString();
            this.ps = in.readParcelable(PsBean.class.getClassLoader());
            // Creates the passenger list through PsBean.CREATOR; the field that ps was read into
            // just before is a separate single bean.
            this.passengerList = in.createTypedArrayList(PsBean.CREATOR);
            this.ctlist = in.readParcelable(CtlistBean.class.getClassLoader());
            this.self = in.readParcelable(SelfBean.class.getClassLoader());
            this.usapost = in.readParcelable(UsapostBean.class.getClassLoader());
            this.receipt = in.readParcelable(ReceiptBean.class.getClassLoader());
            // Reads the raw int back; getNotetrip then gives true only if this is 1.
            this.notetrip = in.readInt();
            this.param = in.readString();
            this.email = in.readString();
            this.coupon = in.readParcelable(CouponBean.class.getClassLoader());
            this.info = in.readParcelable(InfoBeanX.class.getClassLoader());
            this.token = in.readString();
            this.exptime = in.readInt();
            this.paytitle = in.readString();
            this.saleControll = in.readParcelable(SaleControllBean.class.getClassLoader());
            this.invoices = in.readParcelable(Invoices.class.getClassLoader());
            this.safe = in.readParcelable(Safe.class.getClassLoader());
            this.cashback = in.readParcelable(Cashback.class.getClassLoader());
            this.agreement = in.readString();
            this.serviceUrl = in.readString();
            // Replaces the empty list from the field initializer with the list read from the
            // Parcel, or with null if a null list was written.
            this.selectedPsList = in.createTypedArrayList(BunkPrice.ps.CREATOR);
            this.hintMsg = in.readParcelable(HintMsg.class.getClassLoader());
            this.ruleTags = in.createTypedArrayList(RuleTagsBean.CREATOR);
            this.packageList = in.createTypedArrayList(PackageListBean.CREATOR);
            // ticketType is the last value written, so it is the last read; any new field goes
            // after it in both methods.
            this.ticketType = in.readString();
        }

        /**
         * Parcel uses this when it rebuilds DataBeanX as the child of INTCabinPrice.data.
         */
        public static final Creator<DataBeanX> CREATOR = new Creator<DataBeanX>() {
            @Override
            public DataBeanX createFromParcel(Parcel source) {
                return new DataBeanX(source);
            }

            @Override
            public DataBeanX[] newArray(int size) {
                return new DataBeanX[size];
            }
        };

        /**
         * Two public strings, icon and title, with no accessors; it has the same shape as
         * RuleTagsBean and PackageListBean.
         */
        public static class HintMsg implements Parcelable {
            public String icon;
            public String title;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // icon then title, read back in the same order.
                dest.writeString(this.icon);
                dest.writeString(this.title);
            }

            public HintMsg() {
            }

            protected HintMsg(Parcel in) {
                this.icon = in.readString();
                this.title = in.readString();
            }

            /**
             * Spelled Parcelable.Creator here while other nodes write just Creator; both name the
             * same nested interface that comes with implementing Parcelable.
             */
            public static final Parcelable.Creator<HintMsg> CREATOR = new Parcelable.Creator<HintMsg>() {
                @Override
                public HintMsg createFromParcel(Parcel source) {
                    return new HintMsg(source);
                }

                @Override
                public HintMsg[] newArray(int size) {
                    return new HintMsg[size];
                }
            };
        }

        /**
         * Same two public fields as HintMsg; DataBeanX keeps a list of these, written with
         * writeTypedList.
         */
        public static class RuleTagsBean implements Parcelable {
            public String icon;
            public String title;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // icon then title, matching the constructor.
                dest.writeString(this.icon);
                dest.writeString(this.title);
            }

            public RuleTagsBean() {
            }

            protected RuleTagsBean(Parcel in) {
                this.icon = in.readString();
                this.title = in.readString();
            }

            /**
             * Used by DataBeanX to rebuild its ruleTags list element by element.
             */
            public static final Creator<RuleTagsBean> CREATOR = new Creator<RuleTagsBean>() {
                @Override
                public RuleTagsBean createFromParcel(Parcel source) {
                    return new RuleTagsBean(source);
                }

                @Override
                public RuleTagsBean[] newArray(int size) {
                    return new RuleTagsBean[size];
                }
            };
        }

        /**
         * Same icon and title shape; DataBeanX keeps a list of these in packageList.
         */
        public static class PackageListBean implements Parcelable {
            public String icon;
            public String title;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // icon then title, the same order the constructor reads.
                dest.writeString(this.icon);
                dest.writeString(this.title);
            }

            public PackageListBean() {
            }

            protected PackageListBean(Parcel in) {
                this.icon = in.readString();
                this.title = in.readString();
            }

            /**
             * Used by createTypedArrayList in DataBeanX to rebuild packageList.
             */
            public static final Creator<PackageListBean> CREATOR = new Creator<PackageListBean>() {
                @Override
                public PackageListBean createFromParcel(Parcel source) {
                    return new PackageListBean(source);
                }

                @Override
                public PackageListBean[] newArray(int size) {
                    return new PackageListBean[size];
                }
            };
        }

        /**
         * Three strings, name, txt and desc, flattened in declaration order.
         */
        public static class SelfBean implements Parcelable {

            private String name;
            private String txt;
            private String desc;

            public String getDesc() {
                return desc;
            }

            public String getName() {
                return name;
            }

            public String getTxt() {
                return txt;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setName(String name) {
                this.name = name;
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
                // name, txt, desc; the constructor mirrors this.
                dest.writeString(this.name);
                dest.writeString(this.txt);
                dest.writeString(this.desc);
            }

            public SelfBean() {
            }

            /**
             * Reads name, txt and desc in write order.
             */
            protected SelfBean(Parcel in) {
                this.name = in.readString();
                this.txt = in.readString();
                this.desc = in.readString();
            }

            public static final Creator<SelfBean> CREATOR = new Creator<SelfBean>() {
                @Override
                public SelfBean createFromParcel(Parcel source) {
                    return new SelfBean(source);
                }

                @Override
                public SelfBean[] newArray(int size) {
                    return new SelfBean[size];
                }
            };
        }

        /**
         * Four strings and an int flag, plus a nested BtnsBean that holds a list of name and
         * action buttons.
         */
        public static class UsapostBean implements Parcelable {

            private String name;
            private String url;
            private String tip;
            private String country;
            /**
             * Primitive int, 0 when absent; getMust returns it raw, so callers compare the number
             * themselves.
             */
            private int must;
            private BtnsBean btns;

            public BtnsBean getBtns() {
                return btns;
            }

            public String getCountry() {
                return country;
            }

            public int getMust() {
                return must;
            }

            public String getName() {
                return name;
            }

            public String getTip() {
                return tip;
            }

            public String getUrl() {
                return url;
            }

            public void setBtns(BtnsBean btns) {
                this.btns = btns;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public void setMust(int must) {
                this.must = must;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // must is written first, ahead of the strings, although it is declared after them;
                // the constructor also reads it first.
                dest.writeInt(this.must);
                dest.writeString(this.name);
                dest.writeString(this.url);
                dest.writeString(this.tip);
                dest.writeString(this.country);
                // btns is written last, with its class name, and receives the caller's flags.
                dest.writeParcelable(this.btns, flags);
            }

            public UsapostBean() {
            }

            protected UsapostBean(Parcel in) {
                // Reads the int first to match the writer, then the four strings, then btns.
                this.must = in.readInt();
                this.name = in.readString();
                this.url = in.readString();
                this.tip = in.readString();
                this.country = in.readString();
                this.btns = in.readParcelable(BtnsBean.class.getClassLoader());
            }

            public static final Creator<UsapostBean> CREATOR = new Creator<UsapostBean>() {
                @Override
                public UsapostBean createFromParcel(Parcel source) {
                    return new UsapostBean(source);
                }

                @Override
                public UsapostBean[] newArray(int size) {
                    return new UsapostBean[size];
                }
            };

            /**
             * Wraps a list of BtnBeanX; empty by default.
             */
            public static class BtnsBean implements Parcelable {
                private List<BtnBeanX> btn = new ArrayList<>();

                public List<BtnBeanX> getBtn() {
                    return btn;
                }

                public void setBtn(List<BtnBeanX> btn) {
                    this.btn = btn;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Typed list of BtnBeanX, each written as name then action.
                    dest.writeTypedList(this.btn);
                }

                public BtnsBean() {
                }

                protected BtnsBean(Parcel in) {
                    // Rebuilt through BtnBeanX.CREATOR, giving a new list or null.
                    this.btn = in.createTypedArrayList(BtnBeanX.CREATOR);
                }

                public static final Creator<BtnsBean> CREATOR = new Creator<BtnsBean>() {
                    @Override
                    public BtnsBean createFromParcel(Parcel source) {
                        return new BtnsBean(source);
                    }

                    @Override
                    public BtnsBean[] newArray(int size) {
                        return new BtnsBean[size];
                    }
                };

                /**
                 * Pair of strings, name and action.
                 */
                public static class BtnBeanX implements Parcelable {

                    private String name;
                    private String action;

                    public String getAction() {
                        return action;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setAction(String action) {
                        this.action = action;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // name then action, read in the same order.
                        dest.writeString(this.name);
                        dest.writeString(this.action);
                    }

                    public BtnBeanX() {
                    }

                    protected BtnBeanX(Parcel in) {
                        this.name = in.readString();
                        this.action = in.readString();
                    }

                    public static final Creator<BtnBeanX> CREATOR = new Creator<BtnBeanX>() {
                        @Override
                        public BtnBeanX createFromParcel(Parcel source) {
                            return new BtnBeanX(source);
                        }

                        @Override
                        public BtnBeanX[] newArray(int size) {
                            return new BtnBeanX[size];
                        }
                    };
                }
            }
        }

        /**
         * Holds an int def, strings for names, tips and links, and four nested beans: DetailsBean,
         * a BunkPrice.tk_ct, PostmodeBean and Issues. The Parcel form writes def, the four
         * strings, the four beans, then eight more strings.
         */
        public static class ReceiptBean implements Parcelable {

            /**
             * Primitive int, 0 when absent. Its name matches DataBean.def, but that one is a
             * String, so the two cannot be copied between each other without conversion.
             */
            private int def;
            private String name;
            private String tips;
            private String type;
            private String typename;
            private DetailsBean details;
            /**
             * A single BunkPrice.tk_ct, the same type CtlistBean keeps in a list; here it is
             * written with writeParcelable and carries its class name.
             */
            private BunkPrice.tk_ct delAdd;
            private PostmodeBean postmode;
            /**
             * The container for IssuesBean entries; its list lives in Issues.issue.
             */
            private Issues issues;
            private String emaildesc;
            private String unifiedlink;
            private String exampleText;
            private String exampleUrl;
            private String postExpectTips;
            private String voucherType;
            private String showTripFile;
            private String lastEmail;


            public int getDef() {
                return def;
            }

            public BunkPrice.tk_ct getDelAdd() {
                return delAdd;
            }

            public DetailsBean getDetails() {
                return details;
            }

            public String getEmaildesc() {
                return emaildesc;
            }

            public String getExampleText() {
                return exampleText;
            }

            public String getExampleUrl() {
                return exampleUrl;
            }

            public Issues getIssues() {
                return issues;
            }

            public String getLastEmail() {
                return lastEmail;
            }

            public String getName() {
                return name;
            }

            public String getPostExpectTips() {
                return postExpectTips;
            }

            public PostmodeBean getPostmode() {
                return postmode;
            }

            public String getShowTripFile() {
                return showTripFile;
            }

            public String getTips() {
                return tips;
            }

            public String getType() {
                return type;
            }

            public String getTypename() {
                return typename;
            }

            public String getUnifiedlink() {
                return unifiedlink;
            }

            public String getVoucherType() {
                return voucherType;
            }

            public void setDef(int def) {
                this.def = def;
            }

            public void setDelAdd(BunkPrice.tk_ct delAdd) {
                this.delAdd = delAdd;
            }

            public void setDetails(DetailsBean details) {
                this.details = details;
            }

            public void setEmaildesc(String emaildesc) {
                this.emaildesc = emaildesc;
            }

            public void setExampleText(String exampleText) {
                this.exampleText = exampleText;
            }

            public void setExampleUrl(String exampleUrl) {
                this.exampleUrl = exampleUrl;
            }

            public void setIssues(Issues issues) {
                this.issues = issues;
            }

            public void setLastEmail(String lastEmail) {
                this.lastEmail = lastEmail;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPostExpectTips(String postExpectTips) {
                this.postExpectTips = postExpectTips;
            }

            public void setPostmode(PostmodeBean postmode) {
                this.postmode = postmode;
            }

            public void setShowTripFile(String showTripFile) {
                this.showTripFile = showTripFile;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setTypename(String typename) {
                this.typename = typename;
            }

            public void setUnifiedlink(String unifiedlink) {
                this.unifiedlink = unifiedlink;
            }

            public void setVoucherType(String voucherType) {
                this.voucherType = voucherType;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // def is written first as an int; the strings and beans follow in the order that
                // the constructor reads.
                dest.writeInt(this.def);
                dest.writeString(this.name);
                dest.writeString(this.tips);
                dest.writeString(this.type);
                dest.writeString(this.typename);
                dest.writeParcelable(this.details, flags);
                // The four nested beans go out in this fixed order: details, delAdd, postmode,
                // issues.
                dest.writeParcelable(this.delAdd, flags);
                dest.writeParcelable(this.postmode, flags);
                dest.writeParcelable(this.issues, flags);
                // The eight trailing strings run from emaildesc to lastEmail; a new field belongs
                // after lastEmail in both methods.
                dest.writeString(this.emaildesc);
                dest.writeString(this.unifiedlink);
                dest.writeString(this.exampleText);
                dest.writeString(this.exampleUrl);
                dest.writeString(this.postExpectTips);
                dest.writeString(this.voucherType);
                dest.writeString(this.showTripFile);
                dest.writeString(this.lastEmail);
            }

            public ReceiptBean() {
            }

            protected ReceiptBean(Parcel in) {
                // Reads def as an int first, matching the writer.
                this.def = in.readInt();
                this.name = in.readString();
                this.tips = in.readString();
                this.type = in.readString();
                this.typename = in.readString();
                this.details = in.readParcelable(DetailsBean.class.getClassLoader());
                // Uses the BunkPrice.tk_ct class loader to resolve the class name written by
                // writeParcelable.
                this.delAdd = in.readParcelable(BunkPrice.tk_ct.class.getClassLoader());
                this.postmode = in.readParcelable(PostmodeBean.class.getClassLoader());
                this.issues = in.readParcelable(Issues.class.getClassLoader());
                this.emaildesc = in.readString();
                this.unifiedlink = in.readString();
                this.exampleText = in.readString();
                this.exampleUrl = in.readString();
                this.postExpectTips = in.readString();
                this.voucherType = in.readString();
                this.showTripFile = in.readString();
                // lastEmail is the last value read, matching the end of writeToParcel.
                this.lastEmail = in.readString();
            }

            public static final Creator<ReceiptBean> CREATOR = new Creator<ReceiptBean>() {
                @Override
                public ReceiptBean createFromParcel(Parcel source) {
                    return new ReceiptBean(source);
                }

                @Override
                public ReceiptBean[] newArray(int size) {
                    return new ReceiptBean[size];
                }
            };

            /**
             * Two strings, t and n, plus a selection flag that starts false.
             */
            public static class IssuesBean implements Parcelable {

                private String t;
                private String n;
                /**
                 * Defaults to false on new objects and is carried through the Parcel as a byte.
                 */
                private boolean isSelect = false;

                public String getN() {
                    return n;
                }

                public String getT() {
                    return t;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setN(String n) {
                    this.n = n;
                }

                /**
                 * Assigns the flag directly; the argument name differs from the field name, so no
                 * this qualifier is needed.
                 */
                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public void setT(String t) {
                    this.t = t;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.t);
                    dest.writeString(this.n);
                    // Written as 1 or 0 after the two strings.
                    dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
                }

                public IssuesBean() {
                }

                protected IssuesBean(Parcel in) {
                    this.t = in.readString();
                    this.n = in.readString();
                    // Any nonzero byte reads as true.
                    this.isSelect = in.readByte() != 0;
                }

                public static final Creator<IssuesBean> CREATOR = new Creator<IssuesBean>() {
                    @Override
                    public IssuesBean createFromParcel(Parcel source) {
                        return new IssuesBean(source);
                    }

                    @Override
                    public IssuesBean[] newArray(int size) {
                        return new IssuesBean[size];
                    }
                };
            }

            /**
             * Holds the IssuesBean list. The field is declared below its accessors, which changes
             * nothing, because Java does not depend on member order.
             */
            public static class Issues implements Parcelable {
                public List<IssuesBean> getIssue() {
                    return issue;
                }

                public void setIssue(List<IssuesBean> issue) {
                    this.issue = issue;
                }

                /**
                 * Empty by default, so getIssue is not null on a new object.
                 */
                private List<IssuesBean> issue = new ArrayList<>();


                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Typed list of IssuesBean, each written as t, n and its flag byte.
                    dest.writeTypedList(this.issue);
                }

                public Issues() {
                }

                protected Issues(Parcel in) {
                    // Rebuilds the list through IssuesBean.CREATOR, giving a new list or null.
                    this.issue = in.createTypedArrayList(IssuesBean.CREATOR);
                }

                public static final Creator<Issues> CREATOR = new Creator<Issues>() {
                    @Override
                    public Issues createFromParcel(Parcel source) {
                        return new Issues(source);
                    }

                    @Override
                    public Issues[] newArray(int size) {
                        return new Issues[size];
                    }
                };
            }

            /**
             * Wraps a list of PBean options; empty by default.
             */
            public static class PostmodeBean implements Parcelable {

                private List<PBean> p = new ArrayList<>();

                public List<PBean> getP() {
                    return p;
                }

                public void setP(List<PBean> p) {
                    this.p = p;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Typed list of PBean, each written with its nine strings and its flag byte.
                    dest.writeTypedList(this.p);
                }

                public PostmodeBean() {
                }

                protected PostmodeBean(Parcel in) {
                    // Rebuilt through PBean.CREATOR.
                    this.p = in.createTypedArrayList(PBean.CREATOR);
                }

                public static final Creator<PostmodeBean> CREATOR = new Creator<PostmodeBean>() {
                    @Override
                    public PostmodeBean createFromParcel(Parcel source) {
                        return new PostmodeBean(source);
                    }

                    @Override
                    public PostmodeBean[] newArray(int size) {
                        return new PostmodeBean[size];
                    }
                };

                /**
                 * One option with id, title, desc, mode, price and pricetype strings, update and
                 * type strings that start empty, an info string and a selection flag.
                 */
                public static class PBean implements Parcelable {

                    private String id;
                    private String title;
                    private String desc;
                    private String mode;
                    /**
                     * price and pricetype are kept as text and are not parsed here.
                     */
                    private String price;
                    private String pricetype;
                    /**
                     * update and type start as empty strings rather than null. A JSON null can
                     * still overwrite them, and the Parcel form then carries that null through.
                     */
                    private String update = "";
                    private String type = "";
                    /**
                     * Starts false and is carried as one byte, between type and info.
                     */
                    private boolean isSelect = false;
                    private String info;

                    public String getDesc() {
                        return desc;
                    }

                    public String getId() {
                        return id;
                    }

                    public String getInfo() {
                        return info;
                    }

                    public String getMode() {
                        return mode;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public String getPricetype() {
                        return pricetype;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getType() {
                        return type;
                    }

                    public String getUpdate() {
                        return update;
                    }

                    public boolean isSelect() {
                        return isSelect;
                    }

                    public void setDesc(String desc) {
                        this.desc = desc;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setInfo(String info) {
                        this.info = info;
                    }

                    public void setMode(String mode) {
                        this.mode = mode;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public void setPricetype(String pricetype) {
                        this.pricetype = pricetype;
                    }

                    public void setSelect(boolean select) {
                        isSelect = select;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public void setUpdate(String update) {
                        this.update = update;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // Writes the eight strings from id to type, then the flag byte, then info.
                        dest.writeString(this.id);
                        dest.writeString(this.title);
                        dest.writeString(this.desc);
                        dest.writeString(this.mode);
                        dest.writeString(this.price);
                        dest.writeString(this.pricetype);
                        dest.writeString(this.update);
                        dest.writeString(this.type);
                        // The flag sits between type and info, so the reader has to take a byte at
                        // exactly this point.
                        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
                        dest.writeString(this.info);
                    }

                    public PBean() {
                    }

                    protected PBean(Parcel in) {
                        // Reads in write order: eight strings, then the flag byte, then info.
                        this.id = in.readString();
                        this.title = in.readString();
                        this.desc = in.readString();
                        this.mode = in.readString();
                        this.price = in.readString();
                        this.pricetype = in.readString();
                        this.update = in.readString();
                        this.type = in.readString();
                        // A nonzero byte gives true.
                        this.isSelect = in.readByte() != 0;
                        this.info = in.readString();
                    }

                    public static final Creator<PBean> CREATOR = new Creator<PBean>() {
                        @Override
                        public PBean createFromParcel(Parcel source) {
                            return new PBean(source);
                        }

                        @Override
                        public PBean[] newArray(int size) {
                            return new PBean[size];
                        }
                    };
                }
            }

            /**
             * Wraps a list of DataBean detail rows; empty by default.
             */
            public static class DetailsBean implements Parcelable {

                private List<DataBean> data = new ArrayList<>();

                public List<DataBean> getData() {
                    return data;
                }

                public void setData(List<DataBean> data) {
                    this.data = data;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Typed list of DataBean, each written as twelve strings and a flag byte.
                    dest.writeTypedList(this.data);
                }

                public DetailsBean() {
                }

                protected DetailsBean(Parcel in) {
                    // Rebuilt through DataBean.CREATOR, giving a new list or null.
                    this.data = in.createTypedArrayList(DataBean.CREATOR);
                }

                public static final Creator<DetailsBean> CREATOR = new Creator<DetailsBean>() {
                    @Override
                    public DetailsBean createFromParcel(Parcel source) {
                        return new DetailsBean(source);
                    }

                    @Override
                    public DetailsBean[] newArray(int size) {
                        return new DetailsBean[size];
                    }
                };

                /**
                 * Twelve strings, t through dzdh, and a selection flag that starts false.
                 */
                public static class DataBean implements Parcelable {

                    private String t;
                    private String n;
                    private String des;
                    /**
                     * A String here, unlike the int def on ReceiptBean.
                     */
                    private String def;
                    private String defissue;
                    private String issuetype;
                    private String itype;
                    private String invoice;
                    private String emailAdd;
                    private String nsrsbh;
                    private String yhzh;
                    private String dzdh;
                    /**
                     * Defaults to false and is written as the last byte after the twelve strings.
                     */
                    private boolean isSelect = false;

                    public String getDef() {
                        return def;
                    }

                    public String getDefissue() {
                        return defissue;
                    }

                    public String getDes() {
                        return des;
                    }

                    public String getDzdh() {
                        return dzdh;
                    }

                    public String getEmailAdd() {
                        return emailAdd;
                    }

                    public String getInvoice() {
                        return invoice;
                    }

                    public String getIssuetype() {
                        return issuetype;
                    }

                    public String getItype() {
                        return itype;
                    }

                    public String getN() {
                        return n;
                    }

                    public String getNsrsbh() {
                        return nsrsbh;
                    }

                    public String getT() {
                        return t;
                    }

                    public String getYhzh() {
                        return yhzh;
                    }

                    public boolean isSelect() {
                        return isSelect;
                    }

                    public void setDef(String def) {
                        this.def = def;
                    }

                    public void setDefissue(String defissue) {
                        this.defissue = defissue;
                    }

                    public void setDes(String des) {
                        this.des = des;
                    }

                    public void setDzdh(String dzdh) {
                        this.dzdh = dzdh;
                    }

                    public void setEmailAdd(String emailAdd) {
                        this.emailAdd = emailAdd;
                    }

                    public void setInvoice(String invoice) {
                        this.invoice = invoice;
                    }

                    public void setIssuetype(String issuetype) {
                        this.issuetype = issuetype;
                    }

                    public void setItype(String itype) {
                        this.itype = itype;
                    }

                    public void setN(String n) {
                        this.n = n;
                    }

                    public void setNsrsbh(String nsrsbh) {
                        this.nsrsbh = nsrsbh;
                    }

                    public void setSelect(boolean select) {
                        isSelect = select;
                    }

                    public void setT(String t) {
                        this.t = t;
                    }

                    public void setYhzh(String yhzh) {
                        this.yhzh = yhzh;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // The twelve strings go out in declaration order, from t to dzdh.
                        dest.writeString(this.t);
                        dest.writeString(this.n);
                        dest.writeString(this.des);
                        dest.writeString(this.def);
                        dest.writeString(this.defissue);
                        dest.writeString(this.issuetype);
                        dest.writeString(this.itype);
                        dest.writeString(this.invoice);
                        dest.writeString(this.emailAdd);
                        dest.writeString(this.nsrsbh);
                        dest.writeString(this.yhzh);
                        dest.writeString(this.dzdh);
                        // The flag is written as 1 or 0, after every string.
                        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
                    }

                    public DataBean() {
                    }

                    protected DataBean(Parcel in) {
                        // Reads the twelve strings in write order before the flag.
                        this.t = in.readString();
                        this.n = in.readString();
                        this.des = in.readString();
                        this.def = in.readString();
                        this.defissue = in.readString();
                        this.issuetype = in.readString();
                        this.itype = in.readString();
                        this.invoice = in.readString();
                        this.emailAdd = in.readString();
                        this.nsrsbh = in.readString();
                        this.yhzh = in.readString();
                        this.dzdh = in.readString();
                        // The last read; any nonzero byte gives true.
                        this.isSelect = in.readByte() != 0;
                    }

                    public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                        @Override
                        public DataBean createFromParcel(Parcel source) {
                            return new DataBean(source);
                        }

                        @Override
                        public DataBean[] newArray(int size) {
                            return new DataBean[size];
                        }
                    };
                }
            }
        }
    }
}
