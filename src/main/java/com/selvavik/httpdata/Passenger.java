/*
 * Passenger data object that carries eleven text and link strings plus four lists and can be
 * passed between Android components as a Parcel. The no-argument constructor sets each string to
 * "" and each list to an empty collection, so a fresh instance returns no nulls unless a setter
 * stores one. Values read from a parcel come back exactly as written, including nulls.
 * writeToParcel writes the superclass data, the strings and then the lists, and the Parcel
 * constructor reads them back in that order after super(in).
 */
package com.selvavik.httpdata;

import android.os.Parcel;

import com.hb.module.core.entity.BaseData;
import com.peltemex.module.entity.ButtonEntity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 乘机人对象
 *
 */
public class Passenger extends BaseData implements ButtonEntity, android.os.Parcelable {
    private String mergeable;
    private String domesticUrl;
    private String domesticTxt;
    private String internationalUrl;
    private String internationalTxt;
    private String group;
    private String ctip;
    private String explainTitle;
    private String explainContent;
    private String ret;
    private String retip;
    /**
     * Declared as List so the constructor can start it as a LinkedList. The Parcel constructor
     * replaces it with the ArrayList built by createTypedArrayList.
     */
    private List<BunkPrice.ps> listPs;
    private List<BunkPrice.Invoice> invoiceList;
    /**
     * Unlike the other three lists, this one holds plain strings, so it is parcelled with
     * writeStringList and createStringArrayList.
     */
    private ArrayList<String> papers;
    private ArrayList<BunkPrice.tk_ct> listCt;


    public List<BunkPrice.ps> getListPs() {
        return listPs;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show up here too.
     */
    public void setListPs(List<BunkPrice.ps> listPs) {
        this.listPs = listPs;
    }

    public List<BunkPrice.Invoice> getInvoiceList() {
        return invoiceList;
    }

    public void setInvoiceList(List<BunkPrice.Invoice> invoiceList) {
        this.invoiceList = invoiceList;
    }

    public ArrayList<String> getPapers() {
        return papers;
    }

    public void setPapers(ArrayList<String> papers) {
        this.papers = papers;
    }


    public ArrayList<BunkPrice.tk_ct> getListCt() {
        return listCt;
    }

    public void setListCt(ArrayList<BunkPrice.tk_ct> listCt) {
        this.listCt = listCt;
    }

    public String getMergeable() {
        return mergeable;
    }

    public void setMergeable(String mergeable) {
        this.mergeable = mergeable;
    }

    public String getRet() {
        return this.ret;
    }

    public String getRetip() {
        return this.retip;
    }

    public void setRet(String ret) { this.ret = ret; }

    public void setRetip(String retip) {
        this.retip = retip;
    }

    public String getDomesticUrl() {
        return domesticUrl;
    }

    public void setDomesticUrl(String domesticUrl) {
        this.domesticUrl = domesticUrl;
    }

    public String getDomesticTxt() {
        return domesticTxt;
    }

    public void setDomesticTxt(String domesticTxt) {
        this.domesticTxt = domesticTxt;
    }

    public String getInternationalUrl() {
        return internationalUrl;
    }

    public void setInternationalUrl(String internationalUrl) {
        this.internationalUrl = internationalUrl;
    }

    public String getInternationalTxt() {
        return internationalTxt;
    }

    public void setInternationalTxt(String internationalTxt) {
        this.internationalTxt = internationalTxt;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getCtip() {
        return ctip;
    }

    public void setCtip(String ctip) {
        this.ctip = ctip;
    }

    public String getExplainTitle() {
        return explainTitle;
    }

    public void setExplainTitle(String explainTitle) {
        this.explainTitle = explainTitle;
    }

    public String getExplainContent() {
        return explainContent;
    }

    public void setExplainContent(String explainContent) {
        this.explainContent = explainContent;
    }

    public static final Creator<Passenger> CREATOR = new Creator<Passenger>() {
        @Override
        public Passenger createFromParcel(Parcel in) {
            return new Passenger(in);
        }

        @Override
        public Passenger[] newArray(int size) {
            return new Passenger[size];
        }
    };


    /**
     * Every field gets a non-null empty value here. A parcel round trip of this default instance
     * restores empty strings and empty ArrayLists.
     */
    public Passenger() {
        this.mergeable = "";
        this.domesticUrl = "";
        this.domesticTxt = "";
        this.internationalUrl = "";
        this.internationalTxt = "";
        this.group = "";
        this.ctip = "";
        this.explainTitle = "";
        this.explainContent = "";
        this.ret = "";
        this.retip = "";
        this.listPs = new LinkedList<BunkPrice.ps>();
        this.invoiceList = new ArrayList<BunkPrice.Invoice>();
        this.papers = new ArrayList<String>();
        this.listCt = new ArrayList<BunkPrice.tk_ct>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mergeable);
        dest.writeString(domesticUrl);
        dest.writeString(domesticTxt);
        dest.writeString(internationalUrl);
        dest.writeString(internationalTxt);
        dest.writeString(group);
        dest.writeString(ctip);
        dest.writeString(explainTitle);
        dest.writeString(explainContent);
        dest.writeString(ret);
        dest.writeString(retip);
        // writeTypedList writes the list size and then each element through its own writeToParcel.
        // A null list is written as size -1, which createTypedArrayList turns back into null
        // rather than an empty list.
        dest.writeTypedList(listPs);
        dest.writeTypedList(invoiceList);
        // papers uses the string-list pair, not the typed-list pair, because its elements are
        // String rather than Parcelable.
        dest.writeStringList(papers);
        dest.writeTypedList(listCt);
    }

    protected Passenger(Parcel in) {
        super(in);
        mergeable = in.readString();
        domesticUrl = in.readString();
        domesticTxt = in.readString();
        internationalUrl = in.readString();
        internationalTxt = in.readString();
        group = in.readString();
        ctip = in.readString();
        explainTitle = in.readString();
        explainContent = in.readString();
        ret = in.readString();
        retip = in.readString();
        // Each typed list is rebuilt with the element type's CREATOR, so that CREATOR must read
        // exactly what the element's writeToParcel wrote.
        listPs = in.createTypedArrayList(BunkPrice.ps.CREATOR);
        invoiceList = in.createTypedArrayList(BunkPrice.Invoice.CREATOR);
        papers = in.createStringArrayList();
        listCt = in.createTypedArrayList(BunkPrice.tk_ct.CREATOR);
    }

}
