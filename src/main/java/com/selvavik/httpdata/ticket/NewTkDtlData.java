/*
 * Holds a nested tree of string-valued beans and moves it between Android components through
 * Parcel. The top-level object owns one DetailBean, a list of DetailBeans, a ShoppingCartBean, a
 * RemindBean, three lists of small beans and two city names, and DetailBean in turn owns its own
 * dep, arr, plane, trend-tip and stop beans. Each bean declared here writes its fields in
 * writeToParcel and reads them back, in the same sequence, in a protected Parcel constructor
 * reached through its static CREATOR. A nested writeParcelable or writeTypedList call therefore
 * hands control down to the child type's own write and read pair. Many getters swap a null field
 * for a default string and store it, so reading a value can change what is written later.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level holder whose ten fields are independent. No field is checked or required, so any of
 * them can be null after the default constructor or after reading a parcel that carried nulls.
 */
public class NewTkDtlData implements Parcelable {

    private String tmc;
    /**
     * A single DetailBean. It travels separately from the details list below, even though both
     * hold the same type.
     */
    private DetailBean detail;
    private ShoppingCartBean shoppingCart;
    private RemindBean remind;
    private String depCityName;
    private String arrCityName;
    /**
     * The three lists below may be null. A null list is parcelled as null, not as an empty list,
     * so a receiver sees the same null the sender had.
     */
    private List<BannerBean> banner;
    private List<TipsBean> tips;
    private List<ExtraBanner> extraBanner;
    /**
     * A list of the same DetailBean type as detail. Elements are written without class names, so
     * they are rebuilt only as DetailBean.
     */
    private List<DetailBean> details;

    public NewTkDtlData() {
    }

    /**
     * Replaces a null arrCityName with the empty string and keeps it in the field. From then on
     * writeToParcel sends "" instead of null, until a setter stores null again.
     */
    public String getArrCityName() {
        if (arrCityName == null) arrCityName = "";
        return arrCityName;
    }

    /**
     * Returns the stored list itself, which may be null. Unlike the two city-name getters, no
     * default is substituted here, so callers that iterate must check first.
     */
    public List<BannerBean> getBanner() {
        return banner;
    }

    /**
     * Same lazy default as getArrCityName. Example: with depCityName null, the first call stores
     * "" and returns it, and a later parcel carries "".
     */
    public String getDepCityName() {
        if (depCityName == null) depCityName = "";
        return depCityName;
    }

    /**
     * May return null. Nothing here creates a DetailBean on demand.
     */
    public DetailBean getDetail() {
        return detail;
    }

    public List<DetailBean> getDetails() {
        return details;
    }

    public List<ExtraBanner> getExtraBanner() {
        return extraBanner;
    }

    public RemindBean getRemind() {
        return remind;
    }

    public ShoppingCartBean getShoppingCart() {
        return shoppingCart;
    }

    public List<TipsBean> getTips() {
        return tips;
    }

    public String getTmc() {
        return tmc;
    }

    public void setArrCityName(String arrCityName) {
        this.arrCityName = arrCityName;
    }

