/*
 * Reads two optional string extras, a template and its parameters, from the launching intent and
 * exposes them through getters; each stays null when its extra is absent.
 */
package com.selvavik.activity.base;

import android.content.Intent;
import android.os.Bundle;

import com.hb.module.core.util.Constants;

public abstract class ExternalBaseWebViewActivity extends WebViewBaseActivity {

    public static final String EXTRA_TEMPLATE = Constants.PACKAGE_PREFIX + ".ExternalWebViewActivity.INTENT_EXTRA_TEMPLATE";
    public static final String EXTRA_TEMPLATE_PARAMS = Constants.PACKAGE_PREFIX + ".ExternalWebViewActivity.INTENT_EXTRA_TEMPLATE_PARAMS";

    private String template;
    private String templateParams;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, so anything it calls sees both fields still null.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_TEMPLATE)) {
            template = intent.getStringExtra(EXTRA_TEMPLATE);
        }
        if (intent.hasExtra(EXTRA_TEMPLATE_PARAMS)) {
            templateParams = intent.getStringExtra(EXTRA_TEMPLATE_PARAMS);
        }
    }


    public String getTemplate() {
        return template;
    }
    public String getTemplateParams() {
        return templateParams;
    }
}
