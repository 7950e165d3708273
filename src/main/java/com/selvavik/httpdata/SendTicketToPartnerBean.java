/*
 * Holds an order id, its flights and two optional groups of partner recipients (HbgjUserInfo and
 * NonHbgjUserInfo) so they can pass between Android components in a Parcel. The bean and each
 * nested class write their fields in writeToParcel and read them back in the Parcel constructor in
 * exactly the same order: base data first, then orderId, flights, the hbgj group and the non-hbgj
 * group. The two recipient groups stay null until their init method is called. PartnerUser and
 * NonHbgjUserInfo create their ShareData lazily on the first get.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

import java.util.ArrayList;
import java.util.List;

public class SendTicketToPartnerBean extends BaseData{

    /**
     * The Android framework uses this factory to rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Creator<SendTicketToPartnerBean> CREATOR = new Creator<SendTicketToPartnerBean>() {
        @Override
        public SendTicketToPartnerBean createFromParcel(Parcel in) {
            return new SendTicketToPartnerBean(in);
        }

        @Override
        public SendTicketToPartnerBean[] newArray(int size) {
            return new SendTicketToPartnerBean[size];
        }
    };

    private String orderId = "";
    /**
     * Index 0 is read by getGotoLineFlight and index 1 by getBackLineFlight. Any further entries
     * are still parcelled but have no getter of their own.
     */
    private List<CabinPrice.Flight> flights = new ArrayList<>();
    /**
     * Null until initHbgjUserInfo runs. writeParcelable then writes a null marker, and
     * readParcelable gives null back.
     */
    private HbgjUserInfo hbgjUserInfo;
    private NonHbgjUserInfo nonHbgjUserInfo;

    public SendTicketToPartnerBean() {
    }

    /**
     * Needs at least two flights. With a one-element list, size() is 1, so this returns null
     * instead of calling get(1).
     */
    public CabinPrice.Flight getBackLineFlight() {
        if (flights.size() > 1) {
            return flights.get(1);
        }
        return null;
    }



    /**
     * Returns the live list rather than a copy, and there is no setter, so callers fill the
     * flights by adding to this list.
     */
    public List<CabinPrice.Flight> getFlights() {
        return flights;
    }

    public CabinPrice.Flight getGotoLineFlight() {
        if (!flights.isEmpty()) {
            return flights.get(0);
        }
        return null;
    }

    public HbgjUserInfo getHbgjUserInfo() {
        return hbgjUserInfo;
    }

    public NonHbgjUserInfo getNonHbgjUserInfo() {
        return nonHbgjUserInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }







    /**
     * Each call replaces any existing group, which discards its partner users, text and flag.
     */
    public void initHbgjUserInfo() {
        hbgjUserInfo = new HbgjUserInfo();
    }

    public void initNonHbgjUserInfo() {
        nonHbgjUserInfo = new NonHbgjUserInfo();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first because the Parcel constructor calls super(in) before it reads
        // orderId.
        super.writeToParcel(dest, flags);
        dest.writeString(orderId);
        dest.writeTypedList(flights);
        dest.writeParcelable(hbgjUserInfo, 0);
        dest.writeParcelable(nonHbgjUserInfo, 0);
    }

    protected SendTicketToPartnerBean(Parcel in) {
        super(in);
        orderId = in.readString();
        flights = in.createTypedArrayList(CabinPrice.Flight.CREATOR);
        // Passing the nested class's loader lets readParcelable resolve the class name that
        // writeParcelable stored.
        hbgjUserInfo = in.readParcelable(HbgjUserInfo.class.getClassLoader());
        nonHbgjUserInfo = in.readParcelable(NonHbgjUserInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Holds a text, an all-send flag and a list of partner users. NonHbgjUserInfo extends it and
     * appends its own field after these in the Parcel.
     */
    public static class HbgjUserInfo implements Parcelable {
        public HbgjUserInfo() {
        }

        protected HbgjUserInfo(Parcel in) {
            txt = in.readString();
            partnerUsers = in.createTypedArrayList(PartnerUser.CREATOR);
            allsend = in.readByte() != 0;
        }

        public static final Creator<HbgjUserInfo> CREATOR = new Creator<HbgjUserInfo>() {
            @Override
            public HbgjUserInfo createFromParcel(Parcel in) {
                return new HbgjUserInfo(in);
            }

            @Override
            public HbgjUserInfo[] newArray(int size) {
                return new HbgjUserInfo[size];
            }
        };

        private String txt = "";
        private boolean allsend = false;
        /**
         * Null until the first addPartnerUser, so getPartnerUsers can return null.
         */
        private List<PartnerUser> partnerUsers;

        public void addPartnerUser(PartnerUser user) {
            if (partnerUsers ==null) {
                partnerUsers = new ArrayList<>();
            }
            partnerUsers.add(user);
        }

        public List<PartnerUser> getPartnerUsers() {
            return partnerUsers;
        }

        /**
         * Returns the most recently added user, or null when no user was ever added and the list
         * was never created.
         */
        public PartnerUser getStackPartnerUser() {
            if (partnerUsers !=null) {
                return partnerUsers.get(partnerUsers.size()-1);
            }
            return null;
        }

        public String getTxt() {
            return txt;
        }

        public boolean isAllsend() {
            return allsend;
        }

        public void setAllsend(boolean allsend) {
            this.allsend = allsend;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order txt, partnerUsers, allsend must match the Parcel constructor. The boolean
         * travels as a byte, 1 or 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(txt);
            dest.writeTypedList(partnerUsers);
            dest.writeByte((byte) (allsend ? 1 : 0));
        }

    }

    /**
     * Reuses the parent's fields and Parcel layout, then adds a ShareData after them.
     */
    public static class NonHbgjUserInfo extends HbgjUserInfo{
        public NonHbgjUserInfo() {
        }

        protected NonHbgjUserInfo(Parcel in) {
            super(in);
            shareData = in.readParcelable((ShareData.class.getClassLoader()));
        }

        public static final Creator<NonHbgjUserInfo> CREATOR = new Creator<NonHbgjUserInfo>() {
            @Override
            public NonHbgjUserInfo createFromParcel(Parcel in) {
                return new NonHbgjUserInfo(in);
            }

            @Override
            public NonHbgjUserInfo[] newArray(int size) {
                return new NonHbgjUserInfo[size];
            }
        };

        private ShareData shareData;

        /**
         * Creates the ShareData on first access so callers get an object. If shareData was null
         * when written, it reads back as null and is created again here.
         */
        public ShareData getShareData() {
            if (shareData == null) {
                shareData = new ShareData();
            }
            return shareData;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parent's fields are written first, matching super(in) in the constructor, and
            // shareData follows them.
            super.writeToParcel(dest, flags);
            dest.writeParcelable(shareData, 0);
        }
    }


    public static class PartnerUser implements Parcelable {
        /**
         * These are the values held by sendState. A new PartnerUser starts at STATE_SEND.
         */
        public static final int STATE_SEND = 1;//可发
        public static final int STATE_SENDING = 2;//发送中
        public static final int STATE_SENDED = 3;//已经发了


        public PartnerUser() {
        }

        protected PartnerUser(Parcel in) {
            name = in.readString();
            phone = in.readString();
            phoneid = in.readString();
            did = in.readString();
            // Any nonzero byte reads as true, which mirrors the 1 or 0 written in writeToParcel.
            isHbgjUser = in.readByte() != 0;
            sendState = in.readInt();
            shareData = in.readParcelable((ShareData.class.getClassLoader()));
        }

        public static final Creator<PartnerUser> CREATOR = new Creator<PartnerUser>() {
            @Override
            public PartnerUser createFromParcel(Parcel in) {
                return new PartnerUser(in);
            }

            @Override
            public PartnerUser[] newArray(int size) {
                return new PartnerUser[size];
            }
        };

        private String name = "";
        private String phone = "";
        private String phoneid = "";
        private String did = "";
        private boolean isHbgjUser = false;
        private int sendState = STATE_SEND;
        private ShareData shareData;

        public String getDid() {
            return did;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoneid() {
            return phoneid;
        }

        public int getSendState() {
            return sendState;
        }


        /**
         * Created lazily like the one in NonHbgjUserInfo, so this getter returns an object.
         */
        public ShareData getShareData() {
            if (shareData == null) {
                shareData = new ShareData();
            }
            return shareData;
        }

        public boolean isHbgjUser() {
            return isHbgjUser;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public void setHbgjUser(boolean hbgjUser) {
            isHbgjUser = hbgjUser;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPhoneid(String phoneid) {
            this.phoneid = phoneid;
        }

        public void setSendState(int sendState) {
            this.sendState = sendState;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The seven fields must stay in the same order the Parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(phone);
            dest.writeString(phoneid);
            dest.writeString(did);
            dest.writeByte((byte) (isHbgjUser ? 1 : 0));
            dest.writeInt(sendState);
            dest.writeParcelable(shareData, 0);
        }

    }



}
