/*
 * Wraps a recommendation-rule response for passing through a Parcel. The outer RcoemmendRule
 * parcels a single DataBean with writeParcelable. DataBean holds numeric cost, status and total,
 * string type and productid, and a list of RecommendRuleBean entries, each with name, text, desc
 * and color. Each level writes its fields in a fixed order that its protected Parcel constructor
 * reads back identically, and each exposes a CREATOR so the level above can rebuild it.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RcoemmendRule implements Parcelable {

    /**
     * Null until set or read from a parcel; writeParcelable marks null and readParcelable returns
     * null for it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }

    public RcoemmendRule() {
    }

    /**
     * Finds DataBean.CREATOR through the class name stored by writeParcelable; the class loader is
     * needed so that lookup can resolve the nested class.
     */
    protected RcoemmendRule(Parcel in) {
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<RcoemmendRule> CREATOR = new Parcelable.Creator<RcoemmendRule>() {
        @Override
        public RcoemmendRule createFromParcel(Parcel source) {
            return new RcoemmendRule(source);
        }

        @Override
        public RcoemmendRule[] newArray(int size) {
            return new RcoemmendRule[size];
        }
    };

    /**
     * Parcelable body of the response; its parcel order is status, total, cost, type, productid
     * and then the rule list, which is not the declaration order.
     */
    public static class DataBean implements Parcelable {
        private int cost;
        private String productid;
        private int status;
        private String type;
        private List<RecommendRuleBean> recommend_rule;

        public int getCost() {
            return cost;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<RecommendRuleBean> getRecommend_rule() {
            return recommend_rule;
        }

        public void setRecommend_rule(List<RecommendRuleBean> recommend_rule) {
            this.recommend_rule = recommend_rule;
        }

        /**
         * Declared after the accessors, but parcelled second, right after status.
         */
        private int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The three ints are written as status, total, cost; the constructor reads them in
            // that same order, and since all are ints a mismatch would not fail, it would silently
            // swap values.
            dest.writeInt(this.status);
            dest.writeInt(this.total);
            dest.writeInt(this.cost);
            dest.writeString(this.type);
            dest.writeString(this.productid);
            // Writes a count and each element, or -1 for a null list; reading gives null back for
            // -1 and otherwise a new ArrayList, whatever List type was stored before.
            dest.writeTypedList(recommend_rule);

        }

        public DataBean() {
        }

        /**
         * Reads exactly the sequence written by writeToParcel: three ints, two strings, then the
         * typed list built with RecommendRuleBean.CREATOR.
         */
        protected DataBean(Parcel in) {
            this.status = in.readInt();
            this.total = in.readInt();
            this.cost = in.readInt();
            this.type = in.readString();
            this.productid = in.readString();
            recommend_rule = in.createTypedArrayList(RecommendRuleBean.CREATOR);
        }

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
         * One display rule with four strings; it is parcelled as name, text, desc, color, the
         * reverse of its declaration order for name and color.
         */
        public static class RecommendRuleBean implements Parcelable {
            private String color;
            private String text;
            private String desc;
            private String name;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getName() {
                return name;
            }

            /**
             * The parameter is named title but is stored in name and returned by getName.
             */
            public void setName(String title) {
                this.name = title;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This order must match the constructor below; all four are strings, so any
                // mismatch silently moves values between fields rather than failing.
                dest.writeString(this.name);
                dest.writeString(this.text);
                dest.writeString(this.desc);
                dest.writeString(this.color);
            }

            public RecommendRuleBean() {
            }

            protected RecommendRuleBean(Parcel in) {
                this.name = in.readString();
                this.text = in.readString();
                this.desc = in.readString();
                this.color = in.readString();

            }

            public static final Parcelable.Creator<RecommendRuleBean> CREATOR = new Parcelable.Creator<RecommendRuleBean>() {
                @Override
                public RecommendRuleBean createFromParcel(Parcel source) {
                    return new RecommendRuleBean(source);
                }

                @Override
                public RecommendRuleBean[] newArray(int size) {
                    return new RecommendRuleBean[size];
                }
            };
        }
    }
}
