/*
 * Describes one option in the list offered when an ad is closed: an id, the text to show, and
 * whether it is currently selected. Selection is plain mutable state that travels through the
 * Parcel with the other fields.
 */
package com.hb.module.core.ad.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * <p>
 * 关闭广告时的弹出选项
 */
public class CloseReason implements Parcelable {
    public static final Creator<CloseReason> CREATOR = new Creator<CloseReason>() {
        @Override
        public CloseReason createFromParcel(Parcel parcel) {
            return new CloseReason(parcel);
        }

        @Override
        public CloseReason[] newArray(int i) {
            return new CloseReason[i];
        }
    };
    // 主键
    private String id = "";
    // 显示内容
    private String ct = "";
    /**
     * Not given any JSON mapping here; it is flipped through setSelect and survives parcelling as
     * a byte.
     */
    private boolean isSelect = false;

    public CloseReason() {

    }

    public String getCt() {
        return TextUtils.isEmpty(ct) ? "" : ct;
    }

    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.ct);
        // Parcel has no boolean write in this code, so the flag is stored as byte 1 for true and 0
        // for false.
        parcel.writeByte(this.isSelect ? (byte)1 : 0);
    }

    protected CloseReason(Parcel parcel) {
        this.id = parcel.readString();
        this.ct = parcel.readString();
        // Any non-zero byte reads back as true, matching the 1/0 encoding above.
        this.isSelect = parcel.readByte() != 0;
    }
}
