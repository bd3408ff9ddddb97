/*
 * A full-screen transparent dialog that lists market titles in a panel placed at caller-supplied
 * screen coordinates. The row at the shared LiveConstant.CURRENT_MARKET_POSITION is highlighted.
 * Picking a different row updates that shared index, refreshes the list and posts
 * NewLiveMarketSelectedEvent on the default EventBus before dismissing. Tapping outside the panel
 * only dismisses. getInstance hands back one cached instance until it is destroyed, and the titles
 * and coordinates are saved so they survive re-creation.
 */
package com.bellalor.yubeitd.live.page;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.live.constant.LiveConstant;
import com.bellalor.yubeitd.live.event.NewLiveMarketSelectedEvent;
import com.bellalor.yubeitd.util.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：新直播页行情选择弹出框
 */

public class NewLiveMarketSelectDialogFragment extends DialogFragment implements View.OnClickListener {
	private FrameLayout background;
	private LinearLayout content;
	private ListView listView;
	/**
	 * Cached instance reused by getInstance and cleared in onDestroy.
	 */
	private static NewLiveMarketSelectDialogFragment fragment;
	private SelectorAdapter mAdapter;
	private boolean isViewCreated = false;
	/**
	 * Created once and re-posted on every change; it carries no data, so subscribers read the
	 * shared position instead.
	 */
	private NewLiveMarketSelectedEvent event;
	private String[] titles;
	/**
	 * Anchor point, x at index 0 and y at index 1; onCreateView needs both.
	 */
	private int[] locations;

	public void setLocations(int[] locations) {
		this.locations = locations;
	}

	public void setTitles(String[] titles) {
		this.titles = titles;
	}

	/**
	 * Each call overwrites the cached instance's titles and coordinates, so the latest caller's
	 * values win.
	 */
	public static NewLiveMarketSelectDialogFragment getInstance(int[] location, String[] titles) {
		if (fragment == null) {
			fragment = new NewLiveMarketSelectDialogFragment();
		}
		fragment.setLocations(location);
		fragment.setTitles(titles);
		return fragment;
	}

	public NewLiveMarketSelectDialogFragment() {
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			locations = savedInstanceState.getIntArray("locations");
			titles = savedInstanceState.getStringArray("titles");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putIntArray("locations", locations);
		outState.putStringArray("titles", titles);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The cache is cleared only when it still points at this instance, so destroying an older
		// copy cannot drop a newer one.
		if (fragment == this) {
			fragment = null;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
		View rootView = inflater.inflate(R.layout.new_live_market_seleter_dialog, container);
		background = (FrameLayout) rootView.findViewById(R.id.new_live_market_select_background);
		content = (LinearLayout) rootView.findViewById(R.id.new_live_market_select_content);
		// The panel starts at the anchor's x and sits Utils.dip2px(145) above the anchor's y, so
		// it opens upward from the anchor.
		content.setX(locations[0]);
		content.setY(locations[1] - Utils.dip2px(getContext(),145.0F));

		listView = (ListView) rootView.findViewById(R.id.new_live_market_select_list);
		mAdapter = new SelectorAdapter(getContext());
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new OnItemSelectorListener());
		background.setOnClickListener(this);
		isViewCreated = true;
		return rootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}


	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			Window window = dialog.getWindow();
			if (window != null) {
				WindowManager.LayoutParams lp = window.getAttributes();
				// With no dimming, a transparent window and a full-screen layout, the background
				// view covers the whole screen and catches taps outside the panel.
				lp.dimAmount = 0.0f;//背景透明
				window.setAttributes(lp);
				window.setBackgroundDrawable(new ColorDrawable(0));
				window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
						WindowManager.LayoutParams.MATCH_PARENT);
				dialog.setCancelable(true);
				window.setWindowAnimations(R.style.mypopwindow_anim_style);
			}
		}
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		super.show(manager, tag);
		// A reused instance already has its list, so it is refreshed here to show the newly set
		// titles.
		if (isViewCreated) {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.new_live_market_select_background:
				dismiss();
				break;
		}
	}

	class OnItemSelectorListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Tapping the already selected row posts no event and just closes the dialog.
			if (position != LiveConstant.CURRENT_MARKET_POSITION) {
				LiveConstant.CURRENT_MARKET_POSITION = position;
				mAdapter.notifyDataSetChanged();
				if (event == null) {
					event = new NewLiveMarketSelectedEvent();
				}
				EventBus.getDefault().post(event);
			}

			dismiss();
		}
	}


	class SelectorAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public SelectorAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// With no titles the list is empty rather than failing.
			if(titles==null){
				return 0;
			}else{
			 return titles.length;
			}
		}

		@Override
		public Object getItem(int position) {
			if(titles==null){
				return null;
			}else{
			 return titles[position];
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated only when no recycled view is offered; recycled rows reuse the
			// holder stored in their tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.new_live_market_select_item, null);
				holder.tv_product_selector_item = (TextView) convertView.findViewById(R.id.new_live_market_select_item_text);
				holder.tv_product_selector_item.setHeight(Utils.dip2px(NewLiveMarketSelectDialogFragment.this.getContext(), 35.0F));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_product_selector_item.setText(titles[position]);

			// The highlight is recomputed on every bind, because recycled rows may still show
			// another row's colour.
			int selectPosition = LiveConstant.CURRENT_MARKET_POSITION;
			if (position == selectPosition) {
				holder.tv_product_selector_item.setBackgroundColor(ContextCompat.getColor(NewLiveMarketSelectDialogFragment.this.getContext(), R.color.background_main));
			} else {
				holder.tv_product_selector_item.setBackgroundColor(ContextCompat.getColor(NewLiveMarketSelectDialogFragment.this.getContext(),R.color.white));
			}
			return convertView;
		}

		class ViewHolder {
			private TextView tv_product_selector_item;
		}

	}
}
