/*
 * Collects the data for one member-processing step. It holds description and phone strings, two
 * button strings, a BunkPrice.ps for the member, a BunkPrice.tk_ct and a BunkPrice.Invoice. It
 * also holds lists of KeyValuePair, BunkPrice.ps passengers and ErrorItem entries. The no-arg
 * constructor gives every field an empty string, a new object or an empty list. writeToParcel lets
 * BaseData write its part through super, then writes these fields in a fixed order that
 * ProcessMember(Parcel) repeats exactly, rebuilding each nested object or list through its class
 * loader or CREATOR.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class ProcessMember extends BaseData {
    /**
     * Declared first but parcelled last. The parcel layout follows writeToParcel, not the
     * declaration order.
     */
    private BunkPrice.Invoice mInvoice;
    private String canbuttn;
    private String buttn;
    private BunkPrice.tk_ct tk_ct;
    private String phone;

    private String myDesc;
    private BunkPrice.ps myPs;

    private List<KeyValuePair> uncommons;

    private List<BunkPrice.ps> passengers;

    private List<ErrorItem> errorItems;

    /**
     * Pairs a seq string with a name string. Neither has a default, so both stay null until set or
     * read from a parcel.
     */
    public static class ErrorItem implements Parcelable {
        private String seq;
        private String name;

        public ErrorItem() {
            super();
        }


        public String getName() {
            return name;
        }

        public String getSeq() {
            return seq;
        }


        public void setName(String name) {
            this.name = name;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // seq then name, the same order ErrorItem(Parcel) reads them in.
            dest.writeString(this.seq);
            dest.writeString(this.name);
        }

        protected ErrorItem(Parcel in) {
            this.seq = in.readString();
            this.name = in.readString();
        }

        public static final Creator<ErrorItem> CREATOR = new Creator<ErrorItem>() {
            @Override
            public ErrorItem createFromParcel(Parcel source) {
                return new ErrorItem(source);
            }

            @Override
            public ErrorItem[] newArray(int size) {
                return new ErrorItem[size];
            }
        };
    }

    /**
     * A fresh instance lets callers use getMyPs, getTk_ct, getmInvoice and the list getters
     * without null checks. Setters and parcel reads can still put null back.
     */
    public ProcessMember() {
        super();
        this.myDesc = "";
        this.myPs = new BunkPrice.ps();
        this.tk_ct = new BunkPrice.tk_ct();
        this.canbuttn = "";
        this.buttn = "";
        this.phone = "";

        this.uncommons = new ArrayList<>();
        this.passengers = new ArrayList<>();
        this.errorItems = new ArrayList<>();

        this.mInvoice = new BunkPrice.Invoice();
    }

    public String getButtn() {
        return buttn;
    }

    public String getCanbuttn() {
        return canbuttn;
    }

    /**
     * Returns the live list, not a copy, so a caller adding or removing items changes this object
     * and what it later parcels.
     */
    public List<ErrorItem> getErrorItems() {
        return errorItems;
    }

    public String getMyDesc() {
        return myDesc;
    }

    public BunkPrice.ps getMyPs() {
        return myPs;
    }

    public List<BunkPrice.ps> getPassengers() {
        return passengers;
    }

    public String getPhone() {
        return phone;
    }

    public BunkPrice.tk_ct getTk_ct() {
        return tk_ct;
    }

    public List<KeyValuePair> getUncommons() {
        return uncommons;
    }

    public BunkPrice.Invoice getmInvoice() {
        return mInvoice;
    }


    public void setButtn(String buttn) {
        this.buttn = buttn;
    }

    public void setCanbuttn(String canbuttn) {
        this.canbuttn = canbuttn;
    }

    public void setErrorItems(List<ErrorItem> errorItems) {
        this.errorItems = errorItems;
    }

    public void setMyDesc(String myDesc) {
        this.myDesc = myDesc;
    }

    public void setMyPs(BunkPrice.ps myPs) {
        this.myPs = myPs;
    }

    public void setPassengers(List<BunkPrice.ps> passengers) {
        this.passengers = passengers;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTk_ct(BunkPrice.tk_ct tk_ct) {
        this.tk_ct = tk_ct;
    }

    public void setUncommons(List<KeyValuePair> uncommons) {
        this.uncommons = uncommons;
    }

    public void setmInvoice(BunkPrice.Invoice mInvoice) {
        this.mInvoice = mInvoice;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseData writes first. ProcessMember(Parcel) calls super(in) before its own reads to
        // keep the layout aligned.
        super.writeToParcel(dest, flags);
        dest.writeString(this.myDesc);
        // writeParcelable stores the class name with the content, so the constructor can resolve
        // it with BunkPrice.ps's class loader. A null myPs is written as a marker and comes back
        // as null.
        dest.writeParcelable(this.myPs, flags);
        dest.writeParcelable(this.tk_ct, flags);
        dest.writeString(this.canbuttn);
        dest.writeString(this.buttn);
        dest.writeString(this.phone);
        // Each list is written as a count plus its elements. The constructor rebuilds them with
        // KeyValuePair.CREATOR, BunkPrice.ps.CREATOR and ErrorItem.CREATOR in this same order:
        // uncommons, passengers, errorItems.
        dest.writeTypedList(this.uncommons);
        dest.writeTypedList(this.passengers);
        dest.writeTypedList(this.errorItems);
        // The invoice is written last because the constructor reads it last. Moving it on one side
        // only would shift every field read after the change.
        dest.writeParcelable(this.mInvoice, flags);
    }

    protected ProcessMember(Parcel in) {
        // Runs before any field read, because the base part occupies the start of the parcel.
        super(in);
        this.myDesc = in.readString();
        this.myPs = in.readParcelable(BunkPrice.ps.class.getClassLoader());
        this.tk_ct = in.readParcelable(BunkPrice.tk_ct.class.getClassLoader());
        this.canbuttn = in.readString();
        this.buttn = in.readString();
        this.phone = in.readString();
        this.uncommons = in.createTypedArrayList(KeyValuePair.CREATOR);
        this.passengers = in.createTypedArrayList(BunkPrice.ps.CREATOR);
        this.errorItems = in.createTypedArrayList(ErrorItem.CREATOR);
        this.mInvoice = in.readParcelable(BunkPrice.Invoice.class.getClassLoader());
    }

    public static final Creator<ProcessMember> CREATOR = new Creator<ProcessMember>() {
        @Override
        public ProcessMember createFromParcel(Parcel source) {
            return new ProcessMember(source);
        }

        @Override
        public ProcessMember[] newArray(int size) {
            return new ProcessMember[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
