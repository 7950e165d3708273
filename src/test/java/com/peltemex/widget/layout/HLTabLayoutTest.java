package com.peltemex.widget.layout;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.selvavik.hltmc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Tabs bound to a pager keep the names given to addTab when the pager's adapter reports a change.
 */
@RunWith(RobolectricTestRunner.class)
public class HLTabLayoutTest {

    @Test
    public void tabNamesSurviveAdapterDataChange() {
        HLTabLayout tabs = new HLTabLayout(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ViewPager pager = new ViewPager(tabs.getContext());
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        pager.setAdapter(adapter);
        tabs.addTab("国内");
        tabs.addTab("国际/中国港澳台");
        tabs.setupWithViewPager(pager);

        adapter.notifyDataSetChanged();

        assertEquals("国内", tabs.getTabLayout().getTabAt(0).getText());
        assertEquals("国际/中国港澳台", tabs.getTabLayout().getTabAt(1).getText());
    }
}
