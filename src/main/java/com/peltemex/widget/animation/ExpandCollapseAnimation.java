/*
 * Animates a view's layout height, expanding it if it was hidden when the animation was built and
 * collapsing it if it was shown. The constructor records the starting height and visibility, and
 * makes a hidden view visible at height 0. applyTransformation then scales the height each frame
 * and sets the final state.
 */
package com.peltemex.widget.animation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.peltemex.common.tool.DensityUtils;

public class ExpandCollapseAnimation extends Animation {
    private View target;
    private int initialVisibility;//初始化View的状态 Visibility

    private int originalHeight;//view原始的Height

    public ExpandCollapseAnimation(View target, int duration) {
        setDuration(duration);
        this.target = target;
        // The target height is read from the layout params. It needs to be a pixel size, which
        // matchContentHeight can set beforehand.
        this.originalHeight = this.target.getLayoutParams().height;
        this.initialVisibility = this.target.getVisibility();
        if (initialVisibility == View.GONE || initialVisibility == View.INVISIBLE) {
            this.target.setVisibility(View.VISIBLE);
            this.target.getLayoutParams().height = 0;
        }
    }

    public static void setViewHeight(View view, int height) {
        view.getLayoutParams().height = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // With originalHeight 200 and interpolatedTime 0.25, an expanding view is 50 high and a
        // collapsing one is 150.
        if (interpolatedTime < 1.0f) {//动画执行中
            if (initialVisibility == View.GONE || initialVisibility == View.INVISIBLE) {
                //原始是隐藏的
                target.getLayoutParams().height = (int) (originalHeight * interpolatedTime);
            } else {
                //原始是显示的
                ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
                layoutParams.height = originalHeight -(int) (originalHeight * interpolatedTime);
            }
            target.requestLayout();
        } else {
            //动画结束后
            if (initialVisibility == View.GONE || initialVisibility == View.INVISIBLE) {
                //原始是隐藏的,动画完成后显示
                target.getLayoutParams().height = originalHeight;
                target.requestLayout();
            } else {
                //原始是显示的
                target.getLayoutParams().height = 0;
                target.setVisibility(View.GONE);
                target.requestLayout();
                // The height is restored after hiding, so a later expand built on this view reads
                // the full height again.
                target.getLayoutParams().height = originalHeight;
            }
        }
    }

    /***
     * 获取View内容撑起来的高度,并且重新设置View的高度
     */
    public static void matchContentHeight(Activity activity,View bodyView) {
        // Measures with the exact screen width and an unbounded height, so the result is the
        // content height of a full-width view.
        int h = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        int width = DensityUtils.getScreenWidth(activity);

        bodyView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), h);
        int height = bodyView.getMeasuredHeight();
        bodyView.getLayoutParams().height = height;

    }
}
