package com.peltemex.widget.skeleton;

import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a placeholder layout in the place of a view (same parent, position and layout params)
 * and swaps the view back on hide().
 */
public class ViewSkeletonScreen implements SkeletonHandle {

    private final Builder builder;
    private View skeletonView;

    private ViewSkeletonScreen(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void show() {
        View target = builder.view;
        if (!(target.getParent() instanceof ViewGroup) || builder.layoutRes == 0 || skeletonView != null) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        skeletonView = LayoutInflater.from(target.getContext()).inflate(builder.layoutRes, parent, false);
        if (builder.colorRes != 0) {
            skeletonView.setBackgroundColor(ContextCompat.getColor(target.getContext(), builder.colorRes));
        }
        parent.removeViewAt(index);
        parent.addView(skeletonView, index, target.getLayoutParams());
        Skeletons.shimmer(skeletonView, builder.shimmer, false, builder.duration);
    }

    @Override
    public void hide() {
        if (skeletonView == null || !(skeletonView.getParent() instanceof ViewGroup)) {
            skeletonView = null;
            return;
        }
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        int index = parent.indexOfChild(skeletonView);
        skeletonView.clearAnimation();
        parent.removeViewAt(index);
        parent.addView(builder.view, index, skeletonView.getLayoutParams());
        skeletonView = null;
    }

    public static class Builder {
        private final View view;
        @LayoutRes
        private int layoutRes;
        private boolean shimmer = true;
        private int duration = 1000;
        @ColorRes
        private int colorRes;
        private int angle = 20;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder color(@ColorRes int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public Builder angle(int angle) {
            this.angle = angle;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
