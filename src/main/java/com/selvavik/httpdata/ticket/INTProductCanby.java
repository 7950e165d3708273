/*
 * Holds a tree of product options as Parcelable beans so the whole tree can be passed between
 * Android components. The top-level list holds ProductCanbyBean entries. Each entry has a name, a
 * flat list of ProductsBean and a list of ProductgroupsBean, and each group holds its own
 * ProductsBean list plus a current pick. ProductsBean carries many string fields and optional
 * NoteBean, ItineryaryBean and Tag children. Every class writes its fields in writeToParcel and
 * reads them back in its Parcel constructor in the same order, and a parent reaches each child
 * through the child's CREATOR, so unparcelling runs from the top down. Alongside the descriptive
 * strings, the groups and products keep selection state (isSelect, isChoice, sum, isHide,
 * selectProducts) that callers set through setters.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree and the object that gets parcelled as a whole; its only state is the list of
 * entries.
 */
public class INTProductCanby implements Parcelable {

    /**
     * Stays null until setProduct_canby or unparcelling assigns it, unlike the nested beans, whose
     * lists start out empty.
     */
    private List<ProductCanbyBean> product_canby;

    public List<ProductCanbyBean> getProduct_canby() {
        return product_canby;
    }

    public void setProduct_canby(List<ProductCanbyBean> product_canby) {
        this.product_canby = product_canby;
    }

    @Override
    public int describeContents() {
        // Zero tells the framework that the parcel holds no file descriptors; every nested bean in
        // this file returns zero as well.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a length followed by each element's own fields without a class name, so the
        // reader must know the element type; a null list is written as absent.
        dest.writeTypedList(product_canby);
    }

    public INTProductCanby() {
    }

    protected INTProductCanby(Parcel in) {
        // The element CREATOR must match the type the writer used. The result is a new ArrayList,
        // or null if a null list was written, so it is never the instance that was parcelled.
        this.product_canby = in.createTypedArrayList(ProductCanbyBean.CREATOR);
    }

    /**
     * Android finds this field by the name CREATOR when a parent reads this class through
     * readParcelable or a typed list, so it must stay public, static and named exactly so.
     */
    public static final Creator<INTProductCanby> CREATOR = new Creator<INTProductCanby>() {
        @Override
        public INTProductCanby createFromParcel(Parcel source) {
            return new INTProductCanby(source);
        }

        @Override
        public INTProductCanby[] newArray(int size) {
            // Only allocates the slots; each one stays null until the framework fills it.
            return new INTProductCanby[size];
        }
    };

    /**
     * One named entry that pairs stand-alone products with grouped products; parents reach it only
     * through typed lists, which do not record class names.
     */
    public static class ProductCanbyBean implements Parcelable {

        private String name;

        /**
         * Starts as an empty list so a freshly built bean returns a non-null list, but
         * setProducts(null), or unparcelling a null list, leaves null here.
         */
        private List<ProductsBean> products =new ArrayList<>();

        /**
         * Same empty default as products, with the same loss of the default when null is set or
         * unparcelled.
         */
        private List<ProductgroupsBean> productgroups=new ArrayList<>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        public List<ProductgroupsBean> getProductgroups() {
            return productgroups;
        }

        public void setProductgroups(List<ProductgroupsBean> productgroups) {
            this.productgroups = productgroups;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order (name, then products, then productgroups) must match the reads in the
            // constructor below; if the two typed lists were swapped, each reader would parse the
            // other's bytes as the wrong bean.
            dest.writeString(this.name);
            dest.writeTypedList(this.products);
            dest.writeTypedList(this.productgroups);
        }

        public ProductCanbyBean() {
        }

        /**
         * Each element is rebuilt through its class's Parcel constructor, so the nested groups and
         * products are rebuilt recursively before this constructor returns.
         */
        protected ProductCanbyBean(Parcel in) {
            this.name = in.readString();
            this.products = in.createTypedArrayList(ProductsBean.CREATOR);
            this.productgroups =in.createTypedArrayList(ProductgroupsBean.CREATOR);
        }

        public static final Creator<ProductCanbyBean> CREATOR = new Creator<ProductCanbyBean>() {
            @Override
            public ProductCanbyBean createFromParcel(Parcel source) {
                return new ProductCanbyBean(source);
            }

            @Override
            public ProductCanbyBean[] newArray(int size) {
                return new ProductCanbyBean[size];
            }
        };

        /**
         * A group of products with a title, subtitle, mutextype and defaultId, plus the group's
         * current pick held in isSelect and selectProducts. None of these classes derives the pick
         * from defaultId or mutextype; callers set it.
         */
        public static class ProductgroupsBean implements Parcelable {

            private String title;
            private String subtitle;
            private String mutextype;
            private String defaultId;

            public String getDefaultId() {
                return defaultId;
            }

