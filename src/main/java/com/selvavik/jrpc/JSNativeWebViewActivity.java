/*
 * Concrete web screen that joins the event bus after creation and closes itself when the close
 * event named in its BusId annotation arrives. Its title comes from the layout's title text view.
 */
package com.selvavik.jrpc;

import android.os.Bundle;
import android.widget.TextView;

import com.peltemex.annotation.BusId;
import com.peltemex.componentmanager.lib.ComponentEvent;
import com.selvavik.hltmc.R;

@BusId(eventId = "MODULE_COMMON_EVENT_CLOASE_NATIVE_JRPC_ACTIVITY")
public class JSNativeWebViewActivity
        extends AbstractNativeWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }
    @Override
    public TextView getTitleView() {

        return (TextView) findViewById(R.id.js_native_webview_titletex);
    }

    @Override
    public void handleEvent(String eventId, ComponentEvent event) {
        super.handleEvent(eventId, event);
        switch (eventId) {
            // Other event ids get only the base handling from the super call.
            case "MODULE_COMMON_EVENT_CLOASE_NATIVE_JRPC_ACTIVITY": {
                finish();
                break;
            }
        }
    }
}
