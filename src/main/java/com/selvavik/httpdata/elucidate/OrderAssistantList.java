/*
 * Holds a tree of mostly string-valued records that can be flattened into an Android Parcel and
 * rebuilt from one. The top object carries a sinceid string, a list of Journey records and a
 * separate list of Stroke records. Each Journey holds its own Stroke and Pass lists. Each Stroke
 * holds one Ticket, StrokeTrain, Car and Hotel plus its own Pass list, and each Pass holds a
 * PassTrain. Every type writes its fields in a fixed order in writeToParcel and reads them back in
 * that same order in its Parcel constructor, which is reached through its CREATOR.
 */
package com.selvavik.httpdata.elucidate;

import com.hb.module.core.entity.BaseData;

/**
 * Root of the tree. Because it extends BaseData, its parcel form is the base class's data followed
 * by sinceid, the journeys list and the strokeList list.
 */
public class OrderAssistantList extends BaseData {
    /**
     * Starts as an empty string. It becomes null after a parcel round trip if null was written,
     * because readString returns null for a written null.
     */
    private String sinceid = "";
    /**
     * Both lists start empty and non-null. setJourneys or setStrokeList can replace them with
     * null; writeTypedList records that as a null list and createTypedArrayList restores it as
     * null.
     */
    private java.util.List<Journey> journeys = new java.util.ArrayList<>();
    private java.util.List<Stroke> strokeList = new java.util.ArrayList<>();

    /**
     * Leaves every field at its initializer: an empty sinceid and two empty lists.
     */
    public OrderAssistantList() {
    }

    /**
     * Returns the stored list itself, not a copy. Adding to it changes this object's contents and
     * what a later writeToParcel writes.
     */
    public java.util.List<Journey> getJourneys() {
        return journeys;
    }

    public String getSinceid() {
        return sinceid;
    }

    public java.util.List<Stroke> getStrokeList() {
        return strokeList;
    }

    /**
     * Stores the given reference as it is, with no copy and no null check. Later changes the
     * caller makes through that list show up here.
     */
    public void setJourneys(java.util.List<Journey> journeys) {
        this.journeys = journeys;
    }

    /**
     * Accepts null as well; writeString and readString carry a null through a parcel round trip
     * unchanged.
     */
    public void setSinceid(String sinceid) {
        this.sinceid = sinceid;
    }

    public void setStrokeList(java.util.List<Stroke> strokeList) {
        this.strokeList = strokeList;
    }

    /**
     * Returns 0, meaning the flattened contents hold no file descriptors. Every nested type below
     * returns 0 in the same way.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // The base class's data goes first, which is why the Parcel constructor calls super(in)
        // before reading anything of its own. Reversing either side would shift every later read.
        super.writeToParcel(dest, flags);
        dest.writeString(this.sinceid);
        // writeTypedList stores a count and then each element's own writeToParcel output, with no
        // class name per element. The reader must therefore supply Journey.CREATOR and then
        // Stroke.CREATOR, in this order.
        dest.writeTypedList(this.journeys);
        dest.writeTypedList(this.strokeList);
    }

    /**
     * Rebuilds the object from a parcel laid out by writeToParcel. It must read exactly as many
     * values, of the same kinds, in the same order, or later fields pick up the wrong data.
     */
    protected OrderAssistantList(android.os.Parcel in) {
        super(in);
        this.sinceid = in.readString();
        // The element CREATORs rebuild each entry. A list written as null comes back as null
        // rather than empty.
        this.journeys = in.createTypedArrayList(Journey.CREATOR);
        this.strokeList = in.createTypedArrayList(Stroke.CREATOR);
    }

    /**
     * Lets Parcel readers rebuild an OrderAssistantList by calling the protected Parcel
     * constructor.
     */
    public static final android.os.Parcelable.Creator<OrderAssistantList> CREATOR = new android.os.Parcelable.Creator<OrderAssistantList>() {
        @Override
        public OrderAssistantList createFromParcel(android.os.Parcel source) {
            return new OrderAssistantList(source);
        }

        @Override
        public OrderAssistantList[] newArray(int size) {
            // Returns an array of the requested length with every slot null; for example,
            // newArray(3) gives three nulls for the caller to fill.
            return new OrderAssistantList[size];
        }
    };

