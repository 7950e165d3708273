/*
 * Converts date-time strings between zones written as offset text such as "GMT+8", "UTC+08:00" or
 * "-03:00". convertDateTimeZone normalises both zones through toGmtTimeZoneId and normalizeGmtText
 * into IDs TimeZone understands, shifts the parsed millis by their raw-offset difference and
 * formats through DateUtils.formatDate. parseWithZone instead appends an offset normalised by
 * normalizeUtcOffset to the text and parses it as an absolute instant, which formatWithZone prints
 * in the device's default zone. Parse failures are caught and reported as null, an empty string or
 * the unchanged input, depending on the method.
 */
package com.peltemex.common.tool.date;

import android.os.Build;
import android.text.TextUtils;

import com.peltemex.common.tool.ParseUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeZoneUtils {

    /**
     * Convert Times based on Time Zone: be like:
     * <p>
     * String ret = convertDateTimeZone("yyyy-MM-dd HH:mm:ss","GMT+08","2012-11-15
     * 08:00:00","yyyy-MM-dd HH:mm:ss","GMT-07");
     *
     * @param inStyle    Input style format
     * @param inTimeZone Input TimeZone
     * @param inDateStr  Input DateStr
     * @param outStyle   Output style format
     * @param outGmt     Output Time Zone like US be GMT-7 ; ZW be GMT+8
     * @return Time based on Zone
     */
    public static String convertDateTimeZone(String inStyle, String inTimeZone, String inDateStr,
                                             String outStyle, String outGmt) {
        if (inStyle == null || "".equals(inStyle) || inDateStr == null || "".equals(inDateStr) || outStyle == null
                || "".equals(outStyle) || outGmt == null || "".equals(outGmt)) {
            return null;
        }
        // A UTC or GMT form such as "UTC+08:00" becomes "GMT" plus sign, hours and an optional
        // decimal fraction; normalizeGmtText below turns that fraction back into minutes for
        // TimeZone.getTimeZone.
        String inTimeZoneUse = toGmtTimeZoneId(inTimeZone.toUpperCase());
        String outStrRet = null;
        long inOffset;
        SimpleDateFormat sdfme = new SimpleDateFormat(inStyle);
        try {
            String tmpInTimeZoneUse = normalizeGmtText(inTimeZoneUse);
            // Output zones starting with UTC are converted like the input; others such as "GMT-07"
            // go straight to normalizeGmtText. Text it cannot match becomes "", which
            // TimeZone.getTimeZone treats as GMT with offset zero.
            String tmpTimeZoneUse = normalizeGmtText(outGmt.toUpperCase().startsWith("UTC")
                    ? toGmtTimeZoneId(outGmt.toUpperCase()) : outGmt);
            inOffset = rawOffsetDifference(tmpInTimeZoneUse, tmpTimeZoneUse);
            // Parsing and formatting both use the device zone, so it cancels out and only the
            // raw-offset difference moves the time; e.g. "2012-11-15 08:00:00" from GMT+8 to GMT-7
            // shifts by 8h - (-7h) = 15h, giving "2012-11-14 17:00:00".
            Date tmpInDate = sdfme.parse(inDateStr);
            inOffset = tmpInDate.getTime() - inOffset;
            Date tmpDate = new Date(inOffset);
            outStrRet = DateUtils.formatDate(tmpDate, outStyle);
        } catch (ParseException ex) {

        }
        // A ParseException leaves outStrRet null.
        return outStrRet;
    }

    /**
     * Matches a GMT sign prefix, one or two hour digits, then optionally any single character
     * followed by one or two digits read as a decimal hour fraction.
     */
    static private Pattern GMT_PATTERN = Pattern.compile("^(GMT[-+])(\\d{1,2}).?(\\d{1,2})?$");


    private static String normalizeGmtText(String originStr) {
        String result = "";
        Matcher m = GMT_PATTERN.matcher(originStr);
        if (m.matches()) {
            if (m.group(1) != null) result += m.group(1);
            if (m.group(2) != null) result += m.group(2);
            if (m.group(3) != null) {
                try {
                    // The fraction digits are read as a decimal part of an hour: "GMT+5.5" gives
                    // 0.5 * 60 = 30, so "GMT+5:30", and "GMT+5.75" gives "GMT+5:45"; a failure
                    // here keeps only sign and hours, and a non-matching input returns "".
                    result += ":" + new DecimalFormat("00").format(Double.parseDouble("0." + m.group(3)) * 60);
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    /**
     * 标准化输出
     *
     * @param originTimeZone 兼容字符串如：GMT+08:00、UTC+08:00
     * @return GMT+8
     */
    public static String toGmtTimeZoneId(String originTimeZone) {
        String gmtTimeZone = "";
        try {
            // Both prefixes are removed, leaving text that must start with a sign; empty or null
            // input throws inside the try and the method returns "".
            originTimeZone = originTimeZone.toUpperCase().replace("UTC", "");
            originTimeZone = originTimeZone.toUpperCase().replace("GMT", "");
            String correctString = originTimeZone.substring(0, 1);
            if (!"+".equals(correctString) && !"-".equals(correctString)) return gmtTimeZone;
            String[] splits = originTimeZone.replace("+", "").replace("-", "").split(":");
            if (splits != null && splits.length > 0) {
                gmtTimeZone = "GMT";
                gmtTimeZone += correctString;
                gmtTimeZone += ParseUtils.parseInt(splits[0]);
                int nFraction = ParseUtils.parseInt(splits.length >= 2 ? splits[1] : "0");
                if (nFraction > 0) {
                    // Minutes become a two-decimal hour fraction whose digits after the leading
                    // "0." are appended: 30 minutes gives 0.50, so ".50", which normalizeGmtText
                    // later reads back as 30 minutes.
                    String fraction = new DecimalFormat("0.00").format(nFraction / 60f);

                    if (!TextUtils.isEmpty(fraction)) {
                        gmtTimeZone += "." + fraction.substring(2, fraction.length());
                    }
                }
            }
        } catch (Exception e) {

        }
        return gmtTimeZone;
    }

    /**
     * @param outGmt 输出格式[UTC+08:00]
     * @return 返回时区的数据
     */
    public static String convertFromUtc8(String utc8DateStr, String outGmt) {
        // Input must be yyyy-MM-dd HH:mm:ss in UTC+8; empty arguments or a parse failure give
        // null.
        return convertDateTimeZone("yyyy-MM-dd HH:mm:ss", "UTC+08:00", utc8DateStr, "yyyy-MM-dd HH:mm:ss", outGmt);
    }

    /**
     * 此计算不计入夏令时，重要
     *
     * @param a 时区
     * @param b 时区
     * @return 相差时间
     */
    private static int rawOffsetDifference(String a, String b) {
        return TimeZone.getTimeZone(a).getRawOffset()
                - TimeZone.getTimeZone(b).getRawOffset();
    }

    /**
     * 此计算计入时区，如：12:00、UTC-03:00输出本地时间
     *
     * @param date   12:00
     * @param timeZoneId UTC-03:00
     * @param pattern yyyy-MM-dd HH:mm
     * @return yyyy-MM-dd HH:mm 注意：是本地时区的时间
     */
    public static String formatWithZone(String date, String timeZoneId, String inputPattern, String pattern) {
        // If parsing fails or the zone text is rejected, the original string comes back unchanged
        // instead of null.
        String ret = date;
        Date dt = parseWithZone(date, timeZoneId, inputPattern);
        if (dt != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            // The parsed Date is an absolute instant, so formatting it in the default zone yields
            // the device's local wall-clock time.
            sdf.setTimeZone(TimeZone.getDefault());
            ret = sdf.format(dt.getTime());
        }
        return ret;
    }

    /**
     * 比如本地时区为  +8的时候，date = 02:00 但是时区为 UTC-3（-03:00），
     * 那么构造的 Date 的时间为 19:00 ，（为何是19点呢？需要从 02:00+/3:00 说起）这样相当于先把时间数据平移到
     * 02:00 +0:00 这个时区上去，再将此时间减去3小时，得到 实际时间为 19:00
     *
     * @param date   12:00
     * @param timeZoneId UTC-03:00
     * @param pattern yyyy-MM-dd HH:mm
     * @return
     */
    public static Date parseWithZone(String date, String timeZoneId, String pattern) {
        Date ret = null;
        // Only offsets that normalise to "+hh:mm" or "-hh:mm" are accepted; anything else returns
        // null before parsing.
        timeZoneId = normalizeUtcOffset(timeZoneId);
        if (TextUtils.isEmpty(timeZoneId)) return null;
        //如果按照SDK18的方式写会导致04:00无法识别成 GMT+ 04:00
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Below API 18 the colon is removed, giving "+hhmm" for the offset pattern letters to
            // parse.
            timeZoneId = timeZoneId.replace(":", "");
        }
        //指定装载系统默认时区,如果以 GMT+0800,刚好北京时间，所以此时指定时区，其实就是指定毫秒数,构造的时候这有这个方式
        Date dt;
        //UTC+0800 ==> java.lang.IllegalArgumentException: Illegal pattern character 'U'
        /*
        ZZZ 格式化 GMT-3，
        Z 格式化 -0300 ，在Android 4.4以下格式化 -0300  解析： 2:00+-0300 得到 Sat Jan 24 02:00:00 PST 330
        其中330为需要的毫秒数
         */
        SimpleDateFormat sdf = new SimpleDateFormat(pattern + "ZZZZZ", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // The offset is appended right after the time, e.g. "02:00" with "-03:00" parses as
            // 02:00 at UTC-3, which is 05:00 UTC; text that does not fit the pattern prints the
            // trace and returns null.
            dt = sdf.parse(date + timeZoneId);
            ret = dt;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String localTimeZoneId() {
        // The short display name is turned into GMT form such as "GMT+8"; a name that does not
        // start with a sign once UTC or GMT is removed makes toGmtTimeZoneId return "", so the
        // "GMT+8" default remains only if getDisplayName throws.
        String CST = "GMT+8";
        try {
            CST = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT).toUpperCase();
            CST = toGmtTimeZoneId(CST);
        } catch (Exception e) {
        }
        return CST;
    }

    /**
     * @return 返回类似 +05:00
     */
    public static String normalizeUtcOffset(String timeZone) {
        String ret = null;
        if (TextUtils.isEmpty(timeZone)) return ret;
        // Examples: "UTC+8" gives "+08:00", "-3" gives "-03:00", "5:30" gives "+05:30"; a "GMT+8"
        // input gets a '+' prepended, fails the final check and yields null.
        ret = timeZone.toUpperCase();
        if (ret.startsWith("UTC")) {
            ret = ret.substring(3, ret.length());
        }
        if (!ret.startsWith("+") && !ret.startsWith("-")) {
            ret = "+" + ret;
        }
        if (Pattern.compile("^[-+]\\d$").matcher(ret).matches()) {
            // Only the leading sign is present, so each replace pads just the hour digit: "+8"
            // becomes "+08:00".
            ret = ret.replace("+", "+0").replace("-", "-0") + ":00";
        }
        if (Pattern.compile("^[-+]\\d:\\d{2}$").matcher(ret).matches()) {
            ret = ret.replace("+", "+0").replace("-", "-0");
        }
        // Anything not in the exact form of sign, two-digit hour, colon and two-digit minute is
        // rejected as null.
        if (!Pattern.compile("^[-+]\\d{2}:\\d{2}$").matcher(ret).matches()) {
            ret = null;
        }
        return ret;
    }
}
