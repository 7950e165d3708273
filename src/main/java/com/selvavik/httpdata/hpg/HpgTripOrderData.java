/*
 * Holds a trip-and-order payload as a tree of plain beans, and lets every level of that tree cross
 * component or process boundaries as an Android Parcel. HpgTripOrderData wraps one DataBean, which
 * holds a TripDataBean with its list of TripListBean rows, and a list of OrderListBean orders;
 * orders nest strokes, passengers, extra-data beans and action buttons. In each bean,
 * writeToParcel and the protected Parcel constructor must visit the same fields in the same order,
 * and the public CREATOR rebuilds nested beans through their own CREATOR or class loader.
 * TripListBean and OrderListBean turn their type strings into the int constants declared at the
 * bottom of the outer class, which a multi-item list adapter reads as the row type; empty or
 * unrecognised strings give -999.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.peltemex.widget.ActionView;
import com.peltemex.widget.layout.FlipView;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree. Its only instance state is data, and it also owns the item-type constants that
 * TripListBean and OrderListBean return from getItemType, so those nested classes refer to the
 * constants without a qualifier.
 */
public class HpgTripOrderData implements Parcelable {

    /**
     * May be null. writeParcelable records a null marker for it, and the parcel constructor reads
     * that back as null, so a null here survives a round trip and callers of getData must allow
     * for it.
     */
    private DataBean data;

    /**
     * Returns the stored reference itself, so changes made through it to the nested beans change
     * this object's state as well.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Keeps the reference as given, with no copy and no null check; passing null is allowed and is
     * parcelled as null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Middle layer that holds the trip block and the order list side by side. Both fields may be
     * null, and each is parcelled on its own, so either part can be absent without affecting the
     * other.
     */
    public static class DataBean implements Parcelable {

        /**
         * Written with writeParcelable, which records the concrete class name before the contents,
         * so the reader must be able to load TripDataBean through the class loader passed in the
         * constructor.
         */
        private TripDataBean tripData;
        /**
         * Written as a typed list, which stores only a count and then the contents of each
         * element, with no class names, so every element is rebuilt as an OrderListBean through
         * its CREATOR.
         */
        private List<OrderListBean> orderList;


        /**
         * Returns the live list, not a copy; adding to it or removing from it changes what the
         * next writeToParcel will write.
         */
        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        public TripDataBean getTripData() {
            return tripData;
        }

        public void setTripData(TripDataBean tripData) {
            this.tripData = tripData;
        }

        /**
         * Returns 0 because no field in this bean holds a file descriptor. The other beans in this
         * tree return 0 for the same reason, since their fields are only strings, booleans, lists
         * and other beans.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes tripData first and orderList second. The parcel constructor reads them in exactly
         * that order; if these two lines were swapped without also swapping the reads, the
         * typed-list count would be read as the start of a parcelable and the result would be
         * corrupt.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.tripData, flags);
            // A null list is written as a count of -1, and createTypedArrayList turns that back
            // into null rather than an empty list, so null and empty stay distinct after a round
            // trip.
            dest.writeTypedList(this.orderList);
        }

        /**
         * The no-argument constructor leaves both fields null; callers or a parser fill them
         * through the setters.
         */
        public DataBean() {
        }

        /**
         * Reads the fields in the order that writeToParcel wrote them. It is protected, so code
         * outside the package and its subclasses reaches it only through CREATOR.
         */
        protected DataBean(Parcel in) {
            // The class loader from TripDataBean resolves the class name that writeParcelable
            // stored; a loader that cannot see this class would make the read fail.
            this.tripData = in.readParcelable(TripDataBean.class.getClassLoader());
            this.orderList = in.createTypedArrayList(OrderListBean.CREATOR);
        }

        /**
         * Android looks up a public static field named CREATOR on each Parcelable class;
         * readParcelable finds it by the class name stored in the parcel, and createTypedArrayList
         * takes it as an argument.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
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
         * Trip block: the list of trip rows plus two string fields, moretrips and morecnt, that
         * travel with the list. None of its fields have defaults, so a bean built with the
         * no-argument constructor has all three null.
         */
        public static class TripDataBean implements Parcelable {

            /**
             * list : [{"triptype":"flight","depname":"北京","arrname":"成都","depcolor":"#66b369","arrcolor":"#ff2eb7","depzone":"","arrzone":"","deptimeplan":"","arrtimeplan":"","deptime":"16:05","arrtime":"19:20","depterm":"","arrterm":"","depcode":"bjs","arrcode":"ctu","no":"CA1826","date":"04-15","status":"待付款","statuscolor":"#f7964e","traintype":"","title":"","title2":"","titlecolor":"#6d6d6d","carno":"","carmodel":"","cartype":"","depcityname":"","checkindate":"","checkoutdate":"","hotelname":"","night":"","roomtype":"","bedtype":"","iconurl":"icon","actions":[{"btn":"取消行程","url":"icon"},{"btn":"改签行程","url":"icon"},{"btn":"分享行程","url":"icon"}],"flightdate":"","flightno":"","depdate":"","trainno":"","category":"","breakfast":"","tripkey":"暂无","detailurl":"icon","url":"icon","deptimedisplay":"","arrtimedisplay":"","substatuslist":[],"countdown":"","countdowncolor":"#6d6d6d"},{"triptype":"train","depname":"北京","arrname":"成都","depcolor":"#66b369","arrcolor":"#ff2eb7","depzone":"","arrzone":"","deptimeplan":"","arrtimeplan":"","deptime":"16:05","arrtime":"19:20","depterm":"","arrterm":"","depcode":"bjs","arrcode":"ctu","no":"G10","date":"04-15","status":"已支付，买票中","statuscolor":"#6d6d6d","traintype":"","title":"","title2":"有票","titlecolor":"#6d6d6d","carno":"","carmodel":"","cartype":"","depcityname":"","checkindate":"","checkoutdate":"","hotelname":"","night":"","roomtype":"","bedtype":"","iconurl":"icon","actions":[{"btn":"预定","url":"icon"}],"flightdate":"","flightno":"","depdate":"","trainno":"","category":"","breakfast":"","tripkey":"暂无","detailurl":"icon","url":"icon","deptimedisplay":"","arrtimedisplay":"","substatuslist":[],"countdown":"","countdowncolor":"#6d6d6d"},{"triptype":"car","depname":"北京","arrname":"成都","depcolor":"#66b369","arrcolor":"#ff2eb7","depzone":"","arrzone":"","deptimeplan":"","arrtimeplan":"","deptime":"16:05","arrtime":"19:20","depterm":"","arrterm":"","depcode":"bjs","arrcode":"ctu","no":"G10","date":"04-15","status":"","statuscolor":"#6d6d6d","traintype":"","title":"","title2":"有票","titlecolor":"#6d6d6d","carno":"贵A****8","carmodel":"保时捷911","cartype":"头等舱","depcityname":"","checkindate":"","checkoutdate":"","hotelname":"","night":"","roomtype":"","bedtype":"","iconurl":"icon","actions":[{"btn":"发布行程","url":"icon"}],"flightdate":"","flightno":"","depdate":"","trainno":"","category":"","breakfast":"","tripkey":"暂无","detailurl":"icon","url":"icon","deptimedisplay":"","arrtimedisplay":"","substatuslist":[],"countdown":"","countdowncolor":"#6d6d6d"},{"triptype":"hotel","depname":"","arrname":"","depcolor":"","arrcolor":"","depzone":"","arrzone":"","deptimeplan":"","arrtimeplan":"","deptime":"","arrtime":"","depterm":"","arrterm":"","depcode":"","arrcode":"","no":"","date":"","status":"","statuscolor":"#f7964e","traintype":"","title":"成都希尔顿酒店","title2":"","titlecolor":"#6d6d6d","carno":"","carmodel":"","cartype":"","depcityname":"成都","checkindate":"04-15","checkoutdate":"04-16","hotelname":"智选假日酒店","night":"1","roomtype":"公共房","bedtype":"大床","iconurl":"icon","actions":[{"btn":"取消行程","url":"icon"}],"flightdate":"","flightno":"","depdate":"","trainno":"","category":"","breakfast":"","tripkey":"暂无","detailurl":"icon","url":"icon","deptimedisplay":"","arrtimedisplay":"","substatuslist":[],"countdown":"","countdowncolor":"#6d6d6d"},{"triptype":"ticket","depname":"","arrname":"","depcolor":"","arrcolor":"","depzone":"","arrzone":"","deptimeplan":"","arrtimeplan":"","deptime":"","arrtime":"","depterm":"","arrterm":"","depcode":"","arrcode":"","no":"","date":"","status":"","statuscolor":"#f7964e","traintype":"","title":"暂无行程信息","title2":"","titlecolor":"#6d6d6d","carno":"","carmodel":"","cartype":"","depcityname":"北京","checkindate":"","checkoutdate":"","hotelname":"","night":"","roomtype":"","bedtype":"","iconurl":"icon","actions":[{"btn":"订票","url":"icon"}],"flightdate":"","flightno":"","depdate":"","trainno":"","category":"","breakfast":"","tripkey":"暂无","detailurl":"icon","url":"icon","deptimedisplay":"","arrtimedisplay":"","substatuslist":[],"countdown":"","countdowncolor":"#6d6d6d"}]
             * moretrips : icon
             * morecnt :
             */

