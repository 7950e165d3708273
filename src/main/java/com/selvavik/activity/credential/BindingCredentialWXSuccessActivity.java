/*
 * Success screen for identity verification. canCreate copies the name and id-card extras into
 * fields, and onViewCreated builds the message "<name>的身份已认证成功" and wires up confirm. Confirm
 * always posts the list-change notification and two component events. It then sends an
 * IDCARDIDENTITY event carrying bindname and bindcardno, and finishes the page. The title-bar back
 * button and the first hardware back press both go through confirm, so these events are sent on
 * every such exit.
 */
package com.selvavik.activity.credential;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.hb.module.core.util.Constants;
import com.peltemex.componentmanager.lib.ComponentEvent;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.module.annotation.HLActivityConfig;
import com.peltemex.weex.util.NotificationHelper;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.hltmc.R;

@HLActivityConfig(isDefaultShowTitle = false,
    isImmersionBarEnabled = false,
    isShowLineByScroll = false, getMinScrollDistance = 48)
public class BindingCredentialWXSuccessActivity extends BaseActivity{

        /**
         * The empty defaults keep the message text and event parameters non-null when the extras
         * are absent.
         */
        private String name = "";
        private String idCard = "";
        private TextView messageView;

        public static final String EXTRA_NAME =Constants.PACKAGE_PREFIX + ".BindingCredentialWXSuccessActivity.INTENT_EXTRA_NAME";
        public static final String EXTRA_IDCARD =Constants.PACKAGE_PREFIX + ".BindingCredentialWXSuccessActivity.INTENT_EXTRA_IDCARD";

        private View confirmButton;


        @Override
        protected int getLayoutId() {
            return R.layout.activity_binding_credential_wx_success_layout;
        }

        @Override
        protected void onViewCreated(Bundle savedInstanceState, View contentView) {
            super.onViewCreated(savedInstanceState, contentView);
            initViews();
        }

        @Override
        protected void onViewClicked(View view) {

        }

        @Override
        protected boolean canCreate(Bundle extras, Bundle savedInstanceState) {
            // Extras are read from getIntent rather than from the extras argument, and are stored
            // before delegating to the base decision.
            Intent args = getIntent();
            if (args.hasExtra(EXTRA_NAME)) {
                this.name = args.getStringExtra(EXTRA_NAME);
            }

            if (args.hasExtra(EXTRA_IDCARD)) {
                this.idCard = args.getStringExtra(EXTRA_IDCARD);
            }
            return super.canCreate(extras, savedInstanceState);
        }

    private void initViews() {
        messageView = (TextView) findViewById(R.id.message);
        messageView.setText(name + "的身份已认证成功");
        confirmButton = findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NotificationHelper.sendNotification("kNotify_CardBind_ListChange");
                ComponentManager.getInstance().sendEvent("MODULE_USER_EVENT_ACTION_PROFILE_BINDING");
                ComponentManager.getInstance().sendEvent("MODULE_TICKET_EVENT_ACTION_REFRESH_CREDENTIAL_LIST");

                ComponentManager componentManager = ComponentManager.getInstance();
                // A fresh event carries the name and id-card number to the IDCARDIDENTITY
                // receiver.
                ComponentEvent event = ComponentEvent.obtain();
                event.putParam("bindname", name);
                event.putParam("bindcardno", idCard);
                componentManager.sendEvent("MODULE_USER_EVENT_NATIVEAPI_IDCARDIDENTITY", event);

                BindingCredentialWXSuccessActivity.this.finish();

            }
        });

        getTitleBar().setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reuses confirm so that leaving through the title bar sends the same events as
                // confirming.
                confirmButton.performClick();

            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) is turned into a confirm and consumed;
        // held-key repeats fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            confirmButton.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
