/*
 * Holds one help menu entry as a text label and an action string, both empty by default. They are
 * parceled as text then action, after the BaseData fields.
 */
package com.selvavik.httpdata;

import android.os.Parcel;

import com.hb.module.core.entity.BaseData;

public class HelpMenu extends BaseData {
	private String menuTxt="";
	private String menuAction="";

	
	public String getMenuAction() {
		return menuAction;
	}
	public String getMenuTxt() {
		return menuTxt;
	}
	public void setMenuAction(String menuAction) {
		this.menuAction = menuAction;
	}
	public void setMenuTxt(String menuTxt) {
		this.menuTxt = menuTxt;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(menuTxt);
		dest.writeString(menuAction);
	}
	public static final Creator<HelpMenu> CREATOR = new Creator<HelpMenu>() {
        @Override
        public HelpMenu createFromParcel(Parcel src) {
            return new HelpMenu(src);
        }
        @Override
        public HelpMenu[] newArray(int size) {
            return new HelpMenu[size];
        }
    };
    /**
     * Reads text then action to match writeToParcel. HelpItem rebuilds its sub-item list through
     * this class's CREATOR.
     */
    protected HelpMenu(Parcel src) {
        super(src);
        this.menuTxt = src.readString();
        this.menuAction= src.readString();
    }

	public HelpMenu(){
		super();
	}
	@Override
	public int describeContents() {
		return 0;
	}
}