            private String moretrips;
            /**
             * Kept as a String rather than a number, so an empty value, as in the sample above, is
             * carried unchanged and any numeric parsing is left to the code that reads it.
             */
            private String morecnt;
            /**
             * No default list is assigned here, unlike the lists in TripListBean, so getList can
             * return null on a freshly built bean.
             */
            private List<TripListBean> list;

            public String getMoretrips() {
                return moretrips;
            }

            public void setMoretrips(String moretrips) {
                this.moretrips = moretrips;
            }

            public String getMorecnt() {
                return morecnt;
            }

            public void setMorecnt(String morecnt) {
                this.morecnt = morecnt;
            }

            /**
             * Returns the live list; rows appended through it are written by the next
             * writeToParcel.
             */
            public List<TripListBean> getList() {
                return list;
            }

            public void setList(List<TripListBean> list) {
                this.list = list;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the list first and the two strings after it, which differs from the order in
             * which the fields are declared. The parcel constructor follows this write order, not
             * the declaration order, and any new field must be added at the same position in both
             * places.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Each row is written through TripListBean.writeToParcel without a class name, so
                // only TripListBean objects can be placed in this list and read back.
                dest.writeTypedList(this.list);
                dest.writeString(this.moretrips);
                dest.writeString(this.morecnt);
            }

            public TripDataBean() {
            }

            /**
             * Mirrors writeToParcel step by step: typed list, then moretrips, then morecnt.
             * Reading the strings before the list would misinterpret the list count as string
             * data.
             */
            protected TripDataBean(Parcel in) {
                // Returns null when a null list was written, and otherwise a new ArrayList holding
                // freshly built rows.
                this.list = in.createTypedArrayList(TripListBean.CREATOR);
                this.moretrips = in.readString();
                this.morecnt = in.readString();
            }

            public static final Creator<TripDataBean> CREATOR = new Creator<TripDataBean>() {
                @Override
                public TripDataBean createFromParcel(Parcel source) {
                    return new TripDataBean(source);
                }

                @Override
                public TripDataBean[] newArray(int size) {
                    return new TripDataBean[size];
                }
            };

            /**
             * One row of the trip list: a flat set of strings shared by every trip kind, with two
             * nested lists and the triptype string that alone decides the row's item type. Fields
             * that do not apply to a row's kind are simply carried as whatever value they hold,
             * for example empty strings in the sample above.
             */
            public static class TripListBean implements Parcelable, MultiItemEntity {
                /**
                 * triptype : flight
                 * depname : 北京
                 * arrname : 成都
                 * depcolor : #66b369
                 * arrcolor : #ff2eb7
                 * depzone :
                 * arrzone :
                 * deptimeplan :
                 * arrtimeplan :
                 * deptime : 16:05
                 * arrtime : 19:20
                 * depterm :
                 * arrterm :
                 * depcode : bjs
                 * arrcode : ctu
                 * no : CA1826
                 * date : 04-15
                 * status : 待付款
                 * statuscolor : #f7964e
                 * traintype :
                 * title :
                 * title2 :
                 * titlecolor : #6d6d6d
                 * carno :
                 * carmodel :
                 * cartype :
                 * depcityname :
                 * checkindate :
                 * checkoutdate :
                 * hotelname :
                 * night :
                 * roomtype :
                 * bedtype :
                 * iconurl : icon
                 * actions : [{"btn":"取消行程","url":"icon"},{"btn":"改签行程","url":"icon"},{"btn":"分享行程","url":"icon"}]
                 * flightdate :
                 * flightno :
                 * depdate :
                 * trainno :
                 * category :
                 * breakfast :
                 * tripkey : 暂无
                 * detailurl : icon
                 * url : icon
                 * deptimedisplay :
                 * arrtimedisplay :
                 * substatuslist : []
                 * countdown :
                 * countdowncolor : #6d6d6d
                 */

                private String triptype;
                /**
                 * Names, colours, zones and times below are all stored as text; nothing in this
                 * class parses or checks them, so any format the source supplies is passed through
                 * unchanged.
                 */
                private String depname;
                private String arrname;
                /**
                 * A colour such as "#66b369" in the sample is held as text; turning it into a
                 * colour int is left to whoever reads it, and an empty or malformed value is not
                 * rejected here.
                 */
                private String depcolor;
                private String arrcolor;
                private String depzone;
                private String arrzone;
                private String deptimeplan;
                private String arrtimeplan;
                private String deptime;
                private String arrtime;
                private String depterm;
                private String arrterm;
                private String depcode;
                private String arrcode;
                /**
                 * The name no is used as it stands; it is parcelled between arrcode and date, and
                 * its position in the parcel is what matters when fields are added.
                 */
                private String no;
                private String date;
                private String status;
                private String statuscolor;
                private String traintype;
                private String title;
                private String title2;
                private String titlecolor;
                private String carno;
                private String carmodel;
                private String cartype;
                private String depcityname;
                private String checkindate;
                private String checkoutdate;
                private String hotelname;
                /**
                 * Stored as a String even where it holds a count, so no numeric range is enforced
                 * here.
                 */
                private String night;
                private String roomtype;
                private String bedtype;
                private String iconurl;
                private String flightdate;
                private String flightno;
                private String depdate;
                private String trainno;
                private String category;
                private String breakfast;
                private String tripkey;
                private String detailurl;
                private String url;
                private String deptimedisplay;
                private String arrtimedisplay;
                private String countdown;
                private String countdowncolor;
                /**
                 * The empty-list default applies only to objects built with the no-argument
                 * constructor. The parcel constructor overwrites this field with the result of
                 * createTypedArrayList, which is null when null was written, so code that reads a
                 * parcelled row cannot rely on a non-null list.
                 */
                private List<ActionsBean> actions = new ArrayList<>();
                /**
                 * Same rule as actions: an empty list by default, but replaced by whatever the
                 * parcel holds, including null, when the row is rebuilt from a Parcel.
                 */
                private List<StatusLstBean> substatuslist = new ArrayList<>();
                /**
                 * Does not appear in the sample JSON above. It is the last value written to and
                 * read from the parcel, so fields added after it must be appended after it on both
                 * sides.
                 */
                private String subTitleInfo;

                /**
                 * Returns the stored value, which stays null unless a setter or the parcel
                 * constructor gave it one.
                 */
                public String getSubTitleInfo() {
                    return subTitleInfo;
                }

                public void setSubTitleInfo(String subTitleInfo) {
                    this.subTitleInfo = subTitleInfo;
                }

                public String getTriptype() {
                    return triptype;
                }

                public void setTriptype(String triptype) {
                    this.triptype = triptype;
                }

                public String getDepname() {
                    return depname;
                }

                public void setDepname(String depname) {
                    this.depname = depname;
                }

                public String getArrname() {
                    return arrname;
                }

                public void setArrname(String arrname) {
                    this.arrname = arrname;
                }

                public String getDepcolor() {
                    return depcolor;
                }

                public void setDepcolor(String depcolor) {
                    this.depcolor = depcolor;
                }

                public String getArrcolor() {
                    return arrcolor;
                }

                public void setArrcolor(String arrcolor) {
                    this.arrcolor = arrcolor;
                }

                public String getDepzone() {
                    return depzone;
                }

                public void setDepzone(String depzone) {
                    this.depzone = depzone;
                }

                public String getArrzone() {
                    return arrzone;
                }

                public void setArrzone(String arrzone) {
                    this.arrzone = arrzone;
                }

                public String getDeptimeplan() {
                    return deptimeplan;
                }

                public void setDeptimeplan(String deptimeplan) {
                    this.deptimeplan = deptimeplan;
                }

                public String getArrtimeplan() {
                    return arrtimeplan;
                }

                public void setArrtimeplan(String arrtimeplan) {
                    this.arrtimeplan = arrtimeplan;
                }

                public String getDeptime() {
                    return deptime;
                }

