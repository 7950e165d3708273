/*
 * Plots one price per hour as a smoothed curve over a five-row price grid. setDataTotal parses the
 * HoursData list into descending tick values, hour labels and prices, then asks for a new layout
 * and redraw. onMeasure widens the view past the screen when the points need it, and onDraw turns
 * each price into a point using the maxPrice and minPrice that computeYTicks stored. Drawing order
 * is the fill under the curve, the curve, tick labels, dashed grid, hour labels, then a marker
 * with a price bubble on the last point. Measuring and drawing both read the lists filled by
 * setDataTotal, so it has to be called first.
 */
package com.selvavik.control.ticket;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.ViewUtil;
import com.selvavik.httpdata.hpg.HoursData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.selvavik.hltmc.R;

public class HoursChartView extends View {

    /**
     * 画折线与折点
     */
    private Paint circlePaint;
    private Paint linePaint;
    private Paint gridPaint;
    private Paint fillCirclePaint;
    /**
     * 画文字
     */
    private Paint textPaint;
    private Paint axisTextPaint;
    //曲线
    private Path curvePath;
    private Path fillPath;
    /**
     * Tick values ordered largest first once setDataTotal reverses them, so index 0 sits on the
     * top grid row.
     */
    private List<Double> priceValues;
    /**
     * Hours for the bottom axis; blank hours are dropped here while prices keeps every non-null
     * entry, so the two lists can differ in length.
     */
    private List<String> hourLabels;
    private List<Double> prices;
    private int width;
    private int height;
    /**
     * Rounded plot bounds written by computeYTicks; when no price is found they keep whatever
     * values they already had.
     */
    double maxPrice;
    double minPrice;
    /**
     * Pixel bounds of the text 10000 in textPaint, measured once in the constructor. labelWidth
     * shifts every plotted x to the right of the Y labels, and half of labelHeight lifts grid
     * lines and points to the middle of the label text.
     */
    int labelWidth;
    int labelHeight;
    private Path verticalPath;
    private Path gridPath;
    private List<HoursData> dataList;
    private int chartHeight;
    private double yStep;

    /**
     * Running x position shared by onMeasure and each drawing pass in onDraw; every pass resets it
     * to 28dp before stepping it, so no pass depends on where another left it.
     */
    private int xCursor = DensityUtils.dpToPx(getContext(), 28);
    /**
     * Added on both sides only when the points are wider than the screen allowance in onMeasure.
     */
    private int sidePadding = DensityUtils.dpToPx(getContext(), 28);
    /**
     * Horizontal distance between consecutive hours.
     */
    private int xSpacing = DensityUtils.dpToPx(getContext(), 58);
    private List<Point> linePoints = new ArrayList<>();
    private List<Point> pricePoints = new ArrayList<>();

    public HoursChartView(Context context) {
        this(context, null);
    }

    public HoursChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint = new Paint();
        linePaint = new Paint();
        gridPaint = new Paint();
        fillCirclePaint = new Paint();

        textPaint = new Paint();
        axisTextPaint = new Paint();
        curvePath = new Path();
        fillPath = new Path();

        // Has to run before the text bounds below are measured, because the 11dp text size set
        // there decides labelWidth and labelHeight.
        initPaints();
        Rect rect = new Rect();
        String text = String.valueOf(10000);
        textPaint.getTextBounds(text, 0, text.length(), rect);
        labelWidth = rect.width();
        labelHeight = rect.height();

        verticalPath = new Path();

