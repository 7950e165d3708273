/*
 * Carries a nested data set across Android Parcels: a Price block, three info strings, a list of
 * Group entries that each hold Prod items, an Invinfo, a Delivery with an optional PostInfo, two
 * BunkPrice lists and an isNoteTrip string. Each nested type is its own Parcelable with a CREATOR
 * and a Parcel constructor. The outer writeToParcel writes BaseData's fields first and then its
 * own fields in a fixed order, and the protected Parcel constructor reads them back in that same
 * order. The getters return the held objects and lists directly, so a caller that changes them
 * changes this instance and what it will parcel next.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable through BaseData. The CREATOR, the Parcel constructor and writeToParcel must stay
 * paired, and super is handled first on both sides so BaseData's fields sit ahead of this class's
 * fields in the parcel.
 */
public class RefundPrice extends BaseData {
    /**
     * Starts null. It is written with writeParcelable, so a null travels as a null marker and is
     * read back as null.
     */
    private Price price = null;
    /**
     * The empty-string defaults apply only to instances built with the no-argument constructor.
     * The Parcel constructor overwrites them with whatever readString returns, which is null if
     * null was written.
     */
    private String flightinfo = "";
    private String priceinfo = "";
    private String passinfo = "";
    /**
     * Defaults to an empty list, but the setter accepts null. writeTypedList records a null list
     * and createTypedArrayList then returns null, so code reading an unparcelled copy should not
     * assume a non-null list.
     */
    private List<Group> groups = new ArrayList<>();
    private Delivery delivery = null;
    private List<BunkPrice.PostMode> mPostModes = new ArrayList<>();
    private List<BunkPrice.tk_ct> ctList = new ArrayList<>();
    /**
     * Kept as a String, not a boolean, both in memory and in the parcel.
     */
    private String isNoteTrip = "";
    private Invinfo invinfo = null;

    /**
     * Android looks up this public static CREATOR by reflection when unparcelling. It delegates to
     * the protected Parcel constructor.
     */
    public static final Creator<RefundPrice> CREATOR = new Creator<RefundPrice>() {
        @Override
        public RefundPrice createFromParcel(Parcel in) {
            return new RefundPrice(in);
        }

        @Override
        public RefundPrice[] newArray(int size) {
            return new RefundPrice[size];
        }
    };

    public List<BunkPrice.tk_ct> getCtList() {
        return ctList;
    }

    public Delivery getDelivery() {
        return delivery;
    }

    public String getFlightinfo() {
        return flightinfo;
    }

    /**
     * Returns the held list itself, so edits to it, including Prod check states, are what
     * writeToParcel later writes.
     */
    public List<Group> getGroups() {
        return groups;
    }

    public Invinfo getInvinfo() {
        return invinfo;
    }

    public String getPassinfo() {
        return passinfo;
    }

    public Price getPrice() {
        return price;
    }

    public String getPriceinfo() {
        return priceinfo;
    }

    /**
     * Named like a boolean check, but it returns the stored string unchanged, which may be empty
     * or null.
     */
    public String isNoteTrip() {
        return isNoteTrip;
    }


    public void setCtList(List<BunkPrice.tk_ct> ctList) {
        this.ctList = ctList;
    }

    public void setDelivery(Delivery delivery) {
        this.delivery = delivery;
    }

