/*
 * Holds one record of seventeen string fields, an optional nested PapersBean holding a list of
 * PaperBean entries, and a list of name/value ChinesepinyinBean pairs, and moves the whole tree
 * through an Android Parcel. Each level writes its own strings and then hands nested objects to
 * writeParcelable or writeTypedList, and each Parcel constructor reads the same sequence back. The
 * outer order (the strings, then papers, then chinesepinyin) binds writeToParcel to
 * PsBean(Parcel): inserting or moving a field on only one side shifts every later read.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PsBean implements Parcelable {
    public String psid;

    public String name;
    public String lastn;
    public String cn;
    public String ename;
    public String elastn;

    public String en;
    public String type;
    public String birthday;
    public String nationality;
    public String nationalityid;
    public String gender;
    public String common;
    public String myself;
    public String recentType;
    public String showType;
    public String recommendIDType;

    /**
     * May be null. writeParcelable records a null marker, and readParcelable then returns null.
     */
    public PapersBean papers;
    /**
     * Starts as an empty list on new instances, but a null list survives a Parcel round trip as
     * null, so code reading an unparcelled PsBean cannot assume this is non-null.
     */
    public List<ChinesepinyinBean> chinesepinyin = new ArrayList<>();


    public PsBean() {

    }

    public static class PapersBean implements Parcelable {
        /**
         * Empty by default. setPaper can replace it with any list, including null, and the Parcel
         * then carries the null through unchanged.
         */
        private List<PaperBean> paper = new ArrayList<>();

        public List<PaperBean> getPaper() {
            return paper;
        }

        public void setPaper(List<PaperBean> paper) {
            this.paper = paper;
        }


        public PapersBean() {

        }

        /**
         * One entry of the paper list, with twelve string fields written and read in declaration
         * order. Values such as select and canTrainUse are kept as plain strings and are never
         * parsed here.
         */
        public static class PaperBean implements Parcelable {
            public String psid;
            public String cdid;
            public String idcard;
            public String idtype;
            public String itn;
            public String nationality;
            public String nationalityid;
            public String validdate;
            public String select;
            public String canTrainUse;
            public String desc;
            public String tipType;


            public PaperBean() {

            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.psid);
                dest.writeString(this.cdid);
                dest.writeString(this.idcard);
                dest.writeString(this.idtype);
                dest.writeString(this.itn);
                dest.writeString(this.nationality);
                dest.writeString(this.nationalityid);
                dest.writeString(this.validdate);
                dest.writeString(this.select);
                dest.writeString(this.canTrainUse);
                dest.writeString(this.desc);
                dest.writeString(this.tipType);
            }

            /**
             * Reads the twelve strings in exactly the order writeToParcel writes them, so a field
             * added to one method must be added at the same position in the other.
             */
            protected PaperBean(Parcel in) {
                this.psid = in.readString();
                this.cdid = in.readString();
                this.idcard = in.readString();
                this.idtype = in.readString();
                this.itn = in.readString();
                this.nationality = in.readString();
                this.nationalityid = in.readString();
                this.validdate = in.readString();
                this.select = in.readString();
                this.canTrainUse = in.readString();
                this.desc = in.readString();
                this.tipType = in.readString();
            }

            public static final Parcelable.Creator<PaperBean> CREATOR = new Parcelable.Creator<PaperBean>() {
                @Override
                public PaperBean createFromParcel(Parcel source) {
                    return new PaperBean(source);
                }

                @Override
                public PaperBean[] newArray(int size) {
                    return new PaperBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes the list size and then each PaperBean, which lets
            // PapersBean(Parcel) rebuild the list with PaperBean.CREATOR.
            dest.writeTypedList(this.paper);
        }

        protected PapersBean(Parcel in) {
            this.paper = in.createTypedArrayList(PaperBean.CREATOR);
        }

        public static final Parcelable.Creator<PapersBean> CREATOR = new Parcelable.Creator<PapersBean>() {
            @Override
            public PapersBean createFromParcel(Parcel source) {
                return new PapersBean(source);
            }

            @Override
            public PapersBean[] newArray(int size) {
                return new PapersBean[size];
            }
        };
    }

    /**
     * A name/value string pair, used as an element of the chinesepinyin list.
     */
    public static class ChinesepinyinBean implements Parcelable {


        public String name;
        public String value;


        public ChinesepinyinBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.value);
        }

        protected ChinesepinyinBean(Parcel in) {
            this.name = in.readString();
            this.value = in.readString();
        }

        public static final Parcelable.Creator<ChinesepinyinBean> CREATOR = new Parcelable.Creator<ChinesepinyinBean>() {
            @Override
            public ChinesepinyinBean createFromParcel(Parcel source) {
                return new ChinesepinyinBean(source);
            }

            @Override
            public ChinesepinyinBean[] newArray(int size) {
                return new ChinesepinyinBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.psid);
        dest.writeString(this.name);
        dest.writeString(this.lastn);
        dest.writeString(this.cn);
        dest.writeString(this.ename);
        dest.writeString(this.elastn);
        dest.writeString(this.en);
        dest.writeString(this.type);
        dest.writeString(this.birthday);
        dest.writeString(this.nationality);
        dest.writeString(this.nationalityid);
        dest.writeString(this.gender);
        dest.writeString(this.common);
        dest.writeString(this.myself);
        dest.writeString(this.recentType);
        dest.writeString(this.showType);
        dest.writeString(this.recommendIDType);
        // writeParcelable writes the class name ahead of the papers data so that readParcelable
        // can locate PapersBean.CREATOR. The flags are passed on to the nested write.
        dest.writeParcelable(this.papers, flags);
        dest.writeTypedList(this.chinesepinyin);
    }

    protected PsBean(Parcel in) {
        this.psid = in.readString();
        this.name = in.readString();
        this.lastn = in.readString();
        this.cn = in.readString();
        this.ename = in.readString();
        this.elastn = in.readString();
        this.en = in.readString();
        this.type = in.readString();
        this.birthday = in.readString();
        this.nationality = in.readString();
        this.nationalityid = in.readString();
        this.gender = in.readString();
        this.common = in.readString();
        this.myself = in.readString();
        this.recentType = in.readString();
        this.showType = in.readString();
        this.recommendIDType = in.readString();
        // PapersBean's class loader resolves the class name written by writeParcelable, and the
        // result is null when papers was null.
        this.papers = in.readParcelable(PapersBean.class.getClassLoader());
        // Must stay the last read, because chinesepinyin is the last field written.
        this.chinesepinyin = in.createTypedArrayList(ChinesepinyinBean.CREATOR);
    }

    public static final Parcelable.Creator<PsBean> CREATOR = new Parcelable.Creator<PsBean>() {
        @Override
        public PsBean createFromParcel(Parcel source) {
            return new PsBean(source);
        }

        @Override
        public PsBean[] newArray(int size) {
            return new PsBean[size];
        }
    };
}
