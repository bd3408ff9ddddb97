package com.bellalor.yubeitd.dateselector.animation;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;

/**
 * Entrance animation of a selector dialog's panel. A subclass adds its animators to
 * getAnimatorSet() in setupAnimation, timed from mDuration; start runs them on the view.
 */
public abstract class BaseEffects {

	protected long mDuration = 300;

	private AnimatorSet mAnimatorSet;

	public BaseEffects() {
		mAnimatorSet = new AnimatorSet();
	}

	protected abstract void setupAnimation(View view);

	public void start(View view) {
		setupAnimation(view);
		mAnimatorSet.start();
	}

	public AnimatorSet getAnimatorSet() {
		return mAnimatorSet;
	}
}
