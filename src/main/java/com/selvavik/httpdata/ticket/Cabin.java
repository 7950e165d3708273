/*
 * Holds the data for one cabin entry as a large set of text fields, flags, key-value lists and
 * nested Parcelable objects, filled either by setters or by reading a Parcel. Several getters turn
 * a null into an empty string, some only in the value they return and some by storing it, so what
 * a later writeToParcel emits depends on which getters ran first. writeToParcel and the Parcel
 * constructor must list every field in one shared sequence, because a Parcel is read purely by
 * position.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hb.module.core.entity.KeyValuePair;
import com.selvavik.httpdata.CabinPrice;

import java.util.ArrayList;
import java.util.List;

public class Cabin implements Parcelable {
    /**
     * cabinCode, cabinName, cabinNameLittle, cabinNameLetter, cabinPrice, ec,
     * cabinRemainingTickets and cabinDis have no initializer and start null; each of their getters
     * returns an empty string instead.
     */
    private String cabinCode;
    private String cabinName;
    private String cabinNameLittle;
    private String cabinNameLetter;
    private String cabinPrice;
    /**
     * tax, ids and the strings from source through scramblePrice start empty, so their getters
     * return an empty string until a setter or the Parcel constructor stores null.
     */
    private String tax="";
    private String ec;
    private String cabinRemainingTickets;
    private String cabinDis;
    private String source="";
    private String time="";
    private String gicon="";
    private String priceid="";
    private String bookingParam="";
    private String grab="";
    private String bookingButton="";
    private String bookingTeltxt="";
    private String bookingUrl="";
    private String tname="";
    private String filter="";
    private String filtertxt="";
    private String seq="";
    private String stu="";
    private String scramblePrice = "";
    /**
     * tags and rules are created here, before either constructor body runs, so both start as empty
     * lists until a setter or the Parcel constructor replaces them.
     */
    private ArrayList<KeyValuePair> tags = new ArrayList();
    private ArrayList<KeyValuePair> rules = new ArrayList();
    private String ids = "";
    private boolean hasbkinfo;
    /**
     * tip, advancedBkinfo, supportChdPrice and hint are nested Parcelables that may stay null, and
     * a null survives parceling unchanged.
     */
    private CabinPrice.Tip tip;
    private String pop;
    private String type;
    private String packagePrice;
    private String discountPrice;
    private ArrayList<KeyValuePair> btrs;
    private AdvancedBkInfo advancedBkinfo;
    private SupportChdPrice supportChdPrice;
    private List<PkpItemData> pkp;
    private StuHint hint;
    private String checkhint;
    private String sms;
    private String disTaxPrice;
    private boolean isdefault;
    private List<UpgradesData> upgrades;
    private boolean isSelected;
    /**
     * bookingInfoTel and bookingButtonText start null; their getters return an empty string, but
     * writeToParcel still writes the null.
     */
    private String bookingInfoTel;
    private String bookingButtonText;

    /**
     * Sets the defaults that the declarations leave out: empty strings for pop, type,
     * packagePrice, discountPrice, disTaxPrice and checkhint, new empty lists for btrs, pkp and
     * upgrades, false for hasbkinfo and null for the nested objects.
     */
    public Cabin()
    {
        this.hasbkinfo = false;
        this.tip = null;
        this.pop = "";
        this.type = "";
        this.packagePrice = "";
        this.discountPrice = "";
        this.disTaxPrice = "";
        this.btrs = new ArrayList();
        this.advancedBkinfo = null;
        this.supportChdPrice = null;
        this.pkp = new ArrayList();
        this.hint = null;
        this.checkhint = "";
        this.upgrades = new ArrayList();
    }

    public AdvancedBkInfo getAdvancedBkinfo()
    {
        return this.advancedBkinfo;
    }

    public String getBookingButton()
    {
        return this.bookingButton;
    }

    public String getBookingButtonText()
    {
        // Returns an empty string for null without changing the field, so parceling still writes
        // null; the cabin name, price, ec, sms and source getters behave the same way.
        if (this.bookingButtonText == null) {
            return "";
        }
        return this.bookingButtonText;
    }

    public String getBookingInfoTel()
    {
        if (this.bookingInfoTel == null) {
            return "";
        }
        return this.bookingInfoTel;
    }

    public String getBookingParam()
    {
        return this.bookingParam;
    }

    public String getBookingTeltxt()
    {
        return this.bookingTeltxt;
    }

    public String getBookingUrl()
    {
        return this.bookingUrl;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made by the caller show up in
     * this Cabin and in what it later parcels; every list getter here works this way.
     */
    public ArrayList<KeyValuePair> getBtrs()
    {
        return this.btrs;
    }

    /**
     * Unlike most getters here, a null code is replaced by storing an empty string in the field,
     * so after one call writeToParcel emits an empty string instead of null; getStu and getType do
     * the same.
     */
    public String getCabinCode()
    {
        if (this.cabinCode == null) {
            this.cabinCode = "";
        }
        return this.cabinCode;
    }

    public String getCabinDis()
    {
        if (this.cabinDis == null) {
            return "";
        }
        return this.cabinDis;
    }

    public String getCabinName()
    {
        if (this.cabinName == null) {
            return "";
        }
        return this.cabinName;
    }

    public String getCabinNameLetter()
    {
        if (this.cabinNameLetter == null) {
            return "";
        }
        return this.cabinNameLetter;
    }

    public String getCabinNameLittle()
    {
        if (this.cabinNameLittle == null) {
            return "";
        }
        return this.cabinNameLittle;
    }

    public String getCabinPrice()
    {
        if (this.cabinPrice == null) {
            return "";
        }
        return this.cabinPrice;
    }

    public String getCabinRemainingTickets()
    {
        if (this.cabinRemainingTickets == null) {
            return "";
        }
        return this.cabinRemainingTickets;
    }

    /**
     * TextUtils.isEmpty is true for both null and an empty string, so a null checkhint becomes a
     * stored empty string and an empty one is left as it is.
     */
    public String getCheckhint()
    {
        if (TextUtils.isEmpty(this.checkhint)) {
            this.checkhint = "";
        }
        return this.checkhint;
    }

    /**
     * This getter and the other plain ones pass a null straight through, so callers must check for
     * it once a setter has stored null or a null has been unparceled.
     */
    public String getDisTaxPrice()
    {
        return this.disTaxPrice;
    }

    public String getDiscountPrice()
    {
        return this.discountPrice;
    }

    public String getEc()
    {
        if (this.ec == null) {
            return "";
        }
        return this.ec;
    }

    public String getFilter()
    {
        return this.filter;
    }

    public String getFiltertxt()
    {
        return this.filtertxt;
    }

    public String getGicon()
    {
        return this.gicon;
    }

    public String getGrab()
    {
        return this.grab;
    }

    public StuHint getHint()
    {
        return this.hint;
    }

    public String getIds()
    {
        return this.ids;
    }

    public String getPackagePrice()
    {
        return this.packagePrice;
    }

    public List<PkpItemData> getPkp()
    {
        return this.pkp;
    }

    public String getPop()
    {
        return this.pop;
    }

    public String getPriceid()
    {
        return this.priceid;
    }

    public ArrayList<KeyValuePair> getRules()
    {
        return this.rules;
    }

    public String getScramblePrice()
    {
        return this.scramblePrice;
    }

    public String getSeq()
    {
        return this.seq;
    }

    public String getSms()
    {
        if (this.sms == null) {
            return "";
        }
        return this.sms;
    }

    public String getSource()
    {
        if (this.source == null) {
            return "";
        }
        return this.source;
    }

    public String getStu()
    {
        if (this.stu == null) {
            this.stu = "";
        }
        return this.stu;
    }

    public SupportChdPrice getSupportChdPrice()
    {
        return this.supportChdPrice;
    }

    public ArrayList<KeyValuePair> getTags()
    {
        return this.tags;
    }

    public String getTax()
    {
        return this.tax;
    }

    public String getTime()
    {
        return this.time;
    }

    public CabinPrice.Tip getTip()
    {
        return this.tip;
    }

    public String getTname()
    {
        return this.tname;
    }

    public String getType()
    {
        if (this.type == null) {
            this.type = "";
        }
        return this.type;
    }

    public List<UpgradesData> getUpgrades()
    {
        return this.upgrades;
    }

    public boolean isHasbkinfo()
    {
        return this.hasbkinfo;
    }

    public boolean isIsdefault()
    {
        return this.isdefault;
    }

    public boolean isSelected()
    {
        return this.isSelected;
    }

    /**
     * Reads the same isdefault field as isIsdefault, so either accessor gives the same answer.
     */
    public boolean isdefault()
    {
        return this.isdefault;
    }

    public void setAdvancedBkinfo(AdvancedBkInfo advancedBkinfo)
    {
        this.advancedBkinfo = advancedBkinfo;
    }

    public void setBookingButton(String bookingButton)
    {
        this.bookingButton = bookingButton;
    }

    public void setBookingButtonText(String bookingButtonText)
    {
        this.bookingButtonText = bookingButtonText;
    }

    public void setBookingInfoTel(String bookingInfoTel)
    {
        this.bookingInfoTel = bookingInfoTel;
    }

    public void setBookingParam(String bookingParam)
    {
        this.bookingParam = bookingParam;
    }

    public void setBookingTeltxt(String bookingTeltxt)
    {
        this.bookingTeltxt = bookingTeltxt;
    }

    public void setBookingUrl(String bookingUrl)
    {
        this.bookingUrl = bookingUrl;
    }

    public void setBtrs(ArrayList<KeyValuePair> btrs)
    {
        this.btrs = btrs;
    }

    public void setCabinCode(String cabinCode)
    {
        this.cabinCode = cabinCode;
    }

    public void setCabinDis(String cabinDis)
    {
        this.cabinDis = cabinDis;
    }

    public void setCabinName(String cabinName)
    {
        this.cabinName = cabinName;
    }

    public void setCabinNameLetter(String cabinNameLetter)
    {
        this.cabinNameLetter = cabinNameLetter;
    }

    public void setCabinNameLittle(String cabinNameLittle)
    {
        this.cabinNameLittle = cabinNameLittle;
    }

    public void setCabinPrice(String cabinPrice)
    {
        this.cabinPrice = cabinPrice;
    }

    public void setCabinRemainingTickets(String cabinRemainingTickets)
    {
        this.cabinRemainingTickets = cabinRemainingTickets;
    }

    public void setCheckhint(String checkhint)
    {
        this.checkhint = checkhint;
    }

    public void setDisTaxPrice(String disTaxPrice)
    {
        this.disTaxPrice = disTaxPrice;
    }

    public void setDiscountPrice(String discountPrice)
    {
        this.discountPrice = discountPrice;
    }

    public void setEc(String ec)
    {
        this.ec = ec;
    }

    public void setFilter(String filter)
    {
        this.filter = filter;
    }

    public void setFiltertxt(String filtertxt)
    {
        this.filtertxt = filtertxt;
    }

    public void setGicon(String gicon)
    {
        this.gicon = gicon;
    }

    public void setGrab(String grab)
    {
        this.grab = grab;
    }

    public void setHasbkinfo(boolean hasbkinfo)
    {
        this.hasbkinfo = hasbkinfo;
    }

    public void setHint(StuHint hint)
    {
        this.hint = hint;
    }

    public void setIds(String ids)
    {
        this.ids = ids;
    }

    public void setIsdefault(boolean isdefault)
    {
        this.isdefault = isdefault;
    }

    public void setPackagePrice(String packagePrice)
    {
        this.packagePrice = packagePrice;
    }

    /**
     * A null list is kept as given; after parceling it comes back as null, not as an empty list,
     * and the same holds for every list setter here.
     */
    public void setPkp(List<PkpItemData> pkp)
    {
        this.pkp = pkp;
    }

    public void setPop(String pop)
    {
        this.pop = pop;
    }

    public void setPriceid(String priceid)
    {
        this.priceid = priceid;
    }

    public void setRules(ArrayList<KeyValuePair> rules)
    {
        this.rules = rules;
    }

    public void setScramblePrice(String scramblePrice)
    {
        this.scramblePrice = scramblePrice;
    }

    public void setSelected(boolean isSelected)
    {
        this.isSelected = isSelected;
    }

    public void setSeq(String seq)
    {
        this.seq = seq;
    }

    public void setSms(String sms)
    {
        this.sms = sms;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    public void setStu(String stu)
    {
        this.stu = stu;
    }

    public void setSupportChdPrice(SupportChdPrice supportChdPrice)
    {
        this.supportChdPrice = supportChdPrice;
    }

    public void setTags(ArrayList<KeyValuePair> tags)
    {
        this.tags = tags;
    }

    public void setTax(String tax)
    {
        this.tax = tax;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public void setTip(CabinPrice.Tip tip)
    {
        this.tip = tip;
    }

    public void setTname(String tname)
    {
        this.tname = tname;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setUpgrades(List<UpgradesData> upgrades)
    {
        this.upgrades = upgrades;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract with the Parcel constructor: adding, removing or moving one write
     * needs the same change to the reads, or every later value lands in the wrong field. sms,
     * isdefault, isSelected, bookingInfoTel and bookingButtonText sit right after priceid, and
     * disTaxPrice follows discountPrice, which is not their declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cabinCode);
        dest.writeString(this.cabinName);
        dest.writeString(this.cabinNameLittle);
        dest.writeString(this.cabinNameLetter);
        dest.writeString(this.cabinPrice);
        dest.writeString(this.tax);
        dest.writeString(this.ec);
        dest.writeString(this.cabinRemainingTickets);
        dest.writeString(this.cabinDis);
        dest.writeString(this.source);
        dest.writeString(this.time);
        dest.writeString(this.gicon);
        dest.writeString(this.priceid);
        dest.writeString(this.sms);
        // Each boolean goes out as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isdefault ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.bookingInfoTel);
        dest.writeString(this.bookingButtonText);
        dest.writeString(this.bookingParam);
        dest.writeString(this.grab);
        dest.writeString(this.bookingButton);
        dest.writeString(this.bookingTeltxt);
        dest.writeString(this.bookingUrl);
        dest.writeString(this.tname);
        dest.writeString(this.filter);
        dest.writeString(this.filtertxt);
        dest.writeString(this.seq);
        dest.writeString(this.stu);
        dest.writeString(this.scramblePrice);
        // writeTypedList writes the element count and then each element without its class name, so
        // the reader has to name the element CREATOR; a null list is written as a count of -1.
        dest.writeTypedList(this.tags);
        dest.writeTypedList(this.rules);
        dest.writeString(this.ids);
        dest.writeByte(this.hasbkinfo ? (byte) 1 : (byte) 0);
        // writeParcelable writes the class name before the object so readParcelable can rebuild
        // it, and a null value is written as a null marker.
        dest.writeParcelable(this.tip, flags);
        dest.writeString(this.pop);
        dest.writeString(this.type);
        dest.writeString(this.packagePrice);
        dest.writeString(this.discountPrice);
        dest.writeString(this.disTaxPrice);
        dest.writeTypedList(this.btrs);
        dest.writeParcelable(this.advancedBkinfo, flags);
        dest.writeParcelable(this.supportChdPrice, flags);
        dest.writeTypedList(this.pkp);
        dest.writeParcelable(this.hint, flags);
        dest.writeString(this.checkhint);
        // upgrades is the last value written, so a field added at the end must also be read at the
        // end of the Parcel constructor.
        dest.writeTypedList(this.upgrades);
    }

    /**
     * Rebuilds a Cabin from a Parcel filled by writeToParcel, reading every value in the same
     * sequence.
     */
    protected Cabin(Parcel in) {
        this.hasbkinfo = false;
        this.tip = null;
        this.pop = "";
        this.type = "";
        this.packagePrice = "";
        this.discountPrice = "";
        this.disTaxPrice = "";
        this.btrs = new ArrayList<KeyValuePair>();
        this.advancedBkinfo = null;
        this.supportChdPrice = null;
        this.pkp = new ArrayList<PkpItemData>();
        this.hint = null;
        this.checkhint = "";
        this.upgrades = new ArrayList<UpgradesData>();
        // Each read from here on mirrors one write; a string written as null comes back null, so
        // fields that start empty in the no-argument constructor can be null after unparceling.
        this.cabinCode = in.readString();
        this.cabinName = in.readString();
        this.cabinNameLittle = in.readString();
        this.cabinNameLetter = in.readString();
        this.cabinPrice = in.readString();
        this.tax = in.readString();
        this.ec = in.readString();
        this.cabinRemainingTickets = in.readString();
        this.cabinDis = in.readString();
        this.source = in.readString();
        this.time = in.readString();
        this.gicon = in.readString();
        this.priceid = in.readString();
        this.sms = in.readString();
        // A byte of 0 gives false and any other value gives true.
        this.isdefault = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
        this.bookingInfoTel = in.readString();
        this.bookingButtonText = in.readString();
        this.bookingParam = in.readString();
        this.grab = in.readString();
        this.bookingButton = in.readString();
        this.bookingTeltxt = in.readString();
        this.bookingUrl = in.readString();
        this.tname = in.readString();
        this.filter = in.readString();
        this.filtertxt = in.readString();
        this.seq = in.readString();
        this.stu = in.readString();
        this.scramblePrice = in.readString();
        // Each list is rebuilt with its element type's CREATOR, and createTypedArrayList returns
        // null when the writer stored a null list.
        this.tags = in.createTypedArrayList(KeyValuePair.CREATOR);
        this.rules = in.createTypedArrayList(KeyValuePair.CREATOR);
        this.ids = in.readString();
        this.hasbkinfo = in.readByte() != 0;
        // The class loader of the expected type is used to resolve the class name that
        // writeParcelable stored; a null written there reads back as null.
        this.tip = in.readParcelable(CabinPrice.Tip.class.getClassLoader());
        this.pop = in.readString();
        this.type = in.readString();
        this.packagePrice = in.readString();
        this.discountPrice = in.readString();
        this.disTaxPrice = in.readString();
        this.btrs = in.createTypedArrayList(KeyValuePair.CREATOR);
        this.advancedBkinfo = in.readParcelable(AdvancedBkInfo.class.getClassLoader());
        this.supportChdPrice = in.readParcelable(SupportChdPrice.class.getClassLoader());
        this.pkp = in.createTypedArrayList(PkpItemData.CREATOR);
        this.hint = in.readParcelable(StuHint.class.getClassLoader());
        this.checkhint = in.readString();
        this.upgrades = in.createTypedArrayList(UpgradesData.CREATOR);
    }

    /**
     * Android calls createFromParcel to unparcel a Cabin, and newArray backs typed arrays of
     * Cabin.
     */
    public static final Creator<Cabin> CREATOR = new Creator<Cabin>() {
        @Override
        public Cabin createFromParcel(Parcel source) {
            return new Cabin(source);
        }

        @Override
        public Cabin[] newArray(int size) {
            return new Cabin[size];
        }
    };
}
