/*
 * Defines a nested, Parcelable data tree so one result object can be passed whole between Android
 * components through a Parcel. The root holds three string values and a list of DatasBeanXX
 * entries. Each entry holds strings, tracking URL lists, a sort index, a list of RegionBean and a
 * list of DatasBeanX items. Each DatasBeanX can carry LineTagBean and BgTagBean tags and a list of
 * DatasBean, and each DatasBean can carry a BgTagBeanX. Every class writes its fields in a fixed
 * order in writeToParcel and reads them back in the same order in its Parcel constructor, which
 * its static CREATOR calls.
 */
package com.selvavik.utility.recomment.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree; apart from parceling it only stores and returns values, so whatever fills it
 * decides what the fields contain.
 */
public class NewReComment implements Parcelable {

    /**
     * The three top-level values are kept as strings exactly as set, with no parsing or
     * validation, so they may be null.
     */
    private String status;
    private String total;
    private String cost;

    /**
     * Stays null until setDatas is called or a Parcel fills it; getDatas hands back this same list
     * reference, so changes made through it change this object.
     */
    private List<DatasBeanXX> datas;

    /**
     * Empty constructor for building an instance and filling it through setters, separate from the
     * Parcel constructor below.
     */
    public NewReComment() {
    }

    public String getCost() {
        return cost;
    }

