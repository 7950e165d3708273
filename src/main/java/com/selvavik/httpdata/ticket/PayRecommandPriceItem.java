/*
 * Holds one price recommendation entry: five display strings plus a list of subtitle and value
 * rows in ItemsBean. Both types implement Parcelable by writing fields in a fixed order and
 * reading them back in that order through their protected constructors. The outer constructor
 * rebuilds the row list with ItemsBean.CREATOR. Getters return fields exactly as stored, so any of
 * them may be null.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PayRecommandPriceItem implements Parcelable {


    /**
     * value : str
     * title : str
     * icon : str
     * num : str
     * redcolor : str
     * items : [{"subTitle": "str","subValue":"str"}]
     */

    private String value;
    private String title;
    private String icon;
    private String num;
    private String redcolor;
    private List<ItemsBean> items;

    public PayRecommandPriceItem() {}

    public String getIcon() {
        return icon;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getNum() {
        return num;
    }

    public String getRedcolor() {
        return redcolor;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setRedcolor(String redcolor) {
        this.redcolor = redcolor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes value, title, icon, num and redcolor, then the row list. The Parcel constructor reads
     * in this exact order. A null items list is carried through as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeString(this.title);
        dest.writeString(this.icon);
        dest.writeString(this.num);
        dest.writeString(this.redcolor);
        dest.writeTypedList(this.items);
    }

    /**
     * Must stay aligned with writeToParcel, because a parcel holds no field names and values are
     * matched only by their position.
     */
    protected PayRecommandPriceItem(Parcel in) {
        this.value = in.readString();
        this.title = in.readString();
        this.icon = in.readString();
        this.num = in.readString();
        this.redcolor = in.readString();
        this.items = in.createTypedArrayList(ItemsBean.CREATOR);
    }

    public static final Creator<PayRecommandPriceItem> CREATOR = new Creator<PayRecommandPriceItem>() {
        @Override
        public PayRecommandPriceItem createFromParcel(Parcel in) {
            return new PayRecommandPriceItem(in);
        }

        @Override
        public PayRecommandPriceItem[] newArray(int size) {
            return new PayRecommandPriceItem[size];
        }
    };

    /**
     * One subtitle and value row, with both strings stored and returned as they are.
     */
    public static class ItemsBean implements Parcelable {
        /**
         * subTitle : str
         * subValue : str
         */

        private String subTitle;
        private String subValue;

        public ItemsBean() {}

        public String getSubTitle() {
            return subTitle;
        }

        public String getSubValue() {
            return subValue;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setSubValue(String subValue) {
            this.subValue = subValue;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Writes subTitle then subValue, the same order the constructor below reads them.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.subTitle);
            dest.writeString(this.subValue);
        }

        protected ItemsBean(Parcel in) {
            this.subTitle = in.readString();
            this.subValue = in.readString();
        }

        /**
         * The outer Parcel constructor uses this in createTypedArrayList to rebuild the rows.
         */
        public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
            public ItemsBean createFromParcel(Parcel source) {
                return new ItemsBean(source);
            }

            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };
    }
}
