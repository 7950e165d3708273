/*
 * Holds an angle, read from the riv_angle attribute or set through setAngle, and applies it both
 * when measuring and when drawing.
 */
package com.peltemex.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.peltemex.widget.R;

/**
 * Draws the drawable rotated about the view centre by angle degrees, and measures to the rotated
 * bounding box, within the size the parent allows (an exact size set by the caller wins).
 */
public class RotateImageView extends AppCompatImageView {

    private int angle;

    public RotateImageView(Context context) {
        this(context, null);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.RotateImageView);
        // The attribute defaults to 0; the typed array is recycled once it has been read.
        angle = array.getInteger(R.styleable.RotateImageView_riv_angle, 0);
        array.recycle();
    }

    public int getAngle() {
        return angle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Skips super.onDraw, so the drawable is drawn at its own bounds without the scale-type
        // matrix.
        canvas.rotate(this.angle % 360, (getWidth() / 2), (getHeight() / 2));
        if (getDrawable() != null) {
            getDrawable().draw(canvas);
        }
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getDrawable() == null) {
            return;
        }
        // Rotated bounding box: width = w|cos| + h|sin| and height = w|sin| + h|cos|. A 100x50
        // drawable measures 50x100 at 90 degrees and about 106x106 at 45 degrees.
        double widthCosTheta = getDrawable().getIntrinsicWidth() * Math.cos(Math.toRadians(angle));
        double heightCosTheta = getDrawable().getIntrinsicHeight() * Math.cos(Math.toRadians(angle));
        double widthSinTheta = getDrawable().getIntrinsicWidth() * Math.sin(Math.toRadians(angle));
        double heightSinTheta = getDrawable().getIntrinsicHeight() * Math.sin(Math.toRadians(angle));
        int width = (int) (Math.abs(widthCosTheta) + Math.abs(heightSinTheta));
        int height = (int) (Math.abs(widthSinTheta) + Math.abs(heightCosTheta));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Only redraws; the measured box follows the new angle at the next measure pass.
     */
    public void setAngle(int angle) {
        this.angle = angle;
        invalidate();
    }
}
