/*
 * Carries a product id, an enable string and two nested title/subtitle pairs, one for the in-cart
 * state and one for the not-in-cart state, and moves them through an Android Parcel. The outer
 * writeToParcel writes the two strings and then hands each nested bean to its own writeToParcel
 * through writeParcelable. The Parcel constructor reads them back in the same order, using each
 * nested class's loader. The two string getters turn null into an empty string, while the
 * nested-bean getters return whatever is stored, including null.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class TkShoppingCartBean implements Parcelable {

    /** 产品id*/
    private String productId;
    /** 是否可以添加购物车*/
    private String enable;

    /** 加入购物车的文字*/
    private InCartBean inCart;
    /** 取消购物车的文字*/
    private NotInCartBean notInCart;

    /**
     * Replaces a null enable with "" and stores it in the field, so once this has run, a later
     * writeToParcel writes "" instead of null.
     */
    public String getEnable() {
        if (enable == null){
            enable = "";
        }
        return enable;
    }

    public InCartBean getInCart() {
        return inCart;
    }

    public NotInCartBean getNotInCart() {
        return notInCart;
    }

    /**
     * Same null-to-empty rule as getEnable. A bean built without a productId holds "" in the field
     * from the first call on, and parcels "".
     */
    public String getProductId() {
        if (productId == null){
            productId = "";
        }
        return productId;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setInCart(InCartBean inCart) {
        this.inCart = inCart;
    }

    public void setNotInCart(NotInCartBean notInCart) {
        this.notInCart = notInCart;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public TkShoppingCartBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productId);
        dest.writeString(this.enable);
        // writeParcelable stores the nested bean's class name before its fields, so a null inCart
        // or notInCart is written as a null marker and read back as null.
        dest.writeParcelable(this.inCart, flags);
        dest.writeParcelable(this.notInCart, flags);
    }

    protected TkShoppingCartBean(Parcel in) {
        this.productId = in.readString();
        this.enable = in.readString();
        // Each nested bean is read with its own class loader so the stored class name can be
        // resolved. The two reads must stay in the order inCart then notInCart to match
        // writeToParcel.
        this.inCart = in.readParcelable(InCartBean.class.getClassLoader());
        this.notInCart = in.readParcelable(NotInCartBean.class.getClassLoader());
    }

    public static final Creator<TkShoppingCartBean> CREATOR = new Creator<TkShoppingCartBean>() {
        @Override
        public TkShoppingCartBean createFromParcel(Parcel source) {
            return new TkShoppingCartBean(source);
        }

        @Override
        public TkShoppingCartBean[] newArray(int size) {
            return new TkShoppingCartBean[size];
        }
    };

    /**
     * Parcels its title before its subtitle. The outer bean relies on this class's CREATOR to
     * rebuild it. The field is spelled subtitle, while its accessors use SubTitle.
     */
    public static class InCartBean implements Parcelable {
        private String title;
        private String subtitle;

        public String getSubTitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setSubTitle(String subTitle) {
            this.subtitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public InCartBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.subtitle);
        }

        protected InCartBean(Parcel in) {
            this.title = in.readString();
            this.subtitle = in.readString();
        }

        public static final Creator<InCartBean> CREATOR = new Creator<InCartBean>() {
            @Override
            public InCartBean createFromParcel(Parcel source) {
                return new InCartBean(source);
            }

            @Override
            public InCartBean[] newArray(int size) {
                return new InCartBean[size];
            }
        };
    }

    /**
     * Same fields, accessors and parcel order as InCartBean. It is kept as a separate type, so the
     * two states are read back through different class loaders and creators.
     */
    public static class NotInCartBean implements Parcelable {
        private String title;
        private String subtitle;

        public String getSubTitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setSubTitle(String subTitle) {
            this.subtitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public NotInCartBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.subtitle);
        }

        protected NotInCartBean(Parcel in) {
            this.title = in.readString();
            this.subtitle = in.readString();
        }

        public static final Creator<NotInCartBean> CREATOR = new Creator<NotInCartBean>() {
            @Override
            public NotInCartBean createFromParcel(Parcel source) {
                return new NotInCartBean(source);
            }

            @Override
            public NotInCartBean[] newArray(int size) {
                return new NotInCartBean[size];
            }
        };
    }
}
