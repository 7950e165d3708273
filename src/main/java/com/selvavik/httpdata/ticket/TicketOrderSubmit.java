/*
 * Models an order submit result that holds an order id, several plain strings and two optional
 * dialog descriptions, all passed between components as Parcelables. RecommendDialogBean nests a
 * header bean, a list of content strings and a list of buttons. CancelDialogBean nests a title and
 * its own list of buttons. Each writeToParcel and its matching Parcel constructor walk the same
 * fields in the same order, and nested beans go through writeParcelable or writeTypedList so that
 * their own CREATOR rebuilds them. Two unrelated classes are both named ButtonsBean, one under
 * each dialog.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TicketOrderSubmit implements Parcelable {

    /**
     * writeParcelable and readParcelable carry null through unchanged. Readers of an unparcelled
     * instance must therefore still check recommendDialog and cancelDialog for null.
     */
    public RecommendDialogBean recommendDialog;
    public String orderId;
    public CancelDialogBean cancelDialog;
    public String type;
    public String cancel;
    public String refresh;
    public String txt;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Beans and strings are written interleaved, in declaration order. The constructor below
        // must read recommendDialog, then orderId, then cancelDialog, then the four strings, in
        // exactly this sequence.
        dest.writeParcelable(this.recommendDialog, flags);
        dest.writeString(this.orderId);
        dest.writeParcelable(this.cancelDialog, flags);
        dest.writeString(this.type);
        dest.writeString(this.cancel);
        dest.writeString(this.refresh);
        dest.writeString(this.txt);
    }

    public TicketOrderSubmit() {
    }

    protected TicketOrderSubmit(Parcel in) {
        // The class loader passed here lets readParcelable resolve the nested class recorded in
        // the stream and find its CREATOR.
        this.recommendDialog = in.readParcelable(RecommendDialogBean.class.getClassLoader());
        this.orderId = in.readString();
        this.cancelDialog = in.readParcelable(CancelDialogBean.class.getClassLoader());
        this.type = in.readString();
        this.cancel = in.readString();
        this.refresh = in.readString();
        this.txt = in.readString();
    }

    /**
     * The platform looks up this static field to rebuild the class from a Parcel, and
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<TicketOrderSubmit> CREATOR = new Creator<TicketOrderSubmit>() {
        @Override
        public TicketOrderSubmit createFromParcel(Parcel source) {
            return new TicketOrderSubmit(source);
        }

        @Override
        public TicketOrderSubmit[] newArray(int size) {
            return new TicketOrderSubmit[size];
        }
    };

    public static class RecommendDialogBean implements Parcelable {

        public HeadBean head;
        public String title;
        public String priceTitle;
        /**
         * Written with writeStringList and read with createStringArrayList. A null list survives
         * as null, and an empty list returns as a new empty ArrayList.
         */
        public List<String> contents;
        public List<ButtonsBean> buttons;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.head, flags);
            dest.writeString(this.title);
            dest.writeString(this.priceTitle);
            dest.writeStringList(this.contents);
            dest.writeTypedList(this.buttons);
        }

        public RecommendDialogBean() {
        }

        protected RecommendDialogBean(Parcel in) {
            this.head = in.readParcelable(HeadBean.class.getClassLoader());
            this.title = in.readString();
            this.priceTitle = in.readString();
            this.contents = in.createStringArrayList();
            // Here ButtonsBean resolves to RecommendDialogBean.ButtonsBean, the variant with four
            // fields: name, action, color and type.
            this.buttons = in.createTypedArrayList(ButtonsBean.CREATOR);
        }

        public static final Creator<RecommendDialogBean> CREATOR = new Creator<RecommendDialogBean>() {
            @Override
            public RecommendDialogBean createFromParcel(Parcel source) {
                return new RecommendDialogBean(source);
            }

            @Override
            public RecommendDialogBean[] newArray(int size) {
                return new RecommendDialogBean[size];
            }
        };

        /**
         * Seven display strings, written and read in declaration order with no checks, so any of
         * them may be null or empty after a round trip.
         */
        public static class HeadBean implements Parcelable {

            public String title;
            public String subTitle;
            public String thirdTitle;
            public String subIcon;
            public String color;
            public String bgType;
            public String bgImage;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.subTitle);
                dest.writeString(this.thirdTitle);
                dest.writeString(this.subIcon);
                dest.writeString(this.color);
                dest.writeString(this.bgType);
                dest.writeString(this.bgImage);
            }

            public HeadBean() {
            }

            protected HeadBean(Parcel in) {
                this.title = in.readString();
                this.subTitle = in.readString();
                this.thirdTitle = in.readString();
                this.subIcon = in.readString();
                this.color = in.readString();
                this.bgType = in.readString();
                this.bgImage = in.readString();
            }

            public static final Creator<HeadBean> CREATOR = new Creator<HeadBean>() {
                @Override
                public HeadBean createFromParcel(Parcel source) {
                    return new HeadBean(source);
                }

                @Override
                public HeadBean[] newArray(int size) {
                    return new HeadBean[size];
                }
            };
        }

        /**
         * Button entry with four strings. It is distinct from CancelDialogBean.ButtonsBean, which
         * has only name and action, so instances of one cannot be placed in the other's list.
         */
        public static class ButtonsBean implements Parcelable {

            public String name;
            public String action;
            public String color;
            public String type;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeString(this.action);
                dest.writeString(this.color);
                dest.writeString(this.type);
            }

            public ButtonsBean() {
            }

            protected ButtonsBean(Parcel in) {
                this.name = in.readString();
                this.action = in.readString();
                this.color = in.readString();
                this.type = in.readString();
            }

            /**
             * Used by RecommendDialogBean's constructor to rebuild each entry of its buttons list.
             */
            public static final Creator<ButtonsBean> CREATOR = new Creator<ButtonsBean>() {
                @Override
                public ButtonsBean createFromParcel(Parcel source) {
                    return new ButtonsBean(source);
                }

                @Override
                public ButtonsBean[] newArray(int size) {
                    return new ButtonsBean[size];
                }
            };
        }
    }

    /**
     * Smaller dialog description: a title and a list of two-field buttons.
     */
    public static class CancelDialogBean implements Parcelable {

        public String title;
        public List<ButtonsBean> buttons;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeTypedList(this.buttons);
        }

        public CancelDialogBean() {
        }

        protected CancelDialogBean(Parcel in) {
            this.title = in.readString();
            // Inside CancelDialogBean the simple name ButtonsBean resolves to
            // CancelDialogBean.ButtonsBean, so this CREATOR reads two strings per entry. Pointing
            // it at the other ButtonsBean would read four strings per entry and misalign the
            // stream against what writeTypedList wrote.
            this.buttons = in.createTypedArrayList(ButtonsBean.CREATOR);
        }

        public static final Creator<CancelDialogBean> CREATOR = new Creator<CancelDialogBean>() {
            @Override
            public CancelDialogBean createFromParcel(Parcel source) {
                return new CancelDialogBean(source);
            }

            @Override
            public CancelDialogBean[] newArray(int size) {
                return new CancelDialogBean[size];
            }
        };

        /**
         * Two-field button, written and read as name then action.
         */
        public static class ButtonsBean implements Parcelable {

            public String name;
            public String action;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeString(this.action);
            }

            public ButtonsBean() {
            }

            protected ButtonsBean(Parcel in) {
                this.name = in.readString();
                this.action = in.readString();
            }

            /**
             * Referenced by CancelDialogBean's constructor through createTypedArrayList to rebuild
             * each list entry.
             */
            public static final Creator<ButtonsBean> CREATOR = new Creator<ButtonsBean>() {
                @Override
                public ButtonsBean createFromParcel(Parcel source) {
                    return new ButtonsBean(source);
                }

                @Override
                public ButtonsBean[] newArray(int size) {
                    return new ButtonsBean[size];
                }
            };
        }
    }
}
