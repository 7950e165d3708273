/*
 * Holds a nested tree of public-field beans describing a ticket order's receipt options and makes
 * every level transferable through an Android Parcel. TicketOrderReceipt wraps one DataBean, which
 * holds strings, a SelfBean and a ReceiptBean; ReceiptBean branches into beans for types, post
 * mode, issue time, post details, invoice details, email, apply ways, remark and a link, and PBean
 * reuses several of those same types. Each class writes its fields in writeToParcel and reads them
 * back in the same order in its protected Parcel constructor, which its CREATOR calls. Nested
 * beans go through writeParcelable/readParcelable or typed lists, so flattening recurses down the
 * tree and unflattening rebuilds it in the same sequence.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree. It only carries the single DataBean, so its parcel form is just that bean's
 * parcel form with a class-name header from writeParcelable.
 */
public class TicketOrderReceipt implements Parcelable {

    /**
     * May be null. writeParcelable records a null marker and readParcelable returns null for it,
     * so an empty receipt round-trips as an empty receipt.
     */
    public DataBean data;

    /**
     * Delegates all work to DataBean.writeToParcel through writeParcelable, passing flags on
     * unchanged so nested beans see the same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Public no-argument constructor leaves data null; callers fill the public field directly.
     */
    public TicketOrderReceipt() {
    }

