/*
 * Runs a flight calendar screen that picks a one-way date or a departure and return date, and, for
 * international searches opened from the two listed sources, a second tab of date filters built
 * from holiday, month and weekday chips plus a travel-days range. onCreate reads the launch extras
 * into date fields, binds views, sets up the tab switch (which starts the filter download) and
 * then the calendar, in that order because each later step reads fields or views set by an earlier
 * one. The calendar view reports taps through the CalendarController callbacks. onDaySelected
 * updates the date fields, and updateResultIntent writes them back into the launching intent,
 * which the calendar view shares and which is returned to the caller with setResult. Filter
 * choices live in the isSelect flags of the downloaded DimDateBean and leave as a JSON string
 * under "filterData".
 */
package com.selvavik.activity.ticket;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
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
import com.selvavik.R;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.control.calendarpicker.CalendarController;
import com.selvavik.control.calendarpicker.DayPickerListView;
import com.selvavik.control.calendarpicker.SimpleMonthAdapter;
import com.selvavik.control.hpg.OnRangeChangedListener;
import com.selvavik.control.hpg.RangeSeekBar;
import com.selvavik.control.ticket.TicketDimDateAdapter;
import com.selvavik.control.ticket.TicketDimDateAdapter.ItemType;
import com.selvavik.httpdata.ticket.DimDateBean;
import com.selvavik.httpdata.ticket.DimDateBean.ItemBean;
import com.selvavik.httpdata.ticket.TicketDatePriceBean;
import com.selvavik.network.FlightNetworkApi;
import com.selvavik.utility.method.MultiRefreshObservable;
import com.selvavik.utility.ticket.TicketHelper;
import app.ticket.cache.TicketDataCenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The calendar view reaches this activity through the CalendarController methods only after
 * setupCalendar calls setController.
 */
public class DatePickerActivity extends PageIdActivity implements CalendarController{

	public static final String 		INTENT_EXTRA_DATE_TYPE			= Constants.PACKAGE_PREFIX + ".DateDialog.INTENT_EXTRA_DATE_TYPE";
	public static final String 		INTENT_EXTRA_VALID_SELECTION_FROM		= Constants.PACKAGE_PREFIX + ".DateDialog.INTENT_EXTRA_VALID_SELECTION_FROM";
	public static final String 		INTENT_EXTRA_VALID_SELECTION_TO		= Constants.PACKAGE_PREFIX + ".DateDialog.INTENT_EXTRA_VALID_SELECTION_TO";

	/**
	 * Min and max date keys are forwarded unchanged to the custom time screen; a non-empty max
	 * date also replaces clickEndDate.
	 */
	public static final String INTENT_EXTRA_MIN_DATE = Constants.PACKAGE_PREFIX + ".DatePickerActivity.INTENT_EXTRA_MIN_DATE";
	public static final String INTENT_EXTRA_MAX_DATE = Constants.PACKAGE_PREFIX + ".DatePickerActivity.INTENT_EXTRA_MAX_DATE";
	public static final String INTENT_EXTRA_CURRENT_DATE = Constants.PACKAGE_PREFIX + ".DatePickerActivity.INTENT_EXTRA_CURRENT_DATE";
	public static final String INTENT_EXTRA_TITLE = Constants.PACKAGE_PREFIX + ".DatePickerActivity.INTENT_EXTRA_TITLE";
	public static final String INTENT_EXTRA_SOURCE = Constants.PACKAGE_PREFIX + ".DatePickerActivity.INTENT_EXTRA_SOURCE";
	/**
	 * Values of INTENT_EXTRA_SOURCE; the filter tab is set up only for an international search
	 * whose source is one of these two.
	 */
	public static final String INTENT_EXTRA_SOURCE_MAIN = Constants.PACKAGE_PREFIX + ".DatePickerActivity.TICKETMAIN";
	public static final String INTENT_EXTRA_SOURCE_NATIVE = Constants.PACKAGE_PREFIX + ".DatePickerActivity.NATIVE_FUZZY";
	/**
	 * Source value sent to the custom time screen; setupCalendar skips the tax-inclusive price
	 * toasts when the source equals it or INTENT_EXTRA_SOURCE_MAIN.
	 */
	public static final String INTENT_FORM_DATEPICKER = Constants.PACKAGE_PREFIX + ".DatePickerActivity.INTENT_FORM_DATEPICKER";


	public DayPickerListView calendarView;
	/**
	 * Return date in round-trip mode, written as "Year"/"Month"/"Day" by updateResultIntent and as
	 * "aYear"/"aMonth"/"aDay" in the final result; all zero means no return date yet.
	 */
	int selectedYear = 0;
	int selectedMonth = 0;
	int selectedDay = 0;
	/**
	 * Departure date in round-trip mode and the picked date in one-way mode; year or day 0 means
	 * unset, and months are zero-based, with -1 also used as unset.
	 */
	int currentYear;
	int currentMonth;
	int currentDay;
	/**
	 * Passed through as "sYear"/"sMonth"/"sDay"; getTicketPrice uses it as the lookup date when
	 * tripType is "1".
	 */
	int startYear = 0;
	int startMonth = 0;
	int startDay = 0;
	/**
	 * Reaches the calendar view through the intent as "clickEndDate"; a non-empty max date extra
	 * overrides it.
	 */
	String clickEndDate = "";
	/**
	 * Tag dates come from the caller, with months defaulting to -1 when absent, and are reset to
	 * year 0, month -1, day 0 once a day is tapped; tapping the departure label moves the
	 * departure into the start tag.
	 */
	int startTagYear = 0;
	int startTagMonth = 0;
	int startTagDay = 0;
	int endTagYear = 0;
	int endTagMonth = 0;
	int endTagDay = 0;
	/**
	 * "0" and "1" choose the round-trip cache lookups in getTicketPrice; any other value,
	 * including the empty default, chooses one-way.
	 */
	String tripType;
	/**
	 * Decides both whether bindViews builds the header and which branch onDaySelected runs; it
	 * defaults to true when the extra is missing.
	 */
	protected boolean singleTrip = true;
	private String tripSource;
	private RelativeLayout headerLayout;
	private  LinearLayout startDateContainer;// 选择去程 容器
	private  TextView startDateText;//选择去程 文本
	private  TextView startDateArrow;//选择去程 图标
	private LinearLayout returnDateContainer;//选择返回日期 容器
	private TextView returnDateText;//选择返回日期文本
	private TextView returnDateArrow;//选择返回日期图标

