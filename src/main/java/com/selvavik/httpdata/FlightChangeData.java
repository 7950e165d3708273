/*
 * Holds one flight-change record and moves it between Android components as a Parcel. It has nine
 * display strings about the change and the flight, plus three optional nested sections: the old
 * flight, the new flight, and other flight info. The outer writeToParcel writes BaseData's part
 * first, then the nine strings, then the three sections. The Parcel constructor reads them back in
 * exactly that order. Each nested class keeps the same write/read pairing for its own strings, so
 * any field added, removed or reordered in one method must be changed identically in its partner.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

/**
 * Parcelling is split with BaseData: super.writeToParcel and super(in) handle the inherited part,
 * and this class handles only the fields declared here.
 */
public class FlightChangeData extends BaseData {

    /**
     * String fields start as empty strings, so a freshly built object never returns null from its
     * getters. After a Parcel round trip, a field that was set to null comes back as null, because
     * writeString and readString keep nulls.
     */
    private String changename = "" ;
    private String changestatus = "" ;
    private String changecolor = "" ;
    private String changecontent = "" ;
    private String changetime = "" ;
    private String changetip = "" ;
    private String flightname = "" ;
    private String flightcode = "" ;
    private String flighttip = "" ;
    /**
     * The three sections start as null and may stay null. writeParcelable accepts null and
     * readParcelable then returns null, so callers of the matching getters must handle a missing
     * section.
     */
    private FlightOld flightold = null ;
    private FlightNew flightnew = null ;
    /**
     * This type is the nested FlightChangeData.FlightChange, not com.selvavik.httpdata.FlightChange.
     * The two share a simple name but have different fields and different parcel layouts.
     */
    private FlightChange flightchange = null ;

    /**
     * Leaves every string empty and every section null until setters fill them.
     */
    public FlightChangeData() {
    }

    public String getChangecolor () {
        return changecolor ;
    }

    public String getChangecontent () {
        return changecontent ;
    }

    public String getChangename () {
        return changename ;
    }

    public String getChangestatus () {
        return changestatus ;
    }

    public String getChangetime () {
        return changetime ;
    }

    public String getChangetip () {
        return changetip ;
    }

    /**
     * Returns the nested FlightChangeData.FlightChange, which has a color field but no list of
     * flights.
     */
    public FlightChange getFlightchange () {
        return flightchange ;
    }

    public String getFlightcode () {
        return flightcode ;
    }

    public String getFlightname () {
        return flightname ;
    }

    public FlightNew getFlightnew () {
        return flightnew ;
    }

    public FlightOld getFlightold () {
        return flightold ;
    }

    public String getFlighttip () {
        return flighttip ;
    }

    public void setChangecolor ( String changecolor ) {
        this.changecolor = changecolor ;
    }

    public void setChangecontent ( String changecontent ) {
        this.changecontent = changecontent ;
    }

    public void setChangename ( String changename ) {
        this.changename = changename ;
    }

    public void setChangestatus ( String changestatus ) {
        this.changestatus = changestatus ;
    }

    public void setChangetime ( String changetime ) {
        this.changetime = changetime ;
    }

    public void setChangetip ( String changetip ) {
        this.changetip = changetip ;
    }

    /**
     * Stores the caller's object itself, so later changes to it are seen through this record and
     * in the next parcel written.
     */
    public void setFlightchange ( FlightChange flightchange ) {
        this.flightchange = flightchange ;
    }

    public void setFlightcode ( String flightcode ) {
        this.flightcode = flightcode ;
    }

    public void setFlightname ( String flightname ) {
        this.flightname = flightname ;
    }

    public void setFlightnew ( FlightNew flightnew ) {
        this.flightnew = flightnew ;
    }

    public void setFlightold ( FlightOld flightold ) {
        this.flightold = flightold ;
    }

    public void setFlighttip ( String flighttip ) {
        this.flighttip = flighttip ;
    }


    /**
     * 旧航班
     */
    public static class FlightOld implements Parcelable {

        /**
         * Seven strings, written and read in declaration order: no, dep, arr, date, deptime,
         * arrtime, cabin.
         */
        private String no = "" ;
        private String dep = "" ;
        private String arr = "" ;
        private String date = "" ;
        private String deptime = "" ;
        private String arrtime = "" ;
        private String cabin = "" ;

        public FlightOld() {
        }


        public String getArr () {
            return arr ;
        }

        public String getArrtime () {
            return arrtime ;
        }

        public String getCabin () {
            return cabin ;
        }

        public String getDate () {
            return date ;
        }

        public String getDep () {
            return dep ;
        }

        public String getDeptime () {
            return deptime ;
        }

        public String getNo () {
            return no ;
        }


        public void setArr ( String arr ) {
            this.arr = arr ;
        }

