package com.peltemex.widget.skeleton;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Entry point: bind a list or a view, configure the builder, then show().
 */
public final class Skeletons {

    private Skeletons() {
    }

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }

    /**
     * The shimmer: the placeholder fades between full and 40% opacity, once per duration, until it
     * is removed. A frozen placeholder does not move.
     */
    static void shimmer(View view, boolean shimmer, boolean frozen, int duration) {
        if (!shimmer || frozen || view == null) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(1f, 0.4f);
        animation.setDuration(Math.max(1, duration));
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }
}
