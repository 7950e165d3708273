/*
 * Draws a line chart of ticket prices, one point per date, split into a history curve and an
 * optional forecast curve, with point markers, date labels, price popups and tap-to-select
 * highlights. setData splits the list and requests layout. onMeasure then sets the width from the
 * number of prices and finds the maximum price, which onDraw needs to turn prices into y
 * positions. onDraw rebuilds the points, smoothed paths, clipped gradient fills, labels and one
 * Bubble per point on every pass. Taps go through a GestureDetector that marks the tapped column's
 * Bubble and the matching PricedateBean, then asks for a redraw.
 */
package com.selvavik.control.ticket;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.common.tool.date.DateUtils;
import com.selvavik.httpdata.hpg.PricedateBean;
import com.selvavik.utility.ticket.TicketHelper;

import java.util.ArrayList;
import java.util.List;
import com.selvavik.hltmc.R;

/**
 * Custom View whose measured width comes from the number of prices rather than from the parent,
 * while the height follows the height spec; drawing state is rebuilt inside onDraw on each pass.
 */
public class LineChartView extends View {
    /**
     * Field initializers run after the super constructor call, so getContext() is already
     * available here. legendOffset is how far the history and forecast legend labels sit above the
     * date row.
     */
    private int legendOffset = DensityUtils.dip2px(getContext(), 28.0f);
    /**
     * Running x position used while laying out points left to right. onDraw resets it to 28dp
     * before each sweep, and each point advances it by stepWidth.
     */
    private int cursorX = DensityUtils.dip2px(getContext(), 28.0f);
    private int topPadding = DensityUtils.dip2px(getContext(), 5.0f);
    private int bottomPadding = DensityUtils.dip2px(getContext(), 30.0f);
    private int sidePadding = DensityUtils.dip2px(getContext(), 28.0f);
    private int labelXOffset = DensityUtils.dip2px(getContext(), 0.0f);
    private int textXOffset = DensityUtils.dip2px(getContext(), 0.0f);
    private int valueGap = DensityUtils.dip2px(getContext(), 5.0f);
    private int bottomTextGap = DensityUtils.dip2px(getContext(), 10.0f);
    /**
     * Horizontal distance between neighbouring dates; it drives both the chart width and the width
     * of each tap column in Bubble.hitTest.
     */
    private int stepWidth = DensityUtils.dip2px(getContext(), 48.0f);
    /**
     * outerRadius and innerRadius draw each marker as a coloured disc with a smaller disc from
     * whitePaint on top.
     */
    private float outerRadius = DensityUtils.dip2px(getContext(), 2.5f);
    private float innerRadius = DensityUtils.dip2px(getContext(), 1.2f);

    /**
     * Price of the last history entry, set in setData; the forecast curve starts at this height so
     * it joins the end of the history curve.
     */
    private float lastPrice;
    /**
     * Largest parsed price, recomputed only in onMeasure through updateMaxPrice; every y mapping
     * divides by (int) maxPrice * 1.5.
     */
    private float maxPrice;
    private int pointCount;
    private int chartWidth;
    private int chartHeight;
    /**
     * Height available for the curve, chartHeight minus bottomPadding, recomputed at the start of
     * each onDraw.
     */
    private int plotHeight;
    private int plotWidth;
    private float futureStartX;
    private float fillStartX;
    private float futureStartY;

    /**
     * Screen points for the two curves, cleared and refilled on every draw.
     */
    private List<Point> historyPoints = new ArrayList<>();
    private List<Point> futurePoints = new ArrayList<>();

    private Paint whitePaint;
    private Paint historyLinePaint;
    private Paint futureLinePaint;
    private Paint dateTextPaint;
    private Paint valueTextPaint;
    private Paint circlePaint;
    private Paint strokePaint;
    private Paint currencyTextPaint;
    /**
     * One Bubble per drawn price point, rebuilt in each onDraw and used by the tap listener to
     * find which column was tapped.
     */
    private List<Bubble> bubbles = new ArrayList<>();
    private Paint forecastLabelPaint;
    private Paint historyLabelPaint;
    /**
     * These paths are extended with moveTo and cubicTo during onDraw and reset at its end, so each
     * frame starts from an empty path.
     */
    private Path historyPath;
    private Path futurePath;
    private Path fillPath;
    private boolean isFirstFuture;
    /**
     * prices is the full list in display order; historyList and futureList are the two parts drawn
     * as separate curves.
     */
    private List<PricedateBean> prices;
    private List<PricedateBean> historyList;
    private List<PricedateBean> futureList;
    private Paint departLabelPaint;
    private GestureDetector gestureDetector;

