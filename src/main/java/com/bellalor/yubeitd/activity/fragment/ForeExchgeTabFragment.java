/*
 * Shows market channels as a swipeable set of list pages, with a row of generated radio buttons
 * above them as tabs. onCreate loads the user's channels from a SQLite-backed ChannelManage, drops
 * a leading "自选" entry and keeps the names in titles. initView then makes one
 * ForeExchgeListFragment per title and builds the pager and tab row. Most of this state is static
 * (pager, adapter, titles, the fragment list, the current page), so titles must be filled before
 * initView runs. A Handler stored in mForeUpdateTitles on resume reloads the channels and rebuilds
 * the tabs and pages when it gets a message.
 */
package com.bellalor.yubeitd.activity.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.ChannelItem;
import com.bellalor.yubeitd.bean.ChannelManage;
import com.bellalor.yubeitd.db.SQLHelper;
import com.bellalor.yubeitd.market.data.MarketDataManager;
import com.bellalor.yubeitd.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 外汇Fragment
 */
public class ForeExchgeTabFragment extends BaseFragment implements View.OnTouchListener {

    private static final String TAG = ForeExchgeTabFragment.class.getSimpleName();

    /**
     * Static and rebuilt by each initView call, so it always wraps the newest mFragList.
     */
    private static ForeAdapter adapter;
    /**
     * Public and static, so other classes can reach the pager; it is replaced on every initView.
     */
    public static ViewPager pager;
    private HorizontalScrollView hs;
    private static RadioGroup radioGroup;
    private LinearLayout ll_edit;
    private static SQLHelper helper;
    private static FragmentManager fragmentManager;
    private static List<ChannelItem> channels;
    private static List<String> titles;
    private View tab1;
    private View tab2;
    private View tab3;
    /**
     * Set by newInstance during onCreate, so it holds the most recently created instance.
     */
    public static BaseFragment instance;
    private static LinearLayout ll_updown;
    private static TextView tv_value;
    private static TextView tv_percent;
    /**
     * Maps a market name, which is also a channel title, to its type string; initViewpager builds
     * it from two parallel lists in MarketDataManager.
     */
    private static HashMap<String, String> tagsMap;
    /**
     * One page per title, in title order, so list index, radio button id and pager position all
     * match.
     */
    private static List<Fragment> mFragList;

