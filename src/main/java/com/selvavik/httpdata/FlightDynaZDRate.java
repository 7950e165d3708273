/*
 * Holds the data behind one flight's on-time and status display. It keeps the on-time rate, the
 * front flight's number, date and airport codes, and the names, codes, flags and URLs of the
 * departure and arrival airports. It also keeps per-airport info rows and chart points, two groups
 * of weather strings for each airport, a status text with its color code, and optional share data.
 * Every field except shareData starts as an empty string or an empty list. Instances cross Android
 * component boundaries as a Parcelable. writeToParcel writes BaseData's part first and then every
 * field in one fixed sequence, and the Parcel constructor, reached through CREATOR, reads them
 * back in exactly that sequence.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The parcel stream starts with whatever BaseData writes and then holds this class's fields. Both
 * writeToParcel and the Parcel constructor call the superclass first, so the two sides begin the
 * subclass fields at the same position.
 */
public class FlightDynaZDRate extends BaseData {
    private String  zdRate      = "";//国内到达准点率
    private String  frontFlightNo="";//出发的航班号
    private String  frontFlightDate="";//航班起飞时间 yyyy-MM-dd
    private String  frontBeginCode="";//出发机场code
    private String  frontEndCode="";//到达机场code
    private String  frontInfo="";//航班号
    private String  beginAirportName="";//出发机场名
    private String  beginAirportCode="";//出发机场code
    private String  beginAirportFlag="";//是否推荐某个通道
    private String  beginAirportUrl="";//出发机场进入航班管家的路径
    /**
     * Declared as ArrayList rather than List, so its setter only accepts an ArrayList. The Parcel
     * constructor assigns it the ArrayList that createTypedArrayList returns, which fits this
     * type.
     */
    private ArrayList<AirportInfo> beginAirportInfoList=new ArrayList<AirportInfo>();//出发机场的航班数据备注
    private String  endAirportName="";
    private String  endAirportCode="";
    private String  endAirportFlag="";
    private String  endAirportUrl="";
    /**
     * Starts as a LinkedList, but after a parcel round trip it holds the ArrayList made by
     * createTypedArrayList. Callers should therefore rely on List behavior only, not on the
     * concrete class.
     */
    private List<AirportInfo> endAirportInfoList=new LinkedList<AirportInfo>();
    private String chartTitle="";
    /**
     * Like the airport info lists, both chart lists start as LinkedList and come back from a
     * parcel as ArrayList.
     */
    private List<ChartInfo> beginAirportChart=new LinkedList<ChartInfo>();
    private List<ChartInfo> endAirportChart=new LinkedList<ChartInfo>();
    /**
     * Has no initializer, so it stays null until set or read from a parcel. writeParcelable
     * accepts null and readParcelable then returns null, so a missing value survives the round
     * trip as null.
     */
    private ShareData shareData;
    /**
     * The six deport fields, then the six fields headed by deporFutretDesc, describe the departure
     * airport. The arrport fields below repeat the same two groups for the arrival airport. All
     * twelve per airport are kept as display strings, with no parsing or units applied here.
     */
    private String deportDesc="";//起飞机场标题栏
    private String deportW="";//天气
    private String deportP="";//气压
    private String deportT="";//温度
    private String deportF="";//风力
    private String deportV="";//能见度
    private String deporFutretDesc="";//起飞机场结果显示不符
    private String deportFutreW="";//天气
    private String deportFutreP="";//气压
    private String deportFutreT="";//温度
    private String deportFutreF="";//风力
    private String deportFutreV="";//能见度
    private String arrportDesc="";//到达机场标题栏
    private String arrportW="";//天气
    private String arrportP="";//气压
    private String arrportT="";//温度
    private String arrportF="";//风力
    private String arrportV="";//能见度
    private String arrporFutretDesc="";//到达机场结果显示不符
    private String arrportFutreW="";//天气
    private String arrportFutreP="";//气压
    private String arrportFutreT="";//温度
    private String arrportFutreF="";//风力
    private String arrportFutreV="";//能见度
    /**
     * The status trio is written and read last in the parcel, after both airports' weather groups.
     */
    private String stateT="";//状态显示
    private String stateDes="";//状态说明
    /**
     * The color code is a string, so callers compare it with text such as "1" rather than with an
     * int. An empty or unexpected value has no meaning defined in this class.
     */
    private String stateColor="";//0 无色 1 橙色 2 红色

    public String getZdRate() {
        return zdRate;
    }

    public void setZdRate(String zdRate) {
        this.zdRate = zdRate;
    }

    public String getFrontFlightNo() {
        return frontFlightNo;
    }

