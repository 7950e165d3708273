package com.peltemex.widget.layout;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling over the collapsing view reports the collapse progress and, at its end, that it is
 * collapsed.
 */
@RunWith(RobolectricTestRunner.class)
public class CollapsingScrollViewTest {

    @Test
    public void scrollingReportsProgressAndThenCollapsed() {
        CollapsingScrollView scrollView = new CollapsingScrollView(RuntimeEnvironment.getApplication(), null);
        LinearLayout content = new LinearLayout(scrollView.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        View header = new View(scrollView.getContext());
        content.addView(header, new LinearLayout.LayoutParams(400, 200));
        content.addView(new View(scrollView.getContext()), new LinearLayout.LayoutParams(400, 1000));
        scrollView.addView(content);
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        scrollView.layout(0, 0, 400, 300);
        final List<String> reported = new ArrayList<>();
        scrollView.setOnScrollListener(new CollapsingScrollView.ScrollListener() {
            @Override
            public void onCollapseProgress(float progress, boolean down) {
                reported.add(progress + (down ? " down" : " up"));
            }

            @Override
            public void onCollapseChanged(boolean isCollapsed) {
                reported.add(isCollapsed ? "collapsed" : "expanded");
            }
        });

        scrollView.setCollapsingView(header, 120f);
        scrollView.scrollTo(0, 30);
        scrollView.scrollTo(0, 120);

        assertEquals("[0.25 down, collapsed]", reported.toString());
    }
}
