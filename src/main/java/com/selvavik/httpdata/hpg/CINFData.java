/*
 * Groups a message, a tt string, one InfoBean and a list of OptsBean into one Parcelable; InfoBean
 * in turn holds a head string and a TextBean list. The fields are public and have no defaults, so
 * any of them may be null. The nested beans travel inside the outer parcel through three different
 * Parcel methods: writeParcelable for info, writeTypedList for opts and writeList for text. Each
 * writer and its reader must use the same method and the same order.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CINFData implements Parcelable {


    public String message;
    public String tt;
    public InfoBean info;
    public List<OptsBean> opts;

    public static class InfoBean implements Parcelable {
        public String head;
        public List<TextBean> text;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.head);
            // writeList writes each element as a generic value tagged with its type. That is why
            // the reader must pass a class loader that can load TextBean.
            dest.writeList(this.text);
        }

        public InfoBean() {
        }

        protected InfoBean(Parcel in) {
            this.head = in.readString();
            // The list is created before readList fills it, so text is never null after
            // unparceling.
            this.text = new ArrayList<TextBean>();
            in.readList(this.text, TextBean.class.getClassLoader());
        }

        public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel source) {
                return new InfoBean(source);
            }

            @Override
            public InfoBean[] newArray(int size) {
                return new InfoBean[size];
            }
        };
    }

    public static class OptsBean implements Parcelable {
        public String type;
        public String txt;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.txt);
        }

        public OptsBean() {
        }

        protected OptsBean(Parcel in) {
            this.type = in.readString();
            this.txt = in.readString();
        }

        public static final Creator<OptsBean> CREATOR = new Creator<OptsBean>() {
            @Override
            public OptsBean createFromParcel(Parcel source) {
                return new OptsBean(source);
            }

            @Override
            public OptsBean[] newArray(int size) {
                return new OptsBean[size];
            }
        };
    }

    public static class TextBean implements Parcelable {
        public String txt;
        public String title;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.txt);
            dest.writeString(this.title);
        }

        public TextBean() {
        }

        protected TextBean(Parcel in) {
            this.txt = in.readString();
            this.title = in.readString();
        }

        public static final Creator<TextBean> CREATOR = new Creator<TextBean>() {
            @Override
            public TextBean createFromParcel(Parcel source) {
                return new TextBean(source);
            }

            @Override
            public TextBean[] newArray(int size) {
                return new TextBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeString(this.tt);
        // writeParcelable records InfoBean's class name ahead of its fields and writes a null
        // marker when info is null, so readParcelable can return null.
        dest.writeParcelable(this.info, flags);
        dest.writeTypedList(this.opts);
    }

    public CINFData() {
    }

    protected CINFData(Parcel in) {
        this.message = in.readString();
        this.tt = in.readString();
        // Reads in the order written. readParcelable uses the InfoBean class loader to resolve the
        // recorded class name, while opts relies on OptsBean.CREATOR directly because
        // writeTypedList stores no class names.
        this.info = in.readParcelable(InfoBean.class.getClassLoader());
        this.opts = in.createTypedArrayList(OptsBean.CREATOR);
    }

    public static final Creator<CINFData> CREATOR = new Creator<CINFData>() {
        @Override
        public CINFData createFromParcel(Parcel source) {
            return new CINFData(source);
        }

        @Override
        public CINFData[] newArray(int size) {
            return new CINFData[size];
        }
    };
}
