/*
 * Carries the passengers of a ticket order through an Android Parcel. The tree runs from
 * TicketOrderPassenger to a list of TicketPassenger, each with a list of Flys. Each Flys has an
 * optional TicketCheckin and a list of Insures. Lists are written with writeTypedList and read
 * back with the element class's CREATOR, so every element must be laid out as that class writes
 * it. Each reader consumes fields in the order its writer produced them, with BaseData's fields
 * ahead of everything the outer class writes.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

import java.util.ArrayList;
import java.util.List;

public class TicketOrderPassenger extends BaseData {

    public TicketOrderPassenger() {
    }

    /**
     * Starts as an empty list; after a round trip through a parcel it is null if null was written.
     */
    private List<TicketPassenger> passengerLists = new ArrayList<>();

    public List<TicketPassenger> getPassengerLists() {
        return passengerLists;
    }

    public void setPassengerLists(List<TicketPassenger> passengerLists) {
        this.passengerLists = passengerLists;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseData writes first and the Parcel constructor calls super(in) first, keeping both
        // sides aligned on where the passenger list begins.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.passengerLists);
    }

    protected TicketOrderPassenger(Parcel in) {
        super(in);
        this.passengerLists = in.createTypedArrayList(TicketPassenger.CREATOR);
    }

    public static final Creator<TicketOrderPassenger> CREATOR = new Creator<TicketOrderPassenger>() {
        @Override
        public TicketOrderPassenger createFromParcel(Parcel source) {
            return new TicketOrderPassenger(source);
        }

        @Override
        public TicketOrderPassenger[] newArray(int size) {
            return new TicketOrderPassenger[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * An element of a passenger's flys list. It holds five strings, an optional TicketCheckin and
     * a list of Insures, written and read in that order.
     */
    public static class Flys implements Parcelable {
        private String airlinecode ="";
        private String no ="";
        private String eticket ="";
        private String etstatus ="";
        private String color ="";
        /**
         * ticketCheckin starts null and may stay null. writeParcelable stores null as a marker
         * that readParcelable turns back into null.
         */
        private TicketCheckin ticketCheckin = null;
        private List<Insures> insuresList = new ArrayList<>();

        public String getAirlinecode() {
            return airlinecode;
        }

        public String getColor() {
            return color;
        }

        public String getEticket() {
            return eticket;
        }

        public String getEtstatus() {
            return etstatus;
        }

        public List<Insures> getInsuresList() {
            return insuresList;
        }

        public String getNo() {
            return no;
        }

        public TicketCheckin getTicketCheckin() {
            return ticketCheckin;
        }

        public void setAirlinecode(String airlinecode) {
            this.airlinecode = airlinecode;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setEticket(String eticket) {
            this.eticket = eticket;
        }

        public void setEtstatus(String etstatus) {
            this.etstatus = etstatus;
        }

        public void setInsuresList(List<Insures> insuresList) {
            this.insuresList = insuresList;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public void setTicketCheckin(TicketCheckin ticketCheckin) {
            this.ticketCheckin = ticketCheckin;
        }

        public Flys() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.airlinecode);
            dest.writeString(this.no);
            dest.writeString(this.eticket);
            dest.writeString(this.etstatus);
            dest.writeString(this.color);
            // TicketCheckin goes through writeParcelable, which records its class name, with flags
            // 0 rather than the caller's flags. The Insures list that follows goes through
            // writeTypedList, which records no names and relies on Insures.CREATOR at read time.
            dest.writeParcelable(this.ticketCheckin, 0);
            dest.writeTypedList(this.insuresList);
        }

        protected Flys(Parcel in) {
            this.airlinecode = in.readString();
            this.no = in.readString();
            this.eticket = in.readString();
            this.etstatus = in.readString();
            this.color = in.readString();
            // TicketCheckin's class loader lets readParcelable find the class by the name recorded
            // at write time.
            this.ticketCheckin = in.readParcelable(TicketCheckin.class.getClassLoader());
            // This read must stay last to match writeToParcel; a null list written as size -1 is
            // read back as null rather than empty.
            this.insuresList = in.createTypedArrayList(Insures.CREATOR);
        }

        public static final Creator<Flys> CREATOR = new Creator<Flys>() {
            @Override
            public Flys createFromParcel(Parcel source) {
                return new Flys(source);
            }

            @Override
            public Flys[] newArray(int size) {
                return new Flys[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * One passenger with four strings and a list of Flys. The same field order is used for write
     * and read: itn, idcard, name, t, then flys.
     */
    public static class TicketPassenger implements Parcelable {
        private String itn ="";
        private String idcard ="";
        private String name ="";
        private String t ="";
        private List<Flys> flys = new ArrayList<>();

        public List<Flys> getFlys() {
            return flys;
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

        public String getT() {
            return t;
        }

        public void setFlys(List<Flys> flys) {
            this.flys = flys;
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

        public void setT(String t) {
            this.t = t;
        }

        public TicketPassenger() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.itn);
            dest.writeString(this.idcard);
            dest.writeString(this.name);
            dest.writeString(this.t);
            dest.writeTypedList(this.flys);
        }

        protected TicketPassenger(Parcel in) {
            this.itn = in.readString();
            this.idcard = in.readString();
            this.name = in.readString();
            this.t = in.readString();
            // Flys.CREATOR rebuilds each element from the layout that Flys.writeToParcel produced,
            // so that method and this read must change together.
            this.flys = in.createTypedArrayList(Flys.CREATOR);
        }

        public static final Creator<TicketPassenger> CREATOR = new Creator<TicketPassenger>() {
            @Override
            public TicketPassenger createFromParcel(Parcel source) {
                return new TicketPassenger(source);
            }

            @Override
            public TicketPassenger[] newArray(int size) {
                return new TicketPassenger[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Seven string fields with no initializers, so unlike the other classes here each getter
     * returns null until a value is set or read.
     */
    public static class Insures implements Parcelable {
        private String n;
        private String p;
        private String id;
        private String t;
        private String s;
        private String c;
        private String u;

        public String getC() {
            return c;
        }

        public String getId() {
            return id;
        }

        public String getN() {
            return n;
        }

        public String getP() {
            return p;
        }

        public String getS() {
            return s;
        }

        public String getT() {
            return t;
        }

        public String getU() {
            return u;
        }

        public void setC(String c) {
            this.c = c;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setN(String n) {
            this.n = n;
        }

        public void setP(String p) {
            this.p = p;
        }

        public void setS(String s) {
            this.s = s;
        }

        public void setT(String t) {
            this.t = t;
        }

        public void setU(String u) {
            this.u = u;
        }

        public Insures() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in the order n, p, id, t, s, c, u, which the Parcel constructor reads back
            // one for one; changing one side without the other shifts every later field.
            dest.writeString(this.n);
            dest.writeString(this.p);
            dest.writeString(this.id);
            dest.writeString(this.t);
            dest.writeString(this.s);
            dest.writeString(this.c);
            dest.writeString(this.u);
        }

        protected Insures(Parcel in) {
            this.n = in.readString();
            this.p = in.readString();
            this.id = in.readString();
            this.t = in.readString();
            this.s = in.readString();
            this.c = in.readString();
            this.u = in.readString();
        }

        public static final Creator<Insures> CREATOR = new Creator<Insures>() {
            @Override
            public Insures createFromParcel(Parcel source) {
                return new Insures(source);
            }

            @Override
            public Insures[] newArray(int size) {
                return new Insures[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

}
