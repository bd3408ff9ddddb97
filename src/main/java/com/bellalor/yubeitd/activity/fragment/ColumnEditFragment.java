package com.bellalor.yubeitd.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.ChannelItem;
import com.bellalor.yubeitd.bean.ChannelManage;
import com.bellalor.yubeitd.bean.ForeExchgeModel;
import com.bellalor.yubeitd.channel.adapter.FreedGridAdapter;
import com.bellalor.yubeitd.channel.adapter.UnFreedGridAdapter;
import com.bellalor.yubeitd.common.view.channel.DragGrid;
import com.bellalor.yubeitd.common.view.channel.OtherGridView;
import com.bellalor.yubeitd.db.SQLHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 栏目编辑: edits the channel tabs of InfoFragment ("infoPage", table channel_info) or of
 * ForeExchgeTabFragment ("forePage", table channel_fore), as GlobalData "toColumn" says. Tapping a
 * shown channel hides it, tapping a hidden one shows it, the shown grid can be reordered by drag.
 * Leaving the page saves both lists and makes the tab page rebuild its tabs.
 */
public class ColumnEditFragment extends BaseFragment implements View.OnTouchListener,
		AdapterView.OnItemClickListener {

	private String from;
	private ChannelManage channelManage;
	private DragGrid userGrid;
	private OtherGridView otherGrid;
	private FreedGridAdapter userAdapter;
	private UnFreedGridAdapter otherAdapter;
	private List<ForeExchgeModel> userList = new ArrayList<ForeExchgeModel>();
	private List<ForeExchgeModel> otherList = new ArrayList<ForeExchgeModel>();
	/** The channel each grid item stands for. */
	private Map<ForeExchgeModel, ChannelItem> channelOfItem = new HashMap<ForeExchgeModel, ChannelItem>();
	/** The shown channel types, in order, when the page opened. */
	private List<String> shownAtStart;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		from = (String) GlobalData.get().get("toColumn");
		channelManage = ChannelManage.getManage(new SQLHelper(mOwnActivity, from));
		// getUserChannel first: getOtherChannel relies on what it found.
		toItems(channelManage.getUserChannel(), userList);
		shownAtStart = typesOf(userList);
		List<ChannelItem> others = channelManage.getOtherChannel();
		if (others != null) {
			toItems(others, otherList);
		}
	}

	/** The grids show ForeExchgeModel items: the channel name as chtName, its type as code and type. */
	private void toItems(List<ChannelItem> channels, List<ForeExchgeModel> items) {
		for (ChannelItem channel : channels) {
			ForeExchgeModel item = new ForeExchgeModel();
			item.setChtName(channel.getName());
			item.setCode(channel.getType());
			item.setType(channel.getType());
			channelOfItem.put(item, channel);
			items.add(item);
		}
	}

	private List<String> typesOf(List<ForeExchgeModel> items) {
		List<String> types = new ArrayList<String>();
		for (ForeExchgeModel item : items) {
			types.add(item.getType());
		}
		return types;
	}

	private List<ChannelItem> toChannels(List<ForeExchgeModel> items) {
		List<ChannelItem> channels = new ArrayList<ChannelItem>();
		for (ForeExchgeModel item : items) {
			channels.add(channelOfItem.get(item));
		}
		return channels;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mOwnActivity.setTabHostVisible(false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		view.setOnTouchListener(this);
		left.setVisibility(View.VISIBLE);
		userGrid = (DragGrid) view.findViewById(R.id.freedGridView);
		otherGrid = (OtherGridView) view.findViewById(R.id.unfreedGridView);
		userAdapter = new FreedGridAdapter(mOwnActivity, userList);
		otherAdapter = new UnFreedGridAdapter(mOwnActivity, otherList);
		userGrid.setAdapter(userAdapter);
		otherGrid.setAdapter(otherAdapter);
		userGrid.setOnItemClickListener(this);
		otherGrid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.freedGridView: {
			// 隐藏栏目
			ForeExchgeModel item = userAdapter.getItem(position);
			userAdapter.setRemove(position);
			userAdapter.remove();
			otherAdapter.addItem(item);
		}
			break;
		case R.id.unfreedGridView: {
			// 显示栏目
			ForeExchgeModel item = otherAdapter.getItem(position);
			otherAdapter.setRemove(position);
			otherAdapter.remove();
			userAdapter.addItem(item);
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		default:
			break;
		}
	}

	/**
	 * Saves the shown channels in their grid order (drags included) and the hidden ones, when the
	 * shown channels or their order differ from the start.
	 */
	private void saveChannels() {
		// A dragged grid may reorder its own copy, so the shown order is read from the adapter.
		List<ForeExchgeModel> shown = userAdapter.getForeList();
		if (typesOf(shown).equals(shownAtStart)) {
			return;
		}
		channelManage.saveUserChannel(toChannels(shown));
		channelManage.saveOtherChannel(toChannels(otherList));
		if ("infoPage".equals(from)) {
			if (mInfoUpdateTitles != null) {
				mInfoUpdateTitles.sendEmptyMessage(0);
			}
		} else if (mForeUpdateTitles != null) {
			mForeUpdateTitles.sendEmptyMessage(0);
		}
	}

	@Override
	public void onDestroyView() {
		saveChannels();
		mOwnActivity.setTabHostVisible(true);
		super.onDestroyView();
	}

	@Override
	protected int getViewId() {
		return R.layout.column_edit;
	}

	@Override
	public String getFragmentName() {
		return "栏目编辑";
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Keeps touches from reaching the hidden page below.
		return true;
	}
}
