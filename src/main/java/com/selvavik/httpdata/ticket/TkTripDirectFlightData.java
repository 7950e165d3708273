/*
 * Wraps a single DataBean. DataBean holds two integer counters, cost and total, and a list of
 * DatasBean entries, each with a title, message, color and url string. Parceling goes down level
 * by level: the wrapper writes data with writeParcelable, DataBean writes its two ints and then
 * the typed list, and each DatasBean writes its four strings. The Parcel constructors read
 * everything back in the same order. No getter supplies defaults, so data, datas and any of the
 * strings may be null.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 查询直达航班信息接口
 */
public class TkTripDirectFlightData implements Parcelable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public TkTripDirectFlightData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null data is written as a null marker and read back as null, so callers of getData
        // must handle null even after a parcel round trip.
        dest.writeParcelable(this.data, flags);
    }

    protected TkTripDirectFlightData(Parcel in) {
        // DataBean's own class loader is passed so the class name stored by writeParcelable can be
        // resolved.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<TkTripDirectFlightData> CREATOR = new Creator<TkTripDirectFlightData>() {
        @Override
        public TkTripDirectFlightData createFromParcel(Parcel source) {
            return new TkTripDirectFlightData(source);
        }

        @Override
        public TkTripDirectFlightData[] newArray(int size) {
            return new TkTripDirectFlightData[size];
        }
    };


    public static class DataBean implements Parcelable {

        private int cost;
        private int total;
        private List<DatasBean> datas;

        public int getCost() {
            return cost;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The two ints are written before the list and must be read back in the same order. As
            // int fields they default to 0 and are never null.
            dest.writeInt(this.cost);
            dest.writeInt(this.total);
            // Writes the list size and then each DatasBean through its writeToParcel. A null list
            // comes back as null, and an empty list comes back empty.
            dest.writeTypedList(this.datas);
        }

        protected DataBean(Parcel in) {
            this.cost = in.readInt();
            this.total = in.readInt();
            // Elements are rebuilt with DatasBean.CREATOR into a new ArrayList, so the rebuilt
            // object never shares the list that was passed to setDatas.
            this.datas = in.createTypedArrayList(DatasBean.CREATOR);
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

        /**
         * One entry with title, message, color and url strings. None are checked or parsed here,
         * so color and url keep whatever text they were given.
         */
        public static class DatasBean implements Parcelable {

            private String title;
            private String msg;
            private String color;
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public DatasBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The four strings are written in the order title, msg, color, url, and the Parcel
                // constructor below must read them in that order.
                dest.writeString(this.title);
                dest.writeString(this.msg);
                dest.writeString(this.color);
                dest.writeString(this.url);
            }

            protected DatasBean(Parcel in) {
                this.title = in.readString();
                this.msg = in.readString();
                this.color = in.readString();
                this.url = in.readString();
            }

            public static final Creator<DatasBean> CREATOR = new Creator<DatasBean>() {
                @Override
                public DatasBean createFromParcel(Parcel source) {
                    return new DatasBean(source);
                }

                @Override
                public DatasBean[] newArray(int size) {
                    return new DatasBean[size];
                }
            };
        }
    }
}
