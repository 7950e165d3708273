/*
 * Hosts ManagePassengerDetailView for adding or editing one passenger, configured entirely from
 * intent extras. onCreate reads the extras into fields and copies them into a new view. It then
 * passes the view the operation type, passenger and source page, and sets it as the content, so
 * readIntent must run before setupView. Activity results and the first back key press are
 * forwarded to the view, which decides whether the back press is consumed.
 */
package com.selvavik.activity.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.control.ManagePassengerDetailView;
import com.selvavik.httpdata.BunkPrice;

import java.util.ArrayList;

public class AddOrEditPassenger extends PageIdActivity {

    private ManagePassengerDetailView passengerView = null;
    /**
     * Stays null when no "passenger" extra is given, and handlePassenger then receives null.
     */
    private BunkPrice.ps passenger = null;
    /**
     * Stays -1 when the "operation_type" extra is missing, both as the field default and as the
     * getIntExtra fallback.
     */
    private int operationType = -1;
    private String fromPage = "";
    private boolean fromKtPaper = false;
    private String ret = "";
    private String flightType = "";
    private String domesticUrl = "";
    private String internationalUrl = "";
    private String param = "";
    /**
     * Null unless the "INTENT_DATA_PAPERS" extra is present; setPapers receives it as it is.
     */
    private ArrayList<String> papers;

    private void setupView() {
        passengerView = new ManagePassengerDetailView(this);
        passengerView.setParentActivity(this);

        passengerView.setFromKtPaper(fromKtPaper);
        passengerView.setRet(ret);
        passengerView.setFlightType(flightType);
        passengerView.setDomesticUrl(domesticUrl);
        passengerView.setInternationalUrl(internationalUrl);
        passengerView.setParam(param);
        passengerView.setPapers(papers);

        passengerView.handlePassenger(operationType, passenger, fromPage);
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            if (intent.hasExtra("passenger")) {
                this.passenger = intent.getParcelableExtra("passenger");
            }
            this.operationType = intent.getIntExtra("operation_type", -1);
            if (intent.hasExtra("FROM_PAGE")) {
                this.fromPage = intent.getStringExtra("FROM_PAGE");
            }

            if (intent.hasExtra("IS_FROM_KT_PAPER")) {
                this.fromKtPaper = intent.getBooleanExtra("IS_FROM_KT_PAPER", false);
            }
            if (intent.hasExtra("INTENT_DATA_RET")) {
                this.ret = intent.getStringExtra("INTENT_DATA_RET");
            }
            if (intent.hasExtra("INTENT_DATA_FLIGHTTYPE")) {
                this.flightType = intent.getStringExtra("INTENT_DATA_FLIGHTTYPE");
            }
            if (intent.hasExtra("INTENT_DATA_DOMESTIC_URL")) {
                this.domesticUrl = intent.getStringExtra("INTENT_DATA_DOMESTIC_URL");
            }
            // Callers must use this exact key, with INTENT_DATA_ repeated, for the international
            // URL to be read.
            if (intent.hasExtra("INTENT_DATA_INTENT_DATA_INTERNATIONAL_URL")) {
                this.internationalUrl = intent.getStringExtra("INTENT_DATA_INTENT_DATA_INTERNATIONAL_URL");
            }
            if (intent.hasExtra("INTENT_DATA_PARAM")) {
                this.param = intent.getStringExtra("INTENT_DATA_PARAM");
            }
            if (intent.hasExtra("INTENT_DATA_PAPERS")) {
                this.papers = intent.getStringArrayListExtra("INTENT_DATA_PAPERS");
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // passengerView is null until onCreate runs setupView, hence the check before forwarding.
        if (null != passengerView) {
            passengerView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
        setupView();

        // The view created in setupView becomes the whole content, so it must exist before this
        // call.
        setContentView(passengerView);

        getImmersionBar().keyboardEnable(true);
        mImmersionBar.init();

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is checked. When passengerView.onBackPressed() returns true the key is
        // consumed and the activity stays open.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (passengerView.onBackPressed()) {
                return true;
            }
        }

        // Other keys, repeated back events and back presses the view does not consume go to the
        // default handling.
        return super.onKeyDown(keyCode, event);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

}