    public void setFlightinfo(String flightinfo) {
        this.flightinfo = flightinfo;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    public void setInvinfo(Invinfo invinfo) {
        this.invinfo = invinfo;
    }

    public void setIsNoteTrip(String isNoteTrip) {
        this.isNoteTrip = isNoteTrip;
    }

    public void setPassinfo(String passinfo) {
        this.passinfo = passinfo;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public void setPriceinfo(String priceinfo) {
        this.priceinfo = priceinfo;
    }


    public List<BunkPrice.PostMode> getmPostModes() {
        return mPostModes;
    }

    public void setmPostModes(List<BunkPrice.PostMode> mPostModes) {
        this.mPostModes = mPostModes;
    }

    /**
     * Write order is BaseData fields, price, flightinfo, priceinfo, passinfo, groups, invinfo,
     * delivery, mPostModes, ctList, isNoteTrip. Swapping any two writes without matching the reads
     * in RefundPrice(Parcel) would misalign every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Nested parcelables get flags 0 rather than the incoming flags, so a return-value write
        // hint is not passed down to them.
        dest.writeParcelable(this.price, 0);
        dest.writeString(this.flightinfo);
        dest.writeString(this.priceinfo);
        dest.writeString(this.passinfo);
        dest.writeTypedList(this.groups);
        // invinfo is written before delivery even though the fields are declared the other way
        // round; the read side keeps the same order.
        dest.writeParcelable(this.invinfo, 0);
        dest.writeParcelable(this.delivery, 0);
        dest.writeTypedList(this.mPostModes);
        dest.writeTypedList(this.ctList);
        dest.writeString(this.isNoteTrip);
    }

    public RefundPrice() {
    }

    /**
     * Reads each value in the order writeToParcel wrote it. Single nested objects use their own
     * class loader and lists use the element type's CREATOR.
     */
    protected RefundPrice(Parcel in) {
        super(in);
        // readParcelable needs a class loader that can find the nested class; passing Price's own
        // loader makes sure the app class resolves.
        this.price = in.readParcelable(Price.class.getClassLoader());
        this.flightinfo = in.readString();
        this.priceinfo = in.readString();
        this.passinfo = in.readString();
        // createTypedArrayList builds a fresh ArrayList through Group.CREATOR, or returns null if
        // a null list was written.
        this.groups = in.createTypedArrayList(RefundPrice.Group.CREATOR);
        this.invinfo = in.readParcelable(Invinfo.class.getClassLoader());
        this.delivery = in.readParcelable(Delivery.class.getClassLoader());
        this.mPostModes = in.createTypedArrayList(BunkPrice.PostMode.CREATOR);
        this.ctList = in.createTypedArrayList(BunkPrice.tk_ct.CREATOR);
        this.isNoteTrip = in.readString();
    }

    /**
     * 0 means none of the parcelled contents are file descriptors; every nested type below returns
     * the same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nested Parcelable with five display strings, an invoice string, an optional PostInfo and a
     * list of KeyValuePair issues. It has no superclass state to parcel.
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
         * Declared as ArrayList to match createTypedArrayList, which returns an ArrayList, so the
         * read side assigns without a cast.
         */
        private ArrayList<KeyValuePair> issues = new ArrayList<>();

        public static final Creator<Delivery> CREATOR = new Creator<Delivery>() {
            @Override
            public Delivery createFromParcel(Parcel in) {
                return new Delivery(in);
            }

            @Override
            public Delivery[] newArray(int size) {
                return new Delivery[size];
            }
        };

        public String getDef() {
            return def;
        }

        public String getInvoice() {
            return invoice;
        }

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

        public Delivery() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order is def, title, txt, postInfo, invoice, tip, issues, mode. issues comes before mode
         * here, unlike the declaration, and Delivery(Parcel) must follow this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.def);
            dest.writeString(this.title);
            dest.writeString(this.txt);
            // A null postInfo is written as a null marker and comes back as null.
            dest.writeParcelable(this.postInfo, 0);
            dest.writeString(this.invoice);
            dest.writeString(this.tip);
            dest.writeTypedList(this.issues);
            dest.writeString(this.mode);
        }

