/*
 * Collects an email address. Optional extras give a description, a prefilled address and a title,
 * and the title bar's option button returns the typed address. canCreate reads the extras into
 * fields through initConfig. onViewCreated then builds the title bar and views in initViews, which
 * ends with fillFromExtras copying those fields into the views, so the extras must be read before
 * the views are filled. Input that Util.isEmail rejects keeps the page open; accepted input
 * becomes the RESULT_OK data and the page finishes.
 */
package com.selvavik.activity.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hb.module.core.util.Constants;
import com.peltemex.module.tool.Util;
import com.peltemex.widget.SnackBarUtil;
import com.peltemex.widget.edit.EditTextDelete;
import com.selvavik.R;
import com.selvavik.activity.base.BaseActivity;

/**
 * 机票预订填写邮箱
 *
 */
public class AddEmailAddressActivity extends BaseActivity {

    /**
     * Keys callers use for the description, prefilled address and title extras, each built on
     * Constants.PACKAGE_PREFIX.
     */
    public static final String EXTRA_EMAIL_DESC = Constants.PACKAGE_PREFIX + ".AddEmailAddressActivity.INTENT_EXTRA_EMAIL_DESC";
    public static final String EXTRA_EMAIL_ADDRESS = Constants.PACKAGE_PREFIX + ".AddEmailAddressActivity.INTENT_EXTRA_EMAIL_ADDRESS";
    public static final String EXTRA_TITLE = Constants.PACKAGE_PREFIX + ".AddEmailAddressActivity.INTENT_EXTRA_TITLE";
    private EditTextDelete emailInput;

    /**
     * Empty defaults apply when an extra is absent: the default title stays, the description is
     * hidden and the input starts blank.
     */
    private String emailAddress = "";
    private String emailDesc = "";
    private String titleText = "";

    private TextView descriptionView;

    private void initConfig() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(EXTRA_EMAIL_DESC)) {
                // getStringExtra can still return null for a key that is present; the
                // TextUtils.isEmpty checks in fillFromExtras treat null like empty.
                emailDesc = intent.getStringExtra(EXTRA_EMAIL_DESC);
            }

            if (intent != null) {
                if (intent.hasExtra(EXTRA_EMAIL_ADDRESS)) {
                    emailAddress = intent.getStringExtra(EXTRA_EMAIL_ADDRESS);
                }
            }
            if (intent != null) {
                if (intent.hasExtra(EXTRA_TITLE)) {
                    titleText = intent.getStringExtra(EXTRA_TITLE);
                }
            }
        }
    }

    private void initViews() {

        getTitleBar().setBackIcon(R.drawable.icon_fanhui);
        // A default title only. fillFromExtras replaces it with the title extra when one was
        // given.
        getTitleBar().setTitle(getString(R.string.email_address_title));
        getTitleBar().setTitleColor(R.color.title_font);
        ((FrameLayout) findViewById(R.id.flContainer)).setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setDarkFont(true);

        getTitleBar().setOptionVisibility(View.VISIBLE);
        getTitleBar().setOptionTextAndColor(getResources().getColor(R.color.white_overlay), getString(R.string.memo));

        // Both views are looked up before fillFromExtras runs, because it writes to them.
        descriptionView = (TextView) findViewById(R.id.email_address_intro_view);
        emailInput = (EditTextDelete) findViewById(R.id.email_address_input_view);

        fillFromExtras();

    }

    private void fillFromExtras() {
        getTitleBar().setOptionClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Input rejected by Util.isEmail shows a prompt and keeps the page open with no result
                // set.
                if(!Util.isEmail(emailInput.getText().toString())){
                    SnackBarUtil.showInfo(getSelfContext(), "请输入正确的邮箱地址");
                    return;
                }

                Intent intent = new Intent();
                // The result key is the literal "email_address", not EXTRA_EMAIL_ADDRESS, so the
                // caller must read the address back under that string.
                intent.putExtra("email_address", !TextUtils.isEmpty(emailInput.getText()) ? emailInput.getText().toString() : "");
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // A title extra overrides the default set in initViews; a null or empty one sets the
        // default again.
        if (!TextUtils.isEmpty(titleText)) {
            getTitleBar().setTitle(titleText);
        } else {
            getTitleBar().setTitle(getResources().getString(R.string.email_address_title));
        }

        // With no description the view is GONE, so it takes no space in the layout.
        if (!TextUtils.isEmpty(emailDesc)) {
            descriptionView.setText(emailDesc);
            descriptionView.setVisibility(View.VISIBLE);
        } else {
            descriptionView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(emailAddress)) {
            emailInput.setText(emailAddress);
        } else {
            emailInput.setText("");
        }
    }

    @Override
    protected boolean canCreate(Bundle extras, Bundle savedInstanceState) {
        initConfig();
        return true;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);

        initViews();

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
        return R.layout.fragment_withtite_bar;
    }

    @Override
    protected int getTitleBarColorRes() {
        return R.color.white;
    }

}
