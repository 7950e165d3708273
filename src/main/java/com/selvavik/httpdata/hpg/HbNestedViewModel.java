package com.selvavik.httpdata.hpg;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.l;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds live-data objects of type l for a RecyclerView and a View, each created lazily on first
 * call.
 */
public class HbNestedViewModel extends ViewModel {

    private l<RecyclerView> recyclerLiveData;
    private l<View> viewLiveData;


    public l<RecyclerView> getRecyclerLiveData() {
        // Created on first access, so every caller after that gets the same instance for the life
        // of this ViewModel.
        if (recyclerLiveData == null) {
            recyclerLiveData = new l<>();
        }
        return recyclerLiveData;
    }

    public l<View> getViewLiveData() {
        if (viewLiveData == null) {
            viewLiveData = new l<>();
        }
        return viewLiveData;
    }
}