        /**
         * There is no super call because Delivery implements Parcelable directly and carries only
         * its own fields.
         */
        protected Delivery(Parcel in) {
            this.def = in.readString();
            this.title = in.readString();
            this.txt = in.readString();
            this.postInfo = in.readParcelable(PostInfo.class.getClassLoader());
            this.invoice = in.readString();
            this.tip = in.readString();
            // Each issue is rebuilt through KeyValuePair.CREATOR; a null list written above reads
            // back as null.
            this.issues = in.createTypedArrayList(KeyValuePair.CREATOR);
            this.mode = in.readString();
        }
    }


    /**
     * Nested Parcelable of five strings, written and read in declaration order: name, phone,
     * address, type, color.
     */
    public static class PostInfo implements Parcelable {

        private String name = "";
        private String phone = "";
        private String address = "";
        private String type = "";
        private String color = "";

        public static final Creator<PostInfo> CREATOR = new Creator<PostInfo>() {
            @Override
            public PostInfo createFromParcel(Parcel in) {
                return new PostInfo(in);
            }

            @Override
            public PostInfo[] newArray(int size) {
                return new PostInfo[size];
            }
        };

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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.phone);
            dest.writeString(this.address);
            dest.writeString(this.type);
            dest.writeString(this.color);
        }

        /**
         * Must read in the same order as writeToParcel, because the five values are all strings
         * and a swap would go unnoticed at runtime.
         */
        protected PostInfo(Parcel in) {
            this.name = in.readString();
            this.phone = in.readString();
            this.address = in.readString();
            this.type = in.readString();
            this.color = in.readString();
        }
    }


    /**
     * Nested Parcelable of three strings, parcelled as title, desc, url.
     */
    public static class Invinfo implements Parcelable {
        private String title = "";
        private String desc = "";
        private String url = "";

        public static final Creator<Invinfo> CREATOR = new Creator<Invinfo>() {
            @Override
            public Invinfo createFromParcel(Parcel in) {
                return new Invinfo(in);
            }

            @Override
            public Invinfo[] newArray(int size) {
                return new Invinfo[size];
            }
        };

        public String getDesc() {
            return desc;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public Invinfo() {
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
    }

    /**
     * Six values kept as text. Nothing here parses them as numbers, so amounts stay in whatever
     * format they were set in.
     */
    public static class Price implements Parcelable {
        private String payPrice = "";
        private String refundFee = "";
        private String returnPrice = "";
        private String desc = "";
        private String defText = "";
        private String prod = "";

        public static final Creator<Price> CREATOR = new Creator<Price>() {
            @Override
            public Price createFromParcel(Parcel in) {
                return new Price(in);
            }

            @Override
            public Price[] newArray(int size) {
                return new Price[size];
            }
        };


        public String getDefText() {
            return defText;
        }

        public String getDesc() {
            return desc;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public String getProd() {
            return prod;
        }

        public String getRefundFee() {
            return refundFee;
        }

        public String getReturnPrice() {
            return returnPrice;
        }

        public void setDefText(String defText) {
            this.defText = defText;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        public void setProd(String prod) {
            this.prod = prod;
        }

        public void setRefundFee(String refundFee) {
            this.refundFee = refundFee;
        }

        public void setReturnPrice(String returnPrice) {
            this.returnPrice = returnPrice;
        }

        public Price() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order matches the declaration: payPrice, refundFee, returnPrice, desc, defText,
         * prod.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.payPrice);
            dest.writeString(this.refundFee);
            dest.writeString(this.returnPrice);
            dest.writeString(this.desc);
            dest.writeString(this.defText);
            dest.writeString(this.prod);
        }

        protected Price(Parcel in) {
            this.payPrice = in.readString();
            this.refundFee = in.readString();
            this.returnPrice = in.readString();
            this.desc = in.readString();
            this.defText = in.readString();
            this.prod = in.readString();
        }
    }

    /**
     * Nested Parcelable holding a title, must and tip string plus a list of Prod entries.
     */
    public static class Group implements Parcelable {
        /**
         * Only this field has a default; title, must and tip start null until set or read from a
         * parcel.
         */
        private List<Prod> Prods = new ArrayList<>();
        private String title;
        private String must;
        private String tip;

        public static final Creator<Group> CREATOR = new Creator<Group>() {
            @Override
            public Group createFromParcel(Parcel in) {
                return new Group(in);
            }

            @Override
            public Group[] newArray(int size) {
                return new Group[size];
            }
        };

        public String getMust() {
            return must;
        }

        public List<Prod> getProds() {
            return Prods;
        }

        public String getTip() {
            return tip;
        }

        public String getTitle() {
            return title;
        }


        public Group() {
        }

        public void setMust(String must) {
            this.must = must;
        }

        /**
         * Assigns the list as given, null included.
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
         * The list is written last although it is declared first. Group(Parcel) reads the three
         * strings and then the list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.must);
            dest.writeString(this.tip);
            dest.writeTypedList(this.Prods);
        }

        protected Group(Parcel in) {
            this.title = in.readString();
            this.must = in.readString();
            this.tip = in.readString();
            // Each Prod is rebuilt through Prod.CREATOR, so its isCheck state carries over with
            // the group.
            this.Prods = in.createTypedArrayList(Prod.CREATOR);
        }
    }

    /**
     * Nested Parcelable with seven strings, all starting null, plus an isCheck flag that starts
     * false.
     */
    public static class Prod implements Parcelable {
        private String def;
        private String type;
        private String price;
        private String t;
        private String d;
        private String p;
        private String txt;

        /**
         * The flag lives on the object and is written by writeToParcel, so a selection made before
         * parcelling is still set on the copy.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        /**
         * Declared after its accessors but written and read last in the parcel.
         */
        private boolean isCheck = false;

        public static final Creator<Prod> CREATOR = new Creator<Prod>() {
            @Override
            public Prod createFromParcel(Parcel in) {
                return new Prod(in);
            }

            @Override
            public Prod[] newArray(int size) {
                return new Prod[size];
            }
        };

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

        public Prod() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.def);
            dest.writeString(this.type);
            dest.writeString(this.price);
            dest.writeString(this.t);
            dest.writeString(this.d);
            dest.writeString(this.p);
            dest.writeString(this.txt);
            // The flag is stored as one byte, 1 for true and 0 for false.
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
            // Any nonzero byte reads as true, so only 0 maps back to false.
            this.isCheck = in.readByte() != 0;
        }
    }


}
