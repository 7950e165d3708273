package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One ticket order of the user's order list: id, title, status, price and its flights.
 */
public class TicketOrder implements Parcelable {
    private String orderid;
    private String title;
    private String status;
    private String statusColor;
    private String price;
    private String createDate;
    private List<FlightInfo> flightInfos = new ArrayList<>();

    public TicketOrder() {
    }

    protected TicketOrder(Parcel in) {
        orderid = in.readString();
        title = in.readString();
        status = in.readString();
        statusColor = in.readString();
        price = in.readString();
        createDate = in.readString();
        flightInfos = in.createTypedArrayList(FlightInfo.CREATOR);
    }

    public String getOrderid() { return orderid; }
    public void setOrderid(String orderid) { this.orderid = orderid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getStatusColor() { return statusColor; }
    public void setStatusColor(String statusColor) { this.statusColor = statusColor; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getCreateDate() { return createDate; }
    public void setCreateDate(String createDate) { this.createDate = createDate; }
    public List<FlightInfo> getFlightInfos() { return flightInfos; }
    public void setFlightInfos(List<FlightInfo> flightInfos) { this.flightInfos = flightInfos; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderid);
        dest.writeString(title);
        dest.writeString(status);
        dest.writeString(statusColor);
        dest.writeString(price);
        dest.writeString(createDate);
        dest.writeTypedList(flightInfos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TicketOrder> CREATOR = new Creator<TicketOrder>() {
        @Override
        public TicketOrder createFromParcel(Parcel source) {
            return new TicketOrder(source);
        }

        @Override
        public TicketOrder[] newArray(int size) {
            return new TicketOrder[size];
        }
    };

    /**
     * One flight of an order: number, the two airports and the times.
     */
    public static class FlightInfo implements Parcelable {
        private String flyno;
        private String depcode;
        private String arrcode;
        private String depname;
        private String arrname;
        private String deptime;
        private String arrtime;

        public FlightInfo() {
        }

        protected FlightInfo(Parcel in) {
            flyno = in.readString();
            depcode = in.readString();
            arrcode = in.readString();
            depname = in.readString();
            arrname = in.readString();
            deptime = in.readString();
            arrtime = in.readString();
        }

        public String getFlyno() { return flyno; }
        public void setFlyno(String flyno) { this.flyno = flyno; }
        public String getDepcode() { return depcode; }
        public void setDepcode(String depcode) { this.depcode = depcode; }
        public String getArrcode() { return arrcode; }
        public void setArrcode(String arrcode) { this.arrcode = arrcode; }
        public String getDepname() { return depname; }
        public void setDepname(String depname) { this.depname = depname; }
        public String getArrname() { return arrname; }
        public void setArrname(String arrname) { this.arrname = arrname; }
        public String getDeptime() { return deptime; }
        public void setDeptime(String deptime) { this.deptime = deptime; }
        public String getArrtime() { return arrtime; }
        public void setArrtime(String arrtime) { this.arrtime = arrtime; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(flyno);
            dest.writeString(depcode);
            dest.writeString(arrcode);
            dest.writeString(depname);
            dest.writeString(arrname);
            dest.writeString(deptime);
            dest.writeString(arrtime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FlightInfo> CREATOR = new Creator<FlightInfo>() {
            @Override
            public FlightInfo createFromParcel(Parcel source) {
                return new FlightInfo(source);
            }

            @Override
            public FlightInfo[] newArray(int size) {
                return new FlightInfo[size];
            }
        };
    }
}
