/*
 * Defines an Android Parcelable data tree of one root object with nested beans for trips,
 * segments, flights and their stops and endpoints, a passenger with identity papers and name
 * parts, and purchasable products with itinerary, detail tags and intro items and links. Each bean
 * is filled through setters and read through getters. Each bean's writeToParcel flattens it into a
 * Parcel, and its protected Parcel constructor, reached through its CREATOR, rebuilds it. A Parcel
 * stores values by position with no field names, so every constructor must read the same types in
 * the same order its writeToParcel wrote them. Nested single beans travel with writeParcelable and
 * nested lists with writeTypedList, so the whole tree goes out and comes back in one pass from the
 * root.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Root of the tree; its writeToParcel at the bottom of the class writes four scalar fields, then
 * two nested beans, then two product lists, and the Parcel constructor reads them back in that
 * same order.
 */
public class PayRecommand implements Parcelable {
    /**
     * A plain int, so an unset value is 0 rather than null; it is the first value in the parcel
     * and the first one the constructor reads.
     */
    private int tmc;
    private String title;
    private String subTitle;
    private String bgImage;
    /**
     * A single nested bean, not a list; it may be null and survives a parcel round trip as null.
     */
    private TripsBean trips;
    /**
     * Despite the plural name this holds one passenger bean, not a collection; written with
     * writeParcelable like trips.
     */
    private PassengersBean passengers;
    /**
     * Both product lists share the ProductsBean element type and CREATOR; they are written back to
     * back, so their relative order in writeToParcel and the constructor must stay the same.
     */
    private List<ProductsBean> products;
    private List<ProductsBean> moreProducts;

    /**
     * Leaves every reference null and tmc at 0; callers populate the object through the setters
     * afterwards.
     */
    public PayRecommand() {
    }

