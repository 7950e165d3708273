/*
 * Carries travel details as a tree of plain data holders that Android can pass between components
 * through a Parcel. The root holds two strings and four lists whose elements are the nested types
 * below, and most branches end in InfosBeanX, a pair of icon and title strings. Each type writes
 * its fields in writeToParcel and reads them back in its protected Parcel constructor, which is
 * reached through its static CREATOR. Nested objects are therefore flattened depth first in a
 * fixed order. The write order and the read order must stay identical in every type, or later
 * fields read the wrong values.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程详情实体类
 */
public class INFTravelInfoBean implements Parcelable{

    /**
     * Both strings are only stored and passed through, and nothing in this class reads or checks
     * their content. Either may be null after default construction or after a parcel round trip.
     */
    private String travelType;
    private String showText;
    /**
     * Lists start empty, so a bean made with the no-argument constructor gives callers empty lists
     * rather than null. A setter or the Parcel constructor can later replace them with null.
     */
    private List<BriefBean> brief = new ArrayList<>();
    private List<InfosBean> infos = new ArrayList<>();
    private List<InfosBean> newInfos = new ArrayList<>();
    private List<TravelsBean> travels = new ArrayList<>();

    /**
     * Getters hand out the bean's own list, not a copy. Adding to or clearing the returned list
     * changes what writeToParcel later writes.
     */
    public List<BriefBean> getBrief() {
        return brief;
    }

    public List<InfosBean> getInfos() {
        return infos;
    }

    public List<InfosBean> getNewInfos() {
        return newInfos;
    }

    public String getShowText() {
        return showText;
    }

    public String getTravelType() {
        return travelType;
    }

    public List<TravelsBean> getTravels() {
        return travels;
    }

    /**
     * Setters keep the given reference as is, with no null check or copy. Passing null makes the
     * matching getter return null, and the list is then parcelled as absent.
     */
    public void setBrief(List<BriefBean> brief) {
        this.brief = brief;
    }

    public void setInfos(List<InfosBean> infos) {
        this.infos = infos;
    }

