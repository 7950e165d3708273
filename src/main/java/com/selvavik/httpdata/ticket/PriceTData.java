/*
 * Wraps a single DataBean that holds price figures for a route and date. DataBean has int
 * counters, text fields with fallbacks, a RangeData band of low and high prices, and two lists of
 * HoursData and PricedateBean. Parcelling is nested: PriceTData writes its DataBean with
 * writeParcelable, and DataBean writes RangeData the same way and its lists with writeTypedList.
 * Each level reads back in its own write order. Many getters store a default when the field is
 * null or empty, so values written after a getter call can differ from those received.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selvavik.httpdata.hpg.HoursData;
import com.selvavik.httpdata.hpg.PricedateBean;

import java.util.List;

public class PriceTData implements Parcelable {

    /**
     * May be null. writeParcelable and readParcelable carry a null value through unchanged.
     */
    private DataBean data;

    public PriceTData() {}

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name along with the contents. This is why the
        // constructor below passes a class loader to readParcelable.
        dest.writeParcelable(this.data, flags);
    }

    protected PriceTData(Parcel in) {
        // The class loader lets readParcelable find DataBean by the name written in writeToParcel.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<PriceTData> CREATOR = new Creator<PriceTData>() {
        @Override
        public PriceTData createFromParcel(Parcel in) {
            return new PriceTData(in);
        }

        @Override
        public PriceTData[] newArray(int size) {
            return new PriceTData[size];
        }
    };

    /**
     * Price details for one query. Its strings have getter fallbacks, and its nested range and
     * lists are parcelled in one fixed order.
     */
    public static class DataBean implements Parcelable {

        /**
         * The int fields cost, total and status are 0 unless set, and their getters return them
         * unchanged.
         */
        private int cost;
        private String dtswitchflag;
        private RangeData rangedatas;
        private int total;
        private String org;
        private String advisecontent;
        private String date;
        private String directflag;
        private int status;
        private String dst;
        private String hourstitle;
        private String fn;
        private String advisetitle;
        private String lowpriceticket;
        private String trendtitle;
        private String trendflag;
        private List<HoursData> hoursdatas;
        private List<PricedateBean> datas;

        public DataBean() {}

        public String getAdvisecontent() {
            if (advisecontent == null) {
                advisecontent = "";
            }
            return advisecontent;
        }

        public String getAdvisetitle() {
            if (advisetitle == null) {
                advisetitle = "";
            }
            return advisetitle;
        }

        public int getCost() {
            return cost;
        }

        public List<PricedateBean> getDatas() {
            return datas;
        }

        public String getDate() {
            return date;
        }

        /**
         * Both null and "" become the string "true", and that value is stored. A missing flag and
         * an explicit "true" look the same to callers afterwards.
         */
        public String getDirectflag() {
            if (TextUtils.isEmpty(directflag)) {
                directflag = "true";
            }
            return directflag;
        }

        public String getDst() {
            return dst;
        }

        /**
         * Returns "" for null or empty without storing it, unlike the other getters here. A later
         * parcel write still sends the original null.
         */
        public String getDtswitchflag() {
            return TextUtils.isEmpty(dtswitchflag) ? "" : dtswitchflag;
        }

        public String getFn() {
            return fn;
        }

        public List<HoursData> getHoursdatas() {
            return hoursdatas;
        }

        /**
         * An empty title is replaced by a fixed Chinese default and stored. getTrendtitle follows
         * the same rule with its own default.
         */
        public String getHourstitle() {
            if (TextUtils.isEmpty(hourstitle)) {
                hourstitle = "最近24小时";
            }
            return hourstitle;
        }

        public String getLowpriceticket() {
            if (lowpriceticket == null) {
                lowpriceticket = "";
            }

            return lowpriceticket;
        }

        public String getOrg() {
            return org;
        }

        public RangeData getRangedatas() {
            return rangedatas;
        }

        public int getStatus() {
            return status;
        }

        public int getTotal() {
            return total;
        }

        public String getTrendflag() {
            if (trendflag == null) {
                trendflag = "";
            }
            return trendflag;
        }

        public String getTrendtitle() {
            if (TextUtils.isEmpty(trendtitle)) {
                trendtitle = "最近价格趋势";
            }
            return trendtitle;
        }

        public void setAdvisecontent(String advisecontent) {
            this.advisecontent = advisecontent;
        }

        public void setAdvisetitle(String advisetitle) {
            this.advisetitle = advisetitle;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public void setDatas(List<PricedateBean> datas) {
            this.datas = datas;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDirectflag(String directflag) {
            this.directflag = directflag;
        }

        public void setDst(String dst) {
            this.dst = dst;
        }

        public void setDtswitchflag(String dtswitchflag) {
            this.dtswitchflag = dtswitchflag;
        }

        public void setFn(String fn) {
            this.fn = fn;
        }

        public void setHoursdatas(List<HoursData> hoursdatas) {
            this.hoursdatas = hoursdatas;
        }

        public void setHourstitle(String hourstitle) {
            this.hourstitle = hourstitle;
        }

        public void setLowpriceticket(String lowpriceticket) {
            this.lowpriceticket = lowpriceticket;
        }

        public void setOrg(String org) {
            this.org = org;
        }

        public void setRangedatas(RangeData rangedatas) {
            this.rangedatas = rangedatas;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTrendflag(String trendflag) {
            this.trendflag = trendflag;
        }

        public void setTrendtitle(String trendtitle) {
            this.trendtitle = trendtitle;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Ints and strings are interleaved in an order unlike the field order. Each readInt and
         * readString in the constructor must line up exactly, or every later value is misread. For
         * example, moving cost after total on one side only swaps the two numbers.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.status);
            dest.writeString(this.org);
            dest.writeString(this.dst);
            dest.writeString(this.date);
            dest.writeString(this.fn);
            dest.writeInt(this.cost);
            dest.writeInt(this.total);
            dest.writeString(this.trendflag);
            dest.writeString(this.advisetitle);
            dest.writeString(this.advisecontent);
            dest.writeString(this.lowpriceticket);
            dest.writeString(this.trendtitle);
            dest.writeString(this.hourstitle);
            dest.writeString(this.directflag);
            // rangedatas goes through writeParcelable with its class name. The lists go through
            // writeTypedList, which needs HoursData.CREATOR and PricedateBean.CREATOR on the read
            // side.
            dest.writeParcelable(this.rangedatas, flags);
            dest.writeTypedList(this.hoursdatas);
            dest.writeString(this.dtswitchflag);
            dest.writeTypedList(this.datas);
        }

        /**
         * Reads fields in the order writeToParcel wrote them. dtswitchflag sits between the two
         * lists in both methods.
         */
        protected DataBean(Parcel in) {
            this.status = in.readInt();
            this.org = in.readString();
            this.dst = in.readString();
            this.date = in.readString();
            this.fn = in.readString();
            this.cost = in.readInt();
            this.total = in.readInt();
            this.trendflag = in.readString();
            this.advisetitle = in.readString();
            this.advisecontent = in.readString();
            this.lowpriceticket = in.readString();
            this.trendtitle = in.readString();
            this.hourstitle = in.readString();
            this.directflag = in.readString();
            // The class loader lets readParcelable find RangeData. A null range written earlier
            // comes back as null.
            this.rangedatas = in.readParcelable(RangeData.class.getClassLoader());
            this.hoursdatas = in.createTypedArrayList(HoursData.CREATOR);
            this.dtswitchflag = in.readString();
            this.datas = in.createTypedArrayList(PricedateBean.CREATOR);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    /**
     * A low and high price band and a flag, all strings. Each getter stores "" in place of null
     * and leaves an empty string as it is.
     */
    public static class RangeData implements Parcelable {

        private String lowprice;
        private String highprice;
        private String rangeflag;

        public RangeData() {}

        public String getHighprice() {
            if (highprice == null) {
                highprice = "";
            }

            return highprice;
        }

        public String getLowprice() {
            if (lowprice == null) {
                lowprice = "";
            }
            return lowprice;
        }

        public String getRangeflag() {
            if (rangeflag == null) {
                rangeflag = "";
            }
            return rangeflag;
        }

        public void setHighprice(String highprice) {
            this.highprice = highprice;
        }

        public void setLowprice(String lowprice) {
            this.lowprice = lowprice;
        }

        public void setRangeflag(String rangeflag) {
            this.rangeflag = rangeflag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes lowprice, highprice and rangeflag, matching the read order in the constructor
         * below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.lowprice);
            dest.writeString(this.highprice);
            dest.writeString(this.rangeflag);
        }

        protected RangeData(Parcel in) {
            this.lowprice = in.readString();
            this.highprice = in.readString();
            this.rangeflag = in.readString();
        }

        public static final Creator<RangeData> CREATOR = new Creator<RangeData>() {
            @Override
            public RangeData createFromParcel(Parcel in) {
                return new RangeData(in);
            }

            @Override
            public RangeData[] newArray(int size) {
                return new RangeData[size];
            }
        };
    }
}
