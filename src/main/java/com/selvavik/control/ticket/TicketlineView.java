/*
 * Draws a line chart of a fixed 21-value series on a grid inside a light grey view. The
 * constructor sizes the grid in dp (42 dp columns, 30 dp rows, a 294 by 210 dp area), builds the
 * axis labels from the number of whole rows and columns that fit, fills dataPoints and posts a
 * message whose handler invalidates the view. onDraw paints grid lines and labels and a filled
 * area under the series, then calls drawDataLines to draw the line through the points on top. Each
 * value is a height in rows, so a value v sits v times rowHeight above the X axis.
 */
package com.selvavik.control.ticket;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import com.selvavik.hltmc.R;

public class TicketlineView extends View {

    private Context context; //上下文

    private int columnWidth;// 列宽
    private int rowHeight;// 行高
    private int chartWidth;// 图表宽度
    private int chartHeight;// 图表高度
    private int originX;// 原点坐标X
    private int originY;// 原点坐标Y

    private String[] xLabels ;//X轴标注的内容
    private String[] yLabels ;// Y轴刻度

    private List<Integer> dataPoints = new ArrayList<Integer>();// 数据点集合

    public TicketlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        //设置背景颜色
        super.setBackgroundColor(Color.parseColor("#f6f6f6"));
        this.columnWidth = dpToPx(context, 42);
        this.rowHeight = dpToPx(context, 30);
        this.chartWidth = dpToPx(context, 294);
        this.chartHeight = dpToPx(context, 210);

        // Integer division of rounded pixel sizes: at density 1 this gives 210/30 = 7 rows and
        // 294/42 = 7 columns, but at density 2.625 it gives 551/79 = 6 rows.
        int row = this.chartHeight/this.rowHeight;// 网格行数
        int colum = this.chartWidth/this.columnWidth;// 网格列数

        yLabels = new String[row];
        xLabels = new String[colum];

        for (int i = 0; i < yLabels.length; i++) {
            // Y labels run "0T", "1T" and so on, one for each row line counted up from the X axis.
            yLabels[i] = i + "T";
        }
        for (int j = 0; j < xLabels.length; j++) {
            // X labels run "1.00", "2.00" and so on.
            xLabels[j] = (j + 1) + ".00";
        }

        dataPoints.add(4);
        dataPoints.add(3);
        dataPoints.add(5);
        dataPoints.add(3);
        dataPoints.add(2);
        dataPoints.add(3);
        dataPoints.add(2);
        dataPoints.add(4);
        dataPoints.add(3);
        dataPoints.add(5);
        dataPoints.add(3);
        dataPoints.add(2);
        dataPoints.add(3);
        dataPoints.add(2);
        dataPoints.add(4);
        dataPoints.add(3);
        dataPoints.add(5);
        dataPoints.add(3);
        dataPoints.add(2);
        dataPoints.add(3);
        dataPoints.add(2);

