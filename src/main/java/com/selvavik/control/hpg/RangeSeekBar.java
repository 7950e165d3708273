package com.selvavik.control.hpg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that select a range of whole steps between a minimum and a maximum, such as
 * 1 to 30 travel days. The left value never passes the right one. Each thumb can show an indicator
 * text above it.
 */
public class RangeSeekBar extends View {

    /** One thumb: its value and the text shown above it. */
    public static class SeekBarState {
        public float value;
        public String indicatorText;
        public boolean isMin;
        public boolean isMax;
    }

    private float minValue = 0;
    private float maxValue = 100;
    private float leftValue = 0;
    private float rightValue = 100;
    private String leftIndicatorText;
    private String rightIndicatorText;
    private OnRangeChangedListener listener;
    /** Thumb being dragged: 0 none, 1 left, 2 right. */
    private int touching;

    private final float thumbRadius;
    private final float textSize;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        trackPaint.setColor(0xFFD7D7D7);
        trackPaint.setStrokeWidth(thumbRadius / 3);
        rangePaint.setColor(0xFF3D8BFF);
        rangePaint.setStrokeWidth(thumbRadius / 3);
        thumbPaint.setColor(0xFFFFFFFF);
        textPaint.setColor(0xFF333333);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Sets the bounds; the current values are moved inside them. The maximum must exceed the minimum. */
    public void setRange(float min, float max) {
        if (max <= min) {
            throw new IllegalArgumentException("range max " + max + " must be greater than min " + min);
        }
        minValue = min;
        maxValue = max;
        applyValues(leftValue, rightValue, false);
    }

    /** Sets both values, rounded to whole steps and kept inside the range; a reversed pair is swapped. */
    public void setValue(float left, float right) {
        applyValues(left, right, false);
    }

    public void setLeftIndicatorText(String text) {
        leftIndicatorText = text;
        invalidate();
    }

    public void setRightIndicatorText(String text) {
        rightIndicatorText = text;
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** The left and right thumbs, in that order. */
    public SeekBarState[] getRangeSeekBarState() {
        SeekBarState left = new SeekBarState();
        left.value = leftValue;
        left.indicatorText = leftIndicatorText;
        left.isMin = leftValue == minValue;
        left.isMax = leftValue == maxValue;
        SeekBarState right = new SeekBarState();
        right.value = rightValue;
        right.indicatorText = rightIndicatorText;
        right.isMin = rightValue == minValue;
        right.isMax = rightValue == maxValue;
        return new SeekBarState[]{left, right};
    }

    private float clamp(float value) {
        return Math.max(minValue, Math.min(maxValue, Math.round(value)));
    }

    private void applyValues(float left, float right, boolean fromUser) {
        float l = clamp(Math.min(left, right));
        float r = clamp(Math.max(left, right));
        boolean changed = l != leftValue || r != rightValue;
        leftValue = l;
        rightValue = r;
        invalidate();
        if (listener != null && (changed || !fromUser)) {
            listener.onRangeChanged(this, leftValue, rightValue, fromUser);
        }
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - thumbRadius * 2);
    }

    private float xOf(float value) {
        return trackStart() + (value - minValue) / (maxValue - minValue) * trackWidth();
    }

    private float valueAt(float x) {
        return minValue + (x - trackStart()) / trackWidth() * (maxValue - minValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (textSize * 2 + thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() - getPaddingBottom() - thumbRadius;
        float lx = xOf(leftValue);
        float rx = xOf(rightValue);
        canvas.drawLine(trackStart(), cy, trackStart() + trackWidth(), cy, trackPaint);
        canvas.drawLine(lx, cy, rx, cy, rangePaint);
        canvas.drawCircle(lx, cy, thumbRadius, rangePaint);
        canvas.drawCircle(lx, cy, thumbRadius * 0.8f, thumbPaint);
        canvas.drawCircle(rx, cy, thumbRadius, rangePaint);
        canvas.drawCircle(rx, cy, thumbRadius * 0.8f, thumbPaint);
        float ty = cy - thumbRadius - textSize / 2;
        if (leftIndicatorText != null) {
            canvas.drawText(leftIndicatorText, lx, ty, textPaint);
        }
        if (rightIndicatorText != null) {
            canvas.drawText(rightIndicatorText, rx, ty, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; when both sit on one spot, the side of the touch decides.
                float dl = Math.abs(x - xOf(leftValue));
                float dr = Math.abs(x - xOf(rightValue));
                touching = dl < dr || dl == dr && x < xOf(leftValue) ? 1 : 2;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTouch(this, touching == 1);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touching != 0) {
                    moveThumb(x);
                    boolean isLeft = touching == 1;
                    touching = 0;
                    if (listener != null) {
                        listener.onStopTouch(this, isLeft);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** Moves the dragged thumb to x; it stops at the other thumb. */
    private void moveThumb(float x) {
        float value = clamp(valueAt(x));
        if (touching == 1) {
            applyValues(Math.min(value, rightValue), rightValue, true);
        } else if (touching == 2) {
            applyValues(leftValue, Math.max(value, leftValue), true);
        }
    }
}
