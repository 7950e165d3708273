/*
 * Holds a large set of string, int, list and nested-object fields with getters and setters, and
 * makes them Parcelable on top of BaseData. writeToParcel lets BaseData write first and then
 * writes the outer fields in one fixed sequence. The Parcel constructor calls super(in) and reads
 * them back in exactly that sequence, and CREATOR uses that constructor. The nested classes
 * AirHxPlane, AirAllRoute and NextPlanePoint are flat string holders that parcel themselves the
 * same way and are embedded through their own CREATOR fields. The other referenced types are
 * handled only through their Parcelable support.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

import java.util.ArrayList;
import java.util.List;

public class AirHx extends BaseData {

    /**
     * String fields start as "", so a newly built instance returns empty strings, not null, from
     * its getters. A setter can still store null, and readString returns null wherever null was
     * written.
     */
    private String no = "";
    private String icao = "";
    private String reg = "";
    private String date = "";
    private String freq = "";
    private String sharetext = "";
    private String state = "";
    /**
     * Unlike the strings, airHxJts starts as null. writeTypedList writes a -1 count for a null
     * list and createTypedArrayList turns that back into null, so callers must check for null.
     */
    private List<AirHxJt> airHxJts = null;
    private String fltAge = "";
    private String fltModel = "";
    private String fltNo = "";
    private String fltState = "";
    private String fltLocation = "";
    private String flyed = "";
    private String flyLeft = "";
    /**
     * flyCurpos defaults to -1 and cloud defaults to 1. Both are parcelled as ints, so after a
     * round trip they hold plain numbers.
     */
    private int flyCurpos = -1;
    private int cloud =1 ;
    private String icon = "";
    private String html = "";
    private String url = "";
    private String status  = "";
    /**
     * These references have no initializer, so they stay null until a setter or the Parcel
     * constructor fills them.
     */
    private List<AirHxPlane> airHxPlanes;
    private AirHxRouteState airHxRouteState;
    private List<AirAllRoute> airAllRoutes;
    private AirHxDep airHxDep;
    private AirHxArr airHxArr;
    private NextPlanePoint nextPlanePoint;

    /**
     * Leaves every field at its default value above.
     */
    public AirHx() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, after super(in) has consumed the
     * BaseData part. This order differs from the field declarations: for example, airHxPlanes is
     * read sixth and airHxJts fourteenth. Moving one read, or adding a field on only one side,
     * shifts every later value into the wrong field or pairs a string with an int.
     */
    protected AirHx(Parcel in) {
        super(in);
        this.no = in.readString();
        this.icao = in.readString();
        this.reg = in.readString();
        this.date = in.readString();
        this.freq = in.readString();
        // createTypedArrayList builds a new ArrayList from the element count and
        // AirHxPlane.CREATOR, or returns null when the count is -1.
        this.airHxPlanes = in.createTypedArrayList(AirHxPlane.CREATOR);
        // Passing this class's loader lets readParcelable resolve the class name that
        // writeParcelable stored. A null entry reads back as null.
        this.airHxRouteState = in.readParcelable(AirHxRouteState.class.getClassLoader());
        this.sharetext = in.readString();
        this.airAllRoutes = in.createTypedArrayList(AirAllRoute.CREATOR);
        this.state = in.readString();
        this.airHxDep = in.readParcelable(AirHxDep.class.getClassLoader());
        this.airHxArr = in.readParcelable(AirHxArr.class.getClassLoader());
        this.nextPlanePoint = in.readParcelable(NextPlanePoint.class.getClassLoader());
        this.airHxJts = in.createTypedArrayList(AirHxJt.CREATOR);
        this.fltLocation = in.readString();
        this.fltModel = in.readString();
        this.fltNo = in.readString();
        this.fltState = in.readString();
        // flyCurpos and cloud are the only two ints in the sequence and sit between strings, so
        // both must stay readInt at exactly these positions.
        this.flyCurpos = in.readInt();
        this.flyed = in.readString();
        this.flyLeft = in.readString();
        this.cloud = in.readInt();
        this.icon = in.readString();
        this.html = in.readString();
        this.url = in.readString();
        this.fltAge = in.readString();
        this.status = in.readString();
    }

    /**
     * The getters return the stored references themselves, so changing a returned list changes
     * this object.
     */
    public List<AirAllRoute> getAirAllRoutes() {
        return airAllRoutes;
    }

    public AirHxArr getAirHxArr() {
        return airHxArr;
    }

    public AirHxDep getAirHxDep() {
        return airHxDep;
    }

    public List<AirHxJt> getAirHxJts() {
        return airHxJts;
    }

    public List<AirHxPlane> getAirHxPlanes() {
        return airHxPlanes;
    }

    public AirHxRouteState getAirHxRouteState() {
        return airHxRouteState;
    }

    /**
     * Returns 1 unless a setter or the parcel supplied another value.
     */
    public int getCloud() {
        return cloud;
    }

    public String getDate() {
        return date;
    }

    public String getFltAge() {
        return fltAge;
    }

    public String getFltLocation() {
        return fltLocation;
    }

    public String getFltModel() {
        return fltModel;
    }

    public String getFltNo() {
        return fltNo;
    }

    public String getFltState() {
        return fltState;
    }

    /**
     * Returns -1 when no position has been set.
     */
    public int getFlyCurpos() {
        return flyCurpos;
    }

    public String getFlyLeft() {
        return flyLeft;
    }

    public String getFlyed() {
        return flyed;
    }

    public String getFreq() {
        return freq;
    }

    public String getHtml() {
        return html;
    }

    public String getIcao() {
        return icao;
    }

    public String getIcon() {
        return icon;
    }

    public NextPlanePoint getNextPlanePoint() {
        return nextPlanePoint;
    }

    public String getNo() {
        return no;
    }

    public String getReg() {
        return reg;
    }

    public String getSharetext() {
        return sharetext;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Two overloads store into the same field. A call with an ArrayList argument binds at compile
     * time to the more specific ArrayList version. Both keep the caller's list as given rather
     * than building a new one.
     */
    public void setAirAllRoutes(List<AirAllRoute> airAllRoutes) {
        this.airAllRoutes = airAllRoutes;
    }

    public void setAirAllRoutes(ArrayList<AirAllRoute> airAllRoutes) {
        this.airAllRoutes = airAllRoutes;
    }

    public void setAirHxArr(AirHxArr airHxArr) {
        this.airHxArr = airHxArr;
    }

    public void setAirHxDep(AirHxDep airHxDep) {
        this.airHxDep = airHxDep;
    }

    /**
     * The same List/ArrayList overload pair as setAirAllRoutes; either way the reference is stored
     * as given.
     */
    public void setAirHxJts(List<AirHxJt> airHxJts) {
        this.airHxJts = airHxJts;
    }

    public void setAirHxJts(ArrayList<AirHxJt> airHxJts) {
        this.airHxJts = airHxJts;
    }

    /**
     * Only a List overload exists here, so an ArrayList argument also lands in this method.
     */
    public void setAirHxPlanes(List<AirHxPlane> airHxPlanes) {
        this.airHxPlanes = airHxPlanes;
    }

    public void setAirHxRouteState(AirHxRouteState airHxRouteState) {
        this.airHxRouteState = airHxRouteState;
    }

    /**
     * There is no range check: any int is accepted and written to the parcel unchanged.
     */
    public void setCloud(int cloud) {
        this.cloud = cloud;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFltAge(String fltAge) {
        this.fltAge = fltAge;
    }

    public void setFltLocation(String fltLocation) {
        this.fltLocation = fltLocation;
    }

    public void setFltModel(String fltModel) {
        this.fltModel = fltModel;
    }

    public void setFltNo(String fltNo) {
        this.fltNo = fltNo;
    }

    public void setFltState(String fltState) {
        this.fltState = fltState;
    }

    public void setFlyCurpos(int flyCurpos) {
        this.flyCurpos = flyCurpos;
    }

    public void setFlyLeft(String flyLeft) {
        this.flyLeft = flyLeft;
    }

    public void setFlyed(String flyed) {
        this.flyed = flyed;
    }

    public void setFreq(String freq) {
        this.freq = freq;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setIcao(String icao) {
        this.icao = icao;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNextPlanePoint(NextPlanePoint nextPlanePoint) {
        this.nextPlanePoint = nextPlanePoint;
    }

    /**
     * Setters accept null, which replaces the "" default and is written and read back as null.
     */
    public void setNo(String no) {
        this.no = no;
    }

    public void setReg(String reg) {
        this.reg = reg;
    }

    public void setSharetext(String sharetext) {
        this.sharetext = sharetext;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // Returning 0 means no file descriptors are among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence below is the contract with the Parcel constructor, so the two must always
        // be edited together.
        super.writeToParcel(dest, flags);
        dest.writeString(this.no);
        dest.writeString(this.icao);
        dest.writeString(this.reg);
        dest.writeString(this.date);
        dest.writeString(this.freq);
        // writeTypedList stores the count and then each element's own fields without a class name,
        // which is why the reader needs AirHxPlane.CREATOR. A null list is stored as -1.
        dest.writeTypedList(this.airHxPlanes);
        // writeParcelable stores the class name before the contents, here with flags 0. A null
        // reference is stored so that readParcelable returns null.
        dest.writeParcelable(this.airHxRouteState, 0);
        dest.writeString(this.sharetext);
        dest.writeTypedList(this.airAllRoutes);
        dest.writeString(this.state);
        dest.writeParcelable(this.airHxDep, 0);
        dest.writeParcelable(this.airHxArr, 0);
        dest.writeParcelable(this.nextPlanePoint, 0);
        dest.writeTypedList(this.airHxJts);
        dest.writeString(this.fltLocation);
        dest.writeString(this.fltModel);
        dest.writeString(this.fltNo);
        dest.writeString(this.fltState);
        // Matches the readInt at the same position in the constructor. cloud follows two strings
        // later, at its own readInt.
        dest.writeInt(this.flyCurpos);
        dest.writeString(this.flyed);
        dest.writeString(this.flyLeft);
        dest.writeInt(this.cloud);
        dest.writeString(this.icon);
        dest.writeString(this.html);
        dest.writeString(this.url);
        dest.writeString(this.fltAge);
        dest.writeString(this.status);
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR to rebuild AirHx objects and
     * arrays; createFromParcel hands off to the Parcel constructor.
     */
    public static final Parcelable.Creator<AirHx> CREATOR = new Parcelable.Creator<AirHx>() {
        @Override
        public AirHx createFromParcel(Parcel source) {
            return new AirHx(source);
        }

        @Override
        public AirHx[] newArray(int size) {
            return new AirHx[size];
        }
    };

    /**
     * Eight strings with no initializer, so each is null until set or parcelled. writeToParcel and
     * the Parcel constructor use the same order, from longi to ground.
     */
    public static class AirHxPlane implements Parcelable {

        private String longi;
        private String lati;
        private String alti;
        private String speed;
        private String track;
        private String creatime;
        private String pastime;
        private String ground;

        public AirHxPlane() {
        }

        protected AirHxPlane(AirHx hx, Parcel in) {
            this.longi = in.readString();
            this.lati = in.readString();
            this.alti = in.readString();
            this.speed = in.readString();
            this.track = in.readString();
            this.creatime = in.readString();
            this.pastime = in.readString();
            this.ground = in.readString();
        }

        /**
         * This is the constructor that CREATOR calls; it reads the eight strings in
         * writeToParcel's order.
         */
        protected AirHxPlane(Parcel in) {
            this.longi = in.readString();
            this.lati = in.readString();
            this.alti = in.readString();
            this.speed = in.readString();
            this.track = in.readString();
            this.creatime = in.readString();
            this.pastime = in.readString();
            this.ground = in.readString();
        }

        public String getAlti() {
            return alti;
        }

        public String getCreatime() {
            return creatime;
        }

        public String getGround() {
            return ground;
        }

        public String getLati() {
            return lati;
        }

        public String getLongi() {
            return longi;
        }

        public String getPastime() {
            return pastime;
        }

        public String getSpeed() {
            return speed;
        }

        public String getTrack() {
            return track;
        }

        public void setAlti(String alti) {
            this.alti = alti;
        }

        public void setCreatime(String creatime) {
            this.creatime = creatime;
        }

        public void setGround(String ground) {
            this.ground = ground;
        }

        public void setLati(String lati) {
            this.lati = lati;
        }

        public void setLongi(String longi) {
            this.longi = longi;
        }

        public void setPastime(String pastime) {
            this.pastime = pastime;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public void setTrack(String track) {
            this.track = track;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes only this class's own strings, with no superclass part, because AirHxPlane
            // implements Parcelable directly.
            dest.writeString(this.longi);
            dest.writeString(this.lati);
            dest.writeString(this.alti);
            dest.writeString(this.speed);
            dest.writeString(this.track);
            dest.writeString(this.creatime);
            dest.writeString(this.pastime);
            dest.writeString(this.ground);
        }

        /**
         * AirHx's createTypedArrayList uses this, so it must stay a public static field named
         * CREATOR.
         */
        public static final Parcelable.Creator<AirHxPlane> CREATOR = new Parcelable.Creator<AirHxPlane>() {
            @Override
            public AirHxPlane createFromParcel(Parcel source) {
                return new AirHxPlane(source);
            }

            @Override
            public AirHxPlane[] newArray(int size) {
                return new AirHxPlane[size];
            }
        };
    }

    /**
     * Nine strings that default to "" and are parcelled as a flat list. la1 and l01 are separate
     * fields, each with its own accessors.
     */
    public static class AirAllRoute implements Parcelable {

        private String pt = "";
        private String show = "";
        private String la = "";
        private String lo = "";
        private String h = "";
        private String c = "";
        private String s = "";
        private String la1 = "";
        private String l01 = "";

        public AirAllRoute(){}

        /**
         * Reads pt, show, la, lo, h, c, s, la1 and l01 in that order, matching writeToParcel. All
         * of them are strings, so a reordered pair would swap values without any error.
         */
        protected AirAllRoute(Parcel in) {
            this.pt = in.readString();
            this.show = in.readString();
            this.la = in.readString();
            this.lo = in.readString();
            this.h = in.readString();
            this.c = in.readString();
            this.s = in.readString();
            this.la1 = in.readString();
            this.l01 = in.readString();
        }

        public String getC() {
            return c;
        }

        public String getH() {
            return h;
        }

        public String getL01() {
            return l01;
        }

        public String getLa() {
            return la;
        }

        public String getLa1() {
            return la1;
        }

        public String getLo() {
            return lo;
        }

        public String getPt() {
            return pt;
        }

        public String getS() {
            return s;
        }

        public String getShow() {
            return show;
        }

        public void setC(String c) {
            this.c = c;
        }

        public void setH(String h) {
            this.h = h;
        }

        public void setL01(String l01) {
            this.l01 = l01;
        }

        public void setLa(String la) {
            this.la = la;
        }

        public void setLa1(String la1) {
            this.la1 = la1;
        }

        public void setLo(String lo) {
            this.lo = lo;
        }

        public void setPt(String pt) {
            this.pt = pt;
        }

        public void setS(String s) {
            this.s = s;
        }

        public void setShow(String show) {
            this.show = show;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must stay identical to the Parcel constructor above.
            dest.writeString(this.pt);
            dest.writeString(this.show);
            dest.writeString(this.la);
            dest.writeString(this.lo);
            dest.writeString(this.h);
            dest.writeString(this.c);
            dest.writeString(this.s);
            dest.writeString(this.la1);
            dest.writeString(this.l01);
        }

        /**
         * AirHx reads through this CREATOR with createTypedArrayList to rebuild airAllRoutes.
         */
        public static final Parcelable.Creator<AirAllRoute> CREATOR = new Parcelable.Creator<AirAllRoute>() {
            @Override
            public AirAllRoute createFromParcel(Parcel source) {
                return new AirAllRoute(source);
            }

            @Override
            public AirAllRoute[] newArray(int size) {
                return new AirAllRoute[size];
            }
        };
    }

    /**
     * Three strings that default to "". AirHx embeds this class with writeParcelable, so its class
     * name comes before these fields in the parcel.
     */
    public static class NextPlanePoint implements Parcelable {

        private String la = "";
        private String lo = "";
        private String i = "";

        public NextPlanePoint() {
        }

        public String getI() {
            return i;
        }

        public String getLa() {
            return la;
        }

        public String getLo() {
            return lo;
        }


        public void setI(String i) {
            this.i = i;
        }

        public void setLa(String la) {
            this.la = la;
        }

        public void setLo(String lo) {
            this.lo = lo;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes la, lo and i; the Parcel constructor below reads the same three in the same
            // order.
            dest.writeString(this.la);
            dest.writeString(this.lo);
            dest.writeString(this.i);
        }

        /**
         * Declared after writeToParcel but mirrors its order; it is reached through CREATOR when
         * AirHx calls readParcelable.
         */
        protected NextPlanePoint(Parcel in) {
            this.la = in.readString();
            this.lo = in.readString();
            this.i = in.readString();
        }

        /**
         * readParcelable finds this CREATOR through the stored class name and the class loader
         * that AirHx passes.
         */
        public static final Parcelable.Creator<NextPlanePoint> CREATOR = new Parcelable.Creator<NextPlanePoint>() {
            @Override
            public NextPlanePoint createFromParcel(Parcel source) {
                return new NextPlanePoint(source);
            }

            @Override
            public NextPlanePoint[] newArray(int size) {
                return new NextPlanePoint[size];
            }
        };
    }
}
