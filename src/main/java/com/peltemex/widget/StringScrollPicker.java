/*
 * Draws each item of a ScrollPickerView as wrapped text whose size and color depend on its
 * distance from the center slot. The base class calls drawItem with the item's position relative
 * to the center and the scroll offset. drawItem sets the shared paint's size, builds a
 * StaticLayout, centers it in the item cell, and has updatePaintColor pick a blended color before
 * drawing. Sizes, colors, wrap width and alignment come from XML attributes or the defaults below,
 * and the picker shows 24 hourly labels until setData is called again.
 */
package com.peltemex.widget;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 字符串滚动选择器
 */
public class StringScrollPicker extends ScrollPickerView<CharSequence> {
    
    /**
     * In pixels, like the XML values read into it; the center item grows toward maxTextSize, and
     * items farther out stay at this size.
     */
    private int minTextSize = 24;
    
    private int maxTextSize = 32;
    
    private int startColor = Color.BLACK;
    
    private int endColor = Color.GRAY;
    
    /**
     * -1 means unset; onSizeChanged then replaces it with the item width, which is used as the
     * StaticLayout wrap width.
     */
    private int maxLineWidth = -1;
    
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    
    /**
     * One paint is shared by all items, and drawItem resets its size and color for each item.
     */
    private TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    
    public StringScrollPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public StringScrollPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        applyAttributes(attrs);
        setData(new ArrayList<>(Arrays.asList("01:00", "02:00", "03:00", "04:00", "05:00",
                "06:00", "07:00", "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00",
                "15:00", "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00",
                "24:00")));
    }
    
    private void applyAttributes(AttributeSet attributeSet) {
        if (attributeSet == null) {
            return;
        }
        TypedArray ta = getContext().obtainStyledAttributes(attributeSet, R.styleable.StringScrollPicker);
        // getDimensionPixelSize converts dp or sp attribute values to pixels; the pixel defaults
        // above apply when an attribute is absent.
        minTextSize = ta.getDimensionPixelSize(R.styleable.StringScrollPicker_spv_min_text_size, minTextSize);
        maxTextSize = ta.getDimensionPixelSize(R.styleable.StringScrollPicker_spv_max_text_size, maxTextSize);
        startColor = ta.getColor(R.styleable.StringScrollPicker_spv_start_color, startColor);
        endColor = ta.getColor(R.styleable.StringScrollPicker_spv_end_color, endColor);
        maxLineWidth = ta.getDimensionPixelSize(R.styleable.StringScrollPicker_spv_max_line_width, maxLineWidth);
        // 1, or any value other than 2 and 3, gives center alignment.
        int alignment = ta.getInt(R.styleable.StringScrollPicker_spv_alignment, 1);
        switch (alignment) {
            case 2:
                this.alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case 3:
                this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            default:
                this.alignment = Layout.Alignment.ALIGN_CENTER;
        }
        ta.recycle();
    }
    
    /**
     * @param canvas 画布
     * @param items 所有的数据
     * @param index 要绘制的数据索引
     * @param position 当前需要绘制的项，-1表示项目范围上方的一项，0表示项目范围内的中间项，1表示项目范围下方的一项
     * @param offset 偏移量
     * @param itemStart 该项在滚动方向上的起始坐标
     */
    @Override
    public void drawItem(Canvas canvas, List<CharSequence> items, int index, int position,
                         float offset, float itemStart) {
        CharSequence text = items.get(index);
        // The distance between neighboring items along the scroll direction; offset is measured
        // against it.
        int basic = getItemSize();
        // Text size rises linearly from minTextSize toward maxTextSize as an item nears the
        // center. With sizes 24 and 32 and basic 100, the upper neighbor at offset 50 gets 24 + 8
        // * 50 / 100 = 28, and the center item at offset 25 gets 24 + 8 * 75 / 100 = 30.
        if (position == -1) {
            // A negative offset moves the upper neighbor away from the center, so it stays at the
            // minimum size.
            if (offset < 0) {
                paint.setTextSize(minTextSize);
            } else {
                paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * offset / basic);
            }
        } else if (position == 0) {
            paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * (basic - Math.abs(offset)) / basic);
        } else if (position == 1) {
            // Mirror of the upper case: a positive offset moves the lower neighbor away from the
            // center.
            if (offset > 0) {
                paint.setTextSize(minTextSize);
            } else {
                paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * (-offset) / basic);
            }
        } else {
            // Any other position keeps the minimum size.
            paint.setTextSize(minTextSize);
        }
        // Built after the size is set because line breaking measures with the paint; the color is
        // read only when drawing, so updatePaintColor can run afterwards.
        StaticLayout layout = new StaticLayout(text, 0, text.length(), paint, maxLineWidth, alignment, 1.0f,
                0.0f, true, null, 0);
        // StaticLayout reports the width it was given, so this centers the maxLineWidth box, and
        // the alignment places the text inside it.
        float width = layout.getWidth();
        float x = 0, y = 0;
        // Horizontal pickers advance items along x and vertical ones along y; the other axis is
        // centered in the item cell.
        if (isHorizontal()) {
            x = itemStart + (getItemWidth() - width) / 2;
            y = (getItemHeight() - layout.getHeight()) / 2;
        } else {
            x = (getItemWidth() - width) / 2;
            y = itemStart + (getItemHeight() - layout.getHeight()) / 2;
        }
        //改变画笔的颜色，模拟渐变效果
        updatePaintColor(position, basic, offset);
        // save and restore keep the translation from affecting the next item drawn.
        canvas.save();
        canvas.translate(x, y);
        layout.draw(canvas);
        canvas.restore();
    }
    
    /**
     * 通过偏移量更新画笔的颜色
     * <p>
     *     内部计算起始颜色和终点颜色的的混合色
     * </p>
     * @param position 当前需要绘制的项，-1表示项目范围上方的一项，0表示项目范围内的中间项，1表示项目范围下方的一项
     * @param basic {@link ScrollPickerView#getItemSize() ScrollPickerView.getItemSize()}
     * @param offset 偏移量
     * @see ColorUtil#blendColors(int, int, float)
     */
    private void updatePaintColor(int position, int basic, float offset) {
        // Positions other than -1, 0 and 1 keep endColor.
        int color = endColor;
        switch (position) {
            case -1:
            case 1:
                // Neighbors moving away from the center keep endColor, matching their minimum text
                // size.
                if ((position == -1 && offset < 0) || (position == 1 && offset > 0)) {
                    color = endColor;
                } else {
                    // The ratio matches the text-size step: 0 at the center slot and 1 one slot
                    // away. With basic 100 and offset 25, the upper neighbor gets 0.75 and the
                    // center item 0.25.
                    float value = (basic - Math.abs(offset)) / (float) basic;
                    color = ColorUtil.blendColors(startColor, endColor, value);
                }
                break;
            case 0:
                float value1 = Math.abs(offset) / (float) basic;
                color = ColorUtil.blendColors(startColor, endColor, value1);
                break;
        }
        paint.setColor(color);
    }
    
    public void setMaxLineWidth(int maxLineWidth) {
        // Takes effect on the next drawItem; nothing is redrawn here.
        this.maxLineWidth = maxLineWidth;
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Set only while still unset, so later size changes keep the first item width unless
        // setMaxLineWidth is called.
        if (maxLineWidth < 0) {
            maxLineWidth = getItemWidth();
        }
    }
    
    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
    }
    
    public Layout.Alignment getAlignment() {
        return alignment;
    }
    
    public int getEndColor() {
        return endColor;
    }
    
    public int getMaxLineWidth() {
        return maxLineWidth;
    }
    
    public int getMaxTextSize() {
        return maxTextSize;
    }
    
    public int getMinTextSize() {
        return minTextSize;
    }
    
    public int getStartColor() {
        return startColor;
    }
}
