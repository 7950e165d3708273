/*
 * Bundles the data for a whole route: a state string, a date string, planned positions, actual
 * route points, one departure record, one arrival record and a list of intermediate points. It
 * extends BaseData and parcels the base part first, then its own fields. Because the Parcel
 * constructor reads in the same sequence as writeToParcel, the base data must be consumed before
 * any field here.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 计划路线 和 飞行数据
 * planRoutPos：计划路线数据
 * actualRoutes：实际飞行数据
 * airHxDeps：起始机场数据
 * airHxArrs：到达机场数据
 * airHxJts：经纪节点
 */

public class AirHxRouteState extends BaseData {

    /**
     * Unlike the nested classes, these strings have no "" default, so they stay null until they
     * are set or parcelled.
     */
    private String planRouteState;
    private String date;


    //计划路线
    private List<AirPlanRoutPos> planRoutPos=new ArrayList<>();

    //实际飞行的数据
    private List<AirActualRoute> actualRoutes=new ArrayList<>();


    //到达机场
    private AirHxArr airHxArrs;

    //起始机场
    private AirHxDep airHxDeps;

    //经纪点
    private List<AirHxJt> airHxJts=new ArrayList<>();


    /**
     * Leaves the three lists empty but airHxArrs and airHxDeps null, so callers must null-check
     * the two airport records.
     */
    public AirHxRouteState() {
    }

    /**
     * Returns the live list, not a copy, so changes made by a caller show up in this object.
     */
    public List<AirActualRoute> getActualRoutes() {
        return actualRoutes;
    }

    public AirHxArr getAirHxArrs() {
        return airHxArrs;
    }

    public AirHxDep getAirHxDeps() {
        return airHxDeps;
    }

    public List<AirHxJt> getAirHxJts() {
        return airHxJts;
    }

    public String getDate() {
        return date;
    }

    public List<AirPlanRoutPos> getPlanRoutPos() {
        return planRoutPos;
    }

    public String getPlanRouteState() {
        return planRouteState;
    }


    public void setActualRoutes(List<AirActualRoute> actualRoutes) {
        this.actualRoutes = actualRoutes;
    }

    public void setAirHxArrs(AirHxArr airHxArrs) {
        this.airHxArrs = airHxArrs;
    }

    public void setAirHxDeps(AirHxDep airHxDeps) {
        this.airHxDeps = airHxDeps;
    }

    public void setAirHxJts(List<AirHxJt> airHxJts) {
        this.airHxJts = airHxJts;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPlanRoutPos(List<AirPlanRoutPos> planRoutPos) {
        this.planRoutPos = planRoutPos;
    }

    public void setPlanRouteState(String planRouteState) {
        this.planRouteState = planRouteState;
    }

    public static final Creator<AirHxRouteState> CREATOR = new Creator<AirHxRouteState>() {
        @Override
        public AirHxRouteState createFromParcel(Parcel in) {
            return new AirHxRouteState(in);
        }

        @Override
        public AirHxRouteState[] newArray(int size) {
            return new AirHxRouteState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The base class's data must come first, because the Parcel constructor calls super(in)
        // before reading anything here.
        super.writeToParcel(parcel, i);
        parcel.writeString(planRouteState);
        parcel.writeString(date);
        // A null list is written as an empty marker, and createTypedArrayList then reads it back
        // as null instead of the empty list the default constructor gives.
        parcel.writeTypedList(planRoutPos);
        parcel.writeTypedList(actualRoutes);
        // Departure is written before arrival, the reverse of how the fields are declared; the
        // reads below follow this same sequence.
        parcel.writeParcelable(airHxDeps, 0);
        parcel.writeParcelable(airHxArrs, 0);
        parcel.writeTypedList(airHxJts);
    }

    protected AirHxRouteState(Parcel in) {
        super(in);
        planRouteState=in.readString();
        date=in.readString();
        planRoutPos=in.createTypedArrayList(AirPlanRoutPos.CREATOR);
        actualRoutes=in.createTypedArrayList(AirActualRoute.CREATOR);
        // Returns null if null was written, so airHxDeps and airHxArrs can still be null after
        // unparcelling.
        airHxDeps=in.readParcelable(AirHxDep.class.getClassLoader());
        airHxArrs=in.readParcelable(AirHxArr.class.getClassLoader());
        airHxJts=in.createTypedArrayList(AirHxJt.CREATOR);
    }
}
