/*
 * Picker of text entries whose size and colour move between minTextSize/maxTextSize and
 * endColor/startColor according to the i and f values the ScrollPickerView base passes to
 * drawItem. The constructor prepares the shared TextPaint, reads XML attributes and then loads 24
 * hourly labels. normalizeScroll moves whole items out of scrollOffset into selectedIndex,
 * wrapping in cycle mode and clamping otherwise. drawItem sizes, lays out and places each entry,
 * then calls updateColor before drawing.
 */
package com.selvavik.control.dynamic;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.peltemex.common.tool.ColorUtil;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.widget.R;
import com.peltemex.widget.ScrollPickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyStringScrollPicker extends ScrollPickerView<CharSequence> {
    private int minTextSize = 24;
    private int maxTextSize = 32;

    private int startColor = Color.BLACK; // default start color
    private int endColor = Color.GRAY; // default end color

    /**
     * -1 means unset; onSizeChanged replaces any negative value with the item width.
     */
    private int maxLineWidth = -1;

    private TextPaint textPaint;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;

    /**
     * minIndex is never assigned here, so it stays 0; maxIndex is the last data index, refreshed
     * in normalizeScroll and read by updateColor's range check.
     */
    private int minIndex;
    private int maxIndex;

    public MyStringScrollPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyStringScrollPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        loadAttributes(attrs);

        String[] days = new String[]{"01:00", "02:00", "03:00", "04:00",
                "05:00", "06:00", "07:00", "08:00", "09:00", "10:00", "11:00",
                "12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00",
                "19:00", "20:00", "21:00", "22:00", "23:00", "24:00"};
        // The picker starts with these 24 labels until setData is called again.
        setData(new ArrayList<CharSequence>(Arrays.asList(days)));
    }

    private void loadAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read by index within the StringScrollPicker styleable; each keeps the
            // current field value when absent.
            TypedArray typeArray = getContext().obtainStyledAttributes(attrs, R.styleable.StringScrollPicker);
            minTextSize = typeArray.getDimensionPixelSize(4, minTextSize);
            maxTextSize = typeArray.getDimensionPixelSize(3, maxTextSize);
            startColor = typeArray.getColor(5, startColor);
            endColor = typeArray.getColor(1, endColor);
            maxLineWidth = typeArray.getDimensionPixelSize(2, maxLineWidth);
            // Alignment code 2 gives normal, 3 gives opposite, and anything else, including the
            // default 1, centres the text.
            int align = typeArray.getInt(0, 1);
            if (align == 2) {
                alignment = Layout.Alignment.ALIGN_NORMAL;
            } else if (align == 3) {
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
            } else {
                alignment = Layout.Alignment.ALIGN_CENTER;
            }
            typeArray.recycle();
        }
    }


    /**
     * Keeps the offset within one item by moving whole items into the selection. With itemSize
     * 100, offset 250 moves the selection back by 2 and leaves (250 - 100) % 100 = 50; offset -130
     * moves it forward by 1 and leaves -30.
     */
    @Override
    protected void normalizeScroll() {
        int itemSize = getItemSize();
        List<CharSequence> data = getData();
        // Empty data gives maxIndex -1.
        maxIndex = data.size() - 1;

        boolean isScrolling = isFling();
        boolean isSelecting = isSelecting();
        boolean isCycle = isCycle();

        if (this.scrollOffset >= itemSize) {// 超过上边一个item
            this.selectedIndex -= (int) (this.scrollOffset / itemSize);// 1, 2, 3,...依次是上边一个，两个，三个item
            if (isCycle) {

                // In cycle mode a negative index wraps by adding the data size: index 1 moved back
                // by 2 with 24 items becomes 23.
                if (this.selectedIndex < 0) {
                    do {
                        this.selectedIndex = data.size() + this.selectedIndex;
                    } while (this.selectedIndex < 0);

                    this.scrollOffset = (this.scrollOffset - itemSize) % itemSize;
                } else
                    this.scrollOffset = (this.scrollOffset - itemSize) % itemSize;
            } else {
                // Without cycling, the selection stops at minIndex with the offset pinned at a
                // full item; a running fling is stopped and, while selecting, the offset is
                // animated back to 0.
                if (this.selectedIndex < minIndex) {
                    this.selectedIndex = minIndex;
                    this.scrollOffset = itemSize;
                    if (isScrolling) scroller.forceFinished(true);
                    if (isSelecting) animateScroll(this.scrollOffset, 0);

                } else
                    this.scrollOffset = (this.scrollOffset - itemSize) % itemSize;
            }

        } else if (this.scrollOffset <= -itemSize) {
            this.selectedIndex += (int) (-this.scrollOffset / itemSize);
            if (isCycle) {

                // Wrapping forward subtracts the data size: index 22 moved forward by 3 with 24
                // items becomes 1.
                if (this.selectedIndex > data.size() - 1) {
                    do {
                        this.selectedIndex = this.selectedIndex - data.size();
                    } while (this.selectedIndex > data.size() - 1);

                    this.scrollOffset = (this.scrollOffset + itemSize) % itemSize;
                } else
                    this.scrollOffset = (this.scrollOffset + itemSize) % itemSize;

            } else {
                // Past the last index the selection is clamped to maxIndex with offset -itemSize,
                // mirroring the lower end.
                if (this.selectedIndex > maxIndex) {
                    this.selectedIndex = maxIndex;
                    this.scrollOffset = -itemSize;
                    if (isScrolling) scroller.forceFinished(true);
                    if (isSelecting) animateScroll(this.scrollOffset, 0);

                } else
                    this.scrollOffset = (this.scrollOffset + itemSize) % itemSize;
            }
        }
    }


    /**
     * text min text-size
     *
     * @return text min text-size
     */
    public int getMinTextSize() {
        return minTextSize;
    }

    /**
     * text max text-size
     *
     * @return text max text-size
     */
    public int getMaxTextSize() {
        return maxTextSize;
    }

    /**
     * get text selected color
     *
     * @return text selected color
     */
    public int getStartColor() {
        return startColor;
    }

    /**
     * get text gray color
     *
     * @return text gray color
     */
    public int getEndColor() {
        return endColor;
    }


    /**
     * get text drawable max width
     *
     * @return text drawable max width
     */
    public int getMaxLineWidth() {
        return maxLineWidth;
    }

    /**
     * set text drawable max width
     *
     * @param maxLineWidth text drawable max width
     */
    public void setMaxLineWidth(int maxLineWidth) {
        this.maxLineWidth = maxLineWidth;
    }

    /**
     * set text alignment
     *
     * @param alignment text alignment
     */
    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    /**
     * get text align type
     *
     * @return text align type
     */
    public Layout.Alignment getAlignment() {
        return alignment;
    }

    /**
     * textPaint is shared by every entry, so each call sets its size and colour before drawing.
     */
    @Override
    public void drawItem(Canvas canvas, List<CharSequence> datas, int index, int i, float f, float v1) {
        CharSequence str = datas.get(index);
        int itemSize = getItemSize();
        int selectItemIndex = getSelectedPosition();

        // With sizes 24 and 32 and itemSize 100: i 0 with f 25 gives 24 + 8 * 75 / 100 = 30; i -1
        // with f 50 or i 1 with f -50 gives 28; i -1 with negative f, i 1 with positive f and any
        // other i give 24.
        int realTextMaxSize = maxTextSize;
        if (i == -1) {
            if (f < 0) {
                textPaint.setTextSize(minTextSize);
            } else {
                textPaint.setTextSize(minTextSize + (realTextMaxSize - minTextSize) * f / itemSize);
            }
        } else if (i == 0) {
            textPaint.setTextSize(minTextSize + (realTextMaxSize - minTextSize) * (itemSize - Math.abs(f)) / itemSize);
        } else if (i == 1) {
            if (f > 0) {
                textPaint.setTextSize(minTextSize);
            } else {
                textPaint.setTextSize(minTextSize + (realTextMaxSize - minTextSize) * -f / itemSize);
            }
        } else {
            textPaint.setTextSize(minTextSize);
        }

        // The layout width is maxLineWidth, so getWidth returns that width rather than the text's
        // own width.
        StaticLayout layout = new StaticLayout(str, 0, str.length(), textPaint, maxLineWidth, alignment, 1f, 0, true, null, 0);
        float textWidth = layout.getWidth();
        float x, y;
        // The selected index is centred vertically, while other entries sit 1 dp below the top.
        if (isHorizontal()) {// 横向滚动
            x = v1 + (getItemWidth() - textWidth) / 2;
            y = (index == selectItemIndex) ?
                    (getItemHeight() - layout.getHeight()) / 2 // selected item is center of Y
                    : 0 + DensityUtils.dpToPx(getContext(), 1); // not selected item draw on top of Y

        } else {

            x = (getItemWidth() - textWidth) / 2;
            y = v1 + (getItemHeight() - layout.getHeight()) / 2;
        }

        updateColor(i, itemSize, f);

        // save and restore keep this translation from shifting entries drawn later on the same
        // canvas.
        canvas.save();
        canvas.translate(x, y);
        layout.draw(canvas);
        canvas.restore();
    }


    /**
     * Entries whose index falls outside minIndex..maxIndex start as light gray, others as
     * endColor. A ColorUtil blend then replaces that colour for i 0, for i -1 when f >= 0, and for
     * i 1 when f <= 0.
     */
    private void updateColor(int i, int itemSize, float f) {
        int color2 = endColor;
        int selectIndex = getSelectedPosition();
        if ((selectIndex + i) < minIndex || (selectIndex + i) > maxIndex)
            color2 = Color.LTGRAY;

        if (i == -1) {

            if (f >= 0) {
                // Example: itemSize 100 and f 25 give a ratio of 0.75; for i 0 the ratio is |f| /
                // itemSize, 0.25.
                float midValue = (itemSize - Math.abs(f)) / itemSize;
                color2 = ColorUtil.blendColors(startColor, endColor, midValue);
                // When the selection is minIndex, the i -1 entry blends with light gray instead of
                // endColor.
                if ((selectIndex == minIndex) && (i == -1))//上一个被选中
                    color2 = ColorUtil.blendColors(startColor, Color.LTGRAY, midValue);
            }

        } else if (i == 0) {
            float midValue = Math.abs(f) / itemSize;
            color2 = ColorUtil.blendColors(startColor, endColor, midValue);
        } else if (i == 1) {
            if (f <= 0) {
                float midValue = (itemSize - Math.abs(f)) / itemSize;
                color2 = ColorUtil.blendColors(startColor, endColor, midValue);
                // Likewise at maxIndex, the i 1 entry blends with light gray.
                if ((selectIndex == maxIndex) && (i == 1))//下一个被选中
                    color2 = ColorUtil.blendColors(startColor, Color.LTGRAY, midValue);

            }
        }

        textPaint.setColor(color2);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Once the view has a size, a negative maxLineWidth becomes the item width, which drawItem
        // uses as the layout width.
        if (maxLineWidth < 0) {
            maxLineWidth = getItemWidth();
        }

    }
}