    /**
     * Gradient drawn under the history curve when a forecast part exists.
     */
    private Drawable getFillDrawable() {
        return getResources().getDrawable(R.drawable.bg_flight_calendar_red);
    }

    /**
     * Gradient used under the forecast curve, and under the history curve when it is the only
     * curve.
     */
    private Drawable getFillFutreDrawable() {
        return getResources().getDrawable(R.drawable.bg_flight_calendar_blue);
    }

    /**
     * Creates the Paint, Path and list objects used by drawing. The paints stay at Paint defaults
     * until initPaints is called.
     */
    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DensityUtils.dip2px(getContext(), 2.0f);
        new Paint();
        new Paint();
        whitePaint = new Paint();
        new Paint();
        historyLinePaint = new Paint();
        futureLinePaint = new Paint();
        dateTextPaint = new Paint();
        valueTextPaint = new Paint();
        circlePaint = new Paint();
        strokePaint = new Paint();
        currencyTextPaint = new Paint();
        forecastLabelPaint = new Paint();
        historyLabelPaint = new Paint();
        historyPath = new Path();
        futurePath = new Path();
        fillPath = new Path();
        prices = new ArrayList<>();
        historyList = new ArrayList<>();
        futureList = new ArrayList<>();
        departLabelPaint = new Paint();
        // gestureListener is declared below, but instance field initializers run before the
        // constructor body, so it is already assigned here.
        gestureDetector = new GestureDetector(getContext(), gestureListener);

    }

    /**
     * Turns taps into bubble selection. The selection is stored on the PricedateBean so it
     * survives the rebuild of the bubbles in the next onDraw.
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown lets the detector keep receiving the gesture; without it,
            // onSingleTapConfirmed would not be reached.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            try {
                // Marks each bubble whose column contains the tap as selected and clears the rest,
                // keeping the label of the last hit bubble.
                if (!CollectionUtils.isEmpty(bubbles)) {
                    String selectBubleLabel = "";
                    for (Bubble bubble : bubbles) {
                        boolean hit = bubble.hitTest(e.getX(), e.getY());
                        if (hit) {
                            bubble.selected = true;
                            selectBubleLabel = bubble.label;
                        } else {
                            bubble.selected = false;
                        }
                    }
                    if (!CollectionUtils.isEmpty(prices)) {
                        // Copies the selection onto the data. onDraw rebuilds the bubbles from
                        // isDrawBubble, so a flag set only on a Bubble would be lost on the next
                        // draw. Entries are matched by formatting their date the way the bubble
                        // labels are formatted.
                        for (int i = 0; i < prices.size(); i++) {
                            String label = DateUtils.formatSlashMonthDay(prices.get(i).getDate());
                            if (label.equals(selectBubleLabel)) {
                                prices.get(i).setDrawBubble(true);
                            } else {
                                prices.get(i).setDrawBubble(false);
                            }
                        }
                    }
                }
                // postInvalidate schedules a redraw so the selection overlay appears; any
                // exception thrown during selection is caught and ignored.
                postInvalidate();
            } catch (Throwable e1) {

            }

            return true;
        }
    };

    /**
     * Splits prices with TicketHelper using flag values 1 and 2. If forecasting is off, or either
     * part is empty, the whole list becomes the history and the forecast part is empty, so a
     * single curve is drawn.
     */
    public void setData(List<PricedateBean> prices, boolean showFuture) {
        this.prices = prices;
        historyList = TicketHelper.filterPriceDatesByDate(prices, 1);
        futureList = TicketHelper.filterPriceDatesByDate(prices, 2);
        if (showFuture == false) {
            futureList = new ArrayList<>();
        }
        if (historyList.size() <= 0 || futureList.size() <= 0) {
            futureList = new ArrayList<>();
            historyList = prices;
        }
        if (historyList.size() > 0) {
            // The last history price anchors the start of the forecast curve in onDraw.
            lastPrice = ParseUtils.parseFloat(historyList.get(historyList.size() - 1).getPrice());
        }
        // requestLayout is needed because the width and maxPrice are only recomputed in onMeasure.
        requestLayout();
        invalidate();
    }

    /**
     * The width is (count - 1) * stepWidth + 2 * sidePadding. For example, with 5 prices,
     * stepWidth 96px and sidePadding 56px, the width is 4 * 96 + 112 = 496px. The height follows
     * the height spec.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (prices != null) {
            chartWidth = (prices.size() - 1) * stepWidth + 2 * sidePadding;
            // maxPrice is refreshed here, so onDraw depends on a measure pass having happened
            // after the data changed.
            updateMaxPrice(prices);
        }
        chartHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(chartWidth, chartHeight);
    }

    /**
     * Draws in order: history curve and fill, forecast curve and fill, the today marker line,
     * per-point markers and labels, the selection overlay, then the legend. Later steps paint over
     * earlier ones.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int measureHeight = getHeight();
        isFirstFuture = true;
        cursorX = DensityUtils.dip2px(getContext(), 28.0f);
        plotHeight = chartHeight - bottomPadding;
        int gridYDivider = plotHeight / 4;
        plotWidth = chartWidth - 2 * sidePadding;
        float priceVal;
        historyPoints.clear();
        futurePoints.clear();
        if (historyList.size() > 0) {
            for (PricedateBean pricedate : historyList) {
                priceVal = ParseUtils.parseFloat(pricedate.getPrice());
                // Maps a price to y as topPadding + (1 - price / (maxPrice * 1.5)) * plotHeight.
                // For example, with maxPrice 1000, plotHeight 200 and topPadding 10, a price of
                // 1000 lands at 10 + 0.333 * 200 ≈ 76 and a price of 0 lands at 210. The highest
                // price therefore sits a third of the way down, which leaves room for popups above
                // it.
                historyPoints.add(new Point(cursorX, (int) (topPadding + (1.0f - (priceVal / ((int) maxPrice * 1.5f))) * plotHeight)));
                cursorX += stepWidth;
            }
            // Each segment is a cubic whose two control points share the mid x of the segment and
            // take the y of their own end. This gives flat tangents at every data point and keeps
            // the curve between the two prices vertically.
            for (int i = 0; i < historyPoints.size() - 1; i++) {
                Point before = historyPoints.get(i);
                Point after = historyPoints.get(i + 1);
                int aveX = (before.x + after.x) / 2;
                Point bezier1Point = new Point();
                Point bezier2Point = new Point();
                bezier1Point.y = before.y;
                bezier1Point.x = aveX;
                bezier2Point.y = after.y;
                bezier2Point.x = aveX;
                if (i == 0) {
                    historyPath.moveTo(before.x, before.y);
                }
                historyPath.cubicTo(bezier1Point.x, bezier1Point.y, bezier2Point.x, bezier2Point.y, after.x, after.y);
            }
            // The fill region is the curve, then straight down to the view bottom at the last
            // point, across to the first x, and closed. cursorX - stepWidth is the last point
            // because the loop advanced cursorX once past it.
            fillPath.reset();
            fillPath.addPath(historyPath);
            fillPath.lineTo(cursorX - stepWidth, measureHeight);
            fillPath.lineTo(DensityUtils.dip2px(getContext(), 28.0f), measureHeight);
            fillPath.close();
            // Clipping to the fill region limits the rectangular gradient to the area under the
            // curve; save and restoreToCount undo the clip before later drawing.
            int saveCount = canvas.save();
            canvas.clipPath(fillPath);
            Drawable drawable;
            if (futureList.size() > 0) {
                drawable = getFillDrawable();
            } else {
                drawable = getFillFutreDrawable();
            }
            drawable.setBounds((int) fillStartX, topPadding, cursorX + plotWidth, plotHeight + topPadding);
            drawable.draw(canvas);
            canvas.restoreToCount(saveCount);
            // When a forecast follows, the history line uses futureLinePaint; when the history is
            // the only curve, it uses historyLinePaint.
            if (futureList.size() > 0) {
                canvas.drawPath(historyPath, futureLinePaint);
            } else {
                canvas.drawPath(historyPath, historyLinePaint);
            }
        }
        if (futureList.size() > 0) {
            Point futurePoint;
            for (PricedateBean pricedate : futureList) {
                priceVal = ParseUtils.parseFloat(pricedate.getPrice());
                // The first forecast point repeats the last history point at lastPrice, so the two
                // curves meet. If no history points moved cursorX, the forecast starts at the left
                // edge instead.
                if (isFirstFuture) {
                    if (cursorX == DensityUtils.dip2px(getContext(), 28.0f)) {
                        futureStartX = cursorX;
                    } else {
                        futureStartX = cursorX - stepWidth;
                    }
                    futureStartY = topPadding + (1.0f - (lastPrice / ((int) maxPrice * 1.5f))) * plotHeight;
                    futurePoint = new Point((int) futureStartX, (int) futureStartY);
                    futurePoints.add(futurePoint);
                    isFirstFuture = false;
                }
                futurePoint = new Point(cursorX, (int) (topPadding + (1.0f - (priceVal / ((int) maxPrice * 1.5f))) * plotHeight));
                futurePoints.add(futurePoint);
                cursorX += stepWidth;
            }
            for (int i = 0; i < futurePoints.size() - 1; i++) {
                Point currentPoint = futurePoints.get(i);
                Point nextPoint = futurePoints.get(i + 1);
                int aveX = (currentPoint.x + nextPoint.x) / 2;
                Point bezier1Point = new Point();
                Point bezier2Point = new Point();
                bezier1Point.y = currentPoint.y;
                bezier1Point.x = aveX;
                bezier2Point.y = nextPoint.y;
                bezier2Point.x = aveX;
                if (i == 0) {
                    futurePath.moveTo(currentPoint.x, currentPoint.y);
                }
                futurePath.cubicTo(bezier1Point.x, bezier1Point.y, bezier2Point.x, bezier2Point.y, nextPoint.x, nextPoint.y);
            }
            // Same clip-and-fill as for the history part, spanning from futureStartX to the last
            // forecast point.
            fillPath.reset();
            fillPath.addPath(futurePath);
            fillPath.lineTo(cursorX - stepWidth, measureHeight);
            fillPath.lineTo(futureStartX, measureHeight);
            fillPath.close();
            int saveCount = canvas.save();
            canvas.clipPath(fillPath);
            Drawable drawable = getFillFutreDrawable();
            drawable.setBounds((int) futureStartX, topPadding, cursorX + plotWidth, plotHeight + topPadding);
            drawable.draw(canvas);
            canvas.restoreToCount(saveCount);
            canvas.drawPath(futurePath, historyLinePaint);
        }

        // Vertical marker for the current price. It is drawn only when the last history entry's
        // date is the literal "今日价", and it is dashed when there is no forecast part.
        cursorX = DensityUtils.dip2px(getContext(), 28.0f);
        Paint todayLinePaint = new Paint();
        todayLinePaint.setColor(Color.parseColor("#58ABFF"));
        todayLinePaint.setStrokeWidth(DensityUtils.dip2px(getContext(), 1.0f));
        todayLinePaint.setStyle(Paint.Style.STROKE);
        if (CollectionUtils.isEmpty(futureList)) {
            todayLinePaint.setColor(Color.parseColor("#1188ff"));
            todayLinePaint.setStrokeWidth(DensityUtils.dip2px(getContext(), 1.0f));
            todayLinePaint.setPathEffect(new DashPathEffect(new float[]{DensityUtils.dip2px(getContext(), 4.0f), DensityUtils.dip2px(getContext(), 4.0f)}, 0.0f));
        }
        todayLinePaint.setAntiAlias(true);
        for (int i = 0; i < historyList.size(); i++) {
            if (i == historyList.size() - 1 && historyList.get(i).getDate().equals("今日价")) {
                priceVal = ParseUtils.parseFloat(historyList.get(i).getPrice());
                Path path = new Path();
                // The line runs from just above the date row up to the y of that price, at x =
                // 28dp + i * stepWidth.
                path.moveTo(cursorX + stepWidth * i, plotHeight + bottomTextGap - DensityUtils.dip2px(getContext(), 5.0f));
                path.lineTo(cursorX + stepWidth * i, topPadding + (1.0f - (priceVal / ((int) maxPrice * 1.5f))) * plotHeight);
                canvas.drawPath(path, todayLinePaint);
            }
        }
        // Third left-to-right sweep: markers, text and one Bubble per non-null price. Because null
        // entries don't advance cursorX, later points shift left when nulls are present.
        cursorX = DensityUtils.dip2px(getContext(), 28.0f);
        bubbles.clear();
        for (int i = 0; i < prices.size(); i++) {
            PricedateBean pricedate = prices.get(i);
            if (pricedate != null) {
                String label = pricedate.getDate();
                // The price is parsed as an int for display, so its text and y use the
                // whole-number value.
                int val = ParseUtils.parseInt(pricedate.getPrice());
                Rect valueBox = new Rect();
                String val_str = String.valueOf(val);
                valueTextPaint.getTextBounds(val_str, 0, val_str.length(), valueBox);
                int valWidth = valueBox.width();
                float currencyWidth = currencyTextPaint.measureText("¥");
                // The entry labelled "今日价" gets a larger halo disc, a popup with its price, and a
                // bottom label of "出发日" when there is no forecast, otherwise "今日价".
                if (label.equals("今日价")) {
                    circlePaint.setColor(Color.parseColor("#94c3fd"));
                    whitePaint.setColor(Color.parseColor("#1188ff"));
                    whitePaint.setStrokeWidth(DensityUtils.dip2px(getContext(), 2.0f));
                    canvas.drawCircle(cursorX, topPadding + (1.0f - ((float) val / ((int) maxPrice * 1.5f))) * plotHeight, DensityUtils.dip2px(getContext(), 5.0f), circlePaint);
                    String dateStr = "";
                    if (futureList.size() == 0) {
                        dateStr = "出发日";
                    } else {
                        dateStr = "今日价";
                    }
                    // The popup is built by inflating a layout, measuring it unconstrained, laying
                    // it out at its own size and reading its drawing cache as a Bitmap. The bitmap
                    // is centred on the point and raised 8dp above it.
                    View layout = LayoutInflater.from(getContext()).inflate(R.layout.activity_ticketcalendar_chartpop, null);

                    TextView nowPriceView = (TextView) ViewUtil.findView(layout, R.id.nowPriceTextView);
                    nowPriceView.setText(val_str);
                    TextView ticketPriceView = (TextView) ViewUtil.findView(layout, R.id.ticketPriceTextView);
                    ticketPriceView.setText(" ¥");
                    layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
                    int layoutWidth = layout.getMeasuredWidth();
                    int layoutHeight = layout.getMeasuredHeight();
                    layout.setDrawingCacheEnabled(true);
                    Bitmap bmp = layout.getDrawingCache();
                    canvas.drawBitmap(bmp, cursorX - layoutWidth / 2 - DensityUtils.dip2px(getContext(), 2.0f), topPadding + (1.0f - (float) val / ((int) maxPrice * 1.5f)) * plotHeight - layoutHeight - DensityUtils.dip2px(getContext(), 8.0f), null);

                    canvas.drawCircle(cursorX, topPadding + (1.0f - ((float) val / ((int) maxPrice * 1.5f))) * plotHeight, DensityUtils.dip2px(getContext(), 2.2f), whitePaint);
                    dateTextPaint.setColor(Color.parseColor("#1188ff"));
                    canvas.drawText(dateStr, cursorX + textXOffset, chartHeight - bottomTextGap, dateTextPaint);
                    Bubble bubble = new Bubble();
                    bubble.centerX = cursorX;
                    bubble.centerY = topPadding + (1.0f - ((float) val / ((int) maxPrice * 1.5f))) * plotHeight;
                    bubble.valueText = val_str;
                    bubble.label = dateStr;
                    bubble.bottomY = chartHeight - bottomTextGap;
                    bubble.selected = pricedate.isDrawBubble();
                    bubbles.add(bubble);
                } else {
                    // Paint colours are set again for every point because the Paint objects are
                    // shared and keep whatever the previous point or frame left behind. With a
                    // forecast part, dates for which TicketHelper.isDateBeforeToday is true get
                    // muted colours.
                    whitePaint.setStrokeWidth(DensityUtils.dip2px(getContext(), 3.0f));
                    whitePaint.setColor(Color.WHITE);
                    if (futureList.size() > 0) {
                        if (TicketHelper.isDateBeforeToday(label)) {
                            valueTextPaint.setColor(Color.parseColor("#CCCCCC"));
                            currencyTextPaint.setColor(Color.parseColor("#CCCCCC"));
                            dateTextPaint.setColor(Color.parseColor("#CCCCCC"));
                            circlePaint.setColor(Color.parseColor("#D1D1D1"));
                        } else {
                            valueTextPaint.setColor(Color.parseColor("#444444"));
                            currencyTextPaint.setColor(Color.parseColor("#444444"));
                            dateTextPaint.setColor(Color.parseColor("#444444"));
                            circlePaint.setColor(Color.parseColor("#1188FF"));
                        }
                    } else {
                        valueTextPaint.setColor(Color.parseColor("#CCCCCC"));
                        currencyTextPaint.setColor(Color.parseColor("#CCCCCC"));
                        dateTextPaint.setColor(Color.parseColor("#CCCCCC"));
                        circlePaint.setColor(Color.parseColor("#1188FF"));
                    }

                    String dateStr = DateUtils.formatSlashMonthDay(label);
                    // The final price always gets a popup and the "出发日" label drawn with
                    // departLabelPaint, instead of its formatted date.
                    if (i == prices.size() - 1) {
                        canvas.drawCircle(cursorX, topPadding + (1.0f - ((float) val / ((int) maxPrice * 1.5f))) * plotHeight, outerRadius, circlePaint);
                        canvas.drawCircle(cursorX, topPadding + (1.0f - ((float) val / ((int) maxPrice * 1.5f))) * plotHeight, innerRadius, whitePaint);

                        View layout = LayoutInflater.from(getContext()).inflate(R.layout.activity_ticketcalendar_chartpop, null);

                        TextView nowPriceView = (TextView) ViewUtil.findView(layout, R.id.nowPriceTextView);
                        nowPriceView.setText(val_str);
                        TextView ticketPriceView = (TextView) ViewUtil.findView(layout, R.id.ticketPriceTextView);
                        ticketPriceView.setText(" ¥");
                        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
                        int layoutWidth = layout.getMeasuredWidth();
                        int layoutHeight = layout.getMeasuredHeight();
                        layout.setDrawingCacheEnabled(true);
                        Bitmap bmp = layout.getDrawingCache();
                        canvas.drawBitmap(bmp, cursorX - layoutWidth / 2 - DensityUtils.dip2px(getContext(), 2.0f), topPadding + (1.0f - (float) val / ((int) maxPrice * 1.5f)) * plotHeight - layoutHeight - DensityUtils.dip2px(getContext(), 8.0f), null);

                        canvas.drawText("出发日", cursorX + textXOffset, chartHeight - bottomTextGap, departLabelPaint);
                        Bubble bubble = new Bubble();
                        bubble.centerX = cursorX;
                        bubble.centerY = topPadding + (1.0f - ((float) val / ((int) maxPrice * 1.5f))) * plotHeight;
                        bubble.valueText = val_str;
                        bubble.label = dateStr;
                        bubble.bottomY = chartHeight - bottomTextGap;
                        bubble.selected = pricedate.isDrawBubble();
                        bubbles.add(bubble);
                    } else {
                        // Price text is drawn only when getShow() is 1. Both texts sit valueGap +
                        // 8dp above the point.
                        if (pricedate.getShow() == 1) {
                            canvas.drawText(val_str, cursorX + labelXOffset, topPadding + (1.0f - ((float) val / ((int) maxPrice * 1.5f))) * plotHeight - valueGap - DensityUtils.dip2px(getContext(), 8.0f), valueTextPaint);
                            // The currency sign is placed just left of the centred price text, at
                            // x - valWidth / 2 - currencyWidth / 2 - 1dp. For example, with
                            // valWidth 30 and currencyWidth 8, its centre is 19px plus 1dp left of
                            // the point. This relies on initPaints setting centre alignment.
                            canvas.drawText("¥", cursorX + labelXOffset - valWidth / 2 - currencyWidth / 2 - DensityUtils.dip2px(getContext(), 1.0f), topPadding + (1.0f - ((float) val / ((int) maxPrice * 1.5f))) * plotHeight - valueGap - DensityUtils.dip2px(getContext(), 8.0f), currencyTextPaint);
                        }
                        canvas.drawCircle(cursorX, topPadding + (1.0f - ((float) val / ((int) maxPrice * 1.5f))) * plotHeight, outerRadius, circlePaint);
                        canvas.drawCircle(cursorX, topPadding + (1.0f - ((float) val / ((int) maxPrice * 1.5f))) * plotHeight, innerRadius, whitePaint);
                        canvas.drawText(dateStr, cursorX + textXOffset, chartHeight - bottomTextGap, dateTextPaint);

                        Bubble bubble = new Bubble();
                        bubble.centerX = cursorX;
                        bubble.centerY = topPadding + (1.0f - ((float) val / ((int) maxPrice * 1.5f))) * plotHeight;
                        bubble.valueText = val_str;
                        bubble.label = dateStr;
                        bubble.bottomY = chartHeight - bottomTextGap;
                        bubble.selected = pricedate.isDrawBubble();
                        bubbles.add(bubble);
                    }
                }
                cursorX += stepWidth;
            }
        }

        // Selection overlay. It redraws the marker and a dashed line that runs from the top of the
        // date text up to just below the marker (2.5dp, the outer radius).
        if (!CollectionUtils.isEmpty(bubbles)) {
            for (int i = 0; i < bubbles.size(); i++) {
                Bubble bubble = bubbles.get(i);

                if (bubble != null && bubble.selected) {
                    dateTextPaint.setColor(Color.parseColor("#1188ff"));
                    circlePaint.setColor(Color.parseColor("#1188FF"));

                    canvas.drawCircle(bubble.centerX, bubble.centerY, outerRadius, circlePaint);
                    canvas.drawCircle(bubble.centerX, bubble.centerY, innerRadius, whitePaint);


                    todayLinePaint.setColor(Color.parseColor("#1188ff"));
                    todayLinePaint.setStrokeWidth(DensityUtils.dip2px(getContext(), 1.0f));
                    todayLinePaint.setPathEffect(new DashPathEffect(new float[]{DensityUtils.dip2px(getContext(), 4.0f), DensityUtils.dip2px(getContext(), 4.0f)}, 0.0f));

                    Rect dateRect = new Rect();
                    dateTextPaint.getTextBounds(bubble.label, 0, bubble.label.length(), dateRect);

                    Path bubblePath = new Path();
                    bubblePath.moveTo(bubble.centerX, bubble.bottomY - dateRect.height());
                    bubblePath.lineTo(bubble.centerX, bubble.centerY + DensityUtils.dip2px(getContext(), 2.5f));
                    canvas.drawPath(bubblePath, todayLinePaint);

                    // The last bubble gets no extra label or popup, because the final price
                    // already received a popup and the departure label in the sweep above. This
                    // holds when no price entry is null.
                    if (i != bubbles.size() - 1) {
                        canvas.drawText(bubble.label, bubble.centerX, bubble.bottomY, dateTextPaint);

                        View layout = LayoutInflater.from(getContext()).inflate(R.layout.activity_ticketcalendar_chartpop, null);

                        TextView nowPriceView = (TextView) ViewUtil.findView(layout, R.id.nowPriceTextView);
                        nowPriceView.setText(bubble.valueText);
                        TextView ticketPriceView = (TextView) ViewUtil.findView(layout, R.id.ticketPriceTextView);
                        ticketPriceView.setText(" ¥");
                        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
                        int layoutWidth = layout.getMeasuredWidth();
                        int layoutHeight = layout.getMeasuredHeight();
                        layout.setDrawingCacheEnabled(true);
                        Bitmap bmp = layout.getDrawingCache();
                        // Here the popup sits 4dp above the point, not 8dp as in the main sweep.
                        canvas.drawBitmap(bmp, bubble.centerX - layoutWidth / 2 - DensityUtils.dip2px(getContext(), 2.0f), bubble.centerY - layoutHeight - DensityUtils.dip2px(getContext(), 4.0f), null);
                    }
                }

            }
        }

        //历史／预测区域标签
        if (historyList.size() > 1 && futureList.size() > 0) {
            // History and forecast labels are centred over their spans and raised legendOffset
            // above the date row. For example, with 28dp = 56px, stepWidth 96, 4 history points
            // and 3 forecast points, they sit at x = 56 + 144 = 200 and x = 56 + 288 + 144 = 488.
            cursorX = DensityUtils.dip2px(getContext(), 28.0f);
            String label = "历史";
            canvas.drawText(label, cursorX + (historyList.size() - 1) * stepWidth / 2, chartHeight - bottomTextGap - legendOffset, historyLabelPaint);
            label = "预测";
            canvas.drawText(label, cursorX + (historyList.size() - 1) * stepWidth + stepWidth * futureList.size() / 2, chartHeight - bottomTextGap - legendOffset, forecastLabelPaint);
        }
        // Without these resets, the next frame's cubicTo calls would append to this frame's
        // curves.
        historyPath.reset();
        futurePath.reset();
    }

    /**
     * Tap target for one plotted point, holding its position, display texts and selection state
     * for the overlay.
     */
    class Bubble {
        float centerX;
        float centerY;
        int bottomY;
        String label;
        String valueText;
        boolean selected;

        /**
         * The hit area is a full-height column stepWidth wide, centred on the point, so a tap
         * anywhere above or below a point selects it.
         */
        public boolean hitTest(float x, float y) {
            RectF rectF = new RectF();
            rectF.left = centerX - stepWidth / 2;
            rectF.top = 0;
            rectF.right = centerX + stepWidth / 2;
            rectF.bottom = chartHeight;

            return rectF.contains(x, y);

        }

    }

    /**
     * Scans every entry for the largest parsed price, starting from 0, and counts the entries into
     * pointCount.
     */
    private void updateMaxPrice(List<PricedateBean> prices) {
        maxPrice = 0;
        pointCount = 0;
        for (int i = 0; i < prices.size(); i++) {
            if (ParseUtils.parseFloat(prices.get(i).getPrice()) > maxPrice) {
                maxPrice = ParseUtils.parseFloat(prices.get(i).getPrice());
            }
            pointCount++;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }


    public LineChartView(Context context) {
        this(context, null);
        DensityUtils.dip2px(getContext(), 2.0f);
    }

    /**
     * Sets colours, styles, text sizes, centre alignment and anti-aliasing on the shared paints,
     * then redraws. Neither constructor calls it, so until it runs the paints keep Paint defaults,
     * including left-aligned text.
     */
    public void initPaints() {

        whitePaint.setColor(Color.WHITE);
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setStrokeWidth(DensityUtils.dip2px(getContext(), 3.0f));
        whitePaint.setAntiAlias(true);

        strokePaint.setColor(Color.parseColor("#1188ff"));
        strokePaint.setStrokeWidth(DensityUtils.dip2px(getContext(), 2.0f));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);

        circlePaint.setColor(Color.WHITE);
        whitePaint.setStrokeWidth(DensityUtils.dip2px(getContext(), 3.0f));
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);

        historyLinePaint.setColor(Color.parseColor("#56A9FD"));
        historyLinePaint.setStyle(Paint.Style.STROKE);
        historyLinePaint.setStrokeWidth(DensityUtils.dip2px(getContext(), 1.5f));
        historyLinePaint.setAntiAlias(true);

        futureLinePaint.setColor(Color.parseColor("#D1D1D1"));
        futureLinePaint.setStyle(Paint.Style.STROKE);
        futureLinePaint.setStrokeWidth(DensityUtils.dip2px(getContext(), 1.5f));
        futureLinePaint.setAntiAlias(true);

        dateTextPaint.setColor(Color.parseColor("#999999"));
        dateTextPaint.setTextSize((float) DensityUtils.dip2px(getContext(), 10.0f));
        dateTextPaint.setTextAlign(Paint.Align.CENTER);
        dateTextPaint.setAntiAlias(true);

        // departLabelPaint keeps a fixed colour and is used only for the final point's "出发日"
        // label.
        departLabelPaint.setColor(Color.parseColor("#1188ff"));
        departLabelPaint.setTextSize((float) DensityUtils.dip2px(getContext(), 10.0f));
        departLabelPaint.setTextAlign(Paint.Align.CENTER);
        departLabelPaint.setAntiAlias(true);

        valueTextPaint.setColor(Color.parseColor("#999999"));
        valueTextPaint.setTextSize((float) DensityUtils.dip2px(getContext(), 12.0f));
        valueTextPaint.setTextAlign(Paint.Align.CENTER);
        valueTextPaint.setAntiAlias(true);

        currencyTextPaint.setColor(Color.parseColor("#999999"));
        currencyTextPaint.setTextSize((float) DensityUtils.dip2px(getContext(), 8.0f));
        currencyTextPaint.setTextAlign(Paint.Align.CENTER);
        currencyTextPaint.setAntiAlias(true);

        // Paints for the legend labels drawn over the history and forecast spans.
        historyLabelPaint.setColor(Color.parseColor("#C6C6C6"));
        historyLabelPaint.setTextSize((float) DensityUtils.dip2px(getContext(), 11.0f));
        historyLabelPaint.setTextAlign(Paint.Align.CENTER);
        historyLabelPaint.setAntiAlias(true);

        forecastLabelPaint.setColor(Color.parseColor("#3C76DE"));
        forecastLabelPaint.setTextSize((float) DensityUtils.dip2px(getContext(), 11.0f));
        forecastLabelPaint.setTextAlign(Paint.Align.CENTER);
        forecastLabelPaint.setAntiAlias(true);

        invalidate();
    }
}
