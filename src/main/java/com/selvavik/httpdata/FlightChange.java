package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level flight change payload. Parcelable support comes through BaseData: writeToParcel and
 * the Parcel constructor first hand the inherited fields to super, then append errortime, the
 * flight list and sphone in that order.
 */
public class FlightChange extends BaseData {

    private String errortime = "" ;
    /**
     * Starts as an empty list, so a freshly built object never returns null from
     * getFlightInfoList. The setter and the Parcel constructor replace it, and
     * createTypedArrayList gives null when a null list was written.
     */
    private ArrayList<FlightInfo> flightInfoList = new ArrayList<FlightInfo>() ;
    private String sphone  = "" ;


    public FlightChange() {
    }

    public String getErrortime() {
        return errortime ;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that add or remove entries change
     * this object.
     */
    public List<FlightInfo> getFlightInfoList() {
        return flightInfoList ;
    }

    public String getSphone() {
        return sphone ;
    }

    public void setErrortime ( String errortime ) {
        this.errortime = errortime ;
    }

    /**
     * Takes ArrayList rather than List because writeTypedList and createTypedArrayList work on
     * that type. Passing null is kept as is and later written as a null list.
     */
    public void setFlightInfoList ( ArrayList<FlightInfo> flightInfoList ) {
        this.flightInfoList = flightInfoList ;
    }

    public void setSphone ( String sphone ) {
        this.sphone = sphone ;
    }


    /**
     * 单个航班json结构体
     */
    public static class FlightInfo implements Parcelable {
        /**
         * 航空公司
         */
        private String com  = "" ;
        /**
         * 航班号
         */
        private String no  = "" ;
        /**
         * 始起站
         */
        private String st  = "" ;
        /**
         * 到达站
         */
        private String et  = "" ;
        /**
         * E:经济舱 B:公务/头等舱
         */
        private String tp  = "" ;
        /**
         * 0:非联程携程往返 1:联程携程往返 ，该字段存在且值为1时，表示该航班为联程携程往返航班
         */
        private String jt  = "" ;

        private ArrayList<CabinInfo> cabinInfoList = new ArrayList<CabinInfo>() ;
        /**
         * May stay null. writeParcelable writes a null marker for it, and readParcelable then
         * gives null back, so readers of getLow must allow for a missing low-price hint.
         */
        private Low low = null ;


        public FlightInfo() {
        }

        public String getCom() {
            return com ;
        }

        public String getNo() {
            return no ;
        }

        public String getSt() {
            return st ;
        }

        public String getEt() {
            return et ;
        }

        public String getTp() {
            return tp ;
        }

        public String getJt() {
            return jt ;
        }

        public List<CabinInfo> getCabinInfoList() {
            return cabinInfoList ;
        }

        public Low getLow() {
            return low ;
        }

        public void setCom ( String com ) {
            this.com = com ;
        }

        public void setNo ( String no ) {
            this.no = no ;
        }

        public void setSt ( String st ) {
            this.st = st ;
        }

        public void setEt ( String et ) {
            this.et = et ;
        }

        public void setTp ( String tp ) {
            this.tp = tp ;
        }

        public void setJt ( String jt ) {
            this.jt = jt ;
        }

        public void setCabinInfoList ( ArrayList<CabinInfo> cabinInfoList ) {
            this.cabinInfoList = cabinInfoList ;
        }

        public void setLow ( Low low ) {
            this.low = low ;
        }

        /**
         * Describe the kinds of special objects contained in this Parcelable
         * instance's marshaled representation. For example, if the object will
         * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
         * the return value of this method must include the
         * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
         *
         * @return a bitmask indicating the set of special object types marshalled
         * by the Parcelable.
         */
        @Override
        public int describeContents () {
            return 0 ;
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param dest Parcel   The Parcel in which the object should be written.
         * @param flags int    Additional flags about how the object should be written.
         *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
         */
        @Override
        public void writeToParcel (Parcel dest, int flags) {
            // Write order is the wire format. The Parcel constructor must read the same six
            // strings, then the cabin list, then low, in exactly this order. Inserting, removing
            // or swapping a line on only one side shifts every later field.
            dest.writeString ( this.com ) ;
            dest.writeString ( this.no ) ;
            dest.writeString ( this.st ) ;
            dest.writeString ( this.et ) ;
            dest.writeString ( this.tp ) ;
            dest.writeString ( this.jt ) ;
            // Writes a length followed by each CabinInfo's own fields, with no class name. Reading
            // it back therefore needs CabinInfo.CREATOR, not a class loader.
            dest.writeTypedList ( this.cabinInfoList ) ;
            // Writes the class name before the fields, so the reader can rebuild the object with
            // Low's class loader. A null low is written as a null marker.
            dest.writeParcelable ( this.low , 0) ;

        }

        /**
         * Mirror of writeToParcel. Strings that were written as null come back null, not as the
         * empty-string defaults set in the field declarations.
         */
        protected FlightInfo ( Parcel in ) {
            this.com = in.readString () ;
            this.no = in.readString () ;
            this.st = in.readString () ;
            this.et = in.readString () ;
            this.tp = in.readString () ;
            this.jt = in.readString () ;
            // Rebuilds the list with CabinInfo.CREATOR, the counterpart of writeTypedList above.
            this.cabinInfoList = in.createTypedArrayList(CabinInfo.CREATOR ) ;
            this.low = in.readParcelable(Low.class.getClassLoader() ) ;
        }

        /**
         * Required by Parcelable: the framework looks up this exact static field name to rebuild
         * FlightInfo entries, for example from createTypedArrayList in the outer class.
         */
        public static final Creator<FlightInfo> CREATOR = new Creator<FlightInfo>() {
            @Override
            public FlightInfo createFromParcel ( Parcel source ) {
                return new FlightInfo ( source ) ;
            }

            @Override
            public FlightInfo[] newArray ( int size ) {
                return new FlightInfo[ size ] ;
            }
        } ;
    }


    /**
     * 单个航班的价格信息json结构体
     */
    public static class CabinInfo implements Parcelable {

        /**
         * 票面价
         */
        private String fp  = "" ;
        /**
         * 机建费
         */
        private String price  = "" ;
        /**
         * 燃油费
         */
        private String cw  = "" ;
        /**
         * 舱位
         */
        private String ct  = "" ;
        /**
         * 状态
         */
        private String bc  = "" ;
        /**
         * 舱位级别
         */
        private String tn  = "" ;


        public CabinInfo() {
        }


        public String getFp() {
            return fp ;
        }

        public String getPrice() {
            return price ;
        }

        public String getCw() {
            return cw ;
        }

        public String getCt() {
            return ct ;
        }

        public String getBc() {
            return bc ;
        }

        public String getTn() {
            return tn ;
        }

        public void setFp ( String fp ) {
            this.fp = fp ;
        }

        public void setPrice ( String price ) {
            this.price = price ;
        }

        public void setCw ( String cw ) {
            this.cw = cw ;
        }

        public void setCt ( String ct ) {
            this.ct = ct ;
        }

        public void setBc ( String bc ) {
            this.bc = bc ;
        }

        public void setTn ( String tn ) {
            this.tn = tn ;
        }


        /**
         * Describe the kinds of special objects contained in this Parcelable
         * instance's marshaled representation. For example, if the object will
         * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
         * the return value of this method must include the
         * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
         *
         * @return a bitmask indicating the set of special object types marshalled
         * by the Parcelable.
         */
        @Override
        public int describeContents () {
            return 0 ;
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param dest Parcel   The Parcel in which the object should be written.
         * @param flags int    Additional flags about how the object should be written.
         *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
         */
        @Override
        public void writeToParcel ( Parcel dest , int flags ) {
            // Six flat strings. The Parcel constructor below reads them in this same order, and
            // any change must be made on both sides.
            dest.writeString ( this.fp ) ;
            dest.writeString ( this.price ) ;
            dest.writeString ( this.cw ) ;
            dest.writeString ( this.ct ) ;
            dest.writeString ( this.bc ) ;
            dest.writeString ( this.tn ) ;
        }


        /**
         * Reads fields in the order writeToParcel wrote them. There is no version marker, so both
         * sides must always change together.
         */
        protected CabinInfo ( Parcel in ) {
            this.fp = in.readString () ;
            this.price = in.readString () ;
            this.cw = in.readString () ;
            this.ct = in.readString () ;
            this.bc = in.readString () ;
            this.tn = in.readString () ;
        }


        public static final Creator<CabinInfo> CREATOR = new Creator<CabinInfo>() {
            @Override
            public CabinInfo createFromParcel ( Parcel source ) {
                return new CabinInfo ( source ) ;
            }

            @Override
            public CabinInfo[] newArray ( int size ) {
                return new CabinInfo[ size ] ;
            }
        } ;
    }


    /**
     * 单个航班低价提示的json结构体
     */
    public static class Low implements Parcelable {

        /**
         * 航班名称
         */
        private String name  = "" ;
        /**
         * 提示文案
         */
        private String content  = "" ;
        /**
         * 访问地址
         */
        private String url  = "" ;




        public Low() {
        }

        public String getContent () {
            return content ;
        }

        public String getName () {
            return name ;
        }

        public String getUrl () {
            return url ;
        }


        public void setContent ( String content ) {
            this.content = content ;
        }

        public void setName ( String name ) {
            this.name = name ;
        }

        public void setUrl ( String url ) {
            this.url = url ;
        }


        /**
         * Describe the kinds of special objects contained in this Parcelable
         * instance's marshaled representation. For example, if the object will
         * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
         * the return value of this method must include the
         * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
         *
         * @return a bitmask indicating the set of special object types marshalled
         * by the Parcelable.
         */
        @Override
        public int describeContents () {
            return 0 ;
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param dest Parcel   The Parcel in which the object should be written.
         * @param flags int    Additional flags about how the object should be written.
         *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
         */
        @Override
        public void writeToParcel ( Parcel dest , int flags ) {
            // Order name, content, url. Note that the getters and setters are declared in a
            // different order; this write order is what the reader must match.
            dest.writeString ( this.name ) ;
            dest.writeString ( this.content ) ;
            dest.writeString ( this.url ) ;
        }


        protected Low ( Parcel in ) {
            this.name = in.readString () ;
            this.content = in.readString () ;
            this.url = in.readString () ;
        }

        public static final Creator<Low> CREATOR = new Creator<Low>() {
            @Override
            public Low createFromParcel ( Parcel source ) {
                return new Low ( source ) ;
            }

            @Override
            public Low[] newArray ( int size ) {
                return new Low[ size ] ;
            }
        } ;
    }


    /**
     * Creator for the outer payload. The name CREATOR is looked up by the framework, so it must
     * not be renamed.
     */
    public static final Parcelable.Creator<FlightChange> CREATOR = new Parcelable.Creator<FlightChange>() {
        @Override
        public FlightChange createFromParcel(Parcel source) {
            return new FlightChange(source);
        }

        @Override
        public FlightChange[] newArray(int size) {
            return new FlightChange[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Inherited BaseData fields go first. The Parcel constructor calls super(in) before
        // reading, and that keeps the two sides aligned.
        super.writeToParcel(dest, flags);
        dest.writeString(this.errortime);
        // Typed list with no per-item class name. It is read back with FlightInfo.CREATOR.
        dest.writeTypedList(this.flightInfoList);
        dest.writeString(this.sphone);
    }

    /**
     * The read order must mirror writeToParcel: super fields, then errortime, flightInfoList and
     * sphone.
     */
    protected FlightChange(Parcel in) {
        super(in);
        this.errortime = in.readString();
        this.flightInfoList = in.createTypedArrayList(FlightInfo.CREATOR);
        this.sphone = in.readString();
    }


}
