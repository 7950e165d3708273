/*
 * Holds a nested tree of order data in public fields and lets the whole tree cross Android Parcel
 * boundaries. The root carries four status strings and a DataBean. DataBean points to a
 * FlightInfoBean and to a PayBean. FlightInfoBean holds a list of FlightsBean entries, each
 * wrapping a FlysBean with a list of FlyBean legs, while PayBean wraps one PromptBean. Each level
 * writes its own fields, then hands nested beans to Parcel, which calls their writeToParcel;
 * reading walks the same path back through each CREATOR. Every reader must consume fields in
 * exactly the order its writer produced them.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Plain data holder with no getters or validation; all fields are public and may be null, and a
 * null string survives a parcel round trip as null.
 */
public class TicketOrderVerify implements Parcelable{

    public String code;
    public String msg;
    public String title;
    public String success;
    /**
     * Null is allowed: writeParcelable records a null marker and readParcelable then returns null,
     * so callers must check before walking into data.
     */
    public DataBean data;

    /**
     * Leaves every field null until assigned directly.
     */
    public TicketOrderVerify() {
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire order: the Parcel constructor reads code, msg, title, success,
        // then data, and swapping any two would shift each later value into the wrong field.
        dest.writeString(this.code);
        dest.writeString(this.msg);
        dest.writeString(this.title);
        dest.writeString(this.success);
        // writeParcelable stores the class name before the bean's own fields, which lets the
        // reader find DataBean.CREATOR through the class loader.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Rebuilds the root from a parcel; reached through CREATOR rather than called directly.
     */
    protected TicketOrderVerify(Parcel in) {
        this.code = in.readString();
        this.msg = in.readString();
        this.title = in.readString();
        this.success = in.readString();
        // The class loader passed here resolves the class name that writeParcelable stored.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR by reflection when unparcelling this type; renaming or
     * removing it makes reading fail at runtime.
     */
    public static final Creator<TicketOrderVerify> CREATOR = new Creator<TicketOrderVerify>() {
        @Override
        public TicketOrderVerify createFromParcel(Parcel source) {
            return new TicketOrderVerify(source);
        }

        @Override
        public TicketOrderVerify[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when Parcel rebuilds arrays of
            // this type.
            return new TicketOrderVerify[size];
        }
    };

    /**
     * Payload of the root; the Parcel constructor mirrors writeToParcel: four strings, flightInfo,
     * pay, then jumpUrl and productToken.
     */
    public static class DataBean implements Parcelable {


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

        public String payOrderId;
        public String orderId;
        public String type;
        public String cancel;
        public FlightInfoBean flightInfo;
        public PayBean pay;
        public String jumpUrl;
        public String productToken;


        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.payOrderId);
            dest.writeString(this.orderId);
            dest.writeString(this.type);
            dest.writeString(this.cancel);
            // Both nested beans get the caller's flags and either may be null.
            dest.writeParcelable(this.flightInfo, flags);
            dest.writeParcelable(this.pay, flags);
            // These two strings follow the nested beans, so both nested reads in the constructor
            // must run first or jumpUrl would be taken from the wrong position.
            dest.writeString(this.jumpUrl);
            dest.writeString(this.productToken);
        }

        protected DataBean(Parcel in) {
            this.payOrderId = in.readString();
            this.orderId = in.readString();
            this.type = in.readString();
            this.cancel = in.readString();
            this.flightInfo = in.readParcelable(FlightInfoBean.class.getClassLoader());
            this.pay = in.readParcelable(PayBean.class.getClassLoader());
            this.jumpUrl = in.readString();
            this.productToken = in.readString();
        }


        /**
         * Wrapper around an optional PromptBean; its parcel form is just that one nested
         * parcelable.
         */
        public static class PayBean implements Parcelable {


            public static final Parcelable.Creator<PayBean> CREATOR = new Parcelable.Creator<PayBean>() {
                @Override
                public PayBean createFromParcel(Parcel source) {
                    return new PayBean(source);
                }

                @Override
                public PayBean[] newArray(int size) {
                    return new PayBean[size];
                }
            };

            public PromptBean prompt;

            public PayBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(this.prompt, flags);
            }

            protected PayBean(Parcel in) {
                this.prompt = in.readParcelable(PromptBean.class.getClassLoader());
            }

            /**
             * Five prompt strings kept as text; nothing here turns expireTime or expireInterVal
             * into numbers, so their format is whatever was stored.
             */
            public static class PromptBean implements Parcelable{


                public static final Parcelable.Creator<PromptBean> CREATOR = new Parcelable.Creator<PromptBean>() {
                    @Override
                    public PromptBean createFromParcel(Parcel source) {
                        return new PromptBean(source);
                    }

                    @Override
                    public PromptBean[] newArray(int size) {
                        return new PromptBean[size];
                    }
                };

                public String msg;
                public String expireMsg;
                public String expireTime;
                public String expireInterVal;
                public String payMsg;

                public PromptBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The order msg, expireMsg, expireTime, expireInterVal, payMsg must match the
                    // constructor below.
                    dest.writeString(this.msg);
                    dest.writeString(this.expireMsg);
                    dest.writeString(this.expireTime);
                    dest.writeString(this.expireInterVal);
                    dest.writeString(this.payMsg);
                }

                protected PromptBean(Parcel in) {
                    this.msg = in.readString();
                    this.expireMsg = in.readString();
                    this.expireTime = in.readString();
                    this.expireInterVal = in.readString();
                    this.payMsg = in.readString();
                }

            }
        }

        /**
         * Four strings followed by a typed list of FlightsBean.
         */
        public static class FlightInfoBean implements Parcelable {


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

            public String tripType;
            public String type;
            public String txt;
            public String status;
            /**
             * May be null or empty: writeTypedList records null as a negative length and
             * createTypedArrayList then returns null, while an empty list comes back as an empty
             * ArrayList.
             */
            public List<FlightsBean> flights;

            public FlightInfoBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.tripType);
                dest.writeString(this.type);
                dest.writeString(this.txt);
                dest.writeString(this.status);
                // Writes the size and then each element through FlightsBean.writeToParcel, for
                // example 2 followed by two flights, without class names, so the reader must
                // supply FlightsBean.CREATOR.
                dest.writeTypedList(this.flights);
            }

            protected FlightInfoBean(Parcel in) {
                this.tripType = in.readString();
                this.type = in.readString();
                this.txt = in.readString();
                this.status = in.readString();
                // Yields a new ArrayList (or null), not the instance that was written.
                this.flights = in.createTypedArrayList(FlightsBean.CREATOR);
            }

            /**
             * One flight entry: three strings and an optional FlysBean, read back in the same
             * order.
             */
            public static class FlightsBean implements Parcelable {


                public static final Parcelable.Creator<FlightsBean> CREATOR = new Parcelable.Creator<FlightsBean>() {
                    @Override
                    public FlightsBean createFromParcel(Parcel source) {
                        return new FlightsBean(source);
                    }

                    @Override
                    public FlightsBean[] newArray(int size) {
                        return new FlightsBean[size];
                    }
                };

                public String segTypeName;
                public String date;
                public String txt;
                public FlysBean flys;

                public FlightsBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.segTypeName);
                    dest.writeString(this.date);
                    dest.writeString(this.txt);
                    dest.writeParcelable(this.flys, flags);
                }

                protected FlightsBean(Parcel in) {
                    this.segTypeName = in.readString();
                    this.date = in.readString();
                    this.txt = in.readString();
                    this.flys = in.readParcelable(FlysBean.class.getClassLoader());
                }

                /**
                 * Holds only a typed list of FlyBean legs, parcelled the same way as
                 * FlightInfoBean.flights.
                 */
                public static class FlysBean implements Parcelable{


                    public static final Parcelable.Creator<FlysBean> CREATOR = new Parcelable.Creator<FlysBean>() {
                        @Override
                        public FlysBean createFromParcel(Parcel source) {
                            return new FlysBean(source);
                        }

                        @Override
                        public FlysBean[] newArray(int size) {
                            return new FlysBean[size];
                        }
                    };

                    public List<FlyBean> fly;

                    public FlysBean() {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeTypedList(this.fly);
                    }

                    protected FlysBean(Parcel in) {
                        this.fly = in.createTypedArrayList(FlyBean.CREATOR);
                    }

                    /**
                     * Six strings for one leg; sc and ec are copied as-is.
                     */
                    public static class FlyBean implements Parcelable{


                        public static final Parcelable.Creator<FlyBean> CREATOR = new Parcelable.Creator<FlyBean>() {
                            @Override
                            public FlyBean createFromParcel(Parcel source) {
                                return new FlyBean(source);
                            }

                            @Override
                            public FlyBean[] newArray(int size) {
                                return new FlyBean[size];
                            }
                        };

                        public String flyNo;
                        public String dateTime;
                        public String startTime;
                        public String endTime;
                        public String sc;
                        public String ec;

                        public FlyBean() {
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            // The constructor below reads these six fields in this same order.
                            dest.writeString(this.flyNo);
                            dest.writeString(this.dateTime);
                            dest.writeString(this.startTime);
                            dest.writeString(this.endTime);
                            dest.writeString(this.sc);
                            dest.writeString(this.ec);
                        }

                        protected FlyBean(Parcel in) {
                            this.flyNo = in.readString();
                            this.dateTime = in.readString();
                            this.startTime = in.readString();
                            this.endTime = in.readString();
                            this.sc = in.readString();
                            this.ec = in.readString();
                        }
                    }
                }
            }
        }
    }
}
