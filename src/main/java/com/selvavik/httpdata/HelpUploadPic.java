/*
 * Pairs a sinceid string with a HelpRs message list and carries both through a Parcel after the
 * BaseData part. A new instance starts with an empty sinceid and an empty HelpRs. The list can be
 * reached only through getHelpRs, because there is no setter for it.
 */
package com.selvavik.httpdata;

import android.os.Parcel;

import com.hb.module.core.entity.BaseData;

public class HelpUploadPic extends BaseData{

	private String sinceid;

	private HelpRs helpRs;


	public HelpUploadPic() {
		super();
		sinceid = "";
		helpRs = new HelpRs();
	}

	public HelpRs getHelpRs() {
		return helpRs;
	}


	public String getSinceid() {
		return sinceid;
	}


	public void setSinceid(String sinceid) {
		this.sinceid = sinceid;
	}


    protected HelpUploadPic(Parcel parcel) {
        super(parcel);

        sinceid = parcel.readString();
        // Reads the nested HelpRs through its CREATOR, matching the writeParcelable call in
        // writeToParcel, which passes flags 0 for it.
        helpRs = parcel.readParcelable(HelpRs.class.getClassLoader());
    }

    public static final Creator<HelpUploadPic> CREATOR = new Creator<HelpUploadPic>() {

        @Override
        public HelpUploadPic createFromParcel(Parcel source) {
            return new HelpUploadPic(source);
        }

        @Override
        public HelpUploadPic[] newArray(int size) {
            return new HelpUploadPic[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        
        out.writeString(sinceid);
        out.writeParcelable(helpRs, 0);
    }
}
