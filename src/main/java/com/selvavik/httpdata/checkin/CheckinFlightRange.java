/*
 * Holds flight ranges from a FlightManagerBaseData response as a list of string-keyed maps, and
 * has no Parcel code of its own.
 */
package com.selvavik.httpdata.checkin;

import com.hb.module.core.entity.FlightManagerBaseData;

import java.util.ArrayList;
import java.util.Map;

public class CheckinFlightRange extends FlightManagerBaseData {



    ArrayList<Map<String ,Object>> ranges ;

    public ArrayList<Map<String, Object>> getRanges() {
        return ranges;
    }

    public void setRanges(ArrayList<Map<String, Object>> ranges) {
        this.ranges = ranges;
    }
}