                public void setDeptime(String deptime) {
                    this.deptime = deptime;
                }

                public String getArrtime() {
                    return arrtime;
                }

                public void setArrtime(String arrtime) {
                    this.arrtime = arrtime;
                }

                public String getDepterm() {
                    return depterm;
                }

                public void setDepterm(String depterm) {
                    this.depterm = depterm;
                }

                public String getArrterm() {
                    return arrterm;
                }

                public void setArrterm(String arrterm) {
                    this.arrterm = arrterm;
                }

                public String getDepcode() {
                    return depcode;
                }

                public void setDepcode(String depcode) {
                    this.depcode = depcode;
                }

                public String getArrcode() {
                    return arrcode;
                }

                public void setArrcode(String arrcode) {
                    this.arrcode = arrcode;
                }

                public String getNo() {
                    return no;
                }

                public void setNo(String no) {
                    this.no = no;
                }

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getStatuscolor() {
                    return statuscolor;
                }

                public void setStatuscolor(String statuscolor) {
                    this.statuscolor = statuscolor;
                }

                public String getTraintype() {
                    return traintype;
                }

                public void setTraintype(String traintype) {
                    this.traintype = traintype;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getTitle2() {
                    return title2;
                }

                public void setTitle2(String title2) {
                    this.title2 = title2;
                }

                public String getTitlecolor() {
                    return titlecolor;
                }

                public void setTitlecolor(String titlecolor) {
                    this.titlecolor = titlecolor;
                }

                public String getCarno() {
                    return carno;
                }

                public void setCarno(String carno) {
                    this.carno = carno;
                }

                public String getCarmodel() {
                    return carmodel;
                }

                public void setCarmodel(String carmodel) {
                    this.carmodel = carmodel;
                }

                public String getCartype() {
                    return cartype;
                }

                public void setCartype(String cartype) {
                    this.cartype = cartype;
                }

                public String getDepcityname() {
                    return depcityname;
                }

                public void setDepcityname(String depcityname) {
                    this.depcityname = depcityname;
                }

                public String getCheckindate() {
                    return checkindate;
                }

                public void setCheckindate(String checkindate) {
                    this.checkindate = checkindate;
                }

                public String getCheckoutdate() {
                    return checkoutdate;
                }

                public void setCheckoutdate(String checkoutdate) {
                    this.checkoutdate = checkoutdate;
                }

                public String getHotelname() {
                    return hotelname;
                }

                public void setHotelname(String hotelname) {
                    this.hotelname = hotelname;
                }

                public String getNight() {
                    return night;
                }

                public void setNight(String night) {
                    this.night = night;
                }

                public String getRoomtype() {
                    return roomtype;
                }

                public void setRoomtype(String roomtype) {
                    this.roomtype = roomtype;
                }

                public String getBedtype() {
                    return bedtype;
                }

                public void setBedtype(String bedtype) {
                    this.bedtype = bedtype;
                }

                public String getIconurl() {
                    return iconurl;
                }

                public void setIconurl(String iconurl) {
                    this.iconurl = iconurl;
                }

                public String getFlightdate() {
                    return flightdate;
                }

                public void setFlightdate(String flightdate) {
                    this.flightdate = flightdate;
                }

                public String getFlightno() {
                    return flightno;
                }

                public void setFlightno(String flightno) {
                    this.flightno = flightno;
                }

                public String getDepdate() {
                    return depdate;
                }

                public void setDepdate(String depdate) {
                    this.depdate = depdate;
                }

                public String getTrainno() {
                    return trainno;
                }

                public void setTrainno(String trainno) {
                    this.trainno = trainno;
                }

                public String getCategory() {
                    return category;
                }

                public void setCategory(String category) {
                    this.category = category;
                }

                public String getBreakfast() {
                    return breakfast;
                }

                public void setBreakfast(String breakfast) {
                    this.breakfast = breakfast;
                }

                public String getTripkey() {
                    return tripkey;
                }

                public void setTripkey(String tripkey) {
                    this.tripkey = tripkey;
                }

                public String getDetailurl() {
                    return detailurl;
                }

                public void setDetailurl(String detailurl) {
                    this.detailurl = detailurl;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getDeptimedisplay() {
                    return deptimedisplay;
                }

                public void setDeptimedisplay(String deptimedisplay) {
                    this.deptimedisplay = deptimedisplay;
                }

                public String getArrtimedisplay() {
                    return arrtimedisplay;
                }

                public void setArrtimedisplay(String arrtimedisplay) {
                    this.arrtimedisplay = arrtimedisplay;
                }

                public String getCountdown() {
                    return countdown;
                }

                public void setCountdown(String countdown) {
                    this.countdown = countdown;
                }

                public String getCountdowncolor() {
                    return countdowncolor;
                }

                public void setCountdowncolor(String countdowncolor) {
                    this.countdowncolor = countdowncolor;
                }

                public List<ActionsBean> getActions() {
                    return actions;
                }

                /**
                 * Replaces the default empty list with the given reference; passing null removes
                 * the list, and the null then round-trips through the Parcel.
                 */
                public void setActions(List<ActionsBean> actions) {
                    this.actions = actions;
                }

                public List<StatusLstBean> getSubstatuslist() {
                    return substatuslist;
                }

                public void setSubstatuslist(List<StatusLstBean> substatuslist) {
                    this.substatuslist = substatuslist;
                }

                /**
                 * Maps triptype to a row type. For example, "flight" and "ticket" both give
                 * TYPE_FLIGHT_TRIP (33), "train" gives 34, "car" gives 35, "hotel" gives 36, and
                 * anything else, including null and "", gives -999, which lies outside 33 to 41
                 * and so never equals a declared constant.
                 */
                @Override
                public int getItemType() {
                    // Must come before the switch: a switch on a null String throws
                    // NullPointerException, so null is caught here, together with the empty
                    // string, and returns -999.
                    if (TextUtils.isEmpty(triptype)) {
                        return -999;
                    }

                    // Matching uses String.equals, so it is case-sensitive: "Flight" or " flight"
                    // with a leading space falls through to the default and returns -999.
                    switch (triptype) {
                        case "flight":
                        // "ticket" falls through to the "flight" label, so a ticket row and a
                        // flight row report the same type and share one layout.
                        case "ticket":
                            return TYPE_FLIGHT_TRIP;
                        case "train":
                            return TYPE_TRAIN_TRIP;
                        case "car":
                            return TYPE_CAR_TRIP;
                        case "hotel":
                            return TYPE_HOTEL_TRIP;
                        // Any type string not listed above, such as "bus", ends here with -999;
                        // adding a new trip kind needs both a case label here and a constant at
                        // the bottom of the outer class.
                        default:
                            return -999;
                    }
                }

                /**
                 * One action button of a trip row, handed to ActionView through
                 * ActionView.ActionCallback. Only btn and url come from data; the other callback
                 * values are fixed, and only btn and url are parcelled. It is a different class
                 * from OrderListBean.ActionsBean even though the two have the same shape.
                 */
                public static class ActionsBean implements ActionView.ActionCallback,Parcelable {
                    /**
                     * btn : 取消行程
                     * url : icon
                     */

                    private String btn;
                    /**
                     * Stored and parcelled, but not returned by any callback method; callers read
                     * it through getUrl.
                     */
                    private String url;

                    /**
                     * Always returns null, so this bean never supplies an image, whatever the data
                     * contains.
                     */
                    public String getImgurl() {
                        return null;
                    }

                    /**
                     * Always returns false; there is no field behind it, so the value is not
                     * parcelled and cannot be changed through this bean.
                     */
                    public boolean getCheck() {
                        return false;
                    }

                    /**
                     * Always null; like getImgurl it has no backing field.
                     */
                    public String getNewicon() {
                        return null;
                    }

                    /**
                     * Always null, so no count is ever supplied for this button.
                     */
                    @Override
                    public String getDotcnt() {
                        return null;
                    }

                    public String getBtn() {
                        return btn;
                    }

                    public void setBtn(String btn) {
                        this.btn = btn;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    /**
                     * Returns btn, so getText and getBtn always give the same value, and a null
                     * btn becomes null text.
                     */
                    @Override
                    public String getText() {
                        return btn;
                    }

                    /**
                     * Returns an empty string rather than null or a colour, so this bean never
                     * supplies a colour of its own.
                     */
                    @Override
                    public String getTextColor() {
                        return "";
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Writes btn then url; the parcel constructor reads them back in that order,
                     * and swapping either side alone would exchange the two values silently
                     * because both are strings.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.btn);
                        dest.writeString(this.url);
                    }

                    public ActionsBean() {
                    }

                    protected ActionsBean(Parcel in) {
                        this.btn = in.readString();
                        this.url = in.readString();
                    }

                    public static final Parcelable.Creator<ActionsBean> CREATOR = new Parcelable.Creator<ActionsBean>() {
                        @Override
                        public ActionsBean createFromParcel(Parcel source) {
                            return new ActionsBean(source);
                        }

                        @Override
                        public ActionsBean[] newArray(int size) {
                            return new ActionsBean[size];
                        }
                    };
                }

                /**
                 * One sub-status entry, exposed to FlipView through FlipView.OnFlipListener. Its
                 * text comes from stxt; its colour comes from a fixed value, not from scolor.
                 */
                public static class StatusLstBean implements Parcelable, FlipView.OnFlipListener {
                    /**
                     * stxt :
                     * scolor :
                     */

                    private String stxt;
                    /**
                     * Stored, read back by getScolor and parcelled, but getTextColor does not use
                     * it.
                     */
                    private String scolor;

                    public String getStxt() {
                        return stxt;
                    }

                    public void setStxt(String stxt) {
                        this.stxt = stxt;
                    }

                    public String getScolor() {
                        return scolor;
                    }

                    public void setScolor(String scolor) {
                        this.scolor = scolor;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Writes stxt then scolor; both are strings, so a mismatch in read order would
                     * not fail but would swap the two values.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.stxt);
                        dest.writeString(this.scolor);
                    }

                    public StatusLstBean() {
                    }

                    protected StatusLstBean(Parcel in) {
                        this.stxt = in.readString();
                        this.scolor = in.readString();
                    }

                    public static final Parcelable.Creator<StatusLstBean> CREATOR = new Parcelable.Creator<StatusLstBean>() {
                        @Override
                        public StatusLstBean createFromParcel(Parcel source) {
                            return new StatusLstBean(source);
                        }

                        @Override
                        public StatusLstBean[] newArray(int size) {
                            return new StatusLstBean[size];
                        }
                    };

                    /**
                     * Returns stxt directly; a null stxt gives null text.
                     */
                    @Override
                    public String getText() {
                        return stxt;
                    }

                    /**
                     * Returns the same fixed colour string for every entry, whatever scolor holds.
                     */
                    @Override
                    public String getTextColor() {
                        return "#ffc873";
                    }
                }

                /**
                 * Leaves all strings null while actions and substatuslist keep their empty-list
                 * defaults.
                 */
                public TripListBean() {
                }

                /**
                 * Reads every field in exactly the order writeToParcel writes them: the strings up
                 * to iconurl, then actions, then the strings up to arrtimedisplay, then
                 * substatuslist, then countdown, countdowncolor and finally subTitleInfo. Because
                 * almost every value is a String, a step out of place does not throw; it shifts
                 * later values into the wrong fields.
                 */
                protected TripListBean(Parcel in) {
                    this.triptype = in.readString();
                    this.depname = in.readString();
                    this.arrname = in.readString();
                    this.depcolor = in.readString();
                    this.arrcolor = in.readString();
                    this.depzone = in.readString();
                    this.arrzone = in.readString();
                    this.deptimeplan = in.readString();
                    this.arrtimeplan = in.readString();
                    this.deptime = in.readString();
                    this.arrtime = in.readString();
                    this.depterm = in.readString();
                    this.arrterm = in.readString();
                    this.depcode = in.readString();
                    this.arrcode = in.readString();
                    this.no = in.readString();
                    this.date = in.readString();
                    this.status = in.readString();
                    this.statuscolor = in.readString();
                    this.traintype = in.readString();
                    this.title = in.readString();
                    this.title2 = in.readString();
                    this.titlecolor = in.readString();
                    this.carno = in.readString();
                    this.carmodel = in.readString();
                    this.cartype = in.readString();
                    this.depcityname = in.readString();
                    this.checkindate = in.readString();
                    this.checkoutdate = in.readString();
                    this.hotelname = in.readString();
                    this.night = in.readString();
                    this.roomtype = in.readString();
                    this.bedtype = in.readString();
                    this.iconurl = in.readString();
                    // Replaces the empty default list; a list written as null comes back null, and
                    // each element is rebuilt through TripListBean.ActionsBean.CREATOR.
                    this.actions = in.createTypedArrayList(ActionsBean.CREATOR);
                    this.flightdate = in.readString();
                    this.flightno = in.readString();
                    this.depdate = in.readString();
                    this.trainno = in.readString();
                    this.category = in.readString();
                    this.breakfast = in.readString();
                    this.tripkey = in.readString();
                    this.detailurl = in.readString();
                    this.url = in.readString();
                    this.deptimedisplay = in.readString();
                    this.arrtimedisplay = in.readString();
                    // Each element is rebuilt through StatusLstBean.CREATOR; as with actions, a
                    // null list written by the sender stays null here.
                    this.substatuslist = in.createTypedArrayList(StatusLstBean.CREATOR);
                    this.countdown = in.readString();
                    this.countdowncolor = in.readString();
                    this.subTitleInfo = in.readString();
                }

                /**
                 * Used directly by TripDataBean when it reads its typed list of rows.
                 */
                public static final Creator<TripListBean> CREATOR = new Creator<TripListBean>() {
                    @Override
                    public TripListBean createFromParcel(Parcel source) {
                        return new TripListBean(source);
                    }

                    @Override
                    public TripListBean[] newArray(int size) {
                        return new TripListBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Must stay a mirror of the parcel constructor. The two lists sit in the middle of
                 * the string sequence, after iconurl and after arrtimedisplay, rather than at the
                 * end, so inserting a field means changing both methods at the same position.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.triptype);
                    dest.writeString(this.depname);
                    dest.writeString(this.arrname);
                    dest.writeString(this.depcolor);
                    dest.writeString(this.arrcolor);
                    dest.writeString(this.depzone);
                    dest.writeString(this.arrzone);
                    dest.writeString(this.deptimeplan);
                    dest.writeString(this.arrtimeplan);
                    dest.writeString(this.deptime);
                    dest.writeString(this.arrtime);
                    dest.writeString(this.depterm);
                    dest.writeString(this.arrterm);
                    dest.writeString(this.depcode);
                    dest.writeString(this.arrcode);
                    dest.writeString(this.no);
                    dest.writeString(this.date);
                    dest.writeString(this.status);
                    dest.writeString(this.statuscolor);
                    dest.writeString(this.traintype);
                    dest.writeString(this.title);
                    dest.writeString(this.title2);
                    dest.writeString(this.titlecolor);
                    dest.writeString(this.carno);
                    dest.writeString(this.carmodel);
                    dest.writeString(this.cartype);
                    dest.writeString(this.depcityname);
                    dest.writeString(this.checkindate);
                    dest.writeString(this.checkoutdate);
                    dest.writeString(this.hotelname);
                    dest.writeString(this.night);
                    dest.writeString(this.roomtype);
                    dest.writeString(this.bedtype);
                    dest.writeString(this.iconurl);
                    // Writes a count then each button's own writeToParcel output, without class
                    // names; a null list is written as count -1.
                    dest.writeTypedList(this.actions);
                    dest.writeString(this.flightdate);
                    dest.writeString(this.flightno);
                    dest.writeString(this.depdate);
                    dest.writeString(this.trainno);
                    dest.writeString(this.category);
                    dest.writeString(this.breakfast);
                    dest.writeString(this.tripkey);
                    dest.writeString(this.detailurl);
                    dest.writeString(this.url);
                    dest.writeString(this.deptimedisplay);
                    dest.writeString(this.arrtimedisplay);
                    dest.writeTypedList(this.substatuslist);
                    dest.writeString(this.countdown);
                    dest.writeString(this.countdowncolor);
                    // Last value in the row's parcel data; new fields appended after it on both
                    // sides keep the existing order intact.
                    dest.writeString(this.subTitleInfo);
                }
            }
        }

