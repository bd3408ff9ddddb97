/*
 * Wraps Android's CountDownTimer so each tick and the final finish are passed on to a
 * TimeCallBack. setCallback has to be called before the timer starts, because onTick and onFinish
 * call the callback without a null check.
 */
package com.bellalor.yubeitd.util;

import android.os.CountDownTimer;

/**  
 * 倒计时,通过回调通知每次计时与结束
 */
public class CountTimerDown extends CountDownTimer{

	
	private TimeCallBack callback;
	
	public interface TimeCallBack{
		public void timeFinish();
		public void timeTick(long millisUntilFinished);
	}
	
	public CountTimerDown(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}
	
	public void setCallback(TimeCallBack timeCallBack){
		this.callback = timeCallBack;
	}
	

	@Override
	public void onFinish() {
		callback.timeFinish();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		callback.timeTick(millisUntilFinished);
	}

}
