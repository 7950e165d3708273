/*
 * Reads the birth date and the sex digit from ID numbers of 15 or 18 characters. Each public
 * method first trims the input and deletes every inner space. It then rejects any other length
 * with its own fallback: -1 for age, "未知" for gender, an empty string for birthday. Birth dates
 * are parsed through DateUtils with a pattern chosen by length, and exceptions are swallowed so
 * the fallback is returned.
 */
package com.selvavik.utility.ticket;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;

import com.peltemex.common.tool.date.DateUtils;

/**
 * 身份证号处理工具类
 *
 */

public class IdCardUtils {


    /**
     * 根据身份证号码，获取某人当前的年龄
     *
     * @param idcard：身份证号
     */
    public static int getAgeFromIdCard(String idcard) {
        if (TextUtils.isEmpty(idcard)) {
            return -1;
        }

        // Inner spaces are removed as well, so a number typed in groups still reaches the length
        // check as 15 or 18 characters.
        idcard = idcard.trim().replace(" ", "");

        if (idcard.length() != 15 && idcard.length() != 18) {
            return -1;
        }

        int age = -1;
        try {
            Calendar cal_idcard = Calendar.getInstance(); // 身份证对应的日期
            Calendar cal_sys = Calendar.getInstance(); // 当前系统的日期
            Date idcard_date = null;
            if (idcard.length() == 15) {
                // Characters 6 to 11 of a 15-character number hold a two-digit year, month and
                // day; the 18-character form uses characters 6 to 13 with a four-digit year.
                idcard_date = DateUtils.parseDate(idcard.substring(6, 12), "yyMMdd");
            }
            if (idcard.length() == 18) {
                idcard_date = DateUtils.parseDate(idcard.substring(6, 14), "yyyyMMdd");
            }

            if (idcard_date != null) {
                cal_idcard.setTime(idcard_date);
                // Example: if the years differ by 24 and the current month comes before the birth
                // month, the check below lowers the result to 23; the same happens in the birth
                // month when today's day of month is smaller.
                age = cal_sys.get(Calendar.YEAR) - cal_idcard.get(Calendar.YEAR);

                // 今年的生日还没到，年龄减一
                if (cal_sys.get(Calendar.MONTH) < cal_idcard.get(Calendar.MONTH)
                        || (cal_sys.get(Calendar.MONTH) == cal_idcard.get(Calendar.MONTH)
                        && cal_sys.get(Calendar.DAY_OF_MONTH) < cal_idcard.get(Calendar.DAY_OF_MONTH))) {
                    age--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return age;
    }

    /**
     * 根据身份证的号码算出性别
     *
     * @param idcard：身份证号
     */
    public static String getGenderFromIdCard(String idcard) {
        if (TextUtils.isEmpty(idcard)) {
            return "未知";
        }

        idcard = idcard.trim().replace(" ", "");

        if (idcard.length() != 15 && idcard.length() != 18) {
            return "未知";
        }

        String gender = "未知";
        try {
            String id17 = "";
            if (idcard.length() == 15) {
                // The sex digit is the last character of a 15-character number and index 16 of an
                // 18-character one; a non-digit makes Integer.valueOf throw, leaving "未知".
                id17 = idcard.substring(14, 15);
            } else if (idcard.length() == 18) {
                id17 = idcard.substring(16, 17);
            }
            int num = Integer.valueOf(id17);
            gender = (num % 2) != 0 ? "男" : "女";
            // 偶数 0->女
            // 奇数 1->男
        } catch (Exception e) {

        }
        return gender;
    }

    /**
     * 根据身份证号码，获取出生年月日
     *
     * @param idcard：身份证号
     */
    public static String getBirthdayFromIdCard(String idcard) {
        if (TextUtils.isEmpty(idcard)) {
            return "";
        }

        idcard = idcard.trim().replace(" ", "");

        if (idcard.length() != 15 && idcard.length() != 18) {
            return "";
        }

        String birthday = "";
        try {
            Date idcard_date = null;
            if (idcard.length() == 15) {
                idcard_date = DateUtils.parseDate(idcard.substring(6, 12), "yyMMdd");
            }
            if (idcard.length() == 18) {
                idcard_date = DateUtils.parseDate(idcard.substring(6, 14), "yyyyMMdd");
            }

            if (idcard_date != null) {
                // The output uses DateUtils' default format; a null parse result leaves the empty
                // string.
                birthday = DateUtils.formatDefaultDate(idcard_date);
            }
        } catch (Exception e) {

        }
        return birthday;
    }
}
