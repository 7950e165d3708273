/*
 * Draws a price line in two segments, history then forecast, each with a drawable fill clipped to
 * the area under it, followed by a round marker for every entry in allData, a dashed orange guide
 * and a bubble reading 今天买 for the entry whose date contains 今, and the captions 历史 and 预测.
 * Vertical positions come from one mapping that puts price 0 at the bottom of the plot and
 * maxPrice one third of the plot height below the top margin; maxPrice is refreshed from allData
 * in onMeasure. Points advance 28dp per entry from a 3dp start, and the forecast path begins at
 * the last history point so the segments join.
 */
package com.selvavik.control.ticket;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.ParseUtils;
import com.selvavik.httpdata.hpg.PricedateBean;
import com.selvavik.utility.ticket.TicketHelper;

import java.util.ArrayList;
import java.util.List;
import com.selvavik.hltmc.R;

public class HpgLineChartView extends View {

    /**
     * 画线条折线
     */
    private Paint forecastLinePaint = new Paint();
    private Paint historyLinePaint = new Paint();
    private Paint pointFillPaint = new Paint();
    private Paint todayPaint;
    /**
     * 画文字
     */
    private Paint historyTextPaint ;
    private Paint forecastTextPaint ;

    private Path historyPath ;
    private Path forecastPath ;
    private Path fillClipPath ;

    /**
     * allData decides maxPrice and the markers; historyData and forecastData are walked separately
     * to build the two path segments. All three start empty.
     */
    private List<PricedateBean> allData;
    private List<PricedateBean> historyData;
    private List<PricedateBean> forecastData;


    private int chartHeight;
    private int chartWidth;

    /**
     * Price at which the forecast path starts: the last history price, or the first forecast price
     * when there is no history.
     */
    private float futureStartValue;

    private int labelOffset; // 标签文字的偏移量
    private int xCursor; // 当前 X 坐标
    private int topMargin; // 顶部边距
    private int bottomMargin; // 底部边距
    private int rightMargin; // 右侧边距
    private int labelSpacing; // 标签间距
    private int pointSpacing; // 点间距

    /**
     * Largest price in allData at the last measure pass; the chart treats 1.5 times its integer
     * part as the price at the top edge of the plot.
     */
    private float maxPrice; // 最高价格
    /**
     * Radii of a marker's coloured outer dot and the white dot drawn over it.
     */
    private float outerRadius;
    private float innerRadius;

    /**
     * Reset to true at the start of every draw so each path gets its moveTo on its first point.
     */
    private boolean isFirstHistory;
    private boolean isFirstForecast;

    private float fillStartX;
    private float fillStartY;
    private float futureStartX;
    private float futureStartY;
    /**
     * Size from the last measure pass; onDraw derives the plot size from these.
     */
    private int viewWidth;
    private int viewHeight;

