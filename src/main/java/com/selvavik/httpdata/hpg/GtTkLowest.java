/*
 * Carries a list of flight fare entries plus one GtTkLowstMore object, and lets the whole tree
 * travel through an Android Parcel. GtTkLowest writes its list with writeTypedList and its extra
 * object with writeParcelable, and its Parcel constructor reads them back in that same order; each
 * FlightsBean in turn flattens itself as twelve strings. Getters and setters hand out the stored
 * references directly, so a caller that edits the returned list changes this object. The two date
 * getters of FlightsBean turn a null or empty value into an empty string, while every other getter
 * may return null.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class GtTkLowest implements Parcelable {


    /**
     * Written as a typed list, so a null list survives a round trip as null rather than as an
     * empty list.
     */
    private List<FlightsBean> flights;
    private GtTkLowstMore more;

    public List<FlightsBean> getFlights() {
        return flights;
    }

    public GtTkLowstMore getMore() {
        return more;
    }


    public void setFlights(List<FlightsBean> beans) {
        this.flights = beans;
    }

    public void setMore(GtTkLowstMore beans) {
        this.more = beans;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, list first and then the nested object, must match the reads in the
        // Parcel constructor; swapping either side misreads the stream.
        dest.writeTypedList(flights);
        dest.writeParcelable(more, flags);
    }

    public GtTkLowest() {
    }

    protected GtTkLowest(Parcel in) {
        // Uses FlightsBean.CREATOR directly because writeTypedList stores no class name per
        // element; readParcelable below needs a class loader because writeParcelable does store
        // the concrete class name.
        flights = in.createTypedArrayList(FlightsBean.CREATOR);
        more = in.readParcelable(GtTkLowstMore.class.getClassLoader());
    }

    /**
     * The platform finds this field by reflection to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<GtTkLowest> CREATOR = new Creator<GtTkLowest>() {
        @Override
        public GtTkLowest createFromParcel(Parcel in) {
            return new GtTkLowest(in);
        }

        @Override
        public GtTkLowest[] newArray(int size) {
            return new GtTkLowest[size];
        }
    };

    public static class FlightsBean implements Parcelable {

        private String type;
        private String dep;
        private String depName;
        private String arr;
        private String arrName;
        private String date;
        private String week;
        private String price;
        private String url;
        private String backDate;
        private String backWeek;
        private String priceLabel;

        public FlightsBean() {
        }

        public String getType() {
            return type;
        }

        public String getDep() {
            return dep;
        }

        public String getDepName() {
            return depName;
        }

        public String getArr() {
            return arr;
        }

        public String getArrName() {
            return arrName;
        }

        public String getDate() {
            // TextUtils.isEmpty is true for both null and length zero, so a missing date and an
            // empty one both come back as an empty string; the field itself is left unchanged and
            // is parceled raw.
            if (TextUtils.isEmpty(date))
                return "";
            else
                return date;
        }

        public String getWeek() {
            return week;
        }

        public String getPrice() {
            return price;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Same rule as getDate: a null or empty backDate yields an empty string without changing
         * the stored field.
         */
        public String getBackDate() {
            if (TextUtils.isEmpty(backDate))
                return "";
            else
                return backDate;
        }

        public String getBackWeek() {
            return backWeek;
        }

        public String getPriceLabel() {
            return priceLabel;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setDep(String dep) {
            this.dep = dep;
        }

        public void setDepName(String depName) {
            this.depName = depName;
        }

        public void setArr(String arr) {
            this.arr = arr;
        }

        public void setArrName(String arrName) {
            this.arrName = arrName;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setBackDate(String backDate) {
            this.backDate = backDate;
        }

        public void setBackWeek(String backWeek) {
            this.backWeek = backWeek;
        }

        public void setPriceLabel(String priceLabel) {
            this.priceLabel = priceLabel;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Twelve strings in field order; the Parcel constructor reads them back by position,
            // so adding or reordering a field means changing both methods together.
            dest.writeString(this.type);
            dest.writeString(this.dep);
            dest.writeString(this.depName);
            dest.writeString(this.arr);
            dest.writeString(this.arrName);
            dest.writeString(this.date);
            dest.writeString(this.week);
            dest.writeString(this.price);
            dest.writeString(this.url);
            dest.writeString(this.backDate);
            dest.writeString(this.backWeek);
            dest.writeString(this.priceLabel);

        }

        protected FlightsBean(Parcel in) {
            this.type = in.readString();
            this.dep = in.readString();
            this.depName = in.readString();
            this.arr = in.readString();
            this.arrName = in.readString();
            this.date = in.readString();
            this.week = in.readString();
            this.price = in.readString();
            this.url = in.readString();
            this.backDate = in.readString();
            this.backWeek = in.readString();
            this.priceLabel = in.readString();
        }

        public static final Parcelable.Creator<FlightsBean> CREATOR = new Parcelable.Creator<FlightsBean>() {
            @Override
            public FlightsBean createFromParcel(Parcel source) {
                return new FlightsBean(source);
            }

            @Override
            public FlightsBean[] newArray(int size) {
                return new FlightsBean[size];
            }
        };
    }

}
