/*
 * Configures a WebView for ad content with software rendering and no scrollbars, zoom or focus. It
 * also uses a transparent background, enables JavaScript and DOM storage, and does not load from
 * the cache. Three flags can be polled by other code. layoutReady becomes true after a changed
 * layout with positive height. inRequest becomes true after each loadUrl or loadDataWithBaseURL
 * and changes otherwise only through setIsInReuqest. userTouched becomes true on a down, move or
 * extra-pointer-down touch. Only inRequest can go back to false.
 */
package com.hb.module.core.ad.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.peltemex.module.tool.log.LoggerTool;

import java.lang.reflect.Method;

public class CustomWebView extends WebView
{
    private boolean layoutReady = false;
    private boolean inRequest = false;
    private boolean userTouched = false;

    public CustomWebView(Context context)
    {
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    /**
     * 修复4.2accessibility问题
     */
    private void fixAccessibilityState()
    {
        // Runs only on API 17; when accessibility is enabled, it calls the manager's private
        // setState(int) through reflection with 0.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            try
            {
                AccessibilityManager accessibilityManager =
                        (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
                if (accessibilityManager != null && accessibilityManager.isEnabled())
                {
                    Method method = accessibilityManager.getClass().getDeclaredMethod("setState", Integer.TYPE);
                    method.setAccessible(true);
                    method.invoke(accessibilityManager, 0);
                }
            }
            catch (Exception | Error e)
            {
            }
        }
    }

    /**
     * 初始化配置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings()
    {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setDomStorageEnabled(true);
        getSettings().setSupportZoom(false);
        getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE loads content from the network instead of reading it from the cache.
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        setFocusable(false);
        setBackgroundColor(Color.TRANSPARENT);
        fixAccessibilityState();

        // These two file-URL access setters exist only from API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            getSettings().setAllowFileAccessFromFileURLs(false);
            getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // Mixed content mode exists from API 21; ALWAYS_ALLOW lets an HTTPS page load HTTP
            // subresources.
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * 布局是否完成
     */
    public boolean isLayoutReady()
    {
        return layoutReady;
    }

    /**
     * 当前是否在请求中
     */
    public boolean isInRequest()
    {
        return inRequest;
    }

    /**
     * 用户是否有操作过
     */
    public boolean isUserTouched()
    {
        return userTouched;
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl)
    {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        // The flag is set after the load is handed to the WebView and stays true until
        // setIsInReuqest(false) is called.
        inRequest = true;
    }

    @Override
    public void loadUrl(String url)
    {
        super.loadUrl(url);
        inRequest = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Only a layout that changed is checked; for example, t 0 and b 300 give a height of 300,
        // which marks the view ready for good.
        if (changed)
        {
            int h = b - t;
            if (h > 0)
            {
                layoutReady = true;
                LoggerTool.v("pw7", "webview height:" + h);
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Masking drops the pointer-index bits, so a second finger going down matches
        // ACTION_POINTER_DOWN whatever its index.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action)
        {

            case MotionEvent.ACTION_DOWN:
            {
                userTouched = true;
                break;
            }
            case MotionEvent.ACTION_MOVE:
            {
                userTouched = true;
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
            {
                userTouched = true;
                break;
            }
        }

        // The flag only records the touch; the event is still handled by the WebView as usual.
        return super.onTouchEvent(event);
    }

    /**
     * 设置是否在请求中
     */
    public void setIsInReuqest(boolean isInReuqest)
    {
        this.inRequest = isInReuqest;
    }
}
