/*
 * Edit text with a delete icon at its right end that appears with focus and text, and that clears
 * the text or calls a listener when tapped. The icon is taken from the right compound drawable
 * present at construction or given to setDeleteIcon; text and focus listeners redraw it, and
 * drawables on the other sides are removed whenever it redraws. setOmitText fits a string into the
 * width left beside the icon with a trailing ellipsis.
 */
package com.peltemex.widget.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 做了两件事，1.处理文本变化时的删除图标显示 2.处理焦点变化和删除图标显示情况
 */
public class EditTextWithDelete extends EditText {
    private Drawable deleteIcon;
    private OnFocusChangeProcessor focusProcessor;
    private OnDeleteIconClickListener deleteIconClickListener;

    /**
     * Shows the icon while there is text and hides it when empty, without checking focus.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (deleteIcon != null && s.length() > 0) {
                setCompoundDrawables(null, null, deleteIcon, null);
            }
            else {
                setCompoundDrawables(null, null, null, null);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The icon appears only when focus is gained with text present; the processor, if set,
            // runs after the icon update on both gain and loss.
            if (hasFocus && ((EditTextWithDelete)v).getText().toString().length() > 0) {
                setDeleteIconVisible(true);
            }
            else {
                setDeleteIconVisible(false);
            }
            if (focusProcessor != null)
                focusProcessor.processFocusChange(v, hasFocus);
        }
    };

    public EditTextWithDelete(Context context) {
        super(context);
        initView();
    }

    public Drawable getDeleteIcon() {
        return deleteIcon;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reads the drawable currently drawn at the right, not the stored field, so a tap only
        // acts while the icon is visible.
        Drawable deleteIcon = getCompoundDrawables()[2];


        if (deleteIcon != null && event.getAction() == MotionEvent.ACTION_UP) {
            // 这里获取到你点击的坐标，相对于当前view的位置。
            int x = (int)event.getX();

            //deleteIcon 宽度
            int b = getRight() - getLeft() - deleteIcon.getBounds().width();

            // The tap hits the icon when x is past the width minus the icon width, e.g. a 300 px
            // view with a 48 px icon reacts for x above 252.
            if (x > b) {
                // A set listener replaces the default clearing.
                if (deleteIconClickListener != null) {
                    deleteIconClickListener.onDeleteIconClick(this);
                }
                else {
                    setText("");
                }
                // Turned into a cancel so the superclass does not also handle the tap as a normal
                // press.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }

    public void setDeleteIcon(Drawable deleteIcon) {
        this.deleteIcon = deleteIcon;
        // Shows the icon at once, whatever the focus or text.
        setDeleteIconVisible(true);
    }

    public void setOmitText(String originText) {
        TextPaint textPaint = getPaint();
        int maxWidth;
        if (deleteIcon != null) {
            // Width is read from the current bounds, so before layout it is 0.
            maxWidth = (getRight() - getLeft()) - deleteIcon.getBounds().width();
        }
        else {
            maxWidth = (getRight()) - (getLeft());
        }

        // Before the view has a width the result is not positive, and the full text is set without
        // shortening.
        if (maxWidth <= 0) {
            setText(originText);
            return;
        }
        // Cuts the tail and adds an ellipsis so the text fits in maxWidth pixels measured with the
        // current paint.
        CharSequence omitText = TextUtils.ellipsize(originText, textPaint, maxWidth, TextUtils.TruncateAt.END);
        setText(omitText);
    }

    public void setOnDeleteIconClickListener(OnDeleteIconClickListener onDeleteIconClickListener) {
        this.deleteIconClickListener = onDeleteIconClickListener;
    }

    public void setProcessOnFocusChanged(OnFocusChangeProcessor processor) {
        this.focusProcessor = processor;
    }

    public interface OnFocusChangeProcessor {
        void processFocusChange(View v, boolean hasFocus);
    }

    public interface OnDeleteIconClickListener {
        void onDeleteIconClick(EditTextWithDelete editTextWithDelete);
    }

    private void initView() {
        // Index 2 is the right drawable, e.g. one set from XML, which becomes the icon.
        deleteIcon = getCompoundDrawables()[2];
        addTextChangedListener(textWatcher);
        setOnFocusChangeListener(focusListener);
        // The starting icon depends on focus alone, so a focused field shows it even while empty.
        updateDeleteIcon();
    }

    private void setDeleteIconVisible(boolean visible) {
        if (visible) {
            setCompoundDrawables(null, null, deleteIcon, null);
        }
        else {
            setCompoundDrawables(null, null, null, null);
        }
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void updateDeleteIcon() {
        if (isFocused()) {
            setCompoundDrawables(null, null, deleteIcon, null);
        }
        else {
            setCompoundDrawables(null, null, null, null);
        }
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }



}
