/*
 * Holds one page of check-in history: a Group of PlaneCheckin items plus a cursor string for the
 * next page. It parcels the cursor first, then an item count, then each item.
 */
package com.selvavik.httpdata.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.module.entity.ButtonEntity;
import com.peltemex.module.entity.Group;
import com.peltemex.module.tool.ParcelUtils;

public class CheckinHistory implements Parcelable, ButtonEntity {

    private String nextCursor;
    private Group<PlaneCheckin> checkins;

    public Group<PlaneCheckin> getCheckins() {
        return this.checkins;
    }

    public String getNextCursor() {
        return this.nextCursor;
    }

    public void setCheckins(Group<PlaneCheckin> param) {
        this.checkins = param;
    }

    public void setNextCursor(String param) {
        this.nextCursor = param;
    }


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeString(dest, nextCursor);
        // A null group is written as a count of 0, so after a round trip it becomes an empty,
        // non-null group; with 3 items, the Parcel holds 3 followed by three parcelables.
        if (checkins != null) {
            dest.writeInt(checkins.size());
            for (PlaneCheckin item : checkins) {
                dest.writeParcelable(item, flags);
            }
        } else {
            dest.writeInt(0);
        }
    }

    private CheckinHistory(Parcel in) {
        this.nextCursor = ParcelUtils.readString(in);
        int length = in.readInt();
        // The group is always created, even when length is 0, and the loop reads exactly as many
        // items as the count written by writeToParcel.
        this.checkins = new Group<PlaneCheckin>();
        for (int i = 0; i < length; i++) {
            PlaneCheckin item = in.readParcelable(PlaneCheckin.class.getClassLoader());
            checkins.add(item);
        }
    }

    public CheckinHistory() {
    }

    public static final Parcelable.Creator<CheckinHistory> CREATOR = new Parcelable.Creator<CheckinHistory>() {
        @Override
        public CheckinHistory createFromParcel(Parcel source) {
            return new CheckinHistory(source);
        }

        @Override
        public CheckinHistory[] newArray(int size) {
            return new CheckinHistory[size];
        }
    };

}