        public void setArrtime ( String arrtime ) {
            this.arrtime = arrtime ;
        }

        public void setCabin ( String cabin ) {
            this.cabin = cabin ;
        }

        public void setDate ( String date ) {
            this.date = date ;
        }

        public void setDep ( String dep ) {
            this.dep = dep ;
        }

        public void setDeptime ( String deptime ) {
            this.deptime = deptime ;
        }

        public void setNo ( String no ) {
            this.no = no ;
        }


        /**
         * readParcelable in the outer constructor finds this static field by the class name
         * written into the parcel, so it must stay public, static and named CREATOR.
         */
        public static final Creator<FlightOld> CREATOR = new Creator<FlightOld>() {
            @Override
            public FlightOld createFromParcel ( Parcel source ) {
                return new FlightOld ( source ) ;
            }

            @Override
            public FlightOld[] newArray ( int size ) {
                return new FlightOld[ size ] ;
            }
        } ;

        /**
         * Zero means the parcel holds no file descriptors, which is true because only strings are
         * written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here is the wire format. Reading is positional, so this sequence must match
         * the constructor below exactly.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.no);
            dest.writeString(this.dep);
            dest.writeString(this.arr);
            dest.writeString(this.date);
            dest.writeString(this.deptime);
            dest.writeString(this.arrtime);
            dest.writeString(this.cabin);
        }

        /**
         * Reads in the write order. Since all seven values are strings, swapping two lines would
         * not fail but would silently exchange values, such as deptime and arrtime.
         */
        protected FlightOld(Parcel in) {
            this.no = in.readString();
            this.dep = in.readString();
            this.arr = in.readString();
            this.date = in.readString();
            this.deptime = in.readString();
            this.arrtime = in.readString();
            this.cabin = in.readString();
        }

    }

    /**
     * 新航班
     */
    public static class FlightNew implements Parcelable {

        /**
         * Same fields as FlightOld plus txt, which comes first in the parcel. Because the layouts
         * differ, a FlightOld parcel cannot be read as a FlightNew or the other way round.
         */
        private String txt = "" ;
        private String no = "" ;
        private String dep = "" ;
        private String arr = "" ;
        private String date = "" ;
        private String deptime = "" ;
        private String arrtime = "" ;
        private String cabin = "" ;
        public FlightNew() {
        }


        public String getArr () {
            return arr ;
        }

        public String getArrtime () {
            return arrtime ;
        }

        public String getCabin () {
            return cabin ;
        }

        public String getDate () {
            return date ;
        }

        public String getDep () {
            return dep ;
        }

        public String getDeptime () {
            return deptime ;
        }

        public String getNo () {
            return no ;
        }

        public String getTxt () {
            return txt ;
        }


        public void setArr ( String arr ) {
            this.arr = arr ;
        }

        public void setArrtime ( String arrtime ) {
            this.arrtime = arrtime ;
        }

        public void setCabin ( String cabin ) {
            this.cabin = cabin ;
        }

        public void setDate ( String date ) {
            this.date = date ;
        }

        public void setDep ( String dep ) {
            this.dep = dep ;
        }

        public void setDeptime ( String deptime ) {
            this.deptime = deptime ;
        }

        public void setNo ( String no ) {
            this.no = no ;
        }

        public void setTxt ( String txt ) {
            this.txt = txt ;
        }


        /**
         * Found by name from the outer class's readParcelable when the flightnew section is
         * rebuilt.
         */
        public static final Creator<FlightNew> CREATOR = new Creator<FlightNew>() {
            @Override
            public FlightNew createFromParcel ( Parcel source ) {
                return new FlightNew ( source ) ;
            }

            @Override
            public FlightNew[] newArray ( int size ) {
                return new FlightNew[ size ] ;
            }
        } ;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // txt goes first, ahead of no. The constructor reads it first too, which keeps every
            // later string aligned.
            dest.writeString(this.txt);
            dest.writeString(this.no);
            dest.writeString(this.dep);
            dest.writeString(this.arr);
            dest.writeString(this.date);
            dest.writeString(this.deptime);
            dest.writeString(this.arrtime);
            dest.writeString(this.cabin);
        }

