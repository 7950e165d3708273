/*
 * Wraps an inflated layout holding a search edit text, a clear button and a spare focus view, and
 * keeps the clear button in step with the text. The constructor inflates, binds and then reads XML
 * attributes, in that order, because the attribute handling writes into the edit text that
 * bindViews looks up. The clear button shows while the field has text, but on focus gain only if
 * it is non-empty, and it hides on focus loss or when the text becomes empty. Pressing Enter drops
 * focus, which in turn hides the button.
 */
package com.selvavik.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.peltemex.module.control.FlatButton;
import com.peltemex.widget.layout.LinearLayoutControlWrapView;
import com.selvavik.hltmc.R;

public class HBSearchView extends LinearLayoutControlWrapView {

    EditText searchEditText;

    FlatButton cancelButton;

    View focusView;

    public HBSearchView(Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflater.inflate(R.layout.hb_control_search_view, this);
        bindViews();
        initAttributes(attrs, 0);
    }

    private void initAttributes(final AttributeSet attrs, final int defStyleAttr) {
        // Only attributes actually set in XML are visited by the index loop, so unset ones keep
        // the edit text's own defaults.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HBSearchView, defStyleAttr, 0);
        int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            if (attr == 1) { // hint text
                setHint(a.getString(attr));
            } else if (attr == 0) { // whether the input is enabled
                // The value read here goes to setEnabled, not to visibility.
                boolean visible = a.getBoolean(attr, true);
                searchEditText.setEnabled(visible);
            }
        }
        a.recycle();
    }

    @Override
    public void bindViews() {
        focusView = findViewById(R.id.focusView);
        searchEditText = (EditText) findViewById(R.id.etContent);
        cancelButton = (FlatButton) findViewById(R.id.btnDelete);
        // The default click only empties the field, and the text watcher then hides the button.
        // setDeleteClickListener replaces this listener entirely.
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText(null);
            }
        });
        searchEditText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) { //响应ENTER的UP事件
                    searchEditText.clearFocus();
                }
                // Returning false leaves the key event to the edit text's normal handling, so
                // Enter still reaches it after focus is cleared.
                return false;
            }
        });

        searchEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus gain the button appears only for non-empty text, and any focus loss
                // hides it even with text present.
                if (hasFocus && searchEditText.length() > 0) {
                    cancelButton.setVisibility(VISIBLE);
                } else {
                    cancelButton.setVisibility(GONE);
                }
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                int length = s.length();
                if (cancelButton != null) {
                    // Runs after every edit, including setText calls, so text set from code also
                    // toggles the button.
                    cancelButton.setVisibility(length == 0 ? View.GONE : View.VISIBLE);
                }

            }
        });
    }


    /**
     * Makes the spare focus view focusable before clearing, giving focus another view to move to
     * once the edit text gives it up.
     */
    public void resetFocus() {
        focusView.setFocusable(true);
        focusView.setFocusableInTouchMode(true);
        searchEditText.clearFocus();
    }

    public View getCancelButton() {
        return cancelButton;
    }

    public EditText getEditText() {
        return searchEditText;
    }

    public Editable getText() {
        return searchEditText.getText();
    }

    public void setCancelButtonVisibility(int visibility) {
        cancelButton.setVisibility(visibility);
    }


    /**
     * Replaces the built-in clearing listener. With null the button does nothing on click, while
     * the text watcher still controls its visibility.
     */
    public void setDeleteClickListener(@Nullable View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setHint(String hint) {
        searchEditText.setHint(hint);
    }

    public void setText(String text) {
        searchEditText.setText(text);
    }

    /**
     * Adds to the internal watcher that drives the clear button rather than replacing it.
     */
    public void addTextWatcher(TextWatcher textWatcher) {
        searchEditText.addTextChangedListener(textWatcher);
    }
}
