/*
 * Shakes the target sideways by stepping translationX through each listed value in turn, between
 * -25 and 25 pixels and ending at 0, over one mDuration.
 */
package com.bellalor.yubeitd.dateselector.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class Shake extends BaseEffects {
    @Override
    protected void setupAnimation(View target) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, "translationX", 0, 0.1f, -25, 0.26f, 25, 0.42f, -25, 0.58f, 25, 0.74f, -25, 0.9f, 1, 0 ).setDuration(mDuration)
        );
    }
}
