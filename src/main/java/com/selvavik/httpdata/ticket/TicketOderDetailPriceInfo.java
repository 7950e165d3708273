/*
 * Holds an order's price breakdown: a total string, five typed lists of line items and two
 * optional BackInfo entries. Each nested class is a small string holder that parcels its fields in
 * declaration order. The lists start out empty and non-null, but the BackInfo fields start null,
 * and the setters store whatever reference they are given. Getters hand back the live lists, so a
 * caller that edits one edits this object's state.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.selvavik.httpdata.PriceGrp;
import com.selvavik.httpdata.PriceReturn;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 机票订单详情-价格信息
 */

public class TicketOderDetailPriceInfo extends BaseData {

    /**
     * Starts as "" and is only stored and returned; nothing here computes it from the lists.
     */
    private String total = "";
    private List<PriceNew> listPrice = new LinkedList<PriceNew>();//基建费、燃油费、票价
    /**
     * Parceled through PriceGrp.CREATOR, so PriceGrp has to remain a Parcelable with a CREATOR.
     */
    private List<PriceGrp> listPriceGrp = new LinkedList<PriceGrp>();
    /**
     * 基本服务、其他服务
     */
    private ArrayList<AppendNew> appendsPriceList = new ArrayList<AppendNew>();

    private ArrayList<PriceReturn> priceReturnList = new ArrayList<PriceReturn>();
    private List<WkbPrice> lstWkPrice = new LinkedList<WkbPrice>();
    /**
     * 对公返现
     */
    private BackInfo cashBack;
    /**
     * 获得积分
     */
    private BackInfo scoreBack;

    /**
     * Title and value pair; both strings default to "" and are parceled title first.
     */
    public static class AppendNew implements Parcelable {
        private String title="";
        private String value = "";

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }


        public AppendNew() {


        }