        // handler is a field initializer, so it already exists here even though it is declared
        // lower down; the message code must match the case in handleMessage.
        handler.sendEmptyMessage(0x1234);
    }

    /**
     * 单位转换<br>
     * dp转像素
     *
     * @param context 上下文，用于获取最新显示信息
     * @param dpValue dp值
     * @return 转换后的像素
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 30 dp at density
        // 2.625 is 78.75 + 0.5 = 79.25, giving 79.
        return (int) (dpValue * scale + 0.5f);
    }

    /*
     * (非 Javadoc)
     *
     * @see android.view.View#onDraw(android.graphics.Canvas)
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.out.println(" 得到的高度:" + this.getHeight() + " 得到的宽度:"+ this.getWidth());
        int[] xy = new int[2];
        getLocationOnScreen(xy);
        System.out.println("OnScreen x:" + xy[0] + " y:" + xy[1]);
        // The origin is set on every draw: 15 dp in from the left, and chartHeight down from the
        // top, so the grid's top edge is the view's top.
        originX = dpToPx(context, 15);
        originY = 0+chartHeight;

        Paint areaPaint = new Paint();
        areaPaint.setStyle(Paint.Style.STROKE);
        areaPaint.setAntiAlias(true);
        areaPaint.setColor(Color.parseColor("#00ffff"));

        Paint gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(Color.parseColor("#e6e6e6"));

        Paint labelPaint = new Paint();
        labelPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(dpToPx(context, 15));
        labelPaint.setColor(Color.parseColor("#6fb2de"));

        // 绘制Y轴
        canvas.drawLine(originX, originY - chartHeight, originX, originY, gridPaint);

        // 绘制横线，和Y轴的刻度
        for (int i = 0; (i + 1) * rowHeight <= chartHeight; i++) {
            canvas.drawLine(originX, originY - i
                            * rowHeight, originX + chartWidth,
                    originY - rowHeight * i, gridPaint);

            canvas.drawText(yLabels[i], originX - dpToPx(context, 17), originY - i * rowHeight,
                    labelPaint);
        }

        // 绘制竖线和X轴的刻度
        for (int i = 0; i < chartWidth / columnWidth; i++) {
            canvas.drawLine(originX + i * columnWidth, originY, originX + columnWidth
                    * i, originY - chartHeight, gridPaint);
            if (i > 0) {
                canvas.drawText(xLabels[i], originX + columnWidth * i - dpToPx(context, 15), originY, labelPaint);
            }
        }

        // 绘制X轴
        canvas.drawLine(originX, originY, originX + chartWidth, originY, gridPaint);

        BitmapFactory.decodeResource(this.getResources(),R.drawable.bg_bottom_line);
        areaPaint.setStyle(Paint.Style.FILL);


        // 绘制折线到面
        if (dataPoints.size() > 1) {
            Path pt = new Path();
            pt.moveTo(originX, originY);// 从原点开始
            // The points are spread evenly over the chart width, so the last one sits at its right
            // edge. Values above the row count go above the top, as nothing clips them.
            for (int i = 0; i < dataPoints.size(); i++) {
                // The product comes before the division: with 21 points at density 1, point 1 sits
                // at 15 + 294 * 1 / 20 = 15 + 14 px, and a value of 4 sits at 210 - 120 = 90 px.
                pt.lineTo(originX
                        + chartWidth
                        * i / (dataPoints.size() - 1), originY
                        - dataPoints.get(i)
                        * rowHeight);
            }
            pt.lineTo(originX+ chartWidth, originY);
            canvas.drawPath(pt,areaPaint);
        }

        // Drawn after the fill so the line sits on top of it.
        drawDataLines(canvas);
    }

    /*
     * (非 Javadoc)
     *
     * @see android.view.View#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring is left to View, so the chart's 294 by 210 dp area plus the 15 dp left offset
        // is not requested; the layout has to give it room.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Joins each pair of neighbouring points with a thin cyan line, using the same x and y
     * formulas as the filled area so both shapes line up.
     */
    private void drawDataLines(Canvas canvas) {
        getResources();
        Paint p = new Paint();
        p.setStrokeWidth(0.6f);
        p.setColor(Color.CYAN);
        p.setAntiAlias(true);

        if (dataPoints.size() > 1) {

            for (int i = 1; i < dataPoints.size(); i++) {
                //连接相邻的两个数据点
                canvas.drawLine(originX + chartWidth
                        * (i - 1) / (dataPoints.size() - 1), originY
                        - dataPoints.get(i - 1)
                        * rowHeight, originX +chartWidth * i / (dataPoints.size() - 1),
                        originY - dataPoints.get(i) * rowHeight, p);
            }
        }
    }

    /**
     * Created without a Looper argument, so it handles messages on the thread that constructs the
     * view.
     */
    private Handler handler = new Handler() {
        /*
         * (非 Javadoc)
         *
         * @param msg
         * @see android.os.Handler#handleMessage(android.os.Message)
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x1234:
                    // invalidate schedules onDraw.
                    invalidate();
            }
        }
    };

}
