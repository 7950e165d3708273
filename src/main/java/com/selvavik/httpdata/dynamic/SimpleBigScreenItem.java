/*
 * Represents one row of a flight board (airport, route codes, flight number, time, terminal, gate
 * and a nested ScreenState) and is the element type of NearbyAirport.flights. It also implements
 * ButtonEntity. Both classes here pair writeToParcel with a Parcel constructor that reads the same
 * fields in the same order. Both also offer isEmpty checks, and the outer check defers to
 * ScreenState for the state part.
 */
package com.selvavik.httpdata.dynamic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltemex.module.entity.ButtonEntity;

public class SimpleBigScreenItem implements ButtonEntity, Parcelable {

    public String airportName; // 航站
    public String arrCode; // 到达
    public String depCode; // 出发
    public String flightNo; // 航班号
    public String planTime; // 时间
    /**
     * May be null; the parcel keeps null as null, and isEmpty treats null as empty.
     */
    public ScreenState state; // 状态
    public String terminal; // 航站楼
    public String gate; // 登机口

    public SimpleBigScreenItem() {
    }

    /**
     * True only when all seven strings are null or empty and state is null or has empty text; e.g.
     * a row with only a gate filled in is not empty.
     */
    public boolean isEmpty(){
        return TextUtils.isEmpty(airportName)
                && TextUtils.isEmpty(arrCode)
                && TextUtils.isEmpty(depCode)
                && TextUtils.isEmpty(flightNo)
                && TextUtils.isEmpty(planTime)
                && TextUtils.isEmpty(terminal)
                && TextUtils.isEmpty(gate)
                && (state == null || state.isEmpty());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.airportName);
        dest.writeString(this.arrCode);
        dest.writeString(this.depCode);
        dest.writeString(this.flightNo);
        dest.writeString(this.planTime);
        // Written between planTime and terminal, so the constructor reads it at that exact
        // position.
        dest.writeParcelable(this.state, flags);
        dest.writeString(this.terminal);
        dest.writeString(this.gate);
    }

    protected SimpleBigScreenItem(Parcel in) {
        this.airportName = in.readString();
        this.arrCode = in.readString();
        this.depCode = in.readString();
        this.flightNo = in.readString();
        this.planTime = in.readString();
        this.state = in.readParcelable(ScreenState.class.getClassLoader());
        this.terminal = in.readString();
        this.gate = in.readString();
    }

    public static final Creator<SimpleBigScreenItem> CREATOR = new Creator<SimpleBigScreenItem>() {
        @Override
        public SimpleBigScreenItem createFromParcel(Parcel source) {
            return new SimpleBigScreenItem(source);
        }

        @Override
        public SimpleBigScreenItem[] newArray(int size) {
            return new SimpleBigScreenItem[size];
        }
    };

    public static class ScreenState implements Parcelable{

        public String color;
        public String text;
        public String scroll;

        public ScreenState() {
        }

        /**
         * Looks only at text: a state with a colour but no text, e.g. color "red" and text "",
         * still counts as empty, which in turn lets the whole row count as empty.
         */
        public boolean isEmpty(){
            return TextUtils.isEmpty(text);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.color);
            dest.writeString(this.text);
            dest.writeString(this.scroll);
        }

        protected ScreenState(Parcel in) {
            this.color = in.readString();
            this.text = in.readString();
            this.scroll = in.readString();
        }

        public static final Creator<ScreenState> CREATOR = new Creator<ScreenState>() {
            @Override
            public ScreenState createFromParcel(Parcel source) {
                return new ScreenState(source);
            }

            @Override
            public ScreenState[] newArray(int size) {
                return new ScreenState[size];
            }
        };
    }
}
