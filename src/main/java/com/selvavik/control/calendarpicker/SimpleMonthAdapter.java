/*
 * Feeds a list with one month view per row, counted from a base month that starts at the current
 * month and moves back a year or a month according to the list view's flags. getView and
 * configurePinnedHeader both turn a row position into a GMT year and month by adding the position
 * to the base month. getView hands that month, plus week start, dim and rect flags and the dim
 * date bounds, to the row's month view. Day clicks come back through onDayClick and go to the
 * CalendarController as a single or range pick, then the list rebinds. setStartTime reaches only
 * rows inflated after it, while setDimDates takes effect on the next bind.
 */
package com.selvavik.control.calendarpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.peltemex.common.tool.date.DateUtils;
import com.selvavik.control.PinnedHeaderListView;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import com.selvavik.hltmc.R;

/**
 * An adapter for a list of {@link SimpleMonthView} items.
 */
public class SimpleMonthAdapter extends BaseAdapter implements SimpleMonthView.OnDayClickListener, SectionIndexer, PinnedHeaderListView.SectionHeaderUpdater {

    /**
     * Receives every pick made through dispatchDaySelected.
     */
    private final CalendarController listener;
    /**
     * Read here for select_today and handed to each newly inflated month view.
     */
    private final TypedArray attributes;
    private final Context context;
    /**
     * Month of row 0; only its YEAR and MONTH fields are read.
     */
    private final Calendar baseCalendar;
    /**
     * Filled only by setSelectedRange; day clicks do not change it.
     */
    private final SelectedDays<CalendarDay> selectedDays;

    /**
     * Passed unchanged to every bound month view; null until setDimDates is called.
     */
    private String dimStartDate;
    private String dimEndDate;
    /**
     * Stays -1 until a day is clicked, then holds the position the clicked month view reports.
     */
    private int selectedPosition = -1;
    private DayPickerListView listView;
    /**
     * Twelve section labels; their count bounds getPositionForSection and they are what
     * getSections returns.
     */
    private static final String[] CHINESE_NUMBERS = {"一", "二", "三", "四",
            "五", "六", "七", "八", "九", "十", "十一", "十二"};
    /**
     * Empty means no start time is handed to new month views.
     */
    private String startTime = "";
    /**
     * Set from isFromRefundFee; when true the base month moves back 12 months and getCount adds 12
     * rows.
     */
    private boolean includeLastYear = true;
    /**
     * Set from isFromTrip; picks the range callback and sets is_dim to 0 for every row.
     */
    private boolean rangeMode = false;

    /**
     * A convenience class to represent a specific date.
     */
    public static class CalendarDay implements Parcelable {
        /**
         * Created lazily by setTime or getDate, or read from a parcel; the int and Calendar
         * constructors leave it null.
         */
        private Calendar calendar;
        /**
         * month is zero-based, as Calendar.MONTH is, and day is the day of month.
         */
        int day;
        int month;
        int year;

        public CalendarDay() {
            setTime(System.currentTimeMillis());
        }

