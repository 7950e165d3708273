package com.selvavik.jrpc;

import android.graphics.Color;
import android.text.TextUtils;

import com.peltemex.common.tool.MapUtil;
import com.peltemex.module.bridge.ReleasableRequestHandler;
import com.peltemex.module.bridge.ResponseBuilder;
import com.peltemex.module.bridge.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.web.TitleBarView;
import app.web.WebPageView;

/**
 * The page's own bridge methods for a web or Weex page: title, title bar buttons and colours,
 * loading indicator, page background, going back and opening a page. The screen's lifecycle
 * is passed in through onShow/onHide and onResume/onPause.
 */
public class JRPCHandler implements ReleasableRequestHandler {
    private final WebPageView page;
    private final TitleBarView ui;
    private boolean visible = true;

    public JRPCHandler(WebPageView page, TitleBarView ui) {
        this.page = page;
        this.ui = ui;
    }

    public boolean isVisible() {
        return visible;
    }

    public void onShow() {
        visible = true;
    }

    public void onHide() {
        visible = false;
    }

    public void onResume() {
        visible = true;
    }

    public void onPause() {
        visible = false;
    }

    @Override
    public boolean handle(String method, Map<String, Object> params, ResultCallback callback) {
        if (NativeMethodNames.updateTitleName.equals(method)) {
            ui.setTitle(MapUtil.getStringValue(params, "title"));
        } else if (NativeMethodNames.setNavigationBarVisibleName.equals(method)) {
            ui.setNavigationBarVisible(MapUtil.getStringValue(params, "visible"));
        } else if (NativeMethodNames.setNavigationBarTintColorName.equals(method)) {
            Integer color = parseColor(MapUtil.getStringValue(params, "color"));
            if (color == null) {
                return badParams(callback);
            }
            ui.setNavigationBarColor(color);
        } else if ("setPageBackgroundColor".equals(method)) {
            Integer color = parseColor(MapUtil.getStringValue(params, "color"));
            if (color == null) {
                return badParams(callback);
            }
            ui.setBackgroundColor(color);
        } else if (NativeMethodNames.updateHeaderRightBtnName.equals(method)) {
            ui.setRightButton(MapUtil.getStringValue(params, "type"), MapUtil.getStringValue(params, "icon"),
                    MapUtil.getStringValue(params, "text"), params == null ? null : params.get("data"),
                    MapUtil.getStringValue(params, "color"), MapUtil.getStringValue(params, "typeData"));
        } else if ("updateHeaderRightBtnArray".equals(method)) {
            Object list = params == null ? null : params.get("list");
            if (!(list instanceof List)) {
                return badParams(callback);
            }
            ui.setMenuButtons(MapUtil.getStringValue(params, "type"), (List<Map<String, Object>>) list);
        } else if (NativeMethodNames.loadingName.equals(method)) {
            if ("1".equals(MapUtil.getStringValue(params, "show"))) {
                ui.showLoading(MapUtil.getStringValue(params, "text"),
                        "1".equals(MapUtil.getStringValue(params, "cancelable")), null);
            } else {
                ui.dismissLoading();
            }
        } else if (NativeMethodNames.backName.equals(method)) {
            page.doBack();
        } else if (NativeMethodNames.createWebViewName.equals(method)) {
            String url = MapUtil.getStringValue(params, "url");
            if (TextUtils.isEmpty(url)) {
                return badParams(callback);
            }
            page.requestPage(url);
        } else {
            return false;
        }
        if (callback != null) {
            callback.onResult(ResponseBuilder.success(new HashMap<String, Object>()), null);
        }
        return true;
    }

    private static Integer parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static boolean badParams(ResultCallback callback) {
        if (callback != null) {
            callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
        }
        return true;
    }

    /**
     * Stops reading incoming SMS codes for the page. A Weex page never starts reading them (only
     * the web page controller does), so there is nothing to stop here.
     */
    public void releaseSmsObserver() {
    }

    @Override
    public void reload() {
    }

    @Override
    public void release() {
    }
}
