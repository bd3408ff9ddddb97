package com.bellalor.yubeitd.newtranscationtd.page;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bellalor.yubeitd.R;

/**
 * Footer of the position list: the entries to the order history (rl_trust_history) and the fill
 * history (rl_turnover_history). PositionFragment binds their clicks.
 */
public class PositionListFooterView extends LinearLayout {

	public PositionListFooterView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		View.inflate(context, R.layout.position_list_footerview, this);
	}
}