        @Override
        public String toString() {
            return "Append [title=" + title + ", value=" + value + "]";
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.value);
        }

        /**
         * Fields are read in the order writeToParcel wrote them; a null written for either string
         * reads back as null rather than the "" default.
         */
        protected AppendNew(Parcel in) {
            this.title = in.readString();
            this.value = in.readString();
        }

        public static final Creator<AppendNew> CREATOR = new Creator<AppendNew>() {
            @Override
            public AppendNew createFromParcel(Parcel source) {
                return new AppendNew(source);
            }

            @Override
            public AppendNew[] newArray(int size) {
                return new AppendNew[size];
            }
        };
    }

    /**
     * Same shape as AppendNew plus a txt string; writeToParcel and the Parcel constructor both use
     * the order title, value, txt.
     */
    public static class BackInfo implements Parcelable{
        private String title="";
        private String value = "";
        private String txt = "";

        public BackInfo() {
        }

        public String getTitle() {
            return title;
        }

        public String getTxt() {
            return txt;
        }

        public String getValue() {
            return value;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public void setValue(String value) {
            this.value = value;
        }


        @Override
        public String toString() {
            return "Append [title=" + title + ", value=" + value + ", txt=" + txt + "]";
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.value);
            dest.writeString(this.txt);
        }

        protected BackInfo(Parcel in) {
            this.title = in.readString();
            this.value = in.readString();
            this.txt = in.readString();
        }

        public static final Creator<BackInfo> CREATOR = new Creator<BackInfo>() {
            @Override
            public BackInfo createFromParcel(Parcel source) {
                return new BackInfo(source);
            }

            @Override
            public BackInfo[] newArray(int size) {
                return new BackInfo[size];
            }
        };
    }

    /**
     * Holds two strings, t and p, both "" by default and parceled in that order.
     */
    public static class PriceNew implements Parcelable {

        private String t = "";
        private String p = "";

        public String getP() {
            return p;
        }

        public String getT() {
            return t;
        }

        public void setP(String p) {
            this.p = p;
        }

        public void setT(String t) {
            this.t = t;
        }

        @Override
        public String toString() {
            return "Price [t=" + t + ", p=" + p + "]";
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.t);
            dest.writeString(this.p);
        }

        public PriceNew() {
        }

        protected PriceNew(Parcel in) {
            this.t = in.readString();
            this.p = in.readString();
        }

        public static final Creator<PriceNew> CREATOR = new Creator<PriceNew>() {
            @Override
            public PriceNew createFromParcel(Parcel source) {
                return new PriceNew(source);
            }

            @Override
            public PriceNew[] newArray(int size) {
                return new PriceNew[size];
            }
        };
    }

    /**
     * Holds two strings, t and v, both "" by default and parceled t first, then v.
     */
    public static class WkbPrice implements Parcelable {

        private String t = "";
        private String v = "";

        public String getT() {
            return t;
        }

        public String getV() {
            return v;
        }

        public void setT(String t) {
            this.t = t;
        }

        public void setV(String v) {
            this.v = v;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.t);
            dest.writeString(this.v);
        }

        public WkbPrice() {
        }

        protected WkbPrice(Parcel in) {
            this.t = in.readString();
            this.v = in.readString();
        }

        public static final Creator<WkbPrice> CREATOR = new Creator<WkbPrice>() {
            @Override
            public WkbPrice createFromParcel(Parcel source) {
                return new WkbPrice(source);
            }

            @Override
            public WkbPrice[] newArray(int size) {
                return new WkbPrice[size];
            }
        };
    }


    /**
     * Stores the given list as it is, so a null argument replaces the empty default, and later
     * changes to the caller's list show through here.
     */
    public void setListPrice(List<PriceNew> l) {
        listPrice = l;
    }


    public List<PriceNew> getListPrice() {
        return listPrice;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String data) {
        total = data;
    }

    /**
     * Null unless setCashBack was called or a non-null value was unparceled, because the BackInfo
     * fields have no empty default.
     */
    public BackInfo getCashBack() {
        return cashBack;
    }

    public List<PriceGrp> getListPriceGrp() {
        return listPriceGrp;
    }

    public BackInfo getScoreBack() {
        return scoreBack;
    }

    public void setCashBack(BackInfo cashBack) {
        this.cashBack = cashBack;
    }

    public void setListPriceGrp(List<PriceGrp> listPriceGrp) {
        this.listPriceGrp = listPriceGrp;
    }

    public void setScoreBack(BackInfo scoreBack) {
        this.scoreBack = scoreBack;
    }

    public ArrayList<AppendNew> getAppendsPriceList() {
        return appendsPriceList;
    }

    /**
     * Takes an ArrayList rather than a List, which matches the ArrayList that the Parcel
     * constructor builds for this field.
     */
    public void setAppendsPriceList(ArrayList<AppendNew> appendsPriceList) {
        this.appendsPriceList = appendsPriceList;
    }


    public ArrayList<PriceReturn> getPriceReturnList() {
        return priceReturnList;
    }

    public void setPriceReturnList(ArrayList<PriceReturn> priceReturnList) {
        this.priceReturnList = priceReturnList;
    }

    public List<WkbPrice> getLstWkPrice() {
        return lstWkPrice;
    }

    public void setLstWkPrice(List<WkbPrice> lstWkPrice) {
        this.lstWkPrice = lstWkPrice;
    }

    /**
     * Write order is BaseData's fields, total, the five lists in field order, then cashBack and
     * scoreBack; the Parcel constructor reads the same sequence, so adding or moving a field means
     * changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.total);
        dest.writeTypedList(this.listPrice);
        dest.writeTypedList(this.listPriceGrp);
        dest.writeTypedList(this.appendsPriceList);
        dest.writeTypedList(this.priceReturnList);
        dest.writeTypedList(this.lstWkPrice);
        // These pass 0 as flags rather than the flags given to this method; a null BackInfo is
        // written as a null marker and reads back as null.
        dest.writeParcelable(this.cashBack, 0);
        dest.writeParcelable(this.scoreBack, 0);
    }

    public TicketOderDetailPriceInfo() {
    }

    protected TicketOderDetailPriceInfo(Parcel in) {
        super(in);
        this.total = in.readString();
        // listPrice and listPriceGrp are filled into new LinkedLists and keep the type they start
        // with, while the next three come from createTypedArrayList and so come back as
        // ArrayLists, lstWkPrice included.
        this.listPrice = new LinkedList<PriceNew>();
        in.readTypedList(listPrice, TicketOderDetailPriceInfo.PriceNew.CREATOR);
        this.listPriceGrp = new LinkedList<PriceGrp>();
        in.readTypedList(listPriceGrp, PriceGrp.CREATOR);
        // A list that was written as null comes back null from createTypedArrayList, unlike the
        // empty default a new instance starts with.
        this.appendsPriceList = in.createTypedArrayList(AppendNew.CREATOR);
        this.priceReturnList = in.createTypedArrayList(PriceReturn.CREATOR);
        this.lstWkPrice = in.createTypedArrayList(WkbPrice.CREATOR);
        // Both reads use BackInfo's class loader so that the nested class written by
        // writeParcelable above can be resolved.
        this.cashBack = in.readParcelable(BackInfo.class.getClassLoader());
        this.scoreBack = in.readParcelable(BackInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds instances through the protected Parcel constructor; Android looks up this static
     * field to unparcel the type.
     */
    public static final Creator<TicketOderDetailPriceInfo> CREATOR = new Creator<TicketOderDetailPriceInfo>() {
        @Override
        public TicketOderDetailPriceInfo createFromParcel(Parcel source) {
            return new TicketOderDetailPriceInfo(source);
        }

        @Override
        public TicketOderDetailPriceInfo[] newArray(int size) {
            return new TicketOderDetailPriceInfo[size];
        }
    };
}
