/*
 * Builds launch intents for Weex pages and captures bitmaps of rendered Weex components, including
 * the full length of a scrolling area. captureView picks a capture mode from the two ref strings;
 * for a scroll capture it hands off to captureBounceChildren and captureScrollView, which
 * temporarily enlarge the scroller, its container and the ancestors up to the target so the whole
 * content is laid out, capture on a posted task, then put the saved heights back. findViewByRef
 * locates views by their Weex component ref. buildIntent turns a URI into an Intent carrying
 * render-target extras and an options map of query parameters plus page-environment values.
 */
package com.peltemex.weex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.common.tool.Base64Codec;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.UriUtils;
import com.peltemex.common.tool.notch.NotchDetector;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.R;
import com.peltemex.module.bridge.WeexPageExtras;
import com.peltemex.module.host.ModulePage;
import com.peltemex.module.tool.ScreenshotUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.taobao.weex.ui.view.IRenderResult;
import com.taobao.weex.ui.view.WXScrollView;
import com.taobao.weex.ui.view.refresh.wrapper.BounceScrollerView;

import java.net.URLDecoder;
import java.util.HashMap;

public class WeexHelper {

    /**
     * 截取weex页面中控件的图片，可展开滚动区域的完整高度
     * @param parentView weexPage的根layout
     * @param viewRefText 要截取的ref控件值，当没有无滚动View时，传入空值
     * @param scrollViewRefText 滚动范围的ref,当没有ref值时，传入空值
     * @param callback 截取后的图片回调
     */
    public static void captureView(final ViewGroup parentView, String viewRefText, String scrollViewRefText, BasePresenter callback){
        // With neither ref the whole activity is captured, so the root layout's context has to be
        // an Activity.
        if(TextUtils.isEmpty(viewRefText) && TextUtils.isEmpty(scrollViewRefText)){
            if(callback != null){
                Bitmap bitmap = ScreenshotUtils.captureActivity((Activity) parentView.getContext());
                callback.onCapture(bitmap);
            }
            return;
        }
        // With only a view ref the found view is captured as it currently stands on screen,
        // without expanding any scroll area.
        if(TextUtils.isEmpty(scrollViewRefText)){
            View targetView = findViewByRef(parentView,viewRefText);
            if(callback != null){
                Bitmap bitmap = ScreenshotUtils.captureView(targetView);
                callback.onCapture(bitmap);
            }
            return;
        }
        View parentView2 = findViewByRef(parentView,scrollViewRefText);
        // If the scroll ref matches nothing the method returns without calling the callback at
        // all.
        if(parentView2 == null){
            return;
        }
        View targetView = findViewByRef(parentView,viewRefText);
        // A target that is not a ViewGroup is passed as null, which makes the capture cover the
        // scroll container instead.
        captureBounceChildren((ViewGroup) parentView2, targetView instanceof ViewGroup ? (ViewGroup)targetView : null,callback);
    }

