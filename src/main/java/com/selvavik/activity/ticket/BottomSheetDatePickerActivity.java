/*
 * A date picker shown in a bottom sheet for flight tickets, with one-way or two-step
 * departure/return selection on a scrolling calendar and, for international trips opened from
 * certain sources, a second tab of holiday, month and weekday filters loaded from the network.
 * onCreate runs readIntentExtras, initSheetController, initViews, updateDateRangeText,
 * setupTabSwitch and initCalendar in that order, because later steps read fields and views that
 * earlier ones fill. The launching intent is also working state: pushSelectionToCalendar writes
 * the current selection back into its extras and hands it to the calendar list. Results are set on
 * that intent, or on a new intent for filters, and every exit path hides the sheet through the
 * sheet controller.
 */
package com.selvavik.activity.ticket;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.date.DateUtils;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.module.tool.rx.ObserverLife;
import com.peltemex.widget.LoadingView;
import com.peltemex.widget.layout.NoScrollGridView;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.control.calendarpicker.CalendarController;
import com.selvavik.control.calendarpicker.DayPickerListView;
import com.selvavik.control.calendarpicker.SimpleMonthAdapter;
import com.selvavik.control.hpg.OnRangeChangedListener;
import com.selvavik.control.hpg.RangeSeekBar;
import com.selvavik.control.ticket.TicketDimDateAdapter;
import com.selvavik.httpdata.ticket.DimDateBean;
import com.selvavik.network.FlightNetworkApi;
import com.selvavik.utility.method.MultiRefreshObservable;
import com.selvavik.utility.ticket.TicketHelper;
import app.startup.BottomSheetHelper;
import app.ticket.cache.TicketDataCenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.selvavik.hltmc.R;

/**
 * The overridden day callbacks below are the CalendarController side; initCalendar registers this
 * activity with the calendar list through setController, so taps on days arrive here.
 */
public class BottomSheetDatePickerActivity extends PageIdActivity implements CalendarController {

    /**
     * Extra keys are namespaced with the shared package prefix, so the launching screen must use
     * these exact constants to be understood.
     */
    public static final String DATE_TYPE_EXTRA = Constants.PACKAGE_PREFIX + ".DateDialog.INTENT_EXTRA_DATE_TYPE";

    public static final String VALID_SELECTION_FROM_EXTRA = Constants.PACKAGE_PREFIX + ".DateDialog.INTENT_EXTRA_VALID_SELECTION_FROM";
    public static final String VALID_SELECTION_TO_EXTRA = Constants.PACKAGE_PREFIX + ".DateDialog.INTENT_EXTRA_VALID_SELECTION_TO";
    public static final String MIN_DATE_EXTRA = Constants.PACKAGE_PREFIX + ".DatePickerActivity.INTENT_EXTRA_MIN_DATE";
    public static final String MAX_DATE_EXTRA = Constants.PACKAGE_PREFIX + ".DatePickerActivity.INTENT_EXTRA_MAX_DATE";
    public static final String CURRENT_DATE_EXTRA = Constants.PACKAGE_PREFIX + ".DatePickerActivity.INTENT_EXTRA_CURRENT_DATE";
    public static final String TITLE_EXTRA = Constants.PACKAGE_PREFIX + ".DatePickerActivity.INTENT_EXTRA_TITLE";
    public static final String SOURCE_EXTRA = Constants.PACKAGE_PREFIX + ".DatePickerActivity.INTENT_EXTRA_SOURCE";
    /**
     * These three values are not read as extras themselves; they are compared against the
     * SOURCE_EXTRA value. TICKET_MAIN or NATIVE_FUZZY turns on the filter tab for international
     * trips, and FORM_DATEPICKER or TICKET_MAIN suppresses the tax-inclusive price toast.
     */
    public static final String TICKET_MAIN = Constants.PACKAGE_PREFIX + ".DatePickerActivity.TICKETMAIN";
    public static final String NATIVE_FUZZY = Constants.PACKAGE_PREFIX + ".DatePickerActivity.NATIVE_FUZZY";
    public static final String FORM_DATEPICKER = Constants.PACKAGE_PREFIX + ".DatePickerActivity.INTENT_FORM_DATEPICKER";
    private RangeSeekBar travelDaysSeekBar;
    private TicketDimDateAdapter holidayAdapter;
    private TicketDimDateAdapter monthAdapter;
    private TicketDimDateAdapter weekAdapter;
    public DayPickerListView calendarList;
    /**
     * intent* mirrors the Year/Month/Day extras and start* mirrors sYear/sMonth/sDay; months are
     * zero-based as in java.util.Calendar. In round-trip mode intent* holds the second (return)
     * tap, and all zeros means no return date yet.
     */
    int intentYear = 0, intentMonth = 0, intentDay = 0, startYear = 0, startMonth = 0, startDay = 0;
    /**
     * Passed back to the calendar through the intent; readIntentExtras replaces it with
     * MAX_DATE_EXTRA when that extra is non-empty.
     */
    String clickEndDate = "";
    int startTag_year1 = 0, startTag_month1 = 0, startTag_day1 = 0;
    int startTag_year2 = 0, startTag_month2 = 0, startTag_day2 = 0;
    private String address1;
    private String address2;
    private String org_air;
    private String dst_air;
    Time currentTime;
    String tripType;
    /**
     * The departure date, or the picked day in single-trip mode, also carried as
     * cYear/cMonth/cDay; a zero year or day, or a month of -1, means nothing is chosen.
     */
    int currentYear;
    int currentMonth;
    int currentDay;
    BottomSheetHelper sheetController;
    private LinearLayout departLayout, returnLayout;
    private TextView departDateText, returnDateText;
    private TextView departTag, returnTag;
    private TextView dateRangeText;
    /**
     * Chooses between one-tap selection and the departure/return flow in onDaySelected. The
     * departure/return header views are only looked up when this is false, so code touching them
     * must stay on the round-trip path.
     */
    protected boolean isSingleTrip = true;
    /**
     * Assigned only in bindDimDate. The grid click handlers, updateFilterSummary and
     * buildFilterJson read its lists, so they can only run after a successful load.
     */
    private DimDateBean dimDate;
    /**
     * Indicator slide animations, built in setupTabSwitch only when the filter tab is enabled.
     */
    private TranslateAnimation panelSlide;
    private TranslateAnimation panelSlideBack;
    private RadioGroup tripRadioGroup;
    private RadioButton firstTabRadio;
    private RadioButton secondTabRadio;
    private View tabIndicator;
    private View divider;
    private RelativeLayout firstPanel;
    private RelativeLayout secondPanel;
    private LinearLayout filterContainer;
    private View errorView;
    private LoadingView loadingView;
    private TextView rangeText;
    private TextView rangeSubLabel;
    protected Animation exitLeftAnim;
    private NoScrollGridView holidayGrid, monthGrid, weekGrid;
    protected Animation enterLeftAnim;
    protected Animation enterRightAnim;
    private LinearLayout customTimeLayout;
    protected Animation exitRightAnim;
    private TextView filterSummary;
    private TextView confirmButton;
    /**
     * Filter JSON handed in by the caller. When present it opens the filter tab, preselects grid
     * items, seeds the seek bar and fills the summary line.
     */
    private String filterData;
    private RelativeLayout tripTypeLayout;
    private boolean international = false;
    private String sourceType;
    private String maxDate = "";
    private String currentDateText = "";
    private String titleText = "";
    private String startDateText, endDateText;
    private TextView rangeLabel;
    private boolean showTrip = true;
    private TextView summaryText;
    private TextView footerText;
    /**
     * Kept in a field so onDestroy can remove exactly this instance from the singleton's
     * observable.
     */
    private Observer calendarObserver;

