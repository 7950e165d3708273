/*
 * Holds one flight record of eleven string fields that Gson fills from the JSON keys named in the
 * annotations, and that Android's Parcel machinery copies between components. A Parcel stores no
 * field names, so writeToParcel and the protected Parcel constructor must handle the fields in
 * exactly the same order. CREATOR is how a Parcel rebuilds an instance, and it is also how
 * NewTicketOrderPayResultFlys rebuilds each element of its list.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewTicketOrderPayResultFly implements Parcelable
{


    /**
     * type : 去程
     * seq : 1
     * sa : 日本成田国际机场
     * ea : 重庆江北国际机场
     * s : 10:45
     * e : 13:10
     * com : 海航 HU7965
     * no : 2017-07-17 周一
     * deptime : 2017-07-17 周一 10:45
     * arrtime : 2017-07-17 周一 13:10
     * t : 飞行约6小时50分
     */

    @SerializedName("type")
    private String type;
    @SerializedName("seq")
    private String seq;
    @SerializedName("sa")
    private String sa;
    @SerializedName("ea")
    private String ea;
    @SerializedName("s")
    private String s;
    @SerializedName("e")
    private String e;
    @SerializedName("com")
    private String com;
    @SerializedName("no")
    private String no;
    @SerializedName("deptime")
    private String deptime;
    @SerializedName("arrtime")
    private String arrtime;
    @SerializedName("t")
    private String t;

    /**
     * Gson uses this no-argument constructor when one exists, so any field whose key is missing
     * from the JSON stays null.
     */
    public NewTicketOrderPayResultFly()
    {
    }

    public String getArrtime()
    {
        return arrtime;
    }

    public String getCom()
    {
        return com;
    }

    public String getDeptime()
    {
        return deptime;
    }

    public String getE()
    {
        return e;
    }

    public String getEa()
    {
        return ea;
    }

    public String getNo()
    {
        return no;
    }

    public String getS()
    {
        return s;
    }

    public String getSa()
    {
        return sa;
    }

    public String getSeq()
    {
        return seq;
    }

    public String getT()
    {
        return t;
    }

    public String getType()
    {
        return type;
    }

    public void setArrtime(String arrtime)
    {
        this.arrtime = arrtime;
    }

    public void setCom(String com)
    {
        this.com = com;
    }

    public void setDeptime(String deptime)
    {
        this.deptime = deptime;
    }

    public void setE(String e)
    {
        this.e = e;
    }

    public void setEa(String ea)
    {
        this.ea = ea;
    }

    public void setNo(String no)
    {
        this.no = no;
    }

    public void setS(String s)
    {
        this.s = s;
    }

    public void setSa(String sa)
    {
        this.sa = sa;
    }

    public void setSeq(String seq)
    {
        this.seq = seq;
    }

    public void setT(String t)
    {
        this.t = t;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * Zero means none of the written values is a file descriptor, and that holds because only
     * strings are written.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // This sequence is the wire format: type, seq, sa, ea, s, e, com, no, deptime, arrtime, t.
        // A new field has to go in at the same position in the Parcel constructor. A null field is
        // written as a null string and read back as null.
        dest.writeString(this.type);
        dest.writeString(this.seq);
        dest.writeString(this.sa);
        dest.writeString(this.ea);
        dest.writeString(this.s);
        dest.writeString(this.e);
        dest.writeString(this.com);
        dest.writeString(this.no);
        dest.writeString(this.deptime);
        dest.writeString(this.arrtime);
        dest.writeString(this.t);
    }

    /**
     * Each readString takes the next string in the parcel, so the reads have to follow the write
     * order exactly. If they drift, values land silently in the wrong fields rather than failing.
     */
    protected NewTicketOrderPayResultFly(Parcel in)
    {
        this.type = in.readString();
        this.seq = in.readString();
        this.sa = in.readString();
        this.ea = in.readString();
        this.s = in.readString();
        this.e = in.readString();
        this.com = in.readString();
        this.no = in.readString();
        this.deptime = in.readString();
        this.arrtime = in.readString();
        this.t = in.readString();
    }

    /**
     * Parcel reads this static field to rebuild instances, and createTypedArrayList in
     * NewTicketOrderPayResultFlys relies on it for each list element.
     */
    public static final Creator<NewTicketOrderPayResultFly> CREATOR = new Creator<NewTicketOrderPayResultFly>() {
        @Override
        public NewTicketOrderPayResultFly createFromParcel(Parcel source)
        {
            return new NewTicketOrderPayResultFly(source);
        }

        @Override
        public NewTicketOrderPayResultFly[] newArray(int size)
        {
            return new NewTicketOrderPayResultFly[size];
        }
    };
}