    public void setFrontFlightNo(String frontFlightNo) {
        this.frontFlightNo = frontFlightNo;
    }

    public String getFrontFlightDate() {
        return frontFlightDate;
    }

    public void setFrontFlightDate(String frontFlightDate) {
        this.frontFlightDate = frontFlightDate;
    }

    public String getFrontBeginCode() {
        return frontBeginCode;
    }

    public void setFrontBeginCode(String frontBeginCode) {
        this.frontBeginCode = frontBeginCode;
    }

    public String getFrontEndCode() {
        return frontEndCode;
    }

    public void setFrontEndCode(String frontEndCode) {
        this.frontEndCode = frontEndCode;
    }

    public String getFrontInfo() {
        return frontInfo;
    }

    public void setFrontInfo(String frontInfo) {
        this.frontInfo = frontInfo;
    }

    public String getBeginAirportName() {
        return beginAirportName;
    }

    public void setBeginAirportName(String beginAirportName) {
        this.beginAirportName = beginAirportName;
    }

    public String getBeginAirportCode() {
        return beginAirportCode;
    }

    public void setBeginAirportCode(String beginAirportCode) {
        this.beginAirportCode = beginAirportCode;
    }

    public String getBeginAirportFlag() {
        return beginAirportFlag;
    }

    public void setBeginAirportFlag(String beginAirportFlag) {
        this.beginAirportFlag = beginAirportFlag;
    }

    public String getBeginAirportUrl() {
        return beginAirportUrl;
    }

    public void setBeginAirportUrl(String beginAirportUrl) {
        this.beginAirportUrl = beginAirportUrl;
    }

    /**
     * Returns the live list and not a copy. Items a caller adds or removes change this object and
     * what a later writeToParcel sends.
     */
    public List<AirportInfo> getBeginAirportInfoList() {
        return beginAirportInfoList;
    }

    /**
     * Takes an ArrayList to match the field type. If null is passed, writeTypedList writes a
     * length of -1, and the reader then receives null instead of an empty list.
     */
    public void setBeginAirportInfoList(ArrayList<AirportInfo> beginAirportInfoList) {
        this.beginAirportInfoList = beginAirportInfoList;
    }

    public String getEndAirportName() {
        return endAirportName;
    }

    public void setEndAirportName(String endAirportName) {
        this.endAirportName = endAirportName;
    }

    public String getEndAirportCode() {
        return endAirportCode;
    }

    public void setEndAirportCode(String endAirportCode) {
        this.endAirportCode = endAirportCode;
    }

    public String getEndAirportFlag() {
        return endAirportFlag;
    }

    public void setEndAirportFlag(String endAirportFlag) {
        this.endAirportFlag = endAirportFlag;
    }

    public String getEndAirportUrl() {
        return endAirportUrl;
    }

    public void setEndAirportUrl(String endAirportUrl) {
        this.endAirportUrl = endAirportUrl;
    }

    public List<AirportInfo> getEndAirportInfoList() {
        return endAirportInfoList;
    }

    /**
     * Accepts any List implementation. Whatever is stored here is written element by element
     * through AirportInfo.writeToParcel.
     */
    public void setEndAirportInfoList(List<AirportInfo> endAirportInfoList) {
        this.endAirportInfoList = endAirportInfoList;
    }


    public String getChartTitle() {
        return chartTitle;
    }

    public void setChartTitle(String chartTitle) {
        this.chartTitle = chartTitle;
    }

    public List<ChartInfo> getBeginAirportChart() {
        return beginAirportChart;
    }

    /**
     * The stored list is sent with writeTypedList, so each element must be a ChartInfo, and a null
     * list arrives as null after reading.
     */
    public void setBeginAirportChart(List<ChartInfo> beginAirportChart) {
        this.beginAirportChart = beginAirportChart;
    }

    public List<ChartInfo> getEndAirportChart() {
        return endAirportChart;
    }

    public void setEndAirportChart(List<ChartInfo> endAirportChart) {
        this.endAirportChart = endAirportChart;
    }

    public ShareData getShareData() {
        return shareData;
    }

    /**
     * Stored by reference. It is parceled with its class name so the reader can rebuild it through
     * ShareData's own creator.
     */
    public void setShareData(ShareData shareData) {
        this.shareData = shareData;
    }

    public String getDeportDesc() {
        return deportDesc;
    }

    public void setDeportDesc(String deportDesc) {
        this.deportDesc = deportDesc;
    }

    public String getDeportW() {
        return deportW;
    }

    public void setDeportW(String deportW) {
        this.deportW = deportW;
    }

    public String getDeportP() {
        return deportP;
    }