    /**
     * Builds the departure/return header for round-trip mode. It shows the departure date when one
     * was passed in; tapping it clears the departure so the user can pick again, and the cleared
     * date is kept as the first tag.
     */
    private void initDepartDateViews() {
        tripTypeLayout.setVisibility(View.VISIBLE);
        departLayout = (LinearLayout) findViewById(R.id.titleside);
        departTag = (TextView) findViewById(R.id.titletext);
        departDateText = (TextView) findViewById(R.id.datetext);
        returnLayout = (LinearLayout) findViewById(R.id.endside);
        returnTag = (TextView) findViewById(R.id.endtitletext);
        returnDateText = (TextView) findViewById(R.id.enddatetext);

        departDateText.setVisibility(View.VISIBLE);

        // Zero-pads to build a yyyyMMdd string for the weekday lookup: a zero-based month of 4
        // gives "05" and a day of 9 gives "09".
        String monthStr = currentMonth + 1 < 10 ? "0" + String.valueOf(currentMonth + 1) : String.valueOf(currentMonth + 1);

        String dayStr = currentDay < 10 ? "0" + String.valueOf(currentDay) : String.valueOf(currentDay);

        String date = (currentMonth + 1) + "月" + currentDay + "日 "
                + DateUtils.formatWeekday(String.valueOf(currentYear) + monthStr + dayStr);

        // A zero year or day means no departure was passed, so the date text keeps the lighter
        // colour and the tag stays hidden; the formatted string is built but not shown.
        if (currentYear == 0 || currentDay == 0) {
            departDateText.setTextColor(0xFFBBBBBB);
            departTag.setVisibility(View.GONE);
        } else {
            departDateText.setText(date);
            departDateText.setTextColor(0xFF262626);
            departTag.setVisibility(View.VISIBLE);
            returnDateText.setTextColor(0xFFBBBBBB);
        }

        // Does nothing when no departure is set, so repeated taps cannot move an empty date into
        // the tag.
        departDateText.setOnClickListener(v -> {
            if (currentYear == 0 || currentDay == 0) {
                return;
            }

            startTag_year1 = currentYear;
            startTag_month1 = currentMonth;
            startTag_day1 = currentDay;

            // Month -1 with zero year and day is the cleared marker used throughout; the same
            // values are written to the current date so every "is set" check treats it as empty.
            startTag_year2 = 0;
            startTag_month2 = -1;
            startTag_day2 = 0;

            currentYear = 0;
            currentMonth = -1;
            currentDay = 0;

            departDateText.setTextColor(0xFFBBBBBB);
            returnDateText.setTextColor(0xFFBBBBBB);
            // The slide animation only plays when the text actually changes, so a second clear
            // does not animate again.
            if (!departDateText.getText().toString().equals("选择出发日期")) {
                departDateText.setText("选择出发日期");
                departLayout.startAnimation(AnimationUtils.loadAnimation(getSelfContext(), R.anim.top_to_bottom));
            }
            departTag.setVisibility(View.GONE);
            // Pushes the cleared state with no return date into the intent and calendar list; the
            // adapter refresh then redraws the days without the old selection.
            pushSelectionToCalendar(0, 0, 0);
            SimpleMonthAdapter adapter = (SimpleMonthAdapter) calendarList.getAdapter();
            adapter.notifyDataSetChanged();

        });
    }

    /**
     * Returns the one-based row of the month grid that holds the given day, with Sunday-first
     * weeks. day/7 counts full weeks, and the leftover columns plus the weekday offset of the 1st
     * decide whether one or two more rows are needed.
     */
    private int calcWeekRows(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MONTH, month);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK is 1 for Sunday, so the offset is 0 for a month starting on Sunday and 6 for
        // Saturday.
        int week = c.get(Calendar.DAY_OF_WEEK) - 1;
        int col = day % 7;

        // Example: a month starting Wednesday (offset 3) and day 15 gives col 1 and acWeek 4, so
        // rows = 2 + 1 = 3; days 1–4 fill row one, 5–11 row two and 15 falls in row three. Day 7
        // of a Sunday-start month gives acWeek 0 and stays at row 1.
        int acWeek = week + col;
        int rows = 0;

