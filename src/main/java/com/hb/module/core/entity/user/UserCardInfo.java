/*
 * Carries a user's card record as one mutable object inside User's cardinfo field. It holds names,
 * an id, image references, manager and service contact fields, button and caption texts, a
 * BigCustomer object and a list of CorpsInfo. The no-argument constructor starts every string
 * empty, bigCustomer as a new instance and corpsInfoList as an empty ArrayList, so a freshly built
 * instance returns no null from its getters. It overrides BaseData's parcel methods: writeToParcel
 * and UserCardInfo(Parcel) exchange the base portion first and then the own fields in one fixed
 * order, which both sides must keep in step.
 */
package com.hb.module.core.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

import java.util.ArrayList;
import java.util.List;

public class UserCardInfo extends BaseData {

    private String name;
    private String id;
    private String positiveimg;

    private String managername;
    private String managerphone;
    private String obverseimg ;
    private String cardtxt;
    private String callbtn;
    private String cancelbtn;
    private String belowtxt;
    /* 用户类型 */
    private String type;

    private String servicePhone;
    /* 专属客服姓名 */
    private String vipName;
    /* 专属客服电话 */
    private String vipPhone;

    private  BigCustomer bigCustomer;

    private List<CorpsInfo> corpsInfoList;


    /**
     * Because Gson keeps these defaults for keys missing from the JSON, getBigCustomer and
     * getCorpsInfoList return a usable object and list for such an instance; only an explicit
     * setter call or a parcelled null replaces them with null.
     */
    public UserCardInfo() {
        name = "";
        id = "";
        positiveimg = "";
        managername = "";
        managerphone = "";
        obverseimg = "";
        cardtxt = "";
        callbtn = "";
        cancelbtn ="";
        belowtxt ="";
        type = "";
        servicePhone = "";
        vipName="";
        vipPhone="";
        bigCustomer = new BigCustomer();
        corpsInfoList = new ArrayList<>();
    }



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPositiveimg() {
        return positiveimg;
    }

    public void setPositiveimg(String positiveimg) {
        this.positiveimg = positiveimg;
    }

    public String getManagername() {
        return managername;
    }

    public void setManagername(String managername) {
        this.managername = managername;
    }

    public String getManagerphone() {
        return managerphone;
    }

    public void setManagerphone(String managerphone) {
        this.managerphone = managerphone;
    }

    public String getObverseimg() {
        return obverseimg;
    }

    public void setObverseimg(String obverseimg) {
        this.obverseimg = obverseimg;
    }

    public String getCardtxt() {
        return cardtxt;
    }

    public void setCardtxt(String cardtxt) {
        this.cardtxt = cardtxt;
    }

    public String getCallbtn() {
        return callbtn;
    }

    public void setCallbtn(String callbtn) {
        this.callbtn = callbtn;
    }

    public String getCancelbtn() {
        return cancelbtn;
    }

    public void setCancelbtn(String cancelbtn) {
        this.cancelbtn = cancelbtn;
    }

    public String getBelowtxt() {
        return belowtxt;
    }

    public void setBelowtxt(String belowtxt) {
        this.belowtxt = belowtxt;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getVipPhone() {
        return vipPhone;
    }

    public void setVipPhone(String vipPhone) {
        this.vipPhone = vipPhone;
    }

    public BigCustomer getBigCustomer() {
        return bigCustomer;
    }

    public void setBigCustomer(BigCustomer bigCustomer) {
        this.bigCustomer = bigCustomer;
    }

    public List<CorpsInfo> getCorpsInfoList() {
        return corpsInfoList;
    }

    /**
     * Keeps a reference to the given list rather than a copy, so later changes to that list show
     * up here and in the next parcel write.
     */
    public void setCorpsInfoList(List<CorpsInfo> corpsInfoList) {
        this.corpsInfoList = corpsInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The BaseData portion is written before the fourteen strings; the Parcel constructor
        // consumes it with super(in), then reads back by position, so any reordering must be made
        // on both sides.
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.positiveimg);
        dest.writeString(this.managername);
        dest.writeString(this.managerphone);
        dest.writeString(this.obverseimg);
        dest.writeString(this.cardtxt);
        dest.writeString(this.callbtn);
        dest.writeString(this.cancelbtn);
        dest.writeString(this.belowtxt);
        dest.writeString(this.type);
        dest.writeString(this.servicePhone);
        dest.writeString(this.vipName);
        dest.writeString(this.vipPhone);
        // writeParcelable records BigCustomer's class name ahead of its data, so the reader passes
        // BigCustomer's class loader; a null bigCustomer round-trips as null.
        dest.writeParcelable(this.bigCustomer, flags);
        // A null list is written as a -1 length and comes back as null. Otherwise
        // createTypedArrayList builds each element with CorpsInfo.CREATOR, so the list read back
        // is an ArrayList whatever List implementation was set.
        dest.writeTypedList(this.corpsInfoList);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote, after super(in) has consumed the
     * BaseData portion.
     */
    protected UserCardInfo(Parcel in) {
        super(in);
        this.name = in.readString();
        this.id = in.readString();
        this.positiveimg = in.readString();
        this.managername = in.readString();
        this.managerphone = in.readString();
        this.obverseimg = in.readString();
        this.cardtxt = in.readString();
        this.callbtn = in.readString();
        this.cancelbtn = in.readString();
        this.belowtxt = in.readString();
        this.type = in.readString();
        this.servicePhone = in.readString();
        this.vipName = in.readString();
        this.vipPhone = in.readString();
        this.bigCustomer = in.readParcelable(BigCustomer.class.getClassLoader());
        // A list written from a null field arrives here as null, replacing the empty-list default
        // the public constructor would give.
        this.corpsInfoList = in.createTypedArrayList(CorpsInfo.CREATOR);
    }

    /**
     * User(Parcel) rebuilds its cardinfo through this CREATOR via readParcelable; createFromParcel
     * delegates to the protected constructor, and newArray only allocates.
     */
    public static final Parcelable.Creator<UserCardInfo> CREATOR = new Parcelable.Creator<UserCardInfo>() {
        @Override
        public UserCardInfo createFromParcel(Parcel source) {
            return new UserCardInfo(source);
        }

        @Override
        public UserCardInfo[] newArray(int size) {
            return new UserCardInfo[size];
        }
    };
}
