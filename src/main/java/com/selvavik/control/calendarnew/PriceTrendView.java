/*
 * Draws a bar chart of daily prices: one column per entry in priceDayLists, each with week day and
 * day number at the top, a rounded background column, a price bar scaled against maxPrice, and a
 * dashed line at the height of the lowest-price bar. setData stores the data and resizes the
 * layout params, onMeasure repeats the same size formula, and onDraw walks the columns left to
 * right. A tap picks the column under the finger, redraws, and passes that day to the
 * CalendarController. Until the first tap, selection comes from each bean's isSelect flag.
 */
package com.selvavik.control.calendarnew;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.ParseUtils;
import com.selvavik.control.calendarpicker.CalendarController;
import com.selvavik.hltmc.R;
import com.selvavik.httpdata.ticket.PriceTrendBean;

/**
 * 机票价格趋势表
 */


public class PriceTrendView extends View{

    private PriceTrendBean priceTrend;
    private Paint linePaint;
    private TextPaint dayTextPaint;
    private Paint boxPaint;
    private TextPaint lowestTextPaint;
    private CalendarController dateSelectListener;
    /**
     * -1 means no tap yet, so onDraw falls back to each bean's isSelect; after any tap the flags
     * are ignored.
     */
    private int selectedIndex = -1;
    /**
     * Top of the lowest-price bar; zero until drawPriceBar meets that price, cleared by setData,
     * and read by drawLowestLine and getLowestHeight.
     */
    private int lowestHeight;

    private int dayBaseline;
    private int barMarginBottom;
    private int weekDayBaseline;
    private int barMarginTop;
    private int columnWidth;
    private int spacing;
    private int chartTop;
    private int chartHeight;
    private int footerHeight;
    private int dayTextColor;
    private int priceTextColor;
    private int maxPrice;
    private int textHeight;

