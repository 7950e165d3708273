/*
 * Draws a horizontally laid-out price chart with one slot per entry: lines and gradient fills for
 * a history series and a forecast series, dots with price and date labels, and a marker for a
 * "今天买" entry. onMeasure sizes the width from the entry count in allPrices and records the highest
 * price. onDraw uses that price to map each price to a y coordinate with topPadding + (1 - price /
 * (maxPrice * 1.5)) * plotHeight. onDraw walks history and then forecast with a shared cursorX, so
 * the forecast line continues from the last history slot. The dot-and-label pass over allPrices
 * restarts at the left edge, so its dots match the lines only when allPrices holds the history
 * entries followed by the forecast entries.
 */
package com.selvavik.control.hpg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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

public class HpgChartView extends View {

    /**
     * X position in pixels of the slot being drawn; onDraw resets it to 28dp before each pass and
     * adds itemSpacing per entry.
     */
    private int cursorX = DensityUtils.dpToPx(getContext(), 28);
    private int contentWidth;
    private int contentHeight;
    /**
     * Largest parsed price, set in onMeasure; its integer part times 1.5 maps to the top of the
     * plot, so the highest point sits a third of plotHeight below topPadding.
     */
    private float maxPrice;
    private int priceCount;
    private int plotHeight;
    private int plotWidth;

    private int legendOffsetY = DensityUtils.dpToPx(getContext(), 34);
    private int topPadding = DensityUtils.dpToPx(getContext(), 5);
    private int bottomPadding = DensityUtils.dpToPx(getContext(), 30);
    private int sidePadding = DensityUtils.dpToPx(getContext(), 28);
    private int priceTextOffsetX = DensityUtils.dpToPx(getContext(), 0);
    private int dateTextOffsetX = DensityUtils.dpToPx(getContext(), 0);
    private int priceTextOffsetY = DensityUtils.dpToPx(getContext(), 5);
    private int dateBaselineOffset = DensityUtils.dpToPx(getContext(), 10);
    /**
     * Horizontal gap between neighbouring slots; onMeasure also builds the view width from it.
     */
    private int itemSpacing = DensityUtils.dpToPx(getContext(), 48);
    private float pointRadius = DensityUtils.dpToPx(getContext(), 2.5f);
    private float innerPointRadius = DensityUtils.dpToPx(getContext(), 1.2f);

    private Paint dotStrokePaint;
    private Paint pastLinePaint;
    private Paint futureLinePaint;
    private Paint dateTextPaint;
    private Paint priceTextPaint;
    private Paint dotFillPaint;
    private Paint currencyPaint;
    private Paint forecastLabelPaint;
    private Paint historyLabelPaint;

    private Path pastPath;
    private Path futurePath;
    private Path clipPath;

    /**
     * First point of the history path; pastStartX is also the left edge of the history fill.
     */
    private float pastStartX;
    private float pastStartY;
    private float futureStartX;
    private float futureStartY;
    /**
     * Price the forecast line starts from: the last history price, or the first forecast price
     * when no history was drawn.
     */
    private float futureStartPrice;
    private boolean isFirstPastPoint;
    private boolean isFirstFuturePoint;

    /**
     * allPrices drives the width, the max price and the dots and labels; the other two lists drive
     * the lines and fills.
     */
    private List<PricedateBean> allPrices;
    private List<PricedateBean> historyPrices;
    private List<PricedateBean> forecastPrices;

