/*
 * Shows pick-up address text passed in the self_addr_info extra as styled HTML in a WebView, with
 * a button that shares the same text. onCreate calls readIntent before findViews, so both the HTML
 * and the share data see addrInfo. ShareData uses the text for copy, SMS and mail content, with a
 * fixed mail subject.
 */
package com.selvavik.activity.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.peltemex.common.tool.StringUtils;
import com.peltemex.module.control.FlatButton;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.httpdata.ShareData;
import com.selvavik.share.HBShare;

public class SelfAddrActivity extends PageIdActivity {
    private WebView webView;
    private String addrInfo;
    private ShareData shareData = null;
    private FlatButton shareButton;

    /** 拼接显示的html */
    private String buildHtml() {
        // The body gets a white background, 17px text and a gray font.
        String bgcolor = "bgcolor=" + "\"#ffffff" + "\"";
        String fontSize = " style=" + "font-size:";
        StringBuffer sb = new StringBuffer();
        sb.append("<html>");
        sb.append("<body ");
        sb.append(bgcolor);
        sb.append(fontSize);
        sb.append(17 + "px>");
        sb.append("<font color=" + "\"#989999" + "\"" + ">");
        // The text is converted to half-width characters and HTML-escaped before newlines become
        // <br>, so the inserted tags are not escaped themselves.
        sb.append(TextUtils.htmlEncode(StringUtils.toHalfWidth(addrInfo)).replaceAll("\n", "<br>"));
        sb.append("</body></html>");
        return sb.toString();
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            addrInfo = intent.getStringExtra("self_addr_info");
            // shareData is built only for non-empty text and otherwise stays null when handed to
            // the share call.
            if (!TextUtils.isEmpty(addrInfo)) {
                buildShareData();
            }
        }
    }

    private void buildShareData() {
        shareData = new ShareData();
        shareData.setCopyText(addrInfo);
        shareData.setSmsText(addrInfo);
        shareData.setMailSubject("行程单自取地点");
        shareData.setMailContent(addrInfo);
    }

    private void findViews() {
        webView = (WebView)findViewById(2131298235);
        shareButton = (FlatButton)findViewById(2131296554);
        setupWebView();
    }

    private void setupWebView() {
        webView.getSettings().setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLightTouchEnabled(true);
        // The page comes from the built string with no base URL and no history URL.
        webView.loadDataWithBaseURL(null, buildHtml(), "text/html", "UTF-8", null);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HBShare.share(SelfAddrActivity.this, shareData);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427703);
        readIntent();
        findViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back returns by finishing, and the listener is rebound on each resume.
        View backHomeView = findViewById(2131296450);
        backHomeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
