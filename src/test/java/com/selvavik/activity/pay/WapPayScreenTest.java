package com.selvavik.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvavik.hb.HBApplication;
import com.selvavik.testing.ServerOnThisMachineRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;

/**
 * The CMB (招行) WAP pay page, opened with the Intent the checkout builds for it: it posts the
 * form to the bank's page and ends as paid when the bank sends the user to the return URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class WapPayScreenTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Test
    public void reachingTheReturnUrlEndsThePageAsPaid() {
        HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("jsonRequestData", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CMBankPayActivity.class);
        intent.putExtra(CMBankPayActivity.INTENT_EXTRA_POST_DATA, postData);
        intent.putExtra(AbstractBookProductWapPayActivity.EXTRA_PAY_URL, "http://localhost:9/cmb/pay");
        intent.putExtra(CMBankPayActivity.INTENT_EXTRA_RETURN_URL, "http://localhost:9/cmb/return");

        CMBankPayActivity page = Robolectric.buildActivity(CMBankPayActivity.class, intent).setup().get();
        WebView webView = page.getWebView();
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // A page of the bank on the way is shown in the pay page.
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://localhost:9/cmb/confirm"));
        assertFalse(page.isFinishing());

        assertTrue(client.shouldOverrideUrlLoading(webView, "http://localhost:9/cmb/return"));
        assertTrue(page.isFinishing());
        ShadowActivity shadow = shadowOf(page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("1", shadow.getResultIntent().getStringExtra(AbstractBookProductWapPayActivity.EXTRA_PAY_SUCCESS_FLAG));
    }
}
