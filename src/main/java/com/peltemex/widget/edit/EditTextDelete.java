/*
 * Edit text that shows a clear icon at its right end while it has focus and holds text, and
 * empties itself when that icon is tapped. The right drawable passed to setCompoundDrawables is
 * kept as the icon and the left one as a start drawable shown in every state; text and focus
 * changes both redraw through updateDrawables or directly. A changed flag records whether an edit
 * has happened, and setIniChange(false) leaves the next change out of that count.
 */
package com.peltemex.widget.edit;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.peltemex.common.tool.DensityUtils;

/**
 * 带有删除图标的EditText
 */

public class EditTextDelete extends EditText {

    private Drawable deleteIcon;                    //删除图标
    /**
     * Bounds of the icon as last read on a tap.
     */
    private Rect bounds;                //getBounds()
    private Drawable startDrawable;

    /**
     * Consumed by afterTextChanged: when false, the next change only resets it to true instead of
     * setting changed, so one change can be left out of the count.
     */
    private boolean initChange = true;
    /**
     * Becomes true after the first counted change and is never cleared here.
     */
    private boolean changed = false;

    private OnTextChangeListener textChangeListener;

    public EditTextDelete(Context context) {
        super(context);
        initView();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        deleteIcon = null;
        bounds = null;
    }

    public boolean getIsChange() {
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only a finger-up on a focused field that has an icon can clear it.
        if (deleteIcon != null && this.isFocused() && event.getAction() == MotionEvent.ACTION_UP) {
            bounds = deleteIcon.getBounds();
            // 这里获取到你点击的坐标，相对于当前view的位置。
            int x = (int) event.getX();

            //deleteIcon 宽度+边距
            int b = getRight() - getLeft() - bounds.width() - DensityUtils.dp2px(getContext(), 18);

            // The tap hits the icon when x is past the width minus the icon width minus 18 dp;
            // e.g. a 300 px view, 48 px icon and 18 dp as 54 px gives 198, so x above 198 clears.
            if (x > b) {
                setText("");
                // Turned into a cancel so the superclass does not also handle this tap as a normal
                // press.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        // A null right drawable keeps the stored icon, so updateDrawables can hide it and show it
        // again later; the left drawable is always replaced, so passing null clears the start
        // drawable.
        if (right != null) {
            this.deleteIcon = right;
        }
        startDrawable = left;
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public void setIniChange(boolean initChange) {
        this.initChange = initChange;
    }

    public void setOnTextChangeListener(OnTextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public interface OnTextChangeListener {
        void onTextChange(CharSequence s);
    }

    private void initView() {
        updateDrawables();

        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The outside listener sees the new text before the drawables are updated.
                if (textChangeListener != null)
                    textChangeListener.onTextChange(s);
                updateDrawables();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (initChange) {
                    changed = true;
                } else {
                    initChange = true;
                }
            }
        });

        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    updateDrawables();
                } else {
                    // Losing focus keeps only the start drawable, hiding the icon even when text
                    // is present.
                    setCompoundDrawables(startDrawable, null, null, null);
                }
            }
        });
    }

    private void updateDrawables() {
        // The icon is shown only when focused with non-empty text; every other case shows just the
        // start drawable.
        if (this.getText().toString().length() == 0) {
            setCompoundDrawables(startDrawable, null, null, null);
        } else if (isFocused() && this.getText().toString().length() > 0) {
            setCompoundDrawables(startDrawable, null, deleteIcon, null);
        } else {
            setCompoundDrawables(startDrawable, null, null, null);
        }
    }

    public EditTextDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EditTextDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
