package com.peltemex.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker base: shows a few items of a list with the selected one in the middle, scrolls
 * with the finger or a fling, and settles on an item. Subclasses draw each item in drawItem().
 * scrollOffset is how far the wheel is moved off the selected item (less than one item after
 * normalizeScroll()); with cycling on, the list wraps around.
 */
public abstract class ScrollPickerView<T> extends View {

    private static final int VISIBLE_ITEM_COUNT = 3;
    private static final int CENTER_POSITION = 1;

    protected List<T> data = new ArrayList<>();
    protected int selectedIndex;
    protected float scrollOffset;
    protected Scroller scroller;

    private boolean horizontal;
    private boolean cycle = true;
    private boolean fling;
    private boolean selecting;
    private int itemWidth;
    private int itemHeight;
    private float lastTouch;
    private int lastScrollerPosition;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;
    private final int minFlingVelocity;

    public ScrollPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    /**
     * @param position the item's place relative to the selected one: -1 before it, 0 the selected
     *                 item, 1 after it
     * @param offset   the current scrollOffset
     * @param itemStart where the item starts along the scroll axis
     */
    public abstract void drawItem(Canvas canvas, List<T> data, int index, int position, float offset, float itemStart);

    public void setData(List<T> items) {
        data = items == null ? new ArrayList<T>() : items;
        selectedIndex = data.isEmpty() ? 0 : Math.min(selectedIndex, data.size() - 1);
        scrollOffset = 0;
        invalidate();
    }

    public List<T> getData() {
        return data;
    }

    public int getSelectedPosition() {
        return selectedIndex;
    }

    public void setSelectedPosition(int position) {
        if (position >= 0 && position < data.size()) {
            selectedIndex = position;
            scrollOffset = 0;
            invalidate();
        }
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    /**
     * The item's length along the scroll axis.
     */
    public int getItemSize() {
        return horizontal ? itemWidth : itemHeight;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
        itemWidth = horizontal ? getWidth() / VISIBLE_ITEM_COUNT : getWidth();
        itemHeight = horizontal ? getHeight() : getHeight() / VISIBLE_ITEM_COUNT;
        requestLayout();
        invalidate();
    }

    public boolean isCycle() {
        return cycle;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public boolean isFling() {
        return fling;
    }

    public boolean isSelecting() {
        return selecting;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemWidth = horizontal ? w / VISIBLE_ITEM_COUNT : w;
        itemHeight = horizontal ? h : h / VISIBLE_ITEM_COUNT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = getItemSize();
        if (data.isEmpty() || size <= 0) {
            return;
        }
        for (int position = -CENTER_POSITION - 1; position <= VISIBLE_ITEM_COUNT - CENTER_POSITION; position++) {
            int index = selectedIndex + position;
            if (cycle) {
                index = ((index % data.size()) + data.size()) % data.size();
            } else if (index < 0 || index >= data.size()) {
                continue;
            }
            float itemStart = (CENTER_POSITION + position) * size + scrollOffset;
            drawItem(canvas, data, index, position, scrollOffset, itemStart);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float touch = horizontal ? event.getX() : event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopMoving();
                lastTouch = touch;
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += touch - lastTouch;
                lastTouch = touch;
                normalizeScroll();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = horizontal ? velocityTracker.getXVelocity() : velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    fling = true;
                    lastScrollerPosition = 0;
                    scroller.fling(0, 0, 0, (int) velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    invalidate();
                } else {
                    settle();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int current = scroller.getCurrY();
            scrollOffset += current - lastScrollerPosition;
            lastScrollerPosition = current;
            normalizeScroll();
            invalidate();
        } else if (fling) {
            fling = false;
            settle();
        }
    }

    /**
     * Moves the selection by whole items while the offset is a full item or more, so that the
     * offset stays within one item. Without cycling the selection stops at the list's ends.
     */
    protected void normalizeScroll() {
        int size = getItemSize();
        if (size <= 0 || data.isEmpty()) {
            return;
        }
        while (scrollOffset >= size) {
            scrollOffset -= size;
            selectedIndex--;
        }
        while (scrollOffset <= -size) {
            scrollOffset += size;
            selectedIndex++;
        }
        if (cycle) {
            selectedIndex = ((selectedIndex % data.size()) + data.size()) % data.size();
        } else if (selectedIndex < 0) {
            selectedIndex = 0;
            scrollOffset = 0;
            stopMoving();
        } else if (selectedIndex > data.size() - 1) {
            selectedIndex = data.size() - 1;
            scrollOffset = 0;
            stopMoving();
        }
    }

    /**
     * Animates scrollOffset from one value to another.
     */
    protected void animateScroll(float from, float to) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        selecting = true;
        settleAnimator = ValueAnimator.ofFloat(from, to);
        settleAnimator.setDuration(200);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollOffset = (Float) animation.getAnimatedValue();
                if (animation.getAnimatedFraction() >= 1f) {
                    selecting = false;
                    normalizeScroll();
                }
                invalidate();
            }
        });
        settleAnimator.start();
    }

    /**
     * Brings the nearest item to the middle.
     */
    private void settle() {
        int size = getItemSize();
        if (size <= 0) {
            return;
        }
        if (scrollOffset > size / 2f) {
            animateScroll(scrollOffset, size);
        } else if (scrollOffset < -size / 2f) {
            animateScroll(scrollOffset, -size);
        } else {
            animateScroll(scrollOffset, 0);
        }
    }

    private void stopMoving() {
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        fling = false;
        if (settleAnimator != null) {
            settleAnimator.cancel();
            selecting = false;
        }
    }
}