    public HpgLineChartView(Context context, AttributeSet attrs) {
        super(context,attrs);
        labelOffset = DensityUtils.dpToPx(getContext(), 0);
        xCursor = DensityUtils.dpToPx(getContext(), 1);
        topMargin = DensityUtils.dpToPx(getContext(), 5);
        bottomMargin = DensityUtils.dpToPx(getContext(), 0);
        rightMargin = DensityUtils.dpToPx(getContext(), 0);
        labelSpacing = DensityUtils.dpToPx(getContext(), 8);
        pointSpacing = DensityUtils.dpToPx(getContext(), 28);

        outerRadius = DensityUtils.dpToPx(getContext(), 2.5f);
        innerRadius = DensityUtils.dpToPx(getContext(), 1.2f);

        todayPaint = new Paint();
        historyLinePaint.setStyle(Paint.Style.STROKE);
        forecastLinePaint.setStyle(Paint.Style.STROKE);

        forecastTextPaint = new Paint();
        historyTextPaint = new Paint();

        historyPath = new Path();
        forecastPath = new Path();
        fillClipPath = new Path();

        allData=new ArrayList<>();
        historyData=new ArrayList<>();
        forecastData=new ArrayList<>();

    }
    /**
     * 获取价格数据中的最大值
     */
    private void findMaxPrice (List<PricedateBean> dataList) {

        maxPrice = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (ParseUtils.parseFloat(dataList.get(i).getPrice()) > maxPrice) {
                maxPrice = ParseUtils.parseFloat(dataList.get(i).getPrice());
            }
        }

    }


    private Drawable getFillDrawable() {
        return getResources().getDrawable(R.drawable.icon_bg_draw);
    }

    private Drawable getFillFutreDrawable() {
        return getResources().getDrawable(R.drawable.icon_bg_draw_forecast);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Actual view height, used as the bottom edge of both fill areas.
        int height = getHeight();

        isFirstHistory = true;
        isFirstForecast = true;
        // Both segments and the markers start at x = 3dp; the forecast code below compares against
        // this value to tell whether any history was drawn.
        xCursor = DensityUtils.dpToPx(getContext(), 3); // x 起始坐标

        chartHeight = viewHeight - bottomMargin; //减去底部标签栏大小
        chartWidth = viewWidth - rightMargin;

        // 填充图形路径存储
        if (historyData.size() > 0) {
            for (PricedateBean priceInfo : historyData) {
                float value = ParseUtils.parseFloat(priceInfo.getPrice());
                // 计算各个点的坐标
                if (isFirstHistory) {
                    fillStartX = xCursor;
                    // Maps a price to y: price 0 falls at the bottom of the plot and maxPrice one
                    // third of the way down. With maxPrice 600, chartHeight 300 and topMargin 5dp,
                    // a price of 300 lands at 5dp + (1 - 300 / 900) * 300 = 5dp + 200.
                    fillStartY = topMargin + (1 - value / (float) (((int) maxPrice) * 1.5)) * chartHeight;

                    historyPath.moveTo(fillStartX, fillStartY);
                    isFirstHistory = false;
                }
                // 添加点
                historyPath.lineTo(xCursor, topMargin + (1 - value / (float) (((int) maxPrice) * 1.5)) * chartHeight);
                xCursor += pointSpacing;
            }

            // 设置填充区域
            fillClipPath.reset(); // 重置 Path，避免重复绘制
            fillClipPath.addPath(historyPath);
            // After the loop xCursor is one step past the last point, so xCursor - pointSpacing is
            // its x. The area drops from there to the bottom of the view, runs back to the 3dp
            // start and closes.
            fillClipPath.lineTo(xCursor - pointSpacing, height);
            fillClipPath.lineTo(DensityUtils.dpToPx(getContext(), 3), height);
            fillClipPath.close();
            // 执行图形填充
            int clipRestoreCount = canvas.save();
            canvas.clipPath(fillClipPath);

            Drawable fillDrawable = null;
            // History uses icon_bg_draw only when a forecast follows; a history-only chart gets
            // the forecast drawable, and the same rule picks the stroke paint below.
            if (forecastData.size() > 0) {
                fillDrawable = getFillDrawable();
            } else {
                fillDrawable = getFillFutreDrawable();
            }
            fillDrawable.setBounds((int) fillStartX, topMargin, xCursor + chartWidth, chartHeight + topMargin);
            fillDrawable.draw(canvas);
            canvas.restoreToCount(clipRestoreCount);


           if(forecastData.size()>0){
               //绘制历史线条
               canvas.drawPath(historyPath, historyLinePaint);
           }else{
               //绘制历史线条
               canvas.drawPath(historyPath, forecastLinePaint);
           }



        }


        if (forecastData.size() > 0) {
            for (PricedateBean priceInfo : forecastData) {
                float value = ParseUtils.parseFloat(priceInfo.getPrice());

                if (isFirstForecast) {
                    // Still at 3dp means no history was drawn, so the forecast starts at its own
                    // first point; otherwise it starts one step back, on the last history point.
                    if (xCursor == DensityUtils.dpToPx(getContext(), 3)) {
                        futureStartX = xCursor;
                    } else {
                        futureStartX = xCursor - pointSpacing;
                    }
                    // Starting at the last history price joins the two segments without a gap.
                    futureStartValue = historyData.size() > 0
                            ? ParseUtils.parseFloat(historyData.get(historyData.size() - 1).getPrice()) : value;
                    futureStartY = topMargin + (1 - this.futureStartValue / (float) (((int) maxPrice) * 1.5)) * chartHeight;
                    forecastPath.moveTo(futureStartX, futureStartY);
                    isFirstForecast = false;

                }
                // 添加点
                forecastPath.lineTo(xCursor, topMargin + (1 - value / (float) (((int) maxPrice) * 1.5)) * chartHeight);

                xCursor += pointSpacing;
            }
            // 填充区域
            fillClipPath.reset(); // 重置 Path，避免重复绘制
            fillClipPath.addPath(forecastPath);
            // Closes the forecast area down to the view bottom and back to futureStartX, the x
            // where the segment began.
            fillClipPath.lineTo(xCursor - pointSpacing, height);
            fillClipPath.lineTo(futureStartX, height);
            fillClipPath.close();
            // 执行填充
            int clipRestoreCount = canvas.save();
            canvas.clipPath(fillClipPath);

            Drawable fillDrawable = getFillFutreDrawable();
            fillDrawable.setBounds((int) futureStartX, topMargin, xCursor + chartWidth, chartHeight + topMargin);
            fillDrawable.draw(canvas);
            canvas.restoreToCount(clipRestoreCount);

            //绘制线条
            canvas.drawPath(forecastPath, forecastLinePaint);



        }


        // 绘制分割虚线
        xCursor = DensityUtils.dpToPx(getContext(), 3);
        // Orange dashes of 3dp on and 3dp off.
        Paint dottedLinePaint = new Paint();
        dottedLinePaint.setColor(Color.parseColor(("#F68D00")));
        dottedLinePaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 1)); // 线条粗细
        dottedLinePaint.setStyle(Paint.Style.STROKE);
