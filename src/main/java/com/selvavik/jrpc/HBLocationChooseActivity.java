/*
 * Concrete location-choose screen that adds nothing to the base class's map setup and lifecycle
 * forwarding.
 */
package com.selvavik.jrpc;

import android.os.Bundle;

public class HBLocationChooseActivity extends AbstractLocationChooseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
