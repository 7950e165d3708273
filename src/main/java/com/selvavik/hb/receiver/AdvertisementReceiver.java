package com.selvavik.hb.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.hb.module.core.ad.entity.GeneralAd;
import com.peltemex.common.tool.IntentUtil;
import com.peltemex.componentmanager.core.UriInterceptor;
import com.peltemex.componentmanager.router.InterceptorCallback;
import com.peltemex.componentmanager.router.RouteRequest;
import com.peltemex.componentmanager.router.component.RouteInfo;
import com.peltemex.componentmanager.router.component.UriRouter;
import com.peltemex.module.bridge.UriRouteRequest;
import com.peltemex.module.host.WebNavigator;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.hb.R;

public class AdvertisementReceiver extends BroadcastReceiver {

    /**
     * 显示广告
     */
    private void showAdvertisement(final Context context, final GeneralAd general) {
        final WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        params.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();

        params.width = width * 9 / 10;
        params.height = height * 8 / 10;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.gravity = Gravity.CENTER;
        params.format = PixelFormat.TRANSLUCENT;
        params.dimAmount = 0.5f;

        LayoutInflater inflater = LayoutInflater.from(context);
        final View adView = inflater.inflate(R.layout.activity_advertisement_page, null);
        adView.setFocusableInTouchMode(true);

        ImageButton ib_advertisement_page_close = (ImageButton) adView.findViewById(R.id.ib_advertisement_page_close);
        ib_advertisement_page_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    windowManager.removeView(adView);
                } catch (Exception e) {
                }
            }
        });
        final LinearLayout llProgress = (LinearLayout) adView.findViewById(R.id.ll_advertisement_page_progress);
        final WebView wvAdvertisementPage = (WebView) adView.findViewById(R.id.wv_advertisement_page);
        wvAdvertisementPage.setVerticalScrollBarEnabled(false);
        wvAdvertisementPage.setHorizontalScrollBarEnabled(false);
        wvAdvertisementPage.getSettings().setSupportZoom(false);
        wvAdvertisementPage.getSettings().setJavaScriptEnabled(true);
        wvAdvertisementPage.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        if (general != null && general.getImgurl().length() > 0) {
            wvAdvertisementPage.loadUrl(general.getImgurl());
        }
        wvAdvertisementPage.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }

                final UriRouteRequest request = new UriRouteRequest(context, url);
                request.setInterceptors(new UriInterceptor() {

                    @Override
                    public void intercept(@NonNull RouteRequest request, @NonNull InterceptorCallback callback) {
                        String lowerUri = null;
                        RouteInfo routeInfo = UriRouter.getInstance().resolve(request);
                        if (routeInfo == null || !TextUtils.equals("http", (lowerUri = routeInfo.uriKey.toLowerCase()))
                                && !TextUtils.equals("https", lowerUri)) {
                            callback.onContinue();
                        } else {
                            view.loadUrl(url);
                            callback.onComplete(200);
                        }
                    }
                });
                WebNavigator.navigate(request);
                return true;
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, final java.lang.String url) {
                llProgress.setVisibility(View.GONE);
                if (url.equals(general.getImgurl())) {
                    try {
                        windowManager.removeView(adView);
                    } catch (Exception e) {
                    }
                    windowManager.addView(adView, params);
                }

                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, java.lang.String url, android.graphics.Bitmap favicon) {
                if (!url.contains("http")) {
                    return;
                }
                llProgress.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }
        });
        wvAdvertisementPage.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                LoggerTool.d("AdvertisementReceiver", "url:" + url);
                LoggerTool.d("AdvertisementReceiver", "userAgent:" + userAgent);
                LoggerTool.d("AdvertisementReceiver", "contentDisposition:" + contentDisposition);
                LoggerTool.d("AdvertisementReceiver", "mimetype:" + mimetype);
                LoggerTool.d("AdvertisementReceiver", "contentLength:" + contentLength);

                windowManager.removeView(adView);
                IntentUtil.openUrlInBrowser(context, url);
            }
        });
        adView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && wvAdvertisementPage.canGoBack()) {
                    wvAdvertisementPage.goBack();
                    return true;
                } else
                    return false;
            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final GeneralAd general = intent.getExtras().getParcelable("at");
        showAdvertisement(context, general);
    }
}