            public void setDefaultId(String defaultId) {
                this.defaultId = defaultId;
            }

            /**
             * The empty default applies only to the no-argument constructor; the Parcel
             * constructor overwrites it with whatever was written, including null.
             */
            private String seq = "";

            public String getMutextype() {
                return mutextype;
            }

            public void setMutextype(String mutextype) {
                this.mutextype = mutextype;
            }
            /**
             * Empty by default; a null list set here is written as absent and comes back null.
             */
            private List<ProductsBean> products = new ArrayList<>();
            private boolean isSelect = false;
            /**
             * Holds a reference to the chosen product rather than its position in products, so the
             * link depends on object identity while the bean stays in memory.
             */
            private ProductsBean selectProducts=null;


            public List<ProductsBean> getProducts() {
                return products;
            }

            public void setProducts(List<ProductsBean> products) {
                this.products = products;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public ProductsBean getSelectProducts() {
                return selectProducts;
            }

            public void setSelectProducts(ProductsBean selectProducts) {
                this.selectProducts = selectProducts;
            }

            public String getSeq() {
                return seq;
            }

            public void setSeq(String seq) {
                this.seq = seq;
            }

            public ProductgroupsBean() {
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.subtitle);
                dest.writeString(this.mutextype);
                dest.writeString(this.defaultId);
                dest.writeString(this.seq);
                dest.writeTypedList(this.products);
                // A boolean goes out as one byte: true becomes 1 and false becomes 0, and the
                // reader maps any nonzero byte back to true.
                dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
                // Unlike writeTypedList, writeParcelable records the class name before the fields,
                // so a null pick is written as a null name and read back as null.
                dest.writeParcelable(this.selectProducts, flags);
            }

            protected ProductgroupsBean(Parcel in) {
                this.title = in.readString();
                this.subtitle = in.readString();
                this.mutextype = in.readString();
                this.defaultId = in.readString();
                this.seq = in.readString();
                this.products = in.createTypedArrayList(ProductsBean.CREATOR);
                this.isSelect = in.readByte() != 0;
                // The class loader lets readParcelable resolve the recorded class name. The result
                // is a new object, so after a round trip selectProducts is no longer the same
                // instance as any element of products, and reference comparisons against that list
                // no longer match.
                this.selectProducts = in.readParcelable(ProductsBean.class.getClassLoader());
            }

            public static final Creator<ProductgroupsBean> CREATOR = new Creator<ProductgroupsBean>() {
                @Override
                public ProductgroupsBean createFromParcel(Parcel source) {
                    return new ProductgroupsBean(source);
                }

                @Override
                public ProductgroupsBean[] newArray(int size) {
                    return new ProductgroupsBean[size];
                }
            };
        }

        /**
         * A single product: identifiers, buy rules and the price and display strings, optional
         * itinerary and note objects, tags, and the in-memory selection state. Numeric-looking
         * values such as price, minbuy, maxbuy and sum are kept as strings, so callers must parse
         * them before doing arithmetic.
         */
        public static class ProductsBean implements Parcelable {

            private String id;
            private String name;
            private String title;
            private String subtitle;
            private String buyType;
            private String mustbuy;
            private String needCheck;
            private String price;
            private String chdprice;
            private String infprice;
            private String priceForShow;
            private String chdpriceForShow;
            private String infpriceForShow;
            private String integralForShow;
            private String chdintegralForShow;
            private String infintegralForShow;
            private String costtype;
            private String needpasstype;
            private String productType;
            /**
             * A String, separate from the boolean isSelect below; both are written to the parcel,
             * and setting one never changes the other.
             */
            private String select;

            private String minbuy;
            private String maxbuy;
            private ItineryaryBean itineryary;
            private String seq;
            private NoteBean note;
            /**
             * Starts empty; ProductsBean is the only holder of Tag lists in this file.
             */
            private List<Tag> tags = new ArrayList<>();
            private boolean isSelect = false;
            private boolean isChoice = false;
            /**
             * Defaults to "1" only for beans built with the no-argument constructor; an
             * unparcelled bean gets whatever string was written.
             */
            private String sum = "1";//产品选择的数量
            /**
             * Defaults to the empty string rather than null; the parcel round trip keeps whatever
             * value was set, including null.
             */
            private String isHide = "";//隐藏恒产品是不是选中

            public String getIsHide() {
                return isHide;
            }

            public void setIsHide(String isHide) {
                this.isHide = isHide;
            }

            public boolean isChoice() {
                return isChoice;
            }

            public void setChoice(boolean choice) {
                isChoice = choice;
            }

            public String getSum() {
                return sum;
            }

            public void setSum(String sum) {
                this.sum = sum;
            }

            public ItineryaryBean getItineryary() {
                return itineryary;
            }

