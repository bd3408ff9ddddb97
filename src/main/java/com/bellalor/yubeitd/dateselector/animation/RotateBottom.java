/*
 * Entrance effect: the target tips forward from 90 degrees about its X axis while rising 300
 * pixels into place, and fades in over half again that duration.
 */
package com.bellalor.yubeitd.dateselector.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class RotateBottom extends BaseEffects {
    @Override
    protected void setupAnimation(View target) {
      getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, "rotationX", 90, 0 ).setDuration(mDuration),
                ObjectAnimator.ofFloat(target, "translationY", 300, 0 ).setDuration(mDuration),
                ObjectAnimator.ofFloat(target, "alpha", 0, 1 ).setDuration(mDuration * 3 / 2)
        );
    }
}
