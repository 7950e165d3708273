/*
 * Holds the text for the panel shown when an ad is closed: a title plus strings for the cancel and
 * OK buttons. Getters map null or empty to "", and Parcel writes and reads follow the same title,
 * cancel, ok order.
 */
package com.hb.module.core.ad.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * <p>
 * 关闭控制面板样式
 */
public class ClosePanelStyle implements Parcelable {
    public static final Creator<ClosePanelStyle> CREATOR = new Creator<ClosePanelStyle>() {
        @Override
        public ClosePanelStyle createFromParcel(Parcel parcel) {
            return new ClosePanelStyle(parcel);
        }

        @Override
        public ClosePanelStyle[] newArray(int i) {
            return new ClosePanelStyle[i];
        }
    };

    // 面板标题
    private String title = "";
    // 取消按钮样式
    private String cancelbtn = "";
    // 确定按钮样式
    private String okbtn = "";

    public ClosePanelStyle() {

    }

    /**
     * None of the three getters returns null, because TextUtils.isEmpty treats null as empty.
     */
    public String getCancelbtn() {
        return TextUtils.isEmpty(cancelbtn) ? "" : cancelbtn;
    }

    public String getOkbtn() {
        return TextUtils.isEmpty(okbtn) ? "" : okbtn;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public void setCancelbtn(String cancelbtn) {
        this.cancelbtn = cancelbtn;
    }

    public void setOkbtn(String okbtn) {
        this.okbtn = okbtn;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order, title, cancelbtn, okbtn, must match the reads in the protected constructor,
        // since a Parcel is read by position and not by name.
        parcel.writeString(this.title);
        parcel.writeString(this.cancelbtn);
        parcel.writeString(this.okbtn);
    }

    /**
     * A null written for any field comes back as null here; the getters hide it as "".
     */
    protected ClosePanelStyle(Parcel parcel) {
        this.title = parcel.readString();
        this.cancelbtn = parcel.readString();
        this.okbtn = parcel.readString();
    }
}
