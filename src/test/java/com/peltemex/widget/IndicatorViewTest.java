package com.peltemex.widget;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The indicator follows the adapter of the list it is bound to, also one set before binding and
 * the list's adapter being cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class IndicatorViewTest {

    private static RecyclerView.Adapter<RecyclerView.ViewHolder> adapterOf(final int count) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        };
    }

    @Test
    public void clearingTheListsAdapterHidesTheIndicator() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        IndicatorView indicator = new IndicatorView(RuntimeEnvironment.getApplication());
        indicator.setCount(1);
        list.setAdapter(adapterOf(3));
        indicator.bindRecyclerView(list);
        assertEquals(View.VISIBLE, indicator.getVisibility());

        list.setAdapter(null);
        assertEquals(View.GONE, indicator.getVisibility());
    }
}
