/*
 * Carries a stop notice made of a title, a button label, prompt content and a prompt color, all
 * empty strings by default. It writes them to a parcel after the BaseData fields.
 */
package com.selvavik.httpdata;

import android.os.Parcel;

import com.hb.module.core.entity.BaseData;

public class GrabTicketStop extends BaseData {
	private String title="";//标题
	private String btn="";//按钮标题
	private String content="";//提示文案
	private String color="";//提示颜色

    public String getBtn() {
        return btn;
    }
    public String getColor() {
        return color;
    }
    public String getContent() {
        return content;
    }
    /**
     * Returns this class's own title field, which is the value the parcel below carries.
     */
    @Override
    public String getTitle() {
        return title;
    }
    public void setBtn(String btn) {
        this.btn = btn;
    }
    public void setColor(String color) {
        this.color = color;
    }
    public void setContent(String content) {
        this.content = content;
    }
    @Override
    public void setTitle(String title) {
        this.title = title;
    }
	@Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is title, btn, content, color after the superclass part, and the parcel
        // constructor reads them in that same order.
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(btn);
        dest.writeString(content);
        dest.writeString(color);
    }
    public static final Creator<GrabTicketStop> CREATOR = new Creator<GrabTicketStop>() {
        @Override
        public GrabTicketStop createFromParcel(Parcel src) {
            return new GrabTicketStop(src);
        }
        @Override
        public GrabTicketStop[] newArray(int size) {
            return new GrabTicketStop[size];
        }
    };
    protected GrabTicketStop(Parcel src) {
        super(src);
        title=src.readString();
        btn= src.readString();
        this.content = src.readString();
        this.color= src.readString();
    }
    public GrabTicketStop(){
    	
    }
}
