/*
 * Carries three titled lists (contact rows and two lists of product rows) plus two free text
 * strings, on top of the fields kept by BaseData, and moves all of it through an Android Parcel.
 * Contact and Product are the row types. Each row flattens its own four strings, and the outer
 * class nests the rows as typed lists. Parcel values carry no names, so writeToParcel and the
 * protected Parcel constructor must walk the fields in the same order, starting with the parent's.
 * CREATOR calls that constructor when the platform rebuilds an instance.
 */
package com.hb.module.core.entity.general;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AboutContent extends BaseData {

    private String contactTitle = "";
    /**
     * Has no initializer, so it is null until set; writeTypedList then writes the null marker and
     * createTypedArrayList returns null on the reading side, so callers must allow for null here
     * and in products.
     */
    private ArrayList<Contact> contacts;
    private String tjproductTitle = "";
    /**
     * Starts as an empty LinkedList, but an instance rebuilt from a parcel holds the ArrayList
     * made by createTypedArrayList, so code should rely only on the List interface.
     */
    private List<Product> tjproucts = new LinkedList<>();
    private String productTitle = "";
    private ArrayList<Product> products;
    private String itt = "";
    private String companyRecommend = "";

    public String getCompanyRecommend() {
        return this.companyRecommend;
    }

    public void setCompanyRecommend(final String companyRecommend) {
        this.companyRecommend = companyRecommend;
    }

    public String getContactTitle() {
        return this.contactTitle;
    }

    public void setContactTitle(final String contactTitle) {
        this.contactTitle = contactTitle;
    }

    public ArrayList<Contact> getContacts() {
        return this.contacts;
    }

    public void setContacts(final ArrayList<Contact> contacts) {
        this.contacts = contacts;
    }

    public String getTjproductTitle() {
        return this.tjproductTitle;
    }

    public void setTjproductTitle(final String tjproductTitle) {
        this.tjproductTitle = tjproductTitle;
    }

    public List<Product> getTjproucts() {
        return this.tjproucts;
    }

    public void setTjproucts(final List<Product> tjproucts) {
        this.tjproucts = tjproucts;
    }

    public String getProductTitle() {
        return this.productTitle;
    }

    public void setProductTitle(final String productTitle) {
        this.productTitle = productTitle;
    }

    public ArrayList<Product> getProducts() {
        return this.products;
    }

    public void setProducts(final ArrayList<Product> products) {
        this.products = products;
    }

    public String getItt() {
        return this.itt;
    }

    public void setItt(final String itt) {
        this.itt = itt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The parent's fields go first; the Parcel constructor consumes them first through
        // super(in), which keeps every later value in its slot.
        super.writeToParcel(dest, flags);
        dest.writeString(this.contactTitle);
        dest.writeTypedList(this.contacts);
        dest.writeString(this.tjproductTitle);
        dest.writeTypedList(this.tjproucts);
        dest.writeString(this.productTitle);
        dest.writeTypedList(this.products);
        dest.writeString(this.itt);
        dest.writeString(this.companyRecommend);
    }

    public AboutContent() {
    }

    /**
     * Reads in exactly the write order: parent, contactTitle, contacts, tjproductTitle, tjproucts,
     * productTitle, products, itt, companyRecommend. A new field must be inserted at the same
     * position in both methods, or every value after it is read into the wrong field.
     */
    protected AboutContent(final Parcel in) {
        super(in);
        // readString returns null for a string written as null, so the "" defaults hold only for
        // instances made with the no-argument constructor.
        this.contactTitle = in.readString();
        this.contacts = in.createTypedArrayList(Contact.CREATOR);
        this.tjproductTitle = in.readString();
        this.tjproucts = in.createTypedArrayList(Product.CREATOR);
        this.productTitle = in.readString();
        this.products = in.createTypedArrayList(Product.CREATOR);
        this.itt = in.readString();
        this.companyRecommend = in.readString();
    }

    /**
     * The platform looks this static field up by name to rebuild instances; the nested row types
     * each declare their own for the same reason.
     */
    public static final Creator<AboutContent> CREATOR = new Creator<AboutContent>() {
        @Override
        public AboutContent createFromParcel(final Parcel source) {
            return new AboutContent(source);
        }

        @Override
        public AboutContent[] newArray(final int size) {
            // Lets the platform allocate a typed array; size 3 gives three null slots that it then
            // fills.
            return new AboutContent[size];
        }
    };

    /**
     * One contact row of four strings. None has a default, so each starts as null. They are
     * written and read in the order lContent, rContent, param, type.
     */
    public static class Contact implements Parcelable {
        private String lContent;
        private String rContent;
        private String param;
        private String type;

        public String getParam() {
            return this.param;
        }

        public void setParam(final String param) {
            this.param = param;
        }

        public String getType() {
            return this.type;
        }

        public void setType(final String type) {
            this.type = type;
        }

        public String getlContent() {
            return this.lContent;
        }

        public void setlContent(final String lContent) {
            this.lContent = lContent;
        }

        public String getrContent() {
            return this.rContent;
        }

        public void setrContent(final String rContent) {
            this.rContent = rContent;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(this.lContent);
            dest.writeString(this.rContent);
            dest.writeString(this.param);
            dest.writeString(this.type);
        }

        public Contact() {
        }

        /**
         * Must mirror writeToParcel; swapping two reads here silently swaps those two values.
         */
        protected Contact(final Parcel in) {
            this.lContent = in.readString();
            this.rContent = in.readString();
            this.param = in.readString();
            this.type = in.readString();
        }

        public static final Creator<Contact> CREATOR = new Creator<Contact>() {
            @Override
            public Contact createFromParcel(final Parcel source) {
                return new Contact(source);
            }

            @Override
            public Contact[] newArray(final int size) {
                return new Contact[size];
            }
        };
    }

    /**
     * One product row. Unlike Contact, its fields default to "", but a row rebuilt from a parcel
     * can still hold null where a null was written.
     */
    public static class Product implements Parcelable {
        private String lContent = "";
        private String rContent = "";
        private String link = "";
        private String iconUrl = "";

        public String getlContent() {
            return this.lContent;
        }

        public void setlContent(final String lContent) {
            this.lContent = lContent;
        }

        public String getrContent() {
            return this.rContent;
        }

        public void setrContent(final String rContent) {
            this.rContent = rContent;
        }

        public String getLink() {
            return this.link;
        }

        public void setLink(final String link) {
            this.link = link;
        }

        public String getIconUrl() {
            return this.iconUrl;
        }

        public void setIconUrl(final String iconUrl) {
            this.iconUrl = iconUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(this.lContent);
            dest.writeString(this.rContent);
            dest.writeString(this.link);
            dest.writeString(this.iconUrl);
        }

        public Product() {
        }

        /**
         * Same order as writeToParcel: lContent, rContent, link, iconUrl.
         */
        protected Product(final Parcel in) {
            this.lContent = in.readString();
            this.rContent = in.readString();
            this.link = in.readString();
            this.iconUrl = in.readString();
        }

        public static final Creator<Product> CREATOR = new Creator<Product>() {
            @Override
            public Product createFromParcel(final Parcel source) {
                return new Product(source);
            }

            @Override
            public Product[] newArray(final int size) {
                return new Product[size];
            }
        };
    }
}
