package com.selvavik.control.dynamic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A picker wheel over a data source that can loop. The scroll state is totalScrollY, in pixels from
 * the initial item; dragging changes it directly, a fling runs a FlingTask and every scroll ends
 * with a SmoothScrollTask that settles on the nearest row, after which the listener gets the
 * selected position. The tasks run on a timer thread and repaint through the handler.
 */
public class HbPickView extends View {

    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    private static final int VISIBLE_ITEMS = 7;

    final PickHandler handler;
    OnPositionSelectedListener onItemSelectedListener;
    int totalScrollY;
    float itemHeight;
    int initPosition;
    boolean isLoop = true;

    private PickerDataSource<?> dataSource;
    /** One timer thread serves every picker; each picker keeps at most one task on it. */
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "HbPickView");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> future;
    private final GestureDetector gestureDetector;
    private float lastY;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HbPickView(Context context) {
        this(context, null);
    }

    public HbPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new PickHandler(this);
        gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        itemHeight = 40 * density;
    }

    public void setDataSource(PickerDataSource<?> dataSource) {
        this.dataSource = dataSource;
        totalScrollY = 0;
        invalidate();
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    public void setOnItemSelectedListener(OnPositionSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** Shows the item at position as the selected one. */
    public void setCurrentItem(int position) {
        int count = getItemsCount();
        if (count == 0 || position < 0 || position >= count) {
            return;
        }
        cancelFuture();
        initPosition = position;
        totalScrollY = 0;
        invalidate();
    }

    public int getItemsCount() {
        return dataSource == null ? 0 : dataSource.getCount();
    }

    /** The item in the middle row: the initial one moved by the whole rows scrolled, wrapped when looping. */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        if (isLoop) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    /** Settles on the nearest row. */
    void smoothScroll(ACTION action) {
        cancelFuture();
        int offset = (int) (((totalScrollY % itemHeight) + itemHeight) % itemHeight);
        int distance = offset > itemHeight / 2 ? (int) (itemHeight - offset) : -offset;
        future = executor.scheduleWithFixedDelay(new SmoothScrollTask(this, distance), 0, 10, TimeUnit.MILLISECONDS);
    }

    void startFling(float velocityY) {
        cancelFuture();
        future = executor.scheduleWithFixedDelay(new FlingTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /** Reports the settled selection a moment later, on the main thread. */
    void onItemSelected() {
        if (onItemSelectedListener != null) {
            postDelayed(new SelectionNotifier(this), 200L);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float center = getHeight() / 2f;
        float shift = totalScrollY - Math.round(totalScrollY / itemHeight) * itemHeight;
        int current = getCurrentItem();
        float baseline = -(textPaint.descent() + textPaint.ascent()) / 2f;
        for (int row = -VISIBLE_ITEMS / 2 - 1; row <= VISIBLE_ITEMS / 2 + 1; row++) {
            int index = current + row;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            Object item = dataSource.getItem(index);
            textPaint.setColor(row == 0 ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(item == null ? "" : item.toString(), getWidth() / 2f, center + row * itemHeight - shift + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += (int) dy;
                if (!isLoop) {
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = (int) Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            default:
                smoothScroll(ACTION.DAGGLE);
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        super.onDetachedFromWindow();
    }
}
