/*
 * Shows an explanation of order authorization whose content comes entirely from the layout; the
 * class only sets up the title bar, with a dark status-bar font, a custom back icon and a visible
 * but empty title on a white bar, and with immersion turned off.
 */
package com.selvavik.activity.ticket;

import android.os.Bundle;
import android.view.View;

import com.selvavik.activity.base.BaseActivity;
import com.selvavik.hltmc.R;

/**
 * 授权说明
 *
 */
public class OrderAuthShareExplainActivity extends BaseActivity {

    private void setupTitleBar() {
        setDarkFont(true);
        getTitleBar().setBackIcon(R.drawable.title_back_selfcenter_selector);
        // The title text is empty, but the view is kept visible.
        getTitleBar().setTitle("");
        getTitleBar().getTitleView().setVisibility(View.VISIBLE);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
        setupTitleBar();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void onViewClicked(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_auth_share_explain_layout;
    }

    @Override
    protected int getTitleBarColorRes() {
        return R.color.white;
    }
}