        gridPath = new Path();

    }

    /**
     * Parses the price of each non-null entry and returns five evenly spaced tick values in
     * ascending order, storing the rounded extremes in maxPrice and minPrice for onDraw. With no
     * prices it returns an empty list and leaves both fields as they were.
     */
    private List<Double> computeYTicks(List<HoursData> prices) {
        List<Double> timesList = new ArrayList<>();
        for (int i = 0; i < prices.size(); i++) {
            HoursData hoursData = prices.get(i);
            if (hoursData != null) {
                timesList.add(ParseUtils.parseDouble(hoursData.getPrice()));
            }
        }

        List<Double> labels = new ArrayList<>();
        if (CollectionUtils.isEmpty(timesList)) {
            return labels;
        }


        if (timesList.size() > 1) {
            maxPrice = timesList.get(0);
            minPrice = timesList.get(0);
            for (int i = 0; i < timesList.size(); i++) {
                if (maxPrice < timesList.get(i)) {
                    maxPrice = timesList.get(i);
                }
            }
            for (int i = 0; i < timesList.size(); i++) {
                if (minPrice > timesList.get(i)) {
                    minPrice = timesList.get(i);
                }
            }

            // Rounds outward to whole hundreds. Prices 230 and 480 give max 500 and min 200, a
            // step of 75 and ticks 200, 275, 350, 425, 500. When every price is the same multiple
            // of 100 the range is zero and all five ticks are equal.
            maxPrice = Math.ceil(maxPrice / 100) * 100;
            minPrice = Math.floor(minPrice / 100) * 100;

            double yIntervals = (maxPrice - minPrice) / 4;

            for (int i = 0; i < 5; i++) {
                double label = minPrice + i * yIntervals;
                labels.add(label);
            }


        } else if (timesList.size() == 1) {
            // With a single price, the ticks run from one fifth of the rounded value up to it. For
            // example, 230 rounds to 300, giving 60, 120, 180, 240, 300. minPrice is set to the
            // lowest tick.
            maxPrice = timesList.get(0);
            maxPrice = Math.ceil(maxPrice / 100) * 100; // 向上取整到百位
            double interval = maxPrice / 5; // 除以5计算间隔
            minPrice = interval;
            for (int i = 0; i < 5; i++) {
                double maxVal = (i + 1) * interval;
                labels.add(maxVal);

            }
        }

        return labels;


    }

    /**
     * Collects the hour string of each non-null entry with a non-empty hour, keeping list order.
     */
    private List<String> extractHours(List<HoursData> dataList) {
        List<String> hourList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            HoursData hoursData = dataList.get(i);
            if (hoursData != null && !TextUtils.isEmpty(hoursData.getHours())) {
                hourList.add(hoursData.getHours());
            }
        }
        return hourList;
    }


    private Drawable getFillDrawable() {
        return getResources().getDrawable(R.drawable.icon_bg_draw);
    }

    private Drawable getFillFutreDrawable() {
        return getResources().getDrawable(R.drawable.icon_bg_draw_forecast);
    }

    public void initPaints() {
        // -1 is the ARGB value 0xFFFFFFFF, opaque white.
        int circleColor = -1; // 折点填充颜色
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 3f)); // 边框宽度
        circlePaint.setAntiAlias(true);

        fillCirclePaint.setColor(circleColor);
        circlePaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 3f)); // 边框宽度
        fillCirclePaint.setStyle(Paint.Style.FILL);
        fillCirclePaint.setAntiAlias(true);

        String lineColor = "#56A9FD"; // 折线颜色
        linePaint.setColor(Color.parseColor(lineColor));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 1.5f));
        linePaint.setAntiAlias(true);

        String gridColor = "#CCCCCC"; // 水平虚线颜色
        gridPaint.setColor(Color.parseColor(gridColor));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1);
        gridPaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0)); // 长度 4，间隔 4
        gridPaint.setAntiAlias(true);

        String axisTextColor = "#C6C6C6";
        axisTextPaint.setColor(Color.parseColor(axisTextColor));
        axisTextPaint.setTextSize(DensityUtils.dpToPx(getContext(), 11));
        axisTextPaint.setTextAlign(Paint.Align.CENTER);
        axisTextPaint.setAntiAlias(true);


        // 各个结点文字
        String labelTextColor = "#CCCCCC"; // 折点文字颜色
        textPaint.setColor(Color.parseColor(labelTextColor));
        textPaint.setTextSize(DensityUtils.dpToPx(getContext(), 11));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // 计算新的垂直步长
        chartHeight = height; // 图表实际高度
        // Splits the view height into six equal bands, truncated by integer division: the five
        // tick labels sit on the baselines of bands one to five and the hour labels half a band
        // below the last one. A 600px view gives bands of 100px.
        double labelHeight = chartHeight / 6; // 每个标签之间的距离

        yStep = labelHeight;

// 计算折线图上每个点的坐标x,y
        linePoints.clear();
        pricePoints.clear();
        double yRange = maxPrice - minPrice;
        // Pixels per price unit, since the tick range spans priceValues.size() - 1 bands. With
        // bands of 100px and ticks 200 to 500, scale is 100 * 4 / 300 ≈ 1.33. A zero range
        // collapses every point onto topY.
        double scale = yRange == 0 ? 0 : labelHeight * (priceValues.size() - 1) / yRange;
        // Half the text height of the Y labels, despite the name; subtracting it moves a y from a
        // label baseline up to roughly the label's middle.
        int canvasWidth = this.labelHeight / 2;

        // The y of maxPrice, level with the top grid line. Continuing the example with 20px text,
        // topY is 100 - 10 = 90, and a price of 350 lands at (500 - 350) * 1.33 + 90 = 290, the
        // same y as the 350 grid line.
        double topY = labelHeight - canvasWidth;
        xCursor = DensityUtils.dpToPx(getContext(), 28);
        // Points start labelWidth right of 28dp and step by xSpacing; after the loop xCursor is
        // one step past the last point.
        for (int i = 0; i < prices.size(); i++) {
            double value = prices.get(i);
            int x = xCursor + labelWidth;
            int y = (int) ((maxPrice - value) * scale + topY);
            linePoints.add(new Point(x, y));
            xCursor = xCursor + xSpacing;
        }


