package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One extra product offered with a ticket order (insurance, car, vip, ...). Text fields come
 * as the server sends them: mustBuy, select and isHide are "1" for yes. {@code isSelect} is the
 * choice the user makes on the page.
 */
public class TicketOrderProductBean implements Parcelable {
    public String id;
    public String name;
    public String subTitle;
    public String itemName;
    public String itemSubTitle;
    public String productType;
    public String type;
    public String buyType;
    public String origPrice;
    public String priceForShow;
    public String chdPriceForShow;
    public String infPriceForShow;
    public String seq;
    public String mustBuy;
    public String select;
    public String isHide;
    public List<TagsBean> tags = new ArrayList<>();
    public NoteBean note;
    public boolean isSelect;

    public TicketOrderProductBean() {
    }

    protected TicketOrderProductBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        subTitle = in.readString();
        itemName = in.readString();
        itemSubTitle = in.readString();
        productType = in.readString();
        type = in.readString();
        buyType = in.readString();
        origPrice = in.readString();
        priceForShow = in.readString();
        chdPriceForShow = in.readString();
        infPriceForShow = in.readString();
        seq = in.readString();
        mustBuy = in.readString();
        select = in.readString();
        isHide = in.readString();
        tags = in.createTypedArrayList(TagsBean.CREATOR);
        note = in.readParcelable(NoteBean.class.getClassLoader());
        isSelect = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(subTitle);
        dest.writeString(itemName);
        dest.writeString(itemSubTitle);
        dest.writeString(productType);
        dest.writeString(type);
        dest.writeString(buyType);
        dest.writeString(origPrice);
        dest.writeString(priceForShow);
        dest.writeString(chdPriceForShow);
        dest.writeString(infPriceForShow);
        dest.writeString(seq);
        dest.writeString(mustBuy);
        dest.writeString(select);
        dest.writeString(isHide);
        dest.writeTypedList(tags);
        dest.writeParcelable(note, flags);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TicketOrderProductBean> CREATOR = new Creator<TicketOrderProductBean>() {
        @Override
        public TicketOrderProductBean createFromParcel(Parcel source) {
            return new TicketOrderProductBean(source);
        }

        @Override
        public TicketOrderProductBean[] newArray(int size) {
            return new TicketOrderProductBean[size];
        }
    };

    /** A small label on the product: text and its colour. */
    public static class TagsBean implements Parcelable {
        public String title;
        public String color;

        public TagsBean() {
        }

        protected TagsBean(Parcel in) {
            title = in.readString();
            color = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(color);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TagsBean> CREATOR = new Creator<TagsBean>() {
            @Override
            public TagsBean createFromParcel(Parcel source) {
                return new TagsBean(source);
            }

            @Override
            public TagsBean[] newArray(int size) {
                return new TagsBean[size];
            }
        };
    }

    /** The product's notice: type "1" opens {@code url} as a web page. */
    public static class NoteBean implements Parcelable {
        public String type;
        public String title;
        public String url;

        public NoteBean() {
        }

        protected NoteBean(Parcel in) {
            type = in.readString();
            title = in.readString();
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(title);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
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
}
