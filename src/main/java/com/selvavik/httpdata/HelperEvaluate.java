/*
 * Holds two lists of EvaluateContent, agreesList and disagreesList, and carries them through a
 * Parcel after the BaseData part. Both lists start empty; the getters return the live lists and
 * the setters replace them. The Parcel order is base data, agreesList, then disagreesList. The
 * constructor must read in that same order, or the two lists, being of the same type, would come
 * back swapped.
 */
package com.selvavik.httpdata;

import android.os.Parcel;

import com.hb.module.core.entity.BaseData;

import java.util.ArrayList;
import java.util.List;

public class HelperEvaluate extends BaseData {

	private List<EvaluateContent> agreesList;
	private List<EvaluateContent> disagreesList;

	public HelperEvaluate() {
		super();
		agreesList = new ArrayList<EvaluateContent>();
		disagreesList = new ArrayList<EvaluateContent>();

	}

	public List<EvaluateContent> getAgreesList() {
		return agreesList;
	}


	public List<EvaluateContent> getDisagreesList() {
		return disagreesList;
	}



	public void setAgreesList(List<EvaluateContent> agreesList) {
		this.agreesList = agreesList;
	}


	public void setDisagreesList(List<EvaluateContent> disagreesList) {
		this.disagreesList = disagreesList;
	}

	    protected HelperEvaluate(Parcel parcel) {
	        super(parcel);
	        // Each read builds an ArrayList with EvaluateContent.CREATOR.
	        agreesList = parcel.createTypedArrayList(EvaluateContent.CREATOR);
			disagreesList = parcel.createTypedArrayList(EvaluateContent.CREATOR);
	    }

	    public static final Creator<HelperEvaluate> CREATOR = new Creator<HelperEvaluate>() {

	        @Override
	        public HelperEvaluate createFromParcel(Parcel source) {
	            return new HelperEvaluate(source);
	        }

	        @Override
	        public HelperEvaluate[] newArray(int size) {
	            return new HelperEvaluate[size];
	        }
	    };

	    @Override
	    public int describeContents() {
	        return 0;
	    }

	    @Override
	    public void writeToParcel(Parcel out, int flags) {
	        super.writeToParcel(out, flags);
	        out.writeTypedList(agreesList);
		    out.writeTypedList(disagreesList);
	    }
}
