/*
 * Carries a Replace configuration and a list of Cabin entries on top of the BaseData fields. All
 * three are parcelled in a fixed order: superclass data, then Replace as a nested Parcelable, then
 * the cabins as a typed list. The Parcel constructor reads them back in that same order, so a
 * change to one side must be mirrored in the other. The nested Replace class holds four strings
 * and parcels them independently through its own CREATOR.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.selvavik.httpdata.ticket.Cabin;

import java.util.ArrayList;
import java.util.List;

public class CrawlResult extends BaseData {

    /**
     * 配置
     */
    private Replace replace = null;
    /**
     * 舱位列表
     */
    private List<Cabin> cabins = new ArrayList<Cabin>();

    /**
     * The cabin list defaults to an empty list, but createTypedArrayList in the Parcel constructor
     * replaces it. A null list written out therefore reads back as null.
     */
    public List<Cabin> getCabins() {
        return cabins;
    }

    /**
     * Replace stays null until it is set, and writeParcelable and readParcelable keep a null
     * Replace as null across a Parcel.
     */
    public Replace getReplace() {
        return replace;
    }

    public void setCabins(List<Cabin> cabins) {
        this.cabins = cabins;
    }

    public void setReplace(Replace replace) {
        this.replace = replace;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.replace, 0);
        dest.writeTypedList(cabins);
    }

    protected CrawlResult(Parcel in) {
        super(in);
        this.replace = in.readParcelable(Replace.class.getClassLoader());
        this.cabins = in.createTypedArrayList(Cabin.CREATOR);
    }

    public static final Parcelable.Creator<CrawlResult> CREATOR = new Parcelable.Creator<CrawlResult>() {
        @Override
        public CrawlResult createFromParcel(Parcel source) {return new CrawlResult(source);}

        @Override
        public CrawlResult[] newArray(int size) {return new CrawlResult[size];}
    };

    public static class Replace implements Parcelable {
        /**
         * Each field defaults to an empty string on a newly built Replace. Values read from a
         * Parcel are whatever was written, including null.
         */
        private String tn = "";
        private String bookinfotype = "";
        private String bookinfobtn = "";
        private String bookinfobutton = "";

        public String getBookinfobtn() {
            return bookinfobtn;
        }

        public String getBookinfobutton() {
            return bookinfobutton;
        }

        public String getBookinfotype() {
            return bookinfotype;
        }

        public String getTn() {
            return tn;
        }

        public void setBookinfobtn(String bookinfobtn) {
            this.bookinfobtn = bookinfobtn;
        }

        public void setBookinfobutton(String bookinfobutton) {
            this.bookinfobutton = bookinfobutton;
        }

        public void setBookinfotype(String bookinfotype) {
            this.bookinfotype = bookinfotype;
        }

        public void setTn(String tn) {
            this.tn = tn;
        }

        public Replace() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The four strings are written in declaration order, and Replace(Parcel) must read
            // them in exactly this order.
            dest.writeString(this.tn);
            dest.writeString(this.bookinfotype);
            dest.writeString(this.bookinfobtn);
            dest.writeString(this.bookinfobutton);
        }

        protected Replace(Parcel in) {
            this.tn = in.readString();
            this.bookinfotype = in.readString();
            this.bookinfobtn = in.readString();
            this.bookinfobutton = in.readString();
        }

        public static final Parcelable.Creator<Replace> CREATOR = new Parcelable.Creator<Replace>() {
            @Override
            public Replace createFromParcel(Parcel source) {return new Replace(source);}

            @Override
            public Replace[] newArray(int size) {return new Replace[size];}
        };
    }
}