        /**
         * One order row, carrying its own type string, payment flags, nested strokes, passengers,
         * extra data and action buttons. Its getItemType maps the type string onto the order
         * constants 37 to 40, separate from the trip constants, so an order row and a trip row
         * never report the same type.
         */
        public static class OrderListBean implements Parcelable, MultiItemEntity {

            private String type;
            private String phoneid;
            private String orderId;
            private String orgCode;
            private String orgName;
            private String orgCityName;
            private String dstCode;
            private String dstName;
            private String dstCityName;
            private String startTime;
            private String endTime;
            private String totalPrice;
            private String orderStatus;
            /**
             * Plain boolean, false by default; Parcel has no direct boolean write here, so it
             * travels as one byte, 1 for true and 0 for false.
             */
            private boolean pay;
            private String payFlag;
            private String payExpireTime;
            private String createTime;
            private String payurl;
            /**
             * Same byte encoding as pay, and false until set.
             */
            private boolean end;
            /**
             * Can be null in the field, but getJourneytype never returns null.
             */
            private String journeytype;
            /**
             * Nested bean written with writeParcelable, so it may be null and is rebuilt through
             * the MoreDataBean class loader.
             */
            private MoreDataBean moreData;
            private String icon;
            private String detailurl;
            private String subTitleInfo;
            /**
             * Each stroke is a StrokesBean; no default list is assigned, so this may be null.
             */
            private List<StrokesBean> strokes;
            /**
             * Holds PaxsBeanX objects, not the PaxsBean type used inside StrokesBean; the two
             * classes have the same fields but are not assignable to each other.
             */
            private List<PaxsBeanX> paxs;
            /**
             * Inside OrderListBean the name ActionsBean resolves to OrderListBean.ActionsBean, so
             * this list cannot hold the buttons of a TripListBean even though the two button
             * classes look alike.
             */
            private List<ActionsBean> actions;

