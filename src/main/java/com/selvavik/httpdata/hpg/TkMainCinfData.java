/*
 * Holds a title, a head string and a list of TxtBean entries (each a txt and a title string), and
 * passes them through Android Parcels. The outer class writes its two strings and then the list.
 * Each TxtBean writes its own strings, and both constructors read in the same order they were
 * written. No getter replaces null.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TkMainCinfData implements Parcelable
{

    private String title;
    private String head;
    private List<TxtBean> text;

    public TkMainCinfData() {
    }

    public String getHead() {
        return head;
    }

    public List<TxtBean> getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setText(List<TxtBean> text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.head);
        // writeTypedList writes the size and then each element's fields without class names,
        // writing -1 for a null list. The reader must therefore know the element type, which is
        // why the constructor passes TxtBean.CREATOR.
        dest.writeTypedList(this.text);
    }

    protected TkMainCinfData(Parcel in) {
        this.title = in.readString();
        this.head = in.readString();
        // createTypedArrayList returns null when -1 was written, so getText can return null after
        // unparcelling.
        this.text = in.createTypedArrayList(TxtBean.CREATOR);
    }

    public static final Parcelable.Creator<TkMainCinfData> CREATOR = new Parcelable.Creator<TkMainCinfData>() {
        @Override
        public TkMainCinfData createFromParcel(Parcel source) {
            return new TkMainCinfData(source);
        }

        @Override
        public TkMainCinfData[] newArray(int size) {
            return new TkMainCinfData[size];
        }
    };

    /**
     * A txt string followed by a title string in parcel order; the getter and setter order
     * differs, so follow writeToParcel.
     */
    public static class TxtBean  implements Parcelable
    {

        private String txt;
        private String title;

        public TxtBean() {
        }

        public String getTitle() {
            return title;
        }

        public String getTxt() {
            return txt;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.txt);
            dest.writeString(this.title);
        }

        protected TxtBean(Parcel in) {
            this.txt = in.readString();
            this.title = in.readString();
        }

        public static final Parcelable.Creator<TxtBean> CREATOR = new Parcelable.Creator<TxtBean>() {
            @Override
            public TxtBean createFromParcel(Parcel source) {
                return new TxtBean(source);
            }

            @Override
            public TxtBean[] newArray(int size) {
                return new TxtBean[size];
            }
        };
    }
}
