/*
 * Dialog that wraps another ShareDialog implementation, such as ShareView, and adds an anchor view
 * and an ad banner. setShare, setOnShareCallback and setAnchor only store values. onCreate runs
 * once, on the first show, and only then wires those values into the layout. These setters
 * therefore take effect only when called before the first show. Each show then pins the window to
 * the bottom of the screen at full width and wrap-content height.
 */
package com.selvavik.share.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.hb.module.core.ad.entity.Advertising;
import com.hb.module.core.listener.OnFinishListener;
import com.hb.module.core.launchad.AdStateHolder;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.share.common.ShareCallback;
import com.peltemex.module.share.model.Share;
import com.selvavik.control.AdWebView;
import com.selvavik.hltmc.R;

/**
 * Bottom sheet dialog that hosts a share.common.ShareDialog view, an optional anchor view and an optional
 * launch-ad banner.
 */
public class ShareDialog extends Dialog implements com.peltemex.module.share.common.ShareDialog {
    private Share share;
    private ShareCallback shareCallback;
    private com.peltemex.module.share.common.ShareDialog shareView;
    private View anchor;

    public ShareDialog(@NonNull Context context,com.peltemex.module.share.common.ShareDialog shareView) {
        super(context, R.style.CustomActionSheet);
        this.shareView = shareView;
    }

    @Override
    public void setShare(Share share) {
        this.share = share;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.action_sheet_dialog_main);

        LinearLayout llAnchor = findViewById(R.id.ll_anchor);
        AdWebView bannerAdPlaceholder = findViewById(R.id.bannerAdPlaceholder);
        View clickTransImageView = findViewById(R.id.clickTransImageView);
        LinearLayout llContent = findViewById(R.id.ll_content);

        // The banner and its overlay view show only when the shared launch ad exists and has a
        // non-empty URL; otherwise both are hidden.
        Advertising launchAd1 = AdStateHolder.getInstance().launchAd;
        if (launchAd1 != null && !TextUtils.isEmpty(launchAd1.getUrl())) {
            ViewUtil.showAll(new View[]{clickTransImageView, bannerAdPlaceholder});
            bannerAdPlaceholder.setUrl(launchAd1);
            // A click on the ad closes the dialog.
            bannerAdPlaceholder.setOnAdClickListener(new OnFinishListener() {
                @Override
                public void onFinish() {
                    ShareDialog.this.dismiss();
                }
            });
        }else{
            ViewUtil.hideAll(new View[]{clickTransImageView, bannerAdPlaceholder});
        }

        if(anchor!=null){
            ViewUtil.show(llAnchor);
            // Old children are cleared so only the current anchor is shown. The anchor must not
            // already have a parent, or addView throws IllegalStateException.
            llAnchor.removeAllViews();
            llAnchor.addView(anchor);
        }

        // A shareView that is not a View is never attached. setShare must come first, because
        // ShareView.setShare reads share.platformList.
        if(shareView instanceof View){
            shareView.setShare(share);
            shareView.setOnShareCallback(shareCallback);
            llContent.addView((View) shareView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An exception thrown by dismiss is printed and swallowed, so a cancel tap does
                // not crash the app.
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    @Override
    public void setOnShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    @Override
    public void show() {
        // super.show runs first: it triggers onCreate on the first show and sets up the window.
        // The attributes below are then reapplied on every show.
        super.show();
        if(getWindow()!=null){
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(layoutParams);
            // Removing the decor padding lets the sheet reach both screen edges.
            getWindow().getDecorView().setPadding(0,0,0,0);
        }
    }

    @Override
    public void setAnchor(View anchor) {
        this.anchor = anchor;
    }
}
