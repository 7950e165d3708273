package com.peltemex.widget.layout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a TabLayout whose tabs are named by addTab(); when bound to a ViewPager the tabs keep
 * those names instead of the pager's page titles.
 */
public class HLTabLayout extends FrameLayout {

    private final TabLayout tabLayout;
    private final List<CharSequence> titles = new ArrayList<>();

    public HLTabLayout(Context context) {
        this(context, null);
    }

    public HLTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabLayout = new TabLayout(context) {
            // Every tab added here, also when the pager rebuilds them after a data or adapter
            // change, takes the name given to addTab at its place.
            @Override
            public void addTab(Tab tab, int position, boolean setSelected) {
                if (position < titles.size()) {
                    tab.setText(titles.get(position));
                }
                super.addTab(tab, position, setSelected);
            }
        };
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public void addTab(CharSequence title) {
        titles.add(title);
        tabLayout.addTab(tabLayout.newTab().setText(title));
    }

    public void addTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        tabLayout.addOnTabSelectedListener(listener);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        tabLayout.setupWithViewPager(viewPager);
        // The pager rebuilds the tabs from its adapter; the names given to addTab are put back.
        for (int i = 0; i < titles.size() && i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setText(titles.get(i));
            }
        }
    }
}
