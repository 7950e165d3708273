/*
 * Holds the result of checking an SMS code: an auth code, a type string and a User. The
 * no-argument constructor sets both strings to empty but leaves user null. writeToParcel appends
 * these after BaseData's state, and the Parcel constructor reads them back in the same order.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.user.User;

public class ConfirmSMSCodeStatus extends BaseData {

    private String authcode;
    private String type;
    private User user;

    public ConfirmSMSCodeStatus() {
        this.authcode = "";
        this.type = "";
    }

    public String getAuthcode() {
        return authcode;
    }

    public String getType() {
        return type;
    }

    public User getUser() {
        return user;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.authcode);
        dest.writeString(this.type);
        // The user is written with flags 0, not the caller's flags. A null user is written as null
        // and read back as null by the constructor.
        dest.writeParcelable(this.user, 0);
    }

    protected ConfirmSMSCodeStatus(Parcel in) {
        super(in);
        this.authcode = in.readString();
        this.type = in.readString();
        // Uses User's class loader so the nested Parcelable type can be resolved when it is
        // rebuilt.
        this.user = in.readParcelable(User.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ConfirmSMSCodeStatus> CREATOR = new Parcelable.Creator<ConfirmSMSCodeStatus>() {
        @Override
        public ConfirmSMSCodeStatus createFromParcel(Parcel source) {
            return new ConfirmSMSCodeStatus(source);
        }

        @Override
        public ConfirmSMSCodeStatus[] newArray(int size) {
            return new ConfirmSMSCodeStatus[size];
        }
    };
}
