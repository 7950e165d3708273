/*
 * Extends BaseData with an sphone string, a btn string and a list of Way options, and makes the
 * whole object Parcelable. writeToParcel lets BaseData write its part first and then appends the
 * three fields. The Parcel constructor calls super(in) before reading those fields, so the
 * parent's data always comes before this class's data in the stream. Way is a nested Parcelable
 * with nine strings and a selection flag. The outer list is written with writeTypedList and
 * rebuilt through Way.CREATOR.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

import java.util.ArrayList;
import java.util.List;

public class TicketOrderSelection extends BaseData {

    public TicketOrderSelection() {
    }
    /**
     * Defaults to an empty string, as btn does, and ways defaults to an empty list, so a freshly
     * constructed instance can be read without null checks. The setters or a Parcel can still put
     * null into any of them.
     */
    private String sphone = "";

    public String getSphone() {
        return sphone;
    }

    public void setSphone(String sphone) {
        this.sphone = sphone;
    }

    public String getBtn() {
        return btn;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public List<Way> getWays() {
        return ways;
    }

    public void setWays(List<Way> ways) {
        this.ways = ways;
    }

    private String btn = "";
    private List<Way> ways = new ArrayList<>();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This call must stay first. The Parcel constructor reads the parent's data through
        // super(in) before it reads sphone, so moving this call would misalign every read that
        // follows.
        super.writeToParcel(dest, flags);
        dest.writeString(this.sphone);
        dest.writeString(this.btn);
        // A null ways list is written as a marker and comes back null, replacing the empty-list
        // default.
        dest.writeTypedList(this.ways);
    }

    protected TicketOrderSelection(Parcel in) {
        super(in);
        this.sphone = in.readString();
        this.btn = in.readString();
        this.ways = in.createTypedArrayList(Way.CREATOR);
    }

    public static final Parcelable.Creator<TicketOrderSelection> CREATOR = new Parcelable.Creator<TicketOrderSelection>() {
        @Override
        public TicketOrderSelection createFromParcel(Parcel source) {
            return new TicketOrderSelection(source);
        }

        @Override
        public TicketOrderSelection[] newArray(int size) {
            return new TicketOrderSelection[size];
        }
    };

    /**
     * One selectable option. All text fields default to empty strings and isSelect defaults to
     * false.
     */
    public static class Way implements Parcelable {

        public Way() {
        }

        private String name = "";
        private String instr = "";
        private String state = "";
        private String color = "";
        private String txt = "";
        private String subname = "";
        private String subtxt = "";
        private String ac = "";
        private String def = "";
        private boolean isSelect = false;

        public String getAc() {
            return ac;
        }

        public void setAc(String ac) {
            this.ac = ac;
        }

        public String getDef() {
            return def;
        }

        public void setDef(String def) {
            this.def = def;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInstr() {
            return instr;
        }

        public void setInstr(String instr) {
            this.instr = instr;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public String getSubname() {
            return subname;
        }

        public void setSubname(String subname) {
            this.subname = subname;
        }

        public String getSubtxt() {
            return subtxt;
        }

        public void setSubtxt(String subtxt) {
            this.subtxt = subtxt;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean select) {
            isSelect = select;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.instr);
            dest.writeString(this.state);
            dest.writeString(this.color);
            dest.writeString(this.txt);
            dest.writeString(this.subname);
            dest.writeString(this.subtxt);
            dest.writeString(this.ac);
            dest.writeString(this.def);
            // The boolean is stored as one byte through writeByte, 1 for true and 0 for false. The
            // constructor treats any nonzero byte as true, so a byte of 2 would also read back as
            // true.
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        }

        protected Way(Parcel in) {
            this.name = in.readString();
            this.instr = in.readString();
            this.state = in.readString();
            this.color = in.readString();
            this.txt = in.readString();
            this.subname = in.readString();
            this.subtxt = in.readString();
            this.ac = in.readString();
            this.def = in.readString();
            this.isSelect = in.readByte() != 0;
        }

        /**
         * Used by the outer constructor's createTypedArrayList call to rebuild each Way in the
         * ways list.
         */
        public static final Creator<Way> CREATOR = new Creator<Way>() {
            @Override
            public Way createFromParcel(Parcel source) {
                return new Way(source);
            }

            @Override
            public Way[] newArray(int size) {
                return new Way[size];
            }
        };
    }

}
