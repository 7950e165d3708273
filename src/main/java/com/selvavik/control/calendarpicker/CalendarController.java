/*
 * Callbacks that report a picked day as year, month and day of month, as a single pick, an unpick
 * or a range pick.
 */
package com.selvavik.control.calendarpicker;

public interface CalendarController {
    public void onDaySelected(int year, int month, int selectedDay);
    public void onDayUnselected(int year, int month, int selectedDay);
    public void onRangeDaySelected(int year, int month, int selectedDay);
}