	private RadioGroup tripTypeGroup;
	private RadioButton roundTripButton;
	private RadioButton onewayButton;
	private View tripTypeIndicator;
	private View tripTypeDivider;
	private RelativeLayout roundTripPanel;
	private RelativeLayout onewayPanel;
	private NoScrollGridView holidayGrid;
	private NoScrollGridView monthGrid;
	private NoScrollGridView weekGrid;
	private RangeSeekBar travelDaysSeekBar;
	private LinearLayout customTimeLayout;
	private TextView filterHintText;
	private LinearLayout filterContainer;
	private View errorView;
	private LoadingView loadingView;
	private TextView dateHintText;
	private TextView travelDaysText;
	private TextView travelDaysLabel;
	private TextView travelDaysUnit;
	private TextView confirmButton;
	private TextView summaryText;
	private TextView routeText;
	private TicketDimDateAdapter holidayAdapter;
	private TicketDimDateAdapter monthAdapter;
	private TicketDimDateAdapter weekAdapter;
	private DimDateBean dimDateBean;
	private Observer dataObserver;
	private String startCity;
	private String endCity;
	private String originAirport;
	private String destAirport;
	private String startName;
	private String endName;
	private TranslateAnimation slideOutAnimation;
	private TranslateAnimation slideInAnimation;
	protected Animation fadeOutAnimation;
	protected Animation fadeInAnimation;
	protected Animation slideOutFadeAnimation;
	protected Animation slideInFadeAnimation;

	/**
	 * A previously saved filter JSON; when non-empty it preselects chips, restores the travel-days
	 * range and summary, and opens the second tab on start.
	 */
	private String filterData;
	private boolean international = false;

	private String maxDate = "";
	private String currentDateText = "";
	private String pageTitle = "";
	/**
	 * Read from "is_show_trip"; it only gates the round-trip price toast.
	 */
	private boolean showTrip = true;

	Time currentTime;



	//选择返回日期
	private void initReturnDateViews(){
		// Called from bindViews only for round trips, so every use of startDateText,
		// returnDateText and their arrows in onDaySelected sits behind the singleTrip check.
		headerLayout.setVisibility(View.VISIBLE);
		returnDateContainer = (LinearLayout) findViewById(R.id.return_date);
		returnDateArrow = (TextView) findViewById(R.id.return_arrow);
		startDateText = (TextView) findViewById(R.id.startDateText);
		startDateContainer = (LinearLayout) findViewById(R.id.start_date);
		startDateArrow = (TextView) findViewById(R.id.start_calendar_arrow);
		returnDateText = (TextView) findViewById(R.id.return_trip_text);
		startDateText.setVisibility(View.VISIBLE);
		String showMonth = "";
		// Month and day are zero-padded to build a yyyyMMdd string for DateUtils.formatWeekday;
		// for month index 2 and day 5 the string ends in "0305" and the label reads 3月5日 followed
		// by the weekday.
		if((currentMonth + 1) < 10){
			showMonth = "0" + String.valueOf(currentMonth + 1);
		}else {
			showMonth = String.valueOf(currentMonth + 1);
		}
		String showday = "";
		if(currentDay < 10){
			showday = "0" + String.valueOf(currentDay);
		}else {
			showday = String.valueOf(currentDay);
		}
		String unformatTime = String.valueOf(currentYear) + showMonth + showday;
		String dateStr = (currentMonth + 1) + "月"+ currentDay + "日 " + DateUtils.formatWeekday(unformatTime);
		// Without a departure the label keeps its layout text in grey and the arrow is hidden;
		// otherwise the departure is shown in the dark color and the return label is greyed.
		if(currentYear == 0 || currentDay == 0){
			startDateText.setTextColor(0xffbbbbbb);
			startDateArrow.setVisibility(View.GONE);
		} else {
			startDateText.setText(dateStr);
			startDateText.setTextColor(0xff262626);
			startDateArrow.setVisibility(View.VISIBLE);
			returnDateText.setTextColor(0xffbbbbbb);
		}
		startDateText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping a set departure clears it: the departure moves into the start tag, the
				// end tag and the departure fields are reset to the unset values, and the label
				// returns to the "select departure date" prompt.
				if(currentYear != 0 && currentDay != 0){
					startTagYear = currentYear;
					startTagMonth = currentMonth;
					startTagDay = currentDay;
					endTagYear = 0;
					endTagMonth = -1;
					endTagDay = 0;
					currentYear = 0;
					currentMonth = -1;
					currentDay = 0;
					startDateText.setTextColor(0xffbbbbbb);
					returnDateText.setTextColor(0xffbbbbbb);
					// The prompt text and its animation are applied only when the label is not
					// already showing the prompt.
					if(!startDateText.getText().toString().equals("选择出发日期")){
						startDateText.setText("选择出发日期");
						startDateContainer.startAnimation(AnimationUtils.loadAnimation(getSelfContext(), R.anim.mutual_exclusion));
					}
					startDateArrow.setVisibility(View.GONE);
					// Pushes the cleared state, with no return date, into the intent shared with
					// the calendar view; the adapter is then refreshed so the calendar redraws
					// without the old selection.
					updateResultIntent(0,0,0);
					((SimpleMonthAdapter)calendarView.getAdapter()).notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Builds the hint from the selected chip names, holidays first, then months, then weekdays
	 * prefixed by 周; a selected month A with weekdays B and C reads "A 周B、C". Confirm is enabled
	 * only when a holiday or a month is selected, so weekdays alone leave it disabled, as does an
	 * empty selection, which shows 请选择日期.
	 */
	private void updateDateSummary() {
		// Must run only after bindDimDates has stored dimDateBean.
		String holidaySummary = joinSelectedNames(dimDateBean.holiday);
		String monthSummary = joinSelectedNames(dimDateBean.month);
		String weekDays = joinSelectedNames(dimDateBean.week);

		String result = "";
		if(!TextUtils.isEmpty(holidaySummary)) {
			result += holidaySummary + " ";
		}
		if(!TextUtils.isEmpty(monthSummary)) {
			result += monthSummary + " ";
		}
		if(!TextUtils.isEmpty(weekDays)) {
			result += "周" + weekDays;
		}
		if(TextUtils.isEmpty(result)) {
			dateHintText.setText("请选择日期");
			confirmButton.setEnabled(false);
		} else {
			dateHintText.setText(result);
			if(TextUtils.isEmpty(holidaySummary) && TextUtils.isEmpty(monthSummary)) {
				confirmButton.setEnabled(false);
			} else {
				confirmButton.setEnabled(true);
			}
		}
	}

	/**
	 * The route shows "start-end" when either name is set; a non-empty page title replaces it.
	 */
	private void updateRouteText() {
		if(!TextUtils.isEmpty(startName) || !TextUtils.isEmpty(endName)) {
			routeText.setVisibility(View.VISIBLE);
			routeText.setText(startName + "-" + endName);
		} else {
			routeText.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(pageTitle)) {
			routeText.setVisibility(View.VISIBLE);
			routeText.setText(pageTitle);
		}
	}

	/**
	 * Only an international search opened from the main or native fuzzy source gets the tab switch
	 * and filter panel; otherwise the tab group keeps its layout visibility and no filter data is
	 * loaded.
	 */
	private void setupTripTypeSwitch() {
		if(!international) {
			return;
		} else {
			if(!TextUtils.equals(tripSource, INTENT_EXTRA_SOURCE_MAIN) && !TextUtils.equals(tripSource, INTENT_EXTRA_SOURCE_NATIVE)) {
				return;
			}
		}

		// The button is measured without constraints so its width is known before layout; the
		// indicator slides by that width plus 63dp over 250 ms, and fill-after keeps it at the end
		// position.
		roundTripButton.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int distance = DensityUtils.dip2px(getSelfContext(), 63.0F) + roundTripButton.getMeasuredWidth();
		slideInAnimation = new TranslateAnimation(distance, 0, 0, 0);
		slideInAnimation.setDuration(250);
		slideInAnimation.setFillAfter(true);
		slideOutAnimation = new TranslateAnimation(0, distance, 0, 0);
		slideOutAnimation.setDuration(250);
		slideOutAnimation.setFillAfter(true);
		// Checking one tab hides the other tab's panel; each change moves the indicator, swaps the
		// text colors and animates both panels.
		tripTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				switch (checkedId) {
					case R.id.iv_trip_type_oneway:
						tripTypeIndicator.startAnimation(slideOutAnimation);
						onewayButton.setTextColor(Color.parseColor("#1985FF"));
						roundTripButton.setTextColor(Color.parseColor("#262626"));
						roundTripPanel.setVisibility(View.GONE);
						roundTripPanel.startAnimation(fadeOutAnimation);
						onewayPanel.setVisibility(View.VISIBLE);
						onewayPanel.startAnimation(slideInFadeAnimation);
						break;
					case R.id.iv_trip_return:
						tripTypeIndicator.startAnimation(slideInAnimation);
						roundTripButton.setTextColor(Color.parseColor("#1985FF"));
						onewayButton.setTextColor(Color.parseColor("#262626"));
						roundTripPanel.setVisibility(View.VISIBLE);
						roundTripPanel.startAnimation(fadeInAnimation);
						onewayPanel.setVisibility(View.GONE);
						onewayPanel.startAnimation(slideOutFadeAnimation);
						break;
					default:
						break;
				}
			}
		});

