/*
 * Draws a vertical index of short strings, A to Z by default, and reports the entry under the
 * finger while it is pressed or dragged. Each draw splits the measured height less 20 pixels
 * evenly among the entries, and touch handling reuses that row height, so a draw must happen
 * before touches map to rows. Text size either follows the row height or is a fixed value capped
 * to it. An empty list hides the view during drawing.
 */
package com.selvavik.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selvavik.hltmc.R;

import java.util.ArrayList;
import java.util.List;

public class LetterListView extends View {

    private OnLetterSelectedListener listener;
    String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private List<String> items = new ArrayList<>();
    /**
     * 字体大小是否自适应
     */
    private boolean autoSize = true;
    private Paint paint = new Paint();
    /**
     * 字体大小和行高
     */
    private float textSize;
    private float itemHeight;
    private int letterAreaHeight;

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff138eea);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        for (String letter : letters) {
            items.add(letter);
        }
    }

    /**
     * A null list is ignored outright, and a non-null one is kept by reference, not copied. When
     * autoSize is true the given textSize is ignored and worked out again at draw time.
     */
    public void setData(List<String> data, boolean autoSize, float textSize) {
        if (data != null) {
            this.items = data;
            this.autoSize = autoSize;
            if (!autoSize) {
                this.textSize = textSize;
                paint.setTextSize(textSize);
            }
            setVisibility(VISIBLE);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        letterAreaHeight = getMeasuredHeight() - 20;
        int width = getMeasuredWidth();
        int height = letterAreaHeight;
        int size = items.size();
        if (size == 0) {
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);
        // Integer division: 520 pixels over 26 entries gives 20, and 530 also gives 20, leaving
        // the remainder unused at the bottom.
        itemHeight = height / size;
        if (autoSize) {
            // 设置文字大小，保证字母适配整个高度
            textSize = itemHeight - 5;
            paint.setTextSize(textSize);
            for (int i = 0; i < size; i++) {
                // With itemHeight 20 and textSize 15, row 0's baseline is 0 + 10 + 7.5 = 17.5.
                float locH = i * itemHeight + itemHeight / 2 + textSize / 2;
                String letter = items.get(i);
                // Entries longer than two characters are drawn as their first character only,
                // while one- and two-character entries are drawn whole.
                if (letter.length() > 2) {
                    letter = letter.substring(0, 1);
                }
                canvas.drawText(letter, width / 2, locH, paint);
            }
        } else {
            // 固定字体大小，超出行高时按行高缩小
            if (textSize > itemHeight - 5) {
                // With itemHeight 20 and a fixed size of 18, the paint uses 15 for this draw while
                // the stored textSize stays 18.
                paint.setTextSize(itemHeight - 5);

            } else {
                paint.setTextSize(textSize);
            }
            // Rows start 10 pixels down, half of the 20 taken from the measured height.
            float locH = 10;
            float locW = width / 2;
            // 绘制在区块的中间
            // 获得 Paint 的 FontMetrics
            Paint.FontMetrics fm = paint.getFontMetrics();
            // 计算从区块顶部 - 到绘制字体 间的偏移量
            float y = itemHeight / 2 + (-fm.bottom - fm.top) / 2;
            for (int i = 0; i < size; i++) {
                String letter = items.get(i);
                if (letter.length() > 2) {
                    letter = letter.substring(0, 1);
                }
                canvas.drawText(letter, locW, locH + y, paint);
                locH += (itemHeight);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // The listener fires on every down and move event, so the same letter can be reported
            // many times in a row.
            setBackgroundResource(R.drawable.sidebar_background);
            // 这里通过判断当前手指触摸位置高度 / 每一个字母占得高度计算出数组索引
            int touchIndex = (int) Math.floor((event.getY()) / itemHeight);
            int index = Math.min(touchIndex, items.size() - 1);
            int newIndex = Math.max(index, 0);
            String letter = items.get(newIndex);
            if (listener != null) {
                listener.onLetterSelected(letter);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.parseColor("#00000000"));
        }
        // Always returns true so the view keeps receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    public void setOnScrollListener(OnLetterSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnLetterSelectedListener {
        void onLetterSelected(String item);
    }
}
