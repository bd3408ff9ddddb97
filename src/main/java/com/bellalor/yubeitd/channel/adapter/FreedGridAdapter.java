package com.bellalor.yubeitd.channel.adapter;

import android.content.Context;

import com.bellalor.yubeitd.bean.ForeExchgeModel;
import com.bellalor.yubeitd.common.view.channel.DragGrid;

import java.util.List;

/**
 * Chosen contracts in the DragGrid, shown as UnFreedGridAdapter shows its items, in the order the
 * list (and a drag) gives.
 */
public class FreedGridAdapter extends UnFreedGridAdapter implements DragGrid.DragAdapter {

	public FreedGridAdapter(Context context, List<ForeExchgeModel> foreList) {
		super(context, foreList);
	}

	public List<ForeExchgeModel> getForeList() {
		return foreList;
	}

	@Override
	public void exchange(int dragPosition, int dropPosition) {
		foreList.add(dropPosition, foreList.remove(dragPosition));
		notifyDataSetChanged();
	}
}
