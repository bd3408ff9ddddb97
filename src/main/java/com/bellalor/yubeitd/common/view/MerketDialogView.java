/*
 * A dialog assembled by the nested Builder: setters store a title message, a preselected index for
 * the main-chart and assistant tab groups, and one listener per group. create() then inflates the
 * layout and wires three RadioGroups. The switch group toggles which option group is visible and
 * recolors its two tabs, while a check in either option group reports 1, 2 or 3 to that group's
 * listener together with the dialog. All setters must run before create(), since create() reads
 * the stored values once.
 */
package com.bellalor.yubeitd.common.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellalor.yubeitd.R;

/**
 * 自定义弹出框
 */

public class MerketDialogView extends android.app.Dialog {

	public MerketDialogView(Context context, int theme) {
		super(context, theme);
	}

	public MerketDialogView(Context context) {
		super(context);
	}

	public static class Builder{
		private Context context;
		private String message;
		/**
		 * Values 1 to 3 pick a button to pre-check in create(); any other value, including the
		 * default 0, leaves the group as the layout defines it.
		 */
		private int mClickedDialogMainIndex,mClickedDialogAssistantIndex;//点击对话框主图/副图tab选项下标
		private DialogInterface.OnClickListener mOnClickListenerMain,mOnClickListenerAssistant;
		private RadioGroup dg_assistant_tab,dg_main_tab,dg_switch_tab;
		private RadioButton dg_tab1,dg_tab2;
		private View contentView;
		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}
		
		public Builder setMessage(int message) {
			// Resolves the resource id through context.getText and keeps the result as the title
			// text that initView shows.
			this.message = (String) context.getText(message);
			return this;
		}
		
		
		public Builder setContentView(View v){
			this.contentView = v;
			return this;
		}
		
		/**
		 * Only stores the values. When the user checks rb_wu, rb_bulin or rb_doukong, the listener
		 * receives 1, 2 or 3. It is called without a null test, so it must be set before the
		 * dialog is used.
		 */
		public Builder setSingleChoiceItemsMain(int indexMain,DialogInterface.OnClickListener listener) {
			this.mClickedDialogMainIndex=indexMain;
			this.mOnClickListenerMain=listener;
			return this;
		}

		/**
		 * Same contract as the main variant, with 1, 2 and 3 mapping to rb_macd, rb_rsi and
		 * rb_kdj.
		 */
		public Builder setSingleChoiceItemsAssistant(int indexAssistant,DialogInterface.OnClickListener listener) {
			this.mClickedDialogAssistantIndex=indexAssistant;
			this.mOnClickListenerAssistant=listener;
	        return this;
	    }
		public MerketDialogView create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final MerketDialogView dialog = new MerketDialogView(context,
					R.style.Dialog);
			View layout = inflater.inflate(R.layout.wg_market_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// initView has to run first because every field used below is looked up there. It
			// leaves the main group visible, which is why tab1 gets the selected color here.
			initView(layout);
			dg_tab1.setTextColor(context.getResources().getColor(R.color.market_dialog_tab_color_night_select));
			dg_tab2.setTextColor(context.getResources().getColor(R.color.market_dialog_tab_color_night_default));
			// The pre-check happens before the group listener is attached below, so restoring the
			// saved index does not fire mOnClickListenerMain.
			switch (mClickedDialogMainIndex) {
			case 1:
				dg_main_tab.check(R.id.rb_wu);
				break;
			case 2:
				dg_main_tab.check(R.id.rb_bulin);
				break;
			case 3:
				dg_main_tab.check(R.id.rb_doukong);
				break;
			default:
				break;
			}
			dg_switch_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					RadioButton rb_switch_tabs = (RadioButton) group.findViewById(checkedId);  
					rb_switch_tabs.setChecked(true);
					// Example: checking dg_tab2 hides dg_main_tab, shows dg_assistant_tab and
					// swaps the two tab colors.
					switch (checkedId) {
					case R.id.dg_tab1:// 主图
						dg_main_tab.setVisibility(View.VISIBLE);
						dg_assistant_tab.setVisibility(View.GONE);
						dg_tab1.setTextColor(context.getResources().getColor(R.color.market_dialog_tab_color_night_select));
						dg_tab2.setTextColor(context.getResources().getColor(R.color.market_dialog_tab_color_night_default));
						break;
					case R.id.dg_tab2:// 技术指标
						dg_main_tab.setVisibility(View.GONE);
						dg_assistant_tab.setVisibility(View.VISIBLE);
						dg_tab1.setTextColor(context.getResources().getColor(R.color.market_dialog_tab_color_night_default));
						dg_tab2.setTextColor(context.getResources().getColor(R.color.market_dialog_tab_color_night_select));
						break;
					}
				}
			});
			dg_main_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					RadioButton rb = (RadioButton) group.findViewById(checkedId);  
					rb.setChecked(true);
					switch (checkedId) {
					case R.id.rb_wu:
						mOnClickListenerMain.onClick(dialog,1);
						break;
					case R.id.rb_bulin:
						mOnClickListenerMain.onClick(dialog,2);
						break;
					case R.id.rb_doukong:
						mOnClickListenerMain.onClick(dialog,3);
						break;
					}
				}
			});
			
			//已激活副图引索
			switch (mClickedDialogAssistantIndex) {
			case 1:
				dg_assistant_tab.check(R.id.rb_macd);
				break;
			case 2:
				dg_assistant_tab.check(R.id.rb_rsi);
				break;
			case 3:
				dg_assistant_tab.check(R.id.rb_kdj);
				break;
			default:
				break;
			}
			// Attached after the pre-check above for the same reason as the main group: the
			// restored index is not reported to mOnClickListenerAssistant.
			dg_assistant_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					RadioButton rb = (RadioButton) group.findViewById(checkedId);  
					rb.setChecked(true);
					switch (checkedId) {
					case R.id.rb_macd:
						mOnClickListenerAssistant.onClick(dialog,1);
						break;
					case R.id.rb_rsi:
						mOnClickListenerAssistant.onClick(dialog,2);
						break;
					case R.id.rb_kdj:
						mOnClickListenerAssistant.onClick(dialog,3);
						break;
					}
				}

			});
			
			dialog.setContentView(layout);
			return dialog;
		}

		/**
		 * Binds the title and caches the groups and tabs in Builder fields that the listeners in
		 * create() use. The starting visibility matches the first tab being active.
		 */
		public void initView(View view) {
			((TextView) view.findViewById(R.id.dg_title)).setText(message);
			dg_switch_tab = (RadioGroup) view.findViewById(R.id.dg_switch_tab);
			dg_main_tab = (RadioGroup) view.findViewById(R.id.dg_main_tab);
			dg_tab1 = (RadioButton) view.findViewById(R.id.dg_tab1);
			dg_tab2 = (RadioButton) view.findViewById(R.id.dg_tab2);
			dg_assistant_tab = (RadioGroup) view.findViewById(R.id.dg_assistant_tab);
			dg_main_tab.setVisibility(View.VISIBLE);
			dg_assistant_tab.setVisibility(View.GONE);
		}

	}
}
