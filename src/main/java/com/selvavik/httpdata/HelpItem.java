/*
 * Describes one help entry as display text, an action string and a list of HelpMenu sub-items.
 * These are parceled in that order after the BaseData fields.
 */
package com.selvavik.httpdata;

import android.os.Parcel;

import com.hb.module.core.entity.BaseData;

import java.util.LinkedList;
import java.util.List;

public class HelpItem extends BaseData {
	private String itemTxt="";
	private String itemAction="";
	private List<HelpMenu> itemMenuList=new LinkedList<HelpMenu>();

	public List<HelpMenu> getItemMenuList() {
		return itemMenuList;
	}

	public void setItemMenuList(List<HelpMenu> itemMenuList) {
		this.itemMenuList = itemMenuList;
	}
	
	
	public String getItemAction() {
		return itemAction;
	}
	public String getItemTxt() {
		return itemTxt;
	}
	public void setItemAction(String itemAction) {
		this.itemAction = itemAction;
	}
	public void setItemTxt(String itemTxt) {
		this.itemTxt = itemTxt;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(itemTxt);
		dest.writeString(itemAction);
		// Writes a count followed by each HelpMenu, so the reader must rebuild the entries with
		// HelpMenu.CREATOR.
		dest.writeTypedList(itemMenuList);
	}
	public static final Creator<HelpItem> CREATOR = new Creator<HelpItem>() {
        @Override
        public HelpItem createFromParcel(Parcel src) {
            return new HelpItem(src);
        }
        @Override
        public HelpItem[] newArray(int size) {
            return new HelpItem[size];
        }
    };
    protected HelpItem(Parcel src) {
        super(src);
        this.itemTxt = src.readString();
        this.itemAction= src.readString();
        // readTypedList fills the list it is given, so a fresh LinkedList is created first. The
        // result is a LinkedList whatever list type was set before parceling.
        this.itemMenuList = new LinkedList<HelpMenu>();
        src.readTypedList(this.itemMenuList, HelpMenu.CREATOR);
    }

	public HelpItem(){
		super();
	}
	@Override
	public int describeContents() {
		return 0;
	}
}
