/*
 * Holds three strings, t, v and tip, each empty by default, and carries them through a Parcel
 * after the BaseData part. writeToParcel and the Parcel constructor both handle the base part
 * first and then t, v and tip in that order, so the two methods must stay in step.
 */
package com.selvavik.httpdata;

import android.os.Parcel;

import com.hb.module.core.entity.BaseData;

public class HelpTel extends BaseData{


	private String t;

	private String v;
	
	private String tip;

	public HelpTel() {
		super();
		t = "";
		v = "";
		tip = "";
	}


	public String getT() {
		return t;
	}
	public String getTip() {
		return tip;
	}
	public String getV() {
		return v;
	}
	public void setT(String t) {
		this.t = t;
	}
	public void setTip(String tip) {
		this.tip = tip;
	}
	public void setV(String v) {
		this.v = v;
	}


    protected HelpTel(Parcel parcel) {
        super(parcel);

        // Same order as writeToParcel below: t, v, then tip.
        t = parcel.readString();
        v = parcel.readString();
        tip = parcel.readString();
    }

    public static final Creator<HelpTel> CREATOR = new Creator<HelpTel>() {

        @Override
        public HelpTel createFromParcel(Parcel source) {
            return new HelpTel(source);
        }

        @Override
        public HelpTel[] newArray(int size) {
            return new HelpTel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        
        out.writeString(t);
        out.writeString(v);
        out.writeString(tip);
    }
}
