/*
 * Gathers the data for one flight's on-time analysis: text fields for the flight and its route, an
 * optional record of the aircraft's previous flight, a list of airport entries and an optional
 * block of history delay data. Each nested type is Parcelable in its own right. The outer
 * writeToParcel writes the parent's fields and its strings, hands previous and historyDelayDatas
 * to writeParcelable and airports to writeTypedList, and the parcel constructor reads everything
 * back in that exact order. previous and historyDelayDatas may be null both in memory and after a
 * round trip.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：航班正点率的分析页面数据
 */
public class PlaneZDRateAnalysis extends BaseData {

    private String flyno = "";// 航班号
    private String date = "";// 日期
    private String dep = "";// 出发
    private String arr = "";// 到达
    /**
     * The fields without a comment, here and below, are stored and parcelled exactly as given;
     * nothing in this class parses, checks or combines them.
     */
    private String voyage = "";
    private String realno = "";// 实际航班号
    private String spending = "";
    private String surplus = "";
    private String curpos = "";// 当前位置
    private String stop = "";
    private String back = "";
    private String lcolor = "";
    private String rcolor = "";

    /**
     * previous starts null, so callers must check it before use. writeParcelable records a null
     * marker, and readParcelable turns it back into null, so the absence survives a round trip.
     * historyDelayDatas below behaves the same way, while airports starts as an empty list.
     */
    private PreviousFlight previous = null;// 飞机上一次的航班信息
    // 机场数据集合
    private List<AirportData> airports = new ArrayList<AirportData>();
    // 历史延误数据
    private HistoryDelayDatas historyDelayDatas = null;

    public PlaneZDRateAnalysis() {
    }

    protected PlaneZDRateAnalysis(Parcel in) {
        // Reads the parent's fields first, then the thirteen strings from flyno to rcolor in
        // declaration order, then previous, airports and historyDelayDatas, mirroring
        // writeToParcel.
        super(in);
        this.flyno = in.readString();
        this.date = in.readString();
        this.dep = in.readString();
        this.arr = in.readString();
        this.voyage = in.readString();
        this.realno = in.readString();
        this.spending = in.readString();
        this.surplus = in.readString();
        this.curpos = in.readString();
        this.stop = in.readString();
        this.back = in.readString();
        this.lcolor = in.readString();
        this.rcolor = in.readString();
        // readParcelable needs a class loader that can find the class name stored in the parcel;
        // PreviousFlight's own loader resolves it.
        this.previous = in.readParcelable(PreviousFlight.class.getClassLoader());
        // airports was written with writeTypedList, which stores no class names, so
        // AirportData.CREATOR must rebuild each item; a null list comes back null.
        this.airports = in.createTypedArrayList(AirportData.CREATOR);
        // Read last because historyDelayDatas is written last, after the airports list.
        this.historyDelayDatas = in.readParcelable(HistoryDelayDatas.class.getClassLoader());
    }

    /**
     * Returns the live list, not a copy, so adding to it changes what writeToParcel will later
     * send.
     */
    public List<AirportData> getAirports() {
        return airports;
    }

    public String getArr() {
        return arr;
    }

    public String getBack() {
        return back;
    }

    public String getCurpos() {
        return curpos;
    }

    public String getDate() {
        return date;
    }

    public String getDep() {
        return dep;
    }

    public String getFlyno() {
        return flyno;
    }

    /**
     * Returns null when no history data was set or none was in the parcel.
     */
    public HistoryDelayDatas getHistoryDelayDatas() {
        return historyDelayDatas;
    }

    public String getLcolor() {
        return lcolor;
    }

    /**
     * Returns null when no previous flight was set or parcelled.
     */
    public PreviousFlight getPrevious() {
        return previous;
    }

    public String getRcolor() {
        return rcolor;
    }

    public String getRealno() {
        return realno;
    }

    public String getSpending() {
        return spending;
    }

    public String getStop() {
        return stop;
    }

    public String getSurplus() {
        return surplus;
    }

    public String getVoyage() {
        return voyage;
    }

    /**
     * Stores the given list itself; passing null makes getAirports return null, and writeTypedList
     * then writes it as a null list.
     */
    public void setAirports(List<AirportData> airports) {
        this.airports = airports;
    }

