/*
 * Draws one month of a date-picker grid on a canvas and turns taps into day selections.
 * setMonthParams fixes the month, its first weekday and its row count. initFromAttributes pulls
 * colours, sizes and range settings from the owning DayPickerListView and builds the paints, so it
 * must run before the first draw. onDraw paints a large month number behind the grid, then an
 * optional range background (dim range or selected range), then every day cell with its number,
 * labels, price and marks. Day labels come from a static cache shared by all instances and keyed
 * by date, filled from server special dates, festivals and lunar names. onTouchEvent maps a tap to
 * a day, checks it against the selectable window, and passes it to the OnDayClickListener.
 */
package com.selvavik.control.calendarpicker;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.hb.module.core.AppDataCenter;
import com.hb.module.core.entity.general.SpecialDateInfo;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.date.DateUtils;
import com.peltemex.common.tool.date.FestivalUtils;
import com.selvavik.httpdata.ticket.TicketDatePriceBean;
import com.selvavik.utility.method.Method;

import java.security.InvalidParameterException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.selvavik.hltmc.R;

/**
 * Cells sit in a 7-column grid. A day's column is its 0-based offset from the week start, and its
 * row advances every 7 cells. Every drawing and hit-test method rebuilds this same layout from
 * viewWidth, PADDING, rowHeight and getFirstDayOffset().
 */
@TargetApi(3)
public class SimpleMonthView extends View {


    /**
     * These size fields are static, so each initFromAttributes call overwrites them for every
     * instance. The last view initialised decides the sizes used by all views.
     */
    protected static int SMALL_TEXT_SIZE;
    /**
     * Lower bound applied to a "height" passed to setMonthParams.
     */
    protected static int MIN_HEIGHT = 10;
    protected static int TITLE_TEXT_SIZE;
    protected static int CIRCLE_RADIUS;
    /** 日历标签实际偏移量 */
    public static int PADDING = 5;
    // 标签 offset
    public static int RECT_OFFSET;
    // 包含文字周围 补充icon的 offset
    public static int ICON_OFFSET;

    /**
     * 日历数据缓存，包括节日、NL和自定义
     * */
    private static HashMap<String, DateCacheDesc> dateCache = new HashMap<String, DateCacheDesc>();

    // 数字正则
    private static final Pattern DIGITS_PATTERN = Pattern.compile("[0-9]*");
    /**
     * With 22 added, this gives rowHeight's starting value of 54 px. initFromAttributes replaces
     * it with the animator height divided by 6.
     */
    static protected int DEFAULT_HEIGHT = 32;
    protected Paint titlePaint;
    protected Paint holidayPaint;

    /**
     * Owner view supplying modes, selection, tag ranges and price data. It is null until
     * initFromAttributes runs, and drawing or click handling dereferences it.
     */
    private DayPickerListView listView;
    /**
     * Paint for range backgrounds. Its colour is switched between rangeColor and selectionColor
     * before each range draw.
     */
    private Paint rectPaint;
    protected Paint selectionPaint;
    protected Paint rangePaint;
    /** showToday */
    private boolean isShowTodayLabel;
    /** isFromRefunFee */
    private boolean isLeaveMode;
    protected TextPaint monthNumberPaint;
    // 价格等辅信息的 size
    private int LABEL_SIZE;
    // 月份数字 size
    private int MONTH_TITLE_SIZE;
    // 默认文字颜色
    private int defaultTextColor;
    protected TextPaint dayTextPaint;
    // 热点选中背景色
    protected int selectionColor;
    protected int normalTextColor;
    /** todayColor */
    protected int todayColor;
    /** todayLabelColor */
    protected int todayLabelColor;
    /** highColor */
    protected int highlightColor = 0xffff9600;
    /** dim Color */
    protected int dimTextColor = 0xffbbbbbb;
    protected int titleColor;
    protected int selectedTextColor;
    protected int accentColor;
    protected int month;
    protected int year;
    /** 热点区域高度 */
    protected int rowHeight = DEFAULT_HEIGHT + 22;
    protected int viewWidth;
    protected int weekStart = 1;
    /**
     * When set, days before this date are shown dimmed and refuse clicks.
     */
    public Time leaveTime;
    /**
     * When set, days after this date are shown dimmed and refuse clicks.
     */
    public Time endClickTime;
    /**
     * Earliest selectable day. It starts as the moment of construction and can be replaced through
     * setWeexStartTime.
     */
    final Time startTime;
    /**
     * Captured once at construction. A view kept past midnight keeps marking the earlier day as
     * today.
     */
    final Time todayTime;
    /** 月份数字文字高度 */
    private int titleHeight;
    /** 日期文字高度 */
    private int textHeight;
    /** 禁选日期开始年份 */
    private int dimStartYear = -1;
    /** 禁选日期开始月份 */
    private int dimStartMonth = -1;
    /** 禁选日期开始天 */
    private int dimStartDay = -1;
    /** 禁选日期结束年份 */
    private int dimEndYear = -1;
    /** 禁选日期结束月份 */
    private int dimEndMonth = -1;
    /** 禁选日期结束天 */
    private int dimEndDay = -1;
    /**
     * Raw dim-range strings. drawDays compares them day by day when dimMode is 0.
     */
    private String dimStartDate;
    private String dimEndDate;
    /** 日历的行数，因为有的月份是五行，有的是六行 */
    private int weekRows = 6;
    /**
     * Reused by setMonthParams to find the weekday of the month's first day.
     */
    private final Calendar calendar;
    /**
     * Scratch buffer reused by formatDate for every cell, so keys are built without a new builder
     * per day.
     */
    private final StringBuilder dateBuilder = new StringBuilder();
    private OnDayClickListener dayClickListener;
    private String fontFamily;
    /**
     * Number of days in the shown month. It is set by setMonthParams and bounds the drawDays loop.
     */
    protected int daysInMonth = 7;
    /**
     * Calendar.DAY_OF_WEEK of day 1, so 1 means Sunday and 7 means Saturday.
     */
    private int firstWeekday = 0;
    /**
     * Only the value 0 enables the selected-range background in onDraw. The default -1 disables
     * it.
     */
    private int rectMode = -1;
    /**
     * A value of 0 switches the view to dim-range mode. That mode takes precedence over rectMode
     * and replaces selection and tag checks with the dim start and end dates.
     */
    private int dimMode = -1;
    /**
     * These two fields are recomputed by setMonthParams. todayDay holds the day of the month that
     * matches todayTime, or -1.
     */
    protected boolean hasTodayInMonth = false;
    protected int todayDay = -1;
    /**
     * Position supplied through the "view_position" param and returned by getPosition().
     */
    public int viewPosition = -1;
    /**
     * The ARGB alpha of 0x0f makes this a faint fill for range backgrounds.
     */
    private int rangeColor = 0x0f1185ff;
    /**
     * 画圆角矩形还是 画圆
     */
    protected boolean useRoundRect = true;

    /**
     * Delegates to the three-argument constructor, which sets up the time fields and today
     * colours.
     */
    public SimpleMonthView(Context context) {
        this(context, null);
    }

    public SimpleMonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Initialises startTime and todayTime to now in the device time zone. Paints are not created
     * here, so initFromAttributes must be called before onDraw.
     */
    public SimpleMonthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        startTime = new Time(Time.getCurrentTimezone());
        startTime.setToNow();

