/*
 * Models a typed, titled block whose content is a list of inner lists of priced items, and lets
 * Android move it between components as a Parcel. Writing starts at TypeOrder, which writes its
 * header strings and then each inner list; each item writes its strings, two tag objects, two URL
 * lists and a typed list of DatasBean entries, and each DatasBean writes six strings. Every Parcel
 * constructor reads its fields in exactly the order the matching writeToParcel wrote them, so a
 * field added on one side must be added at the same position on the other. Implementing
 * TypeMarker, as TypeRegion also does, lets both be handled through that one interface type.
 */
package com.selvavik.utility.recomment.entity.type;

import com.selvavik.utility.recomment.entity.BgTag;
import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.common.tool.CollectionUtils;
import com.selvavik.utility.recomment.entity.LineTagBg;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public and also exposed through getters and setters; only the getters of tipid and of
 * the item type change state, by storing "" in place of null.
 */
public class TypeOrder implements TypeMarker, Parcelable {

    public String tipid;

    public String type;
    public String title;
    /**
     * Written with writeStringList and read back with createStringArrayList, so a restored
     * instance holds an ArrayList of the same strings, and a list written as null comes back as
     * null.
     */
    public List<String> arriveList;
    /**
     * Outer list of inner item lists; each inner list is parceled as its own generic list, and
     * when the written count is zero the restored instance leaves this field null.
     */
    public List<List<TypeOrderDataItem>> datas;
    public int orderIndex=0;

    /**
     * One priced entry within an inner list of datas; besides plain strings it carries a LineTagBg
     * and a BgTag written as nested Parcelables, exposure and click URL lists, and its own typed
     * list of DatasBean entries.
     */
    public static class TypeOrderDataItem implements Parcelable {
        public String minPriceLeft;
        public String minPriceRight;
        public String minPriceUrl;
        public String priceLeft;
        public String price;
        public String priceRight;
        public String oldPrice;
        public String type;
        public String warn;
        public String warnUrl;
        public String picture;
        public String title;
        public String subTitle;
        public String url;
        public LineTagBg lineTag;
        public String topic;
        public BgTag bgTag;
        public List<String> exposeTrackingUrl;
        public List<String> clickTrackingUrl;
        public List<DatasBean> datas;

        public String getMinPriceLeft() {
            return minPriceLeft;
        }

        public void setMinPriceLeft(String minPriceLeft) {
            this.minPriceLeft = minPriceLeft;
        }

        public String getMinPriceRight() {
            return minPriceRight;
        }

        public void setMinPriceRight(String minPriceRight) {
            this.minPriceRight = minPriceRight;
        }

        public String getMinPriceUrl() {
            return minPriceUrl;
        }

        public void setMinPriceUrl(String minPriceUrl) {
            this.minPriceUrl = minPriceUrl;
        }

        public String getPriceLeft() {
            return priceLeft;
        }

