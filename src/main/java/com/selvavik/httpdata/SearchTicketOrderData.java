/*
 * Holds a ticket-order search result: a date range and a count as strings, plus a list of orders.
 * Each order is an inner record of ids, a title, flight legs and passLists strings. Both classes
 * start every field at an empty string or an empty list. Both parcel their fields in a fixed
 * order, the outer class after BaseData's part and the inner one on its own.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.selvavik.httpdata.ticket.TicketOrder;

import java.util.ArrayList;
import java.util.List;

public class SearchTicketOrderData extends BaseData {


    public SearchTicketOrderData() {
    }

    public String getEdate() {
        return edate;
    }

    public List<SearchTicketOrderInfo> getOrderlist() {
        return orderlist;
    }

    public String getSdate() {
        return sdate;
    }

    public String getSearchcount() {
        return searchcount;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public void setOrderlist(List<SearchTicketOrderInfo> orderlist) {
        this.orderlist = orderlist;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public void setSearchcount(String searchcount) {
        this.searchcount = searchcount;
    }

    /**
     * Defaults are empty rather than null, so JSON that lacks these keys leaves usable values when
     * parsed through the no-arg constructor, unless a setter or the JSON sets null.
     */
    private String sdate = "";
    private String edate = "";
    private String searchcount = "";
    private List<SearchTicketOrderInfo> orderlist = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseData writes first; the Parcel constructor's super(in) consumes that part before
        // these fields are read back in the same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.sdate);
        dest.writeString(this.edate);
        dest.writeString(this.searchcount);
        // Each order is written by its own writeToParcel and rebuilt below through
        // SearchTicketOrderInfo.CREATOR; a null list is written as a marker and read back as null
        // rather than empty.
        dest.writeTypedList(this.orderlist);
    }

    protected SearchTicketOrderData(Parcel in) {
        super(in);
        this.sdate = in.readString();
        this.edate = in.readString();
        this.searchcount = in.readString();
        this.orderlist = in.createTypedArrayList(SearchTicketOrderInfo.CREATOR);
    }

    public static final Parcelable.Creator<SearchTicketOrderData> CREATOR = new Parcelable.Creator<SearchTicketOrderData>() {
        @Override
        public SearchTicketOrderData createFromParcel(Parcel source) {
            return new SearchTicketOrderData(source);
        }

        @Override
        public SearchTicketOrderData[] newArray(int size) {
            return new SearchTicketOrderData[size];
        }
    };

    /**
     * One order in the list, parceled on its own through its CREATOR with no BaseData part.
     */
    public static class SearchTicketOrderInfo implements Parcelable {
        private String grab = "";
        private String orderid = "";
        private String title = "";
        private List<TicketOrder.FlightInfo> flightInfos = new ArrayList<>();
        private List<String> passLists = new ArrayList<>();

        public SearchTicketOrderInfo() {
        }

        public List<TicketOrder.FlightInfo> getFlightInfos() {
            return flightInfos;
        }

        public String getGrab() {
            return grab;
        }

        public String getOrderid() {
            return orderid;
        }

        public List<String> getPassLists() {
            return passLists;
        }

        public String getTitle() {
            return title;
        }

        public void setFlightInfos(List<TicketOrder.FlightInfo> flightInfos) {
            this.flightInfos = flightInfos;
        }

        public void setGrab(String grab) {
            this.grab = grab;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public void setPassLists(List<String> passLists) {
            this.passLists = passLists;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.grab);
            dest.writeString(this.orderid);
            dest.writeString(this.title);
            // Flight legs use writeTypedList and passLists uses writeStringList, so the
            // constructor must call createTypedArrayList and createStringArrayList in the same
            // order.
            dest.writeTypedList(this.flightInfos);
            dest.writeStringList(this.passLists);
        }

        protected SearchTicketOrderInfo(Parcel in) {
            this.grab = in.readString();
            this.orderid = in.readString();
            this.title = in.readString();
            // Legs are rebuilt with TicketOrder.FlightInfo.CREATOR, so that class must read back
            // the same layout its writeToParcel produces.
            this.flightInfos = in.createTypedArrayList(TicketOrder.FlightInfo.CREATOR);
            this.passLists = in.createStringArrayList();

        }

        public static final Creator<SearchTicketOrderInfo> CREATOR = new Creator<SearchTicketOrderInfo>() {
            @Override
            public SearchTicketOrderInfo createFromParcel(Parcel source) {
                return new SearchTicketOrderInfo(source);
            }

            @Override
            public SearchTicketOrderInfo[] newArray(int size) {
                return new SearchTicketOrderInfo[size];
            }
        };
    }
}
