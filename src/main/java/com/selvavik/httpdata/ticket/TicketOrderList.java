/*
 * Carries a page of ticket orders together with filter groups, a message, share data and a
 * sinceId, and moves them between Android components through a Parcel. After BaseData's own
 * fields, writeToParcel and the Parcel constructor go through the same sequence: sinceId, the
 * order list, the group list, msg, then shareData. GroupItem is the element type of the group list
 * and carries a name, a type and a selected flag.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.selvavik.httpdata.ShareData;

import java.util.ArrayList;
import java.util.List;

public class TicketOrderList extends BaseData {

    public TicketOrderList() {
    }

    private List<TicketOrder> ticketOrders = new ArrayList<>();
    private List<GroupItem> groups = new ArrayList<>();
    private String msg = "";
    private ShareData shareData = null;
    /**
     * sinceId has no initializer, so it is null until set. getSinceId maps null to an empty string
     * so callers can use the value without a null check.
     */
    private String sinceId;

    public List<GroupItem> getGroups() {
        return groups;
    }

    public String getMsg() {
        return msg;
    }

    public ShareData getShareData() {
        return shareData;
    }

    public String getSinceId() {
        return sinceId == null ? "" : sinceId;
    }

    public List<TicketOrder> getTicketOrders() {
        return ticketOrders;
    }

    public void setGroups(List<GroupItem> groups) {
        this.groups = groups;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setShareData(ShareData shareData) {
        this.shareData = shareData;
    }

    public void setSinceId(String sinceId) {
        this.sinceId = sinceId;
    }

    public void setTicketOrders(List<TicketOrder> ticketOrders) {
        this.ticketOrders = ticketOrders;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Super fields are written first and super(in) reads them first, so both sides agree where
        // this class's data begins.
        super.writeToParcel(dest, flags);
        dest.writeString(this.sinceId);
        dest.writeTypedList(this.ticketOrders);
        dest.writeTypedList(this.groups);
        dest.writeString(this.msg);
        // shareData is written with flags 0 rather than the caller's flags. A null value is stored
        // as a null marker and read back as null.
        dest.writeParcelable(this.shareData, 0);
    }

    protected TicketOrderList(Parcel in) {
        super(in);
        this.sinceId = in.readString();
        // A list written as null through writeTypedList comes back null here, not as the empty
        // list the field starts with.
        this.ticketOrders = in.createTypedArrayList(TicketOrder.CREATOR);
        this.groups = in.createTypedArrayList(GroupItem.CREATOR);
        this.msg = in.readString();
        // ShareData's class loader lets readParcelable resolve the class name recorded by
        // writeParcelable.
        this.shareData = in.readParcelable(ShareData.class.getClassLoader());
    }

    public static final Creator<TicketOrderList> CREATOR = new Creator<TicketOrderList>() {
        @Override
        public TicketOrderList createFromParcel(Parcel source) {
            return new TicketOrderList(source);
        }

        @Override
        public TicketOrderList[] newArray(int size) {
            return new TicketOrderList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * An element of the group list; isSelected starts false and travels through the parcel along
     * with name and type.
     */
    public static class GroupItem implements Parcelable {
        private String name = "";
        private String type="";
        private boolean isSelected = false;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setType(String type) {
            this.type = type;
        }

        public GroupItem() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.type);
            // The selected state is written as a byte, 1 or 0, and the constructor reads any
            // nonzero byte back as true.
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        }

        protected GroupItem(Parcel in) {
            this.name = in.readString();
            this.type = in.readString();
            this.isSelected = in.readByte() != 0;
        }

        public static final Creator<GroupItem> CREATOR = new Creator<GroupItem>() {
            @Override
            public GroupItem createFromParcel(Parcel source) {
                return new GroupItem(source);
            }

            @Override
            public GroupItem[] newArray(int size) {
                return new GroupItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