            public void setItineryary(ItineryaryBean itineryary) {
                this.itineryary = itineryary;
            }

            public boolean isSelect() {
                return isSelect;
            }

            /**
             * Sets the boolean isSelect, while setSelect below sets the String select, so the two
             * setters touch different fields despite their similar names.
             */
            public void setisSelect(boolean select) {
                isSelect = select;
            }


            public String getSelect() {
                return select;
            }

            /**
             * Sets the String field, not the boolean that isSelect() returns.
             */
            public void setSelect(String select) {
                this.select = select;
            }

            public String getSeq() {
                return seq;
            }

            public void setSeq(String seq) {
                this.seq = seq;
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getBuyType() {
                return buyType;
            }

            public void setBuyType(String buyType) {
                this.buyType = buyType;
            }

            public String getMustbuy() {
                return mustbuy;
            }

            public void setMustbuy(String mustbuy) {
                this.mustbuy = mustbuy;
            }

            public String getNeedCheck() {
                return needCheck;
            }

            public void setNeedCheck(String needCheck) {
                this.needCheck = needCheck;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getChdprice() {
                return chdprice;
            }

            public void setChdprice(String chdprice) {
                this.chdprice = chdprice;
            }

            public String getInfprice() {
                return infprice;
            }

            public void setInfprice(String infprice) {
                this.infprice = infprice;
            }

            public String getPriceForShow() {
                return priceForShow;
            }

            public void setPriceForShow(String priceForShow) {
                this.priceForShow = priceForShow;
            }

            public String getChdpriceForShow() {
                return chdpriceForShow;
            }

            public void setChdpriceForShow(String chdpriceForShow) {
                this.chdpriceForShow = chdpriceForShow;
            }

            public String getInfpriceForShow() {
                return infpriceForShow;
            }

            public void setInfpriceForShow(String infpriceForShow) {
                this.infpriceForShow = infpriceForShow;
            }

            public String getIntegralForShow() {
                return integralForShow;
            }

            public void setIntegralForShow(String integralForShow) {
                this.integralForShow = integralForShow;
            }

            public String getChdintegralForShow() {
                return chdintegralForShow;
            }

            public void setChdintegralForShow(String chdintegralForShow) {
                this.chdintegralForShow = chdintegralForShow;
            }

            public String getInfintegralForShow() {
                return infintegralForShow;
            }

            public void setInfintegralForShow(String infintegralForShow) {
                this.infintegralForShow = infintegralForShow;
            }

            public String getCosttype() {
                return costtype;
            }

            public void setCosttype(String costtype) {
                this.costtype = costtype;
            }

            public String getNeedpasstype() {
                return needpasstype;
            }

            public void setNeedpasstype(String needpasstype) {
                this.needpasstype = needpasstype;
            }

            public String getProductType() {
                return productType;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }


            public String getMinbuy() {
                return minbuy;
            }

            public void setMinbuy(String minbuy) {
                this.minbuy = minbuy;
            }

            public String getMaxbuy() {
                return maxbuy;
            }

            public void setMaxbuy(String maxbuy) {
                this.maxbuy = maxbuy;
            }


            public NoteBean getNote() {
                return note;
            }

            public void setNote(NoteBean note) {
                this.note = note;
            }

            public List<Tag> getTags() {
                return tags;
            }

            public void setTags(List<Tag> tags) {
                this.tags = tags;
            }

            public ProductsBean() {
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes 22 strings in order, then itineryary, seq, note, tags, the two flag
                // bytes, sum and isHide. The constructor below reads exactly this sequence, so a
                // new field needs its write and its read inserted at the same position in both
                // methods.
                dest.writeString(this.id);
                dest.writeString(this.name);
                dest.writeString(this.title);
                dest.writeString(this.subtitle);
                dest.writeString(this.buyType);
                dest.writeString(this.mustbuy);
                dest.writeString(this.needCheck);
                dest.writeString(this.price);
                dest.writeString(this.chdprice);
                dest.writeString(this.infprice);
                dest.writeString(this.priceForShow);
                dest.writeString(this.chdpriceForShow);
                dest.writeString(this.infpriceForShow);
                dest.writeString(this.integralForShow);
                dest.writeString(this.chdintegralForShow);
                dest.writeString(this.infintegralForShow);
                dest.writeString(this.costtype);
                dest.writeString(this.needpasstype);
                dest.writeString(this.productType);
                dest.writeString(this.select);
                dest.writeString(this.minbuy);
                dest.writeString(this.maxbuy);
                // itineryary and note may be null; writeParcelable writes a null marker in that
                // case, and the reader returns null at the same position.
                dest.writeParcelable(this.itineryary, flags);
                dest.writeString(this.seq);
                dest.writeParcelable(this.note, flags);
                // Element types are not recorded, so the reader must use Tag.CREATOR.
                dest.writeTypedList(this.tags);
                // isSelect and isChoice are written as single bytes, 1 for true and 0 for false,
                // in that order.
                dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
                dest.writeByte(this.isChoice ? (byte) 1 : (byte) 0);
                dest.writeString(this.sum);
                dest.writeString(this.isHide);
            }

            protected ProductsBean(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
                this.title = in.readString();
                this.subtitle = in.readString();
                this.buyType = in.readString();
                this.mustbuy = in.readString();
                this.needCheck = in.readString();
                this.price = in.readString();
                this.chdprice = in.readString();
                this.infprice = in.readString();
                this.priceForShow = in.readString();
                this.chdpriceForShow = in.readString();
                this.infpriceForShow = in.readString();
                this.integralForShow = in.readString();
                this.chdintegralForShow = in.readString();
                this.infintegralForShow = in.readString();
                this.costtype = in.readString();
                this.needpasstype = in.readString();
                this.productType = in.readString();
                this.select = in.readString();
                this.minbuy = in.readString();
                this.maxbuy = in.readString();
                // The class loader lets readParcelable resolve the class name that writeParcelable
                // recorded; a null written there comes back null.
                this.itineryary = in.readParcelable(ItineryaryBean.class.getClassLoader());
                this.seq = in.readString();
                this.note = in.readParcelable(NoteBean.class.getClassLoader());
                // A null tags list written above comes back null here, replacing the empty
                // default.
                this.tags = in.createTypedArrayList(Tag.CREATOR);
                this.isSelect = in.readByte() != 0;
                this.isChoice = in.readByte() != 0;
                this.sum = in.readString();
                this.isHide = in.readString();
            }

            public static final Creator<ProductsBean> CREATOR = new Creator<ProductsBean>() {
                @Override
                public ProductsBean createFromParcel(Parcel source) {
                    return new ProductsBean(source);
                }

                @Override
                public ProductsBean[] newArray(int size) {
                    return new ProductsBean[size];
                }
            };

            /**
             * Four strings, written and read back in their declared order; a product holds at most
             * one of these.
             */
            public static class NoteBean implements Parcelable {

                private String n;
                private String u;
                private String noteurl;
                private String type;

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

                public String getType() {
                    return type;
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
                    // The order n, u, noteurl, type must match the Parcel constructor below.
                    dest.writeString(this.n);
                    dest.writeString(this.u);
                    dest.writeString(this.noteurl);
                    dest.writeString(this.type);
                }

                public NoteBean() {
                }

                protected NoteBean(Parcel in) {
                    this.n = in.readString();
                    this.u = in.readString();
                    this.noteurl = in.readString();
                    this.type = in.readString();
                }

                public static final Creator<NoteBean> CREATOR = new Creator<NoteBean>() {
                    @Override
                    public NoteBean createFromParcel(Parcel source) {
                        return new NoteBean(source);
                    }

                    @Override
                    public NoteBean[] newArray(int size) {
                        return new NoteBean[size];
                    }
                };
            }

            /**
             * Three strings, written and read back in their declared order; a product holds at
             * most one of these.
             */
            public static class ItineryaryBean implements Parcelable {

                private String type;
                private String ititype;
                private String name;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getItitype() {
                    return ititype;
                }

                public void setItitype(String ititype) {
                    this.ititype = ititype;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The order type, ititype, name must match the Parcel constructor below.
                    dest.writeString(this.type);
                    dest.writeString(this.ititype);
                    dest.writeString(this.name);
                }

                public ItineryaryBean() {
                }

                protected ItineryaryBean(Parcel in) {
                    this.type = in.readString();
                    this.ititype = in.readString();
                    this.name = in.readString();
                }

                public static final Creator<ItineryaryBean> CREATOR = new Creator<ItineryaryBean>() {
                    @Override
                    public ItineryaryBean createFromParcel(Parcel source) {
                        return new ItineryaryBean(source);
                    }

                    @Override
                    public ItineryaryBean[] newArray(int size) {
                        return new ItineryaryBean[size];
                    }
                };
            }
        }
    }

    /**
     * A name and colour pair; ProductsBean keeps a list of these, read back through the CREATOR
     * below.
     */
    public static class Tag implements Parcelable {

        private String name;
        private String color;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as name and then color, the same order the constructor reads.
            dest.writeString(this.name);
            dest.writeString(this.color);
        }

        public Tag() {
        }

        protected Tag(Parcel in) {
            this.name = in.readString();
            this.color = in.readString();
        }

        /**
         * Used by createTypedArrayList when a product's tags are read back.
         */
        public static final Creator<Tag> CREATOR = new Creator<Tag>() {
            @Override
            public Tag createFromParcel(Parcel source) {
                return new Tag(source);
            }

            @Override
            public Tag[] newArray(int size) {
                return new Tag[size];
            }
        };
    }
}