    public void setDeportP(String deportP) {
        this.deportP = deportP;
    }

    public String getDeportT() {
        return deportT;
    }

    public void setDeportT(String deportT) {
        this.deportT = deportT;
    }

    public String getDeportF() {
        return deportF;
    }

    public void setDeportF(String deportF) {
        this.deportF = deportF;
    }

    public String getDeportV() {
        return deportV;
    }

    public void setDeportV(String deportV) {
        this.deportV = deportV;
    }

    public String getDeporFutretDesc() {
        return deporFutretDesc;
    }

    public void setDeporFutretDesc(String deporFutretDesc) {
        this.deporFutretDesc = deporFutretDesc;
    }

    public String getDeportFutreW() {
        return deportFutreW;
    }

    public void setDeportFutreW(String deportFutreW) {
        this.deportFutreW = deportFutreW;
    }

    public String getDeportFutreP() {
        return deportFutreP;
    }

    public void setDeportFutreP(String deportFutreP) {
        this.deportFutreP = deportFutreP;
    }

    public String getDeportFutreT() {
        return deportFutreT;
    }

    public void setDeportFutreT(String deportFutreT) {
        this.deportFutreT = deportFutreT;
    }

    public String getDeportFutreF() {
        return deportFutreF;
    }

    public void setDeportFutreF(String deportFutreF) {
        this.deportFutreF = deportFutreF;
    }

    public String getDeportFutreV() {
        return deportFutreV;
    }

    public void setDeportFutreV(String deportFutreV) {
        this.deportFutreV = deportFutreV;
    }

    public String getArrportDesc() {
        return arrportDesc;
    }

    public void setArrportDesc(String arrportDesc) {
        this.arrportDesc = arrportDesc;
    }

    public String getArrportW() {
        return arrportW;
    }

    public void setArrportW(String arrportW) {
        this.arrportW = arrportW;
    }

    public String getArrportP() {
        return arrportP;
    }

    public void setArrportP(String arrportP) {
        this.arrportP = arrportP;
    }

    public String getArrportT() {
        return arrportT;
    }

    public void setArrportT(String arrportT) {
        this.arrportT = arrportT;
    }

    public String getArrportF() {
        return arrportF;
    }

    public void setArrportF(String arrportF) {
        this.arrportF = arrportF;
    }

    public String getArrportV() {
        return arrportV;
    }

    public void setArrportV(String arrportV) {
        this.arrportV = arrportV;
    }

    public String getArrporFutretDesc() {
        return arrporFutretDesc;
    }

    public void setArrporFutretDesc(String arrporFutretDesc) {
        this.arrporFutretDesc = arrporFutretDesc;
    }

    public String getArrportFutreW() {
        return arrportFutreW;
    }

    public void setArrportFutreW(String arrportFutreW) {
        this.arrportFutreW = arrportFutreW;
    }

    public String getArrportFutreP() {
        return arrportFutreP;
    }

    public void setArrportFutreP(String arrportFutreP) {
        this.arrportFutreP = arrportFutreP;
    }

    public String getArrportFutreT() {
        return arrportFutreT;
    }

    public void setArrportFutreT(String arrportFutreT) {
        this.arrportFutreT = arrportFutreT;
    }

    public String getArrportFutreF() {
        return arrportFutreF;
    }

    public void setArrportFutreF(String arrportFutreF) {
        this.arrportFutreF = arrportFutreF;
    }

    public String getArrportFutreV() {
        return arrportFutreV;
    }

    public void setArrportFutreV(String arrportFutreV) {
        this.arrportFutreV = arrportFutreV;
    }

    public String getStateT() {
        return stateT;
    }

    public void setStateT(String stateT) {
        this.stateT = stateT;
    }

    public String getStateDes() {
        return stateDes;
    }

    public void setStateDes(String stateDes) {
        this.stateDes = stateDes;
    }

    public String getStateColor() {
        return stateColor;
    }

