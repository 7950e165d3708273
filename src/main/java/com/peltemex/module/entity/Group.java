package com.peltemex.module.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of parsed entities that can itself be put into a Parcel (entities write their groups with
 * writeParcelable and read them back with readParcelable).
 */
public class Group<T> extends ArrayList<T> implements Parcelable {

    public Group() {
        super();
    }

    public Group(Collection<? extends T> items) {
        super(items);
    }

    @SuppressWarnings("unchecked")
    protected Group(Parcel in) {
        super();
        in.readList(this, Group.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel in) {
            return new Group(in);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };
}
