package com.bellalor.yubeitd.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.bean.ForeExchgeModel;

import java.util.List;

/**
 * Contracts of the current market not chosen yet, in the OtherGridView, shown by Chinese name.
 * While an item flies between the grids, setVisible(false) hides the item just added at the end
 * and setRemove(position) hides the one leaving until remove() drops it.
 */
public class UnFreedGridAdapter extends BaseAdapter {

	private Context context;
	protected List<ForeExchgeModel> foreList;
	private boolean isVisible = true;
	private int removePosition = -1;

	public UnFreedGridAdapter(Context context, List<ForeExchgeModel> foreList) {
		this.context = context;
		this.foreList = foreList;
	}

	@Override
	public int getCount() {
		return foreList.size();
	}

	@Override
	public ForeExchgeModel getItem(int position) {
		return foreList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View item = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.channel_grid_item, parent, false);
		((TextView) item.findViewById(R.id.text_item)).setText(getItem(position).getChtName());
		boolean hidden = position == removePosition || (!isVisible && position == foreList.size() - 1);
		item.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
		return item;
	}

	public void addItem(ForeExchgeModel model) {
		foreList.add(model);
		notifyDataSetChanged();
	}

	public void setRemove(int position) {
		removePosition = position;
		notifyDataSetChanged();
	}

	public void remove() {
		foreList.remove(removePosition);
		removePosition = -1;
		notifyDataSetChanged();
	}

	public void setVisible(boolean visible) {
		isVisible = visible;
	}
}
