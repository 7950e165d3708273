/*
 * Holds the server's reply to a ticket order payment request. Gson fills it from the
 * @SerializedName keys and, elsewhere, by field name, and Android components pass it around as a
 * Parcelable. The top-level object wraps two nested trees. payLayer holds a flights section, two
 * tip sections and a tprice string. payDetail holds an orderTop tip section, a list of Insure
 * entries and the buyCar and buyInsure strings. Next to these sit flat fields such as orderid,
 * tprice, code and desc. Every class here writes its fields to a Parcel in one fixed order, and
 * its Parcel constructor reads them back in that same order, so a field added or moved must be
 * changed in both places together.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selvavik.httpdata.OrderVerify;
import com.selvavik.httpdata.PayConfirmWaitInfo;
import com.selvavik.httpdata.Sharetype;
import com.selvavik.httpdata.pay.CodeDescribable;

import java.util.List;

public class NewTicketOrderPayResult implements Parcelable , CodeDescribable {

    /**
     * Groups the payment layer data: a flights section, two tip sections and a tprice string. It
     * is parcelled as three nested Parcelables followed by the price string.
     */
    public static class PayLayerBean implements Parcelable {
        public FlightsBean flights;
        public OrderRemindBean orderRemind;
        public OrderNeedBean orderNeed;
        public String tprice;

        /**
         * Carries the ttype and typetitle strings plus the list of FlightBean entries. The list is
         * written last, so both strings are read before createTypedArrayList rebuilds the entries.
         */
        public static class FlightsBean implements Parcelable {
            public String ttype;
            public String typetitle;
            public List<FlightBean> flight;

            /**
             * One flight entry: endpoints, cities, type and times as strings, plus a FlysBean
             * holder of FlyBean entries. The nested flys object sits fourth in the parcel order,
             * between arr and scity.
             */
            public static class FlightBean  implements Parcelable {
                public String type;
                public String dep;
                public String arr;
                public FlysBean flys;
                public String scity;
                public String ecity;
                public String flighttype;
                public String depdate;
                public String deptime;
                public String arrtime;

                /**
                 * Wraps only the list of FlyBean entries, so its whole parcel form is exactly one
                 * typed list.
                 */
                public static class FlysBean implements Parcelable {
                    public List<FlyBean> fly;

                    /**
                     * Thirteen string fields, all written and read as plain strings. A null field
                     * survives the round trip as null because Parcel.writeString records nulls.
                     */
                    public static class FlyBean  implements Parcelable {
                        public String type;
                        public String com;
                        public String no;
                        public String date;
                        public String triptype;
                        public String seq;
                        public String sa;
                        public String ea;
                        public String s;
                        public String e;
                        public String deptime;
                        public String arrtime;
                        public String t;

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            dest.writeString(this.type);
                            dest.writeString(this.com);
                            dest.writeString(this.no);
                            dest.writeString(this.date);
                            dest.writeString(this.triptype);
                            dest.writeString(this.seq);
                            dest.writeString(this.sa);
                            dest.writeString(this.ea);
                            dest.writeString(this.s);
                            dest.writeString(this.e);
                            dest.writeString(this.deptime);
                            dest.writeString(this.arrtime);
                            dest.writeString(this.t);
                        }

                        public FlyBean() {
                        }

                        /**
                         * Reads in exactly the order writeToParcel wrote. Parcel has no field
                         * tags, so one extra or missing read shifts every later field and can run
                         * past the end of this object's data.
                         */
                        protected FlyBean(Parcel in) {
                            this.type = in.readString();
                            this.com = in.readString();
                            this.no = in.readString();
                            this.date = in.readString();
                            this.triptype = in.readString();
                            this.seq = in.readString();
                            this.sa = in.readString();
                            this.ea = in.readString();
                            this.s = in.readString();
                            this.e = in.readString();
                            this.deptime = in.readString();
                            this.arrtime = in.readString();
                            this.t = in.readString();
                        }

                        /**
                         * Android looks up this static field by name when rebuilding a FlyBean,
                         * and createTypedArrayList in FlysBean calls it once per element. newArray
                         * only allocates an array of the requested size, with every slot null.
                         */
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
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // writeTypedList stores the element count and then each element's body,
                        // without its class name, and stores a null list as count -1. For example,
                        // a list of two entries is written as 2 followed by the two FlyBean
                        // bodies.
                        dest.writeTypedList(this.fly);
                    }

                    public FlysBean() {
                    }

                    protected FlysBean(Parcel in) {
                        // createTypedArrayList reads the count and calls FlyBean.CREATOR once per
                        // element. A count of -1 yields null rather than an empty list, so code
                        // reading fly after unparcelling must allow for null.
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
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.type);
                    dest.writeString(this.dep);
                    dest.writeString(this.arr);
                    // writeParcelable stores the class name before the body, so a null flys is
                    // allowed and reads back as null. It must stay between arr and scity to match
                    // the constructor.
                    dest.writeParcelable(this.flys, flags);
                    dest.writeString(this.scity);
                    dest.writeString(this.ecity);
                    dest.writeString(this.flighttype);
                    dest.writeString(this.depdate);
                    dest.writeString(this.deptime);
                    dest.writeString(this.arrtime);
                }

                public FlightBean() {
                }

                protected FlightBean(Parcel in) {
                    this.type = in.readString();
                    this.dep = in.readString();
                    this.arr = in.readString();
                    // The class loader passed here resolves the class name that writeParcelable
                    // stored in front of the FlysBean body.
                    this.flys = in.readParcelable(FlysBean.class.getClassLoader());
                    this.scity = in.readString();
                    this.ecity = in.readString();
                    this.flighttype = in.readString();
                    this.depdate = in.readString();
                    this.deptime = in.readString();
                    this.arrtime = in.readString();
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
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.ttype);
                dest.writeString(this.typetitle);
                // The flight list goes last, after both strings, matching the read order below.
                dest.writeTypedList(this.flight);
            }

            public FlightsBean() {
            }

            protected FlightsBean(Parcel in) {
                this.ttype = in.readString();
                this.typetitle = in.readString();
                // An empty flight list round-trips as an empty list, while a null one comes back
                // as null.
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
        }

        /**
         * Holds only a list of TipBean entries, parcelled as one typed list.
         */
        public static class OrderRemindBean implements Parcelable {
            public List<TipBean> tip;

            /**
             * Five string fields, written and read in the order code, title, titleColor,
             * redirectType, url.
             */
            public static class TipBean implements Parcelable {
                public String code;
                public String title;
                public String titleColor;
                public String redirectType;
                public String url;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.code);
                    dest.writeString(this.title);
                    dest.writeString(this.titleColor);
                    dest.writeString(this.redirectType);
                    dest.writeString(this.url);
                }

                public TipBean() {
                }

                protected TipBean(Parcel in) {
                    this.code = in.readString();
                    this.title = in.readString();
                    this.titleColor = in.readString();
                    this.redirectType = in.readString();
                    this.url = in.readString();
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
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeTypedList(this.tip);
            }

            public OrderRemindBean() {
            }

            protected OrderRemindBean(Parcel in) {
                // Rebuilt through TipBean.CREATOR because writeTypedList stored no class names; a
                // null tip list reads back as null.
                this.tip = in.createTypedArrayList(TipBean.CREATOR);
            }

            public static final Creator<OrderRemindBean> CREATOR = new Creator<OrderRemindBean>() {
                @Override
                public OrderRemindBean createFromParcel(Parcel source) {
                    return new OrderRemindBean(source);
                }

                @Override
                public OrderRemindBean[] newArray(int size) {
                    return new OrderRemindBean[size];
                }
            };
        }

        /**
         * Holds only a list of TipBeanX entries, parcelled as one typed list the same way as
         * OrderRemindBean.
         */
        public static class OrderNeedBean implements Parcelable {
            public List<TipBeanX> tip;

            /**
             * Unlike TipBean, this tip carries an action string and a nested button of type
             * NewTicketOrderPayResultSpeTip. The button is parcelled with writeParcelable after
             * the three strings.
             */
            public static class TipBeanX  implements Parcelable {
                public String code;
                public String redirectType;
                public String action;
                public NewTicketOrderPayResultSpeTip button;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.code);
                    dest.writeString(this.redirectType);
                    dest.writeString(this.action);
                    dest.writeParcelable(this.button, flags);
                }

                public TipBeanX() {
                }

                protected TipBeanX(Parcel in) {
                    this.code = in.readString();
                    this.redirectType = in.readString();
                    this.action = in.readString();
                    // The button is read last, through the class loader of its declared type, and
                    // is null whenever a null button was written.
                    this.button = in.readParcelable(NewTicketOrderPayResultSpeTip.class.getClassLoader());
                }

                public static final Creator<TipBeanX> CREATOR = new Creator<TipBeanX>() {
                    @Override
                    public TipBeanX createFromParcel(Parcel source) {
                        return new TipBeanX(source);
                    }

                    @Override
                    public TipBeanX[] newArray(int size) {
                        return new TipBeanX[size];
                    }
                };
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeTypedList(this.tip);
            }

            public OrderNeedBean() {
            }

            protected OrderNeedBean(Parcel in) {
                this.tip = in.createTypedArrayList(TipBeanX.CREATOR);
            }

            public static final Creator<OrderNeedBean> CREATOR = new Creator<OrderNeedBean>() {
                @Override
                public OrderNeedBean createFromParcel(Parcel source) {
                    return new OrderNeedBean(source);
                }

                @Override
                public OrderNeedBean[] newArray(int size) {
                    return new OrderNeedBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All three nested sections are written with writeParcelable, so any of them may be
            // null; tprice follows as a plain string.
            dest.writeParcelable(this.flights, flags);
            dest.writeParcelable(this.orderRemind, flags);
            dest.writeParcelable(this.orderNeed, flags);
            dest.writeString(this.tprice);
        }

        public PayLayerBean() {
        }

        /**
         * Reads flights, orderRemind, orderNeed and then tprice, mirroring the write order, each
         * nested section through its own class loader.
         */
        protected PayLayerBean(Parcel in) {
            this.flights = in.readParcelable(FlightsBean.class.getClassLoader());
            this.orderRemind = in.readParcelable(OrderRemindBean.class.getClassLoader());
            this.orderNeed = in.readParcelable(OrderNeedBean.class.getClassLoader());
            this.tprice = in.readString();
        }

        public static final Creator<PayLayerBean> CREATOR = new Creator<PayLayerBean>() {
            @Override
            public PayLayerBean createFromParcel(Parcel source) {
                return new PayLayerBean(source);
            }

            @Override
            public PayLayerBean[] newArray(int size) {
                return new PayLayerBean[size];
            }
        };
    }

    /**
     * Groups the payment detail data: an orderTop tip section, a list of Insure code and name
     * pairs, and the buyCar and buyInsure strings.
     */
    public static class PayDetailBean implements Parcelable {
        public OrderTopBean orderTop;
        public List<Insure> insureList;
        public String buyCar;
        public String buyInsure;

        public static class OrderTopBean implements Parcelable {
            public List<TipBeanXX> tip;

            /**
             * Like TipBean but with an icon string in place of titleColor. Its five strings are
             * parcelled as code, title, redirectType, url, icon.
             */
            public static class TipBeanXX  implements Parcelable{
                public String code;
                public String title;
                public String redirectType;
                public String url;
                public String icon;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.code);
                    dest.writeString(this.title);
                    dest.writeString(this.redirectType);
                    dest.writeString(this.url);
                    dest.writeString(this.icon);
                }

                public TipBeanXX() {
                }

                protected TipBeanXX(Parcel in) {
                    this.code = in.readString();
                    this.title = in.readString();
                    this.redirectType = in.readString();
                    this.url = in.readString();
                    this.icon = in.readString();
                }

                public static final Creator<TipBeanXX> CREATOR = new Creator<TipBeanXX>() {
                    @Override
                    public TipBeanXX createFromParcel(Parcel source) {
                        return new TipBeanXX(source);
                    }

                    @Override
                    public TipBeanXX[] newArray(int size) {
                        return new TipBeanXX[size];
                    }
                };
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeTypedList(this.tip);
            }

            public OrderTopBean() {
            }

            protected OrderTopBean(Parcel in) {
                this.tip = in.createTypedArrayList(TipBeanXX.CREATOR);
            }

            public static final Creator<OrderTopBean> CREATOR = new Creator<OrderTopBean>() {
                @Override
                public OrderTopBean createFromParcel(Parcel source) {
                    return new OrderTopBean(source);
                }

                @Override
                public OrderTopBean[] newArray(int size) {
                    return new OrderTopBean[size];
                }
            };
        }

        /**
         * A code and name pair, parcelled code first.
         */
        public static class Insure implements Parcelable {
            public String code;
            public String name;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.code);
                dest.writeString(this.name);
            }

            public Insure() {
            }

            protected Insure(Parcel in) {
                this.code = in.readString();
                this.name = in.readString();
            }

            public static final Creator<Insure> CREATOR = new Creator<Insure>() {
                @Override
                public Insure createFromParcel(Parcel source) {
                    return new Insure(source);
                }

                @Override
                public Insure[] newArray(int size) {
                    return new Insure[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // orderTop goes first as a nullable Parcelable, then the insure list, then the two
            // strings.
            dest.writeParcelable(this.orderTop, flags);
            // insureList is written as a typed list without class names, so the reader must
            // rebuild it with Insure.CREATOR, as the constructor does.
            dest.writeTypedList(this.insureList);
            dest.writeString(this.buyCar);
            dest.writeString(this.buyInsure);
        }

        public PayDetailBean() {
        }

        protected PayDetailBean(Parcel in) {
            this.orderTop = in.readParcelable(OrderTopBean.class.getClassLoader());
            this.insureList = in.createTypedArrayList(Insure.CREATOR);
            this.buyCar = in.readString();
            this.buyInsure = in.readString();
        }

        public static final Creator<PayDetailBean> CREATOR = new Creator<PayDetailBean>() {
            @Override
            public PayDetailBean createFromParcel(Parcel source) {
                return new PayDetailBean(source);
            }

            @Override
            public PayDetailBean[] newArray(int size) {
                return new PayDetailBean[size];
            }
        };
    }

    @SerializedName("desc")
    private String desc;
    @SerializedName("code")
    private int code;
    @SerializedName("pid")
    private String pid;
    @SerializedName("errDesc")
    private String errDesc;
    /**
     * The JSON key is share while the field is sharetype. getShare and setShare expose it under
     * the key's name.
     */
    @SerializedName("share")
    private Sharetype sharetype;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getErrDesc() {
        return errDesc;
    }

    public void setErrDesc(String errDesc) {
        this.errDesc = errDesc;
    }

    @SerializedName("flights")
    private NewTicketOrderPayResultFlights flights;
    @SerializedName("orderid")
    private String orderid;
    @SerializedName("tprice")
    private String tprice;
    @SerializedName("jf")
    private NewTicketOrderPayResultJF jf;
    @SerializedName("ordertips")
    private NewTicketOrderPayResultOrdertips ordertips;
    @SerializedName("spetips")
    private NewTicketOrderPayResultSpetips spetips;
    @SerializedName("tags")
    private NewTicketOrderPayResultTags tags;
    @SerializedName("recomands")
    private NewTicketOrderPayResultreComands recomands;



    /**
     * getDesc and getCode implement CodeDescribable, so code written against that interface reads
     * this reply's desc and code through them.
     */
    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public int getCode() {
        return code;
    }

    public void setTravelInfo(INFTravelInfoBean travelInfo) {
        this.travelInfo = travelInfo;
    }

    private INFTravelInfoBean travelInfo;
    private String isDomestic;
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFlights(NewTicketOrderPayResultFlights flights) {
        this.flights = flights;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setTprice(String tprice) {
        this.tprice = tprice;
    }

    public void setJf(NewTicketOrderPayResultJF jf) {
        this.jf = jf;
    }

    public void setOrdertips(NewTicketOrderPayResultOrdertips ordertips) {
        this.ordertips = ordertips;
    }

    public void setSpetips(NewTicketOrderPayResultSpetips spetips) {
        this.spetips = spetips;
    }

    public void setTags(NewTicketOrderPayResultTags tags) {
        this.tags = tags;
    }

    public void setRecomands(NewTicketOrderPayResultreComands recomands) {
        this.recomands = recomands;
    }

    public Sharetype getShare() {
        return sharetype;
    }

    public void setShare(Sharetype share) {
        this.sharetype = share;
    }

    public String getIsDomestic() {
        return isDomestic;
    }

    public void setIsDomestic(String isDomestic) {
        this.isDomestic = isDomestic;
    }

    public INFTravelInfoBean getTravelInfo() {

        return travelInfo;
    }

    /**
     * No-argument constructor for building a result in code; Gson can also construct through it.
     */
    public NewTicketOrderPayResult() {
    }

    public NewTicketOrderPayResultFlights getFlights() {
        return flights;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getTprice() {
        return tprice;
    }

    public NewTicketOrderPayResultJF getJf() {
        return jf;
    }

    public NewTicketOrderPayResultOrdertips getOrdertips() {
        return ordertips;
    }

    public NewTicketOrderPayResultSpetips getSpetips() {
        return spetips;
    }

    public NewTicketOrderPayResultTags getTags() {
        return tags;
    }

    public NewTicketOrderPayResultreComands getRecomands() {
        return recomands;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.payLayer, flags);
        dest.writeParcelable(this.payDetail, flags);
        dest.writeParcelable(this.flights, flags);
        dest.writeString(this.orderid);
        dest.writeString(this.tprice);
        dest.writeParcelable(this.jf, flags);
        dest.writeParcelable(this.ordertips, flags);
        dest.writeParcelable(this.spetips, flags);
        dest.writeParcelable(this.tags, flags);
        dest.writeParcelable(this.recomands, flags);
        dest.writeString(this.desc);
        // code is written with writeInt, so it must be read with readInt. Reading it any other way
        // would misalign every field after it.
        dest.writeInt(this.code);
        dest.writeString(this.pid);
        dest.writeString(this.errDesc);
        dest.writeParcelable(this.sharetype, flags);
        dest.writeParcelable(this.travelInfo, flags);
        dest.writeString(this.isDomestic);
    }

    protected NewTicketOrderPayResult(Parcel in) {
        // Each readParcelable passes the class loader of the expected type so the stored class
        // name can be resolved. A nested object written as null comes back as null.
        this.payLayer = in.readParcelable(PayLayerBean.class.getClassLoader());
        this.payDetail = in.readParcelable(PayDetailBean.class.getClassLoader());
        this.flights = in.readParcelable(NewTicketOrderPayResultFlights.class.getClassLoader());
        this.orderid = in.readString();
        this.tprice = in.readString();
        this.jf = in.readParcelable(NewTicketOrderPayResultJF.class.getClassLoader());
        this.ordertips = in.readParcelable(NewTicketOrderPayResultOrdertips.class.getClassLoader());
        this.spetips = in.readParcelable(NewTicketOrderPayResultSpetips.class.getClassLoader());
        this.tags = in.readParcelable(NewTicketOrderPayResultTags.class.getClassLoader());
        this.recomands = in.readParcelable(NewTicketOrderPayResultreComands.class.getClassLoader());
        this.desc = in.readString();
        this.code = in.readInt();
        this.pid = in.readString();
        this.errDesc = in.readString();
        this.sharetype = in.readParcelable(Sharetype.class.getClassLoader());
        this.travelInfo = in.readParcelable(INFTravelInfoBean.class.getClassLoader());
        this.isDomestic = in.readString();
    }

    /**
     * Android rebuilds this result from a Parcel through this field, which simply calls the
     * protected Parcel constructor; newArray only allocates an array of the requested size.
     */
    public static final Creator<NewTicketOrderPayResult> CREATOR = new Creator<NewTicketOrderPayResult>() {
        @Override
        public NewTicketOrderPayResult createFromParcel(Parcel source) {
            return new NewTicketOrderPayResult(source);
        }

        @Override
        public NewTicketOrderPayResult[] newArray(int size) {
            return new NewTicketOrderPayResult[size];
        }
    };

    public PayLayerBean payLayer;
    public PayDetailBean payDetail;

    // This result type carries none of the following; they always return null.
    public String getErrorType() {
    	return null;
    }
    public OrderVerify getOrderVerify() {
        return null;
    }
    public String getStatusCode() {
        return null;
    }
    public PayConfirmWaitInfo getWaitInfo() {
        return null;
    }
}
