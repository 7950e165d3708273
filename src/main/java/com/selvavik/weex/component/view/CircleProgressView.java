package com.selvavik.weex.component.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selvavik.weex.component.HLCircleProgressComponent;

/**
 * A progress ring: an outer circle, an inner track circle and an arc from the top, clockwise, for
 * the progress (0 to 100). In the middle it can show the progress as "NN%" and a text below it.
 * With animation on, a new progress is reached over a short animation.
 */
public class CircleProgressView extends View {
    private float progress;
    private float shownProgress;
    private boolean showAnimation;
    private boolean showProgressText = true;
    private float betweenSpace;
    private float circleWidth = 8;
    private float outsideCircleWidth = 2;
    private int circleColor = 0xFFE5E5E5;
    private int roundProgressColor = 0xFF3D8BFF;
    private int outerCircleColor = 0xFFE5E5E5;
    private int marginTop;
    private int progressTextSize = 36;
    private int percentTextSize = 24;
    private String percentText;
    private HLCircleProgressComponent component;
    private ValueAnimator animator;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The Weex component this view is the host of. */
    public void holdComponent(HLCircleProgressComponent component) {
        this.component = component;
    }

    public void setShowAnimation(boolean showAnimation) {
        this.showAnimation = showAnimation;
    }

    /** Space between the outer circle and the progress ring. */
    public void setBetweenSpace(float betweenSpace) {
        this.betweenSpace = betweenSpace;
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setRoundProgressColor(int roundProgressColor) {
        this.roundProgressColor = roundProgressColor;
        invalidate();
    }

    public void setCircleWidth(float circleWidth) {
        this.circleWidth = circleWidth;
        invalidate();
    }

    /** Offset of the texts from the centre, downwards. */
    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        invalidate();
    }

    public void setProgressTextSize(int progressTextSize) {
        this.progressTextSize = progressTextSize;
        invalidate();
    }

    public void setOuterCircleColor(int outerCircleColor) {
        this.outerCircleColor = outerCircleColor;
        invalidate();
    }

    public void setOutsideCircleWidth(float outsideCircleWidth) {
        this.outsideCircleWidth = outsideCircleWidth;
        invalidate();
    }

    public void setPercentText(String percentText) {
        this.percentText = percentText;
        invalidate();
    }

    public void setProgressPercentTextSize(int percentTextSize) {
        this.percentTextSize = percentTextSize;
        invalidate();
    }

    public void setShowProgressText(boolean showProgressText) {
        this.showProgressText = showProgressText;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /** Sets the progress, kept within 0 to 100. */
    public void setProgress(float value) {
        float target = Math.max(0, Math.min(100, value));
        progress = target;
        if (animator != null) {
            animator.cancel();
        }
        if (showAnimation) {
            animator = ValueAnimator.ofFloat(shownProgress, target);
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    shownProgress = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            shownProgress = target;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outerRadius = Math.min(cx, cy) - outsideCircleWidth / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outsideCircleWidth);
        paint.setColor(outerCircleColor);
        canvas.drawCircle(cx, cy, outerRadius, paint);

        float radius = outerRadius - outsideCircleWidth / 2 - betweenSpace - circleWidth / 2;
        paint.setStrokeWidth(circleWidth);
        paint.setColor(circleColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(roundProgressColor);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, -90, 360 * shownProgress / 100f, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        float y = cy + marginTop;
        if (showProgressText) {
            paint.setTextSize(progressTextSize);
            canvas.drawText(Math.round(shownProgress) + "%", cx, y, paint);
            y += percentTextSize + 4;
        }
        if (percentText != null) {
            paint.setTextSize(percentTextSize);
            canvas.drawText(percentText, cx, y, paint);
        }
    }
}
