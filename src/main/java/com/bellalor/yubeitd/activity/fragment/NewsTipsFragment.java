/*
 * Shows the user's notification list in a pull-to-refresh list and opens a detail page or a link
 * when an item is tapped. initView starts the first "history" request, and every reply comes back
 * through onUpdateUI, which parses it and hands non-empty pages to loadList. The first non-empty
 * page builds the adapter; after that a "latest" page replaces its rows and a "history" page
 * appends to them. isDownRefresh and numberOfNews carry state from each request to the reply and
 * to the next load-more, and the tab bar and page statistics are switched as the fragment is
 * shown, hidden or torn down.
 */
package com.bellalor.yubeitd.activity.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.NewstipsBean;
import com.bellalor.yubeitd.bean.NewstipsModel;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.common.parse.BaseJsonParser;
import com.bellalor.yubeitd.common.parse.NewsTipsBeanParse;
import com.bellalor.yubeitd.common.view.DropRefreshListView;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.util.Utils;

import java.util.List;

public class NewsTipsFragment extends BaseFragment implements DropRefreshListView.RefrshListViewListener, View.OnTouchListener {

	private DropRefreshListView listView;
	private NewstipsBean newstips;
	private NewsTipsAdapter adapter;
	private View progress;
	/**
	 * Set to true only by a load-more request and to false by a pull refresh, so an empty reply
	 * can be reported as the end of the list rather than as no data at all.
	 */
	private boolean isDownRefresh = false;
	private String lastId = "0";
	/**
	 * Size of the last non-empty page; kept as it was when a reply is empty or null.
	 */
	private int numberOfNews = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		// Restores the id of the newest item saved by an earlier onUpdateUI; an empty string if
		// none was saved.
		SharedPreferences pref = mOwnActivity.getSharedPreferences("NewsTipsId", Context.MODE_PRIVATE);
		lastId = pref.getString("NewsTipsLastId", "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mOwnActivity.setTabHostVisible(false);
		StatisticsService.get().onPageStart("page_notification");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onUpdateUI(int reqType, Object result) {
		super.onUpdateUI(reqType, result);
		// Hides the spinner that initView turned on, whether or not the reply holds data.
		setProgressShow(progress, false);
		if (result != null) {
			if (reqType == Constants.USER_NEWS_TIPS_TASK) {
				BaseJsonParser json = new NewsTipsBeanParse();
				NewstipsBean newstipsBean = (NewstipsBean) json.parseJson((String) result);
				// Only a reply with at least one item counts as data; a null bean or an empty list
				// falls to the tips below.
				if (newstipsBean != null && newstipsBean.getResult_list().size() > 0) {
					numberOfNews = newstipsBean.getResult_list().size();
					SharedPreferences pref = mOwnActivity.getSharedPreferences("NewsTipsId", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					// Saves the id of the first item of each non-empty page, so the stored value
					// follows whatever page arrived last.
					editor.putString("NewsTipsLastId", newstipsBean.getResult_list().get(0).getId() + "");
					editor.commit();
					loadList(newstipsBean);
					// Passes 0 to onLoad for a page with items and for an empty first load; an
					// empty load-more passes 3, the same value used at the end of the list in
					// onLoadMore.
					listView.onLoad(0);
				} else {
					if (isDownRefresh) {
						tips("无更多数据");
						listView.onLoad(3);
					} else {
						tips("暂无数据");
						listView.onLoad(0);
					}
				}
			}
		} else {
			// A null result shows the same tips; only the first load or a pull refresh is told loading finished.
			if (isDownRefresh) {
				tips("无更多数据");
			} else {
				tips("暂无数据");
				listView.onLoad(0);
			}
		}
	}

	@Override
	protected void initView(int layoutId, View view) {
		super.initView(layoutId, view);
		// The root view takes every touch that reaches it, through onTouch below.
		view.setOnTouchListener(this);
		progress = view.findViewById(R.id.progress_newsnotice);
		left = view.findViewById(R.id.news_tips_top).findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		listView = (DropRefreshListView)view.findViewById(R.id.lv_news_tips_list);
		listView.setPullLoadEnable(true);
		listView.setRefreshListViewListener(this);
		setProgressShow(progress, true);
		// The first load asks for "history" with an empty start id; the reply goes to onUpdateUI.
		requestList("", "history");
	}

	@Override
	protected int getViewId() {
		return R.layout.news_tips_list;
	}

	@Override
	public String getFragmentName() {
		return "消息提醒";
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;

		default:
			break;
		}
	}

	/**
	 * The first non-empty page becomes newstips, and the adapter is built on its list. A later
	 * page's direction decides its effect: "latest" replaces the rows shown and anything else
	 * appends them.
	 */
	private void loadList(NewstipsBean newstipsBean) {
		if (newstips == null || adapter == null) {
			newstips = newstipsBean;
			adapter = new NewsTipsAdapter(newstips.getResult_list(), mOwnActivity);
			listView.setAdapter(adapter);
		} else {
			if (newstipsBean.getPage_info().getDirection().equals("latest")) {
				adapter.replaceAll(newstipsBean.getResult_list());
			} else {
				adapter.addList(newstipsBean.getResult_list());
			}
			adapter.notifyDataSetChanged();
		}
	}

	class NewsTipsAdapter extends BaseAdapter {

		private List<NewstipsModel> list;
		private Context context;
		private LayoutInflater inflater;

		public NewsTipsAdapter(List<NewstipsModel> list, Context context) {
			this.list = list;
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		public List<NewstipsModel> getList() {
			return list;
		}

		/**
		 * Does nothing when the current list is null or empty; otherwise clears it and copies in
		 * the new rows.
		 */
		public void replaceAll(List<NewstipsModel> list) {
			if (this.list != null && !this.list.isEmpty()) {
				this.list.clear();
				this.list.addAll(list);
			}

		}

		/**
		 * Appends only when the current list already has rows.
		 */
		public void addList(List<NewstipsModel> list) {
			if (this.list != null && !this.list.isEmpty()) {
				this.list.addAll(list);
			}

		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list == null ? null : list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				// Views are inflated once and their children cached in a ViewHolder on the tag, so
				// a recycled row skips the findViewById calls.
				convertView = inflater.inflate(R.layout.news_tips_item, null);

				viewHolder.divider = convertView.findViewById(R.id.divider_news_tip);
				viewHolder.rl_news_tips_item = (RelativeLayout)convertView.findViewById(R.id.rl_news_tips_item);
				viewHolder.tv_news_tips_item_time = (TextView)convertView.findViewById(R.id.tv_news_tips_item_time);
				viewHolder.tv_news_tips_item_title = (TextView)convertView.findViewById(R.id.tv_news_tips_item_title);
				viewHolder.tv_news_tips_item_content = (TextView)convertView.findViewById(R.id.tv_news_tips_item_content);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder)convertView.getTag();
			}
			// The last row hides its divider, and every other row shows it again, because a
			// recycled view may have come from the last position.
			if (position == (getCount() - 1)) {
				viewHolder.divider.setVisibility(View.GONE);
			} else {
				viewHolder.divider.setVisibility(View.VISIBLE);
			}
			fillData(viewHolder, list.get(position));
			return convertView;
		}

		public void fillData(ViewHolder viewHolder, final NewstipsModel model) {
			// Splits the time on each non-digit. A value laid out as year, month, day, hour,
			// minute and second gives six or more parts and is shown as month, day, hour and
			// minute; any other value is shown unchanged.
			String[] time = model.getTime().split("\\D");
			if (time.length >= 6) {
				viewHolder.tv_news_tips_item_time.setText(time[1] + "月" + time[2] + "日" + "   " + time[3] + ":" + time[4]);
			} else {
				viewHolder.tv_news_tips_item_time.setText(model.getTime());
			}
			viewHolder.tv_news_tips_item_title.setText(model.getTitle());
			viewHolder.tv_news_tips_item_content.setText(model.getSummary());
			viewHolder.rl_news_tips_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// "news" items open a detail page only when a detail link is present. "web"
					// and "jyjapp" both pass the link to clickAdverToPage, and any other type does
					// nothing.
					if (model.getType().equals("news")) {
						if (Utils.notEmpty(model.getDetail_link())) {
							FragmentTransaction fragmentTransaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
							InfoDetailFragmentUpper frag = new InfoDetailFragmentUpper();
							Bundle args = new Bundle();
							args.putString("category_id", String.valueOf(model.getNews().getCategory_id()));
							args.putString("channel_id", String.valueOf(model.getNews().getChannel_id()));
							args.putString("url", model.getDetail_link());
							args.putString("share_url", model.getNews().getLink());
							args.putString("article_id", String.valueOf(model.getSource_id()));
							frag.setArguments(args);
							// The detail page is added over realtabcontent and this fragment is
							// hidden. Because of the back stack entry, going back brings this list
							// back, and onHiddenChanged then runs again.
							fragmentTransaction.add(R.id.realtabcontent, frag);
							fragmentTransaction.hide(NewsTipsFragment.this);
							fragmentTransaction.show(frag);
							fragmentTransaction.addToBackStack(null);
							// commitAllowingStateLoss lets the commit go through even after the
							// activity has saved its state, where commit() would throw.
							fragmentTransaction.commitAllowingStateLoss();
						}

					} else if (model.getType().equals("web")) {
						// 网页
						BaseFragment.clickAdverToPage(NewsTipsFragment.this, model.getDetail_link());
					} else if (model.getType().equals("jyjapp")) {
						// 跳转
						BaseFragment.clickAdverToPage(NewsTipsFragment.this, model.getDetail_link());
					}
				}
			});

		}

		class ViewHolder {
			private RelativeLayout rl_news_tips_item;
			private TextView tv_news_tips_item_time, tv_news_tips_item_title, tv_news_tips_item_content;
			private View divider;
		}
	}

	@Override
	public void onRefresh() {
		// A refresh that returns nothing is then reported as no data rather than as the end of the
		// list.
		isDownRefresh = false;
		requestList("", "latest");
	}

	@Override
	public void onLoadMore() {
		// Pages hold at most 10 items, so a last page of fewer than 10 means there is nothing
		// older to fetch.
		if (numberOfNews < 10) {
			tips("已全部加载完毕");
			listView.onLoad(3);
		} else {
			isDownRefresh = true;
			// The id of the last row shown is the start point for the next, older page.
			String lastid = newstips.getResult_list().get(newstips.getResult_list().size() - 1).getId();
			requestList(lastid, "history");

		}

	}

	private void requestList(String article_id, String direction) {
		RequestParams params = getCommonParams();
		// The page size here must match the 10 checked in onLoadMore.
		params.add("page_size", "10");
		params.add("start_id", article_id);
		params.add("direction", direction);
		// A user who is not logged in sends an empty user id and an empty token.
		if (GlobalData.get().mUserInfoBean == null) {
			params.add("userid", "");
			params.add("access_token", "");
		} else {
			params.add("userid", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
			params.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
		}
		httpRequest("https://api.service-host.example/api/v1/uc/notice/list", Constants.USER_NEWS_TIPS_TASK, params);

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Showing the fragment again, for example on returning from a detail page, hides the tab
		// bar once more and restarts the page statistic that was ended when it was hidden.
		if (!hidden) {
			mOwnActivity.setTabHostVisible(false);
			StatisticsService.get().onPageStart("page_notification");
		} else {
			StatisticsService.get().onPageEnd("page_notification");
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Brings back the tab bar hidden in onCreateView and flags the activity to request the
		// latest news.
		mOwnActivity.setTabHostVisible(true);
		mOwnActivity.setNeedRequestLastNews(true);
		StatisticsService.get().onPageEnd("page_notification");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Taking the touch keeps it from passing to whatever lies beneath this fragment.
		return true;// 阻止事件
	}

}