    public String getBgImage() {
        return bgImage;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object and
     * in any later parcel written from it.
     */
    public List<ProductsBean> getMoreProducts() {
        return moreProducts;
    }

    public PassengersBean getPassengers() {
        return passengers;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getTmc() {
        return tmc;
    }

    public TripsBean getTrips() {
        return trips;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    /**
     * Stores the caller's list reference as is; later changes to that list by the caller are seen
     * here.
     */
    public void setMoreProducts(List<ProductsBean> moreProducts) {
        this.moreProducts = moreProducts;
    }

    public void setPassengers(PassengersBean passengers) {
        this.passengers = passengers;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTmc(int tmc) {
        this.tmc = tmc;
    }

    public void setTrips(TripsBean trips) {
        this.trips = trips;
    }

    /**
     * Groups a trip type string with an ordered list of segments; the parcel layout is one string
     * followed by a typed list.
     */
    public static class TripsBean implements Parcelable {
        private String tripType;
        /**
         * May be null or empty; the two cases stay distinct through a parcel round trip, coming
         * back as null or as an empty ArrayList.
         */
        private List<SegmentsBean> segments;

        public TripsBean() {
        }

        public List<SegmentsBean> getSegments() {
            return segments;
        }

        public String getTripType() {
            return tripType;
        }

        public void setSegments(List<SegmentsBean> segments) {
            this.segments = segments;
        }

        public void setTripType(String tripType) {
            this.tripType = tripType;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The string goes first, so the constructor must call readString before reading the
            // list.
            dest.writeString(this.tripType);
            // writeTypedList writes the element count and then each element's own writeToParcel
            // output without class names, which is why the reader needs SegmentsBean.CREATOR; a
            // null list writes -1 as its count.
            dest.writeTypedList(this.segments);
        }

        protected TripsBean(Parcel in) {
            // Mirrors writeToParcel step for step; reading the list first would misinterpret the
            // string's bytes as a list count.
            this.tripType = in.readString();
            // Rebuilds the list through SegmentsBean.CREATOR; a count of -1 yields null and a
            // count of 0 yields an empty ArrayList, whatever List type was set originally.
            this.segments = in.createTypedArrayList(SegmentsBean.CREATOR);
        }

        /**
         * Required by Parcel for readParcelable and createTypedArrayList; createFromParcel just
         * delegates to the protected constructor.
         */
        public static final Creator<TripsBean> CREATOR = new Creator<TripsBean>() {
            @Override
            public TripsBean createFromParcel(Parcel source) {
                return new TripsBean(source);
            }

            @Override
            public TripsBean[] newArray(int size) {
                // Only allocates an array of nulls of the requested size; the Parcel fills the
                // slots itself.
                return new TripsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * One segment of a trip: four strings followed by a typed list of flights, five positional
         * values in all.
         */
        public static class SegmentsBean implements Parcelable {
            private String type;
            private String txt;
            /**
             * Date and time are kept as raw strings; nothing here parses or checks their format.
             */
            private String date;
            private String time;
            /**
             * Rebuilt through FlightsBean.CREATOR, so each element's full FlightsBean layout is
             * nested inside this segment's parcel data.
             */
            private List<FlightsBean> flights;

            public SegmentsBean() {
            }

            public String getDate() {
                return date;
            }

            public List<FlightsBean> getFlights() {
                return flights;
            }

            public String getTime() {
                return time;
            }

            public String getTxt() {
                return txt;
            }

            public String getType() {
                return type;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setFlights(List<FlightsBean> flights) {
                this.flights = flights;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order is type, txt, date, time, flights; the constructor below reads exactly
                // this sequence, e.g. with type "A" and txt null the reader gets "A" then null.
                dest.writeString(this.type);
                dest.writeString(this.txt);
                dest.writeString(this.date);
                dest.writeString(this.time);
                // The list goes last, so adding a new string field after it must also be read
                // after createTypedArrayList in the constructor.
                dest.writeTypedList(this.flights);
            }

            /**
             * Reads the four strings in write order; swapping two readString calls would not fail
             * but would silently exchange those two fields' values.
             */
            protected SegmentsBean(Parcel in) {
                this.type = in.readString();
                this.txt = in.readString();
                this.date = in.readString();
                this.time = in.readString();
                // A null flights list written as count -1 comes back null; callers iterating
                // flights after a round trip must still handle that.
                this.flights = in.createTypedArrayList(FlightsBean.CREATOR);
            }

            /**
             * Lets createTypedArrayList in TripsBean build each segment from the shared Parcel
             * cursor.
             */
            public static final Creator<SegmentsBean> CREATOR = new Creator<SegmentsBean>() {
                @Override
                public SegmentsBean createFromParcel(Parcel source) {
                    return new SegmentsBean(source);
                }

                @Override
                public SegmentsBean[] newArray(int size) {
                    return new SegmentsBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * One flight with eighteen fields written in a fixed order: strings, two ints, three
             * nested beans via writeParcelable, and more strings between them.
             */
            public static class FlightsBean implements Parcelable {
                private String flyNo;
                private String acCode;
                private String acName;
                /**
                 * Stored as an int, so it defaults to 0 and cannot be null; it is written with
                 * writeInt at the fourth position.
                 */
                private int isShare;
                /**
                 * The three carrier fields mirror flyNo, acCode and acName and sit right after
                 * isShare in the parcel order.
                 */
                private String carrierFlyNo;
                private String carrierAcCode;
                private String carrierAcName;
                private String model;
                /**
                 * dep and arr are separate types with different last fields, so each must be read
                 * with its own class loader call in the matching position.
                 */
                private DepBean dep;
                private ArrBean arr;
                private String duration;
                private String cabin;
                private String baseCabin;
                private String cabinName;
                private String transferTxt;
                private String airportTxt;
                /**
                 * An int that defaults to 0 when never set; nothing here checks its range.
                 */
                private int left;
                /**
                 * Optional nested bean written last; a null value is written as a null marker and
                 * read back as null.
                 */
                private StopBean stop;

                /**
                 * Leaves all strings and nested beans null and both ints at 0.
                 */
                public FlightsBean() {
                }

                public String getAcCode() {
                    return acCode;
                }

                public String getAcName() {
                    return acName;
                }

                public String getAirportTxt() {
                    return airportTxt;
                }

                public ArrBean getArr() {
                    return arr;
                }

                public String getBaseCabin() {
                    return baseCabin;
                }

                public String getCabin() {
                    return cabin;
                }

                public String getCabinName() {
                    return cabinName;
                }

                public String getCarrierAcCode() {
                    return carrierAcCode;
                }

                public String getCarrierAcName() {
                    return carrierAcName;
                }

                public String getCarrierFlyNo() {
                    return carrierFlyNo;
                }

                public DepBean getDep() {
                    return dep;
                }

                public String getDuration() {
                    return duration;
                }

                public String getFlyNo() {
                    return flyNo;
                }

                public int getIsShare() {
                    return isShare;
                }

                public int getLeft() {
                    return left;
                }

                public String getModel() {
                    return model;
                }

                public StopBean getStop() {
                    return stop;
                }

                public String getTransferTxt() {
                    return transferTxt;
                }

                public void setAcCode(String acCode) {
                    this.acCode = acCode;
                }

                public void setAcName(String acName) {
                    this.acName = acName;
                }

                public void setAirportTxt(String airportTxt) {
                    this.airportTxt = airportTxt;
                }

                public void setArr(ArrBean arr) {
                    this.arr = arr;
                }

                public void setBaseCabin(String baseCabin) {
                    this.baseCabin = baseCabin;
                }

                public void setCabin(String cabin) {
                    this.cabin = cabin;
                }

                public void setCabinName(String cabinName) {
                    this.cabinName = cabinName;
                }

                public void setCarrierAcCode(String carrierAcCode) {
                    this.carrierAcCode = carrierAcCode;
                }

                public void setCarrierAcName(String carrierAcName) {
                    this.carrierAcName = carrierAcName;
                }

                public void setCarrierFlyNo(String carrierFlyNo) {
                    this.carrierFlyNo = carrierFlyNo;
                }

                public void setDep(DepBean dep) {
                    this.dep = dep;
                }

                public void setDuration(String duration) {
                    this.duration = duration;
                }

                public void setFlyNo(String flyNo) {
                    this.flyNo = flyNo;
                }

                public void setIsShare(int isShare) {
                    this.isShare = isShare;
                }

                public void setLeft(int left) {
                    this.left = left;
                }

                public void setModel(String model) {
                    this.model = model;
                }

                public void setStop(StopBean stop) {
                    this.stop = stop;
                }

                public void setTransferTxt(String transferTxt) {
                    this.transferTxt = transferTxt;
                }

                /**
                 * Writes all eighteen fields in declaration order; the constructor must read the
                 * same sequence of types, string, string, string, int, and so on.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.flyNo);
                    dest.writeString(this.acCode);
                    dest.writeString(this.acName);
                    // writeInt here pairs with readInt in the constructor; reading it with
                    // readString instead would shift every later field.
                    dest.writeInt(this.isShare);
                    dest.writeString(this.carrierFlyNo);
                    dest.writeString(this.carrierAcCode);
                    dest.writeString(this.carrierAcName);
                    dest.writeString(this.model);
                    // writeParcelable writes the bean's class name before its fields, or a null
                    // marker when dep is null, and passes the flags down to DepBean.writeToParcel.
                    dest.writeParcelable(this.dep, flags);
                    dest.writeParcelable(this.arr, flags);
                    dest.writeString(this.duration);
                    dest.writeString(this.cabin);
                    dest.writeString(this.baseCabin);
                    dest.writeString(this.cabinName);
                    dest.writeString(this.transferTxt);
                    dest.writeString(this.airportTxt);
                    // The second int in the layout, placed after six strings and before the last
                    // nested bean.
                    dest.writeInt(this.left);
                    // Last value of a flight; its bytes are followed directly by the next flight
                    // in the enclosing typed list.
                    dest.writeParcelable(this.stop, flags);
                }

                /**
                 * Reads fields in the same order writeToParcel wrote them; for a flight with flyNo
                 * "A" and isShare 1 the first two reads return "A" and the acCode string, and
                 * isShare comes back from the fourth read as 1.
                 */
                protected FlightsBean(Parcel in) {
                    this.flyNo = in.readString();
                    this.acCode = in.readString();
                    this.acName = in.readString();
                    this.isShare = in.readInt();
                    this.carrierFlyNo = in.readString();
                    this.carrierAcCode = in.readString();
                    this.carrierAcName = in.readString();
                    this.model = in.readString();
                    // The bean class's loader is used to resolve the class name written by
                    // writeParcelable; a null marker makes readParcelable return null.
                    this.dep = in.readParcelable(DepBean.class.getClassLoader());
                    this.arr = in.readParcelable(ArrBean.class.getClassLoader());
                    this.duration = in.readString();
                    this.cabin = in.readString();
                    this.baseCabin = in.readString();
                    this.cabinName = in.readString();
                    this.transferTxt = in.readString();
                    this.airportTxt = in.readString();
                    this.left = in.readInt();
                    // Stop is the final read; any extra read here would consume the next flight's
                    // first value.
                    this.stop = in.readParcelable(StopBean.class.getClassLoader());
                }

                /**
                 * Used by createTypedArrayList in SegmentsBean to rebuild each flight in the list.
                 */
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

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * A three string bean written and read in code, name, time order.
                 */
                public static class StopBean implements Parcelable {
                    private String code;
                    private String name;
                    private String time;

                    public StopBean() {
                    }

                    public String getCode() {
                        return code;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getTime() {
                        return time;
                    }

                    public void setCode(String code) {
                        this.code = code;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setTime(String time) {
                        this.time = time;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // Three strings, nothing nested, so the parcel form is just three
                        // consecutive string entries.
                        dest.writeString(this.code);
                        dest.writeString(this.name);
                        dest.writeString(this.time);
                    }

                    /**
                     * Reads in the same code, name, time order as writeToParcel.
                     */
                    protected StopBean(Parcel in) {
                        this.code = in.readString();
                        this.name = in.readString();
                        this.time = in.readString();
                    }

                    /**
                     * Resolved by readParcelable in FlightsBean through StopBean's class loader.
                     */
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

                    @Override
                    public int describeContents() {
                        return 0;
                    }
                }

                /**
                 * Six strings with the same first five fields as DepBean; its sixth field is span
                 * where DepBean has week.
                 */
                public static class ArrBean implements Parcelable {
                    private String code;
                    private String name;
                    private String terminal;
                    private String date;
                    private String time;
                    /**
                     * Kept as a raw string and written last; nothing here interprets it.
                     */
                    private String span;

                    public ArrBean() {
                    }

                    public String getCode() {
                        return code;
                    }

                    public String getDate() {
                        return date;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getSpan() {
                        return span;
                    }

                    public String getTerminal() {
                        return terminal;
                    }

                    public String getTime() {
                        return time;
                    }

                    public void setCode(String code) {
                        this.code = code;
                    }

                    public void setDate(String date) {
                        this.date = date;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setSpan(String span) {
                        this.span = span;
                    }

                    public void setTerminal(String terminal) {
                        this.terminal = terminal;
                    }

                    public void setTime(String time) {
                        this.time = time;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // Order is code, name, terminal, date, time, span; the constructor reads
                        // these six strings in that sequence.
                        dest.writeString(this.code);
                        dest.writeString(this.name);
                        dest.writeString(this.terminal);
                        dest.writeString(this.date);
                        dest.writeString(this.time);
                        // span is the sixth write, matching the last readString in the
                        // constructor.
                        dest.writeString(this.span);
                    }

                    /**
                     * Reads back six strings in write order; each null written comes back null.
                     */
                    protected ArrBean(Parcel in) {
                        this.code = in.readString();
                        this.name = in.readString();
                        this.terminal = in.readString();
                        this.date = in.readString();
                        this.time = in.readString();
                        // Last read of this bean; the next read in FlightsBean's constructor
                        // continues with duration.
                        this.span = in.readString();
                    }

                    /**
                     * Used by readParcelable through ArrBean's class loader when a flight is
                     * rebuilt.
                     */
                    public static final Creator<ArrBean> CREATOR = new Creator<ArrBean>() {
                        @Override
                        public ArrBean createFromParcel(Parcel source) {
                            return new ArrBean(source);
                        }

                        @Override
                        public ArrBean[] newArray(int size) {
                            return new ArrBean[size];
                        }
                    };

                    @Override
                    public int describeContents() {
                        return 0;
                    }
                }

                /**
                 * Same first five string fields as ArrBean, with week as the sixth; the two types
                 * are not interchangeable in the parcel because writeParcelable records the class
                 * name.
                 */
                public static class DepBean implements Parcelable {
                    private String code;
                    private String name;
                    private String terminal;
                    private String date;
                    private String time;
                    /**
                     * Written last with writeString and read last in the constructor.
                     */
                    private String week;

                    public DepBean() {
                    }

                    public String getCode() {
                        return code;
                    }

                    public String getDate() {
                        return date;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getTerminal() {
                        return terminal;
                    }

                    public String getTime() {
                        return time;
                    }

                    public String getWeek() {
                        return week;
                    }

                    public void setCode(String code) {
                        this.code = code;
                    }

                    public void setDate(String date) {
                        this.date = date;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setTerminal(String terminal) {
                        this.terminal = terminal;
                    }

                    public void setTime(String time) {
                        this.time = time;
                    }

                    public void setWeek(String week) {
                        this.week = week;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // Writes code, name, terminal, date, time, week in that order.
                        dest.writeString(this.code);
                        dest.writeString(this.name);
                        dest.writeString(this.terminal);
                        dest.writeString(this.date);
                        dest.writeString(this.time);
                        dest.writeString(this.week);
                    }

                    /**
                     * Mirrors writeToParcel; a missing readString would leave week null and shift
                     * FlightsBean's following reads by one.
                     */
                    protected DepBean(Parcel in) {
                        this.code = in.readString();
                        this.name = in.readString();
                        this.terminal = in.readString();
                        this.date = in.readString();
                        this.time = in.readString();
                        this.week = in.readString();
                    }

                    /**
                     * Reached by readParcelable in FlightsBean using DepBean's class loader.
                     */
                    public static final Creator<DepBean> CREATOR = new Creator<DepBean>() {
                        @Override
                        public DepBean createFromParcel(Parcel source) {
                            return new DepBean(source);
                        }

                        @Override
                        public DepBean[] newArray(int size) {
                            return new DepBean[size];
                        }
                    };

                    @Override
                    public int describeContents() {
                        return 0;
                    }
                }
            }
        }
    }

    /**
     * One passenger with fifteen strings, an int, another string, a nested papers bean and a list
     * of name parts, nineteen positional values in all.
     */
    public static class PassengersBean implements Parcelable {
        private String psid;
        private String name;
        private String lastn;
        private String cn;
        private String ename;
        private String elastn;
        private String en;
        private String type;
        private String birthday;
        private String nationality;
        private String nationalityId;
        private String phone;
        private String phonecode;
        private String gender;
        private String gt;
        /**
         * The only int among the passenger's scalar fields; defaults to 0 and is written with
         * writeInt between gt and myself.
         */
        private int common;
        private String myself;
        /**
         * Optional nested wrapper around the list of papers; written with writeParcelable so a
         * null value round trips as null.
         */
        private PapersBean papers;
        /**
         * Last value of the passenger, written as a typed list of ChinesepinyinBean.
         */
        private List<ChinesepinyinBean> chinesepinyin;

        /**
         * Leaves every field null except common, which starts at 0.
         */
        public PassengersBean() {
        }

        public String getBirthday() {
            return birthday;
        }

        /**
         * Returns the stored list reference, not a copy.
         */
        public List<ChinesepinyinBean> getChinesepinyin() {
            return chinesepinyin;
        }

        public String getCn() {
            return cn;
        }

        public int getCommon() {
            return common;
        }

        public String getElastn() {
            return elastn;
        }

        public String getEn() {
            return en;
        }

        public String getEname() {
            return ename;
        }

        public String getGender() {
            return gender;
        }

        public String getGt() {
            return gt;
        }

        public String getLastn() {
            return lastn;
        }

        public String getMyself() {
            return myself;
        }

        public String getName() {
            return name;
        }

        public String getNationality() {
            return nationality;
        }

        public String getNationalityId() {
            return nationalityId;
        }

        public PapersBean getPapers() {
            return papers;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhonecode() {
            return phonecode;
        }

        public String getPsid() {
            return psid;
        }

        public String getType() {
            return type;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setChinesepinyin(List<ChinesepinyinBean> chinesepinyin) {
            this.chinesepinyin = chinesepinyin;
        }

        public void setCn(String cn) {
            this.cn = cn;
        }

        public void setCommon(int common) {
            this.common = common;
        }

        public void setElastn(String elastn) {
            this.elastn = elastn;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setGt(String gt) {
            this.gt = gt;
        }

        public void setLastn(String lastn) {
            this.lastn = lastn;
        }

        public void setMyself(String myself) {
            this.myself = myself;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public void setNationalityId(String nationalityId) {
            this.nationalityId = nationalityId;
        }

        public void setPapers(PapersBean papers) {
            this.papers = papers;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPhonecode(String phonecode) {
            this.phonecode = phonecode;
        }

        public void setPsid(String psid) {
            this.psid = psid;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes fields in declaration order; the constructor depends on this exact sequence
            // to rebuild the passenger.
            dest.writeString(this.psid);
            dest.writeString(this.name);
            dest.writeString(this.lastn);
            dest.writeString(this.cn);
            dest.writeString(this.ename);
            dest.writeString(this.elastn);
            dest.writeString(this.en);
            dest.writeString(this.type);
            dest.writeString(this.birthday);
            dest.writeString(this.nationality);
            dest.writeString(this.nationalityId);
            dest.writeString(this.phone);
            dest.writeString(this.phonecode);
            dest.writeString(this.gender);
            dest.writeString(this.gt);
            // writeInt at the sixteenth position; all values before it are strings.
            dest.writeInt(this.common);
            dest.writeString(this.myself);
            // Writes the papers class name and its list, or a null marker; flags pass through to
            // PapersBean.
            dest.writeParcelable(this.papers, flags);
            // A null list is written with count -1 and reads back as null, distinct from an empty
            // list.
            dest.writeTypedList(this.chinesepinyin);
        }

        /**
         * Reads the nineteen values in write order; reordering any two strings compiles and runs
         * but swaps their contents.
         */
        protected PassengersBean(Parcel in) {
            this.psid = in.readString();
            this.name = in.readString();
            this.lastn = in.readString();
            this.cn = in.readString();
            this.ename = in.readString();
            this.elastn = in.readString();
            this.en = in.readString();
            this.type = in.readString();
            this.birthday = in.readString();
            this.nationality = in.readString();
            this.nationalityId = in.readString();
            this.phone = in.readString();
            this.phonecode = in.readString();
            this.gender = in.readString();
            this.gt = in.readString();
            // Read with readInt to match the writeInt above; using readString would misalign every
            // later field.
            this.common = in.readInt();
            this.myself = in.readString();
            // Resolves the written class name with PapersBean's class loader.
            this.papers = in.readParcelable(PapersBean.class.getClassLoader());
            this.chinesepinyin = in.createTypedArrayList(ChinesepinyinBean.CREATOR);
        }

        /**
         * Used by readParcelable in the root constructor to rebuild the passenger.
         */
        public static final Creator<PassengersBean> CREATOR = new Creator<PassengersBean>() {
            @Override
            public PassengersBean createFromParcel(Parcel source) {
                return new PassengersBean(source);
            }

            @Override
            public PassengersBean[] newArray(int size) {
                return new PassengersBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Wraps a single list of PaperBean; its whole parcel form is that one typed list.
         */
        public static class PapersBean implements Parcelable {
            private List<PaperBean> paper;

            public PapersBean() {
            }

            public List<PaperBean> getPaper() {
                return paper;
            }

            public void setPaper(List<PaperBean> paper) {
                this.paper = paper;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // A null paper list writes count -1, so the wrapper and a null list inside it are
                // two different states after a round trip.
                dest.writeTypedList(this.paper);
            }

            protected PapersBean(Parcel in) {
                // Rebuilds the list through PaperBean.CREATOR; an empty written list comes back as
                // an empty ArrayList.
                this.paper = in.createTypedArrayList(PaperBean.CREATOR);
            }

            public static final Creator<PapersBean> CREATOR = new Creator<PapersBean>() {
                @Override
                public PapersBean createFromParcel(Parcel source) {
                    return new PapersBean(source);
                }

                @Override
                public PapersBean[] newArray(int size) {
                    return new PapersBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * One paper record of nine strings and three ints, twelve positional values in all.
             */
            public static class PaperBean implements Parcelable {
                private String psid;
                private String cdid;
                private String idcard;
                /**
                 * idtype, tipType and auth are ints, so each defaults to 0 and is never null.
                 */
                private int idtype;
                private String itn;
                private String nationality;
                private String nationalityId;
                private String validdate;
                private String select;
                private String desc;
                private int tipType;
                private int auth;

                public PaperBean() {
                }

                public int getAuth() {
                    return auth;
                }

                public String getCdid() {
                    return cdid;
                }

                public String getDesc() {
                    return desc;
                }

                public String getIdcard() {
                    return idcard;
                }

                public int getIdtype() {
                    return idtype;
                }

                public String getItn() {
                    return itn;
                }

                public String getNationality() {
                    return nationality;
                }

                public String getNationalityId() {
                    return nationalityId;
                }

                public String getPsid() {
                    return psid;
                }

                public String getSelect() {
                    return select;
                }

                public int getTipType() {
                    return tipType;
                }

                public String getValiddate() {
                    return validdate;
                }

                public void setAuth(int auth) {
                    this.auth = auth;
                }

                public void setCdid(String cdid) {
                    this.cdid = cdid;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setIdcard(String idcard) {
                    this.idcard = idcard;
                }

                public void setIdtype(int idtype) {
                    this.idtype = idtype;
                }

                public void setItn(String itn) {
                    this.itn = itn;
                }

                public void setNationality(String nationality) {
                    this.nationality = nationality;
                }

                public void setNationalityId(String nationalityId) {
                    this.nationalityId = nationalityId;
                }

                public void setPsid(String psid) {
                    this.psid = psid;
                }

                public void setSelect(String select) {
                    this.select = select;
                }

                public void setTipType(int tipType) {
                    this.tipType = tipType;
                }

                public void setValiddate(String validdate) {
                    this.validdate = validdate;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes fields in declaration order; the int fields sit at positions four,
                    // eleven and twelve.
                    dest.writeString(this.psid);
                    dest.writeString(this.cdid);
                    dest.writeString(this.idcard);
                    // writeInt after two strings; the constructor must call readInt at the same
                    // step.
                    dest.writeInt(this.idtype);
                    dest.writeString(this.itn);
                    dest.writeString(this.nationality);
                    dest.writeString(this.nationalityId);
                    dest.writeString(this.validdate);
                    dest.writeString(this.select);
                    dest.writeString(this.desc);
                    // The record ends with two ints, so its last two reads in the constructor must
                    // be readInt.
                    dest.writeInt(this.tipType);
                    dest.writeInt(this.auth);
                }

                /**
                 * Reads in write order, e.g. a paper with psid "A" and idtype 2 returns "A" from
                 * the first read and 2 from the fourth.
                 */
                protected PaperBean(Parcel in) {
                    this.psid = in.readString();
                    this.cdid = in.readString();
                    this.idcard = in.readString();
                    this.idtype = in.readInt();
                    this.itn = in.readString();
                    this.nationality = in.readString();
                    this.nationalityId = in.readString();
                    this.validdate = in.readString();
                    this.select = in.readString();
                    this.desc = in.readString();
                    // Final two readInt calls; after them the next element in the enclosing typed
                    // list begins.
                    this.tipType = in.readInt();
                    this.auth = in.readInt();
                }

                /**
                 * Used by createTypedArrayList in PapersBean for each element of the paper list.
                 */
                public static final Creator<PaperBean> CREATOR = new Creator<PaperBean>() {
                    @Override
                    public PaperBean createFromParcel(Parcel source) {
                        return new PaperBean(source);
                    }

                    @Override
                    public PaperBean[] newArray(int size) {
                        return new PaperBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }
            }
        }

        /**
         * A name and value string pair, written and read in that order.
         */
        public static class ChinesepinyinBean implements Parcelable {
            private String name;
            private String value;

            public ChinesepinyinBean() {
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(String value) {
                this.value = value;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Two strings, name first; the constructor reads them in the same order.
                dest.writeString(this.name);
                dest.writeString(this.value);
            }

            /**
             * Swapping these reads would exchange name and value without any error.
             */
            protected ChinesepinyinBean(Parcel in) {
                this.name = in.readString();
                this.value = in.readString();
            }

            /**
             * Used by createTypedArrayList in PassengersBean to rebuild the list of pairs.
             */
            public static final Creator<ChinesepinyinBean> CREATOR = new Creator<ChinesepinyinBean>() {
                @Override
                public ChinesepinyinBean createFromParcel(Parcel source) {
                    return new ChinesepinyinBean(source);
                }

                @Override
                public ChinesepinyinBean[] newArray(int size) {
                    return new ChinesepinyinBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }

    /**
     * One product: two strings, an int, two strings, seven ints, then three nested beans, fifteen
     * positional values in all; the root holds two lists of these.
     */
    public static class ProductsBean implements Parcelable {

        private String id;
        private String name;
        /**
         * An int, defaulting to 0; nothing here sorts the product lists by it.
         */
        private int seq;
        private String productType;
        private String proType;
        private int buyType;
        /**
         * price, chdPrice, infPrice and origPrice are plain ints with no checks on sign or
         * relation between them.
         */
        private int price;
        private int chdPrice;
        private int infPrice;
        private int origPrice;
        /**
         * minBuy and maxBuy are stored as given; nothing here enforces minBuy not exceeding
         * maxBuy.
         */
        private int minBuy;
        private int maxBuy;
        /**
         * The three nested beans are each optional and round trip as null when unset.
         */
        private ItineraryBean itinerary;
        private DetailBean detail;
        private IntroBean intro;

        public ProductsBean() {
        }

        public int getBuyType() {
            return buyType;
        }

        public int getChdPrice() {
            return chdPrice;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public String getId() {
            return id;
        }

        public int getInfPrice() {
            return infPrice;
        }

        public IntroBean getIntro() {
            return intro;
        }

        public ItineraryBean getItinerary() {
            return itinerary;
        }

        public int getMaxBuy() {
            return maxBuy;
        }

        public int getMinBuy() {
            return minBuy;
        }

        public String getName() {
            return name;
        }

        public int getOrigPrice() {
            return origPrice;
        }

        public int getPrice() {
            return price;
        }

        public String getProType() {
            return proType;
        }

        public String getProductType() {
            return productType;
        }

        public int getSeq() {
            return seq;
        }

        public void setBuyType(int buyType) {
            this.buyType = buyType;
        }

        public void setChdPrice(int chdPrice) {
            this.chdPrice = chdPrice;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInfPrice(int infPrice) {
            this.infPrice = infPrice;
        }

        public void setIntro(IntroBean intro) {
            this.intro = intro;
        }

        public void setItinerary(ItineraryBean itinerary) {
            this.itinerary = itinerary;
        }

        public void setMaxBuy(int maxBuy) {
            this.maxBuy = maxBuy;
        }

        public void setMinBuy(int minBuy) {
            this.minBuy = minBuy;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrigPrice(int origPrice) {
            this.origPrice = origPrice;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setProType(String proType) {
            this.proType = proType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes fields in declaration order; the constructor reads them back in exactly this
            // sequence.
            dest.writeString(this.id);
            dest.writeString(this.name);
            // seq is an int between the two name strings and productType, so the third read must
            // be readInt.
            dest.writeInt(this.seq);
            dest.writeString(this.productType);
            dest.writeString(this.proType);
            dest.writeInt(this.buyType);
            // Seven ints in a row from buyType to maxBuy; their relative order must match the
            // constructor's seven readInt calls.
            dest.writeInt(this.price);
            dest.writeInt(this.chdPrice);
            dest.writeInt(this.infPrice);
            dest.writeInt(this.origPrice);
            dest.writeInt(this.minBuy);
            dest.writeInt(this.maxBuy);
            // Each nested bean writes its class name and fields, or a null marker, with flags
            // passed down.
            dest.writeParcelable(this.itinerary, flags);
            dest.writeParcelable(this.detail, flags);
            dest.writeParcelable(this.intro, flags);
        }

        /**
         * Reads back a product in write order; with two products in a list, the second product's
         * reads start right after the first product's intro.
         */
        protected ProductsBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.seq = in.readInt();
            this.productType = in.readString();
            this.proType = in.readString();
            this.buyType = in.readInt();
            this.price = in.readInt();
            this.chdPrice = in.readInt();
            this.infPrice = in.readInt();
            this.origPrice = in.readInt();
            this.minBuy = in.readInt();
            this.maxBuy = in.readInt();
            // Each nested bean is resolved through its own class's loader.
            this.itinerary = in.readParcelable(ItineraryBean.class.getClassLoader());
            this.detail = in.readParcelable(DetailBean.class.getClassLoader());
            this.intro = in.readParcelable(IntroBean.class.getClassLoader());
        }

        /**
         * Shared by the products and moreProducts lists in the root constructor.
         */
        public static final Creator<ProductsBean> CREATOR = new Creator<ProductsBean>() {
            @Override
            public ProductsBean createFromParcel(Parcel source) {
                return new ProductsBean(source);
            }

            @Override
            public ProductsBean[] newArray(int size) {
                return new ProductsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Three strings followed by one int; the parcel form is those four values in that order.
         */
        public static class ItineraryBean implements Parcelable {
            private String type;
            private String name;
            private String itiType;
            private int postType;

            public ItineraryBean() {
            }

            public String getItiType() {
                return itiType;
            }

            public String getName() {
                return name;
            }

            public int getPostType() {
                return postType;
            }

            public String getType() {
                return type;
            }

            public void setItiType(String itiType) {
                this.itiType = itiType;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPostType(int postType) {
                this.postType = postType;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The int goes last, so the constructor's final read must be readInt.
                dest.writeString(this.type);
                dest.writeString(this.name);
                dest.writeString(this.itiType);
                dest.writeInt(this.postType);
            }

            /**
             * Mirrors writeToParcel: type, name, itiType, then postType.
             */
            protected ItineraryBean(Parcel in) {
                this.type = in.readString();
                this.name = in.readString();
                this.itiType = in.readString();
                this.postType = in.readInt();
            }

            public static final Creator<ItineraryBean> CREATOR = new Creator<ItineraryBean>() {
                @Override
                public ItineraryBean createFromParcel(Parcel source) {
                    return new ItineraryBean(source);
                }

                @Override
                public ItineraryBean[] newArray(int size) {
                    return new ItineraryBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Two strings followed by two typed lists of tag beans with the same field layout but
         * distinct types.
         */
        public static class DetailBean implements Parcelable {
            private String special;
            private String image;
            /**
             * Each list is rebuilt with its own CREATOR, so the element type of each list is fixed
             * by which read comes first.
             */
            private List<CheckTagsBean> checkTags;
            private List<UnCheckTagsBean> unCheckTags;

            public DetailBean() {
            }

            public List<CheckTagsBean> getCheckTags() {
                return checkTags;
            }

            public String getImage() {
                return image;
            }

            public String getSpecial() {
                return special;
            }

            public List<UnCheckTagsBean> getUnCheckTags() {
                return unCheckTags;
            }

            public void setCheckTags(List<CheckTagsBean> checkTags) {
                this.checkTags = checkTags;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setSpecial(String special) {
                this.special = special;
            }

            public void setUnCheckTags(List<UnCheckTagsBean> unCheckTags) {
                this.unCheckTags = unCheckTags;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes special, image, then the checked list and the unchecked list in that
                // order.
                dest.writeString(this.special);
                dest.writeString(this.image);
                // The checkTags list is written before unCheckTags; swapping only one side would
                // hand each list the other's elements.
                dest.writeTypedList(this.checkTags);
                dest.writeTypedList(this.unCheckTags);
            }

            /**
             * Reads two strings, then the two lists in write order.
             */
            protected DetailBean(Parcel in) {
                this.special = in.readString();
                this.image = in.readString();
                // A null checkTags list written as count -1 comes back null; an empty one comes
                // back as an empty ArrayList.
                this.checkTags = in.createTypedArrayList(CheckTagsBean.CREATOR);
                this.unCheckTags = in.createTypedArrayList(UnCheckTagsBean.CREATOR);
            }

            public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
                @Override
                public DetailBean createFromParcel(Parcel source) {
                    return new DetailBean(source);
                }

                @Override
                public DetailBean[] newArray(int size) {
                    return new DetailBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * A title and color string pair; its layout matches UnCheckTagsBean field for field.
             */
            public static class CheckTagsBean implements Parcelable {
                private String title;
                private String color;

                public CheckTagsBean() {
                }

                public String getColor() {
                    return color;
                }

                public String getTitle() {
                    return title;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Title first, then color; the constructor reads them in the same order.
                    dest.writeString(this.title);
                    dest.writeString(this.color);
                }

                /**
                 * Reads title, then color.
                 */
                protected CheckTagsBean(Parcel in) {
                    this.title = in.readString();
                    this.color = in.readString();
                }

                public static final Creator<CheckTagsBean> CREATOR = new Creator<CheckTagsBean>() {
                    @Override
                    public CheckTagsBean createFromParcel(Parcel source) {
                        return new CheckTagsBean(source);
                    }

                    @Override
                    public CheckTagsBean[] newArray(int size) {
                        return new CheckTagsBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }
            }

            /**
             * Same two-string layout as CheckTagsBean but a separate type, rebuilt only through
             * its own CREATOR.
             */
            public static class UnCheckTagsBean implements Parcelable {
                private String title;
                private String color;

                public UnCheckTagsBean() {
                }

                public String getColor() {
                    return color;
                }

                public String getTitle() {
                    return title;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Title first, then color, matching the constructor's reads.
                    dest.writeString(this.title);
                    dest.writeString(this.color);
                }

                /**
                 * Reads title, then color.
                 */
                protected UnCheckTagsBean(Parcel in) {
                    this.title = in.readString();
                    this.color = in.readString();
                }

                public static final Creator<UnCheckTagsBean> CREATOR = new Creator<UnCheckTagsBean>() {
                    @Override
                    public UnCheckTagsBean createFromParcel(Parcel source) {
                        return new UnCheckTagsBean(source);
                    }

                    @Override
                    public UnCheckTagsBean[] newArray(int size) {
                        return new UnCheckTagsBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }
            }
        }

        /**
         * A head string followed by two typed lists, items then links.
         */
        public static class IntroBean implements Parcelable {
            private String head;
            private List<ItemsBean> items;
            private List<LinksBean> links;

            public IntroBean() {
            }

            public String getHead() {
                return head;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public List<LinksBean> getLinks() {
                return links;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public void setLinks(List<LinksBean> links) {
                this.links = links;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order is head, items, links; the constructor reads them in that order.
                dest.writeString(this.head);
                dest.writeTypedList(this.items);
                dest.writeTypedList(this.links);
            }

            /**
             * Reads head, then the items list, then the links list, each list through its own
             * CREATOR.
             */
            protected IntroBean(Parcel in) {
                this.head = in.readString();
                this.items = in.createTypedArrayList(ItemsBean.CREATOR);
                this.links = in.createTypedArrayList(LinksBean.CREATOR);
            }

            public static final Creator<IntroBean> CREATOR = new Creator<IntroBean>() {
                @Override
                public IntroBean createFromParcel(Parcel source) {
                    return new IntroBean(source);
                }

                @Override
                public IntroBean[] newArray(int size) {
                    return new IntroBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Three strings written in icon, title, desc order, which differs from their getter
             * order.
             */
            public static class ItemsBean implements Parcelable {
                private String icon;
                private  String title;
                private  String desc;

                public ItemsBean() {
                }

                public String getDesc() {
                    return desc;
                }

                public String getIcon() {
                    return icon;
                }

                public String getTitle() {
                    return title;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Icon is written first even though title and desc are declared after it; the
                    // constructor follows this same order.
                    dest.writeString(this.icon);
                    dest.writeString(this.title);
                    dest.writeString(this.desc);
                }

                /**
                 * Reads icon, title, desc to match writeToParcel.
                 */
                protected ItemsBean(Parcel in) {
                    this.icon = in.readString();
                    this.title = in.readString();
                    this.desc = in.readString();
                }

                public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
                    @Override
                    public ItemsBean createFromParcel(Parcel source) {
                        return new ItemsBean(source);
                    }

                    @Override
                    public ItemsBean[] newArray(int size) {
                        return new ItemsBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }
            }

            /**
             * A txt and url string pair; url is stored as a raw string with no checks.
             */
            public static class LinksBean implements Parcelable {
                private String txt;
                private String url;

                public LinksBean() {
                }

                public String getTxt() {
                    return txt;
                }

                public String getUrl() {
                    return url;
                }

                public void setTxt(String txt) {
                    this.txt = txt;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // txt first, then url.
                    dest.writeString(this.txt);
                    dest.writeString(this.url);
                }

                /**
                 * Reads txt, then url, in write order.
                 */
                protected LinksBean(Parcel in) {
                    this.txt = in.readString();
                    this.url = in.readString();
                }

                public static final Creator<LinksBean> CREATOR = new Creator<LinksBean>() {
                    @Override
                    public LinksBean createFromParcel(Parcel source) {
                        return new LinksBean(source);
                    }

                    @Override
                    public LinksBean[] newArray(int size) {
                        return new LinksBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // tmc is written first as an int, so the constructor's first read is readInt; e.g. tmc 3
        // and title "A" come back from the first two reads as 3 and "A".
        dest.writeInt(this.tmc);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.bgImage);
        // Both nested beans carry their class names; a null trips or passengers writes a null
        // marker and reads back as null.
        dest.writeParcelable(this.trips, flags);
        dest.writeParcelable(this.passengers, flags);
        // Two typed lists back to back; e.g. products of size 2 and a null moreProducts write
        // count 2 with two products, then -1.
        dest.writeTypedList(this.products);
        dest.writeTypedList(this.moreProducts);
    }

    /**
     * Reads the eight root values in the same order writeToParcel wrote them.
     */
    protected PayRecommand(Parcel in) {
        this.tmc = in.readInt();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.bgImage = in.readString();
        // Resolves each nested bean's class name through that bean class's loader, in trips then
        // passengers order.
        this.trips = in.readParcelable(TripsBean.class.getClassLoader());
        this.passengers = in.readParcelable(PassengersBean.class.getClassLoader());
        // Both lists use ProductsBean.CREATOR; a written count of -1 gives null and 0 gives an
        // empty ArrayList.
        this.products = in.createTypedArrayList(ProductsBean.CREATOR);
        this.moreProducts = in.createTypedArrayList(ProductsBean.CREATOR);
    }

    /**
     * Lets Parcel and Intent extras rebuild the root object by delegating to the protected
     * constructor.
     */
    public static final Creator<PayRecommand> CREATOR = new Creator<PayRecommand>() {
        @Override
        public PayRecommand createFromParcel(Parcel source) {
            return new PayRecommand(source);
        }

        @Override
        public PayRecommand[] newArray(int size) {
            // Only allocates an array of nulls of the requested size.
            return new PayRecommand[size];
        }
    };
}
