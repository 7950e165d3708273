/*
 * Holds a response about tickets that are not direct: three header strings and a list of product
 * groups, each group holding routes that carry title segments, coordinates and tags. Each level
 * implements Parcelable by writing its fields in a fixed order in writeToParcel and reading them
 * back in that same order in its protected Parcel constructor. Each level's CREATOR calls that
 * constructor, and the level above rebuilds its lists through that CREATOR. ProductListBean also
 * implements MultiItemEntity, so a multi-item adapter can ask each group for a view type through
 * getItemType. Several getters replace a null or empty field with a default and store it, so the
 * default is also what a later parcel write sends.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 非直达票数据
 */

public class NoDirectData implements Parcelable {

    /**
     * View-type ids returned by ProductListBean.getItemType, one for each product type code from
     * "1" to "5". Any other code gives -999 instead of one of these.
     */
    public static final int TYPE_RECENT_DIRECT_FLIGHT = 144;              //最近直达航班
    public static final int TYPE_ADJACENT_ROUTES = 145;                   //邻近航线
    public static final int TYPE_TRANSFER_RECOMMENDATION = 146;           //中转推荐
    public static final int TYPE_AIRPLANES_TRAINS = 147;                  //飞机接火车
    public static final int TYPE_TRAIN_RECOMMENDATION = 148;              //高铁推荐


    /**
     * tmc : string title : string subTitle : string productList : [{"title":"string","type":"string","route":[{"coord":[{"lon":"string","name":"string","lat":"string","type":"string"}],"subTitle":"string","price":"string","title":[{"color":"string","value":"string","isBold":"string","icon":"string"}],"url":"string","desc":"string","tag":[{"color":"string","title":"string"}],"time":"string","localType":"string","localTtl":"string"}]}]
     */

    private String tmc;
    /**
     * Header strings returned exactly as stored; their getters apply no default, so they may be
     * null.
     */
    private String title;
    private String subTitle;
    /**
     * Groups in the order the data supplies them; null stays null through a parcel round trip,
     * because writeTypedList and createTypedArrayList both carry a null list.
     */
    private List<ProductListBean> productList;

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTmc() {
        return tmc;
    }

