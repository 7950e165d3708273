/*
 * Shows one drawable fitted to the view width so it can be pinched, double-tapped, dragged and
 * flung, for use in a swiping page. The fields scale, translateX and translateY are the shared
 * view state. Gesture callbacks and animator update listeners write them, and onDraw applies them
 * as a canvas translate followed by a scale. updateImageBounds must set imageWidth and imageHeight
 * first, because every bound check multiplies them by scale. On each release, onTouchEvent
 * animates the image back so it fills or centres in the view, unless a double tap has just started
 * its own animations.
 */
package com.peltemex.widget.image;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * 图片浏览视图。用于滑动页面显示图片。
 */
public class ImagePreviewView extends AppCompatImageView {
    /**
     * Zoom relative to the width-fitted image; pinching keeps it inside (0.4, 4], double tap
     * toggles 1 and 2, and a release below 1 animates back to 1.
     */
    private float scale = 1;
    /**
     * Offset in view pixels of the image's left edge, applied before scaling; 0 is flush left and
     * a negative value shows content further right.
     */
    private float translateX = 0;
    private float translateY = 0;
    /**
     * Fitted, unscaled drawable size set by updateImageBounds; after fitting imageWidth equals the
     * view width.
     */
    private int imageWidth = 0;
    private int imageHeight = 0;
    /**
     * Set by a double tap so the ACTION_UP ending it skips release snapping, which would start
     * competing animators; that release clears it.
     */
    private boolean ignoreTouchUp = false;
    /**
     * One reusable animator per property, handed out by the getReset methods, so only one
     * animation at a time writes each field.
     */
    private ValueAnimator scaleAnimator;
    private ValueAnimator translateXAnimator;
    private ValueAnimator translateYAnimator;
    private ValueAnimator.AnimatorUpdateListener scaleUpdateListener;
    private ValueAnimator.AnimatorUpdateListener translateXUpdateListener;
    private ValueAnimator.AnimatorUpdateListener translateYUpdateListener;
    private OnReachBorderListener borderListener;
    private FloatEvaluator floatEvaluator = new FloatEvaluator();
    private AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    private DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * Field initialisers run after the superclass constructor, so getContext() already returns the
     * context here.
     */
    private ScaleGestureDetector scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureListener());

    public ImagePreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImagePreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Limits a vertical offset for an image taller than the view to [getHeight() - scaled height,
     * 0], so no gap shows above or below; a 2000 px scaled height in an 800 px view gives [-1200,
     * 0].
     */
    private float clampTranslateY(float translateY) {
        float height = imageHeight * scale;

        if (translateY > 0) {
            translateY = 0;
        }
        if (-translateY + getHeight() > height) {
            translateY = getHeight() - height;
        }
        return translateY;
    }

    /**
     * Horizontal counterpart of clampTranslateY, keeping both image edges at or beyond the view's
     * sides.
     */
    private float clampTranslateX(float translateX) {
        float width = imageWidth * scale;

        if (translateX > 0) {
            translateX = 0;
        }
        if (-translateX + getWidth() > width) {
            translateX = getWidth() - width;
        }
        return translateX;
    }

    /**
     * Target layout for scale 1: X slides back to 0 and Y to the centring offset of the unscaled
     * height, so callers pair it with an animation of scale to 1. The Y animation starts even when
     * Y is already in place.
     */
    private void animateToBounds() {
        if (translateX != 0) {
            ValueAnimator animator = getResetXAnimator();
            animator.setFloatValues(translateX, 0);
            animator.addUpdateListener(getOnTranslateXAnimationUpdate());
            animator.start();
        }

        ValueAnimator animator = getResetYAnimator();
        animator.setFloatValues(translateY, computeCenterOffset(getHeight(), imageHeight));
        animator.addUpdateListener(getOnTranslateYAnimationUpdate());
        animator.start();
    }

    /**
     * Called on ACTION_DOWN so a new touch stops any snap, zoom or fling and the gesture starts
     * from the values on screen.
     */
    private void cancelAnimations() {
        if (scaleAnimator != null && scaleAnimator.isRunning()) {
            scaleAnimator.cancel();
        }
        if (translateXAnimator != null && translateXAnimator.isRunning()) {
            translateXAnimator.cancel();
        }
        if (translateYAnimator != null && translateYAnimator.isRunning()) {
            translateYAnimator.cancel();
        }
    }

    /**
     * Returns the single scale animator with its listeners removed, so the caller's
     * addUpdateListener does not stack onto earlier ones, and with the 150 ms accelerate settings
     * restored.
     */
    private ValueAnimator getResetScaleAnimator() {
        if (scaleAnimator != null) {
            scaleAnimator.removeAllUpdateListeners();
        } else {
            scaleAnimator = ValueAnimator.ofFloat();
        }
        scaleAnimator.setDuration(150);
        scaleAnimator.setInterpolator(accelerateInterpolator);
        scaleAnimator.setEvaluator(floatEvaluator);

        return scaleAnimator;
    }

    /**
     * Duration and interpolator are reset every time because onFling changes this same instance to
     * 300 ms with deceleration.
     */
    private ValueAnimator getResetXAnimator() {
        if (translateXAnimator != null) {
            translateXAnimator.removeAllUpdateListeners();
        } else {
            translateXAnimator = ValueAnimator.ofFloat();
        }
        translateXAnimator.setDuration(150);
        translateXAnimator.setInterpolator(accelerateInterpolator);
        translateXAnimator.setEvaluator(floatEvaluator);

        return translateXAnimator;
    }

    private ValueAnimator getResetYAnimator() {
        if (translateYAnimator != null) {
            translateYAnimator.removeAllUpdateListeners();
        } else {
            translateYAnimator = ValueAnimator.ofFloat();
        }
        translateYAnimator.setDuration(150);
        translateYAnimator.setInterpolator(accelerateInterpolator);
        translateYAnimator.setEvaluator(floatEvaluator);

        return translateYAnimator;
    }

    /**
     * Created once and cached; each frame copies the animated value into scale and redraws. The
     * two translate listeners below follow the same pattern.
     */
    public ValueAnimator.AnimatorUpdateListener getOnScaleAnimationUpdate() {
        if (scaleUpdateListener != null) {
            return scaleUpdateListener;
        }

        scaleUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scale = (float) animation.getAnimatedValue();
                invalidate();
            }
        };
        return scaleUpdateListener;
    }

    public ValueAnimator.AnimatorUpdateListener getOnTranslateXAnimationUpdate() {
        if (translateXUpdateListener != null) {
            return translateXUpdateListener;
        }

        translateXUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                translateX = (float) animation.getAnimatedValue();
                invalidate();
            }
        };
        return translateXUpdateListener;
    }

    public ValueAnimator.AnimatorUpdateListener getOnTranslateYAnimationUpdate() {
        if (translateYUpdateListener != null) {
            return translateYUpdateListener;
        }

        translateYUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                translateY = (float) animation.getAnimatedValue();
                invalidate();
            }
        };
        return translateYUpdateListener;
    }

    /**
     * Offset that centres a drawableSize extent inside size, or 0 when it does not fit: size 1200
     * with drawable 1000 gives 100, while size 800 gives 0 so the top edge shows.
     */
    private float computeCenterOffset(int size, int drawableSize) {
        float offset = (size - drawableSize) / 2f;
        offset = (offset > 0) ? offset : 0;

        return offset;
    }

    /**
     * Fits the drawable to the view width. The ratio of the current bounds width to the view width
     * divides the height, so bounds of 1000x2000 in a 500 px wide view give ratio 2 and a 500x1000
     * image. The bounds are rewritten to that size, so a later call with the same width finds
     * ratio 1. The pan is reset to flush left and vertically centred.
     */
    private void updateImageBounds(int width, int height) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        imageWidth = drawable.getBounds().width();
        imageHeight = drawable.getBounds().height();

        // This local shadows the zoom field and is only the fit ratio.
        float scale = (float) imageWidth / (float) width;
        imageHeight = (int) (imageHeight / scale);

        imageWidth = width;

        drawable.setBounds(0, 0, imageWidth, imageHeight);
        translateX = 0;
        translateY = computeCenterOffset(height, imageHeight);
    }

    /**
     * Refits on a frame change unless a zoom other than 1 is active, so relayout keeps the user's
     * zoom; with no drawable nothing is fitted.
     */
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        super.setFrame(l, t, r, b);
        if (getDrawable() == null) {
            return false;
        }

        if ((imageWidth != 0 && imageHeight != 0) && scale != 1) {
            return false;
        }

        updateImageBounds(getWidth(), getHeight());

        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A size change refits and resets the pan whatever the current scale.
        super.onSizeChanged(w, h, oldw, oldh);
        updateImageBounds(w, h);
    }

    /**
     * Draws the drawable directly instead of calling super, so ImageView's scale-type matrix is
     * not used; translating before scaling keeps the offsets in view pixels.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        if (intrinsicWidth == 0 || intrinsicHeight == 0) {
            return;
        }

        // Restoring to the saved count undoes the translate and scale for anything drawn
        // afterwards.
        int saveCount = canvas.getSaveCount();
        canvas.save();
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        drawable.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    /**
     * Always returns true so both detectors receive the whole gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            cancelAnimations();
        }

        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);

        // Release snapping compares the scaled size at the current scale, before any scale
        // animation runs, with the view, and pulls back whatever gap getDiffX or getDiffY reports.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (ignoreTouchUp) {
                ignoreTouchUp = false;
            } else {
                if (scale < 1) {
                    ValueAnimator animator = getResetScaleAnimator();
                    animator.setFloatValues(scale, 1f);
                    animator.addUpdateListener(getOnScaleAnimationUpdate());
                    animator.start();
                }

                float scaleWidth = imageWidth * scale;
                float scaleHeight = imageHeight * scale;
                float diffX = getDiffX();
                float diffY = getDiffY();

                // On an overflowing axis with a gap, shift by the gap so the nearer edge lines up
                // with the view edge.
                if (scaleWidth >= getWidth() && diffX != 0) {
                    ValueAnimator animator = getResetXAnimator();
                    animator.setFloatValues(translateX, translateX - diffX);
                    animator.addUpdateListener(getOnTranslateXAnimationUpdate());
                    animator.start();
                }

                if (scaleHeight >= getHeight() && diffY != 0) {
                    ValueAnimator animator = getResetYAnimator();
                    animator.setFloatValues(translateY, translateY - diffY);
                    animator.addUpdateListener(getOnTranslateYAnimationUpdate());
                    animator.start();
                }

                // Narrower than the view but taller: return flush left rather than centring
                // horizontally.
                if (scaleWidth < getWidth() && scaleHeight >= getHeight() && diffX != 0) {
                    ValueAnimator animator = getResetXAnimator();
                    animator.setFloatValues(translateX, 0);
                    animator.addUpdateListener(getOnTranslateXAnimationUpdate());
                    animator.start();
                }

                // Wider but shorter: centre vertically using the current scaled height.
                if (scaleHeight < getHeight() && scaleWidth >= getWidth() && diffY != 0) {
                    ValueAnimator animator = getResetYAnimator();
                    animator.setFloatValues(translateY, (getHeight() - scaleHeight) / 2f);
                    animator.addUpdateListener(getOnTranslateYAnimationUpdate());
                    animator.start();
                }

                // center
                if (scaleWidth < getWidth() && scaleHeight < getHeight()) {
                    animateToBounds();
                }
            }
        }

        return true;
    }

    /**
     * Horizontal gap: positive translateX when the left edge has moved into the view, or minus the
     * empty strip on the right. With view 500, scaled width 1000 and translateX -600, 100 px show
     * on the right, giving -100, and translateX - diffX = -500 aligns the right edge. Returns 0
     * when no edge shows a gap.
     */
    private float getDiffX() {
        float scaleWidth = imageWidth * scale;
        float diffX = 0;
        if (translateX >= 0) {
            diffX = translateX;
        } else if (getWidth() - translateX - scaleWidth > 0) {
            diffX = -(getWidth() - translateX - scaleWidth);
        }
        return diffX;
    }

    /**
     * Vertical counterpart of getDiffX.
     */
    private float getDiffY() {
        float scaleHeight = imageHeight * scale;
        float diffY = 0;
        if (translateY >= 0) {
            diffY = translateY;
        } else if (getHeight() - translateY - scaleHeight > 0) {
            diffY = -(getHeight() - translateY - scaleHeight);
        }
        return diffY;
    }

    /**
     * The listener is told on every scroll step whether horizontal panning could not be absorbed.
     */
    public void setOnReachBorderListener(OnReachBorderListener listener) {
        borderListener = listener;
    }

    /**
     * onBorderReached receives true when the image is not wider than the view or a horizontal drag
     * has hit the clamp.
     */
    public static interface OnReachBorderListener {
        void onBorderReached(boolean yes);
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleWidth = imageWidth * scale;
            float scaleHeight = imageHeight * scale;
            float diffX = getDiffX();
            float diffY = getDiffY();
            // No scaling while an overflowing axis shows a gap at its edge.
            if (!((scaleWidth > getWidth() && diffX != 0) || (scaleHeight > getHeight() && diffY != 0))) {
                float factor = detector.getScaleFactor();
                float oldScale = scale;
                // The step is doubled, so a factor of 1.05 at scale 1 gives 1.1. Returning false
                // for out-of-range results tells ScaleGestureDetector to keep accumulating the
                // factor against the last accepted step.
                float newScale = scale + (factor - 1.0f) * 2;
                if (newScale == oldScale)
                    return true;
                else if (newScale <= 0.4f)
                    return false;
                else if (newScale > 4f)
                    return false;
                else {
                    scale = newScale;
                    scaleWidth = imageWidth * scale;
                    scaleHeight = imageHeight * scale;
                    // Keeps the image point under the view centre fixed: with view width 500,
                    // translateX 0 and scale going from 1 to 2, translateX becomes 250 - 250 * 2 =
                    // -250.
                    translateX = getWidth() / 2f - (getWidth() / 2f - translateX) * scaleWidth / (oldScale * imageWidth);
                    translateY = getHeight() / 2f - (getHeight() / 2f - translateY) * scaleHeight / (oldScale * imageHeight);

                    diffX = getDiffX();
                    diffY = getDiffY();

                    // After the centre-based move, any edge that now leaves a gap snaps back to
                    // the view edge, on overflowing axes only.
                    if (diffX > 0 && scaleWidth > getWidth()) {
                        translateX = 0;
                    }
                    if (diffX < 0 && scaleWidth > getWidth()) {
                        translateX = getWidth() - scaleWidth;
                    }
                    if (diffY > 0 && scaleHeight > getHeight()) {
                        translateY = 0;
                    }
                    if (diffY < 0 && scaleHeight > getHeight()) {
                        translateY = getHeight() - scaleHeight;
                    }
                    invalidate();
                    return true;
                }
            }
            return false;
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A confirmed single tap, which excludes the taps of a double tap, is forwarded as a
            // click.
            return performClick();
        }

        /**
         * From exactly 1 this zooms to 2 and centres horizontally; with view and fitted width 500
         * the X target is -250. Y is centred only if the doubled height is shorter than the view,
         * otherwise it goes to 0. Any other scale animates back to 1 through animateToBounds.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            ignoreTouchUp = true;
            ValueAnimator scaleAnimator = getResetScaleAnimator();
            if (scale == 1) {
                scaleAnimator.setFloatValues(1f, 2f);

                ValueAnimator xAnimator = getResetXAnimator();
                ValueAnimator yAnimator = getResetYAnimator();

                xAnimator.setFloatValues(translateX, (getWidth() - imageWidth * 2f) / 2f);
                yAnimator.setFloatValues(translateY, computeCenterOffset(getHeight(), imageHeight * 2));
                xAnimator.addUpdateListener(getOnTranslateXAnimationUpdate());
                yAnimator.addUpdateListener(getOnTranslateYAnimationUpdate());
                xAnimator.start();
                yAnimator.start();
            } else {
                scaleAnimator.setFloatValues(scale, 1);
                animateToBounds();
            }

            scaleAnimator.addUpdateListener(getOnScaleAnimationUpdate());
            scaleAnimator.start();

            return true;
        }

        /**
         * distanceX and distanceY are the previous position minus the current one, so subtracting
         * them moves the image with the finger, amplified 1.5 times; each axis moves only when it
         * overflows the view.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float width = imageWidth * scale;
            boolean gotWidth = false;

            if (imageHeight * scale > getHeight()) {
                translateY -= (distanceY * 1.5);
                translateY = clampTranslateY(translateY);
            }

            // 如果图片宽度大于屏幕宽度
            if (width > getWidth()) {
                translateX -= (distanceX * 1.5);
                float clmap = clampTranslateX(translateX);
                // A clamped value that differs from the requested one means the drag hit the left
                // or right edge.
                if (clmap != translateX) {
                    gotWidth = true;
                }
                translateX = clmap;
            } else
                gotWidth = true; //如果图片宽度小于屏幕宽度，一旦滑动就要切换页面。

            if (borderListener != null) {
                borderListener.onBorderReached(gotWidth);
            }
            invalidate();

            return true;
        }

        /**
         * Flings each overflowing axis toward an offset of one eighth of the velocity, so 2000
         * px/s gives 250 px. The target is clamped to the edges and eased over 300 ms.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (imageWidth * scale > getWidth()) {
                float vX = translateX + velocityX * 0.5f * 0.5f * 0.5f;
                float clampedX = clampTranslateX(vX);

                ValueAnimator animator = getResetXAnimator();
                animator.setDuration(300);
                animator.setInterpolator(decelerateInterpolator);
                animator.setFloatValues(translateX, clampedX);
                animator.addUpdateListener(getOnTranslateXAnimationUpdate());
                animator.start();
            }

            if (imageHeight * scale > getHeight()) {
                float vY = translateY + velocityY * 0.5f * 0.5f * 0.5f;
                float clampedY = clampTranslateY(vY);

                ValueAnimator animator = getResetYAnimator();
                animator.setDuration(300);
                animator.setInterpolator(decelerateInterpolator);
                animator.setFloatValues(translateY, clampedY);
                animator.addUpdateListener(getOnTranslateYAnimationUpdate());
                animator.start();
            }
            return true;
        }
    }
}
