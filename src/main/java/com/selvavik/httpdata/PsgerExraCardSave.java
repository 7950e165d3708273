/*
 * Holds the identifiers of one extra passenger card as Gson-mapped, Parcelable data. Each field's
 * JSON key is fixed by @SerializedName and matches the field name, so renaming a Java field leaves
 * the JSON unchanged. Parcelling uses its own order, cdid, psid, servicetype, idtype, itn, idcard,
 * nationalityid, which differs from the declaration order; the Parcel constructor reads in that
 * same order.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PsgerExraCardSave implements Parcelable {

    @SerializedName("cdid")
    private String cdid = "";
    @SerializedName("psid")
    private String psid = "";
    @SerializedName("idtype")
    private String idtype = "";
    @SerializedName("itn")
    private String itn = "";
    @SerializedName("idcard")
    private String idcard = "";
    @SerializedName("nationalityid")
    private String nationalityid = "";
    /**
     * Unlike the other six fields, this has no initializer, so it is null until set or read from a
     * parcel.
     */
    @SerializedName("servicetype")
    private String servicetype;

    public PsgerExraCardSave() {
    }

    public String getCdid() {
        return cdid;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getIdtype() {
        return idtype;
    }

    public String getItn() {
        return itn;
    }

    public String getNationalityid() {
        return nationalityid;
    }

    public String getPsid() {
        return psid;
    }

    public String getServicetype() {
        return servicetype;
    }

    public void setCdid(String cdid) {
        this.cdid = cdid;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public void setItn(String itn) {
        this.itn = itn;
    }

    public void setNationalityid(String nationalityid) {
        this.nationalityid = nationalityid;
    }

    public void setPsid(String psid) {
        this.psid = psid;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // servicetype is written third, not last as declared; the constructor below reads it third
        // too, and changing the order on only one side would mix up every later string.
        dest.writeString(this.cdid);
        dest.writeString(this.psid);
        dest.writeString(this.servicetype);
        dest.writeString(this.idtype);
        dest.writeString(this.itn);
        dest.writeString(this.idcard);
        dest.writeString(this.nationalityid);
    }

    /**
     * Reached only through CREATOR; strings written as null come back as null.
     */
    protected PsgerExraCardSave(Parcel in) {
        this.cdid = in.readString();
        this.psid = in.readString();
        this.servicetype = in.readString();
        this.idtype = in.readString();
        this.itn = in.readString();
        this.idcard = in.readString();
        this.nationalityid = in.readString();
    }

    public static final Creator<PsgerExraCardSave> CREATOR = new Creator<PsgerExraCardSave>() {
        @Override
        public PsgerExraCardSave createFromParcel(Parcel source) {
            return new PsgerExraCardSave(source);
        }

        @Override
        public PsgerExraCardSave[] newArray(int size) {
            return new PsgerExraCardSave[size];
        }
    };
}
