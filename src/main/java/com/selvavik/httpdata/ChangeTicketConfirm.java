/*
 * Holds a record made of strings, nested objects and lists, and moves it between Android
 * components through Parcels. The outer type inherits from BaseData and owns two ticket objects, a
 * delivery object (which holds a PostInfo and a list of KeyValuePair), an invoice-info object, a
 * passenger list, several insurance strings, three lists of BunkPrice item types and a list of
 * Group objects that each hold Prod entries. Every nested type is its own Parcelable, so writing
 * the outer object passes control down the tree through each child's writeToParcel. Reading
 * rebuilds the tree through each type's Parcel constructor or CREATOR, in the same order. The
 * Parcel carries no field names, so any field added, removed or moved must be changed the same way
 * in both the writer and the reader of that type.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer record. Its own fields are written to a Parcel after BaseData's state and read back after
 * it. Callers get its nested objects and lists by reference through the getters.
 */
public class ChangeTicketConfirm extends BaseData {

    /**
     * String fields with an initializer start as empty strings, so a getter on a freshly
     * constructed object returns a non-null value until a setter stores something else.
     */
    private String errortime = "";
    /**
     * The four nested objects start as null. writeParcelable accepts null and writes a null
     * marker, and readParcelable then returns null, so an unset object stays null after a round
     * trip instead of failing.
     */
    private NewTicket ticket = null;
    private OldTicket oldticket = null;
    private Delivery delivery = null;
    private Invinfo invinfo = null;
    /**
     * Lists start empty rather than null. writeTypedList then writes a count of zero, and
     * createTypedArrayList gives back a new empty ArrayList.
     */
    private List<Ps> pslist = new ArrayList<>();
    private String insuretitle = "";
    private String insureprice = "";
    private String insurecontent = "";
    private String insureparam = "";
    private String insureselect = "";
    private String insuredefault = "";
    private String insureType="";

    private String sphone = "";
    private String title = "";
    private String btn = "";
    /**
     * Element types come from BunkPrice. The Parcel constructor depends on each of them exposing a
     * static CREATOR to rebuild the list.
     */
    private List<BunkPrice.InsureItem> datas = new ArrayList<>();
    private List<BunkPrice.PostMode> mPostModes = new ArrayList<>();
    private List<BunkPrice.tk_ct> ctList = new ArrayList<>();
    private String insureinfo = "";
    /**
     * Each Group carries its own list of Prod objects, so writing this list also writes every
     * nested Prod.
     */
    private List<Group> groups = new ArrayList<>();

    /**
     * Unlike the other strings, this one has no initializer, so it is null until set. writeString
     * and readString carry a null through unchanged, so the getter can still return null after
     * unparceling.
     */
    private String isNoteTrip;

    public ChangeTicketConfirm() {
    }

    public String getBtn() {
        return btn;
    }

    /**
     * Returns the stored list itself, not a copy. Adding to or removing from the result changes
     * what this object will later write to a Parcel.
     */
    public List<BunkPrice.tk_ct> getCtList() {
        return ctList;
    }

    public List<BunkPrice.InsureItem> getDatas() {
        return datas;
    }

    public Delivery getDelivery() {
        return delivery;
    }