		// The filter download starts here, and tapping the error view retries it.
		loadDimDateData();
		errorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadDimDateData();
			}
		});

		routeText.setVisibility(View.GONE);
		tripTypeGroup.setVisibility(View.VISIBLE);
		tripTypeIndicator.setVisibility(View.VISIBLE);
		tripTypeDivider.setVisibility(View.VISIBLE);
		// With a saved filter the second tab opens at once; performClick checks the radio button
		// and fires the listener set above, so the listener must be registered first.
		if(!TextUtils.isEmpty(filterData)) {
			onewayButton.performClick();
		}
	}

	/**
	 * Reads launch extras into fields; the explicit max date, current date and title extras are
	 * applied after the plain keys and override them.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		String dateMin = intent.getStringExtra(INTENT_EXTRA_VALID_SELECTION_FROM);
		String dateMax = intent.getStringExtra(INTENT_EXTRA_VALID_SELECTION_TO);
		int dateType = intent.getIntExtra(INTENT_EXTRA_DATE_TYPE, 0);
		this.selectedYear = intent.getIntExtra("Year", 0);
		this.selectedMonth = intent.getIntExtra("Month", 0);
		this.selectedDay = intent.getIntExtra("Day", 0);
		this.currentYear = intent.getIntExtra("cYear", 0);
		this.currentMonth = intent.getIntExtra("cMonth", 0);
		this.currentDay = intent.getIntExtra("cDay", 0);
		this.startDay = intent.getIntExtra("sDay", 0);
		this.startYear = intent.getIntExtra("sYear", 0);
		this.startMonth = intent.getIntExtra("sMonth", 0);
		this.clickEndDate = intent.getStringExtra("clickEndDate");
		this.startTagYear = intent.getIntExtra("startTagYear", 0);
		this.startTagMonth = intent.getIntExtra("startTagMonth", -1);
		this.startTagDay = intent.getIntExtra("startTagDay", 0);
		this.endTagYear = intent.getIntExtra("endTagYear", 0);
		this.endTagMonth = intent.getIntExtra("endTagMonth", -1);
		this.endTagDay = intent.getIntExtra("endTagDay", 0);
		this.startCity = intent.getStringExtra("s");
		this.endCity = intent.getStringExtra("e");
		this.originAirport = intent.getStringExtra("org_air");
		this.destAirport = intent.getStringExtra("dst_air");
		this.startName = intent.getStringExtra("sn");
		this.endName = intent.getStringExtra("en");
		this.singleTrip = intent.getBooleanExtra("is_single_trip", true);
		this.showTrip = intent.getBooleanExtra("is_show_trip", true);
		this.international = intent.getBooleanExtra("is_international", false);

		if(intent.hasExtra(INTENT_EXTRA_MIN_DATE))
			dateMin = intent.getStringExtra(INTENT_EXTRA_MIN_DATE);

		// A non-empty max date replaces clickEndDate and is written back into the intent, which
		// later reaches the calendar view.
		if(intent.hasExtra(INTENT_EXTRA_MAX_DATE)) {
			maxDate = intent.getStringExtra(INTENT_EXTRA_MAX_DATE);
			if(!TextUtils.isEmpty(maxDate)) {
				clickEndDate = maxDate;
				intent.putExtra("clickEndDate", clickEndDate);
			}
		}

		if(intent.hasExtra(INTENT_EXTRA_CURRENT_DATE)) {
			currentDateText = intent.getStringExtra(INTENT_EXTRA_CURRENT_DATE);
		}

		if(intent.hasExtra(INTENT_EXTRA_TITLE)) {
			pageTitle = intent.getStringExtra(INTENT_EXTRA_TITLE);
		}

		// A current date text with three dash-separated parts sets the departure, converting the
		// month to zero-based (month 3 becomes index 2), and is also stored as
		// "Year"/"Month"/"Day"; any other number of parts is ignored.
		if(!TextUtils.isEmpty(currentDateText)) {
			String[] dateArray = currentDateText.split("-");
			if(dateArray.length == 3) {
				this.currentYear = ParseUtils.parseInt(dateArray[0]);
				this.currentMonth = ParseUtils.parseInt(dateArray[1]) - 1;
				this.currentDay = ParseUtils.parseInt(dateArray[2]);
				intent.putExtra("Year", this.currentYear);
				intent.putExtra("Month", this.currentMonth);
				intent.putExtra("Day", this.currentDay);
			}
		}

		// 进入日历页的来源
		if(intent.hasExtra(INTENT_EXTRA_SOURCE)) {
			tripSource = intent.getStringExtra(INTENT_EXTRA_SOURCE);
		}
		// An absent tripType becomes the empty string, which getTicketPrice treats as one-way.
		if(intent.hasExtra("tripType")) {
			tripType = intent.getStringExtra("tripType");
		} else {
			tripType = "";
		}
		if(intent.hasExtra("filterData")) {
			filterData = intent.getStringExtra("filterData");
		}
	}

	/**
	 * Order matters: bindViews reads singleTrip set by readIntentExtras, updateRouteText and
	 * setupTripTypeSwitch use views bound by bindViews, and setupCalendar creates calendarView,
	 * which updateResultIntent needs when a day or the departure label is tapped.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_page_date_picker);
		readIntentExtras();
		bindViews();
		updateRouteText();
		setupTripTypeSwitch();
		setupCalendar();
	}

	/**
	 * The observer is an anonymous inner class that holds this activity and is registered on the
	 * observable of the shared TicketDataCenter instance, so it is removed here before the
	 * activity goes away.
	 */
	@Override
	protected void onDestroy() {
		if(dataObserver != null) {
			TicketDataCenter.getInstance().getRefreshObservable().deleteObserver(dataObserver);
		}
		super.onDestroy();
	}

	/**
	 * Back closes the screen directly, without setting a result here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	// 计算日期在当月日历中所在的行数
	private int getWeekRowCount(int y,int m,int d) {
		// Returns the 1-based calendar row of day d in month m of year y, with weeks starting on
		// Sunday. start is the weekday of the 1st (0 for Sunday to 6 for Saturday), and d/7 full
		// weeks plus the remainder decide whether the day adds one or two rows. For a month
		// starting on Friday (start 5), day 10 gives groups 1 and leftDays 3, so start is 8, above
		// 7, and the result is row 3; with a Wednesday start (3) the sum is 6, so row 2.
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.set(java.util.Calendar.MONTH,m);
		c.set(java.util.Calendar.YEAR,y);
		c.set(java.util.Calendar.DATE,1);
		int start = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
		int row_count = 0;
		int groups = d / 7;
		int leftDays = d % 7;
		start = start + leftDays;
		if(start == 0) {
			row_count = groups;
		}else if(start > 0 && start <= 7) {
			row_count = groups + 1;
		}else if(start > 7) {
			row_count = groups + 2;
		}
		return row_count;
	}

	/**
	 * Copies the departure (cYear and the rest), the given return date (Year and the rest), the
	 * pass-through fields and the tags into the launching intent and hands that intent to the
	 * calendar view. The formatted departure stays empty unless year, month and day are all set;
	 * it drives the calendar's international date and the price prefetch, whose two branches
	 * differ only in the international flag.
	 */
	private void updateResultIntent(int aYear, int aMonth, int aDay) {
		Intent i = getIntent();
		i.putExtra("cYear", currentYear);
		i.putExtra("cMonth", currentMonth);
		i.putExtra("cDay", currentDay);

		{
			i.putExtra("Year", aYear);
			i.putExtra("Month", aMonth);
			i.putExtra("Day", aDay);
		}

		i.putExtra("sYear", startYear);
		i.putExtra("clickEndDate", clickEndDate);
		i.putExtra("sMonth", startMonth);
		i.putExtra("sDay", startDay);
		i.putExtra("s", startCity);
		i.putExtra("e", endCity);
		i.putExtra("sn", startName);
		i.putExtra("en", endName);
		i.putExtra("startTagYear", startTagYear);
		i.putExtra("startTagMonth", startTagMonth);
		i.putExtra("startTagDay", startTagDay);
		i.putExtra("endTagYear", endTagYear);
		i.putExtra("endTagMonth", endTagMonth);
		i.putExtra("endTagDay", endTagDay);
		String date = "";
		if(currentYear != 0 && currentDay != 0 && currentMonth != -1){
			date = DateUtils.formatYmd(currentYear, currentMonth, currentDay);
		}
		calendarView.setInternationalDate(date);
		calendarView.setIntent(i);
		if(this.international){
			TicketHelper.prefetchTicketPrices(startCity, endCity, originAirport, destAirport, date, true, false, getTMC());
		}else{
			TicketHelper.prefetchTicketPrices(startCity, endCity, originAirport, destAirport, date, false, false, getTMC());
		}
		// Direct-flight marking is shown only when the calendar has direct trips but not all of
		// them are direct.
		calendarView.setIsShowDirect(calendarView.hasDirectTrip() && !calendarView.isAllDirect());
	}

	/**
	 * All three zero means no date; otherwise the calendar scrolls to that date, using the negated
	 * offset from getScrollOffset.
	 */
	private void scrollToDate(int year,int month,int day) {
		if(year == 0 && month == 0 && day == 0 ) return;
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month, day);
		int currentScrollY = getScrollOffset(year, month, day);
		calendarView.scrollToDate(calendar, -currentScrollY);

	}

	/**
	 * The offset is the rows above the date's row plus a header height; with 60 px rows, a date in
	 * row 3 and a 100 px header it is 2*60+100 = 220. The header is inflated and measured
	 * unconstrained only to read its height.
	 */
	private int getScrollOffset(int year,int month,int day) {
		int showRow = getWeekRowCount(year,month,day);
		int rowHeight = getRowHeight();
		View header = createHeaderView();
		header.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return (showRow - 1) * rowHeight + header.getMeasuredHeight();
	}

	/**
	 * Produces the "filterData" JSON returned by confirm: travel-day bounds only while the seek
	 * bar is visible (round trips), then the selected holiday and month chips with their dates and
	 * ids, and the selected weekdays without them, under "arrFilterConditon". A JSONException
	 * yields an empty string.
	 */
	private String buildFilterJson() {
		try {
			JSONObject jsonObject = new JSONObject();
			if(travelDaysSeekBar.getVisibility() == View.VISIBLE) {
				jsonObject.put("minTravelDays", (int)travelDaysSeekBar.getRangeSeekBarState()[0].value);
				jsonObject.put("maxTravelDays", (int)travelDaysSeekBar.getRangeSeekBarState()[1].value);
			}
			JSONArray conditions = new JSONArray();
			appendSelectedFilters(conditions, dimDateBean.holiday, false);
			appendSelectedFilters(conditions, dimDateBean.month, false);
			appendSelectedFilters(conditions, dimDateBean.week, true);
			jsonObject.put("arrFilterConditon", conditions);
			return jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Results are observed on the main thread because every callback changes views. onSubscribe
	 * shows the loading view and hides the filter panel and error view, onNext hides both status
	 * views and binds the data, and onError shows the error message and leaves the panel hidden
	 * until a retry.
	 */
	private void loadDimDateData() {
		FlightNetworkApi.queryDimDate(getSelfContext()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverLife<DimDateBean>((PageIdActivity) getSelfContext()) {

			@Override
			public void onNext(DimDateBean bean) {
				loadingView.stop();
				loadingView.setVisibility(View.GONE);
				errorView.setVisibility(View.GONE);
				bindDimDates(bean);
			}

			@Override
			public void onError(Throwable err) {
				super.onError(err);
				loadingView.stop();
				loadingView.setVisibility(View.GONE);
				filterContainer.setVisibility(View.GONE);
				((TextView)errorView.findViewById(R.id.tv_error)).setText(err.getMessage());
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

	private View createHeaderView() {
		return LayoutInflater.from(this).inflate(R.layout.ui_page_date_picker_default_round_trip, calendarView, false);
	}

	/**
	 * Row height is the calendar view height dimension split into six rows with integer division,
	 * so 361 px gives 60.
	 */
	private int getRowHeight() {
		return this.getResources().getDimensionPixelOffset(R.dimen.ui_common_plane_calendar_view_height) / 6;
	}

	/**
	 * Creates the calendar, primes the price cache, shows the price toasts, and scrolls to the
	 * first set date.
	 */
	private void setupCalendar() {
		currentTime = new Time(Time.getCurrentTimezone());
		currentTime.setToNow();
		calendarView = (DayPickerListView) this
				.findViewById(R.id.month_list_view);
		calendarView.setSingleTrip(singleTrip);
		calendarView.setInternational(this.international);
		final TicketDataCenter ticketDataCenter = TicketDataCenter.getInstance();
		ticketDataCenter.setCacheEnabled(true);

		// For a round trip with a departure set, prices are prefetched for that departure and
		// caching is then turned off; the homepage and native paths keep caching on, and the
		// native path prefetches one-way without airport codes.
		if (!singleTrip && currentYear != 0 && currentDay != 0) {
			if(this.international){
				TicketHelper.prefetchTicketPrices(startCity, endCity, originAirport, destAirport, DateUtils.formatYmd(currentYear, currentMonth, currentDay), true, false, getTMC());
			}else {
				TicketHelper.prefetchTicketPrices(startCity, endCity, originAirport, destAirport, DateUtils.formatYmd(currentYear, currentMonth, currentDay), false, false, getTMC());
			}

			TicketDataCenter.getInstance().setCacheEnabled(false);
			calendarView.setInternationalDate(DateUtils.formatYmd(currentYear, currentMonth, currentDay));
		} else if(TextUtils.equals(tripSource, "homepage")) {
			TicketHelper.prefetchTicketPrices(startCity, endCity, originAirport, destAirport, "", international, singleTrip, getTMC());
		} else if(TextUtils.equals(tripSource, "native") && !TextUtils.isEmpty(startCity) && !TextUtils.isEmpty(endCity)) {
			TicketHelper.prefetchTicketPrices(startCity, endCity, "", "", "", international, true, getTMC());
		}

		// The calendar view first receives the launching intent as is; later changes arrive
		// through updateResultIntent.
		calendarView.setIntent(getIntent());
		if(this.international){
			calendarView.setIsShowDirect(calendarView.hasDirectTrip() && !calendarView.isAllDirect());
			// Toasts appear only for international searches not opened from the custom date flow
			// or the main source, and only when the calendar has prices. One-way shows that prices
			// are tax-inclusive totals, and round trip, when showTrip is set, that they are
			// round-trip tax-inclusive totals. Any exception here is caught so the screen still
			// opens.
			try {
				if(!TextUtils.equals(DatePickerActivity.INTENT_FORM_DATEPICKER, tripSource)
						&& !TextUtils.equals(DatePickerActivity.INTENT_EXTRA_SOURCE_MAIN, tripSource)){
					if(singleTrip && calendarView.hasPrice()){
						Toast t = Toast.makeText(this, "价格为含税总价", Toast.LENGTH_SHORT);
						t.setGravity(Gravity.TOP, 0, DensityUtils.dip2px(this, 153.0F) + 54);
						t.show();
					}
					if(!singleTrip && showTrip && calendarView.hasPrice()){
						Toast t = Toast.makeText(this, "价格为往返含税总价", Toast.LENGTH_SHORT);
						t.setGravity(Gravity.TOP, 0, DensityUtils.dip2px(this, 153.0F) + 54);
						t.show();
					}
				}

			}catch (Exception e){

			}

		}
		calendarView.setController(this);

		// The scroll target is the first date that is set: the departure, then the return, then
		// the start tag.
		if(currentYear != 0 && currentDay != 0) {
			scrollToDate(currentYear, currentMonth, currentDay);
		} else if(selectedYear != 0 && selectedDay != 0) {
			scrollToDate(selectedYear, selectedMonth, selectedDay);
		} else if(startTagYear != 0 && startTagDay != 0) {
			scrollToDate(startTagYear, startTagMonth, startTagDay);
		}

		dataObserver = new Observer() {
			@Override
			public void update(Observable observable, Object data) {
				if(MultiRefreshObservable.ActionType.RefreshInternationalTips == TicketDataCenter.getInstance().getRefreshObservable().getActionType() && data != null && TextUtils.isEmpty(String.valueOf(data))) {
				}
			}
		};
		// Registered here and removed in onDestroy.
		TicketDataCenter.getInstance().getRefreshObservable().addObserver(dataObserver);
	}

	/**
	 * Binds views and loads the tab animations; the round-trip header is built only when
	 * singleTrip is false and hidden otherwise.
	 */
	private void bindViews() {
		ImageView backImg = (ImageView)findViewById(R.id.backImg);
		backImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		ImageView closeImg = (ImageView)findViewById(R.id.closeImg);
		backImg.setVisibility(View.VISIBLE);
		closeImg.setVisibility(View.GONE);
		routeText = (TextView)findViewById(R.id.route_text);
		headerLayout = (RelativeLayout)findViewById(R.id.header_layout);
		if(!singleTrip){
			initReturnDateViews();
		} else {
			headerLayout.setVisibility(View.GONE);
		}

		tripTypeGroup = (RadioGroup)findViewById(R.id.rg_trip_type);
		roundTripButton = (RadioButton)findViewById(R.id.iv_trip_return);
		onewayButton = (RadioButton)findViewById(R.id.iv_trip_type_oneway);
		tripTypeIndicator = findViewById(R.id.cursor);
		tripTypeDivider = findViewById(R.id.v_tab_line);
		roundTripPanel = (RelativeLayout)findViewById(R.id.ll_return_panel);
		onewayPanel = (RelativeLayout)findViewById(R.id.ll_oneway_panel);
		filterContainer = (LinearLayout)findViewById(R.id.l_filter);
		errorView = findViewById(R.id.error_layout);
		loadingView = (LoadingView)findViewById(R.id.loadView);
		holidayGrid = (NoScrollGridView)findViewById(R.id.gv_holiday);
		monthGrid = (NoScrollGridView)findViewById(R.id.gv_month);
		weekGrid = (NoScrollGridView)findViewById(R.id.gv_week);
		travelDaysSeekBar = (RangeSeekBar)findViewById(R.id.rsb_travel_days);
		customTimeLayout = (LinearLayout)findViewById(R.id.ll_custom_time);
		summaryText = (TextView)findViewById(R.id.tv_summary);
		travelDaysLabel = (TextView)findViewById(R.id.tv_label_travel_days);
		dateHintText = (TextView)findViewById(R.id.tv_date_hint);
		travelDaysText = (TextView)findViewById(R.id.tv_travel_days);
		travelDaysUnit = (TextView)findViewById(R.id.tv_travel_days_unit);
		filterHintText = (TextView)findViewById(R.id.tv_filter_hint);
		confirmButton = (TextView)findViewById(R.id.btn_confirm);
		fadeInAnimation = AnimationUtils.loadAnimation(getSelfContext(), R.anim.fade_in_duration150);
		fadeOutAnimation = AnimationUtils.loadAnimation(getSelfContext(), R.anim.fade_out_duration150);
		slideOutFadeAnimation = AnimationUtils.loadAnimation(getSelfContext(), R.anim.disappear_invisible_duration150);
		slideInFadeAnimation = AnimationUtils.loadAnimation(getSelfContext(), R.anim.appear_visible_duration150);
	}

	/**
	 * Called by the calendar when a range is finished. The picked day goes into
	 * "Year"/"Month"/"Day" of the launching intent, any saved filter is dropped so the result
	 * carries a date and no filter, and the screen closes with RESULT_OK.
	 */
	@Override
	public void onRangeDaySelected(int roundYear, int roundMonth, int roundDay) {
		onFinishSelect();
		Intent i = getIntent();
		// getExtras returns a copy, so the bundle must be put back with putExtras.
		Bundle bundle = i.getExtras();
		bundle.putInt("Year", roundYear);
		bundle.putInt("Month", roundMonth);
		bundle.putInt("Day", roundDay);
		i.putExtras(bundle);
		//清除保存的筛选条件
		if(i.hasExtra("filterData")) {
			i.removeExtra("filterData");
		}
		setResult(Activity.RESULT_OK, i);
		finish();
	}

	/**
	 * Forwards to the onDateChanged hook, which is empty here.
	 */
	@Override
	public void onDayUnselected(int year, int month, int day) {
		onDateChanged(year, month, day);
	}


	/**
	 * tripType "0" looks up the round-trip outbound leg with no date, "1" the reversed leg on the
	 * start date, and any other value the one-way route.
	 */
	public TicketDatePriceBean getTicketPrice(){
		TicketDatePriceBean ticketDatePriceBean = null;

		ticketDatePriceBean = TextUtils.equals(this.tripType,"0")?
				TicketDataCenter.getInstance().getTicketFromCache(this.startCity,this.endCity,null,"RT")
				:TextUtils.equals(this.tripType,"1")?
				TicketDataCenter.getInstance().getTicketFromCache(this.endCity,this.startCity,DateUtils.formatYmd(startYear,startMonth,startDay),"RT")
				:TicketDataCenter.getInstance().getTicketFromCache(this.startCity,this.endCity,null,"OW");

		return ticketDatePriceBean;
	}

	/**
	 * Stores the downloaded bean, which all chip clicks and summaries read, then fills the three
	 * grids and hides each section label whose lists are empty.
	 */
	private void bindDimDates(DimDateBean bean) {
		this.dimDateBean = bean;
		filterContainer.setVisibility(View.VISIBLE);
		setupFilterGrid(bean.holiday, holidayGrid, TicketDimDateAdapter.ItemType.HOLIDAY);
		setupFilterGrid(bean.month, monthGrid, TicketDimDateAdapter.ItemType.MONTH);
		setupFilterGrid(bean.week, weekGrid, TicketDimDateAdapter.ItemType.WEEK);
		if(CollectionUtils.isEmpty(bean.holiday) && CollectionUtils.isEmpty(bean.month)) {
			findViewById(R.id.tv_label_holiday).setVisibility(View.GONE);
		}
		if(CollectionUtils.isEmpty(bean.week)) {
			findViewById(R.id.tv_label_week_days).setVisibility(View.GONE);
		}
		// One-way searches hide the travel-days controls and re-anchor the filter hint vertically
		// on the confirm button; this assumes the hint's parent is a ConstraintLayout.
		if(this.singleTrip) {
			travelDaysSeekBar.setVisibility(View.GONE);
			travelDaysLabel.setVisibility(View.GONE);
			travelDaysText.setVisibility(View.GONE);
			travelDaysUnit.setVisibility(View.GONE);
			ConstraintSet constraintSet = new ConstraintSet();
			constraintSet.clone((ConstraintLayout)filterHintText.getParent());
			constraintSet.connect(R.id.tv_filter_hint, ConstraintSet.TOP, R.id.btn_confirm, ConstraintSet.TOP);
			constraintSet.connect(R.id.tv_filter_hint, ConstraintSet.BOTTOM, R.id.btn_confirm, ConstraintSet.BOTTOM);
			constraintSet.applyTo((ConstraintLayout)filterHintText.getParent());
		} else {
			travelDaysSeekBar.setVisibility(View.VISIBLE);
			travelDaysLabel.setVisibility(View.VISIBLE);
			// The range runs from 1 to 30 days, with a default of 3 to 15. A saved filter
			// overrides it, and the defaults come back only when both saved values are zero or
			// negative.
			travelDaysSeekBar.setRange(1.0F, 30.0F);
			int minTravelDays = 3;
			int maxTravelDays = 15;
			try {
				if(!TextUtils.isEmpty(filterData)) {
					JSONObject json = new JSONObject(filterData);
					String jsonMinDays = json.optString("minTravelDays");
					String jsonMaxDays = json.optString("maxTravelDays");
					minTravelDays = ParseUtils.toInt(jsonMinDays);
					maxTravelDays = ParseUtils.toInt(jsonMaxDays);
					if(minTravelDays <= 0 && maxTravelDays <= 0) {
						minTravelDays = 3;
						maxTravelDays = 15;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			travelDaysSeekBar.setValue(minTravelDays, maxTravelDays);
			travelDaysText.setText(minTravelDays + "-" + maxTravelDays + "天");
			travelDaysSeekBar.setLeftIndicatorText(String.format(Locale.CHINA, "%d%s", minTravelDays, "天"));
			travelDaysSeekBar.setRightIndicatorText(String.format(Locale.CHINA, "%d%s", maxTravelDays, "天"));
			// Keeps the indicator labels and the travel-days text in step with the thumbs,
			// truncating float values to whole days.
			travelDaysSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
				@Override
				public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
					travelDaysSeekBar.setLeftIndicatorText(String.format(Locale.CHINA, "%d%s", (int)leftValue, "天"));
					travelDaysSeekBar.setRightIndicatorText(String.format(Locale.CHINA, "%d%s", (int)rightValue, "天"));
					travelDaysText.setText((int)leftValue + "-" + (int)rightValue + "天");
				}

				@Override
				public void onStartTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {

				}

				@Override
				public void onStopTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {

				}
			});
		}
		updateDateSummary();
		// Confirm returns a fresh intent carrying only "filterData", not the launching intent's
		// extras.
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String jsonData = buildFilterJson();
				Intent intent = new Intent();
				intent.putExtra("filterData", jsonData);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
		// Opens the custom time screen with the route, trip kind, min and max dates and any saved
		// filter as "custom_data", marked international and with INTENT_FORM_DATEPICKER as its
		// source; an OK result is passed straight through as this screen's result.
		customTimeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getSelfContext(), CustomTimeActivity.class);
				intent.putExtra("s", getIntent().getStringExtra("s"));
				intent.putExtra("e", getIntent().getStringExtra("e"));
				intent.putExtra("org_air", getIntent().getStringExtra("org_air"));
				intent.putExtra("dst_air", getIntent().getStringExtra("dst_air"));
				intent.putExtra("sn",getIntent().getStringExtra("sn"));
				intent.putExtra("en",getIntent().getStringExtra("en"));
				intent.putExtra("is_single_trip",getIntent().getBooleanExtra("is_single_trip", true));
				intent.putExtra("is_international",true);
				if(getIntent().hasExtra("filterData")) {
					intent.putExtra("custom_data", getIntent().getStringExtra("filterData"));
				}
				intent.putExtra(INTENT_EXTRA_MIN_DATE, getIntent().getStringExtra(INTENT_EXTRA_MIN_DATE));
				intent.putExtra(INTENT_EXTRA_MAX_DATE, getIntent().getStringExtra(INTENT_EXTRA_MAX_DATE));
				intent.putExtra(INTENT_EXTRA_SOURCE, INTENT_FORM_DATEPICKER);
				intent.putExtra("tripType", getIntent().getStringExtra("tripType"));
				ActivityLauncher.startForResult(getSelfContext(), new ActivityResultCallback() {
					@Override
					public void onResult(boolean isOk, Intent data, int inputData) {
						if(isOk) {
							setResult(Activity.RESULT_OK, data);
							finish();
						}
					}
				}, intent, 100);
			}
		});
		// Rebuilds the summary from the saved filter: equal first and last dates give one
		// month-day, different ones give a range, both followed by 出发. The travel days are added
		// as one number when min equals max and as a min-max range otherwise. Without both dates
		// the summary is hidden.
		if(!TextUtils.isEmpty(filterData)) {
			try {
				JSONObject json = new JSONObject(filterData);
				String firstSelectedDate = json.optString("firstSelectedDate");
				String lastSelectedDate = json.optString("lastSelectedDate");
				String minTravelDays = json.optString("minTravelDays");
				String maxTravelDays = json.optString("maxTravelDays");
				if(!TextUtils.isEmpty(firstSelectedDate) && !TextUtils.isEmpty(lastSelectedDate)) {
					String summary;
					if(TextUtils.equals(firstSelectedDate, lastSelectedDate)) {
						summary = DateUtils.formatMonthDay(firstSelectedDate) + "出发";
					} else {
						summary = DateUtils.formatMonthDay(firstSelectedDate) + "-" +
								DateUtils.formatMonthDay(lastSelectedDate) + "出发";
					}
					if(!TextUtils.isEmpty(minTravelDays) && !TextUtils.isEmpty(maxTravelDays)) {
						if(TextUtils.equals(minTravelDays, maxTravelDays)) {
							summary += "，行程" + minTravelDays + "天";
						} else {
							summary += "，行程" + minTravelDays + "-" + maxTravelDays + "天";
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
	 * Adds one JSON object per selected item, and relative items (weekdays) skip sdate, edate and
	 * id. An item whose put fails is still appended with the fields written before the failure.
	 */
	private void appendSelectedFilters(JSONArray selectedFilters, List<ItemBean> dimDateList, boolean isRelative) {
		if(CollectionUtils.isEmpty(dimDateList)) {
			return;
		}
		for(ItemBean itemBean:dimDateList) {
			if(itemBean.isSelect) {
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("type", itemBean.type);
					jsonObject.put("name", itemBean.name);
					jsonObject.put("value", itemBean.value);
					if(!isRelative) {
						jsonObject.put("sdate", itemBean.sdate);
						jsonObject.put("edate", itemBean.edate);
						jsonObject.put("id", itemBean.id);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				selectedFilters.put(jsonObject);
			}
		}
	}

	/**
	 * Joins selected names with 、 and drops the trailing separator, so selected A and B give
	 * "A、B"; null items are skipped, and no selection gives an empty string.
	 */
	private String joinSelectedNames(List<ItemBean> dimDateList) {
		String summary = "";
		if(!CollectionUtils.isEmpty(dimDateList)) {
			for(ItemBean itemBean:dimDateList) {
				if(itemBean != null && itemBean.isSelect) {
					summary += itemBean.name + "、";
				}
			}
		}
		if(summary.endsWith("、")) {
			summary = summary.substring(0, summary.length() - 1);
		}
		return summary;
	}

	/**
	 * Hides the grid for an empty list. Otherwise it marks the items that match a saved condition
	 * by both type and name, only the first match per condition. A saved filter without
	 * "arrFilterConditon" throws, which is caught, so nothing is restored.
	 */
	private void setupFilterGrid(final List<ItemBean> dataList, NoScrollGridView gridView, final ItemType type) {
		if(CollectionUtils.isEmpty(dataList)) {
			gridView.setVisibility(View.GONE);
		} else {
			try {
				if(!TextUtils.isEmpty(filterData)) {
					JSONObject json = new JSONObject(filterData);
					JSONArray arrFilterConditon = json.getJSONArray("arrFilterConditon");
					if(arrFilterConditon != null && arrFilterConditon.length() > 0) {
						for(int i=0; i < arrFilterConditon.length();i++) {
							JSONObject condition = (JSONObject)arrFilterConditon.get(i);
							if(condition != null) {
								String conditionType = condition.optString("type");
								String conditionName = condition.optString("name");
								for(ItemBean itemBean:dataList) {
									if(TextUtils.equals(itemBean.type, conditionType) && TextUtils.equals(itemBean.name, conditionName)) {
										itemBean.isSelect = true;
										break;
									}
								}
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			gridView.setVisibility(View.VISIBLE);
			final TicketDimDateAdapter adapter = new TicketDimDateAdapter(getSelfContext(), dataList, type);
			gridView.setAdapter(adapter);
			// The adapter is kept per type so a click in one grid can refresh the others; a field
			// stays unset when its list is empty, which is why the clears below check the list
			// first.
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
				default:
					break;
			}
			// Holiday chips exclude month and weekday chips and the reverse, while month and
			// weekday chips can be combined; the tapped item is toggled after the clearing, and
			// the summary is recomputed. The size check ignores positions outside the list.
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if(dataList.size() > position) {
						switch (type) {
							case HOLIDAY:
								if(!CollectionUtils.isEmpty(dimDateBean.month)) {
									for(ItemBean itemBean:dimDateBean.month) {
										itemBean.isSelect = false;
									}
									monthAdapter.notifyDataSetChanged();
								}
								if(!CollectionUtils.isEmpty(dimDateBean.week)) {
									for(ItemBean itemBean:dimDateBean.week) {
										itemBean.isSelect = false;
									}
									weekAdapter.notifyDataSetChanged();
								}
								break;
							case MONTH:
							case WEEK:
								if(!CollectionUtils.isEmpty(dimDateBean.holiday)) {
									for(ItemBean itemBean:dimDateBean.holiday) {
										itemBean.isSelect = false;
									}
									holidayAdapter.notifyDataSetChanged();
								}
								break;
							default:
								break;
						}
						dataList.get(position).isSelect = !dataList.get(position).isSelect;
						((TicketDimDateAdapter)parent.getAdapter()).notifyDataSetChanged();
						updateDateSummary();
					}
				}
			});
		}
	}

	/**
	 * In round-trip mode a tap sets the departure, sets the return, or starts over, and the result
	 * is returned and the screen closed only once a return date is chosen. In one-way mode every
	 * tap returns the date and closes the screen.
	 */
	@Override
	public void onDaySelected(int year, int month, int day) {

		LoggerTool.d("DatePickerActivity",day+" / "+month+" / "+year);

		if(!singleTrip) {
			TicketDataCenter.getInstance().setCacheEnabled(false);
			String startShowMonth = "";
			if((month+1) < 10){
				startShowMonth = "0" + String.valueOf(month+1);
			}else {
				startShowMonth = String.valueOf(month+1);
			}
			String startShowDay = "";
			if(day < 10){
				startShowDay = "0"+ String.valueOf(day);
			}else {
				startShowDay = String.valueOf(day);
			}

			String startUnformatTime = String.valueOf(year) + startShowMonth + startShowDay;
			String selectDate = (month+1) + "月"+ day + "日 " + DateUtils.formatWeekday(startUnformatTime);
			startDateText.setTextColor(0xff262626);
			returnDateText.setTextColor(0xffbbbbbb);
			boolean fromSelect  = false;
			// With a departure set, an earlier date becomes the new departure and clears the
			// return. A date on or after it becomes the return if none is set, and if a return
			// already exists the tap starts over with this date as the departure. Both Date
			// objects use the same deprecated year-month-day constructor, so its year offset
			// cancels and only order counts.
			if(currentYear !=0 && currentDay !=0 && currentMonth != -1){

				Date date1 = new Date(year,month,day);
				Date date2 = new Date(currentYear,currentMonth,currentDay);

				if(date1.compareTo(date2)<0){
					currentYear = year;
					currentMonth = month;
					currentDay = day;
					selectedYear = 0;
					selectedMonth = 0;
					selectedDay = 0;

					startDateText.setText(selectDate);
					startDateContainer.startAnimation(AnimationUtils.loadAnimation(getSelfContext(), R.anim.mutual_exclusion));
					if(!returnDateText.getText().toString().equals("选择返回日期")){
						returnDateText.setText("选择返回日期");
						returnDateArrow.setVisibility(View.GONE);
						returnDateContainer.startAnimation(AnimationUtils.loadAnimation(getSelfContext(), R.anim.mutual_exclusion));
					}

				} else {
					if(selectedYear ==0 && selectedMonth==0 && selectedDay==0){
						selectedYear = year;
						selectedMonth = month;
						selectedDay = day;

						returnDateText.setText(selectDate);
						returnDateArrow.setVisibility(View.VISIBLE);
						returnDateContainer.startAnimation(AnimationUtils.loadAnimation(getSelfContext(), R.anim.mutual_exclusion));
						fromSelect = true;
					}else{
						currentYear = year;
						currentMonth = month;
						currentDay = day;
						selectedYear = 0;
						selectedMonth = 0;
						selectedDay = 0;
						startDateText.setText(selectDate);
						startDateArrow.setVisibility(View.VISIBLE);
						startDateContainer.startAnimation(AnimationUtils.loadAnimation(getSelfContext(), R.anim.mutual_exclusion));
						if(!returnDateText.getText().toString().equals("选择返回日期")){
							returnDateText.setText("选择返回日期");
							returnDateArrow.setVisibility(View.GONE);
							returnDateContainer.startAnimation(AnimationUtils.loadAnimation(getSelfContext(), R.anim.mutual_exclusion));
						}
					}
				}
			}else{
				// With no departure set, the tapped date becomes the departure.
				currentYear = year;
				currentMonth = month;
				currentDay = day;
				selectedYear = 0;
				selectedMonth = 0;
				selectedDay = 0;
				startDateText.setText(selectDate);
				startDateArrow.setVisibility(View.VISIBLE);
				startDateContainer.startAnimation(AnimationUtils.loadAnimation(getSelfContext(), R.anim.mutual_exclusion));
			}

			// Any tag dates from the caller are cleared once a day is tapped.
			startTagYear = 0;
			startTagMonth = -1;
			startTagDay = 0;
			endTagYear = 0;
			endTagMonth = -1;
			endTagDay = 0;
			// updateResultIntent runs before the bundle below is read, so the intent already has
			// extras.
			updateResultIntent(selectedYear, selectedMonth, selectedDay);
			if(fromSelect) {
				// The result carries the departure as cYear/cMonth/cDay and the return as
				// aYear/aMonth/aDay, with any saved filter removed.
				if(currentYear != 0 && currentDay != 0 && selectedYear != 0 && selectedDay != 0) {
					Intent i = this.getIntent();
					Bundle bundle = i.getExtras();
					bundle.putInt("cYear", currentYear);
					bundle.putInt("cMonth", currentMonth);
					bundle.putInt("cDay", currentDay);
					bundle.putInt("aYear", selectedYear);
					bundle.putInt("aMonth", selectedMonth);
					bundle.putInt("aDay", selectedDay);
					i.putExtras(bundle);
					if(i.hasExtra("filterData")) {
						i.removeExtra("filterData");
					}
					setResult(Activity.RESULT_OK, i);
				}
				finish();
			}

		}
		// In one-way mode the tapped date becomes the current date, updateResultIntent writes it
		// with a zero return, and Year/Month/Day then carry the picked date in the result. The
		// screen closes even when no result was set.
		if(singleTrip) {
			currentYear = year;
			currentMonth = month;
			currentDay = day;
			updateResultIntent(0, 0, 0);
			if(currentYear != 0 && currentDay != 0) {
				Intent i = this.getIntent();
				Bundle bundle = i.getExtras();
				bundle.putInt("Year", currentYear);
				bundle.putInt("Month", currentMonth);
				bundle.putInt("Day", currentDay);
				i.putExtras(bundle);
				if(i.hasExtra("filterData")) {
					i.removeExtra("filterData");
				}
				setResult(Activity.RESULT_OK, i);
			}

			finish();
		}
	}

	/**
	 * Empty here; being protected, a subclass can override it to react to an unselected day.
	 */
	protected void onDateChanged(int newYear, int newMonth, int newDay) {
	}

	/**
	 * Empty here; onRangeDaySelected calls it before writing the result.
	 */
	protected void onFinishSelect() {

	}

}
