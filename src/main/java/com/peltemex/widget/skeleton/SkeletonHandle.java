package com.peltemex.widget.skeleton;

/**
 * A placeholder ("skeleton") shown in place of content while it loads.
 */
public interface SkeletonHandle {

    void show();

    /**
     * Puts the real content back.
     */
    void hide();
}