    public PriceTrendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.PriceTrendView);

        // Attributes are read by their index in the styleable array, with dp defaults when absent.
        spacing = arr.getDimensionPixelSize(1, DensityUtils.dpToPxInt(context, 6f));
        chartTop = arr.getDimensionPixelSize(4, DensityUtils.dpToPxInt(context, 76f));
        chartHeight = arr.getDimensionPixelSize(0, DensityUtils.dpToPxInt(context, 274f));
        footerHeight = arr.getDimensionPixelSize(3, DensityUtils.dpToPxInt(context, 30f));
        dayTextColor = arr.getColor(5, getResources().getColor(2131099783));
        priceTextColor = arr.getColor(2, getResources().getColor(2131099783));
        // Seven columns and eight gaps fill the screen width: a 1080 px screen with 18 px spacing
        // gives (1080 - 144) / 7 = 133 px per column after integer division.
        columnWidth = (DensityUtils.getScreenWidth(context) - spacing * 8) / 7;
        weekDayBaseline = DensityUtils.dpToPxInt(context, 14f);
        dayBaseline = DensityUtils.dpToPxInt(context, 40f);
        barMarginTop = DensityUtils.dpToPxInt(context, 20f);
        barMarginBottom = DensityUtils.dpToPxInt(context, 20f);
        DensityUtils.dpToPxInt(context, 18f);
        arr.recycle();

        // Colors are read before initPaints copies them, and paints must exist before
        // computeTextHeight reads dayTextPaint's font metrics.
        initPaints();
        computeTextHeight();

    }

    private void computeTextHeight() {
        Paint.FontMetrics metrics = dayTextPaint.getFontMetrics();
        // Height from the font's top to its descent, rounded up less one; adding it to an offset
        // puts the text's top near that offset instead of its baseline.
        textHeight = (int) Math.ceil(metrics.descent - metrics.top) - 1;
    }

    public PriceTrendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
    }

    private void initPaints() {
        dayTextPaint = new TextPaint();
        dayTextPaint.setAntiAlias(true);
        dayTextPaint.setTextSize(DensityUtils.dpToPxInt(getContext(), 13f));
        dayTextPaint.setStyle(Paint.Style.FILL);
        dayTextPaint.setTextAlign(Paint.Align.CENTER);
        dayTextPaint.setFakeBoldText(true);
        dayTextPaint.setColor(dayTextColor);

        boxPaint = new Paint();
        boxPaint.setFakeBoldText(true);
        boxPaint.setAntiAlias(true);
        boxPaint.setTextAlign(Paint.Align.CENTER);
        boxPaint.setStyle(Paint.Style.FILL);

        lowestTextPaint = new TextPaint();
        lowestTextPaint.setAntiAlias(true);
        lowestTextPaint.setTextSize(DensityUtils.dpToPxInt(getContext(), 12f));
        lowestTextPaint.setStyle(Paint.Style.FILL);
        lowestTextPaint.setTextAlign(Paint.Align.CENTER);
        lowestTextPaint.setFakeBoldText(false);
        lowestTextPaint.setColor(priceTextColor);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(3);
        linePaint.setColor(getResources().getColor(2131099782));
        linePaint.setStyle(Paint.Style.STROKE);

        DashPathEffect lineEffect = new DashPathEffect(new float[]{4,4},0);
        linePaint.setPathEffect(lineEffect);
    }

    /**
     * 设置价格趋势数据、最高价格和日期选择回调
     */
    public void setData(PriceTrendBean trend, int maxPrice, CalendarController listener){
        this.priceTrend = trend;
        this.maxPrice = maxPrice;
        ViewGroup.LayoutParams layout = getLayoutParams();
        if (trend != null && !CollectionUtils.isEmpty(trend.priceDayLists)){
            // Width changes only for a non-empty list while height is always set; getLayoutParams
            // must already be non-null when this runs.
            layout.width = (columnWidth + spacing) * trend.priceDayLists.size();
        }
        layout.height = chartTop + chartHeight + footerHeight;

        setLayoutParams(layout);

        // Cleared so no lowest line is drawn until the new lowest bar is found.
        lowestHeight = 0;
        dateSelectListener = listener;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (priceTrend != null && !CollectionUtils.isEmpty(priceTrend.priceDayLists)){
            for (int i = 0; i < priceTrend.priceDayLists.size(); i++){
                // The first column starts one gap in and each next one a stride of columnWidth +
                // spacing further: with 133 and 18, column 2 starts at 320.
                int left = i * (columnWidth + spacing) + spacing;
                PriceTrendBean.PriceDayBean priceDayBean = priceTrend.priceDayLists.get(i);
                boolean selected = selectedIndex > -1 ? selectedIndex == i : priceDayBean.isSelect;
                if (selected){
                    drawSelectedBackground(canvas, left);
                    dayTextPaint.setColor(Color.WHITE);
                }else{
                    dayTextPaint.setColor(dayTextColor);
                }

                drawDateText(canvas, left, priceDayBean);

                // Drawn after the date text and before the bar so the bar sits on top of it.
                drawColumnBackground(canvas, left);

                drawPriceBar(canvas, left, priceDayBean, selected, priceTrend.lowestPrice);

                // Called for every column; it draws nothing until this or an earlier draw has set
                // lowestHeight, and then redraws the same full-width line.
                drawLowestLine(canvas);
            }
        }
    }

    /**
     * 绘制价格线
     */
    private void drawLowestLine(Canvas canvas) {
        if (lowestHeight > 0 && priceTrend != null && !CollectionUtils.isEmpty(priceTrend.priceDayLists)){

            Path path = new Path();
            path.moveTo(0, lowestHeight);
            path.lineTo((columnWidth + spacing) * priceTrend.priceDayLists.size(), lowestHeight);
            canvas.drawPath(path, linePaint);
        }
    }

    /**
     * 绘制柱形条
     */
    private void drawPriceBar(Canvas canvas, int left, PriceTrendBean.PriceDayBean priceDayBean, boolean selected, int lowestPrice) {
        int barTop;
        if (maxPrice > 0 && priceDayBean.price > 0) {
            boxPaint.setColor(getResources().getColor(2131099781));
            // The bar top moves down by the share of maxPrice the price lacks: maxPrice 1000,
            // price 600 and a 702 px usable height give trans 0.4 and offset 280, so cheaper days
            // get shorter bars.
            float trans = (float) (maxPrice - priceDayBean.price) / maxPrice;
            int offset = (int) (trans * (chartHeight - barMarginTop - barMarginBottom));
            barTop = chartTop + footerHeight + barMarginTop + offset;
        } else {
            // Without a positive price and maxPrice the bar starts halfway down the chart in a
            // separate color.
            barTop = chartTop + footerHeight + barMarginTop + chartHeight / 2;
            boxPaint.setColor(getResources().getColor(2131099780));
        }
        if (selected){
            boxPaint.setColor(getResources().getColor(2131099758));
        }

        // The bottom edge reaches 20 px below the measured height.
        canvas.drawRoundRect(new RectF(left, barTop, left + columnWidth, chartTop + chartHeight + footerHeight + 20), 20, 20 , boxPaint);

        // Placeholder label for days without a positive price; otherwise the price prefixed with
        // the yen sign.
        String priceStr = "查价";
        if (priceDayBean.price > 0){
            priceStr = "\u00a5" + priceDayBean.price;
        }
        // Reset for each column because drawLowestLabel shrinks the size and a selected column
        // turns the color white.
        lowestTextPaint.setColor(priceTextColor);
        lowestTextPaint.setTextSize(DensityUtils.dpToPxInt(getContext(), 12f));
        canvas.drawText(priceStr, left + columnWidth / 2, barTop - barMarginTop + textHeight, lowestTextPaint);
        if (selected){
            // Affects only the lowest-price label drawn next; the price text has already been
            // drawn.
            lowestTextPaint.setColor(Color.WHITE);
        }
        // Every column whose price equals lowestPrice updates lowestHeight, so with ties the line
        // follows the last one drawn.
        if (priceDayBean.price == lowestPrice){
            lowestHeight = barTop;
            drawLowestLabel(canvas, left);
        }

    }

    /**
     * 绘制最低标签
     */
    private void drawLowestLabel(Canvas canvas, int left) {
        lowestTextPaint.setTextSize(DensityUtils.dpToPxInt(getContext(), 11f));
        canvas.drawText("最低价", left + columnWidth / 2, chartTop + chartHeight + footerHeight - barMarginTop + textHeight / 2, lowestTextPaint);
    }

    /**
     * 绘制星期与日期
     */
    private void drawDateText(Canvas canvas, int left, PriceTrendBean.PriceDayBean priceDayBean) {
        canvas.drawText(priceDayBean.weekDay, left + columnWidth / 2, weekDayBaseline + textHeight, dayTextPaint);
        canvas.drawText(String.valueOf(priceDayBean.day), left + columnWidth / 2, dayBaseline + textHeight, dayTextPaint);
    }

    /**
     * 绘制柱形条背景
     */
    private void drawColumnBackground(Canvas canvas, int left) {
        boxPaint.setColor(getResources().getColor(2131099779));

        canvas.drawRoundRect(new RectF(left, chartTop + footerHeight, left + columnWidth, chartTop + chartHeight + footerHeight + 20 ), 20, 20, boxPaint);
    }

    /**
     * 绘制选中日期背景
     */
    private void drawSelectedBackground(Canvas canvas, int left) {
        boxPaint.setColor(getResources().getColor(2131099758));

        canvas.drawRoundRect(new RectF(left, spacing, left + columnWidth, chartTop - spacing ), 20, 20, boxPaint);
    }

    /**
     * @return 返回最低价格高度
     */
    public int getLowestHeight(){
        return lowestHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Ignores the parent's measure specs and reports the size setData writes into the layout
        // params; an empty list gives width 0.
        int width = 0;
        if (priceTrend != null && !CollectionUtils.isEmpty(priceTrend.priceDayLists)){
            width = (columnWidth + spacing) * priceTrend.priceDayLists.size();
        }
        int height = chartTop + chartHeight + footerHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP){
            // Integer division of x by the column stride: with a 151 px stride, x = 400 selects
            // index 2; a tap in the gap left of a column counts for that column.
            selectedIndex = (int) (event.getX() / (columnWidth + spacing));

            invalidate();
            if (selectedIndex >= 0 && selectedIndex < priceTrend.priceDayLists.size()){
                PriceTrendBean.PriceDayBean bean = priceTrend.priceDayLists.get(selectedIndex);

               // The parsed month is passed one lower, making it zero-based, along with the tapped
               // bean's day.
               dateSelectListener.onDayUnselected(ParseUtils.toInt(priceTrend.year), ParseUtils.toInt(priceTrend.month) - 1, bean.day);
            }
        }
        // Consuming every event, ACTION_DOWN included, is what lets this view receive the
        // ACTION_UP handled above.
        return true;
    }
}
