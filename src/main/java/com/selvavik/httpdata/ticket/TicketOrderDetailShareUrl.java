/*
 * Holds a response with share information for a ticket order. It has a status code, a message and
 * a success flag, plus a data object that nests one weixin entry with title, url, xcxUrl and
 * jumpType strings. Each of the three classes writes itself to an Android Parcel and rebuilds
 * itself through its CREATOR. The outer class passes the nested objects down with writeParcelable,
 * so the whole tree travels in one call. Each reader must follow its writer's exact order, because
 * a Parcel holds values by position, not by name.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketOrderDetailShareUrl implements Parcelable {

    public int code;
    public String msg;
    public boolean success;
    public DataBean data;

    public TicketOrderDetailShareUrl() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        // Parcel has no boolean writer, so success is stored as a byte, 1 for true and 0 for
        // false; the constructor reads any nonzero byte back as true.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        // writeParcelable records the class name before the data; a null data is stored as a null
        // marker and read back as null, so the tree may end at this level.
        dest.writeParcelable(this.data, flags);
    }

    protected TicketOrderDetailShareUrl(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
        this.success = in.readByte() != 0;
        // DataBean's class loader lets readParcelable resolve the class name that writeParcelable
        // recorded.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<TicketOrderDetailShareUrl> CREATOR = new Creator<TicketOrderDetailShareUrl>() {
        @Override
        public TicketOrderDetailShareUrl createFromParcel(Parcel source) {
            return new TicketOrderDetailShareUrl(source);
        }

        @Override
        public TicketOrderDetailShareUrl[] newArray(int size) {
            return new TicketOrderDetailShareUrl[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static class DataBean implements Parcelable {

        public WeixinBean weixin;

        public DataBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null weixin is written as a null marker, so the DataBean constructor gets null
            // back and callers must allow for an empty share entry.
            dest.writeParcelable(this.weixin, flags);
        }

        protected DataBean(Parcel in) {
            this.weixin = in.readParcelable(WeixinBean.class.getClassLoader());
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

        @Override
        public int describeContents() {
            return 0;
        }

        public static class WeixinBean implements Parcelable {

            public String title;
            public String url;
            public String xcxUrl;
            public String jumpType;

            public WeixinBean() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.url);
                // The four strings go out as title, url, xcxUrl, jumpType, and the constructor
                // below reads them in that same order; reordering one side alone puts every later
                // value in the wrong field.
                dest.writeString(xcxUrl);
                dest.writeString(jumpType);
            }

            protected WeixinBean(Parcel in) {
                this.title = in.readString();
                this.url = in.readString();
                this.xcxUrl = in.readString();
                this.jumpType = in.readString();
            }

            public static final Creator<WeixinBean> CREATOR = new Creator<WeixinBean>() {
                @Override
                public WeixinBean createFromParcel(Parcel source) {
                    return new WeixinBean(source);
                }

                @Override
                public WeixinBean[] newArray(int size) {
                    return new WeixinBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