    public void setArr(String arr) {
        this.arr = arr;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public void setCurpos(String curpos) {
        this.curpos = curpos;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDep(String dep) {
        this.dep = dep;
    }

    public void setFlyno(String flyno) {
        this.flyno = flyno;
    }

    public void setHistoryDelayDatas(HistoryDelayDatas historyDelayDatas) {
        this.historyDelayDatas = historyDelayDatas;
    }

    public void setLcolor(String lcolor) {
        this.lcolor = lcolor;
    }

    public void setPrevious(PreviousFlight previous) {
        this.previous = previous;
    }

    public void setRcolor(String rcolor) {
        this.rcolor = rcolor;
    }

    public void setRealno(String realno) {
        this.realno = realno;
    }

    public void setSpending(String spending) {
        this.spending = spending;
    }

    public void setStop(String stop) {
        this.stop = stop;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public void setVoyage(String voyage) {
        this.voyage = voyage;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the object, so its
     * name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<PlaneZDRateAnalysis> CREATOR = new Parcelable.Creator<PlaneZDRateAnalysis>() {
        @Override
        public PlaneZDRateAnalysis createFromParcel(Parcel source) {
            return new PlaneZDRateAnalysis(source);
        }

        @Override
        public PlaneZDRateAnalysis[] newArray(int size) {
            return new PlaneZDRateAnalysis[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first so that super(in) in the constructor reads them before the
        // strings.
        super.writeToParcel(dest, flags);
        dest.writeString(this.flyno);
        dest.writeString(this.date);
        dest.writeString(this.dep);
        dest.writeString(this.arr);
        dest.writeString(this.voyage);
        dest.writeString(this.realno);
        dest.writeString(this.spending);
        dest.writeString(this.surplus);
        dest.writeString(this.curpos);
        dest.writeString(this.stop);
        dest.writeString(this.back);
        dest.writeString(this.lcolor);
        dest.writeString(this.rcolor);
        // Passes 0 rather than the received flags, so the nested object is written with no flags
        // whatever the outer call was given.
        dest.writeParcelable(this.previous, 0);
        dest.writeTypedList(this.airports);
        dest.writeParcelable(this.historyDelayDatas, 0);
    }

    /**
     * 飞机上一次飞行的数据
     */
    public static class PreviousFlight implements Parcelable {
        /**
         * PreviousFlight has no parent class, so its parcel holds only its own thirteen strings,
         * from text to etimeMark in declaration order.
         */
        private String text = "";// 飞机上一次飞行描述信息
        private String no = "";// 航班号
        private String city = "";// 城市
        private String state = "";// 状态
        private String splan = "";// 计划时间
        private String eplan = "";
        private String stime = "";// 实际时间
        private String etime = "";
        private String late = "";// 延误时间
        private String color = "";// 颜色
        private String planMark = "";// 计划标记
        private String stimeMark = "";
        private String etimeMark = "";

        public PreviousFlight() {
        }

        protected PreviousFlight(Parcel in) {
            // Mirrors writeToParcel string for string; swapping the splan and eplan reads, for
            // example, would put the second planned time into splan after a round trip.
            this.text = in.readString();
            this.no = in.readString();
            this.city = in.readString();
            this.state = in.readString();
            this.splan = in.readString();
            this.eplan = in.readString();
            this.stime = in.readString();
            this.etime = in.readString();
            this.late = in.readString();
            this.color = in.readString();
            this.planMark = in.readString();
            this.stimeMark = in.readString();
            this.etimeMark = in.readString();
        }

        public String getCity() {
            return city;
        }

        public String getColor() {
            return color;
        }

        public String getEplan() {
            return eplan;
        }

        public String getEtime() {
            return etime;
        }

        public String getEtimeMark() {
            return etimeMark;
        }

        public String getLate() {
            return late;
        }

        public String getNo() {
            return no;
        }

        public String getPlanMark() {
            return planMark;
        }

        public String getSplan() {
            return splan;
        }

        public String getState() {
            return state;
        }

        public String getStime() {
            return stime;
        }

        public String getStimeMark() {
            return stimeMark;
        }

        public String getText() {
            return text;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setEplan(String eplan) {
            this.eplan = eplan;
        }

        public void setEtime(String etime) {
            this.etime = etime;
        }

        public void setEtimeMark(String etimeMark) {
            this.etimeMark = etimeMark;
        }

        public void setLate(String late) {
            this.late = late;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public void setPlanMark(String planMark) {
            this.planMark = planMark;
        }

        public void setSplan(String splan) {
            this.splan = splan;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        public void setStimeMark(String stimeMark) {
            this.stimeMark = stimeMark;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Thirteen strings in declaration order; the constructor must read them in the same
            // sequence.
            dest.writeString(this.text);
            dest.writeString(this.no);
            dest.writeString(this.city);
            dest.writeString(this.state);
            dest.writeString(this.splan);
            dest.writeString(this.eplan);
            dest.writeString(this.stime);
            dest.writeString(this.etime);
            dest.writeString(this.late);
            dest.writeString(this.color);
            dest.writeString(this.planMark);
            dest.writeString(this.stimeMark);
            dest.writeString(this.etimeMark);
        }

        public static final Parcelable.Creator<PreviousFlight> CREATOR = new Parcelable.Creator<PreviousFlight>() {
            @Override
            public PreviousFlight createFromParcel(Parcel source) {
                return new PreviousFlight(source);
            }

            @Override
            public PreviousFlight[] newArray(int size) {
                return new PreviousFlight[size];
            }
        };
    }

    /**
     * 描述：机场数据实体类
     */
    public static class AirportData implements Parcelable {
        /**
         * AirportData parcels nine strings and one list, in declaration order.
         */
        private String airportName = "";
        private String airportCode = "";
        private String lastFlightTitle = "";
        private String lastFlightTime = "";
        private String lastFlightNum = "";
        private String state = "";// 状态
        private String color = "";// 颜色
        private List<KeyValuePair> airportDatas = new ArrayList<KeyValuePair>();
        private String flag = "";
        private String url = "";

        public AirportData() {
        }

        /**
         * Mirrors writeToParcel in the same order.
         */
        protected AirportData(Parcel in) {
            this.airportName = in.readString();
            this.airportCode = in.readString();
            this.lastFlightTitle = in.readString();
            this.lastFlightTime = in.readString();
            this.lastFlightNum = in.readString();
            this.state = in.readString();
            this.color = in.readString();
            // The list sits between color and flag in the parcel, so flag and url can only be read
            // after the whole list has been consumed; moving this read would misassign both
            // strings.
            this.airportDatas = in.createTypedArrayList(KeyValuePair.CREATOR);
            this.flag = in.readString();
            this.url = in.readString();
        }

        public String getAirportCode() {
            return airportCode;
        }

        /**
         * Returns the live list; changes made through it affect this entry and what it later
         * writes.
         */
        public List<KeyValuePair> getAirportDatas() {
            return airportDatas;
        }

        public String getAirportName() {
            return airportName;
        }

        public String getColor() {
            return color;
        }

        public String getFlag() {
            return flag;
        }

        public String getLastFlightNum() {
            return lastFlightNum;
        }

        public String getLastFlightTime() {
            return lastFlightTime;
        }

        public String getLastFlightTitle() {
            return lastFlightTitle;
        }

        public String getState() {
            return state;
        }

        public String getUrl() {
            return url;
        }

        public void setAirportCode(String airportCode) {
            this.airportCode = airportCode;
        }

        /**
         * Keeps the caller's list itself rather than a copy.
         */
        public void setAirportDatas(List<KeyValuePair> airportDatas) {
            this.airportDatas = airportDatas;
        }

        public void setAirportName(String airportName) {
            this.airportName = airportName;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setLastFlightNum(String lastFlightNum) {
            this.lastFlightNum = lastFlightNum;
        }

        public void setLastFlightTime(String lastFlightTime) {
            this.lastFlightTime = lastFlightTime;
        }

        public void setLastFlightTitle(String lastFlightTitle) {
            this.lastFlightTitle = lastFlightTitle;
        }

        public void setState(String state) {
            this.state = state;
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
            dest.writeString(this.airportName);
            dest.writeString(this.airportCode);
            dest.writeString(this.lastFlightTitle);
            dest.writeString(this.lastFlightTime);
            dest.writeString(this.lastFlightNum);
            dest.writeString(this.state);
            dest.writeString(this.color);
            // Written between color and flag, matching the read order in the constructor.
            dest.writeTypedList(this.airportDatas);
            dest.writeString(this.flag);
            dest.writeString(this.url);
        }

        public static final Parcelable.Creator<AirportData> CREATOR = new Parcelable.Creator<AirportData>() {
            @Override
            public AirportData createFromParcel(Parcel source) {
                return new AirportData(source);
            }

            @Override
            public AirportData[] newArray(int size) {
                return new AirportData[size];
            }
        };
    }

    public static class HistoryDelayDatas implements Parcelable {
        /**
         * The parcel holds title first, then the delay list; both start non-null.
         */
        private String title = "";// 历史数据的描述
        private List<KeyValuePair> delayDatas = new ArrayList<KeyValuePair>();// 延误数据

        public HistoryDelayDatas() {
        }

        public List<KeyValuePair> getDelayDatas() {
            return delayDatas;
        }

        public String getTitle() {
            return title;
        }

        public void setDelayDatas(List<KeyValuePair> delayDatas) {
            this.delayDatas = delayDatas;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * title is written before the list; the constructor below reads them in that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeTypedList(this.delayDatas);
        }

        /**
         * Declared after writeToParcel but reads in the same order: title, then the list rebuilt
         * through KeyValuePair.CREATOR, or null if a null list was written.
         */
        protected HistoryDelayDatas(Parcel in) {
            this.title = in.readString();
            this.delayDatas = in.createTypedArrayList(KeyValuePair.CREATOR);
        }

        /**
         * Creator here is Parcelable.Creator reached through the implemented interface, the same
         * type the other classes spell out in full.
         */
        public static final Creator<HistoryDelayDatas> CREATOR = new Creator<HistoryDelayDatas>() {
            @Override
            public HistoryDelayDatas createFromParcel(Parcel source) {
                return new HistoryDelayDatas(source);
            }

            @Override
            public HistoryDelayDatas[] newArray(int size) {
                return new HistoryDelayDatas[size];
            }
        };
    }
}
