/*
 * Carries cart state for a product: its id, an enable flag, an addShop value and two nested
 * title/subtitle pairs held in inCart and notInCart. The outer bean writes its strings around the
 * two nested Parcelables. Each nested class has its own CREATOR, which readParcelable reaches
 * through the class loader passed in. Getters for enable, addShop and both InCartBean strings turn
 * null into "" and store it; productId and both NotInCartBean strings are returned as stored.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class TkLstShopCartData implements Parcelable {
    private String productId;
    private String enable;
    private InCartBean inCart;
    private NotInCartBean notInCart;
    private String addShop;

    public String getAddShop() {
        if (addShop == null) addShop = "";
        return addShop;
    }

    public String getEnable() {
        if (enable == null) enable = "";
        return enable;
    }

    public InCartBean getInCart() {
        return inCart;
    }

    public NotInCartBean getNotInCart() {
        return notInCart;
    }

    /**
     * Returned as stored, so it can be null when the field was never set.
     */
    public String getProductId() {
        return productId;
    }

    public void setAddShop(String addShop) {
        this.addShop = addShop;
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

    public TkLstShopCartData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is productId, enable, inCart, notInCart, addShop; the constructor below must
        // match it exactly.
        dest.writeString(this.productId);
        dest.writeString(this.enable);
        // Either nested bean may be null; writeParcelable writes a null marker and readParcelable
        // then returns null.
        dest.writeParcelable(this.inCart, flags);
        dest.writeParcelable(this.notInCart, flags);
        dest.writeString(this.addShop);
    }

    protected TkLstShopCartData(Parcel in) {
        this.productId = in.readString();
        this.enable = in.readString();
        // Passing the nested class's class loader lets Parcel resolve InCartBean and NotInCartBean
        // by the class names written for them.
        this.inCart = in.readParcelable(InCartBean.class.getClassLoader());
        this.notInCart = in.readParcelable(NotInCartBean.class.getClassLoader());
        this.addShop = in.readString();
    }

    public static final Creator<TkLstShopCartData> CREATOR = new Creator<TkLstShopCartData>() {
        @Override
        public TkLstShopCartData createFromParcel(Parcel source) {
            return new TkLstShopCartData(source);
        }

        @Override
        public TkLstShopCartData[] newArray(int size) {
            return new TkLstShopCartData[size];
        }
    };

    /**
     * Title and subtitle pair held in inCart; both getters replace null with "" and keep it.
     */
    public static class InCartBean implements Parcelable {
        private String subtitle;
        private String title;

        public String getSubtitle() {
            if (subtitle == null) subtitle = "";
            return subtitle;
        }

        public String getTitle() {
            if (title == null) title = "";
            return title;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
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
            // title is written before subtitle, the reverse of the declaration order, and the
            // constructor reads in the same reversed order.
            dest.writeString(this.title);
            dest.writeString(this.subtitle);
        }

        protected InCartBean(Parcel in) {
            this.title = in.readString();
            this.subtitle = in.readString();
        }

        /**
         * Used by readParcelable on the outer bean to rebuild this nested object once its class
         * name is resolved.
         */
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
     * Same title and subtitle layout as InCartBean, but its getters do not replace null, so
     * callers may get null.
     */
    public static class NotInCartBean implements Parcelable {
        private String subtitle;
        private String title;

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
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
            // Written title first, then subtitle, matching the read order below.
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
