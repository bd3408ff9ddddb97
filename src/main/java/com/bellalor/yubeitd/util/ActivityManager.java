/*
 * Keeps one process-wide stack of activities that callers push as screens open, and uses it to
 * finish the top screen, unwind down to a given screen class, or close every screen; it also
 * starts screens by Intent. The stack is filled only through pushScreenStack. finish, backToScreen
 * and finishAll pop entries and call finish on them, while popScreenStack and clearAll remove
 * entries without finishing them.
 */
package com.bellalor.yubeitd.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bellalor.yubeitd.base.page.BaseActivity;

import java.util.Stack;

/**
 * @ClassName: ActivityManager  
 * @Description: Activity 跳转与被销毁
 */
public class ActivityManager {
	private static ActivityManager mInstance;

	private ActivityManager() {
	}

	/**
	 * Creates the shared instance lazily; the second null check inside the lock stops two threads
	 * that both passed the first check from each building an instance.
	 */
	public static ActivityManager get() {
		if (mInstance == null) {
			synchronized (ActivityManager.class) {
				if (mInstance == null) {
					mInstance = new ActivityManager();
				}
			}
		}
		return mInstance;
	}

	/**
	 * The bottom holds the first screen pushed and the top the latest; iterating a Stack runs from
	 * bottom to top.
	 */
	private Stack<Activity> screenStack = new Stack<Activity>();

	// 获取当前栈顶的Activity，但不移除它
	public Activity peekScreenStack() {
		return screenStack.isEmpty() ? null : screenStack.peek();
	}

	// 获取当前栈顶的Activity，并移除它
	public Activity popScreenStack() {
		return screenStack.isEmpty() ? null : screenStack.pop();
	}

	// 把当前的Activity压入栈中
	public void pushScreenStack(Activity activity) {
		// Stack.contains compares with equals, so pushing an activity already present keeps its
		// single entry at its old position rather than moving it to the top.
		if (!screenStack.contains(activity)) {
			screenStack.push(activity);
		}
	}

	// 判断某个Activity是否已经存在于栈
	public boolean isExistsActivity(Activity activity) {
		if (!isEmpty()) {
			for (Activity act : screenStack) {
				if (act != null) {
					if (activity == act) {
						return true;
					}
				}
			}
		}
		return false;
	}

	// 获取当前界面
	public Activity getCurrentScreen() {
		return peekScreenStack();
	}

	// 查找指定的Activity
	public Activity getScreen(Class<? extends Activity> clazz) {
		for (Activity act : screenStack) {
			if (act != null) {
				// Needs an exact class match, so a subclass of clazz is not found; because
				// iteration is bottom-up, the oldest matching instance is returned.
				if (act.getClass() == clazz) {
					return act;
				}
			}
		}
		return null;
	}

	// 清空缓存
	public void clearAll() {
		if (!isEmpty()) {
			screenStack.clear();
		}
	}

	// 关闭全部Activity
	public void finishAll() {
		if (!isEmpty()) {
			while (peekScreenStack() != null) {
				Activity activity = popScreenStack();
				activity.finish();
			}
		}
	}

	public boolean isEmpty() {
		return screenStack.empty();
	}

	// 跳转页面
	public void forwardScreen(Context context,
			Class<? extends Activity> clazz) {
		Intent intent = new Intent(context, clazz);
		// With REORDER_TO_FRONT, an instance of clazz already in the task is brought forward
		// instead of a new one being created.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		context.startActivity(intent);
	}

	// 跳转页面+携带数据
	public void forwardScreenWithBundle(Context context,
			Class<? extends BaseActivity> clazz, Bundle bundle) {
		Intent intent = new Intent(context, clazz);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public void forwardScreenForResult(Context context,
			Class<? extends Activity> clazz, int requestCode) {
		// The context must be an Activity because the next line casts it; the result arrives in
		// that activity's onActivityResult with requestCode.
		Intent intent = new Intent(context, clazz);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	public Activity backScreen() {
		return this.finish();
	}

	public Activity finish() {
		// Returns the activity it just finished, or null on an empty stack; peek and the following
		// pop give the same object.
		Activity activity = peekScreenStack();
		if (activity != null) {
			Activity toBeFinishedActivity = popScreenStack();
			toBeFinishedActivity.finish();
			return activity;
		} else {
			return activity;
		}
	}
	
	/**
	 * 结束指定类名以上的所有Activity, 不包括指定类名的Activity
	 */
	public Activity backToScreen(Class<? extends BaseActivity> clazz) {
		if (!isEmpty()) {
			while (peekScreenStack() != null) {
				Activity activity = peekScreenStack();
				// The first entry whose class equals clazz stays on top unfinished; if none
				// matches, the loop finishes and pops every entry, and the method returns null in
				// all cases.
				if (activity.getClass() == clazz) {
					return null;
				} else {
					Activity toBeFinishedActivity = popScreenStack();
					toBeFinishedActivity.finish();
				}
			}
			return null;
		}
		return null;
	}

	// 返回栈的数量
	public int getCount() {
		return isEmpty() ? 0 : screenStack.size();
	}

	public String getscreenStack() {
		return screenStack.toString();
	}

}