    /**
     * A record of sixteen strings and two lists, strokes and passlist, written and read in the
     * order they are declared.
     */
    public static class Journey implements android.os.Parcelable {
        private String date = "";
        private String state = "";
        private String color = "";
        private String time = "";
        private String orderid = "";
        private String type = "";
        private String orgcode = "";
        private String orgname = "";
        private String orgcity = "";
        private String dstcode = "";
        private String dstname = "";
        private String dstcity = "";
        private String starttime = "";
        private String endtime = "";
        private String price = "";
        /**
         * Held as an ordinary string like the other fields; nothing in this class parses it.
         */
        private String json = "";
        /**
         * Journey keeps its own Stroke and Pass lists, separate from the top-level strokeList,
         * though the same Stroke type serves both.
         */
        private java.util.List<Stroke> strokes = new java.util.ArrayList<>();
        private java.util.List<Pass> passlist = new java.util.ArrayList<>();

        /**
         * Leaves all sixteen strings empty and both lists empty.
         */
        public Journey() {
        }

        public String getColor() {
            return color;
        }

        public String getDate() {
            return date;
        }

        public String getDstcity() {
            return dstcity;
        }

        public String getDstcode() {
            return dstcode;
        }

        public String getDstname() {
            return dstname;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getJson() {
            return json;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getOrgcity() {
            return orgcity;
        }

        public String getOrgcode() {
            return orgcode;
        }

        public String getOrgname() {
            return orgname;
        }

        public java.util.List<Pass> getPasslist() {
            return passlist;
        }

        public String getPrice() {
            return price;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getState() {
            return state;
        }

        public java.util.List<Stroke> getStrokes() {
            return strokes;
        }

        public String getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDstcity(String dstcity) {
            this.dstcity = dstcity;
        }

        public void setDstcode(String dstcode) {
            this.dstcode = dstcode;
        }

        public void setDstname(String dstname) {
            this.dstname = dstname;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setJson(String json) {
            this.json = json;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public void setOrgcity(String orgcity) {
            this.orgcity = orgcity;
        }

        public void setOrgcode(String orgcode) {
            this.orgcode = orgcode;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public void setPasslist(java.util.List<Pass> passlist) {
            this.passlist = passlist;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Storing null is allowed. writeTypedList then writes a null list, and the reader gets
         * null back instead of an empty list.
         */
        public void setStrokes(java.util.List<Stroke> strokes) {
            this.strokes = strokes;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            // Writes the sixteen strings first and the two lists last; the Journey(Parcel)
            // constructor mirrors this order one for one.
            dest.writeString(this.date);
            dest.writeString(this.state);
            dest.writeString(this.color);
            dest.writeString(this.time);
            dest.writeString(this.orderid);
            dest.writeString(this.type);
            dest.writeString(this.orgcode);
            dest.writeString(this.orgname);
            dest.writeString(this.orgcity);
            dest.writeString(this.dstcode);
            dest.writeString(this.dstname);
            dest.writeString(this.dstcity);
            dest.writeString(this.starttime);
            dest.writeString(this.endtime);
            dest.writeString(this.price);
            dest.writeString(this.json);
            // strokes is written before passlist. Neither carries per-element class names, so each
            // needs its own CREATOR on read.
            dest.writeTypedList(this.strokes);
            dest.writeTypedList(this.passlist);
        }

        /**
         * The empty-string initializers run first but are then overwritten by whatever readString
         * returns, including null when null was written.
         */
        protected Journey(android.os.Parcel in) {
            this.date = in.readString();
            this.state = in.readString();
            this.color = in.readString();
            this.time = in.readString();
            this.orderid = in.readString();
            this.type = in.readString();
            this.orgcode = in.readString();
            this.orgname = in.readString();
            this.orgcity = in.readString();
            this.dstcode = in.readString();
            this.dstname = in.readString();
            this.dstcity = in.readString();
            this.starttime = in.readString();
            this.endtime = in.readString();
            this.price = in.readString();
            this.json = in.readString();
            this.strokes = in.createTypedArrayList(Stroke.CREATOR);
            this.passlist = in.createTypedArrayList(Pass.CREATOR);
        }

        /**
         * Used by createTypedArrayList(Journey.CREATOR) in OrderAssistantList to rebuild each list
         * entry.
         */
        public static final android.os.Parcelable.Creator<Journey> CREATOR = new android.os.Parcelable.Creator<Journey>() {
            @Override
            public Journey createFromParcel(android.os.Parcel source) {
                return new Journey(source);
            }

            @Override
            public Journey[] newArray(int size) {
                return new Journey[size];
            }
        };
    }

    /**
     * A record of thirteen strings, then four single nested Parcelables (ticket, train, car,
     * hotel), a Pass list and a trailing distance string. Instances appear both in
     * OrderAssistantList.strokeList and in each Journey's strokes.
     */
    public static class Stroke implements android.os.Parcelable {
        private java.lang.String id = "";
        private java.lang.String type = "";
        private java.lang.String date = "";
        private java.lang.String no = "";
        private java.lang.String orgcode = "";
        private java.lang.String orgname = "";
        private java.lang.String orgcity = "";
        private java.lang.String dstcode = "";
        private java.lang.String dstname = "";
        private java.lang.String dstcity = "";
        private java.lang.String starttime = "";
        private java.lang.String endtime = "";
        private java.lang.String time = "";
        /**
         * Unlike train, car and hotel, ticket starts as null, so getTicket can return null on a
         * freshly built Stroke. writeParcelable accepts that null, and readParcelable gives it
         * back as null.
         */
        private Ticket ticket = null;
        /**
         * These three start as empty objects, so their getters return non-null until a setter or a
         * parcel read stores null.
         */
        private StrokeTrain train = new StrokeTrain();
        private Car car = new Car();
        private Hotel hotel = new Hotel();
        private java.util.List<Pass> passList = new java.util.ArrayList<>();
        /**
         * Declared and written last, after passList. Any new field placed before it in
         * writeToParcel must be placed at the same spot in the Parcel constructor.
         */
        private java.lang.String distance = "";

        /**
         * Leaves ticket null and train, car and hotel as fresh empty objects.
         */
        public Stroke() {
        }

        public Car getCar() {
            return car;
        }

        public java.lang.String getDate() {
            return date;
        }

        public java.lang.String getDistance() {
            return distance;
        }

        public java.lang.String getDstcity() {
            return dstcity;
        }

        public java.lang.String getDstcode() {
            return dstcode;
        }

        public java.lang.String getDstname() {
            return dstname;
        }

        public java.lang.String getEndtime() {
            return endtime;
        }

        public Hotel getHotel() {
            return hotel;
        }

        public java.lang.String getId() {
            return id;
        }

        public java.lang.String getNo() {
            return no;
        }

        public java.lang.String getOrgcity() {
            return orgcity;
        }

        public java.lang.String getOrgcode() {
            return orgcode;
        }

        public java.lang.String getOrgname() {
            return orgname;
        }

        public java.util.List<Pass> getPassList() {
            return passList;
        }

        public java.lang.String getStarttime() {
            return starttime;
        }

        public Ticket getTicket() {
            return ticket;
        }

        public java.lang.String getTime() {
            return time;
        }

        public StrokeTrain getTrain() {
            return train;
        }

        public java.lang.String getType() {
            return type;
        }

        public void setCar(Car car) {
            this.car = car;
        }

        public void setDate(java.lang.String date) {
            this.date = date;
        }

        public void setDistance(java.lang.String distance) {
            this.distance = distance;
        }

        public void setDstcity(java.lang.String dstcity) {
            this.dstcity = dstcity;
        }

        public void setDstcode(java.lang.String dstcode) {
            this.dstcode = dstcode;
        }

        public void setDstname(java.lang.String dstname) {
            this.dstname = dstname;
        }

        public void setEndtime(java.lang.String endtime) {
            this.endtime = endtime;
        }

        public void setHotel(Hotel hotel) {
            this.hotel = hotel;
        }

        public void setId(java.lang.String id) {
            this.id = id;
        }

        public void setNo(java.lang.String no) {
            this.no = no;
        }

        public void setOrgcity(java.lang.String orgcity) {
            this.orgcity = orgcity;
        }

        public void setOrgcode(java.lang.String orgcode) {
            this.orgcode = orgcode;
        }

        public void setOrgname(java.lang.String orgname) {
            this.orgname = orgname;
        }

        public void setPassList(java.util.List<Pass> passList) {
            this.passList = passList;
        }

        public void setStarttime(java.lang.String starttime) {
            this.starttime = starttime;
        }

        /**
         * Passing null puts this field back to its starting state.
         */
        public void setTicket(Ticket ticket) {
            this.ticket = ticket;
        }

        public void setTime(java.lang.String time) {
            this.time = time;
        }

        public void setTrain(StrokeTrain train) {
            this.train = train;
        }

        public void setType(java.lang.String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.type);
            dest.writeString(this.date);
            dest.writeString(this.no);
            dest.writeString(this.orgcode);
            dest.writeString(this.orgname);
            dest.writeString(this.orgcity);
            dest.writeString(this.dstcode);
            dest.writeString(this.dstname);
            dest.writeString(this.dstcity);
            dest.writeString(this.starttime);
            dest.writeString(this.endtime);
            dest.writeString(this.time);
            // writeParcelable records the concrete class name before the object's own data, so the
            // reader needs a class loader that can find that class. A null value is written as a
            // null marker with nothing after it, and flag 0 requests no special write behaviour.
            dest.writeParcelable(this.ticket, 0);
            dest.writeParcelable(this.train, 0);
            dest.writeParcelable(this.car, 0);
            dest.writeParcelable(this.hotel, 0);
            // Pass entries are written without class names, so the reader must use Pass.CREATOR at
            // this position.
            dest.writeTypedList(this.passList);
            dest.writeString(this.distance);
        }

        /**
         * Mirrors writeToParcel: thirteen strings, then the four nested objects, then the list,
         * then distance.
         */
        protected Stroke(android.os.Parcel in) {
            this.id = in.readString();
            this.type = in.readString();
            this.date = in.readString();
            this.no = in.readString();
            this.orgcode = in.readString();
            this.orgname = in.readString();
            this.orgcity = in.readString();
            this.dstcode = in.readString();
            this.dstname = in.readString();
            this.dstcity = in.readString();
            this.starttime = in.readString();
            this.endtime = in.readString();
            this.time = in.readString();
            // Passes each nested type's own class loader so readParcelable can locate the class
            // whose name writeParcelable stored and use its CREATOR.
            this.ticket = in.readParcelable(Ticket.class.getClassLoader());
            this.train = in.readParcelable(StrokeTrain.class.getClassLoader());
            this.car = in.readParcelable(Car.class.getClassLoader());
            this.hotel = in.readParcelable(Hotel.class.getClassLoader());
            this.passList = in.createTypedArrayList(Pass.CREATOR);
            this.distance = in.readString();
        }

        /**
         * Used by createTypedArrayList(Stroke.CREATOR) in both OrderAssistantList and Journey.
         */
        public static final android.os.Parcelable.Creator<Stroke> CREATOR = new android.os.Parcelable.Creator<Stroke>() {
            @Override
            public Stroke createFromParcel(android.os.Parcel source) {
                return new Stroke(source);
            }

            @Override
            public Stroke[] newArray(int size) {
                return new Stroke[size];
            }
        };
    }

    /**
     * A record of nine strings and one PassTrain; Journey.passlist and Stroke.passList both hold
     * lists of it.
     */
    public static class Pass implements android.os.Parcelable {
        private java.lang.String name = "";
        private java.lang.String idtype = "";
        private java.lang.String idcard = "";
        private java.lang.String type = "";
        private java.lang.String phone = "";
        private java.lang.String sitetype = "";
        private java.lang.String siteno = "";
        private java.lang.String price = "";
        private java.lang.String status = "";
        /**
         * A PassTrain, which is a different type from the StrokeTrain held by Stroke.
         */
        private PassTrain train = new PassTrain();

        /**
         * Starts with nine empty strings and a fresh PassTrain.
         */
        public Pass() {
        }

        public java.lang.String getIdcard() {
            return idcard;
        }

        public java.lang.String getIdtype() {
            return idtype;
        }

        public java.lang.String getName() {
            return name;
        }

        public java.lang.String getPhone() {
            return phone;
        }

        public java.lang.String getPrice() {
            return price;
        }

        public java.lang.String getSiteno() {
            return siteno;
        }

        public java.lang.String getSitetype() {
            return sitetype;
        }

        public java.lang.String getStatus() {
            return status;
        }

        public PassTrain getTrain() {
            return train;
        }

        public java.lang.String getType() {
            return type;
        }

        public void setIdcard(java.lang.String idcard) {
            this.idcard = idcard;
        }

        public void setIdtype(java.lang.String idtype) {
            this.idtype = idtype;
        }

        public void setName(java.lang.String name) {
            this.name = name;
        }

        public void setPhone(java.lang.String phone) {
            this.phone = phone;
        }

        public void setPrice(java.lang.String price) {
            this.price = price;
        }

        public void setSiteno(java.lang.String siteno) {
            this.siteno = siteno;
        }

        public void setSitetype(java.lang.String sitetype) {
            this.sitetype = sitetype;
        }

        public void setStatus(java.lang.String status) {
            this.status = status;
        }

        public void setTrain(PassTrain train) {
            this.train = train;
        }

        public void setType(java.lang.String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nine strings and then the PassTrain; the Pass(Parcel) constructor reads the same
         * sequence.
         */
        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.idtype);
            dest.writeString(this.idcard);
            dest.writeString(this.type);
            dest.writeString(this.phone);
            dest.writeString(this.sitetype);
            dest.writeString(this.siteno);
            dest.writeString(this.price);
            dest.writeString(this.status);
            // Written with its class name, unlike the Pass entries themselves, which their parent
            // lists write without one.
            dest.writeParcelable(this.train, 0);
        }

        protected Pass(android.os.Parcel in) {
            this.name = in.readString();
            this.idtype = in.readString();
            this.idcard = in.readString();
            this.type = in.readString();
            this.phone = in.readString();
            this.sitetype = in.readString();
            this.siteno = in.readString();
            this.price = in.readString();
            this.status = in.readString();
            // A PassTrain written as null comes back as null, replacing the non-null default.
            this.train = in.readParcelable(PassTrain.class.getClassLoader());
        }

        /**
         * Used by createTypedArrayList(Pass.CREATOR) in both Journey and Stroke.
         */
        public static final android.os.Parcelable.Creator<Pass> CREATOR = new android.os.Parcelable.Creator<Pass>() {
            @Override
            public Pass createFromParcel(android.os.Parcel source) {
                return new Pass(source);
            }

            @Override
            public Pass[] newArray(int size) {
                return new Pass[size];
            }
        };
    }

    /**
     * Wraps the single string boxno; its parcel form is just that one string.
     */
    public static class PassTrain implements android.os.Parcelable {
        private java.lang.String boxno = "";

        public PassTrain() {
        }

        public java.lang.String getBoxno() {
            return boxno;
        }

        public void setBoxno(java.lang.String boxno) {
            this.boxno = boxno;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeString(this.boxno);
        }

        /**
         * Reads the one string back; a written null comes back as null.
         */
        protected PassTrain(android.os.Parcel in) {
            this.boxno = in.readString();
        }

        /**
         * Found by readParcelable through the class loader passed in Pass(Parcel).
         */
        public static final android.os.Parcelable.Creator<PassTrain> CREATOR = new android.os.Parcelable.Creator<PassTrain>() {
            @Override
            public PassTrain createFromParcel(android.os.Parcel source) {
                return new PassTrain(source);
            }

            @Override
            public PassTrain[] newArray(int size) {
                return new PassTrain[size];
            }
        };
    }

    /**
     * Eight strings, written and read in the order driver, driverphone, carno, carmodel,
     * carpurpost, carflyno, cartime, cartype.
     */
    public static class Car implements android.os.Parcelable {
        private java.lang.String driver = "";
        private java.lang.String driverphone = "";
        private java.lang.String carno = "";
        private java.lang.String carmodel = "";
        private java.lang.String carpurpost = "";
        private java.lang.String carflyno = "";
        private java.lang.String cartime = "";
        private java.lang.String cartype = "";

        public Car() {
        }

        public java.lang.String getCarflyno() {
            return carflyno;
        }

        public java.lang.String getCarmodel() {
            return carmodel;
        }

        public java.lang.String getCarno() {
            return carno;
        }

        public java.lang.String getCarpurpost() {
            return carpurpost;
        }

        public java.lang.String getCartime() {
            return cartime;
        }

        public java.lang.String getCartype() {
            return cartype;
        }

        public java.lang.String getDriver() {
            return driver;
        }

        public java.lang.String getDriverphone() {
            return driverphone;
        }

        public void setCarflyno(java.lang.String carflyno) {
            this.carflyno = carflyno;
        }

        public void setCarmodel(java.lang.String carmodel) {
            this.carmodel = carmodel;
        }

        public void setCarno(java.lang.String carno) {
            this.carno = carno;
        }

        public void setCarpurpost(java.lang.String carpurpost) {
            this.carpurpost = carpurpost;
        }

        public void setCartime(java.lang.String cartime) {
            this.cartime = cartime;
        }

        public void setCartype(java.lang.String cartype) {
            this.cartype = cartype;
        }

        public void setDriver(java.lang.String driver) {
            this.driver = driver;
        }

        public void setDriverphone(java.lang.String driverphone) {
            this.driverphone = driverphone;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Uses the declaration order, which the Car(Parcel) constructor repeats. The getters and
         * setters are sorted by name and have no bearing on this order.
         */
        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeString(this.driver);
            dest.writeString(this.driverphone);
            dest.writeString(this.carno);
            dest.writeString(this.carmodel);
            dest.writeString(this.carpurpost);
            dest.writeString(this.carflyno);
            dest.writeString(this.cartime);
            dest.writeString(this.cartype);
        }

        /**
         * Reads the eight strings back in write order; a null written for any of them replaces its
         * empty default.
         */
        protected Car(android.os.Parcel in) {
            this.driver = in.readString();
            this.driverphone = in.readString();
            this.carno = in.readString();
            this.carmodel = in.readString();
            this.carpurpost = in.readString();
            this.carflyno = in.readString();
            this.cartime = in.readString();
            this.cartype = in.readString();
        }

        public static final android.os.Parcelable.Creator<Car> CREATOR = new android.os.Parcelable.Creator<Car>() {
            @Override
            public Car createFromParcel(android.os.Parcel source) {
                return new Car(source);
            }

            @Override
            public Car[] newArray(int size) {
                return new Car[size];
            }
        };
    }

    /**
     * Four strings and one int. roomNum is the only primitive field among all the types here.
     */
    public static class Hotel implements android.os.Parcelable {
        private java.lang.String strokePrice = "";
        private java.lang.String bedType = "";
        private java.lang.String breakfast = "";
        /**
         * Defaults to 0 and is never range-checked, so negative values are stored and parceled as
         * given.
         */
        private int roomNum = 0;
        private java.lang.String hotelPhone = "";

        /**
         * Leaves all strings empty and roomNum at 0.
         */
        public Hotel() {
        }

        public java.lang.String getBedType() {
            return bedType;
        }

        public java.lang.String getBreakfast() {
            return breakfast;
        }

        public java.lang.String getHotelPhone() {
            return hotelPhone;
        }

        public int getRoomNum() {
            return roomNum;
        }

        public java.lang.String getStrokePrice() {
            return strokePrice;
        }

        public void setBedType(java.lang.String bedType) {
            this.bedType = bedType;
        }

        public void setBreakfast(java.lang.String breakfast) {
            this.breakfast = breakfast;
        }

        public void setHotelPhone(java.lang.String hotelPhone) {
            this.hotelPhone = hotelPhone;
        }

        public void setRoomNum(int roomNum) {
            this.roomNum = roomNum;
        }

        public void setStrokePrice(java.lang.String strokePrice) {
            this.strokePrice = strokePrice;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeString(this.strokePrice);
            dest.writeString(this.bedType);
            dest.writeString(this.breakfast);
            // roomNum sits fourth in the stream, between breakfast and hotelPhone, so the
            // constructor must call readInt at exactly that point. Reading a string there instead
            // would misread the int's data and shift hotelPhone.
            dest.writeInt(this.roomNum);
            dest.writeString(this.hotelPhone);
        }

        protected Hotel(android.os.Parcel in) {
            this.strokePrice = in.readString();
            this.bedType = in.readString();
            this.breakfast = in.readString();
            this.roomNum = in.readInt();
            this.hotelPhone = in.readString();
        }

        /**
         * Found by readParcelable through Hotel's class loader in Stroke(Parcel).
         */
        public static final android.os.Parcelable.Creator<Hotel> CREATOR = new android.os.Parcelable.Creator<Hotel>() {
            @Override
            public Hotel createFromParcel(android.os.Parcel source) {
                return new Hotel(source);
            }

            @Override
            public Hotel[] newArray(int size) {
                return new Hotel[size];
            }
        };
    }

    /**
     * Four strings: orgter, dstter, stopcity and flighttype. A Stroke holds at most one Ticket,
     * and that field starts as null.
     */
    public static class Ticket implements android.os.Parcelable {
        private java.lang.String orgter = "";
        private java.lang.String dstter = "";
        private java.lang.String stopcity = "";
        private java.lang.String flighttype = "";

        public Ticket() {
        }

        public java.lang.String getDstter() {
            return dstter;
        }

        public java.lang.String getFlighttype() {
            return flighttype;
        }

        public java.lang.String getOrgter() {
            return orgter;
        }

        public java.lang.String getStopcity() {
            return stopcity;
        }

        public void setDstter(java.lang.String dstter) {
            this.dstter = dstter;
        }

        public void setFlighttype(java.lang.String flighttype) {
            this.flighttype = flighttype;
        }

        public void setOrgter(java.lang.String orgter) {
            this.orgter = orgter;
        }

        public void setStopcity(java.lang.String stopcity) {
            this.stopcity = stopcity;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeString(this.orgter);
            dest.writeString(this.dstter);
            dest.writeString(this.stopcity);
            dest.writeString(this.flighttype);
        }

        /**
         * Reads the four strings in the order written; this class holds no nested objects.
         */
        protected Ticket(android.os.Parcel in) {
            this.orgter = in.readString();
            this.dstter = in.readString();
            this.stopcity = in.readString();
            this.flighttype = in.readString();
        }

        /**
         * Found by readParcelable in Stroke(Parcel), and not called when the ticket was written as
         * null.
         */
        public static final android.os.Parcelable.Creator<Ticket> CREATOR = new android.os.Parcelable.Creator<Ticket>() {
            @Override
            public Ticket createFromParcel(android.os.Parcel source) {
                return new Ticket(source);
            }

            @Override
            public Ticket[] newArray(int size) {
                return new Ticket[size];
            }
        };
    }

    /**
     * Wraps the single string stopnum, which is held and parceled as a string and never parsed
     * here.
     */
    public static class StrokeTrain implements android.os.Parcelable {
        private java.lang.String stopnum = "";

        public StrokeTrain() {
        }

        public java.lang.String getStopnum() {
            return stopnum;
        }

        public void setStopnum(java.lang.String stopnum) {
            this.stopnum = stopnum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeString(this.stopnum);
        }

        /**
         * Reads the one string back; a written null comes back as null.
         */
        protected StrokeTrain(android.os.Parcel in) {
            this.stopnum = in.readString();
        }

        /**
         * Found by readParcelable through StrokeTrain's class loader in Stroke(Parcel).
         */
        public static final android.os.Parcelable.Creator<StrokeTrain> CREATOR = new android.os.Parcelable.Creator<StrokeTrain>() {
            @Override
            public StrokeTrain createFromParcel(android.os.Parcel source) {
                return new StrokeTrain(source);
            }

            @Override
            public StrokeTrain[] newArray(int size) {
                return new StrokeTrain[size];
            }
        };
    }
}
