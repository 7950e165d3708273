/*
 * Shows a pattern as a grid of circles at 60-pixel spacing, three per row. Each nonzero entry of
 * the password array is drawn filled, and each zero entry as a gray outline.
 */
package com.selvavik.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

/**
 * 手势密码展示控件
 */
public class MiniLockView extends View {
    private int[] password = new int[9];
    private Paint paint = new Paint();
    private int columnCount = 3;

    public MiniLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Arrays.fill(password, 0);// 将下标为0开始的9个数都赋值成0
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mColorBlue = Color.parseColor("#30603E");
        // One circle is drawn per array element, so an array other than nine long changes the
        // circle count. Index 5 gives i / 3 = 1 and i % 3 = 2, so its centre is at x 180, y 120.
        for (int i = 0, num = password.length; i < num; i++) {
            int col = i / columnCount;// 行数
            int row = i % columnCount;// 列数
            if (password[i] == 0) {// 如果密码的选中点是空的，则画外圈与内部空
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.parseColor("#D9D9D9"));
            } else {// 有密码选中，画外圈与内部颜色
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(mColorBlue);
            }
            canvas.drawCircle((row + 1) * 60, (col + 1) * 60, 20, paint);
        }
    }

    public void setPasswd(int[] password) {
        // The array is kept by reference, so later changes to it show on the next redraw.
        this.password = password;
        postInvalidate();// 请求重绘，之后调用onDraw
    }
}
