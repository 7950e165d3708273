/*
 * Success screen shown after a product order is paid, built on the shared native web view screen.
 * It adds only the title view lookup and the extra key for the pay result.
 */
package com.selvavik.activity.pay;

import android.os.Bundle;
import android.widget.TextView;

import com.hb.module.core.util.Constants;
import com.selvavik.jrpc.AbstractNativeWebViewActivity;
import com.selvavik.hltmc.R;

/**
 * 交易成功页面
 */
public class BookProductSuccessActivity extends AbstractNativeWebViewActivity {

    private static final String TAG = "BookProductSuccessActivity";

    /**
     * Intent extra key built from the package prefix and this class's tag, so it cannot clash with
     * other screens' keys.
     */
    public static final String INTENT_EXTRAS_PAY_RESULT = Constants.PACKAGE_PREFIX + "." + TAG + ".INTENT_EXTRAS_PAY_RESULT";

    @Override
    public TextView getTitleView() {
        return (TextView) findViewById(R.id.txt_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
