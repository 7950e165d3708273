/*
 * Holds one share request: string identifiers, an optional CommonParams block, a dialog flag and
 * the list of platforms to offer. addPlatform appends only platforms that report, through isShow,
 * that they have something to share. The whole object, including the platform list, can travel in
 * a Parcel. The write and read sides follow the same field order.
 */
package com.peltemex.module.share.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享model
 */
public class Share implements Parcelable {
    public String shareId;
    public String fromStr;
    public String from;
    public List<SharePlatform> platformList;
    public boolean alwayShowDialog;
    public CommonParams commonParams;
    public Share() {
        shareId = "";
        fromStr = "";
        from = "";
        platformList = null;
        alwayShowDialog = false;
    }

    /**
     * The list is created on the first call even when that platform is then rejected, so
     * platformList is non-null after any call. Null platforms and those whose isShow returns false
     * are dropped.
     */
    public void addPlatform(SharePlatform sharePlatform) {
        if (platformList == null) {
            platformList = new ArrayList<>();
        }
        if (sharePlatform != null && sharePlatform.isShow()) {
            this.platformList.add(sharePlatform);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shareId);
        dest.writeString(this.fromStr);
        dest.writeString(this.from);
        dest.writeParcelable(this.commonParams, flags);
        // The order must match the Share(Parcel) constructor: three strings, commonParams, the
        // list, and then the flag as a single byte.
        dest.writeList(this.platformList);
        dest.writeByte(this.alwayShowDialog ? (byte) 1 : (byte) 0);
    }

    /**
     * A fresh list is always allocated before readList, so platformList is non-null after
     * unparceling even if it was null when written.
     */
    protected Share(Parcel in) {
        this.shareId = in.readString();
        this.fromStr = in.readString();
        this.from = in.readString();
        // commonParams may be null, and writeParcelable and readParcelable carry that null
        // through.
        this.commonParams = in.readParcelable(CommonParams.class.getClassLoader());
        this.platformList = new ArrayList<SharePlatform>();
        in.readList(this.platformList, SharePlatform.class.getClassLoader());
        this.alwayShowDialog = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Share> CREATOR = new Parcelable.Creator<Share>() {
        @Override
        public Share createFromParcel(Parcel source) {
            return new Share(source);
        }

        @Override
        public Share[] newArray(int size) {
            return new Share[size];
        }
    };

    public static class CommonParams implements Parcelable {
        public String shareId;
        public String fromStr;
        public String from;
        public CommonParams() {
            shareId = "";
            fromStr = "";
            from = "";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.shareId);
            dest.writeString(this.fromStr);
            dest.writeString(this.from);
        }

        protected CommonParams(Parcel in) {
            this.shareId = in.readString();
            this.fromStr = in.readString();
            this.from = in.readString();
        }

        public static final Parcelable.Creator<CommonParams> CREATOR = new Parcelable.Creator<CommonParams>() {
            @Override
            public CommonParams createFromParcel(Parcel source) {
                return new CommonParams(source);
            }

            @Override
            public CommonParams[] newArray(int size) {
                return new CommonParams[size];
            }
        };
    }
}
