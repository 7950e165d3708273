/*
 * Holds a product-list response as a tree of plain beans and lets the whole tree travel between
 * Android components inside a Parcel. HpgProductData wraps one DataBean, which carries status,
 * cost and total strings and a list of DatasBean items. Each item has optional nested beans for a
 * head tag, extra product details, flight legs, and small tag, reason and price-description lists.
 * Every class writes its fields in a fixed order in writeToParcel, and its protected Parcel
 * constructor, reached through the static CREATOR, reads them back in that same order. Writing
 * recurses: each parent passes its own flags down to every nested writeParcelable call.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.common.tool.ParseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the parcelable tree; its only state is one DataBean, so its parcel form is that single
 * nested object. A null DataBean is written as a null entry and comes back as null.
 */
public class HpgProductData implements Parcelable {

    /**
     * May be null, both on a freshly built instance and after a round trip of an instance that
     * never had data set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Leaves data null; callers fill it through setData or by some other means of populating
     * fields, since nothing here builds a DataBean on its own.
     */
    public HpgProductData() {
    }

    /**
     * writeParcelable records the concrete class name before the object's own fields, so the
     * reading side must resolve that name with a class loader that can see DataBean.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Reached only through CREATOR.createFromParcel here; it must consume exactly what
     * writeToParcel produced, one nested parcelable and nothing more.
     */
    protected HpgProductData(Parcel in) {
        // DataBean's own class loader is supplied because the default loader may not find
        // application classes when the parcel is unmarshalled in another context; the cast matches
        // the single object written above.
        this.data = (DataBean) in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name when it rebuilds the object, so renaming
     * it or making it non-static stops HpgProductData from being read back out of a Parcel or
     * Bundle.
     */
    public static final Parcelable.Creator<HpgProductData> CREATOR = new Parcelable.Creator<HpgProductData>() {
        @Override
        public HpgProductData createFromParcel(Parcel source) {
            return new HpgProductData(source);
        }

        @Override
        public HpgProductData[] newArray(int size) {
            // Returns an array of nulls of the requested length; the framework fills the slots
            // itself when reading arrays of this type.
            return new HpgProductData[size];
        }
    };

    /**
     * Top-level payload. The three scalar fields stay strings exactly as received, and total is
     * converted to a number only when read through getTotal. The items live in datas and are
     * parceled as a generic list rather than a typed list.
     */
    public static class DataBean implements Parcelable {

        /**
         * Kept as an unparsed string; no getter here turns it into a number or flag.
         */
        private String status;
        private String cost;
        /**
         * Stored as a string so that writeToParcel and the parcel constructor copy it verbatim,
         * whatever its content. Only getTotal interprets it.
         */
        private String total;

        /**
         * After a round trip through the parcel constructor this is never null: a null list comes
         * back as an empty ArrayList, because the constructor always allocates one before reading.
         */
        private List<DatasBean> datas;

        public DataBean() {
        }

        public String getCost() {
            return cost;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Parses the stored string on every call through ParseUtils.parseInt, so the setter takes
         * a String while this getter returns an int. What comes back for null or non-numeric text
         * depends entirely on ParseUtils.
         */
        public int getTotal() {
            return ParseUtils.parseInt(total);
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Accepts the raw text; no validation happens here, and a value that does not parse is
         * only noticed when getTotal runs.
         */
        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * The order status, cost, total, datas is the contract with the parcel constructor below.
         * Moving or inserting a write here without the same change there shifts every later read.
         * For example, swapping cost and total would silently put the total text into cost.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.status);
            dest.writeString(this.cost);
            dest.writeString(this.total);
            // writeList writes the element count and then each element through writeValue, which
            // tags each DatasBean with its class name. For a null list it writes a count of -1 and
            // no elements.
            dest.writeList(this.datas);
        }

        /**
         * Reads the four values in the same order writeToParcel wrote them; the strings may come
         * back null exactly when they were null before writing.
         */
        protected DataBean(Parcel in) {
            this.status = in.readString();
            this.cost = in.readString();
            this.total = in.readString();
            // The list must exist before readList, which appends into the given list instead of
            // creating one. This is why a written null list (count -1) ends up as an empty list
            // here rather than null.
            this.datas = new ArrayList<DatasBean>();
            // The class loader resolves the DatasBean class name that writeValue stored before
            // each element; without it, elements written by writeList could fail to unmarshal.
            in.readList(this.datas, DatasBean.class.getClassLoader());
        }

        /**
         * Required by the readList call in the outer class and by the framework whenever a
         * DataBean is read on its own, for instance from a Bundle.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Zero means none of the fields hold file descriptors, which matches the fields shown:
         * strings and nested beans only.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * One entry of the response list, with display texts, colours, sizes, route and price
         * strings, tracking URL lists and several nested beans. Its parcel layout has more than
         * forty positional slots; writeToParcel and the parcel constructor must list them in
         * identical order and with identical primitive types.
         */
        public static class DatasBean implements Parcelable {
            private String area;
            private String title;
            private String titlecolor;
            private String subtitle;
            private String subtitlecolor;
            private String pricecolor;
            private String oldpricecolor;
            private String picurl;
            private String url;
            private String bgcolor;
            private String bgwide;
            private String bghigh;
            private String oldprice;
            /**
             * Written and read with writeInt/readInt, so it must stay an int; switching it to
             * String in only one of the two methods misaligns every later field.
             */
            private int isadd;

            /**
             * Nested parcelable; writeParcelable stores its class name ahead of its fields, and
             * null is allowed and comes back as null.
             */
            private HeadtagBean headtag;
            private String org;
            private String dst;
            private String date;
            private String rdate;
            private String flighttype;
            private String price;
            /**
             * Held as text for parceling and returned as an int only by getType, so a value set
             * through setType is not checked until getType parses it.
             */
            private String type;
            private String cabin;
            private String expire;
            private String productid;
            private String bookparam;
            private String flightinfoid;
            private String analyseSourceEntry;

            /**
             * Optional nested bean, parceled as a whole with its own class-name prefix.
             */
            private ExtraBean extra;

            /**
             * Holds outbound and return leg lists; parceled through writeParcelable like extra.
             */
            private FlightInfoBean flight_info;
            private String extras;

            /**
             * Parceled with writeTypedList, so a null list stays null after a round trip while an
             * empty list stays empty.
             */
            private List<TagBean> tag;

            private List<RecommendReasonBean> recommend_reason;
            /**
             * Plain int, written and read with the Int methods just after recommend_reason.
             */
            private int imgType;
            /**
             * String lists go through writeStringList and createStringArrayList; null survives as
             * null, and each element is copied as a string.
             */
            private List<String> exposeTrackingUrl;
            private List<String> clickTrackingUrl;
            private String wide;
            private String high;

            /**
             * Another typed list; its element type PriceDescBean provides the CREATOR passed to
             * createTypedArrayList on the read side.
             */
            private List<PriceDescBean> pricedesc;
            private String text;
            private String click;
            private String total_good;

            public String getAnalyseSourceEntry() {
                return analyseSourceEntry;
            }

            public String getArea() {
                return area;
            }

            public String getBgcolor() {
                return bgcolor;
            }

            public String getBghigh() {
                return bghigh;
            }

            public String getBgwide() {
                return bgwide;
            }

            public String getBookparam() {
                return bookparam;
            }

            public String getCabin() {
                return cabin;
            }

            public String getClick() {
                return click;
            }

            public List<String> getClickTrackingUrl() {
                return clickTrackingUrl;
            }

            public String getDate() {
                return date;
            }

            public String getDst() {
                return dst;
            }

            public String getExpire() {
                return expire;
            }

            public List<String> getExposeTrackingUrl() {
                return exposeTrackingUrl;
            }

            public ExtraBean getExtra() {
                return extra;
            }

            public String getExtras() {
                return extras;
            }

            public FlightInfoBean getFlight_info() {
                return flight_info;
            }

            public String getFlightinfoid() {
                return flightinfoid;
            }

            public String getFlighttype() {
                return flighttype;
            }

            public HeadtagBean getHeadtag() {
                return headtag;
            }

            public String getHigh() {
                return high;
            }

            public int getImgType() {
                return imgType;
            }

            public int getIsadd() {
                return isadd;
            }

            public String getOldprice() {
                return oldprice;
            }

            public String getOldpricecolor() {
                return oldpricecolor;
            }

            public String getOrg() {
                return org;
            }

            public String getPicurl() {
                return picurl;
            }

            public String getPrice() {
                return price;
            }

            public String getPricecolor() {
                return pricecolor;
            }

            public List<PriceDescBean> getPricedesc() {
                return pricedesc;
            }

            public String getProductid() {
                return productid;
            }

            public String getRdate() {
                return rdate;
            }

            public List<RecommendReasonBean> getRecommend_reason() {
                return recommend_reason;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getSubtitlecolor() {
                return subtitlecolor;
            }

            public List<TagBean> getTag() {
                return tag;
            }

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }

            public String getTitlecolor() {
                return titlecolor;
            }

            public String getTotal_good() {
                return total_good;
            }

            /**
             * Delegates to ParseUtils.parseInt on each call; the raw string is what goes into the
             * parcel, so parceling never depends on whether the text is numeric.
             */
            public int getType() {
                return ParseUtils.parseInt(type);
            }

            public String getUrl() {
                return url;
            }

            public String getWide() {
                return wide;
            }

            public void setAnalyseSourceEntry(String analyseSourceEntry) {
                this.analyseSourceEntry = analyseSourceEntry;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public void setBgcolor(String bgcolor) {
                this.bgcolor = bgcolor;
            }

            public void setBghigh(String bghigh) {
                this.bghigh = bghigh;
            }

            public void setBgwide(String bgwide) {
                this.bgwide = bgwide;
            }

            public void setBookparam(String bookparam) {
                this.bookparam = bookparam;
            }

            public void setCabin(String cabin) {
                this.cabin = cabin;
            }

            public void setClick(String click) {
                this.click = click;
            }

            public void setClickTrackingUrl(List<String> clickTrackingUrl) {
                this.clickTrackingUrl = clickTrackingUrl;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setDst(String dst) {
                this.dst = dst;
            }

            public void setExpire(String expire) {
                this.expire = expire;
            }

            public void setExposeTrackingUrl(List<String> exposeTrackingUrl) {
                this.exposeTrackingUrl = exposeTrackingUrl;
            }

            public void setExtra(ExtraBean extra) {
                this.extra = extra;
            }

            public void setExtras(String extras) {
                this.extras = extras;
            }

            public void setFlight_info(FlightInfoBean flight_info) {
                this.flight_info = flight_info;
            }

            public void setFlightinfoid(String flightinfoid) {
                this.flightinfoid = flightinfoid;
            }

            public void setFlighttype(String flighttype) {
                this.flighttype = flighttype;
            }

            public void setHeadtag(HeadtagBean headtag) {
                this.headtag = headtag;
            }

            public void setHigh(String high) {
                this.high = high;
            }

            public void setImgType(int imgType) {
                this.imgType = imgType;
            }

            public void setIsadd(int isadd) {
                this.isadd = isadd;
            }

            public void setOldprice(String oldprice) {
                this.oldprice = oldprice;
            }

            public void setOldpricecolor(String oldpricecolor) {
                this.oldpricecolor = oldpricecolor;
            }

            public void setOrg(String org) {
                this.org = org;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setPricecolor(String pricecolor) {
                this.pricecolor = pricecolor;
            }

            public void setPricedesc(List<PriceDescBean> pricedesc) {
                this.pricedesc = pricedesc;
            }

            public void setProductid(String productid) {
                this.productid = productid;
            }

            public void setRdate(String rdate) {
                this.rdate = rdate;
            }

            public void setRecommend_reason(List<RecommendReasonBean> recommend_reason) {
                this.recommend_reason = recommend_reason;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public void setSubtitlecolor(String subtitlecolor) {
                this.subtitlecolor = subtitlecolor;
            }

            public void setTag(List<TagBean> tag) {
                this.tag = tag;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTitlecolor(String titlecolor) {
                this.titlecolor = titlecolor;
            }

            public void setTotal_good(String total_good) {
                this.total_good = total_good;
            }

            /**
             * Stores the text unparsed; pairs with getType, which returns an int.
             */
            public void setType(String type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setWide(String wide) {
                this.wide = wide;
            }

            /**
             * Slot order of this method is the format. Strings first, then the isadd int, headtag,
             * the route and price strings, the two nested beans, extras, the typed and string
             * lists with imgType between them, and the trailing strings. The constructor below
             * mirrors it one line for one line.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.area);
                dest.writeString(this.title);
                dest.writeString(this.titlecolor);
                dest.writeString(this.subtitle);
                dest.writeString(this.subtitlecolor);
                dest.writeString(this.pricecolor);
                dest.writeString(this.oldpricecolor);
                dest.writeString(this.picurl);
                dest.writeString(this.url);
                dest.writeString(this.bgcolor);
                dest.writeString(this.bgwide);
                dest.writeString(this.bghigh);
                dest.writeString(this.oldprice);
                // Fourteenth slot; an int here must be matched by readInt at the same position, or
                // the remaining reads take the wrong bytes.
                dest.writeInt(this.isadd);
                // Passes on the caller's flags so nested beans see the same write context as this
                // item.
                dest.writeParcelable(this.headtag, flags);
                dest.writeString(this.org);
                dest.writeString(this.dst);
                dest.writeString(this.date);
                dest.writeString(this.rdate);
                dest.writeString(this.flighttype);
                dest.writeString(this.price);
                // The raw type string is written, not the parsed int from getType, so the original
                // text is preserved across the round trip.
                dest.writeString(this.type);
                dest.writeString(this.cabin);
                dest.writeString(this.expire);
                dest.writeString(this.productid);
                dest.writeString(this.bookparam);
                dest.writeString(this.flightinfoid);
                dest.writeString(this.analyseSourceEntry);
                // Both nested beans carry a class name in the parcel, which the constructor
                // resolves with each class's own loader.
                dest.writeParcelable(this.extra, flags);
                dest.writeParcelable(this.flight_info, flags);
                dest.writeString(this.extras);
                // writeTypedList writes the count (or -1 for null) and then each element's fields
                // after a presence marker, without class names, so the reading side must know the
                // element type up front.
                dest.writeTypedList(this.tag);
                dest.writeTypedList(this.recommend_reason);
                dest.writeInt(this.imgType);
                // The expose and click URL lists are written back to back; their order must match
                // the two createStringArrayList calls in the constructor.
                dest.writeStringList(this.exposeTrackingUrl);
                dest.writeStringList(this.clickTrackingUrl);
                dest.writeString(this.wide);
                dest.writeString(this.high);
                // Written after wide and high, as the constructor expects when it rebuilds the
                // price descriptions.
                dest.writeTypedList(this.pricedesc);
                dest.writeString(this.text);
                dest.writeString(this.click);
                dest.writeString(this.total_good);
            }

            /**
             * Reads every slot in the order writeToParcel wrote it. Any field added to the class
             * has to be appended to both methods at the same position, or all values after it
             * shift. For example, reading title before area would swap the two.
             */
            protected DatasBean(Parcel in) {
                this.area = in.readString();
                this.title = in.readString();
                this.titlecolor = in.readString();
                this.subtitle = in.readString();
                this.subtitlecolor = in.readString();
                this.pricecolor = in.readString();
                this.oldpricecolor = in.readString();
                this.picurl = in.readString();
                this.url = in.readString();
                this.bgcolor = in.readString();
                this.bgwide = in.readString();
                this.bghigh = in.readString();
                this.oldprice = in.readString();
                // Matches writeInt(isadd); this is the only int among the first fourteen slots.
                this.isadd = in.readInt();
                // Returns null when a null headtag was written, so callers of getHeadtag still
                // need to handle null after unparceling.
                this.headtag = (HeadtagBean) in.readParcelable(HeadtagBean.class.getClassLoader());
                this.org = in.readString();
                this.dst = in.readString();
                this.date = in.readString();
                this.rdate = in.readString();
                this.flighttype = in.readString();
                this.price = in.readString();
                this.type = in.readString();
                this.cabin = in.readString();
                this.expire = in.readString();
                this.productid = in.readString();
                this.bookparam = in.readString();
                this.flightinfoid = in.readString();
                this.analyseSourceEntry = in.readString();
                this.extra = (ExtraBean) in.readParcelable(ExtraBean.class.getClassLoader());
                this.flight_info = (FlightInfoBean) in.readParcelable(FlightInfoBean.class.getClassLoader());
                this.extras = in.readString();
                // The typed-list readers take each element class's CREATOR because writeTypedList
                // stored no class names; a count of -1 yields null and 0 yields an empty
                // ArrayList.
                this.tag = in.createTypedArrayList(TagBean.CREATOR);
                this.recommend_reason = in.createTypedArrayList(RecommendReasonBean.CREATOR);
                this.imgType = in.readInt();
                // Recreates a new ArrayList of strings, or null if a null list was written.
                this.exposeTrackingUrl = in.createStringArrayList();
                this.clickTrackingUrl = in.createStringArrayList();
                this.wide = in.readString();
                this.high = in.readString();
                this.pricedesc = in.createTypedArrayList(PriceDescBean.CREATOR);
                this.text = in.readString();
                this.click = in.readString();
                this.total_good = in.readString();
            }

            /**
             * Used by DataBean's readList to rebuild each element of datas; the framework finds it
             * by the field name CREATOR.
             */
            public static final Parcelable.Creator<DatasBean> CREATOR = new Parcelable.Creator<DatasBean>() {
                @Override
                public DatasBean createFromParcel(Parcel source) {
                    return new DatasBean(source);
                }

                @Override
                public DatasBean[] newArray(int size) {
                    return new DatasBean[size];
                }
            };

            /**
             * Small parcelable attached to an item as headtag, with two strings, a long, a string
             * list of background colours and another string. Its five slots are parceled in
             * declaration order.
             */
            public static class HeadtagBean implements Parcelable {
                private String color;
                private String text;
                /**
                 * A long, so it is parceled with writeLong/readLong; changing its type requires
                 * changing both calls.
                 */
                private long time;
                private List<String> bgcolor;
                private String subtime;

                public List<String> getBgcolor() {
                    return bgcolor;
                }

                public String getColor() {
                    return color;
                }

                public String getSubtime() {
                    return subtime;
                }

                public String getText() {
                    return text;
                }

                public long getTime() {
                    return time;
                }

                public void setBgcolor(List<String> bgcolor) {
                    this.bgcolor = bgcolor;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public void setSubtime(String subtime) {
                    this.subtime = subtime;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public void setTime(long time) {
                    this.time = time;
                }

                /**
                 * Order color, text, time, bgcolor, subtime; the constructor below reads in the
                 * same order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.color);
                    dest.writeString(this.text);
                    dest.writeLong(this.time);
                    // A null bgcolor list survives as null, because createStringArrayList returns
                    // null for the -1 count writeStringList writes.
                    dest.writeStringList(this.bgcolor);
                    dest.writeString(this.subtime);
                }

                public HeadtagBean() {
                }

                /**
                 * Mirrors writeToParcel; the readLong sits in the third slot between two strings.
                 */
                protected HeadtagBean(Parcel in) {
                    this.color = in.readString();
                    this.text = in.readString();
                    this.time = in.readLong();
                    // Rebuilds the colour list as a new ArrayList rather than keeping any
                    // reference from before parceling.
                    this.bgcolor = in.createStringArrayList();
                    this.subtime = in.readString();
                }

                public static final Parcelable.Creator<HeadtagBean> CREATOR = new Parcelable.Creator<HeadtagBean>() {
                    @Override
                    public HeadtagBean createFromParcel(Parcel source) {
                        return new HeadtagBean(source);
                    }

                    @Override
                    public HeadtagBean[] newArray(int size) {
                        return new HeadtagBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }
            }

            /**
             * Extra product details with seven strings, one nested GoodsTagBean and a list of
             * TagsBean. The list goes through writeList and readList, so it behaves like
             * DataBean.datas: null becomes an empty list after a round trip.
             */
            public static class ExtraBean implements Parcelable {
                private String picUrl;
                private String productId;
                private String subTitle;
                private String shortDesc;
                private String title;
                private String flagUrl;
                private String url;
                /**
                 * Single nested bean; may be null both before and after parceling.
                 */
                private GoodsTagBean goodsTag;
                /**
                 * Unlike the typed lists in DatasBean, this list is written with per-element class
                 * names, so TagsBean must stay resolvable by the class loader passed in the
                 * constructor.
                 */
                private List<TagsBean> tags;


                public String getFlagUrl() {
                    return flagUrl;
                }

                public GoodsTagBean getGoodsTag() {
                    return goodsTag;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public String getProductId() {
                    return productId;
                }

                public String getShortDesc() {
                    return shortDesc;
                }

                public String getSubTitle() {
                    return subTitle;
                }

                public List<TagsBean> getTags() {
                    return tags;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }

                public void setFlagUrl(String flagUrl) {
                    this.flagUrl = flagUrl;
                }

                public void setGoodsTag(GoodsTagBean goodsTag) {
                    this.goodsTag = goodsTag;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }

                public void setProductId(String productId) {
                    this.productId = productId;
                }

                public void setShortDesc(String shortDesc) {
                    this.shortDesc = shortDesc;
                }

                public void setSubTitle(String subTitle) {
                    this.subTitle = subTitle;
                }

                public void setTags(List<TagsBean> tags) {
                    this.tags = tags;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                /**
                 * The seven strings come first in a fixed order, followed by goodsTag and then
                 * tags; the constructor reads the same sequence.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.picUrl);
                    dest.writeString(this.productId);
                    dest.writeString(this.subTitle);
                    dest.writeString(this.shortDesc);
                    dest.writeString(this.title);
                    dest.writeString(this.flagUrl);
                    dest.writeString(this.url);
                    // Reuses the caller's flags for the nested GoodsTagBean write.
                    dest.writeParcelable(this.goodsTag, flags);
                    // Writes the count and each TagsBean through writeValue, or -1 for a null
                    // list.
                    dest.writeList(this.tags);
                }

                public ExtraBean() {
                }

                /**
                 * Reads strings, then the nested bean, then the list, matching the write order;
                 * swapping goodsTag and tags here would make the nested-bean read consume the list
                 * count instead.
                 */
                protected ExtraBean(Parcel in) {
                    this.picUrl = in.readString();
                    this.productId = in.readString();
                    this.subTitle = in.readString();
                    this.shortDesc = in.readString();
                    this.title = in.readString();
                    this.flagUrl = in.readString();
                    this.url = in.readString();
                    // No cast is needed because readParcelable is generic over the returned
                    // Parcelable type; a written null comes back as null.
                    this.goodsTag = in.readParcelable(GoodsTagBean.class.getClassLoader());
                    // Pre-allocated because readList only appends. With this allocation, even a
                    // written null list is restored as an empty list.
                    this.tags = new ArrayList<TagsBean>();
                    in.readList(this.tags, TagsBean.class.getClassLoader());
                }

                public static final Parcelable.Creator<ExtraBean> CREATOR = new Parcelable.Creator<ExtraBean>() {
                    @Override
                    public ExtraBean createFromParcel(Parcel source) {
                        return new ExtraBean(source);
                    }

                    @Override
                    public ExtraBean[] newArray(int size) {
                        return new ExtraBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Three-string bean nested under ExtraBean; parceled as stockstatus, name, content
                 * in that order.
                 */
                public static class GoodsTagBean implements Parcelable {
                    private String stockstatus;
                    private String name;
                    private String content;

                    public String getContent() {
                        return content;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getStockstatus() {
                        return stockstatus;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setStockstatus(String stockstatus) {
                        this.stockstatus = stockstatus;
                    }

                    /**
                     * Field order in the parcel is stockstatus, name, content, which is also the
                     * declaration order; the constructor relies on it.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.stockstatus);
                        dest.writeString(this.name);
                        dest.writeString(this.content);
                    }

                    public GoodsTagBean() {
                    }

                    /**
                     * Mirrors writeToParcel; each string may be null.
                     */
                    protected GoodsTagBean(Parcel in) {
                        this.stockstatus = in.readString();
                        this.name = in.readString();
                        this.content = in.readString();
                    }

                    public static final Parcelable.Creator<GoodsTagBean> CREATOR = new Parcelable.Creator<GoodsTagBean>() {
                        @Override
                        public GoodsTagBean createFromParcel(Parcel source) {
                            return new GoodsTagBean(source);
                        }

                        @Override
                        public GoodsTagBean[] newArray(int size) {
                            return new GoodsTagBean[size];
                        }
                    };

                    @Override
                    public int describeContents() {
                        return 0;
                    }
                }

                /**
                 * Three-string entry of ExtraBean.tags; instances are rebuilt through CREATOR when
                 * readList finds the class name written before each element.
                 */
                public static class TagsBean implements Parcelable {
                    private String subTitle;
                    private String level;
                    private String title;

                    public String getLevel() {
                        return level;
                    }

                    public String getSubTitle() {
                        return subTitle;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setLevel(String level) {
                        this.level = level;
                    }

                    public void setSubTitle(String subTitle) {
                        this.subTitle = subTitle;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    /**
                     * Writes subTitle, level, title; the constructor reads them back in the same
                     * order.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.subTitle);
                        dest.writeString(this.level);
                        dest.writeString(this.title);
                    }

                    public TagsBean() {
                    }

                    protected TagsBean(Parcel in) {
                        this.subTitle = in.readString();
                        this.level = in.readString();
                        this.title = in.readString();
                    }

                    public static final Parcelable.Creator<TagsBean> CREATOR = new Parcelable.Creator<TagsBean>() {
                        @Override
                        public TagsBean createFromParcel(Parcel source) {
                            return new TagsBean(source);
                        }

                        @Override
                        public TagsBean[] newArray(int size) {
                            return new TagsBean[size];
                        }
                    };

                    @Override
                    public int describeContents() {
                        return 0;
                    }
                }
            }

            /**
             * Flight details for one item: a list of GoBean, a list of BackBean and an id string.
             * The parcel order is go, back, flightinfoid, which differs from the declaration
             * order; only the parcel order matters for reading back.
             */
            public static class FlightInfoBean implements Parcelable {
                private String flightinfoid;

                /**
                 * Typed list of GoBean; null stays null through parceling.
                 */
                private List<GoBean> go;

                /**
                 * Typed list of BackBean, parceled directly after go.
                 */
                private List<BackBean> back;

                public List<BackBean> getBack() {
                    return back;
                }

                public String getFlightinfoid() {
                    return flightinfoid;
                }

                public List<GoBean> getGo() {
                    return go;
                }

                public void setBack(List<BackBean> back) {
                    this.back = back;
                }

                public void setFlightinfoid(String flightinfoid) {
                    this.flightinfoid = flightinfoid;
                }

                public void setGo(List<GoBean> go) {
                    this.go = go;
                }

                /**
                 * The id string is written last, after both lists, so the constructor must read
                 * both lists before the string.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeTypedList(this.go);
                    dest.writeTypedList(this.back);
                    dest.writeString(this.flightinfoid);
                }

                public FlightInfoBean() {
                }

                /**
                 * Rebuilds go and back with each leg class's CREATOR, since writeTypedList stores
                 * no class names, then reads the trailing id.
                 */
                protected FlightInfoBean(Parcel in) {
                    this.go = in.createTypedArrayList(GoBean.CREATOR);
                    this.back = in.createTypedArrayList(BackBean.CREATOR);
                    this.flightinfoid = in.readString();
                }

                public static final Parcelable.Creator<FlightInfoBean> CREATOR = new Parcelable.Creator<FlightInfoBean>() {
                    @Override
                    public FlightInfoBean createFromParcel(Parcel source) {
                        return new FlightInfoBean(source);
                    }

                    @Override
                    public FlightInfoBean[] newArray(int size) {
                        return new FlightInfoBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * One leg in FlightInfoBean.go. It has nineteen strings and two longs; the long
                 * fields are parceled as the sixth and seventh slots, and the parcel order is not
                 * the declaration order.
                 */
                public static class GoBean implements Parcelable {
                    private String fn;
                    private String da;
                    private String planecode;
                    private String accode;
                    private String optfn;
                    private String src;
                    private String aa;
                    private String proximaterate;
                    /**
                     * Held as a long and parceled with writeLong; both timestamps sit together
                     * right after src in the parcel.
                     */
                    private long departuretime;
                    private long arrivingtime;
                    private String dterminal;
                    private String aterminal;
                    private String dcitycode;
                    private String acitycode;
                    private String dcityname;
                    private String acityname;
                    private String acname;
                    private String isshare;
                    private String wifi;
                    private String redeye;
                    private String planeyear;

                    public String getAa() {
                        return aa;
                    }

                    public String getAccode() {
                        return accode;
                    }

                    public String getAcitycode() {
                        return acitycode;
                    }

                    public String getAcityname() {
                        return acityname;
                    }

                    public String getAcname() {
                        return acname;
                    }

                    public long getArrivingtime() {
                        return arrivingtime;
                    }

                    public String getAterminal() {
                        return aterminal;
                    }

                    public String getDa() {
                        return da;
                    }

                    public String getDcitycode() {
                        return dcitycode;
                    }

                    public String getDcityname() {
                        return dcityname;
                    }

                    public long getDeparturetime() {
                        return departuretime;
                    }

                    public String getDterminal() {
                        return dterminal;
                    }

                    public String getFn() {
                        return fn;
                    }

                    public String getIsshare() {
                        return isshare;
                    }

                    public String getOptfn() {
                        return optfn;
                    }

                    public String getPlanecode() {
                        return planecode;
                    }

                    public String getPlaneyear() {
                        return planeyear;
                    }

                    public String getProximaterate() {
                        return proximaterate;
                    }

                    public String getRedeye() {
                        return redeye;
                    }

                    public String getSrc() {
                        return src;
                    }

                    public String getWifi() {
                        return wifi;
                    }

                    public void setAa(String aa) {
                        this.aa = aa;
                    }

                    public void setAccode(String accode) {
                        this.accode = accode;
                    }

                    public void setAcitycode(String acitycode) {
                        this.acitycode = acitycode;
                    }

                    public void setAcityname(String acityname) {
                        this.acityname = acityname;
                    }

                    public void setAcname(String acname) {
                        this.acname = acname;
                    }

                    public void setArrivingtime(long arrivingtime) {
                        this.arrivingtime = arrivingtime;
                    }

                    public void setAterminal(String aterminal) {
                        this.aterminal = aterminal;
                    }

                    public void setDa(String da) {
                        this.da = da;
                    }

                    public void setDcitycode(String dcitycode) {
                        this.dcitycode = dcitycode;
                    }

                    public void setDcityname(String dcityname) {
                        this.dcityname = dcityname;
                    }

                    public void setDeparturetime(long departuretime) {
                        this.departuretime = departuretime;
                    }

                    public void setDterminal(String dterminal) {
                        this.dterminal = dterminal;
                    }

                    public void setFn(String fn) {
                        this.fn = fn;
                    }

                    public void setIsshare(String isshare) {
                        this.isshare = isshare;
                    }

                    public void setOptfn(String optfn) {
                        this.optfn = optfn;
                    }

                    public void setPlanecode(String planecode) {
                        this.planecode = planecode;
                    }

                    public void setPlaneyear(String planeyear) {
                        this.planeyear = planeyear;
                    }

                    public void setProximaterate(String proximaterate) {
                        this.proximaterate = proximaterate;
                    }

                    public void setRedeye(String redeye) {
                        this.redeye = redeye;
                    }

                    public void setSrc(String src) {
                        this.src = src;
                    }

                    public void setWifi(String wifi) {
                        this.wifi = wifi;
                    }

                    public GoBean() {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * The parcel order here (starting fn, accode, da, aa, src, then the two longs)
                     * is the format, not the field order above. planecode, for instance, is
                     * declared third but written second to last.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.fn);
                        dest.writeString(this.accode);
                        dest.writeString(this.da);
                        dest.writeString(this.aa);
                        dest.writeString(this.src);
                        // The only two non-string slots; readLong must sit at exactly these
                        // positions in the constructor.
                        dest.writeLong(this.departuretime);
                        dest.writeLong(this.arrivingtime);
                        dest.writeString(this.proximaterate);
                        dest.writeString(this.dterminal);
                        dest.writeString(this.aterminal);
                        dest.writeString(this.dcitycode);
                        dest.writeString(this.acitycode);
                        dest.writeString(this.dcityname);
                        dest.writeString(this.acityname);
                        dest.writeString(this.acname);
                        dest.writeString(this.optfn);
                        dest.writeString(this.isshare);
                        dest.writeString(this.wifi);
                        dest.writeString(this.redeye);
                        dest.writeString(this.planecode);
                        dest.writeString(this.planeyear);
                    }

                    /**
                     * Mirrors writeToParcel slot for slot; inserting a new field into only one of
                     * the two methods would misplace every value after it.
                     */
                    protected GoBean(Parcel in) {
                        this.fn = in.readString();
                        this.accode = in.readString();
                        this.da = in.readString();
                        this.aa = in.readString();
                        this.src = in.readString();
                        this.departuretime = in.readLong();
                        this.arrivingtime = in.readLong();
                        this.proximaterate = in.readString();
                        this.dterminal = in.readString();
                        this.aterminal = in.readString();
                        this.dcitycode = in.readString();
                        this.acitycode = in.readString();
                        this.dcityname = in.readString();
                        this.acityname = in.readString();
                        this.acname = in.readString();
                        this.optfn = in.readString();
                        this.isshare = in.readString();
                        this.wifi = in.readString();
                        this.redeye = in.readString();
                        this.planecode = in.readString();
                        this.planeyear = in.readString();
                    }

                    public static final Parcelable.Creator<GoBean> CREATOR = new Parcelable.Creator<GoBean>() {
                        @Override
                        public GoBean createFromParcel(Parcel source) {
                            return new GoBean(source);
                        }

                        @Override
                        public GoBean[] newArray(int size) {
                            return new GoBean[size];
                        }
                    };
                }

                /**
                 * One leg in FlightInfoBean.back. It has the same fields as GoBean, but it is a
                 * separate class with its own CREATOR, so the two layouts are defined
                 * independently.
                 */
                public static class BackBean implements Parcelable {
                    private String fn;
                    private String da;
                    private String planecode;
                    private String accode;
                    private String optfn;
                    private String src;
                    private String aa;
                    private String proximaterate;
                    private long departuretime;
                    private long arrivingtime;
                    private String dterminal;
                    private String aterminal;
                    private String dcitycode;
                    private String acitycode;
                    /**
                     * acityname is declared before dcityname here, and the parcel methods of this
                     * class also write and read acityname first, the reverse of GoBean.
                     */
                    private String acityname;
                    private String dcityname;
                    private String acname;
                    private String isshare;
                    private String wifi;
                    private String redeye;
                    private String planeyear;

                    public String getAa() {
                        return aa;
                    }

                    public String getAccode() {
                        return accode;
                    }

                    public String getAcitycode() {
                        return acitycode;
                    }

                    public String getAcityname() {
                        return acityname;
                    }

                    public String getAcname() {
                        return acname;
                    }

                    public long getArrivingtime() {
                        return arrivingtime;
                    }

                    public String getAterminal() {
                        return aterminal;
                    }

                    public String getDa() {
                        return da;
                    }

                    public String getDcitycode() {
                        return dcitycode;
                    }

                    public String getDcityname() {
                        return dcityname;
                    }

                    public long getDeparturetime() {
                        return departuretime;
                    }

                    public String getDterminal() {
                        return dterminal;
                    }

                    public String getFn() {
                        return fn;
                    }

                    public String getIsshare() {
                        return isshare;
                    }

                    public String getOptfn() {
                        return optfn;
                    }

                    public String getPlanecode() {
                        return planecode;
                    }

                    public String getPlaneyear() {
                        return planeyear;
                    }

                    public String getProximaterate() {
                        return proximaterate;
                    }

                    public String getRedeye() {
                        return redeye;
                    }

                    public String getSrc() {
                        return src;
                    }

                    public String getWifi() {
                        return wifi;
                    }

                    public void setAa(String aa) {
                        this.aa = aa;
                    }

                    public void setAccode(String accode) {
                        this.accode = accode;
                    }

                    public void setAcitycode(String acitycode) {
                        this.acitycode = acitycode;
                    }

                    public void setAcityname(String acityname) {
                        this.acityname = acityname;
                    }

                    public void setAcname(String acname) {
                        this.acname = acname;
                    }

                    public void setArrivingtime(long arrivingtime) {
                        this.arrivingtime = arrivingtime;
                    }

                    public void setAterminal(String aterminal) {
                        this.aterminal = aterminal;
                    }

                    public void setDa(String da) {
                        this.da = da;
                    }

                    public void setDcitycode(String dcitycode) {
                        this.dcitycode = dcitycode;
                    }

                    public void setDcityname(String dcityname) {
                        this.dcityname = dcityname;
                    }

                    public void setDeparturetime(long departuretime) {
                        this.departuretime = departuretime;
                    }

                    public void setDterminal(String dterminal) {
                        this.dterminal = dterminal;
                    }

                    public void setFn(String fn) {
                        this.fn = fn;
                    }

                    public void setIsshare(String isshare) {
                        this.isshare = isshare;
                    }

                    public void setOptfn(String optfn) {
                        this.optfn = optfn;
                    }

                    public void setPlanecode(String planecode) {
                        this.planecode = planecode;
                    }

                    public void setPlaneyear(String planeyear) {
                        this.planeyear = planeyear;
                    }

                    public void setProximaterate(String proximaterate) {
                        this.proximaterate = proximaterate;
                    }

                    public void setRedeye(String redeye) {
                        this.redeye = redeye;
                    }

                    public void setSrc(String src) {
                        this.src = src;
                    }

                    public void setWifi(String wifi) {
                        this.wifi = wifi;
                    }

                    public BackBean() {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Same sequence as GoBean.writeToParcel except that acityname precedes
                     * dcityname; the constructor below follows this class's own order.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.fn);
                        dest.writeString(this.accode);
                        dest.writeString(this.da);
                        dest.writeString(this.aa);
                        dest.writeString(this.src);
                        dest.writeLong(this.departuretime);
                        dest.writeLong(this.arrivingtime);
                        dest.writeString(this.proximaterate);
                        dest.writeString(this.dterminal);
                        dest.writeString(this.aterminal);
                        dest.writeString(this.dcitycode);
                        dest.writeString(this.acitycode);
                        // Slot order acityname then dcityname must match the two reads in the
                        // constructor; mirroring GoBean's order on one side only would swap the
                        // two city names.
                        dest.writeString(this.acityname);
                        dest.writeString(this.dcityname);
                        dest.writeString(this.acname);
                        dest.writeString(this.optfn);
                        dest.writeString(this.isshare);
                        dest.writeString(this.wifi);
                        dest.writeString(this.redeye);
                        dest.writeString(this.planecode);
                        dest.writeString(this.planeyear);
                    }

                    /**
                     * Reads the same twenty-one slots in the order written above, including the
                     * two longs in the sixth and seventh positions.
                     */
                    protected BackBean(Parcel in) {
                        this.fn = in.readString();
                        this.accode = in.readString();
                        this.da = in.readString();
                        this.aa = in.readString();
                        this.src = in.readString();
                        this.departuretime = in.readLong();
                        this.arrivingtime = in.readLong();
                        this.proximaterate = in.readString();
                        this.dterminal = in.readString();
                        this.aterminal = in.readString();
                        this.dcitycode = in.readString();
                        this.acitycode = in.readString();
                        this.acityname = in.readString();
                        this.dcityname = in.readString();
                        this.acname = in.readString();
                        this.optfn = in.readString();
                        this.isshare = in.readString();
                        this.wifi = in.readString();
                        this.redeye = in.readString();
                        this.planecode = in.readString();
                        this.planeyear = in.readString();
                    }

                    public static final Parcelable.Creator<BackBean> CREATOR = new Parcelable.Creator<BackBean>() {
                        @Override
                        public BackBean createFromParcel(Parcel source) {
                            return new BackBean(source);
                        }

                        @Override
                        public BackBean[] newArray(int size) {
                            return new BackBean[size];
                        }
                    };
                }
            }

            /**
             * Small three-string element of DatasBean.tag, parceled through writeTypedList and
             * rebuilt with this CREATOR.
             */
            public static class TagBean implements Parcelable {
                private String color;
                private String text;
                private String bdcolor;

                public String getBdcolor() {
                    return bdcolor;
                }

                public String getColor() {
                    return color;
                }

                public String getText() {
                    return text;
                }

                public void setBdcolor(String bdcolor) {
                    this.bdcolor = bdcolor;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public void setText(String text) {
                    this.text = text;
                }

                /**
                 * Writes color, text, bdcolor; the parcel constructor reads the same sequence.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.color);
                    dest.writeString(this.text);
                    dest.writeString(this.bdcolor);
                }

                public TagBean() {
                }

                protected TagBean(Parcel in) {
                    this.color = in.readString();
                    this.text = in.readString();
                    this.bdcolor = in.readString();
                }

                public static final Parcelable.Creator<TagBean> CREATOR = new Parcelable.Creator<TagBean>() {
                    @Override
                    public TagBean createFromParcel(Parcel source) {
                        return new TagBean(source);
                    }

                    @Override
                    public TagBean[] newArray(int size) {
                        return new TagBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }
            }

            /**
             * Two-string element of DatasBean.recommend_reason; its parcel order is text then
             * color.
             */
            public static class RecommendReasonBean implements Parcelable {
                private String text;
                private String color;

                public String getColor() {
                    return color;
                }

                public String getText() {
                    return text;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public void setText(String text) {
                    this.text = text;
                }

                /**
                 * The order text, color is the contract with the constructor below, although the
                 * getters are declared in the reverse order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.text);
                    dest.writeString(this.color);
                }

                public RecommendReasonBean() {
                }

                protected RecommendReasonBean(Parcel in) {
                    this.text = in.readString();
                    this.color = in.readString();
                }

                public static final Parcelable.Creator<RecommendReasonBean> CREATOR = new Parcelable.Creator<RecommendReasonBean>() {
                    @Override
                    public RecommendReasonBean createFromParcel(Parcel source) {
                        return new RecommendReasonBean(source);
                    }

                    @Override
                    public RecommendReasonBean[] newArray(int size) {
                        return new RecommendReasonBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }
            }

            /**
             * Three-string element of DatasBean.pricedesc. Within this class, text and color are
             * assigned only by the parcel constructor, while bgcolor also has a setter.
             */
            public static class PriceDescBean implements Parcelable {
                private String text;
                private String color;
                private String bgcolor;

                public String getBgcolor() {
                    return bgcolor;
                }

                public String getColor() {
                    return color;
                }

                public String getText() {
                    return text;
                }

                public void setBgcolor(String bgcolor) {
                    this.bgcolor = bgcolor;
                }

                /**
                 * Writes text, color, bgcolor; the constructor reads them back in the same order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.text);
                    dest.writeString(this.color);
                    dest.writeString(this.bgcolor);
                }

                public PriceDescBean() {
                }

                /**
                 * The only code in this class that assigns text and color.
                 */
                protected PriceDescBean(Parcel in) {
                    this.text = in.readString();
                    this.color = in.readString();
                    this.bgcolor = in.readString();
                }

                public static final Parcelable.Creator<PriceDescBean> CREATOR = new Parcelable.Creator<PriceDescBean>() {
                    @Override
                    public PriceDescBean createFromParcel(Parcel source) {
                        return new PriceDescBean(source);
                    }

                    @Override
                    public PriceDescBean[] newArray(int size) {
                        return new PriceDescBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }
            }

            /**
             * Leaves every field at its default (null for objects and lists, 0 for isadd and
             * imgType).
             */
            public DatasBean() {
            }

            /**
             * Zero because neither the item nor any nested bean writes file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

        }
    }

    /**
     * Zero, since the only content is the nested DataBean, which holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
