/*
 * Entrance effect: the target swings in from 90 degrees about its Y axis while sliding 300 pixels
 * in from the left, and fades in over half again that duration.
 */
package com.bellalor.yubeitd.dateselector.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class RotateLeft extends BaseEffects {
    @Override
    protected void setupAnimation(View target) {
      getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, "rotationY", 90, 0 ).setDuration(mDuration),
                ObjectAnimator.ofFloat(target, "translationX", -300, 0 ).setDuration(mDuration),
                ObjectAnimator.ofFloat(target, "alpha", 0, 1 ).setDuration(mDuration * 3 / 2)
        );
    }
}
