package com.selvavik.control.ticket;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.selvavik.hltmc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The refund/change step bar reads its steps from XML attributes and inflates one row per step. */
@RunWith(RobolectricTestRunner.class)
public class RefundChangeProcessViewTest {

    @Test
    public void blueLineEndsAtTheCurrentStep() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.processType, "0")
                .addAttribute(R.attr.processCount, "4")
                .addAttribute(R.attr.doneProcessCount, "2")
                .build();
        RefundChangeProcessView view = new RefundChangeProcessView(RuntimeEnvironment.getApplication(), attrs);

        assertEquals(4, view.getChildCount());
        View first = view.getChildAt(0);
        assertEquals(View.INVISIBLE, first.findViewById(R.id.view_line_left).getVisibility());
        assertEquals(0xff1188ff, lineColor(first, R.id.view_line_right));
        View current = view.getChildAt(1);
        assertEquals(0xff1188ff, lineColor(current, R.id.view_line_left));
        assertEquals(0xffeeeeee, lineColor(current, R.id.view_line_right));
        assertEquals("信息确认", ((TextView) current.findViewById(R.id.tv_text)).getText().toString());
        assertEquals(View.INVISIBLE, view.getChildAt(3).findViewById(R.id.view_line_right).getVisibility());
    }

    private static int lineColor(View step, int id) {
        return ((ColorDrawable) step.findViewById(id).getBackground()).getColor();
    }
}
