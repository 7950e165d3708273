/*
 * Gives screens a shared place to publish a RecyclerView and a View; because it extends ViewModel,
 * one instance, and so these holders, can persist across configuration changes of its owner.
 */
package com.selvavik.httpdata.hpg;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds MutableLiveData objects for a RecyclerView and a View, each created lazily on first
 * call.
 */
public class HbNestedViewModel extends ViewModel {

    private MutableLiveData<RecyclerView> recyclerLiveData;
    private MutableLiveData<View> viewLiveData;


    /**
     * Repeated calls return the same holder, so observers attached earlier see values set later.
     */
    public MutableLiveData<RecyclerView> getRecyclerLiveData() {
        if (recyclerLiveData == null) {
            recyclerLiveData = new MutableLiveData<>();
        }
        return recyclerLiveData;
    }

    public MutableLiveData<View> getViewLiveData() {
        if (viewLiveData == null) {
            viewLiveData = new MutableLiveData<>();
        }
        return viewLiveData;
    }
}
