/*
 * Bundles the help menu: a list of HelpItem entries, a tip text, a tip URL and a helpTel object.
 * They are parceled in that order after the BaseData fields.
 */
package com.selvavik.httpdata;

import android.os.Parcel;

import com.hb.module.core.entity.BaseData;

import java.util.ArrayList;
import java.util.List;

public class HelpMenuBar extends BaseData {
	private List<HelpItem> menuList=new ArrayList<HelpItem>();
	private String tipTxt="";
	private String tipUrl="";
	private HelpTel helpTel;//电话，客服在线等

	public List<HelpItem> getMenuList() {
		return menuList;
	}
	public void setMenuList(List<HelpItem> menuList) {
		this.menuList = menuList;
	}
	
	
	public HelpTel getHelpTel() {
		return helpTel;
	}
	public void setHelpTel(HelpTel helpTel) {
		this.helpTel = helpTel;
	}
	public String getTipTxt() {
		return tipTxt;
	}
	public String getTipUrl() {
		return tipUrl;
	}
	public void setTipTxt(String tipTxt) {
		this.tipTxt = tipTxt;
	}
	public void setTipUrl(String tipUrl) {
		this.tipUrl = tipUrl;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Each HelpItem writes its own nested HelpMenu list, so the whole menu tree is flattened
		// into this one parcel.
		dest.writeTypedList(menuList);
		dest.writeString(tipTxt);
		dest.writeString(tipUrl);
		dest.writeParcelable(helpTel, flags);
	}
	public static final Creator<HelpMenuBar> CREATOR = new Creator<HelpMenuBar>() {
        @Override
        public HelpMenuBar createFromParcel(Parcel src) {
            return new HelpMenuBar(src);
        }
        @Override
        public HelpMenuBar[] newArray(int size) {
            return new HelpMenuBar[size];
        }
    };
    protected HelpMenuBar(Parcel src) {
        super(src);
        // Builds a new ArrayList from the written items. If the list was null when written, this
        // returns null instead of an empty list.
        this.menuList = src.createTypedArrayList(HelpItem.CREATOR);
        this.tipTxt= src.readString();
        this.tipUrl= src.readString();
        // helpTel may be null. Its class loader is needed to find the concrete type that
        // writeParcelable recorded.
        this.helpTel =src.readParcelable(HelpTel.class.getClassLoader());
    }

	public HelpMenuBar(){
		super();
	}
	@Override
	public int describeContents() {
		return 0;
	}
}
