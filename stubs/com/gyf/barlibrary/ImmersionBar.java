// Stand-in for ImmersionBar (com.gyf.barlibrary, not served): small working replacement that applies the status
// bar colour (with its alpha), dark status-bar icons, full screen and the title bar's top padding to the window of
// an activity or dialog on init().
package com.gyf.barlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private final Window window;
    private final BarParams params = new BarParams();
    private View titleBar;
    private boolean titleBarPadded;

    private ImmersionBar(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
        params.statusBarColor = Color.TRANSPARENT;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, activity.getWindow());
    }

    public static ImmersionBar with(Activity activity, Dialog dialog, String tag) {
        return new ImmersionBar(activity, dialog.getWindow());
    }

    public BarParams getBarParams() {
        return params;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        return statusBarColorInt(activity.getResources().getColor(colorRes));
    }

    public ImmersionBar statusBarColorInt(int color) {
        params.statusBarColor = color;
        params.transparentStatusBar = false;
        return this;
    }

    public ImmersionBar navigationBarColorInt(int color) {
        params.navigationBarColor = color;
        return this;
    }

    /** Both bars take the colour resource. */
    public ImmersionBar barColor(int colorRes) {
        statusBarColor(colorRes);
        return navigationBarColorInt(params.statusBarColor);
    }

    /** Both bars take the alpha; only the status bar's is drawn here. */
    public ImmersionBar barAlpha(float alpha) {
        return statusBarAlpha(alpha);
    }

    public ImmersionBar statusBarAlpha(float alpha) {
        params.statusBarAlpha = alpha;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        params.statusBarDarkFont = darkFont;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        params.statusBarColor = Color.TRANSPARENT;
        params.transparentStatusBar = true;
        return this;
    }

    public ImmersionBar transparentBar() {
        transparentStatusBar();
        return navigationBarColorInt(Color.TRANSPARENT);
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        params.keyboardEnable = enable;
        return this;
    }

    public ImmersionBar fullScreen(boolean fullScreen) {
        params.fullScreen = fullScreen;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        params.fits = fits;
        return this;
    }

    public ImmersionBar titleBar(View view, boolean statusBarFlag) {
        this.titleBar = view;
        return this;
    }

    public void init() {
        if (window == null) {
            return;
        }
        int color = params.statusBarColor;
        if (params.statusBarAlpha > 0f) {
            color = Color.argb(Math.round(255 * Math.min(1f, params.statusBarAlpha)), Color.red(color), Color.green(color), Color.blue(color));
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (params.navigationBarColor != null) {
            window.setNavigationBarColor(params.navigationBarColor);
        }
        if (params.keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = params.statusBarDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (!params.fits) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        decor.setSystemUiVisibility(flags);
        if (params.fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (titleBar != null && !titleBarPadded) {
            int statusBarHeight = statusBarHeight();
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight, titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            if (titleBar.getLayoutParams() != null && titleBar.getLayoutParams().height > 0) {
                titleBar.getLayoutParams().height += statusBarHeight;
            }
            titleBarPadded = true;
        }
    }

    /** Puts the window's flags back and forgets the title bar. */
    public void destroy() {
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        titleBar = null;
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
