/*
 * Tracks the app's screen fragments on a single shared stack and drives the fragment transactions
 * that move between them. Navigation methods pop entries off fragmentStack, remove those fragments
 * through BaseFragment.fragmentManager, and then show the new top entry or, when the stack is
 * empty, BaseFragment.mRootFrag. BaseFragment.fragmentManager must be set before any method that
 * begins a transaction is called. switchFragment and toTargetPage never touch the stack, so
 * callers have to record a new screen with pushScreenStack themselves. A separate static map
 * stores fragments under string keys, independent of the stack.
 */
package com.bellalor.yubeitd.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class ScreenManager {
		/**
		 * Created lazily by get() through a double null check under the class lock, so only the
		 * first caller builds the instance.
		 */
		private static ScreenManager mInstance;
		private static Map<String, Fragment> fragmentMap = new HashMap<String,Fragment>();
		/**
		 * Ordered screens, with the visible one on top; pushScreenStack keeps each fragment in it
		 * at most once.
		 */
		private Stack<Fragment> fragmentStack;

		private ScreenManager() {
			fragmentStack = new Stack<Fragment>();
		}

		public static ScreenManager get() {
			if (mInstance == null) {
				synchronized (ScreenManager.class) {
					if (mInstance == null) {
						mInstance = new ScreenManager();
					}
				}
			}
			return mInstance;
		}

		public Fragment peekScreenStack() {
			if (fragmentStack.isEmpty()) {
				return null;
			}
			return fragmentStack.peek();
		}

		public Fragment popScreenStack() {
			if(fragmentStack.isEmpty()){
				return null;
			}
			return fragmentStack.pop();
		}
		public void pushScreenStack(Fragment nFragment) {
			// Uses contains(), so pushing a fragment that is already anywhere in the stack is
			// ignored rather than moved to the top.
			if (!fragmentStack.contains(nFragment)) {
				fragmentStack.push(nFragment);
			}
		}

		public Fragment getCurrentFragment() {
			return peekScreenStack();
		}
		
		public Fragment getFragmentFromStack(Class<? extends Fragment> clazz){
			Fragment act = null;
			// Stack iteration runs from the bottom, so the oldest exact class match wins;
			// subclasses of clazz do not match.
			for (Fragment item : fragmentStack) {
				if (item != null && item.getClass() == clazz) {
					act = item;
					break;
				}
			}
			return act;
		}
		
		public void putFragmentToMap(String key,Fragment nFragment){
			fragmentMap.put(key, nFragment);
		}
		
		public Fragment getFragmentFromMap(String key){
			return fragmentMap.get(key);
		}
		
		public Fragment removeFragmentFromMap(String key){
			return fragmentMap.remove(key);
		}
		
		public void clearStack() {
			if (!isEmpty()) {
				fragmentStack.clear();
			}
		}

		public void removeAllFragment() {
			FragmentTransaction transaction = BaseFragment.fragmentManager
					.beginTransaction();
			// All pops go into one transaction, so nothing is committed when the stack is already
			// empty.
			if (!isEmpty()) {
				while (null != peekScreenStack()) {
					transaction.remove(popScreenStack());
				}
				transaction.commitAllowingStateLoss();
			}
		}

		public void switchFragment(Fragment to) {
			FragmentTransaction transaction = BaseFragment.fragmentManager.beginTransaction();
			Fragment from = peekScreenStack();
			// A fragment not yet added replaces the current top, which is removed rather than
			// hidden, and gets a back-stack entry; an added one is only swapped by hide and show.
			if (!to.isAdded()) {
				if (from != null) {
					transaction.remove(from);
				}
				transaction.add(R.id.realtabcontent, to);
				transaction.addToBackStack(null);
			} else {
				transaction.hide(from);
		        transaction.show(to);
			}
			transaction.commitAllowingStateLoss();
		}
		
		public boolean isEmpty() {
			return fragmentStack.empty();
		}

		public boolean backFragment() {
			return removeFragment();
		}

		/**
		 * Returns false only when a fragment was popped and the transaction was committed.
		 * Example: with stack [A, B], B is removed, A is shown and false is returned; with stack
		 * [A], A is removed and the root is shown. If the activity is missing or finishing, the
		 * fragment is still popped but the removal is not committed and true is returned.
		 */
		public boolean removeFragment() {
			boolean result = true;
			FragmentTransaction transaction = BaseFragment.fragmentManager.beginTransaction();
			if (null != peekScreenStack() && getCount() > 0) {
				Fragment fragment = popScreenStack();
				transaction.remove(fragment);
				Fragment tmp = peekScreenStack();
				if (tmp != null) {
					transaction.show(tmp);
				} else {
					transaction.show(BaseFragment.mRootFrag);
				}

				if (BaseFragment.mOwnActivity != null && !BaseFragment.mOwnActivity.isFinishing()) {
					transaction.commitAllowingStateLoss();
					result = false;
				}
			}
			return result;
		}
		
		public boolean removeFragmentToMain() {
			// Commits one transaction per fragment and always returns true. A missing or finishing
			// activity stops the loop with the last pop left uncommitted.
			while (peekScreenStack() != null) {

				if (getCount() <= 0)
					continue;

				FragmentTransaction transaction = BaseFragment.fragmentManager.beginTransaction();
				Fragment fragment = popScreenStack();
				transaction.remove(fragment);
				if (BaseFragment.mOwnActivity == null|| BaseFragment.mOwnActivity.isFinishing()) {
					break;
				} else {
					transaction.commitAllowingStateLoss();
				}
			}
			return true;
		}

		public void backToMain() {
			removeFragmentToMain();
			FragmentTransaction transaction = BaseFragment.fragmentManager.beginTransaction();
			transaction.show(BaseFragment.mRootFrag);
			transaction.commitAllowingStateLoss();
		}
		
		public Fragment backToScreen(Class<? extends Fragment> clazz){
			Fragment fragment;
			FragmentTransaction transaction;
			if (!isEmpty()) {
				while (null != peekScreenStack()) {
					fragment = peekScreenStack();
					if (null == fragment) {
						break;
					}
					transaction = BaseFragment.fragmentManager.beginTransaction();
					// Matches on simple class names, so same-named classes in different packages
					// count as the target. If nothing matches, every fragment is removed and the
					// method still returns null.
					if (fragment.getClass().getSimpleName()
							.equals(clazz.getSimpleName())) {
						transaction.show(fragment);
						transaction.commitAllowingStateLoss();
						break;
					} else {
						transaction.remove(popScreenStack());
						transaction.commitAllowingStateLoss();
					}
				}
			}
			return null;
		}
		
		public void backToPageIsNotContainedInPages(List<Class<? extends Fragment>> clazzes){

			Fragment fragment;
			boolean isShowed = false;
			boolean isContained;
			FragmentTransaction transaction = BaseFragment.fragmentManager.beginTransaction();
			while (null != peekScreenStack()) {
				isContained = false;
				fragment = peekScreenStack();
				
				if (null == fragment) {
					break;
				}
				
				for(int i=0;i<clazzes.size();i++){
				
					// Example: with stack [A, B, C] (C on top) and clazzes {B, C}, C and B are
					// removed and A is shown; if every entry is listed, the stack empties and the
					// root fragment is shown, all in one commit.
					if ((fragment.getClass().getSimpleName()).equals(clazzes.get(i).getSimpleName())) {
						isContained = true;
						break;
					}
				}
				if(!isContained){
					isShowed = true;
					transaction.show(fragment);
					break;
				}
				transaction.remove(popScreenStack());
			}
			if(!isShowed){
				transaction.show(BaseFragment.mRootFrag);
			}
			transaction.commitAllowingStateLoss();
		}
		
		public int getCount() {
			return isEmpty() ? 0 : fragmentStack.size();
		}
		
		public String getFragmentStacktoString(){
			return fragmentStack.toString();
		}
		
		public void toTargetPage(FragmentActivity activity,int container ,Fragment pre,Fragment target){
			
			// Uses the given activity's own fragment manager rather than
			// BaseFragment.fragmentManager, and adds target on top of pre, which stays hidden
			// beneath it.
			FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
			transaction.add(container, target);
			transaction.show(target);
			transaction.hide(pre);
			transaction.addToBackStack(null);
			transaction.commitAllowingStateLoss();
		}

	}