        /**
         * Eight reads that mirror the eight writes above. If one is dropped, every later field
         * shifts by one position.
         */
        protected FlightNew(Parcel in) {
            this.txt = in.readString();
            this.no = in.readString();
            this.dep = in.readString();
            this.arr = in.readString();
            this.date = in.readString();
            this.deptime = in.readString();
            this.arrtime = in.readString();
            this.cabin = in.readString();
        }

    }

    /**
     * 其他航班信息
     */
    public static class FlightChange implements Parcelable {

        /**
         * Same seven strings as FlightOld, plus color, which is written and read last.
         */
        private String no = "" ;
        private String dep = "" ;
        private String arr = "" ;
        private String date = "" ;
        private String deptime = "" ;
        private String arrtime = "" ;
        private String cabin = "" ;
        private String color = "" ;

        public FlightChange() {
        }


        public String getArr () {
            return arr ;
        }

        public String getArrtime () {
            return arrtime ;
        }

        public String getCabin () {
            return cabin ;
        }

        public String getColor () {
            return color ;
        }

        public String getDate () {
            return date ;
        }

        public String getDep () {
            return dep ;
        }

        public String getDeptime () {
            return deptime ;
        }

        public String getNo () {
            return no ;
        }


        public void setArr ( String arr ) {
            this.arr = arr ;
        }

        public void setArrtime ( String arrtime ) {
            this.arrtime = arrtime ;
        }

        public void setCabin ( String cabin ) {
            this.cabin = cabin ;
        }

        public void setColor ( String color ) {
            this.color = color ;
        }

        public void setDate ( String date ) {
            this.date = date ;
        }

        public void setDep ( String dep ) {
            this.dep = dep ;
        }

        public void setDeptime ( String deptime ) {
            this.deptime = deptime ;
        }

        public void setNo ( String no ) {
            this.no = no ;
        }


        /**
         * Builds this nested type, not the top-level com.selvavik.httpdata.FlightChange, which has
         * its own CREATOR and a different parcel layout.
         */
        public static final Creator<FlightChange> CREATOR = new Creator<FlightChange>() {
            @Override
            public FlightChange createFromParcel ( Parcel source ) {
                return new FlightChange ( source ) ;
            }

            @Override
            public FlightChange[] newArray ( int size ) {
                return new FlightChange[ size ] ;
            }
        } ;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order: the seven shared flight fields, then color.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.no);
            dest.writeString(this.dep);
            dest.writeString(this.arr);
            dest.writeString(this.date);
            dest.writeString(this.deptime);
            dest.writeString(this.arrtime);
            dest.writeString(this.cabin);
            dest.writeString(this.color);
        }

        /**
         * Reads color last, matching the write, so this layout stays compatible only with this
         * nested class's writer.
         */
        protected FlightChange(Parcel in) {
            this.no = in.readString();
            this.dep = in.readString();
            this.arr = in.readString();
            this.date = in.readString();
            this.deptime = in.readString();
            this.arrtime = in.readString();
            this.cabin = in.readString();
            this.color = in.readString();
        }

    }


    /**
     * Rebuilds the whole record, BaseData part included, through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<FlightChangeData> CREATOR = new Parcelable.Creator<FlightChangeData>() {
        @Override
        public FlightChangeData createFromParcel(Parcel source) {
            return new FlightChangeData(source);
        }

        @Override
        public FlightChangeData[] newArray(int size) {
            return new FlightChangeData[size];
        }
    };

    /**
     * None of the written fields is a file descriptor, so zero is returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The inherited part must come first because the constructor's super(in) consumes it
        // before reading any field of this class. Moving this call would misalign every later
        // read.
        super.writeToParcel(dest, flags);
        dest.writeString(this.changename);
        dest.writeString(this.changestatus);
        dest.writeString(this.changecolor);
        dest.writeString(this.changecontent);
        dest.writeString(this.changetime);
        dest.writeString(this.changetip);
        dest.writeString(this.flightname);
        dest.writeString(this.flightcode);
        dest.writeString(this.flighttip);
        // Each section is written with its class name before its fields, or as a null marker when
        // absent. A null section therefore costs no field data and reads back as null.
        dest.writeParcelable(this.flightold, 0);
        dest.writeParcelable(this.flightnew, 0);
        dest.writeParcelable(this.flightchange, 0);
    }

    /**
     * Reads in write order: BaseData's part, the nine strings, then the three sections.
     */
    protected FlightChangeData(Parcel in) {
        super(in);
        this.changename = in.readString();
        this.changestatus = in.readString();
        this.changecolor = in.readString();
        this.changecontent = in.readString();
        this.changetime = in.readString();
        this.changetip = in.readString();
        this.flightname = in.readString();
        this.flightcode = in.readString();
        this.flighttip = in.readString();
        // The class loader lets readParcelable resolve the class name stored in the parcel, find
        // that class's CREATOR, and call it.
        this.flightold = in.readParcelable(FlightOld.class.getClassLoader());
        this.flightnew = in.readParcelable(FlightNew.class.getClassLoader());
        // The qualified name only picks whose class loader is used. The class actually rebuilt is
        // decided by the name written in the parcel, which is the nested
        // FlightChangeData.FlightChange.
        this.flightchange = in.readParcelable(com.selvavik.httpdata.FlightChangeData.FlightChange.class.getClassLoader());
    }

}
