/*
 * Lets the user pick a departure date, or a run of consecutive departure dates, on the inherited
 * calendar. Unless the inherited single-trip flag is set, it also offers a trip length in days on
 * a range slider, and it returns both as a JSON string. onCreate reads any earlier choice from the
 * custom_data extra, binds the slider views and configures them. Each calendar tap then goes
 * through onDateChangedHook, which updates startDate and endDate, redraws the range on the
 * calendar adapter and refreshes the summary. The confirm handler writes the current state into
 * the filterData extra with RESULT_OK and closes the page.
 */
package com.selvavik.activity.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.date.DateUtils;
import com.selvavik.control.calendarpicker.SimpleMonthAdapter;
import com.selvavik.control.hpg.OnRangeChangedListener;
import com.selvavik.control.hpg.RangeSeekBar;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import com.selvavik.hltmc.R;

/**
 * 自定义时间选择页面带有两端的时间粒度拖动选择器
 */
public class BottomSheetCustomTimeActivity extends BottomSheetDatePickerActivity{

    private LinearLayout sliderLayout;
    private RangeSeekBar rangeSeekBar;
    private TextView dateRangeText, rangeText, minDaysLabel, maxDaysLabel;
    private TextView confirmButton;

    /**
     * Dates are kept as strings in the form produced by DateUtils.formatYmd. Null or empty means
     * not chosen, and a start with an empty end means a single day is selected.
     */
    private String startDate, endDate;
    private int minTravelDays, maxTravelDays;

    /**
     * Defaults are assigned before any parsing, so a missing extra, an empty string or malformed
     * JSON still leaves 3 and 15 days and null dates.
     */
    private void readCustomData() {
        minTravelDays = 3;
        maxTravelDays = 15;
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("custom_data")) {
            String data = intent.getStringExtra("custom_data");
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String minStr = jsonObject.optString("minTravelDays");
                    String maxStr = jsonObject.optString("maxTravelDays");
                    minTravelDays = ParseUtils.parseInt(minStr);
                    maxTravelDays = ParseUtils.parseInt(maxStr);
                    // Defaults come back only when both values are non-positive. If just one is,
                    // the other parsed value stays, so min 0 and max 10 gives 0 and 10.
                    if (minTravelDays <= 0 && maxTravelDays <= 0) {
                        minTravelDays = 3;
                        maxTravelDays = 15;
                    }
                    // optString yields an empty string for a missing key, which the rest of the
                    // class treats as no date chosen.
                    startDate = jsonObject.optString("firstSelectedDate");
                    endDate = jsonObject.optString("lastSelectedDate");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Must run before setupSlider and updateDateSummary, which dereference these fields.
     */
    private void bindSliderViews(){
        sliderLayout = (LinearLayout) findViewById(R.id.ll_slider_layout);
        rangeSeekBar = (RangeSeekBar) findViewById(R.id.rsb_picker);
        minDaysLabel = (TextView) findViewById(R.id.min_days_label);
        dateRangeText = (TextView) findViewById(R.id.date_range_text2);
        rangeText = (TextView) findViewById(R.id.range_text2);
        maxDaysLabel = (TextView) findViewById(R.id.max_days_label);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
    }

    private void setupSlider() {
        sliderLayout.setVisibility(View.VISIBLE);
        TextView dialogTitle = (TextView) findViewById(R.id.tv_custom_time_title);
        dialogTitle.setText("自定义时间");

        dialogTitle.setVisibility(View.VISIBLE);
        findViewById(R.id.ll_date_header_container).setVisibility(View.GONE);

        // 目前是单程
        if (isSingleTrip) {
            rangeSeekBar.setVisibility(View.GONE);
            minDaysLabel.setVisibility(View.GONE);
            rangeText.setVisibility(View.GONE);
            maxDaysLabel.setVisibility(View.GONE);

            // With the slider gone, the date title container is pinned top and bottom to the
            // confirm button's top and bottom, so it sits level with the button inside the
            // container.
            ConstraintLayout sliderLayoutContainer = (ConstraintLayout) findViewById(R.id.ll_seekbar_container);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(sliderLayoutContainer);
            constraintSet.connect(R.id.dateRange_title_container, ConstraintSet.TOP, R.id.tv_confirm, ConstraintSet.TOP);
            constraintSet.connect(R.id.dateRange_title_container, ConstraintSet.BOTTOM, R.id.tv_confirm, ConstraintSet.BOTTOM);
            constraintSet.applyTo(sliderLayoutContainer);
        } else {
            rangeSeekBar.setVisibility(View.VISIBLE);
            minDaysLabel.setVisibility(View.VISIBLE);
            rangeText.setVisibility(View.VISIBLE);
            maxDaysLabel.setVisibility(View.VISIBLE);

            // The slider spans 1 to 30 days, and its thumbs start at the bounds read from the
            // intent.
            rangeSeekBar.setRange(1.0F, 30.0F);
            rangeSeekBar.setValue(minTravelDays, maxTravelDays);
            rangeSeekBar.setLeftIndicatorText(String.format(Locale.CHINA, "%d%s", minTravelDays, "天"));
            rangeSeekBar.setRightIndicatorText(String.format(Locale.CHINA, "%d%s", maxTravelDays, "天"));
            rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                // Float thumb values are truncated by the int cast, so 7.8 shows as 7天. The same
                // truncation is applied when the values are submitted.
                @Override public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                    rangeSeekBar.setLeftIndicatorText(String.format(Locale.CHINA, "%d%s", (int) leftValue, "天"));
                    rangeSeekBar.setRightIndicatorText(String.format(Locale.CHINA, "%d%s", (int) rightValue, "天"));
                    rangeText.setText(((int) leftValue) + "-" + ((int) rightValue) + "天");
                }

                @Override public void onStartTouch(RangeSeekBar view, boolean isLeft) {

                }

                @Override public void onStopTouch(RangeSeekBar view, boolean isLeft) {
                }
            });
            // Seeds the range label with the starting bounds, e.g. 3-15天 with the defaults.
            rangeText.setText(minTravelDays + "-" + maxTravelDays + "天");
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                JSONObject filterJson = new JSONObject();
                try {
                    // Day bounds are added only while the slider is shown, so a single-trip result
                    // carries just the two date keys.
                    if (rangeSeekBar.getVisibility() == View.VISIBLE) {
                        filterJson.put("minTravelDays", (int) rangeSeekBar
                                .getRangeSeekBarState()[0].value);
                        filterJson.put("maxTravelDays", (int) rangeSeekBar
                                .getRangeSeekBarState()[1].value);
                    }
                    filterJson.put("firstSelectedDate", startDate);
                    // A single chosen day is sent as both the first and the last date.
                    if (TextUtils.isEmpty(endDate)) {
                        filterJson.put("lastSelectedDate", startDate);
                    } else {
                        filterJson.put("lastSelectedDate", endDate);
                    }
                } catch (JSONException e) {
                    // A JSON error is only logged, and the partly filled object is still returned.
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                intent.putExtra("filterData", filterJson.toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // 已有起止日期时,在日历上标出选中的范围
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            ((SimpleMonthAdapter) calendarList.getAdapter()).setSelectedRange(startDate, endDate);
            ((SimpleMonthAdapter) calendarList.getAdapter()).notifyDataSetChanged();
        }
        // Runs after the earlier range is marked, so the text and the button state match the dates
        // read from the intent.
        updateDateSummary();
    }

