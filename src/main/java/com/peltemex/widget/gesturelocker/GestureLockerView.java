package com.peltemex.widget.gesturelocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 3x3 gesture password pad. The finger links dots into a pattern (cell indices 0..8, row by row,
 * each cell at most once); lifting it reports the pattern. setErrorState() shows the pattern in
 * the error colour; disableInput() ignores touches until clearPattern().
 */
public class GestureLockerView extends View {

    private static final int COUNT = 3;

    private final Dot[] dots = new Dot[COUNT * COUNT];
    private final List<Integer> pattern = new ArrayList<>();
    private final Paint linePaint = PaintFactory.create();
    private final Path path = new Path();

    private DotPainter dotPainter;
    private DotPainter errorDotPainter;
    private int lineColor = Color.parseColor("#3E8CFF");
    private int errorLineColor = Color.parseColor("#FF3E4A");
    private OnPatternChangedListener listener;
    private boolean errorState;
    private boolean inputEnabled = true;
    private float touchX;
    private float touchY;
    private boolean drawing;

    public GestureLockerView(Context context) {
        this(context, null);
    }

    public GestureLockerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLockerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternChangedListener(OnPatternChangedListener listener) {
        this.listener = listener;
    }

    public void setDotPainter(DotPainter painter) {
        this.dotPainter = painter;
        invalidate();
    }

    public void setErrorDotPainter(DotPainter painter) {
        this.errorDotPainter = painter;
        invalidate();
    }

    public void setLineColor(int normalColor, int errorColor) {
        this.lineColor = normalColor;
        this.errorLineColor = errorColor;
        invalidate();
    }

    public void setErrorState(boolean error) {
        this.errorState = error;
        invalidate();
    }

    public void disableInput() {
        inputEnabled = false;
    }

    public void enableInput() {
        inputEnabled = true;
    }

    /**
     * Removes the drawn pattern, leaves the error state and takes touches again.
     */
    public void clearPattern() {
        pattern.clear();
        errorState = false;
        drawing = false;
        inputEnabled = true;
        invalidate();
        if (listener != null) {
            listener.onPatternCleared(this);
        }
    }

    public List<Integer> getPattern() {
        return Collections.unmodifiableList(pattern);
    }

    /**
     * The pattern as the digits of its cell indices, e.g. "0124".
     */
    public String getPassWord() {
        StringBuilder sb = new StringBuilder();
        for (Integer cell : pattern) {
            sb.append(cell);
        }
        return sb.toString();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cell = Math.min(w, h) / (float) COUNT;
        float left = (w - cell * COUNT) / 2f;
        float top = (h - cell * COUNT) / 2f;
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new Dot(left + cell * (i % COUNT + 0.5f), top + cell * (i / COUNT + 0.5f), cell / 4f);
        }
        linePaint.setStrokeWidth(cell / 20f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled || !isEnabled() || dots[0] == null) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                errorState = false;
                drawing = true;
                if (listener != null) {
                    listener.onPatternStart(this);
                }
                hit(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                hit(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (pattern.isEmpty()) {
                    if (listener != null) {
                        listener.onPatternCleared(this);
                    }
                } else if (listener != null) {
                    listener.onPatternDetected(this, new ArrayList<>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void hit(float x, float y) {
        for (int i = 0; i < dots.length; i++) {
            Dot dot = dots[i];
            float dx = x - dot.x;
            float dy = y - dot.y;
            if (!pattern.contains(i) && dx * dx + dy * dy <= dot.radius * dot.radius) {
                pattern.add(i);
                if (listener != null) {
                    listener.onPatternCellAdded(this, new ArrayList<>(pattern));
                }
                return;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dots[0] == null) {
            return;
        }
        if (!pattern.isEmpty()) {
            path.reset();
            Dot first = dots[pattern.get(0)];
            path.moveTo(first.x, first.y);
            for (int i = 1; i < pattern.size(); i++) {
                Dot dot = dots[pattern.get(i)];
                path.lineTo(dot.x, dot.y);
            }
            if (drawing) {
                path.lineTo(touchX, touchY);
            }
            linePaint.setColor(errorState ? errorLineColor : lineColor);
            canvas.drawPath(path, linePaint);
        }
        DotPainter painter = errorState && errorDotPainter != null ? errorDotPainter : dotPainter;
        for (int i = 0; i < dots.length; i++) {
            boolean selected = pattern.contains(i);
            if (painter != null) {
                painter.draw(canvas, dots[i], selected);
            } else {
                drawDefaultDot(canvas, dots[i], selected);
            }
        }
    }

    private void drawDefaultDot(Canvas canvas, Dot dot, boolean selected) {
        Paint paint = PaintFactory.create();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dot.radius / 15f);
        paint.setColor(selected ? (errorState ? errorLineColor : lineColor) : Color.LTGRAY);
        canvas.drawCircle(dot.x, dot.y, dot.radius, paint);
        if (selected) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(dot.x, dot.y, dot.radius / 3f, paint);
        }
    }
}
