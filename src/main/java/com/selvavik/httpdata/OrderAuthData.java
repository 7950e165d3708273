/*
 * Holds an order-authorization response. It carries order-level strings, a flight list, a list of
 * OrderAuthPsg passenger entries and an optional ShareData, all reached through plain getters and
 * setters. Android components pass the object around as a Parcelable. writeToParcel lets BaseData
 * write its part first and then writes this class's fields in a fixed order. The protected Parcel
 * constructor lets BaseData read its part and then reads these fields back in exactly that order.
 * CREATOR is what Android calls to rebuild an instance, and OrderAuthPsg uses the same write/read
 * pairing for each passenger inside the typed list.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

import java.util.ArrayList;
import java.util.List;


public class OrderAuthData extends BaseData {

    private String orderid;
    private String ttype;
    private String tipinfo;
    private String tiptxt;
    private String autotitle;
    private String autotxt;
    private String autoselect;
    private ShareData shareData;
    private List<CabinPrice.Flight> flights;
    private List<OrderAuthPsg> psgList;


    /**
     * Starts every string as "" and both lists as empty ArrayLists, so a new instance returns
     * non-null values from all getters except getShareData, which stays null until set.
     */
    public OrderAuthData() {
        orderid = "";
        ttype = "";
        tipinfo = "";
        tiptxt = "";
        autotitle = "";
        autotxt = "";
        autoselect = "";
        shareData = null;
        flights = new ArrayList<>();
        psgList = new ArrayList<>();
    }

    public String getAutoselect() {
        return autoselect;
    }

    public String getAutotitle() {
        return autotitle;
    }

    public String getAutotxt() {
        return autotxt;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing flights through it
     * changes what writeToParcel later writes.
     */
    public List<CabinPrice.Flight> getFlights() {
        return flights;
    }

    public String getOrderid() {
        return orderid;
    }

    public List<OrderAuthPsg> getPsgList() {
        return psgList;
    }

    public ShareData getShareData() {
        return shareData;
    }

    public String getTipinfo() {
        return tipinfo;
    }

    public String getTiptxt() {
        return tiptxt;
    }

    public String getTtype() {
        return ttype;
    }

    public void setAutoselect(String autoselect) {
        this.autoselect = autoselect;
    }

    public void setAutotitle(String autotitle) {
        this.autotitle = autotitle;
    }

    public void setAutotxt(String autotxt) {
        this.autotxt = autotxt;
    }

    /**
     * Stores the reference as given; a null list is allowed and is written by writeTypedList as a
     * null marker, so it comes back as null after unparcelling instead of as an empty list.
     */
    public void setFlights(List<CabinPrice.Flight> flights) {
        this.flights = flights;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPsgList(List<OrderAuthPsg> psgList) {
        this.psgList = psgList;
    }

    public void setShareData(ShareData shareData) {
        this.shareData = shareData;
    }

    public void setTipinfo(String tipinfo) {
        this.tipinfo = tipinfo;
    }

    public void setTiptxt(String tiptxt) {
        this.tiptxt = tiptxt;
    }

    public void setTtype(String ttype) {
        this.ttype = ttype;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseData must write first because the Parcel constructor calls super(in) before reading
        // anything here; swapping these steps would shift every following read.
        super.writeToParcel(dest, flags);
        dest.writeString(this.orderid);
        dest.writeString(this.ttype);
        // Flights are written between ttype and tipinfo, not in declaration order; the Parcel
        // constructor reads them at the same position, and the two orders must stay in step.
        dest.writeTypedList(this.flights);
        dest.writeString(this.tipinfo);
        dest.writeString(this.tiptxt);
        dest.writeTypedList(this.psgList);
        dest.writeString(this.autotitle);
        dest.writeString(this.autotxt);
        dest.writeString(this.autoselect);
        // writeParcelable records the concrete class name before the contents, and a null
        // shareData is written as a null marker that reads back as null.
        dest.writeParcelable(this.shareData, flags);
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel and is only reached through
     * CREATOR; each read must match the type and position of the matching write.
     */
    protected OrderAuthData(Parcel in) {
        super(in);
        this.orderid = in.readString();
        this.ttype = in.readString();
        // createTypedArrayList uses Flight.CREATOR to build each element and returns null if the
        // writer stored a null list.
        this.flights = in.createTypedArrayList(CabinPrice.Flight.CREATOR);
        this.tipinfo = in.readString();
        this.tiptxt = in.readString();
        this.psgList = in.createTypedArrayList(OrderAuthPsg.CREATOR);
        this.autotitle = in.readString();
        this.autotxt = in.readString();
        this.autoselect = in.readString();
        // The ShareData class loader resolves the class name that writeParcelable stored; a null
        // marker yields null here.
        this.shareData = in.readParcelable(ShareData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields hold file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<OrderAuthData> CREATOR = new Parcelable.Creator<OrderAuthData>() {
        @Override
        public OrderAuthData createFromParcel(Parcel source) {
            return new OrderAuthData(source);
        }

        @Override
        public OrderAuthData[] newArray(int size) {
            return new OrderAuthData[size];
        }
    };

    /**
     * One passenger's authorization entry, made of twelve strings. It implements Parcelable
     * directly rather than extending BaseData, so its write and read have no super step. The outer
     * class stores these entries as a typed list.
     */
    public static class OrderAuthPsg implements Parcelable {

        private String name;
        private String share;
        private String auth;
        private String authtxt;
        private String autherr;
        private String oper;
        private String cardno;
        private String phone;
        private String phoneid;
        private String account;
        private String txt;
        private String sharetxt;

        /**
         * Sets all twelve strings to "" so the getters return non-null values until a setter or
         * the Parcel constructor replaces them.
         */
        public OrderAuthPsg() {
            name = "";
            share = "";
            auth = "";
            authtxt = "";
            autherr = "";
            oper = "";
            cardno = "";
            phone = "";
            phoneid = "";
            account = "";
            txt = "";
            sharetxt = "";
        }

        public String getAccount() {
            return account;
        }

        public String getAuth() {
            return auth;
        }

        public String getAutherr() {
            return autherr;
        }

        public String getAuthtxt() {
            return authtxt;
        }

        public String getCardno() {
            return cardno;
        }

        public String getName() {
            return name;
        }

        public String getOper() {
            return oper;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoneid() {
            return phoneid;
        }

        public String getShare() {
            return share;
        }

        public String getSharetxt() {
            return sharetxt;
        }

        public String getTxt() {
            return txt;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }

        public void setAutherr(String autherr) {
            this.autherr = autherr;
        }

        public void setAuthtxt(String authtxt) {
            this.authtxt = authtxt;
        }

        public void setCardno(String cardno) {
            this.cardno = cardno;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOper(String oper) {
            this.oper = oper;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPhoneid(String phoneid) {
            this.phoneid = phoneid;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public void setSharetxt(String sharetxt) {
            this.sharetxt = sharetxt;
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
            // The twelve strings are written in a fixed order that the Parcel constructor below
            // mirrors field for field; adding a field means adding it at the same position in
            // both.
            dest.writeString(this.name);
            dest.writeString(this.share);
            dest.writeString(this.auth);
            dest.writeString(this.authtxt);
            dest.writeString(this.autherr);
            dest.writeString(this.oper);
            dest.writeString(this.cardno);
            dest.writeString(this.phone);
            dest.writeString(this.phoneid);
            dest.writeString(this.account);
            dest.writeString(this.txt);
            dest.writeString(this.sharetxt);
        }

        /**
         * Reads the strings in the same order writeToParcel wrote them; a string written as null
         * comes back as null, not "".
         */
        protected OrderAuthPsg(Parcel in) {
            this.name = in.readString();
            this.share = in.readString();
            this.auth = in.readString();
            this.authtxt = in.readString();
            this.autherr = in.readString();
            this.oper = in.readString();
            this.cardno = in.readString();
            this.phone = in.readString();
            this.phoneid = in.readString();
            this.account = in.readString();
            this.txt = in.readString();
            this.sharetxt = in.readString();
        }

        /**
         * createTypedArrayList in the outer class's Parcel constructor uses this creator to
         * rebuild each passenger.
         */
        public static final Creator<OrderAuthPsg> CREATOR = new Creator<OrderAuthPsg>() {
            @Override
            public OrderAuthPsg createFromParcel(Parcel source) {
                return new OrderAuthPsg(source);
            }

            @Override
            public OrderAuthPsg[] newArray(int size) {
                return new OrderAuthPsg[size];
            }
        };
    }
}
