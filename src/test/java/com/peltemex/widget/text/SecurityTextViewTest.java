package com.peltemex.widget.text;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A number given in the layout is shown masked, as one set later is. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTextViewTest {

    @Test
    public void aPhoneNumberFromTheLayoutIsShownMasked() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "13812345678").build();
        PhoneTextView phone = new PhoneTextView(RuntimeEnvironment.getApplication(), attrs);
        assertEquals("138****5678", phone.getText().toString());
        assertEquals("13812345678", phone.getRealText().toString());
    }
}
