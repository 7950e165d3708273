/*
 * Holds a price change as public fields with no accessors: a title, a code, a ruleChange flag with
 * a RuleStrBean, the old and new PricelistBean from INTCabinPrice, and a list of text lines.
 * writeToParcel and the Parcel constructor move these fields in one fixed order so the object can
 * cross Android components.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InterPirceChangeBean implements Parcelable{

     public String title;
     public RuleStrBean ruleStr;
     public boolean ruleChange;
     public String code;
     /**
      * Both price lists go through writeParcelable, so either may be null and is read back as
      * null.
      */
     public INTCabinPrice.DataBeanX.PricelistBean newPricelist;
     public INTCabinPrice.DataBeanX.PricelistBean oldPricelist;
     public List<String> contents;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeParcelable(this.ruleStr, flags);
        // ruleChange becomes one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.ruleChange ? (byte) 1 : (byte) 0);
        dest.writeString(this.code);
        dest.writeParcelable(this.newPricelist, flags);
        dest.writeParcelable(this.oldPricelist, flags);
        // A null contents list is written as absent, and createStringArrayList returns null for it
        // rather than an empty list.
        dest.writeStringList(this.contents);
    }

    public InterPirceChangeBean() {
    }

    protected InterPirceChangeBean(Parcel in) {
        this.title = in.readString();
        this.ruleStr = in.readParcelable(RuleStrBean.class.getClassLoader());
        this.ruleChange = in.readByte() != 0;
        this.code = in.readString();
        this.newPricelist = in.readParcelable(INTCabinPrice.DataBeanX.PricelistBean.class.getClassLoader());
        this.oldPricelist = in.readParcelable(INTCabinPrice.DataBeanX.PricelistBean.class.getClassLoader());
        this.contents = in.createStringArrayList();
    }

    public static final Creator<InterPirceChangeBean> CREATOR = new Creator<InterPirceChangeBean>() {
        @Override
        public InterPirceChangeBean createFromParcel(Parcel source) {
            return new InterPirceChangeBean(source);
        }

        @Override
        public InterPirceChangeBean[] newArray(int size) {
            return new InterPirceChangeBean[size];
        }
    };
}
