/*
 * Models a home page payload: a single DataBean wrapping six optional sections, one of which, the
 * business items block, is defined here with its items and their tags, as is a reminder title
 * block. Every level implements Parcelable, so parceling the top object recurses down through
 * DataBean, each section and each item, and the Parcel constructors rebuild the tree by reading
 * fields in exactly the order they were written. Nested objects go through writeParcelable and
 * readParcelable, which record the concrete class name and need a class loader to resolve it; the
 * business item list instead uses writeList and readList. No getter copies or checks its value, so
 * any part of the tree may be null.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HomeBaseData implements Parcelable {


    /**
     * The sole parceled field; a null value is written as null and reads back as null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }


    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the six page sections; each is a separate Parcelable written by writeParcelable, so
     * any of them may be absent in both the object and the parcel.
     */
    public static class DataBean implements Parcelable {
        private VipAndCouponInfo vipAndCouponInfo;
        private BusinessitemsBean businessitems;
        private RemindCmpBean remindCmp;
        private MainItemData mainitems;
        private FloatItemBean floatItems;
        private HpgBgCminfo backgroundCmpInfo;

        public HpgBgCminfo getBackgroundCmpInfo() {
            return backgroundCmpInfo;
        }

        public void setBackgroundCmpInfo(HpgBgCminfo backgroundCmpInfo) {
            this.backgroundCmpInfo = backgroundCmpInfo;
        }

        public VipAndCouponInfo getVipAndCouponInfo() {
            return vipAndCouponInfo;
        }

        public void setVipAndCouponInfo(VipAndCouponInfo vipAndCouponInfo) {
            this.vipAndCouponInfo = vipAndCouponInfo;
        }

        public BusinessitemsBean getBusinessitems() {
            return businessitems;
        }

        public RemindCmpBean getRemindCmp() {
            return remindCmp;
        }

        public MainItemData getMainitems() {
            return mainitems;
        }


        public FloatItemBean getFloatItems() {
            return floatItems;
        }


        public void setBusinessitems(BusinessitemsBean businessitems) {
            this.businessitems = businessitems;
        }

        public void setRemindCmp(RemindCmpBean remindCmp) {
            this.remindCmp = remindCmp;
        }

        public void setMainitems(MainItemData mainitems) {
            this.mainitems = mainitems;
        }

        public void setFloatItems(FloatItemBean floatItems) {
            this.floatItems = floatItems;
        }

        /**
         * Grid of business entries with a code and a row count; the entries are kept in a list
         * that starts empty rather than null.
         */
        public static class BusinessitemsBean implements Parcelable {

            private String code;
            /**
             * Kept as an int here and parceled with writeInt, unlike the string rowcount of
             * MainItemData.
             */
            private int rowcount;
            /**
             * Starts as an empty list so getItem returns a usable list on a fresh object, though
             * setItem may still replace it with null.
             */
            private List<ItemBean> item = new ArrayList<>();

            public String getCode() {
                return code;
            }

            public int getRowcount() {
                return rowcount;
            }

            public List<ItemBean> getItem() {
                return item;
            }


            public void setCode(String code) {
                this.code = code;
            }

            public void setRowcount(int rowcount) {
                this.rowcount = rowcount;
            }

            public void setItem(List<ItemBean> item) {
                this.item = item;
            }

            /**
             * One business entry: name, icon and url strings plus an optional TagBean, parceled in
             * that order.
             */
            public static class ItemBean implements Parcelable {

                private String name;
                private String icon;
                private String url;
                private TagBean tag;

                public String getName() {
                    return name;
                }

                public String getIcon() {
                    return icon;
                }

                public String getUrl() {
                    return url;
                }

                public TagBean getTag() {
                    return tag;
                }


                public void setName(String name) {
                    this.name = name;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setTag(TagBean tag) {
                    this.tag = tag;
                }

                /**
                 * Optional badge text and icon for an entry; both strings may be null.
                 */
                public static class TagBean implements Parcelable {

                    private String tagText;
                    private String tagIcon;


                    public TagBean() {
                    }

                    public String getTagText() {
                        return tagText;
                    }

                    public String getTagIcon() {
                        return tagIcon;
                    }


                    public void setTagText(String tagText) {
                        this.tagText = tagText;
                    }

                    public void setTagIcon(String tagIcon) {
                        this.tagIcon = tagIcon;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // Icon is written before text, the reverse of the field order; the Parcel
                        // constructor reads in the same icon-then-text order, and both must change
                        // together.
                        dest.writeString(this.tagIcon);
                        dest.writeString(this.tagText);
                    }

                    protected TagBean(Parcel in) {
                        this.tagIcon = in.readString();
                        this.tagText = in.readString();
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
                }

                public ItemBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.name);
                    dest.writeString(this.icon);
                    dest.writeString(this.url);
                    // writeParcelable stores the TagBean class name before its fields, or a null
                    // marker when there is no tag, so the reader gets null back for a missing tag.
                    dest.writeParcelable(this.tag, flags);
                }

                protected ItemBean(Parcel in) {
                    this.name = in.readString();
                    this.icon = in.readString();
                    this.url = in.readString();
                    // The TagBean class loader lets readParcelable resolve the class name recorded
                    // by writeParcelable.
                    this.tag = in.readParcelable(TagBean.class.getClassLoader());
                }

                public static final Parcelable.Creator<ItemBean> CREATOR = new Parcelable.Creator<ItemBean>() {
                    @Override
                    public ItemBean createFromParcel(Parcel source) {
                        return new ItemBean(source);
                    }

                    @Override
                    public ItemBean[] newArray(int size) {
                        return new ItemBean[size];
                    }
                };
            }

            public BusinessitemsBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.code);
                dest.writeInt(this.rowcount);
                // writeList writes the size, then each element tagged by value type, so every
                // ItemBean goes through its own writeToParcel as a Parcelable; a null list is
                // written as a negative size.
                dest.writeList(this.item);
            }

            protected BusinessitemsBean(Parcel in) {
                this.code = in.readString();
                this.rowcount = in.readInt();
                // A fresh list is needed because readList only appends into the list it is given;
                // on a negative size nothing is appended, so a list that was null when written
                // comes back empty.
                this.item = new ArrayList<ItemBean>();
                // Elements are rebuilt through ItemBean's class loader, which resolves the class
                // name each element carried.
                in.readList(this.item, ItemBean.class.getClassLoader());
            }

            public static final Parcelable.Creator<BusinessitemsBean> CREATOR = new Parcelable.Creator<BusinessitemsBean>() {
                @Override
                public BusinessitemsBean createFromParcel(Parcel source) {
                    return new BusinessitemsBean(source);
                }

                @Override
                public BusinessitemsBean[] newArray(int size) {
                    return new BusinessitemsBean[size];
                }
            };
        }

        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Six sections in a fixed order; the Parcel constructor reads them in the same
            // sequence, so a new section must be appended to both methods at the same position.
            dest.writeParcelable(this.vipAndCouponInfo, flags);
            dest.writeParcelable(this.businessitems, flags);
            dest.writeParcelable(this.remindCmp, flags);
            dest.writeParcelable(this.mainitems, flags);
            dest.writeParcelable(this.floatItems, flags);
            dest.writeParcelable(this.backgroundCmpInfo, flags);
        }

        protected DataBean(Parcel in) {
            // Each readParcelable is given the class loader of the expected type so the stored
            // class name can be resolved; a section written as null reads back as null.
            this.vipAndCouponInfo = in.readParcelable(VipAndCouponInfo.class.getClassLoader());
            this.businessitems = in.readParcelable(BusinessitemsBean.class.getClassLoader());
            this.remindCmp = in.readParcelable(RemindCmpBean.class.getClassLoader());
            this.mainitems = in.readParcelable(MainItemData.class.getClassLoader());
            this.floatItems = in.readParcelable(FloatItemBean.class.getClassLoader());
            this.backgroundCmpInfo = in.readParcelable(HpgBgCminfo.class.getClassLoader());
        }

        /**
         * Looked up through the CREATOR field when an enclosing object reads a DataBean back from
         * a Parcel.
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
         * Reminder block holding a title and its color, both kept as raw strings with no parsing
         * or defaults.
         */
        public static class RemindCmpBean implements Parcelable {

            private String title;
            private String titleColor;


            public RemindCmpBean() {
            }

            public String getTitle() {
                return title;
            }

            public String getTitleColor() {
                return titleColor;
            }


            public void setTitle(String title) {
                this.title = title;
            }

            public void setTitleColor(String titleColor) {
                this.titleColor = titleColor;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Title then color; the constructor below reads the same two strings in this
                // order.
                dest.writeString(this.title);
                dest.writeString(this.titleColor);
            }

            protected RemindCmpBean(Parcel in) {
                this.title = in.readString();
                this.titleColor = in.readString();
            }

            public static final Parcelable.Creator<RemindCmpBean> CREATOR = new Parcelable.Creator<RemindCmpBean>() {
                @Override
                public RemindCmpBean createFromParcel(Parcel source) {
                    return new RemindCmpBean(source);
                }

                @Override
                public RemindCmpBean[] newArray(int size) {
                    return new RemindCmpBean[size];
                }
            };
        }
    }

    public HomeBaseData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Delegates the whole tree to DataBean through writeParcelable, which records the class
        // name ahead of the data.
        dest.writeParcelable(this.data, flags);
    }

    protected HomeBaseData(Parcel in) {
        // DataBean's class loader resolves that recorded name; a null data field round-trips as
        // null.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<HomeBaseData> CREATOR = new Parcelable.Creator<HomeBaseData>() {
        @Override
        public HomeBaseData createFromParcel(Parcel source) {
            return new HomeBaseData(source);
        }

        @Override
        public HomeBaseData[] newArray(int size) {
            return new HomeBaseData[size];
        }
    };
}
