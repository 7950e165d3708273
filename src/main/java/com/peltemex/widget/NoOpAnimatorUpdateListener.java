/*
 * Abstract, package-private base for animator update listeners; it adds no code, so subclasses
 * must implement onAnimationUpdate.
 */
package com.peltemex.widget;

import android.animation.ValueAnimator;

abstract class NoOpAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

}