    public void setProductList(List<ProductListBean> product_list) {
        this.productList = product_list;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTmc(String tmc) {
        this.tmc = tmc;
    }

    /**
     * Leaves every field null; the Parcel constructor further down is the other way an instance
     * gets built here.
     */
    public NoDirectData() {

    }


    /**
     * One product group: a title, a string type code that decides the group's view type, and its
     * list of routes.
     */
    public static class ProductListBean implements Parcelable, MultiItemEntity {
        /**
         * createTypedArrayList in the NoDirectData Parcel constructor uses this to rebuild each
         * group in the list.
         */
        public static final Creator<ProductListBean> CREATOR = new Creator<ProductListBean>() {
            @Override
            public ProductListBean createFromParcel(Parcel in) {
                return new ProductListBean(in);
            }

            @Override
            public ProductListBean[] newArray(int size) {
                return new ProductListBean[size];
            }
        };

        /**
         * Maps the type code to a view-type id in two steps, first from the string code to a flag
         * from 0 to 4 and then from the flag to a constant. For example, type "3" gives flag 2 and
         * then TYPE_TRANSFER_RECOMMENDATION (146).
         */
        @Override
        public int getItemType() {
            // This reads the field directly, not getType(), so the field stays unchanged and a
            // null or empty code gives -999 at once.
            if (TextUtils.isEmpty(type)) {
                return -999;
            }
            // The flag starts at -1, so a code outside "1" to "5", such as "-1" or "6", matches
            // nothing in the second switch and also ends at -999.
            int flag = -1;
            switch (type) {
                case "1":
                    flag = 0;
                    break;
                case "2":
                    flag = 1;
                    break;
                case "3":
                    flag = 2;
                    break;
                case "4":
                    flag = 3;
                    break;
                case "5":
                    flag = 4;
                    break;
                default:
                    break;
            }
            switch (flag) {
                case 0:
                    // 最近直达航班
                    return TYPE_RECENT_DIRECT_FLIGHT;
                case 1:
                    // 相邻航线
                    return TYPE_ADJACENT_ROUTES;
                case 2:
                    // 中转推荐
                    return TYPE_TRANSFER_RECOMMENDATION;
                case 3:
                    // 飞机接火车
                    return TYPE_AIRPLANES_TRAINS;
                case 4:
                    // 高铁推荐
                    return TYPE_TRAIN_RECOMMENDATION;
                default:
                    return -999;
            }
        }

        /**
         * title : string type : string route : [{"coord":[{"lon":"string","name":"string","lat":"string","type":"string"}],"subTitle":"string","price":"string","title":[{"color":"string","value":"string","isBold":"string","icon":"string"}],"url":"string","desc":"string","tag":[{"color":"string","title":"string"}],"time":"string","localType":"string","localTtl":"string"}]
         */

        private String title;
        /**
         * String code, normally "1" to "5". It is compared as text, so " 1" or "01" does not
         * match.
         */
        private String type;
        private List<RouteBean> route;

        public List<RouteBean> getRoute() {
            return route;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Writes "-1" back into the field when it is empty, so later parcel writes send "-1"
         * instead of null. getItemType still gives -999 for that value.
         */
        public String getType() {
            if (TextUtils.isEmpty(type)) {
                type = "-1";
            }
            return type;
        }

        public void setRoute(List<RouteBean> route) {
            this.route = route;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public ProductListBean() {

        }


        /**
         * One route inside a group. It has plain strings such as price, time and url, and three
         * lists: title segments, coordinate points and tags.
         */
        public static class RouteBean implements Parcelable {

            /**
             * createTypedArrayList in the ProductListBean Parcel constructor uses this to rebuild
             * each route.
             */
            public static final Creator<RouteBean> CREATOR = new Creator<RouteBean>() {
                @Override
                public RouteBean createFromParcel(Parcel in) {
                    return new RouteBean(in);
                }

                @Override
                public RouteBean[] newArray(int size) {
                    return new RouteBean[size];
                }
            };

            /**
             * coord : [{"lon":"string","name":"string","lat":"string","type":"string"}]
             * subTitle : string
             * price : string
             * title : [{"color":"string","value":"string","isBold":"string","icon":"string"}]
             * url : string
             * desc : string
             * tag : [{"color":"string","title":"string"}]
             * time : string
             * localType : string
             * localTtl : string
             */

            private String subTitle;
            private String price;
            private String url;
            private String desc;
            private String time;
            private String localType;
            private String localTtl;
            private List<CoordBean> coord;
            private List<TitleBean> title;
            private List<TagBean> tag;

            public List<CoordBean> getCoord() {
                return coord;
            }

            /**
             * Stores "" in place of null, so callers get a non-null string. An empty string is
             * left as it is.
             */
            public String getDesc() {
                if (desc == null) {
                    desc = "";
                }
                return desc;
            }

            public String getLocalTtl() {
                return localTtl;
            }

            /**
             * Unlike getDesc, this also replaces an empty string. It stores "-1", so both null and
             * "" come back as "-1".
             */
            public String getLocalType() {
                if (TextUtils.isEmpty(localType)) {
                    localType = "-1";
                }
                return localType;
            }

            public String getPrice() {
                return price;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public List<TagBean> getTag() {
                return tag;
            }

            public String getTime() {
                return time;
            }

            public List<TitleBean> getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public void setCoord(List<CoordBean> coord) {
                this.coord = coord;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setLocalTtl(String localTtl) {
                this.localTtl = localTtl;
            }

            public void setLocalType(String localType) {
                this.localType = localType;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setTag(List<TagBean> tag) {
                this.tag = tag;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setTitle(List<TitleBean> title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public RouteBean() {

            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The order here (desc, price, time, url, subTitle, the title, coord and tag lists,
             * then localType and localTtl) differs from the field order. The Parcel constructor
             * must read in exactly this order. A new field has to go at the same position in both
             * methods, or every later value is read into the wrong field.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.desc);
                dest.writeString(this.price);
                dest.writeString(this.time);
                dest.writeString(this.url);
                dest.writeString(this.subTitle);
                dest.writeTypedList(this.title);
                dest.writeTypedList(this.coord);
                dest.writeTypedList(this.tag);
                dest.writeString(this.localType);
                dest.writeString(this.localTtl);
            }

            /**
             * Reads values back in the order writeToParcel wrote them. Each typed list is rebuilt
             * through the matching nested CREATOR.
             */
            protected RouteBean(Parcel in) {
                this.desc = in.readString();
                this.price = in.readString();
                this.time = in.readString();
                this.url = in.readString();
                this.subTitle = in.readString();
                this.title = in.createTypedArrayList(TitleBean.CREATOR);
                this.coord = in.createTypedArrayList(CoordBean.CREATOR);
                this.tag = in.createTypedArrayList(TagBean.CREATOR);
                this.localType = in.readString();
                this.localTtl = in.readString();
            }

            /**
             * A point with longitude, latitude, name and type, all kept as strings. The getters do
             * no numeric parsing.
             */
            public static class CoordBean implements Parcelable {
                public static final Creator<CoordBean> CREATOR = new Creator<CoordBean>() {
                    @Override
                    public CoordBean createFromParcel(Parcel in) {
                        return new CoordBean(in);
                    }

                    @Override
                    public CoordBean[] newArray(int size) {
                        return new CoordBean[size];
                    }
                };

                /**
                 * lon : string
                 * name : string
                 * lat : string
                 * type : string
                 */

                private String lon;
                private String name;
                private String lat;
                private String type;

                public String getLat() {
                    return lat;
                }

                public String getLon() {
                    return lon;
                }

                public String getName() {
                    return name;
                }

                /**
                 * Only null is replaced, with "" stored back into the field. An empty type is
                 * returned unchanged.
                 */
                public String getType() {
                    if (type == null) {
                        type = "";
                    }
                    return type;
                }

                public void setLat(String lat) {
                    this.lat = lat;
                }

                public void setLon(String lon) {
                    this.lon = lon;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public CoordBean() {

                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes type, name, lon and lat in that order, which differs from the field
                 * order. The Parcel constructor reads them in the same order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.type);
                    dest.writeString(this.name);
                    dest.writeString(this.lon);
                    dest.writeString(this.lat);
                }

                protected CoordBean(Parcel in) {
                    this.type = in.readString();
                    this.name = in.readString();
                    this.lon = in.readString();
                    this.lat = in.readString();
                }
            }

            /**
             * A label pair of color and title strings, passed through without any defaults.
             */
            public static class TagBean implements Parcelable {
                public static final Creator<TagBean> CREATOR = new Creator<TagBean>() {
                    @Override
                    public TagBean createFromParcel(Parcel in) {
                        return new TagBean(in);
                    }

                    @Override
                    public TagBean[] newArray(int size) {
                        return new TagBean[size];
                    }
                };

                /**
                 * color : string
                 * title : string
                 */

                private String color;
                private String title;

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

                public TagBean() {

                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.color);
                    dest.writeString(this.title);
                }

                protected TagBean(Parcel in) {
                    this.color = in.readString();
                    this.title = in.readString();
                }
            }

            /**
             * One segment of a route title: text value, bold flag, icon and color, all as strings.
             * The bold flag stays a string, so getIsBold does no parsing.
             */
            public static class TitleBean implements Parcelable {
                public static final Creator<TitleBean> CREATOR = new Creator<TitleBean>() {
                    @Override
                    public TitleBean createFromParcel(Parcel in) {
                        return new TitleBean(in);
                    }

                    @Override
                    public TitleBean[] newArray(int size) {
                        return new TitleBean[size];
                    }
                };

                /**
                 * color : string
                 * value : string
                 * isBold : string
                 * icon : string
                 */

                private String color;
                private String value;
                private String isBold;
                private String icon;

                public String getColor() {
                    return color;
                }

                public String getIcon() {
                    return icon;
                }

                /**
                 * Stores "" in place of null so callers can compare the flag without a null check.
                 * The same rule holds in getValue below.
                 */
                public String getIsBold() {
                    if (isBold == null) {
                        isBold = "";
                    }
                    return isBold;
                }

                public String getValue() {
                    if (value == null) {
                        value = "";
                    }
                    return value;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setIsBold(String isBold) {
                    this.isBold = isBold;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public TitleBean() {

                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes value, isBold, icon and color in that order. The constructor below must
                 * read in the same order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.value);
                    dest.writeString(this.isBold);
                    dest.writeString(this.icon);
                    dest.writeString(this.color);
                }

                protected TitleBean(Parcel in) {
                    this.value = in.readString();
                    this.isBold = in.readString();
                    this.icon = in.readString();
                    this.color = in.readString();
                }
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes type, title and then route, with each route written through
         * RouteBean.writeToParcel. This means the whole group is flattened depth-first into one
         * parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.title);
            dest.writeTypedList(this.route);
        }

        /**
         * Mirrors writeToParcel: type, title, then the route list rebuilt through
         * RouteBean.CREATOR.
         */
        protected ProductListBean(Parcel in) {
            this.type = in.readString();
            this.title = in.readString();
            this.route = in.createTypedArrayList(RouteBean.CREATOR);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The outer write: tmc, title and subTitle, then the product groups. Each group in turn writes
     * its routes and their nested lists.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tmc);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeTypedList(this.productList);
    }

    /**
     * Reads in the same order as writeToParcel, so the whole tree is rebuilt from the top down.
     */
    protected NoDirectData(Parcel in) {
        this.tmc = in.readString();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.productList = in.createTypedArrayList(ProductListBean.CREATOR);
    }

    /**
     * Parcel readers call this to rebuild a NoDirectData. It hands the work to the protected
     * constructor above.
     */
    public static final Creator<NoDirectData> CREATOR = new Creator<NoDirectData>() {
        @Override
        public NoDirectData createFromParcel(Parcel in) {
            return new NoDirectData(in);
        }

        @Override
        public NoDirectData[] newArray(int size) {
            return new NoDirectData[size];
        }
    };


}