    public List<DatasBeanXX> getDatas() {
        return datas;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal() {
        return total;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setDatas(List<DatasBeanXX> datas) {
        this.datas = datas;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal(String total) {
        this.total = total;
    }


    /**
     * Returns 0 because none of the parceled fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.total);
        dest.writeString(this.cost);
        // writeTypedList writes no class names, only the count and each element's own fields, so
        // reading it back needs DatasBeanXX.CREATOR; a null list is written as a marker and comes
        // back as null.
        dest.writeTypedList(this.datas);
    }

    /**
     * Reads status, total and cost, then the list, mirroring writeToParcel; a field added to one
     * method must be added at the same position in the other.
     */
    protected NewReComment(Parcel in) {
        this.status = in.readString();
        this.total = in.readString();
        this.cost = in.readString();
        // Builds a new ArrayList by calling DatasBeanXX.CREATOR once per element, matching the
        // typed list written above.
        this.datas = in.createTypedArrayList(DatasBeanXX.CREATOR);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild the object; renaming or
     * removing it breaks unparceling of NewReComment.
     */
    public static final Parcelable.Creator<NewReComment> CREATOR = new Parcelable.Creator<NewReComment>() {
        @Override
        public NewReComment createFromParcel(Parcel source) {
            return new NewReComment(source);
        }

        @Override
        public NewReComment[] newArray(int size) {
            return new NewReComment[size];
        }
    };

    /**
     * One entry of the root list; besides its own strings it carries three string lists, a sort
     * index and two nested lists that are parceled differently from the root list.
     */
    public static class DatasBeanXX implements Parcelable {
        private String type;
        private String title;
        private String url;
        private String picture;
        private String adid;
        /**
         * The three string lists are parceled with writeStringList, so each one keeps null as null
         * and keeps its order.
         */
        private List<String> arriveList;
        private List<String> exposeTrackingUrl;
        private List<String> clickTrackingUrl;
        /**
         * Being a primitive int it is never null and survives parceling as an exact value.
         */
        private int orderIndex = 0;//默认排序标记为0

        /**
         * Unlike the string lists, these two lists are never null after being read from a Parcel,
         * because the Parcel constructor always allocates them before filling them.
         */
        private List<RegionBean> region;
        private List<DatasBeanX> datas;

        public DatasBeanXX() {
        }

        public String getAdid() {
            return adid;
        }

        public List<String> getArriveList() {
            return arriveList;
        }

        public List<String> getClickTrackingUrl() {
            return clickTrackingUrl;
        }

        public List<DatasBeanX> getDatas() {
            return datas;
        }

        public List<String> getExposeTrackingUrl() {
            return exposeTrackingUrl;
        }

        public int getOrderIndex() {
            return orderIndex;
        }

        public String getPicture() {
            return picture;
        }

        public List<RegionBean> getRegion() {
            return region;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns an empty string instead of null, since TextUtils.isEmpty is true for both null
         * and "", so callers can compare or switch on the type without a null check; the stored
         * field itself may still be null.
         */
        public String getType() {
            return TextUtils.isEmpty(type) ? "" : type;
        }

        public String getUrl() {
            return url;
        }

        public void setAdid(String adid) {
            this.adid = adid;
        }

        public void setArriveList(List<String> arriveList) {
            this.arriveList = arriveList;
        }

        public void setClickTrackingUrl(List<String> clickTrackingUrl) {
            this.clickTrackingUrl = clickTrackingUrl;
        }

        public void setDatas(List<DatasBeanX> datas) {
            this.datas = datas;
        }

        public void setExposeTrackingUrl(List<String> exposeTrackingUrl) {
            this.exposeTrackingUrl = exposeTrackingUrl;
        }

        public void setOrderIndex(int orderIndex) {
            this.orderIndex = orderIndex;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setRegion(List<RegionBean> region) {
            this.region = region;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.title);
            dest.writeString(this.url);
            dest.writeString(this.picture);
            dest.writeString(this.adid);
            dest.writeStringList(this.arriveList);
            dest.writeStringList(this.exposeTrackingUrl);
            dest.writeStringList(this.clickTrackingUrl);
            // writeList writes each element through writeValue, which tags it with a type marker
            // and, for Parcelable elements, its class name; that is why the reading side passes a
            // class loader instead of a CREATOR.
            dest.writeList(this.region);
            dest.writeList(this.datas);
            // Written last, so it must also be read last; moving it in only one of the two methods
            // shifts the int onto the wrong bytes.
            dest.writeInt(this.orderIndex);
        }

        /**
         * Reads back in the same order writeToParcel wrote, including the mixed use of string
         * lists, untyped lists and the trailing int.
         */
        protected DatasBeanXX(Parcel in) {
            this.type = in.readString();
            this.title = in.readString();
            this.url = in.readString();
            this.picture = in.readString();
            this.adid = in.readString();
            this.arriveList = in.createStringArrayList();
            this.exposeTrackingUrl = in.createStringArrayList();
            this.clickTrackingUrl = in.createStringArrayList();
            // readList only appends into the list it is given, so the list must exist first; for
            // example two regions written come back as a two-element list, and a null region list
            // comes back as an empty list rather than null.
            this.region = new ArrayList<RegionBean>();
            // The class loader lets readList resolve the RegionBean class name stored with each
            // element and find its CREATOR.
            in.readList(this.region, RegionBean.class.getClassLoader());
            this.datas = new ArrayList<DatasBeanX>();
            // Same pattern for the DatasBeanX items, resolved through their own class loader.
            in.readList(this.datas, DatasBeanX.class.getClassLoader());
            this.orderIndex = in.readInt();
        }

        /**
         * Used by NewReComment's createTypedArrayList to rebuild each entry; the field name
         * CREATOR is required by the Parcelable contract.
         */
        public static final Parcelable.Creator<DatasBeanXX> CREATOR = new Parcelable.Creator<DatasBeanXX>() {
            @Override
            public DatasBeanXX createFromParcel(Parcel source) {
                return new DatasBeanXX(source);
            }

            @Override
            public DatasBeanXX[] newArray(int size) {
                return new DatasBeanXX[size];
            }
        };

        /**
         * Item inside a DatasBeanXX entry; it holds a large set of string fields, two optional tag
         * objects, a flag, two tracking URL lists and a list of DatasBean.
         */
        public static class DatasBeanX implements Parcelable {

            private String warn;
            private String warnUrl;
            private String type;
            private String title;
            private String tipid;
            private String diffprice;
            private String minPriceLeft;
            private String minPriceRight;
            private String orgcn;
            private String dstcn;
            private String minPriceUrl;
            /**
             * subTitle and subtitle are two independent fields, each with its own accessors and
             * its own slot in the Parcel stream; setting one does not change the other.
             */
            private String subTitle;
            private String subtitle;
            private String url;
            private String picture;
            private String priceLeft;
            private String price;
            private String priceRight;
            private String oldPrice;
            /**
             * Both tag objects are optional; they are parceled with writeParcelable, which also
             * handles null.
             */
            private LineTagBean lineTag;
            private BgTagBean bgTag;
            private String topic;
            private String authName;
            private String authIcon;
            private String pushTime;
            private String click;
            private String good;
            /**
             * The only primitive field in this class; it defaults to false and is parceled as a
             * single byte.
             */
            private boolean partake;
            private String supportSide;
            private String participants;
            private String conSideRate;
            private String optimisticSideRate;
            private String id;
            private String topicType;
            private String topicContent;
            private String conSideWord;
            private String optimisticSideWord;
            private String detailUrl;
            private List<String> exposeTrackingUrl;
            private List<String> clickTrackingUrl;
            /**
             * Parceled as a typed list, so a null list stays null after a round trip and non-null
             * elements are rebuilt through DatasBean.CREATOR.
             */
            private List<DatasBean> datas;

            public DatasBeanX() {
            }

            public String getAuthIcon() {
                return authIcon;
            }

            public String getAuthName() {
                return authName;
            }

            public BgTagBean getBgTag() {
                return bgTag;
            }

            public String getClick() {
                return click;
            }

            public List<String> getClickTrackingUrl() {
                return clickTrackingUrl;
            }

            public String getConSideRate() {
                return conSideRate;
            }

            public String getConSideWord() {
                return conSideWord;
            }

            public List<DatasBean> getDatas() {
                return datas;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getDiffprice() {
                return diffprice;
            }

            public String getDstcn() {
                return dstcn;
            }

            public List<String> getExposeTrackingUrl() {
                return exposeTrackingUrl;
            }

            public String getGood() {
                return good;
            }

            public String getId() {
                return id;
            }

            public LineTagBean getLineTag() {
                return lineTag;
            }

            public String getMinPriceLeft() {
                return minPriceLeft;
            }

            public String getMinPriceRight() {
                return minPriceRight;
            }

            public String getMinPriceUrl() {
                return minPriceUrl;
            }

            public String getOldPrice() {
                return oldPrice;
            }

            public String getOptimisticSideRate() {
                return optimisticSideRate;
            }

            public String getOptimisticSideWord() {
                return optimisticSideWord;
            }

            public String getOrgcn() {
                return orgcn;
            }

            public String getParticipants() {
                return participants;
            }

            public String getPicture() {
                return picture;
            }

            public String getPrice() {
                return price;
            }

            public String getPriceLeft() {
                return priceLeft;
            }

            public String getPriceRight() {
                return priceRight;
            }

            public String getPushTime() {
                return pushTime;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getSupportSide() {
                return supportSide;
            }

            public String getTipid() {
                return tipid;
            }

            public String getTitle() {
                return title;
            }

            public String getTopic() {
                return topic;
            }

            public String getTopicContent() {
                return topicContent;
            }

            public String getTopicType() {
                return topicType;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public String getWarn() {
                return warn;
            }

            public String getWarnUrl() {
                return warnUrl;
            }

            /**
             * Boolean getter uses the is-prefix; its value comes straight from the field, false
             * unless set or read as a non-zero byte.
             */
            public boolean isPartake() {
                return partake;
            }

            public void setAuthIcon(String authIcon) {
                this.authIcon = authIcon;
            }

            public void setAuthName(String authName) {
                this.authName = authName;
            }

            public void setBgTag(BgTagBean bgTag) {
                this.bgTag = bgTag;
            }

            public void setClick(String click) {
                this.click = click;
            }

            public void setClickTrackingUrl(List<String> clickTrackingUrl) {
                this.clickTrackingUrl = clickTrackingUrl;
            }

            public void setConSideRate(String conSideRate) {
                this.conSideRate = conSideRate;
            }

            public void setConSideWord(String conSideWord) {
                this.conSideWord = conSideWord;
            }

            public void setDatas(List<DatasBean> datas) {
                this.datas = datas;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public void setDiffprice(String diffprice) {
                this.diffprice = diffprice;
            }

            public void setDstcn(String dstcn) {
                this.dstcn = dstcn;
            }

            public void setExposeTrackingUrl(List<String> exposeTrackingUrl) {
                this.exposeTrackingUrl = exposeTrackingUrl;
            }

            public void setGood(String good) {
                this.good = good;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLineTag(LineTagBean lineTag) {
                this.lineTag = lineTag;
            }

            public void setMinPriceLeft(String minPriceLeft) {
                this.minPriceLeft = minPriceLeft;
            }

            public void setMinPriceRight(String minPriceRight) {
                this.minPriceRight = minPriceRight;
            }

            public void setMinPriceUrl(String minPriceUrl) {
                this.minPriceUrl = minPriceUrl;
            }

            public void setOldPrice(String oldPrice) {
                this.oldPrice = oldPrice;
            }

            public void setOptimisticSideRate(String optimisticSideRate) {
                this.optimisticSideRate = optimisticSideRate;
            }

            public void setOptimisticSideWord(String optimisticSideWord) {
                this.optimisticSideWord = optimisticSideWord;
            }

            public void setOrgcn(String orgcn) {
                this.orgcn = orgcn;
            }

            public void setPartake(boolean partake) {
                this.partake = partake;
            }

            public void setParticipants(String participants) {
                this.participants = participants;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setPriceLeft(String priceLeft) {
                this.priceLeft = priceLeft;
            }

            public void setPriceRight(String priceRight) {
                this.priceRight = priceRight;
            }

            public void setPushTime(String pushTime) {
                this.pushTime = pushTime;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public void setSupportSide(String supportSide) {
                this.supportSide = supportSide;
            }

            public void setTipid(String tipid) {
                this.tipid = tipid;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTopic(String topic) {
                this.topic = topic;
            }

            public void setTopicContent(String topicContent) {
                this.topicContent = topicContent;
            }

            public void setTopicType(String topicType) {
                this.topicType = topicType;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setWarn(String warn) {
                this.warn = warn;
            }

            public void setWarnUrl(String warnUrl) {
                this.warnUrl = warnUrl;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.warn);
                dest.writeString(this.warnUrl);
                dest.writeString(this.type);
                dest.writeString(this.title);
                dest.writeString(this.tipid);
                dest.writeString(this.diffprice);
                dest.writeString(this.minPriceLeft);
                dest.writeString(this.minPriceRight);
                dest.writeString(this.orgcn);
                dest.writeString(this.dstcn);
                dest.writeString(this.minPriceUrl);
                dest.writeString(this.subTitle);
                dest.writeString(this.subtitle);
                dest.writeString(this.url);
                dest.writeString(this.picture);
                dest.writeString(this.priceLeft);
                dest.writeString(this.price);
                dest.writeString(this.priceRight);
                dest.writeString(this.oldPrice);
                // writeParcelable first writes the tag's class name and then its fields, or a null
                // marker when the tag is null, passing the same flags down to the nested
                // writeToParcel.
                dest.writeParcelable(this.lineTag, flags);
                dest.writeParcelable(this.bgTag, flags);
                dest.writeString(this.topic);
                dest.writeString(this.authName);
                dest.writeString(this.authIcon);
                dest.writeString(this.pushTime);
                dest.writeString(this.click);
                dest.writeString(this.good);
                // Parcel has no boolean writer used here, so true is stored as 1 and false as 0.
                dest.writeByte(this.partake ? (byte) 1 : (byte) 0);
                dest.writeString(this.supportSide);
                dest.writeString(this.participants);
                dest.writeString(this.conSideRate);
                dest.writeString(this.optimisticSideRate);
                dest.writeString(this.id);
                dest.writeString(this.topicType);
                dest.writeString(this.topicContent);
                dest.writeString(this.conSideWord);
                dest.writeString(this.optimisticSideWord);
                dest.writeString(this.detailUrl);
                dest.writeStringList(this.exposeTrackingUrl);
                dest.writeStringList(this.clickTrackingUrl);
                // Written without class names; readers must use DatasBean.CREATOR, as the
                // constructor does.
                dest.writeTypedList(this.datas);
            }

            /**
             * Each read matches the write at the same position; since most fields are strings, a
             * misordered pair would not fail but would silently swap values.
             */
            protected DatasBeanX(Parcel in) {
                this.warn = in.readString();
                this.warnUrl = in.readString();
                this.type = in.readString();
                this.title = in.readString();
                this.tipid = in.readString();
                this.diffprice = in.readString();
                this.minPriceLeft = in.readString();
                this.minPriceRight = in.readString();
                this.orgcn = in.readString();
                this.dstcn = in.readString();
                this.minPriceUrl = in.readString();
                this.subTitle = in.readString();
                this.subtitle = in.readString();
                this.url = in.readString();
                this.picture = in.readString();
                this.priceLeft = in.readString();
                this.price = in.readString();
                this.priceRight = in.readString();
                this.oldPrice = in.readString();
                // The class loader resolves the class name that writeParcelable stored; a null tag
                // written above comes back as null here.
                this.lineTag = in.readParcelable(LineTagBean.class.getClassLoader());
                this.bgTag = in.readParcelable(BgTagBean.class.getClassLoader());
                this.topic = in.readString();
                this.authName = in.readString();
                this.authIcon = in.readString();
                this.pushTime = in.readString();
                this.click = in.readString();
                this.good = in.readString();
                // Any non-zero byte reads as true, so the 1 written for true and the 0 written for
                // false map back exactly.
                this.partake = in.readByte() != 0;
                this.supportSide = in.readString();
                this.participants = in.readString();
                this.conSideRate = in.readString();
                this.optimisticSideRate = in.readString();
                this.id = in.readString();
                this.topicType = in.readString();
                this.topicContent = in.readString();
                this.conSideWord = in.readString();
                this.optimisticSideWord = in.readString();
                this.detailUrl = in.readString();
                this.exposeTrackingUrl = in.createStringArrayList();
                this.clickTrackingUrl = in.createStringArrayList();
                // Rebuilds the DatasBean list element by element through its CREATOR, giving null
                // back when a null list was written.
                this.datas = in.createTypedArrayList(DatasBean.CREATOR);
            }

            /**
             * Required static CREATOR for DatasBeanX; readList in the parent entry reaches it
             * through the class name written by writeList.
             */
            public static final Creator<DatasBeanX> CREATOR = new Creator<DatasBeanX>() {
                @Override
                public DatasBeanX createFromParcel(Parcel source) {
                    return new DatasBeanX(source);
                }

                @Override
                public DatasBeanX[] newArray(int size) {
                    return new DatasBeanX[size];
                }
            };

            /**
             * Small tag with display text and two color strings; the color strings are stored as
             * given, with no format checks.
             */
            public static class LineTagBean implements Parcelable {

                private String text;
                private String textColor;
                private String lineColor;

                public LineTagBean() {
                }

                public String getLineColor() {
                    return lineColor;
                }

                public String getText() {
                    return text;
                }

                public String getTextColor() {
                    return textColor;
                }

                public void setLineColor(String lineColor) {
                    this.lineColor = lineColor;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public void setTextColor(String textColor) {
                    this.textColor = textColor;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.text);
                    dest.writeString(this.textColor);
                    dest.writeString(this.lineColor);
                }

                /**
                 * Reads the three strings back in write order; any new field must be appended in
                 * both places.
                 */
                protected LineTagBean(Parcel in) {
                    this.text = in.readString();
                    this.textColor = in.readString();
                    this.lineColor = in.readString();
                }

                /**
                 * Found by readParcelable in DatasBeanX through the stored class name.
                 */
                public static final Parcelable.Creator<LineTagBean> CREATOR = new Parcelable.Creator<LineTagBean>() {
                    @Override
                    public LineTagBean createFromParcel(Parcel source) {
                        return new LineTagBean(source);
                    }

                    @Override
                    public LineTagBean[] newArray(int size) {
                        return new LineTagBean[size];
                    }
                };
            }

            /**
             * Same shape as LineTagBean but with a background color instead of a line color; it is
             * a distinct class, so the two are not interchangeable when parceled.
             */
            public static class BgTagBean implements Parcelable {

                private String text;
                private String textColor;
                private String bgColor;

                public BgTagBean() {
                }

                public String getBgColor() {
                    return bgColor;
                }

                public String getText() {
                    return text;
                }

                public String getTextColor() {
                    return textColor;
                }

                public void setBgColor(String bgColor) {
                    this.bgColor = bgColor;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public void setTextColor(String textColor) {
                    this.textColor = textColor;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.text);
                    dest.writeString(this.textColor);
                    dest.writeString(this.bgColor);
                }

                /**
                 * Reads the three strings in the order written above.
                 */
                protected BgTagBean(Parcel in) {
                    this.text = in.readString();
                    this.textColor = in.readString();
                    this.bgColor = in.readString();
                }

                /**
                 * Used by readParcelable in DatasBeanX to rebuild the background tag.
                 */
                public static final Parcelable.Creator<BgTagBean> CREATOR = new Parcelable.Creator<BgTagBean>() {
                    @Override
                    public BgTagBean createFromParcel(Parcel source) {
                        return new BgTagBean(source);
                    }

                    @Override
                    public BgTagBean[] newArray(int size) {
                        return new BgTagBean[size];
                    }
                };
            }

            /**
             * Innermost list item of DatasBeanX; mostly strings, plus an optional BgTagBeanX and a
             * double that is the only numeric field in the class.
             */
            public static class DatasBean implements Parcelable {

                private String subtitle;
                private String priceFlag;
                private String priceLeft;
                private String price;
                private String weather;
                private String date;
                private String url;
                private String flightType;
                private String orgcn;
                private String dstcn;
                private String priceRight;
                private BgTagBeanX bgTag;
                /**
                 * A primitive double, so it defaults to 0.0 and can never be null; parceling keeps
                 * its exact bits.
                 */
                private double priceHeight;

                public DatasBean() {
                }

                public BgTagBeanX getBgTag() {
                    return bgTag;
                }

                public String getDate() {
                    return date;
                }

                public String getDstcn() {
                    return dstcn;
                }

                public String getFlightType() {
                    return flightType;
                }

                public String getOrgcn() {
                    return orgcn;
                }

                public String getPrice() {
                    return price;
                }

                public String getPriceFlag() {
                    return priceFlag;
                }

                public double getPriceHeight() {
                    return priceHeight;
                }

                public String getPriceLeft() {
                    return priceLeft;
                }

                public String getPriceRight() {
                    return priceRight;
                }

                public String getSubtitle() {
                    return subtitle;
                }

                public String getUrl() {
                    return url;
                }

                public String getWeather() {
                    return weather;
                }

                public void setBgTag(BgTagBeanX bgTag) {
                    this.bgTag = bgTag;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setDstcn(String dstcn) {
                    this.dstcn = dstcn;
                }

                public void setFlightType(String flightType) {
                    this.flightType = flightType;
                }

                public void setOrgcn(String orgcn) {
                    this.orgcn = orgcn;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setPriceFlag(String priceFlag) {
                    this.priceFlag = priceFlag;
                }

                public void setPriceHeight(double priceHeight) {
                    this.priceHeight = priceHeight;
                }

                public void setPriceLeft(String priceLeft) {
                    this.priceLeft = priceLeft;
                }

                public void setPriceRight(String priceRight) {
                    this.priceRight = priceRight;
                }

                public void setSubtitle(String subtitle) {
                    this.subtitle = subtitle;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setWeather(String weather) {
                    this.weather = weather;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.subtitle);
                    dest.writeString(this.priceFlag);
                    dest.writeString(this.priceLeft);
                    dest.writeString(this.price);
                    dest.writeString(this.weather);
                    dest.writeString(this.date);
                    dest.writeString(this.url);
                    dest.writeString(this.flightType);
                    dest.writeString(this.orgcn);
                    dest.writeString(this.dstcn);
                    dest.writeString(this.priceRight);
                    // The nested tag is written with its class name, or a null marker when absent,
                    // so the reader can rebuild it or return null.
                    dest.writeParcelable(this.bgTag, flags);
                    // Written last; reading it in any other position would interpret string bytes
                    // as a double.
                    dest.writeDouble(this.priceHeight);
                }

                /**
                 * Mirrors writeToParcel exactly, string by string, then the tag, then the double.
                 */
                protected DatasBean(Parcel in) {
                    this.subtitle = in.readString();
                    this.priceFlag = in.readString();
                    this.priceLeft = in.readString();
                    this.price = in.readString();
                    this.weather = in.readString();
                    this.date = in.readString();
                    this.url = in.readString();
                    this.flightType = in.readString();
                    this.orgcn = in.readString();
                    this.dstcn = in.readString();
                    this.priceRight = in.readString();
                    // Resolves BgTagBeanX through its class loader; a null tag written above is
                    // read back as null.
                    this.bgTag = in.readParcelable(BgTagBeanX.class.getClassLoader());
                    this.priceHeight = in.readDouble();
                }

                /**
                 * Required CREATOR used by DatasBeanX's createTypedArrayList for each list
                 * element.
                 */
                public static final Parcelable.Creator<DatasBean> CREATOR = new Parcelable.Creator<DatasBean>() {
                    @Override
                    public DatasBean createFromParcel(Parcel source) {
                        return new DatasBean(source);
                    }

                    @Override
                    public DatasBean[] newArray(int size) {
                        return new DatasBean[size];
                    }
                };

                /**
                 * Same three fields as BgTagBean but declared in a different order; the Parcel
                 * order is set only by writeToParcel and the constructor, not by declaration
                 * order.
                 */
                public static class BgTagBeanX implements Parcelable {

                    private String text;
                    private String bgColor;
                    private String textColor;

                    public BgTagBeanX() {
                    }

                    public String getBgColor() {
                        return bgColor;
                    }

                    public String getText() {
                        return text;
                    }

                    public String getTextColor() {
                        return textColor;
                    }

                    public void setBgColor(String bgColor) {
                        this.bgColor = bgColor;
                    }

                    public void setText(String text) {
                        this.text = text;
                    }

                    public void setTextColor(String textColor) {
                        this.textColor = textColor;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.text);
                        dest.writeString(this.textColor);
                        dest.writeString(this.bgColor);
                    }

                    /**
                     * Reads in the write order, so textColor and bgColor land in the right fields
                     * despite being declared the other way round.
                     */
                    protected BgTagBeanX(Parcel in) {
                        this.text = in.readString();
                        this.textColor = in.readString();
                        this.bgColor = in.readString();
                    }

                    /**
                     * Found by readParcelable in DatasBean through the class name written with the
                     * tag.
                     */
                    public static final Parcelable.Creator<BgTagBeanX> CREATOR = new Parcelable.Creator<BgTagBeanX>() {
                        @Override
                        public BgTagBeanX createFromParcel(Parcel source) {
                            return new BgTagBeanX(source);
                        }

                        @Override
                        public BgTagBeanX[] newArray(int size) {
                            return new BgTagBeanX[size];
                        }
                    };
                }
            }
        }

        /**
         * Region record of three strings held in the entry's region list; it is parceled through
         * the untyped writeList path, not as a typed list.
         */
        public static class RegionBean implements Parcelable {

            private String type;
            private String code;
            private String name;

            public RegionBean() {
            }

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.type);
                dest.writeString(this.code);
                dest.writeString(this.name);
            }

            /**
             * Rebuilds the three strings in the order they were written.
             */
            protected RegionBean(Parcel in) {
                this.type = in.readString();
                this.code = in.readString();
                this.name = in.readString();
            }

            /**
             * Reached through the class name that writeList stored with each region, after
             * readList resolves that name with the class loader supplied by DatasBeanXX.
             */
            public static final Parcelable.Creator<RegionBean> CREATOR = new Parcelable.Creator<RegionBean>() {
                @Override
                public RegionBean createFromParcel(Parcel source) {
                    return new RegionBean(source);
                }

                @Override
                public RegionBean[] newArray(int size) {
                    return new RegionBean[size];
                }
            };
        }
    }
}
