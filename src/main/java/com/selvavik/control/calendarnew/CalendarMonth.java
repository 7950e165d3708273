/*
 * Holds one month's CalendarDay list together with its year and month.
 */
package com.selvavik.control.calendarnew;

import java.util.ArrayList;

class CalendarMonth {
    // 日历数据集合
    ArrayList<CalendarDay> days;

    /**
     * 日历年份
     */
    int year;

    /**
     * 月份
     */
    int month;

}
