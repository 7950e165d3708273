/*
 * A SmartRefreshLayout header that plays looping animations: four clouds drift left along X and a
 * plane bobs along Y. Every onMoving call starts any of the five animators that is not yet
 * started. onFinish ends them all, so the next pull starts them afresh. Each getOA getter builds
 * its animator on the first call and reuses it afterwards. The cloud distances are measured once,
 * at construction. The other RefreshHeader callbacks do nothing apart from returning fixed values.
 */
package com.peltemex.widget.refresh;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peltemex.common.tool.DensityUtils;
import com.peltemex.widget.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class HlRefreshHeaderView extends RelativeLayout implements RefreshHeader {
    private ImageView planeImage;
    private ImageView cloudImage1;
    private ImageView cloudImage2;
    private ImageView cloudImage3;
    private ImageView cloudImage4;
    /**
     * The five animators stay null until their getter first runs, which is normally the first
     * onMoving call.
     */
    private ObjectAnimator planeAnimator;
    private ObjectAnimator cloudAnimator1;
    private ObjectAnimator cloudAnimator2;
    private ObjectAnimator cloudAnimator3;
    private ObjectAnimator cloudAnimator4;

    /**
     * Pixel width of the big refresh background bitmap; cloud 1 slides left by this much on each
     * loop.
     */
    private float cloudWidth;
    /**
     * Starting X translation shared by clouds 2, 3 and 4.
     */
    private float cloudStartX;
    private Context context;

    public HlRefreshHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = RelativeLayout.inflate(getContext(), R.layout.hl_lhv, this);
        planeImage = (ImageView) view.findViewById(R.id.iv_plane);
        cloudImage1 = (ImageView) view.findViewById(R.id.imgCloud);
        cloudImage2 = (ImageView) view.findViewById(R.id.imgCloud1);
        cloudImage3 = (ImageView) view.findViewById(R.id.imgCloud2);
        cloudImage4 = (ImageView) view.findViewById(R.id.imgCloud3);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The decode fills options.outWidth, and only that width is kept; the returned bitmap is
        // not stored.
        BitmapFactory.decodeResource(this.getResources(), R.drawable.hb_hpg_refresh_big_bg, options);
        cloudWidth = options.outWidth;
        cloudStartX = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPxInt(getContext(), 0.0F);
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        // onMoving fires on every offset change, so these checks stop each call from restarting
        // the loops. isStarted, unlike isRunning, is already true during the 200 ms start delay of
        // clouds 2 to 4, so a delayed cloud is not started twice. The drag values passed in are
        // not used.
        if (!getOACloud1().isStarted()) {
            getOACloud1().start();
        }
        if (!getOACloud2().isStarted()) {
            getOACloud2().start();
        }
        if (!getOACloud3().isStarted()) {
            getOACloud3().start();
        }
        if (!getOACloud4().isStarted()) {
            getOACloud4().start();
        }
        if (!getOAPlane().isStarted()) {
            getOAPlane().start();
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * Stops all five loops. After end() isStarted() is false, so the next onMoving call
     * starts them again.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        getOACloud1().end();
        getOACloud2().end();
        getOACloud3().end();
        getOACloud4().end();
        getOAPlane().end();
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    public ObjectAnimator getOACloud1() {
        if (cloudAnimator1 == null) {
            // Cloud 1 moves from its laid-out position one bitmap width to the left in 3 s, then
            // jumps back. For example, a 750 px bitmap travels 250 px per second.
            cloudAnimator1 = ObjectAnimator.ofFloat(cloudImage1, View.TRANSLATION_X, new float[]{0, -cloudWidth});
            cloudAnimator1.setDuration(3000);
            cloudAnimator1.setInterpolator(new LinearInterpolator());
            // The loop runs until end() is called.
            cloudAnimator1.setRepeatCount(ObjectAnimator.INFINITE);
        }
        return cloudAnimator1;
    }

    public ObjectAnimator getOACloud2() {
        if (cloudAnimator2 == null) {
            // Clouds 2, 3 and 4 share these settings: from cloudStartX to -360 dp over 6 s at
            // constant speed. The 200 ms start delay applies only to the first run after start(),
            // not to each repeat.
            cloudAnimator2 = ObjectAnimator.ofFloat(cloudImage2, View.TRANSLATION_X,
                    new float[]{cloudStartX, -DensityUtils.dpToPx(context, 360.0F)});
            cloudAnimator2.setDuration(6000);
            cloudAnimator2.setInterpolator(new LinearInterpolator());
            cloudAnimator2.setRepeatCount(ObjectAnimator.INFINITE);
            cloudAnimator2.setStartDelay(200);
        }
        return cloudAnimator2;
    }

    public ObjectAnimator getOACloud3() {
        if (cloudAnimator3 == null) {
            cloudAnimator3 = ObjectAnimator.ofFloat(cloudImage3, View.TRANSLATION_X,
                    new float[]{cloudStartX, -DensityUtils.dpToPx(context, 360.0F)});
            cloudAnimator3.setDuration(6000);
            cloudAnimator3.setInterpolator(new LinearInterpolator());
            cloudAnimator3.setRepeatCount(ObjectAnimator.INFINITE);
            cloudAnimator3.setStartDelay(200);
        }
        return cloudAnimator3;
    }

    public ObjectAnimator getOACloud4() {
        if (cloudAnimator4 == null) {
            cloudAnimator4 = ObjectAnimator.ofFloat(cloudImage4, View.TRANSLATION_X,
                    new float[]{cloudStartX, -DensityUtils.dpToPx(context, 360.0F)});
            cloudAnimator4.setDuration(6000);
            cloudAnimator4.setInterpolator(new LinearInterpolator());
            cloudAnimator4.setRepeatCount(ObjectAnimator.INFINITE);
            cloudAnimator4.setStartDelay(200);
        }
        return cloudAnimator4;
    }

    public ObjectAnimator getOAPlane() {
        if (planeAnimator == null) {
            // The keyframes 22, 0 and -22 px take 1 s. REVERSE plays each repeat backwards, so the
            // plane swings 44 px down and up every 2 s.
            planeAnimator = ObjectAnimator.ofFloat(planeImage, View.TRANSLATION_Y, new float[]{22, 0, -22});
            planeAnimator.setDuration(1000);
            planeAnimator.setInterpolator(new LinearInterpolator());
            planeAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            planeAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }
        return planeAnimator;
    }

}
