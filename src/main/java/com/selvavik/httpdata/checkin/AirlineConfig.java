/*
 * Describes one airline's check-in setup as text fields (codes, names, a file name and URL, a
 * status, a code list, an alert) plus a nested CheckinAgreement, and flattens it into a Parcel.
 * writeToParcel and the Parcel constructor walk the nine strings in the same fixed order and then
 * the agreement, so any new field has to be added at the same position on both sides. Several
 * getters and setters use names that differ from their fields: getAirName reads airLineName, and
 * getFileName reads filename.
 */
package com.selvavik.httpdata.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.module.entity.ButtonEntity;

public class AirlineConfig implements ButtonEntity, Parcelable {
    private String version;
    private String airlineCode;
    private String airLineName;
    private String filename;
    private String url;
    private String status;
    private String airLineEngName;
    private String codeList;
    private String alert;

    /**
     * This nested object is parcelled last as its own Parcelable and may be null; writeParcelable
     * and readParcelable carry a null through as null.
     */
    private CheckinAgreement checkinAgreement;

    public AirlineConfig() {
    }

    /**
     * These are the possible values of status, kept as strings; status itself is a plain String,
     * and nothing in this class checks it against these values.
     */
    public static final String STATUS_ENABLE = "1";
    public static final String STATUS_DISABLE = "2";
    public static final String STATUS_WAP_ENABLE = "3";  // 走wap版
    public static final String STATUS_SERVICE_ENABLE = "4";  // 走服务层协议

    public String getAirLineCode() {
        return airlineCode;
    }

    public String getAirLineEngName() {
        return airLineEngName;
    }

    public String getAirName() {
        return airLineName;
    }

    public String getAlert() {
        return alert;
    }

    public CheckinAgreement getCheckinAgreement() {
        return checkinAgreement;
    }

    public String getCodeList() {
        return codeList;
    }

    public String getFileName() {
        return filename;
    }

    /**
     * 一个url地址，该url指向了一个文件，这个文件包含了该航空公司验证checkin证件的有关信息
     */
    public String getUrl() {
        return url;
    }

    public String getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public void setAirLineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public void setAirLineEngName(String airLineEngName) {
        this.airLineEngName = airLineEngName;
    }

    public void setAirLineName(String airLineName) {
        this.airLineName = airLineName;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setCheckinAgreement(CheckinAgreement checkinAgreement) {
        this.checkinAgreement = checkinAgreement;
    }

    public void setCodeList(String codeList) {
        this.codeList = codeList;
    }

    public void setFileName(String filename) {
        this.filename = filename;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.version);
        dest.writeString(this.airlineCode);
        dest.writeString(this.airLineName);
        dest.writeString(this.filename);
        dest.writeString(this.url);
        dest.writeString(this.status);
        dest.writeString(this.airLineEngName);
        dest.writeString(this.codeList);
        dest.writeString(this.alert);
        // The agreement is written after all nine strings with flags 0, and readParcelable at the
        // end of the Parcel constructor picks it up from the same slot.
        dest.writeParcelable(this.checkinAgreement, 0);
    }

    protected AirlineConfig(Parcel in) {
        this.version = in.readString();
        this.airlineCode = in.readString();
        this.airLineName = in.readString();
        this.filename = in.readString();
        this.url = in.readString();
        this.status = in.readString();
        this.airLineEngName = in.readString();
        this.codeList = in.readString();
        this.alert = in.readString();
        // The CheckinAgreement class loader lets Android resolve the class name that
        // writeParcelable stored when it rebuilds the nested object.
        this.checkinAgreement = in.readParcelable(CheckinAgreement.class.getClassLoader());
    }

    /**
     * Android rebuilds an AirlineConfig from a Parcel through this field, and it is also the entry
     * point to the protected constructor.
     */
    public static final Parcelable.Creator<AirlineConfig> CREATOR = new Parcelable.Creator<AirlineConfig>() {
        @Override
        public AirlineConfig createFromParcel(Parcel source) {
            return new AirlineConfig(source);
        }

        @Override
        public AirlineConfig[] newArray(int size) {
            return new AirlineConfig[size];
        }
    };
}
