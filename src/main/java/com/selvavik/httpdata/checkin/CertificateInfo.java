/*
 * Holds text details of a certificate: subject, issuer, signature algorithm name, serial number
 * and a public key string. It moves them through a Parcel with ParcelUtils helpers. Only four of
 * the five fields are parcelled, and they are read back in the order they are written.
 */
package com.selvavik.httpdata.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.module.entity.ButtonEntity;
import com.peltemex.module.tool.ParcelUtils;

public class CertificateInfo implements ButtonEntity, Parcelable {
    private String subjectPrincipal;
    private String issuerPrincipal;
    private String sigAlgName;
    private String serialNumber;
    /**
     * publicKey is not part of the Parcel layout, so a copy rebuilt from a Parcel holds only this
     * initialiser's value for it, because field initialisers also run in the Parcel constructor.
     */
    private String publicKey = "";

    public String getIssuerPrincipal() {
        return this.issuerPrincipal;
    }

    public String getPublicKey() {
        return this.publicKey;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public String getSigAlgName() {
        return this.sigAlgName;
    }

    public String getSubjectPrincipal() {
        return this.subjectPrincipal;
    }

    public void setIssuerPrincipal(String param) {
        this.issuerPrincipal = param;
    }

    public void setPublicKey(String param) {
        this.publicKey = param;
    }

    public void setSerialNumber(String param) {
        this.serialNumber = param;
    }

    public void setSigAlgName(String param) {
        this.sigAlgName = param;
    }

    public void setSubjectPrincipal(String param) {
        this.subjectPrincipal = param;
    }


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // These are written through ParcelUtils, so reads must also go through
        // ParcelUtils.readString in the same order: subject, issuer, algorithm, serial.
        ParcelUtils.writeString(dest, this.subjectPrincipal);
        ParcelUtils.writeString(dest, this.issuerPrincipal);
        ParcelUtils.writeString(dest, this.sigAlgName);
        ParcelUtils.writeString(dest, this.serialNumber);
    }

    /**
     * Because this constructor is private, outside code gets instances from a Parcel only through
     * CREATOR.
     */
    private CertificateInfo(Parcel in) {
        this.subjectPrincipal = ParcelUtils.readString(in);
        this.issuerPrincipal = ParcelUtils.readString(in);
        this.sigAlgName = ParcelUtils.readString(in);
        this.serialNumber = ParcelUtils.readString(in);
    }

    public CertificateInfo() {
    }

    public static final Parcelable.Creator<CertificateInfo> CREATOR = new Parcelable.Creator<CertificateInfo>() {
        @Override
        public CertificateInfo createFromParcel(Parcel source) {
            return new CertificateInfo(source);
        }

        @Override
        public CertificateInfo[] newArray(int size) {
            return new CertificateInfo[size];
        }
    };
}
