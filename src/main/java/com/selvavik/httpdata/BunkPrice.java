/*
 * Bundles many string fields and nested records into one Android Parcelable graph so the whole
 * structure can pass through a Parcel. The nested records cover options, rules, person entries
 * with identity papers, addresses, post modes, invoice titles and option items. Data enters
 * through setters, or for tk_ct and Invoice through Gson field mapping, and leaves through
 * writeToParcel; each type's Parcel constructor, reached through its CREATOR, reads it back. Every
 * parcel layout is positional, and the outer layout embeds the nested ones, so reordering a nested
 * write shifts everything read after it. InsureItem.setInsureGroup flattens a chosen InsureGroup
 * into the item, and Paper's getters turn null strings into "" before equals compares them.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.KeyValuePair;
import com.peltemex.module.entity.ButtonEntity;
import com.selvavik.httpdata.ticket.TicketOrderDetail;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The superclass owns the first section of the parcel and every field here follows it. Most String
 * fields start as "", so a freshly built instance returns empty strings rather than null. A setter
 * or a parcel read can still store null in them.
 */
public class BunkPrice extends BaseData {

//通用
    private String inside_code = "";

    public String getInside_code() {
        return inside_code;
    }

    public void setInside_code(String inside_code) {
        this.inside_code = inside_code;
    }

    /**
     * The run from msg to ct is parcelled in exactly this declaration order, directly after
     * inside_code. Adding, removing or moving one here means changing writeToParcel and
     * BunkPrice(Parcel) at the same position, or every later read takes the wrong value.
     */
    private String msg = "";
    private String single = "";
    private String votes = "";
    /**
     * This field is read and written only through getCom and setCom; no accessor carries the
     * field's own name.
     */
    private String companyCode = "";
    private String no = "";
    private String date = "";
    private String st = "";
    private String et = "";
    private String sc = "";
    private String ec = "";
    private String s = "";
    private String e = "";
    private String shz = "";
    private String ehz = "";
    private String t = "";
    private String bc = "";
    private String ct = "";

    /**
     * Both cash-back strings are parcelled after safeurl near the end of writeToParcel, not beside
     * the fields declared around them. Declaration order never decides parcel position in this
     * class.
     */
    private String cashBackName = "";
    private String cashBackUrl = "";

    public String getCashBackName() {
        return cashBackName;
    }

    public void setCashBackName(String cashBackName) {
        this.cashBackName = cashBackName;
    }

    public String getCashBackUrl() {
        return cashBackUrl;
    }

    public void setCashBackUrl(String cashBackUrl) {
        this.cashBackUrl = cashBackUrl;
    }

    //保险扩展
    public static class insure implements Parcelable {
        /**
         * The outer object holds one instance as myInSure next to the separate isInSure flag. The
         * two are set and parcelled independently, so changing one never updates the other.
         */
        private String title = "";
        private String price = "";
        /**
         * Parcelled as one byte, 1 for true and 0 for false, and read back as true for any
         * non-zero byte.
         */
        private boolean isSelect = false;
        private String txt = "";

        /**
         * The field initializers already give every string "" and the flag false, so this
         * constructor needs no body.
         */
        public insure() {
        }

        public String getTxt() {

            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Returns 0 because the written values are only strings and bytes, none of them file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The layout is title, price, the flag byte, then txt; insure(Parcel) must read the same
         * four values in the same sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.price);
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
            dest.writeString(this.txt);
        }

        /**
         * Any swap between this read order and writeToParcel shifts every later read, including
         * the fields the outer parcel stores after this object.
         */
        protected insure(Parcel in) {
            this.title = in.readString();
            this.price = in.readString();
            this.isSelect = in.readByte() != 0;
            this.txt = in.readString();
        }