// 设置虚线效果：3dp实线 + 3dp间隔
        dottedLinePaint.setPathEffect(new DashPathEffect(
                new float[]{DensityUtils.dpToPx(getContext(), 3), DensityUtils.dpToPx(getContext(), 3)}, 0));
        dottedLinePaint.setAntiAlias(true);

        // Only the last history entry is checked, and the guide is drawn only when its date
        // contains 今.
        for (int i = 0; i < historyData.size(); i++) {
            if (i == historyData.size() - 1) {
                if (historyData.get(i).getDate().contains("今")) {
                    float value = ParseUtils.parseFloat(historyData.get(i).getPrice());
                    Path dottedLine = new Path();
                    // Runs at that entry's x from chartHeight + 3dp up to 12dp above the y of
                    // maxPrice.
                    dottedLine.moveTo(xCursor + pointSpacing * i, chartHeight + labelSpacing - DensityUtils.dpToPx(getContext(), 5));

                    dottedLine.lineTo(xCursor + pointSpacing * i, topMargin + (1 - (int) maxPrice / (float) (((int) maxPrice) * 1.5)) * chartHeight - DensityUtils.dpToPx(getContext(), 12));

                    canvas.drawPath(dottedLine, dottedLinePaint);
                }

            }
        }

        xCursor = DensityUtils.dpToPx(getContext(), 3);
        // Markers step through allData with the same 3dp start and 28dp spacing as the paths, so
        // they line up with the path points when allData lists the history entries followed by the
        // forecast entries.
        for (PricedateBean priceInfo:allData) {

            String date=priceInfo.getDate();
            // Parsed as an int, so the marker's y uses the whole-number price.
            int price= ParseUtils.parseInt(priceInfo.getPrice());
            String priceStr=String.valueOf(price);
            // 绘制折点
            if (date.contains("今")) {
                pointFillPaint.setColor(Color.parseColor("#1188ff"));
                pointFillPaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 3)); // 设置笔画宽度为 3dp
                pointFillPaint.setColor(Color.WHITE);
                todayPaint.setColor(Color.parseColor("#1188FF"));

                // The 今天买 bubble is inflated from a layout, measured with no size limits, laid out
                // at its natural size and drawn from its drawing-cache bitmap.
                View priceView = LayoutInflater.from(getContext()).inflate(R.layout.layout_ticket_hpg_todaya_pricelabel, null);
                TextView tvPrice = priceView.findViewById(R.id.tv_line_price);
                tvPrice.setText(String.format("%s%s%s", " ", "今天买", " "));
                priceView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                priceView.layout(0, 0, priceView.getMeasuredWidth(), priceView.getMeasuredHeight());
                int priceParentWidth = priceView.getMeasuredWidth();
                int priceParentHeight = priceView.getMeasuredHeight();
                priceView.setDrawingCacheEnabled(true);
                Bitmap bitmap = priceView.getDrawingCache();

                // The bubble is centred on the point, 2dp further left, with its bottom 8dp above
                // the y of maxPrice rather than above the point itself.
                canvas.drawBitmap(bitmap, xCursor - priceParentWidth / 2 - DensityUtils.dpToPx(getContext(), 2), topMargin +
                        (1 - (int) maxPrice / (float) (((int) maxPrice) * 1.5)) * chartHeight - priceParentHeight - DensityUtils.dpToPx(getContext(), 8), null);



                // Blue outer dot with the white inner dot drawn over it.
                canvas.drawCircle(xCursor, topMargin + (1 - (float) (price / (((int) maxPrice) * 1.5))) * chartHeight, outerRadius, todayPaint);

                canvas.drawCircle(xCursor, topMargin + (1 - (float) (price / (((int) maxPrice) * 1.5))) * chartHeight, innerRadius, pointFillPaint);
            } else {
                pointFillPaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 3)); // 设置笔画宽度为 3dp
                pointFillPaint.setColor(Color.WHITE);
                // With a forecast present, entries for which TicketHelper.isDateBeforeToday
                // returns true get a grey outer dot; every other marker is blue.
                if (forecastData.size() > 0) {
                    if (TicketHelper.isDateBeforeToday(date)) {
                        //绘制灰色外圆
                        todayPaint.setColor(Color.parseColor("#D1D1D1"));
                    } else {
                        todayPaint.setColor(Color.parseColor("#1188FF"));
                    }
                } else {
                    todayPaint.setColor(Color.parseColor("#1188FF"));
                }
                canvas.drawCircle(xCursor, topMargin + (1 - (float) (price / (((int) maxPrice) * 1.5))) * chartHeight, outerRadius, todayPaint);
                canvas.drawCircle(xCursor, topMargin + (1 - (float) (price / (((int) maxPrice) * 1.5))) * chartHeight, innerRadius, pointFillPaint);
            }
            xCursor += pointSpacing;
        }

            // Captions are drawn only when there are at least two history points and some
            // forecast.
            if (historyData.size() > 1 && forecastData.size() > 0) {
                xCursor = DensityUtils.dpToPx(getContext(), 3);
                // 绘制折点下方文字
                String historyStr = "历史";
                // x is the start offset plus half a segment's span: with 5 history and 4 forecast
                // points, 历史 is at 3dp + 56dp and 预测 at 3dp + 112dp + 56dp, both on a baseline 8dp
                // above the view bottom.
                canvas.drawText(historyStr, xCursor + (historyData.size() - 1) * pointSpacing / 2,
                        viewHeight - labelSpacing - labelOffset, historyTextPaint);
                String forecastStr = "预测";
                canvas.drawText(forecastStr, xCursor + (historyData.size() - 1) * pointSpacing + forecastData.size() * pointSpacing / 2,
                        viewHeight - labelSpacing - labelOffset, forecastTextPaint);

            }





        // Both paths are only appended to while drawing, so they are cleared for the next draw;
        // fillClipPath is reset before each use instead.
        historyPath.reset();
        forecastPath.reset();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recomputes maxPrice on every measure pass, so new data needs a layout pass before the
        // scale follows it.
        if(allData!=null){
            findMaxPrice(allData);
        }

        // Both dimensions follow the parent's measure specs.
        viewWidth = View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        viewHeight = View.getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);



    }

}
