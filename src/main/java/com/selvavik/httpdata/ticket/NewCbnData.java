/*
 * Holds one block of cabin data as strings and nested objects, exposes it through getters and
 * setters, and turns it into and back from an Android Parcel. The outer object carries a list of
 * CabinsBean entries, and each entry holds several small nested Parcelable beans and lists of
 * beans. Writing goes top-down: the outer writeToParcel writes its own fields, then writeTypedList
 * calls writeToParcel on each cabin, and each cabin does the same for its nested beans. Reading
 * mirrors this through each CREATOR and protected Parcel constructor, which must read fields in
 * the same order they were written. Several getters replace a null field with "" and store that
 * value, so calling them changes what a later writeToParcel sends.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * Instances come from the public no-arg constructor followed by setters, or from a Parcel through
 * CREATOR; both paths leave a field null when no value was supplied.
 */
public class NewCbnData implements Parcelable {

    /**
     * getCode replaces null with "" and stores it back, so after the first call this field is
     * never null again until setCode(null) is called.
     */
    private String code;
    private String desc;
    /**
     * Normalised to "" by its getter, while moreSize below is not, so callers of getMoreSize still
     * need their own null check.
     */
    private String showSize;
    private String moreSize;
    /**
     * May be null; a Parcel round trip keeps null as null and an empty list as an empty list,
     * because writeTypedList records the two cases differently.
     */
    private List<CabinsBean> cabins;
    /**
     * Nested Parcelable objects; writeParcelable stores null as null, so a missing value comes
     * back as null after reading.
     */
    private TkCabinShopCardData shoppingCart;
    private TkDtlTrendTip trendTip;

    /**
     * Plain string with no default in its getter, so getShowButtonTxt can return null.
     */
    private String showButtonTxt;


    /**
     * Plain string with no default in its getter, so getTmc can return null.
     */
    private String tmc;

