/*
 * Builds the settings screen. It has two push-notification switches, and each change is sent to a
 * server and confirmed there before the local push tags are saved. It also has a three-way
 * font-size choice and a three-way quote-layout choice, both kept in GlobalData, and a version row
 * that starts an update check. Each switch listener stores which switch was touched in push_type
 * and posts a request under task id 2010; onUpdateUI later reads push_type with message_status and
 * strategy_status to flip the switch and rewrite the tags, or to restore the switch when the
 * server refuses. The tab host is hidden while this view exists and shown again when the view is
 * torn down.
 */
package com.bellalor.yubeitd.activity.fragment;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.SystemSetReturnValueBean;
import com.bellalor.yubeitd.common.parse.BaseJsonParser;
import com.bellalor.yubeitd.common.parse.SystemSetReturnValueParse;
import com.bellalor.yubeitd.common.view.SystemSetSwitchButton;
import com.bellalor.yubeitd.net.http.NetUtil;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.push.data.PushDataManagement;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.util.DateUtils;
import com.bellalor.yubeitd.util.UpdateUtil;
import com.bellalor.yubeitd.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.Log;

public class SystemSetFragment extends BaseFragment implements
       View.OnTouchListener {
    /**
     * Static handle to the live fragment. It is set in onCreate and cleared in onDestroy only
     * while it still points at this object.
     */
    public static SystemSetFragment instance;
    private TextView tv_version;
    private RelativeLayout rl_version_set,  rl_set,  rl_font_set, rl_style_set;
    private SystemSetSwitchButton v_message_tip;
    private SystemSetSwitchButton v_team_strategy;
    private RadioButton rb_big, rb_hit, rb_little;
    private RadioButton rb_grid, rb_ordinary,rb_concision;
    private RadioGroup rg_font_view, rg_style_view;
    private TextView tv_font, tv_mode, tv_style, tv_version_set,
            tv_copyright_set;
    private TextView voice_tex;
    public boolean isSwitchOn = true;
    SharedPreferences sp;
    /**
     * Raw saved value read in initView. It is reused as the restored font code when the GlobalData
     * field is blank but a saved value exists.
     */
    String fontFlag;
    String styleFlag;
	private View set_top;
	private View progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Assigned before super.onCreate, so the static handle is already set while the base class
    	// runs its own creation.
    	instance = this;
    	super.onCreate(savedInstanceState);
        addScreen();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    	// Hides the tab host for the life of this view. onDestroyView shows it again, and
    	// onHiddenChanged hides it again when the fragment is re-shown.
    	mOwnActivity.setTabHostVisible(false);
    	StatisticsService.get().onPageStart("page_setting");
    	return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView(int loadType, View view) {
    	super.initView(loadType, view);
		// onTouch returns true, so touches on the root are consumed here and do not reach whatever
		// lies beneath this fragment.
		view.setOnTouchListener(this);

		progress = view.findViewById(R.id.progress_set);
        sp = getActivity().getSharedPreferences("moreset", 0);
        rl_version_set = (RelativeLayout) view.findViewById(R.id.rl_version_set);
        rl_set = (RelativeLayout) view.findViewById(R.id.rl_set);
        rl_font_set = (RelativeLayout) view.findViewById(R.id.rl_font_set);
        v_message_tip = (SystemSetSwitchButton) view.findViewById(R.id.v_message_tip);
        // The switches' starting positions come from the saved push tags: any non-empty stored tag
        // means that switch starts on.
        SharedPreferences Data = mOwnActivity.getSharedPreferences("systemSetData",0);
		String messageTips = Data.getString("GeTuiTagSystemMessageRemind", "");
		v_team_strategy = (SystemSetSwitchButton) view.findViewById(R.id.v_team_strategy);
		String teamStrategy = Data.getString("GeTuiTagTeamViewpointRemind", "");
		if(Utils.notEmpty(messageTips)){
			v_message_tip.updateSwitchState(true);
			message_status = true;
		}else{
			v_message_tip.updateSwitchState(false);
			message_status = false;
		}
        // The listener only asks the server; message_status is changed later in onUpdateUI, once a
        // reply arrives. With no network the switch is put back to its previous position and
        // nothing is sent.
        v_message_tip.setOnSwitchListener(new SystemSetSwitchButton.OnSwitchListener() {

            @Override
            public void onSwitched(boolean isSwitchOn) {
                if(isSwitchOn){
                    if (!NetUtil.isNetConnected(mOwnActivity)) {
                        v_message_tip.updateSwitchState(false);
                        tips("请先联网!");
                        return;
                    }
                    // push_type is kept in the field so onUpdateUI knows which switch the 2010
                    // reply belongs to: 1 for the message switch, 2 for the strategy switch.
                    push_type = 1;
                    httpRequestUpdatePushType(push_type,true);
                }else{
                    if (!NetUtil.isNetConnected(mOwnActivity)) {
                        v_message_tip.updateSwitchState(true);
                        tips("请先联网!");
                        return;
                    }
                    push_type = 1;
                    httpRequestUpdatePushType(push_type,false);
                }
            }
        });

        if(Utils.notEmpty(teamStrategy)){
        	v_team_strategy.updateSwitchState(true);
			strategy_status = true;
        }else{
        	v_team_strategy.updateSwitchState(false);
			strategy_status = false;
        }

        // Same flow as the message switch, but with push_type 2.
        v_team_strategy.setOnSwitchListener(new SystemSetSwitchButton.OnSwitchListener() {

            @Override
            public void onSwitched(boolean isSwitchOn) {
                if(isSwitchOn){
                    if (!NetUtil.isNetConnected(mOwnActivity)) {
						tips("请先联网!");
						v_team_strategy.updateSwitchState(false);
						return;
                    }
                    push_type = 2;
                    httpRequestUpdatePushType(push_type,true);
                }else{
                    if (!NetUtil.isNetConnected(mOwnActivity)) {
						tips("请先联网!");
						v_team_strategy.updateSwitchState(true);
						return;
                    }
                    push_type = 2;
					httpRequestUpdatePushType(push_type,false);
                }
            }
        });

        rl_style_set = (RelativeLayout) view.findViewById(R.id.rl_style_set);
        tv_font = (TextView) view.findViewById(R.id.tv_font);
        tv_mode = (TextView) view.findViewById(R.id.tv_mode);
        tv_style = (TextView) view.findViewById(R.id.tv_style);
        tv_version = (TextView) view.findViewById(R.id.tv_version);
        tv_version_set = (TextView) view.findViewById(R.id.tv_version_set);
        tv_copyright_set = (TextView) view.findViewById(R.id.tv_copyright_set);
        // 版本相关
        try {
            // Version name and code come from the package manager. If the lookup throws, the
            // exception is printed and the labels not yet set keep their layout text.
            tv_copyright_set.setText("© 2017      示例科技 "
                    + Utils.getVersionName(mOwnActivity));
            tv_version_set
                    .setText("(当前版本"
                            + Utils.getVersionName(mOwnActivity)
                            + ' ' + Utils.getVersionCode(mOwnActivity)
                            + ")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // This row and the back button share MoreOnclickListener, which dispatches on the clicked
        // view id.
        rl_version_set.setOnClickListener(new MoreOnclickListener());

		set_top = view.findViewById(R.id.set_top);
		set_top.setVisibility(View.VISIBLE);
		left = set_top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(new MoreOnclickListener());
		view.findViewById(R.id.include_more_mode);

		View view_Top = view.findViewById(R.id.include_more_font);
		// 设置 字体大小
		rg_font_view = (RadioGroup) view_Top.findViewById(R.id.rg_font_view);
		rb_big = (RadioButton) view_Top.findViewById(R.id.rb_big);
		rb_hit = (RadioButton) view_Top.findViewById(R.id.rb_hit);
		rb_little = (RadioButton) view_Top.findViewById(R.id.rb_little);

		View view_Top2 = view.findViewById(R.id.include_more_style);
		// 设置行情版面 宫格 / 普通 / 简洁模式
		rg_style_view = (RadioGroup) view_Top2
				.findViewById(R.id.rg_style_view);
		rb_grid = (RadioButton) view_Top2.findViewById(R.id.rb_grid);
		rb_ordinary = (RadioButton) view_Top2
				.findViewById(R.id.rb_ordinary);
		rb_concision = (RadioButton) view_Top2
				.findViewById(R.id.rb_concision);


		fontFlag = (String) GlobalData.get().getSetMoreData("1", "setfontsize");
		styleFlag = (String) GlobalData.get().getSetMoreData("1", "setmodestyle");
		// Font restore order: use the in-memory GlobalData value if it is set, otherwise the saved
		// value. If that is also null, empty or the text "null", default to "2", save it and set
		// the medium web text zoom. All three paths only check a radio button. They run before the
		// listener below is attached, so restoring does not fire setFontBg, log an analytics event
		// or save again.
		if (GlobalData.get().setFontSize == null || GlobalData.get().setFontSize.equals("") || GlobalData.get().setFontSize.equals("null")) {
			Object obj = GlobalData.get().getSetMoreData("1", "setfontsize");
			if (obj == null || obj.equals("") || obj.equals("null")) {
				GlobalData.get().setFontSize = "2";
				GlobalData.get().saveMoreData("1", "setfontsize", "2");
				setFontSize("2");
				GlobalData.get().mWebTextZoom = GlobalData.get().mWebTextZoomMid;
			} else {
				GlobalData.get().setFontSize = fontFlag;
				setFontSize(fontFlag);
			}
		} else {
			setFontSize(GlobalData.get().setFontSize);
		}
		// Maps the checked button to a font code for setFontBg: rb_big gives 3, rb_hit gives 2,
		// rb_little gives 1.
		rg_font_view.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (rb_big.getId() == checkedId) {
					setFontBg(3);
				} else if (rb_hit.getId() == checkedId) {
					setFontBg(2);
				} else if (rb_little.getId() == checkedId) {
					setFontBg(1);
				}
			}
		});
		// Layout restore follows the same three steps as the font, with default "3". A saved value
		// is passed to setModeStyle without being copied into GlobalData.setModeStyle. Like the
		// font case, it runs before the listener is attached, so nothing is logged or re-saved.
		if (GlobalData.get().setModeStyle == null || GlobalData.get().setModeStyle.equals("") || GlobalData.get().setModeStyle.equals("null")) {
			Object obj = GlobalData.get().getSetMoreData("1", "setmodestyle");
			if (obj == null || obj.equals("") || obj.equals("null")) {
				GlobalData.get().setModeStyle = "3";
				GlobalData.get().saveMoreData("1", "setmodestyle", "3");
				setModeStyle("3");
			} else {
				setModeStyle((String) obj);
			}
		} else {
			setModeStyle(GlobalData.get().setModeStyle);
		}
		// Each choice logs an analytics event, sets the matching segment background, and saves the
		// code in both the store and GlobalData. It then notifies layout observers with the same
		// number: rb_grid 2, rb_ordinary 1, rb_concision 3.
		rg_style_view
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (rb_grid.getId() == checkedId) {
                            MobclickAgent.onEvent(mOwnActivity,"marketBoardStyle","宫格");
							rg_style_view
									.setBackgroundResource((R.drawable.three_segment_left_day));
							GlobalData.get().saveMoreData("1", "setmodestyle",
									"2");
							GlobalData.get().setModeStyle = "2";
							mObserbleListLayouts.notifyObservers(2);
						} else if (rb_ordinary.getId() == checkedId) {
                            MobclickAgent.onEvent(mOwnActivity,"marketBoardStyle","普通");
							rg_style_view
									.setBackgroundResource((R.drawable.three_segment_mid_day));
							GlobalData.get().saveMoreData("1", "setmodestyle",
									"1");
							GlobalData.get().setModeStyle = "1";
							mObserbleListLayouts.notifyObservers(1);
						} else if (rb_concision.getId() == checkedId) {
                            MobclickAgent.onEvent(mOwnActivity,"marketBoardStyle","简洁");
							rg_style_view
									.setBackgroundResource((R.drawable.three_segment_right_day));
							GlobalData.get().saveMoreData("1", "setmodestyle",
									"3");
							GlobalData.get().setModeStyle = "3";
							mObserbleListLayouts.notifyObservers(3);
						}
					}
				});
	}
	/**
	 * Applies a user-chosen font code: it logs the choice, swaps the segment background, saves the
	 * code in the store and GlobalData, and sets the matching web text zoom. Any value other than
	 * 1, 2 or 3 does nothing.
	 */
	private void setFontBg(int style) {
		switch (style) {
			case 1:
                MobclickAgent.onEvent(mOwnActivity,"newsDetailFontSize","小号(50)");
				rg_font_view.setBackgroundResource(R.drawable.three_segment_right_day);
				GlobalData.get().saveMoreData("1", "setfontsize", "1");
				GlobalData.get().setFontSize ="1";
				GlobalData.get().mWebTextZoom = GlobalData.get().mWebTextZoomSmall;
				break;
			case 2:
                MobclickAgent.onEvent(mOwnActivity,"newsDetailFontSize","中号(100)");
				rg_font_view.setBackgroundResource(R.drawable.three_segment_mid_day);
				GlobalData.get().saveMoreData("1", "setfontsize", "2");
				GlobalData.get().setFontSize ="2";
				GlobalData.get().mWebTextZoom = GlobalData.get().mWebTextZoomMid;
				break;
			case 3:
                MobclickAgent.onEvent(mOwnActivity,"newsDetailFontSize","大号(150)");
				rg_font_view.setBackgroundResource(R.drawable.three_segment_left_day);
				GlobalData.get().saveMoreData("1", "setfontsize", "3");
				GlobalData.get().setFontSize ="3";
				GlobalData.get().mWebTextZoom = GlobalData.get().mWebTextZoomBig;
				break;
		}
	}
	/**
	 * Only checks a button and sets its background; it does not save or notify. Codes "1", "2" and
	 * "3" select rb_ordinary, rb_grid and rb_concision. Any other string leaves the group
	 * unchanged, and a null argument throws.
	 */
	public void setModeStyle(String fontValue) {
			if (fontValue.equals("1")) {
				rb_ordinary.setChecked(true);
				rg_style_view
						.setBackgroundResource((R.drawable.three_segment_mid_day));
			} else if (fontValue.equals("2")) {
				rb_grid.setChecked(true);
				rg_style_view
						.setBackgroundResource((R.drawable.three_segment_left_day));
			} else  if (fontValue.equals("3")) {
				rb_concision.setChecked(true);
				rg_style_view
						.setBackgroundResource((R.drawable.three_segment_right_day));
			}
	}

	 /**
	  * Unlike setModeStyle, every value other than "1" or "2" falls through to rb_big, so an
	  * unexpected saved code shows as the large option.
	  */
	 public void setFontSize(String modeValue) {
			if (modeValue.equals("1")) {
				rb_little.setChecked(true);
				rg_font_view
						.setBackgroundResource((R.drawable.three_segment_right_day));
			} else if (modeValue.equals("2")) {
				rb_hit.setChecked(true);
				rg_font_view
						.setBackgroundResource((R.drawable.three_segment_mid_day));
			} else {
				rb_big.setChecked(true);
				rg_font_view
						.setBackgroundResource((R.drawable.three_segment_left_day));
			}
	   }

    /**
     * 布局ID资源接口
     */
    @Override
    protected int getViewId() {
        return R.layout.set;
    }

    /**
     * 页面名称
     */
    @Override
    public String getFragmentName() {
        return "系统设置";
    }

	/**
	 * Which switch the pending request concerns. Each switch listener overwrites it before
	 * sending.
	 */
	private int push_type = 1;
	/**
	 * Last server-confirmed states of the two switches. They are seeded in initView from the saved
	 * tags and flipped in onUpdateUI on success.
	 */
	private boolean message_status = true;
	private boolean strategy_status = true;
    @Override
    public void onUpdateUI(int taskId, final Object data) {
		// The progress view shown by httpRequestUpdatePushType is hidden for every reply,
		// including a null one.
		setProgressShow(progress, false);
        if (data != null) {
        	switch (taskId) {
	        	case 2010:
					BaseJsonParser parser = new SystemSetReturnValueParse();
					SystemSetReturnValueBean params = (SystemSetReturnValueBean)parser.parseJson((String)data);
					// On success the stored flag of the touched switch is flipped, not set to the
					// requested value. Example: both switches are on and the user turns the
					// message switch off. push_type is 1 and message_status is true, so the switch
					// goes off, the tags are saved as an empty message tag plus the team tag, and
					// message_status becomes false.
					if(params.getRetcode() == 1) {
						if(push_type == 1){
							if(message_status){
								v_message_tip.updateSwitchState(false);
								if(strategy_status){
									// Every saveTags call describes both switches, so the
									// untouched switch's flag decides its own tag slot.
									PushDataManagement.get().saveTags("", "GeTuiTagTeamViewpointRemind", "GetuiTagOthers");
								}else{
									PushDataManagement.get().saveTags("", "", "GetuiTagOthers");
								}
								message_status = false;
							}else{
								v_message_tip.updateSwitchState(true);
								if(strategy_status){
									PushDataManagement.get().saveTags("GeTuiTagSystemMessageRemind", "GeTuiTagTeamViewpointRemind", "GetuiTagOthers");
								}else{
									PushDataManagement.get().saveTags("GeTuiTagSystemMessageRemind", "", "GetuiTagOthers");
								}
								message_status = true;
							}
						}else{
							if(strategy_status){
								if(message_status){
									// This notice appears only when the strategy switch goes off
									// while message reminders stay on.
									tips("关闭后将不再提醒分析师最新观点");
									PushDataManagement.get().saveTags("GeTuiTagSystemMessageRemind", "", "GetuiTagOthers");
								}else{
									PushDataManagement.get().saveTags("", "", "GetuiTagOthers");
								}
								v_team_strategy.updateSwitchState(false);
								strategy_status = false;
							}else{
								if(message_status){
									PushDataManagement.get().saveTags("GeTuiTagSystemMessageRemind", "GeTuiTagTeamViewpointRemind", "GetuiTagOthers");
								}else{
									PushDataManagement.get().saveTags("", "GeTuiTagTeamViewpointRemind", "GetuiTagOthers");
								}
								v_team_strategy.updateSwitchState(true);
								strategy_status = true;
							}
						}
					} else {
						// On failure the server message is shown, and the touched switch is put
						// back to its last confirmed state, undoing the user's change.
						tips(params.getRetmsg());
						if(push_type == 1){
							if(message_status){
								v_message_tip.updateSwitchState(true);
							}else{
								v_message_tip.updateSwitchState(false);
							}
						}else{
							if(strategy_status){
								v_team_strategy.updateSwitchState(true);
							}else{
								v_team_strategy.updateSwitchState(false);
							}
						}
					}
					break;
			}
        }
    }

    /**
     * The push_type parameter hides the field of the same name; both carry the value the listener
     * just stored. The reply comes back through onUpdateUI under task id 2010.
     */
    private void httpRequestUpdatePushType(int push_type, boolean status) {
    	setProgressShow(progress, true);
		RequestParams params = DateUtils.getCommonParams();
    	// Without a logged-in user the request still goes out, with userid "0" and an empty token.
    	if(GlobalData.get().mUserInfoBean!=null) {
	    	params.add("userid", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
			params.add("access_token",GlobalData.get().mUserInfoBean.getAccess_token());
    	} else {
    		params.add("userid","0");
    		params.add("access_token","");
    	}
		params.add("client_id",PushDataManagement.get().getClientId());
		params.add("push_type", push_type+"");
    	// status is sent as the text "true" or "false".
    	if(status){
			params.add("status", "true");
    	}else{
    		params.add("status", "false");
    	}

		Log.e("更新推送状态", "https://api.service.example/JyjAdminUser/update_push_type?");

		httpPostRequest("https://api.service.example/JyjAdminUser/update_push_type?", 2010, params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the handle only if no newer instance has replaced it, so a fresh fragment's
        // reference is not wiped.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Pairs page start and end with visibility, so hiding and re-showing the fragment counts
        // as leaving and re-entering the page.
        if (!hidden) {
			mOwnActivity.setTabHostVisible(false);
			StatisticsService.get().onPageStart("page_setting");
        } else {
            StatisticsService.get().onPageEnd("page_setting");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
		// Restores the tab host hidden in onCreateView and ends the page timing.
		mOwnActivity.setTabHostVisible(true);
		StatisticsService.get().onPageEnd("page_setting");
    }

    /**
     * Dispatches clicks by view id. The back button returns to the previous page, and the version
     * row runs an update check flagged as started by the user. Other ids are ignored.
     */
    public class MoreOnclickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if(v!=null){
                switch (v.getId()) {
					case R.id.layout_left:
						mOwnActivity.goBack();
						break;
					case R.id.rl_version_set:
						// 检查更新
						UpdateUtil manager = new UpdateUtil(mOwnActivity);
						manager.setIsCheckBySelf(true);
						manager.checkUpdate();
						break;
                    default:
                        break;
                }
            }

        }
    }

	/**
	 * Consumes every touch on the root view it was set on in initView.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