    private static void captureScrollView(final ViewGroup parentView, final ViewGroup targetView, BounceScrollerView scrollView, final BasePresenter callback){

        final WXScrollView scrollInnerView = scrollView.getInnerView();
        final View scrollAreaContain = scrollInnerView.getChildAt(0);
        final int scrollViewHeight = scrollInnerView.getHeight();
        final int scrollAreaHeight = scrollAreaContain.getHeight();
        // Hidden scroll length, e.g. content 2000 px high inside an 800 px viewport gives diff
        // 1200.
        final int diff = scrollAreaHeight - scrollViewHeight;
        LoggerTool.d("diff :" +diff);
        ViewGroup.LayoutParams parentLayoutParams = parentView.getLayoutParams();
        // The layout-param heights are saved before changing them so the posted task can restore
        // all three views afterwards.
        final int parentHeight = parentLayoutParams.height;
        parentLayoutParams.height = parentHeight + diff;
        parentView.setLayoutParams(parentLayoutParams);

        ViewGroup.LayoutParams scrollViewLayoutParams = scrollView.getLayoutParams();
        final int scrollHeight = scrollViewLayoutParams.height;
        scrollViewLayoutParams.height = scrollHeight + diff;
        scrollView.setLayoutParams(scrollViewLayoutParams);

        ViewGroup.LayoutParams scrollAreaLayoutParams = scrollInnerView.getLayoutParams();
        final int scrollAreaHeight2 = scrollAreaLayoutParams.height;
        // The inner scroll view is set to the full content height (2000 in the example) so nothing
        // is clipped while it is drawn.
        scrollAreaLayoutParams.height = scrollAreaHeight;
        scrollInnerView.setLayoutParams(scrollAreaLayoutParams);

        if(targetView != null) {
            // Each ancestor between the container and the target is also grown by diff, otherwise
            // the target would keep its old height and clip the enlarged content.
            adjustParentHeight(parentView,targetView,diff);
            // Posting defers the capture to a later turn of the main loop, after the height
            // changes have been requested through setLayoutParams.
            targetView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        // RGB_565 uses two bytes per pixel and has no alpha channel, halving the
                        // memory of ARGB_8888 for a tall bitmap.
                        Bitmap targetBitmap = ScreenshotUtils.captureBitmap(targetView,Bitmap.Config.RGB_565);
                        callback.onCapture(targetBitmap);
                        // Ancestor heights come back from the view tags first, then the container,
                        // scroller and inner view get their saved heights.
                        restoreParentHeight(parentView,targetView);
                        ViewGroup.LayoutParams parentLayoutParams = parentView.getLayoutParams();
                        parentLayoutParams.height = parentHeight;
                        parentView.setLayoutParams(parentLayoutParams);

                        ViewGroup.LayoutParams scrollViewLayoutParams = scrollView.getLayoutParams();
                        scrollViewLayoutParams.height = scrollHeight;
                        scrollView.setLayoutParams(scrollViewLayoutParams);

                        ViewGroup.LayoutParams scrollAreaLayoutParams = scrollInnerView.getLayoutParams();
                        scrollAreaLayoutParams.height = scrollAreaHeight2;
                        scrollInnerView.setLayoutParams(scrollAreaLayoutParams);
                    }
                }
            },0);
        }else{
            // Without a target the enlarged scroll container itself is captured and all three
            // heights are restored afterwards.
            parentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {

                        Bitmap targetBitmap = ScreenshotUtils.captureBitmap(parentView,Bitmap.Config.RGB_565);
                        callback.onCapture(targetBitmap);
                    }

                    ViewGroup.LayoutParams parentLayoutParams = parentView.getLayoutParams();
                    parentLayoutParams.height = parentHeight;
                    parentView.setLayoutParams(parentLayoutParams);

                    ViewGroup.LayoutParams scrollViewLayoutParams = scrollView.getLayoutParams();
                    scrollViewLayoutParams.height = scrollHeight;
                    scrollView.setLayoutParams(scrollViewLayoutParams);

                    ViewGroup.LayoutParams scrollAreaLayoutParams = scrollInnerView.getLayoutParams();
                    scrollAreaLayoutParams.height = scrollAreaHeight2;
                    scrollInnerView.setLayoutParams(scrollAreaLayoutParams);
                    // Forces a new layout pass so the restored heights take effect.
                    parentView.requestLayout();
                }
            },0);
        }
    }


    public static void captureBounceChildren(final ViewGroup parentView, final ViewGroup targetView, final BasePresenter callback) {
        try {
            int count = parentView.getChildCount();

            // Only direct children are checked, and the first visible BounceScrollerView wins.
            for (int n = 0; n < count; n++) {
                View view = parentView.getChildAt(n);
                // Only the first visible BounceScrollerView child is captured, since a capture
                // changes shared heights until its posted restore runs.
                if (view.getVisibility() == View.VISIBLE && view instanceof BounceScrollerView) {
                    captureScrollView(parentView, targetView, (BounceScrollerView) view, callback);
                    break;
                }
            }
        }catch (Throwable t){
            // Failures such as a cast of the wrong view type are logged and the capture silently
            // yields no callback.
            LoggerTool.e(t.getMessage());
        }
    }

    /**
     * Depth-first search for the first view whose Weex component ref equals refText; an empty ref
     * returns null.
     */
    public static View findViewByRef(ViewGroup parentView,String refText){
        if(TextUtils.isEmpty(refText)){
            return null;
        }
        int count = parentView.getChildCount();
        for(int n=0;n<count;n++){
            View child = parentView.getChildAt(n);
            if(child instanceof IRenderResult){
                IRenderResult result = (IRenderResult)child;
                if(result.getComponent()!= null && TextUtils.equals(result.getComponent().getRef(),refText)){
                    return child;
                }
            }
            // A ViewGroup whose own ref does not match is searched recursively before moving to
            // its next sibling.
            if(child instanceof ViewGroup){
                View viewGroup = findViewByRef((ViewGroup)child,refText);
                if(viewGroup != null){
                    return viewGroup;
                }
            }
        }
        return null;
    }

    private static void adjustParentHeight(final ViewGroup parentView, final ViewGroup targetView,int diff) {
        // Walks upward from parentView's parent, so parentView itself is not changed here.
        ViewParent parent = parentView.getParent();
        if(parent == null){//targetView 不是ViewTree的后继节点
            return;
        }
        ViewGroup viewGroup = (ViewGroup) parent;
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        int originHeight = layoutParams.height;
        // The original height is stored on the view under R.id.tag_height so restoreParentHeight
        // can read it back.
        viewGroup.setTag(R.id.tag_height,originHeight);
        layoutParams.height = layoutParams.height + diff;
        viewGroup.setLayoutParams(layoutParams);
        // Matching is by view id, so the walk stops after the first ancestor sharing targetView's
        // id.
        if(viewGroup.getId() == targetView.getId()){
            return;
        }
        adjustParentHeight(viewGroup,targetView,diff);
    }

    private static void restoreParentHeight(final ViewGroup parentView, final ViewGroup targetView){
        ViewParent parent = parentView.getParent();
        if(parent == null){
            return;
        }
        ViewGroup viewGroup = (ViewGroup) parent;
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        // Ancestors without a saved tag keep their current height; the walk follows the same path
        // and stop rule as adjustParentHeight.
        Object originHeightObj = viewGroup.getTag(R.id.tag_height);
        if(originHeightObj != null){
            layoutParams.height = (int) originHeightObj;
            viewGroup.setLayoutParams(layoutParams);
        }
        if(viewGroup.getId() == targetView.getId()){
            return;
        }
        restoreParentHeight(viewGroup,targetView);
    }

    public static Intent buildIntent(Context context, String uri, Class<?> nativeService, int httpVersion, String targetPage){

        // The intent is built on the application context; the passed context is used only to look
        // up a fallback tmc.
        Intent intent = new Intent(AppContext.getContext(), nativeService);
        // Every query parameter of the URI starts out in the options map handed to the page.
        HashMap<String,Object> options = UriUtils.getQueryParams(uri);
        String scheme = Uri.parse(uri).getScheme();


        // For the weixinhbgj scheme a type=weex parameter is dropped from the options; other type
        // values stay.
        if(!TextUtils.isEmpty(scheme) && TextUtils.equals(scheme,"weixinhbgj")){
            try {
                if(options.containsKey("type") && TextUtils.equals("weex", (String) options.get("type"))){
                    options.remove("type");
                }
            }catch (Exception e){

            }
        }
        String productModule = UriUtils.getQueryParameter("product_module", uri);
        String topSpace = UriUtils.getQueryParameter("hlo_topspace", uri);
        String isModal = UrlParamUtils.obtainParam("hlo_showmodal", uri);

        String entry = UriUtils.getQueryParameter("hlo_path", uri);
        String startContext = UriUtils.getQueryParameter("hlo_context_params", uri);
        String innerUri =  UriUtils.getQueryParameter("url", uri);
        String tmc =  UrlParamUtils.obtainParam("tmc", uri);
        LoggerTool.d("tmcValue",tmc);

        // A tmc missing from the URI is taken from the launching ModulePage when there is one.
        if(TextUtils.isEmpty(tmc)){
            if( context != null && context instanceof ModulePage){
                tmc = ((ModulePage)context).getTMC();
                LoggerTool.d("tmcValue",tmc);
            }
        }

        // The resolved tmc goes both into its own extra and into the options map.
        intent.putExtra(WeexPageExtras.EXTRA_TMC,tmc);

        if(options != null){
            options.put("tmc",tmc);
        }
        if(!TextUtils.isEmpty(startContext)){
            try {
                // hlo_context_params is Base64, then URL-decoded, then parsed as JSON, and its
                // keys are merged in; a tmc key there overrides options but not the tmc extra, and
                // any decoding failure is ignored.
                options.putAll(JsonUtil.parseMap(URLDecoder.decode(Base64Codec.decodeToString(startContext))));
            }catch (Exception e){

            }
        }
        //原生导航栏
        try {
            // These fixed values are written after the merge, so they override same-named keys
            // from the URI or context params.
            options.put("titlebarheight",49);
            options.put("statusbarheight",DensityUtils.pxToDp(DensityUtils.getStatusBarHeight(AppContext.getContext())));
        }catch (Exception e){

        }

        options.put("hlo_http_version",httpVersion);
        options.put("hlo_p",targetPage);
        // Run mode is "2" when the module manager is loggable and "1" otherwise.
        options.put("hlo_apprunmode", ModuleManager.getInstance().isLoggable() ? "2" : "1");
        if(NotchDetector.supported){
            // Notch sizes are added only on devices where a notch was detected, as strings.
            options.put("notchscreenheight",String.valueOf(NotchDetector.notchHeight));
            options.put("notchscreenwidth",String.valueOf(NotchDetector.notchWidth));
        }
        // Render target precedence: product_module plus hlo_path together, else the url parameter,
        // else the whole URI.
        if(!TextUtils.isEmpty(productModule) && !TextUtils.isEmpty(entry)){
            intent.putExtra(WeexPageExtras.EXTRA_MODULE, productModule);
            intent.putExtra(WeexPageExtras.EXTRA_ENTRY, entry);
        }else if(!TextUtils.isEmpty(innerUri)){
            intent.putExtra(WeexPageExtras.EXTRA_RENDER_URL, innerUri);
        }else{
            intent.putExtra(WeexPageExtras.EXTRA_RENDER_URL, uri);
        }

        if(!TextUtils.isEmpty(topSpace)){
            intent.putExtra(WeexPageExtras.EXTRA_TOP_SPACE,topSpace);
        }

        // Only the exact value "1" marks the page as modal.
        if(!TextUtils.isEmpty(isModal) && TextUtils.equals(isModal,"1")){
            intent.putExtra(WeexPageExtras.EXTRA_MODAL,true);
        }

        intent.putExtra(WeexPageExtras.EXTRA_OPTIONS,options);

        return intent;
    }
}
