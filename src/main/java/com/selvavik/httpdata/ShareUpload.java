/*
 * A BaseData result that holds a string t and a Group of Btn entries, each with the strings n and
 * ac. Btn also implements ButtonEntity, so the entries can be handled through that interface.
 * After the base fields, the Parcel carries t and then btns.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.peltemex.module.entity.Group;
import com.peltemex.module.entity.ButtonEntity;

public class ShareUpload extends BaseData {

    private String t;
    /**
     * Starts as an empty Group, so getBtns returns an object unless setBtns(null) was called or
     * null came back from a Parcel.
     */
    private Group<Btn> btns = new Group<>();

    public Group<Btn> getBtns() {
        return btns;
    }

    public String getT() {
        return t;
    }

    public void setBtns(Group<Btn> btns) {
        this.btns = btns;
    }

    public void setT(String t) {
        this.t = t;
    }



    /**
     * One button with two strings, parcelled as n then ac.
     */
    public static class Btn implements ButtonEntity, Parcelable {

        private String n;
        private String ac;

        public String getAc() {
            return ac;
        }

        public String getN() {
            return n;
        }

        public void setAc(String ac) {
            this.ac = ac;
        }

        public void setN(String n) {
            this.n = n;
        }

        public Btn() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order n, ac must match the Parcel constructor.
            dest.writeString(this.n);
            dest.writeString(this.ac);
        }

        protected Btn(Parcel in) {
            this.n = in.readString();
            this.ac = in.readString();
        }

        public static final Creator<Btn> CREATOR = new Creator<Btn>() {
            @Override
            public Btn createFromParcel(Parcel source) {
                return new Btn(source);
            }

            @Override
            public Btn[] newArray(int size) {
                return new Btn[size];
            }
        };
    }

    public ShareUpload() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.t);
        // The Group is written as a Parcelable together with its class name. Reading it back
        // therefore needs Group's class loader, as used in the constructor.
        dest.writeParcelable(this.btns, 0);
    }

    protected ShareUpload(Parcel in) {
        super(in);
        this.t = in.readString();
        // The read order t then btns mirrors writeToParcel, and both follow super(in).
        this.btns = in.readParcelable(Group.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareUpload> CREATOR = new Creator<ShareUpload>() {
        @Override
        public ShareUpload createFromParcel(Parcel source) {
            return new ShareUpload(source);
        }

        @Override
        public ShareUpload[] newArray(int size) {
            return new ShareUpload[size];
        }
    };
}