    public String getErrortime() {
        return errortime;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public String getInsureType() {
        return insureType;
    }

    public String getInsurecontent() {
        return insurecontent;
    }

    public String getInsuredefault() {
        return insuredefault;
    }

    public String getInsureinfo() {
        return insureinfo;
    }

    public String getInsureparam() {
        return insureparam;
    }

    public String getInsureprice() {
        return insureprice;
    }

    public String getInsureselect() {
        return insureselect;
    }

    public String getInsuretitle() {
        return insuretitle;
    }

    public Invinfo getInvinfo() {
        return invinfo;
    }

    public String getIsNoteTrip() {
        return isNoteTrip;
    }

    public OldTicket getOldticket() {
        return oldticket;
    }

    public List<Ps> getPslist() {
        return pslist;
    }

    public String getSphone() {
        return sphone;
    }

    public NewTicket getTicket() {
        return ticket;
    }

    /**
     * Overrides the BaseData accessor and reads this class's own title field. This class's parcel
     * code writes that field between sphone and btn.
     */
    @Override
    public String getTitle() {
        return title;
    }

    public List<BunkPrice.PostMode> getmPostModes() {
        return mPostModes;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    /**
     * Stores the given reference as is. A null here is written by writeTypedList as a null marker,
     * and reading yields a null list, so getters can return null after a round trip.
     */
    public void setCtList(List<BunkPrice.tk_ct> ctList) {
        this.ctList = ctList;
    }

    public void setDatas(List<BunkPrice.InsureItem> datas) {
        this.datas = datas;
    }

    public void setDelivery(Delivery delivery) {
        this.delivery = delivery;
    }

    public void setErrortime(String errortime) {
        this.errortime = errortime;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    public void setInsureType(String insureType) {
        this.insureType = insureType;
    }

    public void setInsurecontent(String insurecontent) {
        this.insurecontent = insurecontent;
    }

    public void setInsuredefault(String insuredefault) {
        this.insuredefault = insuredefault;
    }

    public void setInsureinfo(String insureinfo) {
        this.insureinfo = insureinfo;
    }

    public void setInsureparam(String insureparam) {
        this.insureparam = insureparam;
    }

    public void setInsureprice(String insureprice) {
        this.insureprice = insureprice;
    }

    public void setInsureselect(String insureselect) {
        this.insureselect = insureselect;
    }

    public void setInsuretitle(String insuretitle) {
        this.insuretitle = insuretitle;
    }

    public void setInvinfo(Invinfo invinfo) {
        this.invinfo = invinfo;
    }

    public void setIsNoteTrip(String isNoteTrip) {
        this.isNoteTrip = isNoteTrip;
    }

    public void setOldticket(OldTicket oldticket) {
        this.oldticket = oldticket;
    }

    public void setPslist(List<Ps> pslist) {
        this.pslist = pslist;
    }

    public void setSphone(String sphone) {
        this.sphone = sphone;
    }

    public void setTicket(NewTicket ticket) {
        this.ticket = ticket;
    }

    /**
     * Overrides the BaseData setter but stores into this class's own field. Only the getTitle
     * override above reads that field back.
     */
    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public void setmPostModes(List<BunkPrice.PostMode> mPostModes) {
        this.mPostModes = mPostModes;
    }

    /**
     * Parcelable holding twenty-one string fields. Its first ten fields have the same names as
     * OldTicket's and are written in the same order, followed by eleven more.
     */
    public static class NewTicket implements Parcelable {
        private String com = "";
        private String no = "";
        private String date = "";
        private String st = "";
        private String et = "";
        private String sc = "";
        private String ec = "";
        private String s = "";
        private String e = "";
        private String t = "";
        private String bc = "";
        private String ct = "";
        private String priceadt = "";
        private String pricechd = "";
        private String pricetotal = "";
        private String type = "";
        private String chg = "";
        private String feetotal = "";
        private String desc = "";
        private String defText = "";
        private String prod = "";

        public NewTicket() {
        }

        public String getBc() {
            return bc;
        }

        public String getChg() {
            return chg;
        }

        public String getCom() {
            return com;
        }

        public String getCt() {
            return ct;
        }

        public String getDate() {
            return date;
        }

        public String getDefText() {
            return defText;
        }

        public String getDesc() {
            return desc;
        }

        public String getE() {
            return e;
        }

        public String getEc() {
            return ec;
        }

        public String getEt() {
            return et;
        }

        public String getFeetotal() {
            return feetotal;
        }

        public String getNo() {
            return no;
        }

        public String getPriceadt() {
            return priceadt;
        }

        public String getPricechd() {
            return pricechd;
        }

        public String getPricetotal() {
            return pricetotal;
        }

        public String getProd() {
            return prod;
        }

        public String getS() {
            return s;
        }

        public String getSc() {
            return sc;
        }

        public String getSt() {
            return st;
        }

        public String getT() {
            return t;
        }

        public String getType() {
            return type;
        }

        public void setBc(String bc) {
            this.bc = bc;
        }

        public void setChg(String chg) {
            this.chg = chg;
        }

        public void setCom(String com) {
            this.com = com;
        }

        public void setCt(String ct) {
            this.ct = ct;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDefText(String defText) {
            this.defText = defText;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setE(String e) {
            this.e = e;
        }

        public void setEc(String ec) {
            this.ec = ec;
        }

        public void setEt(String et) {
            this.et = et;
        }

        public void setFeetotal(String feetotal) {
            this.feetotal = feetotal;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public void setPriceadt(String priceadt) {
            this.priceadt = priceadt;
        }

        public void setPricechd(String pricechd) {
            this.pricechd = pricechd;
        }

        public void setPricetotal(String pricetotal) {
            this.pricetotal = pricetotal;
        }

        public void setProd(String prod) {
            this.prod = prod;
        }

        public void setS(String s) {
            this.s = s;
        }

        public void setSc(String sc) {
            this.sc = sc;
        }

        public void setSt(String st) {
            this.st = st;
        }

        public void setT(String t) {
            this.t = t;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returns 0 because none of the fields are file descriptors or other special objects that
         * would need the CONTENTS_FILE_DESCRIPTOR flag.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all twenty-one strings in a fixed sequence. The Parcel records only the values,
         * so the Parcel constructor below must read in exactly this sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.com);
            dest.writeString(this.no);
            dest.writeString(this.date);
            dest.writeString(this.st);
            dest.writeString(this.et);
            dest.writeString(this.sc);
            dest.writeString(this.ec);
            dest.writeString(this.s);
            dest.writeString(this.e);
            dest.writeString(this.t);
            dest.writeString(this.bc);
            dest.writeString(this.ct);
            dest.writeString(this.priceadt);
            dest.writeString(this.pricechd);
            dest.writeString(this.pricetotal);
            dest.writeString(this.type);
            dest.writeString(this.chg);
            dest.writeString(this.feetotal);
            dest.writeString(this.desc);
            dest.writeString(this.defText);
            dest.writeString(this.prod);
        }

        /**
         * Reads the strings in the order writeToParcel wrote them. Because every field is a
         * String, swapping two lines would not fail. It would silently put, for example, the value
         * of no into com.
         */
        protected NewTicket(Parcel in) {
            this.com = in.readString();
            this.no = in.readString();
            this.date = in.readString();
            this.st = in.readString();
            this.et = in.readString();
            this.sc = in.readString();
            this.ec = in.readString();
            this.s = in.readString();
            this.e = in.readString();
            this.t = in.readString();
            this.bc = in.readString();
            this.ct = in.readString();
            this.priceadt = in.readString();
            this.pricechd = in.readString();
            this.pricetotal = in.readString();
            this.type = in.readString();
            this.chg = in.readString();
            this.feetotal = in.readString();
            this.desc = in.readString();
            this.defText = in.readString();
            this.prod = in.readString();
        }

        /**
         * Android looks up a Parcelable's static CREATOR field by name when it reconstructs the
         * object. The outer readParcelable call reaches this field through NewTicket's class
         * loader.
         */
        public static final Creator<NewTicket> CREATOR = new Creator<NewTicket>() {
            @Override
            public NewTicket createFromParcel(Parcel source) {
                return new NewTicket(source);
            }

            @Override
            public NewTicket[] newArray(int size) {
                return new NewTicket[size];
            }
        };
    }


    /**
     * Parcelable holding ten string fields whose names and write order match the first ten fields
     * of NewTicket.
     */
    public static class OldTicket implements Parcelable {
        private String com = "";
        private String no = "";
        private String date = "";
        private String st = "";
        private String et = "";
        private String sc = "";
        private String ec = "";
        private String s = "";
        private String e = "";
        private String t = "";

        public OldTicket() {
        }

        public String getCom() {
            return com;
        }

        public String getDate() {
            return date;
        }

        public String getE() {
            return e;
        }

        public String getEc() {
            return ec;
        }

        public String getEt() {
            return et;
        }

        public String getNo() {
            return no;
        }

        public String getS() {
            return s;
        }

        public String getSc() {
            return sc;
        }

        public String getSt() {
            return st;
        }

        public String getT() {
            return t;
        }

        public void setCom(String com) {
            this.com = com;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setE(String e) {
            this.e = e;
        }

        public void setEc(String ec) {
            this.ec = ec;
        }

        public void setEt(String et) {
            this.et = et;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public void setS(String s) {
            this.s = s;
        }

        public void setSc(String sc) {
            this.sc = sc;
        }

        public void setSt(String st) {
            this.st = st;
        }

        public void setT(String t) {
            this.t = t;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the ten strings in the order the Parcel constructor below reads them back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.com);
            dest.writeString(this.no);
            dest.writeString(this.date);
            dest.writeString(this.st);
            dest.writeString(this.et);
            dest.writeString(this.sc);
            dest.writeString(this.ec);
            dest.writeString(this.s);
            dest.writeString(this.e);
            dest.writeString(this.t);
        }

        /**
         * Reads positionally and must stay aligned with writeToParcel. A missing read would shift
         * every later field by one.
         */
        protected OldTicket(Parcel in) {
            this.com = in.readString();
            this.no = in.readString();
            this.date = in.readString();
            this.st = in.readString();
            this.et = in.readString();
            this.sc = in.readString();
            this.ec = in.readString();
            this.s = in.readString();
            this.e = in.readString();
            this.t = in.readString();
        }

        /**
         * Static factory that Android finds by name. It rebuilds an OldTicket through the
         * protected Parcel constructor.
         */
        public static final Creator<OldTicket> CREATOR = new Creator<OldTicket>() {
            @Override
            public OldTicket createFromParcel(Parcel source) {
                return new OldTicket(source);
            }

            @Override
            public OldTicket[] newArray(int size) {
                return new OldTicket[size];
            }
        };
    }


    /**
     * Parcelable with six string fields. It is the element type of the outer pslist, which is
     * written with writeTypedList and rebuilt with this CREATOR.
     */
    public static class Ps implements Parcelable {
        private String id = "";
        private String idcard = "";
        private String name = "";
        private String itn = "";
        private String eticket = "";
        private String type = "";

        public Ps() {
        }

        public String getEticket() {
            return eticket;
        }

        public String getId() {
            return id;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getItn() {
            return itn;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public void setEticket(String eticket) {
            this.eticket = eticket;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setItn(String itn) {
            this.itn = itn;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the six fields in a fixed order that the Parcel constructor mirrors.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.idcard);
            dest.writeString(this.name);
            dest.writeString(this.itn);
            dest.writeString(this.eticket);
            dest.writeString(this.type);
        }

        /**
         * Reads the six strings back in writeToParcel's order.
         */
        protected Ps(Parcel in) {
            this.id = in.readString();
            this.idcard = in.readString();
            this.name = in.readString();
            this.itn = in.readString();
            this.eticket = in.readString();
            this.type = in.readString();
        }

        /**
         * Used by createTypedArrayList in the outer Parcel constructor to rebuild each list
         * element.
         */
        public static final Creator<Ps> CREATOR = new Creator<Ps>() {
            @Override
            public Ps createFromParcel(Parcel source) {
                return new Ps(source);
            }

            @Override
            public Ps[] newArray(int size) {
                return new Ps[size];
            }
        };
    }


    /**
     * Parcelable with six strings, one nested PostInfo and a list of KeyValuePair. Its Parcel
     * layout differs from its declaration order, as noted at writeToParcel.
     */
    public static class Delivery implements Parcelable {
        private String def = "";
        private String title = "";
        private String txt = "";
        private PostInfo postInfo = null;
        private String invoice = "";
        private String tip = "";
        private String mode = "";
        /**
         * Declared as ArrayList rather than List, matching both the setter's parameter and the
         * ArrayList that createTypedArrayList returns.
         */
        private ArrayList<KeyValuePair> issues = new ArrayList<>();

        public Delivery() {
        }

        public String getDef() {
            return def;
        }

        public String getInvoice() {
            return invoice;
        }

        /**
         * Returns the live list, so changes the caller makes are written the next time this object
         * is parceled.
         */
        public ArrayList<KeyValuePair> getIssues() {
            return issues;
        }

        public String getMode() {
            return mode;
        }

        public PostInfo getPostInfo() {
            return postInfo;
        }

        public String getTip() {
            return tip;
        }

        public String getTitle() {
            return title;
        }

        public String getTxt() {
            return txt;
        }

        public void setDef(String def) {
            this.def = def;
        }

        public void setInvoice(String invoice) {
            this.invoice = invoice;
        }

        public void setIssues(ArrayList<KeyValuePair> issues) {
            this.issues = issues;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setPostInfo(PostInfo postInfo) {
            this.postInfo = postInfo;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel order is def, title, txt, postInfo, invoice, tip, issues, mode. Here issues
         * is written before mode even though mode is declared first, and the constructor follows
         * this written order, not the declarations.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.def);
            dest.writeString(this.title);
            dest.writeString(this.txt);
            // The nested object is written with its class name, which lets readParcelable find
            // PostInfo's CREATOR. A null postInfo is written as a null marker.
            dest.writeParcelable(this.postInfo, 0);
            dest.writeString(this.invoice);
            dest.writeString(this.tip);
            // Writes the element count followed by each KeyValuePair through its own
            // writeToParcel. A null list is written as a null marker instead.
            dest.writeTypedList(this.issues);
            dest.writeString(this.mode);
        }

        /**
         * Reads fields back in the written order, including issues before mode.
         */
        protected Delivery(Parcel in) {
            this.def = in.readString();
            this.title = in.readString();
            this.txt = in.readString();
            // Passes PostInfo's class loader so the class name stored by writeParcelable can be
            // resolved when the Parcel is read.
            this.postInfo = in.readParcelable(PostInfo.class.getClassLoader());
            this.invoice = in.readString();
            this.tip = in.readString();
            // Rebuilds the list with KeyValuePair's CREATOR. It returns null if a null list was
            // written, and an empty ArrayList for a count of zero.
            this.issues = in.createTypedArrayList(KeyValuePair.CREATOR);
            this.mode = in.readString();
        }

        /**
         * Factory that readParcelable in the outer Parcel constructor uses to rebuild the delivery
         * object.
         */
        public static final Creator<Delivery> CREATOR = new Creator<Delivery>() {
            @Override
            public Delivery createFromParcel(Parcel source) {
                return new Delivery(source);
            }

            @Override
            public Delivery[] newArray(int size) {
                return new Delivery[size];
            }
        };
    }

    /**
     * Parcelable holding five string fields. It is nested inside Delivery and written there with
     * writeParcelable.
     */
    public static class PostInfo implements Parcelable {
        private String name = "";
        private String phone = "";
        private String address = "";
        private String type = "";
        private String color = "";

        public PostInfo() {
        }

        public String getAddress() {
            return address;
        }

        public String getColor() {
            return color;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getType() {
            return type;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes name, phone, address, type and color in this order. The constructor reads them in
         * the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.phone);
            dest.writeString(this.address);
            dest.writeString(this.type);
            dest.writeString(this.color);
        }

        /**
         * Reads the five strings positionally and must stay aligned with writeToParcel.
         */
        protected PostInfo(Parcel in) {
            this.name = in.readString();
            this.phone = in.readString();
            this.address = in.readString();
            this.type = in.readString();
            this.color = in.readString();
        }

        /**
         * Factory that Delivery's Parcel constructor reaches through PostInfo's class loader.
         */
        public static final Creator<PostInfo> CREATOR = new Creator<PostInfo>() {
            @Override
            public PostInfo createFromParcel(Parcel source) {
                return new PostInfo(source);
            }

            @Override
            public PostInfo[] newArray(int size) {
                return new PostInfo[size];
            }
        };
    }


    /**
     * Parcelable with three string fields, parceled as title, desc, url.
     */
    public static class Invinfo implements Parcelable {
        private String title = "";
        private String desc = "";
        private String url = "";

        public Invinfo() {
        }

        public String getDesc() {
            return desc;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the three strings in the order the constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.desc);
            dest.writeString(this.url);
        }

        protected Invinfo(Parcel in) {
            this.title = in.readString();
            this.desc = in.readString();
            this.url = in.readString();
        }

        /**
         * Rebuilds the invoice-info object for the outer readParcelable call.
         */
        public static final Creator<Invinfo> CREATOR = new Creator<Invinfo>() {
            @Override
            public Invinfo createFromParcel(Parcel source) {
                return new Invinfo(source);
            }

            @Override
            public Invinfo[] newArray(int size) {
                return new Invinfo[size];
            }
        };
    }

    /**
     * Parcelable whose three strings have no initializer and so start as null. Its product list
     * starts empty, and it is written after the three strings.
     */
    public static class Group implements Parcelable {
        private String title;
        private String must;
        private String tip;
        private List<Prod> Prods = new ArrayList<>();

        public Group() {
        }

        public String getMust() {
            return must;
        }

        /**
         * Returns the stored list itself, so checking or adding Prod entries through it changes
         * what gets parceled.
         */
        public List<Prod> getProds() {
            return Prods;
        }

        public String getTip() {
            return tip;
        }

        public String getTitle() {
            return title;
        }

        public void setMust(String must) {
            this.must = must;
        }

        /**
         * Replaces the list reference, which is stored in the field spelled Prods. Passing null
         * makes the getter return null and makes writeTypedList write a null marker.
         */
        public void setProds(List<Prod> prods) {
            Prods = prods;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the three strings and then the Prod list. Each Prod is written through its own
         * writeToParcel, so Prod's layout is nested inside Group's.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.must);
            dest.writeString(this.tip);
            dest.writeTypedList(this.Prods);
        }

        /**
         * Reads the strings, then rebuilds the Prod list with Prod.CREATOR, matching the write
         * order.
         */
        protected Group(Parcel in) {
            this.title = in.readString();
            this.must = in.readString();
            this.tip = in.readString();
            this.Prods = in.createTypedArrayList(Prod.CREATOR);
        }

        /**
         * Used by the outer Parcel constructor's createTypedArrayList to rebuild each Group.
         */
        public static final Creator<Group> CREATOR = new Creator<Group>() {
            @Override
            public Group createFromParcel(Parcel source) {
                return new Group(source);
            }

            @Override
            public Group[] newArray(int size) {
                return new Group[size];
            }
        };
    }

    /**
     * Parcelable with seven strings that start as null, plus an isCheck flag that starts false.
     * The flag is part of the Parcel, so a checked state survives a round trip.
     */
    public static class Prod implements Parcelable {
        private String def;
        private String type;
        private String price;
        private String t;
        private String d;
        private String p;
        private String txt;
        private boolean isCheck = false;

        public Prod() {
        }

        public String getD() {
            return d;
        }

        public String getDef() {
            return def;
        }

        public String getP() {
            return p;
        }

        public String getPrice() {
            return price;
        }

        public String getT() {
            return t;
        }

        public String getTxt() {
            return txt;
        }

        public String getType() {
            return type;
        }

        /**
         * Returns the selection flag, which setCheck sets.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setD(String d) {
            this.d = d;
        }

        public void setDef(String def) {
            this.def = def;
        }

        public void setP(String p) {
            this.p = p;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setT(String t) {
            this.t = t;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seven strings, then the flag as a single byte. Adding a field means placing
         * it at the same spot in the constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.def);
            dest.writeString(this.type);
            dest.writeString(this.price);
            dest.writeString(this.t);
            dest.writeString(this.d);
            dest.writeString(this.p);
            dest.writeString(this.txt);
            // Encodes the boolean as byte 1 for true and 0 for false.
            dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        }

        protected Prod(Parcel in) {
            this.def = in.readString();
            this.type = in.readString();
            this.price = in.readString();
            this.t = in.readString();
            this.d = in.readString();
            this.p = in.readString();
            this.txt = in.readString();
            // Treats any nonzero byte as true. For example, a written 1 reads back as true and a
            // written 0 as false.
            this.isCheck = in.readByte() != 0;
        }

        /**
         * Factory that Group's Parcel constructor uses to rebuild each Prod.
         */
        public static final Creator<Prod> CREATOR = new Creator<Prod>() {
            @Override
            public Prod createFromParcel(Parcel source) {
                return new Prod(source);
            }

            @Override
            public Prod[] newArray(int size) {
                return new Prod[size];
            }
        };
    }

    /**
     * Returns 0 because no field of the outer object is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes base class state first, then this class's fields in a fixed order. The order is
     * errortime, the four nested objects, pslist, the seven insurance strings, sphone, title, btn,
     * the three BunkPrice lists, insureinfo, groups and isNoteTrip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base state must come first because the Parcel constructor calls super(in) before reading
        // anything here. Moving this call would shift every later read.
        super.writeToParcel(dest, flags);
        dest.writeString(this.errortime);
        // Each nested object is written with its class name so readParcelable can find its
        // CREATOR. A null object is written as a null marker, so the following fields stay
        // aligned.
        dest.writeParcelable(this.ticket, 0);
        dest.writeParcelable(this.oldticket, 0);
        dest.writeParcelable(this.delivery, 0);
        dest.writeParcelable(this.invinfo, 0);
        // Writes a count and then each Ps. For example, two passengers produce a count of 2
        // followed by two six-string blocks.
        dest.writeTypedList(this.pslist);
        dest.writeString(this.insuretitle);
        dest.writeString(this.insureprice);
        dest.writeString(this.insurecontent);
        dest.writeString(this.insureparam);
        dest.writeString(this.insureselect);
        dest.writeString(this.insuredefault);
        dest.writeString(this.insureType);
        dest.writeString(this.sphone);
        dest.writeString(this.title);
        dest.writeString(this.btn);
        // These three lists are written back to back, and the constructor reads them in the same
        // order with the matching CREATORs.
        dest.writeTypedList(this.datas);
        dest.writeTypedList(this.mPostModes);
        dest.writeTypedList(this.ctList);
        dest.writeString(this.insureinfo);
        dest.writeTypedList(this.groups);
        // Written last, and read last by the constructor. It may be null because the field has no
        // initializer.
        dest.writeString(this.isNoteTrip);
    }

    /**
     * Rebuilds the object by reading the Parcel in the same order writeToParcel wrote it.
     */
    protected ChangeTicketConfirm(Parcel in) {
        // Lets BaseData consume its own part of the Parcel first. Java requires this call to be
        // the constructor's first statement.
        super(in);
        this.errortime = in.readString();
        // Each readParcelable call passes the nested class's loader so the class name written by
        // writeParcelable can be resolved. The call returns null where a null marker was written.
        this.ticket = in.readParcelable(NewTicket.class.getClassLoader());
        this.oldticket = in.readParcelable(OldTicket.class.getClassLoader());
        this.delivery = in.readParcelable(Delivery.class.getClassLoader());
        this.invinfo = in.readParcelable(Invinfo.class.getClassLoader());
        // Rebuilds the passenger list with Ps.CREATOR. It returns null only if a null list was
        // written.
        this.pslist = in.createTypedArrayList(Ps.CREATOR);
        this.insuretitle = in.readString();
        this.insureprice = in.readString();
        this.insurecontent = in.readString();
        this.insureparam = in.readString();
        this.insureselect = in.readString();
        this.insuredefault = in.readString();
        this.insureType=in.readString();
        this.sphone = in.readString();
        this.title = in.readString();
        this.btn = in.readString();
        // Uses the CREATOR of each BunkPrice element type to rebuild the three lists in their
        // written order.
        this.datas = in.createTypedArrayList(BunkPrice.InsureItem.CREATOR);
        this.mPostModes=in.createTypedArrayList(BunkPrice.PostMode.CREATOR);
        this.ctList=in.createTypedArrayList(BunkPrice.tk_ct.CREATOR);
        this.insureinfo = in.readString();
        // Rebuilding groups also rebuilds each nested Prod list, including every isCheck flag.
        this.groups = in.createTypedArrayList(Group.CREATOR);
        this.isNoteTrip=in.readString();
    }

    /**
     * Static factory that Android finds by name to rebuild a ChangeTicketConfirm from a Parcel or
     * to allocate an array of them.
     */
    public static final Creator<ChangeTicketConfirm> CREATOR = new Creator<ChangeTicketConfirm>() {
        @Override
        public ChangeTicketConfirm createFromParcel(Parcel source) {
            return new ChangeTicketConfirm(source);
        }

        @Override
        public ChangeTicketConfirm[] newArray(int size) {
            return new ChangeTicketConfirm[size];
        }
    };
}
