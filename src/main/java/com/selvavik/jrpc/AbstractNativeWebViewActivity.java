/*
 * Base web screen that shows a page through a NativeWebViewUI driven by a NativeWebViewController.
 * It runs either full screen or as a bottom sheet, depending on the inherited isBottomSheet flag.
 * onCreate sets the layout first, then builds the UI and the controller from the intent extras;
 * the later lifecycle calls forward to the web view and the controller. Back handling tries web
 * history first, then hides an expanded sheet, then finishes. finish returns the current URL in
 * the result intent, and when this is the last activity on the stack it starts the home activity
 * first.
 */
package com.selvavik.jrpc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.peltemex.module.AppManager;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.control.AbstractWebView;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.activity.base.InternalWebViewActivity;
import com.selvavik.activity.base.NativeBaseActivity;
import com.selvavik.utility.UrlHelper;

public abstract class AbstractNativeWebViewActivity extends InternalWebViewActivity {

    private NativeWebViewUI mUi;
    private NativeWebViewController mController;
    /**
     * Stored by setResult(boolean, Intent) and reused by finish, so the last value set decides
     * between RESULT_OK and RESULT_CANCELED.
     */
    private boolean isResultOk = false;

    /**
     * Reuses the launching intent, adding the current request URL under the next-URL key so the
     * caller can read where the page ended.
     */
    private Intent generateDefaultResultIntent() {
        Intent intent = getIntent();
        intent.putExtra(NativeBaseActivity.INTENT_EXTRA_NEXT_URL, getCurrentRequestUrl());
        return intent;
    }

    @Override
    public void buildCommonParam(String url) {
        // Keeps the decorated form of the URL as the current request URL, not the raw one passed
        // in.
        _currentRequestlUrl = UrlHelper.decorateUrl(url);
    }

    @Override
    public void doBottomSheetClose() {

        // A sheet is hidden here instead of the activity being finished.
        if (isBottomSheet) {
            mUi.setSheetState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            finish();
        }
    }

    @Override
    public void executeNativeBack() {
        mController.handleJsBack();
    }

    @Override
    public void executeWebViewBack() {
        if (getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            if (mUi.isSheetExpanded()) {
                // 收起弹窗
                mUi.setSheetState(BottomSheetBehavior.STATE_HIDDEN);
                return;
            }
            finish();
        }
    }

    @Override
    public void finish() {

        // With one or no activities left, finishing would leave nothing on the stack, so the home
        // activity is started with CLEAR_TOP before this one closes.
        if (AppManager.getStackSize() <= 1) {
            // 回桌面
            Intent intent = new Intent(this, ModuleManager.getInstance().getHomeActivity());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        // The result is set before super.finish so that it reaches the caller.
        setResult(isResultOk, generateDefaultResultIntent());
        super.finish();

        if (isBottomSheet) {
            // Zero enter and exit animations, so a sheet closes without the default window
            // transition.
            overridePendingTransition(0, 0);
        }
    }

    public int getContentViewResource() {
        return 2131427601;
    }

    @Override
    public View getBtnShare() {
        return mUi.getBtnShare();
    }

    @Override
    public WebView getWebView() {
        return mUi.getWebView();
    }

    @Override
    protected void loading() {
        mUi.showLoading();
    }

    @Override
    protected void loadingComplete() {
        mUi.hideLoading();
    }

    /**
     * Left empty, so the system back callback does nothing. Back keys are consumed in onKeyDown
     * instead.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the UI wrapper and the controller are created.
        setContentView(getContentViewResource());
        mUi = new NativeWebViewUI(this, isBottomSheet);
        mController = new NativeWebViewController(this, mUi, getIntent().getExtras());
    }

    @Override
    protected void onDestroy() {

        // A web view of the AbstractWebView type gets its own onDestroy before the activity is
        // torn down. The controller is released last.
        if (getWebView() instanceof AbstractWebView) {
            ((AbstractWebView) getWebView()).onDestroy();
        }
        super.onDestroy();
        mController.release();
    }

    @Override
    public void onFetchWebShareInfoCompleted() {
        mUi.updateShareButton();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the screen is modal, every key is consumed and ignored.
        if (_isModal) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isBottomSheet) {
                mUi.setSheetState(BottomSheetBehavior.STATE_HIDDEN);
            } else {
                mUi.goBack();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The menu key is swallowed, so no options menu opens.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        getWebView().onPause();
        super.onPause();
        LoggerTool.d("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoggerTool.d("onResume");
        getWebView().onResume();
        // On each return to the screen, any SMS observer is released before the controller's
        // resume callback runs.
        mController.releaseSmsObserver();
        mController.callResume();
    }

    /**
     * Copies the extras of the given intent into the launching intent and sets that as the result.
     * A null intent, or one without extras, leaves only the launching intent's own extras. For
     * example, setResult(true, generateDefaultResultIntent()) gives RESULT_OK with the next-URL
     * extra.
     */
    public final void setResult(boolean isOk, Intent intent) {

        isResultOk = isOk;
        final int resultCode = isResultOk ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        final Intent finalIntent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            finalIntent.putExtras(intent.getExtras());
        }
        setResult(resultCode, finalIntent);
    }
}
