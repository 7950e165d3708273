/*
 * Holds a payment group's name, amount and id together with selected and enabled flags. It has no
 * Gson annotations, so its values come from setters or from a Parcel. writeToParcel writes the
 * three strings and then the two flags as bytes, and the Parcel constructor reads them back in
 * that order.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.module.entity.ButtonEntity;

public class PayGroup implements Parcelable, ButtonEntity {

    private String _name;
    private String _amount;
    private String _groupId;
    /**
     * New groups start unselected and enabled; a group rebuilt from a Parcel takes both flags from
     * the stream instead.
     */
    private boolean _selected = false;
    private boolean _enable = true;

    public boolean isEnable() {
        return _enable;
    }

    public void setEnable(boolean enable) {
        this._enable = enable;
    }

    public String getAmount() {
        return _amount;
    }

    public void setAmount(String amount) {
        _amount = amount;
    }

    public boolean isSelected() {
        return _selected;
    }

    public void setSelected(boolean selected) {
        _selected = selected;
    }

    public String getGroupId() {
        return _groupId;
    }

    public void setGroupId(String groupId) {
        _groupId = groupId;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public PayGroup() {
    }

    public static final Creator<PayGroup> CREATOR = new Creator<PayGroup>() {
        @Override
        public PayGroup createFromParcel(Parcel source) {
            return new PayGroup(source);
        }

        @Override
        public PayGroup[] newArray(int size) {
            return new PayGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._name);
        dest.writeString(this._amount);
        dest.writeString(this._groupId);
        // Each flag becomes one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true; _selected must stay before _enable on both sides.
        dest.writeByte(this._selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this._enable ? (byte) 1 : (byte) 0);
    }

    protected PayGroup(Parcel in) {
        this._name = in.readString();
        this._amount = in.readString();
        this._groupId = in.readString();
        this._selected = in.readByte() != 0;
        this._enable = in.readByte() != 0;
    }
}
