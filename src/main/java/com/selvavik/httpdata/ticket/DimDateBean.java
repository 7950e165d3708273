/*
 * Groups three lists of date items, held in the fields holiday, month and week. Each ItemBean
 * entry has an id, name, start and end date, type, value and a selected flag. Both levels are
 * Parcelable: the outer class writes the three lists as typed lists in that order, and reads them
 * back through ItemBean.CREATOR in the same order.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DimDateBean implements Parcelable {


    public List<ItemBean> holiday;
    public List<ItemBean> month;
    public List<ItemBean> week;

    public static class ItemBean  implements Parcelable {

        public ItemBean() {
        }

        public String id;//星期id
        public String name;//名字 月 日
        public String sdate;//开始时间
        public String edate;//结束时间
        public String type;//类型
        public String value;//值
        /**
         * A mutable public flag, so a selection made on an item travels with it through a parcel.
         * It is stored as one byte, and any non-zero byte reads back as true.
         */
        public boolean isSelect;//是否选中

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.sdate);
            dest.writeString(this.edate);
            dest.writeString(this.type);
            dest.writeString(this.value);
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        }

        protected ItemBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.sdate = in.readString();
            this.edate = in.readString();
            this.type = in.readString();
            this.value = in.readString();
            this.isSelect = in.readByte() != 0;
        }

        public static final Parcelable.Creator<ItemBean> CREATOR = new Parcelable.Creator<ItemBean>() {
            @Override
            public ItemBean createFromParcel(Parcel source) {
                return new ItemBean(source);
            }

            @Override
            public ItemBean[] newArray(int size) {
                return new ItemBean[size];
            }
        };
    }


    public DimDateBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a count of -1 and comes back null from createTypedArrayList.
        // An empty list comes back as an empty ArrayList, so a receiver may see either null or
        // empty.
        dest.writeTypedList(this.holiday);
        dest.writeTypedList(this.month);
        dest.writeTypedList(this.week);
    }

    protected DimDateBean(Parcel in) {
        this.holiday = in.createTypedArrayList(ItemBean.CREATOR);
        this.month = in.createTypedArrayList(ItemBean.CREATOR);
        this.week = in.createTypedArrayList(ItemBean.CREATOR);
    }

    public static final Parcelable.Creator<DimDateBean> CREATOR = new Parcelable.Creator<DimDateBean>() {
        @Override
        public DimDateBean createFromParcel(Parcel source) {
            return new DimDateBean(source);
        }

        @Override
        public DimDateBean[] newArray(int size) {
            return new DimDateBean[size];
        }
    };
}
