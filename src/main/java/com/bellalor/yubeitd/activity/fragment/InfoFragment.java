/*
 * Builds a tabbed news screen. The user's saved channels supply the names for a row of radio
 * buttons in a horizontal scroller and for one InfoListFragment per ViewPager page, both in the
 * same order. initViewpager must run before the tabs are built, because it fills fragList from
 * titles. Each radio button's id equals its index, so a checked id is also a page index and an
 * index into titles. Tapping a tab moves the pager, and swiping a page checks the matching tab and
 * scrolls the strip. Most fields are static, so every instance shares the same pager, adapter,
 * titles and database helper.
 */
package com.bellalor.yubeitd.activity.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.ChannelItem;
import com.bellalor.yubeitd.bean.ChannelManage;
import com.bellalor.yubeitd.db.SQLHelper;
import com.bellalor.yubeitd.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InfoFragment extends BaseFragment{

	/**
	 * Static and replaced on each initView call, so whichever view was built last owns it.
	 */
	public static ViewPager pager;
	private static FragmentManager fragmentManager;
	private static RadioGroup radioGroup;
	private HorizontalScrollView hs;
	private FragmentTransaction fragmentTransaction;
	private static MyAdapter adapter;
	private static List<Fragment> fragList;
	private static HashMap<String, String> tagsMap;		//title类型-"中文":"英文"
	private static List<String> titles;					//title类型
	private RelativeLayout rl_edit;
	private ImageView iv_edit;
	private static SQLHelper helper;
	private static List<ChannelItem> channels;
	private static int checkSqlite = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Child fragment manager, so the page fragments belong to this fragment rather than the
		// activity; both MyAdapter and the transactions in instantiateItem use it.
		fragmentManager = getChildFragmentManager();
		titles = new ArrayList<>();
		// Reads the user's channels through a helper opened with the key "infoPage"; titles keeps
		// their order, which later decides both tab order and page order.
		helper = new SQLHelper(BaseFragment.mOwnActivity, "infoPage");
		channels = ChannelManage.getManage(helper).getUserChannel();
		for (int i = 0; i < channels.size(); i++) {
			titles.add(channels.get(i).getName());
		}
	}
	
	private static final String tag = InfoFragment.class.getSimpleName();
	@Override
	public void onResume() {
		super.onResume();
		// Gives the inherited handler a callback that reloads the channels from the database and
		// rebuilds tabs and pages; it is recreated on every resume, so it works on this instance's
		// rootView.
		mInfoUpdateTitles = new Handler() {
			
			@Override
			public void handleMessage(Message msg) {
                titles = new ArrayList<String>();
                helper = new SQLHelper(BaseFragment.mOwnActivity, "infoPage");
                channels = ChannelManage.getManage(helper).getUserChannel();
                
                for (int i = 0; i < channels.size(); i++) {
                    titles.add(channels.get(i).getName());
                }
                
                // The old buttons must go first, because initView adds new ones at indices 0..n-1
                // with ids equal to those indices; keeping them would duplicate ids and shift
                // positions.
                radioGroup.removeAllViews();
                initView(getViewId(), rootView);
			}
		};
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	protected void initView(int id, View view) {
		// Must run before the adapter is created: it rebuilds fragList from the current titles,
		// and the adapter holds that list by reference.
		initViewpager();
		if (pager != null) {
			pager = null;
		}
		if (adapter != null) {
			adapter = null;
		}
		pager = (ViewPager) view.findViewById(R.id.pager);
		rl_edit = (RelativeLayout) view.findViewById(R.id.rl_edit);
		rl_edit.setOnClickListener(this);
		// Keeps one page on each side alive; FragmentPagerAdapter detaches pages further away but
		// keeps them in the manager.
		pager.setOffscreenPageLimit(1);
		adapter = new MyAdapter(fragmentManager, fragList);
		pager.setAdapter(adapter);
		hs = (HorizontalScrollView) view.findViewById(R.id.hs_cycle);
		radioGroup = (RadioGroup) view.findViewById(R.id.info_tab_group);
		Drawable drawable = mOwnActivity.getResources().getDrawable(R.drawable.radio_btn_sel_day);
		final int drawableWidth = drawable.getIntrinsicWidth();
		// Gives each tab an equal share of the screen: 1080 px over 8 titles gives 135. When that
		// is narrower than the selected background drawable, the width is left to wrap the text
		// and the strip scrolls. titles must be non-empty, because zero would make this integer
		// division throw.
		int rowWidth = JiaoYiJieApplication.screenWidth / titles.size();
		for (int i = 0; i < titles.size(); i++) {
			RadioButton radioButton = new RadioButton(mOwnActivity);
			// The id equals the index, which the checked-change listener and onPageSelected rely
			// on to map between tab, page and title.
			radioButton.setId(i);
			if (rowWidth >= drawableWidth) {							//平均宽度不小于背景图宽度时，按各item平均宽度设置
				radioButton.setWidth(rowWidth);
			}
			radioButton.setTextSize((float) 14);
			radioButton.setPadding(Utils.dip2px(mOwnActivity, 10), 0, Utils.dip2px(mOwnActivity, 10), 0);
			radioButton.setSingleLine();
			radioButton.setButtonDrawable(android.R.color.transparent);		//去除左边按钮
			radioButton.setBackgroundResource(R.drawable.radio_background);
			radioButton.setText(titles.get(i));
			radioButton.setGravity(Gravity.CENTER);
			if (i==0) {
				radioButton.setTextColor(mOwnActivity.getResources().getColor(R.color.white));
			} else {
				radioButton.setTextColor(mOwnActivity.getResources().getColor(R.color.word_day));
			}
			if (i==0) {
				radioButton.setChecked(true);
			}
			radioGroup.addView(radioButton, i);
		}
		
		// Runs before the listener is attached, so the first selection sends no analytics event
		// and does not move the pager.
		radioGroup.check(0);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == 0) {						//选中第一项时重置位置，显示最前面部分
					group.setX((float) (0));
				}
				for (int i = 0; i < group.getChildCount(); i++) {
					RadioButton rb = (RadioButton) group.getChildAt(i);
					if (i == checkedId) {
						rb.setTextColor(mOwnActivity.getResources().getColor(R.color.white));
					} else {
						rb.setTextColor(mOwnActivity.getResources().getColor(R.color.word_day));
					}
				}

				//友盟分析
				MobclickAgent.onEvent(mOwnActivity, "newsChannelSelect", titles.get(checkedId));
				
				pager.setCurrentItem(checkedId);
			}
		});

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				((RadioButton) radioGroup.getChildAt(position)).setChecked(true);
				// Centres the selected tab from the fourth tab onward. The third tab (position 2)
				// is centred only when there are more than four tabs: with 8 tabs it is centred,
				// with 4 it is not. Position 1 leaves the scroll where it is, and position 0
				// resets it to the start.
				if(2 < position || (position == 2 && position < titles.size() - 2)) {
					// Subtracting half the spare width from the left edge centres the button: left
					// 800, width 200 and viewport 1080 give 800 - 440 = 360.
					int scrollPos = radioGroup.getChildAt(position).getLeft() - (hs.getWidth() - radioGroup.getChildAt(position).getWidth()) / 2;
					hs.scrollTo(scrollPos, 0);
				}else if (position == 0) {
					hs.scrollTo(0, 0);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onUpdateUI(int taskId, Object data) {
		
	}

	/**
	 * Static, so it reads the shared titles; a title missing from tagsMap gives its page a null
	 * info class.
	 */
	private static void initViewpager() {
		if (tagsMap != null) {
			tagsMap = null;
		}
		if (fragList != null) {
			fragList = null;
		}
		
		fragList = new ArrayList<Fragment>();
		tagsMap = new HashMap<String,String>();
		tagsMap.put("头条","head");
		tagsMap.put("贵金属","gold");
		tagsMap.put("石油","oil");
		tagsMap.put("研报","report");
		tagsMap.put("央行","bank");
		tagsMap.put("外汇","foreign");
		tagsMap.put("重要地区","place");
		tagsMap.put("公告","gonggao");
		
		
		// Creates one page per title in the same order, so page i and tab i describe the same
		// channel.
		for (int i = 0; i < titles.size(); i++) {
			InfoListFragment infoListFragment = new InfoListFragment();
			infoListFragment.setInfoClass(tagsMap.get(titles.get(i)));
			fragList.add(infoListFragment);
		}
	}
	
	@Override
	protected int getViewId() {
		return R.layout.jyj_info;
	}
	
	@Override
	public String getFragmentName() {
		return "资讯";
	}
	
	
	/**
	 * Keeps the fragList instance it is given, so getItem and getCount follow whatever that list
	 * holds.
	 */
	class MyAdapter extends FragmentPagerAdapter {
		private List<Fragment> mList;
		private FragmentManager fm;

		public MyAdapter(FragmentManager fm, List<Fragment> mList) {
			super(fm);
			this.fm = fm;
			this.mList = mList;
		}
		
		//这是核心
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The superclass looks up an existing fragment by a tag built from getItemId, which is
			// the position here, and calls getItem only when none is found. After channels are
			// reordered, that lookup can return a fragment left over from an earlier layout at
			// this position.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);		//要return的fragment
			
			// Checks only pages from index 2 on; pages 0 and 1 are returned as found.
			if (position >= 2) {
				InfoListFragment currentFragment = (InfoListFragment) fragment;		//当前要return的Fragment
				String currentInfoClass = currentFragment.getInfoClass();
				InfoListFragment pageFragment = (InfoListFragment) mList.get(position);
				String pageInfoClass = pageFragment.getInfoClass();
				
				if (!currentInfoClass.equals(pageInfoClass)) {		//新旧的fragment分类不同,需要重建，不然会显示错误内容
					String fragmentTag = fragment.getTag();		//获取旧的fragment的Tag
					FragmentTransaction ft = fragmentManager.beginTransaction();		//FragmentTransaction用于消除旧的fragment，放入新的fragment
					ft.remove(fragment);
					// The new fragment takes the old tag, so later lookups for this position find
					// it instead of the old one.
					ft.add(container.getId(), mList.get(position), fragmentTag);
					ft.attach(fragment);
					ft.commit();
					
					fragment = mList.get(position);
				}
			}
			
			return fragment;
		}
		
		/**
		 * Does nothing when the held list is null or empty, so it can refill a list but cannot
		 * fill one for the first time.
		 */
		public void replaceAll(List<Fragment> list) {
			if (mList != null && !mList.isEmpty()) {
				mList.clear();
				mList.addAll(list);
			}
		}
		
		@Override
		public Fragment getItem(int position) {
			return mList.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			long itemid = super.getItemId(position);
			return itemid;
		}
		
		@Override
		public int getItemPosition(Object object) {
			int position = super.getItemPosition(object);
			return position;
		}
		
		@Override
		public int getCount() {
			return mList.size();
		}
		
		
	}


	@Override
	public void onClick(View v) {
		// Stores "infoPage" under "toColumn" in GlobalData, then adds ColumnEditFragment to the
		// activity container and hides the root fragment; the back-stack entry lets Back undo both
		// steps.
		switch(v.getId()){
		case R.id.rl_edit:
			//跳转到编辑类目界面
			GlobalData.get().put("toColumn", "infoPage");
			fragmentTransaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
			ColumnEditFragment columnEditFragment = new ColumnEditFragment();
			fragmentTransaction.add(R.id.realtabcontent, columnEditFragment);
			fragmentTransaction.hide(mRootFrag);
			fragmentTransaction.show(columnEditFragment);
			fragmentTransaction.addToBackStack(null);
			// Lets the commit go through even after the activity's state was saved, at the cost of
			// the change being lost if that state is restored.
			fragmentTransaction.commitAllowingStateLoss();
			break;
		}
	}
}
