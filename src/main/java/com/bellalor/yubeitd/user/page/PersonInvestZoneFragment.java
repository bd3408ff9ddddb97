/*
 * Lets the user tick any number of eight investment areas and save them as a comma-separated
 * string. onCreate reads the current selection from "personZone". initView then marks each area
 * whose name that string contains in checked, an array MyAgeAdapter shares and updates as
 * checkboxes are clicked. Save joins the ticked names, sends them as "interested_in" to the
 * PersonalInfoFragment set through setInfoFragment, and broadcasts "PERSON_INVESTZONE_CALLBACK"
 * with "investZone". fillItemBackground gives rows alternating colours.
 */
package com.bellalor.yubeitd.user.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;

/**
 * 我的信息_投资偏好_投资领域
 * 
 */
public class PersonInvestZoneFragment extends BaseFragment implements
		View.OnTouchListener {

	private ListView lv_invest_base;
	private String[] zoneValue = {"股票", "期货", "基金", "债券", "外汇", "房地产", "大宗商品", "银行理财"};
	/**
	 * One flag per zoneValue entry in the same order, shared by reference with the adapter.
	 */
	private boolean[] checked = { false, false, false, false,false, false, false, false};
	/**
	 * Starts null and, on Save, gathers each ticked name followed by a comma.
	 */
	private String baseZone;
	private String upperZone;
	private String zone;
	
	private PersonalInfoFragment personalInfoFragment;
	public void setInfoFragment(PersonalInfoFragment infoFragment) {
		this.personalInfoFragment = infoFragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}

	@Override
	protected int getViewId() {
		return R.layout.person_invest_base_check;
	}

	@Override
	public String getFragmentName() {
		return "投资领域";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		mOwnActivity.setTabHostVisible(false);
		zone = getArguments().getString("personZone");
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	protected void initView(int id, View view) {
		super.initView(id, view);
		view.setOnTouchListener(this);
		View top = view.findViewById(R.id.invest_base_top);
		top.setVisibility(View.VISIBLE);
		final Bundle bd = new Bundle();
		
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOwnActivity.goBack();
			}
		});
		
		right = top.findViewById(R.id.layout_right);
		right.setVisibility(View.VISIBLE);
		mRightText = (TextView) right.findViewById(R.id.text_right);
		mRightText.setCompoundDrawables(null, null, null, null);
		mRightText.setText("保存");

		lv_invest_base = (ListView) view.findViewById(R.id.lv_invest_base);
		lv_invest_base.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		MyAgeAdapter myAgeAdapter = new MyAgeAdapter(checked);
		lv_invest_base.setAdapter(myAgeAdapter);
		lv_invest_base.setItemsCanFocus(true);

		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Walks the flags in list order, so names are joined in zoneValue order whatever
				// order they were ticked in.
				for(int i=0;i<checked.length;i++){
					if(checked[i]){
						baseZone += zoneValue[i]+",";
					}
				}
				if(baseZone != null){
					// baseZone starts from null, so the leading "null" is cut off here
					upperZone = baseZone.substring(4,baseZone.length()-1);
					Log.i("WorkZone",upperZone);
					bd.putString("investZone", upperZone);
					personalInfoFragment.requestUpdatePersonInfo("interested_in", upperZone);
				}else{
					bd.putString("investZone","");
				}
				Intent mIntent = new Intent("PERSON_INVESTZONE_CALLBACK");
				// An empty value means nothing was chosen; the tip is shown and there is no
				// broadcast and no navigation back.
				if(bd.get("investZone").equals("")){
					tips("您还没有选择投资领域呢？");
					return ;
				}
				
				tips("保存成功");
				mIntent.putExtras(bd);
				mOwnActivity.sendBroadcast(mIntent);
				mOwnActivity.goBack(); // 返回 投资偏好
			}
		});
		
		// contains ticks each name found anywhere in the saved string, so "股票,基金" ticks positions
		// 0 and 2. The adapter holds this same array, so these flags are what getView reads when
		// rows are drawn.
		if(!"未设置".equals(zone)){
			//显示已选择的投资领域
			for(int i=0;i<zoneValue.length;i++){
				if(zone.contains(zoneValue[i])){
					checked[i] = true;
				}
			}
		}
	}
	
	
	/**
	 * Caches a row's checkbox on its tag so a recycled row skips findViewById.
	 */
	class ViewHolder {
		private CheckBox cb_category_item;
	}

	/**
	 * 选择性投资领域填充
	 */
	class MyAgeAdapter extends BaseAdapter {
		private final boolean[] _mChecked;

		public MyAgeAdapter(boolean[] checked) {
			_mChecked = checked;
		}

		@Override
		public int getCount() {
			// Always eight rows, one per zoneValue entry, whatever the flags hold.
			return zoneValue == null ? 0 : zoneValue.length;
		}

		@Override
		public Object getItem(int position) {
			return _mChecked[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parentView) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				LayoutInflater inflater = (LayoutInflater) mOwnActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.person_check_item, null);
				viewHolder.cb_category_item = (CheckBox) convertView.findViewById(R.id.cb_category_item);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// The listener is replaced on every bind, so a recycled checkbox writes to the flag of
			// the position it now shows.
			viewHolder.cb_category_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CheckBox cb = (CheckBox) v;
					// Writes the click straight into the shared array that Save reads; no refresh
					// is needed because the box already shows its own state.
					if (cb.isChecked()) {
						_mChecked[position] = true;
					} else {
						_mChecked[position] = false;
					}
				}
			});
			fillItemBackground(convertView, position);
			fillForeExchgeData(viewHolder, zoneValue,position);
			return convertView;
		}
		
		/**
		 * Sets text and state from the flags on each bind, so a recycled row does not keep the
		 * tick of its previous position.
		 */
		public void fillForeExchgeData(ViewHolder viewHolder,String[] zoneModel, int position) {
			viewHolder.cb_category_item.setText(zoneModel[position]);
			if (_mChecked[position]) {
				viewHolder.cb_category_item.setChecked(true);
			} else {
				viewHolder.cb_category_item.setChecked(false);
			}
		}
	}

	/**
	 * listView偶数奇数行换颜色
	 */
	public void fillItemBackground(View view, int position) {
		// Even positions (0, 2, …) get white and odd ones background_main.
		if (position == 0 || position % 2 == 0) {
			view.setBackgroundColor(mOwnActivity.getResources().getColor(R.color.white));
		} else {
			view.setBackgroundColor(mOwnActivity.getResources().getColor(R.color.background_main));
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Keeps the tab bar hidden as the view is torn down.
		mOwnActivity.setTabHostVisible(false);
	}
}
