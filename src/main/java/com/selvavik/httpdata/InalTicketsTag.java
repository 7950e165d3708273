/*
 * Holds a single name string, empty by default, and carries it through a Parcel as one string that
 * the Parcel constructor reads back.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

public class InalTicketsTag implements Parcelable{

	private String name;

	public InalTicketsTag() {
		super();
		name = "";
	}


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
    }

    protected InalTicketsTag(Parcel parcel) {
        // A null name written with writeString reads back as null, not as the empty default.
        name = parcel.readString();
    }

    public static final Creator<InalTicketsTag> CREATOR = new Creator<InalTicketsTag>() {

        @Override
        public InalTicketsTag createFromParcel(Parcel source) {
            return new InalTicketsTag(source);
        }

        @Override
        public InalTicketsTag[] newArray(int size) {
            return new InalTicketsTag[size];
        }
    };
}
