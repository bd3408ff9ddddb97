/*
 * Lets the user pick one of four investment horizons from a list and save it. onCreate marks the
 * entry matching the "personAge" argument in the shared checked array. A row click makes that
 * position the only true entry, records its label in value and in the Bundle, and refreshes
 * MyAgeAdapter, which draws one checkbox per label from the same array. Save broadcasts
 * "PERSON_INVESTAGE_CALLBACK" with "investAge". When a row was clicked, it also sends a horizon
 * code to the PersonalInfoFragment set through setPersonInfoFragment, then goes back.
 */
package com.bellalor.yubeitd.user.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;

/**
 * 我的信息_投资偏好_投资年限
 * 
 */
public class PersonInvestAgeFragment extends BaseFragment implements
		View.OnTouchListener {
	
	private PersonalInfoFragment personInfoFragment;
	
	public void setPersonInfoFragment(PersonalInfoFragment fragment) {
		this.personInfoFragment = fragment;
	}
	
	/**
	 * One flag per ageValue entry in the same order; at most one is true after onCreate or any row
	 * click.
	 */
	private boolean[] checked = { false, false, false, false };
	private MyAgeAdapter myAgeAdapter;
	private ListView rd_age_lv;
	private String age_from_person_info;
	/**
	 * Row labels; index i pairs with checked[i], and Save maps them to the codes "1" to "4".
	 */
	private String[] ageValue = { "1年以下", "1-3年", "3-5年","5年以上" };
	
	/**
	 * Label of the last row clicked; it stays null until a click, so Save sends no update for an
	 * untouched list.
	 */
	String value;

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
		return "投资年限";
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		mOwnActivity.setTabHostVisible(false);
		// Also requires arguments; a value equal to no label, such as "未设置", leaves every flag
		// false.
		age_from_person_info = getArguments().getString("personAge");
		 for (int i=0;i<ageValue.length;i++) {
			    if (ageValue[i].equals(age_from_person_info)) {
			    	checked[i] = true;
			    }
				 
		  }
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	protected void initView(int id, View view) {
		super.initView(id, view);
		// Shared by the Save and row-click listeners: a row click stores "investAge", and Save
		// falls back to the original value only when no click put one there.
		final Bundle bd = new Bundle();
		view.setOnTouchListener(this);
		View top = view.findViewById(R.id.invest_base_top);
		top.setVisibility(View.VISIBLE);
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
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent("PERSON_INVESTAGE_CALLBACK");
				// Three cases: with no click and a set original, the original is rebroadcast; with
				// no click and "未设置", a tip is shown and Save stops; after any click, the chosen
				// label is already in bd.
				if(bd.get("investAge") == null && !age_from_person_info.equals("未设置")){
					bd.putString("investAge", age_from_person_info);
				} else if(bd.get("investAge") == null && age_from_person_info.equals("未设置")){
					tips("您还没有选择投资年限呢？");
					return ; 
				}
				
				tips("保存成功");
				mIntent.putExtras(bd);
				mOwnActivity.sendBroadcast(mIntent);
				// Only a row click sets value. Mapping trace: "3-5年" gives "3", and any other
				// label, here "5年以上", falls through to "4".
				if(!TextUtils.isEmpty(value)){
					personInfoFragment.requestUpdatePersonInfo("time_horizon", value.equals("1年以下") ? "1" : value.equals("1-3年") ? "2" : value.equals("3-5年") ? "3" : "4");
				}
				mOwnActivity.goBack();  //返回投资偏好
			}
		});

		myAgeAdapter = new MyAgeAdapter(checked);
		rd_age_lv = (ListView) view.findViewById(R.id.lv_invest_base);
		rd_age_lv.setAdapter(myAgeAdapter);
		rd_age_lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		rd_age_lv.setItemsCanFocus(true);

		rd_age_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Clears every other flag so the list acts as single choice; clicking position 2
				// leaves {false, false, true, false}.
				for (int i=0;i<ageValue.length;i++) {
					 if (position == i) {
					    	checked[position] = true;
					 } else {
						 checked[i] = false;
					 }
				}
				
				value = ageValue[position];
				bd.putString("investAge", ageValue[position]);
				// checked is the array the adapter already holds, so replace keeps the same
				// reference, and notifyDataSetChanged redraws the rows with the new flags.
				myAgeAdapter.replace(checked);
				myAgeAdapter.notifyDataSetChanged();
			}
		});
	}

	public String getRadioString(View view, int id) {
		RadioButton rb = (RadioButton) view.findViewById(id);
		String radioAge = rb.getText().toString().trim();
		return radioAge;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mOwnActivity.setTabHostVisible(false);
	}
	
	/**
	 * Reads flags through getItem and labels from the outer ageValue; the no-argument constructor
	 * leaves _mChecked null, which getCount reports as zero rows.
	 */
	class MyAgeAdapter extends BaseAdapter
	{
		private boolean[] _mChecked;
		
		public MyAgeAdapter()
		{
			;
		}

		public MyAgeAdapter(boolean[] checked)
		{
			_mChecked=checked;
			
		}
		@Override
		public int getCount() {
			return _mChecked==null ? 0 :ageValue.length;
		}
		
		public void replace(boolean[] checked)
		{
			_mChecked=checked;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			// view starts null, so this branch runs on every call and each row is inflated fresh
			// rather than taken from convertView.
			if(null == view)
			{
				view = LayoutInflater.from(mOwnActivity).inflate(R.layout.person_check_item, null);
				
				CheckBox cb_age_item = (CheckBox) view.findViewById(R.id.cb_category_item);
				cb_age_item.setText(ageValue[position]);
				cb_age_item.setChecked((Boolean)getItem(position));
				// Even positions, including 0, get white and odd ones background_main, giving
				// alternating row colours.
				if (position ==0 || position % 2 == 0) {
					view.setBackgroundColor(mOwnActivity.getResources().getColor(R.color.white));
				}else {
					view.setBackgroundColor(mOwnActivity.getResources().getColor(R.color.background_main));
				}
			}
			return view;
		}
	}
}
