/*
 * Parcelable wrapper around an ArrayList of Parcelable items. It writes the item count and then
 * each item with writeParcelable. A null list is written as count 0, so it reads back as an empty
 * list, not as null.
 */
package com.peltemex.module.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ListEntity<T extends Parcelable> implements Parcelable {
	ArrayList<T> data ;
	
	public ArrayList<T> getData() {
		return data;
	}
	
	public void setData(ArrayList<T> mData) {
		this.data = mData;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	// For example, a list of three items writes 3 and then three parcelables, and an empty
    	// list writes only 0.
    	if(data != null){
	    	dest.writeInt(data.size());
	        for (int i = 0; i < data.size(); i++) {
	            dest.writeParcelable(data.get(i), flags);
	        }
    	}else{
    		dest.writeInt(0);
    	}
    }

    public ListEntity() {
    }

    protected ListEntity(Parcel in) {
    	data = new ArrayList<T>();
		try {
			// Any exception while reading is swallowed, and the items read so far are kept, so a
			// damaged parcel gives a shorter list and no error.
			int size = in.readInt();
			for (int i = 0; i < size; i++) {
				// Each item is resolved through the class loader of ListEntity.
				data.add((T)in.readParcelable(ListEntity.class.getClassLoader()));
			}
		} catch (Exception e) {
		}
    }

    /**
     * CREATOR uses the raw ListEntity type, so the element type T is never checked on read, and
     * every item cast is unchecked.
     */
    public static final Parcelable.Creator<ListEntity> CREATOR = new Parcelable.Creator<ListEntity>() {
        @Override
        public ListEntity createFromParcel(Parcel source) {
            return new ListEntity(source);
        }

        @Override
        public ListEntity[] newArray(int size) {
            return new ListEntity[size];
        }
    };
}