    /**
     * Counts onStart calls. The first call is skipped because initView has already applied the
     * mode style.
     */
    private static int showTab = 0;
    private static int checkSqlite = 0;
    /**
     * Static, holding either "value" or "percentage". onClick toggles it and setPercentageOrValue
     * reads it, so the choice persists across instances.
     */
    public static String percentageOrValue = "value";
    /**
     * True from onPageSelected until the scroll offset returns to zero. While it is true,
     * onPageScrolled does not close sockets.
     */
    boolean pageSelect = false;
    /**
     * The page that onHiddenChanged refreshes. It is null between a handler rebuild and the next
     * initViewpager call.
     */
    private static ForeExchgeListFragment currentPage;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    /**
     * Despite its name, this creates nothing; it only records this fragment in the static instance
     * field.
     */
    private void newInstance() {
        instance = this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newInstance();
        // A child manager, so the pages are nested inside this fragment and not in the activity.
        fragmentManager = getChildFragmentManager();
        // The "forePage" key picks this screen's channel set; onClick passes the same key to the
        // column editor through GlobalData.
        helper = new SQLHelper(mOwnActivity, "forePage");
        titles = new ArrayList<String>();

        // Loads the code list only when none is cached yet.
        if (MarketDataManager.get().getmAllCodeListModel().isEmpty()) {
            MarketDataManager.get().getCodeList();
        }

        channels = ChannelManage.getManage(helper).getUserChannel();
        // Assumes at least one channel exists; an empty list would throw IndexOutOfBoundsException
        // here.
        if (channels.get(0).getName().equals("自选")) {
            channels.remove(0);
        }
        // titles stays parallel to channels, one name per channel in the same order.
        for (int i = 0; i < channels.size(); i++) {
            titles.add(channels.get(i).getName());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start after the first re-applies the mode style, since it may have changed while
        // the fragment was away. "2" hides both extra toolbars, "1" shows the detailed one, "3"
        // shows the concise one and rebinds its title; any other value leaves visibility
        // unchanged.
        if (showTab != 0) {
            if (GlobalData.get().setModeStyle.equals("2")) {
                tab2.setVisibility(View.GONE);
                tab3.setVisibility(View.GONE);
            } else if (GlobalData.get().setModeStyle.equals("1")) {
                tab2.setVisibility(View.VISIBLE);
                tab3.setVisibility(View.GONE);
            } else if (GlobalData.get().setModeStyle.equals("3")) {
                tab2.setVisibility(View.GONE);
                tab3.setVisibility(View.VISIBLE);
                initConcisionTitle();
            }

        } else {
            showTab++;
        }
    }

    @Override
    public void onResume() {
        // A fresh Handler is made on each resume, bound to the main thread's looper. Its body
        // repeats the channel loading from onCreate, then rebuilds the whole view.
        mForeUpdateTitles = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                currentPage = null;
                fragmentManager = getChildFragmentManager();
                helper = new SQLHelper(mOwnActivity, "forePage");
                titles = new ArrayList<String>();

                channels = ChannelManage.getManage(helper).getUserChannel();
                if (channels.get(0).getName().equals("自选")) {
                    channels.remove(0);
                }
                for (int i = 0; i < channels.size(); i++) {
                    titles.add(channels.get(i).getName());
                }

                // initView adds buttons with ids 0 to n-1, so old buttons must be removed first or
                // the ids would repeat.
                radioGroup.removeAllViews();
                initView(getViewId(), rootView);
            }
        };
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected void initView(int viewId, View rootView) {
        // onTouch returns true, so touches that no child handles stop at this root.
        rootView.setOnTouchListener(this);

        ll_edit = (LinearLayout) rootView.findViewById(R.id.ll_edit);
        ll_edit.setOnClickListener(this);
        tab1 = rootView.findViewById(R.id.mid_toolbar1);
        tab2 = rootView.findViewById(R.id.mid_toolbar2);
        tab3 = rootView.findViewById(R.id.mid_toolbar3);

        if (GlobalData.get().setModeStyle.equals("2")) {//简洁行情
            tab2.setVisibility(View.GONE);
            tab3.setVisibility(View.GONE);
        } else if (GlobalData.get().setModeStyle.equals("1")) {//详细行情
            tab2.setVisibility(View.VISIBLE);
            tab3.setVisibility(View.GONE);
        } else if (GlobalData.get().setModeStyle.equals("3")) {//简洁行情
            tab2.setVisibility(View.GONE);
            tab3.setVisibility(View.VISIBLE);
            initConcisionTitle();
        }

        // Must run before the adapter is built, because the adapter wraps the list it fills.
        initViewpager();
        if (adapter != null) {
            adapter = null;
        }
        if (pager != null) {
            pager = null;
        }
        adapter = new ForeAdapter(fragmentManager, mFragList);
        pager = (ViewPager) rootView.findViewById(R.id.forePager);
        // Keeps one page on each side of the current page alive.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(adapter);

        hs = (HorizontalScrollView) tab1.findViewById(R.id.hs_cycle);
        radioGroup = (RadioGroup) tab1.findViewById(R.id.info_tab_group);

        // dw is a quarter of the usable width (screen minus 46dp); rw is that width split evenly
        // across the titles. For example, at 1080px and density 3, usable width is 942: dw is 235;
        // three titles give rw 314 and fill the strip; six give rw 157, so each button takes 235
        // and the strip scrolls. An empty titles list would divide by zero.
        int dw = (JiaoYiJieApplication.screenWidth - Utils.dip2px(mOwnActivity, 46.0F)) / 4;
        //每一个Tab实际宽度
        int rw = (JiaoYiJieApplication.screenWidth - Utils.dip2px(mOwnActivity, 46.0F)) / titles.size();
        // A single channel gets one disabled, grey, left-padded button that cannot be selected.
        if (titles.size() == 1) {
            RadioButton radioButton = new RadioButton(mOwnActivity);
            radioButton.setId(0);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(rw, ViewGroup.LayoutParams.FILL_PARENT);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            radioButton.setButtonDrawable(android.R.color.transparent);
            radioButton.setGravity(Gravity.CENTER);

            radioButton.setPadding(Utils.dip2px(mOwnActivity, 35.0F), 0, 0, 0);

            radioButton.setText(titles.get(0));
            radioButton.setTextColor(mOwnActivity.getResources().getColor(R.color.word_color_four));
            radioButton.setTextSize(14);
            radioButton.setSingleLine();
            radioButton.setEnabled(false);
            radioGroup.addView(radioButton, 0);
        } else {
            for (int i = 0; i < titles.size(); i++) {
                RadioButton radioButton = new RadioButton(mOwnActivity);
                // Each id equals its index; the listener and onClick use the checked id directly
                // as a page index.
                radioButton.setId(i);
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(dw > rw ? dw : rw, ViewGroup.LayoutParams.FILL_PARENT);
                radioButton.setLayoutParams(layoutParams);
                radioButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                radioButton.setButtonDrawable(android.R.color.transparent);
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setText(titles.get(i));
                if (i == 0) {
                    radioButton.setTextColor(mOwnActivity.getResources().getColor(R.color.main_color));
                    radioButton.setChecked(true);
                } else {
                    radioButton.setTextColor(mOwnActivity.getResources().getColor(R.color.word_color_four));
                }
                radioButton.setTextSize(14);
                radioButton.setSingleLine();
                radioGroup.addView(radioButton, i);
            }
        }

        // Checked before the listener is attached, so the first selection sends no analytics event
        // and does not move the pager.
        radioGroup.check(0);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Recolors every button, not just the two that changed.
                for (int i = 0; i < group.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) group.getChildAt(i);
                    if (i == checkedId) {
                        rb.setTextColor(mOwnActivity.getResources().getColor(R.color.main_color));
                    } else {
                        rb.setTextColor(mOwnActivity.getResources().getColor(R.color.word_color_four));
                    }
                }
                // Logs an analytics event with the chosen channel's title.
                MobclickAgent.onEvent(mOwnActivity, "marketChannelSelect", titles.get(checkedId));
                pager.setCurrentItem(checkedId);
            }
        });

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // Checking the button re-enters the radio listener, which recolors the tabs and
                // sets the pager to this same position.
                RadioButton rButton = (RadioButton) radioGroup.getChildAt(position);
                rButton.setChecked(true);
                // Scrolls for position 3 and up, or for position 2 when there are more than four
                // titles (2 < size - 2). With four titles, position 2 leaves the strip where it
                // is, as does position 1.
                if (position > 2 || (position == 2 && position < titles.size() - 2)) {
                    // center the selected tab in the scroll view
                    int scrollPos = radioGroup.getChildAt(position).getLeft() - (hs.getWidth() - radioGroup.getChildAt(position).getWidth()) / 2;
                    hs.scrollTo(scrollPos, 0);
                } else if (position == 0) {
                    hs.scrollTo(0, 0);
                }

                // Refreshes the newly selected page and makes it the page that onHiddenChanged
                // refreshes.
                ForeExchgeListFragment fore = (ForeExchgeListFragment) mFragList.get(position);
                fore.autoRefresh();
                pageSelect = true;
                currentPage = fore;
            }


            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // While a drag is moving (offset not zero) and no page has been selected yet, this
                // closes the socket of the page at arg0, the left page in view.
                if (arg1 != 0 && !pageSelect) {
                    ForeExchgeListFragment fore = (ForeExchgeListFragment) mFragList.get(arg0);
                    fore.mSocketRequest.closeSocket();
                }

                if (arg1 == 0) {
                    pageSelect = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    protected int getViewId() {
        return R.layout.jyj_foreexch;
    }

    @Override
    public String getFragmentName() {
        return mOwnActivity.getResources().getString(R.string.frag_foreexch);
    }

    @Override
    public void onUpdateUI(int taskId, Object data) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_edit:
                // Opens the column editor in the activity's realtabcontent container and hides the
                // root fragment. The back stack entry lets Back return here;
                // commitAllowingStateLoss avoids an exception if state is already saved.
                FragmentTransaction fragmentTransaction = mOwnActivity.getSupportFragmentManager()
                        .beginTransaction();
                ColumnEditFragment editFragment = new ColumnEditFragment();
                GlobalData.get().put("toColumn", "forePage");
                fragmentTransaction.add(R.id.realtabcontent, editFragment);
                fragmentTransaction.hide(mRootFrag);
                fragmentTransaction.show(editFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case R.id.ll_title_concision_updown:
                // Flips between the two modes; any other value stays as it is.
                if (percentageOrValue.equals("value")) {
                    percentageOrValue = "percentage";
                } else if (percentageOrValue.equals("percentage")) {
                    percentageOrValue = "value";
                }
                ((ForeExchgeListFragment) mFragList.get(radioGroup.getCheckedRadioButtonId())).getAdapter().notifyDataSetChanged();
                setPercentageOrValue(percentageOrValue);
                break;
            default:
                break;
        }
    }

    /**
     * FragmentPagerAdapter over the shared fragment list. It holds the list by reference, so
     * replaceAll also changes mFragList.
     */
    class ForeAdapter extends FragmentPagerAdapter {
        private List<Fragment> mList;

        public ForeAdapter(FragmentManager fm, List<Fragment> mList) {
            super(fm);
            this.mList = mList;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment the manager already holds for this position,
            // possibly left from an earlier build with different channels.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            ForeExchgeListFragment restored = (ForeExchgeListFragment) fragment;
            ForeExchgeListFragment expected = (ForeExchgeListFragment) mList.get(position);
            String tag1 = restored.getMsForeexche();
            String tag2 = expected.getMsForeexche();
            // replace a stale fragment whose market type no longer matches this position
            if (tag1 == null ? tag2 != null : !tag1.equals(tag2)) {
                String fragmentTag = fragment.getTag();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(fragment);
                ft.add(container.getId(), mList.get(position), fragmentTag);
                // commit is asynchronous; the swap is applied later on the main thread.
                ft.commit();
                fragment = mList.get(position);
            }
            return fragment;
        }

        public void replaceAll(List<Fragment> list) {
            // Replaces contents only when the current list is non-empty; a null or empty list is
            // left as it is. It does not notify the adapter.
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
        public int getCount() {
            return mList.size();
        }
    }

    /**
     * Binds the concise style's value/percent title, whichever style the fragment was built in.
     */
    private void initConcisionTitle() {
        // Views are kept in static fields so the static setPercentageOrValue can reach them; this
        // must run before that method, or the text views are still null.
        ll_updown = (LinearLayout) tab3.findViewById(R.id.ll_title_concision_updown);
        tv_value = (TextView) tab3.findViewById(R.id.tv__title_concision_updown_value);
        tv_percent = (TextView) tab3.findViewById(R.id.tv__title_concision_updown_percent);
        setPercentageOrValue(percentageOrValue);
        ll_updown.setOnClickListener(this);
    }

    public static void setPercentageOrValue(String pOv) {
        // Colors follow the static percentageOrValue: the active label gets the red highlight and
        // the other turns grey.
        if (percentageOrValue.equals("value")) {
            tv_value.setTextColor(Color.rgb(237, 82, 83));
            tv_percent.setTextColor(Color.parseColor("#888888"));
        } else if (percentageOrValue.equals("percentage")) {
            tv_percent.setTextColor(Color.rgb(237, 82, 83));
            tv_value.setTextColor(Color.parseColor("#888888"));
        }
    }

    private static void initViewpager() {
        if (tagsMap != null) {
            tagsMap = null;
        }
        if (mFragList != null) {
            mFragList = null;
        }
        tagsMap = new HashMap<String, String>();
        mFragList = new ArrayList<Fragment>();

        // Pairs markets and types by index, so both lists must be at least as long as the types
        // list. A title with no entry gets a null type.
        for (int i = 0; i < MarketDataManager.get().getmTypes().size(); i++) {
            tagsMap.put(MarketDataManager.get().getmMarkets().get(i), MarketDataManager.get().getmTypes().get(i));
        }

        for (int i = 0; i < titles.size(); i++) {
            ForeExchgeListFragment temp = new ForeExchgeListFragment();
            temp.setMsForeexche(tagsMap.get(titles.get(i)));
            mFragList.add(temp);
        }
        // Defaults the current page to the first one; this throws if titles is empty.
        currentPage = (ForeExchgeListFragment) mFragList.get(0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, refreshes the page that was last selected, if there is one.
        if (!hidden) {
            if (currentPage != null)
                currentPage.autoRefresh();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