            public String getSubTitleInfo() {
                return subTitleInfo;
            }

            public void setSubTitleInfo(String subTitleInfo) {
                this.subTitleInfo = subTitleInfo;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getPhoneid() {
                return phoneid;
            }

            public void setPhoneid(String phoneid) {
                this.phoneid = phoneid;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrgCode() {
                return orgCode;
            }

            public void setOrgCode(String orgCode) {
                this.orgCode = orgCode;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getOrgCityName() {
                return orgCityName;
            }

            public void setOrgCityName(String orgCityName) {
                this.orgCityName = orgCityName;
            }

            public String getDstCode() {
                return dstCode;
            }

            public void setDstCode(String dstCode) {
                this.dstCode = dstCode;
            }

            public String getDstName() {
                return dstName;
            }

            public void setDstName(String dstName) {
                this.dstName = dstName;
            }

            public String getDstCityName() {
                return dstCityName;
            }

            public void setDstCityName(String dstCityName) {
                this.dstCityName = dstCityName;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            /**
             * Named getPay rather than isPay; the value is the raw field, false by default.
             */
            public boolean getPay() {
                return pay;
            }

            public void setPay(boolean pay) {
                this.pay = pay;
            }

            public String getPayFlag() {
                return payFlag;
            }

            public void setPayFlag(String payFlag) {
                this.payFlag = payFlag;
            }

            public String getPayExpireTime() {
                return payExpireTime;
            }

            public void setPayExpireTime(String payExpireTime) {
                this.payExpireTime = payExpireTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getPayurl() {
                return payurl;
            }

            public void setPayurl(String payurl) {
                this.payurl = payurl;
            }

            public boolean getEnd() {
                return end;
            }

            public void setEnd(boolean end) {
                this.end = end;
            }

            /**
             * Replaces a null field with "" and stores it, so the first call changes the bean's
             * state. For example, a bean with no journeytype returns "" here, and from then on
             * writeToParcel writes "" instead of null; a bean never asked keeps null in the
             * parcel.
             */
            public String getJourneytype() {
                if (journeytype == null) {
                    journeytype = "";
                }
                return journeytype;
            }

            /**
             * Accepts null; the next call to getJourneytype will turn it into "" again.
             */
            public void setJourneytype(String journeytype) {
                this.journeytype = journeytype;
            }

            public MoreDataBean getMoreData() {
                return moreData;
            }

            public void setMoreData(MoreDataBean moreData) {
                this.moreData = moreData;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getDetailurl() {
                return detailurl;
            }

            public void setDetailurl(String detailurl) {
                this.detailurl = detailurl;
            }

            public List<StrokesBean> getStrokes() {
                return strokes;
            }

            public void setStrokes(List<StrokesBean> strokes) {
                this.strokes = strokes;
            }

            public List<PaxsBeanX> getPaxs() {
                return paxs;
            }

            public void setPaxs(List<PaxsBeanX> paxs) {
                this.paxs = paxs;
            }

            public List<ActionsBean> getActions() {
                return actions;
            }

            public void setActions(List<ActionsBean> actions) {
                this.actions = actions;
            }

            /**
             * Same mapping rule as TripListBean.getItemType, but on type and onto the order
             * constants. For example, "hotel" gives TYPE_HOTEL_ORDER (40), "ticket" gives
             * TYPE_FLIGHT_ORDER (37) like "flight", and null, "" or an unknown string such as
             * "bus" gives -999.
             */
            @Override
            public int getItemType() {
                // Guards the switch against null, which would otherwise throw
                // NullPointerException, and also turns "" into -999.
                if (TextUtils.isEmpty(type)) {
                    return -999;
                }

                switch (type) {
                    case "flight":
                    // "ticket" shares the flight order type through fall-through, mirroring the
                    // trip mapping.
                    case "ticket":
                        return TYPE_FLIGHT_ORDER;
                    case "train":
                        return TYPE_TRAIN_ORDER;
                    case "car":
                        return TYPE_CAR_ORDER;
                    case "hotel":
                        return TYPE_HOTEL_ORDER;
                    default:
                        return -999;
                }
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the fields in an order that differs from their declaration order: icon
             * follows strokes and paxs, and detailurl and subTitleInfo come last. The parcel
             * constructor must follow this written order exactly.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.type);
                dest.writeString(this.phoneid);
                dest.writeString(this.orderId);
                dest.writeString(this.orgCode);
                dest.writeString(this.orgName);
                dest.writeString(this.orgCityName);
                dest.writeString(this.dstCode);
                dest.writeString(this.dstName);
                dest.writeString(this.dstCityName);
                dest.writeString(this.startTime);
                dest.writeString(this.endTime);
                dest.writeString(this.totalPrice);
                dest.writeString(this.orderStatus);
                // Encodes the boolean as a single byte, 1 or 0; the constructor decodes it with
                // readByte() != 0.
                dest.writeByte(this.pay ? (byte) 1 : (byte) 0);
                dest.writeString(this.payFlag);
                dest.writeString(this.payExpireTime);
                dest.writeString(this.createTime);
                dest.writeString(this.payurl);
                dest.writeByte(this.end ? (byte) 1 : (byte) 0);
                // Writes the field, not getJourneytype, so a value never read through the getter
                // is written as null.
                dest.writeString(this.journeytype);
                // Writes a null marker when moreData is null, otherwise the class name and the
                // bean's own fields.
                dest.writeParcelable(this.moreData, flags);
                // Typed list with no class names; a null list is written as count -1 and read back
                // as null.
                dest.writeTypedList(this.strokes);
                dest.writeTypedList(this.paxs);
                dest.writeString(this.icon);
                // Each button is written through OrderListBean.ActionsBean.writeToParcel, matching
                // the CREATOR used when reading.
                dest.writeTypedList(this.actions);
                dest.writeString(this.detailurl);
                dest.writeString(this.subTitleInfo);
            }

            public OrderListBean() {
            }

            /**
             * Mirrors writeToParcel field by field. The two byte reads sit between string reads,
             * so a missing or extra string read before them would make the byte be read from
             * string data and shift everything after it.
             */
            protected OrderListBean(Parcel in) {
                this.type = in.readString();
                this.phoneid = in.readString();
                this.orderId = in.readString();
                this.orgCode = in.readString();
                this.orgName = in.readString();
                this.orgCityName = in.readString();
                this.dstCode = in.readString();
                this.dstName = in.readString();
                this.dstCityName = in.readString();
                this.startTime = in.readString();
                this.endTime = in.readString();
                this.totalPrice = in.readString();
                this.orderStatus = in.readString();
                // Any non-zero byte reads as true, so a sender writing 1 and one writing another
                // non-zero value give the same result.
                this.pay = in.readByte() != 0;
                this.payFlag = in.readString();
                this.payExpireTime = in.readString();
                this.createTime = in.readString();
                this.payurl = in.readString();
                this.end = in.readByte() != 0;
                this.journeytype = in.readString();
                // Resolves the stored class name through MoreDataBean's class loader; returns null
                // when null was written.
                this.moreData = in.readParcelable(MoreDataBean.class.getClassLoader());
                this.strokes = in.createTypedArrayList(StrokesBean.CREATOR);
                // Rebuilds passengers as PaxsBeanX through its own CREATOR, matching the typed
                // list written for paxs.
                this.paxs = in.createTypedArrayList(PaxsBeanX.CREATOR);
                this.icon = in.readString();
                this.actions = in.createTypedArrayList(ActionsBean.CREATOR);
                this.detailurl = in.readString();
                this.subTitleInfo = in.readString();
            }

            public static final Creator<OrderListBean> CREATOR = new Creator<OrderListBean>() {
                @Override
                public OrderListBean createFromParcel(Parcel source) {
                    return new OrderListBean(source);
                }

                @Override
                public OrderListBean[] newArray(int size) {
                    return new OrderListBean[size];
                }
            };

            /**
             * Wrapper holding a single string, asString, that travels with an order; null is
             * allowed both for the wrapper and for the string.
             */
            public static class MoreDataBean implements Parcelable {
                /**
                 * asString :
                 */

                private String asString;

                public String getAsString() {
                    return asString;
                }

                public void setAsString(String asString) {
                    this.asString = asString;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Only one value is written, so the read side has no ordering to keep beyond
                 * reading a single string.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.asString);
                }

                public MoreDataBean() {
                }

                protected MoreDataBean(Parcel in) {
                    this.asString = in.readString();
                }

                public static final Creator<MoreDataBean> CREATOR = new Creator<MoreDataBean>() {
                    @Override
                    public MoreDataBean createFromParcel(Parcel source) {
                        return new MoreDataBean(source);
                    }

                    @Override
                    public MoreDataBean[] newArray(int size) {
                        return new MoreDataBean[size];
                    }
                };
            }

            /**
             * One leg of an order, with its own identifiers, endpoints, times, a nested
             * ExtdataBean and a passenger list. Unlike the other lists in this file, its passenger
             * list is parcelled with writeList and readList rather than the typed-list calls.
             */
            public static class StrokesBean implements Parcelable {

                private String strokeId;
                private String orderId;
                private String type;
                private String detailurl;
                private String payurl;
                private String no;
                private String date;
                private String orgCode;
                private String orgName;
                private String orgCityName;
                private String dstCode;
                private String dstName;
                private String dstCityName;
                private String startTime;
                private String endTime;
                private String remark;
                /**
                 * Written with writeParcelable, so it may be null and is rebuilt through
                 * ExtdataBean's class loader.
                 */
                private ExtdataBean extdata;
                private String status;
                private String distance;
                private String flyEnd;
                private String flightKey;
                /**
                 * Holds PaxsBean, whose extra data is ExtdataBeanX; these are separate from the
                 * PaxsBeanX and ExtdataBeanXX used at order level.
                 */
                private List<PaxsBean> paxs;

                public String getStrokeId() {
                    return strokeId;
                }

                public void setStrokeId(String strokeId) {
                    this.strokeId = strokeId;
                }

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getDetailurl() {
                    return detailurl;
                }

                public void setDetailurl(String detailurl) {
                    this.detailurl = detailurl;
                }

                public String getPayurl() {
                    return payurl;
                }

                public void setPayurl(String payurl) {
                    this.payurl = payurl;
                }

                public String getNo() {
                    return no;
                }

                public void setNo(String no) {
                    this.no = no;
                }

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getOrgCode() {
                    return orgCode;
                }

                public void setOrgCode(String orgCode) {
                    this.orgCode = orgCode;
                }

                public String getOrgName() {
                    return orgName;
                }

                public void setOrgName(String orgName) {
                    this.orgName = orgName;
                }

                public String getOrgCityName() {
                    return orgCityName;
                }

                public void setOrgCityName(String orgCityName) {
                    this.orgCityName = orgCityName;
                }

                public String getDstCode() {
                    return dstCode;
                }

                public void setDstCode(String dstCode) {
                    this.dstCode = dstCode;
                }

                public String getDstName() {
                    return dstName;
                }

                public void setDstName(String dstName) {
                    this.dstName = dstName;
                }

                public String getDstCityName() {
                    return dstCityName;
                }

                public void setDstCityName(String dstCityName) {
                    this.dstCityName = dstCityName;
                }

                public String getStartTime() {
                    return startTime;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
                }

                public String getEndTime() {
                    return endTime;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public ExtdataBean getExtdata() {
                    return extdata;
                }

                public void setExtdata(ExtdataBean extdata) {
                    this.extdata = extdata;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getDistance() {
                    return distance;
                }

                public void setDistance(String distance) {
                    this.distance = distance;
                }

                public String getFlyEnd() {
                    return flyEnd;
                }

                public void setFlyEnd(String flyEnd) {
                    this.flyEnd = flyEnd;
                }

                public String getFlightKey() {
                    return flightKey;
                }

                public void setFlightKey(String flightKey) {
                    this.flightKey = flightKey;
                }

                public List<PaxsBean> getPaxs() {
                    return paxs;
                }

                public void setPaxs(List<PaxsBean> paxs) {
                    this.paxs = paxs;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes every field in declaration order, ending with the passenger list; the
                 * parcel constructor follows the same order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.strokeId);
                    dest.writeString(this.orderId);
                    dest.writeString(this.type);
                    dest.writeString(this.detailurl);
                    dest.writeString(this.payurl);
                    dest.writeString(this.no);
                    dest.writeString(this.date);
                    dest.writeString(this.orgCode);
                    dest.writeString(this.orgName);
                    dest.writeString(this.orgCityName);
                    dest.writeString(this.dstCode);
                    dest.writeString(this.dstName);
                    dest.writeString(this.dstCityName);
                    dest.writeString(this.startTime);
                    dest.writeString(this.endTime);
                    dest.writeString(this.remark);
                    dest.writeParcelable(this.extdata, flags);
                    dest.writeString(this.status);
                    dest.writeString(this.distance);
                    dest.writeString(this.flyEnd);
                    dest.writeString(this.flightKey);
                    // writeList writes a count and then each element through writeValue, which
                    // tags it and stores its class name, so the reader needs a class loader that
                    // can find PaxsBean. A null list is written as count -1.
                    dest.writeList(this.paxs);
                }

                public StrokesBean() {
                }

                /**
                 * Reads the fields in the same order as writeToParcel; only the last step differs
                 * in style, because the list is filled into an object created here.
                 */
                protected StrokesBean(Parcel in) {
                    this.strokeId = in.readString();
                    this.orderId = in.readString();
                    this.type = in.readString();
                    this.detailurl = in.readString();
                    this.payurl = in.readString();
                    this.no = in.readString();
                    this.date = in.readString();
                    this.orgCode = in.readString();
                    this.orgName = in.readString();
                    this.orgCityName = in.readString();
                    this.dstCode = in.readString();
                    this.dstName = in.readString();
                    this.dstCityName = in.readString();
                    this.startTime = in.readString();
                    this.endTime = in.readString();
                    this.remark = in.readString();
                    this.extdata = in.readParcelable(ExtdataBean.class.getClassLoader());
                    this.status = in.readString();
                    this.distance = in.readString();
                    this.flyEnd = in.readString();
                    this.flightKey = in.readString();
                    // Allocating the list before readList means paxs is never null after
                    // unparcelling: readList only adds elements, so a list written as null comes
                    // back as an empty list, unlike the typed lists in this file.
                    this.paxs = new ArrayList<PaxsBean>();
                    // The PaxsBean class loader resolves the class names written by writeList for
                    // each element.
                    in.readList(this.paxs, PaxsBean.class.getClassLoader());
                }

                public static final Parcelable.Creator<StrokesBean> CREATOR = new Parcelable.Creator<StrokesBean>() {
                    @Override
                    public StrokesBean createFromParcel(Parcel source) {
                        return new StrokesBean(source);
                    }

                    @Override
                    public StrokesBean[] newArray(int size) {
                        return new StrokesBean[size];
                    }
                };

                /**
                 * Extra per-stroke details, all kept as strings without parsing or validation. It
                 * is parcelled as a nested object of StrokesBean, so it may be null there.
                 */
                public static class ExtdataBean implements Parcelable {
                    /**
                     * strokePrice :
                     * stopNum :
                     * bedType :
                     * breakfast :
                     * roomNum :
                     * hotelPhone :
                     * arrTer :
                     * shno :
                     * depTer :
                     * shairc :
                     * boradTime :
                     * carModel :
                     * carPurpose :
                     * carFlyno :
                     * carType :
                     * safeCall :
                     * safeCallSid :
                     */

                    private String strokePrice;
                    private String stopNum;
                    private String bedType;
                    private String breakfast;
                    private String roomNum;
                    private String hotelPhone;
                    private String arrTer;
                    private String shno;
                    private String depTer;
                    private String shairc;
                    /**
                     * The name boradTime is used as it stands; renaming it would change the getter
                     * and setter names and any mapping that relies on them.
                     */
                    private String boradTime;
                    private String carModel;
                    private String carPurpose;
                    private String carFlyno;
                    private String carType;
                    private String safeCall;
                    private String safeCallSid;

                    public String getStrokePrice() {
                        return strokePrice;
                    }

                    public void setStrokePrice(String strokePrice) {
                        this.strokePrice = strokePrice;
                    }

                    public String getStopNum() {
                        return stopNum;
                    }

                    public void setStopNum(String stopNum) {
                        this.stopNum = stopNum;
                    }

                    public String getBedType() {
                        return bedType;
                    }

                    public void setBedType(String bedType) {
                        this.bedType = bedType;
                    }

                    public String getBreakfast() {
                        return breakfast;
                    }

                    public void setBreakfast(String breakfast) {
                        this.breakfast = breakfast;
                    }

                    public String getRoomNum() {
                        return roomNum;
                    }

                    public void setRoomNum(String roomNum) {
                        this.roomNum = roomNum;
                    }

                    public String getHotelPhone() {
                        return hotelPhone;
                    }

                    public void setHotelPhone(String hotelPhone) {
                        this.hotelPhone = hotelPhone;
                    }

                    public String getArrTer() {
                        return arrTer;
                    }

                    public void setArrTer(String arrTer) {
                        this.arrTer = arrTer;
                    }

                    public String getShno() {
                        return shno;
                    }

                    public void setShno(String shno) {
                        this.shno = shno;
                    }

                    public String getDepTer() {
                        return depTer;
                    }

                    public void setDepTer(String depTer) {
                        this.depTer = depTer;
                    }

                    public String getShairc() {
                        return shairc;
                    }

                    public void setShairc(String shairc) {
                        this.shairc = shairc;
                    }

                    public String getBoradTime() {
                        return boradTime;
                    }

                    public void setBoradTime(String boradTime) {
                        this.boradTime = boradTime;
                    }

                    public String getCarModel() {
                        return carModel;
                    }

                    public void setCarModel(String carModel) {
                        this.carModel = carModel;
                    }

                    public String getCarPurpose() {
                        return carPurpose;
                    }

                    public void setCarPurpose(String carPurpose) {
                        this.carPurpose = carPurpose;
                    }

                    public String getCarFlyno() {
                        return carFlyno;
                    }

                    public void setCarFlyno(String carFlyno) {
                        this.carFlyno = carFlyno;
                    }

                    public String getCarType() {
                        return carType;
                    }

                    public void setCarType(String carType) {
                        this.carType = carType;
                    }

                    public String getSafeCall() {
                        return safeCall;
                    }

                    public void setSafeCall(String safeCall) {
                        this.safeCall = safeCall;
                    }

                    public String getSafeCallSid() {
                        return safeCallSid;
                    }

                    public void setSafeCallSid(String safeCallSid) {
                        this.safeCallSid = safeCallSid;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Writes the fields in declaration order; the parcel constructor reads them in
                     * the same order, and because all of them are strings, a mismatch would shift
                     * values into the wrong fields without any error.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.strokePrice);
                        dest.writeString(this.stopNum);
                        dest.writeString(this.bedType);
                        dest.writeString(this.breakfast);
                        dest.writeString(this.roomNum);
                        dest.writeString(this.hotelPhone);
                        dest.writeString(this.arrTer);
                        dest.writeString(this.shno);
                        dest.writeString(this.depTer);
                        dest.writeString(this.shairc);
                        dest.writeString(this.boradTime);
                        dest.writeString(this.carModel);
                        dest.writeString(this.carPurpose);
                        dest.writeString(this.carFlyno);
                        dest.writeString(this.carType);
                        dest.writeString(this.safeCall);
                        dest.writeString(this.safeCallSid);
                    }

                    public ExtdataBean() {
                    }

                    protected ExtdataBean(Parcel in) {
                        this.strokePrice = in.readString();
                        this.stopNum = in.readString();
                        this.bedType = in.readString();
                        this.breakfast = in.readString();
                        this.roomNum = in.readString();
                        this.hotelPhone = in.readString();
                        this.arrTer = in.readString();
                        this.shno = in.readString();
                        this.depTer = in.readString();
                        this.shairc = in.readString();
                        this.boradTime = in.readString();
                        this.carModel = in.readString();
                        this.carPurpose = in.readString();
                        this.carFlyno = in.readString();
                        this.carType = in.readString();
                        this.safeCall = in.readString();
                        this.safeCallSid = in.readString();
                    }

                    public static final Parcelable.Creator<ExtdataBean> CREATOR = new Parcelable.Creator<ExtdataBean>() {
                        @Override
                        public ExtdataBean createFromParcel(Parcel source) {
                            return new ExtdataBean(source);
                        }

                        @Override
                        public ExtdataBean[] newArray(int size) {
                            return new ExtdataBean[size];
                        }
                    };
                }

                /**
                 * One passenger of a stroke, with identity, seat, price, remark, status and a
                 * nested ExtdataBeanX. Its fields and parcel layout match PaxsBeanX, but it is a
                 * separate class and only this one fits StrokesBean.paxs.
                 */
                public static class PaxsBean implements Parcelable {

                    private String passid;
                    private String name;
                    private String idtype;
                    private String idcard;
                    private String type;
                    private String phone;
                    private String siteType;
                    private String siteNo;
                    private String price;
                    private String remark;
                    /**
                     * Parcelled with writeParcelable between remark and status; may be null.
                     */
                    private ExtdataBeanX extdata;
                    private String status;

                    public String getPassid() {
                        return passid;
                    }

                    public void setPassid(String passid) {
                        this.passid = passid;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getIdtype() {
                        return idtype;
                    }

                    public void setIdtype(String idtype) {
                        this.idtype = idtype;
                    }

                    public String getIdcard() {
                        return idcard;
                    }

                    public void setIdcard(String idcard) {
                        this.idcard = idcard;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getPhone() {
                        return phone;
                    }

                    public void setPhone(String phone) {
                        this.phone = phone;
                    }

                    public String getSiteType() {
                        return siteType;
                    }

                    public void setSiteType(String siteType) {
                        this.siteType = siteType;
                    }

                    public String getSiteNo() {
                        return siteNo;
                    }

                    public void setSiteNo(String siteNo) {
                        this.siteNo = siteNo;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public String getRemark() {
                        return remark;
                    }

                    public void setRemark(String remark) {
                        this.remark = remark;
                    }

                    public ExtdataBeanX getExtdata() {
                        return extdata;
                    }

                    public void setExtdata(ExtdataBeanX extdata) {
                        this.extdata = extdata;
                    }

                    public String getStatus() {
                        return status;
                    }

                    public void setStatus(String status) {
                        this.status = status;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Ten strings, then the nested extdata, then status; the constructor keeps
                     * exactly this layout.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.passid);
                        dest.writeString(this.name);
                        dest.writeString(this.idtype);
                        dest.writeString(this.idcard);
                        dest.writeString(this.type);
                        dest.writeString(this.phone);
                        dest.writeString(this.siteType);
                        dest.writeString(this.siteNo);
                        dest.writeString(this.price);
                        dest.writeString(this.remark);
                        dest.writeParcelable(this.extdata, flags);
                        dest.writeString(this.status);
                    }

                    public PaxsBean() {
                    }

                    /**
                     * Mirrors writeToParcel; extdata is read with ExtdataBeanX's class loader
                     * between remark and status.
                     */
                    protected PaxsBean(Parcel in) {
                        this.passid = in.readString();
                        this.name = in.readString();
                        this.idtype = in.readString();
                        this.idcard = in.readString();
                        this.type = in.readString();
                        this.phone = in.readString();
                        this.siteType = in.readString();
                        this.siteNo = in.readString();
                        this.price = in.readString();
                        this.remark = in.readString();
                        this.extdata = in.readParcelable(ExtdataBeanX.class.getClassLoader());
                        this.status = in.readString();
                    }

                    /**
                     * Also used by Parcel.readList through the class name stored for each element
                     * of StrokesBean.paxs.
                     */
                    public static final Parcelable.Creator<PaxsBean> CREATOR = new Parcelable.Creator<PaxsBean>() {
                        @Override
                        public PaxsBean createFromParcel(Parcel source) {
                            return new PaxsBean(source);
                        }

                        @Override
                        public PaxsBean[] newArray(int size) {
                            return new PaxsBean[size];
                        }
                    };

                    /**
                     * Single-field wrapper holding boxNo for a stroke passenger; same shape as
                     * ExtdataBeanXX but a distinct type.
                     */
                    public static class ExtdataBeanX implements Parcelable {
                        /**
                         * boxNo :
                         */

                        private String boxNo;

                        public String getBoxNo() {
                            return boxNo;
                        }

                        public void setBoxNo(String boxNo) {
                            this.boxNo = boxNo;
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            dest.writeString(this.boxNo);
                        }

                        public ExtdataBeanX() {
                        }

                        protected ExtdataBeanX(Parcel in) {
                            this.boxNo = in.readString();
                        }

                        public static final Parcelable.Creator<ExtdataBeanX> CREATOR = new Parcelable.Creator<ExtdataBeanX>() {
                            @Override
                            public ExtdataBeanX createFromParcel(Parcel source) {
                                return new ExtdataBeanX(source);
                            }

                            @Override
                            public ExtdataBeanX[] newArray(int size) {
                                return new ExtdataBeanX[size];
                            }
                        };
                    }
                }
            }

            /**
             * Order-level passenger, with the same fields and parcel layout as PaxsBean but its
             * own nested ExtdataBeanXX. OrderListBean.paxs holds only this type, and it is read
             * back through this class's CREATOR as a typed list.
             */
            public static class PaxsBeanX implements Parcelable {

                private String passid;
                private String name;
                private String idtype;
                private String idcard;
                private String type;
                private String phone;
                private String siteType;
                private String siteNo;
                private String price;
                private String remark;
                /**
                 * Parcelled with writeParcelable and rebuilt through ExtdataBeanXX's class loader;
                 * may be null.
                 */
                private ExtdataBeanXX extdata;
                private String status;

                public String getPassid() {
                    return passid;
                }

                public void setPassid(String passid) {
                    this.passid = passid;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getIdtype() {
                    return idtype;
                }

                public void setIdtype(String idtype) {
                    this.idtype = idtype;
                }

                public String getIdcard() {
                    return idcard;
                }

                public void setIdcard(String idcard) {
                    this.idcard = idcard;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public String getSiteType() {
                    return siteType;
                }

                public void setSiteType(String siteType) {
                    this.siteType = siteType;
                }

                public String getSiteNo() {
                    return siteNo;
                }

                public void setSiteNo(String siteNo) {
                    this.siteNo = siteNo;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public ExtdataBeanXX getExtdata() {
                    return extdata;
                }

                public void setExtdata(ExtdataBeanXX extdata) {
                    this.extdata = extdata;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Same order as PaxsBean.writeToParcel: ten strings, extdata, then status; the
                 * constructor below must follow it.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.passid);
                    dest.writeString(this.name);
                    dest.writeString(this.idtype);
                    dest.writeString(this.idcard);
                    dest.writeString(this.type);
                    dest.writeString(this.phone);
                    dest.writeString(this.siteType);
                    dest.writeString(this.siteNo);
                    dest.writeString(this.price);
                    dest.writeString(this.remark);
                    dest.writeParcelable(this.extdata, flags);
                    dest.writeString(this.status);
                }

                public PaxsBeanX() {
                }

                /**
                 * Reads the fields back in write order; extdata is read with ExtdataBeanXX's class
                 * loader.
                 */
                protected PaxsBeanX(Parcel in) {
                    this.passid = in.readString();
                    this.name = in.readString();
                    this.idtype = in.readString();
                    this.idcard = in.readString();
                    this.type = in.readString();
                    this.phone = in.readString();
                    this.siteType = in.readString();
                    this.siteNo = in.readString();
                    this.price = in.readString();
                    this.remark = in.readString();
                    this.extdata = in.readParcelable(ExtdataBeanXX.class.getClassLoader());
                    this.status = in.readString();
                }

                public static final Parcelable.Creator<PaxsBeanX> CREATOR = new Parcelable.Creator<PaxsBeanX>() {
                    @Override
                    public PaxsBeanX createFromParcel(Parcel source) {
                        return new PaxsBeanX(source);
                    }

                    @Override
                    public PaxsBeanX[] newArray(int size) {
                        return new PaxsBeanX[size];
                    }
                };

                /**
                 * Single-field wrapper holding boxNo for an order-level passenger; not
                 * interchangeable with ExtdataBeanX despite the identical field.
                 */
                public static class ExtdataBeanXX implements Parcelable {
                    /**
                     * boxNo :
                     */

                    private String boxNo;

                    public String getBoxNo() {
                        return boxNo;
                    }

                    public void setBoxNo(String boxNo) {
                        this.boxNo = boxNo;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.boxNo);
                    }

                    public ExtdataBeanXX() {
                    }

                    protected ExtdataBeanXX(Parcel in) {
                        this.boxNo = in.readString();
                    }

                    public static final Parcelable.Creator<ExtdataBeanXX> CREATOR = new Parcelable.Creator<ExtdataBeanXX>() {
                        @Override
                        public ExtdataBeanXX createFromParcel(Parcel source) {
                            return new ExtdataBeanXX(source);
                        }

                        @Override
                        public ExtdataBeanXX[] newArray(int size) {
                            return new ExtdataBeanXX[size];
                        }
                    };
                }
            }

            /**
             * Action button of an order, with the same fields, fixed callback values and parcel
             * layout as TripListBean.ActionsBean but declared as a separate class. Code that moves
             * buttons between trips and orders must copy btn and url, because the two types cannot
             * be assigned to each other.
             */
            public static class ActionsBean implements ActionView.ActionCallback,Parcelable {

                private String btn;
                private String url;

                /**
                 * Always null; no field backs it, so it is neither stored nor parcelled.
                 */
                @Override
                public String getImgurl() {
                    return null;
                }

                /**
                 * Always false, with no backing field.
                 */
                @Override
                public boolean getCheck() {
                    return false;
                }

                @Override
                public String getNewicon() {
                    return null;
                }

                @Override
                public String getDotcnt() {
                    return null;
                }

                public String getBtn() {
                    return btn;
                }

                public void setBtn(String btn) {
                    this.btn = btn;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                /**
                 * Returns btn, so the button text is whatever the order data supplied, including
                 * null.
                 */
                @Override
                public String getText() {
                    return btn;
                }

                /**
                 * Empty string, never null, for every button of every order.
                 */
                @Override
                public String getTextColor() {
                    return "";
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes btn then url; the constructor reads them in that order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.btn);
                    dest.writeString(this.url);
                }

                public ActionsBean() {
                }

                protected ActionsBean(Parcel in) {
                    this.btn = in.readString();
                    this.url = in.readString();
                }

                public static final Parcelable.Creator<ActionsBean> CREATOR = new Parcelable.Creator<ActionsBean>() {
                    @Override
                    public ActionsBean createFromParcel(Parcel source) {
                        return new ActionsBean(source);
                    }

                    @Override
                    public ActionsBean[] newArray(int size) {
                        return new ActionsBean[size];
                    }
                };
            }
        }

    }


    /**
     * Returns 0, since the root holds only a bean of strings, booleans and lists.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a class name and then the DataBean contents, or a null marker when data is null;
        // the parcel constructor resolves the name through DataBean's class loader.
        dest.writeParcelable(this.data, flags);
    }

    public HpgTripOrderData() {
    }

    /**
     * Rebuilds the whole tree in one call: DataBean reads its trip block and order list, and each
     * of those reads its own nested beans in turn.
     */
    protected HpgTripOrderData(Parcel in) {
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Entry point used when this object is read from a Parcel, for example by readParcelable on a
     * Bundle or Intent extra holding it.
     */
    public static final Parcelable.Creator<HpgTripOrderData> CREATOR = new Parcelable.Creator<HpgTripOrderData>() {
        @Override
        public HpgTripOrderData createFromParcel(Parcel source) {
            return new HpgTripOrderData(source);
        }

        @Override
        public HpgTripOrderData[] newArray(int size) {
            return new HpgTripOrderData[size];
        }
    };


    /**
     * Trip row types occupy 33 to 36 and are returned only by TripListBean.getItemType; flight and
     * ticket share 33.
     */
    public static final int TYPE_FLIGHT_TRIP = 33;
    public static final int TYPE_TRAIN_TRIP = 34;
    public static final int TYPE_CAR_TRIP = 35;
    public static final int TYPE_HOTEL_TRIP = 36;
    /**
     * Order row types occupy 37 to 40 and are returned only by OrderListBean.getItemType; they
     * continue the numbering after the trip types so the two ranges never overlap.
     */
    public static final int TYPE_FLIGHT_ORDER = 37;
    public static final int TYPE_TRAIN_ORDER = 38;
    public static final int TYPE_CAR_ORDER = 39;
    public static final int TYPE_HOTEL_ORDER = 40;
    /**
     * Set to 41, just past both ranges, so it cannot collide with a trip or order type; the
     * sentinel -999 returned for unknown strings is also outside all of these values.
     */
    public static final int TYPE_MORE_TRIP = 41;
}
