/*
 * Shows the location search page: onCreate sets the search layout and wires a LocationSearchPage
 * to a PoiAddressSearchController, which onDestroy releases.
 */
package com.selvavik.jrpc;

import android.os.Bundle;

import app.location.choose.LocationSearchPage;
import app.map.poi.PoiAddressSearchController;
import com.hb.module.core.util.Constants;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.hltmc.R;

public class NativeMapPoiSearchActivity extends PageIdActivity {

    /**
     * Intent extra key, prefixed with Constants.PACKAGE_PREFIX so it stays distinct from other
     * apps' extras.
     */
    public static final String searchResultExtra = Constants.PACKAGE_PREFIX + ".NativeMapPoiSearchActivity"
            + ".INTENT_EXTRA_SEARCH_RESULT";
    private LocationSearchPage handler;
    private PoiAddressSearchController bridge;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchpage, false);
        handler = new LocationSearchPage(this);
        bridge = new PoiAddressSearchController(this, handler);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bridge.release();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animations turns off the transition when the activity closes.
        overridePendingTransition(0, 0);
    }
}
