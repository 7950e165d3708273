/*
 * A dialog body with two tabs, a daily price-trend line chart and an hourly chart, plus an
 * optional title. All three constructors end in the one that inflates the layout and binds every
 * child view. showData then fills the title and charts, wires the tab and close clicks, and
 * schedules the first scroll of the price chart. The dialog passed in through setDialog is the
 * only thing the close button acts on.
 */
package com.selvavik.utility.recomment.control;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.date.DateUtils;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.selvavik.control.ticket.HoursChartView;
import com.selvavik.control.ticket.LineChartView;
import com.selvavik.httpdata.hpg.HoursData;
import com.selvavik.httpdata.hpg.PricedateBean;
import com.selvavik.utility.recomment.entity.ReComment;
import com.selvavik.utility.ticket.TicketHelper;

import java.util.List;

public class ReCommentPriceTrendView extends LinearLayout {
    private HorizontalScrollView priceScroll;
    private HorizontalScrollView hoursScroll;
    private LineChartView lineChart;
    private HoursChartView hoursChart;
    private TextView titleText;
    private TextView trendTabText;
    private TextView hoursTabText;
    private LinearLayout trendTab;
    private LinearLayout hoursTab;
    private View trendTabIndicator;
    private View hoursTabIndicator;
    private LinearLayout trendContent;
    private LinearLayout hoursContent;
    private View hoursTitleDivider;
    private View hoursDivider;
    private View emptyDivider;
    private ImageView closeButton;
    private LinearLayout trendEmptyContainer;
    private View trendDivider;
    /**
     * Set by setDialog and dismissed by the close button. It stays null if setDialog is never
     * called.
     */
    private Dialog dialog;

