package com.peltemex.widget.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/**
 * Input field for numbers (card, phone, id). It keeps at most getMaxLenth() characters, not
 * counting spaces; with isCardFormat() the typed text is grouped in fours while change is on.
 * A delete view given to setDeleView() shows while the field has focus and text, and clears it.
 * getStartHideIndex()/getEndHideIndex() name the part of the value that shown copies mask.
 */
public class InputView extends EditText {

    private View deleteView;
    private boolean change = true;
    private boolean formatting;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!formatting) {
                    formatting = true;
                    String formatted = format(s.toString());
                    if (!TextUtils.equals(formatted, s)) {
                        s.replace(0, s.length(), formatted);
                    }
                    formatting = false;
                }
                updateDeleteView();
            }
        });
        setOnFocusChangeListener(null);
    }

    public boolean isCardFormat() {
        return false;
    }

    public int getStartHideIndex() {
        return 0;
    }

    public int getEndHideIndex() {
        return 0;
    }

    public int getMaxLenth() {
        return Integer.MAX_VALUE;
    }

    /**
     * Puts a saved value into the field with a mark at its end (the field is "filled").
     */
    public void setCardNumberWithIcon(String number, Drawable icon) {
        setText(number);
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
        setCompoundDrawables(null, null, icon, null);
    }

    /**
     * Not filled any more: the mark of a saved value is removed.
     */
    public void setFilled(boolean filled) {
        if (!filled) {
            setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Whether the typed text is reformatted (grouped, cut to length) as it changes.
     */
    public void setChange(boolean change) {
        this.change = change;
    }

    public void setDeleView(View view) {
        deleteView = view;
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setText("");
                }
            });
        }
        updateDeleteView();
    }

    /**
     * The value without the spaces of the grouping.
     */
    public String getRealText() {
        return getText().toString().replace(" ", "");
    }

    @Override
    public void setOnFocusChangeListener(final OnFocusChangeListener listener) {
        super.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateDeleteView();
                if (listener != null) {
                    listener.onFocusChange(v, hasFocus);
                }
            }
        });
    }

    String format(String text) {
        if (!change) {
            return text;
        }
        String value = text.replace(" ", "");
        if (value.length() > getMaxLenth()) {
            value = value.substring(0, getMaxLenth());
        }
        if (!isCardFormat()) {
            return value.length() == text.length() ? text : value;
        }
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(value.charAt(i));
        }
        return grouped.toString();
    }

    private void updateDeleteView() {
        if (deleteView != null) {
            deleteView.setVisibility(hasFocus() && length() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
