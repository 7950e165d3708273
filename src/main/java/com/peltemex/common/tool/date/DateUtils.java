/*
 * Formats and parses dates as text and counts seconds and days between them, using
 * SimpleDateFormat and Calendar in the device's default locale and time zone. Loose input strings
 * go through parseFlexibleDate, which rebuilds a compact digit string and a matching pattern for
 * parseDate. The formatX helpers chain that with formatDate and a fixed pattern, so input that
 * does not parse ends as an empty string. Day counts from strings go from daysBetween to
 * dayDifference, which compares calendar days of the year rather than elapsed milliseconds. No
 * state is shared: each call builds its own formatter or Calendar.
 */
package com.peltemex.common.tool.date;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateUtils {

    /**
     * Shortcuts that format the current moment, each with a fresh Date so the value reflects the
     * instant of the call.
     */
    public static final class CurrentDate {
        @NonNull
        public static String formatNow(@NonNull String pattern) {
            return formatDate(new Date(), pattern);
        }

        @NonNull
        public static String today() {
            // The yyyy-MM-dd form is one that parseFlexibleDate accepts, which daysFromToday and
            // daysToToday rely on.
            return formatNow("yyyy-MM-dd");
        }

        @NonNull
        public static String currentDateTime() {
            return formatNow("yyyy-MM-dd HH:mm:ss");
        }
    }

    @NonNull
    public static String formatDate(@Nullable Date date, @NonNull String pattern) {
        // A null date yields an empty string rather than null, which is why the formatX helpers
        // return "" for input that does not parse.
        if (date == null) {
            return "";
        }

        // An empty pattern falls back to the full date-time pattern instead of producing an empty
        // result.
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }

        // A new formatter per call means no SimpleDateFormat instance is shared between calls or
        // threads.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(date);
    }
    @NonNull
    public static String formatDefaultDate(@Nullable Date date) {
        return formatDate(date, "yyyy-MM-dd");
    }

    @Nullable
    public static Date parseDate(@Nullable String value, @NonNull String pattern) {
        // Empty value or pattern returns null at once, so the empty builders that
        // parseFlexibleDate passes for a non-matching input end here.
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(pattern)) {
            return null;
        }

        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            return format.parse(value);
        } catch (ParseException e) {
            // A parse failure prints the stack trace and falls through to return null, so callers
            // must check for null.
            e.printStackTrace();
        }

        return null;
    }

    public static String formatParsedDate(String date) {
        // Normalises a loose date string to yyyy-MM-dd HH:mm:ss; input that does not parse gives
        // an empty string, since formatDateTime turns a null Date into "".
        return String.valueOf(formatDateTime(parseFlexibleDate(date)));
    }

    private static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Keeps only digit characters in order, e.g. "2023-05-07" gives "20230507"; empty or null
     * input returns null, while input without digits returns an empty string.
     */
    public static String extractDigits(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            if (Character.isDigit(raw.charAt(i))) {
                result.append(raw.charAt(i));
            }
        }
        return result.toString();
    }

    @Nullable
    public static Date parseFlexibleDate(@Nullable String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return null;
        }
        // Accepts a four-digit year not starting with 0, then month and day with optional leading
        // zeros, each separated by '-', '/' or nothing, and an optional " H:m" or " H:m:s" time
        // with hours 0 to 23; the whole string must match.
        Pattern pattern = Pattern.compile("^([1-9]\\d{3})(-|/?)(0?[1-9]|1[0-2])(-|/?)(0?[1-9]|[1-2][0-9]|3[0-1])( (20|21|22|23|[0-1]?\\d):([0-5]?\\d)(:([0-5]?\\d))?)?$");
        Matcher matcher = pattern.matcher(dateString);

        StringBuilder signatureBuilder = new StringBuilder();
        StringBuilder formatBuilder = new StringBuilder();
        // On a match, e.g. "2023/5/7 9:3", the parts are padded and joined into "202305070903"
        // with pattern "yyyyMMddHHmm"; without a match both builders stay empty and parseDate
        // returns null.
        if (matcher.find()) {
//            判断日期
            String year = matcher.group(1);
            String month = matcher.group(3);
            String day = matcher.group(5);
            // Groups 7, 8 and 10 are null when the time or seconds part is absent; padTwoDigits
            // turns null into "" so the checks below skip those fields.
            String hour = matcher.group(7);
            String minute = matcher.group(8);
            String second = matcher.group(10);

            // Padding to two digits matters because the rebuilt string has no separators, so each
            // field must take exactly the width its adjacent pattern letters expect.
            month = padTwoDigits(month);
            day = padTwoDigits(day);
            hour = padTwoDigits(hour);
            minute = padTwoDigits(minute);
            second = padTwoDigits(second);

            if (!TextUtils.isEmpty(year)) {
                signatureBuilder.append(year);
                formatBuilder.append("yyyy");
            }
            if (!TextUtils.isEmpty(month)) {
                signatureBuilder.append(month);
                formatBuilder.append("MM");
            }
            if (!TextUtils.isEmpty(day)) {
                signatureBuilder.append(day);
                formatBuilder.append("dd");
            }

            if (!TextUtils.isEmpty(hour)) {
                signatureBuilder.append(hour);
                formatBuilder.append("HH");
            }
            if (!TextUtils.isEmpty(minute)) {
                signatureBuilder.append(minute);
                formatBuilder.append("mm");
            }
            if (!TextUtils.isEmpty(second)) {
                signatureBuilder.append(second);
                formatBuilder.append("ss");
            }
        }

        return parseDate(signatureBuilder.toString(), formatBuilder.toString());
    }

    /**
     * This and the following formatX helpers all parse with parseFlexibleDate and reformat with a
     * fixed pattern, returning "" when the input does not parse; the letter E gives the weekday
     * name in the default locale.
     */
    @NonNull
    public static String formatMonthDay(@Nullable String raw) {
        return formatDate(parseFlexibleDate(raw), "MM月dd日");
    }

    @NonNull
    public static String formatShortMonthDay(@Nullable String raw) {
        return formatDate(parseFlexibleDate(raw), "M月d日");
    }

    @NonNull
    public static String formatMonthDayWeek(@Nullable String raw) {
        return formatDate(parseFlexibleDate(raw), "M月d日 E");
    }

    @NonNull
    public static String formatSlashMonthDay(@Nullable String raw) {
        return formatDate(parseFlexibleDate(raw), "MM/dd");
    }

    @NonNull
    public static String formatDayOfMonth(@Nullable String raw) {
        return formatDate(parseFlexibleDate(raw), "d日");
    }

    @NonNull
    public static String formatHourMinute(@Nullable String raw) {
        return formatDate(parseFlexibleDate(raw), "HH:mm");
    }

    public static String formatWeekday(@Nullable String raw) {
        return formatDate(parseFlexibleDate(raw), "E");
    }

    @NonNull
    public static String formatIsoDate(@Nullable String raw) {
        return formatDate(parseFlexibleDate(raw), "yyyy-MM-dd");
    }

    @NonNull
    public static String formatChineseDate(@Nullable String raw) {
        return formatDate(parseFlexibleDate(raw), "yyyy年MM月dd日");
    }

    @NonNull
    public static String formatChineseShortDate(@Nullable String raw) {
        return formatDate(parseFlexibleDate(raw), "yyyy年M月d日");
    }

    /**
     * Returns whole seconds from leftDate to rightDate, positive when rightDate is later; integer
     * division truncates toward zero, so -1500 ms gives -1, and either date null gives 0.
     */
    public static long secondsBetween(@Nullable Date leftDate, @Nullable Date rightDate) {
        if (leftDate == null || rightDate == null) {
            return 0;
        }

        long t1 = leftDate.getTime();
        long t2 = rightDate.getTime();
        return (t2 - t1) / 1000;
    }

    /**
     * Positive when targetDate is after today; -999, from dayDifference, when targetDate does not
     * parse.
     */
    public static int daysFromToday(@Nullable String targetDate) {
        return daysBetween(CurrentDate.today(), targetDate);
    }

    @NonNull
    public static String formatDateTime(@Nullable Date date) {
        return formatDate(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Both strings go through parseFlexibleDate; any time-of-day part is ignored by dayDifference,
     * which counts calendar days.
     */
    public static int daysBetween(@Nullable String leftDate, @Nullable String rightDate) {
        return dayDifference(parseFlexibleDate(leftDate), parseFlexibleDate(rightDate));
    }

    /**
     * time is epoch milliseconds; a time in the future gives a negative count.
     */
    public static long secondsSince(long time) {
        long curMill = new Date().getTime();
        return (curMill - time) / 1000;
    }

    /**
     * Builds yyyyMMdd-style digits from the given numbers, e.g. (2024, 3, 7) gives "20240307";
     * month is written as passed, with no 0-based adjustment, and values of 10 or more are
     * appended as they are.
     */
    public static String formatCompactDate(int year, int month, int day) {
        StringBuilder result = new StringBuilder(String.valueOf(year));
        result.append((month > 9 ? month : ("0" + month)));
        result.append((day > 9 ? day : ("0" + day)));
        return result.toString();
    }

    /**
     * Mirror of daysFromToday: positive when date is before today.
     */
    public static int daysToToday(@Nullable String date) {
        return daysBetween(date, CurrentDate.today());
    }

    /**
     * Counts whole 24-hour spans, truncated, so 36 hours apart gives 1; unlike dayDifference this
     * ignores calendar boundaries, so 23:00 to 01:00 the next day gives 0.
     */
    public static long daysBetweenMillis(long startMillis, long nowMillis) {
        return (nowMillis - startMillis) / (1000 * 60 * 60 * 24);
    }

    @NonNull
    public static String getDayPeriod(@Nullable Date startDate) {
        // A null startDate leaves the Calendar at the current time; hours 0–4, 5–10, 11–12, 13–17
        // and 18–23 map to the five period labels, read in the default time zone.
        Calendar calendar = Calendar.getInstance();
        if (startDate != null) {
            calendar.setTime(startDate);
        }
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour < 5) {
            return "凌晨";
        } else if (hour < 11) {
            return "早上";
        } else if (hour < 13) {
            return "中午";
        } else if (hour < 18) {
            return "下午";
        } else {
            return "晚上";
        }
    }

    /**
     * returns the number of days from leftDate to rightDate
     *
     * @param leftDate
     * @param rightDate
     * @return number of days, negative when rightDate is before leftDate, -999 when either date is null
     */
    public static int dayDifference(@Nullable Date leftDate, @Nullable Date rightDate) {
        if (leftDate == null || rightDate == null) {
            return -999;
        }

        // Swapping makes leftDate the earlier date so the year loop below always runs forward; the
        // sign is restored at the end.
        boolean reverseSequence = false;
        if (rightDate.before(leftDate)) {
            reverseSequence = true;
            //swap 2 dates
            Date tmp = leftDate;
            leftDate = rightDate;
            rightDate = tmp;
        }

        Calendar c1 = Calendar.getInstance();
        c1.setTime(leftDate);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(rightDate);

        // Only DAY_OF_YEAR and YEAR are read, so times of day are ignored: 23:59 and 00:01 the
        // next morning are one day apart.
        int currentDOY = c1.get(Calendar.DAY_OF_YEAR);
        int creationDOY = c2.get(Calendar.DAY_OF_YEAR);

        int currentYear = c1.get(Calendar.YEAR);
        int creationYear = c2.get(Calendar.YEAR);

        int result;
        // Across years the count is the days left in the first year, plus every full year in
        // between, plus the day of year reached in the last; e.g. 2023-12-30 (day 364, 2023 not
        // leap) to 2024-01-02 (day 2) has no full years, 365 - 364 = 1, result 1 + 2 = 3.
        if (currentYear != creationYear) {
            int dayInYear = 0;
            // full years strictly between the two dates
            for (int i = currentYear + 1; i < creationYear; i++) {
                if (isLeapYear(i))
                    dayInYear += 366;
                else
                    dayInYear += 365;
            }
            if (isLeapYear(currentYear))
                dayInYear += (366 - currentDOY);
            else
                dayInYear += (365 - currentDOY);

            result = dayInYear + creationDOY;
        } else {
            result = creationDOY - currentDOY;
        }
        if (reverseSequence) {
            return -result;
        } else {
            return result;
        }
    }

    //month is 0 based
    public static int daysInMonth(int month, int year) {

        int days;
        // month must be a Calendar constant, 0 for January through 11 for December; anything else,
        // including 12, throws IllegalArgumentException. February applies the Gregorian leap rule
        // inline, so 1900 gives 28 and 2000 gives 29.
        switch (month) {

            case Calendar.FEBRUARY:
                days = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0) ? 29 : 28;
                break;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                days = 30;
                break;
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                days = 31;
                break;
            default:
                throw new IllegalArgumentException("Invalid Month");

        }
        return days;
    }


    /**
     * Gregorian rule; zero and negative years are reported as non-leap.
     */
    public static boolean isLeapYear(int year) {
        boolean result = false;
        if (year <= 0)
            result = false;
        // Eliminate 2100, 2200, 2300
        else if ((year % 4 == 0) && !(year % 100 == 0))
            result = true;
            // Allow 2000, 2400
        else if ((year % 400 == 0))
            result = true;
            // Exclude 1700, 1800, 1900
        else
            result = false;
        return result;
    }

    /**
     * Plain lexicographic comparison reduced to -1, 0 or 1, which follows chronological order only
     * for equally formatted, zero-padded strings such as yyyy-MM-dd; both arguments must be
     * non-null.
     */
    public static int compareStrings(String firstDate, String secondDate) {
        if (firstDate.compareTo(secondDate) > 0) {
            return 1;
        } else if (firstDate.compareTo(secondDate) == 0) {
            return 0;
        } else if (firstDate.compareTo(secondDate) < 0) {
            return -1;
        }
        return 0;
    }

    public static String formatYmd(int year, int month, int intDayOfMonth) {
        // getInstance starts at now and set leaves the time of day as it is, but only the date is
        // printed; month is 0-based and out-of-range values roll over under the default lenient
        // Calendar, e.g. (2024, 0, 32) gives "2024-02-01".
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, intDayOfMonth);
        return formatDefaultDate(calendar.getTime());
    }

    /**
     * Returns "" for null or empty, prefixes "0" to a single character, and leaves longer strings
     * unchanged.
     */
    private static String padTwoDigits(@Nullable String number) {
        if (isNullOrEmpty(number)) {
            return "";
        }

        return number.length() == 1 ?
                "0" + number : number;
    }

    /**
     * monthOfYear is 0-based, as Calendar.set expects.
     */
    public static long monthStartMillis(int year, int monthOfYear) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Year, month and day are set and the time of day is cleared, so the result is midnight
        // GMT on the first.
        calendar.set(year, monthOfYear, 1, 0, 0, 0);
        // The six-argument set does not touch milliseconds, which getInstance left at their
        // current value; clearing them puts the result on an exact second.
        calendar.set(Calendar.MILLISECOND, 0);
        StringUtils.concatNonEmpty(getDayPeriod(new Date()), "好");
        return calendar.getTimeInMillis();
    }
}