    /**
     * Delegates down to the three-argument constructor, so initViews runs exactly once.
     */
    public ReCommentPriceTrendView(Context context) {
        this(context, null);
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public ReCommentPriceTrendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view and binds the children to the fields. Every field used by
     * showData comes from here.
     */
    private void initViews() {
        View view = inflate(getContext(), 2131427742, this);
        priceScroll = (HorizontalScrollView) view.findViewById(2131296898);
        lineChart = (LineChartView) view.findViewById(2131297719);
        titleText = (TextView) view.findViewById(2131297975);
        closeButton = (ImageView) view.findViewById(2131296929);
        trendDivider = view.findViewById(2131297162);
        trendEmptyContainer = (LinearLayout) view.findViewById(2131297161);
        hoursScroll = (HorizontalScrollView) view.findViewById(2131296899);
        hoursChart = (HoursChartView) view.findViewById(2131296904);
        trendTab = (LinearLayout) view.findViewById(2131297157);
        trendTabText = (TextView) view.findViewById(2131298016);
        trendTabIndicator = view.findViewById(2131298318);
        hoursTab = (LinearLayout) view.findViewById(2131297156);
        hoursTabText = (TextView) view.findViewById(2131297954);
        hoursTabIndicator = view.findViewById(2131298314);
        trendContent = (LinearLayout) view.findViewById(2131297148);
        hoursContent = (LinearLayout) view.findViewById(2131297136);
        hoursTitleDivider = view.findViewById(2131297151);
        hoursDivider = view.findViewById(2131297237);
        emptyDivider = view.findViewById(2131297118);
    }

    /**
     * The only constructor that calls super; the other two chain into it.
     */
    public ReCommentPriceTrendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Can be called only after construction, since it uses the bound views. airticketPrice drives
     * the line chart, and hoursdatas decides whether the hours tab exists at all.
     */
    public void showData(List<PricedateBean> airticketPrice, final List<HoursData> hoursdatas, String trendtitle, String hourstitle, final ReComment reComment) {
        // The empty-state views are always hidden here. No branch below shows them again.
        emptyDivider.setVisibility(GONE);
        trendEmptyContainer.setVisibility(GONE);
        trendDivider.setVisibility(GONE);
        // The title needs both city names. If either is empty, the title view is hidden instead of
        // showing half a route.
        if (TextUtils.isEmpty(reComment.getOrgcn()) || TextUtils.isEmpty(reComment.getDstcn())) {
            titleText.setVisibility(GONE);
        } else {
            // Joins a fixed prefix, the short month-day form of reComment's date, and
            // origin-destination, for example prefix + date + "A-B" + suffix.
            titleText.setText(String.format("%s%s%s-%s的机票", "预订", DateUtils.formatShortMonthDay(reComment.getDate()), reComment.getOrgcn(), reComment.getDstcn()));
            titleText.setVisibility(VISIBLE);
        }
        // With no hourly data, the hours tab and its dividers are hidden. The user then sees only
        // the trend content.
        if (CollectionUtils.isEmpty(hoursdatas)) {
            hoursTab.setVisibility(GONE);
            hoursTitleDivider.setVisibility(GONE);
            hoursDivider.setVisibility(GONE);
        } else {
            hoursTab.setVisibility(VISIBLE);
            drawHoursChart(hoursdatas, hoursChart);
            hoursTitleDivider.setVisibility(VISIBLE);
            hoursDivider.setVisibility(VISIBLE);
        }
        // Fixed fallback titles are used when the response gives none.
        if (TextUtils.isEmpty(trendtitle)) trendtitle = "最近价格趋势";
        trendTabText.setText(trendtitle);
        if (TextUtils.isEmpty(hourstitle)) hourstitle = "最近24小时";
        hoursTabText.setText(hourstitle);

        final List<PricedateBean> distanctPriceDates = airticketPrice;
        trendTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped tab gets the accent colour and a visible indicator. The other tab
                // turns grey, and its indicator becomes invisible but keeps its space.
                trendTabText.setTextColor(0xff1985ff);
                trendTabIndicator.setVisibility(VISIBLE);
                hoursTabText.setTextColor(0xff999999);
                hoursTabIndicator.setVisibility(INVISIBLE);
                trendContent.setVisibility(VISIBLE);
                hoursContent.setVisibility(GONE);
                // Computed as 28dp plus (n - 1) times 48dp, minus 48dp, where n is the size of the
                // filtered list. For example, n = 10 gives 28 + 432 - 48 = 412dp, converted to px.
                int scrollX = DensityUtils.dpToPxInt(getContext(), 28) + (TicketHelper.filterPriceDatesByDate(distanctPriceDates, 1).size() - 1) * DensityUtils.dpToPxInt(getContext(), 48) - DensityUtils.dpToPxInt(getContext(), 48);
                // The scroll is posted 100 ms later on this thread's looper, so it runs after the
                // current layout work rather than at once.
                new Handler().postDelayed(() -> priceScroll.scrollTo(scrollX, 0), 100);
            }
        });
        hoursTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                trendTabText.setTextColor(0xff999999);
                trendTabIndicator.setVisibility(INVISIBLE);
                hoursTabText.setTextColor(0xff1985ff);
                hoursTabIndicator.setVisibility(VISIBLE);
                trendContent.setVisibility(GONE);
                hoursContent.setVisibility(VISIBLE);
                // Jumps the hourly chart to its right end each time the hours tab is opened.
                new Handler().postDelayed(() -> hoursScroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 100);
            }
        });
        // The chart is drawn from the normalized list, while the scroll offsets still use the list
        // as it was passed in.
        airticketPrice = TicketHelper.normalizePriceDates(airticketPrice);
        drawPriceChart(airticketPrice, lineChart);
        // Uses the same offset formula as a trend-tab click, so the view opens at the position
        // that tapping the trend tab would restore.
        final int scrollX = DensityUtils.dpToPxInt(getContext(), 28) + (TicketHelper.filterPriceDatesByDate(distanctPriceDates, 1).size() - 1) * DensityUtils.dpToPxInt(getContext(), 48) - DensityUtils.dpToPxInt(getContext(), 48);
        new Handler().postDelayed(() -> priceScroll.scrollTo(scrollX, 0), 100);
        closeButton.setOnClickListener(view -> {
            // Dismisses only when a dialog was supplied and the context is still valid.
            if (dialog != null && DialogUtils.isContextValid(getContext())) {
                dialog.dismiss();
            }
        });
    }

    public void setOnCancelListener(OnClickListener onClickListener) {
    }

    public void setOnConfirmListener(OnClickListener onClickListener) {
    }

    /**
     * Data is set before initPaints is called on the chart.
     */
    private void drawPriceChart(List<PricedateBean> airticketPrice, LineChartView chartView) {
        chartView.setData(airticketPrice, true);
        chartView.initPaints();
    }

    private void drawHoursChart(List<HoursData> datas, HoursChartView chartView) {
        chartView.setDataTotal(datas);
    }
}
