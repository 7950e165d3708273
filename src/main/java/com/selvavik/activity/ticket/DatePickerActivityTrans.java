/*
 * Adds a second mode to the inherited date picker, where a switch swaps the calendar for a
 * horizontal list of price-trend charts with one item per month for twelve months.
 * buildPriceTrends turns the ticket price data into PriceTrendBean items and records maxPrice.
 * setupTrendList hands these to PriceTrendAdapter, and its scroll listener moves the lowest-price
 * markers and the two floating month labels as items slide by. A price event rebuilds the same
 * list in place. The confirm, close and overlay views all finish the activity, with enter and exit
 * animations set through overridePendingTransition.
 */
package com.selvavik.activity.ticket;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltemex.annotation.BusId;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.date.DateUtils;
import com.peltemex.componentmanager.lib.ComponentEvent;
import com.peltemex.widget.Switch;
import com.selvavik.control.PriceTrendAdapter;
import com.selvavik.control.calendarnew.PriceTrendView;
import com.selvavik.httpdata.ticket.PriceTrendBean;
import com.selvavik.httpdata.ticket.TicketDatePriceBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * The event id matches the only case handled in handleEvent, which rebuilds the trend data and
 * refreshes the adapter.
 */
@BusId(eventId = "MODULE_TICKET_EVENT_CALENDAR_PRICE")
public class DatePickerActivityTrans extends DatePickerActivity implements View.OnClickListener {
    private LinearLayout trendContainer;
    private Switch priceSwitch;
    private RecyclerView trendRecycler;
    private RelativeLayout calendarContainer;
    /**
     * Holds one bean per month in adapter order. Rebuilds clear and refill this instance rather
     * than replacing it, so it stays the list that was passed to PriceTrendAdapter.
     */
    private List<PriceTrendBean> trendBeans;
    private PriceTrendAdapter trendAdapter;
    /**
     * While true, the next onScrolled defers marker placement with post. It starts true and is set
     * back to true just before the programmatic scroll made when the trend view opens.
     */
    private boolean initialScrollPending = true;
    /**
     * Days from the first selectable date to the selected date. The switch listener uses it once
     * to scroll the selected day toward the centre, then zeroes it.
     */
    private int pendingScrollDays;
    /**
     * Set in setupCalendar; the day-width estimate and every label-centring calculation rely on
     * it.
     */
    private int screenWidth;
    /**
     * Reset by buildPriceTrends, so it holds the highest price of the latest rebuild.
     */
    private int maxPrice;
    private TextView topMonthLabel;
    private TextView bottomMonthLabel;
    private View overlayView;
    /**
     * Indexed by Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, so slot 0
     * is never reached by a valid value.
     */
    private final String[] weekDayNames = {"", "日", "一", "二", "三", "四", "五", "六"};
    private final StringBuilder dateKeyBuilder = new StringBuilder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: bindViews binds the views that setupCalendar and setupTrendList then
        // use.
        clearNavigationBarColor();
        bindViews();
        setupCalendar();
    }

    // Builds twelve months of daily prices, starting at the first selectable date.
    private void buildPriceTrends() {
        // If this is null, no day gets a price, and every month keeps lowestPrice -1.
        TicketDatePriceBean datePriceBean = getTicketPrice();
        if (trendBeans == null) {
            trendBeans = new ArrayList<>();
        } else {
            trendBeans.clear();
        }
        maxPrice = 0;

        int year;
        Calendar calendar = Calendar.getInstance();
        // Only when all three start fields are set does the range begin at that date; otherwise it
        // begins today.
        if (startYear > 0 && startMonth >= 0 && startDay > 0) {
            calendar.set(startYear, startMonth, startDay);
        }
        Calendar selectCalendar = Calendar.getInstance();
        selectCalendar.set(selectedYear, selectedMonth, selectedDay);
        // For example, a start of 10 March and a selection of 15 March give 5.
        pendingScrollDays = (int) DateUtils.daysBetweenMillis(calendar.getTimeInMillis(), selectCalendar.getTimeInMillis());

        for (int i = 0; i < 12; i++) {
            PriceTrendBean trendBean = new PriceTrendBean();
            List<PriceTrendBean.PriceDayBean> priceDayLists = new ArrayList<>();
            Calendar monthCalendar = Calendar.getInstance();
            monthCalendar.setTimeZone(TimeZone.getTimeZone("GMT"));
            // Month i is the start month plus i; year and month are read back from the returned
            // instant in GMT, so a range starting in November gets the following year for later
            // months.
            long monthMillis = DateUtils.monthStartMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + i);
            monthCalendar.setTimeInMillis(monthMillis);
            year = monthCalendar.get(Calendar.YEAR);
            // month is 1-based from here on; Calendar calls and the selection check use month - 1.
            int month = monthCalendar.get(Calendar.MONTH) + 1;
            trendBean.year = String.valueOf(year);
            trendBean.month = String.valueOf(month);
            int days = DateUtils.daysInMonth(month - 1, year);

            int startDay;
            // Only the first month starts at the start day; every later month starts at day 1.
            if (i == 0) {
                startDay = calendar.get(Calendar.DAY_OF_MONTH);
            } else {
                startDay = 1;
            }

            // -1 marks a month with no priced day and is left as is when none is found.
            int lowest = -1;
            for (int j = startDay; j <= days; j++) {
                PriceTrendBean.PriceDayBean priceDayBean = new PriceTrendBean.PriceDayBean();
                priceDayBean.day = j;
                priceDayBean.weekDay = getWeekDayName(year, month - 1, j);
                String dateKey = formatDateKey(year, month, j);

                if (datePriceBean != null) {
                    TicketDatePriceBean.TicketDatePrice datePrice = datePriceBean.forTimeKey(dateKey);
                    if (datePrice != null) {
                        // Days with an empty price string keep the default price and count toward
                        // neither lowest nor maxPrice.
                        if (!TextUtils.isEmpty(datePrice.getPrice())) {
                            int price = ParseUtils.toInt(datePrice.getPrice());
                            priceDayBean.price = price;
                            // For example, prices 300, 250 and 400 give lowest 250 for the month
                            // and raise maxPrice to at least 400.
                            if (lowest == -1 || lowest > price) {
                                lowest = price;
                            }
                            if (price > maxPrice) {
                                maxPrice = price;
                            }
                        }
                    }
                }
                // selectedMonth is 0-based, hence the comparison with month - 1.
                priceDayBean.isSelect = year == selectedYear && (month - 1) == selectedMonth && j == selectedDay;
                priceDayLists.add(priceDayBean);
            }
            trendBean.lowestPrice = lowest;
            trendBean.priceDayLists = priceDayLists;
            trendBeans.add(trendBean);
        }
    }

    private void clearNavigationBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    private void setupTrendList() {
        // The data must be built first, because the adapter takes trendBeans and setHighlightColor
        // takes the maxPrice that the build sets.
        buildPriceTrends();
        LinearLayoutManager trendLayoutManager = new LinearLayoutManager(getSelfContext(), LinearLayoutManager.HORIZONTAL, false);
        trendRecycler.setLayoutManager(trendLayoutManager);
        trendAdapter = new PriceTrendAdapter(trendBeans, this);
        trendAdapter.setHighlightColor(maxPrice);
        trendRecycler.setAdapter(trendAdapter);
        trendRecycler.setItemAnimator(null);
        trendRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) trendRecycler.getLayoutManager();
                // Child 0 is the leftmost visible month item; child 1, when present, is the month
                // after it.
                View view = layoutManager.getChildAt(0);
                View nextView = null;
                if (layoutManager.getChildCount() > 1) {
                    nextView = layoutManager.getChildAt(1);
                }
                TextView lowTv = (TextView) view.findViewById(2131298186);
                PriceTrendView lowView = (PriceTrendView) view.findViewById(2131297433);
                if (initialScrollPending) {
                    // The trend views may not be measured yet, so wait for their layout pass.
                    initialScrollPending = false;
                    lowView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The first item passes its own left offset so its marker can be
                            // pinned to the screen edge; the next item passes 0 and keeps its
                            // marker in place.
                            updateLowestMarker(lowTv, lowView, view.getLeft());
                        }
                    });

                    if (nextView != null) {
                        TextView lowTv1 = (TextView) nextView.findViewById(2131298186);
                        PriceTrendView lowView1 = (PriceTrendView) nextView.findViewById(2131297433);
                        lowView1.post(new Runnable() {
                            @Override
                            public void run() {
                                updateLowestMarker(lowTv1, lowView1, 0);
                            }
                        });
                    }
                } else {
                    updateLowestMarker(lowTv, lowView, view.getLeft());

                    if (nextView != null) {
                        TextView lowTv1 = (TextView) nextView.findViewById(2131298186);
                        PriceTrendView lowView1 = (PriceTrendView) nextView.findViewById(2131297433);
                        updateLowestMarker(lowTv1, lowView1, 0);
                    }

                }
                // Both month labels are repositioned on every scroll event, after the markers.
                updateTopMonthLabel(layoutManager, view, nextView);
                updateBottomMonthLabel(layoutManager, nextView);
            }
        });
    }

    private void bindViews() {
        overridePendingTransition(0, 0);
        // The second call sets the enter animation with no exit animation for the activity
        // underneath.
        overridePendingTransition(2130772026, 0);

        ImageView backImageView = (ImageView) findViewById(2131296450);
        ImageView closeImageView = (ImageView) findViewById(2131296460);
        TextView titleTextView = (TextView) findViewById(2131298267);
        View sureButton = findViewById(2131297746);
        overlayView = findViewById(2131297432);
        priceSwitch = (Switch) findViewById(2131296579);
        calendarContainer = (RelativeLayout) findViewById(2131296679);
        trendContainer = (LinearLayout) findViewById(2131297430);
        trendRecycler = (RecyclerView) findViewById(2131297431);

        // The activity opens in calendar mode, with a close button in place of back, a confirm
        // button, and no title.
        trendContainer.setVisibility(View.GONE);
        backImageView.setVisibility(View.GONE);
        closeImageView.setVisibility(View.VISIBLE);
        sureButton.setVisibility(View.VISIBLE);
        titleTextView.setVisibility(View.GONE);
        // All three listeners reach onClick, which finishes the activity for each of them.
        sureButton.setOnClickListener(this);
        closeImageView.setOnClickListener(this);
        overlayView.setOnClickListener(this);
    }

    private void setupCalendar() {
        // This must be set before setupTrendList, because the scroll listener and the label
        // placement read it.
        screenWidth = DensityUtils.getScreenWidth(getSelfContext());
        priceSwitch.setVisibility(View.VISIBLE);
        priceSwitch.setLeftText("价格日历");
        priceSwitch.setRightText("低价趋势");
        priceSwitch.setLeftTextColor(Color.parseColor("#8D8D8D"));
        priceSwitch.setRightTextColor(Color.parseColor("#8D8D8D"));
        // In each mode the switch shows only one side's label; the check listener swaps the two
        // visibilities.
        priceSwitch.setLeftTextVisibility(View.GONE);
        priceSwitch.setRightTextVisibility(View.VISIBLE);
        topMonthLabel = (TextView) findViewById(2131296856);
        bottomMonthLabel = (TextView) findViewById(2131297594);

        ViewGroup.LayoutParams layoutParams = calendarView.getLayoutParams();
        // The calendar height is fixed at 380dp on its existing layout params.
        layoutParams.height = DensityUtils.dpToPxInt(getSelfContext(), 380f);
        setupTrendList();
        priceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    priceSwitch.setLeftTextVisibility(View.VISIBLE);
                    priceSwitch.setRightTextVisibility(View.GONE);
                    calendarContainer.setVisibility(View.GONE);
                    calendarContainer.startAnimation(fadeOutAnimation);
                    trendContainer.setVisibility(View.VISIBLE);
                    overlayView.setVisibility(View.VISIBLE);
                    trendContainer.startAnimation(slideInFadeAnimation);
                    if (pendingScrollDays > 0) {
                        // Divides the width left after 6dp into seven day columns. For example, a
                        // 1080px screen with 18px for 6dp gives (1062)/7 = 151; 10 pending days
                        // then give 1510 - (1080-151)/2 = 1510 - 464 = 1046.
                        int calendarWidth = (screenWidth - DensityUtils.dpToPxInt(getSelfContext(), 6f)) / 7;
                        final int distanceX = pendingScrollDays * calendarWidth - (screenWidth - calendarWidth) / 2;
                        // A distance of 0 or less means the selected day already sits in the first
                        // half of the screen, so no scroll is set up.
                        if (distanceX > 0) {
                            trendRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // Removed at once so the scroll runs only on the first layout
                                    // after the trend view appears.
                                    trendRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    // Zeroed so that later toggles back to the trend view do not
                                    // scroll again.
                                    pendingScrollDays = 0;
                                    // Scroll back and forth once so the labels are placed for the selected day.
                                    trendRecycler.scrollBy(-distanceX, 0);
                                    // Set between the two scrolls so the onScrolled call from the
                                    // second scroll defers marker placement with post.
                                    initialScrollPending = true;
                                    trendRecycler.scrollBy(distanceX, 0);
                                }
                            });
                        }
                    }
                } else {
                    priceSwitch.setLeftTextVisibility(View.GONE);
                    priceSwitch.setRightTextVisibility(View.VISIBLE);
                    calendarContainer.setVisibility(View.VISIBLE);
                    calendarContainer.startAnimation(fadeInAnimation);
                    trendContainer.setVisibility(View.GONE);
                    overlayView.setVisibility(View.GONE);
                    trendContainer.startAnimation(slideOutFadeAnimation);
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
        // Mirrors bindViews, giving an exit animation with no enter animation for the activity
        // revealed underneath.
        overridePendingTransition(0, 2130772022);
    }

    @Override
    public void handleEvent(String action, ComponentEvent busEvent) {
        super.handleEvent(action, busEvent);
        switch (action) {
            case "MODULE_TICKET_EVENT_CALENDAR_PRICE":
                // The rebuild refills the list the adapter already holds; the adapter is refreshed
                // only if it exists and the activity is not finishing.
                buildPriceTrends();
                if (null != trendAdapter && !isFinishing()) {
                    // Passes the maxPrice from this rebuild.
                    trendAdapter.setHighlightColor(maxPrice);
                    trendAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                // These IDs are the confirm button, close icon and overlay looked up in bindViews.
                case 2131297746:
                case 2131296460:
                case 2131297432:
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onFinishSelect() {
        // Clears every trend selection flag. trendAdapter is set together with trendBeans in
        // setupTrendList, so it is not null here.
        super.onFinishSelect();
        if (trendBeans != null) {
            for (PriceTrendBean priceTrendBean : trendBeans) {
                if (priceTrendBean != null && !CollectionUtils.isEmpty(priceTrendBean.priceDayLists)) {
                    for (PriceTrendBean.PriceDayBean date : priceTrendBean.priceDayLists) {
                        if (date != null) {
                            date.isSelect = false;
                        }
                    }
                }
            }
            trendAdapter.notifyDataSetChanged();
        }
    }

    private String getWeekDayName(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        calendar.set(year, month, day);
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        if (weekDay < weekDayNames.length && weekDay >= 0) {
            return weekDayNames[weekDay];
        }
        return "";
    }

    private String formatDateKey(int year, int month, int day) {
        dateKeyBuilder.setLength(0);
        // month arrives 1-based from buildPriceTrends, and the key built here is what forTimeKey
        // looks up.
        dateKeyBuilder.append(DateUtils.formatCompactDate(year, month, day));
        return dateKeyBuilder.toString();
    }

    private void updateTopMonthLabel(LinearLayoutManager layoutManager, View view, View nextView) {
        // The label names the month of the leftmost visible item, so the position is checked
        // against the list size first.
        if (layoutManager.findFirstVisibleItemPosition() < trendBeans.size()) {
            PriceTrendBean jsonBean = trendBeans.get(layoutManager.findFirstVisibleItemPosition());
            topMonthLabel.setText(jsonBean.year + "年" + jsonBean.month + "月");
            topMonthLabel.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) topMonthLabel.getLayoutParams();
            // With a single visible item, the top label is centred and the bottom label is hidden.
            if (nextView == null) {
                topMonthLabel.setVisibility(View.VISIBLE);
                bottomMonthLabel.setVisibility(View.GONE);
                layoutParams1.leftMargin = (screenWidth - topMonthLabel.getMeasuredWidth()) / 2;
                topMonthLabel.setLayoutParams(layoutParams1);
            } else {
                // For example, with a 1080px screen and a 200px label the limit is 640. If the
                // item's right edge is at 900, the label stays centred at 440; at 500, it rides
                // the right edge at 300 as the next month pushes in.
                if (view.getWidth() + view.getLeft() > (screenWidth + topMonthLabel.getMeasuredWidth()) / 2) {
                    layoutParams1.leftMargin = (screenWidth - topMonthLabel.getMeasuredWidth()) / 2;
                } else {
                    layoutParams1.leftMargin = view.getWidth() + view.getLeft() - topMonthLabel.getMeasuredWidth();
                }
                topMonthLabel.setLayoutParams(layoutParams1);
            }
        }
    }

    private void updateBottomMonthLabel(LinearLayoutManager layoutManager, View view) {
        if (view == null) {
            return;
        }
        if (layoutManager.findFirstVisibleItemPosition() + 1 < trendBeans.size()) {
            bottomMonthLabel.setVisibility(View.VISIBLE);
            PriceTrendBean jsonBean2 = trendBeans.get(layoutManager.findFirstVisibleItemPosition() + 1);
            bottomMonthLabel.setText(jsonBean2.year + "年" + jsonBean2.month + "月");
            bottomMonthLabel.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            RelativeLayout.LayoutParams layoutParams12 = (RelativeLayout.LayoutParams) bottomMonthLabel.getLayoutParams();
            // For example, a 200px label on a 1080px screen gives a limit of 440. If the next
            // item's left edge is at 700, the label follows it at 700; at 300, the label is
            // centred at 440.
            if (view.getLeft() > (screenWidth - bottomMonthLabel.getMeasuredWidth()) / 2) {
                layoutParams12.leftMargin = view.getLeft();
            } else {
                layoutParams12.leftMargin = (screenWidth - bottomMonthLabel.getMeasuredWidth()) / 2;
            }
            bottomMonthLabel.setLayoutParams(layoutParams12);
        }
    }

    private void updateLowestMarker(TextView textView, PriceTrendView priceTrendView, int left) {
        // A lowest height of 0 or less hides the marker label.
        if (textView != null && priceTrendView != null && priceTrendView.getLowestHeight() > 0) {
            textView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            // Centres the label on the lowest point; for example, height 150 and a 40px label give
            // a top margin of 130.
            layoutParams.topMargin = priceTrendView.getLowestHeight() - textView.getHeight() / 2;
            // For example, an item at left -120 with width 900 and an 80px label gives 780 >= 80,
            // so leftMargin becomes 120 and pins the label at the screen's left edge.
            if ((priceTrendView.getWidth() + left) >= textView.getWidth()) {
                layoutParams.leftMargin = -left;
            }
            textView.setLayoutParams(layoutParams);
        } else if (textView != null) {
            textView.setVisibility(View.GONE);
        }
    }
}
