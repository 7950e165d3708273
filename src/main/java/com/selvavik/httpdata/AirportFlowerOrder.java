/*
 * Represents one order entry as strings for display (name, dates, price, status text and colour,
 * links) plus an int order type and an associated coupon id. It moves between Android components
 * as a Parcelable with a fixed thirteen-field layout. In that layout statusMsg comes before
 * statusColor and iconUrl comes last, which does not match the sequence the fields are declared
 * in. Only the read and write sequences have to match each other.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

public class AirportFlowerOrder implements Parcelable {

    private String Id;
    private String name;
    private String createDate;
    private String subTitle;
    private String moneyExtend;
    private String price;
    private String status;
    private String statusColor;
    private String statusMsg;

    //1.鲜花 ，2.抵扣券，3.定制游戏
    public final static int ORDER_TYPE_FLOWER =1;
    /**
     * The three order types take the values 1, 2 and 3. The int default of 0 matches none of them,
     * so an instance whose type was never set falls outside every ORDER_TYPE case.
     */
    public final static int ORDER_TYPE_COUNPONS=2;
    public final static int ORDER_TYPE_SCREEN=3;

    /**
     * Stored as a bare int with no checking. Any value, including 0 or an unknown code, is kept
     * and parcelled as it is.
     */
    private int ordertype;//订单类型，见 ORDER_TYPE_*
    private String couponid;//关联券id

    private String orderDetailUrl;

    public String getOrderDetailUrl() {
        return orderDetailUrl;
    }

    public void setOrderDetailUrl(String orderDetailUrl) {
        this.orderDetailUrl = orderDetailUrl;
    }

    public String getCouponid() {
        return couponid;
    }

    public void setCouponid(String couponid) {
        this.couponid = couponid;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Declared here among the methods but written last to the parcel and read last from it.
     */
    private String iconUrl;

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    /**
     * Leaves every string null and ordertype at 0; unlike the airport classes, nothing here
     * defaults to "".
     */
    public AirportFlowerOrder() {
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return Id;
    }

    public String getMoneyExtend() {
        return moneyExtend;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setMoneyExtend(String moneyExtend) {
        this.moneyExtend = moneyExtend;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Android calls createFromParcel to run the protected constructor; newArray returns an array
     * of nulls.
     */
    public static final Creator<AirportFlowerOrder> CREATOR = new Creator<AirportFlowerOrder>() {
        @Override
        public AirportFlowerOrder createFromParcel(Parcel in) {
            return new AirportFlowerOrder(in);
        }

        @Override
        public AirportFlowerOrder[] newArray(int size) {
            return new AirportFlowerOrder[size];
        }
    };

    /**
     * Reports 0 because every field is a string or an int.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes twelve strings and one int in a fixed sequence: statusMsg before statusColor, then
     * ordertype as an int between them and couponid. The flags argument is unused.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Id);
        parcel.writeString(name);
        parcel.writeString(createDate);
        parcel.writeString(subTitle);
        parcel.writeString(moneyExtend);
        parcel.writeString(price);
        parcel.writeString(status);
        parcel.writeString(statusMsg);
        parcel.writeString(statusColor);
        parcel.writeInt(ordertype);
        parcel.writeString(couponid);
        parcel.writeString(orderDetailUrl);
        parcel.writeString(iconUrl);

    }

    /**
     * Mirrors writeToParcel exactly. Reading ordertype with readInt at any other position would
     * shift every later string and misassign couponid, orderDetailUrl and iconUrl.
     */
    protected AirportFlowerOrder(Parcel in) {
        Id=in.readString();
        name=in.readString();
        createDate=in.readString();
        subTitle=in.readString();
        moneyExtend=in.readString();
        price=in.readString();
        status=in.readString();
        statusMsg=in.readString();
        statusColor=in.readString();
        ordertype=in.readInt();
        couponid=in.readString();
        orderDetailUrl=in.readString();
        iconUrl=in.readString();
    }
}
