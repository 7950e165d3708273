/*
 * Presents the title bar and navigation of a native page that hosts script-driven content, and
 * carries state from page to page. The constructor wires a JRPCHandler and registers itself as the
 * title bar's callback, and init reads the launch extras into the previous URL, module, entry and
 * a style map. setTitleBarStyle applies that map through the individual setters, and each setter
 * also writes its value back into the same map. startJRPCNativeActivity opens a child page; on
 * return, the callback stores resume data that the next callResume sends to script through
 * executeJs and then clears. Subclasses supply the view, script execution and page refresh.
 */
package com.selvavik.contract.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.text.TextUtils;
import android.view.View;

import app.web.TitleBarView;
import app.web.WebPageView;

import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.common.tool.ColorUtil;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.module.bridge.WeexPageExtras;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.ActivityTool;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.R;
import com.selvavik.activity.base.NativeBaseActivity;
import com.selvavik.activity.base.WebViewBaseActivity;
import com.selvavik.jrpc.JRPCHandler;
import com.selvavik.jrpc.NativeMethodNames;
import com.selvavik.share.HBShare;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class AbstractNativeUIPresenter implements WebPageView, View.OnClickListener {
    private static final String TAG = "AbstractNativeUIPresenter";

    protected String mModuleName = "";
    protected String mEntry = "";
    /**
     * Options from the launch extras; null until init finds them.
     */
    protected HashMap<String, String> mOptions = null;

    /**
     * URL of the page that opened this one, read in init and sent to script as prevUrl.
     */
    private String _previousUrl = "";
    private JRPCHandler mNativeActivityController;
    /**
     * Pending payload for the next callResume. The child-activity callback sets it, and callResume
     * consumes and clears it.
     */
    private JSONObject _resumeData;

    /**
     * Last flag given to setResult(boolean, Intent); the no-argument setResult reuses it.
     */
    private boolean isResultOk = false;

    /**
     * Current title bar style keyed by names such as tintColor and naviBarHidden. It is seeded
     * from the launch options and updated by each style setter.
     */
    private HashMap<String, String> titleBarConfig = new HashMap<>();


    public AbstractNativeUIPresenter(TitleBarView<WebPageView> ui) {
        mNativeActivityController = new JRPCHandler(this, ui);

        ui.setCallback(this);

    }

    /**
     * Reuses the activity's own launch intent instead of creating a new one, and adds the current
     * URL as the next URL. The opener's callback in startJRPCNativeActivity reads this value back
     * as nextUrl.
     */
    private Intent generateDefaultResultIntent() {
        Intent result = getView().getActivity().getIntent();
        result.putExtra(NativeBaseActivity.INTENT_EXTRA_NEXT_URL, getCurrentRequestUrl());
        return result;
    }

    private void startActivityForCallback(Intent intent, int requestCode, ActivityResultCallback callback) {
        ActivityLauncher.startForResult(getView().getActivity(), callback, intent, requestCode);
    }

    /**
     * Sends the data stored by the child-result callback when there is any, otherwise a payload
     * holding only prevUrl. Clearing it after sending means a later resume with no new child
     * result falls back to prevUrl alone. Exceptions are caught, so this never throws to the
     * caller.
     */
    public void callResume() {
        try {
            LoggerTool.d("callResume:" + getView().getActivity().getClass().getName());
            if (_resumeData == null) {
                _resumeData = new JSONObject();
                _resumeData.put("prevUrl", getPreviousUrl());
            }
            executeJs(NativeMethodNames.resumeName, _resumeData);

            _resumeData = null;
        } catch (Exception e) {
        }
    }

    public JRPCHandler getNativeActivityController() {
        return mNativeActivityController;
    }

    public String getPreviousUrl() {
        return _previousUrl;
    }

    @Override
    public HashMap<String, String> getTitleBarConfig() {
        // Rebuilds the map if it was set to null, so callers can always write into it.
        if (titleBarConfig == null) {
            titleBarConfig = new HashMap<>();
        }
        return titleBarConfig;
    }

    public void init(Bundle extras) {
        if (extras != null) {
            if (extras.containsKey(NativeBaseActivity.INTENT_EXTRA_PREVIOUS_URL)) {
                _previousUrl = extras.getString(NativeBaseActivity.INTENT_EXTRA_PREVIOUS_URL);
            }
            if (extras.containsKey(WeexPageExtras.EXTRA_OPTIONS)) {
                mOptions = (HashMap<String, String>) extras.getSerializable(WeexPageExtras.EXTRA_OPTIONS);

                // The options are merged into the style map, then the listed keys are removed so
                // they are not kept as style entries. Removal runs only when the map has entries.
                getTitleBarConfig().putAll(mOptions);
                if (!getTitleBarConfig().isEmpty()) {
                    getTitleBarConfig().remove("hlo_http_version");
                    getTitleBarConfig().remove("");
                    getTitleBarConfig().remove("product_module");
                    getTitleBarConfig().remove("");
                    getTitleBarConfig().remove("type");
                    getTitleBarConfig().remove("showtype");
                }
            }
            if (extras.containsKey(WeexPageExtras.EXTRA_MODULE)) {
                mModuleName = extras.getString(WeexPageExtras.EXTRA_MODULE);
            }
            if (extras.containsKey(WeexPageExtras.EXTRA_ENTRY)) {
                mEntry = extras.getString(WeexPageExtras.EXTRA_ENTRY);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The left button goes back. The close button hides the bottom sheet when the page is full
        // screen and otherwise finishes the activity.
        int vId = v.getId();
        if (vId == R.id.button_left) {
            doBack();
        } else if (vId == R.id.button_share) {
            HBShare.share(getView().getActivity(), getView().getShareData());
        } else if (vId == R.id.base_close_button_left) {

            if (getView().isFullScreen()) {
                getView().setSheetState(BottomSheetBehavior.STATE_HIDDEN);
            } else {
                getView().getActivity().finish();
            }
        }
    }

    public void releaseSmsObserver() {
        mNativeActivityController.releaseSmsObserver();
    }

    /**
     * An empty or null value leaves both the color and the map unchanged. The title bar background
     * resource is passed to ColorUtil.parseColor as its fallback color.
     */
    public void setBackgroundColor(String value) {
        if (!TextUtils.isEmpty(value)) {
            getView().setBackgroundColor(ColorUtil.parseColor(value, getView().getActivity().getResources().getColor(R.color.title_bar_background)));
            getTitleBarConfig().put("backgroundColor", value);
        }
    }

    /**
     * Only the buttons the view actually provides get this presenter as their click listener.
     */
    protected void setListeners() {

        if (getView().getLeftButton() != null) {
            getView().getLeftButton().setOnClickListener(this);
        }
        if (getView().getBtnShare() != null) {
            getView().getBtnShare().setOnClickListener(this);
        }
        if (getView().getCloseButton() != null) {
            getView().getCloseButton().setOnClickListener(this);
        }
    }

    /**
     * Returns false when the bar ends up hidden, which tells setTitleBarStyle to skip the
     * remaining color settings. With no navigation bar, nothing is stored and true is returned.
     * The flag is inverted: naviBarHidden 1 passes 0 to the view, and any other value except 9999,
     * null included, passes 1. For 9999 the bar becomes invisible but keeps its space, and it gets
     * the alternate title bar color.
     */
    public boolean setNavigationBarVisible(String value) {
        View navigationBar = getView().getNavigationBar();
        if (navigationBar == null) {
            return true;
        }
        getTitleBarConfig().put("naviBarHidden", value);
        if (TextUtils.equals(value, "1")) {
            getView().setNavigationBarVisible("0");
            return false;
        } else if (TextUtils.equals(value, "9999")) {
            navigationBar.setVisibility(View.INVISIBLE);
            int navigationBarColor = getView().getActivity().getResources().getColor(R.color.title_bar_background_7dot4);
            getView().setNavigationBarColor(navigationBarColor);
            return false;
        } else {
            getView().setNavigationBarVisible("1");
        }


        return true;
    }

    @Override
    public void setResult(boolean flag, Intent intent) {
        isResultOk = flag;
        Intent result = getView().getActivity().getIntent();
        if (intent != null && intent.getExtras() != null) {
            result.putExtras(intent.getExtras());
        }
        getView().getActivity().setResult(isResultOk ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
    }

    /**
     * An empty style defaults to 1, and the defaulted value is the one stored.
     */
    public void setStatusBarStyle(String statusBarStyle) {

        if (getView().getNavigationBar() == null) {
            return;
        }

        if (TextUtils.isEmpty(statusBarStyle)) {
            statusBarStyle = "1";
        }

        getView().setImmersiveMode(statusBarStyle);

        getTitleBarConfig().put("statusBarStyle", statusBarStyle);
    }

    public void setStatusColor(String value) {
        if (getView().getNavigationBar() == null) {
            return;
        }

        // An empty value shows the default background color. The raw value is still stored under
        // tintColor, even when it is empty or null.
        if (!TextUtils.isEmpty(value)) {
            int navigationBarColor = ColorUtil.parseColor(value, getView().getActivity().getResources().getColor(R.color.title_bar_background));
            getView().setNavigationBarColor(navigationBarColor);
        } else {
            int navigationBarColor = getView().getActivity().getResources().getColor(R.color.title_bar_background);
            getView().setNavigationBarColor(navigationBarColor);
        }

        getTitleBarConfig().put("tintColor", value);
    }

    public void setTintColorStyle(String value) {

        if (getView().getNavigationBar() == null) {
            return;
        }
        // Empty defaults to 1, as in setStatusBarStyle.
        if (TextUtils.isEmpty(value)) {
            value = "1";
        }
        getView().setIconColor(value);

        getTitleBarConfig().put("tintColorStyle", value);
    }

    public void setTitleBarStyle() {
        setTitleBarStyle(getTitleBarConfig());
    }

    @Override
    public void startJRPCNativeActivity(String url) {
        // The child receives its own URL, plus this page's current URL as its previous URL, so its
        // callResume can report where it came from.
        Intent intent = com.selvavik.utility.UrlHelper.createWebIntent(getView().getActivity(), url);
        intent.putExtra(WebViewBaseActivity.INTENT_EXTRA_URL, url);
        intent.putExtra(NativeBaseActivity.INTENT_EXTRA_PREVIOUS_URL, getCurrentRequestUrl());

        ActivityTool.attachTmcFromIntent(url, intent);
        // Request code 4114 identifies this launch, and the callback ignores results that carry no
        // data intent. A positive result refreshes this page first. Then prevUrl and the child's
        // nextUrl are stored for the next callResume.
        startActivityForCallback(intent, 4114, new ActivityResultCallback() {

            @Override
            public void onResult(boolean result, Intent data, int requestCode) {
                if (data == null) {
                    return;
                }

                if (result) {
                    refreshPage(data);
                }
                try {
                    JSONObject resumeData = new JSONObject();
                    resumeData.put("prevUrl", getPreviousUrl());
                    String nextUrl = data.getStringExtra(NativeBaseActivity.INTENT_EXTRA_NEXT_URL);
                    resumeData.put("nextUrl", nextUrl);
                    _resumeData = resumeData;
                } catch (Exception e) {
                }
            }
        });
        // A forbiddenanimated=1 query parameter turns off the launch transition through
        // ActivityLauncher.
        String param = UrlParamUtils.obtainParam("forbiddenanimated", url);
        if (!TextUtils.isEmpty(param) &&
                TextUtils.equals(param, "1")) {
            ActivityLauncher.disableAnimation();
        }
    }

    /**
     * Order matters here. Background and status bar style are applied first, then visibility, and
     * when setNavigationBarVisible returns false the tint color and icon style are skipped.
     * Example: naviBarHidden 1 with tintColor set applies the background and status style but not
     * the tint.
     */
    public void setTitleBarStyle(HashMap<String, String> map) {

        if (getView().getNavigationBar() == null) {
            return;
        }
        String tintColor = MapUtil.getStringValue(map, "tintColor");
        String tintColorStyle = MapUtil.getStringValue(map, "tintColorStyle");
        String statusBarStyle = MapUtil.getStringValue(map, "statusBarStyle");
        String naviBarHidden = MapUtil.getStringValue(map, "naviBarHidden");
        String backgroundColor = MapUtil.getStringValue(map, "backgroundColor");


        setBackgroundColor(backgroundColor);
        setStatusBarStyle(statusBarStyle);
        if (setNavigationBarVisible(naviBarHidden) == false) {
            return;
        }

        setStatusColor(tintColor);
        setTintColorStyle(tintColorStyle);
    }

    /**
     * Repeats the last result flag, which stays false until setResult(boolean, Intent) runs, with
     * an intent carrying the current URL as the next URL.
     */
    public void setResult() {
        setResult(isResultOk, generateDefaultResultIntent());
    }

    /**
     * Runs the named script method with the given data; callResume uses it to deliver resume
     * payloads.
     */
    @Override
    public abstract void executeJs(String method, JSONObject data);

    /**
     * The view that every setter and click handler works through; the style setters return early
     * when it has no navigation bar.
     */
    public abstract TitleBarView getView();

    /**
     * Called from the child-activity callback with the child's result data when the child returned
     * a positive result.
     */
    public abstract void refreshPage(Intent data);
}