    public void setStateColor(String stateColor) {
        this.stateColor = stateColor;
    }

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding, removing or reordering a write here needs the same change in the Parcel constructor.
     * A mismatch shifts every later read onto the wrong field with no error raised.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come first because the Parcel constructor calls super(in) before reading any of
        // these fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.zdRate);
        dest.writeString(this.frontFlightNo);
        dest.writeString(this.frontFlightDate);
        dest.writeString(this.frontBeginCode);
        dest.writeString(this.frontEndCode);
        dest.writeString(this.frontInfo);
        dest.writeString(this.beginAirportName);
        dest.writeString(this.beginAirportCode);
        dest.writeString(this.beginAirportFlag);
        dest.writeString(this.beginAirportUrl);
        // writeTypedList writes the list size and then each AirportInfo through its own
        // writeToParcel without a class name, so the reader has to name AirportInfo.CREATOR
        // explicitly.
        dest.writeTypedList(this.beginAirportInfoList);
        dest.writeString(this.endAirportName);
        dest.writeString(this.endAirportCode);
        dest.writeString(this.endAirportFlag);
        dest.writeString(this.endAirportUrl);
        dest.writeTypedList(this.endAirportInfoList);
        dest.writeString(this.chartTitle);
        dest.writeTypedList(this.beginAirportChart);
        dest.writeTypedList(this.endAirportChart);
        // Unlike the typed lists, writeParcelable stores the class name before the contents, which
        // lets readParcelable find the creator. The caller's flags are passed on to the share
        // data.
        dest.writeParcelable(this.shareData, flags);
        dest.writeString(this.deportDesc);
        dest.writeString(this.deportW);
        dest.writeString(this.deportP);
        dest.writeString(this.deportT);
        dest.writeString(this.deportF);
        dest.writeString(this.deportV);
        dest.writeString(this.deporFutretDesc);
        dest.writeString(this.deportFutreW);
        dest.writeString(this.deportFutreP);
        dest.writeString(this.deportFutreT);
        dest.writeString(this.deportFutreF);
        dest.writeString(this.deportFutreV);
        dest.writeString(this.arrportDesc);
        dest.writeString(this.arrportW);
        dest.writeString(this.arrportP);
        dest.writeString(this.arrportT);
        dest.writeString(this.arrportF);
        dest.writeString(this.arrportV);
        dest.writeString(this.arrporFutretDesc);
        dest.writeString(this.arrportFutreW);
        dest.writeString(this.arrportFutreP);
        dest.writeString(this.arrportFutreT);
        dest.writeString(this.arrportFutreF);
        dest.writeString(this.arrportFutreV);
        dest.writeString(this.stateT);
        dest.writeString(this.stateDes);
        dest.writeString(this.stateColor);
    }

    /**
     * Leaves every field at its declared default: empty strings, empty lists and a null shareData.
     */
    public FlightDynaZDRate() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them. Any difference in count or sequence
     * makes later fields receive the wrong strings or fails inside the typed-list reads.
     */
    protected FlightDynaZDRate(Parcel in) {
        // Consumes BaseData's part of the stream so that the first readString below lands on
        // zdRate.
        super(in);
        // readString returns null for a value that was written as null, so a field set to null
        // keeps null after the round trip instead of falling back to the empty default.
        this.zdRate = in.readString();
        this.frontFlightNo = in.readString();
        this.frontFlightDate = in.readString();
        this.frontBeginCode = in.readString();
        this.frontEndCode = in.readString();
        this.frontInfo = in.readString();
        this.beginAirportName = in.readString();
        this.beginAirportCode = in.readString();
        this.beginAirportFlag = in.readString();
        this.beginAirportUrl = in.readString();
        this.beginAirportInfoList=in.createTypedArrayList(AirportInfo.CREATOR);
        this.endAirportName = in.readString();
        this.endAirportCode = in.readString();
        this.endAirportFlag = in.readString();
        this.endAirportUrl = in.readString();
        // Replaces the initial LinkedList with the ArrayList built by createTypedArrayList, or
        // with null when a null list was written.
        this.endAirportInfoList=in.createTypedArrayList(AirportInfo.CREATOR);
        this.chartTitle = in.readString();
        // Both chart lists are rebuilt with ChartInfo.CREATOR, in the same begin-then-end order
        // used when writing.
        this.beginAirportChart=in.createTypedArrayList(ChartInfo.CREATOR);
        this.endAirportChart=in.createTypedArrayList(ChartInfo.CREATOR);
        // The ShareData class loader is handed over so the stored class name can be resolved when
        // the object is rebuilt.
        this.shareData=in.readParcelable(ShareData.class.getClassLoader());
        this.deportDesc = in.readString();
        this.deportW = in.readString();
        this.deportP = in.readString();
        this.deportT = in.readString();
        this.deportF = in.readString();
        this.deportV = in.readString();
        this.deporFutretDesc = in.readString();
        this.deportFutreW = in.readString();
        this.deportFutreP = in.readString();
        this.deportFutreT = in.readString();
        this.deportFutreF = in.readString();
        this.deportFutreV = in.readString();
        this.arrportDesc = in.readString();
        this.arrportW = in.readString();
        this.arrportP = in.readString();
        this.arrportT = in.readString();
        this.arrportF = in.readString();
        this.arrportV = in.readString();
        this.arrporFutretDesc = in.readString();
        this.arrportFutreW = in.readString();
        this.arrportFutreP = in.readString();
        this.arrportFutreT = in.readString();
        this.arrportFutreF = in.readString();
        this.arrportFutreV = in.readString();
        this.stateT = in.readString();
        this.stateDes = in.readString();
        this.stateColor = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances, including ones nested in
     * other parcels or bundles.
     */
    public static final Creator<FlightDynaZDRate> CREATOR = new Creator<FlightDynaZDRate>() {
        @Override
        public FlightDynaZDRate createFromParcel(Parcel source) {
            return new FlightDynaZDRate(source);
        }

        @Override
        public FlightDynaZDRate[] newArray(int size) {
            return new FlightDynaZDRate[size];
        }
    };

    /**
     * One info row for an airport: a name, a value, a color code and a flag, all strings
     * defaulting to empty. The parent writes and reads these rows with writeTypedList and
     * createTypedArrayList.
     */
    public static class AirportInfo implements Parcelable{
        private String infoName="";
        private String infoValue="";
        /**
         * Stored as a string, so a value outside the listed codes is kept as it is and not checked
         * here.
         */
        private String infoColor="";//0 正常 1 橙色 2 红色
        private String flag="";

        public String getInfoName() {
            return infoName;
        }

        public void setInfoName(String infoName) {
            this.infoName = infoName;
        }

        public String getInfoValue() {
            return infoValue;
        }

        public void setInfoValue(String infoValue) {
            this.infoValue = infoValue;
        }

        public String getInfoColor() {
            return infoColor;
        }

        public void setInfoColor(String infoColor) {
            this.infoColor = infoColor;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the four strings in declaration order, with no superclass part. The Parcel
         * constructor below reads them back in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.infoName);
            dest.writeString(this.infoValue);
            dest.writeString(this.infoColor);
            dest.writeString(this.flag);

        }

        /**
         * Keeps the empty-string defaults.
         */
        public AirportInfo() {
        }

        /**
         * A string written as null is read back as null and not as the empty default.
         */
        protected AirportInfo(Parcel in) {
            this.infoName = in.readString();
            this.infoValue = in.readString();
            this.infoColor = in.readString();
            this.flag = in.readString();
        }

        /**
         * The parent passes this creator to createTypedArrayList to rebuild both airport info
         * lists.
         */
        public static final Creator<AirportInfo> CREATOR = new Creator<AirportInfo>() {
            @Override
            public AirportInfo createFromParcel(Parcel source) {
                return new AirportInfo(source);
            }

            @Override
            public AirportInfo[] newArray(int size) {
                return new AirportInfo[size];
            }
        };
    }
    /**
     * One chart point with a date, a value, a text and a color code, all strings. The parent
     * writes and reads these through typed lists exactly as it does for AirportInfo.
     */
    public static class ChartInfo implements Parcelable{
        private String chartDate="";
        private String chartValue="";
        private String chartText="";
        private String chartColor="";//0 橙色 1 红色

        /**
         * Returns 0 because only strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the four strings in declaration order. The Parcel constructor reads them in that
         * same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.chartDate);
            dest.writeString(this.chartValue);
            dest.writeString(this.chartText);
            dest.writeString(this.chartColor);

        }

        public ChartInfo() {
        }

        /**
         * A field written as null comes back as null, not as the empty default.
         */
        protected ChartInfo(Parcel in) {
            this.chartDate = in.readString();
            this.chartValue = in.readString();
            this.chartText = in.readString();
            this.chartColor = in.readString();
        }

        /**
         * The parent passes this creator to createTypedArrayList to rebuild both chart lists.
         */
        public static final Creator<ChartInfo> CREATOR = new Creator<ChartInfo>() {
            @Override
            public ChartInfo createFromParcel(Parcel source) {
                return new ChartInfo(source);
            }

            @Override
            public ChartInfo[] newArray(int size) {
                return new ChartInfo[size];
            }
        };

        public String getChartDate() {
            return chartDate;
        }

        public void setChartDate(String chartDate) {
            this.chartDate = chartDate;
        }

        public String getChartValue() {
            return chartValue;
        }

        public void setChartValue(String chartValue) {
            this.chartValue = chartValue;
        }

        public String getChartText() {
            return chartText;
        }

        public void setChartText(String chartText) {
            this.chartText = chartText;
        }

        /**
         * Returns the raw code string, and any mapping to a color is left to callers.
         */
        public String getChartColor() {
            return chartColor;
        }

        public void setChartColor(String chartColor) {
            this.chartColor = chartColor;
        }
    }
}
