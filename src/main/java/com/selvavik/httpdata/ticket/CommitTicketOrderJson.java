/*
 * Models the reply to committing a ticket order: a success flag, a message, a code and a DataBean
 * payload, each reached through plain getters and setters. The payload carries order and payment
 * identifiers, a TipBean with button entries, a PayBean wrapping a PromptBean of expiry texts, and
 * change-price fields typed from INTCabinPrice nested classes. Each nested bean implements
 * Parcelable by writing its fields in one fixed sequence and reading them back in the same
 * sequence in its protected Parcel constructor, so an instance can be handed between Android
 * components. Unparcelling depends on each class exposing a public static CREATOR.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommitTicketOrderJson implements Parcelable {

    /**
     * As a primitive this is false until setSuccess is called, so an object that was never filled
     * reports failure through isSuccess.
     */
    private boolean success;
    private String msg;
    private String code;
    private DataBean data;


    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


    /**
     * Returns 0 because no field holds a file descriptor, which is the only flag describeContents
     * reports to Android.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {


    }

    /**
     * Android looks this field up by its exact name when unparcelling, so it must stay public,
     * static and final. createFromParcel delegates to the protected Parcel constructor, and
     * newArray only allocates an array of nulls.
     */
    public static final Creator<CommitTicketOrderJson> CREATOR = new Creator<CommitTicketOrderJson>() {
        @Override
        public CommitTicketOrderJson createFromParcel(Parcel in) {
            return new CommitTicketOrderJson(in);
        }

        @Override
        public CommitTicketOrderJson[] newArray(int size) {
            return new CommitTicketOrderJson[size];
        }
    };

    protected CommitTicketOrderJson(Parcel in) {

    }

    /**
     * Leaves msg, code and data null and success false until the setters fill them.
     */
    public CommitTicketOrderJson() {
    }

    /**
     * Payload of the reply. Some fields are public and read or assigned directly, others are
     * private behind accessors, and both kinds travel through the parcel.
     */
    public static class DataBean implements Parcelable {
        /**
         * Public with no accessors, so callers use the field itself; in the parcel it sits between
         * ruleChange and newPricelist.
         */
        public String code;
        private String txt;
        private String type;
        private String orderid;
        private String serviceUrl;
        private String payorderid;
        private PayBean pay;
        private String refresh;
        private String cancel;
        private TipBean tip;

        /**
         * Written with writeStringList and rebuilt with createStringArrayList, so a null list
         * comes back null and a non-null one comes back as a new ArrayList holding the same
         * strings in the same order.
         */
        public List<String> contents;
        //************* 改签金额信息*************
        public String title;
        /**
         * Parcelled as one byte, 1 for true and 0 for false; on reading, any non-zero byte counts
         * as true.
         */
        public boolean ruleChange;
        public RuleStrBean ruleStr;
        /**
         * These INTCabinPrice types must be Parcelable, because writeParcelable only accepts
         * Parcelable values.
         */
        public INTCabinPrice.DataBeanX.PricelistBean oldPricelist;
        public INTCabinPrice.DataBeanX.PricelistBean newPricelist;
        private INTCabinPrice.DataBeanX.FlightsBean flights;

        public DataBean() {
        }

        public String getCancel() {
            return cancel;
        }

        public INTCabinPrice.DataBeanX.FlightsBean getFlights() {
            return flights;
        }

        public String getOrderid() {
            return orderid;
        }

        public PayBean getPay() {
            return pay;
        }

        public String getPayorderid() {
            return payorderid;
        }

        public String getRefresh() {
            return refresh;
        }

        public String getServiceUrl() {
            return serviceUrl;
        }

        public TipBean getTip() {
            return tip;
        }

        public String getTxt() {
            return txt;
        }

        public String getType() {
            return type;
        }

        public void setCancel(String cancel) {
            this.cancel = cancel;
        }

        public void setFlights(INTCabinPrice.DataBeanX.FlightsBean flights) {
            this.flights = flights;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public void setPay(PayBean pay) {
            this.pay = pay;
        }

        public void setPayorderid(String payorderid) {
            this.payorderid = payorderid;
        }

        public void setRefresh(String refresh) {
            this.refresh = refresh;
        }

        public void setServiceUrl(String serviceUrl) {
            this.serviceUrl = serviceUrl;
        }

        public void setTip(TipBean tip) {
            this.tip = tip;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes seventeen values in a fixed sequence: the tip, seven strings, flights and pay,
         * then title, ruleStr, ruleChange, code, the two price lists and contents. A Parcel stores
         * no field names, so the Parcel constructor must read in exactly this sequence; one
         * misplaced read shifts every later value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records the concrete class name before the object's own fields, and
            // a null tip is recorded as a null marker that reads back as null.
            dest.writeParcelable(this.tip, flags);
            dest.writeString(this.payorderid);
            dest.writeString(this.orderid);
            dest.writeString(this.type);
            dest.writeString(this.cancel);
            dest.writeString(this.refresh);
            dest.writeString(this.txt);
            dest.writeString(this.serviceUrl);
            dest.writeParcelable(this.flights, flags);
            dest.writeParcelable(this.pay, flags);
            dest.writeString(this.title);
            dest.writeParcelable(this.ruleStr, flags);
            dest.writeByte(this.ruleChange ? (byte) 1 : (byte) 0);
            dest.writeString(this.code);
            // newPricelist is written before oldPricelist. The two share a type, so swapping only
            // the write lines or only the read lines would exchange the two values without any
            // error.
            dest.writeParcelable(this.newPricelist, flags);
            dest.writeParcelable(this.oldPricelist, flags);
            dest.writeStringList(this.contents);
        }

        /**
         * Used when a DataBean is read back with readParcelable, which finds it through the class
         * loader passed in.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Mirrors writeToParcel line for line. Each readParcelable gets the class loader of the
         * expected type, so the class name stored in the parcel can be resolved, and it returns
         * null wherever a null was written.
         */
        protected DataBean(Parcel in) {
            this.tip = in.readParcelable(TipBean.class.getClassLoader());
            this.payorderid = in.readString();
            this.orderid = in.readString();
            this.type = in.readString();
            this.cancel = in.readString();
            this.refresh = in.readString();
            this.txt = in.readString();
            this.serviceUrl = in.readString();
            this.flights = in.readParcelable(INTCabinPrice.DataBeanX.FlightsBean.class.getClassLoader());
            this.pay = in.readParcelable(PayBean.class.getClassLoader());
            this.title = in.readString();
            this.ruleStr = in.readParcelable(RuleStrBean.class.getClassLoader());
            this.ruleChange = in.readByte() != 0;
            this.code = in.readString();
            this.newPricelist = in.readParcelable(INTCabinPrice.DataBeanX.PricelistBean.class.getClassLoader());
            this.oldPricelist = in.readParcelable(INTCabinPrice.DataBeanX.PricelistBean.class.getClassLoader());
            this.contents = in.createStringArrayList();
        }


        /**
         * Holds a text t and a list of BtnBean entries. The Parcel constructor reads t and then
         * btn, in the same order writeToParcel writes them.
         */
        public static class TipBean implements Parcelable {

            public TipBean() {
            }

            protected TipBean(Parcel in) {
                t = in.readString();
                // createTypedArrayList rebuilds each element through BtnBean.CREATOR; a list
                // written as null comes back null.
                btn = in.createTypedArrayList(BtnBean.CREATOR);
            }

            public static final Creator<TipBean> CREATOR = new Creator<TipBean>() {
                @Override
                public TipBean createFromParcel(Parcel in) {
                    return new TipBean(in);
                }

                @Override
                public TipBean[] newArray(int size) {
                    return new TipBean[size];
                }
            };

            private String t;
            private List<BtnBean> btn;

            public List<BtnBean> getBtn() {
                return btn;
            }

            public String getT() {
                return t;
            }

            public void setBtn(List<BtnBean> btn) {
                this.btn = btn;
            }

            public void setT(String t) {
                this.t = t;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.t);
                // writeTypedList writes the element count and then each element's fields without
                // class names, so the reading side must already know the element type, which it
                // gets from BtnBean.CREATOR.
                dest.writeTypedList(this.btn);
            }

            /**
             * Two strings, ac and n, parcelled n first and ac second. This differs from the
             * declaration order, but writeToParcel and the Parcel constructor agree, which is all
             * the parcel needs.
             */
            public static class BtnBean implements Parcelable {

                private String ac;
                private String n;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.n);
                    dest.writeString(this.ac);
                }

                public BtnBean() {
                }

                protected BtnBean(Parcel in) {
                    this.n = in.readString();
                    this.ac = in.readString();
                }

                public static final Creator<BtnBean> CREATOR = new Creator<BtnBean>() {
                    @Override
                    public BtnBean createFromParcel(Parcel source) {
                        return new BtnBean(source);
                    }

                    @Override
                    public BtnBean[] newArray(int size) {
                        return new BtnBean[size];
                    }
                };

                public String getAc() {
                    return ac;
                }

                public String getN() {
                    return n;
                }

                public void setAc(String ac) {
                    this.ac = ac;
                }

                public void setN(String n) {
                    this.n = n;
                }
            }
        }

        /**
         * Wraps a single PromptBean, written with writeParcelable so that a null prompt survives a
         * round trip as null.
         */
        public static class PayBean implements Parcelable {


            public PayBean() {
            }

            public static final Creator<PayBean> CREATOR = new Creator<PayBean>() {
                @Override
                public PayBean createFromParcel(Parcel source) {
                    return new PayBean(source);
                }

                @Override
                public PayBean[] newArray(int size) {
                    return new PayBean[size];
                }
            };

            // ************** 等待支付信息 */
            private PromptBean prompt;

            public PromptBean getPrompt() {
                return prompt;
            }

            public void setPrompt(PromptBean prompt) {
                this.prompt = prompt;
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

                // Reads back the only value writeToParcel writes, resolving PromptBean through its
                // class loader.
                this.prompt = in.readParcelable(PromptBean.class.getClassLoader());
            }

            /**
             * Five strings of prompt and expiry text. expiretime and expireinterval are kept as
             * strings and are not parsed into numbers or dates here.
             */
            public static class PromptBean implements Parcelable {


                public static final Creator<PromptBean> CREATOR = new Creator<PromptBean>() {
                    @Override
                    public PromptBean createFromParcel(Parcel source) {
                        return new PromptBean(source);
                    }

                    @Override
                    public PromptBean[] newArray(int size) {
                        return new PromptBean[size];
                    }
                };

                private String msg;
                private String expiremsg;
                private String expiretime;
                private String expireinterval;
                private String paymsg;

                public String getExpireinterval() {
                    return expireinterval;
                }

                public String getExpiremsg() {
                    return expiremsg;
                }

                public String getExpiretime() {
                    return expiretime;
                }

                public String getMsg() {
                    return msg;
                }

                public String getPaymsg() {
                    return paymsg;
                }

                public void setExpireinterval(String expireinterval) {
                    this.expireinterval = expireinterval;
                }

                public void setExpiremsg(String expiremsg) {
                    this.expiremsg = expiremsg;
                }

                public void setExpiretime(String expiretime) {
                    this.expiretime = expiretime;
                }

                public void setMsg(String msg) {
                    this.msg = msg;
                }

                public void setPaymsg(String paymsg) {
                    this.paymsg = paymsg;
                }


                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {

                    // The constructor below reads these in the same order: msg, expiremsg,
                    // expiretime, expireinterval, paymsg.
                    dest.writeString(this.msg);
                    dest.writeString(this.expiremsg);
                    dest.writeString(this.expiretime);
                    dest.writeString(this.expireinterval);
                    dest.writeString(this.paymsg);

                }

                public PromptBean() {
                }

                protected PromptBean(Parcel in) {

                    this.msg = in.readString();
                    this.expiremsg = in.readString();
                    this.expiretime = in.readString();
                    this.expireinterval = in.readString();
                    this.paymsg = in.readString();
                }
            }
        }
    }
}
