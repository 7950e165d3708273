/*
 * Groups the data for one transfer option: the TkTransfer stop, a list of AcInfoBean entries,
 * departure and arrival points, the available cabins, booking info and an mBen string, and parcels
 * all of it. The nested Dep, Arr, Cabin and BookInfo beans each parcel their own strings. The
 * outer class writes single beans with writeParcelable and lists with writeTypedList, and reads
 * them back in the same order. getUseCabin does not return the stored useCabin field. It asks
 * TicketHelper on each call, passing the cabin list and mBen.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvavik.utility.ticket.TicketHelper;

import java.util.List;

public class TkTransferLstBean implements Parcelable {
    private TkTransfer transfer;
    private List<AcInfoBean> acInfos;
    private DepBean dep;
    private ArrBean arr;
    private List<CabinBean> cabin;
    private BookInfoBean bookInfo;
    /**
     * Starts as "0" for beans built with the no-arg constructor. The Parcel constructor overwrites
     * it with whatever was written, which is null if setmBen(null) ran before parceling and
     * getmBen did not.
     */
    private String mBen = "0";
    private CabinBean useCabin;

    public List<AcInfoBean> getAcInfos() {
        return acInfos;
    }

    public ArrBean getArr() {
        return arr;
    }

    public BookInfoBean getBookInfo() {
        return bookInfo;
    }

    public List<CabinBean> getCabin() {
        return cabin;
    }

    public DepBean getDep() {
        return dep;
    }

    public TkTransfer getTransfer() {
        return transfer;
    }

    /**
     * Computes its result on every call by passing the current cabin list and getmBen() to
     * TicketHelper.chooseTransferCabin, so it follows later changes to cabin or mBen. The useCabin
     * field written by setUseCabin is parceled but not read here.
     */
    public CabinBean getUseCabin() {
        return TicketHelper.chooseTransferCabin(cabin, getmBen());
    }

    /**
     * A null mBen is replaced by "0" and stored, so this getter, and therefore getUseCabin, always
     * hands on a non-null string.
     */
    public String getmBen() {
        if (mBen == null) {
            mBen = "0";
        }
        return mBen;
    }

    public void setAcInfos(List<AcInfoBean> acInfos) {
        this.acInfos = acInfos;
    }

    public void setArr(ArrBean arr) {
        this.arr = arr;
    }

    public void setBookInfo(BookInfoBean bookInfo) {
        this.bookInfo = bookInfo;
    }

    public void setCabin(List<CabinBean> cabin) {
        this.cabin = cabin;
    }

    public void setDep(DepBean dep) {
        this.dep = dep;
    }

    public void setTransfer(TkTransfer transfer) {
        this.transfer = transfer;
    }

    /**
     * Changes only the stored field that writeToParcel writes; getUseCabin does not read it.
     */
    public void setUseCabin(CabinBean useCabin) {
        this.useCabin = useCabin;
    }

    public void setmBen(String mBen) {
        this.mBen = mBen;
    }

    public TkTransferLstBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.transfer, flags);
        // writeTypedList writes the size and then each element through its own writeToParcel, or a
        // negative length for a null list. createTypedArrayList in the constructor mirrors this
        // with AcInfoBean.CREATOR.
        dest.writeTypedList(this.acInfos);
        dest.writeParcelable(this.dep, flags);
        dest.writeParcelable(this.arr, flags);
        // Cabin order is kept through the parcel, so after rebuilding, getUseCabin receives the
        // same sequence it saw before.
        dest.writeTypedList(this.cabin);
        dest.writeParcelable(this.bookInfo, flags);
        // mBen is written directly, not through getmBen. A null set with setmBen therefore travels
        // as null, and becomes "0" only when the getter runs on the rebuilt object.
        dest.writeString(this.mBen);
        dest.writeParcelable(this.useCabin, flags);
    }

    /**
     * Reads fields strictly in the order writeToParcel wrote them: transfer, acInfos, dep, arr,
     * cabin, bookInfo, mBen, useCabin. Reordering either side shifts every later read onto the
     * wrong field.
     */
    protected TkTransferLstBean(Parcel in) {
        this.transfer = in.readParcelable(TkTransfer.class.getClassLoader());
        this.acInfos = in.createTypedArrayList(AcInfoBean.CREATOR);
        this.dep = in.readParcelable(DepBean.class.getClassLoader());
        this.arr = in.readParcelable(ArrBean.class.getClassLoader());
        // Each element is rebuilt through CabinBean's Parcel constructor by way of its CREATOR,
        // and the result is a new list.
        this.cabin = in.createTypedArrayList(CabinBean.CREATOR);
        this.bookInfo = in.readParcelable(BookInfoBean.class.getClassLoader());
        this.mBen = in.readString();
        // useCabin is restored as it was written. It is independent of what getUseCabin would
        // compute from the restored cabin list.
        this.useCabin = in.readParcelable(CabinBean.class.getClassLoader());
    }

    public static final Creator<TkTransferLstBean> CREATOR = new Creator<TkTransferLstBean>() {
        @Override
        public TkTransferLstBean createFromParcel(Parcel source) {
            return new TkTransferLstBean(source);
        }

        @Override
        public TkTransferLstBean[] newArray(int size) {
            return new TkTransferLstBean[size];
        }
    };

    /**
     * Departure point: code, name, terminal, date and time, all held as strings without parsing
     * and parceled in that order. No getter supplies a default, so any of them may be null.
     */
    public static class DepBean implements Parcelable {
        private String code;
        private String name;
        private String terminal;
        private String date;
        private String time;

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

        public DepBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeString(this.name);
            dest.writeString(this.terminal);
            dest.writeString(this.date);
            dest.writeString(this.time);
        }

        protected DepBean(Parcel in) {
            this.code = in.readString();
            this.name = in.readString();
            this.terminal = in.readString();
            this.date = in.readString();
            this.time = in.readString();
        }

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
    }

    /**
     * Arrival point with the same five fields as DepBean plus span. span is written and read last,
     * after time, so it must remain last on both sides.
     */
    public static class ArrBean implements Parcelable {
        private String code;
        private String name;
        private String terminal;
        private String date;
        private String time;
        private String span;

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

        public ArrBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeString(this.name);
            dest.writeString(this.terminal);
            dest.writeString(this.date);
            dest.writeString(this.time);
            dest.writeString(this.span);
        }

        protected ArrBean(Parcel in) {
            this.code = in.readString();
            this.name = in.readString();
            this.terminal = in.readString();
            this.date = in.readString();
            this.time = in.readString();
            this.span = in.readString();
        }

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
    }

    /**
     * One cabin offer. Price, seats left and the lowest-price flag are held as strings, so any
     * numeric use has to parse them first.
     */
    public static class CabinBean implements Parcelable {
        // 仓位价格
        private String price;
        // 剩余座位数
        private String left;
        // 子仓位代码
        private String baseCode;
        // 是否最低价
        private String isLowestPrice;
        // 售卖提示信息
        private String sellTip = "";

        public String getBaseCode() {
            return baseCode;
        }

        public String getIsLowestPrice() {
            return isLowestPrice;
        }

        public String getLeft() {
            return left;
        }

        public String getPrice() {
            return price;
        }

        /**
         * Returns "" for a bean built with the no-arg constructor and never set. It returns null
         * after setSellTip(null), or after rebuilding from a parcel that carried null, because the
         * Parcel constructor replaces the initial "".
         */
        public String getSellTip() {
            return sellTip;
        }

        public void setBaseCode(String baseCode) {
            this.baseCode = baseCode;
        }

        public void setIsLowestPrice(String isLowestPrice) {
            this.isLowestPrice = isLowestPrice;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSellTip(String sellTip) {
            this.sellTip = sellTip;
        }

        public CabinBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.price);
            dest.writeString(this.left);
            dest.writeString(this.baseCode);
            dest.writeString(this.isLowestPrice);
            dest.writeString(this.sellTip);
        }

        protected CabinBean(Parcel in) {
            this.price = in.readString();
            this.left = in.readString();
            this.baseCode = in.readString();
            this.isLowestPrice = in.readString();
            this.sellTip = in.readString();
        }

        public static final Creator<CabinBean> CREATOR = new Creator<CabinBean>() {
            @Override
            public CabinBean createFromParcel(Parcel source) {
                return new CabinBean(source);
            }

            @Override
            public CabinBean[] newArray(int size) {
                return new CabinBean[size];
            }
        };
    }

    /**
     * Booking data as a type string and a param string, parceled type first. Neither getter
     * supplies a default, so both may be null.
     */
    public static class BookInfoBean implements Parcelable {
        private String type;
        private String param;

        public String getParam() {
            return param;
        }

        public String getType() {
            return type;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public void setType(String type) {
            this.type = type;
        }

        public BookInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.param);
        }

        protected BookInfoBean(Parcel in) {
            this.type = in.readString();
            this.param = in.readString();
        }

        public static final Creator<BookInfoBean> CREATOR = new Creator<BookInfoBean>() {
            @Override
            public BookInfoBean createFromParcel(Parcel source) {
                return new BookInfoBean(source);
            }

            @Override
            public BookInfoBean[] newArray(int size) {
                return new BookInfoBean[size];
            }
        };
    }
}
