/*
 * Holds a ticket date-price response: the parsed DataBean carries a list of per-date prices, and
 * initDatePrice copies that list into a HashMap keyed by each entry's getTime() value so
 * forTimeKey can find a date directly. Until initDatePrice has run, or while data or its list is
 * null or empty, the map stays null and every lookup returns null. The whole object travels
 * through a Parcel, including the built map, which is written as a Serializable, the DataBean as a
 * nested Parcelable and a cache timestamp that callers set.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hb.module.core.entity.BaseData;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.date.DateUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TicketDatePriceBean extends BaseData {

    /**
     * {@link TicketDatePrice#getTime()} 作为key
     */
    private HashMap<String, TicketDatePrice> mapPrice;

    public DataBean data;
    /**
     * Only stored, printed and parceled here; nothing in this class reads it to make a decision.
     */
    private long cacheTimestamp;

    /**
     * Returns null both when the map was never built and when no entry has this key, so the key
     * must be in the same form that getTime() produces.
     */
    public TicketDatePrice forTimeKey(String key) {
        return null == mapPrice ? null : mapPrice.get(key);
    }

    public long getCacheTimestamp() {
        return cacheTimestamp;
    }

    /**
     * Returns the map itself, null until initDatePrice builds it; its values are the same
     * TicketDatePrice objects held in data.datas, not copies.
     */
    public Map<String, TicketDatePrice> getMapPrice() {
        return mapPrice;
    }

    /**
     * A second call reuses the existing map, so it adds and overwrites keys but never removes
     * entries that are missing from the new list.
     */
    public void initDatePrice() {
        if (null == data || CollectionUtils.isEmpty(data.datas)) {
            return;
        }

        if(mapPrice == null) {
            mapPrice = new HashMap<>();
        }

        // Null entries are skipped; two entries with the same getTime() value collapse into one,
        // and the later one in the list wins because put replaces the earlier value.
        for (TicketDatePrice datePrice : data.datas) {
            if (null == datePrice) {
                continue;
            }
            // The key is computed from date at this moment, so changing an entry's date afterwards
            // leaves it stored under its old key.
            mapPrice.put(datePrice.getTime(), datePrice);
        }
    }

    public void setCacheTimestamp(long cacheTimestamp) {
        this.cacheTimestamp = cacheTimestamp;
    }

    @Override
    public String toString() {
        return "TicketDatePriceBean{" +
                "mapPrice=" + mapPrice +
                ", cacheTimestamp=" + cacheTimestamp +
                '}';
    }

    /**
     * Fields go in this order after BaseData's own, and the Parcel constructor reads them back in
     * the same order, so any change must be made in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.mapPrice);
        dest.writeParcelable(this.data, flags);
        dest.writeLong(this.cacheTimestamp);
    }

    public TicketDatePriceBean() {
    }

    protected TicketDatePriceBean(Parcel in) {
        super(in);
        this.mapPrice = (HashMap<String, TicketDatePrice>) in.readSerializable();
        this.data = in.readParcelable(DataBean.class.getClassLoader());
        this.cacheTimestamp = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TicketDatePriceBean> CREATOR = new Creator<TicketDatePriceBean>() {
        @Override
        public TicketDatePriceBean createFromParcel(Parcel source) {
            return new TicketDatePriceBean(source);
        }

        @Override
        public TicketDatePriceBean[] newArray(int size) {
            return new TicketDatePriceBean[size];
        }
    };

    /**
     * Response payload whose datas list is the source that initDatePrice turns into the lookup
     * map; its other fields are carried and parceled but not read in this class.
     */
    public static class DataBean implements Parcelable {

        public int status;
        public String org;
        public String dst;
        public String date;
        public  int cost;
        public int total;

        public List<TicketDatePrice> datas;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.status);
            dest.writeString(this.org);
            dest.writeString(this.dst);
            dest.writeString(this.date);
            dest.writeInt(this.cost);
            dest.writeInt(this.total);
            dest.writeTypedList(this.datas);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.status = in.readInt();
            this.org = in.readString();
            this.dst = in.readString();
            this.date = in.readString();
            this.cost = in.readInt();
            this.total = in.readInt();
            // A null list written by writeTypedList comes back null here, so datas can still be
            // null after unparceling.
            this.datas = in.createTypedArrayList(TicketDatePrice.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    /**
     * One date's price entry; its strings start as "" so a fresh object never returns null from
     * getDate, but the setters and the Parcel constructor can store null.
     */
    public static class TicketDatePrice implements Parcelable, Serializable {

        private String date = "";
        private String price = "";
        private boolean direct;
        private String type = "";

        public TicketDatePrice() {
        }

        public String getDate() {
            return date;
        }

        public String getDirect() {
            return direct ? "1" : "0";
        }

        /**
         * @return 价格
         */
        public String getPrice() {
            // Both null and "" come out as null, so callers need only a null check for a missing
            // price.
            return TextUtils.isEmpty(price) ? null : price;
        }

        public String getTime() {
            // Derived from date through DateUtils on every call; the same value is the key that
            // initDatePrice stores and forTimeKey expects.
            return DateUtils.extractDigits(date);
        }

        public boolean isLowestPrice() {
            // Only an exact "1" counts; null, "" and any other value give false, because
            // TextUtils.equals compares without failing on null.
            return TextUtils.equals("1", this.type);
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDirect(boolean direct) {
            this.direct = direct;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "TicketDatePrice{" +
                    "date='" + date + '\'' +
                    ", price='" + price + '\'' +
                    ", direct=" + direct +
                    ", type='" + type + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.date);
            dest.writeString(this.price);
            dest.writeByte(this.direct ? (byte) 1 : (byte) 0);
            dest.writeString(this.type);
        }

        protected TicketDatePrice(Parcel in) {
            this.date = in.readString();
            this.price = in.readString();
            this.direct = in.readByte() != 0;
            this.type = in.readString();
        }

        public static final Creator<TicketDatePrice> CREATOR = new Creator<TicketDatePrice>() {
            @Override
            public TicketDatePrice createFromParcel(Parcel source) {
                return new TicketDatePrice(source);
            }

            @Override
            public TicketDatePrice[] newArray(int size) {
                return new TicketDatePrice[size];
            }
        };
    }
}
