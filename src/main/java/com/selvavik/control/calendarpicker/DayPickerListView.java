/*
 * Shows a scrolling list of months with a pinned header, backed by SimpleMonthAdapter, and answers
 * the adapter's questions about each day (current, selected, tag range, bottom, leave date) and
 * about the prices. setIntent must run first: it loads the dates and cities. When both cities are
 * present it switches to price mode (1) and loads a TicketDatePriceBean from the TicketDataCenter
 * cache. setController then creates the adapter. Dates are stored as separate year, month and day
 * ints, and setIntent's defaults of 0, -1 and 0 mean a date is unset. In price mode, attaching to
 * a window registers an observer that reloads the prices and refreshes the adapter, and detaching
 * removes it.
 */
package com.selvavik.control.calendarpicker;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.AttributeSet;
import android.widget.AbsListView;

import app.ticket.cache.TicketDataCenter;

import com.peltemex.common.tool.date.DateUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.activity.ticket.DatePickerActivity;
import com.selvavik.control.PinnedHeaderListView;
import com.selvavik.hltmc.R;
import com.selvavik.httpdata.ticket.TicketDatePriceBean;
import com.selvavik.utility.method.MultiRefreshObservable;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Registers itself as its own scroll listener in initListView so that scrolling keeps the pinned
 * month header in step.
 */
public class DayPickerListView extends PinnedHeaderListView implements AbsListView.OnScrollListener {
    /** Intent keys this list reads besides those of DatePickerActivity. */
    public static final String EXTRA_KEY = "com.selvavik.DayPickerListView.EXTRA_KEY";
    public static final String EXTRA_VALUE = "com.selvavik.DayPickerListView.EXTRA_VALUE";
    public static final String EXTRA_SELECTED_DATE_KEY = "com.selvavik.DayPickerListView.EXTRA_SELECTED_DATE_KEY";
    /** The DatePickerActivity source value of a trip (range) selection. */
    public static final String FROM_TRIP = "trip";


    final String TAG = DayPickerListView.class.getSimpleName();

    protected int mPosition = 0;

    private Calendar mCalendar = Calendar.getInstance();

    protected SimpleMonthAdapter mAdapter;

    /** 当前日期 */
    int mCurrentYear, mCurrentMonth, mCurrentDay;

    /** 选中日期 */
    int mSelectedYear, mSelectedMonth, mSelectedDay;

    /**
     * Departure date read from "sYear", "sMonth" and "sDay". The return-trip price lookup formats
     * it as the date key, and getLeaveTime exposes it.
     */
    int mLeaveYear = 0, mLeaveMonth = 0, mLeaveDay = 0;

    /**
     * Parsed leniently by getEndClickTime. It may be null when the extra is missing, which
     * TextUtils.isEmpty treats as empty.
     */
    String mClickEndDate = "";

    /** 选中预留期起始日期 */
    int mStartTagYear = 0, mStartTagMonth = 0, mStartTagDay = 0;

    /** 选中预留期结束日期 */
    int mEndTagYear = 0, mEndTagMonth = 0, mEndTagDay = 0;

    /**
     * hasBottomDate checks only the year and the day, so a month of -1 alone does not make the
     * date unset.
     */
    private int mBottomYear = 0, mBottomMonth = -1, mBottomDay = 0;

    /**
     * 是否是长周期
     */
    private boolean isDynamic;

    private CalendarController mController;

    /**
     * "0" selects a round-trip lookup, "1" a return-leg lookup with the cities swapped, and any
     * other value, or empty, a one-way lookup.
     */
    String mTripType = "";

    /**
     * 是否是国际班期的动态
     */
    private boolean mIsInternational;

    /**
     * Used as the date key of the round-trip lookup only when TicketDataCenter reports its cache
     * as disabled. Otherwise an empty key is passed.
     */
    private String mInternationalDate = "";

    /**
     * 判断该动态中是否包含直达机票
     */
    private boolean mIsShowDirect = false;

    private boolean mFromRefundFee = false;

