/*
 * Holds one traveller record as Android Parcelable data: dozens of string fields that start as
 * empty strings, three boolean flags, a Papers wrapper around a list of BunkPrice.Paper, and a
 * list of Chinesepinyin name/value pairs. Callers fill it through the setters. getDisplayName and
 * isChild derive values from the stored fields. writeToParcel flattens every field in one fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in exactly that
 * order. The two nested types follow the same pattern, so the whole object graph can cross a
 * Parcel boundary.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltemex.module.entity.ButtonEntity;

import java.util.ArrayList;

public class PsJson implements ButtonEntity, Parcelable {

    /**
     * Public lower-case string constants; the class itself only stores and returns countrytype
     * through its plain accessor and never compares it against these values.
     */
    public static final String Passenger_Country_type_Domestic = "domestic";
    public static final String Passenger_Country_type_International = "international";
    /**
     * Each String field starts as "" so a freshly constructed object never returns null from its
     * getters, but a setter can store null and a parcel round trip keeps it, because writeString
     * of null makes readString return null.
     */
    private String psid = "";
    private String name = "";
    private String idcard = "";
    private String idtype = "";
    private String itn = "";
    private String type = "";
    private String birthday = "";
    private String countrytype = "";
    private String validdate = "";
    private String nationality = "";
    private String nationalityid = "";
    private String gender = "";
    private String id = "";
    private String phone = "";
    private String phonecode = "";
    private String pinyin = "";
    private String gt = "";
    private String jianpin = "";
    private String myself = "";
    private String common = "";
    private String select = "";
    private String tip = "";
    private String sourceType = "";
    /**
     * Starts as null, unlike the string fields; writeParcelable writes a null marker for it, and
     * readParcelable then gives null back, so null survives parcelling.
     */
    private Papers papers;
    /**
     * Also null by default; writeTypedList of null writes a -1 count, and createTypedArrayList
     * turns that back into null rather than an empty list.
     */
    private ArrayList<Chinesepinyin> chinesepinyin;
    private String scode = "";
    private String errordesc = "";
    private String lastn = "";
    private String cn = "";
    private String ename = "";
    private String elastn = "";
    private String en = "";
    private boolean isSelected = false; //traveller 是否被选中
    /**
     * These three flags are parcelled as single bytes (1 for true, 0 for false) and restored by
     * testing the byte against 0.
     */
    private boolean isnew = false;
    private boolean isEmpty = false;
    private String extraCardId = "";
    private String extraCardName = "";
    private String extraCardNo = "";
    private String extraCdid = "";
    private String servicetype = "";
    private String extraPsid = "";
    private String selectedPaperId = "";

    /**
     * Leaves every field at its declared default: empty strings, null papers and chinesepinyin,
     * and false flags.
     */
    public PsJson() {

    }

    public String getBirthday() {
        return birthday;
    }

    public ArrayList<Chinesepinyin> getChinesepinyin() {
        return chinesepinyin;
    }

    public String getCn() {
        return cn;
    }

    public String getCommon() {
        return common;
    }

    public String getCountrytype() {
        return countrytype;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so the Chinese-style name wins whenever
     * it has any text and ename is the fallback; for example name "" with ename "AB/CD" returns
     * "AB/CD", and if both are empty the result is ename, which may be "" or null.
     */
    public String getDisplayName() {
        if (!TextUtils.isEmpty(name)) {
            return name;
        } else {
            return ename;
        }
    }

    public String getElastn() {
        return elastn;
    }

    public String getEn() {
        return en;
    }

    public String getEname() {
        return ename;
    }

    public String getErrordesc() {
        return errordesc;
    }

    public String getExtraCardId() {
        return extraCardId;
    }

    public String getExtraCardName() {
        return extraCardName;
    }

    public String getExtraCardNo() {
        return extraCardNo;
    }

    public String getExtraCdid() {
        return extraCdid;
    }

    public String getExtraPsid() {
        return extraPsid;
    }

    public String getGender() {
        return gender;
    }

    public String getGt() {
        return gt;
    }

    public String getId() {
        return id;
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

    public String getJianpin() {
        return jianpin;
    }

    /**
     * Returns the wrapper object, not the list inside it; it is null until setJsonPapers is called
     * or a non-null value is read from a parcel, so callers must check before calling getPaper.
     */
    public Papers getJsonPapers() {
        return papers;
    }

    public String getLastn() {
        return lastn;
    }

    public String getMyself() {
        return myself;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNationalityid() {
        return nationalityid;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhonecode() {
        return phonecode;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getPsid() {
        return psid;
    }

    public String getScode() {
        return scode;
    }

    public String getSelect() {
        return select;
    }

    public String getSelectedPaperId() {
        return selectedPaperId;
    }

    public String getServicetype() {
        return servicetype;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getTip() {
        return tip;
    }

    public String getType() {
        return type;
    }

    public String getValiddate() {
        return validdate;
    }

    /**
     * Returns false early for a null or empty type so toUpperCase is never called on null;
     * otherwise the comparison is case-insensitive, so "chd", "Chd" and "CHD" all count as a child
     * and "ADT" or "CHD " (with a space) do not.
     */
    public boolean isChild() {
        if (TextUtils.isEmpty(type)) {
            return false;
        }

        if (type.toUpperCase().equals("CHD")) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Reports only the flag set by setEmpty or restored from a parcel; it does not look at whether
     * the other fields hold any data.
     */
    public boolean isEmpty() {
        return isEmpty;
    }

    public boolean isIsnew() {
        return isnew;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setChinesepinyin(ArrayList<Chinesepinyin> chinesepinyin) {
        this.chinesepinyin = chinesepinyin;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public void setCommon(String common) {
        this.common = common;
    }

    public void setCountrytype(String countrytype) {
        this.countrytype = countrytype;
    }

    public void setElastn(String elastn) {
        this.elastn = elastn;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public void setErrordesc(String errordesc) {
        this.errordesc = errordesc;
    }

    public void setExtraCardId(String extraCardId) {
        this.extraCardId = extraCardId;
    }

    public void setExtraCardName(String extraCardName) {
        this.extraCardName = extraCardName;
    }

    public void setExtraCardNo(String extraCardNo) {
        this.extraCardNo = extraCardNo;
    }

    public void setExtraCdid(String extraCdid) {
        this.extraCdid = extraCdid;
    }

    public void setExtraPsid(String extraPsid) {
        this.extraPsid = extraPsid;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public void setIsnew(boolean isnew) {
        this.isnew = isnew;
    }

    public void setItn(String itn) {
        this.itn = itn;
    }

    public void setJianpin(String jianpin) {
        this.jianpin = jianpin;
    }

    public void setJsonPapers(Papers papers) {
        this.papers = papers;
    }

    public void setLastn(String lastn) {
        this.lastn = lastn;
    }

    public void setMyself(String myself) {
        this.myself = myself;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNationalityid(String nationalityid) {
        this.nationalityid = nationalityid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhonecode(String phonecode) {
        this.phonecode = phonecode;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPsid(String psid) {
        this.psid = psid;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSelectedPaperId(String selectedPaperId) {
        this.selectedPaperId = selectedPaperId;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValiddate(String validdate) {
        this.validdate = validdate;
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable wrapper around one list of BunkPrice.Paper entries; its whole parcelled form is
     * that typed list, so the element type must supply the CREATOR used when reading it back.
     */
    public static class Papers implements Parcelable {
        /**
         * Lets readParcelable and typed-list readers rebuild a Papers by calling the protected
         * Parcel constructor, and allocates arrays of the right type.
         */
        public static final Creator<Papers> CREATOR = new Creator<Papers>() {
            @Override
            public Papers createFromParcel(Parcel in) {
                return new Papers(in);
            }

            @Override
            public Papers[] newArray(int size) {
                return new Papers[size];
            }
        };
        /**
         -- 证件列表papers
         */
        private ArrayList<BunkPrice.Paper> paper;

        public Papers() {
        }

        public ArrayList<BunkPrice.Paper> getPaper() {
            return paper;
        }

        public void setPaper(ArrayList<BunkPrice.Paper> paper) {
            this.paper = paper;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes a count followed by each element, or -1 when the list is null; the
            // constructor below must read with the matching typed-list call.
            dest.writeTypedList(this.paper);
        }

        protected Papers(Parcel in) {
            // Mirrors writeToParcel: a -1 count yields null, otherwise a new ArrayList filled by
            // BunkPrice.Paper.CREATOR.
            this.paper = in.createTypedArrayList(BunkPrice.Paper.CREATOR);
        }


    }

    /**
     * Parcelable name/value pair; PsJson keeps a list of these and parcels it with writeTypedList.
     */
    public static class Chinesepinyin implements Parcelable {
        public static final Creator<Chinesepinyin> CREATOR = new Creator<Chinesepinyin>() {
            @Override
            public Chinesepinyin createFromParcel(Parcel in) {
                return new Chinesepinyin(in);
            }

            @Override
            public Chinesepinyin[] newArray(int size) {
                return new Chinesepinyin[size];
            }
        };
        /**
         -- 拼音chinesepinyin
         */
        private String name;
        private String value;

        public Chinesepinyin() {
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes name before value; the Parcel constructor reads in that same order, so swapping
         * either side alone would exchange the two values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.value);
        }

        protected Chinesepinyin(Parcel in) {
            this.name = in.readString();
            this.value = in.readString();
        }


    }

    /**
     * Rebuilds the object from a parcel in the exact order writeToParcel wrote it: 23 strings from
     * psid to sourceType, then papers, then the chinesepinyin list, then 7 strings from scode to
     * en, then the three flag bytes, then 7 strings from extraCardId to selectedPaperId. A field
     * added, removed or moved on only one side shifts every later read onto the wrong field.
     */
    protected PsJson(Parcel in) {
        this.psid = in.readString();
        this.name = in.readString();
        this.idcard = in.readString();
        this.idtype = in.readString();
        this.itn = in.readString();
        this.type = in.readString();
        this.birthday = in.readString();
        this.countrytype = in.readString();
        this.validdate = in.readString();
        this.nationality = in.readString();
        this.nationalityid = in.readString();
        this.gender = in.readString();
        this.id = in.readString();
        this.phone = in.readString();
        this.phonecode = in.readString();
        this.pinyin = in.readString();
        this.gt = in.readString();
        this.jianpin = in.readString();
        this.myself = in.readString();
        this.common = in.readString();
        this.select = in.readString();
        this.tip = in.readString();
        this.sourceType = in.readString();
        // readParcelable reads the class name that writeParcelable stored and looks up
        // Papers.CREATOR through this class loader; a null marker gives null.
        this.papers = in.readParcelable(Papers.class.getClassLoader());
        // Uses Chinesepinyin.CREATOR for each element; a -1 count written for a null list gives
        // null here.
        this.chinesepinyin = in.createTypedArrayList(Chinesepinyin.CREATOR);
        this.scode = in.readString();
        this.errordesc = in.readString();
        this.lastn = in.readString();
        this.cn = in.readString();
        this.ename = in.readString();
        this.elastn = in.readString();
        this.en = in.readString();
        // Each flag was written as one byte, so any non-zero value reads as true.
        this.isSelected = in.readByte() != 0;
        this.isnew = in.readByte() != 0;
        this.isEmpty = in.readByte() != 0;
        this.extraCardId = in.readString();
        this.extraCardName = in.readString();
        this.extraCardNo = in.readString();
        this.extraCdid = in.readString();
        this.servicetype = in.readString();
        this.extraPsid = in.readString();
        this.selectedPaperId = in.readString();
    }

    /**
     * Writes every field in the fixed order that the Parcel constructor reads; keep both methods
     * in step when changing the field set.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.psid);
        dest.writeString(this.name);
        dest.writeString(this.idcard);
        dest.writeString(this.idtype);
        dest.writeString(this.itn);
        dest.writeString(this.type);
        dest.writeString(this.birthday);
        dest.writeString(this.countrytype);
        dest.writeString(this.validdate);
        dest.writeString(this.nationality);
        dest.writeString(this.nationalityid);
        dest.writeString(this.gender);
        dest.writeString(this.id);
        dest.writeString(this.phone);
        dest.writeString(this.phonecode);
        dest.writeString(this.pinyin);
        dest.writeString(this.gt);
        dest.writeString(this.jianpin);
        dest.writeString(this.myself);
        dest.writeString(this.common);
        dest.writeString(this.select);
        dest.writeString(this.tip);
        dest.writeString(this.sourceType);
        // Stores the class name before the Papers data so the reader can find Papers.CREATOR;
        // flags are passed on unchanged.
        dest.writeParcelable(this.papers, flags);
        dest.writeTypedList(this.chinesepinyin);
        dest.writeString(this.scode);
        dest.writeString(this.errordesc);
        dest.writeString(this.lastn);
        dest.writeString(this.cn);
        dest.writeString(this.ename);
        dest.writeString(this.elastn);
        dest.writeString(this.en);
        // Parcel has no boolean writer used here, so each flag becomes a byte 1 or 0.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isnew ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEmpty ? (byte) 1 : (byte) 0);
        dest.writeString(this.extraCardId);
        dest.writeString(this.extraCardName);
        dest.writeString(this.extraCardNo);
        dest.writeString(this.extraCdid);
        dest.writeString(this.servicetype);
        dest.writeString(this.extraPsid);
        dest.writeString(this.selectedPaperId);
    }

    /**
     * Entry point used by Parcel and Bundle readers to rebuild a PsJson through the protected
     * constructor and to create typed arrays.
     */
    public static final Parcelable.Creator<PsJson> CREATOR = new Parcelable.Creator<PsJson>() {
        @Override
        public PsJson createFromParcel(Parcel source) {
            return new PsJson(source);
        }

        @Override
        public PsJson[] newArray(int size) {
            return new PsJson[size];
        }
    };
}
