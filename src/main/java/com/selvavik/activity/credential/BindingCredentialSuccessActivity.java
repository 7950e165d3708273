/*
 * Success screen for credential binding. It reads optional type and tip extras, shows the tip only
 * when it is non-empty, and finishes when confirm is tapped. Only when no type was passed does
 * confirm first post the list-change notification and two component events. The first press of the
 * hardware back key is routed through the same confirm button.
 */
package com.selvavik.activity.credential;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.hb.module.core.util.Constants;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.weex.util.NotificationHelper;
import com.peltemex.widget.click.DebounceClickListener;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.hltmc.R;

public class BindingCredentialSuccessActivity extends PageIdActivity{

        /**
         * Null when the extra is absent; a null or empty type is what makes confirm send the
         * notifications.
         */
        private String type;
        private String successTip;
        public static final String EXTRA_TYPE =Constants.PACKAGE_PREFIX + ".BindingCredentialSuccessActivity.INTENT_EXTRA_TYPE";
        public static final String EXTRA_SUCCESS_TIP =Constants.PACKAGE_PREFIX + ".BindingCredentialSuccessActivity.INTENT_SUCCESS_TIP";
        private View dismissButton;
        private View confirmButton;

    private void setupButtons() {
         confirmButton = findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(type)) {
                    NotificationHelper.sendNotification("kNotify_CardBind_ListChange");
                    ComponentManager.getInstance().sendEvent("MODULE_USER_EVENT_ACTION_PROFILE_BINDING");
                    ComponentManager.getInstance().sendEvent("MODULE_TICKET_EVENT_ACTION_REFRESH_CREDENTIAL_LIST");
                }
                BindingCredentialSuccessActivity.this.finish();
            }
        });
        // An empty or missing tip leaves the message view in its layout state.
        if (!TextUtils.isEmpty(successTip)) {
            TextView messageView = (TextView) findViewById(R.id.message);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(successTip);
        }
        dismissButton = findViewById(R.id.back);
        dismissButton.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSafeClick(View v) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_credential_success_layout);

        Intent args = getIntent();
        if (args != null) {
            if (args.hasExtra(EXTRA_TYPE)) {
                type = args.getStringExtra(EXTRA_TYPE);
            }
            if (args.hasExtra(EXTRA_SUCCESS_TIP)) {
                successTip = args.getStringExtra(EXTRA_SUCCESS_TIP);
            }
        }

        // Runs after the extras are read, because both the tip display and the confirm logic
        // depend on them.
        setupButtons();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) is turned into a confirm and consumed;
        // repeats from a held key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            confirmButton.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