        calendar = Calendar.getInstance();
        todayTime = new Time(Time.getCurrentTimezone());
        todayTime.setToNow();

        todayColor = getResources().getColor(R.color.mcd_theme_color);
        todayLabelColor = 0xff262626;
    }

    /**
     * Server-supplied special-date table from the app data centre. It may be null, and callers
     * check for that before using it.
     */
    private SpecialDateInfo getSpecialDateInfo() {
        return AppDataCenter.getInstance().getSpecialDateInfo();

    }

    /**
     * True only when leaveTime is set and the given day of the shown month falls before it.
     */
    private boolean isBeforeLeaveDay(int day) {
        return leaveTime != null && isBeforeDate(day, leaveTime);
    }

    /**
     * Counts the grid rows needed for the month. Example: with a leading offset of 5 and 31 days,
     * (5+31)/7 = 5 with remainder 1, so 6 rows.
     */
    private int calculateRowCount() {
        int offset = getFirstDayOffset();
        int dividend = (offset + daysInMonth) / 7;
        int remainder = (offset + daysInMonth) % 7;
        return (dividend + ((remainder > 0) ? 1 : 0));
    }

    /**
     * Number of blank cells before day 1. Example: with weekStart Sunday (1) and a month starting
     * on Tuesday (3), the offset is 2. Adding 7 when firstWeekday < weekStart keeps the result in
     * 0..6.
     */
    private int getFirstDayOffset() {
        int i = firstWeekday < weekStart ? firstWeekday + 7 : firstWeekday;
        return (i - weekStart);
    }

    /**
     * 是否是日期以前
     *
     * @param day
     * @param date_time
     * @return
     */
    private boolean isBeforeDate(int day, Time date_time) {
        // Compares the shown year and month first, then the day within the same month, so any
        // earlier month counts as before.
        return year < date_time.year || (year == date_time.year
                && month < date_time.month)
                || (year == date_time.year && month == date_time.month && day < date_time.monthDay);
    }

    /**
     * Mirror of isBeforeDate. Any later month counts as after, or a later day within the same
     * month.
     */
    private boolean isAfterDate(int day, Time date_time) {
        return year > date_time.year || (year == date_time.year
                && month > date_time.month)
                || (year == date_time.year && month == date_time.month && day > date_time.monthDay);
    }

    /**
     * 用于判断日期时候是否为设定的不可用时间
     *
     * @param day
     * @param date_time
     * @return
     */
    private boolean isInvalidDate(int day, Time date_time) {
        // Returns true only in dynamic mode, when the day count between date_time and the cell's
        // date is between -7 and -1. Such days are exempted from the before-start dimming and
        // click blocking.
        Time date_temp = new Time();
        date_temp.set(day, month, year);
        long days = DateUtils.daysBetweenMillis(date_time.toMillis(false),
                date_temp.toMillis(false));

        if (listView.isDynamic()
                && (days == -2 || days == -1 || days == -3 || days == -4
                || days == -5 || days == -6 || days == -7)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when endClickTime is set and the day falls after it.
     */
    private boolean isAfterEndClickDay(int day) {
        return endClickTime != null && isAfterDate(day, endClickTime);
    }

    /**
     * 是否超出最大可选日期
     *
     * @param day
     * @return
     */
    private boolean isAfterMaxDate(int day, Time date_time) {
        // Returns true only in dynamic mode, and then only when the shown year is later than
        // date_time's year and the month or day is also later. Within the same year it always
        // returns false.
        Time date_temp = new Time();
        date_temp.set(day, month, year);
        return listView.isDynamic()
                && ((year > date_time.year && (month > date_time.month))
                || (year > date_time.year && month == date_time.month && day > date_time.monthDay));
    }

    /**
     * Exact year, month and day match against the given Time.
     */
    private boolean isToday(int day, Time date_time) {
        return (year == date_time.year && month == date_time.month && day == date_time.monthDay);
    }

    /**
     * Height of day text from the top of the font to its descent, rounded up, minus 1 px.
     * drawStatusText uses it as the vertical step between a number and its labels.
     */
    private void updateTextHeight() {
        TextPaint textPaint = dayTextPaint;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        this.textHeight = ((int) Math.ceil(fm.descent - fm.top) - 1);
    }

    /**
     * The absolute value of ascent plus descent approximates the glyph height. drawMonthNumber
     * offsets the baseline by half of this to centre the month number vertically.
     */
    private void updateTitleHeight() {
        TextPaint textPaint = monthNumberPaint;
        this.titleHeight = (int) Math.abs(textPaint.ascent() + textPaint.descent());
    }

    /**
     *
     * 在attr中初始化相关参数
     */
    public void initFromAttributes(TypedArray array, DayPickerListView listView) {
        // Attribute reads use raw indices into the styled array, each with a resource default.
        // Re-ordering the styleable would change which value each field gets.
        this.listView = listView;
        Resources res = getResources();
        selectedTextColor = array.getColor(1, res.getColor(R.color.white));
        titleColor = array.getColor(4, res.getColor(R.color.white));
        array.getColor(3, res.getColor(R.color.white));
        normalTextColor = array.getColor(5, res.getColor(R.color.white));
        selectionColor = array.getColor(7, res.getColor(R.color.selection));
        accentColor = array.getColor(8, res.getColor(R.color.theme_color));
        SMALL_TEXT_SIZE = array.getDimensionPixelSize(15, res.getDimensionPixelSize(R.dimen.day_number_size));
        TITLE_TEXT_SIZE = array.getDimensionPixelSize(17, res.getDimensionPixelSize(R.dimen.month_label_size));
        array.getDimensionPixelOffset(12, res.getDimensionPixelOffset(R.dimen.date_day_name_size));
        CIRCLE_RADIUS = array.getDimensionPixelSize(13, res.getDimensionPixelOffset(R.dimen.day_number_select_circle_radius));
        // The animator height is split into six rows, which is the most a month grid can need.
        rowHeight = (array.getDimensionPixelSize(0, res.getDimensionPixelOffset(R.dimen.date_picker_view_animator_height)) / 6);
        // Snapshot of the list view's modes and limit dates. Later changes on the list view are
        // not seen until this method runs again.
        isLeaveMode = listView.isFromRefundFee();
        isShowTodayLabel = listView.isShowToday();
        leaveTime = listView.getLeaveTime();
        endClickTime = listView.getEndClickTime();
        // Label text is 10 dp. The month number is 190 dp, drawn as a faint background figure.
        LABEL_SIZE = DensityUtils.dp2px(getContext(), 10.0F);
        MONTH_TITLE_SIZE = DensityUtils.dp2px(getContext(), 190.0F);
        defaultTextColor = getResources().getColor(R.color.mcd_text_color);
        RECT_OFFSET = DensityUtils.dp2px(getContext(), 2.0F);
        ICON_OFFSET = DensityUtils.dp2px(getContext(), 3.0F);
        // Paints depend on the colours and sizes read above, so this call must stay last.
        initPaints();
    }

    /**
     * Full cell width, from the width minus one PADDING divided by 7. drawDays works with half of
     * this instead, computed from two PADDINGs.
     */
    public int getDayWidth() {
        return (viewWidth - PADDING) / 7;
    }

    public int getPosition() {
        return viewPosition;
    }

    // 画日历
    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn first so the range fill and day text paint over the large month number.
        drawMonthNumber(canvas);
        // Dim-range mode wins over the selected-range background. At most one of the two is drawn.
        if (dimMode == 0) {
            drawDimRange(canvas);
        } else if (rectMode == 0) {
            drawTodayHighlight(canvas);
        }
        drawDays(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent. Height is the row count times rowHeight plus PADDING, for
        // example 6 × 54 + 5 = 329 px.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                rowHeight * this.weekRows + PADDING);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Cached for the layout math in drawDays, drawRangeRows and getDayAtPosition. Until the
        // first size change it stays 0.
        viewWidth = w;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event, including ACTION_DOWN, keeps this view receiving the
        // gesture, so ACTION_UP arrives here. Only ACTION_UP triggers a day lookup.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                SimpleMonthAdapter.CalendarDay calendarDay = getDayAtPosition(
                        event.getX(), event.getY());
                if (calendarDay != null) {
                    handleDayClick(calendarDay);
                }
                break;
        }
        return true;
    }

    /**
     * Each key is handled on its own. A missing key leaves the previous bound untouched, and an
     * empty value resets that bound to -1, which disables drawDimRange.
     */
    public void setDimMonthParams(HashMap<String, String> params) {

        if (params == null)
            return;

        if (params.containsKey("VIEW_PARAMS_DIM_START_DATE")) {
            this.dimStartDate = params.get("VIEW_PARAMS_DIM_START_DATE");
            if (!TextUtils.isEmpty(dimStartDate)) {
                Calendar dimStartCalendar = Calendar.getInstance();
                // Converts the parsed date into year, 0-based month and day so it compares
                // directly with this view's month and year fields.
                Date date = DateUtils.parseFlexibleDate(dimStartDate);
                dimStartCalendar.setTime(date);
                dimStartYear = dimStartCalendar.get(Calendar.YEAR);
                dimStartMonth = dimStartCalendar.get(Calendar.MONTH);
                dimStartDay = dimStartCalendar.get(Calendar.DAY_OF_MONTH);
            } else {
                dimStartYear = -1;
                dimStartMonth = -1;
                dimStartDay = -1;
            }
        }
        if (params.containsKey("VIEW_PARAMS_DIM_END_DATE")) {
            this.dimEndDate = params.get("VIEW_PARAMS_DIM_END_DATE");
            if (!TextUtils.isEmpty(dimEndDate)) {
                Calendar dimEndCalendar = Calendar.getInstance();
                Date date = DateUtils.parseFlexibleDate(dimEndDate);
                dimEndCalendar.setTime(date);
                dimEndYear = dimEndCalendar.get(Calendar.YEAR);
                dimEndMonth = dimEndCalendar.get(Calendar.MONTH);
                dimEndDay = dimEndCalendar.get(Calendar.DAY_OF_MONTH);
            } else {
                dimEndYear = -1;
                dimEndMonth = -1;
                dimEndDay = -1;
            }
        }
    }

    public void setMonthParams(HashMap<String, Integer> params) {
        // Month and year are required, and month is 0-based as in java.util.Calendar.
        if (!params.containsKey("month") || !params.containsKey("year")) {
            throw new InvalidParameterException("You must specify month and year for this view");
        }

        // The whole param map is kept as the view's tag.
        setTag(params);

        if (params.containsKey("height")) {
            rowHeight = params.get("height");
            if (rowHeight < MIN_HEIGHT) {
                rowHeight = MIN_HEIGHT;
            }
        }
        if (params.containsKey("view_position")) {
            viewPosition = params.get("view_position");
        }
        if (params.containsKey("is_draw_rect")) {
            rectMode = params.get("is_draw_rect");
        }
        if (params.containsKey("is_dim")) {
            dimMode = params.get("is_dim");
        }
        // Today tracking is reset before the scan, so a reused view does not keep the previous
        // month's today.
        month = params.get("month");
        year = params.get("year");
        hasTodayInMonth = false;
        todayDay = -1;

        // The calendar is pointed at day 1 of the shown month so DAY_OF_WEEK gives the weekday of
        // the first cell.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        this.firstWeekday = calendar.get(Calendar.DAY_OF_WEEK);

        if (params.containsKey("week_start")) {
            weekStart = params.get("week_start");
        } else {
            weekStart = calendar.getFirstDayOfWeek();
        }
        // This final assignment fixes weekStart to Calendar.SUNDAY whatever the params say. Column
        // 0 is Sunday and column 6 is Saturday in every layout calculation.
        weekStart = Calendar.SUNDAY;

        daysInMonth = DateUtils.daysInMonth(month, year);
        // Scans every day of the month to record whether todayTime falls in it and on which day.
        for (int i = 0; i < daysInMonth; i++) {
            int day = i + 1;
            if (isToday(day, todayTime)) {
                hasTodayInMonth = true;
                todayDay = day;
            } else if (isBeforeDate(day, startTime)) {
            }
        }

        // Five- or six-row months change the measured height through onMeasure.
        weekRows = calculateRowCount();
    }

    /**
     * 设置每一个Day的点击监听
     *
     * @param listener
     */
    public void setOnDayClickListener(OnDayClickListener listener) {
        dayClickListener = listener;
    }

    /**
     * Expects three dash-separated parts: year, 1-based month, then day. Any other count leaves
     * startTime unchanged.
     */
    public void setWeexStartTime(String param) {
        String[] params = param.split("-");
        if (params.length == 3) {
            int year = ParseUtils.toInt(params[0]);
            // Time.set takes a 0-based month, so 1 is subtracted here.
            int month = ParseUtils.toInt(params[1]) - 1;
            int day = ParseUtils.toInt(params[2]);
            startTime.set(day, month, year);
        }
    }

    private void drawTodayHighlight(Canvas canvas) {
        // Defaults the range to the list view's current and selected dates. The start and end tag
        // dates replace it when both tag months are set, meaning not -1.
        int start_year = listView.mCurrentYear;
        int start_month = listView.mCurrentMonth;
        int start_day = listView.mCurrentDay;
        int end_year = listView.mSelectedYear;
        int end_month = listView.mSelectedMonth;
        int end_day = listView.mSelectedDay;
        if (listView.mStartTagMonth != -1 && listView.mEndTagMonth != -1) {
            start_month = listView.mStartTagMonth;
            start_year = listView.mStartTagYear;
            start_day = listView.mStartTagDay;
            end_month = listView.mEndTagMonth;
            end_year = listView.mEndTagYear;
            end_day = listView.mEndTagDay;
        }
        // rectPaint is shared with drawDimRange, so the colour is set again on every call.
        rectPaint.setColor(rangeColor);
        drawRangeRows(canvas, start_year, start_month, start_day, end_year,
                end_month, end_day);
    }

    /**
     * The colour is set before the early return, so rectPaint keeps selectionColor even when
     * nothing is drawn.
     */
    private void drawDimRange(Canvas canvas) {
        rectPaint.setColor(selectionColor);
        if (dimStartYear == -1 || dimEndYear == -1) {
            return;
        }
        // Draws only when this month lies inside the dim range. The start must be in this month or
        // earlier, and the end in this month or later.
        if ((dimStartYear < year)
                || (dimStartYear == year && dimStartMonth <= month))
            if ((dimEndYear > year)
                    || (dimEndYear == year && dimEndMonth >= month))
                drawRangeRows(canvas, dimStartYear, dimStartMonth, dimStartDay,
                        dimEndYear, dimEndMonth, dimEndDay);
    }

    private void drawMonthNumber(Canvas canvas) {
        canvas.save();
        // Translates to the view centre and draws the 1-based month number there, centred
        // horizontally by the paint's CENTER alignment.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        canvas.drawText(String.valueOf(month + 1), 0, titleHeight / 2,
                monthNumberPaint);
        canvas.restore();
    }

    /**
     * Restores the six-row height and requests a new layout so onMeasure runs with it.
     */
    public void resetWeekRows() {
        this.weekRows = 6;
        requestLayout();
    }

    /**
     * No-op without a listener. Leave mode skips the before-start and before-leave checks, but the
     * max-date and end-click checks still apply.
     */
    private void handleDayClick(SimpleMonthAdapter.CalendarDay calendarDay) {
        if (dayClickListener != null) {
            if (isLeaveMode) {

            } else if (isBeforeDate(calendarDay.day, startTime) || isBeforeLeaveDay(calendarDay.day)) {
                // A day before the start or leave date is blocked unless isInvalidDate exempts it,
                // which covers days 1–7 before startTime in dynamic mode.
                if (!isInvalidDate(calendarDay.day, startTime)) {
                    return;
                }
            }
            if (isAfterMaxDate(calendarDay.day, startTime)) {
                return;
            }
            if (isAfterEndClickDay(calendarDay.day)) {
                return;
            }
            // Reached only when every limit check has passed.
            dayClickListener.onDayClick(this, calendarDay);
        }
    }

    /**
     * Walks day 1 to daysInMonth across the grid, keeping the column in index and the row through
     * y and rectTop. Each cell draws its background shapes first, then its number and labels on
     * top.
     */
    protected void drawDays(Canvas canvas) {
        // Baseline of the first row's day numbers: the label size plus the text height, plus
        // PADDING below.
        int y = LABEL_SIZE + textHeight;
        y = y + PADDING;
        int rectTop = 0;

        // 半个日期格的宽度
        int dayWidth = (viewWidth - PADDING * 2) / 14;
        // Starts at the blank-cell offset so day 1 lands in the right column.
        int index = getFirstDayOffset();
        int day = 1;
        String dateStr = null;
        String networkMarkInfo = null;
        /** 左右圆圈的中心点 */
        int circleCenter = 0;
        while (day <= daysInMonth) {
            // 当前日期对应的 key
            String key = formatDate(dateBuilder, year, month + 1, day);
            // Cached festival, lunar or server description for this date, built on first use.
            DateCacheDesc cache = getCachedDayInfo(key, year, month, day);
            // 内部圆圈的中心偏移
            circleCenter = (2 * index + 1) * dayWidth + PADDING;

            // In dim mode, the start and end marks come from the dim dates instead of the list
            // view's current and selected dates.
            boolean isDim = (dimMode == 0);
            boolean isLeftday = listView.isCurrentDate(year, month, day);
            if (isDim) {
                isLeftday = (year == dimStartYear && month == dimStartMonth && day == dimStartDay);
            }
            if (isLeftday) {
                useRoundRect = true;
                drawSelectionShape(canvas, circleCenter, rectTop);
            }
            boolean isRightday = listView.isSelectedDate(year, month, day);
            if (isDim) {
                isRightday = (year == dimEndYear && month == dimEndMonth && day == dimEndDay);
            }
            if (isRightday) {
                useRoundRect = true;
                drawSelectionShape(canvas, circleCenter, rectTop);
            }

            boolean isDimRange = false;
            if (isDim) {
                // The range interior is every day strictly after the dim start and strictly before
                // the dim end, by the day counts from DateUtils.daysBetween. The endpoints use the
                // left and right shapes.
                if (!TextUtils.isEmpty(dimStartDate) && !TextUtils.isEmpty(dimEndDate)) {
                    String selectDate = DateUtils.formatYmd(year, month, day);
                    int startDiffDay = DateUtils.daysBetween(dimStartDate, selectDate);
                    int endDiffDay = DateUtils.daysBetween(selectDate, dimEndDate);
                    isDimRange = false;
                    if (startDiffDay > 0 && endDiffDay > 0) {
                        isDimRange = true;
                    }
                }
            }

            boolean isTagLeft = false, isTagRight = false;
            if (!isDim) {
                isTagLeft = listView.isStartTagDate(year, month, day);
                isTagRight = listView.isEndTagDate(year, month, day);
            }
            // 起止标签不在同一天且已有结束标签时，只画半边圆角框
            boolean isDrawOnlyTag = true;
            if (!isDim) {
                // A full rounded box is drawn when one day is both start and end tag, or when no
                // end tag is set (mEndTagYear is 0). Otherwise only the outer side of each edge
                // keeps its width.
                if ((isTagLeft && isTagRight) || listView.mEndTagYear == 0) {
                    isDrawOnlyTag = false;
                }
            }

            if (!isDim && isTagLeft) {
                // 画圆角框
                drawRangeEdge(canvas, circleCenter, rectTop, true, isDrawOnlyTag);
            }
            if (!isDim && isTagRight) {
                // 画圆角框
                drawRangeEdge(canvas, circleCenter, rectTop, false, isDrawOnlyTag);
            }

            // dayTextPaint is shared by every text draw, so size and colour are reset at the start
            // of each cell.
            dayTextPaint.setTextSize(SMALL_TEXT_SIZE);
            if (hasTodayInMonth && (todayDay == day)) {
                dayTextPaint.setColor(selectedTextColor);
            } else {
                dayTextPaint.setColor(normalTextColor);
                dayTextPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            boolean isBeforeToday = false;
            // A day is dimmed when it is before start (outside leave mode), before leaveTime or
            // after endClickTime, unless isInvalidDate exempts it. It is also dimmed when
            // isAfterMaxDate matches.
            if (((!isLeaveMode && isBeforeDate(day, startTime))
                    || isBeforeLeaveDay(day) || isAfterEndClickDay(day))
                    & !isInvalidDate(day, startTime)) {
                isBeforeToday = true;
            }
            if (isAfterMaxDate(day, startTime)) {
                isBeforeToday = true;
            }

            // Base colour for labels: the theme colour for today, the default text colour
            // otherwise. A network mark's colour may replace it below.
            int itemTextColor = (isToday(day, todayTime) ? todayColor
                    : defaultTextColor);

            dateStr = null;
            networkMarkInfo = null;
            // Maps the cache type onto two slots. dateStr holds a festival, lunar or special
            // description, and networkMarkInfo holds a mark text. The EMPTY type matches no case,
            // so both stay null.
            switch (cache.type) {
                case DateCacheDesc.TYPE_HOLIDAY:
                case DateCacheDesc.TYPE_NL:
                case DateCacheDesc.TYPE_SPEICAL:
                    dateStr = cache.desc;
                    break;
                case DateCacheDesc.TYPE_NETWOEK_MARK:
                    networkMarkInfo = cache.networkMarkInfo;
                    itemTextColor = cache.color;
                    break;
                case DateCacheDesc.TYPE_SPECIAL_MARK:
                    dateStr = cache.desc;
                    networkMarkInfo = cache.networkMarkInfo;
                    itemTextColor = cache.color;
                    break;
                case DateCacheDesc.TYPE_MANUAL:
                    networkMarkInfo = cache.desc;
                    break;
            }
            String dayNumber = String.format("%d", day);

            // 画日期下面的文字信息
            if (listView.hasBottomDate()) {
                // When the list view has a bottom date, today and the original date get a label
                // below the number. Their colour becomes the accent colour when the cell is
                // selected or inside the dim range.
                boolean isTodayCell = isToday(day, todayTime);
                boolean isOriginalDate = listView.isBottomDate(year, month, day);
                if (isTodayCell && !isOriginalDate) {
                    itemTextColor = (!isRightday && !isLeftday && !isDimRange ? todayLabelColor
                            : accentColor);
                    drawLabelWithColor(canvas, DateCacheDesc.TYPE_TODAY_LABEL, circleCenter,
                            y, "今天", itemTextColor);
                }
                if (isOriginalDate) {
                    itemTextColor = (!isRightday && !isLeftday && !isDimRange ? todayColor
                            : accentColor);
                    drawLabelWithColor(canvas, DateCacheDesc.TYPE_TODAY_LABEL, circleCenter,
                            y, "原日期", itemTextColor);
                }
            }
            // Round-trip selections take the top label slot first. A day that is both start and
            // selected shows the combined label. Otherwise, the slot falls back to a description
            // with its status icon, then a network mark, then the optional today label.
            if (!listView.isSingleTrip() && (isRightday || isLeftday) && !isDim) {
                if (isRightday == isLeftday) {
                    drawLabelWithColor(canvas, DateCacheDesc.TYPE_PANCHENG_LABEL,
                            circleCenter, y, "去/回", accentColor);
                } else {
                    if (isLeftday) {
                        drawLabelWithColor(canvas, DateCacheDesc.TYPE_PANCHENG_LABEL,
                                circleCenter, y, "去程", accentColor);
                    }
                    if (isRightday) {
                        drawLabelWithColor(canvas, DateCacheDesc.TYPE_PANCHENG_LABEL,
                                circleCenter, y, "回程", accentColor);
                    }
                }
            } else if (!TextUtils.isEmpty(dateStr)) {
                // The icon and text are shifted right by three PADDINGs to leave room for the
                // status icon drawn beside the description.
                drawStatusIcon(canvas, circleCenter + PADDING * 3, y, isBeforeToday);
                drawLabelWithColor(canvas, DateCacheDesc.TYPE_PANCHENG_LABEL, circleCenter
                        + PADDING * 3 + 1, y, dateStr, accentColor);
            } else if (!TextUtils.isEmpty(networkMarkInfo)) {
                int color = 0;
                if (isRightday || isLeftday || isDimRange) {
                    color = accentColor;
                } else if (isBeforeToday) {
                    color = dimTextColor;
                } else {
                    color = itemTextColor;
                }
                drawLabelWithColor(canvas, DateCacheDesc.TYPE_PANCHENG_LABEL, circleCenter, y,
                        networkMarkInfo, color);

            } else if (isShowTodayLabel
                    && isToday(day, todayTime)) {
                itemTextColor = (!isRightday && !isLeftday && !isDimRange ? todayLabelColor
                        : accentColor);
                drawLabelWithColor(canvas, DateCacheDesc.TYPE_PANCHENG_LABEL, circleCenter,
                        y, "今天", itemTextColor);
            }
            if (isValidLabel(dayNumber)) {

                // Colour for the day number. Selected or in-range cells use the accent colour.
                // Otherwise, in order: dimmed days, network-mark days using their own colour,
                // weekend columns (0 and 6) using the highlight colour, and finally the normal
                // text colour.
                int textColor = (!isRightday && !isLeftday && !isDimRange) ? (isBeforeToday ? dimTextColor
                        : (!TextUtils.isEmpty(cache.networkMarkInfo) ? cache.color
                        : (index == 0 || index == 6 ? (highlightColor)
                        : normalTextColor)))
                        : accentColor;
                drawLabelWithColor(canvas, DateCacheDesc.TYPE_NORMAL_NUM, circleCenter, y, dayNumber, textColor);
            }

            // Price and direct-flight labels only appear in mode 1, looked up with the same date
            // key as the label cache.
            if (1 == listView.getMode()) {
                // 画价格与直飞信息
                TicketDatePriceBean.TicketDatePrice priceInfo = null;
                TicketDatePriceBean priceBean = listView.getTicketDatePriceBean();
                if (priceBean != null) {
                    priceInfo = priceBean.forTimeKey(key);
                }
                if (priceInfo != null) {
                    // Prices that are empty or exactly "0" are not shown. The lowest price gets
                    // the highlight colour unless the cell is selected or in range.
                    if (!TextUtils.isEmpty(priceInfo.getPrice())
                            && !TextUtils.equals("0", priceInfo.getPrice())) {
                        int priceColor = (!isRightday && !isLeftday && !isDimRange) ? (priceInfo
                                .isLowestPrice() ? (highlightColor)
                                : defaultTextColor) : accentColor;
                        drawLabelWithColor(canvas, DateCacheDesc.TYPE_PRICE, circleCenter, y, "¥"
                                + priceInfo.getPrice(), priceColor);
                    }
                    // The direct-flight label needs the direct flag "1", an international search,
                    // and the list view's show-direct switch.
                    if (!TextUtils.isEmpty(priceInfo.getDirect())
                            && priceInfo.getDirect().equals("1")
                            && listView.isInternational()) {
                        if (listView.getIsShowDirect()) {
                            if (priceInfo.getDirect().equals("1")) {
                                int directColor = (!isRightday && !isLeftday && !isDimRange) ? selectionColor
                                        : accentColor;
                                drawLabelWithColor(canvas, DateCacheDesc.TYPE_DIRECT, circleCenter, y,
                                        "直飞", directColor);
                            }
                        }
                    }
                }
            }

            index++;
            // After the seventh column, the baseline and cell top move down one row and the column
            // returns to 0.
            if (index == 7) {// 即index／7 为0
                y += rowHeight;
                rectTop += rowHeight;
                index = 0;
            }
            day++;
        }
    }

    /**
     * The round-rect path draws a pill CIRCLE_RADIUS + 3 dp each side of the centre, inset
     * RECT_OFFSET inside the row, with 20 px corners. drawDays sets useRoundRect to true before
     * every call.
     */
    private void drawSelectionShape(Canvas canvas, int circleCenter, int top) {
        if (useRoundRect) {
            RectF rectF = new RectF(circleCenter - CIRCLE_RADIUS - DensityUtils.dp2px(getContext(), 3.0F),
                    top + RECT_OFFSET, circleCenter + CIRCLE_RADIUS + DensityUtils.dp2px(getContext(), 3.0F), top + rowHeight
                    - RECT_OFFSET);
            canvas.drawRoundRect(rectF, 20, 20, selectionPaint);
        } else {
            // 画小圆
            canvas.drawCircle(circleCenter, top - SMALL_TEXT_SIZE / 3, CIRCLE_RADIUS, selectionPaint);
        }
    }

    /**
     * Returns a non-null entry. The special-date source is tried first, falling back to festival
     * and lunar names only. An entry is marked judged only when server data exists and it is not
     * the shared EMPTY object, so that singleton is never flagged.
     */
    private DateCacheDesc getCachedDayInfo(String key, int year, int month, int day) {
        DateCacheDesc cache = dateCache.get(key);
        if (null == cache) {
            cache = getSpecialDayInfo(key, year, month, day);
            if (cache != DateCacheDesc.EMPTY && getSpecialDateInfo() != null) {
                cache.setJudged(true);
            } else {
                cache = getDayInfo(year, month, day);
            }
            dateCache.put(key, cache);
        }

        // Unjudged entries are rebuilt from getSpecialDayInfo on every draw, which never returns
        // null. Server data that arrives after the first draw therefore still reaches the cache.
        if (!cache.isJudged()) {
            DateCacheDesc specialDateInfo = getSpecialDayInfo(key, year, month, day);
            if (null != specialDateInfo) {
                dateCache.put(key, specialDateInfo);
                cache = specialDateInfo;
            }
        }
        if (getSpecialDateInfo() != null && cache != DateCacheDesc.EMPTY) {
            cache.setJudged(true);
        }
        return cache;
    }

    /**
     * Fills the range background for this month. If neither endpoint falls in this month, every
     * row is filled, each inset a further 10 px top and bottom. Otherwise, partial rows start or
     * end at the endpoint cells.
     */
    private void drawRangeRows(Canvas canvas, int startYear,
                               int startMonth, int startDay, int endYear,
                               int endMonth, int endDay) {
        // 起止日期都不在本月时，整月填充
        if (((month != startMonth || year != startYear) && (month != endMonth || year != endYear))) {
            for (int row = 0; row <= weekRows; row++) {
                // 画框
                if (row != weekRows) {
                    RectF rectF = new RectF(0, rowHeight * row + RECT_OFFSET + 10, viewWidth,
                            rowHeight * row + rowHeight - RECT_OFFSET - 10);
                    canvas.drawRect(rectF, rectPaint);
                }
            }
            return;
        }
        // Same half-cell width and leading offset as drawDays, so range edges line up with the day
        // circles.
        int dayWidth = (viewWidth - PADDING * 2) / 14;
        int index = getFirstDayOffset();

        // Row and 1-based column of each endpoint. Example: with startDay 10 and offset 2, the row
        // is (10+2−1)/7 = 1 and the column is 12 % 7 = 5. A remainder of 0 means column 7.
        int mSY = (startDay + index - 1) / 7;
        int mSX = (startDay + index) % 7;
        mSX = mSX == 0 ? 7 : mSX;
        int mEY = (endDay + index - 1) / 7;
        int mEX = (endDay + index) % 7;
        mEX = mEX == 0 ? 7 : mEX;

        // 如果是禁选范围，框从天的中间点开始画，否则从圆的边缘开始画
        int tempPadding = 0;
        // Outside dim mode, the fill starts and stops CIRCLE_RADIUS away from the endpoint centres
        // so it meets the edge shapes. In dim mode it runs from centre to centre.
        if (!(dimMode == 0)) {
            tempPadding = CIRCLE_RADIUS;
        }
        int startX = ((mSX - 1) * 2 + 1) * dayWidth + PADDING + tempPadding;
        int endX = ((mEX - 1) * 2 + 1) * dayWidth + PADDING - tempPadding;

        if (month == startMonth && year == startYear && month == endMonth && year == endYear) {
            // Both ends in the same row give one rectangle between the two x positions.
            if (mSY == mEY) {
                RectF rectF = new RectF(startX, rowHeight * mSY + RECT_OFFSET, endX,
                        rowHeight * mSY + rowHeight - RECT_OFFSET);
                canvas.drawRect(rectF, rectPaint);
                return;
            } else {
                for (int row = mSY; row <= mEY; row++) {
                    // 画框
                    if (row != weekRows && row == mSY) {
                        RectF rectF = new RectF(startX, rowHeight * row + RECT_OFFSET, viewWidth,
                                rowHeight * row + rowHeight - RECT_OFFSET);
                        canvas.drawRect(rectF, rectPaint);
                    } else if (row == mEY) {
                        RectF rectF = new RectF(0, rowHeight * row + RECT_OFFSET, endX,
                                rowHeight * row + rowHeight - RECT_OFFSET);
                        canvas.drawRect(rectF, rectPaint);
                    } else {
                        RectF rectF = new RectF(0, rowHeight * row + RECT_OFFSET, viewWidth,
                                rowHeight * row + rowHeight - RECT_OFFSET);
                        canvas.drawRect(rectF, rectPaint);
                    }
                }
            }
            return;
        } else if (month == startMonth && year == startYear) {
            // Only the start falls in this month, so the fill runs from the start cell to the
            // right edge and covers all later rows.
            for (int row = mSY; row < weekRows; row++) {
                // 画框
                if (row != weekRows && row == mSY) {
                    RectF rectF = new RectF(startX, rowHeight * row + RECT_OFFSET, viewWidth,
                            rowHeight * row + rowHeight - RECT_OFFSET);
                    canvas.drawRect(rectF, rectPaint);
                } else {
                    RectF rectF = new RectF(0, rowHeight * row + RECT_OFFSET, viewWidth,
                            rowHeight * row + rowHeight - RECT_OFFSET);
                    canvas.drawRect(rectF, rectPaint);
                }
            }
            return;
        } else if (month == endMonth && year == endYear) {
            // Only the end falls in this month, so every row up to the end row is filled and the
            // last row stops at endX.
            for (int row = 0; row <= mEY; row++) {
                // 画框
                if (row != weekRows && row == mEY) {
                    RectF rectF = new RectF(0, rowHeight * row + RECT_OFFSET, endX,
                            rowHeight * row + rowHeight - RECT_OFFSET);
                    canvas.drawRect(rectF, rectPaint);
                } else {
                    RectF rectF = new RectF(0, rowHeight * row + RECT_OFFSET, viewWidth,
                            rowHeight * row + rowHeight - RECT_OFFSET);
                    canvas.drawRect(rectF, rectPaint);
                }
            }
            return;
        }
    }

    /**
     * 画底部的日期文字信息,该消息在drawDays中调用
     */
    private void drawLabelWithColor(Canvas canvas, int drawStatus, int centerX, int centerY,
                                    String text, int color) {
        // Sets the shared text paint's colour, then places the text by drawStatus.
        dayTextPaint.setColor(color);
        drawStatusText(canvas, drawStatus, centerX, centerY, text);
    }

    /**
     * 画底部的日期文字信息,该消息在drawDays中调用
     */
    private void drawStatusText(Canvas canvas, int drawStatus, int centerX, int centerY,
                                String text) {
        // drawStatus must be 1–5. Some of these values equal DateCacheDesc type constants (the top
        // label is 1, the number is 3), and the branch is chosen purely by the number.
        if (drawStatus < 1 || drawStatus > 5) {
            throw new IllegalArgumentException("The value of drawStatus is illegal");
        }
        if (drawStatus == DateCacheDesc.TYPE_PANCHENG_LABEL) {
            dayTextPaint.setTextSize(LABEL_SIZE);
            // 文字开始位置 多加一些偏移
            canvas.drawText(text, centerX, centerY - textHeight + RECT_OFFSET, dayTextPaint);
        } else if (drawStatus == DateCacheDesc.TYPE_PRICE) {
            dayTextPaint.setTextSize(LABEL_SIZE);
            canvas.drawText(text, centerX, centerY + textHeight / 2 + PADDING, dayTextPaint);
        } else if (drawStatus == DateCacheDesc.TYPE_TODAY_LABEL) {
            dayTextPaint.setTextSize(LABEL_SIZE);
            // The bottom label and the direct-flight label share this position, a full text height
            // plus two PADDINGs below the row baseline.
            canvas.drawText(text, centerX, centerY + textHeight + PADDING * 2, dayTextPaint);
        } else if (drawStatus == DateCacheDesc.TYPE_DIRECT) {
            dayTextPaint.setTextSize(LABEL_SIZE);
            canvas.drawText(text, centerX, centerY + textHeight + PADDING * 2, dayTextPaint);
        } else {
            // Digit-only text uses the day-number size. Other text in this branch uses LABEL_SIZE
            // + 4.
            boolean isNumber = isNumeric(text);
            dayTextPaint.setTextSize(isNumber ? SMALL_TEXT_SIZE
                    : (LABEL_SIZE + 4));
            canvas.drawText(text, centerX, centerY - PADDING, dayTextPaint);
        }
    }

    private boolean isValidLabel(String text) {
        // Rejects empty text and "-", the description held by DateCacheDesc.EMPTY.
        return !TextUtils.isEmpty(text) && !text.equals("-");
    }

    /**
     * Draws the rounded edge box for a start or end tag with rangePaint. When drawOnlyTag is set,
     * the canvas is clipped so only the outer half keeps the extra 3 dp. The start edge keeps its
     * left extension and the end edge its right one.
     */
    private void drawRangeEdge(Canvas canvas, int centerX, int top, boolean leftEdge,
                               boolean drawOnlyTag) {
        RectF rectF = new RectF(centerX - CIRCLE_RADIUS - DensityUtils.dp2px(getContext(), 3.0F),
                top + RECT_OFFSET, centerX + CIRCLE_RADIUS + DensityUtils.dp2px(getContext(), 3.0F), top + rowHeight
                - RECT_OFFSET);
        // The save and restore pair confines the clip to this one shape.
        canvas.save();
        if (drawOnlyTag) {
            if (leftEdge) {
                canvas.clipRect(centerX - CIRCLE_RADIUS - DensityUtils.dp2px(getContext(), 3.0F),
                        top + RECT_OFFSET, centerX + CIRCLE_RADIUS, top + rowHeight
                                - RECT_OFFSET, Region.Op.INTERSECT);
            } else {
                canvas.clipRect(centerX - CIRCLE_RADIUS, top + RECT_OFFSET, centerX
                                + CIRCLE_RADIUS + DensityUtils.dp2px(getContext(), 3.0F), top + rowHeight - RECT_OFFSET,
                        Region.Op.INTERSECT);
            }
        }
        canvas.drawRoundRect(rectF, 15, 15, rangePaint);
        canvas.restore();
    }

    /**
     * 画日期描述旁表示是否可选的 icon
     *
     * @param canvas
     * @param centerX
     * @param top
     */
    private void drawStatusIcon(Canvas canvas, int centerX, int top, boolean isBeforeToday) {
        // Picks the unavailable icon for dimmed days and the available icon otherwise. The bitmap
        // is decoded from resources on each call.
        int res = isBeforeToday ? R.drawable.icon_calendar_unavaliable
                : R.drawable.icon_calendar_avaliable;
        Bitmap mapIcon = BitmapFactory.decodeResource(getContext()
                .getResources(), res);
        canvas.drawBitmap(
                mapIcon,
                centerX - CIRCLE_RADIUS + ICON_OFFSET,
                top - LABEL_SIZE - textHeight
                        + RECT_OFFSET, null);
    }

    /**
     * 初始化绘制用的画笔
     */
    protected void initPaints() {
        // 1.绘制月份名

        titlePaint = new Paint();
        // Paints are rebuilt on each initFromAttributes call and pick up the colours and static
        // sizes read just before.
        titlePaint.setFakeBoldText(true);
        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(TITLE_TEXT_SIZE);
        titlePaint.setTypeface(Typeface.create(fontFamily, Typeface.BOLD));
        titlePaint.setColor(titleColor);

        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setStyle(Paint.Style.FILL);

        // default theme color

        holidayPaint = new Paint();
        holidayPaint.setFakeBoldText(true);
        holidayPaint.setAntiAlias(true);
        holidayPaint.setColor(accentColor);
        holidayPaint.setTextAlign(Paint.Align.CENTER);
        holidayPaint.setStyle(Paint.Style.FILL);

        // 2.热点背景色
        selectionPaint = new Paint();
        selectionPaint.setFakeBoldText(true);
        selectionPaint.setAntiAlias(true);
        selectionPaint.setColor(selectionColor);
        selectionPaint.setTextAlign(Paint.Align.CENTER);
        selectionPaint.setStyle(Paint.Style.FILL);

        // 2.范围背景色
        rangePaint = new Paint();
        rangePaint.setFakeBoldText(true);
        rangePaint.setAntiAlias(true);
        rangePaint.setColor(rangeColor);
        rangePaint.setTextAlign(Paint.Align.CENTER);
        rangePaint.setStyle(Paint.Style.FILL);

        // 3.绘制数字 普通文字颜色
        dayTextPaint = new TextPaint();
        dayTextPaint.setAntiAlias(true);
        dayTextPaint.setTextSize(SMALL_TEXT_SIZE);
        dayTextPaint.setStyle(Paint.Style.FILL);
        dayTextPaint.setTextAlign(Paint.Align.CENTER);
        dayTextPaint.setFakeBoldText(false);

        // 1.绘制月份名

        monthNumberPaint = new TextPaint();
        monthNumberPaint.setAntiAlias(true);
        monthNumberPaint.setTextSize(MONTH_TITLE_SIZE);
        monthNumberPaint.setStyle(Paint.Style.FILL);
        monthNumberPaint.setTextAlign(Paint.Align.CENTER);
        monthNumberPaint.setFakeBoldText(true);
        // Nearly white, so the month number reads as a faint figure behind the grid.
        monthNumberPaint.setColor(0xFFFAFAFA);

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setColor(rangeColor);
        rectPaint.setStyle(Paint.Style.FILL);

        // Both heights depend on the text sizes set above, so they are measured only after the
        // paints exist.
        updateTextHeight();
        updateTitleHeight();
    }

    // 依次取服务端特殊日期、节日、农历生成日期描述
    private DateCacheDesc getSpecialDayInfo(String key, int year, int month, int day) {
        // With no server entry for the key, an empty DateInfo is used so the festival and lunar
        // fallbacks below still run.
        SpecialDateInfo.DateInfo mark;
        if (getSpecialDateInfo() != null && getSpecialDateInfo().forTimeKey(key) != null) {
            mark = getSpecialDateInfo().forTimeKey(key);
        } else {
            mark = new SpecialDateInfo.DateInfo();
        }
        String desc = mark.getDesc();
        if (TextUtils.isEmpty(desc)) {
            desc = FestivalUtils.getFestivalName(year, month + 1, day);
        }
        // The description comes from the server first, then the festival name, then the lunar
        // name. Month is converted to 1-based for both lookups.
        mark.setDesc(TextUtils.isEmpty(desc) ? Method.getHolidayNL(year, month + 1, day) : desc);
        DateCacheDesc cache;
        // The type depends on which fields are present. Description plus info gives a special
        // mark, info alone a network mark, description alone a special description. With neither,
        // the result is the EMPTY singleton.
        if (!TextUtils.isEmpty(mark.getDesc()) && !TextUtils.isEmpty(mark.getInfo())) {
            cache = new DateCacheDesc(mark.getDesc(), DateCacheDesc.TYPE_SPECIAL_MARK);
            cache.color = mark.getColor();
            cache.networkMarkInfo = mark.getInfo();
        } else if (!TextUtils.isEmpty(mark.getInfo())) {
            cache = new DateCacheDesc(mark.getInfo(), DateCacheDesc.TYPE_NETWOEK_MARK);
            cache.color = mark.getColor();
            cache.networkMarkInfo = mark.getInfo();
        } else if (!TextUtils.isEmpty(mark.getDesc())) {
            cache = new DateCacheDesc(mark.getDesc(), DateCacheDesc.TYPE_SPEICAL);
            cache.networkMarkInfo = mark.getInfo();
        } else {
            cache = DateCacheDesc.EMPTY;
        }
        return cache;
    }

    /**
     * 格式化时间日期，作为缓存与价格查询的 key
     *
     * @param dateBuilder
     * @param year
     * @param month
     * @param day
     * @return
     */
    private static String formatDate(StringBuilder dateBuilder, int year,
                                     int month, int day) {
        // Clears and refills the shared builder. The month passed in is already 1-based, so the
        // key matches server and price keys looked up with it.
        dateBuilder.setLength(0);
        dateBuilder.append(DateUtils.formatCompactDate(year, month, day));
        return dateBuilder.toString();
    }

    /**
     * 实时计算节日或农历的 NL date cache
     *
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static DateCacheDesc getDayInfo(int year, int month, int day) {
        // Callers pass a 0-based month, and the festival and lunar helpers take it 1-based.
        month = month + 1;
        String desc = null;

        // 节日
        desc = FestivalUtils.getFestivalName(year, month, day);
        // A festival name takes priority over the lunar name for the same day.
        if (!TextUtils.isEmpty(desc)) {
            return new DateCacheDesc(desc, DateCacheDesc.TYPE_HOLIDAY);
        }
        // 农历
        desc = Method.getHolidayNL(year, month, day);
        if (!TextUtils.isEmpty(desc)) {
            return new DateCacheDesc(desc, DateCacheDesc.TYPE_NL);
        }

        return DateCacheDesc.EMPTY;
    }

    public static boolean isNumeric(String str) {
        // The pattern allows only the digits 0–9, and the match must cover the whole string.
        Matcher isNum = DIGITS_PATTERN.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Attempts to return the date that has been selected by the given x, y
     * coordinates.
     *
     * @param x The x coordinate of the user's click
     * @param y The y coordinate of the user's click
     * @return The date that has been clicked or null if no date has been
     * clicked
     */
    public SimpleMonthAdapter.CalendarDay getDayAtPosition(float x, float y) {
        // Taps within PADDING of either side return null.
        if (x < PADDING || x > viewWidth - PADDING) {
            return null;
        }
        // The row comes straight from y. The column is scaled over the width inside both paddings,
        // shifted by the leading offset and the row. Example: with width 710, x 300 and offset 2,
        // (295·7)/700 truncates to 2, giving day 1 on row 0 or day 8 on row 1.
        int row = (int) y / rowHeight;
        int column = (int) (((x - PADDING) * 7) / (viewWidth - PADDING - PADDING))
                - getFirstDayOffset() + 1 + row * 7;
        // Out-of-range months, blank leading cells (below 1) and cells past the last day return
        // null.
        if (month > 11 || month < 0
                || DateUtils.daysInMonth(month, year) < column || column < 1) {
            return null;
        }
        return new SimpleMonthAdapter.CalendarDay(year, month, column);
    }

    /**
     * Receives the view and the tapped day once handleDayClick has passed every limit check.
     */
    public static interface OnDayClickListener {
        public void onDayClick(SimpleMonthView simpleMonthView, SimpleMonthAdapter.CalendarDay calendarDay);
    }

    // 日期的缓存信息描述
    static class DateCacheDesc {

        /**
         * Cache types and drawStatusText positions share this constant space, and several values
         * repeat: 1, 3, 4 and 5 each have two names. The constructor only accepts type values from
         * 0 to 7.
         */
        public static final int TYPE_EMPTY = 0;
        public static final int TYPE_HOLIDAY = 1;
        public static final int TYPE_MANUAL = 3;
        public static final int TYPE_NORMAL_NUM = 3;
        public static final int TYPE_NL = 4;
        // 日期上方标签
        public static final int TYPE_PANCHENG_LABEL = 1;
        // 底部标签
        public static final int TYPE_TODAY_LABEL = 4;
        public static final int TYPE_SPEICAL = 5;
        // 底部价格标签
        public static final int TYPE_PRICE = 2;
        // 底部 直飞标签
        public static final int TYPE_DIRECT = 5;
        // 网络标记
        public static final int TYPE_NETWOEK_MARK = 6;
        // 特殊日期描述加网络标记
        public static final int TYPE_SPECIAL_MARK = 7;
        /**
         * Shared "no description" entry with type 0. getCachedDayInfo never marks it as judged
         * because it is shared by every empty date.
         */
        public static final DateCacheDesc EMPTY = new DateCacheDesc("-", 0);
        private final String desc;
        private final int type;
        /**
         * Set once server special-date data has been applied. Until then, getCachedDayInfo
         * rebuilds the entry on each draw.
         */
        private boolean judgedFromNetwork = false;
        private int color;
        private String networkMarkInfo;

        public boolean isJudged() {
            return judgedFromNetwork;
        }

        public void setJudged(boolean judged) {
            this.judgedFromNetwork = judged;
        }

        public DateCacheDesc(String desc, int type) {
            // 如果是日期 去掉月份前的数字
            if (desc.contains("月")) {
                // Keeps only the text after the first "月", so a description like "十月初一" becomes
                // "初一".
                this.desc = desc.substring(desc.indexOf("月") + 1);
            } else {
                this.desc = desc;
            }
            // Rejects types outside 0–7 with an IllegalArgumentException.
            if (type < TYPE_EMPTY || type > TYPE_SPECIAL_MARK) {
                throw new IllegalArgumentException("The value of type should between [TYPE_HOLIDAY, TYPE_NL");
            }
            this.type = type;
        }

        @Override
        public String toString() {
            return "NLDateCacheDesc [desc=" + desc + ", type=" + type
                    + ", judedFromNetwork=" + judgedFromNetwork + ", color="
                    + color + ", networkMarkInfo=" + networkMarkInfo + "]";
        }
    }
}
