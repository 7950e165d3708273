package com.peltemex.widget.gesturelocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Small 3x3 preview of a gesture pattern: the cells of the pattern set with setPath() are filled,
 * in the error colour when the pattern was wrong.
 */
public class GestureIndicatorView extends View {

    private static final int COUNT = 3;

    private final List<Integer> path = new ArrayList<>();
    private final Paint paint = PaintFactory.create();
    private DotPainter dotPainter;
    private boolean error;
    private int normalColor = Color.LTGRAY;
    private int selectedColor = Color.parseColor("#3E8CFF");
    private int errorColor = Color.parseColor("#FF3E4A");

    public GestureIndicatorView(Context context) {
        this(context, null);
    }

    public GestureIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDotPainter(DotPainter painter) {
        this.dotPainter = painter;
        invalidate();
    }

    public void setPath(List<Integer> pattern, boolean error) {
        path.clear();
        if (pattern != null) {
            path.addAll(pattern);
        }
        this.error = error;
        invalidate();
    }

    public void reset() {
        path.clear();
        error = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = Math.min(getWidth(), getHeight()) / (float) COUNT;
        if (cell <= 0) {
            return;
        }
        float left = (getWidth() - cell * COUNT) / 2f;
        float top = (getHeight() - cell * COUNT) / 2f;
        for (int i = 0; i < COUNT * COUNT; i++) {
            Dot dot = new Dot(left + cell * (i % COUNT + 0.5f), top + cell * (i / COUNT + 0.5f), cell / 4f);
            boolean selected = path.contains(i);
            if (dotPainter != null) {
                dotPainter.draw(canvas, dot, selected);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(selected ? (error ? errorColor : selectedColor) : normalColor);
                canvas.drawCircle(dot.x, dot.y, dot.radius, paint);
            }
        }
    }
}
