/*
 * Holds a plain list of PlaneCheckin items and parcels itself as an int count followed by each
 * item.
 */
package com.selvavik.httpdata.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.module.entity.ButtonEntity;
import com.peltemex.module.entity.Group;

public class CheckinList implements Parcelable, ButtonEntity {
    private Group<PlaneCheckin> checkins;

    public Group<PlaneCheckin> getCheckins() {
        return this.checkins;
    }

    public void setCheckins(Group<PlaneCheckin> param) {
        this.checkins = param;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // A null checkins field writes a count of 0, and the Parcel constructor then creates an
        // empty group, so null never survives a round trip; two items become 2 followed by two
        // parcelables.
        if (checkins != null) {
            dest.writeInt(checkins.size());
            for (PlaneCheckin item : checkins) {
                dest.writeParcelable(item, flags);
            }
        } else {
            dest.writeInt(0);
        }
    }

    private CheckinList(Parcel in) {
        int length = in.readInt();
        this.checkins = new Group<PlaneCheckin>();
        for (int i = 0; i < length; i++) {
            // Each item is resolved with PlaneCheckin's class loader, which matches the class name
            // stored by writeParcelable.
            PlaneCheckin item = in.readParcelable(PlaneCheckin.class.getClassLoader());
            checkins.add(item);
        }
    }

    public CheckinList() {
    }

    public static final Parcelable.Creator<CheckinList> CREATOR = new Parcelable.Creator<CheckinList>() {
        @Override
        public CheckinList createFromParcel(Parcel source) {
            return new CheckinList(source);
        }

        @Override
        public CheckinList[] newArray(int size) {
            return new CheckinList[size];
        }
    };
}
