/*
 * Built by AdView with the container and both listeners. The constructor reads the container's
 * context and keeps no reference to any argument.
 */
package com.selvavik.utility.ad.control;

import android.view.ViewGroup;

import com.hb.module.core.listener.OnFinishListener;
import com.hb.module.core.listener.OnAdResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

class AdViewState  {

    public AdViewState(final ViewGroup ad, final OnAdResultListener viewStateListener, final OnFinishListener adClickListener) {
        new ArrayList<>();
        new LinkedHashMap<>();
        new HashMap<>();
        ad.getContext();
    }
}