        public void setPriceLeft(String priceLeft) {
            this.priceLeft = priceLeft;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceRight() {
            return priceRight;
        }

        public void setPriceRight(String priceRight) {
            this.priceRight = priceRight;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        /**
         * Replaces a null type with "" and keeps it, so callers can compare the result without a
         * null check; after the first call the field itself is no longer null.
         */
        public String getType() {
            if (type==null) {
                type="";
            }
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getWarn() {
            return warn;
        }

        public void setWarn(String warn) {
            this.warn = warn;
        }

        public String getWarnUrl() {
            return warnUrl;
        }

        public void setWarnUrl(String warnUrl) {
            this.warnUrl = warnUrl;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public LineTagBg getLineTag() {
            return lineTag;
        }

        public void setLineTag(LineTagBg lineTag) {
            this.lineTag = lineTag;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public BgTag getBgTag() {
            return bgTag;
        }

        public void setBgTag(BgTag bgTag) {
            this.bgTag = bgTag;
        }

        public List<String> getExposeTrackingUrl() {
            return exposeTrackingUrl;
        }

        public void setExposeTrackingUrl(List<String> exposeTrackingUrl) {
            this.exposeTrackingUrl = exposeTrackingUrl;
        }

        public List<String> getClickTrackingUrl() {
            return clickTrackingUrl;
        }

        public void setClickTrackingUrl(List<String> clickTrackingUrl) {
            this.clickTrackingUrl = clickTrackingUrl;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here (warn, warnUrl, type, title, the min-price strings and so on)
         * differs from the field declaration order and is matched one for one by the Parcel
         * constructor; moving a line on one side only shifts every later read onto the wrong
         * field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.warn);
            dest.writeString(this.warnUrl);
            dest.writeString(this.type);
            dest.writeString(this.title);
            dest.writeString(this.minPriceLeft);
            dest.writeString(this.minPriceRight);
            dest.writeString(this.minPriceUrl);
            dest.writeString(this.subTitle);
            dest.writeString(this.url);
            dest.writeString(this.picture);
            dest.writeString(this.priceLeft);
            dest.writeString(this.price);
            dest.writeString(this.priceRight);
            dest.writeString(this.oldPrice);
            // writeParcelable records the class name of lineTag ahead of its contents, or a null
            // marker, which is why the reader passes a class loader to rebuild it.
            dest.writeParcelable(this.lineTag, flags);
            dest.writeString(this.topic);
            dest.writeParcelable(this.bgTag, flags);
            dest.writeStringList(this.exposeTrackingUrl);
            dest.writeStringList(this.clickTrackingUrl);
            // writeTypedList writes the count and then each DatasBean without class names, so the
            // reader must name DatasBean.CREATOR explicitly.
            dest.writeTypedList(this.datas);
        }

        public TypeOrderDataItem() {
        }

        protected TypeOrderDataItem(Parcel in) {
            this.warn = in.readString();
            this.warnUrl = in.readString();
            this.type = in.readString();
            this.title = in.readString();
            this.minPriceLeft = in.readString();
            this.minPriceRight = in.readString();
            this.minPriceUrl = in.readString();
            this.subTitle = in.readString();
            this.url = in.readString();
            this.picture = in.readString();
            this.priceLeft = in.readString();
            this.price = in.readString();
            this.priceRight = in.readString();
            this.oldPrice = in.readString();
            // The class loader lets the Parcel resolve the class name written by writeParcelable;
            // the same holds for bgTag below.
            this.lineTag = in.readParcelable(LineTagBg.class.getClassLoader());
            this.topic = in.readString();
            this.bgTag = in.readParcelable(BgTag.class.getClassLoader());
            this.exposeTrackingUrl = in.createStringArrayList();
            this.clickTrackingUrl = in.createStringArrayList();
            // createTypedArrayList gives null when a null list was written, and otherwise a new
            // ArrayList with each entry built by DatasBean.CREATOR.
            this.datas = in.createTypedArrayList(DatasBean.CREATOR);
        }

        /**
         * Parcel uses this both when items come through a typed list and when TypeOrder's readList
         * finds the class by name and looks up this CREATOR.
         */
        public static final Creator<TypeOrderDataItem> CREATOR = new Creator<TypeOrderDataItem>() {
            @Override
            public TypeOrderDataItem createFromParcel(Parcel source) {
                return new TypeOrderDataItem(source);
            }

            @Override
            public TypeOrderDataItem[] newArray(int size) {
                return new TypeOrderDataItem[size];
            }
        };
    }

    /**
     * A price entry holding flag, price, weather, date and url strings plus a double, nested
     * inside a TypeOrderDataItem.
     */
    public static class DatasBean implements Parcelable {
        public String priceFlag;
        public String priceLeft;
        public String price;
        public String weather;
        public String date;
        public String url;
        public double priceHeight;
        public DatasBean() {
        }

        public String getPriceFlag() {
            return priceFlag;
        }

        public void setPriceFlag(String priceFlag) {
            this.priceFlag = priceFlag;
        }

        public String getPriceLeft() {
            return priceLeft;
        }

        public void setPriceLeft(String priceLeft) {
            this.priceLeft = priceLeft;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public double getPriceHeight() {
            return priceHeight;
        }

        public void setPriceHeight(double priceHeight) {
            this.priceHeight = priceHeight;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes six strings in a fixed order that the Parcel constructor below reads back one for
         * one.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.priceFlag);
            dest.writeString(this.priceLeft);
            dest.writeString(this.price);
            dest.writeString(this.weather);
            dest.writeString(this.date);
            dest.writeString(this.url);
        }

        protected DatasBean(Parcel in) {
            this.priceFlag = in.readString();
            this.priceLeft = in.readString();
            this.price = in.readString();
            this.weather = in.readString();
            this.date = in.readString();
            this.url = in.readString();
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

    /**
     * Stores "" in place of a null tipid on the first call, so this getter never returns null,
     * while direct reads of the public field can still see null before then.
     */
    public String getTipid() {
        if (tipid==null) {
            tipid="";
        }
        return tipid;
    }

    public void setTipid(String tipid) {
        this.tipid = tipid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getArriveList() {
        return arriveList;
    }

    public void setArriveList(List<String> arriveList) {
        this.arriveList = arriveList;
    }

    public List<List<TypeOrderDataItem>> getDatas() {
        return datas;
    }

    public void setDatas(List<List<TypeOrderDataItem>> datas) {
        this.datas = datas;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Header strings come first (type, title, tipid), then arriveList, then the outer count and
     * the inner lists; the Parcel constructor reads in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.tipid);
        dest.writeStringList(this.arriveList);
        // siz, as reported by CollectionUtils.size, decides both the count written and how many
        // inner lists follow it.
        int siz = CollectionUtils.size(this.datas);
        // the count is always written, since the reading side always reads it
        dest.writeInt(siz);
        // Each inner list goes through writeList, which writes every item as a generic value
        // tagged with its class name; for example, two inner lists of 3 and 0 items write 2, then
        // a list of 3 items, then an empty list.
        if (siz > 0) {
            for (int i = 0; i < siz; i++) {
                dest.writeList(this.datas.get(i));
            }
        }
    }

    public TypeOrder() {
    }

    /**
     * Mirrors writeToParcel step for step; the outer count must be read before the inner lists,
     * since nothing else in the parcel says how many inner lists follow.
     */
    protected TypeOrder(Parcel in) {
        this.type = in.readString();
        this.title = in.readString();
        this.tipid = in.readString();
        this.arriveList = in.createStringArrayList();
        int siz = in.readInt();
        // With a count of 0 the outer list is never created, so datas stays null even if an empty
        // list was written; with the example count 2, two new ArrayLists are filled and added in
        // order.
        if (siz > 0) {
            this.datas = new ArrayList<>();
            for (int i = 0; i < siz; i++) {
                List<TypeOrderDataItem> items = new ArrayList<>();
                // readList appends into the given list and resolves each item's written class name
                // through this class loader, which leads it to TypeOrderDataItem's CREATOR.
                in.readList(items, TypeOrderDataItem.class.getClassLoader());
                this.datas.add(items);
            }
        }
    }

    /**
     * Entry point Android uses to rebuild a TypeOrder from a Parcel or to allocate a typed array
     * of them.
     */
    public static final Parcelable.Creator<TypeOrder> CREATOR = new Parcelable.Creator<TypeOrder>() {
        @Override
        public TypeOrder createFromParcel(Parcel source) {
            return new TypeOrder(source);
        }

        @Override
        public TypeOrder[] newArray(int size) {
            return new TypeOrder[size];
        }
    };
}
