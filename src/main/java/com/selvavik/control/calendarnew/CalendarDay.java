/*
 * Plain data for one calendar cell; CalendarAdapter uses type to pick the view and to decide
 * whether clicks are reported.
 */
package com.selvavik.control.calendarnew;

import com.hb.module.core.entity.general.SpecialDateInfo;

public class CalendarDay{
	public int year;
	public int month;
	public int day;
	public String title;
	public boolean marked;
	/**
	 * 日期类型
	 */
	public int type;

    /**
     * 特殊日期信息
     */
	public SpecialDateInfo.DateInfo dateInfo;

	/**
	 * Only type is set; the other fields keep their defaults (0, null, false).
	 */
	CalendarDay(int type) {
		this.type = type;
	}

    @Override
    public String toString() {
        return "year = " + year +
                "\n" +
                "month = " + month +
                "\n" +
                "date = " + day +
                "\n" +
                "type = " + type +
                "\n" +
                "title = " + title +
                "\n";
    }
}
