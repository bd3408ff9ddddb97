package com.bellalor.yubeitd.user.page;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.user.events.UserEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的 (tab 4 of MainActivity): the personal centre. It is the page of PersonalFragment (head view
 * with avatar, name and rank, the menu of sign-in, points, messages, favourites, my plan, customer
 * service, invite code, college, settings and sharing, the cover picture and logout) as the tab
 * root, and it also shows the user's own nickname and avatar again after PersonalInfoFragment
 * changed them (UserEvent type 1).
 */
public class MineFragment extends PersonalFragment {

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleUserEvent(UserEvent event) {
		// Registered in onCreate, so the head view may not exist yet.
		if (event.getType() == 1 && headView != null) {
			headView.setuserInfoToView(GlobalData.get().mUserInfoBean);
		}
	}
}