        /**
         * Android looks this static field up by name when rebuilding instances, including when the
         * outer class calls readParcelable with this class's loader.
         */
        public static final Creator<insure> CREATOR = new Creator<insure>() {
            @Override
            public insure createFromParcel(Parcel source) {
                return new insure(source);
            }

            @Override
            public insure[] newArray(int size) {
                // Only allocates the array; every slot stays null until the caller fills it.
                return new insure[size];
            }
        };
    }

    //保险
    private insure myInSure = new insure();
    private boolean isInSure = false;

    //退改 规则
    public static class rule implements Parcelable {
        /**
         * desc has no initializer. Only the public no-argument constructor sets it to "", so an
         * instance rebuilt by rule(Parcel) holds whatever string was written, null included. The
         * outer object keeps one rule as myRule beside the separate isRule flag.
         */
        private String desc;
        private boolean rfnd;
        private boolean chg;
        private boolean reschd;

        public boolean isRfnd() {
            return rfnd;
        }

        public void setRfnd(boolean rfnd) {
            this.rfnd = rfnd;
        }

        public boolean isChg() {
            return chg;
        }

        public void setChg(boolean chg) {
            this.chg = chg;
        }

        public boolean isReschd() {
            return reschd;
        }

        public void setReschd(boolean reschd) {
            this.reschd = reschd;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * This is the only place that gives desc its "" default.
         */
        public rule() {
            desc = "";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The layout is desc, then rfnd, chg and reschd as one byte each, in that order, matching
         * rule(Parcel) step for step.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.desc);
            dest.writeByte(this.rfnd ? (byte) 1 : (byte) 0);
            dest.writeByte(this.chg ? (byte) 1 : (byte) 0);
            dest.writeByte(this.reschd ? (byte) 1 : (byte) 0);
        }

        /**
         * Each boolean comes back true for any non-zero byte, so only the writer's 1 or 0 encoding
         * is relied on.
         */
        protected rule(Parcel in) {
            this.desc = in.readString();
            this.rfnd = in.readByte() != 0;
            this.chg = in.readByte() != 0;
            this.reschd = in.readByte() != 0;
        }

        /**
         * Found by name when the outer parcel reaches myRule through readParcelable.
         */
        public static final Creator<rule> CREATOR = new Creator<rule>() {
            @Override
            public rule createFromParcel(Parcel source) {
                return new rule(source);
            }

            @Override
            public rule[] newArray(int size) {
                return new rule[size];
            }
        };
    }

    /**
     * setMyRule replaces this object wholesale. After a parcel round trip it is whatever
     * readParcelable returned, which is null if null was written.
     */
    private rule myRule = new rule();
    /**
     * Not derived from myRule's contents; callers set it through setRule, and it is parcelled
     * right after the rule object.
     */
    private boolean isRule = false;
    /**
     * Parcelled after isRule and just before the listPS section.
     */
    private String rettxt = "";

    //乘机人
    public static class ps implements ButtonEntity, Parcelable {
        /**
         * Every String from psid through ename, plus elastn, en and selectedPaperId, starts as "".
         * showType, recommendIDType, seq, recentType and selectedPaper have no initializer and
         * stay null until set or read from a parcel.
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
         * getUncommons hands out this list itself widened to List, so callers that add to it
         * change this record. setUncommons still requires an ArrayList.
         */
        private ArrayList<KeyValuePair> uncommons = new ArrayList<>();
        /**
         * The papers are parcelled inside this record through writeTypedList, so Paper's own
         * layout becomes part of this record's layout and of the outer one.
         */
        private ArrayList<Paper> papers = new ArrayList<>();
        private String scode = "";
        private String errordesc = "";
        private String lastn = "";
        private String cn = "";
        private String ename = "";

        public String getElastn() {
            return elastn;
        }

        public void setElastn(String elastn) {
            this.elastn = elastn;
        }

        public String getEn() {
            return en;
        }

        public void setEn(String en) {
            this.en = en;
        }

        /**
         * These fields are declared after their accessors but parcelled right after ename and
         * before the three flags.
         */
        private String elastn = "";
        private String en = "";

        public String getLastn() {
            return lastn;
        }

        public void setLastn(String lastn) {
            this.lastn = lastn;
        }

        public String getCn() {
            return cn;
        }

        public void setCn(String cn) {
            this.cn = cn;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        private boolean isSelected = false;//是否是被选中的  用来接收 已选状态的

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        private boolean isnew = false;//新增乘机人状态

        public boolean isIsnew() {
            return isnew;
        }

        public void setIsnew(boolean isnew) {
            this.isnew = isnew;
        }

        private boolean isEmpty = false;//记录新增空的乘机人情况
        /**
         * selectedPaperId and selectedPaper have separate setters and sit at different parcel
         * positions, the id first. Setting one leaves the other unchanged.
         */
        private String selectedPaperId = "";

        public boolean isEmpty() {
            return isEmpty;
        }

        public void setEmpty(boolean empty) {
            isEmpty = empty;
        }

        public String getScode() {
            return scode;
        }

        public void setScode(String scode) {
            this.scode = scode;
        }

        public String getErrordesc() {
            return errordesc;
        }

        public void setErrordesc(String errordesc) {
            this.errordesc = errordesc;
        }

        public String getGt() {
            return gt;
        }

        public void setGt(String gt) {
            this.gt = gt;
        }

        public String getJianpin() {
            return jianpin;
        }

        public void setJianpin(String jianpin) {
            this.jianpin = jianpin;
        }

        public String getMyself() {
            return myself;
        }

        public void setMyself(String myself) {
            this.myself = myself;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhonecode() {
            return phonecode;
        }

        public void setPhonecode(String phonecode) {
            this.phonecode = phonecode;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public ArrayList<Paper> getPapers() {
            return papers;
        }

        public void setPapers(ArrayList<Paper> papers) {
            this.papers = papers;
        }

        public String getCommon() {
            return common;
        }

        public void setCommon(String common) {
            this.common = common;
        }

        /**
         * Returns the live list, not a copy; a caller holding only this List must build an
         * ArrayList before passing it to setUncommons.
         */
        public List<KeyValuePair> getUncommons() {
            return uncommons;
        }

        public void setUncommons(ArrayList<KeyValuePair> uncommons) {
            this.uncommons = uncommons;
        }

        public String getSelect() {
            return select;
        }

        public void setSelect(String select) {
            this.select = select;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPsid() {
            return psid;
        }

        public void setPsid(String psid) {
            this.psid = psid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getIdtype() {
            return idtype;
        }

        public void setIdtype(String idtype) {
            this.idtype = idtype;
        }

        public String getItn() {
            return itn;
        }

        public void setItn(String itn) {
            this.itn = itn;
        }

        public String getValiddate() {
            return validdate;
        }

        public void setValiddate(String validdate) {
            this.validdate = validdate;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getCountrytype() {
            return countrytype;
        }

        public void setCountrytype(String countrytype) {
            this.countrytype = countrytype;
        }

        public String getNationality() {
            return nationality;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public String getNationalityid() {
            return nationalityid;
        }

        public void setNationalityid(String nationalityid) {
            this.nationalityid = nationalityid;
        }

        /**
         * Returns true only when type, upper-cased with the default locale, equals "CHD". For
         * example "chd" or "Chd" give true. A null or "" type returns false before toUpperCase is
         * reached, and any other text gives false.
         */
        public boolean isChild() {
            if (TextUtils.isEmpty(type)) {
                return false;
            }
            return type.toUpperCase().equals("CHD");
        }

        /**
         * Public and null by default; parcelled after selectedPaper together with recommendIDType.
         */
        public String showType;

        public String recommendIDType;
        /**
         * seq and recentType start as null and are the last two values this record writes to the
         * parcel.
         */
        private String seq;

        public String getSeq() {
            return seq;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public String getRecentType() {
            return recentType;
        }

        public void setRecentType(String recentType) {
            this.recentType = recentType;
        }

        private String recentType;


        /**
         * Falls back to ename only when name is null or empty. For example, name "" with ename "A
         * B" returns "A B". If both are empty the result is ename as stored, "" or null.
         */
        public String getDisplayName() {
            if (!TextUtils.isEmpty(name)) {
                return name;
            } else {
                return ename;
            }
        }

        /**
         * The nested papers and selectedPaper write only strings, bytes and an int, so no
         * descriptor flag is reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes forty values, and the order here, not the declaration order, is the contract with
         * ps(Parcel). elastn and en follow ename, the three flags follow en, and selectedPaperId
         * and selectedPaper come before showType.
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
            // writeTypedList writes the element count and then each element through its own
            // writeToParcel; a null list is written as a -1 count.
            dest.writeTypedList(this.uncommons);
            dest.writeTypedList(this.papers);
            dest.writeString(this.scode);
            dest.writeString(this.errordesc);
            dest.writeString(this.lastn);
            dest.writeString(this.cn);
            dest.writeString(this.ename);
            dest.writeString(this.elastn);
            dest.writeString(this.en);
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isnew ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isEmpty ? (byte) 1 : (byte) 0);
            dest.writeString(this.selectedPaperId);
            // writeParcelable records the Paper's class name before its fields, so the reader can
            // find Paper.CREATOR; a null selectedPaper is written as a null marker and read back
            // as null.
            dest.writeParcelable(this.selectedPaper, flags);
            dest.writeString(this.showType);
            dest.writeString(this.recommendIDType);
            dest.writeString(this.seq);
            dest.writeString(this.recentType);
        }

        /**
         * Leaves every field at its initializer so a new record can be filled through setters.
         */
        public ps() {
        }

        /**
         * Reads the forty values in the same sequence writeToParcel wrote them.
         */
        protected ps(Parcel in) {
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
            // createTypedArrayList builds a new ArrayList with the given creator, or returns null
            // when the stored count was -1.
            this.uncommons = in.createTypedArrayList(KeyValuePair.CREATOR);
            this.papers = in.createTypedArrayList(Paper.CREATOR);
            this.scode = in.readString();
            this.errordesc = in.readString();
            this.lastn = in.readString();
            this.cn = in.readString();
            this.ename = in.readString();
            this.elastn = in.readString();
            this.en = in.readString();
            this.isSelected = in.readByte() != 0;
            this.isnew = in.readByte() != 0;
            this.isEmpty = in.readByte() != 0;
            this.selectedPaperId = in.readString();
            // Passing Paper's class loader lets the class name stored by writeParcelable be
            // resolved when selectedPaper is rebuilt.
            this.selectedPaper = in.readParcelable(Paper.class.getClassLoader());
            this.showType = in.readString();
            this.recommendIDType = in.readString();
            this.seq = in.readString();
            this.recentType = in.readString();
        }

        /**
         * The outer BunkPrice passes this creator to readTypedList and createTypedArrayList for
         * listPS and selectPSList.
         */
        public static final Parcelable.Creator<ps> CREATOR = new Parcelable.Creator<ps>() {
            @Override
            public ps createFromParcel(Parcel source) {
                return new ps(source);
            }

            @Override
            public ps[] newArray(int size) {
                return new ps[size];
            }
        };

        /**
         * Declared after the constructors, yet parcelled between selectedPaperId and showType.
         */
        private Paper selectedPaper;

        /**
         * Returns the stored Paper itself, not an entry looked up from papers; nothing here keeps
         * the two consistent.
         */
        public Paper getSelectedPaper() {
            return selectedPaper;
        }

        public void setSelectedPaper(Paper selectedPaper) {
            this.selectedPaper = selectedPaper;
        }

        public String getSelectedPaperId() {
            return selectedPaperId;
        }

        public void setSelectedPaperId(String selectedPaperId) {
            this.selectedPaperId = selectedPaperId;
        }
    }

    //乘机人
    private List<ps> listPS = new LinkedList<>();

    //配送
    public static class tk_ct implements Parcelable {
        private String id = "";
        @SerializedName("ctid")
        private String ctid = "";
        @SerializedName("name")
        private String name = "";
        @SerializedName("phone")
        private String phone = "";
        @SerializedName("address")
        private String addr = "";
        @SerializedName("code")
        private String postcode = "";
        /**
         * Kept as the raw string; isDefault() and setDefault(boolean) translate it to and from a
         * boolean. With no initializer it stays null until set, mapped or read from a parcel.
         */
        @SerializedName("default")
        private String isDefault;
        @SerializedName("citys")
        private String citys = "";
        @SerializedName("cityids")
        private String cityids = "";
        @SerializedName("select")
        private String select = "";
        @SerializedName("tip")
        private String tip = "";
        @SerializedName("type")
        private String type = "";
        /**
         * Local selection state that no annotation maps to a JSON key. It is parcelled last, as
         * one byte.
         */
        private boolean isSelected = false;//是否是被选中的  用来接收 已选状态的

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCtid() {
            return ctid;
        }

        public void setCtid(String ctid) {
            this.ctid = ctid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getPostcode() {
            return postcode;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }

        /**
         * Returns true only for the exact string "1". A null or "" value short-circuits to false,
         * and values such as "0", "true" or " 1" also give false.
         */
        public boolean isDefault() {
            if (TextUtils.isEmpty(isDefault)) {
                return false;
            } else {
                return isDefault.equals("1") ? true : false;
            }
        }

        /**
         * Stores "1" for true and "0" for false, so the value isDefault() reports survives; a null
         * value, once replaced here, is never restored.
         */
        public void setDefault(boolean bool) {
            if (bool) {
                isDefault = "1";
            } else {
                isDefault = "0";
            }
        }

        public String getCitys() {
            return citys;
        }

        public void setCitys(String citys) {
            this.citys = citys;
        }

        public String getCityids() {
            return cityids;
        }

        public void setCityids(String cityids) {
            this.cityids = cityids;
        }

        public String getSelect() {
            return select;
        }

        public void setSelect(String select) {
            this.select = select;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the raw isDefault string, so null or any other stored text comes back unchanged.
         * The layout is twelve strings, then the selection byte.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.ctid);
            dest.writeString(this.name);
            dest.writeString(this.phone);
            dest.writeString(this.addr);
            dest.writeString(this.postcode);
            dest.writeString(this.isDefault);
            dest.writeString(this.citys);
            dest.writeString(this.cityids);
            dest.writeString(this.select);
            dest.writeString(this.tip);
            dest.writeString(this.type);
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        }

        public tk_ct() {
        }

        /**
         * Reads the twelve strings and the flag in the exact write order; isDefault comes back as
         * written, not as "0" or "1".
         */
        protected tk_ct(Parcel in) {
            this.id = in.readString();
            this.ctid = in.readString();
            this.name = in.readString();
            this.phone = in.readString();
            this.addr = in.readString();
            this.postcode = in.readString();
            this.isDefault = in.readString();
            this.citys = in.readString();
            this.cityids = in.readString();
            this.select = in.readString();
            this.tip = in.readString();
            this.type = in.readString();
            this.isSelected = in.readByte() != 0;
        }

        /**
         * Used by tkget's Parcel constructor to rebuild ctList.
         */
        public static final Parcelable.Creator<tk_ct> CREATOR = new Parcelable.Creator<tk_ct>() {
            @Override
            public tk_ct createFromParcel(Parcel source) {
                return new tk_ct(source);
            }

            @Override
            public tk_ct[] newArray(int size) {
                return new tk_ct[size];
            }
        };
    }

    //邮寄方式
    public static class PostMode implements Parcelable {
        /**
         * price starts as "0" rather than "", so an untouched mode reports a zero price string. It
         * is never parsed as a number here.
         */
        private String id = "";
        private String title = "";
        private String price = "0";
        private String desc = "";
        private String info = "";
        private String type = "";
        private String update = "";
        private String mode = "";
        private String priceType = "";
        /**
         * The selection flag is parcelled last as one byte, after priceType.
         */
        private boolean isSelect = false;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUpdate() {
            return update;
        }

        public void setUpdate(String update) {
            this.update = update;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getPriceType() {
            return priceType;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The layout is nine strings in declaration order, from id to priceType, then the flag
         * byte.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.price);
            dest.writeString(this.desc);
            dest.writeString(this.info);
            dest.writeString(this.type);
            dest.writeString(this.update);
            dest.writeString(this.mode);
            dest.writeString(this.priceType);
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        }

        public PostMode() {
        }

        /**
         * Must mirror writeToParcel; rebuilt instances keep whatever strings were written, null
         * included, in place of the "" and "0" defaults.
         */
        protected PostMode(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.price = in.readString();
            this.desc = in.readString();
            this.info = in.readString();
            this.type = in.readString();
            this.update = in.readString();
            this.mode = in.readString();
            this.priceType = in.readString();
            this.isSelect = in.readByte() != 0;
        }

        public static final Parcelable.Creator<PostMode> CREATOR = new Parcelable.Creator<PostMode>() {
            @Override
            public PostMode createFromParcel(Parcel source) {
                return new PostMode(source);
            }

            @Override
            public PostMode[] newArray(int size) {
                return new PostMode[size];
            }
        };
    }

    //机票出票投递 接收字段
    public static class tkget implements Parcelable {
        /**
         * The three flags are parcelled first as one byte each, in the order notneed, self, post.
         */
        private boolean notneed;//不需配送
        private boolean self;//是否显示自取
        private boolean post;//是否显示投递
        private String selfaddr = "";
        /**
         * ctList holds tk_ct entries and postmodeList holds PostMode entries. Both are written
         * with writeTypedList and come back as new ArrayLists, or null if null was written.
         */
        private ArrayList<tk_ct> ctList = new ArrayList<>();
        private List<PostMode> postmodeList = new ArrayList<>();
        private String def = "";
        private String tkgetdefault = "";
        private String insuredefault = "";


        public boolean isNotneed() {
            return notneed;
        }

        public void setNotneed(boolean notneed) {
            this.notneed = notneed;
        }

        public boolean isSelf() {
            return self;
        }

        public void setSelf(boolean self) {
            this.self = self;
        }

        public boolean isPost() {
            return post;
        }

        public void setPost(boolean post) {
            this.post = post;
        }

        public String getDef() {
            return def;
        }

        public void setDef(String def) {
            this.def = def;
        }

        public String getTkgetdefault() {
            return tkgetdefault;
        }

        public void setTkgetdefault(String tkgetdefault) {
            this.tkgetdefault = tkgetdefault;
        }

        public String getInsuredefault() {
            return insuredefault;
        }

        public void setInsuredefault(String insuredefault) {
            this.insuredefault = insuredefault;
        }

        public String getSelfaddr() {
            return selfaddr;
        }

        public void setSelfaddr(String selfaddr) {
            this.selfaddr = selfaddr;
        }

        public ArrayList<tk_ct> getCtList() {
            return ctList;
        }

        public void setCtList(ArrayList<tk_ct> ctList) {
            this.ctList = ctList;
        }

        /**
         * Returns the live list; setPostmodeList accepts any List, but a parcel round trip always
         * yields an ArrayList or null.
         */
        public List<PostMode> getPostmodeList() {
            return postmodeList;
        }

        public void setPostmodeList(List<PostMode> postmodeList) {
            this.postmodeList = postmodeList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The layout is the three flag bytes, selfaddr, ctList, postmodeList, then def,
         * tkgetdefault and insuredefault.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.notneed ? (byte) 1 : (byte) 0);
            dest.writeByte(this.self ? (byte) 1 : (byte) 0);
            dest.writeByte(this.post ? (byte) 1 : (byte) 0);
            dest.writeString(this.selfaddr);
            dest.writeTypedList(this.ctList);
            dest.writeTypedList(this.postmodeList);
            dest.writeString(this.def);
            dest.writeString(this.tkgetdefault);
            dest.writeString(this.insuredefault);
        }

        /**
         * Reassigns selfaddr to "" on top of its initializer; notneed, self and post start false.
         */
        public tkget() {
            selfaddr = "";
        }

        /**
         * Reads in write order, and each list's elements are rebuilt through their own creators,
         * so their layouts are part of this one.
         */
        protected tkget(Parcel in) {
            this.notneed = in.readByte() != 0;
            this.self = in.readByte() != 0;
            this.post = in.readByte() != 0;
            this.selfaddr = in.readString();
            this.ctList = in.createTypedArrayList(tk_ct.CREATOR);
            this.postmodeList = in.createTypedArrayList(PostMode.CREATOR);
            this.def = in.readString();
            this.tkgetdefault = in.readString();
            this.insuredefault = in.readString();
        }

        public static final Creator<tkget> CREATOR = new Creator<tkget>() {
            @Override
            public tkget createFromParcel(Parcel source) {
                return new tkget(source);
            }

            @Override
            public tkget[] newArray(int size) {
                return new tkget[size];
            }
        };
    }

    /**
     * As with myInSure and myRule, the flag next to this object is set separately and parcelled
     * immediately after it.
     */
    private tkget myTkget = new tkget();
    /**
     * Set only through setTkget and never derived from myTkget's own flags.
     */
    private boolean isTkget = false;

    /**
     * Five text fields, parcelled in the order ticketinfo, passinfo, insureinfo, tkgetinfo,
     * ruleinfo; their accessors appear in a different order.
     */
    public static class info implements Parcelable {
        private String ticketinfo = "";
        private String passinfo = "";
        private String insureinfo = "";
        private String tkgetinfo = "";
        private String ruleinfo = "";

        public String getInsureinfo() {
            return insureinfo;
        }

        public void setInsureinfo(String insureinfo) {
            this.insureinfo = insureinfo;
        }

        public String getTicketinfo() {
            return ticketinfo;
        }

        public void setTicketinfo(String ticketinfo) {
            this.ticketinfo = ticketinfo;
        }

        public String getPassinfo() {
            return passinfo;
        }

        public void setPassinfo(String passinfo) {
            this.passinfo = passinfo;
        }

        public String getTkgetinfo() {
            return tkgetinfo;
        }

        public void setTkgetinfo(String tkgetinfo) {
            this.tkgetinfo = tkgetinfo;
        }

        public String getRuleinfo() {
            return ruleinfo;
        }

        public void setRuleinfo(String ruleinfo) {
            this.ruleinfo = ruleinfo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The layout is five strings; info(Parcel) reads them back at the same positions.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ticketinfo);
            dest.writeString(this.passinfo);
            dest.writeString(this.insureinfo);
            dest.writeString(this.tkgetinfo);
            dest.writeString(this.ruleinfo);
        }

        public info() {
        }

        protected info(Parcel in) {
            this.ticketinfo = in.readString();
            this.passinfo = in.readString();
            this.insureinfo = in.readString();
            this.tkgetinfo = in.readString();
            this.ruleinfo = in.readString();
        }

        public static final Parcelable.Creator<info> CREATOR = new Parcelable.Creator<info>() {
            @Override
            public info createFromParcel(Parcel source) {
                return new info(source);
            }

            @Override
            public info[] newArray(int size) {
                return new info[size];
            }
        };
    }

    /**
     * Parcelled after isTkget and before listAppends; setMyInfo replaces it wholesale.
     */
    private info myInfo = new info();
    /**
     * Written with writeTypedList and read with createTypedArrayList, so a null list comes back
     * null and a non-null one comes back as a new ArrayList.
     */
    private ArrayList<TicketOrderDetail.Append> listAppends = new ArrayList<>();

    /**
     * Returns the live list widened to List, while setListAppends still demands an ArrayList.
     */
    public List<TicketOrderDetail.Append> getListAppends() {
        return listAppends;
    }

    public void setListAppends(ArrayList<TicketOrderDetail.Append> listAppends) {
        this.listAppends = listAppends;
    }


    /**
     * 发票报销凭证 数据源
     */
    public static class Invoice implements Parcelable {
        /**
         * When Gson maps this record, mDefault comes from the "isDefault" key, contactinfo from
         * "contactInfo", bankcard from "bankcardInfo" and taxcode from "taxCode". The other
         * annotated keys match their field names.
         */
        @SerializedName("id")
        private String id = "";
        @SerializedName("name")
        private String name = "";
        @SerializedName("contactInfo")
        private String contactinfo = "";
        /**
         * Starts as "0" while the other strings start as "". getmDefault returns the raw string
         * with no boolean translation, unlike tk_ct.isDefault().
         */
        @SerializedName("isDefault")
        private String mDefault = "0";
        @SerializedName("taxCode")
        private String taxcode = "";
        @SerializedName("bankcardInfo")
        private String bankcard = "";
        @SerializedName("type")
        private String type = "";
        @SerializedName("address")
        private String address = "";
        @SerializedName("tel")
        private String tel = "";
        @SerializedName("openbank")
        private String openbank = "";
        @SerializedName("bankno")
        private String bankno = "";

        private boolean isSelected = false;//是否是被选中的  用来接收 已选状态的

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContactinfo() {
            return contactinfo;
        }

        public void setContactinfo(String contactinfo) {
            this.contactinfo = contactinfo;
        }

        /**
         * Returns the stored string as is; a mapped or parcelled null is passed through unchanged.
         */
        public String getmDefault() {
            return mDefault;
        }

        public void setmDefault(String mDefault) {
            this.mDefault = mDefault;
        }

        public String getTaxcode() {
            return taxcode;
        }

        public void setTaxcode(String taxcode) {
            this.taxcode = taxcode;
        }

        public String getBankcard() {
            return bankcard;
        }

        public void setBankcard(String bankcard) {
            this.bankcard = bankcard;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getOpenbank() {
            return openbank;
        }

        public void setOpenbank(String openbank) {
            this.openbank = openbank;
        }

        public String getBankno() {
            return bankno;
        }

        public void setBankno(String bankno) {
            this.bankno = bankno;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes eleven strings in declaration order, then the selection byte.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.contactinfo);
            dest.writeString(this.mDefault);
            dest.writeString(this.taxcode);
            dest.writeString(this.bankcard);
            dest.writeString(this.type);
            dest.writeString(this.address);
            dest.writeString(this.tel);
            dest.writeString(this.openbank);
            dest.writeString(this.bankno);
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        }

        public Invoice() {
        }

        /**
         * Reads back the same twelve values in order; mDefault gets whatever was written, not the
         * "0" default.
         */
        protected Invoice(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.contactinfo = in.readString();
            this.mDefault = in.readString();
            this.taxcode = in.readString();
            this.bankcard = in.readString();
            this.type = in.readString();
            this.address = in.readString();
            this.tel = in.readString();
            this.openbank = in.readString();
            this.bankno = in.readString();
            this.isSelected = in.readByte() != 0;
        }

        public static final Parcelable.Creator<Invoice> CREATOR = new Parcelable.Creator<Invoice>() {
            @Override
            public Invoice createFromParcel(Parcel source) {
                return new Invoice(source);
            }

            @Override
            public Invoice[] newArray(int size) {
                return new Invoice[size];
            }
        };
    }


    /**
     * InsureItem.setInsureGroup copies most of these fields into an item through the getters
     * below. Renaming or retyping one of them means updating that method too.
     */
    public static class InsureGroup implements Parcelable {
        private String id = "";
        private String title = "";
        private String select = "";
        private String value = "";
        private String def = "";
        private String txt = "";
        private String noteN = "";
        private String noteU = "";
        private String noteUrl = "";
        /**
         * This class keeps two separate selection fields. select is a String changed through
         * setSelect(String), and isSelect is a boolean changed through the setSelect(boolean)
         * overload. They are never synchronized.
         */
        private boolean isSelect = false;

        public String getDefaultshow() {
            return defaultshow;
        }

        public void setDefaultshow(String defaultshow) {
            this.defaultshow = defaultshow;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
        /**
         * show and defaultshow are parcelled after passRule. setInsureGroup copies show into an
         * item but never copies defaultshow.
         */
        private String show = "";
        private String defaultshow = "";


//发票信息
        //发票类型
        private String receiptType = "";

        public String getReceiptType() {
            return receiptType;
        }

        public void setReceiptType(String receiptType) {
            this.receiptType = receiptType;
        }

        //发票抬头
        private String receiptName = "";

        public String getReceiptName() {
            return receiptName;
        }

        public void setReceiptName(String receiptName) {
            this.receiptName = receiptName;
        }

        //类型名称
        private String receiptValue = "";

        public String getReceiptValue() {
            return receiptValue;
        }

        public void setReceiptValue(String receiptValue) {
            this.receiptValue = receiptValue;
        }

        //发票内容
        private String receiptInvoice = "";

        public String getReceiptInvoice() {
            return receiptInvoice;
        }

        public void setReceiptInvoice(String receiptInvoice) {
            this.receiptInvoice = receiptInvoice;
        }

        /**
         * Written with writeTypedList and rebuilt as a new ArrayList, or null if null was written;
         * getTags returns the live list.
         */
        private List<KeyValuePair> tags = new ArrayList<>();

        public List<KeyValuePair> getTags() {
            return tags;
        }

        public void setTags(List<KeyValuePair> tags) {
            this.tags = tags;
        }

        private String passRule = "";

        public String getPassRule() {
            return passRule;
        }

        public void setPassRule(String passRule) {
            this.passRule = passRule;
        }

        private String replace = "";
        private String replaceTip = "";

        public String getReplace() {
            return replace;
        }

        public void setReplace(String replace) {
            this.replace = replace;
        }

        public String getReplaceTip() {
            return replaceTip;
        }

        public void setReplaceTip(String replaceTip) {
            this.replaceTip = replaceTip;
        }

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSelect() {
            return select;
        }

        public void setSelect(String select) {
            this.select = select;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDef() {
            return def;
        }

        public void setDef(String def) {
            this.def = def;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public String getNoteN() {
            return noteN;
        }

        public void setNoteN(String noteN) {
            this.noteN = noteN;
        }

        public String getNoteU() {
            return noteU;
        }

        public void setNoteU(String noteU) {
            this.noteU = noteU;
        }

        public String getNoteUrl() {
            return noteUrl;
        }

        public void setNoteUrl(String noteUrl) {
            this.noteUrl = noteUrl;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * After noteUrl come the four receipt strings, tags, passRule, show, defaultshow, replace
         * and replaceTip, and the isSelect byte closes the layout. InsureGroup(Parcel) reads the
         * values back in this sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.select);
            dest.writeString(this.value);
            dest.writeString(this.def);
            dest.writeString(this.txt);
            dest.writeString(this.noteN);
            dest.writeString(this.noteU);
            dest.writeString(this.noteUrl);
            dest.writeString(this.receiptType);
            dest.writeString(this.receiptName);
            dest.writeString(this.receiptValue);
            dest.writeString(this.receiptInvoice);
            dest.writeTypedList(this.tags);
            dest.writeString(this.passRule);
            dest.writeString(this.show);
            dest.writeString(this.defaultshow);
            dest.writeString(this.replace);
            dest.writeString(this.replaceTip);
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        }

        public InsureGroup() {
        }

        /**
         * Must mirror writeToParcel; a swap anywhere shifts every later read, including the
         * InsureItem fields that follow an embedded group.
         */
        protected InsureGroup(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.select = in.readString();
            this.value = in.readString();
            this.def = in.readString();
            this.txt = in.readString();
            this.noteN = in.readString();
            this.noteU = in.readString();
            this.noteUrl = in.readString();
            this.receiptType = in.readString();
            this.receiptName = in.readString();
            this.receiptValue = in.readString();
            this.receiptInvoice = in.readString();
            this.tags = in.createTypedArrayList(KeyValuePair.CREATOR);
            this.passRule = in.readString();
            this.show = in.readString();
            this.defaultshow = in.readString();
            this.replace = in.readString();
            this.replaceTip = in.readString();
            this.isSelect = in.readByte() != 0;
        }

        public static final Creator<InsureGroup> CREATOR = new Creator<InsureGroup>() {
            @Override
            public InsureGroup createFromParcel(Parcel source) {
                return new InsureGroup(source);
            }

            @Override
            public InsureGroup[] newArray(int size) {
                return new InsureGroup[size];
            }
        };
    }

    /**
     * Holds a flat copy of one InsureGroup next to the groups and showGroups lists. setInsureGroup
     * is the only method here that copies between a group and these fields.
     */
    public static class InsureItem implements Parcelable {
        private String id = "";

        private String title = "";

        private String value = "";

        private String txt = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }

        public String getU() {
            return u;
        }

        public void setU(String u) {
            this.u = u;
        }

        public String getNoteurl() {
            return noteurl;
        }

        public void setNoteurl(String noteurl) {
            this.noteurl = noteurl;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public void setDefault(boolean aDefault) {
            isDefault = aDefault;
        }

        /**
         * n and u receive the group's noteN and noteU when setInsureGroup copies a group in.
         */
        private String n = "";

        private String u = "";

        private String noteurl = "";

        /**
         * A boolean here, while the group keeps its default as the string def; setInsureGroup
         * converts one to the other.
         */
        private boolean isDefault = false;

        public String getReceipttype() {
            return receipttype;
        }

        public void setReceipttype(String receipttype) {
            this.receipttype = receipttype;
        }

        private String receipttype = "";//票据类型

        public String getReceiptname() {
            return receiptname;
        }

        public void setReceiptname(String receiptname) {
            this.receiptname = receiptname;
        }

        private String receiptname = "";

        public String getReceiptvalue() {
            return receiptvalue;
        }

        public void setReceiptvalue(String receiptvalue) {
            this.receiptvalue = receiptvalue;
        }

        private String receiptvalue = "";

        public String getReceiptinvoice() {
            return receiptinvoice;
        }

        public void setReceiptinvoice(String receiptinvoice) {
            this.receiptinvoice = receiptinvoice;
        }

        private String receiptinvoice = "";

        public String getSelect() {
            return select;
        }

        public void setSelect(String select) {
            this.select = select;
        }

        private String select = "";

        private List<KeyValuePair> tags = new ArrayList<>();

        public List<KeyValuePair> getTags() {
            return tags;
        }

        public void setTags(List<KeyValuePair> tags) {
            this.tags = tags;
        }

        private String passrule = "";

        public String getPassrule() {
            return passrule;
        }

        public void setPassrule(String passrule) {
            this.passrule = passrule;
        }

        private String show = "";

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }

        private String replace = "";

        public String getReplace() {
            return replace;
        }

        public void setReplace(String replace) {
            this.replace = replace;
        }

        private String replacetip = "";

        public String getReplacetip() {
            return replacetip;
        }

        public void setReplacetip(String replacetip) {
            this.replacetip = replacetip;
        }

        /**
         * The group title, text and both group lists are never touched by setInsureGroup and only
         * change through their own setters or a parcel read.
         */
        private String groupTitle = "";
        private String groupTxt = "";
        private List<InsureGroup> groups = new ArrayList<>();
        private List<InsureGroup> showGroups = new ArrayList<>();
        /**
         * Stays null until setInsureGroup receives a group; after a parcel round trip it is a
         * separate copy, not the same object as any element of groups or showGroups.
         */
        private InsureGroup insureGroup = null;

        public String getGroupTitle() {
            return groupTitle;
        }

        public void setGroupTitle(String groupTitle) {
            this.groupTitle = groupTitle;
        }

        public String getGroupTxt() {
            return groupTxt;
        }

        public void setGroupTxt(String groupTxt) {
            this.groupTxt = groupTxt;
        }

        public List<InsureGroup> getGroups() {
            return groups;
        }

        public void setGroups(List<InsureGroup> groups) {
            this.groups = groups;
        }

        public List<InsureGroup> getShowGroups() {
            return showGroups;
        }

        public void setShowGroups(List<InsureGroup> showGroups) {
            this.showGroups = showGroups;
        }

        public InsureGroup getInsureGroup() {
            return insureGroup;
        }

        /**
         * Stores the reference and, only when it is non-null, overwrites the flat fields from the
         * group. noteN, noteU and noteUrl land in n, u and noteurl, and def becomes isDefault.
         * Passing null clears the reference but keeps the values copied earlier. groupTitle,
         * groupTxt, groups, showGroups, isSelect and the group's defaultshow are not touched.
         */
        public void setInsureGroup(InsureGroup insureGroup) {
            this.insureGroup = insureGroup;
            if (insureGroup != null) {
                id = insureGroup.getId();
                title = insureGroup.getTitle();
                value = insureGroup.getValue();
                txt = insureGroup.getTxt();
                n = insureGroup.getNoteN();
                u = insureGroup.getNoteU();
                noteurl = insureGroup.getNoteUrl();
                // The literal on the left makes a null def yield false. For example "1" gives
                // true, while "0", "true" or "" give false.
                isDefault = "1".equals(insureGroup.getDef());//"1" 为默认
                receipttype = insureGroup.getReceiptType();
                receiptname = insureGroup.getReceiptName();
                receiptvalue = insureGroup.getReceiptValue();
                receiptinvoice = insureGroup.getReceiptInvoice();
                select = insureGroup.getSelect();
                // The item's tags list is emptied and refilled rather than replaced, so the item
                // never shares the group's list object. This needs a mutable list, and addAll
                // throws NullPointerException if the group's tags are null.
                tags.clear();
                tags.addAll(insureGroup.getTags());
                passrule = insureGroup.getPassRule();
                show = insureGroup.getShow();
                replace = insureGroup.getReplace();
                replacetip = insureGroup.getReplaceTip();
            }
        }

        /**
         * Separate from the String field select, which the setSelect(String) overload sets;
         * setInsureGroup copies only the String one.
         */
        private boolean isSelect = false;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The layout is the flat fields in copy order with isDefault as a byte, then tags,
         * groupTitle, groupTxt, both group lists, insureGroup and the isSelect byte. A group can
         * be written up to three times: in groups, in showGroups and as insureGroup.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.value);
            dest.writeString(this.txt);
            dest.writeString(this.n);
            dest.writeString(this.u);
            dest.writeString(this.noteurl);
            dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
            dest.writeString(this.receipttype);
            dest.writeString(this.receiptname);
            dest.writeString(this.receiptvalue);
            dest.writeString(this.receiptinvoice);
            dest.writeString(this.select);
            dest.writeTypedList(this.tags);
            dest.writeString(this.passrule);
            dest.writeString(this.show);
            dest.writeString(this.replace);
            dest.writeString(this.replacetip);
            dest.writeString(this.groupTitle);
            dest.writeString(this.groupTxt);
            dest.writeTypedList(this.groups);
            dest.writeTypedList(this.showGroups);
            // writeParcelable stores the group's class name before its fields; a null insureGroup
            // is written as a null marker.
            dest.writeParcelable(this.insureGroup, flags);
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        }

        public InsureItem() {
        }

        /**
         * Restores the flat fields straight from the parcel instead of calling setInsureGroup, so
         * they come back exactly as written even if they no longer matched insureGroup.
         */
        protected InsureItem(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.value = in.readString();
            this.txt = in.readString();
            this.n = in.readString();
            this.u = in.readString();
            this.noteurl = in.readString();
            this.isDefault = in.readByte() != 0;
            this.receipttype = in.readString();
            this.receiptname = in.readString();
            this.receiptvalue = in.readString();
            this.receiptinvoice = in.readString();
            this.select = in.readString();
            this.tags = in.createTypedArrayList(KeyValuePair.CREATOR);
            this.passrule = in.readString();
            this.show = in.readString();
            this.replace = in.readString();
            this.replacetip = in.readString();
            this.groupTitle = in.readString();
            this.groupTxt = in.readString();
            this.groups = in.createTypedArrayList(InsureGroup.CREATOR);
            this.showGroups = in.createTypedArrayList(InsureGroup.CREATOR);
            // Rebuilds insureGroup as its own object; equal content to a list element is possible,
            // but shared identity is not restored.
            this.insureGroup = in.readParcelable(InsureGroup.class.getClassLoader());
            this.isSelect = in.readByte() != 0;
        }

        public static final Creator<InsureItem> CREATOR = new Creator<InsureItem>() {
            @Override
            public InsureItem createFromParcel(Parcel source) {
                return new InsureItem(source);
            }

            @Override
            public InsureItem[] newArray(int size) {
                return new InsureItem[size];
            }
        };
    }

    /**
     * The parcel constructor rebuilds this field as a LinkedList through readTypedList, keeping
     * the same list type as this initializer.
     */
    private List<PriceGrp> listPriceGrp = new LinkedList<>();
    /**
     * Handled like listPriceGrp: written with writeTypedList and refilled into a fresh LinkedList
     * when read.
     */
    private List<InsureItem> listInsure = new LinkedList<>();

    /**
     * Returns the live list; changes through it are parcelled with this object.
     */
    public List<InsureItem> getListInsure() {
        return listInsure;
    }

    public void setListInsure(List<InsureItem> listInsure) {
        this.listInsure = listInsure;
    }

    public List<PriceGrp> getListPriceGrp() {
        return listPriceGrp;
    }

    public void setListPriceGrp(List<PriceGrp> listPriceGrp) {
        this.listPriceGrp = listPriceGrp;
    }

    /**
     * Returns the live list. setListPS can install any List, but a parcel round trip always yields
     * a LinkedList.
     */
    public List<ps> getListPS() {
        return listPS;
    }

    public void setListPS(List<ps> listPS) {
        this.listPS = listPS;
    }

    /**
     * Parcelled right after listAppends, before the three button strings.
     */
    private String sphone = "";

    public String getSphone() {
        return sphone;
    }

    public void setSphone(String sphone) {
        this.sphone = sphone;
    }

    /**
     * The three button strings are parcelled in this order, right after sphone.
     */
    private String btnName = "";
    private String btnOut = "";
    private String btnWait = "";

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getBtnOut() {
        return btnOut;
    }

    public void setBtnOut(String btnOut) {
        this.btnOut = btnOut;
    }

    public String getBtnWait() {
        return btnWait;
    }

    public void setBtnWait(String btnWait) {
        this.btnWait = btnWait;
    }


    /**
     * saletxt, insuredesc, insuretitle, insurewarn and safeurl are parcelled in this order between
     * btnWait and cashBackName.
     */
    private String saletxt = "";

    public String getSaletxt() {
        return saletxt;
    }

    public void setSaletxt(String saletxt) {
        this.saletxt = saletxt;
    }

    private String insuredesc = "";

    public String getInsuredesc() {
        return insuredesc;
    }

    public void setInsuredesc(String insuredesc) {
        this.insuredesc = insuredesc;
    }

    private String insuretitle = "";

    public String getInsuretitle() {
        return insuretitle;
    }

    public void setInsuretitle(String insuretitle) {
        this.insuretitle = insuretitle;
    }

    private String insurewarn = "";

    public String getInsurewarn() {
        return insurewarn;
    }

    public void setInsurewarn(String insurewarn) {
        this.insurewarn = insurewarn;
    }

    private String safeurl = "";

    public String getSafeurl() {
        return safeurl;
    }

    public void setSafeurl(String safeurl) {
        this.safeurl = safeurl;
    }

    /**
     * Kept apart from listPS, and nothing here links the two. A ps object placed in both lists is
     * parcelled twice and comes back as two distinct objects. This list is rebuilt as an
     * ArrayList, listPS as a LinkedList.
     */
    private List<ps> selectPSList=new ArrayList<>();

    /**
     * Returns the live list; a parcel round trip can make it null if null was written, since it is
     * read with createTypedArrayList.
     */
    public List<ps> getSelectPSList() {
        return selectPSList;
    }

    public void setSelectPSList(List<ps> selectPSList) {
        this.selectPSList = selectPSList;
    }

    /**
     * Each ps owns Paper entries through its papers list and its selectedPaper field, so this
     * layout is embedded in both ps and BunkPrice parcels.
     */
    public static class Paper implements Parcelable {
        private String cdid = "";
        private String psid = "";
        private String idcard = "";
        private String idtype = "";
        private String itn = "";
        private String nationality = "";
        private String nationalityid = "";
        private String validdate = "";
        private String select = "";
        private String desc = "";
        private String auth = "";
        private boolean isSelect = false;
        private String ename = "";
        /**
         * Starts at -1, set both by this initializer and by the no-argument constructor; it is
         * parcelled with writeInt, so negative values survive the round trip.
         */
        private int emptyDesc = -1;
        private String tipType = "";

        public String getCanTrainUse() {
            return canTrainUse;
        }

        public void setCanTrainUse(String canTrainUse) {
            this.canTrainUse = canTrainUse;
        }

        /**
         * Declared after its accessors, yet it is the last value the parcel layout writes and
         * reads.
         */
        private String canTrainUse = "";

        public String getTipType() {
            return tipType;
        }

        public void setTipType(String tipType) {
            this.tipType = tipType;
        }

        public int getEmptyDesc() {
            return emptyDesc;
        }

        public void setEmptyDesc(int emptyDesc) {
            this.emptyDesc = emptyDesc;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        /**
         * This overloads equals(Object) rather than overriding it. Calls typed as Object, such as
         * List.contains, still compare by identity; only a call with a Paper-typed argument
         * reaches this method. It compares only idcard, idtype, itn, nationality, nationalityid
         * and validdate through their getters. So a null idcard equals "", and papers differing
         * only in cdid, psid, desc or ename count as equal.
         */
        public boolean equals(Paper temp_paper) {
            if (this == temp_paper) {
                return true;
            }
            if (null == temp_paper) {
                return false;
            }
            // Each getter call also writes "" into a null field on both papers, so comparing
            // mutates them, though never in a way that changes the result.
            if (!temp_paper.getIdcard().equals(getIdcard()))
                return false;
            if (!temp_paper.getIdtype().equals(getIdtype()))
                return false;
            if (!temp_paper.getItn().equals(getItn()))
                return false;
            if (!temp_paper.getNationality().equals(getNationality()))
                return false;
            if (!temp_paper.getNationalityid().equals(getNationalityid()))
                return false;
            if (!temp_paper.getValiddate().equals(getValiddate()))
                return false;
            // Reached only when all six compared fields match.
            return true;
        }

        public String getAuth() {
            return auth;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }

        /**
         * Repeats the -1 already given by emptyDesc's initializer; every String keeps its ""
         * initializer.
         */
        public Paper() {
            emptyDesc = -1;
        }

        /**
         * Reading normalizes: a null desc is replaced by "" in the field and returned, so the
         * field is non-null after any get. writeToParcel reads the fields directly and can still
         * write null for one that was never read.
         */
        public String getDesc() {
            if (TextUtils.isEmpty(desc)) {
                desc = "";
            }
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Uses the same null-to-"" rewrite as getDesc, as do the getters that follow up to
         * getSelect. Since the initializers give "", only a setter or a parcel read can bring null
         * in.
         */
        public String getCdid() {
            if (TextUtils.isEmpty(cdid)) {
                cdid = "";
            }
            return cdid;
        }

        public void setCdid(String cdid) {
            this.cdid = cdid;
        }

        public String getPsid() {
            if (TextUtils.isEmpty(psid)) {
                psid = "";
            }
            return psid;
        }

        public void setPsid(String psid) {
            this.psid = psid;
        }

        public String getIdcard() {
            if (TextUtils.isEmpty(idcard)) {
                idcard = "";
            }
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getIdtype() {
            if (TextUtils.isEmpty(idtype)) {
                idtype = "";
            }
            return idtype;
        }

        public void setIdtype(String idtype) {
            this.idtype = idtype;
        }

        public String getItn() {
            if (TextUtils.isEmpty(itn)) {
                itn = "";
            }
            return itn;
        }

        public void setItn(String itn) {
            this.itn = itn;
        }

        public String getNationality() {
            if (TextUtils.isEmpty(nationality)) {
                nationality = "";
            }
            return nationality;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public String getNationalityid() {
            if (TextUtils.isEmpty(nationalityid)) {
                nationalityid = "";
            }
            return nationalityid;
        }

        public void setNationalityid(String nationalityid) {
            this.nationalityid = nationalityid;
        }

        public String getValiddate() {
            if (TextUtils.isEmpty(validdate)) {
                validdate = "";
            }
            return validdate;
        }

        public void setValiddate(String validdate) {
            this.validdate = validdate;
        }

        /**
         * This getter covers the String select only; the boolean isSelect below is a separate
         * field with its own setSelect(boolean) overload.
         */
        public String getSelect() {
            if (TextUtils.isEmpty(select)) {
                select = "";
            }
            return select;
        }

        public void setSelect(String select) {
            this.select = select;
        }

        /**
         * Unaffected by the normalizing getters; it is parcelled as a byte right after auth.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes sixteen values: eleven strings, the isSelect byte, ename, the emptyDesc int,
         * tipType and canTrainUse. Paper(Parcel) must read them back at the same positions.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.cdid);
            dest.writeString(this.psid);
            dest.writeString(this.idcard);
            dest.writeString(this.idtype);
            dest.writeString(this.itn);
            dest.writeString(this.nationality);
            dest.writeString(this.nationalityid);
            dest.writeString(this.validdate);
            dest.writeString(this.select);
            dest.writeString(this.desc);
            dest.writeString(this.auth);
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
            dest.writeString(this.ename);
            dest.writeInt(this.emptyDesc);
            dest.writeString(this.tipType);
            dest.writeString(this.canTrainUse);
        }

        /**
         * Reads fields directly without normalizing, so null strings written by writeToParcel come
         * back null until a getter rewrites them.
         */
        protected Paper(Parcel in) {
            this.cdid = in.readString();
            this.psid = in.readString();
            this.idcard = in.readString();
            this.idtype = in.readString();
            this.itn = in.readString();
            this.nationality = in.readString();
            this.nationalityid = in.readString();
            this.validdate = in.readString();
            this.select = in.readString();
            this.desc = in.readString();
            this.auth = in.readString();
            this.isSelect = in.readByte() != 0;
            this.ename = in.readString();
            // Must stay readInt to match writeInt; reading it as a string would consume the wrong
            // bytes for every value after it.
            this.emptyDesc = in.readInt();
            this.tipType = in.readString();
            this.canTrainUse = in.readString();
        }

        public static final Parcelable.Creator<Paper> CREATOR = new Parcelable.Creator<Paper>() {
            @Override
            public Paper createFromParcel(Parcel source) {
                return new Paper(source);
            }

            @Override
            public Paper[] newArray(int size) {
                return new Paper[size];
            }
        };
    }


    public String getSingle() {
        return single;
    }

    public void setSingle(String single) {
        this.single = single;
    }

    /**
     * Returns only the flag; it does not consult myInSure or its own isSelect.
     */
    public boolean isInSure() {
        return isInSure;
    }

    public void setInSure(boolean inSure) {
        isInSure = inSure;
    }

    /**
     * Returns the stored object itself, so changes made through it are parcelled with this
     * instance.
     */
    public insure getMyInSure() {
        return myInSure;
    }

    public void setMyInSure(insure myInSure) {
        this.myInSure = myInSure;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getVotes() {
        return votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public rule getMyRule() {
        return myRule;
    }

    public void setMyRule(rule myRule) {
        this.myRule = myRule;
    }

    public String getRettxt() {
        return rettxt;
    }

    public void setRettxt(String rettxt) {
        this.rettxt = rettxt;
    }

    /**
     * Reports only the separate isRule flag, never anything from myRule.
     */
    public boolean isRule() {
        return isRule;
    }

    public void setRule(boolean rule) {
        isRule = rule;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getE() {
        return e;
    }

    public void setE(String e) {
        this.e = e;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getBc() {
        return bc;
    }

    public void setBc(String bc) {
        this.bc = bc;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public String getEc() {
        return ec;
    }

    public void setEc(String ec) {
        this.ec = ec;
    }

    /**
     * Returns companyCode; getCom and setCom are the field's only accessors.
     */
    public String getCom() {
        return companyCode;
    }

    public void setCom(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getShz() {
        return shz;
    }

    public void setShz(String shz) {
        this.shz = shz;
    }

    public String getEhz() {
        return ehz;
    }

    public void setEhz(String ehz) {
        this.ehz = ehz;
    }

    /**
     * Returns the live tkget; its lists and flags are parcelled inside this object.
     */
    public tkget getMyTkget() {
        return myTkget;
    }

    public void setMyTkget(tkget myTkget) {
        this.myTkget = myTkget;
    }

    /**
     * Reports only the separate flag, not myTkget's notneed, self or post.
     */
    public boolean isTkget() {
        return isTkget;
    }

    public void setTkget(boolean tkget) {
        isTkget = tkget;
    }

    public info getMyInfo() {
        return myInfo;
    }

    public void setMyInfo(info myInfo) {
        this.myInfo = myInfo;
    }


    /**
     * Leaves every field at its initializer: strings are "", nested objects freshly constructed
     * and lists empty.
     */
    public BunkPrice() {
    }

    /**
     * Returns 0; the graph written below holds only strings, bytes, ints and nested parcelables.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The superclass section is written first and BunkPrice(Parcel) calls super(in) first; the two
     * sides stay aligned only while both keep that order. Next come the scalar strings, each
     * nested object followed by its flag, listPS and the other lists, the remaining strings, and
     * finally listPriceGrp, listInsure and selectPSList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the superclass section first matches super(in) being the first call in the
        // Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.inside_code);
        dest.writeString(this.msg);
        dest.writeString(this.single);
        dest.writeString(this.votes);
        dest.writeString(this.companyCode);
        dest.writeString(this.no);
        dest.writeString(this.date);
        dest.writeString(this.st);
        dest.writeString(this.et);
        dest.writeString(this.sc);
        dest.writeString(this.ec);
        dest.writeString(this.s);
        dest.writeString(this.e);
        dest.writeString(this.shz);
        dest.writeString(this.ehz);
        dest.writeString(this.t);
        dest.writeString(this.bc);
        dest.writeString(this.ct);
        // Nested objects are written with flags 0 rather than the incoming flags. Each carries its
        // class name so readParcelable can find the matching CREATOR, and a null object is written
        // as a null marker and read back as null.
        dest.writeParcelable(this.myInSure, 0);
        dest.writeByte(this.isInSure ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.myRule, 0);
        dest.writeByte(this.isRule ? (byte) 1 : (byte) 0);
        dest.writeString(this.rettxt);
        // Writes the count and then each ps through ps.writeToParcel; the reader must consume the
        // list at this same position with ps.CREATOR.
        dest.writeTypedList(this.listPS);
        dest.writeParcelable(this.myTkget, 0);
        dest.writeByte(this.isTkget ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.myInfo, 0);
        // The elements are written through their own writeToParcel, so their layout sits inside
        // this one.
        dest.writeTypedList(listAppends);
        dest.writeString(this.sphone);
        dest.writeString(this.btnName);
        dest.writeString(this.btnOut);
        dest.writeString(this.btnWait);
        dest.writeString(this.saletxt);
        dest.writeString(this.insuredesc);
        dest.writeString(this.insuretitle);
        dest.writeString(this.insurewarn);
        dest.writeString(this.safeurl);
        dest.writeString(this.cashBackName);
        dest.writeString(this.cashBackUrl);
        // The last three lists are written in the order listPriceGrp, listInsure, selectPSList,
        // matching the tail of BunkPrice(Parcel).
        dest.writeTypedList(this.listPriceGrp);
        dest.writeTypedList(this.listInsure);
        dest.writeTypedList(this.selectPSList);
    }


    /**
     * Mirrors writeToParcel step for step; every nested read uses that class's loader or CREATOR.
     */
    protected BunkPrice(Parcel in) {
        // Must stay the first statement so the superclass consumes its own section before any
        // field here is read.
        super(in);
        this.inside_code = in.readString();
        this.msg = in.readString();
        this.single = in.readString();
        this.votes = in.readString();
        this.companyCode = in.readString();
        this.no = in.readString();
        this.date = in.readString();
        this.st = in.readString();
        this.et = in.readString();
        this.sc = in.readString();
        this.ec = in.readString();
        this.s = in.readString();
        this.e = in.readString();
        this.shz = in.readString();
        this.ehz = in.readString();
        this.t = in.readString();
        this.bc = in.readString();
        this.ct = in.readString();
        // Reads with insure's class loader; the value can be null if null was written, replacing
        // the non-null default.
        this.myInSure = in.readParcelable(insure.class.getClassLoader());
        this.isInSure = in.readByte() != 0;
        this.myRule = in.readParcelable(rule.class.getClassLoader());
        this.isRule = in.readByte() != 0;
        this.rettxt = in.readString();
        // readTypedList fills an existing list, so a fresh LinkedList is created first. A list
        // written as null comes back empty here, while fields read with createTypedArrayList come
        // back null.
        this.listPS = new LinkedList<>();
        in.readTypedList(this.listPS, ps.CREATOR);
        this.myTkget = in.readParcelable(tkget.class.getClassLoader());
        this.isTkget = in.readByte() != 0;
        this.myInfo = in.readParcelable(info.class.getClassLoader());
        // Builds a new ArrayList through the element type's CREATOR, or returns null when the
        // stored count was -1.
        this.listAppends = in.createTypedArrayList(TicketOrderDetail.Append.CREATOR);
        this.sphone = in.readString();
        this.btnName = in.readString();
        this.btnOut = in.readString();
        this.btnWait = in.readString();
        this.saletxt = in.readString();
        this.insuredesc = in.readString();
        this.insuretitle = in.readString();
        this.insurewarn = in.readString();
        this.safeurl = in.readString();
        this.cashBackName = in.readString();
        this.cashBackUrl = in.readString();
        // Filled in place like listPS, so a null written list becomes an empty LinkedList.
        this.listPriceGrp = new LinkedList<>();
        in.readTypedList(listPriceGrp, PriceGrp.CREATOR);
        this.listInsure = new LinkedList<>();
        in.readTypedList(this.listInsure, InsureItem.CREATOR);
        // The last read; it comes back as an ArrayList, or null if null was written, unlike
        // listPS.
        this.selectPSList = in.createTypedArrayList(ps.CREATOR);
    }

    /**
     * Android uses this creator to rebuild a BunkPrice from a Parcel, including when one is nested
     * inside another parcelable.
     */
    public static final Parcelable.Creator<BunkPrice> CREATOR = new Parcelable.Creator<BunkPrice>() {
        @Override
        public BunkPrice createFromParcel(Parcel source) {
            return new BunkPrice(source);
        }

        @Override
        public BunkPrice[] newArray(int size) {
            return new BunkPrice[size];
        }
    };
}