        int rows1 = day / 7;
        if (acWeek == 0) {
            rows = rows1;
        } else {
            if (acWeek > 0 && acWeek <= 7) {
                rows = rows1 + 1;
            } else if (acWeek > 7) {
                rows = rows1 + 2;
            }
        }
        return rows;
    }

    /**
     * Shows "start-end" from the sn/en extras, hidden only when both are empty. A non-empty title
     * always wins, even when no dates were given.
     */
    private void updateDateRangeText() {
        if (TextUtils.isEmpty(startDateText) && TextUtils.isEmpty(endDateText)) {
            dateRangeText.setVisibility(View.GONE);
        } else {
            dateRangeText.setVisibility(View.VISIBLE);
            dateRangeText.setText(startDateText + "-" + endDateText);
        }
        if (!TextUtils.isEmpty(titleText)) {
            dateRangeText.setVisibility(View.VISIBLE);
            dateRangeText.setText(titleText);
        }

    }

    /**
     * Only an international trip opened from TICKET_MAIN or NATIVE_FUZZY gets the two-tab layout.
     * It builds the indicator slides, wires tab switching, starts the filter download and hides
     * the plain date header in favour of the tabs.
     */
    private void setupTabSwitch() {
        if (international) {
            if (TextUtils.equals(sourceType, TICKET_MAIN) || TextUtils.equals(sourceType, NATIVE_FUZZY)) {
                firstTabRadio.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int firstTabWidth = firstTabRadio.getMeasuredWidth();
                int secondTabWidth = 63;
                // The slide distance is the measured first tab width plus 63dp; with a 120px tab
                // and a density of 2 that is 120 + 126 = 246px.
                float moveToX = DensityUtils.dpToPx(getSelfContext(), (float) secondTabWidth) + firstTabWidth;
                // 移动动画
                panelSlide = new TranslateAnimation(moveToX, 0, 0, 0);
                // setFillAfter keeps the indicator at the animation's end position, since the view
                // itself is never moved.
                panelSlide.setDuration(250);
                panelSlide.setFillAfter(true);
                panelSlideBack = new TranslateAnimation(0, moveToX, 0, 0);
                panelSlideBack.setDuration(250);
                panelSlideBack.setFillAfter(true);

                // Each tab swaps panel visibility and plays a matching enter/exit pair, so the
                // panels slide in opposite directions.
                tripRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.oneway_tab:
                                tabIndicator.startAnimation(panelSlide);
                                firstTabRadio.setTextColor(Color.parseColor("#1985FF"));
                                secondTabRadio.setTextColor(Color.parseColor("#262626"));
                                firstPanel.setVisibility(View.VISIBLE);
                                firstPanel.startAnimation(enterLeftAnim);
                                secondPanel.setVisibility(View.GONE);
                                secondPanel.startAnimation(exitRightAnim);
                                break;
                            case R.id.filter_tab:
                                tabIndicator.startAnimation(panelSlideBack);
                                secondTabRadio.setTextColor(Color.parseColor("#1985FF"));
                                firstTabRadio.setTextColor(Color.parseColor("#262626"));
                                firstPanel.setVisibility(View.GONE);
                                firstPanel.startAnimation(exitLeftAnim);
                                secondPanel.setVisibility(View.VISIBLE);
                                secondPanel.startAnimation(enterRightAnim);
                                break;
                            default:
                                break;
                        }
                    }

                });


                loadDimDate();

                // The error view doubles as a retry button and reruns the same request.
                errorView.setOnClickListener(v -> {
                    loadDimDate();
                });

                dateRangeText.setVisibility(View.GONE);
                tripRadioGroup.setVisibility(View.VISIBLE);
                tabIndicator.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);

                // With an earlier filter choice the screen opens on the filter tab; performClick
                // goes through the check listener set above.
                if (!TextUtils.isEmpty(filterData)) {
                    secondTabRadio.performClick();
                }

            }
        }

    }

    /**
     * Copies the launching intent into fields. Some derived values are written back into the same
     * intent so that the calendar list, which later receives this intent, sees the same values.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();

        intent.getStringExtra(BottomSheetDatePickerActivity.VALID_SELECTION_FROM_EXTRA);
        intent.getStringExtra(BottomSheetDatePickerActivity.VALID_SELECTION_TO_EXTRA);
        intent.getIntExtra(BottomSheetDatePickerActivity.DATE_TYPE_EXTRA, 0);
        intentYear = intent.getIntExtra("Year", 0);
        intentMonth = intent.getIntExtra("Month", 0);
        intentDay = intent.getIntExtra("Day", 0);

        currentYear = intent.getIntExtra("cYear", 0);
        currentMonth = intent.getIntExtra("cMonth", 0);
        currentDay = intent.getIntExtra("cDay", 0);
        startDay = intent.getIntExtra("sDay", 0);
        startYear = intent.getIntExtra("sYear", 0);
        startMonth = intent.getIntExtra("sMonth", 0);

        clickEndDate = intent.getStringExtra("clickEndDate");
        startTag_year1 = intent.getIntExtra("startTagYear", 0);
        startTag_month1 = intent.getIntExtra("startTagMonth", -1);
        startTag_day1 = intent.getIntExtra("startTagDay", 0);
        startTag_year2 = intent.getIntExtra("endTagYear", 0);
        startTag_month2 = intent.getIntExtra("endTagMonth", -1);
        startTag_day2 = intent.getIntExtra("endTagDay", 0);

        address1 = intent.getStringExtra("s");
        address2 = intent.getStringExtra("e");
        org_air = intent.getStringExtra("org_air");
        dst_air = intent.getStringExtra("dst_air");
        startDateText = intent.getStringExtra("sn");
        endDateText = intent.getStringExtra("en");
        // The trip mode and international flag default to single-trip and domestic when absent.
        isSingleTrip = intent.getBooleanExtra("is_single_trip", true);
        showTrip = intent.getBooleanExtra("is_show_trip", true);
        international = intent.getBooleanExtra("is_international", false);
        if (intent.hasExtra(BottomSheetDatePickerActivity.MIN_DATE_EXTRA)) {
            intent.getStringExtra(BottomSheetDatePickerActivity.MIN_DATE_EXTRA);
        }
        // A non-empty maximum date replaces clickEndDate both here and in the intent extras.
        if (intent.hasExtra(BottomSheetDatePickerActivity.MAX_DATE_EXTRA)) {
            maxDate = intent.getStringExtra(BottomSheetDatePickerActivity.MAX_DATE_EXTRA);
            if (!TextUtils.isEmpty(maxDate)) {
                clickEndDate = maxDate;
                intent.putExtra("clickEndDate", clickEndDate);
            }
        }
        if (intent.hasExtra(BottomSheetDatePickerActivity.CURRENT_DATE_EXTRA)) {
            currentDateText = intent.getStringExtra(BottomSheetDatePickerActivity.CURRENT_DATE_EXTRA);

        }
        if (intent.hasExtra(BottomSheetDatePickerActivity.TITLE_EXTRA)) {
            titleText = intent.getStringExtra(BottomSheetDatePickerActivity.TITLE_EXTRA);
        }

        // A three-part "a-b-c" current date overrides cYear/cMonth/cDay and is also written as
        // Year/Month/Day; the middle part is one-based, so 5 becomes month 4. Any other shape is
        // ignored.
        if (!TextUtils.isEmpty(currentDateText)) {
            String[] split = currentDateText.split("-");
            if (split.length == 3) {
                currentYear = ParseUtils.parseInt(split[0]);
                currentMonth = ParseUtils.parseInt(split[1]) - 1;
                currentDay = ParseUtils.parseInt(split[2]);
                intent.putExtra("Year", currentYear);
                intent.putExtra("Month", currentMonth);
                intent.putExtra("Day", currentDay);
            }
        }

        if (intent.hasExtra(BottomSheetDatePickerActivity.SOURCE_EXTRA)) {
            sourceType = intent.getStringExtra(BottomSheetDatePickerActivity.SOURCE_EXTRA);
        }
        // Defaults to an empty string rather than null, so forwarding it does not depend on the
        // extra existing.
        if (intent.hasExtra("tripType")) {
            tripType = intent.getStringExtra("tripType");
        } else {
            tripType = "";
        }
        if (intent.hasExtra("filterData")) {
            filterData = intent.getStringExtra("filterData");
        }

    }

    /**
     * Back navigation from the base class is routed to hiding the sheet instead of finishing
     * directly.
     */
    @Override
    protected void doBack() {
        sheetController.setSheetState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Suppresses the default activity transition when the screen closes.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * The order matters: initViews needs isSingleTrip from readIntentExtras, updateDateRangeText
     * and setupTabSwitch need the views, and initCalendar reads the selection fields and may
     * scroll the list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_view);
        readIntentExtras();
        initSheetController();
        initViews();
        updateDateRangeText();
        setupTabSwitch();
        initCalendar();
    }

    /**
     * Unregistering removes the singleton's reference to the anonymous observer, which holds this
     * activity. Pending sheet work is cancelled after the base teardown.
     */
    @Override
    protected void onDestroy() {
        if (calendarObserver != null) {
            TicketDataCenter.getInstance().getRefreshObservable().deleteObserver(calendarObserver);
        }
        super.onDestroy();
        if (sheetController != null) {
            sheetController.cancelPending();
        }
    }

    /**
     * The hardware back key is consumed and hides the sheet, like doBack.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sheetController.setSheetState(BottomSheetBehavior.STATE_HIDDEN);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Writes the whole selection state into the launching intent under the same keys
     * readIntentExtras reads: current* as cYear/cMonth/cDay, the arguments as Year/Month/Day, plus
     * tags and passthrough values. The intent is then handed to the calendar list, and prices are
     * prefetched for the current date.
     */
    private void pushSelectionToCalendar(int year, int month, int day) {
        Intent intent = getIntent();
        intent.putExtra("cYear", currentYear);
        intent.putExtra("cMonth", currentMonth);
        intent.putExtra("cDay", currentDay);
        intent.putExtra("Year", year);
        intent.putExtra("Month", month);
        intent.putExtra("Day", day);
        intent.putExtra("sYear", startYear);
        intent.putExtra("clickEndDate", clickEndDate);
        intent.putExtra("sMonth", startMonth);
        intent.putExtra("sDay", startDay);

        intent.putExtra("s", address1);
        intent.putExtra("e", address2);

        intent.putExtra("sn", startDateText);
        intent.putExtra("en", endDateText);
        intent.putExtra("startTagYear", startTag_year1);
        intent.putExtra("startTagMonth", startTag_month1);
        intent.putExtra("startTagDay", startTag_day1);
        intent.putExtra("endTagYear", startTag_year2);
        intent.putExtra("endTagMonth", startTag_month2);
        intent.putExtra("endTagDay", startTag_day2);

        // The date string is only built when year, month and day are all set; otherwise an empty
        // string is passed on.
        String globalTripEndDate = "";
        if (currentYear != 0 && currentDay != 0 && currentMonth != -1) {
            globalTripEndDate = DateUtils.formatYmd(currentYear, currentMonth, currentDay);
        }
        calendarList.setInternationalDate(globalTripEndDate);

        calendarList.setIntent(intent);

        if (international) {
            TicketHelper.prefetchTicketPrices(address1, address2, org_air, dst_air, globalTripEndDate, true, false, getTMC());
        } else {
            TicketHelper.prefetchTicketPrices(address1, address2, org_air, dst_air, globalTripEndDate, false, false, getTMC());
        }
        // The direct-flight option is shown only when some but not all trips are direct.
        calendarList.setIsShowDirect(calendarList.hasDirectTrip() && !calendarList.isAllDirect());
    }

    /**
     * Only the all-zero triple is skipped. A negative offset is passed, so the list stops above
     * the day by the header plus the rows before it.
     */
    private void scrollToDate(int year, int month, int day) {
        if (year == 0 && month == 0 && day == 0) {
        } else {
            Calendar c = Calendar.getInstance();
            c.set(year, month, day);
            int offset = calcScrollOffset(year, month, day);
            calendarList.scrollToDate(c, -offset);
        }

    }

    /**
     * 计算scrollToDate的偏移量，以实现直接定位到当月第一行
     */
    private int calcScrollOffset(int year, int month, int day) {
        int week = calcWeekRows(year, month, day);
        int rowHeight = getRowHeight();
        int headerHeight = 0;
        View view = inflateHeaderView();
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        headerHeight = view.getMeasuredHeight();
        // Example: a 600px calendar height gives a 100px row; with an 80px header and the day in
        // row 3 the result is 80 + 100 × 2 = 280.
        return headerHeight + rowHeight * (week - 1);
    }

    /**
     * Splits the fixed calendar height into six rows, the most a month grid can need.
     */
    private int getRowHeight() {
        Resources resources = getResources();
        int height = resources.getDimensionPixelOffset(R.dimen.calendar_view_height);
        int rowCount = 6;
        return height / rowCount;
    }

    /**
     * Inflated without attaching to the list, only so its height can be measured.
     */
    private View inflateHeaderView() {
        LayoutInflater inflater = LayoutInflater.from(getSelfContext());
        return inflater.inflate(R.layout.simple_month_view, calendarList, false);
    }

    /**
     * Binds the sheet helper to the sheet view, the immersion bar and the stop bar; all the hide
     * calls in this class go through this instance.
     */
    private void initSheetController() {
        CoordinatorLayout root = (CoordinatorLayout) findViewById(R.id.app_coordinator);
        sheetController = new BottomSheetHelper(getSelfContext());
        sheetController.attach(
                findViewById(R.id.cv_sheet),
                getImmersionBar(),
                findViewById(R.id.bar_stop),
                200,
                false,
                0);
    }

    /**
     * Sets up the calendar list: mode flags, price prefetch, intent state, an optional price
     * toast, the initial scroll and the refresh observer. It runs last in onCreate because it
     * reads the selection fields and views set up earlier.
     */
    private void initCalendar() {
        currentTime = new Time(Time.getCurrentTimezone());
        currentTime.setToNow();

        calendarList = (DayPickerListView) findViewById(R.id.first);
        calendarList.setSingleTrip(isSingleTrip);
        calendarList.setInternational(international);
        boolean enableCache = true;
        TicketDataCenter.getInstance().setCacheEnabled(enableCache);
        // In round-trip mode with a departure already set, prices are fetched for that departure,
        // caching is switched off and the list is told the date. Otherwise only homepage, or
        // native with both places present, trigger a prefetch.
        if (!isSingleTrip && currentYear != 0 && currentDay != 0) {
            if (international) {
                TicketHelper.prefetchTicketPrices(address1, address2, org_air, dst_air, DateUtils.formatYmd(currentYear, currentMonth, currentDay), true, false, getTMC());
            } else {
                TicketHelper.prefetchTicketPrices(address1, address2, org_air, dst_air, DateUtils.formatYmd(currentYear, currentMonth, currentDay), false, false, getTMC());
            }
            TicketDataCenter.getInstance().setCacheEnabled(false);
            calendarList.setInternationalDate(DateUtils.formatYmd(currentYear, currentMonth, currentDay));
        } else {
            if (TextUtils.equals(sourceType, "homepage")) {
                TicketHelper.prefetchTicketPrices(address1, address2, org_air, dst_air, "", international, isSingleTrip, getTMC());

            } else if (TextUtils.equals(sourceType, "native") && !TextUtils.isEmpty(address1)
                    && !TextUtils.isEmpty(address2)) {
                TicketHelper.prefetchTicketPrices(address1, address2, "", "", "", international, true, getTMC());

            }
        }
        // The list receives the same intent that pushSelectionToCalendar later updates.
        calendarList.setIntent(getIntent());

        if (international) {
            calendarList.setIsShowDirect(calendarList.hasDirectTrip()
                    && !calendarList.isAllDirect());

            // Any exception from the price check or toast setup is swallowed, so it cannot stop
            // the calendar from being set up.
            try {
                if (!TextUtils.equals(FORM_DATEPICKER, sourceType) && !TextUtils.equals(TICKET_MAIN, sourceType)) {
                    if (isSingleTrip && calendarList.hasPrice()) {
                        Toast toast = Toast.makeText(this, "价格为含税总价", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 0, 54 + DensityUtils.dpToPx(this, 153));
                        toast.show();
                    }
                    if (!isSingleTrip && showTrip && calendarList.hasPrice()) {
                        Toast toast = Toast.makeText(this, "价格为往返含税总价", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 0, 54 + DensityUtils.dpToPx(this, 153));
                        toast.show();
                    }
                }
            } catch (Exception e) {
            }

        }

        calendarList.setController(this);
        // Scroll target priority: the departure/current date, then the Year/Month/Day date, then
        // the first tag date; with none set the list stays at its default position.
        if (currentYear != 0 && currentDay != 0) {
            scrollToDate(currentYear, currentMonth, currentDay);
        } else if (intentYear != 0 && intentDay != 0) {
            scrollToDate(intentYear, intentMonth, intentDay);
        } else if (startTag_year1 != 0 && startTag_day1 != 0) {
            scrollToDate(startTag_year1, startTag_month1, startTag_day1);
        }

        // Registered on the shared refresh observable and removed in onDestroy. For the
        // international-tips action it returns early when the argument is null or empty.
        calendarObserver = new Observer() {

            @Override
            public void update(Observable o, Object arg) {
                if (MultiRefreshObservable.ActionType.RefreshInternationalTips == TicketDataCenter
                        .getInstance().getRefreshObservable().getActionType()) {
                    if (arg == null || TextUtils.isEmpty(String.valueOf(arg))) {
                        return;
                    }
                }
            }
        };
        TicketDataCenter.getInstance().getRefreshObservable()
                .addObserver(calendarObserver);
    }

    /**
     * Looks up the views and loads the four panel animations. tripTypeLayout must be found before
     * initDepartDateViews runs, because that method changes its visibility.
     */
    private void initViews() {
        ImageView currentCity = (ImageView) findViewById(R.id.back);
        currentCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ImageView receive = (ImageView) findViewById(R.id.top_right_button);
        currentCity.setVisibility(View.VISIBLE);
        receive.setVisibility(View.GONE);
        dateRangeText = (TextView) findViewById(R.id.header_layout);
        tripTypeLayout = (RelativeLayout) findViewById(R.id.tltlayout);

        // Single-trip mode hides the departure/return header, and its text views are never looked
        // up.
        if (!isSingleTrip) {
            initDepartDateViews();
        } else {
            tripTypeLayout.setVisibility(View.GONE);
        }
        tripRadioGroup = (RadioGroup) findViewById(R.id.trip_tabs);
        firstTabRadio = (RadioButton) findViewById(R.id.oneway_tab);
        secondTabRadio = (RadioButton) findViewById(R.id.filter_tab);
        tabIndicator = findViewById(R.id.divider);
        divider = findViewById(R.id.divider_two);
        firstPanel = (RelativeLayout) findViewById(R.id.first_panel);
        secondPanel = (RelativeLayout) findViewById(R.id.filter_panel);
        filterContainer = (LinearLayout) findViewById(R.id.filters_container);
        errorView = findViewById(R.id.network_error);
        loadingView = (LoadingView) findViewById(R.id.progress_holder);
        holidayGrid = (NoScrollGridView) findViewById(R.id.holiday_grid);
        monthGrid = (NoScrollGridView) findViewById(R.id.month_grid);
        weekGrid = (NoScrollGridView) findViewById(R.id.week_grid);
        travelDaysSeekBar = (RangeSeekBar) findViewById(R.id.duration_seekbar);
        customTimeLayout = (LinearLayout) findViewById(R.id.custom_time_layout);
        summaryText = (TextView) findViewById(R.id.filter_summary);
        rangeLabel = (TextView) findViewById(R.id.range_label);
        filterSummary = (TextView) findViewById(R.id.holidays_summary);
        rangeText = (TextView) findViewById(R.id.range_text);
        rangeSubLabel = (TextView) findViewById(R.id.range_sub_label);
        footerText = (TextView) findViewById(R.id.holidays_tips);
        confirmButton = (TextView) findViewById(R.id.confirm_filter);
        enterLeftAnim = AnimationUtils.loadAnimation(getSelfContext(), R.anim.left_in);
        exitLeftAnim = AnimationUtils.loadAnimation(getSelfContext(), R.anim.left_out);
        exitRightAnim = AnimationUtils.loadAnimation(getSelfContext(), R.anim.right_out);
        enterRightAnim = AnimationUtils.loadAnimation(getSelfContext(), R.anim.right_in);
    }

    /**
     * Range completion: the chosen day is written as Year/Month/Day on a copy of the extras, and
     * the copy is put back because getExtras returns a new Bundle. filterData is removed so the
     * caller gets only a date result.
     */
    @Override
    public void onRangeDaySelected(int year, int month, int day) {
        onPrepareResult();
        Intent data = getIntent();
        Bundle result = data.getExtras();
        result.putInt("Year", year);
        result.putInt("Month", month);
        result.putInt("Day", day);
        data.putExtras(result);
        if (data.hasExtra("filterData")) {
            data.removeExtra("filterData");
        }
        setResult(RESULT_OK, data);
        sheetController.setSheetState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Called before a range result is built; empty here so subclasses can add to the result.
     */
    protected void onPrepareResult() {
    }

    /**
     * Forwards an unselected day to the subclass hook with the same arguments.
     */
    @Override
    public void onDayUnselected(int year, int month, int day) {
        onDateChangedHook(year, month, day);
    }

    /**
     * 供子类实现
     */
    protected void onDateChangedHook(int year, int month, int day) {

    }

    /**
     * Fills the filter panel from the downloaded data: three grids, dividers hidden for empty
     * sections, a trip-length seek bar only in round-trip mode, the confirm and custom-time
     * buttons, and a summary of the earlier filter.
     */
    private void bindDimDate(DimDateBean dimDateBean) {
        dimDate = dimDateBean;

        filterContainer.setVisibility(View.VISIBLE);
        setupGrid(dimDateBean.holiday, holidayGrid, TicketDimDateAdapter.ItemType.HOLIDAY);
        setupGrid(dimDateBean.month, monthGrid, TicketDimDateAdapter.ItemType.MONTH);
        setupGrid(dimDateBean.week, weekGrid, TicketDimDateAdapter.ItemType.WEEK);
        // The first divider is hidden only when both holidays and months are empty; the second is
        // hidden when weeks are empty.
        if (CollectionUtils.isEmpty(dimDateBean.holiday) && CollectionUtils.isEmpty(dimDateBean.month)) {
            findViewById(R.id.holiday_and_month_divider).setVisibility(View.GONE);
        }
        if (CollectionUtils.isEmpty(dimDateBean.week)) {
            findViewById(R.id.month_and_week_divider).setVisibility(View.GONE);
        }
        if (isSingleTrip) {
            travelDaysSeekBar.setVisibility(View.GONE);
            rangeLabel.setVisibility(View.GONE);
            rangeText.setVisibility(View.GONE);
            rangeSubLabel.setVisibility(View.GONE);
            // With the seek bar block gone, the tips text is re-anchored top and bottom to the
            // confirm button so it centres vertically beside it.
            ConstraintSet constraint = new ConstraintSet();
            constraint.clone((ConstraintLayout) footerText.getParent());
            constraint.connect(R.id.holidays_tips, ConstraintSet.TOP, R.id.confirm_filter, ConstraintSet.TOP);
            constraint.connect(R.id.holidays_tips, ConstraintSet.BOTTOM, R.id.confirm_filter, ConstraintSet.BOTTOM);
            constraint.applyTo((ConstraintLayout) footerText.getParent());
        } else {
            travelDaysSeekBar.setVisibility(View.VISIBLE);
            rangeLabel.setVisibility(View.VISIBLE);
            // Trip length runs 1–30 days with a 3–15 default. If filterData gives at least one
            // positive value, both values are taken from it, for example min "5" and max "10"
            // gives 5–10.
            travelDaysSeekBar.setRange(1.0F, 30.0F);
            int minSelectValue = 3;
            int maxSelectValue = 15;
            if (!TextUtils.isEmpty(filterData)) {
                try {
                    JSONObject data = new JSONObject(filterData);
                    String min = data.optString("minTravelDays");
                    String max = data.optString("maxTravelDays");

                    int _minSelectValue = ParseUtils.parseIntOrZero(min);
                    int _maxSelectValue = ParseUtils.parseIntOrZero(max);
                    if (_minSelectValue > 0 || _maxSelectValue > 0) {
                        minSelectValue = _minSelectValue;
                        maxSelectValue = _maxSelectValue;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            travelDaysSeekBar.setValue(minSelectValue, maxSelectValue);
            rangeText.setText(minSelectValue + "-" + maxSelectValue + "天");
            travelDaysSeekBar.setLeftIndicatorText(String.format(Locale.CHINA, "%d%s", minSelectValue, "天"));
            travelDaysSeekBar.setRightIndicatorText(String.format(Locale.CHINA, "%d%s", maxSelectValue, "天"));
            // The float thumb values are truncated to whole days, and both indicator labels and
            // the range text are updated on every change.
            travelDaysSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                    int minDay = (int) leftValue;
                    int maxDay = (int) rightValue;
                    travelDaysSeekBar.setLeftIndicatorText(String.format(Locale.CHINA, "%d%s", minDay, "天"));
                    travelDaysSeekBar.setRightIndicatorText(String.format(Locale.CHINA, "%d%s", maxDay, "天"));
                    rangeText.setText(minDay + "-" + maxDay + "天");
                }

                @Override
                public void onStartTouch(RangeSeekBar view, boolean isLeft) {

                }

                @Override
                public void onStopTouch(RangeSeekBar view, boolean isLeft) {

                }
            });
        }

        updateFilterSummary();

        // Confirm returns a fresh intent holding only the filter JSON, not the launching intent's
        // extras.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filter = buildFilterJson();
                Intent intent = new Intent();
                intent.putExtra("filterData", filter);
                setResult(RESULT_OK, intent);
                sheetController.setSheetState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
        // Opens the custom-time sheet, forwarding route, labels, limits and the earlier filter as
        // custom_data. The international flag is forced on and the source is marked
        // FORM_DATEPICKER. On success its result data becomes this screen's result and the sheet
        // closes.
        customTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getSelfContext(), BottomSheetCustomTimeActivity.class);
                intent.putExtra("s", getIntent().getStringExtra("s"));
                intent.putExtra("e", getIntent().getStringExtra("e"));
                intent.putExtra("org_air", getIntent().getStringExtra("org_air"));
                intent.putExtra("dst_air", getIntent().getStringExtra("dst_air"));
                intent.putExtra("sn", getIntent().getStringExtra("sn"));
                intent.putExtra("en", getIntent().getStringExtra("en"));
                intent.putExtra("is_single_trip", getIntent().getBooleanExtra("is_single_trip", true));
                intent.putExtra("is_international", true);
                if (getIntent().hasExtra("filterData")) {
                    intent.putExtra("custom_data", getIntent().getStringExtra("filterData"));
                }
                intent.putExtra(BottomSheetDatePickerActivity.MIN_DATE_EXTRA, getIntent().getStringExtra(BottomSheetDatePickerActivity.MIN_DATE_EXTRA));
                intent.putExtra(BottomSheetDatePickerActivity.MAX_DATE_EXTRA, getIntent().getStringExtra(BottomSheetDatePickerActivity.MAX_DATE_EXTRA));
                intent.putExtra(BottomSheetDatePickerActivity.SOURCE_EXTRA, FORM_DATEPICKER);
                intent.putExtra("tripType", getIntent().getStringExtra("tripType"));
                ActivityLauncher.startForResult(getSelfContext(), new ActivityResultCallback() {
                    @Override
                    public void onResult(boolean isSuccess, Intent data, int resultCode) {
                        if (isSuccess) {
                            setResult(RESULT_OK, data);
                            sheetController.setSheetState(BottomSheetBehavior.STATE_HIDDEN);
                        }

                    }
                }, intent, 100);
            }
        });
        // The summary needs both a first and last departure date. Equal dates give one date,
        // otherwise a span, and the trip length is appended only when both min and max exist.
        if (!TextUtils.isEmpty(filterData)) {
            try {
                JSONObject data = new JSONObject(filterData);
                String departStart = data.optString("firstSelectedDate");
                String departEnd = data.optString("lastSelectedDate");
                String min = data.optString("minTravelDays");
                String max = data.optString("maxTravelDays");

                if (!TextUtils.isEmpty(departStart) && !TextUtils.isEmpty(departEnd)) {
                    String departStartDate = DateUtils.formatMonthDay(departStart);

                    String summary;
                    if (TextUtils.equals(departStart, departEnd)) {
                        summary = departStartDate + "出发";
                    } else {
                        String departEndDate = DateUtils.formatMonthDay(departEnd);
                        summary = departStartDate + "-" + departEndDate + "出发";
                    }

                    if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
                        if (TextUtils.equals(min, max)) {
                            summary = summary + "，行程" + min + "天";
                        } else {
                            summary = summary + "，行程" + min + "-" + max + "天";
                        }
                    }

                    summaryText.setText(summary);
                    summaryText.setVisibility(View.VISIBLE);
                } else {
                    summaryText.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Serialises the current filter. Trip days are included only while the seek bar is visible,
     * which is only in round-trip mode, and selected items go into "arrFilterConditon", the same
     * key setupGrid reads. A JSON failure returns an empty string.
     */
    private String buildFilterJson() {
        try {
            JSONObject filter = new JSONObject();
            if (travelDaysSeekBar.getVisibility() == View.VISIBLE) {
                int start = (int) travelDaysSeekBar.getRangeSeekBarState()[0].value;
                int end = (int) travelDaysSeekBar.getRangeSeekBarState()[1].value;
                filter.put("minTravelDays", start);
                filter.put("maxTravelDays", end);
            }

            JSONArray conditions = new JSONArray();
            // Holidays and months carry sdate, edate and id; weeks are passed true and carry only
            // type, name and value.
            appendSelectedItems(conditions, dimDate.holiday, false);
            appendSelectedItems(conditions, dimDate.month, false);
            appendSelectedItems(conditions, dimDate.week, true);

            filter.put("arrFilterConditon", conditions);
            return filter.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Adds one object per selected item, keeping list order. When the flag is true the date range
     * and id are left out. An item whose fields fail to serialise is still added with whatever was
     * put before the failure.
     */
    private void appendSelectedItems(JSONArray array, List<DimDateBean.ItemBean> list, boolean includeIdDates) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (DimDateBean.ItemBean item : list) {
            if (!item.isSelect) {
                continue;
            }
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", item.type);
                obj.put("name", item.name);
                obj.put("value", item.value);
                if (!includeIdDates) {
                    obj.put("sdate", item.sdate);
                    obj.put("edate", item.edate);
                    obj.put("id", item.id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(obj);
        }
    }

    /**
     * Builds the selection line from holidays, then months, then the marked weekday part. Confirm
     * is enabled only when a holiday or month is selected, so weekdays alone keep it disabled.
     * Example: months "A、B" and weekday "X" give "A、B 周X" and enable confirm.
     */
    private void updateFilterSummary() {
        String holidaySummary = joinSelectedNames(dimDate.holiday);
        String monthSummary = joinSelectedNames(dimDate.month);
        String weekSummary = joinSelectedNames(dimDate.week);

        String summary = "";
        if (!TextUtils.isEmpty(holidaySummary)) {
            summary = holidaySummary + " ";
        }
        if (!TextUtils.isEmpty(monthSummary)) {
            summary = summary + monthSummary + " ";
        }
        if (!TextUtils.isEmpty(weekSummary)) {
            summary = summary + "周" + weekSummary;
        }
        if (TextUtils.isEmpty(summary)) {
            filterSummary.setText("请选择日期");
            confirmButton.setEnabled(false);
        } else {
            filterSummary.setText(summary);
            if (TextUtils.isEmpty(holidaySummary) && TextUtils.isEmpty(monthSummary)) {
                confirmButton.setEnabled(false);
            } else {
                confirmButton.setEnabled(true);
            }
        }
    }

    /**
     * Joins the names of selected items with the list separator and drops the trailing one; null
     * items are skipped, and an empty list or no selection gives "".
     */
    private String joinSelectedNames(List<DimDateBean.ItemBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (DimDateBean.ItemBean item : list) {
            if (item == null || !item.isSelect) {
                continue;
            }
            sb.append(item.name).append("、");
        }
        String value = sb.toString();
        if (value.endsWith("、")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    /**
     * Binds one filter grid. An empty list hides the grid and leaves its adapter field unset. The
     * click handlers only touch another type's adapter after checking that type's list is
     * non-empty, which keeps this consistent.
     */
    private void setupGrid(List<DimDateBean.ItemBean> list, NoScrollGridView gridView, TicketDimDateAdapter.ItemType type) {
        if (CollectionUtils.isEmpty(list)) {
            gridView.setVisibility(View.GONE);
            return;
        }

        try {
            if (!TextUtils.isEmpty(filterData)) {
                JSONObject data = new JSONObject(filterData);
                // getJSONArray throws when the key is missing. The catch below then skips
                // preselection but the grid is still shown.
                JSONArray conditions = data.getJSONArray("arrFilterConditon");
                if (conditions != null && conditions.length() > 0) {
                    for (int i = 0; i < conditions.length(); i++) {
                        JSONObject item = (JSONObject) conditions.get(i);
                        if (item == null) {
                            continue;
                        }
                        String itemType = item.optString("type");
                        String name = item.optString("name");
                        // Each saved condition selects at most the first item matching both type
                        // and name.
                        for (DimDateBean.ItemBean bean : list) {
                            if (TextUtils.equals(bean.type, itemType) &&
                                    TextUtils.equals(bean.name, name)) {
                                bean.isSelect = true;
                                break;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        gridView.setVisibility(View.VISIBLE);

        TicketDimDateAdapter adapter = new TicketDimDateAdapter(getSelfContext(), list, type);
        gridView.setAdapter(adapter);
        // The adapter is kept per type so clicks in one grid can refresh the others.
        switch (type) {
            case HOLIDAY:
                holidayAdapter = adapter;
                break;
            case MONTH:
                monthAdapter = adapter;
                break;
            case WEEK:
                weekAdapter = adapter;
                break;
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (list.size() <= position) {
                    return;
                }

                // Holidays exclude months and weeks: a holiday tap clears both, while a month or
                // week tap clears only holidays, so months and weekdays can be combined.
                switch (type) {
                    case HOLIDAY:
                        if (!CollectionUtils.isEmpty(dimDate.month)) {
                            for (DimDateBean.ItemBean item : dimDate.month) {
                                item.isSelect = false;
                            }
                            monthAdapter.notifyDataSetChanged();
                        }
                        if (!CollectionUtils.isEmpty(dimDate.week)) {
                            for (DimDateBean.ItemBean item : dimDate.week) {
                                item.isSelect = false;
                            }
                            weekAdapter.notifyDataSetChanged();
                        }
                        break;
                    case MONTH:
                    case WEEK:
                        if (!CollectionUtils.isEmpty(dimDate.holiday)) {
                            for (DimDateBean.ItemBean item : dimDate.holiday) {
                                item.isSelect = false;
                            }
                            holidayAdapter.notifyDataSetChanged();
                        }
                        break;
                }
                // Toggles after the clearing step, so tapping a selected holiday deselects it.
                list.get(position).isSelect = !list.get(position).isSelect;
                ((TicketDimDateAdapter) adapterView.getAdapter()).notifyDataSetChanged();

                updateFilterSummary();
            }
        });
    }

    /**
     * Fetches the filter data and handles the result on the main thread. onSubscribe shows the
     * loader, onNext binds the data and onError shows the message on the retry view.
     */
    private void loadDimDate() {
        FlightNetworkApi.queryDimDate(getSelfContext())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverLife<DimDateBean>((PageIdActivity) getSelfContext()) {
                    @Override
                    public void onNext(final DimDateBean value) {
                        loadingView.stop();
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                        bindDimDate(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingView.stop();
                        loadingView.setVisibility(View.GONE);
                        filterContainer.setVisibility(View.GONE);
                        TextView errorDesc = (TextView) errorView.findViewById(R.id.error_desc);
                        errorDesc.setText(e.getMessage());
                        errorView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        errorView.setVisibility(View.GONE);
                        filterContainer.setVisibility(View.GONE);
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.setMode(2);
                    }
                });
    }

    /**
     * Handles a day tap. Single-trip mode stores the day, sets Year/Month/Day on the result and
     * closes. Round-trip mode takes two taps: the first sets the departure, and a second on or
     * after it sets the return and closes; otherwise the tap replaces the departure and clears any
     * return.
     */
    @Override
    public void onDaySelected(int year, int month, int date) {
        String newInternationMonth;
        String newInternationDay;
        String dateDisplay;
        LoggerTool.d("DatePickerActivity", date + " / " + month + " / " + year);

        if (!isSingleTrip) {
            // Caching is turned off for every round-trip tap, as in initCalendar when a departure
            // exists.
            TicketDataCenter.getInstance().setCacheEnabled(false);
            int displayMonth = month + 1;
            if (displayMonth < 10) {
                newInternationMonth = "0" + String.valueOf(displayMonth);
            } else {
                newInternationMonth = String.valueOf(displayMonth);
            }
            if (date < 10) {
                newInternationDay = "0" + String.valueOf(date);
            } else {
                newInternationDay = String.valueOf(date);
            }

            dateDisplay = displayMonth + "月" + date + "日 " + DateUtils.formatWeekday(String.valueOf(year) + newInternationMonth + newInternationDay);
            departDateText.setTextColor(0xFF262626);
            returnDateText.setTextColor(0xFFBBBBBB);
            boolean backdateReset = false;
            // Month -1 is the cleared marker from the departure-date click listener, so it counts
            // as no departure here.
            if (currentYear != 0 && currentDay != 0 && currentMonth != -1) {
                // Both Date objects use the same deprecated year/month/day constructor, so their
                // relative order matches the calendar order even though the stored year differs.
                Date mStartDate = new Date(year, month, date);
                Date mEndDate = new Date(currentYear, currentMonth, currentDay);
                // A tap before the departure becomes the new departure. Example: departure on day
                // 10, tap on day 8 of the same month: day 8 becomes the departure and the return
                // label resets.
                if (mStartDate.compareTo(mEndDate) < 0) {
                    currentYear = year;
                    currentMonth = month;
                    currentDay = date;
                    intentYear = 0;
                    intentMonth = 0;
                    intentDay = 0;

                    departDateText.setText(dateDisplay);

                    departLayout.startAnimation(AnimationUtils.loadAnimation(getSelfContext(), R.anim.top_to_bottom));

                    if (!returnDateText.getText().toString().equals("选择返回日期")) {
                        returnDateText.setText("选择返回日期");
                        returnTag.setVisibility(View.GONE);
                        returnLayout.startAnimation(AnimationUtils.loadAnimation(getSelfContext(), R.anim.top_to_bottom));
                    }
                } else {
                    // A tap on or after the departure with no return yet becomes the return; the
                    // same day counts, since compareTo returns 0. Only this path sets
                    // backdateReset, which later delivers the result and closes.
                    if (intentYear == 0 && intentMonth == 0 && intentDay == 0) {
                        intentYear = year;
                        intentMonth = month;
                        intentDay = date;
                        returnDateText.setText(dateDisplay);
                        returnTag.setVisibility(View.VISIBLE);
                        returnLayout.startAnimation(AnimationUtils.loadAnimation(getSelfContext(), R.anim.top_to_bottom));
                        backdateReset = true;
                    } else {
                        currentYear = year;
                        currentMonth = month;
                        currentDay = date;
                        intentYear = 0;
                        intentMonth = 0;
                        intentDay = 0;

                        departDateText.setText(dateDisplay);
                        departTag.setVisibility(View.VISIBLE);
                        departLayout.startAnimation(AnimationUtils.loadAnimation(getSelfContext(), R.anim.top_to_bottom));

                        if (!returnDateText.getText().toString().equals("选择返回日期")) {
                            returnDateText.setText("选择返回日期");
                            returnTag.setVisibility(View.GONE);
                            returnLayout.startAnimation(AnimationUtils.loadAnimation(getSelfContext(), R.anim.top_to_bottom));
                        }
                    }
                }
            } else {
                // With no departure yet, the tap simply becomes the departure.
                currentYear = year;
                currentMonth = month;
                currentDay = date;
                intentYear = 0;
                intentMonth = 0;
                intentDay = 0;

                departDateText.setText(dateDisplay);
                departTag.setVisibility(View.VISIBLE);
                departLayout.startAnimation(AnimationUtils.loadAnimation(getSelfContext(), R.anim.top_to_bottom));
            }

            // Any tap in round-trip mode clears both tag dates to the cleared marker.
            startTag_year1 = 0;
            startTag_month1 = -1;
            startTag_day1 = 0;
            startTag_year2 = 0;
            startTag_month2 = -1;
            startTag_day2 = 0;

            // intent* is passed as the Year/Month/Day part, so after a departure-only tap the
            // calendar receives zeros for the return.
            pushSelectionToCalendar(intentYear, intentMonth, intentDay);

            // The result carries the departure as cYear/cMonth/cDay and the return as
            // aYear/aMonth/aDay, not Year/Month/Day. The sheet closes even when the completeness
            // check fails and no result is set.
            if (backdateReset) {
                if (currentYear != 0 && currentDay != 0 && (intentYear != 0 & intentDay != 0)) {
                    Intent intent = getIntent();
                    Bundle result = intent.getExtras();
                    result.putInt("cYear", currentYear);
                    result.putInt("cMonth", currentMonth);
                    result.putInt("cDay", currentDay);
                    result.putInt("aYear", intentYear);
                    result.putInt("aMonth", intentMonth);
                    result.putInt("aDay", intentDay);
                    intent.putExtras(result);
                    if (intent.hasExtra("filterData")) {
                        intent.removeExtra("filterData");
                    }
                    setResult(RESULT_OK, intent);
                }
                sheetController.setSheetState(BottomSheetBehavior.STATE_HIDDEN);
            }
        }

        // Single-trip mode ignores the round-trip state; the pushed intent has zeros for
        // Year/Month/Day, and the result then sets them to the picked day.
        if (isSingleTrip) {
            currentYear = year;
            currentMonth = month;
            currentDay = date;
            pushSelectionToCalendar(0, 0, 0);
            if (currentYear != 0 && currentDay != 0) {
                Intent intent = getIntent();
                Bundle result = intent.getExtras();
                result.putInt("Year", currentYear);
                result.putInt("Month", currentMonth);
                result.putInt("Day", currentDay);
                intent.putExtras(result);
                if (intent.hasExtra("filterData")) {
                    intent.removeExtra("filterData");
                }
                setResult(RESULT_OK, intent);
            }
            sheetController.setSheetState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }
}
