/*
 * Shows the calendar date picker as a bottom sheet: full width, two thirds of the screen height,
 * anchored to the bottom with the toolbar hidden. An optional title and subtitle come from intent
 * extras. Closing plays a slide-down exit animation.
 */
package com.selvavik.activity.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.DensityUtils;
import com.selvavik.hltmc.R;

/**
 * 这个页面是一个弹跳日历页面，用于选择适合日期的
 */
public class DatePickerActivityFromBottom extends DatePickerActivity {

    /**
     * Extra keys are namespaced with Constants.PACKAGE_PREFIX, and callers must use these same
     * strings.
     */
    public static final String TITLE_EXTRA = Constants.PACKAGE_PREFIX + ".DateDialog.INTENT_EXTRA_DIALOG_TITLE";
    public static final String SUB_TITLE_EXTRA = Constants.PACKAGE_PREFIX + ".DateDialog.INTENT_EXTRA_DIALOG_SUB_TITLE";

    private LinearLayout titleContainer;
    private TextView titleView, subTitleView;
    private String title = "", subTitle = "";

    /**
     * getStringExtra returns null for an absent key, so title or subTitle may become null.
     * showTitles handles that through TextUtils.isEmpty.
     */
    private void readTitleExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra(TITLE_EXTRA);
        }
        if (intent != null) {
            subTitle = intent.getStringExtra(SUB_TITLE_EXTRA);
        }
    }

    private void bindTitleViews(){
        findViewById(R.id.ll_toolbar_container).setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        subTitleView = (TextView) findViewById(R.id.tv_dialog_sub_title);
        titleContainer = (LinearLayout) findViewById(R.id.ll_title_container);
    }

    private void showTitles() {
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(subTitle)) {
            titleContainer.setVisibility(View.GONE);
        } else {
            titleContainer.setVisibility(View.VISIBLE);
            titleView.setText(TextUtils.isEmpty(title) ? "" : title);
            subTitleView.setText(TextUtils.isEmpty(subTitle) ? "" : subTitle);
        }
    }

    /**
     * The later overridePendingTransition call sets the exit animation to the slide-down.
     */
    @Override public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
        overridePendingTransition(0, R.anim.base_dropdown_slide_down_out);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Integer division happens before doubling, so a 2000 px screen gives 666 * 2 = 1332 px.
        params.height = (DensityUtils.getScreenHeight(getSelfContext()) / 3) * 2;
        getWindow().setAttributes(params);
        readTitleExtras();
        bindTitleViews();
        showTitles();
    }
}
