/*
 * Holds the fields recognised from a passport, each bound from a snake_case JSON key through
 * Gson's @SerializedName, and makes them parcelable. Every field starts as "". Gson builds the
 * object through the no-argument constructor, so a key missing from the JSON leaves an empty
 * string, while an explicit JSON null overwrites it with null. writeToParcel writes all nineteen
 * strings in declaration order, and the Parcel constructor reads them back in that same order;
 * there is no superclass state.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PassportRecognizeInfo implements Parcelable {
    /**
     * The Java name can differ from the JSON key. Renaming a field is harmless, but changing the
     * annotation value changes which key it binds to.
     */
    @SerializedName("birthday")
    private String birthday = "";
    @SerializedName("sex")
    private String sex = "";
    /**
     * The key "type_en" binds to typeEn and "type" binds to type. They are separate values and
     * occupy different positions in the parcel.
     */
    @SerializedName("type_en")
    private String typeEn = "";
    @SerializedName("issue_date")
    private String issueDate = "";
    @SerializedName("type")
    private String type = "";
    @SerializedName("country_code")
    private String countryCode = "";
    @SerializedName("first_name")
    private String firstName = "";
    @SerializedName("first_name_en")
    private String firstNameEn = "";
    @SerializedName("passport_nation")
    private String passportNation = "";
    @SerializedName("nationality_id")
    private String nationalityId = "";
    /**
     * The field name birthPlace differs in case from the key "birthplace", so the annotation, not
     * the field name, drives the mapping.
     */
    @SerializedName("birthplace")
    private String birthPlace = "";
    @SerializedName("validity")
    private String validity = "";
    @SerializedName("name")
    private String name = "";
    @SerializedName("last_name_en")
    private String lastNameEn = "";
    /**
     * Kept as a String, so the value is carried verbatim with no numeric conversion.
     */
    @SerializedName("passport_number")
    private String passportNumber = "";
    @SerializedName("last_name")
    private String lastName = "";
    @SerializedName("issue_place")
    private String issuePlace = "";
    /**
     * passportLine1 and passportLine2 are the last two values in the parcel. Any field added after
     * them must also be read at the end of the Parcel constructor.
     */
    @SerializedName("passport_line1")
    private String passportLine1 = "";
    @SerializedName("passport_line2")
    private String passportLine2 = "";

    public String getBirthPlace() {
        return birthPlace;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstNameEn() {
        return firstNameEn;
    }

    public void setFirstNameEn(String firstNameEn) {
        this.firstNameEn = firstNameEn;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getIssuePlace() {
        return issuePlace;
    }

    public void setIssuePlace(String issuePlace) {
        this.issuePlace = issuePlace;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastNameEn() {
        return lastNameEn;
    }

    public void setLastNameEn(String lastNameEn) {
        this.lastNameEn = lastNameEn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNationalityId() {
        return nationalityId;
    }

    public void setNationalityId(String nationalityId) {
        this.nationalityId = nationalityId;
    }

    public String getPassportLine1() {
        return passportLine1;
    }

    public void setPassportLine1(String passportLine1) {
        this.passportLine1 = passportLine1;
    }

    public String getPassportLine2() {
        return passportLine2;
    }

    public void setPassportLine2(String passportLine2) {
        this.passportLine2 = passportLine2;
    }

    public String getPassportNation() {
        return passportNation;
    }

    public void setPassportNation(String passportNation) {
        this.passportNation = passportNation;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeEn() {
        return typeEn;
    }

    public void setTypeEn(String typeEn) {
        this.typeEn = typeEn;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout and matches the declaration order. Parcel values carry
        // no names, so the Parcel constructor must read in exactly this sequence.
        dest.writeString(this.birthday);
        dest.writeString(this.sex);
        dest.writeString(this.typeEn);
        dest.writeString(this.issueDate);
        dest.writeString(this.type);
        dest.writeString(this.countryCode);
        dest.writeString(this.firstName);
        dest.writeString(this.firstNameEn);
        dest.writeString(this.passportNation);
        dest.writeString(this.nationalityId);
        dest.writeString(this.birthPlace);
        dest.writeString(this.validity);
        dest.writeString(this.name);
        dest.writeString(this.lastNameEn);
        dest.writeString(this.passportNumber);
        dest.writeString(this.lastName);
        dest.writeString(this.issuePlace);
        dest.writeString(this.passportLine1);
        dest.writeString(this.passportLine2);
    }

    /**
     * The body is empty because the field initializers already set every value to "". Gson runs
     * them through this constructor before filling in the keys present in the JSON.
     */
    public PassportRecognizeInfo() {

    }

    /**
     * The field initializers still run before this body, but every field is then overwritten by
     * readString. A null that was written therefore comes back as null rather than "".
     */
    protected PassportRecognizeInfo(Parcel in) {
        this.birthday = in.readString();
        this.sex = in.readString();
        this.typeEn = in.readString();
        this.issueDate = in.readString();
        this.type = in.readString();
        this.countryCode = in.readString();
        this.firstName = in.readString();
        this.firstNameEn = in.readString();
        this.passportNation = in.readString();
        this.nationalityId = in.readString();
        this.birthPlace = in.readString();
        this.validity = in.readString();
        this.name = in.readString();
        this.lastNameEn = in.readString();
        this.passportNumber = in.readString();
        this.lastName = in.readString();
        this.issuePlace = in.readString();
        this.passportLine1 = in.readString();
        this.passportLine2 = in.readString();
    }

    /**
     * Platform hook that rebuilds instances from a Parcel through the protected constructor.
     * newArray only creates an empty array of the given size.
     */
    public static final Creator<PassportRecognizeInfo> CREATOR = new Creator<PassportRecognizeInfo>() {
        @Override
        public PassportRecognizeInfo createFromParcel(Parcel source) {
            return new PassportRecognizeInfo(source);
        }

        @Override
        public PassportRecognizeInfo[] newArray(int size) {
            return new PassportRecognizeInfo[size];
        }
    };
}