    /**
     * Leaves every field null; the string getters that normalise null then return "" until a
     * setter stores a value.
     */
    public NewCbnData() {

    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object and in the next writeToParcel.
     */
    public List<CabinsBean> getCabins() {
        return cabins;
    }

    /**
     * Example: with code null, the first call sets code to "" and returns it; if writeToParcel
     * runs afterwards it writes "" rather than null, so the reading side also sees "".
     */
    public String getCode() {
        code = code == null ? "" : code;
        return code;
    }

    /**
     * Same null-to-"" rule as getCode: the field is overwritten, so calling this getter before
     * parceling changes what is written.
     */
    public String getDesc() {
        desc = desc == null ? "" : desc;
        return desc;
    }

    /**
     * Returns the raw field, which may be null; unlike showSize it gets no "" default.
     */
    public String getMoreSize() {
        return moreSize;
    }

    /**
     * Returns the stored object as is; null when no cart was set or none was parceled.
     */
    public TkCabinShopCardData getShoppingCart() {
        return shoppingCart;
    }

    public String getShowButtonTxt() {
        return showButtonTxt;
    }

    /**
     * Stores "" back into showSize when it was null, so later reads and parcel writes see ""
     * instead of null.
     */
    public String getShowSize() {
        showSize = showSize == null ? "" : showSize;
        return showSize;
    }

    /**
     * Returns the raw value; null is possible because neither the setter nor the getter supplies a
     * default.
     */
    public String getTmc() {
        return tmc;
    }

    public TkDtlTrendTip getTrendTip() {
        return trendTip;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list also change this object.
     */
    public void setCabins(List<CabinsBean> cabins) {
        this.cabins = cabins;
    }

    /**
     * Accepts null; the next getCode call turns that null back into "" and stores it.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMoreSize(String moreSize) {
        this.moreSize = moreSize;
    }

    public void setShoppingCart(TkCabinShopCardData shoppingCart) {
        this.shoppingCart = shoppingCart;
    }

    public void setShowButtonTxt(String showButtonTxt) {
        this.showButtonTxt = showButtonTxt;
    }

    public void setShowSize(String showSize) {
        this.showSize = showSize;
    }

    public void setTmc(String tmc) {
        this.tmc = tmc;
    }

    public void setTrendTip(TkDtlTrendTip trendTip) {
        this.trendTip = trendTip;
    }

    /**
     * One cabin entry: price strings, flags and a set of nested beans, each of which marshals
     * itself in its own writeToParcel.
     */
    public static class CabinsBean implements Parcelable {

        /**
         * Price strings; getPrice, getChdPrice and getInfPrice each return "" for null and store
         * it back.
         */
        private String price;
        private String chdPrice;
        private String infPrice;
        /**
         * Returned raw by getLeft, so it can be null.
         */
        private String left;
        /**
         * Unlike NewCbnData.getCode, this class's getCode has no null default and may return null.
         */
        private String code;
        private String name;
        private String discount;
        /**
         * Nested beans below are each written with writeParcelable and read back with their own
         * class loader.
         */
        private AssistBean assist;
        private VsTrainBean vsTrain;
        /**
         * Lists of nested beans, each written with writeTypedList and rebuilt through the element
         * type's CREATOR.
         */
        private List<BookInfoBean> bookInfo;
        private List<ServiceInfoBean> serviceInfo;
        private List<BagBean> bag;
        private List<FavoredTagBean> favoredTag;
        private TipsBean tips;
        private String acIcon;
        /**
         * getBaseCode replaces null with "" and stores it back.
         */
        private String baseCode;

        private String color;

        /**
         * The three tag beans share the same shape (title, color, isBold) and the same null-to-""
         * rule in getIsBold.
         */
        private DiscountTagBean discountTag;
        private CabinNameTagBean cabinNameTag;
        private RuleTagBean ruleTag;

        private String priceDesc;
        private String discountTtl;

        /**
         * Types from the same package; read back by their class loader in the Parcel constructor.
         */
        private TkDtlLuggageTag luggageTag;

        private TkDtlProductPackage productPackage;
        /**
         * 是否选中
         */
        private String isChoose;

        /**
         * Leaves all fields null; getIsChoose still returns "0" for this state.
         */
        public CabinsBean() {

        }

        public String getAcIcon() {
            return acIcon;
        }

        public AssistBean getAssist() {
            return assist;
        }

        public List<BagBean> getBag() {
            return bag;
        }

        /**
         * Example: baseCode null → returns "" and sets the field to "", so a following
         * writeToParcel sends "".
         */
        public String getBaseCode() {
            baseCode = baseCode == null ? "" : baseCode;
            return baseCode;
        }

        public List<BookInfoBean> getBookInfo() {
            return bookInfo;
        }

        public CabinNameTagBean getCabinNameTag() {
            return cabinNameTag;
        }

        /**
         * Same write-back rule as getPrice: a null value becomes "" and stays "".
         */
        public String getChdPrice() {
            chdPrice = chdPrice == null ? "" : chdPrice;
            return chdPrice;
        }

        /**
         * Returns the field unchanged, null included.
         */
        public String getCode() {
            return code;
        }

        public String getColor() {
            return color;
        }

        /**
         * Null becomes "" and is stored, so the value writeToParcel sends depends on whether this
         * getter ran first.
         */
        public String getDiscount() {
            discount = discount == null ? "" : discount;
            return discount;
        }

        public DiscountTagBean getDiscountTag() {
            return discountTag;
        }

        public String getDiscountTtl() {
            return discountTtl;
        }

        public List<FavoredTagBean> getFavoredTag() {
            return favoredTag;
        }

        /**
         * Null becomes "" and is stored back into the field.
         */
        public String getInfPrice() {
            infPrice = infPrice == null ? "" : infPrice;
            return infPrice;
        }

        /**
         * Unlike the other defaulting getters, this treats both null and "" as missing and does
         * not store the default, so writeToParcel still writes the raw value. Example: isChoose ""
         * → returns "0", but the parcel carries "" and the reader's getIsChoose again returns "0".
         */
        public String getIsChoose() {
            // 默认传0
            return TextUtils.isEmpty(isChoose) ? "0" : isChoose;
        }

        public String getLeft() {
            return left;
        }

        public TkDtlLuggageTag getLuggageTag() {
            return luggageTag;
        }

        /**
         * Null becomes "" and is stored back into the field.
         */
        public String getName() {
            name = name == null ? "" : name;
            return name;
        }

        /**
         * Example: price null → returns "" and sets price to "", so the next call returns the
         * stored "" directly.
         */
        public String getPrice() {
            price = price == null ? "" : price;
            return price;
        }

        public String getPriceDesc() {
            return priceDesc;
        }

        public TkDtlProductPackage getProductPackage() {
            return productPackage;
        }

        public RuleTagBean getRuleTag() {
            return ruleTag;
        }

        /**
         * Returns the stored list; null when none was set or a null list was parceled.
         */
        public List<ServiceInfoBean> getServiceInfo() {
            return serviceInfo;
        }

        public TipsBean getTips() {
            return tips;
        }

        public VsTrainBean getVsTrain() {
            return vsTrain;
        }

        public void setAcIcon(String acIcon) {
            this.acIcon = acIcon;
        }

        public void setAssist(AssistBean assist) {
            this.assist = assist;
        }

        public void setBag(List<BagBean> bag) {
            this.bag = bag;
        }

        public void setBaseCode(String baseCode) {
            this.baseCode = baseCode;
        }

        public void setBookInfo(List<BookInfoBean> bookInfo) {
            this.bookInfo = bookInfo;
        }

        public void setCabinNameTag(CabinNameTagBean cabinNameTag) {
            this.cabinNameTag = cabinNameTag;
        }

        public void setChdPrice(String chdPrice) {
            this.chdPrice = chdPrice;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setDiscountTag(DiscountTagBean discountTag) {
            this.discountTag = discountTag;
        }

        public void setDiscountTtl(String discountTtl) {
            this.discountTtl = discountTtl;
        }

        public void setFavoredTag(List<FavoredTagBean> favoredTag) {
            this.favoredTag = favoredTag;
        }

        public void setInfPrice(String infPrice) {
            this.infPrice = infPrice;
        }

        /**
         * Storing null or "" makes getIsChoose report "0".
         */
        public void setIsChoose(String isChoose) {
            this.isChoose = isChoose;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public void setLuggageTag(TkDtlLuggageTag luggageTag) {
            this.luggageTag = luggageTag;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPriceDesc(String priceDesc) {
            this.priceDesc = priceDesc;
        }

        public void setProductPackage(TkDtlProductPackage productPackage) {
            this.productPackage = productPackage;
        }

        public void setRuleTag(RuleTagBean ruleTag) {
            this.ruleTag = ruleTag;
        }

        public void setServiceInfo(List<ServiceInfoBean> serviceInfo) {
            this.serviceInfo = serviceInfo;
        }

        public void setTips(TipsBean tips) {
            this.tips = tips;
        }

        public void setVsTrain(VsTrainBean vsTrain) {
            this.vsTrain = vsTrain;
        }

        /**
         * Three strings written and read in the order filtered, model, channel; the getters give
         * no defaults.
         */
        public static class AssistBean implements Parcelable {

            private String filtered;
            private String model;
            private String channel;

            public AssistBean() {
            }

            public String getChannel() {
                return channel;
            }

            public String getFiltered() {
                return filtered;
            }

            public String getModel() {
                return model;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public void setFiltered(String filtered) {
                this.filtered = filtered;
            }

            public void setModel(String model) {
                this.model = model;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This order must match the Parcel constructor below, since Parcel reads values by
                // position and not by name.
                dest.writeString(this.filtered);
                dest.writeString(this.model);
                dest.writeString(this.channel);
            }

            /**
             * Reads the three strings in the same order writeToParcel wrote them; only CREATOR
             * calls this.
             */
            protected AssistBean(Parcel in) {
                this.filtered = in.readString();
                this.model = in.readString();
                this.channel = in.readString();
            }

            /**
             * Used by readParcelable in CabinsBean to rebuild an AssistBean from the Parcel.
             */
            public static final Parcelable.Creator<AssistBean> CREATOR = new Parcelable.Creator<AssistBean>() {
                @Override
                public AssistBean createFromParcel(Parcel source) {
                    return new AssistBean(source);
                }

                @Override
                public AssistBean[] newArray(int size) {
                    return new AssistBean[size];
                }
            };
        }

        /**
         * Three strings (icon, title, color) with no defaults in their getters; marshalled in that
         * field order.
         */
        public static class VsTrainBean implements Parcelable {

            private String icon;
            private String title;
            private String color;


            public VsTrainBean() {

            }

            public String getColor() {
                return color;
            }

            public String getIcon() {
                return icon;
            }

            public String getTitle() {
                return title;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Any reordering here needs the same change in the Parcel constructor, or the
                // fields come back swapped.
                dest.writeString(this.icon);
                dest.writeString(this.title);
                dest.writeString(this.color);
            }

            protected VsTrainBean(Parcel in) {
                this.icon = in.readString();
                this.title = in.readString();
                this.color = in.readString();
            }

            public static final Parcelable.Creator<VsTrainBean> CREATOR = new Parcelable.Creator<VsTrainBean>() {
                @Override
                public VsTrainBean createFromParcel(Parcel source) {
                    return new VsTrainBean(source);
                }

                @Override
                public VsTrainBean[] newArray(int size) {
                    return new VsTrainBean[size];
                }
            };
        }

        /**
         * One entry of CabinsBean.bookInfo; its own serviceInfo list holds BkServiceInfoItem
         * elements, a different type from CabinsBean's ServiceInfoBean list.
         */
        public static class BookInfoBean implements Parcelable {


            private String title;
            private String button;
            private String type;
            private String param;
            private String jump;
            private String toDetail;
            private String color;
            private String url;

            private MemberInfoData memberInfo;
            private String subTitle;
            /**
             * Rebuilt through BkServiceInfoItem.CREATOR when read from a Parcel.
             */
            private List<BkServiceInfoItem> serviceInfo;
            private TkProductInfoData productInfo;


            public BookInfoBean() {
            }


            public String getButton() {
                return button;
            }

            public String getColor() {
                return color;
            }

            /**
             * getJump, getParam, getToDetail and getType replace null with "" and store it; title,
             * button, color, url and subTitle are returned raw.
             */
            public String getJump() {
                jump = jump == null ? "" : jump;
                return jump;
            }

            public MemberInfoData getMemberInfo() {
                return memberInfo;
            }


            public String getParam() {
                param = param == null ? "" : param;
                return param;
            }

            public TkProductInfoData getProductInfo() {
                return productInfo;
            }

            public List<BkServiceInfoItem> getServiceInfo() {
                return serviceInfo;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getTitle() {
                return title;
            }

            public String getToDetail() {
                toDetail = toDetail == null ? "" : toDetail;
                return toDetail;
            }

            /**
             * Null becomes "" and is stored, so it can be compared without a null check.
             */
            public String getType() {
                type = type == null ? "" : type;
                return type;
            }

            public String getUrl() {
                return url;
            }

            public void setButton(String button) {
                this.button = button;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setJump(String jump) {
                this.jump = jump;
            }

            public void setMemberInfo(MemberInfoData memberInfo) {
                this.memberInfo = memberInfo;
            }

            public void setParam(String param) {
                this.param = param;
            }

            public void setProductInfo(TkProductInfoData productInfo) {
                this.productInfo = productInfo;
            }

            public void setServiceInfo(List<BkServiceInfoItem> serviceInfo) {
                this.serviceInfo = serviceInfo;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setToDetail(String toDetail) {
                this.toDetail = toDetail;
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
                // Twelve values in a fixed order: eight strings, memberInfo, subTitle, the
                // serviceInfo list and productInfo; the constructor must read them back in the
                // same sequence.
                dest.writeString(this.title);
                dest.writeString(this.button);
                dest.writeString(this.type);
                dest.writeString(this.param);
                dest.writeString(this.jump);
                dest.writeString(this.toDetail);
                dest.writeString(this.color);
                dest.writeString(this.url);
                // writeParcelable stores the object's class name and then its contents, or a null
                // marker when memberInfo is null.
                dest.writeParcelable(this.memberInfo, flags);
                dest.writeString(this.subTitle);
                // A null list is written as a marker and read back as null by
                // createTypedArrayList.
                dest.writeTypedList(this.serviceInfo);
                dest.writeParcelable(this.productInfo, flags);
            }

            protected BookInfoBean(Parcel in) {
                this.title = in.readString();
                this.button = in.readString();
                this.type = in.readString();
                this.param = in.readString();
                this.jump = in.readString();
                this.toDetail = in.readString();
                this.color = in.readString();
                this.url = in.readString();
                // The class loader is used to resolve the class name that writeParcelable stored.
                this.memberInfo = in.readParcelable(MemberInfoData.class.getClassLoader());
                this.subTitle = in.readString();
                // Rebuilds the list by calling BkServiceInfoItem.CREATOR once per element.
                this.serviceInfo = in.createTypedArrayList(BkServiceInfoItem.CREATOR);
                this.productInfo = in.readParcelable(TkProductInfoData.class.getClassLoader());
            }

            public static final Parcelable.Creator<BookInfoBean> CREATOR = new Parcelable.Creator<BookInfoBean>() {
                @Override
                public BookInfoBean createFromParcel(Parcel source) {
                    return new BookInfoBean(source);
                }

                @Override
                public BookInfoBean[] newArray(int size) {
                    return new BookInfoBean[size];
                }
            };

        }

               /**
                * Implements both Parcelable and TicketMarker; icon and title are its only data.
                */
               public static class ServiceInfoBean implements Parcelable, TicketMarker {

            private String icon;
            private String title;


            public ServiceInfoBean() {
            }

            public String getIcon() {
                return icon;
            }

            public String getTitle() {
                return title;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order icon then title must match the Parcel constructor.
                dest.writeString(this.icon);
                dest.writeString(this.title);
            }

            protected ServiceInfoBean(Parcel in) {
                this.icon = in.readString();
                this.title = in.readString();
            }

            public static final Parcelable.Creator<ServiceInfoBean> CREATOR = new Parcelable.Creator<ServiceInfoBean>() {
                @Override
                public ServiceInfoBean createFromParcel(Parcel source) {
                    return new ServiceInfoBean(source);
                }

                @Override
                public ServiceInfoBean[] newArray(int size) {
                    return new ServiceInfoBean[size];
                }
            };

            /**
             * Returns the constant 1 for every instance, whatever its icon and title hold.
             */
            @Override
            public int dtlType() {
                return 1;
            }
        }

        /**
         * Two strings written as title then color; the getters return them raw.
         */
        public static class BagBean implements Parcelable {

            private String title;
            private String color;

            public BagBean() {
            }

            public String getColor() {
                return color;
            }

            public String getTitle() {
                return title;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.color);
            }

            protected BagBean(Parcel in) {
                this.title = in.readString();
                this.color = in.readString();
            }

            public static final Parcelable.Creator<BagBean> CREATOR = new Parcelable.Creator<BagBean>() {
                @Override
                public BagBean createFromParcel(Parcel source) {
                    return new BagBean(source);
                }

                @Override
                public BagBean[] newArray(int size) {
                    return new BagBean[size];
                }
            };
        }

        /**
         * Only getType supplies a "" default; title and cashBackTxt may come back null.
         */
        public static class FavoredTagBean implements Parcelable {

            private String type;
            private String title;
            private String cashBackTxt;


            public FavoredTagBean() {
            }

            public String getCashBackTxt() {
                return cashBackTxt;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Null becomes "" and is stored back into the field.
             */
            public String getType() {
                type = type == null ? "" : type;
                return type;
            }

            public void setCashBackTxt(String cashBackTxt) {
                this.cashBackTxt = cashBackTxt;
            }

            public void setTitle(String title) {
                this.title = title;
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
                // Written as type, title, cashBackTxt; the constructor reads the same order.
                dest.writeString(this.type);
                dest.writeString(this.title);
                dest.writeString(this.cashBackTxt);
            }

            protected FavoredTagBean(Parcel in) {
                this.type = in.readString();
                this.title = in.readString();
                this.cashBackTxt = in.readString();
            }

            public static final Parcelable.Creator<FavoredTagBean> CREATOR = new Parcelable.Creator<FavoredTagBean>() {
                @Override
                public FavoredTagBean createFromParcel(Parcel source) {
                    return new FavoredTagBean(source);
                }

                @Override
                public FavoredTagBean[] newArray(int size) {
                    return new FavoredTagBean[size];
                }
            };
        }

        /**
         * Four strings (title, icon, color, bgColor) with no getter defaults; marshalled in that
         * order.
         */
        public static class TipsBean implements Parcelable {

            private String title;
            private String icon;
            private String color;
            private String bgColor;


            public TipsBean() {
            }

            public String getBgColor() {
                return bgColor;
            }

            public String getColor() {
                return color;
            }

            public String getIcon() {
                return icon;
            }

            public String getTitle() {
                return title;
            }

            public void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This order must match the Parcel constructor's reads.
                dest.writeString(this.title);
                dest.writeString(this.icon);
                dest.writeString(this.color);
                dest.writeString(this.bgColor);
            }

            protected TipsBean(Parcel in) {
                this.title = in.readString();
                this.icon = in.readString();
                this.color = in.readString();
                this.bgColor = in.readString();
            }

            public static final Parcelable.Creator<TipsBean> CREATOR = new Parcelable.Creator<TipsBean>() {
                @Override
                public TipsBean createFromParcel(Parcel source) {
                    return new TipsBean(source);
                }

                @Override
                public TipsBean[] newArray(int size) {
                    return new TipsBean[size];
                }
            };
        }

        /**
         * Same three-field shape as CabinNameTagBean and RuleTagBean, marshalled as title, color,
         * isBold.
         */
        public static class DiscountTagBean implements Parcelable {

            private String title;
            private String color;
            /**
             * 字体加粗与否
             */
            private String isBold;


            public DiscountTagBean() {
            }

            public String getColor() {
                return color;
            }

            /**
             * Null becomes "" and is stored, so a later parcel write sends "" instead of null.
             */
            public String getIsBold() {
                isBold = isBold == null ? "" : isBold;
                return isBold;
            }

            public String getTitle() {
                return title;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setIsBold(String isBold) {
                this.isBold = isBold;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.color);
                dest.writeString(this.isBold);
            }

            protected DiscountTagBean(Parcel in) {
                this.title = in.readString();
                this.color = in.readString();
                this.isBold = in.readString();
            }

            public static final Parcelable.Creator<DiscountTagBean> CREATOR = new Parcelable.Creator<DiscountTagBean>() {
                @Override
                public DiscountTagBean createFromParcel(Parcel source) {
                    return new DiscountTagBean(source);
                }

                @Override
                public DiscountTagBean[] newArray(int size) {
                    return new DiscountTagBean[size];
                }
            };
        }

        /**
         * Same fields, getters and Parcel order as DiscountTagBean.
         */
        public static class CabinNameTagBean implements Parcelable {

            private String title;
            private String color;
            private String isBold;


            public CabinNameTagBean() {
            }

            public String getColor() {
                return color;
            }

            /**
             * Stores "" when isBold was null; title and color get no default.
             */
            public String getIsBold() {
                isBold = isBold == null ? "" : isBold;
                return isBold;
            }

            public String getTitle() {
                return title;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setIsBold(String isBold) {
                this.isBold = isBold;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.color);
                dest.writeString(this.isBold);
            }

            protected CabinNameTagBean(Parcel in) {
                this.title = in.readString();
                this.color = in.readString();
                this.isBold = in.readString();
            }

            public static final Parcelable.Creator<CabinNameTagBean> CREATOR = new Parcelable.Creator<CabinNameTagBean>() {
                @Override
                public CabinNameTagBean createFromParcel(Parcel source) {
                    return new CabinNameTagBean(source);
                }

                @Override
                public CabinNameTagBean[] newArray(int size) {
                    return new CabinNameTagBean[size];
                }
            };
        }

        /**
         * Same fields, getters and Parcel order as the other two tag beans.
         */
        public static class RuleTagBean implements Parcelable {

            private String title;
            private String color;
            private String isBold;


            public RuleTagBean() {
            }

            public String getColor() {
                return color;
            }

            /**
             * Stores "" when isBold was null; title and color get no default.
             */
            public String getIsBold() {
                isBold = isBold == null ? "" : isBold;
                return isBold;
            }

            public String getTitle() {
                return title;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setIsBold(String isBold) {
                this.isBold = isBold;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.color);
                dest.writeString(this.isBold);
            }

            protected RuleTagBean(Parcel in) {
                this.title = in.readString();
                this.color = in.readString();
                this.isBold = in.readString();
            }

            public static final Parcelable.Creator<RuleTagBean> CREATOR = new Parcelable.Creator<RuleTagBean>() {
                @Override
                public RuleTagBean createFromParcel(Parcel source) {
                    return new RuleTagBean(source);
                }

                @Override
                public RuleTagBean[] newArray(int size) {
                    return new RuleTagBean[size];
                }
            };
        }


        /**
         * Returns 0 because none of the written values is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 25 values in a fixed order; the Parcel constructor must read the same count, in
         * the same order and with the same read method for each, or every later field is read from
         * the wrong position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.price);
            dest.writeString(this.chdPrice);
            dest.writeString(this.infPrice);
            dest.writeString(this.left);
            dest.writeString(this.code);
            dest.writeString(this.name);
            dest.writeString(this.discount);
            // A null nested bean is written as a null marker and read back as null.
            dest.writeParcelable(this.assist, flags);
            dest.writeParcelable(this.vsTrain, flags);
            // Each list calls writeToParcel on its elements; a null list is written as a marker
            // and read back as null.
            dest.writeTypedList(this.bookInfo);
            dest.writeTypedList(this.serviceInfo);
            dest.writeTypedList(this.bag);
            dest.writeTypedList(this.favoredTag);
            dest.writeParcelable(this.tips, flags);
            dest.writeString(this.acIcon);
            dest.writeString(this.baseCode);
            dest.writeString(this.color);
            dest.writeParcelable(this.discountTag, flags);
            dest.writeParcelable(this.cabinNameTag, flags);
            dest.writeParcelable(this.ruleTag, flags);
            dest.writeString(this.priceDesc);
            dest.writeString(this.discountTtl);
            dest.writeParcelable(this.luggageTag, flags);
            dest.writeParcelable(this.productPackage, flags);
            // Writes the raw field, so a null or "" isChoose stays that way after reading,
            // although getIsChoose reports "0" for both.
            dest.writeString(this.isChoose);
        }

        /**
         * Mirrors writeToParcel step by step; a new field must be added at the same position in
         * both methods.
         */
        protected CabinsBean(Parcel in) {
            this.price = in.readString();
            this.chdPrice = in.readString();
            this.infPrice = in.readString();
            this.left = in.readString();
            this.code = in.readString();
            this.name = in.readString();
            this.discount = in.readString();
            // Each nested bean is resolved through its own class loader.
            this.assist = in.readParcelable(AssistBean.class.getClassLoader());
            this.vsTrain = in.readParcelable(VsTrainBean.class.getClassLoader());
            // createTypedArrayList calls the element type's CREATOR for each stored element,
            // matching the writeTypedList calls above.
            this.bookInfo = in.createTypedArrayList(BookInfoBean.CREATOR);
            this.serviceInfo = in.createTypedArrayList(ServiceInfoBean.CREATOR);
            this.bag = in.createTypedArrayList(BagBean.CREATOR);
            this.favoredTag = in.createTypedArrayList(FavoredTagBean.CREATOR);
            this.tips = in.readParcelable(TipsBean.class.getClassLoader());
            this.acIcon = in.readString();
            this.baseCode = in.readString();
            this.color = in.readString();
            this.discountTag = in.readParcelable(DiscountTagBean.class.getClassLoader());
            this.cabinNameTag = in.readParcelable(CabinNameTagBean.class.getClassLoader());
            this.ruleTag = in.readParcelable(RuleTagBean.class.getClassLoader());
            this.priceDesc = in.readString();
            this.discountTtl = in.readString();
            this.luggageTag = in.readParcelable(TkDtlLuggageTag.class.getClassLoader());
            this.productPackage = in.readParcelable(TkDtlProductPackage.class.getClassLoader());
            this.isChoose = in.readString();
        }

        /**
         * Used by createTypedArrayList in NewCbnData to rebuild the cabins list.
         */
        public static final Creator<CabinsBean> CREATOR = new Creator<CabinsBean>() {
            @Override
            public CabinsBean createFromParcel(Parcel source) {
                return new CabinsBean(source);
            }

            @Override
            public CabinsBean[] newArray(int size) {
                return new CabinsBean[size];
            }
        };

    }

    /**
     * Returns 0; no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine values: four strings, the cabins list, shoppingCart, trendTip and two more
     * strings; the Parcel constructor reads them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.desc);
        dest.writeString(this.showSize);
        dest.writeString(this.moreSize);
        // Calls CabinsBean.writeToParcel once per entry, which in turn writes each cabin's nested
        // beans.
        dest.writeTypedList(this.cabins);
        dest.writeParcelable(this.shoppingCart, flags);
        dest.writeParcelable(this.trendTip, flags);
        dest.writeString(this.showButtonTxt);
        dest.writeString(this.tmc);
    }

    /**
     * Reads in the same order writeToParcel wrote; only CREATOR calls this.
     */
    protected NewCbnData(Parcel in) {
        this.code = in.readString();
        this.desc = in.readString();
        this.showSize = in.readString();
        this.moreSize = in.readString();
        // Gives null when a null list was written and an empty list when an empty one was.
        this.cabins = in.createTypedArrayList(CabinsBean.CREATOR);
        this.shoppingCart = in.readParcelable(TkCabinShopCardData.class.getClassLoader());
        this.trendTip = in.readParcelable(TkDtlTrendTip.class.getClassLoader());
        this.showButtonTxt = in.readString();
        this.tmc = in.readString();
    }

    /**
     * Entry point for rebuilding a NewCbnData from a Parcel; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<NewCbnData> CREATOR = new Creator<NewCbnData>() {
        @Override
        public NewCbnData createFromParcel(Parcel source) {
            return new NewCbnData(source);
        }

        @Override
        public NewCbnData[] newArray(int size) {
            return new NewCbnData[size];
        }
    };
}
