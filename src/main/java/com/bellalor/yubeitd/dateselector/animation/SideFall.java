/*
 * Entrance effect that adds to Fall's shrink from double size a tilt from 25 degrees back to
 * upright and a slide 80 pixels from the right into place, while a fade-in lasts half again as
 * long as the motion.
 */
package com.bellalor.yubeitd.dateselector.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class SideFall extends BaseEffects {
    @Override
    protected void setupAnimation(View target) {
      getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 2, 1.5f, 1 ).setDuration(mDuration),
                ObjectAnimator.ofFloat(target, "scaleY", 2, 1.5f, 1 ).setDuration(mDuration),
                ObjectAnimator.ofFloat(target, "rotation", 25, 0).setDuration(mDuration),
                ObjectAnimator.ofFloat(target, "translationX", 80, 0).setDuration(mDuration),
                ObjectAnimator.ofFloat(target, "alpha", 0, 1).setDuration(mDuration * 3 / 2)
        );
    }
}