    private boolean mIsFromTrip = false;

    private boolean mIsShowToday = false;

    private boolean mIsSingleTrip = false;

    /**
     * 模式: 1 为带价格, 2 为日历
     */
    private int mMode = 2;

    private String mStartCity;

    private String mEndCity;

    private String mStartCityName;

    private String mEndCityName;

    private TicketDatePriceBean mTicketDatePriceBean;

    private boolean mNeedsLayout;

    /**
     * Forwarded to the adapter's setStartTime in initAdapter, so it only takes effect if setIntent
     * runs before setController.
     */
    private String mSelectedDateKey;

    /**
     * Kept for the lifetime of the view because SimpleMonthAdapter receives it when setController
     * creates the adapter, after the constructor has returned.
     */
    final TypedArray mTypedArray;

    /**
     * Held so onDetachedFromWindow can remove the same instance that onAttachedToWindow added.
     */
    private Observer mObserver;

    public DayPickerListView(final Context context) {
        this(context, null);
    }

    public DayPickerListView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPickerListView(final Context context, final AttributeSet attrs,
                             final int defStyle) {
        super(context, attrs, defStyle);

        mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.DayPickerView);

        // Fills the parent in both directions.
        final LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(params);

        setDrawSelectorOnTop(false);

        init(context);
    }

    public void init(final Context context) {
        initListView();
    }

    /**
     * The adapter is created and attached only once. Later calls reuse it, re-apply the selected
     * key and ask the list to redraw.
     */
    protected void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new SimpleMonthAdapter(getContext(), mController, mTypedArray, this);
            setAdapter(mAdapter);
        }

        if (!TextUtils.isEmpty(mSelectedDateKey)) {
            mAdapter.setStartTime(mSelectedDateKey);
        }

        mAdapter.notifyDataSetChanged();
    }

    protected void initListView() {
        setCacheColorHint(0);
        setDivider(null);
        setItemsCanFocus(true);

        setFastScrollEnabled(false);
        setVerticalScrollBarEnabled(false);
        setOnScrollListener(this);
        setFadingEdgeLength(0);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        if (mNeedsLayout) {
            mNeedsLayout = false;
        }
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
                         final int totalItemCount) {
        // Guards the cast and the lookup below. The pinned header is then moved to match the first
        // visible row.
        if (view == null) {
            return;
        }

        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).updatePinnedHeader(firstVisibleItem);
        }

        final SimpleMonthView child = (SimpleMonthView) view.findViewById(R.id.month_view);
        if (child == null) {
            return;
        }
        final int currFirstPosition = view.getFirstVisiblePosition();
        child.getHeight();
        child.getBottom();
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
    }

    /**
     * mController has to be set before initAdapter, because the adapter receives it at
     * construction and is never rebuilt.
     */
    public void setController(final CalendarController controller) {
        mController = controller;

        initAdapter();

        final Calendar date = Calendar.getInstance();
        if (mSelectedYear == 0 && mSelectedMonth == 0 && mSelectedDay == 0) {
            date.set(mCurrentYear, mCurrentMonth, mCurrentDay);
        } else {
            date.set(mSelectedYear, mSelectedMonth, mSelectedDay);
        }
    }

    /**
     * The default of each extra applies when the caller omits it. The selection, leave, tag and
     * bottom dates default to the unset form 0, -1, 0.
     */
    public void setIntent(final Intent intent) {
        mCurrentYear = intent.getIntExtra("cYear", 2014);
        mCurrentMonth = intent.getIntExtra("cMonth", 11);
        mCurrentDay = intent.getIntExtra("cDay", 25);

        mSelectedYear = intent.getIntExtra("Year", 0);
        mSelectedMonth = intent.getIntExtra("Month", -1);
        mSelectedDay = intent.getIntExtra("Day", 0);

        mLeaveYear = intent.getIntExtra("sYear", 0);
        mLeaveMonth = intent.getIntExtra("sMonth", -1);
        mLeaveDay = intent.getIntExtra("sDay", 0);

        mClickEndDate = intent.getStringExtra("clickEndDate");

        mStartTagYear = intent.getIntExtra("startTagYear", 0);
        mStartTagMonth = intent.getIntExtra("startTagMonth", -1);
        mStartTagDay = intent.getIntExtra("startTagDay", 0);

        mEndTagYear = intent.getIntExtra("endTagYear", 0);
        mEndTagMonth = intent.getIntExtra("endTagMonth", -1);
        mEndTagDay = intent.getIntExtra("endTagDay", 0);

        mBottomYear = intent.getIntExtra("bottomYear", 0);
        mBottomMonth = intent.getIntExtra("bottomMonth", -1);
        mBottomDay = intent.getIntExtra("bottomDay", 0);

        mFromRefundFee = intent.getBooleanExtra("from_refund_fee", false);

        mIsShowToday = intent.getBooleanExtra("is_show_today", false);

        // Moves the calendar back one year; getPositionForDate applies the same shift to "today"
        // for refund-fee pickers.
        if (mFromRefundFee) {
            mCalendar.add(Calendar.YEAR, -1);
        }

        final String key = intent.getStringExtra(EXTRA_KEY);
        final String value = intent.getStringExtra(EXTRA_VALUE);

        isDynamic = intent.getBooleanExtra("isDynamic", false);

        mStartCity = intent.getStringExtra("s");
        mEndCity = intent.getStringExtra("e");
        mStartCityName = intent.getStringExtra("sn");
        mEndCityName = intent.getStringExtra("en");

        // A missing tripType becomes "" so the lookups below fall through to the one-way branch.
        if (!intent.hasExtra("tripType")) {
            // 长周期单程
            mTripType = "";
        } else {
            mTripType = intent.getStringExtra("tripType");
        }

        if (intent.hasExtra(EXTRA_SELECTED_DATE_KEY)) {
            mSelectedDateKey = intent.getStringExtra(EXTRA_SELECTED_DATE_KEY);
        }

        if (intent.hasExtra(DatePickerActivity.INTENT_EXTRA_CURRENT_DATE)) {
            final String dateStr = intent.getStringExtra(DatePickerActivity.INTENT_EXTRA_CURRENT_DATE);
        }

        LoggerTool.d(TAG, "mStartcity = " + mStartCity + " mEndcity = " + mEndCity + " mSCityName = " + mStartCityName
                + " mECityName = " + mEndCityName);

        // Price mode needs both cities. Otherwise the mode stays 2, no price is loaded here and
        // onAttachedToWindow registers no observer.
        if (!TextUtils.isEmpty(mStartCity) && !TextUtils.isEmpty(mEndCity)) {
            mMode = 1;
        }

        if (intent.hasExtra(DatePickerActivity.INTENT_EXTRA_SOURCE)) {
            final String fromWhere = intent.getStringExtra(DatePickerActivity.INTENT_EXTRA_SOURCE);
            // True only when the source extra equals "trip". A missing extra leaves the flag
            // false.
            mIsFromTrip = TextUtils.equals(FROM_TRIP, fromWhere);
        }

        // mIsSingleTrip defaults to false, so setSingleTrip must be called before setIntent for
        // the single-trip branches to be taken; otherwise the round-trip lookup runs.
        if (mMode == 1) {
            if (!isSingleTrip()) {

                // 国际往返动态或者往返动态
                if (!TicketDataCenter.getInstance().isCacheEnabled()) {
                    mTicketDatePriceBean = TicketDataCenter.getInstance().getTicketFromCache(mStartCity, mEndCity,
                            mInternationalDate, "RT");
                } else {
                    mTicketDatePriceBean = TicketDataCenter.getInstance().getTicketFromCache(mStartCity, mEndCity, "",
                            "RT");
                }
            } else {
                if (!TextUtils.isEmpty(mTripType)) {
                    if (mTripType.equals("0")) {
                        // 往返行程
                        mTicketDatePriceBean = TicketDataCenter.getInstance().getTicketFromCache(mStartCity, mEndCity,
                                null, "RT");
                    } else if (mTripType.equals("1")) {
                        // 返程行程
                        mTicketDatePriceBean = TicketDataCenter.getInstance().getTicketFromCache(mEndCity, mStartCity,
                                DateUtils.formatYmd(mLeaveYear, mLeaveMonth, mLeaveDay),
                                "RT");
                    } else {
                        mTicketDatePriceBean = TicketDataCenter.getInstance().getTicketFromCache(mStartCity, mEndCity,
                                null, "OW");
                    }
                } else {
                    // 单程行程
                    mTicketDatePriceBean = TicketDataCenter.getInstance().getTicketFromCache(mStartCity, mEndCity, null,
                            "OW");
                }
            }
        }
    }

    /**
     * Works at month granularity. A month counts as in range if it falls within the start-to-end
     * tag range or within the today-to-selection range. Single-trip pickers never report a range.
     */
    public boolean isInRange(final int year, final int month) {
        if (mIsSingleTrip) {
            return false;
        }

        if (isBetweenDates(mStartTagYear, mStartTagMonth, mStartTagDay, mEndTagYear, mEndTagMonth,
                mEndTagDay, year, month)) {
            return true;
        }

        if (isBetweenDates(mCurrentYear, mCurrentMonth, mCurrentDay, mSelectedYear, mSelectedMonth,
                mSelectedDay, year, month)) {
            return true;
        }

        return false;
    }

    /**
     * Returns false when the end is unset, when start equals end, or when the queried month lies
     * outside the start and end months. Otherwise it returns true only if the start is strictly
     * before the end. For example, a start in month 2, day 10 and an end in month 4, day 5 of the
     * same year give true for month 3 and false for month 5.
     */
    private boolean isBetweenDates(final int sYear, final int sMonth, final int sDay, final int eYear,
                                   final int eMonth, final int eDay, final int year, final int month) {
        if (eYear == 0 || eMonth == -1 || eDay == 0) {
            return false;
        }

        if (eYear == sYear && eMonth == sMonth && eDay == sDay) {
            return false;
        }

        if (year < sYear || (sYear == year && month < sMonth) || year > eYear || (eYear == year && month > eMonth)) {
            return false;
        }

        if (sYear < eYear || (sYear == eYear && sMonth < eMonth)
                || (sYear == eYear && sMonth == eMonth && sDay < eDay)) {
            return true;
        }

        return false;
    }

    /**
     * True only for dynamic pickers during days 1 to 7 of the current month. setSelection and
     * scrollToDate then move down one row.
     */
    public boolean isFirstWeekToday() {
        final Calendar todayCal = Calendar.getInstance();
        final int day = todayCal.get(Calendar.DAY_OF_MONTH);
        return isDynamic() && (day == 1 || day == 2 || day == 3 || day == 4 || day == 5 || day == 6 || day == 7);
    }

    public void setInternationalDate(final String date) {
        mInternationalDate = date;
    }

    public void setInternational(final boolean isInternational) {
        mIsInternational = isInternational;
    }

    public boolean isInternational() {
        return mIsInternational;
    }

    public boolean isDynamic() {
        return isDynamic;
    }

    public void setSelection(final Calendar date) {
        final int position = getPositionForDate(date);
        // 判断今天的日期是否在第一行。
        setSelection(isFirstWeekToday() ? position + 1 : position);
    }

    /**
     * setSelectionFromTop takes its second argument as a pixel offset from the top of the list, so
     * duration is applied as that offset.
     */
    public void scrollToDate(final Calendar date, final int duration) {
        final int position = getPositionForDate(date);
        // 判断今天的日期是否在第一行。
        setSelectionFromTop(isFirstWeekToday() ? position + 1 : position, duration);
    }

    public boolean isFromTrip() {
        return mIsFromTrip;
    }

    /**
     * True as soon as one entry has a non-empty price. A null bean or a null map gives false.
     */
    public boolean hasPrice() {
        final TicketDatePriceBean mTicketDatePriceBean = getTicketDatePriceBean();

        if (mTicketDatePriceBean != null) {
            final HashMap<String, TicketDatePriceBean.TicketDatePrice> priceMap =
                    (HashMap) mTicketDatePriceBean.getMapPrice();
            if (priceMap == null) {
                return false;
            }
            // 有无价格
            for (final Map.Entry<String, TicketDatePriceBean.TicketDatePrice> e : priceMap.entrySet()) {
                final TicketDatePriceBean.TicketDatePrice datePriceBean = e.getValue();
                if (!TextUtils.isEmpty(datePriceBean.getPrice())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 判断是否所有日期都是直达
     */
    public boolean isAllDirect() {
        final TicketDatePriceBean bean = getTicketDatePriceBean();
        if (bean != null) {
            final HashMap<String, TicketDatePriceBean.TicketDatePrice> priceMap = (HashMap) bean.getMapPrice();
            if (priceMap != null) {
                for (final Map.Entry<String, TicketDatePriceBean.TicketDatePrice> e : priceMap.entrySet()) {
                    final TicketDatePriceBean.TicketDatePrice datePriceBean = e.getValue();
                    if (TextUtils.isEmpty(datePriceBean.getDirect())
                            || TextUtils.equals(datePriceBean.getDirect(), "0")) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 重新读取价格并判断是否包含直达
     */
    public boolean hasDirectTrip() {
        // Unlike getTicketDatePriceBean, this always reloads the bean from the cache and
        // overwrites the stored one, so later hasPrice and isAllDirect calls see the fresh data.
        // The branches mirror setIntent but do not check the mode.
        if (!isSingleTrip()) {
            // 国际往返动态
            if (!TicketDataCenter.getInstance().isCacheEnabled()) {
                mTicketDatePriceBean = TicketDataCenter.getInstance().getTicketFromCache(mStartCity, mEndCity,
                        mInternationalDate, "RT");
            } else {
                mTicketDatePriceBean = TicketDataCenter.getInstance().getTicketFromCache(mStartCity, mEndCity, "",
                        "RT");
            }
        } else {
            if (!TextUtils.isEmpty(mTripType)) {
                if (mTripType.equals("0")) {
                    // 往返行程
                    mTicketDatePriceBean = TicketDataCenter.getInstance().getTicketFromCache(mStartCity, mEndCity, null,
                            "RT");
                } else if (mTripType.equals("1")) {
                    // 返程行程
                    mTicketDatePriceBean = TicketDataCenter.getInstance().getTicketFromCache(mEndCity, mStartCity,
                            DateUtils.formatYmd(mLeaveYear, mLeaveMonth, mLeaveDay), "RT");
                } else {
                    mTicketDatePriceBean = TicketDataCenter.getInstance().getTicketFromCache(mStartCity, mEndCity, null,
                            "OW");
                }
            } else {
                // 单程行程
                mTicketDatePriceBean = TicketDataCenter.getInstance().getTicketFromCache(mStartCity, mEndCity, null,
                        "OW");
            }
        }

        final TicketDatePriceBean bean = getTicketDatePriceBean();
        if (bean != null) {
            final HashMap<String, TicketDatePriceBean.TicketDatePrice> priceMap = (HashMap) bean.getMapPrice();

            if (priceMap != null) {
                for (final Map.Entry<String, TicketDatePriceBean.TicketDatePrice> e : priceMap.entrySet()) {
                    final TicketDatePriceBean.TicketDatePrice datePriceBean = e.getValue();
                    // The first entry with direct "1" is enough; no entries, or no bean, give
                    // false.
                    if (!TextUtils.isEmpty(datePriceBean.getDirect())
                            && TextUtils.equals(datePriceBean.getDirect(), "1")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the list row for a date as the number of months from today, shifted back a year for
     * refund fees, adjusted by the cases below.
     */
    public int getPositionForDate(final Calendar date) {
        final Calendar today = Calendar.getInstance();
        if (mFromRefundFee) {
            today.add(Calendar.YEAR, -1);
        }

        // Despite its name, this holds the date plus one day. It falls on the 1st exactly when the
        // date is the last day of its month.
        final Calendar nextMonth = Calendar.getInstance();
        nextMonth.setTime(date.getTime());
        nextMonth.add(Calendar.DAY_OF_MONTH, 1);

        final int yearDiff = date.get(Calendar.YEAR) - today.get(Calendar.YEAR);
        final int monthDiff = date.get(Calendar.MONTH) - today.get(Calendar.MONTH);
        // If today is the 1st and the date is a month's last day, the row is one further on. For
        // example, today in month 5 on day 1 and a date on the last day of month 7 of the same
        // year give 3.
        if (today.get(Calendar.DAY_OF_MONTH) == 1 && nextMonth.get(Calendar.DAY_OF_MONTH) == 1) {
            return yearDiff * 12 + monthDiff + 1;
        } else if (today.get(Calendar.DAY_OF_MONTH) != 1 && nextMonth.get(Calendar.DAY_OF_MONTH) == 1) {
            return yearDiff * 12 + monthDiff;
        } else if (today.get(Calendar.DAY_OF_MONTH) == 1 && nextMonth.get(Calendar.DAY_OF_MONTH) != 1) {
            return yearDiff * 12 + monthDiff;
        } else if (yearDiff * 12 + monthDiff == -1) {
            return -1;
        } else {
            final int position = yearDiff * 12 + monthDiff;
            return position - 1 < 0 ? 0 : position;
        }
    }

    /**
     * 获取选中位置
     */
    public int getSelectPosition() {
        // mAdapter exists only after setController, so calling this earlier throws a
        // NullPointerException.
        return mAdapter.getSelectedPosition();
    }

    /**
     * 当前选中日期
     */
    public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> getSelectedDays() {
        return mAdapter.getSelectedDays();
    }

    public String getInternationalDate() {
        return mInternationalDate;
    }

    /**
     * 设置当前动态中是否有直达数据
     */
    public void setIsShowDirect(final boolean isShowDirect) {
        mIsShowDirect = isShowDirect;
    }

    public boolean getIsShowDirect() {
        return mIsShowDirect;
    }

    /**
     * 获取价格
     */
    public TicketDatePriceBean getTicketDatePriceBean() {
        // Loads lazily and keeps only a non-null result, so a cache miss is retried on the next
        // call.
        if (mTicketDatePriceBean != null) {
            return mTicketDatePriceBean;
        }

        if (!isSingleTrip()) {
            // 国际往返
            if (!TicketDataCenter.getInstance().isCacheEnabled()) {
                mTicketDatePriceBean = TicketDataCenter.getInstance().getTicketFromCache(mStartCity, mEndCity,
                        mInternationalDate, "RT");
            } else {
                mTicketDatePriceBean = TicketDataCenter.getInstance().getTicketFromCache(mStartCity, mEndCity, "",
                        "RT");
            }
        } else {
            if (!TextUtils.isEmpty(mTripType)) {
                if (mTripType.equals("0")) {
                    // 往返行程
                    mTicketDatePriceBean = TicketDataCenter.getInstance().getTicketFromCache(mStartCity, mEndCity, null,
                            "RT");
                } else if (mTripType.equals("1")) {
                    // 返程行程
                    mTicketDatePriceBean = TicketDataCenter.getInstance().getTicketFromCache(mEndCity, mStartCity,
                            DateUtils.formatYmd(mLeaveYear, mLeaveMonth, mLeaveDay), "RT");
                } else {
                    mTicketDatePriceBean = TicketDataCenter.getInstance().getTicketFromCache(mStartCity, mEndCity, null,
                            "OW");
                }
            } else {
                // 单程行程
                mTicketDatePriceBean = TicketDataCenter.getInstance().getTicketFromCache(mStartCity, mEndCity, null,
                        "OW");
            }
        }

        return mTicketDatePriceBean;
    }

    public boolean isCurrentDate(final int year, final int month, final int day) {
        return year == mCurrentYear && mCurrentMonth == month && mCurrentDay == day;
    }

    public boolean isBottomDate(final int year, final int month, final int day) {
        return year == mBottomYear && mBottomMonth == month && mBottomDay == day;
    }

    /**
     * An unset bottom date has both the year and the day at 0.
     */
    public boolean hasBottomDate() {
        return mBottomDay != 0 || mBottomYear != 0;
    }

    public boolean isSelectedDate(final int year, final int month, final int day) {
        return mSelectedYear == year && mSelectedMonth == month && mSelectedDay == day;
    }

    public boolean isStartTagDate(final int year, final int month, final int day) {
        return mStartTagYear == year && mStartTagMonth == month && mStartTagDay == day;
    }

    public boolean isEndTagDate(final int year, final int month, final int day) {
        return mEndTagYear == year && mEndTagMonth == month && mEndTagDay == day;
    }

    public int getMode() {
        return mMode;
    }

    public void setSingleTrip(final boolean isSingleTrip) {
        mIsSingleTrip = isSingleTrip;
    }

    public boolean isSingleTrip() {
        return mIsSingleTrip;
    }

    public boolean isShowToday() {
        return mIsShowToday;
    }

    public boolean isFromRefundFee() {
        return mFromRefundFee;
    }

    public Time getLeaveTime() {
        // Any unset part makes the whole leave date absent.
        if (mLeaveYear == 0 || mLeaveMonth == -1 || mLeaveDay == 0) {
            return null;
        }
        final Time time = new Time();
        // Time.set takes its arguments in the order day of month, month, year.
        time.set(mLeaveDay, mLeaveMonth, mLeaveYear);
        return time;
    }

    public Time getEndClickTime() {
        // Returns null when the string is empty or cannot be parsed. Otherwise the parsed date
        // goes through a Calendar to get its day, month and year.
        if (!TextUtils.isEmpty(mClickEndDate)) {
            final Date date = DateUtils.parseFlexibleDate(mClickEndDate);
            if (date == null) {
                return null;
            }

            final Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            final Time time = new Time();
            time.set(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH), cal.get(Calendar.YEAR));
            return time;
        }

        return null;
    }

    private void refreshAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The mode comes from setIntent, so the intent must be applied before the view is attached
        // or no observer is registered.
        if (getMode() == 1) {
            mObserver = new Observer() {
                @Override
                public void update(final Observable observable, final Object data) {
                    final MultiRefreshObservable.ActionType actionType = TicketDataCenter.getInstance()
                            .getRefreshObservable().getActionType();

                    // Only price-refresh notifications are handled.
                    if (MultiRefreshObservable.ActionType.RefreshTicketDatePrice == actionType) {
                        if (isInternational()) {
                            // The action type is changed before notifying again, so a re-entry
                            // into this observer no longer matches the price-refresh branch. The
                            // direct-flight flag is set only when some dates are direct but not
                            // all of them.
                            TicketDataCenter.getInstance().getRefreshObservable()
                                    .setmActionType(MultiRefreshObservable.ActionType.RefreshInternationalTips);
                            // 是否有直达
                            setIsShowDirect(hasDirectTrip() && !isAllDirect());
                            TicketDataCenter.getInstance().getRefreshObservable()
                                    .notifyObservers(getIsShowDirect());
                        }

                        // hasDirectTrip may have reloaded the bean, and redrawing here shows the
                        // new prices.
                        refreshAdapter();
                    }
                }
            };

            TicketDataCenter.getInstance().getRefreshObservable().addObserver(mObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Uses the same mode check as attach. mObserver keeps its reference, and each new attach
        // replaces it with a new observer.
        if (getMode() == 1 && mObserver != null) {
            TicketDataCenter.getInstance().getRefreshObservable().deleteObserver(mObserver);
        }
    }

}
