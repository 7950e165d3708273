/*
 * Replaces the base ad layout with a full-width wheel image whose height keeps the drawable's
 * aspect ratio. It measures the notch or regular drawable without decoding it, stores the scaled
 * height in the static wheelHeight, and sends it to other components as the
 * "MODULE_ADWHEEL_HEIGHT" event. Closing hides the children but keeps this view.
 */
package com.selvavik.control;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.notch.NotchDetector;
import com.peltemex.componentmanager.lib.ComponentEvent;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.selvavik.hltmc.R;

public class AdWebViewExtend extends AdWebView {


    /**
     * Shared by all instances and set from the last measured drawable. If the width cannot be
     * read, the previous value, 0 at first, is kept.
     */
    public static int wheelHeight;

    public AdWebViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void addWheelImage(int imageWidth, int imageHeight) {
        ImageView wheelPic = new ImageView(getContext());
        wheelPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The same notch check as in initLayout, so the image shown is the one that was measured.
        if (NotchDetector.supported){
            wheelPic.setImageResource(R.drawable.horizontal_wheel_notch);
        }else {
            wheelPic.setImageResource(R.drawable.horizontal_wheel);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        addView(wheelPic, layoutParams);
    }

    // 重写关闭方法
    @Override
    protected void onCloseAction() {
        // Only the children are hidden, so this view keeps its place in the layout.
        setControlIsShow(false);
    }

    @Override
    protected void initLayout() {
        //计算缩放比,加载本地图片
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With bounds-only decoding, only the width and height are filled in and no bitmap is
        // created.
        opts.inJustDecodeBounds = true;
        if (NotchDetector.supported){
            BitmapFactory.decodeResource(getResources(), R.drawable.horizontal_wheel_notch, opts);
        }else {
            BitmapFactory.decodeResource(getResources(), R.drawable.horizontal_wheel, opts);
        }
        //图片高度
        int imageHeight = opts.outHeight;
        //图片宽度
        int imageWidth = opts.outWidth;
        opts.inJustDecodeBounds = false;
        //屏幕总宽度
        int screenWidth = DensityUtils.getScreenWidth(getContext());
        if (imageWidth > 0) {
            // Example: a 750 by 120 drawable on a screen 1080 px wide gives round(1080 × 0.16) =
            // 173 px.
            wheelHeight = Math.round(screenWidth * ((float) imageHeight / (float) imageWidth));

            ComponentManager componentManager = ComponentManager.getInstance();
            ComponentEvent event = ComponentEvent.obtain();
            event.putParam("Ad_Wheel_Height", wheelHeight);
            componentManager.sendEvent("MODULE_ADWHEEL_HEIGHT", event);
        }
        // This initLayout does not call the base version, so this view holds only the wheel image
        // and no web view.
        addWheelImage(screenWidth, wheelHeight);

    }
}
