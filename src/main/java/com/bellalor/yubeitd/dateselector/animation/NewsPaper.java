/*
 * Entrance effect: the target spins three full turns down to zero rotation and grows from a tenth
 * of its size to full size, while fading in over half again the spin's duration.
 */
package com.bellalor.yubeitd.dateselector.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class NewsPaper extends BaseEffects {
    @Override
    protected void setupAnimation(View target) {
      getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, "rotation", 1080, 720, 360, 0).setDuration(mDuration),
                ObjectAnimator.ofFloat(target, "alpha", 0, 1).setDuration(mDuration * 3 / 2),
                ObjectAnimator.ofFloat(target, "scaleX", 0.1f, 0.5f, 1).setDuration(mDuration),
                ObjectAnimator.ofFloat(target, "scaleY", 0.1f, 0.5f, 1).setDuration(mDuration)
        );
    }
}
