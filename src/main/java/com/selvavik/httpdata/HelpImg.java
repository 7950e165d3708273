/*
 * Wraps a single image URL, empty by default, and parcels it right after the BaseData fields. The
 * parcel constructor reads it back in the same order.
 */
package com.selvavik.httpdata;

import android.os.Parcel;

import com.hb.module.core.entity.BaseData;

public class HelpImg extends BaseData {
	private String url="";
	
	
	public String getUrl() {
		return url;
	}


	public void setUrl(String url) {
		this.url = url;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(url);
	}
	public static final Creator<HelpImg> CREATOR = new Creator<HelpImg>() {
        @Override
        public HelpImg createFromParcel(Parcel src) {
            return new HelpImg(src);
        }
        @Override
        public HelpImg[] newArray(int size) {
            return new HelpImg[size];
        }
    };
    protected HelpImg(Parcel src) {
        super(src);
        url= src.readString();
    }

	public HelpImg(){
		super();
	}
	@Override
	public int describeContents() {
		return 0;
	}
}
