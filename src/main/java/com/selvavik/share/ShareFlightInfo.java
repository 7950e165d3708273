package com.selvavik.share;

/**
 * The flight shown on a shared segment or ticket card: airports, dates ("yyyy-MM-dd"), times and
 * weekdays of the outbound and, for a round trip (tripType 2), the return flight, the cabin and an
 * extra line. In compact mode the card leaves out the trip direction labels.
 */
public class ShareFlightInfo {
    public String departAirport;
    public String arriveAirport;
    public String departDate;
    public String departTime;
    public String departWeek;
    public String returnDate;
    public String returnTime;
    public String returnWeek;
    public String cabinInfo;
    public String extraInfo;
    /** 1 one way, 2 round trip. */
    public int tripType;
    public boolean compactMode;
}
