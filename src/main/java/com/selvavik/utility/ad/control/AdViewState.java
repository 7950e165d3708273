package com.selvavik.utility.ad.control;

import android.view.ViewGroup;

import com.hb.module.core.advert.listener.AdClickListener;
import com.hb.module.core.advert.listener.AdViewStateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Only builds empty collections and reads the context; it keeps no state.
 */
class AdViewState  {

    public AdViewState(final ViewGroup ad, final AdViewStateListener viewStateListener, final AdClickListener adClickListener) {
        new ArrayList<>();
        new LinkedHashMap<>();
        new HashMap<>();
        ad.getContext();
    }
}
