/*
 * Extends BaseData with six string fields (text, sum, rtime and three template values) and parcels
 * them after BaseData's own data. All six start as empty strings in the public constructor.
 * Getters and setters pass values through with no null handling. Both the Parcel write and the
 * Parcel read call the superclass first, so BaseData's data sits at the front of the Parcel and
 * this class's six strings follow in a fixed order.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

/**
 * 票务轮询返回信息
 */
public class TicketAssistantMain extends BaseData {
    private String txt;

    private String sum;

    private String rtime;

    private String templateurl;

    private String templateheight;

    private String templatereplace;

    /**
     * Sets every field to "", so getters on a newly built object return an empty string rather
     * than null until a setter stores null.
     */
    public TicketAssistantMain() {
		this.txt = "";
		this.sum = "";
        this.rtime = "";
        this.templateurl = "";
        this.templateheight = "";
        this.templatereplace = "";
    }

    public String getRtime() {
        return rtime;
    }

    public String getSum() {
        return sum;
    }

    public String getTemplateheight() {
        return templateheight;
    }

    public String getTemplatereplace() {
        return templatereplace;
    }

    public String getTemplateurl() {
        return templateurl;
    }


    public String getTxt() {
     	return txt;
    }

    public void setRtime(String rtime) {
        this.rtime = rtime;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public void setTemplateheight(String templateheight) {
        this.templateheight = templateheight;
    }

    public void setTemplatereplace(String templatereplace) {
        this.templatereplace = templatereplace;
    }

    public void setTemplateurl(String templateurl) {
        this.templateurl = templateurl;
    }

 	public void setTxt(String txt) {
    	this.txt = txt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass must write first, to match super(in) running first in the Parcel
        // constructor; swapping either one would shift every string that is read back.
        super.writeToParcel(dest, flags);
        dest.writeString(this.txt);
        dest.writeString(this.sum);
        dest.writeString(this.rtime);
        dest.writeString(this.templateurl);
        dest.writeString(this.templateheight);
        dest.writeString(this.templatereplace);
    }

    protected TicketAssistantMain(Parcel in) {
        super(in);
        // The reads follow the write order exactly: txt, sum, rtime, templateurl, templateheight,
        // templatereplace.
        this.txt = in.readString();
        this.sum = in.readString();
        this.rtime = in.readString();
        this.templateurl = in.readString();
        this.templateheight = in.readString();
        this.templatereplace = in.readString();
    }

    public static final Creator<TicketAssistantMain> CREATOR = new Creator<TicketAssistantMain>() {
        @Override
        public TicketAssistantMain createFromParcel(Parcel source) {
            return new TicketAssistantMain(source);
        }

        @Override
        public TicketAssistantMain[] newArray(int size) {
            return new TicketAssistantMain[size];
        }
    };
}
