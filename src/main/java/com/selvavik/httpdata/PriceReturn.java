/*
 * Carries a returned price: type, sum, time and a text string, plus a list of returnPriceInfo rows
 * that hold no, title and value. The outer writeToParcel writes the four strings and then the
 * list. PriceReturn(Parcel) reads them back in the same order and builds the list through
 * returnPriceInfo.CREATOR. None of the outer string fields gets a default, so each stays null
 * until it is set or read.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PriceReturn implements Parcelable {

    private String type;
    private String sum;
    private String time;
    private String txt;

    /**
     * Starts as an empty list, but setListPriceInfo can replace it with any list, including null.
     * A null list is parcelled as a marker and read back as null.
     */
    private ArrayList<returnPriceInfo> listPriceInfo = new ArrayList<returnPriceInfo>();

    public ArrayList<returnPriceInfo> getListPriceInfo() {
        return listPriceInfo;
    }

    public String getSum() {
        return sum;
    }

    public String getTime() {
        return time;
    }

    public String getTxt() {
        return txt;
    }

    public String getType() {
        return type;
    }

    public void setListPriceInfo(ArrayList<returnPriceInfo> listPriceInfo) {
        this.listPriceInfo = listPriceInfo;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setType(String type) {
        this.type = type;
    }

    public PriceReturn() {
        super();
    }


    /**
     * The four strings are written in declaration order, then the list. Reads are positional, so
     * PriceReturn(Parcel) must follow this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.sum);
        dest.writeString(this.time);
        dest.writeString(this.txt);
        dest.writeTypedList(this.listPriceInfo);
    }

    protected PriceReturn(Parcel in) {
        this.type = in.readString();
        this.sum = in.readString();
        this.time = in.readString();
        this.txt = in.readString();
        // createTypedArrayList reads the count written by writeTypedList and calls
        // returnPriceInfo.CREATOR once per element to fill a fresh ArrayList.
        this.listPriceInfo = in.createTypedArrayList(returnPriceInfo.CREATOR);
    }

    public static final Creator<PriceReturn> CREATOR = new Creator<PriceReturn>() {
        @Override
        public PriceReturn createFromParcel(Parcel source) {
            return new PriceReturn(source);
        }

        @Override
        public PriceReturn[] newArray(int size) {
            return new PriceReturn[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Row type held in listPriceInfo. no, title and value are all null after the no-arg
     * constructor, because it sets nothing.
     */
    public static class returnPriceInfo implements Parcelable {

        private String no;
        private String title;
        private String value;

        public returnPriceInfo() {
            super();
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        protected returnPriceInfo(Parcel in) {
        }

        /**
         * PriceReturn(Parcel) uses this creator to rebuild each list element. newArray serves
         * array creation by the Parcel framework.
         */
        public static final Creator<returnPriceInfo> CREATOR = new Creator<returnPriceInfo>() {
            @Override
            public returnPriceInfo createFromParcel(Parcel source) {
                return new returnPriceInfo(source);
            }

            @Override
            public returnPriceInfo[] newArray(int size) {
                return new returnPriceInfo[size];
            }
        };

        public String getNo() {
            return no;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }


        public void setNo(String no) {
            this.no = no;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }


    }
}