// 平滑曲线
        for (int i = 0; i < linePoints.size() - 1; i++) {
            Point startPoint = linePoints.get(i);
            Point endPoint = linePoints.get(i + 1);

            int centerX = (startPoint.x + endPoint.x) / 2;

            Point controlPoint1 = new Point();
            Point controlPoint2 = new Point();

            controlPoint1.y = startPoint.y;
            controlPoint1.x = centerX;

            controlPoint2.y = endPoint.y;
            controlPoint2.x = centerX;

            if (i == 0) {
                curvePath.moveTo(startPoint.x, startPoint.y);
            }
            curvePath.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, endPoint.x, endPoint.y);
        }

// 图形填充
        fillPath.reset(); // 重置 Path，避免重复绘制
        fillPath.addPath(curvePath);
        fillPath.lineTo(xCursor + labelWidth - xSpacing, (int) (labelHeight * 5 - canvasWidth));
        xCursor = DensityUtils.dpToPx(getContext(), 28);
        fillPath.lineTo(xCursor + labelWidth, (int) (labelHeight * 5 - canvasWidth));
        fillPath.close();

        int clipRestoreCount = canvas.save();
        // Clipping to the closed area lets the rectangular drawable show only under the curve;
        // save and restoreToCount keep the clip from affecting the strokes drawn afterwards.
        canvas.clipPath(fillPath);
        Drawable fillDrawable = getFillFutreDrawable();
        fillDrawable.setBounds(xCursor + labelWidth, (int) topY, xCursor + width, (int) (chartHeight + topY));
        fillDrawable.draw(canvas);
        canvas.restoreToCount(clipRestoreCount);

// 绘制折线
        canvas.drawPath(curvePath, linePaint);


        // 绘制左侧 Y 轴坐标轴标签
        xCursor = DensityUtils.dpToPx(getContext(), 28);
        double yStep2 = labelHeight;
        textPaint.setColor(Color.parseColor("#CCCCCC"));
        // Labels are centred on x = 28dp because textPaint is centre aligned, and label i uses the
        // baseline of band i + 1.
        for (int i = 0; i < priceValues.size(); i++) {
            canvas.drawText("¥" + priceValues.get(i).intValue(), xCursor, (float) yStep2 * (i + 1), textPaint);
        }


        // 绘制网格线水平虚线
        Paint dottedLinePaint = new Paint();
        dottedLinePaint.setColor(Color.parseColor(("#1A000000")));
        dottedLinePaint.setStyle(Paint.Style.STROKE);
        dottedLinePaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 0.1f)); // 线条粗细