        private void setTime(long timeInMillis) {
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            calendar.setTimeInMillis(timeInMillis);
            month = calendar.get(Calendar.MONTH);
            year = calendar.get(Calendar.YEAR);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        public Date getDate() {
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            // Only year, month and day change, so the time of day stays as the calendar last held
            // it, the current time for a fresh instance.
            calendar.set(year, month, day);
            return calendar.getTime();
        }

        public void set(CalendarDay calendarDay) {
            this.year = calendarDay.year;
            this.month = calendarDay.month;
            this.day = calendarDay.day;
        }

        public void setDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public CalendarDay(int year, int month, int day) {
            setDay(year, month, day);
        }

        public CalendarDay(long timeInMillis) {
            setTime(timeInMillis);
        }

        public CalendarDay(Calendar calendar) {
            this.year = calendar.get(Calendar.YEAR);
            this.month = calendar.get(Calendar.MONTH);
            this.day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        /**
         * Fields must be read in the order writeToParcel writes them: calendar, day, month, year.
         */
        protected CalendarDay(Parcel in) {
            calendar = (Calendar) in.readSerializable();
            day = in.readInt();
            month = in.readInt();
            year = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeSerializable(calendar);
            dest.writeInt(day);
            dest.writeInt(month);
            dest.writeInt(year);
        }

        public static final Creator<CalendarDay> CREATOR = new Creator<CalendarDay>() {
            @Override
            public CalendarDay createFromParcel(Parcel in) {
                return new CalendarDay(in);
            }

            @Override
            public CalendarDay[] newArray(int size) {
                return new CalendarDay[size];
            }
        };
    }

    /**
     * Holds the two ends of a range; either end may be null.
     */
    public static class SelectedDays<K> implements Serializable {
        private static final long erialVersionUID = 3942549765282708376L;

        private K first;
        private K last;

        public K getFirst() {
            return first;
        }

        public K getLast() {
            return last;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public void setLast(K last) {
            this.last = last;
        }
    }

    /**
     * Sets up a simple month adapter for displaying a range of days.
     *
     * @param context The application's environment.
     * @param listener     Callback listener for accessing selected date.
     */
    public SimpleMonthAdapter(Context context, CalendarController listener, TypedArray attributes, DayPickerListView listView) {
        this.attributes = attributes;
        this.selectedDays = new SelectedDays<CalendarDay>();
        this.context = context;
        this.listener = listener;
        this.listView = listView;
        // Starts at the current month; the steps below can only move it back.
        baseCalendar = Calendar.getInstance();

        // With the flag set, row 0 moves back 12 months, so month 2 of year Y becomes month 2 of
        // year Y-1.
        includeLastYear = listView.isFromRefundFee();
        if (includeLastYear) {
            baseCalendar.add(Calendar.YEAR, -1);
        }
        rangeMode = listView.isFromTrip();
        // One more month back puts the current month on row 1; getCount adds a row to match.
        if(listView.isFirstWeekToday()){
            baseCalendar.add(Calendar.MONTH, -1);
        }
        // Runs after rangeMode is set, so today's pick goes to the matching callback.
        selectTodayIfConfigured();
    }

    public void setDimDates(String dimStartDate,String dimEndDate){
        this.dimStartDate = dimStartDate;
        this.dimEndDate = dimEndDate;
    }

    public SelectedDays<CalendarDay> getSelectedDays() {
        return selectedDays;
    }

    protected void selectTodayIfConfigured() {
        // Defaults to false; when set, today is dispatched like a click, which also triggers
        // notifyDataSetChanged.
        if (attributes.getBoolean(R.styleable.DayPickerView_select_today, false)) {
            CalendarDay calendarToday = new CalendarDay(System.currentTimeMillis());
            dispatchDaySelected(calendarToday);
        }
    }

    @Override
    public int getCount() {
        // 25 rows run from the start month through 24 months later, 13 rows through 12 months
        // later. One row more makes up for the start month being moved back one.
        if (includeLastYear) {
            return listView.isFirstWeekToday() ? 26 : 25;
        } else {
            return listView.isFirstWeekToday() ? 14 : 13;
        }
    }

    @Override
    public int getSectionForPosition(int position) {
        // Each row is its own section.
        return position;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Indexes outside 0 to 11 give -1, so only the first twelve rows can be reached by
        // section.
        if (sectionIndex >= 0 && sectionIndex < CHINESE_NUMBERS.length) {
            return sectionIndex;
        }
        return -1;
    }

    @Override
    public Object getItem(int position) {
        // Rows are built from the position alone, so no item object is kept.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the title and month view of an inflated row; it is stored as that row's tag.
     */
    static class ViewHolder {
        private TextView titleView;
        private SimpleMonthView monthView;

        public ViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.date_picker_list_item_title);
            monthView = (SimpleMonthView) view.findViewById(R.id.month_view);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        HashMap<String, Integer> drawingParams = null;

        // Only new rows are inflated and get the click listener and attributes; recycled rows keep
        // theirs.
        if (convertView == null) {
            convertView = ((LayoutInflater)context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.date_picker_list_item, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            holder.monthView.setClickable(true);
            holder.monthView.setOnDayClickListener(this);
            holder.monthView.initFromAttributes(attributes, listView);
            // The start time is applied only here, so rows inflated before setStartTime never
            // receive it.
            if (!TextUtils.isEmpty(startTime)) {
                holder.monthView.setWeexStartTime(startTime);
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Reuses the map kept as the month view's tag, when there is one; the cast is
            // unchecked.
            drawingParams = (HashMap<String, Integer>) holder.monthView.getTag();
        }

        if (drawingParams == null) {
            drawingParams = new HashMap<String, Integer>();
        }
        // Cleared so no key from the row's previous month survives.
        drawingParams.clear();
        HashMap<String, String> dimMonthParams = new HashMap<>();
        // The month index passed may run past 11 (base month 10 at position 5 gives 15); year and
        // month are then read back from the returned millis in GMT.
        final long month = DateUtils.monthStartMillis(baseCalendar.get(Calendar.YEAR), baseCalendar.get(Calendar.MONTH) + position);
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        calendar.setTimeInMillis(month);
        final int monthYear = calendar.get(Calendar.YEAR);
        final int monthMonth = calendar.get(Calendar.MONTH);
        // Title shows the year and the one-based month with the 年 and 月 suffixes.
        String sectionName = monthYear + "年" + (monthMonth + 1) + "月";
        holder.titleView.setText(sectionName);
        // Months the list view reports as in range get is_draw_rect 0, all others get 1.
        boolean isSelectedChoiceDate = listView.isInRange(monthYear, monthMonth);
        holder.monthView.resetWeekRows();
        drawingParams.put("year", monthYear);
        drawingParams.put("month", monthMonth);
        drawingParams.put("week_start", calendar.getFirstDayOfWeek());
        drawingParams.put("view_position", position);
        // 0 in range mode, 1 otherwise.
        drawingParams.put("is_dim", rangeMode ? 0 : 1);
        if (isSelectedChoiceDate) {
            drawingParams.put("is_draw_rect",0);
        }else{
            drawingParams.put("is_draw_rect", 1);
        }
        holder.monthView.setMonthParams(drawingParams);
        // The bounds go as given and may be null before setDimDates.
        dimMonthParams.put("VIEW_PARAMS_DIM_START_DATE", dimStartDate);
        dimMonthParams.put("VIEW_PARAMS_DIM_END_DATE", dimEndDate);
        holder.monthView.setDimMonthParams(dimMonthParams);
        // A recycled view keeps its old drawing until it is redrawn.
        holder.monthView.invalidate();
        return convertView;
    }

    @Override
    public void onDayClick(SimpleMonthView view, CalendarDay day) {
        // A null day is ignored, so selectedPosition keeps its last value.
        if (day != null) {
            view.getDayWidth();
            // The row is recorded before dispatching, so listeners can read it through
            // getSelectedPosition.
            selectedPosition = view.getPosition();
            dispatchDaySelected(day);
        }
    }

    protected void dispatchDaySelected(CalendarDay calendarDay) {
        // Chooses a single or range callback, then rebinds the visible rows; selectedDays is not
        // touched.
        if (rangeMode) {
            listener.onRangeDaySelected(calendarDay.year, calendarDay.month, calendarDay.day);
        } else {
            listener.onDaySelected(calendarDay.year, calendarDay.month, calendarDay.day);
        }
        notifyDataSetChanged();
    }

    /**
     * Marks the range from start to end ("yyyy-MM-dd", as built by DateUtils.formatYmd) as the
     * selected days and as the list's tagged range, so the months in it draw their range. Dates
     * that do not parse leave the selection unchanged.
     */
    public void setSelectedRange(String start, String end) {
        CalendarDay first = parseDay(start);
        CalendarDay last = parseDay(end);
        if (first == null || last == null) {
            return;
        }
        selectedDays.setFirst(first);
        selectedDays.setLast(last);
        // Both ends are copied field by field into the list view; nothing here notifies the
        // adapter, so rows show the range only when they are next bound.
        listView.mStartTagYear = first.year;
        listView.mStartTagMonth = first.month;
        listView.mStartTagDay = first.day;
        listView.mEndTagYear = last.year;
        listView.mEndTagMonth = last.month;
        listView.mEndTagDay = last.day;
    }

    /**
     * Needs exactly three dash-separated integers and turns the one-based month into Calendar's
     * zero-based one, so "Y-03-15" gives month 2, day 15; values are not range-checked, and an
     * empty or malformed string gives null.
     */
    private static CalendarDay parseDay(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        String[] parts = date.trim().split("-");
        if (parts.length != 3) {
            return null;
        }
        try {
            return new CalendarDay(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Reaches only month views inflated after this call.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void configurePinnedHeader(View headerView, int position, int alpha) {
        // A null header is ignored.
        if (headerView == null) return;
        // Uses the same position-to-month mapping as getView, so the header matches its row.
        final long month = DateUtils.monthStartMillis(baseCalendar.get(Calendar.YEAR), baseCalendar.get(Calendar.MONTH) + position);
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        calendar.setTimeInMillis(month);
        final int monthYear = calendar.get(Calendar.YEAR);
        final int monthMonth = calendar.get(Calendar.MONTH);
        String sectionName = "";
        // getSections returns the twelve labels, so the title is always filled.
        if (getSections() != null) {
            sectionName = monthYear + "年" + (monthMonth + 1) + "月";
        }
        // The header needs a child with the id title; without one, nothing is set.
        TextView textView = (TextView) headerView.findViewById(R.id.title);
        if(textView != null){
            textView.setText(sectionName);
        }
    }

    @Override
    public int getPinnedHeaderState(int position) {
        // The same state is returned for every position.
        return 2;
    }

    @Override
    public Object[] getSections() {
        return CHINESE_NUMBERS != null ? CHINESE_NUMBERS : null;
    }
}