    /**
     * Of the paints created here, only the two line paints get a style (stroke).
     */
    public HpgChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        DensityUtils.dpToPx(getContext(), 2);
        new Paint();
        new Paint();
        dotStrokePaint = new Paint();
        new Paint();
        pastLinePaint = new Paint();
        futureLinePaint = new Paint();
        pastLinePaint.setStyle(Paint.Style.STROKE);
        futureLinePaint.setStyle(Paint.Style.STROKE);
        dateTextPaint = new Paint();
        priceTextPaint = new Paint();
        dotFillPaint = new Paint();
        new Paint();
        currencyPaint = new Paint();
        forecastLabelPaint = new Paint();
        historyLabelPaint = new Paint();
        pastPath = new Path();
        futurePath = new Path();
        clipPath = new Path();
        allPrices = new ArrayList<>();
        historyPrices = new ArrayList<>();
        forecastPrices = new ArrayList<>();
    }

    /**
     * One pass keeps the largest parsed price and counts the entries; an empty list leaves
     * maxPrice at 0.
     */
    private void computeMaxPrice(List<PricedateBean> list) {
        maxPrice = 0;
        priceCount = 0;
        for (int i = 0; i < list.size(); i++) {
            if (ParseUtils.parseFloat(list.get(i).getPrice()) > maxPrice) {
                maxPrice = ParseUtils.parseFloat(list.get(i).getPrice());
            }
            priceCount++;
        }
    }

    /**
     * Gradient under the history line when a forecast follows it.
     */
    private Drawable getFillDrawable() {
        return getResources().getDrawable(R.drawable.hpg_chart_gradient_blue);
    }

    /**
     * Lighter gradient, used under the forecast line and under the history line when there is no
     * forecast.
     */
    private Drawable getFillFutreDrawable() {
        return getResources().getDrawable(R.drawable.hpg_chart_gradient_blue_light);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Full view height, used as the bottom edge of both fill areas.
        int height = getHeight();
        isFirstPastPoint = true;
        isFirstFuturePoint = true;
        cursorX = DensityUtils.dpToPx(getContext(), 28);
        // Example: contentHeight 400px and bottomPadding 90px give plotHeight 310px.
        plotHeight = contentHeight - bottomPadding;
        int segmentHeight = plotHeight / 4;
        plotWidth = contentWidth - sidePadding * 2;
        if (historyPrices.size() > 0) {
            for (PricedateBean p : historyPrices) {
                float price = ParseUtils.parseFloat(p.getPrice());

                if (isFirstPastPoint) {
                    pastStartX = cursorX;
                    // Example: maxPrice 200, price 100, plotHeight 300px, topPadding 15px gives 15
                    // + (1 - 100/300) * 300 = 215px.
                    pastStartY = topPadding + (1 - price / ((int) maxPrice * 1.5f)) * plotHeight;
                    pastPath.moveTo(pastStartX, pastStartY);
                    isFirstPastPoint = false;
                }

                // The first entry reaches this too, adding a zero-length segment at the start
                // point.
                pastPath.lineTo(cursorX, topPadding + (1 - price / ((int) maxPrice * 1.5f)) * plotHeight);
                // Overwritten each entry, so after the loop it holds the last history price.
                futureStartPrice = price;
                cursorX += itemSpacing;
            }

            clipPath.reset();
            clipPath.addPath(pastPath);
            // cursorX has moved one slot past the last entry, so cursorX - itemSpacing is the last
            // history x; dropping to the view bottom and back to the 28dp start encloses the area
            // under the line.
            clipPath.lineTo(cursorX - itemSpacing, height);
            clipPath.lineTo(DensityUtils.dpToPx(getContext(), 28), height);

            clipPath.close();

            int saveCount = canvas.save();
            // The clip limits the rectangular gradient to the area under the curve.
            canvas.clipPath(clipPath);

            Drawable fillDrawable = forecastPrices.size() > 0 ? getFillDrawable() : getFillFutreDrawable();
            // The right edge reaches plotWidth past the cursor; the clip trims the excess.
            fillDrawable.setBounds((int) pastStartX, topPadding, cursorX + plotWidth, topPadding + plotHeight);
            fillDrawable.draw(canvas);

            canvas.restoreToCount(saveCount);

            // With a forecast present, the history line uses futureLinePaint; otherwise it uses
            // pastLinePaint.
            if (forecastPrices.size() > 0) {
                canvas.drawPath(pastPath, futureLinePaint);
            } else {
                canvas.drawPath(pastPath, pastLinePaint);
            }
        }
        if (forecastPrices.size() > 0) {
            for (PricedateBean p : forecastPrices) {
                float price = ParseUtils.parseFloat(p.getPrice());

                if (isFirstFuturePoint) {
                    // A cursor still at the 28dp start means no history was drawn, so the forecast
                    // starts at its own first entry. Otherwise it starts one slot back at the last
                    // history point and price, so the two lines join.
                    if (cursorX == DensityUtils.dpToPx(getContext(), 28)) {
                        futureStartX = cursorX;
                        futureStartPrice = price;
                    } else {
                        futureStartX = cursorX - itemSpacing;
                    }

                    futureStartY = topPadding + (1 - futureStartPrice / ((int) maxPrice * 1.5f)) * plotHeight;

                    futurePath.moveTo(futureStartX, futureStartY);
                    isFirstFuturePoint = false;
                }

                // When history exists, the first forecast entry lands one slot right of the join
                // point.
                futurePath.lineTo(cursorX, topPadding + (1 - price / ((int) maxPrice * 1.5f)) * plotHeight);

                cursorX += itemSpacing;
            }

            clipPath.reset();
            clipPath.addPath(futurePath);

            clipPath.lineTo(cursorX - itemSpacing, height);
            // Closing back to futureStartX keeps the forecast fill from covering the history area.
            clipPath.lineTo(futureStartX, height);
            clipPath.close();

            int saveCount = canvas.save();
            canvas.clipPath(clipPath);

            Drawable fillDrawable = getFillFutreDrawable();
            fillDrawable.setBounds((int) futureStartX, topPadding, cursorX + plotWidth, topPadding + plotHeight);
            fillDrawable.draw(canvas);

            canvas.restoreToCount(saveCount);

            // The forecast line is stroked with pastLinePaint.
            canvas.drawPath(futurePath, pastLinePaint);
        }


        cursorX = DensityUtils.dpToPx(getContext(), 28);

        // Vertical line at the last history point when it is 今天买 (buy today); dashed when there is no forecast
        Paint dashedLinePaint = new Paint();
        // Solid light blue line when a forecast exists.
        dashedLinePaint.setColor(Color.parseColor("#58ABFF"));
        dashedLinePaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 1));
        dashedLinePaint.setStyle(Paint.Style.STROKE);

        // Without a forecast the line is darker and dashed, 4dp on and 4dp off.
        if (CollectionUtils.isEmpty(forecastPrices)) {
            dashedLinePaint.setColor(Color.parseColor("#1188ff"));
            dashedLinePaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 1));
            PathEffect pathEffect = new DashPathEffect(new float[]{DensityUtils.dpToPx(getContext(), 4), DensityUtils.dpToPx(getContext(), 4)}, 0);
            dashedLinePaint.setPathEffect(pathEffect);
        }

        dashedLinePaint.setAntiAlias(true);


        for (int i = 0; i < historyPrices.size(); i++) {
            // Drawn only for the last history entry, and only when its date string is exactly
            // "今天买".
            if (i == historyPrices.size() - 1 && historyPrices.get(i).getDate().equals("今天买")) {
                float price = ParseUtils.parseFloat(historyPrices.get(i).getPrice());
                Path dashedPath = new Path();
                // Its x matches history slot i; it runs from 5dp above plotHeight +
                // dateBaselineOffset up to the point's height.
                dashedPath.moveTo(cursorX + itemSpacing * i, plotHeight + dateBaselineOffset - DensityUtils.dpToPx(getContext(), 5));
                dashedPath.lineTo(cursorX + itemSpacing * i, topPadding + (1 - price / ((int) maxPrice * 1.5f)) * plotHeight);
                canvas.drawPath(dashedPath, dashedLinePaint);
            }
        }
        cursorX = DensityUtils.dpToPx(getContext(), 28);
        // Restarts at the left edge; each entry in allPrices gets one dot and its labels.
        for (PricedateBean p : allPrices) {
            String date = p.getDate();
            // Parsed as an int here, so the dot height and price label use this integer value.
            int price = ParseUtils.parseInt(p.getPrice());
            Rect priceBounds = new Rect();
            String priceText = String.valueOf(price);
            priceTextPaint.getTextBounds(priceText, 0, priceText.length(), priceBounds);
            int priceTextWidth = priceBounds.width();
            // Width of the currency symbol, used to place it left of the price text.
            float currencyWidth = currencyPaint.measureText("¥");

            if (date.equals("今天买")) {
                dotFillPaint.setColor(Color.parseColor("#94c3fd"));
                dotStrokePaint.setColor(Color.parseColor("#1188ff"));
                dotStrokePaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 2));
                // Larger 5dp filled dot marks the "今天买" entry; a smaller stroked dot goes on top
                // below.
                canvas.drawCircle(cursorX, topPadding + (1 - price / ((int) maxPrice * 1.5f)) * plotHeight, DensityUtils.dpToPx(getContext(), 5), dotFillPaint);

                // A price bubble layout is inflated on every draw and rendered into the canvas as
                // a bitmap.
                View v = LayoutInflater.from(getContext()).inflate(R.layout.custom_price_view, null);
                TextView numText = (TextView) ViewUtil.findView(v, R.id.font_view);
                numText.setText(priceText);
                TextView cnyText = (TextView) ViewUtil.findView(v, R.id.font_view_cny);
                cnyText.setText(" ¥");
                // Unspecified specs let the layout take its content size; layout must run before
                // the drawing cache can hold its pixels.
                v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
                int w = v.getMeasuredWidth();
                int h = v.getMeasuredHeight();
                v.setDrawingCacheEnabled(true);
                // Centred on the point, 2dp further left, with its bottom edge 8dp above the
                // point.
                canvas.drawBitmap(v.getDrawingCache(), cursorX - w / 2- DensityUtils.dpToPx(getContext(), 2),
                        topPadding + (1 - price / ((int) maxPrice * 1.5f)) * plotHeight - h - DensityUtils.dpToPx(getContext(), 8), null);

                canvas.drawCircle(cursorX, topPadding + (1 - price / ((int) maxPrice * 1.5f)) * plotHeight, DensityUtils.dpToPx(getContext(), 2.2f), dotStrokePaint);
                dateTextPaint.setColor(Color.parseColor("#1188ff"));
                canvas.drawText("今天买", cursorX + dateTextOffsetX, contentHeight - dateBaselineOffset, dateTextPaint);
            } else {
                // Other entries get a white 3dp ring over the filled dot.
                dotStrokePaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 3));
                dotStrokePaint.setColor(Color.WHITE);
                if (forecastPrices.size() > 0) {
                    // With a forecast, dates before today are greyed; today and later get dark
                    // text and a blue dot.
                    if (TicketHelper.isDateBeforeToday(date)) {
                        priceTextPaint.setColor(Color.parseColor("#CCCCCC"));
                        currencyPaint.setColor(Color.parseColor("#CCCCCC"));
                        dateTextPaint.setColor(Color.parseColor("#CCCCCC"));
                        dotFillPaint.setColor(Color.parseColor("#D1D1D1"));

                    } else {
                        priceTextPaint.setColor(Color.parseColor("#444444"));
                        currencyPaint.setColor(Color.parseColor("#444444"));
                        dateTextPaint.setColor(Color.parseColor("#444444"));
                        dotFillPaint.setColor(Color.parseColor("#1188FF"));
                    }
                } else {
                    // Without a forecast, labels are grey and dots stay blue.
                    priceTextPaint.setColor(Color.parseColor("#CCCCCC"));
                    currencyPaint.setColor(Color.parseColor("#CCCCCC"));
                    dateTextPaint.setColor(Color.parseColor("#CCCCCC"));
                    dotFillPaint.setColor(Color.parseColor("#1188FF"));
                }
                canvas.drawCircle(cursorX, topPadding + (1 - price / ((int) maxPrice * 1.5f)) * plotHeight, pointRadius, dotFillPaint);

                String formattedDate = DateUtils.formatSlashMonthDay(date);

                // Drawn after the outer filled dot so the white ring sits on top.
                canvas.drawCircle(cursorX, topPadding + (1 - price / ((int) maxPrice * 1.5f)) * plotHeight, innerPointRadius, dotStrokePaint);
                canvas.drawText(priceText, cursorX + priceTextOffsetX,
                        topPadding + (1 - price / ((int) maxPrice * 1.5f)) * plotHeight - priceTextOffsetY - DensityUtils.dpToPx(getContext(), 8), priceTextPaint);
                // Example: a 20px-wide price, an 8px symbol and 1dp = 3px place the symbol 10 + 4
                // + 3 = 17px left of the price x.
                canvas.drawText("¥", cursorX + priceTextOffsetX - priceTextWidth / 2 - currencyWidth / 2 - DensityUtils.dpToPx(getContext(), 1),
                        topPadding + (1 - price / ((int) maxPrice * 1.5f)) * plotHeight - priceTextOffsetY - DensityUtils.dpToPx(getContext(), 8), currencyPaint);
                canvas.drawText(formattedDate, cursorX + dateTextOffsetX, contentHeight - dateBaselineOffset, dateTextPaint);
            }

            cursorX += itemSpacing;
        }


        // The two legends appear only with at least two history entries and at least one forecast
        // entry.
        if (historyPrices.size() > 1 && forecastPrices.size() > 0) {
            cursorX = DensityUtils.dpToPx(getContext(), 28);
            // Midpoint between the first and last history slots; with 3 history entries and 48dp
            // spacing it is 48dp right of the start.
            int historyMid = cursorX + (historyPrices.size() - 1) * itemSpacing / 2;
            canvas.drawText("历史", historyMid, contentHeight - dateBaselineOffset - legendOffsetY, historyLabelPaint);
            // Starts at the last history slot, then moves half the forecast span to the right.
            int forecastMid = cursorX + (historyPrices.size() - 1) * itemSpacing + forecastPrices.size() * itemSpacing / 2;
            canvas.drawText("预测", forecastMid, contentHeight - dateBaselineOffset - legendOffsetY, forecastLabelPaint);
        }

        // The paths are cleared so the next draw does not append to this one.
        pastPath.reset();
        futurePath.reset();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size from super is replaced below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (allPrices != null) {
            // Example: 5 entries with 48dp spacing and 28dp side padding give 4 * 48 + 56 = 248dp
            // of width.
            contentWidth = (allPrices.size() - 1) * itemSpacing + sidePadding * 2;
            computeMaxPrice(allPrices);
        }

        // Height comes from the parent's spec; onDraw derives plotHeight from it.
        contentHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        setMeasuredDimension(contentWidth, contentHeight);
    }


}