    /**
     * Stores the caller's list reference without copying it. Later changes the caller makes to
     * that list show up here and are written on the next writeToParcel.
     */
    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public void setDepCityName(String depCityName) {
        this.depCityName = depCityName;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public void setDetails(List<DetailBean> details) {
        this.details = details;
    }

    public void setExtraBanner(List<ExtraBanner> extraBanner) {
        this.extraBanner = extraBanner;
    }

    public void setRemind(RemindBean remind) {
        this.remind = remind;
    }

    public void setShoppingCart(ShoppingCartBean shoppingCart) {
        this.shoppingCart = shoppingCart;
    }

    public void setTips(List<TipsBean> tips) {
        this.tips = tips;
    }

    public void setTmc(String tmc) {
        this.tmc = tmc;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened content carries no file descriptors. No field here holds one.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tmc);
        // writeParcelable writes the child's class name and then calls the child's own
        // writeToParcel. For null it writes only a null marker, which readParcelable turns back
        // into null.
        dest.writeParcelable(this.detail, flags);
        dest.writeParcelable(this.shoppingCart, flags);
        // writeTypedList writes the element count, or -1 for a null list, and then each element
        // through its writeToParcel with no class name. For that reason the reader must use the
        // exact element type's CREATOR.
        dest.writeTypedList(this.banner);
        dest.writeTypedList(this.tips);
        dest.writeTypedList(this.extraBanner);
        dest.writeParcelable(this.remind, flags);
        dest.writeTypedList(this.details);
        dest.writeString(this.depCityName);
        dest.writeString(this.arrCityName);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. If a field is added, its write
     * and read must sit at the same position in both methods; otherwise every later read takes
     * bytes meant for another field, for example a string read from where a list count sits.
     */
    protected NewTkDtlData(Parcel in) {
        this.tmc = in.readString();
        // DetailBean's class loader lets Parcel resolve the class name that writeParcelable stored
        // ahead of the child's data.
        this.detail = in.readParcelable(DetailBean.class.getClassLoader());
        this.shoppingCart = in.readParcelable(ShoppingCartBean.class.getClassLoader());
        // Reads the count written by writeTypedList. A count of -1 gives null, 0 gives an empty
        // ArrayList, and n gives n elements, each built by BannerBean.CREATOR.
        this.banner = in.createTypedArrayList(BannerBean.CREATOR);
        this.tips = in.createTypedArrayList(TipsBean.CREATOR);
        this.extraBanner = in.createTypedArrayList(ExtraBanner.CREATOR);
        this.remind = in.readParcelable(RemindBean.class.getClassLoader());
        this.details = in.createTypedArrayList(DetailBean.CREATOR);
        this.depCityName = in.readString();
        this.arrCityName = in.readString();
    }

    /**
     * Parcel looks up this public static field by name to rebuild instances. createFromParcel
     * simply delegates to the protected constructor, and newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<NewTkDtlData> CREATOR = new Creator<NewTkDtlData>() {
        @Override
        public NewTkDtlData createFromParcel(Parcel source) {
            return new NewTkDtlData(source);
        }

        @Override
        public NewTkDtlData[] newArray(int size) {
            return new NewTkDtlData[size];
        }
    };


    /**
     * One detail record made of flat strings plus nested dep, arr, plane and trend-tip beans and a
     * list of stop beans. The same type serves both as NewTkDtlData.detail and as each element of
     * NewTkDtlData.details.
     */
    public static class DetailBean implements Parcelable {

        private String subscribeFlag;
        private String flyNo;
        private String acCode;
        private String acName;
        private String isShare;
        private String carrierFlyNo;
        private String carrierAcName;
        private DepBean dep;
        private ArrBean arr;
        private String punctuality;
        private String duration;
        private PlaneBean plane;
        private TrendTipBean trendTip;
        private String transferTxt;
        private String airportTxt;
        private String flyTime;
        private String transferCityName;
        private String transferStopTime;
        private String depCityName;
        private String arrCityName;
        private String transferType;
        /**
         * May be null, and it survives a round trip as null because writeTypedList writes -1 for
         * it.
         */
        private List<StopInfoBean> stopInfo;

        public DetailBean() {
        }

        /**
         * Unlike getAcName just below, this getter applies no default and can return null.
         */
        public String getAcCode() {
            return acCode;
        }

        public String getAcName() {
            // Lazy default: a null acName becomes "" in the field itself, so a later parcel
            // carries "" rather than null.
            if (acName == null) acName = "";
            return acName;
        }

        public String getAirportTxt() {
            return airportTxt;
        }

        public ArrBean getArr() {
            return arr;
        }

        /**
         * Unlike the outer class's getArrCityName, this one applies no default and can return
         * null. The same holds for getDepCityName here.
         */
        public String getArrCityName() {
            return arrCityName;
        }

        public String getCarrierAcName() {
            if (carrierAcName == null) carrierAcName = "";
            return carrierAcName;
        }

        public String getCarrierFlyNo() {
            if (carrierFlyNo == null) carrierFlyNo = "";
            return carrierFlyNo;
        }

        public DepBean getDep() {
            return dep;
        }

        public String getDepCityName() {
            return depCityName;
        }

        public String getDuration() {
            if (duration == null) duration = "";
            return duration;
        }

        public String getFlyNo() {
            if (flyNo == null) flyNo = "";
            return flyNo;
        }

        public String getFlyTime() {
            if (flyTime == null) flyTime = "";
            return flyTime;
        }

        public String getIsShare() {
            if (isShare == null) isShare = "";
            return isShare;
        }

        public PlaneBean getPlane() {
            return plane;
        }

        public String getPunctuality() {
            if (punctuality == null) punctuality = "";
            return punctuality;
        }

        public List<StopInfoBean> getStopInfo() {
            return stopInfo;
        }

        public String getSubscribeFlag() {
            // After this call subscribeFlag is "" rather than null. A comparison made later
            // against null will then no longer match.
            if (subscribeFlag == null) subscribeFlag = "";
            return subscribeFlag;
        }

        /**
         * The transfer city, stop time, text and airport text getters return the raw field, null
         * included. Only getTransferType among the transfer fields applies the "" default.
         */
        public String getTransferCityName() {
            return transferCityName;
        }

        public String getTransferStopTime() {
            return transferStopTime;
        }

        public String getTransferTxt() {
            return transferTxt;
        }

        public String getTransferType() {
            if (transferType == null) transferType = "";
            return transferType;
        }

        public TrendTipBean getTrendTip() {
            return trendTip;
        }

        public void setAcCode(String acCode) {
            this.acCode = acCode;
        }

        public void setAcName(String acName) {
            this.acName = acName;
        }

        public void setAirportTxt(String airportTxt) {
            this.airportTxt = airportTxt;
        }

        public void setArr(ArrBean arr) {
            this.arr = arr;
        }

        public void setArrCityName(String arrCityName) {
            this.arrCityName = arrCityName;
        }

        public void setCarrierAcName(String carrierAcName) {
            this.carrierAcName = carrierAcName;
        }

        public void setCarrierFlyNo(String carrierFlyNo) {
            this.carrierFlyNo = carrierFlyNo;
        }

        public void setDep(DepBean dep) {
            this.dep = dep;
        }

        public void setDepCityName(String depCityName) {
            this.depCityName = depCityName;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setFlyNo(String flyNo) {
            this.flyNo = flyNo;
        }

        public void setFlyTime(String flyTime) {
            this.flyTime = flyTime;
        }

        public void setIsShare(String isShare) {
            this.isShare = isShare;
        }

        public void setPlane(PlaneBean plane) {
            this.plane = plane;
        }

        public void setPunctuality(String punctuality) {
            this.punctuality = punctuality;
        }

        public void setStopInfo(List<StopInfoBean> stopInfo) {
            this.stopInfo = stopInfo;
        }

        public void setSubscribeFlag(String subscribeFlag) {
            this.subscribeFlag = subscribeFlag;
        }

        public void setTransferCityName(String transferCityName) {
            this.transferCityName = transferCityName;
        }

        public void setTransferStopTime(String transferStopTime) {
            this.transferStopTime = transferStopTime;
        }

        public void setTransferTxt(String transferTxt) {
            this.transferTxt = transferTxt;
        }

        public void setTransferType(String transferType) {
            this.transferType = transferType;
        }

        public void setTrendTip(TrendTipBean trendTip) {
            this.trendTip = trendTip;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.subscribeFlag);
            dest.writeString(this.flyNo);
            dest.writeString(this.acCode);
            dest.writeString(this.acName);
            dest.writeString(this.isShare);
            dest.writeString(this.carrierFlyNo);
            dest.writeString(this.carrierAcName);
            // flags is passed unchanged into each nested writeParcelable, so whatever the caller
            // asked for reaches the dep, arr, plane and trend-tip beans as well.
            dest.writeParcelable(this.dep, flags);
            dest.writeParcelable(this.arr, flags);
            dest.writeString(this.punctuality);
            dest.writeString(this.duration);
            dest.writeParcelable(this.plane, flags);
            dest.writeParcelable(this.trendTip, flags);
            dest.writeTypedList(this.stopInfo);
            dest.writeString(this.transferTxt);
            dest.writeString(this.airportTxt);
            dest.writeString(this.flyTime);
            dest.writeString(this.transferCityName);
            dest.writeString(this.transferStopTime);
            dest.writeString(this.depCityName);
            dest.writeString(this.arrCityName);
            dest.writeString(this.transferType);
        }

        /**
         * Mirrors writeToParcel call for call. Moving any single read, for example the stopInfo
         * list, shifts every field read after it.
         */
        protected DetailBean(Parcel in) {
            this.subscribeFlag = in.readString();
            this.flyNo = in.readString();
            this.acCode = in.readString();
            this.acName = in.readString();
            this.isShare = in.readString();
            this.carrierFlyNo = in.readString();
            this.carrierAcName = in.readString();
            // readParcelable returns null where writeParcelable recorded a null dep, so a missing
            // dep stays missing after the round trip.
            this.dep = in.readParcelable(DepBean.class.getClassLoader());
            this.arr = in.readParcelable(ArrBean.class.getClassLoader());
            this.punctuality = in.readString();
            this.duration = in.readString();
            this.plane = in.readParcelable(PlaneBean.class.getClassLoader());
            this.trendTip = in.readParcelable(TrendTipBean.class.getClassLoader());
            this.stopInfo = in.createTypedArrayList(StopInfoBean.CREATOR);
            this.transferTxt = in.readString();
            this.airportTxt = in.readString();
            this.flyTime = in.readString();
            this.transferCityName = in.readString();
            this.transferStopTime = in.readString();
            this.depCityName = in.readString();
            this.arrCityName = in.readString();
            this.transferType = in.readString();
        }

        public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
            @Override
            public DetailBean createFromParcel(Parcel source) {
                return new DetailBean(source);
            }

            @Override
            public DetailBean[] newArray(int size) {
                return new DetailBean[size];
            }
        };

        /**
         * Ten strings describing the dep side. The field list is identical to ArrBean's, but the
         * write order and the getter defaults differ, so the two classes are not interchangeable.
         */
        public static class DepBean implements Parcelable {

            private String code;
            private String name;
            private String terminal;
            private String date;
            private String time;
            private String preTime;
            private String week;
            private String remoteBoarding;
            private String remoteBoardDesc;
            private String span;

            public DepBean() {
            }

            public String getCode() {
                return code;
            }

            public String getDate() {
                // Defaults to "". ArrBean.getDate does not, so the two date getters differ when
                // the value is null.
                if (date == null) date = "";
                return date;
            }

            public String getName() {
                if (name == null) name = "";
                return name;
            }

            public String getPreTime() {
                return preTime;
            }

            public String getRemoteBoardDesc() {
                return remoteBoardDesc;
            }

            public String getRemoteBoarding() {
                if (remoteBoarding == null) remoteBoarding = "";
                return remoteBoarding;
            }

            public String getSpan() {
                if (span == null) span = "";
                return span;
            }

            public String getTerminal() {
                return terminal;
            }

            public String getTime() {
                // A null time becomes "--" rather than "", and that value is stored. Example: with
                // time null, getTime() returns "--", the next writeToParcel writes "--", and the
                // receiver can no longer tell that the value was missing.
                if (time == null) time = "--";
                return time;
            }

            public String getWeek() {
                if (week == null) week = "";
                return week;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPreTime(String preTime) {
                this.preTime = preTime;
            }

            public void setRemoteBoardDesc(String remoteBoardDesc) {
                this.remoteBoardDesc = remoteBoardDesc;
            }

            public void setRemoteBoarding(String remoteBoarding) {
                this.remoteBoarding = remoteBoarding;
            }

            public void setSpan(String span) {
                this.span = span;
            }

            public void setTerminal(String terminal) {
                this.terminal = terminal;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.code);
                dest.writeString(this.name);
                dest.writeString(this.terminal);
                dest.writeString(this.date);
                dest.writeString(this.time);
                dest.writeString(this.preTime);
                dest.writeString(this.week);
                dest.writeString(this.remoteBoarding);
                dest.writeString(this.remoteBoardDesc);
                dest.writeString(this.span);
            }

            /**
             * Reads in the same order writeToParcel wrote, including the remoteBoarding,
             * remoteBoardDesc, span tail.
             */
            protected DepBean(Parcel in) {
                this.code = in.readString();
                this.name = in.readString();
                this.terminal = in.readString();
                this.date = in.readString();
                this.time = in.readString();
                this.preTime = in.readString();
                this.week = in.readString();
                this.remoteBoarding = in.readString();
                this.remoteBoardDesc = in.readString();
                this.span = in.readString();
            }

            public static final Creator<DepBean> CREATOR = new Creator<DepBean>() {
                @Override
                public DepBean createFromParcel(Parcel source) {
                    return new DepBean(source);
                }

                @Override
                public DepBean[] newArray(int size) {
                    return new DepBean[size];
                }
            };
        }

        /**
         * Same ten string fields as DepBean. Here getDate and getWeek return raw values, while
         * getRemoteBoardDesc defaults to "", which is the opposite of DepBean for each of these
         * three.
         */
        public static class ArrBean implements Parcelable {

            private String code;
            private String name;
            private String terminal;
            private String date;
            private String time;
            private String preTime;
            private String week;
            private String remoteBoarding;
            private String remoteBoardDesc;
            private String span;

            public ArrBean() {
            }

            public String getCode() {
                return code;
            }

            /**
             * No default: a null date is returned as null.
             */
            public String getDate() {
                return date;
            }

            public String getName() {
                if (name == null) name = "";
                return name;
            }

            public String getPreTime() {
                return preTime;
            }

            public String getRemoteBoardDesc() {
                // Defaults to "" here, whereas DepBean.getRemoteBoardDesc returns null unchanged.
                if (remoteBoardDesc == null) remoteBoardDesc = "";
                return remoteBoardDesc;
            }

            public String getRemoteBoarding() {
                if (remoteBoarding == null) remoteBoarding = "";
                return remoteBoarding;
            }

            public String getSpan() {
                if (span == null) span = "";
                return span;
            }

            public String getTerminal() {
                return terminal;
            }

            public String getTime() {
                // Same "--" default as DepBean.getTime, stored in the field and so written to any
                // later parcel.
                if (time == null) time = "--";
                return time;
            }

            public String getWeek() {
                return week;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPreTime(String preTime) {
                this.preTime = preTime;
            }

            public void setRemoteBoardDesc(String remoteBoardDesc) {
                this.remoteBoardDesc = remoteBoardDesc;
            }

            public void setRemoteBoarding(String remoteBoarding) {
                this.remoteBoarding = remoteBoarding;
            }

            public void setSpan(String span) {
                this.span = span;
            }

            public void setTerminal(String terminal) {
                this.terminal = terminal;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.code);
                dest.writeString(this.name);
                dest.writeString(this.terminal);
                dest.writeString(this.date);
                dest.writeString(this.time);
                dest.writeString(this.preTime);
                dest.writeString(this.week);
                dest.writeString(this.remoteBoarding);
                dest.writeString(this.span);
                dest.writeString(this.remoteBoardDesc);
            }

            /**
             * Reads span before remoteBoardDesc to match writeToParcel above.
             */
            protected ArrBean(Parcel in) {
                this.code = in.readString();
                this.name = in.readString();
                this.terminal = in.readString();
                this.date = in.readString();
                this.time = in.readString();
                this.preTime = in.readString();
                this.week = in.readString();
                this.remoteBoarding = in.readString();
                this.span = in.readString();
                this.remoteBoardDesc = in.readString();
            }

            public static final Creator<ArrBean> CREATOR = new Creator<ArrBean>() {
                @Override
                public ArrBean createFromParcel(Parcel source) {
                    return new ArrBean(source);
                }

                @Override
                public ArrBean[] newArray(int size) {
                    return new ArrBean[size];
                }
            };
        }

        /**
         * Twelve strings. Every getter except getMealDesc and getSnapImgUrl turns null into "" and
         * stores it.
         */
        public static class PlaneBean implements Parcelable {

            private String model;
            private String age;
            private String meal;
            private String wifi;
            private String modelFlag;
            private String cabinImgUrl;
            private String snapImgUrl;
            private String layout;
            private String wifiDesc;
            private String dynamicUrl;
            private String attendance;
            private String mealDesc;

            public PlaneBean() {
            }

            public String getAge() {
                if (age == null) age = "";
                return age;
            }

            public String getAttendance() {
                if (attendance == null) attendance = "";
                return attendance;
            }

            public String getCabinImgUrl() {
                if (cabinImgUrl == null) cabinImgUrl = "";
                return cabinImgUrl;
            }

            public String getDynamicUrl() {
                if (dynamicUrl == null) dynamicUrl = "";
                return dynamicUrl;
            }

            public String getLayout() {
                if (layout == null) layout = "";
                return layout;
            }

            public String getMeal() {
                if (meal == null) meal = "";
                return meal;
            }

            public String getMealDesc() {
                // Returns null if unset. getMeal applies a "" default but this getter does not.
                return mealDesc;
            }

            public String getModel() {
                if (model == null) model = "";
                return model;
            }

            public String getModelFlag() {
                if (modelFlag == null) modelFlag = "";
                return modelFlag;
            }

            public String getSnapImgUrl() {
                // Returns null if unset, unlike getCabinImgUrl, which defaults to "".
                return snapImgUrl;
            }

            public String getWifi() {
                if (wifi == null) wifi = "";
                return wifi;
            }

            public String getWifiDesc() {
                if (wifiDesc == null) wifiDesc = "";
                return wifiDesc;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setAttendance(String attendance) {
                this.attendance = attendance;
            }

            public void setCabinImgUrl(String cabinImgUrl) {
                this.cabinImgUrl = cabinImgUrl;
            }

            public void setDynamicUrl(String dynamicUrl) {
                this.dynamicUrl = dynamicUrl;
            }

            public void setLayout(String layout) {
                this.layout = layout;
            }

            public void setMeal(String meal) {
                this.meal = meal;
            }

            public void setMealDesc(String mealDesc) {
                this.mealDesc = mealDesc;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public void setModelFlag(String modelFlag) {
                this.modelFlag = modelFlag;
            }

            public void setSnapImgUrl(String snapImgUrl) {
                this.snapImgUrl = snapImgUrl;
            }

            public void setWifi(String wifi) {
                this.wifi = wifi;
            }

            public void setWifiDesc(String wifiDesc) {
                this.wifiDesc = wifiDesc;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.model);
                dest.writeString(this.age);
                dest.writeString(this.meal);
                dest.writeString(this.wifi);
                dest.writeString(this.modelFlag);
                dest.writeString(this.cabinImgUrl);
                dest.writeString(this.snapImgUrl);
                dest.writeString(this.layout);
                dest.writeString(this.wifiDesc);
                dest.writeString(this.dynamicUrl);
                dest.writeString(this.attendance);
                dest.writeString(this.mealDesc);
            }

            protected PlaneBean(Parcel in) {
                this.model = in.readString();
                this.age = in.readString();
                this.meal = in.readString();
                this.wifi = in.readString();
                this.modelFlag = in.readString();
                this.cabinImgUrl = in.readString();
                this.snapImgUrl = in.readString();
                this.layout = in.readString();
                this.wifiDesc = in.readString();
                this.dynamicUrl = in.readString();
                this.attendance = in.readString();
                this.mealDesc = in.readString();
            }

            public static final Creator<PlaneBean> CREATOR = new Creator<PlaneBean>() {
                @Override
                public PlaneBean createFromParcel(Parcel source) {
                    return new PlaneBean(source);
                }

                @Override
                public PlaneBean[] newArray(int size) {
                    return new PlaneBean[size];
                }
            };
        }

        /**
         * Three strings, where only enable gets a "" default. icon and txt can come back null.
         */
        public static class TrendTipBean implements Parcelable {

            private String enable;
            private String icon;
            private String txt;

            public TrendTipBean() {
            }

            /**
             * A null enable becomes "" and stays so. Callers comparing it to a value will see ""
             * rather than null.
             */
            public String getEnable() {
                if (enable == null) enable = "";
                return enable;
            }

            public String getIcon() {
                return icon;
            }

            public String getTxt() {
                return txt;
            }

            public void setEnable(String enable) {
                this.enable = enable;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.enable);
                dest.writeString(this.icon);
                dest.writeString(this.txt);
            }

            protected TrendTipBean(Parcel in) {
                this.enable = in.readString();
                this.icon = in.readString();
                this.txt = in.readString();
            }

            public static final Creator<TrendTipBean> CREATOR = new Creator<TrendTipBean>() {
                @Override
                public TrendTipBean createFromParcel(Parcel source) {
                    return new TrendTipBean(source);
                }

                @Override
                public TrendTipBean[] newArray(int size) {
                    return new TrendTipBean[size];
                }
            };

        }

        /**
         * Element type of DetailBean.stopInfo. It is written through writeTypedList with no class
         * name, so DetailBean's constructor rebuilds it with this class's CREATOR.
         */
        public static class StopInfoBean implements Parcelable {

            private String code;
            private String name;

            public StopInfoBean() {
            }

            public String getCode() {
                return code;
            }

            public String getName() {
                // Defaults to "", while getCode returns null unchanged.
                if (name == null) name = "";
                return name;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.code);
                dest.writeString(this.name);
            }

            protected StopInfoBean(Parcel in) {
                this.code = in.readString();
                this.name = in.readString();
            }

            public static final Creator<StopInfoBean> CREATOR = new Creator<StopInfoBean>() {
                @Override
                public StopInfoBean createFromParcel(Parcel source) {
                    return new StopInfoBean(source);
                }

                @Override
                public StopInfoBean[] newArray(int size) {
                    return new StopInfoBean[size];
                }
            };
        }
    }

    /**
     * Five fields, two of them nested beans. flightInfoId is declared last but written and read
     * first.
     */
    public static class ShoppingCartBean implements Parcelable {

        private String enable;
        private InCartBean inCart;
        private NotInCartBean notInCart;
        private String platformPrice;
        private String flightInfoId;

        public ShoppingCartBean() {
        }

        public String getEnable() {
            // Lazy "" default that is kept in the field, like the other enable getters in this
            // document.
            if (enable == null) enable = "";
            return enable;
        }

        /**
         * No default: returns null when unset, and the same holds for getPlatformPrice.
         */
        public String getFlightInfoId() {
            return flightInfoId;
        }

        public InCartBean getInCart() {
            return inCart;
        }

        public NotInCartBean getNotInCart() {
            return notInCart;
        }

        public String getPlatformPrice() {
            return platformPrice;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public void setFlightInfoId(String flightInfoId) {
            this.flightInfoId = flightInfoId;
        }

        public void setInCart(InCartBean inCart) {
            this.inCart = inCart;
        }

        public void setNotInCart(NotInCartBean notInCart) {
            this.notInCart = notInCart;
        }

        public void setPlatformPrice(String platformPrice) {
            this.platformPrice = platformPrice;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.flightInfoId);
            dest.writeString(this.enable);
            // Each child is written with its class name, so readParcelable below rebuilds
            // InCartBean and NotInCartBean by name, and either one comes back null if it was null.
            dest.writeParcelable(this.inCart, flags);
            dest.writeParcelable(this.notInCart, flags);
            dest.writeString(this.platformPrice);
        }

        /**
         * Mirrors writeToParcel, starting with flightInfoId.
         */
        protected ShoppingCartBean(Parcel in) {
            this.flightInfoId = in.readString();
            this.enable = in.readString();
            this.inCart = in.readParcelable(InCartBean.class.getClassLoader());
            this.notInCart = in.readParcelable(NotInCartBean.class.getClassLoader());
            this.platformPrice = in.readString();
        }

        public static final Creator<ShoppingCartBean> CREATOR = new Creator<ShoppingCartBean>() {
            @Override
            public ShoppingCartBean createFromParcel(Parcel source) {
                return new ShoppingCartBean(source);
            }

            @Override
            public ShoppingCartBean[] newArray(int size) {
                return new ShoppingCartBean[size];
            }
        };

        /**
         * Two strings with no defaults, so both getters can return null. Parcelled through
         * writeParcelable from ShoppingCartBean.
         */
        public static class InCartBean implements Parcelable {

            private String title;
            private String subtitle;

            public InCartBean() {
            }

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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.subtitle);
            }

            protected InCartBean(Parcel in) {
                this.title = in.readString();
                this.subtitle = in.readString();
            }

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
         * Same shape as InCartBean but a separate class. Because each is written with its class
         * name, the parcel keeps the two apart.
         */
        public static class NotInCartBean implements Parcelable {

            private String title;
            private String subtitle;

            public NotInCartBean() {
            }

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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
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

    /**
     * Two strings with no defaults. Written with writeParcelable by the top-level class, so a null
     * RemindBean reads back as null.
     */
    public static class RemindBean implements Parcelable {

        private String title;
        private String color;

        public RemindBean() {
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // title is written before color, and the constructor reads in that order.
            dest.writeString(this.title);
            dest.writeString(this.color);
        }

        protected RemindBean(Parcel in) {
            this.title = in.readString();
            this.color = in.readString();
        }

        public static final Creator<RemindBean> CREATOR = new Creator<RemindBean>() {
            @Override
            public RemindBean createFromParcel(Parcel source) {
                return new RemindBean(source);
            }

            @Override
            public RemindBean[] newArray(int size) {
                return new RemindBean[size];
            }
        };
    }

    /**
     * Three strings with no defaults. Elements are written through writeTypedList, so the outer
     * class rebuilds them with BannerBean.CREATOR.
     */
    public static class BannerBean implements Parcelable {

        private String icon;
        private String title;
        private String url;

        public BannerBean() {
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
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

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            dest.writeString(this.title);
            dest.writeString(this.url);
        }

        protected BannerBean(Parcel in) {
            this.icon = in.readString();
            this.title = in.readString();
            this.url = in.readString();
        }

        public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
            @Override
            public BannerBean createFromParcel(Parcel source) {
                return new BannerBean(source);
            }

            @Override
            public BannerBean[] newArray(int size) {
                return new BannerBean[size];
            }
        };
    }

    /**
     * Four strings, none defaulted, so every getter can return null. This is the element type of
     * the outer tips list and is read back with TipsBean.CREATOR.
     */
    public static class TipsBean implements Parcelable {

        private String icon;
        private String title;
        private String content;
        private String url;

        public TipsBean() {
        }

        public String getContent() {
            return content;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setTitle(String title) {
            this.title = title;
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
            dest.writeString(this.icon);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.url);
        }

        /**
         * Reads the four strings in the order writeToParcel wrote them.
         */
        protected TipsBean(Parcel in) {
            this.icon = in.readString();
            this.title = in.readString();
            this.content = in.readString();
            this.url = in.readString();
        }

        /**
         * Used by createTypedArrayList in the outer constructor. newArray allocates an array of
         * nulls of the requested size for typed-array reads.
         */
        public static final Creator<TipsBean> CREATOR = new Creator<TipsBean>() {
            @Override
            public TipsBean createFromParcel(Parcel source) {
                return new TipsBean(source);
            }

            @Override
            public TipsBean[] newArray(int size) {
                return new TipsBean[size];
            }
        };
    }
}
