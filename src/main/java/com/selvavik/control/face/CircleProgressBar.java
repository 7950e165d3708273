/*
 * Draws a circular progress ring: a black full circle as the track and a colored arc from the top,
 * sweeping clockwise in proportion to progress over max. onMeasure forces a square view and
 * rescales the stroke width and radius to it, and onDraw draws with those scaled values.
 * setProgress requests a redraw, while setMax does not.
 */
package com.selvavik.control.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {

    private int progress = 100;

    private int max = 100;

    private int strokeWidth = 20;

    private int raduis = 75;

    private Paint paint = new Paint();

    private RectF bounds = new RectF();

    public CircleProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TextPaint tp = new TextPaint();
        Bitmap b1 = BitmapFactory.decodeResource(this.getResources(), 2131231048);
        SweepGradient sg = new SweepGradient(this.getWidth() / 2, this.getHeight() / 2, new int[]{0xFFFE9A8E, 0xFF3FD1E4, 0xFFDC968E}, null);

    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF000000);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The center sits at radius plus stroke from the top-left corner, so the outer edge of the
        // stroke keeps a margin of half a stroke width.
        canvas.drawCircle(raduis + strokeWidth, raduis + strokeWidth, raduis, paint);

        paint.setColor(0xFF3FD1E4);
        bounds.set(strokeWidth, strokeWidth, raduis * 2 + strokeWidth, raduis * 2 + strokeWidth);
        // Starting at -90 degrees puts the arc's origin at twelve o'clock, and the float cast
        // keeps fractions: progress 25 of 100 sweeps 90 degrees.
        canvas.drawArc(bounds, -90, (float) progress / max * 360, false, paint);
        // The paint is reset so the next draw starts from default paint state.
        paint.reset();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The smaller of the two offered sizes becomes the side of the square.
        width = width > height ? height : width;
        int originWidth = strokeWidth + raduis;

        if (originWidth > 0 && width > 0) {
            int halfWidth = width / 2;
            // The scale factor is half the side over stroke plus radius. With the defaults 20 and
            // 75, a side of 190 gives 20*95/95 = 20 and 75*95/95 = 75, while a side of 380 gives
            // 40 and 150.
            strokeWidth = strokeWidth * halfWidth / originWidth;
            raduis = raduis * halfWidth / originWidth;
        }
        // Stroke and radius are rescaled only for a positive size; the dimension is always set.
        setMeasuredDimension(width, width);
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
