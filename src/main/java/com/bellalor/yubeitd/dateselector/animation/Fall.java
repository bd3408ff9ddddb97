/*
 * Entrance effect: the target shrinks from double size through 1.5x to normal while it fades in,
 * and the fade lasts half again as long as the scaling.
 */
package com.bellalor.yubeitd.dateselector.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class Fall extends BaseEffects {
    @Override
    protected void setupAnimation(View target) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 2, 1.5f, 1 ).setDuration(mDuration),
                ObjectAnimator.ofFloat(target, "scaleY", 2, 1.5f, 1 ).setDuration(mDuration),
                ObjectAnimator.ofFloat(target, "alpha", 0, 1 ).setDuration(mDuration * 3 / 2)
        );
    }
}
