/*
 * Holds one block of discounted flight entries and passes it between Android components as a
 * Parcel. A TypeCheap carries a list of TypeCheapItem objects, and each of those carries its own
 * list of DatasBean objects. Each level's writeToParcel writes its own fields and hands the nested
 * list to the element type, whose CREATOR rebuilds it on the reading side. Each protected Parcel
 * constructor must read fields in exactly the order its writeToParcel writes them. Some getters
 * replace a null field with a default and store it, so the first get changes the object.
 */
package com.selvavik.utility.recomment.entity.type;

import com.selvavik.utility.recomment.entity.BgTag;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * <pre>
 *     desc   : 旅游攻略，特价机票的实体类
 * </pre>
 */
public class TypeCheap implements TypeMarker, Parcelable {

    /**
     * type, title and tipid are parceled as plain strings, and a null field survives a round trip
     * as null.
     */
    public String type;
    public String title;
    public String tipid;
    /**
     * A null list is written as a null marker and read back as null, while an empty list comes
     * back as a new empty ArrayList.
     */
    public List<TypeCheapItem> datas;

    /**
     * Leaves every field null; they are filled through setters or by assigning the public fields
     * directly.
     */
    public TypeCheap() {

    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are seen by this object.
     */
    public List<TypeCheapItem> getDatas() {
        return datas;
    }

    /**
     * Turns a null tipid into the empty string and keeps it in the field, so later reads of the
     * public field also see "". Reading the field before this getter runs still yields null, and
     * writeToParcel writes whatever the field holds at that moment.
     */
    public String getTipid() {
        if (tipid == null) {
            this.tipid = "";
        }
        return tipid;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setDatas(List<TypeCheapItem> datas) {
        this.datas = datas;
    }

    public void setTipid(String tipid) {
        this.tipid = tipid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened content holds nothing that needs special handling, such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is type, title, tipid, datas, and the Parcel constructor reads in the same
        // order. Adding or moving a field means changing both places together, or every later
        // value lands in the wrong field.
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.tipid);
        // writeTypedList writes the element count, then calls writeToParcel on each non-null
        // TypeCheapItem.
        dest.writeTypedList(this.datas);
    }

    /**
     * Called by CREATOR when the framework rebuilds a TypeCheap from a Parcel.
     */
    protected TypeCheap(Parcel in) {
        this.type = in.readString();
        this.title = in.readString();
        this.tipid = in.readString();
        // TypeCheapItem.CREATOR rebuilds each element, and that element rebuilds its own DatasBean
        // list in turn.
        this.datas = in.createTypedArrayList(TypeCheapItem.CREATOR);
    }

    /**
     * The Parcelable mechanism looks up this public static field by the name CREATOR, so renaming
     * it breaks unparceling.
     */
    public static final Creator<TypeCheap> CREATOR = new Creator<TypeCheap>() {
        @Override
        public TypeCheap createFromParcel(Parcel source) {
            return new TypeCheap(source);
        }

        @Override
        public TypeCheap[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new TypeCheap[size];
        }
    };

    /**
     * One entry within a TypeCheap, holding its own strings and tracking URL lists plus a nested
     * list of DatasBean entries.
     */
    public static class TypeCheapItem implements Parcelable {

        public String diffprice;
        public String price;
        public String priceLeft;
        public String priceRight;
        public String subtitle;
        public String title;
        public String url;
        public String flighttype;
        public String dstcn;
        public String orgcn;
        /**
         * Both tracking lists are parceled with writeStringList, so a null list comes back null
         * and an empty one comes back empty.
         */
        public List<String> exposeTrackingUrl;
        public List<String> clickTrackingUrl;
        public List<DatasBean> datas;

        /**
         * Declared apart from the other fields, but written first in writeToParcel.
         */
        public String type;

        public TypeCheapItem() {
        }

        public List<String> getClickTrackingUrl() {
            return clickTrackingUrl;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public String getDiffprice() {
            return diffprice;
        }

        public String getDstcn() {
            return dstcn;
        }

        public List<String> getExposeTrackingUrl() {
            return exposeTrackingUrl;
        }

        /**
         * A null flighttype becomes the string "0" and is stored, so after this call writeToParcel
         * writes "0" instead of null. DatasBean.getFlighttype applies the same default.
         */
        public String getFlighttype() {
            if (flighttype == null) {
                this.flighttype = "0";
            }
            return flighttype;
        }

        public String getOrgcn() {
            return orgcn;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceLeft() {
            return priceLeft;
        }

        public String getPriceRight() {
            return priceRight;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Defaults a null type to the empty string and stores it, unlike TypeCheap.getType, which
         * returns null as-is.
         */
        public String getType() {
            if (type == null) {
                this.type = "";
            }
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setClickTrackingUrl(List<String> clickTrackingUrl) {
            this.clickTrackingUrl = clickTrackingUrl;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        public void setDiffprice(String diffprice) {
            this.diffprice = diffprice;
        }

        public void setDstcn(String dstcn) {
            this.dstcn = dstcn;
        }

        public void setExposeTrackingUrl(List<String> exposeTrackingUrl) {
            this.exposeTrackingUrl = exposeTrackingUrl;
        }

        public void setFlighttype(String flighttype) {
            this.flighttype = flighttype;
        }

        public void setOrgcn(String orgcn) {
            this.orgcn = orgcn;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPriceLeft(String priceLeft) {
            this.priceLeft = priceLeft;
        }

        public void setPriceRight(String priceRight) {
            this.priceRight = priceRight;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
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
            // Write order is type, title, url, the two tracking lists, datas, flighttype,
            // diffprice, orgcn, dstcn, subtitle, priceLeft, price, priceRight. It differs from
            // declaration order, and the constructor below must mirror it exactly.
            dest.writeString(this.type);
            dest.writeString(this.title);
            dest.writeString(this.url);
            dest.writeStringList(this.exposeTrackingUrl);
            dest.writeStringList(this.clickTrackingUrl);
            // Nested DatasBean entries are written inline here, so their bytes sit between
            // clickTrackingUrl and flighttype in the stream.
            dest.writeTypedList(this.datas);
            dest.writeString(this.flighttype);
            dest.writeString(this.diffprice);
            dest.writeString(this.orgcn);
            dest.writeString(this.dstcn);
            dest.writeString(this.subtitle);
            dest.writeString(this.priceLeft);
            dest.writeString(this.price);
            dest.writeString(this.priceRight);
        }

        /**
         * Reads fields in the same sequence as writeToParcel; the Parcel stores no field names, so
         * any mismatch shifts every later read.
         */
        protected TypeCheapItem(Parcel in) {
            this.type = in.readString();
            this.title = in.readString();
            this.url = in.readString();
            this.exposeTrackingUrl = in.createStringArrayList();
            this.clickTrackingUrl = in.createStringArrayList();
            this.datas = in.createTypedArrayList(DatasBean.CREATOR);
            this.flighttype = in.readString();
            this.diffprice = in.readString();
            this.orgcn = in.readString();
            this.dstcn = in.readString();
            this.subtitle = in.readString();
            this.priceLeft = in.readString();
            this.price = in.readString();
            this.priceRight = in.readString();
        }

        public static final Creator<TypeCheapItem> CREATOR = new Creator<TypeCheapItem>() {
            @Override
            public TypeCheapItem createFromParcel(Parcel source) {
                return new TypeCheapItem(source);
            }

            @Override
            public TypeCheapItem[] newArray(int size) {
                return new TypeCheapItem[size];
            }
        };
    }

    /**
     * A second-level entry under TypeCheapItem that repeats most of its string fields and adds
     * bgTag and moreUrl, but has no type field and no nested list.
     */
    public static class DatasBean implements Parcelable {
        public String flighttype;
        public String orgcn;
        public String dstcn;
        public String url;
        public String priceLeft;
        public String price;
        public String priceRight;
        public BgTag bgTag;
        public String subtitle;
        public String diffprice;
        public String title;
        public List<String> exposeTrackingUrl;
        public List<String> clickTrackingUrl;
        public String moreUrl;

        public DatasBean() {
        }

        public BgTag getBgTag() {
            return bgTag;
        }

        public List<String> getClickTrackingUrl() {
            return clickTrackingUrl;
        }

        public String getDiffprice() {
            return diffprice;
        }

        public String getDstcn() {
            return dstcn;
        }

        public List<String> getExposeTrackingUrl() {
            return exposeTrackingUrl;
        }

        public String getFlighttype() {
            if (this.flighttype == null) {
                this.flighttype = "0";
            }
            return flighttype;
        }

        public String getMoreUrl() {
            return moreUrl;
        }

        public String getOrgcn() {
            return orgcn;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceLeft() {
            return priceLeft;
        }

        public String getPriceRight() {
            return priceRight;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setBgTag(BgTag bgTag) {
            this.bgTag = bgTag;
        }

        public void setClickTrackingUrl(List<String> clickTrackingUrl) {
            this.clickTrackingUrl = clickTrackingUrl;
        }

        public void setDiffprice(String diffprice) {
            this.diffprice = diffprice;
        }

        public void setDstcn(String dstcn) {
            this.dstcn = dstcn;
        }

        public void setExposeTrackingUrl(List<String> exposeTrackingUrl) {
            this.exposeTrackingUrl = exposeTrackingUrl;
        }

        public void setFlighttype(String flighttype) {
            this.flighttype = flighttype;
        }

        public void setMoreUrl(String moreUrl) {
            this.moreUrl = moreUrl;
        }

        public void setOrgcn(String orgcn) {
            this.orgcn = orgcn;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPriceLeft(String priceLeft) {
            this.priceLeft = priceLeft;
        }

        public void setPriceRight(String priceRight) {
            this.priceRight = priceRight;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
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
            // Write order here starts with flighttype and puts bgTag eighth, and the constructor
            // below reads in the identical sequence.
            dest.writeString(this.flighttype);
            dest.writeString(this.orgcn);
            dest.writeString(this.dstcn);
            dest.writeString(this.url);
            dest.writeString(this.priceLeft);
            dest.writeString(this.price);
            dest.writeString(this.priceRight);
            // writeParcelable records bgTag's class name before its contents. A null bgTag is
            // written as a null marker that readParcelable turns back into null, and flags are
            // passed through to BgTag's own writeToParcel.
            dest.writeParcelable(this.bgTag, flags);
            dest.writeString(this.subtitle);
            dest.writeString(this.diffprice);
            dest.writeString(this.title);
            dest.writeStringList(this.exposeTrackingUrl);
            dest.writeStringList(this.clickTrackingUrl);
            dest.writeString(this.moreUrl);
        }

        protected DatasBean(Parcel in) {
            this.flighttype = in.readString();
            this.orgcn = in.readString();
            this.dstcn = in.readString();
            this.url = in.readString();
            this.priceLeft = in.readString();
            this.price = in.readString();
            this.priceRight = in.readString();
            // The BgTag class loader is supplied so the recorded class name can be resolved when
            // the object is rebuilt.
            this.bgTag = in.readParcelable(BgTag.class.getClassLoader());
            this.subtitle = in.readString();
            this.diffprice = in.readString();
            this.title = in.readString();
            this.exposeTrackingUrl = in.createStringArrayList();
            this.clickTrackingUrl = in.createStringArrayList();
            this.moreUrl = in.readString();
        }

        public static final Creator<DatasBean> CREATOR = new Creator<DatasBean>() {
            @Override
            public DatasBean createFromParcel(Parcel source) {
                return new DatasBean(source);
            }

            @Override
            public DatasBean[] newArray(int size) {
                return new DatasBean[size];
            }
        };
    }
}
