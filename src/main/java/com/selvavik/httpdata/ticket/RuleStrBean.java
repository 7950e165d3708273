/*
 * Holds two rule trees, one luggage tree and a list of refund trees, and sends them through an
 * Android Parcel. The luggage branch runs from LuggageRulesBean (title and list) to
 * LuggageInfosBean (list only) to InfosBean (rule and type). The refund branch runs from
 * RefundRulesBean (title and list) to RefundinfosBean (title and list) to RulesBean (two strings).
 * Each class writes its strings before its list, and its Parcel constructor reads in the same
 * order, rebuilding every list element with the child class's CREATOR. A change to one level's
 * field order must be mirrored in both its write and its read method.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RuleStrBean implements Parcelable {
    /**
     * A single nested object, parcelled with writeParcelable, so it may be null.
     */
    public LuggageRulesBean luggageRules;
    /**
     * Parcelled as a typed list, so a null value survives the round trip as null.
     */
    public List<RefundRulesBean> refundRules;

    public RuleStrBean() {

    }

    public static class LuggageRulesBean implements Parcelable {


        public String title;
        /**
         * Has no default and is left null by the no-argument constructor. A null here is written
         * as a null list and read back as null.
         */
        public List<LuggageInfosBean> luggageInfos;

        public LuggageRulesBean() {

        }

        public static class LuggageInfosBean implements Parcelable {


            /**
             * This is the only field at this level, so the Parcel data for a LuggageInfosBean
             * consists of just this typed list.
             */
            public List<InfosBean> infos;

            public LuggageInfosBean() {

            }

            /**
             * Leaf of the luggage tree: two strings, written with rule first and then type.
             */
            public static class InfosBean implements Parcelable {


                public String rule;
                public String type;

                public InfosBean() {

                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.rule);
                    dest.writeString(this.type);
                }

                protected InfosBean(Parcel in) {
                    this.rule = in.readString();
                    this.type = in.readString();
                }

                public static final Parcelable.Creator<InfosBean> CREATOR = new Parcelable.Creator<InfosBean>() {
                    @Override
                    public InfosBean createFromParcel(Parcel source) {
                        return new InfosBean(source);
                    }

                    @Override
                    public InfosBean[] newArray(int size) {
                        return new InfosBean[size];
                    }
                };
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeTypedList(this.infos);
            }

            protected LuggageInfosBean(Parcel in) {
                // Each InfosBean is rebuilt through InfosBean.CREATOR, so InfosBean's write and
                // read order decide how this list decodes.
                this.infos = in.createTypedArrayList(InfosBean.CREATOR);
            }

            public static final Parcelable.Creator<LuggageInfosBean> CREATOR = new Parcelable.Creator<LuggageInfosBean>() {
                @Override
                public LuggageInfosBean createFromParcel(Parcel source) {
                    return new LuggageInfosBean(source);
                }

                @Override
                public LuggageInfosBean[] newArray(int size) {
                    return new LuggageInfosBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            // Writes the title first and then the list, the same order LuggageRulesBean(Parcel)
            // reads them.
            dest.writeTypedList(this.luggageInfos);
        }

        protected LuggageRulesBean(Parcel in) {
            this.title = in.readString();
            this.luggageInfos = in.createTypedArrayList(LuggageInfosBean.CREATOR);
        }

        public static final Parcelable.Creator<LuggageRulesBean> CREATOR = new Parcelable.Creator<LuggageRulesBean>() {
            @Override
            public LuggageRulesBean createFromParcel(Parcel source) {
                return new LuggageRulesBean(source);
            }

            @Override
            public LuggageRulesBean[] newArray(int size) {
                return new LuggageRulesBean[size];
            }
        };
    }

    public static class RefundRulesBean implements Parcelable {


        public String title;
        public List<RefundinfosBean> refundinfos;

        public RefundRulesBean() {

        }

        public static class RefundinfosBean implements Parcelable {


            public String title;
            public List<RulesBean> rules;

            public RefundinfosBean() {

            }

            /**
             * Leaf of the refund tree, holding two strings that are written and read as c then t.
             */
            public static class RulesBean implements Parcelable {


                public String c;
                public String t;

                public RulesBean() {

                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.c);
                    dest.writeString(this.t);
                }

                protected RulesBean(Parcel in) {
                    this.c = in.readString();
                    this.t = in.readString();
                }

                public static final Parcelable.Creator<RulesBean> CREATOR = new Parcelable.Creator<RulesBean>() {
                    @Override
                    public RulesBean createFromParcel(Parcel source) {
                        return new RulesBean(source);
                    }

                    @Override
                    public RulesBean[] newArray(int size) {
                        return new RulesBean[size];
                    }
                };
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                // Uses the same title-then-list layout as RefundRulesBean, one level deeper.
                dest.writeTypedList(this.rules);
            }

            protected RefundinfosBean(Parcel in) {
                this.title = in.readString();
                this.rules = in.createTypedArrayList(RulesBean.CREATOR);
            }

            public static final Parcelable.Creator<RefundinfosBean> CREATOR = new Parcelable.Creator<RefundinfosBean>() {
                @Override
                public RefundinfosBean createFromParcel(Parcel source) {
                    return new RefundinfosBean(source);
                }

                @Override
                public RefundinfosBean[] newArray(int size) {
                    return new RefundinfosBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeTypedList(this.refundinfos);
        }

        protected RefundRulesBean(Parcel in) {
            this.title = in.readString();
            // Each RefundinfosBean in turn rebuilds its own rules list, so one call here decodes
            // the full refund subtree.
            this.refundinfos = in.createTypedArrayList(RefundinfosBean.CREATOR);
        }

        public static final Parcelable.Creator<RefundRulesBean> CREATOR = new Parcelable.Creator<RefundRulesBean>() {
            @Override
            public RefundRulesBean createFromParcel(Parcel source) {
                return new RefundRulesBean(source);
            }

            @Override
            public RefundRulesBean[] newArray(int size) {
                return new RefundRulesBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable prefixes the class name, and readParcelable needs that name to select
        // LuggageRulesBean.CREATOR.
        dest.writeParcelable(this.luggageRules, flags);
        dest.writeTypedList(this.refundRules);
    }

    protected RuleStrBean(Parcel in) {
        // LuggageRulesBean's class loader resolves the written class name, and a null luggageRules
        // reads back as null.
        this.luggageRules = in.readParcelable(LuggageRulesBean.class.getClassLoader());
        // Read after luggageRules because it was written after it.
        this.refundRules = in.createTypedArrayList(RefundRulesBean.CREATOR);
    }

    public static final Parcelable.Creator<RuleStrBean> CREATOR = new Parcelable.Creator<RuleStrBean>() {
        @Override
        public RuleStrBean createFromParcel(Parcel source) {
            return new RuleStrBean(source);
        }

        @Override
        public RuleStrBean[] newArray(int size) {
            return new RuleStrBean[size];
        }
    };
}