    /**
     * Counterpart of writeToParcel and reached only through CREATOR. DataBean's class loader is
     * passed so the class name that writeParcelable stored can be resolved when the parcel is read
     * in another context.
     */
    protected TicketOrderReceipt(Parcel in) {
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Android looks up a static field named CREATOR when unparceling, so renaming or removing it
     * breaks readParcelable for this class. newArray only allocates an array of nulls for the
     * framework to fill.
     */
    public static final Parcelable.Creator<TicketOrderReceipt> CREATOR = new Parcelable.Creator<TicketOrderReceipt>() {
        @Override
        public TicketOrderReceipt createFromParcel(Parcel source) {
            return new TicketOrderReceipt(source);
        }

        @Override
        public TicketOrderReceipt[] newArray(int size) {
            return new TicketOrderReceipt[size];
        }
    };

    /**
     * Returns 0 because no level of the tree holds a file descriptor; every class here does the
     * same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Top-level payload. Its write order is def, name, tips, self, receipt, and the Parcel
     * constructor must follow exactly that order.
     */
    public static class DataBean implements Parcelable {


        /**
         * Strings come first, then the two nested beans. writeString accepts null, so unset
         * strings survive the round trip as null rather than as empty text.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.def);
            dest.writeString(this.name);
            dest.writeString(this.tips);
            dest.writeParcelable(this.self, flags);
            dest.writeParcelable(this.receipt, flags);
        }

        public DataBean() {
        }

        /**
         * Reads must mirror writeToParcel step for step. If two string reads were swapped, the
         * values would trade places silently; if a string read were moved past a readParcelable,
         * every later read would start at the wrong offset and the nested beans would be built
         * from unrelated bytes.
         */
        protected DataBean(Parcel in) {
            this.def = in.readString();
            this.name = in.readString();
            this.tips = in.readString();
            // Each nested bean is read with its own class's loader so the stored class name
            // resolves; a null written by writeParcelable comes back as null here.
            this.self = in.readParcelable(SelfBean.class.getClassLoader());
            this.receipt = in.readParcelable(ReceiptBean.class.getClassLoader());
        }

        /**
         * Used by readParcelable in TicketOrderReceipt's constructor to rebuild this bean.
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Fields are declared after the parcel code; only the order inside writeToParcel and the
         * constructor matters for the parcel layout, not the order of these declarations.
         */
        public String def;

        public String name;

        public String tips;

        public SelfBean self;

        public ReceiptBean receipt;

        /**
         * Groups a title and two tip strings with a typed list of SelfInfoBean entries.
         */
        public static class SelfBean implements Parcelable {
            public String title;
            public String tips;
            public String subTips;
            /**
             * Parceled with writeTypedList and rebuilt with createTypedArrayList, so the element
             * type must stay SelfInfoBean and each element is flattened without its class name.
             */
            public List<SelfInfoBean> self;

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.tips);
                dest.writeString(this.subTips);
                // Writes the list size and then each SelfInfoBean in turn; for two entries the
                // reader gets the count 2 followed by two sets of five strings.
                dest.writeTypedList(this.self);
            }

            public SelfBean() {
            }

            protected SelfBean(Parcel in) {
                this.title = in.readString();
                this.tips = in.readString();
                this.subTips = in.readString();
                // Reads the size back and calls SelfInfoBean.CREATOR once per element, producing a
                // new ArrayList in the original order.
                this.self = in.createTypedArrayList(SelfInfoBean.CREATOR);
            }

            public static final Parcelable.Creator<SelfBean> CREATOR = new Parcelable.Creator<SelfBean>() {
                @Override
                public SelfBean createFromParcel(Parcel source) {
                    return new SelfBean(source);
                }

                @Override
                public SelfBean[] newArray(int size) {
                    return new SelfBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Leaf bean of five strings; it has no nested beans, so its parcel form is just the
             * strings in write order.
             */
            public static class SelfInfoBean implements Parcelable {

                public String code;
                public String city;
                public String address;
                public String serviceTime;
                public String type;

                /**
                 * Order is code, city, address, serviceTime, type, which the Parcel constructor
                 * repeats.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.code);
                    dest.writeString(this.city);
                    dest.writeString(this.address);
                    dest.writeString(this.serviceTime);
                    dest.writeString(this.type);
                }

                public SelfInfoBean() {
                }

                /**
                 * Mirrors writeToParcel; all five values are plain strings, so a reordering here
                 * would not fail but would quietly move values between fields.
                 */
                protected SelfInfoBean(Parcel in) {
                    this.code = in.readString();
                    this.city = in.readString();
                    this.address = in.readString();
                    this.serviceTime = in.readString();
                    this.type = in.readString();
                }

                public static final Parcelable.Creator<SelfInfoBean> CREATOR = new Parcelable.Creator<SelfInfoBean>() {
                    @Override
                    public SelfInfoBean createFromParcel(Parcel source) {
                        return new SelfInfoBean(source);
                    }

                    @Override
                    public SelfInfoBean[] newArray(int size) {
                        return new SelfInfoBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }
            }
        }

        /**
         * Largest branch: one title string, nine nested beans and two trailing strings. Several of
         * these nested types are also used inside PBean, so changing their parcel layout affects
         * both places.
         */
        public static class ReceiptBean implements Parcelable {


            /**
             * The sequence is title, then the nine beans from types to unifiedLink, then
             * exampleText and exampleUrl; the constructor must read the same twelve items in the
             * same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                // Each writeParcelable stores the bean's class name before its fields, which is
                // what lets the matching readParcelable find the right CREATOR.
                dest.writeParcelable(this.types, flags);
                dest.writeParcelable(this.postMode, flags);
                dest.writeParcelable(this.issueTime, flags);
                dest.writeParcelable(this.postDetails, flags);
                dest.writeParcelable(this.invoiceDetails, flags);
                dest.writeParcelable(this.email, flags);
                dest.writeParcelable(this.applyWays, flags);
                dest.writeParcelable(this.remark, flags);
                dest.writeParcelable(this.unifiedLink, flags);
                // The two example strings are written last, after every nested bean, so any new
                // field added before them must also be read before them.
                dest.writeString(this.exampleText);
                dest.writeString(this.exampleUrl);
            }

            public ReceiptBean() {
            }

            /**
             * Counterpart of writeToParcel, reached through CREATOR or a parent's readParcelable.
             */
            protected ReceiptBean(Parcel in) {
                this.title = in.readString();
                // A null nested bean on the writing side comes back as null here, so readers of
                // these fields must still handle null after a round trip.
                this.types = in.readParcelable(TypesBean.class.getClassLoader());
                this.postMode = in.readParcelable(PostModeBean.class.getClassLoader());
                this.issueTime = in.readParcelable(IssueTimeBean.class.getClassLoader());
                this.postDetails = in.readParcelable(PostDetailsBean.class.getClassLoader());
                this.invoiceDetails = in.readParcelable(InvoiceDetailsBean.class.getClassLoader());
                this.email = in.readParcelable(EmailBean.class.getClassLoader());
                this.applyWays = in.readParcelable(ApplyWaysBean.class.getClassLoader());
                this.remark = in.readParcelable(RemarkBean.class.getClassLoader());
                this.unifiedLink = in.readParcelable(UnifiedLinkBean.class.getClassLoader());
                this.exampleText = in.readString();
                this.exampleUrl = in.readString();
            }

            public static final Parcelable.Creator<ReceiptBean> CREATOR = new Parcelable.Creator<ReceiptBean>() {
                @Override
                public ReceiptBean createFromParcel(Parcel source) {
                    return new ReceiptBean(source);
                }

                @Override
                public ReceiptBean[] newArray(int size) {
                    return new ReceiptBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Declared in the same order they are written, though the parcel layout depends only
             * on writeToParcel and the constructor.
             */
            public String title;
            public TypesBean types;
            public PostModeBean postMode;
            public IssueTimeBean issueTime;
            public PostDetailsBean postDetails;
            public InvoiceDetailsBean invoiceDetails;
            public EmailBean email;
            public ApplyWaysBean applyWays;
            public RemarkBean remark;
            public UnifiedLinkBean unifiedLink;
            public String exampleText;
            public String exampleUrl;

            /**
             * Holds a subtitle, a link string and a typed list of ProductTypesBean entries.
             */
            public static class TypesBean implements Parcelable {
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Written as subtitle, receiptTypeurl, productTypes, which differs from the
                    // field declaration order below; the constructor follows this written order,
                    // not the declarations.
                    dest.writeString(this.subtitle);
                    dest.writeString(this.receiptTypeurl);
                    // Typed list write: size then each ProductTypesBean, without class names, so
                    // reading depends on ProductTypesBean.CREATOR.
                    dest.writeTypedList(this.productTypes);
                }

                public TypesBean() {
                }

                /**
                 * Mirrors writeToParcel: the two strings first, then the list built by
                 * createTypedArrayList.
                 */
                protected TypesBean(Parcel in) {
                    this.subtitle = in.readString();
                    this.receiptTypeurl = in.readString();
                    // A null list written by writeTypedList is read back here as null rather than
                    // as an empty list.
                    this.productTypes = in.createTypedArrayList(ProductTypesBean.CREATOR);
                }

                public static final Parcelable.Creator<TypesBean> CREATOR = new Parcelable.Creator<TypesBean>() {
                    @Override
                    public TypesBean createFromParcel(Parcel source) {
                        return new TypesBean(source);
                    }

                    @Override
                    public TypesBean[] newArray(int size) {
                        return new TypesBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Field order here differs from the parcel order above; keep the parcel methods
                 * aligned with each other rather than with these declarations.
                 */
                public String subtitle;
                public List<ProductTypesBean> productTypes;
                public String receiptTypeurl;

                /**
                 * Leaf bean of two strings, type then name, in both writing and reading.
                 */
                public static class ProductTypesBean implements Parcelable {
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.type);
                        dest.writeString(this.name);
                    }

                    public ProductTypesBean() {
                    }

                    protected ProductTypesBean(Parcel in) {
                        this.type = in.readString();
                        this.name = in.readString();
                    }

                    public static final Parcelable.Creator<ProductTypesBean> CREATOR = new Parcelable.Creator<ProductTypesBean>() {
                        @Override
                        public ProductTypesBean createFromParcel(Parcel source) {
                            return new ProductTypesBean(source);
                        }

                        @Override
                        public ProductTypesBean[] newArray(int size) {
                            return new ProductTypesBean[size];
                        }
                    };

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    public String type;
                    public String name;

                }
            }

            /**
             * Pairs a subtitle with a typed list of PBean entries, each of which carries its own
             * nested beans.
             */
            public static class PostModeBean implements Parcelable {
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.subtitle);
                    // Each PBean in the list is flattened with its own writeToParcel, so the whole
                    // nested subtree of every entry lands in the parcel here.
                    dest.writeTypedList(this.p);
                }

                public PostModeBean() {
                }

                protected PostModeBean(Parcel in) {
                    this.subtitle = in.readString();
                    // createTypedArrayList calls PBean.CREATOR per element, so PBean's write and
                    // read order must match for every entry in the list.
                    this.p = in.createTypedArrayList(PBean.CREATOR);
                }

                public static final Parcelable.Creator<PostModeBean> CREATOR = new Parcelable.Creator<PostModeBean>() {
                    @Override
                    public PostModeBean createFromParcel(Parcel source) {
                        return new PostModeBean(source);
                    }

                    @Override
                    public PostModeBean[] newArray(int size) {
                        return new PostModeBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                public String subtitle;
                public List<PBean> p;

                /**
                 * Widest bean in the tree: thirteen strings, four nested beans reused from
                 * ReceiptBean and DataBean, one more string, an ApplyWayBean and a boolean.
                 */
                public static class PBean implements Parcelable {
                    /**
                     * Order is thirteen strings from title to postType, then deliveryAddress,
                     * issueTime, email and invoiceDetails, then markTrip, applyWayType and
                     * isSelect; the constructor repeats this exact sequence.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.title);
                        dest.writeString(this.desc);
                        dest.writeString(this.price);
                        dest.writeString(this.pricetype);
                        dest.writeString(this.type);
                        dest.writeString(this.update);
                        dest.writeString(this.postModeId);
                        dest.writeString(this.sign);
                        dest.writeString(this.color);
                        dest.writeString(this.voucherId);
                        dest.writeString(this.time);
                        dest.writeString(this.isMerge);
                        dest.writeString(this.postType);
                        // These nested beans are the same classes ReceiptBean and PostDetailsBean
                        // use, so their shared writeToParcel and constructors determine the layout
                        // here too.
                        dest.writeParcelable(this.deliveryAddress, flags);
                        dest.writeParcelable(this.issueTime, flags);
                        dest.writeParcelable(this.email, flags);
                        dest.writeParcelable(this.invoiceDetails, flags);
                        dest.writeString(this.markTrip);
                        // applyWayType holds a single ApplyWayBean, while ApplyWaysBean holds a
                        // list of them; here it is written with writeParcelable and may be null.
                        dest.writeParcelable(this.applyWayType, flags);
                        // Parcel has no plain boolean writer used here, so the flag is stored as
                        // one byte: true becomes 1 and false becomes 0.
                        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
                    }

                    public PBean() {
                    }

                    /**
                     * Mirrors writeToParcel field for field; with twenty items in a row, adding or
                     * removing one on only one side shifts every later read.
                     */
                    protected PBean(Parcel in) {
                        this.title = in.readString();
                        this.desc = in.readString();
                        this.price = in.readString();
                        this.pricetype = in.readString();
                        this.type = in.readString();
                        this.update = in.readString();
                        this.postModeId = in.readString();
                        this.sign = in.readString();
                        this.color = in.readString();
                        this.voucherId = in.readString();
                        this.time = in.readString();
                        this.isMerge = in.readString();
                        this.postType = in.readString();
                        // The four nested beans are read in the same order they were written, each
                        // with its own class loader.
                        this.deliveryAddress = in.readParcelable(DeliveryAddressBean.class.getClassLoader());
                        this.issueTime = in.readParcelable(IssueTimeBean.class.getClassLoader());
                        this.email = in.readParcelable(EmailBean.class.getClassLoader());
                        this.invoiceDetails = in.readParcelable(InvoiceDetailsBean.class.getClassLoader());
                        this.markTrip = in.readString();
                        // Uses ApplyWayBean's loader to match the class written for applyWayType.
                        this.applyWayType = in.readParcelable(ApplyWaysBean.ApplyWayBean.class.getClassLoader());
                        // Any non-zero byte counts as true, so the stored 1 reads back as true and
                        // 0 as false.
                        this.isSelect = in.readByte() != 0;
                    }

                    public static final Parcelable.Creator<PBean> CREATOR = new Parcelable.Creator<PBean>() {
                        @Override
                        public PBean createFromParcel(Parcel source) {
                            return new PBean(source);
                        }

                        @Override
                        public PBean[] newArray(int size) {
                            return new PBean[size];
                        }
                    };

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    public String title;
                    public String desc;
                    public String price;
                    public String pricetype;
                    public String type;
                    public String update;
                    public String postModeId;
                    public String sign;
                    public String color;
                    public String voucherId;
                    public String time;
                    public String isMerge;
                    public String postType;
                    public DeliveryAddressBean deliveryAddress;
                    public IssueTimeBean issueTime;
                    public EmailBean email;
                    public InvoiceDetailsBean invoiceDetails;
                    public String markTrip;
                    public ApplyWaysBean.ApplyWayBean applyWayType;
                    /**
                     * Defaults to false for beans built with the public constructor; the Parcel
                     * constructor overwrites it with the stored value.
                     */
                    public boolean isSelect = false;
                }
            }

            /**
             * Six plain strings; the same class is used directly under ReceiptBean and inside each
             * PBean.
             */
            public static class IssueTimeBean implements Parcelable {
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.tips);
                    dest.writeString(this.placeholder);
                    dest.writeString(this.name);
                    dest.writeString(this.time);
                    dest.writeString(this.startTime);
                    dest.writeString(this.endTime);
                }

                public IssueTimeBean() {
                }

                protected IssueTimeBean(Parcel in) {
                    this.tips = in.readString();
                    this.placeholder = in.readString();
                    this.name = in.readString();
                    this.time = in.readString();
                    this.startTime = in.readString();
                    this.endTime = in.readString();
                }

                public static final Parcelable.Creator<IssueTimeBean> CREATOR = new Parcelable.Creator<IssueTimeBean>() {
                    @Override
                    public IssueTimeBean createFromParcel(Parcel source) {
                        return new IssueTimeBean(source);
                    }

                    @Override
                    public IssueTimeBean[] newArray(int size) {
                        return new IssueTimeBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                public String tips;
                public String placeholder;
                public String name;
                public String time;
                public String startTime;
                public String endTime;
            }

            /**
             * Two strings and a DeliveryAddressBean, written and read in that order.
             */
            public static class PostDetailsBean implements Parcelable {
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.subtitle);
                    dest.writeString(this.placeholder);
                    // DeliveryAddressBean is declared under DataBean rather than ReceiptBean, but
                    // it is resolved by simple name here and parceled the same way as in PBean.
                    dest.writeParcelable(this.deliveryAddress, flags);
                }

                public PostDetailsBean() {
                }

                protected PostDetailsBean(Parcel in) {
                    this.subtitle = in.readString();
                    this.placeholder = in.readString();
                    this.deliveryAddress = in.readParcelable(DeliveryAddressBean.class.getClassLoader());
                }

                public static final Parcelable.Creator<PostDetailsBean> CREATOR = new Parcelable.Creator<PostDetailsBean>() {
                    @Override
                    public PostDetailsBean createFromParcel(Parcel source) {
                        return new PostDetailsBean(source);
                    }

                    @Override
                    public PostDetailsBean[] newArray(int size) {
                        return new PostDetailsBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                public String subtitle;
                public String placeholder;
                public DeliveryAddressBean deliveryAddress;
            }

            /**
             * Eleven plain strings; shared with PBean, so its field order affects both ReceiptBean
             * and PostModeBean parcels.
             */
            public static class InvoiceDetailsBean implements Parcelable {
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Order is subtitle, placeholder, id, type, taxCode, address, tel, name,
                    // openbank, bankno, email, and the constructor reads in exactly this order.
                    dest.writeString(this.subtitle);
                    dest.writeString(this.placeholder);
                    dest.writeString(this.id);
                    dest.writeString(this.type);
                    dest.writeString(this.taxCode);
                    dest.writeString(this.address);
                    dest.writeString(this.tel);
                    dest.writeString(this.name);
                    dest.writeString(this.openbank);
                    dest.writeString(this.bankno);
                    dest.writeString(this.email);
                }

                public InvoiceDetailsBean() {
                }

                protected InvoiceDetailsBean(Parcel in) {
                    this.subtitle = in.readString();
                    this.placeholder = in.readString();
                    this.id = in.readString();
                    this.type = in.readString();
                    this.taxCode = in.readString();
                    this.address = in.readString();
                    this.tel = in.readString();
                    this.name = in.readString();
                    this.openbank = in.readString();
                    this.bankno = in.readString();
                    this.email = in.readString();
                }

                public static final Parcelable.Creator<InvoiceDetailsBean> CREATOR = new Parcelable.Creator<InvoiceDetailsBean>() {
                    @Override
                    public InvoiceDetailsBean createFromParcel(Parcel source) {
                        return new InvoiceDetailsBean(source);
                    }

                    @Override
                    public InvoiceDetailsBean[] newArray(int size) {
                        return new InvoiceDetailsBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                public String subtitle;
                public String placeholder;
                public String id;
                public String type;
                public String taxCode;
                public String address;
                public String tel;
                public String name;
                public String openbank;
                public String bankno;
                public String email;
            }

            /**
             * Four strings, written and read as subtitle, placeholder, emailDesc, emailTitle; also
             * reused inside PBean.
             */
            public static class EmailBean implements Parcelable {
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.subtitle);
                    dest.writeString(this.placeholder);
                    dest.writeString(this.emailDesc);
                    dest.writeString(this.emailTitle);
                }

                public EmailBean() {
                }

                protected EmailBean(Parcel in) {
                    this.subtitle = in.readString();
                    this.placeholder = in.readString();
                    this.emailDesc = in.readString();
                    this.emailTitle = in.readString();
                }

                public static final Parcelable.Creator<EmailBean> CREATOR = new Parcelable.Creator<EmailBean>() {
                    @Override
                    public EmailBean createFromParcel(Parcel source) {
                        return new EmailBean(source);
                    }

                    @Override
                    public EmailBean[] newArray(int size) {
                        return new EmailBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                public String subtitle;
                public String placeholder;
                public String emailDesc;
                public String emailTitle;
            }

            /**
             * Two strings and a list of ApplyWayBean. Unlike the other lists in this tree, the
             * list is parceled with the generic writeList and readList rather than the typed-list
             * calls.
             */
            public static class ApplyWaysBean implements Parcelable {
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.subtitle);
                    dest.writeString(this.placeholder);
                    // writeList handles each element generically, storing type information with
                    // it, so the reader can rebuild the elements through the class loader passed
                    // to readList.
                    dest.writeList(this.applyWay);
                }

                public ApplyWaysBean() {
                }

                protected ApplyWaysBean(Parcel in) {
                    this.subtitle = in.readString();
                    this.placeholder = in.readString();
                    // A fresh ArrayList is assigned before readList fills it, so after reading,
                    // applyWay is a non-null list that holds the read elements in their original
                    // order.
                    this.applyWay = new ArrayList<ApplyWayBean>();
                    // The ApplyWayBean class loader lets readList resolve the element class
                    // recorded by writeList.
                    in.readList(this.applyWay, ApplyWayBean.class.getClassLoader());
                }

                public static final Parcelable.Creator<ApplyWaysBean> CREATOR = new Parcelable.Creator<ApplyWaysBean>() {
                    @Override
                    public ApplyWaysBean createFromParcel(Parcel source) {
                        return new ApplyWaysBean(source);
                    }

                    @Override
                    public ApplyWaysBean[] newArray(int size) {
                        return new ApplyWaysBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                public String subtitle;
                public String placeholder;
                public List<ApplyWayBean> applyWay;

                /**
                 * Two strings and a selection flag; used both as list elements in ApplyWaysBean
                 * and as the single applyWayType in PBean.
                 */
                public static class ApplyWayBean implements Parcelable {
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.n);
                        dest.writeString(this.t);
                        // Stores the flag as one byte, 1 for true and 0 for false, after the two
                        // strings.
                        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
                    }

                    public ApplyWayBean() {
                    }

                    protected ApplyWayBean(Parcel in) {
                        this.n = in.readString();
                        this.t = in.readString();
                        // Reads the two strings and then the flag byte in write order; any
                        // non-zero byte becomes true.
                        this.isSelect = in.readByte() != 0;
                    }

                    public static final Parcelable.Creator<ApplyWayBean> CREATOR = new Parcelable.Creator<ApplyWayBean>() {
                        @Override
                        public ApplyWayBean createFromParcel(Parcel source) {
                            return new ApplyWayBean(source);
                        }

                        @Override
                        public ApplyWayBean[] newArray(int size) {
                            return new ApplyWayBean[size];
                        }
                    };

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    public String n;
                    public String t;
                    /**
                     * Starts false for beans made with the public constructor; only the Parcel
                     * constructor sets it from stored data.
                     */
                    public boolean isSelect = false;

                }
            }

            /**
             * Two strings, subtitle then isMarkTrip; isMarkTrip is kept as a string and written
             * with writeString, not as a boolean byte.
             */
            public static class RemarkBean implements Parcelable {
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.subtitle);
                    // Written after subtitle, and read after it too.
                    dest.writeString(this.isMarkTrip);
                }

                public RemarkBean() {
                }

                protected RemarkBean(Parcel in) {
                    this.subtitle = in.readString();
                    this.isMarkTrip = in.readString();
                }

                public static final Parcelable.Creator<RemarkBean> CREATOR = new Parcelable.Creator<RemarkBean>() {
                    @Override
                    public RemarkBean createFromParcel(Parcel source) {
                        return new RemarkBean(source);
                    }

                    @Override
                    public RemarkBean[] newArray(int size) {
                        return new RemarkBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                public String subtitle;
                public String isMarkTrip;
            }

            /**
             * Four strings written and read as title, sign, color, url.
             */
            public static class UnifiedLinkBean implements Parcelable {
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.title);
                    dest.writeString(this.sign);
                    dest.writeString(this.color);
                    dest.writeString(this.url);
                }

                public UnifiedLinkBean() {
                }

                protected UnifiedLinkBean(Parcel in) {
                    this.title = in.readString();
                    this.sign = in.readString();
                    this.color = in.readString();
                    this.url = in.readString();
                }

                public static final Parcelable.Creator<UnifiedLinkBean> CREATOR = new Parcelable.Creator<UnifiedLinkBean>() {
                    @Override
                    public UnifiedLinkBean createFromParcel(Parcel source) {
                        return new UnifiedLinkBean(source);
                    }

                    @Override
                    public UnifiedLinkBean[] newArray(int size) {
                        return new UnifiedLinkBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                public String title;
                public String sign;
                public String color;
                public String url;
            }
        }

        /**
         * Declared directly under DataBean so that both PostDetailsBean and PBean can reference it
         * by simple name; its six strings form its whole parcel layout.
         */
        public static class DeliveryAddressBean implements Parcelable {
            /**
             * Order is address, name, phone, code, ctid, citys.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.address);
                dest.writeString(this.name);
                dest.writeString(this.phone);
                dest.writeString(this.code);
                dest.writeString(this.ctid);
                dest.writeString(this.citys);
            }

            public DeliveryAddressBean() {
            }

            /**
             * Mirrors writeToParcel. Because this bean is reached from two parents, a mismatch
             * here would corrupt both PostDetailsBean and PBean parcels.
             */
            protected DeliveryAddressBean(Parcel in) {
                this.address = in.readString();
                this.name = in.readString();
                this.phone = in.readString();
                this.code = in.readString();
                this.ctid = in.readString();
                this.citys = in.readString();
            }

            public static final Parcelable.Creator<DeliveryAddressBean> CREATOR = new Parcelable.Creator<DeliveryAddressBean>() {
                @Override
                public DeliveryAddressBean createFromParcel(Parcel source) {
                    return new DeliveryAddressBean(source);
                }

                @Override
                public DeliveryAddressBean[] newArray(int size) {
                    return new DeliveryAddressBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            public String address;
            public String name;
            public String phone;
            public String code;
            public String ctid;
            public String citys;
        }
    }
}
