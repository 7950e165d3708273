/*
 * Wraps a phone input that has a clear button. The button is shown only while the field is focused
 * and not empty, and focus changes are passed to an optional listener. addTextWatcher also fills
 * the field with the phone number saved for the current user. isValid and getPhoneNumber read the
 * value through the input view.
 */
package com.selvavik.control.pay;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.widget.edit.PhoneInputView;
import com.peltemex.widget.layout.LinearLayoutControlWrapView;
import com.selvavik.hltmc.R;

public class EditBankCard_PhoneView extends LinearLayoutControlWrapView
        implements PromptMarker {

    /**
     * Optional; when null, focus changes only switch the clear button's visibility.
     */
    private FocusChangeListener focusChangeListener;
    private PhoneInputView phoneInput;
    private ImageButton clearButton;

    public EditBankCard_PhoneView(Context context,
                                  AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusChangeListener getOnPhoneFocusChangeListener() {
        return focusChangeListener;
    }

    /**
     * 获取手机号
     */
    public String getPhoneNumber() {
        // Depends on initViews having set phoneInput, which happens in onFinishInflate.
        return phoneInput.getPhoneNumber();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        inflater.inflate(R.layout.edit_bankcard_phone, this);
        initViews();
    }

    public void setOnPhoneFocusChangeListener(
            FocusChangeListener listener) {
        focusChangeListener = listener;
    }

    public void addTextWatcher(TextWatcher watcher) {
        // The watcher is attached before setText, so it also sees the prefilled saved number as a
        // change.
        phoneInput.addTextChangedListener(watcher);
        User user = UserPreferences.loadUser(getContext());
        phoneInput.setText(user.getPhone());
    }

    public boolean isValid() {
        // Only checks that the number is non-empty; format is not checked here.
        return !TextUtils.isEmpty(getPhoneNumber());
    }

    public void initViews() {
        phoneInput = ((PhoneInputView) findViewById(R.id.phoneInputept));
        clearButton = ((ImageButton) findViewById(R.id.btnPhoneDel));
        phoneInput.setDeleView(clearButton);
        phoneInput.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode,
                                 KeyEvent event) {

                // On release the enter key clears focus, which hides the clear
                // button by way of the focus listener.
                if ((event.getAction() == KeyEvent.ACTION_UP)
                        && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    phoneInput.clearFocus();
                }
                // Returning false lets the key event continue through normal handling.
                return false;
            }
        });
        phoneInput
                .setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    public void onFocusChange(View v,
                                              boolean hasFocus) {
                        // The button shows only when the field is focused and has at least one
                        // character; losing focus always hides it.
                        if ((hasFocus) && (phoneInput.length() > 0))
                            EditBankCard_PhoneView.this.clearButton
                                    .setVisibility(View.VISIBLE);
                        else
                            clearButton.setVisibility(View.GONE);
                        // The outside listener is called after the button's visibility has been
                        // updated.
                        if (focusChangeListener != null)
                            focusChangeListener.onFocusChange(v,
                                    hasFocus);
                    }
                });
    }

    /**
     * 手机号焦点改变监听
     */
    public static abstract interface FocusChangeListener {
        public abstract void onFocusChange(View v, boolean hasFocus);
    }
}
