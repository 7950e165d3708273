/*
 * Scrolls a bitmap sideways without end. The bitmap is painted through a mirror-tiled BitmapShader
 * into a rectangle three bitmap widths wide, scaled so its height fills the view, and the canvas
 * is shifted by offsetX. A 60 second linear, endlessly repeating ValueAnimator moves offsetX from
 * 0 to minus two scaled widths. onDraw starts it through startScroll, and setBitmapAtTime can set
 * the play time the next start seeks to. Detaching cancels the animator, and the next draw starts
 * it again.
 */
package com.peltemex.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 可以无限滚动的ImageView
 */
public class TransImageView extends View {

    public TransImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The last height-fit factor applied to matrix, the shader and the animator; 0 until the first
     * draw.
     */
    private Bitmap bitmap;
    private float scale;

    private float bitmapWidth;
    private float bitmapHeight;
    private final RectF bounds = new RectF();
    private final Paint paint = new Paint();
    private final Matrix matrix = new Matrix();
    /**
     * Play time in ms to seek to on the next start; -1 means start from the beginning.
     */
    private long startTime = -1;
    private boolean paused;
    /**
     * Current horizontal shift, written by the animator and applied in onDraw.
     */
    private float offsetX;


    public void setBitmap(Bitmap bitmap) {
        setBitmapAtTime(bitmap, -1);
    }

    /**
     * Clears paused and records the seek time on every call, but rebuilds the shader only for a
     * different bitmap object. If the animator exists, its range is updated with the current
     * scale, which onDraw corrects when the new bitmap's height changes the factor.
     */
    public void setBitmapAtTime(Bitmap bitmap, long at) {
        paused = false;
        startTime = at;
        if (this.bitmap == null || this.bitmap != bitmap) {
            this.bitmap = bitmap;
            // MIRROR tiling repeats the image flipped at each edge, so the three-width rectangle
            // shows a continuous strip.
            final BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
            bounds.left = 0;
            bounds.top = 0;
            bounds.right = bitmapWidth * 3;
            bounds.bottom = bitmapHeight;
            if (animator != null) {
                animator.setFloatValues(0, -2 * bitmapWidth * this.scale);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fits the bitmap height to the view. Example: a 300 px tall view and a 600 by 150 bitmap
        // give scale 2, a 3600 by 300 rectangle and an animator range of 0 to -2400 px, which is
        // 40 px per second over 60 s.
        float scale = getHeight() / bitmapHeight;
        if (this.scale != scale) {
            // The shader matrix and the animator range are rebuilt only when the factor changes.
            matrix.set(null);
            matrix.setScale(scale, scale);
            if (paint.getShader() != null) {
                paint.getShader().setLocalMatrix(matrix);
            }
            if (animator != null) {
                animator.setFloatValues(0, -2 * bitmapWidth * scale);
            }
            this.scale = scale;
        }
        bounds.right = bitmapWidth * 3 * scale;
        bounds.bottom = bitmapHeight * scale;
        canvas.translate(offsetX, 0);
        canvas.drawRect(bounds, paint);
        // Called on every draw, but startScroll only starts the animator when it is not already
        // running.
        startScroll();
    }

    private ValueAnimator animator;

    public void startScroll() {
        // A GONE view neither creates nor starts the animator.
        if (getVisibility() == GONE)
            return;

        if (animator == null) {
            // Two scaled widths over 60 seconds, linear and repeating. For a 500 px scaled width
            // that is about 16.7 px per second.
            animator = ValueAnimator.ofFloat(0, -2 * bitmapWidth * scale);
            animator.setDuration(60 * 1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame stores the value and schedules a redraw; postInvalidate may be
                    // called from any thread.
                    offsetX = Float.parseFloat(animation.getAnimatedValue().toString());
                    postInvalidate();
                }
            });
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }

        if (!animator.isRunning() && !paused) {
            // Seeks once, then clears startTime so later restarts begin at 0.
            if (startTime != -1) {
                animator.setCurrentPlayTime(startTime);
                startTime = -1;
            }
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops frames after detaching; since the animator is then not running, the next onDraw
        // starts it again from the beginning.
        if (animator != null) {
            animator.cancel();
        }
    }

}
