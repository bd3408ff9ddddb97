/*
 * Entrance effect: the target turns from edge-on at 90 degrees about its Y axis, lingers near 88,
 * then swings flat while scaling from zero to full size, and its opacity rises in steps over half
 * again that time.
 */
package com.bellalor.yubeitd.dateselector.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class Slit extends BaseEffects {
    @Override
    protected void setupAnimation(View target) {
       getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, "rotationY", 90, 88, 88, 45, 0 ).setDuration(mDuration),
                ObjectAnimator.ofFloat(target, "alpha", 0, 0.4f, 0.8f, 1 ).setDuration(mDuration * 3 / 2),
                ObjectAnimator.ofFloat(target, "scaleX", 0 ,0.5f, 0.9f, 0.9f, 1).setDuration(mDuration),
                ObjectAnimator.ofFloat(target, "scaleY", 0 ,0.5f, 0.9f, 0.9f, 1).setDuration(mDuration)
        );
    }
}
