/*
 * Binds ExpressItem rows to the flash news row layout, reusing recycled row views through a
 * ViewHolder kept in each view's tag. The item list is created on the first replaceAll or addAll;
 * until then getCount is 0. replaceAll clears and refills that same list object, so a reference
 * taken from getList() keeps showing the current items. getView picks one of two row forms by item
 * type and colors the time to match. None of the setters calls notifyDataSetChanged, so a new
 * refreshId or read state shows only when rows are next bound.
 */
package com.bellalor.yubeitd.news.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.news.bean.ExpressItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Flash news list of the market page, in the row layout of the flash news page (live_express_item).
 * After a refresh brought news, the items from the refresh id up are marked as unread until
 * setAllReaded(true). getList() stays null until the first page arrives.
 */
public class ExpressAdapter extends BaseAdapter {

	/**
	 * ARGB background of unread rows; rows that are not unread get a fully transparent background
	 * instead.
	 */
	private static final int UNREAD_COLOR = 0xFFFFF6E5;

	private Context context;
	private LayoutInflater inflater;
	private List<ExpressItem> list;
	/**
	 * With 0, getView's refreshId > 0 test marks no row unread until setRefreshId gets a positive
	 * id.
	 */
	private int refreshId = 0;
	private boolean allReaded = false;

	public ExpressAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public List<ExpressItem> getList() {
		return list;
	}

	/**
	 * Replaces the items by the newest page.
	 */
	public void replaceAll(List<ExpressItem> items) {
		// The list is created once here or in addAll, and later pages refill the same instance.
		if (list == null) {
			list = new ArrayList<ExpressItem>();
		}
		list.clear();
		list.addAll(items);
	}

	/**
	 * Appends an older page.
	 */
	public void addAll(List<ExpressItem> items) {
		if (list == null) {
			list = new ArrayList<ExpressItem>();
		}
		list.addAll(items);
	}

	/**
	 * Items whose id is at least refreshId are the ones the last refresh brought.
	 */
	public void setRefreshId(int refreshId) {
		this.refreshId = refreshId;
	}

	public void setAllReaded(boolean allReaded) {
		this.allReaded = allReaded;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public ExpressItem getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so after replaceAll an id no longer follows the same
		// item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.live_express_item, null);
			holder = new ViewHolder();
			holder.llTwo = (LinearLayout) convertView.findViewById(R.id.ll_express_two_content);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.ll_express_two_content_title);
			holder.tvPrevious = (TextView) convertView.findViewById(R.id.ll_express_two_content_qianzhi);
			holder.tvPredicted = (TextView) convertView.findViewById(R.id.ll_express_two_content_yuqi);
			holder.tvPublished = (TextView) convertView.findViewById(R.id.ll_express_two_content_gongbu);
			holder.ivCountry = (ImageView) convertView.findViewById(R.id.ll_express_two_content_iv);
			holder.stars = new ImageView[]{(ImageView) convertView.findViewById(R.id.ll_express_two_content_ivone),
					(ImageView) convertView.findViewById(R.id.ll_express_two_content_ivtwo),
					(ImageView) convertView.findViewById(R.id.ll_express_two_content_ivthree)};
			holder.tvContent = (TextView) convertView.findViewById(R.id.tv_express_content);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_express_time);
			// These three settings are made once per inflated view and nothing else changes them,
			// so every recycled row keeps the date hidden, the empty placeholder hidden and the
			// divider shown.
			convertView.findViewById(R.id.tv_express_date).setVisibility(View.GONE);
			convertView.findViewById(R.id.rl_live_express_item_null).setVisibility(View.GONE);
			convertView.findViewById(R.id.rl_live_express_item_line).setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ExpressItem item = getItem(position);
		int black = ContextCompat.getColor(context, R.color.express_black);
		int red = ContextCompat.getColor(context, R.color.express_red);
		// Each branch sets llTwo and tvContent visibility both ways, because a recycled view may
		// last have shown the other row type.
		if (item.getType() == 2) {
			holder.llTwo.setVisibility(View.VISIBLE);
			holder.tvContent.setVisibility(View.GONE);
			holder.ivCountry.setVisibility(View.GONE);
			holder.tvTitle.setText(item.getContent());
			holder.tvPrevious.setText("前值:" + item.getPreviousValue());
			holder.tvPredicted.setText("预期:" + item.getPredictedValue());
			holder.tvPublished.setText("公布:" + item.getPublishedValue());
			// importance 0 to 3 is the number of lit stars
			for (int i = 0; i < holder.stars.length; i++) {
				// Example: importance 2 lights stars 0 and 1 and leaves star 2 normal; a value
				// above 3 lights all three, and 0 or less lights none.
				holder.stars[i].setBackgroundResource(i < item.getImportance() ? R.drawable.day_icon_star_selected
						: R.drawable.day_icon_star_normal);
			}
			holder.tvTitle.setTextColor(black);
			holder.tvTime.setTextColor(black);
		} else {
			holder.llTwo.setVisibility(View.GONE);
			holder.tvContent.setVisibility(View.VISIBLE);
			holder.tvContent.setText(item.getContent());
			// Any nonzero isRed, not only 1, turns both the text and the time red.
			holder.tvContent.setTextColor(item.getIsRed() == 0 ? black : red);
			holder.tvTime.setTextColor(item.getIsRed() == 0 ? black : red);
		}
		// "yyyy-MM-dd HH:mm:ss" shows as "HH:mm"
		holder.tvTime.setText(item.getCreatedTime().substring(11, 16));

		// Example: with refreshId 500 and allReaded false, item 503 is unread and item 499 is not;
		// with refreshId 0 or allReaded true, no item is unread.
		boolean unread = !allReaded && refreshId > 0 && item.getId() >= refreshId;
		// The transparent case has to be set too, or a recycled view would keep an earlier row's
		// unread tint.
		convertView.setBackgroundColor(unread ? UNREAD_COLOR : 0x00000000);
		return convertView;
	}

	/**
	 * Its fields are looked up once when a row view is inflated and reused on every later bind of
	 * that view.
	 */
	static class ViewHolder {
		LinearLayout llTwo;
		TextView tvTitle, tvPrevious, tvPredicted, tvPublished, tvContent, tvTime;
		ImageView ivCountry;
		ImageView[] stars;
	}
}