    public void setNewInfos(List<InfosBean> newInfos) {
        this.newInfos = newInfos;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public void setTravelType(String travelType) {
        this.travelType = travelType;
    }

    public void setTravels(List<TravelsBean> travels) {
        this.travels = travels;
    }


    /**
     * Zero means no file descriptors are among the contents. Every field here is a string or
     * another bean whose describeContents also returns zero.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the two strings first, then the four lists in the order brief, infos, newInfos,
     * travels, and the Parcel constructor reads in exactly this sequence. writeTypedList writes
     * the list size followed by each element's own writeToParcel output, so two BriefBean items
     * become a count of 2 and two nested blocks. A null list is written as a marker that
     * createTypedArrayList reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.travelType);
        dest.writeString(this.showText);
        dest.writeTypedList(this.brief);
        dest.writeTypedList(this.infos);
        dest.writeTypedList(this.newInfos);
        dest.writeTypedList(this.travels);
    }

    /**
     * Leaves both strings null and all four lists empty.
     */
    public INFTravelInfoBean() {
    }

    /**
     * Rebuilds the bean from a Parcel positioned at data written by writeToParcel, and is reached
     * through CREATOR. Each read consumes the next value, so reading infos before brief would hand
     * brief's data to the wrong element type.
     */
    protected INFTravelInfoBean(Parcel in) {
        this.travelType = in.readString();
        this.showText = in.readString();
        // createTypedArrayList builds a new ArrayList using each element type's CREATOR. newInfos
        // uses InfosBean.CREATOR like infos, because both hold the same element type.
        this.brief = in.createTypedArrayList(BriefBean.CREATOR);
        this.infos = in.createTypedArrayList(InfosBean.CREATOR);
        this.newInfos = in.createTypedArrayList(InfosBean.CREATOR);
        this.travels = in.createTypedArrayList(TravelsBean.CREATOR);
    }

    /**
     * Android looks up this public static field named CREATOR when it rebuilds the type, for
     * example from an Intent extra or through readParcelable.
     */
    public static final Creator<INFTravelInfoBean> CREATOR = new Creator<INFTravelInfoBean>() {
        @Override
        public INFTravelInfoBean createFromParcel(Parcel source) {
            return new INFTravelInfoBean(source);
        }

        // Returns an array of the requested size with every slot null.
        @Override
        public INFTravelInfoBean[] newArray(int size) {
            return new INFTravelInfoBean[size];
        }
    };

    /**
     * Pairs one InfosBeanX with a list of further InfosBeanX entries. main starts null while sub
     * starts empty.
     */
    public static class BriefBean implements Parcelable {

        private InfosBeanX main;
        private List<InfosBeanX> sub = new ArrayList<>();

        public InfosBeanX getMain() {
            return main;
        }

        public List<InfosBeanX> getSub() {
            return sub;
        }

        public void setMain(InfosBeanX main) {
            this.main = main;
        }

        public void setSub(List<InfosBeanX> sub) {
            this.sub = sub;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records the class name before the contents, so the reader needs a
            // class loader that can find InfosBeanX. A null main is written as absent and reads
            // back as null.
            dest.writeParcelable(this.main, flags);
            dest.writeTypedList(this.sub);
        }

        public BriefBean() {
        }

        protected BriefBean(Parcel in) {
            // The class loader is taken from InfosBeanX, so the class name recorded by
            // writeParcelable can be resolved back to that class.
            this.main = in.readParcelable(InfosBeanX.class.getClassLoader());
            this.sub = in.createTypedArrayList(InfosBeanX.CREATOR);
        }

        public static final Parcelable.Creator<BriefBean> CREATOR = new Parcelable.Creator<BriefBean>() {
            @Override
            public BriefBean createFromParcel(Parcel source) {
                return new BriefBean(source);
            }

            @Override
            public BriefBean[] newArray(int size) {
                return new BriefBean[size];
            }
        };
    }

    /**
     * Holds a list of InfosBeanX under main and a list of SubBeanX under sub. The root uses this
     * type for both infos and newInfos.
     */
    public static class InfosBean implements Parcelable{
        private List<InfosBeanX> main = new ArrayList<>();
        private List<SubBeanX> sub = new ArrayList<>();

        public List<InfosBeanX> getMain() {
            return main;
        }

        public List<SubBeanX> getSub() {
            return sub;
        }

        public void setMain(List<InfosBeanX> main) {
            this.main = main;
        }

        public void setSub(List<SubBeanX> sub) {
            this.sub = sub;
        }

        /**
         * A group of InfosBeanX entries with one string beside it. It has no setter for info, so
         * outside the Parcel constructor that list changes only through the object returned by
         * getInfo.
         */
        public static class SubBeanX implements Parcelable{

            private String rightText;
            private List<InfosBeanX> info = new ArrayList<>();

            public String getRightText() {
                return rightText;
            }

            public List<InfosBeanX> getInfo() {
                return info;
            }

            public void setRightText(String rightText) {
                this.rightText = rightText;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The list is written before the string, the reverse of field declaration order. The
             * Parcel constructor follows the same list-then-string order, and both must change
             * together.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeTypedList(this.info);
                dest.writeString(this.rightText);
            }

            public SubBeanX() {
            }

            protected SubBeanX(Parcel in) {
                this.info = in.createTypedArrayList(InfosBeanX.CREATOR);
                this.rightText = in.readString();
            }

            public static final Parcelable.Creator<SubBeanX> CREATOR = new Parcelable.Creator<SubBeanX>() {
                @Override
                public SubBeanX createFromParcel(Parcel source) {
                    return new SubBeanX(source);
                }

                @Override
                public SubBeanX[] newArray(int size) {
                    return new SubBeanX[size];
                }
            };
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * main goes before sub. Reading them with each other's CREATOR would misparse the stream,
         * because InfosBeanX writes two strings while SubBeanX writes a list and a string.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.main);
            dest.writeTypedList(this.sub);
        }

        public InfosBean() {
        }

        protected InfosBean(Parcel in) {
            this.main = in.createTypedArrayList(InfosBeanX.CREATOR);
            this.sub = in.createTypedArrayList(SubBeanX.CREATOR);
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

    /**
     * Combines a TripBarBean, null until set, with a list of TripsBean entries that starts empty.
     */
    public static class TravelsBean implements Parcelable{

        private TripBarBean tripBar;
        private List<TripsBean> trips = new ArrayList<>();

        public TripBarBean getTripBar() {
            return tripBar;
        }

        public List<TripsBean> getTrips() {
            return trips;
        }

        public void setTripBar(TripBarBean tripBar) {
            this.tripBar = tripBar;
        }

        public void setTrips(List<TripsBean> trips) {
            this.trips = trips;
        }

        /**
         * The widest type in the tree has thirteen strings, two nested beans and an infos list,
         * all passed through unchanged.
         */
        public static class TripsBean implements Parcelable{

            private String type;
            private String depDate;
            private String depTime;
            private String arrDate;
            private String arrTime;
            private String dep;
            private String arr;
            private String action;
            private String url;
            /**
             * subTitle reuses InfosBeanX rather than a plain string, so it carries both an icon
             * and a title.
             */
            private InfosBeanX subTitle;
            private ButtonBean button;
            private String icon;
            private String title;
            private String content;
            private String tit;
            /**
             * The only list in TripsBean starts empty, while every other field starts null.
             */
            private List<InfosBeanX> infos = new ArrayList<>();

            public String getType() {
                return type;
            }

            public String getDepDate() {
                return depDate;
            }

            public String getDepTime() {
                return depTime;
            }

            public String getArrDate() {
                return arrDate;
            }

            public String getArrTime() {
                return arrTime;
            }

            public String getDep() {
                return dep;
            }

            public String getArr() {
                return arr;
            }

            public String getAction() {
                return action;
            }

            public String getUrl() {
                return url;
            }

            public InfosBeanX getSubTitle() {
                return subTitle;
            }

            public ButtonBean getButton() {
                return button;
            }

            public String getIcon() {
                return icon;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getTit() {
                return tit;
            }

            public List<InfosBeanX> getInfos() {
                return infos;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setDepDate(String depDate) {
                this.depDate = depDate;
            }

            public void setDepTime(String depTime) {
                this.depTime = depTime;
            }

            public void setArrDate(String arrDate) {
                this.arrDate = arrDate;
            }

            public void setArrTime(String arrTime) {
                this.arrTime = arrTime;
            }

            public void setDep(String dep) {
                this.dep = dep;
            }

            public void setArr(String arr) {
                this.arr = arr;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setSubTitle(InfosBeanX subTitle) {
                this.subTitle = subTitle;
            }

            public void setButton(ButtonBean button) {
                this.button = button;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setTit(String tit) {
                this.tit = tit;
            }

            public void setInfos(List<InfosBeanX> infos) {
                this.infos = infos;
            }

            /**
             * Four strings form the button. TripsBean writes it with writeParcelable, so a missing
             * button stays null after a round trip.
             */
            public static class ButtonBean implements Parcelable{

                private String icon;
                private String title;
                private String action;
                private String url;

                public String getIcon() {
                    return icon;
                }

                public String getTitle() {
                    return title;
                }

                public String getAction() {
                    return action;
                }

                public String getUrl() {
                    return url;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setAction(String action) {
                    this.action = action;
                }

                public void setUrl(String url) {
                    this.url = url;
                }


                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes icon, title, action and url in declaration order, and the Parcel
                 * constructor reads the same four in the same order. Since all four are strings, a
                 * swap on one side would not fail but would silently exchange the values.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.icon);
                    dest.writeString(this.title);
                    dest.writeString(this.action);
                    dest.writeString(this.url);
                }

                public ButtonBean() {
                }

                protected ButtonBean(Parcel in) {
                    this.icon = in.readString();
                    this.title = in.readString();
                    this.action = in.readString();
                    this.url = in.readString();
                }

                public static final Parcelable.Creator<ButtonBean> CREATOR = new Parcelable.Creator<ButtonBean>() {
                    @Override
                    public ButtonBean createFromParcel(Parcel source) {
                        return new ButtonBean(source);
                    }

                    @Override
                    public ButtonBean[] newArray(int size) {
                        return new ButtonBean[size];
                    }
                };
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Sixteen values go out in a fixed sequence: nine strings, subTitle, button, four more
             * strings, then infos. Strings and parcelables share one stream, so adding a string
             * after url here but not in the constructor would make it read that string where it
             * expects subTitle's class name.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.type);
                dest.writeString(this.depDate);
                dest.writeString(this.depTime);
                dest.writeString(this.arrDate);
                dest.writeString(this.arrTime);
                dest.writeString(this.dep);
                dest.writeString(this.arr);
                dest.writeString(this.action);
                dest.writeString(this.url);
                dest.writeParcelable(this.subTitle, flags);
                dest.writeParcelable(this.button, flags);
                dest.writeString(this.icon);
                dest.writeString(this.title);
                dest.writeString(this.content);
                dest.writeString(this.tit);
                dest.writeTypedList(this.infos);
            }

            public TripsBean() {
            }

            protected TripsBean(Parcel in) {
                this.type = in.readString();
                this.depDate = in.readString();
                this.depTime = in.readString();
                this.arrDate = in.readString();
                this.arrTime = in.readString();
                this.dep = in.readString();
                this.arr = in.readString();
                this.action = in.readString();
                this.url = in.readString();
                // Each nested parcelable is read with its own class's loader, matching the class
                // name writeParcelable recorded for it.
                this.subTitle = in.readParcelable(InfosBeanX.class.getClassLoader());
                this.button = in.readParcelable(ButtonBean.class.getClassLoader());
                this.icon = in.readString();
                this.title = in.readString();
                this.content = in.readString();
                this.tit = in.readString();
                // infos is read last, matching its final position in writeToParcel.
                this.infos = in.createTypedArrayList(InfosBeanX.CREATOR);
            }

            public static final Parcelable.Creator<TripsBean> CREATOR = new Parcelable.Creator<TripsBean>() {
                @Override
                public TripsBean createFromParcel(Parcel source) {
                    return new TripsBean(source);
                }

                @Override
                public TripsBean[] newArray(int size) {
                    return new TripsBean[size];
                }
            };
        }

        /**
         * Unlike the other types, left and right start null. A default-built TripBarBean returns
         * null from getLeft and getRight until they are set.
         */
        public static class TripBarBean implements Parcelable{

            private List<InfosBeanX> left;
            private List<InfosBeanX> right;
            private String leftSubTitle;

            public List<InfosBeanX> getLeft() {
                return left;
            }

            public List<InfosBeanX> getRight() {
                return right;
            }

            public String getLeftSubTitle() {
                return leftSubTitle;
            }

            public void setLeft(List<InfosBeanX> left) {
                this.left = left;
            }

            public void setRight(List<InfosBeanX> right) {
                this.right = right;
            }

            public void setLeftSubTitle(String leftSubTitle) {
                this.leftSubTitle = leftSubTitle;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes two lists, then a string. A null left or right is written as absent and
             * createTypedArrayList returns null for it, so the null starting state survives a
             * round trip.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeTypedList(this.left);
                dest.writeTypedList(this.right);
                dest.writeString(this.leftSubTitle);
            }

            public TripBarBean() {
            }

            /**
             * The read order is left, right, then leftSubTitle, mirroring writeToParcel. Both
             * lists use InfosBeanX.CREATOR, so swapping them would not fail but would exchange
             * their contents.
             */
            protected TripBarBean(Parcel in) {
                this.left = in.createTypedArrayList(InfosBeanX.CREATOR);
                this.right = in.createTypedArrayList(InfosBeanX.CREATOR);
                this.leftSubTitle = in.readString();
            }

            public static final Parcelable.Creator<TripBarBean> CREATOR = new Parcelable.Creator<TripBarBean>() {
                @Override
                public TripBarBean createFromParcel(Parcel source) {
                    return new TripBarBean(source);
                }

                @Override
                public TripBarBean[] newArray(int size) {
                    return new TripBarBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * tripBar goes through writeParcelable, which also handles null. trips goes as a typed
         * list that is read back with TripsBean.CREATOR.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.tripBar, flags);
            dest.writeTypedList(this.trips);
        }

        public TravelsBean() {
        }

        protected TravelsBean(Parcel in) {
            this.tripBar = in.readParcelable(TripBarBean.class.getClassLoader());
            this.trips = in.createTypedArrayList(TripsBean.CREATOR);
        }

        public static final Parcelable.Creator<TravelsBean> CREATOR = new Parcelable.Creator<TravelsBean>() {
            @Override
            public TravelsBean createFromParcel(Parcel source) {
                return new TravelsBean(source);
            }

            @Override
            public TravelsBean[] newArray(int size) {
                return new TravelsBean[size];
            }
        };
    }

    /**
     * This leaf type is used directly by BriefBean, InfosBean, SubBeanX, TripsBean and
     * TripBarBean. It holds two strings, icon and title, written and read in that order.
     */
    public static class InfosBeanX implements Parcelable {

        private String icon;
        private String title;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            dest.writeString(this.title);
        }

        public InfosBeanX() {
        }

        /**
         * A string written as null comes back as null from readString, so a missing icon or title
         * stays null.
         */
        protected InfosBeanX(Parcel in) {
            this.icon = in.readString();
            this.title = in.readString();
        }

        /**
         * The list-reading constructors of the other types call this CREATOR for each element, so
         * this constructor must keep reading exactly what writeToParcel writes.
         */
        public static final Parcelable.Creator<InfosBeanX> CREATOR = new Parcelable.Creator<InfosBeanX>() {
            @Override
            public InfosBeanX createFromParcel(Parcel source) {
                return new InfosBeanX(source);
            }

            @Override
            public InfosBeanX[] newArray(int size) {
                return new InfosBeanX[size];
            }
        };
    }

}