// 设置虚线效果：2dp实线 + 2dp间隔
        dottedLinePaint.setPathEffect(new DashPathEffect(
                new float[]{DensityUtils.dpToPx(getContext(), 2), DensityUtils.dpToPx(getContext(), 2)}, 0));
        dottedLinePaint.setAntiAlias(true);

        // gridPath collects every line inside this loop and is drawn once afterwards.
        for (int i = 0; i < priceValues.size(); i++) {

            // Each dashed line runs from the first point's x to 28dp plus the view width, at the
            // middle of tick label i; in the running example the line for index 2 is at 300 - 10 =
            // 290. All lines go into gridPath and are stroked in one call.
            gridPath.moveTo(xCursor + labelWidth, (float) labelHeight * (i + 1) - canvasWidth);
            gridPath.lineTo(xCursor + width, (float) labelHeight * (i + 1) - canvasWidth);
        }
        canvas.drawPath(gridPath, dottedLinePaint);


        // 绘制底部时间标签
        xCursor = DensityUtils.dpToPx(getContext(), 28);
        // The last hour is drawn in blue, the rest grey. Every label shares one baseline, band
        // size times tick count plus text height plus half a band: 100 * 5 + 20 + 50 = 570 in the
        // example.
        for (int i = 0; i < hourLabels.size(); i++) {
            if (i == hourLabels.size() - 1) {
                textPaint.setColor(Color.parseColor("#1985FF"));
            } else {
                textPaint.setColor(Color.parseColor("#CCCCCC"));
            }
            canvas.drawText(hourLabels.get(i), xCursor + labelWidth, (float) labelHeight * priceValues.size() + this.labelHeight + (float) labelHeight / 2, textPaint);
            xCursor = xCursor + xSpacing;
        }


        // 绘制折点
        xCursor = DensityUtils.dpToPx(getContext(), 28);
        // Only the last price gets a marker. xCursor is advanced before the check, so xCursor +
        // labelWidth - xSpacing is that point's own x.
        for (int i = 0; i < prices.size(); i++) {
            double value = prices.get(i);
            xCursor = xCursor + xSpacing;

            if (i == prices.size() - 1) {
                // Vertical guide from the point down to the fifth grid line, stroked with the
                // curve's paint.
                verticalPath.moveTo(xCursor + labelWidth - xSpacing, (int) ((maxPrice - value) * scale + topY));
                verticalPath.lineTo(xCursor + labelWidth - xSpacing, (int) (labelHeight * 5 - canvasWidth));
                canvas.drawPath(verticalPath, linePaint);


                fillCirclePaint.setColor(Color.parseColor("#94c3fd")); //边框
                //画点
                canvas.drawCircle(xCursor + labelWidth - xSpacing, (int) ((maxPrice - value) * scale + topY), DensityUtils.dpToPx(getContext(), 5f), fillCirclePaint);

                circlePaint.setColor(Color.parseColor("#1188ff"));
                circlePaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 2f));
                canvas.drawCircle(xCursor + labelWidth - xSpacing, (int) ((maxPrice - value) * scale + topY), DensityUtils.dpToPx(getContext(), 2.2f), circlePaint);

                // Builds the price bubble from a layout: measured with no size limits, laid out at
                // its natural size and captured as a bitmap through its drawing cache.
                View priceView = LayoutInflater.from(getContext()).inflate(R.layout.layout_ticket_hpg_price_linechart_label, null);
                ((TextView)ViewUtil.findView(priceView, R.id.tv_line_price)).setText(""+(int)value);
                ((TextView)ViewUtil.findView(priceView, R.id.tv_line_flag)).setText(" ¥");
                priceView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                priceView.layout(0, 0, priceView.getMeasuredWidth(), priceView.getMeasuredHeight());
                int priceParentWidth = priceView.getMeasuredWidth();
                int priceParentHeight = priceView.getMeasuredHeight();
                priceView.setDrawingCacheEnabled(true);
                // Centres the bubble on the point, 2dp further left, with its bottom edge 6dp
                // above the point.
                canvas.drawBitmap(priceView.getDrawingCache(), xCursor + labelWidth - xSpacing - priceParentWidth / 2 - DensityUtils.dpToPx(getContext(), 2), (int) ((maxPrice - value) * scale + topY) - priceParentHeight - DensityUtils.dpToPx(getContext(), 6), null);

            }
        }


        // curvePath, verticalPath and gridPath are only appended to during a draw, so they are
        // cleared here; otherwise the next draw would add its segments on top of this one's.
        curvePath.reset();
        verticalPath.reset();
        gridPath.reset();

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        xCursor = DensityUtils.dpToPx(getContext(), 28);

        // Span from the start offset to the last point. For 10 hours this is 28dp + 9 * 58dp =
        // 550dp plus labelWidth.
        int totalLineLength = xCursor + (dataList.size() - 1) * xSpacing + labelWidth;

        // Content wider than the screen less 20dp gets the span plus 28dp on each side; otherwise
        // the view takes exactly the screen width less 20dp.
        if (totalLineLength > DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 20)) { //包含左右边距20dp
            width = totalLineLength + sidePadding * 2;
        } else {
            width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 20);
        }
        // Height follows the parent's measure spec.
        height = View.getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        setMeasuredDimension(width, height);

    }


    /**
     * Replaces the data and derives every list onDraw reads. The layout request is needed because
     * the measured width depends on the number of entries.
     */
    public void setDataTotal(List<HoursData> dataList) {
        this.dataList = dataList;
        priceValues = computeYTicks(this.dataList);
        // Descending order puts the largest tick at index 0, which onDraw draws on the top band.
        Collections.reverse(priceValues); // 反转为从大到小
        hourLabels = extractHours(this.dataList);
        prices = extractPrices(this.dataList);
        requestLayout(); //调用请求重新计算布局
        invalidate(); //通知系统需要重绘

    }

    /**
     * Parses the price of each non-null entry, keeping the order of the input list.
     */
    private List<Double> extractPrices(List<HoursData> dataList) {
        List<Double> priceList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            HoursData hoursData = dataList.get(i);
            if (hoursData != null) {
                priceList.add(ParseUtils.parseDouble(hoursData.getPrice()));
            }
        }
        return priceList;
    }
}