    // 按起止日期更新日期文字和确认按钮的状态
    private void updateDateSummary() {
        // A start with no end shows one month-day, and both dates show a range. An end without a
        // start matches no branch, so the text and button keep their earlier state.
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            dateRangeText.setText("请选择日期");
            confirmButton.setEnabled(false);
        } else if (!TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            dateRangeText.setText(DateUtils.formatMonthDay(startDate));
            confirmButton.setEnabled(true);
        } else if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            dateRangeText.setText(DateUtils.formatMonthDay(startDate) + "-" + DateUtils
                    .formatMonthDay(endDate) + "期间");
            confirmButton.setEnabled(true);
        }
    }

    /**
     * readCustomData must come before setupSlider, which uses the bounds and dates it fills.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readCustomData();
        bindSliderViews();
        setupSlider();
    }

    // 日历中点选日期时更新起止日期
    @Override protected void onDateChangedHook(int year, int month, int day) {
        super.onDateChangedHook(year, month, day);
        // The tapped day is put into the same string form as the stored dates so daysBetween can
        // compare them.
        String selectedDate = DateUtils.formatYmd(year, month, day);
        // 是第一次点击 当前操作为选择开始时间
        int daysApart;
        // On the first tap the start is set here and a centered hint invites a second tap. The
        // check below then sees zero days apart and leaves the end empty.
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            startDate = selectedDate;
            Toast toast = Toast.makeText(this, "可继续选择日期\n作为连续出发日期", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0); //这样可以显示到屏幕的中央
            toast.show();
        }
        // Trace with the start on day D and no end: tapping D+3 sets the end to D+3. Tapping D+5
        // next, with an end present, restarts with start D+5 and no end. Tapping a day before the
        // start, such as D-2, restarts there.
        if ((daysApart = DateUtils.daysBetween(startDate, selectedDate)) == 0) {
            // 当选择的时间和起始时间为同一天
            startDate = selectedDate;
            endDate = "";
        } else if (daysApart > 0) {
            // 当选择的时间大于起始时间
            if (TextUtils.isEmpty(endDate)) {
                endDate = selectedDate;
            } else {
                endDate = "";
                startDate = selectedDate;
            }
        } else {
            // 当选择的时间小于开始时间
            startDate = selectedDate;
            endDate = "";
        }
        // 设置起始时间和强制重画
        ((SimpleMonthAdapter) calendarList.getAdapter()).setSelectedRange(startDate, endDate);
        ((SimpleMonthAdapter) calendarList.getAdapter()).notifyDataSetChanged();
        // After any tap a start date exists, so this always enables the confirm button.
        updateDateSummary();
    }
}
